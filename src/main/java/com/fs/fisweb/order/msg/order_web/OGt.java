/*
 * Builds an outgoing order request as one fixed-layout text record and ties it to OPt replies by
 * trader ID. Callers fill the fields through the setters, then getMsg writes a fixed subset of
 * them in a set order after the app ID character and the type "OGt". getMsgData returns an OPt
 * that carries only this trader ID, and equals accepts only an OPt with a matching trader ID, so
 * both methods key on the same value. The constructors fix the app ID at 31, the type at "OGt" and
 * the flow at 1, and the screen constructor also records the requester and the client IP address.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class OGt extends OrderMessageBase {
	/**
	 * Starts as the empty string, and the account type starts as a blank, so getMsg has defined
	 * values for these columns even if their setters are never called; traderID, stockSym and both
	 * prices have no such default and stay null until set.
	 */
	private String accountID = "";
	private char accountType = ' ';
  	private String traderID ;
	private String stockSym;
	private char board;
	private String contraBrkID = "";
	private String contraTraderID = "";
	private String sellerAccID ;
	private char sellerAccType ;
	private String buyerBrkID ;
  	private String buyTraderID ;
	private long volume ;	// 	數量
  	private String orderPrice ;
    private String showPrice ;
	private long sellerBrkPort ;	// 	賣方營業員或自營之參加港地
	private long sellerBrkClient ;	// 	賣方營業員或自營之客戶部位
	private long sellerBrkMut ;	// 	賣方營業員或自營之相互部位
	private long sellerBrkForeign ;	// 	賣方營業員或自營之外資部位
	private long sellerSubPort ;	// 	賣方子帳戶部位
	private long sellerSubClient ;	// 	賣方子帳戶部位
	private long sellerSubMut ;	// 	賣方子帳戶部位
	private long sellerSubForeign ;	// 	賣方子帳戶部位
	private char serviceType;//	服務性狀
	/**
	 * getMsg writes this single character as it is, so a caller that sends any other side must
	 * call setSide before getMsg.
	 */
	private char side = 'S'; // default is: S,Sell;
	private String sellerSubID ;
	private String sellerTrustID ;
	private String subBrkID = "";
	private String trusteeID = "";
	/**
	 * getMsg writes this as the decimal digits of the int with no width argument, so the default 2
	 * adds one character, while a value of 10 or more adds two or more characters and shifts every
	 * later column.
	 */
	private int settlementDay = 2;
	private String controlKey = "";
	private String tradeReportTypeCode = "";
	
	public OGt(){
		setAppID(31);
		setMsgType("OGt");
		setMsgFlow(1);
	}
	/**
	 * Both screen and its applet are dereferenced here to read the client IP, which getMsg later
	 * writes at width 15, so neither may be null.
	 */
	public OGt(BaseScreen screen){
		this();
		setRequester(screen);
		setFisUrl(screen.getApplet().getClientIPAddress());
	}
	public OGt(String msg)
	{
		super(msg);
	}

	/**
	 * Because the parameter is a MessageBase, this overloads Object.equals(Object) rather than
	 * overriding it, so hash-based collections never call it. Only an OPt can match, never another
	 * OGt, and the match rests on Compare.equals over the two trader IDs.
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof OPt))
			return false;

		return Compare.equals(this.getTraderID(), ((OPt) msg).getTraderID());
	}

	public char getBoard() {
		return board;
	}

	public String getBuyerBrkID() {
		return buyerBrkID;
	}

	public String getBuyTraderID() {
		return buyTraderID;
	}

	/**
	 * Concatenates the fields with no separators, so the receiver can find each one only by its
	 * position. Strings go through KnFormat.toString and numbers through KnFormat.getLong with the
	 * widths shown, and single-character fields are appended directly. Reordering these lines or
	 * changing a width changes the record layout. getBytes uses the platform default charset, so
	 * non-ASCII text may take more than one byte.
	 */
	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		// Casting to char makes the app ID take exactly one character at the start of the record.
		msg.append((char) this.getAsciiAppID());
		msg.append(this.getMsgType());
		msg.append(KnFormat.toString(this.getTraderID(), 10));
		msg.append(KnFormat.toString(this.getAccountID(), 10));
		msg.append(this.getAccountType());
		msg.append(KnFormat.toString(this.getContraBrkID(), 6));
		msg.append(KnFormat.toString(this.getContraTraderID(), 10));
		msg.append(KnFormat.toString(this.getStockSym(), 20));
		msg.append(this.getSide());

		msg.append(KnFormat.getLong(this.getVolume(),11));
		msg.append(KnFormat.toString(this.getOrderPrice(),13));
		msg.append(KnFormat.toString(this.getShowPrice(), 13));
		msg.append(this.getBoard()); //board
		
		msg.append(KnFormat.toString(this.getTrusteeID(), 2));
		
		msg.append(this.getServiceType());
		msg.append(this.getSettlementDay());
		msg.append(KnFormat.toString(this.getFisUrl(), 15));
		msg.append(KnFormat.toString(this.getControlKey(), 2));
		msg.append(KnFormat.toString(this.getTradeReportTypeCode(), 5));
		return msg.toString().getBytes();
	}

	/**
	 * The new OPt holds only this trader ID; its deal number and order numbers stay 0.
	 */
	@Override
	public MessageBase getMsgData() {
		OPt opt = new OPt();
		opt.setTraderID(getTraderID());
		return opt;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getSellerAccID() {
		return sellerAccID;
	}

	public char getSellerAccType() {
		return sellerAccType;
	}

	public long getSellerBrkClient() {
		return sellerBrkClient;
	}

	public long getSellerBrkForeign() {
		return sellerBrkForeign;
	}

	public long getSellerBrkMut() {
		return sellerBrkMut;
	}

	public long getSellerBrkPort() {
		return sellerBrkPort;
	}

	public long getSellerSubClient() {
		return sellerSubClient;
	}

	public long getSellerSubForeign() {
		return sellerSubForeign;
	}

	public String getSellerSubID() {
		return sellerSubID;
	}

	public long getSellerSubMut() {
		return sellerSubMut;
	}

	public long getSellerSubPort() {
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

	@Override
	public String getStockSym() {
		return stockSym;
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

	public void setBuyerBrkID(String newBuyerBrkID) {
		buyerBrkID = newBuyerBrkID;
	}

	public void setBuyTraderID(String newBuyTraderID) {
		buyTraderID = newBuyTraderID;
	}

	public void setOrderPrice(String newOrderPrice) {
		orderPrice = newOrderPrice;
	}

	public void setSellerAccID(String newSellerAccID) {
		sellerAccID = newSellerAccID;
	}

	public void setSellerAccType(char newSellerAccType) {
		sellerAccType = newSellerAccType;
	}

	public void setSellerBrkClient(long newSellerBrkClient) {
		sellerBrkClient = newSellerBrkClient;
	}

	public void setSellerBrkForeign(long newSellerBrkForeign) {
		sellerBrkForeign = newSellerBrkForeign;
	}

	public void setSellerBrkMut(long newSellerBrkMut) {
		sellerBrkMut = newSellerBrkMut;
	}

	public void setSellerBrkPort(long newSellerBrkPort) {
		sellerBrkPort = newSellerBrkPort;
	}

	public void setSellerSubClient(long newSellerSubClient) {
		sellerSubClient = newSellerSubClient;
	}

	public void setSellerSubForeign(long newSellerSubForeign) {
		sellerSubForeign = newSellerSubForeign;
	}

	public void setSellerSubID(String newSellerSubID) {
		sellerSubID = newSellerSubID;
	}

	public void setSellerSubMut(long newSellerSubMut) {
		sellerSubMut = newSellerSubMut;
	}

	public void setSellerSubPort(long newSellerSubPort) {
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
		stockSym = newStockSym;
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	
	public void setSide(char side) {
		this.side = side;
	}
	public char getSide() {
		return side;
	}
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	public String getAccountID() {
		return accountID;
	}
	public void setAccountType(char accountType) {
		this.accountType = accountType;
	}
	public char getAccountType() {
		return accountType;
	}
	public void setContraBrkID(String contraBrkID) {
		this.contraBrkID = contraBrkID;
	}
	public String getContraBrkID() {
		return contraBrkID;
	}
	public void setContraTraderID(String contraTraderID) {
		this.contraTraderID = contraTraderID;
	}
	public String getContraTraderID() {
		return contraTraderID;
	}
	public void setSubBrkID(String subBrkID) {
		this.subBrkID = subBrkID;
	}
	public String getSubBrkID() {
		return subBrkID;
	}
	public void setTrusteeID(String trusteeID) {
		this.trusteeID = trusteeID;
	}
	public String getTrusteeID() {
		return trusteeID;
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
	public void setTradeReportTypeCode(String tradeReportTypeCode) {
		this.tradeReportTypeCode = tradeReportTypeCode;
	}
}
