/*
 * Shows advertisements in an AdvertisementPanel under a page bar, with an error label, using
 * defaultRow rows normally and expandRow rows when zoomed, both read from screen properties.
 * Zooming repages at once: doExpand and doBackExpand set requestFlag and call expandOperation,
 * which uses recNo saved by removeMessages or the page in zoomSavePage and then resizes. Requests
 * and symbol changes put a security symbol into the panel's field and send a filter, asking the
 * panel to request messages only when no expand key is set. Key handling consumes Tab and digit
 * keys and lets Escape through.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.AdvertisementPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AAdvertisementScreen
    extends BaseMarketScreen {
  private AdvertisementPanel ivjAdvertisementPanel1 = null;
  private Label ivjErrTxt = null;
  private int defaultRow;
  private int expandRow;
  /**
   * -1 means no pending zoom, 0 expanded rows were just set, 1 normal rows were just restored.
   */
  private int requestFlag = -1;
  private int recNo = 0;
  private int zoomSavePage = 0;

  public AAdvertisementScreen() {
    super();
    initialize();
  }

  public AAdvertisementScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  /**
   * Skips initialize, so no panel or label is added and both row counts stay 0.
   */
  public AAdvertisementScreen(LayoutManager layout) {
    super(layout);
  }

  public void doBackExpand() {
    requestFlag = 1;
    getAdvertisementPanel1().setNumberOfRow(defaultRow);
    expandOperation();
  }

  public void doExpand() {
    requestFlag = 0;
    getAdvertisementPanel1().setNumberOfRow(expandRow);
    expandOperation();
  }

  /**
   * With no pending zoom the panel goes to page 1 and returns without resizing.
   */
  public void expandOperation() {
    if (requestFlag == -1) {
      getAdvertisementPanel1().setPageNumber(1);
      zoomSavePage = 0;
      return;
    }

    // A saved page means zooming back, so current and saved pages swap and each view returns to
    // where it was.
    if (zoomSavePage != 0) {
      int temp = getAdvertisementPanel1().getPageNumber();
      getAdvertisementPanel1().setPageNumber(zoomSavePage);
      zoomSavePage = temp;
    } else {
      // Otherwise the current page is saved and the page is the ceiling of MathUtils.divide(recNo,
      // rows): a quotient of 2.05 for recNo 41 gives page 3, and recNo 0 is clamped to page 1.
      zoomSavePage = getAdvertisementPanel1().getPageNumber();
      switch (requestFlag) {
        case 0: {
          int page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
          if (page <= 0) {
            page = 1;
          }
          getAdvertisementPanel1().setPageNumber(page);
          break;
        }
        case 1: {
          int page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
          if (page <= 0) {
            page = 1;
          }
          getAdvertisementPanel1().setPageNumber(page);
          break;
        }
      }
    }
    // Flag is cleared before resizing so a repeated call with no new zoom goes to page 1.
    requestFlag = -1;
    resize();
  }

  public String getAccount() {
    return null;
  }

  private AdvertisementPanel getAdvertisementPanel1() {
    if (ivjAdvertisementPanel1 == null) {
      try {
        ivjAdvertisementPanel1 = new AdvertisementPanel();
        ivjAdvertisementPanel1.setName("AdvertisementPanel1");
        ivjAdvertisementPanel1.setBackground(Color.white);
        // Starting position only; resize later moves the panel up to y 20.
        ivjAdvertisementPanel1.setLocation(0, 48);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAdvertisementPanel1;
  }

  private static void getBuilderData() {}

  /**
   * Label starts blank, in font (1, 12) from IFisScreenParameter; if creation throws, the empty
   * handleException drops the error.
   */
  private Label getErrTxt() {
    if (ivjErrTxt == null) {
      try {
        ivjErrTxt = new Label();
        ivjErrTxt.setName("ErrTxt");
        ivjErrTxt.setText("");
        ivjErrTxt.setBounds(365, 23, 86, 23);
        ivjErrTxt.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjErrTxt;
  }

  public String getSecSymbol() {
    return getAdvertisementPanel1().getSecSymbol();
  }


  public String getTrader() {
    return null;
  }

  private void handleException(java.lang.Throwable exception) {}

  /**
   * Order matters: the base result comes first (an exception leaves false), then a panel able to
   * open a submenu clears it, and the key rules below override both.
   */
  protected boolean handleKeyPressed(KeyEvent e) {
    boolean isConsume = false;
    try {
      isConsume = super.handleKeyPressed(e);
    } catch (Exception ex) {}

    if (getAdvertisementPanel1().canOpenSubMenu()) {
      isConsume = false;
    }

    // Tab is consumed on the event itself as well as reported, so focus does not leave the screen.
    if (e.getKeyCode() == KeyEvent.VK_TAB) {
      e.consume();
      isConsume = true;
    } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      isConsume = false;
    } else if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9') {
      isConsume = true;
    }
    return isConsume;
  }

  private void initConnections() throws java.lang.Exception {}

  private void initialize() {
    try {
      setName("AAdvertisementScreen");
      setShowPageControlBar(true);
      setAdjustPosition(false);
      setSize(800, 386);
      setShowTitleBar(true);
      add(getAdvertisementPanel1(), getAdvertisementPanel1().getName());
      add(getErrTxt(), getErrTxt().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    setBackground(getBackground("BASE1"));
    setForeground(getForeground("BASE1"));

    // The title starts as the current function key text; under Fisstdx it stays and the control
    // bar takes BASE6 colors, under any other version it becomes "VIEW ADVERTISEMENT". Exceptions
    // here are ignored.
    try {
      setTitle(getApplet().getCurrentFuncKeyText());
      if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(),
                                   "Fisstdx")) {
        getControlBarPanel().setBackground(getApplet().getColorField("BASE6").
                                           getBackground());
        getControlBarPanel().setForeground(getApplet().getColorField("BASE6").
                                           getForeground());
      } else {
        setTitle("VIEW ADVERTISEMENT");
      }
    } catch (Exception ex) {}
    manageParameter();
  }

  public static void main(String args[]) {
    try {
      Frame aFrame = new Frame();
      AAdvertisementScreen aAdvertisementScreen = new AAdvertisementScreen();
      aFrame.add("Center", aAdvertisementScreen);
      aFrame.setSize(aAdvertisementScreen.getSize());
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
   * The starting symbol defaults to null, and both row counts default to the panel's current row
   * count, so missing properties leave the panel's size unchanged.
   */
  private void manageParameter() {
    getAdvertisementPanel1().setSecSymbol(Parameter.getParameterString(
        getPropertiesScreen(), "StartSec", null));
    defaultRow = Parameter.getParameterInt(getPropertiesScreen(),
                                           "RowsCount",
                                           getAdvertisementPanel1().
                                           getNumberOfRow());
    expandRow = Parameter.getParameterInt(getPropertiesScreen(),
                                          "ExpandRowsCount",
                                          getAdvertisementPanel1().
                                          getNumberOfRow());
  }

  public void nextPage() {
    getAdvertisementPanel1().nextPage();
    setPageLabel();
    zoomSavePage = 0;
  }

  public void prevPage() {
    getAdvertisementPanel1().prevPage();
    setPageLabel();
    zoomSavePage = 0;
  }

  public void removeMessages() {
    // 1-based index of the first row on the page being left: 10 rows on page 4 gives 10*(4-1)+1 =
    // 31.
    recNo = getAdvertisementPanel1().getNumberOfRow() * (getPage() - 1) + 1;
    super.removeMessages();
    getAdvertisementPanel1().cancelRequest();
    getAdvertisementPanel1().clear();
    getAdvertisementPanel1().hideConfirmLine();
  }

  public void requestFocus() {
      getAdvertisementPanel1().requestFocus();
  }

  /**
   * The panel requests messages only when no expand key is set; the symbol field is always
   * refilled from the panel's own symbol and the filter resent.
   */
  public void requestMessage() {
    if (getExpandKey() == null) {
      getAdvertisementPanel1().requestMessage();
    }
    getAdvertisementPanel1().setSymbolToTF(getAdvertisementPanel1().getSecSymbol());
    getAdvertisementPanel1().sendFilter();
  }

  public void resetExpand() {
    requestFlag = -1;
    recNo = 0;
    zoomSavePage = 0;
    getAdvertisementPanel1().setNumberOfRow(defaultRow);
    getAdvertisementPanel1().setPageNumber(1);
  }

  /**
   * Moves the panel to y 20 and sets the height to the panel's height plus that offset; the width
   * is kept.
   */
  public void resize() {
    getAdvertisementPanel1().setLocation(0, 20);
    setSize(getSize().width,
            getAdvertisementPanel1().getSize().height
            + getAdvertisementPanel1().getLocation().y);
  }

  public void setAccount(String acc) {}

  public void setOrder(Object ord) {}

  /**
   * Only the current page number is shown; the total page count is not set here.
   */
  private void setPageLabel() {
    setPage(getAdvertisementPanel1().getPageNumber());
  }

  /**
   * Same flow as requestMessage, but the symbol comes from getApplet().getSecSymbol().
   */
  public void setSymbol(String s) {
    if (getExpandKey() == null) {
      getAdvertisementPanel1().requestMessage();
    }
    getAdvertisementPanel1().setSymbolToTF(getApplet().getSecSymbol());
    getAdvertisementPanel1().sendFilter();

  }

  protected void setTrader(String t) {}

  public void update(Observable o, Object obj) {
    super.update(o, obj);
    setPageLabel();
  }

  public void updateScreen() {
    this.setPageLabel();
  }
}
