/*
 * Turns one comma-separated news story message into fields and passes them to the market data
 * layer as a NewsStory. The constructor reads tokens in a fixed order and returns early when the
 * message runs out, so fields not yet reached keep their defaults. getObjectDatas builds a
 * NewsStory that holds only the key and header fields. updateObjectData fills a NewsStory with the
 * full parsed content, including story lines, count and last page, but only when its page, news
 * number and date match this message.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.NewsStory;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.utils.Tokenizer;

public class R31 extends MessageBase {
	private String date;
	private long newsNumber;
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;
	/**
	 * One entry per story line, sized by the count field; stays null if parsing stops before the
	 * count is read.
	 */
	private String[] newsStory;
	private String newsHeader;
	private String newsTime;
	private String newsSource;

	public R31() {
		super();
		setAppID(4);
		setMsgType("R31");
		setMsgFlow(0);
	}

	/**
	 * Parses a comma-separated R31 message; the header and each story
	 * line are read up to a newline.
	 */
	public R31(String msg) {
		this();
		// Splits on commas; the calls below that pass '\n' read the header and story lines up to a
		// newline, and those that pass ',' go back to commas.
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;

		try {
			// Each early return leaves later fields at their defaults: page and last page 1, count
			// 0, strings and the story array null.
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();
			// The first token packs three values: one app id digit (the char minus 48, so '4'
			// gives 4), three chars of message type, and the date as everything from index 4.
			setAppID(tmp.charAt(0) - 48);
			setMsgType(tmp.substring(1, 4));
			setDate(tmp.substring(4));

			if (!strTok.hasMoreTokens())
				return;
			setNewsNumber(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			setPageNumber(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			setLastPage(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens('\n'))
				return;
			// The header may contain commas, so it is read up to the newline rather than the next
			// comma.
			setNewsHeader(strTok.nextToken());

			if (!strTok.hasMoreTokens(",".charAt(0)))
				return;
			// Drops whatever remains up to the next comma, so the next token starts at the time
			// field.
			strTok.nextToken();

			if (!strTok.hasMoreTokens())
				return;
			setNewsTime(strTok.nextToken());

			if (!strTok.hasMoreTokens())
				return;
			setNewsSource(strTok.nextToken());

			if (!strTok.hasMoreTokens())
				return;
			setCount(StringUtils.strToInt(strTok.nextToken()));
			// Keeps a corrupt count from allocating an array larger than the message length.
			if (count > msg.length())
				return;
			newsStory = new String[count];
			// Each story line is read to its newline and the tail up to the next comma is dropped,
			// as with the header; a short message returns with later entries left null.
			for (int i = 0; i < count; i++) {
				if (!strTok.hasMoreTokens('\n'))
					return;
				newsStory[i] = strTok.nextToken();
				if (!strTok.hasMoreTokens(",".charAt(0)))
					return;
				strTok.nextToken();
			}

		} catch (Exception e) {
			IFisSystem.println("catch exception in R31");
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
	 * Method getDate
	 * 
	 * @return String
	 *  
	 */
	public String getDate() {
		return date;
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
	 * Method getNewsHeader
	 * 
	 * @return String
	 *  
	 */
	public String getNewsHeader() {
		return newsHeader;
	}

	/**
	 * Method getNewsNumber
	 * 
	 * @return long
	 *  
	 */
	public long getNewsNumber() {
		return newsNumber;
	}

	/**
	 * Method getNewsSource
	 * 
	 * @return String
	 *  
	 */
	public String getNewsSource() {
		return newsSource;
	}

	/**
	 * Method getNewsStory
	 * 
	 * @return String[]
	 *  
	 */
	public String[] getNewsStory() {
		return newsStory;
	}

	/**
	 * Method getNewsTime
	 * 
	 * @return String
	 *  
	 */
	public String getNewsTime() {
		return newsTime;
	}

	/**
	 * Method getObjectDatas
	 * 
	 * @return ObjectDataBase[]
	 *  
	 */
	public ObjectDataBase[] getObjectDatas() {

		ObjectDataBase[] odlist = new ObjectDataBase[1];
		// Carries only the keys and header fields; the story lines, count and last page reach a
		// NewsStory only through updateObjectData.
		com.fs.fisweb.market.data.NewsStory newsStory = new com.fs.fisweb.market.data.NewsStory();

		newsStory.setDate(getDate());
		newsStory.setNewsNumber(getNewsNumber());
		newsStory.setPageNumber(getPageNumber());
		newsStory.setNewsHeader(getNewsHeader());
		newsStory.setNewsTime(getNewsTime());
		newsStory.setNewsSource(getNewsSource());
	
		// Request types 'C' and 'x' mark the object for deletion.
		if(getRequestType() == 'C' || getRequestType() == 'x' )
				newsStory.setDeleteFlag(true);
	
		odlist[0] = newsStory;
		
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
	 * Method setCount
	 * 
	 * @param newCount
	 *  
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Method setDate
	 * 
	 * @param newDate
	 *  
	 */
	public void setDate(String newDate) {
		date = newDate;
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
	 * Method setNewsHeader
	 * 
	 * @param newNewsHeader
	 *  
	 */
	public void setNewsHeader(String newNewsHeader) {
		newsHeader = newNewsHeader;
	}

	/**
	 * Method setNewsNumber
	 * 
	 * @param newNewsNumber
	 *  
	 */
	public void setNewsNumber(long newNewsNumber) {
		newsNumber = newNewsNumber;
	}

	/**
	 * Method setNewsSource
	 * 
	 * @param newNewsSource
	 *  
	 */
	public void setNewsSource(String newNewsSource) {
		newsSource = newNewsSource;
	}

	/**
	 * Method setNewsStory
	 * 
	 * @param newNewsStory
	 *  
	 */
	public void setNewsStory(String[] newNewsStory) {
		newsStory = newNewsStory;
	}

	/**
	 * Method setNewsTime
	 * 
	 * @param newNewsTime
	 *  
	 */
	public void setNewsTime(String newNewsTime) {
		newsTime = newNewsTime;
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
		if (!(toObjectData instanceof NewsStory))
			return returnCode;
		
		NewsStory newsStory = (NewsStory) toObjectData;

		// Page, news number and date must all match, with the date compared ignoring case;
		// otherwise false is returned and the target is left untouched.
		if (newsStory.getPageNumber() != getPageNumber()
			|| newsStory.getNewsNumber() != getNewsNumber()
			|| !newsStory.getDate().equalsIgnoreCase(getDate()))
			return returnCode;

		newsStory.setDate(getDate());
		newsStory.setNewsNumber(getNewsNumber());
		newsStory.setPageNumber(getPageNumber());
		newsStory.setLastPage(getLastPage());
		newsStory.setCount(getCount());
		newsStory.setNewsHeader(getNewsHeader());
		newsStory.setNewsStory(getNewsStory());
		newsStory.setNewsTime(getNewsTime());
		newsStory.setNewsSource(getNewsSource());
		// Marks this message type as the last one to change the target.
		newsStory.setLastUpdatedMsgType(getMsgType());

		returnCode = true;
		return returnCode;
	}

}
