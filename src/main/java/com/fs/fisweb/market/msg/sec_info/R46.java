/*
 * Decodes an R46 message into one page of MostStocksActive records and copies it into a
 * MostStocksActiveAll on the same page. Each record carries a PO price, and the page also carries
 * a total PO value. Page, last page and count come from the first three comma fields. Records
 * always follow as '*'-separated groups of comma fields, with prices scaled by per-security
 * divisors from SecurityFunction. The encoding and broadcast overrides return null.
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

public class R46 extends MessageBase{
    private int pageNumber     = 1;
    private int lastPage       = 1;
    private int count          = 0;
    private MostStocksActive[] mostStocksActive;
    /**
     * Set only from the last record; it stays 0 when count is zero or parsing fails first.
     */
    private long totalPOValue;
    

    public R46() {
        setAppID(3);
        setMsgType("R46");
        setMsgFlow(0);
    }
    
    public R46(String msg) {
        this();

        String fields[] = FieldsList.list(msg,(",").charAt(0));
        try {
            // fields[0] packs a digit app id, the three-character type and the page number; for
            // example, "3R461" gives page 1.
            appID = fields[0].charAt(0) - '0';
            msgType = fields[0].substring(1, 4);
            pageNumber = StringUtils.strToInt(fields[0].substring(4));
            lastPage = StringUtils.strToInt(fields[1]);
            count = StringUtils.strToInt(fields[2]);
           
            // With a count of zero or less, the array stays null and totalPOValue stays 0.
            if (count>0) {
                 mostStocksActive = new MostStocksActive[count];
                 // Group 0 is the header, so record i is read from group i+1, with temp[0] skipped
                 // by starting pos at 1.
                 fields = FieldsList.list(msg,'*');

                 // Each record holds security number, volume, value, PO price and average price.
                 // The last record adds a total PO value, which is divided by the divisor cast to
                 // int using integer division, so a divisor of 100 turns a raw 12399 into 123.
                 for (int i=0; i<count; i++) {
                    String temp[] = FieldsList.list(fields[i+1],(",").charAt(0));
                    mostStocksActive[i] = new MostStocksActive();
                    int pos = 1;
                    mostStocksActive[i].setSecurNumber(StringUtils.strToLong(temp[pos++]));
                    double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
                    // The average price uses this separate divisor rather than div.
                    double divAvg = SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber());
                    mostStocksActive[i].setTotalVolume(StringUtils.strToLong(temp[pos++]));
                    // A long divided by the double divisor, so the fractional part is kept here.
                    mostStocksActive[i].setTotalValue(StringUtils.strToLong(temp[pos++])/div);
                    mostStocksActive[i].setPoPrice(StringUtils.strToDouble(temp[pos++])/div);
                    mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/divAvg);
                    // only the last record carries the total PO value
                    if (i==(count-1)) 
                       setTotalPOValue(StringUtils.strToLong(temp[pos++])/(int)div);
                 }
            }
        } catch (Exception ex) {
         // Anything parsed before the failure is kept, and array slots not yet reached stay null.
         IFisSystem.println("Exception R46");
         IFisSystem.println(ex);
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
    * Returns the totalPOValue.
    * @return long
    */
   public long getTotalPOValue() {
      return totalPOValue;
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
    * Sets the totalPOValue.
    * @param totalPOValue The totalPOValue to set
    */
   public void setTotalPOValue(long totalPOValue) {
      this.totalPOValue = totalPOValue;
   }

   @Override
   public Object[] updateBroadCast() {
      return null;
   }

   /**
    * Returns false unless the target is a MostStocksActiveAll on the same page. Otherwise it
    * overwrites the target's page, last page, count, records and total PO value, and tags it with
    * this message type.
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
      mostAll.setTotalPOValue(this.getTotalPOValue());               
      mostAll.setLastUpdatedMsgType(this.getMsgType());
      return true;
   } 

}
