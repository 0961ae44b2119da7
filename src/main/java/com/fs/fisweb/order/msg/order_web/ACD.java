/*
 * Builds an ACD request for a single account ID and recognises its RCD reply. getMsg writes the
 * app ID char, then "ACD", then the account ID passed through KnFormat.toString with width 10.
 * getMsgData returns an RCD preset with the same account ID. equals accepts an RCD whose account
 * ID matches under Compare.equals.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;

public class ACD extends OrderMessageBase {

    /**
     * The only request field; it stays null until setAccID is called.
     */
    private String reqAccID;

    public ACD(){
    	this.setAppID(31);
        this.setMsgType("ACD");
        this.setMsgFlow(1);
    }

	public ACD(BaseScreen requester){
		this();
		this.setRequester(requester);
	}

    /**
     * Only passes the string to the superclass; app ID, type and flow are not set here.
     */
    public ACD(String s) {
        super(s);
    }

    public boolean equals(MessageBase msg) {

		// A null message or any message that is not an RCD is rejected.
		if (msg!=null && msg instanceof RCD){
		 return Compare.equals(this.getAccID(), ((RCD) msg).getAccID());
       }
     return false;
    }

    public byte[] getMsg() {

        StringBuffer msg = new StringBuffer();

        msg.append((char) this.getAsciiAppID());
        msg.append(this.getMsgType());
        msg.append(KnFormat.toString(this.getAccID(),10));
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {

        RCD rcd = new RCD();
        rcd.setAccID(this.getAccID());
        return rcd;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

	public void setAccID(String string) {
		reqAccID = string;
	}

	public String getAccID() {
		return reqAccID;
	}

}
