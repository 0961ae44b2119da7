/*
 * Maps numeric order-validation codes to the English messages shown to a trader. Each code is an
 * int handed out in declaration order by a static counter, and addMessageList appends one message
 * per code in the same order, so a code is also the index of its text in the shared Vector.
 * Callers get the one instance from getInstance and then call getMsg, optionally with values that
 * replaceValue puts into the "$$" markers in turn. The template texts are built once, when the
 * instance is first created, from order-control settings and screen parameters read at that
 * moment.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Singleton holder of the code-to-message table; each public int code below is used directly as a
 * Vector index by getMsg, so the declaration order of the codes and the order of the
 * addMessageList calls must stay in step.
 */
public class OrderErrorMsg extends Hashtable {

	/**
	 * Counter that hands out consecutive codes; it must stay declared before every code that uses
	 * it, because static initializers run top to bottom and a code declared above it would read
	 * the default 0 and then see the counter reset to 1.
	 */
	private static int enumer = 1;

	/**
	 * These two codes are fixed rather than taken from the counter; NO_ERR is 0 and matches the
	 * empty first message, while WARNNING is -1, which is not a valid Vector index, so
	 * getMsg(WARNNING) would throw ArrayIndexOutOfBoundsException.
	 */
	public static int WARNNING = -1;
	public static int NO_ERR = 0;
	/**
	 * The first counter code is 1; ORDER_NORESP therefore indexes the "ORDER TIMEOUT" text, the
	 * second element added in addMessageList. The codes are static but not final, so they are not
	 * compile-time constants and cannot be used as switch case labels.
	 */
	public static int ORDER_NORESP = enumer++;
	public static int CONDITIONORDER_NORESP = enumer++;
	/**
	 * Worked check of the alignment: NO_ACCOUNT is 3, and element 3 of the Vector is "Please enter
	 * ACCOUNT field" (0 empty, 1 and 2 timeouts, 3 account).
	 */
	public static int NO_ACCOUNT = enumer++;
	public static int NO_STOCK = enumer++;
	public static int NO_STOCK_INFO = enumer++;
	public static int NO_PRICE = enumer++;
	public static int NO_VOLUME = enumer++;
	public static int NO_SIDE = enumer++;
	public static int NO_TSTOCK = enumer++;
	public static int NO_TCONDITION = enumer++;
	public static int NO_TPRICE = enumer++;
	public static int NO_TPERIOD = enumer++;
	public static int NO_UPPERPRICE = enumer++;
	public static int NO_LOWERPRICE = enumer++;
	public static int NO_TEXP = enumer++;
	public static int NO_TRAILINGSTOCK = enumer++;
	public static int NO_TRAILINGUNIT = enumer++;
	public static int NO_TRAILINGAMOUNT = enumer++;
	public static int NO_PIN = enumer++;
	public static int ACCOUNT_NOTEXIST = enumer++;
	public static int ACCOUNT_NOT_FOREIGN = enumer++;
	public static int ACCOUNT_DIFFERENT_BRANCH = enumer++;
	public static int ACCOUNT_NOT_AUTHORIZE = enumer++;
	public static int ACCOUNT_CHANGED_INVALID_ORDER_STATUS = enumer++;
	public static int ACCOUNT_CHANGED_NOT_MATCH_VOLUME = enumer++;
	public static int MARKET_NOTOPEN = enumer++;
	public static int MARKET_NOT_FOR_TRADE = enumer++;
	public static int CANNOT_TRADE_FOR_AFTER_CLOSE = enumer++;
	public static int STOCK_INVALID = enumer++;
	public static int STOCK_SUSPEND = enumer++;
	public static int STOCK_CANNOT_EXE = enumer++;
	public static int STOCK_DELIST = enumer++;
	public static int STOCK_HALT = enumer++;
	public static int STOCK_TTF_HALT = enumer++;
	public static int STOCK_TTF_SELL_ONLY = enumer++;
	public static int STOCK_NVDR_SELL_ONLY = enumer++;
	public static int STOCK_B_NVDR_HALT = enumer++;
	public static int STOCK_S_NVDR_HALT = enumer++;
	public static int STOCK_A_NVDR_HALT = enumer++;
	public static int STOCK_B_NVDR_TTF_HALT = enumer++;
	public static int STOCK_S_NVDR_TTF_HALT = enumer++;
	public static int STOCK_A_NVDR_TTF_HALT = enumer++;
	public static int STOCK_INVALID_SECTYPE = enumer++;
	public static int STOCK_SHORT_INVALID_SECTYPE = enumer++;
	public static int STOCK_BSDC_TTF = enumer++;

	/**
	 * Lot and TTF codes continue the same sequence; inserting a code anywhere shifts every later
	 * code by one, so its message must be inserted at the matching position in addMessageList.
	 */
	public static int STOCK_CANNOT_TRADE_ODD = enumer++;
	public static int TTF_INVALID_SECTYPE = enumer++;
	public static int TTF_ODD = enumer++;
	public static int TTF_MP = enumer++;

