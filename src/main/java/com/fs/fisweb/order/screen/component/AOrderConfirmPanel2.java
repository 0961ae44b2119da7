/*
 * Lists an account's orders a page at a time in a grid and lets the user cancel one, change its
 * TTF/NVDR flag, or change its price, volume and publish volume, using key commands on the
 * selected row. The filter fields build a list request that goes out on message slot 0. update()
 * fills the grid from the reply and routes every later server answer to its flow. takeOperation
 * names the running flow (1 cancel, 2 flag, 3 price), and ordInfoObj, filled by keepOrdInfo, holds
 * the order it acts on. Investors confirm with a PIN, often checked first by a ucp message;
 * traders do not.
 */
package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.MarketPriceBySidePanel;
import com.fs.fisweb.order.data.ChkPriceDataObj;
import com.fs.fisweb.order.data.ChkPublishDataObj;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.order.msg.order_web.Rov;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextPrice;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.data.ConfirmTrustee;
import java.awt.Color;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ACv;
import com.fs.fisweb.order.msg.order_web.AV1;
import com.fs.fisweb.order.msg.order_web.AVk;
import com.fs.fisweb.order.msg.order_web.Occ;
import com.fs.fisweb.order.msg.order_web.Oce;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Ocv;
import com.fs.fisweb.order.msg.order_web.Odv;
import com.fs.fisweb.order.msg.order_web.Oet;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.Compare;
import java.awt.event.TextEvent;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.msg.order_web.Oov;
import com.fs.fisweb.order.msg.order_web.ucp;
import java.awt.Font;
import java.awt.Component;
import com.fs.fisweb.utils.Parameter;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.order.msg.order_web.RCv;
import com.fs.fisweb.order.msg.order_web.RV1;
import com.fs.fisweb.order.msg.order_web.RVk;
import com.fs.fisweb.order.msg.order_web.Rdv;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import java.util.Observable;
import com.fs.fisweb.order.msg.order_web.Rdt;

/**
 * Also serves as the ColumnSelectable for its own grid. initialize registers it with the grid, and
 * the column chooser reads and replaces columnSettings through the column-setting overrides
 * further down.
 */
