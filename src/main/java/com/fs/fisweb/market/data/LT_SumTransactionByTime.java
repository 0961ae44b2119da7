/*
 * Holds one page of time-bucketed trade summaries for a single security, with the page's running
 * totals and the links to neighbouring pages. Instances travel inside a DataBox and are taken back
 * out with parse. equals treats two objects as the same entry when both security number and page
 * number agree. setMarketSumTime keeps the MarketSumTime array and count in step, but setCount
 * alone can move count away from the array length.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
單筆成交明細分時彙總, 以商品編號與頁次區分
    SecurNumber
    PageNumber
    PrevConNumber
    NextConNumber
    LastSale
    TotalVolume
    TotalValue
    TotalTrade
    Count
    MarketSumTime[1..n]
*/
public class LT_SumTransactionByTime extends ObjectDataBase
{
   private long        securNumber     =0;
   private int         count      =0;
   private int		pageNumber=0;
   private int         prevConNumber=0;
   private int         nextConNumber = 0;
   private double      lastSale      = 0.0;
   private double      totalVolume   = 0.0;
   private double      totalValue    = 0.0;
   private long        totalTrade    =0;
   /**
    * Null until setMarketSumTime is called; count mirrors its length only when it is set through
    * that method.
    */
   private MarketSumTime[] marketSumTime = null;
   private double      setAvgPrice   = 0.0;
   public LT_SumTransactionByTime()
   {
   }

   /**
    * Nulls every slot of the held array before dropping it, so a caller that kept the array from
    * getMarketSumTime sees it emptied too.
    */
   private void clearMarketSumTime()
   {
      if ( marketSumTime == null ) return;
      for ( int i=0;i<marketSumTime.length;i++ )
	 marketSumTime[i] = null;
      marketSumTime = null;
   }

   /**
    * The key is the pair of security number and page number; totals and buckets are not compared,
    * so a newer copy of the same page matches an older one.
    */
   public boolean equals(ObjectDataBase o)
   {
      if ( !(o instanceof LT_SumTransactionByTime) ) return false;
      LT_SumTransactionByTime data = (LT_SumTransactionByTime)o;
      return (getSecurNumber() == data.getSecurNumber()  && getPageNumber() == data.getPageNumber());
   }

   public int getCount()
   {
      return count;
   }

   public double getLastSale()
   {
      return lastSale;
   }

   public MarketSumTime[] getMarketSumTime()
   {
      return marketSumTime;
   }

   public int getNextConNumber()
   {
      return nextConNumber;
   }

   public int getPageNumber()
   {
      return pageNumber;
   }

   public int getPrevConNumber()
   {
      return prevConNumber;
   }

   public long getSecurNumber()
   {
      return securNumber;
   }

   public long getTotalTrade()
   {
      return totalTrade;
   }

   public double getTotalValue()
   {
      return totalValue;
   }

   public double getTotalVolume()
   {
      return totalVolume;
   }

   /**
    * Unwraps the DataBox payload; returns null when the observable is not a DataBox or its payload
    * is of another type.
    */
   public static LT_SumTransactionByTime parse(Observable fisData)
   {
      if ( !(fisData instanceof DataBox) ) return null;
      Object data = ((DataBox)fisData).getData();
      return (data instanceof LT_SumTransactionByTime) ? (LT_SumTransactionByTime)data : null;
                  
   }

   public void setCount(int newCount)
   {
      count = newCount;
   }

   public void setLastSale(double newLastSale)
   {
      lastSale = newLastSale;
   }

   /**
    * An old array other than the new one is cleared first, and count always follows the new length. A null array gives
    * count 0.
    */
   public void setMarketSumTime(MarketSumTime[] newMarketSumTime)
   {
      // The identity check matters: clearing the array that is being stored again would null its
      // entries and then keep the emptied array.
      if ( newMarketSumTime != marketSumTime ) clearMarketSumTime();
      marketSumTime = newMarketSumTime;
      count = (newMarketSumTime != null) ? newMarketSumTime.length : 0; 
   }

   public void setNextConNumber(int newNextConNumber)
   {
      nextConNumber = newNextConNumber;
   }

   public void setPageNumber(int newPageNumber)
   {
      pageNumber = newPageNumber;
   }

   public void setPrevConNumber(int newPrevConNumber)
   {
      prevConNumber = newPrevConNumber;
   }

   public void setSecurNumber(long newSecurNumber)
   {
      securNumber = newSecurNumber;
   }

   public void setTotalTrade(long newTotalTrade)
   {
      totalTrade = newTotalTrade;
   }

   public void setTotalValue(double newTotalValue)
   {
      totalValue = newTotalValue;
   }

   public void setTotalVolume(double newTotalVolume)
   {
      totalVolume = newTotalVolume;
   }

public double getSetAvgPrice() {
	return setAvgPrice;
}

public void setSetAvgPrice(double setAvgPrice) {
	this.setAvgPrice = setAvgPrice;
}

}
