/*
 * Parses a comma-separated branch-list reply into DotBranchData entries and passes them to a newly
 * made DotBranchTable's setToHashTable. All parsing happens in the string constructor. The other
 * members are accessors, a DataBox unwrapper, and base-class hooks that return null or false. The
 * count field follows the array length, whether it comes from the message header or from
 * setDotBranchArr.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.DotBranchData;
import com.fs.fisweb.order.data.DotBranchTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTz extends OrderMessageBase {

	private int count = 0;
	private DotBranchData[] dotbrachArr = null;

	public RTz() {
		setAppID(31);
		setMsgType("RTz");
		setMsgFlow(0);
	}

	public RTz(String msg) {
		this();

		DotBranchTable dbTab = new DotBranchTable();

		// The first field packs an app-ID digit, a 3-character type and the entry count. For
		// example, "3RTz2,AB,1,2,CD,3,4" gives app ID 3, type "RTz" and count 2, with the two
		// entries read from fields 1-3 and 4-6.
		String[] msgA = FieldsList.list(msg, ",".charAt(0));

		try {
			setAppID(msgA[0].charAt(0) - '0');
			setMsgType(msgA[0].substring(1, 4));
			setCount(Integer.parseInt(msgA[0].substring(4)));

			int msgApos = 1;
			dotbrachArr = new DotBranchData[getCount()];

			// each branch entry: symbol, index0, index1
			for (int i = 0; i < getCount(); i++) {
				dotbrachArr[i] = new DotBranchData();

				dotbrachArr[i].setBranchSym(msgA[msgApos++].trim());
				dotbrachArr[i].setIndex0(StringUtils.strToInt(msgA[msgApos++]));
				dotbrachArr[i].setIndex1(StringUtils.strToInt(msgA[msgApos++]));
			}

			// Reached only when every entry parsed. A short message throws inside the loop, leaves
			// the later array slots null and skips the table.
			if (!dbTab.setToHashTable(dotbrachArr)){
				IFisSystem.println("DotBranchHashTable Error in Parse msg");
			}
		}

		catch (Exception e) {
			IFisSystem.println("Catch Exception in RTz");
			IFisSystem.println(e);
		}
	}

	public boolean equals(MessageBase msg) {
		if ((msg == null) || !(msg instanceof RTz))
			return false;
		else {
			RTz rTzMsg = (RTz) msg;
			// Only the counts are compared, so two replies with different entries but the same
			// length are equal.
			if (getCount() == rTzMsg.getCount())
				return true;
			else
				return false;
		}
	}

	public int getCount() {
		return count;
	}

	public DotBranchData getDotBranchArr(int pos) {
		// A position outside the array gives null instead of throwing.
		if ((pos >= 0) && (pos < dotbrachArr.length)) {
			return dotbrachArr[pos];
		}
		return null;
	}

	public DotBranchData[] getDotBranchArr() {
		return dotbrachArr;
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

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * Gives the RTz held by a DataBox, or null when the observable is not a DataBox or holds some
	 * other data.
	 */
	public static RTz parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}

		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RTz)) {
			return null;
		}

		return (RTz) ((DataBox) o).getData();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setDotBranchArr(DotBranchData[] newDotBranchArr) {
		dotbrachArr = newDotBranchArr;
		setCount(newDotBranchArr.length);
	}

	public Object[] updateBroadCast() {
		return null;
	}

}
