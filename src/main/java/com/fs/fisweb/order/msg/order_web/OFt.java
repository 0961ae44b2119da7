/*
 * Builds a fixed-layout outgoing request under type "OFt" that pairs a buyer account and a seller
 * account on one symbol, volume and price. A screen creates it and records the client IP as the
 * FIS URL; the caller fills the setters, and getMsg joins the fields with no separators. Replies
 * are matched through an OPt key that carries only the trader ID, built by getMsgData and compared
 * by equals. The many per-side integer and sub-ID fields have accessors but are not written by
 * getMsg.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class OFt extends OrderMessageBase {
	private String buyerAccID;
	private char buyerAccType;
	private String sellerAccID;
	private String StockSym;
	private long volume;
	private String price;
	private String showPrice;
	private char board;
	private int buyerBrkPort;
	private int buyerBrkClient;
	private int buyerBrkMutual;
	private int buyerBrkForeign;
	private int buyerSubClient;
	private int buyerSubForeign;						
	private int buyerSubMutual;
	private int buyerSubPort;
	private int sellerBrkClient;
	private int sellerBrkPort;
	private int sellerBrkForeign;
	private int sellerBrkMutual;			
	private int sellerSubClient;
	private int sellerSubForeign;
	private int sellerSubMutual;		
	private int sellerSubPort;	

	private String traderID;
	private String buyerSubID;
	private String sellerSubID;
	private String buyerTrustID;
	private String sellerTrustID;
	private char sellerAccType;
	/**
	 * These defaults are sent unless they are overwritten: a space for the service type, "2" for
	 * the settlement day, and empty control and report codes.
	 */
	private char serviceType=' ';
	private int settlementDay =2;
	private String controlKey = "";
	private String tradeReportTypeCode = "";
	
/**
 * Always a request: flow 1, type "OFt".
 */
public OFt() {
	setAppID(31);
	setMsgType("OFt");
	setMsgFlow(1);
}

public OFt(BaseScreen screen) {
	this();
	setRequester(screen);
	
	// The client address is stored as the FIS URL, which getMsg writes in a 15-width slot.
	setFisUrl(screen.getApplet().getClientIPAddress());
}

/**
 * Leaves string parsing to the superclass; none of this class's own fields are set here.
 */
public OFt(String msg) {
	super(msg);
}
/**
 * Matches only an OPt with the same trader ID, the same key type that getMsgData returns.
 */
public boolean equals(MessageBase msg) {
	if (msg != null && msg instanceof OPt) {
		return Compare.equals(getTraderID(), ((OPt) msg).getTraderID());
	}
	return false;
}
public char getBoard() {
	return board;
}
public String getBuyerAccID() {
	return buyerAccID;
}
public char getBuyerAccType() {
	return buyerAccType;
}
public int getBuyerBrkClient() {
	return buyerBrkClient;
}
public int getBuyerBrkForeign() {
	return buyerBrkForeign;
}
public int getBuyerBrkMutual() {
	return buyerBrkMutual;
}
public int getBuyerBrkPort() {
	return buyerBrkPort;
}
public int getBuyerSubClient() {
	return buyerSubClient;
}
public int getBuyerSubForeign() {
	return buyerSubForeign;
}
public String getBuyerSubID() {
	return buyerSubID;
}
public int getBuyerSubMutual() {
	return buyerSubMutual;
}
public int getBuyerSubPort() {
	return buyerSubPort;
}
public String getBuyerTrustID() {
	return buyerTrustID;
}
/**
 * Fields are concatenated with no delimiter, so their order and the widths passed to KnFormat (10,
 * 10, 20, 11, 13, 13, 2, 2, 15, 2, 5) fix where the receiver finds each value.
 */
public byte[] getMsg() {
	StringBuffer msg = new StringBuffer();
	msg.append((char)getAsciiAppID());
	msg.append(getMsgType());
	msg.append(KnFormat.toString(getTraderID(),10));
	msg.append(KnFormat.toString(getBuyerAccID(),10));
	// A char field always takes one character, and an unset one sends '\0'.
	msg.append(getBuyerAccType());
	msg.append(KnFormat.toString(getSellerAccID(),10));
	msg.append(getSellerAccType());
	msg.append(KnFormat.toString(getStockSym(),20));
	msg.append(KnFormat.getLong(getVolume(),11));
	msg.append(KnFormat.toString(getPrice(),13));
	msg.append(KnFormat.toString(getShowPrice(),13));
	msg.append(getBoard());
	msg.append(KnFormat.toString(getBuyerTrustID(),2));
	msg.append(KnFormat.toString(getSellerTrustID(),2));
	msg.append(getServiceType());
	// The int is written as plain digits, so 2 takes one character, while 10 or more takes two and
	// moves every later field one place.
	msg.append(getSettlementDay());
	msg.append(KnFormat.toString(getFisUrl(), 15));
	msg.append(KnFormat.toString(getControlKey(),2));
	msg.append(KnFormat.toString(getTradeReportTypeCode(),5));

	return msg.toString().getBytes();
}
/**
 * The reply key is a fresh OPt holding only this trader ID, which equals then compares.
 */
