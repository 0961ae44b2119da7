package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.HistoricalSec;
import com.fs.fisweb.market.data.HistoricalSecAll;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Vector;

/**
 * Holds one page of historical price records. Records from every message with a non-zero count are
 * queued in a list shared by all instances, R37 included, for one symbol and page at a time. The
 * next message with no records for that symbol and page merges the queue into a HistoricalSecAll.
 */
public class R35 extends MessageBase {
    private int pageNumber = 0;

    private int lastPage = 0;

    private int count = 0;

    private HistoricalSec[] historySec;

    private String secSymbol = null;

    /**
     * The list is static, so queued records outlive the message that parsed them. They stay until
     * a merge clears the list, or until records of another symbol or page replace them.
     */
    private static Vector listR_3x_Return = new Vector();

    /** The symbol and page of the queued records. */
    private static String queuedFor = null;

    public R35() {
        super();
        setAppID(4);
        setMsgType("R35");
        setMsgFlow(0);
    }

    /**
     * Parses a comma-separated R35 message of historical price records.
     */
    public R35(String msg) {
        this();
       
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            this.appID = fields[0].charAt(0) - 48;
            this.msgType = fields[0].substring(1, 4);
            // The symbol is the rest of the first field after the message type.
            this.secSymbol = fields[0].substring(4);
            this.pageNumber = StringUtils.strToInt(fields[1]);
            this.lastPage = StringUtils.strToInt(fields[2]);
            this.count = StringUtils.strToInt(fields[3]);
            
            if (count != 0) {

                // Prices arrive as scaled numbers: with a divisor of 100, a raw 12345 becomes
                // 123.45. The average price uses its own divisor.
                double div = SecurityFunction.getDecInPriceValue(this.secSymbol); 
                double divAvg = SecurityFunction.getAvgDecInPriceValue(this.secSymbol);

                Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
                // A symbol that is not a security is looked up as a sector, then as an index, and
                // only the price divisor is replaced. If neither is found, the dereference throws
                // and nothing is queued.
                if(sec==null) {
                    Sector sect = SectorsTable.getSectorByName(getSecSymbol());
                    if (sect==null) sect = SectorsTable.getIndexByName(getSecSymbol());                    
                    div = SecurityFunction.getDecInPriceValue(sect.getDecInPrice());
                }
      
                // Each record takes 11 fields. This check only caps the allocation; shorter
                // records still throw in the loop.
                if (count > fields.length - 4)
                    throw new IllegalArgumentException("count " + count + " exceeds message fields");
                historySec = new HistoricalSec[count];
                int pos = 4;
    
                for (int i = 0; i < count; i++) {
                    historySec[i] = new HistoricalSec();
                    historySec[i].setDate(fields[pos++]);
                    historySec[i].setHightPrice(StringUtils.strToDouble(fields[pos++]) / div);
                    historySec[i].setLowPrice(StringUtils.strToDouble(fields[pos++]) / div);
                    historySec[i].setOpenPrice(StringUtils.strToDouble(fields[pos++]) / div);
                    historySec[i].setClosePrice(StringUtils.strToDouble(fields[pos++]) / div);
                    historySec[i].setChgPrice(StringUtils.strToDouble(fields[pos++]) / div);
                    // Volume is not divided like the prices.
                    historySec[i].setSecVolume(StringUtils.strToDouble(fields[pos++]));        
                    historySec[i].setSecValue(StringUtils.strToDouble(fields[pos++]) / div);
                    historySec[i].setTotalBuyValue(StringUtils.strToDouble(fields[pos++]) / div);
                    historySec[i].setTotalSellValue(StringUtils.strToDouble(fields[pos++]) / div);    
                    historySec[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);    
    
                }

                // Reached only when every record parsed. A failure above queues nothing. Records
                // left from an answer for another symbol or page that never got its message with
                // no records are dropped.
                queue(historySec);
                }
            
        } catch (Exception e) {
            IFisSystem.println("catch exception in R35");
            IFisSystem.println( e);
        }
    }

    public int getCount() {
        return count;
    }

    public HistoricalSec[] getHistorySec() {
        return historySec;
    }

    /**
     * Method getLastPage
     * 
     * @return int
     */
    public int getLastPage() {
        return lastPage;
    }

    /**
     * Method getMsg
     * 
     * @return byte[]
     */
    public byte[] getMsg() {
        return null;
    }

    /**
     * Method getMsgData
     * 
     * @return MessageBase
     */
    public MessageBase getMsgData() {
        return null;
    }

    /**
     * Method getObjectDatas
     * 
     * @return ObjectDataBase[]
     */

    public ObjectDataBase[] getObjectDatas() {
        ObjectDataBase[] odlist;
        odlist = null;
        return odlist;
    }

    /**
     * Method getPageNumber
     * 
     * @return int
     */
    public int getPageNumber() {
        return pageNumber;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    /** The symbol and page that this message's records are queued under. */
    private String queueKey() {
        return getSecSymbol() + "," + getPageNumber();
    }

    /** Queues records of this message, first dropping those queued for another symbol or page. */
    protected void queue(HistoricalSec[] records) {
        if (!queueKey().equals(queuedFor)) listR_3x_Return.clear();
        queuedFor = queueKey();
        listR_3x_Return.addElement(records);
    }

    /**
     * @param newCount
     */
    public void setCount(int newCount) {
        count = newCount;
    }

    public void setHistorySec(HistoricalSec[] newHistorySec) {
        historySec = newHistorySec;
    }

    /**
     * Method setLastPage
     * 
     * @param newLastPage
     *            The lastPage to set
     */
    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }

    /**
     * Method setPageNumber
     * 
     * @param newPageNumber
     *            The pageNumber to set
     */
    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
    }

    public void setSecSymbol(String newSecSymbol) {
        secSymbol = newSecSymbol;
    }

    /**
     * Method updateBroadCast
     * 
     * @return Object[]
     */
    public Object[] updateBroadCast() {
        return null;
    }

    /**
     * Method updateObjectData
     * 
     * @param toObjectData
     * @return boolean
     */
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        if (!(toObjectData instanceof HistoricalSecAll))
            return false;

        HistoricalSecAll hisSecAll = (HistoricalSecAll) toObjectData;
        
        if (hisSecAll.getPageNumber()!= getPageNumber()) return false;
        
        try{
			// Records collected so far are merged only once a message with no records arrives
			// for their symbol and page
			if (listR_3x_Return.size() == 0 ||  getCount() != 0 || !queueKey().equals(queuedFor)) {
				return false;
			}
	
			int sizeOfHistory = 0;
			for (int i = 0; i < listR_3x_Return.size(); i++) {
			    HistoricalSec[] hsec = ((HistoricalSec[]) listR_3x_Return
			            .elementAt(i));
			    sizeOfHistory += hsec.length;
			}
			
			// Queued arrays of length zero leave nothing to merge.
			if(sizeOfHistory <= 0)
				return false;
	
			int cntHistory = 0;
			// Records are joined in arrival order.
			HistoricalSec[] hsec = new HistoricalSec[sizeOfHistory];
			for (int i = 0; i < listR_3x_Return.size(); i++) {
			    HistoricalSec[] hsec2 = ((HistoricalSec[]) listR_3x_Return.elementAt(i));
			    System.arraycopy(hsec2, 0, hsec, cntHistory, hsec2.length);
			    cntHistory += hsec2.length;
			}
	        
	        hisSecAll.setSecSymbol(getSecSymbol());
	        hisSecAll.setPageNumber(getPageNumber());
	        hisSecAll.setLastPage(getLastPage());
	        // This is the total merged, not this message's count, which is zero here.
	        hisSecAll.setCount(cntHistory);
	        hisSecAll.setHistorySec(hsec);
	        hisSecAll.setLastUpdatedMsgType(getMsgType());
	        // The queue is cleared only after a successful merge. On an exception it is kept for
	        // the next try.
	        listR_3x_Return.clear();
			return true;
        }catch(Exception ex){
        	ex.printStackTrace();
        	return false;
        }
    }

    /**
     * @return Returns the listR_3x_Return.
     */
    public static Vector getListR_3x_Return() {
        return listR_3x_Return;
    }

    /**
     * @param listR_3x_Return
     *            The listR_3x_Return to set.
     */
    public static void setListR_3x_Return(Vector listR_3x_Return) {
        R35.listR_3x_Return = listR_3x_Return;
    }
}
