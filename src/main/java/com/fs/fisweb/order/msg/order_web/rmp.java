/*
 * Decodes a favorites page reply into a SecuritiesFavorite holding one IndexSecurityFavorite per
 * entry, along with the user type, user ID, IP address, request reference and page number. Parsing
 * happens entirely in the string constructor; screens then take the object out of a DataBox with
 * parse and read getSecuritiesFavorite. Nothing is encoded here, so getMsg returns null.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.market.data.SecuritiesFavorite;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class rmp extends OrderMessageBase {
    private char userType = ' ';
    private String userID = "";
    private String ipAddress = "0.0.0.0";
    private String requestRef = "";
	private int pageNo = 0;
	private int count = 0;
	/**
	 * Stays null when parsing fails before the favorites list is built.
	 */
	private SecuritiesFavorite securitiesFavorite = null;
    public rmp() {
        super();
		setAppID(31);
		setMsgType("rmp");
        setMsgFlow(0);
    }
    public rmp(String msg) {
        this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			//<APP ID + MsgType + USER TYPE + USER ID + IP ADDRESS + REQUEST REF + PAGE NO + COUNT +
 			//INDEX 1 + SEC NO 1 + SEC NAME 1 + INDEX 2 + SEC NO 2 + SEC NAME 2 + ... + INDEX N + SEC NO N + SEC NAME N> 		
			setAppID( (int)fields[0].charAt(0)- 48);
			setMsgType(fields[0].substring(1, 4));
			setUserType(fields[0].substring(4).charAt(0));
			setUserID(fields[1].trim());
			setIpAddress(fields[2].trim());
			setRequestRef(fields[3].trim());
			setPageNo(StringUtils.strToInt(fields[4]));
			// The count is stored before the entries are read, so after a failure it can exceed
			// the number of entries actually filled.
			setCount(StringUtils.strToInt(fields[5]));

			//Build the favorites list
			securitiesFavorite = new SecuritiesFavorite(getCount());
			IndexSecurityFavorite indSec = null;
			// Entries start at field 6 and take three fields each, so a count of 2 reads fields 6
			// to 11.
			for(int i=0, pos=6;i<getCount();i++){
				indSec = new IndexSecurityFavorite();		
				indSec.setIndex(StringUtils.strToInt(fields[pos++]));
				indSec.setSecurNo(StringUtils.strToInt(fields[pos++]));
				indSec.setSecName(fields[pos++].trim());
				securitiesFavorite.setIndexSecurityFavorite(i, indSec);
			}
		} catch(Exception e) {
			// A short or malformed message is only printed; securitiesFavorite keeps whatever
			// entries were set before the failure.
			IFisSystem.println("catch exception in rmp");
			IFisSystem.println(e);
		} 
    }
    public boolean equals(MessageBase msg) {
        if(msg == null || !(msg instanceof rmp))
            return false;
        // Two replies match on user type and user ID alone, whatever their page or entries.
        return getUserType() == ( (rmp) msg).getUserType() && Compare.equals(getUserID(), ( (rmp) msg).getUserID());
    }


	public int getCount() {
		return count;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}
	public com.fs.fisweb.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public int getPageNo() {
		return pageNo;
	}
	public String getRequestRef() {
		return requestRef;
	}
	
	public SecuritiesFavorite getSecuritiesFavorite() {
		return securitiesFavorite;
	}
    public String getUserID() {
        return userID;
    }
    public char getUserType() {
        return userType;
    }

    /**
     * Returns the rmp held by a DataBox observable, or null for any other observable or content.
     */
    public static rmp parse(Observable o) {
        if(!(o instanceof DataBox))
            return null;
        DataBox db = (DataBox) o;
        if(!(db.getData() instanceof rmp))
            return null;
        return (rmp) ( (DataBox) o).getData();
    }
	/**
	 * Stores any value unchecked, including a negative one.
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setIpAddress(String newIpAddress) {
		ipAddress = newIpAddress;
	}
	public void setPageNo(int newPageNo) {
		pageNo = newPageNo;
	}
	public void setRequestRef(String newRequestRef) {
		requestRef = newRequestRef;
	}	
	public void setSecuritiesFavorite(SecuritiesFavorite newSecuritiesFavorite) {
		securitiesFavorite = newSecuritiesFavorite;
	}
    public void setUserID(String newUserID) {
        userID = newUserID;
    }
    public void setUserType(char newUserType) {
        userType = newUserType;
    }
	public Object[] updateBroadCast() {
		return null;
	}
	public boolean updateObjectData(com.fs.fisweb.base.ObjectDataBase toObjectData) {
		return false;
	}
}
