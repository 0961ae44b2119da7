/*
 * Turns one comma-separated reply line about an order into an RT2 object, and offers accessors
 * plus a static helper that pulls an RT2 back out of a DataBox. The string constructor reads a
 * fixed run of common fields: header, order number, time, condition, IDs, five credit amounts,
 * expiry, tokens, entry time and API user. Then the sub-type from the header picks one of three
 * tail layouts: approval details (2), matched-deal rows with paging (1), or a shorter approval
 * form (3). Money fields arrive as integers scaled by 100 and are kept both as a double and as a
 * display string. Two RT2 objects are equal when their order numbers match.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ExpandViewOrder;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDecimal;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RT2 extends OrderMessageBase {

  /**
   * orderNo is the only field that equals compares, so two replies for the same order match even
   * if every other field differs.
   */
  private int orderNo;
  private long time;
  /**
   * Holds the first character of its token, or a space (char 32) when the message ends before it.
   */
  private char condition;
  private String approvalNo = "";
  private String enterID = "";
  private String cancelID = "";
  private String changeID = "";
  private String orderToken = "";
  private String prevOrderToken = "";
  private String expireDate = "";
  private String timeOfEntry = "";
  private int page;
  private int lastPage;
  private int count;
  /**
   * Stays null unless a sub-type 1 message is parsed or setExpandViewOrder is called; in both
   * cases its length equals count.
   */
  private ExpandViewOrder expandViewOrder[] = null;
  /**
   * Chooses the tail layout in the string constructor: NO_NEED_APPROVE (1), NEED_APPROVE (2) or
   * the literal 3; any other value reads nothing after apiUser.
   */
  private int subType;
  private String ao_ID;
  private double violation;
  private long shortVolume;
  private double sellCredit;
  private double shortValue;
  private double remaining;
  private double totalShortValue;
  private String custName;
  private String Remark;
  private String apiUser;

  /**
   * Used only as case labels in the constructor's switch on getSubType().
   */
  public static final int NO_NEED_APPROVE = 1;
  public static final int NEED_APPROVE = 2;

  /**
   * Each of these doubles holds the wire integer divided by 100.00, so a token of 150000 is stored
   * as 1500.0.
   */
  private double initCredit;
  private double curCredit;
  private double actualCredit;
  private double exceedCredit;
  private double sucAmount;

  /**
   * Raw long values taken straight from their tokens with no conversion, 0 when the token is
   * missing; only sub-types 1 and 3 fill any of them.
   */
  private long approveTime;
  private long cancelTime;
  private long changeTime;
  private long SETConfirmTime;

  //可顯示用的金額變數
  private String ShowinitCredit;
  /**
   * Each Show field is assigned twice during parsing: first with the raw wire text, then with that
   * text divided by 100 as a KNDecimal and passed through KnFormat.cutComma.
   */
  private String ShowcurCredit;
  private String ShowactualCredit;
  private String ShowexceedCredit;
  private String ShowsucAmount;

  private String Showviolation;
  private String ShowsellCredit;
  private String ShowshortValue;
  private String Showremaining;
  private String ShowtotalShortValue;
  private String ShowshortVolume;

  /**
   * Fields are read strictly in wire order, and every optional read has an else branch with a
   * default, so a short message still yields a usable object. Any exception, for example from a
   * header token shorter than four characters, is caught at the end. Fields parsed before the
   * failure keep their values, and the rest keep their defaults.
   */
  public RT2(String msg) {
    // Runs the no-argument constructor first, so appID, msgType and msgFlow have defaults before
    // the header token overwrites the first two.
    this();
    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));

    String tmp = null;
    int count = 0;
    FieldsList.list(msg, ",".charAt(0));
    try {
      // tmpb is replaced before it is first read; div is the fixed divisor 100 used for every
      // display amount.
      KNDecimal tmpb = new KNDecimal("10000000000");
      KNDecimal div = new KNDecimal("100");

      if (! (strTok.hasMoreTokens()))
        tmp = " RT2 ";
      else
        tmp = strTok.nextToken();
      // Header example: token "3RT22" gives appID 3 ('3' minus '0'), msgType "RT2" (characters 1
      // to 3) and subType 2 (the text from index 4 on).
      setAppID(tmp.charAt(0) - '0');
      setMsgType(tmp.substring(1, 4));
      setSubType(StringUtils.strToInt(tmp.substring(4)));
      // Every remaining field follows one pattern: consume the next token if one exists, otherwise
      // store 0, an empty string or a space.
      if (strTok.hasMoreTokens())
        this.setOrderNo(StringUtils.strToInt( strTok.nextToken()));
      else
        this.setOrderNo(0);

      if (strTok.hasMoreTokens())
        this.setTime(StringUtils.strToLong( strTok.nextToken()));
      else
        this.setTime(0);
      if (strTok.hasMoreTokens())
        this.setCondition( strTok.nextToken().charAt(0));
      else
        this.setCondition( (char) 32);

      if (strTok.hasMoreTokens())
        setApprovalNo( strTok.nextToken().trim());
      else
        setApprovalNo("");
      if (strTok.hasMoreTokens())
        setEnterID( strTok.nextToken().trim());
      else
        setEnterID("");
      if (strTok.hasMoreTokens())
        setCancelID( strTok.nextToken().trim());
      else
        setCancelID("");

      // Worked example: token "123456" sets initCredit to 123456 / 100.00 = 1234.56. The display
      // string is then rebuilt from the same raw text with a KNDecimal division by 100.
      // getShowinitCredit must be read before the second setShowinitCredit, because the field
      // holds the raw token only in between.
      if (strTok.hasMoreTokens()) {
        this.setShowinitCredit( strTok.nextToken());
        this.setInitCredit(StringUtils.strToDouble(this.getShowinitCredit()) /
                           100.00);
        tmpb = new KNDecimal(this.getShowinitCredit());
        this.setShowinitCredit(KnFormat.cutComma(tmpb.divide(div).toString()));
      }
      else {
        this.setInitCredit(0);
        this.setShowinitCredit("0");
      }

      // Same two-step scaling as initCredit: the double is the token over 100.00, and the display
      // string is the KNDecimal quotient.
      if (strTok.hasMoreTokens()) {
        this.setShowcurCredit( strTok.nextToken());
        this.setCurCredit(StringUtils.strToDouble(this.getShowcurCredit()) /
                          100.00);
        tmpb = new KNDecimal(this.getShowcurCredit());
        this.setShowcurCredit(KnFormat.cutComma(tmpb.divide(div).toString()));
      }
      else {
        this.setCurCredit(0);
        this.setShowcurCredit("0");
      }

      if (strTok.hasMoreTokens()) {
        this.setShowactualCredit( strTok.nextToken());
        this.setActualCredit(StringUtils.strToDouble(this.getShowactualCredit()) /
                             100.00);
        tmpb = new KNDecimal(this.getShowactualCredit());
        this.setShowactualCredit(KnFormat.cutComma(tmpb.divide(div).toString()));
      }
      else {
        this.setActualCredit(0);
        this.setShowactualCredit("0");
      }

      if (strTok.hasMoreTokens()) {
        this.setShowexceedCredit( strTok.nextToken());
        this.setExceedCredit(StringUtils.strToDouble(this.getShowexceedCredit()) /
                             100.00);
        tmpb = new KNDecimal(this.getShowexceedCredit());
        this.setShowexceedCredit(KnFormat.cutComma(tmpb.divide(div).toString()));
      }
      else {
        this.setExceedCredit(0);
        this.setShowexceedCredit("0");
      }

      if (strTok.hasMoreTokens()) {
        this.setShowsucAmount( strTok.nextToken());
        this.setSucAmount(StringUtils.strToDouble(this.getShowsucAmount()) /
                          100.00);
        tmpb = new KNDecimal(this.getShowsucAmount());
        this.setShowsucAmount(KnFormat.cutComma(tmpb.divide(div).toString()));
      }
      else {
        this.setSucAmount(0);
        this.setShowsucAmount("0");
      }
      // Text fields from here on are trimmed; ao_ID below is stored untrimmed.
      if (strTok.hasMoreTokens())
        setExpireDate( strTok.nextToken().trim());
      else
        setExpireDate("");

      if (strTok.hasMoreTokens())
        setOrderToken( strTok.nextToken().trim());
      else
        setOrderToken("");
      if (strTok.hasMoreTokens())
        setPrevOrderToken( strTok.nextToken().trim());
      else
        setPrevOrderToken("");
      // 如果沒有回傳就設為 空值
      if (strTok.hasMoreTokens()) {
        String tmpTimeOfEntry = strTok.nextToken();
        // Only a token longer than 16 characters is kept, cut to its first 17. A 20-character
        // token keeps characters 0 to 16, while a 16-character token becomes an empty string.
        if (tmpTimeOfEntry != null && tmpTimeOfEntry.length() > 16) {
          this.setTimeOfEntry(tmpTimeOfEntry.substring(0, 17));
        } else {
          this.setTimeOfEntry("");
        }
      } else
        this.setTimeOfEntry("");
      
      // apiUser is the last field shared by all sub-types; every token after it belongs to the
      // layout chosen by subType.
      if (strTok.hasMoreTokens())
        setApiUser( strTok.nextToken().trim());
      else
        setApiUser("");
      

      // The three branches read different field orders from the same tokenizer, so adding a field
      // to one layout must not shift the others.
      switch (getSubType()) {
        case NEED_APPROVE:

          if (strTok.hasMoreTokens())
            setAo_ID( strTok.nextToken());
          else
            setAo_ID("");

          // violation uses the same divide-by-100 double and KNDecimal display string as the
          // credit fields.
          if (strTok.hasMoreTokens()) {

            this.setShowviolation( strTok.nextToken());
            this.setViolation(StringUtils.strToDouble(this.getShowviolation()) /
                              100.00);
            tmpb = new KNDecimal(this.getShowviolation());
            this.setShowviolation(KnFormat.cutComma(tmpb.divide(div).toString()));
          }
          else {
            this.setViolation(0);
            this.setShowviolation("0");
          }

          // shortVolume is parsed with strToInt and not scaled, and the display string keeps the
          // raw token text unchanged.
          if (strTok.hasMoreTokens()) {
            this.setShowshortVolume( strTok.nextToken());
            this.setShortVolume(StringUtils.strToInt(this.getShowshortVolume()));
          }
          else {
            this.setShortVolume(0);
            this.setShowshortVolume("0");
          }

          // custName is checked with a newline character instead of the comma used elsewhere, so
          // the value may hold commas.
          if (strTok.hasMoreTokens('\n'))
            setCustName( strTok.nextToken().trim());
          else
            setCustName("");

          // The token read here is thrown away; it only moves the tokenizer past the boundary
          // after the name, before remark is read.
          if (strTok.hasMoreTokens(",".charAt(0))) //再取一剁
          {
            strTok.nextToken();

          }
          // remark is read the same way as custName, and the following discard moves past it
          // before the comma-separated amounts.
          if (strTok.hasMoreTokens('\n'))
            setRemark( strTok.nextToken().trim());
          else
            setRemark("");
          if (strTok.hasMoreTokens(",".charAt(0))) //再取一剁
          {
            strTok.nextToken();
          }

          // The last four amounts of sub-type 2 each get a scaled double and a KNDecimal display
          // string, in the order sellCredit, shortValue, remaining, totalShortValue.
          if (strTok.hasMoreTokens()) {
            this.setShowsellCredit( strTok.nextToken());
            this.setSellCredit(StringUtils.strToDouble(this.getShowsellCredit()) /
                               100.00);
            tmpb = new KNDecimal(this.getShowsellCredit());
            this.setShowsellCredit(KnFormat.cutComma(tmpb.divide(div).toString()));
          }
          else {
            this.setSellCredit(0);
            this.setShowsellCredit("0");
          }

          if (strTok.hasMoreTokens()) {
            this.setShowshortValue( strTok.nextToken());
            this.setShortValue(StringUtils.strToDouble(this.getShowshortValue()) /
                               100.00);
            tmpb = new KNDecimal(this.getShowshortValue());
            this.setShowshortValue(KnFormat.cutComma(tmpb.divide(div).toString()));
          }
          else {
            this.setShortValue(0);
            this.setShowshortValue("0");
          }

          if (strTok.hasMoreTokens()) {
            this.setShowremaining( strTok.nextToken());
            this.setRemaining(StringUtils.strToDouble(this.getShowremaining()) /
                              100.00);
            tmpb = new KNDecimal(this.getShowremaining());
            this.setShowremaining(KnFormat.cutComma(tmpb.divide(div).toString()));
          }
          else {
            this.setRemaining(0);
            this.setShowremaining("0");
          }

          if (strTok.hasMoreTokens()) {
            this.setShowtotalShortValue( strTok.nextToken());
            this.setTotalShortValue(StringUtils.strToDouble(this.
                getShowtotalShortValue()) / 100.00);
            tmpb = new KNDecimal(this.getShowtotalShortValue());
            this.setShowtotalShortValue(KnFormat.cutComma(tmpb.divide(div).
                toString()));
          }
          else {
            this.setTotalShortValue(0);
            this.setShowtotalShortValue("0");
          }
          break;

        case NO_NEED_APPROVE:

          // Paging fields come first, and count must be read before the array is built because it
          // sets the number of rows.
          if (strTok.hasMoreTokens())
            setPage(StringUtils.strToInt( strTok.nextToken()));
          else
            setPage(0);
          if (strTok.hasMoreTokens())
            setLastPage(StringUtils.strToInt( strTok.nextToken()));
          else
            setLastPage(0);
          if (strTok.hasMoreTokens())
            setCount(StringUtils.strToInt( strTok.nextToken()));
          else
            setCount(0);
          // A count of 0 gives an empty array; a negative count throws NegativeArraySizeException,
          // which the outer catch absorbs.
          expandViewOrder = new ExpandViewOrder[this.getCount()];
          for (int i = 0; i < getCount(); i++) {
            expandViewOrder[i] = new ExpandViewOrder();
            // Each row takes six tokens in fixed order: deal number, volume, price, contra firm,
            // time, match ID. A missing token defaults only that field, and later rows then read
            // nothing.
            if (strTok.hasMoreTokens())
              expandViewOrder[i].setDealNo(StringUtils.strToInt( 
                  strTok.nextToken()));
            else
              expandViewOrder[i].setDealNo(0);
            if (strTok.hasMoreTokens())
              expandViewOrder[i].setVolume(StringUtils.strToInt( 
                  strTok.nextToken()));
            else
              expandViewOrder[i].setVolume(0);
            if (strTok.hasMoreTokens()) {
              // keep the price with as many decimals as it was received with
              String tmp1 = strTok.nextToken();
              String tmp2 = "";
              // The price keeps the number of decimals it arrived with: "12.50" splits into "12"
              // and "50", so it is formatted with 2 decimals. A token with no decimal point leaves
              // the price as an empty string.
              if (tmp1.indexOf(".")!=-1){
                String[] sp = FieldsList.list(tmp1, '.');
                tmp2 = KnFormat.getDouble(KnFormat.stringToDouble(tmp1), sp[1].length());
              }
              expandViewOrder[i].setPrice(tmp2);
            } else
              expandViewOrder[i].setPrice("");
            if (strTok.hasMoreTokens())
              expandViewOrder[i].setContraFirm(StringUtils.strToInt( 
                  strTok.nextToken()));
            else
              expandViewOrder[i].setContraFirm(0);
            if (strTok.hasMoreTokens())
              expandViewOrder[i].setTime( strTok.nextToken());
            else
              expandViewOrder[i].setTime("");
            if (strTok.hasMoreTokens())
              expandViewOrder[i].setMatchID( strTok.nextToken());
            else
              expandViewOrder[i].setMatchID("");
          }

          // ao_ID and the name follow the last row, so their position depends on count being
          // correct.
          if (strTok.hasMoreTokens())
            this.setAo_ID( strTok.nextToken());
          else
            setAo_ID("");

          // As in sub-type 2, the name is checked with a newline character and the next token is
          // then discarded.
          if (strTok.hasMoreTokens('\n'))
            this.setCustName( strTok.nextToken().trim());
          else
            setCustName("");

          if (strTok.hasMoreTokens(",".charAt(0))) //再取一剁
          {
            strTok.nextToken();

          }
          // Four timestamps follow in fixed order, approve, cancel, change and confirm, each
          // stored as a raw long.
          if (strTok.hasMoreTokens())
            this.setApproveTime(StringUtils.strToLong( strTok.
                nextToken()));
          else
            this.setApproveTime(0);

          if (strTok.hasMoreTokens())
            this.setCancelTime(StringUtils.strToLong( strTok.
                nextToken()));
          else
            this.setCancelTime(0);

          if (strTok.hasMoreTokens())
            this.setChangeTime(StringUtils.strToLong( strTok.
                nextToken()));
          else
            this.setChangeTime(0);

          if (strTok.hasMoreTokens())
            this.setSETConfirmTime(StringUtils.strToLong( strTok.
              nextToken()));
          else
            this.setSETConfirmTime(0);

          if (strTok.hasMoreTokens())
            this.setChangeID( strTok.nextToken().trim());
          else
            setChangeID("");
            
          // Only in this layout does remark come after changeID, and no discard follows it.
          if (strTok.hasMoreTokens('\n'))
            this.setRemark( strTok.nextToken().trim());
          else
            setRemark("");
          
          
          break;

        // Sub-type 3 has no named constant and stores its amounts only as doubles divided by
        // 100.00; the Show display strings stay unset here, so their getters return null.
        case 3:
          if (strTok.hasMoreTokens())
            this.setAo_ID( strTok.nextToken());
          else
            this.setAo_ID("");

          if (strTok.hasMoreTokens())
            this.setViolation(StringUtils.strToDouble( strTok.
                nextToken()) / 100.00);
          else
            this.setViolation(0);

          if (strTok.hasMoreTokens())
            this.setShortVolume(StringUtils.strToInt( strTok.
                nextToken()));
          else
            this.setShortVolume(0);

          // The name and remark handling matches sub-type 2, including the discarded token after
          // each.
          if (strTok.hasMoreTokens('\n'))
            this.setCustName( strTok.nextToken().trim());
          else
            setCustName("");

          if (strTok.hasMoreTokens(",".charAt(0))) //再取一剁
          {
            strTok.nextToken();

          }
          if (strTok.hasMoreTokens('\n'))
            setRemark( strTok.nextToken().trim());
          else
            setRemark("");
          if (strTok.hasMoreTokens(",".charAt(0))) //再取一剁
          {
            strTok.nextToken();
          }
          if (strTok.hasMoreTokens())
            this.setSellCredit(StringUtils.strToDouble( strTok.
                nextToken()) / 100.00);
          else
            this.setSellCredit(0);

          if (strTok.hasMoreTokens())
            this.setShortValue(StringUtils.strToDouble( strTok.
                nextToken()) / 100.00);
          else
            this.setShortValue(0);

          if (strTok.hasMoreTokens())
            this.setRemaining(StringUtils.strToDouble( strTok.
                nextToken()) / 100.00);
          else
            this.setRemaining(0);

          if (strTok.hasMoreTokens())
            this.setTotalShortValue(StringUtils.strToDouble( strTok.
                nextToken()) / 100.00);
          else
            this.setTotalShortValue(0);

          // cancelTime is the only timestamp this layout carries.
          if (strTok.hasMoreTokens())
            this.setCancelTime(StringUtils.strToLong( strTok.
                nextToken()));
          else
            this.setCancelTime(0);

          break;

      }
    } catch (Throwable e) {
      // Errors are only logged; the constructor still returns normally, and the object holds
      // whatever was parsed before the failure.
      IFisSystem.println("catch exception in RT2");
      IFisSystem.println(e);
    }
  }

  /**
   * Default identity for an RT2: appID 31, msgType "RT2" and msgFlow 0. The string constructor
   * then overwrites appID and msgType from the header.
   */
  public RT2() {
    super();
    setAppID(31);
    setMsgType("RT2");
    setMsgFlow(0);

  }

  /**
   * Passes the screen to the base constructor and sets none of the defaults that the no-argument
   * constructor sets.
   */
  public RT2(BaseScreen uiTable) {
    super(uiTable);
  }

  /**
   * Returns false for null or for any message that is not an RT2; otherwise only the order numbers
   * are compared.
   */
  @Override
  public boolean equals(MessageBase msg) {
    if (msg != null && (msg instanceof RT2)) {
      return this.getOrderNo() == ( (RT2) msg).getOrderNo();
    }
    return false;
  }

  public double getActualCredit() {
    return actualCredit;
  }

  public String getAo_ID() {
    return ao_ID;
  }

  public String getApprovalNo() {
    return approvalNo;
  }

  public long getApproveTime() {
    return approveTime;
  }

  public String getCancelID() {
    return cancelID;
  }

  public long getCancelTime() {
    return cancelTime;
  }

  public String getChangeID() {
    return changeID;
  }

  public long getChangeTime() {
    return changeTime;
  }

  public char getCondition() {
    return condition;
  }

  public int getCount() {
    return count;
  }

  public double getCurCredit() {
    return curCredit;
  }

  public String getCustName() {
    return custName;
  }

  public String getEnterID() {
    return enterID;
  }

  public double getExceedCredit() {
    return exceedCredit;
  }

  public ExpandViewOrder[] getExpandViewOrder() {
    return expandViewOrder;
  }

  public double getInitCredit() {
    return initCredit;
  }

  public int getLastPage() {
    return lastPage;
  }

  @Override
  public byte[] getMsg() {
    return null;
  }

  @Override
  public MessageBase getMsgData() {
    return null;
  }

  @Override
  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public int getOrderNo() {
    return orderNo;
  }

  public int getPage() {
    return page;
  }

  public double getRemaining() {
    return remaining;
  }

  public String getRemark() {
    return Remark;
  }

  public double getSellCredit() {
    return sellCredit;
  }

  public long getSETConfirmTime() {
    return SETConfirmTime;
  }

  public double getShortValue() {
    return shortValue;
  }

  public long getShortVolume() {
    return shortVolume;
  }

  public int getSubType() {
    return subType;
  }

  public double getSucAmount() {
    return sucAmount;
  }

  public long getTime() {
    return time;
  }

  public double getTotalShortValue() {
    return totalShortValue;
  }

  public double getViolation() {
    return violation;
  }

  /**
   * Returns null unless the Observable is a DataBox whose data is an RT2, so callers can pass any
   * notifier and check for null.
   */
  public static RT2 parse(Observable o) {
    if (! (o instanceof DataBox))
      return null;
    DataBox db = (DataBox) o;
    if (! (db.getData() instanceof RT2))
      return null;
    return (RT2) ( (DataBox) o).getData();
  }

  public void setActualCredit(double newActualCredit) {
    actualCredit = newActualCredit;
  }

  public void setAo_ID(String newAo_ID) {
    ao_ID = newAo_ID;
  }

  public void setApprovalNo(String newApprovalNo) {
    approvalNo = newApprovalNo;
  }

  public void setApproveTime(long newApproveTime) {
    approveTime = newApproveTime;
  }

  public void setCancelID(String newCancelID) {
    cancelID = newCancelID;
  }

  public void setCancelTime(long newCancelTime) {
    cancelTime = newCancelTime;
  }

  public void setChangeID(String newChangeID) {
    changeID = newChangeID;
  }

  public void setChangeTime(long newChangeTime) {
    changeTime = newChangeTime;
  }

  public void setCondition(char newCondition) {
    condition = newCondition;
  }

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setCurCredit(double newCurCredit) {
    curCredit = newCurCredit;
  }

  public void setCustName(String newCustName) {
    custName = newCustName;
  }

  public void setEnterID(String newEnterID) {
    enterID = newEnterID;
  }

  public void setExceedCredit(double newExceedCredit) {
    exceedCredit = newExceedCredit;
  }

  /**
   * Keeps count equal to the array length; a null array throws NullPointerException when its
   * length is read.
   */
  public void setExpandViewOrder(ExpandViewOrder[] newExpandViewOrder) {
    expandViewOrder = newExpandViewOrder;
    setCount(this.expandViewOrder.length);
  }

  public void setInitCredit(double newInitCredit) {
    initCredit = newInitCredit;
  }

  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  public void setOrderNo(int newOrderNo) {
    orderNo = newOrderNo;
  }

  public void setPage(int newPage) {
    page = newPage;
  }

  public void setRemaining(double newRemaining) {
    remaining = newRemaining;
  }

  public void setRemark(String newRemark) {
    Remark = newRemark;
  }

  public void setSellCredit(double newSellCredit) {
    sellCredit = newSellCredit;
  }

  public void setSETConfirmTime(long newSETConfirmTime) {
    SETConfirmTime = newSETConfirmTime;
  }

  public void setShortValue(double newShortValue) {
    shortValue = newShortValue;
  }

  public void setShortVolume(long newShortVolume) {
    shortVolume = newShortVolume;
  }

  public void setSubType(int newSubType) {
    subType = newSubType;
  }

  public void setSucAmount(double newSucAmount) {
    sucAmount = newSucAmount;
  }

  public void setTime(long newTime) {
    time = newTime;
  }

  public void setTotalShortValue(double newTotalShortValue) {
    totalShortValue = newTotalShortValue;
  }

  public void setViolation(double newViolation) {
    violation = newViolation;
  }

  @Override
  public Object[] updateBroadCast() {
    return null;
  }

  @Override
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

  /**
   * Returns the formatted amount after parsing, but inside the constructor it briefly returns the
   * raw wire text that the scaling step reads.
   */
  public String getShowinitCredit() {
    return ShowinitCredit;
  }

  public void setShowinitCredit(String showinitCredit) {
    ShowinitCredit = showinitCredit;
  }

  public String getShowcurCredit() {
    return ShowcurCredit;
  }

  public void setShowcurCredit(String showcurCredit) {
    ShowcurCredit = showcurCredit;
  }

  public String getShowactualCredit() {
    return ShowactualCredit;
  }

  public void setShowactualCredit(String showactualCredit) {
    ShowactualCredit = showactualCredit;
  }

  public String getShowexceedCredit() {
    return ShowexceedCredit;
  }

  public void setShowexceedCredit(String showexceedCredit) {
    ShowexceedCredit = showexceedCredit;
  }

  public String getShowsucAmount() {
    return ShowsucAmount;
  }

  public void setShowsucAmount(String showsucAmount) {
    ShowsucAmount = showsucAmount;
  }

  public String getShowviolation() {
    return Showviolation;
  }

  public void setShowviolation(String showviolation) {
    Showviolation = showviolation;
  }

  public String getShowsellCredit() {
    return ShowsellCredit;
  }

  public void setShowsellCredit(String showsellCredit) {
    ShowsellCredit = showsellCredit;
  }

  public String getShowshortValue() {
    return ShowshortValue;
  }

  public void setShowshortValue(String showshortValue) {
    ShowshortValue = showshortValue;
  }

  public String getShowremaining() {
    return Showremaining;
  }

  public void setShowremaining(String showremaining) {
    Showremaining = showremaining;
  }

  public String getShowtotalShortValue() {
    return ShowtotalShortValue;
  }

  public void setShowtotalShortValue(String showtotalShortValue) {
    ShowtotalShortValue = showtotalShortValue;
  }

  public String getShowshortVolume() {
    return ShowshortVolume;
  }

  public void setShowshortVolume(String showshortVolume) {
    ShowshortVolume = showshortVolume;
  }

  /**
   * @return the orderToken
   */
  public String getOrderToken() {
    return orderToken;
  }

  /**
   * @param orderToken the orderToken to set
   */
  public void setOrderToken(String orderToken) {
    this.orderToken = orderToken;
  }

  /**
   * @return the prevOrderToken
   */
  public String getPrevOrderToken() {
    return prevOrderToken;
  }

  /**
   * @param prevOrderToken the prevOrderToken to set
   */
  public void setPrevOrderToken(String prevOrderToken) {
    this.prevOrderToken = prevOrderToken;
  }

  /**
   * @return the expireDate
   */
  public String getExpireDate() {
    return expireDate;
  }

  /**
   * @param expireDate the expireDate to set
   */
  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }

  /**
   * @return the timeOfEntry
   */
  public String getTimeOfEntry() {
    // When set by the string constructor, this is either an empty string or exactly 17 characters.
    return timeOfEntry;
  }

  /**
   * @param timeOfEntry the timeOfEntry to set
   */
  public void setTimeOfEntry(String timeOfEntry) {
    this.timeOfEntry = timeOfEntry;
  }

  /**
   * @return the apiUser
   */
  public String getApiUser() {
    // Set by the constructor to the trimmed token, or to an empty string when the message has no
    // such field.
    return apiUser;
  }

  /**
   * @param apiUser the apiUser to set
   */
  public void setApiUser(String apiUser) {
    this.apiUser = apiUser;
  }
}
