/*
 * Static helpers that check and prepare order entries: they pad account and broker IDs, derive a
 * reference price for ATO, MKT, MTL and ATC orders, and return an OrderErrorMsg code (or message
 * text) for the first rule that an account change, order type, condition, price, volume or
 * published volume breaks. The class keeps no state of its own beyond constant tables; the checks
 * read shared state on each call: the current user and applet from MsgManager, screen parameters
 * from IFisScreenParameter.getSelf(), order-control settings by key from OrderControlTable, and
 * securities with their market status from SecuritiesTable. Larger checks are built from smaller
 * ones, such as checkVolume feeding checkOddLotVolume and checkValidVolume, while isConditionPrice
 * and isConditionPriceOpen decide which price branch applies. Symbols are usually normalised with
 * SecurityFunction.TTF_TDR_ToNormalStock before lookup, and the odd-lot board selects the odd-lot
 * security table.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TSFCData;
import com.fs.fisweb.order.data.ChkPriceDataObj;
import com.fs.fisweb.order.data.ChkPublishDataObj;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.ConfirmTrustee;
import com.fs.fisweb.order.data.HotKey;
import com.fs.fisweb.order.data.IPOPriceObj;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *list of all order control for other function use carefully.
 */
public class OrderControlFunction
{
  	public static final String TTF_FLAG = "1 ";
	public static final String NVDR_FLAG = "2 ";
    public static final String NORMAL_FLAG = "  ";
	/**
	 * Side code for a buy; a sell is compared as the literal 'S' throughout, and CANCEL and
	 * MODIFIED are the only modes checkCrossServiceType accepts.
	 */
	public final static char BUY_ORDER = 'B';
	public final static char CANCEL = 'C';
	public final static char MODIFIED = 'M';
	/**
	 * Flag names matched case-insensitively by verifyTSFCData; index 0 selects the grade text, 1
	 * the group text and 2 the margin rate.
	 */
	private static final String[] TSFC = {"GRADE","GROUP","MARGIN"};
    /**
     * Values of getPad_acc_style that select a branch in accountPadding; styles 4 and 5 are
     * declared after the static padding value.
     */
    public static final int _ACCOUNT_PADDING_STYLE_NONE = 0;
    public static final int _ACCOUNT_PADDING_STYLE_STATIC = 1;
    public static final int _ACCOUNT_PADDING_STYLE_BRK = 2;
    public static final int _ACCOUNT_PADDING_STYLE_SERVER_BRANCH = 3;
    /**
     * Appended by the static style through string concatenation, so a six-character account such
     * as 123456 becomes 1234561.
     */
    public static final int _ACCOUNT_PADDING_VALUE_STATIC = 1;
    
    public static final int _ACCOUNT_PADDING_STYLE_CUST_TYPE = 4;
    public static final int _ACCOUNT_PADDING_STYLE_VALUE = 5;
    /**
     * Pad location meaning the pad goes in front; accountPadding and brokerIdPadding treat any
     * other location value as padding at the end.
     */
    private static final int _FRONT = 0;
	
	/**
	 * ODDBOARD switches security lookups to the odd-lot table, and MAINBOARD and FOREIGNBOARD are
	 * the only boards the short-sell style order types accept.
	 */
	private final static char ODDBOARD = 'O';
	private final static char MAINBOARD = 'M';
	private final static char FOREIGNBOARD = 'F';

    /**
     * The four condition-price texts recognised by isConditionPrice and isATO_MP_ATC; any other
     * non-blank price text is handled as a limit price.
     */
    private static final String[] stringPrice = {"ATO","ATC","MTL","MKT"};
    
    /**
     * checkOrderMatrix relies on the index order of these arrays: MKT at index 0 here, and ATC at
     * index 1 of conPriceAuction.
     */
    private static final String[] conPriceOpen = {"MKT", "MTL"};
    private static final String[] conPriceAuction = {"ATO", "ATC"};
    
    /**
     * Used when the SELL_LOCAL_CUT_FOREIGN setting is missing or empty, which keeps the local cut
     * foreign rule off.
     */
    private static final char not_use_local_foreign = 'N'; 

    public static final char ORDER_COND_IOC = 'I';
    public static final char ORDER_COND_FOK = 'F';
    public static final char ORDER_COND_GTD = 'D';
    public static final char ORDER_COND_GTC = 'E';
    
  	/**
  	 * Parallel arrays: the same index pairs a condition text with its code, and index 0, a single
  	 * blank, stands for no condition and is what getConditoncode returns for unknown text.
  	 */
  	private static final  String[] conditionString = {" ","IOC", "FOK", "GTD", "GTC"};
  	private static final  char[] conditionCode = {' ', ORDER_COND_IOC, ORDER_COND_FOK, ORDER_COND_GTD, ORDER_COND_GTC};

    /**
     * The only getPad_brkid_style value that pads broker IDs; style 0 reuses
     * _ACCOUNT_PADDING_STYLE_NONE.
     */
    public static final int _BROKERID_PADDING_STYLE_VALUE = 1;

	/**
	 * Rewrites an account number according to the screen's padding style; a null account is
	 * returned unchanged and an unknown style leaves the account as typed. Styles 1 to 3 act only
	 * for user type 'T', while styles 4 and 5 apply to every user.
	 */
	public static String accountPadding(String account)
	{
		if (account != null) {
			// Read for every non-null account, even for styles that ignore it, so a current user
			// must be set before padding.
			char userType = MsgManager.getInstance().getCurrentUser()
					.getUserType();
			int style = IFisScreenParameter.getSelf().getPad_acc_style();
			switch (style) {
			case _ACCOUNT_PADDING_STYLE_NONE:
				break;
			case _ACCOUNT_PADDING_STYLE_STATIC:
				if ((userType == 'T') && (account.length() == 6)) {
					return account + _ACCOUNT_PADDING_VALUE_STATIC;
				}
				break;
			case _ACCOUNT_PADDING_STYLE_BRK:
				// Accepts 3 to 7 characters and prefixes the current user's branch ID as formatted
				// by StringUtils.longToStr with width argument 2.
				if ((userType == 'T') && (account.length() >= 3)
						&& (account.length() <= 7)) {

					return StringUtils.longToStr(
							MsgManager.getInstance().getCurrentUser()
									.getBranchID(), 2)
							+ account;
				}
				break;
			case _ACCOUNT_PADDING_STYLE_SERVER_BRANCH:
				if ((userType == 'T') && (account.length() >= 3)
						&& (account.length() <= 7)) {
					// The prefix is the BRANCH_CODE order-control setting; a blank setting, or an
					// account equal to the trimmed view-user account ID (ignoring case), leaves
					// the account unpadded.
					String branchId = OrderControlTable
							.getOrderControl("BRANCH_CODE");
					if (!branchId.trim().equalsIgnoreCase("")) {
						if (!((TraderUser) MsgManager.getInstance()
								.getCurrentUser()).getViewUser().getAccID()
								.trim().equalsIgnoreCase(account)) {
							return branchId + account;
						}
					}
				}
				break;
			case _ACCOUNT_PADDING_STYLE_CUST_TYPE:
				// Only six-character accounts get the customer-type prefix; any other length
				// passes through unchanged.
				if (account.length() == 6) {
					account = IFisScreenParameter.getSelf()
							.getPad_cust_type_value() + account;
				}
				break;
			case _ACCOUNT_PADDING_STYLE_VALUE:
				if (account.length() > 0) {
					int acc_length = IFisScreenParameter.getSelf()
							.getPad_cust_length();
					char pad_value = IFisScreenParameter.getSelf()
							.getPad_cust_value();
					int location = IFisScreenParameter.getSelf()
							.getPad_location();
					// Adds one pad character per pass until the configured length is reached; for
					// example, length 8, pad '0' and location _FRONT turn 12345 into 00012345. An
					// account already at or over that length is left as is.
					if (acc_length > account.length()) {
						while (acc_length > account.length()) {
							if (location == _FRONT)
								account = pad_value + account;
							else
								account = account + pad_value;
						}
					}
				}
				break;
			default:
			}
		}
		return account;
	}

