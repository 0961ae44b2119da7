/*
 * Parses a comma-separated RRM reply into a symbol with its grade, group weight, stock buy limit,
 * haircut percentage and haircut day count, and lets an observer pull the message back out of a
 * DataBox. The string constructor first runs the no-argument constructor, which sets app id 31,
 * type RRM and flow 0, then overwrites the app id and type from the message head. Two messages are
 * equal when their symbols match, and the outbound methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RRM  extends OrderMessageBase {
	private String Symbol; // F  	-- รหัสหลักทรัพย์
	private String Grade; // F 	-- รหัสหมวดสินเชื่อ
	private double CapGroup = 0;	// F  	-- weight ของหุ้นในกลุ่ม
	private long CapStock = 0; 		// F    -- qtyLimitBuy ของหุ้น
	private double PCHairCut = 0;	// pchaircut
	private long HairCutDay = 0;	// pchaircutDay
	
	public RRM() {
		super();
		setAppID(31);
		setMsgType("RRM");
		setMsgFlow(0);
	}
	/**
	 * For example "3RRMXYZ  ,A,0.5,1000,10,3" gives app id 3, symbol XYZ, grade A, group weight
	 * 0.5, stock limit 1000, haircut 10 and haircut days 3. A parse error is only logged, so
	 * fields set before it keep their parsed values and the rest keep their defaults.
	 */
	public RRM(String msg) {
		this();
		try {
			String[] fields = FieldsList.list(msg,',');
			
			// first field holds app id, message type and symbol
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1,4));
			// The symbol is the text between the four-character head and the first comma, so
			// fields[0] is never read directly.
			int pos = msg.indexOf(",");
			setSymbol(msg.substring(4,pos).trim());
			setGrade(fields[1]);
			setCapGroup(StringUtils.strToDouble(fields[2]));
			setCapStock(StringUtils.strToLong(fields[3]));
			setPCHairCut(StringUtils.strToDouble(fields[4]));
			setHairCutDay(StringUtils.strToLong(fields[5]));
			
		}catch(Exception e) {
			IFisSystem.println("Exception at RRM");
		}
	}
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RRM) {
			return Compare.equals(this.getSymbol(),((RRM)msg).getSymbol());
		}
		return false;
	}
	public double getCapGroup() {
		return CapGroup;
	}
	public long getCapStock() {
		return CapStock;
	}
	public String getGrade() {
		return Grade;
	}
	public byte[] getMsg() {
		return null;
	}
	public MessageBase getMsgData() {
		return null;
	}
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	public String getSymbol() {
		return Symbol;
	}
	/**
	 * Returns the payload only when the observable is a DataBox holding an RRM, and null
	 * otherwise.
	 */
	public static RRM parse(Observable o) {
		
		if (o == null || !(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RRM)) {
			return null;
		}
		 	
		return (RRM)((DataBox)o).getData();
	}
	public void setCapGroup(double newCapGroup) {
		CapGroup = newCapGroup;
	}
	public void setCapStock(long newCapStock) {
		CapStock = newCapStock;
	}
	public void setGrade(String newGrade) {
		Grade = newGrade;
	}
	public void setSymbol(String newSymbol) {
		Symbol = newSymbol;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public double getPCHairCut() {
		return PCHairCut;
	}
	public void setPCHairCut(double pCHairCut) {
		PCHairCut = pCHairCut;
	}
	
	public long getHairCutDay() {
		return HairCutDay;
	}
	public void setHairCutDay(long hairCutDay) {
		HairCutDay = hairCutDay;
	}
}
