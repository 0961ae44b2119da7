/*
 * Drives a single-row order entry panel. The user keys side, stock, volume, price, account and,
 * depending on the layout, publish volume, condition, trustee and order type one field at a time;
 * each field has an editor laid over its grid column, and the integer status decides which editor
 * requestFocus shows and focuses. Each key handler validates its field through a setXxx(String)
 * method, which returns an OrderErrorMsg code and updates shared fields such as secSymbol,
 * normSymbol, volume, price, showPrice, board and trustee. On confirmation, generateOrder builds
 * an order message chosen by the pre-trade-risk, OMS and after-close settings, hands it to
 * changeMessage and marks the panel as waiting. update parses incoming market data and order
 * replies, counts down duplicate-order repeats and opens the approval grid when an order needs
 * approval, while the run loop clears the entry with a no-response error once the wait expires.
 */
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
import java.awt.Font;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import java.awt.event.InputEvent;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.DPColor;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.QuickDataEntryObj;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.ScreenFunction;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.msg.order_web.Omt;
import com.fs.fisweb.order.msg.order_web.R7l;
import com.fs.fisweb.order.msg.order_web.RVi;
import java.util.Observable;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.msg.order_web.Obe;
import com.fs.fisweb.order.msg.order_web.Obt;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.Rie;
import com.fs.fisweb.order.msg.order_web.Rit;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.order.msg.order_web.AVi;
import com.fs.fisweb.order.msg.order_web.Oae;
import com.fs.fisweb.order.msg.order_web.Oat;
import com.fs.fisweb.order.msg.order_web.Oie;
import com.fs.fisweb.order.msg.order_web.Oit;
import com.fs.fisweb.order.msg.order_web.Ott;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.O7l;
import com.fs.fisweb.order.msg.order_web.Oac;
import com.fs.fisweb.security.PasswordString;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Okt;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.order.data.LockStockList;
import com.fs.fisweb.base.OrderMessageBase;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.order.msg.order_web.Oav;
import java.awt.SystemColor;

/**
 * The panel is Runnable so that getTimeoutThread can run its run() loop, which expires an order
 * whose reply never arrived.
 */
public class AOrderEntryPanel2 extends BaseOrderPanel implements Runnable
{

    /**
     * Layout flags. setFISBRK and setFISSTDX each clear the other two flags when set to true,
     * while setINVESTOR only sets its own flag; refreshEntryGrid checks FISBRK first, then
     * FISSTDX, and otherwise uses the investor layout.
     */
    private boolean FISBRK = false;
    private boolean FISSTDX = false;
    private boolean INVESTOR = true;
    /**
     * These literal values are matched case-insensitively by setEntryType, and
     * getEntryTypeFromUser returns the same three strings.
     */
    private static final String ENTRY_TYPE_FISBRK = "FISBRK";
    private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
    private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
    private String entryType = ENTRY_TYPE_FISBRK;
    /**
     * Investor column layout. The text before the first '|' is the heading that col_reset and
     * setLocationText match after trimming; this layout has no ACCOUNT, PC or CUSTOMER NAME
     * heading, so col_ac, col_act and col_cn stay -1 with it.
     */
    private String InvCol[] =
	{
	    "SIDE|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH|NONE", "STOCK|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH|TEXT_U|20", "VOLUME|RIGHT|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10", "PRICE|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH|PRICE|14", "PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|46|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE", };

    /**
     * Broker layout used when FISBRK is set and BLSVersion is off; its ACCOUNT, PC, BD and
     * CUSTOMER NAME headings give col_ac, col_act, col_bd and col_cn their indexes.
     */
    private String brkCol[] =
	{
	    "SIDE|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH|NONE", "STOCK|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH|TEXT_U|20", "VOLUME|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME|11", "PRICE|RIGHT|CENTER|66|false|true|false|VARIABLEWIDTH|PRICE|14", "ACCOUNT|CENTER|CENTER|92|false|true|false|VARIABLEWIDTH|TEXT_U|10", "PC|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE", "BD|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH|NONE", "PUBLISH|CENTER|CENTER|86|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|48|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "CUSTOMER NAME|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH|NONE", };
    /**
     * Broker layout for BLSVersion. It has no PC, BD or CUSTOMER NAME heading, so those indexes
     * stay -1 and setBoard skips writing a board cell.
     */
    private String brkBlsCol[] =
	{
	    "SIDE|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH|NONE", "STOCK|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH|TEXT_U|20", "VOLUME|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH|VOLUME|11", "PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH|PRICE|14", "ACCOUNT|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|TEXT_U|10", "PUBLISH|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", };
    /**
     * Layout used when FISSTDX is set. Some headings carry padding spaces; col_reset and
     * setLocationText trim headings before comparing, so these still resolve to STOCK, VOLUME and
     * PRICE.
     */
    private String stdxCol[] =
	{
	    "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NONE", "ACCOUNT|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH|TEXT", "         STOCK|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH|TEXT_U", "VOLUME        |RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH|VOLUME", "PRICE        |RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH|PRICE", "PC|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|NONE", "BD|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|NONE", "PUBLISH|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH|VOLUME|10", "CON|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|CONDITION", "NVDR|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|NVDR", "OT|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH|ORDERTYPE|1", "CUSTOMER NAME|CENTER|CENTER|165|false|true|false|VARIABLEWIDTH|NONE", };
    /**
     * The only layout here with a BK heading, which gives col_bk a value; confirmEvent then
     * selects that cell on Left or Up, and the order builders read the broker ID from it when
     * isSubbroker is true.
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
     * Prompts shown in the message cell, picked by index: 0 asks to confirm, 1 shows while
     * sending, 2 asks for a duplicate count, 3 follows an accepted duplicate copy, 4 follows an
     * approval answer, 5 shows when focus leaves the confirm button, and 6 asks to confirm a fast
     * duplicate.
     */
    private String entryStatus[] =
	{
	    "Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next", "LOST FOCUS!!! Click here to Activate", "Press Enter to Confirm Fast Dup Order", };

    /**
     * Colours the price cell by comparing the entered price with the close price; it is built in
     * initScreenVariable, so price checks need that method to have run first.
     */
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
    /**
     * Latest market snapshot for the current symbol. update replaces it only when the message's
     * security number equals the current symbol's, and setPrice compares sd.getSecNumber() with
     * the security to tell whether the snapshot belongs to this symbol.
     */
    private SecurityData sd = null;
    /**
     * Price text sent with the order: either the typed number or a condition price such as "ATO
     * ", padded to six characters by setPrice. The message builders fill it from price when it is
     * blank.
     */
    private String showPrice = null;
    /**
     * goConfirm sets this false when the confirm button takes focus. If the Enter that led there
     * is then released on the button, confirmEvent only sets it back to true and sends nothing;
     * only a fresh press, through confirm_KeyPressed, lets the following release send. While
     * duplicates remain (times > 0), this gate is skipped.
     */
    private boolean ready_to_send = true;
    /**
     * Running volume of the duplicate copies. updateDupVolumn adds the order volume while times is
     * above zero and resets the total otherwise; goConfirm shows it in its prompts.
     */
    private long sumVolume;
    /**
     * Compared in pairs by goConfirm: when times is 0 and a pair differs, sumVolume is reset and
     * the plain confirm prompt is shown.
     */
    private String checkStock = null;
    private String checkPrice = null;
    private String checkPrice2 = null;
    private String checkAccount = null;
    private String checkAccount2 = null;
    private String checkStock2 = null;
    /**
     * Remaining duplicate sends. -1 means no duplicate run, a value typed into error-grid column 1
     * starts a run, each accepted reply decrements it, and fast-duplicate breaks or approval
     * requests set it back to -1.
     */
    private long times = -1;
    /**
     * Which question the approval grid is answering: APPROVE_BY_OTHER, APPROVE_BY_YOU,
     * APPROVE_MAX_VALUE, DECRESE_FOREIGN or SET_TO_NORMAL. It starts at 9, the value of
     * DECRESE_FOREIGN.
     */
    private int overrideFlag = 9;
    /**
     * Built lazily by getPreTradeCtrl and reused for every pre-trade message.
     */
    private PreTradeRiskControl pretrade = null;

    private boolean inDup = false;
    /**
     * Set to 1 by goConfirm while the panel waits on the confirm button and to 0 once an order
     * goes out or a prompt replaces it; checkFocusConfirm and confirm_FocusLost only act when it
     * is 1.
     */
    private int checkMouseClick = 0;
    private int brokerID;
    private int orderEntryBuyKeyCode = -1;
    private int orderEntrySellKeyCode = -1;
    private int orderEntryBuyModifier = 0;
    private int orderEntrySellModifier = 0;

    /**
     * Values of overrideFlag, set when update or updateMaxValue opens the approval grid and read
     * by approveGrid_KeyPressed and goConfirm to choose the action and prompt.
     */
    private final int APPROVE_BY_OTHER = 0;
    private final int APPROVE_BY_YOU = 1;
    private final int DECRESE_FOREIGN = 9;
    private final int SET_TO_NORMAL = -1;
    private final int APPROVE_MAX_VALUE = 2;

    /**
     * When true, a successful duplicate reply focuses the BreakDup button and a new thread fires a
     * synthetic Enter release on the confirm button, so copies go out without keystrokes; pressing
     * keyBreakFastDupOrder (space by default) on the button sets times to -1.
     */
    private boolean fastDupOrder = false;
    private int keyBreakFastDupOrder = KeyEvent.VK_SPACE;
    private Button breakDupButton = null;
    private boolean AutoSwitchSymbol;
    private String screenLabel = "";

    /**
     * Set once set5PriceLocation has moved the five-price popup from this panel into the applet,
     * so the move and positioning happen only once.
     */
    private boolean alreadyAdd;
    public StringBuffer activeFnKey;
    public KeyDescription keyDesc;
    public String menuList[] = null;
    /**
     * Key codes for the function-key menu, one per menuList entry, converted by
     * InputKey.getKeyCode in setMenuList.
     */
    public int fnKey[];
    /**
     * Column indexes resolved from grid headings by col_reset; any heading missing from the
     * current layout leaves its index at -1.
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
    /**
     * Cell colours for the OT column, chosen in otText_KeyPressed by whether the first (blank)
     * order type is selected.
     */
    private Color colorStock;
    private Color colorStopStock;
    private Color colorForeOPEN;
    private Color colorBackOPEN;
    private Color colorForeCLOSE;
    private Color colorBackCLOSE;
    /**
     * Default colours read from the schema in initScreenVariable; setWarning uses defWarningColor
     * and defErrColor for the message cell.
     */
    private Color defBg;
    private Color defLabelColor;
    private Color defTextColor;
    private Color defWarningColor;
    private Color defErrColor;

    private int cancel = 0;
    /**
     * When mark is 1, an APPROVE_BY_OTHER Enter cancels the order even without a Y; it becomes 2
     * once the cancel is sent.
     */
    private int mark = 0;
    private char side;
    /**
     * Comma-separated list of order types starting with a blank entry; initOrderType appends the
     * codes enabled by order-control settings and splits the result into orderTypeString.
     */
    private String otString = " ,O,N,S,Z";
    /**
     * Order-type names and the keys that pick them, paired by index; initOrderType rebuilds both,
     * with each key being the lowercase first letter of its name.
     */
    private String[] orderTypeString =
	{ " ", "O", "N", "S", "Z" };
    private char[] orderTypeChar =
	{ ' ', 'o', 'n', 's', 'z' };
    public static final String ttfString[] = IFisScreenParameter.getSelf().getListTrusteeText();
    /**
     * Condition names and their keys, paired by index for conditionText. setCondition only keeps I
     * (IOC) and F (FOK); DATE and EXP clear the cell and leave condition blank.
     */
    private static final String conditionString[] =
	{ " ", "IOC", "FOK", "DATE", "EXP" };
    private static final char conditionChar[] =
	{ ' ', 'i', 'f', 'd', 'e' };
    private static final String cond_gtdgtc[] =
	{ "DATE", "EXP" };

    /**
     * Values of status, which selects the editor in requestFocus. ST_CONDITION (5) is numbered
     * before ST_PUBLISH (6) even though publish is entered first.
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
    private int status = ST_STOCK;

    /**
     * Current OMS order. In OMS mode setSide replaces it with the applet's order object, and
     * checkInstruction and clearOrderOMS compare it with the entry and blank it.
     */
    private OrdersConfirmT orderOMS = new OrdersConfirmT();

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    private boolean canCondition = true;
    private boolean canDupOrder = true;
    /**
     * Set by setStartATC: 'C' lets isATCPeriod count both runoff and after-close, 'K' counts only
     * after-close, and ' ' turns the ATC period off.
     */
    private char startATC = ' ';
    private boolean afterCloseFlag = false;
    /**
     * Configured keys with -1 for unset; copyFromGlobal copies the global side only when both are
     * set.
     */
    private int keyBuy;
    private int keySell;

    private boolean blsVersion = false;

    /**
     * Foreign-decrease answer written into the next order message; every builder puts it back to
     * 'N' after use, so one answer applies to one message.
     */
    private char decreaseForeign = 'N';
    /**
     * While true, the next confirmEvent call only clears it and returns, which absorbs the key
     * release that follows a duplicate count or approval answer; checkCompleteField also clears
     * it.
     */
    private boolean operating_dup_or_approve = false;
    /**
     * Default answer placed in the approval grid, "Y", "N" or "I".
     */
    private String isDefaultApprove = "Y";
    private String autoBack = "";
    /**
     * Last approval answer; goConfirm uses it to word the prompt for the next duplicate copy.
     */
    private char answerOverride;
    private boolean defaultConfirmPrice = false;
    private boolean lockStockBuy = false;
    private boolean lockStockSell = false;
    /**
     * Comma list of local-cut-foreign types; setTypeForLocalCutForeign keeps the first letter of
     * each entry in the array passed to LocalCutForeignObj.
     */
    private String typeForLocalCutForeign="C" ;
    private char[] typeForLocalCutForeignArr ;
    private static final char DELIMETER = ',';
    private String PWDText = "";
    private boolean investorCanKey_ATO_ATC_MP = false;
    private boolean sendAfterCloseOrder = true;
    private boolean warningValueGT3million = false;
    private boolean defaultWarningValueGT3million = false;
    private boolean canEntryPWDFirst = false;
    /**
     * Volume saved by checkCompleteField and by update before sending, because the
     * local-cut-foreign test in update compares the reply's available volumes against it.
     */
    private long tmpVolume = 0;
    private int maxLengthPWD = 0;
    /**
     * Value limits as formatted text. displayError drops the last six digits to show them in
     * millions, and isConfigMaxValue treats an empty maxValue as not configured.
     */
    private String maxValue = "";
    private String minValue = "";
    /**
     * Local-cut-foreign style from SELL_LOCAL_CUT_FOREIGN, compared in update with the three style
     * codes below.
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
    /**
     * Symbols longer than this are treated as invalid by checkValidStock, and setSecSymbol(String,
     * boolean) validates them before use.
     */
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
     * Static counter shared by every panel; initScreenVariable gives this panel the current value
     * as panelID and then increments it, and generateOac copies panelID into its message.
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
    /**
     * Holds each enabled order-type name mapped to itself, filled by initOrderType.
     */
    private Hashtable<String, String> otHash = new Hashtable<String, String>();
    private boolean showCustomerDetail;
    private boolean ShowAtiTradeScreen = false;
    private Color noAuthorizeBackColor = null;
    private Color noAuthorizeForeColor = null;

    private String limitSecurityType;
    private long limitVolumeOfSecurityType;
    private double limitValueOfSecurityType;

    /**
     * Current order values written by the set methods and read by the message builders.
     */
    private long volume = 0;
    private double price = 0.0;
    private long pubVolume = 0;
    private char condition = ' ';
    private String trustee = null;
    private boolean warning = true;
    /**
     * Spread text shown after a PRICE_INVALID_SPD error.
     */
    private String spread = null;
    /**
     * Last layout applied by setShowError; starting at -99 lets the first setShowError(0) run.
     */
    private int oldShowType = -99;
    private boolean valueFromGlobal = false;
    private Thread timeoutThread = null;
    private boolean waittingOrderResponse = false;
    /**
     * Seconds of order wait, 15 by default, 5 for service types D or V and 10 for I. It is static,
     * so the panel that ran initScreenVariable last sets it for all.
     */
    private static int orderTimeout = 15;
    /**
     * Countdown set to orderTimeout whenever waiting starts and decremented once a second by run.
     */
    private int waittingCounter = 0;
    private boolean popup5price;
    /**
     * Extra width, 0, 10 or 30, taken off getErrGridDecrease according to the CHECK_TYPE order
     * control.
     */
    private int errGridDecrease_more = 0;
    /**
     * Board code: 'M' main, 'O' odd lot, 'F' foreign or ' ' unset; setBoard keeps oddlot in step
     * with it.
     */
    private  char board = 'M';
    private char orderType = ' ';
    private final static char MAINBOARD = 'M';
    private final static char ODDBOARD = 'O';
    private final static char FOREIGNBOARD = 'F';
    private final static char NOBOARD = ' ';
    /**
     * Which field raised a short-sale warning, col_pr or col_ot, so displayError knows where to
     * return focus.
     */
    private int chkCol = -99;
    private char AccountType;
    /**
     * Column selected when Left or Up is pressed on the confirm button; matchAutoBack chooses it.
     */
    private int backColumn;
    /**
     * Service type sent with the order; setServiceType ignores ' ', and traders are forced to 'D'.
     */
    private char serviceType = ' ';
    /**
     * Last non-empty message passed to displayError(String, boolean).
     */
    private String ClientErr = "";
    /**
     * Set when a condition price fails its re-check just before sending, so the failure path in
     * confirmEvent and updateMaxValue does not clear the entry; generateOrder and update reset it.
     */
    private boolean recheckBeforeSend = false;
    private boolean isO7lRequesting = false;
    /**
     * Guards waittingOrderResponse, which the run thread and the event thread both read and write.
     */
    private final Object responseLock = new Object();

    // Routes key and mouse events from the panel's components to their handlers
    class IvjEventHandler implements KeyListener, MouseListener {
	public void mouseClicked(MouseEvent e) {}

	/**
	 * Matches the source against each component; everything listed except the confirm button ends
	 * in checkFocusConfirm, and the confirm button only forwards left clicks in multi-order entry.
	 */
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
	    if (e.getSource() == getwarnShortSaleLabel()) {
		warnShortSaleLabel_MouseClicked(e);
	    }

	}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void keyTyped(KeyEvent e) {}

	/**
	 * Editor key presses go through a connEtoC wrapper to their field handler, which validates the
	 * field and moves status; grids, buttons and the label go straight to their handlers.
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
	 * Orders are sent on the release of a key on the confirm button, after confirm_KeyPressed has
	 * handled the press of the same key.
	 */
	public void keyReleased(KeyEvent e) {
	    if (e.getSource() == getconfirm()) {
		confirm_KeyReleased(e);
	    }
	}

    };

    /**
     * Builds and adds every component; screen-dependent setup waits for initScreenVariable and
     * showScreen.
     */
    public AOrderEntryPanel2() {
	super();
	initialize();
    }

    private void initialize() {
	try {
	    setName("AOrderEntryPanel2");
	    setSize(800, 200);
	    // In AWT the earlier-added child is painted above later ones, so the short-sale label and
	    // message grid are added first to cover the entry grid where they overlap.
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
	    // The price panels get this panel as parent before being added; set5PriceLocation later
	    // gives the five-price panel the applet instead.
	    getshowPrice3().setParent(this);
	    add(getshowPrice3(), getshowPrice3().getName());
	    add(gettransactionBarPanel(), gettransactionBarPanel().getName());
	    add(getstockInfo_grid(), getstockInfo_grid().getName());
	    add(getapproveGrid(), getapproveGrid().getName());
	    add(getBreakDupButton(), getBreakDupButton().getName());
	    getmarket5PricePanel().setParent(this);
	    add(getmarket5PricePanel(), getmarket5PricePanel().getName());
	    add(getconfirm(), getconfirm().getName());
	    initConnections();
	} catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
	// At construction secSymbol is still null, so isATCPeriod returns false and both ATC labels
	// start hidden.
	if (!isATCPeriod()) {
	    getlabelATC1().setVisible(false);
	    getlabelATC2().setVisible(false);
	}
    }

