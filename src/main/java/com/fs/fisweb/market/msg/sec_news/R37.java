/*
 * Parses a historical price message whose records carry the base price fields plus optional extra
 * fields, and queues them in R35's shared list, so R35's merge logic applies unchanged. The header
 * fields are cut out with indexOf. The records follow, each in a '*'-separated block of
 * comma-separated fields. Each record gets a last-trade premium and, when its block is long
 * enough, an average-price premium; the type chosen from the symbol decides which side is the
 * base.
 */
package com.fs.fisweb.market.msg.sec_news;

import com.fs.fisweb.market.data.HistoricalSec;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

public class R37 extends R35{
	private static final int NORMAL = 1;
	private static final int FOREIGN = 2;
	
	/**
	 * NORMAL or FOREIGN, set in the constructor; picks the base of both premiums.
	 */
	private int type = NORMAL;

	public R37() {
		super();
		setAppID(4);
		setMsgType("R37");	
		setMsgFlow(0);
	}

	public R37(String msg) {
		this();
		
		try{
			
			String tempSecSymbol = "";
			setAppID(msg.charAt(0) - 48);
			setMsgType(msg.substring(1,4));
			
			// After the header is cut out, pos sits on the comma after count, and the record text
			// starts there.
			int pos = msg.indexOf(",");
			// The symbol runs from index 4, after the app id digit and the three-char type, up to
			// the first comma.
			setSecSymbol(msg.substring(4,pos));
			
			int sPos = pos + 1;
			pos = msg.indexOf(",",sPos);
		
			setPageNumber(StringUtils.strToInt(msg.substring(sPos,pos)));
	
			sPos = pos+1;
			pos = msg.indexOf(",",sPos);
		
			setLastPage(StringUtils.strToInt(msg.substring(sPos,pos)));

			sPos = pos + 1;
			pos = msg.indexOf(",",sPos);
		
			setCount(StringUtils.strToInt(msg.substring(sPos,pos)));
			
			if(getCount() != 0){
				// Prices are divided by div and the average price by divAvg; volume and the two
				// last-trade values are stored as received.
				double div = SecurityFunction.getDecInPriceValue(getSecSymbol());
				double divAvg = SecurityFunction.getAvgDecInPriceValue(getSecSymbol());

				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				// A symbol missing from the securities table is looked up as a sector and then as
				// an index, and div comes from that entry's decimal setting.
				if(sec==null) {
                    Sector sect = SectorsTable.getSectorByName(getSecSymbol());
                    if (sect==null) sect = SectorsTable.getIndexByName(getSecSymbol());                    
					div = SecurityFunction.getDecInPriceValue(sect.getDecInPrice());
				}

				tempSecSymbol = SecurityFunction.toNormalStock(getSecSymbol()).trim();
				
				// A symbol that toNormalStock returns unchanged (trimmed, ignoring case) is
				// NORMAL; any other is FOREIGN.
				if(tempSecSymbol.equalsIgnoreCase(getSecSymbol())){					
					setType(NORMAL);
				}else{					
					setType(FOREIGN);
				}				

				// Each record is a '*'-separated block of comma-separated fields
				String[] block = FieldsList.list(msg.substring(pos),'*');
				String[] fields; 
			
				// block[0] is the text before the first '*', so records start at block[1] and
				// count can be at most block.length - 1; a count of 3 needs 4 blocks.
				if(getCount() > block.length - 1)
					throw new IllegalArgumentException("count " + getCount() + " exceeds message blocks");
				HistoricalSec[] historySec = new HistoricalSec[getCount()];
				    
				for(int i=0;i<getCount();i++){	
					
					fields = FieldsList.list(block[i+1],",".charAt(0));
					
					historySec[i] = new HistoricalSec();
					// Field 0 of each block is skipped; the date is field 1.
					pos = 1;
				    
				    historySec[i].setDate(fields[pos++]);
				    historySec[i].setHightPrice(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setLowPrice(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setOpenPrice(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setClosePrice(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setChgPrice(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setSecVolume(StringUtils.strToDouble(fields[pos++]));        
				    historySec[i].setSecValue(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setTotalBuyValue(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setTotalSellValue(StringUtils.strToDouble(fields[pos++]) / div);
				    historySec[i].setBenefit(fields[pos++].charAt(0));
				    // Only the exact text "C" sets call market.
				    historySec[i].setCallMarket( fields[pos++].equals("C") );
				    historySec[i].setNotice(fields[pos++].charAt(0));
				    historySec[i].setBrokerDS(fields[pos++].charAt(0));
				    historySec[i].setLastTradeSec(StringUtils.strToDouble(fields[pos++]));        
					historySec[i].setLastTradeCommonSec(StringUtils.strToDouble(fields[pos++]));
			    
					// Depends on the last-trade pair just set above.
					historySec[i].setPremiunByLast(getPremiumByLast(historySec[i],getType()));

					// The next four fields are optional; a shorter block leaves common volume,
					// common value, premium by average and average price unset. The premium by
					// average uses the common pair set just before it.
					if(fields.length > pos){
						historySec[i].setCommonSecVolume(StringUtils.strToLong(fields[pos++]));        
						historySec[i].setCommonSecValue(StringUtils.strToDouble(fields[pos++]) / div);
						historySec[i].setPremiunByAvg(getPremiumByAvg(historySec[i],getType()));
						historySec[i].setAveragePrice(StringUtils.strToDouble(fields[pos++]) / divAvg);    
					}

					// Three sign fields, read only when they follow the optional group above.
					if(fields.length > pos){
						historySec[i].setNotiSign(fields[pos++].trim().replace(':',','));
						historySec[i].setCaSign(fields[pos++].trim().replace(':',','));
						historySec[i].setOtherSign(fields[pos++].trim().replace(':',','));
					}

				}

				// Reached only when every record parsed; an exception skips both queueing and
				// setHistorySec.
				queue(historySec);
				setHistorySec(historySec);
			}
		}catch(Exception e){
			IFisSystem.println("Exception occur in R37");
			IFisSystem.println(e);
		}
	}

	/**
	 * Each side's average is its value divided by its volume, and a zero volume leaves that
	 * average at 0; a value of 1000 with volume 100 gives 10. NORMAL takes the common average
	 * minus the security average against the security average, and FOREIGN the reverse; the
	 * premium stays 0 when the guarded average is 0.
	 */
	private double getPremiumByAvg(HistoricalSec historySec,int type){

		double premium = 0;
		double avgSec = 0;
		double avgCommonSec = 0;
		
		if(historySec.getSecVolume() != 0)
			avgSec = historySec.getSecValue() / historySec.getSecVolume();     
		
		if(historySec.getCommonSecVolume() != 0)
			avgCommonSec = historySec.getCommonSecValue() / historySec.getCommonSecVolume();             

		if(type == NORMAL){			
			if(avgCommonSec != 0){
				premium = avgCommonSec - avgSec;
				premium = MathUtils.percentage(premium, avgSec);
			}
		}else{			
			if(avgSec != 0){
				premium = avgSec - avgCommonSec;
				premium = MathUtils.percentage(premium, avgCommonSec);
			}	
		}

		return premium;
		
	}
	/**
	 * NORMAL takes lastTradeCommonSec minus lastTradeSec against lastTradeSec, and FOREIGN the
	 * reverse against lastTradeCommonSec; a zero base returns 0.
	 */
	private double getPremiumByLast(HistoricalSec historySec,int type){
		
		double premium = 0;
		
		if(type == NORMAL){
			if(historySec.getLastTradeSec() != 0){
				premium = historySec.getLastTradeCommonSec() - historySec.getLastTradeSec();
				premium = MathUtils.percentage(premium, historySec.getLastTradeSec());
			}
		}else{
			if(historySec.getLastTradeCommonSec() != 0){
				premium = historySec.getLastTradeSec() - historySec.getLastTradeCommonSec();
				premium = MathUtils.percentage(premium, historySec.getLastTradeCommonSec());
			}
		}

		return premium;
	
	}  

	private int getType() {
		return type;
	}

	private void setType(int i) {
		type = i;
	}

}
