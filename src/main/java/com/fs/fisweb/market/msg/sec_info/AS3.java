/*
 * Builds the outbound AS3 request for one page of an index list and the SetHDIndexDataAll holder
 * meant for its reply. getMsg joins app id character, type, interval time, page number and items
 * per page; getObjectDatas reads the same page number, so the paging setters must run before
 * either call.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SetHDIndexDataAll;

public class AS3 extends MessageBase{
    
    /**
     * Both start at 0; nothing limits their range before they are sent.
     */
    private int itemPerPage = 0;
    private int pageNumber = 0;
    
    public AS3() {
        super();
        this.setAppID(3);
        this.setMsgType("AS3");
        this.setMsgFlow(1);
    }
    public AS3(BaseScreen requester) {
        this();
        this.setRequester(requester);
    }
    
    public int getItemPerPage() {
        return itemPerPage;
    }
    
    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char)this.getAsciiAppID());
        msg.append(this.getMsgType());
        
        // Only request types A, D and F register the interval through setRequestDynamic before it
        // is written; any other type just sends it.
        switch (this.getRequestType()) { 
            case 'A':
           	case 'D':
            case 'F':
                this.setRequestDynamic(this.getIntervalTime());
                break;
		}
        // Interval 10, page 1 and 15 items give "AS310,1,15" after the app id character, with no
        // comma between type and interval.
        msg.append(this.getIntervalTime());
        msg.append(",");
        msg.append(this.getPageNumber());
        msg.append(",");
        msg.append(this.getItemPerPage());
        return msg.toString().getBytes();
    }  
    
    public MessageBase getMsgData() {
        return null;
    }
    
    public ObjectDataBase[] getObjectDatas() {
        ObjectDataBase[] odlist = new ObjectDataBase[1];
        SetHDIndexDataAll setHDAll = new SetHDIndexDataAll();
        setHDAll.setPageNumber(this.getPageNumber());
        // Types C and x flag the holder for deletion rather than for new data.
        if (this.getRequestType() == 'C' || this.getRequestType()=='x') {
            setHDAll.setDeleteFlag(true);
        }
        odlist[0] = setHDAll;
        return odlist;
    }
    
    public int getPageNumber() {
        return pageNumber;
    }
    
    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }
    
    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }
    
    public Object[] updateBroadCast() {
        return null;
    } 
    
    public boolean updateObjectData(ObjectDataBase newObjectData) {
        return false;
    }
}
