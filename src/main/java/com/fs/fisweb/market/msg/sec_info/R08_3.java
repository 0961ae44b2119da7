package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BigLotByTime;
import com.fs.fisweb.market.data.BigLotByTimeAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Parses an R08 sub-type 3 message (time-ordered big lots) and copies it into a matching
 * BigLotByTimeAll page.
 */
public class R08_3 extends MessageBase {
	private char subType = '3'; //3 : รายการย้อนหลัง
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	private BigLotByTime[] bigLot = null; //[count] fields for each Big lot
	private char board;

	/**
	 * Constructor of class R08_3
	 *
	 */
	public R08_3() {
		super();
		setAppID(3);
		setMsgType("R08");
		setSubType('3');
	}
	/**
	 * Constructor of class R08_3
	 *
	 * @param msg   parameter input
	 */
	public R08_3(String msg) {
		this();
		// Same header as sub-type 2, then 7 fields per entry: security number, time, price,
		// volume, board, side and confirm number, with no trailing field.
		String fields[] = FieldsList.list(msg, ',');
		int filled = 0; //number of complete entries
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			setSubType(fields[0].substring(4).charAt(0));
			setBoard(fields[1].charAt(0));
			setPageNumber(StringUtils.strToInt(fields[2]));
			setLastPage(StringUtils.strToInt(fields[3]));
			setCount(StringUtils.strToInt(fields[4]));
			// There is no early return on count, so a count of 0 leaves an empty array rather than
			// null.
			double div = 0;
			int pos = 5; //position of bigLot data in parsed fields
			// Each entry takes 7 fields, e.g. 19 fields gives (19 - 5) / 7 = 2.
			bigLot = new BigLotByTime[Math.min(getCount(), Math.max(0, (fields.length - pos) / 7))];
	
			for(int i = 0; i < getCount(); i++) {
				bigLot[i] = new BigLotByTime();
				bigLot[i].setSecNumber( StringUtils.strToLong( fields[pos++] ) );
				bigLot[i].setTime( fields[pos++] );
				// Only the price is scaled, by the divisor of that entry's security; volume is
				// stored as sent.
				div = SecurityFunction.getPtDecInPriceValue( bigLot[i].getSecNumber() );
				bigLot[i].setPrice( StringUtils.strToDouble( fields[pos++] ) / div );
				bigLot[i].setVolume( StringUtils.strToDouble( fields[pos++] ) );
				// The board is kept per entry as well as for the whole message.
				bigLot[i].setBoard( fields[pos++].charAt(0) );
				bigLot[i].setSide( fields[pos++].charAt(0) );
				bigLot[i].setConfirmNum( fields[pos++].trim() );
				filled++;
			}
		}catch(Exception e) {
			IFisSystem.println("catch exception in R08_3");
			IFisSystem.println(e);
			if(bigLot != null) {
				BigLotByTime[] done = new BigLotByTime[filled];
				System.arraycopy(bigLot, 0, done, 0, filled);
				bigLot = done;
				setCount(filled);
			}
		}
	}
	/**
 * Gets the bigLot.
 *
 * @return bigLot
 */
	public BigLotByTime[] getBigLot() {
		return bigLot;
	}
	/**
 * Gets the board.
 *
 * @return board
 */
	public char getBoard() {
		return board;
	}
	/**
 * Gets the count.
 *
 * @return count
 */
	public int getCount() {
		return count;
	}
	/**
 * Gets the lastPage.
 *
 * @return lastPage
 */
	public int getLastPage() {
		return lastPage;
	}
	/**
	 * 
	 * Gets the msg.
	 * @return always return null
	 */
	public byte[] getMsg() {
		return null;
	}
	/**
	 * 
	 * Gets the msgData.
	 * @return always return null
	 */
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * 
	 * Gets the objectDatas.
	 * @return always return null
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
 * @return pageNumber
 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
 * @return subType
 */
	public char getSubType() {
		return subType;
	}
	/**
 * @param newBigLot : set big lot data
 */
	public void setBigLot(BigLotByTime newBigLot[]) {
		bigLot = newBigLot;
	}
	/**
 * @param newBoard
 */
	public void setBoard(char newBoard) {
		board = newBoard;
	}
	/**
 * @param newCount
 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
 * @param newLastPage
 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	/**
 * @param newPageNumber
 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}
	/**
 * @param newSubType
 */
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	/**
	 * Updates broadCast message into listeners.
	 *
	 * Always returns null.
	 * @return Object[]
	 */
	public Object[] updateBroadCast() {
		Object[] broadcastData = null;
		
		return broadcastData;
	}
	/**
	 * add data in Message into ObjectData
 * @param toObjectData
 * @return boolean
 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Only a BigLotByTimeAll holding the same page number is updated; the array reference is
		// shared, not copied.
		if( ! ( toObjectData instanceof BigLotByTimeAll ) ) return false;
		
		BigLotByTimeAll big = (BigLotByTimeAll) toObjectData;
		
		if( big.getPageNumber() != this.getPageNumber() ) return false;
		big.setBoard(getBoard());
		big.setPageNumber(getPageNumber());
		big.setLastPage(getLastPage());
		big.setCount(getCount());
		big.setBigLot(getBigLot());
		return true;
	}

}
