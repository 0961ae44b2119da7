/*
 * Holds one page of trade details for a security: per-trade MarketTime entries, running and
 * market-wide totals, and links to neighbouring pages. A DataBox carries it and parse takes it
 * back out. equals matches on security number together with page number. setMarketTime keeps count
 * equal to the array length, while setCount and the index getter rely on count alone.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
個股成交明細分時數據, 以商品編號與頁次區分
    SecurNumber
    PageNumber
    PrevConNumber
    NextConNumber
    LastPage
    LastSale
    TotalVolume
    TotalValue
    TotalTrade
    TotalMarketVolume
    TotalMarketValue
    Count
    MarketTime[1..n]    總 Count 個 MarketTime
*/
public class LT_TransactionByTime extends ObjectDataBase
{
   private long                securNumber      = 0;
   private int                 pageNumber       = 0;
   /**
    * Set independently of pageNumber; nothing here checks which page is last.
    */
   private int                 lastPage         = 0;
   private int                 prevConNumber    = 0;
   private int                 nextConNumber    = 0;

   private double              lastSale         = 0.0;
   private double              totalVolume      = 0.0;
   private double              totalValue       = 0.0;
   /**
    * The trade count is a long, while the volumes and values are doubles.
    */
   private long                totalTrade       = 0;
   private double              totalMarketVolume = 0.0;
   private double              totalMarketValue = 0.0;
   private int                 count            = 0;

   /**
    * Null until setMarketTime runs.
    */
   private MarketTime[]        marketTime       = null;
   private double              setAvgPrice      = 0.0;

   public LT_TransactionByTime()
   {
   }

   /**
    * Nulls each slot before dropping the array, which also empties it for anyone still holding a
    * reference.
    */
   private void clearMarketTime()
   {
      if ( marketTime == null ) return;
      for ( int i=0;i<marketTime.length;i++ )
          marketTime[i] = null;
      marketTime = null;
   }

   public boolean equals(ObjectDataBase o)
   {
      if ( !(o instanceof LT_TransactionByTime) ) return false;
      LT_TransactionByTime data = (LT_TransactionByTime)o;
      // Two pages of the same security stay distinct entries.
      return (getSecurNumber() == data.getSecurNumber() && getPageNumber() == data.getPageNumber() );
   }

   public int getCount()
   {
      return count;
   }

   public int getLastPage()
   {
      return lastPage;
   }

   public double getLastSale()
   {
      return lastSale;
   }

   public MarketTime[] getMarketTime()
   {
      return marketTime;
   }

   /**
    * Bounded by count; returns null when the index is out of range or no array is held.
    */
   public MarketTime getMarketTime(int index)
   {
      if ( (index < 0) || (index >= count) ) return null;
      return (getMarketTime() != null) ? marketTime[index] : null;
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

   public double getTotalMarketValue()
   {
      return totalMarketValue;
   }

   public double getTotalMarketVolume()
   {
      return totalMarketVolume;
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
    * Returns null unless the observable is a DataBox whose payload is this type.
    */
   public static LT_TransactionByTime parse(Observable fisData)
   {
      if ( !(fisData instanceof DataBox) ) return null;
      Object data = ((DataBox)fisData).getData();
      return (data instanceof LT_TransactionByTime) ? (LT_TransactionByTime)data : null;
     }

   public void setCount(int newCount)
   {
      count = newCount;
   }

   public void setLastPage(int newLastPage)
   {
      lastPage = newLastPage;
   }

   public void setLastSale(double newLastSale)
   {
      lastSale = newLastSale;
   }

   public void setMarketTime(MarketTime[] newMarketTime)
   {
      // Clearing runs even when the same array is passed back, so that call keeps an array of
      // nulls with count equal to its length.
      clearMarketTime();
      marketTime = newMarketTime;
      // Example: an array of 20 entries sets count to 20; null sets it to 0.
      count = (newMarketTime != null) ? newMarketTime.length : 0;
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

   public void setTotalMarketValue(double newTotalMarketValue)
   {
      totalMarketValue = newTotalMarketValue;
   }

   public void setTotalMarketVolume(double newTotalMarketVolume)
   {
      totalMarketVolume = newTotalMarketVolume;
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
