/*
 * Holds the fields of an instruction order request and serializes them as one comma-separated byte
 * message, prefixed by the app ID char and the type Oin. InstPlace and TradingPlace default to
 * 'S', ChgBoard to 'N' and EndFlag to '*', which closes the message. equals returns false for
 * every message, and getMsgData supplies an empty Rin as the reply template.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

public class Oin extends OrderMessageBase {
	/**
	 * Char fields without an initializer, such as InstructionFlag, Side, Market and Case, stay at
	 * the zero char until set, and that char is written into the message as is.
	 */
	private char InstructionFlag;
	private String InstructionNo;
	private String AccountID; // 계좌번호
	private char Side; // 매매구분
	private char Market;
	private String Symbol;
	private String trusteeID;
	private long reqVolume;
	private String reqConditionPrice;
	private String reqAvgPrice;
	private String dueDate;
	private char Case;
	private String EnterID;
	private char InstPlace = 'S';
	private char TradingPlace = 'S';
	private char ChgBoard = 'N';
	private char EndFlag = '*';

public Oin() {
	super();
	setAppID(31);

	setMsgType("Oin");
	setMsgFlow(1);
	
}
public Oin(BaseScreen inRequester) {
	this();
	setRequester(inRequester);
}
public Oin(String s) {
	// Calls the parent's string constructor instead of this(), so the app ID, type and flow set by
	// the no-arg constructor are not applied here.
	super(s);
}
/**
 * This returns false for every argument, so no incoming message is ever paired with this request
 * through this method.
 */
public boolean equals(MessageBase inMessageBase) {
	return false;
}
public String getAccountID() {
	return AccountID;
}
public char getCase() {
	return Case;
}
public char getChgBoard() {
	return ChgBoard;
}
public String getDueDate() {
	return dueDate;
}
public char getEndFlag() {
	return EndFlag;
}
public String getEnterID() {
	return EnterID;
}
public char getInstPlace() {
	return InstPlace;
}
public char getInstructionFlag() {
	return InstructionFlag;
}
public String getInstructionNo() {
	return InstructionNo;
}
public char getMarket() {
	return Market;
}
/**
 * The first field follows the type with no comma, and each later field is preceded by one, giving
 * 17 fields in all. The account, trustee and due date go through KnFormat with widths 10, 2 and 8,
 * and the volume is turned into text by StringUtils.longToStr.
 */
public byte[] getMsg() {
	StringBuffer sb = new StringBuffer();

	sb.append((char) getAsciiAppID());
	sb.append(getMsgType());
	sb.append(getInstructionFlag());
	sb.append(",");
	sb.append(getInstPlace());
	sb.append(",");
	sb.append(getTradingPlace());
	sb.append(",");
	// InstructionNo, Symbol, the two prices and EnterID are appended as they are, so a null field
	// appears as the text null.
	sb.append(getInstructionNo());
	sb.append(",");
	sb.append(KnFormat.toString(getAccountID(), 10));
	sb.append(",");
	sb.append(getSide());
	sb.append(",");
	sb.append(getMarket());
	sb.append(",");
	sb.append(getSymbol()); // 종목코드
	sb.append(",");
	sb.append(KnFormat.toString(getTrusteeID(), 2));
	sb.append(",");
	sb.append(StringUtils.longToStr(getReqVolume())); // 주문수량
	sb.append(",");
	sb.append(getReqConditionPrice()); // 가격
	sb.append(",");
	sb.append(getReqAvgPrice());
	sb.append(",");
	sb.append(KnFormat.toString(getDueDate(), 8));
	sb.append(",");
	sb.append(getCase());
	sb.append(",");
	sb.append(getEnterID());
	sb.append(",");
	sb.append(getChgBoard());
	sb.append(",");
	sb.append(getEndFlag());
	// getBytes encodes with the platform default charset.
	return sb.toString().getBytes();
	
}
public MessageBase getMsgData() {
	// The returned Rin carries no fields copied from this request.
	Rin rin = new Rin();
	return rin;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public String getReqAvgPrice() {
	return reqAvgPrice;
}
public String getReqConditionPrice() {
	return reqConditionPrice;
}
public long getReqVolume() {
	return reqVolume;
}
public char getSide() {
	return Side;
}
public String getSymbol() {
	return Symbol;
}
public char getTradingPlace() {
	return TradingPlace;
}
public String getTrusteeID() {
	return trusteeID;
}
public void setAccountID(String newAccountID) {
	AccountID = newAccountID;
}
public void setCase(char newCase) {
	Case = newCase;
}
public void setChgBoard(char newChgBoard) {
	ChgBoard = newChgBoard;
}
public void setDueDate(String newDueDate) {
	dueDate = newDueDate;
}
public void setEndFlag(char newEndFlag) {
	EndFlag = newEndFlag;
}
public void setEnterID(String newEnterID) {
	EnterID = newEnterID;
}
public void setInstPlace(char newInstPlace) {
	InstPlace = newInstPlace;
}
public void setInstructionFlag(char newInstructionFlag) {
	InstructionFlag = newInstructionFlag;
}
public void setInstructionNo(String newInstructionNo) {
	InstructionNo = newInstructionNo;
}
public void setMarket(char newMarket) {
	Market = newMarket;
}
public void setReqAvgPrice(String newReqAvgPrice) {
	reqAvgPrice = newReqAvgPrice;
}
public void setReqConditionPrice(String newReqConditionPrice) {
	reqConditionPrice = newReqConditionPrice;
}
public void setReqVolume(long newReqVolume) {
	reqVolume = newReqVolume;
}
public void setSide(char newSide) {
	Side = newSide;
}
public void setSymbol(String newSymbol) {
	Symbol = newSymbol;
}
public void setTradingPlace(char newTradingPlace) {
	TradingPlace = newTradingPlace;
}
public void setTrusteeID(String newTrusteeID) {
	trusteeID = newTrusteeID;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase inObjectData) {
	return false;
}
}
