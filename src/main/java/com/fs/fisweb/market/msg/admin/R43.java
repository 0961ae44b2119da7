/*
 * Parses a received R43 string into the page, last page, count and up to count lines of text, with
 * no trader number. updateObjectData fills an AdminMessage only when its page equals this
 * message's. A43.getObjectDatas builds such an AdminMessage keyed by page alone. getObjectDatas
 * here builds the same kind of AdminMessage from the parsed page. getMsg, getMsgData and
 * updateBroadCast return null.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.AdminMessage;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.StringTokenizer;

//R43
public class R43 extends MessageBase {
	/**
	 * Defaults used when parsing fails; text stays null until the parsing constructor allocates
	 * it.
	 */
	private int pageNumber = 1;
	private int count = 0;
	private int lastPage = 1;
	private String text[];  


/*************************************************************************************************************
 * 
 * Constructor
 * 
 **************************************************************************************************************/	
 public R43(){
 	super();
 	this.setAppID(10);
 	this.setMsgType("R43");
 	this.setMsgFlow(0);
 }
 
 /**
  * Example: "1R433,4,1,hello" gives page 3, last page 4, count 1 and text {"hello"}. The page is
  * read from the first field after its four header characters.
  */
 public R43(String msg){
 	this(); //call default constructor
 	String tmp_msg = "";
 	String fields[];
 	final String SEPERATOR = ",";
 	// This split runs before the try, so anything FieldsList.list throws is not caught by this
 	// constructor.
 	fields = FieldsList.list(msg,SEPERATOR.charAt(0));
	try{
/*set appID*/	this.appID=fields[0].charAt(0)-48;
/*set msg type*/this.msgType=fields[0].substring(1,4);
/*set page*/	this.pageNumber=StringUtils.strToInt(fields[0].substring(4));
/*set last*/	this.lastPage=StringUtils.strToInt(fields[1]);
/*set count*/	this.count=StringUtils.strToInt(fields[2]);
/*set text*/	for(int i=3;i<fields.length;i++){
				// Fields from index 3 on are joined with nothing between them, so commas inside
				// the text are lost.
				tmp_msg+=fields[i];
				}
				StringTokenizer strTok = new StringTokenizer( tmp_msg, "\n");
				// The array length is the smaller of count and the number of non-empty lines,
				// floored at 0. With count 1 and "a\nb", only "a" is kept.
				this.text = new String[Math.max(0, Math.min(count, strTok.countTokens()))];
				int i=0;
				while(strTok.hasMoreTokens() && i < text.length){
					text[i]=strTok.nextToken();
					i++;
			  	}
		}
		catch(Exception e){
			// Fewer than three fields, or a first field shorter than four characters, ends up
			// here. Values parsed before the failure stay, and text can remain null.
			IFisSystem.println("catch exception in R43 : admin" );
			IFisSystem.println(e);
		}
 }


 	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	public byte[] getMsg (){
		return null;
	}


	public MessageBase getMsgData (){
		return null;
	}


 public ObjectDataBase[] getObjectDatas(){
	 // Always a one-element array. Its AdminMessage is flagged for deletion when the request type
	 // is 'C' or 'x'.
	 ObjectDataBase odlist[] = new ObjectDataBase[1];
	 AdminMessage admin = new AdminMessage();

	 admin.setPageNumber(this.getPageNumber());
	 
	 if (this.getRequestType() == 'C' || this.getRequestType() == 'x'){
		 admin.setDeleteFlag(true);
	 }	 
	 
	 odlist[0]=admin;
	 return odlist;
 }

	public int getPageNumber() {
		return pageNumber;
	}

	public String[] getText() {
		return text;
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

	public Object[] updateBroadCast(){
		return null;
	};

/***************************************************************************************************************
 *  ปรับปรุงค่าข้อมูลภายใน ObjectDataBase ที่ต้องการปรับปรุง
 *  @return whether the data was updated
 ****************************************************************************************************************/
	public boolean updateObjectData(ObjectDataBase toObjectData){
		// Matches on page number alone. It returns false for non-AdminMessage objects and for
		// other pages. Otherwise it copies the last page, count and text, records "R43" as the
		// last updating type and returns true.
		AdminMessage admin = null;
		if (! (toObjectData instanceof AdminMessage)){
			return false;
		}
		admin = (AdminMessage)toObjectData;
		if (admin.getPageNumber() != this.getPageNumber()){
			return false;//ถ้าข้อมูลไม่ตรงไม่ update ข้อมูล
		}
		admin.setPageNumber(this.getPageNumber());
		admin.setLastPage(this.getLastPage());
		admin.setCount(this.getCount());		
		admin.setText(this.getText());	
		admin.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}

}
