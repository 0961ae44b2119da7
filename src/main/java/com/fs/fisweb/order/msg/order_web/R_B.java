/*
 * Parses a paged reply of order-confirmation records from a comma-delimited text message into
 * header fields and an array of OrdersConfirmT objects. The string constructor reads the header
 * fields (trader ID, page, last page, counter, then optional ref ID, next request number, record
 * count and previous request number) left to right, moving a start index past each comma. When the
 * message stops early, the constructor stores the count and returns. The remaining text is split
 * on '*' into records, and each record is split on ',' into fields. Callers get the result through
 * the static parse method and the getters.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class R_B extends OrderMessageBase {
	private String TraderID = "";
	private int Page = 0;
	private int LastPage = 0;
	private int Count = 0;
	private int nextRequestNo = 0;
	/**
	 * Order number of the last fully parsed record. It carries over from one record to the next,
	 * so the first record is compared against the initial 0.
	 */
	private long oldOrderNo = 0;
	/**
	 * Null until the string constructor reaches the record section. After that its length always
	 * equals Count, and entries the loop did not reach stay null.
	 */
	private OrdersConfirmT ordersConfirm[] = null;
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
	public static final String _STATUS = "Status";
	public static final String _QUOTE = "Quote";
	public static final String _MATCH_PRICE = "MatchPrice";
	public static final String _BROKER_ID = "BrokerID";
	public static final String _BROKER_ORDER_NO = "BrokerOrderNumber";
	public static final String _REASON = "Reason";
	public static final String _CONDITION = "Condition";
	public static final String _DEAL_VOL = "DealVolume";
	public static final String _GT_DATE = "GtDate";

	private String counter = "";
	private long refID = 0L;
	/**
	 * Holds the order-type character between the point where it is read and the point where it is
	 * applied, which happens only if a reversing flag follows later in the record.
	 */
	private char tmpOrdType;

/**
 * Default values for a newly built message. The string constructor calls this first and then
 * overwrites AppID and MsgType from the text.
 */
public R_B() {
	super();
	setAppID(31);
	setMsgType("R_B");
	setMsgFlow(0);
}

/**
 * Any exception in the header stops parsing, and fields not yet reached keep their defaults. Each
 * record has its own try, so a bad record only ends that record.
 */
