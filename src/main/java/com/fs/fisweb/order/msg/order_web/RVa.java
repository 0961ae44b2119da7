/*
 * Decodes a credit summary for one account: credit limit, buy credit, total short value, total
 * buy, total sell and a credit type. The string constructor parses a header and six
 * comma-separated fields. Each of the first three amounts is kept both as a double and as a
 * display string, while the buy and sell totals are kept only as doubles. The numeric setters are
 * private, so these values come only from parsing, and the broadcast and object-data hooks return
 * null or false. Messages are matched by account ID, and parse(Observable) recovers an RVa from a
 * DataBox.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDecimal;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

// total credit limit
public class RVa extends OrderMessageBase  {

    private String accID = "";
    /**
     * Credit limit after dividing the raw value by 100; it stays 0.0 if parsing fails before it is
     * reached.
     */
    private double credit_limit;

    /**
     * Display copy of the same amount, computed with KNDecimal; it is null until parsed.
     */
    private String show_credit_limit;
    private double buy_credit;

    private String show_buy_credit;
    private double total_short_value;

    private String show_total_short_value;
    private double totalBuy = 0;
    private double totalSell = 0;
    /**
     * The default credit type 'a' is kept when the message ends before field 6.
     */
    private char credit_type = 'a';

    /**
     * Defaults are app ID 31, type RVa and flow 0; the string constructor runs this first and then
     * overwrites app ID and type.
     */
    public RVa() {
        super();
        setAppID(31);
        setMsgType("RVa");
        setMsgFlow(0);
    }

    public RVa(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ',');
        try {
            KNDecimal tmp = new KNDecimal("10000000000");
            KNDecimal div = new KNDecimal("100");
            // A header like '3RVaABC' gives app ID 3 (51 - 48), type 'RVa' and account 'ABC'.
            setAppID(fields[0].charAt(0)-48);
            setMsgType(fields[0].substring(1,4));
            setAccID(fields[0].substring(4));
            // amounts arrive in cents; shown values are divided by 100
            tmp = new KNDecimal(fields[1]);
            // Each amount is computed twice: a raw 123456 gives 1234.56 as the double, and the
            // KNDecimal quotient, passed through KnFormat.cutComma, becomes the display string.
            this.setShow_credit_limit(KnFormat.cutComma(tmp.divide(div).toString()));
            setCredit_limit(StringUtils.strToDouble(fields[1])/100);
            tmp = new KNDecimal(fields[2]);
            this.setShow_buy_credit(KnFormat.cutComma(tmp.divide(div).toString()));
            setBuy_credit(StringUtils.strToDouble(fields[2])/100);
            tmp = new KNDecimal(fields[3]);
            this.setShow_total_short_value(KnFormat.cutComma(tmp.divide(div).toString()));
            setTotal_short_value(StringUtils.strToDouble(fields[3])/100);
            // The totals have no display string; only their divided double is kept.
            setTotalBuy(StringUtils.strToDouble(fields[4])/100);
            setTotalSell(StringUtils.strToDouble(fields[5])/100);
            // charAt(0) on an empty last field throws; that is caught below and leaves the default
            // 'a'.
            setCredit_type(fields[6].charAt(0));
        } catch (Throwable e) {
            // Catches Throwable, so errors as well as exceptions end the parse; fields set so far
            // keep their values and later ones keep their defaults.
            IFisSystem.println("catch exception in RVa");
            //Save the Exception to system log
            IFisSystem.println(e);
        }
    }
    //-------------------------------------------------------------------
    // equals
    //-------------------------------------------------------------------
    public boolean equals(MessageBase msg) {
        // Matches another RVa with an equal account ID; the amounts are not compared.
        if ((msg != null) && (msg instanceof RVa)) {
            return Compare.equals(this.getAccID(), ((RVa) msg).getAccID());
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
    // getBuy_credit
    //-------------------------------------------------------------------
    public double getBuy_credit() {
        return buy_credit;
    }
    //-------------------------------------------------------------------
    // getCredit_limit
    //-------------------------------------------------------------------
    public double getCredit_limit() {
        return credit_limit;
    }
    //-------------------------------------------------------------------
    // getCredit_type
    //-------------------------------------------------------------------
    public char getCredit_type() {
        return credit_type;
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
    // getTotal_short_value
    //-------------------------------------------------------------------
    public double getTotal_short_value() {
        return total_short_value;
    }
    //-------------------------------------------------------------------
    // getTotalBuy
    //-------------------------------------------------------------------
    public double getTotalBuy() {
        return totalBuy;
    }
    //-------------------------------------------------------------------
    // getTotalSell
    //-------------------------------------------------------------------
    public double getTotalSell() {
        return totalSell;
    }
    //-------------------------------------------------------------------
    // parse
    //-------------------------------------------------------------------
    public static RVa parse(Observable o) {
        // Returns null unless the notification is a DataBox carrying an RVa.
        if (!(o instanceof DataBox)) {
            return null;
        }
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof RVa)) {
            return null;
        }
        return (RVa) ((DataBox) o).getData();
    }
    //-------------------------------------------------------------------
    // setAccID
    //-------------------------------------------------------------------
    public void setAccID(String newAccID) {
        accID = newAccID;
    }
    //-------------------------------------------------------------------
    // setBuy_credit
    //-------------------------------------------------------------------
    private void setBuy_credit(double newBuy_credit) {
        buy_credit = newBuy_credit;
    }
    //-------------------------------------------------------------------
    // setCredit_limit
    //-------------------------------------------------------------------
    private void setCredit_limit(double newCredit_limit) {
        credit_limit = newCredit_limit;
    }
    //-------------------------------------------------------------------
    // setCredit_type
    //-------------------------------------------------------------------
    public void setCredit_type(char newCredit_type) {
        credit_type = newCredit_type;
    }
    //-------------------------------------------------------------------
    // setTotal_short_value
    //-------------------------------------------------------------------
    private void setTotal_short_value(double newTotal_short_value) {
        total_short_value = newTotal_short_value;
    }
    //-------------------------------------------------------------------
    // setTotalBuy
    //-------------------------------------------------------------------
    private void setTotalBuy(double newTotalBuy) {
        totalBuy = newTotalBuy;
    }
    //-------------------------------------------------------------------
    // setTotalSell
    //-------------------------------------------------------------------
    private void setTotalSell(double newTotalSell) {
        totalSell = newTotalSell;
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

	/**
	 * Display string for the credit limit, or null if parsing stopped before it was set.
	 */
	public String getShow_credit_limit() {
		return show_credit_limit;
	}

	public void setShow_credit_limit(String show_credit_limit) {
		this.show_credit_limit = show_credit_limit;
	}

	public String getShow_buy_credit() {
		return show_buy_credit;
	}

	public void setShow_buy_credit(String show_buy_credit) {
		this.show_buy_credit = show_buy_credit;
	}

	public String getShow_total_short_value() {
		return show_total_short_value;
	}

	public void setShow_total_short_value(String show_total_short_value) {
		this.show_total_short_value = show_total_short_value;
	}
}
