/*
 * Decodes an RV1 text reply into a page of order confirmation rows, one OrdersConfirmT per row,
 * for the account named in the header. The text is cut into '*' blocks: block 0 carries app ID
 * with type and account, page, last page and row count, and the blocks after it are rows of comma
 * fields. Consecutive rows of the same order share their order data: only the first row of a run
 * carries order-level fields, while later rows keep just the deal-level values and have the order
 * fields blanked. parse unwraps an RV1 delivered as the data of a DataBox observable.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
 * Holds one page of the reply; page, lastPage and count are copied from the header, and count
 * sizes the row array.
 */
public class RV1 extends OrderMessageBase {
	private String accID = "";
	private int page = 0;
	private int lastPage = 0;
	private int count = 0;
	private OrdersConfirmT[] ordersConfirm = null;
	/**
	 * Order number of the last row that carried full order fields. It is not reset between rows,
	 * so it drives the repeat check across the whole loop. Because it starts at 0, a first row
	 * whose order number parses as 0 is treated as a repeat.
	 */
	public long oldOrderNo = 0;

	public RV1() {
		// Defaults for an RV1 built empty; the parsing constructor overwrites the app ID and type
		// from the header.
		setAppID(31);
		setMsgType("RV1");
		setMsgFlow(0);
	}

