/*
 * Decodes a paged text reply for a trader. The first four comma fields hold the app id, type,
 * trader number, page, last page and line count. Everything after them is rejoined and split on
 * newlines into the text array. Only the String constructor parses; parse pulls the decoded
 * message from a DataBox, and the outgoing-message methods return null or false.
 */
package com.fs.fisweb.order.msg.order_web;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.base.component.DataBox;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;
import java.util.StringTokenizer;

public class RTu extends OrderMessageBase{
	/**
	 * These defaults of page 1, last page 1, count 0 and an empty trader number remain when
	 * parsing stops early.
	 */
	private int pageNumber = 1;
	private int count = 0;
	private int lastPage = 1;
	private String[] text;
	private String traderNumber = "";
	public RTu(){
		super();
		setAppID(31);
		setMsgType("RTu");
		setMsgFlow(0);
	}
	public RTu(BaseScreen screen){
		super(screen);
	}

	/*
  (0)Trader	no,			//(1)Page Number	,		//(2)Last Page	,      //(3)Count	,			
  (4..)Text lines
 	*/
	public RTu(String msg){
		this();
		String tmp_msg ="";
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		
		try {
			// Character 0 minus 48 turns an ASCII digit into the app id; characters 1 to 3 are the
			// type, and the trimmed rest is the trader number.
			appID = fields[0].charAt(0)-48;
			msgType	= fields[0].substring(1,4);
			this.traderNumber = fields[0].substring(4).trim(); //Trader no
			
			this.pageNumber   = StringUtils.strToInt(fields[1]); //Page Number
			this.lastPage	  = StringUtils.strToInt(fields[2]); //Last Page
			this.count   	  = StringUtils.strToInt(fields[3]); //Count
			
			// Fields from index 4 on are concatenated with nothing between them, so the text's
			// line breaks, not the comma split, decide where lines end.
			for(int i=4;i<fields.length;i++){ 
				tmp_msg =tmp_msg+fields[i];
			}
			
			// The array holds count lines. Extra lines throw past its end and are caught below,
			// with the first count lines kept. Fewer lines leave null entries, and StringTokenizer
			// skips blank lines; for example, count 2 and "A\n\nB\n" give ["A", "B"].
			text = new String[count];
			StringTokenizer strTok = new StringTokenizer(tmp_msg,"\n");
			int i=0;
			while(strTok.hasMoreTokens()){
					this.text[i]= strTok.nextToken().trim();
					i++;
			}

		}catch(Exception e){
			IFisSystem.println("catch exception in RTu");
			IFisSystem.println(e);
		}
	}
	public boolean equals(MessageBase msg) {
	    // Messages with equal page numbers match; as a MessageBase overload it does not replace
	    // equals(Object).
	    if (msg != null && (msg instanceof RTu))
	      return this.getPageNumber() == ((RTu)msg).getPageNumber();
	    else
	      return false;  
	  }

	  
  // ObjectDataBase Override
  public ObjectDataBase[] getObjectDatas() {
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
  public int getCount() {
	  return count;
  }
  public int getLastPage() {
	  return lastPage;
  }
  public int getPageNumber() {
	  return pageNumber;
  }
  public String[] getText() {
	  return text;
  }
public String getTraderNumber() {
	return traderNumber;
  }
public static RTu parse(Observable o) {
    if (!(o instanceof DataBox))
      return null;
    DataBox db = (DataBox)o;
    if (!(db.getData() instanceof RTu))
      return null;
    return (RTu)((DataBox)o).getData();
  }
  	public void setCount(int newCount) {
	  count = newCount;
	}
	public void setLastPage(int newLastPage) {
	  lastPage = newLastPage;
	}
	public void setPageNumber(int newPageNumber) {
	  pageNumber = newPageNumber;
	}
	public void setText(String[] newText) {
	  text = newText;
	}
	public void setTraderNumber(String newTraderNumber) {
	  traderNumber = newTraderNumber;
	}


}
