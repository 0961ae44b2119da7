/*
 * Decodes an R14 sub-type 5 record that carries sell and buy volume, with their average prices,
 * for one security. The string constructor parses all four values, and the getters and setters
 * just expose them. updateObjectData checks that a SecurityData target has the same security
 * number but writes nothing to it.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R14_5 extends MessageBase {
	
	private long securNo;		//證券代號
	private char subType = '5';		//訊息子類別
	private double buyShares = 0;		//買進量
	private double buyAvgPrice = 0;		//買進均價
	private double sellShares = 0;		//賣出量
	private double sellAvgPrice = 0;		//賣出均價

	public R14_5() {
		super();
		setAppID(3);
		setMsgType("R14");
		setSubType('5');
	}

	public R14_5(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// The leading ASCII digit minus 0x30 gives the app ID, so '3' becomes 3; characters 1
			// to 3 are the message type and the rest is the security number.
			appID		= fields[0].charAt(0) - 0x30;
			msgType		= fields[0].substring(1,4);
			securNo		= StringUtils.strToLong(fields[0].substring(4));
			// Average prices use their own divisor lookup, separate from the one used for bid and
			// offer prices; with a divisor of 100, a raw 1250 becomes 12.5. Share counts are kept
			// as sent, with no board-lot scaling.
			double div = SecurityFunction.getAvgDecInPriceValue(securNo);
			subType		= fields[1].charAt(0);
			// Sell values come before buy values: fields 2 and 3 are the sell pair, fields 4 and 5
			// the buy pair.
			sellShares	= StringUtils.strToDouble(fields[2]);
			sellAvgPrice= StringUtils.strToDouble(fields[3])/div;
			buyShares	= StringUtils.strToDouble(fields[4]);
			buyAvgPrice	= StringUtils.strToDouble(fields[5])/div;
		}catch(Exception e) {
			// A failed parse is only logged, and values not yet reached stay at 0.
			IFisSystem.println("catch exception in R14_5");
			IFisSystem.println(e);
		}
	}

	public double getBuyAvgPrice() {
		return buyAvgPrice;
	}
	
	public double getBuyShares() {
		return buyShares;
	}
	
	public byte[] getMsg() {
		return null;
	}
	
	public MessageBase getMsgData() {
		return null;
	}
	
	/**
	    ObjectData 無實作
	*/
	public ObjectDataBase[] getObjectDatas(	){
		return null;
	}
	
	public long getSecurNo() {
		return securNo;
	}
	
	public double getSellAvgPrice() {
		return sellAvgPrice;
	}
	
	public double getSellShares() {
		return sellShares;
	}
	
	public char getSubType() {
		return subType;
	}
	
	public void setBuyAvgPrice(double newBuyAvgPrice){
		buyAvgPrice = newBuyAvgPrice;
	}
	
	public void setBuyShares(double newBuyShares) {
		buyShares = newBuyShares;
	}
	
	public void setSecurNo(int newSecurNo) {
		// The int argument widens to the long field.
		securNo = newSecurNo;
	}
	
	public void setSellAvgPrice(double newSellAvgPrice) {
		sellAvgPrice = newSellAvgPrice;
	}
	
	public void setSellShares(double newSellShares) {
		sellShares = newSellShares;
	}
	
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData){
		//總價、均價不會有ObjectData可處理
		
		if(!(toObjectData instanceof SecurityData)) return false;

		SecurityData sd = (SecurityData)toObjectData;

		if(!(sd.getSecNumber()==getSecurNo())) return false;
		// A matching security returns true without copying anything to the target.
		return true;
	}
}
