/*
 * Builds an order request as one fixed-layout text record, sent as bytes. Callers fill the fields
 * through the setters, and getMsg then joins them in a fixed order behind the app ID character and
 * the "Oiv" type. Each getMsg call also changes state: it clears the GTD date when the condition
 * is 'E', and it takes the next value of a counter shared by the whole class as the reference
 * number. getMsgData builds a Riv carrying the account ID and panel ID, and equals accepts a Riv
 * only when those two values match, so this request can be paired with its reply.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class Oiv extends OrderMessageBase {
	/**
	 * Each price constant is six characters long, with its trailing spaces kept.
	 */
	public static final String PRICE_MP = "MP    ";
	public static final String PRICE_ATO = "ATO   ";
	public static final String PRICE_ATC = "ATC   ";

	private String accID = "";
	private String stockSym;
	private char accType;
	private char side;
	private char board;
	private String price;
	private long volume;
	private long publish;
	private char condition;
	private String trusteeID;
	private char ordType;

	private char serviceType;
	private long brokerID;

	private char sendFlag;

	private String clientIP;
	private String passwd;
	private String showprice;
	private String basketNumber;
	/**
	 * Defaults to a space, so getMsg writes one blank character when no flag is set.
	 */
	private char specialOrdFlag = ' ';
	private int panelIDRequest = 0;

	private String gtdDate;
	private String gtdCountDay = "";
	private String refno;
	private String channelName;
	private char LocalCutForeignStyle = ' ';
	private char decreaseForeign = ' ';

	/**
	 * Shared by every Oiv instance and raised once per getMsg call; because it is public, any code
	 * can reset it.
	 */
	public static int count = 0;

	public Oiv() {
		setAppID(31);
		setMsgType("Oiv");
		setMsgFlow(1);

	}

	public Oiv(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * Pairs this request with a reply: true only for a Riv whose account ID matches (as judged by
	 * Compare.equals) and whose panel ID is equal. Any other type, or null, gives false.
	 */
	public boolean equals(MessageBase tmpDiff) {
		if ((tmpDiff != null) && (tmpDiff instanceof Riv)) {
			return Compare.equals(getAccID(), ((Riv) tmpDiff).getAccID()) && getPanelIDRequest() == ((Riv) tmpDiff).getPanelIDRequest();
		} else {
			return false;
		}

	}

	public String getAccID() {
		return accID;
	}

	public char getAccType() {
		return accType;
	}

	public String getBasketNumber() {
		return basketNumber;
	}

	public char getBoard() {
		return board;
	}

	public long getBrokerID() {
		return brokerID;
	}

	public String getClientIP() {
		return clientIP;
	}

	public char getCondition() {
		return condition;
	}

	/**
	 * Appends the fields in wire order. String fields go through KnFormat.toString and numbers
	 * through KnFormat.getLong, each given its field length (account 10, symbol 20, both prices
	 * 13, volume and publish 8, broker 4, IP 15, reference 64 and so on). Char fields are appended
	 * as they are, so an unset char writes the character 0. The text becomes bytes in the platform
	 * default charset.
	 */
	public byte[] getMsg() {

		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID());

		msg.append(getMsgType());
		msg.append(KnFormat.toString(getAccID(), 10));
		msg.append(getAccType());
		msg.append(KnFormat.toString(getStockSym(), 20));
		msg.append(getSide());
		msg.append(getBoard());
		msg.append(KnFormat.toString(getShowprice(), 13));
		msg.append(KnFormat.toString(getPrice(), 13));
		msg.append(KnFormat.getLong(getVolume(), 8));
		msg.append(KnFormat.getLong(getPublish(), 8));
		msg.append(getCondition());

		// This clear must come before the GTD date is appended at the end, so an 'E' order always
		// sends an empty date. It also erases the stored date for later calls.
		if (getCondition() == 'E') {
			setGtdDate("");
		}

		msg.append(KnFormat.toString(getTrusteeID(), 2));
		msg.append(getOrdType());
		msg.append(getServiceType());
		msg.append(KnFormat.getLong(getBrokerID(), 4));
		msg.append(getSendFlag());
		msg.append(KnFormat.toString(getClientIP(), 15));

		msg.append(KnFormat.toString(getPasswd(), 10));
		msg.append(KnFormat.toString(getBasketNumber(), 5));
		// Concatenating with "" turns the char into a one-character string for the formatter. The
		// default space gives " ".
		msg.append(KnFormat.toString(getSpecialOrdFlag() + "", 1));
		msg.append(KnFormat.getLong(getPanelIDRequest(), 2));

		msg.append(KnFormat.toString(getGtdCountDay(), 4));
		// Locking on the class object keeps two threads building messages at once from getting the
		// same number. Example: if count is 0, this call makes it 1 and refno "1". Any value set
		// earlier through setRefNo is overwritten.
		synchronized (Oiv.class) {
			count = count + 1;

			refno = count + "";
		}

		msg.append(KnFormat.toString(getRefNo(), 64));

		msg.append(KnFormat.toString(getChannelName(), 20));
		msg.append(getLocalCutForeignStyle());
		msg.append(getDecreaseForeign());

		msg.append(KnFormat.toString(getGtdDate(), 8));

		return msg.toString().getBytes();
	}

	/**
	 * Returns a Riv holding the two keys that equals checks, so equals(getMsgData()) matches
	 * whenever Compare.equals treats equal account IDs as equal.
	 */
	public MessageBase getMsgData() {
		Riv result = new Riv();
		result.setAccID(getAccID());
		result.setPanelIDRequest(getPanelIDRequest());
		return result;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public char getOrdType() {
		return ordType;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getPrice() {
		return price;
	}

	public long getPublish() {
		return publish;
	}

	public char getSendFlag() {
		return sendFlag;
	}

	public char getServiceType() {
		return serviceType;
	}

	public String getShowprice() {
		return showprice;
	}

	public char getSide() {
		return side;
	}

	public char getSpecialOrdFlag() {
		return specialOrdFlag;
	}

	public String getStockSym() {
		return stockSym;
	}

	public String getTrusteeID() {
		return trusteeID;
	}

	public long getVolume() {
		return volume;
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setAccType(char accType) {
		this.accType = accType;
	}

	public void setBasketNumber(String basketNumber) {
		this.basketNumber = basketNumber;
	}

	public void setBoard(char newBoard) {
		board = newBoard;
	}

	public void setBrokerID(long brokerID) {
		this.brokerID = brokerID;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public void setCondition(char condition) {
		this.condition = condition;
	}

	public void setOrdType(char newOrdType) {
		ordType = newOrdType;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPublish(long publish) {
		this.publish = publish;
	}

	public void setSendFlag(char sendFlag) {
		this.sendFlag = sendFlag;
	}

	public void setServiceType(char serviceType) {
		this.serviceType = serviceType;
	}

	public void setShowprice(String showprice) {
		this.showprice = showprice;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setSpecialOrdFlag(char specialOrdFlag) {
		this.specialOrdFlag = specialOrdFlag;
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	public void setTrusteeID(String trusteeID) {
		this.trusteeID = trusteeID;
	}

	public void setVolume(long volume) {
		this.volume = volume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}

	public void setPanelIDRequest(int panelIDRequest) {
		this.panelIDRequest = panelIDRequest;
	}

	public int getPanelIDRequest() {
		return panelIDRequest;
	}

	public String getGtdDate() {
		return gtdDate;
	}

	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}

	public String getRefNo() {
		return refno;
	}

	public void setRefNo(String refno) {
		this.refno = refno;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public char getLocalCutForeignStyle() {
		return LocalCutForeignStyle;
	}

	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		LocalCutForeignStyle = localCutForeignStyle;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public void setDecreaseForeign(char decreaseForeign) {
		this.decreaseForeign = decreaseForeign;
	}

	public String getGtdCountDay() {
		return gtdCountDay;
	}

	public void setGtdCountDay(String gtdCountDay) {
		this.gtdCountDay = gtdCountDay;
	}
}
