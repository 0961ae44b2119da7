/*
 * Builds a fixed-layout request carrying a trader, a customer, a side, a symbol, a maximum volume,
 * a flag and a maximum price. Strings go through KnFormat.toString with their lengths. The two
 * numbers go through the AddLeftSpace helpers, which turn them into text and left-pad it with
 * spaces. getMsg joins everything behind the app ID character and "Omt" and returns the bytes.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;

import java.text.NumberFormat;
import java.util.Locale;

public class Omt extends OrderMessageBase {
	private String traderID = "";
	private String CustID = "";
	private char Side;
	private String SecSymbol = "";
	private long Max_Vol = 0;
	private double Max_Price = 0;
	private char Flag;

	/**
	 * Formats with exactly dec fraction digits and no grouping, then pads to Lenght. For example,
	 * 12.5 with dec 6 becomes "12.500000" (9 characters) before padding to 13.
	 * NumberFormat.getInstance uses Locale.US, so the decimal separator is always a period
	 * whatever the default locale.
	 */
	public String AddLeftSpace(double Num, int Lenght, int dec) {
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMaximumFractionDigits(dec);
		nf.setMinimumFractionDigits(dec);
		nf.setGroupingUsed(false);
		String sTemp = nf.format(Num);
		return KnFormat.padSpaceBeforeString(sTemp, Lenght);

	}

	/**
	 * Writes the plain decimal form with no grouping, then left-pads it. Example: 500 with Lenght
	 * 8 starts as "500" before padding.
	 */
	public String AddLeftSpace(long Num, int Lenght) {
		String sTemp = String.valueOf(Num);
		return KnFormat.padSpaceBeforeString(sTemp, Lenght);

	}

	public Omt() {
		setAppID(31);
		setMsgType("Omt");
		setMsgFlow(5);
	}

	public Omt(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Only the OrderMessageBase constructor handles the string. this() is not called, so the app
	 * ID and type set in the no-argument constructor are not applied.
	 */
	public Omt(String msg) {
		super(msg);
	}

	public boolean equals(MessageBase tmpDiff) {
		return false;
	}

	public String getCustID() {
		return CustID;
	}

	public char getFlag() {
		return Flag;
	}

	public double getMax_Price() {
		return Max_Price;
	}

	public long getMax_Vol() {
		return Max_Vol;
	}

	/**
	 * Layout: trader (4), customer (10), side, symbol (20), maximum volume padded to 8, flag, then
	 * maximum price with six decimals padded to 13. Example: price 12.5 becomes "12.500000" before
	 * padding. Side is appended without a guard, so an unset side writes the character 0.
	 */
	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTraderID(), 4));
		msg.append(KnFormat.toString(getCustID(), 10));
		msg.append(getSide());
		msg.append(KnFormat.toString(getSecSymbol(), 20));
		msg.append(AddLeftSpace(getMax_Vol(), 8));
		// An unset flag ('\0') and a space both become one space, so the flag slot is always
		// exactly one printable character.
		if ((getFlag() == '\0') || (getFlag() == ' ')) {
			msg.append(" ");
		} else {
			msg.append(getFlag());
		}
		msg.append(AddLeftSpace(getMax_Price(), 13, 6));

		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getSecSymbol() {
		return SecSymbol;
	}

	public char getSide() {
		return Side;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setCustID(String custid) {
		this.CustID = custid;
	}

	public void setFlag(char flag) {
		this.Flag = flag;
	}

	public void setMax_Price(double max_Price) {
		this.Max_Price = max_Price;
	}

	public void setMax_Vol(long max_vol) {
		this.Max_Vol = max_vol;
	}

	public void setSecSymbol(String str) {
		this.SecSymbol = str;
	}

	public void setSide(char side) {
		this.Side = side;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}
}
