/*
 * Shows a one-page grid of order confirmations for an investor or trader, and builds the query
 * message that asks for them. A filter kept in orderConF, together with the user type, is turned
 * by generateAT1 into an A_B request, which sendMessage, setTraderID and setAccID hand to
 * changeMessage. Replies come into update as R_B pages; these are held in listRA_OrderConfirm
 * until the last page, then joined into ordersConfirm and drawn row by row through
 * displayOrderComfirm. That method sets colour and text on the shared DPCompare for each column.
 * initScreenVariable must run before any drawing or request, because it creates compare and
 * orderConF.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.A_B;
import com.fs.fisweb.order.msg.order_web.R_B;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Vector;

/**
 * Panel that implements ColumnSelectable, so the column setting arrays below are read and replaced
 * through the getters and setters further down.
 */
public class AOrderConfirmTAdminNasdaqPanel
    extends BaseOrderPanel implements ColumnSelectable {
  private ScsGrid orderConfirmGrid = null;
  /**
   * Visible grid rows and the page size sent in requests; setNumberOfRow keeps it between 1 and
   * 30.
   */
  private int numberOfRow = 4;
  private char side = ' ';
  /**
   * Stays -1 unless something outside the shown code changes it; getOrderData returns null while
   * it is below zero.
   */
  private int selectedRow = -1;
  /**
   * Records from the most recent complete reply; it starts empty, so getOrderConfirm returns null
   * until a reply has been drawn.
   */
  private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];

  /**
   * Colour and text holder shared by every cell, created in initScreenVariable; each column sets
   * it and then writes it into the grid.
   */
  private DPCompare compare;

  /**
   * The leading word of each entry (OrderNumber, Symbol, ...) is the column type that
   * displayOrderComfirm compares, ignoring case, when it picks what to show.
   */
  private String[] columnSettings = new String[] {
      "OrderNumber,72,L,ORDER#",
      "Symbol,75,L",
      "OrderVolume,72,R",
      "OrderPrice,56,L",
      "Status,45,L,ST",
      "Quote,10,C"
  };

  private String[] columnSettingAll = new String[]
      {
      "OrderNumber,72,L,ORDER#",
      "Symbol,75,L",
      "OrderVolume,72,R",
      "OrderPrice,56,L",
      "Status,45,L,ST",
      "Quote,10,C"
  };

  private String[] columnSettingDefault;

  /**
   * Filter criteria for the next request: account, symbol, side, price, status, enter ID and so
   * on; generateAT1 copies them into the message.
   */
  private OrdersConfirmT orderConF = null;
  private boolean dynamic;

  private boolean ShowExeColorBySellColor = false;
  private boolean noAccountFilter = false;
  /**
   * Decides which generateAT1 branch carries the order number; it starts true and nothing shown
   * here changes it.
   */
  private boolean SpecificOrderNumberFilter = true;

  private boolean flagSendMsg = false;

  public boolean CanDefaultStatus;

  public boolean CanFilterStatusOpenAll;
  private boolean allowGridMove;

  private int requestNo = 0;
  /**
   * Passed to the request by generateAT1; generateAT1 sets it to 0 and resetMessage sets it back
   * to 1.
   */
  private int requestFlag = 1;
  private int nextRequestNo = 0;
  private int prevRequestNo = 0;
  private int dataCount = 0;
  private String traderID = null;
  private int winStyle = -1;
  public int tmp;
  private String newAcctID;
  private boolean INVESTOR = false;
  public long OrderNoChanged;
  public int WaitSendOrder;
  /**
   * Reply pages waiting for the page whose counter is "E"; each element is one OrdersConfirmT
   * array.
   */
  private Vector listRA_OrderConfirm = new Vector();

  public AOrderConfirmTAdminNasdaqPanel() {
    initialize();
  }

  /**
   * Accepts every cancel message without checking it.
   */
  protected boolean checkCancelMessage(int id, MessageBase data) {
    return true;
  }

  /**
   * Accepts every request message without checking it.
   */
  protected boolean checkRequestMessage(int id, MessageBase data) {
    return true;
  }

  /**
   * Resets the count as well as the cells, so getDataCount reads 0 until the next full reply.
   */
  public void clear() {
    clearPanel();
    setDataCount(0);
  }

  /**
   * Repainting is turned off while every cell of every row loses its colours and text, then turned
   * back on even if the loop threw, so the grid is not left frozen.
   */
  public void clearPanel() {
    int col, row;
    setRepaint(false);
    try
    {
      for (row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
        for (col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
          getOrderConfirmGrid().setCellBackColor(row, col, null);
          getOrderConfirmGrid().setCellForeColor(row, col, null);
          getOrderConfirmGrid().setGridCell(row, col, null);
        }
      }
    }
    catch (Exception e) {
      IFisSystem.println("Catch Exception in AOrderConfirmTPanel : clearPanel");
    }

    setRepaint(true);

  }

  /**
   * Column by column, picks a colour rule and text for the record on the shared compare, then
   * writes the cell at (row, col). A failing column is logged and skipped without stopping the
   * rest, but a null column entry ends the whole row.
   */
  public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row) {
    if (OrderConfirm == null) {
      return;
    }
    int col;
    long publish_vol = 0;
    ColumnData cd = null;
    // Read once per row; the values "2", "3" and "4" switch the Status and Quote columns to
    // colours based on the SBL status.
    String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
    for (col = 0; col < getColumnList().size(); col++) {
      try {
        cd = getColumnList().getColumnData(col);
        if (cd == null) {
          return;
        }

        if (cd.getType().equalsIgnoreCase("OrderNumber")) {
          // The colour for the order number depends on whether the order time is in the morning;
          // an outside order then gets the FORE7 foreground instead.
          compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
          if (OrderConfirm.isOutsideOrder()) {
            compare.setForeground(getForeground("FORE7"));
          }
          compare.setText(String.valueOf(OrderConfirm.getOrderNo()));
        }
        else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
          compare.compareD('P');
          compare.setText(String.valueOf(OrderConfirm.getOrderType()));
        }

        else if (cd.getType().equalsIgnoreCase("Side")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getSide());
        }
        else if (cd.getType().equalsIgnoreCase("Symbol")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getSecSymbol());
        }
        else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 8));
        }
        else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);

          // Three cases: a nonzero volume with a price that parses to zero (a text price) is
          // coloured with 'A'; a non-blank order type shows the deal price; anything else shows
          // the order price.
          if ( (OrderConfirm.getVolume() != 0)
              && (KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) == 0)) {
            compare.compareD('A');
            if (OrderConfirm.isOrderPutthrough()) {
              // Put-through prices keep the decimals of the raw text: "12.50" splits into "12" and
              // "50", so 12.5 is shown with 2 decimals.
              if (!StringUtils.blank(OrderConfirm.getOrderPrice())
                  && OrderConfirm.getOrderPrice().indexOf(".") != -1) {
                String[] sp = FieldsList.list(OrderConfirm.getOrderPrice(), '.');
                compare.setText(KnFormat.getDouble(KnFormat.
                    stringToDouble(OrderConfirm.getOrderPrice()), sp[1].length()));
              }
              else {
                compare.setText(OrderConfirm.getOrderPrice().trim());
              }
            }
            else {
              // This is reached only when the price parsed to zero, so the else branch below,
              // which shows the raw trimmed text, is the one taken.
              if (KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) != 0) {
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.
                    TTF_TDR_ToNormalStock(OrderConfirm.getSecSymbol()));
                compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(
                    this.getOrderConfirm(row).getOrderPrice().trim()),
                                                    sec.getSecType(),
                                                    sec.getDecInPrice()));
              }
              else {
                compare.setText(OrderConfirm.getOrderPrice().trim());
              }
            }
          }
          else if (OrderConfirm.getOrderType() != ' ') {
            if (OrderConfirm.isOrderPutthrough()) { //Case PT.
              // The security is looked up under its normal-stock symbol, and its decimal count
              // sets the precision when the deal price text has no dot.
              Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.
                  TTF_TDR_ToNormalStock(OrderConfirm.getSecSymbol()));
              if (!StringUtils.blank(OrderConfirm.getShowDealPrice())
                  && OrderConfirm.getShowDealPrice().indexOf(".") != -1) {
                String[] sp = FieldsList.list(OrderConfirm.getShowDealPrice(), '.');
                compare.setText(KnFormat.getDouble(KnFormat.
                    stringToDouble(OrderConfirm.getShowDealPrice()), sp[1].length()));
              } else {
                compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),'S',sec.getDecInPrice()));
              }
            } else {//Case not PT.
              Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.
                  TTF_TDR_ToNormalStock(OrderConfirm.getSecSymbol()));
              // A zero deal price is shown as its raw text rather than formatted.
              if (KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()) !=
                  0) {
                compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(
                    OrderConfirm.getShowDealPrice()), sec.getSecType(),
                    sec.getDecInPrice()));
              } else {
                compare.setText(OrderConfirm.getShowDealPrice());
              }
            }
          }
          else {
            if (OrderConfirm.isOrderPutthrough()) {
              if (!StringUtils.blank(OrderConfirm.getOrderPrice())
                  && OrderConfirm.getOrderPrice().indexOf(".") != -1) {
                String[] sp = FieldsList.list(OrderConfirm.getOrderPrice(), '.');
                compare.setText(KnFormat.getDouble(KnFormat.
                    stringToDouble(OrderConfirm.getOrderPrice()), sp[1].length()));
              }
              else {
                compare.setText(OrderConfirm.getOrderPrice());
              }
            }
            else {
              if(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) != 0) {
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.
                    TTF_TDR_ToNormalStock(OrderConfirm.getSecSymbol()));
                compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(
                    OrderConfirm.getOrderPrice()), sec.getSecType(),
                    sec.getDecInPrice()));
              }
              else {
                compare.setText(OrderConfirm.getOrderPrice());
              }
            }
          }

        }
        else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(), 8));
        }
        else if (cd.getType().equalsIgnoreCase("Unmatch")) {
          // Any cancelled volume replaces the unmatched figure and uses the 'C' colour; otherwise
          // the unmatched volume is shown with side colouring.
          if (OrderConfirm.getCancelVolume() > 0) {
            compare.compareD('C');
            compare.setText(KnFormat.getDtoS(OrderConfirm.getCancelVolume(), 8));
          }
          else {
            compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
            compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(), 8));
          }
        }
        else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
          publish_vol = OrderConfirm.getPublishVolume();
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(KnFormat.getDtoS(publish_vol, 8));
        }
        else if (cd.getType().equalsIgnoreCase("Account")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getAccID());
        }
        else if (cd.getType().equalsIgnoreCase("AcctType")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getAccountType());
        }
        else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
          compare.notCompare();
          compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(
              OrderConfirm.getStatusCode()));
        }
        else if (cd.getType().equalsIgnoreCase("TTF")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getTrusteeID());
        }
        else if (cd.getType().equalsIgnoreCase("OrderType")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getSETOrderType());
        }
        else if (cd.getType().equalsIgnoreCase("ServiceType")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getServiceType());
        }
        else if (cd.getType().equalsIgnoreCase("Entry")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          // Left-pads the ID to four places using its trimmed length: "AB" becomes "  AB". A
          // trimmed ID longer than four characters makes substring throw, and this cell is skipped
          // by the catch below.
          compare.setText("    ".substring(OrderConfirm.getEnterID().trim().length()) + OrderConfirm.getEnterID());
        }
        else if (cd.getType().equalsIgnoreCase("OrderTime")) {
          compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
          compare.setTime(OrderConfirm.getOrderTime());
        }
        else if (cd.getType().equalsIgnoreCase("Status")) {

          // With SBL styles 2 to 4, an SBL status of W, R or C sets white, gray or green directly;
          // other statuses use the same rule as the non-SBL case, where status code 4 gets the 'A'
          // colour and others get the side colour.
          if ( ( !StringUtils.blank(SBL_style)) && (
              SBL_style.equalsIgnoreCase("2")
              || SBL_style.equalsIgnoreCase("3")
              || SBL_style.equalsIgnoreCase("4")
              )) {
            if (OrderConfirm.getStatusSBL() == ('W')) {
              compare.setForeground(java.awt.Color.white);
            }
            else if (OrderConfirm.getStatusSBL() == ('R')) {
              compare.setForeground(Color.gray);
            }
            else if (OrderConfirm.getStatusSBL() == ('C')) {
              compare.setForeground(Color.green);
            }
            else {
              if (OrderConfirm.getStatusCode() == 4) {
                compare.compareD('A');
              }
              else {
                compare.compareD(OrderConfirm.getSide());
              }
            }
          }
          else {
            if (OrderConfirm.getStatusCode() == 4) {
              compare.compareD('A');
            }
            else {
              compare.compareD(OrderConfirm.getSide());
            }

          }

          int Schema = getScreen().getApplet().getSchema();

          // Status code 4 is translated as "A" no matter what the status text holds, and two
          // spaces are added after it.
          if (OrderConfirm.getStatusCode() == 4) {
            String approve = SOrderBrowseViewerPanel.translateStatus(
                Schema, "A", OrderConfirm.getQuote());
            compare.setText(approve + "  ");

          }
          else {
            compare.setText(SOrderBrowseViewerPanel.translateStatus(Schema,
                OrderConfirm.getStatus(), OrderConfirm.getQuote()));
          }
        }

        else if (cd.getType().equalsIgnoreCase("Quote")) {
          if ( ( !StringUtils.blank(SBL_style)) && (
              SBL_style.equalsIgnoreCase("2")
              || SBL_style.equalsIgnoreCase("3")
              || SBL_style.equalsIgnoreCase("4")
              )) {
            if (OrderConfirm.getStatusSBL() == ('W')) {
              compare.setForeground(java.awt.Color.white);
            }
            else if (OrderConfirm.getStatusSBL() == ('R')) {
              compare.setForeground(Color.gray);
            }
            else if (OrderConfirm.getStatusSBL() == ('C')) {
              compare.setForeground(Color.green);
            }
          }
          else {
            compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          }

          compare.setText(OrderConfirm.getQuote());
        }
        else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(
              OrderConfirm.getShowDealPrice()), 'S'));
        }
        else if (cd.getType().equalsIgnoreCase("BrokerID")) {
          compare.notCompare();
          compare.setText(KnFormat.getLong(OrderConfirm.getBrokerNo(), 0));
        }
        else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
          compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
          compare.setText(KnFormat.getLong(OrderConfirm.getBrokerOrderNo(), 0));
        }
        else if (cd.getType().equalsIgnoreCase("Condition")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getCondition());
        }
        else if (cd.getType().equalsIgnoreCase("BranchCode")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getBranchCode());
        }
        else if (cd.getType().equalsIgnoreCase("CLORDERID")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getClOrderID());
        }
        else if (cd.getType().equalsIgnoreCase("Offerpublish")) {
          // A publish volume of zero falls back to the full order volume, so the column always
          // shows a figure.
          publish_vol = OrderConfirm.getPublishVolume();
          if (publish_vol == 0) {
            publish_vol = OrderConfirm.getVolume();
          }
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(KnFormat.getDtoS(publish_vol, 8));
        }
        else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getMktOrderNo());
        }
        else if (cd.getType().equalsIgnoreCase("Date")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          // Only condition 'D' orders carry a date worth showing; every other condition leaves the
          // cell empty.
          if (OrderConfirm.getCondition() == 'D') {
            compare.setText(ConvertDate(OrderConfirm.getGtDate()));
          }
          else {
            compare.setText("");
          }
        }
        else if (cd.getType().equalsIgnoreCase("Value")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          // The order value's own text decides the precision: the number of digits after its dot
          // is the decimal count passed to getDouble.
          String[] sp = FieldsList.list(OrderConfirm.getOrderValue() +"", '.');
          compare.setText(KnFormat.getDouble(KnFormat.
              stringToDouble(OrderConfirm.getOrderValue()), sp[1].length()));
        }
        else if (cd.getType().equalsIgnoreCase("KEY")) {
          compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
          compare.setText(OrderConfirm.getCtrlKey());
        }

        // Writes whatever colour and text the matched branch left on compare; a type with no
        // branch writes compare's current state.
        compare.displayField(getOrderConfirmGrid(), row, col);
      }
      catch (Exception e) {
        IFisSystem.println("Exception at displayOrderComfirm");
        IFisSystem.println(e);
      }
    }
  }

  /**
   * Reads a six-character date in day, month, two-digit year order and returns it as dd/MM/yyyy.
   * SimpleDateFormat's two-digit-year rule fills in the century. Blank input gives "", and input
   * that fails to parse is returned unchanged.
   */
  private String ConvertDate(String gtdDate) {

    if (StringUtils.blank(gtdDate)) {
      return "";
    }

    String formatDate = null;
    try {
      String day = gtdDate.substring(0, 2);
      String month = gtdDate.substring(2, 4);
      String year = gtdDate.substring(4);

      SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy", Locale.US);
      Date dd = format1.parse(day + "/" + month + "/" + year);

      SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
      formatDate = format2.format(dd);

      System.out.println("gtdDate = [" + gtdDate + "] Convert to Date =[" + formatDate + "]");
    }
    catch (Exception e) {
      e.printStackTrace();
      return gtdDate;
    }

    return formatDate;

  }

  /**
   * Builds the first or a later page request from the filter. Only user types 'I' and 'T' get a
   * message; any other type returns null. An investor always queries their own AO and account. A
   * trader queries their user ID and either the filter's account or, with noAccountFilter, no
   * account.
   */
  private MessageBase generateAT1(OrdersConfirmT ordCon, int page, int count) {
    User user = getScreen().getApplet().getMsgM().getCurrentUser();
    A_B aa = null;
    switch (user.getUserType()) {
      case 'I':
        aa = new A_B(getScreen());
        aa.setTraderID(user.getAoID().trim());
        aa.setAccID(user.getAccID());
        break;
      case 'T':
        aa = new A_B(getScreen());
        aa.setTraderID(user.getUserID().trim());
        if (noAccountFilter) {
          aa.setAccID("");
        }
        else {
          aa.setAccID(ordCon.getAccID());
        }
        break;
    }

    if (aa != null) {
      // Set before the branches below read it, so the first branch always sends request flag 0.
      setRequestFlag(0);
      aa.setPage(page);

      // The long order number is cast to int here and used only as the page-1 request number in
      // the else branch.
      int tmpOrderNo = (int)ordCon.getOrderNo();
      // On page 1 the request number is 0; later pages send the stored requestNo so the server can
      // continue. In the else branch, page 1 sends orderNo 0 with the order number as request
      // number and flag 1.
      if ( (tmpOrderNo == 0) || SpecificOrderNumberFilter) {
        if (page == 1) {
          aa.setOrderNo(ordCon.getOrderNo());
          aa.setRequestNo(0);
        }
        else {
          aa.setOrderNo(ordCon.getOrderNo());
          aa.setRequestNo(getRequestNo());
        }
        aa.setRequestFlag(getRequestFlag());
      }
      else {
        aa.setOrderNo(0);
        if (page == 1) {
          aa.setRequestNo(tmpOrderNo);
          aa.setRequestFlag(1); // Put Order Number to RequestNo
        }
        else {
          aa.setRequestNo(getRequestNo());
          aa.setRequestFlag(getRequestFlag());
        }
      }

      aa.setItemPerPage(count);
      aa.setEnterID(ordCon.getEnterID());
      aa.setStockSym(ordCon.getSecSymbol());
      aa.setPrice(ordCon.getOrderPrice().toUpperCase());
      aa.setSide(ordCon.getSide());

      // Status mapping: with the default filter, blank or "All" sends "" (no status filter). With
      // open-all, blank sends "o" and "All" sends "". Otherwise the status goes through as it is.
      // The blank test trims but the "All" test does not.
      if (isDefaultFilterStatus()) {
        if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
          aa.setStatus("");
        }
        else if (ordCon.getStatus().equalsIgnoreCase("All")) {
          aa.setStatus("");
        }
        else {
          aa.setStatus(ordCon.getStatus());
        }
      }
      else if (isCanFilterStatusOpenAll()) {
        if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
          aa.setStatus("o");
        }
        else if (ordCon.getStatus().equalsIgnoreCase("All")) {
          aa.setStatus("");
        }
        else {
          aa.setStatus(ordCon.getStatus());
        }
      }
      else {
        aa.setStatus(ordCon.getStatus());
      }
      aa.setQuote(ordCon.getQuote());

      aa.setPutTrough(ordCon.getPutTrough());
      char sv = ordCon.getServiceType();
      // A blank service type char is sent as an empty string rather than a one-space string.
      if (sv == ' ') {
        aa.setServiceType("");
      }
      else {
        aa.setServiceType(sv + "");
      }
      aa.setSubBrk(ordCon.getBrokerOrderNo());
      aa.setBrokerNo(ordCon.getBrokerNo());
      aa.setBranchCode(ordCon.getBranchCode());
      aa.setShowCLOrderID(false);
      if(!StringUtils.blank(ordCon.getClOrderID())) {
        aa.setCLOrderID(ordCon.getClOrderID());
      }
      else {
        aa.setCLOrderID("");
      }

      aa.setRequest();
      aa.setInstructionNo(" ");
      aa.setOrderType(ordCon.getSETOrderType());
      aa.setConditon(' ');
    }
    else {
      return null;
    }
    return aa;
  }

  /**
   * An investor always gets their own account. A trader gets the filter account, with an empty one
   * turned into null. Other user types get null. orderConF must already exist for the trader case.
   */
  public String getAccountID() {
    User user = getScreen().getApplet().getMsgM().getCurrentUser();
    String acc = null;
    switch (user.getUserType()) {
      case 'I':
        acc = user.getAccID();
        break;
      case 'T':
        acc = (orderConF.getAccID().equals("") ? null : orderConF.getAccID());
        break;
    }
    return acc;
  }

  public String[][] getClipBoardString() {
    return getOrderConfirmGrid().getGridString(true);
  }

  public String[] getColumnSettingAll() {
    return columnSettingAll;
  }

  public String[] getColumnSettingDefault() {
    return columnSettingDefault;
  }

  public String[] getColumnSettings() {
    return columnSettings;
  }

  public int getDataCount() {
    return dataCount;
  }

  public String[] getDefaultColumnSetting() {
    return getColumnSettings();
  }

  public com.torrenix.awt.ScsGrid getGridToSetting() {
    return getOrderConfirmGrid();
  }

  /**
   * Finds the record index for an order number by linear search; when nothing matches it returns
   * 0, the same result as a match on the first record.
   */
  public int getHighLightIdx(int ordno) {
    for (int i = 0; i < getOrdersConfirm().length; i++) {
      if (ordno == this.ordersConfirm[i].getOrderNo()) {
        return i;
      }
    }
    return 0;
  }

  public int getNextRequestNo() {
    return nextRequestNo;
  }

  public int getNumberOfRow() {
    return numberOfRow;
  }

  public OrdersConfirmT getOrderConF() {
    return orderConF;
  }

  /**
   * An index of -1, or one above numberOfRow, is treated as 0: with numberOfRow 4, index 4 returns
   * element 4 but index 5 returns element 0. An empty array gives null, and an index past the
   * array's end is caught and also gives null.
   */
  public OrdersConfirmT getOrderConfirm(int idx) {
    try {
      if ( (idx == -1) || (idx > getNumberOfRow())) {
        idx = 0;
      }
      if ( (getOrdersConfirm() == null) || (getOrdersConfirm().length == 0)) {
        return null;
      }
      else {
        return getOrdersConfirm()[idx];
      }
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Creates and configures the grid on first use, so every method can call this instead of reading
   * the field. An error during setup is only printed, which can leave a partly configured grid in
   * the field.
   */
  private ScsGrid getOrderConfirmGrid() {
    if (orderConfirmGrid == null) {
      try {
        orderConfirmGrid = new ScsGrid();
        orderConfirmGrid.setName("OrderConfirmGrid");
        orderConfirmGrid.setHorizontalLines(false);
        orderConfirmGrid.setHeaderVerticalAlign(1);
        orderConfirmGrid.setRowSelectType(100);

        // Six header columns matching the six entries of columnSettings; each entry holds
        // pipe-separated header text, alignments and a width.
        String[] columnSettingsGrid = new String[]
             {
            "ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
            "STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
            "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
            "PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
            "ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
            "Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH"};

        orderConfirmGrid.setColumnSettings(columnSettingsGrid);
        orderConfirmGrid.setSelectedBlankRow(false);
        orderConfirmGrid.setRowSelectColor(Color.white);
        orderConfirmGrid.setBorderEffect(-1);

        orderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
        orderConfirmGrid.setMouseMove(false);
        orderConfirmGrid.setBounds(0, 0, 800, 223);
        orderConfirmGrid.setRowSelectBackgroundColor(Color.blue);
        orderConfirmGrid.setCellSelectBorder(new Color(0, 0, 0));
        orderConfirmGrid.setHeaderHeight(16);
        orderConfirmGrid.setRowSelectBorder(false);
        // Starting row count; setNumberOfRow replaces it with numberOfRow.
        orderConfirmGrid.setNumberOfRows(7);
        orderConfirmGrid.setCellSelection(false);
        orderConfirmGrid.setEnabled(false);
        orderConfirmGrid.setHeightAdjustment(1);
        orderConfirmGrid.setShowHeader(true);
        orderConfirmGrid.setLineColor(new Color(0, 0, 0));
        orderConfirmGrid.setWidthAdjustment(1);
        orderConfirmGrid.setVerticalLines(false);
        // The second setBounds call replaces the 800x223 bounds set earlier.
        orderConfirmGrid.setBounds(new Rectangle(0, 0, 1030, 218));
        orderConfirmGrid.setHeaderColor(new Color(0, 0, 0));
        orderConfirmGrid.setHeaderEffect(-1);
        orderConfirmGrid.setHeaderBackground(new Color(255, 255, 0));
        orderConfirmGrid.setVerticalScrollbar(false);
        orderConfirmGrid.setHorizontalBar(201);
        orderConfirmGrid.setColumnAllowResize(false);
        orderConfirmGrid.setKeyMove(false);
        orderConfirmGrid.setColumnGap(6);
        orderConfirmGrid.setRowHeight(16);
        orderConfirmGrid.setGridTextColor(new Color(0, 0, 0));
        orderConfirmGrid.setRowFocus(-1);
        orderConfirmGrid.setForceChangeFont(true);
        orderConfirmGrid.setGridTextFont(IFisScreenParameter.getSelf().
                                         getFont(1, 12));
        orderConfirmGrid.setFont(IFisScreenParameter.getSelf().getFont(1, 12));

        orderConfirmGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(1, 12));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return orderConfirmGrid;
  }

  /**
   * Returns the record behind the selected row, or null when no row is selected; the index rules
   * of getOrderConfirm apply.
   */
  public OrdersConfirmT getOrderData() {
    if (this.getSelectedRow() < 0) {
      return null;
    }
    OrdersConfirmT o = getOrderConfirm(this.getSelectedRow());
    return o;

  }

  public long getOrderNoChanged() {
    return OrderNoChanged;
  }

  private OrdersConfirmT[] getOrdersConfirm() {
    return ordersConfirm;
  }

  public int getPrevRequestNo() {
    return prevRequestNo;
  }

  public int getRequestFlag() {
    return requestFlag;
  }

  public int getRequestNo() {
    return requestNo;
  }

  public String getSecSymbol() {
    return orderConF.getSecSymbol();
  }

  public int getSelectedRow() {
    return selectedRow;
  }

  public char getSide() {
    return this.side;
  }

  public int getTmp() {
    return tmp;
  }

  public String getTraderID() {
    return orderConF.getEnterID();
  }

  public int getWaitSendOrder() {
    return WaitSendOrder;
  }

  public int getWinStyle() {
    return winStyle;
  }

  private void handleException(Throwable exception) {
    exception.printStackTrace(System.out);
  }

  /**
   * Sets the panel's own name, colours and size and adds the grid; it touches nothing
   * screen-dependent, which is left to initScreenVariable.
   */
  private void initialize() {
    try {
      setName("AOrderConfirmTAdminNasdaqPanel");
      setBackground(Color.white);
      setSize(850, 279);
      setForeground(Color.black);
      add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
    }
    catch (Throwable exc) {
      handleException(exc);
    }
  }

  /**
   * Called once the screen exists. It creates compare with the applet schema and a blank filter,
   * applies theme colours, and reads parameters. The default columns are captured only after the
   * parameters have been read. User type 'T' is marked as non-investor, and every other type as
   * investor.
   */
  protected void initScreenVariable() {
    compare = new DPCompare(getScreen().getApplet().getSchema());
    orderConF = new OrdersConfirmT();

    Color bgBase1 = getBackground("BASE1");

    getOrderConfirmGrid().setHeaderBackground(getBackground("HL1"));
    getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));

    getOrderConfirmGrid().setBackground(bgBase1);
    this.setBackground(bgBase1);

    manageParameters();
    // A window style above zero replaces the header effect; the default -1 keeps the -1 set when
    // the grid was built.
    if (getWinStyle() > 0) {
      getOrderConfirmGrid().setHeaderEffect(getWinStyle());
      getOrderConfirmGrid().refresh();
    }
    // Header column effects are turned off only when both the panel is disabled and grid moving is
    // not allowed.
    if (!isEnabled() && !isAllowGridMove()) {
      getOrderConfirmGrid().setHeaderColumnEffect(false);
    }

    columnSettingDefault = getColumnSettings();

    char userType = getScreen().getApplet().getMsgM().getCurrentUser().
        getUserType();
    getScreen().getApplet();
    if (userType == 'T') {
      setINVESTOR(false);
    }
    else {
      setINVESTOR(true);
    }
  }

  public boolean isDynamic() {
    return dynamic;
  }

  public boolean isFlagSendMsg() {
    return flagSendMsg;
  }

  private boolean isINVESTOR() {
    return INVESTOR;
  }

  /**
   * Stand-alone test harness that shows the panel in an AWT frame; closing the window ends the
   * JVM.
   */
  public static void main(String[] args) {
    try {

      Frame frame = new Frame();
      AOrderConfirmTAdminNasdaqPanel aOrderConfirmPanel = new
          AOrderConfirmTAdminNasdaqPanel();
      frame.add("Center", aOrderConfirmPanel);
      frame.setSize(aOrderConfirmPanel.getSize());
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      });
      frame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println(
          "Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Reads RowsCount, WindowStyle and AllowGridMove from the screen properties, using the current
   * values as defaults. Rows pass through setNumberOfRow's limits, while tmp keeps the raw value:
   * RowsCount 50 gives 30 rows but tmp 50.
   */
  public void manageParameters() {
    PropertiesScreen probScr = getScreen().getPropertiesScreen();
    tmp = Parameter.getParameterInt(probScr, "RowsCount", getNumberOfRow());
    setNumberOfRow(tmp);
    setTmp(tmp);
    setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", getWinStyle()));
    setAllowGridMove(Parameter.getParameterBoolean(probScr, "AllowGridMove",isAllowGridMove()));

  }

  public void onLogin() {}

  public void onLogout() {
  }

  public void requestFocus() {
  }

  /**
   * Clears the pending message and puts requestFlag back to 1, undoing the 0 that generateAT1
   * sets.
   */
  public void resetMessage() {
    changeMessage(0, null);
    setRequestFlag(1);
  }

  /**
   * Pins the grid to the top-left corner and sizes the panel to match it exactly.
   */
  public void resize() {
    getOrderConfirmGrid().setLocation(0, 0);
    setSize(getOrderConfirmGrid().getSize().width,
            getOrderConfirmGrid().getSize().height);
  }

  /**
   * Sends a first-page request sized to the visible row count, using whatever filter orderConF
   * holds now.
   */
  public void sendMessage() {
    changeMessage(0, generateAT1(orderConF, 1, getNumberOfRow()));
  }

  /**
   * Replaces both arrays without refreshing the column list, unlike setColumnSettings.
   */
  public void setColumnSettingDefault(String[] newColumnSetting) {
    columnSettingDefault = newColumnSetting;
    columnSettings = newColumnSetting;
  }

  /**
   * The column list is rebuilt and its parameters reapplied right away, so the next draw uses the
   * new columns.
   */
  public void setColumnSettings(String[] newColumnSettings) {
    columnSettings = newColumnSettings;
    getColumnList().refreshColumnDataList();
    getColumnList().setColumnParameter();

  }

  public void setDataCount(int newDataCount) {
    dataCount = newDataCount;
  }

  public void setDefaultColumnSetting(String[] newColumnSetting) {
    setColumnSettings(newColumnSetting);
  }

  /**
   * Turning dynamic off disables the grid; turning it on leaves the grid's enabled state as it
   * was.
   */
  public void setDynamic(boolean newDynamic) {
    dynamic = newDynamic;
    if (!isDynamic()) {
      getOrderConfirmGrid().setEnabled(false);
    }
  }

  public void setGridEnabled(boolean enable) {
    getOrderConfirmGrid().setEnabled(enable);
  }

  private void setINVESTOR(boolean newINVESTOR) {
    INVESTOR = newINVESTOR;
  }

  private void setNewAcctID(String newNewAcctID) {
    newAcctID = newNewAcctID;
  }

  public void setNextRequestNo(int newNextRequestNo) {
    nextRequestNo = newNextRequestNo;
  }

  /**
   * Returns early when the value is unchanged, which skips the resize and clear. Otherwise the
   * value is clamped (0 becomes 1, 45 becomes 30), then the grid is resized and emptied and the
   * data count reset.
   */
  public void setNumberOfRow(int newNumberOfRow) {
    if (numberOfRow == newNumberOfRow) {
      return;
    }
    if (newNumberOfRow <= 0) {
      numberOfRow = 1;
    }
    else {
      numberOfRow = (newNumberOfRow > 30 ? 30 : newNumberOfRow);
    }
    getOrderConfirmGrid().setNumberOfRows(numberOfRow);
    resize();
    clear();
  }

  public void setOrderConF(OrdersConfirmT newOrderConF) {
    orderConF = newOrderConF;
  }

  public void setOrderNoChanged(long newOrderNoChanged) {
    OrderNoChanged = newOrderNoChanged;
  }

  private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
    ordersConfirm = newOrdersConfirm;
  }

  public void setPanelChangeSize() {
    resize();
  }

  public void setPrevRequestNo(int newPrevRequestNo) {
    prevRequestNo = newPrevRequestNo;
  }

  public void setRepaint(boolean r) {
    getOrderConfirmGrid().setRepaint(r);
  }

  public void setRequestFlag(int newRequestFlag) {
    requestFlag = newRequestFlag;
  }

  public void setRequestNo(int newRequestNo) {
    requestNo = newRequestNo;
  }

  public void setShowHeader(boolean value) {
    getOrderConfirmGrid().setShowHeader(value);
  }

  public void setTmp(int newTmp) {
    tmp = newTmp;
  }

  /**
   * A null ID is stored as "". It becomes the filter's enter ID, and a new first-page request is
   * sent at once.
   */
  public void setTraderID(String newTraderID) {
    if (newTraderID == null) {
      traderID = "";
    }
    else {
      traderID = newTraderID;
    }
    orderConF.setEnterID(traderID);
    changeMessage(0, generateAT1(orderConF, 1, getNumberOfRow()));
  }

  public void setWaitSendOrder(int newWaitSendOrder) {
    WaitSendOrder = newWaitSendOrder;
  }

  public void setWinStyle(int newWinStyle) {
    winStyle = newWinStyle;
  }

  /**
   * Handles one reply message. Anything that is not an R_B adds nothing and is ignored. A reply
   * with no records clears the grid and returns, leaving pages already collected in place.
   */
  public void update(Observable msg) {
    Securities sec = null;
    R_B ra = R_B.parse(msg);
    if (ra != null) {
      OrdersConfirmT[] ov = ra.getOrdersConfirm();
      if (ov == null) {
        clear();

        return;
      }
      listRA_OrderConfirm.addElement(ov);
    }

    // Pages are collected until the last one (counter "E") arrives
    if ((ra != null) && (ra.getCounter().equalsIgnoreCase("E"))) {

      // Counts all records across the collected pages so one array can be allocated and filled in
      // page order with arraycopy.
      int sizeOfOrder = 0;
      for (int i = 0; i < listRA_OrderConfirm.size(); i++) {
        OrdersConfirmT[] ovSum = (OrdersConfirmT[])listRA_OrderConfirm.elementAt(
            i);
        sizeOfOrder = sizeOfOrder + ovSum.length;
      }

      // When the pages hold no records at all, the grid keeps its old contents; only the page list
      // below is emptied.
      if (sizeOfOrder > 0) {
        int count = 0;
        OrdersConfirmT[] ovStock = new OrdersConfirmT[sizeOfOrder];
        for (int i = 0; i < listRA_OrderConfirm.size(); i++) {
          OrdersConfirmT[] ovSum = (OrdersConfirmT[])listRA_OrderConfirm.
              elementAt(i);
          System.arraycopy(ovSum, 0, ovStock, count, ovSum.length);
          count = count + ovSum.length;
        }

        setDataCount(ovStock.length);
        setOrdersConfirm(ovStock);
        if (getOrdersConfirm() == null) {
          setOrdersConfirm(new OrdersConfirmT[0]);
        }
        int col, row;
        setRepaint(false);
        try {
          if (getOrdersConfirm() != null) {
            for (row = 0; row < getDataCount(); row++) {
              // Records with order number 0, or whose symbol has no known security, are skipped,
              // and their row keeps whatever it showed before.
              if (getOrderConfirm(row) != null &&
                       (getOrderConfirm(row).getOrderNo() != 0)) {
                sec = SecuritiesTable.getSecBySymbol(SecurityFunction.
                    TTF_TDR_ToNormalStock(this.getOrderConfirm(row).
                                          getSecSymbol()));
                if (sec != null) {
                  // Hands the row's security to compare before the row is drawn.
                  compare.setSec(sec);
                  displayOrderComfirm(getOrderConfirm(row), row);
                }
              }

            }
            // After the loop, row equals the record count, so only the grid rows below the data
            // are wiped: 3 records in a 7-row grid clear rows 3 to 6.
            if (ovStock.length < getOrderConfirmGrid().getNumberOfRows()) {
              for (int r = row; r < getOrderConfirmGrid().getNumberOfRows();
                   r++) {
                for (col = 0;
                     col < getOrderConfirmGrid().getNumberOfColumns();
                     col++) {
                  getOrderConfirmGrid().setCellBackColor(r, col, null);
                  getOrderConfirmGrid().setCellForeColor(r, col, null);
                  getOrderConfirmGrid().setGridCell(r, col, null);
                }
              }
            }
          }
        }
        catch (Exception e) {
          IFisSystem.println(
              "Catch Exception in AOrderConfirmTPanel : update");
        }
        setRepaint(true);
      }
      // Emptied after every final page, whether or not anything was drawn, so the next reply
      // starts a fresh collection.
      listRA_OrderConfirm.removeAllElements();
    }


  }

  public void updateBsctByTime(Object[] updatedBsctObj) {}

  public void updateBsctSometimes(Object[] updatedBsctObj) {}

  /**
   * Reads a cell of the selected row, giving "" when the read throws, for example while no row is
   * selected.
   */
  private String getGridCell(int col) {
    try {
      return getOrderConfirmGrid().getGridCell(getSelectedRow(), col);
    }
    catch (Exception ex) {
      return "";
    }
  }

  public boolean isDefaultFilterStatus() {
    return CanDefaultStatus;
  }

  public boolean isCanFilterStatusOpenAll() {
    return CanFilterStatusOpenAll;
  }

  public boolean isAllowGridMove() {
    return allowGridMove;
  }
  public void setDefaultFilterStatus(boolean canDefaultStatus) {
    CanDefaultStatus = canDefaultStatus;
  }
  public void setCanFilterStatusOpenAll(boolean canFilterStatusOpenAll) {
    CanFilterStatusOpenAll = canFilterStatusOpenAll;
  }
  public void setAllowGridMove(boolean allowGridMove) {
    this.allowGridMove = allowGridMove;
  }

  /**
   * Stores the account, clears the filter's account, and sends a new first-page request built from
   * that filter.
   */
  public void setAccID(java.lang.String newAccID) {
    accID = newAccID;
    orderConF.setAccID("");
    changeMessage(0, generateAT1(orderConF, 1, getNumberOfRow()));
  }
}
