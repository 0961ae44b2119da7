/*
 * Parses a comma-separated reply into a message that carries an order number, a one-character flag
 * and a trader ID, and lets observers pull that message out of a DataBox. The no-argument
 * constructor sets app ID 31, type "RT3" and flow 0, and the string constructor then overwrites
 * the app ID and type from the first field. The outbound and data-conversion overrides return null
 * or false, so the message carries data only through the string constructor and the setters.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RT3 extends OrderMessageBase {
	private int orderNo; //委託書號
	private char flag; //買賣別
	private String traderID;

	public RT3() {
		super();
		setAppID(31);
		setMsgType("RT3");
		setMsgFlow(0);
	}
	
	public RT3(BaseScreen currentScreen) {
		super(currentScreen);
	}
	
    /**
     * @return Returns the flag.
     */
    public char getFlag() {
        return flag;
    }

	@Override
	public byte[] getMsg() {
		return null;
	}

	/**
	 * 回應訊息
	 * 
	 */
	public RT3(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ',');

		try {
			// The first field packs three values: a digit giving the app ID, three type
			// characters, and the trader ID as the rest. For example, "3RT3T01" gives app ID 3
			// ('3' - '0'), type "RT3" and trader "T01". An exception at any step stops parsing,
			// and the remaining fields keep their defaults.
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			setTraderID(fields[0].substring(4));
			
			setOrderNo(StringUtils.strToInt(fields[1]));
			setFlag(fields[2].charAt(0));

		} catch (Exception e) {
		}
    }
	
	/* 
	 * 物件相等判斷
	 * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
	 */
	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || (!(msg instanceof RT3)))
			return false;
		// Only the trader ID decides equality, so two RT3 messages with different order numbers or
		// flags still match.
		return Compare.equals(getTraderID(), ((RT3) msg).getTraderID());
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}
	
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	
	@Override
	public Object[] updateBroadCast() {
		return null;
	}
	
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns null unless the observable is a DataBox whose data is an RT3.
	 */
	public static RT3 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RT3))
			return null;
		return (RT3) ((DataBox) o).getData();

	}

    /**
     * @param flag The flag to set.
     */
    public void setFlag(char flag) {
        this.flag = flag;
    }
    
	/**
	 * @return Returns the orderNo.
	 */
	public int getOrderNo() {
		return orderNo;
	}
	/**
	 * @param orderNo The orderNo to set.
	 */
	
	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * @return Returns the traderID.
	 */
	public String getTraderID() {
		return traderID;
	}
	/**
	 * @param traderID The traderID to set.
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}
}
