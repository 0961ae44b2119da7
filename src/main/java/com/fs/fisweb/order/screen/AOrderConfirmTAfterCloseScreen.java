/*
 * Shows the after-close list of orders and confirmations for one account inside a BaseOrderScreen,
 * and hands nearly all of the work to a single AOrderConfirmTPanel. The panel and the one-cell
 * account-name grid are built lazily by their getters and cached in fields, and every method
 * reaches them through those getters. initialize builds and adds both components, sets colours and
 * the title, gives the label and grid to the panel, and then runs manageParameter. The filter list
 * that manageParameter reads from the screen properties replaces the one the panel getter set.
 * Paging, account and clear calls go to the panel, and each then copies the panel's page number
 * back to the screen's page control.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;
import java.util.Observable;

public class AOrderConfirmTAfterCloseScreen extends BaseOrderScreen {
  /**
   * Stays null until the first call to getAOrderConfirmTPanel1 and is reused after that, so read
   * it only through that getter.
   */
  private AOrderConfirmTPanel orderConfirmTPanel = null;
  private java.awt.Label accNameLabel = null;
  private ScsGrid accNameGrid = null;

  public AOrderConfirmTAfterCloseScreen() {
    super();
    initialize();
  }

  public AOrderConfirmTAfterCloseScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  /**
   * Unlike the other two constructors, this one skips initialize, so nothing is added to the
   * screen; the getters still create the components when they are first called.
   */
  public AOrderConfirmTAfterCloseScreen(LayoutManager layout) {
    super(layout);
  }

  public void copyToClipboard() {
    // Uses one row more than the panel's row count and one column per column setting. For example,
    // 10 rows with the 18 settings set below give an 11 by 18 table, and the panel's clipboard
    // string fills it from the top-left cell.
    int row = 1 +
           getAOrderConfirmTPanel1().getNumberOfRow();
    int col = getAOrderConfirmTPanel1().getColumnSettings().length;
    ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
    mapTable.addSubTable(getAOrderConfirmTPanel1().getClipBoardString(), 0, 0, row, col);
    mapTable.copyToClipboard();
  }

  /**
   * @return Label
   */
  private java.awt.Label getAccNameLabel() {
    // Built once and cached. A failure goes to handleException, whose body is empty, so the field
    // may then hold a partly set-up label. The second setFont call replaces the first. The label
    // is never added to this screen; initialize only hands it to the panel.
    if (accNameLabel == null) {
      try {
        accNameLabel = new java.awt.Label();
        accNameLabel.setName("AccNameLabel");
        accNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        accNameLabel.setText("AccName");
        accNameLabel.setBounds(285, 0, 293, 19);
        accNameLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }
    return accNameLabel;
  }

  /**
   * @return ScsGrid
   */
  private ScsGrid getAccNameGrid() {
    // Builds a single-row grid with no header whose one cell shows "Acc Name" in white text; of
    // the two setFont calls, the later Dialog font is the one kept.
    if (accNameGrid == null) {
      try {
        accNameGrid = new com.torrenix.awt.ScsGrid();
        accNameGrid.setName("AccNameGrid");
        accNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        accNameGrid.setBounds(233, 0, 274, 21);
        accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        // Setting for the grid's only column, 274 wide to match the width given in setBounds.
        java.lang.String[] viewPortGridcolumnSettings = {
                  "|CENTER|CENTER|274|false|true|false|VARIABLEWIDTH"};
        accNameGrid.setColumnSettings(viewPortGridcolumnSettings);
        accNameGrid.setSelectedBlankRow(false);
        accNameGrid.setCustomizeGrid(false);
        accNameGrid.setRowSelectColor(java.awt.Color.white);
        accNameGrid.setRowSelectBorder(false);
        accNameGrid.setNumberOfRows(1);
        accNameGrid.setShowHeader(false);
        accNameGrid.setGridTextColor(java.awt.Color.white);
        accNameGrid.setGridCell(0, 0, "Acc Name");
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }
    return accNameGrid;
  }

  public java.lang.String getAccount() {
    return getAOrderConfirmTPanel1().getAccountID();
  }

  /**
   * @return com.fs.fisweb.order.screen.component.AOrderConfirmTPanel
   */
  private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
    // Creates and configures the panel on the first call only; later calls return the cached
    // instance, so these settings are applied once.
    if (orderConfirmTPanel == null) {
      try {
        orderConfirmTPanel = new com.fs.fisweb.order.screen.component.
                AOrderConfirmTPanel();
        orderConfirmTPanel.setName("AOrderConfirmTPanel1");
        orderConfirmTPanel.setHidePanel(true);
        orderConfirmTPanel.setMode('N');
        // The same array becomes both the current and the default column settings, and its length
        // sets the column count in copyToClipboard.
        java.lang.String[] columnSettings = {
                  "OrderNumber,72,L,ORDER#",
                  "PutThroughFlag,5",
                  "Side,16,L,BS",
                  "Symbol,80,L",
                  "OrderVolume,72,L", "OrderPrice,76,L", "TotalMatch,72,L",
                  "Unmatch,72,L",
                  "PublishVolume,83,L",
                  "Account,80,L",
                  "AcctType,16,L,PC",
                  "Status,37,C,ST",
                  "Quote,6,C,QT",
                  "TTF,6,C,NVDR",
                  "OrderType,6,C,O",
                  "ServiceType,6,C,S",
                  "Condition,25,C,C",
                  "Date,85,L,DATE"};
        orderConfirmTPanel.setColumnSettings(columnSettings);
        orderConfirmTPanel.setColumnSettingDefault(columnSettings);
        orderConfirmTPanel.setAfterCloseFlag(true);
        // Starting filter list; manageParameter replaces it whenever the screen properties hold a
        // FilterSettings value.
        String[] fillterSetttings = new String[] {
                  "Account,ACCOUNT",
                  "Symbol,STOCK",
                  "Price,PRICE",
                  "Side,SIDE",
                  "Status,ST",
                  "Order#,ORDER#",
                  "Quote,QT",
                  "Puttrough,VT",
                  "Entry,ENTRY"
        };
        orderConfirmTPanel.setFillterSetttings(fillterSetttings);
        orderConfirmTPanel.setShowFilter(true);
        orderConfirmTPanel.setDynamic(true);
        orderConfirmTPanel.setBounds(0, 22, 800, 195);
        // Joining the char with an empty string gives the one-letter string "C".
        String[] operationSettings = {'C' + ""};
        orderConfirmTPanel.setOperationSettings(operationSettings);
        orderConfirmTPanel.setAfterCloseFlag(true);
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }
    return orderConfirmTPanel;
  }

  public OrdersConfirmT getOrder() {
    return getAOrderConfirmTPanel1().getOrderData();
  }

  public java.lang.String getSecSymbol() {
    return null;
  }

  public java.lang.String getTrader() {
    return null;
  }

  private void handleException(Throwable exception) {

  }

  private void initialize() {
    try {
      // Any exception in this block goes to handleException, and the colour, title and parameter
      // steps after the try still run.
      setName("AOrderConfirmTAfterCloseScreen");
      setShowPageControlBar(true);
      setForceLoadScreenEverytime(true);
      setShowCopyClipboard(true);
      setSize(809, 199);
      setShowTitleBar(true);
      add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
      add(getAccNameGrid(), getAccNameGrid().getName());
    }
    catch (Throwable exception) {
      handleException(exception);
    }
    setAuthorizeType('T');
    setBackground(getApplet().getColorField("BASE1").getBackground());
    setForeground(getApplet().getColorField("BASE1").getForeground());
    setTitle("ORDERS / CONFIRMATIONS AFTER CLOSE");
    // Runs after the panel exists, so the page control shows the panel's current page.
    setPageLabel();
    getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
    getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
    // Must stay last, because this is the step that can override the filter list built in the
    // panel getter.
    manageParameter();
  }

  public static void main(String args[]) {
    try {
      java.awt.Frame frame;
      frame = new java.awt.Frame();
      AOrderConfirmTAfterCloseScreen aAOrderConfirmTAfterCloseScreen;
      aAOrderConfirmTAfterCloseScreen = new AOrderConfirmTAfterCloseScreen();
      frame.add("Center", aAOrderConfirmTAfterCloseScreen);
      frame.setSize(aAOrderConfirmTAfterCloseScreen.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      // The insets are known only after show, so the frame grows by them, leaving the screen its
      // full 809 by 199 area.
      frame.setSize(frame.getWidth() + insets.left +
                    insets.right,
                    frame.getHeight() + insets.top +
                    insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println(
              "Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }

  private void manageParameter() {
      // Reads FilterSettings, a comma-separated list of names such as "symbol, side"; the result
      // is null when the property is absent.
      String tmpFilterSettingsString = Parameter.getParameterString(
                getPropertiesScreen(), "FilterSettings", null);
      // The two arrays are parallel: the name at index j in defaultFilterSettings selects the
      // panel entry at index j here. ServiceType and Condition exist only in this list, not in the
      // getter's starting list.
      String[] filterSetttings = new String[] {
                  "Account,ACCOUNT",
                  "Symbol,STOCK",
                  "Price,PRICE",
                  "Side,SIDE",
                  "Status,ST",
          	"Order#,ORDER#",
                  "Quote,QT",
                  "Puttrough,VT",
                  "Entry,ENTRY",
                  "ServiceType,SV",
                  "Condition,Con"
      };
      String[] defaultFilterSettings = new String[] {
                  "ACCOUNT",
                  "SYMBOL",
                  "PRICE",
                  "SIDE",
                  "STATUS",
          	"ORDER#",
                  "QUOTE",
                  "PUTTHROUGH",
                  "ENTRY",
                  "SERVICETYPE",
                  "CONDITION"
      };
      int i = 0;
      int index = 0;
      int head = 0;
      int tail = 0;
      String compose[] = null;
      String[] tmpFilterSettings = new String[filterSetttings.length];
      Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');

      // With no parameter, the panel keeps the filter list set in its getter.
      if (tmpFilterSettingsString != null) {
        //get value from parameter
        String tmp = null;
        // Each token is trimmed and matched, ignoring case, against the names from the last one
        // back; a match appends the paired entry, and j = -1 ends the search. Unknown tokens are
        // dropped, a repeated token is added again, and reading stops once 11 entries are filled.
        // For "symbol, foo, SIDE" the result is "Symbol,STOCK" then "Side,SIDE".
        while (tk.hasMoreTokens() && i < tmpFilterSettings.length) {
          tmp = tk.nextToken().trim();
          for (int j = filterSetttings.length - 1; j >= 0; j--) {
            if (defaultFilterSettings[j].equalsIgnoreCase(tmp)) {
              tmpFilterSettings[i++] = filterSetttings[j];
              j = -1;
            }
          }
        }
        // Trims the array to the i entries actually filled, so the panel gets no null slots; if no
        // token matches, the panel gets an empty array.
        if (i < tmpFilterSettings.length) {
          compose = new String[i];
          i = i - 1;
          for (; i >= 0; i--) {
            compose[i] = tmpFilterSettings[i];
          }
        }
        else {
          compose = tmpFilterSettings;
        }
        //set value in order confirm panel
        getAOrderConfirmTPanel1().setFillterSetttings(compose);
      }
    }

  public void nextPage() {
    getAOrderConfirmTPanel1().nextPage();
    setPageLabel();
  }

  public void prevPage() {
    getAOrderConfirmTPanel1().prevPage();
    setPageLabel();
  }

  public void removeMessages() {
    getAOrderConfirmTPanel1().resetMessage();
    if(!getAOrderConfirmTPanel1().isDynamic()) {
      getAOrderConfirmTPanel1().clearCheckBox();
    }
    // Keeps the panel on the screen's current page instead of sending it back to page one.
    getAOrderConfirmTPanel1().setPage(getPage());
    getAOrderConfirmTPanel1().cancelRequest();
    getAOrderConfirmTPanel1().clear();
    getAOrderConfirmTPanel1().hideConfirm();
    getAOrderConfirmTPanel1().setSelectedRow(-1);
    getAOrderConfirmTPanel1().setFlagSendMsg(false);
    getAOrderConfirmTPanel1().setRequestNo(0);
    getAOrderConfirmTPanel1().setRequestFlag(1);
  }

  public void requestFocus() {
    getAOrderConfirmTPanel1().requestFocus();
  }

  public void resize() {
    // Leaves 20 pixels at the top only when both the page control bar and the title bar are shown.
    // For example, a panel of 800 by 195 then gives a screen of 800 by 215.
    int y = (isShowPageControlBar() && isShowTitleBar()) ? 20 : 0;
    // Takes the row count from the panel's own getTmp value before the panel's size is read below.
    int row = getAOrderConfirmTPanel1().getTmp();
    getAOrderConfirmTPanel1().setNumberOfRow(row);
    getAOrderConfirmTPanel1().setLocation(0, y);
    setSize(getAOrderConfirmTPanel1().getSize().width,
      getAOrderConfirmTPanel1().getSize().height + y);
  }

  public void setAccount(java.lang.String acc) {
    getAOrderConfirmTPanel1().clearTFValue();
    getAOrderConfirmTPanel1().setAccID(acc);
    getAOrderConfirmTPanel1().getMode();
    // After the account switch, copies the panel's page back to the screen's page control.
    setPage(getAOrderConfirmTPanel1().getPage());
  }

  public void setOrder(java.lang.Object ord) {
  }

  private void setPageLabel() {
    setPage(getAOrderConfirmTPanel1().getPage());
  }

  public void setSymbol(java.lang.String s) {
  }

  protected void setTrader(java.lang.String t) {
    getAOrderConfirmTPanel1().setTrader(t);
  }

  public void update(Observable o, Object obj) {
    super.update(o, obj);
  }
  public void requestMessageLoseConnect() {
        getAOrderConfirmTPanel1().sendMessageLoseConnection();
    }
}
