/*
 * Decodes a comma-separated order confirmation listing into a header and an array of AViewConfirm
 * records, all inside the String constructor. The header holds the app id, message type, page,
 * nPage and record count. Callers get the decoded object from a DataBox through parse and read the
 * page fields and records through the getters. The byte, data-object and broadcast methods return
 * null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.order.data.AViewConfirm;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class RTs extends OrderMessageBase {
  private int Page;
  private int nPage;
  private int count;
  private AViewConfirm[] viewConfirm = null;
	
  public RTs() {
	  super();
	  setAppID(31);
	  setMsgType("RTs");
	  setMsgFlow(0);
	  
  }
  
  /**
   * Only passes the screen to the superclass; it does not set the app id, type and flow that the
   * no-argument constructor assigns.
   */
  public RTs(BaseScreen screen) {
      super(screen);
  }

  public RTs(String msg){
	  this();
	  String tmp_pg ;
	  String[] fields = FieldsList.list(msg, ",".charAt(0));
	  try {
		  // The first field packs the header: character 0 minus 48 turns an ASCII digit into its
		  // value, characters 1 to 3 are the type, and the rest is the page, so "3RTs2" gives app
		  // id 3, type "RTs" and page 2.
		  setAppID(fields[0].charAt(0) - 48);
		  setMsgType(fields[0].substring(1,4));
		  tmp_pg = fields[0].substring(4);
		  setPage(StringUtils.strToInt(tmp_pg));
		  setNPage(StringUtils.strToInt(fields[1]));
		  setCount(StringUtils.strToInt(fields[2]));
	
		  // Records start at field 3 and each takes exactly 14 fields in the order of the block
		  // below, so record i begins at 3 + 14*i; with count 2 the second record reads fields 17
		  // to 30.
		  int pos=3;
		  // The array is sized from the count field, not from how many fields arrived; a negative
		  // count throws here and is caught below.
		  viewConfirm = new AViewConfirm[getCount()];
		  for(int i=0; i<getCount(); i++){
		    viewConfirm[i] = new AViewConfirm();
		    viewConfirm[i].setOrderNo(StringUtils.strToLong(fields[pos++]));  
		    viewConfirm[i].setConfirmNo(fields[pos++].trim());
		    viewConfirm[i].setBrokerOrdNo(StringUtils.strToLong(fields[pos++]));
		    viewConfirm[i].setBrokerID(StringUtils.strToLong(fields[pos++]));
		    viewConfirm[i].setContraBrok(StringUtils.strToLong(fields[pos++])); 
		    // Side and account type keep only their first character; an empty field throws and
		    // ends parsing.
		    viewConfirm[i].setSide(fields[pos++].charAt(0)); 
		    viewConfirm[i].setStockSym(fields[pos++].trim());
		    viewConfirm[i].setVol(StringUtils.strToLong(fields[pos++]));
	     
		    viewConfirm[i].setPrice(StringUtils.strToDouble(fields[pos++]));

		    viewConfirm[i].setTime(fields[pos++].trim());
		    viewConfirm[i].setCustID(fields[pos++].trim());
		    viewConfirm[i].setAccType(fields[pos++].charAt(0));
		    viewConfirm[i].setTrader_No(fields[pos++].trim());
		    viewConfirm[i].setMktOrder(fields[pos++].trim());  
		  }
	    } catch (Exception e) {
	      // Any failure, such as too few fields for count records, is printed and swallowed:
	      // values set so far stay, and entries after the failing record remain null.
	      IFisSystem.println("catch exception in RTs");
	      IFisSystem.println(e);
	  }
   
  }
 
     // ObjectDataBase Override
    public ObjectDataBase[] getObjectDatas() {
      // Returns null, as do getMsg, getMsgData and updateBroadCast; updateObjectData returns
      // false.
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
    public boolean equals(MessageBase msg) {
        // Two RTs messages match when their pages match, whatever their records; it takes a
        // MessageBase, so it does not replace equals(Object).
        if (msg != null && (msg instanceof RTs))
          return this.getPage() == ((RTs)msg).getPage();
        else
          return false;
    }
    public Object[] updateBroadCast() {
         return null;
    }
    public int getCount() {
      return count;
    }
    public int getNPage() {
      return nPage;
    }
    public int getPage() {
      return Page;
    }
    public AViewConfirm[] getViewConfirm() {
      return viewConfirm;
    }
    public AViewConfirm getViewConfirm(int pos) {
      // Gives null rather than throwing when records were never parsed or pos is outside 0 to
      // length-1.
      if(viewConfirm != null && pos>=0 && pos<viewConfirm.length)
        return viewConfirm[pos]; 
      else
        return null;
    }
/*
  (0)Order No,					    // (1)Confirm No,					// (2)Broker Order Number,	// (3)Broker ID,
  (4)Contra Broker,					// (5)Side,							// (6)Stock Symbol,			// (7)Volumn
  (8)Price,							// (9)Time,							// (10)Cust ID,				// (11)Acc Type,
  (12)Trader No,					// (13)Market Order Number,			// (14)CRLF
*/
  public static RTs parse(Observable o) {
    // Returns the RTs carried by a DataBox, or null when the observable is not a DataBox or holds
    // another kind of data.
    if (!(o instanceof DataBox)) 
      return null;
    DataBox db = (DataBox) o;
    if (!(db.getData() instanceof RTs)) 
      return null;
    return (RTs) ((DataBox)o).getData();
  }
  public void setCount(int newCount) {
    // Changes only the stored count; the viewConfirm array keeps its length, so the two can differ
    // after this call.
    count = newCount;
  }
  public void setNPage(int newNPage) {
    nPage = newNPage;
  }
  public void setPage(int newPage) {
    Page = newPage;
  }
  public void setViewConfirm(AViewConfirm[] newViewConfirm) {
    viewConfirm = newViewConfirm;
  }
}