public R_B(String msg) {
	this();
	try {
		setAppID(msg.charAt(0) - '0');
		setMsgType(msg.substring(1, 4));
		// 0: AppID, 1-3: MsgType
		int pos = msg.indexOf(",");
		// trader ID runs up to the first comma
		setTraderID(msg.substring(4, pos));
		// IDs shorter than four characters are trimmed, and longer ones are kept exactly as
		// received.
		if (getTraderID().length() < 4) {
			this.setTraderID(getTraderID().trim());
		}
		
		int sPos = pos + 1;
		pos = msg.indexOf(",", sPos);		
		setPage(StringUtils.strToInt(msg.substring(sPos, pos)));

		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);		
		setLastPage(StringUtils.strToInt(msg.substring(sPos, pos)));

		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);
		this.setCounter(msg.substring(sPos, pos));

		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);
		
		// A message ending after the counter field carries only a count, with no ref ID, request
		// numbers or records.
		if( pos == -1 ){
			setCount(StringUtils.strToInt(msg.substring(sPos)));
			return;
		}
		setRefID(StringUtils.strToLong(msg.substring(sPos, pos)));
		
		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);
		
		setNextRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));

		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);

		// A message ending after the next request number carries a count but no records, so
		// ordersConfirm stays null.
		if( pos == -1 ){
			setCount(StringUtils.strToInt(msg.substring(sPos)));
			return;
		}
		
		setCount(StringUtils.strToInt(msg.substring(sPos, pos)));

		sPos = pos + 1;
		pos = msg.indexOf(",", sPos);

		setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));
		
		// order records are separated by '*'
		String[] block = FieldsList.list(msg.substring(sPos-1), '*');
		// If the message holds fewer '*' blocks than Count, block[i] throws, the outer catch ends
		// the loop, and the later entries stay null.
		this.ordersConfirm = new OrdersConfirmT[this.getCount()];

		for (int i = 0; i < this.getCount(); i++) {
			String[] fields = FieldsList.list(block[i], ",".charAt(0));
			this.ordersConfirm[i] = new OrdersConfirmT();

			// Field 0 of each record is skipped, and the order number is read from index 1.
			pos = 1;
			long orderNo = StringUtils.strToLong(fields[pos++]);
			try{
				// Consecutive records with the same order number are treated as continuations, and
				// only the full branch below updates oldOrderNo.
				if (orderNo != this.oldOrderNo) {
					this.ordersConfirm[i].setOrderNo(orderNo);
					this.ordersConfirm[i].setAccID(fields[pos++].trim());
					this.ordersConfirm[i].setSide((fields[pos++]).charAt(0));
					this.ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
					this.ordersConfirm[i].setSecSymbol(fields[pos++].trim());
					this.ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
					this.ordersConfirm[i].setOrderPrice((fields[pos++]).trim());

					this.ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
					// Unmatched volume is derived rather than read, for example a volume of 1000
					// with 300 matched gives 700.
					this.ordersConfirm[i].setUnmatchVolume(this.ordersConfirm[i].getVolume() - this.ordersConfirm[i].getMatchVolume());
					this.ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
					this.ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
					this.ordersConfirm[i].setEnterID((fields[pos++]).trim());
					this.ordersConfirm[i].setOrderTime((fields[pos++]).trim());
					this.ordersConfirm[i].setStatus((fields[pos++]));
					this.ordersConfirm[i].setQuote(fields[pos++].charAt(0));

					// order type is applied only when the reversing flag is present
					tmpOrdType = fields[pos++].charAt(0);
					this.ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
					this.ordersConfirm[i].setTrusteeID(fields[pos++].charAt(0) + "");
					this.ordersConfirm[i].setSETOrderType(fields[pos++].charAt(0));
					this.ordersConfirm[i].setBrokerNo(StringUtils.strToInt(fields[pos++]));
					this.ordersConfirm[i].setBrokerOrderNo(StringUtils.strToLong(fields[pos++]));
					this.ordersConfirm[i].setCondition(fields[pos++].charAt(0));
					this.ordersConfirm[i].setBoard(fields[pos++].charAt(0));
					this.ordersConfirm[i].setAccountType(fields[pos++].charAt(0));
					this.ordersConfirm[i].setCustomerType(fields[pos++].charAt(0));
					this.ordersConfirm[i].setShowDealPrice(fields[pos++].trim());
					this.ordersConfirm[i].setCustAO(fields[pos++].trim());
					this.ordersConfirm[i].setRejectCode(fields[pos++].trim());
					this.ordersConfirm[i].setOfferPublishVol(StringUtils.strToLong(fields[pos++]));
					this.ordersConfirm[i].setBasketNo(fields[pos++].trim());
					this.ordersConfirm[i].setBranchCode(fields[pos++].trim());
					// Each optional trailing field is read only when at least one more field
					// follows it. After the branch code pos is 31, so the client order ID at index
					// 31 is read only when the record has 33 or more fields.
					if ((pos + 1) < fields.length) {
					    this.ordersConfirm[i].setClOrderID(fields[pos++].trim());
					}
					if ((pos + 1) < fields.length) {
					    this.ordersConfirm[i].setStatusSBL(fields[pos++].charAt(0));
					}
					// One check guards two fields: the outside-order flag, true only for 'Y', and
					// the market order number.
					if ((pos + 1) < fields.length) {
						this.ordersConfirm[i].setOutsideOrder(fields[pos++].charAt(0) == 'Y' ? true : false);
						this.ordersConfirm[i].setMktOrderNo(fields[pos++].trim());
						if ((pos + 1) < fields.length) {
							this.ordersConfirm[i].setReversingFlag(fields[pos++].charAt(0));
							   // Reversing is true only when the flag is 'Y'. The order type saved
							   // earlier is applied only inside this branch.
							   this.ordersConfirm[i].setReversing( this.ordersConfirm[i].getReversingFlag() == 'Y' ? true : false );
							   this.ordersConfirm[i].setOrderType( tmpOrdType );
						}
						if ((pos + 1) < fields.length)
						    this.ordersConfirm[i].setGtDate(fields[pos++]);						
						if ((pos + 1) < fields.length)
						    this.ordersConfirm[i].setCtrlKey(fields[pos++]);
					}
					this.oldOrderNo = orderNo;
				} else {
					// same order as the previous record: only the match volume is read
					pos += 6;
					this.ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
					this.ordersConfirm[i].setUnmatchVolume(this.ordersConfirm[i].getVolume() - this.ordersConfirm[i].getMatchVolume());
				}
			}catch(Exception e){
				IFisSystem.println("error occur in R_B orderNo." + orderNo);
				IFisSystem.println(e);				
			}
		}
	}catch(Exception e){
		IFisSystem.println("Exception in R_B");
		IFisSystem.println(e);		
	}		
}
/**
 * 使用這個方法來比較兩個Message是否相等
 * @return boolean
 * @param msg com.fs.fisweb.base.MessageBase
 */
