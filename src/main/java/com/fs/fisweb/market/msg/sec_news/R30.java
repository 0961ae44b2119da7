package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.NewsHeadline;
import com.fs.fisweb.market.data.NewsHeadlineAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

/**
 * Holds one page of news headlines, for one symbol or, when the sub type is 'T', for all symbols.
 * getObjectDatas gives an empty NewsHeadlineAll keyed by page and sub type, and updateObjectData
 * fills a matching one.
 */
public class R30 extends MessageBase {
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;
	private char subType;
	private NewsHeadline[] newsHeadline;
	private String secSymbol;
	public R30() {
		super();
		setAppID(4);
		setMsgType("R30");
		setMsgFlow(0);
	}
	/**
	 * Parses a comma-separated R30 message. The symbol field is present
	 * only when the sub type is not 'T'; each headline runs up to the
	 * field ending with a newline.
	 */
	public R30(String msg) {
		this();
		int len = 0;
		int pos = 1;
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		
		try {
			// Subtracting 48 turns the digit character into its value, so "4R30T" gives appID 4,
			// type "R30" and sub type 'T'.
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1,4);
			subType = fields[0].substring(4,5).charAt(0);
			if(subType == 'T')
				this.secSymbol = null;
			else
				setSecSymbol(fields[pos++]);
			pageNumber = StringUtils.strToInt(fields[pos++]);
			lastPage = StringUtils.strToInt(fields[pos++]);
			count = StringUtils.strToInt(fields[pos++]);
			// Caps the array by the fields left, so a large count cannot allocate past the
			// message. A record that is short of fields still throws inside the loop.
			if(count > fields.length - pos)
				throw new IllegalArgumentException("count " + count + " exceeds message fields");
			newsHeadline = new NewsHeadline[count];
			for(int i=0;i<count;i++){
				newsHeadline[i] = new NewsHeadline();
				newsHeadline[i].setDate(fields[pos++]);
				newsHeadline[i].setNewsNo(StringUtils.strToInt(fields[pos++]));
				if(subType=='T')
					newsHeadline[i].setSecSymbol(fields[pos++].trim());
				else
					newsHeadline[i].setSecSymbol(getSecSymbol());
				newsHeadline[i].setSource(fields[pos++]);
				newsHeadline[i].setTime(fields[pos++]);
				newsHeadline[i].setHeadline("");
				// The field list splits a headline that holds commas into pieces. The pieces are
				// joined again with the commas put back.
				int start = pos;
				while(pos < fields.length && !fields[pos].endsWith("\n")){
					newsHeadline[i].setHeadline(newsHeadline[i].getHeadline() + (pos > start ? "," : "") + fields[pos++]);
				}
				// Drops the trailing newline of the closing piece. If the message ends first, the
				// headline keeps only the pieces gathered.
				if(pos < fields.length){
					len = fields[pos].length();
					newsHeadline[i].setHeadline(newsHeadline[i].getHeadline() + (pos > start ? "," : "") + fields[pos++].substring(0,len-1));
				}
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in R30");
			IFisSystem.println(e);
		}
	}
	/**
	 * Method getCount
	 * 
	 * @return int
	 *  
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Method getLastPage
	 * 
	 * @return int
	 *  
	 */
	public int getLastPage() {
		return lastPage;
	}

	/**
	 * Method getMsg
	 * 
	 * @return byte[]
	 *  
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Method getMsgData
	 * 
	 * @return MessageBase
	 *  
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * Method getNewsHeadline
	 * 
	 * @return NewsHeadline[]
	 *  
	 */
	public NewsHeadline[] getNewsHeadline() {
		return newsHeadline;
	}

	/**
	 * Method getObjectDatas
	 * 
	 * @return ObjectDataBase[]
	 *  
	 */
	public ObjectDataBase[] getObjectDatas() {

		ObjectDataBase[] odlist = new ObjectDataBase[1];
		com.fs.fisweb.market.data.NewsHeadlineAll newsHeaderAll = new NewsHeadlineAll();
		
		newsHeaderAll.setSecSymbol(getSecSymbol());
		newsHeaderAll.setSubType(getSubType());
		newsHeaderAll.setPageNumber(getPageNumber());
		newsHeaderAll.setLastPage(getLastPage());
			
		// Request type 'C' or 'x' marks the holder for deletion.
		if(getRequestType() == 'C' || getRequestType() == 'x' )
			newsHeaderAll.setDeleteFlag(true);
		odlist[0] = newsHeaderAll;
		
		return odlist;
	}

	/**
	 * Method getPageNumber
	 * 
	 * @return int
	 *  
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Method getSecSymbol
	 * 
	 * @return String
	 *  
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	public char getSubType() {
		return subType;
	}

	/**
	 * Method setCount
	 * 
	 * @param newCount
	 *  
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Method setLastPage
	 * 
	 * @param newLastPage
	 *  
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Method setNewsHeadline
	 * 
	 * @param newNewsHeadline
	 *  
	 */
	public void setNewsHeadline(NewsHeadline[] newNewsHeadline) {
		newsHeadline = newNewsHeadline;
	}

	/**
	 * Method setPageNumber
	 * 
	 * @param newPageNumber
	 *  
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	/**
	 * Method setSecSymbol
	 * 
	 * @param newSecSymbol
	 *  
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	/**
	 * Method updateBroadCast
	 * 
	 * @return Object[]
	 *  
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Method updateObjectData
	 * 
	 * @param toObjectData
	 * @return boolean
	 *  
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		boolean returnCode = false;
		if (!(toObjectData instanceof NewsHeadlineAll))
			return returnCode;
			
		NewsHeadlineAll newsHeadlineAll = (NewsHeadlineAll)toObjectData;

		// A match needs the same page and sub type. For a target of sub type 'S' the symbol must
		// also match, ignoring case. A null symbol here never matches, since equalsIgnoreCase
		// returns false for null.
		if(	newsHeadlineAll.getPageNumber() 	!= 	 getPageNumber() 	||
			(newsHeadlineAll.getSubType() == 'S' &&
		!	 newsHeadlineAll.getSecSymbol().equalsIgnoreCase(getSecSymbol())) 	||
			newsHeadlineAll.getSubType() 		!= 	 getSubType()		)
			return false;
			
		newsHeadlineAll.setPageNumber(getPageNumber());
		newsHeadlineAll.setLastPage(getLastPage());
		newsHeadlineAll.setCount(getCount());
		newsHeadlineAll.setNewsHeadline(getNewsHeadline());
		newsHeadlineAll.setLastUpdatedMsgType(getMsgType());
			
		returnCode = true;
		return returnCode;
	}
}
