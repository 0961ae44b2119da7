/*
 * Shows admin messages in one AdminMessagePanel under a page control bar, switching between a
 * normal and an expanded row count read from screen properties. doExpand and doBackExpand set
 * requestFlag and the new row count; removeMessages records the first record number of the page
 * being left; requestMessage then either swaps back to the page saved in zoomSavePage or computes
 * the page holding that record under the new row count. Paging and update keep the page label in
 * step with the panel.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.AdminMessagePanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AAdminMessageScreen
    extends BaseMarketScreen {
  private AdminMessagePanel ivjAdminMessagePanel1 = null;
  private int expandRowsCount;
  private int rowsCount;
  /**
   * -1 means no pending zoom, 0 means expanded rows were just set, 1 means normal rows were just
   * restored.
   */
  private int requestFlag = -1;
  private int recNo = 0;
  /**
   * Page to return to when zooming the other way; 0 means none saved.
   */
  private int zoomSavePage = 0;

  /**
   * If creation throws, the empty handleException drops the error, so the panel may be
   * unconfigured or null.
   */
  private AdminMessagePanel getAdminMessagePanel1() {
    if (ivjAdminMessagePanel1 == null) {
      try {
        ivjAdminMessagePanel1 = new AdminMessagePanel();
        ivjAdminMessagePanel1.setName("AdminMessagePanel1");
        ivjAdminMessagePanel1.setBounds(0, 0, 800, 600);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAdminMessagePanel1;
  }

  public AAdminMessageScreen() {
    super();
    initialize();
  }

  public AAdminMessageScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  /**
   * Skips initialize, so no panel is added and both row counts stay 0.
   */
  public AAdminMessageScreen(LayoutManager layout) {
    super(layout);
  }

  /**
   * Flag 1 makes the next requestMessage repage using the normal row count.
   */
  public void doBackExpand() {
    requestFlag = 1;
    getAdminMessagePanel1().setNumberOfRow(getRowsCount());
    resize();
  }

  /**
   * Flag 0 makes the next requestMessage repage using the expanded row count.
   */
  public void doExpand() {
    requestFlag = 0;
    getAdminMessagePanel1().setNumberOfRow(getExpandRowsCount());
    resize();
  }

  public String getAccount() {
    return null;
  }

  public int getExpandRowsCount() {
    return expandRowsCount;
  }

  public int getRowsCount() {
    return rowsCount;
  }

  public String getSecSymbol() {
    return null;
  }

  public String getTrader() {
    return null;
  }

  private void handleException(java.lang.Throwable exception) {}

  private void initialize() {
    try {
      setName("AAdminMessageScreen");
      setShowPageControlBar(true);
      setAdjustPosition(true);
      setSize(800, 600);
      setShowTitleBar(true);
      setShowAllPage(false);
      add(getAdminMessagePanel1(), getAdminMessagePanel1().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    // Colors are applied outside the first try so they are set even if layout setup failed.
    setBackground(getApplet().getColorField("BASE1").getBackground());
    setForeground(getApplet().getColorField("BASE1").getForeground());

    try {
      setTitle("VIEW ADMIN MESSAGE");
      // Only the "Fisstdx" mapping version colors the control bar with BASE6; any exception here
      // is ignored and parameters still load.
      if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(),
                                   "Fisstdx")) {
        getControlBarPanel().setBackground(getApplet().getColorField("BASE6").
                                           getBackground());
        getControlBarPanel().setForeground(getApplet().getColorField("BASE6").
                                           getForeground());
      }
    } catch (Exception ex) {}
    manageParameters();
  }

  public static void main(String args[]) {
    try {
      Frame aFrame = new Frame();
      AAdminMessageScreen aAdminMessageScreen = new AAdminMessageScreen();
      aFrame.add("Center", aAdminMessageScreen);
      aFrame.setSize(aAdminMessageScreen.getSize());
      aFrame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      });
      aFrame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println(""
                         + "Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Both counts use 20 as the default passed to Parameter when the property is absent.
   */
  private void manageParameters() {
    setExpandRowsCount(Parameter.getParameterInt(getPropertiesScreen(),
                                                 "ExpandRowsCount", 20));
    setRowsCount(Parameter.getParameterInt(getPropertiesScreen(),
                                           "RowsCount", 20));
  }

  public void nextPage() {
    getAdminMessagePanel1().nextPage();
    setPageLabel();
    // Clearing the saved page makes the next zoom compute its page from the record rather than
    // swap to a page saved before this move.
    zoomSavePage = 0;
  }

  public void prevPage() {
    getAdminMessagePanel1().prevPage();
    setPageLabel();
    zoomSavePage = 0;
  }

  public void removeMessages() {
    // 1-based index of the first row on the current page: with 20 rows on page 3 this is
    // 20*(3-1)+1 = 41.
    recNo = getAdminMessagePanel1().getNumberOfRow() * (getPage() - 1) + 1;
    super.removeMessages();
    getAdminMessagePanel1().cancelRequest();
    getAdminMessagePanel1().clear();
    requestFlag = -1;
  }

  /**
   * With no pending zoom the panel simply returns to page 1 and any saved page is forgotten.
   */
  public void requestMessage() {
    if (requestFlag == -1) {
      getAdminMessagePanel1().setPageNumber(1);
      zoomSavePage = 0;
      return;
    }

    int page = 0;

    // A saved page means the user is zooming back, so the current and saved pages trade places and
    // each view returns to where it was.
    if (zoomSavePage != 0) {
      int temp = getAdminMessagePanel1().getPageNumber();
      getAdminMessagePanel1().setPageNumber(zoomSavePage);
      zoomSavePage = temp;
    } else {
      // Otherwise the current page is saved and the new page is the ceiling of
      // MathUtils.divide(recNo, rows): a quotient of 2.05 for recNo 41 and 20 rows gives page 3,
      // and a recNo of 0 after resetExpand is clamped to page 1.
      zoomSavePage = getAdminMessagePanel1().getPageNumber();
      switch (requestFlag) {
        case 0:
          page = (int) Math.ceil(MathUtils.divide(recNo, getExpandRowsCount()));
          if (page <= 0) {
            page = 1;
          }
          getAdminMessagePanel1().setPageNumber(page);
          break;
        case 1:
          page = (int) Math.ceil(MathUtils.divide(recNo, getRowsCount()));
          if (page <= 0) {
            page = 1;
          }
          getAdminMessagePanel1().setPageNumber(page);
          break;
      }
    }
    // Cleared so later requests without a new zoom fall back to page 1.
    requestFlag = -1;
  }

  /**
   * Returns to the normal row count on page 1 and drops the stored record and saved page.
   */
  public void resetExpand() {
    requestFlag = -1;
    recNo = 0;
    zoomSavePage = 0;
    getAdminMessagePanel1().setNumberOfRow(getRowsCount());
    getAdminMessagePanel1().setPageNumber(1);
  }

  /**
   * Height is the panel plus the control bar; width follows the panel.
   */
  public void resize() {
    setSize(getAdminMessagePanel1().getSize().width,
            getAdminMessagePanel1().getSize().height
            + getControlBarPanel().getSize().height);
  }

  public void setAccount(String acc) {}

  public void setExpandRowsCount(int newExpandRowsCount) {
    expandRowsCount = newExpandRowsCount;
  }

  public void setOrder(Object ord) {}

  private void setPageLabel() {
    setPage(getAdminMessagePanel1().getPageNumber());
    setAllPage(getAdminMessagePanel1().getPageCount());
  }

  public void setRowsCount(int newRowsCount) {
    rowsCount = newRowsCount;
  }

  public void setSymbol(String s) {}

  public void setTrader(String t) {}

  public void update(Observable o, Object obj) {
    super.update(o, obj);
    setPageLabel();
  }
	
}
