/*
 * Decodes a most-active list per broker: a total value, page, next page and count, then count
 * groups of seven fields, each becoming a MostActiveInBroker with symbol, volume and five money
 * values. The String constructor reads through nextField, checks for a token before each field and
 * returns as soon as they run out, so unparsed values keep their defaults. Money values are
 * divided down: the total by 100 and each row's prices by a divisor looked up for that row's
 * symbol. App id and type are not read from the message, so the no-argument defaults stay.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.MostActiveInBroker;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;
import java.util.StringTokenizer;

public class RTw extends OrderMessageBase {

  private int Page = 0;
  private int Next_Page = 0;
  private int count = 0;
  private MostActiveInBroker[] mostActiveInBroker;
  private double totalValue;

  public RTw() {
	  super();
	  setAppID(31);
	  setMsgType("RTw");
	  setMsgFlow(0);
  }

  /*
  (0) Total Value
  (1) Page
  (2) Next Page
  (3) Count
  (4) Sec Symbol 1
  (5) Total Volume 1
  (6) Total Buy Value 1
  (7) Total Sell Value 1
  (8) Last Sell 1
  (9) High 1
  (10) Low 1
  */

  public RTw(String msg) {
    this();
	  String tmp;
	   // The tokenizer also returns each comma, so an empty field is read as an empty string and
	   // every field after it keeps its place.
	   StringTokenizer strTok = new StringTokenizer(msg, ",", true);
	  // Any exception is swallowed without output, keeping whatever was set before it.
	  try{

		    tmp = nextField(strTok);
		    // The first four characters of the first field are dropped and the rest is the total
		    // value; a remainder of "12345" becomes 123.45 after the division by 100. An empty
		    // first field throws here and ends parsing silently.
		    tmp = tmp.substring(4);
		    if(tmp == null)
		         return;
			  setTotalValue(StringUtils.strToDouble(tmp)/100.00);
			  if(strTok.hasMoreTokens())             // (1) Page
			               setPage(StringUtils.strToInt(nextField(strTok)));
			  else
			      return;
			  if(strTok.hasMoreTokens())             // (2) Next_Page
			                setNext_Page(StringUtils.strToInt(nextField(strTok)));
			  else
			     return;
			  if(strTok.hasMoreTokens())             // (3) Count
			                setCount(StringUtils.strToInt(nextField(strTok)));
			  else
			     return;
			  // Sized by count before the rows are read; a row cut short leaves its entry partly
			  // filled and every later entry null.
			  mostActiveInBroker = new MostActiveInBroker[getCount()];
			  for(int i=0; i<this.getCount(); i++){
			    mostActiveInBroker[i] = new MostActiveInBroker();
			    if(strTok.hasMoreTokens())             //(4) Sec Symbol i
			                mostActiveInBroker[i].setSecSymbol(nextField(strTok));
			    else
			        return;
			    // The divisor comes from the symbol just read, so the symbol must be parsed before
			    // any price in the row; volume is not divided. For example, a divisor of 100 turns
			    // a raw buy value of 2550 into 25.5.
			    double div = SecurityFunction.getDecInPriceValue(mostActiveInBroker[i].getSecSymbol());
			    if(strTok.hasMoreTokens())             //(5) Total Volume i
			                mostActiveInBroker[i].setTotalVolume(StringUtils.strToLong(nextField(strTok)));
			    else
			        return;
			    if(strTok.hasMoreTokens())             //(6) Total Buy Value
			                mostActiveInBroker[i].setTotalBuyValue(StringUtils.strToDouble(nextField(strTok))/div);
			    else
			        return;
			    if(strTok.hasMoreTokens())             //(7) Total Sell Value
			                mostActiveInBroker[i].setTotalSellValue(StringUtils.strToDouble(nextField(strTok))/div);
			    else
			        return;
			    if(strTok.hasMoreTokens())             //(8) Last Sell
			                mostActiveInBroker[i].setLastSell(StringUtils.strToDouble(nextField(strTok))/div);
			    else
			         return;
			    if(strTok.hasMoreTokens())             //(9) High
			                mostActiveInBroker[i].setHigh(StringUtils.strToDouble(nextField(strTok))/div);
			    else
			         return;
			    if(strTok.hasMoreTokens())             //(10) Low
			                mostActiveInBroker[i].setLow(StringUtils.strToDouble(nextField(strTok))/div);
			    else
			         return;
			 }
	  }catch(Exception e){
	  }
  }

  // Reads one field and the comma after it; a comma met first means the field is empty.
  private static String nextField(StringTokenizer tok) {
    // With delimiters returned, tokens alternate between field and comma. A comma here means the
    // field was empty, and that comma is its own separator; otherwise the following comma is
    // consumed so the next call starts on a field. For "a,,b" the calls return "a", "" and "b",
    // while an empty field after a trailing comma is seen as no token at all.
    String t = tok.nextToken();
    if (",".equals(t))
      return "";
    if (tok.hasMoreTokens())
      tok.nextToken();
    return t;
  }

  // ObjectDataBase Override
  public ObjectDataBase[] getObjectDatas() {
    // These outgoing-message hooks do no work: this one returns null, as do getMsg, getMsgData and
    // updateBroadCast, and updateObjectData returns false.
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
  public boolean equals(MessageBase msg) {
    // Matches by page only; it overloads rather than replaces equals(Object).
    if (msg != null && (msg instanceof RTw))
      return this.getPage() == ((RTw)msg).getPage();
    else
      return false;
  }

  public int getCount() {
	  return count;
  }
  public MostActiveInBroker[] getMostActiveInBroker() {
    return mostActiveInBroker;
  }
  public int getNext_Page() {
    return Next_Page;
  }
  public int getPage() {
    return Page;
  }
  public double getTotalValue() {
    return totalValue;
  }
  public static RTw parse(Observable o) {
    if (!(o instanceof DataBox))
      return null;
    DataBox db = (DataBox)o;
    if (!(db.getData() instanceof RTw))
      return null;
    return (RTw)((DataBox)o).getData();
  }
  public void setCount(int newCount) {
	  count = newCount;
	}
  public void setMostActiveInBroker(MostActiveInBroker[] newMostActiveInBroker) {
	    mostActiveInBroker = newMostActiveInBroker;
 }

  public void setNext_Page(int newNext_Page) {
	  Next_Page = newNext_Page;
 }
 public void setPage(int newPage) {
	  Page = newPage;
 }
 public void setTotalValue(double newTotalValue) {
	  totalValue = newTotalValue;
 }

}
