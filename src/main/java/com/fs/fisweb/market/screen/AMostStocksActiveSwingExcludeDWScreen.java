/*
 * Shows a paged table of most active swing stocks, with the panel set to its swing-exclude-DW
 * listing type and an optional total market value label. Construction selects that listing type,
 * adds the panel and the label, applies colours, reads row counts and display flags from the
 * screen properties, and lays everything out through resize. Switching between normal and expanded
 * row counts depends on the order of calls: removeMessages stores the first record number of the
 * current page and clears requestFlag, doExpand or doBackExpand then sets requestFlag and the new
 * row count, and requestMessage turns the stored record into a page number. update refreshes the
 * page label and the total value after each observed change.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AMostStocksActiveSwingExcludeDWScreen extends BaseMarketScreen {
     private MostActiveStocksPanel mostActiveStocksPanel = null;

     private Label totalValueLabel = null;

     /**
      * Holds only 0 or 1, as setMarketType enforces; 1 selects the .MAI index for the total, any
      * other value .SET.
      */
     private int marketType = 0;

     /**
      * -1 means no resize is pending, 0 a pending expand and 1 a pending return to rowsCount;
      * requestMessage reads it once and sets it back to -1.
      */
     private int requestFlag = -1;

     /**
      * One-based number of the first record on the page shown before a resize; set by
      * removeMessages or setRecNo and read by requestMessage.
      */
     private int recNo = 0;

     /**
      * Normal and expanded page sizes, from RowsCount and ExpandRowsCount; both default to 20.
      */
     private int rowsCount;

     private int expandRowsCount;

     /**
      * Page to return to on the next zoom toggle; 0 means none, and nextPage, prevPage and
      * resetExpand clear it.
      */
     private int zoomSavePage = 0;

     private boolean showControlBar = true;

     private boolean showTitle = true;

     /**
      * When true the total value label is hidden, both at start-up and on every update.
      */
     private boolean showTotalValue = false;

     private boolean showCopy = true;

     public AMostStocksActiveSwingExcludeDWScreen() {
          super();
          initialize();
     }

     public AMostStocksActiveSwingExcludeDWScreen(MainApplet owner) {
          super(owner);
          initialize();
     }

     /**
      * Skips initialize, so the listing type is not set, no components are added and no properties
      * are read.
      */
     public AMostStocksActiveSwingExcludeDWScreen(LayoutManager layout) {
          super(layout);
     }

     public void copyToClipboard() {
          // Two rows more than the visible data rows, and one column per configured column setting
          // of the panel.
          int row = getMostActiveStocksPanel1().getNumberOfRow() + 2;
          int col = getMostActiveStocksPanel1().getColumnSettings().length;

          ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
          mapTable.addSubTable(getMostActiveStocksPanel1().getClipBoardString(), 0, 0, row, col);
          mapTable.copyToClipboard();
     }

     /**
      * Marks a pending return to rowsCount for requestMessage, then lays the screen out again
      * around the resized panel.
      */
     public void doBackExpand() {
          requestFlag = 1;
          getMostActiveStocksPanel1().setNumberOfRow(getRowsCount());
          resize();
     }

     /**
      * Marks a pending expand to expandRowsCount; the page is not recomputed until requestMessage
      * runs.
      */
     public void doExpand() {
          requestFlag = 0;
          getMostActiveStocksPanel1().setNumberOfRow(getExpandRowsCount());
          resize();
     }

     public String getAccount() {
          return null;
     }

     public int getExpandRowsCount() {
          return expandRowsCount;
     }

     public int getMarketType() {
          return marketType;
     }

     private MostActiveStocksPanel getMostActiveStocksPanel1() {
          if (mostActiveStocksPanel == null) {
               try {
                    mostActiveStocksPanel = new MostActiveStocksPanel();
                    mostActiveStocksPanel.setName("MostActiveStocksPanel1");
                    // Only the location is set, so the panel keeps its own default size, which
                    // resize then uses to size the whole screen.
                    mostActiveStocksPanel.setLocation(0, 20);
               } catch (Throwable e) {
                    handleException(e);
               }
          }
          return mostActiveStocksPanel;
     }

     public int getRecNo() {
          return recNo;
     }

     public int getRowsCount() {
          return rowsCount;
     }

     public String getSecSymbol() {
          return null;
     }

     private Label getTotalValueLabel() {
          if (totalValueLabel == null) {
               try {
                    totalValueLabel = new Label();
                    totalValueLabel.setName("TotalValueLabel");
                    totalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                    totalValueLabel.setText("TOTAL MARKET:");
                    totalValueLabel.setBounds(270, 0, 280, 20);
                    // Replaces the dialog font set a few lines above with the screen parameter
                    // font.
                    totalValueLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
               } catch (Throwable e) {
                    handleException(e);
               }
          }
          return totalValueLabel;
     }

     public String getTrader() {
          return null;
     }

     private void handleException(Throwable e) {
     }

     private void initialize() {
          try {
               // Done first, before any layout or property work, so the panel is in the
               // swing-exclude listing mode from the start.
               getMostActiveStocksPanel1().setMostActiveType(
                         getMostActiveStocksPanel1().getMostActiveSwingExcludeDWType());
               setName("AMostStocksActiveSwingExcludeDWScreen");
               setShowPageControlBar(true);
               // Provisional; the ShowClipboard property overrides it later in this method.
               setShowCopyClipboard(true);
               setSize(800, 450);
               setShowTitleBar(true);
               setShowAllPage(false);
               add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
               add(getTotalValueLabel(), getTotalValueLabel().getName());
          } catch (Throwable e) {
               handleException(e);
          }
          this.setBackground(this.getBackground("BASE1"));
          this.setForeground(this.getForeground("BASE1"));
          // The label starts with the base colours and switches to BASE6 together with the control
          // bar in the fisstdx style.
          getTotalValueLabel().setBackground(this.getBackground("BASE1"));
          getTotalValueLabel().setForeground(this.getForeground("BASE1"));
          try {
               // The title is the same in every style; an exception anywhere in this block is
               // swallowed and leaves earlier settings in place.
               this.setTitle("MOST ACTIVE SWING STOCKS");
               if (this.isFisstdxStyle()) {
                    getTotalValueLabel().setBackground(this.getBackground("BASE6"));
                    getTotalValueLabel().setForeground(this.getForeground("BASE6"));
                    getControlBarPanel().setBackground(this.getBackground("BASE6"));
                    getControlBarPanel().setForeground(this.getForeground("BASE6"));
               }
          } catch (Exception ex) {

          }
          // Must run before the visibility and layout calls below, which all depend on the flags
          // it reads.
          manageParameters();
          // With showTotalValue true the label is hidden; otherwise it is visible only when the
          // control bar is.
          if (isShowTotalValue()) {
               getTotalValueLabel().setVisible(false);
          } else {
               getTotalValueLabel().setVisible(isShowControlBar());
          }
          setShowPageControlBar(isShowControlBar());
          setShowTitleBar(isShowTitle());
          setShowCopyClipboard(isShowCopy());

          // Called after the flags are applied so the panel position reflects the chosen title and
          // control bar visibility.
          resize();
          // Market type is set last and passed on to the panel; an invalid property value falls
          // back to 0.
          setMarketType(Parameter.getParameterInt(getPropertiesScreen(), "MarketType", 0));
     }

     public boolean isShowControlBar() {
          return showControlBar;
     }

     private boolean isShowCopy() {
          return showCopy;
     }

     public boolean isShowTitle() {
          return showTitle;
     }

     public boolean isShowTotalValue() {
          return showTotalValue;
     }

     /**
      * Standalone harness: shows the screen in a frame sized to it, and closing the window ends
      * the JVM.
      */
     public static void main(java.lang.String[] args) {
          try {
               Frame frame = new java.awt.Frame();
               AMostStocksActiveSwingExcludeDWScreen aBaseScreen;
               aBaseScreen = new AMostStocksActiveSwingExcludeDWScreen();
               frame.add("Center", aBaseScreen);
               frame.setSize(aBaseScreen.getSize());
               frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                         System.exit(0);
                    }
               });
               frame.setVisible(true);
          } catch (Throwable e) {
               System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
               e.printStackTrace(System.out);
          }
     }

     private void manageParameters() {
          // rowsCount is only stored here, not passed to the panel; it reaches the panel through
          // doBackExpand or resetExpand.
          setExpandRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", 20));
          setRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", 20));
          setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar",
                    isShowControlBar()));
          setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
          setShowTotalValue(Parameter.getParameterBoolean(getPropertiesScreen(), "showTotalValue",
                    isShowTotalValue()));
          setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowClipboard", isShowCopy()));
     }

     /**
      * Clearing zoomSavePage after manual paging makes the next zoom compute its page from recNo
      * instead of swapping.
      */
     public void nextPage() {
          getMostActiveStocksPanel1().nextPage();
          setPageLabel();
          zoomSavePage = 0;
     }

     public void prevPage() {
          getMostActiveStocksPanel1().prevPage();
          setPageLabel();
          zoomSavePage = 0;
     }

     public void removeMessages() {
          // First record number on the current page, e.g. 20 rows on page 2 gives 21. It is
          // computed before clear and before any doExpand, so it uses the old row count.
          recNo = getMostActiveStocksPanel1().getNumberOfRow() * (getPage() - 1) + 1;
          super.removeMessages();
          getMostActiveStocksPanel1().cancelRequest();
          getMostActiveStocksPanel1().clear();
          // Because the flag is cleared here, doExpand or doBackExpand must come after this call
          // for requestMessage to reposition the page.
          requestFlag = -1;
     }

     public void requestMessage() {
          // No resize is pending, so the table simply restarts at page 1 and forgets any zoom
          // page.
          if (requestFlag == -1) {
               getMostActiveStocksPanel1().setPageNumber(1);
               zoomSavePage = 0;
               return;
          }
          int page = 0;
          // A saved page means a repeat zoom: go back to it and keep the current page so the
          // following toggle can return here.
          if (zoomSavePage != 0) {
               int temp;
               temp = getMostActiveStocksPanel1().getPageNumber();
               getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
               zoomSavePage = temp;
          } else {
               // First zoom: remember the current page before moving, so the next toggle can come
               // back to it.
               zoomSavePage = getMostActiveStocksPanel1().getPageNumber();
               switch (requestFlag) {
                    case 0:
                         // E.g. recNo 21 with 40 expanded rows: if divide yields 0.525, ceil gives
                         // page 1, which holds record 21. The floor of 1 covers recNo 0 after
                         // resetExpand.
                         page = (int) java.lang.Math.ceil(MathUtils.divide(recNo, getExpandRowsCount()));
                         if (page <= 0)
                              page = 1;
                         getMostActiveStocksPanel1().setPageNumber(page);
                         break;
                    case 1:
                         // Back to rowsCount: recNo 21 with 20 rows gives ceil(1.05) = page 2,
                         // whose first record is 21 again.
                         page = (int) java.lang.Math.ceil(MathUtils.divide(recNo, getRowsCount()));
                         if (page <= 0)
                              page = 1;
                         getMostActiveStocksPanel1().setPageNumber(page);
                         break;
               }
          }
          requestFlag = -1;
     }

     /**
      * Clears all zoom state and restores the normal row count; with recNo 0 any later page
      * computation clamps to page 1.
      */
     public void resetExpand() {
          requestFlag = -1;
          recNo = 0;
          zoomSavePage = 0;
          getMostActiveStocksPanel1().setNumberOfRow(getRowsCount());
     }

     public void resize() {
          // With a title or control bar shown, the label is pinned to y 0 and the panel sits just
          // below the control bar; otherwise the panel moves to the top.
          if (isShowControlBar() || isShowTitle()) {
               getTotalValueLabel().setLocation(getTotalValueLabel().getLocation().x, 0);
               getMostActiveStocksPanel1().setLocation(0,
                         getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
          } else {
               getMostActiveStocksPanel1().setLocation(0, 0);
          }

          // Screen size is the panel width and the panel height plus the label height.
          setSize(getMostActiveStocksPanel1().getSize().width, getMostActiveStocksPanel1().getSize().height
                    + getTotalValueLabel().getSize().height);
     }

     public void setAccount(String acc) {
     }

     public void setExpandRowsCount(int newExpandRowsCount) {
          expandRowsCount = newExpandRowsCount;
     }

     public void setMarketIndicatorTitle() {
          MarketIndicator mi;
          Sector sect = null;
          mi = getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
          // The label text is left unchanged until today's market indicator is available.
          if (mi != null) {
               if (getMarketType() != 1) {
                    sect = SectorsTable.getIndexByName(".SET");
               } else {
                    sect = SectorsTable.getIndexByName(".MAI");
               }
               // The per-index indicator is looked up by the chosen index's sector reference
               // number, and its total value fills the label.
               MarketIndicator setMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get(
                         (int) sect.getSectorRefNumber());
               getTotalValueLabel().setText("TOTAL MARKET : " + KnFormat.getDtoS2(setMi.getTotalValue(), 18));
          }
     }

     public void setMarketType(int newMarketType) {
          // Only 0 and 1 are kept; other values fall back to 0 with a log line, and the result is
          // always passed to the panel.
          switch (newMarketType) {
               case 0:
               case 1:
                    marketType = newMarketType;
                    break;
               default:
                    marketType = 0;
                    IFisSystem.println("Invalid Market Type [" + newMarketType + "] Use Default instead.");
                    break;
          }
          getMostActiveStocksPanel1().setMarketType(marketType);
     }

     public void setOrder(Object ord) {
     }

     private void setPageLabel() {
          this.setPage(getMostActiveStocksPanel1().getPageNumber());
          this.setAllPage(getMostActiveStocksPanel1().getPageCount());
     }

     /**
      * Overrides the record captured by removeMessages; requestMessage uses it only while
      * requestFlag is 0 or 1 and no zoom page is saved.
      */
     public void setRecNo(int newRecNo) {
          recNo = newRecNo;
     }

     public void setRowsCount(int newRowsCount) {
          rowsCount = newRowsCount;
     }

     public void setShowControlBar(boolean newShowControlBar) {
          showControlBar = newShowControlBar;
     }

     public void setShowCopy(boolean newShowCopy) {
          showCopy = newShowCopy;
     }

     public void setShowTitle(boolean newShowTitle) {
          showTitle = newShowTitle;
     }

     public void setShowTotalValue(boolean newShowTotalValue) {
          showTotalValue = newShowTotalValue;
     }

     public void setSymbol(String s) {
     }

     public void setTrader(String t) {
     }

     public void update(Observable o, Object obj) {
          super.update(o, obj);
          setPageLabel();
          // Refreshes the total value text on every update unless showTotalValue hides the label.
          if (isShowTotalValue())
               getTotalValueLabel().setVisible(false);
          else
               setMarketIndicatorTitle();
     }
}