	/**
	 * Volume codes.
	 */
	public static int VOLUME_OVERMIN_MAX = enumer++;
	public static int VOLUME_ODD = enumer++;
	public static int VOLUME_MIXLOT = enumer++;
	public static int VOLUME_ODD_FOREIGN = enumer++;
	public static int VOLUME_ODD_NOT_OPEN = enumer++;
	public static int VOLUME_ODD_SHORT = enumer++;
	public static int VOLUME_NOT_ZERO = enumer++;

	/**
	 * Price codes; the two warning texts PRICE_WARN_SPREAD and PRICE_WARN_PERCENT include the
	 * spread and percent limits read from the order-control table when the table was built.
	 */
	public static int PRICE_CON_ODD = enumer++;
	public static int PRICE_CON_CONDITION = enumer++;
	public static int PRICE_CON_PUBVOL = enumer++;
	public static int PRICE_CON_NO_OFFER = enumer++;
	public static int PRICE_CON_NO_BID = enumer++;
	public static int PRICE_ATO_NO_OPEN1 = enumer++;
	public static int PRICE_ATC_NO_OPEN2 = enumer++;
	public static int PRICE_LOWER_FLOOR = enumer++;
	public static int PRICE_ABOVE_CEILING = enumer++;
	public static int PRICE_INVALID_SPD = enumer++;
	public static int PRICE_MP_SHORT = enumer++;
	public static int PRICE_CON_NOT_ALLOW = enumer++;
	public static int PRICE_WARN_SPREAD = enumer++;
	public static int PRICE_WARN_PERCENT = enumer++;

	/**
	 * Session timing codes and codes for price types an investor may not use.
	 */
	public static int NOT_TIME_FOR_ATO = enumer++;
	public static int NOT_TIME_FOR_MP = enumer++;
	public static int NOT_TIME_FOR_ATC = enumer++;
	public static int NOT_TRADE_ATO_FOR_INVESTOR = enumer++;
	public static int NOT_TRADE_ATC_FOR_INVESTOR = enumer++;
	public static int NOT_TRADE_MP_FOR_INVESTOR = enumer++;

	public static int CONDITION_NOT_ALLOW = enumer++;

	/**
	 * Value warnings; the X and XY variants have "$$" markers and are meant for getMsg(int,
	 * String[]), with one and two values respectively.
	 */
	public static int VALUE_WARN_GT_3_MILLION = enumer++;
	public static int VALUE_WARN_GT_10_MILLION = enumer++;
	public static int VALUE_WARN_GT_X_MILLION = enumer++;
	public static int VALUE_WARN_BETWEEN_XY_MILLION = enumer++;

	/**
	 * Publish-volume codes; PUB_UNDER_LOT_LIMIT text includes the MIN_PUB_BOARDLOT control value.
	 */
	public static int NOT_TIME_FOR_PUBLISH = enumer++;
	public static int PUB_INVALID = enumer++;
	public static int PUB_ODD = enumer++;
	public static int PUB_VOLUME_SMALL = enumer++;
	public static int PUB_CONDITION = enumer++;
	public static int PUB_PRICE_CONDITION = enumer++;
	public static int PUB_BUY_TTF = enumer++;
	public static int PUB_GREATER_VOL = enumer++;
	public static int PUB_OVER_LIMIT = enumer++;
	public static int PUB_NOT_IN_LOT_UNIT = enumer++;
	public static int PUB_UNDER_LOT_LIMIT = enumer++;

	/**
	 * Order-type codes; the two SBL texts include the account type from the screen parameters.
	 */
	public static int ORDERTYPE_INVALID = enumer++;
	public static int ORDERTYPE_ON_INVALID_SEC = enumer++;
	public static int ORDERTYPE_S_INVALID_SIDE = enumer++;
	public static int ORDERTYPE_S_INVALID_BOARD = enumer++;
	public static int ORDERTYPE_Z_NO_LS = enumer++;
	public static int ORDERTYPE_Z_SELL = enumer++;
	public static int ORDERTYPE_Z_NOT_ALLOW = enumer++;
	public static int ORDERTYPE_S_HALT = enumer++;
	public static int ORDERTYPE_S_BSDC = enumer++;
	public static int ORDERTYPE_T_BSDC = enumer++;
	public static int ORDERTYPE_T_INVALID_BOARD = enumer++;
	public static int ORDERTYPE_T_INVALID_STOCK = enumer++;
	public static int ORDERTYPE_T_PRICE_MP = enumer++;
	public static int ORDERTYPE_R_SBL = enumer++;
	public static int ORDERTYPE_S_SBL = enumer++;
	public static int ORDERTYPE_R_SBL_ATC = enumer++;
	public static int ORDERTYPE_U_SBL = enumer++;
	public static int ORDERTYPE_NOT_BLANK = enumer++;
	public static int CONDITION_ODD = enumer++;
	public static int ORDERTYPE_S_NO_LS = enumer++;
	public static int ORDERTYPE_S_LESS_LS = enumer++;

