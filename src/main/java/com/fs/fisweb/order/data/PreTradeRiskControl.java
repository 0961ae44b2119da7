/*
 * Holds one pre-trade risk check request, turns it into an outgoing APT message and matches the
 * RPT reply back to it. Callers fill the fields through the setters and then call generateMsg.
 * That call picks the channel from afterClose and takes a new refno from the static counter shared
 * by every instance. It copies the fields that belong to the transaction ID. checkUpdate accepts a
 * reply only when its channel name, transaction ID and refno equal the ones stored by the last
 * generateMsg, so generateMsg must run first. clear and setSent(false) reset that matching state.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.order.msg.order_web.APT;
import com.fs.fisweb.order.msg.order_web.RPT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;

import java.util.Observable;

public class PreTradeRiskControl {
  public static final String T_NEWORDER = "NEW_ORDER";
  public static final String T_CHANGEACC = "CHANGE_ACC";

  /**
   * Reply flags that checkUpdate copies from RPT into result; this class itself only tests for
   * RESULT_TIMEOUT.
   */
  public static final char RESULT_PASS = 'Y';
  public static final char RESULT_ERROR = 'N';
  public static final char RESULT_WARNING_NEED_CONFIRM = 'W';
  public static final char RESULT_WARNING_NO_CONFIRM = 'U';
  public static final char RESULT_TIMEOUT = 'T';

  public static final int IFIS_TRADER = 0;
  public static final int IFIS_INTERNET = 1;
  public static final int IFIS_VIP = 2;

  /**
   * Shared by all instances and raised once per generateMsg, so consecutive requests get refnos
   * "1", "2", "3" and so on.
   */
  public static int count = 0;



  /**
   * Passed to the APT constructor in generateMsg.
   */
  private BaseScreen requester = null; //init when constructor

  /**
   * Written by generateChannelName and compared against the reply's channel in checkUpdate; empty
   * until the first generateMsg.
   */
  private String channelName = "";
  private String transactionID = "";
  /**
   * Key that ties a reply to the request that produced it; set in generateMsg and blanked by clear
   * and setSent(false).
   */
  private String refno = "";
  private char servicetype = ' ';
  private String traderID = "";
  private String accountID = "";
  private char acctype = ' ';
  private String symbol = "";
  private char side = ' ';
  private long volume = 0;
  private long publishVolume = 0;
  private String showPrice = "";
  private String price = "";
  private char conPrice = ' ';
  private char condition = ' ';
  /**
   * Starts as '0', but clear sets it to ' ', so a cleared object sends a different value from a
   * fresh one.
   */
  private char local_cut_foreign_style = '0';
  private String trusteeID = "";
  private char orderType = ' ';
  private char specialOrderFlag = ' ';
  private char board = ' ';
  private long orderNo = 0;

  /**
   * The result and error fields are filled only by checkUpdate or their setters; clear leaves them
   * as they are.
   */
  private char result = ' ';
  private String errorCode = "";
  private String errorText = "";

  private boolean sent = false;
  private boolean afterClose = false;
  private static String[] channelName_normal = null;
  private static String[] channelName_atc = null;

  private boolean updated = false;

  public PreTradeRiskControl(BaseScreen screen, String transactionID) {
    this.requester = screen;
    this.transactionID = transactionID;
  }

  /**
   * Reads the ATC channel when afterClose is true and the normal channel otherwise. It stores the
   * choice so that checkUpdate compares replies against the channel actually used.
   */
  private String generateChannelName() {
    String chname = "";
    if (isAfterClose()) {
      chname = IFisScreenParameter.getSelf().getChannelName_ATC();
    }
    else {
      chname = IFisScreenParameter.getSelf().getChannelName_Normal();
    }

    IFisSystem.println("ChannelName = " + chname);
    channelName = chname;
    return channelName;
  }

  /**
   * Builds the request message. The transaction ID is compared ignoring case, so "new_order" also
   * takes the NEW_ORDER branch. Any other ID gets only channel, transaction ID and refno.
   * NEW_ORDER sends the service type from MappingFuncKey, not the servicetype field. CHANGE_ACC
   * sends orderNo and leaves out condition, board and local_cut_foreign_style.
   */
  public MessageBase generateMsg() {
    APT apt = new APT(requester);

    apt.setChannelName(generateChannelName());
    apt.setTransactionID(getTransactionID());
    // The counter is raised before use, so the first call on a fresh JVM yields refno "1".
    count++;
    refno = String.valueOf(count) +"";
    apt.setRefno(refno);
    if (getTransactionID().equalsIgnoreCase(T_NEWORDER)) {
      apt.setServicetype(MappingFuncKey.serviceType);
      apt.setTraderID(getTraderID());
      apt.setAccountID(getAccountID());
      apt.setAcctype(getAcctype());
      apt.setSymbol(getSymbol());
      apt.setSide(getSide());
      apt.setVolume(getVolume());
      apt.setPublishVolume(getPublishVolume());
      apt.setShowPrice(getShowPrice());
      apt.setPrice(getPrice());
      apt.setConPrice(getConPrice());
      apt.setCondition(getCondition());
      apt.setLocal_cut_foreign_style(getLocal_cut_foreign_style());
      apt.setTrusteeID(getTrusteeID());
      apt.setOrderType(getOrderType());
      apt.setSpecialOrderFlag(getSpecialOrderFlag());
      apt.setBoard(getBoard());
    }
    else if (getTransactionID().equalsIgnoreCase(T_CHANGEACC)) {
      apt.setOrderno(getOrderNo());
      apt.setTraderID(getTraderID());
      apt.setAccountID(getAccountID());
      apt.setAcctype(getAcctype());
      apt.setVolume(getVolume());
      apt.setPublishVolume(getPublishVolume());
      apt.setShowPrice(getShowPrice());
      apt.setPrice(getPrice());
      apt.setConPrice(getConPrice());
      apt.setTrusteeID(getTrusteeID());
      apt.setOrderType(getOrderType());
      apt.setSpecialOrderFlag(getSpecialOrderFlag());

      // For a change-account request, symbol and side go into the message only after close.
      if (isAfterClose()) {
        apt.setSymbol(this.getSymbol());
        apt.setSide(getSide());
      }

    }
    return apt;
  }

  /**
   * Returns false when the message does not parse as an RPT or when any of the three keys differs.
   * On a match it copies the reply flag and error code. A timeout flag gets a fixed error text
   * instead of the reply's text.
   */
  public boolean checkUpdate(Observable msg) {
    RPT rpt = RPT.parse(msg);
    if (rpt == null) {
      return false;
    }

    if (rpt.getChannelName().equalsIgnoreCase(channelName) &&
        rpt.getTransactionID().equalsIgnoreCase(getTransactionID()) &&
        rpt.getRefno().equalsIgnoreCase(refno)) {
      setResult(rpt.getReplyFlag());
      setErrorCode(rpt.getErrorcode());
      if (rpt.getReplyFlag() == PreTradeRiskControl.RESULT_TIMEOUT) {
        setErrorText("ORDER TIMEOUT, no response from Pre Trade Risk.");
      }
      else {
        setErrorText(rpt.getErrorText());
      }

      return true;
    }

    return false;
  }

  /**
   * Resets the request fields for reuse. transactionID, servicetype, result, errorCode, errorText
   * and updated are kept.
   */
  public void clear() {
    channelName = "";
    refno = "";
    traderID = "";
    accountID = "";
    acctype = ' ';
    symbol = "";
    side = ' ';
    volume = 0;
    publishVolume = 0;
    showPrice = "";
    price = "";
    conPrice = ' ';
    condition = ' ';
    local_cut_foreign_style = ' ';
    trusteeID = "";
    orderType = ' ';
    specialOrderFlag = ' ';
    board = ' ';
    sent = false;
    afterClose = false;
    orderNo = 0;
  }

  public void setTransactionID(String newTransactionID){
    transactionID = newTransactionID;
  }
  public String getTransactionID(){
    return transactionID;
  }

  public void setServicetype(char newServicetype) {
    servicetype = newServicetype;
  }

  public char getServicetype() {
    return servicetype;
  }

  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  public String getTraderID() {
    return traderID;
  }

  public void setAccountID(String newAccountID) {
    accountID = newAccountID;
  }

  public String getAccountID() {
    return accountID;
  }

  public void setAcctype(char newAcctype) {
    acctype = newAcctype;
  }

  public char getAcctype() {
    return acctype;
  }

  /**
   * Stores the symbol after conversion by SecurityFunction.TTF_TDR_ToNormalStock, so getSymbol may
   * return a different string from the one passed in.
   */
  public void setSymbol(String newSymbol) {
      symbol = SecurityFunction.TTF_TDR_ToNormalStock(newSymbol);
  }

  public String getSymbol() {
    return symbol;
  }

  public void setSide(char newSide) {
    side = newSide;
  }

  public char getSide() {
    return side;
  }

  public void setVolume(long newVolume) {
    volume = newVolume;
  }

  public long getVolume() {
    return volume;
  }

  public void setPublishVolume(long newPublishVolume) {
    publishVolume = newPublishVolume;
  }

  public long getPublishVolume() {
    return publishVolume;
  }

  /**
   * Both price setters pass the value through KnFormat.cutComma before storing it.
   */
  public void setShowPrice(String newShowPrice) {
    showPrice = KnFormat.cutComma(newShowPrice);
  }

  public String getShowPrice() {
    return showPrice;
  }

  public void setPrice(String newPrice) {
    price = KnFormat.cutComma(newPrice);
  }

  public String getPrice() {
    return price;
  }

  public void setConPrice(char newConPrice) {
    conPrice = newConPrice;
  }

  public char getConPrice() {
    return conPrice;
  }

  public void setCondition(char newCondition) {
    condition = newCondition;
  }

  public char getCondition() {
    return condition;
  }

  public void setLocal_cut_foreign_style(char newLocal_cut_foreign_style) {
    local_cut_foreign_style = newLocal_cut_foreign_style;
  }

  public char getLocal_cut_foreign_style() {
    return local_cut_foreign_style;
  }

  public void setTrusteeID(String newTrusteeID) {
    trusteeID = newTrusteeID;
  }

  public String getTrusteeID() {
    return trusteeID;
  }

  public void setOrderType(char newOrderType) {
    orderType = newOrderType;
  }

  public char getOrderType() {
    return orderType;
  }

  public void setSpecialOrderFlag(char newSpecialOrderFlag) {
    specialOrderFlag = newSpecialOrderFlag;
  }

  public char getSpecialOrderFlag() {
    return specialOrderFlag;
  }

  public void setBoard(char newBoard) {
    board = newBoard;
  }

  public char getBoard() {
    return board;
  }

  public void setResult(char newResult) {
    result = newResult;
  }

  public char getResult() {
    return result;
  }

  public void setErrorCode(String newErrorCode) {
    errorCode = newErrorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorText(String newErrorText) {
    errorText = newErrorText;
  }

  public String getErrorText() {
    return errorText;
  }

  /**
   * Clearing the sent flag also blanks refno, so a late reply for the earlier request no longer
   * matches in checkUpdate.
   */
  public void setSent(boolean newSent) {
    sent = newSent;
    if (!sent) {
      refno = "";
    }
  }

  public boolean isSent() {
    return sent;
  }

  public void setAfterClose(boolean newAfterClose) {
    afterClose = newAfterClose;
  }

  public boolean isAfterClose() {
    return afterClose;
  }

  public void setOrderNo(long orderNo) {
    this.orderNo = orderNo;
  }

  public long getOrderNo() {
    return orderNo;
  }

  public boolean isUpdated() {
    return updated;
  }

  public void setUpdated(boolean updated) {
    this.updated = updated;
  }

}
