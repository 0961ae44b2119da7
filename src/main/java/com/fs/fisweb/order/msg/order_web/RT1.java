/*
 * Parses a paged RT1 reply that lists order confirmations for a trader into an array of
 * OrdersConfirmT. The constructor reads a header of trader id, page, last page, next request
 * number and count. When more text follows, it reads the previous request number and then one
 * '*'-separated block for each counted order. The oldOrderNo field carries the last fully parsed
 * order number from block to block, so a repeated number is read in a short form. Observers get
 * the message back with parse, equality goes by trader id, and the outbound methods return null or
 * false.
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

public class RT1 extends OrderMessageBase {
	private String TraderID = "";
	private int Page = 0;
	private int LastPage = 0;
	private int Count = 0;
	
	private int nextRequestNo = 0;
	/**
	 * Holds the last fully parsed order number. It starts at 0, so a first block whose order
	 * number is 0 is handled as a repeat with no earlier entry to copy from.
	 */
	private long oldOrderNo = 0;
	private OrdersConfirmT[] ordersConfirm = null;
	private int prevRequestNo = 0;

	public static final String _ORDER_NO = "OrderNumber";
	public static final String _PUTTHROUGH = "PutThroughFlag";
	public static final String _SIDE = "Side";
	public static final String _SYMBOL = "Symbol";
	public static final String _ORDER_VOL = "OrderVolume";
	public static final String _ORDER_PRICE = "OrderPrice";
	public static final String _TOTAL_MATCH = "TotalMatch";
	public static final String _UNMATCH = "Unmatch";
	public static final String _PUBLISH_VOL = "PublishVolume";
	public static final String _ACCOUNT = "Account";
	public static final String _ACC_TYPE = "AcctType";
	public static final String _ORDER_STATUS = "OrderStatus";
	public static final String _TTF = "TTF";
	public static final String _ORDER_TYPE = "OrderType";
	public static final String _SERVICE_TYPE = "ServiceType";
	public static final String _ENTRY = "Entry";
	public static final String _ORDER_TIME = "OrderTime";
	public static final String _STATUS="Status";
	public static final String _QUOTE="Quote";
	public static final String _MATCH_PRICE = "MatchPrice";
	public static final String _BROKER_ID = "BrokerID";
	public static final String _BROKER_ORDER_NO = "BrokerOrderNumber";
	public static final String _REASON = "Reason";
	public static final String _CONDITION = "Condition";
	public static final String _DEAL_VOL = "DealVolume";
	public static final String _GT_DATE = "GtDate";
	
	public RT1() {
		super();
		setAppID(31);
		setMsgType("RT1");
		setMsgFlow(0);
	}
	
	public RT1(String msg) {
		this();
		
		try {
			// first field holds app id, message type and trader id
			setAppID(msg.charAt(0) - '0');
			setMsgType(msg.substring(1,4));
			int pos = msg.indexOf(",");
			// The trader id is trimmed only when it is shorter than four characters, so an id of
			// four or more characters keeps any padding spaces.
			setTraderID(msg.substring(4,pos));
			if (getTraderID().length() < 4) {
				setTraderID(getTraderID().trim());
			}
			// Each header value runs from just after the previous comma to the next one. If a
			// comma is missing, indexOf returns -1, substring throws, and the outer catch only
			// logs it.
			int sPos = pos + 1; 
			pos = msg.indexOf(",", sPos); 
			setPage(StringUtils.strToInt(msg.substring(sPos, pos)));
		
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);			
			setLastPage(StringUtils.strToInt(msg.substring(sPos, pos)));

			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);		
			setNextRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));
			
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			// no order blocks follow the count
			if (pos == -1) {
				// In this case ordersConfirm stays null and getOrdersConfirm(int) returns null for
				// every index.
				setCount(StringUtils.strToInt(msg.substring(sPos)));
				return;
			}
			
			setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
		
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));

			// order blocks are separated by '*'
			String[] block = FieldsList.list(msg.substring(sPos - 1), '*');
			// The array size comes from the count field, not from the number of blocks. If fewer
			// blocks arrive, indexing block[i] throws to the outer catch and the later entries
			// stay null.
			ordersConfirm = new OrdersConfirmT[getCount()];

			for (int i = 0; i < getCount(); i++) {
				String[] fields = FieldsList.list(block[i], ",".charAt(0));
				ordersConfirm[i] = new OrdersConfirmT();
				// Field 0 of each block is skipped and the order number is read from field 1. The
				// split above starts at the comma before the previous request number.
				pos = 1;

				long orderNo = StringUtils.strToLong(fields[pos++]); // orderNo
				
				// Each entry is created before this inner try, so a bad field leaves that entry
				// partly filled and the loop moves on to the next block.
				try {
					if (orderNo != oldOrderNo) {
						ordersConfirm[i].setOrderNo(orderNo);
						ordersConfirm[i].setAccID(fields[pos++].trim());
						ordersConfirm[i].setSide(fields[pos++].charAt(0));
						ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
						ordersConfirm[i].setSecSymbol(fields[pos++].trim());
						ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
						ordersConfirm[i].setOrderPrice(fields[pos++].trim());
						ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
						// Unmatched volume is derived rather than read; for example, volume 1000
						// with match 300 gives 700.
						ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
						ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
						ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
						ordersConfirm[i].setEnterID(fields[pos++].trim());
						ordersConfirm[i].setOrderTime(fields[pos++].trim());
						ordersConfirm[i].setStatus(fields[pos++]);
						ordersConfirm[i].setQuote(fields[pos++].charAt(0));
						ordersConfirm[i].setOrderType(StringUtils.strToInt(fields[pos++]));
						ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
						ordersConfirm[i].setTrusteeID(fields[pos++].charAt(0)+"");
						ordersConfirm[i].setSETOrderType(fields[pos++].charAt(0));
						ordersConfirm[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
						ordersConfirm[i].setBrokerOrderNo(StringUtils.strToLong(fields[pos++]));
						ordersConfirm[i].setCondition(fields[pos++].charAt(0));
						ordersConfirm[i].setBoard(fields[pos++].charAt(0));
						ordersConfirm[i].setAccountType(fields[pos++].charAt(0));
						ordersConfirm[i].setCustomerType(fields[pos++].charAt(0));
						ordersConfirm[i].setShowDealPrice(fields[pos++].trim());
						ordersConfirm[i].setCustAO(fields[pos++].trim());
						ordersConfirm[i].setRejectCode(fields[pos++].trim());
						ordersConfirm[i].setOfferPublishVol(StringUtils.strToLong(fields[pos++]));
						ordersConfirm[i].setBasketNo(fields[pos++].trim());
						ordersConfirm[i].setBranchCode(fields[pos++].trim());
						// Each optional tail field is read only while at least one more field
						// follows it in the block.
						if (pos + 1 < fields.length) {
							ordersConfirm[i].setClOrderID(fields[pos++].trim());
						}
						if (pos + 1 < fields.length) {
							ordersConfirm[i].setStatusSBL(fields[pos++].charAt(0));
						}
						// This one guard covers two fields, the outside-order flag and the market
						// order number.
						if (pos + 1 < fields.length) {
							ordersConfirm[i].setOutsideOrder(fields[pos++].charAt(0)=='Y');
							ordersConfirm[i].setMktOrderNo(fields[pos++].trim());
							if (pos + 1 < fields.length) {
								ordersConfirm[i].setReversing(fields[pos++].charAt(0) == 'Y');
							}
							if (pos + 1 < fields.length) {
								ordersConfirm[i].setGtDate(fields[pos++]);
							}
							if (pos + 1 < fields.length) {
								ordersConfirm[i].setCtrlKey(fields[pos++]);
							}
						}
						// Only full entries update oldOrderNo, so every entry in a run of repeats
						// is compared against the last full entry.
						oldOrderNo = orderNo;
					} else {
						// A repeat of the previous order number skips six fields and reads only
						// the match volume; volume is taken from the previous entry and the other
						// fields are not set for this entry.
						pos = pos + 6; // skip index.
						// The first entry has no earlier one to copy from, so its volume is left
						// as constructed before the unmatched volume is worked out.
						if (i > 0) ordersConfirm[i].setVolume(ordersConfirm[i - 1].getVolume());
						ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
						ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
					}
				}
				catch (Exception e2) {
					IFisSystem.println("error occur in RT1 orderNo." + orderNo);
					IFisSystem.println(e2);
				}
			}
		}
		catch(Exception e) {
			IFisSystem.println("Exception in RT1");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * Only the trader id is compared; page, counts and orders are ignored.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RT1) {
			return Compare.equals(this.getTraderID(),(
				(RT1)msg).getTraderID());
		}
		return false;
	} 
	
	public int getCount() {
		return Count;
	}
	
	public int getLastPage() {
		return LastPage;
	}
	
	public byte[] getMsg() {
		return null;
	} 
	
	public MessageBase getMsgData() {
		return null;
	}
	
	public int getNextRequestNo() {
		return nextRequestNo;
	} 
	
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	
	public long getOldOrderNo() {
		return oldOrderNo;
	}
	
	public OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}
	
	/**
	 * 	@param pos  index of the order
	 * 
	 * 	@return  the order at that index, or null if out of range
	 */
	public OrdersConfirmT getOrdersConfirm(int pos) {
		// The method also returns null when no order blocks were parsed and the array was never
		// built.
		if (ordersConfirm != null && pos >= 0 && pos < ordersConfirm.length) {
			return ordersConfirm[pos];
		}
		return null;
	}
	
	public int getPage() {
		return Page;
	}
	
	public int getPrevRequestNo() {
		return prevRequestNo;
	}
	
	public String getTraderID() {
		return TraderID;
	}
	
	/**
	 * Returns the payload only when the observable is a DataBox holding an RT1, and null
	 * otherwise.
	 */
	public static RT1 parse(Observable o) {
		if (o == null || !(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RT1)) {
			return null;
		}
		 	
		return (RT1)((DataBox)o).getData();
	}
	
	public void setCount(int newCount) {
		Count = newCount;
	}
	
	public void setLastPage(int newLastPage) {
		LastPage = newLastPage;
	}
	
	public void setNextRequestNo(int newNextRequestNo) {
		nextRequestNo = newNextRequestNo;
	}
	
	public void setOldOrderNo(long newOldOrderNo) {
		oldOrderNo = newOldOrderNo;
	}
	
	public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersConfirm = newOrdersConfirm;
	}
	
	public void setPage(int newPage) {
		Page = newPage;
	}
	
	public void setPrevRequestNo(int newPrevRequestNo) {
		prevRequestNo = newPrevRequestNo;
	}
	
	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}
	
	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	
}
