/*
 * Parses a comma-separated market maintenance broadcast into code/data pairs and applies a market
 * state change to the cached market status and securities. The constructor reads a header token (a
 * digit app id, a three-character type and an entry count) and then that many code/value pairs.
 * updateBroadCast treats entry 0 as the state level and the remaining entries as the market
 * number, status code, session, status id, status name and financial product. The level decides
 * whose status is changed: every security of one financial product (4), an order-book rule group
 * (1) or a single security (other levels). The halt, suspend and circuit-break flags of the
 * security behind MsgManager's current status are reset from the status code, and a two-slot array
 * [status, security] is returned, or null in some cases where the change does not match that
 * current status.
 */
package com.fs.fisweb.market.msg.sec_mas;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.ObjectDataBase;
import com.fs.fisweb.market.data.MaintenanceData;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.OrderBookRuleGroupTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.StringUtils;

public class MM extends MessageBase 
{
	/**
	 * Number of maintenance entries; taken from the header and reset to 0 if parsing fails, in
	 * which case updateBroadCast returns an empty array.
	 */
	public int		count = 0;
	/**
	 * Code/data pairs in message order; entry 0 holds the state level and later entries hold the
	 * fields keyed by the codes below.
	 */
	private MaintenanceData []maintenance;
	/**
	 * Not read or written by updateBroadCast; only reachable through its getter and setter.
	 */
	private MarketIndicator   todayMarketIndicator = new MarketIndicator();	

	/**
	 * Field codes matched against MaintenanceData.getCode() in updateBroadCast; SETINDEX is not
	 * matched there.
	 */
	public final int SETINDEX       = 1;
	public final int MARKETSTATUS   = 2;
	public final int MARKET_SESSION = 6;
	public final int MARKET_NO      = 7;
	public final int MARKET_STATUS_ID = 8;
	public final int MARKET_STATUS_NAME = 9;
	public final int MARKET_STATE_LEVEL = 10;
	public final int FINANCIAL_PRODUCT  = 57;
	
/**********************************************
*  Name  :  MM 
*  Desc  :  constructor
**********************************************/
	public MM() 
	{
		setAppID(2);
		setMsgType("MM");
		setMsgFlow(3);
	}

/**********************************************
*  Name  :  MM 
*  Parm  :  istr
*  Desc  :  constructor
**********************************************/
	public MM(String istr)
	{
		this();
		// The separator expression takes the first character of "," plus NUL, so fields are split
		// on commas.
		String []parms = FieldsList.list(istr, (","+'\000').charAt(0));
		try
		{
			// Header layout: char 0 is the app id digit, chars 1 to 3 the type, the rest the entry
			// count; for example "2MM 3" gives app 2, type "MM" and count 3.
			appID = parms[0].charAt(0) - '0';
			msgType = parms[0].substring(1,4).trim();
			count = StringUtils.strToInt(parms[0].substring(4));
			// Each entry consumes two fields after the header, so a count of 3 needs 7 fields in
			// all.
			int pos = 1;
			// If the fields run out, the exception is discarded and the count is reset to 0.
			maintenance = new MaintenanceData[getCount()];
			for (int i=0; i<getCount(); i++) 
			{
				maintenance[i] = new MaintenanceData();
				maintenance[i].setCode(StringUtils.strToInt(parms[pos++]));
				maintenance[i].setData(parms[pos++]);
			}
		} catch (Exception e) { count = 0; }
	}

/**********************************************
*  Name  :  getCount 
*  Desc  :  getter
**********************************************/
	public int getCount() 
	{
		return count;
	}

/**********************************************
*  Name  :  getMaintenance 
*  Desc  :  getter
**********************************************/
	public MaintenanceData[] getMaintenance() 
	{
		return maintenance;
	}

/**********************************************
*  Name  :  getMsg 
*  Desc  :  getter
**********************************************/
	@Override
	public byte[] getMsg()
	{
		return null;
	}

/**********************************************
*  Name  :  getMsgData 
*  Desc  :  getter
**********************************************/
	@Override
	public MessageBase getMsgData()
	{
		return null;
	}

/**********************************************
*  Name  :  getObjectDatas 
*  Desc  :  getter
**********************************************/
	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

/**********************************************
*  Name  :  getTodayMarketIndicator 
*  Desc  :  getter
**********************************************/
	public MarketIndicator getTodayMarketIndicator()
	{
		return todayMarketIndicator;
	}

/**********************************************
*  Name  :  setCount 
*  Parm  :  newCount
*  Desc  :  setter
**********************************************/
	public void setCount(int newCount) 
	{
		count = newCount;
	}

/**********************************************
*  Name  :  setMaintenance 
*  Parm  :  newMaintenance []MaintenanceData
*  Desc  :  setter
**********************************************/
	public void setMaintenance(MaintenanceData []newMaintenance) 
	{
		maintenance = newMaintenance;
	}

/**********************************************
*  Name  :  setTodayMarketIndicator 
*  Parm  :  newTodayMarketIndicator
*  Desc  :  setter
**********************************************/
	public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator)
	{
		todayMarketIndicator = newTodayMarketIndicator;
	}

