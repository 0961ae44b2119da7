/*
 * Models a two-way message for an order tied to a trigger condition: one instance either builds an
 * outgoing request or holds a parsed reply, chosen by the mode passed at construction. A
 * screen-driven instance uses mode 1, so the caller fills the setters and getMsg then writes a
 * '|'-separated request. A string-driven instance uses mode 0 and reads the reply fields from the
 * raw text. Reply listeners use parse to pull an instance out of a DataBox update, and equals to
 * match it by account ID.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;

import java.util.Observable;

public class OCO extends OrderMessageBase {
	/**
	 * 1 means an outgoing request and 0 means a parsed reply; it picks the message type's spelling
	 * and whether getMsg builds any bytes.
	 */
	private int mode;

	private String accID;

	private String enterID;

	private char serviceType;

	private String brokerID;

	private String symbol;

	private char accType;

	private char board;

	private char side;

	private char shortSaleFlag;

	private String price;

	private long volume;

	private long publish;

	private String trusteeID;

	private String expireDate;

	private String conditionType;

	private String triggerSymbol;

	private String triggerCondition;

	private double triggerPrice;

	private long triggerPeriod;

	private double triggerLowerPrice;

	private double triggerUpperPrice;

	private String triggerUnit;

	private double triggerAmount;

	private String triggerFlag;

	private String triggerDate;

	private String triggerSession;

	private String triggerTime;

	private String pin;

	/**
	 * These three defaults remain in a reply whose parsing stops before reaching the matching
	 * field.
	 */
	private char replyFlag = ' ';

	private String errorcode = "";
	
	private String conditionID = "";
	/**
	 * Other mode values skip both branches, so no message type is set, though the flow and mode
	 * are still stored.
	 */
	public OCO(int mode) {
		super();
		setAppID(31);
		if(mode == 1)
			setMsgType("Oco");
		else if(mode == 0)
			setMsgType("OCO");
		setMsgFlow(mode);
		
		this.mode = mode;
	}
	
	/**
	 * Request side: mode 1 plus the screen that gets the reply.
	 */
	public OCO(BaseScreen screen) {
		this(1);
		setRequester(screen);
		
		IFisSystem.println("#### OCO ####" + getRequester());
	}

	/**
	 * Reply side, with fields read in this order: message type, account ID, reply flag, error
	 * code, condition ID.
	 */
	public OCO(String msg) {

		this(0);

		int pos = 0;
		try {
			
			String[] field = FieldsList.list(msg, '|');
			
			// The first character is read as a decimal digit, so '3' (code 51) gives 51 - 48 = 3.
			setAppID(msg.charAt(0)-48);
			// The whole first field, including that leading character, is stored as the message
			// type.
			setMsgType(field[pos++].trim());
			setAccID(field[pos++].trim());
			// Only the first character of the reply-flag field is kept, and an empty field makes
			// charAt(0) throw.
			setReplyFlag(field[pos++].charAt(0));		
			setErrorcode(field[pos++].trim());
			setConditionID(field[pos++].trim());
			
		} catch (Exception ex) {			
			IFisSystem.println("OCO Exception");
			IFisSystem.println(ex);
		}
		
	}

	/**
	 * Returns the payload only when the observable is a DataBox that holds an OCO; anything else
	 * gives null.
	 */
	public static OCO parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof OCO))
			return null;

		return (OCO) ((DataBox) o).getData();
	}

	/**
	 * Two messages match on account ID alone; the condition ID and the reply flag are not
	 * compared.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof OCO) {

			return Compare.equals(getAccID(), ((OCO) msg).getAccID());
		}
		return false;
	}

	/**
	 * Builds app-ID char + type, then account, enterer, service type, broker, symbol, account
	 * type, board, side, short-sale flag, price, volume, publish, trustee, expiry, condition type,
	 * condition parameters and PIN, with '|' between them; a null string field is written as
	 * "null".
	 */
	public byte[] getMsg() {
		if(mode == 1) {
			String conType = getConditionType();
			StringBuffer msg = new StringBuffer();
		
			msg.append((char)getAsciiAppID());
			msg.append(getMsgType());
			
			msg.append('|');
			msg.append(getAccID());
			msg.append('|');
			msg.append(getEnterID());
			msg.append('|');
			msg.append(getServiceType());
			msg.append('|');
			msg.append(getBrokerID());
			msg.append('|');
			msg.append(getSymbol());
			msg.append('|');
			msg.append(getAccType());
			msg.append('|');
			msg.append(getBoard());
			msg.append('|');
			msg.append(getSide());
			msg.append('|');
			// An unset char field holds '\0', so a space is sent in its place.
			msg.append(getShortSaleFlag() == '\0' ? ' ' : getShortSaleFlag());
			msg.append('|');
			msg.append(KnFormat.cutComma(getPrice()));
			msg.append('|');
			msg.append(getVolume());
			msg.append('|');
			msg.append(getPublish());
			msg.append('|');
			msg.append(getTrusteeID());
			msg.append('|');
			msg.append(getExpireDate());
			msg.append('|');
			msg.append(conType);
			msg.append('|');
			
			// The condition parameters share one '|' field and are separated by commas; their
			// number and order depend on the condition type.
			if("S".equals(conType)) {
				msg.append(getTriggerSymbol());
				msg.append(",");
				msg.append(getTriggerCondition());
				msg.append(",");
				// Doubles use Java's default text, so 12.5 gives "12.5" and 10 gives "10.0"; for
				// type "B" with lower 10 and upper 12.5 the field reads "10.0,12.5".
				msg.append(getTriggerPrice());
				msg.append(",");
				msg.append(getTriggerPeriod());
			}
			else if("B".equals(conType)) {
				msg.append(getTriggerLowerPrice());
				msg.append(",");
				msg.append(getTriggerUpperPrice());
			}
			else if("T".equals(conType)) {
				msg.append(getTriggerSymbol());
				msg.append(",");
				msg.append(getTriggerAmount());
				msg.append(",");
				msg.append(getTriggerUnit());
				msg.append(",");
				msg.append(getTriggerFlag());
			}
			else if("G".equals(conType)) {
				msg.append(getTriggerDate());
				msg.append(",");
				msg.append(getTriggerSession());
			}
			else if("D".equals(conType)) {
				msg.append(getTriggerDate());
				msg.append(",");
				msg.append(getTriggerTime());
			}
			else {
				// For any other type, including null, the error is only logged and the parameter
				// field stays empty, but the message is still built and returned.
				IFisSystem.println(new Exception("Invalid condition type"));
			}
			msg.append('|');
			msg.append(getPIN());
			
			// Encoded with the platform default charset.
			return msg.toString().getBytes();
		}
		else {
			// A parsed reply has no outgoing form.
			return null;
		}
	}

	/**
	 * The message is its own reply key.
	 */
	public MessageBase getMsgData() {
		return this;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	
	public String getAccID() {
		return accID;
	}
	
	public void setAccID(String accID) {
		this.accID = accID;
	}
	
	public String getEnterID() {
		return enterID;
	}
	
	public void setEnterID(String enterID) {
		this.enterID = enterID;
	}
	
	public char getServiceType() {
		return serviceType;
	}
	
	public void setServiceType(char serviceType) {
		this.serviceType = serviceType;
	}
	
	public String getBrokerID() {
		return brokerID;
	}
	
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	
	public char getAccType() {
		return accType;
	}
	
	public void setAccType(char accType) {
		this.accType = accType;
	}
	
	public char getBoard() {
		return board;
	}
	
	public void setBoard(char board) {
		this.board = board;
	}
	
	public char getSide() {
		return side;
	}
	
	public void setSide(char side) {
		this.side = side;
	}
	
	public char getShortSaleFlag() {
		return shortSaleFlag;
	}
	
	public void setShortSaleFlag(char shortSaleFlag) {
		this.shortSaleFlag = shortSaleFlag;
	}
	
	public String getPrice() {
		return price;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public long getVolume() {
		return volume;
	}
	
	public void setVolume(long volume) {
		this.volume = volume;
	}
	
	public long getPublish() {
		return publish;
	}
	
	public void setPublish(long publish) {
		this.publish = publish;
	}
	
	public String getTrusteeID() {
		return trusteeID;
	}
	
	public void setTrusteeID(String trusteeID) {
		// Maps the input to the trustee code: "TTF" or "1" gives "1", "NVDR" or "2" gives "2", and
		// null, blank or any other value gives "".
		if(trusteeID == null || "".equals(trusteeID.trim())) {
			this.trusteeID = "";
		}
		else if("TTF".equals(trusteeID.trim()) || "1".equals(trusteeID)) {
			this.trusteeID = "1";
		}
		else if("NVDR".equals(trusteeID.trim()) || "2".equals(trusteeID)) {
			this.trusteeID = "2";
		}
		else {
			this.trusteeID = "";
		}
	}
	
	public String getExpireDate() {
		return expireDate;
	}
	
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
	public String getConditionType() {
		return conditionType;
	}
	
	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}
	
	public String getTriggerSymbol() {
		return triggerSymbol;
	}
	
	public void setTriggerSymbol(String triggerSymbol) {
		this.triggerSymbol = triggerSymbol;
	}
	
	public String getTriggerCondition() {
		return triggerCondition;
	}
	
	public void setTriggerCondition(String triggerCondition) {
		this.triggerCondition = triggerCondition;
	}
	
	public double getTriggerPrice() {
		return triggerPrice;
	}
	
	public void setTriggerPrice(double triggerPrice) {
		this.triggerPrice = triggerPrice;
	}
	
	public long getTriggerPeriod() {
		return triggerPeriod;
	}
	
	public void setTriggerPeriod(long triggerPeriod) {
		this.triggerPeriod = triggerPeriod;
	}
	
	public double getTriggerLowerPrice() {
		return triggerLowerPrice;
	}
	
	public void setTriggerLowerPrice(double triggerLowerPrice) {
		this.triggerLowerPrice = triggerLowerPrice;
	}
	
	public double getTriggerUpperPrice() {
		return triggerUpperPrice;
	}
	
	public void setTriggerUpperPrice(double triggerUpperPrice) {
		this.triggerUpperPrice = triggerUpperPrice;
	}
	
	public String getTriggerUnit() {
		return triggerUnit;
	}
	
	public void setTriggerUnit(String triggerUnit) {
		this.triggerUnit = triggerUnit;
	}
	
	public double getTriggerAmount() {
		return triggerAmount;
	}
	
	public void setTriggerAmount(double triggerAmount) {
		this.triggerAmount = triggerAmount;
	}
	
	public String getTriggerFlag() {
		return triggerFlag;
	}
	
	public void setTriggerFlag(String triggerFlag) {
		this.triggerFlag = triggerFlag;
	}
	
	public String getTriggerDate() {
		return triggerDate;
	}
	
	public void setTriggerDate(String triggerDate) {
		this.triggerDate = triggerDate;
	}
	
	public String getTriggerSession() {
		return triggerSession;
	}
	
	public void setTriggerSession(String triggerSession) {
		this.triggerSession = triggerSession;
	}
	
	public java.lang.String getTriggerTime() {
		return triggerTime;
	}
	
	public void setTriggerTime(java.lang.String triggerTime) {
		this.triggerTime = triggerTime;
	}
	
	public String getPIN() {
		return pin;
	}
	
	public void setPIN(String pIN) {
		this.pin = pIN;
	}

	public void setConditionID(String conditionID) {
		this.conditionID = conditionID;
	}
	
	public String getConditionID() {
		return conditionID;
	}
	public void setReplyFlag(char replyFlag) {
		this.replyFlag = replyFlag;
	}
	
	public char getReplyFlag() {
		return replyFlag;
	}
	
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	
	public String getErrorcode() {
		return errorcode;
	}


}
