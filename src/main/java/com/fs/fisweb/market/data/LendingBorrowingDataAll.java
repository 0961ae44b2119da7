/*
 * Holds one page of lending and borrowing records, with the page number, total pages and record
 * count. parse unwraps it from a DataBox, and equals matches on page number alone. The record
 * array is built by the count constructor, filled lazily by the getter from count, or replaced by
 * the setter.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.component.DataBox;

import java.util.Observable;

/**
借券資料分頁集合
   Page        封包頁次
   TotalPage   封包總頁次
   Count       資料總筆數
   LendingBorrowingData[1..n]    總 Count 個 LendingBorrowingData
*/
public class LendingBorrowingDataAll extends ObjectDataBase
{
   private int     page;
   private int     totalPage;
   private int     count           = 0;
   private LendingBorrowingData[] lendingBorrowingData = null;
   public LendingBorrowingDataAll()
   {
   }
   
   /**
    * A count of 0 or less leaves count at 0 and the array null.
    */
   public LendingBorrowingDataAll(int newCount)
   {
   	if ( newCount > 0)
        {
		setCount(newCount);
		lendingBorrowingData = new LendingBorrowingData[count];
		for ( int i=0;i<count; i++)
	  	lendingBorrowingData[i] = new LendingBorrowingData();
        }
   }

   public boolean equals(ObjectDataBase o)
   {
      if ( !(o instanceof LendingBorrowingDataAll) ) return false;
      LendingBorrowingDataAll data = (LendingBorrowingDataAll)o;
      // Only the page number is compared, so pages with equal numbers match whatever their
      // records.
      return (getPage() == data.getPage()  );
   }

   public int getCount()
   {
      return count;
   }

   /**
    * When no array is held and count is positive, creates count blank records; otherwise returns
    * what is held, which may be null.
    */
   public LendingBorrowingData[] getLendingBorrowingData()
   {
      if ( (lendingBorrowingData == null) && (count > 0) )
      {
        lendingBorrowingData = new LendingBorrowingData[count];
	for ( int i=0;i<count; i++)
	    lendingBorrowingData[i] = new LendingBorrowingData();

      }
      return lendingBorrowingData;
   }

   public LendingBorrowingData getLendingBorrowingData(int index)
   {
      if ( (index < 0) || (index >= count) ) return null;
      return (getLendingBorrowingData() != null) ? lendingBorrowingData[index] : null;
   }

   public int getPage()
   {
      return page;
   }
   
   public int getTotalPage()
   {
      return totalPage;
   }

   public static LendingBorrowingDataAll parse(Observable fisData)
   {
      if ( !(fisData instanceof DataBox) ) return null;
      Object data = ((DataBox)fisData).getData();
      return (data instanceof LendingBorrowingDataAll) ? (LendingBorrowingDataAll)data : null;
   }

   public void setCount(int newCount)
   {
      count = newCount;
   }

   /**
    * count is not updated; with count 3 and a new array of 5, getLendingBorrowingData(4) returns
    * null.
    */
   public void setLendingBorrowingData(LendingBorrowingData[] newLendingBorrowingData)
   {
      lendingBorrowingData = newLendingBorrowingData;
   }

   public void setPage(int newPage)
   {
      page = newPage;
   }
   
   public void setTotalPage(int newTotalPage)
   {
      totalPage = newTotalPage;
   }

}
