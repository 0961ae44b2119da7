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

/**
 * Order entry panel holding the grid column layouts, the fields of the order being keyed, and the
 * option flags; it also implements Runnable.
 */
public class AOrderEntryGTPanel extends BaseOrderPanel implements Runnable {
	
	private ScsGrid2 grid = null;

	/**
	 * Each entry is one pipe-separated column spec whose first field is the header text. The
	 * layouts differ in which columns they include and in what order, so a column's position in
	 * one layout cannot be reused for another.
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
	/**
	 * ACCOUNT is at index 4 here; in stdxCol it is at index 1, and in subBrkCol the extra BK
	 * column puts it at index 5.
	 */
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
	 * The GT layouts add DATE just before NVDR, so NVDR and OT sit one position later than in
	 * brkBlsCol, which has the same columns otherwise.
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
        private String[] gtInvCol = { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE",
			"STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH|TEXT_U|20",
			"VOLUME|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"PRICE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH|PRICE|14",
			"PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10",
			"CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION",
			"DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|DATE|10",// GT
			"NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR",
			"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1" };

		/**
		 * The STOCK, VOLUME and PRICE headers here carry padding spaces inside the header string.
		 * Several entries in this layout also stop at the type field, with no tenth field.
		 */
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
        
        /**
         * BK is inserted at index 1, so STOCK is at index 2 here, not index 1 as in the other
         * layouts.
         */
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
	 * Index 2 holds a literal "#" and index 5 the lost-focus prompt. Reordering changes which
	 * prompt sits at each position.
	 */
	private String[] entryStatus = { "Press Enter to Confirm Send Order",
									 "Sending order, waiting....",
									 "Enter # duplicate order",
									 "Press Enter to Send Order",
									 "Enter to Confirm Next",
									 "LOST FOCUS!!! Click here to Activate",
									 "Press Enter to Confirm Fast Dup Order" };

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private boolean subbroker = false;
	private boolean clearStock = false;
	private boolean clearAccount = false;
	/**
	 * Negative sentinels stored in price in place of a limit price. They are distinct from each
	 * other and below any positive price.
	 */
	private static final double priceATO = -999.0;
	private static final double priceMP = -998.0;
	private static final double priceATC = -997.0;
	private String secSymbol = null;
	private String normSymbol = null;
	private String account = null;
	private char side = ' ';
	private long volume = 0L;
	private double price = 0.0;
	private long pubVolume = 0L;
	private char condition = ' ';
	private String trustee = null;

	private char orderType = ' ';
	/**
	 * MAINBOARD is declared further down. Using it here compiles because it is a static final
	 * compile-time constant.
	 */
	private char board = MAINBOARD;
	private int brokerID;
	private String password = null;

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

	/**
	 * The values are not spelled the same as the constant names ("FISSTRDX", "INVESTER"). Compare
	 * against these constants, not retyped literals.
	 */
	private static final String ENTRY_TYPE_FISBRK = "FISBRK";
	private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";

	private String entryType = ENTRY_TYPE_FISBRK;
	private char serviceType = ' ';
	private Panel ivjPasswordPanel = null;

	private SecurityData sd = null;
	private String showPrice = null;
	private long times = -1L;
	private long sumVolume;
	private boolean canCondition = true;
	private Color defBg;
	private Color defLabelColor;
	private Color defTextColor;
	private Color defWarningColor;
	private Color defErrColor;

	/**
	 * -99 is a start value that no array index can take.
	 */
	private int oldShowType = -99;
	private boolean valueFromGlobal = false;

	private Thread timeoutThread = null;
	private boolean waittingOrderResponse = false;

	/**
	 * Static, so one value is shared by every instance of this panel.
	 */
	private static int orderTimeout = 15;
	private int waittingCounter = 0;

	private boolean canDupOrder = true;
	private boolean showSavePasswd = false;
	private boolean hide;

	private int winStyle = -1;
	private DPCompare compare;
	private boolean warning = true;

	private char startATC = ' ';
	private boolean afterCloseFlag = false;

	private Label ivjlabelATC1 = null;
	private Label ivjlabelATC2 = null;
	private Label ivjlabelGT = null;

	private char previousVersion = ' ';
	private TextFixLength ivjPasswordText = null;
	private Label ivjPasswordLabel = null;

	private int keyBuy;
	private int keySell;
	public String[] menuList = null;
	public int[] fnKey;
	public StringBuffer activeFnKey;
	public KeyDescription keyDesc;

