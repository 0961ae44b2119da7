/*
 * Decodes a comma-separated capital message keyed by security symbol and writes its capital value
 * onto a matching CapitalUnit. The parsing constructor takes app ID, type code and symbol from the
 * first field and the value from the fourth. updateObjectData applies the value only when the
 * symbols agree, ignoring case.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.CapitalUnit;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

public class RRG  extends MessageBase {
	
	private String secSymbol ;
	private double capitalValue = 0.0;
	
	public RRG() {
		super();
		setAppID(3);
		setMsgType("RRG");
		setMsgFlow(0);		
	}

	/**
	 * Field 3 is parsed before the symbol is set. A message with fewer than four fields therefore
	 * throws there and leaves secSymbol null, which makes updateObjectData refuse every target.
	 * Fields 1 and 2 are not read.
	 */
	public RRG(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1,4);
			double capital = StringUtils.strToDouble(fields[3]);
			// For a first field "3RRGABC  ", app ID is 3, type is "RRG" and the symbol is "ABC"
			// once trailing spaces are trimmed.
			setSecSymbol(fields[0].substring(4, fields[0].length()).trim());
			setCapitalValue(capital);		
		} catch (Exception e) {
			IFisSystem.println("catch exception in RRG");
			IFisSystem.println(e);
		}
	}

	public double getCapitalValue() {
		return capitalValue;
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * @param d
	 */
	public void setCapitalValue(double d) {
		capitalValue = d;
	}

	/**
	 * @param string
	 */
	public void setSecSymbol(String string) {
		secSymbol = string;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof CapitalUnit)) return false;
		CapitalUnit cu = (CapitalUnit)toObjectData;
		
		// This message's symbol is trimmed again before the case-insensitive comparison, so it
		// also matches if it was set with spaces through setSecSymbol.
		if (getSecSymbol() == null || !cu.getSecSymbol().equalsIgnoreCase(getSecSymbol().trim())) return false;
		cu.setLastUpdatedMsgType(getMsgType());	
		cu.setCapitalValue(getCapitalValue());
		return true;
	}
	
	@Override
	public Object[] updateBroadCast() {
		/*  for broad cast message  */
		return null;
	}
}
