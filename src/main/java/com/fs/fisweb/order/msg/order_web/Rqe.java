/*
 * Decodes a fixed-width inbound "Rqe" string into trader ID, order number and a one-character
 * result, plus a text detail when the result is '0'. The string constructor walks a running offset
 * through the fields, and equals matches two Rqe messages on order number alone. parse extracts an
 * Rqe from a DataBox notification.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class Rqe extends OrderMessageBase {

    /**
     * Constructor for a new, empty message
     */
    public Rqe() {
        super();
        this.setAppID(31);
        this.setMsgType("Rqe");
        this.setMsgFlow(0);
    }

    /**
     * Instantiates a new rqe.
     *
     * @param msg the msg
     */
    public Rqe(String msg) {
        this();
        // Offsets: app ID at 0, type 1-3, trader ID 4-13, order number 14-21 and result at 22,
        // with the detail running from 23 to the end.
        int pos = 1;
        try {
            this.setAppID(msg.charAt(pos - 1) - 48);
            this.setMsgType(msg.substring(pos, pos + 3));
            pos += 3;
            // Unlike the account ID in Riv, the trader ID is stored with its padding.
            this.setTraderID(msg.substring(pos, pos + 10));
            pos = pos + 10;
            this.setOrderNo(StringUtils.strToLong(msg.substring(pos, pos + 8)));
            pos = pos + 8;
            // charAt(0) of the tail is character 22. A message of 22 characters or fewer throws
            // here, the exception is caught below, and result keeps the default char value.
            this.setResult(msg.substring(pos).charAt(0));
            pos ++;
            // Only result '0' carries detail; any other result leaves textDetail null.
            if(getResult() == '0') {
                this.setTextDetail(msg.substring(pos));
            }
        } catch (Exception e) {
            // Fields parsed before a failure keep their values.
            IFisSystem.println("Rqe Exception");
            IFisSystem.println(e);
        }
    }

    private long orderNo;
    private char result;
    private String textDetail;
    private String traderID;

    public long getOrderNo() {
        return this.orderNo;
    }

    /* 
     * @see com.fs.fisweb.base.MessageBase#getMsg()
     */
    @Override
    public byte[] getMsg() { 
        return null;
    }

    /* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getMsgData()
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

    public char getResult() {
        return this.result;
    }

    public String getTextDetail() {
        return this.textDetail;
    }

    /* (non-Javadoc)
	 * @see com.fs.fisweb.base.MessageBase#getObjectDatas()
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

    public String getTraderID() {
        return this.traderID;
    }

   /**
     * Not used for this message.
     * 
     * @return always false
     */
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    /**
     * @param o the observable, expected to be a DataBox
     * @return the Rqe held by the DataBox, or null
     */
    public static Rqe parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof Rqe))
            return null;
        return (Rqe)((DataBox)o).getData();
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#updateBroadCast()
     */
    public Object[] updateBroadCast() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.fs.fisweb.base.MessageBase#equals(com.fs.fisweb.base.MessageBase)
     */
    public boolean equals(MessageBase msg) {
        if(msg == null || !(msg instanceof Rqe))
            return false;
        
        Rqe obj = (Rqe)msg;
               
        // Trader ID, result and detail are ignored in the match.
        return this.getOrderNo()==obj.getOrderNo();
    }

    public void setOrderNo(long newOrderNo) {
        this.orderNo = newOrderNo;
    }

    public void setResult(char newResult) {
        this.result = newResult;
    }
    
    public void setTextDetail(String newTextDetail) {
        this.textDetail = newTextDetail;
    }
    
    public void setTraderID(String newTraderID) {
        this.traderID = newTraderID;
    }
}
