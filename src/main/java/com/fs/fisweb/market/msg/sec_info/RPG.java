/*
 * Parses one comma-separated RPG message, a page of per-security entries with volume, value and
 * price figures, and writes that page onto a TopGainLossAll showing the same page number. The
 * header field holds the application digit, the three-letter type and the page number, followed by
 * the last page and the entry count. The first character of the fourth field picks one of two
 * layouts: a flat comma list, or '*'-separated records with extra fields. Each entry's prices are
 * scaled by divisors looked up from that entry's own security number.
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

public class RPG extends MessageBase {
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	/**
	 * Null when count is zero or less.
	 */
	private TopGainLoss topGainLoss[];
	
	public RPG() {
		super();
		setAppID(3);
		setMsgType("RPG");
		setMsgFlow(0);
	}
	
	
	public RPG(String msg) {
		this();
		String fields[] = FieldsList.list(msg, ",".charAt(0));
		try {			
			// For a header such as 3RPG12, appID is 3 and msgType is RPG. Everything from
			// character 4 on is parsed, so the page is 12.
			this.appID = fields[0].charAt(0)-48; 
			this.msgType = fields[0].substring(1,4);			
			int pos = 0;			
			this.pageNumber = StringUtils.strToInt(fields[0].substring(4));
			this.lastPage = StringUtils.strToInt(fields[1]);
			this.count = StringUtils.strToInt(fields[2]);
			if(count > 0) {
				this.topGainLoss = new TopGainLoss[count];		
				// In the flat layout, each entry takes nine fields starting at field 3, so entry i
				// begins at 3 + 9i and a count of 2 reads fields 3 to 20.
				if(fields[3].charAt(0) != '*') {
					pos = 3;
					for (int i=0;i<count;i++) {
						this.topGainLoss[i] = new TopGainLoss();						
						this.topGainLoss[i].setSecNumber(StringUtils.strToLong(fields[pos++]));						
						double div = SecurityFunction.getDecInPriceValue(this.topGainLoss[i].getSecNumber());
						double divAvg = SecurityFunction.getAvgDecInPriceValue(this.topGainLoss[i].getSecNumber());
						// Volume is stored unscaled; only the value and the prices are divided.
						this.topGainLoss[i].setTotalVolume(StringUtils.strToDouble(fields[pos++]));
						this.topGainLoss[i].setTotalValue(StringUtils.strToDouble(fields[pos++])/div);
						this.topGainLoss[i].setHighPrice(StringUtils.strToDouble(fields[pos++])/div);
						this.topGainLoss[i].setLowPrice(StringUtils.strToDouble(fields[pos++])/div);
						this.topGainLoss[i].setBidPrice(StringUtils.strToDouble(fields[pos++])/div);
						this.topGainLoss[i].setOfferPrice(StringUtils.strToDouble(fields[pos++])/div);
						this.topGainLoss[i].setLastSale(StringUtils.strToDouble(fields[pos++])/div);
						this.topGainLoss[i].setAveragePrice(StringUtils.strToDouble(fields[pos++])/divAvg);											
					}	
				}else {
					// In the star layout, splitting the whole message on '*' leaves the header
					// part in element 0, so entry i is element i + 1.
					fields = FieldsList.list(msg, '*');
					for (int i=0; i<count; i++) {
						String temp[] = FieldsList.list(fields[i+1], ",".charAt(0));
						// Field 0 of each record, the text before its first comma, is skipped.
						pos = 1;
						this.topGainLoss[i] = new TopGainLoss();
						this.topGainLoss[i].setSecNumber(StringUtils.strToLong(temp[pos++]));						
						double div = SecurityFunction.getDecInPriceValue(this.topGainLoss[i].getSecNumber());
						double divAvg = SecurityFunction.getAvgDecInPriceValue(this.topGainLoss[i].getSecNumber());
						this.topGainLoss[i].setTotalVolume(StringUtils.strToDouble(temp[pos++]));
						this.topGainLoss[i].setTotalValue(StringUtils.strToDouble(temp[pos++])/div);
						this.topGainLoss[i].setHighPrice(StringUtils.strToDouble(temp[pos++])/div);
						this.topGainLoss[i].setLowPrice(StringUtils.strToDouble(temp[pos++])/div);
						this.topGainLoss[i].setBidPrice(StringUtils.strToDouble(temp[pos++])/div);
						this.topGainLoss[i].setOfferPrice(StringUtils.strToDouble(temp[pos++])/div);
						this.topGainLoss[i].setProjectPrice(StringUtils.strToDouble(temp[pos++])/div);
						// Both volumes are trimmed before conversion, and so are change and
						// percent change below.
						this.topGainLoss[i].setBidVolume(StringUtils.strToLong(temp[pos++].trim()));
						this.topGainLoss[i].setOfferVolume(StringUtils.strToLong(temp[pos++].trim()));
						// Here pos is 10, so change, percent change and average price are read
						// only when the record has at least 12 fields. Otherwise they keep
						// whatever a new TopGainLoss holds.
						if (pos+1<temp.length) {
							this.topGainLoss[i].setChange(StringUtils.strToDouble(temp[pos++].trim()) / div);
							// The percent change is divided by the same price divisor as the
							// change.
							this.topGainLoss[i].setPChange(StringUtils.strToDouble(temp[pos++].trim()) / div);
							this.topGainLoss[i].setAveragePrice(StringUtils.strToDouble(temp[pos++]) / divAvg);
						}	
					}								
				}								
			}						
		}catch(Exception e) {
			// A parse error is logged, and the constructor returns normally with whatever was read
			// before it.
			IFisSystem.println("Exception in RPG");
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
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Writes nothing and returns false unless the target is a TopGainLossAll showing this
		// page. When it matches, the page's last page, count and entry array are replaced as a
		// whole.
		if(! (toObjectData instanceof TopGainLossAll)) return false;
		TopGainLossAll topAll = (TopGainLossAll)toObjectData;
		if(topAll.getPageNumber() !=this.getPageNumber()) return false;
		topAll.setPageNumber(this.getPageNumber());
		topAll.setLastPage(this.getLastPage());
		topAll.setCount(this.getCount());
		// The array reference itself is handed over; no copy is made here.
		topAll.setTopGainLoss(this.getTopGainLoss());
		// Records the type parsed from this message's header as the last writer of the target.
		topAll.setLastUpdatedMsgType(this.getMsgType());
		return true;
	}
	
	
}