public class AOrderConfirmPanel2 extends BaseOrderPanel implements
		ColumnSelectable {
	/**
	 * Holds a copy of the selected order, made by keepOrdInfo when an operation starts. Checks and
	 * request builders read this copy, not the live list. A list reply that replaces ordersConfirm
	 * during an operation therefore leaves the order being cancelled or changed as it was.
	 */
	public class OrderInfoObj {
		private long orderNo;
		/**
		 * The symbol as listed, with one trailing ':' or '+' removed by keepOrdInfo. Lookups map
		 * it to the normal stock first.
		 */
		private String secSymbol;
		private char side;
		/**
		 * The trustee ID from the order, trimmed. The 'H' prompt preselects TTF for "1" and NVDR
		 * for "2", and choice1_KeyPressed compares it with the chosen index.
		 */
		private String trusteeID;
		private String status;
		private int statusCode;
		private long volume;
		private long matchVolume;
		private long unMatchVolume;
		private long publishVolume;
		/**
		 * Kept as text so that condition keywords such as ATO survive. chgPriceText_KeyPressed
		 * compares the edit field against it and overwrites it when a keyword shortcut is used.
		 */
		private String orderPrice;
		private char board;
		private char quote;
		private char condition;
		private char serviceType;
		/**
		 * Filled from the order's SET order type. checkPrice applies the short-sell rule through
		 * it, and chkPriceObj carries it to the condition-price check.
		 */
		private char orderType;

		public char getBoard() {
			return board;
		}

		public char getCondition() {
			return condition;
		}

		public long getMatchVolume() {
			return matchVolume;
		}

		public long getOrderNo() {
			return orderNo;
		}

		public String getOrderPrice() {
			return orderPrice;
		}

		public char getOrderType() {
			return orderType;
		}

		public long getPublishVolume() {
			return publishVolume;
		}

		public char getQuote() {
			return quote;
		}

		public String getSecSymbol() {
			return secSymbol;
		}

		public char getServiceType() {
			return serviceType;
		}

		public int getStatusCode() {
			return statusCode;
		}

		public String getTrusteeID() {
			return trusteeID;
		}

		public long getUnMatchVolume() {
			return unMatchVolume;
		}

		public long getVolume() {
			return volume;
		}

		public char getSide() {
			return side;
		}

		public String getStatus() {
			return status;
		}

		// Setter
		public void setBoard(char board) {
			this.board = board;
		}

		public void setCondition(char condition) {
			this.condition = condition;
		}

		public void setMatchVolume(long matchVolume) {
			this.matchVolume = matchVolume;
		}

		public void setOrderNo(long orderNo) {
			this.orderNo = orderNo;
		}

		public void setOrderPrice(String orderPrice) {
			this.orderPrice = orderPrice;
		}

		public void setOrderType(char orderType) {
			this.orderType = orderType;
		}

		public void setPublishVolume(long publishVolume) {
			this.publishVolume = publishVolume;
		}

		public void setQuote(char quote) {
			this.quote = quote;
		}

		public void setSecSymbol(String secSymbol) {
			this.secSymbol = secSymbol;
		}

		public void setServiceType(char serviceType) {
			this.serviceType = serviceType;
		}

		public void setStatusCode(int statusCode) {
			this.statusCode = statusCode;
		}

		public void setTrusteeID(String trusteeID) {
			this.trusteeID = trusteeID;
		}

		public void setUnMatchVolume(long unmatchVolume) {
			this.unMatchVolume = unmatchVolume;
		}

		public void setVolume(long volume) {
			this.volume = volume;
		}

		public void setSide(char side) {
			this.side = side;
		}

		public void setStatus(String status) {
			this.status = status;
		}

	}

	/**
	 * Shows one page of orders. update() writes it row by row and blanks any rows left below the
	 * last order of the reply.
	 */
	private ScsGrid ivjOrderConfirmGrid = null;

	/**
	 * The page size, sent as itemPerPage in each list request. setNumberOfRow clamps it to 1..30
	 * and resizes the grid; cancelButton_ActionEvents also uses it as the upper bound of a valid
	 * row.
	 */
	private int numberOfRow = 8; // grid number of row

	// Hold SecSymbol
	private String secSymbol = "";

	/**
	 * ' ' means all sides, while 'B' and 'S' filter the list. setSide, and the Enter handlers that
	 * call it, are the writers.
	 */
	private char side = ' ';

	/**
	 * A 1-based page number. setPage raises values below 1 to 1, and every real change resends the
	 * list request.
	 */
	private int page = 0; // current page

	/**
	 * The last page reported by the list reply. nextPage stops here, and setPageCount passes it to
	 * the screen.
	 */
	private int pageCount = 0;

	/**
	 * An index into ordersConfirm for the highlighted order, or -1 while focus is in the filter
	 * fields. The letter commands and most arrow handling act only when it is 0 or above.
	 */
	private int selectedRow = -1;

	// Cache data for support page operation
	private OrdersConfirm[] ordersConfirm = null;

	private Button ivjCancelButton = null;

	private Label ivjLabelSide = null;

	private Label ivjLabelSymbol = null;

	private TextField ivjSideText = null;

	private TextFixLength ivjSymbolText = null;

	private Panel ivjControlPanel = null;

	/**
	 * Formats and colours each grid cell in update(). initScreenVariable creates it from the
	 * screen schema, and update() points it at each order's security before drawing that order's
	 * columns.
	 */
	private DPCompare compare;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * The column list used by the column chooser. The first field of each entry is the type name
	 * that update() matches to decide what a grid column shows; entries without a matching branch
	 * get no text from update().
	 */
	private String[] columnSettings = { "OrderNumber,72,L",
			"PutThroughFlag,6", "Side,16,L,BS", "Symbol,75,L", "OrderVolume,72",
			"OrderPrice,56,L", "TotalMatch,72", "Unmatch,72",
			"MatchVolume,72", "MatchPrice,60,L", "PublishVolume,72",
			"OrderStatus,60,L,ORD_ST", "TTF,10,C,TT", "OrderType,10,C,O",
			"ServiceType,9,C,V", "Entry,40,C,ENTRY", "OrderTime,45,L",
			"Status,15,C,ST", "Quote,10,C", "BrokerID", "BrokerOrderNumber",
			"Board,30,C,B", "Condition" };

	/**
	 * A copy of columnSettings, built element by element in initScreenVariable.
	 */
	private String[] columnSettingAll;

	/**
	 * Set in initScreenVariable to the columnSettings array itself, and replaced together with it
	 * by setColumnSettingDefault.
	 */
	private String[] columnSettingDefault;

	private Label ivjLabelMsgText = null;

	/**
	 * The header effect from the WindowStyle parameter. Only values above 0 are applied to the
	 * grid.
	 */
	private int winStyle = -1;

	/**
	 * Switches the panel to after-close mode. In that mode it uses AV1 list requests, RV1 replies,
	 * Oce and Occ cancel messages and the TITLE6 header colours, and it refuses TTF changes.
	 */
	private boolean afterCloseFlag = false;

	private Button ivjcancelBtn = null;

	private Button ivjconfirmBtn = null;

	private Panel ivjconfirmCancelPanel = null;

	private Label ivjconfirmLabel = null;

	private Label ivjconfirmLabel1 = null;

	private TextFixLength ivjpinText = null;

	/**
	 * Whether the symbol and side filter fields are shown. With an empty list, update() only moves
	 * focus back to them while this is true.
	 */
	private boolean showSymbol = false;

	/**
	 * The status text of the selected row, set by checkCancelEnable. sendCancelOrder reads it and
	 * sets it to CANCEL after the first send, so a repeated send only refreshes the message. It
	 * must be set before sendCancelOrder runs.
	 */
	private String orderStatus = null;

	/**
	 * 'T' for a trader or 'I' for an investor, copied from the current user in initScreenVariable.
	 * Several methods read the user type from the applet directly instead.
	 */
	private char userType = 'I';

	/**
	 * Read by isNoAnyText: while true, the filter fields count as holding text. Field key handlers
	 * set it; a price change accepted by the server and a known symbol clear it.
	 */
	private boolean isShowAll = true;

	/**
	 * The last symbol put into a list request. setSecSymbol falls back to it when a typed symbol
	 * is not in SecuritiesTable.
	 */
	private String oldSec = "";

	/**
	 * The service types this panel may cancel, copied from MappingFuncKey.crossServiceType in
	 * initScreenVariable. checkCancelOrder scans it.
	 */
	private char[] cross_serviceType;

	private Panel ivjchangeTTFPanel = null;

	private Label ivjLabelTTF = null;

	/**
	 * Recomputed by checkCancelEnable for the selected row. The 'H' command only opens the flag
	 * prompt while it and scrCanOperateChgTtf are true.
	 */
	private boolean canChangeTTF = false;

	private final int TTF = 1;

	private final int NVDR = 2;

	private ChoicePanel ivjChoice1 = null;

	private Button ivjconfirmChange = null;

	/**
	 * Indexed by the order's trustee ID when the 'H' prompt opens: "1" selects entry 1 and "2"
	 * selects entry 2. The order matches Choice1's list, so choice index and trustee code line up.
	 */
	private String[] TTF_Array = { " ", "TTF", "NVDR" }; // first element is a blank entry

	private TextField ivjconfirmYN = null;

	private Button ivjUnChange = null;

	private Button ivjChange = null;

	private Label ivjbgLabel = null;

	/**
	 * Comes from the CanOperateChgPrice parameter. When false, the price filter field, the
	 * price-change panel and the 'P' command stay unused.
	 */
	private boolean canOperateChgPrice = false;

	private Label ivjLabelPrice = null;

	private TextFixLength ivjPriceText = null;

	private String defaultConfirm = "N"; // YesNoValue

	private Label ivjchgPriceLabel = null;

	private TextPrice ivjchgPriceText = null;

	private Label ivjchgPublishLabel = null;

	private TextFixLength ivjchgPublishText = null;

	private Label ivjchgVolumeLabel = null;

	private TextFixLength ivjchgVolumeText = null;

	private Panel ivjchgPricePanel = null;

	/**
	 * Built by checkPrice only for condition prices. checkVolume reuses it to recheck the
	 * market-price limit against the volume just typed, and skips that check while it is still
	 * null.
	 */
	private ChkPriceDataObj chkPriceObj;

	private MarketPriceBySidePanel ivjMarketPriceBySidePanel1 = null;

	/**
	 * The latest market data parsed in update(). checkPrice reads the last sale, best bid/offer,
	 * opening and projected close prices from it.
	 */
	private SecurityData secdata;

	private Label ivjchgErrorMsgLabel = null;

	/**
	 * The price filter or the accepted changed price, as text. generateAVk sends it when the price
	 * field is not blank, and generateOov sends it when no condition keyword is kept in showPrice.
	 */
	private String price = "";

	/**
	 * The new volume accepted by checkVolume; checkPublish passes it on to the publish rules.
	 */
	private long volume;

	private TextFixLength ivjchgConfirmYNText = null;

	private ChkPublishDataObj chkPublishObj;

	/**
	 * The publish volume accepted by checkPublish.
	 */
	private long publish;

	private Button ivjchgPriceButton = null;

	private Label ivjhideLabel = null;

	private Label ivjchgErrorMsgLabel2 = null;

	// Info of the selected order
	private OrderInfoObj ordInfoObj;

	private Label ivjordNoLabel = null;

	/**
	 * Condition price keywords. verify_ATO_MP_ATC matches text against them, and the shortcut keys
	 * fill them in: M gives index 0, C index 1, A index 2, K index 3 and L index 4.
	 */
	private String[] stringPrice = { "MP", "ATC", "ATO", "MKT", "MTL" };

	/**
	 * Set when Enter, Tab or Right is pressed in the publish field. With a zero publish volume,
	 * checkPublish then finishes the change instead of validating publish. Paths that reach the
	 * confirmation clear it.
	 */
	private boolean isPressEnter = false;

	/**
	 * While true, checkPrice returns true right after the range, spread and short-sell checks,
	 * skipping the OSS and price-limit prompts. checkCompleteChange and chgVolumeText_KeyPressed
	 * set it around their calls and reset it afterwards.
	 */
	private boolean checkComplete = false;

	private Button ivjhideErrChgPrice = null;

	/**
	 * When false, traders see the raw status in the OrderStatus column instead of the text from
	 * OrderStatusTable.
	 */
	private boolean ShowTextStatus = true;

	/**
	 * Passed to compareD2 for each side-coloured cell.
	 */
	private boolean ShowExeColorBySellColor;

	/**
	 * This value and PREV match the operation codes 1 (down) and 2 (up) that verifySelectedRow
	 * accepts.
	 */
	private final int NEXT = 1;

	private final int PREV = 2;

	private Label ivjpwdLabel = null;

	private TextFixLength ivjpwdText = null;

	private Panel ivjpwdPanel = null;

	/**
	 * True once a PIN has been entered, or is not needed, for the current change.
	 * choice1_KeyPressed and checkPublish skip the PIN panel while it is set. Row changes and each
	 * new command clear it.
	 */
	private boolean validPwd = false;

	private Label ivjerrPwdLabel = null;

	private InfoDialog infoDialog;

	/**
	 * The active flow: 1 cancel, 2 TTF/NVDR change, 3 price change, -1 none. Commands set it when
	 * they start, and the end of each flow resets it. generateUcp, the rcp reply and
	 * pwdText_KeyPressed branch on it.
	 */
	private int takeOperation = -1;

	/**
	 * Named values for takeOperation; much of the class uses the literals 1, 2, 3 and -1 instead.
	 */
	private static final int cancel_order = 1;

	private static final int chg_ttf = 2;

	private static final int chg_price = 3;

	private static final int no_operation = -1;

	private static final String errInfoDialog = "Error Message from Server";

	/**
	 * The last SecurityData parsed in update(), passed to the OSS price-limit check.
	 */
	private SecurityData sd = null;

	/**
	 * Set by checkPriceLimit when it raises its warning, and cleared at the start of checkPrice. A
	 * Y answer while it is false runs checkPriceLimit so that warning can still follow the OSS
	 * prompt. A Y while it is true accepts the price.
	 */
	private boolean IPO_ERROR = false;

	private boolean investorCanKey_ATO_ATC_MP = false;

	private boolean scrBypassCheckCustPin = false;

	/**
	 * Set by checkCancelEnable when verifyChangingPrice passes for the selected row. The 'P'/Home
	 * command does nothing without it.
	 */
	private boolean authorizeChgPrice = false;

	/**
	 * The CanOperateChgTTF parameter. When false, checkCancelEnable does not offer or enable the
	 * flag change.
	 */
	private boolean scrCanOperateChgTtf = true;

	private int maxLengthPWD = 0;

	/**
	 * The DisableKeySlash parameter. When true, '/' is ignored; otherwise it acts like 'C'.
	 */
	private boolean disableKeySlash = false;

	private boolean verifyPWDItself = true;

	private boolean investorCanKey_MP = false;

	/**
	 * The condition keyword (MP, ATC and so on) kept by checkPrice, or empty for a numeric price.
	 * generateOov sends it in place of the numeric price whenever it is not empty.
	 */
	private String showPrice;

	/**
	 * The row to reselect after the next list reply. Operations store the current row here before
	 * sending. update() restores it, or takes the last row if the new list is shorter.
	 */
	private int tempSelectRow = -1;

	/**
	 * The KeyUpToFirstRow parameter. Up from the filter fields selects the first row when true and
	 * the last row when false.
	 */
	private boolean keyUpToFirstRow;

	/**
	 * The CanCancelOnly parameter. When true, list requests carry the CCO status flag.
	 */
	private boolean canCancelOnly;

	/**
	 * The SkipChangePublish parameter. For traders, true hides the publish field and confirms
	 * right after the volume.
	 */
	private boolean SkipChangePublish;

	/**
	 * Recomputed by isCanChangePrice each time it is called; the setter's value lasts only until
	 * then.
	 */
	private boolean CanChangePrice;

	/**
	 * Set by isValueChange when any of price, volume or publish differs from the snapshot.
	 * keepOrdInfo clears it.
	 */
	private boolean ValueChange;

	/**
	 * Snapshot values from keepOrdInfo, with tmpQty and tmpPublish below. isValueChange compares
	 * the edit fields against them.
	 */
	private double tmpPrice = 0;

	private double tmpQty = 0;

	private double tmpPublish = 0;

	/**
	 * These three flags tell isValueChange's caller which field changed. checkPrice uses
	 * priceChange for the gateway-only rules.
	 */
	private boolean priceChange = false;

	private boolean qtyChange = false;

	private boolean pubChange = false;

	/**
	 * Stored by setConnectGateway. The checks in this class read
	 * IFisScreenParameter.isConnectGateway instead.
	 */
	private boolean ConnectGateway;

	private Rov rov = null;

	/**
	 * The CanChgPubForInvestor parameter. It shows the publish field to investors and decides
	 * where the PIN panel and error label are placed.
	 */
	private boolean CanChgPubForInvestor;

	/**
	 * A parallel array with listfilterST_Code: the status shown at index i is sent as the code at
	 * index i. The blank first entry sends an empty flag.
	 */
	private String[] listfilterST_Text = { "", "APPROV", "CANCEL", "CHANGE",
			"MATCH", "OPEN", "PEND", "REJECT" };

	private String[] listfilterST_Code = { "", "AXX", "XXX", "CXX", "MXX",
			"OXX", "PXX", "RXX" };

	private ChoicePanel ivjChoiceST = null;

	/**
	 * The FilterOrderStatus parameter. It shows the status filter and makes generateAVk send the
	 * chosen status code.
	 */
	private boolean filterOrdST = false;

	private Label ivjLabelST = null;

	private Panel ivjPanelST = null;

	/**
	 * Set when an Rov reply has code '2'. The next Y in confirmYN then resends the Oov request
	 * with '1' instead of the flag change. Either answer clears it.
	 */
	private boolean FlagSendApproveMaxValue = false;

	/**
	 * Shared by all panels. initScreenVariable hands out its current value and then increments it,
	 * so each panel gets its own ID.
	 */
	private static int countPanelID = 0;

	/**
	 * This panel's ID. It is sent as the screen index on AVk, Odv and Oov requests, and RVk, Rdv
	 * and Rov replies carrying another index are ignored.
	 */
	private int panelID = 0;

	/**
	 * When true, investors confirm with the PIN already stored on the user instead of typing it:
	 * cancels and price changes first send a ucp check, and flag changes go out without asking.
	 */
	private boolean multiOrderAndOrderConfirm = false;

	/**
	 * Set while a ucp check sent for a confirmation is outstanding. The rcp reply, row changes and
	 * moveToSymbolField clear it.
	 */
	private boolean waitPinResponse = false;

	/**
	 * The SAVE box in the PIN panel used for price and flag changes. A click copies its state to
	 * the investor's save-PIN setting.
	 */
	private Checkbox ivjsavepinCheckbox = null;

	/**
	 * The SAVE box in the cancel confirmation; a click copies its state to the investor's save-PIN
	 * setting.
	 */
	private Checkbox ivjsavepinCheckbox1 = null;

	private boolean SkipSavePin = false;

	/**
	 * The maximum length of the symbol field.
	 */
	int Length = 20;

	private static final char ODDBOARD = 'O';

	/**
	 * Limits from the screen parameters, passed to checkLimitMarketPrice for condition-price
	 * orders. The volume and value limits default to 0 when their parameter is missing.
	 */
	private String limitSecurityType;

	private long limitVolumeOfSecurityType;

	private double limitValueOfSecurityType;

	/**
	 * One listener for every component. Each callback compares the event source with the lazily
	 * created components and forwards to a connEtoC method, which calls the named handler and
	 * prints any Throwable instead of letting it escape to AWT.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener,
			java.awt.event.TextListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getCancelButton()) {
				connEtoC3();
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmBtn()) {
				connEtoC4(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getcancelBtn()) {
				connEtoC5(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChange()) {
				connEtoC15(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getUnChange()) {
				connEtoC16(e);
			}
		}

		/**
		 * Each source matches at most one branch, so the ifs act as a dispatch table even without
		 * else.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getSideText()) {
				connEtoC2(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmBtn()) {
				connEtoC9(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getcancelBtn()) {
				connEtoC8(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getpinText()) {
				connEtoC7(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getSymbolText()) {
				connEtoC1(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChoice1()) {
				connEtoC11(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmChange()) {
				connEtoC12(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmYN()) {
				connEtoC10(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChange()) {
				connEtoC13(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getUnChange()) {
				connEtoC14(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgPriceText()) {
				connEtoC17(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getPriceText()) {
				connEtoC18(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgConfirmYNText()) {
				connEtoC19(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgVolumeText()) {
				connEtoC20(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgPublishText()) {
				connEtoC21(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgPriceButton()) {
				connEtoC22(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getpwdText()) {
				connEtoC23(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChoiceST()) {
				connEtoC35(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		/**
		 * Only the two save-PIN checkboxes react to clicks.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getsavepinCheckbox()) {
				connEtoC36(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this
					.getsavepinCheckbox1()) {
				connEtoC37(e);
			}
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		/**
		 * Presses on the grid and on the filter fields and labels leave row selection or move
		 * focus back to the symbol field.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getOrderConfirmGrid()) {
				connEtoC24(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getSymbolText()) {
				connEtoC25(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelSymbol()) {
				connEtoC26(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getSideText()) {
				connEtoC27(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelSide()) {
				connEtoC28(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getbgLabel()) {
				connEtoC29(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getPriceText()) {
				connEtoC30(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelPrice()) {
				connEtoC31(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelMsgText()) {
				connEtoC32(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelST()) {
				connEtoC33(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChoiceST()) {
				connEtoC34(e);
			}
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}

		/**
		 * Text changes are watched only on the cancel PIN field, to enable or disable Confirm.
		 */
		public void textValueChanged(java.awt.event.TextEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getpinText()) {
				connEtoC6(e);
			}
		}
	};

	/**
	 * Builds and wires the components. Colours, parameters and the user type are applied later in
	 * initScreenVariable.
	 */
	public AOrderConfirmPanel2() {
		super();
		initialize();
	}

	/*
	 * Clicking the background moves focus to the entry fields when a row is
	 * selected.
	 */
	public void bgLabel_MousePressed(MouseEvent mouseEvent) {
		// Any press outside the grid while a row is selected returns to the filter fields.
		if (getSelectedRow() != -1) {
			moveToSymbolField();
		}
	}

	public void button1_KeyPressed(KeyEvent keyEvent) {
	}

	public void cancelBtn_ActionPerformed(ActionEvent actionEvent) {
		// Hides the cancel confirmation; showConfirmPanel(false) also clears the PIN field and
		// focuses the symbol field.
		showConfirmPanel(false);
	}

	/**
	 * Enter abandons the cancel and clears takeOperation so a new command can start. Space is
	 * consumed so it cannot press the button, and Left moves to Confirm.
	 */
	public void cancelBtn_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			showConfirmPanel(false);
			getOrderConfirmGrid().requestFocus();
			setTakeOperation(no_operation);
			break;
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getconfirmBtn().requestFocus();
			break;
		default:
			break;
		}
	}

	/*
	 * Shows the cancel confirmation for the selected order. Traders confirm
	 * with the button; investors go on to enter their PIN.
	 */
	public void cancelButton_ActionEvents() {
		// Acts only for a row inside the page and only when checkCancelEnable left the Cancel
		// button enabled.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()
				&& getCancelButton().isEnabled()) {
			// Refreshes the snapshot so the confirmation text and the later request use the same
			// order number.
			keepOrdInfo();
			getpinText().setText("");
			String confirmMsg = " Cancel Ord#  : " + ordInfoObj.getOrderNo();
			getconfirmLabel().setText(confirmMsg);
			showConfirmPanel(true);
			// Traders confirm with their login password, so Confirm is ready at once. Outside
			// multi-order mode, investors are marked as cancelling so the PIN reply handler knows
			// which request to send.
			if (getUserType() == 'T') {
				getconfirmBtn().setEnabled(true);
				getconfirmBtn().requestFocus();
			} else if (getUserType() == 'I' && !isMultiOrderAndOrderConfirm()) {
				setTakeOperation(cancel_order);
			}
		}
	}

	/*
	 * Sends the change request for the selected order and restores the
	 * panel afterwards.
	 */
	public void change_ActionPerformed(ActionEvent actionEvent) {
		// An investor's PIN from the PIN panel is stored on the user before the request goes out.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser())
					.setPin(getpwdText().getText().trim());
		}
		// Saved so the next list reply reselects this row.
		setTempSelectRow(getSelectedRow());
		getLabelTTF().requestFocus();
		// forceSend '1' sends the flag change again after the user accepted the confirmation that
		// an Rdv reply with result '1' asked for.
		changeMessage(1, generateOdv('1'));
		setTakeOperation(no_operation);
		hideChange();
		getchangeTTFPanel().setVisible(true);
		getLabelTTF().setVisible(true);
		getLabelTTF().setText(" The Change Operation has been Performed");
		getCancelButton().setVisible(true);
		// Restores the message label and Cancel button state for the row, now that the prompt is
		// hidden.
		checkCancelEnable();
	}

	public void change_KeyPressed(KeyEvent keyEvent) {
		// Space is consumed so it cannot press the button; Right moves to UnChange.
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getCancelButton().setVisible(true);
			break;
		case KeyEvent.VK_RIGHT:
			getUnChange().requestFocus();
			keyEvent.consume();
			break;
		default:
			break;
		}
	}





    
    /**
     * Recomputes what the selected row allows and shows it in the message label, e.g. "'C' -
     * Cancel Order, 'H' - Chg TTF, 'P' - Chg Price." It enables the Cancel button and sets
     * canChangeTTF and authorizeChgPrice, which the key commands test before starting. It assumes
     * the selected index is inside ordersConfirm.
     */
    private void checkCancelEnable() {
    	boolean enable = false;
    	String msgText = "";
    	
    	// Both flags start false, so any early exit leaves the flag and price commands disabled.
    	canChangeTTF = false;
    	authorizeChgPrice = false;

    	// With no row selected, only the message is cleared and focus returns to the symbol field.
    	if (getSelectedRow() == -1) {
	        getLabelMsgText().setText("");
	    	getSymbolText().requestFocus();
	        return;
    	}

   	 	// Odd-lot orders are looked up on the odd-lot board, and TTF/TDR symbols are mapped to
   	 	// their normal stock first.
   	 	OrdersConfirm ordObj = getOrderConfirm(getSelectedRow());
   	 	boolean oddlot = ordObj.getBoard() == 'O';
   	 	//check Halt and check Suspend
   	 	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordObj.getSecSymbol()), oddlot);
    	// If the security is not found, the halt and suspend checks are skipped.
    	if (sec != null) {

    		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    			msgText = "Stock was Full Halted, cannot do operation";

    		} else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    			msgText = "Stock was Full Suspend, cannot do operation";

    		}
    	}
    	// Only an empty message, meaning not halted and not suspended, goes on to the status and
    	// market checks.
    	if (StringUtils.blank(msgText)) {

	    	String st_text = OrderStatusTable.getOrderStatusTable().getOrderStatus(ordObj.getStatusCode());
	        // A KeyOrderZone of 'N' skips every check and shows the no-authority message instead.
	        if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
	        	if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
	        		orderStatus = st_text;
		            // Cancel is offered only while volume is unmatched and the status is neither
		            // REJECT nor MATCH. A CANCEL status still disables it, with its own message.
		            if (ordObj.getUnmatchVolume() > 0 && !st_text.equalsIgnoreCase("REJECT") && !st_text.equalsIgnoreCase("MATCH")) {
		            	enable = true;
		            	if (st_text.equalsIgnoreCase("CANCEL")) {
		            		msgText = "Order has Canceled";
		            		enable = false;
		            	} else {
		            		msgText = "'C' - Cancel Order";
		            	}

		            } else {
		            	// Reaching here with unmatched volume and a non-MATCH status means REJECT
		            	// or an unknown status. Zero unmatched volume or a MATCH status reads as
		            	// matched.
		            	if (ordObj.getUnmatchVolume() != 0 && !st_text.equalsIgnoreCase("MATCH")) {
		                    if (st_text.equalsIgnoreCase("REJECT")) {
		                    	msgText = "Order was Rejected";
		                    	
		                    } else {
		                        msgText = "";
		                    }
		                } else {
		                    msgText = "Order was Matched";
		                } 
		            }   
	        	} else {
	                enable = false;
	        	}

    	    	// The market test runs for every order. Orders entered after close are blocked
    	    	// when checkMktForCancelOrder returns true; other orders are blocked when it
    	    	// returns false.
    	    	if (ordObj.isOrderAfterClose()) {    	        		
	        		if (checkMktForCancelOrder(ordObj.getSecSymbol(), oddlot)) {
	        			msgText = "Not Cancel Order";
	        			enable = false;
	        		}
	        	} else {
	        		if (!checkMktForCancelOrder(ordObj.getSecSymbol(), oddlot)) {
	        			msgText = "Not Cancel Order";
	        			enable = false;	            			
	        		}
	        	}
	        	
	        	// A service type outside cross_serviceType disables everything and replaces the
	        	// message.
	        	if (!checkCancelOrder(ordObj.getServiceType())) {
	        		msgText = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Cannnot Take Operations.";
	        		enable = false;	        		
	        	} else {
	        		if (scrCanOperateChgTtf) {
			            // && binds tighter than ||, so the put-through test applies only to MATCH.
			            // OPEN, CHANGE and PEND qualify whatever the order type.
			            if (st_text.equalsIgnoreCase("OPEN") || st_text.equalsIgnoreCase("CHANGE") || st_text.equalsIgnoreCase("PEND") || st_text.equalsIgnoreCase("MATCH") && !ordObj.isOrderPutthrough()) {
			            	// The flag change is refused in after-close mode and for orders whose
			            	// trustee ID is "3".
			            	if (!isAfterCloseFlag() && !ordObj.getTrusteeID().equalsIgnoreCase("3")) {
			            		msgText += ", 'H' - Chg TTF";
			            		canChangeTTF = true;
			            	} else {
			            		msgText += ", Not Chg TTF";
			            		canChangeTTF = false;
			            	}
			            } else {
			            	msgText += ", Not Chg TTF";
			            	canChangeTTF = false;
			            }    			
	        		}

	        		// The price option appears only when the screen allows price changes, and then
	        		// only if verifyChangingPrice accepts the row.
	        		if (isCanOperateChgPrice()) {
	        			if (verifyChangingPrice())  {
		    				msgText += ", 'P' - Chg Price.";
		    				authorizeChgPrice = true;
		        		} else {
		        			msgText += ", Not Chg Price.";
		        		}
	        		} else {
	        			msgText += ".";
	        		}
	        	}
	        	
	        	// With SBL_STYLE 2, 3 or 4, an order whose SBL status is W, R or C cannot be
	        	// cancelled. The 'P' and 'C' handlers repeat this SBL test themselves.
	        	String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
	        	if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2")|| SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4"))){
		        	 if ((ordObj.getStatusSBL() == 'W')||(ordObj.getStatusSBL() == 'R')||(ordObj.getStatusSBL() == 'C')){
		        			enable = false;
		        			msgText = "Cannot Cancel Order , Cannot Change Price.";
		        	 }
	        	}
	        } else {
	            msgText = "Not have Authorize to Cancel Order !!!";
	        }
    	}
        // While a flag change is in progress (takeOperation 2), the label and buttons are left
        // alone so the change prompt stays visible.
        if (getTakeOperation() != 2) {
	        getLabelMsgText().setVisible(true);
	        getLabelMsgText().setText(msgText);
	        getCancelButton().setEnabled(enable);
	        
	        getconfirmYN().setVisible(false);
        	hideChange();        		        			
    	}
    }
   

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }


    /**
     * A linear scan that returns true when param appears in cross_serviceType. The 'C' command
     * opens the confirmation only when this passes.
     */
    public boolean checkCancelOrder(char param) {
        for (int count = 0; count < cross_serviceType.length; count++) {
            if (cross_serviceType[count] == param) 
                return true;
        }
        return false;
    }

    private void checkChangeEnable() {
        boolean enable = false;
    }
    
    /**
     * The final validation before a price change is sent. Both fields must be non-empty, the price
     * must pass checkPrice in its short form, and the volume must pass checkVolume. On failure,
     * focus and selection go to the field at fault and false is returned.
     */
    public boolean checkCompleteChange() {
		if (getchgPriceText().getText().trim().length() == 0) {
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}
			
		if (getchgVolumeText().getText().trim().length() == 0) {
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}
		// Set before checkPrice so that it returns after the range, spread and short-sell checks
		// without raising the OSS or price-limit confirm prompts. It is reset on every path
		// below.
		checkComplete = true;
		if (!checkPrice()) {
			checkComplete = false;
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}
		if (!checkVolume()) {
			checkComplete = false;
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}			
		checkComplete = false;
		return true;
    }
    
    /**
     * Returns true when the market state allows a cancel. Otherwise it writes the reason to
     * chgErrorMsgLabel2 and returns false. It reads the selected row for the after-close and
     * put-through flags.
     */
    private boolean checkMktForCancelOrder(String symbol, boolean oddlot) {

    	String normalstock = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
    	Securities sec = SecuritiesTable.getSecBySymbol(normalstock, oddlot);
       	// The market status code of the stock; the branches below treat the codes they list as
       	// restricted.
       	char sccode = sec.getMkstatus().getScCode();
       	String error = "Current Market [" + sccode + "] cannot Cancel Order"; 

       	if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    		getchgErrorMsgLabel2().setText("Can't Cancel Order. Stock was halt.");
    		return false;

    	} else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
    		getchgErrorMsgLabel2().setText("Can't Cancel Order. Stock was suspend.");
    		return false;    	
       		
       	} else if (sccode == 'C' || sccode == 'K' || sccode == 'D' || sccode == 'X' || sccode == 'H') {       		
       		// The selected row supplies the order flags, so this needs a valid selection.
       		OrdersConfirm ordObj = getOrderConfirm(getSelectedRow());
        	if (ordObj.isOrderAfterClose()) {
        		getchgErrorMsgLabel2().setText(error);
        		return false;         		
        	}
       		// In states C and K, normal orders can still be cancelled when the CancelOrderRunoff
       		// parameter is on. Put-through orders can be cancelled only in state C.
       		if (!ordObj.isOrderPutthrough() && (sccode == 'C' || sccode == 'K') && IFisScreenParameter.getSelf().isCancelOrderRunoff()) {
       			return true;
       		}    	
       		
       		if (ordObj.isOrderPutthrough() && sccode == 'C') {
       			return true;
       		}
       		
       		getchgErrorMsgLabel2().setText(error);
       		return false;

       	} else if (sccode == 'I') {       		
       		
       		if (IFisScreenParameter.getSelf().isConnectGateway()) {
           		getchgErrorMsgLabel2().setText(error);
           		return false;
       		} else {
           		return true;
       		}
       	}
    	// Any other status code allows the cancel.
    	return true;
    }
    
    
    /**
     * Validates the price in chgPriceText for the order in ordInfoObj and shows the first problem
     * in chgErrorMsgLabel. Numeric prices go through range, spread, short-sell, OSS and
     * price-limit checks; condition keywords go through checkPrice_ATO_MP_ATC and the market-price
     * limit. Some outcomes are warnings: false is returned with focus in chgConfirmYNText awaiting
     * Y/N. It also updates price, showPrice and chkPriceObj.
     */
    public boolean checkPrice() {
    	// A new check starts without the price-limit warning having been seen.
    	setIPO_ERROR(false);
		String price_st = getchgPriceText().getText().trim();
		// Cleared so that a numeric price drops any keyword kept from an earlier attempt.
		setShowPrice("");
		double price = 0;
		int errorColumn = 0;
		int ret = 0;

		// Any earlier Y/N prompt is hidden until a new warning needs it.
		getchgConfirmYNText().setVisible(false);

		String normSymbol = "";
		Securities sec;
		if (price_st.equalsIgnoreCase("")) {
			
			setErrorMsg("Please input new price to change");
			displayError();
			
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}

		else if (!OrderControlFunction.isConditionPrice(price_st)) {
			boolean oddlot = ordInfoObj.getBoard() == 'O';
			price = KnFormat.stringToDouble(price_st);
			// Rewrites the field in KnFormat's price format, while price keeps the text as typed.
			getchgPriceText().setText(KnFormat.getDouble(price,true, true));
			setPrice(price_st);
			// isCanChangePrice recomputes ValueChange and priceChange from the fields before they
			// are read in this same condition. Under a gateway connection, an order whose original
			// price parsed as 0 cannot take a limit price during ATO or ATC time.
			if (IFisScreenParameter.getSelf().isConnectGateway() &&  isCanChangePrice() && ValueChange && priceChange)  {

		   		 sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol()), oddlot);
				 MarketStatus mk = sec.getMkstatus();
				 

				 if(tmpPrice == 0 && (mk.isATOTime() || mk.isATCTime()))
				 {
	
						setErrorMsg("Cannot Change Condition price to Limit price " );
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
	
				 }
		   	}

			// The ceiling/floor check comes first; only NO_ERR goes on to the spread and later
			// checks.
			ret = SecurityFunction.checkPriceInRank(price, ordInfoObj.getSecSymbol());
			if (ret == OrderErrorMsg.NO_ERR) {
				if (SecurityFunction.checkSpread(price, ordInfoObj.getSecSymbol(), oddlot) == OrderErrorMsg.NO_ERR) {

					// For short-sell order types on the sell side, the last sale must be above 0
					// and the new price may not be below it.
					if (OrderControlFunction.checkOrderTypeShortSell(ordInfoObj.getOrderType() + "")) {
						if (ordInfoObj.getSide() == 'S') {
							if (getSecdata().getLastSale() <= 0) {
								setErrorMsg(OrderErrorMsg.ORDERTYPE_S_NO_LS);
								displayError();
								getchgPriceText().setSelectionStart(0);
								getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
								getchgPriceText().requestFocus();
								return false;

							} else if (price < getSecdata().getLastSale()) {
								setErrorMsg(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDERTYPE_S_LESS_LS)
										+ getSecdata().getLastSale());
								displayError();
								getchgPriceText().setSelectionStart(0);
								getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
								getchgPriceText().requestFocus();
								return false;
							}
						}
					}

					ret = 0;
					// ret is reused for the OSS result, with sd supplying the latest market data.
					ret = SecurityFunction.checkOSSPriceLimit(price, ordInfoObj.getSecSymbol(), sd, oddlot);

					// The short form used by checkCompleteChange and the volume handler ends here,
					// after the hard checks and before any prompt.
					if (checkComplete) {
						checkComplete = false;
						return true;
					}
					if (ret == OrderErrorMsg.NO_ERR) {
						// With no OSS problem, the price-limit check decides, and it may raise its
						// own Y/N warning.
						if (checkPriceLimit(price, getSecdata().getLastSale(), ordInfoObj.getSecSymbol(), ordInfoObj.getSide(), ordInfoObj.getBoard() == 'O')) {
							return true;
						} else {
							return false;
						}
					}

					else if (ret != OrderErrorMsg.NO_ERR) {
						// The OSS percent limit is a hard error. The spread limit and the
						// opening-percent warning instead ask Y/N, with the field placed at x 730
						// or 755 and prefilled with defaultConfirm.
						if (ret == OrderErrorMsg.OSS_PERCENT_LIMIT) {
							setErrorMsg(ret);
							displayError();
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
							getchgPriceText().requestFocus();
							return false;
						} else if (ret == OrderErrorMsg.OSS_SPREAD_LIMIT) {
							// The prompt colours differ from the red error colours;
							// chgConfirmYNText_KeyPressed restores red after the answer.
							getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
							getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
							setErrorMsg(OrderErrorMsg.getInstance().getMsg(ret) + ", press [Y/N] :");
							getchgConfirmYNText().setVisible(true);
							this.getchgConfirmYNText().setLocation(730, this.getchgConfirmYNText().getLocation().y);
							displayError();
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(0);
							getchgConfirmYNText().setText(defaultConfirm);
							getchgConfirmYNText().requestFocus();
							return false;
						} else if (ret == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {
							getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
							getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
							setErrorMsg(ret);
							getchgConfirmYNText().setVisible(true);
							this.getchgConfirmYNText().setLocation(755, this.getchgConfirmYNText().getLocation().y);
							displayError();
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(0);
							getchgConfirmYNText().setText(defaultConfirm);
							getchgConfirmYNText().requestFocus();
							return false;
						}
					}
				} else {

					setErrorMsg(OrderErrorMsg.PRICE_INVALID_SPD);
					displayError();
					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
					return false;
				}
			}

			else if (ret == OrderErrorMsg.PRICE_ABOVE_CEILING || ret == OrderErrorMsg.PRICE_LOWER_FLOOR) {
				// Above the ceiling or below the floor gives its own message.
				setErrorMsg(ret);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			} else {
				// Other range results end the check without a message.
				return false;
			}
		}

		else {

			// showPrice keeps the keyword, so generateOov sends it instead of the numeric price.
			setShowPrice(price_st.trim());
			// Investors may not enter the opening-type keywords unless the investorCanKey_MP
			// parameter allows it.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T'
					&& !isInvestorCanKey_MP() && OrderControlFunction.isConditionPriceOpen(price_st)) {
				errorColumn = OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
			} else {
				// Collects the order and the market's best bid/offer, opening and projected close
				// prices. OrderControlFunction can then validate the keyword and later derive a
				// numeric price from it.
				chkPriceObj = new ChkPriceDataObj();
				chkPriceObj.setSide(ordInfoObj.getSide());
				chkPriceObj.setOrdType(ordInfoObj.getOrderType());
				chkPriceObj.setVolume(StringUtils.longToStr(ordInfoObj.getVolume()));
				chkPriceObj.setSymbol(ordInfoObj.getSecSymbol());
				chkPriceObj.setOfferPrice(getSecdata().getTopPrice(0).getOfferPrice());
				chkPriceObj.setBidPrice(getSecdata().getTopPrice(0).getBidPrice());
				chkPriceObj.setOpen1(getSecdata().getOpen1st());
				chkPriceObj.setOpen2(getSecdata().getOpen2nd());
				chkPriceObj.setProjectClose(getSecdata().getProjClose());
				chkPriceObj.setPrice(price_st);
				chkPriceObj.setBoard(ordInfoObj.getBoard());
				errorColumn = OrderControlFunction.checkPrice_ATO_MP_ATC(chkPriceObj);
			}

			if (errorColumn != 0) {
				setErrorMsg(errorColumn);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}

			// Turns the keyword into a numeric price, used for the market-price limit and stored
			// in price.
			price = OrderControlFunction.assignConditionPrice(chkPriceObj);

			// Check the market price limit.
			normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol()).trim();
			// The limit depends on the security type of the normal stock, compared with the
			// LimitSecurityType parameter.
			sec = SecuritiesTable.getSecBySymbol(normSymbol);
			errorColumn = OrderControlFunction.checkLimitMarketPrice(price_st, price, ordInfoObj.getVolume(), sec.getSecType(), getLimitSecurityType(),
					getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
			if (errorColumn != 0) {
				setErrorMsg(errorColumn);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			} else {
				// Stores the derived price in KnFormat's price form for the publish check.
				setPrice(KnFormat.getDouble(price,true, true));
			}
			 // Under a gateway connection, a changed price may only become a keyword that
			 // isConditionPriceOpen accepts; any other keyword is refused.
			 if (IFisScreenParameter.getSelf().isConnectGateway() &&  isCanChangePrice() && ValueChange && priceChange)  {
				 
					if(!OrderControlFunction.isConditionPriceOpen(price_st))
					{
		
						setErrorMsg("Cannot Change Limit price to Condition price " );
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
					}
			   	}
			 
		}
		return true;
	}

    /**
     * Runs the spread/percent limit for the price against the last sale. Either warning sets
     * IPO_ERROR, shows the message with a Y/N field prefilled with defaultConfirm and fully
     * selected, and returns false. Any other result returns true.
     */
    private boolean checkPriceLimit(double price, double last, String symbol, char side, boolean isOddlot) {
 		
 		int ret = OrderErrorMsg.NO_ERR;
 		ret = SecurityFunction.checkPriceLimit(price, last, symbol, side, isOddlot);
 		
 		if (ret == OrderErrorMsg.PRICE_WARN_SPREAD || ret == OrderErrorMsg.PRICE_WARN_PERCENT) {
 			setIPO_ERROR(true);
 			getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
 			getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
 			setErrorMsg(ret);
 			getchgConfirmYNText().setVisible(true);
 			this.getchgConfirmYNText().setLocation(755, this.getchgConfirmYNText().getLocation().y);
 			displayError();
 			getchgPriceText().setSelectionStart(0);
 			getchgPriceText().setSelectionEnd(0);
 			getchgConfirmYNText().setText(defaultConfirm);
 			getchgConfirmYNText().setSelectionStart(0);
 			getchgConfirmYNText().setSelectionEnd(defaultConfirm.length());
 			getchgConfirmYNText().requestFocus();
 			return false;
 		}
 		return true;
 	}
     
	/**
	 * Validates the publish field and moves the change toward confirmation. If Enter was pressed
	 * with a zero publish volume, the publish rules are skipped: the whole change is rechecked,
	 * then an investor is asked for a PIN or the user is asked to press Enter on chgPriceButton.
	 * Otherwise the publish rules run and, if they pass, sendToPWDText decides whether a PIN is
	 * needed.
	 */
	public boolean checkPublish() {
		int errcolumn = 0;
		// Uses price and volume as accepted by checkPrice and checkVolume, not the raw field text.
		chkPublishObj = new ChkPublishDataObj();
		chkPublishObj.setCondition(ordInfoObj.getCondition());
		chkPublishObj.setPrice(getPrice());
		chkPublishObj.setPubVolume(StringUtils.strToLong(getchgPublishText().getText().trim()));
		chkPublishObj.setSymbol(ordInfoObj.getSecSymbol());
		chkPublishObj.setVolume(getVolume());
		// With a zero publish volume there is nothing to validate, so Enter completes the change
		// directly.
		if ((chkPublishObj.getPubVolume() == 0) && isPressEnter) {
			if (checkCompleteChange()) {
				// The edit fields are locked while the confirmation or PIN step is shown.
				// chgPriceButton_KeyPressed and the PIN panel's Left key unlock them.
				getchgPriceText().setEnabled(false);
				getchgVolumeText().setEnabled(false);
				getchgPublishText().setEnabled(false);
				getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
				getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
				// Investors without an accepted PIN: outside multi-order mode, the PIN panel opens
				// next to the last visible edit field; in multi-order mode the stored PIN is used,
				// so only the Enter confirmation is asked.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' && !isValidPwd()) {
					if (!isMultiOrderAndOrderConfirm()) {
						if (isCanChgPubForInvestor()) {
							getpwdPanel().setLocation(getchgPublishText().getLocation().x+ getchgPublishText().getSize().width + 5,getpwdPanel().getLocation().y);
						} else {
							getpwdPanel().setLocation(getchgVolumeText().getLocation().x + getchgVolumeText().getSize().width + 5,getpwdPanel().getLocation().y);
						}
						getMarketPriceBySidePanel1().setVisible(false);
						showPwdText();
						return false;
					} else {
						setErrorMsg("Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo());
						displayError();
						getchgPriceButton().setEnabled(true);
						getchgPriceButton().requestFocus();
						isPressEnter = false;
						return true;
					}
				} else {
					// Traders, and investors whose PIN is already accepted, go straight to the
					// confirmation. validPwd is cleared so the next change asks again.
					setValidPwd(false);
					setErrorMsg("Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo());
					displayError();
					getchgPriceButton().setEnabled(true);
					getchgPriceButton().requestFocus();
					isPressEnter = false;
					return true;
				}
			} else {
				return false;
			}
		} else {
			// A non-zero publish volume must pass OrderControlFunction.checkPublish against the
			// condition, price and volume.
			errcolumn = OrderControlFunction.checkPublish(chkPublishObj);
			if (errcolumn != OrderErrorMsg.NO_ERR) {
				setErrorMsg(errcolumn);
				displayError();
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
				return false;
			} else {
				// After publish passes, the whole change is rechecked before the PIN step.
				setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
				if (checkCompleteChange())
					return sendToPWDText();
				else
					return true;
			}
		}
	}
	
	protected boolean checkRequestMessage(int row, MessageBase msg) {
		return true;
	}

	/**
	 * Rows whose order number is 0 are not selectable. verifySelectedRow and both mouse handlers
	 * skip them.
	 */
	public boolean checkRowStatus(int row) {
		if (getOrderConfirm(row).getOrderNo() == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Validates the new volume against the matched volume, symbol, price text and board. For a
	 * condition price it also rechecks the market-price limit with this volume. On success the
	 * volume is stored with setVolume and true is returned.
	 */
	public boolean checkVolume() {
		long volume_long = 0;
		String price_st = null;
		int errmsg = 0;
		volume_long = KnFormat.stringToLong(getchgVolumeText().getText().trim());

		price_st = getchgPriceText().getText().trim();
		getchgConfirmYNText().setVisible(false);
		if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
			// The order's matched volume is passed in, so OrderControlFunction can compare it with
			// the new volume.
			errmsg = OrderControlFunction.checkValidVolume(volume_long, ordInfoObj.getMatchVolume(),
					ordInfoObj.getSecSymbol(), price_st, ordInfoObj.getBoard());

			if (errmsg == OrderErrorMsg.NO_ERR) {
				// Check validate price and volume
				if (chkPriceObj != null) {

					// Only condition prices have chkPriceObj set, so plain numeric prices skip the
					// market-price limit here.
					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol()).trim();
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

					// Recomputed from chkPriceObj so the limit uses the volume just typed, e.g. an
					// MP order raised from 1000 to 5000 is checked at 5000.
					double price = OrderControlFunction.assignConditionPrice(chkPriceObj); 
					errmsg = OrderControlFunction.checkLimitMarketPrice(price_st, price, volume_long,
							sec.getSecType(), getLimitSecurityType(), getLimitVolumeOfSecurityType(), getLimitValueOfSecurityType());
					if (errmsg != 0) {
						setErrorMsg(errmsg);
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
					}
				}
				setVolume(volume_long);
				return true;
			} else {
				setErrorMsg(errmsg);
				displayError();
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
				return false;
			}
		} else {
			// A blank volume is refused with its own message.
			setErrorMsg("Please input new volume");
			displayError();
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}

	}

	/**
	 * Handles the answer to a price warning. Y, or Enter on "Y", accepts: if IPO_ERROR is still
	 * false, checkPriceLimit runs so its warning can follow; otherwise focus moves to the volume.
	 * N, or Enter on "N", returns to the price. Up/Down go back to the grid, and any other key
	 * clears the field.
	 */
	public void chgConfirmYNText_KeyPressed(KeyEvent keyEvent) {

		// Consumed first, so the key never reaches the field. The answer comes from the key code,
		// or from the field text on Enter.
		keyEvent.consume();
		isShowAll = true;
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {

			if (!isIPO_ERROR()) {

				setIPO_ERROR(true);

				double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
				// Runs the price-limit check that the OSS prompt held back; a new warning replaces
				// this prompt and keeps focus here.
				if (!checkPriceLimit(price, getSecdata().getLastSale(),
						ordInfoObj.getSecSymbol(), ordInfoObj.getSide(), ordInfoObj.getBoard()=='O')) {
					return;
				}				
			}	
			hideError();
			// Back to the error colours used when no prompt is shown.
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

			getMarketPriceBySidePanel1().setVisible(true);
			gethideLabel().setVisible(true);
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {

			// A refusal returns to the price for editing, with the market price panel shown again.
			hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

			getMarketPriceBySidePanel1().setVisible(true);
			gethideLabel().setVisible(true);
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			// Enter answers with the letter left in the field, which checkPrice prefilled with
			// defaultConfirm.
			if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("N")) {
				hideError();
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

				getMarketPriceBySidePanel1().setVisible(true);
				gethideLabel().setVisible(true);
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();

			} else if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("Y")) {

				if (!isIPO_ERROR()) {

					setIPO_ERROR(true);

					double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
					if (!checkPriceLimit(price, getSecdata().getLastSale(),
							ordInfoObj.getSecSymbol(), ordInfoObj.getSide(), ordInfoObj.getBoard()=='O')) {
						return;
					}
				}
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

				getMarketPriceBySidePanel1().setVisible(true);
				gethideLabel().setVisible(true);
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();

			} else {
				// Any other text keeps focus here until Y or N is given.
				getchgConfirmYNText().setSelectionStart(0);
				getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
				getchgConfirmYNText().requestFocus();

			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {

			getOrderConfirmGrid().requestFocus();
			setSelectedRow(getSelectedRow());
			keyEvent.consume();
		} else {
			// Keys other than Y, N, Enter and Up/Down clear the answer.
			getchgConfirmYNText().setText("");
			getchgConfirmYNText().setSelectionStart(0);
			getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
			getchgConfirmYNText().requestFocus();
		}
	}

	/**
	 * The confirm step of a price change. Enter re-validates the fields. Traders then send the Oov
	 * request on slot 2 if anything changed. Investors in multi-order mode send a ucp check and
	 * wait for its rcp reply; investors with a saved PIN send Oov directly; other investors store
	 * the typed PIN and send a ucp check. Left goes back to the last edit field, and Up/Down go to
	 * the symbol field.
	 */
	public void chgPriceButton_KeyPressed(KeyEvent keyEvent) {
		// Re-enables the edit fields that sendToPWDText and showPwdText locked, so
		// checkCompleteChange can move focus to a bad field.
		getchgPriceText().setEnabled(true);
		getchgVolumeText().setEnabled(true);
		getchgPublishText().setEnabled(true);
		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			// Saved so the next list reply reselects this row.
			if (checkCompleteChange()) {
				setTempSelectRow(getSelectedRow());

				getordNoLabel().requestFocus();

				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
					keyEvent.consume();
					getchgPriceButton().setEnabled(false);
					getOrderConfirmGrid().requestFocus();
					// When nothing differs from the snapshot, no request is sent but the panel
					// still closes.
					if (isCanChangePrice()) {
						// The check flag '0' is used for the first send; an Rov reply with code
						// '1' makes update() send again with '1'.
						changeMessage(2, generateOov('0'));
					}

					getpwdText().setText("");
					setTakeOperation(-1);
					visibleChgPricePanel(false);
					getchgErrorMsgLabel2().setVisible(false);
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					isShowAll = false;
					break;
				}
				// The Oov request follows the rcp reply; the handler in update() sends it when the
				// return code is 0.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'
						&& isMultiOrderAndOrderConfirm()) {
					setWaitPinResponse(true);
					changeMessage(1, generateUcp());
					break;
				}

				InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
				String pin = user.getPin();
				// A saved PIN that the user chose to keep skips the PIN check and sends the change
				// at once.
				if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()) {
					if (user.isSavePin()) {
						changeMessage(2, generateOov('0'));
						break;
					}
				}
				((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());
				// The ucp check carries the PIN from pwdText, because takeOperation is 3.
				changeMessage(1, generateUcp());
			}
			break;
		// Left returns to publish for traders who edit it; everyone else returns to volume.
		case KeyEvent.VK_LEFT:
			hideError();
			keyEvent.consume();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getchgPriceButton().setEnabled(false);
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
					&& !isSkipChangePublish()) {
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
			} else {
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			}
			break;
		// Up/Down abandon the confirmation and return to the symbol field, with the caret placed
		// by the HighlightSymbol setting.
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			hideError();
			keyEvent.consume();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getchgPriceButton().setEnabled(false);
			getSymbolText().setVisible(false);
			getSymbolText().setVisible(true);
			getSymbolText().setEnabled(true);
			if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
				
				getSymbolText().setSelectionStart(getSymbolText().getText().length());
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
				
			}else {
				
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(getSymbolText().getText().length());
				
			}
			getSymbolText().requestFocus();
			break;
		default:
			break;
		}
	}

	/**
	 * Leaving the price field with Enter, Right or Tab moves on to volume: an unchanged price
	 * moves without checks, a changed one only after checkPrice passes. The keyword shortcut
	 * letters fill a keyword, copy all three fields into ordInfoObj and validate at once.
	 */
	public void chgPriceText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			// An empty field keeps focus here.
			if (!getchgPriceText().getText().trim().equalsIgnoreCase("")) {
				// The comparison is on text, so "10" against a stored "10.00" counts as changed
				// and is checked.
				if (!getchgPriceText().getText().trim().equalsIgnoreCase(ordInfoObj.getOrderPrice())) {
					keyEvent.consume();
					if (checkPrice() == true) {
						getchgErrorMsgLabel().setText("");
						getchgErrorMsgLabel().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						getchgVolumeText().setSelectionStart(0);
						getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
						getchgVolumeText().requestFocus();
					}
				} else {
					getchgErrorMsgLabel().setText("");
					getchgErrorMsgLabel().setVisible(false);
					getMarketPriceBySidePanel1().setVisible(true);
					getchgVolumeText().setSelectionStart(0);
					getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
					getchgVolumeText().requestFocus();
				}
			} else {
				getchgPriceText().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:
			keyEvent.consume();
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getOrderConfirmGrid().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_A:
		case KeyEvent.VK_C:
		case KeyEvent.VK_M:
		case KeyEvent.VK_K:
		case KeyEvent.VK_L:
			// Shortcut keys for the special price types
			keyEvent.consume();
			// The mapping is M to MP, A to ATO, C to ATC, K to MKT and L to MTL, by index into
			// stringPrice.
			if (keyEvent.getKeyCode() == KeyEvent.VK_M){
				getchgPriceText().setText(stringPrice[0]);	
			}else 	if (keyEvent.getKeyCode() == KeyEvent.VK_A){
				getchgPriceText().setText(stringPrice[2]);
			}else 	if (keyEvent.getKeyCode() == KeyEvent.VK_C){
				getchgPriceText().setText(stringPrice[1]);
			}
			else 	if (keyEvent.getKeyCode() == KeyEvent.VK_K){
				getchgPriceText().setText(stringPrice[3]);
			}
			else 	if (keyEvent.getKeyCode() == KeyEvent.VK_L){
				getchgPriceText().setText(stringPrice[4]);
			}

			// Copying the fields into the snapshot makes the keyword, volume and publish the new
			// baseline for the Enter comparison.
			ordInfoObj.setOrderPrice(getchgPriceText().getText().trim() );

			ordInfoObj.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
			ordInfoObj.setPublishVolume(KnFormat.stringToLong(getchgPublishText().getText().trim()));

			if (checkPrice() == true) {
				getchgErrorMsgLabel().setText("");
				getMarketPriceBySidePanel1().setVisible(true);
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			}
			break;
		}
	}

	public void chgPublishText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			// Each of these keys runs the publish check, which also finishes the change.
			keyEvent.consume();
			isPressEnter = true;
			checkPublish();
		}
			break;
		case KeyEvent.VK_LEFT:
			// Left goes back to volume without checking publish.
			keyEvent.consume();
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getOrderConfirmGrid().requestFocus();
			keyEvent.consume();
			break;
		default:
			break;
		}
	}

	public void chgVolumeText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:

		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			// An empty volume keeps focus here.
			if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {

				keyEvent.consume();
				// Re-runs the short form of checkPrice, so a price edited but not yet checked is
				// validated before volume; a failure sends focus back to the price.
				checkComplete = true;
				if (checkPrice() == false) {

					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
					checkComplete = false;
					return;
				}
				checkComplete = false;
				if (checkVolume() == true) {
					getchgErrorMsgLabel().setText("");
					getMarketPriceBySidePanel1().setVisible(true);
					// Traders go to publish unless SkipChangePublish is set; in that case they
					// confirm right after the volume.
					if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
							&& !isSkipChangePublish()) {
						getchgPublishText().setSelectionStart(0);
						getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
						getchgPublishText().requestFocus();
					} else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
							&& isSkipChangePublish()) {
						getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
						getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
						setValidPwd(false);
						setErrorMsg("Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo());
						displayError();
						getchgPriceButton().setEnabled(true);
						getchgPriceButton().requestFocus();
						isPressEnter = false;
					}

					else {

						// Investors go to publish if they may change it; otherwise the complete
						// change is rechecked and the PIN is asked for.
						if (isCanChgPubForInvestor()) {
							getchgPublishText().setSelectionStart(0);
							getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
							getchgPublishText().requestFocus();
						} else {
							if (checkCompleteChange()) {
								showPwdText();
							}
						}
					}
				}
			} else {
				// Do not lose focus
				getchgVolumeText().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:

			// Left validates the volume before returning to the price.
			if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
				keyEvent.consume();
				if (checkVolume() == true) {

					getchgErrorMsgLabel().setText("");
					getMarketPriceBySidePanel1().setVisible(true);

					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
				}
			} else {
				getchgVolumeText().requestFocus();
			}
			break;
		// Up/Down leave the edit fields for the grid.
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getOrderConfirmGrid().requestFocus();
			keyEvent.consume();
			break;
		default:
			break;
		}
	}

	/**
	 * Enter on the TTF/NVDR choice validates and sends the flag change. It runs the halt,
	 * short-sell and NVDR-sector checks, then checkChangeTrustee, and any error ends the operation
	 * with the message in LabelTTF. If the flag really changes, investors without an accepted PIN
	 * are asked for one, or their saved PIN is used. The Odv request then goes on slot 1 with
	 * forceSend '0'. Choosing the current flag just closes the prompt.
	 */
	public void choice1_KeyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.VK_ENTER: {
			event.consume();

			// Restores the label width that the 'H' command shrank.
			getLabelTTF().setSize(330, 22);
			char cust_type = ' ';
			// For traders, the customer type comes from the account being viewed rather than the
			// trader.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				cust_type = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
			} else {
				cust_type = getScreen().getApplet().getMsgM().getCurrentUser().getCustType();
			}

			int chk = OrderErrorMsg.NO_ERR;

			boolean oddlot = ((ordInfoObj.getBoard() == 'O')) ? true : false;

			String symbol_no_ttf = SecurityFunction.getSecSymbol(ordInfoObj.getSecSymbol(), "").trim();

			// Check Security Halte
			chk = SecurityFunction.checkSecurityHalteFlag(getChoice1().getSelectedChoice(), symbol_no_ttf,
					ordInfoObj.getSide(), true, oddlot);
			// Each failed check shows its message, hides the choice at its resting position and
			// ends the operation.
			if (chk != OrderErrorMsg.NO_ERR) {
				getLabelTTF().setText(OrderErrorMsg.getInstance().getMsg(chk));
				getChoice1().setVisible(false);
				getChoice1().setLocation(330, 0);
				setTakeOperation(-1);
				return;
			}

			// Check Allow ShortSell Flag
			chk = SecurityFunction.checkAllowShortSellNVDR(getChoice1().getSelectedChoice(), symbol_no_ttf,
					ordInfoObj.getSide(), ordInfoObj.getOrderType(), oddlot);
			// The short-sell rule depends on the chosen flag, side and order type together.
			if (chk != OrderErrorMsg.NO_ERR) {
				getLabelTTF().setText(OrderErrorMsg.getInstance().getMsg(chk));
				getChoice1().setVisible(false);
				getChoice1().setLocation(330, 0);
				setTakeOperation(-1);
				return;
			}

			// Only an NVDR choice is checked against the NVDR sector rule.
			String tmpFlag = getChoice1().getSelectedChoice();
			if (!StringUtils.blank(tmpFlag) && tmpFlag.trim().equalsIgnoreCase("NVDR")) {
				int ch = SecurityFunction.checkNVDROrderSector(symbol_no_ttf);
				if (ch != OrderErrorMsg.NO_ERR) {
					getLabelTTF().setText(OrderErrorMsg.getInstance().getMsg(ch));
					getChoice1().setVisible(false);
					getChoice1().setLocation(330, 0);
					setTakeOperation(-1);

					return;
				}
			}
			// Check Choose same TTF

			ConfirmTrustee confirm = new ConfirmTrustee();
			confirm.setFlag(getChoice1().getSelectedChoice());
			confirm.setCust_type(cust_type);
			confirm.setStock(ordInfoObj.getSecSymbol());
			confirm.setSide(ordInfoObj.getSide());
			// A blank trustee ID is sent as "0", so it compares equal to choice index 0 below.
			confirm.setTrusteeID(ordInfoObj.getTrusteeID().trim().equalsIgnoreCase("") ? "0" : ordInfoObj
					.getTrusteeID());
			confirm.setBoard(ordInfoObj.getBoard());
			// A leading space is added to the checker's message, so only a blank result passes the
			// trimmed test.
			String errorMsg = " " + OrderControlFunction.checkChangeTrustee(confirm);
			if (!errorMsg.trim().equalsIgnoreCase("")) {
				getLabelTTF().setText(errorMsg);
				getChoice1().setVisible(false);
				getChoice1().setLocation(330, 0);
				setTakeOperation(-1);
				return;

			}

			// Compares the current trustee ID with the chosen index. An order with ID "1" and TTF
			// chosen (index 1) is unchanged and the prompt closes; choosing NVDR (index 2) goes on
			// to send.
			if (getTakeOperation() != -1
					&& !confirm.getTrusteeID().equalsIgnoreCase("" + getChoice1().getSelectedChoiceIndex())) {
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {

					// In multi-order mode no PIN panel is shown, so the request goes out at once.
					if (isMultiOrderAndOrderConfirm()) {
						setValidPwd(true);
					}

				}

				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I'
						&& !isValidPwd()) {

					// set location of pwdpanel
					if (isCanOperateChgPrice()) {
						// The PIN panel is placed after the last filter field: the price filter if
						// shown, otherwise the side field.
						getpwdPanel().setLocation(
								getPriceText().getLocation().x + getPriceText().getSize().width + 5,
								getPriceText().getLocation().y);
					} else {
						getpwdPanel()
								.setLocation(
										getSideText().getLocation().x + getSideText().getSize().width + 5,
										getSideText().getLocation().y);

					}

					InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
					String pin = user.getPin();

					// use the saved pin if allowed, otherwise ask for it in the pwd panel
					if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() ) {
						// A kept and saved PIN is filled in and the request is sent without
						// asking; otherwise the empty PIN field takes focus.
						if (user.isSavePin()) {
							setValidPwd(true);
							setTempSelectRow(getSelectedRow());
							getLabelTTF().requestFocus();
							getpwdText().setText(pin);
							changeMessage(1, generateOdv('0'));
						} else {
							getpwdPanel().setVisible(true);
							getpwdText().setText("");
							getpwdText().requestFocus();
						}
					} else {
						getpwdPanel().setVisible(true);
						getpwdText().setText("");
						getpwdText().requestFocus();
					}
					// Waits for the PIN. pwdText_KeyPressed calls back into this method with
					// validPwd set.
					return;
				} else {
					// Cleared so the next change asks for a PIN again.
					setValidPwd(false);
					setTempSelectRow(getSelectedRow());
					getLabelTTF().requestFocus();
					changeMessage(1, generateOdv('0'));
				}

			} else {
				// The same flag as now: nothing is sent and the row's normal state returns.
				setTakeOperation(-1);
				getchangeTTFPanel().setVisible(false);

				setSelectedRow(getSelectedRow());
				getCancelButton().setEnabled(true);
			}

		}
			break;

		// Up/Down are consumed so they do not leave the prompt.
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			event.consume();
			break;
		default:
		}
	}

	public void choiceST_KeyPressed(KeyEvent event) {
		switch (event.getKeyCode()) {

		case KeyEvent.VK_ENTER: {
			// Enter on the status filter reloads the list, because setSide always sends a new list
			// request with the current filter.
			setSide(getSide());
		}
			break;
		}
	}

    public void choiceST_MousePressed(MouseEvent mouseEvent) {
        // A press on the status filter while a row is selected returns to the filter fields.
        if (getSelectedRow() != -1) {
            moveToSymbolField();
        }
    }

    // clear all components in panel
    @Override
    public void clear() {
        // Resets the panel for a new account. While the connection is up, or for service type 'D',
        // the symbol, page and price filters are also cleared.
        this.clearPanel();
        this.setRepaint(false);
        if (!MsgManager.getInstance().isLoseConnect() || MappingFuncKey.serviceType == 'D') {
            this.getSymbolText().setText("");
            this.setSecSymbol("");
            this.setPage(1);
            this.getPriceText().setText("");
        }
        // Clears the account; any request setAccID builds afterwards is null because no account is
        // set.
        this.setAccID(null);
        this.setTempSelectRow(-1);
        this.visibleChgPricePanel(false);
        getchgErrorMsgLabel2().setVisible(false);
        this.setRepaint(true);
        this.setValidPwd(false);

        this.setWaitPinResponse(false);

        // Resets the message background that an error set to BACK5.
        this.getLabelMsgText().setBackground(getBackground("BASE5"));
    }

    /**
     * Clears colours and content of every cell with painting suspended, then repaints once.
     */
    public void clearPanel() {
        setRepaint(false);
        int ncol;
        for (int i = 0; i < this.getOrderConfirmGrid().getNumberOfRows(); i++) {
            int j = 0;
            for (ncol = this.getOrderConfirmGrid().getNumberOfColumns(); j < ncol; j++) {
                this.getOrderConfirmGrid().setCellBackColor(i, j, null);
                this.getOrderConfirmGrid().setCellForeColor(i, j, null);
                this.getOrderConfirmGrid().setGridCell(i, j, null);

            }
        }
        this.getLabelMsgText().setText("");
        setRepaint(true);
    }

    /**
     * Sends the confirmed cancel. Traders send at once with their login password. Investors in
     * multi-order mode send a ucp check with the stored PIN. Other investors without a kept, saved
     * PIN store the typed PIN and send a ucp check, and the cancel follows when the rcp reply
     * returns 0. With a saved PIN, which showConfirmPanel placed in pinText, the cancel goes out
     * directly.
     */
    public void confirmBtn_ActionPerformed(ActionEvent actionEvent) {
        // Saved so the next list reply reselects this row.
        setTempSelectRow(getSelectedRow());
        this.getconfirmLabel().requestFocus();
        InvestorUser aCustomer;
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
            setTakeOperation(-1);
            this.sendCancelOrder(ordInfoObj.getOrderNo(), getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
            checkCancelEnable();
            showConfirmPanel(false);
            this.getOrderConfirmGrid().requestFocus();
        } else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' && isMultiOrderAndOrderConfirm()) {
            // The cancel is sent later, from the rcp reply handler.
            this.setWaitPinResponse(true);
            changeMessage(1, generateUcp());
        } else {
            aCustomer = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
            String pinStr = aCustomer.getPin();
            // Any of the three conditions failing means the PIN must first be checked by the
            // server.
            if (StringUtils.blank(pinStr) || !IFisScreenParameter.getSelf().isKeepCustPin() || !aCustomer.isSavePin()) {
                aCustomer.setPin(this.getpinText().getText().trim());
                changeMessage(1, generateUcp());
            } else {
                // The PIN is passed through PasswordString before it goes into the cancel request.
                PasswordString ps = new PasswordString(getpinText().getText(), 10);
                setTakeOperation(-1);
                setTempSelectRow(getSelectedRow());
                sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));
                checkCancelEnable();
                showConfirmPanel(false);
                this.getOrderConfirmGrid().requestFocus();
            }
        }
    }

    public void confirmBtn_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            // Space is consumed so it cannot press the button.
            case KeyEvent.VK_SPACE:
                keyEvent.consume();
                break;

            case KeyEvent.VK_ENTER:
                // Enter runs the button action; the action ignores its event argument.
                confirmBtn_ActionPerformed(null);
                break;

            case KeyEvent.VK_RIGHT:
                this.getcancelBtn().requestFocus();
                keyEvent.consume();
                break;

            case KeyEvent.VK_LEFT:
                this.getpinText().requestFocus();
                break;
        }
    }

    public void confirmChange_KeyPressed(KeyEvent keyEvent) {
        // Enter sends the flag change again with forceSend '1' and disables the button so it is
        // sent once.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            setTempSelectRow(getSelectedRow());
            changeMessage(1, generateOdv('1'));
            getconfirmChange().setEnabled(false);
            this.getLabelTTF().setText(" Changing Operation has been Performed");
        }
    }

    /**
     * Answers two prompts in the same field: approving a flag change after an Rdv reply with
     * result '2', and confirming the maximum value after an Rov reply with code '2', told apart by
     * FlagSendApproveMaxValue. Y sends the matching request again with flag '1'; N drops it.
     */
    public void confirmYN_KeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !getconfirmYN().getText().equalsIgnoreCase("")) {
            // Restores the positions and sizes that the prompts changed.
            this.getLabelTTF().setSize(330, 22);
            this.getChoice1().setLocation(330, 0);
            getconfirmYN().setVisible(false);
            getconfirmYN().setLocation(350, 0);

            if (getconfirmYN().getText().equalsIgnoreCase("Y")) {
                // The max-value confirmation resends the price change, not the flag change.
                if (FlagSendApproveMaxValue) {
                    FlagSendApproveMaxValue = false;
                    changeMessage(2, generateOov('1'));
                    this.getLabelTTF().setText(" Changing Operation has been Performed");
                    setTakeOperation(-1);
                    keyEvent.consume();
                    return;
                }
                // Saved so the next list reply reselects this row.
                setTempSelectRow(getSelectedRow());
                changeMessage(1, generateOdv('1'));
                this.getLabelTTF().setText(" Changing Operation has been Performed");
                setTakeOperation(-1);
            } else if (getconfirmYN().getText().equalsIgnoreCase("N")) {
                // A refusal only clears the flag and reports that nothing changed.
                if (FlagSendApproveMaxValue) {
                    FlagSendApproveMaxValue = false;
                }
                this.getLabelTTF().setText(" This Order has not been Changed");
                setTakeOperation(-1);
            }
        }
        // Keys other than Y and N, Enter included, reset the field to defaultConfirm.
        // After an answer, the field therefore shows the default again.
        if (keyEvent.getKeyCode() != KeyEvent.VK_Y && keyEvent.getKeyCode() != KeyEvent.VK_N) {
            getconfirmYN().setText(defaultConfirm);
            keyEvent.consume();
        } else {
            String inputText = keyEvent.getKeyChar() + "";
            inputText = inputText.toUpperCase();
            getconfirmYN().setText(inputText);
            getconfirmYN().setSelectionStart(0);
            getconfirmYN().setSelectionEnd(getconfirmYN().getText().length());
            getconfirmYN().requestFocus();
            keyEvent.consume();
        }
    }

    /**
     * Like every connEtoC method, this catches any Throwable from the handler and prints it, so a
     * failing handler does not stop the later branches of IvjEventHandler.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC10(KeyEvent arg1) {
        try {
            confirmYN_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC11(KeyEvent arg1) {
        try {
            choice1_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC12(KeyEvent arg1) {
        try {
            confirmChange_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC13(KeyEvent arg1) {
        try {
            change_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC14(KeyEvent arg1) {
        try {
            unChange_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC15(ActionEvent arg1) {
        try {
            change_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC16(ActionEvent arg1) {
        try {
            unChange_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC17(KeyEvent arg1) {
        try {
            chgPriceText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC18(KeyEvent arg1) {
        try {
            priceText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC19(KeyEvent arg1) {
        try {
            chgConfirmYNText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);

        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            sideText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC20(KeyEvent arg1) {
        try {
            chgVolumeText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC21(KeyEvent arg1) {
        try {
            chgPublishText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC22(KeyEvent arg1) {
        try {
            chgPriceButton_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC23(KeyEvent arg1) {
        try {
            pwdText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC24(MouseEvent arg1) {
        try {
            orderConfirmGrid_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC25(MouseEvent arg1) {
        try {
            symbolText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC26(MouseEvent arg1) {
        try {
            labelSymbol_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC27(MouseEvent arg1) {
        try {
            sideText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC28(MouseEvent arg1) {
        try {
            labelSide_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC29(MouseEvent arg1) {
        try {
            bgLabel_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * The Cancel Order button passes no event; its handler reads the selection instead.
     */
    private void connEtoC3() {
        try {
            cancelButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC30(MouseEvent arg1) {
        try {
            priceText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC31(MouseEvent arg1) {
        try {
            labelPrice_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC32(MouseEvent arg1) {
        try {
            labelMsgText_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC33(MouseEvent arg1) {
        try {
            labelST_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC34(MouseEvent arg1) {
        try {
            choiceST_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC35(KeyEvent arg1) {
        try {
            choiceST_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC36(MouseEvent arg1) {
        try {
            savepinCheckbox_MouseClicked(arg1);
        } catch (Throwable throwable) {
            handleException(throwable);
        }
    }

    private void connEtoC37(MouseEvent arg1) {
        try {
            savepinCheckbox1_MouseClicked(arg1);
        } catch (Throwable throwable) {
            handleException(throwable);
        }
    }

    private void connEtoC4(ActionEvent arg1) {
        try {
            confirmBtn_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(ActionEvent arg1) {
        try {
            cancelBtn_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(TextEvent arg1) {
        try {
            pinText_TextValueChanged(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7(KeyEvent arg1) {
        try {
            pinText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(KeyEvent arg1) {
        try {
            cancelBtn_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC9(KeyEvent arg1) {
        try {
            confirmBtn_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Shows chgErrorMsgLabel in place of the market price panel, hiding that panel, hideLabel and
     * the wide refusal label.
     */
    public void displayError() {
        getMarketPriceBySidePanel1().setVisible(false);
        getchgErrorMsgLabel2().setVisible(false);
        gethideLabel().setVisible(false);
        getchgErrorMsgLabel().setVisible(true);
    }

    /**
     * Builds the after-close list request. It returns null when there is no order screen, before
     * login authorisation or without an account; changeMessage then receives null.
     */
    private AV1 generateAV1(String secSymbol, char side, int pageNumber, int itemPerPage) {
        if (getOrderScreen() == null ||
                !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            return null;
        }
        if (getAccID() == null || Compare.equals(getAccID(), "")) {
            return null;
        }
        AV1 request = null;
        request = new ACv(getOrderScreen());
        request.setAccID(getAccID());
        request.setPage(pageNumber);
        request.setItemPerPage(itemPerPage);
        if (secSymbol != null) {
            request.setSecSymbol(secSymbol);
            // Remembered so setSecSymbol can fall back to it for an unknown symbol.
            oldSec = secSymbol;
        }
        // A side of ' ' leaves the side unset, which lists both sides.
        if (side != ' ') {
            request.setSide(side);
        }
        // An empty price filter is sent as six spaces; otherwise the price is formatted by
        // KnFormat.toString at width 6.
        if (getPriceText().getText().trim().equalsIgnoreCase(""))
            request.setPrice("      ");
        else
            request.setPrice(KnFormat.toString(getPrice(), 6));
        request.setShowPriceFlag('1');
        // CanCancelOnly adds the CCO status flag.
        if (isCanCancelOnly())
            request.setStatusFlag("CCO");
        request.setRequest();
        return request;
    }

    /**
     * Builds the normal list request: the same fields as generateAV1, plus this panel's screen
     * index and the status filter.
     */
    private AVk generateAVk(String secSymbol, char side, int pageNumber, int itemPerPage) {
        if (getOrderScreen() == null ||
                !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            return null;
        }
        if (getAccID() == null || Compare.equals(getAccID(), "")) {
            return null;
        }

        AVk request = null;
        request = new AVk(getOrderScreen());
        // Tags the request so update() accepts only the RVk reply carrying this panel's ID.
        request.setScreenIndex(getPanelID());
        request.setAccID(getAccID());
        request.setPage(pageNumber);
        request.setItemPerPage(itemPerPage);
        if (secSymbol != null) {
            request.setSecSymbol(secSymbol);
            oldSec = secSymbol;
        }
        if (side != ' ') {
            request.setSide(side);
        }
        if (getPriceText().getText().trim().equalsIgnoreCase(""))
            request.setPrice("      ");
        else
            request.setPrice(KnFormat.toString(getPrice(), 6));
        request.setShowPriceFlag('1');
        if (isCanCancelOnly())
            request.setStatusFlag("CCO");

        // The status filter replaces any CCO flag. Choosing CANCEL (index 2) sends
        // listfilterST_Code[2], and a negative index sends an empty flag.
        if (isFilterOrdST()) {
            if (getChoiceST().getSelectedChoiceIndex() >= 0)
                request.setStatusFlag(listfilterST_Code[getChoiceST().getSelectedChoiceIndex()]);
            else
                request.setStatusFlag("");
        }
        request.setRequest();
        return request;
    }

    /**
     * Builds the trader's cancel message for the snapshot order: Oce in after-close mode, Oct
     * otherwise, with service type 'V'.
     */
    private Oct generateOct(long orderNo, String pass) {
        Oct ordc = null;
        if (isAfterCloseFlag()) {
            ordc = new Oce(getOrderScreen());
        } else {
            ordc = new Oct(getOrderScreen());
        }
        ordc.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        ordc.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
        ordc.setOrderNo(orderNo);
        ordc.setPasswd(pass);
        ordc.setSendFlag('Y');
        ordc.setServiceType('V');
        ordc.setAccID(this.getAccID());
        ordc.setStockSym(ordInfoObj.getSecSymbol());
        ordc.setSide(ordInfoObj.getSide());
        ordc.setRequest();
        return ordc;
    }

    /**
     * Builds the investor's cancel message for the snapshot order: Occ in after-close mode, Ocv
     * otherwise, with the account type and the service type from MappingFuncKey. It returns null
     * under the same conditions as the list requests.
     */
    private Ocv generateOcv(long orderNo, String pass) {
        if (getOrderScreen() == null ||
                !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
            return null;
        }
        if (getAccID() == null || Compare.equals(getAccID(), "")) {
            return null;
        }

        Ocv ordc = null;
        if (isAfterCloseFlag()) {
            ordc = new Occ(getOrderScreen());
        } else {
            ordc = new Ocv(getOrderScreen());
        }

        ordc.setAccID(getAccID());
        ordc.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        ordc.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
        ordc.setOrderNo(orderNo);
        ordc.setPasswd(pass);
        ordc.setSendFlag('Y');
        ordc.setStockSym(ordInfoObj.getSecSymbol());
        ordc.setSide(ordInfoObj.getSide());
        ordc.setServiceType(MappingFuncKey.serviceType);
        ordc.setRequest();
        return ordc;
    }

    /**
     * Builds the TTF/NVDR change request from the snapshot and the index chosen in Choice1. Price,
     * volume and publish come from ordInfoObj, so only the flag differs from the order as listed.
     * forceSend is '0' for the first send and '1' after the user confirms.
     */
    public Odv generateOdv(char char_send) {
        Odv odv = new Odv(getOrderScreen());
        odv.setScreenIndex(getPanelID());
        int index = getChoice1().getSelectedChoiceIndex();
        String TraderID;
        // Investors send KnFormat.toString("0", 9) as the trader ID; traders send their own user
        // ID.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
            TraderID = KnFormat.toString("0", 9);
        } else {
            TraderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        }
        odv.setTraderID(TraderID);
        odv.setOrderNo(ordInfoObj.getOrderNo());

        odv.setAccID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        odv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());

        // Choice index 0 (blank) sends a single space, while TTF (1) and NVDR (2) send "1" and
        // "2", the codes the 'H' prompt reads from the order.
        if (index == 0) {
            odv.setTrusteeID(" ");
        } else {
            odv.setTrusteeID(String.valueOf(index));
        }

        odv.setStockSym(ordInfoObj.getSecSymbol());
        odv.setSide(ordInfoObj.getSide());
        odv.setPrice(ordInfoObj.getOrderPrice());
        odv.setVolume(ordInfoObj.getVolume());
        // The sub-broker account is sent as ten spaces.
        odv.setSubBrkAccID("          ");
        odv.setForceSend(char_send);
        odv.setServiceType(MappingFuncKey.serviceType);
        odv.setPublishVolume(ordInfoObj.getPublishVolume());

        odv.setRequest();
        return odv;
    }

    private Oet generateOet(OrdersConfirmT orderconfirm) {
        Oet oet = new Oet(getOrderScreen());
        oet.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oet.setAccID(orderconfirm.getAccID());
        oet.setStockSym(orderconfirm.getSecSymbol());
        oet.setPrice(orderconfirm.getOrderPrice());
        oet.setSide(orderconfirm.getSide());
        oet.setRequest();
        return oet;
    }

	/**
	 * Builds the price/volume change request from the edit fields and the snapshot. check_vol_pr
	 * is '0' on the first send and '1' when resending after an Rov reply with code '1' or a
	 * max-value confirmation. It returns null in multi-order mode when the investor has no stored
	 * PIN.
	 */
	public Oov generateOov(char check_vol_pr) {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		Oov oov = new Oov(getOrderScreen());

		oov.setScreenIndex(getPanelID());

		// Investors send the applet's account ID as the trader ID.
		if (user.getUserType() == 'T') {
			oov.setTraderID(user.getUserID());
		} else {
			oov.setTraderID(getScreen().getApplet().getAccID());
		}
		oov.setOrderNo(ordInfoObj.getOrderNo());
		// A kept condition keyword is sent as the price; otherwise the numeric price from
		// checkPrice is sent.
		if (getShowPrice().equalsIgnoreCase("")) {
			oov.setPrice(getPrice());

		} else {
			oov.setPrice(getShowPrice());
		}

		oov.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
		oov.setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
		// The board follows the new volume. With a board lot of 100, a new volume of 50 goes to
		// board 'O'; an odd-lot order raised to 300 goes to 'M'; otherwise the order's board is
		// kept. The lot is 100 when the security is unknown.
		int boardlot = 100;
		if (sec != null) {
			boardlot = sec.getBoardLot();
		}
	
		if (KnFormat.stringToLong(getchgVolumeText().getText().trim()) < boardlot) {
			oov.setBoard('O');
		} else if (ordInfoObj.getBoard() == 'O') {
			oov.setBoard('M');
		} else {
			oov.setBoard(ordInfoObj.getBoard());
		}
		if (user.getUserType() != 'T') {
			// Investors send the PIN typed in pwdText, passed through PasswordString; in
			// multi-order mode the user's stored PIN is used instead.
			if (!isMultiOrderAndOrderConfirm()) { // password comes from the password text field
				PasswordString pwd = new PasswordString(getpwdText().getText(), 10);
				oov.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			} else { // multi-order confirm: password comes from the investor's stored PIN
				String tpin = ((InvestorUser)user).getPin();
				if(!(tpin != null && tpin.length() > 0 )) return null;
				PasswordString pwd = new PasswordString(tpin, 10);
				oov.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			}
		} else {
			// Traders send ten spaces as the password and the account being viewed.
			oov.setPassword("          ");
			oov.setAccID(getAccID());
		}	
		oov.setServiceType(MappingFuncKey.serviceType); 
        oov.setCheck_Vol_PR(check_vol_pr);

		oov.setAccountType(user.getAccType());
		
		// The trustee ID is formatted by KnFormat.toString at width 2.
		oov.setTrusteeID(KnFormat.toString(ordInfoObj.getTrusteeID(), 2));
		oov.setStockSym(ordInfoObj.getSecSymbol());
		oov.setSide(ordInfoObj.getSide());
		oov.setRequest();

		return oov;

	}
 // end gennerateOov

	private ucp generateUcp() {
		if(getScreen() == null) return null;
		ucp changePinMsg = new ucp(getScreen());
		PasswordString ps = new PasswordString();
		changePinMsg.setAccID(getAccID());
		changePinMsg.setFlag('0');

		// The PIN source follows the flow: the stored PIN in multi-order mode, pwdText for a price
		// change, pinText for a cancel; other flows leave the password object as constructed.
		if (isMultiOrderAndOrderConfirm()){
			String tpin = ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
			if(!(tpin != null && tpin.trim().length() > 0 )) return null;
			ps.setPassword(tpin.trim(), 10);
		}else if (getTakeOperation() == 3) {
			ps.setPassword(getpwdText().getText().trim(), 10);			
		} else if (getTakeOperation() == 1) {
			ps.setPassword(getpinText().getText().trim(), 10);
		}
		changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());

		return changePinMsg;
	}
// generateUcp

	private java.awt.Label getbgLabel() {
		// Components are created on first call, styled, and then returned from the same field on
		// later calls.
		if (ivjbgLabel == null) {
			try {
				ivjbgLabel = new java.awt.Label();
				ivjbgLabel.setName("bgLabel");
				ivjbgLabel.setText("");
				ivjbgLabel.setBounds(7, 243, 52, 23);
				ivjbgLabel.setFont(IFisScreenParameter.getSelf().getFont(0, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbgLabel;
	}

	/**
	 * The UnConfirm button of the cancel confirmation; resize places it at the right edge of that
	 * panel.
	 */
	private Button getcancelBtn() {
		if (ivjcancelBtn == null) {
			try {
				ivjcancelBtn = new Button();
				ivjcancelBtn.setName("cancelBtn");
				ivjcancelBtn.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjcancelBtn.setBackground(java.awt.Color.orange);
				ivjcancelBtn.setBounds(479, 0, 70, 21);
				ivjcancelBtn.setLabel("UnConfirm");
				
				ivjcancelBtn.setFont(IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelBtn;
	}



	/**
	 * Starts disabled. checkCancelEnable and setSelectedRow enable it for a cancellable row, and
	 * both the 'C' command and cancelButton_ActionEvents test isEnabled.
	 */
	private Button getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjCancelButton.setBackground(java.awt.Color.orange);
				ivjCancelButton.setBounds(4, -1, 87, 21);
				ivjCancelButton.setEnabled(false);
				ivjCancelButton.setLabel("Cancel Order");

				ivjCancelButton.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	/**
	 * Shown by the Rdv reply with result '1' so the user can confirm the flag change; hideChange
	 * hides it again.
	 */
	private Button getChange() {
		if (ivjChange == null) {
			try {
				ivjChange = new Button();
				ivjChange.setName("Change");
				ivjChange.setBackground(java.awt.Color.orange);
				ivjChange.setForeground(java.awt.Color.black);
				ivjChange.setActionCommand("Change");
				ivjChange.setLabel("Change");

				ivjChange.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjChange.setBounds(417, 0, 56, 21);

				ivjChange.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChange;
	}

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * The list the column chooser edits; getDefaultColumnSetting returns it too.
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * Holds the flag prompt label, the Y/N field, the choice and the Change/UnChange buttons, all
	 * at absolute positions.
	 */
	private java.awt.Panel getchangeTTFPanel() {
		if (ivjchangeTTFPanel == null) {
			try {
				ivjchangeTTFPanel = new java.awt.Panel();
				ivjchangeTTFPanel.setName("changeTTFPanel");
				ivjchangeTTFPanel.setLayout(null);
				ivjchangeTTFPanel.setBounds(362, 218, 563, 21);
				ivjchangeTTFPanel.setEnabled(true);
				ivjchangeTTFPanel.setVisible(true);
				// The nested getchangeTTFPanel() calls return the field already assigned above, so
				// the children go into this same panel.
				getchangeTTFPanel()
						.add(getLabelTTF(), getLabelTTF().getName());
				getchangeTTFPanel().add(getconfirmYN(), getconfirmYN().getName());
				getchangeTTFPanel().add(getChoice1(), getChoice1().getName());
				getchangeTTFPanel()
						.add(getUnChange(), getUnChange().getName());
				getchangeTTFPanel().add(getChange(), getChange().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchangeTTFPanel;
	}

	/**
	 * A one-character, upper-case Y/N field for price warnings. checkPrice and checkPriceLimit
	 * show it and prefill it with defaultConfirm.
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getchgConfirmYNText() {
		if (ivjchgConfirmYNText == null) {
			try {
				ivjchgConfirmYNText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjchgConfirmYNText.setName("chgConfirmYNText");
				ivjchgConfirmYNText.setHotKeyType(1);
				ivjchgConfirmYNText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgConfirmYNText.setSelectionEnd(1);
				ivjchgConfirmYNText.setBounds(775, 0, 17, 19);
				ivjchgConfirmYNText.setUpperCase(true);
				ivjchgConfirmYNText.setMaxLength(1);
				ivjchgConfirmYNText
						.setTypeText(3);
				ivjchgConfirmYNText.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgConfirmYNText;
	}

	/**
	 * setErrorMsg replaces this text before the label is shown. The background switches between
	 * red for errors and the BASE5 colour for prompts.
	 */
	private java.awt.Label getchgErrorMsgLabel() {
		if (ivjchgErrorMsgLabel == null) {
			try {
				ivjchgErrorMsgLabel = new java.awt.Label();
				ivjchgErrorMsgLabel.setName("chgErrorMsgLabel");
				ivjchgErrorMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgErrorMsgLabel
						.setText("Price out of 3 spread, to confirm press  [y/n]");
				ivjchgErrorMsgLabel.setBackground(java.awt.Color.orange);
				ivjchgErrorMsgLabel.setBounds(466, 0, 333, 20);
				ivjchgErrorMsgLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel;
	}

	/**
	 * A wide label across the bottom for reasons a change or cancel is refused.
	 * verifyChangingPrice and checkMktForCancelOrder write it, and an Rov reply with code '0' puts
	 * the server text in it.
	 */
	private java.awt.Label getchgErrorMsgLabel2() {
		if (ivjchgErrorMsgLabel2 == null) {
			try {
				ivjchgErrorMsgLabel2 = new java.awt.Label();
				ivjchgErrorMsgLabel2.setName("chgErrorMsgLabel2");
				ivjchgErrorMsgLabel2
						.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgErrorMsgLabel2.setText("Label1");
				ivjchgErrorMsgLabel2.setBackground(java.awt.Color.red);
				ivjchgErrorMsgLabel2.setBounds(0, 119, 800, 23);
				ivjchgErrorMsgLabel2.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel2;
	}

	/**
	 * The confirm target of a price change. Focus sits on it while the user presses Enter, and
	 * chgPriceButton_KeyPressed sends the request.
	 */
	private Button getchgPriceButton() {
		if (ivjchgPriceButton == null) {
			try {
				ivjchgPriceButton = new Button();
				ivjchgPriceButton.setName("chgPriceButton");
				ivjchgPriceButton.setBounds(804, 253, 45, 18);
				ivjchgPriceButton.setVisible(true);
				ivjchgPriceButton.setLabel("chgP");
				ivjchgPriceButton.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.PLAIN, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceButton;
	}

	private java.awt.Label getchgPriceLabel() {
		if (ivjchgPriceLabel == null) {
			try {
				ivjchgPriceLabel = new java.awt.Label();
				ivjchgPriceLabel.setName("chgPriceLabel");
				ivjchgPriceLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgPriceLabel.setText("PRICE");
				ivjchgPriceLabel.setBounds(110, 1, 40, 17);
				ivjchgPriceLabel.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceLabel;
	}

	/**
	 * Holds the order number label, the price, volume and publish fields with their labels, the
	 * Y/N field and the error label, placed across one row.
	 */
	private java.awt.Panel getchgPricePanel() {
		if (ivjchgPricePanel == null) {
			try {
				ivjchgPricePanel = new java.awt.Panel();
				ivjchgPricePanel.setName("chgPricePanel");
				ivjchgPricePanel.setLayout(null);
				ivjchgPricePanel.setBackground(java.awt.Color.cyan);
				ivjchgPricePanel.setBounds(0, 262, 799, 20);
				getchgPricePanel().add(getchgPriceLabel(),
						getchgPriceLabel().getName());
				getchgPricePanel().add(getchgPriceText(),
						getchgPriceText().getName());
				getchgPricePanel().add(getchgVolumeLabel(),
						getchgVolumeLabel().getName());
				getchgPricePanel().add(getchgVolumeText(),
						getchgVolumeText().getName());
				getchgPricePanel().add(getchgPublishLabel(),
						getchgPublishLabel().getName());
				getchgPricePanel().add(getchgPublishText(),
						getchgPublishText().getName());
				getchgPricePanel().add(getchgConfirmYNText(),
						getchgConfirmYNText().getName());
				getchgPricePanel().add(getchgErrorMsgLabel(),
						getchgErrorMsgLabel().getName());
				getchgPricePanel()
						.add(getordNoLabel(), getordNoLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPricePanel;
	}

	/**
	 * A price field with keyword support: the listed keywords and their shortcut characters are
	 * given to TextPrice, and setSecSymbol sets its decimal places from the security.
	 */
	private fs.awt.TextPrice getchgPriceText() {
		if (ivjchgPriceText == null) {
			try {
				ivjchgPriceText = new fs.awt.TextPrice();
				ivjchgPriceText.setName("chgPriceText");
				ivjchgPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgPriceText.setBounds(153, 0, 50, 19);
				ivjchgPriceText.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
				//* Add code for Special price type
				ivjchgPriceText.setDisablePgUpPgDn(true);
				ivjchgPriceText.setLenghtInteger(6);
				String[] choiceList = {"ATO","ATC","MP","MKT","MTL"};
				ivjchgPriceText.setListString(choiceList);
				char[] listChar = {'a','c','m','k','l'};
				ivjchgPriceText.setListChar(listChar);
				ivjchgPriceText.setText(" ");
				ivjchgPriceText.setBackground(Color.white);
				ivjchgPriceText.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceText;
	}

	private java.awt.Label getchgPublishLabel() {
		if (ivjchgPublishLabel == null) {
			try {
				ivjchgPublishLabel = new java.awt.Label();
				ivjchgPublishLabel.setName("chgPublishLabel");
				ivjchgPublishLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgPublishLabel.setText("PUBLISH");
				ivjchgPublishLabel.setBounds(340, 1, 55, 17);
				ivjchgPublishLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishLabel;
	}

	/**
	 * Up to 8 characters; a blank or zero value skips the publish rules in checkPublish.
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getchgPublishText() {
		if (ivjchgPublishText == null) {
			try {
				ivjchgPublishText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjchgPublishText.setName("chgPublishText");
				ivjchgPublishText
						.setHotKeyType(0);
				ivjchgPublishText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgPublishText.setBounds(396, 0, 70, 19);
				ivjchgPublishText.setUpperCase(true);
				ivjchgPublishText.setMaxLength(8);
				ivjchgPublishText
						.setTypeText(2);
				ivjchgPublishText.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishText;
	}

	private java.awt.Label getchgVolumeLabel() {
		if (ivjchgVolumeLabel == null) {
			try {
				ivjchgVolumeLabel = new java.awt.Label();
				ivjchgVolumeLabel.setName("chgVolumeLabel");
				ivjchgVolumeLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgVolumeLabel.setText("VOLUME");
				ivjchgVolumeLabel.setBounds(210, 1, 52, 17);
				ivjchgVolumeLabel.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeLabel;
	}

	/**
	 * Up to 9 characters without thousands commas, parsed by KnFormat.stringToLong.
	 */
	private com.fs.fisweb.base.screen.component.TextFixLength getchgVolumeText() {
		if (ivjchgVolumeText == null) {
			try {
				ivjchgVolumeText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjchgVolumeText.setName("chgVolumeText");
				ivjchgVolumeText
						.setHotKeyType(0);
				ivjchgVolumeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjchgVolumeText.setBounds(265, 0, 70, 19);
				ivjchgVolumeText.setUpperCase(true);
				ivjchgVolumeText.setMaxLength(9);
				ivjchgVolumeText.setComma(false);
				ivjchgVolumeText
						.setTypeText(2);
				ivjchgVolumeText.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeText;
	}

	/**
	 * The list order must match TTF_Array and the trustee codes, because generateOdv sends the
	 * selected index as the trustee ID.
	 */
	private com.fs.fisweb.base.screen.component.ChoicePanel getChoice1() {
		if (ivjChoice1 == null) {
			try {
				ivjChoice1 = new com.fs.fisweb.base.screen.component.ChoicePanel();
				ivjChoice1.setName("Choice1");
				ivjChoice1.setSpaceKeyRolling(1);
				String[] choiceList = {"","TTF","NVDR"};
				ivjChoice1.setChoiceList(choiceList);
				ivjChoice1.setEnableKeyArrow(false);
				ivjChoice1.setBackground(java.awt.Color.gray);
				ivjChoice1.setBounds(330, 0, 80, 20);
				ivjChoice1.setUpDownEnable(true);
				ivjChoice1.setDisplayedText("");
				ivjChoice1.setFont(IFisScreenParameter.getSelf().getFont(0, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoice1;
	}

	/**
	 * The list set here is replaced with listfilterST_Text, so the selected index lines up with
	 * listfilterST_Code.
	 */
	private com.fs.fisweb.base.screen.component.ChoicePanel getChoiceST() {
		if (ivjChoiceST == null) {
			try {
				ivjChoiceST = new com.fs.fisweb.base.screen.component.ChoicePanel();
				ivjChoiceST.setName("ChoiceST");
				ivjChoiceST.setSpaceKeyRolling(1);
				String[] choiceList = {""};
				ivjChoiceST.setChoiceList(choiceList);
				ivjChoiceST.setEnableKeyArrow(true);
				ivjChoiceST.setChoiceWidth(75);
				ivjChoiceST.setSelectedChoiceIndex(0);
				ivjChoiceST.setBounds(15, 0, 75, 20);
				ivjChoiceST.setUpDownEnable(false);
				ivjChoiceST.setDisplayedText("");
				
				ivjChoiceST.setChoiceList(listfilterST_Text);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoiceST;
	}

	/**
	 * Copies the grid's text for the clipboard.
	 */
	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}

	public Button getconfirmBtn() {
		if (ivjconfirmBtn == null) {
			try {
				ivjconfirmBtn = new Button();
				ivjconfirmBtn.setName("confirmBtn");
				ivjconfirmBtn.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjconfirmBtn.setBackground(java.awt.Color.orange);
				ivjconfirmBtn.setBounds(400, 0, 70, 21);
				ivjconfirmBtn.setLabel("Confirm");
				ivjconfirmBtn.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmBtn;
	}

	/**
	 * Returns the field without creating it, so it is null until getconfirmBtn has run; resize
	 * uses it after initialize.
	 */
	public Button getConfirmBtn() {
		return ivjconfirmBtn;
	}

	/**
	 * Starts hidden, with the PIN label and field hidden until showConfirmPanel decides whether a
	 * PIN is needed.
	 */
	private java.awt.Panel getconfirmCancelPanel() {
		if (ivjconfirmCancelPanel == null) {
			try {
				ivjconfirmCancelPanel = new java.awt.Panel();
				ivjconfirmCancelPanel.setName("confirmCancelPanel");
				ivjconfirmCancelPanel.setLayout(null);
				ivjconfirmCancelPanel.setBackground(java.awt.Color.gray);
				ivjconfirmCancelPanel.setBounds(335, 218, 660, 21);

				ivjconfirmCancelPanel.setVisible(false);
				getconfirmCancelPanel().add(getsavepinCheckbox1(),
						getsavepinCheckbox1().getName());
				getconfirmCancelPanel().add(getconfirmLabel(),
						getconfirmLabel().getName());
				getconfirmCancelPanel().add(getconfirmLabel1(),
						getconfirmLabel1().getName());
				getconfirmCancelPanel().add(getpinText(),
						getpinText().getName());
				getconfirmCancelPanel()
						.add(getconfirmBtn(), getconfirmBtn().getName());
				getconfirmCancelPanel()
						.add(getcancelBtn(), getcancelBtn().getName());
				getconfirmLabel1().setVisible(false);
				getpinText().setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmCancelPanel;
	}
	
	/**
	 * Return the confirmChange property value.
	 * 
	 * @return java.awt.Button
	 */
	private Button getconfirmChange() {
		// The button used in the flag-change flow; confirmChange_KeyPressed resends the request
		// from it.
		if (ivjconfirmChange == null) {
			try {
				ivjconfirmChange = new java.awt.Button();
				ivjconfirmChange.setName("confirmChange");
				ivjconfirmChange.setBounds(688, 240, 50, 18);
				ivjconfirmChange.setLabel("Change");
				
				ivjconfirmChange.setFont(IFisScreenParameter.getSelf().getFont(0, 12));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmChange;
	}
	
	
	
	/**
	 * Return the confirmLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getconfirmLabel() {
		if (ivjconfirmLabel == null) {
			try {
				ivjconfirmLabel = new java.awt.Label();
				ivjconfirmLabel.setName("confirmLabel");
				ivjconfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjconfirmLabel.setText("Cancel Order Number");
				ivjconfirmLabel.setBounds(0, 0, 313, 21);
				ivjconfirmLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel;
	}
	/**
	 * Return the confirmLabel1 property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getconfirmLabel1() {
		if (ivjconfirmLabel1 == null) {
			try {
				ivjconfirmLabel1 = new java.awt.Label();
				ivjconfirmLabel1.setName("confirmLabel1");
				ivjconfirmLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjconfirmLabel1.setText("Enter PWD");
				ivjconfirmLabel1.setBounds(177, 0, 64, 21);
				ivjconfirmLabel1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel1;
	}
	/**
	 * Return the confirmYN property value.
	 * 
	 * @return java.awt.TextField
	 */
	public TextField getconfirmYN() {
		// One field answers both the flag-approval and the max-value prompts, and update() moves
		// it next to each prompt.
		if (ivjconfirmYN == null) {
			try {
				ivjconfirmYN = new java.awt.TextField();
				ivjconfirmYN.setName("confirmYN");
				ivjconfirmYN.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjconfirmYN.setText("");
				ivjconfirmYN.setBounds(345, 0, 15, 19);
				ivjconfirmYN.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmYN;
	}
	
	/**
	 * Return the ControlPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getControlPanel() {
		// Holds only the Cancel Order button; resize pins it at the right edge of the 800-pixel
		// layout.
		if (ivjControlPanel == null) {
			try {
				ivjControlPanel = new Panel();
				ivjControlPanel.setName("ControlPanel");
				ivjControlPanel.setLayout(null);
				ivjControlPanel.setBounds(240, 218, 94, 21);
				getControlPanel().add(getCancelButton(), getCancelButton().getName() );
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControlPanel;
	}
	

	/**
	 * Returns the default column setting of this grid column to return default column setting to save 
	 * @return default column setting of grid
	 */
	@Override
	public String[] getDefaultColumnSetting() {
		// The defaults are the current columnSettings.
		return getColumnSettings();
	}

        
	/**
	 * Return the errPwdLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label geterrPwdLabel() {
		if (ivjerrPwdLabel == null) {
			try {
				ivjerrPwdLabel = new java.awt.Label();
				ivjerrPwdLabel.setName("errPwdLabel");
				ivjerrPwdLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjerrPwdLabel.setText("");
				ivjerrPwdLabel.setBackground(java.awt.Color.lightGray);
				ivjerrPwdLabel.setBounds(125, 0, 335, 20);
				ivjerrPwdLabel.setVisible(false);
				ivjerrPwdLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrPwdLabel;
	}

	/**
	 * Returns the grid to be set column setting.
	 * @return grid to set column setting
	 */
	@Override
	public com.torrenix.awt.ScsGrid getGridToSetting() {
		return getOrderConfirmGrid() ;		
	}
	/**
	 * Return the hideErrChgPrice property value.
	 * 
	 * @return java.awt.Button
	 */
	private Button gethideErrChgPrice() {
		// The focus target while a refusal is shown in chgErrorMsgLabel2; Enter on it, via
		// handleKeyPressed, hides the label.
		if (ivjhideErrChgPrice == null) {
			try {
				ivjhideErrChgPrice = new java.awt.Button();
				ivjhideErrChgPrice.setName("hideErrChgPrice");
				ivjhideErrChgPrice.setBounds(355, 240, 103, 20);
				ivjhideErrChgPrice.setActionCommand("HideErrChgPrice");
				ivjhideErrChgPrice.setLabel("HideErrChgPrice");
			
				ivjhideErrChgPrice.setFont(
					IFisScreenParameter.getSelf().getFont(
						0,
						12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideErrChgPrice;
	}

	/**
	 * Return the hideLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label gethideLabel() {
		if (ivjhideLabel == null) {
			try {
				ivjhideLabel = new java.awt.Label();
				ivjhideLabel.setName("hideLabel");
				ivjhideLabel.setText("");
				ivjhideLabel.setBackground(java.awt.Color.black);
				ivjhideLabel.setBounds(0, 0, 80, 24);
				
				ivjhideLabel.setFont(IFisScreenParameter.getSelf().getFont(0, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideLabel;
	}


	/**
	 * Returns the information dialog to informe the order information
	 * @return InfoDialog the infomation dialog
	 */
	public InfoDialog getInfoDialog() {
		return infoDialog;
	}
	/**
	 * Return the LabelMsgText property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelMsgText() {
		// Shows the allowed commands for the selected row, or PIN and authority errors; the BACK5
		// background marks errors until the next Up/Down or clear().
		if (ivjLabelMsgText == null) {
			try {
				ivjLabelMsgText = new java.awt.Label();
				ivjLabelMsgText.setName("LabelMsgText");
				ivjLabelMsgText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelMsgText.setText("");
				ivjLabelMsgText.setBackground(java.awt.Color.gray);
				ivjLabelMsgText.setBounds(335, 218, 595, 21);
				ivjLabelMsgText.setForeground(java.awt.Color.black);
				ivjLabelMsgText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelMsgText;
	}

	
	/**
	 * Return the LabelPrice property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelPrice() {
		if (ivjLabelPrice == null) {
			try {
				ivjLabelPrice = new java.awt.Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelPrice.setText("PRICE");
				ivjLabelPrice.setBounds(153, 240, 42, 17);
				ivjLabelPrice.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}
	
	/**
	 * Return the LabelSide property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new java.awt.Label();
				ivjLabelSide.setName("LabelSide");
				ivjLabelSide.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBounds(135, 219, 33, 17);
				ivjLabelSide.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}
	/**
	 * Return the LabelST property value.
	 * @return java.awt.Label
	 */
	private Label getLabelST() {
		if(ivjLabelST == null) {
			try {
				ivjLabelST = new java.awt.Label();
				ivjLabelST.setName("LabelST");
				ivjLabelST.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelST.setText("ST");
				ivjLabelST.setBounds(0, 0, 15, 20);
				}
			catch(java.lang.Throwable ivjExc) {
				handleException(ivjExc);
				}
			}
		return ivjLabelST;
		}

	/**
	 * Return the LabelSymbol property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new java.awt.Label();
				ivjLabelSymbol.setName("LabelSymbol");
				ivjLabelSymbol.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSymbol.setText("STOCK");
				ivjLabelSymbol.setBounds(5, 219, 45, 17);
				ivjLabelSymbol.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}
	/**
	 * Return the LabelTTF property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabelTTF() {
		if (ivjLabelTTF == null) {
			try {
				ivjLabelTTF = new java.awt.Label();
				ivjLabelTTF.setName("LabelTTF");
				ivjLabelTTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelTTF.setText("");
				ivjLabelTTF.setBounds(-2, 0, 330, 22);
				ivjLabelTTF.setForeground(java.awt.Color.black);
				ivjLabelTTF.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelTTF;
	}
	
	/**
	 * Return the MarketPriceBySidePanel1 property value.
	 * @return MarketPriceBySidePanel
	 */
	private MarketPriceBySidePanel getMarketPriceBySidePanel1() {
		// Shows the stock's prices for the order side while a price change is edited. update()
		// forwards qualifying market messages to it, and the 'P' command points it at the order's
		// symbol and side.
		if (ivjMarketPriceBySidePanel1 == null) {
			try {
				ivjMarketPriceBySidePanel1 = new MarketPriceBySidePanel();
				ivjMarketPriceBySidePanel1.setName("MarketPriceBySidePanel1");
				ivjMarketPriceBySidePanel1.setBackground(java.awt.Color.black);
				ivjMarketPriceBySidePanel1.setBounds(0, 0, 330, 24);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceBySidePanel1;
	}

	/**
	 * Return the maxLengthPWD property value.
	 * @return int
	 */
	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}
	

	/**
	 * Return current number of order confirm to display
	 * @return the number of order confirm to display
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}
	

	/**
	 * Return order confirm at specific position
	 * @param idx int position of order
	 * @return OrderConfirm order confirm at idx
	 */
	private OrdersConfirm getOrderConfirm(int idx) {
		// No bounds or null check: callers must pass an index inside the current ordersConfirm.
		return getOrdersConfirm()[idx];
	}
	
	
	/**
	 * Return the OrderConfirmGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getOrderConfirmGrid() {
		// Created with 9 rows; setNumberOfRow changes the count afterwards.
		if (ivjOrderConfirmGrid == null) {
			try {
				final java.lang.String[] ivjLocal46columnSettings = {"ORDER#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH","SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH","STOCK|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","VOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","PRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","MATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","UNMATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","MVOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","MPRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","ORD_ST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH","TTF|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH","STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","ST|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","QT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH","BK.ORD#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"};
				ivjOrderConfirmGrid = new com.torrenix.awt.ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setRowGap(2);
				ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
				ivjOrderConfirmGrid.setColumnSettings(ivjLocal46columnSettings);
				ivjOrderConfirmGrid.setRowSelectType(100);
				ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
				ivjOrderConfirmGrid.setBorderEffect(-1);
				ivjOrderConfirmGrid.setWidthAutoResize(true);
				ivjOrderConfirmGrid.setBounds(0, 0, 1030, 335);
				ivjOrderConfirmGrid.setHeaderHeight(18);
				ivjOrderConfirmGrid.setNumberOfRows(9);
				ivjOrderConfirmGrid.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setHeightAdjustment(1);
				ivjOrderConfirmGrid.setShowHeader(true);
				ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAdjustment(1);
				ivjOrderConfirmGrid.setVerticalLines(false);
				ivjOrderConfirmGrid.setBounds(new java.awt.Rectangle(0, 0, 1030, 218));
				ivjOrderConfirmGrid.setHeaderEffect(-1);
				ivjOrderConfirmGrid.setDisableMouse(true);
				ivjOrderConfirmGrid.setVerticalScrollbar(false);
				ivjOrderConfirmGrid.setHorizontalBar(201);
				ivjOrderConfirmGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjOrderConfirmGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				ivjOrderConfirmGrid.setColumnAllowResize(false);
				ivjOrderConfirmGrid.setColumnGap(5);
				ivjOrderConfirmGrid.setRowHeight(20);
				ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowFocus(-1);
				
				ivjOrderConfirmGrid.setCustomizeGrid(true);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}
	/**
	 * Gets the ordersConfirm
	 * @return OrdersConfirm[]
	 */
	private OrdersConfirm[] getOrdersConfirm() {
		return ordersConfirm;
	}
	
	/**
	 * Return the ordNoLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getordNoLabel() {
		if (ivjordNoLabel == null) {
			try {
				ivjordNoLabel = new java.awt.Label();
				ivjordNoLabel.setName("ordNoLabel");
				ivjordNoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjordNoLabel.setText("ord");
				ivjordNoLabel.setBounds(2, 1, 100, 17);
				ivjordNoLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjordNoLabel;
	}
		

	/**
	 * Returns the page to display order confirm.
	 * @return int current page is display
	 */
	public int getPage() {
		return page;
	}
	

	/**
	 * Returns the pageCount of this object
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}


	/**
	 * Gets the panelID
	 * @return int
	 */
	public int getPanelID() {
		return panelID;
	}


	/**
	 * Return the PanelST property value.
	 * @return java.awt.Panel
	 */
	private Panel getPanelST() {
		if(ivjPanelST == null) {
			try {
				ivjPanelST = new java.awt.Panel();
				ivjPanelST.setName("PanelST");
				ivjPanelST.setLayout(null);
				ivjPanelST.setBounds(837, 298, 88, 20);
				getPanelST().add(getLabelST(), getLabelST().getName() );
				getPanelST().add(getChoiceST(), getChoiceST().getName() );
				}
			catch(java.lang.Throwable ivjExc) {
				handleException(ivjExc);
				}
			}
		return ivjPanelST;
		}
	
	
	/**
	 * Gets the pinText
	 * @return TextFixLength
	 */
	public TextFixLength getpinText() {
		// The PIN field of the cancel confirmation, with echoed characters;
		// pinText_TextValueChanged enables Confirm once it holds text.
		if(ivjpinText == null) {
			try {
				ivjpinText = new com.fs.fisweb.base.screen.component.TextFixLength();
				ivjpinText.setName("pinText");
				ivjpinText.setEchoChar('*');
				ivjpinText.setBounds(248, 0, 55, 19);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpinText;
	}
	
	/**
	 * Return the pinText property value.
	 * 
	 * @return TextFixLength
	 */
	public TextFixLength getPinText() {
		// Returns the field without creating it.
		return ivjpinText;
	}
	
	/**
	 * Return the price property value.
	 * @return String
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Return the PriceText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPriceText() {
		// The price filter, shown only when price changes are allowed; Enter in it stores the
		// filter and reloads the list.
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextFixLength();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setHotKeyType(1);
				ivjPriceText.setOnlyOneDot(true);
				ivjPriceText.setDot(true);
				ivjPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceText.setBounds(197, 239, 45, 19);
				ivjPriceText.setUpperCase(true);
				ivjPriceText.setMaxLength(8);
				ivjPriceText.setTypeText(2);
				ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	/**
	 * Gets the publish
	 * @return long
	 */
	public long getPublish() {
		return publish;
	}

	/**
	 * Return the pwdLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getpwdLabel() {
		if (ivjpwdLabel == null) {
			try {
				ivjpwdLabel = new java.awt.Label();
				ivjpwdLabel.setName("pwdLabel");
				ivjpwdLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjpwdLabel.setText("PIN :");
				ivjpwdLabel.setBounds(5, 1, 40, 17);
				ivjpwdLabel.setFont(
					IFisScreenParameter.getSelf().getFont(
						1,
						12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdLabel;
	}
	
    /**
     * Return the pwdPanel property value.
     * 
     * @return java.awt.Panel
     */
	private Panel getpwdPanel() {
		// The PIN panel for price and flag changes. Callers move it next to the last visible edit
		// field before showing it.
		if (ivjpwdPanel == null) {
			try {
				ivjpwdPanel = new java.awt.Panel();
				ivjpwdPanel.setName("pwdPanel");
				ivjpwdPanel.setLayout(null);
				ivjpwdPanel.setBackground(java.awt.Color.pink);
				ivjpwdPanel.setBounds(11, 298, 460, 20);
				getpwdPanel().add(getpwdLabel(), getpwdLabel().getName());
				getpwdPanel().add(getpwdText(), getpwdText().getName());
				getpwdPanel().add(
					getsavepinCheckbox(),
					getsavepinCheckbox().getName());
				getpwdPanel().add(
					geterrPwdLabel(),
					geterrPwdLabel().getName());
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdPanel;
	}
	

	/**
	 * Return the pwdText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getpwdText() {
		// Its maximum length comes from getMaxLengthPin in initScreenVariable.
		if (ivjpwdText == null) {
			try {
				ivjpwdText = new TextFixLength();
				ivjpwdText.setName("pwdText");
				ivjpwdText.setEchoChar('*');
				ivjpwdText.setBackground(java.awt.Color.white);
				ivjpwdText.setBounds(45, 0, 55, 19);
				
				ivjpwdText.setFont(
					IFisScreenParameter.getSelf().getFont(
						0,
						12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdText;
	}
	

	/**
	 * Return the savepinCheckbox property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getsavepinCheckbox() {
		if (ivjsavepinCheckbox == null) {
			try {
				ivjsavepinCheckbox = new java.awt.Checkbox();
				ivjsavepinCheckbox.setName("savepinCheckbox");
				ivjsavepinCheckbox.setBackground(java.awt.Color.gray);
				ivjsavepinCheckbox.setBounds(0, 0, 60, 21);
				ivjsavepinCheckbox.setForeground(java.awt.Color.white);
				ivjsavepinCheckbox.setLabel("SAVE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox;
	}
	/**
	 * Return the savepinCheckbox1 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getsavepinCheckbox1() {
		if (ivjsavepinCheckbox1 == null) {
			try {
				ivjsavepinCheckbox1 = new java.awt.Checkbox();
				ivjsavepinCheckbox1.setName("savepinCheckbox1");
				ivjsavepinCheckbox1.setFont(
					new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjsavepinCheckbox1.setBounds(162, 0, 50, 20);
				ivjsavepinCheckbox1.setLabel("SAVE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox1;
	}
	
	
	
	/**
	 * Return data of security which is used in this panel
	 * @return SecurityData
	 */
	public SecurityData getSecdata() {
		return secdata;
	}
	

	/**
	 * Gets the secSymbol
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	
	/**
	 * Returns the selected order confirm on grid.
	 * @return int the selected order confirm
	 */
	public int getSelectedRow() {
		return selectedRow;
	}
	
	public String getShowPrice() {
		return showPrice;
	}
	public char getSide() {
		return side;
	}
	/**
	 * Shows "Buy", "Sell" or "All"; the first letter becomes the side on Enter.
	 */
	private TextField getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new TextField();
				ivjSideText.setName("SideText");
				ivjSideText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSideText.setText("All");
				ivjSideText.setBackground(Color.gray);
				ivjSideText.setBounds(168, 218, 38, 19);
				ivjSideText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}
	private TextFixLength getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextFixLength();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSymbolText.setBounds(50, 218, 80, 19);
				ivjSymbolText.setUpperCase(true);
				ivjSymbolText.setMaxLength(Length);
				ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}
	public int getTakeOperation() {
		return takeOperation;
	}
	private int getTempSelectRow() {
		return tempSelectRow;
	}
	public String getText() {
		return ((getSymbolText().getText()));
	}
	private Button getUnChange() {
		if (ivjUnChange == null) {
			try {
				ivjUnChange = new Button();
				ivjUnChange.setName("UnChange");
				ivjUnChange.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjUnChange.setBackground(Color.orange);
				ivjUnChange.setBounds(480, 0, 70, 21);
				ivjUnChange.setForeground(Color.black);
				ivjUnChange.setLabel("UnChange");
				ivjUnChange.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnChange;
	}
	public char getUserType() {
		return userType;
	}
	public long getVolume() {
		return volume;
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Prints the stack trace to standard output and carries on.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * The panel-wide key dispatcher. Arrows move between rows and filter fields, Enter and Escape
	 * manage focus, and letters start commands on the selected row: 'C' or '/' cancel, 'H' flag
	 * change, 'P' or Home price change. Where it returns true early, the base class handler is not
	 * called.
	 */
	@Override
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		// Any key while a cancellable row is selected clears the symbol and price filter text.
		if(getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && getCancelButton().isEnabled()){
			getSymbolText().setText("");
			getPriceText().setText("");
		}

		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// Enter in the edit fields, the grid or the PIN field is consumed here because
				// their own listeners handle it.
				if(e.getSource() == getPriceText() || e.getSource() == getchgPriceText() 
						|| e.getSource() == getchgVolumeText() || e.getSource() == getchgPublishText() 
						|| e.getSource() == getchgPriceButton() || e.getSource() == getchgConfirmYNText()
						|| e.getSource() == getpwdText()){
					e.consume();
					return true;
				}

				if(e.getSource() == getOrderConfirmGrid()){
					e.consume();
					return true;
				}
				// Enter on the hide button dismisses the refusal label.
				if(e.getSource() == gethideErrChgPrice()){
					getchgErrorMsgLabel2().setVisible(false);
					e.consume();
					return true;
				}

				// Any other Enter returns to the symbol field, with the caret at the end or the
				// text selected according to HighlightSymbol.
				if (getSymbolText().isEnabled() ) {
					if(!IFisScreenParameter.getSelf().isHighlightSymbol()){
						getSymbolText().setSelectionStart(getSymbolText().getText().length());
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());
					}else{
						getSymbolText().setSelectionStart (0);
						getSymbolText().setSelectionEnd (getSymbolText().getText().length());
					}
					getSymbolText().requestFocus();
				}
				break;
			case KeyEvent.VK_ESCAPE:
				// With orders listed, Escape leaves the grid for the filter fields.
				if(getOrdersConfirm() != null && getOrdersConfirm().length > 0)
					setSelectedRow(-1);
				else
					setSelectedRow(0);
				break;
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
				isShowAll=true;
				break;
			// Tab is swallowed while no row is selected.
			case KeyEvent.VK_TAB:
				if (getSelectedRow() < 0) {
					e.consume();
					return true;
				}
				break;
			case KeyEvent.VK_UP:
				getLabelMsgText().setBackground(getBackground("BASE5"));
				if (getOrdersConfirm() == null || getOrdersConfirm().length <= 0) {
					e.consume();
					return true;
				}
				// Up from the filter fields enters the grid at the first or last row, depending on
				// KeyUpToFirstRow, with the filter fields disabled.
				if (getSelectedRow() < 0) {
					e.consume();
					getSymbolText().setEnabled(false);
					getSideText().setEnabled(false);
					getPriceText().setEnabled(false);

					if(isKeyUpToFirstRow())
						setSelectedRow(0);
					else
						setSelectedRow(getOrdersConfirm().length-1);
					break;
				}
				//select previous row
				if (getSelectedRow() >= 0) {
					// Moves to the previous selectable row, wrapping from the top to the bottom.
					prevRow();
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					return true;
				}
				break;
			case KeyEvent.VK_DOWN:
				getLabelMsgText().setBackground(getBackground("BASE5"));
				//select next row
				if (getSelectedRow() >= 0) {
					// Moves to the next selectable row, wrapping from the bottom to the top.
					nextRow();
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					return true;
				}else if(getOrdersConfirm() != null && getOrdersConfirm().length <= 0){
					getOrderConfirmGrid().requestFocus();
					getSymbolText().requestFocus();
					break;
				}
				// Down from the filter fields selects the first row.
				e.consume();
				getSymbolText().setEnabled(false);
				getSideText().setEnabled(false);
				getPriceText().setEnabled(false);
				setSelectedRow(0);
				break;
			case KeyEvent.VK_LEFT:
				//left arrow
				if(e.getSource() == getchgPriceText() || e.getSource() == getchgVolumeText() 
						|| e.getSource() == getchgPublishText() || e.getSource() == getchgConfirmYNText() 
						|| e.getSource() == getchgPriceButton())
					return true;

				// Left on UnChange moves to Change; Left on UnConfirm stays put.
				if(e.getSource() == getUnChange()){
					getChange().requestFocus();
					break;
				}else if(e.getSource() == getcancelBtn())
					break;

				// Re-enables the filter fields before moving focus among them.
				getSymbolText().setVisible(true);
				getSideText().setVisible(true);
				getPriceText().setVisible(true);
				getSymbolText().setEnabled(true);
				getSideText().setEnabled(true);
				getPriceText().setEnabled(true);
				if(isFilterOrdST()){
					getPanelST().setVisible(true);
					getLabelST().setEnabled(true);
					getChoiceST().setEnabled(true);
				}
				// With no row selected, Left cycles backwards through symbol, status filter, price
				// and side, skipping fields that are switched off.
				if (getSelectedRow() < 0) {
					// ChoiceST is a panel, so its key events come from a child component; the
					// parent test finds them.
					if (((Component) e.getSource()).getParent() == getChoiceST()) {
						if(isCanOperateChgPrice()){
							getPriceText().setSelectionStart(0);
							getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
							getPriceText().requestFocus();
						}else{
							getSideText().setSelectionEnd(getSideText().getText().trim().length());
							getSideText().requestFocus();
						}
					} else if (e.getSource() == getPriceText()) {
						getSideText().setSelectionStart(0);
						getSideText().setSelectionEnd(getSideText().getText().trim().length());
						getSideText().requestFocus();
					} else if (e.getSource() == getSymbolText()) {
						if(isFilterOrdST()){
							getChoiceST().requestFocus();
						}else if(isCanOperateChgPrice()){
							getPriceText().setSelectionStart(0);
							getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
							getPriceText().requestFocus();
						}else{
							getSideText().setSelectionEnd(getSideText().getText().trim().length());
							getSideText().requestFocus();
						}
					} else {
						getSymbolText().requestFocus();
					}
					return true;
				}
				// With a row selected, Left or Right leaves the grid for the symbol field.
				if (getSelectedRow() >= 0) {
					moveToSymbolField();
					return true;
				}
				break;
			case KeyEvent.VK_RIGHT:
				//right arrow
				if(e.getSource() == getchgPriceText() || e.getSource() == getchgVolumeText() 
						|| e.getSource() == getchgPublishText() || e.getSource() == getchgConfirmYNText()
						|| e.getSource() == getchgPriceButton())
					return true;

				// Right from the cancel PIN moves to Confirm only once a PIN has been typed.
				if(e.getSource() == getpinText()){
					if(!getpinText().getText().equals(""))
						getconfirmBtn().requestFocus();
					break;
				}else if(e.getSource() == getChange()){
					getUnChange().requestFocus();
					break;
				}else if(e.getSource() == getconfirmBtn())
					break;

				getSymbolText().setVisible(true);
				getSideText().setVisible(true);
				getPriceText().setVisible(true);
				getSymbolText().setEnabled(true);
				getSideText().setEnabled(true);
				getPriceText().setEnabled(true);
				if(isFilterOrdST()){
					getPanelST().setVisible(true);
					getLabelST().setEnabled(true);
					getChoiceST().setEnabled(true);
				}
				// With no row selected, Right cycles forwards: symbol, side, price, status filter,
				// then symbol again, skipping fields that are switched off.
				if (getSelectedRow() < 0) {
					if (e.getSource() == getSideText()) { 
						if(isCanOperateChgPrice()){
							getPriceText().setSelectionStart(0);
							getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
							getPriceText().requestFocus();
						}else if(isFilterOrdST()){
							getChoiceST().requestFocus();
						}else{
							if(!IFisScreenParameter.getSelf().isHighlightSymbol()){
								getSymbolText().setSelectionStart(getSymbolText().getText().length());
								getSymbolText().setSelectionEnd(getSymbolText().getText().length());
							}else{
								getSymbolText().setSelectionStart (0);
								getSymbolText().setSelectionEnd (getSymbolText().getText().length());
							}
							getSymbolText().requestFocus();
						}
					} else if (e.getSource() == getPriceText()) {
						if (isFilterOrdST()) {
							getChoiceST().requestFocus();
						} else {
							getSymbolText().setSelectionStart (0);
							getSymbolText().setSelectionEnd (getSymbolText().getText().trim().length());
							getSymbolText().requestFocus();
						}
					} else if (((Component) e.getSource()).getParent() == getChoiceST()) {
						getSymbolText().setSelectionStart (0);
						getSymbolText().setSelectionEnd (getSymbolText().getText().trim().length());
						getSymbolText().requestFocus();
					} else {
						getSideText().requestFocus();
					}
					return true;
				}
				if (getSelectedRow() >= 0) {
					moveToSymbolField();
					return true;
				}
				break;
			// Opens the price-change panel for the selected row.
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_P:
				// Each new command starts without an accepted PIN.
				setValidPwd(false);
				e.consume();
				if (isCanOperateChgPrice() && authorizeChgPrice) {
					// Ignored while typing in a price field, where the letter belongs to the text,
					// or while another operation runs.
					if(((e.getSource() == getPriceText())) || (e.getSource() == getchgPriceText()) || (getTakeOperation() != -1)){
						e.consume();
						return true;
					}
					// Set before keepOrdInfo so generateUcp and the PIN reply know this is a price
					// change.
					setTakeOperation(3);
					keepOrdInfo();
					// keepOrdInfo does nothing without a selection, so there is no snapshot to
					// edit.
					if ( getSelectedRow() < 0 ) 
						return true;

					if( !StringUtils.blank( SBL_Style ) && ( SBL_Style.equalsIgnoreCase( "2" ) || SBL_Style.equalsIgnoreCase( "3" ) || SBL_Style.equalsIgnoreCase( "4" ) )){
						OrdersConfirm order = getOrderConfirm(getSelectedRow());
						if(order != null){
							// With SBL styles 2 to 4, orders of SET type 'R' and orders with SBL
							// status W, R or C cannot be changed.
							if(order.getSETOrderType() == 'R'){
								e.consume();
								return true;
							}else if(order.getStatusSBL() == 'W'
									|| order.getStatusSBL() == 'R' 
									|| order.getStatusSBL() == 'C'){
								e.consume();
								return true;
							}
						}
					}

					// verifyChangingPrice is checked again here, because market or status may have
					// changed since checkCancelEnable.
					if ( getSelectedRow() >= 0 && verifyChangingPrice() ){
						isShowAll=true;
						visibleChgPricePanel(true);

						getchgErrorMsgLabel().setVisible(false);
						getchgErrorMsgLabel2().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						gethideLabel().setVisible(true);

						// The panel is prefilled from the snapshot: price as text, volume in full,
						// publish only when non-zero.
						getordNoLabel().setText(" ORD#: " +StringUtils.longToStr(ordInfoObj.getOrderNo()));
						getchgPriceText().requestFocus();

						getchgPriceText().setText("");

						getchgPriceText().setText(ordInfoObj.getOrderPrice());
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());


						getchgVolumeText().setText("");
						getchgVolumeText().setText(String.valueOf(ordInfoObj.getVolume()));

						getchgPublishText().setText("");
						// A zero publish volume is shown as an empty field.
						if(ordInfoObj.getPublishVolume() != 0)
							getchgPublishText().setText(StringUtils.longToStr(ordInfoObj.getPublishVolume()));

						// The market panel is narrowed to 330 pixels and pointed at the order's
						// stock and side.
						getMarketPriceBySidePanel1().setSize(330, getMarketPriceBySidePanel1().getSize().height);
						getMarketPriceBySidePanel1().setSecSymbol(ordInfoObj.getSecSymbol(), ordInfoObj.getSide());
					}else{
						// Shows the refusal text written by verifyChangingPrice; Enter on the
						// focused hide button dismisses it.
						getchgErrorMsgLabel2().setVisible(true);
						gethideErrChgPrice().requestFocus();
					}
				}
				return true;
			case KeyEvent.VK_DIVIDE:
				// With DisableKeySlash, '/' is swallowed; otherwise it falls through to the cancel
				// handling.
				if(isDisableKeySlash())
					return true;
				// otherwise handled like 'C'
			case KeyEvent.VK_C:
				setValidPwd(false);
				if(getSelectedRow() != -1){
					// With SBL styles 2 to 4, orders whose SBL status is W, R or C cannot be
					// cancelled.
					if( !StringUtils.blank( SBL_Style ) && ( SBL_Style.equalsIgnoreCase( "2" ) || SBL_Style.equalsIgnoreCase( "3" ) || SBL_Style.equalsIgnoreCase( "4" ) )){

						if(getOrderConfirm(getSelectedRow()) != null && (getOrderConfirm(getSelectedRow()).getStatusSBL() == 'W'
								|| getOrderConfirm(getSelectedRow()).getStatusSBL() == 'R' 
								|| getOrderConfirm(getSelectedRow()).getStatusSBL() == 'C')){
							e.consume();
							return true;
						}
					}

					if (getCancelButton().isEnabled() && !getconfirmCancelPanel().isVisible()) {
						//to block action chk
						e.consume();
					}
					// Ignored inside price fields, where 'C' is a keyword shortcut, and while
					// another operation runs.
					if( e.getSource() == getPriceText() || e.getSource() == getchgPriceText() || getTakeOperation() != -1 ) {
						e.consume();
						return true;
					}
					// Set before keepOrdInfo so the PIN reply sends a cancel for this order.
					setTakeOperation(1);
					keepOrdInfo();
					// The confirmation opens only for service types listed in cross_serviceType.
					if(checkCancelOrder(ordInfoObj.getServiceType()))
						cancelButton_ActionEvents();
					return true;
				}
				// no row selected: continues with the TTF handling below
			case KeyEvent.VK_H:
				setValidPwd(false);
				getconfirmYN().setVisible(false);
				// Opens the flag prompt when checkCancelEnable allowed it and the screen permits
				// flag changes.
				if (canChangeTTF && scrCanOperateChgTtf) {
					if(((e.getSource() == getPriceText())) || (e.getSource() == getchgPriceText()) || (getTakeOperation() != -1)){
						e.consume();
						return true;
					}
					// Set before keepOrdInfo so choice1_KeyPressed and the PIN field know this is
					// a flag change.
					setTakeOperation(2);
					keepOrdInfo();
					if ( getSelectedRow() < 0 ) 
						return true;
					getLabelMsgText().setText("");
					getChange().setVisible(false);
					getUnChange().setVisible(false);
					getLabelTTF().setText(" Do You Want to Change TTF Flag to : ");
					// The label is shortened so the choice fits beside it at x 190.
					getLabelTTF().setSize(205, 22);
					getchangeTTFPanel().setVisible(true);

					getLabelTTF().setVisible(true);
					getChoice1().setVisible(true);
					getChoice1().setLocation(190, 0);
					getChoice1().setSelectedChoiceIndex(0);
					getChoice1().requestFocus();
					// Preselects the current flag: "1" is TTF, "2" NVDR and blank the empty entry.
					if (ordInfoObj.getTrusteeID().equalsIgnoreCase("1")) getChoice1().setSelectedChoice(TTF_Array[1]);
					else if (ordInfoObj.getTrusteeID().equalsIgnoreCase("2")) getChoice1().setSelectedChoice(TTF_Array[2]);
					else if (ordInfoObj.getTrusteeID().equalsIgnoreCase("")) getChoice1().setSelectedChoice(TTF_Array[0]);

					// The cancel confirmation, message label and Cancel button are hidden or
					// disabled while the prompt is open.
					getconfirmCancelPanel().setVisible(false);
					getLabelMsgText().setVisible(false);
					getCancelButton().setEnabled(false);
				}
				break;
		}
		return super.handleKeyPressed(e);
	}
	/**
	 * Restores the normal bottom row after a flag prompt: the Change/UnChange buttons and the
	 * prompt panel are hidden, and the control panel and confirmChange button are shown.
	 */
	public void hideChange() {
		getChange().setVisible(false);
		getUnChange().setVisible(false);
		getchangeTTFPanel().setVisible(false);
		getControlPanel().setVisible(true);
		getconfirmChange().setVisible(true);
	}
	public void hideErrChgPrice_KeyPressed(KeyEvent keyEvent){
		getchgErrorMsgLabel2().setVisible(false);
	}
	
	/**
	 * Hides the error label and its Y/N field and clears the text.
	 */
	public void hideError() {
		getchgErrorMsgLabel().setText("");
		getchgErrorMsgLabel().setVisible(false);
		getchgConfirmYNText().setVisible(false);
	}
	/**
	 * Registers the one shared handler on every interactive component; the handler tells them
	 * apart by source.
	 */
	private void initConnections() throws Exception {
		getSideText().addKeyListener(ivjEventHandler);
		getCancelButton().addActionListener(ivjEventHandler);
		getconfirmBtn().addActionListener(ivjEventHandler);
		getcancelBtn().addActionListener(ivjEventHandler);
		getconfirmBtn().addKeyListener(ivjEventHandler);
		getcancelBtn().addKeyListener(ivjEventHandler);
		getpinText().addKeyListener(ivjEventHandler);
		getpinText().addTextListener(ivjEventHandler);
		getSymbolText().addKeyListener(ivjEventHandler);
		getChoice1().addKeyListener(ivjEventHandler);
		getconfirmChange().addKeyListener(ivjEventHandler);
		getconfirmYN().addKeyListener(ivjEventHandler);
		getChange().addKeyListener(ivjEventHandler);
		getUnChange().addKeyListener(ivjEventHandler);
		getChange().addActionListener(ivjEventHandler);
		getUnChange().addActionListener(ivjEventHandler);
		getchgPriceText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getchgConfirmYNText().addKeyListener(ivjEventHandler);
		getchgVolumeText().addKeyListener(ivjEventHandler);
		getchgPublishText().addKeyListener(ivjEventHandler);
		getchgPriceButton().addKeyListener(ivjEventHandler);
		getpwdText().addKeyListener(ivjEventHandler);
		
		
		//add mouse listener
		getOrderConfirmGrid().addMouseListener(ivjEventHandler);
		getSymbolText().addMouseListener(ivjEventHandler);
		getLabelSymbol().addMouseListener(ivjEventHandler);
		getSideText().addMouseListener(ivjEventHandler);
		getLabelSide().addMouseListener(ivjEventHandler);
		getbgLabel().addMouseListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);
		getLabelPrice().addMouseListener(ivjEventHandler);
		getLabelMsgText().addMouseListener(ivjEventHandler);
		getLabelST().addMouseListener(ivjEventHandler);
		getChoiceST().addMouseListener(ivjEventHandler);
		getChoiceST().addKeyListener(ivjEventHandler);
		
		//savepin
		getsavepinCheckbox().addMouseListener(ivjEventHandler);
		getsavepinCheckbox1().addMouseListener(ivjEventHandler);
	}
	/**
	 * Sets the panel's fixed layout and adds components in order. AWT treats lower indexes as
	 * higher in z-order, so components added earlier overlay later ones where they overlap.
	 */
	private void initialize() {
		try {
			setName("AOrderConfirmPanel");
			setLayout(null);
			setSize(1070, 380);
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
			getMarketPriceBySidePanel1().setParent(this);
			add(getMarketPriceBySidePanel1(), getMarketPriceBySidePanel1().getName());
			add(getchgErrorMsgLabel2(), getchgErrorMsgLabel2().getName());
			add(gethideLabel(), gethideLabel().getName());
			add(getpwdPanel(), getpwdPanel().getName());
			add(getchgPricePanel(), getchgPricePanel().getName());
			add(getSideText(), getSideText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getLabelSymbol(), getLabelSymbol().getName());
			add(getLabelPrice(), getLabelPrice().getName());
			add(getLabelSide(), getLabelSide().getName());
			add(getconfirmCancelPanel(), getconfirmCancelPanel().getName());
			add(getControlPanel(), getControlPanel().getName());
			add(getchangeTTFPanel(), getchangeTTFPanel().getName());
			add(getLabelMsgText(), getLabelMsgText().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getPanelST(), getPanelST().getName());
			add(getconfirmChange(), getconfirmChange().getName());
			add(getbgLabel(), getbgLabel().getName());
			add(getchgPriceButton(),getchgPriceButton().getName());
			add(gethideErrChgPrice(), gethideErrChgPrice().getName());
			initConnections();

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Three message slots are used: 0 for list requests, 1 for cancel, flag-change and
		// PIN-check messages, and 2 for price-change requests.
		setMessageListSize(3);
		
		// Registers this panel as the column chooser target of its grid.
		getGridToSetting().setColumnSelectTable(this);
		
	}


    /**
     * Screen-dependent setup, run once the panel belongs to a screen. It takes the next panel ID,
     * applies theme colours, reads parameters through manageParameters, and then shows or hides
     * the optional parts (price filter, status filter, publish fields, save-PIN boxes) to match
     * them.
     */
    @Override
    protected void initScreenVariable() {
        // The static counter gives each panel a distinct ID for tagging its requests.
        setPanelID(countPanelID);
        countPanelID++;

        // The comparer formats cells according to the screen schema.
        compare = new DPCompare(getSchema());

        Color cb5 = getForeground("BASE5");
        Color cbb5 = getBackground("BASE5");
        Color cb6 = getForeground("BASE6");
        Color cbb6 = getBackground("BASE6");

        getControlPanel().setBackground(cbb5);

        getLabelSide().setBackground(cbb5);
        getLabelSide().setForeground(cb5);
        getLabelSymbol().setForeground(cb5);
        getLabelSymbol().setBackground(cbb5);
        getLabelPrice().setForeground(cb5);
        getLabelPrice().setBackground(cbb5);

        getSymbolText().setBackground(cbb6);
        getSymbolText().setForeground(cb6);
        getSideText().setBackground(cbb6);
        getSideText().setForeground(cb6);
        getPriceText().setBackground(cbb6);
        getPriceText().setForeground(cb6);

        getLabelMsgText().setBackground(cbb5);
        getLabelMsgText().setForeground(cb5);

        getLabelTTF().setBackground(cbb5);
        getLabelTTF().setForeground(cb5);

        getconfirmYN().setBackground(cbb6);
        getconfirmYN().setForeground(cb6);

        getconfirmLabel().setBackground(Color.red);
        getconfirmLabel().setForeground(cb5);

        getconfirmLabel1().setBackground(cbb5);
        getconfirmLabel1().setForeground(cb5);

        getchangeTTFPanel().setBackground(cbb5);

        getChoice1().setChoiceBackground(getBackground("BACK10"));
        getChoice1().setChoiceForeground(getForeground("BACK10"));

        getpinText().setBackground(cbb6);
        getpinText().setForeground(cb6);
        getpwdPanel().setBackground(cbb5);
        getpwdLabel().setBackground(cbb5);
        getpwdLabel().setForeground(cb5);
        
        geterrPwdLabel().setBackground(cbb5);
        geterrPwdLabel().setForeground(cb5);
        getpwdText().setBackground(cbb6);
        getpwdText().setForeground(cb6);

        getLabelST().setBackground(cbb5);
        getLabelST().setForeground(cb5);

        getChoiceST().setBackground(getBackground("BACK10"));
        getChoiceST().setForeground(cb6);

        getLabelPrice().setVisible(false);
        getPriceText().setVisible(false);

        // After-close mode gets its own header colours.
        if (isAfterCloseFlag()) {
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
        } else {
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
        }
        getOrderConfirmGrid().setBackground(getBackground("BASE1"));
        getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));
        // Must run before the visibility checks below, which read the parameters it sets.
        manageParameters();

        if (isCanOperateChgPrice()) {
            getLabelPrice().setVisible(true);
            getPriceText().setVisible(true);
        }
        // The status filter is shown only when enabled and the filter fields are visible.
        if (isFilterOrdST() && isShowSymbol()) {
            getChoiceST().setChoiceList(listfilterST_Text);
            this.getPanelST().setVisible(true);
        } else
            this.getPanelST().setVisible(false);

        if (getWinStyle() > 0) {
            getOrderConfirmGrid().setHeaderEffect(getWinStyle());
            getOrderConfirmGrid().refresh();
        }

        // The user type is fixed here; later methods rely on it to pick trader or investor
        // behaviour.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
            setUserType('T');
        else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
            setUserType('I');

        // Investors see the publish field only when CanChgPubForInvestor is set.
        if (getUserType() != 'T') {
            getchgPublishLabel().setVisible(false);
            getchgPublishText().setVisible(false);

            if (isCanChgPubForInvestor()) {
                getchgPublishLabel().setVisible(true);
                getchgPublishText().setVisible(true);
            }
        }
        if (showSymbol)
            getbgLabel().setBackground(getBackground("BASE5"));
        else
            getbgLabel().setBackground(getBackground("BASE1"));

        // Copies the service types that may be cancelled from the shared key mapping.
        this.cross_serviceType = MappingFuncKey.crossServiceType;
        this.getconfirmYN().setText(defaultConfirm);
        this.getchangeTTFPanel().setVisible(false);
        this.getChoice1().setVisible(false);
        this.getconfirmYN().setVisible(false);
        this.getUnChange().setVisible(false);
        this.getChange().setVisible(false);
        this.visibleChgPricePanel(false);
        this.getchgErrorMsgLabel2().setVisible(false);
        this.getchgErrorMsgLabel().setVisible(false);
        this.getMarketPriceBySidePanel1().setVisible(false);
        this.gethideLabel().setVisible(false);
        getordNoLabel().setText("");

        // The price-change panel is coloured only when price changes are allowed.
        if (this.isCanOperateChgPrice()) {

            this.getchgPriceText().setBackground(cbb6);
            this.getchgPriceText().setForeground(cb6);

            this.getchgVolumeText().setBackground(cbb6);
            this.getchgVolumeText().setForeground(cb6);

            this.getchgPublishText().setBackground(cbb6);
            this.getchgPublishText().setForeground(cb6);

            this.getchgConfirmYNText().setBackground(cbb6);
            this.getchgConfirmYNText().setForeground(cb6);

            this.getchgPriceLabel().setForeground(cb5);
            this.getchgVolumeLabel().setForeground(cb5);
            this.getchgPublishLabel().setForeground(cb5);
            this.getchgErrorMsgLabel().setForeground(cb5);

            this.getchgPricePanel().setBackground(cbb5);

            this.getchgPriceLabel().setBackground(cbb5);
            this.getchgVolumeLabel().setBackground(cbb5);
            this.getchgPublishLabel().setBackground(cbb5);

            this.getchgErrorMsgLabel().setBackground(Color.red);
        }

        // Investors get a PIN label, and the confirm label is shortened to leave room for it.
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
            this.getconfirmLabel().setBounds(0, 0, this.getconfirmLabel1().getLocation().x + this.getconfirmLabel1().getSize().width / 2, 21);
            this.getconfirmLabel1().setText("          PIN : ");
        }

        this.getpwdPanel().setVisible(false);
        // Both PIN fields take their maximum length from the screen parameters.
        getpwdText().setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
        getpinText().setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
        // The columnSettingAll copy is taken element by element, so later edits to columnSettings
        // leave it unchanged.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
        // The save-PIN boxes appear only for investors when KeepCustPin is on and UseIfisSp is
        // off.
        if( MsgManager.getInstance().getCurrentUser().getUserType() == 'I' ) {
            if ( IFisScreenParameter.getSelf().isKeepCustPin() && !IFisScreenParameter.getSelf().isUseIfisSp() ) {
                this.geterrPwdLabel().setLocation( 165 , this.geterrPwdLabel().getLocation().y );
            }
            else {
                this.getsavepinCheckbox().setVisible( false );
                this.getsavepinCheckbox1().setVisible( false );
            }
        }
        else {
            this.getsavepinCheckbox().setVisible( false );
            this.getsavepinCheckbox1().setVisible( false );
        }
    }

    public boolean isAfterCloseFlag() {
        return afterCloseFlag;
    }

    /**
     * Returns the canCancelOnly.
     * 
     * @return boolean
     */
    public boolean isCanCancelOnly() {
        return canCancelOnly;
    }

    /**
     * Returns the canChangePrice.
     * 
     * @return boolean
     */
    public boolean isCanChangePrice() {
        // Not a plain getter: it recomputes the change flags from the three edit fields against
        // the snapshot, so the result follows the text at the moment of the call.
        CanChangePrice = isValueChange(KnFormat.stringToDouble(this.getchgPriceText().getText().trim()), KnFormat.stringToLong(this.getchgVolumeText().getText().trim()), KnFormat
                .stringToLong(this.getchgPublishText().getText().trim()));
        return CanChangePrice;
    }

    /**
     * Returns the canChgPubForInvestor.
     * 
     * @return boolean
     */
    public boolean isCanChgPubForInvestor() {
        return CanChgPubForInvestor;
    }

    public boolean isCanOperateChgPrice() {
        return canOperateChgPrice;
    }

    /**
     * Returns the connectGateway.
     * 
     * @return boolean
     */
    public boolean isConnectGateway() {
        return ConnectGateway;
    }

    public boolean isDisableKeySlash() {
        return disableKeySlash;
    }

    public boolean isFilterOrdST() {
        return filterOrdST;
    }

    public boolean isInvestorCanKey_ATO_ATC_MP() {
        return investorCanKey_ATO_ATC_MP;
    }

    public boolean isInvestorCanKey_MP() {
        return investorCanKey_MP;
    }

    public boolean isIPO_ERROR() {
        return IPO_ERROR;
    }

    public boolean isKeyUpToFirstRow() {
        return keyUpToFirstRow;
    }

    /**
     * Returns the multiOrderAndOrderConfirm.
     * 
     * @return boolean
     */
    public boolean isMultiOrderAndOrderConfirm() {
        return multiOrderAndOrderConfirm;
    }

    /**
     * Reports whether the symbol field counts as empty for a new entry. It returns false while
     * isShowAll is set. Otherwise it first calls setSide(' '), which reloads the list, and then
     * tests for full selection or a caret at position 1.
     */
    public boolean isNoAnyText() {
        if (this.isShowAll)
            return false;
        setSide(' ');

        return ((getSymbolText().getSelectionStart() == 0) && (getSymbolText().getSelectionEnd() == getSymbolText().getText().trim().length()))
                || ((getSymbolText().getSelectionStart() == 1) && (getSymbolText().getSelectionEnd() == 1));
    }

    public boolean isShowSymbol() {
        return showSymbol;
    }

    /**
     * Returns the skipChangePublish.
     * 
     * @return boolean
     */
    public boolean isSkipChangePublish() {
        return SkipChangePublish;
    }

    /**
     * Returns the SkipSavePin.
     * 
     * @return boolean
     */
    public boolean isSkipSavePin() {
        return SkipSavePin;
    }

    public boolean isValidPwd() {
        return validPwd;
    }

    /**
     * Compares each new value with the snapshot and sets the matching flag. With a snapshot of
     * price 10.5, volume 1000 and publish 0, entering 10.5, 2000 and 0 sets qtyChange and
     * ValueChange, and leaves priceChange false.
     */
    public boolean isValueChange(double newPrice, long newQty, long newPublish) {
        ValueChange = false;
        if (tmpPrice != newPrice) {
            priceChange = true;
            ValueChange = true;
        } else
            priceChange = false;

        if (tmpQty != newQty) {
            qtyChange = true;
            ValueChange = true;
        } else
            qtyChange = false;

        if (tmpPublish != newPublish) {
            pubChange = true;
            ValueChange = true;
        } else
            pubChange = false;
        return ValueChange;
    }

    public boolean isVerifyPWDItself() {
        return verifyPWDItself;
    }

    public boolean isWaitPinResponse() {
        return waitPinResponse;
    }

    /**
     * Copies the selected order into a new ordInfoObj and records the price, volume and publish
     * baselines. Every command calls it before acting, so the snapshot always belongs to the
     * current selection.
     */
    public void keepOrdInfo() {
        // Without a selection the previous snapshot is kept.
        if ((this.getSelectedRow() < 0))
            return;

        ordInfoObj = new OrderInfoObj();
        ordInfoObj.setBoard(getOrderConfirm(getSelectedRow()).getBoard());
        ordInfoObj.setCondition(getOrderConfirm(getSelectedRow()).getCondition());
        ordInfoObj.setMatchVolume(getOrderConfirm(getSelectedRow()).getMatchVolume());
        ordInfoObj.setOrderNo(getOrderConfirm(getSelectedRow()).getOrderNo());
        ordInfoObj.setOrderPrice(getOrderConfirm(getSelectedRow()).getOrderPrice().trim());
        ordInfoObj.setOrderType(getOrderConfirm(getSelectedRow()).getSETOrderType());
        ordInfoObj.setPublishVolume(getOrderConfirm(getSelectedRow()).getPublishVolume());
        ordInfoObj.setQuote(getOrderConfirm(getSelectedRow()).getQuote());
        String symbol = getOrderConfirm(getSelectedRow()).getSecSymbol().trim();
        // Removes one trailing ':' or '+', e.g. "ABC+" becomes "ABC", so lookups and requests use
        // the bare symbol.
        if (symbol != null && !symbol.isEmpty() && (symbol.substring(symbol.length() - 1).equalsIgnoreCase(":") || symbol.substring(symbol.length() - 1).equalsIgnoreCase("+"))) {
            symbol = symbol.substring(0, symbol.length() - 1);
        }
        ordInfoObj.setSecSymbol(symbol);
        ordInfoObj.setServiceType(getOrderConfirm(getSelectedRow()).getServiceType());
        ordInfoObj.setStatusCode(getOrderConfirm(getSelectedRow()).getStatusCode());
        ordInfoObj.setTrusteeID(getOrderConfirm(getSelectedRow()).getTrusteeID().trim());
        ordInfoObj.setUnMatchVolume(getOrderConfirm(getSelectedRow()).getUnmatchVolume());
        ordInfoObj.setVolume(getOrderConfirm(getSelectedRow()).getVolume());
        ordInfoObj.setSide(getOrderConfirm(getSelectedRow()).getSide());
        ordInfoObj.setStatus(getOrderConfirm(getSelectedRow()).getStatus().trim());

        // The baseline price is parsed from the text.
        ValueChange = false;
        tmpPrice = KnFormat.stringToDouble(ordInfoObj.getOrderPrice());
        tmpQty = ordInfoObj.getVolume();
        tmpPublish = ordInfoObj.getPublishVolume();
    }

    public void labelMsgText_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelPrice_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelSide_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelST_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();
    }

    public void labelSymbol_MousePressed(MouseEvent mouseEvent) {
        if (getSelectedRow() != -1)
            moveToSymbolField();

    }

    /**
     * Opens the panel alone in a frame; the process exits when the window closes.
     */
    public static void main(String[] args) {
        try {
            Frame aFrame = new Frame();
            AOrderConfirmPanel2 aAOrderConfirmPanel2;
            aAOrderConfirmPanel2 = new AOrderConfirmPanel2();
            aFrame.add("Center", aAOrderConfirmPanel2);
            aFrame.setSize(aAOrderConfirmPanel2.getSize());
            aFrame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");

            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads the screen properties. Each defaults to the current value, so an unset property leaves
     * the field as it is. The exceptions are DefaultConfirm ("N"), ShowTextStatus (true),
     * ShowExeColorBySellColor (false), ShowSymbol (false) and the two limits ("0").
     */
    private void manageParameters() {
        this.setShowSymbol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSymbol", false));
        this.setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
        // Only the first character of the Side property is used.
        this.setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", "" + getSide()).charAt(0));
        this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        this.defaultConfirm = Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirm", "N");
        this.setCanOperateChgPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanOperateChgPrice", isCanOperateChgPrice()));
        /* Allows investors to change the publish quantity */
        this.setCanChgPubForInvestor(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanChgPubForInvestor", isCanChgPubForInvestor()));

        this.scrCanOperateChgTtf = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanOperateChgTTF", this.scrCanOperateChgTtf);

        /* Filter orders by order status */
        this.setFilterOrdST(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "FilterOrderStatus", isFilterOrdST()));

        // setNumberOfRow clamps the value and resizes the layout.
        this.setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", this.getNumberOfRow()));

        this.ShowTextStatus = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowTextStatus", true);

        this.ShowExeColorBySellColor = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowExeColorBySellColor", false);

        this.scrBypassCheckCustPin = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BypassCheckCustomerPin", this.scrBypassCheckCustPin);

        /* Get MaxLengthPWD from the screen properties */
        this.setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));

        this.setDisableKeySlash(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DisableKeySlash", isDisableKeySlash()));

        this.setVerifyPWDItself(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VerifyPWDItself", isVerifyPWDItself()));

        this.setInvestorCanKey_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "investorCanKey_MP", isInvestorCanKey_MP()));
        /** set key up to first row **/
        this.setKeyUpToFirstRow(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "KeyUpToFirstRow", isKeyUpToFirstRow()));
        this.setCanCancelOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanCancelOnly", isCanCancelOnly()));

        this.setSkipChangePublish(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SkipChangePublish", isSkipChangePublish()));

        this.setSkipSavePin(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SkipSavePin", isSkipSavePin()));

        this.setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));

        // The limits arrive as text and are parsed with KnFormat, so a missing property gives 0.
        this.setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));

        this.setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
    }

    /**
     * Maps a click in panel coordinates to a grid row, or to focus on the symbol or side field.
     */
    public void mousePressed(MouseEvent e) {
        if ((e.getY() >= (this.getOrderConfirmGrid().getLocation().y + this.getOrderConfirmGrid().getHeaderHeight())) && (e.getY() <= (this.getOrderConfirmGrid().getLocation().y + this.getOrderConfirmGrid().getSize().height))
                && (e.getX() >= this.getOrderConfirmGrid().getLocation().x) && (e.getX() <= (this.getOrderConfirmGrid().getLocation().x + this.getOrderConfirmGrid().getSize().width))) {

            // With the defaults (grid at y 0, header 18, row height 20 plus gap 2), a click at y
            // 63 gives (63 - 18) / 22 = 2, the third row.
            int firstRowY = this.getOrderConfirmGrid().getLocation().y + this.getOrderConfirmGrid().getHeaderHeight();
            int rowHeight = this.getOrderConfirmGrid().getRowHeight() + this.getOrderConfirmGrid().getRowGap();
            int selectedRow = (e.getY() - firstRowY) / rowHeight;

            // Clicks below the last order are ignored.
            if (getOrdersConfirm() == null || getOrdersConfirm().length <= selectedRow)
                return;

            // Placeholder rows with order number 0 cannot be selected.
            if (this.checkRowStatus(selectedRow) == false)
                e.consume();
            else
                this.setSelectedRow(selectedRow);
        } else if (e.getY() >= getSymbolText().getLocation().y && e.getY() <= (getSymbolText().getLocation().y + getSymbolText().getSize().height) && e.getX() >= getSymbolText().getLocation().x
                && e.getX() <= (getSymbolText().getLocation().x + getSymbolText().getSize().width)) {
            // A click on the symbol field leaves the grid and re-enables the filter fields.
            this.setSelectedRow(-1);
            getLabelMsgText().setText("");
            getSideText().setEnabled(true);
            getSymbolText().setEnabled(true);
            if (isFilterOrdST()) {
                getLabelST().setEnabled(true);
                getChoiceST().setEnabled(true);
            }
            getSymbolText().requestFocus();
        } else {
            // Clicks outside the grid, the symbol field and the side field are left unconsumed
            if (e.getY() < getSideText().getLocation().y || e.getY() > (getSideText().getLocation().y + getSideText().getSize().height) || e.getX() < getSideText().getLocation().x
                    || e.getX() > (getSideText().getLocation().x + getSideText().getSize().width))
                return;
            // A click on the side field does the same, with focus on the side field.
            this.setSelectedRow(-1);
            getLabelMsgText().setText("");
            getSymbolText().setEnabled(true);
            getSideText().setEnabled(true);
            if (isFilterOrdST()) {
                getLabelST().setEnabled(true);
                getChoiceST().setEnabled(true);
            }
            getSideText().requestFocus();
        }
        e.consume();
    }

    /**
     * Leaves row selection, clears the message and focuses the symbol field; any outstanding PIN
     * wait is dropped.
     */
    public void moveToSymbolField() {
        setSelectedRow(-1);
        getLabelMsgText().setText("");
        getSymbolText().requestFocus();
        setWaitPinResponse(false);
    }

    /**
     * Moves forward only while pages remain and a list is loaded; setPage sends the request.
     */
    public void nextPage() {
        if ((getPage() < this.getPageCount()) && (getOrdersConfirm() != null)) {
            setPage(getPage() + 1);
        }
    }

    public int nextRow() {
        // Both branches step down one selectable row, wrapping to the top.
        if ((getOrdersConfirm() != null) && (getSelectedRow() < (getOrdersConfirm().length - 1))) {
            setSelectedRow(verifySelectedRow(getSelectedRow(), 1));
        } else {
            setSelectedRow(verifySelectedRow(getSelectedRow(), 1));

        }
        return getSelectedRow();
    }

    @Override
    public void onLogin() {}

    @Override
    public void onLogout() {}

/**
 * Selects the row under a click on the grid, using grid coordinates. With the header at 18 and
 * rows of 22, y 70 gives row 2.
 */
public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
	// When the panel may not take focus, the click goes to the screen instead.
	if (!isEnableFocus()) {
		getScreen().requestFocus();
		return;
	}
	int headerHeight = getOrderConfirmGrid().getHeaderHeight();
	int rowHeight = getOrderConfirmGrid().getRowHeight() +
					getOrderConfirmGrid().getRowGap();

	int row = (mouseEvent.getY() - headerHeight) / rowHeight;

	// A placeholder row consumes the click without selecting.
	if (getOrdersConfirm() != null && getOrdersConfirm().length > row) {
		if (!checkRowStatus(row)) {
			mouseEvent.consume();
			return;
		}

		setSelectedRow(row);

		return;
	} else {
		// A click past the last order selects the last row.
		setSelectedRow(-1);
		if (getOrdersConfirm() != null)
			setSelectedRow(getOrdersConfirm().length - 1);
		mouseEvent.consume();
		return;
	}

}

/**
 * Enter on the cancel PIN checks its format with PinRule rule 0. A failure shows the rule's text
 * in the message label; success enables Confirm and moves focus to it.
 */
public void pinText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// An empty PIN is ignored.
			if (getpinText().getText().equalsIgnoreCase("")) {
				keyEvent.consume();
				return;
			}else {
				int SUCCESS = 0;
				int result = com.fs.fisweb.security.PinRule.checkPassword(0,getpinText().getText().trim());

				if (result != SUCCESS) {
					requestFocus();
					getLabelMsgText().setBackground(getBackground("BACK5"));
					getLabelMsgText().setText(com.fs.fisweb.security.PinRule.showResult(result));
					return;
				}
			}
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
			break;
	}
}

/**
 * For investors, Confirm is enabled exactly while the PIN field holds text.
 */
public void pinText_TextValueChanged(TextEvent textEvent) {
	if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='I') {
		if (getpinText().getText().length() == 0) {
			getconfirmBtn().setEnabled(false);
		} else {
			getconfirmBtn().setEnabled(true);
		}
	}
}

/**
 * Moves back only from page 2 or later; setPage sends the request.
 */
public void prevPage() {
	if (getPage() > 1)
		setPage(getPage() - 1);

}

/**
 * Each branch steps up one selectable row, wrapping to the bottom.
 */
public int prevRow() {
	if (getOrdersConfirm() != null) {
		if (getSelectedRow() > 0) {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
		}else
			setSelectedRow(verifySelectedRow(getSelectedRow(),2));
	} else
		setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
	return getSelectedRow();
}

/**
 * Enter stores the price filter, reformats a numeric price and reloads the list through setSide.
 * Up returns to the symbol field, and the keyword letters fill in MP, ATO, ATC, MKT or MTL.
 */
public void priceText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:


			setPrice(getPriceText().getText().trim());

			// Keywords are kept as typed; numbers are rewritten in KnFormat's price format.
			if (!OrderControlFunction.isConditionPrice(getPriceText().getText().trim()))
				getPriceText().setText(KnFormat.getDouble(KnFormat.stringToDouble(getPrice()),true,true));

			// setSide resends the list request with the new price.
			setSide(getSide());

			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
			getPriceText().requestFocus();
			break;
		case KeyEvent.VK_UP:
			keyEvent.consume();
			getSymbolText().requestFocus();
			break;
		case KeyEvent.VK_M :
		case KeyEvent.VK_A :
		case KeyEvent.VK_C :
		case KeyEvent.VK_L :
		case KeyEvent.VK_K :
			keyEvent.consume();
			if (keyEvent.getKeyCode() == KeyEvent.VK_M)
				getPriceText().setText(stringPrice[0]);
			else if (keyEvent.getKeyCode() == KeyEvent.VK_A)
				getPriceText().setText(stringPrice[2]);
			else if (keyEvent.getKeyCode() == KeyEvent.VK_C)
				getPriceText().setText(stringPrice[1]);

			else if (keyEvent.getKeyCode() == KeyEvent.VK_K)
				getPriceText().setText(stringPrice[3]);
			else if (keyEvent.getKeyCode() == KeyEvent.VK_L)
				getPriceText().setText(stringPrice[4]);
			break;

	}

}

public void priceText_MousePressed(MouseEvent mouseEvent) {
	if (getSelectedRow() != -1) {
		moveToSymbolField();
	}
}

/**
 * Enter with a PIN marks it accepted. In the flag flow it re-enters choice1_KeyPressed, which now
 * sends the request. In the price flow the PIN format is checked with PinRule and, if it passes,
 * the final Enter on chgPriceButton is asked for. An empty Enter clears the flag. Left returns
 * from the PIN to the last edit field of a price change.
 */
public void pwdText_KeyPressed(KeyEvent keyEvent) {

	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (!getpwdText().getText().trim().equalsIgnoreCase("")) {
			keyEvent.consume();
			setValidPwd(true);
			int SUCCESS = 0;
			if (getTakeOperation() == 2)
				choice1_KeyPressed(keyEvent);
			else if (getTakeOperation() == 3) {
				int result =
				com.fs.fisweb.security.PinRule.checkPassword(0, getpwdText().getText().trim());

				if (result != SUCCESS) {
					geterrPwdLabel().setVisible(true);
					geterrPwdLabel().setBackground(getBackground("BACK5"));
					// The full rule text is shown unless the PIN is kept and UseIfisSp is off;
					// then the short form is used.
					if (!IFisScreenParameter.getSelf().isKeepCustPin() || IFisScreenParameter.getSelf().isUseIfisSp())
					   geterrPwdLabel().setText(com.fs.fisweb.security.PinRule.showResult(result));
					else geterrPwdLabel().setText(com.fs.fisweb.security.PinRule.showShortResult(result));

					getpwdText().requestFocus();
					getpwdText().setSelectionStart(0);
					getpwdText().setSelectionEnd(getpwdText().getText().length());
				} else {
					// The PIN panel hides and the confirm button takes focus for the last Enter.
					setErrorMsg("Please ENTER to Confirm the Change of Ord#: " +ordInfoObj.getOrderNo());
					displayError();
					getchgPriceButton().setEnabled(true);
					getchgPriceButton().requestFocus();
					getpwdPanel().setVisible(false);
				}
			}
		} else {
			setValidPwd(false);
			getpwdText().setText("");
			getpwdText().setSelectionStart(0);
			getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		keyEvent.consume();
		// Left unlocks the edit fields and returns to publish for traders or investors allowed to
		// change it, otherwise to volume.
		if (getTakeOperation() == 3) {
			getMarketPriceBySidePanel1().setVisible(true);
			getpwdPanel().setVisible(false);
			getchgPublishText().setEnabled(true);
			getchgPriceText().setEnabled(true);
			getchgVolumeText().setEnabled(true);

			if (getScreen().getApplet().getMsgM().getCurrentUser().
				getUserType() ==
				'T' ) {
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
			} else if (isCanChgPubForInvestor()) {
				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
			} else {
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			}
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
		keyEvent.consume();
		getpwdText().requestFocus();
		getpwdText().setSelectionStart(0);
		getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
	}

}

/**
 * Leaves the grid and focuses the symbol field when the panel may take focus. The caret goes to
 * the end unless HighlightSymbol is set.
 */
@Override
public void requestFocus() {
	setSelectedRow(-1);
	if (isEnableFocus())
		getSymbolText().requestFocus();
	if (!IFisScreenParameter.getSelf().isHighlightSymbol()){
		getSymbolText().setSelectionStart(getSymbolText().getText().length());
		getSymbolText().setSelectionEnd(getSymbolText().getText().length());
	}
}

@Override
public void resetMessage() {
	// Clears the list request slot.
	changeMessage(0, null);
}

/**
 * Lays out the bottom row beneath the grid in a fixed 800-pixel width. With the side field at x
 * 168 and width 38, the price label starts at 211 and the price field at 253, leaving lcx at 303.
 * The message label then spans from 303 to the control panel at 706 less 10, which is 393 pixels.
 */
@Override
public void resize() {
	final int defaultWidth = 800;
	int lcx, lcx2;
	int y = (getOrderConfirmGrid().getSize().height);
	int height = (y + getControlPanel().getSize().height) + 2;

	getbgLabel().setLocation(0, y);
	getbgLabel().setSize(defaultWidth, getbgLabel().getSize().height);
	// The control panel is right-aligned: 800 - 94 = 706.
	getControlPanel().setLocation(
			((defaultWidth - getControlPanel().getSize().width)),
		 (y + 1));
	getLabelSymbol().setLocation(getLabelSymbol().getLocation().x, y + 2);
	getSymbolText().setLocation(getSymbolText().getLocation().x, y + 1);

	getLabelSide().setLocation(getLabelSide().getLocation().x, y + 2);
	getSideText().setLocation(getSideText().getLocation().x, y + 1);

	lcx = (getSideText().getLocation().x + getSideText().getSize().width +
				   5);

	  if (isCanOperateChgPrice()){
		getLabelPrice().setLocation(lcx, y + 2);
		lcx += (getLabelPrice().getSize().width);

		getPriceText().setLocation(lcx, y + 1);
		lcx += (getPriceText().getSize().width + 5);

	  }
	  
	  // The status filter panel takes the next slot after the price filter.
	  if(isFilterOrdST()){
		getPanelST().setLocation(lcx, y);
		lcx += getPanelST().getSize().width;
	  }

	  if (isCanOperateChgPrice()){
		getLabelMsgText().setLocation(lcx, y);
		getLabelMsgText().setSize(((getControlPanel().getLocation().x -
										  getLabelMsgText().getLocation().x) - 10),
										 getLabelMsgText().getSize().height);
		getconfirmChange().setLocation(getconfirmChange().getLocation().x+20, y+1);
	  }else {
		  getLabelMsgText().setLocation(lcx, y);
		  getLabelMsgText().setSize(((getControlPanel().getLocation().x -
										  getLabelMsgText().getLocation().x) - 10),
										 getLabelMsgText().getSize().height);
		  getconfirmChange().setLocation(getconfirmChange().getLocation().x+20, y+1);
	  }
	lcx2 = 0;
	getchangeTTFPanel().setLocation(lcx, y);
	// Change/UnChange and Confirm/UnConfirm are right-aligned within their panels, working
	// leftwards from the panel's right edge.
	lcx2 = getSize().width - lcx - getUnChange().getSize().width;
	getUnChange().setLocation(lcx2, 0);

	lcx2 = lcx2 - getChange().getSize().width;
	getChange().setLocation(lcx2, 0);

	getconfirmCancelPanel().setLocation(lcx, y + 1);

	lcx2 = getSize().width - lcx - getcancelBtn().getSize().width;
	getcancelBtn().setLocation(lcx2, 0);

	lcx2 = lcx2 - getConfirmBtn().getSize().width;
	getConfirmBtn().setLocation(lcx2, 0);
	
	// The confirm label fills the space left of the Confirm button; the PIN field and its label
	// are then placed to the left of that.
	getconfirmLabel().setSize(lcx2, getconfirmLabel().getSize().height);
	lcx2 = lcx2 - getpinText().getSize().width;
	getpinText().setLocation(lcx2, 0 );
	
	lcx2 = lcx2 - getconfirmLabel1().getSize().width;
	getconfirmLabel1().setLocation(lcx2, 0);
	
	


		// The change panel sits on the same row, with the market price panel after the publish
		// field and the confirm button after confirmChange.
		if (isCanOperateChgPrice()){
			int pos = 0;
			getchgPricePanel().setLocation(pos,y+1);
			getchgErrorMsgLabel2().setLocation(pos, y + 1);
			pos += (getchgPublishText().getLocation().x +
					getchgPublishText().getSize().width);

			getMarketPriceBySidePanel1().setLocation(pos+5,y);

			gethideLabel().setLocation(getMarketPriceBySidePanel1().getLocation().x +
				getMarketPriceBySidePanel1().getSize().width+10, y);

			getchgPriceButton().setLocation(getconfirmChange().getLocation().x+20, y+1);

			// For investors the error label starts after publish when it is shown, otherwise after
			// volume.
			if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T'){
					if(isCanChgPubForInvestor()) {
						getchgErrorMsgLabel().setLocation(
				            getchgPublishText().getLocation().x + getchgPublishText().getSize().width,
						    0);
						getchgErrorMsgLabel().setSize(510, getchgErrorMsgLabel().getSize().height);
					}else{
						getchgErrorMsgLabel().setLocation(
				            getchgVolumeText().getLocation().x + getchgVolumeText().getSize().width,
						    0);
						getchgErrorMsgLabel().setSize(510, getchgErrorMsgLabel().getSize().height);					
					}
			}else
			getchgErrorMsgLabel().setLocation(
				            getchgPublishText().getLocation().x + getchgPublishText().getSize().width,
						    0);
		}


	// The investor PIN panel goes after publish when it is shown, otherwise after the price
	// filter.
	if (MsgManager.getInstance().getCurrentUser().getUserType() ==
		'I') {
			if(isCanChgPubForInvestor())
				getpwdPanel().setLocation(getchgPublishText().getLocation().x+getchgPublishText().getSize().width+5,y+1);
			else
			getpwdPanel().setLocation(getPriceText().getLocation().x+getPriceText().getSize().width+5,y+1);
	}
	// The panel height is the grid height plus the control panel plus 2.
	setSize(defaultWidth, height);
}

/**
 * Copies the box state to the investor's save-PIN setting and returns focus to the PIN field.
 */
public void savepinCheckbox_MouseClicked(MouseEvent mouseEvent) {
	User user = MsgManager.getInstance().getCurrentUser();
	if (user.getUserType() == 'I') {
		((InvestorUser)user).setSavePin(getsavepinCheckbox().getState());
	}
	getpwdText().requestFocus();

}

public void savepinCheckbox1_MouseClicked(MouseEvent mouseEvent) {
	User user = MsgManager.getInstance().getCurrentUser();
	if (user.getUserType() == 'I') {
		((InvestorUser)user).setSavePin(getsavepinCheckbox1().getState());
	}
	getpinText().requestFocus();

}

/**
 * Sends the cancel on slot 1. Investors send Ocv or Occ with the given password; traders always
 * send Oct or Oce with their login password. The message label then reports the send, or
 * checkCancelEnable refreshes it if the status was already CANCEL.
 */
public void sendCancelOrder(long orderNumber, String password) {
	if (getScreen().getApplet().getMsgM().getCurrentUser().
		getUserType() !=
		'T') {
		changeMessage(1, generateOcv(orderNumber, password));
		}
		else if (getScreen().getApplet().getMsgM().getCurrentUser().
		getUserType() ==
		'T') {
		changeMessage(1, generateOct(orderNumber, getScreen().getApplet().getMsgM().getCurrentUser().getPwd()));
	}
	// Needs orderStatus, which checkCancelEnable sets for the selected row.
	if (!orderStatus.equalsIgnoreCase("CANCEL")) {
		getLabelMsgText().setText("Cancel Operation has been performed");
		orderStatus = "CANCEL";
	}else
		checkCancelEnable();

}

/**
 * Sets the symbol filter from outside; "ALL" clears it. setSecSymbol reloads only when the page
 * changes, so a reload on page 1 needs a later setSide or Enter.
 */
public void sendSymbol(String newSecSymbol) {
	if (newSecSymbol.equalsIgnoreCase("ALL")) {
		setSecSymbol("");
		getSymbolText().setText("");
	} else {
		setSecSymbol(newSecSymbol);
		getSymbolText().setText(newSecSymbol);
	}
}

/**
 * Locks the edit fields and picks the confirmation route. Investors with a kept, saved PIN, and
 * all traders, go straight to the Enter confirmation and get true. Other investors get the empty
 * PIN panel beside the last edit field, and false.
 */
public boolean sendToPWDText() {
		getchgPriceText().setEnabled(false);
		getchgVolumeText().setEnabled(false);
		getchgPublishText().setEnabled(false);

		getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
		getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));

		if (getScreen().getApplet().getMsgM().getCurrentUser().
			getUserType() ==
			'I') {
			InvestorUser user = (InvestorUser)getScreen().getApplet().getMsgM().
			getCurrentUser();
			String pin = user.getPin();
			if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin()) {
				getpwdText().setText(user.getPin());
				getpwdPanel().setVisible(false);
				setErrorMsg("Please ENTER to Confirm the Change of Ord#: " +ordInfoObj.getOrderNo());
				displayError();
				getchgPriceButton().setEnabled(true);
				getchgPriceButton().requestFocus();
				return true;
			} else {
				if (isCanChgPubForInvestor())
				   getpwdPanel().setLocation(getchgPublishText().getLocation().x+getchgPublishText().getSize().width+5,getpwdPanel().getLocation().y);
				else
				getpwdPanel().setLocation(getchgVolumeText().getLocation().x+getchgVolumeText().getSize().width+5,getpwdPanel().getLocation().y);

				getMarketPriceBySidePanel1().setVisible(false);
				getpwdPanel().setVisible(true);

				getpwdText().setText("");
				getpwdText().requestFocus();

				geterrPwdLabel().setText("");
				geterrPwdLabel().setBackground(getBackground("BASE5"));
				return false;
			}
		} else {
			setValidPwd(false);		
			setErrorMsg("Please ENTER to Confirm the Change of Ord#: " +ordInfoObj.getOrderNo());
			displayError();
			getchgPriceButton().setEnabled(true);
			getchgPriceButton().requestFocus();
			return true;
		}
}

/**
 * A new account, compared without case, sends the list request for it. The same account does
 * nothing.
 */
@Override
public void setAccID(String newAccID) {
	if (Compare.equalsIgnoreCase(accID, newAccID))
		return;
	accID = newAccID;

	if (isAfterCloseFlag())
		changeMessage(0,
					  generateAV1(getSecSymbol(), getSide(), getPage(), getNumberOfRow()));
	else
		changeMessage(0,
					  generateAVk(getSecSymbol(), getSide(), getPage(), getNumberOfRow()));
}

public void setAfterCloseFlag(boolean newAfterCloseFlag) {
	afterCloseFlag = newAfterCloseFlag;
}

public void setCanCancelOnly(boolean newCanCancelOnly) {
	canCancelOnly = newCanCancelOnly;
}

public void setCanChangePrice(boolean newCanChangePrice) {
	CanChangePrice = newCanChangePrice;
}

public void setCanChgPubForInvestor(boolean newCanChgPubForInvestor) {
	CanChgPubForInvestor = newCanChgPubForInvestor;
}

public void setCanOperateChgPrice(boolean newCanOperateChgPrice) {
	canOperateChgPrice = newCanOperateChgPrice;
}

 /**
  * Replaces both the default and the current column lists with the given array.
  */
 @Override
 public void setColumnSettingDefault(String[] newColumnSetting) {
	 columnSettingDefault = newColumnSetting;
	 columnSettings = newColumnSetting;
 }

/**
 * Also makes the column list rebuild its column data, so update() draws the new columns.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}

public void setConnectGateway(boolean newConnectGateway) {
	ConnectGateway = newConnectGateway;
}

@Override
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}

public void setDisableKeySlash(boolean newDisableKeySlash) {
	disableKeySlash = newDisableKeySlash;
}

/**
 * Looks up the message for the code, then shows it like a text message.
 */
public void setErrorMsg (int ind) {
	setErrorMsg(OrderErrorMsg.getInstance().getMsg(ind));
}

/**
 * Adds a leading space and makes the label visible; callers decide which panels to hide around it.
 */
public void setErrorMsg(String msg) {
  getchgErrorMsgLabel().setText(" "+msg);
  getchgErrorMsgLabel().setVisible(true);
}

public void setFilterOrdST(boolean newFilterOrdST) {
	filterOrdST = newFilterOrdST;
}

public void setInfoDialog(InfoDialog newInfoDialog) {
	infoDialog = newInfoDialog;
}

public void setInvestorCanKey_ATO_ATC_MP(boolean newInvestorCanKey_ATO_ATC_MP) {
	investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
}

public void setInvestorCanKey_MP (boolean newInvestorCanKey_MP) {
	investorCanKey_MP = newInvestorCanKey_MP;
}

public void setIPO_ERROR(boolean newIPO_ERROR) {
	IPO_ERROR = newIPO_ERROR;
}
public void setKeyUpToFirstRow(boolean newKeyUpToFirstRow) {
	keyUpToFirstRow = newKeyUpToFirstRow;
}

public void setMaxLengthPWD(int newMaxLengthPWD) {
	maxLengthPWD = newMaxLengthPWD;
}

public void setMultiOrderAndOrderConfirm(boolean newMultiOrderAndOrderConfirm) {
	multiOrderAndOrderConfirm = newMultiOrderAndOrderConfirm;
}

/**
 * Clamps to 1..30: 0 becomes 1 and 45 becomes 30. An unchanged value returns before the grid is
 * resized.
 */
public void setNumberOfRow(int newNumberOfRow) {
	if (numberOfRow == newNumberOfRow)
		return;

	if (newNumberOfRow <= 0)
		numberOfRow = 1;
	else
		numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;

	getOrderConfirmGrid().setNumberOfRows(numberOfRow);
	resize();
}

private void setOrdersConfirm(OrdersConfirm[] newOrdersConfirm) {
	ordersConfirm = newOrdersConfirm;
}

/**
 * Values below 1 become 1. An unchanged page returns without a request, so callers that need a
 * reload on page 1 send one themselves.
 */
public void setPage(int newPage) {
	if (page == newPage)
		return;

	if (newPage < 1)
		page = 1;
	else
		page = newPage;

	// Remembers the selection, then drops it and the cached list until the reply for the new page
	// arrives.
	setTempSelectRow(getSelectedRow());

	setSelectedRow( -1);
	setOrdersConfirm(null);

	if (isAfterCloseFlag())
		changeMessage(0,
					  generateAV1(getSecSymbol(), getSide(), page, getNumberOfRow()));
	else
		changeMessage(0,
					  generateAVk(getSecSymbol(), getSide(), page, getNumberOfRow()));
}

/**
 * Also reports the page count to the screen.
 */
private void setPageCount(int newPageCount) {
	pageCount = newPageCount;
	getScreen().setAllPage(pageCount);
}

public void setPanelID(int newPanelID) {
	panelID = newPanelID;
}

public void setPrice(String newPrice) {
	price = newPrice;
}

public void setPublish(long newPublish) {

	publish = newPublish;
}

/**
 * With false the grid stops painting during bulk updates; true repaints once.
 */
@Override
public void setRepaint(boolean r) {
	getOrderConfirmGrid().setRepaint(r);
	if (r)
		getOrderConfirmGrid().repaint();
}


	

	public void setSecdata(SecurityData newSecdata) {
		secdata = newSecdata;
	}

	/**
	 * Sets the symbol filter and resets to page 1 with no selection.
	 */
	public void setSecSymbol(String newSecSymbol) {
		Securities sec = null;
		// The caret is placed before the equality test, so it also moves when the symbol is
		// unchanged.
		if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
			getSymbolText().setkeyStockDos(true);
			getSymbolText().setFillStockDos(true);
			getSymbolText().setSelectionStart(getSymbolText().getText().length());
			getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		}
		// An unchanged symbol keeps the current list.
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;
			
		// A blank symbol lists all stocks and skips the lookup.
		if(newSecSymbol.trim().length() != 0){
	    String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
		sec = SecuritiesTable.getSecBySymbol(normal_stock);

		// Unknown symbol: fall back to the previous one
		if (sec == null) {
		    	// An unknown symbol falls back to the last one sent, and isShowAll is set.
		    	newSecSymbol = oldSec ;
				isShowAll = true;
			}
		else
				isShowAll = false;
		// The price edit field takes its decimal places from the security.
		if (sec != null)
			getchgPriceText().setLenghtDecimal(sec.getDecInPrice());
		}
		secSymbol = newSecSymbol;		
		setPage(1);
		setSelectedRow(-1);
		setOrdersConfirm(null);
		getSymbolText().setText(secSymbol);
	}

	/**
	 * Moves the selection. Moving from the filter fields into the grid disables them and enables
	 * Cancel; moving out does the reverse. Each change refreshes the row's allowed commands,
	 * abandons any running operation and hides every operation panel. It does nothing while no
	 * list is cached.
	 */
	public void setSelectedRow(int newSelectedRow) {
		if (getOrdersConfirm() == null)
			return;

		// With a single order (length 1) this test fails, so selecting it again still runs the
		// refresh below.
		if (selectedRow == newSelectedRow && getOrdersConfirm().length - 1 > 0)
			return;

		setWaitPinResponse(false);

		if (newSelectedRow < 0 && selectedRow >= 0) {
			getSymbolText().setEnabled(true);
			getSideText().setEnabled(true);
			getCancelButton().setEnabled(false);
			if (isFilterOrdST()) {		
				getLabelST().setEnabled(true);
				getChoiceST().setEnabled(true);
			}

			getSymbolText().requestFocus();
			getSymbolText().repaint();
		} else if (newSelectedRow >= 0 && selectedRow < 0) {
			getSymbolText().setEnabled(false);
			getSideText().setEnabled(false);
			getCancelButton().setEnabled(true);
			getOrderConfirmGrid().requestFocus();
		}

		selectedRow = newSelectedRow;
		getOrderConfirmGrid().deselectAllRows(); // Clear row selections
		        getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		// Any selection change abandons the current operation.
		setTakeOperation(-1);
		
		checkCancelEnable();
			visibleChgPricePanel(false);
			getchgErrorMsgLabel2().setVisible(false);
				getchgConfirmYNText().setVisible(false);
			getchgPriceText().setEnabled(true);
			getchgVolumeText().setEnabled(true);
			getchgPublishText().setEnabled(true);
			getControlPanel().setVisible(true);
			 
			getLabelMsgText().setVisible(true);
			getconfirmCancelPanel().setVisible(false);
			getOrderConfirmGrid().requestFocus();
			getchangeTTFPanel().setVisible(false);
			getLabelTTF().setVisible(false);
			getChoice1().setVisible(false);
			getpwdPanel().setVisible(false);
				setValidPwd(false);
	}

	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}

	/**
	 * Shows or hides the symbol and side filters. When hidden they are also disabled, and the
	 * control panel takes the FORE1 colour.
	 */
	public void setShowSymbol(boolean newShowSymbol) {
		showSymbol = newShowSymbol;
		getSymbolText().setVisible(showSymbol);
		getSideText().setVisible(showSymbol);
		getLabelSide().setVisible(showSymbol);
		getLabelSymbol().setVisible(showSymbol);
		if (!showSymbol) {
			getControlPanel().setBackground(getBackground("FORE1"));
			getSymbolText().setEnabled(showSymbol);
			getSideText().setEnabled(showSymbol);
		}		
	}

	/**
	 * Sets the side filter from 'B', 'S' or anything else (all) and always sends a fresh list
	 * request for page 1, even when the side is unchanged.
	 */
	public void setSide(char newSide) {
		switch (newSide) {
			case 'B' :
				getSideText().setText("Buy");
				side = 'B';
				break;

			case 'S' :
				getSideText().setText("Sell");
				side = 'S';
				break;

			default :
				getSideText().setText("All");
				side = ' ';
		}

		// setPage(1) sends nothing when already on page 1, so the request is sent explicitly
		// below.
		setPage(1);
		setSelectedRow(-1);
		setTempSelectRow(-1);
		setOrdersConfirm(null);
		if (isAfterCloseFlag()) {
			changeMessage(0, generateAV1(getSecSymbol(), side, getPage(), getNumberOfRow()));
		} else {
			changeMessage(0, generateAVk(getSecSymbol(), side, getPage(), getNumberOfRow()));
		}
	}

	public void setSkipChangePublish(boolean newSkipChangePublish) {
		SkipChangePublish = newSkipChangePublish;
	}

	public void setSkipSavePin(boolean newSkipSavePin) {
		SkipSavePin = newSkipSavePin;
	}

	public void setTakeOperation(int newTakeOperation) {
		takeOperation = newTakeOperation;
	}

	private void setTempSelectRow(int newTempSelectRow) {
		tempSelectRow = newTempSelectRow;
	}

	public void setUserType(char newUserType) {
		userType = newUserType;
	}

	public void setValidPwd(boolean newValidPwd) {
		validPwd = newValidPwd;
	}

	public void setValueChange(boolean newValueChange) {
		ValueChange = newValueChange;
	}

	public void setVerifyPWDItself(boolean newVerifyPWDItself) {
		verifyPWDItself = newVerifyPWDItself;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	public void setWaitPinResponse(boolean newWaitPinResponse) {
		waitPinResponse = newWaitPinResponse;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Shows the cancel confirmation (true) or hides it (false) in place of the message label and
	 * control panel. For investors with a kept, saved PIN, it fills pinText with that PIN, hides
	 * the PIN entry, enables Confirm and returns. Traders and multi-order investors also confirm
	 * without a PIN field.
	 */
	public void showConfirmPanel(boolean flag) {

		getLabelMsgText().setVisible(!flag);
 		getControlPanel().setVisible(!flag);
		getconfirmCancelPanel().setVisible(flag);

		if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {			
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();           
		   	String pin = userP.getPin();		   	
		  	if (!StringUtils.blank(pin) &&
		  	    IFisScreenParameter.getSelf().isKeepCustPin() &&
		  	    userP.isSavePin() ) {
	 			getpinText().setText(userP.getPin());
	 			getpinText().setVisible(false);
				getconfirmLabel1().setVisible(false);
				getsavepinCheckbox1().setVisible(false);		   	
				getconfirmBtn().setEnabled(true);
				getconfirmBtn().requestFocus();
		  	  	return;
		  	}
			// Other investors start with Confirm disabled until a PIN is typed.
			getconfirmBtn().setEnabled(false);		  			
		}

		getconfirmCancelPanel().setVisible(flag);
		getconfirmLabel1().setVisible(true);
		getpinText().setVisible(true);
		
		if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {			
	    	 String pin = "";
		 		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();           
		 		IFisScreenParameter ifis = IFisScreenParameter.getSelf();
		 		// With KeepCustPin on, the stored PIN is prefilled, and the save box shows the
		 		// user's choice unless UseIfisSp is on.
		 		if (ifis.isKeepCustPin()) {
		 			pin = user.getPin();
		 			if (StringUtils.blank(pin)) {
		 				pin = "";
		 			}
		 			
		 			if (!ifis.isUseIfisSp()) {
		 				getsavepinCheckbox1().setState(user.isSavePin());
		 			}		 			
		  		}
			getpinText().setText(pin);

		    }
		// Opening focuses the PIN; closing clears it and returns to the symbol field.
		if (flag)
			getpinText().requestFocus();
		else {
			getpinText().setText("");
			getSymbolText().requestFocus();
		}
		if (getUserType() == 'T') {
			getconfirmLabel1().setVisible(false);
			getpinText().setVisible(false);
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
		} else if (isMultiOrderAndOrderConfirm() && getUserType() == 'I') {
			getconfirmLabel1().setVisible(false);
			getpinText().setVisible(false);
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
		}
	}

	/**
	 * Locks the edit fields and asks an investor for the PIN beside the last edit field. A kept,
	 * saved PIN is filled in and goes straight to the Enter confirmation. Otherwise the panel
	 * opens, prefilled with the stored PIN when KeepCustPin is on.
	 */
	public void showPwdText() {
		getchgPriceText().setEnabled(false);
		getchgVolumeText().setEnabled(false);
		getchgPublishText().setEnabled(false);
		getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
		getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
		if(isCanChgPubForInvestor()){
			getpwdPanel().setLocation(getchgPublishText().getLocation().x+getchgPublishText().getSize().width+5, getpwdPanel().getLocation().y);
		}else{
			getpwdPanel().setLocation(getchgVolumeText().getLocation().x+getchgVolumeText().getSize().width+5, getpwdPanel().getLocation().y);
		}
			
		getMarketPriceBySidePanel1().setVisible(false);		
		if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {			
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		   	String pin = userP.getPin();		   	
			if (!StringUtils.blank(pin) &&
		  	    IFisScreenParameter.getSelf().isKeepCustPin() &&
		  	    userP.isSavePin() ) {	
				getpwdText().setText(userP.getPin());
				getpwdPanel().setVisible(false);
				setErrorMsg("Please ENTER to Confirm the Change of Ord#: "+ ordInfoObj.getOrderNo());
				displayError();
				getchgPriceButton().setEnabled(true);
				getchgPriceButton().requestFocus();
				return;
		  	}
		}
		// The save box is hidden unless KeepCustPin is on and UseIfisSp is off.
		getpwdPanel().setVisible(true);
		String pin = "";
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {					
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsavepinCheckbox().setVisible(false);
					getsavepinCheckbox().setEnabled(false);
				}
			} else {
				getsavepinCheckbox().setVisible(false);
				getsavepinCheckbox().setEnabled(false);
			}

	   	 
	 		InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();           
	 		IFisScreenParameter ifis = IFisScreenParameter.getSelf();
	 		if (ifis.isKeepCustPin()) {
	 			pin = user.getPin();
	 			if (StringUtils.blank(pin)) {
	 				pin = "";
	 			}
	 			
	 			if (!ifis.isUseIfisSp()) {
	 				getsavepinCheckbox().setState(user.isSavePin());
	 			}
	  		}
		}
		getpwdText().setText(pin);

		getpwdText().requestFocus();
		geterrPwdLabel().setText("");
		geterrPwdLabel().setBackground(getBackground("BASE5"));
	}

	/**
	 * Key handling of sideText: Tab/Left move the focus on, Enter reloads the list,
	 * Up/Down/Space cycle the side, Right moves to the price field.
	 * @param keyEvent
	 */

	public void sideText_KeyPressed(KeyEvent keyEvent) {
		// Tab goes to the price filter when it is shown, otherwise to symbol; Left always goes to
		// symbol. Enter reloads with the side from the text's first letter. Up, Down and Space
		// cycle Buy, Sell, All; B and S pick directly; Right goes to price; any other key resets
		// to All.
		String text = getSideText().getText();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB : //Tab KEY
			case KeyEvent.VK_LEFT : //Left Key
				if ((keyEvent.getKeyCode()) == KeyEvent.VK_TAB && isCanOperateChgPrice()){
			    	getPriceText().setSelectionStart(0);
			    	getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
			    	
					getPriceText().requestFocus();					
				}else{
				    // Tab Key or Left Key => symbolText
					if (!IFisScreenParameter.getSelf().isHighlightSymbol()) {
						getSymbolText().setSelectionStart(getSymbolText().getText().length());
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());			
					} else {
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(getSymbolText().getText().length());
					}   	
					getSymbolText().requestFocus();
				}
				break;

			case KeyEvent.VK_ENTER : // Submit/ENTER Key
				// "Buy" gives 'B' and "Sell" gives 'S'. "All" gives 'A', which setSide treats as
				// all sides.
				setSecSymbol(getSymbolText().getText().toUpperCase());
				if (text != null && text.length() > 0)
					side = text.charAt(0);
				setSide(side);
				break;

			case KeyEvent.VK_UP : // Up Key
			case KeyEvent.VK_DOWN : // Down Key
			case KeyEvent.VK_SPACE :
				text = getSideText().getText();
				// Cycles Buy to Sell to All and back to Buy.
				if (text.equalsIgnoreCase("Buy"))
					getSideText().setText("Sell");
				else if (text.equalsIgnoreCase("Sell"))
					getSideText().setText("All");
				else if (text.equalsIgnoreCase("All"))
					getSideText().setText("Buy");
				keyEvent.consume();
				break;

			case KeyEvent.VK_B : // Character B
				getSideText().setText("Buy");
				keyEvent.consume();
				break;

			case KeyEvent.VK_S :
				getSideText().setText("Sell");
				keyEvent.consume();
				break;

			case KeyEvent.VK_RIGHT :
			    keyEvent.consume();
				getSideText().setSelectionStart(0);
				getSideText().setSelectionEnd(0);
				
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
				getPriceText().requestFocus();
				break;

			// Any other key is swallowed and resets the field to All.
			default :
				getSideText().setText("All");                                              
				keyEvent.consume();
		}
	}

	/**
	 * Focus to symbolText when got Mouse_Pressed on sideText field
	 * @param mouseEvent
	 */
	public void sideText_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToSymbolField();
		}
	}

	/**
	 * Tab or Right moves to the side field. Enter reloads the list with the typed symbol and the
	 * side field, unless price, symbol and side all match the current filter.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB : //Tab Key
			case KeyEvent.VK_RIGHT : //Right Key
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(0);
				
				getSideText().setSelectionStart(0);
				getSideText().setSelectionEnd(getSideText().getText().trim().length());
				getSideText().requestFocus();
				break;

			case KeyEvent.VK_ENTER : // Enter Key
				if (getSecSymbol() != null && oldSec != null) {
					// An empty symbol, when the last request was also empty, clears isShowAll.
					if (getSymbolText().getText().equalsIgnoreCase("") && oldSec.equalsIgnoreCase(getSymbolText().getText()))
						isShowAll = false;
					// Nothing changed: keep the current list
					if (getPrice().equalsIgnoreCase(getPriceText().getText().trim()) && getSecSymbol().equalsIgnoreCase(getSymbolText().getText()) && ((getSide() == ' ' && getSideText().getText().charAt(0) == 'A') || (getSide() == getSideText().getText().charAt(0))))
						return;
				}

				// Takes the side from the first letter of the side field before setSide maps it.
				if (getSideText().getText() != null && getSideText().getText().length() > 0)
					side = getSideText().getText().charAt(0);

				// Upper-cased before lookup, then setSide sends the request.
				setSecSymbol(getSymbolText().getText().toUpperCase());
				setSide(side);
				break;
		}
	}

	public void symbolText_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToSymbolField();
		}
	}

	/**
	 * Drops the flag change, restoring the normal bottom row and the row's message.
	 */
	public void unChange_ActionPerformed(ActionEvent actionEvent) {
		showConfirmPanel(false);
		hideChange();
		checkCancelEnable();
		getLabelTTF().setVisible(false);
		getLabelMsgText().setVisible(true);
	}

	/**
	 * Enter drops the flag change and clears takeOperation; Space is consumed; Left moves to
	 * Change.
	 */
	public void unChange_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER : 
				showConfirmPanel(false);
				hideChange();
				checkCancelEnable();
				getLabelTTF().setVisible(false);
				getLabelMsgText().setVisible(true);
				setTakeOperation(-1);
				break;
			
			case KeyEvent.VK_SPACE :
				keyEvent.consume();
				break;
				
			case KeyEvent.VK_LEFT : 
			    getChange().requestFocus();
			   break;
		}
	}


	/**
	 * Handles every incoming message in turn: market data for the price panel, Rdv flag-change
	 * results, list replies that refill the grid, rcp PIN-check replies and Rov price-change
	 * replies. A message that parses as none of these changes nothing. An Rdv reply for this panel
	 * returns early.
	 */
	@Override
	public void update(Observable msg) {
    		
    	
    	// Market data is kept for the price checks whatever its type.
    	sd = SecurityData.parse(msg);
		if(sd!=null) {
			this.setSecdata(sd);			
			// Only R01 updates, and R02 updates of subtype 1, are forwarded to the market price
			// panel.
			if(sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")||(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType()==1)) {
				getMarketPriceBySidePanel1().update(msg);
			}
		}

		
		Rdv rdv = Rdv.parse(msg);
		// Accepted only for this panel's ID and the order in the snapshot, and for traders also
		// their own ID.
		if(rdv!=null && rdv.getScreenIndex()==this.getPanelID() && verifyUser(rdv)) { 
	
			char result =' ';			
			result = rdv.getResult();
			
			switch(result) {
				
				// Result '0' shows the server's text in the prompt label.
				case '0' : {
					getpwdPanel().setVisible(false);
					getLabelTTF().setText(" "+rdv.getTextDetail());
					getChoice1().setVisible(false);
					
					return;
				}
				// Result '1' asks for confirmation with the Change button, which sends the request
				// again with forceSend '1'.
				case '1' : {
					getpwdPanel().setVisible(false);
				
					// The label is narrowed to end at the Change button.
					if(isFilterOrdST()) {
						getLabelTTF().setSize((getChange().getLocation().x-getLabelTTF().getLocation().x), getLabelTTF().getSize().height);
					}else {
						getLabelTTF().setSize(getChange().getLocation().x, getLabelTTF().getSize().height);
					}
					
					getLabelTTF().setText(" Please ENTER to Confirm the Change");
					getCancelButton().setEnabled(false);
					getCancelButton().setVisible(false);
					getControlPanel().setVisible(false);
					getChoice1().setVisible(false);
					
					getChange().setEnabled(true);
					getUnChange().setVisible(true);
					getUnChange().setEnabled(true);
					getChange().setVisible(true);
					
					getChange().requestFocus();
					
					return;						
				}
				// Result '2': investors are told the change would need approval; traders are asked
				// Y/N in confirmYN, which resends with '1' on Y.
				case '2' :{ // Approve/Not Approve  
					if(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType()!='T'){
						getpwdPanel().setVisible(false);
						getLabelTTF().setText(" Ord# "+rdv.getOrderNo()+" cannot Changed TTF, It will be Approved If You do so.");
						getChoice1().setVisible(false);	
					}else {
						getpwdPanel().setVisible(false);
						getLabelTTF().setText(" Do You Want to Approve Changing This Order [Y/N] :");
						getLabelTTF().setSize(290, 22);
						getChoice1().setVisible(false);		
						getconfirmYN().setVisible(true);
						getconfirmYN().setLocation(290, 0);
						getconfirmYN().setText(defaultConfirm);
						getconfirmYN().setSelectionEnd(getconfirmYN().getText().length());
						getconfirmYN().requestFocus();
					}
					
					
					return;				
				}
			}	
		}
		
		ColumnData cd = null;
		Securities sec = null;
		
		
		int itemCount = 0;
		
		boolean updateOrderConfirm = false;
		
		// After-close mode reads the RV1 reply; otherwise only an RVk reply tagged with this
		// panel's ID is used.
		if(isAfterCloseFlag()) {
			RV1 rv1 = RCv.parse(msg);
			if(rv1!=null) {
				itemCount = rv1.getCount();
				setOrdersConfirm(rv1.getOrdersConfirm());
				setPageCount(rv1.getLastPage());
				updateOrderConfirm = true;
			}

		} else {
			RVk rvk = RVk.parse(msg);
			if(rvk!=null && rvk.getScreenIndex() == getPanelID()) {						
				itemCount = rvk.getCount();
				setOrdersConfirm(rvk.getOrdersConfirm());
				setPageCount(rvk.getLastPage());
				updateOrderConfirm = true;
			}
		}
		
		// Refills the grid from the new list: i walks the orders and row the grid rows, one row
		// per order.
		if(updateOrderConfirm) {	
			if(getOrdersConfirm()!=null) {
				String secsymbol;
			
				setRepaint(false);
				
				// The side of the last real order, used to colour the placeholder rows after it.
				char oldSide = ' ';	
				
				// i walks the received orders, row the grid rows being filled
				int row=0;
				
				for(int i=0;i<itemCount;i++) {		
					
					try {
						// Real orders are drawn column by column; rows with order number 0 show
						// only match volume and match price.
						if(getOrderConfirm(i).getOrderNo()!=0) {
							secsymbol = SecurityFunction.toNormalStock(getOrderConfirm(i).getSecSymbol());

							sec = SecuritiesTable.getSecBySymbol(secsymbol);
	
							// An order whose security is unknown keeps whatever the row held and
							// moves on.
							if(sec==null) {row++;continue;}
					
							MsgManager.getInstance().checkSendRequest(sec, getScreen());
							
							compare.setSec(sec);
							
							// Remembered for the placeholder rows that follow.
							oldSide = getOrderConfirm(i).getSide();
															
							
							// Each visible column is matched by its type name from the column
							// settings, then the comparer draws the cell.
							for(int col=0;col<getColumnList().size();col++) {
								
								cd=getColumnList().getColumnData(col);
								if(cd!=null) {			
									// Order numbers are coloured by whether the order time is in
									// the morning.
									if(cd.getType().equalsIgnoreCase("OrderNumber")){					
										compare.compareM(KNDate.isMorning(getOrderConfirm(i).getOrderTime()));
										compare.setText(String.valueOf(getOrderConfirm(i).getOrderNo()));
									} else if(cd.getType().equalsIgnoreCase("PutThroughFlag")){		
										// The put-through column shows the order type with the 'P'
										// colour.
										compare.compareD('P');									
										compare.setText(getOrderConfirm(i).getOrderType());
									} else if(cd.getType().equalsIgnoreCase("Side")){	
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);									
										compare.setText(getOrderConfirm(i).getSide());
									} else if(cd.getType().equalsIgnoreCase("Symbol")){								
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getSecSymbol());							
									} else if(cd.getType().equalsIgnoreCase("OrderVolume")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);				
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getVolume(),7));
									} else if(cd.getType().equalsIgnoreCase("OrderPrice")){		
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);							
												
										if((getOrderConfirm(row).getVolume()!=0) && (KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice()))==0) {
											// an order with volume but no numeric price
											compare.compareD('A');
											if(getOrderConfirm(row).isOrderPutthrough()){
												if(!StringUtils.blank(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice()),'S')) && ((KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')).indexOf(".")!= -1)) {
													String [] sp = FieldsList.list(getOrderConfirm(row).getOrderPrice(), '.');										
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice()), sp[1].length()));
												}else {
													compare.setText(getOrderConfirm(row).getOrderPrice().trim());
												}								
											}else {
												if(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim())!=0) {
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType()));
												}else
													compare.setText(getOrderConfirm(row).getOrderPrice().trim());
											}										
										} else if(getOrderConfirm(i).getOrderType()!=' ') {
											if(getOrderConfirm(i).isOrderPutthrough()) {
												if(!StringUtils.blank(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')) && ((KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')).indexOf(".")!= -1)) {
													String [] sp = FieldsList.list(getOrderConfirm(i).getOrderPrice(), '.');										
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()), sp[1].length()));
												}else {
													compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S'));
												}
											}else {
												if(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice())!=0) {
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType()));
												}else
													compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S'));
											}
										} else { // a plain order (type ' '): the same test twice left its price cell unset
											if(getOrderConfirm(i).isOrderPutthrough()) {
												if(!StringUtils.blank(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')) && ((KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S')).indexOf(".")!= -1)) {
													String [] sp = FieldsList.list(getOrderConfirm(i).getOrderPrice().trim(), '.');										
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()), sp[1].length()));
												}else {
													compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice()),'S'));
												}
											}else {
												if(KnFormat.stringToDouble(getOrderConfirm(i).getOrderPrice().trim())!=0) {
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType()));
												}else
													compare.setText(getOrderConfirm(i).getOrderPrice().trim());
											}
										}
									} else if(cd.getType().equalsIgnoreCase("TotalMatch")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);						
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getSumDealVolume(),7));
									} else if(cd.getType().equalsIgnoreCase("Unmatch")){	
										// When part of the order was cancelled, the cancelled
										// volume is shown instead of the unmatched volume, in the
										// 'C' colour.
										if((getOrderConfirm(i).getCancelVolume())>0) {
											compare.compareD('C');				
											compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getCancelVolume(),7));
										}else {
											compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
											compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getUnmatchVolume(),7));
										}						
									} else if(cd.getType().equalsIgnoreCase("MatchVolume")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);	
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getMatchVolume(),7));
									} else if(cd.getType().equalsIgnoreCase("MatchPrice")){
										// The match price is coloured against the security's close
										// price.
										compare.compareS(getOrderConfirm(i).getDealPrice(), sec.getClosePrice());
										compare.setText(KnFormat.getPrice(getOrderConfirm(i).getDealPrice(),'s'));
									} else if(cd.getType().equalsIgnoreCase("PublishVolume")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(KnFormat.getDtoS(getOrderConfirm(i).getPublishVolume(),7));	
									} else if(cd.getType().equalsIgnoreCase("OrderStatus")){
										// Traders with ShowTextStatus off see the raw status;
										// everyone else sees the text from OrderStatusTable,
										// without comparison colouring.
										if(!ShowTextStatus && getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
											compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
											compare.setText(getOrderConfirm(i).getStatus());
										}else {
											compare.notCompare();
											compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(getOrderConfirm(i).getStatusCode()));
										}
									} else if(cd.getType().equalsIgnoreCase("TTF")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getTrusteeID());							
									} else if(cd.getType().equalsIgnoreCase("OrderType")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getSETOrderType());							
									} else if(cd.getType().equalsIgnoreCase("ServiceType")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getServiceType());							
									} else if(cd.getType().equalsIgnoreCase("Entry")){
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getEnterID());							
									} else if(cd.getType().equalsIgnoreCase("OrderTime")){		
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setTime(getOrderConfirm(i).getOrderTime());
									} else if(cd.getType().equalsIgnoreCase("Status")){
										// Status code 4 gets the 'A' colour instead of the side
										// colour.
										if(getOrderConfirm(i).getStatusCode()==4) {
											compare.compareD('A');
										}else
											compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getStatus());
									} else if(cd.getType().equalsIgnoreCase("Quote")){				
										compare.compareD2(getOrderConfirm(i).getSide(),ShowExeColorBySellColor);
										compare.setText(getOrderConfirm(i).getQuote());
									} else if(cd.getType().equalsIgnoreCase("BrokerID")){				
										compare.notCompare();
										compare.setText(KnFormat.getLong(getOrderConfirm(i).getBrokerNo(),0));
									} else if(cd.getType().equalsIgnoreCase("BrokerOrderNumber")){				
										compare.compareM(KNDate.isMorning(getOrderConfirm(i).getOrderTime()));
										compare.setText(KnFormat.getLong(getOrderConfirm(i).getBrokerOrderNo(),0));
									} else if(cd.getType().equalsIgnoreCase("Board")){				
										compare.setText(getOrderConfirm(i).getBoard());		
									} else if(cd.getType().equalsIgnoreCase("Condition")){				
										compare.setText(getOrderConfirm(i).getCondition());
									}													
									compare.displayField(getOrderConfirmGrid(), row, col);								
									
								}
							}		
						}else {
							// For placeholder rows, every cell except match volume and match price
							// is blanked.
							for(int col=0;col<getColumnList().size();col++) {			
								cd=getColumnList().getColumnData(col);
								if(cd!=null) {			
									if(cd.getType().equalsIgnoreCase("OrderNumber")){					
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("PutThroughFlag")){		
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Side")){		
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Symbol")){								
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderVolume")){				
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderPrice")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("TotalMatch")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Unmatch")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("PublishVolume")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderStatus")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("TTF")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("OrderType")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("ServiceType")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("Status")){										
										getOrderConfirmGrid().setGridCell(row, col, null);
									} else if(cd.getType().equalsIgnoreCase("MatchVolume")){
										// Coloured with the side of the last real order drawn
										// above.
										compare.compareD(oldSide);				
										compare.setText(KnFormat.getDouble(getOrderConfirm(i).getMatchVolume(),0));
										compare.displayField(getOrderConfirmGrid(), row, col);				
									} else if(cd.getType().equalsIgnoreCase("MatchPrice")){
										compare.compareS(getOrderConfirm(i).getDealPrice(), sec.getClosePrice());	
										compare.setText(KnFormat.getPrice(getOrderConfirm(i).getDealPrice(),'s'));
										compare.displayField(getOrderConfirmGrid(), row, col);				
									} 
								}
							}
						}	
						row++;
					}catch(Exception e) {
						handleException(e);
						row++;
					}
				}
					
				// With fewer orders than grid rows, the rows below are blanked; 3 orders in a
				// 9-row grid clear rows 3 to 8.
				if(itemCount<getOrderConfirmGrid().getNumberOfRows()) {
					for(int i=row;i<getOrderConfirmGrid().getNumberOfRows();i++) {
						for(int col=0;col<getOrderConfirmGrid().getNumberOfColumns();col++) {
							getOrderConfirmGrid().setCellBackColor(i, col,null);
							getOrderConfirmGrid().setCellForeColor(i, col,null);
							getOrderConfirmGrid().setGridCell(i, col,null);
						}
					}
				}
				setRepaint(true);	
			}
				
			// Reselection happens only when the panel may take focus.
			if(isEnableFocus()) {
				// With an empty list, focus returns to the symbol field when it is shown.
				if(itemCount<=0) {	
					if(isShowSymbol()) {
						moveToSymbolField();	
						System.out.println("request symbol");
					}	
					return;	
				}
				
				if(getSelectedRow()==-1) {				
					// Restores the remembered row, or the last row if the list is shorter:
					// remembered row 5 with 4 orders selects row 3.
					if((getTempSelectRow()+1)>getOrdersConfirm().length){
						setSelectedRow(getOrdersConfirm().length-1);	
					}else {
						setSelectedRow(getTempSelectRow());	
					}
				
				}else if(getSelectedRow()>=getOrdersConfirm().length) {
					// Assigned directly, bypassing setSelectedRow's refresh; checkCancelEnable
					// below updates the message.
					selectedRow = getOrdersConfirm().length-1;
					getOrderConfirmGrid().deselectAllRows();
					getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
				}
				
				checkCancelEnable();
				
			}
		}
			
		// Handles the PIN-check reply for this account.
		rcp resp = rcp.parse(msg);	
		// The label lets a success leave the whole block, skipping the panel hiding below.
		pinResponse:
		if(resp!=null && resp.getAccID().equalsIgnoreCase(this.getAccID())) {
			// The reply ends any wait for it.
			setWaitPinResponse(false);
			boolean set =false;
			// Return code 0 accepts the PIN. Codes 10 to 13 and 31 fall through one another; set
			// keeps the text written by the first matching case, and case 13 ends the chain.
			switch(resp.getReturnCode()) {
				case 0:{
					// operation 3 is a price change, operation 1 a cancel
					if(this.getTakeOperation() == 3) {
						// For a price change the Oov request follows now, on slot 2.
						getchgPriceButton().setEnabled(false);
						changeMessage(2,generateOov('0'));
						break pinResponse;
					}
					// For a cancel, the PIN in pinText is passed through PasswordString and the
					// cancel is sent.
					if(this.getTakeOperation() == 1) {
						PasswordString ps = new PasswordString(getpinText().getText(), 10);
						setTakeOperation(-1);
						setTempSelectRow(getSelectedRow());
						sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));
						checkCancelEnable();
						showConfirmPanel(false);
						getOrderConfirmGrid().requestFocus();
					}
					break pinResponse;
				}
				case 10:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
				
					if(!set) {
						getLabelMsgText().setText(" Invalid Account");
						set = true;
					}
				}
				case 11:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
						
					if(!set) {
						getLabelMsgText().setText(" Locked");
						set = true;
					}
				}
				case 12:
				case 31:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
						
					if(!set) {
						getLabelMsgText().setText(" Invalid Pin");
						set = true;
					}
				}
				case 13:{
					this.requestFocus();
					getLabelMsgText().setBackground(this.getBackground("BACK5"));
						
					if(!set) {
						getLabelMsgText().setText(" Invalid Pin and Locked");
						set = true;
					}
					break;
				}
				default:
					break;
			}
			
			// After a rejected PIN, the panel of the running operation is closed and the message
			// label shown.
			if(this.getTakeOperation() == 3) {
				getchgPricePanel().setVisible(false);
	    		getpwdPanel().setVisible(false);
			}else if(this.getTakeOperation()==1) {
				getconfirmCancelPanel().setVisible(false);
			}
			
			getLabelMsgText().setVisible(true);
		}
		
		// Handles the price-change reply for this panel.
		rov = Rov.parse(msg);			
		if(rov!=null && rov.getScreenIndex()==this.getPanelID()) {
		
			// Code '1' sends the request again with check flag '1' and closes the change panel.
			if(rov.getResponseCode()=='1') {
				changeMessage(2,generateOov('1'));
				getpwdText().setText("");
				setTakeOperation(-1);
				visibleChgPricePanel(false);
				getchgErrorMsgLabel2().setVisible(false);
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(this.getForeground("BASE5"));
				isShowAll=false;
			}else if(rov.getResponseCode()=='0'){
				
				// Code '0' shows the server's error text in the wide label and returns focus to
				// the price.
				getpwdPanel().setVisible(false);
				getLabelMsgText().setVisible(false);
				
				getchgErrorMsgLabel2().setVisible(true);
				getchgErrorMsgLabel2().setText(rov.getErrMsg());
				
				getchgPriceText().requestFocus();
			}else if(rov.getResponseCode()=='2') {	
				// Code '2' asks Y/N to confirm the account's maximum value per order;
				// confirmYN_KeyPressed resends with '1' on Y.
				FlagSendApproveMaxValue = true;
				getpwdPanel().setVisible(false);
				getchangeTTFPanel().setVisible(true);
				getLabelMsgText().setVisible(false);
				getLabelTTF().setVisible(true);
				getLabelTTF().setBackground(Color.gray);
				getLabelTTF().setText("Do you want to confirm max value per order of this account,Y/N : ");					
				getLabelTTF().setSize(390, 22);
				getChoice1().setVisible(false);
				getChange().setVisible(false);
				getUnChange().setVisible(false);
				getconfirmChange().setVisible(false);
				getCancelButton().setEnabled(false);
				getCancelButton().setVisible(false);
				getControlPanel().setVisible(false);	
				
				getconfirmYN().setVisible(true);
				getconfirmYN().setLocation(391, 0);
				getconfirmYN().setText(defaultConfirm);
				getconfirmYN().setSelectionEnd(getconfirmYN().getText().length());
				getconfirmYN().requestFocus();
			}		
		}
	}
    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {
    	//This panel does not need this method.
    }
    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    	//This panel does not need this method.
    }
    // Check Price is can Send or can't send. If price is not in stringPrice, It return false
    public boolean verify_ATO_MP_ATC(String price){
        // Blank text is never a keyword; the comparison ignores case and surrounding spaces.
        if (!price.equalsIgnoreCase("")){
          for (int count=0;count<stringPrice.length;count++){
            if (price.toUpperCase().trim().equalsIgnoreCase(stringPrice[count])) return true;
          }
        }
        return false;
    }
    
    /**
     * Checks whether the selected row's price may be changed, and writes the reason to
     * chgErrorMsgLabel2 when not. It refuses halted or suspended stocks, restricted market codes,
     * statuses containing D, R, M or X, mismatched service types, SET order type 'E' and quote
     * 'K'.
     */
    public boolean verifyChangingPrice(){
        boolean err = false;
        int i=0;
        OrdersConfirm ordObj = getOrderConfirm(getSelectedRow());
        if (!err){
          boolean oddlot=ordObj.getBoard()=='O';
          // The stock is looked up as its normal form on the order's board.
          Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ordObj.getSecSymbol()), oddlot);
          char sccode = sec.getMkstatus().getScCode();
          if (SecurityFunction.checkHaltFlag(sec, true)!=OrderErrorMsg.NO_ERR) {
              getchgErrorMsgLabel2().setText("Can't Change Order. Stock was halt.");
              err = true;
              return false;
          }
          else if (SecurityFunction.checkSuspendFlag(sec, true)!=OrderErrorMsg.NO_ERR) {
              getchgErrorMsgLabel2().setText("Can't Change Order. Stock was suspend.");
              err = true;
              return false;
          }
          else if (sccode=='I' || sccode=='C' || sccode=='K' || sccode=='D' || sccode=='X' || sccode=='H') {
              getchgErrorMsgLabel2().setText("Current Market [" + sccode + "] cannot Change Order Price.");
              err = true;
              return false;
          }
          else{
            // Sums the positions of D, R, M and X in the status; each absent letter gives -1.
            // Status "O" gives -4 and passes, while "M" gives 0 - 1 - 1 - 1 = -3 and is refused.
            i=ordObj.getStatus().indexOf("D") + ordObj.getStatus().indexOf("R") + ordObj.getStatus().indexOf("M")+ordObj.getStatus().indexOf("X");
            if (i!=-4){
              getchgErrorMsgLabel2().setText("Ord# "+ ordObj.getOrderNo() + " Cannot Change Price Order Status [" + ordObj.getStatus().trim() + "].");
              err = true;
              return false;
            }
            else if(!OrderControlFunction.checkCrossServiceType('M',ordObj.getServiceType())){
              // The 'M' cross-service check must accept the order's service type.
              getchgErrorMsgLabel2().setText("Not Matched ServiceType, Cannot Change Price This Order.");
              err = true;
              return false;
            }
          }
        }
        if (ordObj.getSETOrderType()=='E'){
          getchgErrorMsgLabel2().setText("Order# "+ ordObj.getOrderNo() + " Cannot Chage Price Order ; ShortSale Flag was 'E'");
          err = true;
          return false;
        }
        else if (ordObj.getQuote()=='K'){
          getchgErrorMsgLabel2().setText("Order# "+ ordObj.getOrderNo() + " Cannot Chage Price Order ; Quote was 'E'");
          err = true;
          return false;
        }
        
        return true;
      }
    
    // Moves the row down (1) or up (2), wrapping around, until a row passes checkRowStatus
    public int verifySelectedRow(int row,int operation){
        // Steps at most length times, so with no selectable row it ends where it started. With 5
        // orders, going down from row 3 when row 4 has order number 0 wraps to row 0.
        int count=getOrdersConfirm().length-1;
        for (int i=0;i<=count;i++){
            if (operation==1){
                if (row==getOrdersConfirm().length-1){ row=0; }
                else row++;
            }
            else if (operation==2){
                if (row==0){ row=getOrdersConfirm().length-1; }
                else row--;
            }
            // Ends the loop at the first selectable row.
            if (checkRowStatus(row)) i=count+1;
        }
        return row;           
    }
    
    /**
     * Matches a reply to the snapshot order; for traders the trader ID must also match.
     */
    public boolean verifyUser(Rdt rdt) {
        char user = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
        if (user != 'T') {
            if (ordInfoObj.getOrderNo() == rdt.getOrderNo()) 
                return true;
            else return false;
        } else {
            String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
            if (Compare.equals(traderID, rdt.getTraderID()) && (ordInfoObj.getOrderNo() == rdt.getOrderNo())) 
                return true;
            else return false;
        }
    }
    
    /**
     * Same test for Rdv replies, used before acting on a flag-change result.
     */
    public boolean verifyUser(Rdv rdv) {
        char user = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
        if (user != 'T') {
            if (ordInfoObj.getOrderNo() == rdv.getOrderNo()) 
                return true;
            else return false;
        } else {
            String traderID = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
            if (Compare.equals(traderID, rdv.getTraderID()) && (ordInfoObj.getOrderNo() == rdv.getOrderNo())) 
                return true;
            else return false;
        }
    }
    
    /**
     * Shows or hides the price-change panel and its parts together.
     */
    public void visibleChgPricePanel(boolean b){
                getordNoLabel().setVisible(b);
                getchgPricePanel().setVisible(b);
                
                getchgPriceLabel().setVisible(b);
                getchgPriceText().setVisible(b);
                getchgVolumeLabel().setVisible(b);
                getchgVolumeText().setVisible(b);                        
                // Traders see publish unless SkipChangePublish is set. For investors the publish
                // fields keep the visibility set in initScreenVariable.
                if (getUserType()=='T' && !isSkipChangePublish()) {
                    getchgPublishLabel().setVisible(b);
                    getchgPublishText().setVisible(b);
                } else if(getUserType()=='T' && isSkipChangePublish()) {
                    getchgPublishLabel().setVisible(false);
                    getchgPublishText().setVisible(false);
                }                    
                // The market price panel and hideLabel follow the panel's visibility.
                getMarketPriceBySidePanel1().setVisible(b);

                gethideLabel().setVisible(b);
                getchgConfirmYNText().setVisible(b);
    }
    
    /**
     * Read by checkPrice and checkVolume for the market-price limit of condition prices.
     */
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
}