	private String checkStock = null;
	private String checkPrice = null;
	private String checkPrice2 = null;
	private String checkAccount = null;
	private String checkAccount2 = null;
	private String checkStock2 = null;
	private int checkMouseClick = 0;
	private char AccountType;
	private String spread = null;
	private boolean inDup = false;

	private int errGridDecrease_more = 0;

	// ForOverride
	private ScsGrid2 ivjapproveGrid = null;
	/**
	 * Starts at 9, the same value as DECRESE_FOREIGN.
	 */
	private int overrideFlag = 9;
	private long orderNumber;
	private int cancel = 0;
	private int mark = 0;
	private KeyEvent ev;

	private char answerOverride;

	private boolean defaultConfirmPrice = false;
	private boolean autoSendPassword = false;

	private boolean ready_to_send = true;

	private boolean blsVersion = false; // for bls

	private char decreaseForeign = 'N';

	// end override

	private boolean operating_dup_or_approve = false;
	private String isDefaultApprove = "Y";
	private String autoBack = "";

	private int backColumn;

	private String typeForLocalCutForeign = "C";

	private char[] typeForLocalCutForeignArr;

	private static final char DELIMETER = ',';

	// check lockStock
	private boolean lockStockBuy = false;
	private boolean lockStockSell = false;
	private LockStock lockStock;

	// check orderEntry key
	private int orderEntryBuyKeyCode = -1;
	private int orderEntrySellKeyCode = -1;
	private int orderEntryBuyModifier = 0;
	private int orderEntrySellModifier = 0;

	/**
	 * The two approve values, 0 and 1, are both below APPROVE_MAX_VALUE, 2.
	 */
	private final int APPROVE_BY_OTHER = 0 ; 
	private final int APPROVE_BY_YOU = 1; 
	
	private final int DECRESE_FOREIGN = 9;
	private final int SET_TO_NORMAL = -1; 
	
	private final int APPROVE_MAX_VALUE = 2 ;
	
	private  boolean IPO_ERROR = false ;
	
	
	private boolean GT3million_error  = false;
	
	private boolean investorCanKey_Pub_Con = false;
	/**
	 * These strings match the PUBLISH and CON header texts in the column specs exactly.
	 */
	private String canNotEntryField[] = {"PUBLISH" , "CON"}; 
	private String PWDText = "";

	private boolean investorCanKey_ATO_ATC_MP = false;
	
	private boolean sendAfterCloseOrder = true;
	
	private boolean warningValueGT3million = false ;
	private boolean defaultWarningValueGT3million = false ;
	private boolean canEntryPWDFirst = false ;
	private long  tmpVolume = 0 ;
	
	private int maxLengthPWD = 0 ;
	private String maxValue = "";
	private String minValue = "";
	
	
	/**
	 * Starts at 'N', which equals none of the three style constants '1', '2' and '3' below.
	 */
	private char localCutForeignStyle = 'N' ;
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	
	public InvestorUser iUser = new InvestorUser();

	private int chkCol = -99; 
	private boolean backKeyArrow = false;
	
	private Label ivjwarnShortSaleLabel = null;
	
	private boolean investorCanKey_MP;

	//sub Brokerage
	private String subBrkList ;  
	private boolean subBrkVersion ;

	private String[] subBrkArr ;

	private boolean autoSkipSymbol ;
	
	private boolean focusPinFrst ;
	private boolean canPageUp_NVDR;
	
	/**
	 * Same as the trailing 20 on the STOCK entries of the column specs; change them together.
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
	 * Static, so one counter is shared across all panel instances, while panelID belongs to a
	 * single panel.
	 */
	private static int countPanelID = 0;
	private int panelID = 0;
	private boolean stepForward = false;
	
	private boolean warningBenefitFirstDate = false;
	private boolean chkBenefit = false;
	private boolean chkWarningBenefit= false;
	
	private  boolean oddlot = false;
	
	String[] dataLastprice = new String[0];
	private double checkLastsale = 0;
	
	private PreTradeRiskControl pretrade = null;
	
	
	private boolean fastDupOrder = false;
	/**
	 * Defaults to the space bar.
	 */
	private int keyBreakFastDupOrder = KeyEvent.VK_SPACE;

	private Button breakDupButton = null;

	private String screenLabel = "";

	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	
	private Hashtable gtDate = null;
	private Hashtable gtMonth = null;
	private String gtdDate;
	private String currentDate;
	
	private char EXP = 'E';
	private char DATE = 'D';
	private String ClientErr;

	public boolean isHaltCheckAfterAccount() {
		return HaltCheckAfterAccount;
	}

	public void setHaltCheckAfterAccount(boolean haltCheckAfterAccount) {
		HaltCheckAfterAccount = haltCheckAfterAccount;
	}

}