    /**
     * Return the stockText property value.
     *
     * @return TextAutoPanel
     */
    private TextAutoPanel getStockText() {
        if (ivjstockText == null) {
            try {
                // Hot key type 1 here and 2 on the account editor match the type numbers
                // checkValidStock and setAccount pass to OrderControlFunction.findInHotKey.
                ivjstockText = new TextAutoPanel();
                ivjstockText.setName("stockText");
                ivjstockText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                ivjstockText.setEnableKeyArrow(true);
                ivjstockText.setVisible(true);
                ivjstockText.setHotKeyType(1);
                ivjstockText.setBackground(Color.white);
                ivjstockText.setForeground(Color.black);
                // Twenty characters, the same limit as STOCK_LEN.
                ivjstockText.setMaxLength(20);
                ivjstockText.setListVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstockText;
    }

    /**
     * Return the volumeText property value.
     *
     * @return TextVolume
     */
    private TextVolume getvolumeText() {
        if (ivjvolumeText == null) {
            try {
                // Volume editor, hidden until requestFocus shows it for ST_QTY; setLocationText
                // replaces these bounds with the VOLUME column's.
                ivjvolumeText = new TextVolume();
                ivjvolumeText.setName("qtyText");

                ivjvolumeText.setBackground(Color.white);
                ivjvolumeText.setShortCutDotHundread(true);
                ivjvolumeText.setShortCutAddThousand(true);
                ivjvolumeText.setLenght(8);
                ivjvolumeText.setForeground(Color.black);

                ivjvolumeText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
                ivjvolumeText.setBounds(0, 0, 45, 21);
                ivjvolumeText.setVisible(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjvolumeText;
    }

    /**
     * Return the accountText property value.
     *
     * @return TextAutoPanel
     */
    private TextAutoPanel getaccountText() {
        if (ivjaccountText == null) {
            try {
                // Account editor, limited to ten characters and shown only for ST_ACCOUNT.
                ivjaccountText = new TextAutoPanel();
                ivjaccountText.setName("accountText");

                ivjaccountText.setEnableListBox(false);
                ivjaccountText.setEnableKeyArrow(true);
                ivjaccountText.setVisible(false);
                ivjaccountText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                ivjaccountText.setMaxLength(10);
                ivjaccountText.setBackground(Color.white);
                ivjaccountText.setForeground(Color.black);
                ivjaccountText.setHotKeyType(2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjaccountText;
    }

    /**
     * Return the otText property value.
     *
     * @return TextList
     */
    private TextList getotText() {
        if (ivjotText == null) {
            try {
                ivjotText = new TextList();
                ivjotText.setName("otText");

                ivjotText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                ivjotText.setVisible(false);
                ivjotText.setBackground(Color.white);
                ivjotText.setForeground(Color.black);

                // Initial list of the five base order types; initOrderType replaces both lists
                // once order-control settings are read.
                ivjotText.setStringList(orderTypeString);
                ivjotText.setLength(4);
                ivjotText.setCharList(orderTypeChar);
                ivjotText.setUpperCase_text(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjotText;
    }

    /**
     * Return the ttfText property value.
     *
     * @return TextList
     */
    private TextList getttfText() {
        if (ivjTTFText == null) {
            try {
                ivjTTFText = new TextList();
                ivjTTFText.setName("TTFText");

                // Copies the trustee IDs and texts into fresh parallel arrays; the loop runs over
                // the ID list, so the text list needs at least as many entries.
                char[] listTTID =
                        IFisScreenParameter.getSelf().getListTrusteeID();
                String[] listTTText =
                        IFisScreenParameter.getSelf().getListTrusteeText();

                char[] charList = new char[listTTID.length];
                String[] stringList = new String[listTTID.length];
                for (int i = 0; i < listTTID.length; i++) {
                    charList[i] = listTTID[i];
                    stringList[i] = listTTText[i];
                }
                ivjTTFText.setCharList(charList);
                ivjTTFText.setLength(4);
                ivjTTFText.setText("");
                ivjTTFText.setBackground(Color.white);
                ivjTTFText.setForeground(Color.black);

                ivjTTFText.setDisablePgUpPgDn(true);
                ivjTTFText.setStringList(stringList);

                ivjTTFText.setUpperCase_text(true);
                ivjTTFText.setBounds(683, 20, 92, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTTFText;
    }

    /**
     * Return the publicText property value.
     *
     * @return TextVolume
     */
    private TextVolume getpublicText() {
        if (ivjpublicText == null) {
            try {
                ivjpublicText = new TextVolume();
                ivjpublicText.setName("publicText");

                ivjpublicText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                ivjpublicText.setVisible(false);
                ivjpublicText.setBackground(Color.white);
                ivjpublicText.setForeground(Color.black);
                ivjpublicText.setShortCutDotHundread(true);
                ivjpublicText.setShortCutAddThousand(true);

                ivjpublicText.setLenght(8);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpublicText;
    }

    /**
     * Return the priceText property value.
     *
     * @return fs.awt.TextPrice
     */
    private TextPrice getpriceText() {
        if (ivjpriceText == null) {
            try {
                ivjpriceText = new fs.awt.TextPrice();
                ivjpriceText.setName("priceText");

                ivjpriceText.setLenghtDecimal(6);
                // Each key letter picks the condition price at the same position in listString, so
                // 'a' gives "ATO" and 'c' gives "ATC".
                char[] listChar = {'m', 'a', 'k', 'l', 'c'};
                ivjpriceText.setListChar(listChar);

                ivjpriceText.setBackground(Color.white);
                ivjpriceText.setForeground(Color.black);

                String[] listString = {"MP", "ATO", "MKT", "MTL", "ATC"};
                ivjpriceText.setListString(listString);

                ivjpriceText.setLenghtInteger(5);

                ivjpriceText.setMinus(true);
                ivjpriceText.setBounds(338, 50, 70, 20);
                // The second decimal setting, 2, is the one kept until setSecSymbol sets the
                // security's own decimal count.
                ivjpriceText.setLenghtDecimal(2);
                ivjpriceText.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpriceText;
    }

    /**
     * Return the conditionText property value.
     *
     * @return TextList
     */
    private TextList getconditionText() {
        if (ivjconditionText == null) {
            try {
                ivjconditionText = new TextList();
                ivjconditionText.setName("conditionText");

                ivjconditionText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                ivjconditionText.setVisible(false);

                ivjconditionText.setStringList(conditionString);
                ivjconditionText.setLength(4);
                ivjconditionText.setCharList(conditionChar);
                ivjconditionText.setUpperCase_text(true);

                ivjconditionText.setBackground(Color.white);
                ivjconditionText.setForeground(Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconditionText;
    }

    private com.torrenix.awt.ScsGrid getentryGrid() {
        // grid for order entry
        if (ivjentryGrid == null) {
            try {
                ivjentryGrid = new com.torrenix.awt.ScsGrid();
                ivjentryGrid.setName("entryGrid");

                ivjentryGrid.setRowSelectBorder(false);
                ivjentryGrid.setNumberOfRows(1);
                ivjentryGrid.setVerticalLines(true);
                ivjentryGrid.setCellSelection(false);
                // column settings are built but not applied to the grid
                String[] columnSettings =
                        {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                                "STOCK|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                                "VOLUME|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                                "PRICE|RIGHT|CENTER|72|false|true|false|VARIABLEWIDTH",
                                "ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                                "PC|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                                "BD|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                                "PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                                "CON.|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                                "NVDR|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                                "OT|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH"};
                ivjentryGrid.setGridTextColor(Color.lightGray);
                // Blanks the first nine cells; the real columns come from refreshEntryGrid.
                int len = 9;
                for (int i = 0; i < len; i++) {
                    ivjentryGrid.setGridCell(0, i, "");
                }
                ivjentryGrid.setLineColor(Color.lightGray);
                ivjentryGrid.setVerticalLines(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjentryGrid;
    }

    private com.fs.fisweb.market.screen.component.Market3PricePanel getshowPrice3() {
        if (ivjshowPrice3 == null) {
            try {
                // Header-less, disabled price panel with two rows; setFISBRK and setFISSTDX cut it
                // to one row.
                ivjshowPrice3 = new Market3PricePanel();
                ivjshowPrice3.setName("showPrice3");
                ivjshowPrice3.setForceRequest(true);
                ivjshowPrice3.setBounds(518, 3, 282, 40);
                ivjshowPrice3.setEnabled(false);
                ivjshowPrice3.setShowHeader(false);
                ivjshowPrice3.setNumberOfRows(2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjshowPrice3;
    }


    /**
     * Built on demand like the other labels; initialize does not add it to the panel.
     */
    private java.awt.Label getInstructionNoLabel() {
        if (ivjInstructionNoLabel == null) {
            try {
                ivjInstructionNoLabel = new Label();
                ivjInstructionNoLabel.setName("InstructionNoLabel");
                ivjInstructionNoLabel.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 12));

                ivjInstructionNoLabel.setText("INST_NO : ");
                ivjInstructionNoLabel.setBackground(Color.black);

                ivjInstructionNoLabel.setBounds(612, 41, 160, 20);
                ivjInstructionNoLabel.setForeground(Color.cyan);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInstructionNoLabel;
    }

    private com.fs.fisweb.market.screen.component.TransactionBarPanel gettransactionBarPanel() {
        if (ivjtransactionBarPanel == null) {
            try {
                ivjtransactionBarPanel = new TransactionBarPanel();
                ivjtransactionBarPanel.setName("transactionBarPanel");

                ivjtransactionBarPanel.setVaxStyle(true);
                ivjtransactionBarPanel.setLocation(369, 160);

                ivjtransactionBarPanel.setSendRequestMessage(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtransactionBarPanel;
    }

    private com.torrenix.awt.ScsGrid getstockInfo_grid() {
        if (ivjstockInfo_grid == null) {
            try {
                // Column 1 shows the floor and column 3 the ceiling, filled by setStockInfo and
                // updateBsctSometimes; update clears cells 4 and 5 after an order is sent.
                ivjstockInfo_grid = new com.torrenix.awt.ScsGrid();
                ivjstockInfo_grid.setName("stockInfo_grid");

                String[] columnSettings = {
                        "FLOOR:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
                        "43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                        "CEIL:|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
                        "43.75|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
                        "SPD:|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "0.50|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};

                ivjstockInfo_grid.setColumnSettings(columnSettings);

                ivjstockInfo_grid.setBackground(Color.black);
                ivjstockInfo_grid.setForeground(Color.white);
                ivjstockInfo_grid.setNumberOfRows(1);
                ivjstockInfo_grid.setCellSelection(false);

                ivjstockInfo_grid.setLocation(1, 44);

                ivjstockInfo_grid.setGridTextColor(Color.white);
                ivjstockInfo_grid.setShowHeader(false);
                ivjstockInfo_grid.setEnabled(false);
                // Short labels replace the placeholder column text, which stays unseen because the
                // header is hidden.
                ivjstockInfo_grid.setGridCell(0, 0, "FL:");
                ivjstockInfo_grid.setGridCell(0, 2, "CE:");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstockInfo_grid;
    }

    private java.awt.Label getlabelATC2() {
        if (ivjlabelATC2 == null) {
            try {
                ivjlabelATC2 = new java.awt.Label();
                ivjlabelATC2.setName("labelATC2");
                ivjlabelATC2.setText("AFTER CLOSE ORDER ONLY");
                ivjlabelATC2.setBackground(Color.blue);
                ivjlabelATC2.setForeground(Color.white);
                ivjlabelATC2.setAlignment(java.awt.Label.CENTER);
                ivjlabelATC2.setFont(new java.awt.Font("dialog", Font.BOLD, 12));

                ivjlabelATC2.setBounds(600, 22, 200, 19);

                // The font from IFisScreenParameter replaces the one set a few lines above.
                ivjlabelATC2.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabelATC2;
    }

    private java.awt.Label getlabelATC1() {
        if (ivjlabelATC1 == null) {
            try {
                ivjlabelATC1 = new java.awt.Label();
                ivjlabelATC1.setName("labelATC1");
                ivjlabelATC1.setText("NOW AVAILABLE FOR");
                ivjlabelATC1.setBackground(Color.blue);
                ivjlabelATC1.setForeground(Color.white);
                ivjlabelATC1.setAlignment(java.awt.Label.CENTER);
                ivjlabelATC1.setFont(new java.awt.Font("dialog", Font.BOLD, 12));

                ivjlabelATC1.setBounds(604, 1, 200, 20);

                ivjlabelATC1.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabelATC1;
    }

    /**
     * Return the error_grid property value.
     *
     * @return com.torrenix.awt.ScsGrid2
     */
    private com.torrenix.awt.ScsGrid2 geterror_grid() {
        if (ivjerror_grid == null) {
            try {
                ivjerror_grid = new com.torrenix.awt.ScsGrid2();
                ivjerror_grid.setName("error_grid");

                // Columns: 0 the DUP label, 1 a three-digit duplicate count, 2 the message, 3 a
                // Y/N confirm answer; setShowError shows or hides them.
                String[] columnSettings =
                        {
                                "DUP|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH|",
                                "|LEFT|CENTER|37|false|true|false|VARIABLEWIDTH|VOLUME|3",
                                "Col1|LEFT|CENTER|310|false|true|false|VARIABLEWIDTH|",
                                "Confirm|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH|TEXT_U|"};

                ivjerror_grid.setColumnSettings(columnSettings);
                ivjerror_grid.setWidthAdjustment(0);
                ivjerror_grid.setIgnoreOrderKey(false);
                ivjerror_grid.setWidthAutoResize(false);
                ivjerror_grid.setBounds(418, 67, 366, 20);

                ivjerror_grid.setBackground(Color.black);
                ivjerror_grid.setRowSelectBorder(false);
                ivjerror_grid.setGridTextFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                ivjerror_grid.setNumberOfRows(1);

                ivjerror_grid.setColumnAllowResize(true);
                ivjerror_grid.setGridTextColor(Color.white);
                ivjerror_grid.setRowHeight(20);
                ivjerror_grid.setShowHeader(false);
                ivjerror_grid.setGridCell(0, 0, "DUP");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjerror_grid;
    }

    /**
     * Return the confirm property value.
     *
     * @return java.awt.Button
     */
    private Button getconfirm() {
        if (ivjconfirm == null) {
            try {
                // Hidden button that takes keyboard focus while an order awaits confirmation; its
                // key events drive confirmEvent.
                ivjconfirm = new java.awt.Button();
                ivjconfirm.setName("confirm");
                ivjconfirm.setVisible(false);

                ivjconfirm.setLabel("Button1");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconfirm;
    }

    /**
     * Return the CustomerDetail property value.
     *
     * @return com.torrenix.awt.ScsGrid
     */
    private ScsGrid getCustomerDetail() {
        if (ivjCustomerDetail == null) {
            try {
                ivjCustomerDetail = new ScsGrid();
                ivjCustomerDetail.setName("CustomerDetail");

                // Three rows of label, colon and value; update fills column 2 from the customer
                // reply.
                String[] columnSettings = {
                        "Col1|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
                        "Col2|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH",
                        "Col3|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH"};
                ivjCustomerDetail.setColumnSettings(columnSettings);
                ivjCustomerDetail
                        .setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 5));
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

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCustomerDetail;
    }

    /**
     * Return the market5PricePanel property value.
     *
     * @return com.fs.fisweb.market.screen.component.Market3PricePanel
     */
    private Market3PricePanel getmarket5PricePanel() {
        if (ivjmarket5PricePanel == null) {
            try {
                // Five-price popup, shown only when Popup5Price is set; set5PriceLocation moves it
                // into the applet above this panel.
                ivjmarket5PricePanel = new Market3PricePanel();
                ivjmarket5PricePanel.setName("market5PricePanel");
                ivjmarket5PricePanel.setLocation(759, 182);
                ivjmarket5PricePanel.setVisible(false);
                ivjmarket5PricePanel.setShowHeader(false);
                ivjmarket5PricePanel.setSendRequestMessage(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmarket5PricePanel;
    }

    /**
     * Return the approveGrid property value.
     *
     * @return com.torrenix.awt.ScsGrid2
     */
    private com.torrenix.awt.ScsGrid2 getapproveGrid() {
        if (ivjapproveGrid == null) {
            try {
                ivjapproveGrid = new com.torrenix.awt.ScsGrid2();
                ivjapproveGrid.setName("approveGrid");

                // Column 0 holds the question and column 1 the one-letter answer read by
                // approveGrid_KeyPressed.
                String[] columnSettings =
                        {"Col1|LEFT|CENTER|500|false|true|false|VARIABLEWIDTH|",
                                "Confirm|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH|TEXT_U|1"

                        };

                ivjapproveGrid.setColumnSettings(columnSettings);
                ivjapproveGrid.setWidthAdjustment(1);
                ivjapproveGrid.setIgnoreOrderKey(false);
                ivjapproveGrid.setWidthAutoResize(true);
                ivjapproveGrid.setBounds(296, 137, 366, 20);

                ivjapproveGrid.setBackground(Color.black);
                ivjapproveGrid.setRowSelectBorder(false);
                ivjapproveGrid.setGridTextFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                ivjapproveGrid.setNumberOfRows(1);

                ivjapproveGrid.setColumnAllowResize(true);
                ivjapproveGrid.setGridTextColor(Color.white);
                ivjapproveGrid.setRowHeight(20);
                ivjapproveGrid.setShowHeader(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjapproveGrid;
    }

    /**
     * Return the tagscreenLabel property value.
     *
     * @return java.awt.Label
     */
    private java.awt.Label gettagscreenLabel() {
        if (tagscreenLabel == null) {
            try {
                tagscreenLabel = new java.awt.Label();
                tagscreenLabel.setName("tagscreenLabel");
                // Side tag shown when a default order type is configured; setSide and displayError
                // change its text and visibility.
                tagscreenLabel.setText("  Buy Cover");
                tagscreenLabel.setBackground(Color.yellow);
                tagscreenLabel.setForeground(Color.black);
                tagscreenLabel.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                tagscreenLabel.setBounds(670, 40, 163, 20);
                tagscreenLabel.setVisible(false);
            } catch (java.lang.Throwable e) {
                handleException(e);
            }
        }
        return tagscreenLabel;
    }

    /**
     * Return the warnShortSaleLabel property value.
     *
     * @return java.awt.Label
     */
    private java.awt.Label getwarnShortSaleLabel() {
        if (ivjwarnShortSaleLabel == null) {
            try {
                // Shows short-sale warnings for 1.5 seconds from a thread started by displayError
                // before confirmation continues.
                ivjwarnShortSaleLabel = new java.awt.Label();
                ivjwarnShortSaleLabel.setName("warnShortSaleLabel");
                ivjwarnShortSaleLabel.setFont(new java.awt.Font("dialog",
                        java.awt.Font.BOLD, 14));
                ivjwarnShortSaleLabel.setText("");
                ivjwarnShortSaleLabel.setBackground(Color.black);
                ivjwarnShortSaleLabel.setBounds(19, 170, 520, 20);
                ivjwarnShortSaleLabel.setForeground(Color.white);
                ivjwarnShortSaleLabel.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjwarnShortSaleLabel;
    }

    /**
     * Every component shares ivjEventHandler, which tells them apart by event source.
     */
    private void initConnections() throws Exception {
        getStockText().addKeyListener(ivjEventHandler);
        getentryGrid().addMouseListener(ivjEventHandler);
        getaccountText().addKeyListener(ivjEventHandler);
        getotText().addKeyListener(ivjEventHandler);

        getconditionText().addKeyListener(ivjEventHandler);
        getpublicText().addKeyListener(ivjEventHandler);
        getentryGrid().addMouseListener(ivjEventHandler);
        getpriceText().addKeyListener(ivjEventHandler);
        getttfText().addKeyListener(ivjEventHandler);
        getvolumeText().addKeyListener(ivjEventHandler);
        getentryGrid().addKeyListener(ivjEventHandler);

        getconfirm().addKeyListener(ivjEventHandler);
        geterror_grid().addKeyListener(ivjEventHandler);
        getapproveGrid().addKeyListener(ivjEventHandler);
        getwarnShortSaleLabel().addKeyListener(ivjEventHandler);
        getwarnShortSaleLabel().addMouseListener(ivjEventHandler);
        geterror_grid().addMouseListener(ivjEventHandler);

        getentryGrid().addMouseListener(ivjEventHandler);
        getlabelATC1().addMouseListener(ivjEventHandler);
        getlabelATC2().addMouseListener(ivjEventHandler);
        getshowPrice3().addMouseListener(ivjEventHandler);
        getstockInfo_grid().addMouseListener(ivjEventHandler);
        getapproveGrid().addMouseListener(ivjEventHandler);
        getconfirm().addMouseListener(ivjEventHandler);
        getBreakDupButton().addKeyListener(ivjEventHandler);
    }

    /**
     * Each connEtoC wrapper catches anything its handler throws and prints it, so the exception
     * does not reach the AWT event thread.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            stockText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            qtyText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }


    private void connEtoC3(KeyEvent arg1) {
        try {
            priceText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(KeyEvent arg1) {
        try {
            accountText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(KeyEvent arg1) {
        try {
            publicText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }


    private void connEtoC6(KeyEvent arg1) {
        try {
            conditionText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }



    private void connEtoC7(KeyEvent arg1) {
        try {
            ttfText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(KeyEvent arg1) {
        try {
            otText_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

  private void connEtoC18(MouseEvent arg1) {
        try {
            entryGrid_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }



    public void confirm_KeyReleased(KeyEvent e) {
        confirmEvent(e,false);
    }


    /**
     * Insert starts duplicate mode and any press re-arms ready_to_send for the coming release;
     * Left or Up clears the DUP label and returns to the publish field.
     */
    public void confirm_KeyPressed(KeyEvent e) {
       if(e.getKeyCode() == KeyEvent.VK_INSERT) {
            inDup = true;
        }
      ready_to_send = true;
        switch(e.getKeyCode()) {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_UP:
            geterror_grid().setGridCell(0,0," ");
            displayError(" ",false);
            status = ST_PUBLISH;
            requestFocus();
            break;
        }
    }
   /**
    * Enter on the grid itself confirms only while status is ST_CONFIRM.
    */
   public void entryGrid_KeyPressed(KeyEvent e) {
       if(e.getKeyCode() == KeyEvent.VK_ENTER ) {
           if(status ==ST_CONFIRM) {
               confirmEvent(e,false);
           }
       }
   }

    /**
     * Consumed so keys pressed while the short-sale label holds focus do nothing during its
     * display.
     */
    public void warnShortSaleLabel_KeyPressed(KeyEvent keyEvent) {
        keyEvent.consume();
    }


    public void breakDupButton_KeyPressed(KeyEvent e) {
        System.out.println("breakDupButton_KeyPressed ="+e.getKeyCode());
        System.out.println("isFastDupOrder ="+isFastDupOrder());
        // The break key only matters in fast-duplicate mode; setting times to -1 stops further
        // automatic copies.
        if(isFastDupOrder() && e.getKeyCode()==getKeyBreakFastDupOrder()) {
            times = -1;
        }
    }
 

    /**
     * Prints the exception to standard output with a banner instead of rethrowing it.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    public void error_grid_KeyPressed(KeyEvent e) {
        // Column 1 takes the duplicate count and column 3 the Y/N answer to a warning; other
        // columns ignore keys.
        int col = geterror_grid().getSelectedCell().y;
        if(col == 1) {
            if(e.getKeyCode() == KeyEvent.VK_ENTER) {
                // Marks confirmation as pending so a click elsewhere returns focus to the confirm
                // button.
                checkMouseClick=1;
                geterror_grid().setDoKeyPress( false);
                e.consume();
                String dup = geterror_grid().getGridCell(0,col);
                if(isStepForward())IFisSystem.println("(0,"+col+") dup str = "+dup);
                if((dup != null) && (dup.trim().length() >0)) {
                    try {
                        // A count that fails to parse clears the cell and leaves the cursor there
                        // for another try.
                        times = KnFormat.stringToLong(dup);
                        if(isStepForward())IFisSystem.println("dup convert = "+times);
                    } catch (Exception ex) {
                        geterror_grid().setGridCell(0,col,null);
                        geterror_grid().setSelectedCell(0,col);
                        return;
                    }

                    // A count of "0" ends duplicate mode without going to confirmation; for
                    // example "5" sets times to 5 and moves on to the confirm prompt.
                    if(dup.equalsIgnoreCase("0")||dup.trim().equalsIgnoreCase(""))
                    {
                         e.consume();
                         checkMouseClick=0;
                         inDup = false;
                         geterror_grid().setGridCell(0,1," ");
                         return;
                    }
                    setWarning(true);
                    displayError(entryStatus[0],false);
                    goConfirm(geterror_grid());
                }
            }
            else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
                    status = ST_ORDER_TYPE;
                    geterror_grid().setGridCell(0,0," ");
                    displayError(" ",false);
                    requestFocus();
            }  else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
                status = ST_CONFIRM;
                requestFocus();
            }
        } else if(col == 3) {
            // Column 3 answers a price or value warning; Y and N keys only fill the cell and Enter
            // acts on it.
            geterror_grid().setDoKeyPress( false);
            e.consume();
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                {
                    String conf=null;
                    conf = geterror_grid().getGridCell(0,3);
                    // An empty answer keeps the cursor on the answer cell and logs the question.
                    if(conf == null||conf.trim().length() == 0) {
                        geterror_grid().setDoKeyPress( false);
                        geterror_grid().setSelectedCell(0,3);
                        writeErrorFromClient(geterror_grid().getGridCell(0,2)+conf);
                        break;
                    }
                    conf = conf.trim().toUpperCase();
                    writeErrorFromClient(geterror_grid().getGridCell(0,2)+conf);
                    if(conf.charAt(0) == 'Y') {
                        // setPrice sets IPO_ERROR itself when the price-limit check fails, so this
                        // re-check runs only when neither flag was set; it then resets the answer
                        // cell and shows the price-limit error again if the price still breaks the
                        // limit, returning for a fresh answer.
                        if(!isIPO_ERROR() && !isGT3million_error()) {
                            setIPO_ERROR(true);
                             if(isDefaultConfirmPrice())
                                geterror_grid().setGridCell(0, 3, "Y");
                            else
                                geterror_grid().setGridCell(0, 3, "N");
                            Securities sec = SecuritiesTable.getSecBySymbol(this.normSymbol);
                            if(sec.getSecType() != 'O') {
                                int chk = OrderErrorMsg.NO_ERR;
                                double price = KnFormat.stringToDouble(getentryGrid().getGridCell(0, col_pr));
                                chk = SecurityFunction.checkPriceLimit(price, sd.getLastSale(), this.normSymbol,
                                    getSide(), oddlot);
                                if(chk != OrderErrorMsg.NO_ERR) {
                                    displayError(chk);
                                    compare.compareS(price, sec.getClosePrice());
                                    compare.setText(getentryGrid().getGridCell(0, col_pr));
                                    compare.displayField( getentryGrid(), 0, col_pr);
                                    return;
                                }
                            }
                        }
                        // The value check runs at most once per price entry because
                        // GT3million_error is set before it; a failure shows the value warning and
                        // waits for another answer.
                        if(!isGT3million_error()) {
                            setGT3million_error(true);
                            if(isWarningValueGT3million()) {
                                    int chk;
                                    double price = KnFormat.stringToDouble(getentryGrid().getGridCell(0, col_pr));
                                    if(isConfigMaxValue(getMaxValue()))
                                        chk = SecurityFunction.checkValueGT3Million(getVolume(), price,
                                            getMinValue(),getMaxValue());
                                    else
                                        chk = SecurityFunction.checkValueGT3Million(getVolume(), price);
                                     if(chk != OrderErrorMsg.NO_ERR) {
                                         displayError(chk);
                                         return;
                                     }
                            }
                        }
                        // Accepted: recolours the price cell, stores the typed price without
                        // further checks, and moves on.
                        String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(
                                              getentryGrid().getGridCell(0, col_st));
                         Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
                        compare.compareS(getPrice(), sec.getClosePrice());
                        compare.setText(getentryGrid().getGridCell(0, col_pr));
                        compare.displayField( getentryGrid(), 0, col_pr);

                        setPrice(getentryGrid().getGridCell(0, col_pr),false);
                        // Non-broker layouts go straight to confirmation, while the broker layout
                        // still needs the account, so it returns to that column.
                        if(!isFISBRK()) {
                            getentryGrid().setSelectedCell(-1,-1);
                            getentryGrid().setEnabled(false);
                            goConfirm(geterror_grid());
                            break;
                        } else {
                            status = ST_ACCOUNT;
                            getentryGrid().setEnabled(true);
                            getentryGrid().setSelectedCell(0,col_ac);
                            requestFocus();
                        }
                    }else if(conf.charAt(0) == 'N') {
                        // N sends the user back to re-enter the price.
                        getentryGrid().setEnabled(true);
                        status = ST_PRICE;
                        getentryGrid().setSelectedCell(0,col_pr);
                        requestFocus();
                    }
                    // After either answer the message cell returns to its single-column form and
                    // the error is cleared.
                    setShowError(0);
                    setWarning(true);
                    displayError(OrderErrorMsg.NO_ERR);
                    break;
                }
                case KeyEvent.VK_N:
                     geterror_grid().setGridCell(0,3,"N");
                    break;
                case KeyEvent.VK_Y:
                    geterror_grid().setGridCell(0,3,"Y");
                    break;
                // Any other key blanks the answer and keeps the cursor on it.
                default:
                    geterror_grid().setGridCell(0,3,null);
                     geterror_grid().setSelectedCell(0,3);
                    break;
            }
            geterror_grid().setDoKeyPress(false);
        }
    }

    /**
     * These mouse handlers all call checkFocusConfirm, so a click on any part of the panel while
     * confirmation is pending returns focus to the confirm button.
     */
    public void error_grid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void entry_grid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void showPrice3_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void stockInfo_grid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }


    public void approveGrid_MousePressed(MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }
        public void confirm_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        // Only plain left clicks are forwarded, and only in multi-order entry.
        if(isMultiOrderEntry() && mouseEvent.getModifiers()==InputEvent.BUTTON1_MASK)
        {
            getScreen().doMouseClick(mouseEvent);
        }
    }

    public void warnShortSaleLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        this.checkFocusConfirm();
    }

    public void confirm_FocusLost(java.awt.event.FocusEvent focusEvent) {
        // Events whose source class is named Button are ignored, so focus moving to another button
        // does not trigger the lost-focus warning.
        if("Button".equals(focusEvent.getSource().getClass().getSimpleName())) return;
        if(checkMouseClick==1) {

            // Outside trading and after-close time the market-closed error replaces the lost-focus
            // prompt.
            if(!isMultiOrderEntry()) {
                if(isTradingTime() || isAfterCloseFlag()) {
                    Color red = getForeground("FORE5");
                    Color white = getForeground("BACK5");
                    geterror_grid().setCellBackColor(0,2,red);
                    geterror_grid().setCellForeColor(0,2,white);
                    displayError(entryStatus[5],true);
                } else {
                    setWarning(false);
                    displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
                    getlabelATC2().setVisible(false); //ATC
                    getentryGrid().setSelectedCell(0,0);
                }
            }
        }
    }

    public void approveGrid_KeyPressed(KeyEvent keyEvent) {
        int col = getapproveGrid().getSelectedCell().y;
        String[] a;
        if(col == 1) {
            switch(keyEvent.getKeyCode()) {
                case KeyEvent.VK_BACK_SPACE :
                 case KeyEvent.VK_SPACE :
                    getapproveGrid().setGridCell(0,1,"");
                    break;
                case KeyEvent.VK_ENTER:
                    writeErrorFromClient(getapproveGrid().getGridCell(0, 0) +getapproveGrid().getGridCell(0, 1));
                     // Restores the side tag hidden while the question was shown.
                     if(getDefaultOrderType() != ' ')
                         gettagscreenLabel().setVisible(true);
                     if(getSide() == 'B')
                         tagscreenLabel.setText("  Buy Cover");
                     else if(getSide() == 'S')
                         tagscreenLabel.setText("  Short Sell");
                     if(overrideFlag == APPROVE_BY_YOU) {
                     if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")) {
                         // Message arguments: the order number padded to eight characters and the
                         // approving user's ID.
                         a = new String[] {KnFormat.padSpaceBeforeString(StringUtils.longToStr(this.getOrderNumber()),8),getScreen().getApplet().getMsgM().getCurrentUser().getUserID()};
                         answerOverride = 'Y';
                         // Character.toUpperCase('a') gives 'A', the action passed to generateOkt;
                         // the N branch passes 'D'.
                         char action = Character.toUpperCase('a');
                         geterror_grid().setGridCell(0, 2,OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_IS_APPROVED,a));
                         geterror_grid().setVisible(true);
                         status = ST_STOCK;
                        changeMessage(0, generateOkt(action));
                     }
                     else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("N")) {
                        // Disapproval sends generateOkt with action 'D' for the same order number.
                        a = new String[] {KnFormat.padSpaceBeforeString(StringUtils.longToStr(this.getOrderNumber()),8)};
                        answerOverride = 'N';
                         char action = Character.toUpperCase('d');
                         geterror_grid().setGridCell(0, 2,OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_IS_DISAPPROVED,a));
                         geterror_grid().setVisible(true);
                         status = ST_STOCK;
                         changeMessage(0, generateOkt(action));
                     }
                     else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("I")
                     || getapproveGrid().getGridCell(0,1).trim().equalsIgnoreCase("")) {
                         a = new String[] {KnFormat.padSpaceBeforeString(StringUtils.longToStr(this.getOrderNumber()),8)};
                        answerOverride = 'I';
                        status = ST_STOCK;
                        geterror_grid().setGridCell(0, 2,OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_HAS_NOT_APPROVED,a));
                        geterror_grid().setVisible(true);
                     }
                     writeErrorFromClient(geterror_grid().getGridCell(0, 2));
                     }
                     else if(overrideFlag == APPROVE_BY_OTHER) {
                         // When another user must approve, Y cancels the pending order with an Oct
                         // message, which also happens when mark is 1 whatever the answer.
                         if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")||mark == 1) {
                             answerOverride = 'Y';
                             mark = 2;
                             changeMessage(0,generateOct(getOrderNumber()));
                             getapproveGrid().setGridCell(0,0,"Cancel Message is sent");
                             writeErrorFromClient(getapproveGrid().getGridCell(0, 0));
                             getapproveGrid().setVisible(true);
                             geterror_grid().setVisible(false);
                             if(!isBlsVersion()) {
                                getshowPrice3().setVisible(false);
                                gettransactionBarPanel().setVisible(false);
                             }
                         }
                         else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("N")) {
                             answerOverride = 'N';
                         }
                     }
                     else if(overrideFlag == DECRESE_FOREIGN) {
                           // Y applies the configured local-cut-foreign style to the next message
                           // and N sends it with 'N'; the order then goes out through the same
                           // builder choice as the R_1 branch of update, and the method returns
                           // without the duplicate handling below.
                           if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")) {
                               setDecreaseForeign(localCutForeignStyle);
                           }
                           else {
                               setDecreaseForeign('N');
                           }
                           // Marks the panel as waiting, which restarts the reply countdown.
                           setWaittingOrderResponse(true);
                           if(isModeOMS()) changeMessage(0,generateOtt());
                           else {
                               if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
                                   changeMessage(0, generateOit());
                               else
                                   changeMessage(0, generateOat());
                           }
                           return;
                     }
                     else if(overrideFlag == APPROVE_MAX_VALUE) {
                         // Y to the max-value question sends the order, following the same success
                         // and failure steps as confirmEvent.
                         if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("Y")) {
                             keyEvent.consume();
                             geterror_grid().setGridCell(0, 2,"");
                             geterror_grid().setVisible(false);
                             checkMouseClick=0;
                             if(generateOrder()) {
                                 if(!isUnKeepEnterConfirm()||times>1) {
                                     if(isFastDupOrder()) {
                                         getBreakDupButton().setEnabled(true);
                                         getBreakDupButton().requestFocus();
                                     }
                                     else {
                                         goConfirm(geterror_grid());
                                     }
                                     if(times>0) overrideFlag =SET_TO_NORMAL;
                                     setWarning(true);
                                     displayError(entryStatus[1],false);
                                     geterror_grid().setVisible(true);
                                 }
                             }
                             else {
                                 // A failed build with no reply pending and no price re-check
                                 // clears the entry and reports CROSS_FAIL.
                                 if(!isWaittingOrderResponse() && !recheckBeforeSend) {
                                     getentryGrid().setEnabled(true);
                                     clearEntry();
                                     requestFocus();
                                     getconfirm().setEnabled(false);
                                     setWaittingOrderResponse(false);
                                     setWarning(true);
                                     displayError(OrderErrorMsg.CROSS_FAIL);
                                 }
                             }
                         }
                         else if(getapproveGrid().getGridCell(0,1).equalsIgnoreCase("N")) {
                             // N returns to the account column and stops any duplicate run with
                             // times = 0.
                             getconfirm().setVisible(false);
                             getentryGrid().setEnabled(true);
                             getentryGrid().setSelectedCell(0,col_ac);
                             status = ST_ACCOUNT;
                             geterror_grid().setGridCell(0, 2,"");
                             geterror_grid().setVisible(false);
                             getshowPrice3().setVisible(true);
                             operating_dup_or_approve = false;
                             ready_to_send=false;
                             times =0;
                             inDup = false;
                             requestFocus();
                         }
                         break;
                     }
                     // After an approval answer, a finished run clears the entry unless
                     // UnKeepEnterConfirm keeps it, while a run with copies left goes back to the
                     // confirm prompt.
                     if(times <= 0) {
                         if(!isUnKeepEnterConfirm()){
                             getapproveGrid().setVisible(false);
                             clearEntry();
                             requestFocus();
                         }
                     }
                     else {
                         goConfirm();
                     }
                     break;
                case KeyEvent.VK_N:
                    keyEvent.consume();
                    getapproveGrid().setGridCell(0,1,"N");
                    break;
                case KeyEvent.VK_I:
                    if(overrideFlag == APPROVE_BY_YOU) {
                        keyEvent.consume();
                        getapproveGrid().setGridCell(0,1,"I");
                        break;
                    }
                    if(overrideFlag == APPROVE_BY_OTHER) {
                        keyEvent.consume();
                        getapproveGrid().setGridCell(0,1,"");
                        break;
                    }
                    keyEvent.consume();
                    break;
                case KeyEvent.VK_Y:
                    keyEvent.consume();
                    getapproveGrid().setGridCell(0,1,"Y");
                    break;
                // Disabling and re-enabling the grid drops any edit in progress, and the answer
                // cell is selected again so arrows cannot leave it.
                case KeyEvent.VK_RIGHT :
                case KeyEvent.VK_LEFT :
                case KeyEvent.VK_UP   :
                case KeyEvent.VK_DOWN :
                    inDup=false;
                    getapproveGrid().setEnabled(false);
                    getapproveGrid().setEnabled(true);
                    getapproveGrid().setSelectedCell(0,1);
                    keyEvent.consume();
                    break;
                default:
                    break;
            }
        }
    }
    
    private void checkFocusConfirm() {
        // The after-close flag is recomputed first because it decides whether confirmation is
        // still allowed.
        if(isATCPeriod()) setAfterCloseFlag(true); //ATC
        else setAfterCloseFlag(false);
        // Acts only while confirmation is pending and the confirm button is enabled.
        if(checkMouseClick==1 && getconfirm().isEnabled()) {
            if(isTradingTime() || isAfterCloseFlag()) {
                Color yellow = getForeground("FORE9");
                Color black = getBackground("FORE9");
                geterror_grid().setCellForeColor(0,2,yellow);
                geterror_grid().setCellBackColor(0,2,black);
                setShowError(0);
                displayError(entryStatus[0],false);
                getconfirm().setVisible(true);
                getconfirm().setEnabled(true);
                getconfirm().requestFocus();
            } else {
                setWarning(false);
                displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
                getlabelATC2().setVisible(false); //ATC
                getentryGrid().setSelectedCell(0,0);
            }
        }
    }

	/**
	 * Stand-alone launcher that shows the panel in a frame and exits when the window closes.
	 */
	public static void main(String args[]) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			AOrderEntryPanel2 aAOrderEntryPanel;
			aFrame.add("Center", aAOrderEntryPanel = new AOrderEntryPanel2());
			aFrame.setSize(aAOrderEntryPanel.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.show();
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
					aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void updateDupVolumn() {
		// Example: volume 500 and times 3 give sumVolume 500 after the first reply (times 2) and
		// 1000 after the second (times 1); clear() sets times to -1 first, so its call resets the
		// sum to 0.
		if ((times > 0))
			sumVolume += getVolume();
		else
			sumVolume = 0;
	}

	/**
	 * Every cancel and request message is accepted.
	 */
	protected boolean checkCancelMessage(int type, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int type, MessageBase msg) {
		return true;
	}

	public void clear() {
		// times goes to -1 before the reset so updateDupVolumn clears sumVolume; error-grid
		// repaint is suspended during the reset.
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

	protected void initScreenVariable() {
		// Gives each panel a distinct ID from the shared static counter.
		setPanelID(countPanelID);
		countPanelID++;
		// Default minimum value; manageParameters keeps it unless MinValue is configured, because
		// it passes the current value as the default.
		minValue = KnFormat.getLong(SecurityFunction.THREE_MILLION);

		// Parameters are read before setEntryType because refreshEntryGrid depends on BLSVersion,
		// the multi-entry flag and the default side.
		manageParameters();
		setEntryType(getEntryTypeFromUser());
		setServiceType(MappingFuncKey.serviceType);

		initOrderType();

		getentryGrid().setHeaderColor(getForeground("FORE1"));
		getentryGrid().setHeaderBackground(getBackground("TITLE5"));

		// Traders always use service type 'D'.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'
				&& getServiceType() != 'D')
			setServiceType('D');

		IFisSystem.println("ServiceType : " + getServiceType());

		// Example: a trader ends with 'D', so the wait lasts 5 seconds of countdown.
		if ((getServiceType() == 'D')
				|| (getServiceType() == 'V'))
			orderTimeout = 5;
		else if (getServiceType() == 'I')
			orderTimeout = 10;

		// Created here, so price validation cannot run before this method.
		compare = new DPCompare(getSchema());

		defBg = getBackground("BASE1");
		defLabelColor = getForeground("FORE4");
		defTextColor = getForeground("FORE8");
		defWarningColor = getForeground("FORE9");
		defErrColor = getForeground("FORE5");

		getentryGrid().setHeaderColor(getForeground("FORE1"));
		getstockInfo_grid().setGridTextColor(defLabelColor);

		getstockInfo_grid().setCellForeColor(0, 1, defTextColor);
		getstockInfo_grid().setCellForeColor(0, 3, defTextColor);

		geterror_grid().setForeground(defWarningColor);
		geterror_grid().setCellBackColor(0, 3,
				defErrColor);
		geterror_grid().setCellForeColor(0, 3,
				defWarningColor);

		getapproveGrid().setForeground(defWarningColor);
		getapproveGrid().setCellForeColor(0, 0,
				defWarningColor);

		if (isATCPeriod())
			setAfterCloseFlag(true);

		// Starts the timeout loop; Thread.start may be called only once, so this method must run
		// once per panel.
		getTimeoutThread().start();

		// The active function key selects the sub-key list that becomes the menu.
		activeFnKey = getScreen().getApplet().getActiveFuncKey();
		keyDesc = getScreen().getApplet().getMappingFuncKey().getKeyDescription(
				activeFnKey.toString());
		generateMenu(keyDesc.getSubKeyList());
		
		String checkType;
		checkType=OrderControlTable.getOrderControl("CHECK_TYPE");
		// Blank or 'N' gives 0, 'S' gives 30 and anything else 10, which narrows the message
		// column less when a confirm answer shows.
		if(checkType==null || checkType.trim().length()==0 || checkType.charAt(0)=='N'){
			errGridDecrease_more=0;
		}else if( checkType.charAt(0)=='S'){
			errGridDecrease_more=30;
		}else{
			errGridDecrease_more=10;
		}
			
		getapproveGrid().setEnabled(false);
		// Only the first character of the setting is kept as the local-cut-foreign style.
		String sell_cut = com.fs.fisweb.order.data.OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		if (sell_cut != null && sell_cut.length() >= 1)
			setLocalCutForeignStyle(sell_cut.trim().charAt(0));
		setLabelATCBackground(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
	}

	public void manageParameters() {

		// Each parameter uses the field's current value as its default, so an unconfigured key
		// leaves the field unchanged.
		setSide(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "Side", getSide() + ""));
		setCanCondition(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
		setCanDupOrder(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "canDupOrder", isCanDupOrder()));		

		setStartATC(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "StartATC", " "));
		setLabelATCBackground(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ATC_BgColor", null)));
		setLabelATCForeground(com.fs.fisweb.base.component.DPColor.getColor(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ATC_FgColor", null)));
		setKeyBuy(com.fs.fisweb.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "keyBuy", -1));
		setKeySell(com.fs.fisweb.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "keySell", -1));		

		setBlsVersion(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "BLSVersion", false));

		setDefaultConfirmPrice(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(),
				"defaultConfirmPrice", isDefaultConfirmPrice()));

		// Default answer for approval questions, "Y", "N" or "I".
		isDefaultApprove = Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "defaultApprove", isDefaultApprove);

		setAutoBack(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "AutoBack", getAutoBack()));
		setTypeForLocalCutForeign(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "typeForLocalCutForeign",
				getTypeForLocalCutForeign()));

		setLockStockSell(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "LockStockSell", isLockStockSell()));
		setLockStockBuy(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
		setPWDText(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "PWDText", getPWDText()));
		setSendAfterCloseOrder(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "SendAfterCloseOrder",
				isSendAfterCloseOrder()));

		setWarningValueGT3million(Parameter.getParameterBoolean(this
				.getScreen().getPropertiesScreen(), "WarningValueGT3million",
				isWarningValueGT3million()));
		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
			"DefaultWarningValueGT3million", isDefaultWarningValueGT3million()));
		
		setCanEntryPWDFirst(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "CanEntryPWDFirst",
				isCanEntryPWDFirst()));
		setMaxLengthPWD(Parameter.getParameterInt(this.getScreen()
				.getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));

		setMaxValue(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "MaxValue", getMaxValue()));

		setMinValue(Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "MinValue", getMinValue()));

		setInvestorCanKey_MP(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "investorCanKey_MP", isInvestorCanKey_MP()));

		setSubBrkList(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "subBrkList", getSubBrkList()));
		setAutoSkipSymbol(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "autoSkipSymbol", isAutoSkipSymbol()));

		setFocusPinFrst(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "focusPinFrist", isFocusPinFrst()));

		setKeyLeftKeepAcc(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "KeyLeftKeepAccount", isKeyLeftKeepAcc()));
		setUnKeepEnterConfirm(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "UnKeepEnterConfirm", isUnKeepEnterConfirm()));

		setCanPageUp_NVDR(Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "CanPageUp_NVDR",
				isCanPageUp_NVDR()));
		
		setWarningTSFCPrice_LT_Last(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(),
				"WarningTSFCPriceLTLast", isWarningTSFCPrice_LT_Last()));

		setInvestorCanKey_Pub_Con(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(),
				"investorCanKey_Pub_Con", isInvestorCanKey_Pub_Con()));
		
		setModeOMS(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(), "ModeOMS", isModeOMS()));
		
		setPopup5price(Parameter.getParameterBoolean(
				this.getScreen().getPropertiesScreen(), "Popup5Price", isPopup5price()));
		setAutoSwitchSymbol(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "AutoSwitchSymbol", isAutoSwitchSymbol()));
		setShowLastSale(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "ShowLastSale", isShowLastSale()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "ShowAtiTradeScreen", isShowAtiTradeScreen()));
		setNoAuthorizeBackColor(getColor(com.fs.fisweb.utils.Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "NoAuthorizeBackground", "")));
		setNoAuthorizeForeColor(getColor(com.fs.fisweb.utils.Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "NoAuthorizeForeground", "")));

		setWarningTurnoverlist(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningTurnoverlist", isWarningTurnoverlist()));
		setWarningXDColor(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningXDColor", isWarningXDColor()));
		
		// Only the first character of DefaultOrderType is kept, and ' ' means no default.
		setDefaultOrderType(Parameter
				.getParameterString(this.getScreen().getPropertiesScreen(), "DefaultOrderType", getDefaultOrderType() + "")
				.charAt(0));
		setHaltCheckAfterAccount(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "HaltErrorAccount", isHaltCheckAfterAccount()));
		setCheckMaxValuePerOrderBySide(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "CheckMaxValuePerOrderBySide", isCheckMaxValuePerOrderBySide()));
		setDefaultConfirmMaxValueBySide(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "DefaultConfirmMaxValueBySide", getDefaultConfirmMaxValueBySide()));
		setWarningBenefitFirstDate(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "WarningBenefitFirstDate", isWarningBenefitFirstDate()));		
		setFastDupOrder(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "FastDuplicateOrder", isFastDupOrder()));
		setKeyBreakFastDupOrder(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "KeyBreakFastDupOrder", getKeyBreakFastDupOrder()));
		setScreenLabel(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "ScreenLabel", getScreenLabel()));
		
		// Volume and value limits per security type are passed to
		// OrderControlFunction.checkLimitMarketPrice for condition prices; unset values parse from
		// "0".
		setLimitSecurityType(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
	}

	public void generateMenu(String subText[]) {
		// A null list leaves the menu and layout unchanged.
		if (subText == null)
			return;
		setMenuList(subText);
		resize();
	}

	public void setMenuList(String newMenuList[]) {
		menuList = newMenuList;
		if (menuList == null)
			return;
		// Example: a menu entry naming a function key stores that key's code at the same index.
		fnKey = new int[menuList.length];
		for (int i = 0; i < menuList.length; i++)
			fnKey[i] = InputKey.getKeyCode(menuList[i]);
	}

	public void showScreen(boolean userAuth) {
		
		// An unauthorised user only sees the not-authorised message.
		if(!checkAuthen(userAuth))
			return;
		
		// Non-traders become investors and keep step-forward from their user; traders switch to
		// the broker or STDX layout by style.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			if (!isINVESTOR())
				setINVESTOR(true);
			if (getScreen().getApplet().getMsgM().getCurrentUser().isStepForward())
				setStepForward(true);
		} else {
			if (isFisbrkStyle()) {				
				if (!isFISBRK())
					setFISBRK(true);
			} else if (isFisstdxStyle()) {
				if (!isFISSTDX())
					setFISSTDX(true);
			}
		}
		
		// A pending quick screen marks quick entry and is cleared either way.
		if (getScreen().getApplet().getQuickScreen().length() > 0) {
			setSecSymbol(getSecSymbol());
			getScreen().getApplet().setQuickEntry(true);
			getScreen().getApplet().setQuickScreen("");
		} else
			getScreen().getApplet().setQuickScreen("");

		// BLSVersion puts the price panels to the right of the entry grid; otherwise they sit
		// below it after the stock info grid, and the message and approval grids share their
		// place.
		if (isBlsVersion()){
			getshowPrice3().setLocation(getentryGrid().getSize().width, 0);
			gettransactionBarPanel().setLocation(getentryGrid().getSize().width, 0);
			geterror_grid().setLocation(getstockInfo_grid().getSize().width + 10, getentryGrid().getSize().height);
			getapproveGrid().setLocation(geterror_grid().getLocation());			
		} else {
			getshowPrice3().setLocation(getstockInfo_grid().getSize().width + 10, getentryGrid().getSize().height);
			gettransactionBarPanel().setLocation(getstockInfo_grid().getSize().width + 10, getentryGrid().getSize().height);
			geterror_grid().setLocation(getshowPrice3().getLocation());
			getapproveGrid().setLocation(getshowPrice3().getLocation());
		}

		// The message grid spans the width left of the stock info grid and starts hidden.
		geterror_grid().setSize(getSize().width - getstockInfo_grid().getSize().width, geterror_grid().getSize().height);
		geterror_grid().setVisible(false);

		getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width, getapproveGrid().getSize().height);

		getconfirm().setLocation(getstockInfo_grid().getSize().width, getentryGrid().getSize().height);
		getwarnShortSaleLabel().setLocation(geterror_grid().getLocation());
		getconfirm().setVisible(false);
		getconfirm().setEnabled(false);

		// In the after-close period the price panels give way to the ATC label, sized to the ATC1
		// label plus 20 scaled pixels.
		if (isAfterCloseFlag()) {
			if (!isBlsVersion()) {
				getshowPrice3().setVisible(false);
				gettransactionBarPanel().setVisible(false);
			}
			getlabelATC2().setVisible(true);
			getlabelATC2().setLocation(geterror_grid().getLocation());
			getlabelATC2().setSize(getlabelATC1().getSize().width + (int)(20 * ScreenFunction.getMultiplierX()), geterror_grid().getSize().height);
		}else{
			if (isShowLastSale()){
				getshowPrice3().setVisible(false);
				gettransactionBarPanel().setVisible(true);
			} else {
				getshowPrice3().setVisible(true);
				gettransactionBarPanel().setVisible(false);
			}
			getlabelATC1().setVisible(false);
			getlabelATC2().setVisible(false);			
		}

		// Outside trading and after-close time the market-closed error shows and the cursor goes
		// to the first cell.
		if (!isTradingTime() && !isAfterCloseFlag()) {
			displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			if (isMultiOrderEntry())
				status = ST_STOCK;
			getentryGrid().setSelectedCell(0, 0);
		}

		if (!StringUtils.blank(getAccID())) {
			getentryGrid().setGridCell(0, col_ac, getAccID());
			setAccount(getAccID());
		}

		// With auto-skip or step-forward, a stock already in the grid is validated again so entry
		// can start at the volume.
		if (!isAutoSkipSymbol() && !isStepForward())
			status = ST_STOCK;
		else {

			if (getentryGrid().getGridCell(0, col_st) != null && getentryGrid().getGridCell(0, col_st).trim().length() > 0) {

				// checkValidStock writes the resolved symbol into the grid; setSecSymbol then
				// gives the result that decides the starting field.
				int skip = checkValidStock(getentryGrid().getGridCell(0, col_st).trim());

				skip = setSecSymbol(getentryGrid().getGridCell(0, col_st).trim());

				if (skip == OrderErrorMsg.NO_ERR) {
					set5PriceLocation();
					status = ST_QTY;
				} else
					status = ST_STOCK;

			} else {
				status = ST_STOCK;
			}
		}
		// Quick buy fills the stock and bid price with side B, quick sell the offer price with
		// side S, and entry starts at the volume in both cases.
		if (getScreen().getApplet().isQuickEntry() && getScreen().getApplet().getQuickDataEntry()!=null) {
			QuickDataEntryObj qdata = getScreen().getApplet().getQuickDataEntry();
			if (qdata.isQuickBuy() && !StringUtils.blank(qdata.getBidPrice()) && !StringUtils.blank(qdata.getBidPrice())) {
				getentryGrid().setGridCell(0, col_st, qdata.getSecurities());
				getentryGrid().setGridCell(0, col_pr, qdata.getBidPrice());
				getentryGrid().setSelectedCell(0, col_vo);
				getStockText().setText(qdata.getSecurities());
				getpriceText().setText(qdata.getBidPrice());
				status = ST_QTY;
				setSide("B");
				setSecSymbol(qdata.getSecurities());
				setPrice(qdata.getBidPrice());
				if (!StringUtils.blank(getAccID())) {
					getentryGrid().setGridCell(0, col_ac, getAccID());
					getaccountText().setText(getAccID());
				}
			}
			if (qdata.isQuickSell() && !StringUtils.blank(qdata.getOfferPrice()) && !StringUtils.blank(qdata.getOfferPrice())) {
				getentryGrid().setGridCell(0, col_st, qdata.getSecurities());
				getentryGrid().setGridCell(0, col_pr,qdata.getOfferPrice());
				getStockText().setText(qdata.getSecurities());
				getpriceText().setText(qdata.getOfferPrice());
				getentryGrid().setSelectedCell(0, col_vo);
				status = ST_QTY;
				setSide("S");
				setSecSymbol(qdata.getSecurities());
				setPrice(qdata.getOfferPrice());
				if (!StringUtils.blank(getAccID())) {
					getentryGrid().setGridCell(0, col_ac, getAccID());
					getaccountText().setText(getAccID());
				}
			}
		}
		// Shows the editor for the chosen status.
		requestFocus();
	}
	
	public void set5PriceLocation(){
		
		// Runs only when Popup5Price is on and the popup is hidden.
		if(!isPopup5price())
			return;
		
		if(getmarket5PricePanel().isVisible())
			return;
		
		if ( !isAlreadyAdd ()) {      
	        remove(getmarket5PricePanel());
	        
	        // absolute position of this panel inside the applet
	        Container container = getParent();
	        int x = getLocation().x;
	        int y = getLocation().y;
	        
	        // Adds each ancestor's offset until the applet is reached; for example the panel at
	        // (10, 300) inside a container at (0, 100) gives (10, 400) in applet coordinates.
	        while (!container.equals(MsgManager.getInstance().getApplet())) {
	            x = x + container.getLocation().x;
	            y = y + container.getLocation().y;
	            container = container.getParent();
	        }
	        
	        getmarket5PricePanel().setParent(MsgManager.getInstance().getApplet());
	        MsgManager.getInstance().getApplet().add(getmarket5PricePanel(), 0); // combo z-order
	      
	        setAlreadyAdd (true);
	        
	        // The popup sits 5 pixels right of the panel and directly above it, so its top is y
	        // minus its height.
	        getmarket5PricePanel().setBounds(
	        		x+5,
	        		(y-getmarket5PricePanel().getSize().height),
	        		getmarket5PricePanel().getBounds().width,
	        		getmarket5PricePanel().getSize().height
	        );   
	    } 
	    
		getmarket5PricePanel().setVisible(true);	
	}
	
	public void clearVolPrice(){
		// Clears only volume and price, and hides the approval grid.
		getentryGrid().setGridCell(0, col_vo, "");
		getentryGrid().setGridCell(0, col_pr, "");
		getvolumeText().setText("");
		getpriceText().setText("");
		getapproveGrid().setVisible(false);
		getapproveGrid().setEnabled(false);
	}

	public void clearEntry()
	{
		// Starts at column 1, so column 0 (side, or the blank column in multi entry) is kept;
		// stock, account, customer name, account type, broker and order type cells also survive.
		for (int x=1;x<getentryGrid().getNumberOfColumns();x++)
		{
			if ((x!=col_st)&&(x!=col_ac)&&(x!=col_cn)&&(x!=col_act)&&(x!=col_bk)&&(x!=col_ot))
				getentryGrid().setGridCell(0, x, " ");
		}

		// The price cell loses the colour set by DPCompare.
		getentryGrid().setCellBackColor(0,col_pr,getentryGrid().getBackground());
		getvolumeText().setText("");
		getpriceText().setText("");
		getpublicText().setText("");

		setShowError(0);
		setWarning(true);
		displayError(OrderErrorMsg.NO_ERR);

		//reset error grid & approve grid
		geterror_grid().setGridCell(0,1,null);
		geterror_grid().setGridCell(0,3,null);
		getapproveGrid().setGridCell(0,1,null);

		getentryGrid().setSelectedCell(0,0);

		// resetData blanks the stored order values after the grid, so the stock cell left in the
		// grid can be validated again below.
		resetData();

		// Auto-skip and step-forward re-validate the kept stock and start at the volume; otherwise
		// entry restarts at the stock.
		if (isAutoSkipSymbol() || isStepForward())
		{
			if (getentryGrid().getGridCell(0, col_st) != null && getentryGrid().getGridCell(0, col_st).trim().length() > 0)
			{
				int skip = checkValidStock(getentryGrid().getGridCell(0, col_st).trim());
				skip = setSecSymbol(getentryGrid().getGridCell(0, col_st).trim());
				if (skip == OrderErrorMsg.NO_ERR)
				{
					set5PriceLocation();
					status=ST_QTY;
				}
				else status=ST_STOCK;
			}
			else
			{
				status=ST_STOCK;
			}
		}
		else
		{
			status = ST_STOCK;
		}

		// Any pending absorb of the next confirm key is dropped.
		operating_dup_or_approve = false;
	}

	private void resetData()
	{
		// Stock and account are cleared only when their flags ask for it.
		if (clearStock)
			setSecSymbol(null);
		if (clearAccount)
			setAccount(null);
		if (getSide()==' ')
			setSide('B');

		// The string setters also run their checks: blank volume and price store 0, blank publish
		// volume stores 0 and blank condition stores ' '.
		setVolume(" ");
		setPrice(" ");
		setPubVolume(" ");
		setCondition(" ");
		// Without a default order type the order type is cleared; with one it keeps its value.
		if (getDefaultOrderType() == ' ')
			setOrderType("");
		// The trustee is cleared only outside OMS mode and when AutoSwitchSymbol is on.
		if (!isModeOMS())
		{
			if (isAutoSwitchSymbol())
				setTrustee(" ");
		}
		// Board ' ' also clears the odd-lot flag through setBoard.
		setBoard(' ');
		setBrokerID(0);
	}

	@Override
	public void resize()
	{
		// Editors are laid over their columns first, then the price panels and message grids are
		// placed the same way as in showScreen.
		setLocationText();
		if (isBlsVersion())
		{
			getshowPrice3().setLocation(getentryGrid().getSize().width, 0);
			gettransactionBarPanel().setLocation(getentryGrid().getSize().width, 0);
			geterror_grid().setLocation(getstockInfo_grid().getSize().width+10, getentryGrid().getSize().height);
			getapproveGrid().setLocation(geterror_grid().getLocation());
		}
		else
		{
			getshowPrice3().setLocation(getstockInfo_grid().getSize().width+10, getentryGrid().getSize().height);
			gettransactionBarPanel().setLocation(getstockInfo_grid().getSize().width+10, getentryGrid().getSize().height);
			geterror_grid().setLocation(getshowPrice3().getLocation());
			getapproveGrid().setLocation(getshowPrice3().getLocation());
		}
		geterror_grid().setSize(getSize().width - getstockInfo_grid().getSize().width, geterror_grid().getSize().height);
		geterror_grid().setVisible(false);
		getapproveGrid().setSize(getSize().width - getstockInfo_grid().getSize().width, getapproveGrid().getSize().height);
		try
		{
			// The panel height is the entry grid plus the stock info grid, with 30 extra pixels
			// except on the iTrade investor screen.
			if(IFisScreenParameter.getSelf().isITradeScreenINV())
				setSize(getSize().width, getentryGrid().getSize().height+getstockInfo_grid().getSize().height);
			else
				setSize(getSize().width, getentryGrid().getSize().height+getstockInfo_grid().getSize().height+30);
		}
		catch(Exception e)
		{
			IFisSystem.println("Exception at resize:AOrderEntryPanel2");
		}
	}

	private void setLocationText()
	{
		// Editors sit on the data row: y is just below the grid header and the height is one row.
		int y = getentryGrid().getLocation().y + getentryGrid().getHeaderHeight();
		int h = getentryGrid().getRowHeight();
		for (int i=0; i<getentryGrid().getNumberOfColumns(); i++)
		{
			String col_head = getentryGrid().getColumn(i).getHeading().trim();
			int width = getentryGrid().getColumn(i).getWidth();
			int x = getentryGrid().getLocation().x;

			if (col_head.equals("STOCK"))
			{
				x += getentryGrid().getColPositionX(i);
				getStockText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("VOLUME"))
			{
				x += getentryGrid().getColPositionX(i);
				getvolumeText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("PRICE"))
			{
				x += getentryGrid().getColPositionX(i);
				getpriceText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("ACCOUNT"))
			{
				x += getentryGrid().getColPositionX(i);
				getaccountText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("PC"))
			{
				// PC and BD have no editor, so nothing is placed there.
				x += getentryGrid().getColPositionX(i);
			}
			else if (col_head.equals("BD"))
			{
				x += getentryGrid().getColPositionX(i);
			}
			else if (col_head.equals("PUBLISH"))
			{
				x += getentryGrid().getColPositionX(i);
				getpublicText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("CON"))
			{
				x += getentryGrid().getColPositionX(i);
				getconditionText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("NVDR"))
			{
				x += getentryGrid().getColPositionX(i);
				getttfText().setBounds(x, y, width, h);
			}
			else if (col_head.equals("OT"))
			{
				x += getentryGrid().getColPositionX(i);
				getotText().setBounds(x, y, width, h);
			}
		}
	}

	private void col_reset()
	{
		// Every index starts at -1 so headings absent from the layout stay unresolved.
		col_ac=-1;col_pr=-1;col_vo=-1;col_st=-1;col_si=-1;col_bk=-1;col_bd=-1;col_ot=-1;col_tt=-1;col_co=-1;col_pv=-1;col_cn=-1;col_act=-1;
		for (int i=0; i<getentryGrid().getNumberOfColumns(); i++)
		{
			String col_head = getentryGrid().getColumn(i).getHeading().trim();
			if (col_head.equals("SIDE"))
			{
				col_si=i;
			}
			else if (col_head.equals("STOCK"))
			{
				col_st=i;
			}
			else if (col_head.equals("VOLUME"))
			{
				col_vo=i;
			}
			else if (col_head.equals("PRICE"))
			{
				col_pr=i;
			}
			else if (col_head.equals("ACCOUNT"))
			{
				col_ac=i;
			}
			else if (col_head.equals("PC"))
			{
				col_act=i;
			}
			else if (col_head.equals("PUBLISH"))
			{
				col_pv=i;
			}
			else if (col_head.equals("CON"))
			{
				col_co=i;
			}
			else if (col_head.equals("NVDR"))
			{
				col_tt=i;
			}
			else if (col_head.equals("OT"))
			{
				col_ot=i;
			}
			else if (col_head.equals("BD"))
			{
				col_bd=i;
			}
			else if (col_head.equals("BK"))
			{
				col_bk=i;
			}
			else if (col_head.equals("CUSTOMER NAME"))
			{
				col_cn=i;
			}
			else
			{
				// Headings not listed above, such as the blank first column in multi entry, get a
				// cell colour: BASE1 for column 4 and FORE12 otherwise.
				if (i==4)
					getentryGrid().setCellForeColor(0, i, getForeground("BASE1"));
				else
					getentryGrid().setCellForeColor(0, i, getForeground("FORE12"));
			}
		}

		// The stock cell always uses FORE9.
		getentryGrid().setCellForeColor(0, col_st, getForeground("FORE9"));
	}

	private void refreshEntryGrid()
	{
		String[] tmp = new String[15];
		// FISBRK wins over FISSTDX and investor is the fallback.
		if (isFISBRK())
		{
			if (isBlsVersion())
				tmp = brkBlsCol;
			else
				tmp = brkCol;
		}
		else if (isFISSTDX())
		{
			tmp = stdxCol;
		}
		else
		{
			tmp = InvCol;
		}
		if (isMultiOrderEntry())
		{
			// Multi-order entry adds a blank first column and an editable SIDE column.
			tmp = addFirstBlankAndEditSide(tmp);
		}
		getentryGrid().setColumnSettings(tmp);
		getentryGrid().refresh();
		// Indexes are re-read after the new settings, before resize and clear use them.
		col_reset();
		resize();
		getStockText().requestFocus();
		clear();

		// Side is reset from the Side parameter, default B, because clear() does not touch it.
		setSide(Parameter.getParameterString(getScreen().getPropertiesScreen(),"Side", "B"));
		// Re-applying the sub-broker list writes the first broker into the new BK cell.
		setSubBrkList(getSubBrkList());
	}

	public String getEntryTypeFromUser()
	{
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() != 'I' && user.getUserType() != 'A')
		{
			if (isFisstdxStyle())
				return "FISSTRDX";
			return "FISBRK";
		}
		return "INVESTER";
	}

	public void setEntryType(String entryString)
	{
		if (entryString == null) return;
		if (entryString.equalsIgnoreCase("FISBRK"))
		{
			setFISBRK(true);
		}
		else if (entryString.equalsIgnoreCase("FISSTRDX"))
		{
			setFISSTDX(true);
		}
		else if (entryString.equalsIgnoreCase("INVESTER"))
		{
			setINVESTOR(true);
			if (this.getScreen().getApplet().getMsgM().getCurrentUser().isStepForward())
				setStepForward(true);
		}
		// refreshEntryGrid and col_reset run again for the chosen layout.
		refreshEntryGrid();
		col_reset();
	}

	// Prepends a blank column and replaces the SIDE column setting, unless the first column is already blank
	private String[] addFirstBlankAndEditSide(String[] colSetting)
	{
		// Example: brkCol's first heading is SIDE, so the result has 13 entries, a zero-width
		// blank column first and SIDE edited to use the SIDE editor. The edit is written into the
		// caller's array as well.
		String tmp = colSetting[0].substring(0, colSetting[0].indexOf('|'));
		if (!tmp.trim().equals(""))
		{
			String[] arr = new String[colSetting.length + 1];
			boolean foundSide = false;
			for (int i = 0; i < colSetting.length; i++)
			{
				if (!foundSide)
				{
					tmp = colSetting[i].substring(0, colSetting[i].indexOf('|'));
					if (tmp.trim().equalsIgnoreCase("SIDE"))
					{
						colSetting[i] = "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH|SIDE";
						foundSide = true;
					}

				}
				arr[i + 1] = colSetting[i];
			}
			// The added first column is blank, zero width and not editable.
			arr[0] = "|CENTER|CENTER|0|false|false|false|VARIABLEWIDTH|NONE";
			colSetting = arr;
		}
		return colSetting;
	}

	/**
	 * Shows exactly one editor per status, gives it focus, and then syncs the price, trustee,
	 * account and side display.
	 */
	@Override
	public void requestFocus()
	{
		// The grid is re-enabled and the stock cell refilled before the ST_NOTFOCUS check, so this
		// happens even at that status.
		getentryGrid().setEnabled(true);
		getentryGrid().setGridCell(0, col_st,getSecSymbol());
		if (status==ST_NOTFOCUS) return;
		// Every case hides all editors except the one for status; an unknown status leaves them as
		// they were.
		getconditionText().setVisible(false);
		switch (status)
		{
/** Show stock **/
		case ST_STOCK:
			getStockText().setVisible(true);       getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);        getpublicText().setVisible(false); getconfirm().setVisible(false);
			if (this.isAfterCloseFlag())
			{
				getlabelATC2().setVisible(true);
			}
			getStockText().requestFocus();

			break;
/** Show Vol **/
		case ST_QTY:
			getStockText().setVisible(false);        getvolumeText().setVisible(true); getpriceText().setVisible(false); getaccountText().setVisible(false);getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(true);
			getvolumeText().requestFocus();
			break;
/** Show Price **/
		case ST_PRICE:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(true); getaccountText().setVisible(false);getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(true);
			getpriceText().requestFocus();
			break;
/** Show Account **/
		case ST_ACCOUNT:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(true); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getaccountText().requestFocus();

			break;
/** Show OT **/
		case ST_ORDER_TYPE:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(true);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getotText().requestFocus();
			getotText().setSelectionStart(0);
			getotText().setSelectionEnd(getotText().getText().length());
			break;
/** Show Condition **/
		case ST_CONDITION:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(true);
			getttfText().setVisible(false);           getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getconditionText().requestFocus();

			break;
/** Show Public Vol **/
		case ST_PUBLISH:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);           getpublicText().setVisible(true); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getpublicText().requestFocus();
			break;
/** Show NVDR **/
		case ST_TTF:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(true);            getpublicText().setVisible(false); getconfirm().setVisible(false);
			getmarket5PricePanel().setVisible(false);
			getttfText().requestFocus();
			break;
/** BLOCK entry screen **/
		case ST_DUP_ORDER:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);getconfirm().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getmarket5PricePanel().setVisible(false);getconfirm().setVisible(false);
			break;
/** Show Confirm **/
		case ST_CONFIRM:
			getStockText().setVisible(false);         getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false); getpublicText().setVisible(false);
			getttfText().setVisible(false);
			getmarket5PricePanel().setVisible(false);

			if (this.isAfterCloseFlag())
			{
				getlabelATC2().setVisible(true);
			}
			getmarket5PricePanel().setVisible(false);
			getconfirm().setEnabled(true);

			getconfirm().setVisible(true);
			getconfirm().requestFocus();

			break;
/** No Confirm **/
		case ST_APPROVE:
			getStockText().setVisible(false);        getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);          getpublicText().setVisible(false); getconfirm().setVisible(true);
			getmarket5PricePanel().setVisible(false);
			getconfirm().requestFocus();

