package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

/**
 * Dealer Order History
 */
public class ATs extends OrderMessageBase {

    /**
     * Numeric fields default to 0, strings to null, and Acc_Type to the zero character. View
     * starts at 0.
     */
    private long Page;
    private long LinePerPage;
    private String Trader_ID;
    private long Order_No;
    private long Broker_No;
    private String Cust_No;
    private char Acc_Type;
    private long Stock_No;
    private String Stock_Sym;
    private double Price;
    private int View = 0;

    public ATs() {
        setAppID(31);
        setMsgType("ATs");
        setMsgFlow(1);
    }

    public ATs(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    /**
     * Builds from a received message without the app ID, type and flow set by the no-argument
     * constructor.
     */
    public ATs(String msg) {
        super(msg);
    }

    /**
     * Never matches any message.
     */
    public boolean equals(MessageBase msg) {

        return false;
    }

    /**
     * Getter for property Acc_Type.
     *
     * @return Value of property Acc_Type.
     */
    public char getAccType() {
        return Acc_Type;
    }

    /**
     * Getter for property Broker_No.
     *
     * @return Value of property Broker_No.
     */
    public long getBrokerNo() {
        return Broker_No;
    }

    /**
     * Getter for property Cust_No.
     *
     * @return Value of property Cust_No.
     */
    public String getCustNo() {
        return Cust_No;
    }

    /**
     * Getter for property LinePerPage.
     *
     * @return Value of property LinePerPage.
     */
    public long getLinePerPage() {
        return LinePerPage;
    }

    /**
     * After the app ID char and "ATs", the fields are comma separated: page, lines per page,
     * trader ID, order number, broker number, customer number, account type, stock number, symbol,
     * price, view. Optional fields left empty still keep their commas, so positions stay fixed.
     */
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        msg.append(getPage());
        msg.append(",");
        msg.append(getLinePerPage());
        msg.append(",");
        msg.append(getTraderID());
        msg.append(",");
        msg.append(getOrderNo());
        msg.append(",");
        msg.append(getBrokerNo());
        msg.append(",");
        // A null or blank customer number leaves the field empty. Any other value goes through
        // KnFormat.toString at width 10.
        if (getCustNo() == null || getCustNo().trim().equalsIgnoreCase("")) {
            msg.append("");
        } else {
            msg.append(KnFormat.toString(getCustNo(), 10));
        }
        msg.append(",");
        // Only a space counts as no account type. Any other character, including the unset zero
        // character, is written as is.
        if (getAccType() == (char) (32)) {//space
            msg.append("");
        } else {
            msg.append(getAccType());
        }
        msg.append(",");
        msg.append(getStockNo());
        msg.append(",");
        // A null symbol is appended as the text "null".
        msg.append(getStockSym());
        msg.append(",");
        // Written as Java double text: 12.5 gives "12.5", 5 gives "5.0", and 10000000 gives
        // "1.0E7".
        msg.append(getPrice());
        msg.append(",");
        msg.append(getView());
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        RTs rts = new RTs();
        // The page is narrowed to int, so values outside the int range wrap.
        rts.setPage((int) getPage());

        return rts;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    /**
     * Getter for property Order_No.
     *
     * @return Value of property Order_No.
     */
    public long getOrderNo() {
        return Order_No;
    }

    /**
     * Getter for property Page.
     *
     * @return Value of property Page.
     */
    public long getPage() {
        return Page;
    }

    /**
     * Getter for property Price.
     *
     * @return Value of property Price.
     */
    public double getPrice() {
        return Price;
    }

    /**
     * Getter for property Stock_No.
     *
     * @return Value of property Stock_No.
     */
    public long getStockNo() {
        return Stock_No;
    }

    /**
     * Getter for property Stock_Sym.
     *
     * @return Value of property Stock_Sym.
     */
    public String getStockSym() {
        return Stock_Sym;
    }

    /**
     * Getter for property traderID.
     *
     * @return Value of property traderID.
     */
    public String getTraderID() {
        return Trader_ID;
    }

    /**
     * Getter for property view.
     *
     * @return Value of property view.
     */
    public int getView() {
        return View;
    }

    /**
     * Setter for property Acc_Type.
     *
     * @param newAccType New value of property Acc_Type.
     */
    public void setAccType(char newAccType) {
        this.Acc_Type = newAccType;
    }

    /**
     * Setter for property Broker_No.
     *
     * @param newBrokerNo New value of property Broker_No.
     */
    public void setBrokerNo(long newBrokerNo) {
        this.Broker_No = newBrokerNo;
    }

    /**
     * Setter for property Cust_No.
     *
     * @param newCustNo New value of property Cust_No.
     */
    public void setCustNo(String newCustNo) {
        this.Cust_No = newCustNo;
    }

    /**
     * Setter for property LinePerPage.
     *
     * @param newLinePerPage New value of property LinePerPage.
     */
    public void setLinePerPage(long newLinePerPage) {
        this.LinePerPage = newLinePerPage;
    }

    /**
     * Setter for property Order_No.
     *
     * @param newOrderNo New value of property Order_No.
     */
    public void setOrderNo(long newOrderNo) {
        this.Order_No = newOrderNo;
    }

    /**
     * Setter for property Page.
     *
     * @param newPage New value of property Page.
     */
    public void setPage(long newPage) {
        this.Page = newPage;
    }

    /**
     * Setter for property Price.
     *
     * @param newPrice New value of property Price.
     */
    public void setPrice(double newPrice) {
        this.Price = newPrice;
    }

    /**
     * Setter for property Stock_No.
     *
     * @param newStockNo New value of property Stock_No.
     */
    public void setStockNo(long newStockNo) {
        this.Stock_No = newStockNo;
    }

    /**
     * Setter for property Stock_Sym.
     *
     * @param newStockSym New value of property Stock_Sym.
     */
    public void setStockSym(String newStockSym) {
        this.Stock_Sym = newStockSym;

    }

    /**
     * Setter for property traderID.
     *
     * @param newTraderID New value of property traderID.
     */
    public void setTraderID(String newTraderID) {
        this.Trader_ID = newTraderID;
    }

    /**
     * Setter for property view.
     *
     * @param newView New value of property view.
     */
    public void setView(int newView) {
        this.View = newView;
    }

    public Object[] updateBroadCast() {
        return null;//nothing
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {

        return false;

    }

}
