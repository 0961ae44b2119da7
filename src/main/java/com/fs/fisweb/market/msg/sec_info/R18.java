/*
 * Parses an R18 text message into a page of MostStocksActive rows and copies that page into a
 * matching MostStocksActiveAll. After the header of app digit, type, page, last page and count,
 * rows are read from a flat comma list or from '*'-separated segments. Compared with R17, each row
 * also carries a total value, scaled by the same per-security divisor as the prices. Any parsing
 * exception is caught and logged, keeping the values set before it.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MostStocksActive;
import com.fs.fisweb.market.data.MostStocksActiveAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R18 extends MessageBase {
	/**
	 * Page values start at 1 and survive unchanged if the header cannot be parsed.
	 */
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;
	private MostStocksActive mostStocksActive[];
	
public R18(){
	setAppID(3);
	setMsgType("R18");
	setMsgFlow(0);
}

public R18(String msg){
	this();
	String fields[] = FieldsList.list(msg,",".charAt(0));
	try{	
		//appID
		appID = fields[0].charAt(0) - 48;
		//msgType
		msgType = fields[0].substring(1,4);
		// For a first field of "3R183", the app id is 3, the type is "R18" and the page number is
		// 3.
		pageNumber = StringUtils.strToInt(fields[0].substring(4));
		lastPage = StringUtils.strToInt(fields[1]);
		count = StringUtils.strToInt(fields[2]);
		// A count of zero or less skips row parsing entirely and leaves the array null.
		if(count > 0){
			mostStocksActive = new MostStocksActive[count];
			if(fields[3].charAt(0) != '*') {
				// Flat rows are nine fields each (security, volume, value, average, high, low,
				// bid, offer, last), so row i starts at 3 + 9*i.
				int pos = 3;				
				for (int i=0 ; i < count ; i++){
					mostStocksActive[i] = new MostStocksActive();			
					mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
					// The divisor depends on the security number set just above. Total volume
					// stays unscaled, and average price uses its own divisor. With a divisor of
					// 100, a raw value of 5000 becomes 50.0.
					double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
					mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
					mostStocksActive[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
					mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));					
					mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);					
					mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
					mostStocksActive[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);					
					mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
					mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
				}
			}
			else{
				// Splitting on '*' puts row i in segment i+1. Its first comma element is skipped
				// because pos starts at 1.
				fields = FieldsList.list(msg,'*');				
				for (int i=0 ; i < count ; i++){
					String[] temp  = FieldsList.list(fields[i+1],",".charAt(0));
					int pos = 1;
			    	mostStocksActive[i] = new MostStocksActive();			
					mostStocksActive[i].setSecurNumber(StringUtils.strToLong(temp[pos++]));
					double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
					mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(temp[pos++]));
					mostStocksActive[i].setTotalValue(StringUtils.strToDouble(temp[pos++])/div);
					mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));					
					mostStocksActive[i].setHighPrice(StringUtils.strToDouble(temp[pos++])/div);					
					mostStocksActive[i].setLowPrice(StringUtils.strToDouble(temp[pos++])/div);
					mostStocksActive[i].setBidPrice(StringUtils.strToDouble(temp[pos++])/div);					
					mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(temp[pos++])/div);
					mostStocksActive[i].setLastSale(StringUtils.strToDouble(temp[pos++])/div);
					// The untrimmed bid and offer volumes close each segment, so a segment needs
					// twelve elements. Fewer elements raise an index error that is caught below.
					mostStocksActive[i].setBidVolumn(StringUtils.strToLong(temp[pos++]));
					mostStocksActive[i].setOfferVolumn(StringUtils.strToLong(temp[pos++]));
				}
			}
		}
	}catch(Exception e){
		// After a failure, count keeps its parsed value even though rows from the failing one
		// onward were never created.
		IFisSystem.println("catch exception in R18");
		IFisSystem.println(e);
	}
}

public int getCount() {
	return count;
}

public int getLastPage() {
	return lastPage;
}

public MostStocksActive[] getMostStocksActive() {
	return mostStocksActive;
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

public void setCount(int newCount) {
	count = newCount;
}

public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}

public void setMostStocksActive(MostStocksActive[] newMostStocksActive) {
	mostStocksActive = newMostStocksActive;
}

public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
}

public Object[] updateBroadCast() {
	return null;
}

/**
 * Only a MostStocksActiveAll already holding this page number is updated; otherwise it returns
 * false and is left untouched. A match receives page, last page, count, the row array and this
 * message's type.
 */
public boolean updateObjectData(ObjectDataBase toObjectData) {
	if(!(toObjectData instanceof MostStocksActiveAll ))
		return false;
	MostStocksActiveAll mostAll = (MostStocksActiveAll)toObjectData;
	if(mostAll.getPageNumber() != getPageNumber())
		return false;
	mostAll.setPageNumber(getPageNumber());
	mostAll.setLastPage(getLastPage());
	mostAll.setCount(getCount());	
	mostAll.setMostStocksActive(getMostStocksActive());
	mostAll.setLastUpdatedMsgType(getMsgType());
	return true;
}

}
