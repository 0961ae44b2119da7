package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Color;

public class AOrderEntryPanel2  extends BaseOrderPanel implements Runnable{
	private DPCompare compare;
	
	private SecurityData sd = null;
	
	private int col_st; //stock
	private int col_pr; //price
	private int col_pv; //public vol.
	private int col_co; //condition
	private int col_tt; //td.stock symbol, trustee symbol
	
	private Color defWarningColor;
	private Color defErrColor;
	
	private OrdersConfirmT orderOMS = new OrdersConfirmT();
	
	private static int STOCK_LEN = 20;
	
	private boolean oddlot = false;
	
	private String normSymbol = null;
	
	private long pubVolume = 0L;
	private char condition = ' ';
	
	private String trustee = null; 
	
	private String spread = null;
	
	private char board = 'M';

	private int chkCol = -99;
	
	/**
	 * Validates the price text typed in the price column and stores it. With withCheck false the
	 * text is stored as given and nothing is checked. Otherwise the price is set to 0 first, so
	 * any early return leaves price 0.
	 */
	private int setPrice(String value, boolean withCheck) {
		setIPO_ERROR(false);
		setGT3million_error(false);
		setWarning(false);
		
		if (withCheck==false)
		{
			setPrice(KnFormat.stringToDouble(value));
			setShowPrice(value);
			setWarning(true);
			return OrderErrorMsg.NO_ERR;
		}
		else
		{
			// Cleared before validation so a rejected entry never keeps the previous price.
			setPrice(0);
			if (getSecSymbol()==null)
				return OrderErrorMsg.NO_STOCK;
		}
		
		double aPrice=0;
		// Six blanks, the same width as the "ATO   " and "ATC   " labels below.
		setShowPrice("      ");
		
		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentryGrid().getGridCell(0, col_st));
		
		// secR is always the board-lot record. sec follows the oddlot flag. secR supplies close,
		// ceiling and the compare display. sec supplies market status and security type.
		Securities secR = SecuritiesTable.getSecBySymbol(normSymbol,false);
		
		if (secR == null) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
		if (sec == null) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		compare.setSec(secR);
		
		// The OMS instruction is checked before any market-time check, so a mismatch with the
		// instruction is reported first.
		int chkOMSconPrice = checkValidPriceOMS(value);
		if (chkOMSconPrice != OrderErrorMsg.NO_ERR) {
			System.out.println("Price " + value);
			return chkOMSconPrice;
		}
		
		if (value.equals("ATO"))
		{
			if (!(isCanCondition()))
			{
				return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
			}
			
			//check mk status
			if (!(sec.getMkstatus().isATOTime()) && !(isAfterCloseFlag())) {
				return OrderErrorMsg.NOT_TIME_FOR_ATO;
			}
			
			//check other condition
			int chk = checkValidPrice_more();
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
			
			// With no close price, ATO is priced from the ceiling when floor and ceiling exist, or
			// else from the first open. If neither is available the order is rejected.
			if (secR.getClosePrice()<=0) 
			{
				//check no price info ----
				if (sd.getSecNumber() != secR.getSecNumber()) {
					return OrderErrorMsg.NO_STOCK_INFO;
				}
				
				if (SecurityFunction.isFloorCeilingExist(normSymbol)) {
					aPrice = secR.getCeiling();
				} else {
					if (sd.getOpen1st()<=0) {
						return OrderErrorMsg.PRICE_ATO_NO_OPEN1;
					}
					aPrice = sd.getOpen1st();
				}
			} 
			else 
			{
				if (SecurityFunction.isForeign(normSymbol)) {
					aPrice = secR.getClosePrice();
				}
				else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
					// Estimated price order: projected close, then second open, then first open,
					// then close.
					if (sd.getProjClose()>0) {
						aPrice = sd.getProjClose();
					} else if (sd.getOpen2nd()>0) {
						aPrice = sd.getOpen2nd();
					} else if (sd.getOpen1st()>0) {
						aPrice = sd.getOpen1st();
					} else {
						aPrice = sec.getClosePrice();
					}
				}
				else {
					aPrice = secR.getCeiling();
				}				
			}
			
			//check limit
			int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value
					, aPrice, getVolume(), sec.getSecType()
					, getLimitSecurityType(), getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
			
