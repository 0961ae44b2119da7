/*
 * Plain holder for one security's lendable and borrowed volumes. It has no base class or parse
 * method and is held as an element of LendingBorrowingDataAll.
 */
package com.fs.fisweb.market.data;

/**
借券資料
   SecNo       證券代號
   LendVol     可借券數
   BorrowVol   借券數
*/
public class LendingBorrowingData
{
   private long secNo;
   private long lendVol;
   private long borrowVol;
   public long getBorrowVol()
   {
      return borrowVol;
   }
   public long getLendVol()
   {
      return lendVol;
   }
   public long getSecNo()
   {
      return secNo;
   }
   public void setBorrowVol(long newBorrowVol)
   {
      borrowVol = newBorrowVol;
   }
   public void setLendVol(long newLendVol)
   {
      lendVol = newLendVol;
   }
   public void setSecNo(long newSecNo)
   {
      secNo = newSecNo;
   }
}
