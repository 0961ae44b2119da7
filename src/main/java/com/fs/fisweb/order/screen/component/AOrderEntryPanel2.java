package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsGrid2;

import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable
{

    private boolean FISBRK = false;
    private boolean FISSTDX = false;
    private boolean INVESTOR = true;
    private static final String ENTRY_TYPE_FISBRK = "FISBRK";
    private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
    private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
    private String entryType = ENTRY_TYPE_FISBRK;
    /**
     * Each entry defines one grid column as pipe-separated fields: header, two alignments, width,
     * three boolean flags, width mode, cell type and, on some, a trailing number. Here CON has
     * width 0, unlike in the other layouts.
     */
    private String InvCol[] =
	{
	    "SIDE|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH|NONE", "STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH|TEXT_U|20", "VOLUME|RIGHT|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10", "PRICE|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH|PRICE|14", "PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|46|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE", };

    private String brkCol[] =
	{
	    "SIDE|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH|NONE", "STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH|TEXT_U|20", "VOLUME|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME|11", "PRICE|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTH|PRICE|14", "ACCOUNT|CENTER|CENTER|92|false|true|false|VARIABLEWIDTH|TEXT_U|10", "PC|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE", "BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE", "PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "CUSTOMER NAME|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH|NONE", };
    private String brkBlsCol[] =
	{
	    "SIDE|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH|NONE", "STOCK|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH|TEXT_U|20", "VOLUME|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH|VOLUME|11", "PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH|PRICE|14", "ACCOUNT|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|TEXT_U|10", "PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", };
    /**
     * The spaces inside "         STOCK", "VOLUME        " and "PRICE        " are part of the
     * header text, so trimming them changes how those headers sit.
     */
    private String stdxCol[] =
	{
	    "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NONE", "ACCOUNT|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH|TEXT", "         STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH|TEXT_U", "VOLUME        |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME", "PRICE        |RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH|PRICE", "PC|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|NONE", "BD|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|NONE", "PUBLISH|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "CUSTOMER NAME|CENTER|CENTER|165|false|true|false|VARIABLEWIDTH|NONE", };
    /**
     * Compared with brkCol, this inserts BK at index 1, so STOCK and every column after it move
     * one position to the right.
     */
    private String subBrkCol[] = { "S|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH|SIDE",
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
    		"CUSTOMER NAME|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH|NONE" };

    /**
     * Messages are addressed by array position, so reordering them changes the text shown for each
     * state.
     */
    private String entryStatus[] =
	{
	    "Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next", "LOST FOCUS!!! Click here to Activate", "Press Enter to Confirm Fast Dup Order", };

    private DPCompare compare;
    private ScsGrid ivjentryGrid = null;
    private ScsGrid2 ivjerror_grid = null;
    private ScsGrid ivjstockInfo_grid = null;
    private TextAutoPanel ivjstockText = null;
    private TextVolume ivjvolumeText = null;
    private TextAutoPanel ivjaccountText = null;
    private TextList ivjotText = null;
    private TextVolume ivjpublicText = null;
    private TextList ivjconditionText = null;
    private TextPrice ivjpriceText = null;
    private ChoiceText ivjttfText = null;
    private TextList ivjTTFText = null;
    private Market3PricePanel ivjshowPrice3 = null;
    private TransactionBarPanel ivjtransactionBarPanel = null;
    private Label ivjlabelATC1 = null;
    private Label ivjlabelATC2 = null;
    private Button ivjconfirm = null;
    private ScsGrid ivjCustomerDetail = null;
    private Market3PricePanel ivjmarket5PricePanel = null;
    private ScsGrid2 ivjapproveGrid = null;
    private Label ivjInstructionNoLabel = null;
    private SecurityData sd = null;
    private String showPrice = null;
    private boolean ready_to_send = true;
    private long sumVolume;
    private String checkStock = null;
    private String checkPrice = null;
    private String checkPrice2 = null;
    private String checkAccount = null;
    private String checkAccount2 = null;
    private String checkStock2 = null;
    private long times = -1;
    /**
     * Starts at 9, the same value as DECRESE_FOREIGN.
     */
    private int overrideFlag = 9;
    private PreTradeRiskControl pretrade = null;

    private boolean inDup = false;
    private int checkMouseClick = 0;
    private int brokerID;
    /**
     * -1 matches no KeyEvent key code, so no custom buy or sell key fires until these are set.
     */
    private int orderEntryBuyKeyCode = -1;
    private int orderEntrySellKeyCode = -1;
    private int orderEntryBuyModifier = 0;
    private int orderEntrySellModifier = 0;

    private final int APPROVE_BY_OTHER = 0;
    private final int APPROVE_BY_YOU = 1;
    private final int DECRESE_FOREIGN = 9;
    private final int SET_TO_NORMAL = -1;
    private final int APPROVE_MAX_VALUE = 2;

    private boolean fastDupOrder = false;
    private int keyBreakFastDupOrder = KeyEvent.VK_SPACE;
    private Button breakDupButton = null;
    private boolean AutoSwitchSymbol;
    private String screenLabel = "";

    private boolean alreadyAdd;
    public StringBuffer activeFnKey;
    public KeyDescription keyDesc;
    public String menuList[] = null;
    public int fnKey[];
    /**
     * Column positions differ between layouts. For example, ACCOUNT is index 4 in brkCol, 1 in
     * stdxCol and absent from InvCol, so these fields hold the index for the layout in use.
     */
    private int col_si;
    private int col_st;
    private int col_vo;
    private int col_pr;
    private int col_ac;
    private int col_act;
    private int col_cn;
    private int col_pv;
    private int col_co;
    private int col_tt;
    private int col_ot;
    private int col_bd;
    private int col_bk;
    private Color colorStock;
    private Color colorStopStock;
    private Color colorForeOPEN;
    private Color colorBackOPEN;
    private Color colorForeCLOSE;
    private Color colorBackCLOSE;
    private Color defBg;
    private Color defLabelColor;
    private Color defTextColor;
    private Color defWarningColor;
    private Color defErrColor;

    private int cancel = 0;
    private int mark = 0;
    private char side;
    /**
     * otString, orderTypeString and orderTypeChar list the same five order types in the same
     * order, with a blank at index 0. Change them together, or an index will map to the wrong
     * type.
     */
    private String otString = " ,O,N,S,Z";
    private String[] orderTypeString =
	{ " ", "O", "N", "S", "Z" };
    private char[] orderTypeChar =
	{ ' ', 'o', 'n', 's', 'z' };
    /**
     * Filled when the class is initialised, so IFisScreenParameter.getSelf() must already return a
     * usable instance before this class is first referenced.
     */
    public static final String ttfString[] = IFisScreenParameter.getSelf().getListTrusteeText();
    /**
     * conditionString and conditionChar are parallel by index; for example, index 1 is "IOC" in
     * one and 'i' in the other.
     */
    private static final String conditionString[] =
	{ " ", "IOC", "FOK", "DATE", "EXP" };
    private static final char conditionChar[] =
	{ ' ', 'i', 'f', 'd', 'e' };
    /**
     * Holds only the last two entries of conditionString and must stay in step with it.
     */
    private static final String cond_gtdgtc[] =
	{ "DATE", "EXP" };

    /**
     * Status codes only need to be distinct. They are not declared in numeric order: ST_CONDITION
     * is 5 and ST_PUBLISH is 6.
     */
    private static final int ST_STOCK = 0;
    private static final int ST_QTY = 1;
    private static final int ST_PRICE = 2;
    private static final int ST_ACCOUNT = 3;
    private static final int ST_ORDER_TYPE = 4;
    private static final int ST_PUBLISH = 6;
    private static final int ST_CONDITION = 5;
    private static final int ST_TTF = 7;
    private static final int ST_DUP_ORDER = 19;
    private static final int ST_CONFIRM = 20;
    private static final int ST_APPROVE = 21;
    private static final int ST_PIN = 100;
    private static final int ST_NOTFOCUS = 10000;
    private int status = 0;

    private OrdersConfirmT orderOMS = new OrdersConfirmT();

    /**
     * A single handler instance serves every child component and tells them apart by event source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    private boolean canCondition = true;
    private boolean canDupOrder = true;
    private char startATC = ' ';
    private boolean afterCloseFlag = false;
    private int keyBuy;
    private int keySell;

    private boolean blsVersion = false;

    private char decreaseForeign = 'N';
    private boolean operating_dup_or_approve = false;
    private String isDefaultApprove = "Y";
    private String autoBack = "";
    private char answerOverride;
    private boolean defaultConfirmPrice = false;
    private boolean lockStockBuy = false;
    private boolean lockStockSell = false;
    private String typeForLocalCutForeign="C" ;
    private char[] typeForLocalCutForeignArr ;
    private static final char DELIMETER = ',';
    private String PWDText = "";
    private boolean investorCanKey_ATO_ATC_MP = false;
    private boolean sendAfterCloseOrder = true;
    private boolean warningValueGT3million = false;
    private boolean defaultWarningValueGT3million = false;
    private boolean canEntryPWDFirst = false;
    private long tmpVolume = 0;
    private int maxLengthPWD = 0;
    private String maxValue = "";
    private String minValue = "";
    /**
     * Starts at 'N', which matches none of the three style codes below.
     */
    private char localCutForeignStyle = 'N';
    private static char localCutForeign_Standart = '1';
    private static char localCutForeign_Partial = '2';
    private static char localCutForeign_AuthenApprove = '3';
    private boolean backKeyArrow = false;
    private Label ivjwarnShortSaleLabel = null;
    private boolean investorCanKey_MP;
    private String subBrkList; 
    private boolean subBrkVersion;
    private String[] subBrkArr;
    private boolean autoSkipSymbol;
    private boolean focusPinFrst;
    private boolean canPageUp_NVDR;
    private static int STOCK_LEN = 20;
    private boolean keyLeftKeepAcc = false;
    private boolean unKeepEnterConfirm;
    private boolean warningTSFCPrice_LT_Last;
    private boolean CheckXD = true;
    private boolean WarningXDColor = false;
    private boolean WarningTurnoverlist = true;
    private char DefaultOrderType = ' ';
    private Label tagscreenLabel = null;
    private boolean HaltCheckAfterAccount = false;
    private boolean ModeOMS = false;
    private long orderNumber;
    private boolean CheckVolumeLimit = false;
    private boolean CheckMaxValuePerOrderBySide = false;
    private String DefaultConfirmMaxValueBySide = "N";
    private boolean multiOrderEntry = false;
    private boolean disableKeyUpDown = false;
    /**
     * Static, so this count is shared by every panel in the JVM, unlike panelID.
     */
    private static int countPanelID = 0;
    private int panelID = 0;
    private boolean stepForward = false;
    private boolean warningBenefitFirstDate = false;
    private boolean chkBenefit = false;
    private boolean chkWarningBenefit = false;
    private boolean oddlot = false;
    private boolean IPO_ERROR = false;
    private boolean GT3million_error = false;
    private boolean investorCanKey_Pub_Con = false;
    private boolean subbroker = false;
    private boolean clearStock = false;
    private boolean clearAccount = false;
    private boolean showLastSale;
    private String secSymbol = null;
    private String normSymbol = null;
    private String account = null;
    private LockStock lockStock;
    private Hashtable<String, String> otHash = new Hashtable<String, String>();
    private boolean showCustomerDetail;
    private boolean ShowAtiTradeScreen = false;
    private Color noAuthorizeBackColor = null;
    private Color noAuthorizeForeColor = null;

    private String limitSecurityType;
    private long limitVolumeOfSecurityType;
    private double limitValueOfSecurityType;

    private long volume = 0;
    private double price = 0.0;
    private long pubVolume = 0;
    private char condition = ' ';
    private String trustee = null;
    private boolean warning = true;
    private String spread = null;
    private int oldShowType = -99;
    private boolean valueFromGlobal = false;
    private Thread timeoutThread = null;
    private boolean waittingOrderResponse = false;
    /**
     * Static, so a change applies to every panel at once.
     */
    private static int orderTimeout = 15;
    private int waittingCounter = 0;
    private boolean popup5price;
    private int errGridDecrease_more = 0;
    private  char board = 'M';
    private char orderType = ' ';
    /**
     * board starts as MAINBOARD; NOBOARD is a blank character.
     */
    private final static char MAINBOARD = 'M';
    private final static char ODDBOARD = 'O';
    private final static char FOREIGNBOARD = 'F';
    private final static char NOBOARD = ' ';
    /**
     * -99 lies outside any valid column index, so it cannot match a real column.
     */
    private int chkCol = -99;
    private char AccountType;
    private int backColumn;
    private char serviceType = ' ';
    private String ClientErr = "";
    private boolean recheckBeforeSend = false;
    private boolean isO7lRequesting = false;

    // Routes key and mouse events from the panel's components to their handlers
    class IvjEventHandler implements KeyListener, MouseListener {
	/**
	 * All mouse handling happens on press; click, release, enter and exit events are ignored.
	 */
	public void mouseClicked(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {

	    if (e.getSource() == geterror_grid()) {
		error_grid_MousePressed(e);
	    }
	    if (e.getSource() == getentryGrid()) {
		entry_grid_MousePressed(e);
	    }
	    if (e.getSource() == getshowPrice3()) {
		showPrice3_MousePressed(e);
	    }
	    if (e.getSource() == getstockInfo_grid()) {
		stockInfo_grid_MousePressed(e);
	    }
	    if (e.getSource() == getapproveGrid()) {
		approveGrid_MousePressed(e);
	    }
	    if (e.getSource() == getconfirm()) {
		confirm_MousePressed(e);
	    }
	    // The short-sale label reacts on press, even though its handler is named for clicks.
	    if (e.getSource() == getwarnShortSaleLabel()) {
		warnShortSaleLabel_MouseClicked(e);
	    }

	}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void keyTyped(KeyEvent e) {}

	/**
	 * These are separate ifs, not else-if, so every source is tested; each event source matches at
	 * most one component.
	 */
	public void keyPressed(KeyEvent e) {
	    if (e.getSource() == getStockText()) {
		connEtoC1(e);
	    }
	    if (e.getSource() == getvolumeText()) {
		connEtoC2(e);
	    }
	    if (e.getSource() == getpriceText()) {
		connEtoC3(e);
	    }
	    if (e.getSource() == getaccountText()) {
		connEtoC4(e);
	    }
	    if (e.getSource() == getpublicText()) {
		connEtoC5(e);
	    }
	    if (e.getSource() == getconditionText()) {
		connEtoC6(e);
	    }
	    if (e.getSource() == getconfirm()) {
		confirm_KeyPressed(e);
	    }
	    if (e.getSource() == geterror_grid()) {
		error_grid_KeyPressed(e);
	    }
	    if (e.getSource() == getttfText()) {
		connEtoC7(e);
	    }
	    if (e.getSource() == getotText()) {
		connEtoC8(e);
	    }
	    if (e.getSource() == getentryGrid()) {
		entryGrid_KeyPressed(e);
	    }
	    if (e.getSource() == getBreakDupButton()) {
		breakDupButton_KeyPressed(e);
	    }

	    if (e.getSource() == getwarnShortSaleLabel()) {
		warnShortSaleLabel_KeyPressed(e);
	    }
           if (e.getSource() == getapproveGrid() ) {
               approveGrid_KeyPressed( e );
           }

	}

	/**
	 * Only the confirm button listens for key releases.
	 */
	public void keyReleased(KeyEvent e) {
	    if (e.getSource() == getconfirm()) {
		confirm_KeyReleased(e);
	    }
	}

    };

    public AOrderEntryPanel2() {
	super();
	initialize();
    }

    /**
     * Builds and adds every child, then wires the listeners. Anything thrown along the way goes to
     * handleException, and the ATC label check below still runs afterwards.
     */
    private void initialize() {
	try {
	    setName("AOrderEntryPanel2");
	    setSize(800, 200);
	    // AWT paints lower-index children on top. The short-sale warning and the error grid are
	    // added first, so they stay above later components where they overlap.
	    add(getwarnShortSaleLabel(), getwarnShortSaleLabel().getName());
	    add(geterror_grid(), geterror_grid().getName());
	    add(getStockText(), getStockText().getName());
	    add(getaccountText(), getaccountText().getName());
	    add(getotText(), getotText().getName());
	    add(getvolumeText(), getvolumeText().getName());
	    add(getpriceText(), getpriceText().getName());
	    add(getttfText(), getttfText().getName());
	    add(getconditionText(), getconditionText().getName());
	    add(getpublicText(), getpublicText().getName());
	    add(gettagscreenLabel(), gettagscreenLabel().getName());
	    add(getentryGrid(), getentryGrid().getName());
	    add(getlabelATC1(), getlabelATC1().getName());
	    add(getlabelATC2(), getlabelATC2().getName());
	    add(getCustomerDetail(), getCustomerDetail().getName());
	    add(getshowPrice3(), getshowPrice3().getName());
	    add(gettransactionBarPanel(), gettransactionBarPanel().getName());
	    add(getstockInfo_grid(), getstockInfo_grid().getName());
	    add(getapproveGrid(), getapproveGrid().getName());
	    add(getBreakDupButton(), getBreakDupButton().getName());
	    add(getmarket5PricePanel(), getmarket5PricePanel().getName());
	    add(getconfirm(), getconfirm().getName());
	    // Listeners are attached only after all children exist, because the handler tells sources
	    // apart by comparing them with the same getters.
	    initConnections();
	} catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
	// This is evaluated once, when the panel is built; nothing in this method shows the ATC labels
	// again later.
	if (!isATCPeriod()) {
	    getlabelATC1().setVisible(false);
	    getlabelATC2().setVisible(false);
	}
    }

}
