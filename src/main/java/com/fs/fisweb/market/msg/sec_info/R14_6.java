/*
 * Decodes an R14 sub-type 6 record that gives, for one security, the total and current room for
 * two holding categories, and copies those four values into a matching SecurityData. The string
 * constructor parses fields 2 to 5 as plain numbers, with no divisor or lot scaling, and the
 * getters and setters only expose them. The message-building and broadcast hooks return null.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class R14_6 extends MessageBase {
	
	private long securNo;//證券代號
	private char subType = '6';//訊息子類別
	private double ttfTotalRoom = 0;//外資持股上限
	private double ttfCurrentRoom = 0;//外資現股
	private double tdrTotalRoom = 0;//存託股上限
	private double tdrCurrentRoom = 0;//存託股現股

	public R14_6() {
		super();
		setAppID(3);
		setMsgType("R14");
		setSubType('6');
	}

	public R14_6(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// The leading ASCII digit minus 0x30 gives the app ID, e.g. '3' becomes 3.
			appID			= fields[0].charAt(0) - 0x30;
			msgType			= fields[0].substring(1,4);
			securNo			= StringUtils.strToLong(fields[0].substring(4));
			subType			= fields[1].charAt(0);
			// Values are stored as sent; unlike the price fields of the other R14 sub-types here,
			// no divisor is applied.
			ttfTotalRoom	= StringUtils.strToDouble(fields[2]);
			ttfCurrentRoom	= StringUtils.strToDouble(fields[3]);
			tdrTotalRoom	= StringUtils.strToDouble(fields[4]);
			tdrCurrentRoom	= StringUtils.strToDouble(fields[5]);
		}catch(Exception e) {
			// A failed parse is only logged, and values not yet reached stay at 0.
			IFisSystem.println("catch exception in R14_6");
			IFisSystem.println(e);
		}
	}

	public byte[] getMsg() {
		return null;
	}
	
	public MessageBase getMsgData() {
		return null;
	}
	
	//ObjectData 無實作
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	
	public long getSecurNo() {
		return securNo;
	}
	
	public char getSubType() {
		return subType;
	}
	
	public double getTDRCurrentRoom(){
		return tdrCurrentRoom;
	}
	
	public double getTDRTotalRoom(){
		return tdrTotalRoom;
	}
	
	public double getTTFCurrentRoom() {
		return ttfCurrentRoom;
	}
	
	public double getTTFTotalRoom(){
		return ttfTotalRoom;
	}
	
	public void setSecurNo(int newSecurNo) {
		// The int argument widens to the long field.
		securNo = newSecurNo;
	}
	
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	
	public void setTDRCurrentRoom(double newTdrCurrentRoom){
		tdrCurrentRoom = newTdrCurrentRoom;
	}
	
	public void setTDRTotalRoom(double newTdrTotalRoom){
		tdrTotalRoom = newTdrTotalRoom;
	}
	
	public void setTTFCurrentRoom(double newTtfCurrentRoom) {
		ttfCurrentRoom = newTtfCurrentRoom;
	}
	
	public void setTTFTotalRoom(double newTtfTotalRoom){
		ttfTotalRoom = newTtfTotalRoom;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData){
		// A null target also fails this instanceof test and gives false.
		if(!(toObjectData instanceof SecurityData)) return false;

		SecurityData sd = (SecurityData)toObjectData;

		if(!(sd.getSecNumber()==getSecurNo())) return false;

		// On a match all four values overwrite the target's, including any left at 0 by a failed
		// parse.
		sd.setTTFTotalRoom(getTTFTotalRoom());
		sd.setTTFCurrentRoom(getTTFCurrentRoom());
		sd.setTDRTotalRoom(getTDRTotalRoom());
		sd.setTDRCurrentRoom(getTDRCurrentRoom());
		return true;
	}
}
