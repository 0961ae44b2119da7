/*
 * Parses a comma-separated reply string into a paged list of order confirmations. The string
 * constructor does all the work: it reads a fixed header (app ID, type, trader, page, last page,
 * counter), then either stops at a short form carrying only a count, or goes on to reference and
 * request numbers and a run of '*'-separated order blocks, each parsed into an OrdersConfirmT.
 * Getters expose the result. The static parse unwraps an instance from a DataBox observable, and
 * the message-building overrides return null or false.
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

public class R_A extends OrderMessageBase
{
 private String TraderID = "";
 private int Page        = 0;
 private int LastPage    = 0;
 private int Count       = 0;

 private int nextRequestNo = 0;
 /**
  * Carries the order number of the last fully parsed block across loop iterations, so a block that
  * repeats it takes the short branch; starts at 0.
  */
 private long oldOrderNo = 0;
 private OrdersConfirmT[] ordersConfirm = null;
 private int  prevRequestNo = 0;
 /**
  * Holds the order type read in each full block; it is copied onto the entry only when a reversing
  * flag is also present.
  */
 private char tmpOrdType;

 private String counter = "";
 private long refID = 0;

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

 /**
  * Constructor
  */
 public R_A()
 {
   setAppID(31);
   setMsgType("R_A");
   setMsgFlow(0);
 }

 /**
  * Constructor
  * @param msg String
  */
 public R_A(String msg)
 {
   // Defaults from the no-argument constructor are set first and then overwritten by the values in
   // msg.
   this();

   try
   {
     // The first character is a digit turned into its value by subtracting '0' (0x30), e.g. '3'
     // gives 3; characters 1 to 3 are the message type.
     setAppID(msg.charAt(0) - 0x30);
     setMsgType(msg.substring(1,4));

     int pos = msg.indexOf(",");
     setTraderID(msg.substring(4,pos));
     // The trader ID runs from offset 4 to the first comma, and is trimmed only when it is shorter
     // than four characters.
     if(getTraderID().length() < 4)
       setTraderID(getTraderID().trim());

     // Each header field lies between sPos, one past the previous comma, and the next comma; a
     // missing comma gives -1 and substring throws, which the outer catch logs.
     int sPos = pos + 1;
     pos = msg.indexOf(",",sPos);
     setPage(StringUtils.strToInt(msg.substring(sPos,pos)));

     sPos = pos + 1;
     pos = msg.indexOf(",",sPos);
     setLastPage(StringUtils.strToInt(msg.substring(sPos,pos)));

     sPos = pos + 1;
     pos = msg.indexOf(",",sPos);

     setCounter(msg.substring(sPos,pos));

     sPos = pos + 1;
     pos = msg.indexOf(",",sPos);

     // Short form: no comma after the counter field means that field is the count. RefID, request
     // numbers and orders are left unset, and getOrdersConfirm() returns null.
     if(pos == -1)
     {
       setCount(StringUtils.strToInt(msg.substring(sPos)));
       return;
     }

     setRefID(StringUtils.strToLong(msg.substring(sPos,pos)));

     sPos = pos + 1;
     pos = msg.indexOf(",",sPos);
     setNextRequestNo(StringUtils.strToInt(msg.substring(sPos,pos)));

     sPos = pos + 1;
     pos = msg.indexOf(",",sPos);

     // Second short form: the count is the final field, so no order blocks follow and the orders
     // array stays null.
     if(pos == -1)
     {
       setCount(StringUtils.strToInt(msg.substring(sPos)));
       return;
     }

     setCount(StringUtils.strToInt(msg.substring(sPos,pos)));

     sPos = pos + 1;
     pos = msg.indexOf(",",sPos);
     setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos,pos)));

     // The tail is taken from the comma just before the previous-request field and split on '*'
     // into one block per order; each block's field 0 is skipped.
     String[] block = FieldsList.list(msg.substring(sPos-1),'*');

     // One entry per counted order; if Count exceeds the number of blocks, block[i] throws and the
     // outer catch ends the loop, leaving later entries null.
     ordersConfirm = new OrdersConfirmT[getCount()];

     for(int i = 0;i < getCount();++i)
     {
       String[] fields = FieldsList.list(block[i],',');

       ordersConfirm[i] = new OrdersConfirmT();

       pos = 1;
       long orderNo = StringUtils.strToLong(fields[pos++]);

       try
       {
         // A new order number means a full block laid out in fixed order from field 2 onward.
         if(orderNo != oldOrderNo)
         {
           ordersConfirm[i].setOrderNo(orderNo);
           ordersConfirm[i].setAccID(fields[pos++].trim());
           ordersConfirm[i].setSide(fields[pos++].charAt(0));
           ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));
           ordersConfirm[i].setSecSymbol(fields[pos++].trim());
           ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
           ordersConfirm[i].setOrderPrice(fields[pos++].trim());
           ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
           // Unmatched volume is derived, not read: volume 1000 with 300 matched gives 700.
           ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume()-
                                             ordersConfirm[i].getMatchVolume());
           ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));

           String publishVolume = fields[pos++];
           ordersConfirm[i].setPublishVolume(StringUtils.strToLong(publishVolume));

           ordersConfirm[i].setEnterID(fields[pos++].trim());
           ordersConfirm[i].setOrderTime(fields[pos++].trim());
           ordersConfirm[i].setStatus(fields[pos++]);
           ordersConfirm[i].setQuote(fields[pos++].charAt(0));
           tmpOrdType = fields[pos++].charAt(0);
           ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
           ordersConfirm[i].setTrusteeID((fields[pos++].charAt(0)) + "");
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

           // Each optional trailing field is read only while pos+1 < fields.length, so the last
           // field of a block is never consumed; with 34 fields and pos 31, fields[31] is read.
           if(pos+1 < fields.length)
             ordersConfirm[i].setClOrderID(fields[pos++].trim());

           if(pos+1 < fields.length)
             ordersConfirm[i].setStatusSBL(fields[pos++].charAt(0));

           if(pos+1 < fields.length)
           {
             // Outside-order flag and market order number are read as a pair; 'Y' means true.
             ordersConfirm[i].setOutsideOrder(fields[pos++].charAt(0) == 'Y');
             ordersConfirm[i].setMktOrderNo(fields[pos++].trim());

             if(pos+1 < fields.length)
             {
               ordersConfirm[i].setReversingFlag(fields[pos++].charAt(0));
               ordersConfirm[i].setReversing(ordersConfirm[i].getReversingFlag() == 'Y');
               ordersConfirm[i].setOrderType(tmpOrdType);
             }

             if(pos+1 < fields.length)
             {
               ordersConfirm[i].setGtDate(fields[pos++]);
             }

             if(pos+1 < fields.length)
             {
               ordersConfirm[i].setCtrlKey(fields[pos++]);
             }
           }

           // Remember this order number so an immediately following block with the same number is
           // treated as a repeat.
           oldOrderNo = orderNo;
         }
         else
         {
           // Same order number as the previous block: only the match volume is read
           pos += 6;
           // After pos += 6, pos is 8, the same index the match volume has in the full layout.
           // Unmatched volume is recomputed from this entry's own volume.
           ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
           ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume()-
                                             ordersConfirm[i].getMatchVolume());
         }
       }
       catch(Exception ex)
       {
         // The per-block catch logs and moves on, so a bad block leaves its entry partly filled
         // without stopping the others.
         IFisSystem.println("error occur in R_A orderNo." + orderNo);
         IFisSystem.println(ex);
       }
     }
   }
   catch(Exception ex)
   {
     // Any header or array failure is logged here, and fields parsed before the failure keep their
     // values.
     IFisSystem.println("Exception in R_A");
     IFisSystem.println(ex);
   }
 }

 /**
  * Compare two message
  * @param msg MessageBase
  * @return boolean
  */
 public boolean equals(MessageBase msg)
 {
   // Any non-null R_A counts as equal; no field is compared.
   if((msg == null) || (msg instanceof R_A == false))
     return(false);

   return(true);
 }

 /**
  * Get Count
  * @return int
  */
 public int getCount()
 {
   return(Count);
 }

 /**
  * Get LastPage
  * @return int
  */
 public int getLastPage()
 {
   return(LastPage);
 }

 /**
  * Get byte message with msg flow and msg id
  * @return byte[]
  */
 public byte[] getMsg()
 {
   // This reply is only parsed from text, never turned into bytes, so null is returned.
   return(null);
 }

 /**
  * Get MessageBase class object itself
  * @return MessageBase
  */
 public MessageBase getMsgData()
 {
   return(null);
 }

 /**
  * Get Request No of next page.
  * @return int
  */
 public int getNextRequestNo()
 {
   return(nextRequestNo);
 }

 /**
  * Get Old Order No.
  * @return long
  */
 public long getOldOrderNo()
 {
   return(oldOrderNo);
 }

 /**
  * Get OrdersConfirmT[]
  * @return OrdersConfirmT[]
  */
 public OrdersConfirmT[] getOrdersConfirm()
 {
   return(ordersConfirm);
 }

 /**
  * Get OrdersConfirmT object in a specific position.
  * @param pos int
  * @return OrdersConfirmT
  */
 public OrdersConfirmT getOrdersConfirm(int pos)
 {
   // Returns null when no orders were parsed or pos is outside 0..length-1, rather than throwing.
   if((ordersConfirm == null) || (pos < 0) || (pos >= ordersConfirm.length))
     return(null);

   return(ordersConfirm[pos]);
 }

 /**
  * Get Page
  * @return int
  */
 public int getPage()
 {
   return(Page);
 }

 /**
  * No object data is produced from this reply.
  */
 public ObjectDataBase[] getObjectDatas(){return null;}

 /**
  * Get Request No of previous page.
  * @return int
  */
 public int getPrevRequestNo()
 {
   return(prevRequestNo);
 }

 /**
  * Get TraderID.
  * @return String
  */
 public String getTraderID()
 {
   return(TraderID);
 }

 /**
  * Parse R_A from a Observable
  * @param o Observable
  * @return R_A
  */
 public static R_A parse(Observable o)
 {
   // Returns null unless the observable is a DataBox whose data is an R_A; otherwise the same
   // instance is returned, not a copy.
   if(o instanceof DataBox == false)
   {
     return(null);
   }
   else
   {
     DataBox db = (DataBox)o;

     if(db.getData() instanceof R_A == false)
       return(null);
     else
       return((R_A)((DataBox)o).getData());
   }
 }

 /**
  * Set Count
  * @param newCount int
  */
 public void setCount(int newCount)
 {
   Count = newCount;
 }

 /**
  * Set LastPage
  * @param newLastPage int
  */
 public void setLastPage(int newLastPage)
 {
   LastPage = newLastPage;
 }

 /**
  * Set Request No of next page.
  * @param newNextRequestNo int
  */
 public void setNextRequestNo(int newNextRequestNo)
 {
   nextRequestNo = newNextRequestNo;
 }

 /**
  * Set Old Order No.
  * @param newOldOrderNo long
  */
 public void setOldOrderNo(long newOldOrderNo)
 {
   // The repeat-order check reads oldOrderNo only inside the constructor, so setting it afterwards
   // does not change parsed entries.
   oldOrderNo = newOldOrderNo;
 }

 /**
  * Set OrdersConfirmT[]
  * @param newOrdersConfirm OrdersConfirmT[]
  */
 public void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm)
 {
   // Stores the given array reference directly; later changes to that array show through
   // getOrdersConfirm().
   ordersConfirm = newOrdersConfirm;
 }

 /**
  * Set Page
  * @param newPage int
  */
 public void setPage(int newPage)
 {
   Page = newPage;
 }

 /**
  * Set Request No of previous page.
  * @param newPrevRequestNo int
  */
 public void setPrevRequestNo(int newPrevRequestNo)
 {
   prevRequestNo = newPrevRequestNo;
 }

 /**
  * Set TraderID.
  * @param newTraderID String
  */
 public void setTraderID(String newTraderID)
 {
   TraderID = newTraderID;
 }

 /**
  * Get array of any objects that are going to broadcast
  * @return Object[]
  */
 public Object[] updateBroadCast()
 {
   // No broadcast objects are produced; callers get null.
   return(null);
 }

 /**
  * update the object data
  * @param toObjectData ObjectDataBase
  * @return boolean
  */
 public boolean updateObjectData(ObjectDataBase toObjectData)
 {
   // Never updates the target object and always reports false.
   return(false);
 }

/**
 * Raw text of the fourth header field, kept untrimmed.
 */
public String getCounter() {
	return counter;
}

public void setCounter(String counter) {
	this.counter = counter;
}

/**
 * Set only when the reply goes past the first short form; otherwise it stays 0.
 */
public long getRefID() {
	return refID;
}

public void setRefID(long refID) {
	this.refID = refID;
}
}
