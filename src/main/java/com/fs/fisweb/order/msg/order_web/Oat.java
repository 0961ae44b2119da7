/*
 * Models an order request and turns it into one byte record in getMsg, passing most fields through
 * KnFormat with the width given beside each call. getMsgData yields a new Obt holding only the
 * trader ID, and equals accepts only an Obt with that same trader ID. Subclasses such as Oae reuse
 * this layout under their own type, and getMsg writes the decrease-foreign byte only when the type
 * is "Oat".
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class Oat extends OrderMessageBase
{
	
	/**
	 * Each constant is padded with spaces to six characters, e.g. "ATO" followed by three spaces.
	 */
	public static final String PRICE_MP  = "MP    ";
	public static final String PRICE_ATO = "ATO   ";
	public static final String PRICE_ATC = "ATC   ";
	
	/**
	 * accID starts empty and setAccID trims it; most other String fields start null.
	 */
	private String accID = "";//用戶帳號
	private String stockSym;//股票代號
	private String price;//委託價
	private String trusteeID;//保管機構代碼
	private String clientIP;//IP
	private String passwd;//用戶密碼
	private String showprice;//揭露價
	private long volume;//數量
	private long publish;//揭露量
	private long brokerID;//主機代號
	private char accType;//帳號別
	private char side;//買賣
	private char board;//板別
	private char condition;//委託條件
	private char ordType;//委託種類
	private char serviceType;//營業單位代號
	private char sendFlag;//多代號
	private String traderID;//委託單號
	/**
	 * Defaults to 'N' and is written by getMsg only when the type is exactly "Oat".
	 */
	private char decreaseForeign = 'N';//是否下降外資持股比例 Y/N
	private String basketNumber;//籃子單號
	/**
	 * Defaults to a space, so getMsg writes a space in this one-character slot if it is never set.
	 */
	private char  specialOrdFlag =' ' ;//特殊交易碼，Default=' '
	private String  gtdDate;//任選日結日
	/**
	 * gtdCountDay starts empty while gtdDate starts null; getMsg clears gtdDate when the condition
	 * is 'E'.
	 */
	private String  gtdCountDay = "";//指定交易日

	public Oat()
	{
		setAppID(31);
		setMsgType("Oat");
		setMsgFlow(1);
	}
	
	public Oat(BaseScreen screen)
	{
		this();
		setRequester(screen);
	}

	public Oat(String msg)
	{
		super(msg);
	}

	/**
	 * Compares against an Obt, not another Oat. It is true only when the two trader IDs are equal
	 * under Compare.equals; a null or other type gives false.
	 */
	public boolean equals(MessageBase msg)
	{
		if(msg != null && msg instanceof Obt)
			return Compare.equals(getTraderID(), ((Obt)msg).getTraderID());
		else
			return false;
	}

	public String getAccID()
	{
		return accID;
	}

	public char getAccType()
	{
		return accType;
	}

	public String getBasketNumber()
	{
		return basketNumber;
	}

	public char getBoard()
	{
		return board;
	}

	public long getBrokerID()
	{
		return brokerID;
	}

	public String getClientIP()
	{
		return clientIP;
	}

	public char getCondition()
	{
		return condition;
	}

	public char getDecreaseForeign()
	{
		return decreaseForeign;
	}

	public byte[] getMsg()
	{
		StringBuffer msg = new StringBuffer();
		// Each append fills the next slot in order, so inserting or reordering one shifts every
		// later field in the record.
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTraderID(),10)); //10
		msg.append(KnFormat.toString(getAccID(),10));
		// accType is made into a one-character string so KnFormat can size it like the other text
		// fields.
		msg.append(KnFormat.toString(getAccType()+"",1));
		msg.append(KnFormat.toString(getStockSym(),20));
		// side and board are single chars appended raw, one character each.
		msg.append(getSide());
		msg.append(getBoard());
		msg.append(KnFormat.toString(getShowprice(),13));
		msg.append(KnFormat.toString(getPrice(),13));
		// Volume and publish go through KnFormat.getLong at width 8; brokerID later uses width 4.
		msg.append(KnFormat.getLong(getVolume(),8));
		msg.append(KnFormat.getLong(getPublish(),8));
		msg.append(getCondition());
		// For condition 'E' the date is cleared before it is written below, so the record carries
		// an empty date. The clearing also stays on the object after the call returns.
		if (getCondition() == 'E')
			this.setGtdDate("");
		
		msg.append(KnFormat.toString(getTrusteeID(),2));
		msg.append(getOrdType());
		msg.append(getServiceType());
		msg.append(KnFormat.getLong(getBrokerID(),4)); //4		
		msg.append(getSendFlag());
		msg.append(KnFormat.toString(getClientIP(),15));
		msg.append(KnFormat.toString(getPasswd(),10));
		// This is an exact string test: Oae, whose type is "Oae", skips this byte, so every later
		// field in its record sits one position earlier.
		if(getMsgType().equals("Oat"))
			msg.append(getDecreaseForeign());//1
		
		msg.append(KnFormat.toString(getBasketNumber(),5));//5
		msg.append(KnFormat.toString(getSpecialOrdFlag()+"",1));//1
		msg.append(KnFormat.toString(getGtdCountDay(),4));//4
		msg.append(KnFormat.toString(getGtdDate(),8));//8
		
		// getBytes uses the platform default charset, so non-ASCII text may take more than one
		// byte and move later positions.
		return msg.toString().getBytes();
	}

	/**
	 * Returns a new Obt holding only this order's trader ID, the same key that equals checks.
	 */
	public com.fs.fisweb.base.MessageBase getMsgData()
	{
		Obt obt = new Obt();
		obt.setTraderID(getTraderID());
		return obt;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public char getOrdType()
	{
		return ordType;
	}

	public String getPasswd()
	{
		return passwd;
	}

	public String getPrice()
	{
		return price;
	}

	public long getPublish()
	{
		return publish;
	}

	public char getSendFlag()
	{
		return sendFlag;
	}

	public char getServiceType()
	{
		return serviceType;
	}

	public String getShowprice()
	{
		return showprice;
	}

	public char getSide()
	{
		return side;
	}

	public char getSpecialOrdFlag()
	{
		return specialOrdFlag;
	}

	public String getStockSym()
	{
		return stockSym;
	}

	public String getTraderID()
	{
		return traderID;
	}

	public String getTrusteeID()
	{
		return trusteeID;
	}

	public long getVolume()
	{
		return volume;
	}

	/**
	 * Trims on set, so surrounding spaces are gone before the 10-wide slot is formatted; a null
	 * value stays null.
	 */
	public void setAccID(String newAccID)
	{
		accID = newAccID;
		if(accID != null)
			accID = accID.trim();
	}

	public void setAccType(char newAccType)
	{
		accType = newAccType;
	}

	public void setBasketNumber(String newBasketNumber)
	{
		basketNumber = newBasketNumber;
	}

	public void setBoard(char newBoard)
	{
		board = newBoard;
	}

	public void setBrokerID(long newBrokerID)
	{
		brokerID = newBrokerID;
	}

	public void setClientIP(String newClientIP)
	{
		clientIP = newClientIP;
	}

	public void setCondition(char newCondition)
	{
		condition = newCondition;
	}

	public void setDecreaseForeign(char newDecreaseForeign)
	{
		decreaseForeign = newDecreaseForeign;
	}

	public void setOrdType(char newOrdType)
	{
		ordType = newOrdType;
	}

	public void setPasswd(String newPasswd)
	{
		passwd = newPasswd;
	}

	public void setPrice(String newPrice)
	{
		price = newPrice;
	}

	public void setPublish(long newPublish)
	{
		publish = newPublish;
	}

	public void setSendFlag(char newSendFlag)
	{
		sendFlag = newSendFlag;
	}

	public void setServiceType(char newServiceType)
	{
		serviceType = newServiceType;
	}

	public void setShowprice(String newShowprice)
	{
		showprice = newShowprice;
	}

	public void setSide(char newSide)
	{
		side = newSide;
	}

	public void setSpecialOrdFlag(char newSpecialOrdFlag)
	{
		specialOrdFlag = newSpecialOrdFlag;
	}

	public void setStockSym(String newStockSym)
	{
		stockSym = newStockSym;
	}

	public void setTraderID(String newTraderID)
	{
		traderID = newTraderID;
	}

	public void setTrusteeID(String newTrusteeID)
	{
		trusteeID = newTrusteeID;
	}

	public void setVolume(long newVolume)
	{
		volume = newVolume;
	}

	public Object[] updateBroadCast()
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}

	public String getGtdDate() {
		return gtdDate;
	}

	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}

	public String getGtdCountDay() {
		return gtdCountDay;
	}

	public void setGtdCountDay(String gtdCountDay) {
		this.gtdCountDay = gtdCountDay;
	}
}