	/**
	 * Change, permission, credit and approval codes; several of these texts take order numbers and
	 * IDs through "$$" markers.
	 */
	public static int CHGVOL_NOT_EXCEED_MVOL = enumer++;
	public static int INVALID_BRANCH = enumer++;
	public static int INVALID_GROUP = enumer++;
	public static int INVALID_PORT = enumer++;
	public static int CROSS_FAIL = enumer++;
	public static int CREDIT_SHORT_OVERRIDE = enumer++;
	public static int CREDIT_VIOLATION_OVERRIDE = enumer++;
	public static int ORDER_CONFIRM_APPROVE = enumer++;
	public static int ORDER_NEED_APPROVE = enumer++;
	public static int ORDER_IS_APPROVED = enumer++;
	public static int ORDER_IS_DISAPPROVED = enumer++;
	public static int ORDER_HAS_NOT_APPROVED = enumer++;
	public static int NOT_MATCHED_SERVICE_TYPE = enumer++;
	public static int ONLY_FOREIGN_CAN_CHANGE_TTF = enumer++;
	public static int CHANGE_TTF_INVALID_SIDE = enumer++;
	public static int ONLY_COMMON_PREFERRED_CAN_CHANGE_TTF = enumer++;
	public static int ONLY_COMMON_PREFERRED_CAN_CHANGE_NVDR = enumer++;

	public static int PRICE_CANNOT_MP = enumer++;
	public static int PRICE_OVER_BEST_BID = enumer++;
	public static int PRICE_OVER_LASE_SALE = enumer++;
	public static int PRICE_OVER_IPO_PRICE = enumer++;

	public static int STABILIZE_CANNOT_MP_ATO_ATC = enumer++;
	public static int STABILIZE_CANNOT_USE_CON = enumer++;
	public static int STABILIZE_CANNOT_USE_PUBLIC = enumer++;
	public static int LOCKED_STOCK = enumer++;
	public static int OSS_PERCENT_LIMIT = enumer++;
	public static int OSS_SPREAD_LIMIT = enumer++;
	public static int WARN_OSS_PERCENT_LIMIT_OPEN = enumer++;

	public static int SHORT_SALE_PRICE_LT_LASE_SALE = enumer++;
	public static int WARN_SHORT_SALE_LAST_TRADE_ZERO = enumer++;
	public static int SHORT_SELL_INVALID_STOCK = enumer++;
	public static int SPECIAL_SHORT_INVALID_BOARD = enumer++;
	public static int SPECIAL_SHORT_INVALID_CUSTTYPE = enumer++;
	
	public static int TSFC_SHORT_SALE_PRICE_LT_LASE_SALE = enumer++;
	public static int SALE_PLEDGE_STOCK_INVALID_SIDE = enumer++;
	public static int SALE_PLEDGE_STOCK_INVALID_ACCTYPE = enumer++;
	public static int ORD_PERCENT_OVER_CLOSEPRICE_FOREIGN = enumer++;
	
	public static int SECTOR_NVDR = enumer++;
	public static int NO_SECTOR = enumer++;
	/**
	 * ERR_RIGHT_AS has an empty placeholder message; getMsg(int) returns text from the current
	 * user instead of the table.
	 */
	public static int ERR_RIGHT_AS = enumer++;
	public static int OMS_ORDER_MP_PRICE = enumer++;
	public static int OMS_ORDER_LIMIT_PRICE = enumer++;
	
	public static int WARN_TURNOVER_LIST = enumer++;
	
	public static int PTD_CHANGE_INVALID_STATUS = enumer++;
	
	public static int NOT_ALLOW_SHORTSELL_NVDR = enumer++;
	public static int STOCK_NVDR_HALT = enumer++;
	public static int CHG_ORDER_ROUND_ODD = enumer++;
	public static int CHG_ORDER_ODD_ROUND = enumer++;
	
	public static int LIMIT_SECURITY_WHEN_USING_MARKET_PRICE = enumer++;
	public static int INVALID_DATE = enumer++;
	public static int INVALID_TIME = enumer++;
	public static int INVALID_DATE_EXPIRE = enumer++;
	public static int ORDERTYPE_R_SELL_LOCAL_CUT_LENDING = enumer++;
	public static int UPPER_LESS_LOWER = enumer++;
	
	public static int OUTOFLENGTH_SPREAD = enumer++;
	public static int OUTOFLENGTH_PERCENTAGE = enumer++; 
	public static int NO_TIMETYPE = enumer++; 
	public static int NO_DATE = enumer++;
	public static int NO_SESSION = enumer++;
	public static int NO_TIME = enumer++;
	
