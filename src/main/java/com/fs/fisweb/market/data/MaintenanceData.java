/*
 * Carries a maintenance message as a numeric code and a text payload on top of AdminMessage; code
 * defaults to 0 and data to null.
 */
package com.fs.fisweb.market.data;

/**
維護訊息
    Data   = 訊息內容, 字串
    Code   = 訊息內容代碼
*/

public class MaintenanceData extends AdminMessage
{
   private int    code = 0;
   private String data = null;
   public MaintenanceData()
   {
   }

   public int getCode()
   {
      return code;
   }

   public String getData()
   {
      return data;
   }

   public void setCode(int newCode)
   {
      code = newCode;
   }

   public void setData(String newData)
   {
      data = newData;
   }

}