	public RV1(String msg) {
		this();//Init

		// Block 0 is the header; blocks 1..count are the rows.
		String[] blocks = FieldsList.list(msg, '*');
		try {
			String[] fields = FieldsList.list(blocks[0], ",".charAt(0));
			// The first character is a digit, so subtracting 48 ('0') turns '3' into 3. Characters
			// 1-3 are the type code, and the rest, trimmed, is the account ID.
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[0].substring(1, 4));
			setAccID(fields[0].substring(4).trim());
			setPage(StringUtils.strToInt(fields[1]));
			setLastPage(StringUtils.strToInt(fields[2]));
			setCount(StringUtils.strToInt(fields[3]));
			// Row blocks start after the header, at index 1.
			int spos = 1;
			ordersConfirm = new OrdersConfirmT[getCount()];
			for (int i = 0; i < getCount(); i++) {
				// Field 0 of each row block is skipped; the order number sits at field 1.
				int pos = 1;
				fields = FieldsList.list(blocks[spos++], ",".charAt(0));

				ordersConfirm[i] = new OrdersConfirmT();
				ordersConfirm[i].setAccID(getAccID());
				long orderNo = StringUtils.strToLong(fields[pos++]);
				// A row whose order number equals the previous full row's is a further fill of the
				// same order. Its order-level slots are stepped over and blanked, so every row
				// consumes the same field positions.
				if (orderNo != oldOrderNo) {
					ordersConfirm[i].setOrderNo(orderNo);
					ordersConfirm[i].setSide(fields[pos++].charAt(0));
					ordersConfirm[i].setStatusCode(StringUtils
							.strToInt(fields[pos++]));
					ordersConfirm[i].setSecSymbol(fields[pos++].trim());
					ordersConfirm[i].setVolume(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirm[i].setOrderPrice(fields[pos++].trim());
				} else {
					ordersConfirm[i].setOrderNo(0);
					ordersConfirm[i].setSide(' ');
					pos++;
					ordersConfirm[i].setStatusCode(0);
					pos++;
					ordersConfirm[i].setSecSymbol("");
					pos++;
					ordersConfirm[i].setVolume(0);
					pos++;
					ordersConfirm[i].setOrderPrice("");
					pos++;
				}

				// Match volume is read for every row, repeated or not.
				ordersConfirm[i].setMatchVolume(StringUtils
						.strToLong(fields[pos++]));

				if (orderNo != oldOrderNo) {
					ordersConfirm[i].setSumDealVolume(StringUtils
							.strToLong(fields[pos]));
				} else {
					ordersConfirm[i].setSumDealVolume(0);
				}
				// Advanced in both branches so the deal price slot lines up.
				pos++;
				// The same field gives both the display text and the parsed numeric price.
				ordersConfirm[i].setShowDealPrice(fields[pos].trim());
				ordersConfirm[i].setDealPrice(StringUtils
						.strToDouble(fields[pos++]));

				if (orderNo != oldOrderNo) {
					ordersConfirm[i].setCancelVolume(StringUtils
							.strToLong(fields[pos++]));
					long volume = ordersConfirm[i].getVolume();
					long sumMatchVolume = ordersConfirm[i].getSumDealVolume();
					long cancelVolume = ordersConfirm[i].getCancelVolume();
					// Unmatched volume is derived, not read: an order of 1000 with 400 summed
					// deals leaves 600.
					ordersConfirm[i].setUnmatchVolume(volume - sumMatchVolume);
					ordersConfirm[i].setPublishVolume(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirm[i].setEnterID(fields[pos++].trim());
					ordersConfirm[i].setOrderTime(fields[pos++].trim());
					ordersConfirm[i].setStatus(fields[pos++]);
					ordersConfirm[i].setQuote(fields[pos++].charAt(0));
					ordersConfirm[i].setOrderType(fields[pos++].charAt(0));
					String serviceType = fields[pos++];
					// An empty service type leaves the OrdersConfirmT default in place.
					if (serviceType.length() != 0) {
						ordersConfirm[i].setServiceType(serviceType.charAt(0));
					}
					ordersConfirm[i]
							.setTrusteeID(fields[pos++].charAt(0) + "");
					ordersConfirm[i].setSETOrderType((fields[pos++]).charAt(0));
					ordersConfirm[i].setBrokerNo(StringUtils
							.strToInt(fields[pos++]));
					ordersConfirm[i].setBrokerOrderNo(StringUtils
							.strToLong(fields[pos++]));
					ordersConfirm[i].setCondition((fields[pos++]).charAt(0));
					ordersConfirm[i].setBoard((fields[pos++]).charAt(0));
					ordersConfirm[i].setRejectCode(fields[pos++].trim());
					// Status SBL is set only when at least one more field follows this slot and
					// the slot is not blank; the slot is consumed either way on the next step.
					if (fields.length - 1 > pos) {
						if (fields[pos].trim().length() != 0) {
							ordersConfirm[i]
									.setStatusSBL(fields[pos].charAt(0));
						}
					}
					pos++;
					ordersConfirm[i].setControlKey((fields[pos++]).trim());

					ordersConfirm[i]
							.setOutsideOrder(((fields[pos++]).charAt(0) == 'Y'));
					// Remembered only after a full row, so every row in a run of repeats compares
					// against the order that opened the run.
					oldOrderNo = orderNo;
				} else {
					// Blanks each order-level field and advances pos once per skipped slot,
					// matching the full branch field for field.
					ordersConfirm[i].setCancelVolume(0);
					pos++;
					ordersConfirm[i].setUnmatchVolume(0);
					ordersConfirm[i].setPublishVolume(0);
					pos++;
					ordersConfirm[i].setEnterID("");
					pos++;
					ordersConfirm[i].setOrderTime("");
					pos++;
					ordersConfirm[i].setStatus("");
					pos++;
					ordersConfirm[i].setQuote(' ');
					pos++;
					ordersConfirm[i].setOrderType(' ');
					pos++;
					ordersConfirm[i].setServiceType(' ');
					pos++;
					ordersConfirm[i].setTrusteeID("");
					pos++;
					ordersConfirm[i].setSETOrderType(' ');
					pos++;
					ordersConfirm[i].setBrokerNo(0);
					pos++;
					ordersConfirm[i].setBrokerOrderNo(0);
					pos++;
					ordersConfirm[i].setCondition(' ');
					pos++;
					ordersConfirm[i].setBoard(' ');
					pos++;
					ordersConfirm[i].setRejectCode("");
					pos++;
					ordersConfirm[i].setControlKey("");
					pos++;
					ordersConfirm[i].setOutsideOrder(false);
					pos++;
				}

			}
		}// try
		catch (Exception e) {
			// A parse error, such as a short row, is logged and the constructor still returns.
			// Rows after the failing one stay null, and count keeps the header value.
			IFisSystem.println("Exception At RV1");
			IFisSystem.println(e);
		}
	}

	/**
	 * Two RV1 messages match on account ID alone; page and rows are ignored.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RV1))
			return false;
		return Compare.equals(getAccID(), ((RV1) msg).getAccID());
	}

	public String getAccID() {
		return accID;
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	/**
	 * The message is only built from received text, so it produces no byte form and the outbound
	 * and update hooks return null or false.
	 */
	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}

	/**
	 * Returns null for an index outside the array instead of throwing.
	 */
	public OrdersConfirmT getOrdersConfirm(int pos) {
		if (pos >= 0 && pos < ordersConfirm.length) {
			return ordersConfirm[pos];
		}
		return null;
	}

	public int getPage() {
		return page;
	}

	/**
	 * Unwraps an RV1 carried as the data of a DataBox; any other observable or payload gives null.
	 */
	public static RV1 parse(Observable o) {

		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RV1))
			return null;

		return (RV1) ((DataBox) o).getData();
	}

	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Keeps count equal to the array length; a null array throws when its length is read.
	 */
	public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersConfirm = newOrdersConfirm;
		setCount(ordersConfirm.length);
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