	/**
	 * The codes from here to the end must keep pairing with the last messages appended in
	 * addMessageList.
	 */
	public static int STOCK_CURCUIT_BREAK = enumer++;
	
	//This action is not allowed with SET order.
	public static int NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE = enumer++;
	/**
	 * Its text has one "$$" marker for the stock status value.
	 */
	public static int STOCK_STATUS = enumer++;
		
	//This order is not allowed current price type.
	public static int NOT_CHANGE_BETWEEN_LIMIT_AND_MARKET = enumer++;

	/**
	 * Last code; a new code goes after it, with its message appended after the final addElement in
	 * addMessageList.
	 */
	public static int PUBLISH_VOLUME_EXCEED = enumer++;
	
	/**
	 * Shared list of message templates, indexed by code; it is static, so every instance reads and
	 * appends to the same list, and it is filled only by addMessageList.
	 */
	private static Vector msg = new Vector();

	/**
	 * The one instance, created lazily by getInstance on first request.
	 */
	private static OrderErrorMsg orderErrMsg;

	/**
	 * Marker replaced by replaceValue; replaceValue skips exactly two characters past a match, so
	 * this must stay a two-character string.
	 */
	private String placeholder = "$$";
	/**
	 * Holds the number converted from the EXP_DATE_GTD_GTC control when that branch runs;
	 * otherwise it stays 0.
	 */
	private long dateLong = 0;

	/**
	 * Private, so the table is only filled through getInstance; building it is what fills the
	 * static message list.
	 */
	private OrderErrorMsg() {
		this.addMessageList();
	}