			if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) {
				return chkLimitMarketPrice;
			}
				
			setShowPrice("ATO   ");
			setWarning(true);
		}
		else if (OrderControlFunction.isConditionPriceOpen(value))
		{
			if (isINVESTOR() && !(isInvestorCanKey_MP())) 
			{
				return OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
			}
			
			// MP_OK "1" validates, and "0" rejects. Any other value skips both and reaches the
			// limit check with aPrice 0.
			if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1"))
			{
				if (!(isCanCondition()))
				{
					return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
				}
				
				//check mk status
				if (!(sec.getMkstatus().isMPTime())) {
					return OrderErrorMsg.NOT_TIME_FOR_MP;
				}
				
				//check other condition
				int chk = checkValidPrice_more();
				if (chk != OrderErrorMsg.NO_ERR) {
					return chk;
				}
				
				//short sell
				if (OrderControlFunction.checkOrderTypeShortSell(getOrderType()+"")
						&& (getSide() == 'S')){
					return OrderErrorMsg.PRICE_MP_SHORT;
				}
				
				if (sd.getSecNumber() != secR.getSecNumber()) {
					return OrderErrorMsg.NO_STOCK_INFO;
				}
				
				// A buy is priced at the best offer and a sell at the best bid. Zero means that
				// side of the book is empty.
				aPrice = (getSide() == 'B')?sd.getTopPrice(0).getOfferPrice():sd.getTopPrice(0).getBidPrice();
				
				if (aPrice==0) {
					return (getSide()=='B')?OrderErrorMsg.PRICE_CON_NO_OFFER:OrderErrorMsg.PRICE_CON_NO_BID;
				}
				
				setShowPrice(value);
				
			} else if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("0")) {
				return OrderErrorMsg.PRICE_CANNOT_MP;
			}
			
			//check limit
			int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value
					, aPrice, getVolume(), sec.getSecType()
					, getLimitSecurityType(), getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
			
			if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) {
				return chkLimitMarketPrice;
			}
			
		} 
		else 
		if (value.equals("ATC"))
		{
			if (!(isCanCondition()))
			{
				return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
			}
			
			//check mk status
			if (!(sec.getMkstatus().isATCTime())) {
				return OrderErrorMsg.NOT_TIME_FOR_ATC;
			}
			
			//check other condition
			int chk = checkValidPrice_more();
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
			
			if (secR.getClosePrice()<=0) 
			{
				//check no price info ----
				if (sd.getSecNumber() != secR.getSecNumber()) {
					return OrderErrorMsg.NO_STOCK_INFO;
				}
				
				if (SecurityFunction.isFloorCeilingExist(normSymbol)) {
					aPrice = secR.getCeiling();
				} else {
					if (sd.getOpen2nd()<=0) {
						return OrderErrorMsg.PRICE_ATC_NO_OPEN2;
					}
					aPrice = sd.getOpen2nd();
				}
			} 
			else 
			{
				if (SecurityFunction.isForeign(normSymbol)) {
					aPrice = secR.getClosePrice();
				}
				else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
					if (sd.getProjClose()>0) {
						aPrice = sd.getProjClose();
					} else if (sd.getOpen2nd()>0) {
						aPrice = sd.getOpen2nd();
					} else if (sd.getOpen1st()>0) {
						aPrice = sd.getOpen1st();
					} else {
						aPrice = secR.getClosePrice();
					}
				} 
				else {
					aPrice = secR.getCeiling();
				}
			}
			
			//check limit
			int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value
					, aPrice, getVolume(), sec.getSecType()
					, getLimitSecurityType(), getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
			
			if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) {
				return chkLimitMarketPrice;
			}
			
			setShowPrice("ATC   ");
			setWarning(true);
		} 
		else 
		{
			
			aPrice = KnFormat.stringToDouble(value);
			// Written as !(aPrice>0) so zero, negatives and NaN are all rejected.
			if (!(aPrice>0)) {
				return OrderErrorMsg.NO_PRICE;
			}
			
			spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, normSymbol, oddlot));

			int chk = OrderErrorMsg.NO_ERR;
			
			// The price range check is skipped after close.
			if (!isAfterCloseFlag()) {
				chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
				if (chk != OrderErrorMsg.NO_ERR) {
					return chk;
				}
			}
			
			chk = SecurityFunction.checkSpread(aPrice, getSecSymbol(), oddlot);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
			
			chk = SecurityFunction.checkOSSPriceLimit(aPrice, getSecSymbol(), sd, oddlot);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
			
			// Stored before checkPriceLimit so a price that fails the limit is still kept and
			// shown in the compare colour.
			setPrice(aPrice);
			setShowPrice(value);
			setWarning(true);
			
			// Security type 'O' skips the price-limit check.
			if (sec.getSecType() != 'O') {
				
				chk = SecurityFunction.checkPriceLimit(aPrice
						, sd.getLastSale(), normSymbol, getSide(), oddlot);
				
				if (chk != OrderErrorMsg.NO_ERR) {
					setIPO_ERROR(true);
				
					compare.compareS(aPrice,secR.getClosePrice());
					compare.setText(getentryGrid().getGridCell(0, col_pr));
					compare.displayField(getentryGrid(),0,col_pr);
					return chk;
				}
			}
			
			setPrice(aPrice);
			compare.compareS(getPrice(),secR.getClosePrice());
			compare.setText(getentryGrid().getGridCell(0, col_pr));
			compare.displayField(getentryGrid(),0,col_pr);
			
			// VALUE_WARN_GT_3_MILLION keeps the typed price visible. Other results leave the show
			// price as set above.
			if (isWarningValueGT3million()) {
				setGT3million_error(true);
				setWarning(true);
				if(isConfigMaxValue(getMaxValue())) {
					chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, this.getMinValue(), this.getMaxValue());
				}else{
					chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
				}
				if (chk != OrderErrorMsg.NO_ERR) {
					if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
						setShowPrice(value);
					}
					return chk;
				}
			}
			
			setShowPrice(value);
			setWarning(true);
		}
		
		// Only when sd matches this security and it has not traded yet (last sale <= 0). It
		// returns WARNNING with the price stored, so the stabilization and short-sale checks below
		// do not run.
		if (sd.getSecNumber() == secR.getSecNumber()) {
			if (sd.getLastSale() <= 0) {
				if (sec.getBenefit() != ' ' || sec.getSplit()=='S') {
					setWarning(true);
					if(isWarningXDColor()) {
						geterror_grid().setCellBackColor(0,2,defErrColor);
						geterror_grid().setCellForeColor(0,2,this.getForeground("BACK6"));
						setCheckXD(false);
					}else{
						geterror_grid().setCellBackColor(0,2,Color.black);
						geterror_grid().setCellForeColor(0,2,defWarningColor);
					}
					displayError("WARNNING : STOCK have XD/XR/XN/Split flag",true);
					setPrice(aPrice);
					return OrderErrorMsg.WARNNING;
				} 
			}
		}
		
		setPrice(aPrice);
		
		// Condition prices keep their label, for example "ATO   ", instead of the raw text.
		if (!OrderControlFunction.isConditionPrice(getShowPrice())) {
			setShowPrice(value);
		}
			
		compare.compareS(getPrice(),secR.getClosePrice());
		compare.setText(getentryGrid().getGridCell(0, col_pr));
		compare.displayField(getentryGrid(),0,col_pr);
		
		int chk = OrderErrorMsg.NO_ERR;
		// Skipped when the limit-price branch already ran this check. For ATO, ATC and MP it runs
		// on the estimated aPrice.
		if (isWarningValueGT3million() && !isGT3million_error()) {
			setGT3million_error(true);
			setWarning(true);
			if(isConfigMaxValue(getMaxValue())) {
				chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
			}else{
				chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
			}
			if (chk != OrderErrorMsg.NO_ERR) {
				if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
					setWarning(true);
					setShowPrice(value);
				}
				return chk;
			}
		}	
		
		int intErrorMsg = OrderErrorMsg.NO_ERR;
		if (getOrderType() == 'Z' && getSide() == 'B') {
			intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return intErrorMsg;
			}
		}

		
		// Marks the price column as the last column validated.
		chkCol = col_pr;
		
		if (getDefaultOrderType() != ' ') {
			chk = setOrderType(getDefaultOrderType()+"");
			if (chk != OrderErrorMsg.NO_ERR) {
				setWarning(true);
				return chk;
			}
		}
				
		if (OrderControlFunction.checkOrderTypeShortSell(getOrderType()+"")
				&& (getSide() == 'S')){
				if (sd.getSecNumber() == secR.getSecNumber()) {
					if (sd.getLastSale() == 0) {
						setWarning(true);
						return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
					}
				}
				// For condition prices getPrice() is the estimate, so the comparison is against
				// that value.
				if (getPrice() < sd.getLastSale()) 
				{
					if (getOrderType() == 'T' && !isWarningTSFCPrice_LT_Last()) {
						return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
					}
					setWarning(true);
					return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
				}
		}		
		
		compare.compareS(getPrice(),secR.getClosePrice());
		compare.setText(getentryGrid().getGridCell(0, col_pr));
		compare.displayField(getentryGrid(),0,col_pr);
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Applies only in OMS mode with an instruction. "MKT" requires an MP-style price. "LMT"
	 * requires exactly the requested price unless SET_LMT_TO_LOB is "Y". Exceptions are logged and
	 * yield NO_ERR.
	 */
	private int checkValidPriceOMS(String value) {
		if (!isModeOMS()) {
			return OrderErrorMsg.NO_ERR;
		}
		
		
		if (orderOMS == null 
				|| orderOMS.getInstruction() == null) {
			return OrderErrorMsg.NO_ERR;
		} else {
			
			Instruction ins = orderOMS.getInstruction();
			
			try {
				if (!StringUtils.blank(ins.getReqCondPrice())) {
					if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
						if (!OrderControlFunction.isConditionPriceOpen(value.trim())) {
							return OrderErrorMsg.OMS_ORDER_MP_PRICE;
						}
					} else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
						String chk = OrderControlTable.getOrderControl("SET_LMT_TO_LOB");
						if (!StringUtils.blank(chk)) {
							if (chk.equalsIgnoreCase("Y")) {
								return OrderErrorMsg.NO_ERR;
							}
						}
						
						double dValue = StringUtils.strToDouble(value);
						// Exact double comparison, so 10.50 typed against a stored 10.5 passes,
						// but any rounding difference fails.
						if (ins.getReqPrice() !=  dValue) {
							return OrderErrorMsg.OMS_ORDER_LIMIT_PRICE;
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Exception at CheckValidPriceOMS");
				System.out.println("Type = " + ins.getReqCondPrice() 
						+ "Price = " + ins.getReqPrice());
			}
		}
		
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Condition prices are refused on the odd-lot board.
	 */
	private int checkValidPrice_more() 
	{
		if (board == 'O') {
			return OrderErrorMsg.PRICE_CON_ODD;
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	/**
	 * True only when getMaxValue() is non-null and non-empty. The argument itself is not read.
	 */
	public boolean isConfigMaxValue(String value)  
	{
		boolean checkValue = false;
		if(getMaxValue() == null)
		{
			checkValue = false;
		}
		else if(getMaxValue().equalsIgnoreCase(""))
		{
			checkValue = false;
		}
		else
		{
			checkValue = true;
		}
		
		return checkValue;
	}

	/**
	 * The stabilization buy price may not exceed the lowest non-zero value of best bid, last sale
	 * and IPO price. temp records which one was lowest. Example: bid 10.5, last 10.2 and IPO 11
	 * give a minimum of 10.2 with temp 1, so a price of 10.3 returns PRICE_OVER_LASE_SALE. A price
	 * equal to the minimum passes. With all three zero (temp 3), any limit price passes.
	 */
	public int checkStabilizationPrice(String secSymbol, String sPrice) 
	{
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum=0;
		int temp=0;
		
		//BestBid Price
		minimum = sd.getTopPrice(0).getBidPrice();
		if (minimum==0)
		{
			minimum = sd.getLastSale();
			if (minimum==0) minimum = sec.getIPO_Price();
		}
		
		if (minimum!=0)
		{
			if (sd.getTopPrice(0).getBidPrice()!=0 && sd.getTopPrice(0).getBidPrice() < minimum)
			{
				minimum = sd.getTopPrice(0).getBidPrice();
				temp=0;
			}
			
			if (sd.getLastSale()!=0 && sd.getLastSale() < minimum)
			{
				minimum = sd.getLastSale();
				temp=1;
			}
			
			if (sec.getIPO_Price()!=0&&sec.getIPO_Price() < minimum)
			{
				minimum = sec.getIPO_Price();
				temp=2;
			}
		}
		else
		{
			temp=3;
		}
		
		// Condition prices are refused whatever the minimum is.
		if (OrderControlFunction.isConditionPrice(sPrice)){
			return OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
		}
		
		double lPrice = KnFormat.stringToDouble(sPrice);
		if ( lPrice > minimum && minimum != 0) 
		{
			if (temp==0) intError = OrderErrorMsg.PRICE_OVER_BEST_BID;
			if (temp==1) intError = OrderErrorMsg.PRICE_OVER_LASE_SALE;
			if (temp==2) intError = OrderErrorMsg.PRICE_OVER_IPO_PRICE;
			return intError;
		}
		
		return intError;
	}
	
	public long getPubVolume() {
		return(pubVolume);
	}
	
	public void setPubVolume(long pubVolume) {
		this.pubVolume = pubVolume;
	}
	
	/**
	 * Re-reads the condition cell first, so the stored condition matches the grid. A blank value
	 * or "0" clears the cell and is accepted.
	 */
	private int setPubVolume(String value) {
		pubVolume = 0;
		
		if (getentryGrid().getGridCell(0, col_co)!=null) 
		{
			setCondition(getentryGrid().getGridCell(0, col_co).trim().length()>0
					?getentryGrid().getGridCell(0, col_co):"");
		}
		
		if (value==null || value.trim().length()==0 || value.equals("0")) {
			getentryGrid().setGridCell(0, col_pv, null);
			return OrderErrorMsg.NO_ERR;
		}
		
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
		sec.getMkstatus();
		
		int ret = OrderErrorMsg.NO_ERR;
		
		long pv = KnFormat.stringToLong(value);
		
		if (getSecSymbol() == null || getSecSymbol().trim().length()==0){
			ret = OrderErrorMsg.NO_STOCK;
		} else {
		
			if (getVolume() <= 0)
				ret = OrderErrorMsg.NO_VOLUME;
			else if (oddlot)
					ret = OrderErrorMsg.PUB_ODD;
			else 
				if (getPrice() < 0) {
					// A negative stored price is refused for public volume.
					ret = OrderErrorMsg.PRICE_CON_PUBVOL;
				} else {
					int chk = OrderControlFunction.checkValidPubVolume(pv, getVolume(), normSymbol);
					if (chk != OrderErrorMsg.NO_ERR) {
						ret =  chk;
					}
				}
		}
		
		if (getSide() == 'B'
				&& getOrderType() == 'Z') {
			// For a stabilization buy this result replaces the checks above.
			ret = checkStabilizationPublic(pv);
		}

		if (ret == OrderErrorMsg.NO_ERR) {
			pubVolume = pv;
		} else {
			// On any error pubVolume stays 0 and the cell is emptied.
			getentryGrid().setGridCell(0, col_pv, "");
		}
		
		return(ret);
	}
	
	public int checkStabilizationPublic(long publicValue) 
	{
		if (publicValue != 0) {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	public int checkStabilizationCondition(char condition) 
	{
		if (condition != ' ') {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_CON;
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	public char getCondition() {
		return condition;
	}
	public void setCondition(char condition) {
		this.condition = condition;
	}
	
	/**
	 * Only the first letter is read. 'I' becomes IOC and 'F' becomes FOK. Anything else clears the
	 * cell and is accepted as no condition.
	 */
	private int setCondition(String value) {
		condition = ' ';
		
		if (value==null || value.trim().length()==0) 
			return OrderErrorMsg.NO_ERR;
		
		value = value.toUpperCase().trim();
		
		if (value.charAt(0)== 'I') {
			getentryGrid().setGridCell(0, col_co, "IOC");
		} else if (value.charAt(0)== 'F') {
			getentryGrid().setGridCell(0, col_co, "FOK");
		} else {
			getentryGrid().setGridCell(0, col_co, "");
			return OrderErrorMsg.NO_ERR;
		}
		
		int ret = OrderErrorMsg.NO_ERR;
		
		ret = OrderControlFunction.checkForKeyCondition(isCanCondition(), getPubVolume(), getBoard(), getShowPrice(), getVolume(),normSymbol);
		
		if (getOrderType() == 'Z'
				&& getSide() == 'B') {
			// For a stabilization buy this replaces the result of checkForKeyCondition.
			ret = checkStabilizationCondition(value.charAt(0));
		}
		
		if (ret == OrderErrorMsg.NO_ERR) {
			condition = value.charAt(0);
		} else {
			getentryGrid().setGridCell(0, col_co, "");
		}
		
		return (ret);
	}
	public String getTrustee() {
		return(trustee);
	}
	/**
	 * A blank trustee sets trustee to "" and the cell to a single space. Symbols up to STOCK_LEN
	 * are combined with the trustee. Longer symbols are passed through unchanged. The result of
	 * setSecSymbol is returned.
	 */
	private int setTrustee(String newTrustee) {
		
		if (newTrustee == null || newTrustee.trim().length()==0
				|| newTrustee.equals("")) {
			getentryGrid().setGridCell(0, col_tt, " ");
			trustee = "";
		} else {
			newTrustee = newTrustee.trim();
			int chk = setTrustee(newTrustee, normSymbol);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
		}
		
		int goNext = OrderErrorMsg.NO_ERR;
		
		if (StringUtils.blank(getSecSymbol())
				|| (!StringUtils.blank(getSecSymbol()) && getSecSymbol().length() <= STOCK_LEN)) {
			
			//we have no security trustee or normal stock went to setSecSymbol
			goNext = setSecSymbol(SecurityFunction.getSecSymbol(getSecSymbol(), trustee), true);
		} else {  //stockSymbol > STOCK_LEN
			goNext = setSecSymbol(getSecSymbol(), true);
		}
		
		return (goNext);
	}

}
