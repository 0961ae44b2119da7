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

/**
 * <p/>
 * RCO - received while request by user
 * <p/>
 * Header fields are separated by '|'; each condition line carries its
 * trigger data as a ',' separated sub field, followed by an end tag field.
 * <br>
 * File Type : RCO<br>
 */

public class RCO extends OrderMessageBase {
	private String TraderID = "";
	private int Page = 0;
	private int LastPage = 0;
	private int LineCount = 0;
	private int nextRequestNo = 0;

	private long oldOrderNo = 0;
	private OrdersConfirmT[] ordersCondConfirm = null;
    private int prevRequestNo = 0;
	// Field Name
    public final static String _ORDER_NO            = "OrderNumber";				//1
	public final static String _PUTTHROUGH          = "PutThroughFlag";				//2
    public final static String _SIDE                = "Side";				//3
	public final static String _SYMBOL              = "Symbol";						//4
	public final static String _ORDER_VOL           = "OrderVolume";				//5
	public final static String _ORDER_PRICE         = "OrderPrice";					//6
	public final static String _TOTAL_MATCH         = "TotalMatch";					//7
    public final static String _UNMATCH             = "Unmatch";			//8
    public final static String _PUBLISH_VOL         = "PublishVolume";				//9
	public final static String _ACCOUNT             = "Account";					//10
	public final static String _ACC_TYPE            = "AcctType";					//11
	public final static String _ORDER_STATUS        = "OrderStatus";				//12
    public final static String _TTF                 = "TTF";				//13
    public final static String _ORDER_TYPE          = "OrderType";			//14
    public final static String _SERVICE_TYPE        = "ServiceType";		//15
	public final static String _ENTRY               = "Entry";						//16
	public final static String _ORDER_TIME          = "OrderTime";					//17
	public final static String _STATUS              = "Status";						//18
	public final static String _QUOTE               = "Quote";						//19
	public final static String _MATCH_PRICE 		= "MatchPrice";					//20
	public final static String _BROKER_ID			= "BrokerID";					//21
	public final static String _BROKER_ORDER_NO		= "BrokerOrderNumber";			//22
	public final static String _REASON				= "Reason";						//23
	public final static String _CONDITION			= "Condition";					//24
	public final static String _DEAL_VOL			= "DealVolume";					//25
	public final static String _GT_DATE 			= "GtDate";
	
	/**
	 * Constructor.
	 */
	 public RCO() {
		 setAppID(31);
		 setMsgType("RCO");
		 setMsgFlow(0);
	 }
	 