	/**
	 * Appends one template per code, in code order, starting with element 0 for NO_ERR; the
	 * alignment holds only when the shared list is empty at the start, and a second call appends a
	 * second copy after the first without changing which text an index returns.
	 */
	public void addMessageList() {

		// Control values are read once here and concatenated into the templates, so a later change
		// to a control is not reflected in already-built messages; a null value would appear as
		// the text "null".
		String percent = OrderControlTable.getOrderControl("ORD_PERCENT_LIMIT");
		String spread = OrderControlTable.getOrderControl("ORD_SPREAD_LIMIT");
		String percent_open = OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT_OPEN");
		String percent_foreign  = OrderControlTable.getOrderControl("ORD_PERCENT_CLOSEPRICE_FOREIGN");
		String minpub = OrderControlTable.getOrderControl("MIN_PUB_BOARDLOT");
		String expireDate = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
		// When StringUtils.blank reports true, the value goes through KnFormat.stringToLong; the
		// number is kept in dateLong and its decimal form replaces expireDate before it is placed
		// in the INVALID_DATE_EXPIRE text.
		if (StringUtils.blank(expireDate)) {
			dateLong = KnFormat.stringToLong(expireDate);
			expireDate = String.valueOf(dateLong);
		}

		// Element 0, matching NO_ERR, so getMsg(NO_ERR) returns the empty string.
		msg.addElement("");
		msg.addElement("ORDER TIMEOUT, Please check order confirm again");
		msg.addElement("CONDITION ORDER TIMEOUT, Please check condition order again");
		msg.addElement("Please enter ACCOUNT field");
		msg.addElement("Please enter STOCK field");
		msg.addElement("There is no Stock Information");
		msg.addElement("Please enter PRICE field");
		msg.addElement("Please enter VOLUME field");
		msg.addElement("Please enter SIDE field");
		msg.addElement("Please enter TRIGGER STOCK field");
		msg.addElement("Please enter TRIGGER CONDITION field");
		msg.addElement("Please enter PRICE field");
		msg.addElement("Please enter PERIOD field");
		msg.addElement("Please enter UPPERPRICE field");
		msg.addElement("Please enter LOWERPRICE field");
		msg.addElement("Please enter EXP field");
		msg.addElement("Please enter TRAILING STOCK field");
		msg.addElement("Please enter TRAILING UNIT field");
		msg.addElement("Please enter TRAILING AMOUNT field");
		msg.addElement("Please enter PIN field");
		msg.addElement("Account Not Found in System");
		msg.addElement("Must be Foreign Account");// ACCOUNT_NOT_FOREIGN
		msg.addElement("Difference branch, Can not change this order, Press [ENTER] to continue");
		msg.addElement("Your UserID No Authorize to Change Account. Press [ENTER] to continue");
		// This template and the next have three "$$" markers, for order number, account number and
		// status, in that order.
		msg.addElement("Order# $$ Account# $$ Can't Change Account Order Status [ $$]  Press [ENTER] for continue ");
		msg.addElement("Order# $$ Account# $$ Can't Change Account Order Status [ $$] & No MatchVolume  Press [ENTER] for continue ");
		msg.addElement("Not in Open Market period");
		msg.addElement("Market is not in trading period"); // MARKET_NOT_FOR_TRADE
		msg.addElement("Cannot Send After Close Order");
		msg.addElement("Invalid Stock Symbol");
		msg.addElement("Stock was Suspended, Cannot trade this stock");
		msg.addElement("Cannot Exercise this Stock, ONLY derivative warrant can be done");
		
		msg.addElement("Stock was Delisted, cannot trade this stock");
		msg.addElement("Stock was Halted, cannot trade this stock");
		msg.addElement("Stock was TTF Halted, cannot trade this stock");
		msg.addElement("TTF allow Sell Only, cannot trade this stock");
		msg.addElement("NVDR allow Sell Only, cannot trade this stock");

		msg.addElement("Stock was Buy NVDR Halted, cannot trade this stock");
		msg.addElement("Stock was Sell NVDR Halted, cannot trade this stock");
		msg.addElement("Stock was NVDR Halted, cannot trade this stock");
		msg.addElement("Stock was Buy NVDR and TTF Halted,cannot trade this stock");
		msg.addElement("Stock was Sell NVDR and TTF Halted,cannot trade this stock");
		msg.addElement("Stock was Buy-Sell NVDR and TTF Halted,cannot trade this stock");
		
		msg.addElement("Invalid Security type, cannot trade this stock"); // STOCK_INVALID_SECTYPE
		msg.addElement("Invalid Security type, Short flag was set"); // STOCK_SHORT_INVALID_SECTYPE
		msg.addElement("Cannot send BSDC Order in TTF/TDR");
		msg.addElement("This Stock cannot trade in Odd Lot");
		msg.addElement("NVDR Order can be sent only Common/Prefered stock"); // TTF_INVALID_SECTYPE
		
		msg.addElement("Odd Lot cannot be sent in TTF");
		msg.addElement("Cannot use MKT,MTL with Buy TTF Order");
		msg.addElement("Volume is over its Maximum Volume");
		msg.addElement("Volume is in Odd Lot Board");
		msg.addElement("Volume must be in boardlot unit");
		msg.addElement("Foreign Stock, cannot trade in Odd Lot");
		msg.addElement("Odd Lot can be sent while MKT is in Open period Only");
		msg.addElement("Odd Lot is invalid, Short sale was set");
		msg.addElement("VOLUME should not be zero");
		
		msg.addElement("Cannot set Condition Price on Odd board"); // PRICE_CON_ODD
		msg.addElement("Price Condition cannot use with this condition");
		msg.addElement("Price Condition cannot use Published");
		msg.addElement("No Offer price, cannot use MKT,MTL price");
		msg.addElement("No Bid price, cannot use MKT,MTL price");
		
		msg.addElement("No Openning Price, cannot use ATO price");//PRICE_ATO_NO_OPEN1
		msg.addElement("No Openning Price, cannot use ATC price");//PRICE_ATC_NO_OPEN2
		msg.addElement("Price is Lower Floor");
		msg.addElement("Price is Upper Ceiling");
		msg.addElement("Price is Invalid Spread");//PRICE_INVALID_SPD
		
		msg.addElement("Cannot set MKT,MTL with Short sale order"); //PRICE_MP_SHORT
		msg.addElement("Price Condition are not allow to do");//PRICE_CON_NOT_ALLOW
		// These two texts are fixed at build time with the spread and percent values read above.
		msg.addElement("Price is Out of " + spread + " Spread limit, confirm [Y/N] :");//PRICE_WARN_SPREAD
		msg.addElement("Price is Out of " + percent + " % limit, confirm [Y/N] :");//PRICE_WARN_PERCENT
		msg.addElement("Cannot trade ATO price in MKT open period");//NOT_TIME_FOR_ATO
		msg.addElement("MKT,MTL can trade in MKT open period only");//NOT_TIME_FOR_MP
		msg.addElement("Cannot place ATC during this market session");//NOT_TIME_FOR_ATC
		msg.addElement("Cannot trade ATO price");//NOT_TRADE_ATO_FOR_INVESTOR
		msg.addElement("Cannot trade ATC price");//NOT_TRADE_ATC_FOR_INVESTOR
		msg.addElement("Cannot trade MKT,MTL price");//NOT_TRADE_MP_FOR_INVESTOR

		msg.addElement("Condition is not allow to do");//CONDITION_NOT_ALLOW
		msg.addElement("Warning! The value is between 3 - 10 million Baht"); //VALUE_WARN_GT_3_MILLION
		msg.addElement("Warning! The value is greater than 10 million Baht, confirm Y/N");//VALUE_WARN_GT_10_MILLION
		msg.addElement("Warning! The value is greater than $$ million Baht, confirm Y/N");//VALUE_WARN_GT_X_MILLION
		msg.addElement("Warning! The value is between $$ - $$ million Baht");//VALUE_WARN_BETWEEN_XY_MILLION
		
		msg.addElement("Published can set in MKT open only");//NOT_TIME_FOR_PUBLISH
		msg.addElement("Invalid Published volume");//PUB_INVALID
		msg.addElement("Cannot set Publish on Odd board");//PUB_ODD
		msg.addElement("Cannot set Publish, Volume is too small");//PUB_VOLUME_SMALL
		msg.addElement("Cannot use Published Volume with IOC, FOK"); //PUB_CONDITION
		
		msg.addElement("Published can not set with Condition Price");//PUB_PRICE_CONDITION
		msg.addElement("Cannot use Published Volume with Buy TTF");//PUB_BUY_TTF
		msg.addElement("Published is Greater than Volume");//PUB_GREATER_VOL
		msg.addElement("Published is Over Published Limit");//PUB_OVER_LIMIT
		msg.addElement("Published must be in Boardlot Unit");//PUB_NOT_IN_LOT_UNIT
		
		// The minimum-publish value is placed into the text here rather than through a "$$"
		// marker.
		msg.addElement("Published cannot less than " + minpub + " Boardlot");//PUB_UNDER_LOT_LIMIT
		msg.addElement("Invalid Order Type");//ORDERTYPE_INVALID
		msg.addElement("This stock type cannot trade with index option");//ORDERTYPE_ON_INVALID_SEC
		msg.addElement("ShortSale can use only on Sell");//ORDERTYPE_S_INVALID_SIDE
		msg.addElement("ShortSale can use only on Main/Foreign board");//ORDERTYPE_S_INVALID_BOARD
		
		msg.addElement("No last sale for stablization");//ORDERTYPE_Z_NO_LS
		msg.addElement("Flag stablization is not allow in Sell side");//ORDERTYPE_Z_SELL
		msg.addElement("This stock is not allow for stabilization");//ORDERTYPE_Z_NOT_ALLOW
		msg.addElement("This stock is not allow for short sale");//ORDERTYPE_S_HALT
		msg.addElement("BSDC stock is not allow to short sale");//ORDERTYPE_S_BSDC
		
		msg.addElement("BSDC stock is not allow for TSFC");//ORDERTYPE_T_BSDC
		msg.addElement("TSFC can use only on Main/Foreign board");//ORDERTYPE_T_INVALID_BOARD
		msg.addElement("Can TSFC stock in SET50 or ETF");//ORDERTYPE_T_INVALID_STOCK
		msg.addElement("Cannot set MKT,MTL price with TSFC order");//ORDERTYPE_T_PRICE_MP
		// getAccountTypeForSBL is called while the table is built, so the screen parameter object
		// from IFisScreenParameter.getSelf must be ready before the first getInstance call.
		msg.addElement("Sell Lending Stock for Account Type " + IFisScreenParameter.getSelf().getAccountTypeForSBL()
				+ " ONLY");
		//ORDERTYPE_R_SBL
		
		msg.addElement("Can Cover Short for Account Type " + IFisScreenParameter.getSelf().getAccountTypeForSBL()
				+ " ONLY");
		//ORDERTYPE_S_SBL
		
		msg.addElement("Order type R can not send in ATC period");
		//ORDERTYPE_R_SBL_ATC
		msg.addElement("Cannot Cover Short Sell");//ORDERTYPE_U_SBL
		// These texts, up to UPPER_LESS_LOWER, continue the one-to-one pairing with the order-type
		// and change codes declared above.
		msg.addElement("Can use Order type is Blank Only!!");//ORDERTYPE_NOT_BLANK
		
		msg.addElement("Cannot use Condition in ODD lot");//CONDITION_ODD
		msg.addElement("No last sale for short sale order");//ORDERTYPE_S_NO_LS
		msg.addElement("New price of Short Sale order is less than check price ");//ORDERTYPE_S_LESS_LS
		msg.addElement("Change Volume must exceed Match Volume");//CHGVOL_NOT_EXCEED_MVOL
		msg.addElement("Difference branch, cannot take this action");//INVALID_BRANCH
		msg.addElement("Difference group, cannot take this action");//INVALID_GROUP
		
		msg.addElement("Can Entry or Change price customer only in 'PORT' type");//INVALID_PORT
		msg.addElement("Some fields are invalid, Please try again");//CROSS_FAIL
		msg.addElement("Order#: $$, Credit Short by $$ ,Override (Y/N/I) : ");//CREDIT_SHORT_OVERRIDE
		msg.addElement("Order#: $$, Credit Violation  $$ ,Override (Y/N/I) : ");//CREDIT_VIOLATION_OVERRIDE
		msg.addElement("Order#: $$ need Approval from  $$ , Do you want to cancel (Y/N) : ");//ORDER_CONFIRM_APPROVE
		
		msg.addElement("Your order need Approval");//ORDER_NEED_APPROVE
		msg.addElement("Order#: $$, is Approved by ID: $$");//ORDER_IS_APPROVED
		msg.addElement("Order#: $$, is  Disapproved");//ORDER_IS_DISAPPROVED
		msg.addElement("Order#: $$, has not been Approved yet");//ORDER_HAS_NOT_APPROVED
		msg.addElement("Not Matched ServiceType");//NOT_MATCHED_SERVICE_TYPE
		
		msg.addElement("Only Foreign Customer can change order to TTF");//ONLY_FOREIGN_CAN_CHANGE_TTF
		msg.addElement("Cannot Change Account of Buy order from Normal to TTF");//CHANGE_TTF_INVALID_SIDE
		msg.addElement("Only Common/Preferred stock can change order to TTF");//ONLY_COMMON_PREFERRED_CAN_CHANGE_TTF
		msg.addElement("Only Common/Preferred stock can change order to NVDR");//ONLY_COMMON_PREFERRED_CAN_CHANGE_NVDR
		
		msg.addElement("Cannot Key Order with MKT,MTL Price");//PRICE_CANNOT_MP
		
		msg.addElement("Invalid Price, Over minimum BestBid");//PRICE_OVER_BEST_BID
		msg.addElement("Invalid Price, Over minimum LastSale");//PRICE_OVER_LASE_SALE
		msg.addElement("Invalid Price, Over minimum IPO");//PRICE_OVER_IPO_PRICE
		msg.addElement("Cannot use ATO ,ATC, MTL Price with Stabilize");//STABILIZE_CANNOT_MP_ATO_ATC
		msg.addElement("Cannot use condition with Stabilize");//STABILIZE_CANNOT_USE_CON
		
		msg.addElement("Cannot use public with Stabilize");//STABILIZE_CANNOT_USE_PUBLIC
		msg.addElement("Symbol: $$ has locked by Account#: $$");//LOCKED_STOCK
		
		msg.addElement("Price is Out of OSS Percent Limit");//OSS_PERCENT_LIMIT
		msg.addElement("Price is Out of OSS Spread Limit");//OSS_SPREAD_LIMIT
		// Uses the OSS_PERCENT_LIMIT_OPEN control value read at the top of this method.
		msg.addElement("Price is Out of " + percent_open + " % limit, confirm [Y/N] :");//WARN_OSS_PERCENT_LIMIT_OPEN
		
		msg.addElement("Price must greater/equal than CheckPrice [$$], ShortSale ");//SHORT_SALE_PRICE_LT_LASE_SALE
		msg.addElement("WARNNING : lastTrade = 0, ShortSale flag");//WARN_SHORT_SALE_LAST_TRADE_ZERO
		msg.addElement("Can Short Sell Stock in SET50 or ETF");//SHORT_SELL_INVALID_STOCK
		msg.addElement("Can Special Short Sell in Mainboard ONLY");//SPECIAL_SHORT_INVALID_BOARD
		msg.addElement("Invalid Customer Type for Special Short Sell");//SPECIAL_SHORT_INVALID_CUSTTYPE
		msg.addElement("Price < lastTrade, cannot ShortSale TSFC");//TSFC_SHORT_SALE_PRICE_LT_LASE_SALE
		msg.addElement("Cannot Buy Pledge Stock");//SALE_PLEDGE_STOCK_INVALID_SIDE
		msg.addElement("Short Sell Pledge not allow, only accout type T and B.");//SALE_PLEDGE_STOCK_INVALID_ACCTYPE 
		// Uses the ORD_PERCENT_CLOSEPRICE_FOREIGN control value read at the top of this method.
		msg.addElement("Price is Out of  " + percent_foreign + " % Close Price Stock Foreign");//ORD_PERCENT_OVER_CLOSEPRICE_FOREIGN
		msg.addElement("This stock cannot trade NDVR order");//SECTOR_NVDR
		
		msg.addElement("Not Found Sector");//NO_SECTOR
		msg.addElement("");//ERR_RIGHT_AS
		msg.addElement("This Order OMS can set MKT/MTL Price ONLY!");//OMS_ORDER_MP_PRICE
		msg.addElement("This Order OMS can't set order over or less than LIMIT Price");//OMS_ORDER_LIMIT_PRICE
		msg.addElement("Trading Alert Flag Warning");//WARN_TURNOVER_LIST
		
		msg.addElement("Can't Change PTD Order Status [ $$ ]");//PTD_CHANGE_INVALID_STATUS
		msg.addElement("This Stock is not allow for short sale NVDR");//NOT_ALLOW_SHORTSELL_NVDR
		msg.addElement("This stock is not allow to trade NVDR");//STOCK_NVDR_HALT
		msg.addElement("Change Order Invalid Symbol [ Round lot -> Odd lot ]");//CHG_ORDER_ROUND_ODD
		msg.addElement("Change Order Invalid Symbol [ Odd lot -> Round lot ]");//CHG_ORDER_ODD_ROUND
		
		msg.addElement("Can't send this security type when using ATO/ATC/MktPrice");//LIMIT_SECURITY_WHEN_USING_MARKET_PRICE
		msg.addElement("Invalid Date");//INVALID_DATE
		msg.addElement("Invalid Time");//INVALID_TIME
		// Uses expireDate as it stands after the conversion branch at the top of this method.
		msg.addElement("Invalid Date [Date cannot more than "	+ expireDate + " days]");//INVALID_DATE_EXPIRE
		msg.addElement("Can not send Order Type R");//ORDERTYPE_R_SELL_LOCAL_CUT_LENDING
		
		msg.addElement("Upper Price is Less than Lower Price");//UPPER_LESS_LOWER
		msg.addElement("Please enter SPD between 1 - 100");//OUTOFLENGTH_SPREAD
		msg.addElement("Please enter Percentage between 0.01% - 100.00%");//OUTOFLENGTH_PERCENTAGE
		msg.addElement("Please enter TIME TYPE field");//NO_TIMETYPE
		msg.addElement("Please enter DATE field");//NO_DATE
		
		msg.addElement("Please enter SESSION field");//NO_SESSION
		msg.addElement("Please enter TIME field");//NO_TIME
		
		msg.addElement("Stock was Curcuit Break, Cannot trade this Stock");//STOCK_CURCUIT_BREAK
		//This action is not allowed with SET order.
		msg.addElement("SET Not Allow change limit to market price.");//NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE
		// One "$$" marker for the stock status, filled through getMsg(int, String[]).
		msg.addElement("The stock status is $$. This action is not allowed.");//STOCK_STATUS
		
		//This order is not allowed current price type.
		msg.addElement("Cannot Change Price between Limit and Market.");//NOT_CHANGE_BETWEEN_LIMIT_AND_MARKET
		// Final element; its index equals PUBLISH_VOLUME_EXCEED, the last code.
		msg.addElement("Publish Volume has been exceeded.");//PUBLISH_VOLUME_EXCEED
		
	}

