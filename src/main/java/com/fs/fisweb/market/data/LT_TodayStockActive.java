/*
 * Carries the five price levels shown for one security, keyed by security number alone. The
 * constructor fills all five slots with fresh MarketPrice objects so callers can write into them
 * at once. The index accessors follow whatever array is currently held.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
今日揭示五檔
    SecurNumber
    MarketPrice[5]
*/
public class LT_TodayStockActive extends ObjectDataBase
{
   private long                securNumber = 0;
   /**
    * Has five slots at construction, but setMarketPrice(MarketPrice[]) may replace it with an
    * array of another length.
    */
   private MarketPrice[]       marketPrice =  new MarketPrice[5];
   public LT_TodayStockActive()
   {
       for ( int i=0;i<marketPrice.length;i++ )
	   marketPrice[i] = new MarketPrice();
   }

   public boolean equals(ObjectDataBase o)
   {
      if ( !(o instanceof LT_TodayStockActive) ) return false;
      LT_TodayStockActive data = (LT_TodayStockActive)o;
      return (getSecurNumber() == data.getSecurNumber() );
   }

   public MarketPrice[] getMarketPrice()
   {
      return marketPrice;
   }

   /**
    * An out-of-range index gives null rather than an exception, for example index 5 on the default
    * array.
    */
   public MarketPrice getMarketPrice(int index)
   {
      return ( (index >= 0) && (index < marketPrice.length) ) ?
             marketPrice[index] : null;
   }

   public long getSecurNumber()
   {
      return securNumber;
   }

   public static LT_TodayStockActive parse(Observable fisData)
   {
      if ( !(fisData instanceof DataBox) ) return null;
      Object data = ((DataBox)fisData).getData();
      return (data instanceof LT_TodayStockActive) ? (LT_TodayStockActive)data : null;
                  
   }

   public void setMarketPrice(MarketPrice[] newMarketPrice)
   {
      marketPrice = newMarketPrice;
   }

   public void setMarketPrice(int index, MarketPrice newMarketPrice)
   {
      // Out-of-range writes are dropped silently.
      if ( (index < 0) || (index >= marketPrice.length) ) return;
      marketPrice[index] = newMarketPrice;
   }

   public void setSecurNumber(long newSecurNumber)
   {
      securNumber = newSecurNumber;
   }

}
