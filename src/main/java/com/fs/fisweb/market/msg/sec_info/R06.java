/*
 * Parses one comma-separated page of per-security price statistics into TopGainLoss entries,
 * tagged as message type R06, and can copy that page onto a TopGainLossAll. The text constructor
 * decodes application id, message type and page number from the first field, then last page and
 * entry count. The fourth field decides between a flat layout and a '*'-separated layout whose
 * entries also carry bid and offer volumes. Prices are scaled per security through
 * SecurityFunction, and updateObjectData writes only to a target on the same page.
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

public class R06
	extends MessageBase {
	//  PageNumber,LastPage,COUNT(unit per page),VALUE1,VALUE2,VALUE3,VALUE4...
	private int pageNumber=0;
	private int lastPage=0;
	private int count=0;
	/**
	 * Remains null unless a positive count is parsed; if parsing throws midway, the slots after
	 * the failing entry stay null.
	 */
	private TopGainLoss[] topGainLoss;
	
	/**
	 * appID and msgType set here are replaced by whatever the text constructor reads from the
	 * first field.
	 */
	public R06(){
		super();
		setAppID(3);
		setMsgType("R06");
		setMsgFlow(0);
	}
	
	public R06(String msg){
		this();
		String[] fields=FieldsList.list(msg,",".charAt(0));
		try{
			// Example: first field "3R061" yields appID 3 (character '3' minus 48), msgType "R06"
			// and pageNumber 1.
			appID = fields[0].charAt(0)-48;
			msgType=fields[0].substring(1,4);
			pageNumber=StringUtils.strToInt(fields[0].substring(4));
			lastPage=StringUtils.strToInt(fields[1]);
			count=StringUtils.strToInt(fields[2]);
			if (count>0){
				double div=0;
				double divAvg=0;
				// An impossible count aborts parsing through the catch below, so no array is
				// allocated.
				if (count>fields.length){
					throw new IllegalArgumentException("Count "+count+" exceeds field count");
				}
				topGainLoss=new TopGainLoss[count];
				// Without a leading '*', entry i occupies eight consecutive fields starting at 3 +
				// 8*i.
				if(fields[3].charAt(0)!='*'){
					int pos=3;
					for(int i=0;i<count;i++){
						topGainLoss[i]=new TopGainLoss();
						topGainLoss[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
						// Each entry's security number selects its own divisors: div scales total
						// value and the five prices, divAvg the average price, and total volume is
						// stored as sent.
						div = SecurityFunction.getDecInPriceValue(topGainLoss[i].getSecNumber());
						divAvg = SecurityFunction.getAvgDecInPriceValue(topGainLoss[i].getSecNumber());
						topGainLoss[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
						topGainLoss[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
						topGainLoss[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);
						topGainLoss[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
						topGainLoss[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
						topGainLoss[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
						topGainLoss[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
						topGainLoss[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/divAvg);
					}
				}else{
					// entries are separated by '*', each one carrying bid and offer volumes too
					fields=FieldsList.list(msg,'*');
					String[] temp;
					for(int i=0;i<count;i++){
						temp=FieldsList.list(fields[i+1],",".charAt(0));
						// Reading starts at index 1 of each piece, skipping index 0; the ten
						// fields end with bid volume, offer volume and average price.
						int pos=1;
						topGainLoss[i]=new TopGainLoss();
						topGainLoss[i].setSecNumber(StringUtils.strToLong(temp[pos++]));
						div = SecurityFunction.getDecInPriceValue(topGainLoss[i].getSecNumber());
						divAvg = SecurityFunction.getAvgDecInPriceValue(topGainLoss[i].getSecNumber());
						topGainLoss[i].setTotalVolume(StringUtils.strToDouble(temp[pos++]));
						topGainLoss[i].setTotalValue(StringUtils.strToDouble(temp[pos++])/div);
						topGainLoss[i].setHighPrice(StringUtils.strToDouble(temp[pos++])/div);
						topGainLoss[i].setLowPrice(StringUtils.strToDouble(temp[pos++])/div);
						topGainLoss[i].setBidPrice(StringUtils.strToDouble(temp[pos++])/div);
						topGainLoss[i].setOfferPrice(StringUtils.strToDouble(temp[pos++])/div);
						topGainLoss[i].setLastSale(StringUtils.strToDouble(temp[pos++])/div);
						// Trimmed before conversion to long, which the price fields are not.
						topGainLoss[i].setBidVolume(StringUtils.strToLong(temp[pos++].trim()));
						topGainLoss[i].setOfferVolume(StringUtils.strToLong(temp[pos++].trim()));
						topGainLoss[i].setAveragePrice(StringUtils.strToDouble(temp[pos++])/divAvg);
					}					
					
				}
			}
		}catch(Exception e){
		 	// The exception is only printed; the partly filled object is still constructed.
		 	IFisSystem.println("Exception in R06");
		 	IFisSystem.println(e);
		 }
	}

	public int getCount() {
		return count;
	}

	public int getLastPage() {
		return lastPage;
	}

	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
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

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Targets of another type, or a TopGainLossAll on a different page, are rejected with
		// false and not modified.
		if (!(toObjectData instanceof TopGainLossAll)) {
			return false;
		}
		TopGainLossAll topAll = (TopGainLossAll)toObjectData;
		if(topAll.getPageNumber()!=this.getPageNumber())
		{	
			return false;
		}
		topAll.setPageNumber(this.getPageNumber());
		topAll.setLastPage(this.getLastPage());
		topAll.setCount(this.getCount());
		// The target receives the same array this message parsed; afterwards R06 is stored as its
		// last updating message type.
		topAll.setTopGainLoss(this.getTopGainLoss());
		
		topAll.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}
}
