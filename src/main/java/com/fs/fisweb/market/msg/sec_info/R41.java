/*
 * Decodes an R41 market message into one page of MostStocksActive records and copies that page
 * into a MostStocksActiveAll with the same page number. The String constructor first runs the
 * no-arg defaults. It then reads the page number, last page, value flag and count from the first
 * four comma fields. It parses the records in one of two layouts, chosen by whether the field
 * after the count starts with '*'. Prices are scaled by per-security divisors from
 * SecurityFunction, and the encoding and broadcast overrides return null.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActive;
import com.fs.fisweb.market.data.MostStocksActiveAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R41 extends MessageBase{
    /**
     * Page values of 1 remain if parsing fails before the header is read.
     */
    private int pageNumber     = 1;
    private int lastPage       = 1;
    private int count          = 0;
    /**
     * Stays null when count is zero or negative, or when parsing fails before allocation.
     */
    private MostStocksActive[] mostStocksActive;
    /**
     * When this is 0 or 1, each record carries a total value field; any other value means that
     * field is absent.
     */
    private int valueFlag      = 1;
    
    /**
     * Added to 3 to give index 4, the first field after the count, whose first character selects
     * the record layout.
     */
    private static final int VAXSTYLE = 1;  

    /**
     * The String constructor runs this first, so flow 0 always stays, while app id and type are
     * overwritten from the header.
     */
    public R41() {
        setAppID(3);
        setMsgType("R41");
        setMsgFlow(0);
    }

    /**
     * Parse errors after the initial comma split are caught and logged, so the caller may get a
     * partly filled object instead of an exception.
     */
    public R41(String msg) {
        this();

        String fields[] = FieldsList.list(msg,(",").charAt(0));
        int pos = 0;
        try {
            // fields[0] packs the header: for example "3R412" gives appID 3, msgType "R41" and,
            // via the page read below, page 2.
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1, 4);
            // pos starts at 0, so the page number comes from fields[0] after its four-character
            // prefix, and the next three reads take fields 1 to 3.
            pageNumber = StringUtils.strToInt(fields[pos++].substring(4));
            lastPage = StringUtils.strToInt(fields[pos++]);
            valueFlag = StringUtils.strToInt(fields[pos++]);
            count = StringUtils.strToInt(fields[pos++]);
           
            // A count of zero or less skips record parsing and leaves the array null.
            if (count>0) {
                 mostStocksActive = new MostStocksActive[count];
                 // records either follow directly as comma fields or come as '*'-separated groups
                 if (fields [VAXSTYLE+3].charAt(0) != '*') {
                     // Flat layout: with valueFlag 1 each record takes 9 fields, so record i
                     // starts at field 4 + 9i; this layout has no bid or offer volume.
                     pos = 4;
                     for (int i=0; i<count; i++) {
                        mostStocksActive[i] = new MostStocksActive();
                        mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
                        // Raw prices are scaled per security; for example, if this divisor is 100,
                        // a raw 1250 becomes 12.5.
                        double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
                        mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
                        // Skipping this read shifts every later field left by one, so valueFlag
                        // must match the layout the sender used.
                        if ((getValueFlag()==1) || (getValueFlag()==0))
                            mostStocksActive[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
                        mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));
                        mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);
                        mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
                        mostStocksActive[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
                        mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
                        mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
                     }
                } else {      /* VAX style */
                        // Re-split on '*': group 0 holds the header, so record i is read from
                        // group i+1.
                        fields = FieldsList.list(msg,'*');
                        for (int i=0; i<count; i++) {
                        String temp[] = FieldsList.list(fields[i+1],(",").charAt(0));
                        // pos starts at 1, so temp[0], the text before the group's first comma, is
                        // skipped.
                        pos = 1;               
                        mostStocksActive[i] = new MostStocksActive();
                        mostStocksActive[i].setSecurNumber(StringUtils.strToLong(temp[pos++]));
                        double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
                        mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(temp[pos++]));
                        if ((getValueFlag()==1) || (getValueFlag()==0))
                            mostStocksActive[i].setTotalValue(StringUtils.strToDouble(temp[pos++])/div);
                        mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));
                        mostStocksActive[i].setHighPrice(StringUtils.strToDouble(temp[pos++])/div);
                        mostStocksActive[i].setLowPrice(StringUtils.strToDouble(temp[pos++])/div);
                        mostStocksActive[i].setBidPrice(StringUtils.strToDouble(temp[pos++])/div);
                        mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(temp[pos++])/div);
                        mostStocksActive[i].setLastSale(StringUtils.strToDouble(temp[pos++])/div);
                        // Only this layout carries bid and offer volumes, and they are stored
                        // unscaled.
                        mostStocksActive[i].setBidVolumn(StringUtils.strToLong(temp[pos++]));
                        mostStocksActive[i].setOfferVolumn(StringUtils.strToLong(temp[pos++]));
                     }

                }
           }
        } catch (Exception e) {
            // Fields parsed before the failure keep their values, and array slots not yet reached
            // stay null.
            IFisSystem.println("catch exception in R41");
            IFisSystem.println(e);
        }
    }
   
   /**
    * Returns the count.
    * @return int
    */
   public int getCount() {
      return count;
   }

   /**
    * Returns the lastPage.
    * @return int
    */
   public int getLastPage() {
      return lastPage;
   }

   /**
    * Returns the mostStocksActive.
    * @return MostStocksActive[]
    */
   public MostStocksActive[] getMostStocksActive() {
      return mostStocksActive;
   }

   /**
    * Decode-only: no outgoing bytes, message object or data array is produced.
    */
   @Override
   public byte[] getMsg() {
      return null;
   }

   @Override
   public MessageBase getMsgData() {
      return null;
   }

   @Override
   public ObjectDataBase[] getObjectDatas() {
      return null;
   }

   /**
    * Returns the pageNumber.
    * @return int
    */
   public int getPageNumber() {
      return pageNumber;
   }

   /**
    * Returns the valueFlag.
    * @return int
    */
   public int getValueFlag() {
      return valueFlag;
   }

   /**
    * Sets the count.
    * @param count The count to set
    */
   public void setCount(int count) {
      this.count = count;
   }

   /**
    * Sets the lastPage.
    * @param lastPage The lastPage to set
    */
   public void setLastPage(int lastPage) {
      this.lastPage = lastPage;
   }

   /**
    * Sets the mostStocksActive.
    * @param mostStocksActive The mostStocksActive to set
    */
   public void setMostStocksActive(MostStocksActive[] mostStocksActive) {
      this.mostStocksActive = mostStocksActive;
   }

   /**
    * Sets the pageNumber.
    * @param pageNumber The pageNumber to set
    */
   public void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
   }

   /**
    * Sets the valueFlag.
    * @param valueFlag The valueFlag to set
    */
   public void setValueFlag(int valueFlag) {
      this.valueFlag = valueFlag;
   }

   @Override
   public Object[] updateBroadCast() {
      return null;
   }

   /**
    * Returns false unless the target is a MostStocksActiveAll on the same page. Otherwise it
    * overwrites the target's page, last page, count and records, and tags it with this message
    * type.
    */
   @Override
   public boolean updateObjectData(ObjectDataBase toObjectData) {
      if (!(toObjectData instanceof MostStocksActiveAll))
         return false;
      MostStocksActiveAll mostAll = (MostStocksActiveAll) toObjectData;      
      if (mostAll.getPageNumber() != this.getPageNumber()) 
         return false;
      mostAll.setPageNumber(this.getPageNumber());
      mostAll.setLastPage(this.getLastPage());
      mostAll.setCount(this.getCount());
      mostAll.setMostStocksActive(this.getMostStocksActive());
                     
      mostAll.setLastUpdatedMsgType(this.getMsgType());
      return true;
   }

}
