/*
 * Parses one page of a sector top gain/loss list and copies it into a TopGainLossBySectorAll that
 * holds the same page. The constructor reads the page number, last page, type and entry count. It
 * then builds one TopGainLossBySector per entry from groups of four fields. updateObjectData is
 * the only way the data leaves the message, since updateBroadCast returns null.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.TopGainLossBySector;
import com.fs.fisweb.market.data.TopGainLossBySectorAll;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class RTO extends MessageBase {
	private int pageNumber = 0;
	private int lastPage = 0;
	private int count = 0;
	private TopGainLossBySector [] topGainLossBySector ;
	private char type = ' ';

	public RTO() {
		super();
		
		// set app id
		setAppID(2);

		setMsgType("RTO");
		setMsgFlow(0);
	}

	public RTO(String m) {
        this();
		String fields[] = FieldsList.list(m, ",".charAt(0));
		try {
			appID = (int) fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4);
			setPageNumber(StringUtils.strToInt(fields[0].substring(4)));
			setLastPage(StringUtils.strToInt(fields[1]));
			setType(fields[2].charAt(0));
			setCount(StringUtils.strToInt(fields[3]));

			// The array is attached before it is filled, so a parse error midway leaves the
			// entries read so far with the rest null. A negative count throws here and is logged.
			TopGainLossBySector [] rlt = new TopGainLossBySector [count];
			setTopGainLossBySector(rlt);
			// each sector: number, index, change, percent change
			int pos = 4 ;
			// Entry i starts at field 4 + 4*i, so with a count of 2 the entries use fields 4-7 and
			// 8-11.
			for(int i = 0;i < count; i++) {
				rlt[i] = new TopGainLossBySector();

				rlt[i].setSectorNum(StringUtils.strToInt(fields[pos++]));

				// The three values are divided by a divisor looked up by sector number. With a
				// divisor of 100, a raw index of 152345 becomes 1523.45.
				double div = SecurityFunction.getSectorDecInPriceValue(rlt[i].getSectorNum());
				rlt[i].setIndex(StringUtils.strToDouble(fields[pos++]) / div);
				rlt[i].setSectorChg(StringUtils.strToDouble(fields[pos++]) / div);
				rlt[i].setSectorPerChg(StringUtils.strToDouble(fields[pos++]) / div);
			}

		} catch (Exception e) {
			IFisSystem.println("catch exception in RTO");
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
    
	public TopGainLossBySector[] getTopGainLossBySector() {
	    return topGainLossBySector;
    }
	
	public char getType() {
	    return type;
    }

	public void setCount(int newCount) {
		count = newCount;
	}
	
	public void setLastPage(int newLastPage) {
		this.lastPage = newLastPage;
	}

    public void setPageNumber(int newPageNumber) {
	    pageNumber = newPageNumber;
    }
    
	public void setTopGainLossBySector(TopGainLossBySector[] newTopGainLoss) {
	    topGainLossBySector = newTopGainLoss;
    }

	public void setType(char newType) {
	    type = newType;
    }

	public Object[] updateBroadCast() {
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// Only a TopGainLossBySectorAll whose page number already matches is overwritten, and
		// anything else gets false. On a match, all list fields and the last message type are
		// replaced and true is returned.
		if (!(toObjectData instanceof TopGainLossBySectorAll)) {
			return false;
		}

		TopGainLossBySectorAll topAll = (TopGainLossBySectorAll) toObjectData;		
		if(topAll.getPageNumber() != getPageNumber()) {
			return false;
		}

		topAll.setPageNumber(getPageNumber());
		topAll.setLastPage(getLastPage());
		topAll.setType(getType());
		topAll.setCount(getCount());
		topAll.setTopGainLossBySector(getTopGainLossBySector());		
		topAll.setLastUpdatedMsgType(getMsgType());

		return true;
	}

}
