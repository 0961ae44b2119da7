package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.BigLot;
import com.fs.fisweb.market.data.BigLotAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

/**
 * Parses an R08 sub-type 2 message from comma-separated text and copies it into a matching
 * BigLotAll page.
 */
public class R08_2 extends MessageBase {
	private char subType = '2'; // 2 : รายการพิเศษ
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	private BigLot[] bigLot = null; // [count] fields on each Big lot
	private char board;
	private int cancelDeal = 0;
/**
 * 
 * Constructor of class R08_2
 *
 */
public R08_2() {
	super();
	setAppID(3);
	setMsgType("R08");
	setSubType('2');
}
/**
 * 
 * Constructor of class R08_2
 *
 * @param msg				
 */
public R08_2(String msg) {
	this();
	// Layout: fields[0] packs app ID digit, message type and sub-type (e.g. "3R082"), then board,
	// page number, last page and count, then 8 fields per entry, then the cancel-deal value.
	String fields[] = FieldsList.list(msg, ',');
	try {
		// Converts the ASCII digit to its value, e.g. '3' - '0' = 3.
		appID = fields[0].charAt(0) - '0';
		msgType = fields[0].substring(1, 4);
		setSubType(fields[0].substring(4).charAt(0));
		setBoard(fields[1].charAt(0));
		setPageNumber(StringUtils.strToInt(fields[2]));
		setLastPage(StringUtils.strToInt(fields[3]));
		setCount(StringUtils.strToInt(fields[4]));
		
		// With a zero or negative count, bigLot stays null and cancelDeal keeps 0.
		if(getCount() <= 0) return;
		
		int pos = 5; // position of bigLot data in parsed fields
		
		// Each entry takes 8 fields after the 5 header fields, e.g. 21 fields gives (21 - 5) / 8 =
		// 2.
		bigLot = new BigLot[Math.min(getCount(), Math.max(0, (fields.length - pos) / 8))];
		
		for(int i = 0; i < getCount(); i++) {
			bigLot[i] = new BigLot();
			bigLot[i].setSecurNo( StringUtils.strToLong( fields[pos++] ) );
			// The divisor depends on the entry's security, so it is looked up per entry; volumes
			// and deals are stored undivided.
			double div = SecurityFunction.getPtDecInPriceValue(bigLot[i].getSecurNo());
			div = SecurityFunction.getDecInPriceValue(bigLot[i].getSecurNo());
			double divAvg = SecurityFunction.getAvgDecInPriceValue(bigLot[i].getSecurNo());
			bigLot[i].setVolume( StringUtils.strToDouble( fields[pos++] ));
			bigLot[i].setValue( StringUtils.strToDouble( fields[pos++] ) / div );
			bigLot[i].setDeal( StringUtils.strToDouble( fields[pos++] ));
			bigLot[i].setMVolume( StringUtils.strToDouble( fields[pos++] ));
			bigLot[i].setMValue( StringUtils.strToDouble( fields[pos++] ) / div );
			// The field is still consumed so that the average price is read from the right
			// position.
			pos++; // MDeal field is skipped
			bigLot[i].setAveragePrice( StringUtils.strToDouble( fields[pos++] ) / divAvg );
		}
		// Cancel deal follows the last entry at index 5 + 8 * count, e.g. fields[21] for a count
		// of 2.
		setCancelDeal(StringUtils.strToInt(fields[pos]));
	}catch(Exception e) {
		IFisSystem.println("catch exception in R08_2");
		IFisSystem.println(e);
		setCount(0);
		setBigLot(null);
		setCancelDeal(0);
	}
}
/**
 * 
 * Gets the bigLot.
 *
 * @return 				bigLot
 */
public BigLot[] getBigLot() {
	return bigLot;
}
/**
 * 
 * Gets the board.
 *
 * @return 				board
 */
public char getBoard() {
	return board;
}
/**
 * 
 * Gets the cancelDeal.
 *
 * @return 				cancelDeal
 */
public int getCancelDeal() {
	return cancelDeal;
}
/**
 * 
 * Gets the count.
 *
 * @return 				count
 */
public int getCount() {
	return count;
}
/**
 * 
 * Gets the lastPage.
 *
 * @return 				lastPage
 */
public int getLastPage() {
	return lastPage;
}
/**
 * 
 * Gets the msg.
 * @return 				always return null
 */
public byte[] getMsg() {
	return null;
}
/**
 * 
 * Gets the msgData.
 * @return 				always return null
 */
public MessageBase getMsgData() {
	return null;
}
/**
 * 
 * Gets the objectDatas.
 * @return 				always return null
 */
public ObjectDataBase[] getObjectDatas() {
	return null;
}
/**
 * 
 * Gets the pageNumber.
 *
 * @return 				pageNumber
 */
public int getPageNumber() {
	return pageNumber;
}
/**
 * 
 * Gets the subType.
 *
 * @return 				subType
 */
public char getSubType() {
	return subType;
}
/**
 * 
 * Sets the bigLot.
 *
 * @param newBigLot		new big lot data
 */
public void setBigLot(BigLot newBigLot[]) {
	bigLot = newBigLot;
}
/**
 * 
 * Sets the board.
 *
 * @param newBoard		new board
 */
public void setBoard(char newBoard) {
	board = newBoard;
}
/**
 * 
 * Sets the cancelDeal.
 *
 * @param newCancelDeal	new cancel deal
 */
public void setCancelDeal(int newCancelDeal) {
	cancelDeal = newCancelDeal;
}
/**
 * 
 * Sets the count.
 *
 * @param newCount		new count
 */
public void setCount(int newCount) {
	count = newCount;
}
/**
 * 
 * Sets the lastPage.
 *
 * @param newLastPage	new last page
 */
public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}
/**
 * 
 * Sets the pageNumber.
 *
 * @param newPageNumber	new page number
 */
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
}
/**
 * 
 * Sets the subType.
 *
 * @param newSubType	new sub type
 */
public void setSubType(char newSubType) {
	subType = newSubType;
}
/**
 * 
 * Updates broadCast message into listeners. <br>
 * Always returns null.
 *
 * @return 				always return null
 */
public Object[] updateBroadCast() {
	Object[] broadcastData = null;
	
	return broadcastData;
}
/**
 * 
 * add data in Message into ObjectData
 *
 * @param toObjectData	ObjectDataBase
 * @return 				true if updated
 */
public boolean updateObjectData(ObjectDataBase toObjectData) {
	// Only a BigLotAll holding the same page number is updated; otherwise nothing changes and
	// false is returned.
	if(!(toObjectData instanceof BigLotAll)) {
		return false;
	}
	
	BigLotAll big = (BigLotAll) toObjectData;
	
	if(big.getPageNumber() != getPageNumber()) {
		return false;
	}
	
	big.setBoard(getBoard());
	big.setPageNumber(getPageNumber());
	big.setLastPage(getLastPage());
	big.setCount(getCount());
	// The array reference is handed over, so the message and the target share the same entries.
	big.setBigLot(getBigLot());
	big.setCancelDeal(getCancelDeal());
	
	return true;
}

}
