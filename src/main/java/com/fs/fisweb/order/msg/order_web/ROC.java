/*
 * Decodes a customer-credit view reply into a header (viewer ID, page number, nPage, record count)
 * and an array of ViewCustomerCredit entries. The header is cut from the raw string with
 * successive indexOf(",") calls. The rest is split on '*' into one block per customer, and each
 * block is split on commas. Parse failures are caught and logged, leaving whatever was set so far.
 * parse extracts an ROC from a DataBox notification, and equals treats any two ROC messages as
 * equal.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.ViewCustomerCredit;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class ROC extends OrderMessageBase {
    private String viewerID = "";
    private int pageNo = 0;
    private int nPage = 0;
    private int count = 0;

    /**
     * Filled only by the parsing constructor, with one slot for each record named by the header
     * count.
     */
    private ViewCustomerCredit[] viewCustomerCredit = null;

    /**
     * Constructor
     */
    public ROC() {
        super();
		setAppID(31);
        setMsgType("ROC");
        setMsgFlow(0);
    }

    /**
     * Constructor
     */
    public ROC(String msg) {
        this();
        try {
            // Character 0 is a digit turned into the app ID by subtracting '0' (0x30). Characters
            // 1 to 3 are the message type, and the viewer ID runs from character 4 up to the first
            // comma.
            setAppID(msg.charAt(0) - 0x30);
            setMsgType(msg.substring(1,4));
            int pos = msg.indexOf(",");
            setViewerID(msg.substring(4,pos).trim());
            // sPos and pos step from comma to comma. If a comma is missing, indexOf returns -1 and
            // substring throws, which the catch below logs.
            int sPos = pos+1;
            pos = msg.indexOf(",", sPos);
            setPageNo(StringUtils.strToInt(msg.substring(sPos, pos)));
            sPos = pos+1;
            pos = msg.indexOf(",", sPos);
            setnPage(StringUtils.strToInt(msg.substring(sPos, pos)));
            sPos = pos+1;
            pos = msg.indexOf(",", sPos);
            setCount(StringUtils.strToInt(msg.substring(sPos, pos)));
            sPos = pos+1;
            pos = msg.indexOf(",", sPos);
            // The split starts one character back, at the comma that ends the count, so the first
            // block begins with an empty field. For example ",C1,100,50,50,A*..." gives block[0]
            // fields "", "C1", "100" and so on, which is why field 0 of each block is skipped.
            String block[] = FieldsList.list(msg.substring(sPos-1),(new String("*")).charAt(0));
            viewCustomerCredit = new ViewCustomerCredit[getCount()];
            // The loop count comes from the header. If it exceeds the number of blocks, block[i]
            // throws and the remaining array slots stay null.
            for (int i=0; i<getCount(); i++) {
                String field[] = FieldsList.list(block[i],(new String(",")).charAt(0));
                viewCustomerCredit[i] = new ViewCustomerCredit();
                pos = 1; // skip Viewer ID
                viewCustomerCredit[i].setCustID(field[pos++].trim());
                viewCustomerCredit[i].setIntailCredit(StringUtils.strToDouble(field[pos++].trim()));
                viewCustomerCredit[i].setBuyTotalCredit(StringUtils.strToDouble(field[pos++].trim()));
                viewCustomerCredit[i].setPercentOfused(StringUtils.strToDouble(field[pos++].trim()));
                viewCustomerCredit[i].setStatusFlag(field[pos++].charAt(0));
            }
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in ROC");
            IFisSystem.println(e);
        }
    }

    /**
     * Parse the target object.
     * @param o Observable
     * @return ROC
     */
    public static ROC parse(Observable o) {
        if (!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof ROC))
            return null;
        return (ROC) ((DataBox) o).getData();
    }

    public boolean equals(MessageBase msg) {
        if (msg == null || !(msg instanceof ROC))
            return false;
        // Any two ROC messages compare equal; no field is checked.
        return true;
    }
    
	/**
	 * @return Returns the ViewCustomerCredit.
	 */
	public ViewCustomerCredit[] getViewCustomerCredit() {
		return viewCustomerCredit;
	}
	/**
	 * @param viewCustomerCredit The ViewCustomerCredit to set.
	 */
	public void setViewCustomerCredit(ViewCustomerCredit[] viewCustomerCredit) {
		this.viewCustomerCredit = viewCustomerCredit;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count The count to set.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return Returns the nPage.
	 */
	public int getnPage() {
		return nPage;
	}
	/**
	 * @param nPage The nPage to set.
	 */
	public void setnPage(int nPage) {
		this.nPage = nPage;
	}
	/**
	 * @return Returns the pageNo.
	 */
	public int getPageNo() {
		return pageNo;
	}
	/**
	 * @param pageNo The pageNo to set.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	/**
	 * @return Returns the viewerID.
	 */
	public String getViewerID() {
		return viewerID;
	}
	/**
	 * @param viewerID The viewerID to set.
	 */
	public void setViewerID(String viewerID) {
		this.viewerID = viewerID;
	}


	/**
	 * These hooks and the ones below return null or false, so an ROC carries only what its
	 * constructor parsed.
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

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
