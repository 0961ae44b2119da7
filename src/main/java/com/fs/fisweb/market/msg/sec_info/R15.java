/*
 * Turns a comma-separated R15 text message into one page of TopGainLoss rows, then copies that
 * page into a TopGainLossAll through updateObjectData. The string constructor reads a header with
 * the app digit, type, page number, last page and row count. It then reads the rows in one of two
 * layouts, chosen by whether the fourth field starts with '*'. Prices are divided by per-security
 * divisors from SecurityFunction. Parse errors are caught and logged, and the fields filled before
 * the failure are kept.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopGainLoss;
import com.fs.fisweb.market.data.TopGainLossAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R15 extends MessageBase {
	private int pageNumber=0;
	private int lastPage=0;
	private int count=0;
	private TopGainLoss topGainLoss[];
public R15(){
	setAppID(3);
	setMsgType("R15");
	setMsgFlow(0);
}
/**
 * Calls the default constructor first, then overwrites appID and msgType with the values found in
 * the message text.
 */
public R15(String msg){
	this();
	String fields[] = FieldsList.list(msg,",".charAt(0));
	try{
		//appID
		appID = fields[0].charAt(0) - 48;
		//msgType
		msgType = fields[0].substring(1,4);
		// The first field packs three header values. For "3R152", '3' minus 48 gives appID 3,
		// characters 1 to 3 give "R15", and the rest gives page 2.
		pageNumber = StringUtils.strToInt(fields[0].substring(4));
		lastPage = StringUtils.strToInt(fields[1]);
		count = StringUtils.strToInt(fields[2]);
		// With a count of zero or less, the row array stays null.
		if(count > 0){
			topGainLoss = new TopGainLoss[count];
			if(fields[3].charAt(0) != '*') {
				// In the flat layout each row takes nine consecutive fields after the header, so
				// with count 2 the second row starts at field 12.
				int pos = 3;	
				for (int i=0 ; i < count ; i++){
					topGainLoss[i] = new TopGainLoss();			
					topGainLoss[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
					// The divisors are looked up from the security number just stored, so it must
					// be set before any price. Total volume is not scaled, and average price has
					// its own divisor. With a divisor of 100, a raw "12500" becomes 125.0.
					double div = SecurityFunction.getDecInPriceValue(topGainLoss[i].getSecNumber());	
					double divAvg = SecurityFunction.getAvgDecInPriceValue(topGainLoss[i].getSecNumber());	
					topGainLoss[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
					topGainLoss[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
					topGainLoss[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);					
					topGainLoss[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
					topGainLoss[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);					
					topGainLoss[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
					topGainLoss[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
					topGainLoss[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/divAvg);
				}
			}
			else{
				// In the starred layout the message is re-split on '*'. Segment i+1 holds row i
				// and is read from comma index 1, which skips its first element.
				fields = FieldsList.list(msg,'*');				
				for (int i=0 ; i < count ; i++){
					String[] temp  = FieldsList.list(fields[i+1],",".charAt(0));
					int pos = 1;	
					topGainLoss[i] = new TopGainLoss();			
					topGainLoss[i].setSecNumber(StringUtils.strToLong(temp[pos++]));
					double div = SecurityFunction.getDecInPriceValue(topGainLoss[i].getSecNumber());
					double divAvg = SecurityFunction.getAvgDecInPriceValue(topGainLoss[i].getSecNumber());	
					topGainLoss[i].setTotalVolume(StringUtils.strToDouble(temp[pos++]));
					topGainLoss[i].setTotalValue(StringUtils.strToDouble(temp[pos++])/div);
					topGainLoss[i].setHighPrice(StringUtils.strToDouble(temp[pos++])/div);					
					topGainLoss[i].setLowPrice(StringUtils.strToDouble(temp[pos++])/div);
					topGainLoss[i].setBidPrice(StringUtils.strToDouble(temp[pos++])/div);					
					topGainLoss[i].setOfferPrice(StringUtils.strToDouble(temp[pos++])/div);
					topGainLoss[i].setLastSale(StringUtils.strToDouble(temp[pos++])/div);
					// Bid and offer volumes sit between last sale and average price and are
					// trimmed before parsing, so each row segment needs twelve elements.
					topGainLoss[i].setBidVolume(StringUtils.strToLong(temp[pos++].trim()));
					topGainLoss[i].setOfferVolume(StringUtils.strToLong(temp[pos++].trim()));
					topGainLoss[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/divAvg);
				}
			}
		}
	}catch(Exception e){
		// Any failure, such as a short message raising an index error, lands here. The count keeps
		// its parsed value, and rows after the failing one stay null.
		IFisSystem.println("Exception in R15");
		IFisSystem.println(e);
	}
}
public int getCount() {
	return count;
}
public int getLastPage() {
	return lastPage;
}
public byte[] getMsg() {
	return null;
}
public MessageBase getMsgData() {
	return null;
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public int getPageNumber() {
	return pageNumber;
}
public TopGainLoss[] getTopGainLoss() {
	return topGainLoss;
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
public void setTopGainLoss(TopGainLoss[] newTopGainLoss) {
	topGainLoss = newTopGainLoss;
}
public Object[] updateBroadCast() {
	return null;
}
/**
 * Only acts on a TopGainLossAll whose page number already equals this message's page; anything
 * else returns false unchanged. On a match it copies the page data and row array, and records this
 * message's type as the last update.
 */
public boolean updateObjectData(ObjectDataBase toObjectData) {
	if(!(toObjectData instanceof TopGainLossAll ))
		return false;
	TopGainLossAll topAll = (TopGainLossAll)toObjectData;
	if(topAll.getPageNumber() != getPageNumber())
		return false;
	topAll.setPageNumber(getPageNumber());
	topAll.setLastPage(getLastPage());
	topAll.setCount(getCount());	
	topAll.setTopGainLoss(getTopGainLoss());
	topAll.setLastUpdatedMsgType(getMsgType());
	return true;
}
}
