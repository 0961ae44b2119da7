/*
 * Lets a user key a basket of orders into an 18-row paged grid, check each row through an
 * ObjectOrderBasket, and then send, cancel, reprice or re-account the orders. IvjEventHandler
 * routes key and mouse events through the connEtoC bridges to per-field handlers. Those handlers
 * copy field text into the basket with setObjectOrderValue, re-check the row, and pass the
 * resulting state code to setState, which chooses the field to open or the prompt to show. Sends
 * and account changes go out one order per reply in message slot 0, and update resumes the walk
 * from sendRow when each reply arrives.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.screen.component.CheckBoxes;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.base.screen.component.TextSymbol;
import com.fs.fisweb.order.data.ObjectOrderBasket;
import com.fs.fisweb.order.screen.BasketOrderEntryScreen;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextArray;
import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;
import fs.util.UtilString;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.BrokerStatus;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.order.msg.order_web.AVa;
import com.fs.fisweb.order.msg.order_web.A_6;
import com.fs.fisweb.order.msg.order_web.A_7;
import com.fs.fisweb.order.msg.order_web.A_8;
import com.fs.fisweb.order.msg.order_web.SVa;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.SecurityFunction;
import java.awt.Font;
import java.awt.Color;
import com.fs.fisweb.utils.Parameter;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.data.ObjectOrder;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.R_6;
import com.fs.fisweb.order.msg.order_web.R_7;
import com.fs.fisweb.order.msg.order_web.R_8;
import com.fs.fisweb.order.msg.order_web.Rdt;
import java.util.Observable;

public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Every column the grid can offer, returned by getColumnSettingAll. The first comma-separated
	 * field is the column type that findColumn, getLocationX and the display methods match
	 * against, ignoring case, so renaming an entry breaks those lookups.
	 */
	private String columnSettingAll[] = {
		"Exchange,50,L,EXCHG", 
		"Type,40,L,TYPE", 
		"Symbol,75,L", 
		"BidPrice,60,R", 
		"OfferPrice,60,R", 
		"LastPrice,60,R",
		"Side,35,L", 
		"VolumeText,65,R", 
		"OrderType,50,R",
		"PriceText,70,R", 
		"Percent,70,R,PERCENT",
		"Currency,70,L,CURRENCY",
		"OrderNumber,85,L",
		"Status,50,C",
		"TotalMatch,80,R,MATCHED", 
		"PublishVolume,80,R,PUBLISH", 
		"Condition,40,L,COND",		
		"ErrorMsg,300,L,ERROR",
		"PutThroughFlag,6",
		"OrderVolume,80,R",
		"OrderPrice,60,R",
		"Unmatch,72,R",
		"OrderStatus",
		"Quote,10,C",
		"TTF,10,C,TT",
		"ServiceType,10,C,S",
		"Entry,40,C,ENTRY",
		"OrderTime,60,C",
		"MatchPrice,56,L",
		"BrokerID,40,C,BK#",
		"BrokerOrderNumber,60,C,BK.ORD#"
	};
	
	/**
	 * Layout that getColumnSettingDefault returns. initScreenVariable seeds it with the active
	 * columnSettings, and setColumnSettingDefault replaces it together with the active layout.
	 */
	private String columnSettingDefault[];
	
	/**
	 * Active key-grid layout. The floating entry fields are placed and sized by the types Symbol,
	 * Side, VolumeText, PriceText, PublishText, ConditionText and OrderTypeText. If one of them is
	 * dropped, getLocationX returns -1 and getSizeText returns 0 for its field. Status text is
	 * written through findColumn("ErrorMsg").
	 */
	private String columnSettings[] = {					
					"Symbol,75,L",
					"BidPrice,50,R", 
					"OfferPrice,50,R",
					"LastPrice,50,R",
					"ClosePrice,50,R,PRIOR",
					"Side,35,L", 
					"VolumeText,65,R,VOLUME",
					"PriceText,70,R,PRICE",
					"PublishText,65,R,PUBLISH",
					"ConditionText,30,C,CON",	
					"OrderTypeText,20,C,OT",
					"ErrorMsg,300,L,STATUS TEXT",//message error
					"OrderNumber,85,L",
					"Status,40,C", //state order
					"OrderVolume,80,R",
					"OrderPrice,60,R",					
					"TotalMatch,80,R,MATCHED", 
					"Unmatch,72,R",
					"PublishVolume,80,R,PUBLISH",
					"OrderType,20,C",	
					"Quote,20,C",
					"ServiceType,20,C,S",
					"Entry,40,C,ENTRY",
					"OrderTime,60,C",
					"Condition,15,C,C",					
					"BrokerID,40,C,BK#",
					"BrokerOrderNumber,60,C,BK.ORD#"									
	};
							
	/**
	 * View-mode layout in ScsGrid pipe form. displayViewOrder fills these eighteen columns by
	 * position, advancing a counter after each cell, so adding, removing or reordering an entry
	 * here needs the same change there.
	 */
	private String columnSettingForViewOrder[] = {
		"ORDER#|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",		
		"F|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
		"BS|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH",
		"STOCK|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
		"VOLUME|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
		"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
		"MATCHED|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
		"UNMATCH|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
		"PUBLISH|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
		"ST|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
		"OT|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
		"Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
		"S|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
		"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
		"TIME|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
		"C|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH",
		"BK#|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
		"BK.ORD#|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"
	};

	private ScsGrid ivjbasketOrderEntryGrid = null;
	private Label ivjCustIDLabel = null;
	private Label ivjAvailLabel = null;
	private Label ivjAvailValue = null;
	private Label ivjBasketLabel = null;
	/**
	 * One listener instance is registered on every component in initConnections. Each callback
	 * compares the event source with the component getters to pick a handler.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextArray ivjBasketText = null;
	/**
	 * Header-effect style read from the WindowStyle parameter. -1 means none was given, and
	 * initScreenVariable then leaves the grid headers alone.
	 */
	private int winStyle = -1;
	private ScsGrid ivjnumberGrid = null;	
	/**
	 * Cell painter shared by displayKeyOrder, displayViewOrder and updateBestPrice. It stays null
	 * until initScreenVariable builds it from the schema, so those methods rely on the screen
	 * being attached first.
	 */
	private DPCompare compare = null;
	private Label ivjTotalAmountLabel = null;
	private Label ivjTotalAmountValue = null;
	private Label ivjTotalMatchLabel = null;
	private Label ivjTotalMatchValue = null;
	private Label ivjmessageLabel = null;	
	private Button ivjcancelBasketButton = null;
	private Button ivjcancelOrderButton = null;
	private Button ivjsendButton = null;
	private TextSymbol ivjsymbolText = null;
	private Panel ivjButtonPanel = null;
	/**
	 * Grid row of the cursor on the current page, from 0 to numberOfRows - 1. Almost every handler
	 * turns it into a basket index with getIndex, so it must be moved before fields are read into
	 * or written from the basket.
	 */
	private int row = 0;
	private TextList ivjsideList = null;
	private TextVolume ivjvolumeText = null;
	private TextPrice ivjpriceText = null;
	private TextVolume ivjpublishText = null;
	private TextList ivjconditionList = null;
	private CheckBoxes ivjcheckboxesPanel = null;
	private TextAccount ivjcustIDText = null;
	/**
	 * Built lazily by getOrderBasket and set back to null by clearBasketObject. The next access
	 * then creates a fresh basket that picks up the current parameter values.
	 */
	private ObjectOrderBasket orderBasket = null;	
	private boolean canCondition;
	private boolean warningValueGT3million;
	private String maxValue = "";
	private String minValue = "";	
	private boolean lockStockBuy;
	private boolean lockStockSell;
	/**
	 * Passed to each new basket. The default C is replaced by the typeForLocalCutForeign screen
	 * parameter when one is defined.
	 */
	private String typeForLocalCutForeign= "C";
	/**
	 * Position reached by the current send, cancel, reprice or account-change walk. Those loops
	 * resume at sendRow + 1, so -1 restarts them at the first order. The reply branches in update
	 * read it to find the order a reply belongs to.
	 */
	private int sendRow = -1;
	/**
	 * Set by the pause button and cleared when a new walk starts. While it is true, a
	 * SEND_COMPLETE reply does not start the next send.
	 */
	private boolean pause;
	private Button ivjpauseButton = null;
	private MarketBestPricePanel ivjmarketPanel = null;
	private Button ivjsendOrderButton = null;
	/**
	 * 1 sends every ready order and 2 sends only the checked ones. checkSendOat tests the literal
	 * 2 and resets this to 1 when a walk ends. The two constants below carry the same values.
	 */
	public int typeSend = 1;
	public final int SEND_BASKET =1;
	public final int SEND_ORDER =2;
	private String startATC = "";
	/**
	 * Answer lists for textArray. The three-choice list is offered only when a row asks for
	 * APPROVE_ORDER_YOU; every other prompt offers YES_NO.
	 */
	public static final String YES_NO_IGNORE[] = { "Y", "N", "I" };
	public static final String YES_NO[] = { "Y", "N" };
	private TextArray ivjtextArray = null;
	private Button ivjokButton = null;
	private Panel ivjokPanel = null;
	private Label ivjerrorLabel = null;
	private Panel ivjwarningPanel = null;
	private Label ivjwarningLabel = null;
	private Button ivjwarningButton = null;
	/**
	 * Set by priceLimit_valueGT when the user answers N to the matching prompt. The next setState
	 * for an approval state then skips the prompt once and clears all three flags.
	 * clearBasketObject also clears them.
	 */
	private boolean ans_no_price_limit = false;
	private boolean ans_no_gt_x = false;
	private boolean ans_no_oss = false;

	public static final String BUY = "BUY";
	public static final String SELL = "SELL";
	
	/**
	 * Raised by setObjectOrderValue when the basket-wide side changes. setOrderValueToGrid then
	 * re-checks every order and lowers it again.
	 */
	private boolean change_side = false;

	/**
	 * State codes compared with ObjectOrderBasket.getOrderState. setState opens the entry field
	 * named by each *_ERR value so the user can correct it.
	 */
	private static final int SIDE_ERR = 1004;
	private static final int STOCK_ERR = 1005;
	private static final int VOLUME_ERR = 1006;
	private static final int PRICE_ERR = 1007;
	private static final int ACCOUNT_ERR = 1008;
	private static final int PUBLISH_ERR = 1009;
	private static final int CONDITION_ERR = 1010;
	private static final int TRUSTEE_ERR = 1011;
	private static final int ORDER_TYPE_ERR = 1012;
	/**
	 * setState treats CONFIRM as a finished row and hides the fields. The walk loops send a
	 * message when a row reaches one of the SEND_* codes, and the APPROVE_* codes make setState
	 * show a warning or a yes/no prompt.
	 */
	private static final int CONFIRM = 1013;
	private static final int SEND_A1 = 1014;
	private static final int SEND_OAT = 1017;
	private static final int SEND_OCT = 1019;	
	private static final int SEND_OKT = 1020;
	private static final int APPROVE_VALUE_BETWEEN = 1021;
	private static final int APPROVE_VALUE_GT = 1022;
	private static final int APPROVE_PRICE_LIMIT = 1023;
	private static final int APPROVE_DECREASE_FOREIGN = 1024;
	private static final int APPROVE_ORDER_YOU = 1025;
	private static final int APPROVE_ORDER_OTHER = 1026;
	private static final int APPROVE_SHORT_SALE_LAST_ZERO = 1031;
	private static final int APPROVE_SHORT_SALE_PRICE_LT_LAST = 1032;
	
	private static final int SEND_COMPLETE = 1028;
	private static final int BEFORE_SEND_FAIL = 1029;
	private static final int AFTER_SEND_FAIL = 1030;
	private static final int APPROVE_OSS = 1033;

	/**
	 * Codes from the cancel, change-price and change-account checks. The CAN_NOT_* values only
	 * cause the basket's error text to be shown for the row.
	 */
	private static final int CAN_NOT_CANCEL = 1100;
	private static final int SEND_OOT = 1202;
	private static final int CAN_NOT_CHANGE = 1200;
	private static final int CHANGE_PRICE = 1201;
	
	private static final int CAN_NOT_CHANGE_ACC = 1400;
	private static final int READY_TO_CHANGE_ACCOUNT = 1401;
	private static final int SEND_ODT = 1402;
	private static final int APPROVE_CHANGE_ACCOUNT = 1403;

	/**
	 * Codes for orders already on record. setState handles all of them like CONFIRM, hiding the
	 * entry fields.
	 */
	private static final int VIEW_MATCH = 1300;
	private static final int VIEW_CANCEL = 1302;
	private static final int VIEW_OPEN = 1301;
	private static final int VIEW_REJECT = 1303;
	private static final int VIEW_PENDING_CANCEL = 1305;
	private static final int VIEW_CANCEL_BY_SET = 1306;
	private static final int VIEW_APPROVE = 1304;
	private static final int VIEW_DISAPPROVE = 1307;

	/**
	 * State 0. setState's case 0 hides the fields and focuses the grid.
	 */
	private static final int NO_ERR = 0;

	/**
	 * 1-based page shown in the grid. getIndex uses it to map grid rows to basket indexes, so it
	 * must change before any rows are redrawn.
	 */
	private int page = 1;
	
	/**
	 * Number of pages in use. It grows only through addOrderNextPage, shrinks in prevPage and
	 * remove, and is recomputed from the order count when a basket loads.
	 */
	private int pageCount = 1;
	private Button ivjchangePriceButton = null;
	
	private BasketOrderEntryScreen basketScreen;

	/**
	 * True while a sent order waits for its reply. The Obt branch of update clears it, and a
	 * timeout thread acts only while it is still true.
	 */
	private boolean orderTimeOut = true;
	/**
	 * Ticket counter for timeout threads. Each callThreadOrderTimeOut takes the next value, and a
	 * sleeping thread acts only if no newer one has started since. An earlier send therefore
	 * cannot expire a later one.
	 */
	private volatile int orderTimeOutSeq = 0;
	private Button ivjnewBasketButton = null;
	private Button ivjremoveButton = null;

	private Panel ivjkeyOrderPanel = null;
	private Button ivjmodeButton = null;
	/**
	 * Panel modes. The rest of the class compares getMode with the literals 1 and 2 rather than
	 * these names.
	 */
	public static final int VIEW_ORDER = 2;
	public static final int KEY_ORDER = 1;
	private int mode = KEY_ORDER;
	private Panel ivjviewOrderPanel = null;
	private ScsGrid ivjviewOrderGrid = null;
	
	/**
	 * Set to 1 after a basket number is entered in BasketText. The next mouse press on the grid
	 * resets it to 0 and reloads the cursor row's fields from the basket.
	 */
	private int focus = 0;
	public static final int FOCUS_BASKET_TEXT = 1;
	private Button ivjchangeAccountButton = null;
	private Panel ivjchangeAccountPanel = null;
	private Label ivjnameLabel = null;
	private TextAccount ivjnewAccountText = null;
	private Button ivjchgAccOKButton = null;
	private TextList ivjorderTypeList = null;
	/**
	 * Target account for an account-change walk. It is taken from newAccountText before
	 * checkChangeAccount, approveByOther and the Rdt branch of update read it.
	 */
	private String newAccount = "";

	private static final String BASKET_HALT = " BASKET HALT";
	private static final String BASKET_HALT_BUY = " Basket Halt Buy";
	private static final String BASKET_HALT_SELL = " Basket Halt Sell";
	private static final String AOM_HALT = " Auto Match Halt";
	private static final String AOM_HALT_BUY = " Auto Match Halt Buy";
	private static final String AOM_HALT_SELL = " Auto Match Halt Sell";

	private boolean skip_cant_change_acc;
	/**
	 * Maximum symbol length. It is read once when symbolText is first built, so later changes do
	 * not reach that field.
	 */
	int Length = 20;
	
	/**
	 * Single dispatcher for every component. Sources are tested with independent ifs, one per
	 * handler, and each match goes through a connEtoC bridge that traps throwables.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		/**
		 * Only the pause, send-order and warning buttons are registered as action sources; the
		 * other buttons react to mouse clicks and key presses.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getpauseButton())
				connEtoC12(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getsendOrderButton())
				connEtoC5(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getwarningButton())
				connEtoC14(e);
		};
		/**
		 * Key presses on every field and button. The send, cancel, change and remove buttons also
		 * receive their Enter key here.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getbasketOrderEntryGrid())
				connEtoC3(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getsymbolText())
				connEtoC4(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getsendButton())
				connEtoC7(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getcancelBasketButton())
				connEtoC8(e);

			if (e.getSource() == BasketOrderEntryPanel.this.getcancelOrderButton())
				connEtoC9(e);

			if (e.getSource() == BasketOrderEntryPanel.this.getsideList())
				connEtoC20(e);

			if (e.getSource() == BasketOrderEntryPanel.this.getvolumeText())
				connEtoC21(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getpriceText())
				connEtoC22(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getpublishText())
				connEtoC23(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getconditionList())
				connEtoC24(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getcustIDText())
				connEtoC1(e);
			if (e.getSource() == BasketOrderEntryPanel.this.gettextArray())
				connEtoC6(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getpauseButton())
				connEtoC15(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getsendOrderButton())
				connEtoC16(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getchangePriceButton())
				connEtoC19(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getokButton())
				connEtoC25(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getwarningButton())
				connEtoC26(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getnewBasketButton())
				connEtoC29(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getremoveButton())
				connEtoC32(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getBasketText())
				connEtoC2(e);	
			if (e.getSource() == BasketOrderEntryPanel.this.getchangeAccountButton())
				connEtoC31(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getnewAccountText())
				connEtoC36(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getchgAccOKButton())
				connEtoC38(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getorderTypeList())
				connEtoC40(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getmodeButton())
				connEtoC43(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
		};
		/**
		 * Button clicks. The send, cancel, change-price and remove click handlers first store and
		 * check the row being edited, then act.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getnewBasketButton())
				connEtoC28(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getcancelBasketButton())
				connEtoC13(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getcancelOrderButton())
				connEtoC10(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getchangeAccountButton())
				connEtoC30(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getchangePriceButton())
				connEtoC34(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getchgAccOKButton())
				connEtoC35(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getmodeButton())
				connEtoC37(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getokButton())
				connEtoC18(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getremoveButton())
				connEtoC42(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getsendButton())
				connEtoC17(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {
		};
		public void mouseExited(java.awt.event.MouseEvent e) {
		};
		/**
		 * The grid and the two text fields react on press rather than click, so selection changes
		 * and prompt bars close as soon as the button goes down.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getbasketOrderEntryGrid())
				connEtoC11(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getBasketText())
				connEtoC39(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getcustIDText())
				connEtoC41(e);			
		};
		/**
		 * The checkbox column reacts on release and reads whatever state the panel holds at that
		 * moment.
		 */
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getcheckboxesPanel())
				connEtoC27(e);
		};
	};	
	/**
	 * Builds and wires the components only. The compare painter, parameters and colours wait for
	 * initScreenVariable.
	 */
	public BasketOrderEntryPanel() {
		initialize();
	}
	/**
	 * Opens a fresh empty page after the last one. It resets the cursor and every field, grid and
	 * checkbox, then bumps page and pageCount together. With 18 rows, going from page 2 of 2 gives
	 * page 3 of 3, numbered 37 to 54.
	 */
	public void addOrderNextPage() {
		row = 0;

		setLocationText();
		setSelectedRow(0);
		clearText();
		clearBasketGrid();
		clearViewOrderGrid();
		clearCheckBoxes();
		requestFocusText(STOCK_ERR);
		
		setPage(getPage() + 1);
		setPageCount(getPageCount() + 1);
		setNumberInPage(getPage());
	}	
	/**
	 * Handles OK on the yes/no prompt. A blank answer keeps focus on textArray. Otherwise the
	 * order at sendRow is checked, in fixed priority, for the decrease-foreign, own-order and
	 * other-order approvals. Only when none of those applies is the cursor row re-checked for the
	 * price-limit, value and OSS prompts.
	 */
	public void approve() {
		if(UtilString.blank(gettextArray().getText().trim())){
			gettextArray().requestFocus();
		}else{
		getbasketOrderEntryGrid().requestFocus();
		if (sendRow == -1) {
			// No walk has run yet, so the first grid row stands in for the sent order.
			sendRow = 0;
		}
		int index = getIndex(sendRow);
		if (getOrderBasket().isApproveDecreaseForeign(index)){
			decreaseForeign();
		}else if (getOrderBasket().isApproveByYou(index)){
			approveByYou();
		} else if (getOrderBasket().isApproveByOther(index)) {
			approveByOther();
		} else {
			// no pending approval for the sent row: re-check the current row's state
			getOrderBasket().checkState(getIndex(row));			
			int state = getOrderBasket().getOrderState(getIndex(row));													
			if (state == APPROVE_PRICE_LIMIT
			|| state == APPROVE_VALUE_GT
			|| state == APPROVE_OSS ) {
				priceLimit_valueGT();
			}
		}	
		// Refreshes the total amount after any non-blank answer.
		setTotalAmount();
		}	
	}
	/**
	 * Applies a yes/no answer to a prompt raised for another user's order at the sent row. It is
	 * reached only after approve has found the answer non-blank, so charAt(0) has a character to
	 * read.
	 */
	public void approveByOther() {		
		int index = getIndex(sendRow);
		
		getOrderBasket().setAnsApproveByOther(index, gettextArray().getText().charAt(0));
		// Change-account prompt: the order is re-evaluated against the new account. On SEND_ODT
		// the message goes out, the stored reply is cleared, and the customer field follows the
		// new account, with authorization checked again.
		if (getOrderBasket().getOrderState(index) == APPROVE_CHANGE_ACCOUNT) {					
			getOrderBasket().checkChangeAccount(index, getNewAccount());
			int state = getOrderBasket().getOrderState(index);
			if (state == SEND_ODT) {
				sendMessage(index);				
				getOrderBasket().getObjectOrder(index).clearUpdateMessage();
				
				setGridCellErrorMsg(sendRow);				
				getokPanel().setVisible(false);							
				if (!getcustIDText().getText().equalsIgnoreCase(getNewAccount())) {
					getOrderBasket().setAccountID(getNewAccount());
					getcustIDText().setShowText(getNewAccount());	
					callThreadCheckAuthorize();					
				}
			}
			// Resumes the account-change walk after this order, whatever the answer was.
			sendRow = index;
			checkChangeAccount();
		
		} else if (getOrderBasket().getOrderState(index) == APPROVE_ORDER_OTHER) {
			getOrderBasket().checkState(index);
			int state = getOrderBasket().getOrderState(index);
			
			if (state == SEND_OCT) {
				getsendButton().setEnabled(true);
				sendMessage(index);
				getOrderBasket().setOrderIsCanceled(index, true);
				setGridCellErrorMsg(sendRow);
				getokPanel().setVisible(false);								
			} else if (state == SEND_COMPLETE) {			
				getsendButton().setEnabled(true);
				setGridCellErrorMsg(sendRow);
				getokPanel().setVisible(false); 				
			}					
		}
	}

	/**
	 * Applies the answer to an APPROVE_ORDER_YOU prompt. SEND_OKT sends the message and
	 * AFTER_SEND_FAIL only shows the error. Both re-enable Send Basket and close the prompt; any
	 * other state leaves it open for another answer.
	 */
	public void approveByYou() {
		int index = getIndex(sendRow);
		getOrderBasket().setAnsApproveByYou(index, gettextArray().getText().charAt(0));
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);

		if (state == SEND_OKT) {
			getsendButton().setEnabled(true);
			sendMessage(index);
			setGridCellErrorMsg(sendRow);
			getokPanel().setVisible(false);
		} else if (state == AFTER_SEND_FAIL) {
			getsendButton().setEnabled(true);
			setGridCellErrorMsg(sendRow);
			getokPanel().setVisible(false);
		}
	}

	/**
	 * Returns the cursor to the grid on the current row. It reloads the fields from the basket,
	 * re-checks the row, and lets setState choose what to show. Throughout the class, an order
	 * number of -1 or 0 is the no-number case; any other number takes the change-price check when
	 * volume, price or publish hold edits.
	 */
	public void backToGrid() {
		int index = getIndex(row);

		if (getOrderBasket().getObjectOrder(index) != null) {
			long orderNo = getOrderBasket().getOrderNo(index);
			getObjectOrderValue();

			if (orderNo != -1L && orderNo != 0L) {
				if (UtilString.blank(getOrderBasket().getVolume(index))
						&& UtilString.blank(getOrderBasket().getPrice(index))
						&& UtilString.blank(getOrderBasket().getPublish(index))) {
					getOrderBasket().checkState(index);
				} else {
					getOrderBasket().checkChangePriceOrder(index);
				}
				setState(getOrderBasket().getOrderState(index));
			} else {
				getOrderBasket().checkState(index);
				int state = getOrderBasket().getOrderState(index);

				// States from CONFIRM onward are shown as CONFIRM, so a finished row does not
				// reopen a field.
				if (stateOverConfirm(state)) {
					setState(CONFIRM);
				} else {
					setState(state);
				}
				showValueInVolumeText(index);
				showValueInPriceText(index);
			}
		} else {
			// Empty row: a new order starts at the symbol field.
			clearText();
			requestFocusText(STOCK_ERR);
		}
	}

	/**
	 * Keys while the grid has focus: Tab leaves the grid, Space toggles the row check, Left and
	 * Right open an entry field, Up and Down move rows, Alt+R jumps to Remove, and a grid move
	 * repositions the fields.
	 */
	public void basketOrderEntryGrid_KeyPressed(KeyEvent keyEvent) {
		int index = getIndex(row);

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				keyEvent.consume();
				if (keyEvent.isShiftDown()) {
					getBasketText().requestFocus();
					break;
				}
				if (getsendButton().isEnabled()) {
					getsendButton().requestFocus();
					break;
				}
				getcancelBasketButton().requestFocus();
				break;
			case KeyEvent.VK_SPACE:
				// Basket flag and checkbox are toggled together, so setStateCheckBoxToBasket later
				// copies the same value back.
				getOrderBasket().setState(index, !getOrderBasket().getState(index));
				getcheckboxesPanel().setState(row, getOrderBasket().getState(index));
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				{
					// A numbered order can only be edited as a price change. If
					// checkCanChangePrice allows it, the confirmed volume, price and publish fill
					// the fields and the confirm flag is reset, so the edit must be confirmed
					// again. Otherwise only the reason is shown.
					long orderNo = getOrderBasket().getOrderNo(index);

					if (orderNo != -1L && orderNo != 0L) {
						getOrderBasket().checkCanChangePrice(index);
						int state = getOrderBasket().getOrderState(index);

						switch (state) {
							case CHANGE_PRICE:
								setState(VOLUME_ERR);
								getValueFromOrdConfirmToText(index);
								requestFocusText(VOLUME_ERR);
								getOrderBasket().setConfirm(index, false);
								return;
							default:
								setGridCellErrorMsg(row);
								return;
						}
					}
					// Order number 0 opens nothing. -1 falls through to the new-order fields: Left
					// goes to symbol and Right to publish.
					if (orderNo == 0L) {
						keyEvent.consume();
						break;
					}
					if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
						requestFocusText(STOCK_ERR);
						break;
					}
					showValueInPublishText(index);
					requestFocusText(PUBLISH_ERR);
					break;
				}
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				{
					long orderNo = getOrderBasket().getOrderNo(index);

					// Before moving, a numbered order has its edits compared with the confirmed
					// values and its status cell refreshed.
					if (orderNo != -1L && orderNo != 0L) {
						checkForChangePrice(index);
						setGridCellErrorMsg(row);
					}
					next_prev(keyEvent);
					index = getIndex(row);

					if (getOrderBasket().getObjectOrder(index) != null) {
						orderNo = getOrderBasket().getOrderNo(index);

						if (orderNo != -1L && orderNo != 0L) {
							if (UtilString.blank(getOrderBasket().getVolume(index))
									&& UtilString.blank(getOrderBasket().getPrice(index))
									&& UtilString.blank(getOrderBasket().getPublish(index))) {
								getOrderBasket().checkState(index);
							} else {
								getOrderBasket().checkChangePriceOrder(index);
							}
							setState(getOrderBasket().getOrderState(index));
							break;
						}
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);

						if (stateOverConfirm(state)) {
							setState(CONFIRM);
						} else {
							setState(state);
						}
						showValueInVolumeText(index);
						showValueInPriceText(index);
						break;
					}
					clearText();
					requestFocusText(STOCK_ERR);
					break;
				}
			// Only Alt+R acts; a plain R does nothing here.
			case KeyEvent.VK_R:
				if (keyEvent.isAltDown()) {
					getremoveButton().requestFocus();
				}
				break;
			// Sent by ScsGrid when the grid moves, so the floating fields follow their columns.
			case ScsGrid.GRID_MOVE:
				setLocationText();
				break;
			default:
				break;
		}
	}

	/**
	 * Mouse press on the grid. It closes every prompt bar, settles the row being left, then
	 * selects the clicked row and opens the field under the pointer when that row's state allows
	 * it.
	 */
	public void basketOrderEntryGrid_MousePressed(MouseEvent mouseEvent) {
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);

		// The point is shifted into panel coordinates and tested against the grid's bounds, which
		// amounts to checking it lies within the grid's own width and height.
		int mouseY = mouseEvent.getY() + getbasketOrderEntryGrid().getLocation().y;
		int mouseX = mouseEvent.getX() + getbasketOrderEntryGrid().getLocation().x;

		if (mouseY >= getbasketOrderEntryGrid().getLocation().y
				&& mouseY <= getbasketOrderEntryGrid().getLocation().y + getbasketOrderEntryGrid().getSize().height
				&& mouseX >= getbasketOrderEntryGrid().getLocation().x
				&& mouseX <= getbasketOrderEntryGrid().getLocation().x + getbasketOrderEntryGrid().getSize().width) {

			if (getFocus() == 1) {
				setFocus(0);
				getObjectOrderValue();
			}

			int y = getbasketOrderEntryGrid().getLocation().y + getbasketOrderEntryGrid().getHeaderHeight();
			int rowHeight = getbasketOrderEntryGrid().getRowHeight() + getbasketOrderEntryGrid().getRowGap();
			// Row under the pointer. With a 20-pixel header, 18-pixel rows and a 2-pixel gap, y =
			// 65 gives (65 - 20) / 20 = 2. A press in the header at y = 5 gives -15 / 20, which
			// integer division truncates to 0.
			int selectRow = (mouseEvent.getY() + getbasketOrderEntryGrid().getLocation().y - y) / rowHeight;

			// The symbol drop-down closes, the row being left is stored, and the symbol list is
			// pushed to the market panel before anything is re-checked.
			getsymbolText().setListVisible(false);
			setObjectOrderValue();
			callThreadSendSymbolList();

			int index = getIndex(row);
			long orderNo = getOrderBasket().getOrderNo(index);

			if (orderNo != -1L && orderNo != 0L) {
				// For a numbered order, edits that match the confirmed volume, price and publish
				// are dropped when moving to another row. An untouched row is then not left
				// looking like a pending change.
				long tempVolume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getVolume(index) + ""));
				long tempPubVolume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getPublish(index) + ""));
				double tempPrice = StringUtils.strToDouble(getOrderBasket().getPrice(index) + "");

				if (UtilString.blank(getOrderBasket().getVolume(index))
						&& UtilString.blank(getOrderBasket().getPrice(index))
						&& UtilString.blank(getOrderBasket().getPublish(index))) {
					getOrderBasket().checkState(index);
				} else {
					OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
					double orderPrice = StringUtils.strToDouble(o.getOrderPrice());

					if (o.getVolume() == tempVolume && orderPrice == tempPrice && o.getPublishVolume() == tempPubVolume) {
						if (selectRow != row) {
							clearVolumePriceOrder(index);
							getOrderBasket().checkState(index);
						}
					} else {
						getOrderBasket().checkChangePriceOrder(index);
					}
				}
			} else {
				getOrderBasket().checkState(index);
			}

			setOrderValueToGrid();
			setGridCellErrorMsg(row);
			clearText();

			// A press below the last order selects orderCount - 1 instead.
			if (getOrderBasket().getObjectOrder(getIndex(selectRow)) == null) {
				selectRow = getOrderBasket().getOrderCount() - 1;
			}
			row = selectRow;

			setLocationText();
			getObjectOrderValue();
			index = getIndex(row);
			orderNo = getOrderBasket().getOrderNo(index);

			// The column is found by the x range of each hidden entry field, which setLocationText
			// keeps over its grid column.
			if (mouseX >= getsymbolText().getLocation().x
					&& mouseX <= getsymbolText().getLocation().x + getsymbolText().getSize().width) {
				// Every field branch follows the same rule. A numbered order goes through the
				// change-price checks. A new order opens the field only when its canMoveTo check
				// passes and the row is not already CONFIRM. Otherwise the row's own state
				// decides.
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToSymbol() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(STOCK_ERR);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getsideList().getLocation().x
					&& mouseX <= getsideList().getLocation().x + getsideList().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToSide() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(SIDE_ERR);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getvolumeText().getLocation().x
					&& mouseX <= getvolumeText().getLocation().x + getvolumeText().getSize().width) {
				// Volume, price and publish are the only fields a numbered order may open, and
				// only while it holds edits that canMoveToTextForChgPrice accepts.
				if (orderNo != -1L && orderNo != 0L) {
					if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
						getOrderBasket().checkState(index);
						setState(getOrderBasket().getOrderState(index));
					} else if (canMoveToTextForChgPrice()) {
						setState(VOLUME_ERR);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				} else if (canMoveToVolume() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(VOLUME_ERR);
					showValueInVolumeText(index);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getpriceText().getLocation().x
					&& mouseX <= getpriceText().getLocation().x + getpriceText().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
						getOrderBasket().checkState(index);
						setState(getOrderBasket().getOrderState(index));
					} else if (canMoveToTextForChgPrice()) {
						setState(PRICE_ERR);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				} else if (canMoveToPrice() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(PRICE_ERR);
					showValueInPriceText(index);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getpublishText().getLocation().x
					&& mouseX <= getpublishText().getLocation().x + getpublishText().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
						getOrderBasket().checkState(index);
						setState(getOrderBasket().getOrderState(index));
					} else if (canMoveToTextForChgPrice()) {
						setState(PUBLISH_ERR);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				} else if (canMoveToPublish() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(PUBLISH_ERR);
					showValueInPublishText(index);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getconditionList().getLocation().x
					&& mouseX <= getconditionList().getLocation().x + getconditionList().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToConditionText() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(CONDITION_ERR);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else if (mouseX >= getorderTypeList().getLocation().x
					&& mouseX <= getorderTypeList().getLocation().x + getorderTypeList().getSize().width) {
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
					setState(getOrderBasket().getOrderState(index));
				} else if (canMoveToOrderType() && getOrderBasket().getOrderState(index) != CONFIRM) {
					setState(ORDER_TYPE_ERR);
				} else {
					setState(getOrderBasket().getOrderState(index));
				}
			} else {
				// Outside every field column, the row is only re-checked and its state shown.
				if (orderNo != -1L && orderNo != 0L) {
					checkForChangePrice(index);
				} else {
					getOrderBasket().checkState(index);
				}
				setState(getOrderBasket().getOrderState(index));
			}

			setSelectedRow(selectRow);
		}
	}

	/**
	 * Keys in the basket-number field. Enter loads the typed basket. Left, Right and Down leave
	 * after undoing unsubmitted typing. Tab moves on; in view mode focus goes to New Basket
	 * instead of the grid.
	 */
	public void basketText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				if (keyEvent.isShiftDown()) {
					getcustIDText().requestFocus();
					break;
				}
				keyEvent.consume();
				if (getMode() == 2) {
					getnewBasketButton().requestFocus();
					break;
				}
				setSelectedRow(row);
				backToGrid();
				break;
			case KeyEvent.VK_ENTER:
				{
					String basket = getBasketText().getText().trim();

					if (!UtilString.blank(basket)) {
						// The comparison is on strings, so typing 0012 while basket 12 is loaded
						// reloads it.
						if (!(getOrderBasket().getBasketNo() + "").equalsIgnoreCase(basket)) {
							clearBasketObject();
							getOrderBasket().setBasketNo(StringUtils.strToLong(basket));
							// Requests the basket's orders in slot 2, and the R_7 reply in update
							// fills the grid. focus 1 makes the next grid press reload the fields.
							changeMessage(2, generateA_7());
							hideText();
							setFocus(1);
						}
					} else if (getOrderBasket().getBasketNo() != 0L) {
						clearBasketObject();
					}

					if (getMode() == 1) {
						row = 0;
						setLocationText();
						setSelectedRow(row);
					}
					break;
				}
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				{
					// Whatever was typed, the text ends as the loaded basket number, or blank when
					// none is loaded, so only Enter can change the basket.
					String basketNo = getBasketText().getText().trim();

					if (basketNo.equals("")) {
						if (getOrderBasket().getBasketNo() != 0L) {
							getBasketText().setText(getOrderBasket().getBasketNo() + "");
						}
					} else if (getOrderBasket().getBasketNo() != 0L) {
						getBasketText().setText(getOrderBasket().getBasketNo() + "");
					} else {
						getBasketText().setText("");
					}

					if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
						getcustIDText().requestFocus();
						break;
					}
					if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
						getnewBasketButton().requestFocus();
						break;
					}
					// With the drop-down open, Down stays in the list.
					if (getBasketText().isListVisible()) {
						return;
					}
					if (getMode() == 2) {
						getnewBasketButton().requestFocus();
						break;
					}
					setSelectedRow(row);
					backToGrid();
					break;
				}
			default:
				break;
		}
	}

	/**
	 * Empties the drop-down and asks, in slot 3, for the baskets of the customer in custIDText.
	 * The R_8 reply fills the list.
	 */
	public void basketText_MousePressed(MouseEvent mouseEvent) {
		String[] emptyList = {""};
		getBasketText().setListString(emptyList);
		changeMessage(3, generateA_8());
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);
	}

	/**
	 * Pages needed for the basket, at least 1. With 18 rows, 36 orders give 36 / 18 = 2 pages and
	 * 37 orders give 37 / 18 + 1 = 3.
	 */
	public int calculatePageCount() {
		int orderCount = getOrderBasket().getOrderCount();

		if (orderCount == 0) {
			return 1;
		}

		int row = getbasketOrderEntryGrid().getNumberOfRows();

		if (orderCount % row == 0) {
			return orderCount / row;
		}
		return orderCount / row + 1;
	}

	/**
	 * Runs checkAuthorization on its own thread; failures are only logged.
	 */
	public void callThreadCheckAuthorize() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadCheckAuthorize") {
			@Override
			public void run() {
				try {
					BasketOrderEntryPanel.this.checkAuthorization();
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadCheckAuthorize : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Starts a watchdog for the order just sent. If no newer watchdog has started and no reply has
	 * cleared orderTimeOut, it re-enables both send buttons and ends the basket's sending state.
	 * It also writes a timeout note into the ErrorMsg cell of the row under the cursor when it
	 * wakes.
	 */
	public void callThreadOrderTimeOut() {
		final int seq = ++orderTimeOutSeq;
		Thread t = new Thread("BasketOrderEntryPanel_callThreadOrderTimeOut") {
			@Override
			public void run() {
				try {
					// wait 30 seconds before checking whether the order timed out
					Thread.sleep(30000L);

					// Example: a send at 0 s takes ticket 1 and its reply arrives; a second send
					// at 5 s takes ticket 2. At 30 s the first thread sees ticket 2 and does
					// nothing.
					if (seq == BasketOrderEntryPanel.this.orderTimeOutSeq && BasketOrderEntryPanel.this.isOrderTimeOut()) {
						BasketOrderEntryPanel.this.getsendButton().setEnabled(true);
						BasketOrderEntryPanel.this.getsendOrderButton().setEnabled(true);
						BasketOrderEntryPanel.this.getOrderBasket().setSendingBasket(false);
						BasketOrderEntryPanel.this.getbasketOrderEntryGrid()
								.setGridCell(BasketOrderEntryPanel.this.row,
								BasketOrderEntryPanel.this.findColumn("ErrorMsg"), "Order is TimeOut");
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadOrderTimeOut : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Continues the send walk with checkSendOat on a separate thread. update starts it after each
	 * SEND_COMPLETE unless paused.
	 */
	public void callThreadSendMsg() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadSendMsg") {
			@Override
			public void run() {
				try {
					BasketOrderEntryPanel.this.checkSendOat();
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadSendMsg : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Pushes every basket symbol to the market panel on a separate thread.
	 */
	public void callThreadSendSymbolList() {
		Thread t = new Thread("BasketOrderEntryPanel_callThreadSendSymbolList") {
			@Override
			public void run() {
				try {
					BasketOrderEntryPanel.this.getmarketPanel()
							.setSymbolList(BasketOrderEntryPanel.this.getSymbolList());
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in callThreadSendSymbolList : BasketOrderEntryPanel");
					IFisSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Walks orders from sendRow + 1, unchecking each and showing its page. Numbered orders get a
	 * cancel check: SEND_OCT sends the cancel, marks the order canceled and clears its edits, and
	 * CAN_NOT_CANCEL shows the reason. Unlike the send walk, every cancel goes out in this one
	 * pass without waiting for replies.
	 */
	public void cancelAll() {
		if (getOrderBasket().countCanCancel() > 0) {
			for (int i = sendRow + 1; i < getOrderBasket().getOrderCount(); i++) {
				getcheckboxesPanel().setState(getRow(i), false);
				getOrderBasket().setState(i, false);
				displayPage(findPageFromIndex(i));

				if (getOrderBasket().getOrderNo(i) != -1L && getOrderBasket().getOrderNo(i) != 0L) {
					getOrderBasket().checkCancelOrder(i);
					int state = getOrderBasket().getOrderState(i);

					switch (state) {
						case SEND_OCT:
							// The cursor follows each sent order, so the status cell and fields
							// land on the right row.
							sendRow = getRow(i);
							row = sendRow;
							setLocationText();
							setSelectedRow(sendRow);
							sendMessage(i);
							getOrderBasket().setOrderIsCanceled(i, true);
							setGridCellErrorMsg(sendRow);
							clearVolumePriceOrder(i);
							setOrderValueToGrid();
							break;
						case CAN_NOT_CANCEL:
							setGridCellErrorMsg(getRow(i));
							break;
						default:
							break;
					}
				}
			}
		}
	}

	/**
	 * Sets each message slot to null, up to the slot count set in initScreenVariable.
	 */
	public void cancelAllMessage() {
		for (int i = 0; i < getMessageListSize(); i++) {
			changeMessage(i, null);
		}
	}

	/**
	 * Cancels every cancellable order after checking broker halts, authorization and market
	 * status. Both cancel buttons stay disabled while cancelAll runs, and the walk starts from the
	 * first order because sendRow is reset to -1.
	 */
	public void cancelBasket() {
		if (!checkBrokerStatus()) {
			return;
		}

		if (getOrderBasket().isAuthorize()) {
			setStateCheckBoxToBasket();

			if (!MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CANCEL BASKET IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else if (getOrderBasket().countCanCancel() > 0) {
				getcancelOrderButton().setEnabled(false);
				getcancelBasketButton().setEnabled(false);
				sendRow = -1;
				setPause(false);
				getbasketOrderEntryGrid().requestFocus();
				cancelAll();
				getcancelOrderButton().setEnabled(true);
				getcancelBasketButton().setEnabled(true);
				getbasketOrderEntryGrid().requestFocus();
			}
		} else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CANCEL BASKET FOR THIS ACCOUNT !!!");
		}
	}

	/**
	 * Button-bar navigation: Tab, Right and Down go to Send Order when it is shown, otherwise to
	 * Cancel Order. Left goes to Send Basket and Up returns to the grid.
	 */
	public void cancelBasketButton_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				if (getsendOrderButton().isVisible()) {
					getsendOrderButton().requestFocus();
					break;
				}
				getcancelOrderButton().requestFocus();
				break;
			case KeyEvent.VK_ENTER:
				cancelBasket();
				break;
			case KeyEvent.VK_LEFT:
				getsendButton().requestFocus();
				break;
			case KeyEvent.VK_UP:
				backToGrid();
				break;
			default:
				break;
		}
	}
		
	
	
	/**
	 * The row being edited is stored and checked and the fields hidden first, so the cancel sees
	 * the current values.
	 */
	public void cancelBasketButton_MouseClicked(java.awt.event.MouseEvent e) {
		int index = getIndex(row);
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		cancelBasket();
	}
	
	/**
	 * Like cancelBasket but for checked orders only. It needs at least one check and does not test
	 * countCanCancel.
	 */
	public void cancelOrder() {
		if (checkBrokerStatus() == false)
			return;
		if (getOrderBasket().isAuthorize()) {			
			setStateCheckBoxToBasket();
			if (haveCheck() == false)
				return;
			else if ( !MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CANCEL ORDER IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else {
				getcancelOrderButton().setEnabled(false);
				getcancelBasketButton().setEnabled(false);
				sendRow = -1;
				setPause(false);
				getbasketOrderEntryGrid().requestFocus();
				cancelSelectedOrder();
				getcancelOrderButton().setEnabled(true);
				getcancelBasketButton().setEnabled(true);
			}
		} else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CANCEL ORDER FOR THIS ACCOUNT !!!");
		}
	}
	
	
	public void cancelOrderButton_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			getchangePriceButton().requestFocus();
			break;
		case KeyEvent.VK_ENTER:
			cancelOrder();
			break;
		case KeyEvent.VK_LEFT:
			if	(getsendOrderButton().isVisible())
				getsendOrderButton().requestFocus();
			else
				getcancelBasketButton().requestFocus();
			break;
		case KeyEvent.VK_UP:
			backToGrid();
			break;
		default:
			break;
		}
	}
	
	public void cancelOrderButton_MouseClicked(MouseEvent e) {
		int index = getIndex(row);
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		cancelOrder();
	}
	
	
	/**
	 * The same per-order cancel as cancelAll, limited to checked orders from sendRow + 1.
	 */
	public void cancelSelectedOrder() {
		for(int i=sendRow+1;i<getOrderBasket().getOrderCount();i++){
			if(getOrderBasket().getState(i)){
				getcheckboxesPanel().setState(getRow(i),false);
				getOrderBasket().setState(i,false);
				displayPage(findPageFromIndex(i));
				if(getOrderBasket().getOrderNo(i) != -1L && getOrderBasket().getOrderNo(i)!=0L) {
					getOrderBasket().checkCancelOrder(i);
					int state = getOrderBasket().getOrderState(i);
					switch(state){
					
					case SEND_OCT:
						sendRow = getRow(i);
						row = getRow(i);
						setLocationText();						
						setSelectedRow(sendRow);
						sendMessage(i);
						getOrderBasket().setOrderIsCanceled(i,true);
						setGridCellErrorMsg(sendRow);
						clearVolumePriceOrder(i);
						setOrderValueToGrid();											
						break;
						
					case CAN_NOT_CANCEL:
						setGridCellErrorMsg(getRow(i));														
						break;
					}					
				} 
			}
		}
	}
	
		
	/**
	 * Stores the cursor row's fields into the basket, re-checks and redraws it, then allows the
	 * condition field only for states PUBLISH_ERR through CONFIRM (1009 to 1013).
	 */
	public boolean canMoveToConditionText() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
				
			default:
				return false;
		}
	}

	/**
	 * Same rule as canMoveToConditionText: states 1009 to 1013 may open the order-type field.
	 */
	public boolean canMoveToOrderType() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
				
			default:
				return false;
		}
	}

	/**
	 * The price field opens for states VOLUME_ERR through CONFIRM (1006 to 1013); side and symbol
	 * errors keep it shut.
	 */
	public boolean canMoveToPrice() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			case VOLUME_ERR:
			case PRICE_ERR:
			case ACCOUNT_ERR:
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Publish opens for states 1009 to 1013, the same range as condition and order type.
	 */
	public boolean canMoveToPublish() {
		int index = getIndex(row);
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
				
			default:
				return false;
		}
	}

	/**
	 * Creates the order if the row is empty, stores and redraws it, then re-checks. Every state
	 * from SIDE_ERR to CONFIRM (1004 to 1013) opens the side field.
	 */
	public boolean canMoveToSide() {
		int index = getIndex(row);
		if (getOrderBasket().getObjectOrder(index) == null) {
			getOrderBasket().addObjectOrder(index);
		}		
		setObjectOrderValue();
		setOrderValueToGrid();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		
		switch(state){
			case SIDE_ERR:
			case STOCK_ERR:
			case VOLUME_ERR:
			case PRICE_ERR:
			case ACCOUNT_ERR:
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
				
			default:
				return false;
		}
	}

	/**
	 * Same range as canMoveToSide; here the check runs before the redraw.
	 */
	public boolean canMoveToSymbol() {
		int index = getIndex(row);
		if (getOrderBasket().getObjectOrder(index) == null) 
			getOrderBasket().addObjectOrder(index);			
		
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			case SIDE_ERR:
			case STOCK_ERR:
			case VOLUME_ERR:
			case PRICE_ERR:
			case ACCOUNT_ERR:
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
			default:
				return false;
		}		
		
	}
	
	/**
	 * For numbered orders. Runs the change-price check on the cursor row without copying the
	 * fields first, and allows volume, price or publish editing for states 1006 to 1013.
	 */
	public boolean canMoveToTextForChgPrice() {
		getOrderBasket().checkChangePriceOrder(getIndex(row));
		int state = getOrderBasket().getOrderState(getIndex(row));
		switch(state){			
			case VOLUME_ERR:
			case PRICE_ERR:
			case ACCOUNT_ERR:
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Volume opens for SIDE_ERR, for 1006 to 1013, and for APPROVE_VALUE_GT, since the CONFIRM
	 * case falls through to it. STOCK_ERR keeps the field shut.
	 */
	public boolean canMoveToVolume() {
		int index = getIndex(row);
		if (getOrderBasket().getObjectOrder(index) == null) {
			getOrderBasket().addObjectOrder(index);
		}		
		setObjectOrderValue();
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		setOrderValueToGrid();
		switch(state){			
			case SIDE_ERR:
			case VOLUME_ERR:
			case PRICE_ERR:
			case ACCOUNT_ERR:
			case PUBLISH_ERR:
			case CONDITION_ERR:
			case TRUSTEE_ERR:
			case ORDER_TYPE_ERR:
			case CONFIRM:
				
			case APPROVE_VALUE_GT:
				return true;
			
			default:
				return false;
		}
	}
	
	/**
	 * Starts an account-change walk from the first order, once the market state allows it and the
	 * new account is valid. The OK button stays disabled until checkChangeAccount reaches the last
	 * order.
	 */
	public void changeAccount() {
		if(MarketStatusFunction.isOpen() == false && MarketStatusFunction.isPreOpen() == false && MarketStatusFunction.isATCTime() == false){
			setMessageLabel(" CAN CHANGE ACCOUNT IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");			
		} else if (UtilString.blank(getnewAccountText().getText().trim())) {
			getnewAccountText().requestFocus();
		} else {			 
			if(getnewAccountText().isValidAccount()){
				setNewAccount(getnewAccountText().getText().trim());
				getchgAccOKButton().setEnabled(false);
				sendRow = -1;
				getbasketOrderEntryGrid().requestFocus();
				checkChangeAccount();
			}else{
				getnewAccountText().requestFocus();
			}				
		}
	}
	
	
	/**
	 * Sends the stored message of every order in turn, moving the page, cursor and status cell
	 * with each. It makes no state checks of its own.
	 */
	public void changeAccountAll(){
		for(int i=0;i<getOrderBasket().getOrderCount();i++){
			displayPage(findPageFromIndex(i));
			sendRow = getRow(i);
			row = sendRow;
			setLocationText();						
			setSelectedRow(sendRow);
			sendMessage(i);
			setGridCellErrorMsg(sendRow);
			setOrderValueToGrid();
		}
	}
	
	/**
	 * Tab, Right and Down go to Pause when it is visible and are otherwise swallowed.
	 */
	public void changeAccountButton_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			if (getpauseButton().isVisible()) {
				getpauseButton().requestFocus();	
			} else {
				e.consume();
			}
			break;
		case KeyEvent.VK_ENTER:
			showChangeAccount();
			break;
		case KeyEvent.VK_LEFT:
			getchangePriceButton().requestFocus();
			break;
		case KeyEvent.VK_UP:
			backToGrid();
			break;
		default:
			break;
		}
	}
	
	public void changeAccountButton_MouseClicked(java.awt.event.MouseEvent e) {
		showChangeAccount();
	}

	
	/**
	 * Toggles between key and view mode. View mode hides the checkbox column, number grid and key
	 * panel and shows the view grid. Returning to key mode puts the cursor on row 0 and reloads
	 * it.
	 */
	private void changeMode(){
		if(getMode() == 1){
			setMode(2);
			getmodeButton().setLabel("Key Order");
			getBasketText().requestFocus();
			getcheckboxesPanel().setVisible(false);
			getnumberGrid().setVisible(false);
			getkeyOrderPanel().setVisible(false);
			getviewOrderPanel().setVisible(true);
		}else {
			setMode(1);
			getmodeButton().setLabel("View Order");
			row = 0;
			setLocationText();
			setSelectedRow(row);
			backToGrid();
			getcheckboxesPanel().setVisible(true);
			getnumberGrid().setVisible(true);
			getkeyOrderPanel().setVisible(true);
			getviewOrderPanel().setVisible(false);
		}
	}
	
	/**
	 * Button-bar navigation between Cancel Order and Chg Account.
	 */
	public void changePriceButton_KeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			getchangeAccountButton().requestFocus();
			break;
		case KeyEvent.VK_ENTER:
			changePriceOrder();
			break;
		case KeyEvent.VK_LEFT:
			getcancelOrderButton().requestFocus();
			break;
		case KeyEvent.VK_UP:
			backToGrid();
			break;
		default:
			break;
		}
	}
	
	public void changePriceButton_MouseClicked(MouseEvent e) {
		int index = getIndex(row);
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		changePriceOrder();
	}
	
	
	/**
	 * Reprices the checked orders after the broker, authorization and market checks. The button is
	 * disabled while the walk runs.
	 */
	public void changePriceOrder() {
		if (checkBrokerStatus() == false)
			return;
		if (getOrderBasket().isAuthorize()) {
		
			setStateCheckBoxToBasket();
			if (haveCheck() == false)
				return;
			else if ( !MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CHANGE PRICE IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else {
				getchangePriceButton().setEnabled(false);
				sendRow = -1;
				setPause(false);
				getbasketOrderEntryGrid().requestFocus();
				changePriceSelectedOrder();
				getchangePriceButton().setEnabled(true);
			}
			
		}  else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CHANGE PRICE ORDER FOR THIS ACCOUNT !!!");
		}		
	}
		
	
	/**
	 * For each checked numbered order, the first change-price check must report CONFIRM. Marking
	 * it confirmed and checking again must then give SEND_OOT before the message goes out. The
	 * order is marked canceled unless only the publish volume changed, and its edits are cleared
	 * after sending.
	 */
	public void changePriceSelectedOrder() {
		for(int i=sendRow+1;i<getOrderBasket().getOrderCount();i++){
			if(getOrderBasket().getState(i)){	
				getcheckboxesPanel().setState(getRow(i),false);
				getOrderBasket().setState(i,false);
				displayPage(findPageFromIndex(i));												
								
				if(getOrderBasket().getOrderNo(i) != -1L && getOrderBasket().getOrderNo(i)!=0L) {
					getOrderBasket().checkChangePriceOrder(i);
					
					if(getOrderBasket().getOrderState(i) == CONFIRM){						
						getOrderBasket().setConfirm(i,true);
						getOrderBasket().checkChangePriceOrder(i);
						
						if ( getOrderBasket().getOrderState(i) == SEND_OOT ) {
								sendRow = getRow(i);								
								row = getRow(i);
								setLocationText();
								setSelectedRow(sendRow);
								sendMessage(i);	
								if (checkOnlyPublish(i) == false)
									getOrderBasket().setOrderIsCanceled(i,true);
								setGridCellErrorMsg(sendRow);																
								clearVolumePriceOrder(i);		
								setOrderValueToGrid();								
						}
					} 
				} 
			}		
		}
	}
		


	/**
	 * Turns off the invalid-account and unauthorized-account dialogs, then asks the screen whether
	 * this user may view the basket's account. On success the available-credit request goes out in
	 * slot 1 and the message line is hidden. Otherwise available credit is blanked and the refusal
	 * is shown.
	 */
	public void checkAuthorization() {
		getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
		getScreen().getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
		BaseOrderScreen screen = (BaseOrderScreen) getScreen();
		if (screen.checkViewerAuthorization(getOrderBasket().getAccountID())) {
			getOrderBasket().setAuthorize(true);
			changeMessage(1, generateAVa());
			getmessageLabel().setVisible(false);
		} else {
			getOrderBasket().setAuthorize(false);		
			getAvailValue().setText("");
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO SEND BASKET & VIEW BASKET FOR THIS ACCOUNT !!!");
		}	
	}
	
	
	/**
	 * Checkbox release: the row being left is settled first. The clicked row is selected, and its
	 * check copied into the basket, only if it holds an order; the grid then takes focus again.
	 */
	public void checkboxesPanel_MouseReleased(MouseEvent e) {
		int index = getIndex(row);
		
		int y = e.getY() + getcheckboxesPanel().getLocation().y;		
		int x = e.getX() + getcheckboxesPanel().getLocation().x;
		
		if (y >= getcheckboxesPanel().getLocation().y && y <= getcheckboxesPanel().getLocation().y + getcheckboxesPanel().getSize().height && 
			x >= getcheckboxesPanel().getLocation().x && x <= getcheckboxesPanel().getLocation().x + getcheckboxesPanel().getSize().width) {		
			
			// Row within the panel: y = 45 with 20-pixel rows picks row 2.
			int selectRow = (e.getY() / getcheckboxesPanel().getRowHeight());
			
			setObjectOrderValue();
			checkStateBeforeGoToOther(index);
			setGridCellErrorMsg(getRow(index));
			if (getOrderBasket().getObjectOrder(getIndex(selectRow)) != null) {				
				row = selectRow;
				getOrderBasket().setState(getIndex(row),getcheckboxesPanel().getState(row));
				setLocationText();
				setSelectedRow(row);
			}			
			backToGrid();			
		}
	}

	/**
	 * True when neither halt flag is A and neither equals the basket side. With auto-match halt S
	 * and basket halt blank, a B basket passes and an S basket is refused. Each refusal also shows
	 * the halt text.
	 */
	public boolean checkBrokerStatus()
	{
		
		BrokerStatus bs = getScreen().getApplet().getMsgM().getBrokerStatus();
		char side = getOrderBasket().getSide().charAt(0);

		char aom = bs.getAutoMatchHalt(); // Auto Match Halt
		char bom = bs.getBasketOrderHalt(); // Basket Order Halt

		if (aom != 'A' && bom != 'A' && side != aom && side != bom) {
			return true;
		}
		showBrokerStatus();
		return false;
	}

    /**
     * Accepts every cancel message.
     */
    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }


    /**
     * Account-change walk from sendRow + 1 that skips orders whose confirmed account already
     * equals the new one. Each order's confirm record is read without a null check, so every order
     * in range must carry one. SEND_A1 and SEND_ODT send and return to wait for the reply.
     * CAN_NOT_CHANGE_ACC shows the reason and the loop moves on.
     */
    public void checkChangeAccount(){
		for(int i=sendRow+1;i<getOrderBasket().getOrderCount();i++){
			String acc = "";
			acc = getOrderBasket().getObjectOrder(i).getOrdConfirmT().getAccID();
			if (!acc.equalsIgnoreCase(getNewAccount())) {
				getOrderBasket().checkChangeAccount(i,getNewAccount());
				int state = getOrderBasket().getOrderState(i);
				IFisSystem.println("state in checkChangeAccount -> " +state);
				boolean can_not_change = false; 
				
				switch(state){
					case SEND_A1:
					case CAN_NOT_CHANGE_ACC:
					case SEND_ODT:
						displayPage(findPageFromIndex(i));
						sendRow = getRow(i);
						row = getRow(i);
						setLocationText();
						getObjectOrderValue();	
						setSelectedRow(sendRow);
						if (state != CAN_NOT_CHANGE_ACC) {
							sendMessage(i);							
							can_not_change = false;
						} else {
							can_not_change = true;
						}
						setGridCellErrorMsg(sendRow);
						break;					
				}		
				
				// This runs before the early return, so the bar also closes when the last order
				// itself has just been sent.
				if(i == getOrderBasket().getOrderCount() - 1){
					getchgAccOKButton().setEnabled(true);
					getchangeAccountPanel().setVisible(false);
				}
				if (!can_not_change)
					return ;
			}		
		} 
	}
	
	
	/**
	 * Picks the re-check for a numbered order. With no edits, the plain state check runs. Edits
	 * equal to the confirmed values, such as fields 1,000, 5.50 and 500 against a confirm of 1000,
	 * 5.5 and 500, are dropped before the plain check. Anything else gets the change-price check.
	 */
	public void checkForChangePrice(int index) {
		if (UtilString.blank(getOrderBasket().getVolume(index)) && UtilString.blank(getOrderBasket().getPrice(index)) &&
			UtilString.blank(getOrderBasket().getPublish(index))) {
			
			getOrderBasket().checkState(index);
			return;
		}
		
		long volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getVolume(index)+""));
		long pub_volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getPublish(index)+""));
		double price = StringUtils.strToDouble(getOrderBasket().getPrice(index)+"");
		
		OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
		double order_price = StringUtils.strToDouble(o.getOrderPrice());
		
		if (o.getVolume() == volume && order_price == price && o.getPublishVolume() == pub_volume) {
			clearVolumePriceOrder(index);
			getOrderBasket().checkState(index);
		} else {
			getOrderBasket().checkChangePriceOrder(index);
		}
	}

	/**
	 * True only when volume and price equal the confirmed values and publish differs. Example:
	 * 1000 at 5.5 with publish 200, against a confirm of 1000 at 5.5 with publish 500.
	 */
	public boolean checkOnlyPublish(int index) {
		long volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getVolume(index)));
		double price = StringUtils.strToDouble(getOrderBasket().getPrice(index));
		long pub_volume = StringUtils.strToLong(KnFormat.cutComma(getOrderBasket().getPublish(index)));
		
		OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
		double order_price = StringUtils.strToDouble(o.getOrderPrice());
		
		if (volume == o.getVolume() && price == order_price && pub_volume != o.getPublishVolume()) {
			return true;
		}
		return false;
	}


    /**
     * Accepts every request message.
     */
    @Override
    protected boolean checkRequestMessage(int index, MessageBase retreive) {
        return true;
    }

    /**
     * Sends the next ready order and stops, one per call; update calls it again when the reply
     * arrives. The basket's sending flag is set when any order is confirmed, and in order-only
     * mode unchecked orders are skipped. A CONFIRM row is marked confirmed and re-checked, and
     * goes out if that gives SEND_OAT or SEND_A1. A row already at SEND_OAT goes out as it is.
     */
    public void checkSendOat() {
		int count = getOrderBasket().countConfirm();
		if(count == 0)
			getOrderBasket().setSendingBasket(false);
		else			
			getOrderBasket().setSendingBasket(true);
			 
		boolean send = false;
		int i; 
			
		for(i=sendRow+1;i<getOrderBasket().getOrderCount();i++) {
			if(typeSend == 2 && getOrderBasket().getState(i) == false)
				continue;
			
			getOrderBasket().checkState(i);
			if (getOrderBasket().getOrderState(i) == CONFIRM) { 
				getOrderBasket().setConfirm(i,true);
				getOrderBasket().checkState(i);
				if (getOrderBasket().getOrderState(i) == SEND_OAT || getOrderBasket().getOrderState(i) == SEND_A1) {
					displayPage(findPageFromIndex(i));
					getOrderBasket().checkState(i);
					sendRow = getRow(i);								
					row = getRow(i);
					setLocationText();
					getObjectOrderValue();	
					setSelectedRow(sendRow);
					// Both send buttons stay disabled until a reply, the timeout or the end of the
					// walk re-enables them.
					getsendButton().setEnabled(false);
					getsendOrderButton().setEnabled(false);
					sendMessage(i);
					// SEND_A1 leaves orderTimeOut as it was, so the watchdog started next acts
					// only if the flag was already true.
					if (getOrderBasket().getOrderState(i) == SEND_OAT)
						setOrderTimeOut(true);
					callThreadOrderTimeOut();
					setGridCellErrorMsg(sendRow);
					send = true;
					break;
				}		
			} else if (getOrderBasket().getOrderState(i) == SEND_OAT) {				
				displayPage(findPageFromIndex(i));
				getOrderBasket().checkState(i);
				sendRow = getRow(i);								
				row = getRow(i);
				setLocationText();									
				setSelectedRow(sendRow);
				sendMessage(i);
				setOrderTimeOut(true);
				callThreadOrderTimeOut();
				setGridCellErrorMsg(sendRow);
				send = true;
				break;
			}
			
		}
		// The walk is over when the loop ran off the end, or when the order just sent was the last
		// one. With 5 orders, sending index 4 gives i = 4 = count - 1, and finding nothing to send
		// gives i = 5.
		if(i == getOrderBasket().getOrderCount() || (send && (i == getOrderBasket().getOrderCount() - 1))){
			getsendButton().setEnabled(true);
			getsendOrderButton().setEnabled(true);
			typeSend = 1;
		}
	}
	
	/**
	 * Un-numbered orders get a plain state check; numbered ones go through checkForChangePrice.
	 */
	public void checkStateBeforeGoToOther(int index) {
		long lOrderNo = getOrderBasket().getOrderNo(index);
		if(lOrderNo == -1L || lOrderNo==0L) {
			getOrderBasket().checkState(index);			
		} else {
			checkForChangePrice(index);
		}
	}

	
	/**
	 * Enter submits the new account and Left returns to its field. Up and Down close the bar and
	 * move rows.
	 */
	public void chgAccOKButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				changeAccount();
				break;
			case KeyEvent.VK_LEFT :
				getnewAccountText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_UP :
				getchangeAccountPanel().setVisible(false);
				next_prev(keyEvent);
				backToGrid();
				break;
			default :
				break;
		}
	}
	
	public void chgAccOKButton_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		changeAccount();
	}

	/**
	 * Cancels the market request and all message slots, hides the entry fields and prompt bars,
	 * and brings back the button bar.
	 */
	@Override
	public void clear() {
		getmarketPanel().cancelRequest();
		hideText();
		cancelAllMessage();
		getwarningPanel().setVisible(false);
		getokPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);
		getButtonPanel().setVisible(true);
	}

	/**
	 * Blanks every cell and its colours with repainting off. Repainting is turned back on even if
	 * a cell throws, since the exception is caught inside.
	 */
	public void clearBasketGrid() {
		setRepaint(false);
		try {
			for (int row = 0; row < getbasketOrderEntryGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getbasketOrderEntryGrid().getNumberOfColumns(); col++) {
					getbasketOrderEntryGrid().setCellBackColor(row, col, null);
					getbasketOrderEntryGrid().setCellForeColor(row, col, null);
					getbasketOrderEntryGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearBasketGrid");
		}
		setRepaint(true);
	}
	
	/**
	 * Unloads the basket: clears grids, checkboxes, fields, labels and totals, and drops the
	 * basket object. It cancels the requests in slots 1 and 2, returns to page 1 of 1, and forgets
	 * earlier N answers.
	 */
	public void clearBasketObject() {
		clearBasketGrid();
		clearViewOrderGrid();
		clearCheckBoxes();
		clearText();
		getmessageLabel().setVisible(false);
		getsideList().setText("");
		getcustIDText().setShowText("");
		getAvailValue().setText("");
		getTotalAmountValue().setText("");
		getTotalAmountValue().setBackground(getBackground("BACK1"));
		getTotalMatchValue().setText("");
		orderBasket = null;
		changeMessage(1, null);
		changeMessage(2, null);
		getmarketPanel().cancelRequest();
		setPage(1);
		setPageCount(1);
		setNumberInPage(getPage());				
		getBasketScreen().setPageLabel();
		ans_no_gt_x = false;
		ans_no_price_limit = false;
		ans_no_oss = false;
	}
	
	/**
	 * Blanks the four price cells of one grid row. A column missing from the layout gives -1 from
	 * findColumn and is skipped.
	 */
	public void clearBestPrice(int row) {
		int bidCol = findColumn("BidPrice");
		int offerCol = findColumn("OfferPrice");
		int lastCol = findColumn("LastPrice");
		int closeCol = findColumn("ClosePrice");
		
		setRepaint(false);
		try {
			if(bidCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, bidCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, bidCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, bidCol, null);	
			}
			if(offerCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, offerCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, offerCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, offerCol, null);	
			}
			if(lastCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, lastCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, lastCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, lastCol, null);	
			}
			if(closeCol != -1) {
				getbasketOrderEntryGrid().setGridCell(row, closeCol, null);
				getbasketOrderEntryGrid().setCellForeColor(row, closeCol, null);	
				getbasketOrderEntryGrid().setCellBackColor(row, closeCol, null);	
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearBestPrice");
		}
		setRepaint(true);
	}
	
	public void clearCheckBoxes() {
		for (int i = 0; i < getcheckboxesPanel().getRowCounts(); i++) {
			getcheckboxesPanel().setState(i, false);
		}
	}
	
	/**
	 * Unchecks every order in the basket and leaves the checkbox panel as it is.
	 */
	public void clearStateCheckBoxInBasket() {
		for (int i = 0; i < getOrderBasket().getOrderCount(); i++) {
			getOrderBasket().setState(i, false);
		}
	}
	
	/**
	 * Blanks the entry fields only; the basket keeps its values.
	 */
	public void clearText() {
		getsymbolText().setText("");
		getvolumeText().setText("");
		getpriceText().setText("");
		getpublishText().setText("");
		getconditionList().setText("");
		getorderTypeList().setText("");
	}
	
	/**
	 * Same as clearBasketGrid for the view grid, using the key grid's row and column counts.
	 */
	public void clearViewOrderGrid() {
		setRepaint(false);
		try {
			for (int row = 0; row < getbasketOrderEntryGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getbasketOrderEntryGrid().getNumberOfColumns(); col++) {
					getviewOrderGrid().setCellBackColor(row, col, null);
					getviewOrderGrid().setCellForeColor(row, col, null);
					getviewOrderGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearViewOrderGrid");
		}
		setRepaint(true);
	}

	/**
	 * Drops the pending volume, price and publish of an order from the basket, the fields and the
	 * grid. For a numbered order, all three blank is what the row handlers read as no pending
	 * change.
	 */
	public void clearVolumePriceOrder(int index) {
		getOrderBasket().setVolume(index, "");
		getOrderBasket().setPrice(index, "");
		getOrderBasket().setPublish(index, "");
		getvolumeText().setText("");
		getpriceText().setText("");
		getpublishText().setText("");
		
		setRepaint(false);
		try {
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("VolumeText"), null);
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PriceText"), null);
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PublishText"), null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntryPanel : clearVolumePriceOrder");
		}
		setRepaint(true);
	}

	/**
	 * Keys in the condition field. Enter and Right go to order type when allowed, and Left to
	 * publish when allowed. Tab leaves the row, and Up and Down settle the row and reopen the next
	 * one.
	 */
	public void conditionList_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		int index = getIndex(row);
    	long orderNo = getOrderBasket().getOrderNo(index);
		
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				doTab(index, CONDITION_ERR);
				break;
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
				if (!canMoveToOrderType())
					setState(getOrderBasket().getOrderState(index));
				else
					setState(ORDER_TYPE_ERR);
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);

				next_prev(keyEvent);
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) != null) {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					if (orderNo != -1 && orderNo != 0) {
						if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))){
							getOrderBasket().checkState(index);
						}else{
							getOrderBasket().checkChangePriceOrder(index);
						}
						
						setState(getOrderBasket().getOrderState(index));
					} else {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(CONFIRM);   
						} else if (stateApproveBeforeSend(state)) {
							setState(state);  
						} else if (getconditionList().getText().trim().equals("")) {
							setState(STOCK_ERR);
						} else {
							setState(CONDITION_ERR);
						}
					}
				} else {
					clearText();
					requestFocusText(STOCK_ERR);
				}
				break;
			case KeyEvent.VK_LEFT :
				if (!canMoveToPublish()) {
					setState(CONDITION_ERR);
				} else {
					setState(PUBLISH_ERR);
					showValueInPublishText(index);
					requestFocusText(PUBLISH_ERR);
				}
				break;
			case KeyEvent.VK_R :
				if (keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;				
		}
	}
  // end conditionList_KeyPressed
	
	// Event-to-handler bridges: each forwards the event and routes any failure to handleException
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.custIDText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(java.awt.event.MouseEvent arg1) {
		try {
			this.cancelOrderButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(java.awt.event.MouseEvent arg1) {
		try {
			this.basketOrderEntryGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(java.awt.event.ActionEvent arg1) {
		try {
			this.pauseButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(java.awt.event.MouseEvent arg1) {
		try {
			this.cancelBasketButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(java.awt.event.ActionEvent arg1) {
		try {
			this.warningButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(java.awt.event.KeyEvent arg1) {
		try {
			this.pauseButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(java.awt.event.KeyEvent arg1) {
		try {
			this.sendOrderButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(java.awt.event.MouseEvent arg1) {
		try {
			this.sendButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(java.awt.event.MouseEvent arg1) {
		try {
			this.okButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(java.awt.event.KeyEvent arg1) {
		try {
			this.changePriceButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.basketText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(java.awt.event.KeyEvent arg1) {
		try {
			this.sideList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(java.awt.event.KeyEvent arg1) {
		try {
			this.volumeText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC23(java.awt.event.KeyEvent arg1) {
		try {
			this.publishText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC24(java.awt.event.KeyEvent arg1) {
		try {
			this.conditionList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(java.awt.event.KeyEvent arg1) {
		try {
			this.okButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(java.awt.event.KeyEvent arg1) {
		try {
			this.warningButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC27(java.awt.event.MouseEvent arg1) {
		try {
			this.checkboxesPanel_MouseReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC28(java.awt.event.MouseEvent arg1) {
		try {
			this.newBasketButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC29(java.awt.event.KeyEvent arg1) {
		try {
			this.newBasketButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.basketOrderEntryGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC30(java.awt.event.MouseEvent arg1) {
		try {
			this.changeAccountButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC31(java.awt.event.KeyEvent arg1) {
		try {
			this.changeAccountButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC32(java.awt.event.KeyEvent arg1) {
		try {
			this.removeButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC34(java.awt.event.MouseEvent arg1) {
		try {
			this.changePriceButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC35(java.awt.event.MouseEvent arg1) {
		try {
			this.chgAccOKButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC36(java.awt.event.KeyEvent arg1) {
		try {
			this.newAccountText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC37(java.awt.event.MouseEvent arg1) {
		try {
			this.modeButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC38(java.awt.event.KeyEvent arg1) {
		try {
			this.chgAccOKButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC39(java.awt.event.MouseEvent arg1) {
		try {
			this.basketText_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC40(java.awt.event.KeyEvent arg1) {
		try {
			this.orderTypeList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC41(java.awt.event.MouseEvent arg1) {
		try {
			this.custIDText_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC42(java.awt.event.MouseEvent arg1) {
		try {
			this.removeButton_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC43(java.awt.event.KeyEvent arg1) {
		try {
			this.modeButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.sendOrderButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			this.textArray_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.sendButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try {
			this.cancelBasketButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			this.cancelOrderButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Customer field: Tab, Enter and Right accept or reject the typed account, then move focus;
	 * every other key returns. A new account is adopted while no basket number is loaded. It is
	 * refused while the loaded basket holds numbered orders, and otherwise adopted after detaching
	 * the basket number.
	 */
	public void custIDText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	   	switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (getcustIDText().isValidAccount()) {
					String accID = getcustIDText().getText().trim();
					if (!accID.equalsIgnoreCase(getOrderBasket().getAccountID())) {
						if (getOrderBasket().getBasketNo() == 0) {
							getOrderBasket().setAccountID(getcustIDText().getText().trim());
							// Refreshes the status cell of every order row on the page, since each
							// status can depend on the account. With 5 orders on page 1 that is
							// rows 0 to 4.
							int startIndex = getStartIndexInPage(getPage());
							if (startIndex != -1){
								int endIndex = getEndIndexInPage(getPage());
								int end = endIndex - startIndex;
								setRepaint(false);
								try {
									for(int i=0;i<=end;i++){
										setGridCellErrorMsg(i);
									}
								}catch(Exception e){
								}
								setRepaint(true);
							}
							callThreadCheckAuthorize();
						}
						else if (getOrderBasket().haveOrderNoInBasket()) {
							getcustIDText().setText(getOrderBasket().getAccountID());
						}
						else {
							// Loaded basket with no numbered orders: the basket number is cleared
							// and the orders are kept under the new account.
							setFocus(0);
							getBasketText().setText("");
							getOrderBasket().setBasketNo(0L);
							getOrderBasket().setAccountID(accID);
							callThreadCheckAuthorize();
						}
					}
				}else{
					if (getOrderBasket().getBasketNo() == 0) {
						getcustIDText().setText("");
						getOrderBasket().setAccountID("");
						getAvailValue().setText("");
						changeMessage(1, null);
						int startIndex = getStartIndexInPage(getPage());
						if (startIndex != -1){
							int endIndex = getEndIndexInPage(getPage());
							int end = endIndex - startIndex;
							setRepaint(false);
							try {
								for(int i=0;i<=end;i++){
									setGridCellErrorMsg(i);
								}
							}catch(Exception e){
							}
							setRepaint(true);
						}
					} else {
						getcustIDText().setText(getOrderBasket().getAccountID());
					}
				}
				// Only Enter returns to the grid in key mode; Tab and Right always go to the
				// basket field.
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
					if (getMode() == 2){
						getBasketText().requestFocus();
					}else{ // go back to basket window (basket mode)
						setSelectedRow(row);
						backToGrid();	
					}
				} else {
					getBasketText().requestFocus();
				}
				break;
			default :
				return;
		}
	}
	
	/**
	 * Any press in the customer field closes the prompt bars.
	 */
	public void custIDText_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);
		getchangeAccountPanel().setVisible(false);
	}

	/**
	 * Applies the answer to the decrease-foreign prompt at the sent row. A numbered order is
	 * re-checked against the new account and a new order gets a plain check. SEND_OAT or SEND_ODT
	 * then sends and closes the prompt; any other state leaves it open.
	 */
	public void decreaseForeign() {
		int index = getIndex(sendRow);
		getOrderBasket().setAnsDecreaseForeign(index, gettextArray().getText().charAt(0));

		long orderNo = getOrderBasket().getOrderNo(index);
		if (orderNo != -1 && orderNo != 0) {
			getOrderBasket().checkChangeAccount(index, getNewAccount());
		} else {
			getOrderBasket().checkState(index);
		}
		switch (getOrderBasket().getOrderState(index)) {
			case SEND_OAT :
			case SEND_ODT :
				sendMessage(index);
				setGridCellErrorMsg(sendRow);
				getokPanel().setVisible(false);
				break;
		}
	}

    /**
     * Paints one key-grid row from an order confirmation, column by column in layout order. For
     * each cell it chooses the text and the compare mode that colours it. It stops at the first
     * missing column entry.
     */
    public void displayKeyOrder(int row, OrdersConfirmT orderConfirm)
    {
        ColumnData cd = null;
        try
        {      
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(orderConfirm.getSecSymbol()));
            for(int col = 0;col<getColumnList().size(); col++)
            {
                cd = getColumnList().getColumnData(col);
                if(cd == null)
                    return;
                
                if(cd.getType().equalsIgnoreCase("OrderNumber"))
                {
                    // Order and broker order numbers are coloured by whether the order time is
                    // morning; most other cells are coloured by side.
                    compare.compareM( KNDate.isMorning(orderConfirm.getOrderTime()));
                    compare.setText(String.valueOf(orderConfirm.getOrderNo()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("PutThroughFlag"))
                {
                    compare.compareD('P');
                    compare.setText(String.valueOf(orderConfirm.getOrderType()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("Side"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(getBuySell(orderConfirm.getSide()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("Symbol"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getSecSymbol());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                
                else if(cd.getType().equalsIgnoreCase("OrderVolume"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(KnFormat.getDtoS(orderConfirm.getVolume(),8));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("OrderPrice"))
                { 
                	
                    // A volume with a zero order price gets the A colour. Put-through prices keep
                    // the decimals they arrived with: the part after the dot sets the decimal
                    // count, so 12.500 keeps 3 decimals.
                    if(orderConfirm.getVolume()!= 0 && KnFormat.stringToDouble(orderConfirm.getOrderPrice()) == 0)
                    {
                        compare.compareD('A');
                        if(orderConfirm.isOrderPutthrough())
                        {
                        	if((StringUtils.blank(orderConfirm.getOrderPrice().trim()) == false)&&(orderConfirm.getOrderPrice().trim().indexOf(".") != -1)){
                    			String []sp = FieldsList.list(orderConfirm.getOrderPrice().trim(),'.');
                             compare.setText(KnFormat.getDouble(KnFormat.stringToDouble((orderConfirm.getOrderPrice().trim())),sp[1].length()));
                        	}
                             else{
                                compare.setText(orderConfirm.getOrderPrice().trim());
                             }
                        }
                        else{
                        	if(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim())!=0)
                        		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                        	else 
                        		compare.setText(orderConfirm.getOrderPrice().trim());
                        }
                    }
                    else
                    {
                        compare.compareD(orderConfirm.getSide());
                        // Orders with a non-blank type show the deal price; orders with a blank
                        // type show the order price.
                        if(orderConfirm.getOrderType()!=' ') // not normal trade
                        {
                           
                            if(orderConfirm.isOrderPutthrough())
                            {
                            	if((StringUtils.blank(orderConfirm.getShowDealPrice().trim()) == false)&&(orderConfirm.getShowDealPrice().trim().indexOf(".") != -1)){
                          			String []sp = FieldsList.list(orderConfirm.getShowDealPrice().trim(),'.');
                                   compare.setText(KnFormat.getDouble(KnFormat.stringToDouble((orderConfirm.getShowDealPrice().trim())),sp[1].length()));
                              	}
                                   else{
                                      compare.setText(orderConfirm.getOrderPrice().trim());
                                   }
                            }
                            else 
                            {
                            	if(KnFormat.stringToDouble(orderConfirm.getShowDealPrice())!=0)
                            		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getShowDealPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                            	else
                            		compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()), 'S',sec.getDecInPrice()));
                            }
                        }
                        else //normal trade
                        {
                            if(orderConfirm.isOrderPutthrough())
                            {
                            	if((StringUtils.blank(orderConfirm.getOrderPrice().trim()) == false)&&(orderConfirm.getOrderPrice().trim().indexOf(".") != -1)){
                        			String []sp = FieldsList.list(orderConfirm.getOrderPrice().trim(),'.');
                                 compare.setText(KnFormat.getDouble(KnFormat.stringToDouble((orderConfirm.getOrderPrice().trim())),sp[1].length()));
                            	}
                                 else{
                                    compare.setText(orderConfirm.getOrderPrice().trim());
                                 }
                            }
                            else 
                            {
                            	if(KnFormat.stringToDouble(orderConfirm.getOrderPrice())!=0)
                            		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                            	else
                            		compare.setText(orderConfirm.getOrderPrice());
                            } 
                        	
                        }
                    }
                    compare.displayField(getbasketOrderEntryGrid(),row,col);	
                }
                else if(cd.getType().equalsIgnoreCase("Status"))
                {
                        // Status code 4 gets the A colour and the translated A status; any other
                        // code is translated as received.
                        if(orderConfirm.getStatusCode() == 4)
                            compare.compareD('A');
                        else
                            compare.compareD(orderConfirm.getSide());
                        
                        int schema = getScreen().getApplet().getSchema();
                        if(orderConfirm.getStatusCode()==4) // condition status (4)
                            {
                            	String approve =SOrderBrowseViewerPanel.translateStatus(schema,"A",orderConfirm.getQuote());
                        	    compare.setText(approve+"  ");
                            }
                            else
                            {
                                compare.setText(SOrderBrowseViewerPanel.translateStatus(schema,orderConfirm.getStatus(),orderConfirm.getQuote()));
                            }
                        compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("TotalMatch"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(KnFormat.getDtoS(orderConfirm.getMatchVolume(),8));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("Unmatch"))
                {
                    // A positive cancelled volume replaces the unmatched volume in this cell and
                    // gets the C colour.
                    if(orderConfirm.getCancelVolume()>0)
                    {
                        compare.compareD('C');
                        compare.setText(KnFormat.getDtoS(orderConfirm.getCancelVolume(),8));
                    }
                    else
                    {
                        compare.compareD(orderConfirm.getSide());
                        compare.setText(KnFormat.getDtoS(orderConfirm.getUnmatchVolume(),8));
                    }
                    
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("PublishVolume"))
                {
                    compare.compareD(orderConfirm.getSide());
                    // A zero publish volume is shown blank.
                    if(orderConfirm.getPublishVolume()==0)
                        compare.setText("");
                    else
                        compare.setText(KnFormat.getDtoS(orderConfirm.getPublishVolume(),8));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("OrderStatus"))
                {
                    compare.notCompare();
                    compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(orderConfirm.getStatusCode()));
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                else if(cd.getType().equalsIgnoreCase("TTF"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getTrusteeID());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                }
                
                 else if(cd.getType().equalsIgnoreCase("OrderType")|| cd.getType().equalsIgnoreCase("OrderTypeText"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getSETOrderType());  
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("ServiceType"))
                {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getServiceType());    
                    compare.displayField(getbasketOrderEntryGrid(),row,col);
                 }
                
                 else if(cd.getType().equalsIgnoreCase("Condition"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getCondition());  
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                else if(cd.getType().equalsIgnoreCase("ConditionText"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(getCondition(orderConfirm.getCondition()));   
                    compare.displayField(getbasketOrderEntryGrid(),row,col); 
                 }
                
                 else if(cd.getType().equalsIgnoreCase("Entry"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getEnterID());    
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("OrderTime"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setTime(orderConfirm.getOrderTime());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("Quote"))
                 {
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(orderConfirm.getQuote());
                    compare.displayField(getbasketOrderEntryGrid(),row,col);  
                 }
                 else if(cd.getType().equalsIgnoreCase("MatchPrice"))
                 {
                	
                    compare.compareD(orderConfirm.getSide());
                    compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S',sec.getDecInPrice()));
                    compare.displayField(getbasketOrderEntryGrid(), row, col);
                 }
                 else if(cd.getType().equalsIgnoreCase("BrokerID"))
                 {
                     compare.notCompare();
                     compare.setText(KnFormat.getLong(orderConfirm.getBrokerNo(),0));
                     compare.displayField(getbasketOrderEntryGrid(),row,col);
                 }
                 else if(cd.getType().equalsIgnoreCase("BrokerOrderNumber"))
                 {
                     compare.compareM( KNDate.isMorning(orderConfirm.getOrderTime()));
                     compare.setText(KnFormat.getLong(orderConfirm.getBrokerOrderNo(),0));
                     compare.displayField(getbasketOrderEntryGrid(),row,col);
                 }
            }
        }
        
        catch(Exception ex)
        {
            // display errors are ignored
        }
    }

    /**
     * Redraws only when asked for a page other than the current one.
     */
    public void displayPage(int page)
    {
        if(page!=getPage())
        {
            showPage(page);
        }
    }
    
    /**
     * Paints one view-grid row in the fixed column order of columnSettingForViewOrder; the counter
     * i moves one column after each cell.
     */
    public void displayViewOrder(int row, OrdersConfirmT orderConfirm)
    {
        int i = 0;
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(orderConfirm.getSecSymbol()));
             //Order Number
            compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
            compare.setText(String.valueOf(orderConfirm.getOrderNo()));
            compare.displayField(getviewOrderGrid(),row,i++);
            //PutThrough
            compare.compareD('P');
            compare.setText(String.valueOf(orderConfirm.getOrderType()));
            compare.displayField(getviewOrderGrid(),row,i++);
            //Side
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getSide());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Symbol
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getSecSymbol());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Order Volume
            compare.compareD(orderConfirm.getSide());
            compare.setText(KnFormat.getDtoS(orderConfirm.getVolume(),8));
            compare.displayField(getviewOrderGrid(),row,i++);
            //Order Price
            if(orderConfirm.getVolume()!= 0 && KnFormat.stringToDouble(orderConfirm.getOrderPrice()) == 0)
            {
                compare.compareD('A');
                if(orderConfirm.isOrderPutthrough())
                {
                    compare.setText(orderConfirm.getOrderPrice().trim());
                }
                else{
                	if(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim())!=0)
                		compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice().trim()), sec.getSecType(),sec.getDecInPrice()));
                	else
                		compare.setText(orderConfirm.getOrderPrice().trim());
                }
            }
            else
            {
                compare.compareD(orderConfirm.getSide());
                if(orderConfirm.getOrderType()!=' ') // not normal trade
                {
                    if(orderConfirm.isOrderPutthrough())
                    {
                        // Put-through orders with a non-blank type use the security's put-through
                        // decimal count.
                        compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S',sec.getPtdDecInPrice()));
                    }
                    else {
						if(KnFormat.stringToDouble(orderConfirm.getShowDealPrice())!=0)
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()), sec.getSecType(),sec.getDecInPrice()));
						else
							compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()), 'S',sec.getDecInPrice()));
                    }
                }
                else //normal trade
                {
                    if(orderConfirm.isOrderPutthrough())
                    {
                        compare.setText(orderConfirm.getOrderPrice());
                    }
                    else {
						if(KnFormat.stringToDouble(orderConfirm.getOrderPrice())!=0)
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice()), sec.getSecType(),sec.getDecInPrice()));
						else 
							compare.setText(orderConfirm.getOrderPrice().trim());
					}
                }
            }
            compare.displayField(getviewOrderGrid(),row,i++);
            //TotalMatch
            compare.compareD(orderConfirm.getSide());
            compare.setText(KnFormat.getDtoS(orderConfirm.getMatchVolume(),8));
            compare.displayField(getviewOrderGrid(),row,i++);
            //Unmatch
            if(orderConfirm.getCancelVolume()>0)
            {
                compare.compareD('C');
                compare.setText(KnFormat.getDtoS(orderConfirm.getCancelVolume(),8));
            }
            else
            {
                compare.compareD(orderConfirm.getSide());
                compare.setText(KnFormat.getDtoS(orderConfirm.getUnmatchVolume(),8));
            }
            compare.displayField(getviewOrderGrid(),row,i++);
            //Publish Volume
            compare.compareD(orderConfirm.getSide());
            if(orderConfirm.getPublishVolume()==0)
                compare.setText("");
            else
                compare.setText(KnFormat.getDtoS(orderConfirm.getPublishVolume(),8));
            compare.displayField(getviewOrderGrid(),row,i++);
            //status
            if(orderConfirm.getStatusCode() == 4)
                compare.compareD('A');
            else
                compare.compareD(orderConfirm.getSide());
            int schema = getScreen().getApplet().getSchema();
            if(orderConfirm.getStatusCode()==4) // condition status
            {
            	String approve =SOrderBrowseViewerPanel.translateStatus(schema,"A",orderConfirm.getQuote());
        	    compare.setText(approve+"  ");
            }
            else
            {
                compare.setText(SOrderBrowseViewerPanel.translateStatus(schema,orderConfirm.getStatus(),orderConfirm.getQuote()));
            }
            compare.displayField(getviewOrderGrid(),row,i++);
            //Order Type
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getSETOrderType());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Quote
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getQuote());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Service Type
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getServiceType());
            compare.displayField(getviewOrderGrid(),row,i++);
            //Entry
            compare.compareD(orderConfirm.getSide());
            compare.setText(orderConfirm.getEnterID());
            compare.displayField(getviewOrderGrid(),row,i++);
            //By Time
            compare.compareD(orderConfirm.getSide());
            compare.setTime(orderConfirm.getOrderTime());
            compare.displayField(getviewOrderGrid(),row,i++);
            // Condition
	        compare.compareD(orderConfirm.getSide());
	        compare.setText(orderConfirm.getCondition());
	        compare.displayField(getviewOrderGrid(), row, i++);
	        //Broker ID
	        compare.notCompare();
	        compare.setText(KnFormat.getLong(orderConfirm.getBrokerNo(),0));
	        compare.displayField(getviewOrderGrid(),row,i++);
	        //Broker Order Number
	        compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
	        compare.setText(KnFormat.getLong(orderConfirm.getBrokerOrderNo(),0));
	        compare.displayField(getviewOrderGrid(),row,i++);
    }
    
    /**
     * Tab out of an entry field: creates the order if needed, stores, checks and redraws the row,
     * hides the fields, and moves focus to Send Basket.
     */
    public void doTab( int index, int state )
    {
        if (getOrderBasket().getObjectOrder( index ) == null)
        	getOrderBasket().addObjectOrder( index );
        setObjectOrderValue();
        checkStateBeforeGoToOther( index );
        setOrderValueToGrid();  
        setGridCellErrorMsg( row );
        // totals are recalculated only for states 1006 and 1007
        if ( state == VOLUME_ERR ||
                state == PRICE_ERR )
        {
            setTotalAmount();
        }
        hideText();
        getsendButton().requestFocus();
    }
    
    /**
     * First grid column whose type matches the name, ignoring case, or -1 when the layout lacks
     * it.
     */
    public int findColumn(String columnName)
    {
        for(int i=0;i<getbasketOrderEntryGrid().getNumberOfColumns();i++)
        {
            ColumnData cd = getColumnList().getColumnData(i);
            if(cd.getType().equalsIgnoreCase(columnName))
                return i;
        }
        return -1;
    }
    
    /**
     * Page holding a basket index. With 18 rows, index 20 is on page 2, which covers 18 to 35. An
     * index past the last order matches no page and gives 0.
     */
    public int findPageFromIndex(int index)
    {
        int start = 0;
        int end = 0;
        for(int i=1;i<=getPageCount();i++)
        {
            start = getStartIndexInPage(i);
            end = getEndIndexInPage(i);
            if(index>=start &&index<=end)
                return i;
        }
        return 0;
    }
   
    /**
     * Request sent in slot 0 when a basket without a number is sent. The R_6 reply supplies the
     * number and starts the send walk.
     */
    private A_6 generateA_6()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        
        A_6 a_6 = new A_6(getScreen());
        a_6.setUserID(user.getUserID());
        a_6.setUserType(user.getUserType());
        a_6.setRequest();
        return a_6;
    }
    
    
      /**
       * Basket-contents request for the loaded basket number, sent in slot 2 and answered by R_7.
       */
      private A_7 generateA_7()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        A_7 a_7 = new A_7(getScreen());
        a_7.setEnterID(user.getUserID());
        a_7.setBasketNo(getOrderBasket().getBasketNo()+"");
        a_7.setRequest();
        return a_7;
    }
  
    
    
    
      /**
       * Basket-list request for the customer in custIDText, sent in slot 3 and answered by R_8.
       */
      private A_8 generateA_8()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
        A_8 a_8 = new A_8(getScreen());
        a_8.setEnterID(user.getUserID());
        a_8.setCustID(getcustIDText().getText().trim());
        a_8.setRequest();
        return a_8;
    }
     
  
    
    /**
     * Available-credit request for the basket account, sent in slot 1. Users whose credit type is
     * single collateral get an SVa instead of an AVa. In both cases the RVa reply fills the
     * available label.
     */
    private AVa generateAVa()
    {
        User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
      
        AVa ava = null;
        
        if (user.isCreditTypeSingleCollate())   
            ava = new SVa(getScreen());	
        else
            ava = new AVa(getScreen()); 	
        
       
        ava.setAccID(getOrderBasket().getAccountID().trim());
	ava.setRequest();
        return ava;
    }
   
    
        /**
     * Return the AvailLabel property value.
     * @return java.awt.Label
     */
    private Label getAvailLabel()
    {
        // Each component getter builds its component on the first call and returns the same
        // instance after that. A throwable while building goes to handleException, and the getter
        // returns whatever had been assigned.
        if (ivjAvailLabel == null) 
        {
            try 
            {
                ivjAvailLabel = new java.awt.Label();
                ivjAvailLabel.setName("AvailLabel");
                ivjAvailLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjAvailLabel.setText("Available Credit : ");
                ivjAvailLabel.setBounds(30, 50, 110, 20);
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return ivjAvailLabel;
    }
/**
	* Gets the AvailValue property (java.awt.Label) value.
	* @return The AvailValue property value.
	*/
	private Label getAvailValue() {
		if (ivjAvailValue == null) {
			try {
				ivjAvailValue = new java.awt.Label();
				ivjAvailValue.setName("AvailValue");
				ivjAvailValue.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjAvailValue.setText("");
				ivjAvailValue.setBounds(150, 50, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvailValue;
	}
/**
	* Gets the BasketLabel property (java.awt.Label) value.
	* @return The BasketLabel property value.
	*/
	private Label getBasketLabel() {
		if (ivjBasketLabel == null) {
			try {
				ivjBasketLabel = new java.awt.Label();
				ivjBasketLabel.setName("BasketLabel");
				ivjBasketLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBasketLabel.setText("Basket # : ");
				ivjBasketLabel.setBounds(270, 17, 75, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBasketLabel;
	}
/**
	* Gets the basketOrderEntryGrid property (com.torrenix.awt.ScsGrid) value.
	* @return The basketOrderEntryGrid property value.
	*/
	private ScsGrid getbasketOrderEntryGrid() {
		// The key grid, number grid, view grid and checkbox panel all have 18 rows. Checkbox i,
		// number cell i and grid row i describe the same order, and getIndex and getRow are based
		// on this row count.
		if (ivjbasketOrderEntryGrid == null) {
			try {
				ivjbasketOrderEntryGrid = new ScsGrid();
				ivjbasketOrderEntryGrid.setName("basketOrderEntryGrid");
				ivjbasketOrderEntryGrid.setHorizontalLines(true);
				ivjbasketOrderEntryGrid.setLineColor(java.awt.Color.gray);
				String[] gridColumnSettings = {
					"Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"
				};
				ivjbasketOrderEntryGrid.setColumnSettings(gridColumnSettings);
				ivjbasketOrderEntryGrid.setCustomizeGrid(true);
				ivjbasketOrderEntryGrid.setRowSelectColor(java.awt.Color.white);
				ivjbasketOrderEntryGrid.setVerticalLines(true);
				ivjbasketOrderEntryGrid.setBounds(40, 0, 39, 380);
				ivjbasketOrderEntryGrid.setRowSelectBorder(false);
				ivjbasketOrderEntryGrid.setNumberOfRows(18);
				ivjbasketOrderEntryGrid.setColumnGap(4);
				ivjbasketOrderEntryGrid.setAllowGridMove(true);
				ivjbasketOrderEntryGrid.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbasketOrderEntryGrid;
	}
public BasketOrderEntryScreen getBasketScreen() {
	return basketScreen;
}
/**
 * Gets the BasketText property (fs.awt.TextArray) value.
 * @return The BasketText property value.
 */
private TextArray getBasketText() {
	// Basket-number entry of up to 5 digits, with a drop-down that the R_8 reply fills.
	if (ivjBasketText == null) {
		try {
			ivjBasketText = new fs.awt.TextArray();
			ivjBasketText.setName("BasketText");
			ivjBasketText.setLength(5);
			ivjBasketText.setNumber_text(true);
			ivjBasketText.setListEnable(true);
			ivjBasketText.setShowListWhenMouseClick(true);
			ivjBasketText.setNumber_key(true);
			ivjBasketText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjBasketText.setPopUpEnable(true);
			ivjBasketText.setBounds(380, 17, 90, 20);
			ivjBasketText.setFreeText(true);
			ivjBasketText.setListPosX(380);
			ivjBasketText.setListPosY(37);
			ivjBasketText.setParent(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBasketText;
}
/**
 * Gets the ButtonPanel property (java.awt.Panel) value.
 * @return The ButtonPanel property value.
 */
private Panel getButtonPanel() {
	// The button bar has the same bounds as okPanel, warningPanel and changeAccountPanel, so those
	// bars cover it when shown.
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new java.awt.Panel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setLayout(null);
			ivjButtonPanel.setBounds(0, 425, 800, 25);
			getButtonPanel().add(getsendButton(), getsendButton().getName());
			getButtonPanel().add(
				getcancelBasketButton(),
				getcancelBasketButton().getName());
			getButtonPanel().add(
				getsendOrderButton(),
				getsendOrderButton().getName());
			getButtonPanel().add(
				getcancelOrderButton(),
				getcancelOrderButton().getName());
			getButtonPanel().add(
				getchangePriceButton(),
				getchangePriceButton().getName());
			getButtonPanel().add(
				getchangeAccountButton(),
				getchangeAccountButton().getName());
			getButtonPanel().add(
				getpauseButton(),
				getpauseButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
/**
* Returns side of the order.
* @return java.lang.String
* @param buy_sell char
*/
public String getBuySell(char buy_sell) {
	// Maps B and S to BUY and SELL. Any other side, such as a blank one, gives null, which leaves
	// the Side cells empty.
	switch (buy_sell) {
		case 'B' :
			return "BUY";
		case 'S' :
			return "SELL";
		default :
			return null;
	}
}
/**
 * Gets the cancelBasketButton property (java.awt.Button) value.
 * @return The cancelBasketButton property value.
 */
private Button getcancelBasketButton() {
	if (ivjcancelBasketButton == null) {
		try {
			ivjcancelBasketButton = new java.awt.Button();
			ivjcancelBasketButton.setName("cancelBasketButton");
			ivjcancelBasketButton.setBounds(120, 3, 90, 20);
			ivjcancelBasketButton.setLabel("Cancel Basket");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcancelBasketButton;
}
/**
 * Gets the cancelOrderButton property (java.awt.Button) value.
 * @return The cancelOrderButton property value.
 */
private Button getcancelOrderButton() {
	if (ivjcancelOrderButton == null) {
		try {
			ivjcancelOrderButton = new java.awt.Button();
			ivjcancelOrderButton.setName("cancelOrderButton");
			ivjcancelOrderButton.setBounds(380, 3, 90, 20);
			ivjcancelOrderButton.setLabel("Cancel Order");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcancelOrderButton;
}
/**
 * Gets the changeAccountButton property (java.awt.Button) value.
 * @return The changeAccountButton property value.
 */
private Button getchangeAccountButton() {
	if (ivjchangeAccountButton == null) {
		try {
			ivjchangeAccountButton = new java.awt.Button();
			ivjchangeAccountButton.setName("changeAccountButton");
			ivjchangeAccountButton.setBounds(580, 3, 90, 20);
			ivjchangeAccountButton.setLabel("Chg Account");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangeAccountButton;
}
/**
 * Gets the changeAccountPanel property (java.awt.Panel) value.
 * @return The changeAccountPanel property value.
 */
private Panel getchangeAccountPanel() {
	if (ivjchangeAccountPanel == null) {
		try {
			ivjchangeAccountPanel = new java.awt.Panel();
			ivjchangeAccountPanel.setName("changeAccountPanel");
			ivjchangeAccountPanel.setLayout(null);
			ivjchangeAccountPanel.setBounds(0, 425, 800, 25);
			getchangeAccountPanel().add(
				getnameLabel(),
				getnameLabel().getName());
			getchangeAccountPanel().add(
				getnewAccountText(),
				getnewAccountText().getName());
			getchangeAccountPanel().add(
				getchgAccOKButton(),
				getchgAccOKButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangeAccountPanel;
}
/**
 * Gets the changePriceButton property (java.awt.Button) value.
 * @return The changePriceButton property value.
 */
private Button getchangePriceButton() {
	if (ivjchangePriceButton == null) {
		try {
			ivjchangePriceButton = new java.awt.Button();
			ivjchangePriceButton.setName("changePriceButton");
			ivjchangePriceButton.setBounds(480, 3, 90, 20);
			ivjchangePriceButton.setLabel("Change Price");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchangePriceButton;
}
/**
* Gets the checkboxesPanel property (com.fs.fisweb.base.screen.component.CheckBoxes) value.
* @return The checkboxesPanel property value.
*/
private CheckBoxes getcheckboxesPanel() {
	if (ivjcheckboxesPanel == null) {
		try {
			ivjcheckboxesPanel = new com.fs.fisweb.base.screen.component.CheckBoxes();
			ivjcheckboxesPanel.setName("checkboxesPanel");
			ivjcheckboxesPanel.setRowCounts(18);
			ivjcheckboxesPanel.setBounds(0, 110, 15, 360);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcheckboxesPanel;
}
/**
 * Gets the chgAccOKButton property (java.awt.Button) value.
 * @return The chgAccOKButton property value.
 */
private Button getchgAccOKButton() {
	if (ivjchgAccOKButton == null) {
		try {
			ivjchgAccOKButton = new java.awt.Button();
			ivjchgAccOKButton.setName("chgAccOKButton");
			ivjchgAccOKButton.setBounds(580, 3, 40, 20);
			ivjchgAccOKButton.setLabel("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchgAccOKButton;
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
 * Returns the column settings.
 * @return String[]
 */
public String[] getColumnSettings() {
	return columnSettings;
}
/**
* Returns the display text of an order condition.
* @return java.lang.String
* @param cond char
*/
public String getCondition(char cond) {
	String condition = "";
	switch (cond) {
		case ' ' :
			condition = "";
			break;
		case 'F' :
			condition = "FOK";
			break;
		case 'I' :
			condition = "IOC";
			break;
	}
	return condition;
}
/**
 * Gets the conditionList property (fs.awt.TextList) value.
 * @return The conditionList property value.
 */
private TextList getconditionList() {
	if (ivjconditionList == null) {
		try {
			ivjconditionList = new fs.awt.TextList();
			ivjconditionList.setName("conditionList");
			// The typed characters pair by position with the strings of stringList below.
			char[] charList = { ' ', 'i', 'f' };
			ivjconditionList.setCharList(charList);
			ivjconditionList.setLength(3);
			ivjconditionList.setDisablePgUpPgDn(true);
			ivjconditionList.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			String[] stringList = { "", "IOC", "FOK" };
			ivjconditionList.setStringList(stringList);
			ivjconditionList.setUpperCase_text(true);
			ivjconditionList.setBounds(700, 20, 80, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconditionList;
}
/**
 * Gets the CustIDLabel property (java.awt.Label) value.
 * @return The CustIDLabel property value.
 */
private Label getCustIDLabel() {
	if (ivjCustIDLabel == null) {
		try {
			ivjCustIDLabel = new java.awt.Label();
			ivjCustIDLabel.setName("CustIDLabel");
			ivjCustIDLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjCustIDLabel.setText("Customer ID : ");
			ivjCustIDLabel.setBounds(30, 17, 100, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCustIDLabel;
}
/**
 * Gets the custIDText property (com.fs.fisweb.base.screen.component.TextAccount) value.
 * @return The custIDText property value.
 */
private TextAccount getcustIDText() {
	if (ivjcustIDText == null) {
		try {
			ivjcustIDText = new TextAccount();
			ivjcustIDText.setName("custIDText");
			ivjcustIDText.setListEnable(true);
			ivjcustIDText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjcustIDText.setBounds(150, 17, 90, 20);
			ivjcustIDText.setListPosX(150);
			ivjcustIDText.setListPosY(37);
			ivjcustIDText.setParent(this);
			ivjcustIDText.setUppercase(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcustIDText;
}
/**
 * Returns the default column settings.
 * @return java.lang.String[]
 */
@Override
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
* Returns the index of the last available order in the page.
* @param page int
* @return int
*/
public int getEndIndexInPage(int page) {
	// check last page
	int index = page * getbasketOrderEntryGrid().getNumberOfRows() - 1;
	// Last basket index on a page, clamped to the last order. With 18 rows and 25 orders, page 2
	// would end at 35 but returns 24; an empty basket gives -1.
	if (index > getOrderBasket().getOrderCount() - 1)
		return getOrderBasket().getOrderCount() - 1;
	return page * getbasketOrderEntryGrid().getNumberOfRows() - 1;
}
/**
 * Gets the errorLabel property (java.awt.Label) value.
 * @return The errorLabel property value.
 */
private Label geterrorLabel() {
	if (ivjerrorLabel == null) {
		try {
			ivjerrorLabel = new java.awt.Label();
			ivjerrorLabel.setName("errorLabel");
			ivjerrorLabel.setAlignment(java.awt.Label.RIGHT);
			ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjerrorLabel.setText("");
			ivjerrorLabel.setBounds(80, 3, 550, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorLabel;
}
/**
* Returns cursor location
* @return int
*/
private int getFocus() {
	return focus;
}
/**
 * Returns the grid that the column settings will be applied to
 * @return com.torrenix.awt.ScsGrid
 */
@Override
public ScsGrid getGridToSetting() {
	return getbasketOrderEntryGrid();
}
/**
 * Returns the order index of the given row on the current page.
 * @return int
 * @param row int
 */
private int getIndex(int row) {
	// Basket index of a grid row on the current page: page 2, row 3 with 18 rows gives 18 + 3 =
	// 21. getRow maps back within a page.
	return (getPage() - 1) * getbasketOrderEntryGrid().getNumberOfRows() + row;
}
/**
 * Gets the keyOrderPanel property (java.awt.Panel) value.
 * @return The keyOrderPanel property value.
 */
private Panel getkeyOrderPanel() {
	if (ivjkeyOrderPanel == null) {
		try {
			// Key-mode container holding the number grid, key grid, floating entry fields, message
			// line, Remove button and the four bottom bars.
			ivjkeyOrderPanel = new java.awt.Panel();
			ivjkeyOrderPanel.setName("keyOrderPanel");
			ivjkeyOrderPanel.setLayout(null);
			ivjkeyOrderPanel.setBounds(0, 90, 800, 450);
			getkeyOrderPanel().add(getnumberGrid(), getnumberGrid().getName());
			getkeyOrderPanel().add(getsymbolText(), getsymbolText().getName());
			getkeyOrderPanel().add(getsideList(), getsideList().getName());
			getkeyOrderPanel().add(
				getvolumeText(),
				getvolumeText().getName());
			getkeyOrderPanel().add(getpriceText(), getpriceText().getName());
			getkeyOrderPanel().add(
				getpublishText(),
				getpublishText().getName());
			getkeyOrderPanel().add(
				getconditionList(),
				getconditionList().getName());
			getkeyOrderPanel().add(
				getorderTypeList(),
				getorderTypeList().getName());

			getkeyOrderPanel().add(
				getbasketOrderEntryGrid(),
				getbasketOrderEntryGrid().getName());
			getkeyOrderPanel().add(
				getmessageLabel(),
				getmessageLabel().getName());
			getkeyOrderPanel().add(
				getremoveButton(),
				getremoveButton().getName());
			getkeyOrderPanel().add(
				getwarningPanel(),
				getwarningPanel().getName());
			getkeyOrderPanel().add(
				getokPanel(),
				getokPanel().getName());
			getkeyOrderPanel().add(
				getchangeAccountPanel(),
				getchangeAccountPanel().getName());

			getkeyOrderPanel().add(
				getButtonPanel(),
				getButtonPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjkeyOrderPanel;
}
/**
* Gets the getLocation of selected field
* @return int
* @param columnName java.lang.String
*/
public int getLocationX(String columnName) {
	// Left edge of a column: the grid's x plus the widths and gaps of every column before it. With
	// a first column 75 wide and a gap of 4, the second starts 79 pixels right of the grid.
	// Returns -1 when the column is absent.
	ColumnData cd = null;
	int width = 0;
	int columnGap = getbasketOrderEntryGrid().getColumnGap();
	//get location from columnlist information
	for (int i = 0; i < getColumnList().size(); i++) {
		cd = getColumnList().getColumnData(i);
		if (cd.getType().equalsIgnoreCase(columnName))
			//selected column is found
			return getbasketOrderEntryGrid().getLocation().x + width;
		else
			width = width + cd.getWidth() + columnGap;
	}
	return -1;
}
/**
 * Gets the Y position of the cursor on the grid
 * @return int
 * @param row int
 */
public int getLocationY(int row) {
	//return the y location of selected field in the grid
	int y =
		getbasketOrderEntryGrid().getLocation().y
			+ getbasketOrderEntryGrid().getHeaderHeight()
			+ row * getbasketOrderEntryGrid().getRowGap()
			+ row * getbasketOrderEntryGrid().getRowHeight();
	// Top of a grid row. With a 20-pixel header, 18-pixel rows and a 2-pixel gap, row 3 starts 20
	// + 3 * 2 + 3 * 18 = 80 pixels below the grid's top.
	return y;
}
/**
* Gets the marketPanel property (com.fs.fisweb.order.screen.component.MarketBestPricePanel) value.
* @return The marketPanel property value.
*/
private MarketBestPricePanel getmarketPanel() {
	// Best-price panel. It receives every update message first, and the basket symbol list from
	// callThreadSendSymbolList.
	if (ivjmarketPanel == null) {
		try {
			ivjmarketPanel = new com.fs.fisweb.order.screen.component.MarketBestPricePanel();
			ivjmarketPanel.setName("marketPanel");
			ivjmarketPanel.setBounds(0, 150, 320, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmarketPanel;
}
/**
* Returns the max order value.
* @return java.lang.String
*/
public String getMaxValue() {
	return maxValue;
}
/**
 * Gets the messageLabel property (java.awt.Label) value.
 * @return The messageLabel property value.
 */
private Label getmessageLabel() {
	if (ivjmessageLabel == null) {
		try {
			ivjmessageLabel = new java.awt.Label();
			ivjmessageLabel.setName("messageLabel");
			ivjmessageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjmessageLabel.setText("");
			ivjmessageLabel.setBounds(0, 405, 800, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmessageLabel;
}
/**
* Returns the min order value.
* @return java.lang.String
*/
public String getMinValue() {
	return minValue;
}
/**
* Returns entry mode for the panel
* @return int
*/
public int getMode() {
	return mode;
}
/**
 * Gets the modeButton property (java.awt.Button) value.
 * @return The modeButton property value.
 */
private Button getmodeButton() {
	if (ivjmodeButton == null) {
		try {
			ivjmodeButton = new java.awt.Button();
			ivjmodeButton.setName("modeButton");
			ivjmodeButton.setBounds(680, 17, 90, 20);
			ivjmodeButton.setLabel("View Order");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmodeButton;
}
/**
 * Gets the nameLabel property (java.awt.Label) value.
 * @return The nameLabel property value.
 */
private Label getnameLabel() {
	if (ivjnameLabel == null) {
		try {
			ivjnameLabel = new java.awt.Label();
			ivjnameLabel.setName("nameLabel");
			ivjnameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjnameLabel.setAlignment(java.awt.Label.RIGHT);
			ivjnameLabel.setText("ENTER NEW ACCOUNT : ");
			ivjnameLabel.setBounds(250, 3, 200, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnameLabel;
}
private String getNewAccount() {
	return newAccount;
}
/**
 * Gets the newAccountText property (com.fs.fisweb.base.screen.component.TextAccount) value.
 * @return The newAccountText property value.
 */
private TextAccount getnewAccountText() {
	if (ivjnewAccountText == null) {
		try {
			ivjnewAccountText = new com.fs.fisweb.base.screen.component.TextAccount();
			ivjnewAccountText.setName("newAccountText");
			ivjnewAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjnewAccountText.setBounds(460, 1, 90, 20);
			ivjnewAccountText.setDenyList(true);
			ivjnewAccountText.setParent(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewAccountText;
}
/**
 * Gets the newBasketButton property (java.awt.Button) value.
 * @return The newBasketButton property value.
 */
private Button getnewBasketButton() {
	if (ivjnewBasketButton == null) {
		try {
			ivjnewBasketButton = new java.awt.Button();
			ivjnewBasketButton.setName("newBasketButton");
			ivjnewBasketButton.setBounds(500, 17, 90, 20);
			ivjnewBasketButton.setLabel("New Basket");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnewBasketButton;
}
/**
 * Gets the numberGrid property (com.torrenix.awt.ScsGrid) value.
 * @return The numberGrid property value.
 */
private ScsGrid getnumberGrid() {
	if (ivjnumberGrid == null) {
		try {
			// Column 1 holds the running row numbers written by setNumberInPage.
			ivjnumberGrid = new com.torrenix.awt.ScsGrid();
			ivjnumberGrid.setName("numberGrid");
			ivjnumberGrid.setLineColor(java.awt.Color.gray);
			ivjnumberGrid.setHorizontalLines(true);
			String[] numberColumnSettings = {
				"|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH" };
			ivjnumberGrid.setColumnSettings(numberColumnSettings);
			ivjnumberGrid.setNumberOfRows(18);
			ivjnumberGrid.setBounds(0, 0, 44, 380);
			ivjnumberGrid.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjnumberGrid;
}

	/**
	 * Loads the cursor row from the basket into the entry fields, with the side shared by the
	 * whole basket. Volume and publish show blank when they parse to zero; the price text is
	 * copied as stored either way. The condition is shown as its lower-case first letter.
	 */
	public void getObjectOrderValue() {
		int index = getIndex(row);
		if (UtilString.blank(getOrderBasket().getSymbol(index)))
			getsymbolText().setText("");
		else
			getsymbolText().setText(getOrderBasket().getSymbol(index));
		getsideList().setText(Character.toLowerCase(getOrderBasket().getSide().charAt(0)));
		if (KnFormat.stringToLong(getOrderBasket().getVolume(index)) != 0)
			getvolumeText().setText("" + getOrderBasket().getVolume(index));
		else
			getvolumeText().setText("");
		if (KnFormat.stringToDouble(getOrderBasket().getPrice(index)) != 0)
			getpriceText().setText("" + getOrderBasket().getPrice(index));
		else
			getpriceText().setText(getOrderBasket().getPrice(index));
		if (KnFormat.stringToLong(getOrderBasket().getPublish(index)) != 0)
			getpublishText().setText("" + getOrderBasket().getPublish(index));
		else
			getpublishText().setText("");
		if (UtilString.blank(getOrderBasket().getCondition(index)))
			getconditionList().setText(' ');
		else
			getconditionList().setText(Character.toLowerCase(getOrderBasket().getCondition(index).charAt(0)));
		if (UtilString.blank(getOrderBasket().getOrderType(index)))
			getorderTypeList().setText("");
		else
			getorderTypeList().setText(getOrderBasket().getOrderType(index));
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Return the okPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getokPanel() {
		// Yes/no prompt bar: geterrorLabel holds the question, textArray the answer, and okButton
		// submits it to approve.
		if (ivjokPanel == null) {
			try {
				ivjokPanel = new Panel();
				ivjokPanel.setName("okPanel");
				ivjokPanel.setLayout(null);
				ivjokPanel.setBounds(0, 425, 800, 25);
				getokPanel().add(gettextArray(), gettextArray().getName());
				getokPanel().add(getokButton(), getokButton().getName());
				getokPanel().add(geterrorLabel(), geterrorLabel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjokPanel;
	}

	/**
	 * Builds the basket on first use, copying the screen and the condition, lock, warning,
	 * min/max, ATC and foreign-cut settings. Later parameter changes reach only a basket built
	 * after clearBasketObject.
	 */
	public ObjectOrderBasket getOrderBasket() {
		if (orderBasket == null) {
			orderBasket = new ObjectOrderBasket();
			orderBasket.setScreen(getScreen());
			orderBasket.setCanCondition(isCanCondition());
			orderBasket.setTypeForLocalCutForeign(getTypeForLocalCutForeign());
			orderBasket.setLockStockSell(isLockStockSell());
			orderBasket.setLockStockBuy(isLockStockBuy());
			orderBasket.setWarningValueGT3million(isWarningValueGT3million());
			orderBasket.setMaxValue(getMaxValue());
			orderBasket.setMinValue(getMinValue());
			orderBasket.setStartATC(getStartATC());
		}
		return orderBasket;
	}

	/**
	 * Return the orderTypeList property value.
	 * 
	 * @return fs.awt.TextList
	 */
	private TextList getorderTypeList() {
		if (ivjorderTypeList == null) {
			try {
				ivjorderTypeList = new TextList();
				ivjorderTypeList.setName("orderTypeList");
				// Order-type characters pair by position with the upper-case strings below; blank
				// means none.
				char[] charList = { ' ', 'o', 'n', 's', 'z' };
				ivjorderTypeList.setCharList(charList);
				ivjorderTypeList.setLength(1);
				ivjorderTypeList.setDisablePgUpPgDn(true);
				ivjorderTypeList.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				java.lang.String[] stringList = { "", "O", "N", "S", "Z" };
				ivjorderTypeList.setStringList(stringList);
				ivjorderTypeList.setUpperCase_text(true);
				ivjorderTypeList.setBounds(800, 20, 20, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjorderTypeList;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Return the pauseButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getpauseButton() {
		if (ivjpauseButton == null) {
			try {
				ivjpauseButton = new java.awt.Button();
				ivjpauseButton.setName("pauseButton");
				ivjpauseButton.setBounds(700, 3, 60, 20);
				ivjpauseButton.setLabel("Pause");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpauseButton;
	}

	/**
	 * Return the priceText property value.
	 * 
	 * @return fs.awt.TextPrice
	 */
	private TextPrice getpriceText() {
		if (ivjpriceText == null) {
			try {
				// Starts at 4 integer and 2 decimal digits. setSelectedRow and symbol entry then
				// reset the decimals from the security. Typing a or c picks ATO or ATC from the
				// list.
				ivjpriceText = new TextPrice();
				ivjpriceText.setName("priceText");
				ivjpriceText.setLenghtDecimal(2);
				java.lang.String[] listString = { "ATO", "ATC" };
				ivjpriceText.setListString(listString);
				ivjpriceText.setLenghtInteger(4);
				char[] listChar = { 'a', 'c' };
				ivjpriceText.setListChar(listChar);
				ivjpriceText.setDisablePgUpPgDn(true);
				ivjpriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjpriceText.setBounds(500, 20, 80, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpriceText;
	}

	/**
	 * Return the publishText property value.
	 * 
	 * @return fs.awt.TextVolume
	 */
	private TextVolume getpublishText() {
		if (ivjpublishText == null) {
			try {
				ivjpublishText = new TextVolume();
				ivjpublishText.setName("publishText");
				ivjpublishText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjpublishText.setBounds(600, 20, 80, 20);
				ivjpublishText.setLenght(6);
				ivjpublishText.setDisablePgUpPgDn(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpublishText;
	}

	/**
	 * Return the removeButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getremoveButton() {
		if (ivjremoveButton == null) {
			try {
				ivjremoveButton = new java.awt.Button();
				ivjremoveButton.setName("removeButton");
				ivjremoveButton.setBounds(0, 385, 80, 20);
				ivjremoveButton.setLabel("Remove");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjremoveButton;
	}

	/**
	 * @return int
	 */
	private int getRow(int index) {
		// Grid row of a basket index: 21 with 18 rows gives 3, whatever page is shown.
		return index % getbasketOrderEntryGrid().getNumberOfRows();
	}

	/**
	 * Return the sendButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getsendButton() {
		if (ivjsendButton == null) {
			try {
				ivjsendButton = new java.awt.Button();
				ivjsendButton.setName("sendButton");
				ivjsendButton.setBounds(20, 3, 90, 20);
				ivjsendButton.setLabel("Send Basket");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsendButton;
	}

	/**
	 * Return the sendOrderButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getsendOrderButton() {
		if (ivjsendOrderButton == null) {
			try {
				ivjsendOrderButton = new java.awt.Button();
				ivjsendOrderButton.setName("sendOrderButton");
				ivjsendOrderButton.setBounds(280, 3, 90, 20);
				ivjsendOrderButton.setLabel("Send Order");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsendOrderButton;
	}

	/**
	 * Return the sideList property value.
	 * 
	 * @return fs.awt.TextList
	 */
	private TextList getsideList() {
		if (ivjsideList == null) {
			try {
				// Side entry: b and s select BUY and SELL.
				ivjsideList = new TextList();
				ivjsideList.setName("sideList");
				char[] charList = { 'b', 's' };
				ivjsideList.setCharList(charList);
				ivjsideList.setLength(4);
				ivjsideList.setDisablePgUpPgDn(true);
				java.lang.String[] stringList = { "BUY", "SELL" };
				ivjsideList.setStringList(stringList);
				ivjsideList.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjsideList.setUpperCase_text(true);
				ivjsideList.setBounds(350, 20, 40, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsideList;
	}

	/**
	 * Field width for a column: its width plus the column gap, or 0 when the column is absent.
	 */
	public int getSizeText(String columnName) {

		ColumnData cd = null;
		int columnGap = getbasketOrderEntryGrid().getColumnGap();
		for (int i = 0; i < getbasketOrderEntryGrid().getNumberOfColumns(); i++) {
			cd = getColumnList().getColumnData(i);
			if (cd.getType().equalsIgnoreCase(columnName))
				return (cd.getWidth() + columnGap);
		}
		return 0;
	}

	public String getStartATC() {
		return startATC;
	}

	/**
	 * Returns the first basket index shown on the given page, or -1 when the
	 * page starts beyond the last order.
	 */
	public int getStartIndexInPage(int page) {
		// With 18 rows and 18 orders, page 2 starts at 18, past the last index 17, so -1 is
		// returned. That marks the empty page addOrderNextPage creates.
		int index = (page - 1) * getbasketOrderEntryGrid().getNumberOfRows();
		if (index <= getOrderBasket().getOrderCount() - 1)
			return index;
		return -1;
	}

	/**
	 * Copies the check states of the current page's orders into the checkboxes
	 * and clears the checkboxes of the unused rows.
	 */
	public void getStateCheckBoxFromBasket() {
		int startIndex = getStartIndexInPage(getPage());
		int endIndex = getEndIndexInPage(getPage());
		int end = endIndex - startIndex;
		// i is the checkbox row and startIndex the basket index; both advance together.
		for (int i = 0; i <= end; i++) {
			getcheckboxesPanel().setState(i, getOrderBasket().getState(startIndex));
			startIndex++;
		}
		// Rows below the page's last order are unchecked.
		if (end < getbasketOrderEntryGrid().getNumberOfRows() - 1) {
			for (int i = end + 1; i < getbasketOrderEntryGrid().getNumberOfRows(); i++) {
				getcheckboxesPanel().setState(i, false);
			}
		}
	}

	/**
	 * @return String []
	 */
	public java.lang.String[] getSymbolList() {
		// One entry per order in basket order, blank symbols included.
		String[] temp = new String[getOrderBasket().getOrderCount()];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = getOrderBasket().getSymbol(i);
		}
		return temp;
	}

	/**
	 * Return the symbolText property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextSymbol
	 */
	private TextSymbol getsymbolText() {
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new TextSymbol();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setListEnable(true);
				ivjsymbolText.setLenght(Length);
				ivjsymbolText.setDisablePgUpPgDn(true);
				ivjsymbolText.setSet50(true);
				ivjsymbolText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjsymbolText.setBounds(191, 20, 90, 20);
				ivjsymbolText.setParent(this);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText;
	}

	/**
	 * Fallback volume that showValueInVolumeText offers when a row has none.
	 */
	public java.lang.String getTempVolume() {
		return getOrderBasket().getTempVolume();
	}

	/**
	 * Return the textArray property value.
	 * 
	 * @return fs.awt.TextArray
	 */

	private fs.awt.TextArray gettextArray() {
		if (ivjtextArray == null) {
			try {
				// Answer field of the prompt bar. setState and update replace this initial list
				// with YES_NO or YES_NO_IGNORE for each prompt.
				ivjtextArray = new fs.awt.TextArray();
				ivjtextArray.setName("textArray");
				java.lang.String[] listString = { "Y", "N", "I" };
				ivjtextArray.setListString(listString);
				ivjtextArray.setLowerCase_key(true);
				ivjtextArray.setListEnable(true);
				ivjtextArray.setShowListWhenMouseClick(true);
				ivjtextArray.setPopUpEnable(true);
				ivjtextArray.setAutoUpperCase(true);
				ivjtextArray.setUpperCase_text(true);
				ivjtextArray.setBounds(650, 3, 40, 20);
				ivjtextArray.setUpperCase_key(true);
				ivjtextArray.setParent(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextArray;
	}

	/**
	 * Return the TotalAmountLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalAmountLabel() {
		if (ivjTotalAmountLabel == null) {
			try {
				ivjTotalAmountLabel = new java.awt.Label();
				ivjTotalAmountLabel.setName("TotalAmountLabel");
				ivjTotalAmountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalAmountLabel.setText("Total Amount : ");
				ivjTotalAmountLabel.setBounds(270, 50, 100, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalAmountLabel;
	}

	/**
	 * Return the TotalAmountValue property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalAmountValue() {
		if (ivjTotalAmountValue == null) {
			try {
				ivjTotalAmountValue = new java.awt.Label();
				ivjTotalAmountValue.setName("TotalAmountValue");
				ivjTotalAmountValue.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalAmountValue.setText("");
				ivjTotalAmountValue.setBounds(380, 50, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalAmountValue;
	}

	/**
	 * Return the TotalMatchLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalMatchLabel() {
		if (ivjTotalMatchLabel == null) {
			try {
				ivjTotalMatchLabel = new java.awt.Label();
				ivjTotalMatchLabel.setName("TotalMatchLabel");
				ivjTotalMatchLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalMatchLabel.setText("Total Match : ");
				ivjTotalMatchLabel.setBounds(510, 50, 95, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalMatchLabel;
	}

	/**
	 * Return the TotalMatchValue property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getTotalMatchValue() {
		if (ivjTotalMatchValue == null) {
			try {
				ivjTotalMatchValue = new java.awt.Label();
				ivjTotalMatchValue.setName("TotalMatchValue");
				ivjTotalMatchValue.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjTotalMatchValue.setText("");
				ivjTotalMatchValue.setBounds(605, 50, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalMatchValue;
	}

	/**
	 * get typeForLocalCutForeign value
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	/**
	 * Fills the volume, price and publish fields and grid cells from the confirmed order, as the
	 * starting point of a price change. A zero publish is shown blank.
	 */
	public void getValueFromOrdConfirmToText(int index) {
		OrdersConfirmT o = getOrderBasket().getOrderConfirm(index);
		getvolumeText().setText(o.getVolume() + "");
		getpriceText().setText(o.getOrderPrice());
		String publish = o.getPublishVolume() + "";
		if (UtilString.blank(publish) || publish.equalsIgnoreCase("0"))
			publish = "";
		getpublishText().setText(publish);

		setRepaint(false);
		try {
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("VolumeText"), o.getVolume() + "");
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PriceText"), o.getOrderPrice());
			getbasketOrderEntryGrid().setGridCell(getRow(index), findColumn("PublishText"), publish);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BasketOrderEntry : getValueFromOrdConfirmToText");
		}
		setRepaint(true);
	}

	/**
	 * Return the viewOrderGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getviewOrderGrid() {
		if (ivjviewOrderGrid == null) {
			try {
				// View-mode grid of 18 rows, spanning 800 pixels.
				ivjviewOrderGrid = new ScsGrid();
				ivjviewOrderGrid.setName("viewOrderGrid");
				ivjviewOrderGrid.setHorizontalLines(true);
				ivjviewOrderGrid.setLineColor(java.awt.Color.gray);
				java.lang.String[] columnSettings = { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				ivjviewOrderGrid.setColumnSettings(columnSettings);
				ivjviewOrderGrid.setNumberOfRows(18);
				ivjviewOrderGrid.setVerticalLines(true);
				ivjviewOrderGrid.setColumnGap(4);
				ivjviewOrderGrid.setLocation(0, 0);
				ivjviewOrderGrid.setAllowGridMove(true);
				ivjviewOrderGrid.setEnabled(false);
				ivjviewOrderGrid.setRealBound(0, 0, 800, ivjviewOrderGrid.getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjviewOrderGrid;
	}

	/**
	 * Return the viewOrderPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getviewOrderPanel() {
		if (ivjviewOrderPanel == null) {
			try {
				// Both mode panels sit at (0, 90) after resize, and only one is visible at a time.
				ivjviewOrderPanel = new Panel();
				ivjviewOrderPanel.setName("viewOrderPanel");
				ivjviewOrderPanel.setLayout(null);
				ivjviewOrderPanel.setBounds(0, 610, 800, 450);
				getviewOrderPanel().add(getviewOrderGrid(), getviewOrderGrid().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjviewOrderPanel;
	}

	/**
	 * Return the volumeText property value.
	 * 
	 * @return fs.awt.TextVolume
	 */
	private TextVolume getvolumeText() {
		if (ivjvolumeText == null) {
			try {
				ivjvolumeText = new TextVolume();
				ivjvolumeText.setName("volumeText");
				ivjvolumeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjvolumeText.setBounds(400, 20, 80, 20);
				ivjvolumeText.setLenght(6);
				ivjvolumeText.setDisablePgUpPgDn(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjvolumeText;
	}

	/**
	 * Return the warningButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getwarningButton() {
		if (ivjwarningButton == null) {
			try {
				ivjwarningButton = new java.awt.Button();
				ivjwarningButton.setName("warningButton");
				ivjwarningButton.setBounds(700, 3, 40, 20);
				ivjwarningButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjwarningButton;
	}

	/**
	 * Return the warningLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getwarningLabel() {
		if (ivjwarningLabel == null) {
			try {
				ivjwarningLabel = new java.awt.Label();
				ivjwarningLabel.setName("warningLabel");
				ivjwarningLabel.setAlignment(java.awt.Label.RIGHT);
				ivjwarningLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjwarningLabel.setText("");
				ivjwarningLabel.setBounds(80, 3, 550, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjwarningLabel;
	}

	/**
	 * Return the warningPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getwarningPanel() {
		if (ivjwarningPanel == null) {
			try {
				ivjwarningPanel = new java.awt.Panel();
				ivjwarningPanel.setName("warningPanel");
				ivjwarningPanel.setLayout(null);
				ivjwarningPanel.setBounds(0, 425, 800, 25);
				getwarningPanel().add(getwarningLabel(), getwarningLabel().getName());
				getwarningPanel().add(getwarningButton(), getwarningButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjwarningPanel;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * @return boolean
	 */
	public boolean haveCheck() {
		// Reads the basket's check flags, not the checkbox panel, so callers copy the panel in
		// with setStateCheckBoxToBasket first.
		for (int i = 0; i < getOrderBasket().getOrderCount(); i++) {
			if (getOrderBasket().getState(i) == true)
				return true;
		}
		return false;

	}

	public void hideText() {
		// Hides all seven floating entry fields.
		getsymbolText().setVisible(false);
		getsideList().setVisible(false);
		getvolumeText().setVisible(false);
		getpriceText().setVisible(false);
		getpublishText().setVisible(false);
		getconditionList().setVisible(false);
		getorderTypeList().setVisible(false);

	}

	/**
	 * Return the okButton property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getokButton() {
		if (ivjokButton == null) {
			try {
				ivjokButton = new java.awt.Button();
				ivjokButton.setName("okButton");
				ivjokButton.setBounds(700, 3, 40, 20);
				ivjokButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjokButton;
	}

	/**
	 * Registers the shared handler. A component left off this list never reaches the source tests
	 * in IvjEventHandler.
	 */
	private void initConnections() throws Exception {
		getbasketOrderEntryGrid().addKeyListener(ivjEventHandler);
		getsymbolText().addKeyListener(ivjEventHandler);
		getsendButton().addKeyListener(ivjEventHandler);
		getcancelBasketButton().addKeyListener(ivjEventHandler);
		getcancelOrderButton().addKeyListener(ivjEventHandler);
		getsideList().addKeyListener(ivjEventHandler);
		getvolumeText().addKeyListener(ivjEventHandler);
		getpriceText().addKeyListener(ivjEventHandler);
		getpublishText().addKeyListener(ivjEventHandler);
		getconditionList().addKeyListener(ivjEventHandler);
		getcustIDText().addKeyListener(ivjEventHandler);
		getpauseButton().addActionListener(ivjEventHandler);
		getsendOrderButton().addActionListener(ivjEventHandler);
		gettextArray().addKeyListener(ivjEventHandler);
		getwarningButton().addActionListener(ivjEventHandler);
		getbasketOrderEntryGrid().addMouseListener(ivjEventHandler);
		getpauseButton().addKeyListener(ivjEventHandler);
		getsendOrderButton().addKeyListener(ivjEventHandler);
		getchangePriceButton().addKeyListener(ivjEventHandler);
		getokButton().addKeyListener(ivjEventHandler);
		getwarningButton().addKeyListener(ivjEventHandler);
		getnewBasketButton().addKeyListener(ivjEventHandler);
		getremoveButton().addKeyListener(ivjEventHandler);
		getcheckboxesPanel().addMouseListener(ivjEventHandler);
		getBasketText().addKeyListener(ivjEventHandler);
		getchangeAccountButton().addKeyListener(ivjEventHandler);
		getnewAccountText().addKeyListener(ivjEventHandler);
		getchgAccOKButton().addKeyListener(ivjEventHandler);
		getBasketText().addMouseListener(ivjEventHandler);
		getorderTypeList().addKeyListener(ivjEventHandler);
		getcustIDText().addMouseListener(ivjEventHandler);
		getnewBasketButton().addMouseListener(ivjEventHandler);
		getcancelBasketButton().addMouseListener(ivjEventHandler);
		getcancelOrderButton().addMouseListener(ivjEventHandler);
		getchangeAccountButton().addMouseListener(ivjEventHandler);
		getchangePriceButton().addMouseListener(ivjEventHandler);
		getchgAccOKButton().addMouseListener(ivjEventHandler);
		getmodeButton().addMouseListener(ivjEventHandler);
		getmodeButton().addKeyListener(ivjEventHandler);
		getokButton().addMouseListener(ivjEventHandler);
		getremoveButton().addMouseListener(ivjEventHandler);
		getsendButton().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Adds the components, then applies the column layout and the view-grid settings before
		// resize. resize places and sizes the entry fields from the column layout.
		try {
			setName("BasketOrderEntryPanel");
			setSize(800, 1000);

			add(getCustIDLabel(), getCustIDLabel().getName());
			add(getAvailLabel(), getAvailLabel().getName());
			add(getAvailValue(), getAvailValue().getName());
			add(getBasketLabel(), getBasketLabel().getName());
			add(getTotalAmountLabel(), getTotalAmountLabel().getName());
			add(getTotalAmountValue(), getTotalAmountValue().getName());
			add(getTotalMatchLabel(), getTotalMatchLabel().getName());
			add(getTotalMatchValue(), getTotalMatchValue().getName());
			add(getcustIDText(), getcustIDText().getName());
			add(getBasketText(), getBasketText().getName());
			add(getnewBasketButton(), getnewBasketButton().getName());
			add(getcheckboxesPanel(), getcheckboxesPanel().getName());
			add(getkeyOrderPanel(), getkeyOrderPanel().getName());
			add(getviewOrderPanel(), getviewOrderPanel().getName());
			add(getmarketPanel(), getmarketPanel().getName());
			add(getmodeButton(), getmodeButton().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Gives the market panel a reference back to this panel.
		getmarketPanel().setBasketPanel(this);
		setColumnSettings(getColumnSettings());
		getGridToSetting().setColumnSelectTable(this);
		getviewOrderGrid().setColumnSettings(columnSettingForViewOrder);
		resize();
	}
	/**
	 * Setup that needs the screen: builds compare, reads parameters and applies colours. It also
	 * hides the prompt bars and the Send Order and Pause buttons, and sets up the message slots.
	 */
	@Override
	protected void initScreenVariable() {
		compare =  new DPCompare(getSchema());
		getcustIDText().setBaseOrderScreen((BaseOrderScreen)getScreen());
		getnewAccountText().setBaseOrderScreen((BaseOrderScreen)getScreen());
		manageParameters();
		if (getWinStyle() != -1) {
			getbasketOrderEntryGrid().setHeaderEffect(getWinStyle());
			getnumberGrid().setHeaderEffect(getWinStyle());
			getviewOrderGrid().setHeaderEffect(getWinStyle());
		}
		setForegroundBackground();

		columnSettingDefault = getColumnSettings();

		setNumberInPage(getPage());
		hideText();
		getchangeAccountPanel().setVisible(false);
		getokPanel().setVisible(false);
		getwarningPanel().setVisible(false);

		// place the text array's drop-down list just above the text field
		int listX = getokPanel().getLocation().x + gettextArray().getLocation().x;
		// With the key panel at 90, the prompt bar at 425 and the field at 3, a 60-pixel list
		// opens at 90 + 425 + 3 - 60 = 458.
		int listY =
			getkeyOrderPanel().getLocation().y
				+ getokPanel().getLocation().y
				+ gettextArray().getLocation().y
				- gettextArray().getListHeight();

		gettextArray().setListPosX(listX);
		gettextArray().setListPosY(listY);

		clearBasketGrid();
		clearViewOrderGrid();
		// Four message slots: 0 for sends and new-basket requests, 1 for available credit, 2 for
		// basket contents, and 3 for the basket list.
		setMessageListSize(4);
		setPageCount(getPage());
		getviewOrderPanel().setVisible(false);
		getsendOrderButton().setVisible(false);
		getsendOrderButton().setEnabled(false);
		getpauseButton().setVisible(false);
		getpauseButton().setEnabled(false);
	}
	public boolean isCanCondition() {
		return canCondition;
	}
	public boolean isLockStockBuy() {
		return lockStockBuy;
	}
	public boolean isLockStockSell() {
		return lockStockSell;
	}
	public boolean isOrderTimeOut() {
		return orderTimeOut;
	}
	private boolean isPause() {
		return pause;
	}
	public boolean isSkip_cant_change_acc() {
		return skip_cant_change_acc;
	}
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame that exits the JVM when closed.
		try {
			Frame frame = new Frame();
			BasketOrderEntryPanel aBasketOrderEntryPanel;
			aBasketOrderEntryPanel = new BasketOrderEntryPanel();
			frame.add("Center", aBasketOrderEntryPanel);
			frame.setSize(aBasketOrderEntryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	public void manageParameters() {
		// Each parameter falls back to the current field value when the screen properties do not
		// define it.
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));

		setCanCondition(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"canCondition",
				isCanCondition()));
		setTypeForLocalCutForeign(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"typeForLocalCutForeign",
				getTypeForLocalCutForeign()));

		setLockStockSell(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"LockStockSell",
				isLockStockSell()));
		setLockStockBuy(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"LockStockBuy",
				isLockStockBuy()));

		setWarningValueGT3million(
				Parameter.getParameterBoolean(
					getScreen().getPropertiesScreen(),
					"WarningValueGT3million",
					isWarningValueGT3million()));

		setMaxValue(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"MaxValue",
				getMaxValue()));
		setMinValue(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"MinValue",
				getMinValue()));

		setStartATC(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"StartATC",
				getStartATC()));
	}
	public void modeButton_KeyPressed(KeyEvent keyEvent) {

		// Enter toggles the mode; every other key is consumed.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			changeMode();
		} else {
			keyEvent.consume();
		}
	}
	public void modeButton_MouseClicked(MouseEvent mouseEvent) {
		changeMode();
	}
	public void newAccountText_KeyPressed(KeyEvent keyEvent) {
		// Enter accepts a valid account that differs from the basket's, stores it and moves to OK;
		// the same account is refused with a message. Up and Down close the bar and return to the
		// grid.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				if (UtilString.blank(getnewAccountText().getText().trim())) {
					getnewAccountText().requestFocus();
				} else {
					if (getnewAccountText().isValidAccount()) {
						if (getnewAccountText().getText().equalsIgnoreCase(
							getOrderBasket().getAccountID())) {
							setMessageLabel(
								" NEW ACCOUNT IS SAME AS OLD ACCOUNT !!!"
									+ "   PLEASE KEY NEW ACCOUNT AGAIN");
							getnewAccountText().setText("");
							getnewAccountText().requestFocus();
						} else {
							getmessageLabel().setVisible(false);
							setNewAccount(getnewAccountText().getText().trim());
							getchgAccOKButton().requestFocus();
						}
					} else {
						getnewAccountText().requestFocus();
					}
				}
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				getchangeAccountPanel().setVisible(false);
				setSelectedRow(row);
				backToGrid();
				break;
		}
	}
	public void newBasket() {
		// Unloads the basket, blanks the basket number, and starts again at row 0 with focus on
		// the customer field.
		clearBasketObject();
		getBasketText().setText("");
		row = 0;
		setSelectedRow(row);
		setLocationText();
		getcustIDText().requestFocus();
	}
	public void newBasketButton_KeyPressed(KeyEvent keyEvent) {
		// In view mode Tab, Right and Down are swallowed instead of returning to the grid.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				newBasket();
				break;
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
				if (getMode() == 2) {
					keyEvent.consume();
				} else {
					setSelectedRow(row);
					backToGrid();
				}
				break;
			case KeyEvent.VK_LEFT :
				getBasketText().requestFocus();
				break;

		}
	}
	public void newBasketButton_MouseClicked(MouseEvent mouseEvent) {
		newBasket();
	}
	public void next_prev(KeyEvent keyEvent) {
		// Up stops at row 0 and Down at the last grid row; this never changes page.
		if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			if (row == 0) {
				return;
			}
			prevOrder();
		} else {
			if (row == getbasketOrderEntryGrid().getNumberOfRows() - 1) {
				return;
			}
			nextOrder();
		}
	}
	public void nextOrder() {
		// Advances one row, clamped to the last grid row, and moves the fields and selection with
		// it.
		if (row >= getbasketOrderEntryGrid().getNumberOfRows() - 1) {
			row = getbasketOrderEntryGrid().getNumberOfRows() - 1;
		} else {
			row++;
		}
		setLocationText();
		setSelectedRow(row);
	}
	public void nextPage() {
		// Saves the page's checks, then shows the next page. From the last page it opens a new one
		// only when that page is full: with 18 rows, 36 orders on page 2 of 2 open page 3, while
		// 30 orders do nothing.
		setStateCheckBoxToBasket();
		int count = getOrderBasket().getOrderCount();
		int numRow = getbasketOrderEntryGrid().getNumberOfRows();
		if (getPage() == getPageCount()) {
			if (count % numRow == 0 && getStartIndexInPage(getPage()) != -1) {
				addOrderNextPage();
			}
		} else {
			if (getPage() < getPageCount()) {
				displayPage(getPage() + 1);
				setToFocusFirstRow();
				getStateCheckBoxFromBasket();
			}
		}
	}
	public void okButton_KeyPressed(KeyEvent keyEvent) {
		// Enter submits the answer; Up and Down close the prompt and move rows.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				approve();
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				getokPanel().setVisible(false);
				next_prev(keyEvent);
				backToGrid();
				break;
			case KeyEvent.VK_LEFT :
				gettextArray().requestFocus();
				break;
		}
	}
	public void okButton_MouseClicked(MouseEvent mouseEvent) {
		approve();
	}
	@Override
	public void onLogin() {
	}
	@Override
	public void onLogout() {
	}
	public void orderTypeList_KeyPressed(KeyEvent keyEvent) {
		// Keys in the order-type field, the last on a row. Enter and Right store and check the
		// row, Left goes back to condition when allowed, and Tab leaves the row. Up and Down
		// settle the row and reopen the next one.
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// set object basket buy
				setObjectOrderValue();
				setOrderValueToGrid();
				checkStateBeforeGoToOther(index);
				setState(getOrderBasket().getOrderState(index));
				break;
			case KeyEvent.VK_TAB :
				doTab(index, ORDER_TYPE_ERR);
				break;
			case KeyEvent.VK_R :
				if (keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;
			case KeyEvent.VK_LEFT :
				if (canMoveToConditionText()) {
					setState(CONDITION_ERR);
					showValueInPublishText(index);
					requestFocusText(CONDITION_ERR);
				} else {
					setState(ORDER_TYPE_ERR);
				}
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) == null) {
					clearText();
					requestFocusText(STOCK_ERR);
				} else {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					if (orderNo == -1 || orderNo == 0) {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(CONFIRM);
						} else if (stateApproveBeforeSend(state)) {
							setState(state);
						} else {
							if (getorderTypeList().getText().trim().equals("")) {
								setState(STOCK_ERR);
							} else {
								setState(ORDER_TYPE_ERR);
							}
						}
					} else {
						if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
						} else {
							getOrderBasket().checkChangePriceOrder(index);
						}
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;
		}
	}
	public void pauseButton_ActionPerformed(ActionEvent actionEvent) {
		// Re-enables both send buttons and sets pause, so the next SEND_COMPLETE reply does not
		// start another send.
		getbasketOrderEntryGrid().requestFocus();
		if (getOrderBasket().getOrderCount() != 0) {
			getsendButton().setEnabled(true);
			getsendOrderButton().setEnabled(true);
			setPause(true);
		}
	}
	public void pauseButton_KeyPressed(KeyEvent keyEvent) {
		// Enter does nothing here. Right, Down and Tab are swallowed because Pause is last in the
		// bar.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				break;
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_TAB :
				keyEvent.consume();
				break;
			case KeyEvent.VK_LEFT :
				getchangePriceButton().requestFocus();
				break;
			case KeyEvent.VK_UP :
				backToGrid();
				break;
		}
	}
	public void prevOrder() {
		// Steps up one row, clamped at row 0.
		if (row <= 0) {
			row = 0;
		} else {
			row--;
		}
		setLocationText();
		setSelectedRow(row);
	}
	public void prevPage() {
		// Goes back a page. A page with no orders, such as one just opened by addOrderNextPage, is
		// first removed from pageCount; otherwise its checks are saved.
		if (getPage() == 1) {
			return;
		} else {
			if (getStartIndexInPage(getPage()) == -1) {
				// current page holds no order, drop it
				setPageCount(getPageCount() - 1);
			} else {
				setStateCheckBoxToBasket();
			}
			displayPage(getPage() - 1);
			setToFocusFirstRow();
			getStateCheckBoxFromBasket();
		}
	}
	public void priceLimit_valueGT() {
		// Applies the answer to the price-limit, value or OSS prompt at the cursor row. An N
		// answer sets the matching flag, so the setState call that follows does not prompt again
		// and only clears the flags.
		int index = getIndex(row);
		getOrderBasket().checkState(index);
		int state = getOrderBasket().getOrderState(index);
		if (state == APPROVE_PRICE_LIMIT) {
			getOrderBasket().setApprovePriceLimit(index, gettextArray().getText().charAt(0));
			if (gettextArray().getText().charAt(0) == 'N')
				ans_no_price_limit = true;
		} else if (state == APPROVE_VALUE_GT) {
			getOrderBasket().setApproveGT3Million(index, gettextArray().getText().charAt(0));
			if (gettextArray().getText().charAt(0) == 'N')
				ans_no_gt_x = true;
		} else if (state == APPROVE_OSS) {
			getOrderBasket().setApproveOSS(index, gettextArray().getText().charAt(0));
			if (gettextArray().getText().charAt(0) == 'N')
				ans_no_oss = true;
		}
		getokPanel().setVisible(false);
		getOrderBasket().checkState(index);
		switch (getOrderBasket().getOrderState(index)) {
			case CONFIRM : // confirm
				setState(CONFIRM);
				break;
			case APPROVE_PRICE_LIMIT : // approve
				setState(APPROVE_PRICE_LIMIT);
				break;
			case APPROVE_VALUE_GT : // approve
				setState(APPROVE_VALUE_GT);
				break;
			case APPROVE_OSS : // approve
				setState(APPROVE_OSS);
				break;
			default :
				setState(getOrderBasket().getOrderState(index));
				break;
		}
	}
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		// Keys in the price field. For a numbered order, Enter and Right go to publish and Left
		// goes to volume, each through the change-price check. A new order is checked on Enter and
		// Right and moved to the field its state names, and moves Left only if canMoveToVolume
		// allows. The total refreshes after every move.
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// set object basket buy
				setObjectOrderValue();
				setOrderValueToGrid();
				if (orderNo != -1 && orderNo != 0) {
					getOrderBasket().checkChangePriceOrder(index);
					setState(PUBLISH_ERR);
				} else {
					checkStateBeforeGoToOther(index);
					setState(getOrderBasket().getOrderState(index));
				}
				setTotalAmount();
				break;
			case KeyEvent.VK_TAB :
				doTab(index, PRICE_ERR);
				break;
			case KeyEvent.VK_R :
				if (keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;
			case KeyEvent.VK_LEFT :
				if (orderNo != -1 && orderNo != 0 ) {
					setObjectOrderValue();
					setOrderValueToGrid();
					getOrderBasket().checkChangePriceOrder(index);
					setState(VOLUME_ERR);
				} else {
					if (canMoveToVolume()) {
						setState(VOLUME_ERR);
						showValueInVolumeText(index);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				}
				setTotalAmount();
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				setTotalAmount();
				next_prev(keyEvent);
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) == null) {
					clearText();
					requestFocusText(STOCK_ERR);
				} else {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					if (orderNo == -1 || orderNo == 0) {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(CONFIRM);
						} else if (stateApproveBeforeSend(state)) {
							setState(state);
						} else {
							if (getpriceText().getText().trim().equals("")) {
								setState(STOCK_ERR);
							} else {
								setState(PRICE_ERR);
							}
						}
					} else {
						if (UtilString.blank(getOrderBasket().getVolume(index))
							&& UtilString.blank(getOrderBasket().getPrice(index))
							&& UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
						} else {
							getOrderBasket().checkChangePriceOrder(index);
						}
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;
		}
	}
	
	public void publishText_KeyPressed(KeyEvent keyEvent) {
		// Keys in the publish field. A numbered order goes back to price on Left through the
		// change-price check, and is settled by checkForChangePrice on Enter and Right. A new
		// order moves to condition or price only when the canMoveTo check allows.
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);
		
		switch(keyEvent.getKeyCode()){
			case KeyEvent.VK_TAB:
				doTab(index, PUBLISH_ERR);
				break;

			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_ENTER:
				if (orderNo != -1 && orderNo != 0) {
					setObjectOrderValue();
					setOrderValueToGrid();
					checkStateBeforeGoToOther(index);
					setState(getOrderBasket().getOrderState(index));
				} else {
					if(canMoveToConditionText()) {
						setState(CONDITION_ERR);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;

			case KeyEvent.VK_LEFT:
				if (orderNo != -1 && orderNo != 0) {
					setObjectOrderValue();
					setOrderValueToGrid();
					getOrderBasket().checkChangePriceOrder(index);
					setState(PRICE_ERR);
				} else {
					if(canMoveToPrice()) {
						setState(PRICE_ERR);
						showValueInPriceText(index);
					} else {
						setState(getOrderBasket().getOrderState(index));
					}
				}
				break;
				
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				setObjectOrderValue();
				checkStateBeforeGoToOther(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				index = getIndex(row);
				
				if(getOrderBasket().getObjectOrder(index) != null) {
					getObjectOrderValue();
					orderNo = getOrderBasket().getOrderNo(index);
					
					if (orderNo != -1 && orderNo != 0) {
						if(!(UtilString.blank((getOrderBasket().getVolume(index))) &&
								UtilString.blank((getOrderBasket().getPrice(index))) &&
								UtilString.blank(((getOrderBasket().getPublish(index)))))) {
							getOrderBasket().checkChangePriceOrder(index);
						} else {
							getOrderBasket().checkState(index);
						}
							
						setState(getOrderBasket().getOrderState(index));
					} else {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							//Confirm before sending
							setState(CONFIRM);
						}else if(stateApproveBeforeSend(state)) {
							setState(state);	
						} else {
							if(getpublishText().getText().trim().equals("")) {
								setState(STOCK_ERR);
							} else {
								setState(PUBLISH_ERR);
							}
						}
					}
				}else {
					clearText();
					requestFocusText(STOCK_ERR);
				}
				break;
	
			case KeyEvent.VK_R:
				if(keyEvent.isAltDown())
					getremoveButton().requestFocus();
				break;
		}
	}

	public void remove() {
		// Removes the checked orders. If any remain, the page count is recomputed and the same
		// page redrawn when it still exists, otherwise the last page. For example, on page 3 of 3
		// with all of page 3 removed, page 2 is shown.
		if (getOrderBasket().getOrderCount() > 0) {
			setStateCheckBoxToBasket();
			if (!haveCheck()) {
				return;
			}
			int tempRow = row;
			
			getOrderBasket().remove();
			clearCheckBoxes();
			
			if(getOrderBasket().getOrderCount() > 0) {
				setPageCount(calculatePageCount());
				if (getPageCount() > getPage()) {
					showPage(getPage());
				}
				else {
					showPage(getPageCount());
				}
				
				callThreadSendSymbolList();
				// The cursor keeps its row, clamped to the order count: with 3 orders left and the
				// cursor on row 5, it moves to row 2.
				if(tempRow >= getOrderBasket().getOrderCount()) {
					row = getOrderBasket().getOrderCount()-1;
				}else
					row = tempRow;
				setSelectedRow(row);
				setLocationText();
				backToGrid();
			} else {
				clearBasketGrid();
				clearViewOrderGrid();
				setToFocusFirstRow();
			}
			setTotalAmount();
		}else {
			clearCheckBoxes();
		}
		backToGrid();
	}
	
	public void removeButton_KeyPressed(KeyEvent keyEvent) {
		// Tab and Down go to Send Basket while it is enabled, otherwise to Cancel Basket.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
				if (getsendButton().isEnabled()) {
					getsendButton().requestFocus();
				} else {
					getcancelBasketButton().requestFocus();
				}
				break;
				
			case KeyEvent.VK_ENTER:
				remove();
				break;
	
			case KeyEvent.VK_UP:
				backToGrid();
				break;
		}
	}

	public void removeButton_MouseClicked(MouseEvent mouseEvent) {
		// Stores and checks the row being edited before removing, as the other button clicks do.
		int index = getIndex(row);
		
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		
		remove();
	}
	
	/**
	 * set focus on the account field and refresh the account, basket and status messages
	 */
	@Override
	public void requestFocus() {
		getcustIDText().requestFocus();
		// Reads the field directly, so no basket is created here. With a basket present, the
		// account and basket requests are resent. The basket list and broker status are refreshed
		// in every case.
		if (orderBasket != null) {			
			if (!UtilString.blank(getOrderBasket().getAccountID())) {
				changeMessage(1, generateAVa());
			}
			
			callThreadSendSymbolList();
			
			if (getOrderBasket().getBasketNo() != 0) {
				changeMessage(2, generateA_7());
			}
		} 
		changeMessage(3, generateA_8());
		
		showBrokerStatus();
	}
	
	/**
	 * set focus and show text on grid
	 * @param state
	 */
	public void requestFocusText(int state) {
		// each field is shown before it asks for the focus: a hidden field cannot take it
		if (state == STOCK_ERR) {
			getsymbolText().setVisible(true);
			getsymbolText().requestFocus();
		}
		else
			getsymbolText().setVisible(false);
		
		if (state == SIDE_ERR) {
			getsideList().setVisible(true);
			getsideList().requestFocus();
			getsideList().highlighText();
		}
		else
			getsideList().setVisible(false);
		
		if (state == VOLUME_ERR) {
			getvolumeText().setVisible(true);
			getvolumeText().requestFocus();
			getvolumeText().highlighText();
		}
		else 
			getvolumeText().setVisible(false);
		
		if (state == PRICE_ERR) {
			getpriceText().setVisible(true);
			getpriceText().requestFocus();
			getpriceText().highlighText();
		}
		else 
			getpriceText().setVisible(false);
		
		if (state == PUBLISH_ERR) {
			getpublishText().setVisible(true);
			getpublishText().requestFocus();
			getpublishText().highlighText();
		}
		else 
			getpublishText().setVisible(false);

		if (state == CONDITION_ERR) {
			getconditionList().setVisible(true);
			getconditionList().requestFocus();
			getconditionList().highlighText();
		}
		else 
			getconditionList().setVisible(false);
		
		if (state == ORDER_TYPE_ERR) {
			getorderTypeList().setVisible(true);
			getorderTypeList().requestFocus();
		}
		else 
			getorderTypeList().setVisible(false);
	}

	@Override
	public void resetMessage() {}
	
	@Override
	public void resize() {
		// Places the key grid to the right of the number grid and stretches it over the rest of
		// the 800-pixel width. It then resizes and moves the entry fields to match.
		getnumberGrid().setLocation(0, getnumberGrid().getLocation().y);
		getkeyOrderPanel().setLocation(0, 90);
		getviewOrderPanel().setLocation(0, 90);
		
		getbasketOrderEntryGrid().setLocation(getnumberGrid().getSize().width, getnumberGrid().getLocation().y);
		getbasketOrderEntryGrid().setRealBound(
				getbasketOrderEntryGrid().getLocation().x, 
				getbasketOrderEntryGrid().getLocation().y,
				800-getnumberGrid().getSize().width, 
				getbasketOrderEntryGrid().getSize().height);
		
		setSize(800, 540);
		setSizeText();
		setLocationText();
	}
	
	/**
	 * Send the order basket
	 */
	public void sendBasket() {
		// After the broker, authorization and market checks, a basket that allowSendBasket accepts
		// is sent in full. A basket without a number first requests one and resumes when R_6
		// arrives. A numbered basket starts checkSendOat from the first order. Otherwise the
		// message line says whether an order is invalid or the amount or symbol count is below the
		// minimum.
		if(!checkBrokerStatus()) 
			return;
		if (getOrderBasket().isAuthorize()) {
			if (!MarketStatusFunction.isOpen() && 
					!MarketStatusFunction.isPreOpen() &&  
					!MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN SEND BASKET ORDER IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
			} else {
				if (getOrderBasket().allowSendBasket()) {
					typeSend = 1;
					if (getOrderBasket().getBasketNo() == 0) {
						changeMessage(0, generateA_6());
					} else {
						setStateCheckBoxToBasket();
						sendRow = -1;
						setPause(false);
						getbasketOrderEntryGrid().requestFocus();
						checkSendOat();
					}
				} else {
					if (!getOrderBasket().checkAllOrderIsValid()) {
						setMessageLabel(" SOME ORDER IN BASKET NOT VALID");
					} else {
						double totalAmount = getOrderBasket().getBasketMinAmount();
						int countSymbol = getOrderBasket().getBasketMinStock();
						setMessageLabel(" TOTAL AMOUNT < " + KnFormat.getDouble(totalAmount) + " BAHT  or  SYMBOL < " + 
								countSymbol + " STOCKS CAN NOT SEND BASKET");
					}
				}
			}
		} else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO SEND BASKET & VIEW BASKET FOR THIS ACCOUNT !!!");
		}
	}
	
	public void sendButton_KeyPressed(KeyEvent keyEvent) {
		// Left is swallowed because Send Basket is first in the bar.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_RIGHT:
				getcancelBasketButton().requestFocus();
				break;
	
			case KeyEvent.VK_ENTER:
				sendBasket();
				break;
	
			case KeyEvent.VK_UP:
				backToGrid();
				break;
				
			case KeyEvent.VK_LEFT:
				keyEvent.consume();
				break;
		}
	}
	
	public void sendButton_MouseClicked(MouseEvent mouseEvent) {
		int index = getIndex(row);
		
		setObjectOrderValue();
		checkStateBeforeGoToOther(index);
		setGridCellErrorMsg(getRow(index));
		hideText();
		
		sendBasket();
	}

	public void sendMessage(int index){
		// Puts the order's message in slot 0, replacing whatever was there.
		changeMessage(0, getOrderBasket().getOrderMessage(index));
	}

	public void sendOrderButton_ActionPerformed(ActionEvent actionEvent) {
		// Sends only checked orders, with typeSend 2 so checkSendOat skips the rest. Otherwise it
		// follows sendBasket, but reads the market state from MsgManager.
		setStateCheckBoxToBasket();

		if (!haveCheck()) {
			return;
		}
		
		MarketStatus mk = MsgManager.getInstance().getMktStatus();
		if (!mk.isOpen() && !mk.isPreOpen() && !mk.isCallMarket()) {
			setMessageLabel(" CAN SEND BASKET ORDER IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!");
		} else {
			if (getOrderBasket().allowSendBasket()) {
				typeSend = 2;
				if (getOrderBasket().getBasketNo() == 0) {
					changeMessage(0, generateA_6());
				} else {
					sendRow = -1;
					setPause(false);
					getbasketOrderEntryGrid().requestFocus();
					checkSendOat();
				}
			} else {
				if (!getOrderBasket().checkAllOrderIsValid()) {
					setMessageLabel(" SOME ORDER IN BASKET NOT VALID");
				} else {
					double totalAmount = getOrderBasket().getBasketMinAmount();
					int countSymbol = getOrderBasket().getBasketMinStock();
					setMessageLabel(" TOTAL AMOUNT < " + KnFormat.getDouble(totalAmount) + " BAHT  or  SYMBOL < " + countSymbol + " STOCKS CAN NOT SEND BASKET");
				}
			}
		}
	}
	
	public void sendOrderButton_KeyPressed(KeyEvent keyEvent) {
		// Button-bar navigation between Cancel Basket and Cancel Order.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_RIGHT:
				getcancelOrderButton().requestFocus();
				break;
	
			case KeyEvent.VK_LEFT:
				getcancelBasketButton().requestFocus();
				break;
	
			case KeyEvent.VK_UP:
				backToGrid();
				break;
		}
	}

	@Override
	public void setAccID(String newAccID) {
		
	}
	
	public void setBasketScreen(BasketOrderEntryScreen newBasketScreen) {
		basketScreen = newBasketScreen;
	}

	public void setCanCondition(boolean newCanCondition) {
		canCondition = newCanCondition;
	}
	
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Replaces both the default and the active layout with the same array.
		columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
	    this.columnSettings = newColumnSettings;
	    getColumnList().refreshColumnDataList();
	    getColumnList().setColumnParameter();
	}
	
	@Override
	public void setDefaultColumnSetting(String[] columnSetting) {

		this.setColumnSettings(columnSetting);
	}
	
	private void setFocus(int newFocus) {
		focus = newFocus;
	}
	
	private void setForegroundBackground() {
		// setForeground
		Color labelfg = getForeground("CONFIRM1");
		Color textfg = getForeground("BACK1");
		
		// setBackground
		Color bg = getBackground("CONFIRM1");
		Color headerbg = getBackground("TITLE1");
		Color buttonPanelbg = getBackground("BACK11");
		Color errorbg = getBackground("BACK5");
		Color errorfg = getForeground("BACK5");

		// _________________________________________________
		// Account, basket and totals
		getCustIDLabel().setForeground(labelfg);
		getCustIDLabel().setBackground(bg);
		getcustIDText().setForeground(bg);
		getcustIDText().setBackground(textfg);

		getBasketLabel().setForeground(labelfg);
		getBasketLabel().setBackground(bg);
		getBasketText().setForeground(bg);
		getBasketText().setBackground(textfg);
		
		getAvailLabel().setForeground(labelfg);
		getAvailLabel().setBackground(bg);
		getAvailValue().setForeground(textfg);
		getAvailValue().setBackground(bg);
		
		getTotalAmountLabel().setForeground(labelfg);
		getTotalAmountLabel().setBackground(bg);
		getTotalAmountValue().setForeground(textfg);
		getTotalAmountValue().setBackground(bg);

		getTotalMatchLabel().setForeground(labelfg);
		getTotalMatchLabel().setBackground(bg);
		getTotalMatchValue().setForeground(textfg);
		getTotalMatchValue().setBackground(bg);

		// _________________________________________________
		// Message
		getmessageLabel().setForeground(textfg);
		getmessageLabel().setBackground(errorbg);
		getmessageLabel().setVisible(false);
		
		// _________________________________________________
		// Grids
		getbasketOrderEntryGrid().setHeaderBackground(headerbg);
		getbasketOrderEntryGrid().setHeaderColor(textfg);
		getbasketOrderEntryGrid().setForeground(textfg);
		getbasketOrderEntryGrid().setBackground(bg);
		getbasketOrderEntryGrid().setGridTextColor(textfg);
		getbasketOrderEntryGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		
		getnumberGrid().setHeaderBackground(headerbg);
		getnumberGrid().setBackground(bg);
		getnumberGrid().setGridTextColor(textfg);
		
		getviewOrderGrid().setHeaderBackground(headerbg);
		getviewOrderGrid().setHeaderColor(textfg);
		getviewOrderGrid().setForeground(textfg);
		getviewOrderGrid().setBackground(bg);

		// _________________________________________________
		// Buttons
		getremoveButton().setForeground(bg);
		getnewBasketButton().setForeground(bg);

		// _________________________________________________
		// TextFields
		getsymbolText().setForeground(bg);
		getsymbolText().setBackground(textfg);
		getsideList().setForeground(bg);
		getsideList().setBackground(textfg);
		getvolumeText().setForeground(bg);
		getvolumeText().setBackground(textfg);
		getpriceText().setForeground(bg);
		getpriceText().setBackground(textfg);
		getpublishText().setForeground(bg);
		getpublishText().setBackground(textfg);
		getconditionList().setForeground(bg);
		getconditionList().setBackground(textfg);
		getorderTypeList().setForeground(bg);
		getorderTypeList().setBackground(textfg);
		
		// _________________________________________________
		// ButtonPanel
		getButtonPanel().setBackground(buttonPanelbg);
		getButtonPanel().setForeground(bg);
		gettextArray().setForeground(bg);
		gettextArray().setBackground(textfg);
		getchangeAccountPanel().setBackground(buttonPanelbg);
		getnewAccountText().setForeground(bg);
		getnewAccountText().setBackground(textfg);
		getchgAccOKButton().setForeground(bg);

		// _________________________________________________
		// OkPanel
		getokPanel().setBackground(errorbg);
		getokPanel().setForeground(errorfg);
		gettextArray().setForeground(bg);
		getokButton().setForeground(bg);
		
		// _________________________________________________
		// WarningPanel
		getwarningPanel().setBackground(errorbg);
		getwarningPanel().setForeground(errorfg);
		getwarningButton().setForeground(bg);
		
		// _________________________________________________
		getmodeButton().setForeground(bg);
		
		// _________________________________________________
		getkeyOrderPanel().setBackground(bg);
		getviewOrderPanel().setBackground(bg);
		setBackground(bg);
	}
	
	public void setGridCellErrorMsg(int row) {
		// Takes a grid row, not a basket index, and writes the error text of that row's order into
		// the ErrorMsg column.
		int col = findColumn("ErrorMsg");
		getbasketOrderEntryGrid().setGridCell(row, col, getOrderBasket().getErrorString(getIndex(row)));
	}
	
	/**
	 * Place the entry fields on the current row of the grid
	 */
	public void setLocationText() {
		// Moves every entry field onto the cursor row at its column's x. The symbol drop-down is
		// placed just below the symbol field, in the outer panel's coordinates.
		getsymbolText().setLocation(
				getLocationX("Symbol"), 
				getLocationY(row)
		);
		getsymbolText().setListPosX(getsymbolText().getLocation().x);
		getsymbolText().setListPosY(
				getkeyOrderPanel().getLocation().y + 
				getsymbolText().getLocation().y + 
				getsymbolText().getSize().height
		);
		getsideList().setLocation(
				getLocationX("Side"),
                getLocationY(row));
		getvolumeText().setLocation(
				getLocationX("VolumeText"), 
				getLocationY(row)
		);
		getpriceText().setLocation(
				getLocationX("PriceText"), 
				getLocationY(row)
		);
		getpublishText().setLocation(
				getLocationX("PublishText"), 
				getLocationY(row)
		);
		getconditionList().setLocation(
				getLocationX("ConditionText"), 
				getLocationY(row)
		);
		getorderTypeList().setLocation(
				getLocationX("OrderTypeText"), 
				getLocationY(row)
		);
	}
	
	public void setLockStockBuy(boolean newLockStockBuy) {
		lockStockBuy = newLockStockBuy;
	}
	
	public void setLockStockSell(boolean newLockStockSell) {
		lockStockSell = newLockStockSell;
	}
	
	public void setMaxValue(String newMaxValue) {
		maxValue = newMaxValue;
	}
	
	public void setMessageLabel(String text) {
		getmessageLabel().setText(text);
		getmessageLabel().setVisible(true);
	}
	
	public void setMinValue(String newMinValue) {
		minValue = newMinValue;
	}
	
	public void setMode(int newMode) {
		mode = newMode;
	}

	private void setNewAccount(String newNewAccount) {
		newAccount = newNewAccount;
	}

	public void setNumberInPage(int page) {
		// Numbers the grid rows for a page: page 2 with 18 rows shows 19 to 36.
		for(int i = 0; i < getnumberGrid().getNumberOfRows(); i++) {
			getnumberGrid().setGridCell(i, 1, 
					"" + ((page-1) * getnumberGrid().getNumberOfRows() + (i + 1))
			);
		}
	}
	
	public void setObjectOrderValue() {
		// Copies the cursor row's entry fields into the basket, creating the order if needed.
		// Symbol, volume and price are stored trimmed as typed. A publish equal to the volume,
		// such as 1000 and 1000, is stored blank. A blank condition or order type is stored as a
		// single space.
		int index = getIndex(row);
		String symbol = getsymbolText().getText().trim();
		String side = getsideList().getText().trim();
		String volume = getvolumeText().getText().trim();
		String price = getpriceText().getText().trim();
		String publish = getpublishText().getText().trim() + "";
		String cond = getconditionList().getText();
		String orderType = getorderTypeList().getText().trim();

		if (getOrderBasket().getObjectOrder(index) == null) {
			getOrderBasket().addObjectOrder(index);
		}

		if(symbol != null) {
			getOrderBasket().setSymbol(index, symbol);
		}
		
		// The side is shared by the whole basket and may change only while no order has a number;
		// change_side then makes setOrderValueToGrid re-check every order. The order added above
		// means the loop runs at least once.
		if(!StringUtils.blank(side)){
			if(side.charAt(0) != getOrderBasket().getSide().charAt(0)){
				for(int i = 0; i < getOrderBasket().getOrderCount(); i++){
					if(getOrderBasket().getOrderNo(i) != -1 && getOrderBasket().getOrderNo(i) != 0){
						change_side = false;
						break;
					}else{
						change_side = true;
					}
				}
				if(change_side)
					getOrderBasket().setSide(side.charAt(0)+"");
			}
		}
		
		if(volume != null) {
			getOrderBasket().setVolume(index, (volume.equalsIgnoreCase("")? "":volume));
		}
		
		if(price != null) {
			getOrderBasket().setPrice(index, (price.equalsIgnoreCase("")? "":price));
		}
		
		if(publish.equalsIgnoreCase(getOrderBasket().getVolume(index))){
			getOrderBasket().setPublish(index, "");
		}else{
			getOrderBasket().setPublish(index, publish);
		}
		
		if(UtilString.blank(cond))
			getOrderBasket().setCondition(index, " ");
		else
			getOrderBasket().setCondition(index, cond.charAt(0)+"");
		
		if(UtilString.blank(orderType))
			getOrderBasket().setOrderType(index, " ");
		else
			getOrderBasket().setOrderType(index, orderType);
	}

	public void setOrderTimeOut(boolean newOrderTimeOut) {
		orderTimeOut = newOrderTimeOut;
	}
	
	/**
	 * Copies the basket values of the current row to the grid; the side is shared by every row.
	 */
	public void setOrderValueToGrid() {
		int index = getIndex(row);
		String publish = getOrderBasket().getPublish(index);
		if(UtilString.blank(publish) || publish.equalsIgnoreCase("0")) {
			publish = "";
		}
		String condition = "";
		if(!UtilString.blank(getOrderBasket().getCondition(index))) {
			condition = getCondition(getOrderBasket().getCondition(index).charAt(0));
		}
		setRepaint(false);
	    try {
			getbasketOrderEntryGrid().setGridCell(row, findColumn("Symbol"), getOrderBasket().getSymbol(index));
			String side = getBuySell(getOrderBasket().getSide().charAt(0));
		    // Side is written on every grid row up to the page's last order. With 25 orders on
		    // page 2, index 24 maps to row 6, so rows 0 to 6 are written.
		    for(int i=0;i<=getRow(getEndIndexInPage(getPage()));i++) {
				getbasketOrderEntryGrid().setGridCell(i, findColumn("Side") , side);
		    }	
			getbasketOrderEntryGrid().setGridCell(row, findColumn("VolumeText") , getOrderBasket().getVolume(index));
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PriceText") , getOrderBasket().getPrice(index));
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PublishText") , publish);
			getbasketOrderEntryGrid().setGridCell(row, findColumn("ConditionText") , condition);
			getbasketOrderEntryGrid().setGridCell(row, findColumn("OrderTypeText") , getOrderBasket().getOrderType(index)); 
	    } catch (Exception e) {
	      IFisSystem.println("Catch Exception in BasketOrderEntryPanel : setOrderValueToGrid");
	    }    
	    setRepaint(true);
		// a changed side needs every order to be checked again
		if(change_side) {
			setRepaint(false);
			int i = 0;
			try {
				for(;i<getOrderBasket().getOrderCount();i++) {
					getOrderBasket().checkState(i);
					setGridCellErrorMsg(i);
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in BasketOrderEntryPanel : setOrderValueToGrid");
			}
			setRepaint(true);
			change_side = false;
		}
	}
	
	private void setPage(int newPage) {
		page = newPage;
	}
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	private void setPause(boolean newPause) {
		pause = newPause;
	}
	
	@Override
	public void setRepaint(boolean r) {
		getbasketOrderEntryGrid().setRepaint(r);
		getviewOrderGrid().setRepaint(r);
	}
	
	public void setSelectedRow(int row) {
		// Selects one grid row and sets the price field's decimals from that order's security when
		// it is known; exceptions are only logged.
		try {
			getbasketOrderEntryGrid().deselectAllRows();
			getbasketOrderEntryGrid().setSelectedRow(row,true);
			if(getOrderBasket().getObjectOrder(getIndex(row))!=null){
		    	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getOrderBasket().getObjectOrder(getIndex(row)).getSymbol().trim()));
		    	if(sec!=null){
		    		getpriceText().setLenghtDecimal(sec.getDecInPrice());
		    	}
			 }
			}catch (Exception e) {
				IFisSystem.println("##### exception #####");
		}
	}
	
	public void setSizeText() {
		getsymbolText().setSize(getSizeText("Symbol"),getsymbolText().getSize().height);
		getsideList().setSize(getSizeText("Side"),getsideList().getSize().height);
		getvolumeText().setSize(getSizeText("VolumeText"),getvolumeText().getSize().height);
		getpriceText().setSize(getSizeText("PriceText"),getpriceText().getSize().height);
		getpublishText().setSize(getSizeText("PublishText"),getpublishText().getSize().height);
		getconditionList().setSize(getSizeText("ConditionText"),getconditionList().getSize().height);
		getorderTypeList().setSize(getSizeText("OrderTypeText"),getorderTypeList().getSize().height);
	}
	public void setSkip_cant_change_acc(boolean newSkip_cant_change_acc) {
		skip_cant_change_acc = newSkip_cant_change_acc;
	}
	public void setStartATC(String newStartATC) {
		startATC = newStartATC;
	}
	
	public void setState(int state) {
		// Maps a state code to the screen. It clears the row's status cell and reloads the fields,
		// then opens the field to correct, shows the warning or yes/no bar, or hides the fields
		// for finished states. SEND_OAT changes nothing, and unknown codes are logged.
		getbasketOrderEntryGrid().setGridCell(row, findColumn("ErrorMsg"), null);
		if(getOrderBasket().getObjectOrder(getIndex(row))!=null) {
			getObjectOrderValue();
		}
		switch(state) {
			case 0:
				hideText();
		        getbasketOrderEntryGrid().requestFocus();
				break;
			case SIDE_ERR:
				requestFocusText(SIDE_ERR);
				setGridCellErrorMsg(row);
				break;
			case STOCK_ERR:
				requestFocusText(STOCK_ERR);
				setGridCellErrorMsg(row);
				break;	
			case VOLUME_ERR:
				requestFocusText(VOLUME_ERR); // set Volume
				setGridCellErrorMsg(row);
				break;	
			case PRICE_ERR:
				requestFocusText(PRICE_ERR); // set Price
				setGridCellErrorMsg(row);
				break;	
			case ACCOUNT_ERR:
				hideText();
				getcustIDText().requestFocus(); // set Account
				setGridCellErrorMsg(row);
				break;
			case PUBLISH_ERR:
				requestFocusText(PUBLISH_ERR);
				setGridCellErrorMsg(row);
				break;	
			case CONDITION_ERR:
				requestFocusText(CONDITION_ERR);
				setGridCellErrorMsg(row);
				break;	
			case ORDER_TYPE_ERR:
				requestFocusText(ORDER_TYPE_ERR);
				setGridCellErrorMsg(row);
				break;

			case CONFIRM:
		    case SEND_OCT:
		    case SEND_OKT:
		    case SEND_COMPLETE:
		    case AFTER_SEND_FAIL:
			case SEND_OOT:
			case VIEW_MATCH:
			case VIEW_OPEN:
			case VIEW_CANCEL:
			case VIEW_REJECT:
			case VIEW_APPROVE:
			case VIEW_PENDING_CANCEL:
			case VIEW_CANCEL_BY_SET:
			case VIEW_DISAPPROVE:
				hideText();
		        getbasketOrderEntryGrid().requestFocus();
				setGridCellErrorMsg(row);
				break;
			case SEND_OAT:
				break;
				
		    // Warnings that need only acknowledgement; warningButton_ActionPerformed records it.
		    case APPROVE_VALUE_BETWEEN:
		    case APPROVE_SHORT_SALE_LAST_ZERO:
		    case APPROVE_SHORT_SALE_PRICE_LT_LAST:
		      hideText();
		      setGridCellErrorMsg(row);
		      getwarningLabel().setText(getOrderBasket().getErrorString(getIndex(row)));
		      getwarningPanel().setVisible(true);
		      getwarningButton().requestFocus();
			  break;

			// Approval prompts shown over the price field. After an N answer the prompt is skipped
			// once and the flags are cleared.
			case APPROVE_VALUE_GT:
			case APPROVE_PRICE_LIMIT:
			case APPROVE_OSS:
				requestFocusText(PRICE_ERR); // set Price		
				setGridCellErrorMsg(row);
				if(!ans_no_price_limit&&!ans_no_gt_x&&!ans_no_oss) {
					gettextArray().setListString(YES_NO);
				  	geterrorLabel().setText(getOrderBasket().getErrorString(getIndex(row)));
				  	getokPanel().setVisible(true);
					gettextArray().requestFocus();				
					break;				
				}
				else {
					ans_no_price_limit = false;
					ans_no_gt_x = false;
					ans_no_oss = false;
				}
				break;
			case APPROVE_DECREASE_FOREIGN:
				hideText();
				setGridCellErrorMsg(row);
			    gettextArray().setListString(YES_NO);
				getokPanel().setVisible(true);
			    // The question comes from the sent row, since this prompt belongs to the order
			    // being sent.
			    geterrorLabel().setText(getOrderBasket().getErrorString(getIndex(sendRow)));
			    gettextArray().requestFocus();
				break;		
			case APPROVE_ORDER_YOU:	
		    case APPROVE_ORDER_OTHER:
				// The cursor row becomes the sent row and its edits are dropped. The prompt offers
				// Ignore only for APPROVE_ORDER_YOU.
				sendRow = row;
				int index = getIndex(sendRow);
				hideText();
				getsendButton().setEnabled(true);
				getsendOrderButton().setEnabled(true);
				clearVolumePriceOrder(index);				
				setOrderValueToGrid();
				getOrderBasket().checkState(index);
				if(getOrderBasket().getOrderState(index)==APPROVE_ORDER_YOU)  {
					gettextArray().setListString(YES_NO_IGNORE);								
				}
				else {
					gettextArray().setListString(YES_NO);															
				}
				getokPanel().setVisible(true);
				geterrorLabel().setText(getOrderBasket().getErrorString(index));
		        gettextArray().requestFocus();
		        setGridCellErrorMsg(sendRow);
		        break;
			case BEFORE_SEND_FAIL:
				requestFocusText(PRICE_ERR); // set Price		
				setGridCellErrorMsg(row);
				break;
			default:
				IFisSystem.println("default : "+state);
				break;
		}
	}
	
	
	public void setStateCheckBoxToBasket() {
		// Copies the checkbox panel into the basket for the current page, checkbox i to basket
		// index start + i. Nothing happens on an empty page.
		if (getStartIndexInPage(getPage()) == -1)
			return;
		int i = 0;
		for(int index=(getStartIndexInPage(getPage()));index<=getEndIndexInPage(getPage());index++) {
				getOrderBasket().setState(index,getcheckboxesPanel().getState(i));
				i++;
		}
	}
	
	public void setTextToGrid() {
		// Writes the field text straight into the cursor row, and the side text into rows 0 to
		// orderCount - 1.
		setRepaint(false);
	    try {
			getbasketOrderEntryGrid().setGridCell(row, findColumn("Symbol"), getsymbolText().getText());
		    for(int i=0;i<getOrderBasket().getOrderCount();i++) {
				getbasketOrderEntryGrid().setGridCell(i, findColumn("Side") , getsideList().getText());
		    }	
			getbasketOrderEntryGrid().setGridCell(row, findColumn("VolumeText") , getvolumeText().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PriceText") , getpriceText().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("PublishText") , getpublishText().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("ConditionText") , getconditionList().getText().trim());
			getbasketOrderEntryGrid().setGridCell(row, findColumn("OrderTypeText") , getorderTypeList().getText().trim()); 
	    } catch (Exception e) {
	      IFisSystem.println("Catch Exception in BasketOrderEntryPanel : setTextToGrid");
	    }    
	    setRepaint(true);
	}
	
	/**
	 * 
	 * Set focus first row & column in basket order
	 * 	  
	 */	
	public void setToFocusFirstRow(){
		// Puts the cursor on row 0 of the current page, loads its order into the fields, and
		// returns to the grid.
		row = 0;
		setLocationText();
		ObjectOrder o = getOrderBasket().getObjectOrder(getIndex(row));
		if(o!=null){
			getsymbolText().setText(o.getSymbol());
			getsideList().setText(getOrderBasket().getSide());
			getvolumeText().setText(o.getVolume()==null?"":o.getVolume());
			getpriceText().setText(o.getPrice()==null?"":o.getPrice());
			getpublishText().setText(o.getPublish()==null?"":o.getPublish()); 
			getconditionList().setText(UtilString.blank(o.getCondition())?' ':Character.toLowerCase(o.getCondition().charAt(0))); 
			getorderTypeList().setText(UtilString.blank(o.getOrderType())?"":o.getOrderType());
		}
	    setSelectedRow(row);
	    backToGrid();
	}
	
	public void setTotalAmount(){
		Color red = getBackground("BACK5");
		Color white = getForeground("BACK1");
		Color black = getBackground("CONFIRM1");
		double total = getOrderBasket().getTotalAmount();
		// A total below the basket minimum gets the BACK5 background. Reaching the minimum
		// restores the normal colours and hides the message line.
		if(total >= getOrderBasket().getBasketMinAmount()){
			getTotalAmountValue().setForeground(white);
			getTotalAmountValue().setBackground(black);
			getmessageLabel().setVisible(false);
		}else{
			getTotalAmountValue().setForeground(white);
			getTotalAmountValue().setBackground(red);
		}			
		getTotalAmountValue().setText(KnFormat.getDouble(getOrderBasket().getTotalAmount()));   
	}

public void setTotalMatch(){
	// The total match is filled only while the total amount label reads zero or less.
	if(StringUtils.strToDouble(getTotalAmountValue().getText().trim()) <= 0){
		getTotalMatchValue().setText(KnFormat.getDouble(getOrderBasket().getTotalMatchAmount()));   
	}
}
	
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
	}
	
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}
		
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	public void showBrokerStatus() {  
		// Builds the halt message from both halt flags, joined by a comma: auto-match B with
		// basket A gives Auto Match Halt Buy!!! , BASKET HALT!!!. Nothing is shown when both flags
		// are blank.
		String temp = "";
		BrokerStatus bs = getScreen().getApplet().getMsgM().getBrokerStatus();
		if(bs.getAutoMatchHalt()!=' ') {
			switch(bs.getAutoMatchHalt()) {
				case 'A':
					temp += (" Auto Match Halt!!!");
					break;
				case 'B':
					temp += (" Auto Match Halt Buy!!!");
					break;
				case 'S':
					temp += (" Auto Match Halt Sell!!!");
					break;	
			}
		}	
		if(bs.getBasketOrderHalt()!=' ') {
			if(!temp.equalsIgnoreCase(""))
				temp +=" , ";
			switch(bs.getBasketOrderHalt()) {
				case 'A':
					temp += (" BASKET HALT!!!");
					break;
				case 'B':
					temp += (" Basket Halt Buy!!!");
					break;
				case 'S':
					temp += (" Basket Halt Sell!!!");
					break;		
			}
		}	
	
		if(!temp.equalsIgnoreCase("")) {
			setMessageLabel(temp);
		}
		
	}
	
	/**
	 * 
	 * Change Account 
	 * 
	 */
	public void showChangeAccount() {
		// Opens the new-account bar, after broker, authorization and market checks, only when a
		// basket number is loaded. Without one, focus stays on the button.
		if(!checkBrokerStatus()) {
		  return;
		}	
		if(getOrderBasket().isAuthorize()) {  
			if(!MarketStatusFunction.isOpen() && !MarketStatusFunction.isPreOpen() && !MarketStatusFunction.isATCTime()) {
				setMessageLabel(" CAN CHANGE ACCOUNT IN MARKET STATUS PREOPEN, OPEN, CALLMARKET ONLY !!!"); 
			} else {
				if(getOrderBasket().getBasketNo() != 0) {
					getchangeAccountPanel().setVisible(true);
					getnewAccountText().setText("");
					getnewAccountText().requestFocus();
				}
				else {
					getchangeAccountButton().requestFocus();
				}	
			}
		}
		else {
			setMessageLabel(" YOUR USER ID IS NO AUTHORIZE TO CHANGE ACCOUNT FOR THIS ACCOUNT !!!");
		}
	}
	
	public void showPage(int page) {
		// Redraws a page from the basket: checkbox, confirmed cells in both grids, status text and
		// best prices for each row. Orders with pending volume or price keep those edits on screen
		// and get the change-price check. Orders without a confirmation are drawn by
		// setOrderValueToGrid, so row is set to j first and is left on the last such row.
		clearBasketGrid();
		clearViewOrderGrid();
		setPage(page);
		getBasketScreen().setPageLabel();
		setNumberInPage(getPage());
		int startIndex = getStartIndexInPage(page);
		int endIndex = getEndIndexInPage(page);
		int start = startIndex - startIndex;
		int end = endIndex - startIndex;
	    setRepaint(false);
		try {
		      // j counts grid rows from 0 while startIndex walks the page's basket indexes.
		      for(int j=start;j<=end;j++) {
		        getcheckboxesPanel().setState(j,getOrderBasket().getState(startIndex));
				OrdersConfirmT ordCon = getOrderBasket().getOrderConfirm(startIndex);
		        if(ordCon!=null) {
				    displayKeyOrder(j,ordCon);
		            displayViewOrder(j,ordCon);
			        String volume = getOrderBasket().getVolume(startIndex);
				    String price = getOrderBasket().getPrice(startIndex);
		            if(UtilString.blank(volume) && UtilString.blank(price)) {
		            	getOrderBasket().checkState(startIndex);
						setGridCellErrorMsg(j);
		            }
		            else {
		            	getOrderBasket().checkChangePriceOrder(startIndex);
						getbasketOrderEntryGrid().setGridCell(j, findColumn("VolumeText") , volume);
						getbasketOrderEntryGrid().setGridCell(j, findColumn("PriceText") , price);
						getbasketOrderEntryGrid().setGridCell(j, findColumn("ErrorMsg") , getOrderBasket().getErrorString(startIndex));
		            }
				}
					else {
					row = j;
			    	setOrderValueToGrid();
			        getOrderBasket().checkState(startIndex);
					setGridCellErrorMsg(j);
					}	
	          	SecurityData sd = getOrderBasket().getSecurityData(startIndex);
	          	if(sd != null) {
	          		updateBestPrice(sd);
	          	}
		        startIndex++;
		    }  
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in BasketOrderEntryPanel : showPage");
		}
		setRepaint(true);
	}
		
	/**
	 * Without a price in the basket, shows the last sale, or else the close price.
	 */
	public void showValueInPriceText(int index) {
		// Without a stored price, the last sale is offered, or the close price when there is no
		// last sale, or a blank field.
		if(UtilString.blank(getOrderBasket().getPrice(index))) {    	
			SecurityData sd = getOrderBasket().getSecurityData(index);  
			if(sd!=null) 
			{			
				double last = sd.getLastSale();
				if(last==0) 
				{
					Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber()); 
					if(sec!=null) 
					{
						double closePrice = sec.getClosePrice();
						if(closePrice == 0) {
						  getpriceText().setText("");
						} 
						else {
						  getpriceText().setText(closePrice+"");
						}	
					}			
					else {
						getpriceText().setText("");
					}					
				}
				else {
					getpriceText().setText(last+"");
				}	
			}	
			else {
				getpriceText().setText("");
			}
		}
		else {
				getpriceText().setText(getOrderBasket().getPrice(index));
		}		
		// The field takes focus only when the row's stored state is PRICE_ERR.
		if(getOrderBasket().getOrderState(index)==PRICE_ERR) 
			requestFocusText(PRICE_ERR);				
	}
	public void showValueInPublishText(int index) {
		// With no publish volume stored, the order volume is offered as the default.
		if(UtilString.blank(getOrderBasket().getPublish(index))) {
			getpublishText().setText((getOrderBasket().getVolume(index)));
		}
		else {
			getpublishText().setText((getOrderBasket().getPublish(index)));
		}
	}
	
	public void showValueInVolumeText(int index) {  
		// With no volume stored, the basket's temporary volume is offered; the field takes focus
		// only for VOLUME_ERR rows.
		if(UtilString.blank(getOrderBasket().getVolume(index))) {
			getvolumeText().setText(getTempVolume());
		}
		else {
			getvolumeText().setText((getOrderBasket().getVolume(index)));
	    }
		if(getOrderBasket().getOrderState(index)==VOLUME_ERR) 
			requestFocusText(VOLUME_ERR);		
	}
	
	  	public void sideList_KeyPressed(KeyEvent keyEvent) {
	  		// Keys in the side field. Enter and Right go to volume and Left to symbol, each only
	  		// when allowed. Up and Down settle the row and reopen the next one at side, or at
	  		// symbol when the side text is blank.
	  		int index = getIndex(row);
	  		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				doTab(index, SIDE_ERR);
				break;
			case KeyEvent.VK_ENTER:
	  		case KeyEvent.VK_RIGHT:  
				if(canMoveToVolume())
					setState(VOLUME_ERR);
				else	
					setState(getOrderBasket().getOrderState(index));
	  			break;		
			case KeyEvent.VK_LEFT:
	  			if(canMoveToSymbol())
	  				setState(STOCK_ERR);
				else
					setState(getOrderBasket().getOrderState(index));
	  			break;
	        case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				if(getOrderBasket().getObjectOrder(index)==null) {
					getOrderBasket().addObjectOrder(index);				
				}
				setObjectOrderValue();
				getOrderBasket().checkState(index);	
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				index = getIndex(row); 
				if(getOrderBasket().getObjectOrder(index)!=null) {    	
					getObjectOrderValue();
					long orderNo = getOrderBasket().getOrderNo(index);
					if(orderNo==-1 || orderNo==0) {
						getOrderBasket().checkState(index);		
						int state = getOrderBasket().getOrderState(index);
						if(stateOverConfirm(state)) {
							setState(CONFIRM);  // Overconfirm						
						}
						else if(stateApproveBeforeSend(state)) {
							setState(state);  // Approve Before Send						
						}
						else if(!getsideList().getText().equalsIgnoreCase("")) {
							setState(SIDE_ERR);
						} else {
							setState(STOCK_ERR);
						}
					}
					else {
						if(UtilString.blank(getOrderBasket().getVolume(index)) && 					
			 				UtilString.blank(getOrderBasket().getPrice(index)) && 
			 				UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
			 		}	 				
			 		else {
					 	getOrderBasket().checkChangePriceOrder(index);
			 		}
				 setState(getOrderBasket().getOrderState(index));
				}
			} else {
				clearText();
				requestFocusText(STOCK_ERR);
			}	
			break;
		default:
			break;
	  		}
	  	}
	
	public boolean stateApproveBeforeSend(int state) {
		// States that ask for approval before sending; moving onto such a row reopens its prompt.
		switch(state) {
			case APPROVE_VALUE_BETWEEN:
			case APPROVE_VALUE_GT:
			case APPROVE_PRICE_LIMIT:
			case APPROVE_DECREASE_FOREIGN:		
				return true;
		}
		return false;	
	}
	
	public boolean stateOverConfirm(int state) {
		// States handled as finished rows; moving onto one shows it as CONFIRM.
		switch(state) {
			case CONFIRM:
			case SEND_OCT:
			case SEND_OKT:
			case SEND_COMPLETE:
			case AFTER_SEND_FAIL:		
				return true;
		}
		return false;	
	}
	
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		// Keys in the symbol field. Tab and Left leave the row, and Left then goes to the basket
		// field. Enter and Right accept a valid symbol and go to side when the basket side is
		// blank, else to volume; an invalid symbol reopens symbol or side. Up and Down settle the
		// row and reopen the next one.
		int index = getIndex(row);
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_LEFT: {
				doTab(index, STOCK_ERR);
				if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
				    getBasketText().requestFocus();
				}
				break;
			}

			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT: {
			    // check valid symbol
				if(getsymbolText().isValidSymbol()) {
					if (getOrderBasket().getObjectOrder(index) == null) {
						getOrderBasket().addObjectOrder(index);
					} else {
						String temp = getOrderBasket().getSymbol(index);
						// A different symbol discards the typed price.
						if (!UtilString.blank(temp) && !temp.equalsIgnoreCase(getsymbolText().getText().trim())) {
							getpriceText().setText("");
						}
					}
					SecurityData sd = getOrderBasket().getSecurityData(getsymbolText().getText().trim());
					if (sd != null) {
						getOrderBasket().setSecurityData(index, sd);
					}
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getsymbolText().getText().trim()));
			        // Price decimals follow the new security.
			        getpriceText().setLenghtDecimal(sec.getDecInPrice());
					setObjectOrderValue();
					callThreadSendSymbolList();
					getOrderBasket().checkState(index);
					setOrderValueToGrid();
					if (getOrderBasket().getSide().equalsIgnoreCase(" ")) {
						setState(SIDE_ERR);
					} else {
						setState(VOLUME_ERR);
					}
					showValueInVolumeText(index);
				} else {
				    setObjectOrderValue();
					// Clearing the symbol also clears the row's best prices and pending volume,
					// price and publish.
					if(getOrderBasket().getSymbol(index).equalsIgnoreCase(""))
					{
						clearBestPrice(getRow(index));
						clearVolumePriceOrder(index);
					}
					getOrderBasket().checkState(index);
					callThreadSendSymbolList();
					if("".equals(getOrderBasket().getSide()))
					    setState(SIDE_ERR);
					else
					    setState(STOCK_ERR);
				}
				break;
			}

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				if (getOrderBasket().getObjectOrder(index) == null) {
					getOrderBasket().addObjectOrder(index);
				}
				setObjectOrderValue();
				if(getOrderBasket().getSymbol(index).equalsIgnoreCase(""))
				{
					clearBestPrice(getRow(index));
					clearVolumePriceOrder(index);
				}
				callThreadSendSymbolList();
				getOrderBasket().checkState(index);
				setOrderValueToGrid();
				setGridCellErrorMsg(row);
				next_prev(keyEvent);
				index = getIndex(row);
				if (getOrderBasket().getObjectOrder(index) != null) {
					getObjectOrderValue();
					long orderNo = getOrderBasket().getOrderNo(index);
					if (orderNo != -1 && orderNo != 0) {
						if (UtilString.blank(getOrderBasket().getVolume(index)) && UtilString.blank(getOrderBasket().getPrice(index)) && UtilString.blank(getOrderBasket().getPublish(index))) {
							getOrderBasket().checkState(index);
						} else {
							getOrderBasket().checkChangePriceOrder(index);
						}
						setState(getOrderBasket().getOrderState(index));
					} else {
						getOrderBasket().checkState(index);
						int state = getOrderBasket().getOrderState(index);
						if (stateOverConfirm(state)) {
							setState(CONFIRM);
						} else if (stateApproveBeforeSend(state)) {
							setState(state);
						} else {
							setState(STOCK_ERR);
						}
					}
				} else {
					clearText();
					requestFocusText(STOCK_ERR);
				}
				break;

			default:
				break;

			case KeyEvent.VK_R:
				if (keyEvent.isAltDown()) {
					getremoveButton().requestFocus();
				}
				break;
		}
	}

	public void textArray_KeyPressed(KeyEvent keyEvent) {
		// Enter moves to OK once an answer is typed; Up and Down close the prompt and move rows.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: {
				if (!UtilString.blank(gettextArray().getText().trim())) {
					getokButton().requestFocus();
				} else {
					gettextArray().requestFocus();
				}
				break;
			}

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
			    getokPanel().setVisible(false);
				next_prev(keyEvent);
				backToGrid();
				break;
		}
	}

	@Override
	public void update(Observable msg) {
		getmarketPanel().update(msg);
		Obt obt = Obt.parse(msg);
		if (obt != null) {
		    try {
				// Any reply to a send ends the watchdog's claim on it.
				setOrderTimeOut(false);
				int index = getIndex(sendRow);
				getOrderBasket().setUpdateMsg(obt, index);
				getOrderBasket().checkState(index);
				int state = getOrderBasket().getOrderState(index);
				switch (state) {
					case APPROVE_ORDER_YOU:
					case APPROVE_ORDER_OTHER: {
					    getsendButton().setEnabled(true);
				        getsendOrderButton().setEnabled(true);
						getOrderBasket().setSendingBasket(false);
						clearVolumePriceOrder(index);
						setOrderValueToGrid();
						getOrderBasket().checkState(index);
						if (getOrderBasket().getOrderState(index) == APPROVE_ORDER_YOU)
							gettextArray().setListString(YES_NO_IGNORE);
						else
							gettextArray().setListString(YES_NO);
						getokPanel().setVisible(true);
						geterrorLabel().setText(getOrderBasket().getErrorString(index));
						gettextArray().requestFocus();
						setGridCellErrorMsg(sendRow);
						break;
					}

					// A failed send stops the walk: the buttons come back and the cursor row shows
					// as CONFIRM.
					case AFTER_SEND_FAIL: {
						getsendButton().setEnabled(true);
						getsendOrderButton().setEnabled(true);
						getOrderBasket().setSendingBasket(false);
						setGridCellErrorMsg(sendRow);
						setState(CONFIRM);
						break;
					}

					// On completion, the order's edits and check are cleared and the walk
					// continues on another thread unless paused.
					case SEND_COMPLETE:
						setState(SEND_COMPLETE);
						clearVolumePriceOrder(index);
						setOrderValueToGrid();
						getcheckboxesPanel().setState(sendRow, false);
						getOrderBasket().setState(index, false);
						if (!isPause()) {
							callThreadSendMsg();
						}
						break;
				}

		    } catch (Exception e) {
		    	IFisSystem.println("Catch Exception in update Obt : BasketOrderEntryPanel");
				IFisSystem.println(e);
			}
		    return;
		}
		
		R_1 r_1 = R_1.parse(msg);
		if (r_1 != null) {
			int index = getIndex(sendRow);
			getOrderBasket().setUpdateMsg(r_1, index);
			long orderNo = getOrderBasket().getOrderNo(index);
			if ((orderNo != -1 && orderNo != 0)) {
				getOrderBasket().checkChangeAccount(index, getNewAccount());
			} else {
				getOrderBasket().checkState(index);
			}
			switch (getOrderBasket().getOrderState(index)) {
				case SEND_OAT:
					// Stepping sendRow back by one makes checkSendOat retry the same order:
					// sendRow 4 becomes 3, and the walk restarts at 4.
					sendRow--;
					checkSendOat();
					break;
				case APPROVE_DECREASE_FOREIGN:
					setGridCellErrorMsg(sendRow);
					gettextArray().setListString(YES_NO);
					getokPanel().setVisible(true);
					geterrorLabel().setText(getOrderBasket().getErrorString(index));
					gettextArray().requestFocus();
					getsendButton().setEnabled(true); 
			        getsendOrderButton().setEnabled(true); 
					break;
				case SEND_ODT:
					sendMessage(index);
					setGridCellErrorMsg(getRow(index));
					break;
			}
			return;
		}
		
		RVa rva = RVa.parse(msg);
		if( rva != null) {
			// Available credit is filled from the reply's buy credit.
			getAvailValue().setText(KnFormat.getDtoS_Value(rva.getBuy_credit(), 11));
			return;
		}
		
		R_6 r_6 = R_6.parse(msg);
		if (r_6 != null) {
		    // A number assigned to a new basket is stored, the basket contents are requested, and
		    // the send walk starts from the first order.
		    getOrderBasket().setBasketNo(KnFormat.stringToLong(r_6.getBasketNo()));
		    changeMessage(2, generateA_7());
		    getBasketText().setText(r_6.getBasketNo());
		    sendRow = -1;
			setPause(false);
			getbasketOrderEntryGrid().requestFocus();
			checkSendOat();
			return;
		}
		
		R_7 r_7 = R_7.parse(msg);
		if (r_7 != null) {
		    try {
			    // A loaded basket: confirmations go into the basket, the customer field follows
			    // its account, and authorization runs when no credit is shown yet. The page count
			    // is recomputed. The total amount is refreshed even for an empty reply.
			    if (r_7.getCount() > 0) {
			        getOrderBasket().setOrderConfirmT(r_7.getOrdersConfirmT());
				    callThreadSendSymbolList();
				    if (getAvailValue().getText().equalsIgnoreCase("")) {
				        callThreadCheckAuthorize();
				    }
				    getcustIDText().setShowText(getOrderBasket().getAccountID().trim());
				    updateBasketGrid();
			        int count = calculatePageCount();
				    setPageCount((count == 0) ? 1 : count);
					setTotalMatch();
			    }
				setTotalAmount();
			} catch (Exception e) {
			    IFisSystem.println("Catch Exception in update r_7 : BasketOrderEntryPanel");
				IFisSystem.println(e);
			}
		    return;
		}
		
		R_8 r_8 = R_8.parse(msg);
		if (r_8 != null) {
		    // An empty basket list leaves the old drop-down in place.
		    if (r_8.getCount() > 0) 
		        getBasketText().setListString(r_8.getListBasketNo());
		    return;
		}

		Rdt rdt = Rdt.parse(msg);
		if( rdt!= null) {
			// Account-change reply. CAN_NOT_CHANGE_ACC shows the reason and continues the walk.
			// SEND_ODT sends, follows the new account, and continues. APPROVE_CHANGE_ACCOUNT asks
			// the user first.
			int index = getIndex(sendRow);
			getOrderBasket().setUpdateMsg(rdt, index);
			getOrderBasket().checkChangeAccount(index, getNewAccount());
			int state = getOrderBasket().getOrderState(index);
			IFisSystem.println("state in update Rdt -> "+state);
			switch (state) {
				case CAN_NOT_CHANGE_ACC:
					sendRow = index;
					setGridCellErrorMsg(getRow(sendRow));
					checkChangeAccount();
					break;
				case SEND_ODT:
					sendRow = index;
				    sendMessage(index);
					getOrderBasket().getObjectOrder(index).clearUpdateMessage();
					setGridCellErrorMsg(getRow(sendRow));
					if (!getcustIDText().getText().equalsIgnoreCase(getNewAccount())) {
						getOrderBasket().setAccountID(getNewAccount());
						getcustIDText().setShowText(getNewAccount());
						callThreadCheckAuthorize();
					}
					checkChangeAccount();
					break;
				case APPROVE_CHANGE_ACCOUNT:
					setGridCellErrorMsg(sendRow);
					gettextArray().setListString(YES_NO);
					getokPanel().setVisible(true);
					geterrorLabel().setText(getOrderBasket().getErrorString(index));
					gettextArray().requestFocus();
					getsendButton().setEnabled(true); 
			        getsendOrderButton().setEnabled(true); 
					break;
			}
			return;
		}
	}
	
	public void updateBasketGrid() {
		// Paints the current page from confirmations in both grids, stopping at the first empty
		// row.
		setRepaint(false);
	    int i = 0;
    	try {
            for (i = 0; i < getbasketOrderEntryGrid().getNumberOfRows(); i++) {
                int index = getIndex(i);
                if(getOrderBasket().getObjectOrder(index) == null) {
                    // check empty row
                    break;
                }
                if(getOrderBasket().getOrderConfirm(index)!= null) {
                    OrdersConfirmT ordCon = getOrderBasket().getOrderConfirm(index);
                    displayKeyOrder(i, ordCon);
                    displayViewOrder(i, ordCon);
                    setGridCellErrorMsg(i);
                }
    	    }
        } catch (Exception e) {
		    IFisSystem.println("error exception in updateBasketGrid");
        }
    	setRepaint(true);
    }
	
	public void updateBestPrice(SecurityData sd) {
		// Applies a price update to every order on the same security: stores it, re-checks the
		// order, and for orders on the current page redraws bid, offer, last and close. On-page
		// orders whose symbol is not in the table get their price cells blanked.
		try {
		    for (int i = 0; i < getOrderBasket().getOrderCount(); i++) {
		    	ObjectOrder o = getOrderBasket().getObjectOrder(i);
		        Securities sec = SecuritiesTable.getSecBySymbol(o.getSymbol());
				if (sec == null) {
					if(getStartIndexInPage(getPage()) !=-1 && i >= getStartIndexInPage(getPage()) && i <= getEndIndexInPage(getPage()))
					{
						clearBestPrice(getRow(i));
					}
					continue;
				}
				if (sec.getSecNumber() == sd.getSecNumber()) {
				    getOrderBasket().setSecurityData(i, sd);
				    getOrderBasket().checkState(i);
				    if(getStartIndexInPage(getPage()) !=-1 && i >= getStartIndexInPage(getPage()) && i <= getEndIndexInPage(getPage()))
					{
				    	int gridRow = getRow(i);
						clearBestPrice(gridRow);
					    compare.setSec(sec);
						if (getOrderBasket().getOrderNo(i) != -1 && getOrderBasket().getOrderNo(i) != 0) {
							if (UtilString.blank(getOrderBasket().getVolume(i)) && UtilString.blank(getOrderBasket().getPrice(i))) {
								getOrderBasket().checkState(i);
							} else {
								getOrderBasket().checkChangePriceOrder(i);
							}
						}  else {
							getOrderBasket().checkState(i);
							int state = getOrderBasket().getOrderState(i);
							// Only the cursor row raises the APPROVE_VALUE_BETWEEN warning when a
							// price update causes it.
							if(gridRow == row) {
								switch (state) {
									case APPROVE_VALUE_BETWEEN:
										setState(state);
										break;
								}
							}
						}
						setGridCellErrorMsg(gridRow);
						setTotalAmount();
						setTotalMatch();
					    ColumnData cd = null;
						int col = 0;
						try {
					        for (col = 0; col < getColumnList().size(); col++) {
					        	cd = getColumnList().getColumnData(col);
				
					        	if (cd == null) {
					        		return;
					        	}
				
					        	if (cd.getType().equalsIgnoreCase("BidPrice")) {
					        		double bid = sd.getTopPrice(0).getBidPrice();
					        		long bidVol = sd.getTopPrice(0).getBidShares();
					        		// A bid with volume but zero price shows the market's ATO or
					        		// ATC text; a bid with neither shows blank.
					        		if(bidVol != 0 && bid == 0) {
							        	compare.notCompare();
							        	char mktStatus = MsgManager.getInstance().getMktStatus().getScCode();
							        	compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					        		} else if (bidVol == 0 && bid==0) {
					        			compare.setText("");
					        		} else {
						            	compare.compareS(bid, sec.getClosePrice());
						            	compare.setText(KnFormat.getDouble(bid));
					        		}
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	} else if (cd.getType().equalsIgnoreCase("OfferPrice")) {
					        		double offer = sd.getTopPrice(0).getOfferPrice();
					        		long offerVol = sd.getTopPrice(0).getOfferShares();
					        		if(offerVol != 0 && offer == 0) {
							        	compare.notCompare();
							        	char mktStatus = MsgManager.getInstance().getMktStatus().getScCode();
							        	compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					        		} else if (offerVol == 0 && offer==0) {
					        			compare.setText("");
					        		} else {
						            	compare.compareS(offer, sec.getClosePrice());
						            	compare.setText(KnFormat.getDouble(offer));
					        		}
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	} else if (cd.getType().equalsIgnoreCase("LastPrice")) {
					        		double last = sd.getLastSale();
					        		compare.compareU(last, sec.getClosePrice());
					        		compare.setText((last == 0) ? "" : KnFormat.getDouble(last));
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	} else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
					        		compare.notCompare();
					        		compare.setText(KnFormat.getDouble(sec.getClosePrice()));
					            	compare.displayField(getbasketOrderEntryGrid(), gridRow, col);
					        	}
					        }
						} catch (Exception e) {
							IFisSystem.println("exception occur");
							IFisSystem.println(e);
						}
					}
				}
		    }
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in updateBestPrice : BasketOrderEntryPanel");
			IFisSystem.println(e);
		}
	}
	
	@Override
	public void updateBsctByTime(Object[] objs) {}
    @Override
    public void updateBsctSometimes(Object obj[]) {}

	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		// Keys in the volume field. A numbered order may not step Left to side. Enter and Right go
		// to price, through the change-price check for numbered orders. The total refreshes after
		// each move.
		int index = getIndex(row);
		long orderNo = getOrderBasket().getOrderNo(index);
		switch(keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB: {
				doTab(index, VOLUME_ERR);
			    break;
			}
			case KeyEvent.VK_LEFT: {
		    	if (orderNo != -1 && orderNo != 0) {
		        	keyEvent.consume();
		    	} else {
		    		if (canMoveToSide()) {
			            setState(SIDE_ERR);
		    		} else {
                        setState(getOrderBasket().getOrderState(index));
		    		}
		    	} 
		    	setTotalAmount();
				break;
			}
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT: {
				if (orderNo != -1 && orderNo != 0) {
					setObjectOrderValue();
					setOrderValueToGrid();
					getOrderBasket().checkChangePriceOrder(index);
					setState(PRICE_ERR);
				} else {
					if (canMoveToPrice()) {
	                    setState(PRICE_ERR);
			    		showValueInPriceText(index);
			    	} else {
	                    setState(getOrderBasket().getOrderState(index));
			    	}
				}
				setTotalAmount();
			    break;
			}
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP: {
		    	setObjectOrderValue();
		    	checkStateBeforeGoToOther(index);
		    	setOrderValueToGrid();
		    	setGridCellErrorMsg(row);
		    	setTotalAmount();
		    	next_prev(keyEvent);
				index = getIndex(row);
			    if (getOrderBasket().getObjectOrder(index) != null) {
			        getObjectOrderValue();
			        orderNo = getOrderBasket().getOrderNo(index);
				    if (orderNo != -1 && orderNo != 0) {
					    if (UtilString.blank(getOrderBasket().getVolume(index)) && UtilString.blank(getOrderBasket().getPrice(index)) && UtilString.blank(getOrderBasket().getPublish(index))) {
					        getOrderBasket().checkState(index);
					    } else {
					        getOrderBasket().checkChangePriceOrder(index);
					    }
					    setState(getOrderBasket().getOrderState(index));
				    } else {
				        getOrderBasket().checkState(index);
					    int state = getOrderBasket().getOrderState(index);
					    if (stateOverConfirm(state)) {
						    setState(CONFIRM);
					    } else if (stateApproveBeforeSend(state)) {
						    setState(state);
					    } else {
					        if(getvolumeText().getText().trim().equals("")) {
					            setState(STOCK_ERR);
					        } else {
					            setState(VOLUME_ERR);
					        }
					    }
				    }
				} else {
				    clearText();
				    requestFocusText(STOCK_ERR);
				}
				break;
			}
			case KeyEvent.VK_R: {
			    if (keyEvent.isAltDown()) {
			    	getremoveButton().requestFocus();
				}
				break;
			}
		}
	}

	public void warningButton_ActionPerformed(ActionEvent actionEvent) {
		// Acknowledges the warning bar: records the value-between approval when that is the row's
		// state, and the short-sale approval otherwise. The bar closes only if the row then checks
		// as CONFIRM.
		int index = getIndex(row);
		getbasketOrderEntryGrid().requestFocus();
		if (getOrderBasket().getOrderState(index) == APPROVE_VALUE_BETWEEN) {
		    getOrderBasket().setApproveValueBetweenXY(index, true);
		} else {
		    getOrderBasket().setApproveShortSale(index, true);
		}
		long orderNo = getOrderBasket().getOrderNo(index);
		if (orderNo != -1 && orderNo != 0) {
			getOrderBasket().checkChangePriceOrder(index);
		} else {
			getOrderBasket().checkState(index);
		}
		if(getOrderBasket().getOrderState(index) == CONFIRM) {
		    setTotalAmount();
		    getwarningPanel().setVisible(false);
		    setState(CONFIRM);
		}
	}

	public void warningButton_KeyPressed(KeyEvent keyEvent) {
		// Up and Down close the warning bar unanswered and move rows.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP: {
			    getwarningPanel().setVisible(false);
		    	next_prev(keyEvent);
		    	backToGrid();
				break;
			}
		}
	}
}