/**********************************************
*  Name  :  updateBroadCast 
*  Desc  :  applies the market status change
*           to the cached market data
**********************************************/
	@Override
	public Object[] updateBroadCast()
	{
		Object []updatedBcstList = new Object[2];
		MarketStatus mk = null; 
		MarketStatus mktemp = null;
		Securities sec = null;
        double db = 0;
		// With no entries, both slots of the returned array stay null.
		if(getCount() <= 0)
			return updatedBcstList;
		// Only a first entry with code MARKET_STATE_LEVEL is acted on; any other code falls
		// through to the empty array at the end.
		int code = maintenance[0].getCode();
		switch(code)
		{
			case MARKET_STATE_LEVEL:
				int level = StringUtils.strToInt(maintenance[0].getData());

				long   no = 0;
				// Defaults used when the matching entry is absent; sccode stays a space if no
				// MARKETSTATUS entry arrives.
				char sccode = 0x20;
				int session = 0;
				String id = "";
				String name = "";
				String financialProd = "";
				int mkcode = -1;
				String data = "";
				// A later entry overwrites an earlier one with the same code, and unknown codes
				// are ignored.
				for(int i=1; i<getCount(); i++)
				{
					mkcode = maintenance[i].getCode();
					data = maintenance[i].getData();
					switch (mkcode) 
					{
						case MARKET_NO: 
							no = StringUtils.strToLong(data);
							break;

						case MARKETSTATUS:
							// Only the first character of the status data is kept.
							sccode = data.charAt(0);
							break;

						case MARKET_SESSION:
							session = StringUtils.strToInt(data);
							break;
							
						case MARKET_STATUS_ID:
							id = data.trim();
							break;
							
						case MARKET_STATUS_NAME:
							name = data.trim();
							break;
							
						case FINANCIAL_PRODUCT:
							financialProd = data.trim();
							break;
							
						default:
							break;
					}
				}
				
				if(level==4) // applies to every security of the financial product
				{
					long secNo = 0;
					Securities securityNo = null; 
					// The number of MsgManager's current status picks which security, if any, is
					// put in the result.
					MarketStatus mkTemp = MsgManager.getInstance().getMktStatus();
					long currSecno = mkTemp.getNo();
					// Visits every security key in SecuritiesTable; keys are cast to Long.
					for (Object keySecNo : SecuritiesTable.getSecNumberHash().keySet()) 
					{
						secNo = (Long) keySecNo;
						securityNo = SecuritiesTable.getSecByNumber(secNo);
						
						// The product match ignores case; securities without a status are skipped
						// below.
						if (financialProd == null || securityNo == null || !(securityNo.getFinancialProduct().equalsIgnoreCase(financialProd)))
							continue;

						mk = securityNo.getMkstatus();
						
						if(mk == null)
							continue;

						mk.setScCode(sccode);
						mk.setSession(session);
						mk.setStatusid(id);
						mk.setStatusName(name);

						// 'D' sets suspend, 'X' circuit break and 'H' or 'h' halt after clearing
						// all three; 'P' and 'A' only clear; 'O' clears only odd-lot securities;
						// any other code leaves the flags as they were.
						switch (mk.getScCode()) 
						{ // set the value depend entirely on the stock.
							case 'D':
								securityNo.setCircuitBreak(' ');
								securityNo.setHalt(' ');
								securityNo.setSuspend(' ');
								securityNo.setSuspend(mk.getScCode());
								break;
							case 'X':
								securityNo.setCircuitBreak(' ');
								securityNo.setHalt(' ');
								securityNo.setSuspend(' ');
								securityNo.setCircuitBreak(mk.getScCode());
								break;
							case 'P':
							case 'A':
								securityNo.setCircuitBreak(' ');
								securityNo.setHalt(' ');
								securityNo.setSuspend(' ');
								break;
							case 'H':
							case 'h':
								securityNo.setCircuitBreak(' ');
								securityNo.setHalt(' ');
								securityNo.setSuspend(' ');
								securityNo.setHalt(mk.getScCode());					
								break;
							case 'O':
								if (securityNo.isOddLot()) 
								{
									securityNo.setCircuitBreak(' ');
									securityNo.setHalt(' ');
									securityNo.setSuspend(' ');
								}
							default:
								break;
				        }

						// Every matching security is updated, but only the one whose number equals
						// the current status number is returned; if none matches, both slots stay
						// null.
						if (!(currSecno == secNo))
				            continue;

			            updatedBcstList[1] = securityNo;
						updatedBcstList[0] = mk;
					}
			        return updatedBcstList;
		        }
		        
				// Level 1 looks up the rule group status by the market number as a string (12
				// becomes "12"); other levels use the status of the security numbered no.
				if (level == 1)
		        {
					//mk is level 1
					if (OrderBookRuleGroupTable.getSelf().containsKey(no+""))
						mk = (MarketStatus)OrderBookRuleGroupTable.getSelf().get(no+"");
		        }
				else
		        {
					//mk comes from the security
					sec = SecuritiesTable.getSecByNumber(no);
					if(sec != null)
							mk = sec.getMkstatus();
		        }
		        
				if(mk != null)
				{
					mk.setScCode(sccode);
					mk.setSession(session);
					mk.setStatusid(id);
					mk.setStatusName(name);
					
					// The security whose flags are reset is the one of MsgManager's current
					// status, which need not be the security numbered no.
					mktemp = MsgManager.getInstance().getMktStatus();
					
					long secno = mktemp.getNo();
					sec = SecuritiesTable.getSecByNumber(secno);
					
					// Same mapping as the level-4 loop except that 'O' has no case and leaves the
					// flags unchanged.
					if (sec != null)
					switch (mk.getScCode()) 
					{ 
						case 'D':
							sec.setCircuitBreak(' ');
							sec.setHalt(' ');
							sec.setSuspend(' ');
							sec.setSuspend(mk.getScCode());
							break;
						case 'X':
							sec.setCircuitBreak(' ');
							sec.setHalt(' ');
							sec.setSuspend(' ');
							sec.setCircuitBreak(mk.getScCode());
							break;
						case 'P':
						case 'A':
							sec.setCircuitBreak(' ');
							sec.setHalt(' ');
							sec.setSuspend(' ');
							break;
						case 'H':
						case 'h':
							sec.setCircuitBreak(' ');
							sec.setHalt(' ');
							sec.setSuspend(' ');
							sec.setHalt(mk.getScCode());					
							break;
						default:
							break;
			        }
					// The security is stored even when one of the checks below returns null.
					updatedBcstList[1] = sec;
					
					// A current status at level 0 makes the method return null.
					if (mktemp.getLevel() == 0) 
					{
						return null;
					}
					// Level 2 changes are returned only when they concern the current status
					// number.
					if(level == 2)
					{
						if (mk.getNo() != mktemp.getNo()) 
						{
							return null;
						}						
					}
					else 
					{
						// Other levels require the changed status number to equal the current
						// security's group number; the security then gets a fresh level-2 status
						// numbered by itself, while the group status is still returned in slot 0.
						if (sec == null) 
						{
							return null;
						}
						if (mk.getNo() != sec.getGroupno())
						{
							return null;
						}						
						sec.setMkstatus(new MarketStatus());
						sec.getMkstatus().setLevel(2);
						sec.getMkstatus().setNo(sec.getSecNumber());
					}
				}
		        // mk is null when no status was found, and then slot 1 also stays null.
		        updatedBcstList[0] = mk;
                
		}

		return updatedBcstList;
	}

/**********************************************
*  Name  :  updateObjectData 
*  Parm  :  toObjectData
*  Desc  :  not used by this message
**********************************************/
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