			break;
/** Duplicate Order **/
		case 1000:
			// Status 1000 shows the grid with every editor hidden.
			getentryGrid().setVisible(true);
			getStockText().setVisible(false);       getvolumeText().setVisible(false); getpriceText().setVisible(false); getaccountText().setVisible(false); getotText().setVisible(false);
			getconditionText().setVisible(false);
			getttfText().setVisible(false);         getpublicText().setVisible(false); getconfirm().setVisible(false);

			break;
		}


		// An empty price cell clears the price editor unless the price is being edited.
		if (status!=ST_PRICE && (getentryGrid().getGridCell(0,col_pr) == null || getentryGrid().getGridCell(0,col_pr).length()<=0))
		{
			getpriceText().setText("");
		}
		// A trustee shown in the grid is copied into its editor unless it is being edited.
		if (status!=ST_TTF && (getentryGrid().getGridCell(0,col_tt) != null && !getentryGrid().getGridCell(0,col_tt).equalsIgnoreCase("")))
			getttfText().setText(getentryGrid().getGridCell(0,col_tt));

		if (status == ST_ACCOUNT && !StringUtils.blank(getAccID()))
			getaccountText().setText(getAccID());
		// Re-applying the side refreshes header colours and the side cell; in OMS mode it may also
		// switch to the instruction's side.
		setSide(getSide());
	}


	@Override
	public void setRepaint(boolean r)
	{
		// Only the message grid's repainting is switched.
		geterror_grid().setRepaint(r);
	}

	public void updateMaxValue(R7l r7l)
	{
		// The reply ends the O7l request, so confirmEvent may send another.
		isO7lRequesting = false;
		if (r7l != null)
		{
			// A non-zero return code shows the reply text, sends the user to the account column
			// and ends any duplicate run.
			if (r7l.getReturnCode() != 0)
			{
				setWarning(false);
				displayError(r7l.getText(), true);
				getentryGrid().setEnabled(true);
				getentryGrid().setSelectedCell(0, col_ac);
				geterror_grid().setVisible(true);
				times = 0;
				inDup = false;
				return;
			}
			else if (r7l.getNeedConfirmFlag() == '1')
			{
				// A confirmation flag of '1' asks whether to accept the account's max value per
				// order, with the default answer taken from DefaultConfirmMaxValueBySide.
				checkMouseClick = 0;
				overrideFlag = APPROVE_MAX_VALUE;
				setWarning(true);
				getapproveGrid().setGridCell(0, 0, "Do you want to confirm max value per order of this account, Y/N : ");
				getapproveGrid().getColumn(0).setHorizontalAlign(2);
				if (getDefaultConfirmMaxValueBySide().equalsIgnoreCase("Y"))
					getapproveGrid().setGridCell(0, 1, "Y");
				else
					getapproveGrid().setGridCell(0, 1, "N");
				getapproveGrid().setSelectedCell(0, 1);
				getapproveGrid().setVisible(true);
				getapproveGrid().setEnabled(true);
				geterror_grid().setGridCell(0, 1, "");
				geterror_grid().setGridCell(0, 0, "");
				geterror_grid().setVisible(false);
				getshowPrice3().setVisible(false);
				getapproveGrid().requestFocus();
				return;
			}
		}

		// Otherwise the order is sent with the same success and failure steps as confirmEvent.
		checkMouseClick = 0;
		if (generateOrder())
		{
			// With UnKeepEnterConfirm and no copies left, generateOrder has already cleared the
			// entry.
			if (isUnKeepEnterConfirm() && times <= 1)
			{
				return;
			}
			if (isFastDupOrder())
			{
				getBreakDupButton().setEnabled(true);
				getBreakDupButton().requestFocus();
			}
			else
			{
				goConfirm(geterror_grid());
			}
			if (times > 0)
			{
				overrideFlag = SET_TO_NORMAL;
			}
			setWarning(true);
			displayError(entryStatus[1], false);
			geterror_grid().setVisible(true);
		}
		else if (!isWaittingOrderResponse() && !recheckBeforeSend)
		{
			getentryGrid().setEnabled(true);
			clearEntry();
			requestFocus();
			getconfirm().setEnabled(false); // confirm
			setWaittingOrderResponse(false);
			setWarning(true);
			displayError(OrderErrorMsg.CROSS_FAIL);
		}

	}

	public boolean CheckSend_Omt(Observable msg)
	{
		// Not this message type: update continues with its other parsers.
		RVi rvi = RVi.parse(msg);
		if (rvi==null) return false;

		if (rvi.getRespondCode()==1)
		{
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			// Respond code 1 answers with an Omt for the reply's side and symbol, with volume 0
			// and the ceiling as price for buys or the floor for sells.
			Omt Omt = generate_Omt(rvi.getSide(), rvi.getSecSymbol(), 0, rvi.getSide()=='B'?sec.getCeiling():sec.getFloor());
			changeMessage(0, Omt);
			return true;
		}
		return false;
	}

    @Override
    public void update(Observable msg) {
        boolean noerror = false;
        // Market data updates only the panels for the current symbol, matched by security number.
        SecurityData sdtmp = SecurityData.parse(msg);
        if ((sdtmp != null)) {
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(this.getSecSymbol()));
            if (sec != null && sdtmp.getSecNumber() == sec.getSecNumber()) {
                this.sd = SecurityData.parse(msg);
                if (this.sd != null) {
                    if (isShowLastSale()) {
                        this.gettransactionBarPanel().update(msg);
                    }

                    // Only updates of type RO1 or R02 reach the price panels.
                    if (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
                        this.getshowPrice3().update(msg);
                        if (isPopup5price()) {
                            this.getmarket5PricePanel().update(msg);
                        }
                    }
                }
            }

        } else {
            // Customer replies fill the value column of the customer detail grid.
            RVa rva = null;
            rva = RVa.parse(msg);

            if (rva != null) {

                this.getCustomerDetail().setCellForeColor(0, 2, Color.white);
                this.getCustomerDetail().setGridCell(0, 2, rva.getAccID().trim());

                this.getCustomerDetail().setCellForeColor(1, 2, Color.white);
                this.getCustomerDetail().setGridCell(1, 2, KnFormat.getDtoS_Value(rva.getCredit_limit(), 10));

                this.getCustomerDetail().setCellForeColor(2, 2, Color.white);
                this.getCustomerDetail().setGridCell(2, 2, KnFormat.getDtoS_Value(rva.getBuy_credit(), 11));

            } else {

                // Max-value replies are handled only while that check is enabled.
                R7l r7l = R7l.parse(msg);
                if (r7l != null && isCheckMaxValuePerOrderBySide()) {
                    updateMaxValue(r7l);
                }

                else {
                    // An Omt exchange ends the handling of this message.
                    if (this.CheckSend_Omt(msg)) {
                        return;
                    }

                    Obt od = null;

                    // Order replies are parsed per mode: OMS and normal orders use Obt and Rit,
                    // and the after-close period uses Obe and Rie.
                    if (this.isModeOMS()) {
                        od = Obt.parse(msg);
                    } else if (this.isAfterCloseFlag()) {
                        od = Obe.parse(msg);
                    } else {
                        od = Obt.parse(msg);
                    }

                    Rit rt = null;

                    if (this.isModeOMS()) {
                        od = Obt.parse(msg);
                    } else if (this.isAfterCloseFlag()) {
                        rt = Rie.parse(msg);
                    } else {
                        rt = Rit.parse(msg);
                    }

                    R_1 r1 = null;
                    r1 = R_1.parse(msg);
                    // R_1 answers the A_1 request sent by generateOrder for local-cut-foreign
                    // orders.
                    if (r1 != null) {
                        // Consumes the waiting flag atomically, so a reply after the timeout or a
                        // second reply is ignored.
                        if (!takeWaittingOrderResponse()) {
                            return;
                        }
                        try {

                            setWaittingOrderResponse(false);

                            if (this.getVolume() > 0) {
                                this.tmpVolume = this.getVolume();
                            }

                            // Because && binds tighter than ||, this asks: standard style with no
                            // normal volume and enough foreign volume, or partial or approval
                            // style with too little normal volume and some foreign volume. For
                            // example style '1', available 0, foreign 1000 and volume 500 asks the
                            // question.
                            if (getLocalCutForeignStyle() == localCutForeign_Standart && r1.getAvail_Vol() <= 0
                                    && r1.getForeign_Avail_Vol() >= tmpVolume
                                    || (getLocalCutForeignStyle() == localCutForeign_Partial
                                    || getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
                                    && r1.getAvail_Vol() < tmpVolume && r1.getForeign_Avail_Vol() > 0) {

                                checkMouseClick = 0;
                                this.setWarning(true);
                                overrideFlag = DECRESE_FOREIGN;
                                this.getapproveGrid().setGridCell(0, 0, "Decrease Foreign Volume Instead [ Y/N ] : ");
                                this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                // The default answer comes from isDefaultApprove, and a
                                // fast-duplicate run stops here.
                                if (this.isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                    this.getapproveGrid().setGridCell(0, 1, "Y");
                                } else {
                                    this.getapproveGrid().setGridCell(0, 1, "N");
                                }

                                if (isFastDupOrder()) {
                                    times = -1;
                                }

                                this.getapproveGrid().setSelectedCell(0, 1);
                                this.getapproveGrid().setVisible(true);
                                this.getapproveGrid().setEnabled(true);

                                this.geterror_grid().setVisible(false);

                                if (!this.isBlsVersion()) {
                                    this.getshowPrice3().setVisible(false);
                                    this.gettransactionBarPanel().setVisible(false);
                                }

                                // ST_APPROVE keeps the confirm button shown while the question
                                // waits.
                                status = ST_APPROVE;

                                this.getapproveGrid().requestFocus();

                            } else {

                                // Otherwise the order goes out unchanged, with no foreign
                                // decrease.
                                setDecreaseForeign('N');

                                setWaittingOrderResponse(true);

                                if (this.recheckBeforeSend) {

                                    this.recheckBeforeSend = false;
                                }

                                // A limit price goes straight to the builder chosen by OMS mode
                                // and pre-trade risk.
                                if (!OrderControlFunction.isConditionPrice(getShowPrice())) {

                                    if (this.isModeOMS()) {
                                        changeMessage(0, generateOtt());
                                    } else {

                                        if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                            changeMessage(0, generateOit());
                                        } else {
                                            changeMessage(0, generateOat());
                                        }
                                    }

                                    // With UnKeepEnterConfirm and no copies left, the entry is
                                    // cleared at once.
                                    if (isUnKeepEnterConfirm() && times <= 1) {
                                        clear();
                                        requestFocus();
                                    }
                                } else {
                                    // A condition price is checked again because market data may
                                    // have changed; a failure returns to the price field with
                                    // recheckBeforeSend set.
                                    int err = setPrice(getShowPrice().trim());
                                    if (err == OrderErrorMsg.NO_ERR || this.isWarning()) {
                                        setWaittingOrderResponse(true);

                                        if (this.isModeOMS()) {
                                            changeMessage(0, generateOtt());
                                        } else {

                                            if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                                changeMessage(0, generateOit());
                                            } else {
                                                changeMessage(0, generateOat());
                                            }
                                        }
                                        return;
                                    } else {
                                        displayError(err);
                                        setWaittingOrderResponse(false);
                                        this.recheckBeforeSend = true;
                                        status = ST_PRICE;
                                        requestFocus();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            IFisSystem.println("Exception in Update:AOrderEntryPanel R_1");
                            IFisSystem.println(e);
                        }
                    }

                    // An order reply: F0000 counts as accepted.
                    if (od != null) {
                        if (!takeWaittingOrderResponse()) return;
                        try {

                            setWaittingOrderResponse(false);

                            // Each accepted copy decrements times, so with times 3 the third
                            // acceptance ends the run.
                            if (od.getReasonCode().equals("F0000")) {
                                times--;
                                if (this.isStepForward()){
                                    IFisSystem.println("dup times-- = " + times);
                                }

                                noerror = true;

                                // Copies remain: the DUP label and remaining count are shown with
                                // the running volume, then the next confirm starts, or the break
                                // button in fast mode.
                                if (times > 0) {
                                    this.geterror_grid().setGridCell(0, 0, "DUP");
                                    this.geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));

                                    this.updateDupVolumn();

                                    this.setWarning(true);
                                    displayError("Sum Volume " + sumVolume + ", " + this.entryStatus[3], false);

                                    if (!this.isFastDupOrder()) {
                                        this.goConfirm(this.geterror_grid());
                                    } else {
                                        this.getBreakDupButton().setEnabled(true);
                                        this.getBreakDupButton().requestFocus();
                                    }

                                } else {

                                    // Run finished: the entry is cleared unless the reply asks for
                                    // approval that is not already override 2.
                                    if (!isUnKeepEnterConfirm()) {
                                        if (od.getNeedApproveFlag() != 1) {
                                            clear();
                                            requestFocus();
                                        } else if (od.getOverride() == 2) {
                                            clear();
                                            requestFocus();
                                        }

                                        // The stock info grid's extra cells are blanked after a
                                        // send.
                                        this.getstockInfo_grid().setGridCell(0, 4, null);
                                        this.getstockInfo_grid().setGridCell(0, 5, null);

                                    } else {
                                        // UnKeepEnterConfirm already cleared the entry when
                                        // sending; this pause only delays the result message.
                                        try {
                                            Thread.sleep(300);
                                        } catch (Exception e) {
                                        }
                                    }

                                    setWarning(true);

                                    this.geterror_grid().setVisible(true);

                                    displayError("Order is Sent, Order Number : " + od.getOrderNo(), true);

                                    if (isCheckVolumeLimit()) {
                                        Send_Avi();
                                    }
                                }

                            } else {

                                // A rejection shows the text mapped from the reason code, or the
                                // raw code when the lookup fails.
                                requestFocus();
                                try {
                                    Thread.sleep(300);
                                    setWarning(false);

                                    if (isUnKeepEnterConfirm()) {
                                        this.geterror_grid().setVisible(true);
                                        setShowError(6);
                                    }
                                    displayError(ErrorCodeTable.getErrorCode(od.getReasonCode()), true);
                                } catch (Exception e) {
                                    displayError("Unknown Error : " + od.getReasonCode(), true);
                                }
                            }

                        } catch (Exception e) {
                            IFisSystem.println("Exception in Update:AOrderEntryPanel Obt");
                            IFisSystem.println(e);
                        }

                        // The reply also ends any O7l request.
                        this.isO7lRequesting = false;

                    } else if (rt != null) {
                        // Same handling as the previous reply, except that a non-empty error text
                        // counts as a rejection and is shown as is.
                        if (!takeWaittingOrderResponse()) {
                            return;
                        }

                        try {

                            setWaittingOrderResponse(false);

                            if (rt.getErrortext().length() == 0 && rt.getReasonCode().equals("F0000")) {
                                times--;
                                if (this.isStepForward()) {
                                    IFisSystem.println("dup times-- = " + times);
                                }

                                noerror = true;

                                if (times > 0) {

                                    this.geterror_grid().setGridCell(0, 0, "DUP");
                                    this.geterror_grid().setGridCell(0, 1, KnFormat.getLong(times));

                                    this.updateDupVolumn();

                                    this.setWarning(true);
                                    displayError("Sum Volume " + sumVolume + ", " + this.entryStatus[3], false);

                                    if (!this.isFastDupOrder()) {
                                        this.goConfirm(this.geterror_grid());
                                    } else {
                                        this.getBreakDupButton().setEnabled(true);
                                        this.getBreakDupButton().requestFocus();
                                    }

                                } else {

                                    if (!isUnKeepEnterConfirm()) {
                                        if (rt.getNeedApproveFlag() != 1) {
                                            clear();
                                            requestFocus();
                                        } else if (rt.getOverride() == 2) {
                                            clear();
                                            requestFocus();
                                        }

                                        this.getstockInfo_grid().setGridCell(0, 4, null);
                                        this.getstockInfo_grid().setGridCell(0, 5, null);

                                    } else {
                                        try {
                                            Thread.sleep(300);
                                        } catch (Exception e) {
                                        }
                                    }

                                    setWarning(true);

                                    this.geterror_grid().setVisible(true);

                                    displayError("Order is Sent, Order Number : " + rt.getOrderNo(), true);

                                    if (isCheckVolumeLimit()) {
                                        Send_Avi();
                                    }
                                }

                            } else {

                                requestFocus();
                                try {
                                    Thread.sleep(300);
                                    setWarning(false);

                                    if (isUnKeepEnterConfirm()) {
                                        this.geterror_grid().setVisible(true);
                                        setShowError(6);
                                    }
                                    if (rt.getErrortext().length() > 0) {
                                        displayError(rt.getErrortext(), true);
                                    } else {
                                        displayError(ErrorCodeTable.getErrorCode(rt.getReasonCode()), true);
                                    }
                                } catch (Exception e) {
                                    displayError("Unknown Error : " + rt.getReasonCode(), true);
                                }

                            }

                        } catch (Exception e) {
                            IFisSystem.println("Exception in Update:AOrderEntryPanel Obt");
                            IFisSystem.println(e);
                        }
                    }

                    // Approval handling applies only to trader users.
                    if (this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
                        if (od != null) {
                            try {

                                setOrderNumber(od.getOrderNo());
                                checkMouseClick = 0;

                                // The reply asks for approval, so any fast-duplicate run stops and
                                // the side tag is hidden.
                                if (od.getNeedApproveFlag() == 1) {
                                    if (isFastDupOrder() && times > 0) {
                                        times = -1;
                                    }
                                    this.gettagscreenLabel().setVisible(false);

                                    // Override 1 means this user may approve: the question quotes
                                    // the short volume for sells or the violation amount for buys.
                                    if (od.getOverride() == 1) {

                                        operating_dup_or_approve = true;


                                        this.getentryGrid().setEnabled(false);

                                        this.overrideFlag = APPROVE_BY_YOU;
                                        if (getSide() == 'S') {
                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.getLong(od.ShortVolume)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setVisible(true);
                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_SHORT_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                        } else if (getSide() == 'B') {

                                            operating_dup_or_approve = true;

                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8), KnFormat.getDouble(od.getViolate(), 2)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                            this.getapproveGrid().setVisible(true);
                                        }

                                        // The default answer comes from isDefaultApprove; only
                                        // this branch offers I.
                                        if (isDefaultApprove.trim().equalsIgnoreCase("I")) {
                                            this.getapproveGrid().setGridCell(0, 1, "I");
                                        }
                                        else if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);

                                        this.getapproveGrid().requestFocus();

                                    } else if (od.getOverride() == 0) {

                                        // Override 0 means another user approves; the question
                                        // names the order and the approver ID.
                                        operating_dup_or_approve = true;

                                        this.overrideFlag = APPROVE_BY_OTHER;

                                        this.getentryGrid().setEnabled(false);

                                        String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(od.getOrderNo()), 8),
                                                KnFormat.padSpaceBeforeString(od.getApproveID(), 4)};

                                        this.geterror_grid().setVisible(false);

                                        if (!this.isBlsVersion()) {
                                            this.getshowPrice3().setVisible(false);
                                            this.gettransactionBarPanel().setVisible(false);
                                        }

                                        this.getapproveGrid().setEnabled(true);
                                        this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_CONFIRM_APPROVE, a));

                                        this.getapproveGrid().getColumn(0).setHorizontalAlign(0);

                                        this.getapproveGrid().setVisible(true);

                                        if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);

                                        this.getapproveGrid().requestFocus();

                                    }

                                } else
                                {
                                    // Fast duplicate: a new thread presses Enter on the confirm
                                    // button, with fastDup true, to send the next copy.
                                    if (noerror && isFastDupOrder() && times > 0) {
                                        Thread t = new Thread() {
                                            @Override
                                            public void run() {

                                                getBreakDupButton().setEnabled(true);
                                                getBreakDupButton().requestFocus();

                                                // A synthetic release of Enter on the confirm
                                                // button; confirmEvent passes because times is above
                                                // zero.
                                                KeyEvent ke = new KeyEvent(getconfirm(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
                                                confirmEvent(ke, true);
                                            }
                                        };
                                        t.start();
                                    }
                                }

                            } catch (Exception e2) {

                                IFisSystem.println("Exception in Update:AOrderEntryPanel");
                                IFisSystem.println(e2);
                            }
                        }

                        // Same approval handling as the previous reply.
                        if (rt != null) {
                            try {

                                setOrderNumber(rt.getOrderNo());
                                checkMouseClick = 0;

                                if (rt.getNeedApproveFlag() == 1) {
                                    if (isFastDupOrder() && times > 0) {
                                        times = -1;
                                    }
                                    this.gettagscreenLabel().setVisible(false);

                                    if (rt.getOverride() == 1) {

                                        operating_dup_or_approve = true;


                                        this.getentryGrid().setEnabled(false);

                                        this.overrideFlag = APPROVE_BY_YOU;
                                        if (getSide() == 'S') {


                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8), KnFormat.getLong(rt.ShortVolume)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setVisible(true);
                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_SHORT_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                        } else if (getSide() == 'B') {

                                            operating_dup_or_approve = true;


                                            String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8), KnFormat.getDouble(rt.getViolate(), 2)};

                                            this.geterror_grid().setVisible(false);

                                            if (!this.isBlsVersion()) {
                                                this.getshowPrice3().setVisible(false);
                                                this.gettransactionBarPanel().setVisible(false);
                                            }

                                            this.getapproveGrid().setEnabled(true);
                                            this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE, a));

                                            this.getapproveGrid().getColumn(0).setHorizontalAlign(2);

                                            this.getapproveGrid().setVisible(true);
                                        }


                                        if (isDefaultApprove.trim().equalsIgnoreCase("I")) {
                                            this.getapproveGrid().setGridCell(0, 1, "I");
                                        }
                                        else if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);
                                        this.getapproveGrid().requestFocus();
                                    }
                                    else if (rt.getOverride() == 0) {

                                        operating_dup_or_approve = true;

                                        this.overrideFlag = APPROVE_BY_OTHER;

                                        this.getentryGrid().setEnabled(false);

                                        String[] a = {KnFormat.padSpaceBeforeString(StringUtils.longToStr(rt.getOrderNo()), 8),
                                                KnFormat.padSpaceBeforeString(rt.getApproveID(), 4)};
                                        this.geterror_grid().setVisible(false);

                                        if (!this.isBlsVersion()) {
                                            this.getshowPrice3().setVisible(false);
                                            this.gettransactionBarPanel().setVisible(false);
                                        }

                                        this.getapproveGrid().setEnabled(true);
                                        this.getapproveGrid().setGridCell(0, 0, OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ORDER_CONFIRM_APPROVE, a));

                                        this.getapproveGrid().getColumn(0).setHorizontalAlign(0);

                                        this.getapproveGrid().setVisible(true);

                                        if (isDefaultApprove.trim().equalsIgnoreCase("Y")) {
                                            this.getapproveGrid().setGridCell(0, 1, "Y");
                                        } else {
                                            this.getapproveGrid().setGridCell(0, 1, "N");
                                        }

                                        this.getapproveGrid().setSelectedCell(0, 1);

                                        this.getapproveGrid().requestFocus();


                                    }
                                } else
                                {
                                    if (noerror && isFastDupOrder() && times > 0) {
                                        Thread t = new Thread() {
                                            @Override
                                            public void run() {

                                                getBreakDupButton().setEnabled(true);
                                                getBreakDupButton().requestFocus();

                                                KeyEvent ke = new KeyEvent(getconfirm(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER);
                                                confirmEvent(ke, true);
                                            }
                                        };
                                        t.start();
                                    }
                                }

                            } catch (Exception e2) {

                                IFisSystem.println("Exception in Update:AOrderEntryPanel");
                                IFisSystem.println(e2);
                            }
                        }

                    } else if (this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
                    }

                }
            }
        }
    }

    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {

    }

  @Override
