/*
 * Decodes an RMA message, a flat comma list, into one page of MostStocksActive records and copies
 * it into a MostStocksActiveAll on the same page. Each record carries volume, value, last sale,
 * high, low, buy share and average price. Prices are scaled by per-security divisors from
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

public class RMA extends MessageBase{
    private int pageNumber     = 1;
    private int lastPage       = 1;
    private int count          = 0;

    /**
     * Null until parsing reaches allocation; it is an empty array for a count of zero.
     */
    private MostStocksActive[] mostStocksActive;

    public RMA() {
        setAppID(3);
        setMsgType("RMA");
        setMsgFlow(0);
    }

    public RMA(String msg) {
        this();

        String fields[] = FieldsList.list(msg,(",").charAt(0));
        int pos = 0;
        try {
            // fields[0] packs a digit app id, the three-character type and the page number; for
            // example, "3RMA2" gives page 2.
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1, 4);
            pageNumber = StringUtils.strToInt(fields[pos++].substring(4));
            lastPage = StringUtils.strToInt(fields[pos++]);
            count = StringUtils.strToInt(fields[pos++]);
            // Records start right after the three header fields and take 8 fields each, so record
            // i starts at 3 + 8i and a count of 2 needs 19 fields.
            pos = 3;
            // A negative count throws here and is caught below, leaving the array null.
            mostStocksActive = new MostStocksActive[count];
            for (int i=0; i<count; i++) {
                mostStocksActive[i] = new MostStocksActive();
                mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
                // Price divisor; for example, with 100 a raw 1250 becomes 12.5. The average price
                // uses divAvg instead.
                double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
                double divAvg = SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber());
                mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
                mostStocksActive[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
                mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
                mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);
                mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
                // Buy share is stored as read, without scaling.
                mostStocksActive[i].setBuy_share(StringUtils.strToLong(fields[pos++]));
                mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/divAvg);
            }
        } catch (Exception e) {
            // Fields parsed before the failure remain, and array slots not yet reached stay null.
            IFisSystem.println("catch exception in RMA");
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
