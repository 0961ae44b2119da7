/*
 * Shows favourite securities in one or more side-by-side best price tables, split into pages, with
 * a movable edit box for typing symbols into cells. A shared BestPriceList holds the symbols for
 * every page. The cell at table idx and row r maps to list index idx * rowsCount + r on page
 * getPage() - 1, and sendSymbolList copies the current page into the tables. Construction runs
 * initialize, which reads the screen properties through manageParameter, rebuilds the tables in
 * setTablesCount and then loads the first page. Key presses in a table's edit box move it between
 * cells, save valid symbols back to the list and can pass the symbol to the applet through
 * sendSymbol, while rmw messages in update refresh the list and the page shown.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.BestPriceList;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A00;
import com.fs.fisweb.market.screen.component.BestPriceiTradePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.msg.order_web.rmw;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ABestPriceiTradeScreen extends BaseMarketScreen {

  /**
   * Extra horizontal spacing between tables in setTablesCount, added on top of the one-pixel gap
   * label.
   */
  private static int PANEL_GAP = 0;
  /**
   * Number of side-by-side tables, overwritten from the TablesCount property. It must be at least
   * 1, since setTablesCount allocates tablesCount - 1 gap labels.
   */
  private int tablesCount = 1;
  private String symbolList;
  /**
   * Row and table index of the edit box at the latest key event. handleKeyPressed takes idx from
   * the source panel's name, which setTablesCount sets to the table's index.
   */
  private int row = 0;
  private int idx = 0;
  private int SecSymIndex = 0;
  /**
   * One-pixel-wide labels placed between adjacent tables, one fewer than the number of tables.
   */
  private Label[] tableGab = null;
  private Label pageShow = null;
  private int pageCount = 1;
  /**
   * Rows per table, default 9. It is also the stride that turns a table and row into a list index.
   */
  private int rowsCount = 9;
  private A00 a00 = null;
  /**
   * Highest page reached through nextPage.
   */
  private int maxPageMove = 1;
  private boolean investorVersion = false;
  private boolean textTravelDown = false;
  private String saveFavorName = "mkwatch.mw";

  private boolean writeLocalFile = false;

  /**
   * Cell where navigation last placed the edit box, or where updateSelectedPosition found it.
   * requestSecuritiesFavorite and update use it to put the box back after the page is refilled.
   */
  private int cur_row = 0;
  private int cur_idx = 0;

  public static boolean newLogin = false;

  private boolean VaxStyle = false;

  /**
   * When true, Down skips saving the typed text and sendSymbol passes the symbol to the applet
   * instead of only refocusing. Tab or Right also send, depending on textTravelDown.
   */
  private boolean moveUpDownLikeEnter = false;

  private BestPriceList pBestPriceList;

  public boolean ShowColorSameDOS;
  /**
   * Most recently built panel. setTablesCount sets it to null before each table so
   * getBestpricePanel builds a new one, which leaves it pointing at the last table.
   */
  private BestPriceiTradePanel bestpricePanel = null;
  /**
   * Tables indexed by table number from left to right. Each panel's name is the same index.
   */
  public BestPriceiTradePanel[] bestPricePanelList;
  /**
   * Table whose edit box received the latest key event.
   */
  private BestPriceiTradePanel currentPanel;

    private boolean SaveLocalColumnFile = false;

  public ABestPriceiTradeScreen() {

    super();
    initialize();
  }

  public ABestPriceiTradeScreen(MainApplet owner) {

    super(owner);
    initialize();
  }

  /**
   * Only passes the layout to the superclass. initialize is not run, so no tables, page label or
   * list are set up.
   */
  public ABestPriceiTradeScreen(LayoutManager layout) {

    super(layout);
  }

  /**
   * Hides each table's edit box, cancels its messages and empties its grid. nextPage, prevPage and
   * removeMessages call this before the page content changes.
   */
  public void clear() {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].moveTextAuto( -1);
      getBestPricePanelList()[i].cancelMessage();
      getBestPricePanelList()[i].clearAllGrid();
    }
  }

  public void clearGrid() {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].clearAllGrid();
    }
  }

  @Override
  public void destroy() {

    // The tables are cleared through removeMessages before the superclass's destroy runs.
    removeMessages();
    super.destroy();
  }

  /**
   * No account or trader belongs to this screen: both getters return null and both setters have
   * empty bodies.
   */
  @Override
  public String getAccount() {

    return null;
  }

  /**
   * Obtains the shared list and sets its parameters only once, but loadList runs on every call.
   * The column maximum is rowsCount * tablesCount at first creation, 9 * 1 = 9 with the defaults,
   * and this method does not change it afterwards.
   */
  public synchronized BestPriceList getBestPriceList() {

    if (pBestPriceList == null) {
      pBestPriceList = BestPriceList.getInstance();
      pBestPriceList.setFavouriteFileNameInvestorParam("SaveFavorName");
      pBestPriceList.setFavouriteRowsMaxParam("PagesCount");
      pBestPriceList.setColsMax( (rowsCount * tablesCount));
    }
    pBestPriceList.loadList(this);
    return pBestPriceList;
  }

  /**
   * Builds a panel only while the field is null, so the column layout follows isVaxStyle at that
   * moment. Vax style swaps the news and status columns, narrows status from 10 to 8 and widens
   * both price columns from 54 to 55.
   */
  public BestPriceiTradePanel getBestpricePanel() {

    if (bestpricePanel == null) {
      try {
        bestpricePanel = new BestPriceiTradePanel();
        bestpricePanel.setName("BestpricePanel");
        bestpricePanel.setLocation(2, 2);
        if (! (isVaxStyle())) {
          String[] columnSettings =
              {
              "LastTradeFlag,6,C","StatusFlag,10,C","NewsFlag,8,C", "BidVolume,77,R", "BidPrice,54,R", "OfferPrice,54,R",
              "OfferVolume,77,R", " ,14,C"};
          bestpricePanel.setColumnSettings(columnSettings);
        }
        else {
          String[] columnSettings =
              {
              "LastTradeFlag,6,C","NewsFlag,8,C","StatusFlag,8,C", "BidVolume,77,R", "BidPrice,55,R", "OfferPrice,55,R",
              "OfferVolume,77,R", " ,14,C"};
          bestpricePanel.setColumnSettings(columnSettings);
        }
      }
      catch (java.lang.Throwable exc) {
        // handleException has an empty body, so the exception is dropped and whatever was assigned
        // to the field is returned.
        handleException(exc);
      }
    }
    return bestpricePanel;
  }

  /**
   * Allocates the array lazily with getTablesCount() entries, all empty until initialize or
   * setTablesCount fills them. Setting it to null makes the next call size a new array for the
   * current table count.
   */
  public BestPriceiTradePanel[] getBestPricePanelList() {

    if (bestPricePanelList == null) {
      bestPricePanelList = new BestPriceiTradePanel[getTablesCount()];
    }
    return bestPricePanelList;
  }

  /**
   * Returns the currentPanel.
   * @return BestPriceiTradePanel
   */
  public BestPriceiTradePanel getCurrentPanel() {

    return currentPanel;
  }

  /**
   * Returns the table after the given one, wrapping around to the first.
   * @param currentPanel
   * @return BestPriceiTradePanel
   */
  public BestPriceiTradePanel getNextTable(BestPriceiTradePanel currentPanel) {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      if (getBestPricePanelList()[i] == currentPanel) {
        if ( (i + 1) != getBestPricePanelList().length) {
          return getBestPricePanelList()[i + 1];
        }
        else {
          return getBestPricePanelList()[0];
        }
      }
    }
    return null;
  }

  public int getPageCount() {

    return pageCount;
  }

  /**
   * Built once with fixed bounds. setTablesCount later moves it to the right edge of the last
   * table.
   */
  public Label getPageShow() {

    if (pageShow == null) {
      try {
        pageShow = new Label();
        pageShow.setName("PageShow");
        pageShow.setAlignment(Label.CENTER);
        pageShow.setFont(new Font("dialog", Font.BOLD, 12));
        pageShow.setText("");
        pageShow.setText("1");
        pageShow.setBounds(406, 3, 14, 15);
      }
      catch (java.lang.Throwable exc) {
        handleException(exc);
      }
    }
    return pageShow;
  }

  /**
   * Returns the table before the given one, wrapping around to the last.
   * @param currentPanel
   * @return BestPriceiTradePanel
   */
  public BestPriceiTradePanel getPrevTable(BestPriceiTradePanel currentPanel) {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      if (getBestPricePanelList()[i] == currentPanel) {
        if ( (i - 1) >= 0) {
          return getBestPricePanelList()[i - 1];
        }
        else {
          return getBestPricePanelList()[getBestPricePanelList().length - 1];
        }
      }
    }
    return null;
  }

  public int getRowsCount() {

    return rowsCount;
  }

  @Override
  public String getSecSymbol() {

    // Both an empty symbol and a missing current panel give null, never an empty string.
    if ( (currentPanel != null) && (!Compare.equals(currentPanel.getSecSymbol(), ""))) {
      return currentPanel.getSecSymbol();
    }
    else {
      return null;
    }
  }

  public int getSecSymIndex() {

    return SecSymIndex;
  }

  /**
   * tab and row are 1-based, so getSymbol(2, 1) reads row 0 of the second table. The row limit
   * comes from getBestpricePanel, which has the same rowsCount as every table once manageParameter
   * has run.
   */
  public String getSymbol(int tab, int row) {

    if ( (tab <= getBestPricePanelList().length) && (row <= getBestpricePanel().getRowCount())) {
      return getBestPricePanelList()[tab - 1].getSymbol(row - 1);
    }
    else {
      return null;
    }
  }

  /**
   * Joins every cell table by table, adding " ," after each and treating null as empty, then drops
   * only the final comma. With one table of two rows holding "A" and null, the text grows to "A ,
   * ," and the result is "A , ".
   */
  public String getSymbolList() {

    String symbolL = "";
    for (int i = 0; i < getBestPricePanelList().length; i++) {
      for (int j = 0; j < getBestpricePanel().getRowCount(); j++) {
        symbolL = symbolL + ( (getBestPricePanelList()[i].getSymbol(j) != null) ? getBestPricePanelList()[i].getSymbol(j)
	                     : "");
        symbolL = symbolL + " ,";
      }
    }
    if ( (symbolL.length() > 0) && (symbolL.substring(symbolL.length() - 1).equals(","))) {
      symbolL = symbolL.substring(0, symbolL.length() - 1);
    }
    return symbolL;
  }

  public int getTablesCount() {

    return tablesCount;
  }

  @Override
  public String getTrader() {

    return null;
  }

  /**
   * Empty body: exceptions sent here from the lazy builders and from initialize are dropped.
   */
  private void handleException(java.lang.Throwable exception) {

  }

  /**
   * Moves the edit box between cells in response to keys. It returns what the superclass returned,
   * or false if the superclass threw. Escape in fisstdx style returns true, and events that don't
   * come from an edit box return false once a current panel is known.
   */
  @Override
  protected boolean handleKeyPressed(KeyEvent e) {

    boolean isConsume = false;
    String str = null;
    try {
      isConsume = super.handleKeyPressed(e);
    }
    catch (Exception ex) {}

    // In fisstdx style, Escape gives focus to the screen named by the focus request of the
    // previously active function key, and the event is reported as handled.
    if ( (isFisstdxStyle()) && (e.getKeyCode() == KeyEvent.VK_ESCAPE)) {

      String activeFuncKey = getApplet().getOldActiveFuncKey().toString();
      KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFuncKey);
      if (keyDesc == null) {
        return true;
      }
      if (keyDesc.getFocusRequest() != null) {
        BaseScreen screen = getApplet().getLoadScreen(keyDesc.getFocusRequest());
        if (screen != null) {
          screen.requestFocus();
        }
      }
      return true;
    }

    if (e.getSource() instanceof TextAutoPanel) {
      // The edit box's parent is its table. The table's name is its index, so idx and row together
      // identify the cell being edited.
      currentPanel = (BestPriceiTradePanel) ( (TextAutoPanel) e.getSource()).getParent();
      row = currentPanel.getActiveRow();
      idx = StringUtils.strToInt(currentPanel.getName());
    }

    if (currentPanel == null) {
      return isConsume;
    }

    // currentPanel may be left over from an earlier event, so this source check is still needed
    // after the null check.
    if (! (e.getSource() instanceof TextAutoPanel)) {
      return false;
    }

    // The labelled block lets a branch skip the shared next-row move with break navigation. A
    // plain break leaves only the switch and falls into that move.
    navigation:
    if ( (e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN) ||
        (e.getKeyCode() == KeyEvent.VK_LEFT) ||
        (e.getKeyCode() == KeyEvent.VK_RIGHT) || (e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.
        VK_TAB)) {

      /* Skip navigation while a security list is visible */
      if (isSecSymbolTextVisibleList()) {
        break navigation;
      }

      // Default mode. Up and Down step between rows, and Left and Right jump to the same row of
      // the neighbouring table, wrapping between the last table and the first.
      if (!isTextTravelDown()) {
        switch (e.getKeyCode()) {
          // Tab leaves the switch and falls into the next-row move without saving the text.
          case KeyEvent.VK_TAB:
            break;
          case KeyEvent.VK_ENTER:
          case KeyEvent.VK_DOWN:
            try {
              // In moveUpDownLikeEnter mode, Down skips the save and only moves; the new cell's
              // symbol is then sent below.
              if ( (KeyEvent.VK_DOWN == e.getKeyCode()) && (isMoveUpDownLikeEnter())) {
                break;
              }
              str = getBestPricePanelList()[idx].getSecSymbolText().getText();
              if (isValidSec(str)) {
                // The list index is table * rowsCount + row on the zero-based page. With 9 rows,
                // table 1 row 3 on page 2 is stored at index 12 of page 1, and saveList follows
                // each accepted edit.
                getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
                getBestPriceList().saveList(this);
              }
            }
            catch (Exception ex) {
            }
            // A failure while saving is swallowed by the empty catch, so Enter and Down still move
            // the box.
            break;
          case KeyEvent.VK_LEFT:
            // Left from the first table wraps to the last table, and the box keeps its row number.
            if (idx == 0) {
              getBestPricePanelList()[idx].moveTextAuto( -1);
              getBestPricePanelList()[getTablesCount() - 1].moveTextAuto(row);
              cur_row = row;
              cur_idx = getTablesCount() - 1;
            }
            else {
              getBestPricePanelList()[idx].moveTextAuto( -1);
              getBestPricePanelList()[idx - 1].moveTextAuto(row);
              cur_row = row;
              cur_idx = idx - 1;
            }
            sendSymbol(cur_idx);
            break navigation;
          case KeyEvent.VK_UP:

            str = getBestPricePanelList()[idx].getSecSymbolText().getText();
            if (isValidSec(str)) {
              getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
              getBestPriceList().saveList(this);
            }

            // The row count of table 0 stands for every table, since setRowsCount gives them all
            // the same count. Up from row 0 of table 0 wraps to the last row of the last table. Up
            // from row 0 of any other table goes to the last row of the previous table.
            int lastPos = getBestPricePanelList()[0].getRowCount() - 1;
            if ( (idx == 0) && (row == 0)) {
              getBestPricePanelList()[idx].moveTextAuto( -1);
              getBestPricePanelList()[tablesCount - 1].moveTextAuto(lastPos);
              cur_row = lastPos;
              cur_idx = tablesCount - 1;
            }
            else if (row == 0) {
              getBestPricePanelList()[idx - 1].moveTextAuto(lastPos);
              getBestPricePanelList()[idx].moveTextAuto( -1);
              cur_row = lastPos;
              cur_idx = idx - 1;
            }
            else {
              currentPanel.moveTextAuto(row - 1);
              cur_row = row - 1;
              cur_idx = idx;
            }
            sendSymbol(cur_idx);
            break navigation;
          // Right is the mirror of Left and wraps from the last table to table 0.
          case KeyEvent.VK_RIGHT:
            if (idx == getTablesCount() - 1) {
              getBestPricePanelList()[idx].moveTextAuto( -1);
              getBestPricePanelList()[0].moveTextAuto(row);
              cur_row = row;
              cur_idx = 0;
            }
            else {
              getBestPricePanelList()[idx].moveTextAuto( -1);
              getBestPricePanelList()[idx + 1].moveTextAuto(row);
              cur_row = row;
              cur_idx = idx + 1;
            }
            sendSymbol(cur_idx);
            break navigation;
          default:
            break navigation;
        }

        // Tab, Enter and Down move to the next row
        idx = StringUtils.strToInt(currentPanel.getName());

        // Next-row move. The last row of the last table wraps to row 0 of table 0, and the last
        // row of any other table continues at row 0 of the next table. Otherwise the box moves
        // down one row, so with 2 tables of 9 rows, table 0 row 8 goes to table 1 row 0.
        if ( (idx == getTablesCount() - 1) && (row == currentPanel.getRowCount() - 1)) {
          getBestPricePanelList()[idx].moveTextAuto( -1);
          getBestPricePanelList()[0].moveTextAuto(0);
          cur_row = 0;
          cur_idx = 0;
        }
        else if (row == currentPanel.getRowCount() - 1) {
          getBestPricePanelList()[idx + 1].moveTextAuto(0);
          getBestPricePanelList()[idx].moveTextAuto( -1);
          cur_row = 0;
          cur_idx = idx + 1;
        }
        else {
          currentPanel.moveTextAuto(row + 1);
          cur_row = row + 1;
          cur_idx = idx;
        }
//		                    Send next sec symbol to market & key order screen
        if ( ( (KeyEvent.VK_DOWN == e.getKeyCode()) && (isMoveUpDownLikeEnter())) ||
            ( (KeyEvent.VK_TAB == e.getKeyCode()) && (isMoveUpDownLikeEnter()))) {
          // Only Down and Tab send the symbol here, and only in moveUpDownLikeEnter mode. Enter
          // does not send; it only saves.
          sendSymbol(cur_idx);
        }

      }
      else {
        // Travel-down mode. Tab steps sideways to the same row of the next table and sends the
        // symbol, Left acts like Up, and Right moves down without saving.
        switch (e.getKeyCode()) {
          case KeyEvent.VK_TAB:
            if (idx == getTablesCount() - 1) {
              getBestPricePanelList()[0].moveTextAuto(row);
              getBestPricePanelList()[idx].moveTextAuto( -1);
              cur_row = row;
              cur_idx = 0;
            }
            else {
              getBestPricePanelList()[idx + 1].moveTextAuto(row);
              getBestPricePanelList()[idx].moveTextAuto( -1);
              cur_row = row;
              cur_idx = idx + 1;
            }
            sendSymbol(cur_idx);
            break navigation;

          case KeyEvent.VK_ENTER:
          case KeyEvent.VK_DOWN:
            // As in the default mode, Down in moveUpDownLikeEnter mode moves without saving.
            if ( (KeyEvent.VK_DOWN == e.getKeyCode()) && (isMoveUpDownLikeEnter())) {
              break;
            }

//                      save the new sec symbol entered to the best price screen
            str = getBestPricePanelList()[idx].getSecSymbolText().getText();
            if (isValidSec(str)) {
              getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
              getBestPriceList().saveList(this);
            }
            break;

          // Left and Up both save the text, then step back one row with the same wrapping as Up in
          // the default mode, and send the new cell's symbol.
          case KeyEvent.VK_LEFT:
          case KeyEvent.VK_UP:
            str = getBestPricePanelList()[idx].getSecSymbolText().getText();
            if (isValidSec(str)) {
              getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
              getBestPriceList().saveList(this);
            }

            int lastPos = getBestPricePanelList()[0].getRowCount() - 1;
            if ( (idx == 0) && (row == 0)) {
              getBestPricePanelList()[idx].moveTextAuto( -1);
              getBestPricePanelList()[tablesCount - 1].moveTextAuto(lastPos);
              cur_row = lastPos;
              cur_idx = tablesCount - 1;
            }
            else if (row == 0) {
              getBestPricePanelList()[idx - 1].moveTextAuto(lastPos);
              getBestPricePanelList()[idx].moveTextAuto( -1);
              cur_row = lastPos;
              cur_idx = idx - 1;
            }
            else {
              currentPanel.moveTextAuto(row - 1);
              cur_row = row - 1;
              cur_idx = idx;
            }
//	                        Send previous sec symbol to market & key order screen
            sendSymbol(cur_idx);
            break navigation;

          // Right skips the save and goes straight to the next-row move below.
          case KeyEvent.VK_RIGHT:
            break;

          default:
            break navigation;
        }

        // Enter, Down and Right move to the next row
        if ( (idx == getTablesCount() - 1) && (row == currentPanel.getRowCount() - 1)) {
          getBestPricePanelList()[idx].moveTextAuto( -1);
          getBestPricePanelList()[0].moveTextAuto(0);
          cur_row = 0;
          cur_idx = 0;
        }
        else if (row == currentPanel.getRowCount() - 1) {
          getBestPricePanelList()[idx + 1].moveTextAuto(0);
          getBestPricePanelList()[idx].moveTextAuto( -1);
          cur_row = 0;
          cur_idx = idx + 1;
        }
        else {
          currentPanel.moveTextAuto(row + 1);
          cur_row = row + 1;
          cur_idx = idx;
        }
        // Down and Right send the new cell's symbol only in moveUpDownLikeEnter mode; Enter never
        // sends here.
        if ( ( (KeyEvent.VK_DOWN == e.getKeyCode()) && (isMoveUpDownLikeEnter())) ||
            ( (KeyEvent.VK_RIGHT == e.getKeyCode()) && (isMoveUpDownLikeEnter()))) {
          sendSymbol(cur_idx);
        }
      }

    }
    // Tab is always consumed so default handling does not act on it, but the return value still
    // comes from the superclass.
    if (e.getKeyCode() == KeyEvent.VK_TAB) {
      KeyEvent keyEvent = e;
      keyEvent.consume();
    }

    return isConsume;
  }

  /**
   * The loop starts at table 1, so the edit box of table 0 is left where it is.
   */
  public void hideTextAuto() {

    for (int i = 1; i < getTablesCount(); i++) {
      getBestPricePanelList()[i].moveTextAuto( -1);
    }
  }

  public void initFields() {

    setPage(1);

  }

  private void initialize() {

    // The page label and the first panel are added here. manageParameter may then rebuild every
    // table, and only after that is the first page loaded into them.
    try {

      this.setName("ABestPriceScreen");
      this.setShowPageControlBar(true);
      this.setSize(814, 240);
      setShowTitleBar(false);
      this.add(getPageShow(), getPageShow().getName());
      this.add(getBestpricePanel(), getBestpricePanel().getName());

    }
    catch (java.lang.Throwable exc) {
      handleException(exc);
    }
    // Slot 0 holds the first panel so that setTablesCount, called from manageParameter, can find
    // it and remove it from the screen.
    getBestPricePanelList()[0] = getBestpricePanel();
    setBackground(getBackground("BASE1"));
    // Any user type other than 'T' counts as the investor version.
    if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {

      this.setInvestorVersion(true);

    }
    else {
      this.setInvestorVersion(false);
    }
    manageParameter();
    // The page control bar and label stay visible for a logged-in user with a non-empty ID, or for
    // the investor version. Otherwise both are hidden.
    if ( (getApplet().getMsgM().getCurrentUser() != null) && (getApplet().getMsgM().getCurrentUser().getUserID().length() != 0) || (isInvestorVersion())) {
      getPageShow().setBackground(getBackground("TITLE5"));
      getPageShow().setForeground(getForeground("FORE6"));
    }
    else {
      setShowPageControlBar(false);
      getPageShow().setVisible(false);
    }

    // The investor version hides them again unless WriteLocalFile is set.
    if (isInvestorVersion() && !isWriteLocalFile()) {
      setShowPageControlBar(false);
      getPageShow().setVisible(false);
    }

    initFields();
    // The flag read here is the static on ABestPriceScreen. It forces page 1 and is cleared once
    // used.
    if (ABestPriceScreen.newLogin) { //update screen after login
      setPage(1);
      getPageShow().setText(String.valueOf(getPage()));
      ABestPriceScreen.newLogin = false;
    }
    // Table 0 is told how many tables share the screen.
    getBestPricePanelList()[0].setNumberOfTable(getBestPricePanelList().length);
    char userType = MsgManager.getInstance().getCurrentUser().getUserType();
    // Traders see the page filled in only when the list reports it loaded for traders; otherwise
    // getList is called without filling the tables. Investor_vip with save and load enabled, and
    // no investor list loaded yet, does the same. Every other case fills the tables.
    if (userType == 'T') {
      if (getBestPriceList().isLoadedTrader()) {
        sendSymbolList(getBestPriceList().getList(getPage() - 1));
      }
      else {
        getBestPriceList().getList(getPage() - 1);
      }
    }
    else if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("Investor_vip")) {
      if (IFisScreenParameter.getSelf().isBestPriceSaveLoad() && !getBestPriceList().pLoadedInvestor) {
        getBestPriceList().getList(getPage() - 1);
      }
      else {
        sendSymbolList(getBestPriceList().getList(getPage() - 1));
      }
    }
    else {
      sendSymbolList(getBestPriceList().getList(getPage() - 1));
    }

  }

  /**
   * True when any active screen is named ABestPriceScreen, ignoring case. Empty slots are skipped.
   */
  private boolean isBestPriceScreen() {

    for (int i = 0; i < getApplet().getActiveScreen().length; i++) {
      if (getApplet().getActiveScreen()[i] != null) {
        if (getApplet().getActiveScreen()[i].getScreenName().equalsIgnoreCase("ABestPriceScreen")) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isInvestorVersion() {

    return investorVersion;
  }

  /**
   * Gets the moveUpDownLikeEnter.
   * @return Returns a boolean
   */
  public boolean isMoveUpDownLikeEnter() {

    return moveUpDownLikeEnter;
  }

    public boolean isSaveLocalColumnFile() {
        return SaveLocalColumnFile;
    }

  /**
   * True as soon as any table reports isSecSymbolTextVisibleList.
   */
  public boolean isSecSymbolTextVisibleList() {

    for (int i = 0; i < getTablesCount(); i++) {
      if (getBestPricePanelList()[i].isSecSymbolTextVisibleList()) {
        return true;
      }
    }
    return false;
  }

  public boolean isShowColorSameDOS() {

    return ShowColorSameDOS;
  }

  public boolean isTextTravelDown() {

    return textTravelDown;
  }

  /**
   * null is invalid, and blank text is valid so a cell can be emptied. Otherwise the text must be
   * a known security symbol, a sector name in SectorsTable, or a fixed sector or branch name as
   * judged by getBestpricePanel.
   */
  private boolean isValidSec(String str) {

    if (str == null) {
      return false;
    }
    if (str.trim().equalsIgnoreCase("")) {
      return true;
    }

    Securities sec = SecuritiesTable.getSecBySymbol(str);
    if (sec == null) {
      Sector sect = SectorsTable.getSectorByName(str);
      if (sect == null) {
        if (! (getBestpricePanel().isValidFixSector(str)) && ! (getBestpricePanel().isValidBranchName(str))) {
          return false;
        }
        else {
          return true;
        }
      }
      else {
        return true;
      }
    }
    return true;
  }

  public boolean isVaxStyle() {

    return VaxStyle;
  }

  public boolean isWriteLocalFile() {

    return writeLocalFile;
  }

  /**
   * Standalone launcher: shows the screen in a frame of its own size and ends the JVM when the
   * window is closed.
   */
  public static void main(String[] args) {

    try {
      Frame frame = new java.awt.Frame();
      ABestPriceiTradeScreen aBestPriceiTradeScreen = new com.fs.fisweb.market.screen.ABestPriceiTradeScreen();
      frame.add("Center", aBestPriceiTradeScreen);
      frame.setSize(aBestPriceiTradeScreen.getSize());
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      });
      frame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Reads the screen settings from the screen properties.
   */
  private void manageParameter() {

    // VaxStyle is read before TablesCount because setTablesCount rebuilds every panel through
    // getBestpricePanel, which picks the column layout from it. Each property defaults to its
    // current value.
    setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", isVaxStyle()));
    setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
    // RowsCount and ShowColorSameDOS come after TablesCount so they reach the rebuilt panels
    // rather than the discarded ones.
    setRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getRowsCount()));
    // PagesCount is read as text and converted with strToInt, with "1" as the default.
    setPageCount(StringUtils.strToInt(Parameter.getParameterString(getPropertiesScreen(), "PagesCount",
                                                       String.valueOf(1))));
    setTextTravelDown(Parameter.getParameterBoolean(getPropertiesScreen(), "TextTravelDown", false));

    setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(), "WriteLocalFile", isWriteLocalFile()));
	setMoveUpDownLikeEnter(Parameter.getParameterBoolean(getPropertiesScreen(), "MoveUpDownLikeEnter", isMoveUpDownLikeEnter()));
    setShowColorSameDOS(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowColorSameDOS", isShowColorSameDOS()));

    // Setting this also reloads the column setting file of the panel in getBestpricePanel, which
    // at this point is the last table.
    setSaveLocalColumnFile(Parameter.getParameterBoolean(getPropertiesScreen(),"SaveLocalColumnFile",isSaveLocalColumnFile()));
  }

  /**
   * Refills the tables for the current page, puts the edit box back in the remembered cell and
   * updates the page number label.
   */
  public void movePage() {

    requestSecuritiesFavorite();
    getPageShow().setText(String.valueOf(getPage()));
  }

  @Override
  public void nextPage() {

    // Does nothing on the last page. The selected cell is recorded before clear calls
    // moveTextAuto(-1) on every table, so movePage can restore the same cell on the new page.
    if (getPage() < getPageCount()) {
      updateSelectedPosition();
      clear();
      setPage(getPage() + 1);
      if (getPage() > maxPageMove) {
        maxPageMove = getPage();
      }
      movePage();
    }
  }

  @Override
  public void prevPage() {

    // Does nothing on page 1; otherwise follows the same steps as nextPage.
    if (getPage() > 1) {
      updateSelectedPosition();
      clear();
      setPage(getPage() - 1);
      movePage();
    }
  }

  @Override
  public void removeMessages() {

    // Resets the cached symbol text and clears every table.
    symbolList = "";
    clear();
  }

  /**
   * Only the Vax layout is applied, and only to the panel already held in bestpricePanel. false
   * leaves the columns as they are.
   */
  public void reOrganizeColumn(boolean isVax) {

    if (isVax) {
      String[] columnSettings =
          {
          "LastTradeFlag,6,C","NewsFlag,8,C","StatusFlag,8,C", "BidVolume,77,R", "BidPrice,55,R", "OfferPrice,55,R",
          "OfferVolume,77,R", " ,14,C"};
      bestpricePanel.setColumnSettings(columnSettings);
    }
  }

  /**
   * Hides every edit box, then shows the one at row 0 of table 0 with the current page's first
   * entry. setSelectionEnd(10) selects up to the first ten characters, since AWT limits the end to
   * the text length.
   */
  @Override
  public void requestFocus() {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].moveTextAuto( -1);
    }
    getBestPricePanelList()[0].moveTextAuto(0);
    getBestPricePanelList()[0].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, 0));
    getBestPricePanelList()[0].getSecSymbolText().setSelectionStart(0);
    getBestPricePanelList()[0].getSecSymbolText().setSelectionEnd(10);
    cur_row = 0;
    cur_idx = 0;
  }

  /**
   * Focuses the text of getBestpricePanel, which is the last table built.
   */
  private void requestFocusText() {

    getBestpricePanel().focusText();
  }

  private void requestSecuritiesFavorite() {

    sendSymbolList(getBestPriceList().getList(getPage() - 1));

    // This index uses the same layout as saving, so with 9 rows, table 1 row 2 is index 11.
    int ind = (cur_idx * getRowsCount()) + cur_row;
    getBestPricePanelList()[cur_idx].moveTextAuto(cur_row);
    getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, ind));

    getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
    getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
    getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
  }

  @Override
  public void resize() {

    // Width is the last-built panel's width times the table count, and height is that panel's
    // height.
    setSize(getBestpricePanel().getSize().width * getTablesCount(), getBestpricePanel().getSize().height);
  }

  public void sendSymbol(int ind) {
    //send symbol
    try {
      // In moveUpDownLikeEnter mode, the text of table ind's edit box goes to the applet only if
      // SecurityFunction accepts it as a stock, and only then is the text refocused. Before that,
      // for the iTrade investor screen, the key order screen is flagged to be cleared. Outside
      // this mode the text is just refocused, and errors are logged.
      if (isMoveUpDownLikeEnter()) {
        String symbol = getBestPricePanelList()[ind].getSecSymbolText().getText();
        if (SecurityFunction.isValidStock(symbol)) {
          if (IFisScreenParameter.getSelf().isITradeScreenINV())
            MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen(true);
          getApplet().setSecSymbol(symbol);
          requestFocusText();
        }
      }
      else {
        requestFocusText();
      }
    }
    catch (Exception e) {
      IFisSystem.println("Exception at BestPriceiTradeScreen in sendSymbol");
      IFisSystem.println(e);
    }
  }

  public void sendSymbolList(String symbols) {

    setRepaintList(false);
    try {
      // maxRows holds the table count and maxCols the rows per table. Each cell reads getAt on the
      // current page at index i * maxCols + j, so with 9 rows, table 2 row 0 reads index 18.
      int maxRows = getBestPricePanelList().length;
      int maxCols = getBestPricePanelList()[0].getRowCount();
      clearGrid();

      for (int i = 0; i < maxRows; i++) {
        getBestPricePanelList()[i].setSymbolList(null);
        for (int j = 0; j < maxCols; j++) {
          getBestPricePanelList()[i].setSymbol(j, getBestPriceList().getAt(getPage() - 1, (i * maxCols) + j));
        }
      }

    }
    catch (Exception e) {
      IFisSystem.println("Exception at BestPriceiTradeScreen in sendSymbolList");
      IFisSystem.println(e);
    }

    // Repainting stays off while the cells are filled and is turned back on even after a failure,
    // because this call follows the catch.
    setRepaintList(true);
  }

  public void setA00(A00 newA00) {

    a00 = newA00;
  }

  @Override
  public void setAccount(String acc) {

  }

  /**
   * Sets the bestPricePanelList.
   * @param newBestPricePanelList The bestPricePanelList to set
   */
  public void setBestPricePanelList(BestPriceiTradePanel[] newBestPricePanelList) {

    bestPricePanelList = newBestPricePanelList;
  }

  /**
   * Sets the currentPanel.
   * @param newCurrentPanel The currentPanel to set
   */
  public void setCurrentPanel(BestPriceiTradePanel newCurrentPanel) {

    currentPanel = newCurrentPanel;
  }

  public void setInvestorVersion(boolean newInvestorVersion) {

    investorVersion = newInvestorVersion;
  }

  /**
   * Sets the moveUpDownLikeEnter.
   * @param newMoveUpDownLikeEnter The moveUpDownLikeEnter to set
   */
  public void setMoveUpDownLikeEnter(boolean newMoveUpDownLikeEnter) {

    moveUpDownLikeEnter = newMoveUpDownLikeEnter;
  }

  public void setOrder(Object ord) {

  }

  public void setPageCount(int newPageCount) {

    pageCount = newPageCount;
  }

  private void setPageLabel() {

  }

  /**
   * Pause and resume are forwarded to every table.
   */
  public void setPause() {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].setPause();
    }
  }

  private void setRepaintList(boolean r) {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].setRepaint(r);
    }
  }

  public void setResume() {

    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].setResume();
    }
  }

  /**
   * Applies only to the tables that exist now. Tables built later by setTablesCount do not get the
   * count until this runs again.
   */
  public void setRowsCount(int newRowsCount) {

    rowsCount = newRowsCount;
    for (int i = 0; i < getBestPricePanelList().length; i++) {
      getBestPricePanelList()[i].setRowCount(rowsCount);
    }
  }

    public void setSaveLocalColumnFile(boolean newSaveLocalColumnFile) {
        SaveLocalColumnFile = newSaveLocalColumnFile;
        try {
          getBestpricePanel().loadColumnSettingFile();
        }
        catch (Exception e) {
              IFisSystem.println("Exception at load file col");
        }

    }

  /**
   * @param newSecSymIndex
   */
  public void setSecSymIndex(int newSecSymIndex) {

    SecSymIndex = newSecSymIndex;
  }

  /**
   * Sets the showColorSameDOS.
   * @param newShowColorSameDOS The showColorSameDOS to set
   */
  public void setShowColorSameDOS(boolean newShowColorSameDOS) {

    ShowColorSameDOS = newShowColorSameDOS;

    for (int i = 0; i < getTablesCount(); i++) {
      getBestPricePanelList()[i].setShowColorSameDOS(newShowColorSameDOS);
    }
  }

  @Override
  public void setSymbol(String s) {

    // After a new login, outside the INVESTOR run version, returns to page 1 and clears the flag.
    // In every case the tables are then refilled from the current page of the list.
    if (ABestPriceScreen.newLogin && !getApplet().getRunVersion().equalsIgnoreCase("INVESTOR")) { //update screen after login
      setPage(1);
      getPageShow().setText(String.valueOf(getPage()));
      ABestPriceScreen.newLogin = false;
    }

    sendSymbolList(getBestPriceList().getList(getPage() - 1));
  }

  private void setTablesCount(int newTablesCount) {

    // Rebuilds every table. The old panels are removed from the screen and the array is dropped.
    // Each new panel is then built through getBestpricePanel, placed, stored under its index,
    // linked back to this screen and named with that index, which handleKeyPressed parses as idx.
    tablesCount = newTablesCount;

    if ( (getBestPricePanelList() != null) && (getBestPricePanelList().length > 0)) {

      for (int i = 0; i < getBestPricePanelList().length; i++) {
        if (getBestPricePanelList()[i] != null) {

          remove(getBestPricePanelList()[i]);
        }
      }
    }
    setBestPricePanelList(null);
    tableGab = new Label[tablesCount - 1];

    int i;
    for (i = 0; i < tablesCount - 1; i++) {
      tableGab[i] = new Label();
      tableGab[i].setName("gab" + i);
      tableGab[i].setText(null);
      tableGab[i].setBackground(getBackground("TITLE5"));

      tableGab[i].setVisible(true);
    }

    // lay the tables out side by side, separated by the gap labels
    int x = -1;
    // y is the width of each gap label.
    int y = 1;
    // The first table keeps its own x, and each later one starts at the previous x plus width plus
    // PANEL_GAP plus 1. With width W and the first panel at x = 2, the gap label sits at 2 + W and
    // the second table at W + 3.
    for (i = 0; i < tablesCount; i++) {

      bestpricePanel = null;
      add(getBestpricePanel(), getBestpricePanel().getName());

      if (i != tablesCount - 1) {
        tableGab[i].setSize(y, getBestpricePanel().getSize().height);
        add(tableGab[i], tableGab[i].getName());
      }

      if (x == -1) {
        x = getBestpricePanel().getLocation().x;
      }
      else {
        x += getBestpricePanel().getSize().width + PANEL_GAP + y;
      }

      if (i != tablesCount - 1) {
        tableGab[i].setLocation(x + getBestpricePanel().getSize().width, getBestpricePanel().getLocation().y);
      }

      getBestpricePanel().setLocation(x, getBestpricePanel().getLocation().y);

      getBestPricePanelList()[i] = getBestpricePanel();
      getBestPricePanelList()[i].bestPriceScreen = this;

      getBestpricePanel().setName(String.valueOf(i));

    }

    // After the loop, x is the right edge of the last table. The page label, 14 pixels wide, is
    // placed so that it ends 2 pixels before that edge.
    if (tablesCount > 0) {
      x += getBestpricePanel().getSize().width;
    }
    x -= (getPageShow().getSize().width + 2);
    getPageShow().setLocation(x, getBestpricePanel().getLocation().y + 2);

    // The screen is widened if the label would reach past its current width.
    if (getSize().width < (x + getPageShow().getSize().width)) {
      setSize(x + getPageShow().getSize().width, getSize().height);
    }

  }

  public void setTextTravelDown(boolean newTextTravelDown) {

    textTravelDown = newTextTravelDown;
  }

  @Override
  public void setTrader(String t) {

  }

  /**
   * Sets the vaxStyle.
   * @param newVaxStyle The vaxStyle to set
   */
  public void setVaxStyle(boolean newVaxStyle) {

    VaxStyle = newVaxStyle;
  }

  public void setWriteLocalFile(boolean newWriteLocalFile) {

    writeLocalFile = newWriteLocalFile;
  }

  @Override
  public void showScreen() {

    super.showScreen();

    if (ABestPriceScreen.newLogin && !getApplet().getRunVersion().equalsIgnoreCase("INVESTOR")) { //update screen after login
      setPage(1);
      getPageShow().setText(String.valueOf(getPage()));
      ABestPriceScreen.newLogin = false;
    }

    sendSymbolList(getBestPriceList().getList(getPage() - 1));

  }

  @Override
  public void update(Observable o, Object obj) {

    // Messages that rmw.parse recognises update the list. Page numbers in the message are 1-based,
    // so page 3 refills the tables only while page 3 is shown, and the remembered cell's text is
    // restored. Focus returns to that cell when the active function key's focus request names this
    // screen. All other messages go to the superclass.
    rmw r = rmw.parse(o);
    if (r != null) {
      try {
        getBestPriceList().update(r);
        int currentRow = (r.getPageNo() - 1);
        if (getPage() == (currentRow + 1)) {
          sendSymbolList(getBestPriceList().getList(currentRow));
          int ind = (cur_idx * getRowsCount()) + cur_row;
          getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(currentRow, ind));
	    }

        KeyDescription keydesc = getApplet().getMappingFuncKey().getKeyDescription(getApplet().
            getActiveFuncKey().toString());
        if ( (keydesc != null) && (keydesc.getFocusRequest() != null) &&
            (keydesc.getFocusRequest().equalsIgnoreCase(getName()))) {
          getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
          getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
          getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
        }
      }
      catch (Exception e) {
        IFisSystem.println("catch exception in update : ABestPriceScreen");
        IFisSystem.println(e);
      }
    }
    else {
      super.update(o, obj);
    }
  }

  private void updateSelectedPosition() {

    int row;
    // Takes the first table from the left whose active row is not negative. If no table has one,
    // cur_idx and cur_row keep their old values.
    for (int i = 0; i < getTablesCount(); i++) {
      row = getBestPricePanelList()[i].getActiveRow();
      if (row >= 0) {
        cur_idx = i;
        cur_row = row;
        break;
      }
    }
  }

}
