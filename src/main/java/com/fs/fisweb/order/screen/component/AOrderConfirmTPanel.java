package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.component.PopupFrame;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.LabelFields;
import com.fs.fisweb.base.screen.component.OrderStatusPanel;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.base.screen.component.TextAccount;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.Market5PriceInfoPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.data.PreTradeRiskControl;
import com.torrenix.awt.ScsGrid;

import fs.awt.Text;
import fs.awt.TextList;
import fs.awt.TextPrice;
import fs.awt.TextVolume;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;
import com.fs.fisweb.base.data.TraderUser;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.StringUtils;
import java.awt.Event;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.utils.Compare;
import java.awt.Color;
import java.awt.Toolkit;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.base.component.MappingFuncKey;
import com.fs.fisweb.order.msg.order_web.ABV;
import com.fs.fisweb.order.msg.order_web.ACe;
import com.fs.fisweb.order.msg.order_web.ACt;
import com.fs.fisweb.order.msg.order_web.AT1;
import com.fs.fisweb.order.msg.order_web.A_1;
import com.fs.fisweb.order.msg.order_web.A_2;
import com.fs.fisweb.order.msg.order_web.A_3;
import com.fs.fisweb.order.msg.order_web.A_A;
import com.fs.fisweb.order.msg.order_web.Oce;
import com.fs.fisweb.order.msg.order_web.Oct;
import com.fs.fisweb.order.msg.order_web.Oht;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.fs.fisweb.base.component.AlertNeedApprove;
import com.fs.fisweb.order.msg.order_web.Odt;
import com.fs.fisweb.order.msg.order_web.Oet;
import com.fs.fisweb.order.msg.order_web.Oot;
import com.fs.fisweb.order.msg.order_web.Oqt;
import com.fs.fisweb.order.msg.order_web.Ord;
import com.fs.fisweb.order.msg.order_web.Ort;
import com.fs.fisweb.order.msg.order_web.Out;
import com.fs.fisweb.security.PasswordString;
import java.awt.Font;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.ScreenDescription;
import java.awt.GridLayout;
import java.awt.Rectangle;
import com.fs.fisweb.applet.MainFrame;
import java.awt.Frame;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.utils.Parameter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import com.fs.fisweb.utils.ScreenFunction;
import java.awt.Container;
import java.awt.event.InputEvent;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.order.msg.order_web.RBV;
import com.fs.fisweb.order.msg.order_web.RCe;
import com.fs.fisweb.order.msg.order_web.RCt;
import com.fs.fisweb.order.msg.order_web.RT1;
import com.fs.fisweb.order.msg.order_web.RVe;
import com.fs.fisweb.order.msg.order_web.R_1;
import com.fs.fisweb.order.msg.order_web.R_2;
import com.fs.fisweb.order.msg.order_web.R_A;
import com.fs.fisweb.order.msg.order_web.Rdt;
import com.fs.fisweb.order.msg.order_web.Rht;
import com.fs.fisweb.order.msg.order_web.Rut;
import java.util.Observable;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.order.msg.order_web.R_3;
import com.fs.fisweb.order.msg.order_web.Rot;
import com.fs.fisweb.order.msg.order_web.Rqt;
import com.fs.fisweb.order.msg.order_web.Rrd;
import com.fs.fisweb.order.msg.order_web.rcp;
import com.fs.fisweb.order.msg.order_web.ucp;
import com.fs.fisweb.security.PinRule;
import java.awt.event.ComponentEvent;

/**
 * Order confirmation panel. It shows OrdersConfirmT rows in a ScsGrid, one page at a time, with
 * filter fields above the grid. It also listens for mouse and component events on its own parts.
 */
public class AOrderConfirmTPanel
	extends BaseOrderPanel
	implements ColumnSelectable, MouseListener, ComponentListener {
	private ScsGrid ivjOrderConfirmGrid = null;
	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	private Label ivjCancelPageConfirmLabel = null;
	private Panel ivjCancelPageConfirmPanel = null;
	private TextField  ivjCancelPageConfirmText = null;
	
	
	private int numberOfRow = 8;
	private String secSymbol = null;
	private char side = ' ';
	/**
	 * Pages count from 1, while pageCount stays 0 until there is data to count.
	 */
	private int page = 1;
	private int pageCount = 0;
	/**
	 * -1 is never a valid array index, so it marks that no row is selected yet.
	 */
	private int selectedRow = -1;
	/**
	 * Starts as an empty array rather than null, so reading its length gives 0 before any data
	 * arrives.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private Label ivjLabelSide = null;
	private Label ivjLabelSymbol = null;
	private DPCompare compare; 
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	// grid column settings: name,width,alignment,header
	private String[] columnSettings = new String[]{
		"OrderNumber,72,L,ORDER#",
		"PutThroughFlag,6",
		"Side,10,L,S",
		"Symbol,75,L",
		"OrderVolume,72,R",
		"OrderPrice,56,L",
		"TotalMatch,72,R",
		"Unmatch,72,R",
		"PublishVolume,72,R",
		"Account,70,L",
		"AcctType,10,L,PC",
		"Status,45,L,ST",
		"KEY,40,L,KEY",
		"Quote,10,C",
		"TTF,10,C,NV",
		"OrderType,10,C,O",
		"ServiceType,10,C,S",
		"Offerpublish,72,R,#PUBLISH",
		"Entry,40,C,ENTRY",
		"OrderTime,60,C",
		"MatchPrice,56,L",
		"BrokerID,40,C,BK#",
		"BrokerOrderNumber,60,C,BK.ORD#",
		"Reason,85,C,REASON"
	};
	
	/**
	 * This list has 26 entries against 24 in columnSettings. It inserts "OrderStatus" after
	 * AcctType and adds "Condition" at the end, both with a name only. From Status onward every
	 * position is one higher than in columnSettings (Status is 11 there, 12 here), so an index
	 * taken from one list must not be used on the other.
	 */
	private String[] columnSettingAll = new String[]{
			"OrderNumber,72,L,ORDER#",
			"PutThroughFlag,6",
			"Side,10,L,S",
			"Symbol,75,L",
			"OrderVolume,72,R",
			"OrderPrice,56,L",
			"TotalMatch,72,R",
			"Unmatch,72,R",
			"PublishVolume,72,R",
			"Account,70,L",
			"AcctType,10,L,PC",
			"OrderStatus",
			"Status,45,L,ST",
			"KEY,40,L,KEY",
			"Quote,10,C",
			"TTF,10,C,NV",
			"OrderType,10,C,O",
			"ServiceType,10,C,S",
			"Offerpublish,72,R,#PUBLISH",
			"Entry,40,C,ENTRY",
			"OrderTime,60,C",
			"MatchPrice,56,L",
			"BrokerID,40,C,BK#",
			"BrokerOrderNumber,60,C,BK.ORD#",
			"Reason,85,C,REASON",
			"Condition"
		};
	/**
	 * Left null until assigned. Unlike the two lists above it has no default contents.
	 */
	private String[] columnSettingDefault ;
	private TextFixLength ivjAccountText = null;
	private Label ivjLabelAccount = null;
	private Label ivjLabelOrderNo = null;
	private Label ivjLabelPrice = null;
	private Label ivjLabelST = null;
	private Panel ivjLabelPanel = null;
	private TextAutoPanel ivjSymbolText = null;
	private Label ivjLabelEntry = null;
	private Label ivjLabelQT = null;
	private TextFixLength ivjQTText = null;
	private TextPrice ivjPriceText = null;
	private TextField ivjSideText = null;
	private TextFixLength ivjEntryText = null;
	private TextFixLength ivjOrderNoText = null;
	private OrderStatusPanel ivjSTText = null;
	private OrdersConfirmT orderConF = null;
	/**
	 * Stays null until the check box rows are built, so it must be checked before use.
	 */
	private CheckBoxPanel[] CheckBox;
	private Panel ivjCheckBoxHeader = null;
	private Panel ivjCheckBoxGrid=null;
	private boolean dynamic;
	private TextField ivjConfirmCancleText = null;
	private Label ivjLabelConfirmCancle = null;
	private boolean allCancle = false;
	private boolean showFilter;
	private Label ivjLabelPutTrough = null;
	private ChoicePanel ivjPutTroughText = null;
	private char putTrough = ' ';
	private boolean flagSendMsg = false;
	
		private char mode = 'N';
	
	
	//For Filter (limit request_seqNo)
	private int requestNo = 0;	// current request no.
	private int requestFlag = 1;
	private int nextRequestNo = 0;	//next request no.
	private int prevRequestNo = 0;	//previous request no.
	private OrdersConfirmT oldOrderConF = null;
	private int dataCount = 0;
	private InfoDialog errorDialog = null;
	
	public final static int _CHECKBOX_GRID_WIDTH = 20;
	
	// filter name and header pairs
	private String [] FillterSetttings  = {
												"Symbol,STOCK",
												"Side,SIDE",
												"Price,PRICE",
												"Account,ACCOUNT",
												"Order#,ORDER#",
												"Status,ST",
												"Quote,QT",
												"Entry,ENTRY",
												"Puttrough,VT",
												"ServiceType,SV"
										};

	private Properties FillterData = new Properties();
	private String FocusedText = "" ;
	private boolean doFirstTime = false;

	// filter constants
	private static final String SYMBOL = "Symbol" ;
	/**
	 * These values must match the names before the comma in FillterSetttings, from "Symbol" to
	 * "ServiceType", character for character. The keys from ORDERTYPE onward have no pair in that
	 * list.
	 */
	private static final String SIDE = "Side" ;
	private static final String PRICE = "Price" ;
	private static final String ACCOUNT = "Account" ;
	/**
	 * The value is "Order#", the filter name used in FillterSetttings, not the grid column name
	 * "OrderNumber". Filter keys and column names must not be swapped.
	 */
	private static final String ORDER_NO = "Order#" ;
	private static final String STATUS = "Status" ;
	private static final String QUOTE = "Quote" ;
	private static final String ENTRY = "Entry" ;	
	private static final String PUTTROUGH = "Puttrough" ;
	private static final String SERVICETYPE = "ServiceType" ;
	private static final String ORDERTYPE = "OrderType" ;
	private static final String CONDITION = "Condition" ;
	private static final String BROKER_ORDER_NO = "BrokerOrderNumber";
	private static final String BROKER_NO = "BrokerNumber";
	private static final String BRANCH_CODE = "BranchCode";
	private static final String CLORDERID = "CLORDERID";
	
	private boolean doOperation = true;
	private String traderID = null;
	public LabelFields[] LabelField;
	
	/**
	 * Every code here also appears in DefaultOperation, but in a different order, so positions in
	 * the two lists do not correspond.
	 */
	private String[] operationSettings = new String[]{	"C",
														"H",
														"X",
														"P"};
	private static final String OVER_CREDIT ="Over Credit";
	private static final String OVER_SHORT ="Over Short";
	private static final String[] DefaultOperation = {	"C","X","P" ,"H","G",
														"I","A","D"};

	/**
	 * 0 is KeyEvent.VK_UNDEFINED, so a code left at 0 matches no real key press until it is
	 * assigned.
	 */
	private int CancelKeyCode=0;
	private int ChangePriceKeyCode=0;
	private int ChangeAccKeyCode=0;
	private int ChangeNVDRKeyCode=0;
	private int cancelSameAccKeyCode=0;
	private int cancelSameSecKeyCode=0;
	private int removeKeyCode = 0;
	private int ChangeATCkeyCode=0;
	private int changeOrderKeyCode=0;
	

	private static final String STR_CANCEL = "CancelOrder";
	private static final String STR_CHGPRICE = "ChangePrice";
	private static final String STR_CHGACC = "ChangeAcc";
	private static final String STR_CANCEL_SAMESEC = "OrderConfirmT";
	private static final String STR_CANCEL_SAMEACC = "CancelSameAcc";
	private static final String STR_INQUIRE = "ApproveInfo";
	private static final String STR_APPROVE = "ApproveConfirm";
	private static final String STR_DISAPPROVE = "DisapproveConfirm"; 
	private static final String STR_CHGATC = "ChangeOrderAfterClose";
	private static final String STR_REMOVE_ORDER = "RemoveOrder";
	private static final String STR_CHGORDER = "ChangeOrderScreen";
	private static final String STR_CHGNVDR = "ChangeNVDR";
	
	private int approveKeyCode=0;
	private int disApproveKeyCode=0;
	private int inquireKeyCode=0;
	private static final int FillterSettingsCount = 9;
	private static final String CAN_CANCEL_ORDER_FLAG = "CCO";
	private static final String CAN_APPROVE_ORDER_FLAG = "CAO";

	private int winStyle = -1;
	private boolean afterCloseFlag =false;
	private boolean changePageFlag = false;
	/**
	 * Static, so the value is shared by every instance of this panel, not held per screen.
	 */
	public static boolean ExpandFlag = false;
	public int tmp ;
	
	private boolean hidePanel = false;
	public boolean isFirstPage = false ;
	public boolean CanUseOptionHideFilter = false;
	
	private Label TmpAccNameLabel = null;
	private ScsGrid TmpAccNameGrid = null;
	private String accName = null;
	private String oldAccIDTxtF = null;
	
	private String tmpAccId = null;
	private boolean keyBS = false;

	private boolean canCancel = false;
	private int pageCancel = 0;
	private int nextPage  = 0;
	private boolean canReqFocus = false;
	
	private boolean xpand_flag = false;
	private String pre_quote = null;

	private boolean accExist = false ;
	private boolean isInsert = false;
	private String ConfirmKey = "N" ;
	private boolean noAccountFilter = false;
	private Label ivjLabelSV= null;
	private  TextFixLength ivjServiceTypeText = null;
	private boolean useCrossServiceType =false;
	private boolean ServiceTypeFilter;
	private boolean SpecificOrderNumberFilter = true;
	private boolean validUpdate;
	private boolean HideCheckBox;
	private boolean Offer_Publish_Style = false;
	private boolean hasSaveInputTypeValue = false;
	private boolean ShowExeColorBySellColor;
	private boolean AlertApproved;
	private boolean pCancelPageByTab;
	private boolean pCancelPageDefault;

	private boolean pAllowFilter;
	private boolean enableSubKey = false;
	private KeyEvent pLastWaitSubKey;
	
	private  Label ivjLabelBrokerOrderNo = null;
	private  Text ivjBkOrdNoText = null;
	private  Text ivjBrokerNoText = null;
	private  Text ivjBranchText = null;
	private  Label ivjLabelBrokerNo = null;
	private  Label ivjLabelBranchCode = null;
	private String Temp = null;
	
	/**
	 * The grid edit states run from 1 to 5. The state field starts at 0, which matches none of
	 * them.
	 */
	private static final int ST_VOL = 1, ST_PRICE = 2, ST_PUB = 3, ST_ACC = 4, ST_TTF=5;
	/**
	 * Only col_con is given -1 here. The other column indices start at 0, which is also the
	 * position of the first grid column, until they are assigned.
	 */
	public int col_vol, col_price, col_pub, col_acc, col_ttf,col_stock,col_side, col_ot, col_con=-1;
	public int state = 0;
	
	private TextVolume ivjVolumeText = null;
	private TextPrice ivjPriceTextGrid = null;
	private TextAccount ivjAccountTextGrid = null;
	private TextList ivjTTFText = null;
	private TextVolume ivjPubTextGrid=null;
	
	private Label ivjErrorLabel = null;
	
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	private TextList ivjConfirmText = null;
	
	private boolean CanChangePice = false;
	private boolean CanChangeAcc = false;
	private boolean changeTTF = false ;
	public boolean ConfirmSendOrder = false ;
	private Button ivjConfirmSendorderbtn = null;
	
	private String newAcctID;
	private String newTrusteeID;
	private boolean INVESTOR = false ;
	/**
	 * 'N' is none of the three localCutForeign style values '1', '2' and '3'.
	 */
	private char localCutForeignStyle ='N';
	private static char localCutForeign_Standart = '1' ;
	private static char localCutForeign_Partial = '2' ;
	private static char localCutForeign_AuthenApprove = '3';
	private char[] typeForLocalCutForeignArr;
	private String typeForLocalCutForeign = "C";
	private char forceFlag = '\0';
	private char newAcctType;
	private char decreaseForeign ='N';
	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
	private boolean caseLocalCutForeign;
	private char result = '0' ;
	private int CountOrder = 0;
	private long CheckstatusX=0;
	private boolean CheckOrderChage = false;
	private boolean CheckAllBeforeSend = false;
	public long OrderNoChanged ;
	public int WaitSendOrder ;
	public String showprice;
	private boolean CheckAccEnter = false;
	private boolean PriceShipLeft=false;
	private boolean PriceShipRight=false;
	private boolean StatePriceWarn=false;
	public boolean QuickChange = false;
	
	private boolean allowGridMove;
	private boolean showCLOrderID;
	private  Text ivjCLOrderIdText  = null;
	private  Label ivjLabelCLOrderID = null;
	private boolean CanCancelAllOnly;
	public boolean CanFilterStatusOpenAll;
	public boolean CanDefaultStatus;
	private String DefaultFilterStatus;
	private boolean PageUpDownFlag = false;
	private boolean CanNotInsert = false;

	private  Label ivjCLOrderIDLabel  = null;

	private char stockType = ' ';
	public Label OrdConfirmLabel; 
	private ChoiceText OrdConfirmChoice;
	private boolean ReviewOrderSBL;
	private String DefaultConfirmReviewOrder = "N";
	private boolean ModeOMS = false;
	
	private  Label ivjInstNoLabel  = null;
	private boolean showInstrutionNo;
	private Panel ivjOrdConfirmPanel = null;
	private Label ivjOrdConfirmLabel = null;
	private  ChoiceText ivjOrdConfirmChoice = null;
	private boolean canRemoveOrder;

	private Instruction OrdInstruction = new Instruction();
	
	private boolean EnterSameRight = false;
	private int KeyQuickChange ='\u007f';
	private boolean popup5price;
	private boolean alreadyAdd;
	private Market3PricePanel ivjShow3PricePanel = null;
	
	private final String TEXT_CONFIRM_CHANGE_ORDER = "Press Enter to Confirm Change Order ";
	private final String TEXT_ERROR_TTF_APPROVE = "Cannot change TTF, other order will be shortsell.";
	private final String TEXT_CONFIRM_MAX_VALUE = "Do you want to confirm max value per order,Y/N : ";
	private boolean defaultConfirmPrice ;
	private boolean defaultConfirmChange;
	private boolean defaultApprove;
	private boolean showUp;
	private boolean UpDownNextPage =false;
	private Market5PriceInfoPanel ivjmarket5PriceInfoPanel = null;
	private boolean ShowAtiTradeScreen=false;
	private PopupFrame popUp= new PopupFrame();
	private AExpandOrderPopUpPanel ivjAExpandOrderPopUpPanel = null;
	public boolean CheckPageUpDownPopUp = false;

	private String defaultServiceType = " ";
	private boolean rowSelectGrayColor;
	
	int Length = 20;
	/**
	 * Confirmation kinds, numbered 1 to 3. Each value must stay distinct so a check on one kind
	 * never matches another.
	 */
	private final int CONFIRM_PRICE = 1;
	private final int CONFIRM_APPROVE = 2;
	private final int CONFIRM_SEND = 3;
	private String chgpriceError = "";
	private String chgaccountError = "";
	private Panel pinPanel = null;
	private Label pinLabel=null;
	private TextFixLength pinText = null;
	
	private  Label pinErrorLabel=null;

	private boolean canChgTTF = false;
	private final String TTF = "1";
	private final String TEXT_ERROR_TTF = "Order was Full / Partial Matched. Can't change to TTF.";
	private final String TEXT_ERROR_PTD_TTF = "Order Putthrough. Can't change to TTF";
	private static final char ODDBOARD = 'O';
	
	private boolean sendMsgCheckChgPrice = false;
	private boolean sendMsgCheckChgAccount = false;
	private boolean sendMsgCheckLocalCutForeign = false;
	
	private PreTradeRiskControl pretrade = null;
	
	private static final int CHG_PRICE = 1;
	private static final int CHG_ORDER = 2;
	private static final int CHG_PTD = 3;

	/**
	 * Starts at 0, which matches none of CHG_PRICE, CHG_ORDER or CHG_PTD.
	 */
	private int action = 0;
	
	private TextList orderTypeText = null;
	private Label labelOrderType =null;
	private String[] orderType = new String[] {
		"",
		"O",
		"N",
		"S",
		"Z"
	};
	
	private char[] orderTypeChar ;
	/**
	 * Holds the same codes as orderType, in the same order, with a blank entry first. The two must
	 * keep their positions aligned so the same index picks the same type in each.
	 */
	private String orderTypeString = " ,O,N,S,Z";
	private boolean canChgAccNVDR = true;
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	private ChoicePanel conditionText;
	private char condition ;
	private Label labelCondition = null ;
	private boolean viewOrderByValue = false;
	private boolean largeViewOrder = false;
	private Vector listRA_OrderConfirm = new Vector();
	private boolean checkResize = false;
	private boolean canChangeLimitToATOATC = false;

    private boolean SaveOrderStatus = false;

    public AOrderConfirmTPanel() {
        super();
        initialize();
    }

    public void accountText_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                // In mode 'C' Tab does not move focus unless the panel is cancel-all-only.
                if (mode == 'C' && !isCanCancelAllOnly()) {
                    break;
                }
                // The modifiers are compared exactly with SHIFT_MASK, so Shift held together with
                // another modifier moves forward.
                if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                    requestFocusTF(getNextTFName("Account"));
                } else {
                    requestFocusTF(getPreviousTFName("Account"));
                }
                break;
            case KeyEvent.VK_ENTER:
                if (getMode() == 'N') {
                    accID = getAccountText().getText();

                    // Enter in mode 'N' stores the account text as typed, even when it is blank.
                    // accExist is true only for non-blank text.
                    if (accID == null || accID.trim().equalsIgnoreCase("")) {
                        accExist = false;
                    } else {
                        accExist = true;
                    }
                } else if (getMode() == 'C') {
                    if (isCanCancelAllOnly()) {
                        PageUpDownFlag = false;
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("Account"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("Account"));
                break;
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                if (isCanCancelAllOnly()) {
                    getAccountText().requestFocus();
                }
                break;
            default:
                break;
        }
        // Every key, including Tab and arrows, is also passed to filterCommandKeyPressed after
        // field navigation.
        filterCommandKeyPressed(keyEvent);
    }

    public void accountTextGrid_KeyPressed(KeyEvent keyEvent) {
        // Every key hides the error label and clears CanNotInsert. Only Delete and Insert set
        // CanNotInsert again.
        getErrorLabel().setVisible(false);
        CanNotInsert = false;
        try {
            // The selected row is read before the switch. Any exception in the handler is logged
            // and swallowed, so focus and state stay where they were.
            OrdersConfirmT order = getOrderConfirm(this.getSelectedRow());
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                    // In OMS mode with an instruction, the trimmed account must equal the
                    // instruction's account, ignoring case, before anything else runs.
                    if (isModeOMS() && getOrdInstruction() != null) {
                        if (!getAccountTextGrid().getText().trim().equalsIgnoreCase(getOrdInstruction().getAccount())) {
                            showErrorMessage("Account not Match to Instruction");
                            return;
                        }
                    }
                    // Left steps back to an earlier column. Put-through rows go to state 4. Rows
                    // whose status contains X or starts with M or C go to state 4 only when
                    // col_acc is non-zero. Other rows go to state 3 when col_pub is non-zero and
                    // to state 2 otherwise, but only if isCanChangePrice(false) allows it.
                    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) { // when using
                        // left
                        // key

                        if (order.isOrderPutthrough()) {
                            state = 4;

                        } else if (order.getStatus().indexOf("X") > -1 || order.getStatus().charAt(0) == 'M' || order.getStatus().charAt(0) == 'C') {
                            if (col_acc != 0) {
                                state = 4;
                            }
                        } else {
                            if (isCanChangePrice(false)) {
                                if (col_pub != 0) {
                                    state = 3;
                                } else {
                                    state = 2;
                                }
                            }
                        }
                        getErrorLabel().setVisible(false);
                        CheckAccEnter = false;
                        setStateComponent();
                        break;
                    } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter takes the Right path only when isEnterSameRight() is true.
                        // Otherwise CheckAccEnter is set and the modify check below decides.
                        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || this.isEnterSameRight()) {
                            if ((col_ttf != 0)) {
                                // A trustee ID that parses to 3 never moves to state 5 and leaves
                                // CheckAccEnter false.
                                if (StringUtils.strToLong(order.getTrusteeID()) != 3) {
                                    state = 5;
                                }
                            }
                            getErrorLabel().setVisible(false);
                            if ((StringUtils.strToLong(order.getTrusteeID()) != 3)) {
                                CheckAccEnter = true;
                            } else {
                                CheckAccEnter = false;
                            }

                        } else {
                            CheckAccEnter = true;
                        }
                    }
                    // When the typed account and the TTF cell both still equal the stored order,
                    // nothing has changed. Only the entry control and panel values are refreshed,
                    // with no account validation.
                    if (getAccountTextGrid().getText().trim().equalsIgnoreCase(order.getAccID().trim()) && (this.getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID().trim()))) {
                        this.getAOrderEntryControlPanel1().setAccount(this.getAccountTextGrid().getText());
                        this.setNewAcctType(((TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser())).getViewUser().getAccType());
                        setNewTrusteeID(this.getGridCell(col_ttf).trim());
                        setNewAcctID(this.getGridCell(col_acc).trim());
                        getPubTextGrid().setText(this.getGridCell(col_pub));
                        setStateComponent();
                    } else {
                        if (!isCanChangeAcc(getAccountTextGrid().getText(), true)) {
                            return;
                        }

                        // The stock is set before the account. A rejected account shows the
                        // matching message and forces state 4 without touching the grid.
                        this.getAOrderEntryControlPanel1().setStock(order.getSecSymbol());
                        if (!getAOrderEntryControlPanel1().setAccount(getAccountTextGrid().getText())) {
                            if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
                                showErrorMessage(" Your UserID No Authorize to Change Account.");
                            } else if (this
                                    .getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
                                showErrorMessage(" Difference branch, Can not change this order.");
                            } else {
                                showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
                            }
                            state = 4;
                            setStateComponent();
                            return;
                        }

                        // The order's own trustee is checked only when canChgTTF is false. On
                        // failure the row is left in state 4.
                        if (canChgTTF == false) {
                            if (!getAOrderEntryControlPanel1().setTrustee(order.getTrusteeID().trim(), false)) {
                                showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));

                                state = 4;
                                setStateComponent();
                                return;
                            }
                        }
                        // The grid cell and the new account ID are written only after the account,
                        // and the trustee where it was checked, are accepted.
                        this.getOrderConfirmGrid().setGridCell(this.getSelectedRow(), col_acc, getAccountTextGrid().getText());
                        this.setNewAcctID(getAccountTextGrid().getText().trim());
                        checkCanChange();
                        // State 4 is forced here only for a key that neither is Right nor acts as
                        // Right.
                        if ((CanChangeAcc == true || changeTTF == true) && keyEvent.getKeyCode() != KeyEvent.VK_RIGHT && !this.isEnterSameRight()) {
                            state = 4;
                        }
                        this.setNewAcctType(((TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser())).getViewUser().getAccType());
                        setNewTrusteeID(this.getGridCell(col_ttf).trim());
                        setStateComponent();
                    }

                    // The modify path runs on a plain Enter (Enter not acting as Right, or service
                    // type 'S'), on buy-in orders, or whenever canChgTTF is false. In those last
                    // two cases Right also sends the change.
                    if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER && (!this.isEnterSameRight() || order.getServiceType() == 'S')) || order.isOrderBuyIn() || !canChgTTF) {
                        // modify order
                        CheckAccEnter = true;
                        checkCanChange();

                        // When neither the account nor the TTF changed, no message is sent. The
                        // error is shown only if isNotChange() holds and state is not 5.
                        if (CanChangeAcc == false && changeTTF == false) {
                            if (isNotChange() && state != 5) {
                                showErrorMessage("  Illegal Not Change ");
                            }
                            return;
                        } else {
                            state = 4;
                            setStateComponent();
                            // forceFlag is set to '0' before either send. Put-through orders go
                            // out as changeMessage(3, ...) built by generateOht. All others set
                            // action to 2 and call send().
                            forceFlag = '0';
                            if (order.isOrderPutthrough()) {
                                changeMessage(3, generateOht('0'));
                                return;
                            } else {
                                action = 2;
                                send();
                            }

                        }
                    }
                    break;
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_UP:
                    focusOrderConfirmGrid();
                    break;
                case KeyEvent.VK_DELETE:
                case KeyEvent.VK_INSERT:
                    CanNotInsert = true;
                    break;
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : accountTextGrid_KeyPressed");
            IFisSystem.println(e);
        }
    }

    public void accountTextGrid_KeyReleased(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
            String status = getOrderConfirm(this.getSelectedRow()).getStatus();
            // Left on rows with these statuses selects the whole account text on release, so the
            // next keystroke replaces it.
            if (status.indexOf("X") > -1 || status.charAt(0) == 'M' || status.charAt(0) == 'C') {
                this.getAccountTextGrid().setSelectionStart(0);
                this.getAccountTextGrid().setSelectionEnd(this.getAccountTextGrid().getText().length());
            }
        }
    }

    public void aExpandOrderPopUpPanel_MouseClicked(MouseEvent mouseEvent) {
        // The popup reports its action through the getWhen() value. _CANCEL closes the popup and
        // clears CheckPageUpDownPopUp, _PAGE_DOWN moves to the next page and _PAGE_UP to the
        // previous one. Any other value does nothing.
        if (mouseEvent.getWhen() == AExpandOrderPopUpPanel._CANCEL) {
            popUp.dispose();
            CheckPageUpDownPopUp = false;
        } else if (mouseEvent.getWhen() == AExpandOrderPopUpPanel._PAGE_DOWN) {
            getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() + 1);
        } else if (mouseEvent.getWhen() == AExpandOrderPopUpPanel._PAGE_UP) {
            getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() - 1);
        }
    }

    private void approveActionEvent() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            // Row actions are not run here. The order is stored on the applet, then a synthetic
            // KEY_PRESSED with the configured key code is dispatched. Nothing happens unless the
            // selected row is within range.
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("ApproveConfirm"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        }
    }

    public void bkOrdNoText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("BrokerOrderNumber"));
                    } else {
                        requestFocusTF(getPreviousTFName("BrokerOrderNumber"));
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("BrokerOrderNumber"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("BrokerOrderNumber"));
                break;
            default:
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    public void orderTypeText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("OrderType"));
                    } else {
                        requestFocusTF(getPreviousTFName("OrderType"));
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("OrderType"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("OrderType"));
                break;
            default:
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    public void branchText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("BranchCode"));
                    } else {
                        requestFocusTF(getPreviousTFName("BranchCode"));
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("BranchCode"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("BranchCode"));
                break;
            default:
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    public void brokerNoText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB: // Tab
                if (mode != 'C') {
                    if (keyEvent.getModifiers() != Event.SHIFT_MASK) {
                        requestFocusTF(getNextTFName("BrokerNumber"));
                    } else {
                        requestFocusTF(getPreviousTFName("BrokerNumber"));
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("BrokerNumber"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("BrokerNumber"));
                break;
            default:
                break;
        }
        filterCommandKeyPressed(keyEvent);
    }

    private void cancelAllAccount() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("CancelSameAcc"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        }
    }

    private void cancelAllSec() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("OrderConfirmT"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        }
    }

    public void cancelButton_ActionEvents() {
        // Modes 'C' and 'L' ask for a Y/N confirmation instead of dispatching a cancel key.
        if (getMode() == 'C' || getMode() == 'L') {
            this.ShowConfirm("Do you want to cancel selected order (Y/N)");

        } else if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("CancelOrder"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
            this.errorDialog.requestFocus();
        }
    }

    private void cancelOrderPage() {
        OrdersConfirmT order;
        // Rows are cancelled from last to first, one cancel message each. Each message uses the
        // current user's password and that row's own account.
        for (int i = getDataCount() - 1; i >= 0; i--) {
            order = getOrderConfirm(i);
            changeMessage(1, generateOct(order, getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), order.getAccID()));
        }
    }

    public void cancelPageConfirmText_FocusGained(FocusEvent focusEvent) {
        // The field is prefilled with the default answer and its single character is selected, so
        // one keystroke overwrites it.
        this.getCancelPageConfirmText().setText(pCancelPageDefault ? "Y" : "N");

        this.getCancelPageConfirmText().setSelectionStart(0);
        this.getCancelPageConfirmText().setSelectionEnd(1);
        this.getCancelPageConfirmPanel().setVisible(true);
    }

    public void cancelPageConfirmText_FocusLost(FocusEvent focusEvent) {
        this.getCancelPageConfirmPanel().setVisible(false);
    }

    public void cancelPageConfirmText_KeyPressed(KeyEvent keyEvent) {
        // Any key returns focus to the grid and so closes the prompt. Only y, Y, or Enter when the
        // default is Y cancels the page.
        this.getOrderConfirmGrid().requestFocus();
        char key = keyEvent.getKeyChar();
        if (key == 'y' || key == 'Y' || (pCancelPageDefault && keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
            cancelOrderPage();
        }
    }

    private void cancleOrderAll() {

        // One cancel-all message of type 2 is sent for orderConF after the filter is applied.
        // Checkboxes are cleared only when the panel is not cancel-all-only.
        setDataFilter();
        changeMessage(2, generateOet(orderConF));

        if (isCanCancelAllOnly()) {
            return;
        }
        for (int i = 0; i < CheckBox.length; i++) {
            if (this.getCheckBox()[i].getState()) {
                this.getCheckBox()[i].setState(false);
            }
        }
    }

    private void cancleOrderChoiceSelected() {
        OrdersConfirmT orderCancle;

        int i = 0, j = 0;
        if (CheckBox != null) {
            // Checked rows are cancelled from last to first. Unlike cancelOrderPage, this uses
            // accID from the account field rather than each row's account. Each checkbox is
            // cleared before its message is sent, so the list the server sends after the last
            // cancel is not dropped as one that comes while rows are ticked.
            for (i = CheckBox.length - 1; i >= 0; i--) {
                if (CheckBox[i].getState() == true) {
                    j++;
                    orderCancle = getOrderConfirm(i);
                    CheckBox[i].setState(false);
                    changeMessage(1, generateOct(orderCancle, getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), accID));
                }
            }

            if (j == i) {
                setPageCancel(1);
            } else {
                setPageCancel(0);
            }
        }
    }

    public void changeAccButton_ActionEvents() {
        if (this.getSelectedRow() >= 0 && this.getSelectedRow() < this.getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(this.getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0, this.getKeyCode("ChangeAcc"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
            this.errorDialog.requestFocus();
        }
    }

    /**
     * Dispatches AWT events to handlers by event source. keyPressed tests every source in turn, so
     * a component matching several branches gets several calls.
     */
    class IvjEventHandler implements FocusListener, KeyListener, MouseListener {

        public void focusGained(FocusEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText()) {
                connEtoC14(e);
            }
        }

        public void focusLost(FocusEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText()) {
                connEtoC15(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getSymbolText()) {
                connEtoC20(e);
            }
        }

        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getSymbolText()) {
                connEtoC1(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getSideText()) {
                connEtoC2(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountText()) {
                connEtoC4(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderNoText()) {
                connEtoC5(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getSTText()) {
                connEtoC6(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getQTText()) {
                connEtoC7(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getEntryText()) {
                connEtoC8(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPutTroughText()) {
                connEtoC9(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getServiceTypeText()) {
                connEtoC10(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getConfirmCancleText()) {
                connEtoC11(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderConfirmGrid()) {
                connEtoC12(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getCancelPageConfirmText()) {
                connEtoC16(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getBkOrdNoText()) {
                connEtoC17(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPriceText()) {
                connEtoC3(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getBrokerNoText()) {
                connEtoC18(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getBranchText()) {
                connEtoC19(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountTextGrid()) {
                connEtoC21(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getVolumeText()) {
                connEtoC22(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPriceTextGrid()) {
                connEtoC23(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPubTextGrid()) {
                connEtoC24(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getTTFText()) {
                connEtoC25(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getConfirmText()) {
                connEtoC26(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getCLOrderIdText()) {
                connEtoC27(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrdConfirmChoice()) {
                connEtoC30(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderTypeText()) {
                orderTypeText_KeyPressed(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getPinText()) {
                pinText_KeyPressed(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getConditionText()) {
                connEtoC32(e);
            }
        }

        public void keyReleased(KeyEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getVolumeText()) {
                connEtoC28(e);
            }
            if (e.getSource() == AOrderConfirmTPanel.this.getAccountTextGrid()) {
                connEtoC29(e);
            }
        }

        public void keyTyped(KeyEvent e) {
            return;
        }

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getAExpandOrderPopUpPanel()) {
                connEtoC31(e);
            }
        }

        public void mouseEntered(MouseEvent e) {
            return;
        }

        public void mouseExited(MouseEvent e) {
            return;
        }

        public void mousePressed(MouseEvent e) {
            if (e.getSource() == AOrderConfirmTPanel.this.getOrderConfirmGrid()) {
                connEtoC13(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            return;
        }
    }
	public void changeNVDRButton_ActionEvents() {
		if( getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() ) {
		 	getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("ChangeNVDR"), ' ');
			getScreen().getApplet().dispatchEvent(genEvent);
		}
	}
	
	/*+--------------------------------------------------------------+
	  | /Button - ChangePrice                                           |
	*+--------------------------------------------------------------+*/
	public void changePriceButton_ActionEvents() {
		if( getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() ) {
		 	getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("ChangePrice"), ' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(),genEvent);
		}
		else {
			InfoDialog.showInfoDialog("Operation Error",showChangePriceErrorText());
			errorDialog.requestFocus();
		}
	}
	private void checkCancelEnable() {
		boolean enable = false;
		MarketStatus mk;
		Securities sec;
		try {
				
			// In this mode cancel depends only on the key order zone: anything but 'N' enables it,
			// and no status or market check runs.
			if(!isDynamic() && isFisbrkStyle()) {
        			if(getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
            			setCanCancel(true);
            			return;
        			}
			}
			
			// Only user types 'I' and 'T' are evaluated; every other type leaves cancel disabled.
			switch( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() ) {
				// No permission for Broker and Administrator
				case 'I' :
				case 'T' :
					if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
						OrdersConfirmT order = getOrderConfirm(getSelectedRow());
						boolean oddlot 	= order.getBoard() == 'O';
						sec 			= SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()),oddlot);
						// A halted security disables cancel before the status is looked at.
						if(SecurityFunction.checkHaltFlag(sec,true) != OrderErrorMsg.NO_ERR) {
							enable = false;
							break;
						}
                        String OrderST = order.getStatus();
                        mk = sec.getMkstatus();
                        boolean haveOrderST= false;
                        // In fisbrk style a 'P' anywhere in the status enables cancel at once;
                        // otherwise the last non-blank character decides, with 'M', 'D' and 'R'
                        // disabling. In fisstdx style only the first non-blank character decides,
                        // and 'C' disables.
                        for(int i = 0; i < OrderST.length(); i++) {
                        	char tmp = OrderST.charAt(i);
                        	if(tmp != ' ') {
                        		if(isFisbrkStyle()) {
                        			if(tmp == 'P') {
                        				haveOrderST = true;
                        				break;
                        			}
                        			
                        			if(tmp == 'M'
                        			|| tmp == 'D'
                        			|| tmp == 'R') {
                        				haveOrderST = false;
                        			}
                        			else {
                        				haveOrderST = true;
                        			}
                        		}
                        		else if(isFisstdxStyle()) {
                        			if(tmp == 'C'){
                        				haveOrderST = false;
                        				break;
                        			}
                        			haveOrderST = true;
                        			break;
                        		}
                        	}
                        }
                        // A trimmed status of "MD" always disables cancel, whatever the scan
                        // found.
                        if(OrderST.trim().equalsIgnoreCase("MD")){
                            haveOrderST = false;
                        }
						char sccode = mk.getScCode();
						// The after-close flag enables cancel on its own, ignoring market code,
						// status and zone.
						if( ( sccode != 'C' && sccode != 'K' && sccode != 'H' && haveOrderST && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') || isAfterCloseFlag()) {
							enable = true;
							break;
						}
                        // Non-put-through orders can be cancelled in market codes 'C' and 'K' only
                        // when the screen parameter allows cancelling in the runoff.
                        if( !order.isOrderPutthrough() && ( sccode == 'C' || sccode == 'K')	 && IFisScreenParameter.getSelf().isCancelOrderRunoff()  ) {
		 					enable = true;
							break;
						}
						if( (order.isOrderPutthrough()) && ( sccode == 'C' )) {
		 					enable = true;
							break;
						}	
                        if(sccode == 'F' && order.getQuote() != 'E') {
		 					enable = true;
						}
						break;
				}
				else enable = false;
				break;
			}
			// An exception above skips this call, so the previous cancel state stays in force.
			setCanCancel(enable);	
			if(!getEntryText().isVisible() && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N')
				ShowConfirm("Not have Authorize to cancel order");		
		}catch(Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : checkCancelEnable");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * Every cancel message is accepted.
	 */
	@Override
	protected boolean checkCancelMessage(int index,MessageBase msg) {
		return true;
	}
	
	/**
	 * The first pass compares the grid with the order and sets the three change flags. The second
	 * pass runs only when CheckAllBeforeSend is already true; it pushes the values into the entry
	 * panel, and any failing step sets the flag false and returns.
	 */
	public void checkCanChange() {
		try {
			OrdersConfirmT order    = getOrderConfirm(getSelectedRow());
			boolean tmpPub 			= false;
			String tmpPubInt		= "";
			String tmpPubVal		= "";
			double tmpPrice 		= 0;
			double tmpPrice_grid	= 0;
			String pubText			= KnFormat.cutComma(getPubTextGrid().getText());
			String pubGrid			= KnFormat.cutComma(getGridCell(col_pub));
			String volGrid			= KnFormat.cutComma(getGridCell(col_vol));
			boolean tmp_PriceCondition = false;
			// Put-through orders never allow a price change; only account and trustee are
			// compared, and only when checkOrderPTD accepts the account.
			if(order.isOrderPutthrough()){
				CanChangePice = false;
				CanChangeAcc  = false;
				changeTTF     = false;
				if(checkOrderPTD(getGridCell(col_acc),true)) {//Check Account
					CanChangeAcc  = false;
					if(!getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim())) {
						CanChangeAcc = true;
					}
					changeTTF     = false;
					if(!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
						changeTTF = true;
					}
				}	
			}
			else{
				// A publish column index of 0 falls back to the volume column.
				if(col_pub == 0){
					col_pub = col_vol;
				}
			// A blank publish field takes the grid value; the round trip through strToInt
			// normalizes it, so a grid "1,000" becomes "1000".
			if(pubText.equalsIgnoreCase("")){
				tmpPubInt = StringUtils.strToInt(pubGrid)+"";
			}
			else{
				tmpPubInt = StringUtils.strToInt(pubText)+"";
			}
				
			tmpPub = false;
				// tmpPub true means the publish volume counts as unchanged. Statuses with 'X'
				// anywhere or a leading 'M' or 'C' always count as unchanged.
				if(tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
					tmpPub = true;
				}
				else if(order.getStatus().indexOf("X") > -1 || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')){
					tmpPub = true;
				}
				else if(pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
				}
				else if(order.getMatchVolume() == 0){
				}
				else if(tmpPubInt.equalsIgnoreCase(pubGrid) && tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")){
					tmpPub = true;
				}
			// A non-blank order type compares against the shown deal price instead of the order
			// price.
			if(order.getOrderType() != ' ') {
				tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
				}
			else {
				tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
				}
				String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
				tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
				
				// Condition prices are compared as text; other prices are compared as numbers, so
				// "10.50" matches "10.5".
				if(OrderControlFunction.isConditionPrice(order.getOrderPrice())){
               	 tmp_PriceCondition = !order.getOrderPrice().equalsIgnoreCase(cutCommaBeforeGetPrice);
				}
				else{
					tmp_PriceCondition = (tmpPrice != tmpPrice_grid);
				}
				
				// A price change is flagged when volume, price or publish volume differs.
				if((!(volGrid.equalsIgnoreCase(order.getVolume()+"") && !tmp_PriceCondition && tmpPub))){
					CanChangePice = true;
				}
				else{
					CanChangePice = false;
				}
				
				CanChangeAcc  = false;
				// Investors can never change the account, so only other users compare it.
				if(!isINVESTOR()) {
					if(!getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim())) {
						CanChangeAcc = true;
					}
				}
				changeTTF     = false;
				if(!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
					changeTTF = true;	
				}
				
			}
			if(!CheckAllBeforeSend) {
				return;
			}
			if(!order.isOrderPutthrough()){	
				tmpPub 		= false;
				String convertPub = "";
				// Here a blank publish field means "0", unlike the first pass, which reads the
				// grid.
				if(StringUtils.blank(pubText)){
					convertPub = "0";
				}
				else{
					convertPub = pubText;
				}
				if(convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
					tmpPub = true;
				}
				else if(order.getStatus().indexOf("X") > -1 || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')){
					tmpPub = true;
				}
				else if(!convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))){
					if(order.getMatchVolume() != 0){//Have Matched
						if(pubText.equalsIgnoreCase(pubGrid)) {
							if(pubText.equalsIgnoreCase(order.getOfferPublishVol() + "")){
								tmpPub = true;
							}
						}
					}
					else{//haven't Matched
						if(pubGrid.equalsIgnoreCase(order.getPublishVolume()+"")){
							tmpPub = true;
						}
					}
				}
				// An unchanged publish volume is sent as "0", and so is a changed one under 1000;
				// a grid value of "500" is sent as "0".
				if(tmpPub){
					tmpPubVal = "0";
				}
				else if(!tmpPub){		
					tmpPubVal = pubGrid;
					if(StringUtils.strToInt(tmpPubVal) < 1000){
						tmpPubVal = "0";
					}
				}
				if(order.getOrderType() != ' ') {
					tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
				}
				else {
					tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
					
				}	
				String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
				tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
				if(OrderControlFunction.isConditionPrice(order.getOrderPrice())){
                			tmp_PriceCondition = !order.getOrderPrice().equalsIgnoreCase(cutCommaBeforeGetPrice);
				}
				else{
					tmp_PriceCondition = (tmpPrice != tmpPrice_grid);
				}
				
				if((!(volGrid.equalsIgnoreCase(order.getVolume()+"") && !tmp_PriceCondition && tmpPub))){
					CanChangePice = true;
				}
				else{
					CanChangePice = false;
				}
			}
			
			CanChangeAcc  = false; 
			if(!isINVESTOR()) {
				if(!getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim())) {
					CanChangeAcc = true;
				}
			}
			changeTTF     = false;
			if(!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
				changeTTF = true;	
			}
			// Each entry-panel setter runs in turn: stock, volume, price, publish volume, then the
			// final price check. The first failure logs, leaves CheckAllBeforeSend false and
			// returns.
			if(CanChangePice) {
				if (!getAOrderEntryControlPanel1().setStock(order.getSecSymbol())) {
					CheckAllBeforeSend = false;
         				IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Stock");
					return;
				}
				CheckAllBeforeSend = true;
				
				if(!getAOrderEntryControlPanel1().setVolume(volGrid )) {
					CheckAllBeforeSend = false;
					IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Volume");
					return;
				}
				CheckAllBeforeSend = true;

				if(getAOrderEntryControlPanel1().setPrice(KnFormat.cutComma(getGridCell(col_price)))){
					CheckAllBeforeSend = true;
				}
				else{
					int errorMsg = getAOrderEntryControlPanel1().getErrorMsg();
					// These warning codes from the price setter are accepted as a pass.
					if(errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD  ||
						errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT ||		
						errorMsg == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN ||
						errorMsg == OrderErrorMsg.WARNNING ||
						errorMsg == OrderErrorMsg.OSS_PERCENT_LIMIT ||
						errorMsg == OrderErrorMsg.OSS_SPREAD_LIMIT 
						){
						CheckAllBeforeSend = true;
					}else {
						Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
						// Only a 'T' user may turn a limit price into a market-type price, and
						// only in market code 'P' or at ATC time, when the screen permits it.
						if(isCanChangeLimitToATOATC()){
							if((MsgManager.getInstance().getCurrentUser().getUserType() == 'T')	&&
								(errorMsg == OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE) &&
								(sec.getMkstatus().getScCode() == 'P' || sec.getMkstatus().isATCTime())){
								CheckAllBeforeSend = true;
							}else{
								CheckAllBeforeSend = false;
								IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Price");
								return;	
							}
						}else{
								CheckAllBeforeSend = false;
								IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Price");
								return;      
						}
					}
				}
				
				if(!getAOrderEntryControlPanel1().setPubVolume(tmpPubVal)) { 
					CheckAllBeforeSend = false;
					IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error PubVolume");
					return;	
				}
				CheckAllBeforeSend = true;	
				if(!isCanChangePrice()) {
					CheckAllBeforeSend = false;
					IFisSystem.println("Error Final Check Price");
					return;
				}
				CheckAllBeforeSend = true;
			}
			
			if(CanChangeAcc || changeTTF) {
				// Investors skip setting the account, but the trustee is still set and checked.
				if(!isINVESTOR()) {
					if (!getAOrderEntryControlPanel1().setAccount(getGridCell(col_acc))) {
						CheckAllBeforeSend = false;
						IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Account");
						return;
					}
				}
				CheckAllBeforeSend = true;
				if(!getAOrderEntryControlPanel1().setTrustee(getGridCell(col_ttf),true)) {
					CheckAllBeforeSend = false;
            				IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Trustee");
					return;
				}
				CheckAllBeforeSend = true;
				if(!isCanChangeAcc(getGridCell(col_acc),true)) {
					CheckAllBeforeSend = false;
					return;		
				}
				CheckAllBeforeSend = true;
			}
		}catch(Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : checkCanChange");
			IFisSystem.println(e);
		}
	}
	
	/**
	 * With a publish volume of 0, a price or volume change returns true only if the publish volume
	 * is unchanged; a change to the publish volume alone returns false. With a nonzero publish
	 * volume, any difference returns true.
	 */
	public boolean isValueChange(OrdersConfirmT order,String pubVol) {
		String volGrid			= KnFormat.cutComma(getGridCell(col_vol));
		String priceGrid		= KnFormat.cutComma(getGridCell(col_price));
		if (order.getPublishVolume() == 0){
			if(!order.getShowDealPrice().trim().equalsIgnoreCase(priceGrid)) {
				// For example, with a published volume of 0, a new grid price and pubVol "1000",
				// this returns false.
				if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return false;
				}
			}
			if(order.getVolume() != KnFormat.stringToLong(volGrid)) {
				if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return false;
				}
			}
			
			if(!order.getShowDealPrice().trim().equalsIgnoreCase(priceGrid)) {
					return true;
			}
			if(order.getVolume() != KnFormat.stringToLong(volGrid)) {
					return true;
			}
			if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return false;
			}
		}
		else{
			if(!order.getShowDealPrice().trim().equalsIgnoreCase(priceGrid)) {
				return true;
			}
			if(order.getVolume() != KnFormat.stringToLong(volGrid)) {
					return true;
			}
			if(order.getPublishVolume() != KnFormat.stringToLong(pubVol)) {
					return true;
			}
		}
		return false;
	}
	private void checkChangeAccountEnable() {
		boolean enable = false;
		// Non-dynamic fisbrk style and after-close both leave the account state untouched.
		if((!isDynamic() && isFisbrkStyle())|| isAfterCloseFlag()) return;

		switch( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() ) {
			// No permission for Broker and Administrator
			case 'I' :
			case 'T' :	
				if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
					String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
					long OrderVolMach = getOrderConfirm(getSelectedRow()).getMatchVolume();
					boolean haveOrderST= false;
					// An empty status returns before any character is indexed.
					if(OrderST.length() < 1) return;
					if(OrderST.charAt(0) == 'A') {
						return;	
					}
					else if(OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S') {
						return;
					}
					else if(OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')  {
						return;
					}
					else if(OrderST.charAt(0) == 'X' && OrderVolMach == 0) {
						return;
					}
					
					// fisbrk style rejects 'D' and 'R', and fisstdx style rejects 'C' and 'R'; the
					// first rejected character ends the scan.
					for(int i = 0; i < OrderST.length(); i++) {
                        	char tmp = OrderST.charAt(i);
                        	if(tmp != ' ') {
	                    		if(isFisbrkStyle()) {
	                    			if(tmp == 'D'
	                    			|| tmp == 'R') {
	                    				haveOrderST = false;
	                    				break;
	                    			}
	                    			else haveOrderST = true;
	                    		}
	                    		else if(isFisstdxStyle()) {
	                    			if(tmp == 'C'
	                   		    	|| tmp == 'R') {
	                    				haveOrderST = false;
	                    				break;
	                    			}
	                    			else haveOrderST = true;
	                    		}                 			
	                    	}
						}
						if(haveOrderST) {
                       	 	enable = true;
						}
						break;
				}
				else enable = false;
				break;
		}
	}
	
	private void checkChangePriceEnable() {
		boolean enable = false;
		if((!isDynamic() && isFisbrkStyle())|| isAfterCloseFlag()) return;
		
		switch( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() ) {
			// No permission for Broker and Administrator
			case 'I' :
			case 'T' :		
				if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
					OrdersConfirmT order = getOrderConfirm(getSelectedRow());
					Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
					MarketStatus mk = sec.getMkstatus();
					String OrderST = order.getStatus();
					boolean haveOrderST= false;
					for(int i = 0; i < OrderST.length(); i++) {
                       	char tmp = OrderST.charAt(i);
                       	if(tmp != ' ') {
                    		if(isFisbrkStyle()) {
                    			// For a price change, fisbrk style also rejects 'M' and 'X',
                    			// besides 'D' and 'R'.
                    			if(tmp == 'M'
                    			|| tmp == 'X'
                    			|| tmp == 'D'
                    			|| tmp == 'R') {
                    				haveOrderST = false;
                    				break;
                    			}
                    			else haveOrderST = true;
                    		}
                    		else if(isFisstdxStyle()) {
                    			if(tmp == 'C'){
                    				haveOrderST = false;
                    				break;
                    			}
                        		else haveOrderST = true; 
                    		} 
                 		}
					}
					char sccode = mk.getScCode();
					// Market codes 'C', 'K' and 'H' block price changes whatever the status.
					if( sccode != 'C'   && sccode != 'K' && sccode != 'H' && haveOrderST ) {
						enable = true;
					}
				}
				else enable = false;
				break;
		}
	}
	/**
	 * Accepts digits and '.', plus editing and navigation keys; letters are rejected.
	 */
	private boolean checkKeyDigit(KeyEvent e) {
	 	if((e.getKeyCode() == KeyEvent.VK_ENTER) ||
			(e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
			(e.getKeyCode() == KeyEvent.VK_TAB) ||
			(e.getKeyCode() == KeyEvent.VK_DELETE) ||
			(e.getKeyCode() == KeyEvent.VK_RIGHT) ||
			(e.getKeyCode() == KeyEvent.VK_LEFT) ||
			(e.getKeyCode() == KeyEvent.VK_ESCAPE) ||
			(e.getKeyChar() == '.') ||
			(e.getKeyCode() == KeyEvent.VK_UP) ||
			(e.getKeyCode() == KeyEvent.VK_DOWN)||
			(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)||	
			(e.getKeyCode() == KeyEvent.VK_PAGE_UP)||	
			(e.getKeyCode() == KeyEvent.VK_SHIFT)	||	
			(Character.isDigit(e.getKeyChar()))) {	
				return true;
			}
		return false;
	}
	/**
	 * Same as checkKeyDigit but with letters instead of digits, and without '.'.
	 */
	private boolean checkKeyLetter(KeyEvent e) {
	 	if((e.getKeyCode() == KeyEvent.VK_ENTER) ||
			(e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
			(e.getKeyCode() == KeyEvent.VK_TAB) ||
			(e.getKeyCode() == KeyEvent.VK_DELETE) ||
			(e.getKeyCode() == KeyEvent.VK_RIGHT) ||
			(e.getKeyCode() == KeyEvent.VK_LEFT) ||
			(e.getKeyCode() == KeyEvent.VK_ESCAPE) ||
			(e.getKeyCode() == KeyEvent.VK_SHIFT) ||
			(e.getKeyCode() == KeyEvent.VK_UP) ||
			(e.getKeyCode() == KeyEvent.VK_DOWN)||
			(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)||	
			(e.getKeyCode() == KeyEvent.VK_PAGE_UP)||	
			(Character.isLetter(e.getKeyChar()))) {	
				return true;
			}
		return false;
	}
	public void checkMode(boolean showfilter,boolean doOperate) {
		setEnableTextCM(showfilter,doOperate);
		// Invalid operation settings are replaced by DefaultOperation.
		if(!checkValidOperation(getOperationSettings())) {
			setOperationSettings(DefaultOperation);
		}
	}
	private void checkRemoveOrderEnable() {
		Instruction ins = null;
		String OrderST	= "";
		boolean enable	= true;
		// Removal needs OMS mode, a 'T' user, a key order zone other than 'N' and a valid row.
		if(!isModeOMS()) enable = false;
		else if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') enable = false;
		else if(getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') enable = false;
		else if( getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length ) {
			ins = getOrderConfirm(getSelectedRow()).getInstruction();
			// The row's instruction must exist, must not be flagged 'E' or complete, and must have
			// trading place 'S'.
			if(ins == null) enable = false;
			else if(ins.getInstructionFlag() == 'E') enable = false;
			else if(ins.isComplete()) enable = false;
			else if(ins.getTradingPlace() != 'S') enable = false;
			else {
				OrderST = getOrderConfirm(getSelectedRow()).getStatus();
				// A status containing 'R' or 'X' blocks removal.
				if(OrderST.indexOf("R") >= 0)	enable = false;
				else if(OrderST.indexOf("X")  >= 0) enable = false;
			}
		}
		else enable = false;
		setCanRemoveOrder(enable);	
	}
	@Override
	protected boolean checkRequestMessage(int index,MessageBase msg) {
		return true;
	}
/**
 * Checks the account with the screen; in mode 'C' the invalid account dialog is suppressed.
 */
public boolean checkValidAccount(String account){
    // A null or blank account is treated as valid and is not checked with the screen.
    if(account != null && !account.trim().equals("")){
        boolean valid = false;
        if(mode == 'C'){
            User currentUser = MsgManager.getInstance().getCurrentUser();
            ((TraderUser)currentUser).setNotShowInvalidAccDlg(true);
            valid = ((BaseOrderScreen)getScreen()).checkValidAccount(account);
            ((TraderUser)currentUser).setNotShowInvalidAccDlg(false);
        }else{
            valid = ((BaseOrderScreen)getScreen()).checkValidAccount(account);
        }
        return valid;
    }
    return true;
}
    
    private boolean checkValidOperation(String[] operation){
        boolean result = true;
        // The outer loop stops at the first code that matches none of DefaultOperation. An empty
        // array returns true.
        for (int i = 0; i < operation.length && result; i++) {
            String tmp = operation[i];

            for (int j = 0; j < DefaultOperation.length; j++) {
                if (Compare.equalsIgnoreCase(tmp, DefaultOperation[j])) {
                    result = true;
                    break;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }
    private boolean checkValidPriceOMS(String value) {
        // Only OMS mode restricts the price. Outside it, and when the selected order has no
        // instruction, any value passes.
        if (isModeOMS() == false) {
            return true;
        }
        OrdersConfirmT selectedOrdersConfirmT = this.getOrderConfirm(this.getSelectedRow());
        Instruction ins = selectedOrdersConfirmT.getInstruction();
        if (ins != null) {
            // A market-condition instruction only accepts a price that OrderControlFunction treats
            // as an open condition price.
            if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
                if (OrderControlFunction.isConditionPriceOpen(value.trim()) ==
                        false) {
                    this.state = 2;
                    this.setStateComponent();
                    this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        OMS_ORDER_MP_PRICE));
                    return false;
                }
            } else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
                double dValue;
                dValue = StringUtils.strToDouble(value);
                // A limit instruction requires the exact requested price. Any other value sets
                // state 2 and shows an error.
                if (ins.getReqPrice() != dValue) {
                    this.state = 2;
                    this.setStateComponent();
                    this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.
                        OMS_ORDER_LIMIT_PRICE));
                    return false;
                }
            }
        }
        return true;
    }
public boolean chkCaseForReqMsg(){
        if(orderConF.getSecSymbol().equalsIgnoreCase(""))
        { if(!orderConF.getSecSymbol().equalsIgnoreCase(""))
          if (orderConF.getSide() != 'B' && orderConF.getSide() != 'S' && orderConF.getSide() != 'A')
          if (!orderConF.getOrderPrice().equalsIgnoreCase(""))     
          if (orderConF.getOrderPrice().equalsIgnoreCase(""))
          { return false;
        }
        }
        return true;
    }
    public void chkPage()
    {
        // The page goes back to 1 only while the view is not expanded.
        if (!xpand_flag)
        {
            page =1;
        }
    }
    @Override
    public void clear(){
        // clear drops the symbol filter and the data count, as well as the grid cells.
        clearPanel();
        secSymbol =null;
        setDataCount(0);
        PageUpDownFlag=false;

    }
/**
     *  เคลียร์ CheckBoxPanel, LabelFields
     */
    public void clearCheckBox()
    {
        // Dynamic panels have neither grid to remove. Modes 'C' and 'L' use check boxes, and modes
        // 'S', 'O', 'T' and 'B' use label fields.
        if(isDynamic()==false)
        {
            if(CheckBox!=null&&(getMode()=='C'||getMode()=='L'))
            {
                for(int i=CheckBox.length-1;i>=0;i--) {
                    getCheckBoxGrid().remove(CheckBox[i]);
                }
            }else if(LabelField!=null&&(getMode()=='S'||getMode()=='O'||
                    getMode()=='T'||getMode()=='B'))

            {
                for(int i=LabelField.length-1;i>=0;i--) {
                    getCheckBoxGrid().remove(LabelField[i]);
                }
            }
        }
    }
    public void clearFillter() {
        this.setBackground(Color.black);
        getLabelPanel().setVisible(false);

        getSymbolText().setVisible(false);
        getSideText().setVisible(false);
        getPriceText().setVisible(false);
        getAccountText().setVisible(false);
        getOrderNoText().setVisible(false);
        getSTText().setVisible(false);
        getQTText().setVisible(false);
        getEntryText().setVisible(false);
        getPutTroughText().setVisible(false);
        getServiceTypeText().setVisible(false);
        getBkOrdNoText().setVisible(false);
        getBrokerNoText().setVisible(false);
        getBranchText().setVisible(false);
        getCLOrderIdText().setVisible(false);
        getOrderTypeText().setVisible(false);
        getOrderConfirmGrid().setEnabled(true);
        getConditionText().setVisible(false);
    }
    public void clearOrderConF() {
        this.orderConF.setSecSymbol("");
        this.setSide('A');
        this.orderConF.setSide(this.side);
        this.orderConF.setOrderPrice("");
        this.orderConF.setAccID("");
        this.orderConF.setOrderNo(0L);
        this.orderConF.setStatus("");
        this.orderConF.setQuote(' ');
        this.orderConF.setEnterID("");
        this.orderConF.setBrokerOrderNo(0L);
    }
    public void clearPanel() {
        // Repainting is off while every cell is reset. The catch comes before setRepaint(true), so
        // repainting comes back on even after an exception.
        setRepaint(false);
        int i = 0;
        try {
            for (i = 0; i < this.getOrderConfirmGrid().getNumberOfRows(); i++) {
                for (int j = 0; j < this.getOrderConfirmGrid().getNumberOfColumns(); j++) {
                    this.getOrderConfirmGrid().setCellBackColor(i, j, null);
                    this.getOrderConfirmGrid().setCellForeColor(i, j, null);
                    this.getOrderConfirmGrid().setGridCell(i, j, null);
                }
            }
            setVisibleTextChange();
        } catch (Exception e) {
            IFisSystem.println("Catch Exception in AOrderConfirmTPanel : clearPanel");
        }
        setRepaint(true);
    }
    public void clearStateCheckBox(){
        if(isDynamic()==false)
        {
            if((getMode()=='C'||getMode()=='L')&& CheckBox !=null) {
                for(int i =0;i< CheckBox.length;i++){
                    if(getCheckBox()[i].getState())
                        getCheckBox()[i].setState(false);
                }
            }
        }
    }
    public void clearTFValue() {
        getSymbolText().setText("");
        getPriceText().setText("");
        getAccountText().setText("");
        getOrderNoText().setText("");
        // The status filter is only reset when the order status is not kept. An open-all filter
        // with no default shows "All". Otherwise the default, or else the stock type, is shown and
        // also pushed to the applet as the viewed status.
        if(!isSaveOrderStatus()){
            if(isCanFilterStatusOpenAll()){
                getSTText().setFilterStatusOpenAll(true);
                if(StringUtils.blank(getDefaultFilterStatus()))
                     getSTText().setText("All");
                else
                     getSTText().setText(getDefaultFilterStatus());
            }else{
                if(!StringUtils.blank(getDefaultFilterStatus())){
                    getSTText().setText(getDefaultFilterStatus());
                    this.getScreen().getApplet().setViewOrderStatus(getDefaultFilterStatus());
                }else{
                    getSTText().setText(getStockType() + "");
                    this.getScreen().getApplet().setViewOrderStatus(getStockType() + "");
                }
            }
        }
        getQTText().setText("");
        getEntryText().setText("");
        getSideText().setText("All");
        getPutTroughText().setSelectedChoiceIndex(0);
        // Put-through and condition choices go back to index 0, and their stored values go back to
        // blank.
        this.setPutTrough(' ');
        getServiceTypeText().setText("");
        getBkOrdNoText().setText("");
        getBrokerNoText().setText("");
        getBranchText().setText("");
        getCLOrderIdText().setText("");
        getOrderTypeText().setText("");
        getCLOrderIDLabel().setVisible(false);
        getConditionText().setSelectedChoiceIndex(0);
        this.setCondition(' ');
    }
    public void cLOrderIdText_KeyPressed(KeyEvent key){

            switch(key.getKeyCode()){
                case KeyEvent.VK_TAB:
                // Tab does not move focus in mode 'C'. Only a plain Shift+Tab goes back. Other
                // modifier combinations move forward.
                if (this.mode!='C'){
                    if(key.getModifiers()!=Event.SHIFT_MASK )
                        this.requestFocusTF(this.getNextTFName("CLORDERID"));
                    else this.requestFocusTF(this.getPreviousTFName("CLORDERID"));}
                break;
                case KeyEvent.VK_LEFT:
                     this.requestFocusTF(this.getPreviousTFName("CLORDERID"));
                break;
                case KeyEvent.VK_RIGHT:
                    this.requestFocusTF(this.getNextTFName("CLORDERID"));
                break;
            }
                // Every key, arrows included, also goes to the filter command handling.
                filterCommandKeyPressed(key);

    }
    public void col_reset() {
        // y is the bottom of the selected row. For example, a grid at y 20 with row height 18, row
        // gap 1 and selected row 2 gives 20 + 3*18 + 3*1 = 77.
        int y = this.getOrderConfirmGrid().getLocation().y +
                ((this.getSelectedRow() + 1) * this.getOrderConfirmGrid().getRowHeight());
        int gap = this.getOrderConfirmGrid().getRowGap() * (this.getSelectedRow() + 1);
        int width = 0;
        int x = 0;
        ColumnData cd = null;
        for (int i = 0; i < this.getOrderConfirmGrid().getNumberOfColumns(); i++) {
            try {
                // Column 1 is never examined, so no edit field is placed over it.
                if (i != 1) {
                    cd = this.getColumnList().getColumnData(i);
                    if (cd != null) {
                        width = cd.getWidth();
                        x = this.getOrderConfirmGrid().getLocation().x;
                        if (cd.getType().equalsIgnoreCase("OrderVolume")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            col_vol = i;
                            getVolumeText().setBounds(x, y + gap, width, getVolumeText().
                                                      getSize().height);
                        } else
                        if (cd.getType().equalsIgnoreCase("OrderPrice")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getPriceTextGrid().setBounds(x, y + gap, width, getPriceTextGrid().
                                                         getSize().height);
                            col_price = i;
                        } else
                        if (cd.getType().equalsIgnoreCase("Account")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getAccountTextGrid().setBounds(x, y + gap,
                                                           width, getAccountTextGrid().getSize().height);
                            col_acc = i;
                        } else
                        if (cd.getType().equalsIgnoreCase("TTF")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getTTFText().setBounds(x, y + gap, width, getTTFText().
                                                   getSize().height);
                            col_ttf = i;
                        } else
                        if (cd.getType().equalsIgnoreCase("PublishVolume")) {
                            x += this.getOrderConfirmGrid().getColPositionX(i);
                            getPubTextGrid().setBounds(x, y + gap, width, getPubTextGrid().
                                                       getSize().height);
                            col_pub = i;
                        }else
                            if (cd.getType().equalsIgnoreCase("Symbol")) {
                                col_stock = i;
                            } else
                                if (cd.getType().equalsIgnoreCase("Side")) {
                                    col_side = i;
                                } else
                                    if (cd.getType().equalsIgnoreCase("OrderType")) {
                                        col_ot = i;
                                     }else if(cd.getType().equalsIgnoreCase("MatchPrice")) {
                                            // A MatchPrice column sets col_pub to 0.
                                            // confirmText_KeyPressed reads 0 as no publish column.
                                            col_pub = 0;
									     }else if(cd.getType().equalsIgnoreCase("Condition")) {
                                            col_con =i;
                                     }
                    }
                }
            }catch (Exception e) {
                IFisSystem.println("exception : " + cd.getType());
            }
        }
        // Unless this was a resize, the edit fields are emptied after they are repositioned.
        if (!checkResize) {
            this.getPubTextGrid().setText("");
            this.getVolumeText().setText("");
            this.getPriceTextGrid().setText("");
            this.getAccountTextGrid().setText("");
            this.getTTFText().setText("");
            }
        checkResize = false;
    }
    public void confirmCancleText_KeyPressed(KeyEvent key) {
        if(checkKeyLetter(key)){
        if(Character.isLetter(key.getKeyChar())){
        // Only Y or N (either case) is accepted, stored upper-cased. Any other letter beeps. Both
        // cases consume the key.
        if(key.getKeyChar()!='Y'&&key.getKeyChar()!='y'&&key.getKeyChar()!='N'&&key.getKeyChar()!='n')
        { java.awt.Toolkit.getDefaultToolkit().beep();
        }
        else 
        { getConfirmCancleText().setText((key.getKeyChar() + "").toUpperCase());
          getConfirmCancleText().setSelectionStart(0);
          getConfirmCancleText().setSelectionEnd(5);
        }
        key.consume();
        }
        else if(key.getKeyCode()==KeyEvent.VK_ENTER){
          // "Y" cancels all orders or only the checked ones. Any other answer clears the checks
          // and returns focus to the filter.
          if (Compare.equalsIgnoreCase(getConfirmCancleText().getText(),"Y") || Compare.equalsIgnoreCase(getConfirmCancleText().getText(), "y"))
            { if(isAllCancle()) cancleOrderAll();
             else {
                    cancleOrderChoiceSelected();}
           }
          else {
                clearStateCheckBox();
                setSelectedRow(-1);
                getFilter_requestFocus();
            }  
            setSelectedRow(-1);
            hideConfirm();
            requestFocus();
        
         }
        else if(key.getKeyCode()==KeyEvent.VK_UP||key.getKeyCode()==KeyEvent.VK_DOWN||key.getKeyCode()==KeyEvent.VK_LEFT||key.getKeyCode()==KeyEvent.VK_RIGHT||key.getKeyCode()==KeyEvent.VK_TAB){
          // In cancel-all-only mode an arrow or Tab keeps the confirm field shown and moves focus
          // to the account filter.
          if (!isCanCancelAllOnly()){
              setSelectedRow(-1);
              hideConfirm();
              requestFocus();
          }else {
              getAccountText().requestFocus();
              setSelectedRow(-1);
          }
        }
       }    
       else{
           Toolkit.getDefaultToolkit().beep();
           key.consume();
       }
    }
    public void confirmText_KeyPressed(KeyEvent key) {

        try {
            if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                OrdersConfirmT order = this.getOrderConfirm(this.getSelectedRow());
                if (this.getConfirmText().getText().equalsIgnoreCase("Y")) {
                    if(this.getMode()!= 'C')
                        this.getLabelPanel().setVisible(false); //ไม่ให้ LabelComp โผล่
                    StatePriceWarn = false;
                    // An odd-lot board order looks up the security in the odd-lot table.
                    boolean oddlot = order.getBoard()=='O';
                    Securities sec=SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()),oddlot);
                    char sccode = sec.getMkstatus().getScCode();
                    String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);                    
                    String volGrid = KnFormat.cutComma(this.getGridCell(col_vol));
                    String priceGrid = this.getGridCell(col_price);
                    long vol = 0;
                    // A put-through order's volume is never parsed and stays 0. For other orders,
                    // a volume cell that is not numeric throws NumberFormatException, which the
                    // outer catch logs, and the Enter does nothing.
                    if (!order.isOrderPutthrough()) {
                        vol = Long.parseLong(volGrid);
                    }
                    
                    // The halt check runs first and blocks every change. The market-status and
                    // circuit/suspend checks below only run when it passes.
                    if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                        showErrorMessage("Can't change order. Stock was halt." + " Press [ENTER] to continue.");
                        return;
                    } if (sccode=='K' || sccode=='F' || sccode=='H'){
                        if(sccode=='F'){
                            if (order.getQuote()!='E')
                            {
                              showErrorMessage("Can't change order. Stock was Freeze. Press [ENTER] to continue");
                              return;
                            }
                        } 
                       else{
                            showErrorMessage("Current Market [" + sccode + "] can not Change Order Price. "+"  Press [ENTER] to continue.");
                            return;
                       }
                    } else if (!StringUtils.blank(flag)) {                                
                        if(KnFormat.stringToDouble(order.getOrderPrice().trim()) !=  KnFormat.stringToDouble(priceGrid.trim())){
                            showErrorMessage("Can't change price. Stock was " + flag + ". Press [ENTER] to continue.");
                            setStateComponent();
                            getLabelConfirmCancle().setVisible(false);
                            getConfirmText().setVisible(false);
                            return;
                        } else if(!order.isOrderPutthrough() && order.getVolume() < vol) {
                            showErrorMessage("Can't change volume(increase). Stock was " + flag + ". Press [ENTER] to continue.");
                            setStateComponent();
                            getLabelConfirmCancle().setVisible(false);
                            getConfirmText().setVisible(false);
                            return;
                        }
                    }
                    
                    // A second "Y" sends the order. The first "Y" only set ConfirmSendOrder.
                    // checkCanChange may clear CheckAllBeforeSend. If it does, nothing is sent,
                    // the flags are kept, and control falls through to setStateComponent below.
                    if (this.ConfirmSendOrder == true) {
                        CheckAllBeforeSend = true;
                        checkCanChange();
                        // Message choice: a price and account change builds message 3 (Out or
                        // Odt), a price-only change builds 2 (Oqt or Oot), and an account or TTF
                        // change builds 3 (Oht for put-through). The pre-trade-risk setting picks
                        // the Out/Oqt variants.
                        if (CheckAllBeforeSend) {
                            if (CanChangePice) {
                                if (CanChangeAcc) {
                                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(3,
                                            this.generateOut('1'));
                                    } else {
                                        this.changeMessage(3,
                                            this.generateOdt('1'));
                                    }
                                } else {
                                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(2,
                                            this.generateOqt('1'));
                                    } else {
                                        this.changeMessage(2,
                                            this.generateOot('1'));
                                    }
                                }
                            } else {
                                if (CanChangeAcc || changeTTF) {
                                    if(order.isOrderPutthrough()){
                                        this.changeMessage(3,this.generateOht('1'));
                                    }else {
                                        if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(3,
                                            this.generateOut('1'));
                                        } else {
                                            this.changeMessage(3,
                                                this.generateOdt('1'));
                                        }
                                    }
                                }
                            }
                            getLabelConfirmCancle().setVisible(false);
                            getLabelPanel().setVisible(false);
                            sendMessage();
                            // Every change flag is reset after sending, so the next Enter starts a
                            // new change cycle.
                            ConfirmSendOrder = false;
                            CanChangePice = false;
                            CanChangeAcc = false;
                            changeTTF = false;
                            CheckAllBeforeSend = false;
                            CheckAccEnter = false;                                    
                            setVisibleTextChange();
                            this.getOrderConfirmGrid().requestFocus();
                            return;
                        }
                    } else {
                        //change price
                        if (CanChangePice) {
                            // The typed price is written into the grid before checkCanChange runs,
                            // so the grid holds the edited value.
                            getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price,
                                                              getPriceTextGrid().getText().trim());
                        }
                        this.setShowprice(this.getAOrderEntryControlPanel1().getShowPrice());
                        this.checkCanChange();
                        if (ConfirmSendOrder || (PriceShipLeft || PriceShipRight)) {
                            if (CanChangeAcc || changeTTF) {
                                getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price,
                                                              getPriceTextGrid().getText().trim());
                                // If the publish column was not found, or was cleared by a
                                // MatchPrice column (col_pub == 0), focus state 4 is used instead
                                // of 3.
                                if (PriceShipRight) {
                                    if (this.col_pub != 0) {
                                        state = 3;
                                    } else {
                                        this.state = 4;
                                    }
                                    PriceShipRight = false;
                                }
                                if (PriceShipLeft) {
                                    this.state = 1;
                                    PriceShipLeft = false;
                                }

                            }
                        } else if (CanChangePice) {
                            if (CanChangeAcc) {
                                this.state = 4;
                                // In the local-cut-foreign case the message is built at once with
                                // flag '0', using the configured decrease style. Otherwise
                                // ConfirmSendOrder is set, and the next "Y" sends.
                                if (isCaseLocalCutForeign()) {
                                    this.setCaseLocalCutForeign(false);
                                    decreaseForeign = this.getLocalCutForeignStyle();
                                    setShowprice(getGridCell(col_price));
                                    if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                        this.changeMessage(3,
                                            this.generateOut('0'));
                                    } else {
                                        this.changeMessage(3,
                                            this.generateOdt('0'));
                                    }
                                    getLabelConfirmCancle().setVisible(false);
                                    getConfirmText().setVisible(false);
                                    return;
                                } else {
                                    ConfirmSendOrder = true;
                                    return;
                                }
                            } else {
                                // A price-only change is sent right away with action 1. It needs
                                // no second confirmation.
                                state = 2;
                                action=1;
                                send();
                                getLabelConfirmCancle().setVisible(false);
                                getConfirmText().setVisible(false);
                                return;
                            }
                        } else if (CanChangeAcc || changeTTF) {
                            this.state = 4;
                            if (isCaseLocalCutForeign()) {
                                this.setCaseLocalCutForeign(false);
                                decreaseForeign = this.getLocalCutForeignStyle();
                                setShowprice(getGridCell(col_price));
                                if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                    this.changeMessage(3,
                                        this.generateOut('0'));
                                } else {
                                    this.changeMessage(3,
                                        this.generateOdt('0'));
                                }
                                getLabelConfirmCancle().setVisible(false);
                                getConfirmText().setVisible(false);
                                return;
                            } else {
                                ConfirmSendOrder = true;
                                return;
                            }
                        } else {
                            return;
                        }

                    }
                } else if (this.getConfirmText().getText().equalsIgnoreCase("N")) {
                    // Answering "N" to an account or TTF change still arms ConfirmSendOrder. For
                    // local-cut-foreign it builds the message with decreaseForeign 'N'.
                    if (ConfirmSendOrder) {
                        getLabelConfirmCancle().setVisible(false);
                        getConfirmSendorderbtn().setVisible(false);
                        this.setStateComponent();
                    } else if (CanChangeAcc || changeTTF) {
                        ConfirmSendOrder = true;
                        if (isCaseLocalCutForeign()) {
                            this.setCaseLocalCutForeign(false);
                            decreaseForeign = 'N';
                            setShowprice(getGridCell(col_price));
                            if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                                this.changeMessage(3,
                                    this.generateOut('0'));
                            } else {
                                this.changeMessage(3,
                                    this.generateOdt('0'));
                            }
                            getLabelConfirmCancle().setVisible(false);
                            getConfirmText().setVisible(false);
                        }
                    }
                    if (StatePriceWarn) {
                        this.state = 2;
                        StatePriceWarn = false;
                    }
                }
                this.setStateComponent();
                getLabelConfirmCancle().setVisible(false);
                getConfirmText().setVisible(false);
            }
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : confirmText_KeyPressed");
            IFisSystem.println(e);
        }
    }


    /**
     * Routes any Throwable from the handler to handleException, so the AWT event thread never sees
     * it.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    private void connEtoC10(java.awt.event.KeyEvent arg1) {
        try {
            serviceTypeText_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }
    private void connEtoC11(java.awt.event.KeyEvent arg1) {
        try {
            confirmCancleText_KeyPressed(arg1);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

/**
 * Each connEtoC method forwards one listener event to its handler and routes any Throwable to
 * handleException, so a handler failure does not escape the listener.
 */
private void connEtoC12(KeyEvent event) {
	try {
		orderConfirmGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC13(MouseEvent event) {
	try {
		orderConfirmGrid_MousePressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC14(FocusEvent event) {
	try {
		cancelPageConfirmText_FocusGained(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC15(FocusEvent event) {
	try {
		cancelPageConfirmText_FocusLost(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC16(KeyEvent event) {
	try {
		cancelPageConfirmText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC17(KeyEvent event) {
	try {
		bkOrdNoText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC18(KeyEvent event) {
	try {
		brokerNoText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC19(KeyEvent event) {
	try {
		branchText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(KeyEvent event) {
	try {
		sideText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC20(FocusEvent event) {
	try {
		symbolText_FocusLost(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC21(KeyEvent event) {
	try {
		accountTextGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC22(KeyEvent event) {
	try {
		volumeText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC23(KeyEvent event) {
	try {
		priceTextGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC24(KeyEvent event) {
	try {
		pubTextGrid_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC25(KeyEvent event) {
	try {
		tTFText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC26(KeyEvent event) {
	try {
		confirmText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC27(KeyEvent event) {
	try {
		cLOrderIdText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC28(KeyEvent event) {
	try {
		volumeText_KeyReleased(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC29(KeyEvent event) {
	try {
		accountTextGrid_KeyReleased(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(KeyEvent event) {
	try {
		priceText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC30(KeyEvent event) {
	try {
		ordConfirmChoice_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC31(MouseEvent event) {
	try {
		aExpandOrderPopUpPanel_MouseClicked(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(KeyEvent event) {
	try {
		accountText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(KeyEvent event) {
	try {
		orderNoText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(KeyEvent event) {
	try {
		sTText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(KeyEvent event) {
	try {
		qTText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC8(KeyEvent event) {
	try {
		entryText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC9(KeyEvent event) {
	try {
		putTroughText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC32(KeyEvent event) {
	try {
		conditionText_KeyPressed(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public void createFillter() {
	setBackground(getBackground("ATC1"));
	setBackground(getBackground("BACK1"));		
	getLabelPanel().setVisible(true);
}
/**
 * Only status "R", compared case-insensitively, produces a reason: 'B' gives over-credit and 'S'
 * gives over-short. Any other side or status gives null.
 */
private String decodeReason(char side, String status){
	if ( side == 'B' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Credit";
	else if ( side == 'S' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Short";
	else
		return null;
}

/**
* Passes the selected order to the applet and dispatches the
* "DisapproveConfirm" key as a key-pressed event.
*/
private void disAppActionEvent(){
	// Acts only when the selection is a real row, from 0 up to but not including the row count.
	if  ( getSelectedRow() >=0 && getSelectedRow() < getNumberOfRow()){
		// The order object must be set before the key is dispatched, so that the handler reads
		// this row's order.
		getScreen().getApplet().setOrderObject(getOrderData());
		KeyEvent genEvent = new KeyEvent(this,KeyEvent.KEY_PRESSED,0L,0,getKeyCode("DisapproveConfirm"),' ');
		InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
	}
}

/**
 * Fills one grid row from a confirmed order, one cell per configured column. A null order leaves
 * the row untouched.
 */
public void displayOrderComfirm(OrdersConfirmT orderConfirm, int row) {
	if (orderConfirm == null)
		return;
	long publish_vol = 0;
	ColumnData cd = null;
	// Read once per row and used by both the Status and Quote columns.
	String SBL_style =  OrderControlTable.getOrderControl("SBL_STYLE");
	for (int col = 0; col < getColumnList().size(); col++) {
		// Each column has its own try, so a failure in one cell is logged and the loop moves on to
		// the next column.
		try {
			cd = getColumnList().getColumnData(col);
			// A null column entry ends the whole method, not just this column, so all later
			// columns in the row keep their old contents.
			if ( cd == null)
			    return;
			if (cd.getType().equalsIgnoreCase("OrderNumber") ) {
				// The morning or afternoon colour is set first so that the outside-order
				// foreground below can override it.
				compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
				if ( orderConfirm.isOutsideOrder())
					compare.setForeground(getForeground("FORE7"));
				compare.setText(String.valueOf(orderConfirm.getOrderNo()));
			}
			else
				if (cd.getType().equalsIgnoreCase("PutThroughFlag") ) {
					compare.compareD('P');
					compare.setText(String.valueOf(orderConfirm.getOrderType()));
				}else
					if (cd.getType().equalsIgnoreCase("Side") ) {
						compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
						compare.setText(orderConfirm.getSide());
					}
					else
						if (cd.getType().equalsIgnoreCase("Symbol") ) {
							compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
							compare.setText(orderConfirm.getSecSymbol());
						}
							else
								if (cd.getType().equalsIgnoreCase("OrderVolume") ) {
									compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
									compare.setText(KnFormat.getDtoS(orderConfirm.getVolume(), 8));
								}
								else
									if (cd.getType().equalsIgnoreCase("OrderPrice") ) {
										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
										// A zero price with a non-zero volume takes the 'A'
										// colour. Put-through orders keep as many decimals as the
										// raw price string has, so "12.50" is shown with 2
										// decimals.
										if (( orderConfirm.getVolume() != 0) && ( KnFormat.stringToDouble(orderConfirm.getOrderPrice()) == 0)) {
											compare.compareD('A');
											if (orderConfirm.isOrderPutthrough()){
												if ( !StringUtils.blank(orderConfirm.getOrderPrice()) &&
													( orderConfirm.getOrderPrice().indexOf(".") != -1 )) {
													String sp[] = FieldsList.list(orderConfirm.getOrderPrice(),'.');
													compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getOrderPrice()),sp[1].length()));
												}
												else
													compare.setText(orderConfirm.getOrderPrice().trim());
											}else{
												if (KnFormat.stringToDouble(orderConfirm.getOrderPrice()) != 0){
													Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType(),sec.getDecInPrice()));
												}else{
													compare.setText(orderConfirm.getOrderPrice().trim());
												}
											}
										}
										else if ( orderConfirm.getOrderType() != ' ' ) {
											if (orderConfirm.isOrderPutthrough()) {
												Securities sec = SecuritiesTable.getSecBySymbol(
													SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
												if ( !StringUtils.blank(orderConfirm.getShowDealPrice()) &&
													( orderConfirm.getShowDealPrice().indexOf(".") != -1 )) {
													String sp[] = FieldsList.list(orderConfirm.getShowDealPrice(),'.');
													// The decimal count comes from the text after the
													// '.', so "3.125" is shown with 3 decimals instead
													// of the security's decimal setting.
													compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),sp[1].length()));
												}
												else {
													compare.setText(KnFormat.getPrice(
														KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S',
														 sec.getDecInPrice()));
												}
											}
											else{
											Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
												if ( KnFormat.stringToDouble(orderConfirm.getShowDealPrice()) != 0){
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),sec.getSecType(),sec.getDecInPrice()));
												}else{
													compare.setText(orderConfirm.getShowDealPrice());
												}
											}
										}else {
											if (orderConfirm.isOrderPutthrough() ) {
												if ( !StringUtils.blank(orderConfirm.getOrderPrice()) &&
													( orderConfirm.getOrderPrice().indexOf(".") != -1 )) {
													String sp[] = FieldsList.list(orderConfirm.getOrderPrice(),'.');
													compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getOrderPrice()),sp[1].length()));
												}
												else
													compare.setText(orderConfirm.getOrderPrice());
											} else {  
												if ( KnFormat.stringToDouble(orderConfirm.getOrderPrice()) != 0){
													Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(orderConfirm.getSecSymbol()));
													compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(orderConfirm.getOrderPrice()),sec.getSecType(),sec.getDecInPrice()));
												}else{
													compare.setText(orderConfirm.getOrderPrice());
												}
											}
										}
									}
									else
										if (cd.getType().equalsIgnoreCase("TotalMatch") ) {
											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
											compare.setText(KnFormat.getDtoS(orderConfirm.getMatchVolume(), 8));
										}
										else
											if (cd.getType().equalsIgnoreCase("Unmatch") ) {
												// A cancelled order shows its cancelled volume in
												// the 'C' colour instead of its unmatched volume.
												if ((orderConfirm.getCancelVolume() > 0) )   {
													compare.compareD('C');
													compare.setText(KnFormat.getDtoS(orderConfirm.getCancelVolume(), 8));
												}
												else {
													compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
													compare.setText(KnFormat.getDtoS(orderConfirm.getUnmatchVolume(), 8));
												}
											 }
												else
													if (cd.getType().equalsIgnoreCase("PublishVolume") ) {
														// The offer-publish style replaces the plain publish
														// volume with the offer publish volume.
														publish_vol = orderConfirm.getPublishVolume();
														if ( isOffer_Publish_Style())
														 	publish_vol = orderConfirm.getOfferPublishVol();
														compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
														compare.setText(KnFormat.getDtoS(publish_vol, 8));
													}
													else
														if (cd.getType().equalsIgnoreCase("Account") ) {
															compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
															compare.setText(orderConfirm.getAccID());
														}
														else
															if (cd.getType().equalsIgnoreCase("AcctType") ) {
																compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																compare.setText(orderConfirm.getAccountType());
															}
															else
																if (cd.getType().equalsIgnoreCase("OrderStatus") ) {
																	compare.notCompare();
																	compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(orderConfirm.getStatusCode()));
																}
																else
																	if (cd.getType().equalsIgnoreCase("TTF") ) {
																		compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																		compare.setText(orderConfirm.getTrusteeID());
																	}
																	else
																		if (cd.getType().equalsIgnoreCase("OrderType") ) {
																			compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																			compare.setText(orderConfirm.getSETOrderType());
																		}
																		else
																			if (cd.getType().equalsIgnoreCase("ServiceType") ) {
																				compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																				compare.setText(orderConfirm.getServiceType());
																			}
																			else
																				if (cd.getType().equalsIgnoreCase("Entry") ) {
																					compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																					// Left-pads the entry ID to four characters, so "AB"
																					// becomes "  AB". The pad is sized from the trimmed
																					// ID but the untrimmed ID is appended. A trimmed ID
																					// longer than four characters makes substring throw,
																					// and the catch below then skips drawing this cell.
																					compare.setText("    ".substring(orderConfirm.getEnterID().trim().length())+orderConfirm.getEnterID());
		                                                                        }
																					else
																						if (cd.getType().equalsIgnoreCase("OrderTime") ) {
																							compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																							compare.setTime(orderConfirm.getOrderTime());
																						}
																						else
																							if (cd.getType().equalsIgnoreCase("Status") ){
																								// SBL styles "2", "3" and "4" colour the cell by SBL
																								// status: white for W, gray for R and green for C.
																								// Any other SBL status, and every other style, falls
																								// back to the 'A' colour for status code 4 and to
																								// the side colour otherwise.
																								if ( !StringUtils.blank(SBL_style) &&
																								     (( SBL_style.equalsIgnoreCase("2") ||
																								        SBL_style.equalsIgnoreCase("3") ||
																								        SBL_style.equalsIgnoreCase("4"))) ) {
																									if (orderConfirm.getStatusSBL() == 'W'){
																										compare.setForeground(Color.white);
																									}else if (orderConfirm.getStatusSBL() == 'R'){
																										compare.setForeground(Color.gray);
																									}else if (orderConfirm.getStatusSBL() == 'C'){
																										compare.setForeground(Color.green);
																									} else {
																									if ( orderConfirm.getStatusCode() == 4)
																										compare.compareD('A');
																									else
																										compare.compareD(orderConfirm.getSide());
																								}
																								}else{	
																										if ( orderConfirm.getStatusCode() == 4)
																											compare.compareD('A');
																										else
																											compare.compareD(orderConfirm.getSide());
																								}
																							   // The applet's schema selects the language passed to
																							   // translateStatus.
																							   int Schema = getScreen().getApplet().getSchema();
																								// Status code 4 always shows the translated "A"
																								// status followed by two spaces, whatever the
																								// order's own status letter is.
																								if ( orderConfirm.getStatusCode() == 4){
																									String approve = SOrderBrowseViewerPanel.translateStatus(Schema,"A" ,orderConfirm.getQuote());
																									compare.setText(approve + "  ");
																								}else
																									compare.setText(SOrderBrowseViewerPanel.translateStatus(Schema,orderConfirm.getStatus(),orderConfirm.getQuote()));
																							}
																							else
																								if (cd.getType().equalsIgnoreCase("Quote") ){
																									// Under SBL styles "2", "3" and "4" with an SBL
																									// status other than W, R or C, no colour is set
																									// here, so the cell keeps the colour compare already
																									// held.
																									if ( !StringUtils.blank(SBL_style) &&
																									    ( ( SBL_style.equalsIgnoreCase("2") ||
																									        SBL_style.equalsIgnoreCase("3") ||
																									        SBL_style.equalsIgnoreCase("4"))) ) {
																										if (orderConfirm.getStatusSBL() == 'W'){
																											compare.setForeground(Color.white);
																										}else if (orderConfirm.getStatusSBL() == 'R'){
																											compare.setForeground(Color.gray);
																										}else if (orderConfirm.getStatusSBL() == 'C'){
																											compare.setForeground(Color.green);
																										}
																									} else{
																									       compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																									}
																									compare.setText(orderConfirm.getQuote());
																								}
																								else
																			 						if (cd.getType().equalsIgnoreCase("MatchPrice") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(orderConfirm.getShowDealPrice()),'S'));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("BrokerID") ){
																										compare.notCompare();
																										compare.setText(KnFormat.getLong(orderConfirm.getBrokerNo(),0));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("BrokerOrderNumber") ){
																										compare.compareM(KNDate.isMorning(orderConfirm.getOrderTime()));
																										compare.setText(KnFormat.getLong(orderConfirm.getBrokerOrderNo(),0));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("Reason") ){
																										compare.notCompare();
																										compare.setText(decodeReason(orderConfirm.getSide(),orderConfirm.getStatus()));
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("Condition") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(orderConfirm.getCondition());
																				    				}
																									else
																								if (cd.getType().equalsIgnoreCase("BranchCode") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(orderConfirm.getBranchCode());
																				    				}
																										else
																								if (cd.getType().equalsIgnoreCase("CLORDERID") ){
																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(orderConfirm.getClOrderID());
																			    				}
																									 else
																								if (cd.getType().equalsIgnoreCase("Offerpublish")){
																										// A zero publish volume falls back to the full order
																										// volume, so publish 0 with volume 1000 shows 1000.
																										publish_vol = orderConfirm.getPublishVolume();
																										if ( publish_vol == 0)
																											publish_vol = orderConfirm.getVolume();

																										compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																										compare.setText(KnFormat.getDtoS(publish_vol, 8));
																			    				}
																										else
																										if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
																											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																											compare.setText(orderConfirm.getMktOrderNo());
																										}
																										else
																										if (cd.getType().equalsIgnoreCase("Date") )
																										{
																											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																											// An expiry date is shown only for conditions 'D'
																											// and 'C'. Every other condition gets a blank cell.
																											if ( (orderConfirm.getCondition() == 'D') || (orderConfirm.getCondition() == 'C'))
																												compare.setText(ConvertDate(orderConfirm.getGtDate()));
																											else
																												compare.setText("");
																										}
																										else
																											if (cd.getType().equalsIgnoreCase("Value") ){
																											compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																											// Decimals come from the string form of the order
																											// value, so "1234.5" is shown with 1 decimal.
																											String sp[] = FieldsList.list(orderConfirm.getOrderValue()+"",'.');
																											compare.setText(KnFormat.getDouble(	KnFormat.stringToDouble(orderConfirm.getOrderValue()),sp[1].length()));

																											}
																											else
																											 if (cd.getType().equalsIgnoreCase("KEY") ){
																												 compare.compareD2(orderConfirm.getSide(), ShowExeColorBySellColor);
																												 compare.setText(orderConfirm.getCtrlKey());
																											 }

			// This runs for every column, including one whose type matched no branch above. In
			// that case compare still holds the colour and text set for the previous column.
			compare.displayField(getOrderConfirmGrid(), row, col);
		} catch ( Exception e ) {
			IFisSystem.println("Exception at displayOrderComfirm");
			IFisSystem.println(e);
		}	

	}
}

    /**
     * Building this message also raises sendMsgCheckLocalCutForeign, so call it only when the
     * message is really sent. The account comes from grid column col_acc and the symbol from the
     * selected row.
     */
    public A_1 generateA_1() {
        A_1 a1 = new A_1(getScreen());
        a1.setCustID(getGridCell(col_acc).trim());
        a1.setStockSymbol(getOrderConfirm(getSelectedRow()).getSecSymbol());
        sendMsgCheckLocalCutForeign = true;
        return a1;
    }

    /**
     * Returns null when there is no order object, no instruction, or a blank instruction number.
     * Callers must skip sending in that case.
     */
    public A_2 generateA_2() {
        A_2 a_2 = new A_2(getScreen());
        OrdersConfirmT ord = MsgManager.getInstance().getApplet().getOrderObject();
        if (ord == null || ord.getInstruction() == null) {
            return null;
        } else {
            if (StringUtils.blank(ord.getInstruction().getInstructNo())) {
                return null;
            }
            a_2.setInstructionNo(ord.getInstruction().getInstructNo());

            User user = getScreen().getApplet().getMsgM().getCurrentUser();
            a_2.setTraderID(user.getUserID());
            a_2.setAccountID(ord.getInstruction().getAccount());
            a_2.setSide(ord.getInstruction().getSide());
            a_2.setStock(ord.getInstruction().getStock());
            a_2.setTrustee(ord.getInstruction().getTTF());
            a_2.setRequest();
            return a_2;
        }
    }

    /**
     * The list starts with a comma, and the changed order's number is swapped for CheckstatusX.
     * With orders 101, 102, 103, 102 changed and CheckstatusX 555, this gives ",101,555,103". Rows
     * 0 to CountOrder-1 are read, so CountOrder must not exceed the grid rows.
     */
    public A_3 generateA_3() {
        A_3 a3 = new A_3(getScreen());
        a3.setCountOrder(CountOrder);
        // comma-separated list of order numbers, the changed one replaced by CheckstatusX
        String tmpOrderNo = "";
        for (int i = 0; i < CountOrder; i++) {
            if (getOrderConfirm(i).getOrderNo() == getOrderNoChanged()) {
                tmpOrderNo += "," + CheckstatusX;
            } else {
                tmpOrderNo += "," + getOrderConfirm(i).getOrderNo();
            }
        }
        a3.setOrderNoList(tmpOrderNo);
        return a3;
    }

    private MessageBase generateAT1(OrdersConfirmT ordCon, int page, int count) {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        AT1 at1 = null;
        A_A aa = null;
        // Only user types 'I' and 'T' build a message; any other type ends with null. 'I' uses its
        // AoID and its own account. 'T' uses its user ID and either no account (noAccountFilter)
        // or the account from the filter.
        switch (user.getUserType()) {
            case 'I':
                // After close, an AT1 subtype (ACe for 'I', ACt for 'T') is sent; otherwise A_A.
                // Both branches below fill the same fields by the same rules, as generateABV does,
                // so a change to one needs the same change in the others.
                if (isAfterCloseFlag()) {
                    at1 = new ACe(getScreen());
                    at1.setTraderID(user.getAoID().trim());
                    at1.setAccID(user.getAccID());
                } else {
                    aa = new A_A(getScreen());
                    aa.setTraderID(user.getAoID().trim());
                    aa.setAccID(user.getAccID());
                }
                break;
            case 'T':
                if (isAfterCloseFlag()) {
                    at1 = new ACt(getScreen());
                    at1.setTraderID(user.getUserID().trim());
                } else {
                    aa = new A_A(getScreen());
                    aa.setTraderID(user.getUserID().trim());
                }
                if (at1 != null) {
                    if (noAccountFilter) {
                        at1.setAccID("");
                    } else {
                        at1.setAccID(ordCon.getAccID());
                    }
                }else if(aa !=null){
                    if(noAccountFilter){
                        aa.setAccID("");
                    }else{
                        aa.setAccID(ordCon.getAccID());
                    }
                }
             break;
        }
      if (at1 != null) {
            // Resets the panel's request flag before it is read below, so the first cancel page
            // without a next request number always goes out with flag 0.
            if (getPageCancel() == 1 && getNextRequestNo() == 0) {
                setRequestFlag(0);
            }
            at1.setPage(page);
            int tmpOrderNo = (int) ordCon.getOrderNo();
            // With an order number given and SpecificOrderNumberFilter off, the number is not an
            // exact filter. Page 1 sends it as the starting requestNo with flag 1 and orderNo 0.
            // Later pages reuse the stored requestNo and flag. Otherwise orderNo filters exactly,
            // with requestNo 0 on page 1.
            if (tmpOrderNo != 0 && SpecificOrderNumberFilter == false) {
                at1.setOrderNo(0L);
                if (page == 1)
                {
                    at1.setRequestNo(tmpOrderNo);
                    at1.setRequestFlag(1);
                } else {
                    at1.setRequestNo(getRequestNo());
                    at1.setRequestFlag(getRequestFlag());
                }

            } else {
                if (page == 1) {
                    at1.setOrderNo(ordCon.getOrderNo());
                    at1.setRequestNo(0);
                } else {
                    at1.setOrderNo(ordCon.getOrderNo());
                    at1.setRequestNo(getRequestNo());
                }
                at1.setRequestFlag(getRequestFlag());
            }
            at1.setItemPerPage(count);
            at1.setEnterID(ordCon.getEnterID());
            at1.setStockSym(ordCon.getSecSymbol());
            at1.setPrice(ordCon.getOrderPrice().toUpperCase());
            at1.setSide(ordCon.getSide());
            if (getMode() == 'B') {
                at1.setStatus("CAO");
            } else {
                // Status mapping: under the default filter, blank or "All" means no filter ("").
                // Under the open-all filter, blank means "o" and "All" means "". Any other value
                // is passed through as typed.
                if (isDefaultFilterStatus()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        at1.setStatus("");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        at1.setStatus("");
                    } else {
                        at1.setStatus(ordCon.getStatus());
                    }
                } else if (isCanFilterStatusOpenAll()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        at1.setStatus("o");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        at1.setStatus("");
                    } else {
                        at1.setStatus(ordCon.getStatus());
                    }
                } else {
                    at1.setStatus(ordCon.getStatus());
                }

            }
            // This check runs after the status mapping above, so modes 'C' and 'L' always send
            // "CCO", whatever was chosen there.
            if (getMode() == 'C'||getMode() == 'L') {
                at1.setStatus("CCO");
            }
            at1.setQuote(ordCon.getQuote());
            at1.setPutTrough(ordCon.getPutTrough());

            char sv = ordCon.getServiceType();
            // A blank service type sends "D" in mode 'C', unless useCrossServiceType is set, in
            // which case no service type is set here. Other modes send an empty service type.
            if (sv == ' ') {
                if (mode == 'C')
                {
                        if(useCrossServiceType == false)
                       {
                            at1.setServiceType("D");
                        }
                } else {
                        at1.setServiceType("");
                }
            } else {
                at1.setServiceType(sv + "");
            }
            at1.setSubBrk(ordCon.getBrokerOrderNo());
            at1.setBrokerNo(ordCon.getBrokerNo());
            at1.setBranchCode(ordCon.getBranchCode());
            at1.setShowCLOrderID(isShowCLOrderID());
            if (!StringUtils.blank(ordCon.getClOrderID())) {
                at1.setCLOrderID(ordCon.getClOrderID());
            } else {
                at1.setCLOrderID("");
            }
            at1.setRequest();
            // With the CL order ID column shown, a blank CL order ID and a blank order number
            // field build no request at all. An order number without a CL order ID sends "-" in
            // its place.
            if (isShowCLOrderID()) {
                if (StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    // Callers must handle null, which means nothing is sent.
                    return null;
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    at1.setCLOrderID(ordCon.getClOrderID());
                    at1.setOrderNo(ordCon.getOrderNo());
                } else if (StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    at1.setCLOrderID("-");
                    at1.setOrderNo(ordCon.getOrderNo());
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    at1.setCLOrderID(ordCon.getClOrderID());
                    at1.setOrderNo(ordCon.getOrderNo());
                }
            }
            // Outside OMS mode the instruction number is a single space, not empty. In OMS mode it
            // is left unset when the order has no instruction.
            if (isModeOMS()) {
                if (ordCon.getInstruction() != null) {
                    at1.setInstructionNo(ordCon.getInstruction().getInstructNo());
                }
            } else {
                at1.setInstructionNo(" ");
            }
            at1.setOrderType(ordCon.getSETOrderType());
            at1.setConditon(getCondition());
            return at1;
        }else if (aa != null) {
           if (getPageCancel() == 1 && getNextRequestNo() == 0) {
                setRequestFlag(0);
            }
            aa.setPage(page);
            int tmpOrderNo = (int) ordCon.getOrderNo();
            if (tmpOrderNo != 0 && SpecificOrderNumberFilter == false) {
                aa.setOrderNo(0L);
                if (page == 1)
                {
                    aa.setRequestNo(tmpOrderNo);
                    aa.setRequestFlag(1);
                } else {
                    aa.setRequestNo(getRequestNo());
                    aa.setRequestFlag(getRequestFlag());
                }

            } else {
                if (page == 1) {
                    aa.setOrderNo(ordCon.getOrderNo());
                    aa.setRequestNo(0);
                } else {
                    aa.setOrderNo(ordCon.getOrderNo());
                    aa.setRequestNo(getRequestNo());
                }
                aa.setRequestFlag(getRequestFlag());
            }
            aa.setItemPerPage(count);
            aa.setEnterID(ordCon.getEnterID());
            aa.setStockSym(ordCon.getSecSymbol());
            aa.setPrice(ordCon.getOrderPrice().toUpperCase());
            aa.setSide(ordCon.getSide());
            if (getMode() == 'B') {
                aa.setStatus("CAO");
            } else {
                if (isDefaultFilterStatus()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        aa.setStatus("");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        aa.setStatus("");
                    } else {
                        aa.setStatus(ordCon.getStatus());
                    }
                } else if (isCanFilterStatusOpenAll()) {
                    if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                        aa.setStatus("o");
                    } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                        aa.setStatus("");
                    } else {
                        aa.setStatus(ordCon.getStatus());
                    }
                } else {
                    aa.setStatus(ordCon.getStatus());
                }

            }
            if (getMode() == 'C'||getMode() == 'L') {
                aa.setStatus("CCO");
            }
            aa.setQuote(ordCon.getQuote());
            aa.setPutTrough(ordCon.getPutTrough());

            char sv = ordCon.getServiceType();
            if (sv == ' ') {
                if (mode == 'C')
                {
                    if (useCrossServiceType == false) {
                        aa.setServiceType("D");
                    } 
                } else {
                    aa.setServiceType("");
                }
            } else {
                aa.setServiceType(sv + "");
            }
            aa.setSubBrk(ordCon.getBrokerOrderNo());
            aa.setBrokerNo(ordCon.getBrokerNo());
            aa.setBranchCode(ordCon.getBranchCode());
            aa.setShowCLOrderID(isShowCLOrderID());
            if (!StringUtils.blank(ordCon.getClOrderID())) {
                aa.setCLOrderID(ordCon.getClOrderID());
            } else {
                aa.setCLOrderID("");
            }
            aa.setRequest();
            if (isShowCLOrderID()) {
                if (StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    return null;
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    aa.setCLOrderID(ordCon.getClOrderID());
                    aa.setOrderNo(ordCon.getOrderNo());
                } else if (StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                    aa.setCLOrderID("-");
                    aa.setOrderNo(ordCon.getOrderNo());
                } else if (!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                    aa.setCLOrderID(ordCon.getClOrderID());
                    aa.setOrderNo(ordCon.getOrderNo());
                }
            }
            if (isModeOMS()) {
                if (ordCon.getInstruction() != null) {
                    aa.setInstructionNo(ordCon.getInstruction().getInstructNo());
                }
            } else {
                aa.setInstructionNo(" ");
            }
            aa.setOrderType(ordCon.getSETOrderType());
            aa.setConditon(getCondition());

            return aa;
        }
        // Reached for user types other than 'I' and 'T'.
        return null;
    }

    /**
     * Builds the ABV filter request by the same rules as generateAT1. It takes the viewer ID from
     * the user type, and returns null under the same CL order ID condition.
     */
    private ABV generateABV(OrdersConfirmT ordCon, int page, int count) {
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        ABV abv = new ABV(getScreen());
        switch (user.getUserType()) {
            case 'I':
                abv.setViewverID(user.getAoID().trim());
                abv.setReqAccID(user.getAccID());
                break;
            case 'T':
                abv.setViewverID(user.getUserID().trim());
                if (noAccountFilter) {
                    abv.setReqAccID("");
                } else {
                    abv.setReqAccID(ordCon.getAccID());
                }
                break;
        }
        if (getPageCancel() == 1 && getNextRequestNo() == 0) {
            setRequestFlag(0);
        }
        abv.setReqPage(page);
        int tmpOrderNo = (int) ordCon.getOrderNo();
        if (tmpOrderNo != 0 && SpecificOrderNumberFilter == false) {
            abv.setReqOrderNo(0L);
            if (page == 1)
            {
                abv.setRequestNo(tmpOrderNo);
                abv.setRequestFlag(1L);
            } else {
                abv.setRequestNo(getRequestNo());
                abv.setRequestFlag(getRequestFlag());
            }

        } else {
            if (page == 1) {
                abv.setReqOrderNo(ordCon.getOrderNo());
                abv.setRequestNo(0L);
            } else {
                abv.setReqOrderNo(ordCon.getOrderNo());
                abv.setRequestNo(getRequestNo());
            }
            abv.setRequestFlag(getRequestFlag());
        }
        abv.setReqPSize(count);
        abv.setReqEnterID(ordCon.getEnterID());
        abv.setReqSymbol(ordCon.getSecSymbol());
        abv.setReqPrice(ordCon.getOrderPrice().toUpperCase());
        abv.setReqSide(ordCon.getSide());
        if (getMode() == 'B') {
            abv.setReqStatus("CAO");
        } else {
            if (isDefaultFilterStatus()) {
                if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                    abv.setReqStatus("");
                } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                    abv.setReqStatus("");
                } else {
                    abv.setReqStatus(ordCon.getStatus());
                }
            } else if (isCanFilterStatusOpenAll()) {
                if (ordCon.getStatus().trim().equalsIgnoreCase("")) {
                    abv.setReqStatus("o");
                } else if (ordCon.getStatus().equalsIgnoreCase("All")) {
                    abv.setReqStatus("");
                } else {
                    abv.setReqStatus(ordCon.getStatus());
                }
            } else {
                abv.setReqStatus(ordCon.getStatus());
            }
        }
        if (getMode() == 'C'||getMode() == 'L') {
            abv.setReqStatus("CCO");
        }
        abv.setReqQuote(ordCon.getQuote());
        char sv = ordCon.getServiceType();
        if (sv == ' ') {
            if (mode == 'C')
            {
                if (useCrossServiceType == false) {
                    abv.setReqServiceTypeList("D");
                }
            } else {
                abv.setReqServiceTypeList("");
            }
        } else {
            abv.setReqServiceTypeList(sv + "");
        }
        abv.setReqBrokerOrderNo(ordCon.getBrokerNo());
        abv.setReqBranchCode(ordCon.getBranchCode());

        if (!StringUtils.blank(ordCon.getClOrderID())) {
            abv.setReqCL_OrderID(ordCon.getClOrderID());
        } else {
            abv.setReqCL_OrderID("");
        }

        abv.setRequest();

        if (isShowCLOrderID()) {
            if (StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                // Callers must handle null, which means nothing is sent.
                return null;
            } else if (!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                abv.setReqCL_OrderID(ordCon.getClOrderID());
                abv.setReqOrderNo(ordCon.getOrderNo());
            } else if (StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
                abv.setReqCL_OrderID("-");
                abv.setReqOrderNo(ordCon.getOrderNo());

            } else if (!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
                abv.setReqCL_OrderID(ordCon.getClOrderID());
                abv.setReqOrderNo(ordCon.getOrderNo());
            }

        }
        if (isModeOMS()) {
            if (ordCon.getInstruction() != null) {
                abv.setReqInstructionID(ordCon.getInstruction().getInstructNo());
            }
        } else {
            abv.setReqInstructionID(" ");
        }

        abv.setReqOrderType(ordCon.getSETOrderType()+"");
  
        abv.setReqCondition(getCondition());
        return abv;
    }

    /**
     * After close the Oce subtype is built instead of Oct. Order number, symbol and side come from
     * the order given.
     */
    private Oct generateOct(OrdersConfirmT order, String password, String accID) {
        Oct oct = null;
        if (isAfterCloseFlag()) {
            oct = new Oce(getOrderScreen());
        } else {
            oct = new Oct(getOrderScreen());
        }

        oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oct.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
        oct.setOrderNo(order.getOrderNo());
        oct.setPasswd(password);
        oct.setSendFlag('Y');
        oct.setServiceType(MappingFuncKey.serviceType);
        oct.setAccID(accID);
        oct.setStockSym(order.getSecSymbol());
        oct.setSide(order.getSide());
        oct.setRequest();
        return oct;
    }

    /**
     * A force_send of '0' raises sendMsgCheckChgAccount; any other value clears it. A blank new
     * trustee ID is sent as a single space; otherwise only its first character is sent.
     */
    private Oht generateOht(char force_send) {// moves the selected order to the new account/trustee
        Oht oht = new Oht(getOrderScreen());
        oht.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        oht.setOrderNo(getOrderConfirm(getSelectedRow()).getOrderNo());
        oht.setAccountID(getNewAcctID()); // New AccID
        oht.setTrusteeID(StringUtils.blank(getNewTrusteeID()) ? ' ' : getNewTrusteeID().charAt(0));
        oht.setForceSend(force_send);
        oht.setSide(getOrderConfirm(getSelectedRow()).getSide());
        oht.setStockSym(getOrderConfirm(getSelectedRow()).getSecSymbol());
        oht.setRequest();
        if (force_send == '0') {
            sendMsgCheckChgAccount = true;
        } else {
            sendMsgCheckChgAccount = false;
        }
        return oht;
    }

    // ddMMyy -> dd/MM/yyyy; returns the input unchanged if it cannot be parsed
    private String ConvertDate(String gtdDate) {
        if (StringUtils.blank(gtdDate)) {
            return "";
        }
        try {
            String day = gtdDate.substring(0, 2);
            String month = gtdDate.substring(2, 4);
            String year = gtdDate.substring(4);
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy", Locale.US);
            Date dd = format1.parse(day + "/" + month + "/" + year);
            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formatDate = format2.format(dd);
            System.out.println("gtdDate = [" + gtdDate + "] Convert to Date =[" + formatDate + "]");
            return formatDate;
        } catch (Exception e) {
            e.printStackTrace();
            return gtdDate;
        }
    }

    public void entryText_KeyPressed(java.awt.event.KeyEvent e) {
        // Keys rejected by checkKeyDigit beep and are consumed. filterCommandKeyPressed still runs
        // for them.
        if (checkKeyDigit(e)) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_TAB:
                    if (mode != 'C') {
                        // Shift alone (Shift+Tab) moves back. Tab combined with any other modifiers
                        // moves forward. In mode 'C', Tab does not move focus here at all.
                        if (e.getModifiers() != InputEvent.SHIFT_MASK) {
                            requestFocusTF(getNextTFName("Entry"));

                        } else {
                            requestFocusTF(getPreviousTFName("Entry"));
                        }
                    }
                    break;
                case KeyEvent.VK_RIGHT:

                    requestFocusTF(getNextTFName("Entry"));
                    break;
                case KeyEvent.VK_LEFT:

                    requestFocusTF(getPreviousTFName("Entry"));
                    break;
            }
        } else {
            Toolkit.getDefaultToolkit().beep();
            e.consume();
        }
        filterCommandKeyPressed(e);
    }

    /**
     * Arrow keys move the grid selection only in mode 'C', with at least one row and with check
     * boxes shown.
     */
    private void filterCommandKeyPressed(KeyEvent e) {// up/down move the grid selection in mode 'C'
        switch (e.getKeyCode()) {

            case KeyEvent.VK_UP:
                if (getMode() == 'C' && getDataCount() > 0 && !HideCheckBox) {
                    prevRow();
                    getOrderConfirmGrid().requestFocus();
                }
                break;
            case KeyEvent.VK_DOWN:
                if (getMode() == 'C' && getDataCount() > 0 && !HideCheckBox) {
                    nextRow();
                    getOrderConfirmGrid().requestFocus();
                }
                break;
            default:
                break;
        }
    }

    private void focusOrderConfirmGrid() {
       
            getShow3PricePanel().setSecSymbol("");
            getmarket5PriceInfoPanel().setSecSymbol("");
            hideMarket5Price();
      

        // Repaint stays off while the selected row is copied into the form. Keep the pair
        // together, so repaint is never left off.
        setRepaint(false);
        displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
        setRepaint(true);
        setVisibleTextChange();
        getOrderConfirmGrid().requestFocus();
        // Any pending send confirmation is dropped whenever the grid regains focus.
        ConfirmSendOrder = false;
    }

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Odt
	 */
	private Odt generateOdt(char force_send) {
		// Every field below comes from the row selected when the method is called, so the
		// selection must not move while the request is built.
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		Odt odt = new Odt(getOrderScreen());
		// Investors always send trader ID "0" and their own account; other users send the account
		// chosen on the panel.
		if (isINVESTOR()) {
			odt.setTraderID("0");
			odt.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			odt.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());

		} else {
			odt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			odt.setAccID(getNewAcctID());
			odt.setAccType(getNewAcctType());
		}
		odt.setOrderNo(ord.getOrderNo());
		odt.setTrusteeID(getNewTrusteeID());
		odt.setStockSym(ord.getSecSymbol());
		odt.setSide(ord.getSide());
		String price = KnFormat.cutComma(getGridCell(col_price));
		odt.setPrice(price);
		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		odt.setVolume(vol);
		if (odt.getVolume() == vol) {
			odt.setPublishVolume(pub);
		} else if (pub == 0) {
			odt.setPublishVolume(0);
		} else {
			odt.setPublishVolume(pub);
		}
		// Ten spaces fill the sub-broker account as a blank fixed-width field.
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force_send);

		if (isModeOMS()) {
			odt.setServiceType('S');
		} else {
			odt.setServiceType(MappingFuncKey.serviceType);
		}

		// A buy always sends 'N'; only sells carry the panel's decreaseForeign setting.
		if (ord.getSide() == 'B') {
			odt.setDecreaseForeign('N');
		} else {
			odt.setDecreaseForeign(decreaseForeign);
		}

		// Records whether this request used force_send '0'; every call overwrites the flag.
		if (force_send == '0') {
			sendMsgCheckChgAccount = true;
		} else {
			sendMsgCheckChgAccount = false;
		}
		odt.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		// Stays '0' unless the user is a trader and isCanChangeLimitToATOATC holds; the ATO case
		// is checked only when the market status code is 'P', the ATC case only during ATC time.
		odt.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			// Changing between a limit price and ATO/ATC sets the change flag
			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					odt.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					odt.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						odt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						odt.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						odt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						odt.setChangeFlag('1');
					}
				}
			}
		}

		odt.setRequest();
		return odt;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Out
	 */
	private Out generateOut(char force_send) {
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		Out out = new Out(getOrderScreen());

		if (isINVESTOR()) {
			out.setTraderID("0");
			out.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			out.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());

		} else {
			out.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			out.setAccID(getNewAcctID());
			out.setAccType(getNewAcctType());
		}
		out.setOrderNo(ord.getOrderNo());
		out.setTrusteeID(getNewTrusteeID());
		// Sends the symbol of the security found in SecuritiesTable, while the other builders send
		// the row's own symbol.
		out.setStockSym(sec.getSecSymbol());
		out.setSide(ord.getSide());
		// The price set here is replaced further down from the price cell.
		out.setPrice(getShowprice());

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		out.setVolume(vol);
		if (out.getVolume() == vol) {
			out.setPublishVolume(pub);
		} else if (pub == 0) {
			out.setPublishVolume(0);
		} else {
			out.setPublishVolume(pub);
		}
		out.setSubBrkAccID("          ");
		out.setForceSend(force_send);

		if (isModeOMS()) {
			out.setServiceType('S');
		} else {
			out.setServiceType(MappingFuncKey.serviceType);
		}

		if (getOrderConfirm(getSelectedRow()).getSide() == 'B') {
			out.setDecreaseForeign('N');
		} else {
			out.setDecreaseForeign(decreaseForeign);
		}

		// A price for which isConditionPrice is true goes out as "0.0", with the grid text kept
		// only in the show price; any other price is sent in both fields.
		String price = KnFormat.cutComma(getGridCell(col_price));
		out.setShowPrice(price);
		if (OrderControlFunction.isConditionPrice(price)) {
			out.setPrice("0.0");
		} else {
			out.setPrice(price);
		}

		out.setOrderType(ord.getSETOrderType());
		out.setChannelName(generateChannelName());

		if (force_send == '0') {
			sendMsgCheckChgAccount = true;
		} else {
			sendMsgCheckChgAccount = false;
		}
		out.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		out.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					out.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					out.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						out.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						out.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						out.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						out.setChangeFlag('1');
					}
				}
			}
		}
		out.setRequest();
		return out;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Oet
	 */
	private Oet generateOet(OrdersConfirmT orderConfirm) {
		// Built from the row passed in, not the selected row.
		Oet oet = new Oet(getOrderScreen());
		oet.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oet.setAccID(orderConfirm.getAccID());
		oet.setStockSym(orderConfirm.getSecSymbol());
		oet.setPrice(orderConfirm.getOrderPrice());
		oet.setSide(orderConfirm.getSide());
		char sv = orderConfirm.getServiceType();
		// A non-blank service type on the row is sent as is. A blank one becomes "D" in mode 'C'
		// unless useCrossServiceType is set, in which case no service type is set at all; in any
		// other mode it is sent empty.
		if (sv == ' ') {
			if (mode == 'C') {
				if (useCrossServiceType == false) {
					oet.setServiceType("D");
				}
			} else {
				oet.setServiceType("");
			}
		} else {
			oet.setServiceType("" + sv);
		}
		oet.setRequest();
		return oet;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Oot
	 */
	private Oot generateOot(char check_vol_price) {
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oot oot = new Oot(getOrderScreen());
		oot.setTraderID(user.getUserID());
		oot.setOrderNo(ord.getOrderNo());

		String price = KnFormat.cutComma(getGridCell(col_price));
		oot.setPrice(price);

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		oot.setVolume(vol);
		if (ord.getVolume() == vol) {
			oot.setPublish(pub);
		} else if (pub == 0) {
			oot.setPublish(0);
		} else {
			oot.setPublish(pub);
		}

		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		// Falls back to a board lot of 100 when the symbol is not in SecuritiesTable.
		int boardlot = 100;
		if (sec != null)
			boardlot = sec.getBoardLot();

		// Volumes below one board lot go to board 'O'; at or above it an 'O' order moves to 'M'
		// and any other board is kept. With a lot of 100, 50 shares give 'O' and 200 shares on an
		// 'O' order give 'M'.
		if (vol < boardlot) {
			oot.setBoard('O');
		} else {
			if (ord.getBoard() == 'O') {
				oot.setBoard('M');
			} else {
				oot.setBoard(ord.getBoard());
			}
		}
		if (isModeOMS()) {
			oot.setServiceType('S');
		} else {
			oot.setServiceType(MappingFuncKey.serviceType);
		}
		// Only the first character of the trustee cell is sent; a blank cell sends an empty
		// trustee ID.
		String ttf = getGridCell(col_ttf);
		if (!StringUtils.blank(ttf))
			oot.setTrusteeID(ttf.charAt(0) + "");
		else {
			oot.setTrusteeID("");
		}

		oot.setCheck_Vol_Price(check_vol_price);
		// Traders send a blank ten-character password, the row's account and the view user's
		// account type, and must be TraderUser instances for the cast to hold; other users send
		// the PIN field wrapped in PasswordString with length 10.
		if (user.getUserType() == 'T') {
			oot.setPassword("          ");
			oot.setAccID(ord.getAccID());
			oot.setAccountType(((TraderUser) user).getViewUser().getAccType());
		} else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oot.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			oot.setAccountType(user.getAccType());
		}
		oot.setSide(ord.getSide());
		oot.setStockSym(ord.getSecSymbol());

		oot.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		oot.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {

			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					oot.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					oot.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oot.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oot.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oot.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oot.setChangeFlag('1');
					}
				}
			}
		}

		oot.setRequest();
		// Only the Oot and Oqt builders set CheckOrderChage and call hideMarket5Price.
		CheckOrderChage = true;
		hideMarket5Price();
		// Records whether this request used check_vol_price '0'; every call overwrites the flag.
		if (check_vol_price == '0') {
			sendMsgCheckChgPrice = true;
		} else {
			sendMsgCheckChgPrice = false;
		}
		return oot;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Oqt
	 */
	private synchronized Oqt generateOqt(char chk_price_vol) {
		// Synchronized on the panel, unlike the other builders.
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		Oqt oqt = new Oqt(getOrderScreen());
		oqt.setTraderID(user.getUserID());
		oqt.setOrderNo(ord.getOrderNo());
		// The price set here is replaced further down from the price cell.
		oqt.setPrice(getShowprice());

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));

		oqt.setVolume(vol);
		if (ord.getVolume() == vol) {
			oqt.setPublish(pub);
		} else if (pub == 0) {
			oqt.setPublish(0);
		} else {
			oqt.setPublish(pub);
		}

		Securities sec = SecuritiesTable
				.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		int boardlot = 100;
		if (sec != null)
			boardlot = sec.getBoardLot();

		if (vol < boardlot) {
			oqt.setBoard('O');
		} else {
			if (ord.getBoard() == 'O') {
				oqt.setBoard('M');
			} else {
				oqt.setBoard(ord.getBoard());
			}
		}
		if (isModeOMS()) {
			oqt.setServiceType('S');
		} else {
			oqt.setServiceType(MappingFuncKey.serviceType);
		}
		String ttf = getGridCell(col_ttf);
		if (!StringUtils.blank(ttf))
			oqt.setTrusteeID(ttf.charAt(0) + "");
		else {
			oqt.setTrusteeID("");
		}

		oqt.setCheck_Vol_Price(chk_price_vol);
		if (user.getUserType() == 'T') {
			oqt.setPassword("          ");
			oqt.setAccID(ord.getAccID());
			oqt.setAccountType(((TraderUser) user).getViewUser().getAccType());
		} else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oqt.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
			oqt.setAccountType(user.getAccType());
		}
		oqt.setStockSym(ord.getSecSymbol());
		oqt.setSide(ord.getSide());

		String price = KnFormat.cutComma(getGridCell(col_price));
		oqt.setShowPrice(price);
		if (OrderControlFunction.isConditionPrice(price)) {
			oqt.setPrice("0.0");
		} else {
			oqt.setPrice(price);
		}
		oqt.setOrderType(ord.getSETOrderType());
		oqt.setChannelName(generateChannelName());

		oqt.setNewCondition(getAOrderEntryControlPanel1().getCondition());
		oqt.setChangeFlag('0');
		if (isCanChangeLimitToATOATC()
				&& MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			if (sec.getMkstatus().getScCode() == 'P') {
				if ("ATO".equalsIgnoreCase(ord.getOrderPrice())
						&& !OrderControlFunction.isConditionPrice(price)) {
					oqt.setChangeFlag('1');
				} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
						&& "ATO".equalsIgnoreCase(price)) {
					oqt.setChangeFlag('1');
				}

				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oqt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oqt.setChangeFlag('1');
					}
				}
			} else {
				if (sec.getMkstatus().isATCTime()) {
					if ("ATC".equalsIgnoreCase(ord.getOrderPrice())
							&& !OrderControlFunction.isConditionPrice(price)) {
						oqt.setChangeFlag('1');
					} else if (!OrderControlFunction.isConditionPrice(ord.getOrderPrice())
							&& "ATC".equalsIgnoreCase(price)) {
						oqt.setChangeFlag('1');
					}
				}
			}
		}

		oqt.setRequest();
		CheckOrderChage = true;
		hideMarket5Price();

		if (chk_price_vol == '0') {
			sendMsgCheckChgPrice = true;
		} else {
			sendMsgCheckChgPrice = false;
		}
		return oqt;
	}

	private String generateChannelName() {
		String chname = "";
		if (isAfterCloseFlag()) {
			// It's After Close
			chname = IFisScreenParameter.getSelf().getChannelName_ATC();
		} else {
			chname = IFisScreenParameter.getSelf().getChannelName_Normal();
		}
		// Logged on every call, so each Out and Oqt request leaves a trace of its channel.
		IFisSystem.println("ChannelName = " + chname);
		return chname;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Ord
	 */
	public Ord generateOrd() {
		Ord ord = new Ord(getOrderScreen());
		// Uses getOrderNoChanged rather than the selected row.
		ord.setOrderNo(getOrderNoChanged());
		return ord;
	}

	/**
	 * @return com.fs.fisweb.order.msg.order_web.Ort
	 */
	public Ort generateOrt() {
		// The order number is read once, from the row selected at call time.
		long ordNo = getOrderConfirm(getSelectedRow()).getOrderNo();
		Ort ort = new Ort(getOrderScreen());
		ort.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ort.setOrderNo(ordNo);
		ort.setRequest();
		return ort;
	}

	public void generateSound() {
		// A null or empty list returns at once and leaves the alert as it is.
		if (getOrdersConfirm() == null)
			return;
		if (getOrdersConfirm().length == 0)
			return;

		try {
			boolean alertApprove = false;
			for (int i = 0; i < getOrdersConfirm().length; i++) {
				// A status of "A", ignoring surrounding spaces, on any row turns the alert on;
				// null rows and null statuses are skipped.
				if (getOrdersConfirm()[i] != null && getOrdersConfirm()[i].getStatus() != null
						&& getOrdersConfirm()[i].getStatus().trim().equals("A")) {
					alertApprove = true;
					break;
				}
			}
			// only toggle the alert when the approval state changes
			if (alertApprove != AlertApproved) {
				AlertNeedApprove.getInstance().setAlert(alertApprove);
				AlertApproved = alertApprove;
			}
		} catch (Exception e) {
			IFisSystem.println("Exception at generateSound");
		}

	}

	/**
	 * @return java.lang.String
	 */
	public String getAccName() {
		return accName;
	}

	/**
	 * @return java.lang.String
	 */
	public String getAccountID() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		String acc = null;
		// Investors get their own account; traders get the row's account, with an empty ID
		// returned as null; any other user type gets null.
		switch (user.getUserType()) {
		case 'I':
			acc = user.getAccID();
			break;
		case 'T':
			acc = orderConF.getAccID().equals("") ? null : orderConF.getAccID();
			break;
		}
		return acc;
	}

	/**
	 * Return the AccountText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getAccountText() {
		// Built once on first use; later calls return the same instance.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setText("");

				ivjAccountText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjAccountText.setBounds(257, 240, 90, 20);
				ivjAccountText.setUpperCase(true);
				// Account entry is limited to 10 upper-case characters.
				ivjAccountText.setMaxLength(10);
				ivjAccountText.setEnableLeftRightForHotkey(true);
				// This font replaces the dialog font set above.
				ivjAccountText.setFont(IFisScreenParameter.getSelf()
						.getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the AccountTextGrid property value.
	 * 
	 * @return TextAccount
	 */
	private TextAccount getAccountTextGrid() {
		// Built once on first use; later calls return the same instance.
		if (ivjAccountTextGrid == null) {
			try {
				ivjAccountTextGrid = new TextAccount();
				ivjAccountTextGrid.setName("AccountTextGrid");
				ivjAccountTextGrid.setText("");
				ivjAccountTextGrid.setBackground(Color.white);
				ivjAccountTextGrid.setBounds(0, 0, 92, 20);
				ivjAccountTextGrid.setForeground(Color.black);
				ivjAccountTextGrid.setDisablePgUpPgDn(true);
				ivjAccountTextGrid.setUppercase(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountTextGrid;
	}

	/**
	 * Return the AExpandOrderPopUpPanel property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AExpandOrderPopUpPanel
	 */
	private AExpandOrderPopUpPanel getAExpandOrderPopUpPanel() {
		// Built once on first use and hidden until shown elsewhere.
		if (ivjAExpandOrderPopUpPanel == null) {
			try {
				ivjAExpandOrderPopUpPanel = new com.fs.fisweb.order.screen.component.AExpandOrderPopUpPanel();
				ivjAExpandOrderPopUpPanel.setName("AExpandOrderPopUpPanel");
				ivjAExpandOrderPopUpPanel.setLocation(12, 266);
				ivjAExpandOrderPopUpPanel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAExpandOrderPopUpPanel;
	}
	
	private AOrderEntryControlPanel getAOrderEntryControlPanel1() {
		if (ivjAOrderEntryControlPanel1 == null) {
			try {
				ivjAOrderEntryControlPanel1 = new AOrderEntryControlPanel();
				ivjAOrderEntryControlPanel1.setName("AOrderEntryControlPanel1");
				ivjAOrderEntryControlPanel1.setBounds(28, 252, 318, 23);
				// The field is already assigned, so the getter returns the same instance and does
				// not recurse.
				getAOrderEntryControlPanel1().setCheckOrderForChange(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderEntryControlPanel1;
	}
	public int getApproveKeyCode() {
		return approveKeyCode;
	}
	private Text getBkOrdNoText() {
		if (ivjBkOrdNoText == null) {
			try {
				ivjBkOrdNoText = new Text();
				ivjBkOrdNoText.setName("BkOrdNoText");
				ivjBkOrdNoText.setNumber_key(true);
				ivjBkOrdNoText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBkOrdNoText.setLength(10);
				ivjBkOrdNoText.setNumber_text(true);
				ivjBkOrdNoText.setBounds(784, 240, 90, 20);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBkOrdNoText;
	}
	private Text getBranchText() {
		if (ivjBranchText == null) {
			try {
				ivjBranchText = new Text();
				ivjBranchText.setName("BranchText");
				ivjBranchText.setNumber_key(true);
				ivjBranchText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBranchText.setLength(2);
				ivjBranchText.setBounds(784, 240, 30, 20);
				ivjBranchText.setNumber_text(true);
				// This replaces the dialog font set above, since the last setFont call wins.
				ivjBranchText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBranchText;
	}
	private Text getBrokerNoText() {
		if (ivjBrokerNoText == null) {
			try {
				ivjBrokerNoText = new Text();
				ivjBrokerNoText.setName("BrokerNoText");
				ivjBrokerNoText.setNumber_key(true);
				ivjBrokerNoText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBrokerNoText.setLength(2);
				ivjBrokerNoText.setBounds(784, 240, 30, 20);
				ivjBrokerNoText.setNumber_text(true);
				ivjBrokerNoText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrokerNoText;
	}
	public boolean getCanCancel() {
		return canCancel;
	}
	public int getCancelKeyCode() {
		return CancelKeyCode;
	}
	private Label getCancelPageConfirmLabel() {
		if (ivjCancelPageConfirmLabel == null){
			try{
				ivjCancelPageConfirmLabel = new java.awt.Label();
				ivjCancelPageConfirmLabel.setName("CancelPageConfirmLabel");
				ivjCancelPageConfirmLabel.setText("Confirm cancel [Y/N]");
				ivjCancelPageConfirmLabel.setBounds(0, 0, 130, 17);
				ivjCancelPageConfirmLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjCancelPageConfirmLabel;
	}
	private Panel getCancelPageConfirmPanel() {
		if (ivjCancelPageConfirmPanel == null) {
			try {
				ivjCancelPageConfirmPanel = new Panel();
				ivjCancelPageConfirmPanel.setName("CancelPageConfirmPanel");
				ivjCancelPageConfirmPanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjCancelPageConfirmPanel.setLayout(null);
				ivjCancelPageConfirmPanel.setBounds(0, 400, 150, 17);
				// The getter returns the field assigned above, so no second panel is made. The
				// label spans x 0 to 130 and the text field sits at 130 with width 17, inside the
				// 150-wide panel.
				getCancelPageConfirmPanel().add(getCancelPageConfirmLabel(), getCancelPageConfirmLabel().getName());
				getCancelPageConfirmPanel().add(getCancelPageConfirmText(), getCancelPageConfirmText().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelPageConfirmPanel;
	}
	private TextField getCancelPageConfirmText() {
		if (ivjCancelPageConfirmText == null) {
			try {
				ivjCancelPageConfirmText = new TextField();
				ivjCancelPageConfirmText.setName("CancelPageConfirmText");
				ivjCancelPageConfirmText.setBounds(130, 0, 17, 17);
				ivjCancelPageConfirmText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelPageConfirmText;
	}
	public int getCancelSameAccKeyCode() {
		return cancelSameAccKeyCode;
	}
	public int getCancelSameSecKeyCode() {
		return cancelSameSecKeyCode;
	}
	public boolean getCanUseOptionHideFilter() {
		return CanUseOptionHideFilter;
	}
	public int getChangeAccKeyCode() {
		return ChangeAccKeyCode;
	}
	private int getChangeATCkeyCode() {
		return ChangeATCkeyCode;
	}
	public int getChangePriceKeyCode() {
		return ChangePriceKeyCode;
	}
	
	public int getChangeNVDRKeyCode() {
		return ChangeNVDRKeyCode;
	}
	public CheckBoxPanel[] getCheckBox() {
		return CheckBox;
	}
	public Panel getCheckBoxGrid() {
		if (ivjCheckBoxGrid == null) {
			try {
				ivjCheckBoxGrid = new java.awt.Panel();
				ivjCheckBoxGrid.setName("CheckBoxGrid");
				ivjCheckBoxGrid.setLayout(null);
				ivjCheckBoxGrid.setBackground(java.awt.Color.yellow);
				ivjCheckBoxGrid.setBounds(0, 20, 20, 20);
				// GridLayout(5,1) replaces the null layout set above.
				ivjCheckBoxGrid.setLayout(new GridLayout(5,1));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxGrid;
	}
	private Panel getCheckBoxHeader() {
		if (ivjCheckBoxHeader == null) {
			try {
				ivjCheckBoxHeader = new java.awt.Panel();
				ivjCheckBoxHeader.setName("CheckBoxHeader");
				ivjCheckBoxHeader.setLayout(null);
				ivjCheckBoxHeader.setBackground(java.awt.Color.yellow);
				ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
				// The second setBounds wins, giving width 30, from which getCheckBoxItem and
				// resizeCheckbox derive a box width of 25.
				ivjCheckBoxHeader.setBounds(0, 0, 30, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxHeader;
	}
	/**
	 * Builds one check box per order row, unless the user's key order zone is 'N'
	 * or check boxes are hidden; in that case the check box array is left null.
	 */
	private void getCheckBoxItem() {
		CheckBoxPanel tmp[] = null;
		boolean show = true;
		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N' || HideCheckBox)
			show = false;
		if (show) {
			int n = getDataCount(); // read once: the receive thread and the event thread both change it
			tmp = new CheckBoxPanel[n];
			int y = 0;
			// The header is 30 wide, so each box is 25 wide.
			int w = getCheckBoxHeader().getSize().width - 5;
			// Each box spans one grid row plus its gap. With row height 18 and gap 2, boxes sit at
			// y 0, 20, 40.
			int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// ordersConfirm must hold at least dataCount entries, since row i reads
			// ordersConfirm[i]. A dataCount of 0 gives an empty array, not null.
			for (int i = 0; i < n; i++) {
				tmp[i] = new CheckBoxPanel();
				tmp[i].setName("checkBoxOC" + i);
				tmp[i].setBounds(2, y, w, h);
				tmp[i].setEnabled(true);
				// setVisible(true) is called only for rows that pass the cross service type check
				// with 'C'. Other rows keep the visibility CheckBoxPanel starts with.
				if (OrderControlFunction.checkCrossServiceType('C', ordersConfirm[i].getServiceType()))
					tmp[i].setVisible(true);
				tmp[i].setState(false);
				getCheckBoxGrid().add(tmp[i], tmp[i].getName());
				y += h;
			}
		}
		CheckBox = tmp;
	}
	private void resizeCheckbox() {
		int w = getCheckBoxHeader().getSize().width - 5;
		int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int y = 0;
		// Call only after getCheckBoxItem has built the boxes. CheckBox is null when the key order
		// zone is 'N' or boxes are hidden, and it must hold at least dataCount entries.
		for (int i = 0; i < getDataCount(); i++){
			getCheckBox()[i].setBounds(2, y, w, h);
			y += getCheckBox()[i].getCheck().getSize().height - 3;
		}
	}
	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}
	private Label getCLOrderIDLabel() {
		if (ivjCLOrderIDLabel == null){
			try{
				ivjCLOrderIDLabel = new java.awt.Label();
				ivjCLOrderIDLabel.setName("CLOrderIDLabel");
				ivjCLOrderIDLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjCLOrderIDLabel.setText("");
				ivjCLOrderIDLabel.setBackground(java.awt.Color.black);
				ivjCLOrderIDLabel.setBounds(0, 50, 800, 23);
				ivjCLOrderIDLabel.setForeground(java.awt.Color.orange);
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjCLOrderIDLabel;
	}
	private Text getCLOrderIdText() {
		if (ivjCLOrderIdText == null) {
			try {
				ivjCLOrderIdText = new Text();
				ivjCLOrderIdText.setName("CLOrderIdText");
				ivjCLOrderIdText.setLowerCase_text(true);
				ivjCLOrderIdText.setLength(40);
				ivjCLOrderIdText.setLess_than_key(false);
				ivjCLOrderIdText.setNumber_text(true);
				ivjCLOrderIdText.setLowerCase_key(true);
				ivjCLOrderIdText.setDisablePgUpPgDn(true);
				ivjCLOrderIdText.setNumber_key(true);
				ivjCLOrderIdText.setUpperCase_text(true);
				ivjCLOrderIdText.setBounds(784, 240, 335, 20);
				ivjCLOrderIdText.setUpperCase_key(true);
				ivjCLOrderIdText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCLOrderIdText;
	}
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	@Override
	public String[] getColumnSettingDefault(){
		return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	private TextField getConfirmCancleText() {
		if (ivjConfirmCancleText == null) {
			try {
				ivjConfirmCancleText = new java.awt.TextField();
				ivjConfirmCancleText.setName("ConfirmCancleText");
				ivjConfirmCancleText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjConfirmCancleText.setText("N");
				ivjConfirmCancleText.setBackground(java.awt.Color.gray);
				ivjConfirmCancleText.setBounds(612, 186, 21, 20);
				ivjConfirmCancleText.setVisible(true);
				// The field ends hidden. getFilter_requestFocus checks this visibility to decide
				// where focus goes.
				ivjConfirmCancleText.setVisible(false);
				ivjConfirmCancleText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmCancleText;
	}
	public String getConfirmKey() {
		return ConfirmKey;
	}
	private Button getConfirmSendorderbtn() {
		if (ivjConfirmSendorderbtn == null) {
			try {
				ivjConfirmSendorderbtn = new java.awt.Button();
				ivjConfirmSendorderbtn.setName("ConfirmSendorderbtn");
				ivjConfirmSendorderbtn.setBounds(86, 194, 56, 20);
				ivjConfirmSendorderbtn.setVisible(false);
				ivjConfirmSendorderbtn.setLabel("Confirm");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmSendorderbtn;
	}
	private TextList getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new TextList();
				ivjConfirmText.setName("ConfirmText");
				char ivjLocal41charList[] = { 'y', 'n'};
				ivjConfirmText.setCharList(ivjLocal41charList);
				ivjConfirmText.setLength(1);
				ivjConfirmText.setBackground(java.awt.Color.white);
				ivjConfirmText.setText("");
				ivjConfirmText.setDisablePgUpPgDn(true);
				String ivjLocal41stringList[] = { "Y", "N"};
				ivjConfirmText.setStringList(ivjLocal41stringList);
				ivjConfirmText.setBounds(641, 189, 20, 20);
				// The field starts as 'N'; this call replaces the empty text set above.
				ivjConfirmText.setText('N');
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}
	public int getDataCount() {
		return dataCount;
	}
	@Override
	public  String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	public String getDefaultConfirmReviewOrder() {
		return DefaultConfirmReviewOrder;
	}
	/**
	 * This returns the shared static array itself, so a change made by any caller affects every
	 * panel.
	 */
	public static final String[] getDefaultOperation() {
		return DefaultOperation;
	}
	public int getDisApproveKeyCode() {
		return disApproveKeyCode;
	}
	private TextFixLength getEntryText() {
		if (ivjEntryText == null){
			try{
				ivjEntryText = new TextFixLength();
				ivjEntryText.setName("EntryText");
				ivjEntryText.setText("");
				ivjEntryText.setBackground(Color.gray);
				ivjEntryText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjEntryText.setBounds(558, 240, 55, 20);
				ivjEntryText.setTypeText(4);
				ivjEntryText.setMaxLength(10);
				ivjEntryText.setUpperCase(true);
				ivjEntryText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjEntryText;
	}
	public InfoDialog getErrorDialog()	{
		return errorDialog;
	}
	private Label getErrorLabel() {
		if (ivjErrorLabel == null){
			try{
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(new java.awt.Color(230, 17, 18));
				ivjErrorLabel.setBounds(1, 180, 800, 20);
				ivjErrorLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc){
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}
	public Properties getFillterData() {
		return FillterData;
	}
	/**
	 * @return the display name part (before the comma) of the filter setting at the given position
	 */
	private String getFillterName(int order) {
		// "Symbol,STOCK" gives "Symbol". An entry without a comma makes indexOf return -1, and
		// substring then throws.
		return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
	}
	public String[] getFillterSetttings() {
		return FillterSetttings;
	}
	/**
	 * Moves the focus to the filter field that fits the current user type,
	 * or to the remembered field on the first call.
	 */
	private void getFilter_requestFocus() {
		pAllowFilter = true;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		// The remembered field is used only when a field name was stored and doFirstTime is set;
		// clearing the flag sends every later call to the user-type rules below.
		if (!FocusedText.equals("") && doFirstTime) {
			requestFocusTF(FocusedText);
			doFirstTime = false;
		} else {
			switch (user.getUserType()) {
				case 'I' :
					getSymbolText().requestFocus();
					// Selecting 0 to 10 highlights up to the first ten characters, so typing
					// replaces the old value.
					getSymbolText().setSelectionStart(0);
					getSymbolText().setSelectionEnd(10);
	
					break;
				case 'T' :
					
					// For 'T' users the client order ID field comes first. When the confirm-cancel
					// field is showing and only cancel-all is allowed, focus is left where it is.
					if (isShowCLOrderID()) {
						getCLOrderIdText().requestFocus();
						getCLOrderIdText().setSelectionStart(0);
						getCLOrderIdText().setSelectionEnd(10);
						break;
					} else if (getConfirmCancleText().isVisible()) {
						if (isCanCancelAllOnly()) {
							break;
						}
					} 	
					// Focus goes to the symbol only when the account is empty and a symbol is
					// typed; otherwise it goes to the account.
					if (getAccountText().getText().equals("") && !getSymbolText().getText().equals("")) {
						getSymbolText().requestFocus();
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(10);
					} else {
						getAccountText().requestFocus();
						getAccountText().setSelectionStart(0);
						getAccountText().setSelectionEnd(10);
					}
					break;
					
				// Other user types leave focus unchanged.
				default :
					break;
			}
	
		}
	}
	@Override
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}
	public int getHighLightIdx(int ordno) {
		for (int i = 0; i < getOrdersConfirm().length; i++) {
			if (ordno == ordersConfirm[i].getOrderNo()) {
				return i;
			}
		}
		// 0 is returned both for a match in the first row and for no match. While ordersConfirm is
		// still empty, the result is always 0.
		return 0;
	}
	public int getInquireKeyCode() {
		return inquireKeyCode;
	}
	private Label getInstNoLabel() {
		if (ivjInstNoLabel == null) {
			try {
				ivjInstNoLabel = new java.awt.Label();
				ivjInstNoLabel.setName("InstNoLabel");
				ivjInstNoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjInstNoLabel.setText("INSTRUCT NO. : ");
				ivjInstNoLabel.setBackground(java.awt.Color.black);
				ivjInstNoLabel.setBounds(595, 415, 169, 23);
				ivjInstNoLabel.setForeground(java.awt.Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstNoLabel;
	}
	/**
	 * Looks up the input key mapped, under the active function key, to a screen
	 * whose name contains the given text.
	 * @return the key code, 0 if none is found, -1 if the lookup fails
	 */
	private int getKeyCode(String text) {
		String ActFK = null;
		Vector ValidKey = new Vector();
		String key = null;
		com.fs.fisweb.base.component.KeyDescription KeyDes = new KeyDescription();
		String[] keySend = null;
		int keyCode = 0;
		String ActFKtemp = null;
		ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
		ActFK = ActFKtemp;
		ValidKey = getScreen().getApplet().getValidInputKey();
		// A missing key list counts as no match (0), not as a failure (-1).
		if (ValidKey == null) return 0;
		try{
		// Only the last entry of the valid key list is searched. An empty list makes lastElement
		// throw NoSuchElementException, which the catch below turns into -1.
		keySend = (String[]) ValidKey.lastElement();
			for (int i = 0; i < keySend.length; i++) {
				// Lookup keys join the active function key and the input key with a colon, as
				// "A:K".
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				ScreenDescription[] ScreenDes = KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++) {
					// This is a substring test, so text matches any screen name that contains it.
					if (ScreenDes[j].getScreenName().indexOf(text) >= 0) {
						// There is no break, so when several keys lead to a matching screen, the
						// last one found wins.
						keyCode = InputKey.getKeyCode(keySend[i]);
					}
				}
			}
		} catch (Exception e) {
			keyCode = -1;
		}
		return keyCode;
	}
	public int getKeyQuickChange() {
		return KeyQuickChange;
	}
	private Label getLabelAccount() {
		if (ivjLabelAccount == null) {
			try {
				ivjLabelAccount = new java.awt.Label();
				ivjLabelAccount.setName("LabelAccount");
				ivjLabelAccount.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelAccount.setText("ACCOUNT");
				ivjLabelAccount.setBounds(261, 2, 61, 15);
				ivjLabelAccount.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccount;
	}

  private Label getLabelBranchCode() {
	if (ivjLabelBranchCode == null) {
	  // If any setup step throws, handleException is called and the partly configured label stays
	  // stored and is returned. Later calls therefore do not retry creating it.
	  try {
		ivjLabelBranchCode = new java.awt.Label();
		ivjLabelBranchCode.setName("LabelBranchCode");
		// Style 1 is Font.BOLD. The IFisScreenParameter font set a few lines below replaces this
		// one, and the other header labels repeat the same pattern.
		ivjLabelBranchCode.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelBranchCode.setText("BC");
		// BC, BK#, BK.ORD# and CLORDERID all start at x 763, so these four labels overlap inside
		// the label panel.
		ivjLabelBranchCode.setBounds(763, 2, 30, 15);
		ivjLabelBranchCode.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelBranchCode;
  }

  private Label getLabelBrokerNo() {
	if (ivjLabelBrokerNo == null) {
	  try {
		ivjLabelBrokerNo = new java.awt.Label();
		ivjLabelBrokerNo.setName("LabelBrokerNo");
		ivjLabelBrokerNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelBrokerNo.setText("BK#");
		ivjLabelBrokerNo.setBounds(763, 2, 30, 15);
		ivjLabelBrokerNo.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelBrokerNo;
  }

  private Label getLabelBrokerOrderNo() {
	if (ivjLabelBrokerOrderNo == null) {
	  try {
		ivjLabelBrokerOrderNo = new java.awt.Label();
		ivjLabelBrokerOrderNo.setName("LabelBrokerOrderNo");
		ivjLabelBrokerOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelBrokerOrderNo.setText("BK.ORD#");
		ivjLabelBrokerOrderNo.setBounds(763, 2, 65, 15);
		ivjLabelBrokerOrderNo.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelBrokerOrderNo;
  }

  private Label getLabelCLOrderID() {
	if (ivjLabelCLOrderID == null) {
	  try {
		ivjLabelCLOrderID = new java.awt.Label();
		ivjLabelCLOrderID.setName("LabelCLOrderID");
		ivjLabelCLOrderID.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelCLOrderID.setText("CLORDERID");
		// Unlike the other header labels, no IFisScreenParameter font is applied here, so this
		// label keeps the bold 12-point dialog font.
		ivjLabelCLOrderID.setBounds(763, 2, 80, 15);
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelCLOrderID;
  }

  private java.awt.Label getLabelConfirmCancle() {
	if (ivjLabelConfirmCancle == null) {
	  try {
		ivjLabelConfirmCancle = new java.awt.Label();
		ivjLabelConfirmCancle.setName("LabelConfirmCancle");
		ivjLabelConfirmCancle.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelConfirmCancle.setText("Label");
		ivjLabelConfirmCancle.setBounds(346, 187, 264, 18);
		ivjLabelConfirmCancle.setVisible(true);
		// The two calls leave the label hidden.
		ivjLabelConfirmCancle.setVisible(false);
		ivjLabelConfirmCancle.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelConfirmCancle;
  }

  private java.awt.Label getLabelEntry() {
	if (ivjLabelEntry == null) {
	  try {
		ivjLabelEntry = new java.awt.Label();
		ivjLabelEntry.setName("LabelEntry");
		ivjLabelEntry.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelEntry.setText("ENTRY");
		ivjLabelEntry.setBounds(559, 2, 56, 15);
		ivjLabelEntry.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelEntry;
  }

  /**
   * Returns the array itself rather than a copy. It stays null until getLabelFieldItem runs,
   * unless something assigns the public field directly.
   */
  public LabelFields[] getLabelField() {
	return LabelField;
  }

  private void getLabelFieldItem() {
	// Creates one LabelFields per data row. With a data count of zero the array is empty and
	// nothing is added to the grid.
	LabelFields tmp[] = new LabelFields[getDataCount()];
	int y = 0;
	// The width follows the checkbox header, less 5 pixels.
	int w = getCheckBoxHeader().getSize().width - 5;
	// The row pitch matches the order grid. For example, a row height of 18 and a gap of 2 give h
	// = 20, so the labels sit at y = 0, 20, 40 and so on.
	int h = getOrderConfirmGrid().getRowHeight()
		  + getOrderConfirmGrid().getRowGap();
	for (int i = 0; i < getDataCount(); i++) {
	  tmp[i] = new LabelFields();
	  tmp[i].setName("labelOC" + i);
	  tmp[i].setBounds(2, y, w, h);
	  tmp[i].setEnabled(true);
	  getCheckBoxGrid().add(tmp[i], tmp[i].getName());
	  y = y + h;
	}
	// The public array is replaced only after every label has been added to the checkbox grid.
	LabelField = tmp;
  }

  private java.awt.Label getLabelOrderNo() {
	if (ivjLabelOrderNo == null) {
	  try {
		ivjLabelOrderNo = new java.awt.Label();
		ivjLabelOrderNo.setName("LabelOrderNo");
		ivjLabelOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelOrderNo.setText("ORDER#");
		ivjLabelOrderNo.setBounds(374, 2, 49, 15);
		ivjLabelOrderNo.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelOrderNo;
  }

  private java.awt.Panel getLabelPanel() {
	if (ivjLabelPanel == null) {
	  try {
		ivjLabelPanel = new java.awt.Panel();
		ivjLabelPanel.setName("LabelPanel");
		ivjLabelPanel.setLayout(null);
		// The field is assigned before the add calls, so the nested getLabelPanel() calls below
		// return this same panel instead of building another one.
		ivjLabelPanel.setBounds(0, 220, 800, 20);

		getLabelPanel().add(getLabelAccount(), getLabelAccount().getName());
		getLabelPanel().add(getLabelOrderNo(), getLabelOrderNo().getName());
		getLabelPanel().add(getLabelST(), getLabelST().getName());
		getLabelPanel().add(getLabelPrice(), getLabelPrice().getName());
		getLabelPanel().add(getLabelSide(), getLabelSide().getName());
		getLabelPanel().add(getLabelSymbol(), getLabelSymbol().getName());
		getLabelPanel().add(getLabelQT(), getLabelQT().getName());
		getLabelPanel().add(getLabelEntry(), getLabelEntry().getName());
		getLabelPanel().add(getLabelPutTrough(), getLabelPutTrough().getName()); 
		getLabelPanel().add(getLabelSV(), getLabelSV().getName());  
		getLabelPanel().add(getLabelCondition(),getLabelCondition().getName());
		getLabelPanel().add(getLabelBrokerOrderNo(), getLabelBrokerOrderNo().getName());
		getLabelPanel().add(getLabelBrokerNo(), getLabelBrokerNo().getName());
		getLabelPanel().add(getLabelBranchCode(), getLabelBranchCode().getName());
		getLabelPanel().add(getLabelCLOrderID(), getLabelCLOrderID().getName());
		getLabelPanel().add(getLabelOrderType(),getLabelOrderType().getName());

		// This replaces the 20-pixel height given by setBounds, so the panel ends up 800 x 47 at
		// (0, 220).
		ivjLabelPanel.setSize(800, 47);
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelPanel;
  }

  private java.awt.Label getLabelPrice() {
	if (ivjLabelPrice == null) {
	  try {
		ivjLabelPrice = new java.awt.Label();
		ivjLabelPrice.setName("LabelPrice");
		ivjLabelPrice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelPrice.setText("PRICE");
		ivjLabelPrice.setBackground(java.awt.Color.white);
		ivjLabelPrice.setBounds(158, 2, 41, 15);
		ivjLabelPrice.setFont(IFisScreenParameter.getSelf().getFont(1,12)); 
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelPrice;
  }

  private Label getLabelPutTrough() {
	if (ivjLabelPutTrough == null) {
	  try {
		ivjLabelPutTrough = new java.awt.Label();
		ivjLabelPutTrough.setName("LabelPutTrough");
		ivjLabelPutTrough.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelPutTrough.setText("OT"); 
		ivjLabelPutTrough.setBounds(623, 3, 48, 15);
		ivjLabelPutTrough.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelPutTrough;
  }

  private java.awt.Label getLabelQT() {
	if (ivjLabelQT == null) {
	  try {
		ivjLabelQT = new java.awt.Label();
		ivjLabelQT.setName("LabelQT");
		ivjLabelQT.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelQT.setText("QT");
		ivjLabelQT.setBounds(510, 2, 22, 15);
		ivjLabelQT.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelQT;
  }

  private java.awt.Label getLabelSide() {
	if (ivjLabelSide == null) {
	  try {
		ivjLabelSide = new java.awt.Label();
		ivjLabelSide.setName("LabelSide");
		ivjLabelSide.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelSide.setText("SIDE");
		ivjLabelSide.setBackground(java.awt.Color.white);
		ivjLabelSide.setBounds(110, 2, 30, 15);
		ivjLabelSide.setFont(IFisScreenParameter.getSelf().getFont(1,12)); 
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelSide;
  }

 
  private java.awt.Label getLabelST() {
	if (ivjLabelST == null) {
	  try {
		ivjLabelST = new java.awt.Label();
		ivjLabelST.setName("LabelST");
		ivjLabelST.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelST.setText("ST");
		ivjLabelST.setBounds(450, 3, 17, 15);
		ivjLabelST.setFont(IFisScreenParameter.getSelf().getFont(1,12)); 
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelST;
  }

  private Label getLabelSV() {
	if (ivjLabelSV == null) {
	  try {
		ivjLabelSV = new java.awt.Label();
		ivjLabelSV.setName("LabelSV");
		ivjLabelSV.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelSV.setText("SV");
		ivjLabelSV.setBounds(735, 2, 17, 15);
		ivjLabelSV.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelSV;
  }

  private Label getLabelCondition() {
	if (labelCondition == null) {
	  try {
		labelCondition = new java.awt.Label();
		labelCondition.setName("LabelConditon");
		labelCondition.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		labelCondition.setText("Con");
		labelCondition.setBounds(752, 2, 25, 15);
		labelCondition.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return labelCondition;
 }

  private java.awt.Label getLabelSymbol() {
	if (ivjLabelSymbol == null) {
	  try {
		ivjLabelSymbol = new java.awt.Label();
		ivjLabelSymbol.setName("LabelSymbol");
		ivjLabelSymbol.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjLabelSymbol.setText("STOCK");
		ivjLabelSymbol.setBounds(9, 2, 61, 15);
		ivjLabelSymbol.setFont(IFisScreenParameter.getSelf().getFont(1,12));
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjLabelSymbol;
  }

  /**
   * Returns the location of the text field named by the last entry of getFillterSetttings, matched
   * with Compare.equalsIgnoreCase. Returns null when that name matches none of the names tested
   * here.
   */
  private java.awt.Point getLastFilterLocation() {
	int count = getFillterSetttings().length;
	if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Symbol")) {
	  if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Side")) {
		if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Price")) {
		  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										"Account")) {
			if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										  "Order#")) {
			  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											"Status")) {
				if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											  "Entry")) {
				  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												"Quote")) {
					if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												  "Puttrough")) {
					  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
													"ServiceType")) {
						if (!Compare.equalsIgnoreCase(getFillterName(count -
							  1), "Condition")) {
						  if (!Compare.equalsIgnoreCase(getFillterName(count -
								1), "BrokerOrderNumber")) {
							if (!Compare.equalsIgnoreCase(getFillterName(count -
								  1), "BrokerNumber")) {
							  if (!Compare.equalsIgnoreCase(getFillterName(
								  count - 1), "BranchCode")) {
								if (Compare.equalsIgnoreCase(getFillterName(count -
									1), "CLORDERID")) {
								  return getCLOrderIdText().getLocation();
								}
								else if (Compare.equalsIgnoreCase(getFillterName(count -
									1), "OrderType")) {
								  return getOrderTypeText().getLocation();
								}
							  }
							  else {
								return getBranchText().getLocation();
							  }
							}
							else {
							  return getBrokerNoText().getLocation();
							}
						  }
						  else {
							return getBkOrdNoText().getLocation();
						  }

						}
						else {
						  return getConditionText().getLocation();
						}
					  }
					  else {
						return getServiceTypeText().getLocation();
					  }
					  }
					else {
					  return getPutTroughText().getLocation();
					}
				  }
				  else {
					return getQTText().getLocation();
				  }
				}
				else {
				  return getEntryText().getLocation();
				}
			  }
			  else {
				return getSTText().getLocation();
			  }
			}
			else {
			  return getOrderNoText().getLocation();
			}


		  }
		  else {
			return getAccountText().getLocation();
		  }


		}
		else {
		  return getPriceText().getLocation();
		}

	  }
	  else {
		return getSideText().getLocation();
	  }

	}
	else {
	  return getSymbolText().getLocation();
	}

	return null;

  }

  /**
   * Uses the same name dispatch as getLastFilterLocation but returns the field's size. It falls
   * through to null whenever no branch returns.
   */
  private java.awt.Dimension getLastFilterSize() {
	int count = getFillterSetttings().length;
	if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Symbol")) {
	  if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Side")) {
		if (!Compare.equalsIgnoreCase(getFillterName(count - 1), "Price")) {
		  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										"Account")) {
			if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
										  "Order#")) {
			  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											"Status")) {
				if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
											  "Entry")) {
				  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												"Quote")) {
					if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
												  "Puttrough")) {
					  if (!Compare.equalsIgnoreCase(getFillterName(count - 1),
													"ServiceType")) {
						if (!Compare.equalsIgnoreCase(getFillterName(count -
							  1), "Condition")) {
						  if (!Compare.equalsIgnoreCase(getFillterName(count -
								1), "BrokerOrderNumber")) {
							if (!Compare.equalsIgnoreCase(getFillterName(count -
								  1), "BrokerNumber")) {
							  if (!Compare.equalsIgnoreCase(getFillterName(
								  count - 1), "BranchCode")) {
								if (Compare.equalsIgnoreCase(getFillterName(count -
									1), "CLORDERID")) {
								  return getCLOrderIdText().getSize();
								}
							  }
							  else {
								return getBranchText().getSize();
							  }
							}
							else {
							  return getBrokerNoText().getSize();
							}
						  }
						  else {
							return getBkOrdNoText().getSize();
						  }

						}
						else {
						  return getConditionText().getSize();
						}
					  }
					  else {
						return getServiceTypeText().getSize();
					  }
					  }
					else {
					  return getPutTroughText().getSize();
					}
					  }
					  else {
					return getQTText().getSize();
					  }
					}
					else {
				  return getEntryText().getSize();
				}
			  }
			  else {
				return getSTText().getSize();
			  }
			}
			else {
			  return getOrderNoText().getSize();
			}
			  }
			  else {
			return getAccountText().getSize();
			  }
			  }
			  else {
		  return getPriceText().getSize();
		}

	  }
	  else {
		return getSideText().getSize();
	  }

	}
	else {
	  return getSymbolText().getSize();
	}
	return null;
  }

  private char getLocalCutForeignStyle() {
	return localCutForeignStyle;
  }

  /**
   * Return the market5PriceInfoPanel property value.
   * @return Market5PriceInfoPanel
   */
  private Market5PriceInfoPanel getmarket5PriceInfoPanel() {
	if (ivjmarket5PriceInfoPanel == null) {
	  try {
		ivjmarket5PriceInfoPanel = new Market5PriceInfoPanel();
		ivjmarket5PriceInfoPanel.setName("market5PriceInfoPanel");
		// The panel starts hidden with setSendRequestMessage(false). This getter only creates it
		// and does not add it to any container.
		ivjmarket5PriceInfoPanel.setLocation(209, 203);
		ivjmarket5PriceInfoPanel.setVisible(false);
		ivjmarket5PriceInfoPanel.setSendRequestMessage(false);

	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjmarket5PriceInfoPanel;
  }

  public char getMode() {
	return mode;
  }

  private String getNewAcctID() {
	return newAcctID;
  }

  public char getNewAcctType() {
	return newAcctType;
  }

  private String getNewTrusteeID() {
	return newTrusteeID;
  }

  public int getNextPage() {
	return nextPage;
  }

  public int getNextRequestNo() {
	return nextRequestNo;
  }

  /**
   * Returns the filter name that follows currentTF in getFillterSetttings order, wrapping back to
   * the first entry. Returns null when currentTF matches no entry.
   */
  private String getNextTFName(String currentTF) {
	int tfCount = getFillterSetttings().length;
	String tmp = null;
	for (int i = 0; i < tfCount; i++) {
	  tmp = getFillterName(i);
	  if (Compare.equalsIgnoreCase(currentTF, tmp)) {
		if (currentTF == "ServiceType" && !ServiceTypeFilter) {
		  // When this condition holds, i is bumped once more, so the entry right after currentTF
		  // is skipped and the one after that is returned.
		  i++;
		}
		// Wraps at the last index. With 5 filters, a match at index 4 returns index 0, and after
		// the extra bump a match at index 3 also wraps to index 0.
		if (i >= tfCount - 1) {
		  return getFillterName(0);
		}
		else
		  return getFillterName(i + 1);
	  }
	}
	return null;
  }

  public int getNumberOfRow() {
	return numberOfRow;
  }

  public String getOldAccIDTxtF() {
	return oldAccIDTxtF;
  }

  public OrdersConfirmT getOldOrderConF() {
	return oldOrderConF;
  }

  /**
   * Returns the field's own array, so any change a caller makes to its elements is seen by this
   * panel.
   */
  public String[] getOperationSettings() {
	return operationSettings;
  }

  public ChoiceText getOrdConfirmChoice() {
	if (ivjOrdConfirmChoice == null) {
	  try {
		ivjOrdConfirmChoice = new ChoiceText();
		ivjOrdConfirmChoice.setName("OrdConfirmChoice");
		java.lang.String ivjLocal46choiceList[];
		ivjLocal46choiceList = new java.lang.String[2];
		ivjLocal46choiceList[0] = "Y";
		ivjLocal46choiceList[1] = "N";
		ivjOrdConfirmChoice.setChoiceList(ivjLocal46choiceList);
		ivjOrdConfirmChoice.setBackground(java.awt.Color.white);
		ivjOrdConfirmChoice.setForeground(java.awt.Color.black);
		// Index 1 selects "N", so the choice starts on N.
		ivjOrdConfirmChoice.setIndex(1);
		ivjOrdConfirmChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjOrdConfirmChoice.setBounds(260, 0, 20, 20);
	  } catch (Throwable ivjExc) {
		handleException(ivjExc);
	  }
	}
	return ivjOrdConfirmChoice;
  }

  public Label getOrdConfirmLabel() {
	if (ivjOrdConfirmLabel == null) {
	  try {
		ivjOrdConfirmLabel = new java.awt.Label();
		ivjOrdConfirmLabel.setName("OrdConfirmLabel");
		ivjOrdConfirmLabel.setText("CONFIRM TO SEND ORDER PRESS [Y/N] :");
		ivjOrdConfirmLabel.setBackground(java.awt.Color.black);
		ivjOrdConfirmLabel.setForeground(java.awt.Color.orange);
		ivjOrdConfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		ivjOrdConfirmLabel.setAlignment(java.awt.Label.RIGHT);
		ivjOrdConfirmLabel.setBounds(0, 0, 259, 23);
	// getOrdConfirmLabel() returns the field assigned above, so this call changes the label's font
	// from 12-point to 11-point bold.
	getOrdConfirmLabel().setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 11));
	  } catch (Throwable ivjExc) {
	handleException(ivjExc);
	  }
	}
	return ivjOrdConfirmLabel;
  }

  /**
   * Return the OrdConfirmPanel property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getOrdConfirmPanel() {
    if (ivjOrdConfirmPanel == null) {
      // If construction itself throws, the field stays null and the next call tries again. A
      // failure after construction keeps a partly configured component that is never rebuilt.
      try {
        ivjOrdConfirmPanel = new java.awt.Panel();
        ivjOrdConfirmPanel.setName("OrdConfirmPanel");
        ivjOrdConfirmPanel.setLayout(null);
        ivjOrdConfirmPanel.setBounds(236, 398, 357, 23);
        // Calling the getter again inside its own initializer is possible only because the field
        // was assigned above. It now returns the new panel instead of recursing.
        getOrdConfirmPanel().add(getOrdConfirmLabel(),
                                 getOrdConfirmLabel().getName());
        getOrdConfirmPanel().add(getOrdConfirmChoice(),
                                 getOrdConfirmChoice().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrdConfirmPanel;
  }

  /**
   * Return the OrderConF property value.
   * @return com.fs.fisweb.order.data.OrdersConfirmT
   */
  public OrdersConfirmT getOrderConF() {
    return orderConF;
  }

  /**
   * Returns the confirmation order at idx, or null when there is none.
   * An index of -1 or past the row count falls back to the first order.
   */
  public OrdersConfirmT getOrderConfirm(int idx) {
    try {
      // Only -1 and indexes above the row count are reset to 0. An index equal to the row count,
      // past the array length, or below -1 still reaches the array, throws, and is caught, so the
      // caller gets null.
      if (idx == -1 || idx > getNumberOfRow()) {
        idx = 0;
      }
      // Before any orders are loaded, the array is empty and this returns null instead of
      // indexing.
      return (getOrdersConfirm() == null || getOrdersConfirm().length == 0) ?
          null : getOrdersConfirm()[idx];
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Return the OrderConfirmGrid property value.
   * @return com.torrenix.awt.ScsGrid
   */
  private com.torrenix.awt.ScsGrid getOrderConfirmGrid() {
    if (ivjOrderConfirmGrid == null) {
      try {
        ivjOrderConfirmGrid = new com.torrenix.awt.ScsGrid();
        ivjOrderConfirmGrid.setName("OrderConfirmGrid");
        ivjOrderConfirmGrid.setRowGap(2);
        ivjOrderConfirmGrid.setHorizontalLines(false);
        ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
        ivjOrderConfirmGrid.setRowSelectType(100);
        // There are twenty-one pipe-separated column entries. The second has an empty header and a
        // width of 5.
        String ivjLocal46columnSettings[] = {
            "ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
            "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH",
            "S|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
            "STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
            "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
            "PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
            "MATCHED|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
            "UMATCH|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
            "PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
            "ACCOUNT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
            "ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
            "Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "N|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "O|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
            "MATCHPRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
            "BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
            "BK.ORD#|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
            "REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"};
        ivjOrderConfirmGrid.setColumnSettings(ivjLocal46columnSettings);
        ivjOrderConfirmGrid.setSelectedBlankRow(false);
        ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
        ivjOrderConfirmGrid.setBorderEffect(-1);
        ivjOrderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setWidthAutoResize(true);
        ivjOrderConfirmGrid.setMouseMove(false);
        ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
        ivjOrderConfirmGrid.setRowSelectBackgroundColor(java.awt.Color.blue);
        ivjOrderConfirmGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setHeaderHeight(20);
        ivjOrderConfirmGrid.setRowSelectBorder(false);
        ivjOrderConfirmGrid.setNumberOfRows(7);
        ivjOrderConfirmGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        ivjOrderConfirmGrid.setCellSelection(false);
        ivjOrderConfirmGrid.setEnabled(false);
        ivjOrderConfirmGrid.setHeightAdjustment(1);
        ivjOrderConfirmGrid.setShowHeader(true);
        ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setWidthAdjustment(1);
        ivjOrderConfirmGrid.setVerticalLines(false);
        // This second setBounds call replaces the 800 by 223 size set earlier, so the grid ends up
        // 1030 by 218.
        ivjOrderConfirmGrid.setBounds(new Rectangle(0, 0, 1030, 218));
        ivjOrderConfirmGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setHeaderEffect(-1);
        ivjOrderConfirmGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
        ivjOrderConfirmGrid.setVerticalScrollbar(false);
        ivjOrderConfirmGrid.setHorizontalBar(201);
        ivjOrderConfirmGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjOrderConfirmGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        ivjOrderConfirmGrid.setColumnAllowResize(false);
        ivjOrderConfirmGrid.setKeyMove(false);
        ivjOrderConfirmGrid.setColumnGap(6);
        ivjOrderConfirmGrid.setRowHeight(19);
        ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
        ivjOrderConfirmGrid.setRowFocus(-1);
        // This later call wins over the earlier setColumnAllowResize(false), so columns end up
        // resizable.
        ivjOrderConfirmGrid.setColumnAllowResize(true);

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrderConfirmGrid;
  }

  /**
   * Return the OrderData property value.
   * @return com.fs.fisweb.order.data.OrdersConfirmT
   */
  public OrdersConfirmT getOrderData() {
    // This check runs before getOrderConfirm, because that method would treat -1 as row 0 and
    // return the first order even when nothing is selected.
    if (getSelectedRow() < 0) {
      return null;
    }
    OrdersConfirmT o = getOrderConfirm(getSelectedRow());
    if (o != null && isModeOMS()) {
      // This writes the panel's single Instruction object into the order held in the array. Every
      // order fetched in OMS mode therefore shares the same instance, and a later change to it
      // shows in all of them.
      o.setInstruction(getOrdInstruction());
    }
    return o;
  }

  /**
   * Return the OrderNoChanged property value.
   * @return long
   */
  public long getOrderNoChanged() {
    return OrderNoChanged;
  }

  /**
   * Return the OrderNoText property value.
   * @return com.fs.fisweb.base.screen.component.TextFixLength
   */
  private TextFixLength getOrderNoText() {
    if (ivjOrderNoText == null) {
      try {
        ivjOrderNoText = new TextFixLength();
        ivjOrderNoText.setName("OrderNoText");
        ivjOrderNoText.setText("");
        ivjOrderNoText.setBackground(java.awt.Color.gray);
        ivjOrderNoText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjOrderNoText.setBounds(371, 240, 65, 20);
        ivjOrderNoText.setEnabled(true);
        ivjOrderNoText.setTypeText(2);
        ivjOrderNoText.setMaxLength(10);
        // The screen-parameter font set here replaces the dialog font set a few lines above. The
        // same pattern follows in the other field getters.
        ivjOrderNoText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOrderNoText;
  }

  /**
   * Return the OrdersConfirm property value.
   * @return com.fs.fisweb.order.data.OrdersConfirmT[]
   */
  private OrdersConfirmT[] getOrdersConfirm() {
    return ordersConfirm;
  }

  /**
   * Return the OrdInstruction property value.
   * @return com.fs.fisweb.order.data.Instruction
   */
  public com.fs.fisweb.order.data.Instruction getOrdInstruction() {
    return OrdInstruction;
  }

  public static final String getOVER_CREDIT() {
    return "Over Credit";
  }

  public static final String getOVER_SHORT() {
    return "Over Short";
  }

  /**
   * Return the Page property value.
   * @return int
   */
  public int getPage() {
    return page;
  }

  /**
   * Return the PageCancel property value.
   * @return int
   */
  public int getPageCancel() {
    return pageCancel;
  }

  /**
   * Return the PageCount property value.
   * @return int
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * Returns the name of the filter field before currentTF, wrapping to the
   * last one; the service type field is skipped when its filter is off.
   */
  private String getPreviousTFName(String currentTF) {
    int tfCount = getFillterSetttings().length;
    String tmp = null;
    for (int i = 0; i < tfCount; i++) {
      tmp = getFillterName(i);
      if (Compare.equalsIgnoreCase(currentTF, tmp)) {
        // When the service type filter is off, the index steps back one extra place, so the name
        // returned is two positions before ServiceType. If that reaches 0 or below, it falls to
        // the wrap below.
        if (currentTF == "ServiceType" && !ServiceTypeFilter) {
          i--;
        }
        // A match at index 0 wraps to the last filter name. With tfCount at 0 the loop never runs,
        // so nothing is wrapped.
        if (i <= 0) {
          return getFillterName(tfCount - 1);
        }
        return getFillterName(i - 1);
      }
    }
    // A name that is not among the filter settings gives null, so callers must handle it.
    return null;
  }

  /**
   * Return the PrevRequestNo property value.
   * @return int
   */
  public int getPrevRequestNo() {
    return prevRequestNo;
  }

  /**
   * Return the PriceText property value.
   * @return fs.awt.TextPrice
   */
  private fs.awt.TextPrice getPriceText() {
    if (ivjPriceText == null) {
      try {
        ivjPriceText = new fs.awt.TextPrice();
        ivjPriceText.setName("PriceText");
        ivjPriceText.setLenghtDecimal(6);
        // These four strings and the four chars below are also repeated in getPriceTextGrid. Keep
        // both fields' lists in the same order and of equal length.
        String ivjLocal39listString[] = {"ATO", "ATC", "MKT", "MTL"};
        ivjPriceText.setListString(ivjLocal39listString);
        ivjPriceText.setLenghtInteger(6);
        char ivjLocal39listChar[] = {'a', 'c', 'k', 'l'};
        ivjPriceText.setListChar(ivjLocal39listChar);
        ivjPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjPriceText.setBounds(158, 239, 96, 20);
        ivjPriceText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPriceText;
  }

  /**
   * Return the PriceTextGrid property value.
   * @return fs.awt.TextPrice
   */
  private fs.awt.TextPrice getPriceTextGrid() {
    if (ivjPriceTextGrid == null) {
      try {
        ivjPriceTextGrid = new fs.awt.TextPrice();
        ivjPriceTextGrid.setName("PriceTextGrid");
        ivjPriceTextGrid.setLenghtDecimal(6);
        String ivjLocal43listString[] = {"ATO", "ATC", "MKT", "MTL"};
        ivjPriceTextGrid.setListString(ivjLocal43listString);
        ivjPriceTextGrid.setLenghtInteger(6);
        char ivjLocal43listChar[] = {'a', 'c', 'k', 'l'};
        ivjPriceTextGrid.setListChar(ivjLocal43listChar);
        ivjPriceTextGrid.setText(" ");
        ivjPriceTextGrid.setBackground(java.awt.Color.white);
        ivjPriceTextGrid.setForeground(java.awt.Color.black);
        ivjPriceTextGrid.setDisablePgUpPgDn(true);
        ivjPriceTextGrid.setBounds(0, 0, 83, 20);

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPriceTextGrid;
  }

  /**
   * Return the PubTextGrid property value.
   * @return fs.awt.TextVolume
   */
  private fs.awt.TextVolume getPubTextGrid() {
    if (ivjPubTextGrid == null) {
      try {
        ivjPubTextGrid = new fs.awt.TextVolume();
        ivjPubTextGrid.setName("PubTextGrid");
        ivjPubTextGrid.setText("");
        ivjPubTextGrid.setBackground(java.awt.Color.white);
        ivjPubTextGrid.setShortCutDotHundread(true);
        ivjPubTextGrid.setLenght(8);
        ivjPubTextGrid.setForeground(java.awt.Color.black);
        ivjPubTextGrid.setDisablePgUpPgDn(true);
        ivjPubTextGrid.setSelectionEnd(7);
        ivjPubTextGrid.setBounds(0, 0, 85, 20);
        ivjPubTextGrid.setShortCutAddThousand(true);
        ivjPubTextGrid.setSelectionStart(7);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPubTextGrid;
  }

  /**
   * Return the PutTrough property value.
   * @return char
   */
  public char getPutTrough() {
    return putTrough;
  }

  /**
   * Return the PutTroughText property value.
   * @return com.fs.fisweb.base.screen.component.ChoicePanel
   */
  private ChoicePanel getPutTroughText() {
    if (ivjPutTroughText == null) {
      try {
        ivjPutTroughText = new ChoicePanel();
        ivjPutTroughText.setName("PutTroughText");
        ivjPutTroughText.setSpaceKeyRolling(1);
        // The first choice is a single blank, and the displayed text starts empty.
        String ivjLocal43choiceList[] = {" ", "Normal", "1 Firm", "2 Firm",
            "Put through"};
        ivjPutTroughText.setChoiceList(ivjLocal43choiceList);
        ivjPutTroughText.setBackground(java.awt.Color.gray);
        ivjPutTroughText.setEnableKeyArrow(true);
        ivjPutTroughText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjPutTroughText.setBounds(600, 240, 100, 21);
        ivjPutTroughText.setUpDownEnable(true);
        ivjPutTroughText.setDisplayedText("");
        ivjPutTroughText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPutTroughText;
  }

  /**
   * Return the ConditionText property value.
   * @return com.fs.fisweb.base.screen.component.ChoicePanel
   */
  private ChoicePanel getConditionText() {
    if (conditionText == null) {
      try {
        conditionText = new ChoicePanel();
        conditionText.setName("ConditionText");
        conditionText.setSpaceKeyRolling(1);
        // This list also starts with a blank entry and is placed at the same bounds as the
        // put-through choice.
        String ivjLocal43choiceList[] = {" ", "FOK", "IOC", "GTD","GTC","ODDLOT"};
        conditionText.setChoiceList(ivjLocal43choiceList);
        conditionText.setBackground(java.awt.Color.gray);
        conditionText.setEnableKeyArrow(true);
        conditionText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        conditionText.setBounds(600, 240, 100, 21);
        conditionText.setUpDownEnable(true);
        conditionText.setDisplayedText("");
        conditionText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return conditionText;
  }

  /**
   * Return the QTText property value.
   * @return com.fs.fisweb.base.screen.component.TextFixLength
   */
  private TextFixLength getQTText() {
    if (ivjQTText == null) {
      try {
        ivjQTText = new TextFixLength();
        ivjQTText.setName("QTText");
        ivjQTText.setText("");
        ivjQTText.setBackground(java.awt.Color.gray);
        ivjQTText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjQTText.setBounds(504, 240, 35, 20);
        ivjQTText.setTypeText(1);
        ivjQTText.setMaxLength(1);
        ivjQTText.setUpperCase(true);
        ivjQTText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjQTText;
  }

  /**
   * Return the RemoveKeyCode property value.
   * @return int
   */
  public int getRemoveKeyCode() {
    return removeKeyCode;
  }

  /**
   * Return the RequestFlag property value.
   * @return int
   */
  public int getRequestFlag() {
    return requestFlag;
  }

  /**
   * Return the RequestNo property value.
   * @return int
   */
  public int getRequestNo() {
    return requestNo;
  }

  /**
   * Return the SecSymbol property value.
   * @return String
   */
  public String getSecSymbol() {
    // This needs orderConF to be set first. While it is still null, this call throws.
    return orderConF.getSecSymbol();
  }

  /**
   * Return the SelectedRow property value.
   * @return int
   */
  public int getSelectedRow() {
    return selectedRow;
  }

  /**
   * Return the ServiceTypeText property value.
   * @return com.fs.fisweb.base.screen.component.TextFixLength
   */
  private TextFixLength getServiceTypeText() {
    if (ivjServiceTypeText == null) {
      try {
        ivjServiceTypeText = new TextFixLength();
        ivjServiceTypeText.setName("ServiceTypeText");
        ivjServiceTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjServiceTypeText.setBackground(java.awt.Color.gray);
        ivjServiceTypeText.setBounds(735, 240, 35, 20);
        ivjServiceTypeText.setMaxLength(1);
        ivjServiceTypeText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjServiceTypeText;
  }

  /**
   * Return the Show3PricePanel property value.
   * @return com.fs.fisweb.market.screen.component.Market3PricePanel
   */
  private com.fs.fisweb.market.screen.component.
      Market3PricePanel getShow3PricePanel() {
    if (ivjShow3PricePanel == null) {
      try {
        ivjShow3PricePanel = new com.fs.fisweb.market.screen.component.
            Market3PricePanel();
        ivjShow3PricePanel.setName("Show3PricePanel");
        ivjShow3PricePanel.setLocation(686, 173);
        ivjShow3PricePanel.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjShow3PricePanel;
  }

  /**
   * Return the Showprice property value.
   * @return String
   */
  public String getShowprice() {
    // A whole-number price loses its trailing ".0"
    if (!OrderControlFunction.isConditionPrice(showprice)) {
      // The price goes through a double and back to text, and only a result ending in ".0" is
      // used. For example, "1500" or "1500.00" becomes 1500.0 and then "1500", while "12.50"
      // becomes 12.5 and the original "12.50" is returned unchanged. Double.toString writes values
      // of ten million or more as, for example, "1.0E7", which does not end in ".0", so such
      // prices are also returned as they were given.
      double BeforeSet = StringUtils.strToDouble(showprice);
      String ForSubString = BeforeSet + "";
      ForSubString.substring(ForSubString.length() - 2, ForSubString.length());
      if(!ForSubString.substring(ForSubString.length() - 2, ForSubString.length()).equals(".0"))
    	  return showprice;
      else{
          // This overwrites the field itself, so later calls work on the trimmed text. Trimming
          // again gives the same result, so repeated calls are stable.
          showprice = ForSubString.substring(0, ForSubString.length() - 2);

      }

    }
    return showprice;
  }

  /**
   * Return the Side property value.
   * @return char
   */
  public char getSide() {
    return side;
  }

  /**
   * Return the SideText property value.
   * @return java.awt.TextField
   */
  private java.awt.TextField getSideText() {
    if (ivjSideText == null) {
      try {
        ivjSideText = new java.awt.TextField();
        ivjSideText.setName("SideText");
        ivjSideText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjSideText.setText("All");
        ivjSideText.setBackground(java.awt.Color.gray);
        ivjSideText.setBounds(110, 240, 45, 20);
        ivjSideText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSideText;
  }

  /**
   * Return the StockType property value.
   * @return char
   */
  public char getStockType() {
    return stockType;
  }

  public static final String getSTR_APPROVE() {
    return "ApproveConfirm";
  }

  public static final String getSTR_CANCEL() {
    return "CancelOrder";
  }

  public static final String getSTR_CANCEL_SAMEACC() {
    return "CancelSameAcc";
  }

  public static final String getSTR_CANCEL_SAMESEC() {
    return "OrderConfirmT";
  }

  public static final String getSTR_CHGACC() {
    return "ChangeAcc";
  }

  private static final String getSTR_CHGATC() {
    return "ChangeOrderAfterClose";
  }

  private static final String getSTR_CHGNVDR() {
    return "ChangeNVDR";
  }

  public static final String getSTR_CHGPRICE() {
    return "ChangePrice";
  }

  public static final String getSTR_DISAPPROVE() {
    return "DisapproveConfirm";
  }

  public static final String getSTR_INQUIRE() {
    return "ApproveInfo";
  }

  /**
   * Return the STText property value.
   * @return com.fs.fisweb.base.screen.component.OrderStatusPanel
   */
  private OrderStatusPanel getSTText() {
    if (ivjSTText == null) {
      try {
        ivjSTText = new OrderStatusPanel();
        ivjSTText.setName("STText");
        ivjSTText.setBounds(451, 240, 40, 20);
        ivjSTText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSTText;
  }

  /**
   * Return the SymbolText property value.
   * @return com.fs.fisweb.market.screen.component.TextAutoPanel
   */
  public TextAutoPanel getSymbolText() {
    if (ivjSymbolText == null) {
      try {
        ivjSymbolText = new TextAutoPanel();
        ivjSymbolText.setName("SymbolText");
        ivjSymbolText.setHotKeyType(1);
        ivjSymbolText.setEnableKeyArrow(true);
        ivjSymbolText.setNextFocus(false);
        ivjSymbolText.setTextNotInvisible(true);
        ivjSymbolText.setDataType(4);
        ivjSymbolText.setEnableKeyTTF_TDR(true);
        ivjSymbolText.setBounds(6, 240, 100, 20);
        ivjSymbolText.setMaxLength(Length);
        ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.
            BOLD, 12));

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSymbolText;
  }

  /**
   * Returns the operation after currentText: the first one for an empty
   * text, a blank after the last one or for an unknown text.
   */
  private String getTextLabelNext(String currentText) {
    int count = getOperationSettings().length;
    // For an empty or null text, the first operation setting is returned directly. This needs at
    // least one setting, or the array access throws.
    if (Compare.equalsIgnoreCase(currentText, "") ||
        Compare.equalsIgnoreCase(currentText, null)) {
      return getOperationSettings()[0];
    }
    for (int i = 0; i < count; i++) {
      if (Compare.equalsIgnoreCase(currentText, getOperationSettings()[i])) {
        // The last operation has no successor, so a single blank is returned instead of wrapping
        // to the first one.
        if (i == count - 1) {
          return " ";
        }
        else {
          return getOperationSettings()[i + 1];
        }
      }
    }
    // Text that matches no operation also gives a blank, the same value as after the last one.
    return " ";
  }
    

/**
 * Returns the operation code before currentText in getOperationSettings(). Empty or null text
 * wraps to the last entry, so the list must have at least one entry in that case. The first entry,
 * or text not in the list, gives " ".
 */
private String getTextLabelPrevious(String currentText){
	int count = getOperationSettings().length;
	
	if(Compare.equalsIgnoreCase(currentText,"") || Compare.equalsIgnoreCase(currentText,null))
		return getOperationSettings()[count-1];
	else{
		for(int i=count-1;i>=0;i--){
			if(Compare.equalsIgnoreCase(currentText,getOperationSettings()[i]))
			{
					if(i==0)
						return " ";
					else
						return getOperationSettings()[i-1];
			}
		}
		return " ";
	}
}
public int getTmp() {
	return tmp;
}
public java.awt.Label getTmpAccNameLabel() {
	return TmpAccNameLabel;
}
public String getTraderID() {
	return orderConF.getEnterID();
}
private TextList getTTFText() {
	if (ivjTTFText == null) {
		try {
			ivjTTFText = new TextList();
			ivjTTFText.setName("TTFText");

			char[] listTTID = IFisScreenParameter.getSelf().getListTrusteeID();

			// Both lists follow the trustee ID order index by index. A '0' shows as a blank
			// character and an empty string.
			char[] charList = new char[listTTID.length];
			String[] stringList = new String[listTTID.length];
			for (int i = 0; i < listTTID.length; i++) {
				charList[i] = listTTID[i];
				if(charList[i] == '0')
					charList[i] = ' ';

				stringList[i] = (charList[i] + "").trim();
			}

			ivjTTFText.setCharList(charList);
			ivjTTFText.setLength(4);
			ivjTTFText.setText("");
			ivjTTFText.setBackground(java.awt.Color.white);
			ivjTTFText.setForeground(java.awt.Color.black);
			ivjTTFText.setDisablePgUpPgDn(true);
			ivjTTFText.setStringList(stringList);
			ivjTTFText.setUpperCase_text(true);

			ivjTTFText.setBounds(0, 0, 86, 20);
            
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjTTFText;
}
public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
private TextVolume getVolumeText() {
	if (ivjVolumeText == null) {
		try {
			ivjVolumeText = new TextVolume();
			ivjVolumeText.setName("VolumeText");
			ivjVolumeText.setText("");
			ivjVolumeText.setBackground(java.awt.Color.white);
			ivjVolumeText.setShortCutDotHundread(true);
			ivjVolumeText.setLenght(8);
			ivjVolumeText.setForeground(java.awt.Color.black);
			ivjVolumeText.setDisablePgUpPgDn(true);
			ivjVolumeText.setBounds(0, 0, 81, 20);
            
			ivjVolumeText.setShortCutAddThousand(true);

			
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ivjVolumeText;
}
public int getWaitSendOrder() {
    return WaitSendOrder;
}

public int getWinStyle() {
	return winStyle;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	exception.printStackTrace(System.out);
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
@Override
public boolean handleKeyPressed(KeyEvent keyEvent){		
    
	   if(MainFrame.OrderEntryActive) return false;

       
    // Any key other than Enter drops the saved sub-key, so only an Enter that follows it directly
    // still sees it.
    if(keyEvent.getKeyCode() != KeyEvent.VK_ENTER)
		pLastWaitSubKey = null;
		
	// Events whose getWhen() is exactly 30000 or 40000 are taken as page down and page up for the
	// expand popup, not as real timestamps. They are consumed before any key-code handling.
	if(keyEvent.getWhen() == 30000){
		System.out.println("Page down Expand");    		
        CheckPageUpDownPopUp = true;
		// Moves forward only when there is more than one page and the current page is not the
		// last. The event is consumed either way.
		if(getAExpandOrderPopUpPanel().getPageCount() > 1 && getAExpandOrderPopUpPanel().getPage() < getAExpandOrderPopUpPanel().getPageCount())
		    getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() + 1);	    
		keyEvent.consume();
		return true;
	}
	else if(keyEvent.getWhen() == 40000){
		System.out.println("Page up Expand");
        CheckPageUpDownPopUp = true;
        
		// Page numbers start at 1, so page up stops at the first page.
		if(getAExpandOrderPopUpPanel().getPage() > 1)
		    getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage() - 1);	    
		
		keyEvent.consume();				
		return true;
	}

	if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		if (!isCanCancelAllOnly()){
			if (keyEvent.isShiftDown()){
				if (!isDynamic() && (getMode() == 'C' || getMode() == 'L') && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox){
					if (dataCount > 0){
						int j = 0;
						if (CheckBox != null){
							// Shift+Tab ticks every row that is already ticked or whose label is
							// visible, and counts them. The confirm prompt opens only when at
							// least one row is counted.
							for (int i = CheckBox.length-1; i >=0 ; i--) {
								if (getCheckBox()[i].getState() || getCheckBox()[i].isGetLabelVisible()) {
									getCheckBox()[i].setState(true);
									j++;
								}
							}
						}
						if (j > 0){
							setAllCancle(false);
							ShowConfirm("Do you want to cancel selected order (Y/N)");
							getConfirmCancleText().requestFocus();
						}else{
							ShowNotice("There is no order selected.");
						}
					}else{
							ShowNotice("There is no order selected.");
						
					}
				}
			} else {
				// Plain Tab asks to cancel the current page when pCancelPageByTab is set.
				// Otherwise it asks to cancel all orders.
				if (pCancelPageByTab) {
					if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox) {
						if (getDataCount() > 0) {
							getCancelPageConfirmPanel().setVisible(true);
							getCancelPageConfirmText().requestFocus();
						}
					}
				} else {
					if (!isDynamic() && (getMode() == 'C' || getMode() == 'L') && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N'){
						if (dataCount > 0){
							ShowConfirm("Do you want to cancel all (Y/N)");
							setAllCancle(true);
							getConfirmCancleText().requestFocus();
						} else {
								ShowNotice("There is no order selected.");
						}
					}
				}
			}
		}
		keyEvent.consume();
	} else if (keyEvent.getKeyCode() == getCancelKeyCode() && isDoOperation()) {			
		if (getAccountText().isVisible()) return false;

		// When Delete is the cancel key and CanNotInsert is set, Delete only hides the label panel
		// and does not start a cancel.
		if (getCancelKeyCode() == KeyEvent.VK_DELETE && CanNotInsert){
			getLabelPanel().setVisible(false);
			return true;
		}
		
		// Every operation key below follows the same pattern. When the sub-key is enabled,
		// filtering is switched off and the operation runs. Otherwise the event is kept in
		// pLastWaitSubKey and consumed.
		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			return isCancel();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getChangePriceKeyCode() && isDoOperation()) { // change price
		if (getAccountText().isVisible())return false;
		

		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			xpand_flag = true;
			return isChangePrice();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}		
	} else if (keyEvent.getKeyCode() == getChangeAccKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) return false;

		if (isEnableSubKey()) {
			pAllowFilter = false;
			canReqFocus = false;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			xpand_flag = true;
			return isChangeAccount();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getRemoveKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) return false;

		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			return isRemoveOrder();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getChangeATCkeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) return false;
		
		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			// The ATC key runs the cancel operation, the same as the cancel key.
			return isCancel();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getChangeNVDRKeyCode() && isDoOperation()) {
		
		if (getAccountText().isVisible()) return false;

		if (isEnableSubKey()){
			pAllowFilter = false;
			canReqFocus = false;
			xpand_flag = true;
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			return isChangeNVDR();
		} else {
			pLastWaitSubKey = keyEvent;
			return true;
		}
	} else if (keyEvent.getKeyCode() == getCancelSameAccKeyCode() && isDoOperation() && getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()){	
		return false;
	} else if(keyEvent.getKeyCode() == getCancelSameSecKeyCode() && isDoOperation() && getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()){			
 		return false;
	}
	
	// Row keys are ignored while the symbol or status drop-down list is open, so those keys stay
	// with the list.
	if (!getSymbolText().isListVisible() && !getSTText().isListVisible()) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_INSERT : {
				if (getSymbolText().isVisible())return true; 
                if(CanNotInsert) 
                   return true;
				if (getOrderConfirm(0) == null) return true;
					xpand_flag = true; 					
					isInsert = true;
				
				break;
			}
            case KeyEvent.VK_SPACE : { // Checkbox
                // Space is consumed whenever a row is selected, even if the row's checkbox cannot
                // be toggled in the current mode.
                if (getSelectedRow() >= 0){
					if (!isDynamic() && (getMode() == 'C' || getMode() == 'L') && getCheckBox()[getSelectedRow()].isVisible())
						getCheckBox()[getSelectedRow()].setState(!getCheckBox()[getSelectedRow()].getState());
					return true;
				}
				
				break;
			}
			case KeyEvent.VK_ENTER : {


                // Enter applies the filter only when pAllowFilter is set and the key did not come
                // from the symbol text field.
                if (!(keyEvent.getSource() instanceof TextField &&
                    ((TextField) keyEvent.getSource()).getName().equals(getSymbolText().getName())) && pAllowFilter == true) {
					User user = getScreen().getApplet().getMsgM().getCurrentUser();
					switch (user.getUserType()) {
						case 'I' : {
	
							break;
						}
						case 'T' : {
							tmpAccId = getAccountText().getText();
							if(tmpAccId!=null && !tmpAccId.equals("")){
								// Trader account IDs are padded before use, so the lookup and the
								// field both hold the padded form. Empty input is left as it is.
								tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
								getAccountText().setText(tmpAccId);
							}
							break;
						}
					}

					if (getMode() != 'C')
					{
						setDataFilter();
						
							switch (user.getUserType()) {							
								case 'I' : { // Investor                     
                                    if (isQuickChange() && !getSymbolText().isVisible()) return true;              
									page = 1;
	
									break;
								}
								case 'T' : { //trader
                                    
                                    // With the client order ID shown, the account check is skipped
                                    // and the filter is sent as it is.
                                    if(isShowCLOrderID()) 
                                       break;
                                    
                                    
									if (!getAccountText().isVisible()) return true;
									page = 1;
									if (tmpAccId == null) tmpAccId = "";
									if (tmpAccId.equals("")) {
										accName = "";
									} else {
										if (checkValidAccount(tmpAccId)) {
											accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
										} else {
												accName = "";
											// An invalid account stops here. No request is sent
											// and the name label is not updated.
											return true;
										}
									}
									break;					
								}
							}

							

							getTmpAccNameLabel().setVisible(true);
							getTmpAccNameLabel().setText(getAccName());
                            getTmpAccNameGrid().setVisible(true);
                            getTmpAccNameGrid().setGridCell(0, 0, getAccName());
							
							canReqFocus = true;
							setSelectedRow(0);
							sendMessage(isFirstPage);
							if(hidePanel){
								clearFillter();
								
								orderConF.setAccID(tmpAccId);
								oldOrderConF.setAccID(tmpAccId);
								getFilter_requestFocus();
							}						
														
							initialOldData();
							getScreen().getApplet().setViewOrderStatus(getSTText().getText());
					
					}
					else
					{
						if (getMode() == 'C' && selectedRow < 0)
						{
							accName = "";
							// In mode 'C' with no row selected, the current filter fields are
							// copied before setDataFilter() so that any change to them can be
							// detected.
							long tmpOrderNo = orderConF.getOrderNo();
							String tmpAccID = orderConF.getAccID();
							String tmpSecSymbol = orderConF.getSecSymbol();
							String tmpOrderPrice = orderConF.getOrderPrice();
							String tmpStatus = orderConF.getStatus();
							String tmpEnterID = orderConF.getEnterID();
							char tmpQuote = orderConF.getQuote();
							char tmpPutthrough = orderConF.getPutTrough();
							char tmpServiceType = orderConF.getServiceType();
							char tmpSide = orderConF.getSide();
							long  tmpBrkOrdNo = orderConF.getBrokerOrderNo();


							

							setDataFilter();
							// A service type not listed in getCrossSVT_Cancel() is reset to blank,
							// both in the filter and on screen.
							if(getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType())<0){
				        		orderConF.setServiceType(' ');
				        		getServiceTypeText().setText("");
							}
							
							// Any change in account, symbol, order number, price, status, enter
							// ID, quote, side, service type, put-through or broker order number
							// clears validUpdate. That forces the account check and a new request
							// below.
							if(validUpdate)
								if (!orderConF.getAccID().equals(tmpAccID) || !orderConF.getSecSymbol().equals(tmpSecSymbol)	|| orderConF.getOrderNo() != tmpOrderNo || orderConF.getPutTrough() != tmpPutthrough || orderConF.getServiceType() != tmpServiceType || !orderConF.getOrderPrice().equals(tmpOrderPrice) || !orderConF.getStatus().equals(tmpStatus) 
									|| !orderConF.getEnterID().equals(tmpEnterID) || orderConF.getQuote() != tmpQuote || orderConF.getSide() != tmpSide || orderConF.getBrokerOrderNo()!=tmpBrkOrdNo)
									validUpdate = false;
							

								
							switch (user.getUserType()) {						
								case 'I' : { // Investor                              

	
									break;
								}
								case 'T' : { //trader
									if (!validUpdate) {
										boolean validAccount = false;
										if (getAccountText().getText().equals("")) {
											validAccount = true;
											accName = "";
										} else {
											accID = orderConF.getAccID();
											validAccount = checkValidAccount(accID);
											accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
										}
										if (validAccount) {
												getTmpAccNameLabel().setText(accName);
	                                            getTmpAccNameGrid().setGridCell(0, 0, accName);
												sendMessage(isFirstPage);
												getFilter_requestFocus();
										} else {
												ShowNotice("Invalid Account ID.");
										}
									} else {
										if(isCanCancelAllOnly()){
			                                if(dataCount >0)
					                        {
			                                    // Enter on an unchanged filter opens the cancel-all
			                                    // prompt only when it comes from a text field other
			                                    // than the confirm field, or from the symbol panel.
			                                    // This keeps Enter in the confirm field from
			                                    // reopening the prompt.
			                                    if(keyEvent.getSource() instanceof TextField){
			                                        TextField t = (TextField)keyEvent.getSource();
			                                        if(!t.getName().equalsIgnoreCase("ConfirmCancleText")){
			                                            ShowConfirm("Do you want to cancel all (Y/N)");
	                                                    setAllCancle(true);
			                                            getConfirmCancleText().requestFocus();
			                                            PageUpDownFlag = false;
			                                        }
			                                    }else if(keyEvent.getSource() instanceof TextAutoPanel){
			                                        TextAutoPanel tx = (TextAutoPanel)keyEvent.getSource();
			                                        if(tx.getName().equalsIgnoreCase("SymbolText")){
			                                            ShowConfirm("Do you want to cancel all (Y/N)");
	                                                    setAllCancle(true);
			                                            getConfirmCancleText().requestFocus();
			                                            PageUpDownFlag = false;
			                                        }
			                                    }
					                        }
			                            }
										
									}

									break;
								}
							}
							getFilter_requestFocus();
						}
					}
				
				}
				break;
			}

			case KeyEvent.VK_HOME : {
				// In the investor iTrade screen, Home opens the expand popup for the selected row.
				// In other screens it acts like Insert.
				if (IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen()) {
					getAExpandOrderPopUpPanel().setVisible(true);
					getAExpandOrderPopUpPanel().initScreenVariable();
					getAExpandOrderPopUpPanel().setOrderObj(getOrderConfirm(getSelectedRow()));
					getAExpandOrderPopUpPanel().sendMessage();
					getAExpandOrderPopUpPanel().setLocation(0, 0);
					popUp.showPopup("Information", getAExpandOrderPopUpPanel(), false);
					break;
				}
				if (getOrderConfirm(0) == null) return true;
				xpand_flag = true;
				isInsert = true;
				break;
			}
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT : {
				break;
			}
			case KeyEvent.VK_H : {
				// Each letter command needs a selected row, a non-dynamic fisstdx-style screen and
				// the letter in the operation settings. The letter is written to the row's label
				// field before the action runs.
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("H")) {
					getLabelField()[getSelectedRow()].setText("H");
					changeAccButton_ActionEvents();
					return true;
				}
				break;
			}
			case KeyEvent.VK_C : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("C")) {
					getLabelField()[getSelectedRow()].setText("C");
					changeAccButton_ActionEvents();
					return true;
				}
				break;
			}
			case KeyEvent.VK_P : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("P")) {
					getLabelField()[getSelectedRow()].setText("P");
					changePriceButton_ActionEvents();
					return true;
				}
				break;
			}
			case KeyEvent.VK_A : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("A")) {
					getLabelField()[getSelectedRow()].setText("A");
					approveActionEvent();
					return true;
				}
				break;
			}
			case KeyEvent.VK_D : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("D")) {
					getLabelField()[getSelectedRow()].setText("D");
					disAppActionEvent();
					return true;
				}
				break;
			}
			case KeyEvent.VK_I : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("I")) {
					getLabelField()[getSelectedRow()].setText("I");
					inquireActionEvent();
					return true;
				}
				break;
			}
			case KeyEvent.VK_G : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("G")) {
					getLabelField()[getSelectedRow()].setText("G");
					cancelAllAccount();
					return true;
				}
				break;
			}
			case KeyEvent.VK_X : {
				if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle() && haveCommand("X")) {
					getLabelField()[getSelectedRow()].setText("X");
					cancelAllSec();
					return true;
				}
				break;
			}
			// Up and Down are consumed here and never reach the base handler.
			case KeyEvent.VK_UP : {
                    return true;
			}
			case KeyEvent.VK_DOWN : {
                    return true;
			}
			// Any other key clears the focus, expand and insert flags before passing to the base
			// handler.
			default : {
				canReqFocus = false;
				xpand_flag = false;
				isInsert = false;
				break;
			}
		}
	}
    
	// While the cancel-page prompt is open, every key that gets this far is consumed.
	if(getCancelPageConfirmPanel().isVisible())  return true; // consume;
	return super.handleKeyPressed(keyEvent);
}
/**
 * Matches the command against the operation settings without regard to case.
 */
private boolean haveCommand(String param){
	for(int i=0;i<getOperationSettings().length;i++)
		if(Compare.equalsIgnoreCase(param,getOperationSettings()[i]))
			return true;

	return false;
}
public void hideConfirm(){
	getLabelConfirmCancle().setVisible(false);
    getConfirmCancleText().setVisible(false);
	// The prompt text is cleared as well, so the next prompt does not start with the old message.
	getLabelConfirmCancle().setText("");
}
public void hideMarket5Price(){
	if(getmarket5PriceInfoPanel().isVisible()){
		getmarket5PriceInfoPanel().setVisible(false);
	}
}

    /**
     * A single handler serves every field. The symbol field and the cancel-page confirm field also
     * get focus events.
     */
    private void initConnections() throws Exception {
		getSymbolText().addKeyListener(ivjEventHandler);   
		getSideText().addKeyListener(ivjEventHandler);   
		getAccountText().addKeyListener(ivjEventHandler);   
		getOrderNoText().addKeyListener(ivjEventHandler);   
		getSTText().addKeyListener(ivjEventHandler);   
		getQTText().addKeyListener(ivjEventHandler);   
		getEntryText().addKeyListener(ivjEventHandler);   
		getPutTroughText().addKeyListener(ivjEventHandler);   
		getServiceTypeText().addKeyListener(ivjEventHandler);   
		getConfirmCancleText().addKeyListener(ivjEventHandler); 
		getOrderConfirmGrid().addKeyListener(ivjEventHandler);  
		getOrderConfirmGrid().addMouseListener(ivjEventHandler);  
		getCancelPageConfirmText().addFocusListener(ivjEventHandler);  
		getCancelPageConfirmText().addKeyListener(ivjEventHandler);  
		getBkOrdNoText().addKeyListener(ivjEventHandler);  
		getPriceText().addKeyListener(ivjEventHandler);  
		getBrokerNoText().addKeyListener(ivjEventHandler);  
		getBranchText().addKeyListener(ivjEventHandler);  
		getSymbolText().addFocusListener(ivjEventHandler);  
		getAccountTextGrid().addKeyListener(ivjEventHandler);  
		getVolumeText().addKeyListener(ivjEventHandler);  
		getPriceTextGrid().addKeyListener(ivjEventHandler);  
		getPubTextGrid().addKeyListener(ivjEventHandler);  
		getTTFText().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		getCLOrderIdText().addKeyListener(ivjEventHandler);
		getOrdConfirmChoice().addKeyListener(ivjEventHandler);
		getAExpandOrderPopUpPanel().addMouseListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
		getOrderTypeText().addKeyListener(ivjEventHandler);
		getConditionText().addKeyListener(ivjEventHandler);
	}
	
	private void initialize() {
		try {
			setName("OrderConfirmPanel");
			setBackground(Color.white);
			setSize(850, 279);
			setForeground(Color.black);
			add(getSymbolText(), getSymbolText().getName());
			add(getSideText(), getSideText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getOrderNoText(), getOrderNoText().getName());
			add(getSTText(), getSTText().getName());
			add(getQTText(), getQTText().getName());
			add(getEntryText(), getEntryText().getName());
			add(getPutTroughText(), getPutTroughText().getName());
            // The order type must be initialised before its field is added to the panel.
            setInitOrderType();
			add(getOrderTypeText(), getOrderTypeText().getName());
			add(getLabelConfirmCancle(), getLabelConfirmCancle().getName());
			add(getConfirmCancleText(), getConfirmCancleText().getName());
			add(getServiceTypeText(), getServiceTypeText().getName());
			add(getConditionText(), getConditionText().getName());	
			add(getBkOrdNoText(), getBkOrdNoText().getName());	
			add(getBrokerNoText(), getBrokerNoText().getName());	
			add(getBranchText(), getBranchText().getName());	
			add(getCLOrderIdText(), getCLOrderIdText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPubTextGrid(), getPubTextGrid().getName());
			add(getPriceTextGrid(), getPriceTextGrid().getName());
			add(getTTFText(), getTTFText().getName());	
			add(getAccountTextGrid(), getAccountTextGrid().getName());	
			// The PIN panel is added only for user type 'I'.
			if(MsgManager.getInstance().getCurrentUser().getUserType() == 'I')
			add(getPinPanel(), getPinPanel().getName());	
			add(getCLOrderIDLabel(), getCLOrderIDLabel().getName());
			add(getConfirmText(), getConfirmText().getName());	
			add(getConfirmSendorderbtn(), getConfirmSendorderbtn().getName());	
			add(getErrorLabel(), getErrorLabel().getName());
			add(getLabelPanel(), getLabelPanel().getName());
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
			add(getCheckBoxHeader(), getCheckBoxHeader().getName());
			add(getCheckBoxGrid(), getCheckBoxGrid().getName());
			add(getAOrderEntryControlPanel1(), getAOrderEntryControlPanel1().getName());
			getShow3PricePanel().setParent(this);
			add(getShow3PricePanel(), getShow3PricePanel().getName());
			getmarket5PriceInfoPanel().setParent(this);
			add(getmarket5PriceInfoPanel(), getmarket5PriceInfoPanel().getName());
			add(getAExpandOrderPopUpPanel(), getAExpandOrderPopUpPanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			// A failure while building the layout is reported here. Column selection is still
			// registered afterwards, because that call sits outside the try.
			handleException(ivjExc);
		}
		getGridToSetting().setColumnSelectTable(this);
	}
	
	private void initialOldData(){
	    // Only the filters named in the filter settings are copied from their text fields. Each
	    // name is matched without regard to case.
	    for (int j=0; j<getFillterSetttings().length; j++){
			if (Compare.equalsIgnoreCase(getFillterName(j),"Symbol"))
				oldOrderConF.setSecSymbol(getSymbolText().getText());
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Side")){
				// Only the first character of the side text is kept. An empty side field would
				// make charAt(0) throw.
				setSide(getSideText().getText().charAt(0));
				oldOrderConF.setSide(side);	 
			}else if (Compare.equalsIgnoreCase(getFillterName(j),"Price"))
				oldOrderConF.setOrderPrice(getPriceText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Account"))
				oldOrderConF.setAccID(getAccountText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Order#"))
				oldOrderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Status"))
				oldOrderConF.setStatus(getSTText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Entry"))
				oldOrderConF.setEnterID(getEntryText().getText());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Quote")){
			    // A single blank quote is stored as ' '. Any other text keeps only its first
			    // character.
			    if (Compare.equalsIgnoreCase(getQTText().getText()," ") || getQTText().getText().length() == 0){
					oldOrderConF.setQuote(' ');						        	
				}else{
					oldOrderConF.setQuote(getQTText().getText().charAt(0));
				}
			}else if (Compare.equalsIgnoreCase(getFillterName(j),"Puttrough"))
				oldOrderConF.setPutTrough(getPutTrough());	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"BrokerOrderNumber"))
				oldOrderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText().getText()));	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"BrokerNumber"))
				oldOrderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));	 
			else if (Compare.equalsIgnoreCase(getFillterName(j),"BranchCode"))
				oldOrderConF.setBranchCode(getBranchText().getText());	
			else if (Compare.equalsIgnoreCase(getFillterName(j),"OrderType")){
			    if (Compare.equalsIgnoreCase(getOrderTypeText().getText()," ")){
					orderConF.setSETOrderType(' ');						        	
				}else{
					orderConF.setSETOrderType(getOrderTypeText().getText().charAt(0));
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(j),"Condition")){
				oldOrderConF.setCondition(getCondition());
			}
		}
	}
	@Override
	protected void initScreenVariable(){
	    compare  = new DPCompare(getScreen().getApplet().getSchema());
		// Both order objects must exist before initialOldData runs. It writes into oldOrderConF,
		// and its OrderType branch writes into orderConF.
		orderConF = new OrdersConfirmT();
		oldOrderConF = new OrdersConfirmT();
		// The dialog is modal and owned by a new hidden Frame.
		errorDialog = new InfoDialog(new Frame(),true);
		initialOldData();
		Color fgc1 = getForeground("BACK10");
		Color bgc1 = getBackground("BASE1");
		Color bgc2 = getBackground("BACK10");		
		getForeground("FILTER1");
		getBackground("FILTER1");
		getForegroundInverse("FORE3");
		getBackgroundInverse("FORE3");
		getForegroundInverse("FORE5");
		getBackgroundInverse("FORE5");
		getForegroundInverse("FORE8");
		getBackgroundInverse("FORE8");
		getForegroundInverse("FORE9");
		getBackgroundInverse("FORE9");
		
		Color fgcolor3 = getForeground("FILTER2");
		Color bgcolor5 = getBackground("FILTER2");
		
		
		getLabelPanel().setBackground(bgcolor5);
		getLabelSymbol().setBackground(bgcolor5);
		getLabelSide().setBackground(bgcolor5);
		getLabelPrice().setBackground(bgcolor5);
		getLabelAccount().setBackground(bgcolor5);
		getLabelOrderNo().setBackground(bgcolor5);
		getLabelST().setBackground(bgcolor5);
		getLabelQT().setBackground(bgcolor5);
		getLabelEntry().setBackground(bgcolor5);
		getLabelPutTrough().setBackground(bgcolor5);
		getLabelSV().setBackground(bgcolor5);
		getLabelCondition().setBackground(bgcolor5);
		getLabelBrokerOrderNo().setBackground(bgcolor5);
		getLabelBrokerNo().setBackground(bgcolor5);
		getLabelBranchCode().setBackground(bgcolor5);
		getLabelCLOrderID().setBackground(bgcolor5);
			
		getLabelSymbol().setForeground(fgcolor3);
		getLabelSide().setForeground(fgcolor3);
		getLabelPrice().setForeground(fgcolor3);
		getLabelAccount().setForeground(fgcolor3);
		getLabelOrderNo().setForeground(fgcolor3);
		getLabelST().setForeground(fgcolor3);
		getLabelQT().setForeground(fgcolor3);
		getLabelEntry().setForeground(fgcolor3);
		getLabelPutTrough().setForeground(fgcolor3);
		getLabelSV().setForeground(fgcolor3);
		getLabelCondition().setForeground(fgcolor3);
		getLabelBrokerOrderNo().setForeground(fgcolor3);
		getLabelBrokerNo().setForeground(fgcolor3);
		getLabelBranchCode().setForeground(fgcolor3);
		getLabelCLOrderID().setForeground(fgcolor3);
			
		getSymbolText().setBackground(bgc2);
		getSymbolText().setForeground(fgc1);
		getSideText().setBackground(bgc2);
		getSideText().setForeground(fgc1);
		getPriceText().setBackground(bgc2);
		getPriceText().setForeground(fgc1);
		getAccountText().setBackground(bgc2);
		getAccountText().setForeground(fgc1);
		getOrderNoText().setBackground(bgc2);
		getOrderNoText().setForeground(fgc1);
		getSTText().setBackground(bgc2);
		getSTText().setForeground(fgc1);
		getQTText().setBackground(bgc2);
		getQTText().setForeground(fgc1);
		getEntryText().setBackground(bgc2);
		getEntryText().setForeground(fgc1);
		getPutTroughText().setChoiceBackground(bgc2);
		getPutTroughText().setChoiceForeground(fgc1);
		getConditionText().setChoiceBackground(bgc2);
		getConditionText().setChoiceForeground(fgc1);
		getServiceTypeText().setBackground(bgc2);
		getServiceTypeText().setForeground(fgc1);
		getBkOrdNoText().setBackground(bgc2);
		getBkOrdNoText().setForeground(fgc1);
		getBrokerNoText().setBackground(bgc2);
		getBrokerNoText().setForeground(fgc1);
		getBranchText().setBackground(bgc2);
		getBranchText().setForeground(fgc1);
		getCLOrderIdText().setBackground(bgc2);
		getCLOrderIdText().setForeground(fgc1);	
		getOrderTypeText().setBackground(bgc2);
		getOrderTypeText().setForeground(fgc1);	
		getLabelOrderType().setBackground(bgcolor5);
		getLabelOrderType().setForeground(fgcolor3);	
	
		getCheckBoxGrid().setBackground(getBackground("BASE1"));
		getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		if(isFisbrkStyle()){
		  // The after-close style uses TITLE6 for the grid header and the check-box header. Every
		  // other case uses TITLE1.
		  if(isAfterCloseFlag()){
            getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
            getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
            getCheckBoxHeader().setBackground(getBackground("TITLE6"));

		  }else{
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		  }
		}else{
		  getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		  getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		  getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}getOrderConfirmGrid().setBackground(bgc1);
		setBackground(bgc1);
		// HL1 is the default row highlight. The gray override further down only works because it
		// runs after this line.
		getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		
		getLabelConfirmCancle().setForeground(fgcolor3);
		getLabelConfirmCancle().setBackground(bgcolor5);
		getConfirmCancleText().setForeground(fgc1);
		getConfirmCancleText().setBackground(bgc2);
		manageParameters();

		if (getWinStyle() > 0){
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			// The refresh repaints the header after the new effect is applied.
			getOrderConfirmGrid().refresh();
		}

		if(isRowSelectGrayColor())
			getOrderConfirmGrid().setRowSelectBackgroundColor(Color.gray);
		
		
		// Header column effects are turned off only when the panel is disabled and grid moves are
		// not allowed.
		if(!isEnabled() && !isAllowGridMove())
			getOrderConfirmGrid().setHeaderColumnEffect(false);
		// Confirmation is hidden before focus is requested, so the panel takes focus instead of
		// the confirm field.
		hideConfirm();

		requestFocus();
		setChangeATCkeyCode(getKeyCode("ChangeOrderAfterClose"));
		setCancelKeyCode(getKeyCode("CancelOrder")) ;
		setChangePriceKeyCode(getKeyCode("ChangePrice")) ;
	    setChangeAccKeyCode(getKeyCode("ChangeAcc")) ;
		setCancelSameAccKeyCode(getKeyCode("CancelSameAcc")) ;
		setCancelSameSecKeyCode(getKeyCode("OrderConfirmT")) ;
	    setApproveKeyCode(getKeyCode("ApproveConfirm")) ;
	    setDisApproveKeyCode(getKeyCode("DisapproveConfirm")) ;
	    setInquireKeyCode(getKeyCode("ApproveInfo")) ;
	    setRemoveKeyCode(getKeyCode("RemoveOrder")) ;  
	    setChangeOrderKeyCode(getKeyCode("ChangeOrderScreen"));
	    setChangeNVDRKeyCode(getKeyCode("ChangeNVDR"));
	    
	    addMouseListener(this);
	    setMessageListSize(5);
	    add(pPopupMenuScreen);
	    getCancelPageConfirmText().setForeground(fgc1);
		getCancelPageConfirmText().setBackground(bgc2);
		getCancelPageConfirmLabel().setForeground(getForeground("CONFIRM1"));
		getCancelPageConfirmPanel().setBounds(400,2,150,17);
		getCancelPageConfirmPanel().setVisible(false);
		// Index 0 places the panel at the front of the screen's z-order, so it paints over the
		// other components.
		getScreen().add(getCancelPageConfirmPanel(),0);

		getOrdConfirmLabel().setForeground(getForeground("CONFIRM1"));
		getOrdConfirmChoice().setBackground(bgc2);
		// default order confirmation state
		if ( getDefaultConfirmReviewOrder().equalsIgnoreCase("N"))
			getOrdConfirmChoice().setIndex(1);
		else
			getOrdConfirmChoice().setIndex(0);
		getOrdConfirmPanel().setBounds(300,0, 280,20);
		getOrdConfirmPanel().setVisible(false);
		getScreen().add(getOrdConfirmPanel(),0);

		getInstNoLabel().setBounds(170,0,190,20);
		getInstNoLabel().setVisible(false);
		getScreen().add(getInstNoLabel(),0);

		// This keeps the column settings in effect after manageParameters, so they can be restored
		// later.
		columnSettingDefault = getColumnSettings();

		getCLOrderIDLabel().setVisible(false);

		// The new account and trustee values start empty each time the screen variables are
		// initialised.
		setNewAcctID("");
		setNewTrusteeID("");	
		
		char userTyp = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
		
		// 'T' marks a trustee user
		if(userTyp == 'T')
			setINVESTOR(false); 	
		else
		    setINVESTOR(true); 	
			
		// Only the first character of the control value is used. A null or empty value leaves the
		// current style unchanged.
		String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
	    if (sell_cut != null  &&  sell_cut.length() >= 1){
	       setLocalCutForeignStyle(sell_cut.trim().charAt(0));
	    }
        // Columns are reset before component states are set, because the state setup reads the
        // final layout.
        col_reset();
        setStateComponent();
	}

	private void inquireActionEvent(){
		// The call does nothing unless the selected row lies in 0..getNumberOfRow()-1.
		if ( (getSelectedRow() < 0) || (getSelectedRow() >= getNumberOfRow()) )
			return;

		getScreen().getApplet().setOrderObject(getOrderData());
		// This builds a KEY_PRESSED event carrying the ApproveInfo key code, so the inquiry runs
		// through the same key dispatch as a real key press. The order is stored on the applet
		// first so that handler can read it.
		KeyEvent genEvent = new KeyEvent(this,KeyEvent.KEY_PRESSED,0,0,getKeyCode("ApproveInfo"),' ' );
		InputKey.callDispatchEventKey(getScreen().getApplet(),genEvent);
	}

	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	public boolean isAllCancle() {
		return allCancle;
	}

	public boolean isAllowGridMove() {
		return allowGridMove;
	}

	/**
	 * Only the lower-case quotes 'e', 'k', 'b' and 'y' are accepted. Any other character,
	 * including the upper-case forms, is rejected.
	 */
	public boolean isAllowQuote(char newQuote) {
		if(newQuote != 'e' && newQuote != 'k'
				&& newQuote != 'b' && newQuote != 'y')
			return false;
		return true;
	}

	public boolean isAlreadyAdd() {
		return alreadyAdd;
	}

	public boolean isCanCancelAllOnly() {
		return CanCancelAllOnly;
	}

	// Returns true when cancelling the selected order is refused and an error has been shown.
	private boolean isCancel(){
	try{
	    setSelectedRow(getSelectedRow());
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		// The symbol goes through TTF_TDR_ToNormalStock before the lookup, so the market status is
		// read from the security that this call maps it to.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		// When the runoff-cancel parameter is on, an order that is not a put-through may be
		// cancelled while the market status code is 'C' or 'K'. This check comes before the mode
		// and row checks, so it overrides them.
		if(IFisScreenParameter.getSelf().isCancelOrderRunoff() && !ord.isOrderPutthrough() && (sccode == 'C' || sccode == 'K')){
			return false;
		}
		// In mode 'C' cancelling is never refused, whatever row is selected.
		if ((getMode() == 'C')) 
			return false;
		 // Outside those cases, cancelling needs a selected row inside 0..getNumberOfRow()-1 and
		 // getCanCancel() to be true. Anything else shows the error dialog and returns true.
		 if ( (getSelectedRow() >= 0) && (getSelectedRow() < getNumberOfRow()) && getCanCancel()){
		    return false;
		 }
         InfoDialog.showInfoDialog("Operation Error",showCancelErrorText());
         errorDialog.requestFocus();
         return true;
	}catch(Exception e){
	 IFisSystem.println("AOrderConfirmTPanel Exception : isCancel");
	 IFisSystem.println(e);
		return false;
	  }
	 }

	/**
	 * This reports through chgaccountError, which is not reset on entry. After a pass it can still
	 * hold an earlier message. Any exception, including a missing selected order, returns false
	 * with no dialog.
	 */
	private boolean isCanChangeAcc(String account, boolean displayError) {
		boolean err = false;
		try {

			OrdersConfirmT order = this.getOrderConfirm(this.getSelectedRow());
			if (order.isOrderPutthrough()) {
				if (!this.checkOrderPTD(account, displayError)) {
					err = true;
				}
			} else {
				String ord_status = order.getStatus();
				boolean oddlot = order.getBoard() == 'O';
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
				if (sec != null) {
					// The market-status checks are skipped entirely for a sub-broker.
					if (!IFisScreenParameter.getSelf().isSubBrk()) {
						// Changing the account is blocked only in market 'K', and in 'F' unless
						// the quote is 'E'. The price checks below also block markets 'C' and 'H'.
						if (sec.getMkstatus().getScCode() == 'K') {
							chgaccountError = "Current Market [" + sec.getMkstatus().getScCode() + "] can not Change Order Price.";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}
							err = true;
						} else if (sec.getMkstatus().getScCode() == 'F') {
							if (order.getQuote() != 'E') {
								chgaccountError = "Can't change Price order. Stock was Freeze. Press [ENTER] to continue";
								if (displayError) {
									this.showErrorMessage(chgaccountError);
								}
								err = true;
							}
						}
					}
				}
				if (!err) {
					// call method checkAccountCode for check Account Code
					User trader_user = getScreen().getApplet().getMsgM()
							.getCurrentUser();
					ConfirmAccount confirm = new ConfirmAccount();
					confirm.setOrd_number(order.getOrderNo());
					confirm.setTrader_user(trader_user);
					if (! this.isINVESTOR() ){
						User view_user = ((TraderUser)getScreen().getApplet().getMsgM()
								.getCurrentUser()).getViewUser();
						confirm.setView_user(view_user);
					}
					confirm.setOrd_status(ord_status);
					confirm.setAccID(account);
					confirm.setMatchVolume(order.getMatchVolume());
					// The code is computed here but only read after the SBL and service-type
					// checks.
					int err_msg = OrderControlFunction.checkAccountCode(confirm,this.isCanChgAccNVDR());
					String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
					// SBL styles 2, 3 and 4 forbid account changes on SBL type R and on SBL status
					// W or R.
					if (! StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") 
							|| SBL_style.equalsIgnoreCase("4")) && order != null) {
						if (order.getSETOrderType() == 'R') {
							chgaccountError = "Not allow to change account order SBL order type R";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}

							err = true;
						} else if (order.getStatusSBL() == 'W' || order.getStatusSBL() == 'R') {
							chgaccountError = "Not allow to change account order SBL status W and R";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}
							err = true;
						}
					}

					if (!err) {
						boolean chk = OrderControlFunction.checkCrossServiceType('M', order.getServiceType());
						if (!chk) {
							chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
							if (displayError) {
								this.showErrorMessage(chgaccountError);
							}
							err = true;
						} else {
						    if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
									chgaccountError = "Difference branch, Can not change this order";
						    } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
									chgaccountError = "Your UserID No Authorize to Change Account";
						    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
									chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] " ;
						    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
									chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] & No MatchVolume  ";
						    }else {
						        // The message is assigned even when err_msg is 0. Only a nonzero
						        // code marks a failure.
						        chgaccountError = OrderErrorMsg.getInstance().getMsg(err_msg);
						    }
							if (err_msg != 0) {
								if (displayError) {
									this.showErrorMessage(chgaccountError);
								}
								err = true;
							}
						}
					}
				}
			}
			// A failed check hides every inline editor and returns focus to the grid.
			if (err) {
				this.getVolumeText().setVisible(false);
				this.getPriceTextGrid().setVisible(false);
				this.getPubTextGrid().setVisible(false);
				this.getAccountTextGrid().setVisible(false);
				this.getTTFText().setVisible(false);
				this.getOrderConfirmGrid().requestFocus();
				return false;
			}
			// The short-sale flag is tested last, after the editors are handled, so this rejection
			// leaves them as they are.
			char  char_shortSale = order.getSETOrderType();
			if ( char_shortSale != 'E') {
				return true;
			}else {
				chgaccountError = "Order# " + order.getOrderNo() + " Account# " + order.getAccID() +" Can't Change Account ,Order ShortSale flag is 'E'";
				if (displayError) {
					this.showErrorMessage(chgaccountError);
				}
				return false;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangeAcc");
			IFisSystem.println(e);
			return false;
		}
	}

	/**
	 * This public form always shows its errors and checks the order's own current account. It
	 * casts the current user to TraderUser and has no catch, so a non-trader user throws out of
	 * this method.
	 */
	public boolean isCanChangeAcc(){
		boolean err = false;
		String err_msg_str = "";
		OrdersConfirmT order = this.getOrderConfirm(this.getSelectedRow());
		String ord_status = order.getStatus();
		// call method checkAccountCode for check Account Code
		User trader_user = getScreen().getApplet().getMsgM()
				.getCurrentUser();
		User view_user = ((TraderUser)getScreen().getApplet().getMsgM()
				.getCurrentUser()).getViewUser();
		ConfirmAccount confirm = new ConfirmAccount();
		confirm.setOrd_number(order.getOrderNo());
		confirm.setTrader_user(trader_user);
		confirm.setView_user(view_user);
		confirm.setOrd_status(ord_status);
		confirm.setAccID(order.getAccID());
		confirm.setMatchVolume(order.getMatchVolume());
		int err_msg = OrderControlFunction.checkAccountCode(confirm,this.isCanChgAccNVDR());

		// Not-authorized is cleared to 0 here, so the branch that reports it below never fires in
		// this method.
		if ( err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE ) err_msg = 0;

		boolean chk = OrderControlFunction.checkCrossServiceType('M', order.getServiceType());
		if (!chk) {
			err_msg_str = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
			this.showErrorMessage(err_msg_str);
			err = true;
		} else {
		    if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
		    	err_msg_str = "Difference branch, Can not change this order";
		    } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
		    	err_msg_str = "Your UserID No Authorize to Change Account";
		    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
		    	err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] " ;
		    } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
		    	err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] & No MatchVolume  ";
		    }else {
		        err_msg_str = OrderErrorMsg.getInstance().getMsg(err_msg);
		    }
			if (err_msg != 0) {
				this.showErrorMessage(err_msg_str);
				err = true;
			}
		}
		if (err) {
			this.getVolumeText().setVisible(false);
			this.getPriceTextGrid().setVisible(false);
			this.getPubTextGrid().setVisible(false);
			this.getAccountTextGrid().setVisible(false);
			this.getTTFText().setVisible(false);
			this.getOrderConfirmGrid().requestFocus();
			return false;
		}
		char  char_shortSale = order.getSETOrderType();
		if ( char_shortSale != 'E') {
			return true;
		}else {
			this.showErrorMessage("Order# " + order.getOrderNo() + " Account# " + order.getAccID() + " Can't Change Account ,Order ShortSale flag is 'E'");
		}
		return false;
	}
	/**
	 * chgpriceError is cleared first, so after a true result it is empty. The SBL rules here also
	 * block SBL status 'C', which the account change allows.
	 */
	private boolean isCanChangePrice(boolean displayError) {
		int i = 0;
		boolean err = false;
		this.chgpriceError = "";
		try {
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			String ord_status = order.getStatus();
			String SBL_style = OrderControlTable
					.getOrderControl("SBL_STYLE");
			if (!StringUtils.blank(SBL_style)) {
				if (SBL_style.equalsIgnoreCase("2")
						|| SBL_style.equalsIgnoreCase("3")
						|| SBL_style.equalsIgnoreCase("4")) {
					if (order.getSETOrderType() == 'R') {
						chgpriceError = "  Not allow to change order SBL order type R";
						if (displayError) {
							this.showErrorMessage(chgpriceError);
						}
						return false;
					} else if ((order.getStatusSBL() == 'W')
							||(order.getStatusSBL() == 'R')
							|| (order.getStatusSBL() == 'C')) {
						chgpriceError = " Not allow to change order SBL";
						if (displayError) {
							this.showErrorMessage(chgpriceError);
						}
						return false;
					}
				}
			}

			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			User vUser = null;
			// An 'I' user may change only orders on their own account. A 'T' user acts for the
			// view user. Any other type leaves vUser null and skips the rights checks below.
			switch (user.getUserType()) {
			case 'I':
				// Check user own Account
				vUser = user;
				if (!user.getUserID().trim().equals(order.getAccID().trim())) {
					chgpriceError = "Not allow to change other Account's order.";
					if (displayError)
						this.showErrorMessage(chgpriceError);
					return false;
				}
				break;
			case 'T':
				vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser();

				if (!vUser.getAccID().trim().equalsIgnoreCase(order.getAccID())) {
					if (!((BaseOrderScreen) getScreen()).checkValidAccount(order.getAccID())) {
						chgpriceError = "Invalid Account ID";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						return false;
					}
				}

				break;
			default:
				break;
			}

			String Right_AS = OrderControlTable
					.getOrderControl("RIGHT_AS_TRADER");
			// A blank RIGHT_AS_TRADER setting counts as "N".
			if (StringUtils.blank(Right_AS)) {
				Right_AS = "N";
			}

			if (vUser != null) {
				if (Right_AS.equalsIgnoreCase("Y")) {
					if (vUser.getCheckValidAuthorizedRightAs() != 0) {
						chgpriceError = vUser.getErrorText();
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
					}
				} else {
					// A key-order zone outside B, G, P and N applies no restriction.
					switch (user.getKeyOrderZone()) {
					case 'B':
						if (user.getBranchID() != vUser.getBranchID()) {
							// A user with branch ID 0 may change orders of any branch.
							if (user.getBranchID() == 0) {

							} else {
								chgpriceError = OrderErrorMsg.getInstance().getMsg(
										OrderErrorMsg.INVALID_BRANCH);
								if (displayError)
									this.showErrorMessage(chgpriceError);
								err = true;
							}
						}
						break;
					case 'G':
						if (user.getGroupID() != vUser.getGroupID()) {
							chgpriceError = OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_GROUP);
							if (displayError)
								this.showErrorMessage(chgpriceError);
							err = true;
						}
						break;
					case 'P':
						if (vUser.getCustType() != 'P') {
							chgpriceError = OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_PORT);
							if (displayError)
								this.showErrorMessage(chgpriceError);
							err = true;
						}
						break;
					case 'N':
						chgpriceError = "Your UserID No Authorize to Change Price.";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
						break;
					}
				}
			}
			if (!err) {
				// Check market
				boolean oddlot = order.getBoard() == 'O';
				Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
				// sec is not null-checked here. An unknown symbol throws, and the catch below
				// turns that into a silent false.
				MarketStatus mk = sec.getMkstatus();
				char sccode = mk.getScCode();
				if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					chgpriceError = "Can't Change Order. Stock was halt.";
					if (displayError)
						this.showErrorMessage(chgpriceError);
					err = true;
				} else if ((sccode == 'C') || (sccode == 'K') || (sccode == 'H')) {
					chgpriceError = "Current Market [" + sccode + "] can not Change Order Price.";
					if (displayError)
						this.showErrorMessage(chgpriceError);
					err = true;
				} else if ((sccode == 'F') && order.getQuote() != 'E') {
					chgpriceError = "Can't change Price order. Stock was Freeze. Press [ENTER] to continue";
					if (displayError) {
						this.showErrorMessage(chgpriceError);
					}
					err = true;
				} else {

					// Each indexOf gives -1 when its code is absent, so the sum is exactly -5 only
					// when none of D, R, M, X or PC occurs. A hit at index k raises the sum by
					// k+1. For example, status "O" gives -5 and passes, while status "M" gives
					// 0-1-1-1-1 = -4 and is rejected.
					i = ord_status.indexOf("D") + ord_status.indexOf("R")
							+ ord_status.indexOf("M") + ord_status.indexOf("X")
							+ ord_status.indexOf("PC");

					// A plain "C" status is tested on its own. "PC" in the sum above only matches
					// that two-letter pair.
					if (i != -5 || ord_status.trim().equals("C")) {
						chgpriceError = "Ord# " + order.getOrderNo() + " Can't Change Price Order Status [" + ord_status + "]";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
					}

					// This runs even when the status check has already failed. With displayError
					// set, two dialogs can then appear, and chgpriceError keeps the later message.
					boolean chk = OrderControlFunction.checkCrossServiceType('M', order.getServiceType());
					if (!chk) {
						chgpriceError = "Not Matched ServiceType, Can't Change Order.";
						if (displayError)
							this.showErrorMessage(chgpriceError);
						err = true;
					}
				}

			}

			if (err) {
				this.getVolumeText().setVisible(false);
				this.getPriceTextGrid().setVisible(false);
				this.getPubTextGrid().setVisible(false);
				this.getAccountTextGrid().setVisible(false);
				this.getTTFText().setVisible(false);

				// Only the price path also hides the market price panel.
				hideMarket5Price();
				this.getOrderConfirmGrid().requestFocus();
				return false;
			}
			char  char_shortSale = order.getSETOrderType();
			if ( char_shortSale != 'E') {
				// Quote 'K' blocks a price change but not an account change.
				if ( this.getOrderConfirm(this.getSelectedRow()).getQuote() =='K') {
					chgpriceError = "Order# " + this.getOrderConfirm(this.getSelectedRow()).getOrderNo() + " Can't Change Price Order Quote is 'K'";
					if (displayError) {
						this.showErrorMessage(chgpriceError);
					}
					return false;
				}else {
					return true;
				}

			}else {
				chgpriceError = "Order# " + order.getOrderNo() + " Can't Change Price Order ShortSale flag is 'E'";
				if (displayError) {
					this.showErrorMessage(chgpriceError);
				}
				return false;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangePrice : "
					+ displayError);
			IFisSystem.println(e);
			return false;
		}
	}

	public boolean isCanChangePrice() {
		return this.isCanChangePrice(true);
	}

	public boolean isCanFilterStatusOpenAll() {
		return CanFilterStatusOpenAll;
	}

	public boolean isDefaultFilterStatus() {
		return CanDefaultStatus;
	}


	public boolean isCanRemoveOrder(){
		return canRemoveOrder;
	}

	public boolean isCaseLocalCutForeign() {
		return caseLocalCutForeign;
	}

	private boolean isChangeAccount() {
		boolean err = false;
		// A true result means the selection is outside the grid, not that the change is allowed.
		if (getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) {
			err = true;
		}
		if (err) {
			InfoDialog.showInfoDialog("Operation Error",
					this.showChangeAccountErrorText());
			errorDialog.requestFocus();
			return true;
		}
		return false;
	}

	private boolean isChangeNVDR() {
		boolean err = false;
		if (getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) {
			err = true;
		}
		if (err) {
			InfoDialog.showInfoDialog("Operation Error",
					this.showChangeAccountErrorText());
			errorDialog.requestFocus();
			return true;
		}
		return false;
	}

	private boolean isChangePrice() {
		boolean err = false;
		if (getSelectedRow() < 0 || getSelectedRow() >= getNumberOfRow()) {
			err = true;
		}
		if (err) {
			InfoDialog.showInfoDialog("Operation Error",
					this.showChangePriceErrorText());
			errorDialog.requestFocus();
			return true;
		}
		return false;
	}

	public boolean isDefaultApprove() {
		return defaultApprove;
	}

	public boolean isDefaultConfirmChange() {
		return defaultConfirmChange;
	}

	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}

	public boolean isDoFirstTime() {
		return doFirstTime;
	}

	public boolean isDoOperation() {
		return doOperation;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public boolean isEnableSubKey() {
		return enableSubKey;
	}

	public boolean isEnterSameRight() {
		return EnterSameRight;
	}

	public boolean isExpandFlag() {
		return ExpandFlag;
	}

	public boolean isFlagSendMsg() {
		return flagSendMsg;
	}

	/**
	 * Only row 0 is inspected. Any non-blank cell there counts as data.
	 */
	public boolean isHaveDataInGrid() {
		for (int i = 0; i < this.getOrderConfirmGrid().getNumberOfColumns(); i++) {
			String ss = this.getOrderConfirmGrid().getGridCell(0, i);
			if (ss != null && !ss.trim().equalsIgnoreCase("")) {
				return true;
			}
		}
		return false;
	}

	public boolean isHideCheckBox() {
		return HideCheckBox;
	}

	public boolean isHidePanel() {
		return this.hidePanel;
	}

	private boolean isINVESTOR() {
		return INVESTOR;
	}

	private boolean isLocalCutForeign() {
		boolean result = false;
		// Investors never take this path, so the investor flag set below is always false.
		if (this.isINVESTOR()) {
			return false;
		}
		OrdersConfirmT order = getOrderConfirm(this.getSelectedRow());

		// If there is no selected order, the result is false.
		if (order != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
			MarketStatus mk = sec.getMkstatus();
			LocalCutForeignObj local = new LocalCutForeignObj();
			local.setAccType(((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
			local.setIsAfterClose(mk.isAfterClose());
			local.setIsInvestor(this.isINVESTOR());
			local.setOrderType(order.getSETOrderType());
			local.setSide(order.getSide());
			local.setSpecifiedType(typeForLocalCutForeignArr);
			local.setSymbol(order.getSecSymbol());
			local.setTrustee(this.getGridCell(col_ttf).trim());
			result = OrderControlFunction.isOperateLocalCutForeign(local);
		}
		return result;
	}

	public boolean isModeOMS() {
		return ModeOMS;
	}
	/**
	 * Returns true when the values shown in the selected grid row still match the order.
	 */
	public boolean isNotChange() {
		String pubText = KnFormat.cutComma(getPubTextGrid().getText());
		String pubGrid = KnFormat.cutComma(getGridCell(col_pub));
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());

		// An empty published-volume field falls back to the grid cell. The value is parsed to int
		// and back to text, so "1,000" is compared as "1000".
		String tmpPubInt = "";
		if (pubText.equalsIgnoreCase("")) {
			tmpPubInt = StringUtils.strToInt(pubGrid) + "";
		} else {
			tmpPubInt = StringUtils.strToInt(pubText) + "";
		}

		boolean tmpPub = false;
		if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) {
			tmpPub = true;
		} else if (order.getStatus().indexOf("X") > -1 || order.getStatus().charAt(0) == 'M' || order.getStatus().charAt(0) == 'C') {
			tmpPub = true;
		} else if (!pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")) && order.getMatchVolume() != 0
				&& tmpPubInt.equalsIgnoreCase(pubGrid) && tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")) {
			tmpPub = true;
		}

		double tmpPrice = 0;
		double tmpPrice_grid = 0;
		// A non-blank order type is checked against the shown deal price, and a blank one against
		// the order price.
		if (order.getOrderType() != ' ') {
			tmpPrice  = StringUtils.strToDouble(order.getShowDealPrice());
		} else {
			tmpPrice  = StringUtils.strToDouble(order.getOrderPrice());
		}			
		tmpPrice_grid = StringUtils.strToDouble(KnFormat.cutComma(getGridCell(col_price)));	
		// The row is unchanged only if volume, price, published volume, account and trustee all
		// match. Investors skip the account check.
		if (KnFormat.cutComma(getGridCell(col_vol)).equalsIgnoreCase(order.getVolume() + "")
				&& tmpPrice == tmpPrice_grid
				&& tmpPub
				&& (isINVESTOR() ||  getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))
				&& getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID().trim())) {
			return true;
		} else {
			return false;
		}

	}
	public boolean isOffer_Publish_Style() {
		return Offer_Publish_Style;
	}
	public boolean isPopup5price() {
		return popup5price;
	}
	public boolean isQuickChange() {
		return QuickChange;
	}
	/**
	 * The result is inverted: false means the selected row can be removed, and true means the
	 * removal is blocked after the error dialog has been shown.
	 */
	private boolean isRemoveOrder() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && isCanRemoveOrder()) {
			return false;
		} else { 
			InfoDialog.showInfoDialog("Operation Error", showRemoveOrderErrorText());
			errorDialog.requestFocus();
			return true;
		}
	}
	public boolean isReviewOrderSBL() {
		return ReviewOrderSBL;
	}
	public boolean isShowAtiTradeScreen() {
		return ShowAtiTradeScreen;
	}
	public boolean isShowCLOrderID() {
		return showCLOrderID;
	}
	public boolean isShowFilter() {
		return showFilter;
	}
	public boolean isShowFilterPanel() {
		return getSymbolText().isVisible();
	}
	public boolean isShowInstrutionNo() {
		return showInstrutionNo;
	}
	public boolean isShowUp() {
		return showUp;
	}
	public boolean isUpDownNextPage() {
		return UpDownNextPage;
	}
	/**
	 * Stand-alone launcher that shows the panel in a frame. Closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AOrderConfirmTPanel aOrderConfirmPanel;
			aOrderConfirmPanel = new AOrderConfirmTPanel();
			frame.add("Center", aOrderConfirmPanel);
			// The frame takes the panel's size as it is before the frame has laid it out.
			frame.setSize(aOrderConfirmPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Places the filter fields and their labels from left to right in the configured order.
	 */
	private void manageFilterSetting(String[] fillterSettings) {
		int GAP = 0;
		int fillterCount = fillterSettings.length;
		String textOne = null;
		String textTwo = null;
		int x = 1;
		// Fields sit so their bottom edge is 10 px above the bottom of the label panel. Labels are
		// always placed at y = 2.
		int y = getLabelPanel().getLocation().y+getLabelPanel().getSize().height-getSymbolText().getSize().height-10;
		for (int i = 0; i < fillterCount; i++) {
			// The first field starts at x = 1 with no gap. Each later one follows the previous
			// field's width plus 3, e.g. widths 60 and 40 give x = 1, 64, 107.
			if (i != 0) {
				GAP = 3;
			}
			String temp = new String(getFillterSetttings()[i]);
			// Entries are split at the first comma into a key and a label text. The label is later
			// looked up by the fixed key, e.g. "Symbol".
			int index = temp.indexOf(",");
			if (index != -1) {
				textOne = temp.substring(0, index);
				textTwo = temp.substring(index + 1, temp.length());
			}
			FillterData.put(textOne, textTwo);
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				getSymbolText().setLocation((x += GAP), y);
				getLabelSymbol().setText(((String) FillterData.get("Symbol")));
				getLabelSymbol().setLocation(x, 2);				
				x += getSymbolText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				getSideText().setLocation((x += GAP), y);
				getLabelSide().setText(((String) FillterData.get("Side")));
				getLabelSide().setLocation(x, 2);
				x += getSideText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Price")) {
				getPriceText().setLocation((x += GAP), y);
				getLabelPrice().setText(((String) FillterData.get("Price")));
				getLabelPrice().setLocation(x, 2);
				x += getPriceText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				getAccountText().setLocation((x += GAP), y);
				getLabelAccount().setText(((String) FillterData.get("Account")));
				getLabelAccount().setLocation(x, 2);
				x += getAccountText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				getOrderNoText().setLocation((x += GAP), y);
				getLabelOrderNo().setText(((String) FillterData.get("Order#")));
				getLabelOrderNo().setLocation(x, 2);
				x += getOrderNoText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				getSTText().setLocation((x += GAP), y);
				getLabelST().setText(((String) FillterData.get("Status")));
				getLabelST().setLocation(x, 2);
				x += getSTText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
				getQTText().setLocation((x += GAP), y);
				getLabelQT().setText(((String) FillterData.get("Quote")));
				getLabelQT().setLocation(x, 2);
				x += getQTText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Entry")) {
				getEntryText().setLocation((x += GAP), y);
				getLabelEntry().setText(((String) FillterData.get("Entry")));
				getLabelEntry().setLocation(x, 2);
				x += getEntryText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"Puttrough")) {
				// This field moves 20 px left and 1 px up, while its label stays where the field
				// would normally start. With x = 100, the field is at 83 and the label at 103.
				getPutTroughText().setLocation((x += GAP - 20), y - 1);
				getLabelPutTrough().setText(
						((String) FillterData.get("Puttrough")));
				getLabelPutTrough().setLocation(x + 20, 2);
				x += getPutTroughText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"ServiceType")) {
				// When ServiceTypeFilter is off, x does not advance, so the following fields close
				// up. Names that match no branch are skipped the same way.
				if (ServiceTypeFilter) {
					getServiceTypeText().setLocation((x += GAP), y);
					getLabelSV().setText(
							((String) FillterData.get("ServiceType")));
					getLabelSV().setLocation(x, 2);
					x += getServiceTypeText().getSize().width;
				}
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"Condition")) {
				// This uses the same 20 px left shift with the label offset back, as for
				// Puttrough.
				getConditionText().setLocation((x += GAP - 20), y - 1);
				getLabelCondition().setText(
						((String) FillterData.get("Condition")));
				getLabelCondition().setLocation(x + 20, 2);
				x += getConditionText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerOrderNumber")) {
				getBkOrdNoText().setLocation((x += GAP), y);
				getLabelBrokerOrderNo().setText(
						((String) FillterData.get("BrokerOrderNumber")));
				getLabelBrokerOrderNo().setLocation(x, 2);
				x += getBkOrdNoText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerNumber")) {
				getBrokerNoText().setLocation((x += GAP), y);
				getLabelBrokerNo().setText(
						((String) FillterData.get("BrokerNumber")));
				getLabelBrokerNo().setLocation(x, 2);
				x += getBrokerNoText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BranchCode")) {
				getBranchText().setLocation((x += GAP), y);
				getLabelBranchCode().setText(
						((String) FillterData.get("BranchCode")));
				getLabelBranchCode().setLocation(x, 2);
				x += getBranchText().getSize().width;
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"CLORDERID")) {
				getCLOrderIdText().setLocation((x += GAP), y);
				getLabelCLOrderID().setText(
						((String) FillterData.get("CLORDERID")));
				getLabelCLOrderID().setLocation(x, 2);
				x += getCLOrderIdText().getSize().width;
			}else if (Compare.equalsIgnoreCase(getFillterName(i),
			"OrderType")) {
			getOrderTypeText().setLocation((x += GAP), y);
			getLabelOrderType().setText(
					((String) FillterData.get("OrderType")));
			getLabelOrderType().setLocation(x, 2);
			x += getOrderTypeText().getSize().width;
		}
		}
	}
	public void manageParameters() {

		PropertiesScreen probScr = getScreen().getPropertiesScreen();
		// The configured row count defaults to the current one. tmp keeps that count minus 2.
		tmp = Parameter.getParameterInt(probScr, "RowsCount",getNumberOfRow());
		setNumberOfRow(getTmp());
		setTmp(getTmp() - 2);
		setSecSymbol(Parameter.getParameterString(probScr, "StartSec", getSecSymbol()));
		setSide(Parameter.getParameterString(probScr, "Side",""+getSide()).charAt(0));
		// ConfirmKey is only read in mode 'C'.
		if (getMode() == 'C') {
			setConfirmKey(Parameter.getParameterString(probScr, "ConfirmKey",getConfirmKey()));
		}
		setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle",getWinStyle()));
		noAccountFilter = Parameter.getParameterBoolean(probScr, "NoAccountFilter", false);
		setChgAccPicFile(getScreen().getApplet().getChgAccPicFile());
		setChgPricePicFile(getScreen().getApplet().getChgPricePicFile());
		setCancelPicFile(getScreen().getApplet().getCancelPicFile());
		useCrossServiceType = Parameter.getParameterBoolean(probScr, "UseCrossServiceType",false);
		// manageFilterSetting reads this flag, so it only affects the layout when this method has
		// run first.
		ServiceTypeFilter = Parameter.getParameterBoolean(probScr, "ServiceTypeFilter",	false);
		SpecificOrderNumberFilter = Parameter.getParameterBoolean(probScr, "SpecificOrderNumberFilter",	true);		
		HideCheckBox = Parameter.getParameterBoolean(probScr, "HideCheckBox", false);
		hasSaveInputTypeValue = Parameter.getParameterBoolean(probScr, "SaveInputTypeValue", false);

		ShowExeColorBySellColor = Parameter.getParameterBoolean(probScr,"ShowExeColorBySellColor", false);
		// These two default to their current field values, so an earlier setting survives a
		// missing key.
		pCancelPageByTab = Parameter.getParameterBoolean(probScr, "CancelPageByTab", pCancelPageByTab);
		pCancelPageDefault = Parameter.getParameterBoolean(probScr, "CancelPageDefault", pCancelPageDefault);
		setWaitSendOrder(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WaitSendOrder", getWaitSendOrder()));
		setQuickChange(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"QuickChange", isQuickChange()));
		setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(),"typeForLocalCutForeign", getTypeForLocalCutForeign()));
		setCanCancelAllOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CanCancelAllOnly", isCanCancelAllOnly()));
		setDefaultFilterStatus(Parameter.getParameterString(probScr, "DefaultFilterStatus", getDefaultFilterStatus()));
		setCanFilterStatusOpenAll(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CanFilterStatusOpenAll", isCanFilterStatusOpenAll()));
		setAllowGridMove(Parameter.getParameterBoolean(probScr, "AllowGridMove",isAllowGridMove()));
		setShowCLOrderID(Parameter.getParameterBoolean(probScr, "ShowCLOrderID",isShowCLOrderID()));
		// Only the first character of StockType is kept, upper-cased.
		setStockType(Parameter.getParameterString(probScr, "StockType",""+getStockType()).toUpperCase().charAt(0));
		setReviewOrderSBL(Parameter.getParameterBoolean(probScr, "ReviewOrderSBL",isReviewOrderSBL()));
		setDefaultConfirmReviewOrder(Parameter.getParameterString(probScr, "DefaultConfirmReviewOrder",getDefaultConfirmReviewOrder()));
		setModeOMS(Parameter.getParameterBoolean(probScr, "ModeOMS", isModeOMS()));
		setEnterSameRight(Parameter.getParameterBoolean(probScr, "EnterSameRight", isEnterSameRight()));
		setKeyQuickChange(Parameter.getParameterInt(probScr, "KeyQuickChange",getKeyQuickChange()));
		setPopup5price(Parameter.getParameterBoolean(probScr, "Popup5Price",isPopup5price()));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(probScr, "DefaultConfirmPrice", isDefaultConfirmPrice()));
		setDefaultConfirmChange(Parameter.getParameterBoolean(probScr, "DefaultConfirmChange", isDefaultConfirmChange()));
		setDefaultApprove(Parameter.getParameterBoolean(probScr, "DefaultApprove", isDefaultApprove()));
		setUpDownNextPage(Parameter.getParameterBoolean(probScr, "UpDownNextPage",isUpDownNextPage()));
		setShowAtiTradeScreen(Parameter.getParameterBoolean(probScr, "ShowAtiTradeScreen",isShowAtiTradeScreen()));
		setDefaultServiceType(Parameter.getParameterString(probScr, "DefaultServiceType",getDefaultServiceType()));
		setRowSelectGrayColor(Parameter.getParameterBoolean(probScr, "RowSelectGrayColor",isRowSelectGrayColor()));
		setSaveOrderStatus(Parameter.getParameterBoolean(probScr, "SaveOrderStatus",isSaveOrderStatus()));
		setCanChgAccNVDR(IFisScreenParameter.getSelf().isCanChgAccNvdr());
		setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getLimitSecurityType()));
		// A missing limit volume or value is read as "0".
		setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
		setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
		// These calls copy the limits set just above, so they must stay after the three setLimit
		// calls.
		getAOrderEntryControlPanel1().setLimitSecurityType(getLimitSecurityType());
		getAOrderEntryControlPanel1().setLimitVolumeOfSecurityType(getLimitVolumeOfSecurityType());
		getAOrderEntryControlPanel1().setLimitValueOfSecurityType(getLimitValueOfSecurityType());
		setLargeViewOrder(Parameter.getParameterBoolean(probScr, "LargeViewOrder",isLargeViewOrder()));
		setCanChangeLimitToATOATC(Parameter.getParameterBoolean(probScr,"CanChangeLimitToATOATC", isCanChangeLimitToATOATC()));
	}
	/**
	 * These mouse callbacks do nothing.
	 */
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	// Selects the grid row under the pointer, or focuses the entry field that was clicked.
	public void mousePressed(MouseEvent e) {
		// A press outside the data area (below the header, inside the grid) or while
		// isDoOperation() is false goes to the entry fields instead. A press on none of them
		// returns without consuming the event.
		if (e.getY() < getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
			|| e.getY() > getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
			|| e.getX() < getOrderConfirmGrid().getLocation().x
			|| e.getX() > getOrderConfirmGrid().getLocation().x + getOrderConfirmGrid().getSize().width
			|| !isDoOperation()) {
			if (e.getY() >= getSymbolText().getLocation().y
				&& e.getY() <= getSymbolText().getLocation().y + getSymbolText().getSize().height
				&& e.getX() >= getSymbolText().getLocation().x
				&& e.getX() <= getSymbolText().getLocation().x + getSymbolText().getSize().width) {
				// Clicking an entry field drops the grid selection (-1) before focusing that
				// field.
				setSelectedRow(-1);
				getSymbolText().requestFocus();
			} else if (e.getY() >= getSideText().getLocation().y
				&& e.getY() <= getSideText().getLocation().y + getSideText().getSize().height
				&& e.getX() >= getSideText().getLocation().x
				&& e.getX() <= getSideText().getLocation().x + getSideText().getSize().width) {
				setSelectedRow(-1);
				getSideText().requestFocus();
			} else if (e.getY() >= getPriceText().getLocation().y
				&& e.getY() <= getPriceText().getLocation().y + getPriceText().getSize().height
				&& e.getX() >= getPriceText().getLocation().x
				&& e.getX() <= getPriceText().getLocation().x + getPriceText().getSize().width) {
				setSelectedRow(-1);
				getPriceText().requestFocus();
			} else if (e.getY() >= getAccountText().getLocation().y
				&& e.getY() <= getAccountText().getLocation().y + getAccountText().getSize().height
				&& e.getX() >= getAccountText().getLocation().x
				&& e.getX() <= getAccountText().getLocation().x + getAccountText().getSize().width) {
				setSelectedRow(-1);
				getAccountText().requestFocus();
			} else if (e.getY() >= getOrderNoText().getLocation().y
				&& e.getY() <= getOrderNoText().getLocation().y + getOrderNoText().getSize().height
				&& e.getX() >= getOrderNoText().getLocation().x
				&& e.getX() <= getOrderNoText().getLocation().x + getOrderNoText().getSize().width) {
				setSelectedRow(-1);
				getOrderNoText().requestFocus();
			} else if (e.getY() >= getSTText().getLocation().y
				&& e.getY() <= getSTText().getLocation().y + getSTText().getSize().height
				&& e.getX() >= getSTText().getLocation().x
				&& e.getX() <= getSTText().getLocation().x + getSTText().getSize().width) {
				setSelectedRow(-1);
				getSTText().requestFocus();
			} else if (e.getY() >= getQTText().getLocation().y
				&& e.getY() <= getQTText().getLocation().y + getQTText().getSize().height
				&& e.getX() >= getQTText().getLocation().x
				&& e.getX() <= getQTText().getLocation().x + getQTText().getSize().width) {
				setSelectedRow(-1);
				getQTText().requestFocus();
			} else if (e.getY() >= getEntryText().getLocation().y
				&& e.getY() <= getEntryText().getLocation().y + getEntryText().getSize().height
				&& e.getX() >= getEntryText().getLocation().x
				&& e.getX() <= getEntryText().getLocation().x + getEntryText().getSize().width) {
				setSelectedRow(-1);
				getEntryText().requestFocus();
			} else if (e.getY() >= getPutTroughText().getLocation().y
				&& e.getY() <= getPutTroughText().getLocation().y + getPutTroughText().getSize().height
				&& e.getX() >= getPutTroughText().getLocation().x
				&& e.getX() <= getPutTroughText().getLocation().x + getPutTroughText().getSize().width) {
				setSelectedRow(-1);
				getPutTroughText().requestFocus();
			} else if (e.getY() >= getServiceTypeText().getLocation().y
				&& e.getY() <= getServiceTypeText().getLocation().y + getServiceTypeText().getSize().height
				&& e.getX() >= getServiceTypeText().getLocation().x
				&& e.getX() <= getServiceTypeText().getLocation().x + getServiceTypeText().getSize().width) {
				setSelectedRow(-1);
				getServiceTypeText().requestFocus();
			} else if (e.getY() >= getConditionText().getLocation().y
				&& e.getY() <= getConditionText().getLocation().y + getConditionText().getSize().height
				&& e.getX() >= getConditionText().getLocation().x
				&& e.getX() <= getConditionText().getLocation().x + getConditionText().getSize().width) {
				setSelectedRow(-1);
				getConditionText().requestFocus();
			} else if (e.getY() >= getBkOrdNoText().getLocation().y
				&& e.getY() <= getBkOrdNoText().getLocation().y + getBkOrdNoText().getSize().height
				&& e.getX() >= getBkOrdNoText().getLocation().x
				&& e.getX() <= getBkOrdNoText().getLocation().x + getBkOrdNoText().getSize().width) {
				setSelectedRow(-1);
				getBkOrdNoText().requestFocus();
			} else if (e.getY() >= getBrokerNoText().getLocation().y
				&& e.getY() <= getBrokerNoText().getLocation().y + getBrokerNoText().getSize().height
				&& e.getX() >= getBrokerNoText().getLocation().x
				&& e.getX() <= getBrokerNoText().getLocation().x + getBrokerNoText().getSize().width) {
				setSelectedRow(-1);
				getBrokerNoText().requestFocus();
			} else if (e.getY() >= getBranchText().getLocation().y
				&& e.getY() <= getBranchText().getLocation().y + getBranchText().getSize().height
				&& e.getX() >= getBranchText().getLocation().x
				&& e.getX() <= getBranchText().getLocation().x + getBranchText().getSize().width) {
				setSelectedRow(-1);
				getBranchText().requestFocus();
			} else if (e.getY() >= getCLOrderIdText().getLocation().y
				&& e.getY() <= getCLOrderIdText().getLocation().y + getCLOrderIdText().getSize().height
				&& e.getX() >= getCLOrderIdText().getLocation().x
				&& e.getX() <= getCLOrderIdText().getLocation().x + getCLOrderIdText().getSize().width) {
				setSelectedRow(-1);
				getCLOrderIdText().requestFocus();
			} else {
				return;
			}
			e.consume();
			return;
		}

		// The row is the pixel offset below the header divided by row height plus gap. With header
		// bottom at 60 and 16 + 2 pixel rows, y = 100 gives (100 - 60) / 18 = row 2.
		int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
		int rowHeight = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int row = (e.getY() - y) / rowHeight;
		if (getOrdersConfirm() != null) {
			// No data selects nothing. A click below the last filled row selects the last row
			// rather than an empty one.
			if (dataCount <= 0) {
				setSelectedRow(-1);
			} else if (dataCount <= row) {
				setSelectedRow(dataCount - 1);
			} else
				setSelectedRow(row);
			getOrderConfirmGrid().requestFocus();
		}
		e.consume();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void nextPage() {
		if (isCanCancelAllOnly()) {
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}
		if (isQuickChange()) {
			ConfirmSendOrder = false;
			setVisibleTextChange();
		}
		// The 3-price symbol is cleared on every call, even when the page does not change.
		getShow3PricePanel().setSecSymbol("");

		if (isPopup5price()) {
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		getOrderConfirmGrid().requestFocus();
		// The page only advances when data is loaded and this is not the last page. Request flag 1
		// goes with the next request number.
		if (getPage() < getPageCount() && getOrdersConfirm() != null) {
			getErrorLabel().setVisible(false);
			clearStateCheckBox();
			setRequestNo(getNextRequestNo());
			setRequestFlag(1);
			setPage(getPage() + 1);
			changePageFlag = true;
			setNextPage(1);
		}
	}

	public int nextRow() {
		// Down moves one row. At the last visible row with isUpDownNextPage() it moves to the next
		// page and selects row 0. Any other case wraps to row 0.
		if (getOrdersConfirm() != null && getSelectedRow() < getOrdersConfirm().length - 1)
			setSelectedRow(getSelectedRow() + 1);
		else if (getOrdersConfirm() != null && getSelectedRow() == (getNumberOfRow() - 1) && isUpDownNextPage()) {
			nextPage();
			setSelectedRow(0);
		} else
			setSelectedRow(0);
		// The applet gets the selected order unless this is the iTrade INV screen shown with ATI.
		if (!IFisScreenParameter.getSelf().isITradeScreenINV() || isShowAtiTradeScreen() == false)
			getScreen().getApplet().setOrderObject(getOrderData());
		return getSelectedRow();
	}

	public void onLogin() {
	}

	public void onLogout() {
	}


	public void ordConfirmChoice_KeyPressed(KeyEvent keyEvent) {
		// Only Enter acts. "Y" in any case sends the review order, and any other answer just
		// closes the prompt. Every key is consumed, Enter or not.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (getOrdConfirmChoice().getText().equalsIgnoreCase("Y")) {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
				sendMessageReviewOrder();
			} else {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
			}
		}
		keyEvent.consume();
	}
	public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {
		// Focus moves to the order entry panel first, but the key is still handled below.
		if (MainFrame.OrderEntryActive)
			MainFrame.aOrderEntryPanel.requestFocus();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				// In mode 'C', Left/Right leave the grid. Otherwise, in non-dynamic fisstdx style,
				// they cycle the label text of the selected row.
				if (getMode() == 'C') {
					if (getSelectedRow() >= 0) {
						setSelectedRow(-1);
						getFilter_requestFocus();
					}
				} else {
					if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle())
						getLabelField()[getSelectedRow()].setText(getTextLabelPrevious(getLabelField()[getSelectedRow()].getText()));
				}
				break;
			case KeyEvent.VK_RIGHT:
				if (getMode() == 'C') {
					if (getSelectedRow() >= 0) {
						setSelectedRow(-1);
						getFilter_requestFocus();
					}
				} else {
					if (getSelectedRow() >= 0 && !isDynamic() && isFisstdxStyle())
						getLabelField()[getSelectedRow()].setText(getTextLabelNext(getLabelField()[getSelectedRow()].getText()));
				}
				break;
			case KeyEvent.VK_UP:
				// In cancel-all-only, Up/Down send focus to the account field instead of moving
				// rows.
				if (!isCanCancelAllOnly()) {
					getErrorLabel().setVisible(false);
					if (getDataCount() > 0 && !HideCheckBox)
						prevRow();
					else {
						getFilter_requestFocus();
					}
				} else {
					getAccountText().requestFocus();
				}
				break;
			case KeyEvent.VK_DOWN:
				if (!isCanCancelAllOnly()) {
					getErrorLabel().setVisible(false);
					if (getDataCount() > 0 && !HideCheckBox)
						nextRow();
					else {
						getFilter_requestFocus();
					}
				} else {
					getAccountText().requestFocus();
				}
				break;
			case KeyEvent.VK_ENTER:
				// Enter only opens the review prompt for an order whose status contains "U", and
				// only when SBL review is on. A second Enter closes it.
				if (getDataCount() > 0 && getOrderConfirm(getSelectedRow()).getStatus().indexOf("U") > -1 ) {
					if ( isReviewOrderSBL()) {
						// Default "N" preselects choice index 1, anything else index 0.
						if (getDefaultConfirmReviewOrder().equalsIgnoreCase("N")) {
							getOrdConfirmChoice().setIndex(1);
						}else{
							getOrdConfirmChoice().setIndex(0);
						}
						if (!getOrdConfirmPanel().isVisible()) {
							getTmpAccNameLabel().setVisible(false);
							getTmpAccNameGrid().setVisible(false);
							getOrdConfirmPanel().setVisible(true);
							getOrdConfirmChoice().requestFocus();
						} else {
							getOrdConfirmPanel().setVisible(false);
						}
					}
				}
				break;
			default:
				;
		}
		if (keyEvent.getKeyCode() == getKeyQuickChange() && isQuickChange()) {
			getErrorLabel().setVisible(false);
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			// Board 'O' looks the security up in the odd-lot table. TTF/TDR symbols are first
			// mapped to the normal stock.
			boolean oddlot = (order.getBoard() == 'O');
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
			if (sec != null) {
				// Put-through orders use the put-through price decimals.
				if (order.isOrderPutthrough()) {
					getPriceTextGrid().setLenghtDecimal(sec.getPtdDecInPrice());
				}
				else {
					getPriceTextGrid().setLenghtDecimal(sec.getDecInPrice());
				}
			}

			// If the security is not found, the halt and outside-order checks are skipped.
			if (sec != null) {
				if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					showErrorMessage("Stock was Full Halted, cannot change this order");
					return;
				} else if (order.isOutsideOrder()) {
					showErrorMessage("Cannot Change Outside Order.");
					return;
				}

			}
			String status = order.getStatus();
			boolean canchange = false;
			chgpriceError = "";
			chgaccountError = "";
			// With trustee ID "1", TTF can change only on a non-put-through order with no matched
			// volume.
			if(order.getTrusteeID().trim().equalsIgnoreCase("1")){
				if (order.isOrderPutthrough() == true || order.getMatchVolume() != 0)
					canChgTTF = false;
				else
					canChgTTF = true;
			}else{
				canChgTTF = true;
			}
			// Price change wins over account change. Volume, price and pub columns are tried in
			// that order.
			if (!order.isOrderPutthrough() && isCanChangePrice(false)) {
				if (col_vol != 0) {
					state = 1;
				} else if (col_price != 0) {
					state = 2;
				} else if (col_pub != 0) {
					state = 3;
				}
				canchange = true;
			} else if (isCanChangeAcc(order.getAccID(), false)) {
				canchange = true;
				// User type 'I' may only change TTF, never the account. With canChgTTF false the
				// change is refused.
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					if (!canChgTTF) {
						canchange = false;
					} else {
						if (col_ttf != 0) {
							state = 5;
						}
					}
				} else {
					if (col_acc != 0) {
						state = 4;
					} else if (col_ttf != 0) {
						state = 5;
					}
				}
			} else if ((!StringUtils.blank(chgpriceError)) && (!StringUtils.blank(chgaccountError))) {
				if (status.indexOf("X") > -1 || status.charAt(0) == 'M' || status.charAt(0) == 'C')
					showErrorMessage(chgaccountError);
				else
					showErrorMessage(chgpriceError);
			} else if (!StringUtils.blank(chgpriceError))
				showErrorMessage(chgpriceError);
			else if (!StringUtils.blank(chgaccountError)) {
				showErrorMessage(chgaccountError);
			} else
				showErrorMessage("Can not Change OrderNo. " + order.getOrderNo());

			if (canchange) {
				setOrderNoChanged(order.getOrderNo());
				// Keeps the number of the order being changed.
				CheckstatusX = order.getOrderNo();
				getmarket5PriceInfoPanel().setSecSymbol(order.getSecSymbol());
				changeMessage(0, generateA_3());
				getShow3PricePanel().setSecSymbol(order.getSecSymbol());
				col_reset();
				getAOrderEntryControlPanel1().setOrderPutthrough(order.isOrderPutthrough());
				getAOrderEntryControlPanel1().setSide(getGridCell(col_side));
				getAOrderEntryControlPanel1().setStock(getGridCell(col_stock));
				getAOrderEntryControlPanel1().setOldPrice(getGridCell(col_price));
				setShowprice(getGridCell(col_price));
				setNewTrusteeID(getGridCell(col_ttf).trim());
				if(getGridCell(col_ot).length() >= 0) getAOrderEntryControlPanel1().setOrderType(getGridCell(col_ot));
				setStateComponent();
			}
		}
	}

	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
		MainFrame.OrderEntryActive = false;
		if (isQuickChange()) {
			getShow3PricePanel().setSecSymbol("");
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
			setRepaint(false);
			setRepaint(true);
			ConfirmSendOrder = false;
			setVisibleTextChange();
			if (isINVESTOR())
				getPinPanel().setVisible(false);
			focusOrderConfirmGrid();
			getOrderConfirmGrid().requestFocus();
		}
		// A press within the header height is consumed and never selects a row.
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
			mouseEvent.consume();
			return;
		}
		if (getOrderConfirmGrid().isEnabled())
			mousePressed(mouseEvent);
		// In cancel-all-only, no row stays selected after a click and no popup opens.
		if (isCanCancelAllOnly()) {
			setSelectedRow(-1);
			mouseEvent.consume();
			return;
		}
		// Only META_MASK alone (the AWT right-button flag) opens the popup. Pressing it with
		// another modifier held does nothing.
		switch (mouseEvent.getModifiers()) {
			case Event.META_MASK:
				OrdersConfirmT ord = getOrderData();
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				getScreen().getApplet().setOrderObject(ord);
				pPopupMenuScreen.setMenuType("MI_ORDER");
				pPopupMenuScreen.setOrder(ord);
				pPopupMenuScreen.show(this, mouseEvent.getX(), mouseEvent.getY());
				break;
		}
	}

	public void orderNoText_KeyPressed(KeyEvent keyEvent) {
		// A non-digit key beeps and is consumed, but still goes through filterCommandKeyPressed.
		if (checkKeyDigit(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_TAB:
					// Only the exact SHIFT_MASK moves backward. Tab with Shift plus another
					// modifier moves forward.
					if (mode != 'C')
						if (keyEvent.getModifiers() != keyEvent.SHIFT_MASK)
							requestFocusTF(getNextTFName("Order#"));
						else
							requestFocusTF(getPreviousTFName("Order#"));
					break;
				case KeyEvent.VK_LEFT:
					requestFocusTF(getPreviousTFName("Order#"));
					break;
				case KeyEvent.VK_RIGHT:
					requestFocusTF(getNextTFName("Order#"));
					break;
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void prevPage() {
		if (isCanCancelAllOnly()) {
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}

		if (isQuickChange()) {
			ConfirmSendOrder = false;
			setVisibleTextChange();
		}
		getShow3PricePanel().setSecSymbol("");
		if (isPopup5price()) {
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		getOrderConfirmGrid().requestFocus();
		if (getPage() > 1) {
			getErrorLabel().setVisible(false);
			clearStateCheckBox();
			// Returning to page 1 resets the request number to 0 with flag 1. Other pages use the
			// previous request number with flag 0.
			if (getPage() - 1 == 1) {
				setRequestNo(0);
				setRequestFlag(1);
			} else {
				setRequestNo(getPrevRequestNo());
				setRequestFlag(0);
			}
			setPage(getPage() - 1);
			changePageFlag = true;
		}
	}

	public int prevRow() {
		// With no data, row 0 is selected. At row 0 with isUpDownNextPage() it goes to the
		// previous page's last row. Otherwise Up wraps to the last row.
		if (getOrdersConfirm() == null) {
			setSelectedRow(0);
		} else if (getOrdersConfirm() != null && getSelectedRow() > 0) {
			setSelectedRow(getSelectedRow() - 1);
		} else if (getSelectedRow() == 0 && isUpDownNextPage()) {
			prevPage();
			setSelectedRow(getNumberOfRow() - 1);
		} else
			setSelectedRow(getOrdersConfirm().length - 1);
		if (!IFisScreenParameter.getSelf().isITradeScreenINV() || isShowAtiTradeScreen() == false)
			getScreen().getApplet().setOrderObject(getOrderData());
		return getSelectedRow();
	}

	public void priceText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				// Tab moves on here in any mode but 'C', and in 'C' too when cancel-all-only is
				// set.
				if (mode != 'C' || isCanCancelAllOnly())
					if (keyEvent.getModifiers() != keyEvent.SHIFT_MASK)
						requestFocusTF(getNextTFName("Price"));
					else
						requestFocusTF(getPreviousTFName("Price"));
				break;
			case KeyEvent.VK_LEFT:
				requestFocusTF(getPreviousTFName("Price"));
				break;
			case KeyEvent.VK_RIGHT:
				requestFocusTF(getNextTFName("Price"));
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	/**
	 * Enter, Right and Left apply the typed price to the selected order. Any exception is logged
	 * and dropped, so flags and state set before the failure stay as they are.
	 */
	public void priceTextGrid_KeyPressed(KeyEvent keyEvent) {

		// Cleared on every key, so only Delete or Insert leaves CanNotInsert true.
		getErrorLabel().setVisible(false);
		CanNotInsert = false;

		try {

			switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER: // enter

			case KeyEvent.VK_RIGHT:

			case KeyEvent.VK_LEFT:

				String priceText = getPriceTextGrid().getText();

				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {

					state = 1;
					PriceShipLeft = true;
					PriceShipRight = false;

				} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
						|| ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && isEnterSameRight())) {

					// Without a published-volume column (col_pub 0) the step goes to 4, skipping
					// the volume cell.
					if(col_pub != 0) {
						state = 3;
					} else {
						state = 4;
					}
					PriceShipRight = true;
					PriceShipLeft = false;
				}

				if (!StringUtils.blank(priceText.trim())) {

					// The cell is written before validation, so a rejected price still shows in
					// the grid.
					getOrderConfirmGrid().setGridCell(getSelectedRow(),
							col_price, priceText);

					if (isModeOMS() && !checkValidPriceOMS(priceText.trim())) {
						return;
					}
					getAOrderEntryControlPanel1().setOrderType(
							getOrderConfirm(getSelectedRow()).getOrderType()
									+ "");

					getAOrderEntryControlPanel1().setCondition(
							getOrderConfirm(getSelectedRow()).getCondition()
									+ "");
					
					// The typed text is compared untrimmed with the trimmed cell, so surrounding
					// spaces send an unchanged price down the change path.
					if(priceText.equalsIgnoreCase(getOrderConfirm(getSelectedRow()).getOrderPrice()) 
							&& priceText.equalsIgnoreCase(getGridCell(col_price).trim())) {
						
						getAOrderEntryControlPanel1().setPrice(priceText);

						setShowprice(getAOrderEntryControlPanel1().getShowPrice());
						setStateComponent();
						
					} else {
					
						// Without change permission the row is redisplayed from the order,
						// discarding the typed text.
						if (!isCanChangePrice()) {
							displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
							return;
						}

						checkCanChange();

						ConfirmSendOrder = false;

						Securities sec = SecuritiesTable.getSecBySymbol(
								SecurityFunction.TTF_TDR_ToNormalStock(
										getOrderConfirm(getSelectedRow()).getSecSymbol()));

						setPrice(priceText);

						// This return value decides acceptance; on false, getErrorMsg() picks the
						// branch below.
						if (getAOrderEntryControlPanel1().setPrice(priceText)) {

							// Case-sensitive, unlike the ATO/ATC tests below, so only upper-case
							// "ATC" gets this time check.
							if (Compare.equals(priceText, "ATC")) {

								// A 'T' user allowed to change limit to ATO/ATC gets IOC during
								// ATC time. Anyone else is refused unless isChangeATCTime().
								if (isCanChangeLimitToATOATC()
										&& (MsgManager.getInstance().getCurrentUser().getUserType() == 'T')
										&& sec.getMkstatus().isATCTime()) {

									getAOrderEntryControlPanel1().setCondition("IOC");
								} else {

									if (!sec.getMkstatus().isChangeATCTime()) {

										getPriceTextGrid().setSelectionStart(0);
										getPriceTextGrid().setSelectionEnd(
												priceText.length());

										showErrorMessage(OrderErrorMsg.getInstance()
												.getMsg(OrderErrorMsg.NOT_TIME_FOR_ATC));

										return;
									}

								}

							}

							getOrderConfirmGrid().setGridCell(getSelectedRow(),
									col_price, priceText);

							setShowprice(getAOrderEntryControlPanel1().getShowPrice());


							setStateComponent();
							
						} else {

							int errorMsg = getAOrderEntryControlPanel1().getErrorMsg();

							// Even after a limit-to-market refusal, a 'T' user with that
							// permission may go on while scCode is 'P' or in ATC time. ATC is then
							// allowed only in ATC time and ATO only under 'P'.
							if (isCanChangeLimitToATOATC()
									&& (MsgManager.getInstance().getCurrentUser().getUserType() == 'T')
									&& (errorMsg == OrderErrorMsg.NOT_AllOW_CHANGE_LIMIT_TO_MARKETPRICE)
									&& (sec.getMkstatus().getScCode() == 'P' || sec
											.getMkstatus().isATCTime())) {

								if ("ATC".equalsIgnoreCase(priceText) && !sec.getMkstatus().isATCTime()) {
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorMsg));
									getPriceTextGrid().setSelectionStart(0);
									getPriceTextGrid()
											.setSelectionEnd(priceText.length());

									return;
								} else if ("ATO".equalsIgnoreCase(priceText)
										&& sec.getMkstatus().getScCode() != 'P') {
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorMsg));
									getPriceTextGrid().setSelectionStart(0);
									getPriceTextGrid()
											.setSelectionEnd(priceText.length());

									return;
								} else if (!"ATO".equalsIgnoreCase(priceText) && !"ATC".equalsIgnoreCase(priceText)) {
									// Any other price clears the condition; an allowed ATO or ATC
									// gets IOC below.
									getAOrderEntryControlPanel1().setCondition("");

									getOrderConfirmGrid()
											.setGridCell(getSelectedRow(), col_price, priceText);

									setShowprice(getAOrderEntryControlPanel1().getShowPrice());


									setStateComponent();
								} else {
									getAOrderEntryControlPanel1().setCondition("IOC");

									getOrderConfirmGrid()
											.setGridCell(getSelectedRow(), col_price, priceText);

									setShowprice(getAOrderEntryControlPanel1().getShowPrice());


									setStateComponent();
								}

							} else if (errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD
									|| errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT
									|| errorMsg == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN
									|| errorMsg == OrderErrorMsg.OSS_SPREAD_LIMIT) {
								
								
								// Price warnings go to a confirmation and leave the change
								// pending. A plain Enter also clears the send and direction flags
								// so nothing moves on.
								StatePriceWarn = true;

								if (!isShowUp()) {
									hideMarket5Price();
								}

								showConfirmChange(OrderErrorMsg.getInstance()
										.getMsg(errorMsg), 1);
								if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
										&& !isEnterSameRight()) {
									ConfirmSendOrder = false;
									PriceShipRight = false;
									PriceShipLeft = false;
								}

								return;
							} else if(errorMsg == OrderErrorMsg.WARNNING) {
								// A plain warning is accepted like a valid price.
								getOrderConfirmGrid().setGridCell(getSelectedRow(),
										col_price, priceText);
								
								setShowprice(getAOrderEntryControlPanel1().getShowPrice());

								setStateComponent();
								
							} else if (errorMsg == OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE) {

								// The message carries the check price the short-sale price was
								// compared with.
								String[] data = { KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getChecklastsale(), 10) };

								showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE, data));

								String priceDouble = KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getPrice(), 10);
								String dataLastprice = KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getChecklastsale(), 10);
								
								IFisSystem.println("ChangePrice [" + priceDouble + "] , Error : Price must greater/equal than CheckPrice [" + dataLastprice + "] , ShortSale");
								getPriceTextGrid().setSelectionStart(0);
								getPriceTextGrid().setSelectionEnd(priceText.length());
								return;
							} else {
								showErrorMessage(OrderErrorMsg.getInstance()
										.getMsg(errorMsg));
								getPriceTextGrid().setSelectionStart(0);
								getPriceTextGrid().setSelectionEnd(priceText.length());
								return;
							}
						}


						// A plain Enter after an accepted change goes straight to sending: with a
						// saved PIN it sends now, otherwise the PIN field is shown.
						if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
								&& !isEnterSameRight()) {

							state = 2;

							getLabelConfirmCancle().requestFocus();

							if (isSavePin()) {

								sendMsgChange();

							} else {
								setVisibleTextChange();
								focusPin(false);
							}
							return;
						}
					}

					// Send Message Change
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
							&& !isEnterSameRight()) {

						// Reached when the price was unchanged; isNotChange() blocks sending an
						// order with nothing different.
						checkCanChange();

						if (!isNotChange()) {

							state = 2;

							getLabelConfirmCancle().requestFocus();

							if (isSavePin()) {

								sendMsgChange();

							} else {
								setVisibleTextChange();
								focusPin(false);
							}
						} else {
							showErrorMessage("  Illegal Not Change ");
						}

					}

				} else {
					// A blank price selects the field, shows an error and returns to step 2.
					getPriceTextGrid().setSelectionStart(0);
					getPriceTextGrid().setSelectionEnd(priceText.length());
					showErrorMessage(" Please enter PRICE field ");
					state = 2;
					setStateComponent();

				}
				return;

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				focusOrderConfirmGrid();

				break;
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_INSERT:
				getLabelPanel().setVisible(false);
				CanNotInsert = true;
				break;

			default:
				break;
			}

		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : priceTextGrid_KeyPressed");
			IFisSystem.println(e);
		}
	}

	/**
	 * Enter, Right and Left apply the typed published volume; the steps match the price handler,
	 * with 'T' users going to 4 and others to 5.
	 */
	public void pubTextGrid_KeyPressed(KeyEvent keyEvent) {

		getErrorLabel().setVisible(false);
		CanNotInsert = false;
		try {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: // enter
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:

				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
					state = 2;
				} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || isEnterSameRight()) {
					if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
						state = 4;
					} else {
						state = 5;
					}
				}

				String pubText = KnFormat.cutComma(getPubTextGrid().getText());

				String pubGrid = KnFormat.cutComma(getGridCell(col_pub));

				String tmpPubInt = "";

				// A blank entry falls back to the grid value for the comparisons below.
				if (pubText.equalsIgnoreCase("")) {
					tmpPubInt = StringUtils.strToInt(pubGrid) + "";
				} else {
					tmpPubInt = StringUtils.strToInt(pubText) + "";
				}
				boolean tmpPub = false;

				OrdersConfirmT order = getOrderConfirm(getSelectedRow());

				long inputpub = StringUtils.strToLong(pubText);
				// The published volume may not exceed the unmatched volume, e.g. volume 1000 with
				// 300 matched allows at most 700.
				long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();

				if (inputpub > maxpub) {
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.PUBLISH_VOLUME_EXCEED));

					state = 3;
					return;
				}

				// An order published as 0 cannot be given a published volume.
				if (order.getPublishVolume() == 0
						&& order.getPublishVolume() != KnFormat.stringToLong(pubText)) {
					showErrorMessage("  Illegal Not Change ");
					state = 3;
					return;

				}

				// Enter with no change is an error for a plain Enter, but moves on to the next
				// step when Enter acts as Right.
				if (!isValueChange(order,pubText) && keyEvent.getKeyCode() == KeyEvent.VK_ENTER) { // not change
					
					if (!isEnterSameRight()) {
						showErrorMessage("  Illegal Not Change ");
						state = 3;
						setStateComponent();
					} else {
						if (MsgManager.getInstance().getCurrentUser()
								.getUserType() == 'T') {
							state = 4;
						} else {
							state = 5;
						}
						setStateComponent();
						return;
					}
					return;
				}

				// With the current value, or a status containing X or starting with M or C, or a
				// matched order whose entry equals both the grid and the offered volume, the value
				// is applied without a permission check or send. An empty status throws here, and
				// the outer catch logs it.
				if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) {
					tmpPub = true;
				} else if (order.getStatus().indexOf("X") > -1 
						|| order.getStatus().charAt(0) ==  'M'
						|| order.getStatus().charAt(0) ==  'C') {
					tmpPub = true;
				} else if (!pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))
						&& order.getMatchVolume() != 0
						&& tmpPubInt.equalsIgnoreCase(pubGrid) 
						&& tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")) {
					tmpPub = true;
				}

				if (tmpPub) {

					getAOrderEntryControlPanel1().setPubVolume(pubText);
					
					getOrderConfirmGrid().setGridCell(getSelectedRow(),
							col_pub, getPubTextGrid().getText().trim());

					checkCanChange();

					if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
						setStateComponent();
					}

					if (!isModeOMS()) {
						setStateComponent();
					} else {
						if (CanChangePice) {
							if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
								state = 2;
							} else {
								state = 3;
							}
						}
						
						setStateComponent();

					}
				} else {

					// Any other value needs change permission.
					if (!isCanChangePrice()) {
						displayOrderComfirm(order, getSelectedRow());
						return;
					}

					// set value
					if (getAOrderEntryControlPanel1().setPubVolume(pubText)) {

						getOrderConfirmGrid().setGridCell(getSelectedRow(),
								col_pub, pubText);

						checkCanChange();

						setStateComponent();

						if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !isEnterSameRight()) {

							getLabelConfirmCancle().requestFocus();
							state = 3;
							if (isSavePin()) {
								sendMsgChange();
								return;
							}

							setVisibleTextChange();
							focusPin(false);
							return;
						}
					} else {
						// A PUB_GREATER_VOL refusal returns with no message and no selection.
						if (getAOrderEntryControlPanel1().getErrorMsg() != OrderErrorMsg.PUB_GREATER_VOL) {
							getPubTextGrid().setSelectionStart(0);
							getPubTextGrid().setSelectionEnd(
									getPubTextGrid().getText().length());
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(
									getAOrderEntryControlPanel1().getErrorMsg()));
						}
						return;
					}
				}

				// Send Message Change
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

					// A plain Enter sends the change; Enter acting as Right sends with action 1,
					// and only in OMS mode.
					if (!isEnterSameRight()) {

						state = 3;

						checkCanChange();

						if (!isNotChange()) {
							getLabelConfirmCancle().requestFocus();
							state = 3;

							if (isSavePin()) {

								sendMsgChange();

							} else {
								setVisibleTextChange();
								focusPin(false);
							}
						} else {
							showErrorMessage("  Illegal Not Change ");
						}

					} else {

						if (isModeOMS()) {
							getLabelConfirmCancle().requestFocus();
							action = 1;
							send();
						}
					}

				}

				return;
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:

				focusOrderConfirmGrid();
				break;
			case KeyEvent.VK_DELETE:
			case KeyEvent.VK_INSERT:
				getLabelPanel().setVisible(false);
				CanNotInsert = true;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : pubTextGrid_KeyPressed");
			IFisSystem.println(e);
		}
	}

	public void putTroughText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_TAB:

			if (mode != 'C') {
				// Any modifier set other than Shift alone, e.g. Ctrl+Shift, moves forward.
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {

					requestFocusTF(getNextTFName("Puttrough"));
				} else {
					requestFocusTF(getPreviousTFName("Puttrough"));
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Puttrough"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Puttrough"));
			break;
		}
		// Runs for every key, after any focus move.
		setPutTroughValue();
		filterCommandKeyPressed(keyEvent);

	}

	public void conditionText_KeyPressed(KeyEvent keyEvent) {

		String tmp = getConditionText().getSelectedChoice();

		// Text not in this list leaves the condition unchanged; a blank choice sets ' '.
		if (!StringUtils.blank(tmp)) {

			if (tmp.equals("IOC")) {
				setCondition('I');
			} else if (tmp.equals("FOK")) {
				setCondition('F');
			} else if (tmp.equals("GTD")) {
				setCondition('D');
			} else if (tmp.equals("GTC")) {
				setCondition('C');
			} else if (tmp.equals("ODDLOT")) {
				setCondition('O');
			}
		} else {
			setCondition(' ');
		}

		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_TAB:
			// In mode 'C', Tab moves only when isCanCancelAllOnly().
			if (mode != 'C' || isCanCancelAllOnly()) {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {

					requestFocusTF(getNextTFName("Condition"));
				} else {

					requestFocusTF(getPreviousTFName("Condition"));
				}
			}
			break;
		case KeyEvent.VK_LEFT:

			requestFocusTF(getPreviousTFName("Condition"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Condition"));
			break;
		}
		filterCommandKeyPressed(keyEvent);

	}

	public void qTText_KeyPressed(KeyEvent keyEvent) {

		// pre_quote holds the last accepted text; any other key puts it back.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
				|| isAllowQuote(keyEvent.getKeyChar())) {

			pre_quote = getQTText().getText().toUpperCase().trim();

		} else {
			getQTText().setText(pre_quote);
		}

		// The first two characters are selected after every key.
		getQTText().setSelectionStart(0);
		getQTText().setSelectionEnd(2);

		if (checkKeyLetter(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				getQTText().setText(getQTText().getText().toUpperCase());
				break;
			case KeyEvent.VK_TAB:
				if (mode != 'C') {
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {

						requestFocusTF(getNextTFName("Quote"));
					} else {
						requestFocusTF(getPreviousTFName("Quote"));
					}
				}
				break;
			case KeyEvent.VK_LEFT:
				// Set Previous TextField Focus
				requestFocusTF(getPreviousTFName("Quote"));
				break;
			case KeyEvent.VK_RIGHT:
				// Set Next TextField Focus
				requestFocusTF(getNextTFName("Quote"));
				break;

			}

		} else {
			// Keys refused by checkKeyLetter() beep and are consumed, but still reach
			// filterCommandKeyPressed().
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		filterCommandKeyPressed(keyEvent);
	}

	@Override
	public void requestFocus() {

		// Put-through code '3' keeps focus where it is.
		if (getPutTrough() == '3') {
			return;
		}

		if (isDoOperation() && !isShowFilter()) {

			getOrderConfirmGrid().requestFocus();
			if (selectedRow < 0) {
				setSelectedRow(0);

			}

			return;
		}

		if (getNumberOfRow() > getTmp()) {
			getOrderConfirmGrid().requestFocus();
		} else if (getSelectedRow() != -1) {

			getOrderConfirmGrid().requestFocus();

			// Clamps the selection to the last row, e.g. 3 rows with row 5 selected gives row 2;
			// with no rows this gives -1.
			if (getDataCount() >= getSelectedRow() + 1) {
				setSelectedRow(getSelectedRow());
			} else {
				setSelectedRow(getDataCount() - 1);
			}

		} else {
			getFilter_requestFocus();
		}
	}

	/**
	 * Names match ignoring case; an unknown name does nothing. Price selects all its text before
	 * taking focus.
	 */
	private void requestFocusTF(String nameTF) {

		if (Compare.equalsIgnoreCase(nameTF, "Symbol")) {
			getSymbolText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Side")) {
			getSideText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Price")) {
			getPriceText().setSelectionStart(0);
			getPriceText().setSelectionEnd(getPriceText().getText().length());
			getPriceText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Account")) {
			getAccountText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Order#")) {
			getOrderNoText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Status")) {
			getSTText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Quote")) {
			getQTText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Entry")) {
			getEntryText().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, "Puttrough")) {

			getPutTroughText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "ServiceType")) {

			getServiceTypeText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "Condition")) {

			getConditionText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "BrokerOrderNumber")) {

			getBkOrdNoText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "BrokerNumber")) {

			getBrokerNoText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "BranchCode")) {

			getBranchText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "CLORDERID")) {

			getCLOrderIdText().requestFocus();

		} else if (Compare.equalsIgnoreCase(nameTF, "OrderType")) {

			getOrderTypeText().requestFocus();

		}

	}



	@Override
	public void resetMessage() {
		setDoFirstTime(false);
		changeMessage(0,null);
		setRequestFlag(1);
		setExpandFlag(false);
		
		// The approve alert is cleared only if this panel raised it.
		if(AlertApproved) {
			AlertNeedApprove.getInstance().setAlert(false);
			AlertApproved=false;
		}
		getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		if(getMode()!='C'){
			String tmp_str = tmpAccId;
		}else{
			String tmp_str = accID ;
			clearStateCheckBox();			
		}
		// accExist changes only outside mode 'C' and only when tmpAccId is non-null: empty means
		// false, any other text means true.
		if(getMode()!='C' && tmpAccId!=null){
			String tmp_act = tmpAccId;
			if(tmp_act.equalsIgnoreCase("")){
				this.accExist = false;
			}else{
				this.accExist = true;
			}
		}
		clearTFValue();
		getOrdConfirmPanel().setVisible(false);
		getInstNoLabel().setVisible(false);
		changeMessage(2,null);
		getShow3PricePanel().setSecSymbol("");
		getmarket5PriceInfoPanel().setSecSymbol("");
		this.hideMarket5Price();
		if(isQuickChange() && isINVESTOR()) {
			getPinPanel().setVisible(false);
		}
	}

	@Override
	public void resize() {
		int width = getOrderConfirmGrid().getSize().width;
		// gridHeight covers the grid and its extra rows; height also includes the filter panel
		int gridHeight = getOrderConfirmGrid().getSize().height;
		int height = gridHeight;
		if(isQuickChange()) {
			if(MsgManager.getInstance().getCurrentUser().getUserType()=='I') {
				// The PIN panel goes at the old grid bottom, before the 25-pixel allowance below
				// is added for it.
				getPinPanel().setLocation(0,getOrderConfirmGrid().getLocation().y+gridHeight);
			}
			gridHeight+=25;
			height = gridHeight;
		}
		if(isViewOrderByValue()) {
			// Both allowances add up: with quick change and view-by-value together, a 200-pixel
			// grid reserves 253 pixels.
			gridHeight += 28;
			height = gridHeight;
		}
		
		if(showFilter) {
			height = height + getLabelPanel().getSize().height;
		}
		if(getMode()=='C') {

			int headerH = getOrderConfirmGrid().getHeaderHeight();
			width+=(int)(20.0*ScreenFunction.getMultiplierX());
			getCheckBoxHeader().setSize((int)(20.0*ScreenFunction.getMultiplierX()),headerH);
			getCheckBoxGrid().setSize((int)(20.0*ScreenFunction.getMultiplierX()),gridHeight - headerH);
			getCheckBoxHeader().setLocation(0,0);
			getCheckBoxGrid().setLocation(0,headerH);
			// The grid starts 8 scaled pixels before the checkbox column ends, so the two overlap.
			// With a multiplier of 1.5 the column is 30 wide and the grid starts at x = 30 - 12 =
			// 18.
			getOrderConfirmGrid().setLocation(getCheckBoxGrid().getSize().width-(int)(8.0*ScreenFunction.getMultiplierX()),0);
			this.setSize(getSize().width,height+10);
			
		} else {
			getOrderConfirmGrid().setLocation(0,0);
			this.setSize(getSize().width,height+10);
			
			if(getOrderConfirmGrid().getSize().width>getSize().width && isAllowGridMove()) {
				getOrderConfirmGrid().setAllowGridMove(true);
				getOrderConfirmGrid().setRealBound(0,0,getSize().width,getOrderConfirmGrid().getSize().height);
			}
		}
		getErrorLabel().setLocation(0,getOrderConfirmGrid().getSize().height);
		getLabelPanel().setLocation(0,gridHeight+10);
		manageFilterSetting(getFillterSetttings());
		// Set before col_reset so that column layout sees the resize as done.
		checkResize = true;
		
		col_reset();
	}

	private boolean searchFillterName(String fillterName) {
		int fillterCount = getFillterSetttings().length;
		for(int i=0;i<fillterCount;i++) {
			// Names are matched without regard to case.
			if(Compare.equalsIgnoreCase(fillterName,this.getFillterName(i))){
				return true;
			}
		}
		return false;
	}

	private boolean selectedCancle() {
		// A null checkbox array means nothing is selected.
		if(CheckBox==null){
			return false;
		}
		for(int i=0;i < CheckBox.length;i++) {
			if(CheckBox[i].getState()==true) {
				return true;
			}
		}
		return false;
	}
	
	public boolean sellLocalCutForeign() {
		if(isLocalCutForeign()) {
			changeMessage(3,generateA_1());
			return true;
		}
		return false;
	}

	public void sendMessage() {
		if(isViewOrderByValue())
			changeMessage(0,generateABV(orderConF,getPage(),getNumberOfRow()));
		else
			changeMessage(0,generateAT1(orderConF,getPage(),getNumberOfRow()));
		// In modes 'O' and 'B', the screen account follows the requested account.
		if(getMode()=='O' || getMode()=='B') {
			getScreen().setAccount(orderConF.getAccID());
		}
	}
	
	public void sendMessage(boolean IsFirstPage) {
		
		if (IsFirstPage){
			setNumberOfRow(getTmp());
		}	else if(hidePanel){
			int NoOfRow ;
			NoOfRow = getTmp();
			setNumberOfRow(NoOfRow +2);
		}
		if(isViewOrderByValue())
			changeMessage(0,generateABV(orderConF,getPage(),getNumberOfRow()));
		else
			changeMessage(0,generateAT1(orderConF,getPage(),getNumberOfRow()));
		if(getMode()=='O' || getMode()=='B') {
			getScreen().setAccount(orderConF.getAccID());
		}
		
		// When only cancel-all is allowed, each request prompts for it, unless PageUpDownFlag is
		// set.
		if(isCanCancelAllOnly() && !PageUpDownFlag) {
			ShowConfirm("Do you want to cancel all (Y/N)");
			setAllCancle(true);
			getConfirmCancleText().requestFocus();
			PageUpDownFlag = false;
		}
	}
	

	public void sendMessageLoseConnection() {
		// After a lost connection, the request is resent only in mode 'C' or while the label panel
		// is hidden.
		if(getMode()=='C' || getLabelPanel().isVisible()==false) {
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,orderConF.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,getPage(),getNumberOfRow()));
			if(getMode()=='O' || getMode()=='B') {
				getScreen().setAccount(orderConF.getAccID());
			}
		}
	}
	

	public void sendMessageReviewOrder() {
		changeMessage(2,generateOrt());
	}
	
	public void set5PriceLocation() {

		if(!isPopup5price()){
			return;
		}
		
		if(getmarket5PriceInfoPanel().isVisible()) return;
			
		if(!isAlreadyAdd()) {

			remove(getmarket5PriceInfoPanel());
			// The popup is moved onto the applet once, at index 0, so it paints over the other
			// components. alreadyAdd keeps it from being moved again.
			getmarket5PriceInfoPanel().setParent(MsgManager.getInstance().getApplet());
			MsgManager.getInstance().getApplet().add(getmarket5PriceInfoPanel(),0);
			setAlreadyAdd(true);

		}



		// Convert the volume field position to applet coordinates
		Container container = getParent();
		int x = getVolumeText().getLocation().x;
		int y = getVolumeText().getLocation().y+getLocation().y;
		// Walks up the parent chain adding each container's offset to turn the volume field
		// position into applet coordinates. The panel must sit inside the applet; otherwise the
		// chain runs out and getParent() returns null, which fails on the next equals call.
		while (!container.equals(MsgManager.getInstance().getApplet())) {
			x += container.getLocation().x;
			y += container.getLocation().y;
			container = container.getParent();
		}

		getErrorLabel().setLocation(0,getOrderConfirmGrid().getSize().height);
		// If the popup would reach past the error label under the grid, it opens above the volume
		// field. It falls back to opening below only when opening above would cross the applet's
		// top edge (y < 0).
		if((getVolumeText().getLocation().y+getVolumeText().getSize().height+getmarket5PriceInfoPanel().getSize().height) > getErrorLabel().getLocation().y) {
			if(y-getmarket5PriceInfoPanel().getSize().height<0) {
				setShowUp(false);
				getmarket5PriceInfoPanel().setBounds(x,y+getVolumeText().getSize().height,getmarket5PriceInfoPanel().getBounds().width,getmarket5PriceInfoPanel().getSize().height);
			} else {
				setShowUp(true);
				getmarket5PriceInfoPanel().setBounds(x,y-getmarket5PriceInfoPanel().getSize().height,getmarket5PriceInfoPanel().getBounds().width,getmarket5PriceInfoPanel().getSize().height);
			}
		} else {
			setShowUp(false);
			getmarket5PriceInfoPanel().setBounds(x,y+getVolumeText().getSize().height,getmarket5PriceInfoPanel().getBounds().width,getmarket5PriceInfoPanel().getSize().height);
		}
		getmarket5PriceInfoPanel().setParent(getParent());

		int width = MsgManager.getInstance().getApplet().getWidth();
		int height = MsgManager.getInstance().getApplet().getHeight();
		modifyExtPanel(width,height,true);
		getmarket5PriceInfoPanel().setVisible(true);
	}

	public void sendSymbol(String newSecSymbol) {
		// "ALL", in any case, clears the symbol filter. A null symbol throws here.
		if(newSecSymbol.equalsIgnoreCase("ALL"))
		{
			setSecSymbol("");
			getSymbolText().setText("");
			return;
		}
		setSecSymbol(newSecSymbol);
		getSymbolText().setText(newSecSymbol);
	}

	public void serviceTypeText_KeyPressed(KeyEvent keyEvent) {
		char c = keyEvent.getKeyChar();
		// A letter replaces the field with its upper-case form and stays selected, so the next key
		// overwrites it.
		if((c>='a'&&'z'>= c) || (c>='A'&&'Z'>= c)) {
			getServiceTypeText().setText((c+"").toUpperCase());
			getServiceTypeText().setSelectionStart(0);
			getServiceTypeText().setSelectionEnd(1);
		}
		switch(keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if(mode != 'C' || isCanCancelAllOnly()) {
				// back to previous TextField
				if(keyEvent.getModifiers()==KeyEvent.SHIFT_MASK)
					requestFocusTF(getPreviousTFName("ServiceType"));
				// forward to next TextField
				else
					requestFocusTF(getNextTFName("ServiceType"));
			}
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("ServiceType"));
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("ServiceType"));
			break;
		case KeyEvent.VK_SPACE:
			if(mode != 'C' || useCrossServiceType) {
				getServiceTypeText().setText(" ");
				getServiceTypeText().setSelectionStart(0);
				getServiceTypeText().setSelectionEnd(1);
			}
			break;
		}
		// Filter command keys are checked for every key, including those handled above.
		filterCommandKeyPressed(keyEvent);
	}

	@Override
	public void setAccID(String newAccID) {

		OrdersConfirmT orderTmp = this.getScreen().getApplet().getOrderObject();
		
		if(getMode()=='N' && getPutTrough()!='3'){
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			int tmp_row = Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRow());
			setNumberOfRow(tmp_row);
		}
		
		if(orderTmp == null || (!orderTmp.getIsExpand())) {
			getTmpAccNameLabel().setText("");
			getTmpAccNameGrid().setGridCell(0,0,"");
		}

		if(hidePanel){
				createFillter();
			}

		// While flagSendMsg is set, only the account name and filter resets above take effect. The
		// account and the request are left unchanged.
		if(flagSendMsg) return;

		// A null or blank newAccID clears the account. The applet account, when set, replaces
		// whatever is chosen in this step.
		if ((newAccID != null && !newAccID.trim().equalsIgnoreCase(""))) {
			accID = newAccID;
		}else{
			accID = "";
		}
		if (this.getScreen().getApplet().getAccID() != null){
			accID = this.getScreen().getApplet().getAccID();
		}

		
		orderConF.setAccID(accID);
		oldOrderConF.setAccID(accID);
		
		// An expanded order filters on tmpAccId rather than on the account just chosen.
		if(orderTmp!=null && orderTmp.getIsExpand()){
			orderConF.setAccID(tmpAccId);
		}

		// The fisstdx and OMS branches read from orderTmp without a null check, so the applet must
		// hold an order object in these modes.
		if(isFisstdxStyle() && getMode()=='C') {
			orderConF.setSecSymbol(orderTmp.getSecSymbol());
			orderConF.setSide(orderTmp.getSide());
			orderConF.setOrderPrice(orderTmp.getOrderPrice());
			this.setSide(orderConF.getSide());
			this.getPriceText().setText(orderConF.getOrderPrice());
		} 
		else if(isFisstdxStyle() && getMode()=='L'){
			if(Compare.equalsIgnoreCase("",accID)){
				orderConF.setAccID(orderTmp.getAccID());
				accID = orderTmp.getAccID();
				this.getAccountText().setText(orderConF.getAccID());				
			}else{
				orderConF.setAccID(accID);
				this.getAccountText().setText(orderConF.getAccID());
			}
		}
		else if(isModeOMS()){
			setinitialDataOMS(orderTmp);
			// A new search starts at page 1 unless the panel is expanding.
			if(!xpand_flag){
				page = 1;
				getScreen().setPage(1);
			}
			orderConF.setSide(orderTmp.getInstruction().getSide());
			orderConF.setServiceType(orderTmp.getServiceType());
			orderConF.setSecSymbol(orderTmp.getInstruction().getStock());
			orderConF.setInstruction(orderTmp.getInstruction());
			orderConF.setPage(getPage());
			setOrdInstruction(orderTmp.getInstruction());
		} else {
			getAccountText().setText(accID);
		}	
		// This path asks for orders from order number 0 and returns early, so the expand handling
		// below never runs for it.
		if(IFisScreenParameter.getSelf().isITradeScreenINV() && isShowAtiTradeScreen() ) { //For INV Only
			clearFillter();
			orderConF.setAccID(accID);
			orderConF.setOrderNo(0L);
			setRequestNo(0);
			if(getSelectedRow()<0){
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,this.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,this.getPage(),getNumberOfRow()));
			return;
		}
		String tmp_filterAcc = this.getScreen().getApplet().getAccID();

		if(this.accExist){
			if(this.getScreen().getApplet().getAccID() != null){
				tmp_filterAcc = accID;
			}else{
				tmp_filterAcc = this.getScreen().getApplet().getAccID();
			}
			getAccountText().setText(tmp_filterAcc);	
		}else{
			if(hasSaveInputTypeValue)
				getAccountText().setText(newAccID);
			else
				getAccountText().setText("");
		}
		// The row count goes back to the base value except for mode 'N' with put-through '3'.
		if(getMode()!='N'
		|| getPutTrough()!='3')
			setNumberOfRow(getTmp());
		
		if(getMode()=='N' && getPutTrough()=='3'){
			orderConF.setPutTrough(getPutTrough());
		}
		if(getCanUseOptionHideFilter() || (orderTmp!=null && orderTmp.getIsExpand())){
			if(!getCanUseOptionHideFilter()){
				setNumberOfRow(getTmp() + 2);
			}
			// The request number never moves backwards. The earlier number is raised to the
			// current one and then reused.
			if(getPrevRequestNo()<getRequestNo())
				setPrevRequestNo(getRequestNo());
			setRequestNo(getPrevRequestNo());
			if(isModeOMS()) {
				 changeMessage(4,generateA_2());
			}
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,this.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,this.getPage(),getNumberOfRow()));
			if(!getCanUseOptionHideFilter()){
				clearFillter();
				// Without the hide-filter option, this block is reached only when orderTmp is
				// non-null and expanded, so the cast and the lookup have an order to use.
				int idx_row = this.getHighLightIdx((int)orderTmp.getOrderNo());
				setSelectedRow(idx_row);
			}else{
				setSelectedRow(0);
			}
			setExpandFlag(true);
			if(orderTmp!=null){
				// Clearing the flag stops the next call from expanding the same order again.
				orderTmp.setIsExpand(false);
			}		
		}
		
		// Without an expansion, the selection is dropped and the grid stays disabled until new
		// data arrives.
		if(!isExpandFlag()){
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,this.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,this.getPage(),getNumberOfRow()));
			setRequestNo(0);
			setSelectedRow(-1);
			getOrderConfirmGrid().setEnabled(false);
			getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
		}

	}
	
	
	public void setAccID_Old(String newAccID) {
		// validUpdate is cleared and focus moves to the filter even when flagSendMsg blocks the
		// account change.
		validUpdate = false;
		if(!flagSendMsg) {

			accID = newAccID;
			orderConF.setAccID(accID);
			oldOrderConF.setAccID(accID);
			getAccountText().setText(newAccID);

			setNumberOfRow(getTmp());

			getTmpAccNameLabel().setText("");
			getTmpAccNameGrid().setGridCell(0,0,"");
			clear();
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
			if(isViewOrderByValue())
				changeMessage(0,generateABV(orderConF,this.getPage(),getNumberOfRow()));
			else
				changeMessage(0,generateAT1(orderConF,this.getPage(),getNumberOfRow()));
		}

		getFilter_requestFocus();
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {
		afterCloseFlag = newAfterCloseFlag;
	}

	public void setAllCancle(boolean newAllCancle) {
		allCancle = newAllCancle;
	}

	public void setAllowGridMove(boolean newAllowGridMove) {
		allowGridMove = newAllowGridMove;
	}

	public void setAlreadyAdd(boolean newAlreadyAdd) {
		alreadyAdd = newAlreadyAdd;
	}

	public void setApproveKeyCode(int newApproveKeyCode) {
		approveKeyCode = newApproveKeyCode;
	}

	public void setCanCancel(boolean newCanCancel) {
		canCancel = newCanCancel;
	}

	public void setCanCancelAllOnly(boolean newCanCancelAllOnly) {
		CanCancelAllOnly = newCanCancelAllOnly;
		// The mouse is disabled only in mode 'C'. Setting the flag back to false does not
		// re-enable it.
		if(CanCancelAllOnly && mode=='C') {
			getOrderConfirmGrid().setDisableMouse(true);
		}
	}

	public void setCancelKeyCode(int newCancelKeyCode) {
		CancelKeyCode = newCancelKeyCode;
	}


	private void setCancelPicFile(String picFile) {
		
	}

	
	
	public void setCancelSameAccKeyCode(int newCancelSameAccKeyCode) {
		cancelSameAccKeyCode = newCancelSameAccKeyCode;
	}
	
	public void setCancelSameSecKeyCode(int newCancelSameSecKeyCode) {
		cancelSameSecKeyCode = newCancelSameSecKeyCode;
	}

	public void setCanFilterStatusOpenAll(boolean newCanFilterStatusOpenAll) {
		CanFilterStatusOpenAll = newCanFilterStatusOpenAll;
		if(CanFilterStatusOpenAll) {
			getSTText().setFilterStatusOpenAll(true);
			// With open-all filtering, a blank default status shows "All".
			if(StringUtils.blank(getDefaultFilterStatus())){
				getSTText().setText("All");
			}else{
				getSTText().setText(getDefaultFilterStatus());
			}
		}else if(!StringUtils.blank(getDefaultFilterStatus())) {
			getSTText().setText(getDefaultFilterStatus());
		}
	}
	
	
	public void setCanRemoveOrder(boolean newCanRemoveOrder) {
		canRemoveOrder = newCanRemoveOrder;		
	}

	public void setCanUseOptionHideFilter(boolean newCanUseOptionHideFilter) {
		CanUseOptionHideFilter = newCanUseOptionHideFilter;
	}

	public void setCaseLocalCutForeign(boolean newCaseLocalCutForeign) {
		caseLocalCutForeign = newCaseLocalCutForeign;
	}

	public void setChangeAccKeyCode(int newChangeAccKeyCode) {
		ChangeAccKeyCode = newChangeAccKeyCode;
	}

	private void setChangeATCkeyCode(int newChangeATCkeyCode) {
		ChangeATCkeyCode = newChangeATCkeyCode;
	}

	public void setChangePriceKeyCode(int newChangePriceKeyCode) {
		ChangePriceKeyCode = newChangePriceKeyCode;
	}

	public void setChangeNVDRKeyCode(int newChangeNVDRKeyCode) {
		ChangeNVDRKeyCode = newChangeNVDRKeyCode;
	}

	public void setCheckBox(CheckBoxPanel[] newCheckBox) {
		CheckBox = newCheckBox;
	}

	private void setChgAccPicFile(String picFile) {
		
	}

	private void setChgPricePicFile(String picFile) {
		
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		this.columnSettingDefault = newColumnSetting;
		// The default and current settings point to the same array, so changing one array changes
		// both.
		this.columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {

		columnSettings = newColumnSettings;
		// The column list is refreshed from the new settings before its parameters are applied.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setConfirmKey(String newConfirmKey) {
		ConfirmKey = newConfirmKey;
	}

	public void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}
	
	/**
	 * Copies every configured filter field into orderConF for the next request. Filter names that
	 * match no branch are ignored. Sets flagSendMsg first so that setSecSymbol ignores symbol
	 * changes from then on.
	 */
	public void setDataFilter(){
		setFlagSendMsg(true);
		
		// A hot-key alias typed in the symbol field is replaced by its expansion before the symbol
		// is read.
		String hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(), 1);
		if(hk != null) getSymbolText().setText(hk);
				
		for ( int i = 0 ; i < getFillterSetttings().length ; i++) {
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				orderConF.setSecSymbol(getSymbolText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				// The side field must hold at least one character; charAt(0) throws on empty text.
				setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Price")) {
				String tmpPrice = getPriceText().getText().trim();
				// Condition prices go through unchanged. Only numeric prices are comma-stripped,
				// reformatted and written back to the field.
				if(!OrderControlFunction.isConditionPrice(tmpPrice)){
					String tmpPrice2 = StringUtils.toPrice6(KnFormat.cutComma(tmpPrice));
					// Drops a trailing ".00" only when it ends the string, so a whole-number price
					// like "12.00" is shown as "12".
					if(tmpPrice2.length() == tmpPrice2.indexOf(".00")+3)
						tmpPrice2 =  tmpPrice2.substring(0,tmpPrice2.indexOf(".00"));
					if(!(tmpPrice.equals(tmpPrice2))){
						tmpPrice =  tmpPrice2;
						getPriceText().setText(tmpPrice);
					}
				}
				orderConF.setOrderPrice(tmpPrice);
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				orderConF.setAccID(getAccountText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				orderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				orderConF.setStatus(getSTText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Entry")) {
				orderConF.setEnterID(getEntryText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
				// A single space means no quote filter. Otherwise the first character is used, and
				// empty text would throw.
				if (Compare.equalsIgnoreCase(getQTText().getText(), " "))
					orderConF.setQuote(' ');
				else
					orderConF.setQuote(getQTText().getText().charAt(0));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Puttrough")) {
				// Converts the put-through choice index into its code before it is read back.
				setPutTroughValue();
				orderConF.setPutTrough(getPutTrough());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "ServiceType")) {
				if (Compare.equalsIgnoreCase(getServiceTypeText().getText(), " "))
					orderConF.setServiceType(' ');
				else
					orderConF.setServiceType(getServiceTypeText().getText().charAt(0));
			} else if (Compare.equalsIgnoreCase(getFillterName(i),"BrokerOrderNumber") ){
				orderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "BrokerNumber")) {
				orderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "BranchCode")) {
				orderConF.setBranchCode(getBranchText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "CLORDERID")) {
				orderConF.setClOrderID(getCLOrderIdText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "OrderType")) {
				if (Compare.equalsIgnoreCase(getOrderTypeText().getText(), " "))
					orderConF.setSETOrderType(' ');
				else
					orderConF.setSETOrderType(getOrderTypeText().getText().charAt(0));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Condition")) {
				orderConF.setCondition(getCondition());
			}					
		}
		
		// The page is set last, after all the filter values.
		orderConF.setPage(getPage());
	}
	
	
	public void setDefaultApprove(boolean newDefaultApprove) {
		defaultApprove = newDefaultApprove;
	}
	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting){
		setColumnSettings(newColumnSetting);
	}
	public void setDefaultConfirmChange(boolean newDefaultConfirmChange) {
		defaultConfirmChange = newDefaultConfirmChange;
	}
	public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
		defaultConfirmPrice = newDefaultConfirmPrice;
	}
	public void setDefaultConfirmReviewOrder(String newDefaultConfirmReviewOrder) {
		DefaultConfirmReviewOrder = newDefaultConfirmReviewOrder;
	}
	public void setDisApproveKeyCode(int newDisApproveKeyCode) {
		disApproveKeyCode = newDisApproveKeyCode;
	}
	public void setDoFirstTime(boolean newDoFirstTime) {
		doFirstTime = newDoFirstTime;
	}
	public void setDoOperation(boolean newDoOperation) {
		doOperation = newDoOperation;
	}
	/**
	 * Disables the grid when the panel is not dynamic.
	 */
	public void setDynamic(boolean newDynamic) {
		// Only disables the grid; passing true does not re-enable it.
		dynamic = newDynamic;
		if(!isDynamic())
			getOrderConfirmGrid().setEnabled(false);
	}
	public void setEnableSubKey(boolean newEnableSubKey) {
		enableSubKey = newEnableSubKey;
	}
	public void setEnableTextCM(boolean Showfilter, boolean doOperate) {
		boolean bool = false;
		// With the filter hidden, only symbol, side, price and account are switched off, and the
		// method returns before the doOperate check.
		if(!Showfilter) {
			getSymbolText().setEnabled(false);						getSymbolText().setVisible(false);
			getSideText().setEnabled(false);						getSideText().setVisible(false);
			getPriceText().setEnabled(false);						getPriceText().setVisible(false);
			getAccountText().setEnabled(false);					getAccountText().setVisible(false);
			getLabelPanel().setVisible(false);
			return;
		}		
		bool = searchFillterName("Symbol");
		getSymbolText().setEnabled(bool);					getSymbolText().setVisible(bool);	getLabelSymbol().setVisible(bool);				
		bool = searchFillterName("Side");
		getSideText().setEnabled(bool);						getSideText().setVisible(bool);		getLabelSide().setVisible(bool);
		bool = searchFillterName("Price");
		getPriceText().setEnabled(bool);						getPriceText().setVisible(bool);		getLabelPrice().setVisible(bool);
		bool = searchFillterName("Account");
		getAccountText().setEnabled(bool);					getAccountText().setVisible(bool);	getLabelAccount().setVisible(bool);
		bool = searchFillterName("Order#");
		getOrderNoText().setEnabled(bool);					getOrderNoText().setVisible(bool);	getLabelOrderNo().setVisible(bool);
		bool = searchFillterName("Status");
		getSTText().setEnabled(bool);							getSTText().setVisible(bool);	getLabelST().setVisible(bool);			
		bool = searchFillterName("Quote");
		getQTText().setEnabled(bool);							getQTText().setVisible(bool);	getLabelQT().setVisible(bool);
		bool = searchFillterName("Entry");
		getEntryText().setEnabled(bool);						getEntryText().setVisible(bool);	getLabelEntry().setVisible(bool);
		bool = searchFillterName("Puttrough");
		getPutTroughText().setEnabled(bool);				getPutTroughText().setVisible(bool);	getLabelPutTrough().setVisible(bool);
		bool = searchFillterName("ServiceType");
		// The service-type field follows the filter list for enabling, but it is shown only when
		// ServiceTypeFilter is also on.
		getServiceTypeText().setEnabled(bool);				getServiceTypeText().setVisible(ServiceTypeFilter ? bool : false);
																				getLabelSV().setVisible(ServiceTypeFilter ? bool : false); 

		// The default service type is filled in only when the field is actually shown.
		if(ServiceTypeFilter && bool)
			getServiceTypeText().setText(getDefaultServiceType());
		
		bool = searchFillterName("BrokerOrderNumber");
		getBkOrdNoText().setEnabled(bool);				getBkOrdNoText().setVisible(bool);getLabelBrokerOrderNo().setVisible(bool);
		bool = searchFillterName("BrokerNumber");
		getBrokerNoText().setEnabled(bool);				getBrokerNoText().setVisible(bool);getLabelBrokerNo().setVisible(bool);
		bool = searchFillterName("BranchCode");
		getBranchText().setEnabled(bool);				getBranchText().setVisible(bool);getLabelBranchCode().setVisible(bool);
		bool = searchFillterName("CLORDERID");
		getCLOrderIdText().setEnabled(bool);				getCLOrderIdText().setVisible(bool);getLabelCLOrderID().setVisible(bool);
		bool = searchFillterName("OrderType");
		getOrderTypeText().setEnabled(bool);				getOrderTypeText().setVisible(bool);getLabelOrderType().setVisible(bool);
		bool = searchFillterName("Condition");
		getConditionText().setEnabled(bool);				getConditionText().setVisible(bool);getLabelCondition().setVisible(bool);			
		// Disables the grid only; a true doOperate leaves it as it was.
		if(!doOperate)
			getOrderConfirmGrid().setEnabled(false);
	}
	public void setEnterSameRight(boolean newEnterSameRight) {
		EnterSameRight = newEnterSameRight;
	}

	public void setErrorDialog(InfoDialog newErrorDialog) {
		errorDialog = newErrorDialog;
	}
	public void setExpandFlag(boolean newExpandFlag) {
		ExpandFlag = newExpandFlag;
	}
	public void setFillterData(Properties newFillterData) {
		FillterData = newFillterData;
	}
	public void setFillterSetttings(String[] newFillterSetttings) {
		FillterSetttings = newFillterSetttings;
		// Changing which filters exist changes the layout, so it is recomputed at once.
		resize();
	}
	public void setFlagSendMsg(boolean newFlagSendMsg) {
		flagSendMsg = newFlagSendMsg;
	}
	public void setFocusedText(String NewFocused) {
		FocusedText = NewFocused;
	}
	/**
	 * Sets grid enable/disable.
	 * @param enable
	 */
	public void setGridEnabled(boolean enable) {
		getOrderConfirmGrid().setEnabled(enable);
	}
	public void setHideCheckBox(boolean newHideCheckBox) {
		HideCheckBox = newHideCheckBox;
	}
	public void setHidePanel(boolean newHidePanel) {
		hidePanel = newHidePanel;
	}
	public void setinitialDataOMS(OrdersConfirmT tmpOrder){
		
		getTmpAccNameLabel().setVisible(false);
		getTmpAccNameGrid().setVisible(false);
		getInstNoLabel().setVisible(true);
		// The order must carry an instruction, since its number is read without a null check.
		getInstNoLabel().setText("INSTRUCT NO : " + KnFormat.getShortInstructionNo(tmpOrder.getInstruction().getInstructNo()));
	}
	
	public void setInquireKeyCode(int newInquireKeyCode) {
		inquireKeyCode = newInquireKeyCode;
	}
	private void setINVESTOR(boolean newINVESTOR) {
		INVESTOR = newINVESTOR;
	}
	public void setKeyQuickChange(int newKeyQuickChange) {
		KeyQuickChange = newKeyQuickChange;
	}
	public void setLabelField(LabelFields[] newLabelField) {
		LabelField = newLabelField;
	}
	private void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
		localCutForeignStyle = newLocalCutForeignStyle;
	}
	public void setMode(char newMode){
		mode = newMode; 
		// Checkbox mode turns the grid on; other modes leave it unchanged.
		if (mode == 'C')
			getOrderConfirmGrid().setEnabled(true);
	}
	public void setModeOMS(boolean newModeOMS) {
		ModeOMS = newModeOMS;
	}
	private void setNewAcctID(String newNewAcctID) {
		newAcctID = newNewAcctID;
	}
	public void setNewAcctType(char newNewAcctType) {
		newAcctType = newNewAcctType;
	}
	private void setNewTrusteeID(String newNewTrusteeID) {
		newTrusteeID = newNewTrusteeID;
	}
	public void setNextPage(int newNextPage) {
		nextPage = newNextPage;
	}
	public void setNextRequestNo(int newNextRequestNo) {
		nextRequestNo = newNextRequestNo;
	}
	public void setNumberOfRow(int newNumberOfRow){
		// Compared before clamping, so 45 while already at 30 still rebuilds the grid.
		if(numberOfRow == newNumberOfRow)
			return;
		// Clamped to 1..30, for example 0 gives 1 and 45 gives 30.
		if(newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = newNumberOfRow>30?30:newNumberOfRow;
			
		// Row count first, then layout, then clearing, and finally the mode-specific state is
		// reapplied for the new grid.
		getOrderConfirmGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
		checkMode(showFilter, doOperation);
	}
	public void setOffer_Publish_Style(boolean newOffer_Publish_Style) {
		Offer_Publish_Style = newOffer_Publish_Style;
	}
	public void setOldAccIDTxtF(String newOldAccIDTxtF) {
		oldAccIDTxtF = newOldAccIDTxtF;
	}
	public void setOldOrderConF(OrdersConfirmT newOldOrderConF) {
		oldOrderConF = newOldOrderConF;
	}
	public void setOperationSettings(String[] newOperationSettings) {
		operationSettings = newOperationSettings;
	}
	public void setOrdConfirmChoice(ChoiceText newOrdConfirmChoice) {
		OrdConfirmChoice = newOrdConfirmChoice;
	}
	public void setOrdConfirmLabel(Label newOrdConfirmLabel) {
		OrdConfirmLabel = newOrdConfirmLabel;
	}
	public void setOrderConF(OrdersConfirmT newOrderConF) {
		orderConF = newOrderConF;
	}
	public void setOrderNoChanged(long newOrderNoChanged) {
		OrderNoChanged = newOrderNoChanged;
	}
	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		this.ordersConfirm = newOrdersConfirm;
		
		// In OMS mode every row is given the same Instruction object from getOrdInstruction.
		if(isModeOMS()&&ordersConfirm!=null)
			for (int i = 0; i < ordersConfirm.length; i++) {
				getOrderConfirm(i).setInstruction(getOrdInstruction());
			}
	}
	public void setOrdInstruction(Instruction newOrdInstruction) {
		OrdInstruction = newOrdInstruction;
	}
	public void setPage(int newPage) {
		// The same page sends no request, so this cannot be used to refresh.
		if ( page == newPage)
			return;
		if (newPage < 1 ) {
			page = 1;
		} else {
			page = newPage;
		}
		// orderConF must be non-null here.
		orderConF.setPage(page);
		// Old rows are dropped before requesting, so stale orders are not shown under the new page
		// number.
		setOrdersConfirm(new OrdersConfirmT[0]);
		
		// Value view requests with the ABV message, other views with AT1, both with the same
		// filter, page and row count.
		if ( isViewOrderByValue() )
			changeMessage(0, generateABV(orderConF, page, numberOfRow));
		else 	
			changeMessage(0, generateAT1(orderConF,page, numberOfRow));
	}
	public void setPageCancel(int newPageCancel) {
		pageCancel = newPageCancel;
	}
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	@Override
	public void setPanelChangeSize()
	{
		// Checkbox mode has its own layout.
		if (getMode() == 'C')
			resizeCheckbox();
		else
			resize();
	}
	public void setPopup5price(boolean newPopup5price) {
		popup5price = newPopup5price;
	}
	public void setPre_quote(String newPreQuote) {
		pre_quote = newPreQuote;
	}
	public void setPrevRequestNo(int newPrevRequestNo) {
		prevRequestNo = newPrevRequestNo;
	}
	public void setPrice(String value) {
		// Index of the last character; only used once value is known to be non-empty.
		int position = value == null ? 0 : value.length() - 1;
		try {
			// Blank input or a lone "." clears the price cell of the selected row.
			if (value == null || value.trim().length() == 0 || value.trim().equals(".")) {
				getOrderConfirmGrid().setGridCell(getSelectedRow(),col_price,null);
				return;
			} else 
				if (value.charAt(position) == '.') {
					getPriceTextGrid().setText(value.substring(0,position));
					return ;
				}
		} catch (Exception e) {
			// Any failure is ignored and the grid is left as it was.
			return ;
		}
	}
	public void setPutTrough(char newPutTrough) {
		putTrough = newPutTrough;
	}
	public void setPutTroughValue() {
		// Choice index 1..4 maps to codes '0'..'3'; index 0 or anything else means no filter ('
		// ').
		switch ( getPutTroughText().getSelectedChoiceIndex() ) {
	      case 1 : setPutTrough('0'); break;
	      case 2 : setPutTrough('1'); break;
	      case 3 : setPutTrough('2'); break;
	      case 4 : setPutTrough('3'); break;
	      default : setPutTrough(' '); break;
		}
	}
	public void setQuickChange(boolean newQuickChange) {
		QuickChange = newQuickChange;
	}
	public void setRemoveKeyCode(int newRemoveKeyCode) {
		removeKeyCode = newRemoveKeyCode;
	}
	@Override
	public void setRepaint(boolean r){
		getOrderConfirmGrid().setRepaint(r);
		// Repaints immediately only when repainting is switched back on.
		if(r)
			getOrderConfirmGrid().repaint();
		
	}
	public void setRequestFlag(int newRequestFlag) {
		requestFlag = newRequestFlag;
	}
	public void setRequestNo(int newRequestNo) {
		requestNo = newRequestNo;
	}
	public void setReviewOrderSBL(boolean newReviewOrderSBL) {
		ReviewOrderSBL = newReviewOrderSBL;
	}

	public void setSecSymbol(String newSecSymbol) { 
		Securities sec = null;		
		// Ignored once setDataFilter has set flagSendMsg, so filter-driven symbol text is not
		// overwritten.
		if(flagSendMsg) return;		
		if ( Compare.symbolEquals(secSymbol,newSecSymbol) )
			return;
		// An empty symbol clears the symbol filter without a lookup.
		if(newSecSymbol.length() != 0){
			// The lookup uses the normalized form, but the symbol is stored as given.
			String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
			sec = SecuritiesTable.getSecBySymbol(normal_stock);
			// An unknown symbol blanks the field and keeps the previous secSymbol and filter.
			if(sec == null){
				getSymbolText().setText("");
				return;
			}		
		}

		// Both the current and the previous filter get the symbol, so oldOrderConF must be
		// non-null.
		secSymbol = newSecSymbol; orderConF.setSecSymbol(secSymbol); oldOrderConF.setSecSymbol(secSymbol);
		getAccountText().setText(orderConF.getAccID());
		getSymbolText().setText(secSymbol);
		sendMessage(isFirstPage);
	}

	/**
	 * With cancel-all-only active, row selection is refused: rows are cleared, focus goes to the
	 * cancel confirmation field, and selectedRow keeps its old value.
	 */
	public void setSelectedRow(int newSelectedRow) {
		
		if(isCanCancelAllOnly()){
			this.getOrderConfirmGrid().deselectAllRows();
			this.checkCancelEnable();
			this.getConfirmCancleText().requestFocus();
			return;
		}
		
		// When no operation is allowed, the stored selection is reset to -1 and no highlighting or
		// enable checks run.
		if (!isDoOperation()) {
			this.selectedRow = -1;
			return;
		}
		try {
			if (!isDynamic()) {
				if (isFisstdxStyle()) {
					// restore the background of the previously selected row
					if (getSelectedRow() >= 0
							&& (getMode() == 'S' || getMode() == 'O'
							 || getMode() == 'T' || getMode() == 'B')
							&& getLabelField() != null
							&& getLabelField()[selectedRow] != null) {
						getLabelField()[getSelectedRow()]
								.setBackground(Color.black);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println(" Index out of bound 1");
		}

		// With up/down paging, picking the last grid row on a page with fewer orders clamps the
		// selection to the last real order, e.g. 3 orders in a 10-row grid: row 9 becomes 2.
		if (isUpDownNextPage()
				&& getOrdersConfirm().length < getOrderConfirmGrid()
						.getNumberOfRows() - 1
				&& newSelectedRow == getOrderConfirmGrid().getNumberOfRows()
						- 1) {
			newSelectedRow = getOrdersConfirm().length - 1;
		}
		this.selectedRow = newSelectedRow;

		
		if (newSelectedRow < 0) {
			if (canReqFocus) {
				requestFocus();
			}
		} else if (newSelectedRow >= 0) {
			if (canReqFocus) {
				getOrderConfirmGrid().requestFocus();
			}
			try {
				if (!isDynamic()) {
					if (isFisstdxStyle()) {
						// highlight the newly selected row
						if ((getMode() == 'S' || getMode() == 'O'
								|| getMode() == 'T' || getMode() == 'B')
								&& getLabelField() != null
								&& getLabelField()[selectedRow] != null) {
							getLabelField()[getSelectedRow()]
									.setBackground(Color.lightGray);
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println(" Index out of bound 2");
			}
		}
		// A negative or stale index makes getRow throw; that is caught and logged, so the grid
		// just ends with nothing selected.
		try {
			this.getOrderConfirmGrid().deselectAllRows();
			this.getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		} catch (Exception e) {
			IFisSystem.println(" index out of bound 3");
		}
		if (ordersConfirm == null) {

			return;
		}
		
		this.checkCancelEnable();

		this.checkRemoveOrderEnable();
	}

	public void setShowAtiTradeScreen(boolean newShowAtiTradeScreen) {
		ShowAtiTradeScreen = newShowAtiTradeScreen;
	}

	public void setShowCLOrderID(boolean newShowCLOrderID) {
		showCLOrderID = newShowCLOrderID;
	}

	public void setShowFilter(boolean newShowFilter) {
		showFilter = newShowFilter;
	}

	public void setShowHeader(boolean value) {
		getOrderConfirmGrid().setShowHeader(value);
	}

	public void setShowInstrutionNo(boolean newShowInstrutionNo) {
		showInstrutionNo = newShowInstrutionNo;
	}

	public void setShowprice(String newShowprice) {
		showprice = KnFormat.cutComma(newShowprice);
	}

	public void setShowUp(boolean newShowUp) {
		showUp = newShowUp;
	}

	public void setSide(char newSide) {
		// 'A' while side is already ' ' counts as no change, since both mean All; any char other
		// than 'B' or 'S' is stored as ' '.
		if ((newSide != side) && !((newSide == 'A') && (side == ' '))) {
			switch (newSide) {
				case 'B':
					getSideText().setText("Buy");
					side = newSide;
					break;
				case 'S':
					getSideText().setText("Sell");
					side = newSide;
					break;
				default:
					getSideText().setText("All");
					side = ' ';
					break;
			}
			// A real side change restarts at page 1 and empties the list so rows of the old side
			// are not shown.
			setPage(1);
			this.setOrdersConfirm(new OrdersConfirmT[0]);
		}
	}

	public void setStateComponent() {
		// When state is 5, tmpState becomes 4, so the OMS fallback in case 5 recurses once into
		// the account editor and cannot loop.
		int tmpState = 4; // Account
		if (state != 5) { // not TTF
			tmpState = state; // remember current mode
		}

		if (!isModeOMS()) {
			// Outside OMS mode an order with service type 'S' always gets the account editor, and
			// state stays 4 afterwards.
			if (getOrderConfirm(getSelectedRow()) != null) {
				if (getOrderConfirm(getSelectedRow()).getServiceType() == 'S') {
					state = 4;
				}
			}
		}
		switch (state) {
			case 1:
				getVolumeText().setVisible(true);
				getPriceTextGrid().setVisible(false);
				getPubTextGrid().setVisible(false);
				getAccountTextGrid().setVisible(false);

				getTTFText().setVisible(false);

				getVolumeText().setText(getGridCell(col_vol).trim());
				getLabelPanel().setVisible(false);
				set5PriceLocation();
				getVolumeText().requestFocus();
				break;
			case 2:
				getVolumeText().setVisible(false);
				getPriceTextGrid().setVisible(true);
				getPubTextGrid().setVisible(false);
				getAccountTextGrid().setVisible(false);

				getTTFText().setVisible(false);

				getPriceTextGrid().setText(getGridCell(col_price).trim());
				getLabelPanel().setVisible(false);
				set5PriceLocation();
				getPriceTextGrid().requestFocus();
				break;
			case 3:
				hideMarket5Price();
				getVolumeText().setVisible(false);
				getPriceTextGrid().setVisible(false);
				getPubTextGrid().setVisible(true);
				getAccountTextGrid().setVisible(false);

				getTTFText().setVisible(false);

				getPubTextGrid().setText(getGridCell(col_pub).trim());
				getLabelPanel().setVisible(false);
				getPubTextGrid().requestFocus();
				break;
			case 4:
				hideMarket5Price();
				getVolumeText().setVisible(false);
				getPriceTextGrid().setVisible(false);
				getPubTextGrid().setVisible(false);
				getAccountTextGrid().setVisible(true);

				getTTFText().setVisible(false);

				getAccountTextGrid().setText(getGridCell(col_acc).trim());
				getLabelPanel().setVisible(false);
				getAccountTextGrid().requestFocus();
				break;
			case 5:
				hideMarket5Price();
				if (isModeOMS()) {
					state = tmpState; // restore status
					setStateComponent();
				} else {
					getVolumeText().setVisible(false);
					getPriceTextGrid().setVisible(false);
					getPubTextGrid().setVisible(false);
					getAccountTextGrid().setVisible(false);

					getTTFText().setVisible(true);
					
					getTTFText().setText(getGridCell(col_ttf).trim());
					getLabelPanel().setVisible(false);
					getTTFText().requestFocus();
				}
				break;

			default:
				getErrorLabel().setVisible(false);
				getVolumeText().setVisible(false);
				getPriceTextGrid().setVisible(false);
				getPubTextGrid().setVisible(false);
				getAccountTextGrid().setVisible(false);

				getTTFText().setVisible(false);

				break;
		}
	}

	public void setStockType(char newStockType) {
		if (newStockType == stockType) {
			return;
		}
		getSTText().setText(newStockType + "");
		stockType = newStockType;
	}

	public void setTmp(int newTmp) {
		tmp = newTmp;
	}

	public void setTmpAccNameLabel(Label newTmpAccNameLabel) {
		TmpAccNameLabel = newTmpAccNameLabel;
		TmpAccNameLabel.setForeground(getForeground("FORE4"));
		TmpAccNameLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
	}

	public void setTmpAccNameGrid(ScsGrid newTmpAccNameGrid) {
		TmpAccNameGrid = newTmpAccNameGrid;
		TmpAccNameGrid.setGridTextColor(getForeground("FORE4"));
		TmpAccNameGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
	}

	public ScsGrid getTmpAccNameGrid() {
		return TmpAccNameGrid;
	}

	public void setTraderID(String newTraderID) {
		// Ignored while flagSendMsg is set; null is stored as "".
		if (!flagSendMsg) {
			if (newTraderID == null) {
				traderID = "";
			} else {
				traderID = newTraderID;
			}
			// Expects orderConF to be set already; the trader ID is written into it before the
			// request message is rebuilt.
			orderConF.setEnterID(traderID);
			getEntryText().setText(traderID);
			// The message layout follows the view-by-value setting, for the current page and row
			// count.
			if (isViewOrderByValue()) {
				changeMessage(0, generateABV(orderConF, getPage(),
						getNumberOfRow()));
			} else {
				changeMessage(0, generateAT1(orderConF, getPage(),
						getNumberOfRow()));
			}
		}
	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		
		String tmp_typeForLocalCutForeign = typeForLocalCutForeign;
		try {
			typeForLocalCutForeign = newTypeForLocalCutForeign;
			// Keeps the first character of each comma-separated field, upper-cased, e.g. "c,f"
			// gives ['C','F'].
			String[] fields = FieldsList.list(typeForLocalCutForeign
					.toUpperCase(), ',');
			int count = 0;
			// With no fields the previous array is left as it is.
			if (fields.length >= 1) {
				typeForLocalCutForeignArr = new char[fields.length];

			}
			for (; count < fields.length; count++) {
				typeForLocalCutForeignArr[count] = fields[count].charAt(0);
			}
		} catch (Exception e) {
			// Any failure, such as null input or an empty field at charAt, restores the previous
			// string and keeps only its first character in the array.
			typeForLocalCutForeignArr = new char[1];
			typeForLocalCutForeignArr[0] = tmp_typeForLocalCutForeign
					.charAt(0);
			typeForLocalCutForeign = tmp_typeForLocalCutForeign;
		}

	}

	public void setUpDownNextPage(boolean newUpDownNextPage) {
		UpDownNextPage = newUpDownNextPage;
	}

	public  void setVisibleTextChange() {
		getErrorLabel().setVisible(false);

		getVolumeText().setVisible(false);
		getPriceTextGrid().setVisible(false);

		getPubTextGrid().setVisible(false);

		getAccountTextGrid().setVisible(false);

		getTTFText().setVisible(false);

		// While an order send awaits confirmation, the confirm label and focus are left alone;
		// focus also stays put while either order entry panel is active.
		if (!ConfirmSendOrder) {
			getLabelConfirmCancle().setVisible(false);
			if ((MainFrame.OrderEntryActive == false)
					&& (MainFrame.OrderEntryPutthroughPanelActive == false)) {
				getOrderConfirmGrid().requestFocus();
			}
		}

		getConfirmText().setVisible(false);
		// Only in cancel-all-only mode is the cancel confirmation field hidden here.
		if(isCanCancelAllOnly()){
			getConfirmCancleText().setVisible(false);
		}
	}

	public void setWaitSendOrder(int newWaitSendOrder) {
		WaitSendOrder = newWaitSendOrder;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	private String showCancelErrorText() {
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		boolean oddlot = (ord.getBoard() == 'O');
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction
				.TTF_TDR_ToNormalStock(ord.getSecSymbol()), oddlot);
		MarketStatus mk = sec.getMkstatus();
		String OrderST = ord.getStatus();
		char sccode = mk.getScCode();

		// check halt flag
		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
			return "Stock was halt. Can't cancel this order.";
		}

		// Codes other than C, K and H only block cancelling when the code is 'F' and the order's
		// quote is not 'E'.
		if ((sccode != 'C') && (sccode != 'K')
				&& (sccode != 'H')) {
			if (sccode == 'F') {
				if (ord.getQuote() != 'E') {
					return
							 "Can't Cancel order. Stock was Freeze. Press [ENTER] to continue";
					
				}
			}
		} else {
			// For C, K or H, a normal order gets the run-off wording only when the code is not 'C'
			// and cancelling in run-off is configured; a put-through order gets a message only
			// under 'C'.
			if (ord.isOrderPutthrough() == false) {
				if (sccode != 'C'
						&& IFisScreenParameter.getSelf()
								.isCancelOrderRunoff()) {
					return "Market is not open, pre-open, intermission, or Run off ";
				} else {
					return "Market is not open, pre-open, or intermission ";
				}
			} else if (ord.isOrderPutthrough() == true) {
				if (sccode != 'C') {
					return "Market is not open, pre-open, intermission, or Run off ";
				}
			}
		}

		// check the status (ST) of the order from the server
		int i;
		String tmp;
		// Only the first non-blank status character decides the text; a blank or empty status
		// falls through to the generic message.
		for (i = 0; i < OrderST.length(); i++) {
			tmp = OrderST.charAt(i) + "";
			if (!tmp.equals(" ")) {
				if (isFisbrkStyle()) {
					if (tmp.equals("P") || tmp.equals("M") || tmp.equals("D")
							|| tmp.equals("R")) {
					} else {
						return " Can't cancel this order ";
					}

					return "Status is " + OrderST + " Can't cancel this order ";
				} else if (isFisstdxStyle()) {
					if (tmp.equals("C")) {
						return "Status is " + OrderST + " Can't cancel this order ";
					} else {
						return " Can't cancel this order ";
					}
				}
			}
		}
		return " Can't cancel this order ";
	}

	private String showChangeAccountErrorText() {
		String tmp, OrderST;
		boolean haveOrderST;
		OrdersConfirmT order = getOrderConfirm(this.getSelectedRow());
		OrderST = order.getStatus();
		long OrderVolMach = order.getMatchVolume();
		haveOrderST = false;
		// An empty status gives null, meaning no error text.
		if (OrderST.length() < 1) {
			return null;
		}

		// Accepted orders and statuses starting "XS" or "XB" always get the status-specific text.
		if (!(OrderST.charAt(0) == 'A') // 'Accepted' State
				&& !((OrderST.charAt(0) == 'X') && (OrderST.charAt(1) == 'S'))
				&& !((OrderST.charAt(0) == 'X') && (OrderST.charAt(1) == 'B'))) {
			// A status starting 'X' with nothing matched is refused before the status characters
			// are scanned.
			if ((OrderST.charAt(0) == 'X') && (OrderVolMach == 0)) {
				return
				"Status is " + OrderST + "and math volume = 0 Can't change this order";
				
			}
			int i;

			// Stops at the first D or R (brk style) or C or R (stdx style); if such a character is
			// found, or the status is all blanks, the status is included in the message.
			for (i = 0; i < OrderST.length(); i++) {
				tmp = OrderST.charAt(i) + "";
				if (!tmp.equals(" ")) {
					if (isFisbrkStyle()) {
						if (tmp.equals("D") || tmp.equals("R")) {
							haveOrderST = false;
							break;
						}
						haveOrderST = true;
					}
					if (isFisstdxStyle()) {
						if (tmp.equals("C") || tmp.equals("R")) {
							haveOrderST = false;
							break;
						}
						haveOrderST = true;
					}
				}
			}

			if (haveOrderST == false) {
				return 
				"Status is " + OrderST + " Can't change account this order";
			} else {
				return "Can't change account this order";
			}
		} else {
			return
			"Status is " + OrderST + " Can't change this order";
			
		}
	}

	private String showChangePriceErrorText() {
		String tmp;
		OrdersConfirmT order = getOrderConfirm(this.getSelectedRow());
		String OrderST = order.getStatus();
		boolean oddlot = (order.getBoard() == 'O');
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction
				.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		// check halt flag
		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
			return 
			 "Stock was halt. Can't change this order.";
		}

		// Unlike cancelling, codes C, K and H here always give the market-not-open text, whatever
		// the order type.
		if ((sccode != 'C') && (sccode != 'K')
				&& (sccode != 'H')) {
			if (sccode == 'F') {
				if (order.getQuote() != 'E') {
					return  "Can't change Price order. Stock was Freeze. Press [ENTER] to continue";
				}
			}

			int i;

			for (i = 0; i < OrderST.length(); i++) {
				tmp = OrderST.charAt(i) + "";
				if (!tmp.equals(" ")) {
					if (isFisbrkStyle()) {
						if (!tmp.equals("X") && !tmp.equals("M") && !tmp.equals("D")
								&& tmp.equals("R")) {
							return " Can't change price this order ";
						}
						return 
						"Status is " + OrderST + " Can't change price this order ";
						
					} else if (isFisstdxStyle()) {
						if (tmp.equals("C")) {
							return
							 "Status is " + OrderST
									+ " Can't change price this order ";
						} else {
							return " Can't change price this order ";
						}
					}
				}
			}

			return " Can't change price this order ";
		} else {
			return "Market is not open, pre-open, or intermission ";

		}

	}

	private void ShowConfirm(String text) {

		Color fgBase1 = this.getForeground("BACK10");
		Color bgBase2 = this.getBackground("BACK10");
		Color fgFilter2 = this.getForeground("FILTER2");
		Color bgFilter2 = this.getBackground("FILTER2");

		this.getLabelConfirmCancle().setForeground(fgFilter2);
		this.getLabelConfirmCancle().setBackground(bgFilter2);
		this.getConfirmCancleText().setForeground(fgBase1);
		this.getConfirmCancleText().setBackground(bgBase2);

		// The prompt sits 5 px right of the last filter, 30 px wider than its text, with the input
		// field right after it.
		this.getLabelConfirmCancle().setLocation(
				this.getLastFilterLocation().x + this.getLastFilterSize().width
						+ 5, this.getLastFilterLocation().y);
		this.getLabelConfirmCancle().setSize(
				StringUtils.getWidthInPixel(this.getLabelConfirmCancle(), this
						.getLabelConfirmCancle().getFont(), text) + 30,
				this.getLabelConfirmCancle().getSize().height);

		this.getConfirmCancleText().setLocation(
				this.getLabelConfirmCancle().getLocation().x
						+ this.getLabelConfirmCancle().getSize().width,
				this.getLabelConfirmCancle().getLocation().y);
		char tmpKeyOrderZone = getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone();
		// Key order zone 'N' keeps the input field hidden.
		if(tmpKeyOrderZone != 'N') {
			getConfirmCancleText().setVisible(true);
		}

		// The prompt is filled in and focused only in mode 'C'; the preset confirm key is selected
		// so typing replaces it.
		if (this.getMode() == 'C') {
			this.getLabelConfirmCancle().setVisible(true);
			this.getLabelConfirmCancle().setText(text);
			this.getConfirmCancleText().setText(this.getConfirmKey().trim());
			this.getConfirmCancleText().setSelectionStart(0);
			this.getConfirmCancleText().setSelectionEnd(5);
			this.getConfirmCancleText().requestFocus();
		}
	}

	private void ShowNotice(String text) {
		Color fgFilter2 = this.getForeground("FILTER2");
		Color bgFilter2 = this.getBackground("FILTER2");

		this.getLabelConfirmCancle().setForeground(fgFilter2);
		this.getLabelConfirmCancle().setBackground(bgFilter2);

		this.getLabelConfirmCancle().setLocation(
				this.getLastFilterLocation().x + this.getLastFilterSize().width
						+ 5, this.getLastFilterLocation().y);
		this.getLabelConfirmCancle().setSize(
				StringUtils.getWidthInPixel(this.getLabelConfirmCancle(), this
						.getLabelConfirmCancle().getFont(), text) + 30,
				this.getLabelConfirmCancle().getSize().height);
		this.getLabelConfirmCancle().setText(text);
		this.getLabelConfirmCancle().setVisible(true);
		// In cancel-all-only mode a notice hides the input field, so nothing can be confirmed from
		// it.
		if(isCanCancelAllOnly()){
			this.getConfirmCancleText().setVisible(false);
		}
	}

	public void showErrorMessage(String strErr) {
		
		// The error label goes just below the grid, at y equal to the grid height.
		getErrorLabel().setLocation(0,
		this.getOrderConfirmGrid().getSize().height);

		getErrorLabel().setVisible(true);
		getErrorLabel().setText(strErr);
	}

	public void showOldValue() {
		String side = "All";
		getAccountText().setText(getOldOrderConF().getAccID());
		switch (getOldOrderConF().getSide()) {
			case 'B':
				side = "Buy";
				break;
			case 'S':
				side = "Sell";
				break;
		}
		getSideText().setText(side);

		getPriceText().setText(getOldOrderConF().getOrderPrice());
		getSymbolText().setText("");
		String order_no = KnFormat.getLong(getOldOrderConF().getOrderNo());
		// An order number of 0 leaves the field's previous text.
		if(!order_no.equalsIgnoreCase("0"))
			getOrderNoText().setText(order_no);
		getSTText().setText(getOldOrderConF().getStatus());
	}

	private String showRemoveOrderErrorText() {
		String OrderST = getOrderConfirm(this.getSelectedRow()).getStatus();

		// A status containing R or X is named in the message; any other status gets the plain
		// text.
		if ((OrderST.indexOf("R") >= 0) || (OrderST.indexOf("X") >= 0)) {
		} else {
			return "Can't remove this order ";
		}

		return
		"Status is " + OrderST + " Can't remove this order ";
		
	}

	private void showConfirmChange(String confirm, int type) {
		try {
			setVisibleTextChange();
			// The prompt is a fixed 470 px wide at the grid's bottom edge, with the Y/N field 5
			// scaled pixels to its right.
			int length = 470;
			getLabelConfirmCancle().setForeground(Color.yellow);
			getLabelConfirmCancle().setBackground(Color.black);
			getLabelConfirmCancle().setAlignment(Label.RIGHT);
			getLabelConfirmCancle().setLocation(0,getOrderConfirmGrid().getSize().height);
			getLabelConfirmCancle().setSize(length,20);
			getLabelConfirmCancle().setVisible(true);
			getLabelConfirmCancle().setText(confirm);
			getConfirmText().setLocation(getLabelConfirmCancle().getSize().width + (int)(5d * ScreenFunction.getMultiplierX()),getOrderConfirmGrid().getSize().height);
			getConfirmText().setVisible(true);
			// The answer defaults to 'N' unless the setting for this type says otherwise; an
			// unknown type always stays 'N'.
			char text = 'N';
			// type: 1 = price, 2 = approve, 3 = change
			switch (type) {
				case 1:
					if(isDefaultConfirmPrice())
						text = 'Y';
					break;
				case 2:
					if(isDefaultApprove())
						text = 'Y';
					break;
				case 3:
					if(isDefaultConfirmChange())
						text = 'Y';
					break;
			}
			getConfirmText().setText(text);
			// The single preset character is selected so one keystroke replaces it.
			getConfirmText().setSelectionStart(0);
			getConfirmText().setSelectionEnd(1);
			getConfirmText().requestFocus();
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : showConfirmChange");
			IFisSystem.println(e);
		}
	}
	/**
	 * Symbol field: resolves hot keys on Tab and the arrow keys, records on Enter
	 * whether an account is entered, and keeps the normalized symbol typed so far
	 * (blank when unknown) for the focus-lost handler.
	 */
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		String hk			= null;
		// Cleared on every key so that symbolText_FocusLost keeps the typed text unless the last
		// key was an ordinary character.
		Temp = null;
		
		switch ( keyEvent.getKeyCode() )  {	
		case KeyEvent.VK_TAB:
			// In cancel mode Tab is ignored unless only cancel-all is allowed.
			if(mode == 'C' && !isCanCancelAllOnly()){
				break;
			}
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),1) ;
			if(hk != null)
			getSymbolText().setText( hk );

			// Only a plain Shift+Tab goes back; Tab with any other modifier mix moves forward.
			if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK){
				requestFocusTF(getNextTFName("Symbol"));
			}else{
				requestFocusTF(getPreviousTFName("Symbol"));
			}
			break;		
		case KeyEvent.VK_LEFT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),1) ;
			if(hk != null)
			getSymbolText().setText( hk );
			
			requestFocusTF(getPreviousTFName("Symbol"));
			break;		
		case KeyEvent.VK_RIGHT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),1) ;
			if(hk != null)
			getSymbolText().setText( hk );
			
			requestFocusTF(getNextTFName("Symbol"));
			break;
		case KeyEvent.VK_ENTER :
			// Only in mode 'N' does Enter record whether an account has been typed; blank or
			// whitespace counts as none.
			if(getMode()=='N'){
				accID = getAccountText().getText();
				if(accID==null ||accID.trim().equalsIgnoreCase("")){
					accExist = false;
				}else{
					accExist = true;
				}
			}
			break;
		default :
			// Keeps the symbol in its normal form, with TTF/TDR suffixes mapped to the plain
			// stock, or "" when no such security exists; focus-lost then writes this into the
			// field.
			Temp = getSymbolText().getText();
			Temp = SecurityFunction.TTF_TDR_ToNormalStock(Temp);
			Securities sec = SecuritiesTable.getSecBySymbol(Temp);
			if(sec == null){
			 	Temp = "";
			}
					
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void symbolText_FocusLost(FocusEvent focusEvent) {
		if (Temp != null)
			getSymbolText().setText(Temp);
		else			
			getSymbolText().setText(getSymbolText().getText());
		
		Temp = null;
	}
	
	/**
	 * Side field: space cycles Buy / Sell / All, B and S select Buy and Sell,
	 * any other key selects All; Tab and the arrow keys move the focus.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		String text = getSideText().getText();
		switch ( keyEvent.getKeyCode() )  {	
		// Buy -> Sell -> All -> Buy; any other text in the field is left unchanged.
		case KeyEvent.VK_SPACE:
			text = getSideText().getText();
			if(text.equalsIgnoreCase("Buy"))
			{
				getSideText().setText("Sell");
			}else if(text.equalsIgnoreCase("Sell"))
			{
				getSideText().setText("All");
			}else if(text.equalsIgnoreCase("All"))
			{
				getSideText().setText("Buy");
			}
			// Consumed so the key does not also type into the field; filterCommandKeyPressed still
			// sees it below.
			keyEvent.consume();
			break;
		case KeyEvent.VK_B:
			getSideText().setText("Buy");
			keyEvent.consume();
			break;
		case KeyEvent.VK_S:
			getSideText().setText("Sell");
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Side"));
			break;		
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Side"));
			break;
		case KeyEvent.VK_ENTER :
			break;	
		case KeyEvent.VK_TAB:
			if(mode == 'C' && !isCanCancelAllOnly()){
				break;
			}
			if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK){
				requestFocusTF(getNextTFName("Side"));
			}else{
				requestFocusTF(getPreviousTFName("Side"));
			}
			break;		
		default:
			// Any unhandled key resets the side filter to All.
			getSideText().setText("All");
			keyEvent.consume();
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Status field: Tab and the arrow keys move the focus; Enter applies the
	 * filter and searches, or in cancel mode asks to cancel all orders.
	 */
	public void sTText_KeyPressed(KeyEvent keyEvent) {
		switch ( keyEvent.getKeyCode() )  {	
		case KeyEvent.VK_TAB:
			// In cancel mode Tab stays on the status field.
			if(mode != 'C'){
				if(keyEvent.getModifiers() != InputEvent.SHIFT_MASK){
					requestFocusTF(getNextTFName("Status"));
				}else{
					requestFocusTF(getPreviousTFName("Status"));
				}
			}
			break;
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Status"));
			break;		
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Status"));
			break;
		
		case KeyEvent.VK_ENTER:
			// Enter coming from the symbol field only runs filterCommandKeyPressed; no search is
			// sent.
			if ((keyEvent.getSource() instanceof TextField) && (((TextField)keyEvent.getSource()).getName().equals(getSymbolText().getName()))) {
				break;
			} else if(!pAllowFilter){
				break;
			}
			User user = (getScreen().getApplet().getMsgM()).getCurrentUser();
			switch (user.getUserType()) {
				case 'T':
					tmpAccId=getAccountText().getText();
					// A non-blank trader account is padded and written back, so the same padded
					// value is shown and searched.
					if((tmpAccId!=null) && (!tmpAccId.equals(""))){				// !null, blankSpace
						tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
						getAccountText().setText(tmpAccId);
					}
					break;
			}
			
			if(getMode()!='C'){
				setDataFilter();
				switch (user.getUserType()) {
					case 'T':	
						if(isShowCLOrderID()){
							break;
						}
						
						// A hidden account field returns here, which also skips
						// filterCommandKeyPressed at the end.
						if(!this.getAccountText().isVisible()){
							return;
						}
						
						page = 1;						
						if(tmpAccId == null){ tmpAccId = "";};
						if(tmpAccId.equals("")){
							accName = "";
						}else if(checkValidAccount(tmpAccId)){
							accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
						}else{
							accName = "";
							return;
						}

						break;
				}
				
				getTmpAccNameLabel().setText(getAccName());
				getTmpAccNameGrid().setGridCell(0,0,getAccName());
				
				canReqFocus = true;
				setSelectedRow(0);
				
				sendMessage(isFirstPage);
				// clearFillter would also wipe the account, so the account typed for this search
				// is put back into both the current and the old filter.
				if(hidePanel){
					clearFillter();
					orderConF.setAccID(tmpAccId);
					oldOrderConF.setAccID(tmpAccId);
					getFilter_requestFocus();
				}
				initialOldData();
				
			}else if(getMode() == 'C' && selectedRow < 0){
				accName = "";
				
				// store orderConF data (of current row)
				long tmpOrderNo			= orderConF.getOrderNo();
				String tmpAccID 		= orderConF.getAccID();
				String tmpSecSymbol 	= orderConF.getSecSymbol();
				String tmpOrderPrice	= orderConF.getOrderPrice();
				String tmpStatus 		= orderConF.getStatus();
				String tmpEnterID 		= orderConF.getEnterID();
				char tmpQuote			= orderConF.getQuote();
				char tmpPutthrough		= orderConF.getPutTrough();
				char tmpServiceType		= orderConF.getServiceType();
				char tmpSide			= orderConF.getSide();
				long tmpBrkOrdNo		= orderConF.getBrokerOrderNo();
				
				
				
				setDataFilter();
				
				// A service type not listed in getCrossSVT_Cancel is blanked in both the filter
				// and its field before the comparison.
				if(getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0){
					orderConF.setServiceType(' '); 
					getServiceTypeText().setText("");	
				}
				
				// setDataFilter may have rewritten orderConF; a change in any snapshotted field
				// drops validUpdate, so the Enter runs a fresh search instead of asking to cancel
				// all.
				if(validUpdate && (!orderConF.getAccID().equals(tmpAccID) || !orderConF.getSecSymbol().equals(tmpSecSymbol) || orderConF.getOrderNo() != tmpOrderNo || 
						orderConF.getPutTrough() != tmpPutthrough || orderConF.getServiceType() != tmpServiceType || 
						!orderConF.getOrderPrice().equals(tmpOrderPrice) || !orderConF.getStatus().equals(tmpStatus) || 
						!orderConF.getEnterID().equals(tmpEnterID) || orderConF.getQuote() != tmpQuote || orderConF.getSide() != tmpSide ||
						orderConF.getBrokerOrderNo() != tmpBrkOrdNo)) validUpdate = false;
				switch (user.getUserType()) {
					case 'T':
						if(!validUpdate){
							boolean validAccount = false;
							if(getAccountText().getText().equals("")){
								validAccount = true;
								accName = "";
							}else{
								 accID = orderConF.getAccID();
								 validAccount = checkValidAccount(accID);
								 accName = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();			
							}
							if(validAccount){
								getTmpAccNameLabel().setText(accName);
								getTmpAccNameGrid().setGridCell(0,0,accName);
								
								sendMessage(isFirstPage);
								getFilter_requestFocus();
								break;
							}else{
								 ShowNotice("Invalid Account ID.");
								 break;
							}
						}else if(isCanCancelAllOnly() && dataCount >0){
							if(keyEvent.getSource() instanceof TextField)
							{
								TextField t= (TextField)keyEvent.getSource();
								//two case one for search second for cancell all 
							if(!t.getName().equalsIgnoreCase("ConfirmCancleText")){
								ShowConfirm("Do you want to cancel all (Y/N)");
								setAllCancle(true);
								getConfirmCancleText().requestFocus();
								PageUpDownFlag = false;
							}
							}else if(keyEvent.getSource() instanceof TextAutoPanel){
								TextAutoPanel	tx= (TextAutoPanel)keyEvent.getSource();
								if(tx.getName().equalsIgnoreCase("SymbolText")){
								ShowConfirm("Do you want to cancel all (Y/N)");
								setAllCancle(true);
								getConfirmCancleText().requestFocus();
								PageUpDownFlag = false;
							}
							}	
						}
				}
				getFilter_requestFocus();				
			}
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Trustee field: on Enter or the arrow keys validates the new trustee against
	 * the selected order (TTF and NVDR rules, put-through) and starts the change
	 * order; up and down return to the grid.
	 */
	public void tTFText_KeyPressed(KeyEvent keyEvent)
	{
		boolean error = false;
		OrdersConfirmT order = null;
		getErrorLabel().setVisible(false);
		CanNotInsert = false;
		try
		{
		
			switch ( keyEvent.getKeyCode() )  
			{
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT :
				checkCanChange();
				order = getOrderConfirm(getSelectedRow());
				
				// Left leaves the trustee cell without validating it. Investors with an open order
				// (no 'X' in the status, first letter not 'M' or 'C') go to state 3 only when the
				// price may change, and otherwise keep their state; closed orders give state 5 and
				// other users state 4.
				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT){
					if (isINVESTOR()){
						if (order.getStatus().indexOf("X") <= -1 && order.getStatus().charAt(0) != 'M' && order.getStatus().charAt(0) != 'C'){
							if (isCanChangePrice(false)){
								state = 3;
							}
						}else{
							state = 5;
						}
					}else{
						state = 4;
					}
					CheckAccEnter = false;
					setStateComponent();
					break;
				}
				
				state = 5;
				CheckAccEnter = true;
				// && binds tighter than ||, so this reads (investor and same trustee) or (same
				// trustee and same grid account); an unchanged trustee only refreshes the grid
				// cells, and the method then goes on to the Enter/Right handling below.
				if ((isINVESTOR()) && getTTFText().getText().trim().equalsIgnoreCase(order.getTrusteeID().trim()) ||
						getTTFText().getText().trim().equalsIgnoreCase(order.getTrusteeID().trim()) && 
						getAccountTextGrid().getText().trim().equalsIgnoreCase(order.getAccID().trim())){
				
					
					getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(), true);
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
	
					getPubTextGrid().setText(getGridCell(col_pub));
					
					if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT){
						if (isINVESTOR()){
							if (order.getStatus().indexOf("X") <= -1 && order.getStatus().charAt(0) != 'M' && order.getStatus().charAt(0) != 'C'){
								if (isCanChangePrice(false)){
									state = 3;
								}
							}else{
								state = 5;
							}
						}else{
							state = 4;
						}
					}
					setStateComponent();
				}
				else
				{
					if (getTTFText().getText().trim().equals("1"))
					{
						// Change to TTF
						if(order.getMatchVolume() != 0){
							if ((isINVESTOR())&&(((getScreen().getApplet().getMsgM().getCurrentUser()).getCustType() != 'F') ||
													((getScreen().getApplet().getMsgM().getCurrentUser()).getCustType() != 'O')))
							{
								error = true;
								showErrorMessage("Order was Full / Partial Matched. Can't change to TTF.");
							}
							else 
							{
								char custType = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
								if((custType != 'F') && (custType != 'O'))
								{
									error = true;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
								}
							}
						}
						if (error)
						{
							setStateComponent();
							return ;
						}
					}
					else if (getTTFText().getText().trim().equals("2"))
					{
					  boolean oddlot = false;
					  // Board 'O' is passed as the odd-lot flag of the NVDR short-sell check.
					  oddlot = (order.getBoard() == 'O') ? true : false;
					  Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
					  int err = SecurityFunction.checkAllowShortSellNVDR(getTTFText().getText().trim(), sec.getSecSymbol(), order.getSide(), order.getSETOrderType(), oddlot);
					  if (err != OrderErrorMsg.NO_ERR)
					  {
						  showErrorMessage(OrderErrorMsg.getInstance().getMsg(err));
					      setStateComponent();
					      return ;
					  }
					}
					
					// A put-through order whose trustee is already "1" cannot be moved to another
					// trustee.
					if ((order.isOrderPutthrough()) && (!getTTFText().getText().trim().equals("1")) && (order.getTrusteeID().trim().equals("1")))
					{
						showErrorMessage("  Illegal Not Change ");
						return;
					}
					
					
				// Changing the price is not allowed: validate and send a trustee and account
				// change at once. Investors always use their own user ID as the account, traders
				// the account in the grid. Every branch returns, and nothing is shown when the
				// account may not change.
				if(!CanChangePice){
					if(isCanChangeAcc(getGridCell(col_acc).trim(),true))
					{
						if (isINVESTOR())
						{
							getAOrderEntryControlPanel1().setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
							setNewAcctID(getAOrderEntryControlPanel1().getAccID());
							setNewAcctType(MsgManager.getInstance().getCurrentUser().getAccType());
						}
						else
						{
							getAOrderEntryControlPanel1().setAccID(getGridCell(col_acc).trim());
							setNewAcctID(getGridCell(col_acc).trim());
							setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						}
						//check for changed TTF
						if (getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(),true))
						{
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
							setNewTrusteeID(getTTFText().getText().trim());
							// Each successful change resets forceFlag to '0' before sending.
							forceFlag = '0';
							
								checkCanChange();
								// With a saved PIN the change is sent immediately, otherwise the
								// PIN field takes the focus and the send happens from there.
								if (isSavePin()){
									sendMsgChange();
									setStateComponent();
									return;
								}
								setVisibleTextChange();
								focusPin(false);
								return;
						}
						else
						{
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
							setStateComponent();
						 }
					}
					return;
				} else if(!getAccountTextGrid().getText().trim().equalsIgnoreCase(order.getAccID().trim())){
					if(isCanChangeAcc(getGridCell(col_acc).trim(),true))
					{
						if (isINVESTOR())
						{
							getAOrderEntryControlPanel1().setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
							setNewAcctID(getAOrderEntryControlPanel1().getAccID());
							setNewAcctType(MsgManager.getInstance().getCurrentUser().getAccType());
						}
						else
						{
							getAOrderEntryControlPanel1().setAccID(getGridCell(col_acc).trim());
							setNewAcctID(getGridCell(col_acc).trim());
							setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						}
						//check for changed TTF
						if (getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(),true))
						{
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
							getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
							setNewTrusteeID(getTTFText().getText().trim());
							forceFlag = '0';
							
								checkCanChange();
								if (isSavePin()){
									sendMsgChange();
									setStateComponent();
									return;
								}
								setVisibleTextChange();
								focusPin(false);
								return;
						}
						else 
						{
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
							setStateComponent();
						 }
					}
					return;
				} else if(!isCanChangePrice()){
					return;
				} else {
					checkCanChange();
					getAOrderEntryControlPanel1().setAccID(getGridCell(col_acc).trim());
					setNewAcctID(getGridCell(col_acc).trim());
					setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
					//check for changed TTF
					if (!getAOrderEntryControlPanel1().setTrustee(getTTFText().getText(),true))
					{
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
						setStateComponent();
						return;
					}
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_ttf,getTTFText().getText().trim());
					getOrderConfirmGrid().setGridCell(getSelectedRow(),col_stock,getAOrderEntryControlPanel1().getSecSymbol());
					setNewTrusteeID(getTTFText().getText().trim());
					setStateComponent();
				}
				}
				// Reached only from the unchanged-trustee branch or the trustee-only change above.
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT){
					if(isNotChange()){
						showErrorMessage("  Illegal Not Change ");
						return;	
					}
					getLabelConfirmCancle().requestFocus();
					
						if (isSavePin()){
							// With a saved PIN, the order is sent without a prompt only when the
							// price may change and the account may not; every other case asks for
							// Enter to confirm.
							if(CanChangePice){
								if(CanChangeAcc){
									state = 5;
									ConfirmSendOrder = true;
									showConfirmChange("Press Enter to Confirm Change Order ", 3);
								} else {
									action = 1;
									send();
								}
							}else{
								state = 5;
								ConfirmSendOrder = true;
								showConfirmChange("Press Enter to Confirm Change Order ", 3);
								
							}
						}else{
							setVisibleTextChange();
							focusPin(false);
					}
				}
				break;
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
				focusOrderConfirmGrid();
				break;
			case KeyEvent.VK_DELETE :
			// Delete and Insert set CanNotInsert, which is cleared again at the top of every call.
			case KeyEvent.VK_INSERT :
				CanNotInsert = true;
				break;
			default :
				break;
			}
		}catch(Exception e){
			IFisSystem.println("AOrderConfirmTPanel Exception : tTFText_KeyPressed");
			IFisSystem.println(e);
			return;
		}
	}

    /**
     * Order messages are tried in a fixed precedence. The user's RT1-family reply comes first,
     * then R_2, then the change handlers, then RBV. The first match wins. R_A is checked
     * separately before that chain.
     */
    @Override
    public void update(Observable msg) {
        SecurityData sd = SecurityData.parse(msg);


        // The ATI popup sees every message, before the cancel filter or the type checks.
        if (ShowAtiTradeScreen) { // Ati
            getAExpandOrderPopUpPanel().update(msg);
        }

        if (sd == null) { // Order
            Securities sec = null;
            // While cancel is selected on a non-dynamic screen, order messages are dropped
            // entirely, including any key waiting in pLastWaitSubKey.
            if (selectedCancle() && !isDynamic()) {
                return;
            }

            User user = getScreen().getApplet().getMsgM().getCurrentUser();
            RT1 rt1 = null;
            R_2 r_2 = null;
            R_A ra = null; //Asean
            r_2 = R_2.parse(msg);
            RBV rbv = RBV.parse(msg);
            ra = R_A.parse(msg);

            // User type 'I' reads RCe or RVe and 'T' reads RCt or RT1, depending on the
            // after-close flag. Any other type leaves rt1 null.
            switch (user.getUserType()) {
                case 'I':
                    if (isAfterCloseFlag()) {
                        rt1 = RCe.parse(msg);
                    } else {
                        rt1 = RVe.parse(msg);
                    }
                    break;
                case 'T':
                    if (isAfterCloseFlag()) {
                        rt1 = RCt.parse(msg);
                    } else {
                        rt1 = RT1.parse(msg);
                    }
                    break;
            }

            // Each R_A message carries one chunk of the page. A chunk with no orders clears the
            // whole panel and stops here.
            if (ra != null) {
                OrdersConfirmT[] ov = ra.getOrdersConfirm();
                if (ov == null) {
                    clearCheckBox();
                    clearStateCheckBox();
                    setSelectedRow(-1);
                    clear();
                    return;
                }
                listRA_OrderConfirm.addElement(ov);
            }

            // Counter "E" marks the last R_A chunk. All buffered chunks are then joined in arrival
            // order, e.g. chunks of 3 and 2 orders give 5, with the second chunk starting at index
            // 3.
            if (ra != null && ra.getCounter().equalsIgnoreCase("E")) {
                int sizeOfOrder = 0;
                for (int i = 0; i < listRA_OrderConfirm.size(); i++) {
                    OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);
                    sizeOfOrder += ovSum.length;
                }

                if (sizeOfOrder > 0) {
                    int count = 0;
                    OrdersConfirmT[] ovStock = new OrdersConfirmT[sizeOfOrder];
                    for (int i = 0; i < listRA_OrderConfirm.size(); i++) {
                        OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);

                        java.lang.System.arraycopy(ovSum, 0, ovStock, count, ovSum.length);
                        count = count + ovSum.length;
                    }

                    CountOrder = ovStock.length;

                    // An empty page after the first means the rows moved away, so the panel steps
                    // back. When getNextPage() is 1 it re-requests with the previous request
                    // number and page minus one, otherwise prevPage() runs. Either way this
                    // returns before anything is displayed.
                    if (CountOrder == 0 && getPage() != 1) {
                        setEnableSubKey(false);
                        if (getNextPage() == 1) {
                            clearStateCheckBox();
                            setRequestNo(getPrevRequestNo());
                            setRequestFlag(1);
                            setPage(getPage() - 1);
                            changePageFlag = true;
                            return;
                        } else {
                            prevPage();
                            return;
                        }
                    } else if (CountOrder > 0) {
                        setEnableSubKey(true);
                    } else {
                        setEnableSubKey(false);
                    }

                    setNextPage(0);
                    setDataCount(ovStock.length);
                    this.page = ra.getPage();
                    // A page of 0 from the server is shown as page 1.
                    if (page == 0) {
                        page = 1;
                    }
                    getScreen().setPage(getPage());
                    setPageCount(ra.getLastPage());
                    setNextRequestNo(ra.getNextRequestNo());
                    // The first page is requested with 0, and later pages with the previous
                    // request number.
                    if (getPage() == 1) {
                        setRequestNo(0);
                    } else {
                        setRequestNo(getPrevRequestNo());
                    }

                    setRequestFlag(1);
                    setOrdersConfirm(ovStock);
                    if (getOrdersConfirm() == null) {
                        setOrdersConfirm(new OrdersConfirmT[0]);
                        setSelectedRow(-1);
                    }
                    // Repainting stays off during the bulk grid update. It is switched back on
                    // after the try, so it is restored even when an exception is caught.
                    setRepaint(false);
                    if (getMode() != 'C') {
                        getLabelPanel().setVisible(false);
                    }

                    try {
                        clearCheckBox();

                        if (getOrdersConfirm() != null) {
                            int row = 0;
                            // Rows that are null or have order number 0 are skipped. The symbol is
                            // normalized before lookup, and only securities found in the table get
                            // a market request.
                            for (row = 0; row < getDataCount(); row++) {
                                if (getOrderConfirm(row) != null
                                        && getOrderConfirm(row).getOrderNo() != 0) {
                                    String secsymbol = SecurityFunction
                                            .TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
                                    sec = SecuritiesTable.getSecBySymbol(secsymbol);

                                    if (sec != null) {
                                        MsgManager.getInstance().checkSendRequest(sec, getScreen());
                                    }

                                    // The first shown order's number becomes the request number
                                    // used when paging back from this page.
                                    if (row == 0) {
                                        setPrevRequestNo((int) getOrderConfirm(row).getOrderNo());
                                        setRequestNo((int) getOrderConfirm(row).getOrderNo());
                                    }
                                    displayOrderComfirm(getOrderConfirm(row), row);

                                    // The label is overwritten on every row, so it ends up showing
                                    // the last displayed order's ID.
                                    if (isShowCLOrderID()) {
                                        getCLOrderIDLabel().setVisible(true);
                                        getCLOrderIDLabel().setLocation(0, 60);
                                        getCLOrderIDLabel().setText(
                                                "CL Order ID : " + getOrderConfirm(row).getClOrderID());
                                    }
                                }
                            }

                            // Rows past the last order keep the previous page's content unless
                            // blanked. With a 10-row grid and 4 orders, rows 4 to 9 are cleared.
                            // After the loop, row equals the data count.
                            if (ovStock.length < getOrderConfirmGrid().getNumberOfRows()) {
                                for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                                    for (int col = 0; col < getOrderConfirmGrid()
                                            .getNumberOfColumns(); col++) {
                                        getOrderConfirmGrid().setCellBackColor(r, col, null);
                                        getOrderConfirmGrid().setCellForeColor(r, col, null);
                                        getOrderConfirmGrid().setGridCell(r, col, null);
                                    }
                                }
                            }

                            try {
                                // This clamps a selection that falls past the new data, e.g.
                                // selected row 7 with 5 orders becomes 4.
                                if (selectedRow + 1 > ovStock.length && ovStock.length > 0) {
                                    setSelectedRow(ovStock.length - 1);
                                }

                                if (getDataCount() > 0) {
                                    if ((getMode() == 'C' || getMode() == 'L')
                                            && !isCanCancelAllOnly()) {
                                        getCheckBoxItem();
                                    }
                                } else {
                                    if (isCanCancelAllOnly()) {
                                        setSelectedRow(-1);
                                        hideConfirm();
                                        requestFocus();
                                    }
                                }
                            } catch (Exception e) {
                                IFisSystem.println("Error in update");
                            }


                            if (selectedRow >= 0) {
                                changePageFlag = false;
                                if (selectedRow < dataCount) {
                                    setSelectedRow(selectedRow);
                                } else if (selectedRow >= dataCount) {
                                    setSelectedRow(selectedRow - 1);
                                } else {
                                    setSelectedRow(dataCount - 1);
                                }
                            }

                            validUpdate = true;
                            generateSound();
                        }
                    } catch (Exception e) {
                        IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
                    }
                    setRepaint(true);
                }
                // The buffer is emptied once the final chunk is processed, so the next response
                // starts fresh.
                listRA_OrderConfirm.removeAllElements();
            }

            // This path matches the R_A one, except the count and previous request number come
            // from the message itself.
            if (rt1 != null) {
                CountOrder = rt1.getCount();
                if (rt1.getCount() == 0 && getPage() != 1) {
                    setEnableSubKey(false);
                    if (getNextPage() == 1) {
                        clearStateCheckBox();
                        setRequestNo(getPrevRequestNo());
                        setRequestFlag(1);
                        setPage(getPage() - 1);
                        changePageFlag = true;
                        return;
                    } else {
                        prevPage();
                        return;
                    }
                } else if (rt1.getCount() > 0) {
                    setEnableSubKey(true);
                } else {
                    setEnableSubKey(false);
                }

                setNextPage(0);
                setDataCount(rt1.getCount());

                this.page = rt1.getPage();
                if (page == 0) {
                    page = 1;
                }

                getScreen().setPage(getPage());
                setPageCount(rt1.getLastPage());
                setNextRequestNo(rt1.getNextRequestNo());
                setPrevRequestNo(rt1.getPrevRequestNo());

                if (getPage() == 1) {
                    setRequestNo(0);
                } else {
                    setRequestNo(getPrevRequestNo());
                }
                setRequestFlag(1);
                setOrdersConfirm(rt1.getOrdersConfirm());
                if (getOrdersConfirm() == null) {
                    setOrdersConfirm(new OrdersConfirmT[0]);
                    setSelectedRow(-1);
                }
                setRepaint(false);

                try {
                    clearCheckBox();

                    if (getOrdersConfirm() != null) {
                        int row = 0;
                        for (row = 0; row < getDataCount(); row++) {
                            if (getOrderConfirm(row) != null
                                    && getOrderConfirm(row).getOrderNo() != 0) {
                                String secsymbol = SecurityFunction
                                        .TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
                                sec = SecuritiesTable.getSecBySymbol(secsymbol);

                                if (sec != null) {
                                    MsgManager.getInstance().checkSendRequest(sec, getScreen());
                                }

                                displayOrderComfirm(getOrderConfirm(row), row);

                                if (isShowCLOrderID()) {
                                    getCLOrderIDLabel().setVisible(true);
                                    getCLOrderIDLabel().setLocation(0, 60);
                                    getCLOrderIDLabel().setText(
                                            "CL Order ID : " + getOrderConfirm(row).getClOrderID());
                                }
                            }
                        }

                        if (rt1.getCount() < getOrderConfirmGrid().getNumberOfRows()) {
                            for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                                for (int col = 0; col < getOrderConfirmGrid()
                                        .getNumberOfColumns(); col++) {
                                    getOrderConfirmGrid().setCellBackColor(r, col, null);
                                    getOrderConfirmGrid().setCellForeColor(r, col, null);
                                    getOrderConfirmGrid().setGridCell(r, col, null);
                                }
                            }
                        }
                        try {
                            if (selectedRow + 1 > rt1.getCount() && rt1.getCount() > 0) {
                                setSelectedRow(rt1.getCount() - 1);
                            }
                            if (getDataCount() > 0) {
                                if ((getMode() == 'C' || getMode() == 'L')
                                        && !isCanCancelAllOnly()) {
                                    getCheckBoxItem();
                                }
                            } else {
                                if (isCanCancelAllOnly()) {
                                    setSelectedRow(-1);
                                    hideConfirm();
                                    requestFocus();
                                }
                            }
                        } catch (Exception e) {
                            IFisSystem.println("Error in update");
                        }
                        if (selectedRow >= 0) {
                            changePageFlag = false;
                            if (selectedRow < dataCount) {
                                setSelectedRow(selectedRow);
                            } else if (selectedRow >= dataCount) {
                                setSelectedRow(selectedRow - 1);
                            } else {
                                setSelectedRow(dataCount - 1);
                            }
                        }
                        validUpdate = true;
                        generateSound();
                    }
                } catch (Exception e) {
                    IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
                }
                setRepaint(true);
            } else if (r_2 != null) {
                setOrdInstruction(r_2.getInstruction());
                setSelectedRow(getSelectedRow());
            } else if (updateAccount(msg) || updateChangeTisco(msg) || updateChangePrice(msg)
                    || updateCheckPin(msg)) {
                // the message was handled by one of the change handlers
            } else if (rbv != null) {
                // RBV pages the same way as RT1, but takes its count and page fields from RBV.
                CountOrder = rbv.getOrderCount();
                if (rbv.getOrderCount() == 0 && getPage() != 1) {
                    setEnableSubKey(false);
                    if (getNextPage() == 1) {
                        clearStateCheckBox();
                        setRequestNo(getPrevRequestNo());
                        setRequestFlag(1);
                        setPage(getPage() - 1);
                        changePageFlag = true;
                        return;
                    } else {
                        prevPage();
                        return;
                    }
                } else if (rbv.getOrderCount() > 0) {
                    setEnableSubKey(true);
                } else {
                    setEnableSubKey(false);
                }

                setNextPage(0);
                setDataCount(rbv.getOrderCount());

                this.page = rbv.getPageNo();
                if (page == 0) {
                    page = 1;
                }

                getScreen().setPage(getPage());
                setPageCount(rbv.getnPage());
                setNextRequestNo(rbv.getNextRequestNo());
                setPrevRequestNo(rbv.getPrevRequestNo());

                if (getPage() == 1) {
                    setRequestNo(0);
                } else {
                    setRequestNo(getPrevRequestNo());
                }
                setRequestFlag(1);
                setOrdersConfirm(rbv.getOrdersConfirm());
                if (getOrdersConfirm() == null) {
                    setOrdersConfirm(new OrdersConfirmT[0]);
                    setSelectedRow(-1);
                }
                setRepaint(false);

                try {
                    clearCheckBox();
                    if (getOrdersConfirm() == null) {
                        setOrdersConfirm(new OrdersConfirmT[0]);
                        setSelectedRow(-1);
                    }
                    if (getOrdersConfirm() != null) {
                        int row = 0;
                        for (row = 0; row < getDataCount(); row++) {
                            if (getOrderConfirm(row) != null
                                    && getOrderConfirm(row).getOrderNo() != 0) {
                                String secsymbol = SecurityFunction
                                        .TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
                                sec = SecuritiesTable.getSecBySymbol(secsymbol);

                                if (sec != null) {
                                    MsgManager.getInstance().checkSendRequest(sec, getScreen());
                                }

                                displayOrderComfirm(getOrderConfirm(row), row);

                                if (isShowCLOrderID()) {
                                    getCLOrderIDLabel().setVisible(true);
                                    getCLOrderIDLabel().setLocation(0, 60);
                                    getCLOrderIDLabel().setText(
                                            "CL Order ID : " + getOrderConfirm(row).getClOrderID());
                                }
                            }
                        }

                        if (rbv.getOrderCount() < getOrderConfirmGrid().getNumberOfRows()) {
                            for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
                                for (int col = 0; col < getOrderConfirmGrid()
                                        .getNumberOfColumns(); col++) {
                                    getOrderConfirmGrid().setCellBackColor(r, col, null);
                                    getOrderConfirmGrid().setCellForeColor(r, col, null);
                                    getOrderConfirmGrid().setGridCell(r, col, null);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    IFisSystem.println("Error in update RBV");
                }
                setRepaint(true);
            }
            // A sub key held back during the request is replayed as a fresh KEY_PRESSED with the
            // current time. It is then cleared so it fires only once. The early returns above skip
            // this replay.
            if (pLastWaitSubKey != null) {
                KeyEvent subKey = new KeyEvent(this, KeyEvent.KEY_PRESSED, System
                        .currentTimeMillis(), pLastWaitSubKey.getModifiers(), pLastWaitSubKey
                        .getKeyCode());
                InputKey.callDispatchEventKey(this, subKey);
                pLastWaitSubKey = null;
            }
        } else {
            // Of market data only R02 is used. Subtype 3 also goes to the entry control panel.
            if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
                getmarket5PriceInfoPanel().update(msg);
                if (sd.getLastUpdatedMsgSubType() == 3) {
                    getAOrderEntryControlPanel1().update(msg);
                }
            }
        }
    }

    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {

    }

    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * This returns true when the message was a reply this panel was waiting for. R_1 answers the
     * local-cut-foreign check, and Rdt, Rht or Rut answer the change-account check.
     */
    public boolean updateAccount(Observable msg) {
        boolean updated = false;
        try {
            String users = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
            Rdt rdt = Rdt.parse(msg);
            R_1 r1 = R_1.parse(msg);
            Rht rht = Rht.parse(msg);
            Rut rut = Rut.parse(msg);
            String traderid = "";
            long orderno = 0;
            String textdetail = "";
            int result = 0;
            if (rdt != null) {
                traderid = rdt.getTraderID();
                orderno = rdt.getOrderNo();
                result = rdt.getResult();
                textdetail = rdt.getTextDetail();
            } else if (rht != null) {
                traderid = rht.getTraderID();
                orderno = rht.getOrderNo();
                result = rht.getResult();
                textdetail = rht.getTextDetail();
            } else if (rut != null) {
                traderid = rut.getTraderID();
                orderno = rut.getOrderNo();
                result = rut.getResult();
                textdetail = rut.getTextDetail();
            }
            // R_1 is only considered when none of the three account replies matched.
            if ((rdt == null && rht == null && rut == null)) {
                if (r1 == null) {
                    return updated;
                }
                // An R_1 reply is used only after a local-cut-foreign check was sent. The flag is
                // reset here so a second R_1 is not handled as an answer.
                if (sendMsgCheckLocalCutForeign) {
                    updated = true;
                    sendMsgCheckLocalCutForeign = false;
                    // Because && binds tighter than ||, this asks in two cases. In the standard
                    // style it asks when local availability is used up and the foreign
                    // availability covers the whole order, e.g. volume 1000, local 0, foreign
                    // 1500. In the partial or approve styles it asks when local availability is
                    // below the volume and some foreign is left, e.g. volume 1000, local 600,
                    // foreign 200.
                    if (getLocalCutForeignStyle() == localCutForeign_Standart
                            && r1.getAvail_Vol() <= 0
                            && r1.getForeign_Avail_Vol() >= getOrderConfirm(getSelectedRow())
                            .getVolume()
                            || (getLocalCutForeignStyle() == localCutForeign_Partial || getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
                            && r1.getAvail_Vol() < getOrderConfirm(getSelectedRow()).getVolume()
                            && r1.getForeign_Avail_Vol() > 0) {
                        setCaseLocalCutForeign(true);
                        ConfirmSendOrder = false;
                        PriceShipRight = false;
                        PriceShipLeft = false;
                        showConfirmChange("Decrease Foreign Volume Instead [ Y/N ] : ", 2);
                    } else {
                        // No foreign decrease, so the change goes out at once with the current
                        // forceFlag. Pre-trade risk decides which message body is built.
                        decreaseForeign = 'N';
                        if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
                            changeMessage(3, generateOut(forceFlag));
                        } else {
                            changeMessage(3, generateOdt(forceFlag));
                        }
                    }
                }
                return updated;
            }

            // Modify
            if (sendMsgCheckChgAccount) {
                // A reply counts only while a change-account check is pending. The flag is cleared
                // on the first reply, so later replies return false and fall through to the other
                // handlers.
                updated = true;
                sendMsgCheckChgAccount = false;
            } else {
                return updated;
            }

            // The reply must be for the selected order. Since && binds before ||, an investor
            // matches on order number alone, while a trader must also match the current user ID.
            if ((isINVESTOR() && getOrderConfirm(getSelectedRow()).getOrderNo() == orderno)
                    || Compare.equals(users, traderid)
                    && getOrderConfirm(getSelectedRow()).getOrderNo() == orderno) {
                // Result 0 fails, 1 passes, and 2 and 3 need a Y/N answer with state 4. Any other
                // value changes nothing but still reports the message as handled.
                switch (result) {
                    case 0: // Fail
                        showErrorMessage(textdetail);
                        ConfirmSendOrder = false;
                        setStateComponent();
                        break;
                    case 1: // Pass
                        setVisibleTextChange();
                        ConfirmSendOrder = true;
                        showConfirmChange("Press Enter to Confirm Change Order ", 3);
                        break;
                    // Investors cannot approve here and only get the message. Traders are asked to
                    // approve.
                    case 2:
                        if (isINVESTOR()) {
                            showErrorMessage("Cannot change TTF, other order will be shortsell.");
                        } else {
                            ConfirmSendOrder = true;
                            PriceShipRight = false;
                            PriceShipLeft = false;
                            state = 4;
                            showConfirmChange(textApprove, 2);
                        }
                        break;
                    case 3:
                        ConfirmSendOrder = true;
                        PriceShipRight = false;
                        PriceShipLeft = false;
                        state = 4;
                        showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
                        break;
                }
            }
        } catch (Exception e) {
            // The exception is swallowed. updated may already be true, so the message still counts
            // as handled.
            IFisSystem.println("Exception in updateAccount");
            IFisSystem.println(e);
        }
        return updated;
    }

public boolean updateChangePrice(Observable msg) {
    boolean updated = false;
	try {
		Rot rot = Rot.parse(msg);
		Rqt rqt = Rqt.parse(msg);
	    // A reply is handled as Rot first, then as Rqt, and only while sendMsgCheckChgPrice is
	    // set. The flag is cleared before acting, so a repeated reply is ignored. A code other
	    // than 0 to 3 still clears it and returns true without showing anything.
	    if(rot != null){
		if (sendMsgCheckChgPrice) {
		    updated = true;
		    sendMsgCheckChgPrice = false;
		    if (rot.getResponseCode() == '1') {
			ConfirmSendOrder = true;
			showConfirmChange("Press Enter to Confirm Change Order ", 3);
		    } else if (rot.getResponseCode() == '0') {
			showErrorMessage(rot.getErrMsg());
			ConfirmSendOrder = false;
			setStateComponent();
		    } else if (rot.getResponseCode() == '2') {
			ConfirmSendOrder = true;
			PriceShipRight = false;
			PriceShipLeft = false;
			showConfirmChange(textApprove, 2);
		    } else if (rot.getResponseCode() == '3') {
			ConfirmSendOrder = true;
			showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
		    }
		}
	    }else if(rqt != null){
		    if (sendMsgCheckChgPrice) {
		    updated = true;
		    sendMsgCheckChgPrice = false;
		    if (rqt.getResponseCode() == '1') {
			ConfirmSendOrder = true;
			showConfirmChange("Press Enter to Confirm Change Order ", 3);
		    } else if (rqt.getResponseCode() == '0') {
			showErrorMessage(rqt.getErrMsg());
			ConfirmSendOrder = false;
			setStateComponent();
		    } else if (rqt.getResponseCode() == '2') {
			ConfirmSendOrder = true;
			PriceShipRight = false;
			PriceShipLeft = false;
			showConfirmChange(textApprove, 2);
		    } else if (rqt.getResponseCode() == '3') {
			ConfirmSendOrder = true;
			showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
		    }
		}
	    }
	} catch (Exception e) {
	    IFisSystem.println("Catch Exception in updateChangePrice : AOrderConfirmTPanel");
	    IFisSystem.println(e);
	}
        return updated;
    }

public boolean updateChangeTisco(Observable msg) {
    boolean updated = false;
	try {
	    R_3 r3 = R_3.parse(msg);
	    Rrd rrd = Rrd.parse(msg);
	    int row = 0;
	    Securities sec = null;
	    if(rrd != null){
		updated = true;
		// A differing new order number means the order was replaced, so the new number is kept in
		// CheckstatusX before the status request goes out.
		if (rrd.getOrderNo() != rrd.getNewOrderNo()) {
			CheckstatusX = rrd.getNewOrderNo();
			changeMessage(0, generateA_3());
		}
	    }else if (r3 != null) {
		if (getMode() != 'C')
		    getLabelPanel().setVisible(false);
		updated = true;
		setOrdersConfirm(r3.getOrdersConfirm()); 
		if ((r3.getCountOrder() > 0) && (getOrdersConfirm() != null)) {
		    setRepaint(false);
		    row = 0;
		    // An exception here, such as charAt(0) on an empty status, ends the row loop, but
		    // setRepaint(true) below still runs.
		    try {
			for (; row < getDataCount(); row++) {
			    if (getOrderConfirm(row) != null) {
				// Thread.sleep blocks the thread delivering this message for getWaitSendOrder()
				// seconds (2 gives 2000 ms), once for each row with status X matching the changed
				// order number.
				if ((getOrderConfirm(row)).getStatus().charAt(0) == 'X' && (getOrderConfirm(row).getOrderNo() == getOrderNoChanged())) {
				    Thread.sleep(getWaitSendOrder() * 1000);
					// CheckOrderChage is cleared after sending, so only the first matching row
					// sends generateOrd().
					if (CheckOrderChage == true) {
				    	changeMessage(1, generateOrd());
					CheckOrderChage = false;
				    }
				}
				// Rows with order number 0 are skipped, and rows whose symbol is not in
				// SecuritiesTable are not redrawn.
				if ( (getOrderConfirm(row)).getOrderNo() != 0) {
					String secsymbol = SecurityFunction.toNormalStock(getOrderConfirm(row).getSecSymbol());
					
					sec = SecuritiesTable.getSecBySymbol(secsymbol);
					if (sec != null) {
					    compare.setSec(sec);
					    displayOrderComfirm(getOrderConfirm(row), row);
					}
			    }
					
			    }
			}
			// When the reply holds fewer orders than the grid has rows, the leftover rows from the
			// last filled index onward are cleared of colours and text.
			if ( r3.getCountOrder() < getOrderConfirmGrid().getNumberOfRows()) 
			{
				for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++)
				{
						for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++)
					{
						getOrderConfirmGrid().setCellBackColor(r,col,null);
							getOrderConfirmGrid().setCellForeColor(r,col,null);
						getOrderConfirmGrid().setGridCell(r, col,null);
						
					}
				}				
			}
			
		    } catch (Exception e) {
				IFisSystem.println("Exception in updateChangeTisco : for loop");
		    	IFisSystem.println(e);
		    }
		    setRepaint(true);
		}
	    }
	} catch (Exception e) {
	    IFisSystem.println("Exception in updateChangeTisco");
	    IFisSystem.println(e);
	}
       return updated;
    }
    public void volumeText_KeyPressed(KeyEvent keyEvent) {
		
		// The error label and CanNotInsert are reset on every key press. Only Delete and Insert
		// set CanNotInsert again.
		getErrorLabel().setVisible(false);
		CanNotInsert = false;
		try {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_RIGHT : {
					setShowprice(getGridCell(col_price).trim());
					
					// The volume did not change, so only the published-volume default is
					// refreshed. The Enter handling below still runs.
					if ((KnFormat.cutComma(getVolumeText().getText())).equalsIgnoreCase(KnFormat.cutComma(getGridCell(col_vol)))) {
						getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()));
						state = 2;
						OrdersConfirmT order = getOrderConfirm(getSelectedRow());
						if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0 && 
						order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
							// Published volume default: new volume 1000 and matched 300 give
							// maxpub 700. If unmatched is at least 700 the default is 700;
							// otherwise the current published volume is kept. Exactly one of the
							// two ifs applies.
							long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
							long defaultPub = 0L;
							if(order.getUnmatchVolume() >= maxpub)
							defaultPub = maxpub;
							if(order.getUnmatchVolume() < maxpub)
							defaultPub = order.getPublishVolume();	
							getPubTextGrid().setText(defaultPub + "");												
							getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));

						}	
						if(order.getVolume() == getAOrderEntryControlPanel1().getVolume()){
							getPubTextGrid().setText(order.getPublishVolume() + "");		
							getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));									
						}
						setStateComponent();
					} else {
						if (isCanChangePrice()) {
							checkCanChange();
							long newVol=StringUtils.strToLong(KnFormat.cutComma(getVolumeText().getText()));
							OrdersConfirm order = getOrderConfirm(getSelectedRow());
							// The new volume is checked against the already matched volume. On
							// failure the whole text is selected for retyping, and break skips the
							// Enter submission at the bottom.
							int errmsg = OrderControlFunction.checkValidVolume(
								newVol, order.getMatchVolume(), order.getSecSymbol(), order.getOrderPrice(), order.getBoard());
							if (errmsg != OrderErrorMsg.NO_ERR) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(errmsg));
								break;
							} else if (!getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()))) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
								break;
							} else {
								getOrderConfirmGrid().setGridCell(getSelectedRow(), col_vol, getVolumeText().getText());
								// The published cell is only cleared when it is a separate column,
								// so the volume just written is not wiped.
								if ((col_pub != col_vol) ) {
									
									getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub,"");
									if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0){
										
										if(order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
											long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
											long defaultPub = 0L;
											if(order.getUnmatchVolume() >= maxpub)
											defaultPub = maxpub;
											if(order.getUnmatchVolume() < maxpub)
											defaultPub = order.getPublishVolume();
											getPubTextGrid().setText(defaultPub + "");												
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));
										}
										else{
											getPubTextGrid().setText(order.getPublishVolume() + "");		
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));										
										}
							
									} 
								}

								// Right arrow moves on to the next field (state 2). Enter does the
								// same only when isEnterSameRight() holds; otherwise it falls
								// through to submission below.
								if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER) {

									state = 2;

									if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0){
										if(order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
											long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
											long defaultPub = 0L;
											if(order.getUnmatchVolume() >= maxpub)
											defaultPub = maxpub;
											if(order.getUnmatchVolume() < maxpub)
											defaultPub = order.getPublishVolume();
											getPubTextGrid().setText(defaultPub + "");												
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));
										}else{
											getPubTextGrid().setText(order.getPublishVolume() + "");		
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));										
										}
									}
									setStateComponent();
								} else if (isEnterSameRight()) {
									if(order.getMatchVolume() > 0 && order.getPublishVolume() > 0){
										if(order.getVolume() != getAOrderEntryControlPanel1().getVolume()){
											long maxpub = getAOrderEntryControlPanel1().getVolume() - order.getMatchVolume();
											long defaultPub = 0L;
											if(order.getUnmatchVolume() >= maxpub)
											defaultPub = maxpub;
											if(order.getUnmatchVolume() < maxpub)
											defaultPub = order.getPublishVolume();
											getPubTextGrid().setText(defaultPub + "");												
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(defaultPub,8));
										}else{
											getPubTextGrid().setText(order.getPublishVolume() + "");		
											getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, KnFormat.getDtoS(order.getPublishVolume(),8));										
										}
									}
									state = 2;
									setStateComponent();

								}
							}
						} else {
							// Without the right to change, the row is redrawn from the order,
							// discarding the typed volume.
							displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
							break;
						}
					}
					
					// Enter submits unless it acts like Right. An unchanged order is refused with
					// state 1. A saved PIN sends at once; otherwise the PIN field is shown first.
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !isEnterSameRight()) {
						checkCanChange();
						if (isNotChange()) {
							state = 1;
							setStateComponent();
							showErrorMessage("  Illegal Not Change ");
						} else {
							getLabelConfirmCancle().requestFocus();
							if(isSavePin()){
								sendMsgChange();	
							}else{
								setVisibleTextChange();
								focusPin(false);
							}
						}
					}
					break;
				}

				case KeyEvent.VK_DOWN :
				case KeyEvent.VK_UP :
					focusOrderConfirmGrid();
					break;

				case KeyEvent.VK_DELETE :  
					CanNotInsert = true;
					break;
				case KeyEvent.VK_INSERT : 
					CanNotInsert = true;
					break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : volumeText_KeyPress");
			IFisSystem.println(e);

		}
	}
    public void volumeText_KeyReleased(KeyEvent keyEvent) { 
    	// Left arrow selects the whole volume text on release.
    	if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT ){
    			getVolumeText().setSelectionStart(0);
			getVolumeText().setSelectionEnd(getVolumeText().getText().length());
		}
	}
    public void setDefaultServiceType(String defaultServiceType) {
		this.defaultServiceType = defaultServiceType;
	}
	public String getDefaultServiceType() {
		return defaultServiceType;
	}

	public void setRowSelectGrayColor(boolean rowSelectGrayColor) {
		this.rowSelectGrayColor = rowSelectGrayColor;
	}

	public boolean isRowSelectGrayColor() {
		return rowSelectGrayColor;
	}
	public void setSaveOrderStatus(boolean SaveOrderStatus) {
		this.SaveOrderStatus = SaveOrderStatus;
	}

	public boolean isSaveOrderStatus() {
		return SaveOrderStatus;
	}

	public void setChangeOrderKeyCode(int changeOrderKeyCode) {
		this.changeOrderKeyCode = changeOrderKeyCode;
	}

	public int getChangeOrderKeyCode() {
		return changeOrderKeyCode;
	}

    /**
     * Any failure, such as no selected row, yields an empty string instead of an exception.
     */
    private String getGridCell(int col){
    	try{
    		return getOrderConfirmGrid().getGridCell(getSelectedRow(), col);
    	}catch(Exception ex){
    		return "";
    	}
    }
    
    /**
     * The reason for a refusal is always kept in chgaccountError, even when displayError is false,
     * so callers can show it later. Investors are always refused. If the symbol is not found, no
     * check applies and the result stays true.
     */
    private boolean checkOrderPTD(String account ,boolean displayError){

	    boolean result = true;

	    if(isINVESTOR()){
	    	chgaccountError = "Customer No Authorize to change ptd order.";
			if (displayError) {
	    	    showErrorMessage(chgaccountError);
			}
            result = false;
		}else{
		    OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		    String status = order.getStatus();
		    Securities sec = SecuritiesTable.getSecBySymbol(
		    	SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
	    	if(sec != null){
	    		if(sec.getMkstatus().isClose()){
	    			chgaccountError = "Not time for change PTD.";
					if (displayError) {
		    	    	showErrorMessage(chgaccountError);
					}
		            result = false;
	    		}else if(order.getServiceType() != 'D'){
	    	    	chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE);
					if (displayError) {
		    	    	showErrorMessage(chgaccountError);
					}
		            result = false;
	    		}else{
	    			User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
	    			// The TraderUser cast is reached only when isINVESTOR() is false.
	    			User view_user = (( TraderUser ) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
					if(!trader_user.isCanChgPTD()){
						chgaccountError = "UserID No Authorize to change ptd order.";
			    	    	if (displayError) {
			    	    		showErrorMessage(chgaccountError);
			    	    	}
			    	    	result = false;
					}else{
						// A hot-key entry in slot 2 replaces the typed account. Otherwise the
						// account is padded before comparison.
						String tmpacc = OrderControlFunction.findInHotKey(account, 2);
						if(StringUtils.blank(tmpacc)){
				        	account = OrderControlFunction.accountPadding(account);
				        }else{
				        	account = tmpacc;
				        }
						
						// The account must be the view user's own or accepted by the screen before
						// the account rules are checked.
						if(account.equalsIgnoreCase(view_user.getAccID()) ||
							((BaseOrderScreen)getScreen()).checkValidAccount(account)){
							ConfirmAccount confirm = new ConfirmAccount();
					        confirm.setTrader_user(trader_user);
					        confirm.setView_user(view_user);
					        confirm.setOrd_status(status);
					        confirm.setOrderPutthrough(order.isOrderPutthrough());
					        String err_msg = OrderControlFunction.checkAccount(confirm,this.isCanChgAccNVDR());
					        if(!StringUtils.blank(err_msg)){
					        	chgaccountError = err_msg;
						    	if (displayError) {
						    		showErrorMessage(chgaccountError);
						    	}
						    	result = false;
					        }
						}else{
							chgaccountError = "Invalid Account ID";
							if (displayError) {
					    		showErrorMessage(chgaccountError);
					    	}
					    	result = false;
						}
					}
	    		}
	    	}
	    }

	    return result;
	}
    
	/**
	 * Returns null when there is no screen. The PIN is sent only in encrypted form.
	 */
	private ucp generateUcp() {
	    if (getScreen() == null)
	        return null;
	
	    ucp ucp1 = new ucp(getScreen());
	    PasswordString ps = new PasswordString();
	
	    ucp1.setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
	    ucp1.setFlag('0');
	    String pin = getPinText().getText();
	    ps.setPassword(pin, 10);
	    ucp1.setPin(new String(ps.getPasswordEncrypt()));
	    ucp1.setCliIP(getScreen().getApplet().getClientIPAddress());
	
	    return ucp1;
	}
	public boolean updateCheckPin( Observable msg ){
		boolean updated = false;
		rcp resp = rcp.parse(msg);
		
		if (resp != null) {
			try {
				updated = true;
						
				// Replies for another user ID are ignored but still count as handled.
				if (resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())) {
					// Return code 0 accepts the PIN. It is stored only when the investor saves
					// PINs, and the pending change is sent right after the PIN panel closes. Any
					// other code shows the server text and refocuses the PIN field.
					if (resp.getReturnCode()==0) {
						InvestorUser iuser = (InvestorUser)MsgManager.getInstance().getCurrentUser();
						if (iuser.isSavePin()) {
							iuser.setPin(getPinText().getText());
						}
						getPinPanel().setVisible(false);
						sendMsgChange();
					} else {
						getPinErrorLabel().setText(resp.getText());
						focusPin(true);
					}
					
				} 
			} catch (Exception e) {
				IFisSystem.println("AOrderConfirmTPanel Exception : updateCheckPin");
				IFisSystem.println(e);
			}
			
		}
		return updated;			
	}
	private void sendMsgChange() {
	
	    try {
	    	// action is reset on every call. 1 means price only. 2 means price with account, or an
	    	// account or TTF change. 3 means a put-through order, sent through generateOht.
	    	action = 0;
	    	if (CanChangePice) {
				if (CanChangeAcc) {
				    action = 2;								
				} else {
				    action = 1;	
				}			  
			}else if (CanChangeAcc || changeTTF){
				// Put-through orders and investor account changes send their own message and
				// return before send(). With nothing to change, action stays 0 and send() still
				// runs.
				if(getOrderConfirm(getSelectedRow()).isOrderPutthrough()){
					action = 3;	
					changeMessage(3, generateOht('0'));
					return;
				}
		        action = 2;	        
		        if(isINVESTOR()){
		            // Investors use generateOut when pre-trade risk is enabled and generateOdt
		            // otherwise.
		            if(IFisScreenParameter.getSelf().isUsePreTradeRisk()){
		            	changeMessage(3, generateOut('0'));
		            	return;
					}else{
						changeMessage(3, generateOdt('0'));
						return;
					}
				}
	        }
			send();						
	    } catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : sendMsgChange");
			IFisSystem.println(e);
		}
	}
	private Label getPinLabel() {
		// Created once on first use. Later calls return the same label.
		if (pinLabel == null) {
			try {
				pinLabel = new Label();
				pinLabel.setName("PinLabel");
				pinLabel.setFont(new Font("dialog", Font.BOLD, 14));
				pinLabel.setText("PIN");
				pinLabel.setBounds(0, 0, 33, 23);
				pinLabel.setForeground(Color.yellow);
				// This font replaces the one set above.
				pinLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinLabel;
	}
	private com.fs.fisweb.base.screen.component.TextFixLength getPinText() {
		
		if (pinText == null) {
			try {
				pinText = new com.fs.fisweb.base.screen.component.TextFixLength();
				pinText.setName("PinText");
				pinText.setBounds(30, 1, 80, 18);
				// Length comes from the screen parameters, and input is echoed as '*'.
				pinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				pinText.setDot(true);
				pinText.setEchoChar('*');
				pinText.setBackground(Color.white);
				pinText.setForeground(Color.black);
				pinText.setFont(new Font("dialog", Font.PLAIN, 12));
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinText;
	}

	private Label getPinErrorLabel() {
		if (pinErrorLabel == null) {
			try {
				pinErrorLabel = new Label();
				pinErrorLabel.setName("PinErrorLabel");
				pinErrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
				pinErrorLabel.setText("");
				pinErrorLabel.setBounds(120, 0, 500, 23);
				pinErrorLabel.setForeground(Color.white);
				pinErrorLabel.setBackground(Color.red);
				// This screen font replaces the bold dialog font set above.
				pinErrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return pinErrorLabel;
	}

	private Panel getPinPanel() {
		if (pinPanel == null) {
			try {
				pinPanel = new Panel();
				pinPanel.setName("PinPanel");
				pinPanel.setLayout(null);
				pinPanel.setBackground(Color.black);
				// The layout is null, so children depend on their setBounds. The panel starts
				// hidden until focusPin shows it.
				pinPanel.setBounds(0, 96, 800, 21);
				pinPanel.setForeground(Color.white);
				pinPanel.add(getPinLabel(), getPinLabel().getName());
				pinPanel.add(getPinText(), getPinText().getName());
				pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
				pinPanel.setVisible(false);
			} catch (Exception e) {
			}
		}
		return pinPanel;
	}

	/**
	 * Non-investors always get true. Investors get true only when a stored PIN is non-blank,
	 * keep-PIN is on and the user chose to save it. In that case the PIN field is also filled.
	 */
	private boolean isSavePin() {
		if (!isINVESTOR())
			return true;

		boolean savePin = false;
		InvestorUser user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = user.getPin();
		if (!StringUtils.blank(pin)) {
			if (IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin()) {

				getPinText().setText(pin);
				savePin = true;
			}

		}
		return savePin;
	}

	/**
	 * Enter with a blank field does nothing. A non-blank PIN is checked with
	 * PinRule.checkPassword. A non-zero result shows its text and clears the field. Zero sends the
	 * UCP message as step 2. Up arrow hides the PIN bar and restores the component state.
	 */
	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!StringUtils.blank(getPinText().getText())) {
				int result = PinRule.checkPassword(0, getPinText().getText().trim());
				if (result != 0) {
					getPinErrorLabel().setText(PinRule.showResult(result));
					focusPin(true);
				} else {
					this.changeMessage(2, generateUcp());
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getPinPanel().setVisible(false);
			setStateComponent();
		}
	}

	/**
	 * The field is cleared every time, on error too, so a rejected PIN must be typed again.
	 */
	private void focusPin(boolean error) {
		getPinPanel().setVisible(true);
		if (error)
			getPinErrorLabel().setVisible(true);
		else
			getPinErrorLabel().setVisible(false);
		getPinText().setText("");
		getPinText().requestFocus();

	}

	/**
	 * Runs on its own thread so the lookups do not hold the caller. Rows with no confirm or with
	 * order number 0 are skipped. TTF and TDR symbols become the normal stock symbol before
	 * lookup, and unknown symbols are skipped. An exception stops all remaining rows and is only
	 * logged.
	 */
	private void callThreadCheckSendRequest() {
		Thread t = new Thread("AOrderConfirmTPanel_callThreadCheckSendRequest") {
			public void run() {
				try {

					for (int row = 0; row < getDataCount(); row++) {
						if (getOrderConfirm(row) != null) {
							if (getOrderConfirm(row).getOrderNo() != 0) {
								String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
								Securities sec = SecuritiesTable.getSecBySymbol(secsymbol);
								if (sec != null) {
									MsgManager.getInstance().checkSendRequest(sec, getScreen());
								}
							}

						}
					}

				} catch (Exception e) {
					IFisSystem.println("AOrderConfirmTPanel Exception : callThreadCheckSendRequest");
					IFisSystem.println(e);
				}

			}
		};
		t.start();

	}

	/**
	 * One instance is created on first use and reused. A field not set in a later call keeps its
	 * earlier value.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(getScreen(), "CHANGE_ACC");
		}
		return pretrade;
	}

	/**
	 * Builds the message from the selected row's grid cells. Trader users take account ID and type
	 * from the viewed user, other users from themselves.
	 */
	private MessageBase generatePreTradeMsg() {
		MessageBase msg = null;
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getPreTradeCtrl().setTraderID(user.getUserID());
			getPreTradeCtrl().setAccountID(((TraderUser) user).getViewUser().getAccID());
			getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());
		} else {
			getPreTradeCtrl().setAccountID(user.getAccID());
			getPreTradeCtrl().setAcctype(user.getAccType());
		}

		getPreTradeCtrl().setOrderNo(order.getOrderNo());
		getPreTradeCtrl().setVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_vol))));
		getPreTradeCtrl().setPublishVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_pub))));

		String price = KnFormat.cutComma(getGridCell(col_price));
		getPreTradeCtrl().setShowPrice(price);

		// For a condition price the price goes out as "0.0", while the show price keeps the text
		// from the grid.
		if (OrderControlFunction.isConditionPrice(price)) {
			getPreTradeCtrl().setPrice("0.0");
		} else {
			getPreTradeCtrl().setPrice(price);
		}

		getPreTradeCtrl().setTrusteeID(getGridCell(col_ttf));
		getPreTradeCtrl().setOrderType(order.getSETOrderType());

		msg = getPreTradeCtrl().generateMsg();
		return msg;
	}

	/**
	 * Sends the step chosen by action. 1 submits the changed price as message step 2. 2 submits
	 * message step 3 unless sellLocalCutForeign() returns true. Any other action value sends
	 * nothing. Exceptions are only logged.
	 */
	private void send() {
		try {
			switch (action) {
			case 1:
				// Commas are cut before parsing, so a cell of "1,234.50" reaches the parser as
				// "1234.50". The same cut text is pushed to the entry panel.
				String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
				double price = StringUtils.strToDouble(cutCommaBeforeGetPrice);
				getAOrderEntryControlPanel1().setPrice(cutCommaBeforeGetPrice);
				// check ShortSale Flag from ORDER-CONTROL
				if (OrderControlFunction.checkOrderTypeShortSell(getGridCell(col_ot)) && getGridCell(col_side).equalsIgnoreCase("S")) {

					// check short sale price
					double ShortSale_checkpri = OrderControlFunction.getCheckPriceShortSell(price, getAOrderEntryControlPanel1().getLastSale(),
							getAOrderEntryControlPanel1().getNormSymbol(), getOrderConfirm(getSelectedRow()).getBoard() == 'O');

					// A short sell priced below the check price is refused here. The error is
					// shown, state is set to 2, and this break leaves the switch, so no change
					// message goes out.
					if (price < ShortSale_checkpri) {

						String[] data = { KnFormat.getDtoS_Value(ShortSale_checkpri, 10) };
						showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.SHORT_SALE_PRICE_LT_LASE_SALE, data));

						String priceDouble = KnFormat.getDtoS_Value(getAOrderEntryControlPanel1().getPrice(), 10);
						String dataLastprice = KnFormat.getDtoS_Value(ShortSale_checkpri, 10);
						IFisSystem.println("ChangePrice [" + priceDouble + "] , Error : Price must greater/equal than CheckPrice [" + dataLastprice
								+ "] , ShortSale");

						state = 2;
						setStateComponent();
						break;
					}

				}
				// With pre-trade risk on, the change is built by generateOqt instead of
				// generateOot. Both are sent as step 2.
				if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {

					changeMessage(2, generateOqt('0'));

				} else {
					changeMessage(2, generateOot('0'));
				}
				break;
			case 2:
				// A true result stops the request here. Otherwise decreaseForeign is reset to 'N'
				// before the step 3 message is built.
				if (!sellLocalCutForeign()) {
					decreaseForeign = 'N';
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						changeMessage(3, generateOut('0'));
					} else {
						changeMessage(3, generateOdt('0'));
					}
				}
				break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : send");
			IFisSystem.println(e);
		}

	}

	/**
	 * The text list takes orderTypeChar and orderType only when first built. setInitOrderType()
	 * must run before the first call, because until then orderTypeChar is null.
	 */
	public TextList getOrderTypeText() {
		if (orderTypeText == null) {
			try {
				orderTypeText = new TextList();
				orderTypeText.setName("OrderTypeText");
				orderTypeText.setCharList(orderTypeChar);
				orderTypeText.setLength(4);
				orderTypeText.setDisablePgUpPgDn(true);
				orderTypeText.setStringList(orderType);
				orderTypeText.setUpperCase_text(true);
				orderTypeText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				orderTypeText.setBounds(760, 240, 30, 20);
				orderTypeText.setEnabled(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return orderTypeText;
	}

	public void setOrderTypeText(TextList orderTypeText) {
		this.orderTypeText = orderTypeText;
	}

	public Label getLabelOrderType() {
		if (labelOrderType == null) {
			try {
				labelOrderType = new Label();
				labelOrderType.setName("LabelOrderType");
				labelOrderType.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				labelOrderType.setText("OT");
				labelOrderType.setBackground(Color.white);
				labelOrderType.setBounds(763, 2, 30, 15);
				labelOrderType.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelOrderType;
	}

	public void setLabelOrderType(Label orderTypeLabel) {
		labelOrderType = orderTypeLabel;
	}

	/**
	 * Appends extra order type codes to orderTypeString according to order-control flags. It then
	 * rebuilds orderType and orderTypeChar from that string.
	 */
	private void setInitOrderType() {
		String str = "";

		// Set TSFC Flag

		str = OrderControlTable.getOrderControl("TSFC");
		// The indexOf guards keep a code from being appended twice when this runs again. R can be
		// reached through both isSBLStyleForOrderTypeR() and SBL_STYLE 2.
		if (str != "" && str.equalsIgnoreCase("Y") && orderTypeString.indexOf("T") == -1) {
			orderTypeString = orderTypeString + ",T";
		}

		// Set sell pledge marginable stock flag

		str = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");

		if (str != "" && str.equalsIgnoreCase("Y") && orderTypeString.indexOf("P") == -1) {
			orderTypeString = orderTypeString + ",P";
		}

		// Set SBL Style

		str = OrderControlTable.getOrderControl("SBL_STYLE");

		if (str != "") {
			if (OrderControlFunction.isSBLStyleForOrderTypeR() && orderTypeString.indexOf("R") == -1) {
				orderTypeString = orderTypeString + ",R";
			}

			// SBL_STYLE equal 1, can add U and X
			if (str.equalsIgnoreCase("1")) {
				if (orderTypeString.indexOf("U") == -1) {
					orderTypeString = orderTypeString + ",U";
				}
				if (orderTypeString.indexOf("X") == -1) {
					orderTypeString = orderTypeString + ",X";
				}

				// SBL_STYLE equal 2, can add R
			} else if (str.equalsIgnoreCase("2")) {
				if (orderTypeString.indexOf("R") == -1) {
					orderTypeString = orderTypeString + ",R";
				}
			}
		}

		// For example, " ,O,N,S,Z" with TSFC set to Y becomes " ,O,N,S,Z,T". Split on commas, that
		// is six entries.
		orderType = FieldsList.list(orderTypeString, ',');

		// orderTypeChar stays index-aligned with orderType and holds the first character of each
		// entry. The leading blank entry is a space, so its char is ' '.
		orderTypeChar = new char[orderType.length];

		for (int i = 0; i < orderType.length; i++) {
			orderTypeChar[i] = orderType[i].charAt(0);
		}
	}

	/**
	 * @return the canChgAccNVDR
	 */
	public boolean isCanChgAccNVDR() {
		return canChgAccNVDR;
	}

	/**
	 * @param canChgAccNVDR
	 *            the canChgAccNVDR to set
	 */
	public void setCanChgAccNVDR(boolean canChgAccNVDR) {
		this.canChgAccNVDR = canChgAccNVDR;
	}

	/**
	 * @return the limitSecurityType
	 */
	public String getLimitSecurityType() {
		return limitSecurityType;
	}

	/**
	 * @param limitSecurityType
	 *            the limitSecurityType to set
	 */
	public void setLimitSecurityType(String limitSecurityType) {
		this.limitSecurityType = limitSecurityType;
	}

	/**
	 * @return the limitVolumeOfSecurityType
	 */
	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}

	/**
	 * @param limitVolumeOfSecurityType
	 *            the limitVolumeOfSecurityType to set
	 */
	public void setLimitVolumeOfSecurityType(long limitVolumeOfSecurityType) {
		this.limitVolumeOfSecurityType = limitVolumeOfSecurityType;
	}

	/**
	 * @return the limitValueOfSecurityType
	 */
	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}

	/**
	 * @param limitValueOfSecurityType
	 *            the limitValueOfSecurityType to set
	 */
	public void setLimitValueOfSecurityType(double limitValueOfSecurityType) {
		this.limitValueOfSecurityType = limitValueOfSecurityType;
	}

	/**
	 * @return the condition
	 */
	public char getCondition() {
		return condition;
	}

	/**
	 * @param condition
	 *            the condition to set
	 */
	public void setCondition(char condition) {
		this.condition = condition;
	}

	/**
	 * @return the viewOrderByValue
	 */
	public boolean isViewOrderByValue() {
		return viewOrderByValue;
	}

	/**
	 * @param viewOrderByValue
	 *            the viewOrderByValue to set
	 */
	public void setViewOrderByValue(boolean viewOrderByValue) {
		this.viewOrderByValue = viewOrderByValue;
	}

	/**
	 * @return the largeViewOrder
	 */
	public boolean isLargeViewOrder() {
		return largeViewOrder;
	}

	/**
	 * @param largeViewOrder
	 *            the largeViewOrder to set
	 */
	public void setLargeViewOrder(boolean largeViewOrder) {
		this.largeViewOrder = largeViewOrder;
	}

	public void componentResized(ComponentEvent e) {

	}

	public void componentMoved(ComponentEvent e) {

	}

	public void componentShown(ComponentEvent e) {

	}

	public void componentHidden(ComponentEvent e) {

	}

	public String getDefaultFilterStatus() {
		return DefaultFilterStatus;
	}

	/**
	 * A blank value is stored as given and turns default filtering off. Anything else is stored
	 * upper-cased, so "open" becomes "OPEN".
	 */
	public void setDefaultFilterStatus(String defaultFilterStatus) {
		if (StringUtils.blank(defaultFilterStatus)) {
			DefaultFilterStatus = defaultFilterStatus;
			CanDefaultStatus = false;
		} else {
			DefaultFilterStatus = defaultFilterStatus.toUpperCase();
			CanDefaultStatus = true;
		}
	}

	/**
	 * Places the five-price popup below or above the volume field. It does nothing unless the
	 * popup is enabled. Without chgBounds it only moves a popup that is already visible.
	 */
	public void modifyExtPanel(int width, int height, boolean chgBounds) {
		if (!isPopup5price())
			return;
		if (!chgBounds && !getmarket5PriceInfoPanel().isVisible())
			return;
		Container container = this.getParent();
		int x = getVolumeText().getLocation().x;
		int y = getVolumeText().getLocation().y + this.getLocation().y;
		// add up the offsets of all parents up to the applet
		while (!container.equals(MsgManager.getInstance().getApplet())) {
			x += container.getLocation().x;
			y += container.getLocation().y;
			container = container.getParent();
		}

		getErrorLabel().setLocation(0, getOrderConfirmGrid().getSize().height);
		// The popup is half the width and a third of the height, so 800 by 600 gives 400 by 200.
		int c = width / 2;
		int d = height / 3;
		getmarket5PriceInfoPanel().setSize(c, d);
		// If the popup would reach past the error label when placed below the field, it goes above
		// instead. The exception is when its top would then fall below zero, and it stays below.
		// setShowUp records the side chosen.
		if (getVolumeText().getLocation().y + getVolumeText().getSize().height + getmarket5PriceInfoPanel().getSize().height > getErrorLabel().getLocation().y) {
			if (y - getmarket5PriceInfoPanel().getSize().height < 0) {
				setShowUp(false);
				getmarket5PriceInfoPanel().setBounds(x, y + getVolumeText().getSize().height, getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			} else {
				setShowUp(true);
				getmarket5PriceInfoPanel().setBounds(x, y - getmarket5PriceInfoPanel().getSize().height, getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			}
		} else {
			setShowUp(false);
			getmarket5PriceInfoPanel().setBounds(x, y + getVolumeText().getSize().height, getmarket5PriceInfoPanel().getBounds().width,
					getmarket5PriceInfoPanel().getSize().height);
		}
		getmarket5PriceInfoPanel().setParent(getParent());
		getmarket5PriceInfoPanel().refresh(c, d, getSymbolText().getFont());
	}

	public boolean isCanChangeLimitToATOATC() {
		return canChangeLimitToATOATC;
	}

	public void setCanChangeLimitToATOATC(boolean canChangeLimitToATOATC) {
		this.canChangeLimitToATOATC = canChangeLimitToATOATC;
	}
}
