/*
 * Parses a market-by-price message for one security into MarketPrice records and writes them into
 * a matching LT_MarketByPrice holder slot by slot. The header field carries the application digit,
 * the type and the security number. It is followed by a record count and four-field records of
 * time, raw price, volume and side. A 'P' side scales the price by getPtDecInPriceValue, and any
 * other side by the ordinary price divisor; an empty side becomes a space.
 */
package com.fs.fisweb.market.msg.sec_info;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.market.data.MarketPrice;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R1C extends MessageBase {
    private long  secno = 0 ;
	private MarketPrice[] marketPrice  = null;
	private int count =0;

	public R1C() {
		super();
		setAppID(3);
		setMsgType("R1C");
		setMsgFlow(0);
	}

	public R1C(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0)-48;
			msgType = fields[0].substring(1, 4);
			secno = StringUtils.strToLong(fields[0].substring(4));
			count = StringUtils.strToInt(fields[1]);
			double div = SecurityFunction.getDecInPriceValue(secno);
			double divPt = SecurityFunction.getPtDecInPriceValue(secno);
			int pos = 2;
			double price = 0.0d;
			// each record consists of 4 fields
			count = Math.min(count, (fields.length - pos) / 4);
			// With 11 fields and a declared count of 5, (11 - 2) / 4 clamps count to 2.
			marketPrice = new MarketPrice[count];

			for (int i = 0; i < count; ++i) {
				marketPrice[i] = new MarketPrice();
				marketPrice[i].setTime(fields[pos++]);
				price = StringUtils.strToDouble(fields[pos++]);
				marketPrice[i].setVolume(StringUtils.strToLong(fields[pos++]));
				char side = ' ';
				String tmpside = fields[pos++];
				if (tmpside.length()>0) {
				    side = tmpside.charAt(0);
				}
				if (side == 'P') {
					marketPrice[i].setPrice(price/divPt);
				} else {
					marketPrice[i].setPrice(price/div);
				}
				marketPrice[i].setSide(side);
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in R1C");
			IFisSystem.println(e);
		}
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

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof LT_MarketByPrice)){
			return false;
		}
		LT_MarketByPrice ltm = (LT_MarketByPrice) toObjectData;
		// Only the holder for the same security is updated; otherwise false is returned.
		if (ltm.getSecNumber()!= getSecno()) {
		    return false;
		}

        // Only indices 0 to count-1 are passed to setMarketPrice.
        for (int i = 0;i<count;i++) {
            ltm.setMarketPrice(i,getMarketPrice()[i]);
        }
        ltm.setLastUpdatedMsgType(getMsgType());

        return true;
    }
    public void setSecno(long secno) {
        this.secno = secno;
    }
    public long getSecno() {
        return secno;
    }
    public void setMarketPrice(MarketPrice[] marketPrice) {
        this.marketPrice = marketPrice;
    }
    public MarketPrice[] getMarketPrice() {
        return marketPrice;
    }
}
