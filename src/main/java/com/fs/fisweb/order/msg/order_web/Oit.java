/*
 * Models a stock order request and serializes it into one fixed-position byte message with no
 * separators, with most fields given to KnFormat with a fixed width. Setters store values
 * unchecked, except setAccID, which trims. Building the message has side effects: it assigns the
 * next value of a class-wide counter as the reference number, and it clears the GTD date when the
 * condition is 'E'. Replies are Rit objects matched by trader ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class Oit extends OrderMessageBase {
	/**
	 * These are price keywords, each six characters long with trailing spaces.
	 */
	public final static String PRICE_MP = "MP    ";
	public final static String PRICE_ATO = "ATO   ";
	public final static String PRICE_ATC = "ATC   ";
	
	/**
	 * accID starts as an empty string, while fields without an initializer start null or zero.
	 */
	private String accID = "";
	private String stockSym;
	private String price;
	private String trusteeID;
	private String clientIP;
	private String passwd;
	private String showprice;
	private long volume;
	private long publish;
	private long brokerID;
	private char accType;
	private char side;
	private char board;
	private char condition;
	private char ordType;
	private char serviceType;
	private char sendFlag;
	private String traderID;
	private char decreaseForeign = 'N';
	private String basketNumber;
	private char specialOrdFlag = ' ';

public Oit() {
	super();
	setAppID(31);
	setMsgType("Oit");
	setMsgFlow(1);
}
public Oit(BaseScreen inRequester) {
	this();
	setRequester(inRequester);
}
/**
 * Calls the parent's string constructor instead of this(), so the app ID, type and flow are not
 * set here. The instance initializer below still sets refno, channelName and
 * local_cut_foreign_style.
 */
