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
	private String ConfirmKey = null ;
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
}
