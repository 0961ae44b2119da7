/*
 * Runs a one-row entry panel for good-till orders. Each grid cell is checked by its setter when
 * the selection leaves it, through entry_grid_CellSelected or KeyPressed. Once every cell passes,
 * goConfirm shows Confirm, and confirmEvent calls generateOrder, which builds an Oav or Oac
 * message for investors, or an Oat, Oae or Ott message for traders, and hands it to changeMessage.
 * Replies reach update, which claims the shared waittingOrderResponse flag, counts down the
 * duplicate counter times, and then re-confirms or clears the row; run clears the same flag on
 * timeout. The col_ indexes come from col_reset after refreshEntryGrid loads a layout, so the
 * entry type must be set before any cell code runs.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.RVi;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.utils.IFisSystem;
import com.torrenix.awt.ScsGOverlayText;
import java.awt.event.InputEvent;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.HotKey;
import com.torrenix.awt.Column;
import java.util.Enumeration;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.order.msg.order_web.AVa;
import com.fs.fisweb.order.msg.order_web.AVi;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.O7l;
import com.fs.fisweb.order.msg.order_web.Oac;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oav;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.order.msg.order_web.Ott;
import com.fs.fisweb.order.msg.order_web.SVa;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.utils.FieldsList;
import java.awt.Font;
import java.awt.SystemColor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.base.OrderMessageBase;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.Container;
import com.fs.fisweb.base.BaseOrderScreen;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.order.msg.order_web.Obc;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.Obv;
import com.fs.fisweb.order.msg.order_web.R7l;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.R_1;

public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	
	private ScsGrid2 grid = null;

	/**
	 * Each layout is a list of pipe-separated column specs read by ScsGrid2.setColumnSettings. The
	 * text before the first pipe is the heading. col_reset matches it, after trimming, to fill the
	 * col_ indexes, and addFirstBlankAndEditSide and addSubBroker also inspect it.
	 * refreshEntryGrid loads only gtInvCol or gtBrkCol, the two layouts that have a DATE column.
	 */
	private String[] InvCol = { "SIDE|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH|NONE",
			"STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"PRICE|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH|PRICE|14",
			"PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH|CONDITION",
			"NVDR|CENTER|CENTER|46|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1",
			"BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE" };
	private String[] brkCol = { "SIDE|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH|NONE",
			"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME|11",
			"PRICE|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTH|PRICE|14",
			"ACCOUNT|CENTER|CENTER|92|false|true|false|VARIABLEWIDTH|TEXT_U|10",
			"PC|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE",
			"BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE",
			"PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
			"NVDR|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "CUSTOMER NAME|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH|NONE" };
	private String[] brkBlsCol = { "SIDE|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH|NONE",
			"STOCK|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH|VOLUME|11",
			"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH|PRICE|14",
			"ACCOUNT|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|TEXT_U|10",
			"PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
			"NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1" };
	/**
	 * Trader layout loaded by refreshEntryGrid. Its indexes are SIDE 0, STOCK 1, VOLUME 2, PRICE
	 * 3, ACCOUNT 4, PUBLISH 5, CON 6, DATE 7, NVDR 8 and OT 9. It has no PC, BD, BK or CUSTOMER
	 * NAME heading, so col_act, col_bd, col_bk and col_cn stay -1, and tests such as col_bk != -1
	 * take their absent branch.
	 */
	private String[] gtBrkCol = { "SIDE|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE",
			"STOCK|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|11",
			"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH|PRICE|14",
			"ACCOUNT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH|TEXT_U|10",
			"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
			"DATE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH|DATE|10",// GT
			"NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1" };
        /**
         * Investor layout: SIDE 0, STOCK 1, VOLUME 2, PRICE 3, PUBLISH 4, CON 5, DATE 6, NVDR 7,
         * OT 8. It has no ACCOUNT column, so col_ac is -1. Investor paths such as
         * writeErrorFromClient therefore take the account from the account field rather than from
         * the grid.
         */
        private String[] gtInvCol = { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE",
			"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"PRICE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH|PRICE|14",
			"PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
			"DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|DATE|10",// GT
			"NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1" };

		private String[] stdxCol = { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NONE",
				"ACCOUNT|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH|TEXT",
				"         STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH|TEXT_U",
				"VOLUME        |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME",
				"PRICE        |RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH|PRICE",
				"PC|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|NONE",
				"BD|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|NONE",				
				"PUBLISH|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH|VOLUME|10",
				"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
				"NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR",
				"OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH|ORDERTYPE|1",
				"CUSTOMER NAME|CENTER|CENTER|165|false|true|false|VARIABLEWIDTH|NONE" };	
        
        private String[] subBrkCol = { "S|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH|SIDE",
			"BK|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH|BK_ID",
			"STOCK|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME|11",
			"PRICE|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTH|PRICE|14",
			"ACCOUNT|CENTER|CENTER|92|false|true|false|VARIABLEWIDTH|TEXT_U|10",
			"PC|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE",
			"BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE",			
			"PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
			"NVDR|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", 
			"CUSTOMER NAME|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH|NONE"};

	/**
	 * Prompts shown in the message cell, picked by index elsewhere: 0 confirm, 1 sending, 2
	 * duplicate count, 3 after a duplicate, 4 confirm next, 5 focus lost, 6 fast duplicate.
	 * Callers rely on these positions, so the order of the entries must not change.
	 */
	private String[] entryStatus = { "Press Enter to Confirm Send Order",
									 "Sending order, waiting....",
									 "Enter # duplicate order",
									 "Press Enter to Send Order",
									 "Enter to Confirm Next",
									 "LOST FOCUS!!! Click here to Activate",
									 "Press Enter to Confirm Fast Dup Order" };

	/**
	 * A single listener object, registered on every child component in initConnections. It routes
	 * each event by comparing its source with the lazily built components.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private boolean subbroker = false;
	private boolean clearStock = false;
	private boolean clearAccount = false;
	private static final double priceATO = -999.0;
	private static final double priceMP = -998.0;
	private static final double priceATC = -997.0;
	private String secSymbol = null;
	private String normSymbol = null;
	private String account = null;
	/**
	 * Order side as a character; ' ' means not set, and resetData turns that into 'B'. Side 'E' is
	 * treated apart: no price is needed, OT shows "E", and the built messages carry placeholder
	 * side, price and board values.
	 */
	private char side = ' ';
	private long volume = 0L;
	/**
	 * Numeric price. For ATO, MP and ATC the checking setter leaves the reference price here.
	 * generateOrder sets it to 0 just before sending whenever showPrice holds a condition price.
	 */
	private double price = 0.0;
	/**
	 * Publish volume, 0 when there is none. setVolume clears it through setPubVolume(null) each
	 * time the volume changes, so the publish volume must be entered after the volume.
	 */
	private long pubVolume = 0L;
	/**
	 * Order condition: ' ' for none, otherwise the EXP or DATE constant chosen by setCondition
	 * from the first letter typed in CON.
	 */
	private char condition = ' ';
	/**
	 * Trustee ID as text, set by setTrustee(String,String). It is "" when cleared, a single space
	 * after a failed check, and the ID otherwise. SecurityFunction.getSecSymbol appends it to the
	 * symbol when the stock cell is rebuilt.
	 */
	private String trustee = null;

	private char orderType = ' ';
	/**
	 * Board code: MAINBOARD 'M', ODDBOARD 'O', FOREIGNBOARD 'F' or NOBOARD ' '. setBoard keeps
	 * oddlot in step with it, and oddlot is passed to the security lookups and price checks, so
	 * the board should only change through setBoard.
	 */
	private char board = MAINBOARD;
	private int brokerID;
	private String password = null;

	/**
	 * Column indexes in the current layout, found from the headings by col_reset. A heading absent
	 * from the layout leaves its index at -1.
	 */
	private int col_si; // SIDE
	private int col_st; // STOCK
	private int col_vo; // VOLUME
	private int col_pr; // PRICE
	private int col_ac; // ACCOUNT
	private int col_act; // ACCOUNT TYPE
	private int col_cn;
	private int col_pv; // PUBLISH VOLUME
	private int col_co; // CONDITION
	private int col_da; // DATE
	private int col_tt; // TRUSTEE
	private int col_ot; // ORDERTYPE
	private int col_bd; // BOARD
	private int col_bk; //brokerage

	/**
	 * Entry styles: broker, STDX trader or investor. setFISBRK, setFISSTDX and setINVESTOR each
	 * clear the other two when set true, so after those calls at most one is on. INVESTOR starts
	 * as true.
	 */
	private boolean FISBRK = false;
	private boolean FISSTDX = false;
	private boolean INVESTOR = true;
	
	private ScsGrid2 ivjentry_grid = null;
	private ScsGrid2 ivjerror_grid = null;
	private ScsGrid ivjstockInfo_grid = null;

	private Market3PricePanel ivjshowPrice3 = null;
	private Button ivjconfirm = null;
	private boolean ignoreCheckValid = false;

	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';

	private static final String ENTRY_TYPE_FISBRK = "FISBRK";
	private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";

	private String entryType = ENTRY_TYPE_FISBRK;
	private char serviceType = ' ';
	private Panel ivjPasswordPanel = null;

	/**
	 * Latest market data for the current symbol. update replaces it only when the incoming data
	 * carries the same security number. The price, short-sell and stabilization checks read it,
	 * and several compare its security number with the symbol's first.
	 */
	private SecurityData sd = null;
	/**
	 * Price text as it will be sent. It is cleaned by setShowPrice, holds six spaces while
	 * setPrice is checking, holds "ATO   " or "ATC   " for those prices, and otherwise holds the
	 * typed value.
	 */
	private String showPrice = null;
	/**
	 * Duplicate counter. It is -1 after clear and when duplication is broken, 0 when an edit of
	 * stock, price or account restarts the count, and otherwise the number typed in the DUP cell.
	 * Each accepted order reply subtracts one, and a value still above 0 reopens confirmation for
	 * the next copy.
	 */
	private long times = -1L;
	/**
	 * Total volume sent so far in a duplicate run, kept by updateDupVolumn. goConfirm shows the
	 * plain prompt while it is 0 and the running total otherwise.
	 */
	private long sumVolume;
	private boolean canCondition = true;
	private Color defBg;
	private Color defLabelColor;
	private Color defTextColor;
	private Color defWarningColor;
	private Color defErrColor;

	/**
	 * Last layout passed to setShowError. The start value of -99 makes sure the first
	 * setShowError(0) is not skipped as a repeat.
	 */
	private int oldShowType = -99;
	private boolean valueFromGlobal = false;

	private Thread timeoutThread = null;
	/**
	 * True from the moment an order message is built until a reply arrives or the timeout fires.
	 * Reads and writes go through responseLock, because both update and the timeout thread clear
	 * it.
	 */
	private boolean waittingOrderResponse = false;
	private final Object responseLock = new Object();

	/**
	 * Seconds to wait for a reply. The field is static, so initScreenVariable in any panel sets it
	 * for every panel: 5 for service types D and V, 10 for I.
	 */
	private static int orderTimeout = 15;
	/**
	 * Ticks left before run gives up on a reply. setWaittingOrderResponse(true) reloads it from
	 * orderTimeout each time a wait begins.
	 */
	private int waittingCounter = 0;

	private boolean canDupOrder = true;
	private boolean showSavePasswd = false;
	private boolean hide;

	private int winStyle = -1;
	private DPCompare compare;
	private boolean warning = true;

	/**
	 * Taken from the StartATC property: 'C' for RUNOFF, 'K' for CLOSE, ' ' otherwise. When it is
	 * 'C', isATCPeriod also treats a runoff market as the after-close period.
	 */
	private char startATC = ' ';
	private boolean afterCloseFlag = false;

	private Label ivjlabelATC1 = null;
	private Label ivjlabelATC2 = null;
	private Label ivjlabelGT = null;

	/**
	 * Style whose layout is loaded: 'B', 'S' or 'I'. The three style setters reload the grid only
	 * when this changes, so repeated calls do not clear the row.
	 */
	private char previousVersion = ' ';
	private TextFixLength ivjPasswordText = null;
	private Label ivjPasswordLabel = null;

	/**
	 * Key codes from the keyBuy and keySell properties, -1 when absent. When one is pressed,
	 * handleKeyPressed switches the side and fills the symbol from the applet.
	 */
	private int keyBuy;
	private int keySell;
	public String[] menuList = null;
	/**
	 * Key codes in the same order as menuList, filled by setMenuList through InputKey.getKeyCode;
	 * checkSubKey searches them.
	 */
	public int[] fnKey;
	public StringBuffer activeFnKey;
	public KeyDescription keyDesc;

	/**
	 * Stock, price and account seen at the last Enter or Right in KeyPressed; the fields ending in
	 * 2 keep the value before a change. goConfirm compares the pairs to restart the volume total
	 * when the order is edited between duplicate sends.
	 */
	private String checkStock = null;
	private String checkPrice = null;
	private String checkPrice2 = null;
	private String checkAccount = null;
	private String checkAccount2 = null;
	private String checkStock2 = null;
	/**
	 * Set to 1 while confirmation is pending and the user is expected to press Enter.
	 * checkFocusConfirm then pulls the focus back to Confirm on a click, and confirm_FocusLost
	 * shows the lost-focus warning.
	 */
	private int checkMouseClick = 0;
	private char AccountType;
	private String spread = null;
	/**
	 * True while the duplicate count is being typed. Left, Right and the arrow keys in
	 * handleKeyPressed act differently while it is set.
	 */
	private boolean inDup = false;

	/**
	 * Extra pixels taken off the confirm-cell allowance in getErrGridDecrease: 0, 10 or 30,
	 * depending on the CHECK_TYPE order control read in initScreenVariable.
	 */
	private int errGridDecrease_more = 0;

	// ForOverride
	private ScsGrid2 ivjapproveGrid = null;
	/**
	 * Which question the approve grid is asking, read by approveGrid_KeyPressed: 0 approval, 1
	 * override, 2 max value per order, 9 decrease foreign volume. -1 marks a duplicate run that is
	 * already under way.
	 */
	private int overrideFlag = 9;
	private long orderNumber;
	/**
	 * cancel and mark drive a short sequence in handleKeyPressed after an approval answer. cancel
	 * 1 becomes 2 on the next key, and 2 closes the approve grid. mark 2 records that the cancel
	 * message went out, so the message grid stays hidden.
	 */
	private int cancel = 0;
	private int mark = 0;
	/**
	 * Last key event seen by KeyPressed. entry_grid_CellSelected rebuilds a key event from it and
	 * does no validation before any key has been pressed.
	 */
	private KeyEvent ev;

	/**
	 * Last answer in the approve grid ('Y', 'N' or 'I'). goConfirm uses it to word the next
	 * sum-volume prompt.
	 */
	private char answerOverride;

	private boolean defaultConfirmPrice = false;
	private boolean autoSendPassword = false;

	/**
	 * goConfirm sets this false. When times is not positive, the first key release reaching
	 * confirmEvent only sets it back to true, so that release does not send the order and a later
	 * release does.
	 */
	private boolean ready_to_send = true;

	private boolean blsVersion = false; // for bls

	/**
	 * Flag placed in Oat and Ott. generateOat and generateOtt reset it to 'N' once the message is
	 * built, so a choice made in the approve grid applies to one message only.
	 */
	private char decreaseForeign = 'N';

	// end override

	private boolean operating_dup_or_approve = false;
	/**
	 * Default answer put in the approve grid: "Y", "N" or, for override questions, "I".
	 */
	private String isDefaultApprove = "Y";
	private String autoBack = "";

	/**
	 * Column a trader returns to with Left or Up from Confirm, and an investor returns to with
	 * Left from the PIN box. It is col_ot by default, col_tt with a default order type, or the
	 * column named by the AutoBack property.
	 */
	private int backColumn;

	private String typeForLocalCutForeign = "C";

	/**
	 * First letters, upper-cased, of the comma list in typeForLocalCutForeign, passed to
	 * LocalCutForeignObj by isLocalCutForeign.
	 */
	private char[] typeForLocalCutForeignArr;

	private static final char DELIMETER = ',';

	// check lockStock
	private boolean lockStockBuy = false;
	/**
	 * Per-side switches for verifyLockStock, read from the LockStockBuy and LockStockSell
	 * properties.
	 */
	private boolean lockStockSell = false;
	private LockStock lockStock;

	// check orderEntry key
	private int orderEntryBuyKeyCode = -1;
	private int orderEntrySellKeyCode = -1;
	private int orderEntryBuyModifier = 0;
	private int orderEntrySellModifier = 0;

	private final int APPROVE_BY_OTHER = 0 ; 
	private final int APPROVE_BY_YOU = 1; 
	
	private final int DECRESE_FOREIGN = 9;
	private final int SET_TO_NORMAL = -1; 
	
	private final int APPROVE_MAX_VALUE = 2 ;
	
	/**
	 * Set when the price-limit check in setPrice fails. The first Y in the confirm cell also sets
	 * it, so that check is re-run at most once for the same price.
	 */
	private  boolean IPO_ERROR = false ;
	
	
	/**
	 * Marks that the order-value check has run for this price, so the second pass in setPrice and
	 * the Y handler in error_grid_KeyPressed do not repeat it. setPrice clears it at the start of
	 * every call.
	 */
	private boolean GT3million_error  = false;
	
	private boolean investorCanKey_Pub_Con = false;
	/**
	 * Headings chkNotEntryField skips for investors who may not key the publish volume or the
	 * condition.
	 */
	private String canNotEntryField[] = {"PUBLISH" , "CON"}; 
	private String PWDText = "";

	private boolean investorCanKey_ATO_ATC_MP = false;
	
	private boolean sendAfterCloseOrder = true;
	
	private boolean warningValueGT3million = false ;
	private boolean defaultWarningValueGT3million = false ;
	private boolean canEntryPWDFirst = false ;
	/**
	 * Volume saved when the fields were found complete. The R_1 reply test reads it after
	 * getVolume has dropped to 0.
	 */
	private long  tmpVolume = 0 ;
	
	private int maxLengthPWD = 0 ;
	private String maxValue = "";
	private String minValue = "";
	
	
	/**
	 * Read from SELL_LOCAL_CUT_FOREIGN. The R_1 reply compares it with the three style constants
	 * below to decide whether to ask about decreasing foreign volume, and it is copied into the
	 * decrease flag when the answer is Y.
	 */
	private char localCutForeignStyle = 'N' ;
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	
	public InvestorUser iUser = new InvestorUser();

	/**
	 * Column whose check produced the last short-sell result: col_ac from setAccount, col_pr from
	 * setPrice, and col_ot or col_pr from setOrderType. displayError uses it to choose where the
	 * cursor goes next.
	 */
	private int chkCol = -99; 
	/**
	 * True when Left led back into OT. A short-sell warning then keeps the cursor on the NVDR cell
	 * instead of moving on to confirmation.
	 */
	private boolean backKeyArrow = false;
	
	private Label ivjwarnShortSaleLabel = null;
	
	private boolean investorCanKey_MP;

	//sub Brokerage
	private String subBrkList ;  
	private boolean subBrkVersion ;

	/**
	 * Sub-broker codes split from subBrkList. Up, Down and Space cycle the BK cell through them,
	 * and other keys put the current entry back.
	 */
	private String[] subBrkArr ;

	private boolean autoSkipSymbol ;
	
	private boolean focusPinFrst ;
	private boolean canPageUp_NVDR;
	
	/**
	 * Longest symbol accepted; checkValidStock refuses longer text with STOCK_INVALID.
	 */
	private static int STOCK_LEN = 20;
	private Label ivjInstructionNoLabel = null;
	
	private boolean ModeOMS = false ;
	private OrdersConfirmT orderOMS = new OrdersConfirmT();
	
	private Market3PricePanel ivjmarket5PricePanel = null;
	private boolean alreadyAdd;
	
	private boolean popup5price ;
	private boolean AutoSwitchSymbol;
	
	private TransactionBarPanel ivjtransactionBarPanel = null;
	
	private boolean showLastSale ;
	private Checkbox ivjsaveCheckBox = null;
	private Label ivjsaveLabel = null;
	
	private ScsGrid ivjCustomerDetail = null;
	private boolean showCustomerDetail ;
	private boolean ShowAtiTradeScreen = false;
	
	private Color noAuthorizeBackColor = null;
	private Color noAuthorizeForeColor = null;

	private boolean mouseclick = false;

	private boolean warningTSFCPrice_LT_Last ;
	private boolean CheckXD = true;
	private boolean WarningXDColor  = false;
	private boolean WarningTurnoverlist  = true;
	
	/**
	 * Order type fixed for every order, or ' ' for none. When it is set, OT keeps its value across
	 * clearEntry, the tag label is shown, and setAccount and setPrice apply the type through
	 * setOrderType.
	 */
	private char DefaultOrderType = ' ' ;
	private Label tagscreenLabel = null;
	
	private boolean HaltCheckAfterAccount = false ;
	
	private boolean keyLeftKeepAcc  = false ;
	
	private boolean unKeepEnterConfirm ;
	
	private boolean CheckVolumeLimit = false ;
	
	private boolean CheckMaxValuePerOrderBySide = false  ;
	
	private String DefaultConfirmMaxValueBySide = "N"  ;
	
	//for multiOrderEntry
	private boolean multiOrderEntry = false;
	private boolean disableKeyUpDown = false;
	
	/**
	 * Static counter that hands each panel a distinct panelID in initScreenVariable. Oav and Oac
	 * carry that ID, and update ignores Obv replies whose ID differs.
	 */
	private static int countPanelID = 0;
	private int panelID = 0;
	/**
	 * Set for investors whose user profile asks for it. It lets letter keys through in
	 * confirmEvent and makes goConfirm post an Enter release by itself.
	 */
	private boolean stepForward = false;
	
	private boolean warningBenefitFirstDate = false;
	private boolean chkBenefit = false;
	private boolean chkWarningBenefit= false;
	
	private  boolean oddlot = false;
	
	String[] dataLastprice = new String[0];
	/**
	 * Short-sell check price from getCheckPriceShortSell, set each time a limit price is
	 * validated. A short-sell price below it is refused or warned.
	 */
	private double checkLastsale = 0;
	
	/**
	 * Pre-trade risk helper, created on first use by getPreTradeCtrl.
	 */
	private PreTradeRiskControl pretrade = null;
	
	
	/**
	 * When on, each accepted reply starts a thread that confirms the next duplicate copy instead
	 * of waiting for Enter. The key in keyBreakFastDupOrder stops the run.
	 */
	private boolean fastDupOrder = false;
	private int keyBreakFastDupOrder = KeyEvent.VK_SPACE;

	private Button breakDupButton = null;

	private String screenLabel = "";

	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	
	/**
	 * Lookup tables built in initScreenVariable. They turn a two-digit day and a two-digit month
	 * into the one-letter codes that convertToGTDDate sends.
	 */
	private Hashtable gtDate = null;
	private Hashtable gtMonth = null;
	private String gtdDate;
	private String currentDate;
	
	/**
	 * Condition codes stored by setCondition: 'E' for EXP and 'D' for a dated order.
	 */
	private char EXP = 'E';
	private char DATE = 'D';
	/**
	 * Last message logged by displayError(String,boolean), kept so the same text is not logged
	 * twice in a row.
	 */
	private String ClientErr;

	public boolean isHaltCheckAfterAccount() {
		return HaltCheckAfterAccount;
	}

	public void setHaltCheckAfterAccount(boolean haltCheckAfterAccount) {
		HaltCheckAfterAccount = haltCheckAfterAccount;
	}

	/* dispatches component events to the panel's handlers */
	class IvjEventHandler implements CellListener, FocusListener, KeyListener, MouseListener {
		@Override
		public void cellChanged(CellEvent evt) {}

		@Override
		public void cellSelected(CellEvent evt) {
			if (evt.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.entry_grid_CellSelected(evt);
		}

		@Override
		public void focusGained(FocusEvent e) {}

		@Override
		public void focusLost(FocusEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_FocusLost(e);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			// The sources are tested one after another without else. Each component matches only
			// one getter, so at most one handler runs for an event.
			if (e.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.geterror_grid())
				AOrderEntryGTPanel.this.error_grid_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getapproveGrid())
				AOrderEntryGTPanel.this.approveGrid_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordText())
				AOrderEntryGTPanel.this.passwordGrid_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getwarnShortSaleLabel())
				AOrderEntryGTPanel.this.warnShortSaleLabel_KeyPressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getBreakDupButton())
				AOrderEntryGTPanel.this.breakDupButton_KeyPressed(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_KeyReleased(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.entry_grid_KeyReleased(e);
		}

		@Override
		public void keyTyped(KeyEvent e) {}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordText())
				AOrderEntryGTPanel.this.passwordText_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this)
				AOrderEntryGTPanel.this.aOrderEntryPanel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getwarnShortSaleLabel())
				AOrderEntryGTPanel.this.warnShortSaleLabel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getlabelATC1())
				AOrderEntryGTPanel.this.labelATC1_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getlabelATC2())
				AOrderEntryGTPanel.this.labelATC2_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordPanel())
				AOrderEntryGTPanel.this.passwordPanel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getPasswordLabel())
				AOrderEntryGTPanel.this.passwordLabel_MouseClicked(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getsaveCheckBox())
				AOrderEntryGTPanel.this.saveCheckBox_MouseClicked(e);
		}

		@Override
		public void mouseEntered(MouseEvent e) {}

		@Override
		public void mouseExited(MouseEvent e) {}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.geterror_grid())
				AOrderEntryGTPanel.this.error_grid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getentry_grid())
				AOrderEntryGTPanel.this.entry_grid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getshowPrice3())
				AOrderEntryGTPanel.this.showPrice3_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getstockInfo_grid())
				AOrderEntryGTPanel.this.stockInfo_grid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getapproveGrid())
				AOrderEntryGTPanel.this.approveGrid_MousePressed(e);
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_MousePressed(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.getSource() == AOrderEntryGTPanel.this.getconfirm())
				AOrderEntryGTPanel.this.confirm_MouseReleased(e);
		}
	}
	
	/**
	 * Builds and places the child components only. Settings that need the screen, such as
	 * properties, user, colors and layout, are applied later in initScreenVariable.
	 */
	public AOrderEntryGTPanel() {
		super();		
		initialize();	    
	}
	
	/**
	 * When the first heading is not blank, returns a copy one column longer whose first column is
	 * a blank, hidden spec, with the first SIDE spec replaced by a 40-wide SIDE-type spec. For
	 * example {SIDE, STOCK} becomes {blank, SIDE, STOCK}. A layout that already starts with a
	 * blank column comes back unchanged. The SIDE rewrite is also made in the caller's array.
	 */
	private String[] addFirstBlankAndEditSide(String[] colSetting) {
		String tmp = colSetting[0].substring(0, colSetting[0].indexOf('|'));
		if (!tmp.trim().equals("")) {
			//put 1 blank column at the top
			String[] arr = new String[colSetting.length + 1];
			boolean foundSide = false;//edit side column
			
			for (int i=0; i < colSetting.length; i++) {
				//edit side
				if (!foundSide) {
					tmp = colSetting[i].substring(0, colSetting[i].indexOf('|'));
					if (tmp.trim().equalsIgnoreCase("SIDE")) {
						colSetting[i] = "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE";
						foundSide = true;
					}
				}
				arr[i+1] = colSetting[i];
			}				
			//blank first column
			arr[0] = "|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH|NONE";
			colSetting = arr;
		}
		return colSetting;
	}
	
	/**
	 * Puts the BK spec in place of the last column unless that column is already BK. It replaces
	 * the column rather than appending one, and it changes the array passed in.
	 */
	private String[] addSubBroker(String[] colSetting) {
		//ADD SubBroker Column
		String tmp = colSetting[colSetting.length-1].substring(0, colSetting[colSetting.length-1].indexOf('|'));
		if (!tmp.equals("BK")) {
			colSetting[colSetting.length-1] = "BK|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|SUBBRK";
		}	
		return colSetting;
	}

	public void aOrderEntryPanel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	public void approveGrid_KeyPressed(KeyEvent keyEvent) {
			int col = getapproveGrid().getSelectedCell().y;
			if (col==1) {
				switch (keyEvent.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						// Logs the question and the answer together.
						this.writeErrorFromClient(getapproveGrid().getGridCell(0, 0) + getapproveGrid().getGridCell(0, 1));
						// With a default order type the tag label is shown again, and its text
						// follows the side.
						if (getDefaultOrderType() != ' ')
						    gettagscreenLabel().setVisible(true);
						if (getSide() == 'B')
							tagscreenLabel.setText("  Buy Cover");
						else if (getSide() == 'S')
								tagscreenLabel.setText("  Short Sell");
						if (overrideFlag == 1) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
								String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(getOrderNumber()), 8),
										getScreen().getApplet().getMsgM().getCurrentUser().getUserID() };
								this.answerOverride = 'Y';
								char action = Character.toUpperCase('a');
								
								geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_APPROVED, args));
								changeMessage(0, this.generateOkt(action));
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("N")) {
								String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(getOrderNumber()), 8) };
								this.answerOverride = 'N';
								char action = Character.toUpperCase('d');
								geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_IS_DISAPPROVED, args));
								changeMessage(0, this.generateOkt(action));								
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("I")
										|| this.getapproveGrid().getGridCell(0, 1).trim().equalsIgnoreCase("")) {
									String[] args = { KnFormat.padSpaceBeforeString(StringUtils.longToStr(getOrderNumber()), 8) };
									this.answerOverride = 'I';
									geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, args));
								}
						} else
						    if (overrideFlag == 0) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y") || mark == 1) {
								this.answerOverride = 'Y';
								mark = 2;
								changeMessage(0, this.generateOct(getOrderNumber()));
								getapproveGrid().setGridCell(0, 0, "Cancel Message is sent");
								this.getapproveGrid().setVisible(true);
								geterror_grid().setVisible(false);
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("N")) {
								this.answerOverride = 'N';
							}
						
						} else
						    if (overrideFlag == 9) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
							    this.setDecreaseForeign(localCutForeignStyle);
							} else {
							    this.setDecreaseForeign('N');
							}						
							// The wait flag is set before sending, so the reply handled in update
							// is accepted by takeWaittingOrderResponse.
							this.setWaittingOrderResponse(true);
							if (this.isModeOMS()) {
								changeMessage(0, generateOtt());
							} else {
								changeMessage(0, generateOat());							
							}
							return;							
						} else
						    if (overrideFlag == 2) {
							if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
								keyEvent.consume();
								geterror_grid().setGridCell(0, 2, "");
								geterror_grid().setVisible(false);
								checkMouseClick=0;
								if (this.generateOrder()) {
									if (isUnKeepEnterConfirm() && times<=1)
										return;
									getBreakDupButton().setEnabled(true);
									getBreakDupButton().requestFocus();
									if (times>0) overrideFlag = -1;
									this.setWarning(true);
									displayError(this.entryStatus[1], false);
									geterror_grid().setVisible(true);							
								} else {
									if (!this.isWaittingOrderResponse()) {
										getentry_grid().setEnabled(true);
										if (isINVESTOR())
											getPasswordText().setEnabled(true);				
										this.clearEntry();	
										requestFocus();
										getconfirm().setEnabled(false);									
										this.setWaittingOrderResponse(false);
										this.setWarning(true);
										displayError(OrderErrorMsg.CROSS_FAIL);
									}
								}
							} else
							    if (this.getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("N")) {
								getconfirm().setVisible(false);
								getentry_grid().setEnabled(true);
								getentry_grid().setSelectedCell(0, this.col_ac);
								geterror_grid().setGridCell(0, 2, "");
								geterror_grid().setVisible(false);
								getshowPrice3().setVisible(true);
								operating_dup_or_approve = false;
								this.ready_to_send = false;
								times = 0;
								inDup=false;
							}
							return;
						}
						// After an approval or override answer, a finished run clears the row
						// unless UnKeepEnterConfirm keeps it; a run with copies left goes back to
						// confirmation.
						if (times <= 0) {
							if (!isUnKeepEnterConfirm())
								clear();
						} else {
							goConfirm();							
						}
						break;
					case KeyEvent.VK_BACK_SPACE:
					case (KeyEvent.VK_SPACE):
						getapproveGrid().setGridCell(0, 1, "");
						break;
					case KeyEvent.VK_Y :
						keyEvent.consume();
						getapproveGrid().setGridCell(0, 1, "Y");
						break;
					case KeyEvent.VK_N :
						keyEvent.consume();
						getapproveGrid().setGridCell(0, 1, "N");
						break;
					case KeyEvent.VK_I :
						if (overrideFlag == 1) {
							keyEvent.consume();
							getapproveGrid().setGridCell(0, 1, "I");
						} else 
							if (overrideFlag == 0){
								keyEvent.consume();
								getapproveGrid().setGridCell(0, 1, "");
							}						
						else {
							keyEvent.consume();
						}
						break;
					// Disabling and re-enabling the grid drops the selection change the arrow
					// made, and then column 1 is selected again.
					case KeyEvent.VK_RIGHT:
					case KeyEvent.VK_LEFT:
					case KeyEvent.VK_UP:
					case KeyEvent.VK_DOWN: {
						inDup = false;
						getapproveGrid().setEnabled(false);
						getapproveGrid().setEnabled(true);
						getapproveGrid().setSelectedCell(0, 1);
						keyEvent.consume();
					}
				}
			}		
	}
	public void approveGrid_MousePressed(MouseEvent mouseEvent) {
			checkFocusConfirm();
	}

	/**
	 * Refreshes the after-close flag from the current symbol. For an unauthorized user it then
	 * hides the entry, price, PIN and stock-info components and leaves only the message grid, in
	 * the NoAuthorize colors, or in the warning colors when those are not configured. Returns the
	 * authorization so callers can stop.
	 */
	private boolean checkAuthen(boolean authen) {
		if (isATCPeriod()){
			setAfterCloseFlag(true);								
		}
		else{
			setAfterCloseFlag(false);								
		}
		if (!authen) 
		{
			this.setWarning(false, getNoAuthorizeForeColor(), getNoAuthorizeBackColor());
			this.displayError("User not authorize to entry order", true);		
			getentry_grid().setVisible(false);
			geterror_grid().setVisible(true);							
			getshowPrice3().setVisible(false);
			gettransactionBarPanel().setVisible(false);
			getstockInfo_grid().setVisible(false);
			getPasswordPanel().setVisible(false);
			geterror_grid().setEnabled(true);
			geterror_grid().requestFocus();
			repaint();
			return false;											
		}
		return true;										
	}
			

	public void cancelMsgPrice3() {
	    getshowPrice3().cancelRequest();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	
	/**
	 * Checks that an order can be sent: a symbol, a non-zero volume and a price (not needed for
	 * side 'E'), then a PIN for investors or an account for traders. Because && binds tighter than
	 * ||, a zero price with a condition showPrice passes the first test on its own, without the
	 * symbol and volume tests. On success it saves the volume in tmpVolume.
	 */
	private boolean checkCompleteField() {
		if (getSecSymbol() != null && getSecSymbol().length() != 0 
				&& getVolume() != 0 
				&& (getPrice() != 0 || getSide() == 'E')
				|| getPrice() == 0 && OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
			if (isINVESTOR()) {
				String temp_pwd = getPasswordText().getText();
				if (temp_pwd == null || temp_pwd.length() == 0)
					return false;
			} else {
				if (getAccount() == null||getAccount().length() == 0)
					return false;
			}
			operating_dup_or_approve = false;
			tmpVolume = getVolume();
			return true;
		}
		return false;
	}
	
	/**
	 * For traders, and for investors without CanEntryPWDFirst, returns true at once. Otherwise it
	 * moves the cursor to the first empty field among stock, volume and price and shows the
	 * matching error. A price that is still 0 is then run through the full setPrice check from the
	 * cell text. The grid is disabled only when every check passes, ready for goConfirm.
	 */
	private boolean checkCompleteFieldAndFocus() {
		if (!isINVESTOR()) return true;
		if (!isCanEntryPWDFirst()) return true;
		boolean result=true;
		getentry_grid().setEnabled(true);
		String sec = getentry_grid().getGridCell(0, col_st);
		double vol = getVolume();
		double pri = getPrice();
		if (sec!= null&& sec.trim().length()>0) {
			if (vol<=0){
				getentry_grid().setCellSelectable(0, col_vo, true);
				getentry_grid().setSelectedCell(0, col_vo);
				displayError(OrderErrorMsg.NO_VOLUME);															
				result=false;
			}
			else
			    if (pri<=0 && getSide()!='E') 
				{
					getentry_grid().setCellSelectable(0, col_pr, true);
					getentry_grid().setSelectedCell(0, col_pr);
					displayError(OrderErrorMsg.NO_PRICE);					
					result=false;
				}
				
		} else {
			getentry_grid().setCellSelectable(0, col_st, true);			
			getentry_grid().setSelectedCell(0, col_st);
			displayError(OrderErrorMsg.NO_STOCK);
			result=false;
		}
		/*ENTER PRICE */
		if (getPrice() <= 0) {
			int chk = 0;
			chk = setPrice(getentry_grid().getGridCell(0, col_pr));		
			if (chk > OrderErrorMsg.NO_ERR)
			{
				getentry_grid().setSelectedCell(0, col_pr);
				displayError(chk);
				result=false;
			}			
		}
		if (result) getentry_grid().setEnabled(false);
		return result;
	}
	
	/**
	 * Called from most mouse handlers. While confirmation is pending it recolors the message cell,
	 * shows the confirm prompt and gives Confirm the focus back. Otherwise, on the investor trade
	 * screen, it refocuses the entry once after setSecSymbol has cleared the row and set
	 * mouseclick.
	 */
	private void checkFocusConfirm() {
		if (checkMouseClick == 1 && getconfirm().isEnabled()){			
			// Both colors come from the FORE9 entry: its foreground for the text and its
			// background for the cell.
			Color yellow = getForeground("FORE9"), black = getBackground("FORE9");
			geterror_grid().setCellForeColor(0, 2, yellow);	
			geterror_grid().setCellBackColor(0, 2, black);
			displayError(this.entryStatus[0], true);
			getconfirm().setVisible(true);
			getconfirm().setEnabled(true);
			getconfirm().requestFocus();			
		}
		else
		if (isINVESTOR()) {
			if (isShowAtiTradeScreen()) {			
				if (mouseclick)
				{
					this.requestFocus();
				}
				mouseclick = false;
			}					
		}
	}
	
	/**
	 * Runs in OMS mode only. Compares the entered order with the pending instruction: side first,
	 * then stock, then account. Any difference, or an instruction with a blank side, stock or
	 * account, wipes the instruction through clearOrderOMS, and the label shows NO INSTRUCTION.
	 * Otherwise the label shows the short instruction number.
	 */
	private void checkInstruction(){
        if (!isModeOMS()) return;
		boolean diff = false;
		
		if (orderOMS == null || orderOMS.getInstruction() == null) {
		} else {
			Instruction ins = orderOMS.getInstruction();
			if (ins.getSide() != ' '){
				if (getSide() != ins.getSide()) diff=true;
				if (!diff){
					//confirm stock 
					if (ins.getChangeBoard() == 'N'){
						if (!StringUtils.blank(ins.getStock())) {
							String symbol = getentry_grid().getGridCell(0, col_st).trim();
							String omsStock = ins.getStock();
							if (!omsStock.equalsIgnoreCase(symbol))
								diff=true;
							if (!diff){
								// With changeBoard 'N' the stock must match exactly and the
								// trustee must match too; a null TTF on the instruction counts as
								// a difference. With 'Y' both symbols are first turned into normal
								// stocks.
								if (ins.getTTF() != null){
									if (!ins.getTTF().trim().equalsIgnoreCase(this.getTrustee().trim()))
										diff = true;
								}else{
									diff=true;
								}
							}
						} else {
							diff=true;
						}
					} else
					if (ins.getChangeBoard() == 'Y'){//BOARD
						if (!StringUtils.blank(ins.getStock())) {
							String omsStock = ins.getStock();
							String symbol = getentry_grid().getGridCell(0, col_st).trim();
							
							omsStock = SecurityFunction.toNormalStock(omsStock).trim();
							symbol = SecurityFunction.toNormalStock(symbol).trim();
							if (!omsStock.equalsIgnoreCase(symbol))
								diff=true;
						}
					}
					if (!diff){
						if (!StringUtils.blank(ins.getAccount())) {
							String acc = getentry_grid().getGridCell(0, col_ac).trim();
							if (!ins.getAccount().equalsIgnoreCase(acc))
								diff=true;
						} else {
							diff=true;
						}
					}
				}
			} else {
				diff = true;	
			}
			
		}
		getInstructionNoLabel().setVisible(true);			
		if (diff) {
			/*
			 * clean OMS
			 */
			clearOrderOMS();
			getInstructionNoLabel().setText("NO INSTRUCTION");
		} else {
			getInstructionNoLabel().setText("INST_NO : " + KnFormat.getShortInstructionNo(orderOMS.getInstruction().getInstructNo()));
		}
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	
	/**
	 * Part of update. An RVi reply with respond code 1 is answered at once with an Omt for the
	 * same side and symbol, a maximum volume of 0 and, as maximum price, the current symbol's
	 * ceiling for a buy or its floor otherwise. Returns true only in that case, so update stops
	 * there.
	 */
	public boolean CheckSend_Omt (Observable msg) {
		RVi rvi = RVi.parse(msg);
		if (rvi == null) 
			return false;		
		if (rvi.getRespondCode() == 1) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			Omt Omt = generate_Omt(rvi.getSide(), rvi.getSecSymbol(), 0, 
					(rvi.getSide()== 'B')? sec.getCeiling():sec.getFloor());
			changeMessage(0, Omt);
			return true;
		}
		return false;
	}
	
	/**
	 * For a stabilization buy (order type Z), any condition other than blank is refused.
	 */
	public int checkStabilizationCondition(char condition){

		/* STABILIZE DO NOT USE CONDITION AS NORMAL ORDERS*/
		if (condition != ' '){
			return OrderErrorMsg.STABILIZE_CANNOT_USE_CON;					
		}				

	    return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Finds the lowest non-zero reference among the best bid, the last sale and the IPO price, and
	 * records its source in temp (0, 1 or 2; 3 when all are zero). Condition prices are refused
	 * outright. A limit price above the reference gets the error naming that source. Example: bid
	 * 10.00, last 9.80, IPO 0 gives a minimum of 9.80 from the last sale, so 10.00 returns
	 * PRICE_OVER_LASE_SALE and 9.80 passes.
	 */
	public int checkStabilizationPrice(String secSymbol, String sPrice) {
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum = 0;
		int temp = 0;
		// Reads sd, so market data for the symbol must have arrived before this runs.
		minimum = sd.getTopPrice(0).getBidPrice(); // BEST BID price
		if (minimum == 0) {
			minimum = sd.getLastSale(); // LAST SALE
			temp = 1;
			if (minimum == 0) {
				minimum = sec.getIPO_Price(); // IPO PRICE
				temp = 2;
			}
		}
		if (minimum != 0) {
			// check if best bid smaller
			if (sd.getTopPrice(0).getBidPrice() != 0 && sd.getTopPrice(0).getBidPrice() < minimum) {
				minimum = sd.getTopPrice(0).getBidPrice();
				temp = 0;
			}
			// check if lase sale smaller
			if (sd.getLastSale() != 0 && sd.getLastSale() < minimum) {
				minimum = sd.getLastSale();
				temp = 1;
			}
			// check if IPO Price smaller
			if (sec.getIPO_Price() != 0 && sec.getIPO_Price() < minimum) {
				minimum = sec.getIPO_Price();
				temp = 2;
			}
		} else
			temp = 3;
		if (OrderControlFunction.isConditionPrice(sPrice))
			return OrderErrorMsg.STABILIZE_CANNOT_MP_ATO_ATC;
		double lPrice = KnFormat.stringToDouble(sPrice);
		if ((lPrice > minimum) && (minimum != 0)) {
			if (temp == 0)
				intError = OrderErrorMsg.PRICE_OVER_BEST_BID;
			if (temp == 1)
				intError = OrderErrorMsg.PRICE_OVER_LASE_SALE;
			if (temp == 2)
				intError = OrderErrorMsg.PRICE_OVER_IPO_PRICE;
		}
		return intError;
	}

	public int checkStabilizationPublic(long publicValue) {

		if (publicValue != 0)
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		else
			return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Returns true when the key code is one of fnKey; setting i to fnKey.length ends the loop
	 * after a match. A null fnKey gives false.
	 */
	public boolean checkSubKey(KeyEvent e) {
		int check = 0;
		if (fnKey != null) {
			for (int i = 0; i < fnKey.length; i++) {
				if (fnKey[i] == e.getKeyCode()) {
					check = 1;
					i = fnKey.length;
				}
				else
					check = 2;
			}
		}
		if (check == 1)
			return true;
		else
			return false;
	}

	/**
	 * Called by the ATO, MP and ATC branches of setPrice: condition prices are refused on the
	 * odd-lot board.
	 */
	private int checkValidPrice_more() {
		if (board == 'O')
			return OrderErrorMsg.PRICE_CON_ODD;
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * OMS only. An instruction asking for MKT accepts only an open condition price. One asking for
	 * LMT accepts only a price equal to the requested price, unless the SET_LMT_TO_LOB order
	 * control is Y. Any exception is logged, and the price then passes.
	 */
	private int checkValidPriceOMS(String value) {
		if (!isModeOMS())
			return OrderErrorMsg.NO_ERR;
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			Instruction ins = orderOMS.getInstruction();
			try {
				if (!StringUtils.blank(ins.getReqCondPrice())) {
					if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
						if (!OrderControlFunction.isConditionPriceOpen(value.trim()))
							return OrderErrorMsg.OMS_ORDER_MP_PRICE;
					} else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
						String chk = OrderControlTable.getOrderControl("SET_LMT_TO_LOB");
						if (!StringUtils.blank(chk) && chk.equalsIgnoreCase("Y"))
							return OrderErrorMsg.NO_ERR;
						// This is an exact double comparison: "12.5" matches a requested 12.5, but
						// a value that differs after parsing does not.
						double dValue = StringUtils.strToDouble(value);
						if (ins.getReqPrice() != dValue)
							return OrderErrorMsg.OMS_ORDER_LIMIT_PRICE;
					}
				}
			} catch (Exception e) {
				IFisSystem
						.println("Exception at CheckValidPriceOMS");
				System.out.println("Type = " + ins.getReqCondPrice() + "Price = " + ins.getReqPrice());
			}
		}
		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * Validates a typed symbol in this order: length, hot-key translation (the result is written
	 * back to the STOCK cell), known stock, not a debenture, a normal stock for short-sell order
	 * types, trustee suffix, exercisable for side 'E', and foreign rights for '+' symbols. On
	 * success it sets the board to 'F' or ' ' and re-runs setVolume on the volume cell. That
	 * result is ignored, but the call recomputes volume and board for the new stock.
	 */
	private int checkValidStock(String secSymbol) {
		//can not order stock over 20 characters
		if (!StringUtils.blank(secSymbol) && secSymbol.length() > STOCK_LEN ) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		String hk = OrderControlFunction.findInHotKey(secSymbol, 1);
		if (hk != null)
			secSymbol = hk.trim();
		else
			secSymbol = secSymbol.trim();
		
		getentry_grid().setGridCell(0, col_st, secSymbol);
		
		if (!SecurityFunction.isValidStock(secSymbol)) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		String symbol_no_ttf = SecurityFunction.getSecSymbol(secSymbol, "")
				.trim();
		if (SecurityFunction.isDebentureStock(symbol_no_ttf))
			return OrderErrorMsg.STOCK_INVALID_SECTYPE;
		if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && !SecurityFunction.isNormalStock(symbol_no_ttf))
			return OrderErrorMsg.STOCK_SHORT_INVALID_SECTYPE;
		// A valid trustee symbol fills the NVDR cell and the trustee ID. A symbol that differs
		// from its trustee-stripped form without being a valid trustee symbol is refused.
		if (SecurityFunction.isValidTrusteeSymbol(secSymbol)) {
			getentry_grid().setGridCell(0, col_tt, SecurityFunction.getTrusteeText(secSymbol));
			trustee = SecurityFunction.getTrusteeID(secSymbol);
		} else if (!secSymbol.equals(symbol_no_ttf)){
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		}

		if (getSide() == 'E' && !SecurityFunction.isCanExeStock(symbol_no_ttf))
			return OrderErrorMsg.STOCK_CANNOT_EXE;

		// A '+' in the symbol is refused for investors whose customer type is neither F nor O.
		if ((secSymbol.trim().lastIndexOf("+") != -1) && isINVESTOR()
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F'
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')
			return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;

		if (SecurityFunction.isForeign(symbol_no_ttf))
			setBoard('F');
		else
			setBoard(' ');

		setVolume(getentry_grid().getGridCell(0, col_vo));
		return OrderErrorMsg.NO_ERR;
	}

	private int checkValidSubBrk(String value) {
		return -1;
	}

	/**
	 * Validates a trustee text for a symbol. A blank symbol fails first, even with a blank
	 * trustee; a blank trustee then passes. Otherwise the symbol must allow trustees and pass the
	 * halt and NVDR short-sell checks. For "TTF" or "1" the customer type must be F or O, and a
	 * trader must also have the order's account as the current view user.
	 */
	private int checkValidTTF(String value, String secSymbol) {
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return OrderErrorMsg.NO_STOCK;
		if (value == null || value.trim().length() == 0) {
			return OrderErrorMsg.NO_ERR;
		} else {
			if (!SecurityFunction.isTrusteeStock(secSymbol))
				return OrderErrorMsg.TTF_INVALID_SECTYPE;
			int chk = SecurityFunction.checkSecurityHalteFlag(value, secSymbol, getSide(), false, oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;
			chk = SecurityFunction.checkAllowShortSellNVDR(value, secSymbol, getSide(), orderType, oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;

			if (value.equals("TTF") || value.equals("1")) {
				if (!isINVESTOR()) {
					if (getAccount() == null || !((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim()
							.equalsIgnoreCase(getAccount().trim())) {
						return OrderErrorMsg.NO_ACCOUNT;
					}
				}
				char custType = isINVESTOR() ? getScreen().getApplet().getMsgM().getCurrentUser().getCustType()
						: ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
				if (custType != 'F' && custType != 'O') {
					return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				}
			}
			return OrderErrorMsg.NO_ERR;
		}
	}

	/**
	 * For investors without the publish/condition right, moves col past the PUBLISH and CON
	 * headings in the given direction and returns the first allowed column; going forward past
	 * col_ot returns -1. In the investor layout, forward from 4 (PUBLISH) passes 5 (CON) and stops
	 * at 6 (DATE), and backward from 5 gives 3 (PRICE). All other users get col back unchanged.
	 */
	public int chkNotEntryField(int col, boolean backward, ScsGrid2 grid) {
		if (INVESTOR && !isInvestorCanKey_pub_con()) {
			int i = 0;
			boolean mapped = true;
			String heading = "";
			while (mapped) {
				mapped = false;
				i = 0;
				while (i < canNotEntryField.length) {
					heading = grid.getColumn(col).getHeading();
					if (!heading.equalsIgnoreCase(canNotEntryField[i])) {
						i++;
					} else {
						i = canNotEntryField.length + 1;
						mapped = true;
						if (backward) {
							if (col > 0) {
								col--;
							}
						} else {
							if (col < col_ot) {
								col++;
							} else {
								mapped = false;
								col = -1;
							}
						}
					}
				}
			}
		}
		return col;
	}

	private void CheckXD(boolean newCheckXD) {
		CheckXD = newCheckXD;
	}

	/**
	 * Resets the row for a new order. times goes to -1 before clearEntry, so updateDupVolumn then
	 * sets the sum-volume total to zero. Repainting of the message grid is held off while the
	 * cells change.
	 */
	@Override
	public void clear() {

		times = -1;

		setRepaint(false);
		try {
			clearEntry();
			updateDupVolumn();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderEntryPanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * Blanks the order cells from column 1 on, keeping stock, account, customer name, account
	 * type, broker and, with a default order type, OT; the cleared cells become unselectable so
	 * entry restarts at the front. It then resets the price color, the PIN display, the message
	 * and answer cells and, through resetData, the order fields, and refocuses unless the investor
	 * trade screen has a clear pending.
	 */
	public void clearEntry() {
		for (int x = 1; x < getentry_grid().getNumberOfColumns(); x++) {
			if (x != col_st && x != col_ac && x != col_cn && x != col_act && x != col_bk && (getDefaultOrderType() == ' ' || x != col_ot)) {
				// the NVDR column is only cleared when symbols switch automatically
				if (x != col_tt || isAutoSwitchSymbol())
				{
					getentry_grid().setGridCell(0, x, " ");
					getentry_grid().setColumnSelectable(x, false);
				}
				// These run on every pass of the loop, blanking CON and DATE each time. The
				// condition field itself is reset later by resetData.
				getentry_grid().setGridCell(0, col_co, " ");
				getentry_grid().setGridCell(0, col_da, " ");
				if (x >= 3) {
					getentry_grid().setColumnSelectable(x, false);
				}
			}
		}

		// Removes any color the price comparison left on the price cell.
		getentry_grid().setCellBackColor(0, col_pr, getentry_grid().getBackground());

		try {
			// Puts the caret of the stock editor back at the start; any failure here is ignored.
			ScsGOverlayText cText = (ScsGOverlayText) getentry_grid().getColumn(1).getEditComponent();
			cText.getTextBox().setSelectionStart(0);
		} catch (Exception e) {
		}

		if (isINVESTOR()) {
			displayKeepPin(true);
		}
		setShowError(0);
		setWarning(true);
		displayError(OrderErrorMsg.NO_ERR);
		geterror_grid().setGridCell(0, 1, null);
		geterror_grid().setGridCell(0, 3, null);
		getapproveGrid().setGridCell(0, 1, null);
				
		getentry_grid().setSelectedCell(0, 0); // reset to clear default focus

		resetData();
		if (isINVESTOR() && isShowAtiTradeScreen()) {
			if (!MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen()) {
				requestFocus();
			}
		} else {
			requestFocus();
		}

		mouseclick = false;

		operating_dup_or_approve = false;
	}

	private void clearOrderOMS() {
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			Instruction ins = orderOMS.getInstruction();
			ins.setStock("");
			ins.setAccount("");
			ins.setSide(' ');
			ins.setInstructNo("");
			ins.setReqCondPrice("");
		}
	}

	public void clearVolPrice() {
		getentry_grid().setGridCell(0, col_vo, "");
		getentry_grid().setGridCell(0, col_pr, "");
		getapproveGrid().setVisible(false);
		getapproveGrid().setEnabled(false);
	}

	/**
	 * Sets every col_ index to -1, then scans the headings and records each known one. Headings
	 * are trimmed, so padded ones such as those in stdxCol still match. Column 4 gets the BASE1
	 * color and the other columns FORE12, then the stock cell is recolored FORE9. It must run
	 * after each layout change, because every cell access uses these indexes.
	 */
	private void col_reset() {
		col_ac = -1;
		col_pr = -1;
		col_vo = -1;
		col_st = -1;
		col_si = -1;

		col_bk = -1;
		col_bd = -1;
		col_ot = -1;
		col_tt = -1;

		col_da = -1;
		col_co = -1;
		col_pv = -1;
		col_cn = -1;
		col_act = -1;

		for (int i = 0; i < getentry_grid().getNumberOfColumns(); i++) {

			if (i == 4) {
				getentry_grid().setCellForeColor(0, i, getForeground("BASE1"));
			}else{
				getentry_grid().setCellForeColor(0, i, getForeground("FORE12"));
			}
			String col_head = getentry_grid().getColumn(i).getHeading().trim();

			if (col_head.equals("SIDE"))
				col_si = i;
			else if (col_head.equals("STOCK"))
				col_st = i;
			else if (col_head.equals("VOLUME"))
				col_vo = i;
			else if (col_head.equals("PRICE"))
				col_pr = i;
			else if (col_head.equals("ACCOUNT"))
				col_ac = i;
			else if (col_head.equals("PC"))
				col_act = i;
			else if (col_head.equals("PUBLISH"))
				col_pv = i;
			else if (col_head.equals("CON"))
				col_co = i;
			else if (col_head.equals("DATE"))
				col_da = i;
			else if (col_head.equals("NVDR"))
				col_tt = i;
			else if (col_head.equals("OT"))
				col_ot = i;
			else if (col_head.equals("BD"))
				col_bd = i;
			else if (col_head.equals("BK"))
				col_bk = i;
			else if (col_head.equals("CUSTOMER NAME"))
				col_cn = i;
		}

		getentry_grid().setCellForeColor(0, col_st, getForeground("FORE9"));
	}

	/**
	 * Only in single-entry mode and while confirmation is pending: losing focus from Confirm
	 * paints the message red and tells the user to click back.
	 */
	public void confirm_FocusLost(FocusEvent focusEvent) {

		if (checkMouseClick == 1 && !isMultiOrderEntry()) {

			Color red = getForeground("FORE5");
			Color white = getForeground("BACK5");

			geterror_grid().setCellBackColor(0, 2, red);
			geterror_grid().setCellForeColor(0, 2, white);

			displayError(entryStatus[5], true);

		}
	}

	/**
	 * Handles a key release on Confirm; goConfirm, the mouse handlers and the fast-duplicate
	 * thread also simulate one. Enter goes on to send, Left and Up go back to the grid or PIN, and
	 * A, C, K, L and M go on only for step-forward investors. Insert opens the duplicate count,
	 * and any other key is swallowed. With CheckMaxValuePerOrderBySide on, sending goes through a
	 * max-value request that updateMaxValue completes; otherwise it goes through sendSplitOrder in
	 * split mode or through generateOrder.
	 */
	public void confirmEvent(KeyEvent e, boolean fastDup) {

		// The key that closed the duplicate count or an approval question also arrives here, and
		// operating_dup_or_approve makes sure it is dropped once.
		if (operating_dup_or_approve) {
			operating_dup_or_approve = false;
			return;
		}
		// Sends only when a previous release has armed it, or while copies of a duplicate run
		// remain; otherwise this release only arms it.
		if (ready_to_send || times > 0) {

			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER: {
				break;
			}
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP: {
				checkMouseClick = 0;
				getconfirm().setVisible(false);
				getconfirm().setEnabled(false);

				// Investors who key the PIN first, enter several orders or have a saved PIN go
				// back to the order type cell; other investors go back to the PIN box.
				if (isINVESTOR()) {
					if (isFocusPinFrst() || isMultiOrderEntry() || isSavePin()) {
						getentry_grid().setEnabled(true);
						getentry_grid().setColumnSelectable(col_bd, true);
						getentry_grid().setSelectedCell(0, col_bd);

						getentry_grid().setColumnSelectable(col_ot, true);
						getentry_grid().setColumnSelectable(col_ot + 1, true);
						getentry_grid().setSelectedCell(0, col_ot);
					} else {
						getPasswordText().setEnabled(true);
						getPasswordText().selectAll();
						focusPasswordText();
					}
				}
				// trader
				else {
					getentry_grid().setEnabled(true);
					if (col_bk != -1) {
						getentry_grid().setGridCell(0, col_bk, getentry_grid().getGridCell(0, col_bk));
						getentry_grid().setSelectedCell(0, col_bk);
					}
					else {
						backKeyArrow = true;
						getentry_grid().setColumnSelectable(backColumn, true);
						getentry_grid().setSelectedCell(0, backColumn);
					}
				}
				displayError(OrderErrorMsg.NO_ERR);
				e.consume();
				return;
			}
			case KeyEvent.VK_A:
			case KeyEvent.VK_C:
			case KeyEvent.VK_K:
			case KeyEvent.VK_L:
			case KeyEvent.VK_M: {
				if (!isStepForward() || !isINVESTOR()) {
					e.consume();
					return;
				}
				break;
			}
			case KeyEvent.VK_INSERT: {
				inDup = true;
				geterror_grid().setGridCell(0, 0, "DUP");
				checkMouseClick = 0;
				if (isCanDupOrder() && getSide() != 'E') {
					getconfirm().setVisible(false);
					getconfirm().setEnabled(false);

					setShowError(2);

					operating_dup_or_approve = true;
				}

				e.consume();
				return;
			}
			default: {
				e.consume();
				return;
			}
			}

			if (isCheckMaxValuePerOrderBySide()) {
				getScreen().addRequest(generateO7l());
			} else {
				checkMouseClick = 0;
				if (isModeSplitOrd() && getTmpAOrderEntrySplitPanel() != null ? sendSplitOrder() : generateOrder()) {
					getconfirm().setVisible(false);
					getconfirm().setEnabled(false);
					if (!isUnKeepEnterConfirm() || times > 1) { //in case of Unkeep (times = 1 only) - do not show Resend button
						
						getBreakDupButton().setEnabled(true);
						getBreakDupButton().requestFocus();
						if (times > 0) {
							overrideFlag = -1;
						}
						if (!fastDup) {

							setWarning(true);
							displayError(entryStatus[1], false);
							geterror_grid().setVisible(true);
						}
					}
				} else {
					if (!isWaittingOrderResponse()) {
						getentry_grid().setEnabled(true);
						if (isINVESTOR() && !isMultiOrderEntry() && !isSavePin()) {
							getPasswordText().setEnabled(true);
						}
						clearEntry();

						requestFocus();
						getconfirm().setVisible(false);
						getconfirm().setEnabled(false);

						setWaittingOrderResponse(false);
						setWarning(true);
						displayError(OrderErrorMsg.CROSS_FAIL);
					} else {
						setWaittingOrderResponse(false);
					}
				}
				if (isCanEntryPWDFirst() && !isMultiOrderEntry() && !isSavePin()) {
					getPasswordText().setEnabled(true);
				}
			}
		} else {
			ready_to_send = true;
		}
		e.consume();
	}

	public void confirm_KeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			inDup = true;
		}
	}

	public void confirm_KeyReleased(KeyEvent e) {
		confirmEvent(e, false);
	}

	public void confirm_MousePressed(MouseEvent mouseEvent) {
		if (isMultiOrderEntry() && mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK){
			getScreen().doMouseClick(mouseEvent);
		}
	}
	
	public void confirm_MouseReleased(MouseEvent mouseEvent) {
		if (isMultiOrderEntry() && mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK){
			KeyEvent ke = new KeyEvent(mouseEvent.getComponent(), KeyEvent.KEY_RELEASED, mouseEvent.getWhen(), 0, KeyEvent.VK_ENTER);
			confirm_KeyReleased(ke);
			getScreen().doMouseClick(mouseEvent);
		}
	}
	
	public void confirmCutForeign_KeyReleased(KeyEvent keyEvent) {
	}


	private void connEtoC1(CellEvent cellEvent) {
		try {
			entry_grid_CellSelected(cellEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC1(KeyEvent keyEvent) {
		try {
			KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			ivjExc.printStackTrace();
			handleException(ivjExc);
		}

	}

	private void connEtoC10(MouseEvent mouseEvent) {

		try {
			passwordText_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC11(MouseEvent mouseEvent) {
		try {
			error_grid_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC12(MouseEvent mouseEvent) {
		try {
			aOrderEntryPanel_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC13(MouseEvent mouseEvent) {
		try {
			warnShortSaleLabel_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC14(MouseEvent mouseEvent) {
		try {
			labelATC1_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(MouseEvent mouseEvent) {
		try {
			labelATC2_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(MouseEvent mouseEvent) {
		try {
			showPrice3_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(MouseEvent mouseEvent) {
		try {
			stockInfo_grid_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(java.awt.event.MouseEvent arg1) {
		try{
			approveGrid_MousePressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

		
	private void connEtoC19(java.awt.event.MouseEvent arg1) {
		try{
			passwordPanel_MouseClicked(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC2(com.torrenix.awt.CellEvent  arg1) {
		try{
			entry_grid_CellSelected(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try{
			KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	
	private void connEtoC20(java.awt.event.MouseEvent arg1) {
		try{
			passwordLabel_MouseClicked(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC21(java.awt.event.FocusEvent arg1) {
		try{
			confirm_FocusLost(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try{
			entry_grid_KeyReleased(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	private void connEtoC23(java.awt.event.MouseEvent arg1) {
		try{
			saveCheckBox_MouseClicked(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try{
			passwordGrid_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try{
			confirm_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}


	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try{
			warnShortSaleLabel_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}


	private void connEtoC6(java.awt.event.MouseEvent arg1) {
		try{
			entry_grid_MousePressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}


	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try{
			error_grid_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC8(java.awt.event.KeyEvent arg1) {
		try{
			approveGrid_KeyPressed(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try{
			confirm_KeyReleased(arg1);
		}catch (Throwable e){
			handleException(e);
		}
	}
	
	
	
	public void copyFromGlobal(){
		if(OrderEntryData.getSecSymbol()!=null){
			setSecSymbol(OrderEntryData.getSecSymbol());
		}

		if(OrderEntryData.getAccount()!=null){
			setAccount(OrderEntryData.getAccount());	
		}

	
		if(OrderEntryData.getVolume()!=null){
			getentry_grid().setGridCell(0,col_vo,OrderEntryData.getVolume());
		}

	
		if(OrderEntryData.getPrice()!=null){
			getentry_grid().setGridCell(0,col_pr,OrderEntryData.getPrice());
		}

		
		if(getKeyBuy()!=-1 && getKeySell()!=-1){
			if( OrderEntryData.getSide()!=' '){
				if(OrderEntryData.getSide() == ' '){
					setSide('B');
				}else{
					setSide(OrderEntryData.getSide());
				}
			}
		}

		if(getSide()=='E'){
			getentry_grid().setGridCell(0,col_ot,"E");
		}
		
		setValueFromGlobal(true);
	}
	
	public void copyToGlobal(){

		//account
		OrderEntryData.setAccount(getAccount());
				
		//security
		if(getSecSymbol()!=null
				&&getSecSymbol().trim().length()>0){

			if(this.getScreen().getApplet().isQuickEntry()
					&& this.getScreen().getApplet().getQuickDataEntry() != null ) {
				String us = this.getScreen().getApplet().getQuickDataEntry().getSecurities();
				this.getScreen().getApplet().setSecSymbol(us);
			} else {
				this.getScreen().getApplet().setSecSymbol(getSecSymbol());
			}
		}

		if(side!='E')
			OrderEntryData.setSide(getSide());

		//security
		OrderEntryData.setSecSymbol(getSecSymbol());
	
				
		//volume
		OrderEntryData.setVolume(getentry_grid().getGridCell(0,col_vo));
		
		//Set Price
		OrderEntryData.setPrice(getentry_grid().getGridCell(0,col_pr));
	}

	private boolean crossCheck(char side,long vol,char board,String price,char account_type){
		try{			
			if(account_type==' '){
				IFisSystem.println("Account Type is blank");
				return false;
			}
			
			if(side == ' '){
				IFisSystem.println("Side is blank");
				return true;
			}
			
			if(Double.valueOf(price) <= 0 && !OrderControlFunction.isConditionPrice(getShowPrice())){
				IFisSystem.println("Invalid Price ["+price+"]");
				return false;
			}
			if(vol <= 0 || board == ' '){
				IFisSystem.println("Invalid volume ["+vol+"]");
				IFisSystem.println("Invalid board ["+board+"]");
				return false;
			}
			
			if(price.indexOf(',') == -1){
				return true;
			}else{
				IFisSystem.println("Invalid Price Format");
				return false;
			}
		}catch  (Exception e){
			IFisSystem.println("Exception occur in AOrderEntryPanel : crossCheck");
			IFisSystem.println(e);
			return false;
		}
	}
	
	
	
	private void displayError(int errCode ){
	
		if(errCode !=OrderErrorMsg.WARNNING && errCode!=OrderErrorMsg.NO_ERR){
			writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(errCode));	
		
			if(isINVESTOR()
					&& getDefaultOrderType() !=' '){
				gettagscreenLabel().setVisible(false);
			}
			
			if(errCode == OrderErrorMsg.PRICE_INVALID_SPD ) {
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode) + "  SPD : " +  this.spread);
			}   else if(errCode == OrderErrorMsg.OSS_SPREAD_LIMIT ) {
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode) + ", Confirm : ");
			}   else if(errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION){
				try{
					String max = KnFormat.cutComma(getMaxValue());
					max = max.trim().substring(0,max.trim().length()-6);
					String[] msg = new String[1];
					msg[0] = max;
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_X_MILLION,msg));
				}catch (Exception e ){
					IFisSystem.println("Invalid MaxValue @ Scr File");
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
				}

			}   else if(errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION ) {
				//Cut value
				try{
					String min = KnFormat.cutComma(getMinValue());
					min = min.trim().substring(0,min.trim().length()-6);
					String max = KnFormat.cutComma(getMaxValue());
					max = max.trim().substring(0,max.trim().length()-6);
					String[] msg = new String[2];
					msg[0] = min;
					msg[1] = max;
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,msg));
					writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,msg));
				}catch (Exception e ){
					IFisSystem.println("Invalid MaxValue @ Scr File");
					geterror_grid().setGridCell(0,2,OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
				}
			} 	else if (errCode ==  OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO){
				setWarning(true);
			} else if(errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE ) {
				String[] data = new String[1];
				data[0] = KnFormat.getDtoS_Value(this.getChecklastsale(),10);
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE,data));
				setWarning(false);
			}else {
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));
			}
		}

		if(errCode ==OrderErrorMsg.NO_ERR ){
			geterror_grid().setVisible(false);
		} else {
			if(geterror_grid().isVisible()==false){
				geterror_grid().setVisible(true);
			}
		}
			
		if(errCode==OrderErrorMsg.PRICE_WARN_PERCENT
				||errCode==OrderErrorMsg.PRICE_WARN_SPREAD
				||errCode==OrderErrorMsg.OSS_SPREAD_LIMIT
				||errCode==OrderErrorMsg.VALUE_WARN_GT_10_MILLION
				||errCode==OrderErrorMsg.VALUE_WARN_GT_3_MILLION
				||errCode==OrderErrorMsg.VALUE_WARN_GT_X_MILLION
				||errCode==OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION
				||errCode==OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN
		){
			setWarning(true);

			for(int i=col_pv;i<getentry_grid().getNumberOfColumns();i++){
				if(getentry_grid().getColumn(i).getDataType()!=0){
					getentry_grid().setColumnSelectable(i,true);
				}
			}

			if(isINVESTOR()){
				getentry_grid().setCellSelectable(0,-1,true);
				getentry_grid().setSelectedCell(0,-1);
			}else{
				getentry_grid().setCellSelectable(0,0,true);
				getentry_grid().setSelectedCell(0,0);
			}
			
			if(getDefaultOrderType()!=' '){
				gettagscreenLabel().setVisible(false);
			}
			getentry_grid().setEnabled(false);

			if(errCode==OrderErrorMsg.VALUE_WARN_GT_10_MILLION||errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION){
				if(isCanEntryPWDFirst()
						&&isMultiOrderEntry()){
					getPasswordText().setEnabled(false);
				}

				setShowError(5);
			}else if(errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION||errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION){
				setShowError(0);
				setPrice(getentry_grid().getGridCell(0,col_pr),false);

				if(!isINVESTOR()){
					getentry_grid().setEnabled(true);
					getentry_grid().setSelectedCell(0,col_ac);
				}else{
					if((isCanEntryPWDFirst()&&!getPassword().trim().equalsIgnoreCase(""))&&isGT3million_error()
							||isMultiOrderEntry()
							|| this.isSavePin()){
						goConfirm();
					} else {
						focusPasswordText();
					}
				}
			}else {
				setShowError(1);
			}

		}else if(errCode == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO){
			setWarning(true);
			if(chkCol==col_pr){
				for(int i=col_pv;i<getentry_grid().getNumberOfColumns();i++){
					if(getentry_grid().getColumn(i).getDataType()!=0){
						getentry_grid().setColumnSelectable(i,true);
					}
				}

				if(isINVESTOR()){
					getentry_grid().setCellSelectable(0,-1,true);
					getentry_grid().setSelectedCell(0,-1);


					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}

				}else{
					getentry_grid().setCellSelectable(0,0,true);
					getentry_grid().setSelectedCell(0,0);
				}
				getentry_grid().setEnabled(true);
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));
				setPrice(getentry_grid().getGridCell(0,col_pr),false);
				getentry_grid().setCellSelectable(0,col_ac,true);
				getentry_grid().setSelectedCell(0,col_ac);
				if(isINVESTOR()){
					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}
				}
			} else if( chkCol == col_ot){

				this.getentry_grid().setGridCell(0,col_ot,orderType + "");

				if(backKeyArrow){
					getentry_grid().setCellSelectable(0,col_tt,true);
					getentry_grid().setSelectedCell(0,col_tt);

					geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));
					backKeyArrow = false;
					return;
				}
				getentry_grid().setCellSelectable(0,0,true);
				getentry_grid().setSelectedCell(0,0);
				getentry_grid().setSelectedCell(-1,-1);

				String msg = OrderErrorMsg.getInstance().getMsg(errCode);



				getwarnShortSaleLabel().setBackground(Color.black);
				getwarnShortSaleLabel().setForeground(defWarningColor);
				getwarnShortSaleLabel().setText(msg);
				getwarnShortSaleLabel().setVisible(true);
				getwarnShortSaleLabel().setEnabled(true);
				getwarnShortSaleLabel().requestFocus();

				// show the warning briefly, then continue to confirmation
				Thread t = new Thread("AOrderEntryPanel_displayerr") {
					public void run(){

						try{
							Thread.sleep(1500);
						}catch(Exception e){}

						getwarnShortSaleLabel().setVisible(false);
						goConfirm();
						ready_to_send = true;
					}
				};
				t.start();
				
				
			}

			return;
			
		}else if(errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE){

			setWarning(false);
			if(chkCol==col_pr){
				for(int i=col_pv;i<getentry_grid().getNumberOfColumns();i++){
					if(getentry_grid().getColumn(i).getDataType()!=0){
						getentry_grid().setColumnSelectable(i,true);
					}
				}

				if(isINVESTOR()){
					getentry_grid().setCellSelectable(0,-1,true);
					getentry_grid().setSelectedCell(0,-1);

					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}
				}else{
					getentry_grid().setCellSelectable(0,0,true);
					getentry_grid().setSelectedCell(0,0);
				}
				getentry_grid().setEnabled(true);

		
				String[] data = new String[1];
				data[0] = KnFormat.getDtoS_Value(this.getChecklastsale(),10);
				geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode,data));

	
				setPrice(getentry_grid().getGridCell(0,col_pr),false);


				if(isINVESTOR()){   //AccTyp is Investor

					if(isSavePin() || isFocusPinFrst() ){

						getentry_grid().setCellSelectable(0,col_pv,true);
						getentry_grid().setSelectedCell(0,col_pv);
					} else {
						focusPasswordText();
					}

				} else {
					getentry_grid().setCellSelectable(0,col_pr,true);
					getentry_grid().setSelectedCell(0,col_pr);
				}

				if(isINVESTOR()){
					if(getDefaultOrderType()!=' '){
						gettagscreenLabel().setVisible(false);
					}
				}


			}else if(chkCol==col_ot){

				this.getentry_grid().setGridCell(0,col_ot,orderType + "");

				getentry_grid().setCellSelectable(0,col_pr,true);
				getentry_grid().setSelectedCell(0,col_pr);
				getentry_grid().setGridCell(0,col_pr,"");
			}

			String priceDouble = KnFormat.getDtoS_Value(getPrice(),10);
			String dataLastprice = KnFormat.getDtoS_Value(this.getChecklastsale(),10);
			IFisSystem.println("OrderPrice [" + priceDouble + "] , Error : Price must greater/equal than CheckPrice ["+dataLastprice+"] , ShortSale");


		}else  if(errCode==OrderErrorMsg.WARN_TURNOVER_LIST && isWarningTurnoverlist()){

			setWarning(false);
			geterror_grid().setGridCell(0,2, OrderErrorMsg.getInstance().getMsg(errCode));


		}else{
			if(isINVESTOR()
					&&getDefaultOrderType() !=' '){
				if(gettagscreenLabel().isVisible()==false && errCode==OrderErrorMsg.NO_ERR){
					gettagscreenLabel().setVisible(true);
				}
				if (getSide() == 'B'){
					getentry_grid().setHeaderBackground(getBackground("BACK9"));
					tagscreenLabel.setText("  Buy Cover");
				}else if (getSide() == 'S'){
					getentry_grid().setHeaderBackground(getBackground("BACK6"));
					tagscreenLabel.setText("  Short Sell");
				}
			}

			setShowError(0);
		}
	}
	
	private void displayError(String msg,boolean hideWarning){
		if(msg.length()>0 && !msg.equalsIgnoreCase(this.ClientErr)){
			
			this.ClientErr = msg;
			writeErrorFromClient(msg);
			
		}
		
		geterror_grid().setVisible(true);
		geterror_grid().setGridCell(0,2, msg);
		
		if(hideWarning){
			setShowError(0);	
		}
		
	}
	
	private void writeErrorFromClient(String msg){
		
		if(msg!=null){

			String acc = "";
			if(isINVESTOR()){
				acc = getAccount();
			}else{
				acc = getentry_grid().getGridCell(0,col_ac)!=null?getentry_grid().getGridCell(0,col_ac):" ";
			}
			
			String symbol = "Symbol: " ;
			symbol += getentry_grid().getGridCell(0,col_st);

			if(msg!=null){
				if(StringUtils.blank(acc)){
					IFisSystem.printerr(getScreen().getScreenClassName(),symbol + " " + msg);
				}else{
					if(acc.length()>= 4){
						IFisSystem.printerr(getScreen().getScreenClassName(),"****"+acc.substring(4)+" "+symbol + " " + msg);
					}
				}
			}
		}				
	}
	public void displayKeepPin(boolean display) {

		if(display){
			if(isINVESTOR() ){
				try{
					InvestorUser user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
					IFisScreenParameter ifis = IFisScreenParameter.getSelf();
					String pin =  user.getPin();
					if(this.isSavePin()){
						setPassword(pin);
						getPasswordText().setText(getPassword());

						if(!isCanEntryPWDFirst()||isMultiOrderEntry()){
							getPasswordText().setEnabled(false);
						}

						if(!ifis.isUseIfisSp()){
							getsaveCheckBox().setState(user.isSavePin());
						}

					}else{

						if(ifis.isKeepCustPin() && !ifis.isUseIfisSp()){
							getsaveCheckBox().setState(user.isSavePin());
						}
						getPasswordText().setText("");
						if(!isCanEntryPWDFirst()||isMultiOrderEntry()){
							getPasswordText().setEnabled(false);
						}
					}

				}catch(Exception e){
					IFisSystem.println("Catch Exception in AOrderEntryPanel : displayKeepPin");
				}
			}
		} else {
			getPasswordText().setText("");
			setPassword("");
		}


	}

	public void entry_grid_CellSelected(CellEvent evt) {
		if (evt.getSource() == getentry_grid()) {

			grid = (ScsGrid2) evt.getSource();
			int oCol = evt.getOldColumn();
			int nCol = evt.getNewColumn();
			if(nCol>-1 && getconfirm().isVisible()) {
				displayError(OrderErrorMsg.NO_ERR);
				getconfirm().setVisible(false);
			}

			if(oCol==-1 && nCol==-1)
				checkMouseClick = 1;
			else
				checkMouseClick = 0;

			if(nCol!=-1 && (nCol==col_vo || nCol==col_pr)){
				set5PriceLocation();
			}
			else if(nCol != col_st){
				getmarket5PricePanel().setVisible(false);
			}

			if(getSide()=='E'){
				if(nCol==col_ot){
					if(isFisbrkStyle()){
						getentry_grid().setSelectedCell(0, col_ac);
					}else{
						getentry_grid().setSelectedCell(0, col_vo);
					}
					return;
				}else if (nCol == col_pr && nCol < oCol) {
					getentry_grid().setSelectedCell(0, col_pr-1);
					return;
				}
			}

			if(getDefaultOrderType()!=' '){
				gettagscreenLabel().setVisible(true);
			}

			if(getSide()=='B'){
				tagscreenLabel.setText("  Buy Cover");
			}else if(getSide()=='S'){
				tagscreenLabel.setText("  Short Sell");
			}

			if (nCol == col_ot && oCol == 7 && !blsVersion && !isMultiOrderEntry())
				return;

			// a jump of more than one column is cancelled when a skipped cell is empty
			if (nCol - oCol > 1 && nCol - oCol < 10) {
				int check = 1;
				for (int col = oCol + 1; col < nCol; col++) {
					if (grid.getGridCell(0, col) == null || grid.getGridCell(0, col) == "") {
						check = 0;
						break;
					}
				}
				if (check == 0 && oCol != -1) {
					grid.setColumnSelectable(nCol, false);
					grid.setSelectedCell(0, oCol);
				}
				return;
			}

			boolean goConfirm = false;
			boolean goPassword = false;

			if (ev == null)
				return;
			KeyEvent k = new KeyEvent(getentry_grid(), ev.getID(), -1, ev.getModifiers(), ev.getKeyCode(), ev.getKeyChar());

			if (oCol == nCol
					&& (oCol != col_ot
					|| k.getKeyCode() == KeyEvent.VK_UP
					|| k.getKeyCode() == KeyEvent.VK_DOWN))
				return;
			if (oCol != -1 && oCol != 0 && !(nCol == 0 && evt.getNewRow() == 0)) {

				// if user click mouse on entrygrid then backflow this condition too.
				if (nCol == -1) {

					if (col_bk == -1) {

						if (col_ot == oCol || col_pr == oCol) {

							if (isINVESTOR()) {

								if (!isMultiOrderEntry() &&
										((isFocusPinFrst() && getPasswordText().getText().trim().length() > 0) || isSavePin()) // password entered and not empty, or saved pin
								) {

									if (setPrice(getentry_grid().getGridCell(0, col_pr)) > OrderErrorMsg.NO_ERR && oCol != col_ot) {
										// if OT select by mouse so not check price.
									} else {
										getPasswordText().setEnabled(false);

										if (oCol == col_ot) {
											goConfirm();

											getentry_grid().setCellSelectable(0, oCol + 1, true);
										}
									}
								}

							} else {
								if (getOrderType() == 'R') {
									if (IFisScreenParameter.getSelf().getAccountTypeForSBL().indexOf(getAccountType()) == -1) {
										k.consume();

										grid.setSelectedCell(0, col_ot);
										return;
									}
									grid.setSelectedCell(0, 0);
								}
								goConfirm(grid);
							}

							return;
						}
					} else {
						if (col_bk == oCol || col_pr == oCol) {
							if (isINVESTOR()) {
								if (isMultiOrderEntry()) {

									getPasswordText().setEnabled(false);
									goConfirm();
								} else {
									if (!isSavePin() && (!isStepForward() || getPasswordText().getText().trim().equals(""))) {
										goPassword(grid);
									} else {
										goConfirm(grid);
									}

								}
							}
							return;
						}
					}
				}

				Column oColumn = grid.getColumn(oCol);
				Column nColumn = nCol != -1 ? grid.getColumn(nCol) : null;

				String value = grid.getGridCell(0, oCol);
				value = value == null ? null : value.trim();

				String hd = oColumn.getHeading().trim();
				int goNext = -1;
				if (nCol < oCol && nCol != -1) {
					if (oCol + 1 < grid.getNumberOfColumns() && oCol != 1)
						grid.setColumnSelectable(oCol + 1, false);

					if (isMultiOrderEntry() && hd.equals("STOCK")) {
						int err = setSecSymbol(value);
						if (err == OrderErrorMsg.NO_ERR) {
							for (int p = 0; p < getScreen().getInputType().length; p++) {
								if (getScreen().getInputType()[p] == 3) {
								}
								getScreen().setSymbol(value);
							}
						} else {
							grid.setGridCell(0, oCol, "");
						}
					} else if (hd.equals("ACCOUNT")) {
						if (getAccount() == null || getAccount().length() == 0)
							grid.setGridCell(0, col_ac, "");
					} else if (hd.equals("VOLUME")) {
						if (getVolume() == 0)
							grid.setGridCell(0, col_vo, "");
					} else if (hd.equals("PRICE")) {
						if (getPrice() == 0 && !OrderControlFunction.isConditionPrice(getShowPrice())) {
							grid.setGridCell(0, col_pr, "");
							grid.setCellBackColor(0, col_pr, getBackground("BACK1"));
						}

					} else if (hd.equals("PUBLISH")) {
						int go_back = setPubVolume(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							displayError(go_back);
							return;
						}
					} else if (hd.equals("CON")) {
						int go_back = setCondition(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							displayError(go_back);
							return;
						}
					} else if (hd.equals("DATE")) {
						int go_back = setGtDate(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							getentry_grid().setGridCell(0, col_da, this.getCurrentDate());
							getentry_grid().setCellSelectable(0, col_co, true);
							getentry_grid().setSelectedCell(0, col_co);
						}
					} else if (hd.equals("TTF")) {
						int go_back = setTrustee(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							displayError(go_back);
							return;
						}
					} else if (hd.equals("OT")) {

						backKeyArrow = true;

						int go_back = setOrderType(value);
						if (go_back != OrderErrorMsg.NO_ERR) {
							grid.setGridCell(0, col_ot, "");
							displayError(go_back);
							return;
						}
					}

					return;
				}

				int nextColumn = -1;

				if (nCol == -1 && (value == null || value.trim().length() == 0)) {
					return;
				} else {

					value = value != null ? value.toUpperCase() : null;
					switch (oColumn.getDataType()) {
					case 1:
					case 2:
						if (hd.equals("STOCK")) {
							chkWarningBenefit = true;

							goNext = setSecSymbol(value);

							if (goNext == OrderErrorMsg.NO_ERR || goNext == OrderErrorMsg.WARN_TURNOVER_LIST) {
								set5PriceLocation();
								checkInstruction();
								for (int p = 0; p < getScreen().getInputType().length; p++) {
									if (getScreen().getInputType()[p] == 3) {
									}

									if (!IFisScreenParameter.getSelf().isITradeScreenINV()) {
										getScreen().setSymbol(value);
									}
								}
							}
						} else if (hd.equals("ACCOUNT")) {

							getScreen().getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
							goNext = setAccount(value);

							if (goNext <= OrderErrorMsg.NO_ERR) {

								if(isFISBRK()){
									checkInstruction();
								}
							}

						}
						break;
					case 3:
						if (hd.equals("VOLUME")) {

							goNext = setVolume(value);
							if (goNext <= OrderErrorMsg.NO_ERR && getSide() == 'E') {
								if (isFISBRK()) {
									nextColumn = col_ac;
								} else
									goConfirm = true;
							}

						} else if (hd.equals("PUBLISH")) {
							goNext = setPubVolume(value);
						}
						break;

					case 4:

						if (getSide() == 'E') {
							goNext = OrderErrorMsg.NO_ERR;
						} else {
							goNext = setPrice(value);
							if (!isINVESTOR())
								grid.setGridCell(evt.getOldRow(), nCol, getAccount()); // get Account again
						}
						break;

					case 5:

						if (value == null || value.trim().length() == 0) {
							goNext = OrderErrorMsg.NO_SIDE;
						} else {
							goNext = OrderErrorMsg.NO_ERR;
							setSide(value);
						}
						break;

					case 6:
						goNext = setCondition(value);
						break;
					case 7:
						goNext = setGtDate(value);
						break;

					case 8:

						goNext = setTrustee(value);

						if (goNext == OrderErrorMsg.NO_ERR)
							checkInstruction();
						// with the order type given, NVDR is the last field: an investor goes on to the PIN as from OT
						if (getDefaultOrderType() != 32) {
							goConfirm = !isINVESTOR() || getPasswordText().getText().trim().length() > 0 || isMultiOrderEntry() || isSavePin();
							goPassword = !goConfirm;
						}
						break;

					case 9:

						backKeyArrow = false;

						goNext = setOrderType(value);

						if (goNext <= OrderErrorMsg.NO_ERR) {
							if (isINVESTOR()) {

								if (getPasswordText().getText().trim().length() > 0 || isMultiOrderEntry() || isSavePin()) {
									goConfirm = true;
								} else
									goPassword = true;

							} else {
								goConfirm = true;
							}
						}
						break;

					case 10:
						goNext = checkValidSubBrk(value);
						break;
					}
				}

				if (goNext > OrderErrorMsg.NO_ERR && goNext != OrderErrorMsg.WARN_TURNOVER_LIST) {
					if (!isINVESTOR() && oCol == col_ot) {
						getentry_grid().setSelectedCell(0, 0);
						getentry_grid().setSelectedCell(0, col_ot);
					} else {
						getentry_grid().setSelectedCell(0, oCol);
					}
					setWarning(false);
					this.displayError(goNext);
					if (hd.equals("STOCK")) {
						grid.setGridCell(0, oCol, grid.getGridCell(0, col_st));
					}
					return;

				} else {
					if (CheckXD)
						setWarning(true);
					displayError(goNext);

					if (goConfirm) {
						goConfirm(grid);

					} else if (goPassword) {

						geterror_grid().setGridCell(0, 2, "");
						if (isSavePin() || isStepForward() && !getPasswordText().getText().trim().equals("")) {
							goConfirm(grid);
						} else {
							goPassword(grid);
						}
					} else {
						if (oCol == col_pv && value != null && !value.trim().equalsIgnoreCase("")) {
							getentry_grid().setCellSelectable(0, col_co, true);
							getentry_grid().setSelectedCell(0, col_co);
						} else if (nextColumn != -1) {
							grid.setColumnSelectable(nextColumn, true);
							grid.setColumnSelectable(nextColumn + 1, true);

							grid.setSelectedCell(0, nextColumn);

						} else if (nCol + 1 <= grid.getNumberOfColumns()) {
							if ((isFISBRK() && nCol <= col_ac) || (!isFISBRK() && nCol <= col_pr)
									|| (nCol > col_pv)) {
								grid.setColumnSelectable(nCol + 1, true);
							} else if (isINVESTOR() && nCol > col_ot && !isMultiOrderEntry()) {
								if (isSavePin() || (isStepForward() && !getPasswordText().getText().trim().equals(""))) {
									goConfirm(grid);
								} else {
									goPassword(grid);
								}
							}

						}
					}
				}
			}
		} else {
			grid = null;
		}
	}
	public void entry_grid_KeyReleased(KeyEvent keyEvent) {

		if(keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP){

			if(!isCanPageUp_NVDR()){
				return;
			}

			int chk;
			String symbol = getentry_grid().getGridCell(0, col_st);
			String ttf = " ";

			if(!StringUtils.blank(symbol)){
			
				if (SecurityFunction.isValidTTF(symbol)) {
					ttf = "NVDR";
				}else if(SecurityFunction.isValidTDR(symbol)){
					ttf = " ";
				}else {
					ttf = "NVDR";
				}
				// check invalid ttf/tdr
				chk = setTrustee(ttf,symbol);
				if(chk != OrderErrorMsg.NO_ERR){
					return;
				}
				
				
				this.setSecSymbol(SecurityFunction.getSecSymbol(symbol,trustee), true);
			}
		}

	}

	public void entry_grid_MousePressed(MouseEvent mouseEvent) {
		this.checkFocusConfirm();
	}

	public void error_grid_KeyPressed(KeyEvent e) {

		int col = geterror_grid().getSelectedCell().y;

		if (col == 1) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				checkMouseClick = 1;
				geterror_grid().setDoKeyPress(false);
				e.consume();
				String dup = geterror_grid().getGridCell(0, col);

				if (isStepForward())
					IFisSystem.println("(0," + col + ") dup str = " + dup);

				if (dup != null && dup.trim().length() > 0) {
					try {
						times = KnFormat.stringToLong(dup);

						if (isStepForward())
							IFisSystem.println("dup convert = " + times);
					}
					catch (Exception ex) {
						geterror_grid().setGridCell(0, col, null);
						geterror_grid().setSelectedCell(0, col);
						return;
					}
					
					
					
					if (dup.equalsIgnoreCase("0") || dup.trim().equalsIgnoreCase("")) {
						e.consume();
						checkMouseClick = 0;
						inDup=false;
						geterror_grid().setGridCell(0, 1, " ");
						return;
					}
				} else
					return;

				setWarning(true);
				displayError(entryStatus[0],false);
				goConfirm(geterror_grid());
			}
		} else if (col == 3) {
			geterror_grid().setDoKeyPress(false);
			e.consume();
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				String conf = null;

				if (isCanEntryPWDFirst() && !isMultiOrderEntry() && !isSavePin())
					getPasswordText().setEnabled(true);

				conf = geterror_grid().getGridCell(0, 3);
				writeErrorFromClient(geterror_grid().getGridCell(0, 2) + conf);

				if (conf == null || conf.trim().length() == 0) {
					geterror_grid().setDoKeyPress(false);
					geterror_grid().setSelectedCell(0, 3);
					return;
				}
				conf = conf.trim().toUpperCase();
				if (conf.charAt(0) == 'Y') {

					if (!isIPO_ERROR() && !isGT3million_error()) {

						setIPO_ERROR(true);

						if (isDefaultConfirmPrice()){
							geterror_grid().setGridCell(0, 3, "Y");
						}else{
							geterror_grid().setGridCell(0, 3, "N");
						}

						Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

						if(sec.getSecType()!='O'){
							int chk = OrderErrorMsg.NO_ERR;
							double price = KnFormat.stringToDouble(getentry_grid().getGridCell(0, col_pr));
							chk = SecurityFunction.checkPriceLimit(price, sd.getLastSale() , normSymbol, getSide(), oddlot);
							if (chk != OrderErrorMsg.NO_ERR) {
								displayError(chk);
								compare.compareS(price, sec.getClosePrice());
								compare.setText(getentry_grid().getGridCell(0, col_pr));
								compare.displayField(getentry_grid(), 0, col_pr);
								return;
							}
						}
					}

					if (!isGT3million_error()) {
						setGT3million_error(true);
						if (isWarningValueGT3million()) {

							int chk;
							double price;

							price = KnFormat.stringToDouble(getentry_grid().getGridCell(0, col_pr));

							if (isConfigMaxValue(getMaxValue())) {
								chk = SecurityFunction.checkValueGT3Million(getVolume(), price, getMinValue(), getMaxValue());
							} else {
								chk = SecurityFunction.checkValueGT3Million(getVolume(), price);
							}

							if(chk!=OrderErrorMsg.NO_ERR){
								displayError(chk);
								return;
							}
						}
					}

					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentry_grid().getGridCell(0, col_st));
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);

					compare.compareS(getPrice(), sec.getClosePrice());
					compare.setText(getentry_grid().getGridCell(0, col_pr));
					compare.displayField(getentry_grid(), 0, col_pr);

					setPrice(getentry_grid().getGridCell(0, col_pr),false);
					if (isFISBRK()) {
						getentry_grid().setColumnSelectable(col_ac, true);
						getentry_grid().setColumnSelectable(col_ac + 1, true);
						getentry_grid().setEnabled(true);
						getentry_grid().requestFocus();
						getentry_grid().setSelectedCell(0, col_ac);
					} else {
						if (!isINVESTOR()) {
							getentry_grid().setSelectedCell(-1, -1);
							getentry_grid().setEnabled(false);
							goConfirm(geterror_grid());
						} else {
							if ((isFocusPinFrst() && getPasswordText().getText().trim().length() > 0) || isMultiOrderEntry() || isSavePin()) {
								getentry_grid().setSelectedCell(-1, -1);
								getentry_grid().setEnabled(false);
								goConfirm(geterror_grid());
							} else {
								getentry_grid().setColumnSelectable(col_pr, true);
								getentry_grid().setColumnSelectable(col_pr + 1, true);
								getentry_grid().setEnabled(true);
								getentry_grid().requestFocus();
								getentry_grid().setSelectedCell(0, col_pv);
							}
						}
					}
				} else if (conf.charAt(0) == 'N') {
					getentry_grid().setEnabled(true);
					getentry_grid().setColumnSelectable(col_pr, true);
					if (isFISBRK())
						getentry_grid().setColumnSelectable(col_pr + 1, true);
					getentry_grid().setSelectedCell(0, col_pr);
				}
				setShowError(0);
				setWarning(true);
				displayError(OrderErrorMsg.NO_ERR);

				break;
			case KeyEvent.VK_N:
				geterror_grid().setGridCell(0, 3, "N");
				break;
			case KeyEvent.VK_Y:
				geterror_grid().setGridCell(0, 3, "Y");
				break;
			default:
				geterror_grid().setGridCell(0, 3, null);
				geterror_grid().setSelectedCell(0, 3);
				break;
			}
			geterror_grid().setDoKeyPress(false);
		}
	}

	public void error_grid_MousePressed(MouseEvent mouseEvent) {
		this.checkFocusConfirm();
	}

	public boolean findInHotKey(int type) {
		Hashtable hash = HotKey.getInstance().getHotKeys(type);

		Enumeration enumer = null;

		int col = type == 1 ? col_st : col_ac;

		enumer = hash.keys();

		while (enumer.hasMoreElements()) {
			String v = (String) enumer.nextElement();

			if (v.equalsIgnoreCase(getentry_grid().getGridCell(0, col))) {
				getentry_grid().setGridCell(0, col, ((String) hash.get(v)).toUpperCase());
				return true;
			}
		}

		return false;
	}

	private void focusPasswordText() {

		if(isSavePin()){
			InvestorUser inv = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			getPasswordText().setText(inv.getPin());
		}else{
			getPasswordText().setText("");
		}

		getPasswordText().requestFocus();
	}

    public AVi generate_Avi(char sMsgNo, char Side, String SecSym, int page, int Rec_count) {
        AVi Avi = new AVi(getOrderScreen());
        Avi.setMsgNo(sMsgNo);
        Avi.setCustID(getAccount());
        Avi.setSide(Side);
        Avi.setSecSymbol(SecSym);
        Avi.setPage(page);
        Avi.setRec_Count(Rec_count);
        return Avi;
    }

    public Omt generate_Omt(char side, String SecSymbol, long Max_vol, double Max_Price) {
        Omt Omt1 = new Omt(getOrderScreen());
        Omt1.setCustID(getAccount());
        Omt1.setSide(side);
        Omt1.setSecSymbol(SecSymbol);
        Omt1.setMax_Vol(Max_vol);
        Omt1.setFlag('Y');
        Omt1.setMax_Price(Max_Price);
        return Omt1;
    }

    public A_1 generateA_1() {
        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getAccount());
        a1.setStockSymbol(getSecSymbol());
        return a1;
    }

    public AVa generateAVa() {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        AVa ava = null;
        if (user.isCreditTypeSingleCollate()) {
            ava = new SVa(getScreen());
        } else {
            ava = new AVa(getScreen());
        }
        ava.setAccID(getAccount());
        return ava;
    }

    public void generateMenu(String[] subText) {
        if (subText == null) {
            return;
        }
        setMenuList(subText);
        resize();
    }

    public O7l generateO7l() {
        O7l o7l = new O7l(getScreen());
        o7l.setAccountID(getAccount().trim());
        o7l.setSide(getSide());
        o7l.setSymbol(getSecSymbol());
        o7l.setTrusteeID(getTrustee());
        o7l.setShowPrice(getShowPrice());
        if (OrderControlFunction.isConditionPrice(getShowPrice().trim())) {
            o7l.setPrice(0.0);
        } else {
            o7l.setPrice(getPrice());
        }
        o7l.setVolume(getVolume());
        o7l.setRequest();
        return o7l;
    }

    private Oac generateOac() {
        Oac oac = new Oac(getScreen());
        oac.setPanelIDRequest(getPanelID());
        oac.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
        oac.setStockSym(getSecSymbol());
        oac.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        if (getSide() != 'E') {
            oac.setSide(getSide());
            oac.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                String price = getPrice() + "";
                price = KnFormat.cutComma(price);
                setShowPrice(price);
            }
            oac.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oac.setPrice("0.0");
            } else {
                oac.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            String vol = getentry_grid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
                String value = getentry_grid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }
            oac.setVolume(getVolume());
            oac.setPublish(getPubVolume());
            if (oac.getBoard() == 'O') {
                oac.setCondition('O');
            } else {
                oac.setCondition(getCondition());
            }
            oac.setGtdDate(convertToGTDDate(getGtdDate()));
            oac.setTrusteeID(getTrustee());
            oac.setOrdType(getOrderType());
            oac.setServiceType(getServiceType());
            oac.setSendFlag('Y');
            oac.setClientIP(getScreen().getApplet().getClientIPAddress());
            if (isMultiOrderEntry()) {
                String tpin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                if (tpin == null || tpin.trim().length() <= 0) {
                    return null;
                }
                PasswordString ps = new PasswordString(tpin, 10);
                oac.setPasswd(new String(ps.getPasswordEncrypt()));
            } else {
                ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
                PasswordString ps = new PasswordString(getPassword(), 10);
                oac.setPasswd(new String(ps.getPasswordEncrypt()));
            }
            oac.setRequest();
            boolean chk = crossCheck(oac.getSide(), oac.getVolume(), oac.getBoard(), oac.getPrice(), oac.getAccType());
            if (!chk) {
                logMsg(oac);
                setWaittingOrderResponse(false);
                return null; //not pass cross check
            }
            return oac;
        }
        return null;
    }

    private Oae generateOae() {
        Oae oae = new Oae(getScreen());
        oae.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oae.setAccID(getAccount());
        oae.setStockSym(getSecSymbol());
        oae.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
        if (getSide() != 'E') {
            oae.setSide(getSide());
            oae.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                String price = getPrice() + "";
                price = KnFormat.cutComma(price);
                setShowPrice(price);
            }
            oae.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oae.setPrice("0.0");
            } else {
                oae.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            String vol = getentry_grid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
                String value = getentry_grid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }
            oae.setVolume(getVolume());
            oae.setPublish(getPubVolume());
            if (oae.getBoard() == 'O') {
                oae.setCondition('O');
            } else {
                oae.setCondition(getCondition());
            }
            oae.setGtdDate(convertToGTDDate(getGtdDate()));
            oae.setTrusteeID(getTrustee());
            oae.setOrdType(getOrderType());
            oae.setServiceType(getServiceType());
            oae.setSendFlag('Y');
            oae.setClientIP(getScreen().getApplet().getClientIPAddress());
            oae.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
            oae.setRequest();
            //			chk oae
            boolean chk = crossCheck(oae.getSide(), oae.getVolume(), oae.getBoard(), oae.getPrice(), oae.getAccType());
            if (!chk) {
                logMsg(oae);
                setWaittingOrderResponse(false);
                return null; //not pass cross check
            }
            return oae;
        }
        return null;
    }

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
        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
        MarketStatus mk = sec.getMkstatus();
        getPreTradeCtrl().setAfterClose(isAfterCloseFlag());
        getPreTradeCtrl().setSymbol(getSecSymbol());
        getPreTradeCtrl().setVolume(getVolume());
        getPreTradeCtrl().setPublishVolume(getPubVolume());
        if (getSide() != 'E') {
            getPreTradeCtrl().setSide(getSide());
            getPreTradeCtrl().setShowPrice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                getPreTradeCtrl().setPrice("0.0");
            } else {
                getPreTradeCtrl().setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            if (getBoard() == 'O') {
                getPreTradeCtrl().setCondition('O');
            } else {
                if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
                    getPreTradeCtrl().setCondition('I');
                } else {
                    getPreTradeCtrl().setCondition(getCondition());
                }
            }
            getPreTradeCtrl().setLocal_cut_foreign_style(getLocalCutForeignStyle());
            getPreTradeCtrl().setTrusteeID(getTrustee());
            getPreTradeCtrl().setOrderType(getOrderType());
            getPreTradeCtrl().setBoard(getBoard());
        } else {
            getPreTradeCtrl().setSide(' ');
            getPreTradeCtrl().setShowPrice("0");
            getPreTradeCtrl().setPrice("0");
            getPreTradeCtrl().setCondition(' ');
            getPreTradeCtrl().setTrusteeID("  ");
            getPreTradeCtrl().setOrderType('E');
            getPreTradeCtrl().setBoard(' ');
        }
        msg = getPreTradeCtrl().generateMsg();
        return msg;
    }

    private Oat generateOat() {
        Oat oat = new Oat(getScreen());
        oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oat.setAccID(getAccount());
        oat.setStockSym(getSecSymbol());
        oat.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
        if (getSide() != 'E') {
            oat.setSide(getSide());
            oat.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                String price = getPrice() + "";
                price = KnFormat.cutComma(price);
                setShowPrice(price);
            }
            oat.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oat.setPrice("0.0");
            } else {
                oat.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }
            oat.setTrusteeID(getTrustee());
            IFisSystem.println("ordType : " + getOrderType());
            oat.setOrdType(getOrderType());
            if (getBoard() == 'O') {
                oat.setCondition('O');
            } else {
                oat.setCondition(getCondition());
                oat.setGtdDate(convertToGTDDate(getGtdDate()));
            }
        } else {
            oat.setSide(' ');
            oat.setBoard(' ');
            oat.setShowprice("0");
            oat.setPrice("0");
            oat.setTrusteeID("  ");
            oat.setOrdType('E');
            oat.setCondition(' ');
        }
        String vol = getentry_grid().getGridCell(0, col_vo);
        if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
            String value = getentry_grid().getGridCell(0, col_vo);
            value = KnFormat.cutComma(value);
            volume = KnFormat.stringToLong(value);
        }
        oat.setVolume(getVolume());
        String pubvol = getentry_grid().getGridCell(0, col_pv);
        if (!StringUtils.blank(pubvol) && !pubvol.trim().equalsIgnoreCase("0")) {
            String value = getentry_grid().getGridCell(0, col_pv);
            value = KnFormat.cutComma(value);
            pubVolume = KnFormat.stringToLong(value);
        }
        oat.setPublish(getPubVolume());
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' && getServiceType() != 'D') {
            setServiceType('D');
        }
        oat.setServiceType(getServiceType());
        oat.setSendFlag('Y');
        oat.setClientIP(getScreen().getApplet().getClientIPAddress());
        oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oat.setDecreaseForeign(getDecreaseForeign());
        if (isSubbroker()) {
            oat.setBrokerID(KnFormat.stringToLong(getentry_grid().getGridCell(0, col_bk)));
        }
        oat.setRequest();
        //		reset decreaseForeign
        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }
        //		chk oat
        boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getPrice(), oat.getAccType());
        if (!chk) {
            logMsg(oat);
            setWaittingOrderResponse(false);
            return null; //not pass cross check
        }
        return oat;
    }

    private Oav generateOav() {
        Oav oav = new Oav(getScreen());
        try {
            oav.setPanelIDRequest(getPanelID());
            oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
            oav.setStockSym(getSecSymbol());
            oav.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
            if (getSide() != 'E') {
                oav.setSide(getSide());
                oav.setBoard(getBoard());
                if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
                oav.setShowprice(getShowPrice());
                if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                    oav.setPrice("0.0");
                } else {
                    oav.setPrice(KnFormat.getPrice(getPrice(), 's'));
                }
                oav.setTrusteeID(getTrustee());
                oav.setOrdType(getOrderType());
                if (getBoard() == 'O') {
                    oav.setCondition('O');
                } else {
                    oav.setCondition(getCondition());
                    oav.setGtdDate(convertToGTDDate(getGtdDate()));
                }
            } else {
                oav.setSide(' ');
                oav.setBoard(' ');
                oav.setShowprice("0");
                oav.setPrice("0");
                oav.setTrusteeID("  ");
                oav.setOrdType('E');
                oav.setCondition(' ');
            }
            String vol = getentry_grid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
                String value = getentry_grid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }
            oav.setVolume(getVolume());
            oav.setPublish(getPubVolume());
            oav.setServiceType(getServiceType());
            oav.setSendFlag('Y');
            oav.setClientIP(getScreen().getApplet().getClientIPAddress());
            if (isMultiOrderEntry()) {
                String tpin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                if (tpin == null || tpin.trim().length() <= 0) {
                    return null;
                }
                PasswordString ps = new PasswordString(tpin, 10);
                oav.setPasswd(new String(ps.getPasswordEncrypt()));
            } else {
                ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
                PasswordString ps = new PasswordString(getPassword(), 10);
                oav.setPasswd(new String(ps.getPasswordEncrypt()));
            }
            oav.setRequest();
            //chk oav
            boolean chk = crossCheck(oav.getSide(), oav.getVolume(), oav.getBoard(), oav.getPrice(), oav.getAccType());
            if (!chk) {
                logMsg(oav);
                setWaittingOrderResponse(false);
                return null; //not pass cross check
            }
            return oav;
        } catch (Exception e) {
            IFisSystem.println(e);
        }
        return null;
    }

    private Oct generateOct(long orderNumber) {
        Oct oct = null;
        oct = new Oct(getOrderScreen());
        oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oct.setOrderNo(orderNumber);
        oct.setServiceType('V');
        oct.setSendFlag('Y');
        oct.setClientIP(getScreen().getApplet().getClientIPAddress());
        oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
        oct.setStockSym(getSecSymbol());
        oct.setSide(getSide());
        oct.setRequest();
        return oct;
    }

    private Okt generateOkt(char Action) {
        Okt okt = new Okt(getOrderScreen());
        okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        okt.setOrderNo(getOrderNumber());
        okt.setAccID(getAccID());
        okt.setAppFlag(Action);
        okt.setVolume(getVolume());
        okt.setPrice(String.valueOf(getPrice()));
        okt.setAccType(getAccountType());
        okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
        okt.setTrusteeID(getTrustee());
        return okt;
    }

    private boolean generateOrder() {
        if (isWaittingOrderResponse()) {
            return false; //waiting order up
        }
        setWaittingOrderResponse(true); // flag to waiting orderup

        if (IFisScreenParameter.getSelf().isUsePreTradeRisk() && !getPreTradeCtrl().isSent()) {
            getPreTradeCtrl().clear();
            changeMessage(0, generatePreTradeMsg());
            getPreTradeCtrl().setSent(true); //set sent flag to true
            return true;
        }

        if (isLocalCutForeign()) {
            getScreen().addRequest(generateA_1());
            return true;
        }

        if (OrderControlFunction.isConditionPrice(getShowPrice())) {
            setPrice(getShowPrice().trim());
            setPrice(0.0);
        } else {
            IFisSystem.println("ShowPrice : " + getShowPrice());
        }

        if (this.isINVESTOR()) {
            if (this.isAfterCloseFlag()) {
                Oac oac = generateOac();
                if (oac == null) {
                    IFisSystem.println("Cross check error [generateOac()].");
                    return false;
                }
                changeMessage(0, oac);
            } else {
                Oav oav = generateOav();
                if (oav == null) {
                    IFisSystem.println("Cross check error [generateOav()].");
                    return false;
                }
                changeMessage(0, oav);
            }
        } else {
            if (isModeOMS()) {
                Ott ott = generateOtt();
                if (ott == null) {
                    IFisSystem.println("Cross check error [generateOtt()].");
                    return false;
                }
                changeMessage(0, ott);
            } else {
                if (this.isAfterCloseFlag()) {
                    Oae oae = generateOae();
                    if (oae == null) {
                        IFisSystem.println("Cross check error [generateOae()].");
                        return false;
                    }
                    changeMessage(0, oae);
                } else {
                    Oat oat = generateOat();
                    if (oat == null) {
                        IFisSystem.println("Cross check error [generateOat()].");
                        return false;
                    }
                    changeMessage(0, oat);
                }
            }
        }

        //		clear screen after send message
        if (isUnKeepEnterConfirm() && times <= 1) {
            clear();
            requestFocus();
        }
        return true;
    }

	private Ott generateOtt() {
		Ott ott = new Ott(getScreen());
		ott.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ott.setAccID(getAccount());
		ott.setStockSym(getSecSymbol());
		ott.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		if (orderOMS != null && orderOMS.getInstruction() != null) {
			if (!StringUtils.blank(orderOMS.getInstruction().getInstructNo())) {
				ott.setInstructionNo(orderOMS.getInstruction().getInstructNo());
			} else {
				ott.setInstructionNo("");
			}
		}
		if (getSide() != 'E') {
			ott.setSide(getSide());
			ott.setBoard(getBoard());
			if (StringUtils.blank(getShowPrice()) && getPrice() > 0) {
				String price = getPrice() + "";
				price = KnFormat.cutComma(price);
				setShowPrice(price);
			}

			ott.setShowprice(getShowPrice());
			if (OrderControlFunction.isConditionPrice(getShowPrice())) {
				ott.setPrice("0.0");
			} else {
				ott.setPrice(KnFormat.getPrice(getPrice(), 's'));
			}
			ott.setTrusteeID(getTrustee());
			ott.setOrdType(getOrderType());
			Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
			MarketStatus mk = sec.getMkstatus();
			if (getBoard() == 'O') {
				ott.setCondition('O');
			} else if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
				ott.setCondition('I');
			} else {
				ott.setCondition(getCondition());
			}
		} else {
			ott.setSide(' ');
			ott.setBoard(' ');
			ott.setShowprice("0");
			ott.setPrice("0");
			ott.setTrusteeID("  ");
			ott.setOrdType('E');
			ott.setCondition(' ');
		}
		// fall back to the volume typed into the entry grid
		String vol = getentry_grid().getGridCell(0, col_vo);
		if (getVolume() <= 0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")) {
			String value = getentry_grid().getGridCell(0, col_vo);
			value = KnFormat.cutComma(value);
			volume = KnFormat.stringToLong(value);
		}
		ott.setVolume(getVolume());
		ott.setPublish(getPubVolume());
		ott.setServiceType('S');
		ott.setSendFlag('Y');
		ott.setClientIP(getScreen().getApplet().getClientIPAddress());
		ott.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

		if (orderOMS != null && orderOMS.getInstruction() != null) {
			if (orderOMS.getInstruction().getCase() == 'F') {
				ott.setDecreaseForeign('2');
			} else {
				ott.setDecreaseForeign(getDecreaseForeign());
			}
		} else {
			ott.setDecreaseForeign(getDecreaseForeign());
		}

		if (this.isSubbroker()) {
			ott.setBrokerID(KnFormat.stringToLong(getentry_grid().getGridCell(0, col_bk)));
		}
		ott.setRequest();

		if (getDecreaseForeign() != 'N') {
			setDecreaseForeign('N');
		}
		boolean chk = crossCheck(ott.getSide(), ott.getVolume(), ott.getBoard(), ott.getPrice(), ott.getAccType());
		if (!chk) {
			logMsg(ott);
			setWaittingOrderResponse(false);
			return null;
		} else {
			return ott;
		}
	}

	public String getAccount() {
		return account;
	}

	public char getAccountType() {
		return AccountType;
	}

	private ScsGrid2 getapproveGrid() {
		if (ivjapproveGrid == null) {
			try {
				ivjapproveGrid = new ScsGrid2();
				ivjapproveGrid.setName("approveGrid");
				String[] approveGridColumnSettings = {
						"Col1|LEFT|CENTER|500|false|true|false|VARIABLEWIDTH|",
						"Confirm|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|TEXT_U|1",};
				ivjapproveGrid.setColumnSettings(approveGridColumnSettings);
				ivjapproveGrid.setWidthAdjustment(1);
				ivjapproveGrid.setIgnoreOrderKey(false);
				ivjapproveGrid.setWidthAutoResize(true);
				ivjapproveGrid.setBounds(296, 137, 366, 20);
				ivjapproveGrid.setBackground(Color.black);
				ivjapproveGrid.setRowSelectBorder(false);
				ivjapproveGrid.setGridTextFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
				ivjapproveGrid.setNumberOfRows(1);
				ivjapproveGrid.setColumnAllowResize(true);
				ivjapproveGrid.setGridTextColor(java.awt.Color.white);
				ivjapproveGrid.setRowHeight(20);
				ivjapproveGrid.setShowHeader(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjapproveGrid;
	}

	public String getAutoBack() {
		return autoBack;
	}

	public char getBoard() {
		return board;
	}

	public int getBrokerID() {
		return brokerID;
	}

	public char getDefaultOrderType() {
		return DefaultOrderType;
	}

	public void setDefaultOrderType(char defaultOrderType) {
		DefaultOrderType = defaultOrderType;
	}

	private Color getColor(String colorstring) {
		Color color = null;
		try {
			if (!StringUtils.blank(colorstring)) {
				String[] field = FieldsList.list(colorstring, ',');
				int r = StringUtils.strToInt(field[0]);
				int g = StringUtils.strToInt(field[1]);
				int b = StringUtils.strToInt(field[2]);
				color = new Color(r, g, b);
			}
		} catch (Exception e) {
			IFisSystem.println("getColor Exception in AOrderEntryPanel");
			IFisSystem.println(e);
		}
		return color;
	}

	public char getCondition() {
		return condition;
	}

	private Button getconfirm() {
		if (ivjconfirm == null) {
			try {
				ivjconfirm = new Button();
				ivjconfirm.setName("confirm");
				ivjconfirm.setBounds(704, 138, 56, 23);
				ivjconfirm.setEnabled(false);
				ivjconfirm.setVisible(true);
				ivjconfirm.setLabel("Button1");
				ivjconfirm.setLabel("Confirm");
				ivjconfirm.setForeground(SystemColor.control);
				ivjconfirm.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjconfirm;
	}

	public static int getCountPanelID() {
		return countPanelID;
	}

	public String getCustName(String custName) {

		int limit = 20;

		if (custName.length() > limit)
			return "[" + custName.substring(0, limit) + "] ";
		else
			return "[" + custName + "] ";

	}

	private ScsGrid getCustomerDetail() {
		if (ivjCustomerDetail == null) {
			try {
				ivjCustomerDetail = new ScsGrid();
				ivjCustomerDetail.setName("CustomerDetail");
				String[] customerDetailColumnSettings = {
						"Col1|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH", "Col2|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
						"Col3|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH",};
				ivjCustomerDetail.setColumnSettings(customerDetailColumnSettings);
				ivjCustomerDetail.setGridTextFont(new java.awt.Font("dialog",java.awt.Font.BOLD,5));
				ivjCustomerDetail.setNumberOfRows(3);
				ivjCustomerDetail.setLocation(599, 89);
				ivjCustomerDetail.setRowHeight(13);
				ivjCustomerDetail.setShowHeader(false);
				getCustomerDetail().setEnabled(false);
				getCustomerDetail().setGridTextFontAutoResize(true);
				getCustomerDetail().setForceChangeFont(true);
				getCustomerDetail().setGridTextColor(Color.yellow);
				getCustomerDetail().setGridCell(0, 0, "Customer ");
				getCustomerDetail().setGridCell(1, 0, "Credit Line ");
				getCustomerDetail().setGridCell(2, 0, "Buy Limit ");
				getCustomerDetail().setGridCell(0, 1, " : ");
				getCustomerDetail().setGridCell(1, 1, " : ");
				getCustomerDetail().setGridCell(2, 1, " : ");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCustomerDetail;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public String getDefaultConfirmMaxValueBySide() {
		return DefaultConfirmMaxValueBySide;
	}

	public char getDefaultServiceType() {
		if (isINVESTOR())
			return 'V';
		else {
			return 'D';
		}
	}

	private ScsGrid2 getentry_grid() {
		if (ivjentry_grid == null) {
			try {
				ivjentry_grid = new ScsGrid2();
				ivjentry_grid.setName("entry_grid");
				ivjentry_grid.setLineColor(Color.lightGray);
				ivjentry_grid.setBackground(Color.black);
				ivjentry_grid.setRowSelectBorder(false);
				ivjentry_grid.setGridTextFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
				ivjentry_grid.setForceChangeFont(true);
				ivjentry_grid.setOrderEntry(true);
				ivjentry_grid.setNumberOfRows(1);
				ivjentry_grid.setVerticalLines(true);
				ivjentry_grid.setIgnoreOrderKey(true);
				ivjentry_grid.setLocation(1, 2);
				ivjentry_grid.setGridTextFont(new Font("Dialog", Font.BOLD, 14));
				ivjentry_grid.setOrderEntry(true);
				ivjentry_grid.setCondgtdgtc(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjentry_grid;
	}

	public String getEntryType() {
		return entryType;
	}

	public String getEntryTypeFromUser() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'A' || user.getUserType() == 'I') {
			return "INVESTER";
		} else {
			if (isFisstdxStyle()) {
				return "FISSTRDX";
			} else {
				return "FISBRK";
			}
		}
	}

	private int getErrGridDecrease() {
		if (!isINVESTOR()) {
			return 310 - errGridDecrease_more;
		} else {
			return 160 - errGridDecrease_more;
		}
	}

	private ScsGrid2 geterror_grid() {
		if (ivjerror_grid == null) {
			try {
				ivjerror_grid = new ScsGrid2();
				ivjerror_grid.setName("error_grid");
				String[] errorGridColumnSettings = {
						"DUP|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH|", "|LEFT|CENTER|37|false|true|false|VARIABLEWIDTH|VOLUME|3",
						"Col1|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH|",
						"Confirm|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|TEXT_U|",};
				ivjerror_grid.setColumnSettings(errorGridColumnSettings);
				ivjerror_grid.setWidthAdjustment(0);
				ivjerror_grid.setIgnoreOrderKey(false);
				ivjerror_grid.setWidthAutoResize(false);
				ivjerror_grid.setBounds(418, 67, 366, 20);
				ivjerror_grid.setBackground(Color.black);
				ivjerror_grid.setRowSelectBorder(false);
				ivjerror_grid.setGridTextFont(new java.awt.Font("dialog",java.awt.Font.BOLD,14));
				ivjerror_grid.setNumberOfRows(1);
				ivjerror_grid.setColumnAllowResize(true);
				ivjerror_grid.setGridTextColor(java.awt.Color.white);
				ivjerror_grid.setRowHeight(20);
				ivjerror_grid.setShowHeader(false);
				ivjerror_grid.setGridCell(0, 0, "DUP");

			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjerror_grid;
	}

	public int[] getFnKey() {
		return fnKey;
	}

	private Label getInstructionNoLabel() {
		if (ivjInstructionNoLabel == null) {
			try {
				ivjInstructionNoLabel = new Label();
				ivjInstructionNoLabel.setName("InstructionNoLabel");
				ivjInstructionNoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjInstructionNoLabel.setText("INST_NO : ");
				ivjInstructionNoLabel.setBackground(Color.black);
				ivjInstructionNoLabel.setBounds(612, 41, 160, 20);
				ivjInstructionNoLabel.setForeground(Color.cyan);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjInstructionNoLabel;
	}

	public int getKeyBuy() {
		return keyBuy;
	}

	public int getKeySell() {
		return keySell;
	}

	private Label getlabelATC1() {
		if (ivjlabelATC1 == null) {
			try {
				ivjlabelATC1 = new Label();
				ivjlabelATC1.setName("labelATC1");
				ivjlabelATC1.setText("NOW AVAILABLE FOR");
				ivjlabelATC1.setBackground(Color.blue);
				ivjlabelATC1.setForeground(java.awt.Color.white);
				ivjlabelATC1.setAlignment(Label.CENTER);
				ivjlabelATC1.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjlabelATC1.setBounds(604, 1, 200, 20);
				ivjlabelATC1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjlabelATC1;
	}

	private Label getlabelATC2() {
		if (ivjlabelATC2 == null) {
			try {
				ivjlabelATC2 = new Label();
				ivjlabelATC2.setName("labelATC2");
				ivjlabelATC2.setText("AFTER CLOSE ORDER ONLY");
				ivjlabelATC2.setBackground(Color.blue);
				ivjlabelATC2.setForeground(java.awt.Color.white);
				ivjlabelATC2.setAlignment(Label.CENTER);
				ivjlabelATC2.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjlabelATC2.setBounds(600, 22, 200, 19);
				ivjlabelATC2.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjlabelATC2;
	}

	private Label getlabelGT() {
		if (ivjlabelGT == null) {
			try {
				ivjlabelGT = new Label();
				ivjlabelGT.setName("labelGT");
				ivjlabelGT.setText("ORDER GOOD TILL DATE/GOOD TILL CANCEL");
				ivjlabelGT.setBackground(Color.blue);
				ivjlabelGT.setForeground(java.awt.Color.white);
				ivjlabelGT.setAlignment(Label.CENTER);
				ivjlabelGT.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD,12));
				ivjlabelGT.setBounds(560, 22, 250, 19);
				ivjlabelGT.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjlabelGT;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	private Market3PricePanel getmarket5PricePanel() {
		if (ivjmarket5PricePanel == null) {
			try {
				ivjmarket5PricePanel = new Market3PricePanel();
				ivjmarket5PricePanel.setName("market5PricePanel");
				ivjmarket5PricePanel.setLocation(759, 182);
				ivjmarket5PricePanel.setVisible(false);
				ivjmarket5PricePanel.setShowHeader(false);
				ivjmarket5PricePanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjmarket5PricePanel;
	}

	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String[] getMenuList() {
		return menuList;
	}

	public String getMinValue() {
		return minValue;
	}

	public Color getNoAuthorizeBackColor() {
		return noAuthorizeBackColor;
	}

	public Color getNoAuthorizeForeColor() {
		return noAuthorizeForeColor;
	}

	public long getOrderNumber() {
		return orderNumber;
	}

	protected static final int getOrderTimeout() {
		return orderTimeout;
	}

	public char getOrderType() {
		return orderType;
	}

	public String getPassword() {
		return password;
	}

	private Label getPasswordLabel() {
		if (ivjPasswordLabel == null) {
			try {
				ivjPasswordLabel = new Label();
				ivjPasswordLabel.setName("PasswordLabel");
				ivjPasswordLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjPasswordLabel.setText("PIN");
				ivjPasswordLabel.setBounds(74, 0, 33, 23);
				ivjPasswordLabel.setForeground(java.awt.Color.yellow);
				ivjPasswordLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordLabel;
	}

	private Panel getPasswordPanel() {
		if (ivjPasswordPanel == null) {
			try {
				ivjPasswordPanel = new Panel();
				ivjPasswordPanel.setName("PasswordPanel");
				ivjPasswordPanel.setLayout(null);
				ivjPasswordPanel.setBackground(Color.black);
				ivjPasswordPanel.setBounds(121, 96, 210, 21);
				ivjPasswordPanel.setForeground(Color.white);
				getPasswordPanel().add(
						getsaveCheckBox(),
						getsaveCheckBox().getName());
				getPasswordPanel().add(
						getsaveLabel(),
						getsaveLabel().getName());
				getPasswordPanel().add(
						getPasswordText(),
						getPasswordText().getName());
				getPasswordPanel().add(
						getPasswordLabel(),
						getPasswordLabel().getName());
				getPasswordPanel().setSize(
						getsaveCheckBox().getSize().width
								+ getsaveLabel().getSize().width
								+ getPasswordLabel().getSize().width
								+ getPasswordText().getSize().width, getPasswordPanel().getSize().height);
				getPasswordLabel().setVisible(true);
				getPasswordText().setVisible(false);
				getsaveCheckBox().setVisible(false);
				getsaveLabel().setVisible(false);
				getPasswordLabel().setLocation(0, 0);
				getPasswordText().setLocation(40, 2);
				ivjPasswordPanel.setSize(110, 21);

			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordPanel;
	}

	private TextFixLength getPasswordText() {
		if (ivjPasswordText == null) {
			try {
				ivjPasswordText = new TextFixLength();
				ivjPasswordText.setName("PasswordText");
				ivjPasswordText.setBounds(109, 1, 80, 18);
				ivjPasswordText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				ivjPasswordText.setDot(true);
				ivjPasswordText.setEchoChar('*');
				ivjPasswordText.setBackground(Color.white);
				ivjPasswordText.setForeground(Color.black);
				ivjPasswordText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjPasswordText.setEnabled(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPasswordText;
	}

	private char getPreviousVersion() {
		return previousVersion;
	}

	public double getPrice() {
		return price;
	}

	public long getPubVolume() {
		return pubVolume;
	}

	public String getPWDText() {
		return PWDText;
	}
/**
 * Return the saveCheckBox property value.
 * @return Checkbox
 */
private Checkbox getsaveCheckBox() {
	if (ivjsaveCheckBox == null) {
		try {
			ivjsaveCheckBox = new Checkbox();
			ivjsaveCheckBox.setName("saveCheckBox");
			ivjsaveCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjsaveCheckBox.setBounds(8, 1, 18, 20);
			ivjsaveCheckBox.setForeground(Color.white);
			ivjsaveCheckBox.setLabel("");
			ivjsaveCheckBox.setFont(IFisScreenParameter.getSelf().getFont());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsaveCheckBox;
}
/**
 * Return the saveLabel property value.
 * @return Label
 */
private Label getsaveLabel() {
	if (ivjsaveLabel == null) {
		try {
			ivjsaveLabel = new Label();
			ivjsaveLabel.setName("saveLabel");
			ivjsaveLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjsaveLabel.setText("SAVE");
			ivjsaveLabel.setBounds(30, 0, 40, 23);
			ivjsaveLabel.setForeground(Color.yellow);
			ivjsaveLabel.setFont(IFisScreenParameter.getSelf().getFont());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsaveLabel;
}
/**
 * Gets the secSymbol.
 * @return Returns a String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Gets the serviceType.
 * @return Returns a char
 */
public char getServiceType() {
	return serviceType;
}
/**
 * Gets the showPrice.
 * @return Returns a String
 */
private String getShowPrice() {
	return showPrice;
}
/**
 * Return the showPrice3 property value.
 * @return Market3PricePanel
 */
private Market3PricePanel getshowPrice3() {
	if (ivjshowPrice3 == null) {
		try {
			ivjshowPrice3 = new Market3PricePanel();
			ivjshowPrice3.setName("showPrice3");
			ivjshowPrice3.setForceRequest(true);
			ivjshowPrice3.setBounds(518, 3, 282, 40);
			ivjshowPrice3.setEnabled(false);
			ivjshowPrice3.setShowHeader(false);
			ivjshowPrice3.setNumberOfRows(2);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjshowPrice3;
}
/**
 * Gets the side.
 * @return Returns a char
 */
public char getSide() {
	return side;
}
/**
 * Gets the startATC.
 * @return Returns a char
 */
private char getStartATC() {
	return startATC;
}
/**
 * Return the stockInfo_grid property value.
 * @return ScsGrid
 */
private ScsGrid getstockInfo_grid() {
	if (ivjstockInfo_grid == null) {
		try {
			ivjstockInfo_grid = new ScsGrid();
			ivjstockInfo_grid.setName("stockInfo_grid");
			String[] ivjLocal44columnSettings = {
				"FLOOR:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
				"43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				"CEIL:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
				"43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				"SPD:|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
				"0.50|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
			ivjstockInfo_grid.setColumnSettings(ivjLocal44columnSettings);
			ivjstockInfo_grid.setBackground(Color.black);
			ivjstockInfo_grid.setForeground(Color.white);
			ivjstockInfo_grid.setNumberOfRows(1);
			ivjstockInfo_grid.setCellSelection(false);
			ivjstockInfo_grid.setLocation(1, 44);
			ivjstockInfo_grid.setGridTextColor(Color.white);
			ivjstockInfo_grid.setShowHeader(false);
			ivjstockInfo_grid.setEnabled(false);
			ivjstockInfo_grid.setGridCell(0, 0, "FL:");
			ivjstockInfo_grid.setGridCell(0, 2, "CE:");
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockInfo_grid;
}
/**
 * Gets the subBrkArr.
 * @return Returns a String[]
 */
public String[] getSubBrkArr() {
	return subBrkArr;
}
/**
 * Gets the subBrkList.
 * @return Returns a String
 */
public String getSubBrkList() {
	return subBrkList;
}
/**
 * Return the tagscreenLabel property value.
 * @return Label
 */
private Label gettagscreenLabel() {
	if (tagscreenLabel == null) {
		try {
			tagscreenLabel = new java.awt.Label();
			tagscreenLabel.setName("tagscreenLabel");
			tagscreenLabel.setText("  Buy Cover");
			tagscreenLabel.setBackground(Color.yellow);
			tagscreenLabel.setForeground(Color.black);
			tagscreenLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			tagscreenLabel.setBounds(670, 40, 163, 20);
			tagscreenLabel.setVisible(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return tagscreenLabel;
}
/**
 * Gets the timeoutThread.
 * @return Returns a Thread
 */
protected Thread getTimeoutThread() {
	if (timeoutThread == null)
		timeoutThread = new Thread(this, "AOrderEntryPanel_timeoutThread");
	return timeoutThread;
}
/**
 * Return the transactionBarPanel property value.
 * @return TransactionBarPanel
 */
private TransactionBarPanel gettransactionBarPanel() {
	if (ivjtransactionBarPanel == null) {
		try {
			ivjtransactionBarPanel = new TransactionBarPanel();
			ivjtransactionBarPanel.setName("transactionBarPanel");
			ivjtransactionBarPanel.setVaxStyle(true);
			ivjtransactionBarPanel.setLocation(369, 160);
			ivjtransactionBarPanel.setSendRequestMessage(false);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtransactionBarPanel;
}
/**
 * Gets the trustee.
 * @return Returns a String
 */
public String getTrustee() {
	return trustee;
}
/**
 * Gets the typeForLocalCutForeign.
 * @return Returns a String
 */
public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
/**
 * Gets the volume.
 * @return Returns a long
 */
public long getVolume() {
	return volume;
}
/**
 * Gets the waittingCounter.
 * @return Returns a int
 */
private int getWaittingCounter() {
	return waittingCounter;
}
/**
 * Return the warnShortSaleLabel property value.
 * @return Label
 */
private Label getwarnShortSaleLabel() {
	if (ivjwarnShortSaleLabel == null) {
		try {
			ivjwarnShortSaleLabel = new Label();
			ivjwarnShortSaleLabel.setName("warnShortSaleLabel");
			ivjwarnShortSaleLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjwarnShortSaleLabel.setText("");
			ivjwarnShortSaleLabel.setBackground(Color.black);
			ivjwarnShortSaleLabel.setBounds(19, 170, 520, 20);
			ivjwarnShortSaleLabel.setForeground(Color.white);
			ivjwarnShortSaleLabel.setVisible(false);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjwarnShortSaleLabel;
}
/**
 * Gets the winStyle.
 * @return Returns a int
 */
public int getWinStyle() {
	return winStyle;
}
/**
 * Go confirm send order.
 */
private void goConfirm() {
	getconfirm().setVisible(true);
	getconfirm().setEnabled(true);
	ready_to_send = false;
	if (sumVolume == 0) {
		setWarning(true);
		String confirm = "";
		if (isFastDupOrder() && times > 0) {
			confirm = entryStatus[6];
		} else {
			confirm = entryStatus[0];
		}
		if (!isINVESTOR()) {
			User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			if (isBlsVersion())
				if (view_user != null)
					confirm = getCustName(view_user.getAccName()) + " " + entryStatus[0];
		}
		displayError(confirm, true);
	} else
		if ((checkStock != null) && (checkStock2 != null) && times == 0 && !checkStock.equalsIgnoreCase(checkStock2)) {
			sumVolume = 0;
			setShowError(0);
			displayError(entryStatus[0], false);

		} else if ((checkPrice != null) && (checkPrice2 != null) && times == 0 && !checkPrice.equalsIgnoreCase(checkPrice2)) {
			sumVolume = 0;
			setShowError(0);
			displayError(entryStatus[0], false);

		} else if ((checkAccount != null) && (checkAccount2 != null) && times == 0 && !checkAccount.equalsIgnoreCase(checkAccount2)) {
			sumVolume = 0;
			setShowError(0);
			displayError(entryStatus[0], false);

		} else {
			setShowError(3);
			if (overrideFlag == 0) {
				if (times > 0) {
					if (answerOverride == 'Y')
						displayError("Last Order is Canceled, Sum Vol. " + sumVolume + ", " + entryStatus[4], false);
					else
						displayError("Sum Vol. " + sumVolume + ", " + entryStatus[0], false);
				}
			} else if (overrideFlag == 1) {
				if (times > 0) {
					if (answerOverride == 'Y')
						displayError("Last Order is Approved, Sum Vol. " + sumVolume + ", " + entryStatus[4], false);
					else if (answerOverride == 'N')
						displayError("Last Order is not Approved, Sum Vol. " + sumVolume + ", " + entryStatus[4], false);
					else
						displayError("Sum Vol. " + sumVolume + ", " + entryStatus[0], false);
				}
			} else {
				displayError("Sum Vol. " + sumVolume + ", " + entryStatus[0], false);
			}
		}

	inDup = false;

	getconfirm().requestFocus();
	geterror_grid().setVisible(true);
	getInstructionNoLabel().setVisible(false);
	if(!isFocusPinFrst()) {
		checkMouseClick = 1;
	}else {
		checkMouseClick = 0;
	}
	if(isStepForward() && !isMultiOrderEntry() ) {
		KeyEvent ke = new KeyEvent(getconfirm(),KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
		confirm_KeyReleased(ke);
	}
}
/**
 * Go confirm send order.
 */
private void goConfirm(ScsGrid2 grid) {
	for (int i = col_pv; i < grid.getNumberOfColumns(); i++) {
		if (grid.getColumn(i).getDataType() != 0)
			grid.setColumnSelectable(i, true);
	}
	grid.setSelectedCell(-1, -1);
	grid.setEnabled(false);
	goConfirm();
}
/**
 * Disables the grid and moves the focus to the password field.
 */
private void goPassword(ScsGrid2 grid) {
	for (int i = col_pv; i < grid.getNumberOfColumns(); i++) {
		if (grid.getColumn(i).getDataType() != 0)
			grid.setColumnSelectable(i, true);
	}
	grid.setSelectedCell(-1, -1);
	grid.setEnabled(false);
	getPasswordText().setEnabled(true);
	getPasswordText().selectAll();
	focusPasswordText();
}
/**
 * Handle an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Handle key press.
 * @param e java.awt.event.KeyEvent
 */
@Override
public boolean handleKeyPressed(KeyEvent e) {
	if(cancel == 1) {
		cancel = 2;
		if(times <= 0) {
			getentry_grid().setSelectedCell(0,1);
		}
	} else if(cancel == 2) {
		getapproveGrid().setVisible(false);
		getapproveGrid().setEnabled(false);
		if(mark == 2) {
			mark = 0;
			geterror_grid().setVisible(false);

		} else {
			if (overrideFlag == 0 && answerOverride == 'Y'){
				geterror_grid().setVisible(false);
			} else {
				geterror_grid().setVisible(true);
			}
		}
		cancel = 0;
	}
	if(isDisableKeyUpDown() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {

        return super.handleKeyPressed(e);
    }

	if (e.getSource() == getapproveGrid()) {
		e.consume();
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				if (overrideFlag != 1 && mark == 1) {
					if (overrideFlag == 0) {
						if (overrideFlag == 0 && !getapproveGrid().getGridCell(0, 1).equalsIgnoreCase("Y")) {
							cancel = 2;
						} else {
							cancel = 1;
						}
						getapproveGrid().setGridCell(0, 1, "");
						if (mark == 1)
							mark = 0;
						if(times > 0) {
							getentry_grid().setEnabled(false);
						}
						if (times <= 0 && isUnKeepEnterConfirm()){
							getentry_grid().setEnabled(true);	
							getentry_grid().setSelectedCell(0, getentry_grid().getSelectedCell().y);
						}
					}
					break;
				} else {

					getapproveGrid().setVisible(false);
					getapproveGrid().setEnabled(false);
					geterror_grid().setVisible(true);
					if(isShowLastSale()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(true);
					}else {
						getshowPrice3().setVisible(true);
						gettransactionBarPanel().setVisible(false);
					}
					if(times <= 0) {
						if (isUnKeepEnterConfirm()){
							getentry_grid().setEnabled(true);	
							getentry_grid().setSelectedCell(0, getentry_grid().getSelectedCell().y);
						}else {
							getentry_grid().setSelectedCell(0, 1);
						}
					}
					cancel = 0;
					break;
				}
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				e.consume();
				getapproveGrid().setEnabled(false);
				getapproveGrid().setEnabled(true);
				getapproveGrid().setSelectedCell(0, 1);
				return true;
		}
	}

	if (e.getKeyCode() == KeyEvent.VK_SUBTRACT) {
			e.consume();
	} else if (e.getKeyCode() == KeyEvent.VK_MULTIPLY) {
			e.consume();
	} else if (e.getKeyCode() == KeyEvent.VK_DIVIDE) {
			e.consume();
	}
	if (e.getKeyCode() == getKeySell()) {
		if (!isWaittingOrderResponse()) {
			setSide('S');
			setSecSymbol(getScreen().getApplet().getSecSymbol());
			getentry_grid().setSelectedCell(0, col_st);
		}
		return true;
	} else
		if (e.getKeyCode() == getKeyBuy()) {
			if (!isWaittingOrderResponse()) {
				setSide('B');
				setSecSymbol(getScreen().getApplet().getSecSymbol());
				getentry_grid().setSelectedCell(0, col_st);
			}
			return true;
		} else
			if (getapproveGrid().isEnabled()) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_RIGHT :
					case KeyEvent.VK_LEFT :
					case KeyEvent.VK_UP :
					case KeyEvent.VK_DOWN :
					case KeyEvent.VK_TAB :
						if (!inDup) {
							getapproveGrid().setSelectedCell(0, 1);
							e.consume();
							return true;
						} else
							break;
				case KeyEvent.VK_ENTER :
					approveGrid_KeyPressed(e);
					if (times <= 0) {
						getentry_grid().setEnabled(true);
					} else {
						getentry_grid().setEnabled(false);
					}
					break;
				default :
					e.consume();
					break;
				}
			}
	if (!getentry_grid().isEnabled()) {
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (inDup) {
				e.consume();
				geterror_grid().setVisible(false);
				getentry_grid().setEnabled(true);
				getentry_grid().setSelectedCell(0, col_ot);
				getentry_grid().requestFocus();
			} else {
				e.consume();
			}
			return true;
		} else
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				if (!inDup) {
					e.consume();
					return true;
				} else {
					if (geterror_grid().getGridCell(0, 1).trim().equalsIgnoreCase("")) {
						setShowError(0);
						displayError(entryStatus[0], false);
						getconfirm().setEnabled(true);
						getconfirm().requestFocus();
					}
				}
			} else
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					e.consume();
					int col = geterror_grid().getSelectedCell().y;
					geterror_grid().setSelectedCell(0, col);
					return true;
				}
	} else {
		if (getentry_grid().isEnabled()) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_UP :
				case KeyEvent.VK_DOWN :
					e.consume();
					grid.setSelectedCell(0, grid.getSelectedCell().y);
					return true;
				case KeyEvent.VK_RIGHT :
					int col = chkNotEntryField(grid.getSelectedCell().y, false, grid);
					grid.setCellSelectable(0, col, true);
					break;
			}
		}
	}
	int col_select = getentry_grid().getSelectedCell().y;
	if (col_select == col_bk && isSubbroker()) {

		switch (e.getKeyCode()) {
			case (KeyEvent.VK_SPACE) :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				break;
			default :
				e.consume();
				return true;
		}
	}
	if (isWaittingOrderResponse())
		return true;
	return super.handleKeyPressed(e);
}
/**
 * Registers the event handler on the components.
 */
private void initConnections() throws java.lang.Exception {
	getentry_grid().addKeyListener(ivjEventHandler);
	getentry_grid().addCellListener(ivjEventHandler);

	getconfirm().addKeyListener(ivjEventHandler);

	geterror_grid().addKeyListener(ivjEventHandler);

	getapproveGrid().addKeyListener(ivjEventHandler);

	getPasswordText().addKeyListener(ivjEventHandler);
	getwarnShortSaleLabel().addKeyListener(ivjEventHandler);
	getPasswordText().addMouseListener(ivjEventHandler);
	addMouseListener(ivjEventHandler);
	geterror_grid().addMouseListener(ivjEventHandler);
	getwarnShortSaleLabel().addMouseListener(ivjEventHandler);
	getentry_grid().addMouseListener(ivjEventHandler);
	getlabelATC1().addMouseListener(ivjEventHandler);
	getlabelATC2().addMouseListener(ivjEventHandler);
	getlabelGT().addMouseListener(ivjEventHandler);
	getshowPrice3().addMouseListener(ivjEventHandler);
	getstockInfo_grid().addMouseListener(ivjEventHandler);
	getapproveGrid().addMouseListener(ivjEventHandler);
	getPasswordPanel().addMouseListener(ivjEventHandler);
	getPasswordLabel().addMouseListener(ivjEventHandler);
	getconfirm().addFocusListener(ivjEventHandler);
	getsaveCheckBox().addMouseListener(ivjEventHandler);
	getconfirm().addMouseListener(ivjEventHandler);
	getBreakDupButton().addKeyListener(ivjEventHandler);

}
/**
 * Builds the panel and sets the current date.
 */
private void initialize() {
	try {
		setName("AOrderEntryPanel");
		setSize(800, 200);
		add(getwarnShortSaleLabel(), getwarnShortSaleLabel().getName());
		add(gettagscreenLabel(), gettagscreenLabel().getName());
		add(getentry_grid(), getentry_grid().getName());
		add(geterror_grid(), geterror_grid().getName());
		add(getlabelATC1(), getlabelATC1().getName());
		add(getlabelATC2(), getlabelATC2().getName());
		add(getlabelGT(), getlabelGT().getName());
		add(getCustomerDetail(), getCustomerDetail().getName());
		add(getInstructionNoLabel(), getInstructionNoLabel().getName());
		getshowPrice3().setParent(this);
		add(getshowPrice3(), getshowPrice3().getName());
		add(gettransactionBarPanel(), gettransactionBarPanel().getName());
		
		add(getPasswordPanel(), getPasswordPanel().getName());
		
		add(getstockInfo_grid(), getstockInfo_grid().getName());
		add(getapproveGrid(), getapproveGrid().getName());
		getapproveGrid().setVisible(false); // shown only for a question; it lies over the message grid
		add(getBreakDupButton(), getBreakDupButton().getName());
		add(getconfirm(), getconfirm().getName());
		getmarket5PricePanel().setParent(this);
		add(getmarket5PricePanel(), getmarket5PricePanel().getName());

		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	if(!isATCPeriod()) {
		getlabelATC1().setVisible(false);
		getlabelATC2().setVisible(false);
	}
	SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
	String formatDate = sp.format(new Date());
	setCurrentDate(formatDate);
}

	@Override
	protected void initScreenVariable() {
		setPanelID(countPanelID);
		countPanelID = countPanelID + 1;
		minValue = KnFormat.getLong(SecurityFunction.THREE_MILLION);
		manageParameters();
		// set EntryType
		setEntryType(getEntryTypeFromUser());
		// Default Service Type
		setServiceType(MappingFuncKey.serviceType);
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			if(getServiceType() != 'D')
				setServiceType('D');
		}
		IFisSystem.println("ServiceType : " + getServiceType());
		if (getServiceType() == 'D' || getServiceType() == 'V')
			orderTimeout = 5;
		else if (getServiceType() == 'I')
			orderTimeout = 10;
		compare = new DPCompare(getSchema());
		
		 //==================================================
		 //
		 //Grid TextColor
		 //
		 //==================================================
		defBg = getBackground("BASE1");
		defLabelColor = getForeground("FORE4");
		defTextColor = getForeground("FORE8");
		defWarningColor = getForeground("FORE9");
		defErrColor = getForeground("FORE5");
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setBackground(defBg);
		getentry_grid().setHeaderColor(getForeground("FORE1"));
		getstockInfo_grid().setGridTextColor(defLabelColor);
		getstockInfo_grid().setCellForeColor(0, 1, defTextColor);
		getstockInfo_grid().setCellForeColor(0, 3, defTextColor);
		getPasswordLabel().setForeground(getForeground("FORE9"));
		geterror_grid().setForeground(defWarningColor);
		geterror_grid().setCellBackColor(0, 3, defErrColor);
		geterror_grid().setCellForeColor(0, 3, defWarningColor);
		getapproveGrid().setForeground(defWarningColor);
		getapproveGrid().setCellForeColor(0, 0, defWarningColor);
		 //==================================================
		 //
		 //Manage Other Variable
		 //
		 //==================================================
		setHide(false);
		// ATC
		if (isATCPeriod())
			setAfterCloseFlag(true);
		if (getWinStyle() > 0) {
			getentry_grid().setHeaderEffect(getWinStyle());
			getentry_grid().refresh();
			getstockInfo_grid().setHeaderEffect(getWinStyle());
			getstockInfo_grid().refresh();
		}
		// TimeOut
		getTimeoutThread().start();
		activeFnKey = getScreen().getApplet().getActiveFuncKey();
		keyDesc = getScreen().getApplet().getMappingFuncKey().getKeyDescription(activeFnKey.toString());
		generateMenu(keyDesc.getSubKeyList());
		
		getPasswordText().setVisible(true);
		getPasswordLabel().setVisible(true);
		if (isCanEntryPWDFirst() && !isMultiOrderEntry() && !isSavePin())
			getPasswordText().setEnabled(true);
		// ***************CHECK QTY and PRICE **********
		String checkType = OrderControlTable.getOrderControl("CHECK_TYPE");
		if (checkType == null || checkType.trim().length() == 0 || checkType.charAt(0) == 'N')
			errGridDecrease_more = 0;
		else if (checkType.charAt(0) == 'S')
			errGridDecrease_more = 30;
		else
			errGridDecrease_more = 10;
		getapproveGrid().setEnabled(false);
		backColumn = col_ot;
		if (!getAutoBack().equalsIgnoreCase(""))
			matchAutoBack(getAutoBack().trim());
		if (getDefaultOrderType() != ' ') backColumn = col_tt;
		if (!getPWDText().equalsIgnoreCase("") && isINVESTOR()) {
			getPasswordLabel().setText(getPWDText().toUpperCase());
		}
		getPasswordText().setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
		if (!(IFisScreenParameter.getSelf().isCanKeyShortcutVolume())) {
			getentry_grid().setCanKeyShortcutVolume(IFisScreenParameter.getSelf().isCanKeyShortcutVolume());
		}
		// set OrderControl for LocalForeignCut
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		if (sell_cut == null || sell_cut.length() < 1) {
		} else
			setLocalCutForeignStyle(sell_cut.trim().charAt(0));
		if (isModeOMS()) {
			getInstructionNoLabel().setVisible(true);
			getInstructionNoLabel().setText("INST_NO : ");
		} else
			getInstructionNoLabel().setVisible(false);
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsaveCheckBox().setVisible(false);
					getsaveCheckBox().setEnabled(false);
					getsaveLabel().setVisible(false);
					IFisSystem.println("Save CheckBox is Visible=false  KeepPin = " + IFisScreenParameter.getSelf().isKeepCustPin() + " UseIFISSP = " + IFisScreenParameter.getSelf().isUseIfisSp()); 
				}
			} else {
				getsaveCheckBox().setVisible(false);
				getsaveCheckBox().setEnabled(false);
				getsaveLabel().setVisible(false);
				IFisSystem.println("Save CheckBox is Visible=false KeepPin = false UseIFISSP = " + IFisScreenParameter.getSelf().isUseIfisSp()); 
			}
		}

		setLabelATCBackground(DPColor.getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
		
		// day of month to one-character code: 01-09 -> 1-9, 10-31 -> A-V
		gtDate = new Hashtable();
		for (int i = 1; i < 10; i++)
			gtDate.put(StringUtils.longToStr(i, 2), i + "");
		for (int i = 65; i < 87; i++)
		{
			String ss = (char)i + "";
			gtDate.put(i - 55 + "", ss);
		}
		
		// month to letter code: 01-12 -> A-L
		gtMonth = new Hashtable();
		for (int i = 1; i < 13; i++)
		{
			String ss = (char)(i + 64) + "";
			gtMonth.put(StringUtils.longToStr(i, 2), ss);
		}
	}
	
	private boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	
	public boolean isAlreadyAdd() {
		return alreadyAdd;
	}
	
	private boolean isATCPeriod() {
		if (StringUtils.blank(getSecSymbol()))
			return false;
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal, false);
		if (sec == null)
			return false;
		MarketStatus mk = sec.getMkstatus();
		if (mk.isAfterClose())
			return true;
		if (getStartATC() == 'C' && mk.isRunoff())
			return true;
		return false;
	}
	
	public boolean isAutoSkipSymbol() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'T')
			return autoSkipSymbol;
		if (user.isAutoSkipSymbol() && autoSkipSymbol)
			return true;
		else
			return false;
	}
	
	public boolean isAutoSwitchSymbol() {
		return AutoSwitchSymbol;
	}
	
	public boolean isBlsVersion() {
		return blsVersion;
	}
	
	public boolean isCanCondition() {
		return canCondition;
	}
	
	public boolean isCanDupOrder() {
		return canDupOrder;
	}
	
	public boolean isCanEntryPWDFirst() {
		return canEntryPWDFirst;
	}
	
	public boolean isCheckMaxValuePerOrderBySide() {
		return CheckMaxValuePerOrderBySide;
	}
	
	public boolean isCheckVolumeLimit() {
		return CheckVolumeLimit;
	}
	
	public boolean isCanPageUp_NVDR() {
		return canPageUp_NVDR;
	}
	
	public boolean isClearAccount() {
		return clearAccount;
	}
	
	public boolean isClearStock() {
		return clearStock;
	}
	
	public boolean isConfigMaxValue(String value) {
		if (getMaxValue() == null) {
			return false;
		}
		if (getMaxValue().equalsIgnoreCase(""))
			return false;
		else
			return true;
	}
	
	private boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}
	
	public boolean isDefaultWarningValueGT3million() {
		return defaultWarningValueGT3million;
	}
	
	public boolean isDisableKeyUpDown() {
		return disableKeyUpDown;
	}
	
	private boolean isFISBRK() {
		return FISBRK;
	}
	
	private boolean isFISSTDX() {
		return FISSTDX;
	}
	
	public boolean isFocusPinFrst() {
		return focusPinFrst;
	}
	
	public boolean isGT3million_error() {
		return GT3million_error;
	}
	
	private boolean isHide() {
		return hide;
	}
	
	private boolean isINVESTOR() {
		return INVESTOR;
	}
	
	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return investorCanKey_ATO_ATC_MP;
	}
	
	public boolean isInvestorCanKey_MP() {
		return investorCanKey_MP;
	}
	
	public boolean isInvestorCanKey_pub_con() {
		return investorCanKey_Pub_Con;
	}
	
	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}
	
	public boolean isKeyLeftKeepAcc() {
		return keyLeftKeepAcc;
	}
	
	public boolean isLocalCutForeign() {
		boolean result = false;
		if (isModeOMS())
			return false;
		if (isINVESTOR())
			return false;
		LocalCutForeignObj local = new LocalCutForeignObj();
		local.setAccType(getAccountType());
		local.setIsAfterClose(isAfterCloseFlag());
		local.setIsInvestor(isINVESTOR());
		local.setOrderType(getOrderType());
		local.setSide(getSide());
		local.setSpecifiedType(typeForLocalCutForeignArr);
		local.setSymbol(getSecSymbol());
		local.setTrustee(getTrustee());
		result = OrderControlFunction.isOperateLocalCutForeign(local);
		return result;
	}
	
	public boolean isLockStockBuy() {
		return lockStockBuy;
	}
	
	public boolean isLockStockSell() {
		return lockStockSell;
	}
	
	public boolean isModeOMS() {
		return ModeOMS;
	}
	
	public boolean isPopup5price() {
		return popup5price;
	}
	
	public boolean isMultiOrderEntry() {
		return multiOrderEntry;
	}
	
	public boolean isSendAfterCloseOrder() {
		return sendAfterCloseOrder;
	}
	 
	public boolean isShowAtiTradeScreen() {
		return ShowAtiTradeScreen;
	}
	
	public boolean isShowCustomerDetail() {
		return showCustomerDetail;
	}
	
	public boolean isShowLastSale() {
		return showLastSale;
	}
	
	protected boolean isShowSavePasswd() {
		return showSavePasswd;
	}
	
	public boolean isSubBrkVersion() {
		return subBrkVersion;
	}
	
	public boolean isSubbroker() {
		return subbroker;
	}
	
	public boolean isTradingTime() {
		return true;
	}
	
	public boolean isValueFromGlobal() {
		return valueFromGlobal;
	}
	
	public boolean isWaittingOrderResponse() {
		synchronized (responseLock) {
			return waittingOrderResponse;
		}
	}

	private boolean takeWaittingOrderResponse() {
		synchronized (responseLock) {
			if (!waittingOrderResponse) {
				return false;
			}
			waittingOrderResponse = false;
			return true;
		}
	}
	
	private boolean isWarning() {
		return warning;
	}
	
	public boolean isWarningTurnoverlist() {
		return WarningTurnoverlist;
	}
	
	public boolean isWarningXDColor() {
		return WarningXDColor;
	}
	
	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}
	
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}

    public void KeyPressed(KeyEvent e)
    {
    	ev = e;
    	boolean canentry = false;
    	if(this.getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
    	{
    		canentry = true;
    	}
    	if (!getOrderScreen().isCanEntry()) {
    		this.getentry_grid().setSelectedCell(0, 0);
	    	e.consume();
	    	return;
    	}
    	if (isHide()){
    		setHide(false);
    		e.consume();
    		return;
    	}
        ScsGrid2 grid = null;
        try{
	        grid = (ScsGrid2)e.getSource();
        } catch (Exception ex) {
        	return;
        }

        int col = grid.getSelectedCell().y;

        switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			{
				e.consume();
				ScsGOverlayText text = (ScsGOverlayText) grid.getColumn(col).getEditComponent();
				grid.setGridCell(0, col, text.getTextBox().getText());
				inDup=false;
				if (col == col_si)
					this.setSide(grid.getGridCell(0, col_si).charAt(0));
				if (checkStock == null) {
					checkStock = grid.getGridCell(0, col_st);
				} else if (!checkStock.equalsIgnoreCase(grid.getGridCell(0, col_st))) {
					String tempStock = null;
					times = 0;
					tempStock = checkStock;
					checkStock = grid.getGridCell(0, col_st);
					checkStock2 = tempStock;
				}
				
				if (checkPrice == null) {
					checkPrice = grid.getGridCell(0, col_pr);
				} else if (!checkPrice.equalsIgnoreCase(grid.getGridCell(0, col_pr))) {
					String tempPrice = null;
					times = 0;
					tempPrice = checkPrice;
					checkPrice = grid.getGridCell(0, col_pr);
					checkPrice2 = tempPrice;
				}
				
				if (checkAccount == null) {
					checkAccount = grid.getGridCell(0, col_ac);
				} else if (!checkAccount.equalsIgnoreCase(grid.getGridCell(0, col_ac))) {
					String tempAccount = null;;
					times = 0;
					tempAccount = checkAccount;
					checkAccount = grid.getGridCell(0, col_ac);
					checkAccount2 = tempAccount;
				}

				if ((col == col_pr) && (isINVESTOR() || isFISSTDX())) {
					int chk = this.setPrice(grid.getGridCell(0, col));
					displayError(chk);

					if (chk <= OrderErrorMsg.NO_ERR) {
						if(isINVESTOR()){
							if((this.isFocusPinFrst() && this.getPasswordText().getText().trim().length() > 0) || this.isMultiOrderEntry())
								goConfirm();
							break;
						}
						if (this.checkCompleteField()) {
							grid.setSelectedCell(0, 0);
							goConfirm(grid);
							break;
						}
					}
					if (isIPO_ERROR())
						this.getPasswordText().setEnabled(false);
					text.getTextBox().select(0, text.getTextBox().getText().length());
				} else if ((col == col_ac) && (isFISBRK() || isFISSTDX())) {
					int chk = this.setAccount(grid.getGridCell(0, col));
					if(chk >= OrderErrorMsg.NO_ERR){
						grid.setTextChange(col_ac, false);
						this.setWarning(true);
					}
					displayError(chk);
					if (chk <= OrderErrorMsg.NO_ERR) {
						if (isFISSTDX())
							col++;
						else if (this.checkCompleteField()) {
							this.checkInstruction();
							if((getOrderType() == 'R') && IFisScreenParameter.getSelf().getAccountTypeForSBL().indexOf(this.getAccountType()) == -1){
								grid.setCellSelectable(0, col_ot, true);
								grid.setSelectedCell(0, col_ot);
							}
							break;
						}
					}
					grid.setSelectedCell(0, col);
				} else if (col == col_co) {
					this.setCondition(text.getTextBox().getText().trim());
					if (text.getTextBox().getText().trim().equals("EXP") || getCondition() == EXP || getCondition() == ' ') {
						grid.setCellSelectable(0, col_tt, true);
						grid.setSelectedCell(0, col_tt);
						this.getentry_grid().setGridCell(0, col_da, "");
						this.setGtDate("");
					}else {
						grid.setCellSelectable(0, col_da, true);
						grid.setSelectedCell(0, col_da);
						if(StringUtils.blank(grid.getGridCell(0, col_da).trim()))
							this.getentry_grid().setGridCell(0, col_da, this.getCurrentDate());
					} 
				} else if (col == col_ot) {
					grid.setSelectedCell(0, col_ot);	
				}
				else if (this.isSubbroker() && col == col_bk) {
					if (this.checkCompleteField()) {
						grid.setSelectedCell(0, 0);
						goConfirm(grid);
						break;
					}
				} 
				else {
					grid.setCellSelectable(0, col + 1, true);
					grid.setSelectedCell(0, col + 1);
				}
				grid.setDoKeyPress(false);
				e.consume();
			}
			break;

		case KeyEvent.VK_LEFT:
			if (col <= col_si + 1) {
				if (this.isFocusPinFrst()&&!this.isMultiOrderEntry()&& !(isSavePin())) {
					grid.setSelectedCell(-1, -1);
 					this.getPasswordText().setEnabled(true);
 					this.focusPasswordText();
				}
				else
					grid.setSelectedCell(0, col_si);

				e.consume();
			}
			else
			{
					if ((col == col_ac) && isKeyLeftKeepAcc() && (isFISBRK() || isFISSTDX())) {
							int chk = this.setAccount(grid.getGridCell(0, col));
							if(chk >= OrderErrorMsg.NO_ERR){
								this.setWarning(true);
							}
							displayError(chk);
						
					}
					boolean selectable=false;
					// find selectable cell, skipping disabled columns (data type 0)
					while(!selectable){
						if(grid.getColumn(col-1).getDataType()==0){
							col--;
						}
						else{
							int col_next = chkNotEntryField(col-1,true,grid); // next cell open for entry
							this.getentry_grid().setCellSelectable(0, col_next, true);
							grid.setGridCell(0,col_next,grid.getGridCell(0,col_next));
							grid.setSelectedCell(0, col_next);
							selectable=true;
						}
					}
					
					ScsGOverlayText tt = (ScsGOverlayText) this.getentry_grid().getColumn(col_vo).getEditComponent();
					tt.setText(KnFormat.getLong(this.getVolume(), true));
				
			}
			if (col == col_tt && (getCondition() == EXP || getCondition() == ' ')){
				grid.setCellSelectable(0, col_co, true);
				grid.setSelectedCell(0, col_co);
			}
			grid.setDoKeyPress(false);
			e.consume();
			break;

		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			e.consume();
			
			if (isMultiOrderEntry() && col == col_pr && (isINVESTOR() || isFISSTDX())) {
				int chk = this.setPrice(grid.getGridCell(0, col));
				displayError(chk);
			}
			if(disableKeyUpDown)
				return;


			grid.setSelectedCell(0, col);
			if(col == col_bk){
                int len = subBrkArr.length;
                int index = 0;
                int i=0;
                for(i=0; i<len; i++){
                    if(this.getentry_grid().getGridCell(0,col_bk).trim().equalsIgnoreCase(subBrkArr[i])){
                                index = i;
                                break;
                    }
                }

                if(e.getKeyCode() == KeyEvent.VK_UP){
                    if(index >0)index--; else index = len-1;
                        this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);

                }
                else if(e.getKeyCode() == KeyEvent.VK_DOWN){
                   	if(index <len-1)index++; else index = 0;
                        this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);

                }

        	}
			if(col == col_si)
				if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("BUY"))
		    		this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
				else
					if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("SELL"))
		    			this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D2").getForeground());
					else
		    			this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
		    return;
		case KeyEvent.VK_SPACE:


			if(col == col_bk){
                int len = subBrkArr.length;
                int index = 0;
                int i=0;
                for(i=0; i<len; i++){
                    if(this.getentry_grid().getGridCell(0,col_bk).trim().equalsIgnoreCase(subBrkArr[i])){
                                index = i;
                                break;
                    }
                }

               	if(index <len-1)index++; else index = 0;
                this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);

        	}



			if(col == col_si){
				if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("BUY"))
		    		this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
				else 
					if(this.getentry_grid().getGridCell(0,col_si).trim().equalsIgnoreCase("SELL"))
				    		this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D2").getForeground());
					else
				    	this.getentry_grid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());	
			}
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ESCAPE:
		default:
			break;
		}
		int col_select = this.getentry_grid().getSelectedCell().y;

		if(col_select == col_bk && this.isSubbroker()){
			switch(e.getKeyCode()){
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
				 break;
				default:
		               this.getentry_grid().setSelectedCell(0,col_bk);
		                int len = subBrkArr.length;
        		        int index = 0;
			        int i=0;
			        for(i=0; i<len; i++){
			            if(this.getentry_grid().getGridCell(0,col_bk).trim().equalsIgnoreCase(subBrkArr[i])){
			                        index = i;
						IFisSystem.println("index="+index);
			                        break;
			            }
			        }
				this.getentry_grid().setGridCell(0,col_bk,subBrkArr[index],true);
	        	        e.consume();



			}

		}


    }

   

    public void labelATC1_MouseClicked(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void labelATC2_MouseClicked(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void logMsg(OrderMessageBase msg){
    	if(msg instanceof Oat) {
    		Oat oat = (Oat) msg;
			IFisSystem.println("*****************************************************");
			IFisSystem.println("FIELD\t\tGRID\t\tMSG");
			IFisSystem.println("Side\t\t" + this.getentry_grid().getGridCell(0,col_si) + "\t\t" + oat.getSide());
			IFisSystem.println("Stock\t\t" + this.getentry_grid().getGridCell(0,col_st) + "\t\t" + oat.getStockSym());
			IFisSystem.println("Volume\t\t" + this.getentry_grid().getGridCell(0,col_vo) + "\t\t" + oat.getVolume());
			IFisSystem.println("Price\t\t" + this.getentry_grid().getGridCell(0,col_pr) + "\t\t" + oat.getShowprice()+"\t\t"+oat.getPrice());
			IFisSystem.println("Account\t\t" + this.getentry_grid().getGridCell(0,col_ac) + "\t\t" + oat.getAccID());
			IFisSystem.println("Publish\t\t" + this.getentry_grid().getGridCell(0,col_pv) + "\t\t" + oat.getPublish());
			IFisSystem.println("Con\t\t" + this.getentry_grid().getGridCell(0,col_co) + "\t\t" + oat.getCondition());
			IFisSystem.println("TTF\t\t" + this.getentry_grid().getGridCell(0,col_tt) + "\t\t" + oat.getTrusteeID());
			IFisSystem.println("OT\t\t" + this.getentry_grid().getGridCell(0,col_ot) + "\t\t" + oat.getOrdType());
			IFisSystem.println("AccType\t\t" + this.getentry_grid().getGridCell(0,col_act) + "\t\t" + oat.getAccType());
			IFisSystem.println("Board\t\t" + this.getentry_grid().getGridCell(0,col_bd) + "\t\t" + oat.getBoard());
			IFisSystem.println("*****************************************************");
		}else if(msg instanceof Oav) {
			Oav oav = (Oav) msg;
			IFisSystem.println("*****************************************************");
			IFisSystem.println("FIELD\t\tGRID\t\tMSG");
			IFisSystem.println("Side\t\t" + this.getentry_grid().getGridCell(0,col_si) + "\t\t" + oav.getSide());
			IFisSystem.println("Stock\t\t" + this.getentry_grid().getGridCell(0,col_st) + "\t\t" + oav.getStockSym());
			IFisSystem.println("Volume\t\t" + this.getentry_grid().getGridCell(0,col_vo) + "\t\t" + oav.getVolume());
			IFisSystem.println("Price\t\t" + this.getentry_grid().getGridCell(0,col_pr) + "\t\t" + oav.getShowprice()+"\t\t"+oav.getPrice());
			IFisSystem.println("Publish\t\t" + this.getentry_grid().getGridCell(0,col_pv) + "\t\t" + oav.getPublish());
			IFisSystem.println("Con\t\t" + this.getentry_grid().getGridCell(0,col_co) + "\t\t" + oav.getCondition());
			IFisSystem.println("TTF\t\t" + this.getentry_grid().getGridCell(0,col_tt) + "\t\t" + oav.getTrusteeID());
			IFisSystem.println("OT\t\t" + this.getentry_grid().getGridCell(0,col_ot) + "\t\t" + oav.getOrdType());
			IFisSystem.println("Board\t\t" + this.getentry_grid().getGridCell(0,col_bd) + "\t\t" + oav.getBoard());
			IFisSystem.println("*****************************************************");
		}
	}

	public static void main(String[] args) {
		try {
			//Create a new instance of our application's frame, and make it visible.
			Frame frame = new Frame();
			AOrderEntryGTPanel aAOrderEntryPanel = new AOrderEntryGTPanel();

			frame.add("Center", aAOrderEntryPanel);
			frame.setSize(aAOrderEntryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {

		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", getSide() + ""));
		setCanCondition(true);
		setCanDupOrder(
				Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

		setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", " "));
		setLabelATCBackground(DPColor.getColor(
				Parameter.getParameterString(getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
		setLabelATCForeground(DPColor.getColor(
				Parameter.getParameterString(getScreen().getPropertiesScreen(), "ATC_FgColor", null)));
		setKeyBuy(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "keyBuy", -1));
		setKeySell(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "keySell", -1));
		setBlsVersion(true);
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "defaultConfirmPrice",
				isDefaultConfirmPrice()));
		isDefaultApprove = Parameter.getParameterString(getScreen().getPropertiesScreen(), "defaultApprove",
				isDefaultApprove);

		setAutoBack(Parameter.getParameterString(getScreen().getPropertiesScreen(), "AutoBack", getAutoBack()));
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(), "typeForLocalCutForeign",
				getTypeForLocalCutForeign()));
		
		setLockStockSell(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));

		setPWDText(Parameter.getParameterString(getScreen().getPropertiesScreen(), "PWDText", getPWDText()));
		setSendAfterCloseOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SendAfterCloseOrder", isSendAfterCloseOrder()));
		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));
		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultWarningValueGT3million", isDefaultWarningValueGT3million()));
		setCanEntryPWDFirst(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanEntryPWDFirst", isCanEntryPWDFirst()));
		setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
		setMaxValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
		setMinValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MinValue", getMinValue()));
		setInvestorCanKey_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "investorCanKey_MP", isInvestorCanKey_MP()));
		setSubBrkList(Parameter.getParameterString(getScreen().getPropertiesScreen(), "subBrkList", getSubBrkList()));

		setAutoSkipSymbol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "autoSkipSymbol", isAutoSkipSymbol()));
		setFocusPinFrst(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "focusPinFrist", isFocusPinFrst()));
		setKeyLeftKeepAcc(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "KeyLeftKeepAccount", isKeyLeftKeepAcc()));
		setUnKeepEnterConfirm(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "UnKeepEnterConfirm", isUnKeepEnterConfirm()));
		
		setCanPageUp_NVDR(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanPageUp_NVDR", isCanPageUp_NVDR()));
		setWarningTSFCPrice_LT_Last(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()));
		setInvestorCanKey_pub_con(true);
		setModeOMS(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ModeOMS", isModeOMS()));
		setPopup5price(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Popup5Price", isPopup5price()));
		setAutoSwitchSymbol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "AutoSwitchSymbol", isAutoSwitchSymbol()));
		setShowLastSale(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowLastSale", isShowLastSale()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowAtiTradeScreen", isShowAtiTradeScreen()));
		setNoAuthorizeBackColor(getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "NoAuthorizeBackground", "")));
		setNoAuthorizeForeColor(getColor(Parameter.getParameterString(getScreen().getPropertiesScreen(), "NoAuthorizeForeground", "")));
		setWarningTurnoverlist(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningTurnoverlist", isWarningTurnoverlist()));
		setWarningXDColor(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningXDColor", isWarningXDColor()));
		setDefaultOrderType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultOrderType", getDefaultOrderType()+"").charAt(0));
		setHaltCheckAfterAccount(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "HaltErrorAccount", isHaltCheckAfterAccount()));
		setCheckMaxValuePerOrderBySide(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckMaxValuePerOrderBySide", isCheckMaxValuePerOrderBySide()));
		setDefaultConfirmMaxValueBySide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultConfirmMaxValueBySide", getDefaultConfirmMaxValueBySide()));
		setWarningBenefitFirstDate(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningBenefitFirstDate", isWarningBenefitFirstDate()));
		setFastDupOrder(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "FastDuplicateOrder", isFastDupOrder()));
		setKeyBreakFastDupOrder(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "KeyBreakFastDupOrder", getKeyBreakFastDupOrder()));
		setScreenLabel(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ScreenLabel", getScreenLabel()));
		setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
	}

	public void setWarningTurnoverlist(boolean newWarningTurnoverlist) {
		this.WarningTurnoverlist = newWarningTurnoverlist;
	}

	public void setWarningXDColor(boolean newWarningXDColor) {
		this.WarningXDColor = newWarningXDColor;
	}

	public void matchAutoBack(String key) {
		this.backColumn = col_ot;
		for (int i = col_pv; i < getentry_grid().getNumberOfColumns(); i++) {
			if (key.equals("PUBLISH")) {
				if (!isINVESTOR() || isInvestorCanKey_pub_con()) {
					this.backColumn = col_pv;
				}
				break;
			} else if (key.equals("CON")) {
				if (isInvestorCanKey_pub_con()) {
					this.backColumn = col_co;
				}
				break;
			} else if (key.equals("DATE")) {
				this.backColumn = col_da;
				break;
			} else if (key.equals("TTF")) {
				this.backColumn = col_tt;
				break;
			} else if (key.equals("OT")) {
				this.backColumn = col_ot;
				break;
			} else if (key.equals("BD")) {
				this.backColumn = col_bd;
				break;
			}

		}
	}

	private void nofocus() {
		getentry_grid().setSelectedCell(0, 0);
	}

	public void passwordGrid_KeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setPassword(getPasswordText().getText());
			if (getPasswordText().getText() != null && getPasswordText().getText().trim().length() != 0) {
				if (getPasswordText().getText().trim().length() < 4) {
					if (getDefaultOrderType() != ' ') {
						gettagscreenLabel().setVisible(false);
					}
					setWarning(false);
					displayError("Pin must not have less than 4 charactor", true);
					break;
				}
				if (isFocusPinFrst()) {
					// PIN entered first: confirm directly when the order fields are already filled
					String sec = getentry_grid().getGridCell(0, col_st);
					double vol = getVolume();
					double pri = getPrice();
					if (sec != null && sec.trim().length() > 0 && !(vol <= 0.0) && !(pri <= 0.0)) {
						goConfirm();
						break;
					}
					getentry_grid().setEnabled(true);
					getentry_grid().setCellSelectable(0, col_st, true);
					getentry_grid().setSelectedCell(0, col_st);
					break;
				}
				if (checkCompleteFieldAndFocus()) {
					getPasswordText().setEnabled(false);
					goConfirm();
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			setWarning(true);
			geterror_grid().setGridCell(0, 2, "");
			if (!isCanEntryPWDFirst() || isMultiOrderEntry() || isSavePin()) {
				getPasswordText().setEnabled(false);
			}
			getentry_grid().setEnabled(true);
			geterror_grid().setEnabled(false);
			setWarning(true);
			displayError(OrderErrorMsg.NO_ERR);
			if (isFocusPinFrst()) {
				getentry_grid().setEnabled(true);
				getentry_grid().setCellSelectable(0, col_st, true);
				getentry_grid().setSelectedCell(0, col_st);
				break;
			}
			getentry_grid().setSelectedCell(0, col_tt);
			int col = chkNotEntryField(backColumn, true, getentry_grid());
			getentry_grid().setCellSelectable(0, col, true);
			getentry_grid().setSelectedCell(0, col);
			break;
		default:
			break;
		}
	}

	public void passwordLabel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	public void passwordPanel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	public void passwordText_MouseClicked(MouseEvent mouseEvent) {
		getentry_grid().setEnabled(false);
		getentry_grid().setSelectedCell(0, -1);
		if (IFisScreenParameter.getSelf().isITradeScreenINV()) {
			getPasswordText().requestFocus();
		} else {
			checkFocusConfirm();
		}
	}

	private void refreshEntryGrid() {

		String[] tmp = new String[15];
		if (isINVESTOR()) {
			tmp = gtInvCol;
		} else {
			tmp = gtBrkCol;
		}

		getentry_grid().setColumnSettings(tmp);
		getentry_grid().refresh();

		col_reset();
		getentry_grid().setColumnSelectable(col_si, true);

		clear();

		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(), "Side", "B"));
		oldShowType = -99;
		resizeAll();
		setSubBrkList(getSubBrkList());
	}

	@Override
	public void requestFocus() {
		getconfirm().setVisible(false);
		getconfirm().setEnabled(false);

		getentry_grid().setEnabled(true);
		getentry_grid().setColumnSelectable(1, true);
		getentry_grid().setColumnSelectable(2, true);

		getentry_grid().setGridCell(0, col_st, getSecSymbol());

		if (!isModeOMS()) {
			if (isAutoSwitchSymbol()) {
				if (!StringUtils.blank(trustee) && !StringUtils.blank(getentry_grid().getGridCell(0, col_st))) {
					String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentry_grid().getGridCell(0, col_st).trim()).trim();
					setSecSymbol(normSymbol);
				}
			}
		}

		if (isINVESTOR()) {
			if (isSavePin()) {
				getPasswordPanel().setVisible(false);
				getPasswordText().setEnabled(false);
			} else if (isFocusPinFrst() && !isMultiOrderEntry()) {
				getPasswordPanel().setVisible(true);
				getPasswordText().setText("");
				getentry_grid().setEnabled(false);
				getPasswordText().setEnabled(true);
				getPasswordText().requestFocus();
				return;
			}
		}

		if (!isAutoSkipSymbol() && !isStepForward()) {
			getentry_grid().setColumnSelectable(col_si, true);
			getentry_grid().setColumnSelectable(col_st, true);
			getentry_grid().setSelectedCell(0, col_si);
		} else if (getentry_grid().getGridCell(0, col_st) != null && getentry_grid().getGridCell(0, col_st).trim().length() > 0) {
			int skip = checkValidStock(getentry_grid().getGridCell(0, col_st).trim());
			skip = setSecSymbol(getentry_grid().getGridCell(0, col_st).trim());

			if (skip == OrderErrorMsg.NO_ERR) {
				set5PriceLocation();
				getentry_grid().setCellSelectable(0,col_vo,true);
				grid.setColumnSelectable(col_vo, true);
				grid.setColumnSelectable(col_vo + 1, true);
				getentry_grid().setSelectedCell(0, col_vo);
			} else {
				getentry_grid().setSelectedCell(0, col_st);
			}
		} else {
			getentry_grid().setSelectedCell(0, col_st);
		}
	}

	public void resendMsgPrice3(){
		getshowPrice3().resendMessage();
	}

	private void resetData() {
		if (clearStock) {
			setSecSymbol(null);
		}
		if (clearAccount) {
			setAccount(null);
		}
		// reset Side
		if (getSide() == ' ') {
			setSide('B');
		}
		// reset Quantity
		setVolume(" ");
		// reset Price
		setPrice(" ");
		// reset Pub
		setPubVolume(" ");
		// reset Condition
		setCondition(" ");
		// reset orderType
		if (getDefaultOrderType() == ' ') {
			setOrderType("");
		}
		if (!isModeOMS()) {
			if (isAutoSwitchSymbol()) {
				setTrustee(" ");
			}
		}
		// reset Board
		setBoard(' ');
		setBrokerID(0);
		
		if (!IFisScreenParameter.getSelf().isKeepCustPin())
			setPassword(null);

	}

	@Override
	public void resetMessage() {
		copyToGlobal();
		clear();

		getmarket5PricePanel().setVisible(false);
	}

	@Override
	public void resize() {
		try {
			if (IFisScreenParameter.getSelf().isITradeScreenINV()) {
				setSize(getSize().width, getentry_grid().getSize().height + getstockInfo_grid().getSize().height);
			} else {
				setSize(getSize().width, getentry_grid().getSize().height + getstockInfo_grid().getSize().height + 30);
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at resize:AOrderEntryPanel");
		}
	}

	public void resizeAll() {

		getentry_grid().setLocation(0, 0);
		getstockInfo_grid().setLocation(0, getentry_grid().getSize().height);

		if (isINVESTOR()) {
			
			gettransactionBarPanel().setVisible(false);
			
			getshowPrice3().setLocation(getentry_grid().getSize().width, 0);
			getCustomerDetail().setLocation(getentry_grid().getSize().width + 20, 0);
			getPasswordPanel().setLocation(getstockInfo_grid().getSize().width-70, getentry_grid().getSize().height);
			
			if (isMultiOrderEntry()) {
				
				getPasswordPanel().setVisible(false);
				getconfirm().setLocation(getstockInfo_grid().getSize().width, getentry_grid().getSize().height);
				getconfirm().setVisible(false);
				getconfirm().setEnabled(false);
				geterror_grid().setLocation(getconfirm().getLocation().x + getconfirm().getSize().width + 1, getentry_grid().getSize().height);
			} else
				geterror_grid().setLocation(getPasswordPanel().getLocation().x + getPasswordPanel().getSize().width + 1,
						getentry_grid().getSize().height);
			geterror_grid().setSize(getSize().width - geterror_grid().getLocation().x, geterror_grid().getSize().height);
			getapproveGrid().setLocation(geterror_grid().getLocation());
			getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width,
					getapproveGrid().getSize().height);

		} else {
			if (isBlsVersion()) {
				getshowPrice3().setLocation(getentry_grid().getSize().width, 0);
				gettransactionBarPanel().setLocation(getentry_grid().getSize().width, 0);
				geterror_grid().setLocation(getstockInfo_grid().getSize().width + 10,
						getentry_grid().getSize().height);
				getapproveGrid().setLocation(geterror_grid().getLocation());

			} else {
				getshowPrice3().setLocation(getstockInfo_grid().getSize().width + 10,
						getentry_grid().getSize().height);
				gettransactionBarPanel().setLocation(getstockInfo_grid().getSize().width + 10,
						getentry_grid().getSize().height);
				geterror_grid().setLocation(getshowPrice3().getLocation());
				getapproveGrid().setLocation(getshowPrice3().getLocation());
			}
			getwarnShortSaleLabel().setLocation(geterror_grid().getLocation());
			geterror_grid().setSize(getSize().width - getstockInfo_grid().getSize().width,
					geterror_grid().getSize().height);
			geterror_grid().setVisible(false);
			getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width,
					getapproveGrid().getSize().height);
		}
	}

	@Override
	public void run() {
		// Counts down the order response wait once per second; on timeout re-enables entry and reports no response
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				IFisSystem.println(e);
			}
			if (isWaittingOrderResponse()) {
				if (getWaittingCounter() >= 0) {
					setWaittingCounter(getWaittingCounter() - 1);
					continue;
				} else if (takeWaittingOrderResponse()) {
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						getPreTradeCtrl().setSent(false);
					}
					getentry_grid().setEnabled(true);
					if (isINVESTOR() && !isMultiOrderEntry() && !isSavePin()) {
						getPasswordText().setEnabled(true);
					}
					clearEntry();
					requestFocus();
					getconfirm().setEnabled(false);
					setWaittingOrderResponse(false);
					setWarning(false);
					displayError(OrderErrorMsg.ORDER_NORESP);
				}
			}
		}
	}

	public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
		User user = MsgManager.getInstance().getCurrentUser();
		if (user.getUserType() == 'I') {
			((InvestorUser) user).setSavePin(getsaveCheckBox().getState());
		}
	}
	/**
	 * Send AVI
	 */
	public void Send_Avi() {
		
		if (getSide() == 'B' || getSide() == 'S') {
			AVi avi = generate_Avi('2', getSide(), getSecSymbol(), 0, 0);
			changeMessage(0, avi);
		}
	}
	public void set5PriceLocation() {
		if (!isPopup5price())
			return;
		if (getmarket5PricePanel().isVisible())
			return;
		if (!isAlreadyAdd()) {
			remove(getmarket5PricePanel());
			Container container = getParent();
		    int x = getLocation().x;
		    int y = getLocation().y;
		    // Sum the offsets of all parents up to the applet
		    while (!container.equals(MsgManager.getInstance().getApplet())) { 
		    	x += container.getLocation().x;
		    	y += container.getLocation().y;
		    	container = container.getParent();
		    }
		    getmarket5PricePanel().setParent(MsgManager.getInstance().getApplet());
		    MsgManager.getInstance().getApplet().add(getmarket5PricePanel(), 0);
		    setAlreadyAdd(true);
		    getmarket5PricePanel().setParent(getParent());
			getmarket5PricePanel().setBounds(x + 5, y - getmarket5PricePanel().getSize().height, 
					getmarket5PricePanel().getBounds().width, 
					getmarket5PricePanel().getSize().height);
		}
		getmarket5PricePanel().setVisible(true);
	}
	@Override
	public void setAccID(String newAccID) {
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

    public int setAccount(String newAccount) {

        account = null;
        chkCol = col_ac;

        if (newAccount == null || newAccount.trim().length() == 0) {
            getentry_grid().setGridCell(0, col_ac, null);
            return OrderErrorMsg.NO_ACCOUNT;
        } else {
            String hk = OrderControlFunction.findInHotKey(newAccount, 2);
            newAccount = (hk != null) ? hk : newAccount;
        }

        // Pad account
        newAccount = OrderControlFunction.accountPadding(newAccount);

        // Lock stock
        if (!this.verifyLockStock(getSide(), newAccount, getSecSymbol())) {
            String[] data = new String[2];
            data[0] = getSecSymbol();
            data[1] = newAccount;
            displayError(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data), true);
            return OrderErrorMsg.WARNNING;
        }
        if (!isINVESTOR()) {

            try {

                ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
                if ((((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser() == null
                        || !((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).
                        getViewUser().getAccID().trim().equalsIgnoreCase(newAccount))
                        && !((BaseOrderScreen) getScreen()).checkValidAccount(newAccount)) {

                    setAccountType(' ');
                    getentry_grid().setGridCell(0, col_act, null);
                    return OrderErrorMsg.ACCOUNT_NOTEXIST;
                }

                // Check branch
                User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
                User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

                setAccountType(view_user.getAccType());

                String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");

                if (StringUtils.blank(Right_AS)) {
                    Right_AS = "N";
                }

                if (view_user != null) {

                    if (Right_AS.equalsIgnoreCase("Y")) {
                        if (view_user.getCheckValidAuthorizedRightAs() != 0) {
                            //RIGHT AS
                            return OrderErrorMsg.ERR_RIGHT_AS;
                        }
                    } else {
                        switch (trader_user.getKeyOrderZone()) {
                            case 'B':
                                if (trader_user.getBranchID() != view_user.getBranchID() && trader_user.getBranchID() != 0) {//chk with branch
                                    return OrderErrorMsg.INVALID_BRANCH;
                                }
                                break;
                            case 'G':
                                if (trader_user.getGroupID() != view_user.getGroupID()) {//chk with group
                                    return OrderErrorMsg.INVALID_GROUP;
                                }
                                break;
                            case 'P':
                                if (view_user.getCustType() != 'P') {//only normal account
                                    return OrderErrorMsg.INVALID_PORT;
                                }
                                break;
                        }
                    }
                    // Update account cells

                    grid.setGridCell(0, col_act, getAccountType() + "");
                    grid.setGridCell(0, col_ac, view_user.getAccID().trim());
                    grid.setCellForeColor(0, col_cn, getForeground("BASE1"));
                    grid.setGridCell(0, col_cn, view_user.getAccName());
                    getScreen().getApplet().setAccID(view_user.getAccID().trim());
                } else {
                    grid.setGridCell(0, col_act, "");
                    grid.setGridCell(0, col_cn, "");
                }

            } catch (NullPointerException ex) {
                IFisSystem.println("Catch Exception in setAccount : AOrderEntryPanel");
                IFisSystem.println(ex);
            }
        }

        account = newAccount;

        // Check trustee
        int chk = checkValidTTF(trustee, normSymbol);
        if (chk != OrderErrorMsg.NO_ERR) {
            return chk;
        }

        // If ordertype has been set.
        if (getDefaultOrderType() != ' ') {
            chk = setOrderType(getDefaultOrderType() + "");
            if (chk != OrderErrorMsg.NO_ERR
                    && chk != OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
                    && chk != OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE
                    && chk != OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
                return chk;
            }
        }

        // Check null stock
        if (!isFISSTDX() && (getSecSymbol() == null || getSecSymbol().trim().length() == 0)) {
            return OrderErrorMsg.NO_STOCK;
        }

        // Check foreign
        if (getSecSymbol() != null && !getSecSymbol().equalsIgnoreCase("")) {
            if (getSecSymbol().trim().lastIndexOf("+") == -1) {

            } else {

                if (isINVESTOR()) {
                    if ((getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')) {
                        return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
                    }
                }

                if (newAccount != null && newAccount.trim().length() != 0) {
                    char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
                    if (custType != 'F' && custType != 'O') {

                        if (isFISBRK()) {
                            setWarning(true);
                            displayError("WARNNING : ACCOUNT is not FOREIGN", true);
                            return OrderErrorMsg.WARNNING;
                        } else {
                            return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
                        }

                    }
                } else {

                    if (isFISSTDX()) {
                        return OrderErrorMsg.NO_ACCOUNT;
                    }

                }

            }
        }

        if (isHaltCheckAfterAccount()) {
            String symbol_no_ttf = SecurityFunction.getSecSymbol(getSecSymbol(), "").trim();
            SecuritiesTable.getSecBySymbol(symbol_no_ttf, oddlot);
            chk = SecurityFunction.checkSecurityHalteFlag(SecurityFunction.getTrusteeID(secSymbol), symbol_no_ttf, getSide(), false,oddlot);
            if (chk != OrderErrorMsg.NO_ERR) {
                return chk;
            }
        }

        // Check short sell
        if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")
                && getSide() == 'S') {

            // Condition 1 : Last trade = 0
            Securities sc = SecuritiesTable.getSecBySymbol(normSymbol);
            if (sc != null && sd.getSecNumber() == sc.getSecNumber() && sd.getLastSale() == 0.0) {
                setWarning(true);
                return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
            }

            // Condition 2 : Price must >= Last Trade
            if (getPrice() < getChecklastsale()) {
                if (getOrderType() == 'T' && !isWarningTSFCPrice_LT_Last()) {
                    return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
                }
                setWarning(false);
                return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
            }

        }//End of Check short sell

        // Update UI
        getentry_grid().setGridCell(0, col_ac, account);
        return OrderErrorMsg.NO_ERR;

    }

    public void setAccountType(char newAccountType) {
        AccountType = newAccountType;
    }

    private void setAfterCloseFlag(boolean newAfterCloseFlag) {
        afterCloseFlag = newAfterCloseFlag;
    }

    public void setAlreadyAdd(boolean newAlreadyAdd) {
        alreadyAdd = newAlreadyAdd;
    }

    public void setAutoBack(String newAutoBack) {
        autoBack = newAutoBack;
    }

    public void setAutoSkipSymbol(boolean newAutoSkipSymbol) {
        autoSkipSymbol = newAutoSkipSymbol;
    }

    public void setAutoSwitchSymbol(boolean newAutoSwitchSymbol) {
        AutoSwitchSymbol = newAutoSwitchSymbol;
    }

    public void setBlsVersion(boolean newBlsVersion) {
        blsVersion = newBlsVersion;
    }

    public void setBoard(char newBoard) {
        board = newBoard;
        if (col_bd != -1) {
            getentry_grid().setGridCell(0, col_bd, board + "");
        }
        if (board == 'O') {
            oddlot = true;
        } else {
            oddlot = false;
        }
    }

    public void setBrokerID(int newBrokerID) {
        brokerID = newBrokerID;
    }

    public void setCanCondition(boolean newCanCondition) {
        canCondition = newCanCondition;
    }

    public void setCanDupOrder(boolean newCanDupOrder) {
        canDupOrder = newCanDupOrder;
    }

    public void setCanEntryPWDFirst(boolean newCanEntryPWDFirst) {
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
            newCanEntryPWDFirst = false;
        }
        canEntryPWDFirst = newCanEntryPWDFirst;
    }

    public void setCheckMaxValuePerOrderBySide(boolean newCheckMaxValuePerOrderBySide) {
        CheckMaxValuePerOrderBySide = newCheckMaxValuePerOrderBySide;

    }

    public void setCanPageUp_NVDR(boolean newCanPageUp_NVDR) {
        canPageUp_NVDR = newCanPageUp_NVDR;
        if (canPageUp_NVDR) {
            getentry_grid().setDispatchKeyRelease(true);
        }
    }

    public void setCheckVolumeLimit(boolean newCheckVolumeLimit) {
        CheckVolumeLimit = newCheckVolumeLimit;
    }

    public void setClearAccount(boolean newClearAccount) {
        clearAccount = newClearAccount;
    }

    public void setClearStock(boolean newClearStock) {
        clearStock = newClearStock;
    }

    private int setCondition(String value) {

        condition = ' ';

        if (value == null || value.trim().length() == 0) {
            return OrderErrorMsg.NO_ERR;
        }

        value = value.toUpperCase().trim();

        if (value.charAt(0) == 'D') {
            getentry_grid().setGridCell(0, col_co, "DATE");
        } else if (value.charAt(0) == 'E') {
            getentry_grid().setGridCell(0, col_co, "EXP");
        } else {
            getentry_grid().setGridCell(0, col_co, "");
            return OrderErrorMsg.NO_ERR;
        }

        int ret = OrderErrorMsg.NO_ERR;

        if (getOrderType() == 'Z'
                && getSide() == 'B') {

            ret = checkStabilizationCondition(value.charAt(0));

        } // End of Order = 'Z'

        if (ret == OrderErrorMsg.NO_ERR) {
            if (value.charAt(0) == 'D') {
                condition = DATE;
            } else {
                condition = EXP;
            }
        } else {
            getentry_grid().setGridCell(0, col_co, "");
        }
        System.out.println("condition = " + condition);

        return ret;
    }

    private int setGtDate(String value) {

        int ret = OrderErrorMsg.NO_ERR;

        if (StringUtils.blank(value)) {
            return ret;
        }
        // Check the date format
        if (!checkValidDate(value)) {
            getentry_grid().setGridCell(0, col_da, value);
            getentry_grid().setCellSelectable(0, col_da, true);
            getentry_grid().setSelectedCell(0, col_da);
            return OrderErrorMsg.INVALID_DATE;
        } else // check the date is not in the past
        {
            if (!checkNotOldDate(value, getCurrentDate())) {
                getentry_grid().setGridCell(0, col_da, value);
                getentry_grid().setCellSelectable(0, col_da, true);
                getentry_grid().setSelectedCell(0, col_da);
                return OrderErrorMsg.INVALID_DATE;
            }
        }

        setGtdDate(value);

        return ret;
    }

    public boolean checkValidDate(String checkDate) {
        int day = 0, month = 0, year = 0;

        if (checkDate.length() == 10) {
            StringTokenizer tok = new StringTokenizer(checkDate, "/");

            if (tok.hasMoreTokens()) {
                day = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                month = Integer.parseInt(tok.nextToken());
            }
            if (tok.hasMoreTokens()) {
                year = Integer.parseInt(tok.nextToken());
            }

            GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
            Date date = g.getTime(); // returns java.util.Date representation of this object.

            SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formatDate = sp.format(date);
            if (formatDate.equalsIgnoreCase(checkDate)) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    public boolean checkNotOldDate(String date, String cur_date) {

        StringTokenizer tok = new StringTokenizer(date, "/");
        String temp = "", day = "", month = "", year = "", text_date = "";
        while (tok.hasMoreTokens()) {
            temp += tok.nextToken();
        }
        text_date = "";
        for (int i = 0; i < temp.length(); i++) {
            if (i == 1 || i == 3) {
                text_date += "" + temp.charAt(i) + "/";
            } else {
                text_date += "" + temp.charAt(i);
            }
        }

        day = "";
        month = "";
        year = "";
        text_date = convertToDateFormat(text_date, 20);

        StringTokenizer tok2 = new StringTokenizer(text_date, "/");

        int count = 0;
        while (tok2.hasMoreTokens()) {
            temp = tok2.nextToken();
            if (count == 0) {
                day = temp;
            } else if (count == 1) {
                month = temp;
            } else {
                year = temp;
            }
            count++;
        }
        text_date = day + "/" + month + "/" + year;

        int i_Day = new Integer(day).intValue();
        int i_Month = new Integer(month).intValue();
        int i_Year = new Integer(year).intValue();

        cur_date = convertToDateFormat(cur_date, 20);

        StringTokenizer tok3 = new StringTokenizer(cur_date, "/");
        count = 0;
        while (tok3.hasMoreTokens()) {
            temp = tok3.nextToken();
            if (count == 0) {
                day = temp;
            } else if (count == 1) {
                month = temp;
            } else {
                year = temp;
            }
            count++;
        }
        text_date = day + "/" + month + "/" + year;

        int i_cur_Day = new Integer(day).intValue();
        int i_cur_Month = new Integer(month).intValue();
        int i_cur_Year = new Integer(year).intValue();

        if (i_cur_Year > i_Year) {
            return false;
        } else // check month
        if (i_cur_Year == i_Year) {
            if (i_cur_Month > i_Month) {
                return false;
            } else // check day
            if (i_cur_Month == i_Month) {
                if (i_cur_Day > i_Day) {
                    return false;
                }
            }
        }

        return true;
    }

    public String convertToDateFormat(String unDate, int twoDecimalFullYear) {

        String date = "";
        String temp = "", text_date = "";

        if (unDate == null) {
            return "";
        }
        if (unDate.trim().equalsIgnoreCase("")) {
            return "";
        }

        // prefix a two-digit year with the given century digits
        text_date = unDate;

        StringTokenizer tok = new StringTokenizer(text_date, "/");

        temp = "";
        while (tok.hasMoreTokens()) {
            temp += tok.nextToken();
        }

        // put the slashes back after the 2nd and 4th digit
        text_date = "";
        for (int i = 0; i < temp.length(); i++) {
            if (i == 1 || i == 3) {
                text_date += "" + temp.charAt(i) + "/";
            } else {
                text_date += "" + temp.charAt(i);
            }
        }

        if (twoDecimalFullYear != 0) {

            String day = "", month = "", year = "";
            StringTokenizer tok2 = new StringTokenizer(text_date, "/");
            int count = 0;
            while (tok2.hasMoreTokens()) {
                temp = tok2.nextToken();
                if (count == 0) {
                    day = temp;
                } else if (count == 1) {
                    month = temp;
                } else {
                    year = temp;
                }
                count++;
            }

            if (year.trim().length() == 2) {
                year = twoDecimalFullYear + temp;
            }

            text_date = day + "/" + month + "/" + year;
        }

        date = text_date;
        return date;

    }

    public void setDecreaseForeign(char newDecreaseForeign) {
        decreaseForeign = newDecreaseForeign;
    }

    public void setDefaultConfirmMaxValueBySide(String newDefaultConfirmMaxValueBySide) {
        DefaultConfirmMaxValueBySide = newDefaultConfirmMaxValueBySide;
    }

    private void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
        defaultConfirmPrice = newDefaultConfirmPrice;
    }

    public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {
        defaultWarningValueGT3million = newDefaultWarningValueGT3million;
    }

    public int setDisableGrid() {
        getentry_grid().setRepaint(false);
        int tmp = getentry_grid().getSelectedCell().y;
        getentry_grid().setSelectedCell(-1, -1);
        getentry_grid().setEnabled(false);
        getentry_grid().setRepaint(true);
        getentry_grid().setHeaderBackground(Color.gray);

        if (tmp >= 0) {
            return tmp;
        }

        if (getconfirm().isVisible()) {
            tmp = -1;
        }
        if (geterror_grid().isEnabled() && geterror_grid().getColumn(1).getVisible()) {
            geterror_grid().setEnabled(false);
            tmp = -2;
        } else if (geterror_grid().isEnabled() && geterror_grid().getColumn(3).getVisible()) {
            geterror_grid().setEnabled(false);
            tmp = -3;
        } else if (getapproveGrid().isEnabled() && getapproveGrid().getColumn(1).getVisible()) {
            getapproveGrid().setEnabled(false);
            tmp = -4;
        }
        return tmp;
    }

    public void setDisableKeyUpDown(boolean newDisableKeyUpDown) {
        disableKeyUpDown = newDisableKeyUpDown;
        getentry_grid().setDisableKeyUpDown(newDisableKeyUpDown);
    }

    public void setEntryType(String entryString) {

        if (entryString == null) {
            return;
        }

        if (entryString.equalsIgnoreCase("FISBRK")) {
            setFISBRK(true);
        } else if (entryString.equalsIgnoreCase("FISSTRDX")) {
            setFISSTDX(true);
        } else if (entryString.equalsIgnoreCase("INVESTER")) {

            setINVESTOR(true);
            if (getScreen().getApplet().getMsgM().getCurrentUser().isStepForward()) {
                setStepForward(true);
            }

        }
    }

    private void setFISBRK(boolean newFISBRK) {
        FISBRK = newFISBRK;
        if (isFISBRK()) {
            FISSTDX = false;
            INVESTOR = false;
            if (!isBlsVersion()) {
                getshowPrice3().setNumberOfRows(1);
            }

        }
        if (getPreviousVersion() != 'B') {
            setPreviousVersion('B');
            refreshEntryGrid();
        }
    }

    private void setFISSTDX(boolean newFISSTDX) {
        FISSTDX = newFISSTDX;
        if (isFISSTDX()) {
            FISBRK = false;
            INVESTOR = false;
            if (!isBlsVersion()) {
                getshowPrice3().setNumberOfRows(1);
            }

        }
        if (getPreviousVersion() != 'S') {
            setPreviousVersion('S');
            refreshEntryGrid();
        }
    }

    public void setFnKey(int[] newFnKey) {
        fnKey = newFnKey;
    }

    public void setFocusPanel(int col) {
        setSide(getSide());
        if (col >= 0) {
            if (col == 0) {
                col = col_si;
            }
            getentry_grid().setRepaint(false);
            getentry_grid().setEnabled(true);
            for (int i = 0; i < getentry_grid().getNumberOfColumns() && i <= col + 1; i++) {
                if (getentry_grid().getColumn(i).getDataType() != 0) {
                    getentry_grid().setColumnSelectable(i, true);
                }
            }
            getentry_grid().setSelectedCell(0, col);
            getentry_grid().setRepaint(true);
        } else if (col == -1) {
            if (getentry_grid().getGridCell(0, col_pr) == null || getentry_grid().getGridCell(0, col_pr).trim().length() == 0) {
                requestFocus();
            } else {
                goConfirm(getentry_grid());
            }
        } else if (col == -2) {
            geterror_grid().setEnabled(true);
            geterror_grid().setSelectedCell(0, 1);
        } else if (col == -3) {
            geterror_grid().setEnabled(true);
            geterror_grid().setSelectedCell(0, 3);
        } else if (col == -4) {
            getapproveGrid().setEnabled(true);
            getapproveGrid().setSelectedCell(0, 1);
        }
    }

    public void setFocusPinFrst(boolean newFocusPinFrst) {
        focusPinFrst = newFocusPinFrst;
    }

    public void setGT3million_error(boolean newGT3million_error) {
        GT3million_error = newGT3million_error;
    }

    private void setHide(boolean newHide) {
        hide = newHide;
    }

    private void setINVESTOR(boolean newINVESTOR) {
        INVESTOR = newINVESTOR;
        if (isINVESTOR()) {
            FISBRK = false;
            FISSTDX = false;
        }
        if (getPreviousVersion() != 'I') {
            setPreviousVersion('I');
            refreshEntryGrid();
        }
    }

    public void setInvestorCanKey_ATO_ATC_MP(boolean newInvestorCanKey_ATO_ATC_MP) {
        investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
    }

    public void setInvestorCanKey_MP(boolean newInvestorCanKey_MP) {
        investorCanKey_MP = newInvestorCanKey_MP;
    }

    public void setInvestorCanKey_pub_con(boolean newInvestorCanKey_pub_con) {
        investorCanKey_Pub_Con = newInvestorCanKey_pub_con;
    }

    public void setIPO_ERROR(boolean newIPO_ERROR) {
        IPO_ERROR = newIPO_ERROR;
    }

    private void setKeyBuy(int newKeyBuy) {
        keyBuy = newKeyBuy;
    }

    public void setKeyLeftKeepAcc(boolean newKeyLeftKeepAcc) {
        keyLeftKeepAcc = newKeyLeftKeepAcc;
    }

    private void setKeySell(int newKeySell) {
        keySell = newKeySell;
    }

    private void setLabelATCBackground(Color newBG) {
        if (newBG == null) return;
        getlabelATC1().setBackground(newBG);
        getlabelATC2().setBackground(newBG);
    }

    private void setLabelATCForeground(Color newFG) {
        if (newFG == null) return;
        getlabelATC1().setForeground(newFG);
        getlabelATC2().setForeground(newFG);
    }

    public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
        localCutForeignStyle = newLocalCutForeignStyle;
    }

    public void setLockStockBuy(boolean newLockStockBuy) {
        lockStockBuy = newLockStockBuy;
    }

    public void setLockStockSell(boolean newLockStockSell) {
        lockStockSell = newLockStockSell;
    }

    public void setMaxLengthPWD(int newMaxLengthPWD) {
        maxLengthPWD = newMaxLengthPWD;
    }

    public void setMaxValue(String newMaxValue) {
        maxValue = newMaxValue;
    }

    /**
     * Sets the menu list and maps each entry to its function key code.
     *
     * @param newMenuList java.lang.String[]
     */
    public void setMenuList(String[] newMenuList) {
        // * If not have key, return * //
        menuList = newMenuList;
        if (menuList == null) return;

        fnKey = new int[menuList.length];

        for (int i = 0; i < menuList.length; i++) {
            fnKey[i] = InputKey.getKeyCode(menuList[i]);    // * Set fnKey
        }
        resize();
    }

    public void setMinValue(String newMinValue) {
        minValue = newMinValue;
    }

    /**
     * Set flag for OMS
     *
     * @param newModeOMS boolean
     */
    public void setModeOMS(boolean newModeOMS) {
        ModeOMS = newModeOMS;
    }

    public void setNoAuthorizeBackColor(Color newNoAuthorizeBackColor) {
        noAuthorizeBackColor = newNoAuthorizeBackColor;
    }

    public void setNoAuthorizeForeColor(Color newNoAuthorizeForeColor) {
        noAuthorizeForeColor = newNoAuthorizeForeColor;
    }

    public void setMultiOrderEntry(boolean newMultiOrderEntry) {
        multiOrderEntry = newMultiOrderEntry;
    }

    public void setOrderNumber(long newOrderNumber) {
        orderNumber = newOrderNumber;
    }

    /**
     * Validates and sets the order type.
     *
     * @param value java.lang.String
     * @return an OrderErrorMsg code
     */
    private int setOrderType(String value) {
        // * For default
        if (getDefaultOrderType() == ' ') {
            getentry_grid().setGridCell(0, col_ot, " ");
            orderType = ' ';
        } else {
            orderType = getDefaultOrderType();
        }

        boolean warn = false;   // ** For warning

        // * If no stock return * //
        if (normSymbol == null) return OrderErrorMsg.NO_STOCK;

        // * If value not enter return no error * //
        if (value == null || value.trim().length() == 0) return OrderErrorMsg.NO_ERR;

        char ot = value.trim().charAt(0);

        if (orderOMS != null && orderOMS.getInstruction() != null) {
            Instruction ins = orderOMS.getInstruction();
            if (ins.getInstructionFlag() != ' ' && ot != ' ')
                return OrderErrorMsg.ORDERTYPE_NOT_BLANK;
        }

        int result = OrderErrorMsg.NO_ERR;
        result = SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(secSymbol), normSymbol, getSide(), ot, oddlot);
        if (result != OrderErrorMsg.NO_ERR) return result;
        // * Check for key order type * //
        if (!StringUtils.blank(getAccount())) {
            result = OrderControlFunction.checkForKeyOrderType(normSymbol, ot, getSide(), getBoard(), getShowPrice(), sd);
            if (result != OrderErrorMsg.NO_ERR) return result;
        }

        // * Stabilization Allotment checking *//
        int intErrorMsg = OrderErrorMsg.NO_ERR;
        if (ot == 'Z' && getSide() == 'B') {
            intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
            intErrorMsg = checkStabilizationCondition(getCondition());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
            intErrorMsg = checkStabilizationPublic(getPubVolume());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
        }

        // * Compare price * //
        Securities sc = SecuritiesTable.getSecBySymbol(normSymbol);

        // * Set column for check * //
        if (getDefaultOrderType() == ' ') {
            chkCol = col_ot;
        } else if (getDefaultOrderType() != ' ') {
            chkCol = col_pr;
        }

        // * SELL flag for Short Sell. * //
        if (OrderControlFunction.checkOrderTypeShortSell(ot + "")) {
            if (getSide() == 'S') {
                if (sd.getSecNumber() == sc.getSecNumber() && sd.getLastSale() == 0) {
                    setWarning(true);
                    orderType = ot;   // <- Keep orderType ;
                    return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
                } else if (getPrice() < getChecklastsale()) {
                    if (ot == 'T' && !isWarningTSFCPrice_LT_Last()) { // ----> Case for TSFC uncheck warning.
                        return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
                    }

                    setWarning(true);
                    orderType = ot;   // <- Keep orderType
                    return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
                }
            }
        } else if (ot == 'K') { // Clear Trustee if not SHORT SELL
            setTrustee("");
        }

        // * Set format orderType
        getentry_grid().setGridCell(0, col_ot, ot + "");
        orderType = ot;

        if (!warn)
            return OrderErrorMsg.NO_ERR;
        else
            return OrderErrorMsg.WARNNING;
    }

    public void setPassword(String newPassword) {
        password = newPassword;
    }

    public void setPopup5price(boolean newPopup5price) {
        popup5price = newPopup5price;
        if (popup5price) getmarket5PricePanel().setBolderEffect(0);
    }

    private void setPreviousVersion(char newPreviousVersion) {
        previousVersion = newPreviousVersion;
    }

    private void setPrice(double newPrice) {
        price = newPrice;
    }

    /**
     * Cleans the entered price text, shows it in the grid and validates it.
     *
     * @param value java.lang.String
     * @return an OrderErrorMsg code
     */
    private int setPrice(String value) {
        int position = value == null ? 0 : value.length() - 1;
        try {
            // * If Blank return no price * //
            if (value == null ||
                    value.trim().length() == 0 ||
                    value.trim().equals(".")) {
                setPrice(0);
                showPrice = "";
                getentry_grid().setGridCell(0, col_pr, null);
                return OrderErrorMsg.NO_PRICE;
            }
            if (value.charAt(position) == '.') {
                this.setPrice(value.substring(0, position), true);
                value = value.substring(0, position);
                getentry_grid().setGridCell(0, col_pr, value.substring(0, position));
            }
        } catch (Exception e) {
            setPrice(0);
            showPrice = "";
            getentry_grid().setGridCell(0, col_pr, null);
            return OrderErrorMsg.NO_PRICE;
        }

        value = KnFormat.cutComma(value);
        getentry_grid().setGridCell(0, col_pr, value);
        return setPrice(value, true);
    }

    /**
     * Sets the price, validating it against the market when withCheck is set.
     *
     * @param value java.lang.String
     * @param withCheck boolean
     * @return an OrderErrorMsg code
     */
    private int setPrice(String value, boolean withCheck) {

        double aPrice = 0;

        setIPO_ERROR(false);
        setGT3million_error(false);
        // * If Clear * //
        if (withCheck == false) {
            setPrice(KnFormat.stringToDouble(value));
            setShowPrice(value);
            return OrderErrorMsg.NO_ERR;
        } else {
            setPrice(0);
        }

        if (getSecSymbol() == null) {
            return OrderErrorMsg.NO_STOCK;
        }

        setShowPrice("      ");

        // * Retrive Price * //
        String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentry_grid().getGridCell(0, col_st));

        Securities secR = SecuritiesTable.getSecBySymbol(normSymbol, false);
        if (secR == null) return OrderErrorMsg.STOCK_INVALID;
        
        Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
        if (sec == null) return OrderErrorMsg.STOCK_INVALID;

        // * Compare price * //
        compare.setSec(secR);

        int chkOMSconPrice = checkValidPriceOMS(value);

        if (chkOMSconPrice != OrderErrorMsg.NO_ERR) {
            System.out.println("Price " + value);
            return chkOMSconPrice;
        }

        if (value.equals("ATO")) {  // Check Booking ATO price
            if (!isCanCondition()) return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
            // Outside ATO time only allowed after close.
            if (!sec.getMkstatus().isATOTime() && !isAfterCloseFlag()) return OrderErrorMsg.NOT_TIME_FOR_ATO;

            int chk = checkValidPrice_more();
            if (chk != OrderErrorMsg.NO_ERR) return chk;

            // * No close price yet.
            if (secR.getClosePrice() <= 0) {
                if (sd.getSecNumber() != secR.getSecNumber()) return OrderErrorMsg.NO_STOCK_INFO;
                if (SecurityFunction.isFloorCeilingExist(normSymbol)) {
                    aPrice = secR.getCeiling();
                } else if (sd.getOpen1st() > 0) {
                    aPrice = sd.getOpen1st();
                } else {
                	return OrderErrorMsg.PRICE_ATO_NO_OPEN1;
                }
            } else {
                if (SecurityFunction.isForeign(normSymbol)) {
                    aPrice = secR.getClosePrice();
                } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
                    if (sd.getProjClose() > 0) {
                        aPrice = sd.getProjClose();
                    } else if (sd.getOpen2nd() > 0) {
                        aPrice = sd.getOpen2nd();
                    } else if (sd.getOpen1st() > 0) {
                        aPrice = sd.getOpen1st();
                    } else {
                        aPrice = sec.getClosePrice();
                    }
                } else {
                    aPrice = secR.getCeiling();
                }
            }

            int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value,
                    aPrice,
                    getVolume(),
                    sec.getSecType(),
                    getLimitSecurityType(),
                    getLimitVolumeOfSecurityType(),
                    getLimitValueOfSecurityType());

            if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) return chkLimitMarketPrice;

            setShowPrice("ATO   ");
        } else if (OrderControlFunction.isConditionPriceOpen(value)) { // Check Booking MP price
            if (isINVESTOR() && !isInvestorCanKey_MP())
                return OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;

            if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("1")) {
                if (!isCanCondition()) return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
                if (!sec.getMkstatus().isMPTime()) return OrderErrorMsg.NOT_TIME_FOR_MP;

                int chk = checkValidPrice_more();
                if (chk != OrderErrorMsg.NO_ERR) return chk;

                if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "") && getSide() == 'S') {
                    return OrderErrorMsg.PRICE_MP_SHORT;
                } else {
                    if (sd.getSecNumber() != secR.getSecNumber()) return OrderErrorMsg.NO_STOCK_INFO;
                    aPrice = getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                    if (aPrice == 0)
                        return getSide() == 'B' ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                    // *For Display MP
                    setShowPrice(value);
                }
            } else if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("0"))
                return OrderErrorMsg.PRICE_CANNOT_MP;

            int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value,
                    aPrice,
                    getVolume(),
                    sec.getSecType(),
                    getLimitSecurityType(),
                    getLimitVolumeOfSecurityType(),
                    getLimitValueOfSecurityType());

            if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) return chkLimitMarketPrice;

        } else if (value.equals("ATC")) {  // Check Booking ATC price
            if (!isCanCondition()) return OrderErrorMsg.PRICE_CON_NOT_ALLOW;
            if (!sec.getMkstatus().isATCTime()) return OrderErrorMsg.NOT_TIME_FOR_ATC;

            int chk = checkValidPrice_more();
            if (chk != OrderErrorMsg.NO_ERR) return chk;

            // * No close price yet.
            if (secR.getClosePrice() <= 0) {
                if (sd.getSecNumber() != secR.getSecNumber()) return OrderErrorMsg.NO_STOCK_INFO;
                if (SecurityFunction.isFloorCeilingExist(normSymbol)) {
                    aPrice = secR.getCeiling();
                } else if (sd.getOpen2nd() > 0) {
                    aPrice = sd.getOpen2nd();
                } else {
                	return OrderErrorMsg.PRICE_ATC_NO_OPEN2;
                }
            } else {
                if (SecurityFunction.isForeign(normSymbol)) {
                    aPrice = secR.getClosePrice();
                } else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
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

            int chkLimitMarketPrice = OrderControlFunction.checkLimitMarketPrice(value,
                    aPrice,
                    getVolume(),
                    sec.getSecType(),
                    getLimitSecurityType(),
                    getLimitVolumeOfSecurityType(),
                    getLimitValueOfSecurityType());

            if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) return chkLimitMarketPrice;

            setShowPrice("ATC   ");
        } else {
            aPrice = KnFormat.stringToDouble(value);

            if (!(aPrice > 0)) return OrderErrorMsg.NO_PRICE;

            spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, normSymbol, oddlot));

            // * Check for Default short sell flag * //
            setChecklastsale(OrderControlFunction.getCheckPriceShortSell(aPrice, sd.getLastSale(), normSymbol, oddlot));

            setPassword(getPasswordText().getText().trim());

            int chk = OrderErrorMsg.NO_ERR;
            if (!isAfterCloseFlag()) {
                chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
                if (chk != OrderErrorMsg.NO_ERR) {
                    return chk;
                }
            }
            // * Check spread
            chk = SecurityFunction.checkSpread(aPrice, getSecSymbol(), oddlot);
            if (chk != OrderErrorMsg.NO_ERR) {
                return chk;
            }
            // * Check Price OSS
            chk = SecurityFunction.checkOSSPriceLimit(aPrice, getSecSymbol(), sd, oddlot);
            if (chk != OrderErrorMsg.NO_ERR) {
                return chk;
            }
            setPrice(aPrice);
            setShowPrice(value);
            
            if (sec.getSecType() != 'O') {
            	chk = SecurityFunction.checkPriceLimit(aPrice, sd.getLastSale(), normSymbol, getSide(), oddlot);
            	if (chk != OrderErrorMsg.NO_ERR) {
            		setIPO_ERROR(true);
            		
            		compare.compareS(aPrice, secR.getClosePrice());
            		
            		compare.setText(getentry_grid().getGridCell(0, col_pr));
            		
            		compare.displayField(getentry_grid(), 0, col_pr);
            		
            		return chk;
            	}
            }

            // -->> Compare and show price
            setPrice(aPrice);
            compare.compareS(getPrice(), secR.getClosePrice());
            compare.setText(getentry_grid().getGridCell(0, col_pr));
            compare.displayField(getentry_grid(), 0, col_pr);

            // ** For > 3 Millions
            if (isWarningValueGT3million()) {
                setGT3million_error(true);

                if (isConfigMaxValue(getMaxValue())) {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
                } else {
                    chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
                }

                if (chk != OrderErrorMsg.NO_ERR) {
                    if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
                        setShowPrice(value);
                    return chk;
                }
            }

            setShowPrice(value);
        }

        // * for Last trade price = 0
        if (sd.getSecNumber() == secR.getSecNumber()
                && sd.getLastSale() <= 0
                && (sec.getBenefit() != ' ' || sec.getSplit() == 'S')) {
            setWarning(true);
            if (isWarningXDColor()) {
                geterror_grid().setCellBackColor(0, 2, defErrColor);
                geterror_grid().setCellForeColor(0, 2, getForeground("BACK6"));
                CheckXD(false);
            } else {
                geterror_grid().setCellBackColor(0, 2, java.awt.Color.black);
                geterror_grid().setCellForeColor(0, 2, defWarningColor);
            }
            displayError("WARNNING : STOCK have XD/XR/XN/Split flag", true);
            setPrice(aPrice);

            return OrderErrorMsg.WARNNING;
        }
        setPrice(aPrice);

        //--> add case order condition
        if (!OrderControlFunction.isConditionPrice(getShowPrice()))
            setShowPrice(value);

        compare.compareS(getPrice(), secR.getClosePrice());
        compare.setText(getentry_grid().getGridCell(0, col_pr));
        compare.displayField(getentry_grid(), 0, col_pr);

        int chk = OrderErrorMsg.NO_ERR;
        // * Recheck if flag some check  *>
        if (isWarningValueGT3million() && !isGT3million_error()) {
            setGT3million_error(true);

            if (isConfigMaxValue(getMaxValue())) {
                chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
            } else {
                chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
            }

            if (chk != OrderErrorMsg.NO_ERR) {
                if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
                    setShowPrice(value);
                return chk;
            }
        }

        // * Stabilization Allotment checking *//
        int intErrorMsg = OrderErrorMsg.NO_ERR;
        if (getOrderType() == 'Z' && getSide() == 'B') {
            intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) return intErrorMsg;
        }

        // * Set column for check * //
        chkCol = col_pr;

        // * set orderType * //
        if (getDefaultOrderType() != ' ') {
            chk = setOrderType(getDefaultOrderType() + "");
            if (chk != OrderErrorMsg.NO_ERR) {
                setWarning(true);
                return chk;
            }
        }

        // * SELL flag for Short Sell. * //
        if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")
                && getSide() == 'S') {
            if (sd.getSecNumber() == secR.getSecNumber() && sd.getLastSale() == 0) {
                setWarning(true);
                return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
            } else if (getPrice() < getChecklastsale()) {
                if (getOrderType() == 'T' && !isWarningTSFCPrice_LT_Last()) { // ----> Case for TSFC uncheck warning.
                    return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE;
                }

                setWarning(true);
                return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
            }
        }

        compare.compareS(getPrice(), secR.getClosePrice());
        compare.setText(getentry_grid().getGridCell(0, col_pr));
        compare.displayField(getentry_grid(), 0, col_pr);

        return OrderErrorMsg.NO_ERR;
    }

	// validates the public volume against the entered order
	private int setPubVolume(String value) {
		pubVolume = 0;
		setCondition(getentry_grid().getGridCell(0, col_co).trim().length() > 0 ? getentry_grid()
				.getGridCell(0, col_co) : "");
		if (value == null || value.trim().length() == 0 || value.equals("0")) {
			getentry_grid().setGridCell(0, col_pv, null);
			return OrderErrorMsg.NO_ERR;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
		sec.getMkstatus();
		int ret = OrderErrorMsg.NO_ERR;
		long pv = KnFormat.stringToLong(value);

		if (getSecSymbol() == null || getSecSymbol().trim().length() == 0)
			ret = OrderErrorMsg.NO_STOCK;
		else if (getVolume() <= 0)
			ret = OrderErrorMsg.NO_VOLUME;
		else if (oddlot)
			ret = OrderErrorMsg.PUB_ODD;
		else if (getPrice() < 0)
			ret = OrderErrorMsg.PRICE_CON_PUBVOL;
		else {
			int chk = OrderControlFunction.checkValidPubVolume(pv, getVolume(),
					normSymbol);
			if (chk != OrderErrorMsg.NO_ERR)
				ret = chk;
		}
		if (getSide() == 'B' && getOrderType() == 'Z') {
			ret = checkStabilizationPublic(pv);
		}
		if (ret == OrderErrorMsg.NO_ERR)
			pubVolume = pv;
		else
			getentry_grid().setGridCell(0, col_pv, "");
		return ret;
	}

	public void setPWDText(String newPWDText) {
		PWDText = newPWDText;
	}

	@Override
	public void setRepaint(boolean r) {
		geterror_grid().setRepaint(r);
	}

	public int setSecSymbol(String newSecSymbol) {
		if (newSecSymbol == null || newSecSymbol.trim().length() == 0) {
			this.secSymbol = null;
			getentry_grid().setGridCell(0, col_st, null);
			this.normSymbol = "";
			return OrderErrorMsg.NO_STOCK;
		}
		boolean check=false;
		String symbol= SecurityFunction
					.TTF_TDR_ToNormalStock(newSecSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);
		if ((StringUtils.blank(this.secSymbol) || !this.secSymbol.equalsIgnoreCase(newSecSymbol))
				&& sc != null) {
			MsgManager.getInstance().checkSendRequest(sc, getScreen());
			check=true;
		}

		if (sc != null){
			getentry_grid().setDecInPrice(sc.getDecInPrice());
		}
		
		if(IFisScreenParameter.getSelf().isITradeScreenINV()){
			if(MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen()){
				clear();
				MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen(false);
				mouseclick = true ;
			}

		}

		getentry_grid().setCellForeColor(0, col_pr, getForeground("FORE12"));
		getentry_grid().setCellBackColor(0, col_pr, defBg);
		
		if (check){
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			this.secSymbol=symbol;
			
			// add for LastSale and Market 3Price
					if (isATCPeriod())
						setAfterCloseFlag(true);
					else
						setAfterCloseFlag(false);
					if (isINVESTOR()) {
						if (isAfterCloseFlag())
							getshowPrice3().setVisible(true);
						else {
							if(IFisScreenParameter.getSelf().isITradeScreenINV()){
							if (isShowCustomerDetail()){
								getshowPrice3().setVisible(false);
								getCustomerDetail().setVisible(true);
							}else{
								getshowPrice3().setVisible(true);
								getCustomerDetail().setVisible(false);
							}
							}else{
							getshowPrice3().setVisible(true);
							getCustomerDetail().setVisible(false);
							}
							getlabelATC1().setVisible(false);
							getlabelATC2().setVisible(false);
						}
					} else {
						if (isAfterCloseFlag()) {
							if (!isBlsVersion()) {
								getshowPrice3().setVisible(true);
								gettransactionBarPanel().setVisible(false);
							}
						} else {
							if (isShowLastSale()) {
								getshowPrice3().setVisible(false);
								gettransactionBarPanel().setVisible(true);
							} else {
								getshowPrice3().setVisible(true);
								gettransactionBarPanel().setVisible(false);
							}
							getlabelATC1().setVisible(false);
							getlabelATC2().setVisible(false);
						}
					}
					
		}
		
		return setSecSymbol(newSecSymbol, false);
	}
	
	
	public int setSecSymbol(String newSecSymbol, boolean ignoreCheck) {
		if (ignoreCheck) {
			if (!StringUtils.blank(newSecSymbol)
					&& newSecSymbol.length() > STOCK_LEN) {
				int goNext = OrderErrorMsg.NO_ERR;
				goNext = checkValidStock(newSecSymbol);
				if (goNext > OrderErrorMsg.NO_ERR) {

					getentry_grid().setGridCell(0, col_st, newSecSymbol);
					getentry_grid().setSelectedCell(0, col_st);
					setWarning(false);
					displayError(goNext);
				}
				return goNext;
			} else {
				secSymbol = newSecSymbol.trim();
				getentry_grid().setGridCell(0, col_st, secSymbol);
				normSymbol = SecurityFunction
						.TTF_TDR_ToNormalStock(secSymbol).trim();
				return OrderErrorMsg.NO_ERR;
			}
		} else {
			if (SecurityFunction.isNormalStock(newSecSymbol))
				setTrustee("");
			if (!StringUtils.blank(newSecSymbol)
					&& newSecSymbol.length() > STOCK_LEN)
				secSymbol = newSecSymbol;
			if (getTrustee() == null || !getTrustee().toString().equals(""))
				setTrustee("");

			if (getBoard() != ' ' && isValueFromGlobal())
				setValueFromGlobal(false);
			int chk = checkValidStock(newSecSymbol);
			if (chk > OrderErrorMsg.NO_ERR) {
				setStockInfo(null);
				secSymbol = null;
				normSymbol = null;
				getmarket5PricePanel().setVisible(false);
				return chk;
			} else {
				secSymbol = getentry_grid().getGridCell(0, col_st);
				normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol)
						.trim();
				getentry_grid().setGridCell(0, col_st, secSymbol.toUpperCase());
				if (isPopup5price())
					getmarket5PricePanel().setSecSymbol(normSymbol);
				getshowPrice3().setSecSymbol(normSymbol);
				if (isShowLastSale())
					gettransactionBarPanel().setSecSymbol(normSymbol);

				setStockInfo(normSymbol);
			}

			return chk;
		}
	}

	public void setSendAfterCloseOrder(boolean newSendAfterCloseOrder) {
		sendAfterCloseOrder = newSendAfterCloseOrder;
	}

	public void setServiceType(char newServiceType) {
		if (newServiceType == ' ')
			return;
		serviceType = newServiceType;
	}

	public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
		ShowAtiTradeScreen = newShowAtiTradeScreen;
		setShowCustomerDetail(ShowAtiTradeScreen);
	}

	public void setShowCustomerDetail(boolean newShowCustomerDetail) {
		showCustomerDetail = newShowCustomerDetail;
	}

	private void setShowError(int showType) {
		if (oldShowType == showType && showType == 0)
			return;
		oldShowType = showType;
		int errGridWidth = geterror_grid().getSize().width;
		switch (showType) {
		case 0:
			geterror_grid().getColumn(2).setWidth(errGridWidth);
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(false);
			geterror_grid().setEnabled(false);

			break;
		case 1:
			geterror_grid().getColumn(2).setWidth(
					errGridWidth - (int) (getErrGridDecrease() * ScreenFunction.getMultiplierX()));
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(true);
			geterror_grid().setEnabled(true);

			/** Default confirm price Y/N **/
			if (isDefaultConfirmPrice())
				geterror_grid().setGridCell(0, 3, "Y");
			else
				geterror_grid().setGridCell(0, 3, "N");
			geterror_grid().setSelectedCell(0, 3);
			break;
		case 2:
			geterror_grid().getColumn(2).setWidth(errGridWidth - 50 * (int) ScreenFunction.getMultiplierX());
			geterror_grid().getColumn(0).setVisible(true);
			geterror_grid().getColumn(1).setVisible(true);
			geterror_grid().getColumn(3).setVisible(false);
			geterror_grid().setEnabled(true);
			geterror_grid().setGridCell(0, 1, null);
			geterror_grid().setSelectedCell(0, 1);
			setWarning(true);
			displayError(entryStatus[2], false);
			times = -1;
			break;
		case 3:

			geterror_grid().getColumn(2).setWidth(errGridWidth - 50 * (int) ScreenFunction.getMultiplierX());
			geterror_grid().getColumn(0).setVisible(true);
			geterror_grid().getColumn(1).setVisible(true);

			break;
		case 4:
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(false);
			geterror_grid().setEnabled(true);

			break;
		case 5:
			geterror_grid().getColumn(2).setWidth((int) (445 * ScreenFunction.getMultiplierX()));
			geterror_grid().getColumn(0).setVisible(false);
			geterror_grid().getColumn(1).setVisible(false);
			geterror_grid().getColumn(3).setVisible(true);
			geterror_grid().setEnabled(true);
			/** Default Warning Y/N **/
			if (isDefaultWarningValueGT3million())
				geterror_grid().setGridCell(0, 3, "Y");
			else
				geterror_grid().setGridCell(0, 3, "N");
			geterror_grid().setSelectedCell(0, 3);

			break;

		default:
			return;
		}
		geterror_grid().refresh();

	}

	public void setShowLastSale(boolean newShowLastSale) {
		showLastSale = newShowLastSale;
	}

	private void setShowPrice(String newShowPrice) {
		newShowPrice = KnFormat.cutComma(newShowPrice);
		if (newShowPrice.indexOf(".") != -1) {
			if (newShowPrice.substring(newShowPrice.indexOf(".")).equals(".0")
					|| newShowPrice.substring(newShowPrice.indexOf("."))
							.equals(".00"))
				showPrice = newShowPrice.substring(0,
						newShowPrice.indexOf("."));
			else if (newShowPrice.indexOf(".") + 2 == newShowPrice.length())
				showPrice = newShowPrice + "0";
			else
				showPrice = newShowPrice;
		} else
			showPrice = newShowPrice;
	}

	public void setSide(char newSide) {
		side = newSide;
		if (isModeOMS()) {
			orderOMS = getScreen().getApplet().getOrderObject();
			if (orderOMS != null) {
				if (orderOMS.getInstruction() != null) {
					if (orderOMS.getInstruction().getSide() != ' ') {
						if (side != orderOMS.getInstruction().getSide()) {
							side = orderOMS.getInstruction().getSide();
						}
					}
				}
			}
		}
		String SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");
		if (side == 'E') {
			if (isMultiOrderEntry())
				getentry_grid().setCellForeColor(0, col_si,
						getScreen().getApplet().getColorField("D3")
								.getForeground());
			getentry_grid().setHeaderBackground(
					getScreen().getApplet().getColorField("D3")
							.getForeground());
		} else if (side == 'S') {
			getentry_grid().setCellForeColor(0, col_si,
					getScreen().getApplet().getColorField("D3")
							.getForeground());
			getentry_grid().setHeaderBackground(
					getScreen().getApplet().getColorField("D3")
							.getForeground());
			if (!(StringUtils.blank(SBL_Style)))
				if (!(SBL_Style.equalsIgnoreCase("0"))) {
					if (!isATCPeriod())
						getentry_grid().setOrderTypeForSBL('S');
				}
		} else {
			getentry_grid().setCellForeColor(0, col_si,
					getScreen().getApplet().getColorField("FORE10")
							.getForeground());
			getentry_grid().setHeaderBackground(
					getScreen().getApplet().getColorField("D2")
							.getForeground());

			if (!(StringUtils.blank(SBL_Style)))
				if (!(SBL_Style.equalsIgnoreCase("0"))) {
					if (!isATCPeriod())
						getentry_grid().setOrderTypeForSBL('B');
				}
		}
		getentry_grid().setGridCell(0, col_si, side + "");

		if (getDefaultOrderType() != ' ') {
			gettagscreenLabel().setVisible(true);
			gettagscreenLabel().setBackground(Color.yellow);
			gettagscreenLabel().setForeground(Color.black);
			getentry_grid().setGridCell(0, col_ot, getDefaultOrderType() + "");
			if (getSide() == 'B') {
				getentry_grid().setHeaderBackground(this.getBackground("BACK9"));
				tagscreenLabel.setText("  Buy Cover");
			} else if (getSide() == 'S') {
				getentry_grid().setHeaderBackground(this.getBackground("BACK6"));
				tagscreenLabel.setText("  Short Sell");
			}

			gettagscreenLabel().setText(" " +getScreenLabel());
		} else {
			gettagscreenLabel().setVisible(false);
		}

	}

	public void setSide(String newSide) {
		if (newSide.trim().length() != 0)
			setSide(newSide.charAt(0));
	}

	private void setStartATC(String newStartATC) {
		if (newStartATC.equalsIgnoreCase("RUNOFF"))
			startATC = 'C';
		else if (newStartATC.equalsIgnoreCase("CLOSE"))
			startATC = 'K';
		else
			startATC = ' ';
	}

	private void setStockInfo(String sym) {
		if (sym != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(sym);
			getstockInfo_grid().setGridCell(0, 1,
					KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
			getstockInfo_grid().setGridCell(0, 3,
					KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
		} else {
			getstockInfo_grid().setGridCell(0, 1, null);
			getstockInfo_grid().setGridCell(0, 3, null);
		}
	}

	/**
	 * @param newSubBrkArr
	 *            The subBrkArr to set.
	 */
	public void setSubBrkArr(String[] newSubBrkArr) {
		subBrkArr = newSubBrkArr;
	}

	/**
	 * @param newSubBrkList
	 *            The subBrkList to set.
	 */
	public void setSubBrkList(String newSubBrkList) {
		subBrkList = newSubBrkList;
		if (subBrkList != null && subBrkList.length() > 0) {
			subBrkArr = FieldsList.list(subBrkList, ",".charAt(0));
			if (IFisScreenParameter.getSelf().isSubBrk()) {
				setSubbroker(true);
				getentry_grid().setGridCell(0, col_bk, subBrkArr[0]);
			}
		}
	}

	/**
	 * @param newSubBrkVersion
	 *            The subBrkVersion to set.
	 */
	public void setSubBrkVersion(boolean newSubBrkVersion) {
		subBrkVersion = newSubBrkVersion;
	}

	public void setSubbroker(boolean newSubbroker) {
		if (subbroker == newSubbroker) {
			return;
		}
		subbroker = newSubbroker;
	}

	public void setSymbol(String symbol) {
		if (isINVESTOR() && isShowAtiTradeScreen()) {
			boolean check = MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen() ;
			if(!StringUtils.blank(symbol)){
				String normalSymbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol);
				String secsym = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
			    if ( !secsym.equalsIgnoreCase(normalSymbol))
			    	setSecSymbol(symbol);
			}
			if (check == true )
				nofocus();
			
				checkAuthen(((BaseOrderScreen)getScreen()).isCanEntry());

		}
	}

	protected void setTimeoutThread(Thread newTimeoutThread) {
		timeoutThread = newTimeoutThread;
	}

	private int setTrustee(String newTrustee) {
		if ((newTrustee == null || newTrustee.trim().length() == 0 || newTrustee
				.equals(""))) {
			getentry_grid().setGridCell(0, col_tt, " ");
			trustee = "";
		} else {
			newTrustee = newTrustee.trim();
			newTrustee = SecurityFunction
					.getTrusteeTextFromTextID(newTrustee);

			if (newTrustee.equals("1"))
				newTrustee = "TTF";
			else if (newTrustee.equals("2"))
				newTrustee = "NVDR";
			int chk = setTrustee(newTrustee, normSymbol);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
		}
		int goNext = OrderErrorMsg.NO_ERR;
		if (!StringUtils.blank(getSecSymbol())
				&& getSecSymbol().length() > STOCK_LEN) { 
			goNext = setSecSymbol(getSecSymbol(),true);
		} else {
			goNext = setSecSymbol(
					SecurityFunction.getSecSymbol(getSecSymbol(), trustee),true);
		}
		return goNext;
	}

	private int setTrustee(String newTrustee, String symbol) {
		int chk = checkValidTTF(newTrustee, symbol);
		if (chk != OrderErrorMsg.NO_ERR) {
			getentry_grid().setGridCell(0, col_tt, "");
			this.trustee = " ";
			return chk;
		}
		trustee = SecurityFunction.getTrusteeIDFromText(newTrustee) + "";
		return OrderErrorMsg.NO_ERR;

	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
		String temp[] = FieldsList.list(newTypeForLocalCutForeign
				.toUpperCase(), ',');
		int count = 0;
		if (temp.length >= 1) {
			typeForLocalCutForeignArr = new char[temp.length];
		}
		for (; count < temp.length; count++) {
			typeForLocalCutForeignArr[count] = temp[count].charAt(0);
		}
	}

	public void setValueFromGlobal(boolean newValueFromGlobal) {
		valueFromGlobal = newValueFromGlobal;
	}

	public void setVisibleBtnConfirm(boolean visible) {
		getconfirm().setVisible(visible);
	}

	private int setVolume(String value) {
		volume = 0;

		if (value == null || value.trim().length() == 0)
			return OrderErrorMsg.NO_VOLUME;

		long v = KnFormat.stringToLong(value);

		if (v == 0) {
			getentry_grid().setGridCell(0, col_vo, "");
			return OrderErrorMsg.NO_VOLUME;
		}

		if (getSecSymbol() == null) {
			return OrderErrorMsg.NO_STOCK;
		}

		int chk = OrderErrorMsg.NO_ERR;
		try {
			chk = OrderControlFunction.checkVolume(v, normSymbol);
		} catch (Exception e) {
			IFisSystem.println("catch exception in OrderControlFunction");
		}
		try {

			if (chk != OrderErrorMsg.NO_ERR && chk != OrderErrorMsg.VOLUME_ODD) {
				if (getBoard() != 'F')
					setBoard(' ');
				return chk;
			} else {

				if (chk == OrderErrorMsg.NO_ERR) {
					if (getBoard() != 'F')
						setBoard('M');
				} else {
					// check stock's status, must be open.
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,
							true);
					if (sec == null) {
						// volume odd lot
						return OrderErrorMsg.STOCK_CANNOT_TRADE_ODD;
					}

					MarketStatus mk = sec.getMkstatus();
					if (!mk.isOpen())
						return OrderErrorMsg.VOLUME_ODD_NOT_OPEN;

					if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")) {
						return OrderErrorMsg.VOLUME_ODD_SHORT;
					}
					setBoard('O');
				}

				// check suspend and delist flag.

				Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, oddlot);
				if (sec != null) {
					if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR)
						return OrderErrorMsg.STOCK_SUSPEND;

					if (sec.getDelist() == 'X')
						return OrderErrorMsg.STOCK_DELIST;
				
					if (!isHaltCheckAfterAccount()) {
						chk = SecurityFunction.checkSecurityHalteFlag(
								SecurityFunction.getTrusteeID(secSymbol),
								normSymbol, getSide(),false,oddlot);

						if (chk != OrderErrorMsg.NO_ERR)
							return chk;
					}

					chk =SecurityFunction.checkAllowShortSellNVDR(
							SecurityFunction.getTrusteeID(secSymbol),
							normSymbol, getSide(), orderType,oddlot);

					if (chk != OrderErrorMsg.NO_ERR)
						return chk;
					
					if (chkWarningBenefit) {
						chkWarningBenefit = false;
						if(sec != null && sec.getBenefit() != ' ' && isWarningBenefitFirstDate()){
							chkBenefit = false;
							MarketIndicator miSet = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
							if(sec.getCaSignList().contains("XM") || !sec.getBenefitDate().equals(miSet.getServerDate())){
			                 	
		                	}else{
								displayError(" Warning! This Stock has " + sec.getCaSign()
												+ " Flag ", true);
								chkBenefit = true;
							}
						}
					}
					
					if (isWarningTurnoverlist() && sec != null
							&& sec.getTurnoverList() != ' ') {
						chk = OrderErrorMsg.WARN_TURNOVER_LIST;
					}					
				}

			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in setVolume : AOrderEntryPanel");
			IFisSystem.println(e);
		}

		if (v <= 0) {
			IFisSystem.println("volume is 0 in setVolume : AOrderEntryPanel");
			Exception ex = new Exception("Exception volume is 0");
			IFisSystem.println(ex);
		}

		volume = v;
		setPubVolume(null);

		if(chkBenefit)
			return OrderErrorMsg.WARNNING;
		else
			return chk;
	}

	private void setWaittingCounter(int newWaittingCounter) {
		waittingCounter = newWaittingCounter;
	}

	/**
	 * Method setWaittingOrderResponse.
	 * 
	 * @param newWaittingOrderResponse
	 */
	protected void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
		synchronized (responseLock) {
			waittingOrderResponse = newWaittingOrderResponse;
			if (waittingOrderResponse) {
				setWaittingCounter(orderTimeout);
			}
		}
	}

	/**
	 * @param newWarning
	 *            The Warning to set.
	 */
	private void setWarning(boolean newWarning) {
		warning = newWarning;
		setRepaint(false);

		if (warning) {
			geterror_grid().setCellBackColor(0, 2, Color.black);
			geterror_grid().setCellForeColor(0, 2, defWarningColor);
		} else {
			geterror_grid().setCellBackColor(0, 2, defErrColor);
			geterror_grid().setCellForeColor(0, 2,
					getForeground("FORE10"));
		}
		setRepaint(true);

	}

	// use for dynamic color warning
	private void setWarning(boolean newWarning, Color foreColor, Color backColor) {
		if (foreColor == null || backColor == null) {
			setWarning(newWarning);
			return;
		}
		geterror_grid().setCellBackColor(0, 2, backColor);
		geterror_grid().setCellForeColor(0, 2, foreColor);
	}

	/**
	 * @param newWarningTSFCPrice_LT_Last
	 *            The warningTSFCPrice_LT_Last to set.
	 */
	public void setWarningTSFCPrice_LT_Last(boolean newWarningTSFCPrice_LT_Last) {
		warningTSFCPrice_LT_Last = newWarningTSFCPrice_LT_Last;
	}

	/**
	 * @param newWarningValueGT3million
	 *            The warningValueGT3million to set.
	 */
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	/** Mouse pressed on the price panel.
	 * @param mouseEvent
	 */
	public void showPrice3_MousePressed(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}

	/**
	 * Method showScreen.
	 */
	public void showScreen(boolean userAuth) {

		getentry_grid().setColumnSelectable(col_si, true);
		
		if (!checkAuthen(userAuth))
			return;

		setStepForward(false);
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			if (!isINVESTOR())
				setINVESTOR(true);
			if (getScreen().getApplet().getMsgM().getCurrentUser().isStepForward()) {
				setStepForward(true);
			}
		} else {
			if (isFisbrkStyle()) {
				if (!isFISBRK()) {
					setFISBRK(true);
				}
			} else if (isFisstdxStyle()) {
				if (!isFISSTDX()) {
					setFISSTDX(true);
				}
			}
		}
		
		if (getScreen().getApplet().getQuickScreen().length() > 0) {
			this.setSecSymbol(this.getSecSymbol());
			getScreen().getApplet().setQuickEntry(true);
			getScreen().getApplet().setQuickScreen("");
		} else {
			getScreen().getApplet().setQuickScreen("");
		}

		if (isINVESTOR()) {
			gettransactionBarPanel().setVisible(false);
			
			if (isAfterCloseFlag()) {
				getshowPrice3().setVisible(true);
			} else {
				if (!IFisScreenParameter.getSelf().isITradeScreenINV()) {
					getshowPrice3().setVisible(true);
					getCustomerDetail().setVisible(false);
				} else {
					if (isShowCustomerDetail()) {
						getshowPrice3().setVisible(false);
						getCustomerDetail().setVisible(true);
						if (!StringUtils.blank(getAccount())) {
							getScreen().addRequest(generateAVa());
						}
					} else { 
						getshowPrice3().setVisible(true);
						getCustomerDetail().setVisible(false);
					}
				}
				getlabelATC1().setVisible(false);
				getlabelATC2().setVisible(false);
			}

			if (!isMultiOrderEntry() && !isSavePin()) {
				getPasswordPanel().setVisible(true);
				getPasswordText().setEnabled(true);
			}		
			
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				this.displayKeepPin(true);
			} else{
				this.displayKeepPin(false);
			}
		} else {
			if (isAfterCloseFlag()) {
				if (!isBlsVersion()) {
					getshowPrice3().setVisible(true);
					gettransactionBarPanel().setVisible(false);
				}
			} else {
				if (isShowLastSale()) {
					getshowPrice3().setVisible(false);
					gettransactionBarPanel().setVisible(true);
				} else {
					getshowPrice3().setVisible(true);
					gettransactionBarPanel().setVisible(false);
				}
				getlabelATC1().setVisible(false);
				getlabelATC2().setVisible(false);
			}
			getPasswordPanel().setVisible(false);
		}
		
		getentry_grid().setVisible(true);
		getstockInfo_grid().setVisible(true);
		setWarning(true);
		displayError(OrderErrorMsg.NO_ERR);
		if(!isMultiOrderEntry())
			requestFocus();
		getentry_grid().setColumnSelectable(col_si, true);
		getentry_grid().setSelectedCell(0, col_si);

		if (getScreen().getApplet().isQuickEntry()
				&& getScreen().getApplet().getQuickDataEntry() != null) {
			QuickDataEntryObj qdata = getScreen().getApplet()
					.getQuickDataEntry();
			if (qdata.isQuickBuy()) {
				if (!StringUtils.blank(qdata.getBidPrice())
						&& !StringUtils.blank(qdata.getBidPrice())) {
					getentry_grid().setGridCell(0, col_st,
							qdata.getSecurities());
					getentry_grid().setGridCell(0, col_pr,
							qdata.getBidPrice());
					getentry_grid().setSelectedCell(0, col_vo);
					setSide("B");
					setSecSymbol(qdata.getSecurities());
					setPrice(qdata.getBidPrice());
					if (!StringUtils.blank(getAccID()))
						getentry_grid().setGridCell(0, col_ac, getAccID());
				}
			}
			if (qdata.isQuickSell()) {
				if (!StringUtils.blank(qdata.getOfferPrice())
						&& !StringUtils.blank(qdata.getOfferPrice())) {
					getentry_grid()
							.setGridCell(0, col_st, qdata.getSecurities());
					getentry_grid().setGridCell(0, col_pr,
							qdata.getOfferPrice());
					getentry_grid().setSelectedCell(0, col_vo);
					setSide("S");
					setSecSymbol(qdata.getSecurities());
					setPrice(qdata.getOfferPrice());
					if (!StringUtils.blank(getAccID()))
						getentry_grid().setGridCell(0, col_ac, getAccID());
				}
			}
		}

		if (isModeOMS()) {
			try {
				getInstructionNoLabel().setVisible(true);
				getInstructionNoLabel().setText("NO INSTRUCTION");
				orderOMS = getScreen().getApplet().getOrderObject();
				if (orderOMS != null && orderOMS.getInstruction() != null) {

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getStock())) {
						getentry_grid().setGridCell(0, col_st,
								orderOMS.getInstruction().getStock());
						setSecSymbol(orderOMS.getInstruction().getStock());
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getAccount())) {
						getentry_grid().setGridCell(0,col_ac,orderOMS.getInstruction().getAccount());
						setAccount(orderOMS.getInstruction().getAccount());
					}

					if (orderOMS.getInstruction().getSide() != ' ') {
						setSide(orderOMS.getInstruction().getSide());
					} else {
						setSide(getSide());
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getInstructNo())) {
						getInstructionNoLabel().setText(
								"INST_NO : "
										+ KnFormat.getShortInstructionNo(orderOMS
												.getInstruction().getInstructNo()));
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getStock())) {
						String normSym = SecurityFunction.TTF_TDR_ToNormalStock(orderOMS.getInstruction().getStock());
						if (orderOMS.getInstruction().getTTF()
								.equalsIgnoreCase("1")) {
							int chk = setTrustee("TTF",
									normSym);
							if (chk != OrderErrorMsg.NO_ERR) 
								displayError(chk);
						} else if (orderOMS.getInstruction().getTTF()
								.equalsIgnoreCase("2")) {
							int chk = setTrustee(
									"NVDR",
											normSym);
							if (chk != OrderErrorMsg.NO_ERR) 
								displayError(chk);
						}
					}

					if (!StringUtils.blank(orderOMS.getInstruction()
							.getReqCondPrice())) {
						String conPrice = orderOMS.getInstruction()
								.getReqCondPrice().trim();
						if (conPrice.equalsIgnoreCase("MKT")) {
							setPrice("MP",true);
						} else if (conPrice.equalsIgnoreCase("LMT")) {
							setPrice(orderOMS.getInstruction().getReqPrice()
									+ "",true);
						}
					}

					setSecSymbol(orderOMS.getInstruction().getStock());
					requestFocus();
				} else {
					// clear grid
					getentry_grid().setGridCell(0, col_st, "");
					getentry_grid().setSelectedCell(0, col_st);
				}
			} catch (Exception e) {
				IFisSystem
						.println("Exception in showScreen:AOrderEntryPanel modeOMS");
				IFisSystem.println(e);
			}
		}

		repaint();

	}

	/** Mouse pressed on the stock info grid.
	 * @param mouseEvent
	 */
	public void stockInfo_grid_MousePressed(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}
	
	@Override
	public void update(Observable msg) {
		boolean	noerror= false;

		// update Stock
		SecurityData sdtmp= SecurityData.parse(msg);
		if (sdtmp != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
			if (sec != null && sdtmp.getSecNumber()== sec.getSecNumber()) {
				sd= SecurityData.parse(msg);			// renewed data for each update 
				if (sd != null) {
					if (isShowLastSale())
						gettransactionBarPanel().update(msg);
					if (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
						getshowPrice3().update(msg);
						if (isPopup5price())
							getmarket5PricePanel().update(msg);
					}
				}
			}
			return;
		}
		else if (getPreTradeCtrl().checkUpdate(msg)) {
			setWaittingOrderResponse(false);
			char result= getPreTradeCtrl().getResult();
			if ((result == 'Y') || ((result == 'T') && IFisScreenParameter.getSelf().isDoActionAfterPreTrade_TimeOut())) {					// if Trade
				if (generateOrder())
					getPreTradeCtrl().setSent(false);
			}
			else {																														// if Not Trade
				getPreTradeCtrl().setSent(false);
				requestFocus();
				try {
					Thread.sleep(300);
					setWarning(false);
					if (isUnKeepEnterConfirm()) {
						geterror_grid().setVisible(true);
						setShowError(6);
					}
					displayError(getPreTradeCtrl().getErrorText(),true);
				} catch (Exception e1) {}
			}
			
			return;
		}
		
		// update RVA
		RVa rva= null;
		rva= RVa.parse(msg);
		if (rva != null) {
			getCustomerDetail().setCellForeColor(0, 2, Color.white);						// Account ID
			getCustomerDetail().setGridCell(0, 2, rva.getAccID().trim());
			getCustomerDetail().setCellForeColor(1, 2, Color.white);						// Credit Limit
			getCustomerDetail().setGridCell(1, 2, KnFormat.getDtoS_Value(rva.getCredit_limit(), 10));
			getCustomerDetail().setCellForeColor(2, 2, Color.white);						// Buying Power
			getCustomerDetail().setGridCell(2, 2, KnFormat.getDtoS_Value(rva.getBuy_credit(), 11));
			return;
		}

		// update MAX VALUE PER ORDER
		R7l r7l= R7l.parse(msg);
		if (r7l != null && isCheckMaxValuePerOrderBySide()) {
			this.updateMaxValue(r7l);
			return;
		}

		if (CheckSend_Omt(msg))
			return;

		// update OTT
		Obt od= null;
		if (isModeOMS())
			od= Obt.parse(msg);
		else {
			if (isAfterCloseFlag())
				od= Obe.parse(msg);
			else
				od= Obt.parse(msg);
		}

		Obv ov= null;
		if (isAfterCloseFlag())
			ov= Obc.parse(msg);
		else
			ov= Obv.parse(msg);

		// update OAT , if order accept or reject
		R_1 r1= null;
		r1= R_1.parse(msg);
		if (r1 != null) {
			if(!takeWaittingOrderResponse())
				return;

			try {
				setWaittingOrderResponse(false);

				if (getVolume() > 0)
					tmpVolume= getVolume();

				if (((getLocalCutForeignStyle() == localCutForeign_Standart) && r1.getAvail_Vol() <= 0 && (r1.getForeign_Avail_Vol() >= tmpVolume)) || 
						(((getLocalCutForeignStyle() == localCutForeign_Partial) || (getLocalCutForeignStyle() == localCutForeign_AuthenApprove))  && (r1.getAvail_Vol() < tmpVolume) && (r1.getForeign_Avail_Vol() > 0))) {

					checkMouseClick= 0;
					setWarning(true);
					overrideFlag= 9;
					getapproveGrid().setGridCell(0, 0, "Decrease Foreign Volume Instead [ Y/N ] : ");
					getapproveGrid().getColumn(0).setHorizontalAlign(2);

					if (isDefaultApprove.trim().equalsIgnoreCase("Y"))
						getapproveGrid().setGridCell(0,1, "Y");
					else
						getapproveGrid().setGridCell(0,1, "N");

					if (isFastDupOrder())		// for fast dup order for multi customer
						times= -1;

					getapproveGrid().setSelectedCell(0,1);

					getapproveGrid().setVisible(true);
					getapproveGrid().setEnabled(true);

					geterror_grid().setVisible(false);			// render the error label
					if (!isBlsVersion()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(false);
					}
					getapproveGrid().requestFocus();
				}
				else {
					setDecreaseForeign('N');
					setWaittingOrderResponse(true);

					if (isModeOMS())
						changeMessage(0, generateOtt());
					else
						changeMessage(0, generateOat());

					// if no dup mode then clear and focus to obt
					if (isUnKeepEnterConfirm() && times <= 1) {
						clear();
						requestFocus();
					}
				}
			} catch (Exception e1) {
				IFisSystem.println("Exception in Update:AOrderEntryPanel R_1");
				IFisSystem.println(e1);
			}
		}

		// update Order OTT
		if (od != null) {
			if(!takeWaittingOrderResponse())
				return;
			try {
				setWaittingOrderResponse(false);
				if (od.getReasonCode().equals("F0000")) {
					times= times- 1;
					if (isStepForward())
						IFisSystem.println("dup times-- = " + times);
					noerror= true;

					// dup order
					if (times > 0) {
						geterror_grid().setGridCell(0, 0, "DUP");
						geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));
						updateDupVolumn();
						setWarning(true);
						displayError("Sum Volume "+ sumVolume +", "+ entryStatus[3], false);

						if (!isFastDupOrder())
							goConfirm(geterror_grid());
						else {
							getBreakDupButton().setEnabled(true);
							getBreakDupButton().requestFocus();
						}
					}
					else {
						if (!isUnKeepEnterConfirm()) {
							if (od.getNeedApproveFlag() != 1) {
								clear();
								requestFocus();
							}
							else if (od.getOverride() == 2) { /*Or Confirm Max value per order of this account*/
								clear();
								requestFocus();
							}

							getstockInfo_grid().setGridCell(0, 4, null);
							getstockInfo_grid().setGridCell(0, 5, null);

						}
						else {
							try {
								Thread.sleep(300);
							} catch (Exception e1) {}
						}
						setWarning(true);
						geterror_grid().setVisible(true);
						displayError("Order is Sent, Order Number : "+od.getOrderNo(),true);

						// send AVI request
						if (isCheckVolumeLimit())
							Send_Avi();
					}
				}
				else {
					requestFocus();
					try {
						Thread.sleep(300);
						setWarning(false);
						if (isUnKeepEnterConfirm()) {
							geterror_grid().setVisible(true);
							setShowError(6);
						}
						displayError(ErrorCodeTable.getErrorCode(od.getReasonCode()), true);

					} catch (Exception e1) { displayError("Unknown Error : " + od.getReasonCode(), true);}
				}
			} catch (Exception e1) {
				IFisSystem.println("Exception in Update:AOrderEntryPanel Obt");
				IFisSystem.println(e1);
			}
		}
		// update Order OT
		else if (ov != null) {
			if(ov.getPanelIDRequest()!= this.getPanelID()) {	// if not this screen phase then return
				return;
			}

			if(!takeWaittingOrderResponse())
				return;
			try {
				setWaittingOrderResponse(false);
				if (ov.getReasonCode().equals("F0000")) {

					// require PIN
					if (IFisScreenParameter.getSelf().isKeepCustPin())
						displayKeepPin(true);
					noerror = true;
					times= times- 1;

					// dup order
					if (times > 0) {
						geterror_grid().setGridCell(0, 0, "DUP");
						geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));
						updateDupVolumn();
						setWarning(true);
						displayError("Sum Volume "+ sumVolume +", "+ entryStatus[0], false);

						if (!isFastDupOrder())
							goConfirm(geterror_grid());
						else {
							getBreakDupButton().setEnabled(true);
							getBreakDupButton().requestFocus();
						}
					}
					else {
						clear();
						setWarning(true);
						geterror_grid().setVisible(true);
						displayError("Order is Sent, Order Number : "+ov.getOrderNo(),true);

						if (isCheckVolumeLimit())
							Send_Avi();
					}
				}
				else {
					try {
						checkMouseClick= 0;
						setWarning(false);
						displayError(ErrorCodeTable.getErrorCode(ov.getReasonCode()),true);

						if (isMultiOrderEntry()) {
							// in case OL should reset pin
							if (ov.getReasonCode().substring(0,2).equalsIgnoreCase("OL"))
								((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");

							getentry_grid().setEnabled(true);
							getentry_grid().setSelectedCell(0, col_st);
						}
						else {
							if (!isSavePin()) {
								getPasswordText().setEnabled(true);
								if (!IFisScreenParameter.getSelf().isKeepCustPin())
									getPasswordText().setText("");
								focusPasswordText();
								getPasswordText().setSelectionStart(0);
								getPasswordText().setSelectionEnd(getPasswordText().getText().length());
								getPasswordText().requestFocus();
							}
						}

					} catch (Exception e1) { setWarning(false); displayError("Unknown Error : " + ov.getReasonCode(), true); }
				}
			} catch (Exception e1) {
				IFisSystem.println("Exception in Update:AOrderEntryPanel Obv");
				IFisSystem.println(e1);
			}
		}

		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			if (od != null) {
				try {
					setOrderNumber(od.getOrderNo());
					checkMouseClick= 0;
					if (od.getNeedApproveFlag() == 1) {

						// Reset Time Duplicate Order
						if (isFastDupOrder())
							if (times > 0)
								times= -1;

						gettagscreenLabel().setVisible(false);
						if (od.getOverride() == 1) {                                              /* 1 is override */
							operating_dup_or_approve= true;
							getentry_grid().setEnabled(false);
							overrideFlag= 1;

							if (this.getSide() == 'S') {
								String a[]= {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()),8), KnFormat.getLong(od.ShortVolume)};
								geterror_grid().setVisible(false);								// render the error label
								if (!isBlsVersion()) {
									getshowPrice3().setVisible(false);
									gettransactionBarPanel().setVisible(false);
								}
								getapproveGrid().setVisible(true);
								getapproveGrid().setEnabled(true);
								getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_SHORT_OVERRIDE,a));
								getapproveGrid().getColumn(0).setHorizontalAlign(2);
							} else if (this.getSide() == 'B') {
								operating_dup_or_approve= true;
								String a[]= {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()),8), KnFormat.getDouble(od.getViolate(),2)};
								geterror_grid().setVisible(false);								// render the error label
								if (!isBlsVersion()) {
									getshowPrice3().setVisible(false);
									gettransactionBarPanel().setVisible(false);
								}
								getapproveGrid().setEnabled(true);
								getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE,a));
								getapproveGrid().getColumn(0).setHorizontalAlign(2);
								getapproveGrid().setVisible(true);
							}

							if (isDefaultApprove.trim().equalsIgnoreCase("I"))
								getapproveGrid().setGridCell(0,1,"I");
							else if (isDefaultApprove.trim().equalsIgnoreCase("Y"))
								getapproveGrid().setGridCell(0,1, "Y");
							else
								getapproveGrid().setGridCell(0,1,"N");

							getapproveGrid().setSelectedCell(0,1);

							getapproveGrid().requestFocus();
						} 
						else if (od.getOverride() == 0) {                                                                          /* 0 is approve */
							operating_dup_or_approve= true;
							overrideFlag= 0;
							getentry_grid().setEnabled(false);
							String a[]= {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()),8), KnFormat.padSpaceBeforeString(od.getApproveID(),4)};
							geterror_grid().setVisible(false);								// render the error label
							if (!isBlsVersion()) {
								getshowPrice3().setVisible(false);
								gettransactionBarPanel().setVisible(false);
							}
							getapproveGrid().setEnabled(true);
							getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_CONFIRM_APPROVE,a));
							getapproveGrid().getColumn(0).setHorizontalAlign(0);

							getapproveGrid().setVisible(true);

							if (isDefaultApprove.trim().equalsIgnoreCase("Y"))
								getapproveGrid().setGridCell(0,1,"Y");
							else
								getapproveGrid().setGridCell(0,1,"N");

							getapproveGrid().setSelectedCell(0,1);

							getapproveGrid().requestFocus();
						}
					}
					else {
						// fast dup order: confirm the next order automatically
						if (noerror && isFastDupOrder() && times > 0) {
							Thread t= new Thread() {
								public void run() {
									getBreakDupButton().setEnabled(true);
									getBreakDupButton().requestFocus();

									KeyEvent ke= new KeyEvent(getconfirm() ,KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
									confirmEvent(ke,true);
								}
							};
							t.start();
						}
					}
				} catch (Exception e1) {
					IFisSystem.println("Exception in Update:AOrderEntryPanel");
					IFisSystem.println(e1);
				}
			}
		}
		else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I' && ov != null) {
			if(ov.getPanelIDRequest()!= this.getPanelID()) {	// if not this screen phase then return
				return;
			}

			checkMouseClick= 0;
			if (isFastDupOrder()) {
				// for fast dup order return order no
				if (ov.getApp_Flag() == 1) {
					cancel= 2;
					mark= 2;
					clear();
					displayError("Order is Sent, Order Number : " + ov.getOrderNo() + "  [ NEED TO APPROVE ]", true);

					// send AVI request
					if (isCheckVolumeLimit())
						Send_Avi();
				}
				else {
					// fast dup order: confirm the next order automatically
					if (noerror && times > 0) {
						Thread t= new Thread() {
							public void run() {
								getBreakDupButton().setEnabled(true);
								getBreakDupButton().requestFocus();
								KeyEvent ke= new KeyEvent(getconfirm() ,KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
								confirmEvent(ke,true);
							}
						};
						t.start();
					}
				}
			}
			else {
				if (ov.getApp_Flag() == 1) {
					cancel= 2;
					mark= 2;
					getapproveGrid().setGridCell(0, 0, "Order is Sent, Order Number : "+ov.getOrderNo() + "  [ NEED TO APPROVE ]");
					geterror_grid().setVisible(false);
					getapproveGrid().setVisible(true);

					// send AVI request
					if (isCheckVolumeLimit())
						Send_Avi();
				}
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null)
			return;

		if (StringUtils.blank(normSymbol))
			return;

		Securities sec;
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				sec = Securities.parse(updatedBsctObj[i]);
				if (sec != null){
					// KEEP FOR FLOOR AND CEILING
					if(!sec.isOddLot()) {
						if (sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
							getstockInfo_grid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
							getstockInfo_grid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice()));
						}
					}
				}
			}
		}
		catch (Exception e) {
			IFisSystem.println("OrderEntryPanel Exception : updateBsctSometimes");
		}
	}

	public void updateDupVolumn() {
		if (times > 0) {
			sumVolume+= getVolume();
		}
		else {
			sumVolume= 0L;
		}
	}

	public void updateMaxValue(R7l r7l) {
		if (r7l != null) {
			if(r7l.getReturnCode() != 0) {
				setWarning(false);
				displayError(r7l.getText(),true);

				getentry_grid().setEnabled(true);
				getentry_grid().setSelectedCell(0, col_ac);
				geterror_grid().setVisible(true);
				times= 0;
				inDup= false;
				return;
			} else {
				if(r7l.getNeedConfirmFlag()=='1') {
					checkMouseClick= 0;
					overrideFlag= 2;					// override 2 = confirm max value per order of customer
					setWarning(true);
					getapproveGrid().setGridCell(0, 0, "Do you want to confirm max value per order of this account, Y/N : ");
					getapproveGrid().getColumn(0).setHorizontalAlign(2);

					if(getDefaultConfirmMaxValueBySide().equalsIgnoreCase("Y"))
						getapproveGrid().setGridCell(0,1, "Y");
					else
						getapproveGrid().setGridCell(0,1, "N");

					getapproveGrid().setSelectedCell(0,1);
					getapproveGrid().setVisible(true);
					getapproveGrid().setEnabled(true);
					geterror_grid().setGridCell(0, 1,"");
					geterror_grid().setGridCell(0, 0,"");
					geterror_grid().setVisible(false);

					getshowPrice3().setVisible(false);

					getapproveGrid().requestFocus();
					return;
				}		
			}
		}

		checkMouseClick= 0;
		if (generateOrder()) {
			if (!isUnKeepEnterConfirm() || times > 1) {
				getBreakDupButton().setEnabled(true);
				getBreakDupButton().requestFocus();
				if (times > 0)
					overrideFlag= -1;
				setWarning(true);
				displayError(entryStatus[1], false);
				geterror_grid().setVisible(true);
			}
		}
		else {
			if (!isWaittingOrderResponse()) {
				getentry_grid().setEnabled(true);
				if (isINVESTOR())
					getPasswordText().setEnabled(true);
				clearEntry();
				requestFocus();
				getconfirm().setEnabled(false);
				setWaittingOrderResponse( false);
				setWarning(true);
				displayError(OrderErrorMsg.CROSS_FAIL);
			}
		}

		if (isCanEntryPWDFirst())
			getPasswordText().setEnabled(true);
	}

	// true is pass, false is failed
	public boolean verifyLockStock(char side,String acc, String symbol)	{
		if(StringUtils.blank(symbol))
			return true;
		switch(side) {
		case 'B':
			if(isLockStockBuy()) {
				lockStock= LockStockList.getInstance().get(acc, symbol);
				if(lockStock!= null) {
					if(lockStock.getBuyFlag() == 'N')		//if flag is N then can't send order
						return false;
					else
						return true;
				}
				else
					return true;
			}
			else
				return true;
		case 'S':
			if(isLockStockSell()) {
				lockStock= LockStockList.getInstance().get(acc, symbol);
				if(lockStock!= null) {
					if(lockStock.getSellFlag() == 'N')
						return false;
					else
						return true;
				}
				else
					return true;
			}
			else
				return true;
		default:
			return true;
		}
	}

	public void warnShortSaleLabel_KeyPressed(KeyEvent keyEvent) {
		keyEvent.consume();
	}
	
	/**
	 * warnShortSaleLabel label mouse click.
	 */
	public void warnShortSaleLabel_MouseClicked(MouseEvent mouseEvent) {
		checkFocusConfirm();
	}
	
	public void setStepForward(boolean stepForward) {
		this.stepForward = stepForward;
	}
	
	public boolean isStepForward() {
		return stepForward;
	}
	
	public void setUnKeepEnterConfirm(boolean unKeepEnterConfirm) {
		this.unKeepEnterConfirm = unKeepEnterConfirm;
	}
	
	public boolean isUnKeepEnterConfirm() {
		return unKeepEnterConfirm;
	}
	
	public void setPanelID(int panelID) {
		this.panelID = panelID;
	}
	
	public int getPanelID() {
		return panelID;
	}
	
	/**
	 * 判断当前选择是否需要保存投资者密码
	 */
	public boolean isSavePin() {
		if (!isINVESTOR()) {
			return false;
		}
		boolean savePin = false;
		InvestorUser user = (InvestorUser) getScreen().getApplet()
				.getMsgM().getCurrentUser();
		String pin = user.getPin();
		if (!StringUtils.blank(pin)
				&& IFisScreenParameter.getSelf().isKeepCustPin()
				&& user.isSavePin()) {
			savePin = true;
		}
		return savePin;
	}
	
	public void setWarningBenefitFirstDate(boolean warningBenefitFirstDate) {
		this.warningBenefitFirstDate = warningBenefitFirstDate;
	}
	
	public boolean isWarningBenefitFirstDate() {
		return warningBenefitFirstDate;
	}
	
	/**
	 * 订单风控.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "NEW_ORDER");
		}
		return pretrade;
	}
	
	public boolean isFastDupOrder() {
		return fastDupOrder;
	}
	
	public void setFastDupOrder(boolean fastDupOrder) {
		this.fastDupOrder = fastDupOrder;
	}
	
	public int getKeyBreakFastDupOrder() {
		return keyBreakFastDupOrder;
	}
	
	public void setKeyBreakFastDupOrder(int keyBreakFastDupOrder) {
		this.keyBreakFastDupOrder = keyBreakFastDupOrder;
	}
	
	public Button getBreakDupButton() {
		if (breakDupButton == null) {
			try {
				breakDupButton = new Button();
				breakDupButton.setName("breakDup");
				breakDupButton.setBounds(604, 138, 56, 23);
				breakDupButton.setEnabled(false);
				breakDupButton.setVisible(true);
				breakDupButton.setLabel("BreakDup");
				breakDupButton.setForeground(SystemColor.control);
				breakDupButton.setFont(IFisScreenParameter.getSelf().getFont(
						Font.PLAIN, 12));
			} catch (Throwable throwable) {
				handleException(throwable);
			}
		}
		return breakDupButton;
	}
	
	public void breakDupButton_KeyPressed(KeyEvent e) {
		System.out.println("breakDupButton_KeyPressed");
		if (isFastDupOrder() && e.getKeyCode() == getKeyBreakFastDupOrder()) {
			times = -1;
		}
	}
	
	public String getScreenLabel() {
		return screenLabel;
	}
	public void setScreenLabel(String screenLabel) {
		this.screenLabel = screenLabel;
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
	
	public String getGtdDate() {
		return gtdDate;
	}
	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}
	
	public double getChecklastsale() {
		return checkLastsale;
	}
	public void setChecklastsale(double checklastsale) {
		this.checkLastsale = checklastsale;
	}
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	private String convertToGTDDate(String gtdDate){
		
		if(StringUtils.blank(gtdDate)){
			return "";
		}
		
		try {
			SimpleDateFormat  format1 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
			Date d = format1.parse(gtdDate);
			SimpleDateFormat  format2 = new SimpleDateFormat("dd/MM/yy",Locale.US);
			String formatDate = format2.format(d);
			
			System.out.println("InputDate ["+gtdDate+"] convertToDate ["+formatDate+"]");
			
			String tmpDate[] = FieldsList.list(formatDate, '/');
			
			String date = (String)gtDate.get(tmpDate[0]);
			String month = (String)gtMonth.get(tmpDate[1]);
			String year = tmpDate[2];
			
			System.out.println("convertToGTDDate = "+date+month+year);
			return date+month+year;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Investor short-sell / buy-cover mode (AOrderEntryShortSellScreen, AOrderEntryBuyCoverScreen).
	 * For an investor it makes the short-sell order type the default, so the entry shows the
	 * "Short Sell" / "Buy Cover" tag and every order goes out with that type. A DefaultOrderType
	 * screen property read later by manageParameters still overrides it. Traders are unaffected:
	 * their short-sell screens set DefaultOrderType in the screen properties.
	 */
	public void setINVShortBuyCover(boolean iNVShortBuyCover) {
		INVShortBuyCover = iNVShortBuyCover;
		User user = MsgManager.getInstance().getCurrentUser();
		if (user == null || user.getUserType() != 'I')
			return;
		if (iNVShortBuyCover) {
			String shortTypes = IFisScreenParameter.getSelf().getOrderTypeForShort();
			if (!StringUtils.blank(shortTypes))
				setDefaultOrderType(shortTypes.trim().charAt(0));
		} else {
			setDefaultOrderType(' ');
		}
	}

	public boolean isINVShortBuyCover() {
		return INVShortBuyCover;
	}

	/**
	 * Divisors used by modifyExtPanel: positionX divides the applet width into the popup width,
	 * positionY divides the panel's applet y into the popup's y (as AChangePricePanel does with
	 * 2.76 and 1.235). The split screen passes 5.0 and 1.811.
	 */
	public void setPositionXY(double positionX, double positionY) {
		if (positionX > 0)
			this.positionX = positionX;
		if (positionY > 0)
			this.positionY = positionY;
	}

	/**
	 * Sizes and places the five-price popup for an applet of width by height. It does nothing
	 * unless the popup is enabled; without chgBounds it only moves a popup that is visible.
	 * Example with the defaults: width 1024 gives a popup 371 wide, height 768 gives 120 high, and
	 * a panel at applet y 400 puts the popup at y 323.
	 */
	public void modifyExtPanel(int width, int height, boolean chgBounds) {
		if (!isPopup5price())
			return;
		if (!chgBounds && !getmarket5PricePanel().isVisible())
			return;
		int c = (int) (width / positionX);
		int d = (int) (height / 6.4D);
		int x = getentry_grid().getLocation().x + getentry_grid().getSize().width - c;
		int y = getLocation().y;
		Container parent = getParent();
		// add up the offsets of all parents up to the applet
		while (parent != null && !parent.equals(MsgManager.getInstance().getApplet())) {
			x += parent.getLocation().x;
			y += parent.getLocation().y;
			parent = parent.getParent();
		}
		if (x < 0)
			x = 0;
		getmarket5PricePanel().setParent(getParent());
		getmarket5PricePanel().setBounds(x, (int) (y / positionY), c, d);
		getmarket5PricePanel().refresh(c, d, getentry_grid().getGridTextFont());
	}

	/**
	 * The split-order panel this entry panel hands its orders to in split mode.
	 */
	public void setTmpAOrderEntrySplitPanel(AOrderEntrySplitPanel tmpAOrderEntrySplitPanel) {
		this.tmpAOrderEntrySplitPanel = tmpAOrderEntrySplitPanel;
	}

	public AOrderEntrySplitPanel getTmpAOrderEntrySplitPanel() {
		return tmpAOrderEntrySplitPanel;
	}

	/**
	 * In split mode a confirmed order is not sent by this panel: it is handed to the split panel
	 * (see setTmpAOrderEntrySplitPanel), which cuts it into several orders and sends them one by
	 * one.
	 */
	public void setModeSplitOrd(boolean modeSplitOrd) {
		this.modeSplitOrd = modeSplitOrd;
	}

	public boolean isModeSplitOrd() {
		return modeSplitOrd;
	}

	/**
	 * Called by the split panel when every split order has been answered or rejected: clears
	 * the entry for the next order and reports completion in the error line.
	 */
	public void showSplitComplete() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				setWaittingOrderResponse(false);
				getentry_grid().setEnabled(true);
				getconfirm().setVisible(false);
				getconfirm().setEnabled(false);
				clear();
				requestFocus();
				setWarning(true);
				displayError(splitCompleteText, true);
			}
		});
	}

	/**
	 * Hands the entered order to the split panel. The split is worked out on a separate thread,
	 * because the split panel waits there for the account credit. A result of 0 (one order is
	 * enough) sends the order normally from this panel; -1 starts the split sending; any other
	 * result shows the split panel's reason and returns to the entry.
	 */
	private boolean sendSplitOrder() {
		final AOrderEntrySplitPanel split = tmpAOrderEntrySplitPanel;
		if (OrderControlFunction.isConditionPrice(getShowPrice())) {
			split.setShowPrice(getShowPrice().trim());
			split.setPrice(0.0);
		} else {
			split.setShowPrice("");
			split.setPrice(getPrice());
		}
		split.setSide(getSide());
		split.setSecSymbol(getSecSymbol());
		split.setVolume(getVolume());
		split.setAccID(getAccount());
		split.setPublish(getPubVolume());
		split.setCond(getCondition());
		split.setTrustee(getTrustee());
		split.setOrdType(getOrderType());
		split.queryPortInfo(getSecSymbol());
		Thread t = new Thread("AOrderEntryGTPanel_splitOrder") {
			public void run() {
				final int result = split.calLot();
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						if (result == -1) {
							split.splitOrder();
						} else if (result == 0) {
							if (!generateOrder())
								displayError(OrderErrorMsg.CROSS_FAIL);
						} else {
							getentry_grid().setEnabled(true);
							requestFocus();
							setWarning(true);
							displayError(split.getRetErrMsg(), true);
						}
					}
				});
			}
		};
		t.start();
		return true;
	}

	private boolean INVShortBuyCover = false;
	private double positionX = 2.76D;
	private double positionY = 1.235D;
	private AOrderEntrySplitPanel tmpAOrderEntrySplitPanel = null;
	private boolean modeSplitOrd = false;
	private String splitCompleteText = "Split Order Complete";
}
