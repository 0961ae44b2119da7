/*
 * Static helpers that look up a security symbol in SecuritiesTable and derive order-validation
 * results, display flags and symbol conversions from its record. Most checks first strip a trustee
 * suffix with TTF_TDR_ToNormalStock, or map a foreign symbol to its local line with toNormalStock.
 * They then read prices, flags and market status and return an OrderErrorMsg code, with NO_ERR
 * when nothing blocks. The OSS path runs checkOSSPriceLimit, then checkVerifyOSSPriceLimit to pick
 * a check kind, then checkOSSPercent and one checkOSS* variant; these fill a shared IPOPriceObj
 * with a tested price and allowed amount for OrderControlFunction to judge. Thresholds come from
 * OrderControlTable keys, tick sizes from TickSizeTable, and trustee symbols, IDs and texts from
 * parallel lists in IFisScreenParameter.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.SpreadTable;
import com.fs.fisweb.base.data.TickSizeTable;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.IPOPriceObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;

import java.math.BigDecimal;

public class SecurityFunction {
	/**
	 * Stock-type codes that getOrderStockType turns into single order characters; IPO_STOCK and
	 * PO_STOCK share 'T', and LOCK_LENDING_TSFC_STOCK and SELLABLE_BOND share 'D', so the
	 * character alone does not identify the code.
	 */
	public static final int NONE_STOCK = 0;
	public static final int NORMAL_STOCK = 2;
	public static final int LENDING_STOCK = 20;
	public static final int PLEDGE_STOCK = 4;
	public static final int EXPECT_RIGHT_STOCK = 9;
	public static final int RIGHT_STOCK = 12;
	public static final int PLEDGE_NON_MARGIN_STOCK = 21;
	public static final int IPO_STOCK = 81;
	public static final int PO_STOCK = 82;
	public static final int BORROW_STOCK = 22;
	public static final int NEW_SHARE_STOCK = 8;
	public static final int SHORT_SELLING_TSFC_STOCK = 26;
	public static final int BORROWING_TSFC_STOCK = 28;
	public static final int LOCK_LENDING_TSFC_STOCK = 36;
	public static final int CONFIRM_LENDING_TSFC_STOCK = 38;		// Confirm Lending Stock
	public static final int WAIT_CONFIRM_CANCEL_STOCK = 46;			// Wait Confirm a call Lending Stock
	public static final int LENDING_CALL_STOCK = 23;
	public static final int LENDING_TERM_STOCK = 24;
	public static final int LENDING_SETTLE_SBL = 31; 				// SBL
	public static final int LENDING_UNSETTLE_SBL = 32; 				// SBL
	public static final int SHORT_SELLING_UNSETTLE_SBL = 30; 			// SBL
	public static final int UT_OMNIBUS = 70;
	public static final int UT_SELLING_AGENT = 71;
	public static final int SELLABLE_BOND = 72;				// Sellable Bond
	
	/**
	 * Trustee suffixes appended to a symbol, with their matching trustee IDs; the blank pair
	 * denotes a plain symbol, and setSecSymbol with NO_TRUSTEEID returns the symbol unchanged.
	 */
	public static final String NORMAL_SYMBOL = "";
	public static final String TTF_SYMBOL = "+";
	public static final String TDR_SYMBOL = ":";
	public static final String NO_TRUSTEEID = "";
	public static final String TTF_TRUSTEEID = "1";		// 1
	public static final String TDR_TRUSTEEID = "2";		// 2
    
    /**
     * Value thresholds read by the two-argument checkValueGT3Million; they are public and not
     * final, so any code can change them at run time and every later check sees the new value.
     */
    public static long TEN_MILLION = 10000000;
    public static long THREE_MILLION = 3000000;
    
    // OSS price limit check types
    private static final int UNCHECK = 0;
    /**
     * Check kinds dispatched by checkOSSPercent; both checkVerifyOSSPriceLimit overloads return
     * these same numbers as plain literals, so renumbering a constant means changing those
     * literals too.
     */
    private static final int CHECK_OSS_FOREIGN_CF = 1;
    private static final int CHECK_OSS_FOREIGN_IPO = 2;
    private static final int CHECK_OSS_FOREIGN_SUSPEND = 3;
    private static final int CHECK_OSS_LOCAL = 4;
    private static final int CHECK_OSS_LOCAL_IPO = 5;
    private static final int CHECK_OSS_LOCAL_SUSPEND = 6;
    
    // decimal-in-price kinds
    private static final int DEC_IN_PRICE_TYPE_SEC = 0;
    /**
     * Selectors for getDecInPriceValue(Securities, int) choosing the record's plain, average or PT
     * decimal count; any other value leaves the count at 0.
     */
    private static final int DEC_IN_PRICE_TYPE_SEC_AVG = 1;
    private static final int DEC_IN_PRICE_TYPE_SEC_PT = 2;
    
	// private constructor
	private SecurityFunction() {
		// Every member is static, so the private constructor keeps the class from being
		// instantiated elsewhere.
		super();
	}

	/**
	 * Rejects a big-lot price outside a symmetric percentage band around the close. Example: close
	 * 100.00 with BIGLOT_PERCENT_LIMIT 10 gives bounds 90.00 and 110.00, and a price of exactly
	 * 90.00 or 110.00 is already rejected because both comparisons include equality.
	 */
	public static int checkBiglotPercentLimit(double price, String secSymbol)

	{

		// The trustee suffix is stripped first, so TTF and NVDR symbols are checked against the
		// underlying security's close price.
		String normalsec = TTF_TDR_ToNormalStock(secSymbol);

		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);

		if (sc == null)
			return OrderErrorMsg.STOCK_INVALID;

		// The setting is parsed with new Integer, so a missing or non-numeric BIGLOT_PERCENT_LIMIT
		// throws NumberFormatException out of this method.
		int limit = new Integer(OrderControlTable
				.getOrderControl("BIGLOT_PERCENT_LIMIT")).intValue();

		double closeprice = sc.getClosePrice();

		// Dividing by 100.0 keeps the integer limit from being truncated by integer division; with
		// a close price of 0 both bounds are 0 and every non-negative price fails.
		double maxlimit = closeprice + (closeprice * (limit / 100.0));

		double minlimit = closeprice - (closeprice * (limit / 100.0));

		if (price >= maxlimit || price <= minlimit)
			return OrderErrorMsg.OSS_PERCENT_LIMIT;

		return OrderErrorMsg.NO_ERR;

	}
	
	/**
	 * Returns NO_ERR for every symbol; the argument is not read.
	 */
	public static int checkNVDROrderSector(String symbol)
	{
		return OrderErrorMsg.NO_ERR;     
	}
	
	/**
	 * Fills ipoObj for a foreign security whose local line has no IPO price and no 'L' suspend
	 * flag. It picks a tested price from market data by market status and session, then stores the
	 * allowed deviation as the agent amount. The ipo_price argument is not read. normalsec is
	 * looked up as a board-lot record and must resolve, because its market status is read without
	 * a null check.
	 */
	public static void checkOSSForeignCF(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalsec)
	{
	    IFisSystem.println("\n***** OSS : checkOSSForeignCF : " + normalsec + " *****");
	    Securities sec = SecuritiesTable.getSecBySymbol(normalsec);
	    MarketStatus mk = sec.getMkstatus();
	    char status = mk.getScCode();
	
		// The escaped character in the first case is the char 'A'. For each status the first
		// positive candidate wins, falling back from projected close to last sale to the local
		// line's last sale; statuses not listed, and sessions other than 1 and 2, leave the tested
		// price as it was.
		switch(status)
		{
			case '\u0041':
			  if(sd.getProjClose() > 0)
			    ipoObj.setTestedPrice(sd.getProjClose());  //testPrice== pt
			  else
			  {
				if(sd.getLastSale() > 0)
				  ipoObj.setTestedPrice(sd.getLastSale());
				else
				{
				  if(sd.getLastSaleLocal() > 0)
				   ipoObj.setTestedPrice(sd.getLastSaleLocal());
				}
			  }
				
			  break;
			case 'I':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
				if(sd.getLastSaleLocal() > 0)
					ipoObj.setTestedPrice(sd.getLastSaleLocal());
			  }
			  break;
			case 'O':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
				if(sd.getLastSaleLocal() > 0)
					ipoObj.setTestedPrice(sd.getLastSaleLocal());
			  }
			  break;
			case 'P':
			  // In session 1 only the first opening price counts; session 2 falls back from the
			  // second opening price to the last sale and then the local last sale.
			  int session = mk.getSession();
			  switch(session)
			  {
			    case 1:
			      if(sd.getOpen1st() > 0)
			        ipoObj.setTestedPrice(sd.getOpen1st());
			      break;
			    			   
				case 2:
			      if(sd.getOpen2nd() > 0)
			        ipoObj.setTestedPrice(sd.getOpen2nd());
			      else
			      {
			        if(sd.getLastSale() > 0)
			          ipoObj.setTestedPrice(sd.getLastSale());
			        else
			        {
			          if(sd.getLastSaleLocal() > 0)
			            ipoObj.setTestedPrice(sd.getLastSaleLocal());
			        }
			      }
			      break;
			  }
			  break;
		} //switch
	
	    // The agent amount is set only when a tested price is positive, so checkOSSPriceLimit can
	    // skip the percent check when nothing usable was found. Example: a setting of 15 and a
	    // tested price of 20.00 give an agent amount of 3.00.
	    if(ipoObj.getTestedPrice() > 0)
	    {
	      String value = "";
	
	      // Open markets read OSS_PERCENT_LIMIT_OPEN; otherwise this variant reads
	      // OSS_PERCENT_LIMIT_CEILING_FLOOR, while the foreign IPO and suspend variants read
	      // OSS_PERCENT_LIMIT_NO_CEILING_FLOOR.
	      if(mk.isOpen())
	        value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_OPEN");
	      else
	        value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_CEILING_FLOOR");
	
	      ipoObj.setAgent((StringUtils.strToDouble(value) / 100.0) * ipoObj.getTestedPrice());
	    }
	
	    sec = null;
		mk = null;
	}
	
	/**
	 * Variant for a foreign security whose local line has a positive IPO price. The local IPO
	 * price is the last fallback for most statuses, and status 'S' uses it directly. The
	 * ipo_priceF argument is not read; the IPO price comes from the local record.
	 */
	public static void checkOSSForeignIPO(double ipo_priceF, IPOPriceObj ipoObj, SecurityData sd, String foreignSec)
	{
		IFisSystem.println("\n***** OSS : checkOSSForeignIPO : " + foreignSec + " *****");
		// foreignSec is the foreign symbol, so it is mapped to the local line, whose record
		// supplies both the IPO price and the market status.
		String normalSec = toNormalStock(foreignSec);
		double ipoNormal = 0.0;
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		if(sec != null)
			ipoNormal = sec.getIPO_Price();
		MarketStatus mk = sec.getMkstatus();
		char status = mk.getScCode();
		
		switch(status)
		{
			case '\u0041':
			  if(sd.getProjClose() > 0)
			    ipoObj.setTestedPrice(sd.getProjClose());  //testPrice=== pt
			  else
			  {
			    if(sd.getLastSale() > 0)
			      ipoObj.setTestedPrice(sd.getLastSale());
			    else
			    {
			      if(sd.getLastSaleLocal() > 0)
			        ipoObj.setTestedPrice(sd.getLastSaleLocal());
			      else
			      {
			        // isIPOPriceExist re-reads the local record and holds only for a positive IPO
			        // price, so this fallback applies only when that price is above zero.
			        if(isIPOPriceExist(normalSec))
			          ipoObj.setTestedPrice(ipoNormal);
			      }
			    }
			  }
			  break;
			
			case 'I':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
			    if(sd.getLastSaleLocal() > 0)
			      ipoObj.setTestedPrice(sd.getLastSaleLocal());
			    else
			    {
			      if(isIPOPriceExist(normalSec))
			        ipoObj.setTestedPrice(ipoNormal);
			    }
			  }
			  break;
			
			// Status 'O' has no IPO fallback here, so without any trade the previous tested price
			// is kept.
			case 'O':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
			    if(sd.getLastSaleLocal() > 0)
			      ipoObj.setTestedPrice(sd.getLastSaleLocal());
			  }
			  break;
			
			case 'P':
			  int session = mk.getSession();
			  switch(session)
			  {
			    case 1:
			      if (sd.getOpen1st() > 0)
			        ipoObj.setTestedPrice(sd.getOpen1st());
			      else
			      {
			        if(isIPOPriceExist(normalSec))
			          ipoObj.setTestedPrice(ipoNormal);
			      }
			      break;
			    			   
				case 2:
			      if (sd.getOpen2nd() > 0)
			        ipoObj.setTestedPrice(sd.getOpen2nd());
			      else
			      {
			        if (sd.getLastSale() > 0)
			        { ipoObj.setTestedPrice(sd.getLastSale()); }
			        else
			        {
			          if(sd.getLastSaleLocal() > 0)
			          { ipoObj.setTestedPrice(sd.getLastSaleLocal()); }
			          else
			          {
			            if(isIPOPriceExist(normalSec))
			            { ipoObj.setTestedPrice(ipoNormal); }
			          }
			        }
			      }
			      break;
			  }
			  break;
			
			// Status 'S' ignores market data and uses only the local IPO price.
			case 'S':
			  if(isIPOPriceExist(normalSec))
			    ipoObj.setTestedPrice(ipoNormal);
			  break;
			}
			
			if(ipoObj.getTestedPrice() > 0)
			{
			  String value = "";
			
			  // Closed markets read OSS_PERCENT_LIMIT_NO_CEILING_FLOOR, the same key as the
			  // foreign suspend variant.
			  if (mk.isOpen())
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_OPEN");
			  else
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_NO_CEILING_FLOOR");
			
			  ipoObj.setAgent((StringUtils.strToDouble(value) / 100.0) * ipoObj.getTestedPrice());
			}
			
			sec = null;
			mk = null;
	}
	
	/**
	 * Variant chosen when the foreign security's local line has suspend flag 'L'. It uses the same
	 * status and session fallbacks as checkOSSForeignCF, with no IPO fallback, and a closed market
	 * reads OSS_PERCENT_LIMIT_NO_CEILING_FLOOR. The ipo_price argument is not read.
	 */
	public static void checkOSSForeignSuspend(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalsec)
	{
	    IFisSystem.println("\n***** OSS : checkOSSForeignSuspend : " + normalsec + " *****");
	    Securities sec = SecuritiesTable.getSecBySymbol(normalsec);
	    MarketStatus mk = sec.getMkstatus();
	    char status = mk.getScCode();
	
		switch(status)
		{
			case '\u0041':
			  if(sd.getProjClose() > 0)
			    ipoObj.setTestedPrice(sd.getProjClose());  //testprice==pt
			  else
			  {
			    if(sd.getLastSale() > 0)
			      ipoObj.setTestedPrice(sd.getLastSale());
			    else
			    {
			      if(sd.getLastSaleLocal() > 0)
			        ipoObj.setTestedPrice(sd.getLastSaleLocal());
			    }
			  }
			  break;
			
			case 'I':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
			    if(sd.getLastSaleLocal() > 0)
			      ipoObj.setTestedPrice(sd.getLastSaleLocal());
			  }
			  break;
			
			case 'O':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
			    if(sd.getLastSaleLocal() > 0)
			      ipoObj.setTestedPrice(sd.getLastSaleLocal());
			  }
			  break;
			
			case 'P':
			  int session = mk.getSession();
			  switch(session)
			  {
			    case 1:
			      if(sd.getOpen1st() > 0)
			        ipoObj.setTestedPrice(sd.getOpen1st());
			      break;
			
				case 2:
			      if(sd.getOpen2nd() > 0)
			        ipoObj.setTestedPrice(sd.getOpen2nd());
			      else
			      {
			        if(sd.getLastSale() > 0)
			          ipoObj.setTestedPrice(sd.getLastSale());
			        else
			        {
			          if(sd.getLastSaleLocal() > 0)
			            ipoObj.setTestedPrice(sd.getLastSaleLocal());
			        }
			      }
			      break;
			  }
			  break;
			}
			
			if(ipoObj.getTestedPrice() > 0)
			{
			  String value = "";
			  if(mk.isOpen())
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_OPEN");
			  else
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_NO_CEILING_FLOOR");
			
			  ipoObj.setAgent((StringUtils.strToDouble(value) / 100.0) * ipoObj.getTestedPrice());
			}
			
			sec = null;
			mk = null;
	}
	
	
	/**
	 * Local-security variant that looks the record up in the odd-lot or board-lot table according
	 * to oddlot. Projected close and last sale come first, then the caller's ipo_price; the local
	 * last sale is not consulted. The percentage always comes from OSS_PERCENT_LIMIT, whether or
	 * not the market is open.
	 */
	public static void checkOSSLocal(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalsec, boolean oddlot)
	{
	    IFisSystem.println("\n***** OSS : checkOSSLocal : " + normalsec + " *****");
	    Securities sec = SecuritiesTable.getSecBySymbol(normalsec, oddlot);
	    MarketStatus mk = sec.getMkstatus();
	    char status = mk.getScCode();
	
		switch(status)
		{
			case '\u0041':
			  if(sd.getProjClose() > 0)
			    ipoObj.setTestedPrice(sd.getProjClose());  //testPrice==pt
			  else
			  {
			    if(sd.getLastSale() > 0)
			      ipoObj.setTestedPrice(sd.getLastSale());
			    else
			    {
			      // Existence is checked on the trimmed board-lot record, but the value used is
			      // the ipo_price passed in, which checkOSSPriceLimit reads from the record chosen
			      // by oddlot.
			      if(isIPOPriceExist(normalsec.trim()))
			        ipoObj.setTestedPrice(ipo_price);
			
			    }
			  }
			  break;
			
			case 'I':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
			    if(isIPOPriceExist(normalsec.trim()))
			      ipoObj.setTestedPrice(ipo_price);
			  }
			  break;
			
			// Status 'O' sets nothing in this variant.
			case 'O':
			  break;
			
			case 'P':
			  int session = mk.getSession();
			  switch(session)
			  {
			    case 1:
			      if(sd.getOpen1st() > 0)
			        ipoObj.setTestedPrice(sd.getOpen1st());
			      else
			      {
			        if(isIPOPriceExist(normalsec.trim()))
			          ipoObj.setTestedPrice(ipo_price);
			      }
			      break;
			
				case 2:
			      if(sd.getOpen2nd() > 0)
			        ipoObj.setTestedPrice(sd.getOpen2nd());
			      else
			      {
			        if(sd.getLastSale() > 0)
			          ipoObj.setTestedPrice(sd.getLastSale());
			        else
			        {
			          if(isIPOPriceExist(normalsec.trim()))
			            ipoObj.setTestedPrice(ipo_price);
			        }
			      }
			      break;
			  }
			  break;
			
			case 'S':
				if(isIPOPriceExist(normalsec.trim()))
					ipoObj.setTestedPrice(ipo_price);
				break;
		}
		if(ipoObj.getTestedPrice() > 0)
		{
		String value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT");
		ipoObj.setAgent((StringUtils.strToDouble(value) / 100.0) * ipoObj.getTestedPrice());
		}
		
		sec = null;
		mk = null;
	}
	
	/**
	 * Local IPO variant: like checkOSSLocal, except that status 'O' uses the last sale and an open
	 * market reads OSS_PERCENT_LIMIT_OPEN instead of OSS_PERCENT_LIMIT.
	 */
	public static void checkOSSLocalIPO(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalsec, boolean oddlot)
	{
	    IFisSystem.println("\n***** OSS : checkOSSLocalIPO : " + normalsec + " *****");
	    Securities sec = SecuritiesTable.getSecBySymbol(normalsec, oddlot);
	    
	    MarketStatus mk = sec.getMkstatus();
	    char status = mk.getScCode();
	
		switch(status)
		{
			case '\u0041':
			  if(sd.getProjClose() > 0)
			    ipoObj.setTestedPrice(sd.getProjClose());	//testprice==pt
			  else
			  {
			    if(sd.getLastSale() > 0)
			      ipoObj.setTestedPrice(sd.getLastSale());
			    else
			    {
			      if (isIPOPriceExist(normalsec.trim()))
			        ipoObj.setTestedPrice(ipo_price);
			    }
			  }
			  break;
			
			case 'I':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  else
			  {
			    if(isIPOPriceExist(normalsec.trim()))
			      ipoObj.setTestedPrice(ipo_price);
			  }
			  break;
			
			case 'O':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  break;
			
			case 'P':
			  int session = mk.getSession();
			  switch(session)
			  {
			    case 1:
				
			      if(sd.getOpen1st() > 0)
			        ipoObj.setTestedPrice(sd.getOpen1st());
			      else
			      {
			        if(isIPOPriceExist(normalsec.trim()))
			          ipoObj.setTestedPrice(ipo_price);
			      }
			      break;
			
				case 2:
			      if(sd.getOpen2nd() > 0)
			        ipoObj.setTestedPrice(sd.getOpen2nd());
			      else
			      {
			        if(sd.getLastSale() > 0)
			          ipoObj.setTestedPrice(sd.getLastSale());
			        else
			        {
			        if(isIPOPriceExist(normalsec.trim()))
			          ipoObj.setTestedPrice(ipo_price);
			        }
			      }
			      break;
			  }
			  break;
			
			case 'S':
			  if(isIPOPriceExist(normalsec.trim()))
			    ipoObj.setTestedPrice(ipo_price);
			  break;
			}
			
			if(ipoObj.getTestedPrice() > 0)
			{
			  String value = "";
			
			  if(mk.isOpen())
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_OPEN");
			  else
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT");
			
			  ipoObj.setAgent((StringUtils.strToDouble(value) / 100.0) * ipoObj.getTestedPrice());
			}
			
			sec = null;
			mk = null;
	}

	/**
	 * Local suspend variant: only projected close, last sale and opening prices are used, with no
	 * IPO fallback, so a security with no trade data gets no tested price and therefore no agent
	 * amount.
	 */
	public static void checkOSSLocalSuspend(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalsec, boolean oddlot)
	{
	    IFisSystem.println("\n***** OSS : checkOSSLocalSuspend : " + normalsec + " *****");
	    Securities sec = SecuritiesTable.getSecBySymbol(normalsec, oddlot);
	    MarketStatus mk = sec.getMkstatus();
	    char status = mk.getScCode();
	
		switch(status)
		{
			case '\u0041':
			  if(sd.getProjClose() > 0)
			    ipoObj.setTestedPrice(sd.getProjClose());  //testprice==pt
			  else
			  {
			    if(sd.getLastSale() > 0)
			      ipoObj.setTestedPrice(sd.getLastSale());
			  }
			  break;
			
			case 'I':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  break;
			
			case 'O':
			  if(sd.getLastSale() > 0)
			    ipoObj.setTestedPrice(sd.getLastSale());
			  break;
			
			case 'P':
			  int session = mk.getSession();
			  switch(session)
			  {
			    case 1:
			      if(sd.getOpen1st() > 0)
			        ipoObj.setTestedPrice(sd.getOpen1st());
			      break;
			
				case 2:
			      if(sd.getOpen2nd() > 0)
			        ipoObj.setTestedPrice(sd.getOpen2nd());
			      else
			      {
			        if(sd.getLastSale() > 0)
			          ipoObj.setTestedPrice(sd.getLastSale());
			      }
			      break;
			  }
			  break;
			}
			
			if( ipoObj.getTestedPrice() > 0)
			{
			  String value = "";
			
			  if(mk.isOpen())
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_OPEN");
			  else
			    value = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT");
			
			  ipoObj.setAgent((StringUtils.strToDouble(value) / 100.0) * ipoObj.getTestedPrice());
			}
			
			sec = null;
			mk = null;
	}
	
	/**
	 * Routes to the variant matching the kind from checkVerifyOSSPriceLimit; the foreign variants
	 * take no oddLot. UNCHECK or an unknown kind does nothing and leaves ipoObj untouched.
	 */
	public static void checkOSSPercent(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalSec, int typeCheck, boolean oddLot)
	{
		switch(typeCheck)
		{
			case CHECK_OSS_FOREIGN_CF:
				checkOSSForeignCF(ipo_price, ipoObj, sd, normalSec); break;
			case CHECK_OSS_FOREIGN_IPO:
				checkOSSForeignIPO(ipo_price, ipoObj, sd, normalSec); break;
			case CHECK_OSS_FOREIGN_SUSPEND:
				checkOSSForeignSuspend(ipo_price, ipoObj, sd, normalSec); break;
			case CHECK_OSS_LOCAL:
				checkOSSLocal(ipo_price, ipoObj, sd, normalSec, oddLot); break;
			case CHECK_OSS_LOCAL_IPO:
				checkOSSLocalIPO(ipo_price, ipoObj, sd, normalSec, oddLot); break;
			case CHECK_OSS_LOCAL_SUSPEND:
				checkOSSLocalSuspend(ipo_price, ipoObj, sd, normalSec, oddLot); break;
			default:
		}
	}	
		
	/**
	 * Entry point of the OSS check. It builds an IPOPriceObj from the order price and user type,
	 * asks checkVerifyOSSPriceLimit which kind applies, lets checkOSSPercent fill the tested price
	 * and agent amount, and has OrderControlFunction compare them. Users of type 'T' get only the
	 * percent check; other users get a tick-spread check around the close when no OSS kind
	 * applies. Any exception is swallowed, and the error found so far, usually NO_ERR, is
	 * returned.
	 */
	public static int checkOSSPriceLimit(double price, String symbol, SecurityData sd, boolean oddlot)
	{		
		String normalsec = TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalsec, oddlot);
		if (sec == null)
			return OrderErrorMsg.STOCK_INVALID;
		
		// This second lookup always uses the board-lot table and supplies the close price for the
		// spread path, even for odd-lot orders.
		Securities secR = SecuritiesTable.getSecBySymbol(normalsec, false);
		double ipo_price = sec.getIPO_Price();
		
		// The current session user's type selects the branch below and is also stored in the
		// object as its version.
		char style = MsgManager.getInstance().getApplet().getMsgM().getCurrentUser().getUserType();

		int error = OrderErrorMsg.NO_ERR;
		IPOPriceObj ipoObj = new IPOPriceObj();
		ipoObj.setPrice(price);
		ipoObj.setVersion(style);

		if (style == 'T')
		{
			try
			{
				int typeCheck = checkVerifyOSSPriceLimit(normalsec, oddlot);
				// With no OSS kind, an order from a 'T' user passes without a price check.
				if(typeCheck == UNCHECK)
					return error;
				else
					checkOSSPercent(ipo_price, ipoObj, sd, normalsec, typeCheck, oddlot);
				
				IFisSystem.println(" TestPrice : " + ipoObj.getTestedPrice());
				IFisSystem.println(" Agent : " + ipoObj.getAgent());
				
				// The percent limit is compared only when a positive tested price was found.
				if(ipoObj.getAgent() >= 0 && ipoObj.getTestedPrice() > 0)
				{
					error = OrderControlFunction.checkOSSPercentLimit(ipoObj, sec);

					if (error != OrderErrorMsg.NO_ERR)
					{
						return error;
					}
				}
			}
			catch (Exception e){}
		}
		else
		{
			try
			{
				int typeCheck = checkVerifyOSSPriceLimit(normalsec, oddlot);			
				if(typeCheck == UNCHECK)
				{
					// The spread path starts from the board-lot close; without a positive close
					// the order is not checked.
					double close_price = secR.getClosePrice();
					if (close_price > 0)
					{
						// checkOSSSpread sets the tested price from live prices by market status,
						// with the close as fallback, and returns it.
						ipoObj.setTestedPrice(checkOSSSpread(close_price, ipoObj, sd, normalsec));
																	
						if (ipoObj.getTestedPrice() > 0)
						{
							// The bounds lie OSS_SPREAD_LIMIT ticks above and below the tested
							// price, stepped with board-lot tick sizes. Example: with a tick of
							// 0.10 throughout, a tested price of 10.00 and a limit of 3 give 10.30
							// and 9.70.
							ipoObj.setUpPrice(getNextSpreadPrice(normalsec, ipoObj.getTestedPrice(), StringUtils.strToDouble(OrderControlTable.getOrderControl("OSS_SPREAD_LIMIT")), true, false));
							ipoObj.setDownPrice(getNextSpreadPrice(normalsec, ipoObj.getTestedPrice(), StringUtils.strToDouble(OrderControlTable.getOrderControl("OSS_SPREAD_LIMIT")), false, false));
							error = OrderControlFunction.checkOSSSpreadLimit(ipoObj);
						}
					}
				}
				else
				{
					checkOSSPercent(ipo_price, ipoObj, sd, normalsec, typeCheck, oddlot);
					IFisSystem.println(" TestPrice : " + ipoObj.getTestedPrice());
					IFisSystem.println(" Agent : " + ipoObj.getAgent());
					
					if(ipoObj.getAgent() >= 0 && ipoObj.getTestedPrice() > 0)
					{
						error = OrderControlFunction.checkOSSPercentLimit(ipoObj, sec);
						
						if (error != OrderErrorMsg.NO_ERR)
						{
							return error;
						}
					}
				}
			}
			catch (Exception e){} 
		}
		return error;
	}
	
	/**
	 * Board-lot shorthand for the four-argument form.
	 */
	public static int checkOSSPriceLimit(double price, String symbol, SecurityData sd)
	{
		return checkOSSPriceLimit(price, symbol, sd, false);
	}
		
	/**
	 * Chooses the reference price for the spread check from the board-lot record's market status:
	 * projected close, last sale and opening prices come first, and close_price is the fallback.
	 * Status 'S' uses only the close, statuses not listed set 0.0, and sessions other than 1 and 2
	 * leave the previous tested price. The result is stored in ipoObj and also returned.
	 */
	public static double checkOSSSpread(double close_price, IPOPriceObj ipoObj, SecurityData sd, String normalSec)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();

		switch (sccode)
		{
			case 'A' :
				if (sd.getProjClose() > 0.0)
				{
					ipoObj.setTestedPrice(sd.getProjClose());
				}
				else
				{
					if (sd.getLastSale() > 0.0)
					{
						ipoObj.setTestedPrice(sd.getLastSale());
					}
					else
					{
						if (close_price > 0)
						{
							ipoObj.setTestedPrice(close_price);
						}
						else
						{
							ipoObj.setTestedPrice(0.0);
						}
					}
				}
				break;
			case 'I' :
				if (sd.getLastSale() > 0.0)
				{
					ipoObj.setTestedPrice(sd.getLastSale());
				}
				else
				{
					if (close_price > 0)
					{
						ipoObj.setTestedPrice(close_price);
					}
					else
					{
						ipoObj.setTestedPrice(0.0);
					}
				}
				break;
			case 'P' :
				int session = mk.getSession();
				switch (session)
				{
					case 1 :
						if (sd.getOpen1st() > 0.0)
						{
							ipoObj.setTestedPrice(sd.getOpen1st());
						}
						else
						{
							if (close_price > 0)
							{
								ipoObj.setTestedPrice(close_price);
							}
							else
							{
								ipoObj.setTestedPrice(0.0);
							}
						}
						break;

					case 2 :
						if (sd.getOpen2nd() > 0.0)
						{
							ipoObj.setTestedPrice(sd.getOpen2nd());
						}
						else
						{
							if (sd.getLastSale() > 0.0)
							{
								ipoObj.setTestedPrice(sd.getLastSale());
							}
							else
							{
								if (close_price > 0)
								{
									ipoObj.setTestedPrice(close_price);
								}
								else
								{
									ipoObj.setTestedPrice(0.0);
								}
							}
						}
						break;
				}
				break;
			case 'S' :
				if (close_price > 0)
				{
					ipoObj.setTestedPrice(close_price);
				}
				break;
			default :
				ipoObj.setTestedPrice(0.0);
		}
		return ipoObj.getTestedPrice();
	}
	
	/**
	 * Limits foreign-security orders to a percentage band around the close, moved onto valid
	 * ticks. A non-positive ORD_PERCENT_CLOSEPRICE_FOREIGN, an unknown or non-foreign symbol, or a
	 * missing close turns the check off. Example: close 10.00 and 20 percent give a raw band of
	 * 8.00 to 12.00 before tick adjustment.
	 */
	public static int checkPercentClosePriceForeign(String price ,String Symbol , boolean isOddlot)
	{
		String value 	= OrderControlTable.getOrderControl("ORD_PERCENT_CLOSEPRICE_FOREIGN");
		double percent 	= StringUtils.strToDouble(value);
		if(percent <= 0)										return OrderErrorMsg.NO_ERR;
		
		Securities sec	= SecuritiesTable.getSecBySymbol(Symbol, isOddlot);			
		if(sec == null)											return OrderErrorMsg.NO_ERR;

		if(!SecurityFunction.isForeign(sec.getSecSymbol()))		return OrderErrorMsg.NO_ERR;
		if(sec.getClosePrice() <= 0)							return OrderErrorMsg.NO_ERR;
		
		percent 		= (percent / 100.00) * sec.getClosePrice();
		double min 	= sec.getClosePrice() - percent;
		double max		= sec.getClosePrice() + percent;
		
		// The lower bound is adjusted with '+' and the upper with '-', the same directions
		// checkPriceLimit uses for its sell and buy bounds.
		min = getSpreadAdjust(min, '+', sec.getSecType(),sec.getTickSizeIndex() );
		max = getSpreadAdjust(max, '-', sec.getSecType(),sec.getTickSizeIndex() );
		
		if(StringUtils.strToDouble(price) > max || StringUtils.strToDouble(price) < min)
			return OrderErrorMsg.ORD_PERCENT_OVER_CLOSEPRICE_FOREIGN;
		
		return OrderErrorMsg.NO_ERR;
	}	

	/**
	 * Estimates a per-share price for a basket line. "ATO" and "ATC", in any case, select a
	 * market-derived reference price; a foreign symbol with any other price text derives one from
	 * market data and the local line; a local symbol returns the typed price parsed as a number.
	 * An unknown symbol, an unhandled status or session, or any exception yields 0.0.
	 */
	public static double checkPriceAtBasket(String Symbol, SecurityData sd, String price)
	{
		try 
		{
			Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
			
			if (sec == null)
				return 0.0;
	
			MarketStatus mk = sec.getMkstatus();
			char status = mk.getScCode();
			double dPrice = 0.0;
			
			if (price.equalsIgnoreCase("ATO"))
			{
				// In the pre-open or open phase of session 1 the close wins, then the first
				// opening price, then the IPO price. In session 2 the order is last sale, close,
				// second opening price, then IPO price. Outside both sessions the price stays 0.0.
				if (mk.isPreOpen1() || mk.isOpen1())					// Session 1
	            {
	                if (sec.getClosePrice() <= 0)
	                {
	                    if (sd.getOpen1st() <= 0)
	                    { dPrice = sec.getIPO_Price(); }
	                    else
	                    { dPrice = sd.getOpen1st(); }
	                }
	                else
	                { dPrice = sec.getClosePrice(); }
	            }
	            else if (mk.isPreOpen2() || mk.isOpen2())				// Session 2
	            {
	                if (sd.getLastSale() <= 0)
	                {
	                    if (sec.getClosePrice() <= 0)
	                    {
	                        if(sd.getOpen2nd() <= 0)
	                        {
	                            dPrice = sec.getIPO_Price();
	                        }
	                        else
	                        {
	                            dPrice = sd.getOpen2nd();
	                        }
	                    }
	                    else
	                    { dPrice = sec.getClosePrice(); }
	                }
	                else
	                { dPrice = sd.getLastSale(); }
	            }	            		
			}
			else if (price.equalsIgnoreCase("ATC"))
            {
                // ATC prefers the last sale, then the close, the projected close and finally the
                // IPO price.
                if (sd.getLastSale() <= 0)
                {
                    if (sec.getClosePrice() <= 0)
                    {
                        if (sd.getProjClose() <= 0)
                        { dPrice = sec.getIPO_Price(); }
                        else
                        { dPrice = sd.getProjClose(); }
                    }
                    else
                    { dPrice = sec.getClosePrice(); }
                }
                else
                { dPrice = sd.getLastSale(); }
                
            }
			else
			{
				// For a foreign line, the local line's close is a late fallback and the foreign
				// IPO price is the last resort. The local record must exist, because its close is
				// read without a null check; a failure lands in the catch and returns 0.0.
				if (SecurityFunction.isForeign(Symbol))
				{
	                Securities sec_local = SecuritiesTable.getSecBySymbol(getForeignSecLocal(Symbol, sec.getSecType()));
					switch (status)
					{
						case 'P' :
							int session = mk.getSession();
							switch (session)
							{
								case 1 :
									if (sd.getOpen1st() <= 0)
									{
										if (sec.getClosePrice() <= 0)
								        {
                                            if (sec_local.getClosePrice() <= 0)
                                            { dPrice = sec.getIPO_Price(); }
											else
											{ dPrice = sec_local.getClosePrice(); }
								        }
								        else
		                                { dPrice = sec.getClosePrice(); }
									}
									else
									{ dPrice = sd.getOpen1st(); }
									break;
									
								case 2 :
									if (sd.getLastSale() <= 0)
									{
				                        if (sd.getOpen2nd() <= 0)
										{
							                if (sd.getLastSaleLocal() <= 0)
											{
                                                if (sec_local.getClosePrice() <= 0)
                                                { dPrice = sec.getIPO_Price(); }
                                                else
                                                { dPrice = sec_local.getClosePrice(); }
											}
											else
											{ dPrice = sd.getLastSaleLocal(); }
										}
										else
										{ dPrice = sd.getOpen2nd(); }
									}
									else
									{ dPrice = sd.getLastSale(); }
									break;
							}
							break;

						case 'A' :
							if (sd.getLastSale() <= 0)
							{
								if (sd.getProjClose() <= 0)
								{
									if (sd.getLastSaleLocal() <= 0)
									{
                                        if (sec_local.getClosePrice() <= 0)
                                        { dPrice = sec.getIPO_Price(); }
                                        else
                                        { dPrice = sec_local.getClosePrice(); }
									}
									else
									{ dPrice = sd.getLastSaleLocal(); }
								}
								else
								{ dPrice = sd.getProjClose(); }
							}
							else
							{ dPrice = sd.getLastSale(); }
							break;
							
						case 'O' :
							if (sd.getLastSale() <= 0)
							{
								if (sd.getLastSaleLocal() <= 0)
								{
		                            if (sec_local.getClosePrice() <= 0)
		                            { dPrice = sec.getIPO_Price(); }
		                            else
		                            { dPrice = sec_local.getClosePrice(); }
								}
								else
								{ dPrice = sd.getLastSaleLocal(); }
							}
							else
							{ dPrice = sd.getLastSale(); }
							break;
					}
				}
				else
				{
					// Non-foreign limit orders keep the price the user typed, parsed with
					// KnFormat.
					dPrice = KnFormat.stringToDouble(price);
				}
			}
			return dPrice;
		} 
        catch (Exception e) 
        {
			IFisSystem.println("Exceptions at SecurityFunction CheckPriceAtBasket");
            IFisSystem.println(e);  
            return 0.0;
        }
	}
	
	/**
	 * Prices between floor and ceiling pass, including a price equal to either bound.
	 */
	public static int checkPriceInRank(double price,String secSymbol)
	{
		String normalsec = TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
		
		if (sc == null)
			return OrderErrorMsg.STOCK_INVALID;
		
		if (price < sc.getFloor())
			return OrderErrorMsg.PRICE_LOWER_FLOOR;
		
		if (price > sc.getCeiling())
			return OrderErrorMsg.PRICE_ABOVE_CEILING;		
		
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * Validates an order price in two stages. First it checks that the price sits on a valid tick;
	 * new-series securities skip this. Then it checks the band configured by CHECK_TYPE around the
	 * last price. A null, blank or 'N' CHECK_TYPE turns the band check off, as does any first
	 * letter other than 'S' or 'P'.
	 */
	public static int checkPriceLimit(double price, double last,String secSymbol, char side, boolean isOddlot)
	{		
		String normalsec = TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec, isOddlot);
		if (sc == null) return OrderErrorMsg.STOCK_INVALID;
		int chk = OrderErrorMsg.NO_ERR;
		
		if (!sc.isNewSeries())
		{
			chk = checkSpread(price, sc.getSecType(),sc.getTickSizeIndex());
		}
		
		if (chk != OrderErrorMsg.NO_ERR)
			return chk;
		
		// price limit
		last = last <= 0 ? sc.getClosePrice(): last;
		
		// The band is centred on last, which was replaced by the close price when it was not
		// positive.
		String checkType = OrderControlTable.getOrderControl("CHECK_TYPE");
		if(checkType == null || checkType.trim().length() == 0 || checkType.charAt(0) == 'N')
			return OrderErrorMsg.NO_ERR;
			
		if (checkType.charAt(0) == 'S')			// spread
		{	
			// ORD_SPREAD_LIMIT is a tick count parsed with new Integer, so a non-numeric value
			// throws. 'S2' checks both bounds; any other 'S' value checks only buys against the
			// upper bound and sells against the lower. Example: last 10.00, limit 3 and a 0.10
			// tick reject buys above 10.30 and sells below 9.70.
			int limit = new  Integer(OrderControlTable.getOrderControl("ORD_SPREAD_LIMIT")).intValue();
			double min = 0;
			
			if (checkType.trim().equalsIgnoreCase("S2"))	// check price off +/- limit
			{								
				double max = getNextSpreadPrice(normalsec, last, limit, true , isOddlot);
				min = getNextSpreadPrice(normalsec, last, limit, false , isOddlot);
				
				if (price > max || price <min)
					return OrderErrorMsg.PRICE_WARN_SPREAD;
			}
			else
			{
				// Sides other than 'B' and 'S' are not band-checked.
				if (side == 'B')
				{
					double max = getNextSpreadPrice(normalsec, last, limit, true , isOddlot);
					if (price > max)
						return OrderErrorMsg.PRICE_WARN_SPREAD;
				}
				else if (side == 'S')
				{
					double max = getNextSpreadPrice(normalsec, last, limit, false , isOddlot);
					if (price < max)
						return OrderErrorMsg.PRICE_WARN_SPREAD;
				}				
			}
		}
		else if (checkType.charAt(0) == 'P')	// percent limit
		{
			// Percent scheme. Example: last 50.00 and ORD_PERCENT_LIMIT 10 give a buy ceiling of
			// 55.00 and a sell floor of 45.00, each moved onto a valid tick by getSpreadAdjust
			// before the comparison.
			int limit = new Integer(OrderControlTable.getOrderControl("ORD_PERCENT_LIMIT")).intValue();
			if (side == 'B')
			{	
				double max = (last * (100 + limit)) / 100.0;
				// percentlimit keeps the unadjusted ceiling for the log line below.
				double percentlimit = max;
				
				max = getSpreadAdjust(max, '-', sc.getSecType(),sc.getTickSizeIndex());
										
				if (price > max)
				{
					IFisSystem.println("Percent limit ::> " + percentlimit);
					IFisSystem.println("Current price ::> " + price + " , Check price ::> " + max);
					return OrderErrorMsg.PRICE_WARN_PERCENT;
				}
					
			}
			else if (side == 'S')
			{
				double max = (last * (100 - limit)) / 100.0;	
				max = getSpreadAdjust(max, '+', sc.getSecType(),sc.getTickSizeIndex());
				if (price < max)
					return OrderErrorMsg.PRICE_WARN_PERCENT;
			}			
		}
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * In change mode (checkForChg) only a 'D' suspend flag on the record, or a 'D' market status
	 * code, blocks; otherwise any suspend flag except blank and 'L' blocks. A null record passes.
	 */
	public static int checkSuspendFlag(Securities sec, boolean checkForChg)
	{
		if (sec == null)
		{
			return OrderErrorMsg.NO_ERR;
		}

		if (checkForChg)
		{
			if (sec.getSuspend() == 'D' || sec.getMkstatus().getScCode() == 'D' )
			{
				return OrderErrorMsg.STOCK_SUSPEND;
			}
		}
		else
		{
			if (sec.getSuspend() != ' ' && sec.getSuspend() != 'L')
			{
				return OrderErrorMsg.STOCK_SUSPEND;
			}
		}

		return OrderErrorMsg.NO_ERR;

	}
	
	/**
	 * In change mode an 'H' halt flag, or an 'H' market status code, blocks; otherwise any
	 * non-blank halt flag blocks. A null record passes.
	 */
	public static int checkHaltFlag(Securities sec, boolean checkForChg)
	{
		if (sec == null)
		{
			return OrderErrorMsg.NO_ERR;
		}

		if (checkForChg)
		{
			if (sec.getHalt() == 'H' || sec.getMkstatus().getScCode() == 'H' )
			{
				return OrderErrorMsg.STOCK_HALT;
			}
		}
		else
		{
			if (sec.getHalt() != ' ')
			{
				return OrderErrorMsg.STOCK_HALT;
			}
		}

		return OrderErrorMsg.NO_ERR;

	}

	/**
	 * A lowercase 'h' halt, an 'X' circuit break or a 'D' suspend blocks, whether it is set on the
	 * record or is the market status code; all three return STOCK_HALT.
	 */
	public static int checkNoMatchingHaltAndBreakFlag(Securities sec)
	{
		if (sec == null)
		{
			return OrderErrorMsg.NO_ERR;
		}
		else if (sec.getHalt() == 'h' || sec.getCircuitBreak() == 'X' || sec.getSuspend() == 'D')
		{
			return OrderErrorMsg.STOCK_HALT;
		}
		
		char mktCode = sec.getMkstatus().getScCode();
		
		if (mktCode == 'h' || mktCode == 'X' || mktCode == 'D')
			return OrderErrorMsg.STOCK_HALT;
		
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * Combines short-sell and NVDR permission checks for one order. A trustee of "2" or "NVDR"
	 * marks an NVDR order, and a sell with order type 'S', 'T', 'U' or 'X' marks a short sell. An
	 * unknown symbol passes.
	 */
	public static int checkAllowShortSellNVDR(String trustee,String symbol , char side ,char ot, boolean oddlot)
	{		
		// check allow short sell + allow nvdr

		Securities sec = SecuritiesTable.getSecBySymbol(symbol, oddlot);			
		if(sec == null)
			return OrderErrorMsg.NO_ERR;
		
		boolean nvdr = false;
		boolean shortsell = false;
		boolean shortSellNVDR = false;
				
		// A null trustee throws inside the try; the exception is logged and the order passes with
		// NO_ERR.
		try
		{
			if(trustee.trim().equalsIgnoreCase("2") || trustee.trim().equals("NVDR"))		nvdr = true;
			
			if(side == 'S')
			{
				switch(ot)
				{
				case 'S' :
				case 'T' :
				case 'U' :
				case 'X' :
					shortsell = true;
					break;
				default :
					shortsell = false;
					break;
				}
			}
			
			if(nvdr && shortsell)
				shortSellNVDR = true;
			
			// An NVDR short sell needs both the short-sell-NVDR flag and an NVDR allowance of '1'
			// or '2'.
			if(shortSellNVDR)
			{				
				if(!sec.isAllowShortSellNVDR())
					return OrderErrorMsg.NOT_ALLOW_SHORTSELL_NVDR;
				
				// when allow NVDR 1,2
				if(sec.getAllowNVDR() != '1'
						&& sec.getAllowNVDR() != '2')
					return OrderErrorMsg.NOT_ALLOW_SHORTSELL_NVDR;
			
			}
			else
			{
				if(nvdr)
				{
					
					// For NVDR without a short sell, allowance '2' refuses every non-sell order
					// and '3' refuses all orders; other values pass.
					switch(sec.getAllowNVDR())
					{
						case '2' :
							if(side != 'S')
								return OrderErrorMsg.STOCK_B_NVDR_HALT;
							break;
						case '3' :
							return OrderErrorMsg.STOCK_NVDR_HALT;			// not allow order NVDR
					}
				}
				else if(shortsell)
				{
					// A plain short sell depends only on the record's short-sell flag.
					if(!sec.isAllowShortSell()) // short sell flag
						return OrderErrorMsg.ORDERTYPE_S_HALT;				// not allow short sell
				}
			}			
			
		} 
		catch (Exception e) 
		{
			IFisSystem.println("SecurityFunction Exception : checkAllowShortSellNVDR");
			IFisSystem.println(e);
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * Checks the halt flag first, then the trustee's allowance: "TTF" or "1" reads the TTF
	 * allowance, and "NVDR" or "2" reads the NVDR allowance. Allowance '2' refuses buys only and
	 * '3' refuses every side; other trustees and other allowance values pass. An unknown symbol
	 * passes.
	 */
	public static int checkSecurityHalteFlag(String trustee, String secSymbol, char side, boolean checkForChg, boolean oddlot)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol, oddlot);	
		if (sec == null)
		{
			return OrderErrorMsg.NO_ERR;
		}
		
		int result = checkHaltFlag(sec, checkForChg);
		if (result != OrderErrorMsg.NO_ERR)
		{
			return result;
		}

		char nvdr = sec.getAllowNVDR();
		char ttf = sec.getAllowTTF();

		if (trustee.equalsIgnoreCase("TTF") || trustee.equals("1"))
		{
			switch (ttf)
			{
				case '2' :
					if (side == 'B')
					{
						return OrderErrorMsg.STOCK_TTF_SELL_ONLY;
					}
					break;
					
				case '3' :
					return OrderErrorMsg.STOCK_TTF_HALT;					// not allow order TTF
			}
			
		}
		else if (trustee.equalsIgnoreCase("NVDR") || trustee.equals("2"))
		{
			switch (nvdr)
			{
				case '2' :
					if (side == 'B')
					{
						return OrderErrorMsg.STOCK_NVDR_SELL_ONLY;
					}
					break;
					
				case '3' :
					return OrderErrorMsg.STOCK_A_NVDR_HALT;				// not allow order NVDR
			}			
		}		
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Tick validity depends only on the tick-size table index; secType is not read.
	 */
	public static int checkSpread(double price, char secType , int keyIndex)
	{
		return TickSizeTable.checkSpread(price, keyIndex)? OrderErrorMsg.NO_ERR : OrderErrorMsg.PRICE_INVALID_SPD;
	}
	
	/**
	 * Empty or unknown symbols return NO_STOCK, and new-series securities skip the tick check.
	 */
	public static int checkSpread(double price, String secSymbol, boolean isOddlot)
	{
		if (secSymbol == null || secSymbol.length() == 0)
			return OrderErrorMsg.NO_STOCK;
		
		String normalsec = TTF_TDR_ToNormalStock(secSymbol);
		
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec 	, isOddlot);
		
		if (sc == null)
			return OrderErrorMsg.NO_STOCK;
		
		if (sc.isNewSeries())
		{
			return OrderErrorMsg.NO_ERR;
		}
		
		return checkSpread(price, sc.getSecType(), sc.getTickSizeIndex());		
	}
	
	/**
	 * Warns on order value in two tiers. Example: 50,000 shares at 70.00 is 3,500,000, which
	 * reaches THREE_MILLION but not TEN_MILLION and returns VALUE_WARN_GT_3_MILLION; 200,000 at
	 * 60.00 is 12,000,000 and returns the 10-million warning.
	 */
	public static int checkValueGT3Million(long volume, double price)
    {
        try
        {
        	double value = volume*price;
        	
        	if(value >= TEN_MILLION)
        		return OrderErrorMsg.VALUE_WARN_GT_10_MILLION;  
        	else if(value >= THREE_MILLION)                	
                return OrderErrorMsg.VALUE_WARN_GT_3_MILLION;
        	
        }
        catch(Exception ae)
        {
        }
        return OrderErrorMsg.NO_ERR;
    }
	
	/**
	 * Configurable form of the tiers: the thresholds arrive as strings that may carry thousands
	 * commas, such as "5,000,000". Any parsing exception is swallowed and NO_ERR is returned.
	 */
	public static int checkValueGT3Million(long volume, double price, String minValue, String maxValue)
    {
        try
        {
        	double max = KnFormat.stringToDouble(KnFormat.cutComma(maxValue));
        	double min = KnFormat.stringToDouble(KnFormat.cutComma(minValue));
        	double value = volume*price;
        	
        	if(value >= max)
        		return OrderErrorMsg.VALUE_WARN_GT_X_MILLION;  
        	else if(value >= min)                	
                return OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION;
        }
        catch(Exception ae)
        {
        }
        return OrderErrorMsg.NO_ERR;
    }  	
	
	/**
	 * Chooses the OSS check kind, returning the CHECK_OSS_* values as literals. A foreign OSS
	 * symbol is judged on its local line: a positive IPO price gives 2, suspend flag 'L' gives 3,
	 * and anything else gives 1. A local OSS-type symbol gives 5 for a positive IPO price or 6 for
	 * suspend 'L'. Everything else returns 0, meaning no percent check.
	 */
	public static int checkVerifyOSSPriceLimit(String symbol, boolean oddlot)
	{
		if(symbol == null || symbol.length() <= 0)
			return 0;
		
		symbol = symbol.trim();
		Securities sec = null;
		if (isForeign(symbol))
		{
			if(!isForeignOSS(symbol))
				return 0;
			
			String normalStock = toNormalStock(symbol);
			sec = SecuritiesTable.getSecBySymbol(normalStock);
			// If the local line cannot be found, the foreign symbol falls through to the local
			// test below.
			if(sec != null)
			{
				if(sec.getIPO_Price() > 0)
					return 2;
				else if(sec.getSuspend() == 'L')
					return 3;					
				else
					return 1;
			}
		}
		
		//Local
		if(isNormalStockOSS(symbol))
		{		
			sec = SecuritiesTable.getSecBySymbol(symbol, oddlot);
			if(sec != null)
			{
				if(sec.getIPO_Price() > 0)
					return 5;
				else if(sec.getSuspend() == 'L')
					return 6;		
			}
		}		
		return 0;
	}
	
	/**
	 * Alternative rules that decide from record existence and close price. For foreign OSS
	 * symbols: when isFloorCeilingExist holds on the local line, 'F' and 'Q' types without a close
	 * give 2 and the rest give 1; otherwise, 2 without a close and 3 with one. Local OSS types
	 * failing isFloorCeilingExist give 6 with a close and 5 without. Types P, R, S, U, V and W
	 * that pass it but lack a close give 5. Everything else returns 0.
	 */
	public static int checkVerifyOSSPriceLimit(String symbol)
	{
		if(symbol == null || symbol.length() <= 0)
			return 0;
		
		symbol = symbol.trim();
		
		if (isForeign(symbol))
		{
			if(!isForeignOSS(symbol))
				return 0;
			
			String normalStock = toNormalStock(symbol);
			if(isFloorCeilingExist(normalStock))
			{
				if(isForeignOSS_FQ(symbol))
				{
					if(!isClosePriceExist(normalStock))
						return 2;													//IPO
				}				
				return 1;															//CF
			}
			else
			{
				if(!isClosePriceExist(normalStock))
					return 2;														//IPO
				else
					return 3;														//Suspend
			}
		}
		
		//Local
		if(isNormalStockOSS(symbol))
		{
			if(!isFloorCeilingExist(symbol))
			{
				if(isClosePriceExist(symbol))
					return 6;														//Suspend
				else
					return 5;														//IPO
			}
			else
			{
				if(isNormalStockOSS_SPUWRV(symbol))
				{
					if(!isClosePriceExist(symbol))
						return 5;													//IPO for Corp action
				}
			}
		}		
		return 0;
	}
	
	/**
	 * Board lot of the trustee-stripped symbol; a null or blank symbol gets the default of 100.
	 */
	public static int getBoardLot(String secSymbol)
	{
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return 100;
		
		String normalsec = TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
		
		if (sc == null)
			return OrderErrorMsg.STOCK_INVALID;
		
		return sc == null ? 100 : sc.getBoardLot();
	}
	
	/**
	 * Returns '2' when the symbol's trustee text is "NVDR" in any case, and a blank otherwise;
	 * other trustee kinds are not distinguished.
	 */
	public static char getCharTTF_NVDR(String symbol)
	{
		char ttf = ' ';
		
		if("NVDR".equalsIgnoreCase(getTrusteeText(symbol)))
			ttf = '2';
		
		return ttf;
	}
	
    /**
     * Turns a foreign symbol into its local one by rewriting a marker for the security type. For
     * 'B' the last '&' becomes '@'; for 'E' the last '%' becomes '#'; for 'K' and 'Q' the
     * character after the last '-' becomes 'J' or 'P'. Other types overwrite everything from the
     * last '-' to the end with spaces, keeping the length, so "ABC-F" becomes "ABC" plus two
     * spaces. The input is trimmed and upper-cased first, and a blank input returns "".
     */
    private static String getForeignSecLocal(String secSym, char secType)
    {
        String secSymbol = secSym.trim().toUpperCase();
        if (Compare.equals(secSymbol, ""))
        {
            return "";
        }
        StringBuffer normalSecSymbol = new StringBuffer(secSymbol);
        int pos = 0;
        switch (secType)
        {
            case 'B' :
                pos = secSymbol.lastIndexOf("&");
                normalSecSymbol.setCharAt(pos, '@');
                break;
                
            case 'E' :
                pos = secSymbol.lastIndexOf("%");
                normalSecSymbol.setCharAt(pos, '#');
                break;
                
            case 'K' :
                pos = secSymbol.lastIndexOf("-");
                normalSecSymbol.setCharAt(pos + 1, 'J');
                break;
                
            case 'Q' :
                pos = secSymbol.lastIndexOf("-");
                normalSecSymbol.setCharAt(pos + 1, 'P');
                break;
                
            default :
                pos = secSymbol.lastIndexOf("-");
                int len = normalSecSymbol.length();
                for (int i = pos + 1; pos < len; pos++)
                    normalSecSymbol.setCharAt(pos, ' ');
                break;
        }
        return normalSecSymbol.toString();
    }
    
    /**
     * Moves price by limit ticks, up when sign is true and down otherwise, reading the tick size
     * from the security's table at each step and rounding to two decimals after every step. A null
     * or empty symbol gives 0.0; a limit of 0 or less, or an unknown symbol, returns price
     * unchanged. Example: with a tick of 0.10 throughout, 10.00 and limit 2 give 10.20 upward and
     * 9.80 downward.
     */
    public static double getNextSpreadPrice(String secSymbol, double price, double limit, boolean sign , boolean isOddlot)
    { 
    	if (secSymbol == null || secSymbol.length() == 0)
    		return 0.0;
    	
    	if (limit <= 0)
    		return price;
    	
    	
    	String normalsec = TTF_TDR_ToNormalStock(secSymbol);
    	Securities sc 	= SecuritiesTable.getSecBySymbol(normalsec, isOddlot);
    	
    	if (sc == null)
    		return price;
    	
    	double spread = 0;
    	// limit is a double, so a fractional limit such as 2.5 runs two steps.
    	for (int i = 1; i <= limit ;i ++)
    	{
	    	spread = getSpread(price, sc.getSecType(), sc.getTickSizeIndex());
	        if (sign){    //for buy,the highest bound    
	        	price = price + spread;
	        }else         // for sell,the lowest bound
	        { 
	        	// Going down, landing exactly on the floor stops the walk there even if steps
	        	// remain. Otherwise the tick is re-read at the lower price, so crossing a
	        	// tick-size boundary uses the tick that applies below it; when the lower price
	        	// would not exceed 0.01, the price stays put for that step.
	        	if(price-spread == sc.getFloor())    //reaches floor
	        	{
	        		price = sc.getFloor(); 
	        		price = KnFormat.stringToDouble(KnFormat.getDouble(price, 2));
	        		return price;
	        	}
	         
	        	if(price-spread > 0.01)
	        	{
		        	spread = getSpread(price - spread, sc.getSecType(), sc.getTickSizeIndex());
		        	price = price - spread;
	        	}
	        }	        
	        price = KnFormat.stringToDouble(KnFormat.getDouble(price, 2));
        }    
    	return price;
    }
    
	/**
	 * Maps the int stock-type constants to the single-character codes used on orders; NORMAL_STOCK
	 * and unknown values both give a blank.
	 */
	public static char getOrderStockType(int stockType)
	{
		char c;
		
		switch(stockType)
		{
			case NORMAL_STOCK :						c = ' '; 	break;
			case PLEDGE_STOCK :						c = 'P'; 	break;
			case NEW_SHARE_STOCK :					c = 'N'; 	break;
			case EXPECT_RIGHT_STOCK :				c = 'E';	break;
			case RIGHT_STOCK :						c = 'R'; 	break;
			case LENDING_STOCK :					c = 'S'; 	break;
			case PLEDGE_NON_MARGIN_STOCK :			c = 'p'; 	break;
			case BORROW_STOCK :						c = 'B'; 	break;
			case LENDING_CALL_STOCK :				c = 'r'; 	break;
			case LENDING_TERM_STOCK :				c = 't'; 	break;
			case SHORT_SELLING_TSFC_STOCK :			c = 'L'; 	break;
			case BORROWING_TSFC_STOCK :				c = 'M'; 	break;
			case SHORT_SELLING_UNSETTLE_SBL :		c = 'U'; 	break;
			case LENDING_SETTLE_SBL :				c = 'X'; 	break;
			case LENDING_UNSETTLE_SBL :				c = 'V'; 	break;
			case LOCK_LENDING_TSFC_STOCK :			c = 'D';	break;
			case CONFIRM_LENDING_TSFC_STOCK :		c = 'C';	break;
			case WAIT_CONFIRM_CANCEL_STOCK :		c = 'W';	break;
			case UT_OMNIBUS :						c = 'O';	break;
			case UT_SELLING_AGENT :					c = 'A';	break;
			case SELLABLE_BOND :					c = 'D';	break;
			case IPO_STOCK :
			case PO_STOCK :							c = 'T'; 	break;
			default :     	c = ' '; break;
		}
		
		return c;
	}
	
	/**
	 * Rebuilds the symbol for a trustee ID. The input is stripped to its underlying security, and
	 * the trustee symbol at the same list index as the ID is appended. An empty ID returns the
	 * plain symbol. An unknown ID is logged and returns "", as does an unknown security. If
	 * several entries carry the ID, the last one wins because the loop does not stop.
	 */
	public static String getSecSymbol(String secSymbol, String trusteeID)
	{
		String newSecSymbol = "";
		String normalStock = TTF_TDR_ToNormalStock(secSymbol);
		if (!Compare.equals(normalStock, ""))
		{
			Securities sc = SecuritiesTable.getSecBySymbol(normalStock);
			if (sc != null)
			{
				if (Compare.equalsIgnoreCase(trusteeID, ""))
				{
					newSecSymbol = setSecSymbol(sc, SecurityFunction.NO_TRUSTEEID);
				}
				else
				{
					String[] listTrusteeSymbol = IFisScreenParameter.getSelf().getListTrusteeSymbol();
					char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
					boolean found = false;
					for (int index = 0; index < listTrusteeID.length; index++)
					{
						if (Compare.equalsIgnoreCase(trusteeID, listTrusteeID[index]+""))
						{
							found = true;
							newSecSymbol = setSecSymbol(sc, listTrusteeSymbol[index]);
						}
					}
					if (!found)
					{
						IFisSystem.println("Invalid TrusteeID [" + trusteeID + "]");
					}
				}
			}
		}
		return newSecSymbol;
	}
	
	/**
	 * Defaults showSign to true.
	 */
	public static String getSecurityFlag(String secSymbol , boolean withDate)
	{
		return getSecurityFlag(secSymbol, withDate, true);
	}
	
	/**
	 * Builds a comma-separated list of display flags in a fixed order: turnover list, halt,
	 * suspend, designation, broker DS, the notice, benefit and other signs (only with showSign),
	 * news, meeting, halt exercise, call market, NPG and unnet margin. withDate appends "-date" to
	 * the halt, suspend, designation and meeting entries. Example: turnover '1' with news gives
	 * "t1,N". No flags give "" and an unknown symbol gives null.
	 */
	public static String getSecurityFlag(String secSymbol, boolean withDate, boolean showSign)
	{
		String flag = "";
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null)
		{
			return null;
		}
		
		// Turnover values other than 'B', '1', '2' and '3' all show as "ts".
		if (sec.getTurnoverList() != ' ')
		{
			if (sec.getTurnoverList() == 'B')
			{
				flag = flag + "tb,";
			}
			else if (sec.getTurnoverList() == '1')
			{
				flag = flag + "t1,";
			}
			else if (sec.getTurnoverList() == '2')
			{
				flag = flag + "t2,";
			}
			else if (sec.getTurnoverList() == '3')
			{
				flag = flag + "t3,";
			}
			else
			{
				flag = flag + "ts,";
			}
		}

		// The halt text is the halt or circuit-break character, or a letter derived from the NVDR
		// and TTF allowances; it is empty when none apply.
		String Haltflag = SecurityFunction.getSecurityHaltFlag(sec.getSecSymbol());
		if (!StringUtils.blank(Haltflag))
		{
			if (withDate)
			{
				flag = flag + Haltflag + "-" + sec.getHaltDate() + ",";
			}
			else
			{
				flag = flag + Haltflag + ",";
			}
		}

		// suspend starts true and is cleared only when neither suspend code matched, so the date
		// or comma is appended only after "SP" or "sp".
		boolean suspend = true;
		if (sec.getSuspend() == 'D')
		{
			flag = flag + "SP";
		}
		else if (sec.getSuspend() == 's')
		{
			flag = flag + "sp";
		}
		else
		{
			suspend = false;
		}

		if (suspend)
		{
			if (withDate)
			{
				flag = flag + "-" + sec.getSuspendDate() + ",";
			}
			else
			{
				flag = flag + ",";
			}
		}
		
		// Only designations 'D' and 'Z' produce a flag, shown as "DS" and "ST".
		if (sec.getDesignated() != ' ')
		{
			switch (sec.getDesignated())
			{
				case 'D':
				{
					if (withDate)
						flag = flag + "DS-" + sec.getDesignateDate() + ",";
					else
						flag = flag + "DS,";
				}
				break;
				
				case 'Z':
				{
					if (withDate)
						flag = flag + "ST-" + sec.getDesignateDate() + ",";
					else
						flag = flag + "ST,";
				}
				break;
				
				default: 
					//do nothing
					break;
			}
		}
		
		if (sec.getBrokerDS() == 'Y')
			flag = flag + "ds,";

		if (showSign)
		{
			if (sec.getNotice() != ' ')
			{
				flag = flag + sec.getNotiSign() + ",";
			}

			if (sec.getBenefit() != ' ')
			{
				flag = flag + sec.getCaSign() + ",";
			}
			
			if (!sec.getOtherSign().equals(""))
			{
				flag = flag + sec.getOtherSign() + ",";
			}
		}

		if (sec.getNews() != ' ')
		{
			flag = flag + "N,";
		}

		if (sec.getMeeting() != ' ')
		{
			if (withDate)
			{
				flag = flag + "XM-" + sec.getMeetingDate() + ",";
			}
			else
			{
				flag = flag + "XM,";
			}
		}

		if (sec.isHaltExercise())
		{
			flag = flag + "E,";
		}
		
		if (sec.isCallMarket())
		{
			flag = flag + "CM,";
		}
		
		if (sec.getNPGflag() == 'Y')
		{
			flag = flag + "NPG,";
		}
		
		if(sec.getUnNetMarginFlag() != ' ')
		{
			flag = flag + "U"+sec.getUnNetMarginFlag()+",";
		}
		
		// Every entry ends with a comma, so cutting the last character leaves a list with no
		// trailing separator.
		if(flag != null && flag.length() > 0)
			flag = flag.substring(0, flag.length() - 1);
		
		return flag;
	}	
	
	/**
	 * Returns the single highest-priority sign: the benefit sign, then "CM" for call market, the
	 * notice sign, "F" for broker DS, and otherwise a blank string. The symbol must be known,
	 * because the lookup result is used without a null check.
	 */
	public static String getSecurityFlag2(String secSymbol)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if(sec.getBenefit() != ' ')
			return sec.getCaSign();
		else if(sec.isCallMarket())
			return "CM";
		else if (sec.getNotice() != ' ')
			return sec.getNotiSign();
		else if (sec.getBrokerDS() == 'Y')
			return "F";
		else
			return " ";
	}
	
	/**
	 * Builds a short status text. The first part is the suspend display code when checkSuspendFlag
	 * blocks in non-change mode; otherwise it is the first of halt flag, circuit break,
	 * designation, "CM" or "F", or else a blank. A final character is "N" when news or a notice is
	 * set, and a blank otherwise.
	 */
	public static String getSecurityFlag3(Securities sec) 
	{
		String text = "";
		if(checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR)
			text += KnFormat.toString(SecurityFunction.getDisplaySuspendFlag(sec.getSuspend()), 2);
		else
		{
			String halt = SecurityFunction.getSecurityHaltFlag(sec.getSecSymbol());
			if(!StringUtils.blank(halt))
				text += halt;
			else if(sec.getCircuitBreak() != ' ')
				text += sec.getCircuitBreak();
			else if(sec.getDesignated() != ' ')
				text += sec.getDesignated();
			else if(sec.isCallMarket())
				text += "CM";
			else if(sec.getBrokerDS() == 'Y')
				text += "F";
			else
				text += " ";
		}
		
		if(sec.getNews() == ' ' && sec.getNotice() == ' ')
			text += " ";
		else
			text += "N";
		
		return text;
	}
	
	/**
	 * Returns the halt character, else the circuit-break character, else, when the screen
	 * parameters show all halt flags, a letter derived from the NVDR and TTF allowances. It
	 * returns "" when nothing applies and null for an unknown symbol. Example: NVDR '2' with TTF
	 * '3' gives "X" and NVDR '3' with TTF '1' gives "A"; NVDR '1' with TTF '3' gives "T" only when
	 * TTF halt flags are also shown.
	 */
	public static String getSecurityHaltFlag(String secSymbol)
	{
		String flag = "";
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	
		if (sec == null)
		{
			return null;
		}
		
		if (sec.getHalt() != ' ')
		{
			return sec.getHalt()+"";
		}
		
		if (sec.getCircuitBreak() != ' ')
		{
			return sec.getCircuitBreak()+"";
		}
		
		if (IFisScreenParameter.getSelf().isShowAllHaltFlag())
		{
			char nvdr = sec.getAllowNVDR();
			char ttf = sec.getAllowTTF();
			
			switch (nvdr)
			{
				case '1':
				{
					if (ttf == '3' && IFisScreenParameter.getSelf().isShowTTFHaltFlag())
					{
						flag = "T";
					}
				}
				break;
				
				case '2':
				{
					switch (ttf)
					{
						case '1':
							flag = "B";
							break;
							
						case '3':
							flag = "X";
							break;
					}
				}
				break;
				
				case '3':
				{
					switch (ttf)
					{
						case '1':
							flag = "A";
							break;
							
						case '3':
							flag = "Z";
							break;
					}
				}
				break;
			}
		}
		
		return flag;
	}
	
	/**
	 * An unknown symbol gives a blank.
	 */
	public static char getSecurityType(String secSymbol)
	{
		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
		return sc != null ? sc.getSecType() : ' ';
	}
	
	/**
	 * Readable name for the type letter; unknown letters are logged and give "", as does an
	 * unknown symbol.
	 */
	public static String getSecurityTypeName(String secSymbol)
	{
		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sc != null)
		{
			switch (sc.getSecType())
			{
				case 'B':
					return "Convertible Foreign";
					
				case 'C':
					return "Convertible";
					
				case 'D':
					return "Debenture";
					
				case 'E':
					return "Debenture Foreign";
					
				case 'F':
					return "Foreign Common Stock";
					
				case 'G':
					return "Government Bond";
					
				case 'H':
					return "Government Bond Foreign";
					
				case 'I':
					return "Index Warrant";
					
				case 'J':
					return "Convertible Preferred";
					
				case 'K':
					return "Convertible Preferred Foreign";
					
				case 'L':
					return "ETF";
					
				case 'M':
					return "Mutual Fund";
					
				case 'N':
					return "Mutual Fund Foreign";
					
				case 'O':
					return "Option";
					
				case 'P':
					return "Preferred";
					
				case 'Q':
					return "Preferrend Foreign";
					
				case 'R':
					return "Transferable Subscription Rights";
					
				case 'S':
					return "Common Stock";
					
				case 'T':
					return "Trust Unit Foreign";
					
				case 'U':
					return "Trust Unit";
					
				case 'V':
					return "Covered Warrant";
					
				case 'W':
					return "Warrant";
					
				case 'X':
					return "Warrant of Unit Trust";
					
				case 'Y':
					return "Warrant of Unit Trust Foreign";
					
				default:
					IFisSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
			}
		}
		return "";
	}
	 
    /**
     * Reads the sector spread table by price only; secType is not read.
     */
    public static double getSpreadSector(double price, char secType)
    {
        return SpreadTable.getSpread(price);
    }
    
    /**
     * Tick size at the price from the tick table chosen by keyIndex; secType is not read.
     */
    public static double getSpread(double price, char secType, int keyIndex)
    {
   		return TickSizeTable.getTicksize(price, keyIndex);
    }
	
	/**
	 * Takes the tick table from the odd-lot or board-lot record; empty or unknown symbols give
	 * 0.0. The symbol is used as given, without stripping a trustee suffix.
	 */
	public static double getSpread(double price, String secSymbol, boolean isOddlot)
	{
		if (secSymbol == null || secSymbol.length() == 0)
    		return 0.0;
    	
    	Securities sc = SecuritiesTable.getSecBySymbol(secSymbol, isOddlot);
    	
    	if (sc == null)
    		return 0.0;
    	
		return getSpread(price, sc.getSecType(), sc.getTickSizeIndex());
	}
	
	/**************************************
	 * adjust the spreadPrice to the ok one(since there is only several spread values in the system)
	 **************************************/
	public static double getSpreadAdjust(double price, char adjust, char secType, int keyIndex)
	{
		
		// The price is truncated, not rounded, to two decimals before the table adjusts it in the
		// given direction, so 10.459 becomes 10.45. new BigDecimal(double) keeps the exact binary
		// value, so a computed 54.99999 truncates to 54.99.
		BigDecimal a = new BigDecimal(price);
		BigDecimal roundOff = a.setScale(2, BigDecimal.ROUND_DOWN);
		price = roundOff.doubleValue();
		
		return TickSizeTable.getSpreadAdjust(price, adjust, keyIndex);	
	}
	
	/**
	 * Returns the ID of the first non-empty trustee symbol found anywhere in the symbol;
	 * lastIndexOf only tests whether it is present. Earlier list entries win, and NO_TRUSTEEID is
	 * returned when none matches.
	 */
	public static String getTrusteeID(String secSymbol)
	{
		String[] listTTSymbol = IFisScreenParameter.getSelf().getListTrusteeSymbol();
		char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
		for(int i = 0; i < listTTSymbol.length; i++)
		{
			String trusteesymbol = listTTSymbol[i];
			if(trusteesymbol.isEmpty())
				continue;
			if(secSymbol.lastIndexOf(trusteesymbol) != -1)
				return  ""+listTTID[i];
		}
		
		return SecurityFunction.NO_TRUSTEEID;		
	}
	
	/**
	 * Same search as getTrusteeID, but returns the matching trustee text, or "" when none matches.
	 */
	public static String getTrusteeText(String secSymbol)
	{
		String[] listTTSymbol = IFisScreenParameter.getSelf().getListTrusteeSymbol();
		String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();
		for(int i = 0; i < listTTSymbol.length; i++)
		{
			String trusteesymbol = listTTSymbol[i];
			if(trusteesymbol.isEmpty())
				continue;
			if(secSymbol.lastIndexOf(trusteesymbol) != -1)
				return  ""+listTTText[i];
		}
		
		return "";		
	}
	
	/**
	 * Returns the text paired with a trustee ID; the input is trimmed and compared with the ID as
	 * a one-character string, and "" is returned when nothing matches.
	 */
	public static String getTrusteeTextFromID(String trusteeID)
	{
		char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
		String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();		
		for(int i = 0; i < listTTID.length; i++)
		{
			char ttID = listTTID[i];
			if(trusteeID.trim().equals(ttID+""))
				return listTTText[i];
		}
		
		return "";
	}
	
	/**
	 * Accepts either an ID or a text and returns the text. A blank input becomes a single space,
	 * so it can match an entry whose ID is a space.
	 */
	public static String getTrusteeTextFromTextID(String trusteeTextID)
	{
		trusteeTextID = trusteeTextID.trim();
		if(trusteeTextID.isEmpty()) trusteeTextID = " ";
		
		char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
		String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();		
		for(int i = 0; i < listTTID.length; i++)
		{
			if(trusteeTextID.equals(listTTID[i]+"") || trusteeTextID.equals(listTTText[i]))
				return listTTText[i];
		}
		
		return "";
	}
	
	/**
	 * Reverse of getTrusteeTextFromID: returns the ID for an exact text match, or a blank char
	 * when none matches. A blank input becomes a single space before matching.
	 */
	public static char getTrusteeIDFromText(String trusteeText)
	{
		trusteeText = trusteeText.trim();
		if(trusteeText.isEmpty()) trusteeText = " ";
		
		char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
		String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();		
		for(int i = 0; i < listTTID.length; i++)
		{
			if(trusteeText.equals(listTTText[i]))
				return listTTID[i];
		}
		
		return ' ';
	}
	
	/**
	 * For types 'W', 'I' and 'V', returns the part before the last '-' when that prefix is itself
	 * a known security, so "ABC-W1" gives "ABC". Every other case gives null.
	 */
	public static String getWarrantSecLocal(String secSymbol)
	{
		if (secSymbol == null)
		{
			return null;
		}
		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sc != null)
		{
			switch (sc.getSecType())
			{
				    case 'W' :
				    case 'I' :
				    case 'V' :
	                    int index = secSymbol.lastIndexOf("-");
	                    if (index != -1)
	                    {
	                        secSymbol = secSymbol.substring(0, index);
	                        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	                        if (sec != null)
	                        {
	                            return secSymbol;
	                        }
	                    }
	                    break;
		    }
	    }
	    return null;
	}
	
	/**
	 * Resolves the local line and returns false only when it exists with a security number below
	 * 4000; an unknown symbol returns true.
	 */
	public static boolean isBSDC(String secSymbol)
	{
		String symbol = SecurityFunction.toNormalStock(secSymbol);
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec != null && sec.getSecNumber() < 4000)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * True only for types 'I' and 'V'; an unknown symbol is false.
	 */
	public static boolean isCanExeStock(String secSymbol)
	{
	    Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	    if(sec == null)
	    	return false;
	    
	    return ((sec.getSecType() == 'I') || (sec.getSecType() == 'V'));
	}
	
	/**
	 * True when the symbol resolves to a record with a positive close price; null, empty and
	 * unknown symbols are false.
	 */
	public static boolean isClosePriceExist(String symbol)
	{		
		if(symbol == null || symbol.length() <= 0)
			return false;
		
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		
		if(sec == null)
			return false;
		
		double close = sec.getClosePrice();
					
		if (close <= 0)
			return false;
		else
			return true;
	}
	
	/**
	 * True for type letters B, C, D, E, G, H, J and K after stripping the trustee suffix; an
	 * unknown symbol throws inside the try and yields false.
	 */
	public static boolean isDebentureStock(String secSymbol)
	{
		try
		{
			Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(secSymbol));
			switch (sec.getSecType())
			{
				case 'B':
				case 'C':
				case 'D':
				case 'E':
				case 'G':
				case 'H':
				case 'J':
				case 'K':
					return true;
			}
			return false;
		} 
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Returns true whenever a non-empty symbol resolves to a record; the floor and ceiling values
	 * are not read.
	 */
	public static boolean isFloorCeilingExist(String symbol)
	{		
		if(symbol == null || symbol.length() <= 0)
			return false;
		
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		
		if(sec == null)
			return false;
		else
			return true;
	}
	
    /**
     * Foreign test by security number: types B, E, F, H, K, N, Q, T and Y are foreign and the
     * other listed types are local. Unlisted types are logged; number 0, an unknown number and an
     * unlisted type all return false.
     */
    public static boolean isForeign(long secNumber)
    {
    	if(secNumber == 0)
    		return false;
    	
    	boolean foreign = false;
        Securities sc = SecuritiesTable.getSecByNumber(secNumber);
        if(sc != null)
        {
	        switch (sc.getSecType())
			{
				case 'B' :
				case 'E' :
				case 'F' :
				case 'H' :
				case 'K' :
				case 'N' :
				case 'Q' :
				case 'T' :
				case 'Y' :
							foreign = true;
							break;
							
				case 'C' :
				case 'D' :
				case 'G' :
				case 'I' :
				case 'J' :
				case 'L' :
				case 'M' :
				case 'O' :
				case 'P' :
				case 'R' :
				case 'S' :
				case 'U' :
				case 'V' :
				case 'W' :
				case 'X' :
					break;
							
				default :
					IFisSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
			}
        }
        return foreign;
    }
    
    /**
     * Same classification by symbol; the symbol is looked up as given, without stripping a trustee
     * suffix.
     */
    public static boolean isForeign(String secSymbol)
    {
    	if(secSymbol == null)
    		return false;
    	
        boolean foreign = false;
        Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
        if(sc != null)
        {
	        switch (sc.getSecType())
			{
				case 'B' :
				case 'E' :
				case 'F' :
				case 'H' :
				case 'K' :
				case 'N' :
				case 'Q' :
				case 'T' :
				case 'Y' :
							foreign = true;
							break;
							
				case 'C' :
				case 'D' :
				case 'G' :
				case 'I' :
				case 'J' :
				case 'L' :
				case 'M' :
				case 'O' :
				case 'P' :
				case 'R' :
				case 'S' :
				case 'U' :
				case 'V' :
				case 'W' :
				case 'X' :
					break;
							
				default :
					IFisSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
			}
        }
        return foreign;

    }
	
	/**
	 * Foreign types that take part in OSS checks: 'F', 'Q' and 'Y'.
	 */
	public static boolean isForeignOSS(String secSymbol)
	{
		if(secSymbol == null)
			return false;

		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
		if(sc != null)
		{
			switch (sc.getSecType())
			{
				case 'F' :
				case 'Q' :
				case 'Y' :
							return true;
				default:
							return false;
			}
		}
		return false;
	}
	
    /**
     * Narrower test for 'F' and 'Q' only; checkVerifyOSSPriceLimit uses it to treat a missing
     * close as its IPO case.
     */
    public static boolean isForeignOSS_FQ(String secSymbol)
    {
    	if(secSymbol == null)
    		return false;
    	
        Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
        if(sc != null)
        {
	        switch (sc.getSecType())
			{
				case 'F' :
				case 'Q' :
							return true;
				default :
							return false;
			}
        }
        return false;
    }
	
	/**
	 * True for a record with a positive IPO price; null, empty and unknown symbols are false.
	 */
	public static boolean isIPOPriceExist(String symbol)
	{		
		if(symbol == null || symbol.length() <= 0)
			return false;
		
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		
		if(sec == null)
			return false;
		
		double ipo_price = sec.getIPO_Price();
			
		if (ipo_price <= 0)
			return false;
		else
			return true;
	}
	
	/**
	 * True for the listed type letters after stripping the trustee suffix; an unknown symbol
	 * yields false through the caught exception.
	 */
	public static boolean isNormalStock(String secSymbol)
	{
		try
		{
			Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(secSymbol));
			switch (sec.getSecType())
			{
				case 'F':
				case 'L':
				case 'M':
				case 'N':
				case 'O':
				case 'P':
				case 'Q':
				case 'R':
				case 'S':
				case 'T':
				case 'U':
				case 'V':
				case 'W':
				case 'X':
				case 'Y':
					return true;
			}
			return false;
		} 
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Local types that take part in OSS checks: P, R, S, U, V, W and X; an unknown symbol yields
	 * false through the caught exception.
	 */
	public static boolean isNormalStockOSS(String secSymbol)
	{
		try
		{
			Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(secSymbol));
			switch (sec.getSecType())
			{								
				case 'P' :
				case 'R' :
				case 'S' :
				case 'U' :
				case 'V' :
				case 'W' :
				case 'X' :
					return true;
			}
			return false;
		} 
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Same as isNormalStockOSS but without type 'X', and with explicit null checks instead of the
	 * caught exception.
	 */
	public static boolean isNormalStockOSS_SPUWRV(String secSymbol)
	{	
		if(secSymbol == null)
			return false;
				
		Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(secSymbol));
		
		if(sec == null)
			return false;
		
		switch (sec.getSecType())
		{
			case 'P' :
			case 'R' :
			case 'S' :
			case 'U' :
			case 'V' :
			case 'W' :
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Inclusive floor-ceiling test on the symbol as given; the symbol must be known, because the
	 * record is used without a null check.
	 */
	public static boolean isPriceInRank(double price,String secSymbol)
	{
		
		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
		
		if ( price < sc.getFloor() || price>sc.getCeiling())
			return false;			
		return true;
	}
	
	// Common stock, preferred, rights and warrants
	public static boolean isTrusteeStock(String secSymbol)
	{
   		// Null and unknown symbols are false.
   		if(secSymbol == null)
   			return false;
   		
   		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
   		if(sc != null)
		{
    		switch(sc.getSecType())
    		{
    			case 'P' :
    			case 'R' :
    			case 'S' :
    			case 'W' :
    				return true;    				
    			default:
    				break;
    		}
		}
   		return false;
	}
	
	/**
	 * Matches the characters getOrderStockType gives UT_SELLING_AGENT ('A') and UT_OMNIBUS ('O').
	 */
	public static boolean isUnitTrust(char stockType)
	{
		switch(stockType)
		{
			case 'A' :
			case 'O' :
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Valid when the trustee-stripped symbol is non-empty and found in the table.
	 */
	public static boolean isValidStock(String secSymbol)
	{
		String normalStock = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
		
		if (Compare.equalsIgnoreCase(normalStock, ""))
			return false;
		
		return SecuritiesTable.getSecBySymbol(normalStock) != null;
	}
	
	/**
	 * Accepts a known security symbol or, failing that, a known sector name.
	 */
	public static boolean isValidStockOrSector(String symbol)
	{
		if(symbol == null)
			return false;
		
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if(sec == null)
		{
			Sector sect = SectorsTable.getSectorByName(symbol);
			if(sect == null)
				return false;
		}
		
		return true;
	}
	
	/**
	 * Valid when some non-empty trustee symbol appears anywhere in the input and isValidTTF_TDR
	 * accepts the underlying security.
	 */
	public static boolean isValidTrusteeSymbol(String secSymbol)
	{		
		boolean valid = false;
		String[] listTTSymbol = IFisScreenParameter.getSelf().getListTrusteeSymbol();

		for(String TTSymbol : listTTSymbol)
		{
			if(TTSymbol.isEmpty())
				continue;
			
			if(secSymbol.lastIndexOf(TTSymbol) != -1)
				valid = true;
		}
		
		if(valid)
			valid = isValidTTF_TDR(secSymbol);

		return valid;		
	}
	
	/**
	 * A blank input means no trustee and is valid; otherwise the input must equal a trustee text
	 * or start with a trustee ID character.
	 */
	public static boolean isValidTrustee(String trustee)
	{
		trustee = trustee.trim();
		if(trustee.isEmpty()) return true;
		
		boolean valid = false;
		
		String[] listTTText = IFisScreenParameter.getSelf().getListTrusteeText();
		char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();
		
		for(int i = 0; i < listTTText.length; i++)
		{
			if(trustee.equals(listTTText[i]) || trustee.charAt(0) == listTTID[i])
				return true;
		}
		
		return valid;
	}

	/**
	 * Requires the TDR marker somewhere in the symbol, then applies the same underlying-type test
	 * as isValidTTF.
	 */
	public static boolean isValidTDR(String secSymbol)
	{
		if(secSymbol.lastIndexOf(SecurityFunction.TDR_SYMBOL) == -1)
			return false;

		return isValidTTF_TDR(secSymbol);		
	}
	
	/**
	 * Marker test only; the underlying security is not checked.
	 */
	public static boolean isValidTDRsymbol(String secSymbol)
	{
		if(secSymbol.lastIndexOf(SecurityFunction.TDR_SYMBOL) == -1)
			return false;

		return true;	
	}

	public static boolean isValidTTF(String secSymbol)
	{
		if(secSymbol.lastIndexOf(SecurityFunction.TTF_SYMBOL) == -1)
			return false;

		return isValidTTF_TDR(secSymbol);		
	}
	
	/**
	 * getSecSymbol with an empty ID strips the trustee suffix and returns the plain symbol, which
	 * must resolve to type P, R, S or W.
	 */
	private static boolean isValidTTF_TDR(String secSymbol)
	{
		String newSecSymbol = getSecSymbol(secSymbol, "");		
		
		if (Compare.equalsIgnoreCase(newSecSymbol, ""))
			return false;
		
		Securities sc = SecuritiesTable.getSecBySymbol(newSecSymbol);
		if (sc == null)
			return false;

		switch (sc.getSecType())
		{
			case 'P' :
			case 'R' :
			case 'S' :
			case 'W' :
				return true;
		}
		return false;
	}
	
	public static boolean isValidTTFsymbol(String secSymbol)
	{
		if(secSymbol.lastIndexOf(SecurityFunction.TTF_SYMBOL) == -1)
			return false;

		return true;		
	}
	
	/**
	 * True for a non-foreign symbol that has no positive close price; foreign, null and empty
	 * symbols are false.
	 */
	public static boolean isVerifyOSSPriceLimit(String symbol)
	{		
		if(symbol == null || symbol.length() <= 0)
			return false;
		
		symbol = symbol.trim();
		boolean result = false;
		
		if(isForeign(symbol))
			return false;
		
		if(!isClosePriceExist(symbol))
			result = true;
		
		if(isClosePriceExist(symbol)	&& !isFloorCeilingExist(symbol))
			result = true;
		
		return result;
	}
		
	/**
	 * Warrant types I, V and W; null and unknown symbols are false.
	 */
	public static boolean isWarrantStock(String secSymbol)
    {
		if(secSymbol == null)
			return false;	
		
        Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);        
        if (sc != null)
        {        	            
	        switch (sc.getSecType())
	        {
	        	case 'I' :
	        	case 'V' :
	        	case 'W' :
	        		return true;
	        	default :
	        		return false;
	        } 
    	}

        return false;
    }
	
    /**
     * Appends str to vol when both are non-blank and otherwise returns vol as it is; a null vol
     * throws at trim and the catch returns "".
     */
    public static String padShortcutVolume(String vol, String str)
    {
    	
	    try
		{
	    	if (vol.trim().equalsIgnoreCase("") || vol == null)
	    		return vol;
        

	    	if (str.trim().equalsIgnoreCase("") || str == null)
	    		return vol;
        

	    	vol = vol + str;
	    	return vol;
    	} 
	    catch (Exception e)
		{
			return "";
		} 
		
    }
	
	/**
 	 * To handle TTF for NVDR and Preferd TTF and W&R 
 	 */	
	private static String setSecSymbol(Securities sc, String trusteeIDSymbol)
	{
		// Returns the record's own symbol with the trustee symbol appended; a null record gives
		// "".
		if (sc == null) return "";
		
		String newSecSymbol = sc.getSecSymbol();
		int index = -1;
		if (sc.getSecType() != 'S' && !Compare.equalsIgnoreCase(trusteeIDSymbol, ""))
		{
			index = sc.getSecSymbol().lastIndexOf("-");
		}
		if (index == -1)
		{
			index = sc.getSecSymbol().trim().length();
		}
		newSecSymbol = newSecSymbol + trusteeIDSymbol;

		return newSecSymbol;
	}
	
    /**
     * Inverse of getForeignSecLocal for local symbols. Type 'C' puts '&' at the second-to-last
     * position and 'D' puts '%' there; 'J' and 'P' replace the last character with 'K' or 'Q'.
     * Types 'V' and 'W' return null, and other types append "-F". An unknown symbol is returned
     * unchanged.
     */
    public static String toForeignStock(String secSymbol)
    {
    	if(secSymbol == null)
    		return null;
    	
        Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
        StringBuffer foreignSecSymbol = new StringBuffer(secSymbol);
        int length = secSymbol.length();
        
        if (sc != null)
        {            	
	        switch (sc.getSecType())
			{
				case 'C':
							foreignSecSymbol.setCharAt(length - 2, '&');
							break;

				case 'D' :
							foreignSecSymbol.setCharAt(length - 2, '%');
							break;
							
				case 'J':
							foreignSecSymbol.setCharAt(length - 1, 'K');
							break;
							
				case 'P' :
							foreignSecSymbol.setCharAt(length - 1, 'Q');
							break;							
				
				case 'V' :
				case 'W' :
					return null;
				
				default :
					foreignSecSymbol.append("-F");
					break;
			}
        	
    	}

        return foreignSecSymbol.toString();
    }

    /**
     * Normalises a symbol to its local board-lot symbol: the trustee suffix is stripped, foreign
     * types are mapped through getForeignSecLocal, and local types return the table's own symbol.
     * Null and unknown symbols give ""; unknown type letters are logged and keep the table symbol.
     */
    public static String toNormalStock(String secSymbol)
    {
    	if(secSymbol == null)
    		return "";
    	
    	String newSecSymbol = TTF_TDR_ToNormalStock(secSymbol);
		 
            Securities sc = SecuritiesTable.getSecBySymbol(newSecSymbol);
            String normalSecSymbol = "";
            if (sc != null)
            {
    	        switch (sc.getSecType())
    			{
	    				case 'B' :
	    				case 'E' :
						case 'F' :
	    				case 'H' :
	    				case 'K' :
	    				case 'N' :
	    				case 'Q' :
	    				case 'T' :
	    				case 'Y' :
	    							normalSecSymbol = SecurityFunction.getForeignSecLocal(sc.getSecSymbol(), sc.getSecType());
	    							break;
	    							
	    				case 'C' :
	    				case 'D' :
						case 'G' :
	    				case 'I' :
	    				case 'J' :
	    				case 'L' :
	    				case 'M' :
	    				case 'O' :  
	    				case 'P' : 
						case 'R' :
	    				case 'S' :
						case 'U' :
						case 'V' :
						case 'W' :
						case 'X' :
	    							normalSecSymbol = sc.getSecSymbol();
	    							break;
	    							
	    				default :
	    					IFisSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
	    					normalSecSymbol = sc.getSecSymbol();
    			}
            	
        	}

        return normalSecSymbol;
    }
    
    /**
     * Strips a trailing trustee symbol. Matching uses the trimmed, upper-cased input. When no
     * non-empty trustee symbol ends it, the original string is returned untouched, with its case
     * and spaces, while a match returns the upper-cased prefix. Example: if "+" is in the trustee
     * list, " abc+ " gives "ABC" but " abc " comes back as " abc ". A null or blank input gives
     * "".
     */
    public static String TTF_TDR_ToNormalStock(String secSym)
    {
    	String secSymbol = (secSym != null)? secSym.trim().toUpperCase() : "";
    	String normalSecSymbol = "";
    	String[] listTTSymbol = IFisScreenParameter.getSelf().getListTrusteeSymbol();
    	if(secSymbol.length() <= 0) return normalSecSymbol;
    	
		int lastIndex = secSymbol.length() - 1;
		normalSecSymbol = secSym;
		
		// Strip a trailing trustee suffix from the security symbol.
    	for(int i = 0 ; i < listTTSymbol.length ; i++)	 		
    	{
    		String TTSymbol = listTTSymbol[i];
    		if(TTSymbol.equals(""))
    		{
				continue;
			}
			
    		int trusteeindex = secSymbol.lastIndexOf(TTSymbol);
			
			// Each matching entry overwrites the result, and every entry is matched against the
			// unstripped input, so the last matching entry in the list decides.
			if ((trusteeindex >= 0) && // trustee code found
				secSymbol.endsWith(TTSymbol)) // trustee code at end of security
			{
				normalSecSymbol = secSymbol.substring(0, trusteeindex);
				if ((trusteeindex + TTSymbol.length() - 1) != lastIndex)
				{
					normalSecSymbol += "-";
    				normalSecSymbol += secSymbol.substring(trusteeindex + TTSymbol.length() - 1 + 1);
					
					Securities sec = SecuritiesTable.getSecBySymbol(normalSecSymbol);
	                if(sec == null)
	                	return null;
					char secType = sec.getSecType();
					
					if(secType == 'S' && (secSym.length() - 1) <= trusteeindex)
	                	return normalSecSymbol;
					else if(secType == 'S')
						return secSym;
					
					if(!isValidStock(normalSecSymbol))
						return normalSecSymbol;
				}
			}		
		}
    	return normalSecSymbol;
    }
    
    /**
     * Returns 10 raised to the chosen decimal count, capped at the record's average decimal count.
     * Example: decInPrice 2 with average 3 gives 100.0; an unrecognised type gives 1.0, and a null
     * record gives 1.0.
     */
    public static double getDecInPriceValue(Securities sec, int type)
    {
    	int count = 0;
    	if (sec != null)
    	{
    		switch(type)
    		{
    			case DEC_IN_PRICE_TYPE_SEC :
    				count = sec.getDecInPrice();
    				break;
    			case DEC_IN_PRICE_TYPE_SEC_AVG :
    				count = sec.getAvgDecInPrice();
    				break;
    			case DEC_IN_PRICE_TYPE_SEC_PT :
    				count = sec.getPtdDecInPrice();
    				break;
    		}
    		return getDecInPriceValue(count, sec.getAvgDecInPrice());
    	}
    	return getDecInPriceValue(count, count);
    }
    
    /**
     * Plain-price multiplier for a security number; an unknown number gives 1.0.
     */
    public static double getDecInPriceValue(long secNo)
    {
    	Securities sec = SecuritiesTable.getSecByNumber(secNo);
    	return getDecInPriceValue(sec, DEC_IN_PRICE_TYPE_SEC);
    }
    
    /**
     * Strips the trustee suffix before the lookup; an unknown symbol gives 1.0.
     */
    public static double getDecInPriceValue(String symbol)
    {
    	Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(symbol));
    	return getDecInPriceValue(sec, DEC_IN_PRICE_TYPE_SEC);
    }
    
    public static double getAvgDecInPriceValue(long secNo)
    {
    	Securities sec = SecuritiesTable.getSecByNumber(secNo);
    	return getDecInPriceValue(sec, DEC_IN_PRICE_TYPE_SEC_AVG);
    }
    
    /**
     * Average-price multiplier; the average count is also the cap, so the result is 10 to that
     * count.
     */
    public static double getAvgDecInPriceValue(String symbol)
    {
    	Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(symbol));
    	return getDecInPriceValue(sec, DEC_IN_PRICE_TYPE_SEC_AVG);
    }
    
    public static double getPtDecInPriceValue(long secNo)
    {
    	Securities sec = SecuritiesTable.getSecByNumber(secNo);
    	return getDecInPriceValue(sec, DEC_IN_PRICE_TYPE_SEC_PT);
    }
    
    /**
     * PT-price multiplier, capped at the record's average decimal count.
     */
    public static double getPtDecInPriceValue(String symbol)
    {
    	Securities sec = SecuritiesTable.getSecBySymbol(TTF_TDR_ToNormalStock(symbol));
    	return getDecInPriceValue(sec, DEC_IN_PRICE_TYPE_SEC_PT);
    }
    
    /**
     * Looks the number up as a sector, then as an index. The sector's own count is both value and
     * cap, so the result is 10 to that count, or 1.0 when neither is found.
     */
    public static double getSectorDecInPriceValue(long secNo)
    {
    	Sector sector = SectorsTable.getSectorByNumber(secNo);
    	if (sector == null)
        {
    	   sector = SectorsTable.getIndexByNumber(secNo);
        }
    	int count = 0;
    	if (sector != null)
    	{
    		count = sector.getDecInPrice();
    	}
    	return getDecInPriceValue(count, count);
    }
    
    /**
     * Clamps the count to the range 0 to maxDec and returns 10 to that power. Example: (5, 3)
     * gives 1000.0 and (-1, 3) gives 1.0, while (0, -1) pulls the count below zero and gives 0.1.
     */
    public static double getDecInPriceValue(int decInPrice, int maxDec)
    {
    	int min = 0;
    	int max = maxDec;
    	int count = 0;
    	if (decInPrice > 0)
    	{
    		count = decInPrice;
    	}
    	else
    	{
    		count = min;
    	}
    	
    	if (count < min)
    	{
    		count = min;
    	}
    	else if (count > max)
    	{
    		count = max;
    	}
    	
    	double result = Math.pow(10, count);
    	return result;
    }
    
	/**
	 * In change mode an 'X' circuit break on the record, or an 'X' market status code, blocks;
	 * otherwise any non-blank circuit-break flag blocks. A null record passes.
	 */
	public static int checkCurcuitBreak(Securities sec, boolean checkForChg)
	{
		if (sec == null)
		{
			return OrderErrorMsg.NO_ERR;
		}
		
		if (checkForChg)
		{
			if (sec.getCircuitBreak() == 'X' || sec.getMkstatus().getScCode() == 'X' )
			{
				return OrderErrorMsg.STOCK_CURCUIT_BREAK;
			}
		}
		else
		{
			if (sec.getCircuitBreak() != ' ')
			{
				return OrderErrorMsg.STOCK_CURCUIT_BREAK;
			}
		}

		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * Change-mode default for checkCircuit_Suspend_Halt.
	 */
	public static String checkCircuit_Suspend_Halt(Securities sec)
	{
		return checkCircuit_Suspend_Halt(sec, true);
	}
	
	/**
	 * Alter-order form: runs the checks in non-change mode, where any non-blank circuit break and
	 * any suspend flag other than blank or 'L' block.
	 */
	public static String checkCircuit_Suspend_Halt_AlterOrder(Securities sec)
	{
		return checkCircuit_Suspend_Halt(sec, false);
	}
	
	/**
	 * Returns a label for the first blocking condition, in the order circuit break, suspend, then
	 * a lowercase-'h' halt, or "" when nothing blocks; the halt test ignores checkforChg.
	 */
	public static String checkCircuit_Suspend_Halt(Securities sec, boolean checkforChg)
	{
		if (checkCurcuitBreak(sec, checkforChg) != OrderErrorMsg.NO_ERR)
		{
			return "circuit break(X)";
		}

		if (checkSuspendFlag(sec, checkforChg) != OrderErrorMsg.NO_ERR)
		{
			return "suspend(SP)";
		}
		if (checkNoMatchingHaltFlag(sec) != OrderErrorMsg.NO_ERR)
			return "halt(h)";
			
		return "";
	}
	
	// Circuit break, suspend and halt checks returning an error code
	public static int checkCircuit_Suspend_Halt_Integer(Securities sec, boolean checkforChg)
	{
		// Same order as the string form, but returns the error code and uses checkHaltFlag, which
		// follows checkforChg, instead of the lowercase-'h' test. The halt flag is printed first,
		// so sec must not be null.
		int error = OrderErrorMsg.NO_ERR;
		System.out.println("Halt : "+sec.getHalt());
		error = checkCurcuitBreak(sec, checkforChg);
		if(error == OrderErrorMsg.NO_ERR)
		{
			error = checkSuspendFlag(sec, checkforChg);
			if(error == OrderErrorMsg.NO_ERR)
				error = checkHaltFlag(sec, checkforChg);
		}
		return error;
	}
	
	
	/**
	 * A lowercase 'h' on the record, or as the market status code, blocks; a null record passes.
	 */
	public static int checkNoMatchingHaltFlag(Securities sec)
	{
		if (sec == null)
		{
			return OrderErrorMsg.NO_ERR;
		}
		
		if (sec.getHalt() == 'h' || sec.getMkstatus().getScCode() == 'h' )
		{
			return OrderErrorMsg.STOCK_HALT;
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * Display code for a suspend flag: 'D' gives "SP", 's' gives "sp", and anything else gives "".
	 */
	public static String getDisplaySuspendFlag(char flag)
	{
		String suspend = "";
		switch (flag)
		{
			case 'D' :
				suspend = "SP";
				break;

			case 's' :
				suspend = "sp";
				break;
		}
		return suspend;
	}
}