public void updateBsctSometimes(Object[] updatedBsctObj) {
    // Nothing to refresh without a current symbol.
    if (updatedBsctObj == null) {
      return;
    }
    if (StringUtils.blank(normSymbol)) {
      return;
    }
    try {

      for (int i = 0; i < updatedBsctObj.length; i++) {
        Securities sec = Securities.parse(updatedBsctObj[i]);
        // Only the main-board entry for the current symbol updates floor and ceiling; odd-lot
        // entries are skipped.
        if ((sec != null) && !sec.isOddLot()
            && sec.getSecSymbol().trim().equalsIgnoreCase(normSymbol)) {
          getstockInfo_grid().setGridCell(0, 1,
              KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
          getstockInfo_grid().setGridCell(0, 3,
              KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
        }
      }
    } catch (Exception e) {
      IFisSystem.println("OrderEntryPanel Exception : updateBsctSometimes");
    }
  }

  public void stockText_KeyPressed(KeyEvent keyEvent) {

    // Typing in the stock field shows the customer details and hides any open question.
    getCustomerDetail().setVisible(true);
    getapproveGrid().setVisible(false);

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT: {
        // Arms the benefit-date warning, which setVolume shows once for this symbol.
        chkWarningBenefit = true;
        // A turnover-list warning still lets entry move on to the volume.
        int err = setSecSymbol(getStockText().getText());
        if (err == OrderErrorMsg.NO_ERR
            || err == OrderErrorMsg.WARN_TURNOVER_LIST) {
          set5PriceLocation();
          checkInstruction();
          // Each pass sets the screen symbol, shows err and sets ST_QTY.
          for (int p = 0; p < getScreen().getInputType().length; p++) {
            if (getScreen().getInputType()[p] == 3) {
            }
            getScreen().setSymbol(getStockText().getText());
            displayError(err);
            status = ST_QTY;
          }
        } else {
          // An invalid stock blanks its cell and stays on the stock field.
          getentryGrid().setGridCell(0, col_st, "");
          status = ST_STOCK;
          displayError(err);
        }
        requestFocus();
      }
        break;
      case KeyEvent.VK_LEFT:
        status = ST_STOCK;
        requestFocus();
        break;
    }
  }

  /**
   * Enter, Tab or Right validates the volume and Left goes back to the stock.
   */
  public void qtyText_KeyPressed(KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT: {
        // setVolume also checks the board, suspension, halt and short-sell rules for the current
        // stock.
        int err = setVolume(getvolumeText().getText());
        if (err == OrderErrorMsg.NO_ERR
            || err == OrderErrorMsg.WARN_TURNOVER_LIST) {
          getentryGrid().setGridCell(0, col_vo, getvolumeText().getText());
          displayError(err);
          // A publish volume that is not below the new volume is cleared.
          if (this.getPubVolume() >= this.getVolume()) {
            getentryGrid().setGridCell(0, col_pv, "");
            getpublicText().setText("");
            setPubVolume(null);
          }
          getentryGrid().setGridCell(0, col_vo, getvolumeText().getText());
          // Side 'E' has no price, so it goes to the account.
          if (this.getSide() == 'E') {
            status = ST_ACCOUNT;
          } else {
            status = ST_PRICE;
          }
        } else {
          // An invalid volume is selected for retyping and its cell cleared.
          displayError(err);
          getvolumeText().setSelectionStart(0);
          getvolumeText().setSelectionEnd(getvolumeText().getText().length());
          getentryGrid().setGridCell(0, col_vo, "");
          status = ST_QTY;
        }
        requestFocus();
      }
        break;
      case KeyEvent.VK_LEFT:
        status = ST_STOCK;
        requestFocus();
        break;
    }
  }

  public void priceText_KeyPressed(KeyEvent keyEvent) {
    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:

        int chk = 0;
        chk = setPrice(getpriceText().getText());

        // Codes above NO_ERR stop here unless setPrice left the warning flag on; warnings such as
        // a short sale below the last price move on to the account.
        if ((chk > OrderErrorMsg.NO_ERR) && !isWarning()) {
          getentryGrid().setSelectedCell(0, col_pr);
          status = ST_PRICE;
          displayError(chk);
        } else {
          // The price text is copied into the grid and the result message shown.
          getentryGrid().setGridCell(0, col_pr, getpriceText().getText());
          displayError(chk);
          status = ST_ACCOUNT;
        }
        requestFocus();
        break;
      // Left goes back to the volume without checking the price.
      case KeyEvent.VK_LEFT:
        status = ST_QTY;
        requestFocus();
        break;
    }
  }

  public void accountText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    // A question still open from an earlier step is hidden.
    getapproveGrid().setVisible(false);

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:

        // Re-arms the confirm gate.
        ready_to_send = true;
        chk = setAccount(getaccountText().getText());
        // An error keeps the account field, shown as a warning.
        if (chk > OrderErrorMsg.NO_ERR) {
          status = ST_ACCOUNT;
          getentryGrid().setTextChange(col_ac, false);
          setWarning(true);
          displayError(chk);
        }

        if (chk == OrderErrorMsg.NO_ERR) {

          // STDX continues to the publish field; the other layouts confirm as soon as every
          // required field is present.
          if (isFISSTDX()) {
            status = ST_PUBLISH;
          } else if (checkCompleteField()) {
            checkInstruction();
            if (getOrderType() == 'R') {
              // order type column is entered unless the account type is an SBL one
              if (IFisScreenParameter.getSelf().getAccountTypeForSBL()
                  .indexOf(getAccountType()) == -1) {
                status = ST_ORDER_TYPE;
                getentryGrid().setCellSelectable(0, col_ot, true);
                getentryGrid().setSelectedCell(0, col_ot);
              } else {
                status = ST_CONFIRM;
                getentryGrid().setSelectedCell(0, 0);
                goConfirm(getentryGrid());
              }
            } else {
              status = ST_CONFIRM;
              getentryGrid().setSelectedCell(0, 0);
              goConfirm(getentryGrid());

            }
          }
        }
        // The account cell is selected again after every Enter.
        getentryGrid().setSelectedCell(0, col_ac);
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        // With KeyLeftKeepAccount in a broker or STDX layout, Left still stores the account before
        // returning to the price.
        if (isKeyLeftKeepAcc() && (isFISBRK() || isFISSTDX())) {
          chk = setAccount(getaccountText().getText());
          if (chk >= OrderErrorMsg.NO_ERR) {
            setWarning(true);
          }
          displayError(chk);
        }
        status = ST_PRICE;
        requestFocus();
        break;
    }
  }

  public void publicText_KeyPressed(KeyEvent keyEvent) {

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:

      case KeyEvent.VK_RIGHT:

        // Blank or "0" clears the publish volume and counts as valid.
        int chk = setPubVolume(getpublicText().getText());

        if (chk == OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_pv, getpublicText().getText());
          status = ST_CONDITION;
        } else {
          getpublicText().setSelectionStart(0);
          getpublicText().setSelectionEnd(getpublicText().getText().length());
          getpublicText().setText("");
          status = ST_PUBLISH;
          setWarning(false);
          displayError(chk);
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        status = ST_ACCOUNT;
        requestFocus();
        break;
      // Space trims the text and moves the caret to its end.
      case KeyEvent.VK_SPACE:
        String pub = getpublicText().getText().trim();
        getpublicText().setText(pub);
        getpublicText().setSelectionStart(pub.length());
        break;
    }
  }

  public void conditionText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:

        // An empty condition is valid and moves on to the trustee.
        if (StringUtils.blank(getconditionText().getText())) {
          getconditionText().setText("");
          getentryGrid().setGridCell(0, col_co, "");
          status = ST_TTF;
        } else {

          // Only IOC and FOK are kept; a rejected condition stays on the field with its cell
          // cleared.
          chk = setCondition(getconditionText().getText());

          if (chk != OrderErrorMsg.NO_ERR) {
            getentryGrid().setSelectedCell(0, col_co);
            getentryGrid().setGridCell(0, col_co, "");
            status = ST_CONDITION;
            displayError(chk);
          } else {
            getentryGrid().setGridCell(0, col_co, getconditionText().getText());
            status = ST_TTF;
          }
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        // Left stores the condition, clearing the cell if it fails, and returns to the publish
        // field.
        chk = setCondition(getconditionText().getText());
        if (chk != OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_co, "");
          displayError(chk);
        }
        status = ST_PUBLISH;
        requestFocus();
        break;
    }
  }

  public void ttfText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:
      // The 0 key also commits the trustee.
      case KeyEvent.VK_0:

        // setTrustee also rebuilds the symbol with the trustee suffix.
        chk = setTrustee(getttfText().getText());
        if (chk == OrderErrorMsg.NO_ERR) {
          displayError(chk);
        } else {
          displayError(chk);
          // An error keeps focus on the trustee field.
          return;
        }
        status = ST_ORDER_TYPE;
        requestFocus();

        break;
      case KeyEvent.VK_LEFT:
        // Left stores the trustee and goes back to the condition.
        chk = setTrustee(getttfText().getText());
        if (chk != OrderErrorMsg.NO_ERR) {
          displayError(chk);
        }
        status = ST_CONDITION;
        requestFocus();
        break;
    }
  }

  public void otText_KeyPressed(KeyEvent keyEvent) {

    int chk = 0;

    switch (keyEvent.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_RIGHT:
        // A valid order type ends entry and goes to confirmation.
        chk = setOrderType(getotText().getText());
        if (chk == OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_ot, getotText().getText());
          status = ST_CONFIRM;
          getentryGrid().setSelectedCell(0, 0);
          goConfirm(geterror_grid());
        } else {

          displayError(chk);
          status = ST_ORDER_TYPE;
        }
        requestFocus();
        break;
      case KeyEvent.VK_LEFT:
        // Left stores the order type and returns to the account for side 'E', otherwise to the
        // trustee.
        chk = setOrderType(getotText().getText());
        if (chk == OrderErrorMsg.NO_ERR) {
          getentryGrid().setGridCell(0, col_ot, getotText().getText());
        } else {
          getentryGrid().setGridCell(0, col_ot, "");
          displayError(chk);
        }
        // The cell ends up with the typed text in both outcomes.
        getentryGrid().setGridCell(0, col_ot, getotText().getText());
        if (this.getSide() == 'E') {
          status = ST_ACCOUNT;
        } else {
          status = ST_TTF;
        }
        requestFocus();
        break;
    }
    // process Open/Close change color
    if (getotText().getIndex() == 0) {
      getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
      getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
    } else {
      getentryGrid().setCellForeColor(0, col_ot, colorForeCLOSE);
      getentryGrid().setCellBackColor(0, col_ot, colorBackCLOSE);
    }

    // The whole order-type text is selected for the next key.
    getotText().setSelectionStart(0);
    getotText().setSelectionEnd(getotText().getText().length());
  }

  public void entryGrid_MousePressed(MouseEvent mouseEvent) {
    // A click on the grid re-shows the current editor.
    requestFocus();
  }

  public void confirmEvent(KeyEvent e, boolean fastDup) {

    // The after-close flag is recomputed because it decides both the time check and the message
    // type.
    if (isATCPeriod()) {
      this.setAfterCloseFlag(true);
    } else {
      this.setAfterCloseFlag(false);
    }

    // Outside trading and after-close time nothing is sent.
    if (!isTradingTime() && !isAfterCloseFlag()) {
      setWarning(false);
      displayError(OrderErrorMsg.MARKET_NOT_FOR_TRADE);

      getlabelATC2().setVisible(false);
      getentryGrid().setSelectedCell(0, 0);
      e.consume();
      return;
    }

    // Absorbs one key event after a duplicate count or approval answer.
    if (operating_dup_or_approve) {
      operating_dup_or_approve = false;
      return;
    }

    // The first release after goConfirm only re-arms sending.
    if (!ready_to_send && times <= 0) {
      ready_to_send = true;
    } else {

      switch (e.getKeyCode()) {
        // Enter continues past the switch and sends.
        case KeyEvent.VK_ENTER:
          break;
        // Insert switches the message grid to duplicate-count entry when duplicates are allowed
        // and the side is not 'E'; the key still returns without sending.
        case KeyEvent.VK_INSERT:
          inDup = true;
          geterror_grid().setGridCell(0, 0, "DUP");
          checkMouseClick = 0;
          if (this.isCanDupOrder() && this.getSide() != 'E') {
            getconfirm().setVisible(false);
            getconfirm().setEnabled(false);
            setShowError(2);
            status = ST_DUP_ORDER;
            operating_dup_or_approve = true;
          }
          e.consume();
          return;
        // These letters send only for step-forward investors; others ignore them.
        case KeyEvent.VK_A:
        case KeyEvent.VK_L:
        case KeyEvent.VK_C:
        case KeyEvent.VK_K:
        case KeyEvent.VK_M:
          if (isStepForward() && isINVESTOR()) {
            break;
          } else {
            e.consume();
            return;
          }
        // Left or Up cancels confirmation and returns to the broker cell if there is one,
        // otherwise to backColumn with ST_PUBLISH.
        case KeyEvent.VK_UP:
        case KeyEvent.VK_LEFT:
          checkMouseClick = 0;
          getconfirm().setVisible(false);
          getconfirm().setEnabled(false);
          getentryGrid().setEnabled(true);
          if (col_bk != -1) {

            getentryGrid().setGridCell(0, col_bk,
                getentryGrid().getGridCell(0, col_bk));
            getentryGrid().setSelectedCell(0, col_bk);

          } else {
            backKeyArrow = true;
            getentryGrid().setSelectedCell(0, backColumn);
            status = ST_PUBLISH;
            requestFocus();
          }
          getapproveGrid().setVisible(false);
          displayError(OrderErrorMsg.NO_ERR);
          e.consume();
          return;
        default:
          e.consume();
          return;
      }

      // The button is disabled before sending so it takes no further keys.
      getconfirm().setVisible(false);
      getconfirm().setEnabled(false);

      // Without the max-value check the order is built and handed over here.
      if (!isCheckMaxValuePerOrderBySide()) {

        checkMouseClick = 0;
        getconfirm().setVisible(false);
        getconfirm().setEnabled(false);

        if (generateOrder()) {

          // The confirm prompt comes back unless UnKeepEnterConfirm applies with no copies left.
          if (!isUnKeepEnterConfirm() || times > 1) {

            if (isFastDupOrder()) {
              getBreakDupButton().setEnabled(true);
              getBreakDupButton().requestFocus();
            } else {
              goConfirm(geterror_grid());
            }

            if (times > 0) {
              overrideFlag = SET_TO_NORMAL;
            }

            // The fast-duplicate thread passes fastDup true, which skips the sending message.
            if (!fastDup) {
              setWarning(true);
              displayError(entryStatus[1], false);
              geterror_grid().setVisible(true);
              requestFocusInWindow();
            }
          }
        } else {
          // With no reply pending and no price re-check, a failed build clears the entry and
          // reports CROSS_FAIL.
          if (!isWaittingOrderResponse() && !recheckBeforeSend) {
            getentryGrid().setEnabled(true);
            clearEntry();
            setWaittingOrderResponse(false);
            setWarning(true);
            displayError(OrderErrorMsg.CROSS_FAIL);
          } else {
            setWaittingOrderResponse(false);
          }
        }
      } else if (!isO7lRequesting) {
        // isO7lRequesting keeps a second O7l request from being sent
        isO7lRequesting = true;
        // With the max-value check the order waits for the R7l reply, handled by updateMaxValue.
        getScreen().addRequest(generateO7l());
      }

      // Every send path ends back at the stock field.
      status = ST_STOCK;
      requestFocusInWindow();
    }
    e.consume();
  }

  public void matchAutoBack(String key) {
    // Unknown keys leave backColumn at the order-type column; PUBLISH and CON apply only to
    // traders or investors allowed to key them.
    backColumn = col_ot;
    for (int i = col_pv; i < getentryGrid().getNumberOfColumns(); i++) {
      if (key.equals("PUBLISH")) {
        if (!isINVESTOR() || isInvestorCanKey_Pub_Con()) {
          backColumn = col_pv;
        }
        break;
      }
      if (key.equals("CON")) {
        if (!isINVESTOR() || isInvestorCanKey_Pub_Con()) {
          backColumn = col_co;
        }
        break;
      }
      if (key.equals("TTF")) {
        backColumn = col_tt;
        break;
      }
      if (key.equals("OT")) {
        backColumn = col_ot;
        break;
      }
      if (key.equals("BD")) {
        backColumn = col_bd;
        break;
      }
    }
  }

  public void Send_Avi() {
    // Only buy or sell orders send the volume-limit request, with message number '2', page 0 and
    // record count 0.
    if ((this.getSide() == 'B' || this.getSide() == 'S')) {
      AVi avi = this.generate_Avi('2', this.getSide(), this.getSecSymbol(), 0,
          0);
      this.changeMessage(0, avi);
    }
  }

  public AVi generate_Avi(char sMsgNo, char Side, String SecSym, int page,
      int Rec_count) {
    AVi Avi = new AVi(getOrderScreen());
    Avi.setMsgNo(sMsgNo);
    Avi.setCustID(getAccount());
    Avi.setSide(Side);
    Avi.setSecSymbol(SecSym);
    Avi.setPage(page);
    Avi.setRec_Count(Rec_count);
    return Avi;
  }

  private boolean generateOrder() {

    // The after-close flag picks the after-close builders below.
    if (isATCPeriod()) {
      this.setAfterCloseFlag(true);
    } else {
      this.setAfterCloseFlag(false);
    }

    int err;
    if (recheckBeforeSend) {
      recheckBeforeSend = false;
    }

    // A second send while waiting is refused.
    if (isWaittingOrderResponse()) {
      return false;
    }

    // Waiting starts before sending and also restarts the reply countdown.
    setWaittingOrderResponse(true);

    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
      // Local-cut-foreign orders first send A_1; update sends the order itself when the R_1 reply
      // arrives.
      if (isLocalCutForeign()) {
        getScreen().addRequest(generateA_1());
        return true;
      } else {

        // Condition prices are checked again just before sending; a failure returns to the price
        // field unless setPrice left the warning flag on.
        if (OrderControlFunction.isConditionPrice(getShowPrice())) {
          err = setPrice(getShowPrice().trim());
          if (err != OrderErrorMsg.NO_ERR) {
            if (!isWarning()) {
              displayError(err);
              setWaittingOrderResponse(false);
              recheckBeforeSend = true;
              status = ST_PRICE;
              requestFocus();
              return false;
            }
          }
        } else {
          IFisSystem.println("ShowPrice : " + getShowPrice());
        }

        // With pre-trade risk on: OMS mode uses Ott, after-close Oie, otherwise Oit; with it off,
        // the after-close and normal builders are Oae and Oat. A null result means crossCheck
        // failed.
        if (isModeOMS()) {
          Ott ott = generateOtt();
          if (ott == null) {
            IFisSystem.println("Cross check error [generateOtt()].");
            return false;
          }
          changeMessage(0, ott);
        } else if (isAfterCloseFlag()) {
          Oie oie = generateOie();
          if (oie == null) {
            IFisSystem.println("Cross check error [generateOie()].");
            return false;
          } else {
            changeMessage(0, oie);
          }
        } else {
          Oit oit = generateOit();
          if (oit == null) {
            IFisSystem.println("Cross check error [generateOit()].");
            return false;
          }
          changeMessage(0, oit);
        }
      }
    } else {
      if (isLocalCutForeign()) {
        getScreen().addRequest(generateA_1());
        return true;
      } else {

        if (OrderControlFunction.isConditionPrice(getShowPrice())) {
          err = setPrice(getShowPrice().trim());
          if (err != OrderErrorMsg.NO_ERR) {
            if (!isWarning()) {
              displayError(err);
              setWaittingOrderResponse(false);
              recheckBeforeSend = true;
              status = ST_PRICE;
              requestFocus();
              return false;
            }
          }
        } else {
          IFisSystem.println("ShowPrice : " + getShowPrice());
        }

        if (isModeOMS()) {
          Ott ott = generateOtt();
          if (ott == null) {
            IFisSystem.println("Cross check error [generateOtt()].");
            return false;
          }
          changeMessage(0, ott);
        } else if (isAfterCloseFlag()) {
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

    // With UnKeepEnterConfirm and no copies left, the entry is cleared at once.
    if (isUnKeepEnterConfirm() && times <= 1) {
      clear();
      requestFocus();
    }

    return true;
  }

  public Omt generate_Omt(char side, String SecSymbol, long Max_vol,
      double Max_Price) {
    // Max-volume request built from the panel's account.
    Omt Omt1 = new Omt(getOrderScreen());
    Omt1.setCustID(getAccount());
    Omt1.setSide(side);
    Omt1.setSecSymbol(SecSymbol);
    Omt1.setMax_Vol(Max_vol);
    Omt1.setFlag('Y');
    Omt1.setMax_Price(Max_Price);
    return Omt1;
  }

    private Ott generateOtt() {

        Ott ott = new Ott(getScreen());

        // The account type comes from the trader's view user, so this builder expects a trader
        // login.
        ott.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        ott.setAccID(getAccount());
        ott.setStockSym(getSecSymbol());
        ott.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

        // An OMS instruction number goes with the order, blank when the instruction has none.
        if (orderOMS != null && orderOMS.getInstruction() != null) {
            if (!StringUtils.blank(orderOMS.getInstruction().getInstructNo())) {
                ott.setInstructionNo(orderOMS.getInstruction().getInstructNo());
            } else {
                ott.setInstructionNo("");
            }
        }

        // Side 'E' sends blank side, board and trustee, zero prices and order type 'E'.
        if (getSide() != 'E') {

            ott.setSide(getSide());
            ott.setBoard(getBoard());
            // A blank showPrice is filled from the numeric price, for example 12.5 gives "12.5".
            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            ott.setShowprice(getShowPrice());
            // Condition prices send "0.0" as the numeric price.
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                ott.setPrice("0.0");
            } else {
                ott.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            ott.setTrusteeID(getTrustee());

            ott.setOrdType(getOrderType());

            Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
            MarketStatus mk = sec.getMkstatus();

            // The odd board forces condition 'O', and trustee "1" on a buy while the market is
            // open forces 'I'.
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

        // fall back to the volume typed in the grid
        String vol = getentryGrid().getGridCell(0, col_vo);
        // Example: volume still 0 with "1,000" in the grid gives 1000.
        if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

            String value = getentryGrid().getGridCell(0, col_vo);
            value = KnFormat.cutComma(value);
            volume = KnFormat.stringToLong(value);
        }
        ott.setVolume(getVolume());

        ott.setPublish(getPubVolume());

        // OMS orders send service type 'S'.
        ott.setServiceType('S');

        ott.setSendFlag('Y');
        ott.setClientIP(getScreen().getApplet().getClientIPAddress());
        ott.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

        // An instruction of case 'F' always sends foreign-decrease '2'.
        if (orderOMS != null && orderOMS.getInstruction() != null) {
            if (orderOMS.getInstruction().getCase() == 'F') {
                ott.setDecreaseForeign('2');
            } else {
                ott.setDecreaseForeign(getDecreaseForeign());
            }
        } else {
            ott.setDecreaseForeign(getDecreaseForeign());
        }

        if (isSubbroker()) {
            ott.setBrokerID(KnFormat.stringToLong(getentryGrid().getGridCell(0, col_bk)));
        }

        ott.setRequest();

        // The foreign-decrease answer is used for one message only.
        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }

        // On failure the fields are logged, waiting ends and null tells generateOrder not to send.
        boolean chk = crossCheck(ott.getSide(), ott.getVolume(), ott.getBoard(), ott.getPrice(), ott.getAccType());
        if (!chk) {
            logMsg(ott);
            setWaittingOrderResponse(false);
            return null;
        }
        return ott;
    }

    private boolean crossCheck(char side, long vol, char board, String price, char account_type) {
        try {
            // Rules in order: blank account type fails; blank side passes (exercise); a
            // non-condition price must parse above 0; volume must be above 0 with a board; the
            // price must contain no comma, so "1,234.00" fails.
            if (account_type == ' ') {
                IFisSystem.println("Account Type is blank");
                return false;
            }
            if (side == ' ') {
                IFisSystem.println("Side is blank");
                return true;
            }
            if (!OrderControlFunction.isConditionPrice(getShowPrice())) {
                if (Double.valueOf(price) <= 0.0) {
                    IFisSystem.println("Invalid Price [" + price + "]");
                    return false;
                }
            }
            if (vol <= 0 || board == ' ') {
                IFisSystem.println("Invalid volume [" + vol + "]");
                IFisSystem.println("Invalid board [" + board + "]");
                return false;
            }
            if (price.indexOf(',') != -1) {
                IFisSystem.println("Invalid Price Format");
                return false;

            }

            return true;
        } catch (Exception e) {
            IFisSystem.println("Exception occur in AOrderEntryPanel : crossCheck");
            IFisSystem.println(e);
            return false;
        }
    }

    /**
     * Generate O7L message.
     * @return msgO7L
     */
    public O7l generateO7l() {
        // O7l asks whether the order exceeds the account's max value per order; the reply is
        // handled by updateMaxValue.
        O7l o7l = new O7l(getScreen());
        o7l.setAccountID(getAccount().trim());
        o7l.setSide(getSide());
        o7l.setSymbol(getSecSymbol());
        o7l.setTrusteeID(getTrustee());
        o7l.setShowPrice(getShowPrice());

        // Condition prices send 0.0 as the price.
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

        // Investor order message; it carries this panel's ID.
        Oac oac = new Oac(getScreen());

        oac.setPanelIDRequest(getPanelID());

        // Account and account type come from the logged-in user, not a view user.
        oac.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());

        oac.setStockSym(getSecSymbol());
        oac.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
        // Side 'E' is not supported here and returns null.
        if (getSide() != 'E') {
            oac.setSide(getSide());
            oac.setBoard(getBoard());

            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oac.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oac.setPrice("0.0");
            } else {
                oac.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            String vol = getentryGrid().getGridCell(0, col_vo);

            if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

                String value = getentryGrid().getGridCell(0, col_vo);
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
            oac.setTrusteeID(getTrustee());
            oac.setOrdType(getOrderType());

            oac.setServiceType(getServiceType());

            oac.setSendFlag('Y');
            oac.setClientIP(getScreen().getApplet().getClientIPAddress());

            // Multi-order entry needs the investor PIN and returns null without it.
            if (isMultiOrderEntry()) {
                String tpin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();

                if (tpin == null || tpin.trim().length() <= 0) {
                    return null;
                }

                // The PIN goes through PasswordString with length 10 and its encrypted form is
                // sent as the password.
                PasswordString ps = new PasswordString(tpin, 10);
                oac.setPasswd(new String(ps.getPasswordEncrypt()));
            }

            oac.setRequest();

            boolean chk = crossCheck(oac.getSide(), oac.getVolume(), oac.getBoard(), oac.getPrice(), oac.getAccType());
            if (!chk) {
                logMsg(oac);
                setWaittingOrderResponse(false);
                return null;
            }
            return oac;
        }
        return null;
    }

    private Oae generateOae() {

        // After-close order, built like generateOtt but with the panel's service type and without
        // instruction or broker fields.
        Oae oae = new Oae(getScreen());

        oae.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oae.setAccID(getAccount());
        oae.setStockSym(getSecSymbol());
        oae.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
        if (getSide() != 'E') {
            oae.setSide(getSide());
            oae.setBoard(getBoard());
            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oae.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oae.setPrice("0.0");
            } else {
                oae.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            String vol = getentryGrid().getGridCell(0, col_vo);

            if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

                String value = getentryGrid().getGridCell(0, col_vo);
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

            oae.setTrusteeID(getTrustee());
            oae.setOrdType(getOrderType());

            oae.setServiceType(getServiceType());

            oae.setSendFlag('Y');
            oae.setClientIP(getScreen().getApplet().getClientIPAddress());
            oae.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

            oae.setRequest();

            boolean chk = crossCheck(oae.getSide(), oae.getVolume(), oae.getBoard(), oae.getPrice(), oae.getAccType());
            if (!chk) {
                logMsg(oae);
                setWaittingOrderResponse(false);
                return null;
            }
            return oae;
        }
        // Side 'E' returns null here.
        return null;
    }

    public A_1 generateA_1() {

        // Request for the account's volumes of the symbol; its reply is handled in update.
        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getAccount());
        a1.setStockSymbol(getSecSymbol());

        return a1;

    }

    private MessageBase generatePreTradeMsg() {
        MessageBase msg = null;

        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        // Traders send their own ID with the view user's account type; others send their own
        // account.
        if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
            getPreTradeCtrl().setTraderID(user.getUserID());
            getPreTradeCtrl().setAccountID(getAccount());
            getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());

        } else {
            getPreTradeCtrl().setAccountID(user.getAccID());
            getPreTradeCtrl().setAcctype(user.getAccType());
        }

        // Fills the shared PreTradeRiskControl, so each call overwrites the previous order's
        // fields.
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
            // Condition rules match generateOtt: odd board gives 'O', and trustee "1" on an
            // open-market buy gives 'I'.
            if (getBoard() == 'O') {
                getPreTradeCtrl().setCondition('O');
            } else if (getTrustee().equals("1") && mk.isOpen() && getSide() == 'B') {
                getPreTradeCtrl().setCondition('I');
            } else {
                getPreTradeCtrl().setCondition(getCondition());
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

        // The finished message comes from PreTradeRiskControl itself.
        msg = getPreTradeCtrl().generateMsg();

        return msg;
    }

    private Oat generateOat() {

        // Normal-hours order used without pre-trade risk.
        Oat oat = new Oat(getScreen());

        oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oat.setAccID(getAccount());
        oat.setStockSym(getSecSymbol());
        oat.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

        if (getSide() != 'E') {

            oat.setSide(getSide());
            oat.setBoard(getBoard());

            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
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

        String vol = getentryGrid().getGridCell(0, col_vo);
        if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {

            String value = getentryGrid().getGridCell(0, col_vo);
            value = KnFormat.cutComma(value);
            volume = KnFormat.stringToLong(value);
        }

        oat.setVolume(getVolume());


        // The publish volume is also taken from the grid when the cell holds a non-zero value.
        String pubvol = getentryGrid().getGridCell(0, col_pv);

        if (!StringUtils.blank(pubvol) && !(pubvol.trim().equalsIgnoreCase("0"))) {

            String value = getentryGrid().getGridCell(0, col_pv);
            value = KnFormat.cutComma(value);

            pubVolume = KnFormat.stringToLong(value);

        }


        oat.setPublish(getPubVolume());


        // traders always send with service type 'D'
        if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' && getServiceType() != 'D') {

            setServiceType('D');
        }

        oat.setServiceType(getServiceType());

        oat.setSendFlag('Y');
        oat.setClientIP(getScreen().getApplet().getClientIPAddress());
        oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());

        // The answer to a foreign-decrease question is sent here and reset after setRequest.
        oat.setDecreaseForeign(getDecreaseForeign());

        if (isSubbroker()) {
            oat.setBrokerID(KnFormat.stringToLong(getentryGrid().getGridCell(0, col_bk)));
        }

        oat.setRequest();

        if (getDecreaseForeign() != 'N') {
            setDecreaseForeign('N');
        }


        boolean chk = crossCheck(oat.getSide(), oat.getVolume(), oat.getBoard(), oat.getPrice(), oat.getAccType());
        if (!chk) {
            logMsg(oat);
            setWaittingOrderResponse(false);
            return null;
        }


        return oat;
    }

    private Oie generateOie() {

        // After-close order used with pre-trade risk.
        Oie oie = new Oie(getScreen());

        oie.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oie.setAccID(getAccount());
        oie.setStockSym(getSecSymbol());
        oie.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

        if (getSide() != 'E') {

            oie.setSide(getSide());
            oie.setBoard(getBoard());

            if (StringUtils.blank(getShowPrice())) {
                if (getPrice() > 0) {
                    String price = getPrice() + "";
                    price = KnFormat.cutComma(price);
                    setShowPrice(price);
                }
            }

            oie.setShowprice(getShowPrice());
            if (OrderControlFunction.isConditionPrice(getShowPrice())) {
                oie.setPrice("0.0");
            } else {
                oie.setPrice(KnFormat.getPrice(getPrice(), 's'));
            }

            String vol = getentryGrid().getGridCell(0, col_vo);
            if (getVolume() <= 0 && !StringUtils.blank(vol) && !(vol.trim().equalsIgnoreCase("0"))) {
                String value = getentryGrid().getGridCell(0, col_vo);
                value = KnFormat.cutComma(value);
                volume = KnFormat.stringToLong(value);
            }

            oie.setVolume(getVolume());
            oie.setPublish(getPubVolume());

            if (oie.getBoard() == 'O') {
                oie.setCondition('O');
            } else {
                oie.setCondition(getCondition());
            }

            oie.setTrusteeID(getTrustee());
            oie.setOrdType(getOrderType());

            oie.setServiceType(getServiceType());

            oie.setSendFlag('Y');
            oie.setClientIP(getScreen().getApplet().getClientIPAddress());
            oie.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
            // Sends the local-cut-foreign style and the ATC channel name as well.
            oie.setLocal_cut_foreign_style(getLocalCutForeignStyle());

            oie.setChannelName(generateChannelName());
            oie.setRequest();

            boolean chk = crossCheck(oie.getSide(), oie.getVolume(), oie.getBoard(), oie.getPrice(), oie.getAccType());
            if (!chk) {
                logMsg(oie);
                setWaittingOrderResponse(false);
                return null;
            }

            return oie;
        }
        return null;
    }



	private Oit generateOit() {
		Oit oit = new Oit(getScreen());
		oit.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oit.setAccID(getAccount());
		oit.setStockSym(getSecSymbol());
		oit.setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		
		// Exercise orders send blanks and zeros, as in the other builders.
		if (getSide()=='E'){
			oit.setSide(' ');
			oit.setBoard(' ');
			oit.setShowprice("0");
			oit.setPrice("0");
			oit.setTrusteeID("  ");
			oit.setOrdType('E');
			oit.setCondition(' ');
		}else {
			oit.setSide(getSide());
			oit.setBoard(getBoard());

			if (StringUtils.blank(getShowPrice()) && getPrice()>0)  {
				String price = getPrice()+"";
				price = KnFormat.cutComma(price);
				setShowPrice(price);
			}

			oit.setShowprice(getShowPrice());
			if (OrderControlFunction.isConditionPrice(getShowPrice())){
				oit.setPrice("0.0");
			}else{
				oit.setPrice(KnFormat.getPrice(getPrice(),'s'));
			}

			oit.setTrusteeID(getTrustee());

			IFisSystem.println("ordType : "+getOrderType());

			oit.setOrdType(getOrderType());
			if (getBoard()=='O'){
				oit.setCondition('O');
			}else {
				oit.setCondition(getCondition());
			}
		}

		// take the volume from the grid when it has not been set yet
		String vol = getentryGrid().getGridCell(0,col_vo);
		if (getVolume()<=0 && !StringUtils.blank(vol) && !vol.trim().equalsIgnoreCase("0")){
			String value= getentryGrid().getGridCell(0,col_vo);
			value = KnFormat.cutComma(value);
			volume =KnFormat.stringToLong(value);
		}
		oit.setVolume(getVolume());
		String pubvol = getentryGrid().getGridCell(0,col_pv);
		if (!StringUtils.blank(pubvol) && !pubvol.trim().equalsIgnoreCase("0")){
			String value= getentryGrid().getGridCell(0,col_pv);
			value = KnFormat.cutComma(value);
			pubVolume =KnFormat.stringToLong(value);
		}
		oit.setPublish(getPubVolume());
		if (
			getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='T'
		   &&getServiceType()!='D'){
			setServiceType('D');
		}
		oit.setServiceType(getServiceType());
		oit.setSendFlag('Y');
System.out.println("getClientIPAddress = "+getScreen().getApplet().getClientIPAddress());
		oit.setClientIP(getScreen().getApplet().getClientIPAddress());
		oit.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oit.setDecreaseForeign(getDecreaseForeign());
		if (isSubbroker()) {
			oit.setBrokerID(KnFormat.stringToLong(getentryGrid().getGridCell(0,col_bk)) );
		}
		oit.setRequest();
		if (getDecreaseForeign()!='N') this.setDecreaseForeign('N');

		// The local-cut-foreign style and channel name are set after setRequest.
		oit.setLocal_cut_foreign_style(getLocalCutForeignStyle());
		oit.setChannelName(generateChannelName());
		boolean chk = this.crossCheck(oit.getSide(),oit.getVolume(),oit.getBoard(),oit.getPrice(),oit.getAccType());
		if(!chk){
			logMsg(oit);
			setWaittingOrderResponse(false);
			return null;
		}
		return oit;
	}

	private String generateChannelName(){
		String chname = "";
		// The ATC channel is used in the after-close period and the normal channel otherwise.
		if(isAfterCloseFlag())
			chname = IFisScreenParameter.getSelf().getChannelName_ATC();
		else
			chname = IFisScreenParameter.getSelf().getChannelName_Normal();
		IFisSystem.println("ChannelName = "+chname);
		return chname;
	}

	private Oct generateOct(long orderNumber) {
		Oct oct = null;
		// Cancel message for the given order number, service type 'V', with the current stock and
		// side.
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
		// Approval message for the current order number; the action is 'A' or 'D' from
		// approveGrid_KeyPressed.
		Okt okt = new Okt(getOrderScreen());
		okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		okt.setOrderNo(getOrderNumber());
		okt.setAccID(getAccID());
		okt.setAppFlag(Action);
		okt.setVolume(getVolume());
		// The price is sent as plain String.valueOf text.
		okt.setPrice(String.valueOf(getPrice()));
		okt.setAccType(getAccountType());
		// The terminal is the message channel ID as text.
		okt.setTerminal(StringUtils.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
		okt.setTrusteeID(getTrustee());
		return okt;
	}

// --------------------------------------------
// property field for the order side of this panel
// --------------------------------------------

	public void setSide(char newSide) {

		// The new side is stored first; in OMS mode an instruction with a side overrides it.
		side = newSide;
		if (isModeOMS()) {
			orderOMS = getScreen().getApplet().getOrderObject();
			if (orderOMS!=null){
				if (orderOMS.getInstruction()!=null){
					//if buy change to sell
					if (orderOMS.getInstruction().getSide() != ' ' ) {
						if (side != orderOMS.getInstruction().getSide()){
							side = orderOMS.getInstruction().getSide();
						}
					}
				}
			}
		}
		// SBL_STYLE is read, but no branch below changes behaviour with it.
		String SBL_Style = null;
		SBL_Style = OrderControlTable.getOrderControl("SBL_STYLE");

		// Exercise and sell headers take colour D3 and buy D2; in multi entry the side cell takes
		// it too.
		if (side=='E') {
			if (isMultiOrderEntry()) {
				getentryGrid().setCellForeColor(0,col_si, getScreen().getApplet().getColorField("D3").getForeground());
			}
			getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
		} else if (side=='S'){
			if (isMultiOrderEntry()) {
				getentryGrid().setCellForeColor(0,col_si, getScreen().getApplet().getColorField("D3").getForeground());
			}
			getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
			if (!StringUtils.blank(SBL_Style) && !SBL_Style.equalsIgnoreCase("0")) {

			}

		} else {
			getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D2").getForeground());
		}
		// The side cell shows the side letter.
		getentryGrid().setGridCell(0,col_si,side+"");

		// A default order type shows the tag and order type and colours the header by side; the
		// last setText replaces the side text with the screen label.
		if(this.getDefaultOrderType()!=' ' ) {
				gettagscreenLabel().setVisible(true );
				gettagscreenLabel().setBackground(Color.yellow);
				gettagscreenLabel().setForeground(Color.black);
				getentryGrid().setGridCell(0,col_ot,getDefaultOrderType()+"");
				if (getSide()=='B') {
					getentryGrid().setHeaderBackground(getBackground("BACK9"));
					tagscreenLabel.setText("  Buy Cover");
				}
				else if(getSide()=='S'){
					getentryGrid().setHeaderBackground(getBackground("BACK6"));
					tagscreenLabel.setText("  Short Sell");
				}
				gettagscreenLabel().setText(" "+getScreenLabel());
		}else {
			gettagscreenLabel().setVisible(false);
		}

	}

	public boolean isTradingTime(){
		try {
			// Without a symbol trading is assumed, and any lookup failure also returns true.
			if (StringUtils.blank(getSecSymbol())) return true;
			Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
			return	sec.getMkstatus().isTradingTime();
		}catch(Exception e){
			IFisSystem.println("AOrderEntryPanel Exception : isTradingTime");
			IFisSystem.println(e);
			return true;
		}
	}

	public char getSide() { return this.side; }

	public void setSide(String newSide) {
		// A blank string leaves the side unchanged.
		if (newSide.trim().length()==0) {
		} else {
			setSide(newSide.charAt(0));
		}

	}

	public void copyFromGlobal() {
		// Copies the globally shared entry values into this panel; volume and price go only into
		// the grid cells.
		if (OrderEntryData.getSecSymbol()!=null) {
			this.setSecSymbol(OrderEntryData.getSecSymbol());
		}
		if (OrderEntryData.getAccount()!=null) {
			this.setAccount(OrderEntryData.getAccount());
		}
		if (OrderEntryData.getVolume()!=null) {
			getentryGrid().setGridCell(0,col_vo,OrderEntryData.getVolume());
		}
		if (OrderEntryData.getPrice()!=null) {
			getentryGrid().setGridCell(0,col_pr,OrderEntryData.getPrice());
		}
		// The global side is copied only when both side keys are configured.
		if (getKeyBuy()!=-1 && getKeySell()!=-1) {
			if (OrderEntryData.getSide()!=' ') {
				if (OrderEntryData.getSide()==' ') {
					setSide('B');
				} else {
					setSide(OrderEntryData.getSide());
				}
			}
		}
		// Exercise orders show 'E' as order type.
		if (this.getSide()=='E') {
			getentryGrid().setGridCell(0,col_ot,"E");
		}
		this.setValueFromGlobal(true);
	}

	private boolean checkCompleteField() {
		// Stock and volume are needed, and a price too unless the side is 'E' or showPrice is a
		// condition price; an account is needed as well.
		if (getSecSymbol()==null || getSecSymbol().length()==0 || getVolume()==0
				|| (getPrice()==0 && getSide()!='E'
					&& !OrderControlFunction.isConditionPrice(getShowPrice().trim()))) {
			return false;
		} else if (getAccount()==null || getAccount().length()==0) {
			return false;
		} else {
			// A complete entry drops any pending absorb and saves the volume for the
			// local-cut-foreign test.
			operating_dup_or_approve = false;
			tmpVolume = getVolume();
			return true;
		}
	}

	/**
		* @param custName String
		* @return the name in brackets, cut to at most 20 characters
		*/
	public String getCustName(String custName){
		// Example: a 23-character name gives "[" plus its first 20 characters plus "] ".
		int limit = 20;
		if (custName.length()>limit){
			return "[" + custName.substring(0,limit)+"] ";
		}else{
			return "[" +  custName + "] ";

		}
	}

	private void goConfirm(ScsGrid grid) {
		// The grid is deselected and disabled so keys reach the confirm button.
		grid.setSelectedCell(-1,-1);
		grid.setEnabled(false);
		goConfirm();
	}

	private void goConfirm() {
		getconfirm().setVisible(true);
		getconfirm().setEnabled(true);
		// Arms the gate so the release of the current key does not send.
		ready_to_send = false;
		// With no duplicate total the plain prompt shows, prefixed with the customer name for
		// BLSVersion traders.
		if (sumVolume==0) {
			setWarning(true);
			String confirm = "";
			if (isFastDupOrder()  && times>0){
				confirm = entryStatus[6];
			}else{
				confirm= entryStatus[0];
			}
			if (!isINVESTOR()) {
				User view_user = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
				if (isBlsVersion() && view_user!=null){
					confirm = getCustName(view_user.getAccName()) + " " + entryStatus[0];
				}
			}
			displayError(confirm, true);
		} else if ((checkStock!=null) && (checkStock2!=null) && times==0 && (!checkStock.equalsIgnoreCase(checkStock2))) {
			// A stock, price or account change with times 0 resets the total and shows the plain
			// prompt.
			sumVolume=0;
			setShowError(0);
			displayError(entryStatus[0],false);
		} else if ((checkPrice!=null) && (checkPrice2!=null) && times==0 && (!checkPrice.equalsIgnoreCase(checkPrice2))) {
			sumVolume=0;
			setShowError(0);
			displayError(entryStatus[0],false);
		} else if ((checkAccount!=null) && (checkAccount2!=null) && times==0 && (!checkAccount.equalsIgnoreCase(checkAccount2))) {
			sumVolume=0;
			setShowError(0);
			displayError(entryStatus[0],false);
		} else {
			// During a run the prompt reports the total and the last approval answer.
			setShowError(3);
			if (overrideFlag==APPROVE_BY_OTHER){
				if (times>0) {
					if (answerOverride=='Y') {
						displayError("Last Order is Canceled, Sum Vol. "+sumVolume+", "+entryStatus[4],false);
					} else {
						displayError("Sum Vol. "+sumVolume+", "+entryStatus[0],false);
					}
				}
			}  else if (overrideFlag==APPROVE_BY_YOU) {
				if (times>0) {
					if (answerOverride=='Y') {
						displayError("Last Order is Approved, Sum Vol. "+sumVolume+", "+entryStatus[4],false);
					} else if (answerOverride=='N'){
						displayError("Last Order is not Approved, Sum Vol. "+sumVolume+", "+entryStatus[4],false);
					} else {
						displayError("Sum Vol. "+sumVolume+", "+entryStatus[0],false);
					}
				}
			} else 
				displayError("Sum Vol. "+sumVolume+", "+entryStatus[0], false);
		}
		// Ends duplicate-count entry and focuses the confirm button.
		inDup = false;
		geterror_grid().setVisible(true);
		getconfirm().setVisible(true);
		getconfirm().setEnabled(true);
		getconfirm().requestFocus();
		// Sets the shared MainFrame flag that order entry is active.
		MainFrame.OrderEntryActive = true;
		checkMouseClick = 1;

		// Step-forward single entry confirms at once with a synthetic release of key code 10, the
		// value of KeyEvent.VK_ENTER.
		if (isStepForward() && !isMultiOrderEntry()) {
			KeyEvent ke =
				new KeyEvent(getconfirm(), KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(),0, 10);
			confirm_KeyReleased(ke);
		}
	}

	private void checkInstruction() {
		// Compares the entry with the OMS instruction and blanks the instruction on any mismatch.
		if (!isModeOMS()) return;

		boolean diff = false;
		//compare book list and OMS instruction
		if (orderOMS!=null) {
			if (orderOMS.getInstruction()!=null) {
				Instruction ins = orderOMS.getInstruction();

				if (  ins.getSide() != ' '  ) {
					//1-check buy or sell
					if (this.getSide()!=ins.getSide()) {
						diff = true;
					}
					//2-stock
					if (!diff) {

						// Without a board change the stock and trustee must match exactly.
						if (ins.getChangeBoard()=='N') {

							if (!StringUtils.blank(ins.getStock())) {
								String Symbol = getentryGrid().getGridCell(0,col_st).trim();
								String omsStock = ins.getStock();
								if (!omsStock.equalsIgnoreCase(Symbol)) diff = true;

								if (!diff) {
									//4-trusteeID
									if (ins.getTTF()!=null) {
										if (!ins.getTTF().trim().equalsIgnoreCase(this.getTrustee().trim())) diff = true;
									} else {
										diff = true;
									}
								}
							} else {
								diff = true;
							}
						} else if (ins.getChangeBoard()=='Y') {
							// With a board change only the stock without its board part must
							// match.
							if (!StringUtils.blank(ins.getStock())) {
								String omsStock = ins.getStock();
								String Symbol = getentryGrid().getGridCell(0,col_st).trim();
								// compare without the board part of the symbol
								omsStock = SecurityFunction.toNormalStock(omsStock).trim();
								Symbol = SecurityFunction.toNormalStock(Symbol).trim();
								if (!omsStock.equalsIgnoreCase(Symbol)) diff = true;
							}
						}
					}

					if (!diff) {
						//3-account
						if (!StringUtils.blank(ins.getAccount())) {
							// The account must match the instruction's.
							String acc = getentryGrid().getGridCell(0,col_ac).trim();
							if (!ins.getAccount().equalsIgnoreCase(acc)) diff = true;
						} else {
							diff = true;
						}
					}

				} else {
					diff = true;
				}
			}
		}

		if (diff) clearOrderOMS();

	}

	private void clearOrderOMS() {

		if (orderOMS!=null) {
			if (orderOMS.getInstruction()!=null) {
				Instruction ins = orderOMS.getInstruction();
				ins.setStock("");
				ins.setAccount("");
				ins.setSide(' ');
				ins.setInstructNo("");
				ins.setReqCondPrice("");
			}
		}
	}

// --------------------------------------------
// property field to control whether condition or duplicate order is allowed or not
// --------------------------------------------

	public boolean isCanCondition(){
		// When false, condition prices ATO, MP and ATC are refused by setPrice.
		return this.canCondition;
	}
	public void setCanCondition(boolean canCondition){
		this.canCondition = canCondition;
	}
	public boolean isCanDupOrder(){
		return this.canDupOrder;
	}
	public void setCanDupOrder(boolean canDupOrder){
		this.canDupOrder = canDupOrder;
	}
	public char getStartATC() {
		return startATC;
	}
	private void setStartATC(String newStartATC) {
		// Any other value, including blank, turns the ATC period off.
		if (newStartATC.equalsIgnoreCase("RUNOFF")) {
			startATC = 'C';  //set C for runoff
		} else if (newStartATC.equalsIgnoreCase("CLOSE")) {
			startATC = 'K';  //set K for close
		} else {
			startATC = ' ';
		}
	}
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	public void setAfterCloseFlag(boolean afterCloseFlag) {
		this.afterCloseFlag = afterCloseFlag;
	}
	public int getKeyBuy() {
		return keyBuy;
	}
	public void setKeyBuy(int keyBuy) {
		this.keyBuy = keyBuy;
	}
	public int getKeySell() {
		return keySell;
	}
	public void setKeySell(int keySell) {
		this.keySell = keySell;
	}

	public boolean isBlsVersion() {
		return blsVersion;
	}

	public void setBlsVersion(boolean blsVersion) {
		this.blsVersion = blsVersion;
	}

	public char getDecreaseForeign() {
		return decreaseForeign;
	}

	public void setDecreaseForeign(char decreaseForeign) {
		this.decreaseForeign = decreaseForeign;
	}

	public boolean isOperating_dup_or_approve() {
		return operating_dup_or_approve;
	}

	public void setOperating_dup_or_approve(boolean operating_dup_or_approve) {
		this.operating_dup_or_approve = operating_dup_or_approve;
	}

	public String getIsDefaultApprove() {
		return isDefaultApprove;
	}

	public void setIsDefaultApprove(String isDefaultApprove) {
		this.isDefaultApprove = isDefaultApprove;
	}

	public String getAutoBack() {
		return autoBack;
	}

	public void setAutoBack(String autoBack) {
		this.autoBack = autoBack;
	}

	public char getAnswerOverride() {
		return answerOverride;
	}

	public void setAnswerOverride(char answerOverride) {
		this.answerOverride = answerOverride;
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}

	public void setDefaultConfirmPrice(boolean defaultConfirmPrice) {
		this.defaultConfirmPrice = defaultConfirmPrice;
	}

	public boolean isLockStockBuy() {
		return lockStockBuy;
	}

	public void setLockStockBuy(boolean lockStockBuy) {
		this.lockStockBuy = lockStockBuy;
	}

	public boolean isLockStockSell() {
		return lockStockSell;
	}

	public void setLockStockSell(boolean lockStockSell) {
		this.lockStockSell = lockStockSell;
	}

	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;

		// keep the first letter of each comma separated type
		String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(),',');
		// Example: "C,N" becomes ['C', 'N'].
		if (fields.length >= 1) {
    		typeForLocalCutForeignArr = new char[fields.length];
		}
		for (int i = 0 ; i < fields.length ; i++) {
    		typeForLocalCutForeignArr[i] = (fields[i].charAt(0));
		}
	}

	public String getPWDText() {
		return PWDText;
	}

	public void setPWDText(String pWDText) {
		PWDText = pWDText;
	}

	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return investorCanKey_ATO_ATC_MP;
	}

	public void setInvestorCanKey_ATO_ATC_MP(
			boolean investorCanKey_ATO_ATC_MP) {
		this.investorCanKey_ATO_ATC_MP = investorCanKey_ATO_ATC_MP;
	}

	public boolean isSendAfterCloseOrder() {
		return sendAfterCloseOrder;
	}

	public void setSendAfterCloseOrder(boolean sendAfterCloseOrder) {
		this.sendAfterCloseOrder = sendAfterCloseOrder;
	}

	public boolean isWarningValueGT3million(){
		return warningValueGT3million;
	}

	public void setWarningValueGT3million(boolean warningValueGT3million){
		this.warningValueGT3million = warningValueGT3million;
	}

	public boolean isDefaultWarningValueGT3million(){
		return this.defaultWarningValueGT3million;
	}

	public void setDefaultWarningValueGT3million(boolean defaultWarningValueGT3million) {
		this.defaultWarningValueGT3million = defaultWarningValueGT3million;
	}
	public boolean isCanEntryPWDFirst() {
		return canEntryPWDFirst;
	}

	public void setCanEntryPWDFirst(boolean canEntryPWDFirst) {
		this.canEntryPWDFirst = canEntryPWDFirst;
	}

	public long getTmpVolume() {
		return tmpVolume;
	}

	public void setTmpVolume(long tmpVolume) {
		this.tmpVolume = tmpVolume;
	}

	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}

	public void setMaxLengthPWD(int maxLengthPWD) {
		this.maxLengthPWD = maxLengthPWD;
	}

	
	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}
	/**
	 * These style codes are static with static setters, so a change affects the comparison in
	 * update for every panel.
	 */
	public static char getLocalCutForeign_Standart() {
		return localCutForeign_Standart;
	}

	public static void setLocalCutForeign_Standart(char localCutForeign_Standart) {
		AOrderEntryPanel2.localCutForeign_Standart = localCutForeign_Standart;
	}

	public static char getLocalCutForeign_Partial() {
		return localCutForeign_Partial;
	}

	public static void setLocalCutForeign_Partial(char localCutForeign_Partial) {
		AOrderEntryPanel2.localCutForeign_Partial = localCutForeign_Partial;
	}

	public static char getLocalCutForeign_AuthenApprove() {
		return localCutForeign_AuthenApprove;
	}

	public static void setLocalCutForeign_AuthenApprove(
			char localCutForeign_AuthenApprove) {
		AOrderEntryPanel2.localCutForeign_AuthenApprove = localCutForeign_AuthenApprove;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}

	public boolean isBackKeyArrow() {
		return backKeyArrow;
	}

	public void setBackKeyArrow(boolean backKeyArrow) {
		this.backKeyArrow = backKeyArrow;
	}

	public boolean isInvestorCanKey_MP() {
		return investorCanKey_MP;
	}

	public void setInvestorCanKey_MP(boolean investorCanKey_MP) {
		this.investorCanKey_MP = investorCanKey_MP;
	}

	public String getSubBrkList() {
		return subBrkList;
	}

	public void setSubBrkList(String newSubBrkList) {
		subBrkList = newSubBrkList;
		// Example: "12,15" gives the list {"12", "15"} and puts "12" in the BK cell when the
		// sub-broker setting is on.
		if (subBrkList != null && subBrkList.length() > 0) {
			subBrkArr = FieldsList.list(subBrkList, ",".charAt(0));
			if (IFisScreenParameter.getSelf().isSubBrk()){
				setSubbroker(true);
				getentryGrid().setGridCell(0, col_bk, subBrkArr[0]);
			}
		}
	}
	
	public boolean isSubBrkVersion() {
		return subBrkVersion;
	}

	public void setSubBrkVersion(boolean subBrkVersion) {
		this.subBrkVersion = subBrkVersion;
	}
	
	public String[] getSubBrkArr() {
		return subBrkArr;
	}

	public void setSubBrkArr(String[] subBrkArr) {
		this.subBrkArr = subBrkArr;
	}
	
	
	public boolean isAutoSkipSymbol() {
		// Traders use the parameter alone; other users need both their own setting and the
		// parameter.
		User user = getScreen().getApplet().getMsgM()
		.getCurrentUser();
		if (user.getUserType() == 'T') {
			return autoSkipSymbol;
		} else {
			
			if (user.isAutoSkipSymbol() && autoSkipSymbol){
				return true;
			} else {
				return false;
			}

		}
	}

	public void setAutoSkipSymbol(boolean autoSkipSymbol) {
		this.autoSkipSymbol = autoSkipSymbol;
	}
	
	public boolean isFocusPinFrst() {
		return focusPinFrst;
	}

	public void setFocusPinFrst(boolean focusPinFrst) {
		this.focusPinFrst = focusPinFrst;
	}

	public boolean isCanPageUp_NVDR() {
		return canPageUp_NVDR;
	}

	public void setCanPageUp_NVDR(boolean canPageUp_NVDR) {
		this.canPageUp_NVDR = canPageUp_NVDR;
	}

	

	public boolean isKeyLeftKeepAcc() {
		return keyLeftKeepAcc;
	}

	public void setKeyLeftKeepAcc(boolean keyLeftKeepAcc) {
		this.keyLeftKeepAcc = keyLeftKeepAcc;
	}

	public boolean isUnKeepEnterConfirm() {
		return unKeepEnterConfirm;
	}

	public void setUnKeepEnterConfirm(boolean unKeepEnterConfirm) {
		this.unKeepEnterConfirm = unKeepEnterConfirm;
	}

	public boolean isWarningTSFCPrice_LT_Last() {
		return warningTSFCPrice_LT_Last;
	}

	public void setWarningTSFCPrice_LT_Last(boolean warningTSFCPrice_LT_Last) {
		this.warningTSFCPrice_LT_Last = warningTSFCPrice_LT_Last;
	}

	public boolean isCheckXD() {
		return CheckXD;
	}

	public void setCheckXD(boolean checkXD) {
		CheckXD = checkXD;
	}

	public boolean isWarningXDColor() {
		return WarningXDColor;
	}

	public void setWarningXDColor(boolean warningXDColor) {
		WarningXDColor = warningXDColor;
	}

	public boolean isWarningTurnoverlist() {
		return WarningTurnoverlist;
	}

	public void setWarningTurnoverlist(boolean warningTurnoverlist) {
		WarningTurnoverlist = warningTurnoverlist;
	}

	public char getDefaultOrderType() {
		return DefaultOrderType;
	}

	public void setDefaultOrderType(char defaultOrderType) {
		DefaultOrderType = defaultOrderType;
	}

	public boolean isHaltCheckAfterAccount() {
		return HaltCheckAfterAccount;
	}

	public void setHaltCheckAfterAccount(boolean haltCheckAfterAccount) {
		HaltCheckAfterAccount = haltCheckAfterAccount;
	}

	public boolean isModeOMS() {
		return ModeOMS;
	}

	public void setModeOMS(boolean modeOMS) {
		ModeOMS = modeOMS;
	}

	public OrdersConfirmT getOrderOMS() {
		return orderOMS;
	}

	public void setOrderOMS(OrdersConfirmT orderOMS) {
		this.orderOMS = orderOMS;
	}

	public boolean isCheckVolumeLimit() {
		return CheckVolumeLimit;
	}

	public void setCheckVolumeLimit(boolean checkVolumeLimit) {
		CheckVolumeLimit = checkVolumeLimit;
	}



	public boolean isCheckMaxValuePerOrderBySide() {
		return CheckMaxValuePerOrderBySide;
	}

	public void setCheckMaxValuePerOrderBySide(
			boolean checkMaxValuePerOrderBySide) {
		CheckMaxValuePerOrderBySide = checkMaxValuePerOrderBySide;
	}
	
	public String getDefaultConfirmMaxValueBySide() {
		return DefaultConfirmMaxValueBySide;
	}

	public void setDefaultConfirmMaxValueBySide(String defaultConfirmMaxValueBySide) {
		DefaultConfirmMaxValueBySide = defaultConfirmMaxValueBySide;
	}

	public boolean isMultiOrderEntry() {
		return multiOrderEntry;
	}

	public void setMultiOrderEntry(boolean multiOrderEntry) {
		this.multiOrderEntry = multiOrderEntry;
	}

	public boolean isDisableKeyUpDown() {
		return disableKeyUpDown;
	}

	public void setDisableKeyUpDown(boolean disableKeyUpDown) {
		this.disableKeyUpDown = disableKeyUpDown;
	}

	public static int getCountPanelID() {
		return countPanelID;
	}

	public static void setCountPanelID(int countPanelID) {
		AOrderEntryPanel2.countPanelID = countPanelID;
	}

	public int getPanelID() {
		return panelID;
	}

	public void setPanelID(int panelID) {
		this.panelID = panelID;
	}

	public boolean isStepForward() {
		return stepForward;
	}

	public void setStepForward(boolean stepForward) {
		this.stepForward = stepForward;
	}

	public boolean isWarningBenefitFirstDate() {
		return warningBenefitFirstDate;
	}

	public void setWarningBenefitFirstDate(boolean warningBenefitFirstDate) {
		this.warningBenefitFirstDate = warningBenefitFirstDate;
	}

	public boolean isChkBenefit() {
		return chkBenefit;
	}

	public void setChkBenefit(boolean chkBenefit) {
		this.chkBenefit = chkBenefit;
	}

	public boolean isChkWarningBenefit() {
		return chkWarningBenefit;
	}

	public void setChkWarningBenefit(boolean chkWarningBenefit) {
		this.chkWarningBenefit = chkWarningBenefit;
	}

	public boolean isOddlot() {
		return oddlot;
	}

	public void setOddlot(boolean oddlot) {
		this.oddlot = oddlot;
	}

	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	public void setIPO_ERROR(boolean iPO_ERROR) {
		IPO_ERROR = iPO_ERROR;
	}

	public boolean isGT3million_error() {
		return GT3million_error;
	}

	public void setGT3million_error(boolean gT3million_error) {
		GT3million_error = gT3million_error;
	}

	public boolean isInvestorCanKey_Pub_Con() {
		return investorCanKey_Pub_Con;
	}

	public void setInvestorCanKey_Pub_Con(boolean investorCanKey_Pub_Con) {
		this.investorCanKey_Pub_Con = investorCanKey_Pub_Con;
	}

	public boolean isFISBRK() {
		return FISBRK;
	}

	public void setFISBRK(boolean newFISBRK) {
		// True also clears FISSTDX and INVESTOR; the grid is rebuilt in every case.
		FISBRK = newFISBRK;
		if (isFISBRK()){
			FISSTDX = false;
			INVESTOR = false;
			getshowPrice3().setNumberOfRows(1);
		}
		refreshEntryGrid();
	}
	
	public boolean isFISSTDX() {
		return FISSTDX;
	}

	public void setFISSTDX(boolean newFISSTDX) {
		// True also clears FISBRK and INVESTOR, and the grid is rebuilt.
		FISSTDX = newFISSTDX;
		if (isFISSTDX()){
			FISBRK = false;
			INVESTOR = false;
			getshowPrice3().setNumberOfRows(1);
		}
		refreshEntryGrid();
	}

	public boolean isINVESTOR() {
		return INVESTOR;
	}

	public void setINVESTOR(boolean iNVESTOR) {
		// Does not clear the other layout flags or rebuild the grid.
		INVESTOR = iNVESTOR;
	}

	public boolean isSubbroker() {
		return subbroker;
	}

	private boolean isATCPeriod() {
		// Outside trading time, after-close counts when StartATC is set, and runoff counts only
		// with 'C'; for example 'K' during runoff gives false.
		if (StringUtils.blank(getSecSymbol())) {
			return false;
		}
		String normal = SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(normal, false);
		if (sec == null) {
			return false;
		}
		MarketStatus mk = sec.getMkstatus();
		if (this.getStartATC() != ' ' && !mk.isTradingTime()) {
			if (mk.isAfterClose()) {
				return true;
			} else if (this.getStartATC() == 'C' && mk.isRunoff()) {
				return true;
			}
			return false;
		}
		return false;
	}

	public void setSubbroker(boolean subbroker) {
		this.subbroker = subbroker;
	}

	public boolean isClearStock() {
		return clearStock;
	}

	public void setClearStock(boolean clearStock) {
		this.clearStock = clearStock;
	}

	public boolean isClearAccount() {
		return clearAccount;
	}

	public void setClearAccount(boolean clearAccount) {
		this.clearAccount = clearAccount;
	}

	public boolean isShowLastSale() {
		return showLastSale;
	}

	public void setShowLastSale(boolean showLastSale) {
		this.showLastSale = showLastSale;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Sets the symbol of the order; when the symbol changes, requests its market data
	 * and switches between the ATC and normal price displays.
	 * 
	 * @param newSecSymbol
	 * @return error code from OrderErrorMsg
	 */
	public int setSecSymbol(String newSecSymbol) {
		// A blank symbol clears the stored symbol and returns NO_STOCK.
		if (newSecSymbol != null && newSecSymbol.trim().length() != 0) {
			boolean check = false;
			// Trustee and board suffixes are removed before the lookup.
			String symbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
			Securities sc = SecuritiesTable.getSecBySymbol(symbol);
			// A changed, known symbol requests its market data and refreshes the ATC display
			// below.
			if ((StringUtils.blank(secSymbol) || !secSymbol.equalsIgnoreCase(newSecSymbol)) && sc != null) {
				MsgManager.getInstance().checkSendRequest(sc, getScreen());
				check = true;
			}
			if (sc != null) {
				// Price decimals follow the security.
				getpriceText().setLenghtDecimal(sc.getDecInPrice());
			}
			// On the iTrade investor screen a pending clear request is carried out first.
			if (IFisScreenParameter.getSelf().isITradeScreenINV()
					&& MsgManager.getInstance().getApplet().isCheckClearKeyOrderScreen()) {
				clear();
				MsgManager.getInstance().getApplet().setCheckClearKeyOrderScreen(false);
			}
			// The price cell loses any comparison colour.
			getentryGrid().setCellForeColor(0, col_pr, getForeground("FORE12"));
			getentryGrid().setCellBackColor(0, col_pr, defBg);
			if (check) {
				try {
					Thread.sleep(10L);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// secSymbol is set before isATCPeriod, which reads it.
				secSymbol = symbol;
				if (isATCPeriod()) {
					setAfterCloseFlag(true);
				} else {
					setAfterCloseFlag(false);
				}
				if (isAfterCloseFlag()) {
					if (!isBlsVersion()) {
						getshowPrice3().setVisible(false);
						gettransactionBarPanel().setVisible(false);
					}
					getlabelATC2().setVisible(true);
					getlabelATC2().setLocation(geterror_grid().getLocation());
					getlabelATC2()
							.setSize(getlabelATC1().getSize().width + (int) (20.0 * ScreenFunction.getMultiplierX()),
							geterror_grid().getSize().height);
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
			// The full check then runs and gives the result.
			return setSecSymbol(newSecSymbol, false);
		}
		secSymbol = null;
		getentryGrid().setGridCell(0, col_st, null);
		normSymbol = "";
		return OrderErrorMsg.NO_STOCK;
	}

	public int setSecSymbol(String newSecSymbol, boolean ignoreCheck) {
		// Used by setTrustee: it skips most checks and only validates symbols longer than
		// STOCK_LEN.
		if (ignoreCheck) {
			if (!StringUtils.blank(newSecSymbol) && newSecSymbol.length() > STOCK_LEN) {
				int goNext = OrderErrorMsg.NO_ERR;
				goNext = checkValidStock(newSecSymbol);
				if (goNext > OrderErrorMsg.NO_ERR) {
					getentryGrid().setGridCell(0, col_st, newSecSymbol);
					getentryGrid().setSelectedCell(0, col_st);
					setWarning(false);
					displayError(goNext);
				}
				return goNext;
			}
			secSymbol = newSecSymbol.trim();
			getentryGrid().setGridCell(0, col_st, secSymbol);
			normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol).trim();
			return OrderErrorMsg.NO_ERR;
		}
		// Changing the stock clears any trustee first, which reapplies the stock without a trustee
		// suffix.
		if (!StringUtils.blank(newSecSymbol) && newSecSymbol.length() > STOCK_LEN) {
			secSymbol = newSecSymbol;
		}
		if (getTrustee() == null || !getTrustee().equals("")) {
			setTrustee("");
		}
		// The from-global flag is dropped once a board is set.
		if (getBoard() != ' ' && isValueFromGlobal()) {
			setValueFromGlobal(false);
		}
		// An invalid stock clears the floor and ceiling, the symbols and the popup.
		int chk = checkValidStock(newSecSymbol);
		if (chk > OrderErrorMsg.NO_ERR) {
			setStockInfo(null);
			secSymbol = null;
			normSymbol = null;
			getmarket5PricePanel().setVisible(false);
			return chk;
		}
		// checkValidStock has written the resolved symbol into the grid
		secSymbol = getentryGrid().getGridCell(0, col_st);
		normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol).trim();
		// The symbol is upper-cased and passed to the applet and every price panel.
		getentryGrid().setGridCell(0, col_st, secSymbol.toUpperCase());
		getStockText().setText(secSymbol.toUpperCase());
		getScreen().getApplet().setSecSymbol(normSymbol);
		if (isPopup5price()) {
			getmarket5PricePanel().setSecSymbol(normSymbol);
		}
		getshowPrice3().setSecSymbol(normSymbol);
		if (isShowLastSale()) {
			gettransactionBarPanel().setSecSymbol(normSymbol);
		}
		// Floor and ceiling come from the security table.
		setStockInfo(normSymbol);
		return chk;
	}

	private int checkValidStock(String secSymbol) {
		// Symbols longer than STOCK_LEN are invalid.
		if (!StringUtils.blank(secSymbol) && secSymbol.length() > STOCK_LEN) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		// a hot key entry is replaced by the symbol it stands for
		String hk = OrderControlFunction.findInHotKey(secSymbol, 1);
		secSymbol = hk != null ? hk.trim() : secSymbol.trim();
		// The resolved symbol goes into the grid before the checks, so callers can read it back.
		getentryGrid().setGridCell(0, col_st, secSymbol);
		// Rejects unknown symbols, debentures, non-normal stocks for short-sell order types, bad
		// trustee suffixes, and stocks that cannot be exercised when the side is 'E'.
		if (!SecurityFunction.isValidStock(secSymbol)) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		String symbol_no_ttf = SecurityFunction.getSecSymbol(secSymbol, "").trim();
		if (SecurityFunction.isDebentureStock(symbol_no_ttf)) {
			return OrderErrorMsg.STOCK_INVALID_SECTYPE;
		}
		if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + "")
				&& !SecurityFunction.isNormalStock(symbol_no_ttf)) {
			return OrderErrorMsg.STOCK_SHORT_INVALID_SECTYPE;
		}
		// A trustee symbol fills the trustee cell and trustee ID.
		if (SecurityFunction.isValidTrusteeSymbol(secSymbol)) {
			getentryGrid().setGridCell(0, col_tt, SecurityFunction.getTrusteeText(secSymbol));
			trustee = SecurityFunction.getTrusteeID(secSymbol);
		} else if (!secSymbol.equals(symbol_no_ttf)) {
			return OrderErrorMsg.TTF_INVALID_SECTYPE;
		}
		if (getSide() == 'E' && !SecurityFunction.isCanExeStock(symbol_no_ttf)) {
			return OrderErrorMsg.STOCK_CANNOT_EXE;
		}
		// A '+' symbol needs an investor of customer type F or O.
		if (secSymbol.trim().lastIndexOf("+") != -1 && isINVESTOR()
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F'
				&& getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O') {
			return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
		}
		// Foreign stocks set board 'F', others clear it.
		if (SecurityFunction.isForeign(symbol_no_ttf)) {
			setBoard('F');
		} else {
			setBoard(' ');
		}
		// The volume is checked again against the new stock.
		setVolume(getentryGrid().getGridCell(0, col_vo));
		return OrderErrorMsg.NO_ERR;
	}

	public String getNormSymbol() {
		return normSymbol;
	}

	public void setNormSymbol(String normSymbol) {
		this.normSymbol = normSymbol;
	}

	public String getAccount() {
		return account;
	}

	public int setAccount(String newAccount) {
		// The account is cleared first, so every error return leaves it unset.
		this.account = null;
		if (newAccount == null || newAccount.trim().length() == 0) {
			this.getentryGrid().setGridCell(0, col_ac, null);
			return OrderErrorMsg.NO_ACCOUNT;
		}
		// Hot keys of type 2 expand to an account, which is then padded.
		this.getaccountText().setText(newAccount);
		String hk = OrderControlFunction.findInHotKey(newAccount, 2);
		newAccount = hk != null ? hk : newAccount;
        newAccount = OrderControlFunction.accountPadding(newAccount);

		// A locked stock shows its message and returns WARNNING.
		if (!verifyLockStock(this.getSide(), newAccount, this.getSecSymbol())) {
			String[] data = { this.getSecSymbol(), newAccount };
			this.displayError(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data), true);
			return OrderErrorMsg.WARNNING;
		}
		// Traders: an account other than the view user's must pass checkValidAccount.
		if (!this.isINVESTOR()) {
			try {
				((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				// The account of the current view user needs no further check
				if (!((TraderUser) this
					.getScreen()
					.getApplet()
					.getMsgM()
					.getCurrentUser())
					.getViewUser()
					.getAccID()
					.trim()
					.equalsIgnoreCase(newAccount)
					&& !((BaseOrderScreen) this.getScreen()).checkValidAccount(newAccount)) {
					// An unknown account also clears the account type.
					this.setAccountType(' ');
					this.getentryGrid().setGridCell(0, col_act, null);
					return OrderErrorMsg.ACCOUNT_NOTEXIST;
				}

				// Account type comes from the view user
				User trader_user =
					this.getScreen().getApplet().getMsgM().getCurrentUser();
				User view_user =
					((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

				// The account type comes from the view user.
				if (view_user != null)
					this.setAccountType(view_user.getAccType());
				// Right AS
				String Right_AS =
					com.fs.fisweb.order.data.OrderControlTable.getOrderControl("RIGHT_AS_TRADER");
				// RIGHT_AS_TRADER defaults to N; Y uses the view user's authorisation check
				// instead of the zone check.
				if (StringUtils.blank(Right_AS))
					Right_AS = "N";

				if(view_user != null){
					if (Right_AS.equalsIgnoreCase("Y")) {
						if( view_user.getCheckValidAuthorizedRightAs() != 0)
						return OrderErrorMsg.ERR_RIGHT_AS;
					} else {
						// Zone B needs the same branch unless the trader's branch is 0, zone G the
						// same group, and zone P a customer of type P.
						switch (trader_user.getKeyOrderZone()) {
							case 'B' :
							if (trader_user.getBranchID()
								!= view_user.getBranchID() && trader_user.getBranchID() != 0)
								return OrderErrorMsg.INVALID_BRANCH;
							break;
							case 'G' :
							if (trader_user.getGroupID() != view_user.getGroupID())
								return OrderErrorMsg.INVALID_GROUP;
							break;
							case 'P' :
							if (view_user.getCustType() != 'P')
								return OrderErrorMsg.INVALID_PORT;
							break;

						}
					}
					// The grid shows the view user's account, type and name.
					this.getentryGrid().setGridCell(0, col_act, this.getAccountType() + "");
					this.getentryGrid().setGridCell(0, col_ac, view_user.getAccID().trim());
					this.getentryGrid().setCellForeColor(0, col_cn, this.getForeground("BASE1"));
					this.getentryGrid().setGridCell(0, col_cn, view_user.getAccName());

				}else {
					this.getentryGrid().setGridCell(0, col_act, "");
					this.getentryGrid().setGridCell(0, col_cn, "");
				}

			} catch (NullPointerException ex) {
				IFisSystem.println("Catch Exception in setAccount : AOrderEntryPanel");
				IFisSystem.println(ex);
			}
		}

		// The account is stored before the trustee and order-type checks.
		account = newAccount;

		int chk = this.checkValidTTF(this.trustee, this.normSymbol);
		if (chk != OrderErrorMsg.NO_ERR) {
			return chk;
		}

		// Short-sale warnings from the default order type still accept the account.
		if (getDefaultOrderType() != ' ') {
			chk = setOrderType(getDefaultOrderType() + "");
			if (chk != OrderErrorMsg.NO_ERR &&
				chk != OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO &&
				chk != OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE &&
				chk != OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
				return chk;
			}
		}

		// Layouts other than STDX need a stock.
		if (!isFISSTDX()
			&& (getSecSymbol() == null || getSecSymbol().trim().length() == 0)) {
			return OrderErrorMsg.NO_STOCK;
		}

		// Foreign board symbols ("+") need a foreign account
		if (getSecSymbol() != null
			&& !getSecSymbol().equalsIgnoreCase("")
			&& getSecSymbol().trim().lastIndexOf("+") != -1) {
			if (isINVESTOR()
				&& (this
					.getScreen()
					.getApplet()
					.getMsgM()
					.getCurrentUser()
					.getCustType()
					!= 'F'
					&& this
						.getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser()
						.getCustType()
						!= 'O'))
				return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
			// '+' symbols need a foreign account; broker layouts only warn, others refuse.
			if (newAccount == null || newAccount.trim().length() == 0) {
				if (isFISSTDX())
					return OrderErrorMsg.NO_ACCOUNT;
			} else {
				char custType =
					((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser()
						.getCustType();

				if (custType != 'F' && custType != 'O') {
					if (isFISBRK()) {
						this.setWarning(true);
						this.displayError("WARNNING : ACCOUNT is not FOREIGN", true);
						return OrderErrorMsg.WARNNING;
					} else
						return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
				}
			}
		}

		// With HaltErrorAccount the halt check runs here instead of in setVolume.
		if (isHaltCheckAfterAccount() ) {
			String symbol_no_ttf = SecurityFunction.getSecSymbol(this.getSecSymbol(), "").trim();
			SecuritiesTable.getSecBySymbol(symbol_no_ttf, oddlot);
			chk =
				SecurityFunction.checkSecurityHalteFlag(
                    SecurityFunction.getTrusteeID(this.secSymbol),
					symbol_no_ttf,
					this.getSide(),
					false,
					oddlot);
			if (chk != OrderErrorMsg.NO_ERR)
				return chk;
		}
		// Only a fully valid account is written into the grid.
		this.getentryGrid().setGridCell(0, col_ac, account);

		return OrderErrorMsg.NO_ERR;
	}

	/*
	 * Returns false when the lock stock list blocks the account from
	 * trading the symbol on the given side.
	 */
	public boolean verifyLockStock(char side, String acc, String symbol) {
		// A blank symbol is never locked.
		if (StringUtils.blank(symbol))
			return true;
		// The list is consulted only when locking is on for that side, and a flag of 'N' blocks;
		// other sides are never blocked.
		switch (side) {
			case 'B' :
				if (this.isLockStockBuy()) {
					this.lockStock = LockStockList.getInstance().get(acc, symbol);
					if (this.lockStock != null) {
						if (this.lockStock.getBuyFlag() == 'N') {
							return false;
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else {
					return true;
				}
			case 'S' :
				if (this.isLockStockSell()) {
					this.lockStock = LockStockList.getInstance().get(acc, symbol);
					if (this.lockStock != null) {
						if (this.lockStock.getSellFlag() == 'N') {
							return false;
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else {
					return true;
				}
		}
		return true;
	}

	private int checkValidTTF(String value, String secSymbol) {
		// A missing stock fails and a blank trustee is valid.
		if (secSymbol == null || secSymbol.trim().length() == 0)
			return OrderErrorMsg.NO_STOCK;
		if (value == null || value.trim().length() == 0)
			return OrderErrorMsg.NO_ERR;

		// Only trustee stocks may be given a trustee
		if (!SecurityFunction.isTrusteeStock(secSymbol))
			return OrderErrorMsg.TTF_INVALID_SECTYPE;

		// Halt and short-sell or NVDR rules are checked for the trustee.
		int chk =
			SecurityFunction.checkSecurityHalteFlag(value, secSymbol, this.getSide(), false, oddlot);
		if (chk != OrderErrorMsg.NO_ERR)
			return chk;

        chk = SecurityFunction.checkAllowShortSellNVDR(value, secSymbol, getSide(), orderType, oddlot);
        if (chk != OrderErrorMsg.NO_ERR)
            return chk;

		// Trustee "TTF" or "1" needs a foreign customer (type F or O), and a trader must be on the
		// view user's account.
		if (value.equals("TTF") || value.equals("1")) {
			char custType;
			if (!this
				.isINVESTOR()) {
				if (this.getAccount() == null
					|| !((TraderUser) this
						.getScreen()
						.getApplet()
						.getMsgM()
						.getCurrentUser())
						.getViewUser()
						.getAccID()
						.trim()
						.equalsIgnoreCase(this.getAccount().trim()))
					return OrderErrorMsg.NO_ACCOUNT;
			}
			custType = this.isINVESTOR()
				? this.getScreen().getApplet().getMsgM().getCurrentUser().getCustType()
				: ((
					(
						TraderUser) this
							.getScreen()
							.getApplet()
							.getMsgM()
							.getCurrentUser())
					.getViewUser()
					.getCustType());
			if (custType != 'F' && custType != 'O')
				return OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
		}
		return OrderErrorMsg.NO_ERR;
	}

	private void setStockInfo(String sym) {
		Securities sec = null;
		// A null symbol blanks floor and ceiling.
		if (sym != null) {
			sec = SecuritiesTable.getSecBySymbol(sym);
			getstockInfo_grid().setGridCell(
				0,
				1,
				KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice()));
			getstockInfo_grid().setGridCell(
				0,
				3,
				KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice()));
		} else {
			getstockInfo_grid().setGridCell(0, 1, null);
			getstockInfo_grid().setGridCell(0, 3, null);
		}
	}

	// Does nothing
	public void setSymbol(String symbol) {
	}

	private boolean checkAuthen(boolean authen) {
		// The after-close flag is refreshed before the screen shows.
		if (isATCPeriod()) {
			setAfterCloseFlag(true);
		} else {
			setAfterCloseFlag(false);
		}
		// Unauthorised users see the message in the configured colours with everything else
		// hidden.
		if (!authen) {

			this.setWarning(false, getNoAuthorizeForeColor(), getNoAuthorizeBackColor());
			this.displayError("User not authorize to entry order", true);
			getentryGrid().setVisible(false);
			geterror_grid().setVisible(true);
			getshowPrice3().setVisible(false);
			gettransactionBarPanel().setVisible(false);
			getstockInfo_grid().setVisible(false);
			geterror_grid().setEnabled(true);

			geterror_grid().requestFocus();

			this.repaint();
			return false;

		}
		return true;

	}

	private Color getColor(String colorstring) {
		// Parses "r,g,b", for example "255,0,0" gives red; a blank or bad value gives null, and
		// null keeps the default colours.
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

	private void setLabelATCBackground(Color newBG) {
		// Null leaves both labels unchanged.
		if(newBG == null) return;
		getlabelATC1().setBackground(newBG);
		getlabelATC2().setBackground(newBG);
	}

	private void setLabelATCForeground(Color newFG) {
		if(newFG == null) return;
		getlabelATC1().setForeground(newFG);
		getlabelATC2().setForeground(newFG);
	}
	/**
	 * Returns the showCustomerDetail.
	 * @return boolean
	 */
	public boolean isShowCustomerDetail() {
		return showCustomerDetail;
	}

	/**
	 * Sets the showCustomerDetail.
	 * @param showCustomerDetail The showCustomerDetail to set
	 */
	public void setShowCustomerDetail(boolean showCustomerDetail) {
		this.showCustomerDetail = showCustomerDetail;
	}
    /**
     * Returns the ShowAtiTradeScreen.
     * @return boolean
     */
    public boolean isShowAtiTradeScreen() {
        return ShowAtiTradeScreen;
    }

    /**
     * Sets the ShowAtiTradeScreen and the showCustomerDetail.
     * @param newShowAtiTradeScreen The ShowAtiTradeScreen to set
     */
    public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
        ShowAtiTradeScreen = newShowAtiTradeScreen;
        // Turning the ATI trade screen on also turns on the customer detail.
        setShowCustomerDetail(newShowAtiTradeScreen);
    }
	/**
	 * Returns the noAuthorizeBackColor.
	 * @return Color
	 */
	public Color getNoAuthorizeBackColor() {
		return noAuthorizeBackColor;
	}

	/**
	 * Returns the noAuthorizeForeColor.
	 * @return Color
	 */
	public Color getNoAuthorizeForeColor() {
		return noAuthorizeForeColor;
	}

	/**
	 * Sets the noAuthorizeBackColor.
	 * @param noAuthorizeBackColor The noAuthorizeBackColor to set
	 */
	public void setNoAuthorizeBackColor(Color noAuthorizeBackColor) {
		this.noAuthorizeBackColor = noAuthorizeBackColor;
	}

	/**
	 * Sets the noAuthorizeForeColor.
	 * @param noAuthorizeForeColor The noAuthorizeForeColor to set
	 */
	public void setNoAuthorizeForeColor(Color noAuthorizeForeColor) {
		this.noAuthorizeForeColor = noAuthorizeForeColor;
	}

	/**
	 * Returns the volume.
	 * @return long
	 */
	public long getVolume() {
		return volume;
	}

	/**
	 * Sets the volume.
	 * @param volume The volume to set
	 */
	public void setVolume(long volume) {
		this.volume = volume;
	}

	private int setVolume(String value) {
		// Volume is cleared first, so any error leaves it 0.
		volume = 0;
		int chk = OrderErrorMsg.NO_ERR;
		if (value == null || value.trim().length() == 0) {
			return OrderErrorMsg.NO_VOLUME;
		}
		// 0 clears the cell and returns NO_VOLUME.
		long v = KnFormat.stringToLong(value);
		if (v == 0) {
			getentryGrid().setGridCell(0, col_vo, "");
			return OrderErrorMsg.NO_VOLUME;
		}
		if (getSecSymbol() == null)
			return OrderErrorMsg.NO_STOCK;
		try {
			// An odd volume is allowed only for a stock tradable on the odd-lot board while open,
			// and not as a short sell; it sets board 'O'.
			chk = OrderControlFunction.checkVolume(v, normSymbol);
		} catch (Exception e) {
			IFisSystem.println("catch exception in OrderControlFunction");
		}
		try {
			if (chk == OrderErrorMsg.NO_ERR || chk == OrderErrorMsg.VOLUME_ODD) {
				// A board-lot volume sets board 'M' unless the board is 'F'.
				if (chk == OrderErrorMsg.NO_ERR) {
					if (getBoard() != 'F')
						setBoard('M');
				} else { // check stock tradable in odd lot
					Securities sec = SecuritiesTable.getSecBySymbol(normSymbol, true);
					if (sec == null)
						return OrderErrorMsg.STOCK_CANNOT_TRADE_ODD;
					MarketStatus mk = sec.getMkstatus();
					if (!mk.isOpen())
						return OrderErrorMsg.VOLUME_ODD_NOT_OPEN;
					if (OrderControlFunction.checkOrderTypeShortSell(getOrderType() + ""))
						return OrderErrorMsg.VOLUME_ODD_SHORT;
					setBoard('O');

				}
				// Suspended or delisted stocks are refused, then halts unless HaltErrorAccount
				// defers them, then short-sell and NVDR rules.
				Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
				if (sec != null) {
					if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR)
						return OrderErrorMsg.STOCK_SUSPEND;
					if (sec.getDelist() == 'X')
						return OrderErrorMsg.STOCK_DELIST;
					if(!isHaltCheckAfterAccount())
					{
					   chk =
							        SecurityFunction.checkSecurityHalteFlag(
										SecurityFunction.getTrusteeID(this.secSymbol),
										normSymbol,
										this.getSide(),
										false,
										oddlot);
							if (chk != OrderErrorMsg.NO_ERR) 
							return chk;
					}

					//Check Short Sell And NVDR
					chk =
						SecurityFunction.checkAllowShortSellNVDR(
							SecurityFunction.getTrusteeID(this.secSymbol),
							normSymbol,
							this.getSide(),
							orderType,
							oddlot);
					if (chk != OrderErrorMsg.NO_ERR)
						return chk;

					// The benefit-date warning runs once per stock entry.
					if (chkWarningBenefit) {
						chkWarningBenefit = false;
						// Warn on the benefit first date
						if (sec != null && sec.getBenefit() != ' ' && this.isWarningBenefitFirstDate()) {
							chkBenefit = false;
							MarketIndicator miSet =
								MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
							// Warns when today is the benefit date and the XM sign is absent.
							if (!sec.getCaSignList().contains("XM")
								&& sec.getBenefitDate().equals(miSet.getServerDate())) {
								this.displayError(
									" Warning! This Stock has "
										+ sec.getCaSign()
										+ " Flag ",
									true);
								chkBenefit = true;
							}
						}

					}
					// Turnover-list stocks return WARN_TURNOVER_LIST but keep the volume.
					if (this.isWarningTurnoverlist())
						if (sec != null && sec.getTurnoverList() != ' ')
							chk = OrderErrorMsg.WARN_TURNOVER_LIST;

				}
			} else {
				// Other errors clear the board unless it is 'F'.
				if (getBoard() != 'F')
					setBoard(' ');
				return chk;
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
		// The volume is stored even with a warning, and any publish volume is cleared.
		this.volume = v;
		this.setPubVolume(null);

		// A shown benefit warning returns WARNNING.
		if (chkBenefit)
			return OrderErrorMsg.WARNNING;
		return chk;
	}

	/**
	 * Returns the price.
	 * @return double
	 */
	public double getPrice() {
		return price;
	}
	/**
	 * Sets the price.
	 * @param price The price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	private int setPrice(String value) {
		// Index of the last character, used to drop a trailing '.'.
		int position = value != null ? value.length() - 1 : -1;

		try {
			// Blank or "." clears the price and returns NO_PRICE.
			if (value == null || value.trim().length() == 0 || value.trim().equals(".")) {
				setPrice(0);
				showPrice = "";
				getentryGrid().setGridCell(0, col_pr, null);
				this.setWarning(false);
				return OrderErrorMsg.NO_PRICE;
			}
			// A trailing '.' is dropped from the price
			if (value.charAt(position) == '.') {
				// Example: "12." becomes "12".
				this.setPrice(value.substring(0, position), true);
				value = value.substring(0, position);
				getentryGrid().setGridCell(0, col_pr, value.substring(0, position));
			}
		} catch (Exception e) {
			setPrice(0);
			showPrice = "";
			getentryGrid().setGridCell(0, col_pr, null);
			this.setWarning(false);
			return OrderErrorMsg.NO_PRICE;
		}
		value = KnFormat.cutComma(value); // unformatted price for the calculation
		// The grid holds the unformatted text, for example "1234.50".
		getentryGrid().setGridCell(0, col_pr, value);

		return this.setPrice(value, true);
	}
	
	private int setPrice(String value, boolean withCheck) {
		// Both confirmation flags and the warning flag are cleared for each new price.
		setIPO_ERROR(false);
		setGT3million_error(false);
		setWarning(false);
		
		// Without a check the value is stored and treated as a warning already accepted.
		if (withCheck==false)
		{
			setPrice(KnFormat.stringToDouble(value));
			setShowPrice(value);
			setWarning(true);
			return OrderErrorMsg.NO_ERR;
		}
		else
		{
			// The price stays 0 until every check passes.
			setPrice(0);
			if (getSecSymbol()==null)
				return OrderErrorMsg.NO_STOCK;
		}
		
		double aPrice=0;
		setShowPrice("      ");
		
		// The symbol is read back from the grid and normalised.
		String normSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getentryGrid().getGridCell(0, col_st));
		
		Securities secR = SecuritiesTable.getSecBySymbol(normSymbol,false);
		
		if (secR == null) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		// The odd-lot security is used when board 'O' is set.
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol,oddlot);
		if (sec == null) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		compare.setSec(secR);
		
		// OMS instructions may require a market or an exact limit price.
		int chkOMSconPrice = checkValidPriceOMS(value);
		if (chkOMSconPrice != OrderErrorMsg.NO_ERR) {
			System.out.println("Price " + value);
			return chkOMSconPrice;
		}
		
		// ATO needs conditions allowed, ATO time or after-close, and a non-odd board; aPrice is an
		// estimate used only for the limit check.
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
			
			// Without a close price the estimate is the ceiling, or the first open when there is
			// no floor or ceiling.
			if (secR.getClosePrice()<=0) 
			{
				//check no price info ----
				if (sd.getSecNumber() != secR.getSecNumber()) {
					return OrderErrorMsg.NO_STOCK_INFO;
				}
				
				// Example: no close price but floor and ceiling exist gives the ceiling as
				// estimate.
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
				// Foreign stocks use the close; stocks without floor and ceiling use projected
				// close, then second open, then first open, then close.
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
			
			// The volume and value limits per security type apply to the estimate.
			if (chkLimitMarketPrice != OrderErrorMsg.NO_ERR) {
				return chkLimitMarketPrice;
			}
				
			setShowPrice("ATO   ");
			setWarning(true);
		}
		else if (OrderControlFunction.isConditionPriceOpen(value))
		{
			// Investors need investorCanKey_MP for market prices.
			if (isINVESTOR() && !(isInvestorCanKey_MP())) 
			{
				return OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
			}
			
			// MP_OK "1" checks time, board and short sell and uses the best offer for buys or best
			// bid for sells; "0" refuses; any other value skips to the limit check.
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
				
				aPrice = (getSide() == 'B')?sd.getTopPrice(0).getOfferPrice():sd.getTopPrice(0).getBidPrice();
				
				if (aPrice==0) {
					return (getSide()=='B')?OrderErrorMsg.PRICE_CON_NO_OFFER:OrderErrorMsg.PRICE_CON_NO_BID;
				}
				
				setShowPrice(value);
				
			} else if (OrderControlTable.getOrderControl("MP_OK").equalsIgnoreCase("0")) {
				// MP_OK "0" refuses market prices.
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
			// ATC mirrors ATO, using ATC time and the second open when there is no close price.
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
			
			// Limit prices must be positive.
			aPrice = KnFormat.stringToDouble(value);
			if (!(aPrice>0)) {
				return OrderErrorMsg.NO_PRICE;
			}
			
			// The spread text is kept for the spread error message.
			spread = KnFormat.getDouble(SecurityFunction.getSpread(aPrice, normSymbol, oddlot));

			int chk = OrderErrorMsg.NO_ERR;
			
			// The price range check is skipped in the after-close period.
			if (!isAfterCloseFlag()) {
				chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
				if (chk != OrderErrorMsg.NO_ERR) {
					return chk;
				}
			}
			
			// Spread and OSS limits follow.
			chk = SecurityFunction.checkSpread(aPrice, getSecSymbol(), oddlot);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
			
			chk = SecurityFunction.checkOSSPriceLimit(aPrice, getSecSymbol(), sd, oddlot);
			if (chk != OrderErrorMsg.NO_ERR) {
				return chk;
			}
			
			setPrice(aPrice);
			setShowPrice(value);
			setWarning(true);
			
			// Outside type 'O' securities a price-limit failure sets IPO_ERROR, so a Y answer in
			// the message grid skips the re-check.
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
			
			// The value check sets GT3million_error so it runs once; the confirmable warning keeps
			// the price text.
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
		
		// With no last sale, benefit or split flags give an XD warning, coloured by
		// WarningXDColor.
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
		
		// Condition prices keep their padded text; limit prices keep the typed text.
		setPrice(aPrice);
		
		if (!OrderControlFunction.isConditionPrice(getShowPrice())) {
			setShowPrice(value);
		}
			
		compare.compareS(getPrice(),secR.getClosePrice());
		compare.setText(getentryGrid().getGridCell(0, col_pr));
		compare.displayField(getentryGrid(),0,col_pr);
		
		int chk = OrderErrorMsg.NO_ERR;
		// The value check for condition prices, which skipped it above.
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
		// A stabilization buy must not exceed the lowest reference price.
		if (getOrderType() == 'Z' && getSide() == 'B') {
			intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return intErrorMsg;
			}
		}

		
		// Marks the price field as the source of any short-sale warning below.
		chkCol = col_pr;
		
		// The default order type is checked again for the new price.
		if (getDefaultOrderType() != ' ') {
			chk = setOrderType(getDefaultOrderType()+"");
			if (chk != OrderErrorMsg.NO_ERR) {
				setWarning(true);
				return chk;
			}
		}
				
		// Short sells warn when there is no last sale or the price is below it; TSFC type T
		// refuses instead unless WarningTSFCPriceLTLast is set.
		if (OrderControlFunction.checkOrderTypeShortSell(getOrderType()+"")
				&& (getSide() == 'S')){
				if (sd.getSecNumber() == secR.getSecNumber()) {
					if (sd.getLastSale() == 0) {
						setWarning(true);
						return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
					}
				}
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

	private int checkValidPriceOMS(String value) {
		// Only OMS mode with an instruction is checked.
		if (!isModeOMS()) {
			return OrderErrorMsg.NO_ERR;
		}
		
		
		if (orderOMS == null 
				|| orderOMS.getInstruction() == null) {
			return OrderErrorMsg.NO_ERR;
		} else {
			
			Instruction ins = orderOMS.getInstruction();
			
			try {
				// MKT needs an open condition price; LMT needs the instruction price exactly
				// unless SET_LMT_TO_LOB is Y.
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

	private int checkValidPrice_more() 
	{
		// Condition prices are refused on the odd board.
		if (board == 'O') {
			return OrderErrorMsg.PRICE_CON_ODD;
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	public boolean isConfigMaxValue(String value)  
	{
		// Decides from getMaxValue(): configured when it is neither null nor empty.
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

	public int checkStabilizationPrice(String secSymbol, String sPrice) 
	{
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
		int intError = OrderErrorMsg.NO_ERR;
		double minimum=0;
		int temp=0;
		
		//BestBid Price
		minimum = sd.getTopPrice(0).getBidPrice();
		// With no best bid, the last sale and then the IPO price take its place.
		if (minimum==0)
		{
			minimum = sd.getLastSale();
			temp=1;
			if (minimum==0) { minimum = sec.getIPO_Price(); temp=2; }
		}
		
		// The lowest non-zero reference wins and temp records which: 0 bid, 1 last, 2 IPO.
		// Example: bid 10.2, last 10.0, IPO 9.5 gives 9.5 with temp 2, so a price of 9.8 returns
		// PRICE_OVER_IPO_PRICE.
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
		
		// Condition prices are refused for stabilization.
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
	
	private int setPubVolume(String value) {
		// Publish volume is cleared first, and the condition is re-read from the grid.
		pubVolume = 0;
		
		if (getentryGrid().getGridCell(0, col_co)!=null) 
		{
			setCondition(getentryGrid().getGridCell(0, col_co).trim().length()>0
					?getentryGrid().getGridCell(0, col_co):"");
		}
		
		// Blank or "0" means no publish volume.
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
		
			// It needs a stock, a positive volume, a main-board order and a price not below 0,
			// then passes checkValidPubVolume against the volume.
			if (getVolume() <= 0)
				ret = OrderErrorMsg.NO_VOLUME;
			else if (oddlot)
					ret = OrderErrorMsg.PUB_ODD;
			else 
				if (getPrice() < 0) {
					ret = OrderErrorMsg.PRICE_CON_PUBVOL;
				} else {
					int chk = OrderControlFunction.checkValidPubVolume(pv, getVolume(), normSymbol);
					if (chk != OrderErrorMsg.NO_ERR) {
						ret =  chk;
					}
				}
		}
		
		// A stabilization buy refuses any publish volume and overrides the earlier result.
		if (getSide() == 'B'
				&& getOrderType() == 'Z') {
			ret = checkStabilizationPublic(pv);
		}

		// Only a valid value is stored; otherwise the cell is cleared.
		if (ret == OrderErrorMsg.NO_ERR) {
			pubVolume = pv;
		} else {
			getentryGrid().setGridCell(0, col_pv, "");
		}
		
		return(ret);
	}
	
	public int checkStabilizationPublic(long publicValue) 
	{
		// Stabilization orders must not publish a volume.
		if (publicValue != 0) {
			return OrderErrorMsg.STABILIZE_CANNOT_USE_PUBLIC;
		}
		
		return OrderErrorMsg.NO_ERR;
	}
	
	public int checkStabilizationCondition(char condition) 
	{
		// Stabilization orders must not carry a condition.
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
	
	private int setCondition(String value) {
		condition = ' ';
		
		if (value==null || value.trim().length()==0) 
			return OrderErrorMsg.NO_ERR;
		
		value = value.toUpperCase().trim();
		
		// For example "IOC" or "I" gives IOC, and "DATE" clears the cell and returns NO_ERR.
		if (value.charAt(0)== 'I') {
			getentryGrid().setGridCell(0, col_co, "IOC");
		} else if (value.charAt(0)== 'F') {
			getentryGrid().setGridCell(0, col_co, "FOK");
		} else {
			getentryGrid().setGridCell(0, col_co, "");
			return OrderErrorMsg.NO_ERR;
		}
		
		int ret = OrderErrorMsg.NO_ERR;
		
		// The key rules check publish volume, board, price and volume for the condition.
		ret = OrderControlFunction.checkForKeyCondition(isCanCondition(), getPubVolume(), getBoard(), getShowPrice(), getVolume(),normSymbol);
		
		if (getOrderType() == 'Z'
				&& getSide() == 'B') {
			ret = checkStabilizationCondition(value.charAt(0));
		}
		
		if (ret == OrderErrorMsg.NO_ERR) {
			// The first letter is stored, 'I' or 'F'.
			condition = value.charAt(0);
		} else {
			getentryGrid().setGridCell(0, col_co, "");
		}
		
		return (ret);
	}
	public String getTrustee() {
		return(trustee);
	}
	private int setTrustee(String newTrustee) {
		
		// Blank clears the trustee; otherwise the trustee is checked and matched by
		// setTrustee(String, String).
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
		
		// The symbol is rebuilt with the trustee suffix and applied without the full check;
		// symbols longer than STOCK_LEN are re-applied as they are.
		if (StringUtils.blank(getSecSymbol())
				|| (!StringUtils.blank(getSecSymbol()) && getSecSymbol().length() <= STOCK_LEN)) {
			
			//we have no security trustee or normal stock went to setSecSymbol
			goNext = setSecSymbol(SecurityFunction.getSecSymbol(getSecSymbol(), trustee), true);
		} else {  //stockSymbol > STOCK_LEN
			goNext = setSecSymbol(getSecSymbol(), true);
		}
		
		return (goNext);
	}

    private int setTrustee(String newTrustee, String symbol) {

        // A rejected trustee blanks the cell and stores " ".
        int chk = checkValidTTF(newTrustee, symbol);
        if (chk != OrderErrorMsg.NO_ERR) {
            getentryGrid().setGridCell(0, col_tt, "");
            trustee = " ";
            return chk;
        }

        String[] listTrusteeText = IFisScreenParameter.getSelf().getListTrusteeText();
        char[] listTrusteeID = IFisScreenParameter.getSelf().getListTrusteeID();
        boolean found = false;

        // The value may be either the text or the ID; the last match wins.
        for (int index = 0; index < listTrusteeText.length; index++) {
            if (newTrustee.equals(listTrusteeText[index]) || newTrustee.equals(listTrusteeID[index] + "")) {
                getentryGrid().setGridCell(0, col_tt, listTrusteeText[index]);
                trustee = listTrusteeID[index] + "";
                found = true;
            }
        }

        // No match clears the trustee without an error.
        if (!found) {
            getentryGrid().setGridCell(0, col_tt, " ");
            trustee = "";
        }

        return OrderErrorMsg.NO_ERR;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean newWarning) {
        warning = newWarning;
        setRepaint(false);

        // Warning shows the default warning colour on black, and error shows FORE10 on the error
        // colour.
        if (warning) {
            geterror_grid().setCellBackColor(0, 2, Color.black);
            geterror_grid().setCellForeColor(0, 2, defWarningColor);

        } else {
            geterror_grid().setCellBackColor(0, 2, defErrColor);
            geterror_grid().setCellForeColor(0, 2, getForeground("FORE10"));

        }

        setRepaint(true);
        
    }

    private void setWarning(boolean newWarning, Color foreColor, Color backColor) {
        
        // Either colour missing falls back to the plain setWarning; otherwise the message cell
        // takes the given colours without touching the warning flag.
        if(foreColor == null || backColor == null) setWarning(newWarning);
        
        else {
            geterror_grid().setCellBackColor(0, 2, backColor);
            geterror_grid().setCellForeColor(0, 2, foreColor);
        }
     
    }

    private void writeErrorFromClient(String msg) {
        // Logs the message with the stock text and the account masked.
        if (msg != null) {
            String acc = this.getaccountText().getText();
            String symbol = "Symbol: ";
            symbol += getStockText().getText();
            if (StringUtils.blank(acc))
                IFisSystem.printerr(this.getScreen().getScreenClassName(), symbol + " " + msg);
            else {
                // Example: account "1234567" is logged as "****567"; accounts shorter than four
                // characters are not logged.
                if (acc.length() >= 4) {
                    IFisSystem.printerr(this.getScreen().getScreenClassName(), "****" + acc.substring(4) + " " + symbol + " " + msg);
                }
            }
        }
    }

    private void displayError(String msg, boolean forceShow0) {

        // An empty message is shown but neither logged nor kept in ClientErr.
        if (msg.length() > 0) {
            ClientErr = msg;
            writeErrorFromClient(msg);
        }

        geterror_grid().setVisible(true);
        geterror_grid().setGridCell(0, 2, msg);

        if (forceShow0) {
            setShowError(0);
        }
    }

    private void displayError(int errCode) {

        // Real errors are logged, written to the message cell and shown in error colours.
        if (errCode != OrderErrorMsg.WARNNING && errCode != OrderErrorMsg.NO_ERR) {
            writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(errCode));
            if (isINVESTOR() && getDefaultOrderType() != ' ') {
                gettagscreenLabel().setVisible(false);
            }
            // The spread error adds the spread and the OSS spread error asks for confirmation.
            if (errCode == OrderErrorMsg.PRICE_INVALID_SPD) {
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode) + "  SPD : " + spread);

            } else if (errCode == OrderErrorMsg.OSS_SPREAD_LIMIT) {
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode) + ", Confirm : ");
                 
            } else if (errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {

                try {
                    String max = KnFormat.cutComma(getMaxValue());// Max value
                    // Example: a cut max value of 20000000 becomes 20, shown as millions; a bad
                    // value falls back to the ten-million message.
                    max = max.trim().substring(0, max.trim().length() - 6);// Max
                                                                         // value
                                                                         // format
                                                                         // million
                    String[] msg = new String[]{max};
                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_X_MILLION,
                                                                                   msg));
                } catch (Exception e) {
                    IFisSystem.println("Invalid MaxValue @ Scr File");
                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
                }

            } else if (errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {

                try {
                    String min = KnFormat.cutComma(getMinValue());// Min value
                    min = min.trim().substring(0, min.trim().length() - 6);// Min
                                                                         // value
                                                                         // format
                                                                         // million
                    String max = KnFormat.cutComma(getMaxValue());// Max value
                    max = max.trim().substring(0, max.trim().length() - 6);// Max
                                                                         // value
                                                                         // format
                                                                         // million
                    String[] msg = new String[]{min, max};

                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,
                                                                                   msg));
                    
                    this.writeErrorFromClient(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION,
																				   msg));
                    
                } catch (Exception e) {
                    IFisSystem.println("Invalid MaxValue @ Scr File");
                    geterror_grid().setGridCell(0,
                                                2,
                                                OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VALUE_WARN_GT_10_MILLION));
                }

            } else if (errCode == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
                       || errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {
                // short sale warnings are shown in their own label
            } else {
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode));
            }
            setWarning(false);
        }

        // NO_ERR hides the message grid and anything else shows it.
        if (errCode == OrderErrorMsg.NO_ERR) {
            geterror_grid().setVisible(false);
        } else {
            if (!geterror_grid().isVisible()) {
                geterror_grid().setVisible(true);
            }
        }

        // Confirmable warnings disable the entry grid and show the answer column.
        if (errCode == OrderErrorMsg.PRICE_WARN_PERCENT || errCode == OrderErrorMsg.PRICE_WARN_SPREAD
            || errCode == OrderErrorMsg.OSS_SPREAD_LIMIT || errCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
            || errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION
            || errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION
            || errCode == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN) {

            setWarning(true);
            getentryGrid().setCellSelectable(0, 0, true);
            getentryGrid().setSelectedCell(0, 0);

            if (getDefaultOrderType() != ' ') {
                gettagscreenLabel().setVisible(false);
            }

            getentryGrid().setEnabled(false);

            // Value warnings above X million use the wide layout with its own default answer.
            if (errCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
                setShowError(5);

            } else if (errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION
                       || errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
                // Three-million and between-limit warnings keep the price, and traders return to
                // the account.
                setShowError(0);
                setPrice(getentryGrid().getGridCell(0, col_pr), false);

                if (!isINVESTOR()) {
                    getentryGrid().setEnabled(true);
                    getentryGrid().setSelectedCell(0, col_ac);
                }

            } else {
                setShowError(1);
            }

        } else if (errCode == OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO
                   || errCode == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {

            setWarning(true);
            // Short-sale warnings from the price keep the price and go to the account.
            if (chkCol == col_pr) {
                if (isINVESTOR()) {
                    getentryGrid().setCellSelectable(0, -1, true);
                    getentryGrid().setSelectedCell(0, -1);
                    if (getDefaultOrderType() != ' ') {
                        gettagscreenLabel().setVisible(false);
                    }
                } else {
                    getentryGrid().setCellSelectable(0, 0, true);
                    getentryGrid().setSelectedCell(0, 0);
                }

                getentryGrid().setEnabled(true);
                geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode));

                setPrice(getentryGrid().getGridCell(0, col_pr), false);

                getentryGrid().setCellSelectable(0, col_ac, true);
                getentryGrid().setSelectedCell(0, col_ac);

            } else if (chkCol == col_ot) {
                // Short-sale warnings from the order type keep it, show the warning label and go
                // on to confirmation.
                getentryGrid().setGridCell(0, col_ot, orderType + "");

                // When the user came back with Left, the cursor returns to the trustee column
                // instead.
                if (backKeyArrow) {
                    getentryGrid().setCellSelectable(0, col_tt, true);
                    getentryGrid().setSelectedCell(0, col_tt);
                    geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode));
                    backKeyArrow = false;
                    return;
                }

                getentryGrid().setCellSelectable(0, 0, true);
                getentryGrid().setSelectedCell(0, 0);
                getentryGrid().setSelectedCell(-1, -1);

                String msg = OrderErrorMsg.getInstance().getMsg(errCode);
                getwarnShortSaleLabel().setBackground(Color.black);
                getwarnShortSaleLabel().setForeground(defWarningColor);
                getwarnShortSaleLabel().setText(msg);
                getwarnShortSaleLabel().setVisible(true);

                getwarnShortSaleLabel().setEnabled(true);
                getwarnShortSaleLabel().requestFocus();
                // show the warning briefly, then continue to confirmation
                Thread t = new Thread("AOrderEntryPanel2_displayerr") {

                      public void run() {
                          try {
                              Thread.sleep(1500);
                          } catch (Exception e) {

                          }

                          getwarnShortSaleLabel().setVisible(false);
                          goConfirm();
                          ready_to_send = true;
                      }
                  };
                // The label shows for 1.5 seconds, then confirmation continues with sending
                // re-armed.
                t.start();

            }

        } else if (errCode == OrderErrorMsg.WARN_TURNOVER_LIST && isWarningTurnoverlist()) {
            // Turnover-list warnings name the side and keep error colours.
            setWarning(false);
            String[] arr = new String[1];
            if (getSide() == 'B') {
                arr[0] = "Buy";
            } else if (getSide() == 'S') {
                arr[0] = "Sell";
            }

            geterror_grid().setGridCell(0, 2, OrderErrorMsg.getInstance().getMsg(errCode, arr));
            return;
        } else {
            // With a default order type, a clean result restores the investor's tag and header
            // colour.
            if (isINVESTOR() && getDefaultOrderType() != ' ') {
                if (!gettagscreenLabel().isVisible() && errCode == OrderErrorMsg.NO_ERR) {
                    gettagscreenLabel().setVisible(true);
                }

                if (getSide() == 'B') {
                    getentryGrid().setHeaderBackground(getBackground("BACK9"));
                    tagscreenLabel.setText("  Buy Cover");

                } else if (getSide() == 'S') {
                    getentryGrid().setHeaderBackground(getBackground("BACK6"));
                    tagscreenLabel.setText("  Short Sell");
                }
            }
            setShowError(0);
        }

    }

    private void setShowError(int showType) {

        // A repeated layout 0 is skipped; every other layout is applied again.
        if (oldShowType == showType && showType == 0) { return; }

        // checking last status
        oldShowType = showType;

        // Widths are taken from the grid's current width, scaled by the screen multiplier.
        int errGridWidth = geterror_grid().getSize().width;
        switch (showType) {

            case 0: // hide col 0, 1, 3
                geterror_grid().getColumn(2).setWidth(errGridWidth);
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(false);
                geterror_grid().setEnabled(false);
                break;

            case 1:// show col 3
                // Layout 1 shrinks the message column by getErrGridDecrease and shows the Y/N
                // answer.
                geterror_grid().getColumn(2).setWidth(errGridWidth - (int) (getErrGridDecrease()*ScreenFunction.getMultiplierX()));
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(true);
                geterror_grid().setEnabled(true);
                if (isDefaultConfirmPrice()) {
                    geterror_grid().setGridCell(0, 3, "Y");
                } else {
                    geterror_grid().setGridCell(0, 3, "N");
                }
                geterror_grid().setSelectedCell(0, 3);
                break;

            case 2: // show col 0, 1,
                // Layouts 2 and 3 show the DUP label and count; layout 2 also clears the count,
                // selects it and shows the duplicate prompt.
                geterror_grid().getColumn(2).setWidth(errGridWidth - 50*(int) ScreenFunction.getMultiplierX());
                geterror_grid().getColumn(0).setVisible(true);
                geterror_grid().getColumn(1).setVisible(true);
                geterror_grid().getColumn(3).setVisible(false);
                geterror_grid().setEnabled(true);
                geterror_grid().setGridCell(0, 1, null);
                geterror_grid().setSelectedCell(0, 1);
                setWarning(true);
                displayError(entryStatus[2], false);
                break;

            case 3: // show col 0, 1
                geterror_grid().getColumn(2).setWidth(errGridWidth - 50*(int) ScreenFunction.getMultiplierX());
                geterror_grid().getColumn(0).setVisible(true);
                geterror_grid().getColumn(1).setVisible(true);

                break;
            case 4: // hide col 0, 1, 3 but keep the grid enabled
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(false);
                geterror_grid().setEnabled(true);
                break;
            case 5: // show col 3 for value warnings
                // Layout 5 fixes the message column at 445 scaled pixels.
                geterror_grid().getColumn(2).setWidth((int) (445*ScreenFunction.getMultiplierX()));
                geterror_grid().getColumn(0).setVisible(false);
                geterror_grid().getColumn(1).setVisible(false);
                geterror_grid().getColumn(3).setVisible(true);
                geterror_grid().setEnabled(true);
                if (isDefaultWarningValueGT3million()) {
                    geterror_grid().setGridCell(0, 3, "Y");
                } else {
                    geterror_grid().setGridCell(0, 3, "N");
                }
                geterror_grid().setSelectedCell(0, 3);
                break;
            default:
                return;
        }

        // Other layouts return before this refresh.
        geterror_grid().refresh();
    }

    private int getErrGridDecrease() {
        // Example: an investor with CHECK_TYPE 'S' gives 160 - 30 = 130.
        if (!isINVESTOR()) {
            return 310 - errGridDecrease_more;
        }
        return 160 - errGridDecrease_more;
    }

    public char getBoard() {
        return board;
    }

    public void setBoard(char newBoard) {
        board = newBoard;
        // The board cell is written only in layouts with a BD column.
        if (col_bd != -1) {
            getentryGrid().setGridCell(0, col_bd, board + "");
        }

        // oddlot follows the board, so odd-lot lookups switch with it.
        if (board == 'O') {
            oddlot = true;
        } else {
            oddlot = false;
        }
    }

    public char[] getTypeForLocalCutForeignArr() {
        return typeForLocalCutForeignArr;
    }

    public void setTypeForLocalCutForeignArr(char[] typeForLocalCutForeignArr) {
        this.typeForLocalCutForeignArr = typeForLocalCutForeignArr;
    }

    public Label getTagscreenLabel() {
        return tagscreenLabel;
    }

    public void setTagscreenLabel(Label tagscreenLabel) {
        this.tagscreenLabel = tagscreenLabel;
    }

    public boolean isValueFromGlobal() {
        return valueFromGlobal;
    }

    public void setValueFromGlobal(boolean valueFromGlobal) {
        this.valueFromGlobal = valueFromGlobal;
    }

    public Thread getTimeoutThread() {
        // Created once and started by initScreenVariable.
        if (timeoutThread == null) {

            timeoutThread = new Thread(this, "AOrderEntryPanel2_timeoutThread");
        }
        return timeoutThread;
    }

    public void setTimeoutThread(Thread timeoutThread) {
        this.timeoutThread = timeoutThread;
    }

    public boolean isWaittingOrderResponse() {
        synchronized (responseLock) {
            return waittingOrderResponse;
        }
    }

    public void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
        synchronized (responseLock) {
            // Setting true restarts the countdown at orderTimeout.
            waittingOrderResponse = newWaittingOrderResponse;
            if (waittingOrderResponse) {
                setWaittingCounter(orderTimeout);
            }
        }
    }

    /**
     * Atomically claims the pending reply, so the run loop's timeout and a late reply cannot both
     * act on the same order.
     */
    private boolean takeWaittingOrderResponse() {
        synchronized (responseLock) {
            if (!waittingOrderResponse) {
                return false;
            }
            waittingOrderResponse = false;
            return true;
        }
    }

    public int getWaittingCounter() {
        return waittingCounter;
    }

    public void setWaittingCounter(int waittingCounter) {
        this.waittingCounter = waittingCounter;
    }

    public static int getOrderTimeout() {
        return orderTimeout;
    }

    public static void setOrderTimeout(int orderTimeout) {
        AOrderEntryPanel2.orderTimeout = orderTimeout;
    }

    public boolean isPopup5price() {
        return popup5price;
    }

    public void setPopup5price(boolean popup5price) {
        this.popup5price = popup5price;

        // The popup's border effect is turned off when enabled.
        if (this.popup5price) {
            getmarket5PricePanel().setBolderEffect(0);
        }
    }

    public char getOrderType() {
        return orderType;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    private int setOrderType(String value) {

        // The order type is reset to the default first, or blanked when there is none.
        if (getDefaultOrderType() == ' ') {
            getentryGrid().setGridCell(0, col_ot, " ");
            orderType = ' ';

        } else {
            orderType = getDefaultOrderType();
        }

        boolean warn = false;

        // A missing stock fails and a blank value is valid.
        if (normSymbol == null) { return OrderErrorMsg.NO_STOCK; }
        if (value == null || value.trim().length() == 0) return OrderErrorMsg.NO_ERR;

        char ot = value.trim().charAt(0);

        // Type R is refused in the ATC period, and any type is refused when an OMS instruction
        // sets its own.
        if (isATCPeriod() && ot == 'R') { return OrderErrorMsg.ORDERTYPE_R_SBL_ATC; }

        if ((orderOMS != null) && (orderOMS.getInstruction() != null)) {
            Instruction ins = orderOMS.getInstruction();

            if (ins.getInstructionFlag() != ' ' && ot != ' ') { return OrderErrorMsg.ORDERTYPE_NOT_BLANK; }

        }

        int result = OrderErrorMsg.NO_ERR;
        // Short-sell and NVDR rules apply, and with an account the key rules too.
        result = SecurityFunction.checkAllowShortSellNVDR(SecurityFunction.getTrusteeID(secSymbol),
                                                          normSymbol,
                                                          getSide(),
                                                          ot,
                                                          oddlot);

        if (result != OrderErrorMsg.NO_ERR) { return result; }

        if (!StringUtils.blank(getAccount())) {
            result = OrderControlFunction.checkForKeyOrderType(normSymbol, ot, getSide(), getBoard(), getShowPrice(), sd);
            if (result != OrderErrorMsg.NO_ERR) { return result; }
        }

        int intErrorMsg = OrderErrorMsg.NO_ERR;

        // A stabilization buy checks price, condition and publish volume.
        if (ot == 'Z' && getSide() == 'B') {

            intErrorMsg = checkStabilizationPrice(getSecSymbol(), getShowPrice());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) { return intErrorMsg; }

            intErrorMsg = checkStabilizationCondition(getCondition());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) { return intErrorMsg; }

            intErrorMsg = checkStabilizationPublic(getPubVolume());
            if (intErrorMsg != OrderErrorMsg.NO_ERR) { return intErrorMsg; }

        }

        Securities sc = SecuritiesTable.getSecBySymbol(normSymbol);
        // Short-sale warnings point to the order-type column unless a default order type applies,
        // in which case they point to price.
        if (getDefaultOrderType() == ' ') {
            chkCol = col_ot;

        } else if (getDefaultOrderType() != ' ') {
            chkCol = col_pr;
        }
 
        if (OrderControlFunction.checkOrderTypeShortSell(ot + "")) {

            if (getSide() == 'S') {
                // 1 warning chk last price,
                if (sd.getSecNumber() == sc.getSecNumber() && sd.getLastSale() == 0) {
                    setWarning(true);
                    orderType = ot;
                    return OrderErrorMsg.WARN_SHORT_SALE_LAST_TRADE_ZERO;
                }

                // 2 price below last sale: TSFC errors unless warning is enabled
                if (getPrice() < sd.getLastSale()) {
                    // TSFC type T refuses a price below the last sale unless
                    // WarningTSFCPriceLTLast is set.
                    if (ot == 'T' && !isWarningTSFCPrice_LT_Last()) { return OrderErrorMsg.TSFC_SHORT_SALE_PRICE_LT_LASE_SALE; }

                    setWarning(true);
                    orderType = ot;
                    return OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE;
                }
            }

        } else if (ot == 'K') { // Trustee Case k manual
            // Type K clears the trustee.
            setTrustee("");
        }

        // A passing type is stored in the grid and the field.
        getentryGrid().setGridCell(0, col_ot, ot + "");
        orderType = ot;
        return warn ? OrderErrorMsg.WARNNING : OrderErrorMsg.NO_ERR;
    }

    public SecurityData getSd() {
        return sd;
    }

    public void setSd(SecurityData sd) {
        this.sd = sd;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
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

    public char getAccountType() {
        return AccountType;
    }

    public void setAccountType(char accountType) {
        AccountType = accountType;
    }

    public PreTradeRiskControl getPreTradeCtrl(){
        // Created on first use and reused.
        if(pretrade==null)
            pretrade = new PreTradeRiskControl(getScreen(),"NEW_ORDER");
        return pretrade;
    }

    /**
     * 是否是『次統』
     * @return
     */
    public boolean isLocalCutForeign() {
        boolean result = false;
        // OMS模式，則不統
        if (isModeOMS()) {
            return false;
        }
        //判斷是否處理投信下委託
        if(isINVESTOR()){
            return false;
        }
        // The account type, period, side, order type, configured types, symbol and trustee decide
        // through OrderControlFunction.isOperateLocalCutForeign.
        LocalCutForeignObj local = new LocalCutForeignObj();
        local.setAccType(getAccountType());
        local.setIsAfterClose(isAfterCloseFlag());
        local.setIsInvestor(isINVESTOR());
        local.setOrderType(getOrderType());
        local.setSide(getSide()); // B/S
        local.setSpecifiedType(typeForLocalCutForeignArr);
        local.setSymbol(getSecSymbol());
        local.setTrustee(getTrustee());
        result = OrderControlFunction.isOperateLocalCutForeign(local);
        return result;
    }
    public void setPretrade(PreTradeRiskControl pretrade) {
        this.pretrade =pretrade;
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
        // Disabled until a duplicate run needs it; its label uses the control colour.
        if (breakDupButton == null) {
            try {
                breakDupButton = new java.awt.Button();
                breakDupButton.setName("breakDup");
                breakDupButton.setBounds(604, 138, 56, 23);
                breakDupButton.setEnabled(false);
                breakDupButton.setVisible(true);
                breakDupButton.setLabel("BreakDup");
                breakDupButton.setForeground(SystemColor.control);
                breakDupButton.setFont(IFisScreenParameter.getSelf().getFont(Font.PLAIN, 12));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return breakDupButton;
    }

    public void setBreakDupButton(Button breakDupButton) {
        this.breakDupButton = breakDupButton;
    }

    /**
     * 該筆交易的服務類型
     * @return char
     */
    public char getServiceType() {
        return serviceType;
    }

    /**
     * 設定該筆交易的服務類型
     * @param newServiceType
     */
    public void setServiceType(char newServiceType) {
        // A blank service type is ignored.
        if (newServiceType == ' ')
            return;

        serviceType = newServiceType;
    }

    public void logMsg(OrderMessageBase msg) {
        // Prints grid text next to message fields for Oat and Oav; other message types print
        // nothing.
        if (msg instanceof Oat) {
            Oat oat = (Oat) msg;
            IFisSystem.println("*****************************************************");
            IFisSystem.println("FIELD\t\tGRID\t\tMSG");
            IFisSystem.println("Side\t\t" + getentryGrid().getGridCell(0, col_si) + "\t\t" + oat.getSide());
            IFisSystem.println("Stock\t\t" + getentryGrid().getGridCell(0, col_st) + "\t\t" + oat.getStockSym());
            IFisSystem.println("Volume\t\t" + getentryGrid().getGridCell(0, col_vo) + "\t\t" + oat.getVolume());
            IFisSystem.println("Price\t\t" + getentryGrid().getGridCell(0, col_pr) + "\t\t" + oat.getShowprice() + "\t\t" + oat.getPrice());
            IFisSystem.println("Account\t\t" + getentryGrid().getGridCell(0, col_ac) + "\t\t" + oat.getAccID());
            IFisSystem.println("Publish\t\t" + getentryGrid().getGridCell(0, col_pv) + "\t\t" + oat.getPublish());
            IFisSystem.println("Con\t\t" + getentryGrid().getGridCell(0, col_co) + "\t\t" + oat.getCondition());
            IFisSystem.println("TTF\t\t" + getentryGrid().getGridCell(0, col_tt) + "\t\t" + oat.getTrusteeID());
            IFisSystem.println("OT\t\t" + getentryGrid().getGridCell(0, col_ot) + "\t\t" + oat.getOrdType());
            IFisSystem.println("AccType\t\t" + getentryGrid().getGridCell(0, col_act) + "\t\t" + oat.getAccType());
            IFisSystem.println("Board\t\t" + getentryGrid().getGridCell(0, col_bd) + "\t\t" + oat.getBoard());
            IFisSystem.println("*****************************************************");
        } else if (msg instanceof Oav) {
            Oav oav = (Oav) msg;
            IFisSystem.println("*****************************************************");
            IFisSystem.println("FIELD\t\tGRID\t\tMSG");
            IFisSystem.println("Side\t\t" + getentryGrid().getGridCell(0, col_si) + "\t\t" + oav.getSide());
            IFisSystem.println("Stock\t\t" + getentryGrid().getGridCell(0, col_st) + "\t\t" + oav.getStockSym());
            IFisSystem.println("Volume\t\t" + getentryGrid().getGridCell(0, col_vo) + "\t\t" + oav.getVolume());
            IFisSystem.println("Price\t\t" + getentryGrid().getGridCell(0, col_pr) + "\t\t" + oav.getShowprice() + "\t\t" + oav.getPrice());
            IFisSystem.println("Publish\t\t" + getentryGrid().getGridCell(0, col_pv) + "\t\t" + oav.getPublish());
            IFisSystem.println("Con\t\t" + getentryGrid().getGridCell(0, col_co) + "\t\t" + oav.getCondition());
            IFisSystem.println("TTF\t\t" + getentryGrid().getGridCell(0, col_tt) + "\t\t" + oav.getTrusteeID());
            IFisSystem.println("OT\t\t" + getentryGrid().getGridCell(0, col_ot) + "\t\t" + oav.getOrdType());
            IFisSystem.println("Board\t\t" + getentryGrid().getGridCell(0, col_bd) + "\t\t" + oav.getBoard());
            IFisSystem.println("*****************************************************");
        }
    }

    /**
     * 登入OMS
     */
    public void onLogin() {}

    /**
     * 登出OMS
     */
    public void onLogout() {}

    /**
     * 將輸入內容放回全域變數並清除畫面
     */
    public void resetMessage() {
        // The entry is saved to the global data before it is cleared.
        copyToGlobal();
        clear();
        cancelMsgPrice3();
        getmarket5PricePanel().setVisible(false);
    }

    /**
     * 取消　電價委託 訊息
     *
     */
    public void cancelMsgPrice3() {
        getshowPrice3().cancelRequest();
    }

    public void setAccID(String newAccID) {}

    /**
     * 將下單元件的內容放回全域變數中
     */
    public void copyToGlobal() {
        // The account and symbol go to the global entry data, and quick entry passes its own
        // symbol to the applet.
        OrderEntryData.setAccount(getAccount());

        if (getSecSymbol() != null && getSecSymbol().trim().length() > 0) {
            if (getScreen().getApplet().isQuickEntry() && (getScreen().getApplet().getQuickDataEntry() != null)) {
                String secSymbol = getScreen().getApplet().getQuickDataEntry().getSecurities();
                getScreen().getApplet().setSecSymbol(secSymbol);
            } else
                getScreen().getApplet().setSecSymbol(getSecSymbol());
        }
        // Exercise orders do not overwrite the global side.
        if (side != 'E')
            OrderEntryData.setSide(getSide());
        OrderEntryData.setSecSymbol(getSecSymbol());
        OrderEntryData.setVolume(getentryGrid().getGridCell(0, col_vo));
        OrderEntryData.setPrice(getentryGrid().getGridCell(0, col_pr));
    }

    /**
     * 委託單號
     * @return long
     */
    public long getOrderNumber() {
        return orderNumber;
    }

    /**
     * 放入委託單號
     * @param orderNumber
     */
    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 是否將交易證券代號 copy 到其他交易頁籤
     */
    public boolean isAutoSwitchSymbol() {
        return AutoSwitchSymbol;
    }

    public void setAutoSwitchSymbol(boolean autoSwitchSymbol) {
        AutoSwitchSymbol = autoSwitchSymbol;
    }

    /**
     * Gets the screenLabel property (java.lang.String) value.
     * @return The screenLabel property value.
     * @see #setScreenLabel
     */
    public String getScreenLabel() {
        return screenLabel;
    }

    /**
     * Sets the screenLabel property (java.lang.String) value.
     * @param screenLabel The new value for the property.
     * @see #getScreenLabel
     */
    public void setScreenLabel(String screenLabel) {
        this.screenLabel = screenLabel;
    }

    public int getBrokerID() {
        return brokerID;
    }
    public void setBrokerID(int brokerID) {
        this.brokerID = brokerID;
    }
    public void run() {
        // Runs for the life of the panel.
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                IFisSystem.println(e);
            }
            // Example: with a 5-second timeout the counter goes 5 to -1 over six ticks and the
            // seventh tick expires the order, about seven seconds after sending.
            if (isWaittingOrderResponse()) {
                if (getWaittingCounter() >= 0) {
                    setWaittingCounter(getWaittingCounter() - 1);
                } else if (takeWaittingOrderResponse()) {
                    // The pre-trade control is marked as unsent.
                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                        getPreTradeCtrl().setSent(false);
                    }
                    getentryGrid().setEnabled(true);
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

    public boolean isAlreadyAdd() {
        return alreadyAdd;
    }
    public void setAlreadyAdd(boolean alreadyAdd) {
        this.alreadyAdd = alreadyAdd;
    }

    /**
     * 根據權限調整下單時委託單種類種類
     */
    private void initOrderType() {
        // The base order types come from otString's starting value.
        for (int i = 0; i < orderTypeString.length; i++) {
            otHash.put(orderTypeString[i], orderTypeString[i]);
        }
        //TSFC
        String Text_TSFC = OrderControlTable.getOrderControl("TSFC");
        if (!StringUtils.blank(Text_TSFC)) {
            if (Text_TSFC.equalsIgnoreCase("Y")) {
                otHash.put("T", "T");
                otString += ",T";
            }
        }
        //Pledge
        String Text_Pledge = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");
        if (!StringUtils.blank(Text_Pledge)) {
            if (Text_Pledge.equalsIgnoreCase("Y")) {
                otHash.put("P", "P");
                otString += ",P";
            }
        }
        //SBL
        String Text_SBL = OrderControlTable.getOrderControl("SBL_STYLE");
        if (!StringUtils.blank(Text_SBL)) {
            String sellCutLen = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_LENDING");
            // R is added only when SELL_LOCAL_CUT_LENDING is set and not Y and the SBL style
            // allows type R; SBL_STYLE "1" adds U.
            if (null != sellCutLen && !sellCutLen.equals("Y") && OrderControlFunction.isSBLStyleForOrderTypeR()) {
                otHash.put("R", "R");
                otString += ",R";
            }

            if (Text_SBL.equalsIgnoreCase("1")) {
                otHash.put("U", "U");
                otString += ",U";
            }
        }

        // Example: TSFC Y and SBL_STYLE "1" give " ,O,N,S,Z,T,U".
        orderTypeString = FieldsList.list(otString, ',');
        getotText().setStringList(orderTypeString);
        orderTypeChar = new char[orderTypeString.length];
        for (int i = 0; i < orderTypeString.length; i++) {
            // Each key is the lowercase first letter, or ' ' for an empty entry.
            orderTypeChar[i] = orderTypeString[i].length() > 0 ? Character.toLowerCase(orderTypeString[i].charAt(0)) : ' ';
        }
        getotText().setCharList(orderTypeChar);
    }
}