public com.fs.fisweb.base.MessageBase getMsgData() {
	OPt opt = new OPt();
	opt.setTraderID(getTraderID());
	return opt;
}
public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
	return null;
}
public String getPrice() {
	return price;
}
public String getSellerAccID() {
	return sellerAccID;
}
public char getSellerAccType() {
	return sellerAccType;
}
public int getSellerBrkClient() {
	return sellerBrkClient;
}
public int getSellerBrkForeign() {
	return sellerBrkForeign;
}
public int getSellerBrkMutual() {
	return sellerBrkMutual;
}
public int getSellerBrkPort() {
	return sellerBrkPort;
}
public int getSellerSubClient() {
	return sellerSubClient;
}
public int getSellerSubForeign() {
	return sellerSubForeign;
}
public String getSellerSubID() {
	return sellerSubID;
}
public int getSellerSubMutual() {
	return sellerSubMutual;
}
public int getSellerSubPort() {
	return sellerSubPort;
}
public String getSellerTrustID() {
	return sellerTrustID;
}
public char getServiceType() {
	return serviceType;
}
public String getShowPrice() {
	return showPrice;
}
public String getStockSym() {
	return StockSym;
}
public String getTraderID() {
	return traderID;
}
public long getVolume() {
	return volume;
}
public void setBoard(char newBoard) {
	board = newBoard;
}
public void setBuyerAccID(String newBuyerAccID) {
	buyerAccID = newBuyerAccID;
}
public void setBuyerAccType(char newBuyerAccType) {
	buyerAccType = newBuyerAccType;
}
public void setBuyerBrkClient(int newBuyerBrkClient) {
	buyerBrkClient = newBuyerBrkClient;
}
public void setBuyerBrkForeign(int newBuyerBrkForeign) {
	buyerBrkForeign = newBuyerBrkForeign;
}
public void setBuyerBrkMutual(int newBuyerBrkMutual) {
	buyerBrkMutual = newBuyerBrkMutual;
}
public void setBuyerBrkPort(int newBuyerBrkPort) {
	buyerBrkPort = newBuyerBrkPort;
}
public void setBuyerSubClient(int newBuyerSubClient) {
	buyerSubClient = newBuyerSubClient;
}
public void setBuyerSubForeign(int newBuyerSubForeign) {
	buyerSubForeign = newBuyerSubForeign;
}
public void setBuyerSubID(String newBuyerSubID) {
	buyerSubID = newBuyerSubID;
}
public void setBuyerSubMutual(int newBuyerSubMutual) {
	buyerSubMutual = newBuyerSubMutual;
}
public void setBuyerSubPort(int newBuyerSubPort) {
	buyerSubPort = newBuyerSubPort;
}
public void setBuyerTrustID(String newBuyerTrustID) {
	buyerTrustID = newBuyerTrustID;
}
public void setPrice(String newPrice) {
	price = newPrice;
}
public void setSellerAccID(String newSellerAccID) {
	sellerAccID = newSellerAccID;
}
public void setSellerAccType(char newSellerAccType) {
	sellerAccType = newSellerAccType;
}
public void setSellerBrkClient(int newSellerBrkClient) {
	sellerBrkClient = newSellerBrkClient;
}
public void setSellerBrkForeign(int newSellerBrkForeign) {
	sellerBrkForeign = newSellerBrkForeign;
}
public void setSellerBrkMutual(int newSellerBrkMutual) {
	sellerBrkMutual = newSellerBrkMutual;
}
public void setSellerBrkPort(int newSellerBrkPort) {
	sellerBrkPort = newSellerBrkPort;
}
public void setSellerSubClient(int newSellerSubClient) {
	sellerSubClient = newSellerSubClient;
}
public void setSellerSubForeign(int newSellerSubForeign) {
	sellerSubForeign = newSellerSubForeign;
}
public void setSellerSubID(String newSellerSubID) {
	sellerSubID = newSellerSubID;
}
public void setSellerSubMutual(int newSellerSubMutual) {
	sellerSubMutual = newSellerSubMutual;
}
public void setSellerSubPort(int newSellerSubPort) {
	sellerSubPort = newSellerSubPort;
}
public void setSellerTrustID(String newSellerTrustID) {
	sellerTrustID = newSellerTrustID;
}
public void setServiceType(char newServiceType) {
	serviceType = newServiceType;
}
public void setShowPrice(String newShowPrice) {
	showPrice = newShowPrice;
}
public void setStockSym(String newStockSym) {
	StockSym = newStockSym;
}
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}
public void setVolume(long newVolume) {
	volume = newVolume;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
	return false;
}


    public void setSettlementDay(int settlementDay) {
        this.settlementDay = settlementDay;
    }
    

    public int getSettlementDay() {
        return settlementDay;
    }

	public String getControlKey() {
		return controlKey;
	}

	public void setControlKey(String controlKey) {
		this.controlKey = controlKey;
	}

	public String getTradeReportTypeCode() {
		return tradeReportTypeCode;
	}

	public void setTradeReportTypeCode(String traderReportTypeCode) {
		this.tradeReportTypeCode = traderReportTypeCode;
	}
}
