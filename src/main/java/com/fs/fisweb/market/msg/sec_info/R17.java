/*
 * Parses an R17 text message into a page of MostStocksActive rows and copies that page into a
 * MostStocksActiveAll via updateObjectData. The string constructor reads the header of app digit,
 * type, page, last page and count, then reads rows in a flat or '*'-segmented layout. Prices are
 * scaled by divisors that SecurityFunction returns for each row's security number. Unlike the top
 * gain/loss messages, rows carry no total value, and page fields default to 1. Exceptions while
 * parsing are logged rather than thrown.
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

public class R17 extends MessageBase {
	/**
	 * Page and last page start at 1, so a message that fails before its header still reports page
	 * 1 of 1.
	 */
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;
	private MostStocksActive mostStocksActive[];
	
public R17(){
	setAppID(3);
	setMsgType("R17");
	setMsgFlow(0);
}

public R17(String msg){
	this();
	String fields[] = FieldsList.list(msg,",".charAt(0));
	try{		
		//appID
		appID = fields[0].charAt(0) - 48;
		//msgType
		msgType = fields[0].substring(1,4);
		// For a first field of "3R172", '3' minus 48 gives appID 3, characters 1 to 3 give "R17",
		// and page is 2.
		pageNumber = StringUtils.strToInt(fields[0].substring(4));
		lastPage = StringUtils.strToInt(fields[1]);
		count = StringUtils.strToInt(fields[2]);
		
		// The row array is only created for a positive count; otherwise it stays null.
		if(count > 0){
			mostStocksActive = new MostStocksActive[count];
			if(fields[3].charAt(0) != '*') {
				// Flat rows take eight fields each (security, volume, average, high, low, bid,
				// offer, last), so with count 2 the second row starts at field 11.
				int pos = 3;
				for (int i=0 ; i < count ; i++){
					mostStocksActive[i] = new MostStocksActive();			
					mostStocksActive[i].setSecurNumber(StringUtils.strToLong(fields[pos++]));
					mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
					// The divisor is fetched after the security number is stored, because it
					// depends on it. Average price is divided by a separate divisor fetched
					// inline.
					double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
					mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));
					mostStocksActive[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);					
					mostStocksActive[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
					mostStocksActive[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);					
					mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
					mostStocksActive[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
				}
			}
			else{
				// The message is re-split on '*'. Segment i+1 holds row i, and its comma elements
				// are read from index 1 onward.
				fields = FieldsList.list(msg,'*');				
				for (int i=0 ; i < count ; i++){
					String[] temp  = FieldsList.list(fields[i+1],",".charAt(0));
					int pos = 1;
			    	mostStocksActive[i] = new MostStocksActive();			
					mostStocksActive[i].setSecurNumber(StringUtils.strToLong(temp[pos++]));
					double div = SecurityFunction.getDecInPriceValue(mostStocksActive[i].getSecurNumber());
					mostStocksActive[i].setTotalVolume(StringUtils.strToDouble(temp[pos++]));
					mostStocksActive[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/SecurityFunction.getAvgDecInPriceValue(mostStocksActive[i].getSecurNumber()));
					mostStocksActive[i].setHighPrice(StringUtils.strToDouble(temp[pos++])/div);					
					mostStocksActive[i].setLowPrice(StringUtils.strToDouble(temp[pos++])/div);
					mostStocksActive[i].setBidPrice(StringUtils.strToDouble(temp[pos++])/div);					
					mostStocksActive[i].setOfferPrice(StringUtils.strToDouble(temp[pos++])/div);
					mostStocksActive[i].setLastSale(StringUtils.strToDouble(temp[pos++])/div);				
					// Bid and offer volumes come last in each segment and are parsed without
					// trimming, so a segment needs eleven elements.
					mostStocksActive[i].setBidVolumn(StringUtils.strToLong(temp[pos++]));
					mostStocksActive[i].setOfferVolumn(StringUtils.strToLong(temp[pos++]));
				}
			}
		}
	}catch(Exception e){
		// A failure partway through leaves count at its parsed value and any later rows null.
		IFisSystem.println("catch exception in R17");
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
 * Applies only to a MostStocksActiveAll already on this page number; any other object or page
 * returns false. On a match it copies the page data and row array, and sets this message's type as
 * the last update.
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
