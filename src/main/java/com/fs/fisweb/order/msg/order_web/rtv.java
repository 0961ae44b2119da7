/*
 * Decodes a query reply carrying a table type, a table ID, a record count, a next-record position
 * and that many records. updateBroadCast then loads the records into the shared table or hot-key
 * store that the type and ID select. When the next-record position is not zero it sends a qtv
 * request starting there, so a large table arrives as a chain of rtv replies, each handled the
 * same way. Only the order-control table is handed back as a broadcast object; every other path
 * returns null.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.data.QueryTable;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

/**
 * This class is responsible for handling the query reply message
 *
 */
public class rtv extends OrderMessageBase {

	private String tableType = "";
	private int tableID = 0;
	private int count = 0;
	private int nextRec = 0;
	private QueryTable [] queryTables = null;

	public rtv() {
		setAppID(31);
		setMsgType("rtv");
		setMsgFlow(3);
	}

	public rtv(String content) {
		this();

		Tokenizer strTok = new Tokenizer(content, ',');
		String tmp = null;

		try {
			if (strTok.hasMoreTokens() == true) {
				// app id
				tmp = strTok.nextToken();
				// The first token holds the app digit at position 0, the three-character type at 1
				// to 3 and the table type from position 4 on, so "1abcinf" gives table type "inf".
				setAppID(tmp.charAt(0) - '0');

				// msg type
				setMsgType(tmp.substring(1,4));

				// table type
				setTableType(tmp.substring(4));
			} else {
				// invalid message format
				return;
			}

			// table id
			if (strTok.hasMoreTokens() == true) {
				setTableID(StringUtils.strToInt((strTok.nextToken())));
			} else {
				// invalid message format
				return;
			}

			// count
			if (strTok.hasMoreTokens() == true) {
				setCount(StringUtils.strToInt((strTok.nextToken())));
			} else {
				// invalid message format
				return;
			}

			// next rec
			if (strTok.hasMoreTokens() == true) {
				// with no records the next rec field is not read
				
				if (getCount() == 0) {
					// With a zero count the token is left unread here, but one must still be
					// present or parsing stops.
					setNextRec(0);
				} else {
					setNextRec(StringUtils.strToInt((strTok.nextToken())));
				}
			} else {
				// invalid message format
				return;
			}

			// The count is capped by the content length before the array is sized; a negative or
			// larger count leaves queryTables null.
			if (getCount() < 0 || getCount() > content.length()) {
				// invalid message format
				return;
			}

			// the queryTables is initialized here or it will be the null pointer
			queryTables = new QueryTable[getCount()];

			for (int i = 0; i < getCount(); i++) {
				queryTables[i] = new QueryTable();
				queryTables[i].setRecNo(StringUtils.strToInt((strTok.nextToken())));
				queryTables[i].setRecIdx(strTok.nextToken());
				// Each record's number and index are read with comma delimiting, then its data
				// with '\n' passed as the delimiter; the nextToken(',') call that follows runs
				// before the next record's fields are read.
				queryTables[i].setRecDat(strTok.nextToken('\n'));
				strTok.nextToken(',');
			}
		} catch (Exception ex) {
			IFisSystem.println("catch exception in rtv");
			IFisSystem.println(ex);
		}
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public int getCount() {
		return count;
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public int getNextRec() {
		return nextRec;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getTableID() {
		return tableID;
	}

	public String getTableType() {
		return tableType;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setNextRec(int newNextRec) {
		nextRec = newNextRec;
	}

	public void setTableID(int newTableID) {
		tableID = newTableID;
	}

	public void setTableType(String newTableType) {
		tableType = newTableType;
	}

	public Object[] updateBroadCast() {
		Object[] updatedBcstList = null;

		// "err" and "inf" are matched case-sensitively, while "acc" and "stk" below ignore case.
		if (Compare.equals(getTableType(), "err")) {
			if (getTableID() == 1) {
				ErrorCodeTable.getErrorCodeTable().addErrorCode(queryTables);
			} else {
				// invalid table id for error code query
				IFisSystem.println("Invalid Query TableID [" + getTableID() + "]");
				// An unknown error-table ID returns at once and skips the next-part request, while
				// an unknown "inf" ID in the switch below only logs and still goes on to it.
				return updatedBcstList;
			}
		} else if (Compare.equals(getTableType(), "inf")) {
			switch (getTableID()) {
				case 1:
					OrderStatusTable.getOrderStatusTable().addOrderStatus(queryTables);
					break;

				case 3:
					OrderControlTable.getOrderControlTable().addOrderControl(queryTables);
					updatedBcstList = new Object[1];
					// This is the only table returned for broadcast, and its receive-ready flag is
					// set only after its records are added.
					updatedBcstList[0] = OrderControlTable.getOrderControlTable();
					// set OrderControlTable.isReceiveReady to true
					OrderControlTable.setReceiveReady(true);
					break;

				default:
					// invalid system parameter id
					IFisSystem.println("Invalid Query Table ID [" + getTableID() + "]");
			} // switch

		} else if (Compare.equalsIgnoreCase(getTableType(), "acc")) {
			// Hot-key rows apply only when the table ID equals the current user's ID read as an
			// integer; other replies are skipped but still continue paging.
			if (getTableID() == StringUtils.strToInt(MsgManager.getInstance().getCurrentUser().getUserID())) {
				HotKey.getInstance().setHotKey(2, queryTables);

				// Bit 2 of alreadyLoad is added only on the final part (next record 0) and only if
				// not already set, so a value of 1 becomes 3 while 3 stays 3.
				if ((getNextRec() == 0) && ((HotKey.getInstance().getAlreadyLoad() & 2) == 0)) {
					HotKey.getInstance().setAlreadyLoad(HotKey.getInstance().getAlreadyLoad() + 2);
				}
			}
		} else if (Compare.equalsIgnoreCase(getTableType(), "stk")) {
			if (getTableID() == StringUtils.strToInt(MsgManager.getInstance().getCurrentUser().getUserID())) {
				HotKey.getInstance().setHotKey(1, queryTables);

				if ((getNextRec() == 0) && ((HotKey.getInstance().getAlreadyLoad() & 1) == 0)) {
					HotKey.getInstance().setAlreadyLoad(HotKey.getInstance().getAlreadyLoad() + 1);
				}
			}
		} else {
			// invalid table type for query
			IFisSystem.println("Invalid Query Table Type [" + getTableType() + "]");
			return updatedBcstList;
		}

		// if there is still more data, request the next part
		if (getNextRec() != 0) {
			qtv q = new qtv();
			q.setTableType(getTableType());
			q.setTableID(getTableID());
			q.setUserId(MsgManager.getInstance().getCurrentUser().getUserID());
			q.setStartRec(getNextRec());
			
			MsgManager.getInstance().send(q.getMsg());			
		}
		
		return updatedBcstList;
	} // updateBroadCast

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	} // updateObjectData
}
