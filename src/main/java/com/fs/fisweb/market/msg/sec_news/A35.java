/*
 * Builds the request for one symbol's page of data and the matching HistoricalSecAll record from
 * getObjectDatas. A37 extends it, reusing its symbol, page and page-size fields and getObjectDatas
 * while writing its own request body.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.HistoricalSecAll;
import com.fs.fisweb.utils.FieldsList;

public class A35 extends MessageBase {

    private int itemPerPage = 0;
    private int pageNumber = 0;
    /**
     * Defaults to empty so the indexOf checks in getMsg work before a symbol is set; a null set
     * later would make them throw.
     */
    private String secSymbol = "";

    public A35() {
        super();
        setAppID(4);
        setMsgType("A35");
        setMsgFlow(1);
    }

    public A35(BaseScreen screen) {
        this();
        setRequester(screen);
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public byte[] getMsg() {
        StringBuffer msg = new StringBuffer();
        msg.append((char) getAsciiAppID());
        msg.append(getMsgType());
        if (getRequestType() == 'F')
            msg.append(this.getIntervalTime()).append(",");
        // symbols containing both '.' and '-' are sent with the part after '-' in lower case
        String[] strTmp;
        // Example: "ABC.R-W" splits at '-' into "ABC.R" and "W" and is sent as "ABC.R-w"; "ABC-W"
        // has no '.' and goes out unchanged.
        if((this.getSecSymbol().indexOf('.') > -1) && (this.getSecSymbol().indexOf('-') > -1)){
        	strTmp = FieldsList.list(this.getSecSymbol(), '-');
        	msg.append(strTmp[0]+"-"+strTmp[1].toLowerCase());
        }else{
        	msg.append(this.getSecSymbol());
        }
        // The trailing '1' is a fixed last field tied to no setter. For symbol "PTT", page 2 and
        // 15 items the body after the type is "PTT,2,15,1".
        msg.append(",")    	
        .append(getPageNumber()).append(",")
        .append(getItemPerPage()).append(",")
        .append('1');
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {

        ObjectDataBase[] odlist = new ObjectDataBase[1];

        HistoricalSecAll hisSecAll = new HistoricalSecAll();
        hisSecAll.setSecSymbol(this.getSecSymbol());
        hisSecAll.setPageNumber(this.getPageNumber());

        // Request types 'C' and 'x' set the delete flag on the record; other types leave it unset.
        if (this.getRequestType() == 'C' || this.getRequestType() == 'x') {
            hisSecAll.setDeleteFlag(true);
        }

        odlist[0] = hisSecAll;
        return odlist;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    
    public String getSecSymbol() {
        return secSymbol;
    }

    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    public Object[] updateBroadCast() {

        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

}
