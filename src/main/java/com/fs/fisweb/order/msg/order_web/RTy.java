/*
 * Decodes a short per-symbol summary. The first comma field carries the app id, type and trimmed
 * symbol, followed by a sum value and a percent value scaled down by 100. Parsing stops quietly at
 * the first missing token, and any exception is printed. parse retrieves the object from a
 * DataBox; the outgoing-message methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

import java.util.Observable;

public class RTy extends OrderMessageBase {

  private String symbol;
  private double sumValue;
  private double percentValue;
/*
  (0) Sym
  (1) SumValue
  (2) PercentValue
*/
  public RTy() {
	 super();
	 setAppID(31);
	 setMsgType("RTy");
	 setMsgFlow(0);

  }

  /**
   * Passes the screen to the superclass without setting the app id, type or flow here.
   */
  public RTy(BaseScreen screen) {
     super(screen);
   }

  public RTy(String msg) {
    this();
     Tokenizer  strTok = new Tokenizer(msg, ",".charAt(0));
     String tmp = null;

	 try{
         if(strTok.hasMoreTokens()){
               tmp = strTok.nextToken();
         // Character 0 minus 48 turns an ASCII digit into the app id, overwriting the default 31;
         // characters 1 to 3 become the type.
         setAppID(tmp.charAt(0)-48);
         setMsgType(tmp.substring(1,4));
         setSymbol(tmp.substring(4).trim());
         if(strTok.hasMoreTokens())          // (1) Sum value
           setSumValue(StringUtils.strToDouble(strTok.nextToken()));
         else return;
         // The percent is divided by 100, so a raw 1234 is stored as 12.34, while the sum value
         // above is stored undivided.
         if(strTok.hasMoreTokens())          // (2) PercentValue
           setPercentValue(StringUtils.strToDouble(strTok.nextToken())/100.00);
         else  return;
         }else  return;

    }catch(Exception e){
           IFisSystem.println("catch exception in RTy");
        IFisSystem.println(e);
   }
  }

  public boolean equals(MessageBase msg){
     // Any two RTy messages match regardless of symbol or values; it overloads rather than
     // replaces equals(Object).
     if(msg != null && (msg instanceof RTy))
          return true;       // No equals id for data
     else
          return false;
  }
  // ObjectDataBase Override
  public ObjectDataBase[] getObjectDatas() {
    // Returns null, as do getMsg, getMsgData and updateBroadCast; updateObjectData returns false.
    return null;
  }
  public byte[] getMsg() {
    return null;
  }
  public MessageBase getMsgData() {
     return null;
  }
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }
  public Object[] updateBroadCast() {
     return null;
  }

  public double getPercentValue() {
    return percentValue;
  }
  public double getSumValue() {
    return sumValue;
  }
  public String getSymbol() {
    return symbol;
  }
   public static RTy parse(Observable o) {
      // Null unless the observable is a DataBox whose data is an RTy; otherwise returns that same
      // instance.
      if (!(o instanceof DataBox))
        return null;
      DataBox db = (DataBox)o;
      if (!(db.getData() instanceof RTy))
        return null;
      return (RTy)((DataBox)o).getData();
    }
	  public void setPercentValue(double newPercentValue) {
		    percentValue = newPercentValue;
	 }
	 public void setSumValue(double newSumValue) {
		  sumValue = newSumValue;
	  }
	 public void setSymbol(String newSymbol) {
		  symbol = newSymbol;
	  }

}
