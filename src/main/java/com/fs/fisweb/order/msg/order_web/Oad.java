/*
 * Builds a comma-separated outbound message from values given through its setters: the app ID
 * character, type "Oad", then the advertise ID and the remaining fields. equals always returns
 * false, and the data and update hooks return null or false. The string constructor passes the
 * text to the parent and does not fill these fields.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;

public class Oad extends OrderMessageBase {
	/**
	 * Values meant for flag; the class itself never checks that flag holds one of them.
	 */
	public static final char ADD_ADVERTISE_FLAG = 'A';
	public static final char CANCEL_ADVERTISE_FLAG = 'C';

	private String firmNo; // 券商代號
	private String traderID;// 自訂交易單號
	private char flag; // 新增、刪除
	private char side;// 買賣別
	private String stockSym;// 股票代號
	private long volume;// 股數
	private String price;// 委託價格
	private String time;// 有效時間
	private char board;// 交易類別
	private String telephone_no;// 手機號碼
	/**
	 * Only these two fields start as empty strings. The other String fields stay null until set,
	 * and StringBuffer writes a null as the four letters null.
	 */
	private String mktAdvertiseID = "";
	private String contact_name = "";

	public Oad() {
		setAppID(31);
		setMsgType("Oad");
		setMsgFlow(5);
	}

	public Oad(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	public Oad(String msg) {
		super(msg);
	}

	/**
	 * Always false, so no other message ever matches this one.
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	public char getBoard() {
		return board;
	}

	public String getFirmNo() {
		return firmNo;
	}

	public char getFlag() {
		return flag;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		// The app ID goes out as a single character, and the advertise ID follows the type with no
		// comma, so the first comma comes only after the advertise ID.
		msg.append(((char) getAsciiAppID()));
		msg.append(getMsgType());
		msg.append(getMktAdvertiseID());
		msg.append(",");
		msg.append(getFirmNo());
		msg.append(",");
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getFlag());
		msg.append(",");
		msg.append(getSide());
		msg.append(",");
		msg.append(getStockSym());
		msg.append(",");
		msg.append(getVolume());
		msg.append(",");
		msg.append(getPrice());
		msg.append(",");
		msg.append(getTime());
		msg.append(",");
		msg.append(getTelephone_no());
		msg.append(",");
		msg.append(getContact_name());
		// getBytes uses the platform default charset, so non-ASCII text such as a contact name may
		// take more than one byte per character.
		return (msg.toString().getBytes());
	}

	public com.fs.fisweb.base.MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getPrice() {
		return price;
	}

	public char getSide() {
		return side;
	}

	public String getStockSym() {
		return stockSym;
	}

	public String getTelephone_no() {
		return telephone_no;
	}

	public String getTime() {
		return time;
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

	public void setFirmNo(String newFirmNo) {
		firmNo = newFirmNo;
	}

	public void setFlag(char newFlag) {
		flag = newFlag;
	}

	public void setPrice(String newPrice) {
		price = newPrice;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}

	public void setTelephone_no(String newTelephone_no) {
		telephone_no = newTelephone_no;
	}

	public void setTime(String newTime) {
		time = newTime;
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

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public void setMktAdvertiseID(String mktAdvertiseID) {
		this.mktAdvertiseID = mktAdvertiseID;
	}

	public String getMktAdvertiseID() {
		return mktAdvertiseID;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

}
