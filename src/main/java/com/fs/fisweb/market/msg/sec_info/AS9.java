/*
 * Builds the outbound AS9 request for a page of a chosen index and the SetIndexDataAll holder for
 * the reply. getMsg writes app id character, type, interval time, then index type, page number and
 * items per page joined by commas; getObjectDatas uses only the page number, so set index type and
 * paging fields before getMsg.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.SetIndexDataAll;

public class AS9 extends MessageBase{
	
	private int itemPerPage = 0;
	private int pageNumber = 0;
    /**
     * Sent between the interval and the page number; stays "SET50" unless setIndexType changes it.
     */
    private String indexType = "SET50";
	public AS9() {
		super();
		this.setAppID(3);
		this.setMsgType("AS9");
		this.setMsgFlow(1);
	}
    public AS9(BaseScreen requester) {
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
        
        // A, D and F requests register the interval through setRequestDynamic first; every type
        // still writes it.
        switch (this.getRequestType()) { 
            case 'A':
           	case 'D':
            case 'F':
                this.setRequestDynamic(this.getIntervalTime());
                break;
		}
		msg.append(this.getIntervalTime());
        msg.append(",");
        // With the default type, interval 5, page 2 and 20 items, the text after the app id
        // character is "AS95,SET50,2,20".
        msg.append(this.getIndexType());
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
		SetIndexDataAll setAll = new SetIndexDataAll();
		setAll.setPageNumber(this.getPageNumber());
		// Request type C or x marks the holder for deletion.
		if (this.getRequestType() == 'C' || this.getRequestType()=='x') {
			setAll.setDeleteFlag(true);
		}
		odlist[0] = setAll;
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
    public String getIndexType() {
        return indexType;
    }
    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }
}