public Oit(String s) {
	super(s);
}
public boolean equals(MessageBase inMessage) {
	if (inMessage != null && inMessage instanceof Rit) {
		return Compare.equals(getTraderID(), ((Rit)inMessage).getTraderID());
	} else
		return false;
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
public char getDecreaseForeign() {
	return decreaseForeign;
}
public byte[] getMsg() {

	StringBuffer sb = new StringBuffer();
	sb.append((char) getAsciiAppID());
	sb.append(getMsgType());
	sb.append(KnFormat.toString(getTraderID(), 10));
	sb.append(KnFormat.toString(getAccID(), 10));
	// Concatenating the char with an empty string turns it into a one-character string that
	// KnFormat.toString can take.
	sb.append(KnFormat.toString(getAccType() + "", 1));
	sb.append(KnFormat.toString(getStockSym(), 20));

	sb.append(getSide());
	sb.append(getBoard());
	sb.append(KnFormat.toString(getShowprice(), 13));
	sb.append(KnFormat.toString(getPrice(), 13));
	// Volume, publish and broker ID are numbers passed to KnFormat.getLong with widths 8, 8 and 4.
	sb.append(KnFormat.getLong(getVolume(), 8));
	sb.append(KnFormat.getLong(getPublish(), 8));

	// For condition 'E' the next step blanks gtdDate on this object. The GTD date written at the
	// end is then empty, and it stays empty on later calls until setGtdDate runs again.
	sb.append(getCondition());
	
	// condition 'E' carries no GTD date
	if(getCondition() =='E') setGtdDate("");;
	
	sb.append(KnFormat.toString(getTrusteeID(), 2));
	sb.append(getOrdType());
	sb.append(getServiceType());
	sb.append(KnFormat.getLong(getBrokerID(), 4));
	sb.append(getSendFlag());
	sb.append(KnFormat.toString(getClientIP(), 15));
	sb.append(KnFormat.toString(getPasswd(), 10));
	// This checks the current type, so subclasses that change it, such as Oie, leave out this char
	// and every later field moves one position left.
	if (getMsgType().equals("Oit")) {
		sb.append(getDecreaseForeign());
	}
	sb.append(KnFormat.toString(getBasketNumber(), 5));
	sb.append(KnFormat.toString(getSpecialOrdFlag() + "", 1));
	sb.append(KnFormat.toString(getGtdCountDay(),4));
	// every message sent gets the next reference number
	synchronized (Oit.class) {
	// The increment and the assignment share one lock on Oit.class, so two threads building
	// messages at once get different numbers. For example, count 4 becomes 5 and refno becomes
	// "5". Calling getMsg twice on one object therefore yields two different reference numbers.
	count++;
	this.refno =count+"";
	}
	// refno is written with width 64 and the channel name with 20, then the style char unformatted
	// and the GTD date with width 8.
	sb.append(KnFormat.toString(getRefno(),64));
	sb.append(KnFormat.toString(getChannelName(),20));	
	sb.append(this.getLocal_cut_foreign_style());
	sb.append(KnFormat.toString(getGtdDate(),8));
	return sb.toString().getBytes();
}
public MessageBase getMsgData() {

	// Only the trader ID is copied, which is the field equals compares.
	Rit msg = new Rit();
	msg.setTraderID(getTraderID());
	return msg;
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

public java.lang.String getPrice() {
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

public java.lang.String getShowprice() {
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
public String getTraderID() {
	return traderID;
}

public java.lang.String getTrusteeID() {
	return trusteeID;
}

public long getVolume() {
	return volume;
}
public void setAccID(String newAccID) {
	// A null account ID is stored as null, and any other value is trimmed of leading and trailing
	// whitespace.
	accID = newAccID;
	if (accID != null)
		accID = accID.trim();
}
public void setAccType(char newAccType) {
	accType = newAccType;
}
public void setBasketNumber(String newBasketNumber) {
	basketNumber = newBasketNumber;
}

public void setBoard(char newBoard) {
	board = newBoard;
}
public void setBrokerID(long newBrokerID) {
	brokerID = newBrokerID;
}
public void setClientIP(String newClientIP) {
	clientIP = newClientIP;
}

public void setCondition(char newCondition) {
	condition = newCondition;
}
public void setDecreaseForeign(char newDecreaseForeign) {
	decreaseForeign = newDecreaseForeign;
}
public void setOrdType(char newOrdType) {
	ordType = newOrdType;
}
public void setPasswd(String newPasswd) {
	passwd = newPasswd;
}

public void setPrice(java.lang.String newPrice) {
	price = newPrice;
}

public void setPublish(long newPublish) {
	publish = newPublish;
}
public void setSendFlag(char newSendFlag) {
	sendFlag = newSendFlag;
}
public void setServiceType(char newServiceType) {
	serviceType = newServiceType;
}

public void setShowprice(java.lang.String newShowprice) {
	showprice = newShowprice;
}

public void setSide(char newSide) {
	side = newSide;
}
public void setSpecialOrdFlag(char newSpecialOrdFlag) {
	specialOrdFlag = newSpecialOrdFlag;
}
public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
}
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}

public void setTrusteeID(java.lang.String newTrusteeID) {
	trusteeID = newTrusteeID;
}

public void setVolume(long newVolume) {
	volume = newVolume;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase object) {
	return false;
}

    private String gtdDate;

	/**
	 * This counter is shared by every Oit and subclass instance. It is an int, so past
	 * Integer.MAX_VALUE it wraps to negative values.
	 */
	public static int  count=0;
	private String refno;
	private String channelName;
	private char local_cut_foreign_style;
	private String gtdCountDay = "";
	
	public String getGtdDate() {
		return gtdDate;
	}

	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}

	{
		// This instance initializer runs before every constructor body, including Oit(String), so
		// these three fields never start null.
		refno="";
		channelName="";
		local_cut_foreign_style='0';
	}

	public String getRefno() {
		return refno;
	}

	public void setRefno(String refno) {
		this.refno = refno;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}



	public char getLocal_cut_foreign_style() {
		return local_cut_foreign_style;
	}

	public void setLocal_cut_foreign_style(char local_cut_foreign_style) {
		this.local_cut_foreign_style = local_cut_foreign_style;
	}

	public String getGtdCountDay() {
		return gtdCountDay;
	}

	public void setGtdCountDay(String gtdCountDay) {
		this.gtdCountDay = gtdCountDay;
	}


}