	/**
	 * Uses the same value-padding scheme as accountPadding style 5, driven by the broker-ID
	 * parameters; a broker ID that StringUtils.blank reports as blank is returned unchanged.
	 */
	public static String brokerIdPadding(String brokerId)
	{
		if (!StringUtils.blank(brokerId)) {
			int style = IFisScreenParameter.getSelf().getPad_brkid_style();
			switch (style) {
			case _ACCOUNT_PADDING_STYLE_NONE:
				break;
			case _BROKERID_PADDING_STYLE_VALUE:
				if (brokerId.length() > 0) {
					int acc_length = IFisScreenParameter.getSelf()
							.getPad_brkid_length();
					char pad_value = IFisScreenParameter.getSelf()
							.getPad_brkid_value();
					int location = IFisScreenParameter.getSelf()
							.getPad_brkid_location();
					// Example: length 4, pad ' ' and a location other than _FRONT turn 12 into
					// "12" followed by two blanks.
					if (acc_length > brokerId.length()) {
						while (acc_length > brokerId.length()) {
							if (location == _FRONT)
								brokerId = pad_value + brokerId;
							else
								brokerId = brokerId + pad_value;
						}
					}
				}
				break;
			default:
				break;
			}
		}
		return brokerId;
	}

	/**
	 * Derives the price that stands in for a condition price from the security's close, floor and
	 * ceiling and from the opening, projected close and best prices carried by chkPriceObj. Limit
	 * prices and any other text return 0. The security is looked up by the raw symbol once for
	 * each of the three reads.
	 */
	public static double assignConditionPrice(ChkPriceDataObj chkPriceObj)
	{
		double price = 0;
		double close_price = 0;
		double floor = 0;
		double ceiling = 0;
		close_price = SecuritiesTable
				.getSecBySymbol(chkPriceObj.getSymbol()).getClosePrice();

		floor = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol())
				.getFloor();
		ceiling = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol())
				.getCeiling();
		if (Compare.equals(chkPriceObj.getPrice(), "ATO")) {
			// ATO with no positive close: the ceiling when floor and ceiling exist, otherwise
			// open2, then open1, otherwise the price stays 0.
			price = close_price;
			if (price <= 0)
			{
				if (SecurityFunction.isFloorCeilingExist(chkPriceObj
						.getSymbol())) {
					price = ceiling;
				} else {
					if (chkPriceObj.getOpen2() > 0)
						price = chkPriceObj.getOpen2();
					else if (chkPriceObj.getOpen1() > 0)
						price = chkPriceObj.getOpen1();
				}
			} else
			{
				// With a positive close, foreign stocks use the close; domestic stocks without
				// floor and ceiling try projected close, open2, open1 and then the close, and
				// those with floor and ceiling use the ceiling.
				if (SecurityFunction.isForeign(chkPriceObj.getSymbol())) {
					price = close_price;
				} else {
					if (!SecurityFunction.isFloorCeilingExist(chkPriceObj
							.getSymbol())) {
						if (chkPriceObj.getProjectClose() > 0) {
							price = chkPriceObj.getProjectClose();
						} else if (chkPriceObj.getOpen2() > 0)
							price = chkPriceObj.getOpen2();
						else if (chkPriceObj.getOpen1() > 0)
							price = chkPriceObj.getOpen1();
						else
							price = close_price;
					} else
						price = ceiling;
				}

			}
		} else if (OrderControlFunction.isConditionPriceOpen(chkPriceObj.getPrice())) {
			// Starts from the opposite side's best price (the offer for a buy, the bid for 'S').
			// That value survives only when the close is 0 and neither opening price is positive,
			// because every later branch otherwise replaces it.
			if (chkPriceObj.getSide() == BUY_ORDER)
				price = chkPriceObj.getOfferPrice();
			else if (chkPriceObj.getSide() == 'S')
				price = chkPriceObj.getBidPrice();

			// Unlike ATO and ATC, this tests for a close of exactly 0, so a negative close falls
			// into the foreign or ceiling branch. Example: a domestic buy with close 10, ceiling
			// 13 and offer 10.2 yields 13.
			if (close_price == 0) {
				if (chkPriceObj.getOpen2() > 0)
					price = chkPriceObj.getOpen2();
				else if (chkPriceObj.getOpen1() > 0)
					price = chkPriceObj.getOpen1();
			} else if (SecurityFunction.isForeign(chkPriceObj.getSymbol())) {
				price = close_price;
			} else {
				price = ceiling;
			}

		} else if (Compare.equals(chkPriceObj.getPrice(), "ATC")) {
			// ATC follows the ATO rules, except that with no close and no floor and ceiling only
			// open2 is tried before falling back to 0.
			if (close_price <= 0) {
				if (SecurityFunction.isFloorCeilingExist(chkPriceObj
						.getSymbol())) {
					price = ceiling;
				} else {
					if (chkPriceObj.getOpen2() > 0)
						price = chkPriceObj.getOpen2();
					else
						price = 0;
				}
			} else
			{
				if (SecurityFunction.isForeign(chkPriceObj.getSymbol())) {
					price = close_price;
				} else {
					if (!SecurityFunction.isFloorCeilingExist(chkPriceObj
							.getSymbol())) {
						if (chkPriceObj.getProjectClose() > 0) {
							price = chkPriceObj.getProjectClose();
						} else if (chkPriceObj.getOpen2() > 0)
							price = chkPriceObj.getOpen2();
						else if (chkPriceObj.getOpen1() > 0)
							price = chkPriceObj.getOpen1();
						else
							price = close_price;
					} else
						price = ceiling;
				}

			}
		}

		return price;
	}

	/**
	 * True when the trimmed status matches an entry of the configured cancel-putthrough list,
	 * ignoring case. Any exception, such as one from a null status or a null list, yields false
	 * instead of propagating.
	 */
	public static boolean isOrderStatusCanCancelPTD(String ordstatus)
	{
		try {
			String[] status = IFisScreenParameter.getSelf()
					.getOrderStatusCancelPTD();
			for (int i = 0; i < status.length; i++) {
				if (ordstatus.trim().equalsIgnoreCase(status[i])) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Change-putthrough counterpart of isOrderStatusCanCancelPTD: it reads getOrderStatusChgPTD,
	 * matches the same way and also returns false on any exception.
	 */
	public static boolean isOrderStatusCanChgPTD(String ordstatus)
	{
		try {
			String[] status = IFisScreenParameter.getSelf()
					.getOrderStatusChgPTD();

			for (int i = 0; i < status.length; i++) {
				if (ordstatus.trim().equalsIgnoreCase(status[i])) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}

	} // end isOrderStatusCanChgPTD()

	/**
	 * Decides whether an order's account may be changed and returns the localized error text, or
	 * an empty string when the change is allowed. With chkChgAccNVDR the trader's change-order
	 * zone is checked first: 'B' requires trader and view user to share a branch, 'N' always
	 * refuses, and other zones pass. checkAccountCode applies the same rules but returns codes, so
	 * the two must change together.
	 */
	public static String checkAccount(ConfirmAccount confirm, boolean chkChgAccNVDR)
	{
		boolean err = false;
		if (chkChgAccNVDR) {
			switch (confirm.getTrader_user().getChangeOrderZone()) {
			case 'B':
				if (confirm.getTrader_user().getBranchID() != confirm
						.getView_user().getBranchID()) {
					err = true;
					return OrderErrorMsg.getInstance().getMsg(
							OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH);
				}
				break;
			case 'N':
				err = true;
				return OrderErrorMsg.getInstance().getMsg(
							OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE);
			default:
			}
		}

		if (!err) {

			String ord_status = confirm.getOrd_status();
			// Putthrough orders are judged only by the configured change-PTD status list; the
			// status rules below apply to all other orders.
			if (confirm.isOrderPutthrough()) {
				if (!isOrderStatusCanChgPTD(ord_status.trim())) {
					String[] data = { ord_status };
					return OrderErrorMsg.getInstance().getMsg(
							OrderErrorMsg.PTD_CHANGE_INVALID_STATUS, data);
				}
			} else {
				// The sum of the two indexOf results is -2 only when neither D nor R occurs, since
				// any found index is at least 0. For example, status PD gives 1 + -1 = 0 and is
				// refused.
				int i = ord_status.indexOf("D") + ord_status.indexOf("R");
				if (i != -2 || ord_status.indexOf("PC") != -1
						|| ord_status.charAt(0) == 'A'
						|| ord_status.substring(0, 2).equals("XS")
                        || ord_status.substring(0, 2).equals("XB")) {
					// Message arguments: the order number right-aligned in 8 characters, the
					// trimmed account in 10, and the untrimmed status.
					String[] data = {
							KnFormat.padSpaceBeforeString(StringUtils.longToStr(confirm
									.getOrd_number()), 8),
							KnFormat.padSpaceBeforeString(confirm.getAccID().trim(), 10),
							confirm.getOrd_status() };
					return OrderErrorMsg
							.getInstance()
							.getMsg(
									OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS,
									data);
				}

				// check match volume for X and XA status
				if ((ord_status.trim().equals("X") || ord_status.substring(0, 2)
						.equals("XA"))
						&& confirm.getMatchVolume() == 0) {
					String[] data = {
							KnFormat.padSpaceBeforeString(StringUtils.longToStr(confirm
									.getOrd_number()), 8),
									KnFormat.padSpaceBeforeString(confirm.getAccID().trim(), 10),
							confirm.getOrd_status() };
					return OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME, data);
				}
			}
		} // if(!err)
		// An empty string signals that the account change is allowed.
		return "";
	}

	/**
	 * Code-returning twin of checkAccount, with the same zone and status rules; it returns an
	 * OrderErrorMsg constant, or 0 when the change is allowed. Unlike checkAccount, it skips the
	 * zone check when the confirm has no view user and goes straight to the status rules.
	 */
	public static int checkAccountCode(ConfirmAccount confirm, boolean chkChgAccNVDR)
	{
		boolean err = false;
		if (chkChgAccNVDR) {
			if(confirm.getView_user() != null)
                switch (confirm.getTrader_user().getChangeOrderZone()) {
			case 'B':
				if (confirm.getTrader_user().getBranchID() != confirm
						.getView_user().getBranchID()) {
					err = true;
					return OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH;
				}
				break;
			case 'N':
				err = true;
				return OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE;			
			default:
			}
		}

		if (!err) {

			String ord_status = confirm.getOrd_status();
			if (confirm.isOrderPutthrough()) {
				if (!isOrderStatusCanChgPTD(ord_status.trim())) {
					return OrderErrorMsg.PTD_CHANGE_INVALID_STATUS;
				}
			} else {
				int i = ord_status.indexOf("D") + ord_status.indexOf("R");
				// Refuses statuses that contain D, R or PC, start with A, or start with XS or XB;
				// the index sum works as in checkAccount.
				if (i != -2 || ord_status.indexOf("PC") != -1
						|| ord_status.charAt(0) == 'A'
						|| ord_status.substring(0, 2).equals("XS")
                        || ord_status.substring(0, 2).equals("XB")) {
					return OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS;
				}

				// check match volume for X and XA status
				if ((ord_status.trim().equals("X") || ord_status.substring(0, 2)
						.equals("XA"))
						&& confirm.getMatchVolume() == 0) {
					return OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME;
								}
			}
		} // if(!err)
		return 0;
	}
	
	/**
	 * True when the opposite side has a quote: a positive offer for a buy or a positive bid for
	 * side 'S'. Any other side code gives false.
	 */
	public static boolean checkBestPrice(ChkPriceDataObj chkPriceObj)
	{
		if (chkPriceObj.getSide() == BUY_ORDER) {
			if (chkPriceObj.getOfferPrice() > 0)
				return true;
		} else if (chkPriceObj.getSide() == 'S') {
			if (chkPriceObj.getBidPrice() > 0)
				return true;
		}
		return false;
    }

    /**
     * Returns an error text when the flag equals the trustee text for ID 2 and the stock's
     * security type is not S, P, W or R. Every other flag or type returns an empty string. The
     * type is read from the symbol after SecurityFunction.TTF_TDR_ToNormalStock.
     */
    public static String checkChangeTrustee(ConfirmTrustee param)
    {
        char sec_type=' ';
        String stock = param.getStock();
    	String normalStock = SecurityFunction.TTF_TDR_ToNormalStock(stock);

    	// trustee id 2 is NVDR
    	if(!Compare.equals(param.getFlag(), SecurityFunction.getTrusteeTextFromID(Integer.toString(2))) ){
	        return "";
    	} else {
	         sec_type = SecurityFunction.getSecurityType(normalStock);
	         if(!(sec_type == 'S' || sec_type == 'P' || sec_type == 'W' || sec_type == 'R'))
	        	 return OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ONLY_COMMON_PREFERRED_CAN_CHANGE_NVDR);
    	}

		return "";
	}

	/**
	 * True when the current service type in MappingFuncKey.serviceType appears in the applet's
	 * cross-service list for the mode: getCrossSVT_Cancel for CANCEL and getCrossSVT_Chg for
	 * MODIFIED. Any other mode, or a null list, gives false.
	 */
	public static boolean checkCrossServiceType(char mode)
	{
		char service_type = MappingFuncKey.serviceType;
		MainApplet applet = MsgManager.getInstance().getApplet();
		String cross_serviceType = null;
		if (mode == CANCEL) {
			cross_serviceType = applet.getCrossSVT_Cancel();
		} else if (mode == MODIFIED) {
			cross_serviceType = applet.getCrossSVT_Chg();
		} else
			//error
			return false;

		if (cross_serviceType != null
				&& cross_serviceType.indexOf(service_type) != -1) {
			return true;
		} else
			return false;
	}

	/**
	 * Same test, with the service type supplied by the caller instead of MappingFuncKey.
	 */
	public static boolean checkCrossServiceType(char mode, char servicetype)
	{
		String cross_serviceType = null;
		MainApplet applet = MsgManager.getInstance().getApplet();
		if (mode == CANCEL) {
			cross_serviceType = applet.getCrossSVT_Cancel();
		} else if (mode == MODIFIED) {
			cross_serviceType = applet.getCrossSVT_Chg();
		} else
			//error
			return false;
		if (cross_serviceType != null
				&& cross_serviceType.indexOf(servicetype) != -1) {
			return true;
		} else
			return false;
	}

	/**
	 * True for every security type except X and Y.
	 */
	public static boolean checkDR(char sec_type)
	{
		if (sec_type != 'X' && sec_type != 'Y')
			return true;
		else
			return false;
	}
	/**
	 * Checks, in order, the permission flag, that the normalised symbol exists in the table for
	 * the chosen board, that the board is not odd lot, and that a price was shown. The code of the
	 * first failure is returned, and NO_ERR when all pass.
	 */
	public static int checkForKeyCondition(boolean canCondition, long pubVolume, char board,
			String showPrice, long volume, String symbol)
	{
		int result = OrderErrorMsg.NO_ERR;
		if (!canCondition)
		{
			result = OrderErrorMsg.CONDITION_NOT_ALLOW;
		} else {
			boolean oddlot = board == ODDBOARD;
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(symbol), oddlot);
			if (sec == null) {
				result = OrderErrorMsg.STOCK_INVALID;
			} else if (oddlot) {
				result = OrderErrorMsg.CONDITION_ODD;
			} else if (showPrice == null || showPrice.trim().length() == 0) {
				result = OrderErrorMsg.NO_PRICE;
			}
		}
		return result;
	}

    /**
     * Validates an order type against side, board, market session, security flags and the acting
     * user's account type, returning NO_ERR or the code of the failing rule. A type outside O, N,
     * S, Z, T, P, R, X and U matches no case and so returns ORDERTYPE_INVALID; for listed types
     * only the switch sets the result. The security comes from the odd-lot table on the odd board
     * and must exist, because its market status is read at once.
     */
    public static int checkForKeyOrderType(String symbol,char orderType, char side, char board, String showPrice, SecurityData sd) 
    {
        int result = OrderErrorMsg.NO_ERR;
        symbol = symbol.trim();

        if(orderType != 'O' && orderType != 'N' && orderType != 'S' &&
        	orderType != 'Z' && orderType != 'T' && orderType != 'P' &&
        	orderType != 'R' && orderType != 'X' && orderType != 'U'){
        	result = OrderErrorMsg.ORDERTYPE_INVALID;
        }
        
        String normalStock = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
        boolean oddlot = (board == OrderControlFunction.ODDBOARD);
        Securities sc = SecuritiesTable.getSecBySymbol(normalStock, oddlot);
        MarketStatus mk = sc.getMkstatus();
      
        char type = MsgManager.getInstance().getCurrentUser().getUserType();
        User user = null;
        // Account-type rules use the investor's own record, or, for other user types, the trader's
        // selected view user.
        if(type=='I')
        	user = (InvestorUser) MsgManager.getInstance().getCurrentUser();
        else
		{
			user = ((TraderUser)MsgManager.getInstance().getCurrentUser()).getViewUser();
		}
        
        switch (orderType) {
            case 'N':
            case 'O':
                // Types N and O are valid only for securities of type 'O'.
                if(sc.getSecType() != 'O')
                    result = OrderErrorMsg.ORDERTYPE_ON_INVALID_SEC;

                break;
            case 'P':
            	if(side == 'B')
            		result = OrderErrorMsg.SALE_PLEDGE_STOCK_INVALID_SIDE;
            	else if( user.getAccType() != 'T' &&
            			user.getAccType() != 'B')
            		result = OrderErrorMsg.SALE_PLEDGE_STOCK_INVALID_ACCTYPE;
                	
            	break;
            case 'R':
            	// Without an SBL_STYLE setting, type R is accepted. The null test must stay before
            	// isSBLStyleForOrderTypeR, which calls indexOf with that value.
            	if( OrderControlTable.getOrderControl("SBL_STYLE") == null ) break;
                if (OrderControlFunction.isSBLStyleForOrderTypeR()) {
                    if (IFisScreenParameter.getSelf().
                            getAccountTypeForSBL().indexOf(
                              user.getAccType()) == -1) {
                        result = OrderErrorMsg.ORDERTYPE_R_SBL;
                    }
                }
                break;
            case 'S':
                // For a non-sell side, type S is allowed only when BUY_BACK is Y, and then, under
                // an SBL style for R, only for account types in the SBL list. A sell needs an open
                // market, the main or foreign board, a security that allows short sell, and a
                // limit price rather than MKT or MTL.
                if(side != 'S')
                {
                    if(OrderControlTable.getOrderControl("BUY_BACK").equalsIgnoreCase("Y"))
                    {
                        if (OrderControlTable.getOrderControl("SBL_STYLE") != null
                                && OrderControlFunction.isSBLStyleForOrderTypeR()) {
                            if (IFisScreenParameter.getSelf().
                                    getAccountTypeForSBL().indexOf(
                                      user.getAccType()) == -1) {
                                result = OrderErrorMsg.ORDERTYPE_S_SBL;
                            }
                        }
                    }
                    else
                        result = OrderErrorMsg.ORDERTYPE_S_INVALID_SIDE;
                }
                else
                {
                    if(!mk.isOpen())
                        result = OrderErrorMsg.MARKET_NOTOPEN;
                    else if(board != MAINBOARD && board != FOREIGNBOARD)
                        result = OrderErrorMsg.ORDERTYPE_S_INVALID_BOARD;
                    else if(!sc.isAllowShortSell())
                        result = OrderErrorMsg.ORDERTYPE_S_HALT;
                    else
                    {
                        if(showPrice != null && OrderControlFunction.isConditionPriceOpen(showPrice.trim()))
                            result = OrderErrorMsg.PRICE_MP_SHORT;
                    }
                }
                
                break;
            case 'Z':

                // Type Z is buy-only and needs the security's stabilization flag.
                if(side == 'S')
                    result = OrderErrorMsg.ORDERTYPE_Z_SELL;
                else if(!sc.isStabilization())
                    result = OrderErrorMsg.ORDERTYPE_Z_NOT_ALLOW;
                break;
            case 'T':
                // Type T follows the short-sell rules, but the halt test applies only to a sell,
                // and a market price gives ORDERTYPE_T_PRICE_MP.
                if(!mk.isOpen())
                    result = OrderErrorMsg.MARKET_NOTOPEN;
                else if(board != MAINBOARD && board != FOREIGNBOARD)
                    result = OrderErrorMsg.ORDERTYPE_T_INVALID_BOARD;
                else if(!sc.isAllowShortSell() && side == 'S')
                    result = OrderErrorMsg.ORDERTYPE_S_HALT;
                else
                {
                    if(showPrice != null && OrderControlFunction.isConditionPriceOpen(showPrice.trim()))
                        result = OrderErrorMsg.ORDERTYPE_T_PRICE_MP;
                }
                break;
            case 'U':
                // For a buy, a BUY_BACK other than Y sets ORDERTYPE_U_SBL, but the board and
                // short-sell tests below still run and can replace that code. For other sides, a
                // closed market returns at once through the inner break.
                if(side == 'B')
                {
                    if(!OrderControlTable.getOrderControl("BUY_BACK").equalsIgnoreCase("Y"))
                        result = OrderErrorMsg.ORDERTYPE_U_SBL;
                }
                else if(!mk.isOpen())
                {
                    result = OrderErrorMsg.MARKET_NOTOPEN;
                    break;
                }
                if(board != MAINBOARD && board != FOREIGNBOARD)
                    result = OrderErrorMsg.ORDERTYPE_S_INVALID_BOARD;
                else if(!sc.isAllowShortSell())
                    result = OrderErrorMsg.ORDERTYPE_S_HALT;
                else
                {
                    if(showPrice != null && OrderControlFunction.isConditionPriceOpen(showPrice.trim()))
                        result = OrderErrorMsg.PRICE_MP_SHORT;
                }
                break;
            case 'X':
            	// Type X applies the short-sell rules only to non-buy sides; a buy passes with
            	// NO_ERR.
            	if(side != 'B'){
            		if(!mk.isOpen())
                        result = OrderErrorMsg.MARKET_NOTOPEN;
                    else if(board != MAINBOARD && board != FOREIGNBOARD)
                        result = OrderErrorMsg.ORDERTYPE_S_INVALID_BOARD;
                    else if(!sc.isAllowShortSell())
                        result = OrderErrorMsg.ORDERTYPE_S_HALT;
                    else
                    {
                        if(showPrice != null && OrderControlFunction.isConditionPriceOpen(showPrice.trim()))
                            result = OrderErrorMsg.PRICE_MP_SHORT;
                    }
            	}                    
                    
            	break;

         }// end switch

        return result;
    }

    /**
     * Reduced order-type check for condition orders: only S, R and X are accepted, and the rules
     * match checkForKeyOrderType without its market-open and short-sell-halt tests. Any other type
     * gets ORDERTYPE_INVALID.
     */
    public static int checkOrderTypeConditionOrder(String symbol,char orderType, char side, char board, String showPrice) 
    {
        int result = OrderErrorMsg.NO_ERR;
        symbol = symbol.trim();

        if(orderType != 'S' && orderType != 'R' && orderType != 'X')
        	result = OrderErrorMsg.ORDERTYPE_INVALID;
        
        String normalStock = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
        boolean oddlot = (board == OrderControlFunction.ODDBOARD);
        Securities sc = SecuritiesTable.getSecBySymbol(normalStock, oddlot);
        sc.getMkstatus();
      
        char type = MsgManager.getInstance().getCurrentUser().getUserType();
        User user = null;
        if(type=='I')
        	user = (InvestorUser) MsgManager.getInstance().getCurrentUser();
        else
		{
			user = ((TraderUser)MsgManager.getInstance().getCurrentUser()).getViewUser();
		}
        
        switch (orderType) 
        {
            case 'R':
            	if( OrderControlTable.getOrderControl("SBL_STYLE") == null ) break;
                if (OrderControlFunction.isSBLStyleForOrderTypeR()) {
                    if (IFisScreenParameter.getSelf().
                            getAccountTypeForSBL().indexOf(
                              user.getAccType()) == -1) {
                        result = OrderErrorMsg.ORDERTYPE_R_SBL;
                    }
                }
                break;
                
            case 'S':
                if(side != 'S')
                {
                    if(OrderControlTable.getOrderControl("BUY_BACK").equalsIgnoreCase("Y"))
                    {
                        if (OrderControlTable.getOrderControl("SBL_STYLE") != null
                                && OrderControlFunction.isSBLStyleForOrderTypeR()) {
                            if (IFisScreenParameter.getSelf().
                                    getAccountTypeForSBL().indexOf(
                                      user.getAccType()) == -1) {
                                result = OrderErrorMsg.ORDERTYPE_S_SBL;
                            }
                        }
                    }
                    else
                        result = OrderErrorMsg.ORDERTYPE_S_INVALID_SIDE;
                }
                else
                {
                    if(board != MAINBOARD && board != FOREIGNBOARD)
                        result = OrderErrorMsg.ORDERTYPE_S_INVALID_BOARD;
                    else
                    {
                        if(showPrice != null && OrderControlFunction.isConditionPriceOpen(showPrice.trim()))
                            result = OrderErrorMsg.PRICE_MP_SHORT;
                    }
                }
                
                break;
            case 'X':
            	if(side != 'B'){
                    if(board != MAINBOARD && board != FOREIGNBOARD)
                        result = OrderErrorMsg.ORDERTYPE_S_INVALID_BOARD;
                    else
                    {
                        if(showPrice != null && OrderControlFunction.isConditionPriceOpen(showPrice.trim()))
                            result = OrderErrorMsg.PRICE_MP_SHORT;
                    }
            	}                   
                    
            	break;

            
         }// end switch

        return result;
    }

    /**
     * Pledge-sale rule for type P: it is allowed only as a sell from account type T or B, and a P
     * buy gives SALE_PLEDGE_STOCK_INVALID_SIDE. Any other order type passes.
     */
    public static int checkForPledgeStock(char side, char orderType, char accType)
    {
        int result = OrderErrorMsg.NO_ERR;
        if(orderType == 'P')
        {
            if(side == 'S')
            {
                if(accType == 'T' ||
                        accType == 'B')
                    result = OrderErrorMsg.NO_ERR;
                else
                    result = OrderErrorMsg.SALE_PLEDGE_STOCK_INVALID_ACCTYPE;
            }
            else
                result = OrderErrorMsg.SALE_PLEDGE_STOCK_INVALID_SIDE;
        }
        return result;
    }

    /**
     * A security with a close price of exactly 0 counts as new; the symbol is looked up as given.
     */
    public static boolean checkNewStock(String symbol)       
    {
        Securities sec = SecuritiesTable.getSecBySymbol(symbol);
        if(sec.getClosePrice() == 0)
            return true;
        else
            return false;
    }

	/**
	 * True only when the volume is below one board lot, which is checkVolume's VOLUME_ODD. With
	 * lot 100, 50 gives true, while 150 gives VOLUME_MIXLOT and false. An empty string gives
	 * false.
	 */
	public static boolean checkOddLotVolume(String volume, String symbol)
	{
		long vol = 0;
		if (!"".equals(volume)) {
			vol = KnFormat.stringToLong(volume);
			if (checkVolume(vol, symbol) == OrderErrorMsg.VOLUME_ODD)
				return true;
			else
				return false;
		}
		return false;
	}
	/**
	 * True when either opening price is positive; the ATO and ATC checks both use this one test.
	 */
	public static boolean checkOpenPrice(ChkPriceDataObj chkPriceObj)
	{
		if (chkPriceObj.getOpen1() > 0 || chkPriceObj.getOpen2() > 0)
			return true;
		else
			return false;
	}
	/**
	 * check if order type is in order type for local cut foreign
	 * 
	 * @param orderType
	 * @return
	 */
	public static boolean checkOrderTypeForLocalCutForeign(String orderType)
	{
		// The configured list is comma-separated and compared, ignoring case, with the trimmed
		// order type.
		String orderTypeCutForeign = IFisScreenParameter.getSelf()
				.getOrderTypeCutForeign();
		//remove space before and after ordertype
		orderType = orderType.trim();
		//list all order type cut foreign
		String[] orderTypeList = FieldsList.list(orderTypeCutForeign, ',');

		if (orderTypeList.length > 0) {
			for (int i = 0; i < orderTypeList.length; i++) {
				if (orderTypeList[i].equalsIgnoreCase(orderType))
					return true;
			}
		}
		return false;
	}
	/**
	 * True when the order type occurs anywhere in the configured short-sell string. This is
	 * substring matching, so callers pass a single-character type.
	 */
	public static boolean checkOrderTypeShortSell(String orderType)
	{
		String orderTypeShort = IFisScreenParameter.getSelf()
				.getOrderTypeForShort();
		if (orderType == null)
			return false;
		if (orderTypeShort.indexOf(orderType) != -1)
			return true;
		else
			return false;
	}
	/**
	 * Tests the price against a band of tested price plus or minus the agent value; tested 10 and
	 * agent 1.5 give 8.5 to 11.5. Each bound is rounded to two decimals by KnFormat.getDouble and
	 * parsed back without commas. getSpreadAdjust then moves min up and max down to a valid tick.
	 * Outside the band, an open market gives WARN_OSS_PERCENT_LIMIT_OPEN and any other status
	 * OSS_PERCENT_LIMIT. A null ipoObj passes.
	 */
	public static int checkOSSPercentLimit(IPOPriceObj ipoObj, Securities sec)
	{
		if (ipoObj != null) {
			double price = ipoObj.getPrice();
			double max = ipoObj.getTestedPrice() + ipoObj.getAgent();
			double min = ipoObj.getTestedPrice() - ipoObj.getAgent();
			String max_string = KnFormat.getDouble(max,2);
			String min_string = KnFormat.getDouble(min,2);
			max = StringUtils.strToDouble(KnFormat.cutComma(max_string));
			min = StringUtils.strToDouble(KnFormat.cutComma(min_string));
			IFisSystem.println(" Price : " + price);
			IFisSystem.println(" Max : " + max);
			IFisSystem.println(" Min : " + min);
			// adjust to fit tick size
			min = SecurityFunction.getSpreadAdjust(min, '+',
					sec.getSecType(), sec.getTickSizeIndex());
			max = SecurityFunction.getSpreadAdjust(max, '-',
					sec.getSecType(), sec.getTickSizeIndex());
			IFisSystem.println(" Adjust Max : " + max);
			IFisSystem.println(" Adjust Min : " + min);
			if (price > max || price < min) {
				if(sec.getMkstatus().isOpen()) 
					return OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN;
				else 
					return OrderErrorMsg.OSS_PERCENT_LIMIT;
			}
		}
		return OrderErrorMsg.NO_ERR;

	}
	/**
	 * A price outside the inclusive range from down price to up price gives OSS_SPREAD_LIMIT; a
	 * null ipoObj passes.
	 */
	public static int checkOSSSpreadLimit(IPOPriceObj ipoObj)
	{
		if (ipoObj != null) {
			if (ipoObj.getPrice() > ipoObj.getUpPrice()
					|| ipoObj.getPrice() < ipoObj.getDownPrice()) {
				return OrderErrorMsg.OSS_SPREAD_LIMIT;
			}
		}
		return OrderErrorMsg.NO_ERR;
	}
	/**
	 * Returns the price a short sale is measured against. For a positive order price, the last
	 * sale is stepped up SH_PLUS_TICK times by the spread, each step rounded half-up to two
	 * decimals; SH_PLUS_TICK 2, last 10.00 and a spread of 0.10 give 10.10 and then 10.20. A blank
	 * setting, a value below 1 or a non-positive price returns last unchanged. A non-numeric
	 * setting makes Integer.parseInt throw NumberFormatException.
	 */
	public static double getCheckPriceShortSell(double price, double last, String secSymbol, 
           boolean isOddlot)
	{
    	int Sh_plus_tick = 0;
    	double checkLastSale = last;
    	String ShortLending = OrderControlTable.getOrderControl("SH_PLUS_TICK");
    	if(!StringUtils.blank(ShortLending))
    		Sh_plus_tick=Integer.parseInt(ShortLending);
    	
			if (price > 0)
			{
				String spreadLastSale = "";
				double spread_Double  = 0;
				double newlastSale = 0;
				if(Sh_plus_tick >= 1){
					for (int i = 1; i <= Sh_plus_tick; i++)      
			        {         
						 // The spread is taken at the already stepped price on each pass, not at
						 // the original last sale.
						 spreadLastSale = KnFormat.getDouble(SecurityFunction.getSpread(checkLastSale,  secSymbol, isOddlot));
						 spread_Double = KnFormat.stringToDouble(spreadLastSale);
						 newlastSale  = new BigDecimal(checkLastSale + spread_Double).setScale(2,RoundingMode.HALF_UP).doubleValue();
						 
						 checkLastSale = newlastSale;
			          }
				}
				return checkLastSale;
			}
			else
			{
				return checkLastSale;
			}
	}
	/**
	 * Checks a new order's condition price against the session and quotes, returning the first
	 * failing code or NO_ERR. ATO and ATC need their session time, a round-lot volume and, for a
	 * new stock without floor and ceiling, an opening price. MKT and MTL depend on MP_OK: 1
	 * requires MP time, a round lot, a quote on the opposite side and a non-short-sell order type;
	 * 0 refuses them; any other value lets them pass. Limit prices pass untouched.
	 */
	public static int checkPrice_ATO_MP_ATC(ChkPriceDataObj chkPriceObj)
	{
		boolean oddlot = chkPriceObj.getBoard() == ODDBOARD;
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(chkPriceObj
				.getSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal, oddlot);
		MarketStatus mk = sec.getMkstatus();
		// ato
			if (Compare.equals(chkPriceObj.getPrice(), "ATO")) {
			if (!mk.isATOTime()) {
				return OrderErrorMsg.NOT_TIME_FOR_ATO;
			} else {
				if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj
						.getSymbol()))
					return OrderErrorMsg.PRICE_CON_ODD;
				else {
					//make sure that if newStock must have opening price
					if (checkNewStock(chkPriceObj.getSymbol())) {
						if (!SecurityFunction.isFloorCeilingExist(chkPriceObj
								.getSymbol())
								&& !OrderControlFunction
										.checkOpenPrice(chkPriceObj))
							return OrderErrorMsg.PRICE_ATO_NO_OPEN1;
					}
				}
			}
		} else if (isConditionPriceOpen(chkPriceObj.getPrice())) 
        { //market or market to limit price
			// The MP_OK value is dereferenced here, so the setting must be defined whenever MKT or
			// MTL is keyed.
			if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1")) 
            {
				if (!mk.isMPTime()) {
					return OrderErrorMsg.NOT_TIME_FOR_MP;
				}
				else if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj.getSymbol()))
				{
					return OrderErrorMsg.PRICE_CON_ODD;
				}
				else if (!checkBestPrice(chkPriceObj)) 
				{
					if (chkPriceObj.getSide() == BUY_ORDER)
						return OrderErrorMsg.PRICE_CON_NO_OFFER;
					else
						return OrderErrorMsg.PRICE_CON_NO_BID;
				}

				else if (checkOrderTypeShortSell(chkPriceObj.getOrdType() + "")) {
					return OrderErrorMsg.PRICE_MP_SHORT;
				}
			} else if (OrderControlTable.getOrderControl("MP_OK")
					.equalsIgnoreCase("0")) {
				return OrderErrorMsg.PRICE_CANNOT_MP;

			}
		} else { //ATC price
			if (Compare.equals(chkPriceObj.getPrice(), "ATC")) {
				if (!mk.isATCTime()) {
					return OrderErrorMsg.NOT_TIME_FOR_ATC;
				} else {
					if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj.getSymbol()))
						return OrderErrorMsg.PRICE_CON_ODD;
					else {
						//make sure that if newStock must have opening price
						if (checkNewStock(chkPriceObj.getSymbol())) {
							if (!SecurityFunction.isFloorCeilingExist(chkPriceObj.getSymbol()) && !OrderControlFunction.checkOpenPrice(chkPriceObj))
								return OrderErrorMsg.PRICE_ATC_NO_OPEN2;

						}
					}
				}

			}// end if(ATC)

		}
		return OrderErrorMsg.NO_ERR;
	}
	/**
	 * Change-order version of checkPrice_ATO_MP_ATC: a new ATO, MKT, MTL or ATC price is accepted
	 * only when the old price is already one of the four condition prices, and ATC uses the change
	 * window from isChangeATCTime. The remaining checks, their order and the MP_OK handling match
	 * the new-order version.
	 */
	public static int checkPrice_Change__ATO_MP_ATC(ChkPriceDataObj chkPriceObj)
	{
		boolean oddlot = chkPriceObj.getBoard() == ODDBOARD;
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(chkPriceObj.getSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal, oddlot);
		MarketStatus mk = sec.getMkstatus();
		// ato
		if (Compare.equals(chkPriceObj.getPrice(), "ATO")) 
        {
            if(!(OrderControlFunction.isConditionPrice(chkPriceObj.getOldPrice())))
            {//for change case old price limit must be market not limit 
			   return OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
		    }
			if (!mk.isATOTime()) {
				return OrderErrorMsg.NOT_TIME_FOR_ATO;
			} else {
				if(checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj.getSymbol()))
					return OrderErrorMsg.PRICE_CON_ODD;
				else {
					//make sure that if newStock must have opening price
					if (checkNewStock(chkPriceObj.getSymbol())) {
						if (!SecurityFunction.isFloorCeilingExist(chkPriceObj
								.getSymbol())
								&& !OrderControlFunction
										.checkOpenPrice(chkPriceObj))
							return OrderErrorMsg.PRICE_ATO_NO_OPEN1;
					}
				}
			}
		} else if (isConditionPriceOpen(chkPriceObj.getPrice())) {
			//market or market to limit price
			if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1")) {
                if(!(OrderControlFunction.isConditionPrice(chkPriceObj.getOldPrice())))
                {//for change case old price limit must be market not limit
                    // This is always true here, because isConditionPriceOpen already limited the
                    // price to MKT or MTL, so a limit old price is refused.
                    if(Compare.equals(chkPriceObj.getPrice(),"MKT") ||
                       Compare.equals(chkPriceObj.getPrice(),"MTL"))
                    return OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
		        }
				if (!mk.isMPTime()) {
					return OrderErrorMsg.NOT_TIME_FOR_MP;
				}
				else if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj
						.getSymbol())) {
					return OrderErrorMsg.PRICE_CON_ODD;
				}
				else if (!checkBestPrice(chkPriceObj)) {
					if (chkPriceObj.getSide() == BUY_ORDER) {

						return OrderErrorMsg.PRICE_CON_NO_OFFER;
					}

					else
						return OrderErrorMsg.PRICE_CON_NO_BID;
				}

				else if (checkOrderTypeShortSell(chkPriceObj.getOrdType() + ""))
				{
					return OrderErrorMsg.PRICE_MP_SHORT;
				}
			} else if (OrderControlTable.getOrderControl("MP_OK")
					.equalsIgnoreCase("0")) {
				return OrderErrorMsg.PRICE_CANNOT_MP;
			}
		} else { //ATC price
            
			if (Compare.equals(chkPriceObj.getPrice(), "ATC")) {
                if(!(OrderControlFunction.isConditionPrice(chkPriceObj.getOldPrice())))
                {//for change case old price limit must be market not limit 
			        return OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
		        }
                
				if (!mk.isChangeATCTime()) {
					return OrderErrorMsg.NOT_TIME_FOR_ATC;
				} else {
					if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj
							.getSymbol()))
						return OrderErrorMsg.PRICE_CON_ODD;
					else {
						//make sure that if newStock must have opening price
						if (checkNewStock(chkPriceObj.getSymbol())) {
							if (!SecurityFunction.isFloorCeilingExist(chkPriceObj.getSymbol()) && !OrderControlFunction.checkOpenPrice(chkPriceObj))
								return OrderErrorMsg.PRICE_ATC_NO_OPEN2;
						}
					}
				}

			}// end if(ATC)

		}
		return OrderErrorMsg.NO_ERR;
	}
	/**
	 * Validates only pubVol, through checkValidPubVolume with the raw symbol; the lookup of the
	 * normalised symbol above must still find a security.
	 */
	public static int checkPublish(ChkPublishDataObj chkPublishObj)
	{
		String symbol = chkPublishObj.getSymbol();
		String normalStock = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalStock);
		sec.getMkstatus();
		int error = checkValidPubVolume(chkPublishObj.getPubVolume(),
				chkPublishObj.getVolume(), chkPublishObj.getSymbol());
		return error;
	}
    
    /*
    checks an odd lot volume against the market status:
    VOLUME_ODD_NOT_OPEN when the market is neither open nor in intermission,
    VOLUME_ODD_FOREIGN for a foreign stock, PRICE_CON_ODD for a condition price,
    otherwise NO_ERR
    */  
    public static int checkStatusVolume(String symbol,String price_st)
    {
        String normalStock = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
		Securities sec = SecuritiesTable.getSecBySymbol(normalStock);
		MarketStatus mk = sec.getMkstatus();
        // Intermission counts as open for odd-lot volumes.
        if(!mk.isOpen() && ! mk.isIntermission())
        {
            return OrderErrorMsg.VOLUME_ODD_NOT_OPEN;
        }
        else 
        {
            // isForeign receives the symbol as passed, while the lookup above uses its normalised
            // form.
            if(SecurityFunction.isForeign(symbol))
                return OrderErrorMsg.VOLUME_ODD_FOREIGN;
            else if(isConditionPrice(price_st))
                return OrderErrorMsg.PRICE_CON_ODD;
           
        }
        return OrderErrorMsg.NO_ERR;
    }
	/**
	 * check if accountType is in account type for local cut foreign return true
	 * : card type is one in local cut foreigner type return false : card type
	 * is 'not in local cut foreigner type
	 * 
	 * @param specifiedType
	 * @param accType
	 * @return
	 */
	public static boolean checkTypeForLocalCutForeign(char[] specifiedType,
			char accType)
	{
		// Linear scan; an empty array gives false.
		for (int count = 0; count < specifiedType.length; count++) {
			if (accType == specifiedType[count]) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Validates pubVol against the order volume. A pubVol of 0 passes. A value above the volume,
	 * or any value with a zero volume, gives PUB_GREATER_VOL. Otherwise pubVol must be a whole
	 * number of board lots. It must also be at least MIN_PUB_BOARDLOT lots when PERCENT_PUB_LIMIT
	 * is 0, and at most that percentage of the volume in every other case.
	 */
	public static int checkValidPubVolume(long pubVol, long volume,
			String secSymbol)
	{
		if (pubVol == 0)
			return OrderErrorMsg.NO_ERR;

		else if (pubVol > volume || volume == 0) {
			return OrderErrorMsg.PUB_GREATER_VOL;
		}
		String pubLimit = OrderControlTable
				.getOrderControl("PERCENT_PUB_LIMIT");
		String minPubBoardlot = OrderControlTable
				.getOrderControl("MIN_PUB_BOARDLOT");
		// Example: PERCENT_PUB_LIMIT 25, lot 100 and volume 10000. A pubVol of 2550 fails the lot
		// test, 2600 exceeds 2500 and gives PUB_OVER_LIMIT, and 2500 passes.
		double percentPub = StringUtils.strToInt(pubLimit) / 100.0;
		int minpub = 1;
		int boardLot = SecurityFunction.getBoardLot(secSymbol);

		if (!StringUtils.blank(minPubBoardlot))
			minpub = StringUtils.strToInt(minPubBoardlot);
		// A missing or zero MIN_PUB_BOARDLOT means one board lot.
		if (minpub == 0)
			minpub = 1;
		if (pubVol % boardLot != 0) {
			return OrderErrorMsg.PUB_NOT_IN_LOT_UNIT;
		} else {
			if (pubLimit.trim().equals("0")) {
				if (pubVol < minpub * boardLot)
					return OrderErrorMsg.PUB_UNDER_LOT_LIMIT;
			} else {
				if (pubVol > volume * percentPub) {
					return OrderErrorMsg.PUB_OVER_LIMIT;
				}
			}
		}

		return OrderErrorMsg.NO_ERR;
	}
	/**
	 * Volume check for an order change. A zero volume, or one below the matched volume, is refused
	 * first, whatever checkVolume found. An odd-lot volume is then judged by market status on the
	 * odd board and refused on other boards, a round lot is refused on the odd board, and
	 * mixed-lot or over-maximum codes pass through. With lot 100, 50 on board M gives
	 * CHG_ORDER_ROUND_ODD and 200 on board O gives CHG_ORDER_ODD_ROUND.
	 */
	public static int checkValidVolume(long volume, long matchVolume,
			String symbol,String price_st,char board)
	{
		int ret = 0;
		ret = checkVolume(volume, symbol);
        
		if (volume == 0) {
			return OrderErrorMsg.VOLUME_NOT_ZERO;
		}
		if (volume < matchVolume) {
			return OrderErrorMsg.CHGVOL_NOT_EXCEED_MVOL;
		}
        if(ret == OrderErrorMsg.VOLUME_ODD)
        {
            if(board=='O')
            {
                return checkStatusVolume(symbol,price_st);
            }
            else
                return OrderErrorMsg.CHG_ORDER_ROUND_ODD;

        }
        else if(ret == OrderErrorMsg.NO_ERR) {
            if(board=='O') 
                return OrderErrorMsg.CHG_ORDER_ODD_ROUND;
            else
              return OrderErrorMsg.NO_ERR;
        }
 		else
			return ret;
	}

	/**
	 * The order of tests matters: below one lot is VOLUME_ODD before the multiple test runs. With
	 * lot 100, 50 is odd, 150 is mixed, and 200 passes unless it exceeds MAIN_MAX_VOL.
	 */
	public static int checkVolume(long volume, String secSymbol)
	{
		int boardLot = SecurityFunction.getBoardLot(secSymbol);
		if (volume < boardLot)
			return OrderErrorMsg.VOLUME_ODD;
		if (volume % boardLot != 0)
			return OrderErrorMsg.VOLUME_MIXLOT;
        if (!isVolumeInRank(volume))
            return OrderErrorMsg.VOLUME_OVERMIN_MAX;
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Resolves a typed key through the hotkey table of the given type; a match, ignoring case,
	 * replaces the key with the mapped value in upper case. Type 2 returns that value, or null
	 * when no key matches. Other types then try the NVDR suffix list. Each comma-separated entry
	 * has the form suffix|trustee. A key ending in the suffix is stripped and rebuilt by
	 * SecurityFunction.getSecSymbol for each trustee whose text or ID equals the entry's second
	 * part; an empty result keeps the key. Any exception yields null.
	 */
	public static String findInHotKey(String key, int type)
	{

		try {
			Hashtable hash = HotKey.getInstance().getHotKeys(type);
			Enumeration enumer = null;
			enumer = hash.keys();
			while (enumer.hasMoreElements()) {
				String v = (String) enumer.nextElement();
				if (v.equalsIgnoreCase(key)) {
					key = hash.get(v).toString().toUpperCase();
					if (key != null) {
						if (type == 2)
                        {
							return key;
						}
					}
				}
			}
			if (type == 2)
				return null;

			String[] listCharTrust = IFisScreenParameter.getSelf().getListCharNVDR().split("\\,");

			if (key.length() > 0) {
				for (int j = 0; j < listCharTrust.length; j++) {
					// An entry without a second '|' part makes charTrust[i + 1] throw, and the
					// catch then returns null.
					String[] charTrust = listCharTrust[j].split("\\|");
					if (charTrust.length > 0) {
						int i = 0;
						String sym = "";
						if (key.endsWith(charTrust[i])) {
							sym = key.substring(0, key.length()
									- charTrust[i].length());
							String[] listTrusteeText = IFisScreenParameter
									.getSelf().getListTrusteeText();
							char[] listTrusteeID = IFisScreenParameter.getSelf()
									.getListTrusteeID();
							String newTrustee = charTrust[i + 1];
							// listTrusteeText and listTrusteeID are walked by the same index, so
							// the two lists must line up, and listTrusteeID must be at least as
							// long.
							for (int index = 0; index < listTrusteeText.length; index++) {
								if (newTrustee.equals(listTrusteeText[index])
										|| newTrustee.equals(listTrusteeID[index]+"")) {
									IFisScreenParameter
											.getSelf()
											.getListTrusteeSymbol();
									String _value = SecurityFunction
											.getSecSymbol(sym,
													listTrusteeID[index] + "");
									if (!_value.equals("")) {
										key = _value;
									}
								}
							}
						}
					}
				}
			}
			return key;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * return true : if price is ATO or MP or ATC return false : Otherwise
	 * 
	 * @param price
	 * @return
	 */
	public static boolean isATO_MP_ATC(String price)
	{
		// Matches all four stringPrice entries, MTL and MKT included, ignoring case and
		// surrounding blanks, exactly like isConditionPrice; null or blank text gives false.
		int ind = 0;
		if (price != null && price.trim().length() > 0) {
			for (; ind < stringPrice.length; ind++) {
				if (price.toUpperCase().trim().equalsIgnoreCase(
						stringPrice[ind])) {
					return true;
				}

			}
		}
		return false;
	}
	public static boolean isOperateLocalCutForeign(LocalCutForeignObj localCutForeignObj)
	{
        // Investor sessions never apply the rule; other sessions go on to the full test.
        if(localCutForeignObj.isINVESTOR()) return false;
		return isOperateLocalCutForeign_NotCheckMode(localCutForeignObj);
	}
    /**
     * True only for a sell of a known security of type 'S' when SELL_LOCAL_CUT_FOREIGN starts with
     * anything but 'N', the account type is in the object's specified list and the order type is
     * in the configured list. The trustee must also be blank and the after-close flag off.
     */
    public static boolean isOperateLocalCutForeign_NotCheckMode(LocalCutForeignObj localCutForeignObj)
	{
		Securities sc = null;
		sc = SecuritiesTable
				.getSecBySymbol(localCutForeignObj.getSymbol());
		if (localCutForeignObj.getSide() == 'S'
				&& sc != null) {

			String sell_cut = OrderControlTable
					.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
			char sell_cut_ch = not_use_local_foreign;
			if (sell_cut != null && sell_cut.length() >= 1) {
				sell_cut_ch = sell_cut.charAt(0);
			}
			if ((sell_cut_ch != not_use_local_foreign)
					&& checkTypeForLocalCutForeign(localCutForeignObj
							.getSpecifiedType(), localCutForeignObj
							.getAccType()) && sc.getSecType() == 'S' 
                    && checkOrderTypeForLocalCutForeign(localCutForeignObj.getOrderType()+"") 
                    && localCutForeignObj.getTrustee().trim().equalsIgnoreCase("")
                    && !localCutForeignObj.isAfterCloseFlag() ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * MAIN_MAX_VOL caps a volume and defaults to 10000000 when missing or empty; a volume equal to
	 * the cap passes.
	 */
	private static boolean isVolumeInRank(long volume)
	{
		String min_max = OrderControlTable.getOrderControl("MAIN_MAX_VOL");
		long MM;
		if(min_max == null || min_max.length() == 0)
		{
			MM = 10000000;
		}
		else
		{
			MM = KnFormat.stringToLong( min_max );
		}

		if (volume > MM )
			return false;
		else
			return true;
	}
	/**
	 * Builds the TSFC text by walking the flags in order, appending the grade for GRADE, the group
	 * for GROUP and the margin rate for MARGIN. A margin of 0 is never shown, and 100 only when
	 * showMargin100 is true. Example: flags GROUP and MARGIN with margin 100 and showMargin100
	 * false give just the group text.
	 */
	public static String verifyTSFCData(TSFCData tsfc, boolean showMargin100)
    {
        String tsfcText = "";
        
        int count = 0;
		if (tsfc.getTSFCFlag().length >= 1) {
			for (; count < tsfc.getTSFCFlag().length; count++) {
                
				if (tsfc.getTSFCFlag()[count].equalsIgnoreCase(
						OrderControlFunction.TSFC[0]))
					tsfcText += tsfc.getGradeTSFC();
				else if (tsfc.getTSFCFlag()[count].equalsIgnoreCase(
						OrderControlFunction.TSFC[1]))
					tsfcText += tsfc.getGroupTSFC();
				else if (tsfc.getTSFCFlag()[count].equalsIgnoreCase(
						OrderControlFunction.TSFC[2])
						&& (showMargin100 == false
								&& tsfc.getMargin_rate_TSFC() != 100 || showMargin100)
						&& tsfc.getMargin_rate_TSFC() != 0)
					tsfcText += tsfc.getMargin_rate_TSFC();
			}
		}
		return tsfcText;
	}
	/**
	 * return true : if price is ATO, ATC, MTL or MKT return false :
	 * Otherwise
	 * 
	 * @param price
	 * @return
	 */
	public static boolean isConditionPrice(String price)
	{
		int ind = 0;
		// Null or blank text is never a condition price.
		if (price != null && price.trim().length() > 0) {
			for (; ind < stringPrice.length; ind++) {
				if (price.toUpperCase().trim().equalsIgnoreCase(
						stringPrice[ind])) {
					return true;
				}

			}
		}
		return false;
	}
	
	/**
	 * return true : if price is MKT or MTL return false : Otherwise
	 * 
	 * @param price
	 * @return
	 */
	public static boolean isConditionPriceOpen(String price)
	{
		int ind = 0;
		if (price != null && price.trim().length() > 0) {
			for (; ind < conPriceOpen.length; ind++) {
				if (price.toUpperCase().trim().equalsIgnoreCase(
                    conPriceOpen[ind])) {
					return true;
				}

			}
		}
		return false;
	}
	
	/**
	 * True when the SBL_STYLE value occurs in the configured style list for type R. Callers test
	 * SBL_STYLE for null first, because String.indexOf(null) throws NullPointerException.
	 */
	public static boolean isSBLStyleForOrderTypeR()
    {
        String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
        if (IFisScreenParameter.getSelf().
                getSblStyleOrderTypeR().indexOf(SBL_style) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Caps market-price orders for listed security types. This applies when sPrice is a condition
     * price, limitSectype is not blank, and secType equals the first character of any
     * comma-separated entry. The order is then refused if volume exceeds limitVolume or aPrice
     * times volume exceeds limitValue. Example: limits 1000 and 5000, volume 500 at 20 gives 10000
     * and is refused.
     */
    public static int checkLimitMarketPrice(String sPrice, double aPrice, long volume, char secType, String limitSectype, long limitVolume, double limitValue)
    {
    	if (OrderControlFunction.isConditionPrice(sPrice) && !StringUtils.blank(limitSectype)) 
		{
			String[] tmp = FieldsList.list(limitSectype,',');
			for (int i = 0; i < tmp.length; i++) 
			{
				if (secType == tmp[i].trim().charAt(0)) 
				{
					if(volume > limitVolume) return OrderErrorMsg.LIMIT_SECURITY_WHEN_USING_MARKET_PRICE;
					if( aPrice * (double)volume  > limitValue ) return OrderErrorMsg.LIMIT_SECURITY_WHEN_USING_MARKET_PRICE;
				}
			}
		}
    	return OrderErrorMsg.NO_ERR;
    }

	/**
	 * Returns the class's own array, not a copy, so an element a caller writes changes every later
	 * check that reads it.
	 */
	public static String[] getConpriceopen()
	{
		return OrderControlFunction.conPriceOpen;
	}

	public static String[] getConpriceauction()
	{
		return OrderControlFunction.conPriceAuction;
	}

	/**
	 * True for exactly ATO or ATC, ignoring case but not blanks; null gives false.
	 */
	public static boolean isConditionPriceAuction(String price)
	{
		for(String aucPrice : conPriceAuction)
		{
			if(aucPrice.equalsIgnoreCase(price))
				return true;
		}
		
		return false;
	}

	public static String[] getConditionstring()
	{
		return conditionString;
	}

	public static char[] getConditioncode()
	{
		return conditionCode;
	}
	
	/**
	 * Maps a condition text to its code through the parallel arrays, for example ioc to 'I';
	 * unknown or null text gives the blank code.
	 */
	public static char getConditoncode(String Cond)
	{
		String tmp = "";
		for(int i = 0; i < OrderControlFunction.conditionString.length; i++)
		{
			tmp = OrderControlFunction.conditionString[i];
			if(tmp.equalsIgnoreCase(Cond))
				return OrderControlFunction.conditionCode[i];
		}
		
		return OrderControlFunction.conditionCode[0]; // " " for no condition
	}
	
	/**
	 * Checks the condition code against price kind, order type and session, returning the first
	 * failing code. ATC during ATC time allows only IOC and ends the check. The pre-open, closed
	 * and open blocks run in that order, and more than one can apply when the status flags
	 * overlap.
	 */
	public static int checkOrderMatrix(Securities sec, Double price, String showPrice, long volume, long pub, char condition, char orderType)
	{
		if (sec == null) {
			return OrderErrorMsg.STOCK_INVALID;
		} else {
            MarketStatus mkt = sec.getMkstatus();

            if(showPrice.equals(OrderControlFunction.getConpriceauction()[1]) && mkt.isATCTime())
            {
            	if(OrderControlFunction.isConditionPriceAuction(showPrice) && condition != OrderControlFunction.ORDER_COND_IOC)
				    return OrderErrorMsg.CONDITION_NOT_ALLOW;
                
				return OrderErrorMsg.NO_ERR;
			}
			
			if(mkt.isStatusPreOpen())
			{		
				if (OrderControlFunction.isConditionPrice(showPrice)) 
				{
					// Before the open, MKT and MTL are refused, and ATO, or ATC outside ATC time,
					// needs IOC.
					if ( OrderControlFunction.getConpriceopen()[0].equalsIgnoreCase(showPrice)|| OrderControlFunction.getConpriceopen()[1].equalsIgnoreCase(showPrice))
					    	return OrderErrorMsg.NOT_TIME_FOR_MP;
					if(OrderControlFunction.isConditionPriceAuction(showPrice) && condition != OrderControlFunction.ORDER_COND_IOC)
					    	return OrderErrorMsg.CONDITION_NOT_ALLOW;
				}
				else if(price != 0)
				{
					// A pre-open limit order may not be FOK, and type S may carry no condition at
					// all.
					if(condition == OrderControlFunction.ORDER_COND_FOK )
				       	return OrderErrorMsg.CONDITION_NOT_ALLOW;
				    if(orderType == 'S' && condition != ' ' )
                        return OrderErrorMsg.CONDITION_NOT_ALLOW;
					if(pub > 0 && condition == OrderControlFunction.ORDER_COND_FOK)
                        return OrderErrorMsg.CONDITION_NOT_ALLOW;
				}  
				    
			}
			if(mkt.isAfterClose() || !mkt.isOpen())
			{
				// Outside the open session, market prices are refused, and types S and R may not
				// be GTC or GTD.
				if(OrderControlFunction.isConditionPrice(showPrice) && (OrderControlFunction.getConpriceopen()[0].equalsIgnoreCase(showPrice) || OrderControlFunction.getConpriceopen()[1].equalsIgnoreCase(showPrice)))
					return OrderErrorMsg.NOT_TIME_FOR_MP;
				if((orderType=='S' || orderType=='R') && (condition==OrderControlFunction.ORDER_COND_GTC || condition==OrderControlFunction.ORDER_COND_GTD))
					return OrderErrorMsg.CONDITION_NOT_ALLOW;
			}
				
			if(mkt.isOpen()) 
			{
				if(OrderControlFunction.isConditionPrice(showPrice))
				{
					// During the open, only MKT and MTL are accepted as condition prices, and MKT
					// is refused with no condition, GTC or GTD. A type S limit order may not be
					// GTC or GTD.
					if(!OrderControlFunction.isConditionPriceOpen(showPrice))
						return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
					if(OrderControlFunction.getConpriceopen()[0].equalsIgnoreCase(showPrice) && (condition==' ' || condition==OrderControlFunction.ORDER_COND_GTC || condition==OrderControlFunction.ORDER_COND_GTD ))
					    return OrderErrorMsg.CONDITION_NOT_ALLOW;
				}
				else if(price != 0 && orderType == 'S')
					if(condition==OrderControlFunction.ORDER_COND_GTC || condition==OrderControlFunction.ORDER_COND_GTD)
						return OrderErrorMsg.CONDITION_NOT_ALLOW;
			}

			return OrderErrorMsg.NO_ERR;
		} //end else
	}
	    
} //end class
