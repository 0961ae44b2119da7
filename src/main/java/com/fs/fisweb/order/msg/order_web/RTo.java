package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.CustomerCredit;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

/**
 * Response message RTo.
 *         Format       =        [APPID : 1 Char]R T o[Account ID : 10 Char] , [AO ID] , [Current Page] , [Last Page],
 *                              [Flag], [Count] ,[Account No], [Account Type] , [Name] , [ Products Holding] , [DATA_TYPE_MONETARY_VALUE] ,
 *                              ...
 */
public class RTo extends OrderMessageBase {
  private String traderID = null; // 1.br+trader
  private String ao_id = null; // 2.
  private int curPage = 0; // 3.
  private int lastPage = 0; // 4.
  private int flag; // 5.
  private String accID = null; // Account No
  private char accType; // Account Type
  private String custName = null; // Customer's Name
  private double buyTotalCredit = 0; // Buy total credit
  private int count = 0; // 6.
  private CustomerCredit[] customerCredit; /*
                             * 7.+ (Account No, Account Type, Name, Products Holding, Buy total credit) per account
                             */

  public RTo() {
    super();
    setAppID(31);
    setMsgType("RTo");
    setMsgFlow(0);
  }

  public RTo(BaseScreen refInst) {
    super(refInst);
  }

  /**
   * Builds the message from its comma separated form.
   * 
   * @param msg
   *            java.lang.String
   */
  public RTo(String msg) {
    this();
    // A tokenizer is used so the delimiter can change per token; the customer name below is read
    // up to a line break instead of a comma.
    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;
    try {
      // Every field is guarded. A message that ends early returns quietly with later fields left
      // at their defaults, and no exception is raised.
      if (!strTok.hasMoreTokens()) {
        return;
      }
      tmp = strTok.nextToken();
      // Subtracting 48 turns the leading ASCII digit into its value, so '3' gives 3.
      setAppID(tmp.charAt(0) - 48);
      setMsgType(tmp.substring(1, 4));
      // The trader ID is taken as exactly ten characters after the four-character header. A first
      // token shorter than 14 characters throws, and the outer handler catches it.
      setTraderID(tmp.substring(4, 14).trim());// break trader id

      if (!strTok.hasMoreTokens()) {
        return;
      }
      setAo_id(strTok.nextToken().trim());
      getAo_id();
      if (!strTok.hasMoreTokens()) {
        return;
      }
      setCurPage(StringUtils.strToInt(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) {
        return;
      }
      setLastPage(StringUtils.strToInt(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) {
        return;
      }
      setFlag(StringUtils.strToInt(strTok.nextToken()));

      if (!strTok.hasMoreTokens()) {
        return;
      }
      setCount(StringUtils.strToInt(strTok.nextToken()));
      // The array is allocated before any record is read. If the message ends partway through the
      // loop, the current slot holds a partly filled CustomerCredit and all later slots stay null.
      customerCredit = new CustomerCredit[getCount()];
      int cnt = getCount();
      // repeat per account
      try {
        // Each account uses five tokens: account number, type, name, products holding and buy
        // total credit.
        for (int i = 0; i < cnt; i++) {
          customerCredit[i] = new CustomerCredit();

          if (!strTok.hasMoreTokens()) {
            return;
          }
          customerCredit[i].setAccID(strTok.nextToken().trim());

          if (!strTok.hasMoreTokens()) {
            return;
          }
          customerCredit[i].setAccType(strTok.nextToken().charAt(0));

          // the name ends at a line break
          if (!strTok.hasMoreTokens('\n')) {
            return;
          }
          // Because this token ends at a line break, the name may contain commas.
          customerCredit[i].setCustName(strTok.nextToken().trim());

          // skip products holding
          if (!strTok.hasMoreTokens(",".charAt(0))) {
            return;
          }
          strTok.nextToken();

          if (!strTok.hasMoreTokens()) {
            return;
          }
          // The credit is sent in hundredths, so a raw 123456 becomes 1234.56.
          customerCredit[i].setBuyTotalCredit(StringUtils.strToDouble(strTok.nextToken()) / 100);

        }

      } catch (Exception e) {
        IFisSystem.println("Exception in for loop RTo");
        IFisSystem.println(e);
      }

    } catch (Exception e) {
      IFisSystem.println("Exception in RTo");
      IFisSystem.println(e);
    }
  }

  /**
   * function equals.
   * 
   * @param msg
   *            com.fs.fisweb.base.MessageBase
   * @return boolean
   */
  @Override
  public boolean equals(com.fs.fisweb.base.MessageBase msg) {
    if (msg != null && msg instanceof RTo) {
      // Messages match on both current page and trader ID. Only this message's ID is trimmed
      // before the case-insensitive comparison.
      return getCurPage() == ((RTo) msg).getCurPage() && (getTraderID() == null ? ((RTo) msg).getTraderID() == null : getTraderID().trim().equalsIgnoreCase(((RTo) msg).getTraderID()));
    }
    return false;
  }

  /**
   * Return the AccID
   */
  public String getAccID() {
    return accID;
  }

  /**
   * Return the AccType
   */
  public char getAccType() {
    return accType;
  }

  /**
   * Return the Ao_id
   */
  public String getAo_id() {
    return ao_id;
  }

  /**
   * Return the BuyTotalCredit
   */
  public double getBuyTotalCredit() {
    return buyTotalCredit;
  }

  /**
   * Return the Count
   */
  public int getCount() {
    return count;
  }

  /**
   * Return the CurPage
   */
  public int getCurPage() {
    return curPage;
  }

  /**
   * Return the CustName
   */
  public String getCustName() {
    return custName;
  }

  /**
   * Return the CustomerCredit
   */
  public CustomerCredit[] getCustomerCredit() {
    return customerCredit;
  }

  /**
   * Return the Flag
   */
  public int getFlag() {
    return flag;
  }

  /**
   * Return the LastPage
   */
  public int getLastPage() {
    return lastPage;
  }

  /**
   * Returns the member msg.
   * 
   * @return byte[]
   */
  @Override
  public byte[] getMsg() {
    return null;
  }

  /**
   * return msg
   * 
   * @return com.fs.fisweb.base.MessageBase
   */
  @Override
  public com.fs.fisweb.base.MessageBase getMsgData() {
    return null;
  }

  /**
   * Returns the member objectData.
   */
  @Override
  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  /**
   * Return the TraderID
   */
  public String getTraderID() {
    return traderID;
  }

  /**
   * function parse.
   * 
   * @param o
   *            java.util.Observable
   * @return com.fs.fisweb.order.msg.order_web.RTo
   */
  public static RTo parse(Observable o) {
    // Returns null unless the observable is a DataBox whose data is an RTo.
    if (!(o instanceof DataBox)) {
      return null;
    }

    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTo)) {
      return null;
    }
    return (RTo) ((DataBox) o).getData();
  }