@Override
public boolean equals(MessageBase msg) {
    // Any non-null R_B counts as equal, whatever its page, trader or records.
    if (msg != null && msg instanceof R_B) {
        	return true;
    } else {
        return false;
    }
}

public int getCount() {
	return Count;
	
}

public int getLastPage() {
	return LastPage;
}
/**
 * Sender 要傳送時一定要實做，取出message內容的bytes
 * @return byte[]
 */
@Override
public byte[] getMsg() {
	return null;
}
/**
 * Sender 要傳送時一定要實做，取出SocketMessage內容的MessageBase
 * @return com.fs.fisweb.base.MessageBase
 */
@Override
public MessageBase getMsgData() {
	return null;
}

public int getNextRequestNo() {
	return nextRequestNo;
}
/**
 * 將在ObjectDataParser中要使用的物件放入陣列回傳
 * @return com.fs.fisweb.base.ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}

public long getOldOrderNo() {
	return oldOrderNo;
}

/**
 * Returns the array this message holds, so changes the caller makes to it are seen by this message
 * too.
 */
public OrdersConfirmT[] getOrdersConfirm() {
	return ordersConfirm;
}

/**
 * Returns null when nothing has been parsed yet or when pos is outside 0 to length-1.
 */
public OrdersConfirmT getOrdersConfirm(int pos) {
	if ((this.ordersConfirm != null) && (pos >= 0) && (pos < this.ordersConfirm.length)) {
		return this.ordersConfirm[pos];
	} else {
		return null;
	}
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
 * Returns null unless the observable is a DataBox that currently holds an R_B.
 */
public static R_B parse(Observable o) {
	if (!(o instanceof DataBox))
		return null;

	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof R_B))
		return null;
	else
		return (R_B) ((DataBox) o).getData();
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
/**
 * 當此MessageBase的ObjectData要進行UpdateObject時，呼叫此method
 * @return java.lang.Object[]
 */
@Override
public Object[] updateBroadCast() {
	return null;
}
/**
 * 此Message是是針對某ObjectData變動，要修改此ObjectData
 * @param toObjectData com.fs.fisweb.base.ObjectDataBase
 * @return boolean
 */
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return  false;
}

public String getCounter() {
	return counter;
}

public void setCounter(String counter) {
	this.counter = counter;
}

public long getRefID() {
	return refID;
}

public void setRefID(long refID) {
	this.refID = refID;
}

}
