/*
 * Holds and validates one order keyed into the order-entry screen, sends it and reacts to the
 * replies. The interface calls the setters field by field. Each setter checks its input against
 * market data, writes a code to intErrorMsg and returns whether the value was kept. Later setters
 * read what earlier ones stored, chiefly normSymbol from setStock and board from setVolume.
 * generateOrder sends a pre-trade risk request, an A_1 query, or an Oae or Oat order, and sets the
 * waiting flag that blocks a second send. update(Observable) refreshes market data sd, resumes
 * sending after pre-trade or R_1 replies, and turns order responses into duplicate progress,
 * approval prompts or error text via orderEntryInterface.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.util.Observable;

public class AOrderEntryControlPanel extends BaseOrderPanel {

	private boolean isDup = false;
	/**
	 * Override state of the current order. It starts at 9, the same value as DECRESE_FOREIGN. It
	 * becomes SET_TO_NORMAL when generateOrder runs during a duplicate run, and DECRESE_FOREIGN
	 * when an R_1 reply leads to the foreign-cut question. An approval response sets it to 1 or 0,
	 * the values of APPROVE_BY_YOU and APPROVE_BY_OTHER.
	 */
	private int overrideFlag = 9;
	/**
	 * Close price of the security, copied only at the end of a fully accepted setPrice call.
	 */
	private double closePrice = 0;
	/**
	 * Raised by update when the last order of a duplicate run is accepted with no approval still
	 * pending; clear() lowers it again.
	 */
	private boolean clearInterface = false;
	private String focus = "";
	private boolean headerInterface = false;

	/**
	 * Running total of volumes already sent in a duplicate run, kept by updateDupVolumn.
	 */
	private long sumVolume = 0;
	/**
	 * Duplicate orders still to send. update decrements it on each accepted response, and
	 * clearTimes sets it to -1, which makes updateDupVolumn reset sumVolume.
	 */
	private int times;

	/**
	 * Result code of the last validation, from OrderErrorMsg. Every checking setter overwrites it,
	 * on success too, so it must be read right after the call it belongs to.
	 */
	private int intErrorMsg;
	private int errorStyle = 0;

	private int boardLot = 0;

	/**
	 * Arguments for the message text of codes such as LOCKED_STOCK or the credit override and
	 * approval codes.
	 */
	private String[] stringErrorMsg = null;
	/**
	 * Ready-made text the interface shows after a reply, a status change or a benefit-date
	 * warning.
	 */
	private String errorMsg = null;

	/**
	 * Latest market data for the current symbol, replaced in update only when the parsed security
	 * number matches. Checks compare sd.getSecNumber with the table entry because sd may still
	 * hold data for another stock.
	 */
	private SecurityData sd = null;

	/**
	 * Symbol as keyed, including any trustee suffix. normSymbol is its plain form, used for table
	 * lookups, and stays null until setStock, setPrice or setTrustee sets it.
	 */
	private String secSymbol = "";
	private String normSymbol = null;
	private String account = null;
	private char accountType;
	private String accountName = "";
	private String aoName = "";
	private String aoID = "";
	private long volume;
	/**
	 * Snapshot of volume, taken when checkCompleteField succeeds.
	 */
	private long tmpVolume = 0;
	/**
	 * Trustee text matching the trustee ID, set by setStock.
	 */
	private String fieldTTF = "";
	/**
	 * Blank means no order type has been accepted; setOrderType clears it first.
	 */
	private char orderType = ' ';
	private char side = ' ';
	private char condition = ' ';
	private long pubVolume = 0;
	/**
	 * Formatted spread for the last limit price that reached the spread step.
	 */
	private String spread = null;
	private double price = 0;
	/**
	 * Price as keyed: either a condition word or a number normalized by setShowPrice. price holds
	 * the numeric value sent in the order.
	 */
	private String showPrice = "";
	/**
	 * 'N' unless a foreign-volume cut was chosen; generateOat copies it into the order and then
	 * resets it.
	 */
	private char decreaseForeign = 'N';
	/**
	 * Blank means unset; setServiceType ignores a blank, so an earlier value stays.
	 */
	private char serviceType = ' ';
	/**
	 * Trustee ID as a string; empty when the order has none.
	 */
	private String trustee = "";

	/**
	 * First character, upper-cased, of each comma-separated entry of typeForLocalCutForeign. Stays
	 * null while that parameter is blank.
	 */
	private char[] typeForLocalCutForeignArr;
	private String typeForLocalCutForeign = "";
	/**
	 * Order number from the last trader response, used by generateOkt for approval replies.
	 */
	private long orderNumber;
	/**
	 * First character of the SELL_LOCAL_CUT_FOREIGN control value; update compares it against the
	 * three style constants below.
	 */
	private char localCutForeignStyle = 'N';

	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';

	/**
	 * Values taken by overrideFlag.
	 */
	private final int APPROVE_BY_OTHER = 0;
	private final int APPROVE_BY_YOU = 1;
	private final int DECRESE_FOREIGN = 9;
	private final int SET_TO_NORMAL = -1;

	/**
	 * Order board: 'M' main, 'O' odd lot, 'F' foreign, blank when not yet decided. setStock and
	 * setVolume derive it.
	 */
	private char board = 'M';
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	/**
	 * Comma stripped from prices by cutComma and used to split typeForLocalCutForeign.
	 */
	private static final char DELIMETER = ',';

	/**
	 * Entry-type names accepted by setEntryType, compared ignoring case.
	 */
	private static final String ENTRY_TYPE_FISBRK = "FISBRK";
	private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";

	private String entryType = ENTRY_TYPE_FISBRK;

	/**
	 * Each setter that makes one of these true clears the other two. INVESTOR is true until
	 * setEntryType runs.
	 */
	private boolean FISBRK = false;
	private boolean FISSTDX = false;
	private boolean INVESTOR = true;

	/**
	 * Value loaded into waittingCounter each time an order starts waiting. It is 15 by default, 5
	 * for service types D and V, and 10 for I. Being static, the last panel run through
	 * initScreenVariable sets it for every panel.
	 */
	private static int orderTimeout = 15;
	private boolean operating_dup_or_approve = false;
	/**
	 * Whether condition prices may be keyed, read from the canCondition screen parameter.
	 */
	private boolean canCondition = true;
	private boolean canDupOrder = true;

	private int winStyle = -1;

	/**
	 * After-close mode. Orders go out as Oae with Obe/Obc replies instead of Oat with Obt/Obv. ATO
	 * is allowed outside its time, and limit prices skip the rank check.
	 */
	private boolean afterCloseFlag = false;

	/**
	 * 'C' for RUNOFF, 'K' for CLOSE, blank otherwise; set by setStartATC.
	 */
	private char startATC = ' ';

	private boolean investorCanKey_Pub_Con = false;
	private boolean investorCanKey_ATO_ATC_MP = false;

	private boolean sendAfterCloseOrder = true;

	/**
	 * Set when a limit price fails checkPriceLimit; reset at the start of each setPrice call.
	 */
	private boolean IPO_ERROR = false;

	/**
	 * Set whenever setPrice runs the order-value check; reset at the start of each call.
	 */
	private boolean GT3million_error = false;

	/**
	 * Enables the order-value check in setPrice.
	 */
	private boolean warningValueGT3million = false;

	private boolean defaultWarningValueGT3million = false;

	/**
	 * This flag and lockStockSell enable the lock-stock check in verifyLockStock for buy and sell
	 * orders respectively.
	 */
	private boolean lockStockBuy = false;

	private boolean lockStockSell = false;

	/**
	 * True from the moment an order is confirmed until a reply arrives or the message cannot be
	 * built. generateOrder refuses to run while it is set.
	 */
	private boolean waittingOrderResponse = false;

	private boolean valueFromGlobal = false;

	/**
	 * Reloaded with orderTimeout whenever waiting starts.
	 */
	private int waittingCounter = 0;

	/**
	 * Upper bound passed to the value check. Empty means not configured, and the check then runs
	 * without the min and max bounds.
	 */
	private String maxValue = "";

	private String aSide = "";

	private String aStock = "";

	private String aVolume = "";

	private String aPrice = "";

	private String aAccount = "";

	/**
	 * Price of the order being changed. setPrice uses it to refuse switching between a limit price
	 * and ATO, ATC or market prices.
	 */
	private String OldPrice = "";

	/**
	 * Lock entry from the last verifyLockStock lookup.
	 */
	private LockStock lockStock;

	// Constant of entryStatus
	private String[] entryStatus = { "Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next" };
	/**
	 * Interface callbacks that update uses to ask about continuing, approving, cancelling or a
	 * foreign cut, and to show errors.
	 */
	private AOrderEntryInterface orderEntryInterface;
	/**
	 * Reference price for the short-sale price check, computed in setPrice.
	 */
	private double checkLastsale = 0.0;
	/**
	 * Last sale recorded when a limit price is validated; 0 when no market data has arrived.
	 */
	private double lastSale = 0.0;
	/**
	 * Lower bound passed with maxValue to the value check when maxValue is configured.
	 */
	private String minValue = "3000000";
	/**
	 * True when the order changes an existing one. setVolume then skips the benefit, suspend,
	 * delist, halt and NVDR checks, and the flag is passed on to the halt checks.
	 */
	private boolean CheckOrderForChange = false;
	/**
	 * Chooses which code a 'T' short sale priced below the reference gets.
	 */
	private boolean warningTSFCPrice_LT_Last;
	private boolean warningBenefitFirstDate = true;
	private boolean orderPutthrough = false;
	/**
	 * Mirrors board == ODDBOARD. Only setBoard changes it, and lookups use it to pick the odd-lot
	 * security entry.
	 */
	private boolean oddlot = false;
	/**
	 * Created on first use by getPreTradeCtrl.
	 */
	private PreTradeRiskControl pretrade = null;

	/**
	 * Limits passed to checkLimitMarketPrice for ATO, MP and ATC prices.
	 */
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;


	/**
	 * Every cancel message is accepted; no filtering is done here.
	 */
	protected boolean checkCancelMessage(int idx, MessageBase msg) {
		return true;
	}

	/**
	 * Tells whether the order has the minimum fields to send. It needs a symbol, a non-zero
	 * volume, a price unless the side is 'E', and an account unless the user is an investor.
	 * Example: side 'E' with price 0 passes.
	 */
	private boolean checkCompleteField() {
		if (getSecSymbol() == null || getSecSymbol().length() == 0) {
			return false;
		}
		if (getVolume() == 0) {
			return false;
		}
		if (getPrice() == 0 && getSide() != 'E') {
			return false;
		}
		if (!isINVESTOR() && (getAccount() == null || getAccount().length() == 0)) {
			return false;
		}

		// Only a complete order clears the duplicate/approve flag and snapshots the volume.
		operating_dup_or_approve = false;
		tmpVolume = getVolume();
		return true;
	}

	protected boolean checkRequestMessage(int idx, MessageBase msg) {
		return true;
	}

	/**
	 * Callers run this only for order type 'Z' buys; any non-blank condition is refused.
	 */
	public int checkStabilizationCondition(char con) {
		if (con != ' ')
			return OrderErrorMsg.STABILIZE_CANNOT_USE_CON;
		else
			return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Refuses a stabilization price above the lowest non-zero reference among best bid, last sale
	 * and IPO price, and the error code names which reference it was. Example: bid 10.20, last
	 * 10.00 and IPO 0 give minimum 10.00 with comparePrice 1. A price of 10.10 then returns
	 * PRICE_OVER_LASE_SALE, while 10.00 passes.
	 */
	public int checkStabilizationPrice(String symbol, String strPrice) {
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(symbol));
		double iPrice;
		double minimum = 0 ;
		int comparePrice = 0; // 0 -> Best Bid, 1-> Last Sale, 2 ->IPO,
								// 3->Normal
		int intError = OrderErrorMsg.NO_ERR;

		// Without market data for the symbol, the price is not checked.
		if (sd == null) {
			return intError;
		}

		// Start from the first non-zero value, in the order best bid, last sale, IPO price.
		minimum = sd.getTopPrice(0).getBidPrice();

		if (minimum == 0) {
			minimum = sd.getLastSale();
			comparePrice = 1;
			if (minimum == 0) {
				minimum = sec.getIPO_Price();
				comparePrice = 2;
			}
		}

		// Then lower the minimum to the smallest non-zero reference, remembering which one it was.
		if (minimum != 0) {
			if (sd.getTopPrice(0).getBidPrice() != 0) // Best bid != 0
				if (sd.getTopPrice(0).getBidPrice() < minimum) {

					minimum = sd.getTopPrice(0).getBidPrice();
					comparePrice = 0; // Best Bid
				}

			if (sd.getLastSale() != 0) // Last Sale !=0
				if (sd.getLastSale() < minimum) {
					minimum = sd.getLastSale();
					comparePrice = 1;
				}

			if (sec.getIPO_Price() != 0) // IPO Price != 0
				if (sec.getIPO_Price() < minimum) {
					minimum = sec.getIPO_Price();
					comparePrice = 2;
				}
		} else {
			// All references are zero, so no upper bound applies.
			comparePrice = 3;
		}

		// Condition prices such as ATO are never allowed for stabilization, whatever the
		// references.
		if (OrderControlFunction.isConditionPrice(strPrice.trim())) {
			return OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
		} else {
			iPrice = KnFormat.stringToDouble(strPrice);
			if (iPrice > minimum && minimum != 0) // Price not in range
			{
				if (comparePrice == 0)
					intError = OrderErrorMsg.PRICE_OVER_BEST_BID;
				if (comparePrice == 1)
					intError = OrderErrorMsg.PRICE_OVER_LASE_SALE;
				if (comparePrice == 2)
					intError = OrderErrorMsg.PRICE_OVER_IPO_PRICE;
				return intError;
			}
		}
		return intError;
	}

	/**
	 * Stabilization orders may not publish a volume; any non-zero value is refused.
	 */
	public int checkStabilizationPublic(long pv) {
		if (pv != 0)
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		else
			return OrderErrorMsg.NO_ERR;
	}

	/**
	 * True when the viewed account's type is one of the configured types. Relies on
	 * typeForLocalCutForeignArr having been built from a non-blank parameter.
	 */
	public boolean checkTypeForLocalCutForeign() {
		for (int i = 0; i < typeForLocalCutForeignArr.length; i++) {
			if (((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType() == typeForLocalCutForeignArr[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Validates trustee text for a symbol and leaves the result in intErrorMsg. A blank ttf means
	 * no trustee and passes. Otherwise the stock must be a trustee stock and, when checkMarket is
	 * set, pass the halt and NVDR short-sell checks.
	 */
	public boolean checkValidTTF(String ttf, String symbol, boolean checkMarket) {
		if (symbol == null || symbol.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		if (ttf == null || ttf.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_ERR;
			return true;
		}

		if (!SecurityFunction.isTrusteeStock(symbol)) {
			intErrorMsg = OrderErrorMsg.TTF_INVALID_SECTYPE;
			return false;
		}

		if (checkMarket) {

			intErrorMsg = SecurityFunction.checkSecurityHalteFlag(ttf, symbol, getSide(), isCheckOrderForChange(), oddlot);
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return false;
			}

			intErrorMsg = SecurityFunction.checkAllowShortSellNVDR(ttf, symbol, getSide(), orderType, oddlot);
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return false;
			}
		}

		// For "TTF" or "1", a trader's account must be the viewed account, compared ignoring case
		// and surrounding spaces. The customer type, taken from the investor or the viewed user,
		// must equal 'F' or 'O'; the board constants double as customer-type codes here.
		if (ttf.equals("TTF") || ttf.equals("1")) {
			
			if (!isINVESTOR() && (getAccount() == null || !((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(getAccount().trim()))) {
				intErrorMsg = OrderErrorMsg.NO_ACCOUNT;
				return false;
			}
			char ct = isINVESTOR() ? getScreen().getApplet().getMsgM().getCurrentUser().getCustType() : ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			if (ct != FOREIGNBOARD && ct != ODDBOARD) {
				intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				return false;
			}
		}
		intErrorMsg = OrderErrorMsg.NO_ERR;

		return true;
	}

	/**
	 * Resets the per-order fields while keeping symbol, account and side for the next entry.
	 * Because setVolume(null) reports NO_VOLUME, getErrorMsg returns NO_VOLUME afterwards.
	 */
	public void clear() {

		// Board goes blank and oddlot false until a new volume is keyed.
		setBoard(NOBOARD); // Reset board
		setPubVolume(" "); // Reset PubVol
		setCondition(" "); // Reset Con
		orderType = ' '; // Reset Type
		setVolume(null);
		setPrice(0);
		clearInterface = false;
		// With times above zero this adds the now-zero volume; otherwise it resets sumVolume.
		updateDupVolumn();
	}

	public void clearStringErrorMsg() {
		stringErrorMsg = null;
		errorMsg = null;
	}

	/**
	 * -1 marks no duplicate run; updateDupVolumn then resets sumVolume.
	 */
	public void clearTimes() {
		times = -1;
	}

	/**
	 * Last check on the fields read back from a built Oae or Oat. A blank account type fails. A
	 * blank side passes at once, which is how the side-'E' Oat with blank fields gets through.
	 * Otherwise the price must be positive unless showPrice is a condition price, the volume
	 * positive, the board set, and the price free of commas.
	 */
	private boolean crossCheck(char side, long vol, char board, String strPrice, char account_type) {

		if (account_type == NOBOARD) {
			IFisSystem.println("Account Type is blank");
			return false;
		}

		if (side == NOBOARD) {
			IFisSystem.println("Side is blank");
			return true;
		}

		// Double.valueOf throws NumberFormatException for a non-numeric price instead of returning
		// false.
		if (Double.valueOf(strPrice) <= 0 && !OrderControlFunction.isConditionPrice(getShowPrice())) {
			IFisSystem.println("Invalid Price [" + strPrice + "]");
			return false;
		}

		if (vol <= 0 || board == ' ') {
			IFisSystem.println("Invalid volume [" + vol + "]");
			IFisSystem.println("Invalid board [" + board + "]");
			return false;
		}

		if (strPrice.indexOf(DELIMETER) != -1) {
			IFisSystem.println("Invalid Price Format");
			return false;
		}

		return true;
	}

	/**
	 * Removes every comma, scanning from the end so each removal leaves the unvisited characters
	 * in place: "1,234,500" becomes "1234500". On an exception, such as a null argument, it logs
	 * and returns an empty string.
	 */
	public String cutComma(String Value) {
		try {
			if (Value.indexOf(DELIMETER) != -1) {
				for (int pos = Value.length() - 1; pos >= 0; pos--) {
					if (Value.charAt(pos) == DELIMETER)
						Value = Value.substring(0, pos) + Value.substring(pos + 1, Value.length());
				}
			}
			return Value;
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in cutComma : AOrderEntryControlPanel");
			IFisSystem.println(e);
		}
		return "";
	}

	/**
	 * Builds the account-and-symbol query whose R_1 reply update uses to decide on a
	 * foreign-volume cut.
	 */
	public A_1 generateA_1() {
		A_1 a1 = new A_1(getScreen());
		a1.setCustID(getAccount());
		a1.setStockSymbol(getSecSymbol());
		return a1;
	}

	/**
	 * Answers an approval prompt: 'A' approves and 'D' declines, each setting the status text with
	 * the duplicate count and running volume. Any other action leaves errorMsg as it was. The Okt
	 * goes out before the interface is told.
	 */
	public void generateApproveOrderOkt(char action) {
		if (action == 'A')
			errorMsg = "DUP " + times + "  ,Last Order is Approved, Sum Vol. " + getStringSumVolume() + ", " + entryStatus[4];
		else if (action == 'D')
			errorMsg = "DUP " + times + "  ,Last Order is not Approved, Sum Vol. " + getStringSumVolume();
		changeMessage(0, generateOkt(action));
		orderEntryInterface.confirmCancelOrder();
	}

	/**
	 * Cancels the given order through an Oct and reports the duplicate status. The interface is
	 * told before the message goes out.
	 */
	public void generateCancelOrder(long key) {
		errorMsg = "DUP " + times + "  ,Last Order is Cancel, Sum Vol. " + getStringSumVolume() + ", " + entryStatus[4];
		orderEntryInterface.confirmCancelOrder();
		changeMessage(0, generateOct(key));
	}

	/**
	 * Builds the after-close order from the current fields. It returns null for side 'E' and when
	 * crossCheck fails; a failed check also clears the waiting flag so the user can retry. The
	 * current user must be a TraderUser, because the account type comes from the viewed user.
	 */
	public Oae generateOae() {
		Oae oae = new Oae(getScreen());

		oae.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oae.setAccID(getAccount());
		oae.setStockSym(getSecSymbol());
		oae.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

		if (getSide() != 'E') {
			oae.setSide(getSide());
			oae.setBoard(getBoard());
			oae.setShowprice(getShowPrice());
			// Condition prices go out as "0.0", with the word kept in showPrice; limit prices are
			// formatted by KnFormat.getPrice.
			if (OrderControlFunction.isConditionPrice(getShowPrice())) {
				oae.setPrice("0.0");
			} else {
				oae.setPrice(KnFormat.getPrice(getPrice(), 's'));
			}
			oae.setVolume(getVolume());
			oae.setPublish(getPubVolume());

			if (oae.getBoard() == ODDBOARD) // Special condition when board is odd lot
				oae.setCondition('O');
			else
				oae.setCondition(getCondition());

			oae.setTrusteeID(getTrustee());
			oae.setOrdType(getOrderType());

			oae.setServiceType(getServiceType());
			oae.setSendFlag('Y');
			oae.setClientIP(getScreen().getApplet().getClientIPAddress());
			oae.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
			oae.setRequest();

			// The check reads the values back from the message, so it sees what will be sent.
			boolean chk = crossCheck(oae.getSide(), oae.getVolume(), oae.getBoard(), oae.getPrice(), oae.getAccType());

			if (!chk) {
				setWaittingOrderResponse(false);
				return null;
			}

			return oae;
		}

		return null;
	}

	/**
	 * Builds the normal order. For side 'E' it sends blank side, board, trustee and condition,
	 * price "0" and order type 'E', with volume and the rest as usual; crossCheck passes it
	 * because the side is blank. Returns null and clears the waiting flag when crossCheck fails.
	 */
	public Oat generateOat() {
		Oat oat = new Oat(getScreen());
		
		oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oat.setAccID(getAccount());
		oat.setStockSym(getSecSymbol());
		oat.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

		if (getSide() != 'E') {
			
		oat.setSide(getSide());
		oat.setBoard(getBoard());
		oat.setShowprice(getShowPrice());
		if (OrderControlFunction.isConditionPrice(getShowPrice()))
			oat.setPrice("0.0");
		else
			oat.setPrice(KnFormat.getPrice(getPrice(),'s'));
		oat.setTrusteeID(getTrustee());
		oat.setOrdType(getOrderType());

            if(getBoard() == ODDBOARD) // Special condition when board is odd lot
                oat.setCondition('O');
            else
                oat.setCondition(getCondition());
            
		} else {
			
			oat.setSide(' ');
			oat.setBoard(' ');
			oat.setShowprice("0");
			oat.setPrice("0");
			oat.setTrusteeID("  ");
			oat.setOrdType('E');
			oat.setCondition(' ');
			
		}
		
		oat.setVolume(getVolume());
		oat.setPublish(getPubVolume());
		oat.setServiceType(getServiceType());
		oat.setSendFlag('Y');
		oat.setClientIP(getScreen().getApplet().getClientIPAddress());
		oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oat.setDecreaseForeign(getDecreaseForeign());
		oat.setRequest();

		// The reset comes before the cross-check, so the flag is used once even when null is
		// returned.
		if (getDecreaseForeign() != 'N')
			setDecreaseForeign('N'); // Reset for next order (if use)

		boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getPrice(), oat.getAccType());
		
		if (!chk) {
			setWaittingOrderResponse(false);
			return null;
		}

		return oat;
	}

	/**
	 * Sends the normal order; update calls this after an R_1 reply when no foreign cut is asked
	 * for.
	 */
	public void generateOatOrder() {
		changeMessage(0, generateOat());
	}

	/**
	 * Builds the cancel request for orderNo with service type 'V', carrying the current symbol and
	 * side.
	 */
	public Oct generateOct(long orderNo) {

		Oct oct = null;
		oct = new Oct(getOrderScreen());
		oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setOrderNo(orderNo);
		oct.setServiceType('V');
		oct.setSendFlag('Y');
		oct.setClientIP(getScreen().getApplet().getClientIPAddress());
		oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oct.setStockSym(getSecSymbol());
		oct.setSide(getSide());
		oct.setRequest();
		return oct;
	}

	/**
	 * Builds the approval reply for orderNumber. The price is the plain double text, so 12.5
	 * becomes "12.5", and the terminal is the channel ID as text.
	 */
	public Okt generateOkt(char Action) {
		Okt okt = new Okt(getOrderScreen());
		okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		okt.setOrderNo(getOrderNumber());
		okt.setAccID(getAccID());
		okt.setAppFlag(Action);
		okt.setVolume(getVolume());
		okt.setPrice("" + getPrice());
		okt.setAccType(getAccountType());
		okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
		okt.setTrusteeID(getTrustee());
		return okt;
	}

	/**
	 * Sends the confirmed order, possibly over several passes, and refuses while a reply is
	 * awaited. With pre-trade risk enabled, the first pass only sends the risk request and returns
	 * true; update calls it again once the result allows the order. Next, if a local-cut-foreign
	 * case applies, it sends A_1 and waits for R_1. Otherwise it builds Oae (after close) or Oat
	 * for traders. It returns false only when already waiting or when the message fails
	 * crossCheck.
	 */
	public boolean generateOrder() {

		// A positive times means a duplicate run is in progress, so the override state goes back
		// to normal for the next copy.
		if (times > 0) {
			overrideFlag = SET_TO_NORMAL;
		}

		if (isWaittingOrderResponse())
			return false;
		setWaittingOrderResponse(true); // Prevent confirm order twice

		// With pre-trade risk control, the risk check is sent first
		if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
			// The sent flag stays true between the risk request and its result, so the pass from
			// update skips this block. update or clearPreTradeSent lowers it afterwards.
			if (!getPreTradeCtrl().isSent()) {
				getPreTradeCtrl().clear();

				changeMessage(0, generatePreTradeMsg());

				getPreTradeCtrl().setSent(true);
				return true;
			}
		}

		// The waiting flag stays set; when R_1 arrives, update either sends the order or asks
		// about a foreign cut.
		if (isLocalCutForeign()) {

			// Send A_1; the R_1 response is handled in update()
			getScreen().addRequest(generateA_1());

			return true;
		} else {
			// For condition prices, the string overload revalidates and stores the word in
			// showPrice, and the numeric price is then zeroed.
			if (OrderControlFunction.isConditionPrice(getShowPrice())) {
				setPrice(getShowPrice().trim());
				setPrice(0);
			}
			if (!isINVESTOR()) // Trader enter order to AppServer
			{
				if (isAfterCloseFlag()) { // AfterClose Order
					Oae oae = generateOae();
					if (oae == null) {
						IFisSystem.println("Cross check error [generateOae()].");
						return false;
					}

					changeMessage(0, oae);

				} else { // Normal Order
					Oat oat = generateOat();
					if (oat == null) {
						IFisSystem.println("Cross check error [generateOat()].");
						return false;
					}

					changeMessage(0, oat);
				}
			}
		}
		return true;
	}

	public String getAccount() {
		return account;
	}

	public String getAccountName() {
		return accountName;
	}

	public char getAccountType() {
		return accountType;
	}

	public String getAO_ID() {
		return aoID;
	}

	public String getAOName() {
		return aoName;
	}

	public char getBoard() {
		return board;
	}

	public int getBoardLotValue() {
		return boardLot;
	}

	public boolean getClearInterface() {
		return clearInterface;
	}

	public double getClosePrice() {
		return closePrice;
	}

	public char getCondition() {
		return condition;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public String getEntryType() {
		return entryType;
	}

	/**
	 * User types 'A' and 'I' enter as investors; others get the FISSTDX or FISBRK style depending
	 * on isFisstdxStyle.
	 */
	public String getEntryTypeFromUser() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'A' || user.getUserType() == 'I')
			return ENTRY_TYPE_INVESTOR;
		else {
			if (isFisstdxStyle()) {
				return ENTRY_TYPE_FISSTDX;
			} else {
				return ENTRY_TYPE_FISBRK;
			}
		}
	}

	public int getErrorMsg() {
		return intErrorMsg;
	}

	public String getErrorMsgForString() {
		return errorMsg;
	}

	public boolean getHeaderInterface() {
		return headerInterface;
	}

	public String getInterfaceFocus() {
		return focus;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public int getMsgErrorStyle() {
		return errorStyle;
	}

	public String getNormSymbol() {
		return normSymbol;
	}

	public AOrderEntryInterface getOrderEntryInterface() {
		return orderEntryInterface;
	}

	public long getOrderNumber() {
		return orderNumber;
	}

	protected final static int getOrderTimeout() {
		return orderTimeout;
	}

	public char getOrderType() {
		return orderType;
	}

	public double getPrice() {
		return price;
	}

	public long getPubVolume() {
		return pubVolume;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public char getServiceType() {
		return serviceType;
	}

	/**
	 * For numeric prices this drops a trailing ".0" added by double formatting and stores the
	 * result: "12" parses to 12.0, formats as "12.0" and is kept as "12". Other text is returned
	 * as stored, so "12.50" stays "12.50". A value that formats in exponent form, such as
	 * "10000000" as 1.0E7, also stays unchanged.
	 */
	public String getShowPrice() {

		if (!OrderControlFunction.isConditionPrice(showPrice)) {

			String ForSubString;
			double BeforeSet;

			BeforeSet = StringUtils.strToDouble(showPrice);
			ForSubString = BeforeSet + "";
			ForSubString.substring(ForSubString.length() - 2, ForSubString.length());
			if (ForSubString.substring(ForSubString.length() - 2, ForSubString.length()).equals(".0")) {
				showPrice = ForSubString.substring(0, ForSubString.length() - 2);
			} else {
				return showPrice;
			}
		}
		return showPrice;
	}

	public char getSide() {
		return side;
	}

	public String getSpread() {
		return spread;
	}

	public char getStartATC() {
		return startATC;
	}

	public String[] getStringArrayErrorMsg() {
		return stringErrorMsg;
	}

	public String getStringErrorMessage() {
		return errorMsg;
	}

	public String getStringSumVolume() {

		String s = KnFormat.getDouble(getSumVolume(), false, true);
		return s;
	}

	public double getSumVolume() {
		return sumVolume;
	}

	public int getTimes() {
		return times;
	}

	public String getTrustee() {
		return trustee;
	}

	public long getVolume() {
		return volume;
	}

	public int getWaittingCounter() {
		return waittingCounter;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Screen setup: reads the parameters, fixes the entry type from the user, and sets the service
	 * type and the order timeout it implies. It takes the local-cut-foreign style from the first
	 * character of the SELL_LOCAL_CUT_FOREIGN control.
	 */
	protected void initScreenVariable() {
		manageParameters();

		setEntryType(getEntryTypeFromUser());

		setServiceType(MappingFuncKey.serviceType);
		// Other service types leave orderTimeout at its current value.
		if (getServiceType() == 'D' || getServiceType() == 'V') {
			orderTimeout = 5;
		} else if (getServiceType() == 'I') {
			orderTimeout = 10;
		}
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		
		if (sell_cut != null && sell_cut.length() >= 1) {
			setLocalCutForeignStyle(sell_cut.trim().charAt(0));
		}
	}

	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	public boolean isCanCondition() {
		return canCondition;
	}

	public boolean isCanDupOrder() {
		return canDupOrder;
	}

	public boolean isCheckOrderForChange() {
		return CheckOrderForChange;
	}

	/**
	 * A max value counts as configured when it is non-null and non-empty.
	 */
	public boolean isConfigMaxValue(String value) {
		if (value == null)
			return false;
		else if (value.equalsIgnoreCase(""))
			return false;
		return true;
	}

	public boolean isDefaultWarningValueGT3million() {
		return defaultWarningValueGT3million;
	}

	public boolean isFISBRK() {
		return FISBRK;
	}

	public boolean isFISSTDX() {
		return FISSTDX;
	}

	public boolean isGT3million_error() {
		return GT3million_error;
	}

	public boolean isINVESTOR() {
		return INVESTOR;
	}

	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	/**
	 * Packs the account type, mode, side, order type, symbol, trustee and configured types into a
	 * LocalCutForeignObj and lets OrderControlFunction decide.
	 */
	public boolean isLocalCutForeign() {
		LocalCutForeignObj local = new LocalCutForeignObj();
		local.setAccType(getAccountType());
		local.setIsAfterClose(isAfterCloseFlag());
		local.setIsInvestor(isINVESTOR());
		local.setOrderType(getOrderType());
		local.setSide(getSide());
		local.setSpecifiedType(typeForLocalCutForeignArr);
		local.setSymbol(getSecSymbol());
		local.setTrustee(getTrustee());

		return OrderControlFunction.isOperateLocalCutForeign(local);
	}

	public boolean isLockStockBuy() {
		return lockStockBuy;
	}

	public boolean isLockStockSell() {
		return lockStockSell;
	}

	public boolean isValueFromGlobal() {
		return valueFromGlobal;
	}

	protected boolean isWaittingOrderResponse() {
		return waittingOrderResponse;
	}

	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}

	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}

	/**
	 * Each parameter falls back to the field's current value, so a missing key keeps what is set;
	 * StartATC falls back to a blank instead.
	 */
	public void manageParameters() {
		// ---------------orderEntry Parameters -------------------
		setCanCondition(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
		setCanDupOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", " "));
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(), "typeForLocalCutForeign", typeForLocalCutForeign));

		setLockStockSell(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));
		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultWarningValueGT3million", isDefaultWarningValueGT3million()));
		setMaxValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
		setMinValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MinValue", getMinValue()));
		setWarningBenefitFirstDate(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningBenefitFirstDate", isWarningBenefitFirstDate()));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void resetMessage() {

	}

	public void resize() {

	}

	public void setAccID(String newAccID) {

	}

	/**
	 * Validates and stores the account. It clears the account first, resolves a hotkey and checks
	 * the stock lock for the current side and symbol. For traders it also checks that the account
	 * exists and is within the trader's zone or right. The account is stored before the symbol
	 * checks, so a NO_STOCK or ACCOUNT_NOT_FOREIGN failure still leaves it set, while earlier
	 * failures leave it null.
	 */
	public boolean setAccount(String account) {
		this.account = null;

		if (account == null || account.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_ACCOUNT;
			return false;
		}

		String hk = OrderControlFunction.findInHotKey(account, 2); // Find in
																	// hotkey
		account = (hk != null ? hk : account);

		// Rule check lockStock
		if (!this.verifyLockStock(getSide(), account, getSecSymbol())) {
			// The lock check uses the side and symbol already keyed, so those must be set before
			// the account for the check to apply.
			String[] data = { getSecSymbol(), account };
			stringErrorMsg = data;
			intErrorMsg = OrderErrorMsg.LOCKED_STOCK;
			return false;
		}
		
		if (!isINVESTOR()) {// check account for trader

			try {
				((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				// The viewed account itself is accepted without a lookup; any other account must
				// pass checkValidAccount. The name, type and AO fields are then read from the
				// viewed user.
				if (!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(account) && !((BaseOrderScreen) getScreen()).checkValidAccount(account)) {
					setAccountType(' ');
					intErrorMsg = OrderErrorMsg.ACCOUNT_NOTEXIST;
					return false;
				}

				User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
				User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

				// Get Account Name
				setAccountName(view_user.getAccName());
				setAccountType(view_user.getAccType());
				aoName = view_user.getAoName();
				aoID = view_user.getAoID();
				// A blank RIGHT_AS_TRADER control counts as "N", so the zone checks apply.
				String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
				if (StringUtils.blank(Right_AS)) {
					Right_AS = "N";
				}

				if (view_user != null) {
					if (!Right_AS.equalsIgnoreCase("Y"))
					{
						// validate by OrderZone
						switch (trader_user.getKeyOrderZone()) {
						// Zone 'B' needs the same branch unless the trader's branch is 0. Zone 'G'
						// needs the same group, and zone 'P' needs a customer of type 'P'. Any
						// other zone is not restricted.
						case 'B':
							if (trader_user.getBranchID() != view_user.getBranchID() && trader_user.getBranchID() != 0) {
								intErrorMsg = OrderErrorMsg.INVALID_BRANCH;
								return false;
							}
							break;
						case 'G':
							if (trader_user.getGroupID() != view_user.getGroupID()) {
								intErrorMsg = OrderErrorMsg.INVALID_GROUP;
								return false;
							}
							break;
						case 'P':
							if (view_user.getCustType() != 'P') {
								intErrorMsg = OrderErrorMsg.INVALID_PORT;
								return false;
							}
							break;
						}
					} else {

						// Right_AS mode checks the authorized right instead
						if (view_user.getCheckValidAuthorizedRightAs() != 0) {
							intErrorMsg = OrderErrorMsg.ERR_RIGHT_AS;
							return false;
						}
					}
				}
			} catch (NullPointerException e) {
				// A NullPointerException in the trader block is logged, and the account is then
				// rejected.
				IFisSystem.println("Catch Exception in setAccount:AOrderEntryControlPanel");
				IFisSystem.println(e);
				intErrorMsg = OrderErrorMsg.ACCOUNT_NOTEXIST;
				return false;
			}

		} // end Trader Block

		this.account = account;

		// In FISSTDX entry the account may be set before the stock; other entry types need the
		// stock first.
		if (!isFISSTDX() && ((this.getSecSymbol() == null) || (this.getSecSymbol().trim().length() == 0))) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		// Symbols containing '+' need a customer type of 'F' or 'O'. The investor's own type is
		// checked first, then the viewed user's type whenever an account is given.
		if (!StringUtils.blank(getSecSymbol()) && getSecSymbol().trim().lastIndexOf("+") != -1) {
			if (isINVESTOR() && (getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != FOREIGNBOARD && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != ODDBOARD)) {
				intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				return false;
			}

			if (account != null && account.trim().length() != 0) {
				char ct = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
				if (ct != FOREIGNBOARD && ct != ODDBOARD) {
					intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
					return false;
				}
			}
		}

		intErrorMsg = OrderErrorMsg.NO_ERR; // No Error!
		return true;
	}

	public void setAccountName(String NewAccountName) {
		this.accountName = NewAccountName;
	}

	public void setAccountType(char newAccountType) {
		accountType = newAccountType;
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {
		this.afterCloseFlag = newAfterCloseFlag;
	}

	/**
	 * Keeps oddlot in step with the board; this is the only place oddlot changes.
	 */
	public void setBoard(char newBoard) {
		this.board = newBoard;
		if (board == ODDBOARD)
			oddlot = true;
		else
			oddlot = false;

	}

	public void setBoardLotValue(int lot) {
		this.boardLot = lot;
	}

	public void setCanCondition(boolean newCanCondition) {
		this.canCondition = newCanCondition;
	}

	public void setCanDupOrder(boolean newCanDupOrder) {
		this.canDupOrder = newCanDupOrder;
	}

	public void setCheckOrderForChange(boolean newCheckOrderForChange) {
		this.CheckOrderForChange = newCheckOrderForChange;
	}

	/**
	 * Validates and stores a condition, keeping only its first character. It is cleared first, so
	 * a refused value leaves none, and a blank is accepted as no condition. The key check reads
	 * publish volume, board, showPrice and volume, so those should already be set.
	 */
	public boolean setCondition(String str) {
		this.condition = ' ';
		str = str.trim();
		if (str.equalsIgnoreCase("")) {
			intErrorMsg = OrderErrorMsg.NO_ERR;
			return true;
		}

		int ret = OrderErrorMsg.NO_ERR;
		if(getOrderType() =='Z' && getSide()=='B') {
		ret = checkStabilizationCondition(str.charAt(0));
		if(ret!=OrderErrorMsg.NO_ERR)
		{
			intErrorMsg = ret;
			return false;
		}
		}
		ret = OrderControlFunction.checkForKeyCondition(isCanCondition(), getPubVolume(), getBoard(), getShowPrice(), getVolume(), getNormSymbol());
		if (ret == OrderErrorMsg.NO_ERR) {
			this.condition = str.charAt(0);
			intErrorMsg = ret;
			return true;
		}
		intErrorMsg = ret;
		return false;
	}

	public void setDecreaseForeign(char newDecreaseForeign) {
		this.decreaseForeign = newDecreaseForeign;
	}

	public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {
		this.defaultWarningValueGT3million = newDefaultWarningValueGT3million;
	}

	/**
	 * Switches mode by name, ignoring case; null or an unknown name leaves the flags as they were.
	 */
	public void setEntryType(String entryString) {
		if (entryString == null)
			return;

		if (entryString.equalsIgnoreCase(ENTRY_TYPE_FISBRK)) {
			setFISBRK(true);
		} else if (entryString.equalsIgnoreCase(ENTRY_TYPE_FISSTDX)) {
			setFISSTDX(true);
		} else if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR)) {
			setINVESTOR(true);
		}
	}

	/**
	 * Setting a flag true clears the other two; setting it false clears only itself and can leave
	 * all three false.
	 */
	public void setFISBRK(boolean newFISBRK) {
		this.FISBRK = newFISBRK;
		if (this.isFISBRK()) {
			this.FISSTDX = false;
			this.INVESTOR = false;
		}
	}

	public void setFISSTDX(boolean newFISTDX) {
		this.FISSTDX = newFISTDX;
		if (this.isFISSTDX()) {
			this.FISBRK = false;
			this.INVESTOR = false;
		}
	}

	public void setGT3million_error(boolean newG3million_error) {
		this.GT3million_error = newG3million_error;
	}

	public void setInterfaceFocus(String newFocus) {
		focus = newFocus;
	}

	public void setINVESTOR(boolean newINVESTOR) {
		this.INVESTOR = newINVESTOR;
		if (this.isINVESTOR()) {
			this.FISBRK = false;
			this.FISSTDX = false;
		}
	}

	public void setIPO_ERROR(boolean newIPO_ERROR) {
		this.IPO_ERROR = newIPO_ERROR;
	}

	public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
		this.localCutForeignStyle = newLocalCutForeignStyle;
	}

	public void setLockStockBuy(boolean newLockStockBuy) {
		lockStockBuy = newLockStockBuy;
	}

	public void setLockStockSell(boolean newLockStockSell) {
		lockStockSell = newLockStockSell;
	}

	public void setMaxValue(String newMaxValue) {
		this.maxValue = newMaxValue;
	}

	public void setMinValue(String newMinValue) {
		this.minValue = newMinValue;
	}

	public void setOrderEntryInterface(AOrderEntryInterface newOrderEntryInterface) {
		orderEntryInterface = newOrderEntryInterface;
	}

	public void setOrderNumber(long newOrderNumber) {
		this.orderNumber = newOrderNumber;
	}

	/**
	 * Validates and stores the order type from the first character of key. normSymbol must already
	 * be set, and a blank key means no type. The type goes through the NVDR short-sell and key
	 * checks. A 'Z' buy is also checked against the price, condition and publish volume already
	 * keyed. The short-sale checks read sd directly, so market data must have arrived.
	 */
	public boolean setOrderType(String key) {
		key = key.trim();
		
		this.orderType = ' ';

		if (normSymbol == null) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		if (key == null || key.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_ERR;
			return true;
		}
		
		char ot = key.trim().charAt(0);
		int ret = OrderErrorMsg.NO_ERR;
		ret =  SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(secSymbol), normSymbol, getSide(), ot, oddlot);
		if(ret!=OrderErrorMsg.NO_ERR)
		{								
			intErrorMsg = ret;
			return false;
		}
		
		ret = OrderControlFunction.checkForKeyOrderType(getSecSymbol(), ot, getSide(), getBoard(), getShowPrice(), sd);
		if (ret != OrderErrorMsg.NO_ERR) {
			intErrorMsg = ret;
			return false;
		}
		
		if(ot == 'Z' && getSide() == 'B') {
			ret = checkStabilizationPrice(getSecSymbol(), getShowPrice());
			if(ret != OrderErrorMsg.NO_ERR) {
				intErrorMsg = ret;
				return false;
			}
			ret = checkStabilizationCondition(getCondition());
			if(ret != OrderErrorMsg.NO_ERR) {
				intErrorMsg = ret;
				return false;
			}
			ret = checkStabilizationPublic(getPubVolume());
			if(ret != OrderErrorMsg.NO_ERR) {
				intErrorMsg = ret;
				return false;
			}
			
		}
		
		Securities sc = SecuritiesTable.getSecBySymbol(normSymbol);
		// For short-sale type 'T' on a sell, a zero last sale is a warning that still accepts the
		// type. A price below the last sale stores the type but returns false, with a code picked
		// by warningTSFCPrice_LT_Last. Example: last 10.00, price 9.90 and the flag off give
		// TSFC_SHORT_SALE_PRICE_LT_LASE_SALE. Other short-sale types only warn and return true.
		if (OrderControlFunction.checkOrderTypeShortSell(ot + "")) {
			if (ot == 'T') {
				if (getSide() == 'S') {
					if (sd.getLastSale() == 0) {
						intErrorMsg = OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
						this.orderType = ot;
						return true;
					} else if (getPrice() < sd.getLastSale()) {
						if (isWarningTSFCPrice_LT_Last()) {
							intErrorMsg = OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
						} else {

							intErrorMsg = OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
						}
						this.orderType = ot;
						return false;
					}
				}
			} else {
				if (sd.getSecNumber() == sc.getSecNumber()) {
					if (sd.getLastSale() == 0) {
						intErrorMsg = OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
						this.orderType = ot;
						return true;
					}
				}
				if (getPrice() < sd.getLastSale()) {
					intErrorMsg = OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
					this.orderType = ot;
					return true;
				}
			}
		} else {
			
			// Order type 'K' drops the trustee, which also rebuilds secSymbol and normSymbol.
			if (ot == 'K')
				setTrustee("", true);
		}			
		intErrorMsg = OrderErrorMsg.NO_ERR;
		this.orderType = ot;
		return true;
	}

	/**
	 * Stores the numeric price directly, without checks.
	 */
	public void setPrice(double newPrice) {
		price = newPrice;
	}

	/**
	 * Validates the keyed price and stores it, taking the ATO, MP, ATC or limit branch by its
	 * text. Condition branches derive a reference price, aPrice, and that is what ends up in
	 * price; the limit branch parses the number. Returning true can still carry a warning code in
	 * intErrorMsg, so callers must read getErrorMsg even on success.
	 */
	public boolean setPrice(String strPrice) {
		setIPO_ERROR(false);
		setGT3million_error(false);
		double aPrice = 0;
		// normSymbol is recomputed here, so a price can be keyed right after the symbol changes.
		normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		Securities secR = SecuritiesTable.getSecBySymbol(normSymbol, false);
		if (secR == null) {
			intErrorMsg = OrderErrorMsg.STOCK_INVALID;
			return false;
		}

		// The stock must exist in the normal table and, when odd lot is chosen, in the odd-lot
		// table too.
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
		if (sec == null) {
			intErrorMsg = OrderErrorMsg.STOCK_INVALID;
			return false;
		}

		if (strPrice == null || strPrice.trim().length() == 0 || strPrice.trim().equals(".")) {
			intErrorMsg = OrderErrorMsg.NO_PRICE;
			return false;
		}

		// Check whether security symbol is null
		if (getSecSymbol() == null) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		} else {
			if (strPrice.charAt(strPrice.trim().length() - 1) == '.')
				strPrice = cutComma(strPrice);

			setShowPrice(strPrice);

			// Stabilization buys are price-checked before the branches run.
			if(getOrderType()=='Z' && getSide()=='B') {
			int ret =checkStabilizationPrice(getSecSymbol(),getShowPrice());
			if(ret!=OrderErrorMsg.NO_ERR)
			{
				intErrorMsg = ret;
				return false;
			}
			}
			
			if (strPrice.equals("ATO")) // For ATO
			{
				if (!isCanCondition()) {
					intErrorMsg = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
					return false;
				}

				// An order whose old price is a limit price may not switch to ATO.
				if (!OrderControlFunction.isConditionPrice(getOldPrice())) { // change from limit to ATO not allowed
					intErrorMsg = OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
					return false;
				}

				// ATO is allowed in ATO time or after close, and never on the odd-lot board.
				if (sec.getMkstatus().isATOTime() || isAfterCloseFlag()) {
					if (getBoard() == ODDBOARD) {
						intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
						return false;
					} else {
						// Reference price for ATO. With no close price, the matching sd must give
						// a first open. Foreign stocks use the close. Without floor/ceiling, it
						// takes the first positive of projected close, second open and first open,
						// else the close. Example: projected close 0, second open 0, first open
						// 5.25 gives 5.25.
						if (secR.getClosePrice() <= 0) {
							if (sd.getSecNumber() != secR.getSecNumber()) {
								intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
								return false;
							}
							if (sd.getOpen1st() <= 0) {
								intErrorMsg = OrderErrorMsg.PRICE_ATO_NO_OPEN1;
								return false;
							} else {
								aPrice = sd.getOpen1st();
							}
						} else {
							if (SecurityFunction.isForeign(normSymbol)) {
								aPrice = secR.getClosePrice();
							} else {
								if (!SecurityFunction.isFloorCeilingExist(getSecSymbol()))
								{
									if (sd.getProjClose() > 0) {
										aPrice = sd.getProjClose();
									} else if (sd.getOpen2nd() > 0) {
										aPrice = sd.getOpen2nd();
									} else if (sd.getOpen1st() > 0) {
										aPrice = sd.getOpen1st();
									} else {
										aPrice = secR.getClosePrice();
									}
								} else {
									aPrice = secR.getClosePrice();
								}
							}
						}
					}
				} else {
					intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_ATO;
					return false;
				}

				int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(strPrice,aPrice , getVolume(), sec.getSecType(),getLimitSecurityType(),getLimitVolumeOfSecurityType(),getLimitValueOfSecurityType());
				if (chkLimitMarketPrice!=OrderErrorMsg.NO_ERR) {
					intErrorMsg = chkLimitMarketPrice;
					return false;
				}

			} else if (OrderControlFunction.isConditionPriceOpen(strPrice)) { // For MP
				// MP_OK "1" allows market prices and "0" refuses them. Any other value skips these
				// checks and goes straight to the limit check with a reference of 0.
				if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1")) {
					if (!isCanCondition()) {
						intErrorMsg = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
						return false;
					}

					// Only MKT and MTL are barred when the old price is a limit price.
					if (!OrderControlFunction.isConditionPrice(getOldPrice()) && ((strPrice.equals("MKT") || strPrice.equals("MTL")))) { // change from limit to MKT/MTL not allowed
						intErrorMsg = OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
						return false;
					}

					if (sec.getMkstatus().isMPTime()) {
						if (getBoard() == ODDBOARD) {
							intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
							return false;
						} else if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && getSide() == 'S') {
							intErrorMsg = OrderErrorMsg.PRICE_MP_SHORT;
							return false;
						} else {

							// A buy takes the best offer and a sell the best bid as reference; a
							// zero on that side of the book refuses the price.
							if (sd.getSecNumber() == secR.getSecNumber()) {
								if (getSide() == 'B') {
									aPrice = sd.getTopPrice(0).getOfferPrice();
									if (aPrice == 0) {
										intErrorMsg = OrderErrorMsg.PRICE_CON_NO_OFFER;
										return false;
									}
								} else {
									aPrice = sd.getTopPrice(0).getBidPrice();
									if (aPrice == 0) {
										intErrorMsg = OrderErrorMsg.PRICE_CON_NO_BID;
										return false;
									}
								}
							} else {
								intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
								return false;
							}
						}
					} else {
						intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_MP;
						return false;
					}

				} else if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("0"))
				{
					intErrorMsg = OrderErrorMsg.PRICE_CANNOT_MP;
					return false;
				}

				int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(strPrice,aPrice , getVolume(), sec.getSecType(),getLimitSecurityType(),getLimitVolumeOfSecurityType(),getLimitValueOfSecurityType());
				if (chkLimitMarketPrice!=OrderErrorMsg.NO_ERR) {
					intErrorMsg = chkLimitMarketPrice;
					return false;
				}

			} else if (strPrice.equals("ATC")) { // For ATC
				// Unlike ATO, ATC does not check canCondition.
				if (!OrderControlFunction.isConditionPrice(getOldPrice())) { // change from limit to ATC not allowed
					intErrorMsg = OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
					return false;
				}
				if (sec.getMkstatus().isATCTime()) {
					if (getBoard() == ODDBOARD) {
						intErrorMsg = OrderErrorMsg.PRICE_CON_ODD;
						return false;
					} else if (secR.getClosePrice() <= 0) {
						if (sd.getSecNumber() != secR.getSecNumber()) {
							intErrorMsg = OrderErrorMsg.NO_STOCK_INFO;
							return false;
						}
						if (sd.getOpen2nd() <= 0) {
							intErrorMsg = OrderErrorMsg.PRICE_ATC_NO_OPEN2;
							return false;
						} else {
							aPrice = sd.getOpen2nd();
						}

					} else {
						if (SecurityFunction.isForeign(normSymbol)) {
							aPrice = secR.getClosePrice();
						} else {
							if (!SecurityFunction.isFloorCeilingExist(getSecSymbol()))
							{
								if (sd.getProjClose() > 0) {
									aPrice = sd.getProjClose();
								} else if (sd.getOpen2nd() > 0) {
									aPrice = sd.getOpen2nd();
								} else if (sd.getOpen1st() > 0) {
									aPrice = sd.getOpen1st();
								} else {
									aPrice = secR.getClosePrice();
								}
							} else {
								aPrice = secR.getCeiling();
							}
						}
					}
				} else {
					intErrorMsg = OrderErrorMsg.NOT_TIME_FOR_ATC;
					return false;
				}

				int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(strPrice,aPrice, getVolume(), sec.getSecType(),getLimitSecurityType(),getLimitVolumeOfSecurityType(),getLimitValueOfSecurityType());
				if (chkLimitMarketPrice!=OrderErrorMsg.NO_ERR) {
					intErrorMsg = chkLimitMarketPrice;
					return false;
				}

			} else {
				// For Limit
				aPrice = KnFormat.stringToDouble(strPrice);
				// Stored before the checks, so a refused limit price still stays in price.
				setPrice(aPrice);// Real Price for sent order
				setLastSale(sd == null ? 0 : sd.getLastSale());
				if (!(aPrice > 0)) {
					intErrorMsg = OrderErrorMsg.NO_PRICE;
					return false;
				}
				spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, normSymbol, oddlot));
				// A limit price may not replace an old ATO, ATC or MKT price.
				if (getOldPrice().equalsIgnoreCase("ATO") || getOldPrice().equalsIgnoreCase("ATC") || getOldPrice().equalsIgnoreCase("MKT")) {
					intErrorMsg = OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE;
					return false;
				}

				int chk = OrderErrorMsg.NO_ERR;
				// After close orders skip the price rank check
				if (!isAfterCloseFlag()) {
					chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
					if (chk != OrderErrorMsg.NO_ERR) {
						intErrorMsg = chk;
						return false;
					}
				}

				chk = SecurityFunction.checkSpread(aPrice, getSecSymbol(), oddlot);
				if (chk != OrderErrorMsg.NO_ERR) {
					intErrorMsg = chk;
					return false;
				}

				chk = SecurityFunction.checkOSSPriceLimit(aPrice, getSecSymbol(), sd, oddlot);
				if (chk != OrderErrorMsg.NO_ERR) {
					intErrorMsg = chk;
					return false;
				}

				// Security type 'O' skips the price-limit check; a failure there also raises
				// IPO_ERROR.
				if (sec.getSecType() != 'O') {
					chk = SecurityFunction.checkPriceLimit(aPrice, sd == null ? 0 : sd.getLastSale(), normSymbol, getSide(), oddlot);
					if (chk != OrderErrorMsg.NO_ERR) {
						setIPO_ERROR(true);
						intErrorMsg = chk;
						return false;
					}
				}
				// The value check uses the min and max bounds when MaxValue is configured. The two
				// warning codes accept the price with a warning. Returning there skips the benefit
				// and short-sale checks below and leaves closePrice unchanged.
				if (isWarningValueGT3million()) {
					setGT3million_error(true);
					if (isConfigMaxValue(getMaxValue()))
						chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
					else
						chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
					if (chk != OrderErrorMsg.NO_ERR) {
						intErrorMsg = chk;
						if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)
							return true;
						else
							return false;
					}
				}
			}

			// Outside after close, a stock with a benefit or an 'S' split flag and no last sale is
			// refused with WARNNING, though its price is stored.
			if (!isAfterCloseFlag() && sd != null && sd.getSecNumber() == secR.getSecNumber()) {
				if (sd.getLastSale() <= 0 && (sec.getBenefit() != ' ' || sec.getSplit() == 'S')) {
					setPrice(aPrice);// Real Price for sent order
					intErrorMsg = OrderErrorMsg.WARNNING;
					return false;
				}
			}

			// Short-sale sells are compared against a reference from getCheckPriceShortSell. A
			// zero last sale on matching data is accepted with a warning. A lower price is
			// accepted with a warning only for type 'T' when warningTSFCPrice_LT_Last is off;
			// otherwise it is refused. In both below-reference outcomes the price is stored.
			if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && getSide() == 'S') {
				setChecklastsale(OrderControlFunction.getCheckPriceShortSell(getPrice(), sd == null ? 0 : sd.getLastSale(), normSymbol, oddlot));
				if (sd != null && sd.getSecNumber() == secR.getSecNumber()) {
					if (sd.getLastSale() == 0) {
						intErrorMsg = OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;

						return true;
					}
				}
				if (getPrice() < getChecklastsale()) {
					if (getOrderType() == 'T' && !isWarningTSFCPrice_LT_Last()) {
						intErrorMsg = OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
						setPrice(aPrice);
						return true;
					} else {

						intErrorMsg = OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
						setPrice(aPrice);
						return false;
					}
				}
			}

			// Fully accepted: store the price (the reference for condition prices) and the close
			// price.
			setPrice(aPrice);// Real Price for sent order
			closePrice = secR.getClosePrice();

			intErrorMsg = OrderErrorMsg.NO_ERR;
			return true;
		}
	}

	/**
	 * Validates and stores the publish volume. It is cleared first, and blank, "0" or a value
	 * parsing to 0 means none. Otherwise the stock and volume must be set, the board must not be
	 * odd lot, the price must not be negative, and checkValidPubVolume must pass. Because
	 * setVolume resets it, the publish volume must be keyed after the volume.
	 */
	public boolean setPubVolume(String strPubVolume) {
		pubVolume = 0;

		if (strPubVolume == null || strPubVolume.trim().length() == 0 || strPubVolume.equals("0")) {
			intErrorMsg = OrderErrorMsg.NO_ERR;
			return true;
		}

		int ret = OrderErrorMsg.NO_ERR;
		long pv = KnFormat.stringToLong(strPubVolume);
		if (pv == 0) {
			intErrorMsg = OrderErrorMsg.NO_ERR;
			return true;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(getNormSymbol(), oddlot);

		sec.getMkstatus();

		if (getSecSymbol() == null || getSecSymbol().trim().length() == 0)
		{
			ret = OrderErrorMsg.NO_STOCK;
		} else {
			if (getVolume() <= 0) {
				ret = OrderErrorMsg.NO_VOLUME;
			} else if (getBoard() == ODDBOARD) // Odd lot board
			{
				ret = OrderErrorMsg.PUB_ODD;
			} else if (getPrice() < 0) // Price Ato,Atc,Mp case can't set PubVol
			{
				ret = OrderErrorMsg.PRICE_CON_PUBVOL;
			} else {

				int chk = OrderControlFunction.checkValidPubVolume(pv, getVolume(), normSymbol);
				if (chk != OrderErrorMsg.NO_ERR) {
					ret = chk;
				}
			}
		}

		if(getSide() == 'B' && getOrderType() == 'Z') {
			intErrorMsg = checkStabilizationPublic(pv);
			return false;
		}
		
		if (ret == OrderErrorMsg.NO_ERR) {
			intErrorMsg = OrderErrorMsg.NO_ERR;
			pubVolume = pv;
			return true;
		} else {
			intErrorMsg = ret;
			return false;
		}

	}

	public void setRepaint(boolean r) {

	}

	public void setServiceType(char newServiceType) {
		if (newServiceType == ' ')
			return;
		serviceType = newServiceType;
	}

	public void setShowError(int e) {
		switch (e) {
		}

	}

	/**
	 * Normalizes the keyed price for display. Commas are removed, a ".0" or ".00" fraction is
	 * dropped, and a single decimal digit gets a trailing zero. Examples: "1,250.00" becomes
	 * "1250" and "12.5" becomes "12.50", while "12.25" and "ATO" stay as they are.
	 */
	private void setShowPrice(String newShowPrice) {
		newShowPrice = cutComma(newShowPrice);

		if (newShowPrice.indexOf(".") != -1) {
			if (newShowPrice.substring(newShowPrice.indexOf(".")).equals(".0") || newShowPrice.substring(newShowPrice.indexOf(".")).equals(".00")) {
				this.showPrice = newShowPrice.substring(0, newShowPrice.indexOf("."));
			} else if ((newShowPrice.indexOf(".") + 2) == newShowPrice.length()) {
				this.showPrice = newShowPrice + "0";
			} else {
				this.showPrice = newShowPrice;
			}
		} else {
			this.showPrice = newShowPrice;
		}
	}

	/**
	 * Accepts only 'B', 'S' or 'E' as the first character; anything else returns false and leaves
	 * the side unchanged.
	 */
	public boolean setSide(String Side) {
		char s = ' ';
		s = Side.charAt(0);
		if (s != 'B' && s != 'S' && s != 'E')
			return false;
		if (s == 'B')
			this.side = 'B';
		else if (s == 'S')
			this.side = 'S';
		else if (s == 'E')
			this.side = 'E';
		return true;
	}

	/**
	 * Only RUNOFF and CLOSE, in any case, are recognized.
	 */
	public void setStartATC(String strATC) {
		if (strATC.equalsIgnoreCase("RUNOFF"))
			startATC = 'C';
		else if (strATC.equalsIgnoreCase("CLOSE"))
			startATC = 'K';
		else
			startATC = ' ';
	}

	/**
	 * Validates and stores the symbol. The trustee is cleared first and a hotkey is resolved. The
	 * stock must be valid and not a debenture, must be a normal stock if a short-sale type is set,
	 * and must match its base symbol unless it carries a valid trustee suffix. On success the
	 * board becomes 'F' for foreign stocks or blank otherwise, so the volume must be keyed after
	 * the stock, and the board lot is loaded.
	 */
	public boolean setStock(String newSymbol) {
		trustee = "";
		String hk = newSymbol != null ? OrderControlFunction.findInHotKey(newSymbol, 1) : null;// Find in
																	// hotkey
		newSymbol = hk != null ? hk.trim() : newSymbol != null ? newSymbol.trim() : null;

		if (newSymbol == null || newSymbol.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		} else {
			if (!SecurityFunction.isValidStock(newSymbol)) {
				intErrorMsg = OrderErrorMsg.STOCK_INVALID;
				return false;
			}
			normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSymbol).trim();
			String symbol = SecurityFunction.getSecSymbol(normSymbol, "").trim();
			if (SecurityFunction.isDebentureStock(symbol)) {
				intErrorMsg = OrderErrorMsg.STOCK_INVALID_SECTYPE;
				return false;
			}

			if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && !SecurityFunction.isNormalStock(symbol)) {
				intErrorMsg = OrderErrorMsg.STOCK_SHORT_INVALID_SECTYPE;
				return false;
			}

			if (SecurityFunction.isValidTrusteeSymbol(newSymbol)) {
				trustee = SecurityFunction.getTrusteeID(newSymbol);
				fieldTTF = SecurityFunction.getTrusteeTextFromID(trustee);
				// Trustee ID "2" also needs the NVDR sector check.
				if (trustee.equals("2")) {
					intErrorMsg = SecurityFunction.checkNVDROrderSector(symbol);
					if (intErrorMsg != OrderErrorMsg.NO_ERR)
						return false;
				}
			} else {
				// Without a trustee suffix, the keyed symbol must equal the base symbol it maps
				// to.
				if (!newSymbol.equals(symbol)) {
					intErrorMsg = OrderErrorMsg.TTF_INVALID_SECTYPE;
					return false;
				}
			}

			if (getSide() == 'E') {
				if (!SecurityFunction.isCanExeStock(symbol)) {
					intErrorMsg = OrderErrorMsg.STOCK_CANNOT_EXE;
					return false;
				}
			}

			if (SecurityFunction.isForeign(symbol)) {
				setBoard(FOREIGNBOARD);
			} else {
				setBoard(NOBOARD);
			}

			// secSymbol changes only after every check passes, but normSymbol and trustee have
			// already been overwritten by then.
			secSymbol = newSymbol;

			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
			setBoardLotValue(sec.getBoardLot());
		}
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}

	public void setTimes(int newTimes) {
		times = newTimes;
	}

	/**
	 * Validates trustee text and rebuilds secSymbol and normSymbol with the resulting trustee ID;
	 * blank text means no trustee. A failed checkValidTTF reverts secSymbol to the normal stock,
	 * sets trustee to a single space and returns false. Text that is not a valid trustee, or maps
	 * to ID 0, also leaves no trustee.
	 */
	public boolean setTrustee(String ttf, boolean checkMarket) {
		trustee = "";
		if (ttf == null || ttf.length() == 0 || ttf.equals("")) {
			trustee = "";
		} else {
			ttf = ttf.trim();
			ttf = SecurityFunction.getTrusteeTextFromTextID(ttf);
			boolean chk = checkValidTTF(ttf, normSymbol, checkMarket);
			if (!chk) {
				secSymbol = SecurityFunction.toNormalStock(secSymbol);
				trustee = " ";
				return false;
			}
			if (SecurityFunction.isValidTrustee(ttf)) {
				trustee = SecurityFunction.getTrusteeIDFromText(ttf) + "";
				if (trustee.equals("0")) {
					trustee = "";
				}
			} else {
				trustee = "";
			}
			
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return false;
			}
		}
		secSymbol = SecurityFunction.getSecSymbol(getSecSymbol(), trustee).trim();
		normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol).trim();
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}

	/**
	 * Stores the raw parameter and rebuilds the type array from its upper-cased fields; a blank
	 * value keeps the previous array.
	 */
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		this.typeForLocalCutForeign = newTypeForLocalCutForeign;
		if (StringUtils.blank(typeForLocalCutForeign))
			return;

		String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), DELIMETER);
		// sets typeForLocalCutForeignArr
		int i = 0;
		if (fields.length >= 1) {
			typeForLocalCutForeignArr = new char[fields.length];
		}
		while (i < fields.length) {
			typeForLocalCutForeignArr[i] = fields[i].charAt(0);
			i++;
		}
	}

	public void setValueFromGlobal(boolean newValueFromGlobal) {
		this.valueFromGlobal = newValueFromGlobal;
	}

	/**
	 * Validates and stores the volume and sets the board from it. The volume is cleared first, and
	 * blank or "0" gives NO_VOLUME. NO_ERR from checkVolume selects the main board, while a
	 * foreign board stays foreign. VOLUME_ODD selects the odd-lot board if the stock trades odd
	 * lots, the market is open or in intermission, the stock is not foreign and no short-sale type
	 * is set. Any other code blanks a non-foreign board and refuses the volume.
	 */
	public boolean setVolume(String strVolume) {
		volume = 0;

		if (strVolume == null || strVolume.trim().length() == 0 || strVolume.trim().equalsIgnoreCase("0")) {
			intErrorMsg = OrderErrorMsg.NO_VOLUME;
			return false;
		}

		long volume_long = KnFormat.stringToLong(strVolume);

		int chk = OrderErrorMsg.NO_ERR;
		try {
			// An exception here is logged and chk keeps NO_ERR.
			chk = OrderControlFunction.checkVolume(volume_long, normSymbol);
		} catch (Exception e) {
			IFisSystem.println("catch exception in OrderControlFunction");
		}

		if (chk == OrderErrorMsg.NO_ERR || chk == OrderErrorMsg.VOLUME_ODD) {
			if (chk == OrderErrorMsg.NO_ERR) {
				if (getBoard() != FOREIGNBOARD)
					setBoard(MAINBOARD);
			} else {
				Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, true);
				if (sec == null) {
					intErrorMsg = OrderErrorMsg.STOCK_CANNOT_TRADE_ODD;
					return false;
				}

				MarketStatus mk = sec.getMkstatus();

				if (!(mk.isOpen() || mk.isIntermission())) { // Odd lot only while
																// market is open
																// or in intermission
					intErrorMsg = OrderErrorMsg.VOLUME_ODD_NOT_OPEN;
					return false;
				} else if (SecurityFunction.isForeign(normSymbol)) {
					intErrorMsg = OrderErrorMsg.VOLUME_ODD_FOREIGN;
					return false;
				} else if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")) {
					intErrorMsg = OrderErrorMsg.VOLUME_ODD_SHORT;
					return false;
				} else {
					setBoard(ODDBOARD);
				}
			}

			// New orders also get the benefit-date warning text and the suspend, delist, halt and
			// NVDR checks; order changes skip them.
			if (!isCheckOrderForChange()) {
				Securities sc = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
				if (sc != null) {
					if (sc.getBenefit() != ' ' && isWarningBenefitFirstDate()) {
						MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
						// The warning is set on the benefit date unless the stock's sign list
						// contains XM.
						if (!sc.getCaSignList().contains("XM") && sc.getBenefitDate().equals(miSet.getServerDate())) {
							errorMsg = " Warning! This Stock has " + sc.getCaSign() + " Flag ";
						}
					}

					if (SecurityFunction.checkSuspendFlag(sc, isCheckOrderForChange()) != OrderErrorMsg.NO_ERR) {
						intErrorMsg = OrderErrorMsg.STOCK_SUSPEND;
						return false;
					}

					if (sc.getDelist() == 'X') {
						intErrorMsg = OrderErrorMsg.STOCK_DELIST;
						return false;
					}

					chk = SecurityFunction.checkSecurityHalteFlag(SecurityFunction.getTrusteeID(secSymbol), normSymbol, getSide(), isCheckOrderForChange(), oddlot);
					if (chk != OrderErrorMsg.NO_ERR) {
						intErrorMsg = chk;
						return false;
					}

					chk = SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(secSymbol), normSymbol, getSide(), orderType, oddlot);
					if (chk != OrderErrorMsg.NO_ERR) {
						intErrorMsg = chk;
						return false;
					}
				}
			}

		} else {
			if (getBoard() != FOREIGNBOARD)
				setBoard(NOBOARD);
			intErrorMsg = chk;
			return false;
		}
		// Any change of volume clears the publish volume, which must then be keyed again.
		volume = volume_long;
		this.setPubVolume(null);
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}

	public void setWaittingCounter(int newWaittingCounter) {
		waittingCounter = newWaittingCounter;
	}

	/**
	 * Starting to wait reloads the counter from orderTimeout; stopping leaves the counter as it
	 * is.
	 */
	protected void setWaittingOrderResponse(boolean waittingOrderResponse) {
		this.waittingOrderResponse = waittingOrderResponse;
		if (this.waittingOrderResponse) {
			setWaittingCounter(orderTimeout);
		}
	}

	public void setWarningTSFCPrice_LT_Last(boolean newWarningTSFCPrice_LT_Last) {
		this.warningTSFCPrice_LT_Last = newWarningTSFCPrice_LT_Last;
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		this.warningValueGT3million = newWarningValueGT3million;
	}

	public void setWinStyle(int newWinStyle) {
		this.winStyle = newWinStyle;
	}

	/**
	 * Handles each incoming message by kind. Market data for the current stock replaces sd, and a
	 * pre-trade result resumes or ends the send. Anything else is tried as R_1 and as an order
	 * response: Obe/Obc after close, Obt/Obv otherwise.
	 */
	public void update(Observable msg) {
		SecurityData sdtmp = SecurityData.parse(msg);
		if (sdtmp != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
			if (sec == null)
				return;

			// Data for other securities is ignored.
			if (sdtmp.getSecNumber() == sec.getSecNumber()) {
				sd = SecurityData.parse(msg);
			}
		} else if (getPreTradeCtrl().checkUpdate(msg)) {

			// The waiting flag is cleared so the second generateOrder pass is not refused. A 'Y'
			// result, or 'T' when the screen allows acting after a pre-trade timeout, sends the
			// order, and a successful send lowers the sent flag for the next order.
			setWaittingOrderResponse(false);
			
			char result = getPreTradeCtrl().getResult() ;
			
			if (result == 'Y' || (result == 'T' && IFisScreenParameter.getSelf().isDoActionAfterPreTrade_TimeOut())){
				if (generateOrder())
					getPreTradeCtrl().setSent(false);
			} else {
				
				// Any other result ends the attempt and shows the control's error text.
				getPreTradeCtrl().setSent(false);
				errorMsg = getPreTradeCtrl().getErrorText() ;
				orderEntryInterface.confirmErrorMsg() ;
			}
		} else {
			Obt od = null;

			if (isAfterCloseFlag()) {
				od = Obe.parse(msg);
			} else {
				od = Obt.parse(msg);
			}
			Obv ov = null;

			if (isAfterCloseFlag()) {
				ov = Obc.parse(msg);
			} else {
				ov = Obv.parse(msg);
			}

			R_1 r1 = null;

			r1 = R_1.parse(msg);
			if (r1 != null) {
				IFisSystem.println("R_1");
			}
			// Decides whether to offer a foreign-volume cut. Standard style asks when no local
			// volume is available and foreign volume covers the whole order: volume 1000, local 0
			// and foreign 1500 asks. Partial and authenticated styles ask when local volume falls
			// short and any foreign volume exists: local 400 and foreign 200 against 1000 asks.
			// Otherwise the normal order is sent if still waiting. Either way, waiting ends.
			if (r1 != null) {
				long tmpVol = getVolume();

				if (getLocalCutForeignStyle() == localCutForeign_Standart) {
					if (r1.getAvail_Vol() <= 0 && r1.getForeign_Avail_Vol() >= tmpVol) {
						overrideFlag = DECRESE_FOREIGN;
						errorMsg = "Decrease Foreign Volume Instead [ Y/N ] : ";
						orderEntryInterface.askCutForeign();
					} else {
						if (isWaittingOrderResponse())
							generateOatOrder();
					}
				} else if (getLocalCutForeignStyle() == localCutForeign_Partial || getLocalCutForeignStyle() == localCutForeign_AuthenApprove) {
					if (r1.getAvail_Vol() < tmpVol && r1.getForeign_Avail_Vol() > 0) {
						overrideFlag = DECRESE_FOREIGN;
						errorMsg = "Decrease Foreign Volume Instead [ Y/N ] : ";
						orderEntryInterface.askCutForeign();
					} else {
						if (isWaittingOrderResponse())
							generateOatOrder();
					}
				} else {
					if (isWaittingOrderResponse())
						generateOatOrder();
				}

				setWaittingOrderResponse(false);
			}

			if (od != null) {
				// F0000 means the order was taken. While duplicates remain, the running volume
				// grows and the user is asked to continue. On the last copy, the interface is
				// cleared unless an approval is still outstanding, and the order number is
				// reported.
				if (od.getReasonCode().equals("F0000")) {
					times--;
					if (times > 0) {
						isDup = true;
						updateDupVolumn();
						errorMsg = "DUP " + times + "  Sum Volume " + getStringSumVolume() + ", " + entryStatus[3];
						orderEntryInterface.askContinue();
						headerInterface = false;
					} else {
						isDup = false;
						// No approval needed, or override 2, ends the run.
						if (od.getNeedApproveFlag() != 1) {
							clearInterface = true;
							clearTimes();
						} else if (od.getOverride() == 2) {
							clearInterface = true;
							clearTimes();
						}
						errorMsg = "Order is Sent, Order Number : " + od.getOrderNo();
						headerInterface = false;
						orderEntryInterface.confirmOrderSent();
					}
				} else {

					// Other reason codes are shown from ErrorCodeTable, or as unknown with the
					// code if the lookup throws.
					try {
						errorMsg = "" + ErrorCodeTable.getErrorCode(od.getReasonCode());
						orderEntryInterface.confirmErrorMsg();
					} catch (Exception e) {
						errorMsg = "Unknown Eorror" + od.getReasonCode();
						orderEntryInterface.confirmErrorMsg();
					}
				}

				setWaittingOrderResponse(false);
			} else if (ov != null && ov.getReasonCode().equals("F0000")) {

			}
			// For traders, the order number is kept for later Okt or Oct messages. When approval
			// is needed, override 1 sets overrideFlag 1 and asks the user to approve, showing the
			// short volume for a sell or the violation to two decimals for a buy. Override 0 shows
			// the approver ID padded to four characters and offers a cancel. Order numbers are
			// padded to eight characters.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' && od != null) {
				setOrderNumber(od.getOrderNo());
				if (od.needApproveFlag == 1) {
					if (od.getOverride() == 1) {
						overrideFlag = 1;
						if (getSide() == 'S') {
							String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.getLong(od.ShortVolume) };
							stringErrorMsg = args;
							intErrorMsg = OrderErrorMsg.CREDIT_SHORT_OVERRIDE;

						} else if (getSide() == 'B') {
							String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.getDouble(od.getViolate(), 2) };
							stringErrorMsg = args;
							intErrorMsg = OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE;

						}
						orderEntryInterface.askApprove();
					} else if (od.getOverride() == 0) {
						overrideFlag = 0;
						String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.padSpaceBeforeString(od.getApproveID(), 4) };
						stringErrorMsg = args;
						intErrorMsg = OrderErrorMsg.ORDER_CONFIRM_APPROVE;

						orderEntryInterface.askCancel();

					}
				}
			}
		}
	}

	public void updateBsctByTime(Object[] market_list) {
	}

	public void updateBsctSometimes(Object[] market_list) {
	}

	/**
	 * Adds the current volume while a duplicate run continues, otherwise resets the total.
	 * Example: with times 3 and volume 500, after the first accepted copy times is 2 and the sum
	 * 500; after the second, times is 1 and the sum 1000.
	 */
	public void updateDupVolumn() {
		if (times > 0)
			sumVolume += getVolume();
		else
			sumVolume = 0;
	}

	/**
	 * Blocks a side only when its lock check is enabled and the account/symbol entry has flag 'N'
	 * for that side. No entry, any other flag, or any other side passes.
	 */
	public boolean verifyLockStock(char side, String acc, String symbol) {
		switch (side) {
		case 'B': {
			if (isLockStockBuy()) {
				lockStock = LockStockList.getInstance().get(acc, symbol);
				if (lockStock != null) {
					if (lockStock.getBuyFlag() == 'N')
						return false;
					else
						return true;
				} else
					return true;
			}
			break;
		}
		case 'S': {
			if (isLockStockSell()) {
				lockStock = LockStockList.getInstance().get(acc, symbol);
				if (lockStock != null) {
					if (lockStock.getSellFlag() == 'N')
						return false;
					else
						return true;
				} else
					return true;
			}
			break;
		}
		}
		return true;
	}

	public void setWarningBenefitFirstDate(boolean warningBenefitFirstDate) {
		this.warningBenefitFirstDate = warningBenefitFirstDate;
	}

	public boolean isWarningBenefitFirstDate() {
		return warningBenefitFirstDate;
	}

	public void setOrderPutthrough(boolean orderPutthrough) {
		this.orderPutthrough = orderPutthrough;
	}

	public boolean isOrderPutthrough() {
		return orderPutthrough;
	}

	/**
	 * Created once per panel for new-order requests and reused afterwards.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "NEW_ORDER");
		}
		return pretrade;
	}

	/**
	 * Fills the pre-trade control from the current order and asks it for the request message.
	 * Traders send their user ID and the keyed account with the viewed user's account type; others
	 * send their own account. The condition becomes 'O' on the odd-lot board, 'I' for a trustee-1
	 * buy while the market is open, and the keyed one otherwise. Side 'E' sends blank fields, as
	 * generateOat does.
	 */
	private MessageBase generatePreTradeMsg() {
		MessageBase msg = null;

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getPreTradeCtrl().setTraderID(user.getUserID());

			getPreTradeCtrl().setAccountID(getAccount());
			getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());

		} else {
			getPreTradeCtrl().setAccountID(user.getAccID());
			getPreTradeCtrl().setAcctype(user.getAccType());
		}

		Securities sec = SecuritiesTable.getSecBySymbol(this.normSymbol);
		MarketStatus mk = sec.getMkstatus();

		getPreTradeCtrl().setAfterClose(isAfterCloseFlag());
		getPreTradeCtrl().setSymbol(getSecSymbol());
		getPreTradeCtrl().setVolume(getVolume());
		getPreTradeCtrl().setPublishVolume(getPubVolume());
		if (getSide() != 'E'){ 
			getPreTradeCtrl().setSide(getSide());

			getPreTradeCtrl().setShowPrice(getShowPrice());
			if (OrderControlFunction.isConditionPrice(getShowPrice())) {
				getPreTradeCtrl().setPrice("0.0");
			} else {
				getPreTradeCtrl().setPrice(KnFormat.getPrice(getPrice(), 's'));
			}

			if (getBoard() == ODDBOARD) // Special condition when board is odd lot
			{
				getPreTradeCtrl().setCondition('O');
			}

			else if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') // Buy with trustee 1 while the market is open
				getPreTradeCtrl().setCondition('I');
			else
				getPreTradeCtrl().setCondition(getCondition());

			getPreTradeCtrl().setLocal_cut_foreign_style(getLocalCutForeignStyle());
			getPreTradeCtrl().setTrusteeID(getTrustee());
			getPreTradeCtrl().setOrderType(getOrderType());
			getPreTradeCtrl().setBoard(getBoard());

		} else {
			
			getPreTradeCtrl().setSide(' ');
			getPreTradeCtrl().setShowPrice("0") ;
			getPreTradeCtrl().setPrice("0");
			getPreTradeCtrl().setCondition(' ');
			getPreTradeCtrl().setTrusteeID("  ");
			getPreTradeCtrl().setOrderType('E');
			getPreTradeCtrl().setBoard(' ');
			
		}

		msg = getPreTradeCtrl().generateMsg();

		return msg;
	}

	/**
	 * Lets the next generateOrder send a fresh risk request.
	 */
	public void clearPreTradeSent() {
		if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
			getPreTradeCtrl().setSent(false);
	}

	public String getLimitSecurityType() {
		return limitSecurityType;
	}

	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}

	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}

	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}

	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}

	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}

	public double getChecklastsale() {
		return checkLastsale;
	}

	public void setChecklastsale(double checklastsale) {
		this.checkLastsale = checklastsale;
	}

	public double getLastSale() {
		return lastSale;
	}

	public void setLastSale(double lastSale) {
		this.lastSale = lastSale;
	}

	public String getOldPrice() {
		return OldPrice;
	}

	public void setOldPrice(String oldPrice) {
		OldPrice = oldPrice;
	}
}