  /**
   * Set a new value for the AccID
   */
  public void setAccID(String newAccID) {
    accID = newAccID;
  }

  /**
   * Set a new value for the AccType
   */
  public void setAccType(char newAccType) {
    accType = newAccType;
  }

  /**
   * Set a new value for the Ao_id
   */
  public void setAo_id(String newAo_id) {
    ao_id = newAo_id;
  }

  /**
   * Set a new value for the BuyTotalCredit
   */
  public void setBuyTotalCredit(double newBuyTotalCredit) {
    buyTotalCredit = newBuyTotalCredit;
  }

  /**
   * Set a new value for the Count
   */
  public void setCount(int newCount) {
    count = newCount;
  }

  /**
   * Set a new value for the CurPage
   */
  public void setCurPage(int newCurPage) {
    curPage = newCurPage;
  }

  /**
   * Set a new value for the CustName
   */
  public void setCustName(String newCustName) {
    custName = newCustName;
  }

  /**
   * Set a new value for the Flag
   */
  public void setFlag(int newFlag) {
    flag = newFlag;
  }

  /**
   * Set a new value for the LastPage
   */
  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }

  /**
   * Set a new value for the TraderID
   */
  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  /**
   * function updateBroadCast.
   * 
   * @return java.lang.Object[]
   */
  @Override
  public Object[] updateBroadCast() {
    return null;
  }

  /**
   * function updateObjectData.
   * 
   * @param toObjectData
   *            target object data
   * @return boolean
   */
  @Override
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

}
