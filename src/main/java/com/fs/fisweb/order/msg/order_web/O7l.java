package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

/**
 * Request paired with an R7l reply by account ID, the key getMsgData() copies into its template.
 */
public class O7l extends OrderMessageBase {
	private String AccountID;
	private char side = ' ';
	private String Symbol;
	private String trusteeID;
	private String ShowPrice;
	private double Price;
	private long Volume;

	public O7l() {
		super();
		setAppID(31);
		setMsgType("O7l");
		setMsgFlow(1);
	}

	public O7l(BaseScreen iScreen) {
		this();
		setRequester(iScreen);
	}

	/**
	 * Skips the no-arg constructor, so the app ID, message type and flow set there are not applied
	 * here.
	 */
	public O7l(String iMsg) {
		super(iMsg);
	}

	public boolean equals(MessageBase iObject) {
		if ((iObject != null) && (iObject instanceof R7l)) {
			return Compare.equals(getAccountID(), ((R7l) iObject).getAccountID());
		}
		return false;
	}

	/**
	 * @return Returns the accountID.
	 */
	public String getAccountID() {
		return AccountID;
	}

	/**
	 * Account, symbol and trustee ID are fixed-width through KnFormat at 10, 20 and 2. The show
	 * price goes out as given, and the volume ends the message without a comma.
	 */
	public byte[] getMsg() {
		StringBuffer l_msg = new StringBuffer();
		l_msg.append((char) getAsciiAppID());
		l_msg.append(getMsgType());

		l_msg.append(KnFormat.toString(getAccountID(), 10));
		l_msg.append(",");

		// side

		l_msg.append(getSide());
		l_msg.append(",");

		l_msg.append(KnFormat.toString(getSymbol(), 20));
		l_msg.append(",");

		l_msg.append(KnFormat.toString(getTrusteeID(), 2));
		l_msg.append(",");

		l_msg.append(getShowPrice());
		l_msg.append(",");

		// The double is written by Double.toString, so 100 gives "100.0" and values of 10,000,000
		// or more use exponent form, e.g. "1.0E7".
		l_msg.append(getPrice());
		l_msg.append(",");

		l_msg.append(getVolume());

		return l_msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		R7l oRespond = new R7l();
		oRespond.setAccountID(getAccountID());
		return oRespond;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * @return Returns the price.
	 */
	public double getPrice() {
		return Price;
	}

	/**
	 * @return Returns the showPrice.
	 */
	public String getShowPrice() {
		return ShowPrice;
	}

	/**
	 * @return Returns the side.
	 */
	public char getSide() {
		return side;
	}

	/**
	 * @return Returns the symbol.
	 */
	public String getSymbol() {
		return Symbol;
	}

	/**
	 * @return Returns the trusteeID.
	 */
	public String getTrusteeID() {
		return trusteeID;
	}

	/**
	 * @return Returns the volume.
	 */
	public long getVolume() {
		return Volume;
	}

	/**
	 * @param newAccountID
	 *            The accountID to set.
	 */
	public void setAccountID(String newAccountID) {
		AccountID = newAccountID;
	}

	/**
	 * @param newPrice
	 *            The price to set.
	 */
	public void setPrice(double newPrice) {
		Price = newPrice;
	}

	/**
	 * @param newShowPrice
	 *            The showPrice to set.
	 */
	public void setShowPrice(String newShowPrice) {
		ShowPrice = newShowPrice;

	}

	/**
	 * @param newSide
	 *            The side to set.
	 */
	public void setSide(char newSide) {
		side = newSide;
	}

	/**
	 * @param newSymbol
	 *            The symbol to set.
	 */
	public void setSymbol(String newSymbol) {
		Symbol = newSymbol;

	}

	/**
	 * @param newTrusteeID
	 *            The trusteeID to set.
	 */
	public void setTrusteeID(String newTrusteeID) {
		trusteeID = newTrusteeID;

	}

	/**
	 * @param newVolume
	 *            The volume to set.
	 */
	public void setVolume(long newVolume) {
		Volume = newVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase iObjectData) {
		return false;
	}
}
