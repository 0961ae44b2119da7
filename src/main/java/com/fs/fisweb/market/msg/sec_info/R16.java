/*
 * Parses an R16 text message into a page of TopGainLoss rows and pushes it into a TopGainLossAll
 * on request. The parsing constructor reads a header of app digit, type, page, last page and
 * count. It then fills the rows from either a flat comma list or '*'-separated segments, dividing
 * prices by divisors that SecurityFunction derives from each row's security number. Any exception
 * while parsing is logged, and the object keeps whatever was set before it.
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

public class R16 extends MessageBase {
	/**
	 * Page fields start at 0 and keep that value if parsing fails before the header is read.
	 */
	private int pageNumber=0;
	private int lastPage=0;
	private int count=0;
	private TopGainLoss topGainLoss[];
public R16(){
	setAppID(3);
	setMsgType("R16");
	setMsgFlow(0);
}
public R16(String msg){
	this();
	String fields[] = FieldsList.list(msg,",".charAt(0));
	try{
		//appID
		appID = fields[0].charAt(0) - 48;
		//msgType
		msgType = fields[0].substring(1,4);
		// For a first field of "3R164", the app id is 3, the type is "R16" and the page number is
		// 4.
		pageNumber = StringUtils.strToInt(fields[0].substring(4));
		lastPage = StringUtils.strToInt(fields[1]);
		count = StringUtils.strToInt(fields[2]);
		if(count > 0){
			topGainLoss = new TopGainLoss[count];
			// A '*' at the start of the fourth field selects the segmented layout; otherwise rows
			// follow directly in the comma list.
			if(fields[3].charAt(0) != '*') {
				// Flat rows are nine fields each, starting at field 3, so row i begins at 3 + 9*i.
				int pos = 3;	
				for (int i=0 ; i < count ; i++){
					topGainLoss[i] = new TopGainLoss();			
					topGainLoss[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
					// The security number must already be set here, because both divisors are
					// looked up from it. Volume stays raw while every other value is scaled.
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
				// Re-splitting on '*' puts the header in segment 0 and row i in segment i+1. Each
				// segment's first comma element is skipped because pos starts at 1.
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
					// This layout adds trimmed bid and offer volumes before average price, so each
					// row segment needs twelve elements.
					topGainLoss[i].setBidVolume(StringUtils.strToLong(temp[pos++].trim()));
					topGainLoss[i].setOfferVolume(StringUtils.strToLong(temp[pos++].trim()));
					topGainLoss[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/divAvg);
				}
			}
		}
	}catch(Exception e){
		// A short or malformed message ends up here. Rows not reached stay null, while count keeps
		// its parsed value.
		IFisSystem.println("Exception in R16");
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
 * Updates the aggregate only when it is a TopGainLossAll already holding the same page number;
 * otherwise it returns false. A match copies page, last page, count, the row array and this
 * message's type.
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
