/*
 * Decodes a comma-separated server reply into a page of per-order summary records for one account,
 * each holding side, symbol, ordered and matched volume and price, status, trustee and order type.
 * The string constructor does all the parsing: it splits the message with FieldsList, fills the
 * header fields and then builds the record array. Getters expose the result, and parse(Observable)
 * pulls an RV8 back out of a DataBox notification. Messages are compared by account ID only. The
 * broadcast and object-data hooks return null or false, so the message changes no shared state
 * itself.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrderSumByStkSideOrd;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

// sum stock volume
public class RV8 extends OrderMessageBase  {
	
    /**
     * Account ID, taken from the header after the one-digit app ID and the three-character type.
     */
    private String accID = "";
    private int page = 0;
    private int lastPage = 0;
    /**
     * Number of records the header announces; it sizes the record array and bounds the parse loop.
     */
    private int count = 0;
    private char accType = ' ';
    /**
     * Null until a message is parsed or an array is set; getOrderSumByStkSideOrd(int) guards
     * against that.
     */
    private OrderSumByStkSideOrd[] orderSumByStkSideOrd = null;

    /**
     * Defaults for an empty message are app ID 31, type RV8 and flow 0; the string constructor
     * runs this first and then overwrites app ID and type from the message.
     */
    public RV8() {
        super();
        setAppID(31);
        setMsgType("RV8");
        setMsgFlow(0);
    }

    public RV8(String msg) {
        this();
    	String[] fields = FieldsList.list(msg, ',');
        try {
            // Turns the first character from an ASCII digit into its number. For a header like
            // '3RV8ABC', '3' is 51, so 51 - 48 gives app ID 3, type 'RV8' and account 'ABC'.
            setAppID(fields[0].charAt(0)-48);
            setMsgType(fields[0].substring(1,4));
            setAccID(fields[0].substring(4));
            setPage(StringUtils.strToInt(fields[1]));
            setLastPage(StringUtils.strToInt(fields[2]));
            setCount(StringUtils.strToInt(fields[3]));
            // Records start at field 4 and each takes exactly twelve fields, so record i begins at
            // 4 + 12*i; with count 2 the message must reach field 27.
            int pos = 4;
            // The array is sized from the announced count; if the message is shorter, the
            // out-of-range read is caught below and the remaining slots stay null.
            orderSumByStkSideOrd = new OrderSumByStkSideOrd[getCount()];
            for(int i=0;i<getCount();i++) {
                orderSumByStkSideOrd[i] = new OrderSumByStkSideOrd();
                orderSumByStkSideOrd[i].setOrderNo(StringUtils.strToLong(fields[pos++]));//OrderNo
                orderSumByStkSideOrd[i].setSide(fields[pos++].charAt(0));//Side
                orderSumByStkSideOrd[i].setStockSym(fields[pos++].trim());//Symbol
                orderSumByStkSideOrd[i].setOrdVolume(StringUtils.strToLong(fields[pos++]));//OrderedVol
                orderSumByStkSideOrd[i].setOrdPrice(fields[pos++].trim());//OrderedPrice
                orderSumByStkSideOrd[i].setMatchVolume(fields[pos++].trim());//MatchVol

            	orderSumByStkSideOrd[i].setStatus(fields[pos++]);
                orderSumByStkSideOrd[i].setStatusCode(StringUtils.strToInt(fields[pos++]));

                orderSumByStkSideOrd[i].setSumDealVolume(StringUtils.strToLong(fields[pos++]));//TotalMatchVol
                orderSumByStkSideOrd[i].setDealPrice(fields[pos++].trim());//MatchPrice
                orderSumByStkSideOrd[i].setTrusteeID(fields[pos++].trim());//Trustee code

                // A blank order type leaves the record's own default order type as it is, and
                // charAt(0) is only reached on non-blank text.
                String ot = fields[pos++];
                if(!StringUtils.blank(ot)) {
                    orderSumByStkSideOrd[i].setSetOrderType(ot.charAt(0));// order type
                }
            }
        } catch (Exception e) {
            // Any parse failure is only logged; fields set before the failure keep their values
            // and the object is still built.
            IFisSystem.println("catch exception in RV8");
            //Save the Exception to system log
            IFisSystem.println(e);
        }
    }
    //------------------------------------------------------------
    public boolean equals(MessageBase msg) {
        // Two RV8 messages match when their account IDs are equal under Compare.equals; page
        // numbers and records are not compared, and anything that is not an RV8 never matches.
        if ((msg != null) && (msg instanceof RV8)) {
            return Compare.equals(this.getAccID(), ((RV8) msg).getAccID());
        }
        return false;
    }
    //-------------------------------------------------------------------
    // getAccID
    //-------------------------------------------------------------------
    public String getAccID() {
        return accID;
    }
    //-------------------------------------------------------------------
    // getAccType
    //-------------------------------------------------------------------
    public char getAccType() {
        return accType;
    }
    //-------------------------------------------------------------------
    // getCount
    //-------------------------------------------------------------------
    public int getCount() {
        return count;
    }
    //-------------------------------------------------------------------
    // getLastPage
    //-------------------------------------------------------------------
    public int getLastPage() {
        return lastPage;
    }
    //-------------------------------------------------------------------
    // getMsg
    //-------------------------------------------------------------------
    public byte[] getMsg() {
        return null;
    }
    //-------------------------------------------------------------------
    // getMsgData
    //-------------------------------------------------------------------
    public MessageBase getMsgData() {
        return null;
    }
    //-------------------------------------------------------------------
    // getObjectDatas
    //-------------------------------------------------------------------
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    //-------------------------------------------------------------------
    // getOrderSumByStkSideOrd
    //-------------------------------------------------------------------
    public OrderSumByStkSideOrd[] getOrderSumByStkSideOrd() {
        return orderSumByStkSideOrd;
    }
    //-------------------------------------------------------------------
    // getOrderSumByStkSideOrd
    //-------------------------------------------------------------------
    public OrderSumByStkSideOrd getOrderSumByStkSideOrd(int index) {
        // Returns null instead of throwing when no records exist yet or the index lies outside
        // 0..length-1.
        if ((orderSumByStkSideOrd == null) || (index < 0) || (index >= orderSumByStkSideOrd.length)) {
            return null;
        }
        return orderSumByStkSideOrd[index];
    }
    //-------------------------------------------------------------------
    // getPage
    //-------------------------------------------------------------------
    public int getPage() {
        return page;
    }
    //-------------------------------------------------------------------
    // parse
    //-------------------------------------------------------------------
    public static RV8 parse(Observable o) {
        // Returns null unless the observable is a DataBox whose payload is an RV8, so a caller can
        // test any notification with it.
        if (!(o instanceof DataBox)) {
            return null;
        }
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof RV8)) {
            return null;
        }
        return (RV8) ((DataBox) o).getData();
    }
    //-------------------------------------------------------------------
    // setAccID
    //-------------------------------------------------------------------
    public void setAccID(String newAccID) {
        accID = newAccID;
    }
    //-------------------------------------------------------------------
    // setAccType
    //-------------------------------------------------------------------
    public void setAccType(char newAccType) {
        accType = newAccType;
    }
    //-------------------------------------------------------------------
    // setCount
    //-------------------------------------------------------------------
    public void setCount(int newCount) {
        count = newCount;
    }
    //-------------------------------------------------------------------
    // setLastPage
    //-------------------------------------------------------------------
    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }
    //-------------------------------------------------------------------
    // setOrderSumByStkSideOrd
    //-------------------------------------------------------------------
    public void setOrderSumByStkSideOrd(OrderSumByStkSideOrd[] newOrderSumByStkSideOrd) {
        // The array must not be null, because its length is read at once to keep count in step
        // with the records.
        orderSumByStkSideOrd = newOrderSumByStkSideOrd;
        setCount(orderSumByStkSideOrd.length);
    }
    //-------------------------------------------------------------------
    // setPage
    //-------------------------------------------------------------------
    public void setPage(int newPage) {
        page = newPage;
    }
    //-------------------------------------------------------------------
    // updateBroadCast
    //-------------------------------------------------------------------
    public Object[] updateBroadCast() {
        return null;
    }
    //-------------------------------------------------------------------
    // updateObjectData
    //-------------------------------------------------------------------
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
