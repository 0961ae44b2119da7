/*
 * Decodes a comma-separated order-confirmation reply into an array of OrdersConfirmT rows, one per
 * record, and hands it to the inherited setOrdersConfirm. The constructor reads a header (app ID,
 * message type, account, page, last page, count), then moves one cursor through fixed-size
 * records. A row that repeats the previous order number keeps only its deal fields and blanks the
 * order-level ones. equals matches on account alone, and parse pulls an RCv out of a DataBox
 * notification.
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

public class RCv extends RV1 {
	/**
	 * Built by the parsing constructor and passed on through setOrdersConfirm; it stays null for a
	 * default-constructed instance.
	 */
	private OrdersConfirmT[] ordersConfirm = null;

	public RCv() {
		super();
		setMsgType("RCv");
	}

    /**
     * Constructor
     */
    public RCv(String msg) {
        this();
        String field[] = FieldsList.list(msg,(new String(",")).charAt(0));
        // Field 0 packs three values: a digit whose character code minus '0' (0x30) gives the app
        // ID, e.g. '3' gives 3, then three characters of message type, then the account ID. Any
        // exception below is caught, so a truncated message leaves a partly filled object.
        try {
            /* General */
            setAppID(field[0].charAt(0) - 0x30);
            setMsgType(field[0].substring(1,4));
            setAccID(field[0].substring(4).trim());
            setPage(StringUtils.strToInt(field[ 1 ]));
            setLastPage(StringUtils.strToInt(field[ 2 ]));
            setCount(StringUtils.strToInt(field[ 3 ]));
            // pos is the single cursor over field[]. Each record uses exactly 24 fields in both
            // branches (order number, 5 order fields, 3 deal fields, 15 more), so record i starts
            // at 4 + 24*i, e.g. record 1 at field 28. A change to one branch must keep its pos++
            // count equal to the other's.
            int pos = 4;
            // The array is sized from the header count, not from the number of fields. A count
            // larger than the data runs past field[] and ends in the catch.
            ordersConfirm = new OrdersConfirmT[getCount()];
            for (int i=0; i<getCount(); i++) {
            	ordersConfirm[i] = new OrdersConfirmT();
            	ordersConfirm[i].setAccID(getAccID());
            	long orderNo = StringUtils.strToLong(field[pos++]);
            	// oldOrderNo is inherited and is updated only at the end of the first-row branch.
            	// Consecutive records with the same order number are therefore treated as further
            	// deals of one order, with their order-level slots skipped.
            	if (orderNo != oldOrderNo) {
                	ordersConfirm[i].setOrderNo(orderNo);
                	ordersConfirm[i].setSide(field[ pos++ ].charAt(0));
                	ordersConfirm[i].setStatusCode(StringUtils.strToInt(field[ pos++ ]));
                	ordersConfirm[i].setSecSymbol(field[ pos++ ].trim());
                	ordersConfirm[i].setVolume(StringUtils.strToLong(field[ pos++ ]));
                	ordersConfirm[i].setOrderPrice(field[ pos++ ].trim());
            	}
            	else {
                	ordersConfirm[i].setOrderNo(0);
                	ordersConfirm[i].setSide(' ');
                	pos++ ;
                	ordersConfirm[i].setStatusCode(0);
                	pos++ ;
                	ordersConfirm[i].setSecSymbol("");
                	pos++ ;
                	ordersConfirm[i].setVolume(0);
                	pos++ ;
                	ordersConfirm[i].setOrderPrice("");
                	pos++ ;
            	}
            	// Match volume and deal price are read for every row, repeated or not.
            	ordersConfirm[i].setMatchVolume(StringUtils.strToLong(field[ pos++ ]));
            	// Sum of deal volume is kept only on an order's first row; later rows get 0 but
            	// still skip its slot at the pos++ below.
            	if (orderNo != oldOrderNo)
            		ordersConfirm[i].setSumDealVolume(StringUtils.strToLong(field[ pos ]));
            	else
            		ordersConfirm[i].setSumDealVolume(0);
            	pos++ ;
            	// The same field supplies both the trimmed display text and the parsed double; pos
            	// advances only after the second read.
            	ordersConfirm[i].setShowDealPrice(field[ pos ].trim());
            	ordersConfirm[i].setDealPrice(StringUtils.strToDouble(field[ pos++ ]));
            	if (orderNo != oldOrderNo) {
	            	ordersConfirm[i].setCancelVolume(StringUtils.strToLong(field[ pos++ ]));
	            	long volume = ordersConfirm[i].getVolume();
	            	long sumMatchVolume = ordersConfirm[i].getSumDealVolume();
	            	ordersConfirm[i].getCancelVolume();
	            	// Unmatched volume is volume minus sum of deal volume, e.g. 1000 ordered and
	            	// 400 dealt gives 600.
	            	ordersConfirm[i].setUnmatchVolume(volume - sumMatchVolume);
	            	ordersConfirm[i].setPublishVolume(StringUtils.strToLong(field[ pos++ ]));
	            	ordersConfirm[i].setEnterID(field[ pos++ ].trim());
	            	ordersConfirm[i].setOrderTime(field[ pos++ ].trim());
	            	ordersConfirm[i].setStatus(field[ pos++ ]);
	            	ordersConfirm[i].setQuote(field[ pos++ ].charAt(0));
	            	ordersConfirm[i].setOrderType(StringUtils.strToInt(field[ pos++ ]));
	            	String serviceType = field[ pos++ ];
	            	// An empty service-type field leaves the row's service type untouched. The
	            	// other one-character fields below call charAt(0) directly, so empty text
	            	// there throws into the catch.
	            	if (serviceType.length() != 0)
	            		ordersConfirm[i].setServiceType(serviceType.charAt(0));
	            	// Only the first character of the trustee field is kept, as a String.
	            	ordersConfirm[i].setTrusteeID(field[ pos++ ].charAt(0)+"");
	            	ordersConfirm[i].setSETOrderType(field[ pos++ ].charAt(0));
	            	ordersConfirm[i].setBrokerNo(StringUtils.strToInt(field[ pos++ ]));
	            	ordersConfirm[i].setBrokerOrderNo(StringUtils.strToLong(field[ pos++ ]));
	            	ordersConfirm[i].setCondition(field[ pos++ ].charAt(0));
	            	ordersConfirm[i].setBoard(field[ pos++ ].charAt(0));
	            	ordersConfirm[i].setRejectCode(field[ pos++ ].trim());
	            	// Recorded so that the next record can be compared with this order number.
	            	oldOrderNo = orderNo;
            	}
            	else {
                	ordersConfirm[i].setCancelVolume(0);
	            	pos++ ;
	            	ordersConfirm[i].setUnmatchVolume(0);
	            	ordersConfirm[i].setPublishVolume(0);
	            	pos++ ;
	            	ordersConfirm[i].setEnterID("");
	            	pos++ ;
	            	ordersConfirm[i].setOrderTime("");
	            	pos++ ;
	            	ordersConfirm[i].setStatus("");
	            	pos++ ;
	            	ordersConfirm[i].setQuote(' ');
	            	pos++ ;
	            	ordersConfirm[i].setOrderType(0);
	            	pos++ ;
	            	ordersConfirm[i].setServiceType(' ');
	            	pos++ ;
	            	ordersConfirm[i].setTrusteeID("");
	            	pos++ ;
	            	ordersConfirm[i].setSETOrderType(' ');
	            	pos++ ;
	            	ordersConfirm[i].setBrokerNo(0);
	            	pos++ ;
	            	ordersConfirm[i].setBrokerOrderNo(0);
	            	pos++ ;
	            	ordersConfirm[i].setCondition(' ');
	            	pos++ ;
	            	ordersConfirm[i].setBoard(' ');
	            	pos++ ;
	            	ordersConfirm[i].setRejectCode("");
	            	pos++ ;
            	}
            	// Every row, first or repeated, is flagged as after close.
            	ordersConfirm[i].setOrderAfterClose(true);
            }
            // Reached only when all records parse; after an exception the inherited orders list is
            // not set.
            setOrdersConfirm(ordersConfirm);
        } catch (Exception e) {
            IFisSystem.println("Exception in RCv");
            IFisSystem.println(e);
        }
    }

	/**
	 * Equals.
	 * 
	 * @param msg MessageBase
	 * @return boolean
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RCv))
			return false;
		// Two RCv messages are equal when Compare.equals finds their account IDs equal, whatever
		// their page or contents.
		return Compare.equals(getAccID(), ((RCv) msg).getAccID());
	}

	/**
	 * Parse the target object.
	 * 
	 * @param o Observable
	 * @return RCv
	 */
	public static RV1 parse(Observable o) {
		// Returns the RCv carried by a DataBox, or null when the observable is not a DataBox or
		// holds another type. The declared return type is RV1.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RCv)) {
			return null;
		}
		return (RCv) ((DataBox) o).getData();
	}

}