	/**
	 * Constructor.
	 */
	 public RCO(String msg) {
		 this();	// Call it's default constructor
		 try {
			 String[] field = FieldsList.list(msg,'|');
			 int pos = 1;
			 // App ID is the single digit at position 0, e.g. '3' gives 3. It replaces the 31 set
			 // by the default constructor. Field 0 holds this digit and the type, so reading
			 // starts at field 1.
			 setAppID(msg.charAt(0) - '0');
			 setMsgType(msg.substring(1, 4));
			 setRequestID(field[pos++].trim());
			 setPage(StringUtils.strToInt(field[pos++].trim()));
			 // The second page value is the next page. It is stored in the same field that
			 // getLastPage returns.
			 setNextPage(StringUtils.strToInt(field[pos++].trim()));
			 int request_no = StringUtils.strToInt(field[pos++].trim());		
			 setNextRequestNo(request_no);
			 setLineCount(StringUtils.strToInt(field[pos++].trim()));			 
			 // One slot per header line count. A count of zero gives an empty array and no line is
			 // read. A failure before this point leaves the array null.
			 ordersCondConfirm = new OrdersConfirmT[ getLineCount() ];
			 // Each line spans 23 fields: the condition ID, 20 order fields, the trigger sub field
			 // and the end tag. With the 5 header fields, line i starts at field 5 + 23*i, so the
			 // second line starts at field 28.
			 for (int i = 0; i < getLineCount(); i++) {
				 ordersCondConfirm[i] = new OrdersConfirmT();
				 int lineStart = pos;
				 long conditionID = StringUtils.strToLong(field[pos++]);
				 try{
					 if (i == 0)
					 {
						 // Only the first line's condition ID becomes the previous request number.
						 // The int cast keeps only the low 32 bits of the long.
						 setPrevRequestNo((int)conditionID);
						 IFisSystem.println("WRB get Prev condition#(RCO) : " + conditionID);
					 }
					 ordersCondConfirm[i].setConditionID(conditionID);
					 ordersCondConfirm[i].setAccID(field[pos++].trim());
					 ordersCondConfirm[i].setSecSymbol(field[pos++].trim());
					 ordersCondConfirm[i].setSide(field[pos++].charAt(0));
					 ordersCondConfirm[i].setPrice(field[pos++].trim());
					 ordersCondConfirm[i].setVolume(StringUtils.strToLong(field[pos++]));
					 ordersCondConfirm[i].setOfferPublishVol(StringUtils.strToLong(field[pos++]));
					 ordersCondConfirm[i].setTTF(field[pos++]);
					 ordersCondConfirm[i].setOT(field[pos++]);
					 ordersCondConfirm[i].setExpireDate(field[pos++]); //10.
					 ordersCondConfirm[i].setEnterID(field[pos++].trim());
					 ordersCondConfirm[i].setEntryDate(field[pos++].trim()); //12.
					 ordersCondConfirm[i].setEntryTime(field[pos++].trim());
					 ordersCondConfirm[i].setCancelID(field[pos++].trim());
					 ordersCondConfirm[i].setCancelDate(field[pos++].trim()); //15.
					 ordersCondConfirm[i].setCancelTime(field[pos++].trim());
					 ordersCondConfirm[i].setStatus(field[pos++].trim());
					 ordersCondConfirm[i].setOrderNo(StringUtils.strToLong(field[pos++].trim()));
					 ordersCondConfirm[i].setConditionType(field[pos++].trim());
					 ordersCondConfirm[i].setActivateDate(field[pos++].trim()); 
					 ordersCondConfirm[i].setActivateTime(field[pos++].trim());
					 
					 // The trigger sub field is always consumed, even for a condition type with no
					 // branch below, so pos stays on the line layout.
					 String[] subfield = FieldsList.list(field[pos++], ",".charAt(0));
					 int subpos = 0;
					 //check condition type
					 if("S".equals(ordersCondConfirm[i].getConditionType()))
					 {
						 ordersCondConfirm[i].setTriggerSymbol(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerCondition(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerPrice(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerPeriod(StringUtils.strToLong(subfield[subpos++].trim()));
					 }
					 else if("B".equals(ordersCondConfirm[i].getConditionType()))
					 {
						 ordersCondConfirm[i].setTriggerLowerPrice(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerUpperPrice(subfield[subpos++].trim());
					 }
					 else if("T".equals(ordersCondConfirm[i].getConditionType()))
					 {
						 ordersCondConfirm[i].setTriggerSymbol(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerAmount(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerUnit(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerFlag(subfield[subpos++].trim());
					 }
					 else if("G".equals(ordersCondConfirm[i].getConditionType()))
					 {
						 ordersCondConfirm[i].setTriggerDate(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerSession(subfield[subpos++].trim());
					 }
					 else if("D".equals(ordersCondConfirm[i].getConditionType()))
					 {
						 ordersCondConfirm[i].setTriggerDate(subfield[subpos++].trim());
						 ordersCondConfirm[i].setTriggerTime(subfield[subpos++].trim());
					 }
					 // Skipping the end tag puts pos on the next line's condition ID. Without it,
					 // every later line is read one field off.
					 ++pos;// EndTag field
				 }
				 catch (Exception e)
				 {
					 // A failure here is logged and the loop goes on with the next line at its
					 // layout start. The slot keeps the values set before the failure.
					 pos = lineStart + 23;
					 IFisSystem.println("error occur in RCO Condition ID."+ conditionID);
					 IFisSystem.println(e);
				 }
			 }

		} catch (Exception e) {
			// A header failure is logged, and page and count fields keep what was set before it.
			IFisSystem.println("Exception in RCO");
			IFisSystem.println(e);
		}		
	 }	
	 /**
	  * Check equal with message.
	  */
  public boolean equals(MessageBase msg) {
		if (msg == null || msg instanceof RCO == false) return false;
		// Any RCO is treated as equal; contents are not compared
		return true;  
	}
	
  public int getLineCount() {
  	return LineCount;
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
	
	/**
	 * Return next request no.
	 * @return next request no.
	 */
	public int getNextRequestNo() {
		return nextRequestNo;
	}

	public ObjectDataBase [] getObjectDatas() { 
		return null; 
	}
	/**
	 * To return old order number.
	 * @return old order number.
	 */
  public long getOldOrderNo() {return oldOrderNo; }
	/** @return OrdersConfirmT[]
 	 * To return the relative data .
	 */
	public OrdersConfirmT[] getOrdersConfirm() {
		return ordersCondConfirm;
	}
	
	/** 
	 * To return an OrdersConfirmT object at pos position
	 * @param pos the index in orders
	 * @return OrdersConfirmT a object
	 */
	public OrdersConfirmT getOrdersConfirm(int pos) {
		// An out-of-range index gives null instead of throwing.
		if (ordersCondConfirm == null || pos < 0 || pos >= ordersCondConfirm.length)
			return null;
		return ordersCondConfirm[pos];
	}
	
	/** 
	 * To return requested data position.
	 * @return requested data position.
	 */
	 public int getPage() {
		 return Page;
	 }
	 	 /**
	 	  * Return previous request no
	 	  * @return previous request no
	 	  */
   public int getPrevRequestNo() {
		   return prevRequestNo;
		 }
	/**
	 * Get trader id.
	 * @return java.lang.String
	 */
	public java.lang.String getTraderID() {
		return TraderID;
	}
	
	 /**
	 * To get the RCO held by an observable.
	 * @return RCO
	 * @param o java.util.Observable
	 */	 
	
	public static RCO parse(Observable o) {
		// Returns null unless the observable is a DataBox holding an RCO.
		if (o instanceof DataBox == false) return null;
		DataBox db = (DataBox)o;
		if (db.getData() instanceof RCO == false) return null;
		return (RCO)((DataBox)o).getData(); 
	}
	/**
	 * Set query line count.
	 * @param newCount query line count.
	 */

	public void setLineCount(int newCount) {
    LineCount=newCount;
	}
	/** To return next page.
	 * @return Next page number
	 */
	public int getNextPage() {
		// Next page and last page share one field, so this and getLastPage always return the same
		// value.
		return LastPage;
	}
	/** To set Next page.
	 * @param newNextPage Next page number.
	 */
	public void setNextPage(int newNextPage){
		LastPage=newNextPage;
	}
	/**
	 * Set next request no.
	 * @param newNextRequestNo next request no.
	 */
  public void setNextRequestNo(int newNextRequestNo) {
		nextRequestNo = newNextRequestNo;
  }
	/**
	 * Set old order number.
	 * @param newOldOrderNo old order number.
	 */
  public void setOldOrderNo(long newOldOrderNo) {
		oldOrderNo = newOldOrderNo;
  }
	
	/** To set the relative data
	 * @param newOrdersConfirm OrdersConfirmT[]
	 */
	public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersCondConfirm = newOrdersConfirm;
	}
	/** To set requested data position.
	 * @param newPage request data position.
	 */

	public  void setPage(int newPage) {
		Page=newPage;
	}
	
	/**
	 * Set previous request no
	 * @param newPrevRequestNo previous request no
	 */
    public void setPrevRequestNo(int newPrevRequestNo) {
			prevRequestNo = newPrevRequestNo;
		}
	/**
	 * Set request ID.
	 * @param newTraderID java.lang.String
	 */
	public void setRequestID(java.lang.String newTraderID) {
		// The request ID is kept as the trader ID, so getTraderID returns it.
		TraderID = newTraderID;
	}
	/**
	 * No broadcast data for this message.
	 * @return null
	 */
	
	public Object [] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Never updates the target object.
		return false;
	}
  
}
