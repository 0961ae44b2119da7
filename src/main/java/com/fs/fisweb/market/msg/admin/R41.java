/*
 * Parses a received R41 string into the trader number, page, last page, count and up to count
 * lines of text. updateObjectData copies these into an AdminMessage only when its page and trader
 * equal this message's. A41.getObjectDatas builds such an AdminMessage from the same two values.
 * getObjectDatas here builds the same kind of AdminMessage from the parsed trader and page.
 * getMsg, getMsgData and updateBroadCast return null.
 */
package com.fs.fisweb.market.msg.admin;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.AdminMessage;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.util.StringTokenizer;

//R41
/******************************************************************************************************************************************************
 * Message Discription : private messagefield
 * API
 *****************************************************************************************************************************************************/
 public class R41 extends MessageBase {
	/**
	 * Defaults used when parsing fails or is skipped; text stays null until the parsing
	 * constructor allocates it.
	 */
	private int pageNumber = 1;
	private int count = 0;
	private int lastPage = 1;
	private String text[];
	private String traderNumber = "";

/*************************************************************************************************************
 * 
 * Constructor
 * 
 **************************************************************************************************************/	
 public R41(){
 	super();
 	this.setAppID(10);
 	this.setMsgType("R41");
 	this.setMsgFlow(0);
 }

 /**
  * Example: "1R41T1 ,2,5,2,line a\nline b\nline c" gives trader "T1", page 2, last page 5, count 2
  * and text {"line a","line b"}. The third line is dropped because count is 2.
  */
 public R41(String msg){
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
/*set TraderID*/this.traderNumber=fields[0].substring(4).trim();
/*set page*/	this.pageNumber=StringUtils.strToInt(fields[1]);
/*set last*/	this.lastPage=StringUtils.strToInt(fields[2]);
/*set count*/	this.count=StringUtils.strToInt(fields[3]);
/*set text*/	for(int i=4;i<fields.length;i++){
				tmp_msg+=fields[i];
				}
				StringTokenizer strTok = new StringTokenizer( tmp_msg, "\n");
				// The array length is the smaller of count and the number of lines, floored at 0,
				// so a negative count gives an empty array. StringTokenizer skips empty lines, so
				// blank lines are not counted.
				text=new String[Math.max(0, Math.min(count, strTok.countTokens()))];
				int i=0;
				while(strTok.hasMoreTokens() && i < text.length){
					text[i]=strTok.nextToken();
					i++;
			  	}
		}
		catch(Exception e){
			// Fewer than four fields, or a first field shorter than four characters, ends up here.
			// Values parsed before the failure stay, and text can remain null.
			IFisSystem.println("catch exception in R41 : admin" );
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
	 admin.setTraderNumber(this.getTraderNumber());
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


	public String getTraderNumber() {
		return traderNumber;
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

/*******************************************************************************************************************************************************
 * 
 *  Update Broadcast screen
 *  
 ******************************************************************************************************************************************************/
	public Object[] updateBroadCast(){
		return null;
	};

/**
 * ปรับปรุงค่าข้อมูลภายใน ObjectDataBase ที่ต้องการปรับปรุง
 * @return whether the data was updated
 */
	public boolean updateObjectData(ObjectDataBase toObjectData){
		// Returns false for anything that is not an AdminMessage, or whose page or trader differs.
		// Otherwise it copies all parsed values, records "R41" as the last updating type and
		// returns true.
		AdminMessage admin = null;

		if (! (toObjectData instanceof AdminMessage)){
			return false;
		}
		admin = (AdminMessage)toObjectData;
		// Objects.equals treats two null trader numbers as equal, so a null on both sides still
		// matches.
		if (admin.getPageNumber() != this.getPageNumber() || !java.util.Objects.equals(admin.getTraderNumber(), this.getTraderNumber()) ){
			return false;//ถ้าข้อมูลไม่ตรงไม่ update ข้อมูล
		}
		// Trader and page already match at this point, so these two calls leave them unchanged.
		admin.setTraderNumber(this.getTraderNumber());
		admin.setPageNumber(this.getPageNumber());
		admin.setLastPage(this.getLastPage());
		admin.setCount(this.getCount());
		admin.setText(this.getText());
		admin.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}

}
