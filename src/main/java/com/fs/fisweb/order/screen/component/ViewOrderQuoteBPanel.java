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

public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private ScsGrid ivjOrderConfirmGrid = null;
	private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
	private java.awt.Label ivjCancelPageConfirmLabel = null;
	private java.awt.Panel ivjCancelPageConfirmPanel = null;
	private java.awt.TextField ivjCancelPageConfirmText = null;
	/**
	 * This is a count of grid rows and starts at 8.
	 */
	private int numberOfRow = 8;
	private String secSymbol = null;
	/**
	 * This starts as a space, the same blank value used for putTrough and stockType.
	 */
	private char side = ' ';
	/**
	 * Paging starts at 1, not 0.
	 */
	private int page = 1;
	private int pageCount = 0;
	/**
	 * This starts at -1, which is outside any row index.
	 */
	private int selectedRow = -1;
	/**
	 * This starts as an empty array instead of null, so reading length or looping over it before
	 * any data arrives sees zero rows.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private java.awt.Label ivjLabelSide = null;
	private java.awt.Label ivjLabelSymbol = null;
	private DPCompare compare;
	/**
	 * This has package-private access, unlike most fields here, which are private.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Each entry is a comma-separated string that starts with the column name. The other fields
	 * vary: some entries have two, some three, some four. Code that splits an entry must not
	 * assume a fixed field count. There are 23 columns here.
	 */
	private String[] columnSettings =
			{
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
	 * This is columnSettings with two more entries: "OrderStatus" after "AcctType" and "Condition"
	 * at the end. Both extra entries have only a name. From "Status" onward every index here is
	 * one higher than in columnSettings, so a position found in one array is not valid in the
	 * other.
	 */
	private String[] columnSettingAll =
			{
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

	private String[] columnSettingDefault;
	private TextFixLength ivjAccountText = null;
	private java.awt.Label ivjLabelAccount = null;
	private java.awt.Label ivjLabelEntryID = null;
	private java.awt.Label ivjLabelOrderNo = null;
	private java.awt.Label ivjLabelPrice = null;
	private java.awt.Label ivjLabelST = null;
	private java.awt.Panel ivjLabelPanel = null;
	private TextAutoPanel ivjSymbolText = null;
	private java.awt.Label ivjLabelEntry = null;
	private java.awt.Label ivjLabelQT = null;
	private TextFixLength ivjQTText = null;
	private fs.awt.TextPrice ivjPriceText = null;
	private java.awt.TextField ivjSideText = null;
	private TextFixLength ivjEntryText = null;
	private TextFixLength ivjOrderNoText = null;
	private OrderStatusPanel ivjSTText = null;
	private OrdersConfirmT orderConF = null;
	private CheckBoxPanel[] CheckBox;
	private java.awt.Panel ivjCheckBoxHeader = null;
	private java.awt.Panel ivjCheckBoxGrid = null;

	private boolean dynamic;

	private java.awt.TextField ivjConfirmCancleText = null;
	private java.awt.Label ivjLabelConfirmCancle = null;
	private boolean allCancle = false;
	private boolean showFilter;
	private java.awt.Label ivjLabelPutTrough = null;
	private ChoicePanel ivjPutTroughText = null;
	private char putTrough = ' ';
	private boolean flagSendMsg = false;
	private char mode = 'N';
	private int requestNo = 0;
	private int requestFlag = 1;
	private int nextRequestNo = 0;
	private int prevRequestNo = 0;
	private OrdersConfirmT oldOrderConF = null;
	private int dataCount = 0;
	private InfoDialog errorDialog = null;

	/**
	 * This is public static final, so code outside this class can read it. It cannot be
	 * reassigned.
	 */
	public static final int _CHECKBOX_GRID_WIDTH = 20;
	/**
	 * Each entry is a comma-separated pair. The leading index comments mark positions 0 to 9, so
	 * inserting or reordering entries moves every later index.
	 */
	private String[] FillterSetttings =
			{
					/* 0 */    "Symbol,STOCK",
					/* 1 */    "Side,SIDE",
					/* 2 */    "Price,PRICE",
					/* 3 */    "Account,ACCOUNT",
					/* 4 */     "Order#,ORDER#",
					/* 5 */    "Status,ST",
					/* 6 */    "Quote,QT",
					/* 7 */    "ENTRY,ENTRY_ID",
					/* 8 */    "Puttrough,VT",
					/* 9 */    "ServiceType,SV"
			};

	/**
	 * This is a Properties table, so keys and values are strings and lookups are by exact,
	 * case-sensitive key.
	 */
	private Properties FillterData = new Properties();
	private String FocusedText = "";
	private boolean doFirstTime = false;
	private static final String SYMBOL = "Symbol";
	private static final String SIDE = "Side";
	private static final String PRICE = "PRICE";
	private static final String ACCOUNT = "Account";
	private static final String ORDER_NO = "Order#";
	private static final String STATUS = "Status";
	private static final String QUOTE = "Quote";
	private static final String ENTRY = "ENTRY";
	private static final String PUTTROUGH = "Puttrough";
	private static final String SERVICETYPE = "ServiceType";
	private static final String ORDERTYPE = "OrderType";
	private static final String CONDITION = "Condition";

	private static final String BROKER_ORDER_NO = "BrokerOrderNumber";
	private static final String BROKER_NO = "BrokerNumber";
	private static final String BRANCH_CODE = "BranchCode";
	
	private static final String CLORDERID = "CLORDERID";

	private boolean doOperation = true;
	private String traderID = null;

	public LabelFields[] LabelField;
	/**
	 * Every code here also appears in DefaultOperation.
	 */
	private String[] operationSettings = {"C", "H", "X", "P"};

	private static final String OVER_CREDIT = "Over Credit";
	private static final String OVER_SHORT = "Over Short";
	/**
	 * This is a static final array, but its elements can still be changed. A write to any element
	 * is seen by every instance.
	 */
	private static final String[] DefaultOperation   = {"C", "X", "P", "H", "G", "I", "A", "D"};
	private int CancelKeyCode = 0;
	private int ChangePriceKeyCode = 0;
	private int ChangeAccKeyCode = 0;
	private int ChangeNVDRKeyCode = 0;
	private int cancelSameAccKeyCode = 0;
	private int cancelSameSecKeyCode = 0;
	private int removeKeyCode = 0;
	private int ChangeATCkeyCode = 0;
	private int changeOrderKeyCode = 0;
	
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
	private int approveKeyCode = 0;
	private int disApproveKeyCode = 0;
	private int inquireKeyCode = 0;
	/**
	 * This is a fixed value, separate from the length of FillterSetttings.
	 */
	private static final int FillterSettingsCount = 9;
	private static final String CAN_CANCEL_ORDER_FLAG = "CCO";
	private static final String CAN_APPROVE_ORDER_FLAG = "CAO";
	private int winStyle = -1;
	private boolean afterCloseFlag = false;
	private boolean changePageFlag = false;
	/**
	 * This is static, so one value is shared by every instance of this panel in the JVM. Setting
	 * it in one panel changes it for all of them.
	 */
	public static boolean ExpandFlag = false;

	public int tmp;

	private boolean hidePanel = false;
	public boolean isFirstPage = false;
	public boolean CanUseOptionHideFilter = false;
	private Label TmpAccNameLabel = null;
	private ScsGrid TmpAccNameGrid = null;
	private String accName = null;
	private String oldAccIDTxtF = null;
	private String tmpAccId = null;
	private boolean keyBS = false;
	private boolean canCancel = false;
	private int pageCancel = 0;
	private int nextPage = 0;
	private boolean canReqFocus = false;
	private boolean xpand_flag = false;
	private String pre_quote = null;
	private boolean accExist = false;
	private boolean isInsert = false;
	private String ConfirmKey = null;
	private boolean noAccountFilter = false;
	private Label ivjLabelSV = null;
	private TextFixLength ivjServiceTypeText = null;
	private boolean useCrossServiceType = false;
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
	
	private Label ivjLabelBrokerOrderNo = null;	
	
	private Text ivjBkOrdNoText = null;
	private Text ivjBrokerNoText = null;
	private Text ivjBranchText = null;
	
	private java.awt.Label ivjLabelBrokerNo = null ;
	private java.awt.Label ivjLabelBranchCode = null ;
	
	
	private String Temp = null;
	/**
	 * These codes run from 1 to 5. Field state starts at 0, which none of them uses.
	 */
	private static final int ST_VOL = 1;
	private static final int ST_PRICE = 2;
	private static final int ST_PUB = 3;
	private static final int ST_ACC = 4;
	private static final int ST_TTF = 5;
	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public int col_stock;
	public int col_side;
	/**
	 * Unlike the other col_ fields, which start at 0, this one starts at -1. -1 is never a valid
	 * column index.
	 */
	public int col_ot = -1;
	/**
	 * This starts at 0, outside the ST_VOL to ST_TTF range of 1 to 5.
	 */
	public int state = 0;
	private TextVolume ivjVolumeText = null;
	private TextPrice ivjPriceTextGrid = null;
	private TextAccount ivjAccountTextGrid = null;
	private TextList ivjTTFText = null;
	private TextVolume ivjPubTextGrid = null;
	private java.awt.Label ivjErrorLabel = null;
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	private TextList ivjConfirmText = null;
	private boolean CanChangePice = false;
	private boolean CanChangeAcc = false;
	private boolean changeTTF = false;
	public boolean ConfirmSendOrder = false;
	private Button ivjConfirmSendorderbtn = null;
	private String newAcctID;
	private String newTrusteeID;
	private boolean INVESTOR = false;
	private char localCutForeignStyle = 'N';
	/**
	 * These are static and not final, so every panel shares one value for each. A change made
	 * through any instance is seen by all of them.
	 */
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	private char[] typeForLocalCutForeignArr;
	private String typeForLocalCutForeign = "C";
	/**
	 * This starts as the char with value zero, not a space.
	 */
	private char forceFlag = 0;
	private char newAcctType;
	
	private char decreaseForeign = 'N';
	
	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
	
	private boolean caseLocalCutForeign;
	private char result = '0';
		private int CountOrder = 0;
	private long CheckstatusX = 0 ;
	private boolean CheckOrderChage = false;
	private boolean CheckAllBeforeSend = false;
	public long OrderNoChanged;
	public int WaitSendOrder;
	public String showprice ;
	private boolean CheckAccEnter = false ;
	private boolean PriceShipLeft = false;
	private boolean PriceShipRight = false;
	private boolean StatePriceWarn = false;
	public boolean QuickChange = false;
	private boolean allowGridMove;
	
	private boolean showCLOrderID;	
	private Text ivjCLOrderIdText = null;
	private Label ivjLabelCLOrderID = null;
	private boolean CanCancelAllOnly;
	public boolean CanFilterStatusOpenAll;
	public boolean CanDefaultStatus;
	private String DefaultFilterStatus;
	private boolean PageUpDownFlag = false;	
	private boolean CanNotInsert = false;

	private java.awt.Label ivjCLOrderIDLabel = null;
	private char stockType = ' ';	
	public java.awt.Label OrdConfirmLabel;
	private ChoiceText OrdConfirmChoice;
	private boolean ReviewOrderSBL;
	private String DefaultConfirmReviewOrder = "N";	
	private boolean ModeOMS = false;
	private java.awt.Label ivjInstNoLabel = null;	
	private boolean showInstrutionNo;
	private java.awt.Panel ivjOrdConfirmPanel = null;	
	private java.awt.Label ivjOrdConfirmLabel = null;
	private ChoiceText ivjOrdConfirmChoice = null;
	private boolean canRemoveOrder;
	private Instruction OrdInstruction = new Instruction();
	private boolean EnterSameRight = false ;
	private int KeyQuickChange = 127;
	private boolean popup5price;
	private boolean alreadyAdd;
	private Market3PricePanel ivjShow3PricePanel = null;
	private final String TEXT_CONFIRM_CHANGE_ORDER = "Press Enter to Confirm Change Order ";
	private final String TEXT_CONFIRM_MAX_VALUE = "Do you want to confirm max value per order,Y/N : " ;
	private boolean defaultConfirmPrice;
	private boolean defaultConfirmChange;
	private boolean defaultApprove;
	private boolean showUp;
	private boolean UpDownNextPage = false;
	private Market5PriceInfoPanel ivjmarket5PriceInfoPanel = null;
	private boolean ShowAtiTradeScreen = false;
	private PopupFrame popUp = new PopupFrame();
	private AExpandOrderPopUpPanel ivjAExpandOrderPopUpPanel = null;
	public boolean CheckPageUpDownPopUp = false;
	private String defaultServiceType = " ";
	private boolean rowSelectGrayColor;
	/**
	 * This is package-private and not final, so other classes in this package can change it.
	 */
	int Length = 20 ;
	/**
	 * These three values are 1 to 3, the same as CHG_PRICE, CHG_ORDER and CHG_PTD. An int holding
	 * one of these sets cannot also tell which set it came from.
	 */
	private final int CONFIRM_PRICE = 1;
	private final int CONFIRM_APPROVE = 2;
	private final int CONFIRM_SEND = 3;
	private String chgpriceError = ""; 
	private String chgaccountError = "";	
	private Panel pinPanel = null;
	private Label pinLabel = null;
	private TextFixLength pinText = null;
	private Label pinErrorLabel = null;
	private boolean canChgTTF = false;
	private final String TTF = "1";
	private final String TEXT_ERROR_TTF = "Order was Full / Partial Matched. Can't change to TTF.";
	private final String TEXT_ERROR_PTD_TTF = "Order Putthrough. Can't change to TTF";
	private static final char ODDBOARD = 'O';
	private boolean sendMsgCheckChgPrice = false ;
	private boolean sendMsgCheckChgAccount = false ;
	private boolean sendMsgCheckLocalCutForeign = false ;
	private PreTradeRiskControl pretrade = null ;
	/**
	 * These values overlap with CONFIRM_PRICE, CONFIRM_APPROVE and CONFIRM_SEND, which are also 1
	 * to 3.
	 */
	private static final int CHG_PRICE = 1 ;
	private static final int CHG_ORDER = 2 ;
	private static final int CHG_PTD = 3 ;	
	private int action = 0;
	private TextList orderTypeText = null ;
	private Label labelOrderType = null;	
	/**
	 * These are the same codes as orderTypeString, in the same order. Here the first code is the
	 * empty string, while in orderTypeString the first code is a single space. Keep both in step
	 * when a code is added or removed.
	 */
	private String[] orderType = new String[]{"","O","N","S","Z"};
	private char[] orderTypeChar ;
	/**
	 * This is the comma-joined form of orderType, with a space as the first entry.
	 */
	private String orderTypeString = " ,O,N,S,Z";
	  
	private boolean canChgAccNVDR = true;
	
	private String limitSecurityType;
	private long limitVolumeOfSecurityType;
	private double limitValueOfSecurityType;
	
	private ChoicePanel conditionText;
	private char condition;
	private Label labelCondition = null;
	
	private boolean viewOrderByValue = false;
	private boolean largeViewOrder = false;
	/**
	 * This is a raw Vector, so its elements come back as Object and must be cast by whoever reads
	 * them.
	 */
	private Vector listRA_OrderConfirm = new Vector();
	private boolean checkResize = false;
	

}
