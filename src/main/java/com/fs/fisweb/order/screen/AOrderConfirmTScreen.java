/*
 * Shows a list of orders and confirmations that can be paged, inside a BaseOrderScreen, and hands
 * the work to a single AOrderConfirmTPanel. The title is fixed as "CANCEL ORDER BY GROUP" unless
 * the fisstdx style supplies it. The panel and the one-cell account-name grid are created lazily
 * by their getters and cached in fields. initialize adds both components, sets colours and the
 * title, gives the label and grid to the panel, then calls resize to place the panel under the
 * bars and manageParameter to override the panel's filter list from the screen properties. Paging
 * calls go to the panel and copy its page number back to the screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderConfirmTPanel;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.Tokenizer;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;

public class AOrderConfirmTScreen extends BaseOrderScreen {
  private AOrderConfirmTPanel orderConfirmTPanel = null;
  private java.lang.String accID = null;
  private java.awt.Label accNameLabel = null;
  private ScsGrid accNameGrid = null;

  public AOrderConfirmTScreen() {
    super();
    initialize();
  }

  public AOrderConfirmTScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  public AOrderConfirmTScreen(LayoutManager layout) {
    super(layout);
  }

  public void copyToClipboard() {
    // Uses one row more than the panel's row count and one column per column setting. For example,
    // 6 rows with the 15 settings set below give a 7 by 15 table, filled from the top-left cell.
    int row = 1 +
           getAOrderConfirmTPanel1().getNumberOfRow();
    int col = getAOrderConfirmTPanel1().getColumnSettings().length;
    ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
    mapTable.addSubTable(getAOrderConfirmTPanel1().getClipBoardString(), 0, 0, row, col);
    mapTable.copyToClipboard();
  }

  /**
   * Getter for property accId.
   *
   * @return Value of property accId.
   */
  public java.lang.String getAccID() {
    return accID;
  }

  /**
   * @return Label
   */
  private java.awt.Label getAccNameLabel() {
    // Built once and cached. The final setFont call, which uses the shared screen parameter font,
    // replaces the Dialog font set just before it. The label starts empty and is only handed to
    // the panel; it is not added to this screen.
    if (accNameLabel == null) {
      try {
        accNameLabel = new java.awt.Label();
        accNameLabel.setName("AccNameLabel");
        accNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        accNameLabel.setText("");
        accNameLabel.setBounds(269, 0, 196, 18);
        accNameLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
      }
      catch (Throwable exception) {
        handleException(exception);
      }
    }
    return accNameLabel;
  }

  /**
   * @return com.torrenix.awt.ScsGrid
   */
  private ScsGrid getAccNameGrid() {
    // Builds a single-row grid with no header and one column 274 wide that shows "Acc Name" in
    // white; the later Dialog font replaces the Arial one.
    if (accNameGrid == null) {
      try {
        accNameGrid = new com.torrenix.awt.ScsGrid();
        accNameGrid.setName("AccNameGrid");
        accNameGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        accNameGrid.setBounds(233, 0, 274, 21);
        accNameGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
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
    // Creates and configures the panel on the first call only; every method reaches the panel
    // through this getter.
    if (orderConfirmTPanel == null) {
      try {
        orderConfirmTPanel = new com.fs.fisweb.order.screen.component.
                AOrderConfirmTPanel();
        orderConfirmTPanel.setName("AOrderConfirmTPanel1");
        orderConfirmTPanel.setMode('C');
        java.lang.String[] columnSettings = {
                  "OrderNumber,72,L,ORDER#",
                  "PutThroughFlag,5",
                  "Side,16,L,BS",
                  "Symbol,80,L",
                  "OrderVolume,72,L", "OrderPrice,76,L", "TotalMatch,72,L",
                  "Unmatch,72,L",
                  "PublishVolume,72,L",
                  "Account,80,L",
                  "AcctType,16,L,PC",
                  "Status,37,C,ST",
                  "Quote,6,C,QT",
                  "TTF,6,C,NVDR",
                  "ServiceType,9,C,S"};
        orderConfirmTPanel.setColumnSettings(columnSettings);
        // Starting filter list; manageParameter replaces it when the FilterSettings property is
        // present.
        String[] fillterSetttings = new String[] {
                  "Account,ACCOUNT",
                  "Symbol,STOCK",
                  "Price,PRICE",
                  "Side,SIDE",
                  "ServiceType,SV"
        };
        orderConfirmTPanel.setFillterSetttings(fillterSetttings);
        orderConfirmTPanel.setShowFilter(true);
        // Starting row count only; resize, called from initialize, replaces it with the panel's
        // getTmp value.
        orderConfirmTPanel.setNumberOfRow(6);
        orderConfirmTPanel.setBounds(0, 0, 800, 195);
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
    // Any exception in this block goes to handleException, whose body is empty, and setup
    // continues below it.
    try {
      setName("AOrderConfirmTScreen");
      setForceLoadScreenEverytime(true);
      setShowCopyClipboard(true);
      setShowTitleBar(true);
      setShowPageControlBar(true);
      setRequestLoseConnect(true);
      setSize(800, 201);
      setAuthorizeType('T');
      add(getAccNameGrid(), getAccNameGrid().getName());
      add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
    }
    catch (Throwable exception) {
      handleException(exception);
    }
    setBackground(getBackground("BASE1"));
    setForeground(getForeground("BASE1"));
    // In the fisstdx style, the title comes from the current function key text and the control bar
    // uses the BASE6 colours. Any exception here is ignored, which can leave the title unset.
    try {
      if(isFisstdxStyle()) {
        setShowTitleBar(true);
        setShowPageControlBar(true);
        setTitle(getApplet().getCurrentFuncKeyText());
      	getControlBarPanel().setBackground(getBackground("BASE6"));
      	getControlBarPanel().setForeground(getForeground("BASE6"));
      }else{
          setTitle("CANCEL ORDER BY GROUP");                       
      }
    }
    catch(Exception e) {

    }
    setPageLabel();
    getAOrderConfirmTPanel1().setTmpAccNameLabel(getAccNameLabel());
    getAOrderConfirmTPanel1().setTmpAccNameGrid(getAccNameGrid());
    // Order matters here. resize needs both bars enabled above, so the panel moves down 20 pixels
    // and the screen grows to fit. manageParameter runs last so its filter list wins over the
    // getter's.
    resize();
    manageParameter();
  }

  public static void main(String args[]) {
    try {
      java.awt.Frame frame;
      frame = new java.awt.Frame();
      AOrderConfirmTScreen aAOrderConfirmTScreen;
      aAOrderConfirmTScreen = new AOrderConfirmTScreen();
      frame.add("Center", aAOrderConfirmTScreen);
      frame.setSize(aAOrderConfirmTScreen.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });
      frame.setVisible(true);

    }
    catch (Throwable exception) {
      System.err.println(
              "Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }

  private void manageParameter() {
      // Reads the comma-separated FilterSettings property, which is null when absent, and turns
      // each known name into its panel filter entry.
      String tmpFilterSettingsString = Parameter.getParameterString(
                getPropertiesScreen(), "FilterSettings", null);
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
                  "ServiceType,SV"
      };
      // Parallel to filterSetttings: the name at index j selects the entry at index j.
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
                  "SERVICETYPE"
      };
      int i = 0;
      int index = 0;
      int head = 0;
      int tail = 0;
      String compose[] = null;
      String[] tmpFilterSettings = new String[filterSetttings.length];
      Tokenizer tk = new Tokenizer(tmpFilterSettingsString, ',');

      // Without the property, the panel keeps the five filters set in its getter.
      if (tmpFilterSettingsString != null) {
        //get value from parameter
        String tmp = null;
        // Tokens are trimmed and matched, ignoring case, from the last name back; j = -1 stops the
        // search after a match. Unknown names are skipped, repeats are added again, and at most 10
        // entries are taken. For "price,servicetype" the panel gets "Price,PRICE" and
        // "ServiceType,SV".
        while (tk.hasMoreTokens() && i < tmpFilterSettings.length) {
          tmp = tk.nextToken().trim();
          for (int j = filterSetttings.length - 1; j >= 0; j--) {
            if (defaultFilterSettings[j].equalsIgnoreCase(tmp)) {
              tmpFilterSettings[i++] = filterSetttings[j];
              j = -1;
            }
          }
        }
        // Shrinks the array to the filled count so no null entries reach the panel; input with no
        // known names gives an empty list.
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
    // While the message manager reports a lost connection, the panel's list, request state and
    // page are left as they are.
    if(MsgManager.getInstance().isLoseConnect()){
    	return;
    }
    getAOrderConfirmTPanel1().resetMessage();
    if(!getAOrderConfirmTPanel1().isDynamic()) {
      getAOrderConfirmTPanel1().clearCheckBox();
    }
    // Unlike the paging methods, this always puts the panel back on page 1.
    getAOrderConfirmTPanel1().setPage(1);
    getAOrderConfirmTPanel1().cancelRequest();
    getAOrderConfirmTPanel1().clear();
    getAOrderConfirmTPanel1().hideConfirm();
    getAOrderConfirmTPanel1().setFlagSendMsg(false);
    getAOrderConfirmTPanel1().setRequestNo(0);
    getAOrderConfirmTPanel1().setRequestFlag(1);
  }

  public void requestFocus() {
    getAOrderConfirmTPanel1().requestFocus();
  }

  public void requestMessageLoseConnect(){
    getAOrderConfirmTPanel1().sendMessageLoseConnection();
  }

  public void resize() {
    // Adds 20 pixels for the bars only when both are shown; a panel of 800 by 195 then makes the
    // screen 800 by 215.
    int y = (isShowPageControlBar() && isShowTitleBar()) ? 20 : 0;
    int row = getAOrderConfirmTPanel1().getTmp();
    getAOrderConfirmTPanel1().setNumberOfRow(row);
    getAOrderConfirmTPanel1().setLocation(0, y);
    
    setSize(getAOrderConfirmTPanel1().getSize().width,
      getAOrderConfirmTPanel1().getSize().height + y);
  }

  public void setAccID(java.lang.String newAccID) {
  }

  public void setAccount(java.lang.String acc) {
    // Sets the screen page to 1 without reading the panel's page, and passes the account on
    // through setAccID_Old.
    getAOrderConfirmTPanel1().setCanUseOptionHideFilter(true);
    setPage(1);
    getAOrderConfirmTPanel1().setAccID_Old(acc);
  }

  public void setOrder(java.lang.Object ord) {
  }

  private void setPageLabel() {
    setPage(getAOrderConfirmTPanel1().getPage());
  }

  public void setSymbol(java.lang.String s) {
    getAOrderConfirmTPanel1().setSecSymbol(s);
  }

  public void setTrader(java.lang.String t) {
  }

  public void modifyExtPanel(int width, int height){
	 	this.getAOrderConfirmTPanel1().modifyExtPanel(width, height, false) ;
  }
}