	/**
	 * Returns the shared instance, building it and filling the message list on the first call;
	 * every later call returns the same object.
	 */
	public static OrderErrorMsg getInstance() {
		if (orderErrMsg == null)
			orderErrMsg = new OrderErrorMsg();
		return orderErrMsg;
	}

	/**
	 * Looks up the template for a code without filling markers; a template with "$$" is returned
	 * with its markers as they are.
	 */
	public String getMsg(int idx) {

		// ERR_RIGHT_AS bypasses the table and returns the error text of the current user's view
		// user; this needs the current user from MsgManager to be a TraderUser, or the cast throws
		// ClassCastException.
		if (OrderErrorMsg.ERR_RIGHT_AS == idx) {
			return ((TraderUser) MsgManager.getInstance().getApplet().getMsgM().getCurrentUser()).getViewUser().getErrorText();
		}
		// An index below 0 or past the last element throws ArrayIndexOutOfBoundsException from
		// Vector.elementAt.
		return (String) msg.elementAt(idx);

	}

	/**
	 * Fetches the template for a code and fills its "$$" markers with the given values; unlike
	 * getMsg(int) it has no ERR_RIGHT_AS case, so that code yields its empty template.
	 */
	public String getMsg(int idx, String[] ivalue) {

		return this.replaceValue((String) msg.elementAt(idx), ivalue);
	}

