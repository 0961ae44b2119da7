package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.OrderStatusPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Rectangle;

public class AOrderConfirmTPanel
    extends BaseOrderPanel
    implements ColumnSelectable, java.awt.event.MouseListener,
    java.awt.event.ComponentListener {
  private com.torrenix.awt.ScsGrid ivjOrderConfirmGrid = null;
  private char side = ' ';
  private int page = 1;
  private int pageCount = 0;
  /**
   * A value of -1 means no row is selected, and getOrderData returns null while it holds.
   */
  private int selectedRow = -1;
  /**
   * This starts as an empty array, not null, so lookups return null until orders are set.
   */
  private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];

  private TextAutoPanel ivjSymbolText = null;
  private TextFixLength ivjQTText = null;
  private fs.awt.TextPrice ivjPriceText = null;
  private java.awt.TextField ivjSideText = null;
  private TextFixLength ivjOrderNoText = null;
  private OrderStatusPanel ivjSTText = null;
  private OrdersConfirmT orderConF = null;
  private ChoicePanel ivjPutTroughText = null;
  private char putTrough = ' ';
  private int requestNo = 0;
  private int requestFlag = 1;
  private int prevRequestNo = 0;
  private int removeKeyCode = 0;
  private int pageCancel = 0;
  private TextFixLength ivjServiceTypeText = null;
  /**
   * This defaults to false, so getPreviousTFName steps past ServiceType until the filter is
   * switched on.
   */
  private boolean ServiceTypeFilter;
  private fs.awt.TextPrice ivjPriceTextGrid = null;
  private fs.awt.TextVolume ivjPubTextGrid = null;
  public long OrderNoChanged;
  public String showprice;
  private char stockType = ' ';

  private java.awt.Panel ivjOrdConfirmPanel = null;
  private com.fs.fisweb.order.data.Instruction OrdInstruction = new com.fs.fisweb.order.data.Instruction();
  private com.fs.fisweb.market.screen.component.
      Market3PricePanel ivjShow3PricePanel = null;
    /**
     * This is read only once, when the symbol field is first built. Changing it later does not
     * alter the field's maximum length.
     */
    int Length = 20;
  private ChoicePanel conditionText;

  /**
   * Return the OrdConfirmPanel property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getOrdConfirmPanel() {
    if (ivjOrdConfirmPanel == null) {
      // If construction itself throws, the field stays null and the next call tries again. A
      // failure after construction keeps a partly configured component that is never rebuilt.
      try {
        ivjOrdConfirmPanel = new java.awt.Panel();
        ivjOrdConfirmPanel.setName("OrdConfirmPanel");
        ivjOrdConfirmPanel.setLayout(null);
        ivjOrdConfirmPanel.setBounds(236, 398, 357, 23);
        // Calling the getter again inside its own initializer is possible only because the field
        // was assigned above. It now returns the new panel instead of recursing.
        getOrdConfirmPanel().add(getOrdConfirmLabel(),
                                 getOrdConfirmLabel().getName());
        getOrdConfirmPanel().add(getOrdConfirmChoice(),
                                 getOrdConfirmChoice().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrdConfirmPanel;
  }

  /**
   * Return the OrderConF property value.
   * @return com.fs.fisweb.order.data.OrdersConfirmT
   */
  public OrdersConfirmT getOrderConF() {
    return orderConF;
  }

  /**
   * Returns the confirmation order at idx, or null when there is none.
   * An index of -1 or past the row count falls back to the first order.
   */
  public OrdersConfirmT getOrderConfirm(int idx) {
    try {
      // Only -1 and indexes above the row count are reset to 0. An index equal to the row count,
      // past the array length, or below -1 still reaches the array, throws, and is caught, so the
      // caller gets null.
      if (idx == -1 || idx > getNumberOfRow()) {
        idx = 0;
      }
      // Before any orders are loaded, the array is empty and this returns null instead of
      // indexing.
      return (getOrdersConfirm() == null || getOrdersConfirm().length == 0) ?
          null : getOrdersConfirm()[idx];
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Return the OrderConfirmGrid property value.
   * @return com.torrenix.awt.ScsGrid
   */
  private com.torrenix.awt.ScsGrid getOrderConfirmGrid() {
    if (ivjOrderConfirmGrid == null) {
      try {
        ivjOrderConfirmGrid = new com.torrenix.awt.ScsGrid();
        ivjOrderConfirmGrid.setName("OrderConfirmGrid");
        ivjOrderConfirmGrid.setRowGap(2);
        ivjOrderConfirmGrid.setHorizontalLines(false);
        ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
        ivjOrderConfirmGrid.setRowSelectType(100);
        // There are twenty-one pipe-separated column entries. The second has an empty header and a
        // width of 5.
        String ivjLocal46columnSettings[] = {
            "ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
            "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH",
            "S|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
            "STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
            "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
            "PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
            "MATCHED|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
            "UMATCH|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
            "PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
            "ACCOUNT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
            "ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
            "Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "N|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "O|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "MATCHPRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
            "BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "BK.ORD#|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
            "REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"};
        ivjOrderConfirmGrid.setColumnSettings(ivjLocal46columnSettings);
        ivjOrderConfirmGrid.setSelectedBlankRow(false);
        ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
        ivjOrderConfirmGrid.setBorderEffect(-1);
        ivjOrderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setWidthAutoResize(true);
        ivjOrderConfirmGrid.setMouseMove(false);
        ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
        ivjOrderConfirmGrid.setRowSelectBackgroundColor(java.awt.Color.blue);
        ivjOrderConfirmGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setHeaderHeight(20);
        ivjOrderConfirmGrid.setRowSelectBorder(false);
        ivjOrderConfirmGrid.setNumberOfRows(7);
        ivjOrderConfirmGrid.setFont(new java.awt.Font("Dialog", 0, 12));
        ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("Dialog", 1, 12));
        ivjOrderConfirmGrid.setCellSelection(false);
        ivjOrderConfirmGrid.setEnabled(false);
        ivjOrderConfirmGrid.setHeightAdjustment(1);
        ivjOrderConfirmGrid.setShowHeader(true);
        ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setWidthAdjustment(1);
        ivjOrderConfirmGrid.setVerticalLines(false);
        // This second setBounds call replaces the 800 by 223 size set earlier, so the grid ends up
        // 1030 by 218.
        ivjOrderConfirmGrid.setBounds(new Rectangle(0, 0, 1030, 218));
        ivjOrderConfirmGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setHeaderEffect(-1);
        ivjOrderConfirmGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
        ivjOrderConfirmGrid.setVerticalScrollbar(false);
        ivjOrderConfirmGrid.setHorizontalBar(201);
        ivjOrderConfirmGrid.setGridTextFont(new java.awt.Font("dialog", 1, 14));
        ivjOrderConfirmGrid.setHeaderFont(new java.awt.Font("Dialog", 1, 12));
        ivjOrderConfirmGrid.setColumnAllowResize(false);
        ivjOrderConfirmGrid.setKeyMove(false);
        ivjOrderConfirmGrid.setColumnGap(6);
        ivjOrderConfirmGrid.setRowHeight(19);
        ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setRowFocus(-1);
        // This later call wins over the earlier setColumnAllowResize(false), so columns end up
        // resizable.
        ivjOrderConfirmGrid.setColumnAllowResize(true);

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrderConfirmGrid;
  }

  /**
   * Return the OrderData property value.
   * @return com.fs.fisweb.order.data.OrdersConfirmT
   */
  public OrdersConfirmT getOrderData() {
    // This check runs before getOrderConfirm, because that method would treat -1 as row 0 and
    // return the first order even when nothing is selected.
    if (getSelectedRow() < 0) {
      return null;
    }
    OrdersConfirmT o = getOrderConfirm(getSelectedRow());
    if (o != null && isModeOMS()) {
      // This writes the panel's single Instruction object into the order held in the array. Every
      // order fetched in OMS mode therefore shares the same instance, and a later change to it
      // shows in all of them.
      o.setInstruction(getOrdInstruction());
    }
    return o;
  }

  /**
   * Return the OrderNoChanged property value.
   * @return long
   */
  public long getOrderNoChanged() {
    return OrderNoChanged;
  }

  /**
   * Return the OrderNoText property value.
   * @return com.fs.fisweb.base.screen.component.TextFixLength
   */
  private TextFixLength getOrderNoText() {
    if (ivjOrderNoText == null) {
      try {
        ivjOrderNoText = new TextFixLength();
        ivjOrderNoText.setName("OrderNoText");
        ivjOrderNoText.setText("");
        ivjOrderNoText.setBackground(java.awt.Color.gray);
        ivjOrderNoText.setFont(new java.awt.Font("dialog", 1, 12));
        ivjOrderNoText.setBounds(371, 240, 65, 20);
        ivjOrderNoText.setEnabled(true);
        ivjOrderNoText.setTypeText(2);
        ivjOrderNoText.setMaxLength(10);
        // The screen-parameter font set here replaces the dialog font set a few lines above. The
        // same pattern follows in the other field getters.
        ivjOrderNoText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrderNoText;
  }

  /**
   * Return the OrdersConfirm property value.
   * @return com.fs.fisweb.order.data.OrdersConfirmT[]
   */
  private OrdersConfirmT[] getOrdersConfirm() {
    return ordersConfirm;
  }

  /**
   * Return the OrdInstruction property value.
   * @return com.fs.fisweb.order.data.Instruction
   */
  public com.fs.fisweb.order.data.Instruction getOrdInstruction() {
    return OrdInstruction;
  }

  public static final String getOVER_CREDIT() {
    return "Over Credit";
  }

  public static final String getOVER_SHORT() {
    return "Over Short";
  }

  /**
   * Return the Page property value.
   * @return int
   */
  public int getPage() {
    return page;
  }

  /**
   * Return the PageCancel property value.
   * @return int
   */
  public int getPageCancel() {
    return pageCancel;
  }

  /**
   * Return the PageCount property value.
   * @return int
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * Returns the name of the filter field before currentTF, wrapping to the
   * last one; the service type field is skipped when its filter is off.
   */
  private String getPreviousTFName(String currentTF) {
    int tfCount = getFillterSetttings().length;
    String tmp = null;
    for (int i = 0; i < tfCount; i++) {
      tmp = getFillterName(i);
      if (Compare.equalsIgnoreCase(currentTF, tmp)) {
        // When the service type filter is off, the index steps back one extra place, so the name
        // returned is two positions before ServiceType. If that reaches 0 or below, it falls to
        // the wrap below.
        if (currentTF == "ServiceType" && !ServiceTypeFilter) {
          i--;
        }
        // A match at index 0 wraps to the last filter name. With tfCount at 0 the loop never runs,
        // so nothing is wrapped.
        if (i <= 0) {
          return getFillterName(tfCount - 1);
        }
        return getFillterName(i - 1);
      }
    }
    // A name that is not among the filter settings gives null, so callers must handle it.
    return null;
  }

  /**
   * Return the PrevRequestNo property value.
   * @return int
   */
  public int getPrevRequestNo() {
    return prevRequestNo;
  }

  /**
   * Return the PriceText property value.
   * @return fs.awt.TextPrice
   */
  private fs.awt.TextPrice getPriceText() {
    if (ivjPriceText == null) {
      try {
        ivjPriceText = new fs.awt.TextPrice();
        ivjPriceText.setName("PriceText");
        ivjPriceText.setLenghtDecimal(6);
        // These four strings and the four chars below are also repeated in getPriceTextGrid. Keep
        // both fields' lists in the same order and of equal length.
        String ivjLocal39listString[] = {"ATO", "ATC", "MKT", "MTL"};
        ivjPriceText.setListString(ivjLocal39listString);
        ivjPriceText.setLenghtInteger(6);
        char ivjLocal39listChar[] = {'a', 'c', 'k', 'l'};
        ivjPriceText.setListChar(ivjLocal39listChar);
        ivjPriceText.setFont(new java.awt.Font("dialog", 1, 12));
        ivjPriceText.setBounds(158, 239, 96, 20);
        ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPriceText;
  }

  /**
   * Return the PriceTextGrid property value.
   * @return fs.awt.TextPrice
   */
  private fs.awt.TextPrice getPriceTextGrid() {
    if (ivjPriceTextGrid == null) {
      try {
        ivjPriceTextGrid = new fs.awt.TextPrice();
        ivjPriceTextGrid.setName("PriceTextGrid");
        ivjPriceTextGrid.setLenghtDecimal(6);
        String ivjLocal43listString[] = {"ATO", "ATC", "MKT", "MTL"};
        ivjPriceTextGrid.setListString(ivjLocal43listString);
        ivjPriceTextGrid.setLenghtInteger(6);
        char ivjLocal43listChar[] = {'a', 'c', 'k', 'l'};
        ivjPriceTextGrid.setListChar(ivjLocal43listChar);
        ivjPriceTextGrid.setText(" ");
        ivjPriceTextGrid.setBackground(java.awt.Color.white);
        ivjPriceTextGrid.setForeground(java.awt.Color.black);
        ivjPriceTextGrid.setDisablePgUpPgDn(true);
        ivjPriceTextGrid.setBounds(0, 0, 83, 20);

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPriceTextGrid;
  }

  /**
   * Return the PubTextGrid property value.
   * @return fs.awt.TextVolume
   */
  private fs.awt.TextVolume getPubTextGrid() {
    if (ivjPubTextGrid == null) {
      try {
        ivjPubTextGrid = new fs.awt.TextVolume();
        ivjPubTextGrid.setName("PubTextGrid");
        ivjPubTextGrid.setText("");
        ivjPubTextGrid.setBackground(java.awt.Color.white);
        ivjPubTextGrid.setShortCutDotHundread(true);
        ivjPubTextGrid.setLenght(8);
        ivjPubTextGrid.setForeground(java.awt.Color.black);
        ivjPubTextGrid.setDisablePgUpPgDn(true);
        ivjPubTextGrid.setSelectionEnd(7);
        ivjPubTextGrid.setBounds(0, 0, 85, 20);
        ivjPubTextGrid.setShortCutAddThousand(true);
        ivjPubTextGrid.setSelectionStart(7);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPubTextGrid;
  }

  /**
   * Return the PutTrough property value.
   * @return char
   */
  public char getPutTrough() {
    return putTrough;
  }

  /**
   * Return the PutTroughText property value.
   * @return com.fs.fisweb.base.screen.component.ChoicePanel
   */
  private ChoicePanel getPutTroughText() {
    if (ivjPutTroughText == null) {
      try {
        ivjPutTroughText = new ChoicePanel();
        ivjPutTroughText.setName("PutTroughText");
        ivjPutTroughText.setSpaceKeyRolling(1);
        // The first choice is a single blank, and the displayed text starts empty.
        String ivjLocal43choiceList[] = {" ", "Normal", "1 Firm", "2 Firm",
            "Put through"};
        ivjPutTroughText.setChoiceList(ivjLocal43choiceList);
        ivjPutTroughText.setBackground(java.awt.Color.gray);
        ivjPutTroughText.setEnableKeyArrow(true);
        ivjPutTroughText.setFont(new java.awt.Font("dialog", 1, 12));
        ivjPutTroughText.setBounds(600, 240, 100, 21);
        ivjPutTroughText.setUpDownEnable(true);
        ivjPutTroughText.setDisplayedText("");
        ivjPutTroughText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPutTroughText;
  }

  /**
   * Return the ConditionText property value.
   * @return com.fs.fisweb.base.screen.component.ChoicePanel
   */
  private ChoicePanel getConditionText() {
    if (conditionText == null) {
      try {
        conditionText = new ChoicePanel();
        conditionText.setName("ConditionText");
        conditionText.setSpaceKeyRolling(1);
        // This list also starts with a blank entry and is placed at the same bounds as the
        // put-through choice.
        String ivjLocal43choiceList[] = {" ", "FOK", "IOC", "GTD","GTC","ODDLOT"};
        conditionText.setChoiceList(ivjLocal43choiceList);
        conditionText.setBackground(java.awt.Color.gray);
        conditionText.setEnableKeyArrow(true);
        conditionText.setFont(new java.awt.Font("dialog", 1, 12));
        conditionText.setBounds(600, 240, 100, 21);
        conditionText.setUpDownEnable(true);
        conditionText.setDisplayedText("");
        conditionText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return conditionText;
  }

  /**
   * Return the QTText property value.
   * @return com.fs.fisweb.base.screen.component.TextFixLength
   */
  private TextFixLength getQTText() {
    if (ivjQTText == null) {
      try {
        ivjQTText = new TextFixLength();
        ivjQTText.setName("QTText");
        ivjQTText.setText("");
        ivjQTText.setBackground(java.awt.Color.gray);
        ivjQTText.setFont(new java.awt.Font("dialog", 1, 12));
        ivjQTText.setBounds(504, 240, 35, 20);
        ivjQTText.setTypeText(1);
        ivjQTText.setMaxLength(1);
        ivjQTText.setUpperCase(true);
        ivjQTText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjQTText;
  }

  /**
   * Return the RemoveKeyCode property value.
   * @return int
   */
  public int getRemoveKeyCode() {
    return removeKeyCode;
  }

  /**
   * Return the RequestFlag property value.
   * @return int
   */
  public int getRequestFlag() {
    return requestFlag;
  }

  /**
   * Return the RequestNo property value.
   * @return int
   */
  public int getRequestNo() {
    return requestNo;
  }

  /**
   * Return the SecSymbol property value.
   * @return String
   */
  public String getSecSymbol() {
    // This needs orderConF to be set first. While it is still null, this call throws.
    return orderConF.getSecSymbol();
  }

  /**
   * Return the SelectedRow property value.
   * @return int
   */
  public int getSelectedRow() {
    return selectedRow;
  }

  /**
   * Return the ServiceTypeText property value.
   * @return com.fs.fisweb.base.screen.component.TextFixLength
   */
  private TextFixLength getServiceTypeText() {
    if (ivjServiceTypeText == null) {
      try {
        ivjServiceTypeText = new TextFixLength();
        ivjServiceTypeText.setName("ServiceTypeText");
        ivjServiceTypeText.setFont(new java.awt.Font("dialog", 1, 12));
        ivjServiceTypeText.setBackground(java.awt.Color.gray);
        ivjServiceTypeText.setBounds(735, 240, 35, 20);
        ivjServiceTypeText.setMaxLength(1);
        ivjServiceTypeText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjServiceTypeText;
  }

  /**
   * Return the Show3PricePanel property value.
   * @return com.fs.fisweb.market.screen.component.Market3PricePanel
   */
  private com.fs.fisweb.market.screen.component.
      Market3PricePanel getShow3PricePanel() {
    if (ivjShow3PricePanel == null) {
      try {
        ivjShow3PricePanel = new com.fs.fisweb.market.screen.component.
            Market3PricePanel();
        ivjShow3PricePanel.setName("Show3PricePanel");
        ivjShow3PricePanel.setLocation(686, 173);
        ivjShow3PricePanel.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjShow3PricePanel;
  }

  /**
   * Return the Showprice property value.
   * @return String
   */
  public String getShowprice() {
    // A whole-number price loses its trailing ".0"
    if (!OrderControlFunction.isConditionPrice(showprice)) {
      // The price goes through a double and back to text, and only a result ending in ".0" is
      // used. For example, "1500" or "1500.00" becomes 1500.0 and then "1500", while "12.50"
      // becomes 12.5 and the original "12.50" is returned unchanged. Double.toString writes values
      // of ten million or more as, for example, "1.0E7", which does not end in ".0", so such
      // prices are also returned as they were given.
      double BeforeSet = StringUtils.strToDouble(showprice);
      String ForSubString = BeforeSet + "";
      ForSubString.substring(ForSubString.length() - 2, ForSubString.length());
      if(!ForSubString.substring(ForSubString.length() - 2, ForSubString.length()).equals(".0"))
    	  return showprice;
      else{
          // This overwrites the field itself, so later calls work on the trimmed text. Trimming
          // again gives the same result, so repeated calls are stable.
          showprice = ForSubString.substring(0, ForSubString.length() - 2);

      }

    }
    return showprice;
  }

  /**
   * Return the Side property value.
   * @return char
   */
  public char getSide() {
    return side;
  }

  /**
   * Return the SideText property value.
   * @return java.awt.TextField
   */
  private java.awt.TextField getSideText() {
    if (ivjSideText == null) {
      try {
        ivjSideText = new java.awt.TextField();
        ivjSideText.setName("SideText");
        ivjSideText.setFont(new java.awt.Font("dialog", 1, 12));
        ivjSideText.setText("All");
        ivjSideText.setBackground(java.awt.Color.gray);
        ivjSideText.setBounds(110, 240, 45, 20);
        ivjSideText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSideText;
  }

  /**
   * Return the StockType property value.
   * @return char
   */
  public char getStockType() {
    return stockType;
  }

  public static final String getSTR_APPROVE() {
    return "ApproveConfirm";
  }

  public static final String getSTR_CANCEL() {
    return "CancelOrder";
  }

  public static final String getSTR_CANCEL_SAMEACC() {
    return "CancelSameAcc";
  }

  public static final String getSTR_CANCEL_SAMESEC() {
    return "OrderConfirmT";
  }

  public static final String getSTR_CHGACC() {
    return "ChangeAcc";
  }

  private static final String getSTR_CHGATC() {
    return "ChangeOrderAfterClose";
  }

  private static final String getSTR_CHGNVDR() {
    return "ChangeNVDR";
  }

  public static final String getSTR_CHGPRICE() {
    return "ChangePrice";
  }

  public static final String getSTR_DISAPPROVE() {
    return "DisapproveConfirm";
  }

  public static final String getSTR_INQUIRE() {
    return "ApproveInfo";
  }

  /**
   * Return the STText property value.
   * @return com.fs.fisweb.base.screen.component.OrderStatusPanel
   */
  private OrderStatusPanel getSTText() {
    if (ivjSTText == null) {
      try {
        ivjSTText = new OrderStatusPanel();
        ivjSTText.setName("STText");
        ivjSTText.setBounds(451, 240, 40, 20);
        ivjSTText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSTText;
  }

  /**
   * Return the SymbolText property value.
   * @return com.fs.fisweb.market.screen.component.TextAutoPanel
   */
  private TextAutoPanel getSymbolText() {
    if (ivjSymbolText == null) {
      try {
        ivjSymbolText = new TextAutoPanel();
        ivjSymbolText.setName("SymbolText");
        ivjSymbolText.setHotKeyType(1);
        ivjSymbolText.setEnableKeyArrow(true);
        ivjSymbolText.setNextFocus(false);
        ivjSymbolText.setTextNotInvisible(true);
        ivjSymbolText.setDataType(4);
        ivjSymbolText.setEnableKeyTTF_TDR(true);
        ivjSymbolText.setBounds(6, 240, 100, 20);
        ivjSymbolText.setMaxLength(Length);
        ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSymbolText;
  }

  /**
   * Returns the operation after currentText: the first one for an empty
   * text, a blank after the last one or for an unknown text.
   */
  private String getTextLabelNext(String currentText) {
    int count = getOperationSettings().length;
    // For an empty or null text, the first operation setting is returned directly. This needs at
    // least one setting, or the array access throws.
    if (Compare.equalsIgnoreCase(currentText, "") ||
        Compare.equalsIgnoreCase(currentText, null)) {
      return getOperationSettings()[0];
    }
    for (int i = 0; i < count; i++) {
      if (Compare.equalsIgnoreCase(currentText, getOperationSettings()[i])) {
        // The last operation has no successor, so a single blank is returned instead of wrapping
        // to the first one.
        if (i == count - 1) {
          return " ";
        }
        else {
          return getOperationSettings()[i + 1];
        }
      }
    }
    // Text that matches no operation also gives a blank, the same value as after the last one.
    return " ";
  }


}
