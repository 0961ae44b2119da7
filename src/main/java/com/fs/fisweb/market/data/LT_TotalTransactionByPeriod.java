/*
 * Holds one security's trade totals over a requested time window, alongside a second set of
 * p_-prefixed totals, each stored as a DBoard. Every DBoard field starts as its own new instance,
 * so getters return non-null objects until a setter stores null. The time strings start null.
 * parse unwraps the object from a DataBox, and equals matches on security number alone, so two
 * windows for the same security compare equal.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
個股指定時段成交彙總
    SecurNumber
    StartTime
    End_time
    LastSale
    P_TotalShares
    P_AvgPrices
    P_TotalValues
    TotalShares
    AvgPrices
    TotalValues
*/
public class LT_TotalTransactionByPeriod extends ObjectDataBase
{
   /**
    * No initializer, so the default 0 applies until it is set.
    */
   private long     securNumber;
   /**
    * Both bounds are plain strings; no format is checked here.
    */
   private String   startTime;
   private String   end_time;
   private double   lastSale          = 0.0;
   /**
    * Each field gets its own instance, so writing into one DBoard never changes another.
    */
   private DBoard   p_totalShares  =  new DBoard();
   private DBoard   p_totalValues  =  new DBoard();
   private DBoard   p_avgPrices    =  new DBoard();
   private DBoard   totalShares    =  new DBoard();
   private DBoard   totalValues    =  new DBoard();
   private DBoard   avgPrices      =  new DBoard();

   public LT_TotalTransactionByPeriod()
   {
   }


   public boolean equals(ObjectDataBase o)
   {
      if ( !(o instanceof LT_TotalTransactionByPeriod) ) return false;
      LT_TotalTransactionByPeriod data = (LT_TotalTransactionByPeriod)o;
      // Start and end times are ignored here.
      return (getSecurNumber() == data.getSecurNumber() );
   }

   public DBoard getAvgPrices()
   {
      return avgPrices;
   }

   public String getEnd_time()
   {
      return end_time;
   }

   public double getLastSale()
   {
      return lastSale;
   }

   public DBoard getP_avgPrices()
   {
      return p_avgPrices;
   }

   public DBoard getP_totalShares()
   {
      return p_totalShares;
   }

   public DBoard getP_totalValues()
   {
      return p_totalValues;
   }

   public long getSecurNumber()
   {
      return securNumber;
   }

   public String getStartTime()
   {
      return startTime;
   }

   public DBoard getTotalShares()
   {
      return totalShares;
   }

   public DBoard getTotalValues()
   {
      return totalValues;
   }

   public static LT_TotalTransactionByPeriod parse(Observable fisData)
   {
      if ( !(fisData instanceof DataBox) ) return null;
      Object data = ((DataBox)fisData).getData();
      return (data instanceof LT_TotalTransactionByPeriod) ? (LT_TotalTransactionByPeriod)data : null;
                  
   }

   /**
    * Setters replace the reference rather than copying into the existing DBoard, so a caller that
    * kept the old one from a getter still holds the old object, not the new values.
    */
   public void setAvgPrices(DBoard newAvgPrices)
   {
      avgPrices = newAvgPrices;
   }

   public void setEnd_time(String newEnd_time)
   {
      end_time = newEnd_time;
   }

   public void setLastSale(double newLastSale)
   {
      lastSale = newLastSale;
   }

   public void setP_avgPrices(DBoard newP_avgPrices)
   {
      p_avgPrices = newP_avgPrices;
   }

   public void setP_totalShares(DBoard newP_totalShares)
   {
      p_totalShares = newP_totalShares;
   }

   public void setP_totalValues(DBoard newP_totalValues)
   {
      p_totalValues = newP_totalValues;
   }

   public void setSecurNumber(long newSecurNumber)
   {
      securNumber = newSecurNumber;
   }

   public void setStartTime(String newStartTime)
   {
      startTime = newStartTime;
   }

   public void setTotalShares(DBoard newTotalShares)
   {
      totalShares = newTotalShares;
   }

   public void setTotalValues(DBoard newTotalValues)
   {
      totalValues = newTotalValues;
   }

}