	public void getOrderErrorMsg(String controlName) {

	}

	// Replaces the "$$" markers in turn with the given values.
	public String replaceValue(String msg, String[] ivalue) {

		// Each loop pass replaces the first "$$" still left in the text, so values fill markers
		// left to right. Example: "Order#: $$, is Approved by ID: $$" with {"123", "T01"} finds
		// the first marker at 8, giving "Order#: 123, is Approved by ID: $$", then the second,
		// giving "Order#: 123, is Approved by ID: T01". A null array throws NullPointerException
		// at ivalue.length.
		int position = 0;
		String tempMsg = msg;
		int no_value = ivalue.length;

		// With fewer values than markers, the remaining "$$" stay in the text; with more values,
		// the extra passes find nothing to replace.
		for (int i = 0; i <= no_value - 1; i++) {

			// indexOf gives -1 once no marker remains, so the text is then left as it is.
			position = tempMsg.indexOf(this.placeholder);
			if (((position > 0)) && (position <= tempMsg.length())) {
				// The +2 skips the two characters of the marker, keeping the text that follows it.
				tempMsg = tempMsg.substring(0, position) + ivalue[i]
						+ tempMsg.substring(position + 2, tempMsg.length());
			}
		}

		// The parameter named msg hides the static Vector of the same name, so this only changes
		// the local parameter and leaves the shared template list untouched.
		msg = tempMsg;
		return msg;
	}
}
