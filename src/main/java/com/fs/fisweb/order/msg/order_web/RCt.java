/*
 * Parses one text message into header values (app ID, message type, trader ID, page, last page,
 * next and previous request numbers, count) and an array of OrdersConfirmT with one slot per '*'
 * separated order block. The string constructor walks the header with indexOf, then fills each
 * slot from the full order layout or, when the order number equals getOldOrderNo, only from the
 * match volume with the volume copied from the previous slot. The array is stored through
 * setOrdersConfirm only if no exception occurs. equals matches on trader ID, and parse extracts an
 * RCt held by a DataBox observable.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

/**
* Header fields are separated by ',', order blocks by '*'.
* A block whose order number repeats the previous one only carries the match volume.
* <p>
* File Type : RCt<br>
* ReceiveType : 即時成交回報<br>
*/
public class RCt extends RT1 {
  /**
	 * RCt default constructor.
	 */
  public RCt() {
    super();
    // Overwritten by characters 1 to 3 of the message in the string constructor.
    setMsgType("RCt");
  }
  /**
	 * Constructor with string message.
	 * @param msg java.lang.String
	 */
  public RCt(String msg) {
    this();

    OrdersConfirmT [] ordersConfirm = null;
    try {
      setAppID(msg.charAt(0) - '0');
      setMsgType(msg.substring(1, 4));

      int pos = msg.indexOf(",");

      // The trader ID lies between index 4 and the first comma; without a comma indexOf returns
      // -1, substring throws and the exception is only logged.
      setTraderID(msg.substring(4, pos).trim());            
      if (getTraderID().length() < 4) setTraderID(getTraderID().trim());
      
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
      
      // Sets how many blocks the loop reads; more than the number of blocks makes block[i] throw,
      // leaving the array unset.
      setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
      
      sPos = pos + 1;
      pos = msg.indexOf(",", sPos);
      
      setPrevRequestNo(StringUtils.strToInt(msg.substring(sPos, pos)));
      
      // Starting at the comma before the previous request number puts that number in block 0's
      // order number position, since every block skips field 0, the text before its first comma.
      String msgtmp = msg.substring(sPos - 1);
      
      String[] block = FieldsList.list(msgtmp, '*');
      ordersConfirm = new OrdersConfirmT[ getCount() ];
      for (int i = 0; i < getCount(); i++) {
        
        String[] fields = FieldsList.list(block[i], ",".charAt(0));
        ordersConfirm[i] = new OrdersConfirmT();
        pos = 1;
        long orderNo = StringUtils.strToLong(fields[pos++]);
        // The full layout is used for a new order number, which then becomes the old order number
        // for the next block.
        if (orderNo != getOldOrderNo()) {
          ordersConfirm[i].setOrderNo(orderNo);
          ordersConfirm[i].setAccID(fields[pos++].trim());
          ordersConfirm[i].setSide(fields[pos++].charAt(0));
          ordersConfirm[i].setStatusCode(StringUtils.strToInt(fields[pos++]));

          ordersConfirm[i].setSecSymbol(fields[pos++].trim());
          ordersConfirm[i].setVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setOrderPrice(fields[pos++].trim());
          ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
          // Derived from the two values just read: volume 500 with match 200 gives unmatch 300.
          ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
          ordersConfirm[i].setCancelVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setPublishVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setEnterID(fields[pos++].trim());
          ordersConfirm[i].setOrderTime(fields[pos++].trim());

          ordersConfirm[i].setStatus(fields[pos++]);
          ordersConfirm[i].setQuote(fields[pos++].charAt(0));
          ordersConfirm[i].setOrderType(StringUtils.strToInt(fields[pos++]));
          ordersConfirm[i].setServiceType(fields[pos++].charAt(0));
          ordersConfirm[i].setTrusteeID(fields[pos++].charAt(0) + "");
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

          // optional trailing field
          if (fields.length > pos) ordersConfirm[i].setGtDate(fields[pos++]);
          setOldOrderNo(orderNo);
        }
        else {
          // A repeat block carries only the match volume, so pos jumps from 2 to 8, the match
          // volume position of the full layout. Volume comes from the previous slot: previous 800
          // with match 500 gives unmatch 300; on block 0 volume keeps the OrdersConfirmT default.
          pos += 6;
          if (i > 0) ordersConfirm[i].setVolume(ordersConfirm[i - 1].getVolume());
          ordersConfirm[i].setMatchVolume(StringUtils.strToLong(fields[pos++]));
          ordersConfirm[i].setUnmatchVolume(ordersConfirm[i].getVolume() - ordersConfirm[i].getMatchVolume());
        }
        // Every slot gets this flag, whichever branch filled it.
        ordersConfirm[i].setOrderAfterClose(true);
      }
      // Skipped when any block throws.
      setOrdersConfirm(ordersConfirm);
    } catch (Exception e) {
      IFisSystem.println("Catch Exception in RCt");
      IFisSystem.println(e);
    }
  }
  
  /**
	 * Check equal with message.
	 * @param msg 比較用的信息
	 * @return 是否相等
	 */
  public boolean equals(MessageBase msg) {

    if (msg == null || msg instanceof RCt == false) return false;

    // Equality depends only on the trader ID, compared with Compare.equals.
    return Compare.equals(getTraderID(),  ((RCt)msg).getTraderID());
  }
  
  /**
	 * 取得訊息.
	 * @param o java.util.Observable
	 * @return RT1
	 */
  public static RT1 parse(Observable o) {
    // Returns null unless the observable is a DataBox holding an RCt.
    if (o instanceof DataBox == false) return null;

    DataBox db = (DataBox)o;
    if (db.getData() instanceof RCt == false) return null;

    return (RCt)((DataBox)o).getData();
  }
}
