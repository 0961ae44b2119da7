/*
 * Holds the displayed trade prices for one security as a StockActive array whose length is tracked
 * in count. A list sent in pages is rebuilt by calling createTempLT_TradePrice with the page
 * total, then addLT_TradePrice once per page. When the last page arrives, all buffered pages are
 * concatenated into this object's array and complete is set. parse unwraps it from a DataBox, and
 * equals matches on security number.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;

import java.util.Observable;

/**
揭示交易價
    SecurNumber
    Count
    StockActive[1..n]    總 Count 個 StockActive
資料可分頁送達, 各頁先暫存, 收到最後一頁時合併為完整資料.
*/
public class LT_TradePrice extends ObjectDataBase
{
   private long           securNumber = 0;
   private int            count = 0;
   private StockActive[]  stockActive = null;
   private long 	  groupID = 0;
   private boolean 	  complete = false;
   /**
    * One buffer per page, indexed by page number minus one; null until createTempLT_TradePrice
    * runs.
    */
   private LT_TradePrice[]	tempLT_TradePrice = null;
   
   public LT_TradePrice()
   {
   }
   
   /**
    * With a count of 0 or less, count stays 0 and no array is made, so getStockActive then returns
    * null.
    */
   public LT_TradePrice(long secNumber, int count){
      setSecurNumber(secNumber);
      if ( count > 0)
      {
         setCount(count);
	      stockActive = new StockActive[count];
	      for ( int i=0;i<count; i++)
	         stockActive[i] = new StockActive();
      }
   }

   /**
    * index is 1-based, so createTempLT_TradePrice must have been called first with a size of at
    * least index. Merging runs only when index equals the buffer size, so every earlier page must
    * already be present. A missing page makes getCount throw; the exception is logged and complete
    * stays false. Example: two pages of 3 and 2 entries give a merged array of 5, with the first
    * page at positions 0-2 and the second at 3-4.
    */
   public void addLT_TradePrice(StockActive[] temp, int index){
      	if (tempLT_TradePrice[index-1] == null)
	      tempLT_TradePrice[index-1] = new LT_TradePrice();
	     
	      // A page delivered again replaces the earlier buffer contents for that slot.
	      if (tempLT_TradePrice[index-1].getCount() != 0)
		  	tempLT_TradePrice[index-1].clearStockActive();
		  	
       	  tempLT_TradePrice[index-1].setStockActive(temp);
       	  try{
       	      // 最後一頁到達時合併所有頁的資料
       	      if (tempLT_TradePrice.length == index){
       	      	int count = 0;
       	      	for (int i = 0;(i< tempLT_TradePrice.length);i++){
       	      		count += tempLT_TradePrice[i].getCount();
       	      	}
       	      	StockActive[] stActive = new StockActive[count];
       	      	int pos = 0;
       	      		    	
       	      for (int i = 0;(i< tempLT_TradePrice.length);i++){
       	      	 System.arraycopy(tempLT_TradePrice[i].getStockActive(),0,stActive,pos,tempLT_TradePrice[i].getCount());
       	      	 pos += tempLT_TradePrice[i].getCount();
       	      }
       	     this.clearStockActive();
       	     this.setStockActive(stActive);
       	     setComplete(true);
      }
     }catch (Exception ex){
      		IFisSystem.println("LT_TradePrice Exception : addLT_TradePrice");
      		IFisSystem.println(ex);
      }
   }
   

   /**
    * Walks up to count, not the array length, then drops the array.
    */
   public void clearStockActive()
   {
      for ( int i=0;i<getCount(); i++)
	stockActive[i] = null;
      stockActive = null;
   }
   
   public void createTempLT_TradePrice(int groupNo){
   	 tempLT_TradePrice = new LT_TradePrice[groupNo];
  
   }

   public boolean equals(ObjectDataBase o)
   {
      if ( !(o instanceof LT_TradePrice) ) return false;
      // An LT_TradePriceByTime argument never matches, even though it is an LT_TradePrice.
      if ( o instanceof LT_TradePriceByTime) return false;
      return (getSecurNumber() == ((LT_TradePrice)o).getSecurNumber() );
   }

   public int getCount(){
      return count;
   }

   public long getSecurNumber()
   {
      return securNumber;
   }

   /**
    * Lazily fills count fresh StockActive objects when no array is held.
    */
   public StockActive[] getStockActive()
   {
      if ( (stockActive == null) && (count > 0) )
      {
	    stockActive = new StockActive[count];
	    for ( int i=0;i<count; i++)
		stockActive[i] = new StockActive();

      }
      return stockActive;
   }

   public StockActive getStockActive(int index)
   {
      if ( (index < 0) || (index >= count) ) return null;
      return (getStockActive() != null) ? stockActive[index] : null;
   }

   public static LT_TradePrice parse(Observable fisData)
   {
      if ( !(fisData instanceof DataBox) ) return null;
      Object data = ((DataBox)fisData).getData();
      return (data instanceof LT_TradePrice) ? (LT_TradePrice)data : null;
                  
   }

   public void setCount(int newCount)
   {
      count = newCount;
   }

   public void setSecurNumber(long newSecurNumber)
   {
      securNumber = newSecurNumber;
   }

   public void setStockActive(StockActive[] newStockActive)
   {
      // count follows the new array; null gives 0.
      count = (newStockActive != null) ? newStockActive.length : 0;
      stockActive = newStockActive;
   }

   public void setStockActive(StockActive temp, int index)
   {
      // Bounded by count, not by the array's length.
      if ( (index < 0) || (index >= count) ) return;
      stockActive[index] = temp;
   }

	public void setGroupID(long groupID) {
		this.groupID = groupID;
	}
	
	public long getGroupID() {
		return groupID;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean isComplete() {
		return complete;
	}

}
