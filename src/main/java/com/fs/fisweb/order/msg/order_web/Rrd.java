/*
 * Rrd reads a reply of the form app digit, three-character type, old order number, comma, new
 * order number. For example "3Rrd123,456" gives OrderNo 123 and NewOrderNo 456. Both numbers start
 * at 0 and stay 0 if parsing fails. Replies are matched by the old order number only.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rrd extends OrderMessageBase {
	public long OrderNo = 0;
	public long NewOrderNo = 0;

	public Rrd() {
		super();
		setAppID(31);
		setMsgType("Rrd");
		setMsgFlow(0);
	}

	public Rrd(BaseScreen screen) {
		super(screen);
	}

	public Rrd(String msg) {
		this();
		try {
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1, 4));
			// The first comma splits the two numbers. Without a comma, pos is -1 and substring
			// throws; that exception is caught below.
			int pos = msg.indexOf(","); 
			setOrderNo(StringUtils.strToInt(msg.substring(4,pos)));
			setNewOrderNo(StringUtils.strToInt(msg.substring(pos+1,msg.length())));
		} catch (Exception ex) {
			// Parse errors are logged only; the default app ID and type and any number already set
			// are kept.
			IFisSystem.println("Catch Exception in Rrd");
			IFisSystem.println(ex);
		}
	}

	public boolean equals(MessageBase msg) {

		if (msg == null || !(msg instanceof Rrd))
			return false;

		// NewOrderNo plays no part in matching.
		if (getOrderNo() == ((Rrd) msg).getOrderNo())
			return true;
		else
			return false;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public long getNewOrderNo() {
		return NewOrderNo;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return OrderNo;
	}

	public static Rrd parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof Rrd))
			return null;

		return (Rrd) ((DataBox) o).getData();
	}

	public void setNewOrderNo(long newNewOrderNo) {

		NewOrderNo = newNewOrderNo;
	}

	public void setOrderNo(long newOrderNo) {

		OrderNo = newOrderNo;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
