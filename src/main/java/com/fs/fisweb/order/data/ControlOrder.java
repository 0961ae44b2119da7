/*
 * Checks order input from an order screen and turns it into the request message to send, and also
 * runs the cancel, change-price and change-account steps for existing orders. Each public check
 * method copies the fields of an ObjectOrder into this object, then runs private check steps in a
 * fixed order. Each step sets errorCode and returns a state code. The method then stores an error
 * string and that state back on the ObjectOrder. The state codes (the ST_ constants) tell the
 * caller what comes next: show an error, ask for a confirmation or an approval, or send the
 * message that a generate method built and getMessage hands out. A second pass over the same
 * order, made once isSendOrderMsg or an update reply is set, reads the reply through checkUpdate
 * and the approval helpers to pick the next message. localCutForeignStyle is static, so its
 * setting is shared by every instance.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BaseScreen;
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
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.Oac;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oav;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Odt;
import com.fs.fisweb.order.msg.order_web.Oic;
import com.fs.fisweb.order.msg.order_web.Oie;
import com.fs.fisweb.order.msg.order_web.Oit;
import com.fs.fisweb.order.msg.order_web.Oiv;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.order.msg.order_web.Oot;
import com.fs.fisweb.order.msg.order_web.Oqt;
import com.fs.fisweb.order.msg.order_web.Out;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.order.msg.order_web.Ric;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.order.msg.order_web.Riv;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

public abstract class ControlOrder{

	/**
	 * Error codes for input that was never keyed. checkSymbol, checkVolume and checkPrice store
	 * the first three in errorCode when the matching raw text is null, and return the ST_ error
	 * state alongside.
	 */
	public final static int NOT_KEY_STOCK = 1000;
	public final static int NOT_KEY_VOLUME = 1001;
	public final static int NOT_KEY_PRICE = 1002;
	public final static int NOT_KEY_ACCOUNT = 1003;

	/**
	 * State codes that a failing check step returns. The public check methods copy the returned
	 * code onto the order with setState, so callers branch on these values while errorCode carries
	 * the detail.
	 */
	public final static int ST_SIDE_ERR = 1004;
	public final static int ST_STOCK_ERR = 1005;
	public final static int ST_VOLUME_ERR = 1006;
	public final static int ST_PRICE_ERR = 1007;
	public final static int ST_ACCOUNT_ERR = 1008;
	public final static int ST_PUBLISH_ERR = 1009;
	public final static int ST_CONDITION_ERR = 1010;
	public final static int ST_TRUSTEE_ERR = 1011;
	public final static int ST_ORDER_TYPE_ERR = 1012;

	/**
	 * ST_CONFIRM asks the user to confirm an order that passed every step. Each ST_SEND_MSG_ code
	 * names the request message that was built and attached to the order with setMessageOrder.
	 */
	public final static int ST_CONFIRM = 1013;
	public final static int ST_SEND_MSG_A1 = 1014;
	public final static int ST_SEND_MSG_OAC = 1015;
	public final static int ST_SEND_MSG_OAE = 1016;
	public final static int ST_SEND_MSG_OAT = 1017;
	public final static int ST_SEND_MSG_OAV = 1018;

	public final static int ST_SEND_MSG_OCT = 1019;
	public final static int ST_SEND_MSG_OKT = 1020;

	/**
	 * checkPrice returns these when the order value triggers a between-min-and-max warning or a
	 * greater-than-X warning that needs an answer on the ObjectOrder before the next pass.
	 */
	public final static int ST_APPROVE_VALUE_BETWEEN_XY_MILLION = 1021;
	public final static int ST_APPROVE_VALUE_GT_THAN_X_MILLION = 1022;

	/**
	 * ST_APPROVE_PRICE_LIMIT is returned while a price-limit warning waits for an answer.
	 * ST_APPROVE_DECREASE_FOREIGN is returned while the decrease-foreign question from an R_1
	 * reply has no 'Y' or 'N' answer.
	 */
	public final static int ST_APPROVE_PRICE_LIMIT = 1023;
	public final static int ST_APPROVE_DECREASE_FOREIGN = 1024;

	/**
	 * Approval states after a reply. The first is used when the reply has override 1 and the
	 * current trader must answer, the second when it has override 0, and the third when an
	 * investor reply carries App_Flag 1. ST_SEND_ORDER_COMPLETE ends the flow.
	 */
	public final static int ST_APPROVE_ORDER_BY_YOU = 1025;
	public final static int ST_APPROVE_ORDER_BY_OTHER = 1026;
	public final static int ST_APPROVE_ORDER_BY_INVESTOR = 1027;
	public final static int ST_SEND_ORDER_COMPLETE = 1028;

	/**
	 * ST_BEFORE_SEND_ORDER_FAIL means a generate method returned null, so no message was attached.
	 * ST_AFTER_SEND_ORDER_FAIL means a server reply, or a pending 'I' approval answer, stopped the
	 * order.
	 */
	public final static int ST_BEFORE_SEND_ORDER_FAIL = 1029;
	public final static int ST_AFTER_SEND_ORDER_FAIL = 1030;

	public final static int ST_APPROVE_SHORT_SALE_LAST_ZERO = 1031;
	public final static int ST_APPROVE_SHORT_SALE_PRICE_LT_LAST = 1032;

	/**
	 * checkPrice returns this while an OSS percent-limit warning is unanswered. An answer of 'N'
	 * is reset to ' ', so the question comes up again on the next pass.
	 */
	public final static int ST_APPROVE_OSS_PERCENT_LIMIT_OPEN = 1033;

	/**
	 * checkDate returns this for a missing, malformed, past or too-far GTD date. The exact reason
	 * is left in errorCode.
	 */
	public final static int ST_CONDITION_DATE_ERR = 1034;

	/**
	 * checkCancelOrder returns this for a negative order number, a user whose key-order zone is
	 * 'N', or a status of M or R.
	 */
	public final static int ST_CANNOT_CANCEL_ORD = 1100;

	/**
	 * Change-price states. checkCanChangePrice yields ST_CHANGE_PRICE or ST_CANNOT_CHANGE_PRICE.
	 * checkChangePriceOrder ends in ST_SEND_MSG_OOT once an Oot message has been built.
	 */
	public final static int ST_CANNOT_CHANGE_PRICE = 1200;
	public final static int ST_CHANGE_PRICE = 1201;
	public final static int ST_SEND_MSG_OOT = 1202;

	/**
	 * Change-account states. ST_SEND_MSG_ODT follows an Odt build. ST_APPROVE_CHANGE_ACC comes
	 * from an Rdt reply with result 2. ST_CANNOT_CHANGE_ACCOUNT is also the default end state of
	 * checkChangeAccount.
	 */
	public final static int ST_CANNOT_CHANGE_ACCOUNT = 1400;
	public final static int ST_READY_TO_CHG_ACC = 1401;
	public final static int ST_SEND_MSG_ODT = 1402;
	public final static int ST_APPROVE_CHANGE_ACC = 1403;

	/**
	 * Views of an already sent order, chosen from the confirmation status: PX, or a single letter
	 * A, C, D, M, O, R or X.
	 */
	public final static int ST_VIEW_ORD_IS_MATCH = 1300;
	public final static int ST_VIEW_ORD_IS_OPEN = 1301;
	public final static int ST_VIEW_ORD_IS_CANCEL = 1302;
	public final static int ST_VIEW_ORD_IS_REJECT = 1303;
	public final static int ST_VIEW_ORD_IS_APPROVE = 1304;
	public final static int ST_VIEW_ORD_IS_PENDING_CANCEL = 1305;
	public final static int ST_VIEW_ORD_IS_SET_CANCEL = 1306;
	public final static int ST_VIEW_ORD_IS_DISAPPROVE = 1307;

	/**
	 * Codes kept in errorCode for getErrorString to show. Several of them are listed in
	 * checkErrorMsgLabel, so they are not flagged as errors on the order.
	 */
	public final static int WARN_STOCK_HAVE_FLAG = 2000;
	public final static int WARN_LAST_TRADE_ZERO = 2001;
	public final static int WARN_PRICE_MUST_GE_THAN_LAST_TRADE = 2002;
	public final static int WARN_VALUE_BETWEEN_XY = 2003;
	public final static int WARN_VALUE_GT_X = 2004;

	/**
	 * Set when the trader answers an approval with 'Y' or 'N'. The matching Okt message carries
	 * the flag 'A' or 'D'.
	 */
	public final static int APPROVE_ORDER = 2005;
	public final static int DISAPPROVE_ORDER = 2006;

	/**
	 * Message codes for the next message to send and for input errors. PRICE_INVALID is returned
	 * directly by checkPrice when the price text holds a letter. The codes ending in _EXCEL or
	 * _INVALID serve the Excel and basket entry modes.
	 */
	public final static int CANCEL_ORDER = 2007;
	public final static int ORDER_HAS_NOT_APPROVED = 2008;
	public final static int SENDING_MSG = 2009;
	public final static int ERROR_FROM_SERVER = 2010;
	public final static int SIDE_INVALID = 2011;
	public final static int CANNOT_KEY_CONDITION_PRICE = 2012;
	public final static int DONT_HAVE_BASKET_NUMBER = 2013;
	public final static int INVALID_BOARD_FOR_BASKET = 2014;
	public final static int SYMBOL_ONLY_SET50 = 2015;
	public final static int BASKET_PRICE_PERCENT_LIMIT = 2016;
	public final static int PRICE_INVALID = 2017;
	public final static int SIDE_INVALID_EXCEL = 2018;
	public final static int CON_INVALID = 2019;
	public final static int TTF_INVALID = 2020;
	public final static int DATE_INVALID = 2021;
	/**
	 * Reasons that checkCancelOrder stores in errorCode before it returns ST_CANNOT_CANCEL_ORD.
	 */
	public final static int CANNOT_CANCEL_ORD = 2100;
	public final static int CANNOT_CANCEL_ORD_USER_NOT_ALLOW = 2101;
	public final static int CANNOT_CANCEL_MATCHED_ORD = 2102;
	public final static int CANNOT_CANCEL_REJECTED_ORD = 2103;
	public final static int CANNOT_CHANGE_PRICE = 2200;
	public final static int CONFIRM_CHANGE_ORDER = 2201;
	public final static int CHANGE_PRICE_CONPLETE = 2202;
	/**
	 * Stored by checkChangeAccount when checkCrossServiceType refuses the order's service type.
	 */
	public final static int ACC_NOT_MATCHED_SERVICE_TYPE = 2400;
	/**
	 * Error codes paired with the ST_VIEW_ORD_IS_ states. All of them except ORD_IS_DISAPPROVE are
	 * in the list that checkErrorMsgLabel keeps out of the error flag.
	 */
	public final static int ORD_IS_MATCH = 2300;
	public final static int ORD_IS_OPEN = 2301;
	public final static int ORD_IS_CANCEL = 2302;
	public final static int ORD_IS_REJECT = 2303;
	public final static int ORD_IS_APPROVE = 2304;
	public final static int ORD_IS_PENDING_CANCEL = 2305;
	public final static int ORD_IS_SET_CANCEL = 2306;
	public final static int ORD_IS_DISAPPROVE = 2307;

	/**
	 * States for the four message types used when pre-trade risk is on. Which one is used depends
	 * on investor versus staff and on whether the market is in the ATC period.
	 */
	public final static int ST_SEND_MSG_OIC = 2308;
	public final static int ST_SEND_MSG_OIE = 2309;
	public final static int ST_SEND_MSG_OIT = 2310;
	public final static int ST_SEND_MSG_OIV = 2311;

	public final static int ERR_RIGHT_AS = 1;

	/**
	 * checkKeyOrder compares the result of checkOrderType with this value. On a match it builds
	 * the short-sale-below-last-sale text, with the check price formatted from checkLastsale, in
	 * place of getErrorString.
	 */
	public static final int SHORT_LENDING = 142;
	// ----------------------------------------------------------------------------------------
	// Private fields used with the local cut foreign function
	// ----------------------------------------------------------------------------------------

	private final static char MAINBOARD = 'M';
	/**
	 * Board codes kept in board, with MAINBOARD just above. setBoard turns oddlot on only for
	 * ODDBOARD, and checkValidMsgOrder refuses to pass a message whose board is NOBOARD.
	 */
	private final static char ODDBOARD = 'O';
	private final static char FOREIGNBOARD = 'F';
	private final static char NOBOARD = ' ';

	/**
	 * Static, so one value is shared by every instance. checkKeyOrder and checkChangeAccount
	 * reload it from the SELL_LOCAL_CUT_FOREIGN control before building messages. The
	 * decrease-foreign answer copies it into decreaseForeign.
	 */
	private static char localCutForeignStyle = 'N';

	/**
	 * The three style codes compared with localCutForeignStyle when an R_1 reply arrives. Style
	 * '1' asks to decrease foreign only when no local volume is left. Styles '2' and '3' ask when
	 * local volume is short of the order.
	 */
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';

	// Local cut foreign parameter
	private String typeForLocalCutForeign;

	//-----------------------------------------------------------------------
	private String side = " ";
	/**
	 * Raw text copied from the ObjectOrder at the start of each check. The value fields below hold
	 * the parsed forms that the check steps fill in and the generate methods read.
	 */
	private String symbol;
	private String volume;
	private String price;
	private String account;
	private String publish;
	private String condition;
	private String date;
	private String trusteeFlag;
	private String orderType;
	private String sellLocalCutLending;
	//-----------------------------------------------------------------------
	private long valueVolume;
	/**
	 * Set at the end of a successful checkPrice. For ATO, ATC and MP it holds the derived default
	 * price, not the typed text.
	 */
	private double valuePrice;
	/**
	 * Parsed from the publish text by the public check methods before checkPublish. checkPublish
	 * overwrites it with the trimmed parse.
	 */
	private long valuePublish;
	/**
	 * First letter of the condition text, or GTD ('D') or GTC ('C') for those words. For example
	 * "IOC" becomes 'I' and "GTC" becomes 'C', not 'G'. A space means no condition.
	 */
	private char valueCondition = ' ';
	/**
	 * First letter of the order type text, or a space. checkOrderType writes it again after its
	 * checks, and it is sent as the message order type.
	 */
	private char valueOrderType = ' ';

	/**
	 * The order being checked. Every public check method replaces it first, and the generate
	 * methods read its symbol, side, order number and answers.
	 */
	private ObjectOrder objOrder;
	/**
	 * Screen that owns this checker. The current user, client IP and messages are all reached
	 * through its applet, so it must be set before any check runs.
	 */
	private BaseScreen baseScreen;

	/**
	 * Percent band for basket prices. With a reference price of 10.00 and 3, the band is 10.30 to
	 * 9.70 before tick adjustment.
	 */
	private int percentBasketPriceLimit = 3;
	/**
	 * When true, checkPrice skips checkPriceInRank for normal prices. checkKeyOrderATC sets it to
	 * true before its price check.
	 */
	boolean canKeyATCalways = false;

	public final static int ORDER_ENTRY = 0;
	public final static int BASKET_ENTRY = 1;
	/**
	 * Entry modes kept in keyOrderType. Basket entry adds board, basket-number, SET50 and
	 * percent-band rules. Excel entry limits the allowed condition words.
	 */
	public final static int EXCEL_ENTRY = 2;

	public int keyOrderType = ORDER_ENTRY;
	//---------------------------------------------------------------------------------->>>
	private boolean canCondition;
	/**
	 * Switch on the LockStockList check in checkAccount for the buy side or the sell side.
	 */
	private boolean lockStockBuy;
	private boolean lockStockSell;
	/**
	 * Turns on the value warning in checkPrice. When maxValue is set, the min-max form of
	 * checkValueGT3Million is used.
	 */
	private boolean warningValueGT3million;
	private String maxValue;
	private String minValue;

	/**
	 * Split-order mode. It accepts TTF and TDR symbols in checkSymbol, sets normal_symbol there,
	 * and skips the screen's account-existence check in checkAccount.
	 */
	private boolean modeSplitOrd = false;
	//---------------------------------------------------------------------------------------
	private A_1 a_1;
	private Oat oat;
	private Oac oac;
	private Oae oae;
	private Oav oav;
	private Okt okt;
	private Oct oct;
	private Oot oot;
	private Odt odt;
	private Oit oit;
	private Oiv oiv;
	private Oie oie;
	private Oic oic;
	private Oqt oqt;
	private Out out;
	//-------------------------------------------------------------------------<<<
	private String errorMsg = "";
	/**
	 * Set on every run from the current user: user type 'T' gives false. It picks investor
	 * messages (Oac, Oav, Oic, Oiv) or staff messages.
	 */
	private boolean investor; // true::investor | false::staff
	//------------------------------------------------------------------------->>>
	private SecurityData securityData;
	/**
	 * Symbol with any trustee suffix removed by TTF_TDR_ToNormalStock. All SecuritiesTable lookups
	 * use it, so checkSymbol must set it before the other steps.
	 */
	private String normal_symbol;
	/**
	 * Set to F or a space by checkSymbol and to M or O by checkVolume. Always change it through
	 * setBoard so that oddlot follows.
	 */
	private char board;
	/**
	 * Taken from the view user in checkAccount. A space here makes checkValidMsgOrder reject Oat,
	 * Oav, Oit and Oiv.
	 */
	private char accountType;
	/**
	 * Detail code of the last step. Subclasses read it through getErrorCode. It can also hold a
	 * state such as ST_SEND_ORDER_COMPLETE, which checkUpdate returns.
	 */
	private int errorCode;
	/**
	 * ' ', or 'C' for "RUNOFF" and 'K' for "CLOSE" through setStartATC. isAfterCloseTime returns
	 * true in runoff only for 'C'.
	 */
	private char startATC = ' ';
	private boolean afterCloseTime;
	/**
	 * 'N' by default. An answer of 'Y' to the decrease-foreign question copies
	 * localCutForeignStyle here, and Oat and Oit send it.
	 */
	private char decreaseForeign = 'N';
	/**
	 * First letters of the comma-separated typeForLocalCutForeign entries, passed to the
	 * local-cut-foreign decision.
	 */
	private char[] typeForLocalCutForeignArr;
	/**
	 * Separator for typeForLocalCutForeign. checkValidMsgOrder also rejects a price that contains
	 * it.
	 */
	private static final char DELIMETER = ',';

	//------------------------------------------------------------------------------->>
	private long basketNo;
	/**
	 * When set, basket entry accepts only symbols whose security reports isSet50.
	 */
	private boolean basketOnlySet50;
	/**
	 * Password sent on investor messages (Oac, Oav, Oic, Oiv). Staff messages send the current
	 * user's own password instead.
	 */
	private String Password;
	/**
	 * Clears the flag, OSS, price-limit and value warnings in checkPrice, so they never wait for
	 * an answer.
	 */
	private boolean skipWarning;
	/**
	 * Display price, normalized by setShowPrice. The message builders send it, and condition-price
	 * detection reads it.
	 */
	private String ShowPrice;
	/**
	 * True only while board is ODDBOARD. It is passed to the spread, OSS, halt, price-limit and
	 * NVDR checks.
	 */
	private boolean oddlot = false;
	/**
	 * Short-sell check price computed in checkOrderType. It is shown in the short-sale message
	 * when checkOrderType returns SHORT_LENDING.
	 */
	private double checkLastsale = 0;
	//------------------------------------------------------------------------------->> limit by security type
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	//------------------------------------------------------------------------------->> short sell
	private boolean warningTSFCPrice_LT_Last;
	/**
	 * Security status saved by checkSymbol when it is not 'A', for use in the error text.
	 */
	private char stockStatus = ' ';
	//------------------------------------------------------------------------------->> GTD / GTC
	private char GTC = 'C';
	private char GTD = 'D';
	/**
	 * GTD date sent in messages as ddMMyyyy without slashes, set by checkExpireDate. For example
	 * "31/12/2024" becomes "31122024".
	 */
	private String valueDate = "";
	/**
	 * Day count from today to the GTD date plus one, compared with the EXP_DATE_GTD_GTC limit.
	 */
	private int dayNum = 0;
	/**
	 * dayNum as text, sent with the GTD date. checkDate clears it on every run.
	 */
	private String gtdCountDay = "";
	//-------------------------------------------------------------------------

	private int checkAccount() {

		// Checks the typed account, then lock lists, zone rights, trustee flag and the foreign '+'
		// rule. Most failures return ST_ACCOUNT_ERR with the reason in errorCode. A null account
		// returns NO_ACCOUNT itself, and a failed screen check returns ACCOUNT_NOTEXIST itself.
		if (this.getAccount() == null){
			this.setErrorCode(OrderErrorMsg.NO_ACCOUNT);
			return this.getErrorCode();
		}

		setErrorCode(OrderErrorMsg.NO_ERR);

		String acc = this.getAccount();

		// CHECK IF ACCOUNT NO == 0 -> ERROR
		if (acc.trim().length() == 0) {
			this.setErrorCode(OrderErrorMsg.NO_ACCOUNT);
			return ControlOrder.ST_ACCOUNT_ERR;
		}

		// CHECK IF THIS STOCK IS IN LIST OF LOCKED-STOCK -> ERROR
		LockStock lockStock = LockStockList.getInstance().get(acc, this.getSymbol());

		// A lock entry blocks only when the lockStockBuy or lockStockSell switch for that side is
		// on and its flag is 'N'. Sides other than B and S pass.
		if (lockStock != null) {

			switch (this.getSide().charAt(0)) {
			case ('B'):
				if (isLockStockBuy()) {
					if (lockStock.getBuyFlag() == 'N') {
						this.setErrorCode(OrderErrorMsg.LOCKED_STOCK);
						return ControlOrder.ST_ACCOUNT_ERR;
					}
				}
				break;
			case ('S'):
				if (isLockStockSell()) {
					if (lockStock.getSellFlag() == 'N') {
						this.setErrorCode(OrderErrorMsg.LOCKED_STOCK);
						return ControlOrder.ST_ACCOUNT_ERR;
					}
				}
				break;
			}
		}

		// CHECK IF THIS ACC NO EXIST
		if (!isInvestor()) {

			try {
				// Outside split mode, the invalid-account dialog is suppressed. An account other
				// than the view user's own is checked by the order screen, and a failure clears
				// accountType so later message checks also fail.
				if (!isModeSplitOrd()) {
					((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
					if (!((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(acc)) {
						if (this.baseScreen != null) {
							if (!((BaseOrderScreen) baseScreen).checkValidAccount(acc)) {
								this.setAccountType(' ');
								this.setErrorCode(OrderErrorMsg.ACCOUNT_NOTEXIST);
								return OrderErrorMsg.ACCOUNT_NOTEXIST;
							}
						}
					}
				}

				User trader_user = this.baseScreen.getApplet().getMsgM().getCurrentUser();
				User view_user = ((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser();
				// The account type comes from the view user, whatever account was typed.
				this.setAccountType(view_user.getAccType());

				// With RIGHT_AS_TRADER set to Y, the view user's authorized-right check replaces
				// the zone rules. A blank setting counts as N.
				String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
				if(StringUtils.blank(Right_AS))
					Right_AS = "N";

				if (view_user != null) {
					if(!Right_AS.equalsIgnoreCase("Y")){
						// Zone rules. 'N' allows any account. 'B' needs the same branch unless the
						// trader's branch is 0. 'G' needs the same group. 'P' needs customer type
						// 'P'. Any other value passes.
						switch (trader_user.getKeyOrderZone()) {
						case ('N'):
							break;

						case ('B'):// Branch : check branch only
							if (trader_user.getBranchID() != view_user.getBranchID()) {

								if(trader_user.getBranchID()!=0)
								{
									this.setErrorCode(OrderErrorMsg.INVALID_BRANCH);
									return ST_ACCOUNT_ERR;
								}
							}
							break;

						case ('G'):// Group : trader/mtrader check group only
							if (trader_user.getGroupID() != view_user.getGroupID()) {
								this.setErrorCode(OrderErrorMsg.INVALID_GROUP);
								return ST_ACCOUNT_ERR;
							}
							break;

						case ('P'):// Port : check acc is port only
							if (view_user.getCustType() != 'P') {
								this.setErrorCode(OrderErrorMsg.INVALID_PORT);
								return ST_ACCOUNT_ERR;
							}
							break;
						}
					}else{
						if(view_user.getCheckValidAuthorizedRightAs() != 0){
							this.setErrorCode(OrderErrorMsg.ERR_RIGHT_AS);
							return ST_ACCOUNT_ERR;
						}
					}

				}
			} catch (Exception e) {
				// Any exception in these user lookups or casts is reported as a missing account.
				IFisSystem.println("Catch Exception in checkAccount : ControlOrder");
				IFisSystem.println(e);
				this.setErrorCode(OrderErrorMsg.ACCOUNT_NOTEXIST);
				return ControlOrder.ST_ACCOUNT_ERR;
			}

		}

		// normal_symbol is derived again here so the trustee check uses the symbol without its
		// suffix.
		this.setNormal_symbol(SecurityFunction.TTF_TDR_ToNormalStock(getSymbol()).trim());
		this.setErrorCode(checkValidTTF(this.getTrusteeFlag(), this.getNormal_symbol()));
		if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
			return ControlOrder.ST_ACCOUNT_ERR;

		// A '+' symbol needs customer type F or O. The logged-in user is checked when acting as
		// investor, and then the view user whenever an account is typed.
		if (this.getSymbol() != null) {
			if(!this.getSymbol().equalsIgnoreCase("")){
				if (this.getSymbol().trim().lastIndexOf("+") != -1) {
					if (isInvestor() && (this.baseScreen.getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && this.baseScreen.getApplet().getMsgM()
							.getCurrentUser().getCustType() != 'O')) {
						this.setErrorCode(OrderErrorMsg.ACCOUNT_NOT_FOREIGN);
						return ControlOrder.ST_ACCOUNT_ERR;
					}
					if (acc != null) {
						if (acc.trim().length() != 0) {
							char custType = ((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
							if (custType != 'F' && custType != 'O') {
								this.setErrorCode(OrderErrorMsg.ACCOUNT_NOT_FOREIGN);
								return ControlOrder.ST_ACCOUNT_ERR;
							}
						}
					}

				}
			}
		}

		this.setErrorCode(OrderErrorMsg.NO_ERR);
		return this.getErrorCode();
	}

	// called after the change account message is sent to the server
	private int checkApproveAfterSendChgAccMsg(String newAcc) {
		// Runs on the change-account path once a reply is attached. 'Y' to the decrease-foreign
		// question copies the shared style into the order and 'N' stores 'N'. Any other answer
		// keeps the question pending. After a 'Y' or 'N', an Odt with force flag '0' is built.
		if (this.objOrder.isApproveDecreaseForeign() && this.objOrder.getUpdateMsg() != null) {
			this.objOrder.setApproveDecreaseForeign(false);
			if (this.objOrder.getAnsDecreaseForeign() == 'Y')
				this.objOrder.setDecreaseForeign(this.getLocalCutForeignStyle());
			else if (this.objOrder.getAnsDecreaseForeign() == 'N')
				this.objOrder.setDecreaseForeign('N');
			else {
				this.setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				this.objOrder.setApproveDecreaseForeign(true);
				return ST_APPROVE_DECREASE_FOREIGN;
			}

			this.odt = this.generateOdt('0', newAcc);
			if (odt != null) {
				this.objOrder.setMessageOrder(odt);
				this.objOrder.setErrorString("");
				return ST_SEND_MSG_ODT;
			} else {
				odt = null;
				return ST_BEFORE_SEND_ORDER_FAIL;
			}
		} else if (this.objOrder.isApproveByOther()) {
			// After approval by another user, 'Y' builds an Odt with force flag '1' and 'N' ends
			// the flow. Any other answer leaves the flag cleared and falls through to 0.
			this.objOrder.setApproveByOther(false);
			if (this.objOrder.getAnsApproveByOther() == 'Y') {
				this.odt = this.generateOdt('1', newAcc);
				if (odt != null) {
					this.objOrder.setMessageOrder(odt);
					this.objOrder.setErrorString("");
					return ST_SEND_MSG_ODT;
				} else {
					odt = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}
			} else if (this.objOrder.getAnsApproveByOther() == 'N') {
				return ST_SEND_ORDER_COMPLETE;
			}
		}

		return 0;
	}

	// will call after send msg to server
	private int checkApproveAfterSendMsg() {
		// okt and oct are cleared first because getMessage returns them ahead of any new order
		// message.
		okt = null;
		oct = null;

		// Once the decrease-foreign question is answered, the order is resent as an Oit under
		// pre-trade risk or as an Oat otherwise, carrying the new decreaseForeign value.
		if (this.objOrder.isApproveDecreaseForeign()) {
			this.objOrder.setApproveDecreaseForeign(false);
			if (this.objOrder.getAnsDecreaseForeign() == 'Y')
				this.setDecreaseForeign(this.getLocalCutForeignStyle());
			else if (this.objOrder.getAnsDecreaseForeign() == 'N')
				this.setDecreaseForeign('N');
			else {
				this.setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				this.objOrder.setApproveDecreaseForeign(true);
				return ST_APPROVE_DECREASE_FOREIGN;
			}

			if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
				this.oit = this.generateOit();
				if (oit != null) {
					this.oit = this.oit;
					this.objOrder.setMessageOrder(this.oit);
					this.setErrorCode(SENDING_MSG);
					return ST_SEND_MSG_OIT;
				} else {
					oit = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}
				
			}else{
				this.oat = this.generateOat();
				if (oat != null) {
					this.oat = this.oat;
					this.objOrder.setMessageOrder(this.oat);
					this.setErrorCode(SENDING_MSG);
					return ST_SEND_MSG_OAT;
				} else {
					oat = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}	
			}
			

		} else if (this.objOrder.isApproveByYou()) {
			// Trader's own approval. 'I' fails, 'Y' builds an Okt with 'A', 'N' builds an Okt with
			// 'D', and anything else keeps waiting with the flag set again.
			this.objOrder.setApproveByYou(false);
			if (this.objOrder.getAnsApproveByYou() == 'I') {
				this.setErrorCode(ORDER_HAS_NOT_APPROVED);
				return ST_AFTER_SEND_ORDER_FAIL;
			}if (this.objOrder.getAnsApproveByYou() == 'Y') {
				this.setErrorCode(APPROVE_ORDER);
				// generate okt ----------------------------------------->>> approve msg
				okt = this.generateOkt('A');
				this.objOrder.setMessageOrder(this.okt);
				return ST_SEND_MSG_OKT;
			} else if (this.objOrder.getAnsApproveByYou() == 'N') {
				this.setErrorCode(DISAPPROVE_ORDER);
				// generate okt ----------------------------------------->>> disapprove msg
				okt = this.generateOkt('D');
				this.objOrder.setMessageOrder(this.okt);
				return ST_SEND_MSG_OKT;
			} else {
				this.objOrder.setApproveByYou(true);// waiting for approve
				this.setErrorCode(ST_APPROVE_ORDER_BY_YOU);
				return ST_APPROVE_ORDER_BY_YOU;
			}

		} else if (this.objOrder.isApproveByOther() && this.objOrder.getUpdateMsg() != null) {
			this.objOrder.setApproveByOther(false);
			if (this.objOrder.getAnsApproveByOther() == 'Y') {
				this.setErrorCode(CANCEL_ORDER);

				MessageBase msg = this.objOrder.getUpdateMsg();
				Obt od = null;
				Rit rt = null;

				// These assignments compile only because Rie is a Rit and Obe is an Obt, so one
				// variable holds either kind of reply.
				if (msg instanceof Rit)
					rt = (Rit) msg;
				else if (msg instanceof Rie)
					rt = (Rie) msg;

				if (msg instanceof Obt)
					od = (Obt) msg;
				else if (msg instanceof Obe)
					od = (Obe) msg;

				// Under pre-trade risk the order number comes from the Rit or Rie reply, otherwise
				// from the Obt or Obe reply. The cancel is sent for that number.
				if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
					this.oct = this.generateOct(rt.getOrderNo()); // cancel order
				}else{
					this.oct = this.generateOct(od.getOrderNo()); // cancel order
				}
				
				
				this.objOrder.setMessageOrder(this.oct);
				return ST_SEND_MSG_OCT;
			} else if (this.objOrder.getAnsApproveByOther() == 'N') {
				this.setErrorCode(ST_SEND_ORDER_COMPLETE);
				return ST_SEND_ORDER_COMPLETE;
			} else {
				this.objOrder.setApproveByOther(true);
				this.setErrorCode(ST_APPROVE_ORDER_BY_OTHER);
				return ST_APPROVE_ORDER_BY_OTHER;
			}
		}

		return 0;
	}

	// -------------------------------------------------------------------------
	// CANCEL
	// -------------------------------------------------------------------------

	public int checkCancelOrder(ObjectOrder objOrd) {

		// Clearing the slots first keeps getMessage from returning a stale order message in place
		// of this cancel. Refusals are a negative order number, a user whose key-order zone is
		// 'N', and a status of M or R. Any other status builds an Oct.
		this.clearMessageKeyOrder();
		this.objOrder = objOrd;
		this.setSecurityData(this.objOrder.getSecurityData());

		if (objOrd.getOrderNo() < 0) {
			this.setErrorCode(CANNOT_CANCEL_ORD);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}

		if (this.baseScreen.getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
			this.setErrorCode(CANNOT_CANCEL_ORD_USER_NOT_ALLOW);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}

		// The status is trimmed and compared ignoring case. A status such as "X" still reaches the
		// cancel build.
		String st_ord = this.objOrder.getOrdConfirmT().getStatus().trim();

		// matched
		if (st_ord.equalsIgnoreCase("M")) {
			this.setErrorCode(CANNOT_CANCEL_MATCHED_ORD);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}

		// rejected
		if (st_ord.equalsIgnoreCase("R")) {
			this.setErrorCode(CANNOT_CANCEL_REJECTED_ORD);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CANNOT_CANCEL_ORD);
			return ControlOrder.ST_CANNOT_CANCEL_ORD;
		}

		// key cancel here =========================================================
		this.oct = this.generateOct(this.objOrder.getOrderNo()); // cancel order
		this.objOrder.setMessageOrder(this.oct);
		this.setErrorCode(CANCEL_ORDER);
		objOrder.setErrorString(this.getErrorString(objOrd));

		objOrd.setState(ControlOrder.ST_SEND_MSG_OCT);
		return ControlOrder.ST_SEND_MSG_OCT;
	}

	// -------------------------------------------------------------------------
	// CHANGE PRICE
	// -------------------------------------------------------------------------

	public int checkCanChangePrice(ObjectOrder objOrd) {

		// Decides whether an existing order can take a new price, without building a message. It
		// checks the order's presence, user ownership or zone, market status, order status and
		// service type. On success it marks the order with setCanChangePrice(true) and
		// ST_CHANGE_PRICE.
		this.objOrder = objOrd;
		OrdersConfirmT ordConT = this.objOrder.getOrdConfirmT();
		this.setSecurityData(this.objOrder.getSecurityData());

		// check order exist
		if (ordConT == null) {
			this.setErrorCode(CANNOT_CHANGE_PRICE);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
			return ControlOrder.ST_CANNOT_CHANGE_PRICE;
		}

		// check order status
		String ord_status = ordConT.getStatus().trim();

		/////////////////// check zone //////////////////////////////////
		User user = this.baseScreen.getApplet().getMsgM().getCurrentUser();
		User vUser = null;
		// An investor may change only an order on their own user ID. A trader acts for the view
		// user. Any other user type leaves vUser null, which skips the zone block below.
		switch (user.getUserType()) {
		case ('I'):
			vUser = user;
			if (!user.getUserID().trim().equals(ordConT.getAccID().trim())) {
				this.setErrorCode(CANNOT_CHANGE_PRICE);
				objOrder.setErrorString(this.getErrorString(objOrd));
				objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
				return ControlOrder.ST_CANNOT_CHANGE_PRICE;
			}
			break;

		case ('T'):
			vUser = ((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser();
			break;
		}

		String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
		if(StringUtils.blank(Right_AS))
			Right_AS = "N";

		//-----------check Right As
		if (vUser != null){
			if(Right_AS.equalsIgnoreCase("Y")){
				if(vUser.getCheckValidAuthorizedRightAs() != 0){
					this.setErrorCode(OrderErrorMsg.ERR_RIGHT_AS);
					objOrder.setErrorString(this.getErrorString(objOrd));
					objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
					return ControlOrder.ST_CANNOT_CHANGE_PRICE;
				}
			}else{
				// Unlike checkAccount, zone 'N' and unknown values refuse here. 'A' allows all,
				// and 'B', 'G' and 'P' apply the branch, group and port rules.
				switch (user.getKeyOrderZone()) {
				default:
					this.setErrorCode(CANNOT_CHANGE_PRICE);
					objOrder.setErrorString(this.getErrorString(objOrd));
					objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
					return ControlOrder.ST_CANNOT_CHANGE_PRICE;
				case ('A'):
					// all zones allowed
					break;

				case ('N'):
					this.setErrorCode(CANNOT_CHANGE_PRICE);
					objOrder.setErrorString(this.getErrorString(objOrd));
					objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
					return ControlOrder.ST_CANNOT_CHANGE_PRICE;

				case ('B'):// Branch : check branch only
					if (user.getBranchID() != vUser.getBranchID()) {
						if (user.getBranchID() != 0) {
							this.setErrorCode(CANNOT_CHANGE_PRICE);
							objOrder.setErrorString(this.getErrorString(objOrd));
							objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
							return ControlOrder.ST_CANNOT_CHANGE_PRICE;
						}
					}
					break;

				case ('G'):// Group : trader/mtrader check group only
					if (user.getGroupID() != vUser.getGroupID()) {
						this.setErrorCode(CANNOT_CHANGE_PRICE);
						objOrder.setErrorString(this.getErrorString(objOrd));
						objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
						return ControlOrder.ST_CANNOT_CHANGE_PRICE;
					}
					break;

				case ('P'):// Port : check acc is port only
					if (vUser.getCustType() != 'P') {
						this.setErrorCode(CANNOT_CHANGE_PRICE);
						objOrder.setErrorString(this.getErrorString(objOrd));
						objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
						return ControlOrder.ST_CANNOT_CHANGE_PRICE;
					}
					break;
				}
			}
		}
		/////////////////// check zone //////////////////////////////////

		char sccode = MsgManager.getInstance().getMktStatus().getScCode();

		// check if user in Trading times
		switch (sccode) {
		// A price change is refused while the market status code is any of these six letters.
		case 'I':
		case 'C':
		case 'K':
		case 'X':
		case 'D':
		case 'H':
			this.setErrorCode(CANNOT_CHANGE_PRICE);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
			return ControlOrder.ST_CANNOT_CHANGE_PRICE;
		}

		// check if order status is allowed
		int i = (ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("M") + ord_status.indexOf("X") + ord_status.indexOf("C"));

		if (i == -5) {
			// service type must match
			if (!OrderControlFunction.checkCrossServiceType('M', ordConT.getServiceType())) {
				this.setErrorCode(CANNOT_CHANGE_PRICE);
				objOrder.setErrorString(this.getErrorString(objOrd));
				objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
				return ControlOrder.ST_CANNOT_CHANGE_PRICE;
			}
			// ready to change price
			objOrd.setCanChangePrice(true);
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ControlOrder.ST_CHANGE_PRICE);
			return ControlOrder.ST_CHANGE_PRICE;
		}

		this.setErrorCode(CANNOT_CHANGE_PRICE);
		objOrder.setErrorString(this.getErrorString(objOrd));
		objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_PRICE);
		return ControlOrder.ST_CANNOT_CHANGE_PRICE;
	}

	// -------------------------------------------------------------------------
	// CHANGE ACCOUNT
	// -------------------------------------------------------------------------

	public synchronized int checkChangeAccount(ObjectOrder objOrd, String newAccount) {

		// Synchronized two-pass flow for moving an order to a new account. On the first pass it
		// fills this object from the order confirmation, runs the account, service-type and zone
		// checks, and builds an A_1 or Odt. Later passes read the reply through
		// checkApproveAfterSendChgAccMsg and checkUpdateChgAcc.
		this.objOrder = objOrd;

		this.clearMessageKeyOrder();
		this.setSecurityData(this.objOrder.getSecurityData());
		OrdersConfirmT ordConT = this.objOrder.getOrdConfirmT();

		// The raw status, untrimmed, is what ConfirmAccount receives.
		String ord_status = ordConT.getStatus();

		// set data
		this.setSide(this.objOrder.getOrdConfirmT().getSide() + "");
		this.setSymbol(this.objOrder.getOrdConfirmT().getSecSymbol());
		this.setVolume(KnFormat.getString(this.objOrder.getOrdConfirmT().getVolume()));
		this.setPrice(this.objOrder.getOrdConfirmT().getOrderPrice());
		this.setAccount(this.objOrder.getOrdConfirmT().getAccID());
		this.setPublish(KnFormat.getString(this.objOrder.getOrdConfirmT().getPublishVolume()));
		this.setCondition("" + this.objOrder.getOrdConfirmT().getCondition());
		this.setTrusteeFlag(this.objOrder.getTrusteeFlag());
		this.setOrderType("" + this.objOrder.getOrdConfirmT().getSETOrderType());
		this.setSellLocalCutLending(this.objOrder.getSellLocalCutLending());

		if (this.getPublish() == null)
			this.setValuePublish(0);
		else
			this.setValuePublish(KnFormat.stringToLong(this.getPublish()));

		// Condition words map as in the key-order path: "GTD" gives 'D', "GTC" gives 'C', and
		// other words give their first letter.
		if (this.getCondition() == null)
			this.setValueCondition(' ');
		else{
			this.setValueCondition(this.getCondition().charAt(0));
			
			if(this.getCondition()
						.equalsIgnoreCase("GTD")){
				this.setValueCondition(GTD);
			}else if(this.getCondition()
					.equalsIgnoreCase("GTC")){
				this.setValueCondition(GTC);
			}
		}

		if (this.getTrusteeFlag() == null)
			this.setTrusteeFlag("");

		if (this.getOrderType() == null)
			this.setValueOrderType(' ');
		else
			this.setValueOrderType(this.getOrderType().charAt(0));

		int err = OrderErrorMsg.NO_ERR;

		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(ST_CANNOT_CHANGE_ACCOUNT);
			return ST_CANNOT_CHANGE_ACCOUNT;
		}

		// -------------------------------------------------------->>> check zone for A
		this.setInvestor((this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() == 'T') ? false : true);
		// -------------------------------------------------------->>> check zone for A


		if (!objOrd.isSendChgAccMsg()) {

			User trader_user = this.getBaseScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) this.getBaseScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

			// OrderControlFunction.checkAccount gets the order number, status, account and matched
			// volume. Any non-empty text it returns is shown as the error.
			ConfirmAccount confirm = new ConfirmAccount();
			confirm.setOrd_number(ordConT.getOrderNo());
			confirm.setTrader_user(trader_user);
			confirm.setOrd_status(ord_status);
			confirm.setAccID(ordConT.getAccID());
			confirm.setMatchVolume(ordConT.getMatchVolume());

			String err_msg = OrderControlFunction.checkAccount(confirm, true);

			// service type must match
			if (!OrderControlFunction.checkCrossServiceType('M', ordConT.getServiceType())) {
				this.setErrorCode(ACC_NOT_MATCHED_SERVICE_TYPE);
				objOrder.setErrorString(this.getErrorString(objOrd));
				objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_ACCOUNT);
				return ControlOrder.ST_CANNOT_CHANGE_ACCOUNT;
			}

			err_msg = OrderControlFunction.checkAccount(confirm, true);
			if (!err_msg.equalsIgnoreCase("")) {
				objOrder.setErrorString(err_msg);
				objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_ACCOUNT);
				return ControlOrder.ST_CANNOT_CHANGE_ACCOUNT;
			}

			// check basic data
			if (newAccount == null) {
				this.setErrorCode(OrderErrorMsg.NO_ACCOUNT);
				objOrder.setErrorString(this.getErrorString(objOrd));
				objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_ACCOUNT);
				return ControlOrder.ST_CANNOT_CHANGE_ACCOUNT;
			}
			if (newAccount.trim().length() <= 0) {
				this.setErrorCode(OrderErrorMsg.NO_ACCOUNT);
				objOrder.setErrorString(this.getErrorString(objOrd));
				objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_ACCOUNT);
				return ControlOrder.ST_CANNOT_CHANGE_ACCOUNT;
			}



				//check change order zone ======================================================================================================================
			if (trader_user.getChangeOrderZone() == 'B') {
				if (trader_user.getBranchID() != view_user.getBranchID()) {
					this.setErrorCode(OrderErrorMsg.INVALID_BRANCH);
					objOrder.setErrorString(this.getErrorString(objOrd));
					objOrd.setState(ControlOrder.ST_CANNOT_CHANGE_ACCOUNT);
					return ControlOrder.ST_CANNOT_CHANGE_ACCOUNT;
				}
			} else {

				if (!OrderControlFunction.checkCrossServiceType('M', objOrder.getOrdConfirmT().getServiceType())) {
					// cannot change across service type
					objOrder.setErrorString(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", cannot Change Account");
					objOrder.setState(ST_CANNOT_CHANGE_ACCOUNT);
					return ST_CANNOT_CHANGE_ACCOUNT;
				}
			}


			//check for local cut foreign // call from control table
			String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
			if (sell_cut != null && sell_cut.length() >= 1) {
				this.setLocalCutForeignStyle(sell_cut.trim().charAt(0));
			}

			this.setErrorCode(OrderErrorMsg.NO_ERR);
			objOrder.setErrorString(this.getErrorString(objOrd));
			// checkMessageChgAcc builds the A_1 or Odt. Its result becomes the state, and 0 when
			// no message was built.
			int st = this.checkMessageChgAcc(newAccount.trim());
			objOrd.setState(st);
			return st;
		}

		// after send order message:
		if (objOrd.getUpdateMsg() != null && objOrd.isSendOrderMsg()) {
			err = checkApproveAfterSendChgAccMsg(newAccount);
			if (err != OrderErrorMsg.NO_ERR) {
				objOrd.setState(err);
				return err;
			}
		}

		// update
		if (objOrd.getUpdateMsg() != null && objOrd.isSendOrderMsg()) {
			err = checkUpdateChgAcc(objOrd.getUpdateMsg(), newAccount);
			if (err != OrderErrorMsg.NO_ERR) {
				objOrd.setState(err);
				return err;
			}
		}

		// When nothing above returns, the order ends in ST_CANNOT_CHANGE_ACCOUNT with no error
		// code.
		this.setErrorCode(OrderErrorMsg.NO_ERR);
		objOrder.setErrorString(this.getErrorString(objOrd));
		objOrd.setState(ST_CANNOT_CHANGE_ACCOUNT);
		return ST_CANNOT_CHANGE_ACCOUNT;
	}

	// ------------------------------------------------------------------------
	// checkChangePriceOrder
	// ------------------------------------------------------------------------

	public synchronized int checkChangePriceOrder(ObjectOrder objOrd) {

		// Validates a new price on an existing order and builds an Oot once the user confirms. The
		// first call stops at ST_CONFIRM. A call with isConfirm set attaches the Oot and returns
		// ST_SEND_MSG_OOT.
		this.objOrder = objOrd;
		this.setSecurityData(this.objOrder.getSecurityData());

		int err = OrderErrorMsg.NO_ERR;

		// Message slots are cleared after objOrder is replaced, so getMessage cannot return a
		// message from an earlier order.
		this.clearMessageKeyOrder();
		this.setSide(this.objOrder.getSide());
		this.setSymbol(this.objOrder.getSymbol());
		this.setVolume(this.objOrder.getVolume());
		this.setPrice(this.objOrder.getPrice());
		this.setAccount(this.objOrder.getAccount());
		this.setPublish(this.objOrder.getPublish());
		this.setCondition(this.objOrder.getCondition());
		this.setTrusteeFlag(this.objOrder.getTrusteeFlag());
		this.setOrderType(this.objOrder.getOrderType());
		this.setSellLocalCutLending(this.objOrder.getSellLocalCutLending());

		if (this.getPublish() == null)
			this.setValuePublish(0);
		else
			this.setValuePublish(KnFormat.stringToLong(this.getPublish()));

		if (this.getCondition() == null)
			this.setValueCondition(' ');
		else{
			this.setValueCondition(this.getCondition().charAt(0));
			
			if(this.getCondition()
						.equalsIgnoreCase("GTD")){
				this.setValueCondition(GTD);
			}else if(this.getCondition()
					.equalsIgnoreCase("GTC")){
				this.setValueCondition(GTC);
			}
		}

		if (this.getTrusteeFlag() == null)
			this.setTrusteeFlag("");

		if (this.getOrderType() == null)
			this.setValueOrderType(' ');
		else
			this.setValueOrderType(this.getOrderType().charAt(0));

		// -------------------------------------------------------->>> check zone for A
		this.setInvestor((this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserType()!= 'T') ? true : false);
		// -------------------------------------------------------->>> check zone for A

		err = this.checkSymbol();
		// checkSymbol runs first because it sets normal_symbol and the board that checkVolume,
		// checkPrice and checkPublish read. Side and account are not checked again for an existing
		// order.
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(err);
			return err;
		}
		err = this.checkVolume();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(err);
			return err;
		}
		err = this.checkPrice();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(err);
			return err;
		}
		err = this.checkPublish();
		if (err != OrderErrorMsg.NO_ERR) {
			objOrder.setErrorString(this.getErrorString(objOrd));
			objOrd.setState(err);
			return err;
		}

		// The confirmation request comes only after every check passes, so the user confirms a
		// price that is already valid.
		if (!objOrd.isConfirm()) {
			this.setErrorCode(CONFIRM_CHANGE_ORDER);
			objOrder.setErrorString(this.getErrorString(objOrd));// confirm change price
			objOrd.setState(ControlOrder.ST_CONFIRM);
			return ControlOrder.ST_CONFIRM;
		}

		this.oot = this.generateOot();
		objOrd.setMessageOrder(this.oot);

		this.setErrorCode(CHANGE_PRICE_CONPLETE);
		objOrder.setErrorString(this.getErrorString(objOrd));// send change price msg
		objOrd.setState(ControlOrder.ST_SEND_MSG_OOT);
		return ControlOrder.ST_SEND_MSG_OOT;
	}

	private int checkChgAccountUpdate(MessageBase msg) {
		Rdt rdt = null;
		R_1 r1 = null;
		if (msg instanceof R_1)
			r1 = (R_1) msg;

		if (msg instanceof Obt)
			rdt = (Rdt) msg;

		return 0;
	}

	private int checkCondition() {

		// The condition letter comes from valueCondition, but the Excel rule reads the order's own
		// condition text, which is the same text the public methods copied.
		char con = this.getValueCondition();
		//con data for old format without condition ( GTC / GTD ).
		String cond = this.objOrder.getCondition();
		this.setErrorCode(OrderErrorMsg.NO_ERR);

		// No condition passes at once. Excel entry accepts only the words IOC, FOK, GTD and GTC,
		// so a single letter such as "I" fails with CON_INVALID.
		if (con == ' ')
			return OrderErrorMsg.NO_ERR;

		// for Excel entry : condition allowed : 'IOC', 'FOK', 'GTD', 'GTC'
		if (this.getKeyOrderType() == EXCEL_ENTRY
				&&
				(
						(!cond.equalsIgnoreCase("IOC") && (!cond.equalsIgnoreCase("FOK")))
						&& (!cond.equalsIgnoreCase("GTD")) && (!cond.equalsIgnoreCase("GTC"))
				)
				) {
			this.setErrorCode(ControlOrder.CON_INVALID);
			return ControlOrder.ST_CONDITION_ERR;
		}

		// The shared condition rules get the condition switch, publish volume, board, raw price,
		// parsed volume and normal symbol.
		this.setErrorCode(OrderControlFunction.checkForKeyCondition(

				this.isCanCondition()
				, this.getValuePublish()
				, this.getBoard()
				, this.getPrice()
				, this.getValueVolume()
				, this.getNormal_symbol()));

		if (this.getErrorCode() != OrderErrorMsg.NO_ERR) {
			return ControlOrder.ST_CONDITION_ERR;
		}

		// cannot key stab with ATO ATC IOC FOK
		if (this.getValueOrderType() == 'Z' && this.getSide().charAt(0) == 'B'
				&& this.getValueCondition() != ' ') {
			// A 'Z' buy may not carry any condition.
			this.setErrorCode(OrderErrorMsg.STABILIZE_CANNOT_USE_CON);
			return ControlOrder.ST_CONDITION_ERR;
		}

		// GTC GTD
		if (this.getErrorCode() == OrderErrorMsg.NO_ERR){
			// valueCondition is set again from the condition text, so GTD and GTC end as 'D' and
			// 'C' whatever the earlier steps stored.
			this.setValueCondition(this.getCondition().charAt(0));
			
			if(this.getCondition()
						.equalsIgnoreCase("GTD")){
				this.setValueCondition(GTD);
			}else if(this.getCondition()
					.equalsIgnoreCase("GTC")){
				this.setValueCondition(GTC);
			}
		}
					
					

		this.setErrorCode(OrderErrorMsg.NO_ERR);
		return this.getErrorCode();
	}

	private int checkDate() {
	
		// The GTD outputs are cleared first, so an order without a valid GTD date sends a blank
		// date and count.
		this.setGtdCountDay("");
		this.setValueDate("");

		// A blank condition needs no date.
		if(StringUtils.blank(getCondition())){
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			return this.getErrorCode();
		}

		// IOC and FOK need no date. GTD needs a date, GTC clears any date, and any other condition
		// word goes on to date validation.
		if( this.getCondition()
					.equalsIgnoreCase("IOC")
			||
			this.getCondition()
					.equalsIgnoreCase("FOK")
		){
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			return this.getErrorCode();
		}

		// GTD needs a date
		if( 
			!StringUtils.blank(this.getCondition()) 
			&&
			this.getCondition()
						.equalsIgnoreCase("GTD") 
			&&
			StringUtils.blank(this.getDate())
		){
			this.setErrorCode(OrderErrorMsg.INVALID_DATE);
			return ST_CONDITION_DATE_ERR;
		}
		
		// GTC needs no date
		if( 
			!StringUtils.blank(this.getCondition()) 
			&&
			this.getCondition()
					.equalsIgnoreCase("GTC") 
		){
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			this.setDate("");
			return this.getErrorCode();
		}
		//------------------------------------- validate date
		MarketIndicator mi = MsgManager.getInstance().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		// Today's date comes from the market indicator's server date, turned into dd/MM/yyyy by
		// ConvertDate.
		String formatDateToday = ConvertDate(mi.getServerDate());

		// Checks run in this order. The format check comes first so the later integer parsing only
		// sees digits. Then the date must not be before today, and last it must be within the
		// expiry limit.
		if(!checkValidDate(this.getDate())){
			this.setErrorCode(OrderErrorMsg.INVALID_DATE);
			return ST_CONDITION_DATE_ERR;
		}
		
		if(!checkNotOldDate(this.getDate(), formatDateToday)){
			this.setErrorCode(OrderErrorMsg.INVALID_DATE);
			return ST_CONDITION_DATE_ERR;
		}

		if(!checkExpireDate(this.getDate())){
			this.setErrorCode(OrderErrorMsg.INVALID_DATE_EXPIRE);
			return ST_CONDITION_DATE_ERR;
		}

		this.setErrorCode(OrderErrorMsg.NO_ERR);
		return this.getErrorCode();
	}

	
	public boolean checkNotOldDate(String date, String cur_date){
		//date
		StringTokenizer tok = new StringTokenizer(date, "/");
		// Returns false only when cur_date is strictly later than date. Both dates are normalized
		// to day/month/four-digit year first, so the same day passes.
		String temp = "";
		String text_date = "";
		while (tok.hasMoreTokens())
			temp += tok.nextToken();
		text_date ="";
		// insert '/' after the second and fourth characters
		for (int i = 0; i < temp.length(); i++) 
		{
			if (i == 1 || i == 3)
				text_date += temp.charAt(i)+"/";
			else
				text_date += temp.charAt(i);
		}
		
		String day = "";
		String month = "";
		String year = "";
		// With the prefix 20, a two-digit year such as "25/12/24" becomes "25/12/2024". A
		// four-digit year is left as it is.
		text_date = this.convertToDateFormat(text_date,20);
		
		// break the text_date into day, month and year
		tok = new StringTokenizer(text_date, "/");
		int count = 0;
		while (tok.hasMoreTokens()) {
			temp = tok.nextToken();

			if (count == 0)
				day = temp;
			else if (count == 1)
				month = temp;
			else
				year = temp;
			count++;
		}
		
		text_date = day+"/"+month+"/"+year;
		
		// These parses expect digit text, which the earlier checkValidDate call in checkDate has
		// already ensured for the order's date.
		int i_Day = new Integer(day).intValue();
		int i_Month = new Integer(month).intValue();
		int i_Year = new Integer(year).intValue();
		
		// cur date
		cur_date = this.convertToDateFormat(cur_date,20);
		
		tok = new StringTokenizer(cur_date, "/");
		count = 0;
		while (tok.hasMoreTokens()) {
			temp = tok.nextToken();

			if (count == 0)
				day = temp;
			else if (count == 1)
				month = temp;
			else
				year = temp;
			count++;
		}
		
		text_date = day+"/"+month+"/"+year;
		
		int i_cur_Day = new Integer(day).intValue();
		int i_cur_Month = new Integer(month).intValue();
		int i_cur_Year = new Integer(year).intValue();
		
		
		// The comparison goes year, then month, then day. For example, today 01/06/2024 and input
		// 31/05/2024 have the same year and month 6 > 5, so the result is false.
		if(i_cur_Year > i_Year){
			return false;
		}
		
		if(i_cur_Year == i_Year){
			if(i_cur_Month > i_Month){
				return false;
			}
	
			if(i_cur_Month == i_Month){
				if(i_cur_Day > i_Day){
					return false;
				}
			}
		}	
		
		return true;
	}
	
	public String convertToDateFormat(String unDate,int twoDecimalFullYear) {

		// Normalizes a date to d/m/y by removing slashes and putting one after the second and
		// fourth characters. A two-digit year gets twoDecimalFullYear as a prefix. Null or blank
		// input gives "". A prefix of 0 skips the year change.
		String date = "";
		String temp = "";
		String text_date = "";
		
		if(unDate == null){
			return "";
		}
		
		if(unDate.trim().equalsIgnoreCase("")){
			return "";
		}
		
		text_date = unDate;
		
		StringTokenizer tok = new StringTokenizer(text_date, "/");
		temp = "";
		while (tok.hasMoreTokens())
			temp += tok.nextToken();
		text_date ="";
		// insert '/' after the second and fourth characters
		for (int i = 0; i < temp.length(); i++) 
		{
			if (i == 1 || i == 3)
				text_date += temp.charAt(i)+"/";
			else
				text_date += temp.charAt(i);
		}
		
		// The year is the last token, so temp still holds it here. For example, "010624" becomes
		// "01/06/24" and then "01/06/2024" with a prefix of 20.
		if(twoDecimalFullYear != 0){
			String day = "";
			String month = "";
			String year = "";
			
			// break the text_date into day, month and year
			tok = new StringTokenizer(text_date, "/");
			int count = 0;
			while (tok.hasMoreTokens()) {
				temp = tok.nextToken();
	
				if (count == 0)
					day = temp;
				else if (count == 1)
					month = temp;
				else
					year = temp;
	
				count++;
			}
			
			//append year , if year have 2 digit
			if(year.trim().length() == 2){
				year = ""+twoDecimalFullYear+temp;
			}
			
			text_date = day+"/"+month+"/"+year;
		}
		date = text_date;
		return date;
	}
	//----------------------------- Check Expire Date
	public boolean checkExpireDate(String checkDate) {
		
		// Checks that a GTD date is within the EXP_DATE_GTD_GTC day limit and records valueDate
		// and gtdCountDay as a side effect. A GTC condition passes at once. A blank limit fails
		// every GTD date.
		String dd = "";
		String mm = "";
		String yy = "";
		String datInput = "";
		MarketIndicator mi = MsgManager.getInstance().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		String expireDate = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
		
		if(!StringUtils.blank(getCondition())){
			if(getCondition().charAt(0)== GTC){
				//GTC, do not check days
				return true;
			}
		}
		
		if(StringUtils.blank(expireDate)){
			return false;
		}
		
		// Only a 10-character date is split. "31/12/2024" gives valueDate "31122024".
		if (checkDate.length() == 10) {
			StringTokenizer tok = new StringTokenizer(checkDate, "/");
			if (tok.hasMoreTokens()) {
				dd = tok.nextToken();
			}
			
			if (tok.hasMoreTokens()) {
				mm = tok.nextToken();
			}
			
			if (tok.hasMoreTokens()) {
				yy = tok.nextToken();
			}	
			
			datInput = dd+mm+yy;
			//Set Value GTD date
			this.setValueDate(datInput);
		}
	
		Calendar TodayDate = KNDate.getDate(mi.getServerDate());
		Calendar InputDate = KNDate.getDate(datInput);
		
		// dayNum is compareDate's result plus one. With a limit of 30, results up to 29 pass. The
		// count is kept for the message even when the check fails.
		dayNum = KNDate.compareDate(TodayDate, InputDate)+1;
		this.setGtdCountDay(String.valueOf(dayNum));
		if(dayNum <= Integer.parseInt(expireDate)){
			return true;
		}else{
			return false;
		}
	
	}

	public boolean checkValidDate(String checkDate) {
		// Blank or wrongly sized text is false.
		int day = 0;
		int month = 0;
		int year = 0;
		
		if(StringUtils.blank(checkDate)){
			return false;
		}
		
		// Only the exact 10-character "dd/MM/yyyy" shape is accepted, so "1/2/2024" fails. A part
		// that is not a number is rejected as well.
		if (checkDate.length() == 10) {
			StringTokenizer tok = new StringTokenizer(checkDate, "/");
			try {
			if (tok.hasMoreTokens()) {
				day = Integer.parseInt(tok.nextToken());
			}
			
			if (tok.hasMoreTokens()) {
				month = Integer.parseInt(tok.nextToken());
			}
			
			if (tok.hasMoreTokens()) {
				year = Integer.parseInt(tok.nextToken());
			}
			} catch (NumberFormatException e) {
				return false;
			}

			// GregorianCalendar is lenient, so an impossible date rolls over. 31/02/2024 becomes
			// 02/03/2024, the formatted text no longer matches the input, and the result is false.
			GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
			Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);
			
			if(formatDate.equalsIgnoreCase(checkDate)){

		    return true;	
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	// server date "ddMMyy" -> "dd/MM/yyyy"
	private String ConvertDate(String gtdDate) {
		// Blank gives "". When parsing fails, the stack trace is printed and the input comes back
		// unchanged.
		if(StringUtils.blank(gtdDate)){
			return "";
		}
		try {
			String day 	= 	gtdDate.substring(0,2);    //dd
			String month = 	gtdDate.substring(2,4);	   //mm
			String year  = 	gtdDate.substring(4); 	   //y

			//------------------------ format date
			SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy",Locale.US); 
			// The two-digit year is placed by SimpleDateFormat's window of 80 years back and 20
			// years ahead. "050624" gives "05/06/2024".
			Date dd = format1.parse(day+"/"+month+"/"+year); 
			//------------------------ format yyyy
			SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy",Locale.US); 
			String formatDate = format2.format(dd);
			
			System.out.println("gtdDate = ["+gtdDate+"] Convert to Date =["+formatDate+"]");
			
			return formatDate;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return gtdDate;
	}

	private boolean checkErrorMsgLabel(int errCode) {

		// Returns false for the warnings, confirmations, approvals and status views listed here,
		// and true for every other code. Callers pass the result to setError, so only codes
		// outside the list mark the order as in error.
		if( errCode != WARN_STOCK_HAVE_FLAG &&
				errCode != ST_APPROVE_DECREASE_FOREIGN &&
				errCode != ST_APPROVE_ORDER_BY_YOU &&
				errCode != ORDER_HAS_NOT_APPROVED &&
				errCode != APPROVE_ORDER &&
				errCode != DISAPPROVE_ORDER &&
				errCode != ST_APPROVE_ORDER_BY_OTHER &&
				errCode != ST_APPROVE_ORDER_BY_INVESTOR &&
				errCode != ST_CONFIRM &&
				errCode != ST_SEND_ORDER_COMPLETE &&
				errCode != SENDING_MSG &&

				errCode != WARN_LAST_TRADE_ZERO &&

				errCode != OrderErrorMsg.PRICE_WARN_PERCENT &&
				errCode != OrderErrorMsg.PRICE_WARN_SPREAD &&
				errCode != OrderErrorMsg.OSS_SPREAD_LIMIT &&
				errCode != OrderErrorMsg.VALUE_WARN_GT_10_MILLION &&
				errCode != OrderErrorMsg.VALUE_WARN_GT_3_MILLION &&
				errCode != OrderErrorMsg.VALUE_WARN_GT_X_MILLION &&
				errCode != OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION &&
				errCode != OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO &&
				errCode != OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE &&

				errCode != CONFIRM_CHANGE_ORDER &&
				errCode != CHANGE_PRICE_CONPLETE &&
				errCode != ORD_IS_APPROVE &&
				errCode != ORD_IS_CANCEL &&
				errCode != ORD_IS_MATCH &&
				errCode != ORD_IS_OPEN &&
				errCode != ORD_IS_PENDING_CANCEL &&
				errCode != ORD_IS_SET_CANCEL &&
				errCode != ORD_IS_REJECT
		) {

			return true;

		} else {

			return false;
		}
	}

	// ----------------------------------------------------------------------------
	// INIT KEY ORDER
	// ----------------------------------------------------------------------------

	public final synchronized int checkKeyOrder(ObjectOrder objOrd) {

		// Synchronized two-pass key-order flow. Before sending, it validates every field in a
		// fixed order, asks for confirmation, then builds the order message. After sending, it
		// reads the attached reply for approvals and server errors, then turns the confirmation
		// status into a view state. Every exit stores the state and error text on the order.
		this.objOrder = objOrd;
		// A cancelled order reports the cancel state without validating again.
		if (this.objOrder.isOrderIsCanceled()) {
			this.setErrorCode(CANCEL_ORDER);
			this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
			this.objOrder.setErrorString(this.getErrorString(objOrd));
			this.objOrder.setState(ControlOrder.ST_SEND_MSG_OCT);
			return ControlOrder.ST_SEND_MSG_OCT;
		}

		//------------------------------------------------------------------------------>>>
		this.setSecurityData(this.objOrder.getSecurityData());

		// err ends as the state for the paths that do not return early, including the
		// message-building result.
		int err = OrderErrorMsg.NO_ERR;

		// Slots left from an earlier run are cleared so getMessage returns only what this run
		// builds.
		this.clearMessageKeyOrder();

		// data
		this.setSide(this.objOrder.getSide());
		this.setSymbol(this.objOrder.getSymbol());
		this.setVolume(this.objOrder.getVolume());
		this.setShowPrice(this.objOrder.getPrice());
		this.setPrice(this.objOrder.getPrice());
		this.setAccount(this.objOrder.getAccount());
		this.setPublish(this.objOrder.getPublish());
		this.setCondition(this.objOrder.getCondition());
		// GTD
		this.setDate(this.objOrder.getDate());
		this.setTrusteeFlag(this.objOrder.getTrusteeFlag());
		this.setOrderType(this.objOrder.getOrderType());
		this.setSellLocalCutLending(this.objOrder.getSellLocalCutLending());

		// -------------------------------------------------------->>> check zone for A
		this.setInvestor((this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() != 'T') ? true : false);
		// -------------------------------------------------------->>> check zone for A

		if (this.getPublish() == null)
			this.setValuePublish(0);
		else
			this.setValuePublish(KnFormat.stringToLong(this.getPublish()));

		// For example "IOC" gives 'I', "GTD" gives 'D' and "GTC" gives 'C'.
		if (this.getCondition() == null)
			this.setValueCondition(' ');
		else{
			this.setValueCondition(this.getCondition().charAt(0));
			
			if(this.getCondition()
						.equalsIgnoreCase("GTD")){
				this.setValueCondition(GTD);
			}else if(this.getCondition()
					.equalsIgnoreCase("GTC")){
				this.setValueCondition(GTC);
			}
		}

		if (this.getTrusteeFlag() == null)
			this.setTrusteeFlag("");

		if (this.getOrderType() == null)
			this.setValueOrderType(' ');
		else
			this.setValueOrderType(this.getOrderType().charAt(0));

		// Validation and message building run only while the order has not been sent.
		if (!this.objOrder.isSendOrderMsg()) {
			// The order of steps matters. checkSymbol sets normal_symbol and board. checkVolume
			// sets valueVolume and the odd-lot board. checkPrice reads both. checkPublish needs
			// the volume, board and valuePrice.
			err = this.checkSymbol();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			err = this.checkSide();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			err = this.checkVolume();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			// After a price failure, any 'N' answer to the value, price-limit or OSS question is
			// reset to ' ', so the question is asked again on the next pass.
			err = this.checkPrice();
			if (err != OrderErrorMsg.NO_ERR) {
				if (this.objOrder.getAnsApproveValueGTX() == 'N')
					this.objOrder.setAnsApproveValueGTX(' '); // initial ans
				if (this.objOrder.getAnsApprovePriceLimit() == 'N')
					this.objOrder.setAnsApprovePriceLimit(' '); // initial ans
				if (this.objOrder.getAnsApproveOSS() == 'N')
					this.objOrder.setAnsApproveOSS(' '); // initial ans

				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			// The account is checked after price, so trustee and foreign rules use the
			// normal_symbol that checkSymbol set.
			err = this.checkAccount();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			err = this.checkPublish();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			// Conditions are checked after publish, because the key-condition rules read
			// valuePublish.
			err = this.checkCondition();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			
			// GTD
			err = this.checkDate();
			// GTD and GTC date rules come after the condition letter is settled.
			if (err != OrderErrorMsg.NO_ERR){
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			
			err = this.checkTrusteeFlag();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			// checkOrderType can return plain OrderErrorMsg codes as well as ST_ORDER_TYPE_ERR.
			// For SHORT_LENDING the text is built from the computed check price.
			err = this.checkOrderType();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				if (err == ControlOrder.SHORT_LENDING) {
					String data[] = new String[1];
					data[0] = KnFormat.getDtoS_Value(this.getChecklastsale(), 10);
					this.objOrder.setErrorString(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE, data));
				} else
					this.objOrder.setErrorString(this.getErrorString(objOrd));

				this.objOrder.setState(err);
				return err;
			}

			// CONFIRM KEY ORDER
			// check if --> all error are correct --> raise confirm !!!
			if (!this.objOrder.isConfirm()) {
				// All checks passed. The first pass stops here for confirmation, and only an order
				// with isConfirm set goes on to build a message.
				this.setErrorCode(ST_CONFIRM);
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(ControlOrder.ST_CONFIRM);
				return ControlOrder.ST_CONFIRM;
			}

			//check Local Cut Foreign // call from control table
			String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
			// The shared local-cut-foreign style is reloaded just before checkMessageKeyOrder,
			// whose result becomes err and, further down, the order's state.
			if (sell_cut != null && sell_cut.length() >= 1) {
				this.setLocalCutForeignStyle(sell_cut.trim().charAt(0));
			}

			// generate Key Order Message
			err = this.checkMessageKeyOrder();
		}

		// after send order message:
		if (objOrd.getUpdateMsg() != null) {
			// A reply is attached, so pending decrease-foreign and approval answers are handled
			// before the reply itself.
			err = checkApproveAfterSendMsg();
			if (err != OrderErrorMsg.NO_ERR) {
				// approve false
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
		}

		// update
		if (this.objOrder.getUpdateMsg() != null && this.objOrder.isSendOrderMsg()) {
			// Server error text from an Rit or Riv reply is shown as it is, and the error flag is
			// set directly.
			err = checkUpdate(this.objOrder.getUpdateMsg());
			if (err != OrderErrorMsg.NO_ERR) {
				if (errorMsg.length() > 0) {
					this.objOrder.setError(true);
					this.objOrder.setErrorString(errorMsg);// no msg approve in Label
					this.objOrder.setState(err);
				} else {
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(err);
				}
				return err;
			}
		}

		// Once the order is sent and a confirmation exists, a two-letter status is handled only
		// for PX, and single letters map to view states.
		if (this.objOrder.isSendOrderMsg() && this.objOrder.getOrdConfirmT() != null) {
			// check order status
			if (this.objOrder.getOrdConfirmT().getStatus().trim().length() > 1) {
				String st = this.objOrder.getOrdConfirmT().getStatus().trim();

				if (st.equalsIgnoreCase("PX")) {
					this.setErrorCode(ORD_IS_PENDING_CANCEL);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_PENDING_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_PENDING_CANCEL;
				}
			} else {
				// Letters not listed here fall through to the final state below.
				char st = this.objOrder.getOrdConfirmT().getStatus().charAt(0);
				switch (st) {
				case 'A':
					this.setErrorCode(ORD_IS_APPROVE);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_APPROVE);
					return ControlOrder.ST_VIEW_ORD_IS_APPROVE;

				case 'C':
					this.setErrorCode(ORD_IS_SET_CANCEL);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_SET_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_SET_CANCEL;

				case 'D':
					this.setErrorCode(ORD_IS_DISAPPROVE);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_DISAPPROVE);
					return ControlOrder.ST_VIEW_ORD_IS_DISAPPROVE;

				case 'M':
					this.setErrorCode(ORD_IS_MATCH);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_MATCH);
					return ControlOrder.ST_VIEW_ORD_IS_MATCH;

				case 'O':
					this.setErrorCode(ORD_IS_OPEN);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_OPEN);
					return ControlOrder.ST_VIEW_ORD_IS_OPEN;

				case 'R':
					this.setErrorCode(ORD_IS_REJECT);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_REJECT);
					return ControlOrder.ST_VIEW_ORD_IS_REJECT;

				case 'X':
					this.setErrorCode(ORD_IS_CANCEL);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_CANCEL;
				}
			}
		}

		// errorCode is written only when err is NO_ERR. Otherwise it keeps the code the message
		// step set, such as SENDING_MSG, while err, for example ST_SEND_MSG_OAT, becomes the
		// state.
		if (err == OrderErrorMsg.NO_ERR)
			this.setErrorCode(err);
		this.objOrder.setErrorString(this.getErrorString(objOrd));
		this.objOrder.setState(err);
		return err;
	}

	private boolean checkLocalCutForeign() {

		// Investors never use local cut foreign. For staff the decision is delegated to
		// isOperateLocalCutForeign with account type, time, side, order type, symbol, trustee flag
		// and the configured type letters.
		boolean result = false;
		if (this.isInvestor())
			return false;
		LocalCutForeignObj local = new LocalCutForeignObj();
		local.setAccType(this.getAccountType());
		local.setIsAfterClose(this.isAfterCloseTime());
		local.setIsInvestor(this.isInvestor());
		local.setOrderType(this.getValueOrderType());
		local.setSide(this.getSide().charAt(0));
		local.setSpecifiedType(this.typeForLocalCutForeignArr);
		local.setSymbol(this.getSymbol());
		local.setTrustee(this.getTrusteeFlag());

		result = OrderControlFunction.isOperateLocalCutForeign(local);

		return result;
	}

	private int checkMessageChgAcc(String newAcc) {

		// With local cut foreign on, the account is switched to the new one and an A_1 query is
		// built. The Odt follows after the R_1 reply.
		this.a_1 = null;
		this.odt = null;

		// check for local cut foreign
		boolean localForeign = this.checkLocalCutForeign();
		if (localForeign) {
			this.setAccount(newAcc.trim());
			this.a_1 = this.generateA_1();
			this.objOrder.setMessageOrder(this.a_1);
			return ControlOrder.ST_SEND_MSG_A1;
		}else{
			// Force flag '1' is used once the order has already been checked for an account
			// change, otherwise '0'. 0 is returned when no Odt exists.
			if(this.objOrder.isAlreadyChkChangeAcc())
				this.odt = this.generateOdt('1', newAcc);
			else
				this.odt = this.generateOdt('0', newAcc);
			this.objOrder.setMessageOrder(this.odt);
			if (this.odt != null)
				return ControlOrder.ST_SEND_MSG_ODT;
		}	
		return 0;
	}

	private int checkMessageKeyOrder() {

		// Only the key-order slots are cleared here. okt and oct keep whatever the approval step
		// set.
		this.a_1 = null;
		oat = null;
		oae = null;
		oav = null;
		oac = null;
		oit = null;
		oiv = null;
		oie = null;
		oic = null;

		// Price is checked again just before building, so valuePrice, and the default price for
		// ATO or ATC, reflect the current market.
		int err = this.checkPrice();
		if (err != OrderErrorMsg.NO_ERR) {
			return err;
		}
		// For a short sell priced below last sale, the order type is checked again. The three
		// short-sale warning codes are tolerated so the message is still built.
		if(this.getValuePrice()< this.getSecurityData().getLastSale() && this.getValueOrderType()=='S'){
			
			int chk = this.checkOrderType();
			if(chk != OrderErrorMsg.NO_ERR 	&& chk != OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
											&& chk != OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE
											&& chk != OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE
			){
				return chk;
			}
		}
		
		// check for local cut foreign
		if (this.checkLocalCutForeign() && !this.objOrder.isOrdBasket()) {
			// A local-cut-foreign order first sends an A_1 query. Basket orders skip this step.
			this.a_1 = this.generateA_1();
			this.objOrder.setMessageOrder(this.a_1);
			return ControlOrder.ST_SEND_MSG_A1;
		}
		
		// Message choice. With pre-trade risk: investor in ATC gives Oic, investor otherwise Oiv,
		// staff in ATC Oie, staff otherwise Oit. Without it the same four cases give Oac, Oav, Oae
		// and Oat. A null build returns ST_BEFORE_SEND_ORDER_FAIL.
		if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
			if (this.isInvestor()) {
				if (this.isATCPeriod()) {
					this.oic = this.generateOic();
					if (oic != null) {
						this.oic = this.oic;
						this.objOrder.setMessageOrder(this.oic);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OIC;
					} else {
						oic = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
				} else {
					this.oiv = this.generateOiv();
					if (oiv != null) {
						this.oiv = this.oiv;
						this.objOrder.setMessageOrder(this.oiv);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OIV;
					} else {
						oiv = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
	
				}
	
			} else {
				if (this.isATCPeriod()) {
					this.oie = this.generateOie();
					if (oie != null) {
						this.oie = this.oie;
						this.objOrder.setMessageOrder(this.oie);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OIE;
					} else {
						oie = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
				} else {
					this.oit = this.generateOit();
					if (oit != null) {
						this.oit = this.oit;
						this.objOrder.setMessageOrder(this.oit);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OIT;
					} else {
						oit = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
				}
			}
		
		}else{
			
			// do normal key order
			if (this.isInvestor()) {
				if (this.isATCPeriod()) {
					this.oac = this.generateOac();
					if (oac != null) {
						this.oac = this.oac;
						this.objOrder.setMessageOrder(this.oac);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OAC;
					} else {
						oac = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
				} else {
					this.oav = this.generateOav();
					if (oav != null) {
						this.oav = this.oav;
						this.objOrder.setMessageOrder(this.oav);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OAV;
					} else {
						oav = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
	
				}
	
			} else {
				if (this.isATCPeriod()) {
					this.oae = this.generateOae();
					if (oae != null) {
						this.oae = this.oae;
						this.objOrder.setMessageOrder(this.oae);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OAE;
					} else {
						oae = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
				} else {
					this.oat = this.generateOat();
					if (oat != null) {
						this.oat = this.oat;
						this.objOrder.setMessageOrder(this.oat);
						this.setErrorCode(SENDING_MSG);
						return ST_SEND_MSG_OAT;
					} else {
						oat = null;
						return ST_BEFORE_SEND_ORDER_FAIL;
					}
				}
			}
		}
	}

	// ------------------------------------------------------------------------
	// CHECK DATA
	// ------------------------------------------------------------------------

	private int checkOrderType() {

		// A null order type needs no checks.
		if (this.getOrderType() == null) {
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			return OrderErrorMsg.NO_ERR;
		}

		Securities sec = SecuritiesTable.getSecBySymbol(this.getNormal_symbol());
		// Order type R is refused after close time, and refused when sell-local-cut-lending is
		// 'Y'.
		if (this.isAfterCloseTime() && this.getOrderType().trim().equals("R")) {
			this.setErrorCode(OrderErrorMsg.ORDERTYPE_R_SBL_ATC);
			return ST_ORDER_TYPE_ERR;
		}
		if (this.getSellLocalCutLending() != null && this.getSellLocalCutLending().equalsIgnoreCase("Y") && this.getOrderType().trim().equals("R")) {
			this.setErrorCode(OrderErrorMsg.ORDERTYPE_R_SELL_LOCAL_CUT_LENDING);
			return ST_ORDER_TYPE_ERR;
		}
		this.setErrorCode(OrderErrorMsg.NO_ERR);

		// A blank order type passes without setting valueOrderType.
		if (this.getOrderType() == null || this.getOrderType().trim().length() == 0) {
			return this.getErrorCode();
		} else {
			
			// The checks run in this order: the NVDR short-sell flag, the shared order-type rules,
			// then the stabilization rules for a 'Z' buy.
			char ot = this.getOrderType().trim().charAt(0);
			// CHECK FLAG Allow ShortNVDR , but other order-type is SHORTSELL
			this.setErrorCode(SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(this.getSymbol()), this.getNormal_symbol(), this.getSide().charAt(0), ot, this.oddlot));
			if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
				return ControlOrder.ST_ORDER_TYPE_ERR;

			this.setErrorCode(OrderControlFunction.checkForKeyOrderType(this.getNormal_symbol(), ot, this.getSide().charAt(0), this.getBoard(), this.getPrice(), this.getSecurityData()));
			if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
				return ControlOrder.ST_ORDER_TYPE_ERR;
			// A 'Z' buy must be priced at or below the lowest of best bid, last sale and IPO
			// price, with no condition and no publish volume.
			if (ot == 'Z' && this.getSide().charAt(0) == 'B') {
				this.setErrorCode(this.checkStabilizationPrice(this.getSymbol(), this.getPrice()));
				if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
					return ControlOrder.ST_ORDER_TYPE_ERR;

				if (this.getValueCondition() != ' ') {
					this.setErrorCode(OrderErrorMsg.STABILIZE_CANNOT_USE_CON);
					return ControlOrder.ST_ORDER_TYPE_ERR;
				}
				if (this.getValuePublish() != 0) {
					this.setErrorCode(OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC);
					return ControlOrder.ST_ORDER_TYPE_ERR;
				}
			}
		
			
			// For short-sell types on the sell side, the check price comes from
			// getCheckPriceShortSell, using the odd board when the board is 'O'.
			if (OrderControlFunction.checkOrderTypeShortSell(ot + "")) {
			
				if (this.getSide().equalsIgnoreCase("S")) {

					/*
					 * Get Price for check with MKT Status . 
					 */
					this.setChecklastsale(OrderControlFunction.getCheckPriceShortSell(this.getValuePrice(), this.getSecurityData().getLastSale(),this.getNormal_symbol(), (this.getBoard() == 'O')));

					// With matching security data and a last sale of 0, the warning code is
					// returned directly, after the order type is recorded.
					if (this.getSecurityData().getSecNumber() == sec.getSecNumber() && this.getSecurityData().getLastSale() == 0) {
						this.setValueOrderType(ot);
						this.setErrorCode(OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO);
						return this.getErrorCode();
					} else if (this.getValuePrice() < this.getChecklastsale()) {
						
						// Below the check price, a 'T' order without the TSFC warning switch
						// returns the TSFC code without recording the order type. Otherwise the
						// general short-sale code is returned after recording it.
						if(ot == 'T' && !this.isWarningTSFCPrice_LT_Last()){
							return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
						}
						
						this.setValueOrderType(ot);// add data
						return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
					}
				}
			} else {// do not check order type : short sell
				// A 'K' order type drops any trustee flag.
				if (ot == 'K')
					this.setTrusteeFlag("");
			}

			this.setValueOrderType(ot);
		}

		this.setErrorCode(OrderErrorMsg.NO_ERR);
		return this.getErrorCode();
	}

	private int checkPrice() {

		// Validates the price and works out valuePrice. ATO and ATC get a default price from
		// market data. MP takes the best offer or best bid. A number must pass rank, spread,
		// matrix, basket band, OSS, limit, value and flag checks. Warnings may return approval
		// states in place of ST_PRICE_ERR.
		if (this.getPrice() == null) {
			this.setErrorCode(NOT_KEY_PRICE);
			return ST_PRICE_ERR;
		}

		String sPrice = this.getPrice();
		// This first parse is used only by the market-price limit check below. Each branch works
		// out the real price again.
		double dPrice = KnFormat.stringToLong(sPrice);
		this.setErrorCode(OrderErrorMsg.NO_ERR);
		String tmpCond = this.getCondition();
		char cond = ' ';
		// Blank text is refused before any security lookup.
		if (sPrice == null || sPrice.trim().length() == 0 || sPrice.trim().equalsIgnoreCase(""))
		{
			this.setErrorCode(OrderErrorMsg.NO_PRICE);
			return ST_PRICE_ERR;
		}

		// The security must exist under normal_symbol, which checkSymbol set.
		Securities sec = SecuritiesTable.getSecBySymbol(this.getNormal_symbol());
		if(sec == null){
			this.setErrorCode(OrderErrorMsg.STOCK_INVALID);
			return ST_PRICE_ERR;
		}
		
		//check if, control order to non-security-order
		int chkLimitMarketPrice = 
		OrderControlFunction.checkLimitMarketPrice(sPrice,dPrice,StringUtils.strToLong(this.getVolume()),sec.getSecType(),this.getLimitSecurityType(),this.getLimitVolumeOfSecurityType(),this.getLimitValueOfSecurityType());
		// The limit check returns its own code, not ST_PRICE_ERR, while errorCode holds the
		// market-price limit reason.
		if(chkLimitMarketPrice != OrderErrorMsg.NO_ERR){
			this.setErrorCode(OrderErrorMsg.LIMIT_SECURITY_WHEN_USING_MARKET_PRICE);
			return chkLimitMarketPrice;
		}
		

		// Market status of this security drives the ATO, MP and ATC time windows and the basket
		// reference price.
		MarketStatus mk = sec.getMkstatus();

		// ATO ********************************************************************************************
		if (sPrice.equals("ATO")) {

			// ATO needs the condition switch, the ATO window or after-close time, a board other
			// than odd, and valueCondition 'I'.
			if (!this.isCanCondition()) {
				this.setErrorCode(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
				return ST_PRICE_ERR;
			}

			// TIME
			if (!mk.isATOTime() && !this.isAfterCloseTime())
			{
				this.setErrorCode(OrderErrorMsg.NOT_TIME_FOR_ATO);
				return ST_PRICE_ERR;
			}

			// BOARD
			if (this.getBoard() == ControlOrder.ODDBOARD){
				this.setErrorCode(OrderErrorMsg.PRICE_CON_ODD);
				return ST_PRICE_ERR;
			}

			// CONDITION
			if (this.getValueCondition() != 'I'){
				this.setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
				return ST_PRICE_ERR;
			}

			// -------------------------------------------------------------- SET DEFAULT ATO PRICE
			if (this.getKeyOrderType() == ControlOrder.BASKET_ENTRY){
				// Default ATO price. A basket asks checkPriceAtBasket. Otherwise, with no close
				// price, the ceiling is used when a floor or ceiling is reached, else close1st,
				// which requires open1st above 0.
				if (this.getSecurityData() != null) {
					dPrice = SecurityFunction.checkPriceAtBasket(this.getNormal_symbol(), this.getSecurityData(), sPrice);
				}
			}
			else {
				// CASE NORMAL STOCK ************
				if (sec.getClosePrice() <= 0) {

					// Without a close price, the order's snapshot must be for this same security.
					if (this.getSecurityData().getSecNumber() != sec.getSecNumber()) {
						this.setErrorCode(OrderErrorMsg.NO_STOCK_INFO);
						return ST_PRICE_ERR;
					}

					// check touch floor / ceiling
					if (SecurityFunction.isFloorCeilingExist(this.getNormal_symbol())) {
						dPrice = sec.getCeiling();

					} else {
						if (this.getSecurityData().getOpen1st() <= 0){
							this.setErrorCode(OrderErrorMsg.PRICE_ATO_NO_OPEN1);
							return ST_PRICE_ERR;
						}
						dPrice = this.getSecurityData().getClose1st();
					}
				} else {

					// CASE FOREIGN ************
					if (SecurityFunction.isForeign(this.getNormal_symbol())) {
						// With a close price: a foreign stock uses the close price. A stock at no
						// floor or ceiling uses projected close, then open2nd, then open1st, then
						// close1st, the first above 0. For example 0, 0 and 12.5 give 12.5.
						// Otherwise the ceiling is used.
						dPrice = sec.getClosePrice();
					} else if(!SecurityFunction.isFloorCeilingExist(this.getSymbol())) {
						//Check ready update close second price
						if(this.getSecurityData().getProjClose() > 0)
							dPrice = this.getSecurityData().getProjClose();
						else{
							if(this.getSecurityData().getOpen2nd()>0)
								dPrice  = this.getSecurityData().getOpen2nd();
							else if(this.getSecurityData().getOpen1st()>0)
								dPrice  = this.getSecurityData().getOpen1st();
							else
								dPrice  = this.getSecurityData().getClose1st();
						} 
					} else {
						// if touch floor/ceiling -> use ceiling

						dPrice = sec.getCeiling();
					}

				}

			}
		} 
		else if (OrderControlFunction.isConditionPriceOpen(sPrice)) {
			// MP ***********************************************************************************
			if (this.getKeyOrderType() == ControlOrder.BASKET_ENTRY) {

				// MP prices are not allowed for basket entry.
				this.setErrorCode(CANNOT_KEY_CONDITION_PRICE);
				return ST_PRICE_ERR;

			}
			// MP_OK "1" allows MP under the rules below, and "0" refuses it. Any other value lets
			// the text through with the first parse as the price.
			if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1")) {
				if (!this.isCanCondition()) {
					this.setErrorCode(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return ST_PRICE_ERR;
				}

				// TIME
				if (!mk.isMPTime()) {
					this.setErrorCode(OrderErrorMsg.NOT_TIME_FOR_MP);
					return ST_PRICE_ERR;
				}

				// BOARD
				if (this.getBoard() == ControlOrder.ODDBOARD) {
					this.setErrorCode(OrderErrorMsg.PRICE_CON_ODD);
					return ST_PRICE_ERR;
				}

				// CONDITION
				if (OrderControlFunction.checkOrderTypeShortSell(this.getOrderType()) && this.getSide().charAt(0) == 'S') {
					this.setErrorCode(OrderErrorMsg.PRICE_MP_SHORT);
					return ST_PRICE_ERR;
				}

				// *********************************************************************************

				if (this.getSecurityData().getSecNumber() != sec.getSecNumber()) {
					// The MP checks need the order's snapshot to be for this security, since the
					// price comes from its top of book.
					this.setErrorCode(OrderErrorMsg.NO_STOCK_INFO);
					return ST_PRICE_ERR;
				}

				if (!StringUtils.blank(tmpCond)) {
					cond = OrderControlFunction.getConditoncode(tmpCond);
				}

				// check order matrix
				int check = OrderControlFunction.checkOrderMatrix(sec, dPrice, this.getShowPrice(),
						this.getValueVolume(),
						this.getValuePublish(),
						cond,
						this.getValueOrderType());

				// The order matrix gets the condition code from the condition text and the order
				// type letter.
				if (check != OrderErrorMsg.NO_ERR) {
					this.setErrorCode(check);
					return ST_PRICE_ERR;
				}

				// buy uses best offer, sell uses best bid
				dPrice = (this.getSide().charAt(0) == 'B') ? this.getSecurityData().getTopPrice(0).getOfferPrice() : this.getSecurityData()
				.getTopPrice(0).getBidPrice();
				// Buy takes the best offer and sell the best bid. A zero quote means there is
				// nothing to trade against.
				if (dPrice == 0) {
					this.setErrorCode((this.getSide().charAt(0) == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID);
					return ST_PRICE_ERR;
				}
			} else if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("0")) {
				this.setErrorCode(OrderErrorMsg.PRICE_CANNOT_MP);
				return ST_PRICE_ERR;
			}

		} // ATC ********************************************************************************************
		else if (sPrice.equals("ATC")) {

			// ATC uses the same gates as ATO, but with the ATC window and no after-close
			// exception.
			if (!this.isCanCondition()) {
				this.setErrorCode(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
				return ST_PRICE_ERR;
			}

			// TIME
			if (!mk.isATCTime()) {
				this.setErrorCode(OrderErrorMsg.NOT_TIME_FOR_ATC);
				return ST_PRICE_ERR;
			}

			// BOARD
			if (this.getBoard() == ControlOrder.ODDBOARD){
				this.setErrorCode(OrderErrorMsg.PRICE_CON_ODD);
				return ST_PRICE_ERR;
			}

			// CONDITION
			if (this.getValueCondition() != 'I'){
				this.setErrorCode(OrderErrorMsg.CONDITION_NOT_ALLOW);
				return ST_PRICE_ERR;
			}

			// -------------------------------------------------------------- SET DEFAULT ATC PRICE
			if (this.getKeyOrderType() == ControlOrder.BASKET_ENTRY) {
				// Default ATC price. Basket asks checkPriceAtBasket. With no close price it takes
				// the ceiling or open2nd, which must be above 0. With a close price it follows the
				// ATO order of choices, but ends on the close price.
				if (this.getSecurityData() != null) {
					dPrice = SecurityFunction.checkPriceAtBasket(this.getNormal_symbol(), this.getSecurityData(), sPrice);
				}
			} else {

				if (sec.getClosePrice() <= 0) {

					if (this.getSecurityData().getSecNumber() == sec.getSecNumber()) {
						//			CASE NORMAL STOCK ************
						// check touch floor / ceiling
						if (SecurityFunction.isFloorCeilingExist(this.getNormal_symbol())) {
							dPrice = sec.getCeiling();

						} else {
							if (this.getSecurityData().getOpen2nd() <= 0) {
								this.setErrorCode(OrderErrorMsg.PRICE_ATC_NO_OPEN2);
								return ST_PRICE_ERR;
							}
							dPrice = this.getSecurityData().getOpen2nd();
						}
					} else {
						this.setErrorCode(OrderErrorMsg.NO_STOCK_INFO);
						return ST_PRICE_ERR;
					}
				}
				else{

					// CASE FOREIGN ************
					if (SecurityFunction.isForeign(this.getNormal_symbol())) {
						// A foreign stock takes the close price. A stock at no floor or ceiling
						// takes the first price above 0 among projected close, open2nd and
						// open1st, and the close price otherwise. A stock at floor or ceiling
						// takes the ceiling.
						dPrice = sec.getClosePrice();
					} else if(!SecurityFunction.isFloorCeilingExist(this.getSymbol())) {
						//Check ready update close second price
						if(this.getSecurityData().getProjClose() > 0)
							dPrice = this.getSecurityData().getProjClose();
						else{
							if(this.getSecurityData().getOpen2nd()>0)
								dPrice  = this.getSecurityData().getOpen2nd();
							else if(this.getSecurityData().getOpen1st()>0)
								dPrice  = this.getSecurityData().getOpen1st();
							else
								dPrice  = sec.getClosePrice();
						} 
					} else {
						// if touch floor/ceiling -> use ceiling

						dPrice = sec.getCeiling();
					}
				}
			}
		} else {
			// NORMAL PRICE *********************************************************************************

			dPrice = KnFormat.stringToDouble(this.getPrice());

			// CHECK PRICE VALUE --> SHOULD BE > 0
			
			if (dPrice <= 0) {

				// input character in price
				for (int i = 0; i < this.getPrice().length(); i++) {
					// A zero or negative price with a letter returns PRICE_INVALID itself. For
					// example "abc" gives PRICE_INVALID, while "0" or "-5" give NO_PRICE with
					// ST_PRICE_ERR.
					if (Character.isLetter(this.getPrice().charAt(i))) {
						this.setErrorCode(PRICE_INVALID);
						return PRICE_INVALID;
					} else {
						this.setErrorCode(OrderErrorMsg.NO_PRICE);
					}
				}

				return ST_PRICE_ERR;
			}

			// CHECK PRICE IN PRICE_LIST --> ERROR
			if (!this.isAfterCloseTime() && (this.isCanKeyATCalways() == false)) {

				// Price rank is checked only in normal hours and when canKeyATCalways is false.
				this.setErrorCode(SecurityFunction.checkPriceInRank(dPrice, this.getNormal_symbol()));
				if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
					return ST_PRICE_ERR;
			}

			// CHECK PRICE FOR SPREAD
			this.setErrorCode(SecurityFunction.checkSpread(dPrice, this.getSymbol(), this.oddlot));
			// Spread is checked on the raw symbol with the odd-lot flag, so odd-lot tick rules
			// apply.
			if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
				return ST_PRICE_ERR;

			// CHECK ORDER MATRIX -----------------------------------------------------------------
			if (!StringUtils.blank(tmpCond)) {
				cond = OrderControlFunction.getConditoncode(tmpCond);
			}
			// The order matrix checks the price with volume, publish, condition code and order
			// type together.
			int check = OrderControlFunction.checkOrderMatrix(sec, dPrice, this.getShowPrice(), this.getValueVolume(), this.getValuePublish(), cond, this.getValueOrderType());

			if (check != OrderErrorMsg.NO_ERR) {
				this.setErrorCode(check);
				return ST_PRICE_ERR;
			}

			// CHECK PERCENT LIMIT FOR BASKET PRICE -----------------------------------------------------------------
			if ((sec.getSecType() != 'O') && (this.objOrder.getAnsApprovePriceLimit() != 'Y') && (this.getKeyOrderType() == ControlOrder.BASKET_ENTRY)) {

				// Basket band: the reference price is the foreign basket price or, by market
				// status, last sale with projected close, open1st or open2nd as fallbacks, and the
				// close price when all are 0. An answered 'Y' or security type 'O' skips the band.
				double last = 0;
				if (SecurityFunction.isForeign(this.getSymbol())) {

					last = SecurityFunction.checkPriceAtBasket(this.getSymbol(), this.getSecurityData(), dPrice + "");
				} else {

					char mks = mk.getScCode();
					switch (mks) {
					case 'A':
						last = this.getSecurityData().getLastSale();
						if (last <= 0)
							last = this.getSecurityData().getProjClose();
						break;
					case 'P':
						if (mk.isPreOpen1()) {
							last = this.getSecurityData().getOpen1st();

						} else {
							last = this.getSecurityData().getLastSale();
							if (last <= 0)
								last = this.getSecurityData().getOpen2nd();
						}
						break;

					default:
						last = this.getSecurityData().getLastSale();
						break;
					}

					if (last <= 0) // no lastsale / no open1st / no open2nd
					{
						last = sec.getClosePrice();// use closePrice()

					}
				}

				// With a reference of 10.00 and 3%, max is 10.30 and min is 9.70. Each is moved
				// one way to a valid tick, and a price of 10.40 fails.
				double max = (last * (100 + this.getPercentBasketPriceLimit())) / 100.0;
				max = SecurityFunction.getSpreadAdjust(max, '-', sec.getSecType(), sec.getTickSizeIndex()); // adjust to smaller spread
				double min = (last * (100 - this.getPercentBasketPriceLimit())) / 100.0;
				min = SecurityFunction.getSpreadAdjust(min, '+', sec.getSecType(), sec.getTickSizeIndex()); // adjust to greater spread

				if ((dPrice > max) || (dPrice < min)) {
					this.setErrorCode(ControlOrder.BASKET_PRICE_PERCENT_LIMIT);
					return ST_PRICE_ERR;
				}
			}

			// CHECK OSS PRICE----------------------------------------------------------------
			this.setErrorCode(SecurityFunction.checkOSSPriceLimit(dPrice, this.getSymbol(), this.getSecurityData(), this.oddlot));
			// An OSS warning passes with skipWarning or answer 'Y'. Answer 'N' is reset to ' ' and
			// the code cleared, but the question is returned again. Any other OSS error is a price
			// error.
			if (this.getErrorCode() == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {
				if (this.isSkipWarning()){
					this.setErrorCode(OrderErrorMsg.NO_ERR);
				} 
				else {
					if (this.objOrder.getAnsApproveOSS() == 'Y') {
						this.setErrorCode(OrderErrorMsg.NO_ERR);
					} else {
						if (this.objOrder.getAnsApproveOSS() == 'N') {
							this.objOrder.setAnsApproveOSS(' '); // if must approve again
							this.setErrorCode(OrderErrorMsg.NO_ERR);
						}
						return ControlOrder.ST_APPROVE_OSS_PERCENT_LIMIT_OPEN;
					}
				}
			} else if (this.getErrorCode() != OrderErrorMsg.NO_ERR) {
				return ControlOrder.ST_PRICE_ERR;
			}

			// CHECK PERCENT LIMIT FOR PRICE ----------------------------------------------------------------
			if ((sec.getSecType() != 'O') && (this.objOrder.getAnsApprovePriceLimit() != 'Y')) {

				// The price limit is checked only outside basket entry. In a basket, errorCode is
				// still the NO_ERR left by the OSS step.
				if (this.getKeyOrderType() != ControlOrder.BASKET_ENTRY) {

					this.setErrorCode(SecurityFunction.checkPriceLimit(dPrice, this.securityData.getLastSale(), this.getNormal_symbol(), this.getSide().charAt(0), this.oddlot));
				}
				// A limit warning waits for approval unless skipWarning is set. Answer 'N' clears
				// the code but still returns the approval state.
				if (this.getErrorCode() != OrderErrorMsg.NO_ERR) {

					if (this.isSkipWarning()) {
						this.setErrorCode(OrderErrorMsg.NO_ERR);
					}
					else {
						if (this.objOrder.getAnsApprovePriceLimit() == 'N') {
							this.setErrorCode(OrderErrorMsg.NO_ERR);
						}
						return ControlOrder.ST_APPROVE_PRICE_LIMIT;
					}
				}
			}

			// CHECK WARNING VALUE between min and max
			if (!this.isSkipWarning() && this.isWarningValueGT3million())
			{

				// A non-blank maxValue switches on the min-max value check. Otherwise the
				// single-threshold form is used.
				if((this.getMaxValue()!=null && !this.getMaxValue().equalsIgnoreCase("")))
					this.setErrorCode(SecurityFunction.checkValueGT3Million(this.getValueVolume(), dPrice,this.getMinValue(),this.getMaxValue())); //------->> check value between min - max
				else
					this.setErrorCode(SecurityFunction.checkValueGT3Million(this.getValueVolume(), dPrice));

				if (this.getErrorCode() != OrderErrorMsg.NO_ERR) {

					// Between-min-and-max warnings pass once isApproveValueBetweenXY is set.
					// Greater-than-X warnings pass on answer 'Y', and answer 'N' resets the answer
					// and asks again.
					if (this.getErrorCode() == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || this.getErrorCode() == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
						// check value min - max
						if (this.objOrder.isApproveValueBetweenXY()) {
							this.setErrorCode(OrderErrorMsg.NO_ERR);
						} else {
							return ControlOrder.ST_APPROVE_VALUE_BETWEEN_XY_MILLION;
						}
					}// +++++++++++
					else if (this.getErrorCode() == OrderErrorMsg.VALUE_WARN_GT_X_MILLION || this.getErrorCode() == OrderErrorMsg.VALUE_WARN_GT_10_MILLION) {

						if (this.objOrder.getAnsApproveValueGTX() == 'Y') {
							this.setErrorCode(OrderErrorMsg.NO_ERR);
						} else {
							if (this.objOrder.getAnsApproveValueGTX() == 'N') {
								this.objOrder.setAnsApproveValueGTX(' '); // if must approve again
								this.setErrorCode(OrderErrorMsg.NO_ERR);
							}
							return ControlOrder.ST_APPROVE_VALUE_GT_THAN_X_MILLION;
						}
					}
				}
			}

			// -------------------------------------------------------
		}

		// CHECK PRICE = 0 IF LAST == 0

		if (this.getSecurityData().getSecNumber() == sec.getSecNumber() && this.getSecurityData().getLastSale() <= 0) {
			// For every price form, a security with no last sale that carries a benefit flag or
			// split 'S' gives a warning, unless skipWarning is set.
			if (sec.getBenefit() != ' ' || sec.getSplit() == 'S') {
				if (!this.isSkipWarning()){
					this.setErrorCode(WARN_STOCK_HAVE_FLAG);
					return ST_PRICE_ERR;
				}
				else
					this.setErrorCode(OrderErrorMsg.NO_ERR);
			}
		}

		// A 'Z' buy checks the raw text, so ATO, ATC and MP are refused here, and a number must
		// not exceed the stabilization minimum.
		if ("Z".equals(this.getOrderType()) && this.getSide().charAt(0) == 'B') {

			this.setErrorCode(this.checkStabilizationPrice(this.getSymbol(), sPrice));
			if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
				return ST_PRICE_ERR;
		}

		// valuePrice is stored only after every check passes, so a failed check leaves the
		// previous value.
		this.setValuePrice(dPrice);
		this.setErrorCode(OrderErrorMsg.NO_ERR);
		return this.getErrorCode();
	}

	private int checkPriceLimitForBasket() {

		return 0;
	}

	private int checkPublish() {
		// A null publish text needs no checks.
		if (this.getPublish() == null) {
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			return OrderErrorMsg.NO_ERR;
		}

		// A zero parse from non-blank text is refused. "0" and "abc" both fail with PUB_INVALID,
		// while blank text passes as no publish.
		if (this.getValuePublish() == 0){
			if (!StringUtils.blank(this.getPublish()))
			{
				this.setErrorCode(OrderErrorMsg.PUB_INVALID);
				return ControlOrder.ST_PUBLISH_ERR;
			}
			this.setErrorCode(OrderErrorMsg.NO_ERR);
			return OrderErrorMsg.NO_ERR;
		}

		// The trimmed text is parsed again for the checks and stored at the end.
		long lPub = KnFormat.stringToLong(this.getPublish().trim());

		this.setErrorCode(OrderErrorMsg.NO_ERR);
		Securities sec = SecuritiesTable.getSecBySymbol(this.getNormal_symbol());
		sec.getMkstatus();

		// Publish needs a positive valueVolume from checkVolume and a board other than odd.
		if (this.getValueVolume() <= 0) {
			this.setErrorCode(OrderErrorMsg.NO_VOLUME);
			return ControlOrder.ST_PUBLISH_ERR;
		}
		if (this.getBoard() == ControlOrder.ODDBOARD) {
			this.setErrorCode(OrderErrorMsg.PUB_ODD);
			return ControlOrder.ST_PUBLISH_ERR;
		}

		// invalid price condition
		if (this.getValuePrice() < 0) {
			// A negative valuePrice is refused for orders with publish volume.
			this.setErrorCode(OrderErrorMsg.PRICE_CON_PUBVOL);
			return ControlOrder.ST_PUBLISH_ERR;
		}

		// The shared rule compares publish volume with the order volume for this symbol.
		this.setErrorCode(OrderControlFunction.checkValidPubVolume(lPub, this.getValueVolume(), this.getNormal_symbol()));
		if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
			return ControlOrder.ST_PUBLISH_ERR;

		// STABALIZATIAION
		if (this.getSide().charAt(0) == 'B' && this.getValueOrderType() == 'Z') {
			if (lPub != 0) {
				this.setErrorCode(OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC);
				return ControlOrder.ST_PUBLISH_ERR;
			}
		}

		// The parsed publish is stored only when the checks pass, with errorCode as the NO_ERR
		// from the shared rule.
		this.setValuePublish(lPub);
		return this.getErrorCode();
	}

	private int checkSide() {

		// A one-letter 'S' or 'B' passes. Any other single letter, including "E" and a lowercase
		// "b", gives SIDE_INVALID. Longer text gives SIDE_INVALID_EXCEL.
		if (this.getSide().length() == 1) {
			switch (this.getSide().charAt(0)) {
			case 'S':
				this.setSide("S");
				return OrderErrorMsg.NO_ERR;

			case 'B':
				this.setSide("B");
				return OrderErrorMsg.NO_ERR;

			default:
				this.setErrorCode(SIDE_INVALID);
				break;
			}
		} else if (this.getSide().length() > 1)
			this.setErrorCode(SIDE_INVALID_EXCEL);
		else if (this.getSide().equalsIgnoreCase(""))
			this.setErrorCode(SIDE_INVALID);

		return ControlOrder.ST_SIDE_ERR;
	}

	private int checkStabilizationPrice(String secSymbol, String sPrice) {

		// Finds the stabilization ceiling as the lowest non-zero of best bid, last sale and IPO
		// price, and records in temp which one it was. For example, bid 10.2, last 10.0 and IPO
		// 9.5 give 9.5 from IPO, so a price of 9.8 returns PRICE_OVER_IPO_PRICE.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum = 0;
		int temp = 0;

		minimum = this.getSecurityData().getTopPrice(0).getBidPrice(); // if best bid = 0
		if (minimum == 0) {
			minimum = this.getSecurityData().getLastSale(); // if best bid = 0
			temp = 1;
			if (minimum == 0) {
				minimum = sec.getIPO_Price(); // if best bid = 0
				temp = 2;
			}
		}

		// Each non-zero source below the current minimum replaces it. With all three at zero, temp
		// is 3 and no price is refused.
		if (minimum != 0) {
			if (this.getSecurityData().getTopPrice(0).getBidPrice() != 0 && this.getSecurityData().getTopPrice(0).getBidPrice() < minimum) {
				minimum = this.getSecurityData().getTopPrice(0).getBidPrice();
				temp = 0;
			}
			if (this.getSecurityData().getLastSale() != 0 && this.getSecurityData().getLastSale() < minimum) {
				minimum = this.getSecurityData().getLastSale();
				temp = 1;
			}
			if (sec.getIPO_Price() != 0 && sec.getIPO_Price() < minimum) {
				minimum = sec.getIPO_Price();
				temp = 2;
			}

		} else
			temp = 3;

		// Condition prices such as ATO, ATC and MP cannot be used for stabilization.
		if (OrderControlFunction.isConditionPrice(sPrice)){
			return OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
		}

		double lPrice = KnFormat.stringToDouble(sPrice);

		// A price equal to the minimum passes. Only a higher price gets the error for the matching
		// source.
		if (lPrice > minimum && minimum != 0) {
			if (temp == 0)
				intError = OrderErrorMsg.PRICE_OVER_BEST_BID;
			if (temp == 1)
				intError = OrderErrorMsg.PRICE_OVER_LASE_SALE;
			if (temp == 2)
				intError = OrderErrorMsg.PRICE_OVER_IPO_PRICE;
		}

		return intError;
	}

	private int checkSymbol() {

		// Validates the symbol and sets normal_symbol, board and the trustee flag for the steps
		// that follow.
		if (this.getSymbol() == null) {
			this.setErrorCode(NOT_KEY_STOCK);
			return ST_STOCK_ERR;
		}

		String sym = this.getSymbol();
		this.setErrorCode(OrderErrorMsg.NO_ERR);

		if (sym.trim().length() == 0) {
			this.setErrorCode(OrderErrorMsg.NO_STOCK);
			return ST_STOCK_ERR;
		}

		// Unknown symbols stop here before any table lookup.
		if (!SecurityFunction.isValidStock(sym)) {
			this.setErrorCode(OrderErrorMsg.STOCK_INVALID);
			return ST_STOCK_ERR;
		}

		// The symbol without trustee suffix is used to look up the security and its status.
		String symbol_no_ttf = SecurityFunction.getSecSymbol(sym, "").trim();// stock no ttf
		Securities sc = SecuritiesTable.getSecBySymbol(symbol_no_ttf);
		
		// Stock Status
		this.setStockStatus(' ');
		if(sc != null){
			
			// Any status other than 'A' is refused, and the status is kept for the message.
			if(sc.getStatus()!='A'){
				this.setStockStatus(sc.getStatus());
				this.setErrorCode(OrderErrorMsg.STOCK_STATUS);
					return ST_STOCK_ERR;
			}
		}

		// In split mode the symbol without suffix becomes normal_symbol early. The TTF and TDR
		// branch below returns without setting it.
		if(this.modeSplitOrd)
			if(sc!=null)
				this.setNormal_symbol(symbol_no_ttf);

		// A SET50-only basket needs a security that reports isSet50.
		if (this.getKeyOrderType() == BASKET_ENTRY) {
			if (this.isBasketOnlySet50()) {

				if (!sc.isSet50()) {
					this.setErrorCode(ControlOrder.SYMBOL_ONLY_SET50);
					return ST_STOCK_ERR;
				}
			}
		}

		if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
			return ST_STOCK_ERR;

		// TTF and TDR symbols are accepted only in split mode and never for BSDC. Trustee ID "1"
		// becomes "TTF" and "2" becomes "NVDR", and setTrusteeFlag turns them into "1" and "2".
		// This branch leaves board unset.
		if (SecurityFunction.isValidTTF(sym) || SecurityFunction.isValidTDR(sym)){// TTF / TDR
			//-----------------------------------------------------------------------------
			if(!this.isModeSplitOrd()){
				this.setErrorCode(OrderErrorMsg.STOCK_INVALID);
				return ST_STOCK_ERR;
			}
			//-----------------------------------------------------------------------------
			if (SecurityFunction.isBSDC(sym)){// TTF-BSDC
				this.setErrorCode(OrderErrorMsg.STOCK_BSDC_TTF);
				return ST_STOCK_ERR;
			}else{
				if(SecurityFunction.getTrusteeID(sym).equals("1"))
					this.setTrusteeFlag("TTF");
				else if (SecurityFunction.getTrusteeID(sym).equals("2"))
					this.setTrusteeFlag("NVDR");

				return OrderErrorMsg.NO_ERR;
			}
		}else{ // Normal Stock
				// Side "E" needs a stock that can be exercised. A '+' symbol keyed by an investor
				// needs customer type F or O.
				if ("E".equals(this.getSide().trim()) && (!SecurityFunction.isCanExeStock(symbol_no_ttf))) {
					this.setErrorCode(OrderErrorMsg.STOCK_CANNOT_EXE);
					return ST_STOCK_ERR;
				}
				//-------------------------------------------------
				else
					if (sym.trim().lastIndexOf("+") != -1
							&& this.isInvestor() /*-->> check market foreign*/
							&& (this.baseScreen.getApplet().getMsgM()
									.getCurrentUser().getCustType() != 'F' && this.baseScreen
									.getApplet().getMsgM()
									.getCurrentUser().getCustType() != 'O')) {
						this.setErrorCode(OrderErrorMsg.ACCOUNT_NOT_FOREIGN);
						return this.getErrorCode();
					}
				
				// Foreign stocks get board F. Others get a blank board until checkVolume sets M or
				// O.
				if (SecurityFunction.isForeign(symbol_no_ttf))
					this.setBoard(ControlOrder.FOREIGNBOARD);
				else
					this.setBoard(ControlOrder.NOBOARD); //if not board F --> wait Call SOD -> Cannot key Order
			
				// normal_symbol is set last, with spaces trimmed, for every later table lookup.
				this
				.setNormal_symbol(SecurityFunction
						.TTF_TDR_ToNormalStock(
								sym)
								.trim()); // Normal Stock no space string

				this.setErrorCode(OrderErrorMsg.NO_ERR);
				return this.getErrorCode();
		}
				
	}

	private int checkTrusteeFlag() {

		// A blank flag becomes "". Otherwise the security type must not be 'F', the flag must be a
		// valid trustee, and checkValidTTF must pass. The text is then turned into its ID, with
		// '0' meaning none.
		if (this.getTrusteeFlag() == null || this.getTrusteeFlag().trim().length() == 0) {
			this.setTrusteeFlag("");
		} else {

			Securities sec = SecuritiesTable.getSecBySymbol(this.getNormal_symbol());
			if (sec.getSecType() == 'F'){

				this.setErrorCode(OrderErrorMsg.TTF_INVALID_SECTYPE);
				this.setTrusteeFlag("");
				return ST_TRUSTEE_ERR;
			}

			// check Trustee valid
			if (!SecurityFunction.isValidTrustee(this.getTrusteeFlag())) {
				this.setErrorCode(ControlOrder.TTF_INVALID);
				return ControlOrder.ST_TRUSTEE_ERR;
			}

			this.setErrorCode(checkValidTTF(this.getTrusteeFlag(), this.getNormal_symbol())); // check flag enable & check ttf exist for that account
			if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
				return ControlOrder.ST_TRUSTEE_ERR;

			// set TRUSTEEID
			String ttfTest = SecurityFunction.getTrusteeTextFromTextID(this.getTrusteeFlag());//1 2 3 c
			char ttfID = SecurityFunction.getTrusteeIDFromText(ttfTest);
			this.setTrusteeFlag((ttfID == '0') ? "" : ttfID + "");
		}

		// symbol = normal symbol + trustee id
		this.setSymbol(SecurityFunction.getSecSymbol(this.getSymbol(), this.getTrusteeFlag()));
		// With a blank flag this returns the errorCode left by checkCondition or checkDate, which
		// they set to NO_ERR on success.
		return this.getErrorCode();
	}

	private int checkUpdate(MessageBase msg) {
		// Reads the reply attached to the order. R_1 leads to the decrease-foreign question or to
		// an Oat. Obt, Obv, Rit and Riv replies are checked for reason code and error text.
		// Traders and investors then get approval states, and the returned value is errorCode, so
		// ST_SEND_ORDER_COMPLETE becomes the state.
		Obt od = null;
		Obv ov = null;
		Rit rt = null;
		Riv rv = null;
		R_1 r1 = null;

		if (msg instanceof R_1)
			r1 = (R_1) msg;

		if (msg instanceof Obt)
			od = (Obt) msg;
		else if (msg instanceof Obe)
			od = (Obe) msg;

		if (msg instanceof Obv)
			ov = (Obv) msg;
		else if (msg instanceof Obc)
			ov = (Obc) msg;

		if (msg instanceof Rit)
			rt = (Rit) msg;
		else if (msg instanceof Rie)
			rt = (Rie) msg;

		if (msg instanceof Riv)
			rv = (Riv) msg;
		else if (msg instanceof Ric)
			rv = (Ric) msg;

		// Check order R1 before send Oat message
		if (r1 != null) {
			// check for local cut foreign
			this.a_1 = null;
			// The stored message slots for the A_1 query are dropped, since the R_1 reply has
			// already arrived.
			long tmpVolume = this.getValueVolume();
			// Style '1' asks when local volume is 0 or less and foreign volume covers the order.
			// Styles '2' and '3' ask when local volume is short and some foreign volume exists.
			// For example style '2', volume 1000, local 400 and foreign 800 asks.
			if (((this.getLocalCutForeignStyle() == localCutForeign_Standart) && (r1.getAvail_Vol() <= 0) && (r1.getForeign_Avail_Vol() >= tmpVolume))
					|| (((this.getLocalCutForeignStyle() == localCutForeign_Partial) || (this.getLocalCutForeignStyle() == localCutForeign_AuthenApprove)) && (r1
							.getAvail_Vol() < tmpVolume) && (r1.getForeign_Avail_Vol() > 0))) {

				this.objOrder.setApproveDecreaseForeign(true);
				this.setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				return ST_APPROVE_DECREASE_FOREIGN;
			} else {

				// Otherwise the order goes out as an Oat with decreaseForeign 'N'.
				this.setDecreaseForeign('N');
				this.oat = this.generateOat();
				if (oat != null) {
					this.oat = this.oat;
					this.objOrder.setMessageOrder(this.oat);
					this.setErrorCode(SENDING_MSG);
					return ST_SEND_MSG_OAT;
				} else {
					oat = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}

			}
		}

		// Obt and Obv replies succeed only with reason code "F0000". Any other code fails after
		// sending.
		if (od != null) {
			if (!od.getReasonCode().equals("F0000")) {
				this.setErrorCode(ERROR_FROM_SERVER);
				return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
			}
			this.setErrorCode(ControlOrder.ST_SEND_ORDER_COMPLETE);
		} else if (ov != null) {
			if (!ov.getReasonCode().equals("F0000")) {
				this.setErrorCode(ERROR_FROM_SERVER);
				return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
			}
			this.setErrorCode(ControlOrder.ST_SEND_ORDER_COMPLETE);
		} else if (rt != null) {
			// For Rit or Rie, any error text fails even with "F0000", and the text is kept in
			// errorMsg for display.
			if (rt.getReasonCode().equals("F0000")) {

				if (rt.getErrortext().length() > 0) {
					errorMsg = rt.getErrortext();
					this.setErrorCode(ERROR_FROM_SERVER);
					return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
				}
				errorMsg = "";
				this.setErrorCode(ControlOrder.ST_SEND_ORDER_COMPLETE);
			} else {

				if (rt.getErrortext().length() > 0) {
					errorMsg = rt.getErrortext();
					this.setErrorCode(ERROR_FROM_SERVER);
					return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
				} else {
					errorMsg = "";
					this.setErrorCode(ERROR_FROM_SERVER);
					return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
				}

			}
		} else if (rv != null) {
			// For Riv or Ric, a non-"F0000" code fails. With "F0000", error text sets
			// ERROR_FROM_SERVER but does not return, so the approval step below can still change
			// the code.
			if (!rv.getReasonCode().equals("F0000")) {

				if (rv.getErrorText().length() > 0) {
					this.setErrorCode(ERROR_FROM_SERVER);
					errorMsg = rv.getErrorText();
					return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
				}

				errorMsg = "";
				this.setErrorCode(ERROR_FROM_SERVER);
				return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;
			}
			if (rv.getErrorText().length() > 0) {
				errorMsg = rv.getErrorText();
				this.setErrorCode(ERROR_FROM_SERVER);
			} else {
				errorMsg = "";
				this.setErrorCode(ControlOrder.ST_SEND_ORDER_COMPLETE);
			}

		}

		// send update
		if (this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {

			// approve
			if (od != null && od.getNeedApproveFlag() == 1) {
				// For a trader, a reply that needs approval is split by override. With 1 the
				// trader answers: 'I' fails, 'Y' and 'N' lead to an Okt, and anything else waits.
				// With 0 another user answers: 'Y' cancels with an Oct, 'N' completes, and
				// anything else waits.
				if (od.getOverride() == 1) {
					switch (this.objOrder.getAnsApproveByYou()) {
					case ('I'):
						this.setErrorCode(ORDER_HAS_NOT_APPROVED);
						return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;

					case ('N'):
						// Send Okt Message disapprove
						this.setErrorCode(DISAPPROVE_ORDER);
						return ControlOrder.ST_SEND_MSG_OKT; // Send Message okt

					case ('Y'):
						this.setErrorCode(APPROVE_ORDER);
						return ControlOrder.ST_SEND_MSG_OKT; // Send Message okt

					default:
						this.objOrder.setApproveByYou(true);
						this.setErrorCode(ST_APPROVE_ORDER_BY_YOU);
						break;

					}
					// approve by other
				} else if (od.getOverride() == 0) {
					switch (this.objOrder.getAnsApproveByOther()) {
					case ('Y'):
						this.setErrorCode(CANCEL_ORDER);
						return ST_SEND_MSG_OCT; // Send Message oct

					case ('N'):
						this.setErrorCode(ControlOrder.ST_SEND_ORDER_COMPLETE);
						return ST_SEND_ORDER_COMPLETE;

					default:
						this.objOrder.setApproveByOther(true);
						this.setErrorCode(ST_APPROVE_ORDER_BY_OTHER);
						break;
					}
				}
			}

			// The same approval rules are applied to an Rit or Rie reply under pre-trade risk.
			if (rt != null && rt.getNeedApproveFlag() == 1) {
				if (rt.getOverride() == 1) {
					switch (this.objOrder.getAnsApproveByYou()) {
					case ('I'):
						this.setErrorCode(ORDER_HAS_NOT_APPROVED);
						return ControlOrder.ST_AFTER_SEND_ORDER_FAIL;

					case ('N'):
						// Send Okt Message dis approve
						this.setErrorCode(DISAPPROVE_ORDER);
						return ControlOrder.ST_SEND_MSG_OKT; // Send Message okt

					case ('Y'):
						this.setErrorCode(APPROVE_ORDER);
						return ControlOrder.ST_SEND_MSG_OKT; // Send Message okt

					default:
						this.objOrder.setApproveByYou(true);
						this.setErrorCode(ST_APPROVE_ORDER_BY_YOU);
						break;
					}

					// approve by other
				} else if (rt.getOverride() == 0) {
					switch (this.objOrder.getAnsApproveByOther()) {
					case ('Y'):
						this.setErrorCode(CANCEL_ORDER);
						return ST_SEND_MSG_OCT; // Send Message oct

					case ('N'):
						this.setErrorCode(ControlOrder.ST_SEND_ORDER_COMPLETE);
						return ST_SEND_ORDER_COMPLETE;

					default:
						this.objOrder.setApproveByOther(true);
						this.setErrorCode(ST_APPROVE_ORDER_BY_OTHER);
						break;
					}
				}

			}

			// The final errorCode becomes the state, for example ST_SEND_ORDER_COMPLETE after a
			// clean reply or an approval-waiting code.
			return this.getErrorCode();
		}else if(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() == 'I'){ 
			// For an investor, an App_Flag of 1 on the Obv or Riv reply waits for the investor's
			// approval. Other user types return 0.
			if (ov != null && ov.getApp_Flag() == 1) this.setErrorCode(ST_APPROVE_ORDER_BY_INVESTOR);
			if (rv != null && rv.getApp_Flag() == 1) this.setErrorCode(ST_APPROVE_ORDER_BY_INVESTOR);
		
			return this.getErrorCode(); // wait inv approve
		}

		return 0;
	}

	private int checkUpdateChgAcc(MessageBase msg, String newAcc) {

		// Change-account reply handling. R_1 leads to the decrease-foreign question or to an Odt
		// with force flag '0'. Rdt decides the outcome for this order's number.
		Rdt rdt = null;
		R_1 r1 = null;

		if (msg instanceof R_1) {
			r1 = (R_1) msg;
		}
		if (msg instanceof Rdt) {
			rdt = (Rdt) msg;
		}

		
		// The same local-cut-foreign rule as checkUpdate, but against the confirmed order volume,
		// not valueVolume.
		if (r1 != null) { // send r1
			
			// check for local cut foreign
			if (((this.getLocalCutForeignStyle() == localCutForeign_Standart) && (r1.getAvail_Vol() <= 0) && (r1.getForeign_Avail_Vol() >= this.objOrder
					.getOrdConfirmT().getVolume()))
					|| (((this.getLocalCutForeignStyle() == localCutForeign_Partial) || (this.getLocalCutForeignStyle() == localCutForeign_AuthenApprove)) && (r1
							.getAvail_Vol() < this.objOrder.getOrdConfirmT().getVolume()) && (r1.getForeign_Avail_Vol() > 0))) {

				this.objOrder.setApproveDecreaseForeign(true);
				this.setErrorCode(ST_APPROVE_DECREASE_FOREIGN);
				objOrder.setErrorString(this.getErrorString(objOrder));
				return ST_APPROVE_DECREASE_FOREIGN;

			} else {
				this.objOrder.setDecreaseForeign('N');
				this.odt = this.generateOdt('0', newAcc);
				this.objOrder.setMessageOrder(this.odt);
				return ST_SEND_MSG_ODT;
			}
		} else if (rdt != null) { // receive rdt
			IFisSystem.println("    -- get Rdt #" + rdt.getOrderNo());
			// An Rdt for another order number is only logged, and 0 is returned.
			if (this.objOrder.getOrdConfirmT().getOrderNo() == rdt.getOrderNo()) {

				int result = rdt.getResult();
				switch (result) {
				// Result 0 shows the server text and refuses the change. Result 1 sends the Odt
				// again with force flag '1'. Result 2 asks for approval. Other results fall
				// through to 0.
				case (0):
					IFisSystem.println("    -- case '0'");
					objOrder.setErrorString(rdt.getTextDetail());
					objOrder.setState(ControlOrder.ST_CANNOT_CHANGE_ACCOUNT);
					return ControlOrder.ST_CANNOT_CHANGE_ACCOUNT;

				case (1):
					// send odt
					IFisSystem.println("    -- case '1'");
					this.setErrorCode(OrderErrorMsg.NO_ERR);
					this.odt = this.generateOdt('1', newAcc);
					this.objOrder.setMessageOrder(this.odt);
					objOrder.setErrorString(this.getErrorString(objOrder));
					objOrder.setState(ControlOrder.ST_SEND_MSG_ODT);
					return ControlOrder.ST_SEND_MSG_ODT;

				case (2):
					// approve
					IFisSystem.println("    -- case '2'");
					this.objOrder.setApproveByOther(true);
					objOrder.setErrorString("Do you want to Approve Change This Order [ Y / N ]   :");
					objOrder.setState(ControlOrder.ST_APPROVE_CHANGE_ACC);
					return ControlOrder.ST_APPROVE_CHANGE_ACC;
				}
			} else
				IFisSystem.println("    -- ord_no not valid !!!");
		}

		return 0; // wait R1 after generate R1
	}

	// ------------------------------------------------------------------------
	// SUPPORT
	// ------------------------------------------------------------------------

	private boolean checkValidMsgOrder(char side, long vol, char board, String price, char account_type) {

		// A blank account type fails. A blank side passes at once, which is how exercise messages
		// built with side ' ' get through. Condition prices pass without the numeric checks.
		if (account_type == ' ')
			return false;

		if (side == ' ')
			return true;

		if (OrderControlFunction.isConditionPrice(price))
			return true;

		// Text that Double.valueOf cannot parse, such as a price with a comma, is rejected here.
		double dPrice;
		try {
			dPrice = Double.valueOf(price);
		} catch (NumberFormatException e) {
			IFisSystem.println("Invalid Price Format");
			return false;
		}
		if (dPrice <= 0) {
			IFisSystem.println("Invalid Price [" + price + "]");
			return false;
		}

		// Positive volume and a board other than blank are needed. checkVolume sets a blank board
		// when the volume is rejected.
		if (vol <= 0 || board == ' ') {
			IFisSystem.println("Invalid volume [" + vol + "]");
			IFisSystem.println("Invalid board [" + board + "]");
			return false;
		}

		if (price.indexOf(ControlOrder.DELIMETER) != -1) {
			IFisSystem.println("Invalid Price Format");
			return false;
		}

		// Basket messages need board M or F and a basket number of 0 or more. The error text is
		// written to the order here.
		if (this.getKeyOrderType() == BASKET_ENTRY) {
			if (board == MAINBOARD || board == FOREIGNBOARD) {

			} else {
				this.setErrorCode(ControlOrder.INVALID_BOARD_FOR_BASKET);
				this.objOrder.setErrorString(this.getErrorString(this.objOrder));
				return false; // cannot pass to set again
			}
			if(this.getBasketNo()<0){
				this.setErrorCode(ControlOrder.DONT_HAVE_BASKET_NUMBER);
				this.objOrder.setErrorString(this.getErrorString(this.objOrder));
				return false; // cannot pass to set again
			}
		}
		return true;
	}

	private int checkValidTTF(String value, String secSymbol) {

		// A blank symbol gives NO_STOCK. A blank flag passes. Otherwise the stock must have
		// trustee support and the flag must be valid, with no halt and no blocked NVDR short sell.
		if (secSymbol == null || secSymbol.trim().length() == 0) {
			return OrderErrorMsg.NO_STOCK;
		}

		if (value != null && value.trim().length() != 0) {

			// check Trustee exist for secSymbol
			if (!SecurityFunction.isTrusteeStock(secSymbol))
				return OrderErrorMsg.TTF_INVALID_SECTYPE;

			if (!SecurityFunction.isValidTrustee(value))
				return ControlOrder.TTF_INVALID;

			// Uses valueOrderType, so it reflects the order type parsed before this call.
			int chk = SecurityFunction.checkSecurityHalteFlag(value, secSymbol, this.getSide().charAt(0), true, this.oddlot); // check halte
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;

			// CHECK FLAG Allow ShortNVDR , but other order-type is SHORTSELL
			chk = SecurityFunction.checkAllowShortSellNVDR(value, secSymbol, this.getSide().charAt(0), this.valueOrderType, this.oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;

			// A TTF flag keyed by staff needs the typed account to equal the view user's account.
			// In every case the relevant customer type must be F or O.
			if ((value.equals("TTF")) || (value.equals("1"))) {
				if (!this.isInvestor()) // trader / mtrader cannot key TTF
				{
					if (this.getAccount() == null || !((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase( this.getAccount().trim())) {
						return OrderErrorMsg.NO_ACCOUNT;
					}
				}

				char custType = (this.isInvestor()) ? this.baseScreen.getApplet().getMsgM().getCurrentUser().getCustType() : ((TraderUser) this.baseScreen.getApplet()
						.getMsgM().getCurrentUser()).getViewUser().getCustType();
				if (custType != 'F' && custType != 'O')
					return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			}
			return OrderErrorMsg.NO_ERR;
		}
		return OrderErrorMsg.NO_ERR;
	}

	private int checkVolume() {

		// Validates the volume and picks the board: M for a normal lot, O for an odd lot, and F
		// kept for foreign stocks. Suspend, delist, halt, NVDR, debenture and short-sell type
		// rules are checked last.
		if (this.getVolume() == null) {
			this.setErrorCode(NOT_KEY_VOLUME);
			return ST_VOLUME_ERR;
		}

		String sVol = this.getVolume();

		long lVol = KnFormat.stringToLong(sVol);

		// check value
		this.setErrorCode(OrderErrorMsg.NO_ERR);
		// A zero parse, from "0" or from text that does not parse, fails first.
		if (lVol == 0) {
			this.setErrorCode(OrderErrorMsg.NO_VOLUME);
			return ST_VOLUME_ERR;
		}

		// check enable zero volume
		try {
			// An exception in the shared volume rule is only logged and leaves errorCode at
			// NO_ERR, so the volume is treated as a normal lot.
			this.setErrorCode(OrderControlFunction.checkVolume(lVol, this.getNormal_symbol()));
		} catch (Exception e) {
			IFisSystem.println("catch exception in OrderControlFunction : chk Volume");
		}

		// basket cannot key odd volume
		if ((this.getErrorCode() != OrderErrorMsg.NO_ERR) && this.getKeyOrderType() == BASKET_ENTRY && this.getErrorCode() == OrderErrorMsg.VOLUME_ODD) {
			// A basket cannot take an odd-lot volume.
			return ST_VOLUME_ERR;
		}

		// Any error other than VOLUME_ODD blanks the board, unless it is F, so no order message
		// can pass checkValidMsgOrder.
		if ((this.getErrorCode() != OrderErrorMsg.NO_ERR) && (this.getErrorCode() != OrderErrorMsg.VOLUME_ODD)) {

			if (this.getBoard() != FOREIGNBOARD) // do not reset foreign board
				this.setBoard(ControlOrder.NOBOARD); //if not board F --> do not send message order to server

			return ST_VOLUME_ERR;

		} else {

			if (this.getErrorCode() == OrderErrorMsg.NO_ERR) {
				if (this.getBoard() != FOREIGNBOARD) // do not reset foreign board
					this.setBoard(ControlOrder.MAINBOARD);

			} else {

				// An odd lot needs the security in the odd-lot table, an open market, a stock that
				// is not foreign, and an order type that is not a short sell.
				Securities sec = SecuritiesTable.getSecBySymbol(this.getNormal_symbol(), true);
				if (sec == null) {
					this.setErrorCode(OrderErrorMsg.STOCK_CANNOT_TRADE_ODD);
					return ST_VOLUME_ERR;
				}
				MarketStatus mk = sec.getMkstatus();

				// CHECK TIME FOR ODD
				if (!mk.isOpen()) {
					this.setErrorCode(OrderErrorMsg.VOLUME_ODD_NOT_OPEN);
					return ST_VOLUME_ERR;
				}

				// CHECK MARKET FOR ODD
				if (SecurityFunction.isForeign(this.getNormal_symbol())) {
					this.setErrorCode(OrderErrorMsg.VOLUME_ODD_FOREIGN);
					return ST_VOLUME_ERR;
				}

				// CHECK ORDER TYPE FOR ODD
				if (OrderControlFunction.checkOrderTypeShortSell(this.getOrderType())) {
					this.setErrorCode(OrderErrorMsg.VOLUME_ODD_SHORT);
					return ST_VOLUME_ERR;
				}
				this.setBoard(ControlOrder.ODDBOARD);
			}
		}

		// Looked up with the oddlot flag just set, so the status checks use the odd-lot entry when
		// the board is odd.
		Securities sec = SecuritiesTable.getSecBySymbol(this.getNormal_symbol(), oddlot);
		// check suspend / delist / halte
		if (sec != null) {
			
			// Only the first failing rule sets errorCode, in this order: suspend, delist, halt,
			// NVDR short sell, debenture, and short sell on a stock that is not normal.
			if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR){ // check sec suspend
				this.setErrorCode(OrderErrorMsg.STOCK_SUSPEND);				
			}else if(sec.getDelist() == 'X'){
				this.setErrorCode(OrderErrorMsg.STOCK_DELIST);				
			}else{
				// ---------------------------------------------------------------------- check halte
				int chk = SecurityFunction.checkSecurityHalteFlag(SecurityFunction.getTrusteeID(this.getSymbol()), this.getNormal_symbol(), this.getSide().charAt(0), true,
						this.oddlot);
				if (chk != OrderErrorMsg.NO_ERR){
					this.setErrorCode(chk);
				}

				else {
					// CHECK FLAG Allow ShortNVDR , but other order-type is SHORTSELL
					chk = SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(this.getSymbol()), this.getNormal_symbol(), this.getSide().charAt(0), this.valueOrderType, this.oddlot);
				
					if (chk != OrderErrorMsg.NO_ERR){
						this.setErrorCode(chk);
					
					}else if (SecurityFunction.isDebentureStock(this.getNormal_symbol()))
						this.setErrorCode(OrderErrorMsg.STOCK_INVALID_SECTYPE);

					// short sell only allowed with normal stock
					 else if(OrderControlFunction.checkOrderTypeShortSell(this.getOrderType()) && !SecurityFunction.isNormalStock(this.getNormal_symbol()))
						 this.setErrorCode(OrderErrorMsg.STOCK_SHORT_INVALID_SECTYPE);	
					
				}
			}

			if (this.getErrorCode() != OrderErrorMsg.NO_ERR)
				return ST_VOLUME_ERR;
		}	

		// valueVolume is stored only after every check passes.
		this.setValueVolume(lVol);
		this.setErrorCode(OrderErrorMsg.NO_ERR);
		return this.getErrorCode();
	}

	// ------------------------------------------------------------------------
	// CREATES | GENERATE
	// ------------------------------------------------------------------------

	private void clearMessageKeyOrder() {

		// Clears every message slot, including cancel, approve, change-price and change-account
		// messages, so getMessage starts empty.
		a_1 = null;
		oat = null;
		oac = null;
		oav = null;
		oae = null;
		a_1 = null;

		// wait confirm for cancel order
		oct = null;
		okt = null;
		oot = null;
		oqt = null;
		odt = null;
		out = null;
		//-------------------------------
		oit = null;
		oiv = null;
		oie = null;
		oic = null;
	}

	private A_1 generateA_1() {

		// The query carries only the account and the symbol with trustee suffix.
		A_1 a_1 = new A_1(this.baseScreen);
		a_1.setCustID(this.getAccount());
		a_1.setStockSymbol(this.getSymbol());
		return a_1;
	}

	private Oac generateOac() {

		// Investor ATC message. The account and type come from the logged-in user, not the typed
		// account. Side 'E' gives null, which the caller reports as ST_BEFORE_SEND_ORDER_FAIL.
		this.oac = new Oac(this.baseScreen);
		this.oac.setPanelIDRequest(0);

		// trader id
		this.oac.setAccID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccID());
		this.oac.setStockSym(this.getSymbol());
		this.oac.setAccType(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccType());

		if (this.getSide().charAt(0) != 'E') {
			// Staff or Master Investor

			this.oac.setSide(this.getSide().charAt(0));
			this.oac.setBoard(this.getBoard());
			// A missing show price is filled from the raw price without commas, when the price
			// parses above 0.
			if(StringUtils.blank(this.getShowPrice()) && KnFormat.stringToLong(this.getPrice()) > 0){
				String price = this.getPrice()+"";
				price = KnFormat.cutComma(price);
				this.setShowPrice(price);//-----------------> show price
			}
						
			this.oac.setShowprice(this.getShowPrice());

			// Condition prices send price "0.0" and keep the word in the show price.
			if (OrderControlFunction.isConditionPrice(this.getShowPrice()))
				this.oac.setPrice("0.0");
			else
				this.oac.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));

			this.oac.setVolume(this.getValueVolume());
			this.oac.setPublish(this.getValuePublish());

			// Odd-board orders send condition 'O' in place of the order's condition.
			if (this.oac.getBoard() == ControlOrder.ODDBOARD){
				this.oac.setCondition('O');
			}else{
				this.oac.setCondition(this.getValueCondition());
			}
			
			// GTD
			this.oac.setGtdDate(this.getValueDate());
			this.oac.setGtdCountDay(this.getGtdCountDay());
			
			this.oac.setTrusteeID(this.getTrusteeFlag());
			this.oac.setOrdType(this.getValueOrderType());
			this.oac.setServiceType(MappingFuncKey.serviceType);
			this.oac.setSendFlag('Y');
			this.oac.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
			this.oac.setPasswd(this.getPassword());
		} else
			return null;

		this.oac.setRequest();
		return this.oac;
	}

	private Oae generateOae() {

		// Staff ATC message. It uses the typed account and the view user's account type, and sends
		// the trader's own password. Side 'E' gives null.
		Oae oae = new Oae(this.baseScreen);
		oae.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		oae.setAccID(this.getAccount());
		oae.setStockSym(this.getSymbol());
		oae.setAccType(((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

		if (this.getSide().charAt(0) != 'E') {
			// send staff order
			oae.setSide(this.getSide().charAt(0));
			oae.setBoard(this.getBoard());
			if(StringUtils.blank(this.getShowPrice()) && KnFormat.stringToLong(this.getPrice()) > 0){
				String price = this.getPrice()+"";
				price = KnFormat.cutComma(price);
				this.setShowPrice(price); //------------------------> show price
			}
			oae.setShowprice(this.getShowPrice());
			
			if (OrderControlFunction.isConditionPrice(this.getShowPrice()))
				oae.setPrice("0.0");
			else
				oae.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));

			oae.setVolume(this.getValueVolume());
			oae.setPublish(this.getValuePublish());

			if (oae.getBoard() == ControlOrder.ODDBOARD)
				oae.setCondition('O');
			else
				oae.setCondition(this.getValueCondition());
		
			// GTD
			oae.setGtdDate(this.getValueDate());
			oae.setGtdCountDay(this.getGtdCountDay());
			
			oae.setTrusteeID(this.getTrusteeFlag());
			oae.setOrdType(this.getValueOrderType());
			oae.setServiceType(MappingFuncKey.serviceType);
			oae.setSendFlag('Y');
			oae.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
			oae.setPasswd(this.baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());

		} else
			return null;

		oae.setRequest();
		return oae;
	}

	private Oat generateOat() {

		boolean valid = false;

		try {

			// Agent,Trader,MTrader
			oat = new Oat(this.baseScreen);
			oat.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
			oat.setAccID(this.getAccount());
			oat.setStockSym(this.getSymbol());
			oat.setAccType(this.getAccountType());

			if (this.getSide().charAt(0) != 'E') {

				oat.setSide(this.getSide().charAt(0));
				oat.setBoard(this.getBoard());
				
				//---------------------------- oat do not add comma
				this.setShowPrice(this.getPrice());
				// The show price is replaced with the raw price, so the typed text goes out
				// without the earlier normalization.
				oat.setShowprice(this.getShowPrice());
				
				if (OrderControlFunction.isConditionPrice(this.getShowPrice())) {
					oat.setPrice("0.0");
				} else {
					oat.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));
				}

				oat.setTrusteeID(this.getTrusteeFlag());
				oat.setOrdType(this.getValueOrderType());
				if (oat.getBoard() == ControlOrder.ODDBOARD)
					oat.setCondition('O');
				else
					oat.setCondition(this.getValueCondition());
				
				// GTD
				oat.setGtdDate(this.getValueDate());
				oat.setGtdCountDay(this.getGtdCountDay());
				
			} else {
				// Side 'E' builds an exercise message: blank side, board and condition, "0"
				// prices, order type 'E'. checkValidMsgOrder passes it because the side is blank.
				oat.setSide(' ');
				oat.setBoard(' ');

				oat.setShowprice("0");
				oat.setPrice("0");
				oat.setTrusteeID("  ");
				oat.setOrdType('E');
				oat.setCondition(' ');
			}
			oat.setVolume(this.getValueVolume());
			oat.setPublish(this.getValuePublish());
			oat.setServiceType(MappingFuncKey.serviceType);
			oat.setSendFlag('Y');
			oat.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
			oat.setPasswd(this.baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());
			// decreaseForeign carries the answer to the local-cut-foreign question.
			oat.setDecreaseForeign(this.getDecreaseForeign());


			oat.setBasketNumber(KnFormat.getLong(this.getBasketNo()));

			// Basket orders are flagged 'B'. All other entries send a blank flag.
			if (this.getKeyOrderType() == ControlOrder.BASKET_ENTRY) {

				oat.setSpecialOrdFlag('B');
			} else {
				oat.setSpecialOrdFlag(' ');
			}

			// Any exception while building leaves valid false, so the method returns null.
			valid = this.checkValidMsgOrder(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getShowprice(), oat.getAccType());

		} catch (Exception e) {
			IFisSystem.println("Generate Oat Exception");
		}

		if (!valid)
			return null;

		return oat;
	}

	private Oav generateOav() {

		// Investor normal-hours message. The account and type come from the logged-in user, and
		// the password comes from setPassword.
		oav = new Oav(this.baseScreen);

		// trader id
		oav.setAccID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccID());

		oav.setStockSym(this.getSymbol());
		oav.setAccType(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccType());
		if (this.getSide().charAt(0) != 'E') {
			oav.setSide(this.getSide().charAt(0));
			oav.setBoard(this.getBoard());
			// The show price sent is the raw price. Condition-price detection still reads
			// ShowPrice, which the public check method set from the same text.
			oav.setShowprice(this.getPrice());
			

			if (OrderControlFunction.isConditionPrice(this.getShowPrice()))
				oav.setPrice("0.0");
			else
				oav.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));

			oav.setTrusteeID(this.getTrusteeFlag());
			oav.setOrdType(this.getValueOrderType());
			if (oav.getBoard() == ControlOrder.ODDBOARD)
				oav.setCondition('O');
				else
					oav.setCondition(this.getValueCondition());
			
			// GTD
			oav.setGtdDate(this.getValueDate());
			oav.setGtdCountDay(this.getGtdCountDay());
			
		}
		oav.setVolume(this.getValueVolume());
		oav.setPublish(this.getValuePublish());
		oav.setServiceType(MappingFuncKey.serviceType);
		oav.setSendFlag('Y');
		oav.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
		oav.setPasswd(this.getPassword());
		oav.setBasketNumber(KnFormat.getLong(this.getBasketNo()));

		oav.setSpecialOrdFlag(' ');

		oav.setRequest();

		// The request is built before validation, but a failed check still returns null, so
		// nothing is attached.
		boolean valid = this.checkValidMsgOrder(oav.getSide(), oav.getVolume(), oav.getBoard(), oav.getShowprice(), oav.getAccType());
		if (!valid)
			return null;

		return oav;
	}

	private Oct generateOct(long ord_no) {

		// The cancel carries the order number given, the trader's user ID and password, and the
		// order's symbol and side.
		oct = new Oct(this.baseScreen);

		oct.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setOrderNo(ord_no);

		// The service type is fixed to 'V' for cancels, while other messages use
		// MappingFuncKey.serviceType.
		oct.setServiceType('V');
		oct.setSendFlag('Y');
		oct.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
		oct.setPasswd(this.baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());
		oct.setStockSym(this.objOrder.getSymbol());
		oct.setSide(this.objOrder.getSide().charAt(0));
		oct.setRequest();
		//
		return oct;
	}

	private Odt generateOdt(char force_send, String newAcc) {

		// Builds a change-account request for the current order. The new account is trimmed, the
		// view user gives the account type, and price, volume and publish come from the order's
		// own text.
		Odt	odt = new Odt(this.baseScreen);

		User view_user = ((TraderUser) this.getBaseScreen().getApplet().getMsgM()
				.getCurrentUser()).getViewUser();

		odt.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser()
				.getUserID());
		odt.setOrderNo(this.objOrder.getOrderNo());
		odt.setAccID(newAcc.trim());

		odt.setAccType(view_user.getAccType());
		odt.setTrusteeID("  ");

		odt.setStockSym(this.objOrder.getSymbol());

		odt.setSide(this.objOrder.getSide().charAt(0));
		odt.setPrice(this.objOrder.getPrice());
		odt.setVolume(KnFormat.stringToLong(this.objOrder.getVolume()));
		// Trustee ID and sub-broker account are sent as fixed blanks.
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force_send);
		odt.setServiceType(MappingFuncKey.serviceType);

		// A buy sends decreaseForeign 'N'. A sell sends the value stored on the order.
		if (this.objOrder.getSide().charAt(0) == 'B')
			odt.setDecreaseForeign('N');
		else
			odt.setDecreaseForeign(this.objOrder.getDecreaseForeign());

		odt.setPublishVolume(KnFormat.stringToLong(this.objOrder.getPublish()));

		odt.setRequest();
		return odt;
	}

	private Okt generateOkt(char action) {

		// Builds the approve or disapprove message for the reply attached to the order. action 'A'
		// or 'D' becomes the approval flag.
		MessageBase msg = this.objOrder.getUpdateMsg();

		Obt od = null;
		if (msg instanceof Obt)
			od = (Obt) msg;
		else if (msg instanceof Obe)
			od = (Obe) msg;

		Rit rt = null;
		if (msg instanceof Rit)
			rt = (Rit) msg;
		else if (msg instanceof Rie)
			rt = (Rie) msg;

		okt = new Okt(this.baseScreen);
		okt.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());

		// The order number comes from the Obt or Obe reply, or from the Rit or Rie reply under pre-trade risk.
		okt.setOrderNo((od != null) ? od.getOrderNo() : rt.getOrderNo());

		okt.setAccID(this.getAccount());
		okt.setAppFlag(action);
		okt.setVolume(this.getValueVolume());
		okt.setPrice(this.getPrice());
		okt.setAccType(this.getAccountType());
		// The terminal field is the message manager's channel ID as text.
		okt.setTerminal(StringUtils.longToStr(this.baseScreen.getApplet().getMsgM().getChannelID()));
		okt.setTrusteeID(this.getTrusteeFlag());

		return okt;
	}

	private Oot generateOot() {

		// Builds the change-price message with the validated volume and publish and the new price
		// text.
		User user = this.baseScreen.getApplet().getMsgM().getCurrentUser();

		this.oot = new Oot(this.baseScreen);
		this.oot.setTraderID(user.getUserID());
		this.oot.setOrderNo(this.objOrder.getOrderNo());

		// new price
		this.oot.setPrice(this.getPrice());
		this.oot.setVolume(this.getValueVolume());
		this.oot.setPublish(this.getValuePublish());

		// board from the new volume
		Securities sec = SecuritiesTable.getSecBySymbol(this.objOrder.getSymbol());
		// Board lot defaults to 100 when the symbol is not in the table.
		int boardlot = 100;
		if (sec != null)
			boardlot = sec.getBoardLot();

		// Board comes from the new volume. With a lot of 100, 50 gives 'O'. An odd order raised to
		// 200 gives 'M'. Otherwise the order keeps its board.
		if (this.getValueVolume() < boardlot){
			this.setBoard('O');
		}else if(this.objOrder.getOrdConfirmT().getBoard() == 'O'){
			this.setBoard('M');
		}else{
			this.setBoard(this.objOrder.getOrdConfirmT().getBoard());
		}

		this.oot.setBoard(this.getBoard());

		this.oot.setServiceType(MappingFuncKey.serviceType);
		// The password is sent as ten spaces.
		this.oot.setPassword("          ");
		this.oot.setAccountType(((TraderUser) user).getViewUser().getAccType());
		this.oot.setSide(this.objOrder.getSide().charAt(0));
		this.oot.setStockSym(this.objOrder.getSymbol());

		this.oot.setRequest();
		//
		return this.oot;
	}

	private Oqt generateOqt() {
		User user = this.baseScreen.getApplet().getMsgM().getCurrentUser();

		this.oqt = new Oqt(this.baseScreen);
		this.oqt.setTraderID(user.getUserID());
		this.oqt.setOrderNo(this.objOrder.getOrderNo());

		// new price
		this.oqt.setPrice(this.getPrice());
		this.oqt.setVolume(this.getValueVolume());
		this.oqt.setPublish(this.getValuePublish());

		// board from the new volume
		Securities sec = SecuritiesTable.getSecBySymbol(this.objOrder.getSymbol());
		int boardlot = 100;
		if (sec != null)
			boardlot = sec.getBoardLot();

		if (this.getValueVolume() < boardlot){
			this.setBoard('O');
		}else if(this.objOrder.getOrdConfirmT().getBoard() == 'O'){
			this.setBoard('M');
		}else{
			this.setBoard(this.objOrder.getOrdConfirmT().getBoard());
		}

		this.oqt.setBoard(this.getBoard());

		this.oqt.setServiceType(MappingFuncKey.serviceType);
		this.oqt.setPassword("          ");
		this.oqt.setAccountType(((TraderUser) user).getViewUser().getAccType());
		this.oqt.setSide(this.objOrder.getSide().charAt(0));
		this.oqt.setStockSym(this.objOrder.getSymbol());

		this.oqt.setRequest();
		//
		return this.oqt;
	}

	//-------------------------------------------------------- Order Intraday
	private Oic generateOic(){
		
		// Investor ATC message under pre-trade risk. It follows the Oac layout and adds the shared
		// local-cut-foreign style and a channel name.
		this.oic = new Oic(this.baseScreen);
		this.oic.setPanelIDRequest(0);
		
		// trader id
		this.oic.setAccID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccID());
		this.oic.setStockSym(this.getSymbol());
		this.oic.setAccType(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccType());
		
		if (this.getSide().charAt(0) != 'E'){
			// Staff or Master Investor
			
			this.oic.setSide(this.getSide().charAt(0));
			this.oic.setBoard(this.getBoard());
			if(StringUtils.blank(this.getShowPrice()) && KnFormat.stringToLong(this.getPrice()) > 0){
				String price = this.getPrice()+"";
				price = KnFormat.cutComma(price);
				this.setShowPrice(price);//-----------------> show price
			}
			
			this.oic.setShowprice(this.getShowPrice());
			
			if (OrderControlFunction.isConditionPrice(this.getShowPrice()))
				this.oic.setPrice("0.0");
			else
				this.oic.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));
			
			this.oic.setVolume(this.getValueVolume());
			this.oic.setPublish(this.getValuePublish());
			
			if (this.oic.getBoard() == ControlOrder.ODDBOARD){
				this.oic.setCondition('O');
			}else{
				this.oic.setCondition(this.getValueCondition());
			}
			
			this.oic.setTrusteeID(this.getTrusteeFlag());
			this.oic.setOrdType(this.getValueOrderType());
			this.oic.setServiceType(MappingFuncKey.serviceType);
			this.oic.setSendFlag('Y');
			this.oic.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
			this.oic.setPasswd(this.getPassword());
			this.oic.setLocalCutForeignStyle(this.getLocalCutForeignStyle());
			this.oic.setChannelName(this.generateChannelName());
		} else
			return null;
		
		this.oic.setRequest();
		return this.oic;
	}

	private Oie generateOie(){
		
		// Staff ATC message under pre-trade risk, with GTD fields, the shared local-cut-foreign
		// style and a channel name. Side 'E' gives null.
		Oie oie = new Oie(this.baseScreen);
		oie.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
		oie.setAccID(this.getAccount());
		oie.setStockSym(this.getSymbol());
		oie.setAccType(((TraderUser) this.baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		
		if (this.getSide().charAt(0) != 'E') {
			// send staff order
			oie.setSide(this.getSide().charAt(0));
			oie.setBoard(this.getBoard());
			if(StringUtils.blank(this.getShowPrice()) && KnFormat.stringToLong(this.getPrice()) > 0){
				String price = this.getPrice()+"";
				price = KnFormat.cutComma(price);
				this.setShowPrice(price); //------------------------> show price
			}
			
			oie.setShowprice(this.getShowPrice());
			
			if (OrderControlFunction.isConditionPrice(this.getShowPrice()))
				oie.setPrice("0.0");
			else
				oie.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));
			
			oie.setVolume(this.getValueVolume());
			oie.setPublish(this.getValuePublish());
			
			if (oie.getBoard() == ControlOrder.ODDBOARD){
				oie.setCondition('O');
			}else{
				oie.setCondition(this.getValueCondition());
			}
			
			// GTD
			oie.setGtdDate(this.getValueDate());
			oie.setGtdCountDay(this.getGtdCountDay());
			
			oie.setTrusteeID(this.getTrusteeFlag());
			oie.setOrdType(this.getValueOrderType());
			oie.setServiceType(MappingFuncKey.serviceType);
			oie.setSendFlag('Y');
			oie.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
			oie.setPasswd(this.baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());
			
			oie.setLocal_cut_foreign_style(this.getLocalCutForeignStyle());
			oie.setChannelName(this.generateChannelName());
		} else
			return null;
		
		oie.setRequest();
		return oie;
	}

	private Oit generateOit(){
		
		// Staff normal-hours message under pre-trade risk, built like Oat plus the
		// local-cut-foreign style and a channel name. Any exception or a failed checkValidMsgOrder
		// gives null.
		boolean valid = false;
		
		try {
			
			// Agent,Trader,MTrader
			oit = new Oit(this.baseScreen);
			oit.setTraderID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
			oit.setAccID(this.getAccount());
			oit.setStockSym(this.getSymbol());
			oit.setAccType(this.getAccountType());
			
			if (this.getSide().charAt(0) != 'E') {
				
				oit.setSide(this.getSide().charAt(0));
				oit.setBoard(this.getBoard());
				
				//---------------------------- oit do not add comma
				this.setShowPrice(this.getPrice());
				oit.setShowprice(this.getShowPrice());
				
				if (OrderControlFunction.isConditionPrice(this.getShowPrice())) {
					oit.setPrice("0.0");
				} else {
					oit.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));
				}
				
				oit.setTrusteeID(this.getTrusteeFlag());
				oit.setOrdType(this.getValueOrderType());
				if (oit.getBoard() == ControlOrder.ODDBOARD)
					oit.setCondition('O');
					else
						oit.setCondition(this.getValueCondition());
				
				// GTD
				oit.setGtdDate(this.getValueDate());
				oit.setGtdCountDay(this.getGtdCountDay());
				
			} else {
				oit.setSide(' ');
				oit.setBoard(' ');
				
				oit.setShowprice("0");
				oit.setPrice("0");
				oit.setTrusteeID("  ");
				oit.setOrdType('E');
				oit.setCondition(' ');
			}
			oit.setVolume(this.getValueVolume());
			oit.setPublish(this.getValuePublish());
			oit.setServiceType(MappingFuncKey.serviceType);
			oit.setSendFlag('Y');
			oit.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
			oit.setPasswd(this.baseScreen.getApplet().getMsgM().getCurrentUser().getPwd());
			oit.setDecreaseForeign(this.getDecreaseForeign());
			
			
			oit.setBasketNumber(KnFormat.getLong(this.getBasketNo()));
			
			if (this.getKeyOrderType() == ControlOrder.BASKET_ENTRY) {
				
				oit.setSpecialOrdFlag('B');
			} else {
				oit.setSpecialOrdFlag(' ');
			}
			
			oit.setLocal_cut_foreign_style(this.getLocalCutForeignStyle());
			oit.setChannelName(this.generateChannelName());
			
			valid = this.checkValidMsgOrder(oit.getSide(), oit.getVolume(), oit.getBoard(), oit.getShowprice(), oit.getAccType());
			
		} catch (Exception e) {
			IFisSystem.println("Generate Oat Exception");
		}
		
		if (!valid)
			return null;
		
		return oit;
	}

	private Oiv generateOiv(){
		
		// Investor normal-hours message under pre-trade risk, built like Oav plus the
		// local-cut-foreign style and a channel name.
		oiv = new Oiv(this.baseScreen);
		
		// trader id
		oiv.setAccID(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccID());
		
		oiv.setStockSym(this.getSymbol());
		oiv.setAccType(this.baseScreen.getApplet().getMsgM().getCurrentUser().getAccType());
		if (this.getSide().charAt(0) != 'E') {
			oiv.setSide(this.getSide().charAt(0));
			oiv.setBoard(this.getBoard());
			oiv.setShowprice(this.getPrice());
			
			
			if (OrderControlFunction.isConditionPrice(this.getShowPrice()))
				oiv.setPrice("0.0");
			else
				oiv.setPrice(KnFormat.getPrice(this.getValuePrice(), 's'));
			
			oiv.setTrusteeID(this.getTrusteeFlag());
			oiv.setOrdType(this.getValueOrderType());
			if (oiv.getBoard() == ControlOrder.ODDBOARD)
				oiv.setCondition('O');
				else
					oiv.setCondition(this.getValueCondition());
			
			// GTD
			oiv.setGtdDate(this.getValueDate());
			oiv.setGtdCountDay(this.getGtdCountDay());
			
		}
		oiv.setVolume(this.getValueVolume());
		oiv.setPublish(this.getValuePublish());
		oiv.setServiceType(MappingFuncKey.serviceType);
		oiv.setSendFlag('Y');
		oiv.setClientIP(this.baseScreen.getApplet().getClientIPAddress());
		oiv.setPasswd(this.getPassword());
		oiv.setBasketNumber(KnFormat.getLong(this.getBasketNo()));
		
		oiv.setSpecialOrdFlag(' ');
		
		oiv.setLocalCutForeignStyle(this.getLocalCutForeignStyle());
		oiv.setChannelName(this.generateChannelName());
		
		oiv.setRequest();
		
		boolean valid = this.checkValidMsgOrder(oiv.getSide(), oiv.getVolume(), oiv.getBoard(), oiv.getShowprice(), oiv.getAccType());
		if (!valid)
			return null;
		
		return oiv;
	}
	
	private String generateChannelName(){
		// After close time the ATC channel name is used, otherwise the normal one. Both come from
		// the screen parameters.
		String chname ="";
		
		if(this.isAfterCloseTime()){
			//Intraday ATC
			chname = IFisScreenParameter.getSelf().getChannelName_ATC();
		}else{
			//Intraday
			chname = IFisScreenParameter.getSelf().getChannelName_Normal();
		}
		IFisSystem.println("ChannelName = "+chname);
		 
		return chname;
	}
	// ------------------------------------------------------------------------
	// GETS / SETS / ENABLE / IS
	// ------------------------------------------------------------------------
	public String getAccount() {
		return this.account;
	}

	public char getAccountType() {
		return this.accountType;
	}

	public BaseScreen getBaseScreen() {
		return this.baseScreen;
	}

	public long getBasketNo() {
		return this.basketNo;
	}

	public char getBoard() {
		return this.board;
	}

	/**
	 * The change-price message is reached only here. getMessage does not return oot.
	 */
	public Oot getChangePriceMessage() {
		return this.oot;
	}

	public String getCondition() {
		return this.condition;
	}

	public char getDecreaseForeign() {
		return this.decreaseForeign;
	}

	/**
	 * Protected so that subclasses building error text can read the code of the last step.
	 */
	protected int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Implemented by subclasses. Every check method calls it right after setting errorCode and
	 * stores the result on the order with setErrorString.
	 */
	public abstract String getErrorString(ObjectOrder objOrder);

	public int getKeyOrderType() {
		return this.keyOrderType;
	}

	public char getLocalCutForeignStyle() {
		// Reads the static value shared by all instances.
		return localCutForeignStyle;
	}

	public String getMaxValue() {
		return this.maxValue;
	}

	public final MessageBase getMessage() {

		// okt and oct are returned first without marking the order as sent.
		if (this.okt != null)
			return this.okt;
		if (this.oct != null)
			return this.oct;

		// The order is marked as sent before the key-order slots are searched, in the order A_1,
		// Oat, Oae, Oav, Oac, Oit, Oie, Oiv, Oic.
		this.objOrder.setSendOrderMsg(true);

		if (this.a_1 != null)
			return this.a_1;
		if (this.oat != null)
			return this.oat;
		if (this.oae != null)
			return this.oae;
		if (this.oav != null)
			return this.oav;
		if (this.oac != null)
			return this.oac;

		if (this.oit != null)
			return this.oit;
		if (this.oie != null)
			return this.oie;
		if (this.oiv != null)
			return this.oiv;
		if (this.oic != null)
			return this.oic;

		// With no message the mark is taken back, and null is returned.
		this.objOrder.setSendOrderMsg(false);
		return null;
	}

	public String getMinValue() {
		return this.minValue;
	}

	public String getNormal_symbol() {
		return this.normal_symbol;
	}

	public String getOrderType() {
		return this.orderType;
	}

	public String getPassword() {
		return this.Password;
	}

	public int getPercentBasketPriceLimit() {
		return this.percentBasketPriceLimit;
	}

	public String getPrice() {
		return this.price;
	}

	public String getPublish() {
		return this.publish;
	}

	public SecurityData getSecurityData() {
		return this.securityData;
	}

	public String getShowPrice() {
		return this.ShowPrice;
	}

	public String getSide() {
		return this.side;
	}

	public char getStartATC() {
		return this.startATC;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public String getTrusteeFlag() {
		return this.trusteeFlag;
	}

	public String getTypeForLocalCutForeign() {
		return this.typeForLocalCutForeign;
	}

	public char getValueCondition() {
		return this.valueCondition;
	}

	public char getValueOrderType() {
		return this.valueOrderType;
	}

	public double getValuePrice() {
		return this.valuePrice;
	}

	public long getValuePublish() {
		return this.valuePublish;
	}

	public long getValueVolume() {
		return this.valueVolume;
	}

	public String getVolume() {
		return this.volume;
	}

	public boolean isAfterCloseTime() {

		// A blank startATC, or trading time, gives false. Otherwise after-close gives true, and
		// runoff gives true only for startATC 'C'. For example 'K' during runoff gives false.
		if (!StringUtils.blank(this.getSymbol())) {
			String normalSec = SecurityFunction.TTF_TDR_ToNormalStock(this.getSymbol());
			Securities sec = SecuritiesTable.getSecBySymbol(normalSec);
			MarketStatus mk = sec.getMkstatus();
			if (this.getStartATC() == ' ' || mk.isTradingTime()) {
				return false;
			} else {
				if (mk.isAfterClose())
					return true;
				else if (this.getStartATC() == 'C' && mk.isRunoff())
					return true;
			}
		}

		return false;
	}

	public boolean isBasketOnlySet50() {
		return this.basketOnlySet50;
	}

	public boolean isCanCondition() {
		return this.canCondition;
	}

	public boolean isInvestor() {
		return this.investor;
	}

	public boolean isLockStockBuy() {
		return this.lockStockBuy;
	}

	public boolean isLockStockSell() {
		return this.lockStockSell;
	}

	public boolean isSkipWarning() {
		return this.skipWarning;
	}

	public boolean isWarningValueGT3million() {
		return this.warningValueGT3million;
	}

	private void setAccount(String newAccount) {
		this.account = newAccount;
	}

	private void setAccountType(char newAccountType) {
		this.accountType = newAccountType;
	}

	public void setBaseScreen(BaseScreen newBaseScreen) {
		this.baseScreen = newBaseScreen;
	}

	public void setBasketNo(long newBasketNo) {
		this.basketNo = newBasketNo;
	}

	public void setBasketOnlySet50(boolean newBasketOnlySet50) {
		this.basketOnlySet50 = newBasketOnlySet50;
	}

	private void setBoard(char newBoard) {
		// oddlot follows the board, so odd-lot rules apply exactly while the board is 'O'.
		this.board = newBoard;
		if (this.board == ControlOrder.ODDBOARD)
			this.oddlot = true;
		else
			this.oddlot = false;
	}

	public void setCanCondition(boolean newCanCondition) {
		this.canCondition = newCanCondition;
	}

	private void setCondition(String newCondition) {
		this.condition = newCondition;
	}

	public void setDecreaseForeign(char newDecreaseForeign) {
		this.decreaseForeign = newDecreaseForeign;
	}

	private void setErrorCode(int newErrorCode) {
		this.errorCode = newErrorCode;
	}

	private void setInvestor(boolean newInvestor) {
		this.investor = newInvestor;
	}

	public void setKeyOrderType(int newKeyOrderType) {
		this.keyOrderType = newKeyOrderType;
	}

	public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
		// Writes the static field, so the change is seen by every instance.
		ControlOrder.localCutForeignStyle = newLocalCutForeignStyle;
	}

	public void setLockStockBuy(boolean newLockStockBuy) {
		this.lockStockBuy = newLockStockBuy;
	}

	public void setLockStockSell(boolean newLockStockSell) {
		this.lockStockSell = newLockStockSell;
	}

	public void setMaxValue(String newMaxValue) {
		this.maxValue = newMaxValue;
	}

	public void setMinValue(String newMinValue) {
		this.minValue = newMinValue;
	}

	private void setNormal_symbol(String newNormal_symbol) {
		this.normal_symbol = newNormal_symbol;
	}

	private void setOrderType(String newOrderType) {
		this.orderType = newOrderType;
	}

	public void setPassword(String newPassword) {
		this.Password = newPassword;
	}

	public void setPercentBasketPriceLimit(int newPercentBasketPriceLimit) {
		this.percentBasketPriceLimit = newPercentBasketPriceLimit;
	}

	private void setPrice(String newPrice) {
		this.price = newPrice;
	}

	private void setPublish(String newPublish) {
		this.publish = newPublish;
	}

	private void setSecurityData(SecurityData newSecurityData) {
		this.securityData = newSecurityData;
	}

	public void setShowPrice(String newShowPrice) {
		//delete ","
		newShowPrice = KnFormat.cutComma(newShowPrice);
		
		// Commas are removed first. Then ".0" or ".00" is dropped and one decimal digit is padded.
		// For example "1,234.50" becomes "1234.50", "12.00" becomes "12", "12.5" becomes "12.50",
		// and "12.25" and "ATO" stay as they are.
		if(newShowPrice.indexOf(".") != -1){
			//check .00 or .0 
			if(newShowPrice.substring(
									newShowPrice.indexOf(
														"."
														)
									).equals(".0") 
				|| 
				newShowPrice.substring(
						newShowPrice.indexOf(
								"."
								)
						).equals(".00")
			  ){
				this.ShowPrice = newShowPrice.substring(0,newShowPrice.indexOf("."));
			}else{
				if( (newShowPrice.indexOf(".")+2) == newShowPrice.length()){
					this.ShowPrice = newShowPrice+"0";
				}else{
					this.ShowPrice = newShowPrice;
				}
			}	
		}else{
			this.ShowPrice = newShowPrice;
		}
	}

	private void setSide(String newSide) {
		this.side = newSide;
	}

	public void setSkipWarning(boolean newSkipWarning) {
		this.skipWarning = newSkipWarning;
	}

	public void setStartATC(String newStartATC) {
		// "RUNOFF" maps to 'C', "CLOSE" to 'K', ignoring case. Anything else, or blank, gives ' '.
		this.startATC = ' ';
		if (!StringUtils.blank(newStartATC)) {
			if (newStartATC.equalsIgnoreCase("RUNOFF"))
				this.startATC = 'C';
			else if (newStartATC.equalsIgnoreCase("CLOSE")) this.startATC = 'K';
		}
	}

	private void setSymbol(String newSymbol) {
		this.symbol = newSymbol;
	}

	private void setTrusteeFlag(String newTrusteeFlag) {
		this.trusteeFlag = newTrusteeFlag;
		
		// "TTF" and "1" become "1", "NVDR" and "2" become "2", other text is trimmed, and blank
		// becomes "".
		if(this.trusteeFlag.equalsIgnoreCase("TTF") || this.trusteeFlag.equalsIgnoreCase("1"))
			this.trusteeFlag = "1";
		else if(this.trusteeFlag.equalsIgnoreCase("NVDR") || this.trusteeFlag.equalsIgnoreCase("2"))
			this.trusteeFlag = "2";
		else if(this.trusteeFlag.trim().length()>0) this.trusteeFlag = this.trusteeFlag.trim();
		else this.trusteeFlag = "";
	
	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		this.typeForLocalCutForeign = newTypeForLocalCutForeign;
		
		// The text is upper-cased, split on commas, and each part's first letter kept. For example
		// "a,bc" gives A and B. Blank text leaves the previous letters in place.
		if (!StringUtils.blank(this.typeForLocalCutForeign)) {
			String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), ControlOrder.DELIMETER);
			
			if (fields.length >= 1)
				this.typeForLocalCutForeignArr = new char[fields.length];
			
			for (int count = 0; count < fields.length; count++) {
				this.typeForLocalCutForeignArr[count] = fields[count].charAt(0);
			}
			return;
		}
	}

	private void setValueCondition(char newValueCondition) {
		this.valueCondition = newValueCondition;
	}

	private void setValueOrderType(char newValueOrderType) {
		this.valueOrderType = newValueOrderType;
	}

	private void setValuePrice(double newValuePrice) {
		this.valuePrice = newValuePrice;
	}

	private void setValuePublish(long newValuePublish) {
		this.valuePublish = newValuePublish;
	}

	private void setValueVolume(long newValueVolume) {
		this.valueVolume = newValueVolume;
	}

	private void setVolume(String newVolume) {
		this.volume = newVolume;
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		this.warningValueGT3million = newWarningValueGT3million;
	}

	public boolean isATCPeriod() {

		// A blank symbol or an unknown security gives false. Trading time gives false. After-close
		// or runoff gives true. startATC is ignored, unlike isAfterCloseTime.
		if (StringUtils.blank(this.getSymbol()))
			return false;

		String normal = SecurityFunction.TTF_TDR_ToNormalStock(this.getSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal);
		if(sec==null)
			return false;
		
		MarketStatus mk = sec.getMkstatus();
		if (mk.isTradingTime())
			return false;

		if (mk.isAfterClose())
			return true;

		if (mk.isRunoff())
			return true;

		return false;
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

	public String getSellLocalCutLending() {
		return sellLocalCutLending;
	}

	public void setSellLocalCutLending(String sellLocalCutLending) {
		this.sellLocalCutLending = sellLocalCutLending;
	}

	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}

	public void setWarningTSFCPrice_LT_Last(boolean warningTSFCPrice_LT_Last) {
		this.warningTSFCPrice_LT_Last = warningTSFCPrice_LT_Last;
	}

	public boolean isCanKeyATCalways() {
		return canKeyATCalways;
	}

	public double getChecklastsale() {
		return checkLastsale;
	}

	public void setChecklastsale(double checklastsale) {
		this.checkLastsale = checklastsale;
	}

	public void setCanKeyATCalways(boolean canKeyATCalways) {
		this.canKeyATCalways = canKeyATCalways;
	}

	// INTRADAY
	public final synchronized int checkKeyOrderATC(ObjectOrder objOrd){

		// Key-order flow for ATC under pre-trade risk. It matches checkKeyOrder with these
		// differences: no GTD date is copied or checked, canKeyATCalways is set before the price
		// check, the local-cut-foreign style is not reloaded, and
		// checkMessageKeyOrderUsePreTradeRisk builds the message.
		this.objOrder = objOrd;
		if(this.objOrder.isOrderIsCanceled()){
			this.setErrorCode(CANCEL_ORDER);
			this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
			this.objOrder.setErrorString(this.getErrorString(objOrd));
			
			this.objOrder.setState(ControlOrder.ST_SEND_MSG_OCT);
			return ST_SEND_MSG_OCT;
		}

		//------------------------------------------------------------------------------>>>
		this.setSecurityData(this.objOrder.getSecurityData());

		int err = OrderErrorMsg.NO_ERR; // = 0;
		this.clearMessageKeyOrder();

		// data
		this.setSide(this.objOrder.getSide());
		this.setSymbol(this.objOrder.getSymbol());
		this.setVolume(this.objOrder.getVolume());
		this.setShowPrice(this.objOrder.getPrice());
		this.setPrice(this.objOrder.getPrice());
		this.setAccount(this.objOrder.getAccount());
		this.setPublish(this.objOrder.getPublish());
		this.setCondition(this.objOrder.getCondition());
		this.setTrusteeFlag(this.objOrder.getTrusteeFlag());
		this.setOrderType(this.objOrder.getOrderType());
		this.setSellLocalCutLending(this.objOrder.getSellLocalCutLending());
		// -------------------------------------------------------->>> check zone for A
		this.setInvestor((this.baseScreen.getApplet().getMsgM().getCurrentUser().getUserType() != 'T') ? true : false);// -------------------------------------------------------->>> check zone for A

		if (this.getPublish() == null)
			this.setValuePublish(0);
		else
			this.setValuePublish(KnFormat.stringToLong(this.getPublish()));

		if (this.getCondition() == null)
			this.setValueCondition(' ');
		else{
			this.setValueCondition(this.getCondition().charAt(0));
			
			if(this.getCondition()
						.equalsIgnoreCase("GTD")){
				this.setValueCondition(GTD);
			}else if(this.getCondition()
					.equalsIgnoreCase("GTC")){
				this.setValueCondition(GTC);
			}
			
		}

		if (this.getTrusteeFlag() == null)
			this.setTrusteeFlag("");

		if (this.getOrderType() == null)
			this.setValueOrderType(' ');
		else
			this.setValueOrderType(this.getOrderType().charAt(0));

		// Before sending, the steps run in the same order as checkKeyOrder, since each one relies
		// on fields the earlier steps set.
		if (!this.objOrder.isSendOrderMsg()) {

			err = this.checkSymbol();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			err = this.checkSide();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			err = this.checkVolume();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
			// -------------------------------------------------------------------------------------
			this.setCanKeyATCalways(true);
			// -------------------------------------------------------------------------------------
			err = this.checkPrice();

			// As in checkKeyOrder, 'N' answers are reset so the approval question comes up again.
			if (err != OrderErrorMsg.NO_ERR) {
				if (this.objOrder.getAnsApproveValueGTX() == 'N')
					this.objOrder.setAnsApproveValueGTX(' '); // initial ans
				if (this.objOrder.getAnsApprovePriceLimit() == 'N')
					this.objOrder.setAnsApprovePriceLimit(' '); // initial ans
				if (this.objOrder.getAnsApproveOSS() == 'N')
					this.objOrder.setAnsApproveOSS(' '); // initial ans

				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			err = this.checkAccount();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			err = this.checkPublish();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			err = this.checkCondition();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			
			err = this.checkTrusteeFlag();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			err = this.checkOrderType();
			if (err != OrderErrorMsg.NO_ERR) {
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}

			// CONFIRM KEY ORDER
			// check if --> all error are correct --> raise confirm !!!

			if (!this.objOrder.isConfirm()) {
				this.setErrorCode(ST_CONFIRM);
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(ControlOrder.ST_CONFIRM);
				return ControlOrder.ST_CONFIRM;
			}

			// generate Key Order Message
			err = this.checkMessageKeyOrderUsePreTradeRisk();
		}

		// after send order message:
		if (objOrd.getUpdateMsg() != null) {
			err = checkApproveAfterSendMsg();
			if (err != OrderErrorMsg.NO_ERR) {
				// approve false
				this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
				this.objOrder.setErrorString(this.getErrorString(objOrd));
				this.objOrder.setState(err);
				return err;
			}
		}

		// update
		if (this.objOrder.getUpdateMsg() != null && this.objOrder.isSendOrderMsg()) {
			err = checkUpdate(this.objOrder.getUpdateMsg());
			if (err != OrderErrorMsg.NO_ERR) {
				if (errorMsg.length() > 0) {
					this.objOrder.setError(true);
					this.objOrder.setErrorString(errorMsg);// no msg approve in Label
					this.objOrder.setState(err);
				} else {
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(err);
				}
				return err;
			}
		}

		if (this.objOrder.isSendOrderMsg() && this.objOrder.getOrdConfirmT() != null) {
			// check order status
			if (this.objOrder.getOrdConfirmT().getStatus().trim().length() > 1) {
				String st = this.objOrder.getOrdConfirmT().getStatus().trim();

				if (st.equalsIgnoreCase("PX")) {
					this.setErrorCode(ORD_IS_PENDING_CANCEL);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_PENDING_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_PENDING_CANCEL;
				}
			} else {
				char st = this.objOrder.getOrdConfirmT().getStatus().charAt(0);
				switch (st) {
				case 'A':
					this.setErrorCode(ORD_IS_APPROVE);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_APPROVE);
					return ControlOrder.ST_VIEW_ORD_IS_APPROVE;

				case 'C':
					this.setErrorCode(ORD_IS_SET_CANCEL);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_SET_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_SET_CANCEL;

				case 'D':
					this.setErrorCode(ORD_IS_DISAPPROVE);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_DISAPPROVE);
					return ControlOrder.ST_VIEW_ORD_IS_DISAPPROVE;

				case 'M':
					this.setErrorCode(ORD_IS_MATCH);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_MATCH);
					return ControlOrder.ST_VIEW_ORD_IS_MATCH;

				case 'O':
					this.setErrorCode(ORD_IS_OPEN);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_OPEN);
					return ControlOrder.ST_VIEW_ORD_IS_OPEN;

				case 'R':
					this.setErrorCode(ORD_IS_REJECT);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_REJECT);
					return ControlOrder.ST_VIEW_ORD_IS_REJECT;

				case 'X':
					this.setErrorCode(ORD_IS_CANCEL);
					this.objOrder.setError(this.checkErrorMsgLabel(this.getErrorCode()));
					this.objOrder.setErrorString(this.getErrorString(objOrd));
					this.objOrder.setState(ControlOrder.ST_VIEW_ORD_IS_CANCEL);
					return ControlOrder.ST_VIEW_ORD_IS_CANCEL;
				}
			}
		}

		if (err == OrderErrorMsg.NO_ERR)
			this.setErrorCode(err);
		this.objOrder.setErrorString(this.getErrorString(objOrd));
		this.objOrder.setState(err);
		return err;
	}
	
	private int checkMessageKeyOrderUsePreTradeRisk() {

		// An investor gets an Oic and anyone else an Oie, whatever the market time. A null build
		// returns ST_BEFORE_SEND_ORDER_FAIL.
		oie = null;
		oic = null;
			
	
			if (this.isInvestor()) {
				this.oic = this.generateOic();
				if (oic != null) {
					this.oic = this.oic;
					this.objOrder.setMessageOrder(this.oic);
					this.setErrorCode(SENDING_MSG);
					return ST_SEND_MSG_OIC;
				} else {
					oic = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}
			} else {
				this.oie = this.generateOie();
				if (oie != null) {
					this.oie = this.oie;
					this.objOrder.setMessageOrder(this.oie);
					this.setErrorCode(SENDING_MSG);
					return ST_SEND_MSG_OIE;
				} else {
					oie = null;
					return ST_BEFORE_SEND_ORDER_FAIL;
				}
			}
	}
	
	
	public boolean isModeSplitOrd() {
		return modeSplitOrd;
	}

	public void setModeSplitOrd(boolean modeSplitOrd) {
		this.modeSplitOrd = modeSplitOrd;
	}

	public char getStockStatus() {
		return stockStatus;
	}

	public void setStockStatus(char stockStatus) {
		this.stockStatus = stockStatus;
	}

	public String getDate() {
		// Raw GTD date text as copied from the order, in dd/MM/yyyy form for checkDate. GTC clears
		// it.
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getValueDate() {
		return valueDate;
	}

	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}

	public String getGtdCountDay() {
		return gtdCountDay;
	}

	public void setGtdCountDay(String gtdCountDay) {
		this.gtdCountDay = gtdCountDay;
	}

}
