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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.OrderControlFunction;
import java.awt.Color;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.data.OrderStatusTable;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.KNDate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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
import java.awt.Toolkit;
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
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import com.fs.fisweb.applet.MainFrame;
import java.awt.Frame;
import com.fs.fisweb.order.data.ConfirmAccount;
import com.fs.fisweb.order.data.LocalCutForeignObj;
import com.fs.fisweb.base.component.PropertiesScreen;
import com.fs.fisweb.utils.Parameter;
import java.awt.event.InputEvent;
import com.fs.fisweb.utils.ScreenFunction;
import java.awt.Container;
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
	private String ConfirmKey = "N";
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

	/**
	 * Routes each event by comparing its source with the panel's fields. A source matching none of
	 * them is ignored.
	 */
	class IvjEventHandler implements FocusListener, KeyListener, MouseListener {
		public void focusGained(FocusEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getCancelPageConfirmText())
				connEtoC14(e);
		};
		public void focusLost(FocusEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getCancelPageConfirmText())
				connEtoC15(e);
				// This check runs on every focus loss, not only the cancel-page field's: the if
				// above has no braces, so the indentation does not nest it.
				if (e.getSource() == ViewOrderQuoteBPanel.this.getSymbolText())
					connEtoC20(e);
		};
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getSymbolText())
				connEtoC1(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getSideText())
				connEtoC2(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAccountText())
				connEtoC4(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderNoText())
				connEtoC5(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getSTText())
				connEtoC6(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getQTText())
				connEtoC7(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getEntryText())
				connEtoC8(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPutTroughText())
				connEtoC9(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getServiceTypeText())
				connEtoC10(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getConfirmCancleText())
				connEtoC11(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderConfirmGrid())
				connEtoC12(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getCancelPageConfirmText())
				connEtoC16(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getBkOrdNoText())
				connEtoC17(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPriceText())
				connEtoC3(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getBrokerNoText())
				connEtoC18(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getBranchText())
				connEtoC19(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAccountTextGrid())
				connEtoC21(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getVolumeText())
				connEtoC22(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPriceTextGrid())
				connEtoC23(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPubTextGrid())
				connEtoC24(e);	
			if (e.getSource() == ViewOrderQuoteBPanel.this.getTTFText())
				connEtoC25(e);
				// These two checks run for every key press. They are not nested under the TTF
				// check, because that if has no braces.
				if (e.getSource() == ViewOrderQuoteBPanel.this.getConfirmText())
					connEtoC26(e);
				if (e.getSource() == ViewOrderQuoteBPanel.this.getCLOrderIdText())
					connEtoC27(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrdConfirmChoice())
				connEtoC30(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderTypeText())
				orderTypeText_KeyPressed(e);
			if (e.getSource() == ViewOrderQuoteBPanel.this.getPinText())
				pinText_KeyPressed(e);		
			if (e.getSource() == ViewOrderQuoteBPanel.this.getConditionText())
				connEtoC32(e);
		};
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getVolumeText())
				connEtoC28(e);			
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAccountTextGrid())
				connEtoC29(e);				
		};
		public void keyTyped(KeyEvent e) {};
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getAExpandOrderPopUpPanel())
				connEtoC31(e);
		};
		public void mouseEntered(MouseEvent e) {};
		public void mouseExited(MouseEvent e) {};
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == ViewOrderQuoteBPanel.this.getOrderConfirmGrid()) // grid
				connEtoC13(e);
		};
		public void mouseReleased(MouseEvent e) {};
	}
;
    private boolean SaveOrderStatus=false;
	public ViewOrderQuoteBPanel() {
		super();
		initialize();
		
	}

	public void accountText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C' || isCanCancelAllOnly()) {
				// Exact comparison: Shift combined with another modifier counts as a forward Tab.
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("Account"));
				else
					requestFocusTF(getPreviousTFName("Account"));
			}
			break;
		case KeyEvent.VK_ENTER:
			// In mode 'N', Enter only records whether an account was typed. Blank or
			// whitespace-only text counts as none.
			if(getMode()=='N'){
				accID=getAccountText().getText();
				if (accID == null
						|| accID.trim().equalsIgnoreCase("")) {
					accExist = false;

				} else {
					accExist = true;
				}
				break;
			}
			if(getMode()=='C' && isCanCancelAllOnly()){
				PageUpDownFlag=false;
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
			// In cancel-all-only mode, Up and Down keep focus on the account field.
			if (isCanCancelAllOnly()) {
				getAccountText().requestFocus();
			}
			break;
		default:
			break;
		}
		// Runs after every key, including those handled in the switch above.
		filterCommandKeyPressed(keyEvent);
	}

	public void accountTextGrid_KeyPressed(KeyEvent keyEvent) {
		getErrorLabel().setVisible(false);	
		// Reset on every key press, so only a Delete or Insert press leaves it true.
		CanNotInsert = false;
		try {
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());

			switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_UP:
				focusOrderConfirmGrid();
				break;

			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_ENTER:

				if(isModeOMS()){
					// In OMS mode the typed account must match the instruction's account,
					// case-insensitively. Only the typed text is trimmed.
					if(getOrdInstruction()!=null && !getAccountTextGrid().getText().trim().equalsIgnoreCase(getOrdInstruction().getAccount())){
						showErrorMessage("Account not Match to Instruction");
						return;
					}
				}
				
				if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
					// LEFT picks the next state by order kind. A put-through order gives 4. A
					// status containing X or starting with M or C gives 4 only when col_acc is
					// nonzero. Any other order gives 3 or 2 when the price may change. If no
					// branch assigns, state is unchanged.
					if (order.isOrderPutthrough())
						state = 4;
					else if (order.getStatus().indexOf("X") > -1
							|| order.getStatus().charAt(0) == 'M'
							|| order.getStatus().charAt(0) == 'C') {
						
						if (col_acc != 0)
							state = 4;

					} else {
						if (isCanChangePrice(false)) 
						{
							if (col_pub != 0)
								state = 3;
							else
								state = 2;
						}
					}
					getErrorLabel().setVisible(false);
					CheckAccEnter = false;
					setStateComponent();

				} else {
					if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
							|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter behaves like Right only when isEnterSameRight() is true. Otherwise
						// it just marks CheckAccEnter for the submit step below.
						if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
								|| isEnterSameRight()) {
							if (col_ttf != 0)
								state = 5;
							getErrorLabel().setVisible(false);
							CheckAccEnter = false;
						} else
							CheckAccEnter = true;
					}

					// If the account and trustee match the order, the grid values are only copied
					// through and nothing is validated.
					if (getAccountTextGrid().getText().trim().equalsIgnoreCase(
							order.getAccID().trim())
							&& getGridCell(col_ttf).trim().equalsIgnoreCase(
									order.getTrusteeID().trim())) {

						getAOrderEntryControlPanel1().setAccount(getAccountTextGrid().getText());
						setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						setNewTrusteeID(getGridCell(col_ttf).trim());
						setNewAcctID(getGridCell(col_acc).trim());
						getPubTextGrid().setText(getGridCell(col_pub));
						setStateComponent();

					} else {

						// A refused account change returns here without resetting state or the
						// grid cell.
						if (!isCanChangeAcc(getAccountTextGrid().getText(), true))
							return;
						getAOrderEntryControlPanel1().setStock(order.getSecSymbol());

						if (!getAOrderEntryControlPanel1().setAccount(getAccountTextGrid().getText())) {
							if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE)
								showErrorMessage(" Your UserID No Authorize to Change Account.");
							else if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH)
								showErrorMessage(" Difference branch, Can not change this order.");
							else
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));

							state = 4;
							setStateComponent();
							return;
						} else if (!canChgTTF)
							if (!getAOrderEntryControlPanel1().setTrustee(order.getTrusteeID().trim(), false)) {
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
								state = 4;
								setStateComponent();
								return;
							}

						// The grid cell is written only after the account, and the trustee where
						// checked, have been accepted.
						getOrderConfirmGrid().setGridCell(getSelectedRow(), col_acc, getAccountTextGrid().getText());
						setNewAcctID(getAccountTextGrid().getText().trim());
						checkCanChange();

						if ((CanChangeAcc || changeTTF) && keyEvent.getKeyCode() != KeyEvent.VK_RIGHT && !isEnterSameRight())
							state = 4;
						setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
						setNewTrusteeID(getGridCell(col_ttf).trim());
						setStateComponent();
					}

					// Submits when Enter is not treated as Right, or the order has service type
					// 'S', or it is a buy-in, or the trustee cannot be changed here. The order is
					// only sent if checkCanChange reports an account or trustee change.
					if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER && (!isEnterSameRight() || order.getServiceType() == 'S')) || order.isOrderBuyIn() || !canChgTTF) {
						CheckAccEnter = true;
						checkCanChange();
						if (CanChangeAcc || changeTTF) {
							state = 4;
							setStateComponent();
							forceFlag = '0';
							if (order.isOrderPutthrough())
								changeMessage(3, generateOht('0'));
							else {
								// Put-through orders are changed through changeMessage(3, ...).
								// All others set action 2 and go through send().
								action = 2;
								send();
							}
						} else if (!isNotChange() || state == 5)
							return;
						else
							showErrorMessage("  Illegal Not Change ");	  
					}
				}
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

		// For statuses containing X or starting with M or C, LEFT selects the whole account text,
		// so typing replaces it.
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			String status = getOrderConfirm(getSelectedRow()).getStatus();
			if (status.indexOf("X") > -1 || status.charAt(0) == 'M'
					|| status.charAt(0) == 'C') {
				getAccountTextGrid().setSelectionStart(0);
				getAccountTextGrid().setSelectionEnd(
						getAccountTextGrid().getText().length());
			}
		}
	}

	public void aExpandOrderPopUpPanel_MouseClicked(
			MouseEvent mouseEvent) {
		// getWhen() is compared to fixed codes here, not read as a timestamp: _CANCEL closes the
		// popup, _PAGE_DOWN moves to the next page and _PAGE_UP to the previous one. Any other
		// value does nothing.
		if(mouseEvent.getWhen()==AExpandOrderPopUpPanel._CANCEL){
			popUp.dispose();
			CheckPageUpDownPopUp=false;
			return;
		}
		if(mouseEvent.getWhen()==AExpandOrderPopUpPanel._PAGE_DOWN){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()+1);
			return;
		}
		if(mouseEvent.getWhen()==AExpandOrderPopUpPanel._PAGE_UP){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()-1);
			return;
		}
	}

	private void approveActionEvent() {
		
		// Does nothing unless the selected row is within the data.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			// The order is stored on the applet before the synthetic key is dispatched, so the
			// key's handler can read it.
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("ApproveConfirm"), ' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(), e);
		}
	}

	public void bkOrdNoText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("BrokerOrderNumber"));

				else
					requestFocusTF(getPreviousTFName("BrokerOrderNumber"));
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
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("OrderType"));
				else
					requestFocusTF(getPreviousTFName("OrderType"));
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
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("BranchCode"));

				else
					requestFocusTF(getPreviousTFName("BranchCode"));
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
		case KeyEvent.VK_TAB:
			if (mode != 'C') {
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("BrokerNumber"));

				else
					requestFocusTF(getPreviousTFName("BrokerNumber"));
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
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("CancelSameAcc"), ' ');
			
			InputKey.callDispatchEventKey(getScreen().getApplet(), e);
		}
	}

	private void cancelAllSec() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("OrderConfirmT"), ' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(), e);
		}
	}

	public void cancelButton_ActionEvents() {
		// Modes C and L ask for confirmation instead of dispatching the cancel key.
		if ((getMode() == 'C' || getMode() == 'L'))
			ShowConfirm("Do you want to cancel selected order (Y/N)");
		else {
			if (getSelectedRow() >= 0	&& getSelectedRow() < getNumberOfRow()) {
				getScreen().getApplet().setOrderObject(getOrderData());
				KeyEvent e = new KeyEvent(this,KeyEvent.KEY_PRESSED, 0, 0, getKeyCode("CancelOrder"), ' ');
				InputKey.callDispatchEventKey(getScreen().getApplet(), e);
			} else {
				
				InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
				errorDialog.requestFocus();

			}
		}
	}

	private void cancelOrderPage() {
		OrdersConfirmT order;
		int i;
		// Sends one cancel message per loaded row, last row first, using the current user's
		// password. With no rows, nothing is sent.
		for (i = getDataCount() - 1; i >= 0; i--) {
			order = getOrderConfirm(i);
			changeMessage(1, generateOct(order,
					getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), order
							.getAccID()));
		}
	}

	public void cancelPageConfirmText_FocusGained(FocusEvent focusEvent) {
		// The prompt starts at the default answer, and its single character is selected so one
		// keystroke replaces it.
		getCancelPageConfirmText().setText(pCancelPageDefault ? "Y" : "N");
		getCancelPageConfirmText().setSelectionStart(0);
		getCancelPageConfirmText().setSelectionEnd(1);
		getCancelPageConfirmPanel().setVisible(true);
	}

	public void cancelPageConfirmText_FocusLost(FocusEvent focusEvent) {
		getCancelPageConfirmPanel().setVisible(false);
	}

	public void cancelPageConfirmText_KeyPressed(KeyEvent keyEvent) {
		char ch;
		// Focus leaves the prompt first, so its focus-lost handler hides the panel whatever key
		// was pressed.
		getOrderConfirmGrid().requestFocus();
		ch = keyEvent.getKeyChar();
		// Y or y confirms. Enter confirms only when the default is Y. Any other key dismisses
		// without cancelling.
		if ((ch == 'y') || (ch == 'Y') || (pCancelPageDefault && keyEvent.getKeyCode()== KeyEvent.VK_ENTER))
			cancelOrderPage();
	}

	private void cancleOrderAll() {
		// The filter is applied before the message is built from orderConF.
		setDataFilter();
		changeMessage(2, generateOet(orderConF));
		// In cancel-all-only mode the checkbox selections are kept. Otherwise every checked box is
		// cleared after sending.
		if (isCanCancelAllOnly())
			return;
		for (int i = 0; i < CheckBox.length; i++) {
			if (getCheckBox()[i].getState())
				getCheckBox()[i].setState(false);
		}
	}

    /**
     * Sends one cancel message per ticked row, built from the order number, the current user's
     * password and accID, and unticks each box so a repeated call does not send it again.
     */
    private void cancleOrderChoiceSelected() {
        int j = 0;
        OrdersConfirmT orderCancle;
        if (CheckBox != null) {
            int i;
            for (i = CheckBox.length - 1; i >= 0; i--) {
                if (CheckBox[i].getState()) {
                    j++;
                    orderCancle = getOrderConfirm(i);
                    changeMessage(1,
                            generateOct(orderCancle, getScreen().getApplet().getMsgM().getCurrentUser().getPwd(), accID));
                    CheckBox[i].setState(false);
                }
            }
            if (j == i) {
                setPageCancel(1);
            } else {
                setPageCancel(0);
            }
        }
    }

    /**
     * Hands the selected order to the applet, then raises a synthetic key press with the
     * "ChangeAcc" key code, so the change runs through the same path as the keyboard shortcut.
     */
    public void changeAccButton_ActionEvents() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                    getKeyCode("ChangeAcc"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
            errorDialog.requestFocus();
        }
    }

    /**
     * Unlike the price and account buttons, this dispatches straight to the applet and shows
     * nothing when no valid row is selected.
     */
    public void changeNVDRButton_ActionEvents() {


        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                    getKeyCode("ChangeNVDR"), ' ');
            getScreen().getApplet().dispatchEvent(genEvent);
        }

    }

    public void changePriceButton_ActionEvents() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            getScreen().getApplet().setOrderObject(getOrderData());
            KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
                    getKeyCode("ChangePrice"), ' ');
            InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showChangePriceErrorText());
            errorDialog.requestFocus();
        }
    }

    /**
     * Static broker-style screens skip every per-order check and allow cancelling unless the
     * user's key order zone is 'N'.
     */
    private void checkCancelEnable() {
        boolean enable = false;
        try {
            if (!isDynamic() && isFisbrkStyle() && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
                setCanCancel(true);
                return;
            }
            // Only user types 'I' and 'T' can reach enable = true; any other type leaves
            // cancelling disabled.
            switch (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()) {
                case 'I':
                case 'T':
                    if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
                        OrdersConfirmT order = getOrderConfirm(getSelectedRow());
                        // Board 'O' makes the lookup use the odd-lot security for the symbol.
                        boolean oddlot = order.getBoard() == 'O';
                        Securities sec = SecuritiesTable.getSecBySymbol(
                                SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
                        // A halted or suspended security disables cancelling whatever the order
                        // status.
                        if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                            enable = false;
                        } else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                            enable = false;
                        } else {
                            String OrderST = order.getStatus();
                            MarketStatus mk = sec.getMkstatus();
                            boolean haveOrderST = false;

                            char tmp;
                            // Broker style: a 'P' anywhere enables and stops the scan; 'M', 'D'
                            // and 'R' clear the flag but the scan goes on, so the last non-blank
                            // character decides, e.g. "MX" gives true and "XM" gives false.
                            // Standard style: the first non-blank character decides, and 'C'
                            // disables.
                            for (int i = 0; i < OrderST.length(); i++) {
                                tmp = OrderST.charAt(i);
                                if (tmp != ' ') {
                                    if (isFisbrkStyle()) {
                                        if (tmp == 'P') {
                                            haveOrderST = true;
                                            break;
                                        } else if (tmp == 'M' || tmp == 'D' || tmp == 'R') {
                                            haveOrderST = false;
                                        } else {
                                            haveOrderST = true;
                                        }
                                    } else if (isFisstdxStyle()) {
                                        if (tmp != 'C') {
                                            haveOrderST = true;
                                            break;
                                        } else {
                                            haveOrderST = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // A trimmed status of exactly "MD" overrides the scan.
                            if (OrderST.trim().equalsIgnoreCase("MD")) {
                                haveOrderST = false;
                            }
                            char sccode = mk.getScCode();
                            // cancelling is open outside the blocked market phases, or after close
                            if ((sccode != 'C'
                                    && sccode != 'K'
                                    && sccode != 'D'
                                    && sccode != 'X'
                                    && sccode != 'H'
                                    && haveOrderST
                                    && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
                                    || isAfterCloseFlag()) {
                                // After close, cancelling is allowed whatever the market phase,
                                // status or key order zone.
                                enable = true;
                            } else if (!order.isOrderPutthrough()
                                    && (sccode == 'C'
                                    || sccode == 'K')
                                    && IFisScreenParameter.getSelf().isCancelOrderRunoff()) {
                                enable = true;
                            } else if (order.isOrderPutthrough() && sccode == 'C') {
                                enable = true;
                            }
                        }
                    } else {
                        enable = false;
                    }
                    break;
            }
            setCanCancel(enable);
            // This message depends only on entry text visibility and zone 'N', not on the enable
            // result.
            if (!getEntryText().isVisible() && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
                ShowConfirm("Not have Authorize to cancel order");
            }
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : checkCancelEnable");
            IFisSystem.println(e);
        }

    }

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Phase one compares the edited grid cells with the order and sets CanChangePice, CanChangeAcc
     * and changeTTF; phase two runs only while CheckAllBeforeSend is true and pushes the edited
     * values through the entry panel's validators.
     */
    public void checkCanChange() {
        try {
            OrdersConfirmT order = getOrderConfirm(getSelectedRow());
            boolean tmpPub = false;
            String tmpPubInt = "", tmpPubVal = "";
            double tmpPrice = 0.0, tmpPrice_grid = 0.0;
            // Commas are stripped so a cell showing "1,000" compares equal to the number 1000.
            String pubText = KnFormat.cutComma(getPubTextGrid().getText());
            String pubGrid = KnFormat.cutComma(getGridCell(col_pub));
            String volGrid = KnFormat.cutComma(getGridCell(col_vol));




            // The price of a put-through order is never changeable; account and trustee changes
            // count only when checkOrderPTD accepts the account cell.
            if (order.isOrderPutthrough()) {
                CanChangePice = false;
                CanChangeAcc = false;
                changeTTF = false;
                if (checkOrderPTD(getGridCell(col_acc), true)) {
                    CanChangeAcc = false;
                    if (!(getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))) {
                        CanChangeAcc = true;
                    }
                    changeTTF = false;
                    if (!(getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID()))) {
                        changeTTF = true;
                    }
                }
            } else {
                if (col_pub == 0) {
                    col_pub = col_vol;
                }
                // An empty publish field falls back to the grid's publish cell.
                if (pubText.equalsIgnoreCase("") == true) {
                    tmpPubInt = StringUtils.strToInt(pubGrid) + "";
                } else {
                    tmpPubInt = StringUtils.strToInt(pubText) + "";
                }
                // The publish volume counts as unchanged when it equals the order's publish volume
                // or the whole grid volume, when the status contains 'X' or starts with 'M' or
                // 'C', or, for a partly matched order, when it equals both the grid cell and the
                // offer publish volume.
                tmpPub = false;
                if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")) == true) {
                    tmpPub = true;
                } else {
                    if (tmpPubInt.equalsIgnoreCase(volGrid) == true) {
                        tmpPub = true;
                    } else {
                        if ((order.getStatus().indexOf("X") > -1) || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')) {
                            tmpPub = true;
                        } else {
                            if ((pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) == false) {
                                if (order.getMatchVolume() != 0) {
                                    if ((tmpPubInt.equalsIgnoreCase(pubGrid) == true) && (tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + ""))) {
                                        tmpPub = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Orders with a non-blank order type are compared against the shown deal price
                // instead of the order price.
                if (order.getOrderType() != ' ') {
                    tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
                } else {
                    tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
                }
                String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
                tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
                // Any difference in volume, price or publish volume marks a price change; prices
                // are compared as exact doubles.
                if ((volGrid.equalsIgnoreCase(order.getVolume() + "") == true)
                        && (tmpPrice == tmpPrice_grid)
                        && (tmpPub == true)) {
                    CanChangePice = false;
                } else {
                    CanChangePice = true;
                }
                CanChangeAcc = false;
                // Investors can never change the account.
                if (!isINVESTOR())
                {
                    if (!(getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))) {
                        CanChangeAcc = true;
                    }
                }
                changeTTF = false;
                // Only the grid side is trimmed before comparing the trustee.
                if (!(getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID()))) {
                    changeTTF = true;
                }
            }

            // The remaining checks run only while the previous pass left CheckAllBeforeSend true.
            if (CheckAllBeforeSend == false) {
                return;
            }

            if (!order.isOrderPutthrough()) {
                tmpPub = false;
                String convertPub;
                // Phase two treats a blank publish field as "0", where phase one used the grid
                // value.
                if (StringUtils.blank(pubText)) {
                    convertPub = "0";
                } else {
                    convertPub = pubText;
                }
                if (convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")) == true) {
                    tmpPub = true;
                } else {
                    if (convertPub.equalsIgnoreCase(volGrid) == true) {
                        tmpPub = true;
                    } else {
                        if ((order.getStatus().indexOf("X") > -1) || (order.getStatus().charAt(0) == 'M') || (order.getStatus().charAt(0) == 'C')) {
                            tmpPub = true;
                        } else {
                            if ((convertPub.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) == false) {
                                if (order.getMatchVolume() != 0) {
                                    if (pubText.equalsIgnoreCase(pubGrid) && (pubText.equalsIgnoreCase(order.getOfferPublishVol() + ""))) {
                                        tmpPub = true;
                                    }
                                } else if (pubGrid.equalsIgnoreCase(order.getPublishVolume() + "")) {
                                    tmpPub = true;
                                }
                            }
                        }
                    }
                }
                // An unchanged publish volume is sent as "0", and so is a changed one below 1000:
                // a grid value of 500 sends "0", 1500 sends "1500".
                if (tmpPub) {
                    tmpPubVal = "0";
                } else {
                    tmpPubVal = pubGrid;
                    if (StringUtils.strToInt(tmpPubVal) < 1000) {
                        tmpPubVal = "0";
                    }
                }
                if (order.getOrderType() != ' ') {
                    tmpPrice = StringUtils.strToDouble(order.getShowDealPrice());
                } else {
                    tmpPrice = StringUtils.strToDouble(order.getOrderPrice());
                }
                String cutCommaBeforeGetPrice = KnFormat.cutComma(getGridCell(col_price));
                tmpPrice_grid = StringUtils.strToDouble(cutCommaBeforeGetPrice);
                if ((volGrid.equalsIgnoreCase(order.getVolume() + "") == true)
                        && (tmpPrice == tmpPrice_grid)
                        && (tmpPub == true)) {
                    CanChangePice = false;
                } else {
                    CanChangePice = true;
                }
            }
            // Unlike phase one, this also runs for put-through orders and skips the checkOrderPTD
            // test.
            CanChangeAcc = false;
            if (!isINVESTOR())
            {
                if (!(getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))) {
                    CanChangeAcc = true;
                }
            }
            changeTTF = false;
            if (!getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID())) {
                changeTTF = true;
            }

            // The setters run in order and stop at the first rejection, which clears
            // CheckAllBeforeSend, so later fields are never loaded into the entry panel.
            if (CanChangePice) {
                if (getAOrderEntryControlPanel1().setStock(order.getSecSymbol()) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Stock");
                    return;
                }
                CheckAllBeforeSend = true;
                if (getAOrderEntryControlPanel1().setVolume(volGrid) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Volume");
                    return;
                }
                CheckAllBeforeSend = true;
                if (getAOrderEntryControlPanel1().setPrice(KnFormat.cutComma(getGridCell(col_price))) == false) {
                    int errorMsg = getAOrderEntryControlPanel1().getErrorMsg();
                    // Spread, percent and limit warnings still accept the price; any other price
                    // error rejects the change.
                    if (errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD
                            || errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT
                            || errorMsg == OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN
                            || errorMsg == OrderErrorMsg.WARNNING
                            || errorMsg == OrderErrorMsg.OSS_PERCENT_LIMIT
                            || errorMsg == OrderErrorMsg.OSS_SPREAD_LIMIT) {
                        CheckAllBeforeSend = true;
                    } else {
                        CheckAllBeforeSend = false;
                        IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Price");
                        return;
                    }
                }
                if (getAOrderEntryControlPanel1().setPubVolume(tmpPubVal) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error PubVolume");
                    return;
                }
                CheckAllBeforeSend = true;
                // The last check runs only after stock, volume, price and publish volume are all
                // loaded.
                if (isCanChangePrice() == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("Error Final Check Price");
                    return;
                }
                CheckAllBeforeSend = true;
            }
            if (CanChangeAcc || changeTTF) {
                // Investors skip the account setter, but the trustee and isCanChangeAcc checks
                // still run.
                if (!isINVESTOR())
                {
                    if (getAOrderEntryControlPanel1().setAccount(getGridCell(col_acc)) == false) {
                        CheckAllBeforeSend = false;
                        IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Account");
                        return;
                    }
                }
                CheckAllBeforeSend = true;
                if (getAOrderEntryControlPanel1().setTrustee(getGridCell(col_ttf), true) == false) {
                    CheckAllBeforeSend = false;
                    IFisSystem.println("AOrderConfirmTPanel : checkCanChange() : Error Trustee");
                    return;
                }
                CheckAllBeforeSend = true;
                if (isCanChangeAcc(getGridCell(col_acc), true)) {
                    CheckAllBeforeSend = true;
                } else {
                    CheckAllBeforeSend = false;
                    return;
                }
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : checkCanChange");
            IFisSystem.println(e);
        }
    }

    /**
     * Returns early on static broker-style screens or after close, and for statuses starting with
     * 'A', "XS" or "XB", or 'X' with nothing matched.
     */
    private void checkChangeAccountEnable() {
        boolean enable = false;
        if ((!isDynamic() && isFisbrkStyle()) || isAfterCloseFlag()) {
            return;
        }
        switch (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()) {
            case 'I':
            case 'T':
                if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
                    String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
                    long OrderVolMach = getOrderConfirm(getSelectedRow()).getMatchVolume();
                    boolean haveOrderST = false;
                    // An empty status returns before any charAt call.
                    if (OrderST.length() < 1) {
                        return;
                    }
                    if (OrderST.charAt(0) == 'A'
                            || (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S')
                            || (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')
                            || (OrderST.charAt(0) == 'X' && OrderVolMach == 0L)) {
                        return;
                    }
                    char tmp;
                    // A 'D' or 'R' (broker style) or 'C' or 'R' (standard style) stops the scan
                    // with false; any other non-blank character sets it true.
                    for (int i = 0; i < OrderST.length(); i++) {
                        tmp = OrderST.charAt(i);
                        if (tmp != ' ') {
                            if (isFisbrkStyle()) {
                                if ((tmp == 'D')
                                        || (tmp == 'R')) {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            } else if (isFisstdxStyle()) {
                                if ((tmp == 'C')
                                        || (tmp == 'R')) {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            }
                        }
                    }
                    if (haveOrderST) {
                        enable = true;
                    }
                } else {
                    enable = false;
                }
                break;
        }
    }

    /**
     * Market phases 'I', 'C', 'K', 'D', 'X' and 'H' block a price change; in broker style so does
     * an 'M', 'X', 'D' or 'R' anywhere in the status.
     */
    private void checkChangePriceEnable() {
        boolean enable = false;
        if ((!isDynamic() && isFisbrkStyle()) || isAfterCloseFlag()) {
            return;
        }
        switch (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()) {
            case 'I':
            case 'T':
                if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
                    OrdersConfirmT order = getOrderConfirm(getSelectedRow());
                    Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
                    MarketStatus mk = sec.getMkstatus();
                    String OrderST = order.getStatus();
                    boolean haveOrderST = false;
                    char tmp;
                    for (int i = 0; i < OrderST.length(); i++) {
                        tmp = OrderST.charAt(i);
                        if (tmp != ' ') {
                            if (isFisbrkStyle()) {
                                if (tmp == 'M'
                                        || tmp == 'X'
                                        || tmp == 'D'
                                        || tmp == 'R') {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            } else if (isFisstdxStyle()) {
                                if (tmp == 'C') {
                                    haveOrderST = false;
                                    break;
                                } else {
                                    haveOrderST = true;
                                }
                            }

                        }
                    }
                    char sccode = mk.getScCode();
                    if (sccode == 'I'
                            || sccode == 'C'
                            || sccode == 'K'
                            || sccode == 'D'
                            || sccode == 'X'
                            || sccode == 'H') {
                        enable = false;
                    } else if (haveOrderST) {
                        enable = true;
                    }
                } else {
                    enable = false;
                }
                break;
        }
    }

    /**
     * Accepts digits, the period (compared by key char) and editing and navigation keys.
     */
    private boolean checkKeyDigit(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER // get key enter
                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE // get key back space
                && e.getKeyCode() != KeyEvent.VK_TAB // get key tab
                && e.getKeyCode() != KeyEvent.VK_DELETE //get key delete
                && e.getKeyCode() != KeyEvent.VK_RIGHT
                && e.getKeyCode() != KeyEvent.VK_LEFT
                && e.getKeyCode() != KeyEvent.VK_ESCAPE
                && e.getKeyChar() != KeyEvent.VK_PERIOD
                && e.getKeyCode() != KeyEvent.VK_UP
                && e.getKeyCode() != KeyEvent.VK_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_UP
                && e.getKeyCode() != KeyEvent.VK_SHIFT
                && !Character.isDigit(e.getKeyChar())) {
            return false;
        }
        return true;
    }

    /**
     * Same key set as checkKeyDigit but with letters instead of digits, and no period.
     */
    private boolean checkKeyLetter(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER // get key enter
                && e.getKeyCode() != KeyEvent.VK_BACK_SPACE // get key back space
                && e.getKeyCode() != KeyEvent.VK_TAB // get key tab
                && e.getKeyCode() != KeyEvent.VK_DELETE //get key delete
                && e.getKeyCode() != KeyEvent.VK_RIGHT
                && e.getKeyCode() != KeyEvent.VK_LEFT
                && e.getKeyCode() != KeyEvent.VK_ESCAPE
                && e.getKeyCode() != KeyEvent.VK_SHIFT
                && e.getKeyCode() != KeyEvent.VK_UP
                && e.getKeyCode() != KeyEvent.VK_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_DOWN
                && e.getKeyCode() != KeyEvent.VK_PAGE_UP
                && !Character.isLetter(e.getKeyChar())) {
            return false;
        }
        return true;
    }

    public void checkMode(boolean showfilter, boolean doOperate) {
        setEnableTextCM(showfilter, doOperate);
        if (!checkValidOperation(getOperationSettings())) {
            setOperationSettings(DefaultOperation);
        }
    }

    /**
     * Removing needs OMS mode, user type 'T', a key order zone other than 'N', and an instruction
     * that is present, not flagged 'E', not complete, and placed at 'S', on an order whose status
     * contains neither 'R' nor 'X'.
     */
    private void checkRemoveOrderEnable() {
        boolean enable = true;
        if (!isModeOMS()) {
            enable = false;
        } else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
            enable = false;
        } else if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
            enable = false;
        } else if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length) {
            Instruction ins = getOrderConfirm(getSelectedRow()).getInstruction();
            if (ins == null) {
                enable = false;
            } else if (ins.getInstructionFlag() == 'E') {
                enable = false;
            } else if (ins.isComplete()) {
                enable = false;
            } else if (ins.getTradingPlace() != 'S') {
                enable = false;
            } else {
                String OrderST = getOrderConfirm(getSelectedRow()).getStatus();
                if (OrderST.indexOf("R") >= 0 || OrderST.indexOf("X") >= 0) {
                    enable = false;
                }
            }
        } else {
            enable = false;
        }
        setCanRemoveOrder(enable);
    }

    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }
	
	/**
	 * A null or blank account counts as valid. In mode 'C' the current user must be a TraderUser,
	 * or the cast throws.
	 */
	public boolean checkValidAccount(String account) {
		if (account != null && !account.trim().equals("")) {
			boolean valid = false;
			
			if (mode == 'C') {
				User user = MsgManager.getInstance().getCurrentUser();
				((TraderUser) user).setNotShowInvalidAccDlg(true);

				valid = ((BaseOrderScreen) getScreen()).checkValidAccount(account);

				((TraderUser) user).setNotShowInvalidAccDlg(false);
			}
			else {
				valid = ((BaseOrderScreen) getScreen()).checkValidAccount(account);
			}
			return valid;
		} else {
			return true;
		}
	}
	/**
	 * Every entry must match one of DefaultOperation; the scan stops at the first entry that
	 * matches none. An empty array passes. Example: {"c","X"} passes, {"C","Z"} fails.
	 */
	private boolean checkValidOperation(String[] operation) {
		boolean result = true;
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
	
	/**
	 * Outside OMS mode, and when the selected row has no instruction, any price passes. MKT needs
	 * an open condition price; LMT needs the parsed value to equal the requested price exactly.
	 * Other condition prices pass unchecked.
	 */
	private boolean checkValidPriceOMS(String value) {
		if (!isModeOMS()) {
			return true;
		}
		
		// Assumes a selected row with an order confirm behind it.
		Instruction ins = getOrderConfirm(getSelectedRow()).getInstruction();
		if (ins != null) {
			if (ins.getReqCondPrice().equalsIgnoreCase("MKT")) {
				if (!OrderControlFunction.isConditionPriceOpen(value.trim())) {
					state = 2;
					setStateComponent();
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.OMS_ORDER_MP_PRICE));
					return false;
				}
			} else if (ins.getReqCondPrice().equalsIgnoreCase("LMT")) {
				double dValue = StringUtils.strToDouble(value);
				if (ins.getReqPrice() != dValue) {
					state = 2;
					setStateComponent();
					showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.OMS_ORDER_LIMIT_PRICE));
					return false;
				}
			}
		}
		return true;
	}
	
	
	public boolean chkCaseForReqMsg() {
		if (orderConF.getSecSymbol().equalsIgnoreCase("") && !orderConF.getSecSymbol().equalsIgnoreCase("")
				&& orderConF.getSide() != 'B' && orderConF.getSide() != 'S' && orderConF.getSide() != 'A'
				&& !orderConF.getOrderPrice().equalsIgnoreCase("") && orderConF.getOrderPrice().equalsIgnoreCase("")) {
			return false;
		}
		return true;
	}
	
	public void chkPage() {
		// The page number is kept only while the view is expanded.
		if (!xpand_flag) {
			page = 1;
		}
	}
	@Override
	public void clear() {
		clearPanel();
		secSymbol = null;
		setDataCount(0);
		PageUpDownFlag = false;
	}
	
	public void clearCheckBox() {
		// Check boxes and label fields are removed only when the grid is not dynamic; which set is
		// removed depends on the mode.
		if (!isDynamic()) {
			if (CheckBox != null && ((getMode() == 'C') || (getMode() == 'L'))) {
				for (int i = CheckBox.length - 1; i >= 0; i--) {
					getCheckBoxGrid().remove(CheckBox[i]);
				}
			} else if (LabelField != null && ((getMode() == 'S') || (getMode() == 'O') || (getMode() == 'T') || (getMode() == 'B'))) {
				for (int i = LabelField.length - 1; i >= 0; i--) {
					getCheckBoxGrid().remove(LabelField[i]);
				}
			}
		}
	}
	
	public void clearFillter() {
		setBackground(Color.black);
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
		orderConF.setSecSymbol("");
		setSide('A');
		orderConF.setSide(side);
		orderConF.setOrderPrice("");
		orderConF.setAccID("");
		orderConF.setOrderNo(0L);
		orderConF.setStatus("");
		orderConF.setQuote(' ');
		orderConF.setEnterID("");
		orderConF.setBrokerOrderNo(0L);
	}
	public void clearPanel() {
		// setRepaint(true) still runs when clearing throws, because the catch below logs and
		// swallows the exception.
		setRepaint(false);
		int row = 0;
		try {
			for (row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
					getOrderConfirmGrid().setCellBackColor(row, col, null);
					getOrderConfirmGrid().setCellForeColor(row, col, null);
					getOrderConfirmGrid().setGridCell(row, col, null);
				}
			}

			setVisibleTextChange();
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in AOrderConfirmTPanel : clearPanel");
		}
		setRepaint(true);
	}
	private void clearStateCheckBox() {
		if (!isDynamic()) {
			if ((getMode() == 'C'||getMode() == 'L') && CheckBox !=null) {
				for (int i = 0; i < CheckBox.length; i++) {
					if (getCheckBox()[i].getState()) {
						getCheckBox()[i].setState(false);
					}
				}
			}
		}
	}
	public void clearTFValue() {
		getSymbolText().setText("");
		getPriceText().setText("");
		getAccountText().setText("");
		getOrderNoText().setText("");
		// The status filter is reset only when the order status is not being saved. The default
		// filter status wins over the stock type. Only the last two branches also push the status
		// to the applet.
		if (!isSaveOrderStatus()) {
			if(isCanFilterStatusOpenAll()) {
				getSTText().setFilterStatusOpenAll(true);
				if(StringUtils.blank(getDefaultFilterStatus())) {
					getSTText().setText("All");
				} else {
					getSTText().setText(getDefaultFilterStatus());
				}
			} else if (!StringUtils.blank(getDefaultFilterStatus())) {
				getSTText().setText(getDefaultFilterStatus());
				getScreen().getApplet().setViewOrderStatus(getDefaultFilterStatus());
			} else {
				getSTText().setText(getStockType() + "");
				getScreen().getApplet().setViewOrderStatus(getStockType() + "");
			}
		}
		getQTText().setText("");
		getEntryText().setText("");
		getSideText().setText("All");
		getPutTroughText().setSelectedChoiceIndex(0);
		setPutTrough(' ');
		getServiceTypeText().setText("");
		getBkOrdNoText().setText("");
		getBrokerNoText().setText("");
		getBranchText().setText("");
		getCLOrderIdText().setText("");
		getOrderTypeText().setText("");
		getCLOrderIDLabel().setVisible(false);
		getConditionText().setSelectedChoiceIndex(0);
		setCondition(' ');
	}
//void clearTFValue
	
	public void cLOrderIdText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				if (mode == 'C') break;
				// A modifier mask of exactly SHIFT_MASK (Shift alone) moves back. Any other
				// combination moves forward. In mode 'C', Tab does not move focus but still reaches
				// filterCommandKeyPressed.
				if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK) {
					requestFocusTF(getPreviousTFName("CLORDERID"));
				} else {
					requestFocusTF(getNextTFName("CLORDERID"));
				}
				break;
			case KeyEvent.VK_LEFT :
				requestFocusTF(getPreviousTFName("CLORDERID"));
				break;
			case KeyEvent.VK_RIGHT :
				requestFocusTF(getNextTFName("CLORDERID"));
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	
	/**
	 * Places the edit fields over the row below the selected one. Example: grid top 40, row 2, row
	 * height 18, gap 1 gives y = 40 + 3 * 18 = 94 plus a gap of 3, so the fields sit at 97.
	 */
	public void col_reset() {
		int x, y, width, gap;
		x=0; y=0;
		
		y = getOrderConfirmGrid().getLocation().y + (getSelectedRow()+1) * getOrderConfirmGrid().getRowHeight();
		gap = getOrderConfirmGrid().getRowGap() * (getSelectedRow()+1);
		ColumnData cd = null; 
		for(int i=0;i<getOrderConfirmGrid().getNumberOfColumns();i++){
			try{
				// Column 1 never gets an edit field or a column index.
				if(i == 1){
					continue;
				}
				
				cd = getColumnList().getColumnData(i);
				if(cd != null) {
					width = cd.getWidth();
					x = getOrderConfirmGrid().getLocation().x;
					if(cd.getType().equalsIgnoreCase("OrderVolume")){
						x += getOrderConfirmGrid().getColPositionX(i);
						col_vol=i;
						getVolumeText().setBounds(x,y+gap,width,getVolumeText().getSize().height);
					} else if (cd.getType().equalsIgnoreCase("OrderPrice")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getPriceTextGrid().setBounds(x,y+gap,width,getPriceTextGrid().getSize().height);
						col_price=i;
					} else if (cd.getType().equalsIgnoreCase("Account")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getAccountTextGrid().setBounds(x,y+gap,width,getAccountTextGrid().getSize().height);
						col_acc=i;
					} else if (cd.getType().equalsIgnoreCase("TTF")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getTTFText().setBounds(x,y+gap,width,getTTFText().getSize().height);
						col_ttf=i;
					} else if (cd.getType().equalsIgnoreCase("PublishVolume")){
						x += getOrderConfirmGrid().getColPositionX(i);
						getPubTextGrid().setBounds(x,y+gap,width,getPubTextGrid().getSize().height);
						col_pub=i;
					}else if (cd.getType().equalsIgnoreCase("Symbol")){
						col_stock=i;
					}else if (cd.getType().equalsIgnoreCase("Side")){
						col_side=i;
					}else if (cd.getType().equalsIgnoreCase("OrderType")){
						col_ot=i;
					} else if (cd.getType().equalsIgnoreCase("MatchPrice")){
						// A MatchPrice column forces col_pub to 0, which makes
						// confirmText_KeyPressed pick state 4 instead of 3.
						col_pub=0;
					}

				}
			} catch ( Exception e ) {
				IFisSystem.println("exception : " + cd.getType());
			}
		}
		
		// checkResize keeps the typed values for one call only; it is cleared below every time.
		if( !checkResize ) {
			getPubTextGrid().setText("");
			getVolumeText().setText("");
			getPriceTextGrid().setText("");
			getAccountTextGrid().setText("");
			getTTFText().setText("");
		}
		
		checkResize = false;
	}
//void col_reset
	
	public void confirmCancleText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (checkKeyLetter(keyEvent)) {
			if (Character.isLetter(keyEvent.getKeyChar())) {
				// Only Y or N is kept, upper-cased, replacing any earlier answer; other letters
				// beep and are consumed.
				if (keyEvent.getKeyChar() == 'Y' || keyEvent.getKeyChar() == 'y' || keyEvent.getKeyChar() == 'N' || keyEvent.getKeyChar() == 'n') {
					getConfirmCancleText().setText((keyEvent.getKeyChar() + "").toUpperCase());
					getConfirmCancleText().setSelectionStart(0);
					getConfirmCancleText().setSelectionEnd(5);
				} else {
					java.awt.Toolkit.getDefaultToolkit().beep();
				}
				keyEvent.consume();
			} else {
				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
					if (Compare.equalsIgnoreCase(getConfirmCancleText().getText(), "Y") || Compare.equalsIgnoreCase(getConfirmCancleText().getText(), "y")) {
						if (isAllCancle()) {
							cancleOrderAll();
						} else {
							cancleOrderChoiceSelected();
						}
					} else {
						clearStateCheckBox();
						setSelectedRow(-1);
						getFilter_requestFocus();
					}
					setSelectedRow(-1);
					hideConfirm();
					requestFocus();

				} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || 
					keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
					
					// When only cancel-all is allowed, the prompt stays up and focus moves to the
					// account field.
					if(!isCanCancelAllOnly()) {
						setSelectedRow(-1);
						hideConfirm();
						requestFocus();
					} else {
						getAccountText().requestFocus();
						setSelectedRow(-1);
					}
				}
			}
		} else {
			java.awt.Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
	}
	
	/**
	 * Confirmation runs in two steps. The first Y records what changed and arms ConfirmSendOrder.
	 * A second Y builds and sends the change message. A price-only change is sent at once from the
	 * first step. Any exception is logged and swallowed.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		try {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				OrdersConfirmT order = getOrderConfirm(getSelectedRow());
				if (getConfirmText().getText().equalsIgnoreCase("Y")) {
					if (getMode() != 'C') {
						getLabelPanel().setVisible(false);
					}
					StatePriceWarn = false;
					if (ConfirmSendOrder) {
						// Set before checkCanChange so that the send goes ahead only if the flag
						// is still true afterwards.
						CheckAllBeforeSend = true;
						// Check State Before Send Order
						checkCanChange();
						if (CheckAllBeforeSend) {
							if (CanChangePice) {
								if (CanChangeAcc) {
									// The pre-trade risk setting selects the message builder. When
									// price and account both change, message type 3 is sent; when
									// only the price changes, type 2 is sent.
									if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(3, generateOut('1'));
									} else {
										changeMessage(3, generateOdt('1'));
									}
								} else {
									if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(2, generateOqt('1'));
									} else {
										changeMessage(2, generateOot('1'));
									}
								}
							} else {
								if (CanChangeAcc || changeTTF) {
									// A put-through order with an account or TTF change uses its
									// own builder.
									if (order.isOrderPutthrough()) {
										changeMessage(3, generateOht('1'));
									} else if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(3, generateOut('1'));
									} else {
										changeMessage(3, generateOdt('1'));
									}
								}
							}
							getLabelConfirmCancle().setVisible(false);
							getLabelPanel().setVisible(false);
							sendMessage();
							// All change flags are cleared after sending so the next edit starts
							// from nothing.
							ConfirmSendOrder = false;
							CanChangePice = false;
							CanChangeAcc = false;
							changeTTF = false;
							CheckAllBeforeSend = false;
							CheckAccEnter = false;
							setVisibleTextChange();
							getOrderConfirmGrid().requestFocus();
							return;
						}
					} else {
						if (CanChangePice) {
							getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, getPriceTextGrid().getText().trim());
						}
						setShowprice(getAOrderEntryControlPanel1().getShowPrice());
						checkCanChange();

						if (!ConfirmSendOrder) {
							// Check prie or account
							if (PriceShipLeft || PriceShipRight) {
								if (CanChangeAcc || changeTTF) {
									getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, getPriceTextGrid().getText().trim());
									// A price moved right goes to state 3 when there is a
									// publish-volume column and to state 4 otherwise. A price
									// moved left goes to state 1.
									if (PriceShipRight) {
										if (col_pub != 0) {
											state = 3;
										} else {
											state = 4;
										}
										PriceShipRight = false;
									}
									if (PriceShipLeft) {
										state = 1;
										PriceShipLeft = false;
									}
								}
							} else if (CanChangePice) {
								if (CanChangeAcc) {
									state = 4;
									// The local-cut-foreign case is consumed here: the flag is
									// cleared, the style taken and the change message built at
									// once instead of arming the second confirmation.
									if (isCaseLocalCutForeign()) {
										setCaseLocalCutForeign(false);
										decreaseForeign = getLocalCutForeignStyle();
										setShowprice(getGridCell(col_price));
										if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
											changeMessage(3, generateOut('0'));
										} else {
											changeMessage(3, generateOdt('0')); /* Decrease Foreign */
										}
										getLabelConfirmCancle().setVisible(false);
										getConfirmText().setVisible(false);
										return;
									} else {
										ConfirmSendOrder = true;
										return;
									}
								} else {
									// A price-only change skips the second confirmation.
									state = 2;
									action = 1;
									send();
									getLabelConfirmCancle().setVisible(false);
									getConfirmText().setVisible(false);
									return;
								}
							}
							else if (CanChangeAcc || changeTTF) {
								state = 4;
								if (isCaseLocalCutForeign()) {
									setCaseLocalCutForeign(false);
									decreaseForeign = getLocalCutForeignStyle();
									setShowprice(getGridCell(col_price));
									if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
										changeMessage(3, generateOut('0'));
									} else {
										changeMessage(3, generateOdt('0')); /* Decrease Foreign */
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
						} else {
							if (CanChangeAcc || changeTTF) {
								getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, getPriceTextGrid().getText().trim());
								if (PriceShipRight) {
									if(col_pub != 0) {
										state = 3;
									} else {
										state = 4;
									}
									PriceShipRight = false;
								}
								if (PriceShipLeft) {
									state = 1;
									PriceShipLeft = false;
								}
							}
						}
					}
				} else if (getConfirmText().getText().equalsIgnoreCase("N")) {
					if (ConfirmSendOrder) {
						getLabelConfirmCancle().setVisible(false);
						getConfirmSendorderbtn().setVisible(false);
						setStateComponent();
					} else if (CanChangeAcc || changeTTF) {
						ConfirmSendOrder = true;
						if (isCaseLocalCutForeign()) {
							setCaseLocalCutForeign(false);
							decreaseForeign = 'N';
							setShowprice(getGridCell(col_price));
							if(IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
								changeMessage(3, generateOut('0'));
							} else {
								changeMessage(3, generateOdt('0')); /* Decrease Foreign */
							}
							getLabelConfirmCancle().setVisible(false);
							getConfirmText().setVisible(false);
						}
					}
					// A pending price warning sends the panel back to state 2.
					if (StatePriceWarn) {
						state = 2;
						StatePriceWarn = false;
					}
				}
				setStateComponent();
				getLabelConfirmCancle().setVisible(false);
				getConfirmText().setVisible(false);
			}

		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : confirmText_KeyPressed");
			IFisSystem.println(e);
		}
	}
//confirmText_KeyPressed

	/**
	 * Each connEtoC method forwards one listener event to its handler and passes any Throwable,
	 * Errors included, to handleException instead of letting it propagate from here.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			serviceTypeText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			confirmCancleText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			orderConfirmGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC13(java.awt.event.MouseEvent arg1) {
		try {
			orderConfirmGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC14(java.awt.event.FocusEvent arg1) {
		try {
			cancelPageConfirmText_FocusGained(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC15(java.awt.event.FocusEvent arg1) {
		try {
			cancelPageConfirmText_FocusLost(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC16(java.awt.event.KeyEvent arg1) {
		try {
			cancelPageConfirmText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC17(java.awt.event.KeyEvent arg1) {
		try {
			bkOrdNoText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Each connEtoC method forwards one event to its handler and routes any Throwable to
	 * handleException, so a failing handler does not escape into event dispatch.
	 */
	private void connEtoC18(KeyEvent keyEvent) {
		try {
			this.brokerNoText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent keyEvent) {
		try {
			this.branchText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

private void connEtoC2(KeyEvent keyEvent) {
	try {
		this.sideText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
}

private void connEtoC20(FocusEvent focusEvent) {
	try {
		this.symbolText_FocusLost(focusEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC21(KeyEvent keyEvent) {
	try {
		this.accountTextGrid_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC22(KeyEvent keyEvent) {
	try {
		this.volumeText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC23(KeyEvent keyEvent) {
	try {
		this.priceTextGrid_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC24(KeyEvent keyEvent) {
	try {
		this.pubTextGrid_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC25(KeyEvent keyEvent) {
	try {
		this.tTFText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC26(KeyEvent keyEvent) {
	try {
		this.confirmText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC27(KeyEvent keyEvent) {
	try {
		this.cLOrderIdText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC28(KeyEvent keyEvent) {
	try {
		this.volumeText_KeyReleased(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC29(KeyEvent keyEvent) {
	try {
		this.accountTextGrid_KeyReleased(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC3(KeyEvent keyEvent) {
	try {
		this.priceText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
}

private void connEtoC30(KeyEvent keyEvent) {
	try {
		this.ordConfirmChoice_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC31(java.awt.event.MouseEvent mouseEvent) {
	try {
		this.aExpandOrderPopUpPanel_MouseClicked(mouseEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC32(KeyEvent keyEvent) {
	try {
		this.conditionText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

private void connEtoC4(KeyEvent keyEvent) {
	try {
		this.accountText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
	}
	
	private void connEtoC5(KeyEvent keyEvent) {
	try {
		this.orderNoText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
	}
	private void connEtoC6(KeyEvent keyEvent) {
	try {
		this.sTText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
	}
	private void connEtoC7(KeyEvent keyEvent) {
	try {
		this.qTText_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
			}
}
private void connEtoC8(KeyEvent keyEvent) {
	try {
		this.entryText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}
private void connEtoC9(KeyEvent keyEvent) {
	try {
		this.putTroughText_KeyPressed(keyEvent);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
}

/**
 * Sets the panel background and shows the label panel.
 */
public void createFillter(){
	this.setBackground(this.getBackground("ATC1"));
	this.setBackground(this.getBackground("BACK1"));
	getLabelPanel().setVisible(true);
}

/**
 * Only status "R" yields a reason, and the side picks its text. Any other side or status returns
 * null, which becomes the cell text.
 */
private String decodeReason(char side,String status) {
	if (side == 'B' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Credit";
	else if (side == 'S' && Compare.equalsIgnoreCase(status,"R"))
		return "Over Short";
	else
		return null;
}

/**
 * Acts only when the selected row is in range. The order is handed to the applet before a
 * synthetic DisapproveConfirm key press is dispatched, so the normal key handling finds it.
 */
private void disAppActionEvent(){
	if(getSelectedRow() >=0 && getSelectedRow() <getNumberOfRow()){			
			getScreen().getApplet().setOrderObject(getOrderData());
			KeyEvent genEvent = new KeyEvent(this,KeyEvent.KEY_PRESSED,0,0,getKeyCode("DisapproveConfirm"),' ');
			InputKey.callDispatchEventKey(getScreen().getApplet(),genEvent);			
	}
}
	
 
public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row ) {

	// A null confirmation leaves the row as it was.
	if (OrderConfirm == null) {
		return ;
	}

	long publish_vol = 0;
	ColumnData cd = null;
	String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
	// Looked up once, before the loop, for every price column. It uses the symbol after
	// TTF_TDR_ToNormalStock rather than the raw symbol, and supplies the security type and price
	// decimals.
	Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(OrderConfirm.getSecSymbol()));
	// Each column has its own try, so one failing column is logged and skipped while the rest of
	// the row still paints. A null column entry ends the whole method and leaves the later columns
	// unpainted.
	for (int col = 0;col< this.getColumnList().size();col++) {
		try{
			cd = this.getColumnList().getColumnData(col);
			if (cd == null)
				return;
			if (cd.getType().equalsIgnoreCase("OrderNumber")) {
				compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
				// The outside-order colour is set after compareM so that it applies on top of the
				// morning colouring.
				if (OrderConfirm.isOutsideOrder())
					compare.setForeground(this.getForeground("FORE7"));					
				compare.setText(String.valueOf(OrderConfirm.getOrderNo()));
			} else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
				compare.compareD('P');
				compare.setText(String.valueOf(OrderConfirm.getOrderType()));
			} else if (cd.getType().equalsIgnoreCase("Side")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getSide());
			} else if (cd.getType().equalsIgnoreCase("Symbol")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getSecSymbol());
			} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(),8));
			} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				// A non-zero volume with a price that parses to zero is coloured as approved. The
				// price text is then shown without being reformatted as a number.
				if((OrderConfirm.getVolume() != 0) && (KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) == 0) ){										
					compare.compareD('A');
					if (OrderConfirm.isOrderPutthrough() ){
						if (!StringUtils.blank(OrderConfirm.getOrderPrice()) && OrderConfirm.getOrderPrice().indexOf(".") != -1 ){
							String[] sp = FieldsList.list(OrderConfirm.getOrderPrice(),'.');							 
							// Put-through prices keep as many decimals as the raw price text, e.g.
							// "10.125" shows three. This is reached only when the text contains a
							// point, so the split always has a fraction part.
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()),sp[1].length()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice().trim());
						}
					}else{
						if(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) != 0){
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice().trim()),sec.getSecType(),sec.getDecInPrice()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice().trim());
						}
					}
				}else if (OrderConfirm.getOrderType() != ' '){
					if (OrderConfirm.isOrderPutthrough() ){
						if (!StringUtils.blank(OrderConfirm.getShowDealPrice()) && OrderConfirm.getShowDealPrice().indexOf(".") != -1 ){
							String[] sp = FieldsList.list(OrderConfirm.getShowDealPrice(),'.');							 
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),sp[1].length()));
						}else{
							compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),'S'));
						}
					}else{
						if(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()) != 0){
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),sec.getSecType(),sec.getDecInPrice()));
						}else{
							compare.setText(OrderConfirm.getShowDealPrice());
						}
					}
				}else {					
					if (OrderConfirm.isOrderPutthrough() ){
						if (!StringUtils.blank(OrderConfirm.getOrderPrice()) && OrderConfirm.getOrderPrice().indexOf(".") != -1 ){
							String[] sp = FieldsList.list(OrderConfirm.getOrderPrice(),'.');							 
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()),sp[1].length()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice());
						}
					}
					else {
						if(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()) != 0){
							compare.setText(KnFormat.getPriceDR(KnFormat.stringToDouble(OrderConfirm.getOrderPrice()),sec.getSecType(),sec.getDecInPrice()));
						}else{
							compare.setText(OrderConfirm.getOrderPrice());
						}
					}
				}
			} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(),8));
			} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
				// Any cancelled volume takes the place of the unmatched volume and uses the 'C'
				// colour.
				if (OrderConfirm.getCancelVolume() > 0) {
					compare.compareD('C');
					compare.setText(KnFormat.getDtoS(OrderConfirm.getCancelVolume(),8));
				} else {
					compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
					compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(),8));
				}
			} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {				
				publish_vol	= OrderConfirm.getPublishVolume();
				// Under the offer-publish style, this column shows the offer publish volume
				// instead.
				if (isOffer_Publish_Style())
					publish_vol	= OrderConfirm.getOfferPublishVol();
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(publish_vol,8));
			} else if (cd.getType().equalsIgnoreCase("Account")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getAccID());
			} else if (cd.getType().equalsIgnoreCase("ENTRY_ID")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getEnterID());
			} else if (cd.getType().equalsIgnoreCase("AcctType")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getAccountType());
			} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
				compare.notCompare();
				compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(OrderConfirm.getStatusCode()));
			} else if (cd.getType().equalsIgnoreCase("TTF")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getTrusteeID());
			} else if (cd.getType().equalsIgnoreCase("OrderType")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getSETOrderType());
			} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getServiceType());
			} else if (cd.getType().equalsIgnoreCase("Entry")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				// Left-pads the entry ID to four characters: "AB" has trimmed length 2, so "
				// ".substring(2) gives two spaces and the cell reads "  AB". An ID longer than
				// four characters throws here, and the catch below skips painting this cell.
				compare.setText("    ".substring(OrderConfirm.getEnterID().trim().length()) + OrderConfirm.getEnterID());
			} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setTime(OrderConfirm.getOrderTime());
			} else if (cd.getType().equalsIgnoreCase("Status")) {
				
			// For SBL styles 2, 3 and 4 the SBL status comes first: W is white, R gray, C green.
			// Only otherwise does status code 4 or the side choose the colour.
			if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2")||SBL_style.equalsIgnoreCase("3")||SBL_style.equalsIgnoreCase("4"))){
					if(  OrderConfirm.getStatusSBL() == 'W' )
						compare.setForeground( Color.white );

					else if(  OrderConfirm.getStatusSBL() == 'R' )
						compare.setForeground( Color.gray );

					else if(  OrderConfirm.getStatusSBL() == 'C' )
						compare.setForeground( Color.green );

					else if( OrderConfirm.getStatusCode() == 4 ) 
					// status code 4 is coloured as approved
						compare.compareD('A');
					else
					compare.compareD(OrderConfirm.getSide());
						
			}else{
					
						if(OrderConfirm.getStatusCode() == 4  )
								// status code 4 is coloured as approved
							compare.compareD('A');
						else
							compare.compareD(OrderConfirm.getSide());
						}				
					
				// The applet's schema decides how the status text is translated.
				int Schema = this.getScreen().getApplet().getSchema();
				// Status code 4 is translated as "A" and padded with two trailing spaces.
				if (OrderConfirm.getStatusCode() == 4 )
				{
					String approve = SOrderBrowseViewerPanel.translateStatus(Schema,"A",OrderConfirm.getQuote());
					compare.setText(approve+ "  ");					
				}
				else
					compare.setText(SOrderBrowseViewerPanel.translateStatus(Schema,OrderConfirm.getStatus(),OrderConfirm.getQuote()));
			} else if (cd.getType().equalsIgnoreCase("Quote")) {
					
			// Under SBL styles 2 to 4, an SBL status other than W, R or C sets no colour for this
			// cell.
			if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2")||SBL_style.equalsIgnoreCase("3")||SBL_style.equalsIgnoreCase("4"))){
					if(  OrderConfirm.getStatusSBL() == 'W' )
							compare.setForeground( Color.white );
						else if(  OrderConfirm.getStatusSBL() == 'R' )
							compare.setForeground( Color.gray );
						else if(  OrderConfirm.getStatusSBL() == 'C' )
							compare.setForeground( Color.green );	
			}else{
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
			}
					compare.setText(OrderConfirm.getQuote());
					
				
			} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()),'S',sec.getDecInPrice()));
			} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
				compare.notCompare();
				compare.setText(KnFormat.getLong(OrderConfirm.getBrokerNo(),0));
			} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
				compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
				compare.setText(KnFormat.getLong(OrderConfirm.getBrokerOrderNo(),0));
			} else if (cd.getType().equalsIgnoreCase("Reason")) {
				compare.notCompare();
				compare.setText(decodeReason(OrderConfirm.getSide(),OrderConfirm.getStatus()));
			} else if (cd.getType().equalsIgnoreCase("Condition")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getCondition());
			} else if (cd.getType().equalsIgnoreCase("BranchCode")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getBranchCode());
			} else if (cd.getType().equalsIgnoreCase("CLORDERID")) {
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(OrderConfirm.getClOrderID());
			}else if (cd.getType().equalsIgnoreCase("Offerpublish")) {				
				publish_vol	= OrderConfirm.getPublishVolume();
				// A publish volume of zero falls back to the full order volume.
				if(publish_vol == 0)
					publish_vol = OrderConfirm.getVolume();
				compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
				compare.setText(KnFormat.getDtoS(publish_vol,8));
			}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
					compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getMktOrderNo());
			} else if (cd.getType().equalsIgnoreCase("Date")) {
						compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);
						// Only conditions D and C carry a GT date; every other condition leaves
						// the cell empty.
						if(OrderConfirm.getCondition() == 'D' || OrderConfirm.getCondition() == 'C') {
					        compare.setText(ConvertDate(OrderConfirm.getGtDate()) );
						} else {
							compare.setText("");
						}
			} else if (cd.getType().equalsIgnoreCase("Value")) {
							compare.compareD2(OrderConfirm.getSide(),this.ShowExeColorBySellColor);							
							String[] sp = FieldsList.list(OrderConfirm.getOrderValue()+"",'.');	
							// The number of digits after the point in the value's text sets the
							// decimals shown, so a value written as "1500.25" keeps two decimals.
							compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getOrderValue()),sp[1].length()));
			}
			// Runs for every column, including a type matched by no branch above.
			compare.displayField(this.getOrderConfirmGrid(),row,col);
		}catch(Exception e){
			IFisSystem.println("Exception at displayOrderComfirm");
			IFisSystem.println(e);
		}
	}//for
}

/**
 * Turns ddMMyy into dd/MM/yyyy, e.g. "150324" becomes "15/03/2024". The two-digit year resolves
 * within 80 years before and 20 after the present, and lenient parsing rolls an out-of-range day
 * over into the next month. Text that fails to parse, including text shorter than four characters,
 * comes back unchanged.
 */
private String ConvertDate(String gtdDate) {
    if (StringUtils.blank(gtdDate))
        return "";

    // ddMMyy is turned into dd/MM/yyyy
    try
    {
        String day = gtdDate.substring(0, 2);
        String month = gtdDate.substring(2, 4);
        String year = gtdDate.substring(4);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        Date dd = sdf.parse(day+"/"+month+"/"+year);
        
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formatDate = sdf.format(dd);
        System.out.println("gtdDate = ["+gtdDate+"] Convert to Date =[" + formatDate + "]");
        return formatDate;
    }
    catch (Exception e)
    {
        e.printStackTrace();
        return gtdDate;
    }   
    
}

    // ............................................................................
    // functional part
    // ............................................................................

	public void entryText_KeyPressed(KeyEvent e)
	{
       if (checkKeyDigit(e) == true) {
          switch(e.getKeyCode())
          {
             case KeyEvent.VK_LEFT:
                this.requestFocusTF(this.getPreviousTFName("Entry"));
                break;
             case KeyEvent.VK_RIGHT:
                this.requestFocusTF(this.getNextTFName("Entry"));
                break;
             case KeyEvent.VK_TAB:
            	// In mode 'C', Tab does not move focus between entry fields.
            	if(this.mode!='C'){
            		if(e.getModifiers() != KeyEvent.SHIFT_MASK)
            			this.requestFocusTF(this.getNextTFName("Entry"));
            		else
            			this.requestFocusTF(this.getPreviousTFName("Entry"));
            	}
            		break;
             default:
                break;
          }
       } else {
       	// A rejected key beeps and is consumed. Up and Down are still handled below, because
       	// filterCommandKeyPressed runs for every key.
       	Toolkit.getDefaultToolkit().beep();
   		 e.consume();
       }

       filterCommandKeyPressed(e);

	}
	private void filterCommandKeyPressed(KeyEvent e)
	{
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_UP:
				// Up and Down move the grid row only in mode 'C`, with rows present and the check
				// box shown.
				if(this.getMode()=='C' && this.getDataCount()>0 && HideCheckBox == false){
					this.prevRow();
					getOrderConfirmGrid().requestFocus();
				}
				break;
			case KeyEvent.VK_DOWN:
				if(this.getMode()=='C' && this.getDataCount()>0 && HideCheckBox == false){
					this.nextRow();
					getOrderConfirmGrid().requestFocus();
				}
				break;
			default:break;
		}
	}
	private void focusOrderConfirmGrid()
	{
		 	this.getShow3PricePanel().setSecSymbol("");
		 	this.getmarket5PriceInfoPanel().setSecSymbol("");
			this.hideMarket5Price();
			this.setRepaint(false);
	     	this.displayOrderComfirm(this.getOrderConfirm(this.getSelectedRow()), this.getSelectedRow());
	     	this.setRepaint(true);
	        this.setVisibleTextChange();
	        this.getOrderConfirmGrid().requestFocus();
	        // Returning focus to the grid drops any pending send confirmation.
	        ConfirmSendOrder=false;
	}
	public A_1 generateA_1()
	{
        A_1 msg = new A_1(this.getScreen());
        msg.setCustID(this.getGridCell(col_acc).trim());
        msg.setStockSymbol(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol());
        // Set whenever this message is built. Nothing in this method clears it.
        this.sendMsgCheckLocalCutForeign = true;
        return msg;
	}
	public A_2 generateA_2()
	{
		 A_2 msg = new A_2(this.getScreen());
		 OrdersConfirmT ord = MsgManager.getInstance().getApplet().getOrderObject();
		 if(ord!=null && ord.getInstruction()!=null)
		 {
			 // Returns null when there is no order object, no instruction, or a blank instruction
			 // number. Callers must treat null as nothing to send.
			 if (StringUtils.blank(ord.getInstruction().getInstructNo())) return null;

			 msg.setInstructionNo(ord.getInstruction().getInstructNo());

			 User user= this.getScreen().getApplet().getMsgM().getCurrentUser();
		     msg.setTraderID(user.getUserID());
			 msg.setAccountID(ord.getInstruction().getAccount());
		     msg.setSide(ord.getInstruction().getSide());
		     msg.setStock(ord.getInstruction().getStock());
		     msg.setTrustee(ord.getInstruction().getTTF());
		     msg.setRequest();
		     return msg;
		}
		else	return null;

	}
	public A_3 generateA_3()
	{
		A_3 msg = new A_3(this.getScreen());
		msg.setCountOrder(this.CountOrder) ;
		String tmpOrderNo="";
		int i=0;
		for( i=0;i<this.CountOrder;i++){
			// Builds a comma-led list of the first CountOrder order numbers, with the changed
			// order replaced by CheckstatusX. Example: orders 101, 102 and 103, with 102 changed
			// and CheckstatusX 500, give ",101,500,103".
			if(this.getOrderConfirm(i).getOrderNo()==this.getOrderNoChanged()){
				tmpOrderNo +=","+this.CheckstatusX;
			}else{
				tmpOrderNo +=","+this.getOrderConfirm(i).getOrderNo();
			}
		}
		msg.setOrderNoList(tmpOrderNo);
		return msg;
	}
	/**
	 * Builds the order query for one page of `count` rows. After close it is an ACe or ACt,
	 * otherwise an A_A. It returns null for user types other than 'I' and 'T', or when the CL
	 * order ID check below finds nothing to search by.
	 */
	private MessageBase generateAT1(OrdersConfirmT ordCon, int page, int count)
	{
		AT1 at1= null;
		A_A aa= null;
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		// after close the ACe/ACt query is used, otherwise A_A
		switch(user.getUserType())
		{
 				case 'I':
 					if(this.isAfterCloseFlag()== true)
 					{
 						at1= new ACe(this.getScreen());
 						at1.setTraderID(user.getAoID().trim());
 						at1.setAccID(user.getAccID());
 					}
 					else{
 						aa= new A_A(this.getScreen());
 						aa.setTraderID(user.getAoID().trim());
 						aa.setAccID(user.getAccID());
 					}
 				break;
 				case 'T':
 					if(this.isAfterCloseFlag() == true)
 					{
 						at1= new ACt(this.getScreen());
 						at1.setTraderID(user.getUserID().trim());
 					}
 					else
 					{
 						aa= new A_A(this.getScreen());
 						aa.setTraderID(user.getUserID().trim());
 					}
 						if(at1 != null){
							if (this.noAccountFilter)
								at1.setAccID("");
							else
					    		at1.setAccID(ordCon.getAccID());
 						}else{
							if (this.noAccountFilter)
								aa.setAccID("");
							else
					    		aa.setAccID(ordCon.getAccID());
 						}
 				break;
 				default:
 				break;
		}
		if(at1 !=null)
		{
			// A cancelled page with no next request number clears the stored request flag first,
			// so the flag copied below is 0.
			if (this.getPageCancel() == 1 && this.getNextRequestNo() == 0)
    			this.setRequestFlag(0);
			at1.setPage(page);
			// On page 1, a non-zero order number with the specific-order filter off becomes the
			// start request number with flag 1, and the order number is sent as 0. Later pages
			// reuse the stored request number and flag.
			int tmpOrderNo = (int)ordCon.getOrderNo();
			if (tmpOrderNo != 0 && !this.SpecificOrderNumberFilter)
			{
		    	at1.setOrderNo(0);
		    	if(page == 1)
		    	{
		    		at1.setRequestNo(tmpOrderNo);
					at1.setRequestFlag(1);
		    	}
		    	else
		    	{
		    		at1.setRequestNo(this.getRequestNo());
					at1.setRequestFlag(this.getRequestFlag());
		    	}

		   	}
		   	else
		   	{
		   		if(page == 1)
		   		{
		   			at1.setOrderNo(ordCon.getOrderNo());
		   			at1.setRequestNo(0);
		   		}
		   		else
		   		{
		   			at1.setOrderNo(ordCon.getOrderNo());
		   			at1.setRequestNo(this.getRequestNo());
		   		}
		   		at1.setRequestFlag(this.getRequestFlag());
		   	}
			at1.setItemPerPage(count);
			at1.setEnterID(ordCon.getEnterID());
			at1.setStockSym(ordCon.getSecSymbol());
		    // The price is sent in upper case, and getOrderPrice() must not be null.
		    at1.setPrice(ordCon.getOrderPrice().toUpperCase());
		    at1.setSide(ordCon.getSide());
		    if( getMode() == 'B')
		    		at1.setStatus("CAO");
		    else if (this.isDefaultFilterStatus())
			{
				// Under the default filter, a blank status and "All" both send an empty status.
				// Under the open-all filter, a blank status sends "o" instead. getStatus() must
				// not be null here.
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					at1.setStatus("");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					at1.setStatus("");
				else
					at1.setStatus(ordCon.getStatus());
			}
			else if (this.isCanFilterStatusOpenAll())
			{
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					at1.setStatus("o");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					at1.setStatus("");
				else
					at1.setStatus(ordCon.getStatus());
			}
			else
		    	at1.setStatus(ordCon.getStatus());
		    // Modes 'C' and 'L' override every status chosen above, so this must stay after the
		    // status chain.
		    if(getMode()=='C' || getMode() == 'L'){
		    	at1.setStatus("CCO");
		    }
		    at1.setQuote(ordCon.getQuote());
		    at1.setPutTrough(ordCon.getPutTrough());

		    char sv = ordCon.getServiceType();
		    // A blank service type sends "D" in mode 'C', unless useCrossServiceType is set, in
		    // which case no service type is set at all. Every other mode sends an empty one.
		    if (sv == ' ')
		    {
		    	 if (this.mode == 'C')
				 {
					if (!this.useCrossServiceType)
						at1.setServiceType("D");
				 }
				 else
					at1.setServiceType("");
		    }
		    else
		    	at1.setServiceType(sv + "");

		    at1.setSubBrk(ordCon.getBrokerOrderNo());
		    at1.setBrokerNo(ordCon.getBrokerNo());
		    at1.setBranchCode(ordCon.getBranchCode());

		    at1.setShowCLOrderID(isShowCLOrderID());

			if(!StringUtils.blank(ordCon.getClOrderID())) {
				at1.setCLOrderID(ordCon.getClOrderID());
			}
			else {
					at1.setCLOrderID("");
			}

			at1.setRequest();

			// With CL order IDs shown and both the CL order ID and the order-number field blank,
			// no message is returned. A filled field with no CL order ID sends "-" as the CL order
			// ID.
			if(isShowCLOrderID()) {
				if(StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					return null;
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					at1.setCLOrderID(ordCon.getClOrderID());
					at1.setOrderNo(ordCon.getOrderNo());
				}
				else if(StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					at1.setCLOrderID("-");
					at1.setOrderNo(ordCon.getOrderNo());
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					at1.setCLOrderID(ordCon.getClOrderID());
					at1.setOrderNo(ordCon.getOrderNo());
				}
			}

			// Outside OMS mode the instruction number is a single space. In OMS mode it is set
			// only when the order carries an instruction.
			if(isModeOMS()){
				if(ordCon.getInstruction() != null)
					at1.setInstructionNo(ordCon.getInstruction().getInstructNo());
			} else {
				at1.setInstructionNo(" ");
			}
			at1.setOrderType(ordCon.getSETOrderType());
			at1.setConditon(getCondition());
			return at1;
		}
		else if(aa != null)
		{
			if (this.getPageCancel() == 1 && this.getNextRequestNo() == 0)
    			this.setRequestFlag(0);
			aa.setPage(page);
			int tmpOrderNo = (int)ordCon.getOrderNo();
			if (tmpOrderNo != 0 && !this.SpecificOrderNumberFilter)
			{
		    	aa.setOrderNo(0);
		    	if(page == 1)
		    	{
		    		aa.setRequestNo(tmpOrderNo);
					aa.setRequestFlag(1);
		    	}
		    	else
		    	{
		    		aa.setRequestNo(this.getRequestNo());
					aa.setRequestFlag(this.getRequestFlag());
		    	}

		    }
		    else
			{
				if(page == 1)
				{
					aa.setOrderNo(ordCon.getOrderNo());
					aa.setRequestNo(0);
				}
				else
				{
					aa.setOrderNo(ordCon.getOrderNo());
					aa.setRequestNo(this.getRequestNo());
				}
				aa.setRequestFlag(this.getRequestFlag());
			}
			aa.setItemPerPage( count);
			aa.setEnterID(ordCon.getEnterID());
			aa.setStockSym(ordCon.getSecSymbol());
		    aa.setPrice(ordCon.getOrderPrice().toUpperCase());
		    aa.setSide(ordCon.getSide());
		    if( getMode() == 'B')
		    	aa.setStatus("CAO");
		    else if (this.isDefaultFilterStatus())
			{
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					aa.setStatus("");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					aa.setStatus("");
				else
					aa.setStatus(ordCon.getStatus());
			}
			else if (this.isCanFilterStatusOpenAll())
			{
				if(ordCon.getStatus().trim().equalsIgnoreCase(""))
					aa.setStatus("o");
				else if(ordCon.getStatus().equalsIgnoreCase("All"))
					aa.setStatus("");
				else
					aa.setStatus(ordCon.getStatus());
			}
			else
		    	aa.setStatus(ordCon.getStatus());
		    if(getMode()=='C' || getMode() == 'L'){
		    	aa.setStatus("CCO");
		    }
		    // A_A always sends quote 'B', whatever the filter's quote holds.
		    aa.setQuote('B');
		    aa.setPutTrough(ordCon.getPutTrough());

		    char sv = ordCon.getServiceType();
		    if (sv == ' ')
		    {
		    	 if (this.mode == 'C')
				 {
					if (!this.useCrossServiceType)
						aa.setServiceType("D");
				 }
				 else
					aa.setServiceType("");
		    }
		    else
		    	aa.setServiceType(sv + "");

		    aa.setSubBrk(ordCon.getBrokerOrderNo());
		    aa.setBrokerNo(ordCon.getBrokerNo());
		    aa.setBranchCode(ordCon.getBranchCode());

		    aa.setShowCLOrderID(isShowCLOrderID());

			if(!StringUtils.blank(ordCon.getClOrderID())) {
				aa.setCLOrderID(ordCon.getClOrderID());
			}
			else {
					aa.setCLOrderID("");
			}

			aa.setRequest();

			if(isShowCLOrderID()) {
				if(StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					return null;
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					aa.setCLOrderID(ordCon.getClOrderID());
					aa.setOrderNo(ordCon.getOrderNo());
				}
				else if(StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
					aa.setCLOrderID("-");
					aa.setOrderNo(ordCon.getOrderNo());
				}
				else if(!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
					aa.setCLOrderID(ordCon.getClOrderID());
					aa.setOrderNo(ordCon.getOrderNo());
				}
			}

			if(isModeOMS()){
				if(ordCon.getInstruction() != null)
					aa.setInstructionNo(ordCon.getInstruction().getInstructNo());
			} else {
				aa.setInstructionNo(" ");
			}

			aa.setOrderType(ordCon.getSETOrderType());
			aa.setConditon(getCondition());
			return aa;
		}

		return null;
	}
    /**
     * Same paging, status, service-type and CL order ID rules as generateAT1, but always builds an
     * ABV. It returns null only from the CL order ID check.
     */
    private ABV generateABV(OrdersConfirmT ordCon, int page, int count)
    {
    	User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
    	ABV abv = new ABV(this.getScreen());
    	switch(user.getUserType())
		{
	    	case 'I':
	    		abv.setViewverID(user.getAoID().trim());
	    		abv.setReqAccID(user.getAccID());
	    		break;
	    	case 'T':
	    		abv.setViewverID(user.getUserID().trim());
	    		if (this.noAccountFilter)
	    			abv.setReqAccID("");
	    		else
	    			abv.setReqAccID(ordCon.getAccID());
	    	break;
	    	default:
	    		break;
		}
		if (this.getPageCancel() == 1 && this.getNextRequestNo() == 0)
    		this.setRequestFlag(0);
		abv.setReqPage(page);
		int tmpOrderNo = (int)ordCon.getOrderNo();
		if (tmpOrderNo != 0 && !this.SpecificOrderNumberFilter)
		{
		    abv.setReqOrderNo(0);
		    if(page == 1)
		    {
		    	abv.setRequestNo(tmpOrderNo);
				abv.setRequestFlag(1L);
		    }
		    else
		    {
		    	abv.setRequestNo(this.getRequestNo());
				abv.setRequestFlag(this.getRequestFlag());
		    }
		}
		else
		{
			if(page == 1)
			{
				abv.setReqOrderNo(ordCon.getOrderNo());
				abv.setRequestNo(0);
			}
			else
			{
				abv.setReqOrderNo(ordCon.getOrderNo());
				abv.setRequestNo(this.getRequestNo());
			}
			abv.setRequestFlag(this.getRequestFlag());
		}
		abv.setReqPSize(count);
		abv.setReqEnterID(ordCon.getEnterID());
		abv.setReqSymbol(ordCon.getSecSymbol());
	    abv.setReqPrice(ordCon.getOrderPrice().toUpperCase());
	    abv.setReqSide(ordCon.getSide());
	    if( getMode() == 'B')
	    	abv.setReqStatus("CAO");
	    else if (this.isDefaultFilterStatus())
		{
			if(ordCon.getStatus().trim().equalsIgnoreCase(""))
				abv.setReqStatus("");
			else if(ordCon.getStatus().equalsIgnoreCase("All"))
				abv.setReqStatus("");
			else
				abv.setReqStatus(ordCon.getStatus());
		}
		else if (this.isCanFilterStatusOpenAll())
		{
			if(ordCon.getStatus().trim().equalsIgnoreCase(""))
				abv.setReqStatus("o");
			else if(ordCon.getStatus().equalsIgnoreCase("All"))
				abv.setReqStatus("");
			else
				abv.setReqStatus(ordCon.getStatus());
		}
		else
	    	abv.setReqStatus(ordCon.getStatus());
	    if(getMode()=='C' || getMode() == 'L'){
	    	abv.setReqStatus("CCO");
	    }
	    abv.setReqQuote(ordCon.getQuote());

	    char sv = ordCon.getServiceType();
	    if (sv == ' ')
	    {
	    	 if (this.mode == 'C')
			 {
				if (!this.useCrossServiceType)
					abv.setReqServiceTypeList("D");
			 }
			 else
				abv.setReqServiceTypeList("");
	    }
	    else
	    	abv.setReqServiceTypeList(sv + "");

	    // The broker-order-number field is filled from getBrokerNo(). No sub-broker value is sent.
	    abv.setReqBrokerOrderNo(ordCon.getBrokerNo());
	    abv.setReqBranchCode(ordCon.getBranchCode());

	    if(!StringUtils.blank(ordCon.getClOrderID())) {
			abv.setReqCL_OrderID(ordCon.getClOrderID());
		}
		else {
				abv.setReqCL_OrderID("");
		}

		abv.setRequest();

		if(isShowCLOrderID()) {
			if(StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
				return null;
			}
			else if(!StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
				abv.setReqCL_OrderID(ordCon.getClOrderID());
				abv.setReqOrderNo(ordCon.getOrderNo());
			}
			else if(StringUtils.blank(ordCon.getClOrderID()) && !StringUtils.blank(getOrderNoText().getText().trim())) {
				abv.setReqCL_OrderID("-");
				abv.setReqOrderNo(ordCon.getOrderNo());
			}
			else if(!StringUtils.blank(ordCon.getClOrderID()) && StringUtils.blank(getOrderNoText().getText().trim())) {
				abv.setReqCL_OrderID(ordCon.getClOrderID());
				abv.setReqOrderNo(ordCon.getOrderNo());
			}
		}

		if(isModeOMS()){
			if(ordCon.getInstruction() != null)
				abv.setReqInstructionID(ordCon.getInstruction().getInstructNo());
		} else {
			abv.setReqInstructionID(" ");
		}

		abv.setReqOrderType(ordCon.getSETOrderType()+ "");
		abv.setReqCondition(getCondition());
	    return abv;
    }
	private Oct generateOct(OrdersConfirmT order, String password, String accID)
	{
		Oct oct = null;
	    // Oce is built after close and is assigned as an Oct, so every field set below applies to
	    // both.
	    if(this.isAfterCloseFlag() == true){
	    	
	    	oct = new Oce(this.getOrderScreen());		    	
	    }
		else{
			oct = new Oct(this.getOrderScreen());			
		}
	    
    	oct.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setClientIP(this.getOrderScreen().getApplet().getClientIPAddress());
		oct.setOrderNo(order.getOrderNo());
		oct.setPasswd(password);
		oct.setSendFlag('Y');
		oct.setServiceType(MappingFuncKey.serviceType);
		oct.setAccID(accID);
		oct.setStockSym(order.getSecSymbol());
	    oct.setSide(order.getSide());
	    oct.setRequest();
	    oct.setCancelQuoteBFlag('Y');
	    return oct;
	}
	private Oht generateOht(char force_send)
    {
	   Oht oht = new Oht(this.getOrderScreen());
	   oht.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	   oht.setOrderNo(this.getOrderConfirm(this.getSelectedRow()).getOrderNo());
	   oht.setAccountID(this.getNewAcctID());
	   // Only the first character of the new trustee ID is sent, for example "AB" gives 'A'. A
	   // blank ID sends a space.
	   oht.setTrusteeID(StringUtils.blank(this.getNewTrusteeID())? ' ': this.getNewTrusteeID().charAt(0));
	   oht.setForceSend(force_send);
	   oht.setSide(this.getOrderConfirm(this.getSelectedRow()).getSide());
	   oht.setStockSym(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol());
	   oht.setRequest();
	   // The change-account check flag is true only for force_send '0' and is cleared for any
	   // other value.
	   if( force_send == '0')
	   	this.sendMsgCheckChgAccount = true;
	   else
	   	this.sendMsgCheckChgAccount = false;

	    return oht;
    }
	
	private Odt generateOdt(char force)
	{

		Odt odt = new Odt(this.getOrderScreen() );

		//if Inv Mode(graph)
		if(isINVESTOR()){
			odt.setTraderID("0");
			odt.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			odt.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());
		}else{
			odt.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID() );
			odt.setAccID(getNewAcctID());
				odt.setAccType(getNewAcctType());
		}
		// Order number, symbol and side all come from the selected row, so a row holding an order
		// must be selected before calling.
		odt.setOrderNo(this.getOrderConfirm(this.getSelectedRow()).getOrderNo() );

        odt.setTrusteeID(this.getNewTrusteeID() );
        odt.setStockSym(this.getOrderConfirm(this.getSelectedRow()).getSecSymbol() );
        odt.setSide(this.getOrderConfirm(this.getSelectedRow()).getSide() );
        odt.setPrice(this.getShowprice() );

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		odt.setVolume(vol);

		// Set Publish
		if(odt.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				odt.setPublishVolume(pub);
			else
				odt.setPublishVolume(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				odt.setPublishVolume(0);
			else
				odt.setPublishVolume(pub);
		}
		odt.setSubBrkAccID("          ");
		odt.setForceSend(force);

        // OMS mode always sends service type 'S', ignoring MappingFuncKey.serviceType.
        if(this.isModeOMS() )
            odt.setServiceType('S');
        else
            odt.setServiceType(MappingFuncKey.serviceType);

        // buy orders never decrease foreign
        if (this.getOrderConfirm(this.getSelectedRow()).getSide() == 'B')
        	odt.setDecreaseForeign('N');
        else
        	odt.setDecreaseForeign(decreaseForeign);
        
		// The account-change flag is true only for force '0' and is cleared for any other value;
		// each Odt or Out build overwrites it.
		if (force == '0'){
			sendMsgCheckChgAccount=true;
		}else{
			sendMsgCheckChgAccount=false;
		}

		odt.setRequest();
		return odt;
	}
	private Out generateOut(char force)
	{

		OrdersConfirmT ord = this.getOrderConfirm(this.getSelectedRow());
		Out out = new Out(getOrderScreen() );
		//if Inv Mode(graph)
		if(isINVESTOR()){
			out.setTraderID("0");
			out.setAccID(MsgManager.getInstance().getCurrentUser().getAccID());
			out.setAccType(MsgManager.getInstance().getCurrentUser().getAccType());
		}else{
			out.setTraderID(this.getScreen().getApplet ().getMsgM ().getCurrentUser ().getUserID () );
			out.setAccID(getNewAcctID());
				out.setAccType(getNewAcctType());
		}

		out.setOrderNo(getOrderConfirm(this.getSelectedRow()).getOrderNo() );

        out.setTrusteeID(this.getNewTrusteeID() );
        out.setStockSym(getOrderConfirm(this.getSelectedRow()).getSecSymbol() );
        out.setSide(getOrderConfirm(this.getSelectedRow()).getSide() );
        out.setPrice(getShowprice() );

		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		out.setVolume(vol);

		// Set Publish
		if(out.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				out.setPublishVolume(pub);
			else
				out.setPublishVolume(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				out.setPublishVolume(0);
			else
				out.setPublishVolume(pub);
		}
		out.setSubBrkAccID("          ");
		out.setForceSend(force);

        if(this.isModeOMS() )
            out.setServiceType('S');
        else
            out.setServiceType(MappingFuncKey.serviceType);

        // buy orders never decrease foreign
        if (this.getOrderConfirm(this.getSelectedRow()).getSide() == 'B')
        	out.setDecreaseForeign('N');
        else
        	out.setDecreaseForeign(decreaseForeign);
        
        // This replaces the price set from getShowprice above. The grid text still goes out as the
        // show price, while a condition price is sent as "0.0".
        String price = getGridCell(col_price);
		out.setShowPrice(price);
        if(OrderControlFunction.isConditionPrice(price) ){
        	// a condition price is sent as 0.0
        	out.setPrice("0.0");
        }else{
        	out.setPrice(price);
        }
        out.setOrderType(ord.getSETOrderType());
        out.setChannelName(generateChannelName());
		if (force == '0'){
			sendMsgCheckChgAccount=true;
		}else{
			sendMsgCheckChgAccount=false;
		}
        
		out.setRequest();
		return out;
	}
	private Oet generateOet(OrdersConfirmT OO)
	{
		Oet oet = new Oet(getOrderScreen() );

		oet.setTraderID(getScreen().getApplet ().getMsgM ().getCurrentUser().getUserID () );

		oet.setAccID(OO.getAccID());
        oet.setStockSym(OO.getSecSymbol());

        oet.setPrice(OO.getOrderPrice());

        oet.setSide(OO.getSide());
		char sv = OO.getServiceType();

		//SetServiceType : default = "" or "D"
        if (sv==' '){
        	if (mode == 'C'){
        		// left blank for cross
        		if(!useCrossServiceType)
        			oet.setServiceType("D");
        	}else
        		oet.setServiceType("");
        }else{
        	oet.setServiceType(sv + "");
        }

        // Entry ID and the cancel flag are set after setRequest, unlike the fields above.
        oet.setRequest();

		oet.setEntryID(OO.getEnterID());
		
		oet.setCancelQuoteBFlag('Y');

        return oet;
	}
	private Oot generateOot(char chk)
	{
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oot oot = new Oot(getOrderScreen() );		
		oot.setTraderID(user.getUserID() );
		oot.setOrderNo(ord.getOrderNo() );
        oot.setPrice(this.getShowprice() );
  		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		oot.setVolume(vol);
		// set Publish
		if(ord.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				oot.setPublish(pub);
			else
				oot.setPublish(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				oot.setPublish(0);
			else
				oot.setPublish(pub);
		}
		
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		// A board lot of 100 applies when the symbol is not in SecuritiesTable.
		int mBoardlot = 100;
		if (sec != null)
			mBoardlot = sec.getBoardLot();
		// Volume below the security's board lot goes to the odd-lot board 'O'. A full-lot volume
		// on an order that was on 'O' moves to 'M'. Otherwise the order keeps its board. With a
		// board lot of 100, volume 50 gives 'O', and volume 200 on an 'O' order gives 'M'.
		if(vol < mBoardlot)	//odd lot
			oot.setBoard('O');
		else if(ord.getBoard() == 'O')
			oot.setBoard('M');//mainboard
		else
			oot.setBoard(ord.getBoard() );

        if(this.isModeOMS() )
            oot.setServiceType('S');
        else
            oot.setServiceType(MappingFuncKey.serviceType);

		String ttf = getGridCell(col_ttf);
		
		// Only the first character of the trustee cell is sent; a blank cell sends an empty
		// trustee ID.
		if(!StringUtils.blank(ttf))
			oot.setTrusteeID(ttf.charAt(0)+"");
		else
			oot.setTrusteeID("");

		oot.setCheck_Vol_Price(chk); 
		
		// A 'T' user must be a TraderUser, or this cast throws ClassCastException. Traders send a
		// ten-space password and the order's own account. Other users send their encrypted PIN and
		// their own account type.
		if (user.getUserType()=='T'){
			oot.setPassword("          ");
		    oot.setAccID(ord.getAccID());
		    oot.setAccountType(((TraderUser)user).getViewUser().getAccType ());
	  	}else{
    		PasswordString pwd = new PasswordString(getPinText().getText(),10);
	    	oot.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
     		oot.setAccountType(user.getAccType());
	  	}
		oot.setSide(ord.getSide());
        oot.setStockSym(ord.getSecSymbol());
        oot.setRequest();
        CheckOrderChage = true;
        hideMarket5Price();
		// The price-change flag is true only when chk is '0', and any other value clears it, so
		// the last request built decides its value.
		if (chk == '0'){
			sendMsgCheckChgPrice=true;
		}else{
			sendMsgCheckChgPrice=false;
		}
		
		return oot;
	}
	/**
	 * Only this generator is synchronized, so concurrent Oqt builds on one panel run one at a
	 * time.
	 */
	private synchronized Oqt generateOqt(char chk_price_vol)
	{
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		Oqt oqt = new Oqt(getOrderScreen() );		
		oqt.setTraderID(user.getUserID() );
		oqt.setOrderNo(ord.getOrderNo() );
        oqt.setPrice(this.getShowprice() );
  		long vol = KnFormat.stringToLong(getGridCell(col_vol));
		long pub = KnFormat.stringToLong(getGridCell(col_pub));
		oqt.setVolume(vol);
		// set Publish
		if(ord.getVolume() == vol)
		{// case : Vol = Show
			if (pub != vol)
				oqt.setPublish(pub);
			else
				oqt.setPublish(0);
		}
		else
		{	// case : Vol = Hide
			if (pub == 0) // Hide all
				oqt.setPublish(0);
			else
				oqt.setPublish(pub);
		}
		 
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		int mBoardlot = 100;
		if (sec != null)
			mBoardlot = sec.getBoardLot();
		// Same board rule as in generateOot: below the board lot means 'O', a full lot leaving 'O'
		// means 'M', and otherwise the order's own board is kept.
		if(vol < mBoardlot)	//odd lot
			oqt.setBoard('O');
		else if(ord.getBoard() == 'O')
			oqt.setBoard('M');//mainboard
		else
			oqt.setBoard(ord.getBoard() );

        if(this.isModeOMS() )
        	oqt.setServiceType('S');
        else
        	oqt.setServiceType(MappingFuncKey.serviceType);

		String ttf = getGridCell(col_ttf);
		
		// Same trustee rule: first character only, empty when the cell is blank.
		if(!StringUtils.blank(ttf))
			oqt.setTrusteeID(ttf.charAt(0)+"");
		else
			oqt.setTrusteeID("");

		oqt.setCheck_Vol_Price(chk_price_vol); 
		
		// Same user split as in generateOot; every 'T' user must be a TraderUser for the cast to
		// succeed.
		if (user.getUserType()=='T'){
			oqt.setPassword("          ");
		    oqt.setAccID(ord.getAccID());
		    oqt.setAccountType(((TraderUser)user).getViewUser().getAccType ());
	  	}else{
    		PasswordString pwd = new PasswordString(getPinText().getText(),10);
	    	oqt.setPassword(String.valueOf(pwd.getPasswordEncrypt()));
     		oqt.setAccountType(user.getAccType());
	  	}
		oqt.setStockSym(ord.getSecSymbol());
        oqt.setSide(ord.getSide());
        
        // Overrides the price set from getShowprice at the start of this method; the typed text
        // survives only in the show price.
        String price = this.getGridCell(col_price);
        oqt.setShowPrice(price);
        if(OrderControlFunction.isConditionPrice(price) ){
        	// a condition price is sent as 0.0
        	oqt.setPrice("0.0");
        }
        else{
        	oqt.setPrice(price);
        }

        oqt.setOrderType(ord.getSETOrderType());
        
		oqt.setChannelName(generateChannelName());
		
		oqt.setRequest();
        CheckOrderChage = true;
        hideMarket5Price();
		// Same flag rule as generateOot: only '0' sets it, and every build overwrites it.
		if (chk_price_vol == '0'){
			sendMsgCheckChgPrice=true;
		}else{
			sendMsgCheckChgPrice=false;
		}
		
		return oqt;
	}
	 /*
     *  Channel name depends on whether the after-close session is active.
     */
    private String generateChannelName(){
    	String chname = "";
    	// The after-close flag selects the ATC channel name; otherwise the normal channel name is
    	// used.
    	if(isAfterCloseFlag())
    		chname = IFisScreenParameter.getSelf().getChannelName_ATC();
    	else
    		chname = IFisScreenParameter.getSelf().getChannelName_Normal();
    	IFisSystem.println("ChannelName = " + chname);
    	return chname;
    }
	
    public Ord generateOrd()
	{
		Ord ord = new Ord(getOrderScreen() );
		// The order number comes from getOrderNoChanged, not from the selected row.
		ord.setOrderNo(getOrderNoChanged() );
		return ord;

	}

	public Ort generateOrt()
	{
		OrdersConfirmT ord = getOrderConfirm(this.getSelectedRow());
		Ort ort = new Ort(this.getOrderScreen() );
		ort.setTraderID(this.getScreen().getApplet ().getMsgM ().getCurrentUser().getUserID () );
		ort.setOrderNo(ord.getOrderNo() );
        ort.setRequest();
		return ort;
	}
	public void generateSound() {
		// With no orders the method returns before comparing, so an alert already on stays on.
		if ((getOrdersConfirm() == null) || (getOrdersConfirm().length == 0))
			return;
		boolean alertApprove = false;
		try{
			for (int i = 0; i < getOrdersConfirm().length; i++) {
				// Only an order whose trimmed status is exactly "A" raises the alert; null entries
				// and null statuses are skipped.
				if ((getOrdersConfirm()[i] != null) && (getOrdersConfirm()[i].getStatus() != null)
					&& (getOrdersConfirm()[i].getStatus().trim().equals("A"))) {
						alertApprove = true;
						break;
				}
			}
			// setAlert is called only when the result differs from the last one sent, so the alert
			// changes once per transition and not on every refresh.
			if (alertApprove != AlertApproved) {
				AlertNeedApprove.getInstance().setAlert(alertApprove);
				AlertApproved = alertApprove;
			}
		}catch(Exception e){
			// On any exception the previous alert state is kept.
			IFisSystem.println("Exception at generateSound");
			return;
		}		
	}

	public String getAccName()
	{
		return accName;
	}

	public String getAccountID()
	{
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		String acc = null;
		switch (user.getUserType()) {
			//Investor
			case 'I':
				acc = user.getAccID();
				break;
			//TraderInv
			case 'T':
			    // An empty account ID on the order becomes null, and user types other than 'I' and
			    // 'T' also get null. For 'T', orderConF must be set or this throws
			    // NullPointerException.
			    acc = orderConF.getAccID().equals("") ? null : orderConF.getAccID();
			    break;
			default:
			    break;
		}
		return acc;
	}

	private TextFixLength getAccountText()
	{
		// Built on first call and reused afterwards. A failure goes to handleException, and the
		// second setFont replaces the first.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setText("");
				ivjAccountText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjAccountText.setBounds(257, 240, 90, 20);
				ivjAccountText.setUpperCase(true);
				ivjAccountText.setMaxLength(10);
				ivjAccountText.setEnableLeftRightForHotkey(true);
				ivjAccountText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountText;
	}

	private TextAccount getAccountTextGrid()
	{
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
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountTextGrid;
	}

	private AExpandOrderPopUpPanel getAExpandOrderPopUpPanel() {
		if (ivjAExpandOrderPopUpPanel == null) {
			try {
				ivjAExpandOrderPopUpPanel = new AExpandOrderPopUpPanel();
				ivjAExpandOrderPopUpPanel.setName("AExpandOrderPopUpPanel");
				ivjAExpandOrderPopUpPanel.setLocation(12, 266);
				ivjAExpandOrderPopUpPanel.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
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
				// The field is already assigned at this point, so this getter call returns the new
				// instance rather than building another one.
				getAOrderEntryControlPanel1().setCheckOrderForChange(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAOrderEntryControlPanel1;
	}
	public int getApproveKeyCode() {
		return approveKeyCode;
	}

	private Text getBkOrdNoText(){
		// Same lazy build; the later setFont replaces the "dialog" font.
		if (ivjBkOrdNoText == null) {
			try {
				ivjBkOrdNoText = new Text();
				ivjBkOrdNoText.setName("BkOrdNoText");
				ivjBkOrdNoText.setNumber_key(true);
				ivjBkOrdNoText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjBkOrdNoText.setLength(10);
				ivjBkOrdNoText.setNumber_text(true);
				ivjBkOrdNoText.setBounds(784, 240, 90, 20);
				ivjBkOrdNoText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
				catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBkOrdNoText;
	}
	
	private Text getBranchText(){
		if (ivjBranchText == null) {
			try {
				ivjBranchText = new Text();
				ivjBranchText.setName("BranchText");
				ivjBranchText.setNumber_key(true);
				ivjBranchText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjBranchText.setLength(2);
				ivjBranchText.setBounds(784, 240, 30, 20);
				ivjBranchText.setNumber_text(true);
				ivjBranchText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjBranchText;
	}
	
	private Text getBrokerNoText(){
		if (ivjBrokerNoText == null) {
			try {
				ivjBrokerNoText = new Text();
				ivjBrokerNoText.setName("BrokerNoText");
				ivjBrokerNoText.setNumber_key(true);
				ivjBrokerNoText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjBrokerNoText.setLength(2);
				ivjBrokerNoText.setBounds(784, 240, 30, 20);
				ivjBrokerNoText.setNumber_text(true);
				ivjBrokerNoText.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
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
	private Label getCancelPageConfirmLabel()
	{
		if(ivjCancelPageConfirmLabel == null){
			try {
				ivjCancelPageConfirmLabel = new Label();
				ivjCancelPageConfirmLabel.setName("CancelPageConfirmLabel");
				ivjCancelPageConfirmLabel.setText("Confirm cancel [Y/N]");
				ivjCancelPageConfirmLabel.setBounds(0, 0, 130, 17);								
				ivjCancelPageConfirmLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12) );
				
			}
			catch (java.lang.Throwable exc){
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmLabel;
	}
	private Panel getCancelPageConfirmPanel()
	{
		if (ivjCancelPageConfirmPanel == null){
			try {
				ivjCancelPageConfirmPanel = new Panel();
				ivjCancelPageConfirmPanel.setName("CancelPageConfirmPanel");
				ivjCancelPageConfirmPanel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjCancelPageConfirmPanel.setLayout(null);
				ivjCancelPageConfirmPanel.setBounds(0, 400, 150, 17);
				// The field is already set, so these getter calls add to the panel just created;
				// the label and text are built on first use here.
				getCancelPageConfirmPanel().add(getCancelPageConfirmLabel(), getCancelPageConfirmLabel().getName()	);
				getCancelPageConfirmPanel().add(getCancelPageConfirmText(), getCancelPageConfirmText().getName());
				
			}
			catch (java.lang.Throwable exc){
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmPanel;
	}

	/**
	 * Like the other lazy getters, this builds the component once on first call. If construction
	 * fails, handleException is called and the getter may return null.
	 */
	private java.awt.TextField getCancelPageConfirmText() {
		if (ivjCancelPageConfirmText == null) {
			try {
				ivjCancelPageConfirmText = new java.awt.TextField();
				ivjCancelPageConfirmText.setName("CancelPageConfirmText");
				ivjCancelPageConfirmText.setBounds(130, 0, 17, 17);
				ivjCancelPageConfirmText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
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

	public java.awt.Panel getCheckBoxGrid() {
		if (ivjCheckBoxGrid == null) {
			try {
				ivjCheckBoxGrid = new java.awt.Panel();
				ivjCheckBoxGrid.setName("CheckBoxGrid");
				ivjCheckBoxGrid.setLayout(null);
				ivjCheckBoxGrid.setBackground(Color.yellow);
				ivjCheckBoxGrid.setBounds(0, 20, 20, 20);
				// The GridLayout set last replaces the null layout above. It arranges the children
				// in 15 rows of one column.
				ivjCheckBoxGrid.setLayout(new java.awt.GridLayout(15, 1));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxGrid;
	}

	private java.awt.Panel getCheckBoxHeader() {
		if (ivjCheckBoxHeader == null) {
			try {
				ivjCheckBoxHeader = new java.awt.Panel();
				ivjCheckBoxHeader.setName("CheckBoxHeader");
				ivjCheckBoxHeader.setLayout(null);
				ivjCheckBoxHeader.setBackground(Color.yellow);
				ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
				// This width replaces the 20 set on the line above. getCheckBoxItem and
				// resizeCheckbox derive the checkbox width from it: 30 - 5 = 25.
				ivjCheckBoxHeader.setBounds(0, 0, 30, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxHeader;
	}

	/**
	 * Builds one checkbox per order row. If the user's key order zone is 'N' or HideCheckBox is
	 * set, CheckBox ends up null, so callers of getCheckBox must allow for null. ordersConfirm
	 * must hold at least getDataCount() entries.
	 */
	private void getCheckBoxItem() {
		CheckBoxPanel[] tmp = null;
		boolean show = true;
		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
			show = false;
		}
		if (HideCheckBox) {
			show = false;
		}
		if (show) {
			int n = getDataCount(); // read once: the receive thread and the event thread both change it
			tmp = new CheckBoxPanel[n];
			int y = 0;
			int w = getCheckBoxHeader().getSize().width - 5;
			// Each box is one grid row tall, row height plus gap, so the boxes line up with the
			// rows. For example, height 18 and gap 2 give boxes 20 high at y = 0, 20, 40.
			int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// Old boxes are removed first so a rebuild does not stack new boxes over the old ones.
			getCheckBoxGrid().removeAll();
			for (int i = 0; i < n; i++) {
				tmp[i] = new CheckBoxPanel();
				tmp[i].setName("checkBoxOC" + i);
				tmp[i].setBounds(2, y, w, h);
				tmp[i].setEnabled(true);

				if (OrderControlFunction.checkCrossServiceType('C', ordersConfirm[i].getServiceType()))
					tmp[i].setVisible(true);
				// Every rebuild starts with all boxes unchecked.
				tmp[i].setState(false);
				getCheckBoxGrid().add(tmp[i], tmp[i].getName());
				y += h;
			}
		}
		CheckBox = tmp;
	}

	/**
	 * Needs CheckBox built by getCheckBoxItem with at least getDataCount() entries; otherwise this
	 * throws. The step down is the check's own height minus 3, not the row height. For example, a
	 * check 20 high places boxes at y = 0, 17, 34.
	 */
	private void resizeCheckbox() {
		int w = getCheckBoxHeader().getSize().width - 5;
		int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		int y = 0;
		for (int i = 0; i < getDataCount(); i++) {
			getCheckBox()[i].setBounds(2, y, w, h);
			y += getCheckBox()[i].getCheck().getSize().height - 3;
		}

	}

	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}

	private Label getCLOrderIDLabel() {
		if (ivjCLOrderIDLabel == null) {
			try {
				ivjCLOrderIDLabel = new java.awt.Label();
				ivjCLOrderIDLabel.setName("CLOrderIDLabel");
				ivjCLOrderIDLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjCLOrderIDLabel.setText("");
				ivjCLOrderIDLabel.setBackground(Color.black);
				ivjCLOrderIDLabel.setBounds(0, 50, 800, 23);
				ivjCLOrderIDLabel.setForeground(Color.orange);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCLOrderIDLabel;
	}

	private fs.awt.Text getCLOrderIdText() {
		if (ivjCLOrderIdText == null) {
			try {
				ivjCLOrderIdText = new fs.awt.Text();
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
				ivjCLOrderIdText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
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
	public String[] getColumnSettingDefault() {
		return this.columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	private java.awt.TextField getConfirmCancleText() {
		if (ivjConfirmCancleText == null) {
			try {
				ivjConfirmCancleText = new java.awt.TextField();
				ivjConfirmCancleText.setName("ConfirmCancleText");
				ivjConfirmCancleText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjConfirmCancleText.setText("N");
				ivjConfirmCancleText.setBackground(Color.gray);
				ivjConfirmCancleText.setBounds(612, 186, 21, 20);
				ivjConfirmCancleText.setVisible(true);
				// The field ends hidden. getFilter_requestFocus reads its visibility to decide
				// whether cancel-all-only mode keeps the focus.
				ivjConfirmCancleText.setVisible(false);
				ivjConfirmCancleText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmCancleText;
	}

	public String getConfirmKey() {
		return ConfirmKey;
	}

	private java.awt.Button getConfirmSendorderbtn() {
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

	private fs.awt.TextList getConfirmText() {
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new fs.awt.TextList();
				ivjConfirmText.setName("ConfirmText");
				// Single-character y/n entry. The string list holds the uppercase forms, and the
				// text is left at 'N' by the last setter.
				char[] ivjLocal41charList = { 'y', 'n' };
				ivjConfirmText.setCharList(ivjLocal41charList);
				ivjConfirmText.setLength(1);
				ivjConfirmText.setBackground(Color.white);
				ivjConfirmText.setText("");
				ivjConfirmText.setDisablePgUpPgDn(true);
				String[] ivjLocal41stringList = { "Y", "N" };
				ivjConfirmText.setStringList(ivjLocal41stringList);

				ivjConfirmText.setBounds(641, 189, 20, 20);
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
	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	public String getDefaultConfirmReviewOrder() {
		return DefaultConfirmReviewOrder;
	}

	public static final String[] getDefaultOperation() {
		return DefaultOperation;
	}

	public int getDisApproveKeyCode() {
		return disApproveKeyCode;
	}

	private TextFixLength getEntryText() {
		if (ivjEntryText == null) {
			try {
				ivjEntryText = new TextFixLength();
				ivjEntryText.setName("EntryText");
				ivjEntryText.setText("");
				ivjEntryText.setBackground(Color.gray);
				ivjEntryText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjEntryText.setBounds(558, 240, 55, 20);
				ivjEntryText.setTypeText(4);
				ivjEntryText.setMaxLength(4);
				ivjEntryText.setUpperCase(true);
				ivjEntryText.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryText;
	}

	public InfoDialog getErrorDialog() {
		return errorDialog;
	}

	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(new Color(230, 17, 18));
				ivjErrorLabel.setBounds(1, 180, 800, 20);
				ivjErrorLabel.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	public Properties getFillterData() {
		return FillterData;
	}

	/**
	 * Returns the label part of a filter entry, the text before its first comma. An entry without
	 * a comma throws StringIndexOutOfBoundsException.
	 */
	private String getFillterName(int order) {
		return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
	}

	public String[] getFillterSetttings() {
		return FillterSetttings;
	}

	/**
	 * Enables filtering, then places the focus. A saved field is restored only once, on the first
	 * call after doFirstTime is set. Otherwise the focus depends on user type: 'I' goes to the
	 * symbol field, 'T' follows the rules below, and other types leave the focus unchanged. The
	 * selection covers the first ten characters.
	 */
	private void getFilter_requestFocus() {
		pAllowFilter = true;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (!FocusedText.equals("") && doFirstTime) {
			requestFocusTF(FocusedText);
			// Cleared so later calls fall back to the user-type rules.
			doFirstTime = false;
		} else {
			switch (user.getUserType()) {
			case 'I':
				getSymbolText().requestFocus();
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(10);
				break;
			case 'T':
				if (isShowCLOrderID()) {
					getCLOrderIdText().requestFocus();
					getCLOrderIdText().setSelectionStart(0);
					getCLOrderIdText().setSelectionEnd(10);
				} else if (getConfirmCancleText().isVisible() && isCanCancelAllOnly()) {
					// cancel-all-only mode: leave the focus where it is
				} else {
					// The symbol field gets focus only when no account is entered but a symbol is.
					// In every other case the focus goes to the account field.
					if (getAccountText().getText().equals("") && !getSymbolText().getText().equals("")) {
						getSymbolText().requestFocus();
						getSymbolText().setSelectionStart(0);
						getSymbolText().setSelectionEnd(10);
					} else {
						getAccountText().requestFocus();
						getAccountText().setSelectionStart(0);
						getAccountText().setSelectionEnd(10);
					}
				}
				break;
			}
		}
	}

	@Override
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}

	/**
	 * Returns the row of the first order whose number matches. Returns 0 when nothing matches or
	 * the list is empty, which looks the same as a match on the first row.
	 */
	public int getHighLightIdx(int ordno) {
		int i;
		for (i = 0; i < getOrdersConfirm().length; i++) {

			if (ordno == ordersConfirm[i].getOrderNo()) {

				return i;
			}

		}
		return 0;

	}

	public int getInquireKeyCode() {
		return inquireKeyCode;
	}

	private java.awt.Label getInstNoLabel() {
		if (ivjInstNoLabel == null) {
			try {
				ivjInstNoLabel = new java.awt.Label();
				ivjInstNoLabel.setName("InstNoLabel");
				ivjInstNoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjInstNoLabel.setText("INSTRUCT NO. : ");
				ivjInstNoLabel.setBackground(Color.black);
				ivjInstNoLabel.setBounds(595, 415, 169, 23);
				ivjInstNoLabel.setForeground(Color.cyan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstNoLabel;
	}

	/**
	 * Finds the input key bound to a screen whose name contains text. Only the last element of the
	 * applet's valid-key vector is searched, and each key is looked up as "activeFuncKey:key", for
	 * example "F5:A". If several keys match, the last one wins. Returns 0 when there is no vector
	 * or no match, and -1 on any exception, such as an empty vector, a non-String[] element or a
	 * missing description.
	 */
	private int getKeyCode(String text) {
		String ActFK = null;
		Vector ValidKey = new Vector();
		String key = null;
		KeyDescription KeyDes = new KeyDescription();
		String[] keySend = null;
		int keyCode = 0;
		String ActFKtemp = null;
		ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
		ActFK = ActFKtemp;
		ValidKey = getScreen().getApplet().getValidInputKey();
		if (ValidKey == null)
			return 0;
		try {
			keySend = (String[]) ValidKey.lastElement();
			for (int i = 0; i < keySend.length; i++) {
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				ScreenDescription[] ScreenDes = KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++) {

					// This is a substring match, so text also matches longer screen names that
					// contain it.
					if (ScreenDes[j].getScreenName().indexOf(text) >= 0) {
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

	private java.awt.Label getLabelAccount() {
		if (ivjLabelAccount == null) {
			try {
				ivjLabelAccount = new java.awt.Label();
				ivjLabelAccount.setName("LabelAccount");
				ivjLabelAccount.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelAccount.setText("ACCOUNT");
				// Same bounds as LabelEntryID, so both labels sit in the same place.
				ivjLabelAccount.setBounds(261, 2, 61, 15);
				// This font replaces the one set earlier; the screen-parameter font is the one
				// used.
				ivjLabelAccount.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccount;
	}

	private java.awt.Label getLabelEntryID() {
		if (ivjLabelEntryID == null) {
			try {
				ivjLabelEntryID = new java.awt.Label();
				ivjLabelEntryID.setName("LabelEntryID");
				ivjLabelEntryID.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelEntryID.setText("Entry_ID");
				ivjLabelEntryID.setBounds(261, 2, 61, 15);
				ivjLabelEntryID.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelEntryID;
	}

	private java.awt.Label getLabelBranchCode() {
		if (ivjLabelBranchCode == null) {
			try {
				ivjLabelBranchCode = new java.awt.Label();
				ivjLabelBranchCode.setName("LabelBranchCode");
				ivjLabelBranchCode.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelBranchCode.setText("BC");
				ivjLabelBranchCode.setBounds(763, 2, 30, 15);
				ivjLabelBranchCode.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelBranchCode;
	}

	private java.awt.Label getLabelBrokerNo() {
		if (ivjLabelBrokerNo == null) {
			try {
				ivjLabelBrokerNo = new java.awt.Label();
				ivjLabelBrokerNo.setName("LabelBrokerNo");
				ivjLabelBrokerNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelBrokerNo.setText("BK#");
				// Same bounds as LabelBranchCode, so both labels sit in the same place.
				ivjLabelBrokerNo.setBounds(763, 2, 30, 15);
				ivjLabelBrokerNo.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelBrokerNo;
	}

	private java.awt.Label getLabelBrokerOrderNo() {
		if (ivjLabelBrokerOrderNo == null) {
			try {
				ivjLabelBrokerOrderNo = new java.awt.Label();
				ivjLabelBrokerOrderNo.setName("LabelBrokerOrderNo");
				ivjLabelBrokerOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelBrokerOrderNo.setText("BK.ORD#");
				ivjLabelBrokerOrderNo.setBounds(763, 2, 65, 15);
				ivjLabelBrokerOrderNo.setFont(
						IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelBrokerOrderNo;
	}

	private java.awt.Label getLabelCLOrderID() {
		if (ivjLabelCLOrderID == null) {
			try {
				ivjLabelCLOrderID = new java.awt.Label();
				ivjLabelCLOrderID.setName("LabelCLOrderID");
				ivjLabelCLOrderID.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelCLOrderID.setText("CLORDERID");
				ivjLabelCLOrderID.setBounds(763, 2, 80, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCLOrderID;
	}
	
	/**
	 * Builds one label field per data row and stacks them in the check box grid.
	 */
	private void getLabelFieldItem() {
	    // The array is sized to the data count. A count of zero leaves an empty array and adds no
	    // labels.
	    LabelFields[] tmp = new LabelFields[getDataCount()];
	    int y = 0;
	    // Labels are 5 pixels narrower than the check box header.
	    int w = this.getCheckBoxHeader().getSize().width - 5;
	    // One row step is row height plus row gap, so each label lines up with a grid row. With
	    // height 18 and gap 2, labels sit at y 0, 20 and 40.
	    int h = this.getOrderConfirmGrid().getRowHeight() + this.getOrderConfirmGrid().getRowGap();
	    for (int i = 0; i < getDataCount(); i++) {
	        tmp[i] = new LabelFields();
	        tmp[i].setName("labelOC" + i); //$NON-NLS-1$
	        tmp[i].setBounds(2, y, w, h);
	        tmp[i].setEnabled(true);
	        // Each call adds a fresh set of labels to the check box grid without removing earlier
	        // ones, then replaces the LabelField array.
	        this.getCheckBoxGrid().add(tmp[i], tmp[i].getName());
	        y = y + h;
	    }
	    LabelField = tmp;
	}
	
	/**
	 * Return the ivjLabelConfirmCancle property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelConfirmCancle() {
		if (ivjLabelConfirmCancle == null) {
			try {
				ivjLabelConfirmCancle = new java.awt.Label();
				ivjLabelConfirmCancle.setName("LabelConfirmCancle"); //$NON-NLS-1$
				ivjLabelConfirmCancle.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelConfirmCancle.setText("Label");
				ivjLabelConfirmCancle.setBounds(346, 187, 264, 18);
				ivjLabelConfirmCancle.setVisible(true);
				// The label ends hidden. Only this second setVisible call has a lasting effect.
				ivjLabelConfirmCancle.setVisible(false);
				// This font replaces the dialog font set above, as in the other header labels.
				// Only the last setFont takes effect.
				ivjLabelConfirmCancle.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				// After a failure the partly built label is still returned. Because the field is
				// already non-null, it is never rebuilt on later calls.
				handleException(ivjExc);
			}
		}
		
		return ivjLabelConfirmCancle;
	}
	/**
	 * Return the ivjLabelEntry property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelEntry() {
		if (ivjLabelEntry == null) {
			try {
				ivjLabelEntry = new java.awt.Label();
				ivjLabelEntry.setName("LabelEntry"); //$NON-NLS-1$
				ivjLabelEntry.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelEntry.setText("ENTRY");
				ivjLabelEntry.setBounds(559, 2, 56, 15);
				ivjLabelEntry.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelEntry;
	}

	/**
	 * Gets the labelField property (LabelFields[]) value.
	 * @return The labelField property value.
	 */
	public LabelFields[] getLabelField() {
		return LabelField;
	}
	/**
	 * Return the ivjLabelOrderNo property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelOrderNo() {
		if (ivjLabelOrderNo == null) {
			try {
				ivjLabelOrderNo = new java.awt.Label();
				ivjLabelOrderNo.setName("LabelOrderNo"); //$NON-NLS-1$
				ivjLabelOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelOrderNo.setText("ORDER#");
				ivjLabelOrderNo.setBounds(374, 2, 49, 15);
				ivjLabelOrderNo.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelOrderNo;
	}
	/**
	 * Return the ivjLabelPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getLabelPanel() {
		if (ivjLabelPanel == null) {
			try {
				ivjLabelPanel = new java.awt.Panel();
				ivjLabelPanel.setName("LabelPanel"); //$NON-NLS-1$
				// With no layout manager, each header label keeps the bounds set in its own
				// getter.
				ivjLabelPanel.setLayout(null);
				ivjLabelPanel.setBounds(0, 220, 800, 20);
				// Inside the null check the field is already assigned, so getLabelPanel() returns
				// it here instead of building a second panel.
				getLabelPanel().add(getLabelAccount(), getLabelAccount().getName());
				getLabelPanel().add(getLabelOrderNo(), getLabelOrderNo().getName());
				getLabelPanel().add(getLabelST(), getLabelST().getName());
				getLabelPanel().add(getLabelSide(), getLabelSide().getName());
				getLabelPanel().add(getLabelSymbol(), getLabelSymbol().getName());
				getLabelPanel().add(getLabelQT(), getLabelQT().getName());
				getLabelPanel().add(getLabelEntry(), getLabelEntry().getName());
				getLabelPanel().add(getLabelPutTrough(), getLabelPutTrough().getName());
				getLabelPanel().add(getLabelSV(), getLabelSV().getName());
				getLabelPanel().add(getLabelCondition(), getLabelCondition().getName());
				getLabelPanel().add(getLabelBrokerOrderNo(), getLabelBrokerOrderNo().getName());
				
				getLabelPanel().add(getLabelBrokerNo(), getLabelBrokerNo().getName());
				getLabelPanel().add(getLabelBranchCode(), getLabelBranchCode().getName());
				getLabelPanel().add(getLabelCLOrderID(), getLabelCLOrderID().getName());
				getLabelPanel().add(getLabelOrderType(), getLabelOrderType().getName());
				// This size wins over the 20-pixel height given to setBounds, so the panel ends
				// 800 by 40 at (0, 220).
				ivjLabelPanel.setSize(800, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPanel;
	}
	/**
	 * Return the ivjLabelPutTrough property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelPutTrough() {
		if (ivjLabelPutTrough == null) {
			try {
				ivjLabelPutTrough = new java.awt.Label();
				ivjLabelPutTrough.setName("LabelPutTrough"); //$NON-NLS-1$
				ivjLabelPutTrough.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelPutTrough.setText("OT"); //$NON-NLS-1$
				ivjLabelPutTrough.setBounds(623, 3, 48, 15);
				ivjLabelPutTrough.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPutTrough;
	}
	/**
	 * Return the ivjLabelQT property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelQT() {
		if (ivjLabelQT == null) {
			try {
				ivjLabelQT = new java.awt.Label();
				ivjLabelQT.setName("LabelQT"); //$NON-NLS-1$
				ivjLabelQT.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelQT.setText("QT");
				ivjLabelQT.setBounds(510, 2, 22, 15);
				ivjLabelQT.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelQT;
	}
	/**
	 * Return the ivjLabelSide property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new java.awt.Label();
				ivjLabelSide.setName("LabelSide"); //$NON-NLS-1$
				ivjLabelSide.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBackground(java.awt.Color.white);
				ivjLabelSide.setBounds(110, 2, 30, 15);
				ivjLabelSide.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}
	/**
	 * Return the ivjLabelST property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelST() {
		if (ivjLabelST == null) {
			try {
				ivjLabelST = new java.awt.Label();
				ivjLabelST.setName("LabelST"); //$NON-NLS-1$
				ivjLabelST.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelST.setText("ST");
				ivjLabelST.setBounds(450, 3, 17, 15);
				ivjLabelST.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelST;
	}
	/**
	 * Return the ivjLabelSV property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSV() {
		if (ivjLabelSV == null) {
			try {
				ivjLabelSV = new java.awt.Label();
				ivjLabelSV.setName("LabelSV"); //$NON-NLS-1$
				ivjLabelSV.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSV.setText("SV");
				ivjLabelSV.setBounds(735, 2, 17, 15);
				ivjLabelSV.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSV;
	}
	private java.awt.Label getLabelCondition() {
		if (labelCondition == null) {
			try {
				labelCondition = new java.awt.Label();
				labelCondition.setName("LabelConditon"); //$NON-NLS-1$
				labelCondition.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				labelCondition.setText("Con");
				labelCondition.setBounds(752, 2, 25, 15);
				labelCondition.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelCondition;
	}
	/**
	 * Return the ivjLabelSymbol property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new java.awt.Label();
				ivjLabelSymbol.setName("LabelSymbol"); //$NON-NLS-1$
				ivjLabelSymbol.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSymbol.setText("STOCK");
				ivjLabelSymbol.setBounds(9, 2, 61, 15);
				ivjLabelSymbol.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}
	/**
	 * Returns the location of the filter field that comes last in the filter settings.
	 */
	private Point getLastFilterLocation()
	{
	    // Only the last entry of the filter settings is looked at. With an empty list, count-1 is
	    // -1 and that index is passed to getFillterName as is.
	    int count=getFillterSetttings().length;
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol"))
		{
			return this.getSymbolText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Side"))
		{
			return this.getSideText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "PRICE"))
		{
			return this.getPriceText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Account"))
		{
			return this.getAccountText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Order#"))
		{
			return this.getOrderNoText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Status"))
		{
			return this.getSTText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ENTRY"))
		{
			return this.getEntryText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Quote"))
		{
			return this.getQTText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough"))
		{
			return this.getPutTroughText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType"))
		{
			return this.getServiceTypeText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Condition"))
		{
			return this.getConditionText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerOrderNumber"))
		{
			return this.getBkOrdNoText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerNumber"))
		{
			return this.getBrokerNoText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BranchCode"))
		{
			return this.getBranchText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "CLORDERID"))
		{
			return this.getCLOrderIdText().getLocation();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "OrderType"))
		{
			return this.getOrderTypeText().getLocation();
		}
		// Null when the last filter name matches none of the names above, so callers must allow
		// for a missing location.
		return null;
	}
	/**
	 * Returns the size of the filter field that comes last in the filter settings.
	 */
	private Dimension getLastFilterSize()
	{
	    // Each name below is compared without regard to case against the last entry of the filter
	    // settings.
	    int count=getFillterSetttings().length;
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol"))
		{
			return this.getSymbolText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Side"))
		{
			return this.getSideText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "PRICE"))
		{
			return this.getPriceText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Account"))
		{
			return this.getAccountText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Order#"))
		{
			return this.getOrderNoText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Status"))
		{
			return this.getSTText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ENTRY"))
		{
			return this.getEntryText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Quote"))
		{
			return this.getQTText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough"))
		{
			return this.getPutTroughText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType"))
		{
			return this.getServiceTypeText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "Condition"))
		{
			return this.getConditionText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerOrderNumber"))
		{
			return this.getBkOrdNoText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BrokerNumber"))
		{
			return this.getBrokerNoText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "BranchCode"))
		{
			return this.getBranchText().getSize();
		}
		if(Compare.equalsIgnoreCase(getFillterName(count-1), "CLORDERID"))
		{
			return this.getCLOrderIdText().getSize();
		}
		// Null when the last filter name matches none of the names above, so callers must allow
		// for a missing size.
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
				ivjmarket5PriceInfoPanel = new com.fs.fisweb.market.screen.component.Market5PriceInfoPanel();
				ivjmarket5PriceInfoPanel.setName("market5PriceInfoPanel"); //$NON-NLS-1$
				ivjmarket5PriceInfoPanel.setLocation(209, 203);
				ivjmarket5PriceInfoPanel.setVisible(false);

				ivjmarket5PriceInfoPanel.setSendRequestMessage(false);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjmarket5PriceInfoPanel;
	}
	/**
	 * Returns the mode property (char) value.
	 * @return The mode property value.
	 */
	public char getMode() {
		return mode;
	}
	/**
	 * Returns the newAcctID property (java.lang.String) value.
	 * @return The newAcctID property value.
	 */
	private java.lang.String getNewAcctID() {
		return newAcctID;
	}
	public char getNewAcctType() {
		return newAcctType;
	}
	/**
	 * Returns the newTrusteeID property (java.lang.String) value.
	 * @return The newTrusteeID property value.
	 */
	private java.lang.String getNewTrusteeID() {
		return newTrusteeID;
	}
	public int getNextPage() {
		return nextPage;
	}
	/**
	 * Returns the nextRequestNo property (int) value.
	 * @return The nextRequestNo property value.
	 */
	public int getNextRequestNo() {
		return nextRequestNo;
	}
	/**
	 * Returns the name of the filter field after the given one, wrapping to the first;
	 * the field after ServiceType is skipped while the service type filter is off.
	 */
	private String getNextTFName(String currentTF)
	{
	    int tfCount=getFillterSetttings().length;
	    String tmp=null;
	    for(int i=0;i<tfCount;i++)
	    {
	    	tmp=getFillterName(i);
	    	if(Compare.equalsIgnoreCase(currentTF,tmp))
	    	{
	    		// When the current field is ServiceType and the service type filter is off, the
	    		// index moves one extra step, so the field after ServiceType is passed over.
	    		if(currentTF=="ServiceType"&&!this.ServiceTypeFilter)
	    		{
	    			i+=1;
	    		}
	    		// Reaching the last index, or passing it through that extra step, wraps to the
	    		// first filter name. With four filters, a match at index 3 returns the name at
	    		// index 0.
	    		if(i>=tfCount-1)
	    		{
	    			return getFillterName(0);
	    		}
	    		else
	    		{
	    			return getFillterName(i+1);
	    		}
	    	}
	    }
	    // Reached only when the given name matches none of the filter names, compared without
	    // regard to case.
	    return null;
	}
	/**
	 * Returns the numberOfRow property (int) value.
	 * @return The numberOfRow property value.
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * Returns the oldAccIDTxtF property (java.lang.String) value.
	 * @return The oldAccIDTxtF property value.
	 */
	public java.lang.String getOldAccIDTxtF() {
		return oldAccIDTxtF;
	}
	/**
	 * Returns the oldOrderConF property (OrdersConfirmT) value.
	 * @return The oldOrderConF property value.
	 */
	public OrdersConfirmT getOldOrderConF() {
		return oldOrderConF;
	}
	/**
	 * Gets the operationSettings property (String[]) value.
	 * @return The operationSettings property value.
	 */
	public String[] getOperationSettings() {
		return operationSettings;
	}
	/**
	 * Return the OrdConfirmChoice property value.
	 * @return ChoiceText
	 */
	public ChoiceText getOrdConfirmChoice() {
		if (ivjOrdConfirmChoice == null) {
			try {
				ivjOrdConfirmChoice = new com.fs.fisweb.base.screen.component.ChoiceText();
				ivjOrdConfirmChoice.setName("OrdConfirmChoice"); //$NON-NLS-1$
				String[] choiceList=new String[]{"Y","N"};
				ivjOrdConfirmChoice.setChoiceList(choiceList);
				ivjOrdConfirmChoice.setBackground(java.awt.Color.white);
				ivjOrdConfirmChoice.setForeground(java.awt.Color.black);
				// Index 1 of {"Y","N"} makes "N" the initial choice.
				ivjOrdConfirmChoice.setIndex(1);
				ivjOrdConfirmChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjOrdConfirmChoice.setBounds(260, 0, 20, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdConfirmChoice;
	}

	/**
	 * Return the ordConfirmLabel property value.
	 * @return java.awt.Label
	 */
	public java.awt.Label getOrdConfirmLabel() {
		if (ivjOrdConfirmLabel == null) {
			try {
				ivjOrdConfirmLabel = new java.awt.Label();
				ivjOrdConfirmLabel.setName("OrdConfirmLabel"); //$NON-NLS-1$
				ivjOrdConfirmLabel.setText("CONFIRM TO SEND ORDER PRESS [Y/N] :");
				ivjOrdConfirmLabel.setBackground(java.awt.Color.black);
				ivjOrdConfirmLabel.setForeground(Color.orange);
				ivjOrdConfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjOrdConfirmLabel.setAlignment(java.awt.Label.RIGHT);
				ivjOrdConfirmLabel.setBounds(0, 0, 259, 23);				
				// Replaces the size-12 font set above, so the label shows at size 11. The
				// self-call returns the field already assigned.
				getOrdConfirmLabel().setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 11)); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdConfirmLabel;
	}
	/**
	 * Return the ordConfirmPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getOrdConfirmPanel() {
		if (ivjOrdConfirmPanel == null) {
			try {
				ivjOrdConfirmPanel = new java.awt.Panel();
				ivjOrdConfirmPanel.setName("OrdConfirmPanel"); //$NON-NLS-1$
				ivjOrdConfirmPanel.setLayout(null);
				ivjOrdConfirmPanel.setBounds(236, 398, 357, 23);
				// The field is set before this point, so these self-calls return the same panel
				// rather than building another.
				getOrdConfirmPanel().add(getOrdConfirmLabel(), getOrdConfirmLabel().getName());
				getOrdConfirmPanel().add(getOrdConfirmChoice(), getOrdConfirmChoice().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrdConfirmPanel;
	}
	/**
	 * Returns the orderConF property (OrdersConfirmT) value.
	 * @return The orderConF property value.
	 */
	public OrdersConfirmT getOrderConF() {
		return orderConF;
	}
	/**
	 * Gets the order confirmation at the given row; an index of -1 or above the row count
	 * falls back to the first row.
	 * @param idx The row index.
	 * @return The order confirmation, or null if there is none.
	 */
	public OrdersConfirmT getOrderConfirm(int idx) {
		try{
		    // The row count is 8 by default and an index equal to it is not reset, so idx 8
		    // reaches the array access. Any index the array cannot hold, including -2, ends as
		    // null through the catch below.
		    if (idx == -1 || idx > getNumberOfRow()) idx = 0;
			// A null or empty confirmation array gives null before any indexing.
			if ((getOrdersConfirm() == null) || (getOrdersConfirm().length == 0)) return null;
			return getOrdersConfirm()[idx];
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Each field getter builds its component once, on first call. If a step throws,
	 * handleException takes it and whatever was already assigned is returned as is and never
	 * configured again; if the constructor throws, the field stays null.
	 */
	private ScsGrid getOrderConfirmGrid() {
		if (ivjOrderConfirmGrid == null) {
			try {
				ivjOrderConfirmGrid = new ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setRowGap(2);
				ivjOrderConfirmGrid.setHorizontalLines(false);
				ivjOrderConfirmGrid.setHeaderVerticalAlign(1);
				ivjOrderConfirmGrid.setRowSelectType(100);
				// One entry per column, pipe-separated with the header text first; the order of
				// the entries fixes the column order, 22 columns in all.
				String columnSettings[] =
					{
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
						"ENTRY_ID|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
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
						"REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
				ivjOrderConfirmGrid.setColumnSettings(columnSettings);
				ivjOrderConfirmGrid.setSelectedBlankRow(false);
				ivjOrderConfirmGrid.setRowSelectColor(Color.white);
				ivjOrderConfirmGrid.setBorderEffect(-1);
				ivjOrderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAutoResize(true);
				ivjOrderConfirmGrid.setMouseMove(false);
				ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
				ivjOrderConfirmGrid.setRowSelectBackgroundColor(Color.blue);
				ivjOrderConfirmGrid.setCellSelectBorder(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setHeaderHeight(20);
				ivjOrderConfirmGrid.setRowSelectBorder(false);
				ivjOrderConfirmGrid.setNumberOfRows(15);
				ivjOrderConfirmGrid.setFont(new Font("Dialog", Font.PLAIN, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new Font("Dialog", Font.BOLD, 12));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setEnabled(false);
				ivjOrderConfirmGrid.setHeightAdjustment(1);
				ivjOrderConfirmGrid.setShowHeader(true);
				ivjOrderConfirmGrid.setLineColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setWidthAdjustment(1);
				ivjOrderConfirmGrid.setVerticalLines(false);
				// This later call overrides the 800 by 223 bounds set above, so the grid ends up
				// 1030 by 218.
				ivjOrderConfirmGrid.setBounds(new Rectangle(0, 0, 1030, 218));
				ivjOrderConfirmGrid.setHeaderColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setHeaderEffect(-1);
				ivjOrderConfirmGrid.setHeaderBackground(new Color(255, 255, 0));
				ivjOrderConfirmGrid.setVerticalScrollbar(false);
				ivjOrderConfirmGrid.setHorizontalBar(201);
				ivjOrderConfirmGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjOrderConfirmGrid.setHeaderFont(new Font("Dialog", Font.BOLD, 12));
				ivjOrderConfirmGrid.setColumnAllowResize(false);
				ivjOrderConfirmGrid.setKeyMove(false);
				ivjOrderConfirmGrid.setColumnGap(6);
				ivjOrderConfirmGrid.setRowHeight(20);
				ivjOrderConfirmGrid.setGridTextColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowFocus(-1);
				// The last call wins over the false set earlier, so the columns end up resizable.
				ivjOrderConfirmGrid.setColumnAllowResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}

	/**
	 * Returns null while no row is selected. In OMS mode the panel's current instruction is set on
	 * the chosen order before it is returned.
	 */
	public OrdersConfirmT getOrderData() {
		if (getSelectedRow() >= 0) {
			OrdersConfirmT o = getOrderConfirm(getSelectedRow());
			if(this.isModeOMS()==true){
				o.setInstruction(getOrdInstruction());
			}
			return o;
		} else {
			return null;
		}
	}

	public long getOrderNoChanged() {
		return OrderNoChanged;
	}

	private TextFixLength getOrderNoText() {
		if (ivjOrderNoText == null) {
			try {
				ivjOrderNoText = new TextFixLength();
				ivjOrderNoText.setName("OrderNoText");
				ivjOrderNoText.setText("");
				ivjOrderNoText.setBackground(Color.gray);
				ivjOrderNoText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderNoText.setBounds(371, 240, 65, 20);
				ivjOrderNoText.setEnabled(true);
				ivjOrderNoText.setTypeText(2);
				ivjOrderNoText.setMaxLength(10);
				// Replaces the font set above with the screen-wide bold 12 font; the same override
				// follows in the other field getters.
				ivjOrderNoText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderNoText;
	}

	private OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}

	public Instruction getOrdInstruction() {
		return OrdInstruction;
	}

	public static final String getOVER_CREDIT() {
		return "Over Credit";
	}

	public static final String getOVER_SHORT() {
		return "Over Short";
	}

	public int getPage() {
		return page;
	}

	public int getPageCancel() {
		return pageCancel;
	}

	public int getPageCount() {
		return pageCount;
	}
	/**
	 * This method will return the Previous TextField Name
	 * @param currentTF String
	 * @return String
	 */
	private String getPreviousTFName(String currentTF) {
		int tfCount = this.getFillterSetttings().length;

		String tmp = null;
		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			if (Compare.equalsIgnoreCase(currentTF, tmp)) {
				// without the service type filter, step back one more field
				if (currentTF == "ServiceType") {
					if (ServiceTypeFilter == false) {
						i -= 1;
					}
				}
				// An index of 0, or -1 after the service type step, wraps to the last filter; with
				// 5 filters, the first field's previous is filter 4.
				if (i <= 0) {
					return getFillterName(tfCount - 1);
				} else
					return getFillterName(i - 1);
			}

		}
		// Null means currentTF matched no filter name.
		return null;

	}

	public int getPrevRequestNo() {
		return prevRequestNo;
	}

	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				// listString and listChar are paired by index ("MP" with 'm', "ATO" with 'a', and
				// so on); keep both arrays the same length and in step when editing either.
				String[] listString = { "MP", "ATO", "ATC", "MKT", "MTL" };
				ivjPriceText.setListString(listString);
				ivjPriceText.setLenghtInteger(6);
				char[] listChar = { 'm', 'a', 'c', 'k', 'l' };
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPriceText.setBounds(158, 239, 96, 20);
				ivjPriceText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	private TextPrice getPriceTextGrid() {
		if (ivjPriceTextGrid == null) {
			try {
				ivjPriceTextGrid = new TextPrice();
				ivjPriceTextGrid.setName("PriceTextGrid");
				ivjPriceTextGrid.setLenghtDecimal(6);
				// Same pairs as the entry price field in a different order; the index pairing
				// still has to hold.
				String[] listString = { "ATO", "ATC", "MP", "MKT", "MTL" };
				ivjPriceTextGrid.setListString(listString);
				ivjPriceTextGrid.setLenghtInteger(6);
				char[] listChar = { 'a', 'c', 'm', 'k', 'l' };
				ivjPriceTextGrid.setListChar(listChar);
				ivjPriceTextGrid.setText(" ");
				ivjPriceTextGrid.setBackground(Color.white);
				ivjPriceTextGrid.setForeground(Color.black);
				ivjPriceTextGrid.setDisablePgUpPgDn(true);
				ivjPriceTextGrid.setBounds(0, 0, 83, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceTextGrid;
	}

	private TextVolume getPubTextGrid() {
		if (ivjPubTextGrid == null) {
			try {
				ivjPubTextGrid = new TextVolume();
				ivjPubTextGrid.setName("PubTextGrid");
				ivjPubTextGrid.setText("");
				ivjPubTextGrid.setBackground(Color.white);
				ivjPubTextGrid.setShortCutDotHundread(true);
				ivjPubTextGrid.setLenght(8);
				ivjPubTextGrid.setForeground(Color.black);
				ivjPubTextGrid.setDisablePgUpPgDn(true);
				ivjPubTextGrid.setSelectionEnd(7);
				ivjPubTextGrid.setBounds(0, 0, 85, 20);
				ivjPubTextGrid.setShortCutAddThousand(true);
				ivjPubTextGrid.setSelectionStart(7);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPubTextGrid;
	}

	public char getPutTrough() {
		return putTrough;
	}

	private ChoicePanel getPutTroughText() {
		if (ivjPutTroughText == null) {
			try {
				ivjPutTroughText = new ChoicePanel();
				ivjPutTroughText.setName("PutTroughText");
				ivjPutTroughText.setSpaceKeyRolling(1);
				String[] choiceList =
					{ " ", "Normal", "1 Firm", "2 Firm", "Put through" };
				ivjPutTroughText.setChoiceList(choiceList);
				ivjPutTroughText.setBackground(Color.gray);
				ivjPutTroughText.setEnableKeyArrow(true);
				ivjPutTroughText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjPutTroughText.setBounds(600, 240, 100, 21);
				ivjPutTroughText.setUpDownEnable(true);
				ivjPutTroughText.setDisplayedText("");
				ivjPutTroughText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutTroughText;
	}

	private ChoicePanel getConditionText() {
		if (conditionText == null) {
			try {
				conditionText = new ChoicePanel();
				conditionText.setName("ConditionText");
				conditionText.setSpaceKeyRolling(1);
				String[] choiceList = { " ", "FOK", "IOC", "GTD", "GTC", "ODDLOT" };
				conditionText.setChoiceList(choiceList);
				conditionText.setBackground(Color.gray);
				conditionText.setEnableKeyArrow(true);
				conditionText.setFont(new Font("dialog", Font.BOLD, 12));
				conditionText.setBounds(600, 240, 100, 21);
				conditionText.setUpDownEnable(true);
				conditionText.setDisplayedText("");
				conditionText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return conditionText;
	}

	private TextFixLength getQTText() {
		if (ivjQTText == null) {
			try {
				ivjQTText = new TextFixLength();
				ivjQTText.setName("QTText");
				ivjQTText.setText("");
				ivjQTText.setBackground(Color.gray);
				ivjQTText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjQTText.setBounds(504, 240, 35, 20);
				ivjQTText.setTypeText(1);
				ivjQTText.setMaxLength(1);
				ivjQTText.setUpperCase(true);
				ivjQTText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQTText;
	}

	public int getRemoveKeyCode() {
		return removeKeyCode;
	}

	public int getRequestFlag() {
		return requestFlag;
	}

	public int getRequestNo() {
		return requestNo;
	}

	/**
	 * Needs orderConF to be set first; it starts as null.
	 */
	public String getSecSymbol() {
		return orderConF.getSecSymbol();
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	private TextFixLength getServiceTypeText() {
		if (ivjServiceTypeText == null) {
			try {
				ivjServiceTypeText = new TextFixLength();
				ivjServiceTypeText.setName("ServiceTypeText");
				ivjServiceTypeText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjServiceTypeText.setBackground(Color.gray);
				ivjServiceTypeText.setBounds(735, 240, 35, 20);
				ivjServiceTypeText.setMaxLength(1);
				ivjServiceTypeText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjServiceTypeText;
	}

	private Market3PricePanel getShow3PricePanel() {
		if (ivjShow3PricePanel == null) {
			try {
				ivjShow3PricePanel = new Market3PricePanel();
				ivjShow3PricePanel.setName("Show3PricePanel");
				ivjShow3PricePanel.setLocation(686, 173);
				ivjShow3PricePanel.setVisible(false);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjShow3PricePanel;
	}

	/**
	 * Returns the shown price, dropping a trailing ".0" from whole numeric prices.
	 * @return String
	 */
	public String getShowprice() {
		// Condition prices are returned as they are; only numeric prices go through the double
		// round trip.
		if (OrderControlFunction.isConditionPrice(showprice) == false) {
			// A whole price comes back from the double as text ending in ".0", e.g. "25" becomes
			// 25.0 and "25.0", which is cut to "25"; "25.50" gives "25.5", does not end in ".0",
			// and the original "25.50" is returned.
			double BeforeSet = StringUtils.strToDouble(showprice);
			String ForSubString = BeforeSet + "";
			ForSubString.substring(ForSubString.length() - 2, ForSubString.length());
			if (!ForSubString.substring(ForSubString.length() - 2, ForSubString.length()).equals(".0")) {
				return showprice;
			} else {
				// This also overwrites the showprice field, so later calls see the shortened text.
				showprice = ForSubString.substring(0, ForSubString.length() - 2);
			}
		}
		return showprice;
	}

	public char getSide() {
		return side;
	}

	private TextField getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new TextField();
				ivjSideText.setName("SideText");
				ivjSideText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSideText.setText("All");
				ivjSideText.setBackground(Color.gray);
				ivjSideText.setBounds(110, 240, 45, 20);
				ivjSideText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}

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

	private OrderStatusPanel getSTText() {
		if (ivjSTText == null) {
			try {
				ivjSTText = new OrderStatusPanel();
				ivjSTText.setName("STText");
				ivjSTText.setBounds(451, 240, 40, 20);
				ivjSTText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSTText;
	}

	private TextAutoPanel getSymbolText() {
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
				// The symbol length limit comes from the Length field, 20 by default.
				ivjSymbolText.setMaxLength(Length);
				ivjSymbolText.setFont(
					IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 *This method will return Next TextField Name
	 *@param currentText String
	 *@return String
	 */
	private String getTextLabelNext(String currentText) {
		int count = this.getOperationSettings().length;
		// Empty or null input starts at the first operation setting, so that array must not be
		// empty here.
		if (Compare.equalsIgnoreCase(currentText, "")
			|| Compare.equalsIgnoreCase(currentText, null))
			return this.getOperationSettings()[0];
		for (int i = 0; i < count; i++) {
			if (Compare.equalsIgnoreCase(
				currentText,
				this.getOperationSettings()[i])) {
				if (i == count - 1) {
					// The last setting has no next one, and a single space, not null, is returned;
					// an unmatched name gets the same.
					return " ";
				} else {
					return this.getOperationSettings()[i + 1];
				}
			}
		}
		return " ";
	}

/**
 * Returns the entry before currentText in getOperationSettings(). Empty or null input gives the
 * last entry, and the first entry or an unknown text gives " ". For example, with {"A","C","D"}:
 * "" gives "D", "C" gives "A", "A" gives " ".
 */
private String getTextLabelPrevious(String currentText){
	int count = getOperationSettings().length;
	if(Compare.equalsIgnoreCase(currentText,"") || Compare.equalsIgnoreCase(currentText,null)){
		return getOperationSettings()[count-1];
	}
	for(int i=count-1;i>=0;i--){
		if(Compare.equalsIgnoreCase(currentText,getOperationSettings()[i])){
			if(i == 0){
				return " ";
			}
			return getOperationSettings()[i-1];
		}
	}
	return " ";
}
 

public int getTmp(){
	return tmp;
}

public java.awt.Label getTmpAccNameLabel() {
	return TmpAccNameLabel;
}

public String getTraderID() {
	// orderConF must already be set, because it starts as null.
	return orderConF.getEnterID();
}
/**
 * Return the TTFText property value.
 * @return TextList
 */
private TextList getTTFText() {
	// Built once on first use. A failure during setup is only printed, so the field may still be
	// null or only partly configured.
	if (ivjTTFText == null) {
		try {
			ivjTTFText = new TextList();
			ivjTTFText.setName("TTFText");
			// Each entry of the char list is paired with the entry at the same index in the string
			// list set below, so ' ' goes with "", and the two arrays must stay the same length.
			char ivjLocal37charList[] = {' ','1','2'};
			ivjTTFText.setCharList(ivjLocal37charList);
			ivjTTFText.setLength(4);
			ivjTTFText.setText("");
			ivjTTFText.setBackground(java.awt.Color.white);
			ivjTTFText.setForeground(java.awt.Color.black);
			ivjTTFText.setDisablePgUpPgDn(true);
			String ivjLocal37stringList[] = {"","1","2"};
			ivjTTFText.setStringList(ivjLocal37stringList);
			ivjTTFText.setUpperCase_text(true);
			ivjTTFText.setBounds(0, 0, 86, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTTFText;
}

public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
/**
 * Return the VolumeText property value.
 * @return TextVolume
 */
private TextVolume getVolumeText() {
	// Built once on first use. Setup failures are only printed, as in getTTFText().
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
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVolumeText;
}

public int getWaitSendOrder() {
	return WaitSendOrder;
}
public int getWinStyle(){
	return winStyle;
}
 private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}

@Override
public boolean handleKeyPressed(KeyEvent keyEvent) {
	// While order entry is active, this panel handles no keys and super is not called.
	if(MainFrame.OrderEntryActive){
		return false;
	}
	// Only Enter keeps a postponed sub key in pLastWaitSubKey. Every other key drops it before any
	// branch runs.
	if  (keyEvent.getKeyCode() != KeyEvent.VK_ENTER){
		pLastWaitSubKey = null;
	}
	// Events stamped with these special times page the expand popup.
	if (keyEvent.getWhen() == 30000) { 
		System.out.println("Page down Expand");
		CheckPageUpDownPopUp = true;
	     // Moves forward only when there is more than one page and the current page is not the
	     // last, so the page stays within 1..getPageCount().
	     if(getAExpandOrderPopUpPanel().getPageCount()>1 && getAExpandOrderPopUpPanel().getPage() < getAExpandOrderPopUpPanel().getPageCount()){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()+1);
		}
	     keyEvent.consume();
		return true;
	}else if (keyEvent.getWhen() == 40000) { 
		System.out.println("Page up Expand");
		CheckPageUpDownPopUp = true;
		// Page never goes below 1.
		if(getAExpandOrderPopUpPanel().getPage() > 1){
			getAExpandOrderPopUpPanel().setPage(getAExpandOrderPopUpPanel().getPage()-1);
		}
	    keyEvent.consume();
		return true; 
	}else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		if(!isCanCancelAllOnly()){
			if(keyEvent.isShiftDown()){
				if(!isDynamic() && (getMode() == 'C' || getMode()=='L') && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox){
					if(dataCount > 0){
						int j = 0;
						if(CheckBox != null){
							// Rows whose box is ticked, or whose label is showing, are ticked and
							// counted. A count of zero gives the "no order selected" notice
							// instead of the prompt.
							for(int i=CheckBox.length-1;i>=0;i--){
								if(getCheckBox()[i].getState() ||getCheckBox()[i].isGetLabelVisible()){
									getCheckBox()[i].setState(true);
									
									j++;
								}
							}
						}
						if(j > 0){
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
			}
			else if (pCancelPageByTab) {
				if(getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N' && !HideCheckBox && getDataCount() > 0){
					getCancelPageConfirmPanel().setVisible(true);
					getCancelPageConfirmText().requestFocus();
				}
			}else if(!isDynamic() && (getMode() == 'C' || getMode()=='L')  && getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N'){
				if(dataCount > 0){
					ShowConfirm("Do you want to cancel all (Y/N)");
					setAllCancle(true);
					getConfirmCancleText().requestFocus();
				}else{
					ShowNotice("There is no order selected.");
				}
			}
		}
		keyEvent.consume();
	}else if (keyEvent.getKeyCode() == getCancelKeyCode() && isDoOperation()) {
		// While the account field is showing, the operation key is returned unhandled so the
		// account entry can receive it.
		if (getAccountText().isVisible()) {
			return false;
		}else{
			// When inserting is blocked, Delete only hides the label panel.
			if(getCancelKeyCode() == KeyEvent.VK_DELETE && CanNotInsert){
				getLabelPanel().setVisible(false);
				return true;
			}
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isCancel();
			}else{
				// The sub key is kept instead of acted on and reported as handled. The next key
				// other than Enter clears it at the top of this method.
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangePriceKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}
		else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				xpand_flag = true;
				return isChangePrice();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangeAccKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				xpand_flag = true;
				return isChangeAccount();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getRemoveKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isRemoveOrder();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangeATCkeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isCancel();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getChangeNVDRKeyCode() && isDoOperation()) {
		if (getAccountText().isVisible()) {
			return false;
		}else{
			if(isEnableSubKey()){
				pAllowFilter = false;
				canReqFocus = false;
				xpand_flag = true;
				getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
				return isChangeNVDR();
			}else{
				pLastWaitSubKey = keyEvent;
				return true;
			}
		}
	}
	else if (keyEvent.getKeyCode() == getCancelSameAccKeyCode() && isDoOperation()) {
		// With a valid row selected, the key is returned unhandled. Otherwise it goes on to the
		// switch below and then to super.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			return false;
		}
	}
	else if (keyEvent.getKeyCode() == getCancelSameSecKeyCode() && isDoOperation()) {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
			return false;
		}
	}
	// Keys are only interpreted here while neither the symbol list nor the status list is open.
	if(!getSymbolText().isListVisible() && !getSTText().isListVisible()){
		switch (keyEvent.getKeyCode()){
			case KeyEvent.VK_ENTER:
				if(keyEvent.getSource() instanceof TextField){
					TextField t = (TextField) keyEvent.getSource();
					// Enter from the symbol field itself does not apply the filter.
					if(t.getName().equals(getSymbolText().getName())){
						break;
					}
				}
				if(!pAllowFilter){
					break;
				}else{
					User user = getScreen().getApplet().getMsgM().getCurrentUser();
					switch(user.getUserType()){
						case 'T':
							 // A trader's typed account ID is padded and written back to the field
							 // before the filter is read, so the filter and the name lookup use
							 // the padded form.
							 tmpAccId = getAccountText().getText();
							 if(tmpAccId!=null && !tmpAccId.equals("")){
								 tmpAccId = OrderControlFunction.accountPadding(tmpAccId);
								 getAccountText().setText(tmpAccId);
							 }
						 break;
						default:
			                break;
					}
					if(getMode() != 'C'){
						setDataFilter();
						
						//Display the account name label.
							switch(user.getUserType()){
								case 'I':
									// An investor in quick change with the symbol field hidden
									// returns before the page reset and the reload.
									if ((isQuickChange()) && (getSymbolText().isVisible() == false)) { 
										return true; 
									}
									//Start again from the first page.
									page = 1 ;
									break;
								case 'T':
									if (isShowCLOrderID()) {
										break;
									}
									if (getAccountText().isVisible() != false) { 
										//Start again from the first page.
										page = 1 ;
										if(tmpAccId == null){
											tmpAccId = "";
										}
										if(tmpAccId.equals("")){
											accName = "";
										}else{
											// An unknown account leaves the name blank and returns
											// before the name label is shown or a reload is sent.
											if(checkValidAccount(tmpAccId)){
												accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
											}else {
												accName = "";
												return true;
									       }
										}
									} else { 
										return true;
									}
									break;
								default:
				                break;
							}
							getTmpAccNameLabel().setVisible(true);
							getTmpAccNameLabel().setText(getAccName());
							getTmpAccNameGrid().setVisible(true);
							getTmpAccNameGrid().setGridCell(0,0,getAccName());
						
						canReqFocus = true;
						// Each filtered reload selects the first row.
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
					}else{
						// In mode 'C' with no row selected, the filter fields are copied before
						// setDataFilter() overwrites orderConF. validUpdate then stays true only
						// if account, symbol and every other copied field came back unchanged. Any
						// difference clears it, and the trader branch below reloads the list
						// instead of offering cancel-all.
						if(getMode() == 'C' && selectedRow <0){
							accName = "";
							long tmpOrderNo = orderConF.getOrderNo();
							String tmpAccID = orderConF.getAccID();
							String tmpSecSymbol = orderConF.getSecSymbol();
							String tmpOrderPrice = orderConF.getOrderPrice();
							String tmpStatus =  orderConF.getStatus();
							String tmpEnterID = orderConF.getEnterID();
							char tmpQuote = orderConF.getQuote();
							char tmpPutthrough = orderConF.getPutTrough();
							char tmpServiceType = orderConF.getServiceType();
							char tmpSide= orderConF.getSide();
							long tmpBrkOrdNo = orderConF.getBrokerOrderNo();
							setDataFilter();
							// A service type that getCrossSVT_Cancel() does not list is blanked in
							// both the data and the text field, so the comparison below sees ' '
							// for it.
							if (getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0){
								orderConF.setServiceType(' ');
								getServiceTypeText().setText("");
							}
							if (validUpdate) {
								if (orderConF.getAccID().equals(tmpAccID) &&
									orderConF.getSecSymbol().equals(tmpSecSymbol)) {
									if (orderConF.getOrderNo() != tmpOrderNo ||
										orderConF.getPutTrough() != tmpPutthrough ||
										orderConF.getServiceType() != tmpServiceType ||
										!orderConF.getOrderPrice().equals(tmpOrderPrice) ||
										!orderConF.getStatus().equals(tmpStatus) ||
										!orderConF.getEnterID().equals(tmpEnterID) ||
										orderConF.getQuote() != tmpQuote ||
										orderConF.getSide() != tmpSide||
										orderConF.getBrokerOrderNo() != tmpBrkOrdNo)
									{
										validUpdate = false;
									}
								}else{
									validUpdate = false;
								}
							}
							switch(user.getUserType()){
								case 'T':
									if (!validUpdate) {
										boolean validAccount = false;
										if(getAccountText().getText().equals("")){
											validAccount =true;
											accName = "";
										}else{
											accID = orderConF.getAccID();
											validAccount = checkValidAccount(accID);
											accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
								        }
										if(validAccount){
											getTmpAccNameLabel().setText(accName);
											getTmpAccNameGrid().setGridCell(0,0,accName);
											//Find order By Account name
											sendMessage(isFirstPage);
											getFilter_requestFocus();
										}else{
											ShowNotice("Invalid Account ID.");
										}
									}else {
										if(isCanCancelAllOnly()){
											if(dataCount > 0){
												// Enter typed in ConfirmCancleText itself does not
												// raise the cancel-all prompt again, so answering
												// the prompt cannot reopen it.
												if(keyEvent.getSource() instanceof TextField){
													TextField t = (TextField) keyEvent.getSource();
													if(!t.getName().equalsIgnoreCase("ConfirmCancleText")){
														ShowConfirm("Do you want to cancel all (Y/N)");
														setAllCancle(true);
														getConfirmCancleText().requestFocus();
														PageUpDownFlag = false;
													}
												}else if(keyEvent.getSource() instanceof TextAutoPanel){
													TextAutoPanel tx = (TextAutoPanel) keyEvent.getSource();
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
								default:
					                break;
							}
							getFilter_requestFocus();
						}
					}
				}
			break;
			case KeyEvent.VK_SPACE:
				// Space is always consumed when a row is selected, even if its checkbox is not
				// toggled.
				if(getSelectedRow() >= 0){
					if(!isDynamic() && (getMode() == 'C' || getMode()=='L') && getCheckBox()[getSelectedRow()].isVisible()){
						getCheckBox()[getSelectedRow()].setState(!getCheckBox()[getSelectedRow()].getState());
					}
					return true;
				}
				break;
			case KeyEvent.VK_HOME:
					if(IFisScreenParameter.getSelf().isITradeScreenINV()&& isShowAtiTradeScreen()){
						getAExpandOrderPopUpPanel().setVisible(true);
						getAExpandOrderPopUpPanel().initScreenVariable();
						getAExpandOrderPopUpPanel().setOrderObj(getOrderConfirm(getSelectedRow()));
						getAExpandOrderPopUpPanel().sendMessage();
						getAExpandOrderPopUpPanel().setLocation(0,0);
						popUp.showPopup("Information",getAExpandOrderPopUpPanel(),false);
					}else{
						// Expanding needs at least one loaded order, because getOrderConfirm(0)
						// must not be null.
						if (getOrderConfirm(0) == null) {
							return true;
						}
						xpand_flag = true;
						isInsert = true;
					}
				break ;
				case KeyEvent.VK_INSERT:
					if(getSymbolText().isVisible()){
						return true;
					}
					if (CanNotInsert) {
						return true;
					}
					if (getOrderConfirm(0) == null) {
						return true;
					}
					xpand_flag = true;
					isInsert = true;
					break;
				case KeyEvent.VK_DOWN:
						// Up and Down are consumed here and never reach super.
						return true;
				case KeyEvent.VK_UP:
					return true;
				case KeyEvent.VK_LEFT:
					  // Left and Right fall out of the switch without clearing the expand and
					  // insert flags that the default case resets.
					  break; 
				case KeyEvent.VK_RIGHT:
					  break; 
				case KeyEvent.VK_A:
					if (getSelectedRow() >= 0) {
						// Letter commands work only in the fisstdx style, and only when
						// getOperationSettings() lists the letter. The letter is written into the
						// selected row's label before the action runs.
						if (!isDynamic() && isFisstdxStyle() && haveCommand("A")) {
							getLabelField()[getSelectedRow()].setText("A");
							approveActionEvent();
							return true;
						}
					}
					break;
				case KeyEvent.VK_C:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("C")) {
							getLabelField()[getSelectedRow()].setText("C");
							changeAccButton_ActionEvents();
							return true;
						}
					}
					break;
				case KeyEvent.VK_D:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("D")) {
							getLabelField()[getSelectedRow()].setText("D");
							disAppActionEvent();
							return true;
						}
					}
					break;
				
				case KeyEvent.VK_G:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("G")) {
							getLabelField()[getSelectedRow()].setText("G");
							cancelAllAccount();
							return true;
						}
					}
					break;
				case KeyEvent.VK_H:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("H")) {
							getLabelField()[getSelectedRow()].setText("H");
							changeAccButton_ActionEvents();
							return true;
						}
					}
					break;
				case KeyEvent.VK_I:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("I")) {
							getLabelField()[getSelectedRow()].setText("I");
							inquireActionEvent();
							return true;
						}
					}
					break;
				case KeyEvent.VK_P:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("P")) {
							getLabelField()[getSelectedRow()].setText("P");
							changePriceButton_ActionEvents();
							return true;
						}
					}
					break;
				case KeyEvent.VK_X:
					if (getSelectedRow() >= 0) {
						if (!isDynamic() && isFisstdxStyle() && haveCommand("X")) {
							getLabelField()[getSelectedRow()].setText("X");
							cancelAllSec();
							return true;
						}
					}
					break;
				default:
					canReqFocus = false;
					xpand_flag = false;
					isInsert = false;
				break;
		}
	}
	
	// While the cancel-page confirmation is showing, keys are not passed on to super.
	if(getCancelPageConfirmPanel().isVisible()){
		return true;
	}
	return super.handleKeyPressed(keyEvent); 
}

/**
 * Case-insensitive check that param is one of the configured operation letters.
 */
private boolean haveCommand(String param) {			
	for (int i = 0; i < getOperationSettings().length; i++) {			
		if (Compare.equalsIgnoreCase(param, getOperationSettings()[i])) {			
			return true;			
		}			
	}			
	return false;			
}
			
/**
 * hide Confirm Panel
 */		
public void hideConfirm() {			
	// The label text is cleared as well as hidden, so the old question does not show when the
	// panel is next made visible.
	getLabelConfirmCancle().setVisible(false);			
	getConfirmCancleText().setVisible(false);			
	getLabelConfirmCancle().setText("");			
}
			

public void hideMarket5Price(){
	if(getmarket5PriceInfoPanel().isVisible()){
		getmarket5PriceInfoPanel().setVisible(false);
	}
}

/**
 * Routes key events from the entry fields, grid and confirm fields to ivjEventHandler. Focus
 * events are routed only from the symbol and cancel-page confirm fields, and mouse events only
 * from the grid and expand panel.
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

/**
 * initialize class.
 */

private void initialize() {
	try {
		setName("OrderConfirmPanel");
		setBackground(Color.white);
		setSize(850, 279);
		setForeground(Color.black);
		add(getSymbolText(), getSymbolText().getName());
		add(getSideText(), getSideText().getName());
		add(getAccountText(), getAccountText().getName());
		add(getOrderNoText(), getOrderNoText().getName());
		add(getSTText(), getSTText().getName());
		add(getQTText(), getQTText().getName());
		add(getEntryText(), getEntryText().getName());
		add(getPutTroughText(), getPutTroughText().getName());
		// The order type is set up before its field is added to the panel.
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
		// PIN panel is shown to investor users only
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
		// Listeners are attached only after every component is added. Any failure here is caught
		// with the rest of initialize.
		initConnections();
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
	// This sits outside the try, so the grid's column-select table is bound even when building the
	// panel failed.
	getGridToSetting().setColumnSelectTable(this);
}
/**
 * methode to initial old data for check change
 */
private void initialOldData() {
	// Takes a snapshot of the current filter field values into oldOrderConF for later change
	// checks. Filter names are matched case-insensitively, the first matching branch wins, and
	// names that match no branch are ignored.
	for (int i = 0; i < getFillterSetttings().length; i++) {

		if (Compare.equalsIgnoreCase((getFillterName(i)), "Symbol")) {

			oldOrderConF.setSecSymbol(getSymbolText().getText());
		}

		else if (Compare.equalsIgnoreCase((getFillterName(i)), "Side")) {
			// The side text must hold at least one character, since charAt(0) on empty text
			// throws. This also updates the panel's own side field, not just the snapshot.
			setSide(getSideText().getText().charAt(0));
			oldOrderConF.setSide(side);
		}

		else if (Compare.equalsIgnoreCase((getFillterName(i)), "PRICE")) {

			oldOrderConF.setOrderPrice(getPriceText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Account")) {

			oldOrderConF.setAccID(getAccountText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Order#")) {

			oldOrderConF.setOrderNo(StringUtils.strToLong(getOrderNoText().getText()));
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Status")) {

			oldOrderConF.setStatus(getSTText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "ENTRY")) {

			oldOrderConF.setEnterID(getEntryText().getText());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Quote")) {
			// A single space maps to the blank quote ' '. Any other text keeps only its first
			// character.
			if (Compare.equalsIgnoreCase(getQTText().getText(), " ")) {
				oldOrderConF.setQuote(' ');
			} else {
				oldOrderConF.setQuote(getQTText().getText().charAt(0));

			}
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "Puttrough")) {

			oldOrderConF.setPutTrough(getPutTrough());
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "BrokerOrderNumber")) {

			oldOrderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText().getText()));
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "BrokerNumber")) {

			oldOrderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));
		}

		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "BranchCode")) {

			oldOrderConF.setBranchCode(getBranchText().getText());

		}
		else

			if (Compare.equalsIgnoreCase((getFillterName(i)), "OrderType")) {

			if (Compare.equalsIgnoreCase((getOrderTypeText().getText()), " ")) {
				orderConF.setSETOrderType(' ');
			} else {
				orderConF.setSETOrderType(getOrderTypeText().getText().charAt(0));

			}
		}
			
		else						
			if (Compare.equalsIgnoreCase((getFillterName(i)), "Condition")) {
			oldOrderConF.setCondition(getCondition());
		}	
	}

}

/**
 * methode to initialie screen variable
 */
@Override
protected void initScreenVariable() {
	compare = new DPCompare(getScreen().getApplet().getSchema());
	orderConF = new OrdersConfirmT();
	oldOrderConF = new OrdersConfirmT();
	errorDialog = new InfoDialog(new Frame(), true);
	
	// This must run after orderConF and oldOrderConF are created above, because initialOldData
	// writes straight into both objects.
	initialOldData();
	
	Color fore1 = getForeground("BACK10");
	Color back1 = getBackground("BASE1");
	Color back2 = getBackground("BACK10");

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

	Color forex1 = getForeground("FILTER2");
	Color backx1 = getBackground("FILTER2");
	
	getLabelPanel().setBackground(backx1);
	getLabelSymbol().setBackground(backx1);
	getLabelSide().setBackground(backx1);
	getLabelAccount().setBackground(backx1);
	getLabelOrderNo().setBackground(backx1);
	getLabelST().setBackground(backx1);
	getLabelQT().setBackground(backx1);
	getLabelEntry().setBackground(backx1);
	getLabelPutTrough().setBackground(backx1);
	getLabelSV().setBackground(backx1);
	
	getLabelCondition().setBackground(backx1);
	
	getLabelBrokerOrderNo().setBackground(backx1);
	getLabelBrokerNo().setBackground(backx1);
	getLabelBranchCode().setBackground(backx1);
	getLabelCLOrderID().setBackground(backx1);

	getLabelSymbol().setForeground(forex1);
	getLabelSide().setForeground(forex1);
	getLabelAccount().setForeground(forex1);
	getLabelOrderNo().setForeground(forex1);
	getLabelST().setForeground(forex1);
	getLabelQT().setForeground(forex1);
	getLabelEntry().setForeground(forex1);
	getLabelPutTrough().setForeground(forex1);
	getLabelSV().setForeground(forex1);
	getLabelCondition().setForeground(forex1);
	getLabelBrokerOrderNo().setForeground(forex1);
	getLabelBrokerNo().setForeground(forex1);
	getLabelBranchCode().setForeground(forex1);
	getLabelCLOrderID().setForeground(forex1);
	
	getSymbolText().setBackground(back2);
	getSymbolText().setForeground(fore1);
	getSideText().setBackground(back2);
	getSideText().setForeground(fore1);
	getPriceText().setBackground(back2);
	getPriceText().setForeground(fore1);
	getAccountText().setBackground(back2);
	getAccountText().setForeground(fore1);
	getOrderNoText().setBackground(back2);
	getOrderNoText().setForeground(fore1);
	getSTText().setBackground(back2);
	getSTText().setForeground(fore1);
	getQTText().setBackground(back2);
	getQTText().setForeground(fore1);
	getEntryText().setBackground(back2);
	getEntryText().setForeground(fore1);
	getPutTroughText().setChoiceBackground(back2);
	getPutTroughText().setChoiceForeground(fore1);
	
	getConditionText().setChoiceBackground(back2);
	getConditionText().setChoiceForeground(fore1);
	getServiceTypeText().setBackground(back2);
	getServiceTypeText().setForeground(fore1);
	getBkOrdNoText().setBackground(back2);
	getBkOrdNoText().setForeground(fore1);
	getBrokerNoText().setBackground(back2);
	getBrokerNoText().setForeground(fore1);
	getBranchText().setBackground(back2);
	getBranchText().setForeground(fore1);
	getCLOrderIdText().setBackground(back2);
	getCLOrderIdText().setForeground(fore1);
	getOrderTypeText().setBackground(back2);
	getOrderTypeText().setForeground(fore1);
	getLabelOrderType().setBackground(backx1);
	getLabelOrderType().setForeground(forex1);
	
	getCheckBoxGrid().setBackground(getBackground("BASE1"));
	getCheckBoxHeader().setBackground(getBackground("TITLE1"));

	/** support fisbrk style */

	if (isFisbrkStyle()) {
		// The TITLE6 header colors are used only in fisbrk style with the after-close flag set.
		// Every other case uses TITLE1.
		if (isAfterCloseFlag()) {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
			getCheckBoxHeader().setBackground(getBackground("TITLE6"));
		} else {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
			getCheckBoxHeader().setBackground(getBackground("TITLE1"));
		}
	} else {
		getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		getCheckBoxHeader().setBackground(getBackground("TITLE1"));
	}

	getOrderConfirmGrid().setBackground(back1);
	this.setBackground(back1);
	getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));
	getLabelConfirmCancle().setForeground(forex1);
	getLabelConfirmCancle().setBackground(backx1);
	getConfirmCancleText().setForeground(fore1);
	getConfirmCancleText().setBackground(back2);


	manageParameters();

	if (getWinStyle() > 0) {
		getOrderConfirmGrid().setHeaderEffect(getWinStyle());
		getOrderConfirmGrid().refresh();
	}

	// This runs after the HL1 color at line 377, so when gray row selection is set it overrides
	// that color.
	if (isRowSelectGrayColor())
		getOrderConfirmGrid().setRowSelectBackgroundColor(Color.gray);

	// The header column effect is turned off only when the panel is disabled and grid moves are
	// not allowed.
	if ((!isEnabled()) && (!isAllowGridMove())) {
		getOrderConfirmGrid().setHeaderColumnEffect(false);
	}

	hideConfirm();
	requestFocus();
	setChangeATCkeyCode(getKeyCode("ChangeOrderAfterClose"));
	setCancelKeyCode(getKeyCode("CancelOrder"));
	setChangePriceKeyCode(getKeyCode("ChangePrice"));
	setChangeAccKeyCode(getKeyCode("ChangeAcc"));
	setCancelSameAccKeyCode(getKeyCode("CancelSameAcc"));
	setCancelSameSecKeyCode(getKeyCode("OrderConfirmT"));
	setApproveKeyCode(getKeyCode("ApproveConfirm"));
	setDisApproveKeyCode(getKeyCode("DisapproveConfirm"));
	setInquireKeyCode(getKeyCode("ApproveInfo"));
	setRemoveKeyCode(getKeyCode("RemoveOrder"));
	setChangeOrderKeyCode(getKeyCode("ChangeOrderScreen"));
	setChangeNVDRKeyCode(getKeyCode("ChangeNVDR"));
	addMouseListener(this);


	setMessageListSize(5);
	add(pPopupMenuScreen);

	getCancelPageConfirmText().setForeground(fore1);
	getCancelPageConfirmText().setBackground(back2);

	getCancelPageConfirmLabel().setForeground(getForeground("CONFIRM1"));

	getCancelPageConfirmPanel().setBounds(400, 2, 150, 17);

	getCancelPageConfirmPanel().setVisible(false);

	// Index 0 places the panel first in the screen's AWT z-order, so it draws above the screen's
	// other components. It starts hidden and is shown later.
	getScreen().add(getCancelPageConfirmPanel(), 0);

	getOrdConfirmLabel().setForeground(getForeground("CONFIRM1"));
	getOrdConfirmChoice().setBackground(back2);
	// "N", in any case, selects choice index 1. Any other value selects index 0.
	if (getDefaultConfirmReviewOrder().equalsIgnoreCase("N"))
		getOrdConfirmChoice().setIndex(1);
	else
		getOrdConfirmChoice().setIndex(0);
	getOrdConfirmPanel().setBounds(300, 0, 280, 20);
	getOrdConfirmPanel().setVisible(false);

	getScreen().add(getOrdConfirmPanel(), 0);
	
	
	getInstNoLabel().setBounds(170, 0, 190, 20);
	getInstNoLabel().setVisible(false);
	getScreen().add(getInstNoLabel(),0);

	// Holds the column settings as they stand before col_reset runs below.
	columnSettingDefault = getColumnSettings();
	getCLOrderIDLabel().setVisible(false);
	
	setNewAcctID("");
	setNewTrusteeID("");
	
	char userType = getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
	getScreen().getApplet();
	// Only user type 'T' is treated as non-investor. Every other type, including an unknown one,
	// sets investor mode.
	if(userType == 'T')
		setINVESTOR(false);
	else
		setINVESTOR(true);
		
	String sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
	// Only the first character of the trimmed value is used. A null or empty value leaves the
	// current style unchanged.
	if(sell_cut!=null && sell_cut.length()>=1) 	setLocalCutForeignStyle(sell_cut.trim().charAt(0));
	
	col_reset();
	setStateComponent();
}

/**
 * methode to action inquire order
 */
private void inquireActionEvent() {
	// Does nothing unless a row in 0..rowCount-1 is selected.
	if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
		getScreen().getApplet().setOrderObject(getOrderData());
		// This dispatches a synthetic KEY_PRESSED carrying the "ApproveInfo" key code, so the same
		// path as that key press runs. It does so only after the selected order is stored in the
		// applet, so the handler can read it.
		KeyEvent approveEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, this.getKeyCode("ApproveInfo"), ' ');
		InputKey.callDispatchEventKey(getScreen().getApplet(), approveEvent);
	}
}

public boolean isAfterCloseFlag() {
	return afterCloseFlag;
}

/**
 * methode to check order confirm is in allcancle process
 */
public boolean isAllCancle() {
	return allCancle;
}

public boolean isAllowGridMove() {
	return allowGridMove;
}

/**
 * methode to check quote type is allow
 */
public boolean isAllowQuote(char newQuote) {
	// The check is case-sensitive: only lowercase 'e', 'k', 'b' and 'y' pass, and 'E' is rejected.
	if (newQuote == 'e' || newQuote == 'k'
		|| newQuote == 'b' || newQuote == 'y')
		return true;
	else
		return false;
}

public boolean isAlreadyAdd() {
	return alreadyAdd;
}

public boolean isCanCancelAllOnly() {
	return CanCancelAllOnly;
}

/**
 * methode to is order confirm behide allcancle process
 */
private boolean isCancel() {
	// Reports whether the cancel must be refused. True means a refusal dialog was shown. False
	// means the cancel may go on, and this covers three cases: the runoff case, mode 'C', and a
	// selected row the grid reports as cancellable. Any exception during the lookup is logged and
	// also yields false, so a failed lookup never blocks the cancel.
	try {
		setSelectedRow(getSelectedRow());
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		// The symbol passes through TTF_TDR_ToNormalStock before the lookup, so the market status
		// read below belongs to the returned symbol, not the raw order symbol.
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()));
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		// With the cancel-runoff parameter on, a non-put-through order whose market status code is
		// 'C' or 'K' returns false here, before the mode and row checks, and no dialog is shown.
		if (IFisScreenParameter.getSelf().isCancelOrderRunoff()
			&& (!ord.isOrderPutthrough())
			&& (sccode == 'C' || sccode == 'K')) {
			return false;
		}
		if (getMode() == 'C') {
			return false;
		} else if ((getSelectedRow() >= 0)
			&& (getSelectedRow() < getNumberOfRow()))
			if (getCanCancel())
				return false;
		// This is reached when the mode is not 'C' and either the selected row is outside
		// 0..rowCount-1 or getCanCancel() is false.
		InfoDialog.showInfoDialog("Operation Error", showCancelErrorText());
		errorDialog.requestFocus();
		return true;

	} catch (Exception ex) {
		IFisSystem.println("AOrderConfirmTPanel Exception : isCancel");
		IFisSystem.println(ex);
	}
	return false;
}

    private boolean isCanChangeAcc(String account, boolean displayError) {

        boolean err = false;
        try {
            OrdersConfirmT order = getOrderConfirm(getSelectedRow());
            if (order.isOrderPutthrough()) {
                if (!checkOrderPTD(account, displayError)) {
                    err = true;
                }
            } else {
                String ord_status = order.getStatus();
                // Board 'O' selects the odd-lot record of the security, so the lookup matches the
                // board the order was placed on.
                boolean oddlot = order.getBoard() == 'O';
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
                // When no security is found, the intermission check is skipped and the remaining
                // account checks still run.
                if (sec != null) {
                    // The intermission rule applies only when not in sub-broker mode. While the
                    // market is in intermission, only orders whose status contains "M" may change
                    // account.
                    if (!IFisScreenParameter.getSelf().isSubBrk() && sec.getMkstatus().isIntermission()) {
                        if (ord_status.indexOf("M") == -1) {
                            chgaccountError = "Market Status [INTERMISSION] can change order full matched only";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        }
                    }
                }

                if (!err) {
                    User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
                    ConfirmAccount confirm = new ConfirmAccount();
                    confirm.setOrd_number(order.getOrderNo());
                    confirm.setTrader_user(trader_user);

                    // A view user is read only outside investor mode. This keeps the TraderUser
                    // cast off the investor path.
                    if (!isINVESTOR()) {
                        User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
                        confirm.setView_user(view_user);
                    }
                    confirm.setOrd_status(ord_status);
                    confirm.setAccID(account);
                    confirm.setMatchVolume(order.getMatchVolume());
                    // The result code is computed here but read only after the SBL and
                    // service-type checks pass. Zero means the account may be changed.
                    int err_msg = OrderControlFunction.checkAccountCode(confirm, isCanChgAccNVDR());
                    String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
                    // SBL rules apply only when SBL_STYLE is "2", "3" or "4". A blank or any other
                    // value skips them.
                    if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4")) && order != null) {
                        if (order.getSETOrderType() == 'R') {
                            chgaccountError = "Not allow to change account order SBL order type R";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        } else if (order.getStatusSBL() == 'W' || order.getStatusSBL() == 'R') {
                            chgaccountError = "Not allow to change account order SBL status W and R";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        }
                    }
                    if (!err) {
                        // A service-type mismatch outranks whatever checkAccountCode returned, so
                        // its message is the one shown.
                        if (!OrderControlFunction.checkCrossServiceType('M', order.getServiceType())) {
                            chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
                            if (displayError) {
                                showErrorMessage(chgaccountError);
                            }
                            err = true;
                        } else {
                            if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
                                chgaccountError = "Difference branch, Can not change this order";
                            } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
                                chgaccountError = "Your UserID No Authorize to Change Account";
                            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
                                chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ "
                                        + ord_status + " ] ";
                            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
                                chgaccountError = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ "
                                        + ord_status + " ] & No MatchVolume  ";
                            } else {
                                chgaccountError = OrderErrorMsg.getInstance().getMsg(err_msg);
                            }
                            // Any non-zero code refuses the change. Codes without their own text
                            // above fall back to the OrderErrorMsg text.
                            if (err_msg != 0) {
                                if (displayError) {
                                    showErrorMessage(chgaccountError);
                                }
                                err = true;
                            }
                        }
                    }
                }
            }
            // On refusal, every in-grid editor is hidden and focus goes back to the grid, so no
            // half-opened edit is left on screen.
            if (err) {
                getVolumeText().setVisible(false);
                getPriceTextGrid().setVisible(false);
                getPubTextGrid().setVisible(false);
                getAccountTextGrid().setVisible(false);
                getTTFText().setVisible(false);
                getOrderConfirmGrid().requestFocus();

                return false;
            }
            // The short-sale 'E' refusal comes after the hide step. The editors therefore stay as
            // they are for this case.
            if (order.getSETOrderType() == 'E') {
                chgaccountError = "Order# " + order.getOrderNo() + " Account# " + order.getAccID() + " Can't Change Account ,Order ShortSale flag is 'E'";
                if (displayError) {
                    showErrorMessage(chgaccountError);
                }
                return false;

            }
            return true;
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangeAcc");
            IFisSystem.println(e);
            return false;
        }
    }

    /**
     * This variant always shows its errors and checks the order's own account. It has no
     * put-through, intermission or SBL checks. It always casts the current user to TraderUser, and
     * it has no catch block.
     */
    public boolean isCanChangeAcc() {
        boolean err = false;
        String err_msg_str = "";
        OrdersConfirmT order = getOrderConfirm(getSelectedRow());
        String ord_status = order.getStatus();
        User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
        User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

        ConfirmAccount confirm = new ConfirmAccount();
        confirm.setOrd_number(order.getOrderNo());
        confirm.setTrader_user(trader_user);
        confirm.setView_user(view_user);
        confirm.setOrd_status(ord_status);
        confirm.setAccID(order.getAccID());
        confirm.setMatchVolume(order.getMatchVolume());

        int err_msg = OrderControlFunction.checkAccountCode(confirm, isCanChgAccNVDR());

        if (!OrderControlFunction.checkCrossServiceType('M', order.getServiceType())) {
            err_msg_str = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account.";
            showErrorMessage(err_msg_str);
            err = true;
        } else {

            if (err_msg == OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH) {
                err_msg_str = "Difference branch, Can not change this order";
            } else if (err_msg == OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE) {
                err_msg_str = "Your UserID No Authorize to Change Account";
            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS) {
                err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] ";
            } else if (err_msg == OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME) {
                err_msg_str = "Order#     " + confirm.getOrd_number() + " Account#   " + confirm.getAccID().trim() + " Can't Change Account Order Status [ " + ord_status + " ] & No MatchVolume  ";
            } else {
                err_msg_str = OrderErrorMsg.getInstance().getMsg(err_msg);
            }

            if (err_msg != 0) {
                showErrorMessage(err_msg_str);
                err = true;
            }
        }
        if (err) {
            getVolumeText().setVisible(false);
            getPriceTextGrid().setVisible(false);
            getPubTextGrid().setVisible(false);
            getAccountTextGrid().setVisible(false);
            getTTFText().setVisible(false);
            getOrderConfirmGrid().requestFocus();

            return false;
        }
        if (order.getSETOrderType() == 'E') {
            showErrorMessage("Order# " + order.getOrderNo() + " Account# " + order.getAccID() + " Can't Change Account ,Order ShortSale flag is 'E'");
            return false;
        }

        return true;
    }

    /**
     * Returns whether the selected order's price may be changed. The reason for a refusal is left
     * in chgpriceError, so callers that pass displayError false can still read it.
     */
    private boolean isCanChangePrice(boolean displayError) {
        int i = 0;

        boolean err = false;
        chgpriceError = "";
        try {
            OrdersConfirmT order = getOrderConfirm(getSelectedRow());
            String ord_status = order.getStatus();

            String SBL_style = OrderControlTable.getOrderControl("SBL_STYLE");
            if (!StringUtils.blank(SBL_style) && (SBL_style.equalsIgnoreCase("2") || SBL_style.equalsIgnoreCase("3") || SBL_style.equalsIgnoreCase("4"))) {
                if (order.getSETOrderType() == 'R') {
                    chgpriceError = "  Not allow to change order SBL order type R";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    return false;
                } else if (order.getStatusSBL() == 'W' || order.getStatusSBL() == 'R' || order.getStatusSBL() == 'C') {
                    chgpriceError = " Not allow to change order SBL";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    return false;
                }
            }
            // Review check account vs orders.accid if difference -> return false
            User user = getScreen().getApplet().getMsgM().getCurrentUser();
            User vUser = null;
            // An investor ('I') may change only orders whose account equals the user ID, compared
            // after trimming. A trader ('T') may change orders for the view user's account or for
            // any account accepted by checkValidAccount. Any other user type leaves vUser null,
            // which skips the rights check below.
            switch (user.getUserType()) {
                case 'I':
                    vUser = user;

                    // The investor acts as its own view user, so the branch and group comparisons
                    // below compare the user with itself.
                    if (!user.getUserID().trim().equals(order.getAccID().trim())) {
                        chgpriceError = "Not allow to change other Account's order.";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        return false;
                    }
                    break;
                case 'T':
                    vUser = ((TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser())).getViewUser();
                    if ((!vUser.getAccID().trim().equalsIgnoreCase(order.getAccID())) && !((BaseOrderScreen) getScreen()).checkValidAccount(order.getAccID())) {
                        chgpriceError = "Invalid Account ID";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        return false;
                    }

            }
            String Right_AS = OrderControlTable.getOrderControl("RIGHT_AS_TRADER");

            // A blank RIGHT_AS_TRADER setting is treated as "N".
            if (StringUtils.blank(Right_AS)) {
                Right_AS = "N";
            }

            if (vUser != null) {
                // With "Y", the view user's authorized-right check decides on its own. Otherwise
                // the user's key order zone decides.
                if (Right_AS.equalsIgnoreCase("Y")) {
                    if (vUser.getCheckValidAuthorizedRightAs() != 0) {
                        chgpriceError = vUser.getErrorText();
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        err = true;
                    }

                } else {
                    // Zone B: branches must match, except that branch 0 passes for any branch.
                    // Zone N: price changes are never allowed. Zone G: groups must match. Zone P:
                    // the view user's customer type must be 'P'. Any other zone adds no
                    // restriction.
                    switch (user.getKeyOrderZone()) {
                        case 'B':
                            if (user.getBranchID() != vUser.getBranchID() && user.getBranchID() != 0) {
                                chgpriceError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH);
                                if (displayError) {
                                    showErrorMessage(chgpriceError);
                                }
                                err = true;
                            }
                            break;
                        case 'N':
                            chgpriceError = "Your UserID No Authorize to Change Price.";
                            if (displayError) {
                                showErrorMessage(chgpriceError);
                            }
                            err = true;
                            break;
                        case 'G':
                            if (user.getGroupID() != vUser.getGroupID()) {
                                chgpriceError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP);
                                if (displayError) {
                                    showErrorMessage(chgpriceError);
                                }
                                err = true;
                            }
                            break;
                        case 'P':
                            if (vUser.getCustType() != 'P') {
                                chgpriceError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT);
                                if (displayError) {
                                    showErrorMessage(chgpriceError);
                                }
                                err = true;
                            }
                            break;
                    }
                }
            }
            if (!err) {

                boolean oddlot = order.getBoard() == 'O';
                Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);

                // There is no null test on sec here. A missing security ends in the catch block
                // and a refusal.
                MarketStatus mk = sec.getMkstatus();
                char sccode = mk.getScCode();
                // Halt is checked before suspend, and suspend before market state. Only the first
                // hit sets the message.
                if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                    chgpriceError = "Can't Change Order. Stock was halt.";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    err = true;
                } else if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
                    chgpriceError = "Can't Change Order. Stock was suspend.";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    err = true;
                } else if (sccode == 'I' || sccode == 'C' || sccode == 'K' || sccode == 'D' || sccode == 'X' || sccode == 'H') {
                    chgpriceError = "Current Market [" + sccode + "] can not Change Order Price.";
                    if (displayError) {
                        showErrorMessage(chgpriceError);
                    }
                    err = true;
                } else {

                    // the sum is -5 only when none of these status codes is present
                    i = ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("M") + ord_status.indexOf("X") + ord_status.indexOf("PC");
                    // For example, status "M" gives 0 + four times -1 = -4, so the change is
                    // refused. A status that is exactly "C" after trimming is also refused.
                    if (i != -5 || ord_status.trim().equals("C")) {
                        chgpriceError = "Ord# " + order.getOrderNo() + " Can't Change Price Order Status [" + ord_status + "]";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        err = true;
                    }

                    // This check runs even when the status check has already failed. When both
                    // fail, this message replaces the status message.
                    if (!OrderControlFunction.checkCrossServiceType('M', order.getServiceType())) {
                        chgpriceError = "Not Matched ServiceType, Can't Change Order.";
                        if (displayError) {
                            showErrorMessage(chgpriceError);
                        }
                        err = true;
                    }
                }
            }
            if (err) {
                getVolumeText().setVisible(false);
                getPriceTextGrid().setVisible(false);
                getPubTextGrid().setVisible(false);
                getAccountTextGrid().setVisible(false);
                getTTFText().setVisible(false);
                // The price path also hides the five-price market view, which the account path
                // leaves alone.
                hideMarket5Price();
                getOrderConfirmGrid().requestFocus();
                return false;
            }
            if (order.getSETOrderType() == 'E') {
                chgpriceError = "Order# " + order.getOrderNo() + " Can't Change Price Order ShortSale flag is 'E'";
                if (displayError) {
                    showErrorMessage(chgpriceError);
                }
                return false;
            }
            // The quote 'K' refusal comes after the hide step, like the short-sale check.
            if (getOrderConfirm(getSelectedRow()).getQuote() == 'K') {
                chgpriceError = "Order# " + getOrderConfirm(getSelectedRow()).getOrderNo() + " Can't Change Price Order Quote is 'K'";
                if (displayError) {
                    showErrorMessage(chgpriceError);
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : isCanChangePrice : " + displayError);
            IFisSystem.println(e);
            return false;
        }
    }

    /**
     * Shows error dialogs for every refusal.
     */
    public boolean isCanChangePrice() {
        return isCanChangePrice(true);
    }

    public boolean isCanFilterStatusOpenAll() {
        return CanFilterStatusOpenAll;
    }

    public boolean isDefaultFilterStatus() {
        return CanDefaultStatus;
    }

    public boolean isCanRemoveOrder() {
        return canRemoveOrder;
    }

    public boolean isCaseLocalCutForeign() {
        return caseLocalCutForeign;
    }

    /**
     * Returns false when the selected row is within the grid. Otherwise it shows the
     * change-account error dialog.
     */
    private boolean isChangeAccount() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            return false;
        }
        InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
        errorDialog.requestFocus();
        return true;
    }

    private boolean isChangeNVDR() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            return false;
        }
        InfoDialog.showInfoDialog("Operation Error", showChangeAccountErrorText());
        errorDialog.requestFocus();
        return true;
    }

    private boolean isChangePrice() {
        if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()) {
            return false;
        }
        InfoDialog.showInfoDialog("Operation Error", showChangePriceErrorText());
        errorDialog.requestFocus();
        return true;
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
     * Only row 0 is inspected. The grid counts as having data when any cell in that row is
     * non-blank after trimming.
     */
    public boolean isHaveDataInGrid() {
        for (int i = 0; i < getOrderConfirmGrid().getNumberOfColumns(); i++) {
            String ss = getOrderConfirmGrid().getGridCell(0, i);
            if (ss == null || ss.trim().equalsIgnoreCase("")) {
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean isHideCheckBox() {
        return HideCheckBox;
    }

    public boolean isHidePanel() {
        return hidePanel;
    }

    private boolean isINVESTOR() {
        return INVESTOR;
    }

    /**
     * Investors never take the local cut foreign path.
     */
    private boolean isLocalCutForeign() {
        boolean result = false;
        // IF INVESTOR RETURN FALSE;

        if (isINVESTOR()) {
            return false;
        }

        OrdersConfirmT order = getOrderConfirm(getSelectedRow());
        if (order != null) {
            // Unlike the account and price checks, this lookup does not pass the odd-lot flag.
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
            MarketStatus mk = sec.getMkstatus();

            LocalCutForeignObj local = new LocalCutForeignObj();
            local.setAccType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
            local.setIsAfterClose(mk.isAfterClose());
            local.setIsInvestor(isINVESTOR());
            local.setOrderType(order.getSETOrderType());
            local.setSide(order.getSide());
            local.setSpecifiedType(typeForLocalCutForeignArr);
            // The symbol is passed as stored on the order, without the TTF/TDR conversion used for
            // the lookup above.
            local.setSymbol(order.getSecSymbol());

            // The trustee value comes from the col_ttf column of the grid and is trimmed.
            local.setTrustee(getGridCell(col_ttf).trim());

            result = OrderControlFunction.isOperateLocalCutForeign(local);
        }

        return result;
    }

    public boolean isModeOMS() {
        return ModeOMS;
    }

    /**
     * Returns true when the selected grid row still holds the order's volume, price, publish
     * volume, account and trustee, so there is nothing to send. The order's status must be
     * non-empty, because its first character is read.
     */
    public boolean isNotChange() {

        String pubText= KnFormat.cutComma(this.getPubTextGrid().getText());
        String pubGrid= KnFormat.cutComma(this.getGridCell(col_pub));
        OrdersConfirmT order= getOrderConfirm(this.getSelectedRow());

        // A publish value typed in the text field wins over the grid cell, and an empty field
        // falls back to the cell. Both go through strToInt, so "1,000" becomes "1000" before the
        // string compares below.
        String tmpPubInt= "";
        if(pubText.equalsIgnoreCase("")) {
            tmpPubInt= StringUtils.strToInt(pubGrid) + "";
        } else {
            tmpPubInt= StringUtils.strToInt(pubText) + "";
        }

        // Publish counts as unchanged if it equals the order's publish volume, equals the full
        // volume in the grid, or the order status contains X or starts with M or C. It also counts
        // if the order is partly matched and the grid and offer publish volume agree, even though
        // the typed text differs.
        boolean tmpPub= false;
        if(tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + ""))) {
            tmpPub= true;
        } else if(tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(this.getGridCell(col_vol)))) {
            tmpPub= true;
        } else if(order.getStatus().indexOf("X") > -1 || order.getStatus().charAt(0) == 'M' || order.getStatus().charAt(0)== 'C') {
            tmpPub= true;
        } else if(!(pubText.equalsIgnoreCase(KnFormat.cutComma(order.getPublishVolume() + "")))
                && order.getMatchVolume() != 0 && tmpPubInt.equalsIgnoreCase(pubGrid)
                && tmpPubInt.equalsIgnoreCase(order.getOfferPublishVol() + "")) {
            tmpPub= true;
        }

        double tmpPrice= 0;
        double tmpPrice_grid= 0;
        // Orders with a non-blank order type compare against the shown deal price, and the others
        // against the order price. The prices are compared as doubles, so "10.50" and "10.5" count
        // as equal.
        if(order.getOrderType() != ' ') {
            tmpPrice= StringUtils.strToDouble(order.getShowDealPrice());
        } else {
            tmpPrice= StringUtils.strToDouble(order.getOrderPrice());
        }
        tmpPrice_grid= StringUtils.strToDouble(KnFormat.cutComma(this.getGridCell(col_price)));

        // Volume is compared as text once commas are removed from the grid cell.
        if(KnFormat.cutComma(this.getGridCell(col_vol)).equalsIgnoreCase(order.getVolume() + "")
                && tmpPrice == tmpPrice_grid && tmpPub
                && (isINVESTOR()
                || this.getGridCell(col_acc).trim().equalsIgnoreCase(order.getAccID().trim()))
                && this.getGridCell(col_ttf).trim().equalsIgnoreCase(order.getTrusteeID().trim())) {
            return (true);
        } else {
            return (false);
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
     * The return is inverted: false means removal may go ahead, and true means it is blocked and
     * an error dialog has been shown. Removal needs a selected row in [0, rows) and
     * isCanRemoveOrder().
     */
    private boolean isRemoveOrder() {
        if(getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && isCanRemoveOrder()) {
            // ok
            return (false);
        } else {
            InfoDialog.showInfoDialog("Operation Error", showRemoveOrderErrorText());
            errorDialog.requestFocus();
            return (true);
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

    /**
     * The symbol field's visibility stands for the whole filter panel.
     */
    public boolean isShowFilterPanel() {
        return this.getSymbolText().isVisible();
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
     * Starts the application.
     *
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // This is a standalone harness, and closing the frame ends the JVM.
        try {
            java.awt.Frame frame;
            frame= new java.awt.Frame();
            ViewOrderQuoteBPanel aOrderConfirmPanel;
            aOrderConfirmPanel= new ViewOrderQuoteBPanel();
            frame.add("Center", aOrderConfirmPanel);
            frame.setSize(aOrderConfirmPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch(Throwable exception) {
            System.err.println(
                    "Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /*
     * Manage for filter setting by user
     */
    private void manageFilterSetting(String[] fillterSettings) {
        int GAP= 0;
        int fillterCount= fillterSettings.length; // fillter numbers
        String textOne= null; // for fillter name
        String textTwo= null; // for fillter status
        int x= 1;
        // This aligns the fields with the bottom of the label panel, e.g. panel at y=10 with
        // height 30 and a 20-high field gives y=20.
        int y=
                getLabelPanel().getLocation().y +
                        getLabelPanel().getSize().height -
                        getSymbolText().getSize().height;

        for(int i= 0; i < fillterCount; i++) {
            if(i != 0) {
                GAP= 3;
            }
            String temp= new String(this.getFillterSetttings()[i]);
            // The split is at the first comma only, so a label may itself contain commas.
            int index= temp.indexOf(",");
            if(index != -1) {
                textOne= temp.substring(0, index);
                textTwo= temp.substring(index + 1, temp.length());
            }

            // An entry without a comma reuses the previous entry's name and label. If it is the
            // first entry, the null key makes Properties.put throw NullPointerException.
            FillterData.put(textOne, textTwo);

            // Set fillter panel's settings
            if(Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
                // x is advanced by GAP before placing, so the field and its label share the same
                // x. For example, a first field 80 wide ends at 81, and the next one starts at 84.
                getSymbolText().setLocation(x+= GAP, y);
                getLabelSymbol().setText((String)FillterData.get("Symbol"));
                getLabelSymbol().setLocation(x, 2);
                x+= getSymbolText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
                getSideText().setLocation(x+= GAP, y);
                getLabelSide().setText((String)FillterData.get("Side"));
                getLabelSide().setLocation(x, 2);
                x+= getSideText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
                getAccountText().setLocation(x+= GAP, y);
                getLabelAccount().setText((String)FillterData.get("Account"));
                getLabelAccount().setLocation(x, 2);
                x+= getAccountText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
                getOrderNoText().setLocation(x+= GAP, y);
                getLabelOrderNo().setText((String)FillterData.get("Order#"));
                getLabelOrderNo().setLocation(x, 2);
                x+= getOrderNoText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
                getSTText().setLocation(x+= GAP, y);
                getLabelST().setText((String)FillterData.get("Status"));
                getLabelST().setLocation(x, 2);
                x+= getSTText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {
                getQTText().setLocation(x+= GAP, y);
                getLabelQT().setText((String)FillterData.get("Quote"));
                getLabelQT().setLocation(x, 2);
                x+= getQTText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "ENTRY")) {
                getEntryText().setLocation(x+= GAP, y);
                getLabelEntry().setText((String)FillterData.get("ENTRY"));
                getLabelEntry().setLocation(x, 2);
                x+= getEntryText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Puttrough")) {
                // Puttrough and Condition fields start 20 pixels further left and 1 pixel higher,
                // while their label is shifted 20 back right. For example, x=100 and GAP=3 put the
                // field at 83 and the label at 103.
                getPutTroughText().setLocation(x+= GAP - 20, y - 1);
                getLabelPutTrough().setText((String)FillterData.get("Puttrough"));
                getLabelPutTrough().setLocation(x + 20, 2);
                x+= getPutTroughText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "ServiceType")) {
                // ServiceType takes no space in the row unless the ServiceTypeFilter flag set in
                // manageParameters is on.
                if(ServiceTypeFilter) {
                    getServiceTypeText().setLocation(x+= GAP, y);
                    getLabelSV().setText((String)FillterData.get("ServiceType"));
                    getLabelSV().setLocation(x, 2);
                    x+= getServiceTypeText().getSize().width;
                }
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "Condition")) {
                getConditionText().setLocation(x+= GAP - 20, y - 1);
                getLabelCondition().setText((String)FillterData.get("Condition"));
                getLabelCondition().setLocation(x + 20, 2);
                x+= getConditionText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "BrokerOrderNumber")) {
                getBkOrdNoText().setLocation(x+= GAP, y);
                getLabelBrokerOrderNo().setText((String)FillterData.get("BrokerOrderNumber"));
                getLabelBrokerOrderNo().setLocation(x, 2);
                x+= getBkOrdNoText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "BrokerNumber")) {
                getBrokerNoText().setLocation(x+= GAP, y);
                getLabelBrokerNo().setText((String)FillterData.get("BrokerNumber"));
                getLabelBrokerNo().setLocation(x, 2);
                x+= getBrokerNoText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "BranchCode")) {
                getBranchText().setLocation(x+= GAP, y);
                getLabelBranchCode().setText((String)FillterData.get("BranchCode"));
                getLabelBranchCode().setLocation(x, 2);
                x+= getBranchText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "CLORDERID")) {
                getCLOrderIdText().setLocation(x+= GAP, y);
                getLabelCLOrderID().setText((String)FillterData.get("CLORDERID"));
                getLabelCLOrderID().setLocation(x, 2);
                x+= getCLOrderIdText().getSize().width;
            } else if(Compare.equalsIgnoreCase(getFillterName(i), "OrderType")) {
                getOrderTypeText().setLocation(x+= GAP, y);
                getLabelOrderType().setText((String)FillterData.get("OrderType"));
                getLabelOrderType().setLocation(x, 2);
                x+= getOrderTypeText().getSize().width;
            }
        }
    }

    /**
     * Each setting is read from the screen's properties. Most fall back to the current value, and
     * the rest fall back to the fixed default shown.
     */
    public void manageParameters() {
        PropertiesScreen probScr= getScreen().getPropertiesScreen();
        // RowsCount sets the grid rows, and tmp is left two lower, e.g. 12 rows give tmp 10.
        this.tmp= Parameter.getParameterInt(probScr, "RowsCount", this.getNumberOfRow());
        this.setNumberOfRow(this.getTmp());
        this.setTmp(getTmp() - 2);
        setSecSymbol(Parameter.getParameterString(probScr, "StartSec", this.getSecSymbol()));
        // Only the first character of Side is used, so an empty value would throw
        // StringIndexOutOfBoundsException.
        setSide(Parameter.getParameterString(probScr, "Side", "" + this.getSide()).charAt(0));
        // ConfirmKey is read only in mode 'C'.
        if(this.getMode() == 'C') {
            setConfirmKey(Parameter.getParameterString(probScr, "ConfirmKey", this.getConfirmKey()));
        }
        setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", this.getWinStyle()));
        noAccountFilter= Parameter.getParameterBoolean(probScr, "NoAccountFilter", false);
        setChgAccPicFile(getScreen().getApplet().getChgAccPicFile());
        setChgPricePicFile(getScreen().getApplet().getChgPricePicFile());
        setCancelPicFile(getScreen().getApplet().getCancelPicFile());
        useCrossServiceType= Parameter.getParameterBoolean(probScr, "UseCrossServiceType", false);
        ServiceTypeFilter= Parameter.getParameterBoolean(probScr, "ServiceTypeFilter", false);
        SpecificOrderNumberFilter=
                Parameter.getParameterBoolean(probScr, "SpecificOrderNumberFilter", true);
        HideCheckBox= Parameter.getParameterBoolean(probScr, "HideCheckBox", false);
        hasSaveInputTypeValue= Parameter.getParameterBoolean(probScr, "SaveInputTypeValue", false);
        ShowExeColorBySellColor= Parameter.getParameterBoolean(probScr, "ShowExeColorBySellColor", false);
        // These two default to the field's current value rather than to a fixed false.
        pCancelPageByTab= Parameter.getParameterBoolean(probScr, "CancelPageByTab", pCancelPageByTab);
        pCancelPageDefault= Parameter.getParameterBoolean(probScr, "CancelPageDefault", pCancelPageDefault);
        /**
         * **********
         * to manage wait order before send to broker
         * **********
         */
        this.setWaitSendOrder(
                Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WaitSendOrder",
                        this.getWaitSendOrder()));

        /**
         * **********
         * QuickChange submit order
         * **********
         */        
        setQuickChange(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"QuickChange",this.isQuickChange()));
        
        setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(),"typeForLocalCutForeign",this.getTypeForLocalCutForeign()));
        
        setCanCancelAllOnly(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CanCancelAllOnly",this.isCanCancelAllOnly()));
        setDefaultFilterStatus(
                Parameter.getParameterString(probScr, "DefaultFilterStatus",
                        getDefaultFilterStatus()));
        setCanFilterStatusOpenAll(
                Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
                        "CanFilterStatusOpenAll", this.isCanFilterStatusOpenAll()));
        setAllowGridMove(Parameter.getParameterBoolean(probScr, "AllowGridMove", isAllowGridMove()));

        setShowCLOrderID(Parameter.getParameterBoolean(probScr,"ShowCLOrderID", this.isShowCLOrderID()));
    
        // StockType is upper-cased and cut to its first character, e.g. "stock" becomes 'S'.
        setStockType(
         Parameter.getParameterString(probScr, "StockType", this.getStockType()+"").toUpperCase().charAt(0));

        setReviewOrderSBL(Parameter.getParameterBoolean(probScr, "ReviewOrderSBL", this.isReviewOrderSBL()));

        setDefaultConfirmReviewOrder(Parameter.getParameterString(probScr, "DefaultConfirmReviewOrder", this.getDefaultConfirmReviewOrder()));
        
        setModeOMS(Parameter.getParameterBoolean(probScr, "ModeOMS", this.isModeOMS()));

        setEnterSameRight(Parameter.getParameterBoolean(probScr, "EnterSameRight", this.isEnterSameRight()));
        
        setKeyQuickChange(Parameter.getParameterInt(probScr, "KeyQuickChange", this.getKeyQuickChange()));
        
        setPopup5price(Parameter.getParameterBoolean(probScr, "Popup5Price", this.isPopup5price()));
        
        setDefaultConfirmPrice(Parameter.getParameterBoolean(probScr, "DefaultConfirmPrice", this.isDefaultConfirmPrice()));
        
        setDefaultConfirmChange(Parameter.getParameterBoolean(probScr, "DefaultConfirmChange", this.isDefaultConfirmChange()));
        
        setDefaultApprove(Parameter.getParameterBoolean(probScr, "DefaultApprove", this.isDefaultApprove()));
        
        setUpDownNextPage(Parameter.getParameterBoolean(probScr, "UpDownNextPage", this.isUpDownNextPage()));
        
        setShowAtiTradeScreen(Parameter.getParameterBoolean(probScr, "ShowAtiTradeScreen", this.isShowAtiTradeScreen()));
           
        setDefaultServiceType(Parameter.getParameterString(probScr, "DefaultServiceType", this.getDefaultServiceType()));
        setRowSelectGrayColor(Parameter.getParameterBoolean(probScr, "RowSelectGrayColor", this.isRowSelectGrayColor()));
        setSaveOrderStatus(Parameter.getParameterBoolean(probScr, "SaveOrderStatus", this.isSaveOrderStatus()));
        
        // The NVDR account-change right comes from the shared screen parameter, not from this
        // screen's properties.
        setCanChgAccNVDR(IFisScreenParameter.getSelf().isCanChgAccNvdr());
        setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", this.getLimitSecurityType()));
        // Missing limits default to "0". They are stored here first and then copied to the order
        // entry control panel, so the setters must run before the copies.
        setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
        setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));
        getAOrderEntryControlPanel1().setLimitSecurityType(getLimitSecurityType());
        getAOrderEntryControlPanel1().setLimitVolumeOfSecurityType(getLimitVolumeOfSecurityType());
        getAOrderEntryControlPanel1().setLimitValueOfSecurityType(getLimitValueOfSecurityType());

        setLargeViewOrder(Parameter.getParameterBoolean(probScr,"LargeViewOrder",  this.isLargeViewOrder()));
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
	

	// Selects the clicked grid row, or focuses the input field under the pointer.
	public void mousePressed(MouseEvent e) {

		// The grid hit area starts below the header and both edges are inclusive. Grid clicks
		// count only while isDoOperation() is true.
		if ((e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight() && e.getY() <= (getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height)) && (e.getX() >= getOrderConfirmGrid().getLocation().x && e.getX() <= (getOrderConfirmGrid().getLocation().x + getOrderConfirmGrid().getSize().width)) && isDoOperation()) {
			int y0 = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
			int h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// Row index from the pointer. For example, with the grid top plus header at y0 = 40
			// and a row height of 18 plus a gap of 2 (h = 20), a click at y = 95 gives (95 - 40) /
			// 20 = 2, which is the third row.
			int rowIndex = (e.getY() - y0) / h;
			if (getOrdersConfirm() != null) {
				// No data selects nothing. A click below the last loaded row selects the last row
				// rather than an empty one.
				if (dataCount <= 0)
					setSelectedRow( -1);
				else if (dataCount <= rowIndex)
					setSelectedRow( dataCount-1);
				else
					setSelectedRow( rowIndex);

				getOrderConfirmGrid().requestFocus();
			}
		} else if ( (e.getY() >= getSymbolText().getLocation().y && e.getY() <= (getSymbolText().getLocation().y + getSymbolText().getSize().height)) && (e.getX() >= getSymbolText().getLocation().x && e.getX() <= (getSymbolText().getLocation().x + getSymbolText().getSize().width))) {
			setSelectedRow( -1);
			getSymbolText().requestFocus();
		} else if ( (e.getY() >= getSideText().getLocation().y && e.getY() <= (getSideText().getLocation().y + getSideText().getSize().height)) && (e.getX() >= getSideText().getLocation().x && e.getX() <= (getSideText().getLocation().x + getSideText().getSize().width))) {
			setSelectedRow( -1);
			getSideText().requestFocus();
		} else if ( (e.getY() >= getPriceText().getLocation().y && e.getY() <= (getPriceText().getLocation().y + getPriceText().getSize().height)) && (e.getX() >= getPriceText().getLocation().x && e.getX() <= (getPriceText().getLocation().x + getPriceText().getSize().width))) {
			setSelectedRow( -1);
			getPriceText().requestFocus();
		} else if ( (e.getY() >= getAccountText().getLocation().y && e.getY() <= (getAccountText().getLocation().y + getAccountText().getSize().height)) && (e.getX() >= getAccountText().getLocation().x && e.getX() <= (getAccountText().getLocation().x + getAccountText().getSize().width))) {
			setSelectedRow( -1);
			getAccountText().requestFocus();
		} else if ( (e.getY() >= getOrderNoText().getLocation().y && e.getY() <= (getOrderNoText().getLocation().y + getOrderNoText().getSize().height)) && (e.getX() >= getOrderNoText().getLocation().x && e.getX() <= (getOrderNoText().getLocation().x + getOrderNoText().getSize().width))) {
			setSelectedRow( -1);
			getOrderNoText().requestFocus();
		} else if ( (e.getY() >= getSTText().getLocation().y && e.getY() <= (getSTText().getLocation().y + getSTText().getSize().height)) && (e.getX() >= getSTText().getLocation().x && e.getX() <= (getSTText().getLocation().x + getSTText().getSize().width))) {
			setSelectedRow( -1);
			getSTText().requestFocus();
		} else if ( (e.getY() >= getQTText().getLocation().y && e.getY() <= (getQTText().getLocation().y + getQTText().getSize().height)) && (e.getX() >= getQTText().getLocation().x && e.getX() <= (getQTText().getLocation().x + getQTText().getSize().width))) {
			setSelectedRow( -1);
			getQTText().requestFocus();
		} else if ( (e.getY() >= getEntryText().getLocation().y && e.getY() <= (getEntryText().getLocation().y + getEntryText().getSize().height)) && (e.getX() >= getEntryText().getLocation().x && e.getX() <= (getEntryText().getLocation().x + getEntryText().getSize().width))) {
			setSelectedRow( -1);
			getEntryText().requestFocus();
		} else if ( (e.getY() >= getPutTroughText().getLocation().y && e.getY() <= (getPutTroughText().getLocation().y + getPutTroughText().getSize().height)) && (e.getX() >= getPutTroughText().getLocation().x && e.getX() <= (getPutTroughText().getLocation().x + getPutTroughText().getSize().width))) {
			setSelectedRow( -1);
			getPutTroughText().requestFocus();
		} else if ( (e.getY() >= getServiceTypeText().getLocation().y
				&& e.getY() <= (getServiceTypeText().getLocation().y + getServiceTypeText().getSize().height))
				&& (e.getX() >= getServiceTypeText().getLocation().x
						&& e.getX() <= (getServiceTypeText().getLocation().x
								+ getServiceTypeText().getSize().width))) {
			setSelectedRow( -1);
			getPutTroughText().requestFocus();
		} else if ( (e.getY() >= getConditionText().getLocation().y
				&& e.getY() <= (getConditionText().getLocation().y + getConditionText().getSize().height))
				&& (e.getX() >= getConditionText().getLocation().x
						&& e.getX() <= (getConditionText().getLocation().x
								+ getConditionText().getSize().width))) {
			setSelectedRow( -1);
			getConditionText().requestFocus();
		} else if ( (e.getY() >= getBkOrdNoText().getLocation().y
				&& e.getY() <= (getBkOrdNoText().getLocation().y + getBkOrdNoText().getSize().height))
				&& (e.getX() >= getBkOrdNoText().getLocation().x
						&& e.getX() <= (getBkOrdNoText().getLocation().x + getBkOrdNoText().getSize().width))) {
			setSelectedRow( -1);
			getBkOrdNoText().requestFocus();
		} else if ( (e.getY() >= getBrokerNoText().getLocation().y
				&& e.getY() <= (getBrokerNoText().getLocation().y + getBrokerNoText().getSize().height))
				&& (e.getX() >= getBrokerNoText().getLocation().x
						&& e.getX() <= (getBrokerNoText().getLocation().x + getBrokerNoText().getSize().width))) {
			setSelectedRow( -1);
			getBrokerNoText().requestFocus();
		} else if ( (e.getY() >= getBranchText().getLocation().y
				&& e.getY() <= (getBranchText().getLocation().y + getBranchText().getSize().height))
				&& (e.getX() >= getBranchText().getLocation().x
						&& e.getX() <= (getBranchText().getLocation().x + getBranchText().getSize().width))) {
			setSelectedRow( -1);
			getBranchText().requestFocus();
		} else if ( (e.getY() >= getCLOrderIdText().getLocation().y
				&& e.getY() <= (getCLOrderIdText().getLocation().y + getCLOrderIdText().getSize().height))
				&& (e.getX() >= getCLOrderIdText().getLocation().x
						&& e.getX() <= (getCLOrderIdText().getLocation().x
								+ getCLOrderIdText().getSize().width))) {
			setSelectedRow( -1);
			getCLOrderIdText().requestFocus();
		} else {
			// A click outside every known area returns without consuming the event, so it keeps
			// propagating.
			return;
		}
		// Only clicks that were handled above are consumed.
		e.consume();
	}


	public void mouseReleased(MouseEvent e) {
		
	}

	public void nextPage() {
		// In cancel-all-only mode a page change clears the selection and marks that paging was
		// done by page up or down.
		if (isCanCancelAllOnly()){
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}
			
		
		if(isQuickChange()){
			ConfirmSendOrder = false;
			setVisibleTextChange();
			
		}
		
		// The three-price panel is cleared even when there is no next page to move to.
		getShow3PricePanel().setSecSymbol("");
		if(isPopup5price()){
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		this.getOrderConfirmGrid().requestFocus();
		// Paging forward needs loaded data and a page below the page count. It requests the next
		// request number with flag 1.
		if (getPage() < getPageCount()) {
			if (getOrdersConfirm() == null) {
				return;
			}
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
		// Moving past the last row pages forward only when paging by arrow keys is enabled and the
		// selection is on the last row. Otherwise it wraps to row 0.
		if (getOrdersConfirm() != null && getSelectedRow() < getOrdersConfirm().length - 1) {
			setSelectedRow( (getSelectedRow() + 1));
		} else if ( (getOrdersConfirm() != null && getSelectedRow() == getNumberOfRow() - 1) && isUpDownNextPage()) {
			nextPage();
			setSelectedRow( 0);
		} else {
			setSelectedRow( 0);
		}
		// The order object is sent to the applet unless both the iTrade INV screen flag and the
		// iTrade screen display are on.
		if ( (!IFisScreenParameter.getSelf().isITradeScreenINV()) || (!isShowAtiTradeScreen())) {
			getScreen().getApplet().setOrderObject(getOrderData());
		}
		return getSelectedRow();
	}





	public void onLogin() {

	}

	public void onLogout() {

	}

	public void ordConfirmChoice_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Only "Y", in either case, sends the review. Any other answer just closes the panel,
			// and both paths restore the account-name label and grid.
			if (getOrdConfirmChoice().getText().equalsIgnoreCase("Y")) {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
				sendMessageReviewOrder();
			}
			else {
				getOrdConfirmPanel().setVisible(false);
				getTmpAccNameLabel().setVisible(true);
				getTmpAccNameGrid().setVisible(true);
				getOrderConfirmGrid().requestFocus();
			}
		}
		// Every key is consumed, whether or not it was Enter.
		keyEvent.consume();
	}

	public void orderConfirmGrid_KeyPressed(KeyEvent keyEvent) {	

		// While order entry is active, each key press here first moves focus to the order-entry
		// panel.
		if (MainFrame.OrderEntryActive) {
			MainFrame.aOrderEntryPanel.requestFocus();
		}
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT: {
			// In mode 'C', Left and Right leave the grid for the filter. In other modes they step
			// the label text of the selected row, and only in the fisstdx style.
			if (getMode() == 'C') {
				if (getSelectedRow() >= 0 ) {
					setSelectedRow( -1);
					getFilter_requestFocus();
				}
			}
			else if( getSelectedRow() >= 0 && !isDynamic()){
				if(isFisstdxStyle()){
					getLabelField()[getSelectedRow()].setText( getTextLabelPrevious(getLabelField()[getSelectedRow()].getText()));
				}
			}
			break;
		}
		case KeyEvent.VK_RIGHT: {
			if (getMode() == 'C') {
				if (getSelectedRow() >= 0 ) {
					setSelectedRow( -1);
					getFilter_requestFocus();
				}
			}
			else if( getSelectedRow() >= 0 && ! isDynamic()){
				if(isFisstdxStyle()){
					getLabelField()[getSelectedRow()].setText( getTextLabelNext(getLabelField()[getSelectedRow()].getText()));
				}
			}
			break;
		}

		case KeyEvent.VK_UP: {
			if (!isCanCancelAllOnly()){
				getErrorLabel().setVisible(false);
				// Up and Down move through rows only when data exists and check boxes are shown.
				// In cancel-all-only mode they jump to the account field instead.
				if (getDataCount() > 0 && !HideCheckBox) {
					prevRow();
				} else {
					getFilter_requestFocus();
				}
			}else{
				getAccountText().requestFocus();
			}
			break;
		}
		case KeyEvent.VK_DOWN: {
			if (!isCanCancelAllOnly()){
				getErrorLabel().setVisible(false);
				if (getDataCount() > 0 && !HideCheckBox) {
					nextRow();
				} else {
					getFilter_requestFocus();
				}
			}else{
				getAccountText().requestFocus();
			}

			break;
		}
		case KeyEvent.VK_ENTER: {      	
			// Enter opens the review-confirm panel only for a row whose status contains "U" while
			// SBL review is on. A second Enter hides the panel again.
			if ( getDataCount() > 0 && getOrderConfirm(getSelectedRow()).getStatus().indexOf("U") > -1 && isReviewOrderSBL() ) {
				// The default choice is index 1 when the configured default is "N", otherwise
				// index 0.
				if (getDefaultConfirmReviewOrder().equalsIgnoreCase("N")) {
					getOrdConfirmChoice().setIndex(1);
				}
				else {
					getOrdConfirmChoice().setIndex(0);
				}
				if (!getOrdConfirmPanel().isVisible()) {
					getTmpAccNameLabel().setVisible(false);
					getTmpAccNameGrid().setVisible(false);
					getOrdConfirmPanel().setVisible(true);
					getOrdConfirmChoice().requestFocus();
				}
				else getOrdConfirmPanel().setVisible(false);
			}
			break;
		}
		}
		// Quick change starts here. A halted or suspended stock stops it before any change state
		// is touched.
		if (keyEvent.getKeyCode()== getKeyQuickChange() && isQuickChange()){

			getErrorLabel().setVisible(false);

			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			// Board 'O' looks the security up in the odd-lot table, using the normal-stock form of
			// the symbol.
			boolean oddlot = (order.getBoard() == 'O')?true:false;
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()), oddlot);
			if (sec != null) {
				if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					showErrorMessage("Stock was Full Halted, cannot change this order");
					return;
				}
				if (SecurityFunction.checkSuspendFlag(sec, true) != OrderErrorMsg.NO_ERR) {
					showErrorMessage("Stock was Full Suspend, cannot change this order");
					return;
				}
			}
			
			String status = order.getStatus();        
			boolean canchange = false;       
			// Both error texts are cleared before the checks below, so an earlier order's message
			// is never shown for this one.
			chgpriceError = ""; chgaccountError="";        
			// With trustee ID "1", TTF can change only on a non-putthrough order with nothing
			// matched. Any other trustee ID always allows it.
			if ( order.getTrusteeID().trim().equalsIgnoreCase("1")) {            
				if (!order.isOrderPutthrough() && order.getMatchVolume() == 0) {               
					canChgTTF = true;            
				}            
				else canChgTTF = false;        
			}        
			else {            
				canChgTTF = true;       
			}
			// A price change takes precedence over an account change. The state is set from the
			// first nonzero column: volume 1, price 2, pub 3.
			if (!order.isOrderPutthrough() && isCanChangePrice(false)) {
				if (col_vol!=0) { state = 1;}
				else if (col_price!=0){ state = 2;}
				else if(col_pub!=0){ state = 3;}
				canchange = true;
			}
			else if (isCanChangeAcc(order.getAccID(), false)) {
				canchange = true;
				// User type 'I' never reaches state 4. That user may change only the TTF, and
				// cannot change at all when canChgTTF is false.
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					if( canChgTTF == false) {
						canchange = false;
					}
					else if(col_ttf!=0) {state = 5;}
				}
				else {
					// Other users get state 4 for the account column and state 5 for the TTF
					// column.
					if (col_acc!=0){state = 4;}
					else if (col_ttf!=0) {state = 5;}
				}
			}
			else {        
				// When both errors are set, the account error is shown if the status contains "X"
				// or starts with 'M' or 'C'. Otherwise the price error is shown.
				if ((!StringUtils.blank(chgpriceError)) &&  (!StringUtils.blank(chgaccountError))) {           
					if ((status.indexOf("X") > -1) || (status.charAt(0) == 'M') || (status.charAt(0) == 'C')) {              
						showErrorMessage(chgaccountError);            
					}           
					else {
						showErrorMessage(chgpriceError);            
					}        
				}        
				else if (!StringUtils.blank(chgpriceError)) { 
					showErrorMessage(chgpriceError);        
				}        
				else if (!StringUtils.blank(chgaccountError)) {
					showErrorMessage(chgaccountError);        
				}        
				else { 
					showErrorMessage("Can not Change OrderNo. " + order.getOrderNo());        
				}    
			}

			if (canchange){

				setOrderNoChanged(order.getOrderNo());
				// Keeps the number of the order being changed.
				CheckstatusX = order.getOrderNo();
				getmarket5PriceInfoPanel().setSecSymbol(order.getSecSymbol());
				this.changeMessage(0, generateA_3());
				getShow3PricePanel().setSecSymbol(order.getSecSymbol());
				col_reset();
				getAOrderEntryControlPanel1().setOrderPutthrough( order.isOrderPutthrough());
				getAOrderEntryControlPanel1().setSide(getGridCell(col_side));
				getAOrderEntryControlPanel1().setStock(getGridCell(col_stock));
				this.setShowprice(getGridCell(col_price));
				this.setNewTrusteeID(getGridCell(col_ttf).trim());


				if (getGridCell(col_ot).length() >= 0){
						getAOrderEntryControlPanel1().setOrderType(getGridCell(col_ot));
				}
				this.setStateComponent();

			}

		}


	}

	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {

		MainFrame.OrderEntryActive = false;

		if (isQuickChange()){
			getShow3PricePanel().setSecSymbol(""); 
			getmarket5PriceInfoPanel().setSecSymbol(""); 
			this.hideMarket5Price();
			setRepaint(false);
			setRepaint(true);
			ConfirmSendOrder = false;
			setVisibleTextChange();
			if (isINVESTOR()) getPinPanel().setVisible(false);
			focusOrderConfirmGrid();
			getOrderConfirmGrid().requestFocus();
		}

		// Clicks on the header are swallowed and select nothing.
		if (mouseEvent.getY() <= getOrderConfirmGrid().getHeaderHeight()) {
			mouseEvent.consume();
			return;
		}
		else if (getOrderConfirmGrid().isEnabled()) {
			mousePressed(mouseEvent);
		}

		// In cancel-all-only mode no row stays selected and the popup menu never opens.
		if (isCanCancelAllOnly()) {
			setSelectedRow( -1);
			mouseEvent.consume();
			return;
		}

		// getModifiers() must equal the right-button mask exactly. A right click with Shift or
		// Ctrl held does not open the menu.
		switch (mouseEvent.getModifiers()) {

		case InputEvent.BUTTON3_MASK: { // right mouse button
			OrdersConfirmT ord = getOrderData();
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
			getScreen().getApplet().setOrderObject(ord);
			pPopupMenuScreen.setMenuType("MI_ORDER");
			pPopupMenuScreen.setOrder(ord);
			pPopupMenuScreen.show(this, mouseEvent.getX(), mouseEvent.getY());
			break;
		}
		}

	}

	public void orderNoText_KeyPressed(KeyEvent keyEvent) {
		// Non-digit keys beep and are consumed. filterCommandKeyPressed still runs for every key.
		if (checkKeyDigit(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT: {
				requestFocusTF(getPreviousTFName("Order#"));
				break;
			}
			case KeyEvent.VK_TAB: {
				if (this.mode != 'C') {
					// Only Shift on its own moves Tab backwards. Any other modifier combination
					// moves forward, and in mode 'C' Tab does not move at all.
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(getNextTFName("Order#"));
					} else {
						requestFocusTF(getPreviousTFName("Order#"));
					}
				}
				break;
			}
			case KeyEvent.VK_RIGHT: {
				requestFocusTF(getNextTFName("Order#"));
				break;
			}
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}

		filterCommandKeyPressed(keyEvent);
	}

	public void prevPage() {
		
		if (isCanCancelAllOnly()){
			PageUpDownFlag = true;
			setSelectedRow(-1);
		}
		
		if(isQuickChange()){
			ConfirmSendOrder = false;
			setVisibleTextChange();
			
		}
		
		getShow3PricePanel().setSecSymbol("");
		if(isPopup5price()){
			getmarket5PriceInfoPanel().setSecSymbol("");
			hideMarket5Price();
		}
		this.getOrderConfirmGrid().requestFocus();

			if (getPage() > 1) {
				getErrorLabel().setVisible(false);
				clearStateCheckBox();
				// Returning to page 1 restarts from request number 0 with flag 1. Other pages
				// reuse the previous request number with flag 0.
				if (getPage() - 1 == 1) {
					setRequestNo(0);
					setRequestFlag(1);
				}
				else {
					setRequestNo(getPrevRequestNo());
					setRequestFlag(0);
				}
	
				setPage(getPage() - 1);
				changePageFlag = true;
			}
		
	}

	public int prevRow() {
		if (getOrdersConfirm() != null && getSelectedRow() > 0) {
			setSelectedRow( (getSelectedRow() - 1));
		} else if (getOrdersConfirm() == null) {
			setSelectedRow( 0);
		} else if (getSelectedRow() == 0 && isUpDownNextPage()) {
			prevPage();
			setSelectedRow( getNumberOfRow() - 1);
		} else {
			setSelectedRow( (getOrdersConfirm().length - 1));
		}

		if ( (!IFisScreenParameter.getSelf().isITradeScreenINV()) || (!isShowAtiTradeScreen())) {
			getScreen().getApplet().setOrderObject(getOrderData());
		}
		return getSelectedRow();
	}

	public void priceText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB: {
			// In mode 'C', Tab leaves the price field only while cancel-all-only is on.
			if ( (this.mode == 'C') && !isCanCancelAllOnly() )break;
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Price"));
			} else {
				requestFocusTF(getPreviousTFName("Price"));
			}
			break;
		}
		case KeyEvent.VK_LEFT: {
			requestFocusTF(getPreviousTFName("Price"));
			break;
		}
		case KeyEvent.VK_RIGHT: {
			requestFocusTF(getNextTFName("Price"));
			break;
		}

		}
		filterCommandKeyPressed(keyEvent);
	}

    /**
     * Handles Left, Right and Enter in the grid's price editor. Left sets state 1; Right, or Enter
     * when it acts as Right, sets state 3 if a publish column exists (col_pub != 0), otherwise 4.
     * Any exception is caught and logged, so this handler never throws to the key dispatcher.
     */
    public void priceTextGrid_KeyPressed(KeyEvent keyEvent) {
        getErrorLabel().setVisible(false);
        // Reset on every key press; only Delete or Insert set it again.
        CanNotInsert = false;

        try {
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_ENTER:
                    String priceText = getPriceTextGrid().getText();

                    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
                        state = 1;
                        PriceShipLeft = true;
                        PriceShipRight = false;
                    } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
                            || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                            && isEnterSameRight())) {
                        if (col_pub != 0) {
                            state = 3;
                        } else {
                            state = 4;
                        }

                        PriceShipRight = true;
                        PriceShipLeft = false;
                    }

                    if (!StringUtils.blank(priceText.trim())) {
                        // The grid cell takes the typed price before OMS validation, so when
                        // checkValidPriceOMS rejects it the method stops with that text already in
                        // the cell.
                        getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, priceText);
                        if (isModeOMS()) {
                            if (!checkValidPriceOMS(priceText.trim())) {
                                break;
                            }
                        }
                        // The price counts as unchanged only when it matches both the order's
                        // stored price and the grid cell, ignoring case.
                        if (priceText.equalsIgnoreCase(getOrderConfirm(getSelectedRow()).
                                                       getOrderPrice()) &&
                            priceText.equalsIgnoreCase(getGridCell(col_price).trim())) {
                            getAOrderEntryControlPanel1().setPrice(priceText);
                            setShowprice(getAOrderEntryControlPanel1().getShowPrice());
                            setStateComponent();
                        } else {
                            // price change not allowed: show the order again
                            if (!isCanChangePrice()) {
                                displayOrderComfirm(getOrderConfirm(getSelectedRow()),
                                                    getSelectedRow());
                                break;
                            }
                            checkCanChange();

                            ConfirmSendOrder = false;
                            setPrice(getPriceTextGrid().getText());

                            if (getAOrderEntryControlPanel1().setPrice(priceText)) {
                                Securities sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(
                                        getSelectedRow()).getSecSymbol());
                                // "ATC" is accepted only while the security's market status allows
                                // changing ATC time; otherwise the price text is selected for
                                // retyping and nothing is sent.
                                if (Compare.equals(getPriceTextGrid().getText(),
                                                   "ATC") &&
                                    !sec.getMkstatus().isChangeATCTime()) {
                                    getPriceText().setSelectionStart(0);
                                    getPriceText().setSelectionEnd(priceText.length());

                                    showErrorMessage(OrderErrorMsg.getInstance().getMsg(
                                            OrderErrorMsg.NOT_TIME_FOR_ATC));

                                    break;
                                }

                                getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                        col_price, priceText);

                                setShowprice(getAOrderEntryControlPanel1().
                                             getShowPrice());
                                setStateComponent();
                            } else {
                                int errorMsg = getAOrderEntryControlPanel1().
                                               getErrorMsg();
                                // These four codes are soft warnings. The user is asked to confirm
                                // the change instead of having it rejected.
                                if (errorMsg == OrderErrorMsg.PRICE_WARN_SPREAD ||
                                    errorMsg == OrderErrorMsg.PRICE_WARN_PERCENT ||
                                    errorMsg ==
                                    OrderErrorMsg.WARN_OSS_PERCENT_LIMIT_OPEN ||
                                    errorMsg ==
                                    OrderErrorMsg.OSS_SPREAD_LIMIT) {
                                    StatePriceWarn = true;
                                    if (!isShowUp()) {
                                        hideMarket5Price();
                                    }
                                    showConfirmChange(OrderErrorMsg.
                                            getInstance().getMsg(errorMsg), 1);

                                    // On a plain Enter the send flags are cleared, so the order is
                                    // not sent until the warning is confirmed.
                                    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                                        && !isEnterSameRight()) {
                                        ConfirmSendOrder = false;
                                        PriceShipRight = false;
                                        PriceShipLeft = false;
                                    }
                                    break;

                                } else if (errorMsg == OrderErrorMsg.WARNNING) {
                                    getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                            col_price, priceText);
                                    setShowprice(getAOrderEntryControlPanel1().
                                                 getShowPrice());
                                    setStateComponent();
                                } else {
                                    getPriceText().setSelectionStart(0);
                                    getPriceText().setSelectionEnd(priceText.length());

                                    showErrorMessage(OrderErrorMsg.getInstance().getMsg(
                                            errorMsg));

                                    break;
                                }
                            }
                            // A plain Enter moves to confirmation with state 2. If the PIN is
                            // saved, the change is sent at once; otherwise the PIN field is shown
                            // and focused first.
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
                                break;
                            }
                        }

                        // When the price is unchanged, Enter still confirms, but only after
                        // isNotChange rules out a request that changes nothing.
                        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                            && !isEnterSameRight()) {
                            checkCanChange();
                            if (isNotChange()) {
                                showErrorMessage("  Illegal Not Change " );
                                break;
                            }
                            state = 2;
                            getLabelConfirmCancle().requestFocus();

                            if (isSavePin()) {
                                sendMsgChange();
                            } else {
                                setVisibleTextChange();
								focusPin(false);
							}
                        } else {
                            break;
                        }
                    } else {
                        // A blank price is refused: the text is selected, an error is shown, and
                        // state returns to 2.
                        getPriceText().setSelectionStart(0);
                        getPriceText().setSelectionEnd(priceText.length());

                        showErrorMessage(" Please enter PRICE field ");
                        state = 2;
                        setStateComponent();
                        break;
                    }
                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    focusOrderConfirmGrid();
                    break;
                case KeyEvent.VK_DELETE:
                case KeyEvent.VK_INSERT:
                    getLabelPanel().setVisible(false);
                    // Lets callers see that the last key was Delete or Insert; the next key press
                    // clears it.
                    CanNotInsert = true;
                    break;
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : " +
                               "priceTextGrid_KeyPressed");
            IFisSystem.println(e);
        }
    }

    /**
     * Handles Left, Right and Enter in the grid's publish-volume editor. Left sets state 2; Right,
     * or Enter acting as Right, sets state 4 for user type 'T' and 5 for everyone else.
     */
    public void pubTextGrid_KeyPressed(KeyEvent keyEvent) {

        getErrorLabel().setVisible(false);
        CanNotInsert = false;
        try {
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_LEFT:
                    if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
                        state = 2;
                    } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT
                               || isEnterSameRight()) {
                        if (MsgManager.getInstance().getCurrentUser().getUserType() ==
                            'T') {
                            state = 4;
                        } else {
                            state = 5;
                        }
                    }

                    // Commas are stripped from both values. An empty entry falls back to the
                    // grid's current publish value.
                    String pubText = KnFormat.cutComma(getPubTextGrid().getText());

                    String pubGrid = KnFormat.cutComma(getGridCell(col_pub));
                    String tmpPubInt = "";
                    if (pubText.equalsIgnoreCase("")) {
                        tmpPubInt = StringUtils.strToInt(pubGrid) + "";
                    } else {
                        tmpPubInt = StringUtils.strToInt(pubText) + "";
                    }

                    // The volume is accepted without validation when it equals the published
                    // volume or the order volume, or when the status contains "X" or starts with
                    // 'M' or 'C'. An empty status makes charAt(0) throw, which the outer catch
                    // logs.
                    boolean tmpPub = false;
                    OrdersConfirmT order = getOrderConfirm(getSelectedRow());
                    if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(order.
                            getPublishVolume() + ""))) {
                        tmpPub = true;
                    } else if (tmpPubInt.equalsIgnoreCase(KnFormat.cutComma(
                            getGridCell(col_vol)))) {
                        tmpPub = true;
                    } else if (!(order.getStatus().indexOf("X") > -1 ||
                                 order.getStatus().charAt(0) == 'M' ||
                                 order.getStatus().charAt(0) ==
                                 'C')) {
                        // For other statuses on a partly matched order, a new value passes only if
                        // it equals both the grid cell and the offer publish volume.
                        if (!(pubText.equalsIgnoreCase(KnFormat.cutComma(
                                order.getPublishVolume() + ""))) &&
                            order.getMatchVolume() != 0) {
                            if (tmpPubInt.equalsIgnoreCase(pubGrid) &&
                                tmpPubInt.equalsIgnoreCase(order.
                                    getOfferPublishVol() + "")) {
                                tmpPub = true;
                            }
                        }
                    } else {
                        tmpPub = true;
                    }

                    if (tmpPub == true) {
                        getAOrderEntryControlPanel1().setPubVolume(pubText);
                        getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                col_pub, getPubTextGrid().getText().trim());
                        checkCanChange();
                        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
                            setStateComponent();
                        }
                        // In OMS mode, when a price change is allowed, focus moves on to the price
                        // field (state 3), or back to state 2 on Left.
                        if (!isModeOMS()) {
                            setStateComponent();
                        } else {
                            if (CanChangePice) {
                                if (keyEvent.getKeyCode() ==
                                    KeyEvent.VK_LEFT) {
                                    state = 2;
                                } else {
                                    state = 3;
                                }
                            }
                            setStateComponent();
                        }
                    } else {

                        // Not accepted as is: when no change is allowed, the order is shown again;
                        // otherwise setPubVolume validates the value.
                        if (!isCanChangePrice()) {
                            displayOrderComfirm(order, getSelectedRow());
                            break;
                        }
                        if (getGridCell(col_vol).equalsIgnoreCase(getPubTextGrid().
                                getText())) {
                            checkCanChange();
                            setStateComponent();
                        } else {
                            if (!getAOrderEntryControlPanel1().setPubVolume(pubText)) {
                                getPubTextGrid().setSelectionStart(0);
                                getPubTextGrid().setSelectionEnd(
                                        getPubTextGrid().
                                        getText().length());

                                showErrorMessage(OrderErrorMsg.getInstance().
                                                 getMsg(getAOrderEntryControlPanel1().getErrorMsg()));
                                break;
                            }

                            getOrderConfirmGrid().setGridCell(getSelectedRow(),
                                    col_pub, pubText);
                            checkCanChange();
                            setStateComponent();
                        }

                        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
                            && !isEnterSameRight()) {
                            getLabelConfirmCancle().requestFocus();
                            state = 3;
                            if (isSavePin()) {
                                sendMsgChange();
                            } else {
                                setVisibleTextChange();
                                focusPin(false);
                            }
                            break;
                        }
                    }

                    // A plain Enter confirms the change through the same PIN path as the price
                    // editor. In OMS mode, Enter acting as Right sends the order directly with
                    // action 1.
                    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (!isEnterSameRight()) {
                            state = 3;
                            checkCanChange();
                            if (isNotChange()) {
                                showErrorMessage("  Illegal Not Change " );
                                break;
                            }
                            getLabelConfirmCancle().requestFocus();
                            state = 3;
                            if (isSavePin()) {
                                sendMsgChange();
                            } else {
                                setVisibleTextChange();
                                focusPin(false);
                            }
                        } else if (isModeOMS()) {
                            getLabelConfirmCancle().requestFocus();
                            action = 1; // send order
                            send();
                        }

                    }

                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    focusOrderConfirmGrid();
                    break;
                case KeyEvent.VK_DELETE:
                case KeyEvent.VK_INSERT:
                    getLabelPanel().setVisible(false);
                    CanNotInsert = true;
                    break;
            }

        } catch (Exception e) {
            IFisSystem.println("AOrderConfirmTPanel Exception : " +
                               "priceTextGrid_KeyPressed");
            IFisSystem.println(e);
        }
    }

    /**
     * Tab does not move focus in mode 'C'. Shift+Tab goes back only when Shift is the sole
     * modifier, so any other combination moves forward.
     */
    public void putTroughText_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                if (mode != 'C') {
                    if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK) {
                        requestFocusTF(getPreviousTFName("Puttrough"));
                    } else {
                        requestFocusTF(getNextTFName("Puttrough"));
                    }
                }
                break;
            case KeyEvent.VK_LEFT:
                requestFocusTF(getPreviousTFName("Puttrough"));
                break;
            case KeyEvent.VK_RIGHT:
                requestFocusTF(getNextTFName("Puttrough"));
                break;
            default:
                break;
        }
        // Runs on every key, not just navigation keys, so the put-through value always follows the
        // field.
        setPutTroughValue();
        filterCommandKeyPressed(keyEvent);
    }

    /**
     * Maps the chosen condition to its one-letter code. A blank choice clears it to ' '; an
     * unrecognised non-blank choice leaves the current code unchanged.
     */
    public void conditionText_KeyPressed(KeyEvent evt) {

        String tmp = getConditionText().getSelectedChoice();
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

        filterCommandKeyPressed(evt);
    }

    public void qTText_KeyPressed(KeyEvent keyEvent) {

        // Navigation keys always accept the current text. Any other key that isAllowQuote refuses
        // restores pre_quote, the last accepted text in upper case and trimmed.
        if (!(keyEvent.getKeyCode() == KeyEvent.VK_ENTER ||
              keyEvent.getKeyCode() == KeyEvent.VK_TAB ||
              keyEvent.getKeyCode() == KeyEvent.VK_RIGHT ||
              keyEvent.getKeyCode() == KeyEvent.VK_LEFT)) {
            if (!isAllowQuote(keyEvent.getKeyChar())) {
                getQTText().setText(pre_quote);
            } else {
                pre_quote = getQTText().getText().toUpperCase().trim();
            }
        } else {
            pre_quote = getQTText().getText().toUpperCase().trim();
        }
        // The first two characters stay selected, so the next key typed replaces the quote.
        getQTText().setSelectionStart(0);
        getQTText().setSelectionEnd(2);
        if (checkKeyLetter(keyEvent)) {
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.VK_TAB:
                    if (mode != 'C') {
                        if (keyEvent.getModifiers() == InputEvent.SHIFT_MASK) {
                            requestFocusTF(getPreviousTFName("Quote"));
                        } else {
                            requestFocusTF(getNextTFName("Quote"));
                        }
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    getQTText().setText(getQTText().getText().toUpperCase());
                    break;
                case KeyEvent.VK_LEFT:
                    requestFocusTF(getPreviousTFName("Quote"));
                    break;
                case KeyEvent.VK_RIGHT:
                    requestFocusTF(getNextTFName("Quote"));
                    break;
                default:
                    break;
            }
        } else {
            // Keys refused by checkKeyLetter beep and are consumed before the command filter sees
            // them.
            Toolkit.getDefaultToolkit().beep();
            keyEvent.consume();
        }
        filterCommandKeyPressed(keyEvent);
    }

    @Override
    public void requestFocus(){
        // A put-through value of '3' keeps focus away from this panel entirely.
        if (getPutTrough()=='3'){
            return;
        }
        // In operation mode without the filter, the grid takes focus and row 0 is selected if no
        // row is selected yet.
        if (isDoOperation()&& !isShowFilter()){
            getOrderConfirmGrid().requestFocus();
            if (selectedRow < 0){
                setSelectedRow(0);
            }
            return;
        }
        if (getNumberOfRow() > getTmp()){
            getOrderConfirmGrid().requestFocus();
        }else if(getSelectedRow()!=-1){
            getOrderConfirmGrid().requestFocus();
            // The selected row is clamped to the last data row. For example, with 5 rows and row 7
            // selected, row 4 is chosen. With no data this gives -1.
            if (getDataCount() >= getSelectedRow()+1){
                setSelectedRow(getSelectedRow());
            }else {
                setSelectedRow(getDataCount()-1);
            }

        }else{
            getFilter_requestFocus();
        }
    }

    /**
     * Names are matched ignoring case. An unknown name leaves focus where it is.
     */
    private void requestFocusTF(String nameTF){
        if (Compare.equalsIgnoreCase(nameTF,"Symbol")){
            getSymbolText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Side")){
            getSideText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"PRICE")){
            getPriceText().setSelectionStart(0);
            getPriceText().setSelectionEnd(getPriceText().getText().length());
            getPriceText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Account")){
            getAccountText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Order#")){
            getOrderNoText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Status")){
            getSTText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Quote")){
            getQTText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"ENTRY")){
            getEntryText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Puttrough")){
            getPutTroughText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"ServiceType")){
            getServiceTypeText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"Condition")){
            getConditionText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"BrokerOrderNumber")){
            getBkOrdNoText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"BrokerNumber")){
            getBrokerNoText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"BranchCode")){
            getBranchText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"CLORDERID")){
            getCLOrderIdText().requestFocus();
        }else if (Compare.equalsIgnoreCase(nameTF,"OrderType")){
            getOrderTypeText().requestFocus();
        }
    }

    @Override
    public void resetMessage() {
        setDoFirstTime(false);
        changeMessage(0, null);
        setRequestFlag(1);
        setExpandFlag(false);
        // The approval alert is cleared only when this panel raised it, and the flag is reset so
        // it is cleared only once.
        if (AlertApproved) {
            AlertNeedApprove.getInstance().setAlert(false);
            AlertApproved = false;
        }
        getScreen().getApplet().
                setCanOpenOrderEntrySubKey(false);
        String tmp_str = null;

        if (getMode() != 'C') {
            tmp_str = tmpAccId;
        } else {
            tmp_str = accID;
            clearStateCheckBox();
        }

        // accExist follows the saved account: an empty id gives false and any other id gives true.
        // A null id leaves it as it was.
        if (getMode() != 'C' && tmpAccId != null) {
            String tmp_act = tmpAccId;
            if (tmp_act.equalsIgnoreCase("")) {
                accExist = false;
            } else {
                accExist = true;
            }
        }

        clearTFValue();
        getOrdConfirmPanel().setVisible(false);

        getInstNoLabel().setVisible(false);
        changeMessage(2, null);

        // The symbol is cleared on both price panels before they are hidden, so they show no quote
        // for the previous order.
        getShow3PricePanel().setSecSymbol("");
        getmarket5PriceInfoPanel().setSecSymbol("");
        hideMarket5Price();

        if (isQuickChange() && isINVESTOR()) {
            getPinPanel().setVisible(false);
        }

    }

    /**
     * Grid height grows by 25 in quick-change mode for the PIN strip and by 28 when viewing orders
     * by value. The filter label panel adds to the panel's height only, so it sits just below the
     * grid.
     */
    @Override
    public void resize() {

        int width = getOrderConfirmGrid().getSize().width;
        int gridHeight = getOrderConfirmGrid().getSize().height;
        int height = gridHeight;

        if (isQuickChange()) {
            if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
                getPinPanel().setLocation(0,
                                          getOrderConfirmGrid().getLocation().y +
                                          gridHeight);
            }
            gridHeight += 25;
            height = gridHeight;
        }
        if (isViewOrderByValue()) {
            gridHeight += 28;
            height = gridHeight;
        }
        if (showFilter) {
            height = height + getLabelPanel().getSize().height;
        }

        if (getMode() == 'C') {
            int gridHeaderHeight = getOrderConfirmGrid().getHeaderHeight();

            // In mode 'C', a checkbox column 20 scaled pixels wide sits left of the grid, and the
            // grid overlaps it by 8 scaled pixels. With a multiplier of 1.5, the column is 30 wide
            // and the grid starts at x = 30 - 12 = 18.
            width += (int) (20 * ScreenFunction.getMultiplierX());
            getCheckBoxHeader().setSize( (int) (20 *
                                                ScreenFunction.
                                                getMultiplierX()),
                                        gridHeaderHeight);
            getCheckBoxGrid().setSize( (int) (20 *
                                              ScreenFunction.getMultiplierX()),
                                      gridHeight - gridHeaderHeight);
            getCheckBoxHeader().setLocation(0, 0);
            getCheckBoxGrid().setLocation(0, gridHeaderHeight);
            getOrderConfirmGrid().setLocation(getCheckBoxGrid().getSize().width
                                              -
                                              (int) (8 *
                                                     ScreenFunction.
                                                     getMultiplierX()), 0);

            setSize(getSize().width, height);
        } else {
            getOrderConfirmGrid().setLocation(0, 0);
            setSize(getSize().width, height);

            // When the grid is wider than the panel, and the grid may move, it scrolls inside the
            // panel's width instead of being cut off.
            if (getOrderConfirmGrid().getSize().width > getSize().width) {
                if (isAllowGridMove()) {
                    getOrderConfirmGrid().setAllowGridMove(true);
                    getOrderConfirmGrid().setRealBound(0, 0, getSize().width,
                                                       getOrderConfirmGrid().
                                                       getSize().height);
                }
            }

        }
        getLabelPanel().setLocation(0, gridHeight);
        manageFilterSetting(getFillterSetttings());

        // Set before col_reset so that the column reset runs with the resize already marked done.
        checkResize = true;
        col_reset();

    }

    private boolean searchFillterName(String fillterName) {
        int fillterCount = getFillterSetttings().length;
        for (int i = 0; i < fillterCount; i++) {
            if (Compare.equalsIgnoreCase(fillterName, getFillterName(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one row checkbox is ticked. False when there are no checkboxes.
     */
    private boolean selectedCancle() {
        if (CheckBox == null) {
            return false;
        }

        for (int i = 0; i < CheckBox.length; i++) {
            if (CheckBox[i].getState() == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends message type 3 only for a local-cut-foreign sale, and reports whether it did.
     */
    public boolean sellLocalCutForeign() {
        if (isLocalCutForeign()) {
            changeMessage(3, generateA_1());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests the current page, using the by-value form when that view is on. In modes 'O' and
     * 'B', orderConF must be set, because its account is passed to the screen.
     */
    public void sendMessage() {
        if (isViewOrderByValue()) {
            changeMessage(0,
                          generateABV(orderConF, getPage(), getNumberOfRow()));
        } else {
            changeMessage(0,
                          generateAT1(orderConF, getPage(), getNumberOfRow()));
        }
        if (getMode() == 'O' ||
            getMode() == 'B') {
            getScreen().setAccount(orderConF.getAccID());
        }

    }

	/**
	 * Requests the order list for the current page.
	 * @param IsFirstPage
	 */
	public void sendMessage(boolean IsFirstPage) {

		// The row count must be set before the request is built, because the request carries it.
		// Later pages with a hidden filter panel get two extra rows.
		if (IsFirstPage) {
			setNumberOfRow(getTmp());
		} else {
			if (hidePanel)
				setNumberOfRow(getTmp() + 2);
		}

		if (isViewOrderByValue()) {
			changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
		} else {
			changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
		}
		if (getMode() == 'O' || getMode() == 'B') {
			getScreen().setAccount(orderConF.getAccID());
		}

		// The cancel-all prompt appears only when the request is not caused by paging.
		if (this.isCanCancelAllOnly() && !PageUpDownFlag) {
			ShowConfirm("Do you want to cancel all (Y/N)");
			setAllCancle(true);
			getConfirmCancleText().requestFocus();
			PageUpDownFlag = false;
		}
	}

	public void sendMessageLoseConnection() {

		// Resends only in mode 'C' or while the label panel is hidden.
		if ((getMode() == 'C') || (!getLabelPanel().isVisible())) {

			if (isViewOrderByValue()) {
				changeMessage(0, generateABV(orderConF, orderConF.getPage(), getNumberOfRow()));
			} else {
				changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
			}
			if (getMode() == 'O' || getMode() == 'B') {
				getScreen().setAccount(orderConF.getAccID());
			}
		}
	}

	public void sendMessageReviewOrder() {
		changeMessage(2, generateOrt());
	}

	public void sendSymbol(String newSecSymbol) {

		// "ALL", in any case, clears the symbol filter instead of filtering on that text.
		if (newSecSymbol.equalsIgnoreCase("ALL")) {
			setSecSymbol("");
			getSymbolText().setText("");
		} else {
			setSecSymbol(newSecSymbol);
			getSymbolText().setText(newSecSymbol);
		}
	}

	public void serviceTypeText_KeyPressed(KeyEvent e) {

		char keyChar = e.getKeyChar();

		// A letter replaces the whole field with its upper-case form and stays selected, so the
		// next key overwrites it and the field holds one character.
		if (((keyChar >= 'a') && (keyChar <= 'z'))
				|| ((keyChar >= 'A') && (keyChar <= 'Z'))) {
			getServiceTypeText().setText((keyChar + "").toUpperCase());
			getServiceTypeText().setSelectionStart(0);
			getServiceTypeText().setSelectionEnd(1);
		}

		switch (e.getKeyCode()) {

		case KeyEvent.VK_TAB:
			// In mode 'C', Tab leaves focus where it is unless only cancel-all is allowed.
			if (mode == 'C' && !isCanCancelAllOnly()) {
				break;
			}
			// Only plain Shift+Tab moves back; Shift combined with another modifier moves forward.
			if (e.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("ServiceType"));
			} else {
				requestFocusTF(getPreviousTFName("ServiceType"));
			}
			break;

		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("ServiceType"));
			break;

		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("ServiceType"));
			break;

		case KeyEvent.VK_SPACE:
			// In mode 'C', Space can blank the service type only when the cross service type is in
			// use.
			if (mode == 'C' && !useCrossServiceType) {
				break;
			}
			getServiceTypeText().setText(" ");
			getServiceTypeText().setSelectionStart(0);
			getServiceTypeText().setSelectionEnd(1);
			break;
		}
		// Filter command keys are handled after the field-specific keys, for every key.
		filterCommandKeyPressed(e);
	}

	public void set5PriceLocation() {

		if (isPopup5price() == false) {
			return;
		}
		if (getmarket5PriceInfoPanel().isVisible()) {
			return;
		}
		// The popup is moved to the applet only once, at index 0, so it paints over the other
		// applet components and is not clipped by this panel.
		if (!isAlreadyAdd()) {
			remove(getmarket5PriceInfoPanel());
			MsgManager.getInstance().getApplet().add(
					getmarket5PriceInfoPanel(), 0);
			setAlreadyAdd(true);
		}
		Container container = getParent();
		int x = getVolumeText().getLocation().x;
		int y = (getVolumeText().getLocation().y + getLocation().y);

		// Converts the volume field's position into applet coordinates by adding each ancestor's
		// offset. This panel must sit inside the applet's hierarchy, since the loop only stops
		// there. For example, a field at y=40 in this panel at y=100, inside a container at y=30,
		// gives y=170.
		while (!(container.equals(MsgManager.getInstance().getApplet()))) {
			x += container.getLocation().x;
			y += container.getLocation().y;
			container = container.getParent();
		}
		getErrorLabel().setLocation(0, getOrderConfirmGrid().getSize().height);
		// If the popup would reach past the error label when placed below the volume field, it
		// opens above instead. If opening above would go past the applet's top (y < 0), it opens
		// below anyway.
		if ((getVolumeText().getLocation().y
				+ getVolumeText().getSize().height + getmarket5PriceInfoPanel()
				.getSize().height) > getErrorLabel().getLocation().y) {
			if ((y - getmarket5PriceInfoPanel().getSize().height) < 0) {
				setShowUp(false);
				getmarket5PriceInfoPanel().setBounds(
						x,
						y + getVolumeText().getSize().height,
						getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			} else {
				setShowUp(true);
				getmarket5PriceInfoPanel().setBounds(
						x,
						y - getmarket5PriceInfoPanel().getSize().height,
						getmarket5PriceInfoPanel().getBounds().width,
						getmarket5PriceInfoPanel().getSize().height);
			}
		} else {
			setShowUp(false);
			getmarket5PriceInfoPanel().setBounds(x,
					y + getVolumeText().getSize().height,
					getmarket5PriceInfoPanel().getBounds().width,
					getmarket5PriceInfoPanel().getSize().height);
		}
		getmarket5PriceInfoPanel().setVisible(true);
	}

	@Override
	public void setAccID(String newAccID) {
		OrdersConfirmT orderTmp = getScreen().getApplet().getOrderObject();
		if (getMode() == 'N' && getPutTrough() != '3') {
			// Can Open CFM
			getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

			int tmp_row = Parameter.getParameterInt(getScreen().getPropertiesScreen(),
					"RowsCount", getNumberOfRow());
			setNumberOfRow(tmp_row);
		}
		if ((orderTmp == null || !orderTmp.getIsExpand())) {
			getTmpAccNameLabel().setText(""); 
			getTmpAccNameGrid().setGridCell(0, 0, "");
		}
		if (hidePanel) {
			createFillter();
		}
		// setDataFilter sets flagSendMsg, and while it is set, account changes leave the filter
		// and fields untouched.
		if (!flagSendMsg) {

			if ((newAccID == null) || (newAccID.trim().equalsIgnoreCase(""))) {
				accID = "";
			} else {
				accID = newAccID;
			}
			// An account held by the applet overrides the one passed in.
			if (getScreen().getApplet().getAccID() != null) {
				accID = getScreen().getApplet().getAccID();
			}
			orderConF.setAccID(accID);
			oldOrderConF.setAccID(accID);
			// While an order is expanded, only the live filter takes the temporary account;
			// oldOrderConF keeps accID.
			if (orderTmp != null && orderTmp.getIsExpand()) {
				orderConF.setAccID(tmpAccId);
			}
			// orderTmp is read without a null check in this mode, so the applet must already hold
			// an order object.
			if (isFisstdxStyle() && getMode() == 'C') {
				orderConF.setSecSymbol(orderTmp.getSecSymbol());
				orderConF.setSide(orderTmp.getSide());
				orderConF.setOrderPrice(orderTmp.getOrderPrice());
				setSide(orderConF.getSide());
				getPriceText().setText(orderConF.getOrderPrice());
			} else if (isFisstdxStyle() && getMode() == 'L') {
				// With no account entered, this mode falls back to the account of the applet's
				// order.
				if (Compare.equalsIgnoreCase("", accID)) {
					orderConF.setAccID(orderTmp.getAccID());
					accID = orderTmp.getAccID();
					getAccountText().setText(orderConF.getAccID());
				} else {
					orderConF.setAccID(accID);
					getAccountText().setText(orderConF.getAccID());
				}
			} else if (isModeOMS()) {
				setinitialDataOMS(orderTmp);
				if (!xpand_flag) {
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

			// This screen resets the filter, order number and request number, sends at once and
			// returns, so the expand and row-reset steps below never run for it.
			if (IFisScreenParameter.getSelf().isITradeScreenINV()
					&& isShowAtiTradeScreen()) {
				clearFillter();
				orderConF.setAccID(accID);
				orderConF.setOrderNo(0L);
				setRequestNo(0);

				if (getSelectedRow() < 0) {
					getScreen().getApplet()
							.setCanOpenOrderEntrySubKey(false);
				}

				if (isViewOrderByValue()) {
					changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
				} else {
					changeMessage(0,
							generateAT1(orderConF, getPage(), getNumberOfRow()));
				}
				return;
			}

			String tmp_filterAcc = getScreen().getApplet().getAccID();

			if (accExist) {
				if (getScreen().getApplet().getAccID() != null) {
					tmp_filterAcc = accID;
				} else {
					tmp_filterAcc = getScreen().getApplet().getAccID();
				}
				getAccountText().setText(tmp_filterAcc);

			} else if (hasSaveInputTypeValue) {
				getAccountText().setText(newAccID);
			} else {
				getAccountText().setText("");
			}

			if (!(getMode() == 'N' && getPutTrough() == '3'))
				setNumberOfRow(getTmp());
			if (getMode() == 'N' && getPutTrough() == '3')
				orderConF.setPutTrough(getPutTrough());

			if (getCanUseOptionHideFilter() || (orderTmp != null && orderTmp.getIsExpand())) {
				if (!getCanUseOptionHideFilter())
					setNumberOfRow(getTmp() + 2);

				// The request number never moves backward: it becomes the larger of the previous
				// and current numbers. Previous 5 and current 3 both become 5; previous 2 and
				// current 7 both become 7.
				if (getPrevRequestNo() < getRequestNo()) {
					setPrevRequestNo(getRequestNo());
				}
				setRequestNo(getPrevRequestNo());

				if (isModeOMS()) {
					changeMessage(4, generateA_2());
				}

				if (isViewOrderByValue()) {
					changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
				} else {
					changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
				}

				if (!getCanUseOptionHideFilter()) {
					clearFillter();
					int idx_row = getHighLightIdx((int) orderTmp
							.getOrderNo());
					setSelectedRow(idx_row);
				} else {
					setSelectedRow(0);
				}
				setExpandFlag(true);
				if (orderTmp != null) {
					// Clearing the expand mark on the shared order object stops the next call from
					// expanding the same order again.
					orderTmp.setIsExpand(false);
				}
			}

			// Without an expanded row, the selection is cleared and the grid disabled until data
			// arrives.
			if (isExpandFlag() == false) {
				setPage(getPage());
				setRequestNo(0);
				setSelectedRow(-1);

				getOrderConfirmGrid().setEnabled(false);
				getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
			}

		}
	}

	public void setAccID_Old(String newAccID) {
		validUpdate = false;
		if (!flagSendMsg) {
			accID = newAccID;
			orderConF.setAccID(newAccID);
			oldOrderConF.setAccID(newAccID);
			getAccountText().setText(newAccID);
			setNumberOfRow(getTmp());

			getTmpAccNameLabel().setText("");
			getTmpAccNameGrid().setGridCell(0, 0, "");
			clear();
			// An empty array clears the rows shown for the previous account.
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
			if (isViewOrderByValue()) {
				changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
			} else {
				changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
			}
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

	/**
	 * @param newConfirmKey The ConfirmKey to set.
	 */
	public void setConfirmKey(String newConfirmKey) {
		ConfirmKey = newConfirmKey;
	}

	/**
	 * @param newCanCancel The canCancel to set.
	 */
	public void setCanCancel(boolean newCanCancel) {
		canCancel = newCanCancel;
	}

	public void setCanCancelAllOnly(boolean newCanCancelAllOnly) {
		CanCancelAllOnly = newCanCancelAllOnly;
		// Only turns mouse input off; clearing the flag later does not turn it back on.
		if (CanCancelAllOnly && mode == 'C') {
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

		if (CanFilterStatusOpenAll) {
			getSTText().setFilterStatusOpenAll(true);

			// With no default status, the status filter shows "All" when open-all filtering is
			// allowed.
			if (StringUtils.blank(getDefaultFilterStatus())) {
				getSTText().setText("All");
			} else {
				getSTText().setText(getDefaultFilterStatus());
			}
		} else if (!StringUtils.blank(getDefaultFilterStatus())) {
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
		columnSettingDefault = newColumnSetting;
		// Only sets the current settings; unlike setColumnSettings, the column list is not
		// refreshed.
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}

	public void setDataFilter() {
		// Set first so account changes made while the filter is being read do not overwrite it.
		setFlagSendMsg(true);

		// A hot key typed in the symbol field is replaced by its symbol before being copied into
		// the filter.
		String hk = OrderControlFunction.findInHotKey(getSymbolText().getText()
				.trim().toUpperCase(), 1);
		if (hk != null) {
			getSymbolText().setText(hk);
		}

		// Only the filters named in the filter settings are copied, and each in the order of those
		// settings.
		for (int i = 0; i < getFillterSetttings().length; i++) {

			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol")) {
				orderConF.setSecSymbol(getSymbolText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Side")) {
				// The side field must not be empty, since its first character is read.
				setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "PRICE")) {
				{
					String tmpPrice = getPriceText().getText().trim();

					// Condition prices are kept as typed. Other prices are normalized without
					// commas.
					if (!OrderControlFunction.isConditionPrice(tmpPrice)) {
						String tmpPrice2 = StringUtils
								.toPrice6(KnFormat.cutComma(tmpPrice));
						// A trailing ".00" is dropped only when it ends the text, so "12.00"
						// becomes "12" and "12.50" stays.
						if (tmpPrice2.length() == (tmpPrice2.indexOf(".00") + 3))
							tmpPrice2 = tmpPrice2.substring(0, tmpPrice2
									.indexOf(".00"));
						// The field is rewritten only when normalizing changed the text.
						if (!tmpPrice.equals(tmpPrice2)) {
							tmpPrice = tmpPrice2;
							getPriceText().setText(tmpPrice);
						}
					}
					orderConF.setOrderPrice(tmpPrice);
				}
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Account")) {
				orderConF.setAccID(getAccountText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#")) {
				orderConF
						.setOrderNo(StringUtils.strToLong(getOrderNoText()
								.getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Status")) {
				orderConF.setStatus(getSTText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "ENTRY")) {
				orderConF.setEnterID(getEntryText().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote")) {

				// A single space means no quote filter. Otherwise the first character is used.
				if (Compare.equalsIgnoreCase(getQTText().getText(), " ")) {
					orderConF.setQuote(' ');
				} else {
					orderConF.setQuote(getQTText().getText().charAt(0));
				}

			} else if (Compare.equalsIgnoreCase(getFillterName(i), "Puttrough")) {
				setPutTroughValue();
				orderConF.setPutTrough(getPutTrough());
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"ServiceType")) {
				if (Compare.equalsIgnoreCase(getServiceTypeText().getText(), " ")) {
					orderConF.setServiceType(' ');
				} else {
					orderConF.setServiceType(getServiceTypeText().getText()
							.charAt(0));
				}
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerOrderNumber")) {
				orderConF.setBrokerOrderNo(StringUtils.strToLong(getBkOrdNoText()
						.getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"BrokerNumber")) {
				orderConF.setBrokerNo(StringUtils.strToInt(getBrokerNoText().getText()));
			} else if (Compare
					.equalsIgnoreCase(getFillterName(i), "BranchCode")) {
				orderConF.setBranchCode(getBranchText().getText());
			} else if (Compare
					.equalsIgnoreCase(getFillterName(i), "CLORDERID")) {
				orderConF.setClOrderID(getCLOrderIdText().getText());
			} else if (Compare
					.equalsIgnoreCase(getFillterName(i), "OrderType")) {
				if (Compare.equalsIgnoreCase(getOrderTypeText().getText(),
						" ")) {
					orderConF.setSETOrderType(' ');
				} else {
					orderConF.setSETOrderType(getOrderTypeText().getText()
							.charAt(0));
				}

			} else if (Compare.equalsIgnoreCase(getFillterName(i),
					"Condition")) {
				orderConF.setCondition(getCondition());
			}
		}
		// The page is set after all fields, so the filter always requests the current page.
		orderConF.setPage(getPage());
	}

	public void setDefaultApprove(boolean newDefaultApprove) {
		defaultApprove = newDefaultApprove;
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	public void setDefaultConfirmChange(boolean newDefaultConfirmChange) {
		defaultConfirmChange = newDefaultConfirmChange;
	}

	public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
		defaultConfirmPrice = newDefaultConfirmPrice;
	}

	public void setDefaultConfirmReviewOrder(
			String newDefaultConfirmReviewOrder) {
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
	 * This can only disable the grid. Setting dynamic to true does not re-enable it.
	 */
	public void setDynamic(boolean newDynamic) {
		dynamic = newDynamic;
		if (!isDynamic())
			getOrderConfirmGrid().setEnabled(false);
	}

	
	
	public void setEnableSubKey(boolean newEnableSubKey) {
		enableSubKey = newEnableSubKey;
	}
	
	/**
	 * When the filter is hidden only the symbol, side, price and account fields and the label
	 * panel are hidden. The method then returns before the doOperate check, so the grid's enabled
	 * state is left unchanged.
	 */
	public void setEnableTextCM(boolean Showfilter, boolean doOperate) {
		boolean bool = false;
		if (!Showfilter) {
			getSymbolText().setEnabled(false);
			getSymbolText().setVisible(false);
			getSideText().setEnabled(false);
			getSideText().setVisible(false);
			getPriceText().setEnabled(false);
			getPriceText().setVisible(false);
			getAccountText().setEnabled(false);
			getAccountText().setVisible(false);
			getLabelPanel().setVisible(false);
			return;

		} else {

			// Each field is shown only if its name appears in the filter settings. The defaults
			// list no broker order number, broker number, branch code, CLORDERID, order type or
			// condition entries, so those fields stay hidden unless the settings are replaced.
			bool = searchFillterName("Symbol");
			getSymbolText().setEnabled(bool);
			getSymbolText().setVisible(bool);
			getLabelSymbol().setVisible(bool);

			bool = searchFillterName("Side");
			getSideText().setEnabled(bool);
			getSideText().setVisible(bool);
			getLabelSide().setVisible(bool);

			bool = searchFillterName("Account");
			getAccountText().setEnabled(bool);
			getAccountText().setVisible(bool);
			getLabelAccount().setVisible(bool);

			bool = searchFillterName("Order#");
			getOrderNoText().setEnabled(bool);
			getOrderNoText().setVisible(bool);
			getLabelOrderNo().setVisible(bool);

			bool = searchFillterName("Status");
			getSTText().setEnabled(bool);
			getSTText().setVisible(bool);
			getLabelST().setVisible(bool);

			bool = searchFillterName("Quote");
			getQTText().setEnabled(bool);
			getQTText().setVisible(bool);
			getLabelQT().setVisible(bool);

			bool = searchFillterName("ENTRY");
			getEntryText().setEnabled(bool);
			getEntryText().setVisible(bool);
			getLabelEntry().setVisible(bool);
			
			bool = searchFillterName("Puttrough");
			getPutTroughText().setEnabled(bool);
			getPutTroughText().setVisible(bool);
			getLabelPutTrough().setVisible(bool);
			
			bool = searchFillterName("ServiceType");
			// The service type field is enabled from the settings alone but is visible only when
			// ServiceTypeFilter is also on. Only then is it filled with the default service type.
			getServiceTypeText().setEnabled(bool);
			getServiceTypeText().setVisible(ServiceTypeFilter ? bool : false);			
			getLabelSV().setVisible(ServiceTypeFilter ? bool : false);
				
			if (ServiceTypeFilter && bool){
				getServiceTypeText().setText( getDefaultServiceType() );				
			}


			bool = searchFillterName("BrokerOrderNumber");
			getBkOrdNoText().setEnabled(bool);
			getBkOrdNoText().setVisible(bool);
			getLabelBrokerOrderNo().setVisible(bool);

			bool = searchFillterName("BrokerNumber");
			getBrokerNoText().setEnabled(bool);
			getBrokerNoText().setVisible(bool);
			getLabelBrokerNo().setVisible(bool);

			bool = searchFillterName("BranchCode");
			getBranchText().setEnabled(bool);
			getBranchText().setVisible(bool);
			getLabelBranchCode().setVisible(bool);
			
			bool = searchFillterName("CLORDERID");
			getCLOrderIdText().setEnabled(bool);
			getCLOrderIdText().setVisible(bool);
			getLabelCLOrderID().setVisible(bool);
			
			bool = searchFillterName("OrderType");
			getOrderTypeText().setEnabled(bool);
			getOrderTypeText().setVisible(bool);
			getLabelOrderType().setVisible(bool);
			
			bool = searchFillterName("Condition");
			getConditionText().setEnabled(bool);
			getConditionText().setVisible(bool);
			getLabelCondition().setVisible(bool);		
						

		}
		if (!doOperate)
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
		// The filter layout depends on the settings, so it is recomputed whenever they change.
		FillterSetttings = newFillterSetttings;
		resize();
	}

	public void setFlagSendMsg(boolean newFlagSendMsg) {
		flagSendMsg = newFlagSendMsg;
	}

	public void setFocusedText(String NewFocused) {
		FocusedText = NewFocused;
	}

	public void setGridEnabled(boolean enable) {
		getOrderConfirmGrid().setEnabled(enable);
	}
	public void setHideCheckBox(boolean newHideCheckBox) {
		HideCheckBox = newHideCheckBox;
	}
	public void setHidePanel(boolean newHidePanel) {
		hidePanel = newHidePanel;
	}
	
	/**
	 * tmpOrder and its instruction must be non-null. The temporary account name is hidden and the
	 * short instruction number is shown in its place.
	 */
	public void setinitialDataOMS(OrdersConfirmT tmpOrder){	
		getTmpAccNameLabel().setVisible(false);
		getTmpAccNameGrid().setVisible(false);
		getInstNoLabel().setVisible(true);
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

	/**
	 * Only mode 'C' enables the grid. Other modes leave its enabled state as it is.
	 */
	public void setMode(char newMode) {
		mode = newMode;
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

	/**
	 * The early return compares the raw argument with the stored count. A value that gets clamped,
	 * such as 45 stored as 30, does not match on the next call, so the grid is rebuilt again.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow)
			return;
		// This keeps the row count between 1 and 30. For example, 0 or -3 becomes 1 and 45 becomes
		// 30.
		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;

		// The grid takes the new row count before the layout is recomputed, the rows are cleared
		// and the filter and operation state is reapplied.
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

	/**
	 * In OMS mode every record is given the instruction returned by getOrdInstruction(). This
	 * replaces whatever instruction each record held.
	 */
	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersConfirm = newOrdersConfirm;
		if( isModeOMS() && ordersConfirm != null){
			for(int i = 0 ; i < ordersConfirm.length; i++){
				getOrderConfirm(i).setInstruction(getOrdInstruction());
			}
		}
	}

	public void setOrdInstruction(Instruction newOrdInstruction) {
		OrdInstruction = newOrdInstruction;
	}

	/**
	 * Pages below 1 become 1. The same page returns before any request, and orderConF must be
	 * non-null.
	 */
	public void setPage(int newPage) {
		if (page == newPage)
			return;

		if (newPage < 1)
			page = 1;
		else 
			page = newPage;

		orderConF.setPage(page);
		
		// Rows are dropped before the new page is requested, so the grid shows no records from the
		// previous page.
		setOrdersConfirm(new OrdersConfirmT[0]);
		if( isViewOrderByValue() ){
			changeMessage(0, generateABV(orderConF, page, numberOfRow));
		}else{
			changeMessage(0, generateAT1(orderConF, page, numberOfRow));
		}
	}

	public void setPageCancel(int newPageCancel) {
		pageCancel = newPageCancel;
	}

	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	@Override
	public void setPanelChangeSize() {
		// Mode 'C' uses the checkbox layout, and every other mode uses the plain one.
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

	/**
	 * position is the index of the last character, or 0 for null. A null, blank or "." value
	 * clears the price cell of the selected row. A trailing dot is cut from the price text, so
	 * "12." becomes "12". Any exception leaves the text as it is.
	 */
	public void setPrice(String value) {
		int position = (value == null) ? 0 : value.length() - 1;

		try {
			if (value == null || value.trim().length() == 0 || value.trim().equals(".")) {
				getOrderConfirmGrid().setGridCell(getSelectedRow(), col_price, null);
				return;
			}
			if (value.charAt(position) == '.')
				getPriceTextGrid().setText(value.substring(0, position));
		} catch (Exception e) {
			return;
		}
	}

	public void setPutTrough(char newPutTrough) {
		putTrough = newPutTrough;
	}

	/**
	 * Choice indexes 1 to 4 map to '0' to '3'. Index 0 and anything outside 1 to 4 give a blank.
	 */
	public void setPutTroughValue() {
		switch (getPutTroughText().getSelectedChoiceIndex()) {
		case 1 :
			setPutTrough('0');
			break;
		case 2 :
			setPutTrough('1');
			break;
		case 3 :
			setPutTrough('2');
			break;
		case 4 :
			setPutTrough('3');
			break;
		default :
			setPutTrough(' ');
			break;
		}
	}

	public void setQuickChange(boolean newQuickChange) {
		QuickChange = newQuickChange;
	}

	public void setRemoveKeyCode(int newRemoveKeyCode) {
		removeKeyCode = newRemoveKeyCode;
	}
	
	@Override
	public void setRepaint(boolean r) {
		getOrderConfirmGrid().setRepaint(r);
		// The grid is repainted only when repainting is turned back on.
		if (r)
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

	/**
	 * Nothing changes while flagSendMsg is set. newSecSymbol must not be null because of the
	 * length() call, and orderConF and oldOrderConF must both be set.
	 */
	public void setSecSymbol(String newSecSymbol) {
		Securities sec = null;

		if (!flagSendMsg) {
			if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
				return;
			}
			// An empty symbol is accepted without a lookup. Any other symbol must resolve after
			// toNormalStock; if it does not, the text field is cleared and the stored symbol is
			// kept. The raw symbol, not the normalized one, is what gets stored.
			if (newSecSymbol.length() != 0) {
				String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
				sec = SecuritiesTable.getSecBySymbol(normal_stock);
				if (sec == null) {
					getSymbolText().setText("");
					return;
				}
			}
			secSymbol = newSecSymbol;
			orderConF.setSecSymbol(secSymbol);
			oldOrderConF.setSecSymbol(secSymbol);

			getAccountText().setText(orderConF.getAccID());

			getSymbolText().setText(secSymbol);

			sendMessage(isFirstPage);
		}
	}

	public void setSelectedRow(int newSelectedRow) {
		// In cancel-all-only mode no row can be selected. The selectedRow field is left unchanged
		// and focus moves to the cancel confirmation text.
		if (isCanCancelAllOnly()) {
			// Deselect rows; check whether the cancel all button is enabled
			getOrderConfirmGrid().deselectAllRows();
			checkCancelEnable();
			getConfirmCancleText().requestFocus();	
			return;
		}
		if (!isDoOperation()) {
			selectedRow = -1;
			return;
		}
		try {
			// This restores the previously highlighted label to black before the new row is
			// highlighted in light gray. Index errors are only printed.
			if (!isDynamic() && isFisstdxStyle() && getSelectedRow() >= 0) {
				if ((getMode() == 'S' || getMode() == 'O'||getMode() == 'T' || getMode() == 'B')&& getLabelField() != null && getLabelField()[selectedRow] != null) {
					getLabelField()[getSelectedRow()].setBackground(Color.black);
				}
			}
		} catch (Exception e) {
            IFisSystem.println(" Index out of bound 1");
		}

		// A short page has no record on the grid's last row, so a selection landing there moves to
		// the last real record. With 8 grid rows and 3 records, row 7 becomes row 2. With 7
		// records this does not apply, because 7 is not less than 8 - 1.
		if (isUpDownNextPage()) {
			if (getOrdersConfirm().length < (getOrderConfirmGrid().getNumberOfRows() - 1) && newSelectedRow == (getOrderConfirmGrid().getNumberOfRows() - 1)) {
				newSelectedRow = getOrdersConfirm().length - 1;
			}
		}

		selectedRow = newSelectedRow;
		if (newSelectedRow < 0) {
			if (canReqFocus)
				requestFocus();
		} else if (newSelectedRow >= 0){
			if (canReqFocus)
				getOrderConfirmGrid().requestFocus();
			try {
				if (!isDynamic() && isFisstdxStyle()) {
					if ((getMode() == 'S' || getMode() == 'O'||getMode() == 'T' || getMode() == 'B')&& getLabelField() != null && getLabelField()[selectedRow] != null) {
						getLabelField()[getSelectedRow()].setBackground(Color.lightGray);
					}
				}
			} catch (Exception e) {
                IFisSystem.println(" Index out of bound 2");
			}
		}

		try {
			getOrderConfirmGrid().deselectAllRows();
			getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		} catch (Exception e) {
            IFisSystem.println(" index out of bound 3");
		}

		// With no record array the cancel and remove buttons are not re-evaluated.
		if (ordersConfirm == null)
			return;
			
		checkCancelEnable();
		checkRemoveOrderEnable();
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

	/**
	 * 'A' while side is blank counts as no change, since both mean All. Any character other than
	 * 'B' or 'S' selects All and stores a blank.
	 */
	public void setSide(char newSide) {
		if (newSide == side || (newSide == 'A' && side == ' ')) {
			return;
		}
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
		// If the page is already 1, setPage returns at once and sends no request. Only the record
		// array is emptied in that case.
		setPage(1);		
		setOrdersConfirm(new OrdersConfirmT[0]);
	}

	/**
	 * The state picks which single grid edit field is shown and focused: 1 volume, 2 price, 3 pub,
	 * 4 account, 5 TTF. Any other value hides every edit field and the error label.
	 */
	public void setStateComponent() {
		// If state is already 5, the fallback is 4 (account). Otherwise the fallback is the
		// requested state.
		int tmpState = 4;
		if(state!=5){
			tmpState = state;
		}
			
		// Outside OMS mode, a selected row with service type 'S' always gets the account field,
		// whatever state was requested.
		if(!isModeOMS() && getOrderConfirm(getSelectedRow())!=null){
			if(getOrderConfirm(getSelectedRow()).getServiceType()=='S'){
				state = 4;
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
				
				// Volume and price edits keep the five-price display placed next to the field. The
				// other states hide it.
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
				if(isModeOMS()){
					// no TTF field in OMS mode: fall back to the previous state
					state = tmpState;
					// Case 5 is only reached when state was 5 on entry, so tmpState is 4 here. The
					// recursive call shows the account field and cannot loop.
					setStateComponent();
				}else{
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

	public void setStockType(char stockType) {
		// An unchanged type skips the text update. Because the initial value is ' ', a first call
		// with ' ' leaves the ST field as it was.
		if (stockType == this.stockType)
			return;
		getSTText().setText(stockType + "");
		this.stockType = stockType;
	}

	public void setTmp(int tmp) {
		this.tmp = tmp;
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
		// Changes are ignored while flagSendMsg is set. A null ID is stored as "". orderConF must
		// already be set here. Message line 0 is then rebuilt in the by-value or standard format.
		if (!flagSendMsg) {
			if (newTraderID == null)
				traderID = "";
			else
				traderID = newTraderID;
			orderConF.setEnterID(traderID);
			getEntryText().setText(traderID);
			if (isViewOrderByValue()) {
				changeMessage(0, generateABV(orderConF, getPage(), getNumberOfRow()));
			} else {
				changeMessage(0, generateAT1(orderConF, getPage(), getNumberOfRow()));
			}
		}
	}

	/**
	 * The value is a comma-separated list, and only the first character of each upper-cased field
	 * is kept. If the list has no fields, the old array is kept.
	 */
	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		String tmp_typeForLocalCutForeign = typeForLocalCutForeign;
		try {
			typeForLocalCutForeign = newTypeForLocalCutForeign;
			String[] fields = FieldsList.list(newTypeForLocalCutForeign.toUpperCase(), ',');
			int count = 0;
			if (fields.length >= 1) {
				typeForLocalCutForeignArr = new char[fields.length];
			}
			while (count < fields.length) {
				typeForLocalCutForeignArr[count] = fields[count].charAt(0);
				count++;
			}
		} catch (Exception e) {
			// keep the previous setting when the new one can't be parsed
			typeForLocalCutForeignArr = new char[1];
			typeForLocalCutForeignArr[0] = tmp_typeForLocalCutForeign.charAt(0);
			typeForLocalCutForeign = tmp_typeForLocalCutForeign;
		}
	}

	public void setUpDownNextPage(boolean upDownNextPage) {
		UpDownNextPage = upDownNextPage;
	}

	public void setVisibleTextChange() {
		getErrorLabel().setVisible(false);
		getVolumeText().setVisible(false);
		getPriceTextGrid().setVisible(false);
		getPubTextGrid().setVisible(false);
		getAccountTextGrid().setVisible(false);
		getTTFText().setVisible(false);
		
		// While a send confirmation is pending, the confirm label stays up. Otherwise it is
		// hidden, and focus returns to the grid unless order entry is active.
		if (!ConfirmSendOrder) {
			getLabelConfirmCancle().setVisible(false);
			if(!MainFrame.OrderEntryActive)
				getOrderConfirmGrid().requestFocus();
		}
		getConfirmText().setVisible(false);
		if (isCanCancelAllOnly()) {
			getConfirmCancleText().setVisible(false);
		}
	}

	public void setWaitSendOrder(int waitSendOrder) {
		WaitSendOrder = waitSendOrder;
	}

	public void setWinStyle(int style) {
		winStyle = style;
	}
	
	/**
	 * Checks run in order: halt, suspend, session code, then order status. The first match gives
	 * the message. The selected row must hold an order whose symbol resolves to a security. Board
	 * 'O' looks the symbol up as odd lot.
	 */
	private String showCancelErrorText() {
		
		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		
		boolean oddlot = ord.getBoard() == 'O';
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ord.getSecSymbol()),oddlot);
		MarketStatus mk = sec.getMkstatus();
		String OrderST = ord.getStatus();
		char sccode = mk.getScCode();
		
		if(SecurityFunction.checkHaltFlag(sec,true)!=OrderErrorMsg.NO_ERR){
			return "Stock was halt. Can't cancel this order.";
		}else if(SecurityFunction.checkSuspendFlag(sec,true)!=OrderErrorMsg.NO_ERR){
			return "Stock was suspend. Can't cancel this order.";
		}
		
		// Session codes C, K, H, D and X block a cancel. Put-through orders are blocked in all of
		// them except 'C', which falls through to the status check.
		if (sccode == 'C' || sccode == 'K' || sccode == 'H' || sccode == 'D' || sccode == 'X') {
			if (!ord.isOrderPutthrough()) {
				if(sccode != 'C' && 
						IFisScreenParameter.getSelf().isCancelOrderRunoff()){
					return "Market is not open, pre-open, intermission, or Run off ";
				} else {
					return "Market is not open, pre-open, or intermission ";
				}
				
			} else {
				if (sccode != 'C') {
					return "Market is not open, pre-open, intermission, or Run off ";
				}
			}
		}
		
		char tmp;
		// Only the first non-blank status character decides the text. A blank status, or neither
		// style, gives the generic message.
		for (int i = 0; i < OrderST.length(); i++) {
			tmp = OrderST.charAt(i);
			if (tmp != ' ') {
				if (isFisbrkStyle()) {
					if (tmp == 'P' || tmp == 'M' || tmp == 'D' || tmp == 'R') {
						return "Status is " + OrderST + " Can't cancel this order ";
					} else {
						return " Can't cancel this order ";
					}
				} else if (isFisstdxStyle()) {
					if (tmp != 'C') {
						return " Can't cancel this order ";
					} else {
						return "Status is " + OrderST + " Can't cancel this order ";
					}
				}
			}
		}
		return " Can't cancel this order ";
		
	}

	/**
	 * An empty status returns null, meaning no message. A first character 'A', or a status
	 * starting "XS" or "XB", blocks the change at once. So does 'X' with zero matched volume.
	 */
	private String showChangeAccountErrorText() {

		OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		String OrderST = order.getStatus();
		long OrderVolMach = order.getMatchVolume();
		boolean haveOrderST = false;

		if(OrderST.length() < 1){
			return null;
		}
				else if (OrderST.charAt(0) == 'A' || (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S') || (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')) {
			return "Status is " + OrderST + " Can't change this order";
		}else if (OrderST.charAt(0) == 'X' && OrderVolMach == 0) {
			return "Status is " + OrderST + "and math volume = 0 Can't change this order";
		}else {
			// D or R (brk style) or C or R (stdx style) clears the flag and stops the scan. Any
			// other non-blank character sets it.
			for (int i = 0; i < OrderST.length(); i++) {
				char tmp = OrderST.charAt(i);
				if (tmp == ' ') {
					continue;
				}
				if (isFisbrkStyle()) {
					if (tmp == 'D' || tmp == 'R') {
						haveOrderST = false;
						break;
					}
					haveOrderST = true;
				}
				if (isFisstdxStyle()) {
					if (tmp == 'C' || tmp == 'R') {
						haveOrderST = false;
						break;
					}
					haveOrderST = true;
				}
			}
			if (!haveOrderST) {
				return "Status is " + OrderST + " Can't change account this order";
			} else if (haveOrderST) {
				return "Can't change account this order";
			}
		}

		return null;
	}
	
	private String showChangePriceErrorText() {
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		String OrderST = order.getStatus();

		boolean oddlot = order.getBoard() == 'O';
		Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()),oddlot);
		MarketStatus mk = sec.getMkstatus();
		char sccode = mk.getScCode();
		
		if(SecurityFunction.checkHaltFlag(sec,true)!=OrderErrorMsg.NO_ERR){
			return "Stock was halt. Can't change this order.";
		}else if(SecurityFunction.checkSuspendFlag(sec,true)!=OrderErrorMsg.NO_ERR){
			return "Stock was suspend. Can't change this order.";
		}
		
		// Unlike a cancel, session code 'I' also blocks a price change.
		if (sccode == 'C' || sccode == 'K' || sccode == 'D' || sccode == 'X' || sccode == 'H' || sccode == 'I') {
			return "Market is not open, pre-open, or intermission ";
		}

		char tmp;
		for (int i = 0; i < OrderST.length(); i++) {
			tmp = OrderST.charAt(i);
			if (tmp != ' ') {
				if (isFisbrkStyle()) {
					if (tmp != 'X' && tmp != 'M' && tmp != 'D' && tmp == 'R') {
						return " Can't change price this order ";
					} else {
						return "Status is " + OrderST + " Can't change price this order ";
					}
				} else if (isFisstdxStyle()) {
					if (tmp != 'C') {
						return " Can't change price this order ";
					} else {
						return "Status is " + OrderST + " Can't change price this order ";
					}
				}
			}
		}
		return " Can't change price this order ";

	}

	private String showRemoveOrderErrorText() {

		String OrderST = getOrderConfirm(getSelectedRow()).getStatus();

		// An 'R' or 'X' anywhere in the status adds the status to the message.
		if(OrderST.indexOf("R")>=0 || OrderST.indexOf("X")>=0){
			return "Status is " + OrderST + " Can't remove this order ";
		}
		return "Can't remove this order ";

	}

	private void ShowConfirm(String text) {

		Color fgBase1 = getForeground("BACK10");
		Color bgBase2 = getBackground("BACK10");

		Color fgFilter2 = getForeground("FILTER2");
		Color bgFilter2 = getBackground("FILTER2");

		getLabelConfirmCancle().setForeground(fgFilter2);
		getLabelConfirmCancle().setBackground(bgFilter2);
		getConfirmCancleText().setForeground(fgBase1);
		getConfirmCancleText().setBackground(bgBase2);

		// The label sits 5 px right of the last filter field. For example, a filter at x=100 with
		// width 80 puts the label at x=185. Its width is the text's pixel width plus 30, and the
		// input box follows directly after it.
		getLabelConfirmCancle().setLocation(getLastFilterLocation().x + getLastFilterSize().width + 5, getLastFilterLocation().y);
		getLabelConfirmCancle().setSize(StringUtils.getWidthInPixel(getLabelConfirmCancle(), getLabelConfirmCancle().getFont(), text) + 30, getLabelConfirmCancle().getSize().height);
		getConfirmCancleText().setLocation(getLabelConfirmCancle().getLocation().x + getLabelConfirmCancle().getSize().width, getLabelConfirmCancle().getLocation().y);

		// The input box is shown unless the user's key order zone is 'N'. Text, key and focus are
		// only set in mode 'C'.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
			getConfirmCancleText().setVisible(true);
		}

		if (getMode() == 'C') {
			getLabelConfirmCancle().setVisible(true);
			getLabelConfirmCancle().setText(text);
			getConfirmCancleText().setText(getConfirmKey().trim());
			getConfirmCancleText().setSelectionStart(0);
			getConfirmCancleText().setSelectionEnd(5);
			getConfirmCancleText().requestFocus();
		}
	}

	public void showErrorMessage(String strErr) {
		// The error label sits directly under the grid, at y equal to the grid height.
		getErrorLabel().setLocation(0, getOrderConfirmGrid().getSize().height);
		getErrorLabel().setVisible(true);
		getErrorLabel().setText(strErr);
	}

	private void ShowNotice(String text) {

		Color fgFilter2 = getForeground("FILTER2");
		Color bgFilter2 = getBackground("FILTER2");

		getLabelConfirmCancle().setForeground(fgFilter2);
		getLabelConfirmCancle().setBackground(bgFilter2);

		getLabelConfirmCancle().setLocation(getLastFilterLocation().x + getLastFilterSize().width + 5, getLastFilterLocation().y);
		getLabelConfirmCancle().setSize(StringUtils.getWidthInPixel(getLabelConfirmCancle(), getLabelConfirmCancle().getFont(), text) + 30, getLabelConfirmCancle().getSize().height);

		getLabelConfirmCancle().setText(text);
		getLabelConfirmCancle().setVisible(true);
		
		if (isCanCancelAllOnly()) {
			getConfirmCancleText().setVisible(false);
		}
		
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
		default:
			break;
		}
		getSideText().setText(side);

		getPriceText().setText(getOldOrderConF().getOrderPrice());
		getSymbolText().setText("");

		String order_no = KnFormat.getLong(getOldOrderConF().getOrderNo());
		// An order number of 0 leaves the field's previous text in place.
		if (!order_no.equalsIgnoreCase("0"))
			getOrderNoText().setText(order_no);

		getSTText().setText(getOldOrderConF().getStatus());
	}
	
	private void showConfirmChange(String confirm, int type) {
		try {
			setVisibleTextChange();
			
			// The label is a fixed 470 px wide, right-aligned, under the grid. The box goes after
			// it at 470 + (int)(5 * multiplierX), for example 477 with a multiplier of 1.5.
			int length = 470;
			getLabelConfirmCancle().setForeground(Color.yellow);
			getLabelConfirmCancle().setBackground(Color.black);
			getLabelConfirmCancle().setAlignment(Label.RIGHT);
			getLabelConfirmCancle().setLocation(0, getOrderConfirmGrid().getSize().height);
			getLabelConfirmCancle().setSize(length, 20);
			
			getLabelConfirmCancle().setVisible(true);
			getLabelConfirmCancle().setText(confirm);
			getConfirmText().setLocation(getLabelConfirmCancle().getSize().width + (int) (5 * ScreenFunction.getMultiplierX()), getOrderConfirmGrid().getSize().height);
			getConfirmText().setVisible(true);
			char text = 'N';
			// Type 1 is price, 2 is approve and 3 is change. Each pre-fills 'Y' only when its
			// default setting is on. Any other type pre-fills 'N'.
			switch (type) {
				case 1:
					if (isDefaultConfirmPrice()) {
						text = 'Y';
					}
					break;
				case 2:
					if (isDefaultApprove()) {
						text = 'Y';
					}
					break;
				case 3:
					if (isDefaultConfirmChange()) {
						text = 'Y';
					}
					break;
			}
			getConfirmText().setText(text);
			getConfirmText().setSelectionStart(0);
			getConfirmText().setSelectionEnd(1);
			getConfirmText().requestFocus();
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : " + "showConfirmChange");
			IFisSystem.println(e);
		}

	}

	public void sideText_KeyPressed(KeyEvent keyEvent) {
		String text = getSideText().getText();

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				requestFocusTF(getPreviousTFName("Side"));
				break;
			case KeyEvent.VK_RIGHT:
				requestFocusTF(getNextTFName("Side"));
				break;
			case KeyEvent.VK_SPACE:

				// cycle Buy -> Sell -> All
				text = getSideText().getText();
				if (text.equalsIgnoreCase("Buy")) {
					getSideText().setText("Sell");

				} else if (text.equalsIgnoreCase("Sell")) {
					getSideText().setText("All");

				} else if (text.equalsIgnoreCase("All")) {
					getSideText().setText("Buy");

				}
				keyEvent.consume();
				break;
			case KeyEvent.VK_TAB:
				// In mode 'C' without cancel-all-only, Tab does not move focus here.
				if (mode == 'C' && !isCanCancelAllOnly()) {
					break;
				}
				// Only an exact Shift mask moves backward. Shift combined with another modifier
				// moves forward.
				if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK)
					requestFocusTF(getNextTFName("Side"));
				else
					requestFocusTF(getPreviousTFName("Side"));
				break;
			case KeyEvent.VK_ENTER:
				break;
			case KeyEvent.VK_B:
				getSideText().setText("Buy");
				keyEvent.consume();
				break;

			case KeyEvent.VK_S:
				getSideText().setText("Sell");
				keyEvent.consume();
				break;
			
			// Any other key sets the side to "All" and is consumed.
			default:
				getSideText().setText("All");
				keyEvent.consume();
				break;

		}
		// Every key, consumed or not, is passed on to the filter command handling afterwards.
		filterCommandKeyPressed(keyEvent);
	}

	/**
	 * Tab, Left and Right move focus relative to the "Status" field. Enter applies the filter only
	 * when pAllowFilter is set and the key did not come from the symbol field. Every path ends in
	 * filterCommandKeyPressed except the early returns.
	 */
	public void sTText_KeyPressed(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				if (mode != 'C') {
					// The modifiers must equal SHIFT_MASK exactly, so Shift held with another
					// modifier still tabs forward.
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(
							getNextTFName("Status"));
					} else {
						requestFocusTF(
							getPreviousTFName("Status"));

					}
				}

				break;

			case KeyEvent.VK_ENTER :
				// Enter on the symbol field itself does not apply the filter
				if (!((keyEvent.getSource() instanceof TextField)
					&& ((TextField) keyEvent.getSource())
							.getName()
							.equals(
						getSymbolText().getName()))
					&& pAllowFilter) {
					
					User user = getScreen().getApplet().getMsgM().getCurrentUser() ;
					switch(user.getUserType()){
						case 'T':
							tmpAccId = getAccountText().getText();
							if ((tmpAccId != null)
							&& !tmpAccId.equals("")) {
								// The padded account is written back to the field before
								// setDataFilter runs below.
								tmpAccId = OrderControlFunction.accountPadding(
									tmpAccId);
								getAccountText().setText(tmpAccId);
							}
							break ;
						default:
							break ;
					}
					
					if (getMode() != 'C') {
						setDataFilter();
						
						switch(user.getUserType()){
							case 'T':
								if(isShowCLOrderID()){
									break ;
								}
								if(!getAccountText().isVisible()){
									// A hidden account field ends handling here, so no request is
									// sent and filterCommandKeyPressed is skipped.
									return ;
								}
								// A new account filter always starts again from the first page.
								page = 1;
								if (tmpAccId == null) {
									tmpAccId = "";
								}
								// An empty account means no account filter, so no lookup is made
								// and the name stays blank.
								if (tmpAccId.equals("")) {
									accName = "";
								} else {
									boolean validAccount = checkValidAccount(tmpAccId);
				
									if (validAccount) {
										accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
									} else {
										accName = "";
										// An invalid account stops here. No request is sent, the
										// name label keeps its old text and
										// filterCommandKeyPressed is skipped.
										return ;
									}
								}
							
								break ;
							default:
								break ;
						}
						
						getTmpAccNameLabel().setText(getAccName());
						getTmpAccNameGrid().setGridCell(
							0,
							0,
							getAccName());
	
						// Selection goes back to the first row before the request, so the reply
						// fills from the top.
						canReqFocus = true;
						setSelectedRow(0);
						sendMessage(isFirstPage);
	
						// When hidePanel is set the filter is cleared, but the account is kept in
						// both the current and the old filter so they stay equal.
						if (hidePanel) {
							clearFillter();
							orderConF.setAccID(tmpAccId);
							oldOrderConF.setAccID(tmpAccId);
	
							getFilter_requestFocus();
						}
						initialOldData();
					} else if (getMode() == 'C' && selectedRow < 0) {
						// Cancel mode with no row selected: Enter here either re-queries or offers
						// cancel-all.
						accName = "";
						// Keep the current filter to detect whether it was changed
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
						long tmpBrkOrdNo = orderConF.getBrokerOrderNo();
						setDataFilter();
						// A service type not listed in the cross-cancel set is blanked in both the
						// filter and its field.
						if (getScreen().getApplet().getCrossSVT_Cancel().indexOf(orderConF.getServiceType()) < 0) {
							orderConF.setServiceType(' ');
							getServiceTypeText().setText("");
						}
						// validUpdate stays true only while every filter field matches the
						// snapshot. Any change forces a re-query below.
						if (validUpdate && (!orderConF.getAccID().equals(tmpAccID)
								|| !orderConF.getSecSymbol().equals(tmpSecSymbol)
								|| orderConF.getOrderNo() != tmpOrderNo
								|| orderConF.getPutTrough() != tmpPutthrough
								|| orderConF.getServiceType() != tmpServiceType
								|| !orderConF.getOrderPrice().equals(tmpOrderPrice)
								|| !orderConF.getStatus().equals(tmpStatus)
								|| !orderConF.getEnterID().equals(tmpEnterID)
								|| orderConF.getQuote() != tmpQuote
								|| orderConF.getSide() != tmpSide
								|| orderConF.getBrokerOrderNo() != tmpBrkOrdNo)) {
							validUpdate = false;
						}
						switch(user.getUserType()){
							case 'T':
								if (!validUpdate) {
									boolean validAccount = false;
									// An empty account text is accepted without a lookup and
									// clears the shown name.
									if (getAccountText().getText().equals("")) {
										validAccount = true;
										accName = "";
									} else {
										accID = orderConF.getAccID();
										validAccount = checkValidAccount(accID);
										// The account name is read only after checkValidAccount
										// has run for this account.
										accName = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName();
									}
									if (validAccount) {
										getTmpAccNameLabel().setText(accName);
										getTmpAccNameGrid().setGridCell(0, 0, accName);
										sendMessage(isFirstPage);
										getFilter_requestFocus();
									} else {
										ShowNotice("Invalid Account ID.");
									}
								} else if (isCanCancelAllOnly() && dataCount > 0) {
									if (keyEvent.getSource() instanceof TextField) {
										TextField t = (TextField) keyEvent.getSource();
										// Enter from the confirmation field itself must not raise
										// the question again.
										if (!t.getName().equalsIgnoreCase("ConfirmCancleText")) {
											ShowConfirm("Do you want to cancel all (Y/N)");
											setAllCancle(true);
											getConfirmCancleText().requestFocus();
											PageUpDownFlag = false;
										}
									} else if (keyEvent.getSource() instanceof TextAutoPanel) {
										TextAutoPanel tx = (TextAutoPanel) keyEvent.getSource();
										if (tx.getName().equalsIgnoreCase("SymbolText")) {
											ShowConfirm("Do you want to cancel all (Y/N)");
											setAllCancle(true);
											getConfirmCancleText().requestFocus();
											PageUpDownFlag = false;
										}
									}
								}
								break ;
							default:
								break ;
						}
						// Focus returns to the filter on every cancel-mode path, even after the
						// request above.
						getFilter_requestFocus();
					}
				}
				break;
			
			case KeyEvent.VK_LEFT:
				requestFocusTF(
					getPreviousTFName("Status"));
				break;
			case KeyEvent.VK_RIGHT:
				requestFocusTF(
					getNextTFName("Status"));

				break;
			default :
		}

		filterCommandKeyPressed(keyEvent);
	}
	/**
	 * Temp holds the symbol worked out from the last typed key, and "" when no security matched,
	 * which clears the field. It is null after a navigation key or Enter, and then the text is
	 * left as it is.
	 */
	public void symbolText_FocusLost(FocusEvent focusEvent) {
		if (Temp != null)
			getSymbolText().setText(Temp);
		else
			getSymbolText().setText(getSymbolText().getText());
	
		Temp = null;
	}
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		String hk = null;
		// Cleared on every key, so only a value set by the default branch reaches focus loss.
		Temp = null;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB :
				if ((mode != 'C')
					|| isCanCancelAllOnly()) {
					// The hot key lookup uses the trimmed, upper-cased text, and a match replaces
					// it before focus moves.
					hk =
						OrderControlFunction.findInHotKey(
							getSymbolText().getText().trim().toUpperCase(),
							1);
					if (hk != null) {
						getSymbolText().setText(hk);
					}
					if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
						requestFocusTF(
							getNextTFName("Symbol"));
					} else {
						requestFocusTF(
							getPreviousTFName("Symbol"));
	
					}
				}
	
				break;
			
			case KeyEvent.VK_ENTER :
				// In mode 'N' this only records whether an account was typed. Blank or whitespace
				// counts as none.
				if (getMode() == 'N') {
					// Save Value ACC
					accID = getAccountText().getText();
					if (accID == null
						|| accID.trim().equalsIgnoreCase("")) {
						accExist = false;
					} else {
						accExist = true;
					}
				}
				break;
			case KeyEvent.VK_LEFT:
					hk =
						OrderControlFunction.findInHotKey(
							getSymbolText().getText().trim().toUpperCase(),
							1);
					if (hk != null) {
						getSymbolText().setText(hk);
					}
					requestFocusTF(
						getPreviousTFName("Symbol"));
				break;
			case KeyEvent.VK_RIGHT:
					hk =
						OrderControlFunction.findInHotKey(
							getSymbolText().getText().trim().toUpperCase(),
							1);
					if (hk != null) {
						getSymbolText().setText(hk);
					}
					requestFocusTF(
						getNextTFName("Symbol"));
				break;
			default :
				// Convert a TTF/TDR symbol to the normal stock symbol
					Temp = getSymbolText().getText();
				Temp = SecurityFunction.TTF_TDR_ToNormalStock(Temp);
				Securities sec = SecuritiesTable.getSecBySymbol(Temp);
				// An unknown symbol leaves Temp as "", so the field is emptied when focus is lost.
				if (sec == null) {
					Temp = "";
				}
				break;
		}
		filterCommandKeyPressed(keyEvent);
	}
	/**
	 * Handles Left, Right and Enter in the trustee field of the selected row. The error label and
	 * CanNotInsert are reset on every key. Any exception is logged and dropped, so earlier state
	 * changes stay in place.
	 */
	public void tTFText_KeyPressed(KeyEvent keyEvent) {
			getErrorLabel().setVisible(false);
			CanNotInsert = false;
			try {
				switch (keyEvent.getKeyCode()) {
					case KeyEvent.VK_LEFT:
					case KeyEvent.VK_RIGHT:
					case KeyEvent.VK_ENTER:
						checkCanChange();
						OrdersConfirmT order = getOrderConfirm(getSelectedRow());
						boolean error = false;

						// Left only steps the state back without sending anything. For an
						// investor, a status containing "X" or starting with 'M' or 'C' keeps
						// state 5. If the price cannot change either, state is left as it was.
						if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) { //TTF Back to Price
							if (isINVESTOR()) {
								if (order
									.getStatus()
									.indexOf("X")
									> -1
									|| order.getStatus().charAt(0) == 'M'
									|| order.getStatus().charAt(0)
										== 'C') {
									state = 5;
								} else if (isCanChangePrice(false))			
									state = 3;
							} else {
								state = 4;
							}
							CheckAccEnter = false;
							setStateComponent();
							break;
						}
						// Right and Enter from here on.
						state = 5;
						CheckAccEnter = true;

						// Trustee unchanged: investors compare only the trustee, others also need
						// the account unchanged. The grid is then refreshed without the TTF or
						// NVDR checks.
						if ((isINVESTOR()
							&& getTTFText().getText().trim().equalsIgnoreCase(
								order.getTrusteeID().trim()))
							|| (getTTFText()
								.getText()
								.trim()
								.equalsIgnoreCase(
								order.getTrusteeID().trim())
								&& getAccountTextGrid()
									.getText()
									.trim()
									.equalsIgnoreCase(
									order.getAccID().trim()))) {
							this.getAOrderEntryControlPanel1().setTrustee(
								getTTFText().getText(),
								true);
							getOrderConfirmGrid().setGridCell(
								getSelectedRow(),
								col_ttf,
								getTTFText().getText().trim());
							getOrderConfirmGrid().setGridCell(
								getSelectedRow(),
								col_stock,
								this
									.getAOrderEntryControlPanel1()
									.getSecSymbol());
							getPubTextGrid().setText(getGridCell(col_pub));

							if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) { //TTF Back to Price
								if (isINVESTOR()) {
									if (order
										.getStatus()
										.indexOf("X")
										> -1
										|| order.getStatus().charAt(0)
											== 'M'
										|| order.getStatus().charAt(0)
											== 'C') {
										state = 5;
									} else if (
										isCanChangePrice(false))
										state = 3;
								} else {
									state = 4;
								}
							}

							setStateComponent();

						} else {
							if (getTTFText().getText().trim().equals("1")) {
								// TTF
								error = false;
								if (order.getMatchVolume() != 0) // Order was matched.
									{
									if (isINVESTOR() && (getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' || getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'O')) {
										error = true;
										showErrorMessage(
										"Order was Full / Partial Matched. Can't change to TTF.");
									}
									else {
										// A trader can set TTF on a matched order only when the
										// viewed account's customer type is 'F' or 'O'.
										char custType = ((TraderUser)getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
										if (custType != 'F' && custType != 'O') {
											error = true;
											showErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_FOREIGN));
										}
									}
								}
								if (error) {
									setStateComponent();
									break;
								}
							} else if (
								getTTFText().getText().trim().equals("2")) {
								// NVDR
								boolean oddlot =
									(order.getBoard()
										== 'O');
								Securities sec =
									SecuritiesTable.getSecBySymbol(
										SecurityFunction.TTF_TDR_ToNormalStock(
											order.getSecSymbol()));
								int err =
									SecurityFunction
										.checkAllowShortSellNVDR(
										getTTFText().getText().trim(),
										sec.getSecSymbol(),
										order.getSide(),
										order.getSETOrderType(),
										oddlot);
								if (err != OrderErrorMsg.NO_ERR) {
									showErrorMessage(
										OrderErrorMsg
											.getInstance()
											.getMsg(
											err));
									setStateComponent();
									break;
								}
							}
							// A put-through order whose trustee is "1" can only keep "1".
							if (order.isOrderPutthrough()
								&& !getTTFText().getText().trim().equals("1")
								&& order.getTrusteeID().trim().equals("1")) {
								showErrorMessage("  Illegal Not Change ");
								break;
							}

							// Three paths follow. If the price cannot change, only the trustee
							// changes. If the account text differs, the account changes. If the
							// price can change, the grid is updated and the send waits for the
							// confirm step below. Otherwise nothing happens.
							if (!CanChangePice) {
								if (isCanChangeAcc(
									this.getGridCell(col_acc).trim(), true)) {
									// For Change Trustee
									if (this.isINVESTOR()) {
										// Investors change under their own user id, while traders
										// use the account shown in the row.
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getUserID());
										this.setNewAcctID(
											this
												.getAOrderEntryControlPanel1()
												.getAccID());

										this.setNewAcctType(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getAccType());
									} else {
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctType(((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
									}
									if (this
										.getAOrderEntryControlPanel1()
										.setTrustee(
										getTTFText().getText(),
										true)) {
										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_ttf,
											getTTFText().getText().trim());
										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_stock,
											this
												.getAOrderEntryControlPanel1()
												.getSecSymbol());

										this.setNewTrusteeID(
											getTTFText().getText().trim());
										forceFlag = '0';
										checkCanChange();
										// With a saved PIN the change is sent at once. Otherwise
										// the PIN entry is shown and sending waits for it.
										if (isSavePin()) {
											sendMsgChange();
											setStateComponent();
										} else {
											setVisibleTextChange();
											focusPin(false);
										}
									} else {
										showErrorMessage(
											OrderErrorMsg.getInstance()
												.getMsg(
												this
													.getAOrderEntryControlPanel1()
													.getErrorMsg()));
										setStateComponent();

									}
								}
								// Leaves the switch, so the confirm step below runs only on the
								// price path.
								break;
							} else if (
								!this
									.getAccountTextGrid()
									.getText()
									.trim()
									.equalsIgnoreCase(
									order.getAccID().trim())) {
								if (isCanChangeAcc(
									this.getGridCell(col_acc).trim(), true))
	// For Change Account
								{
									if (this.isINVESTOR()) {
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getUserID());
										this.setNewAcctID(
											this
												.getAOrderEntryControlPanel1()
												.getAccID());

										this.setNewAcctType(
											MsgManager
												.getInstance()
												.getCurrentUser()
												.getAccType());

									} else {
										this
											.getAOrderEntryControlPanel1()
											.setAccID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctID(
											this
												.getGridCell(col_acc)
												.trim());
										this.setNewAcctType(((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
									}

									if (this
										.getAOrderEntryControlPanel1()
										.setTrustee(
										getTTFText().getText(),
										true)) {
										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_ttf,
											getTTFText().getText().trim());

										getOrderConfirmGrid().setGridCell(
											getSelectedRow(),
											col_stock,
											this
												.getAOrderEntryControlPanel1()
												.getSecSymbol());

										this.setNewTrusteeID(
											getTTFText().getText().trim());
										forceFlag = '0';

										checkCanChange();
										if (isSavePin()) {
											sendMsgChange();
											setStateComponent();

										} else {
											setVisibleTextChange();
											focusPin(false);
										}
									} else {
										showErrorMessage(
											OrderErrorMsg
												.getInstance()
												.getMsg(
												this
													.getAOrderEntryControlPanel1()
													.getErrorMsg()));
										setStateComponent();

									}
								}
								break;
							} else if (isCanChangePrice()) {

								checkCanChange();

								this
									.getAOrderEntryControlPanel1()
									.setAccID(
									this.getGridCell(col_acc).trim());
								this.setNewAcctID(
									this.getGridCell(col_acc).trim());

								this.setNewAcctType(((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

								if (this
									.getAOrderEntryControlPanel1()
									.setTrustee(
									getTTFText().getText(),
									true)) {
									getOrderConfirmGrid().setGridCell(
										getSelectedRow(),
										col_ttf,
										getTTFText().getText().trim());
									getOrderConfirmGrid().setGridCell(
										getSelectedRow(),
										col_stock,
										this
											.getAOrderEntryControlPanel1()
											.getSecSymbol());

									this.setNewTrusteeID(
										getTTFText().getText().trim());

									setStateComponent();

								} else {
									showErrorMessage(
										OrderErrorMsg.getInstance().getMsg(
											this
												.getAOrderEntryControlPanel1()
												.getErrorMsg()));
									setStateComponent();
									break;

								}

							} else {
								break;
							}

						}

						// Right confirms just like Enter.
						if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
							|| (keyEvent.getKeyCode()
								== KeyEvent.VK_RIGHT)) {

							if (isNotChange()) {
								showErrorMessage("  Illegal Not Change ");
								break;
							}

							this
								.getLabelConfirmCancle()
								.requestFocus();
							if (isSavePin()) {
								// When both price and account can change, or the price cannot, a
								// confirm prompt is shown. A price-only change is sent at once
								// with action 1.
								if (CanChangePice) {
									if (CanChangeAcc) {
										state = 5;
										ConfirmSendOrder = true;
										showConfirmChange(
											"Press Enter to Confirm Change Order ",
											3);
									} else {
										action = 1;
										send();
									}
								} else {
									state = 5;
									ConfirmSendOrder = true;
									showConfirmChange(
										"Press Enter to Confirm Change Order ",
										3);
								}
							} else {
								setVisibleTextChange();
								focusPin(false);
							}

						}
						break;
					case KeyEvent.VK_DOWN:
					case KeyEvent.VK_UP:
						focusOrderConfirmGrid();
						break;
					case KeyEvent.VK_DELETE:
					case KeyEvent.VK_INSERT:
						// Marks the key as one that must not edit the field. It is cleared again
						// on the next key.
						CanNotInsert = true;
						break;
					default :
						break;
				}
	
			} catch (Exception e) {
				IFisSystem.println("AOrderConfirmTPanel Exception : tTFText_KeyPressed");
				IFisSystem.println(e);
			}
	}
	
	/**
	 * This routes each incoming message. Securities updates refresh the price panels. Order
	 * replies refill the grid, and other replies go to the change checks.
	 */
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		
		if (ShowAtiTradeScreen)getAExpandOrderPopUpPanel().update(msg);
			
		if (sd != null) {
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
				getmarket5PriceInfoPanel().update(msg);
				
				// Subtype 3 of an R02 update also refreshes the order entry controls.
				if (sd.getLastUpdatedMsgSubType() == 3) {
					getAOrderEntryControlPanel1().update(msg);
				}
			}
		} else {
			Securities sec = null;
			// While a cancel is selected on a non-dynamic panel, every non-securities message is
			// ignored.
			if (selectedCancle() && !isDynamic()) {
				return;
			}
			
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			RT1 rt1=null;
			R_2	r_2=null;	
			R_A	ra=null;
				
			r_2 = R_2.parse(msg);
			RBV rbv = RBV.parse(msg);
			ra = R_A.parse(msg);
				
			// Only user types 'T' and 'I' produce an rt1. The after-close flag picks RCt or RCe
			// instead of RT1 or RVe. Any other user type leaves rt1 null.
			switch (user.getUserType()) {
				case 'T':
					if (isAfterCloseFlag()) {
						rt1 = RCt.parse(msg);
					} else {
						rt1 = RT1.parse(msg);
					}
					break;
				case 'I':
					if (isAfterCloseFlag()) {	
						rt1 = RCe.parse(msg);
					} else {
						rt1 = RVe.parse(msg);
					}
					break;				
			}
				
			if (ra != null) {
				OrdersConfirmT[] ov=null;
				ov=ra.getOrdersConfirm();
				
				// A chunk with no orders clears the panel and returns before the stored chunks are
				// merged.
				if( ov != null ) {
					listRA_OrderConfirm.addElement(ov);
				} else {	
					clearCheckBox();
					clearStateCheckBox();
					setSelectedRow( -1 );
					this.clear();
					return;
				}
			}
			// R_A replies arrive in chunks that pile up in listRA_OrderConfirm across calls. They
			// are merged only when the counter is "E". For example, chunks of 3 and 2 orders
			// become one array of 5, copied at offsets 0 and 3.
			if( ra != null && ra.getCounter().equalsIgnoreCase("E")) {
				int sizeOfOrder = 0;
				for(int i=0;i<listRA_OrderConfirm.size();i++) {
					OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);
					sizeOfOrder = sizeOfOrder + ovSum.length ;
				} 
				
				if( sizeOfOrder > 0 ) {
					int count = 0;
					OrdersConfirmT[] ovStock = new OrdersConfirmT[sizeOfOrder];
					for(int i=0;i<listRA_OrderConfirm.size();i++) {
						OrdersConfirmT[] ovSum = (OrdersConfirmT[]) listRA_OrderConfirm.elementAt(i);
						System.arraycopy(ovSum,0,ovStock,count,ovSum.length);
						count = count + ovSum.length;
					}		
					
					CountOrder = ovStock.length;
											
					// An empty reply on a page other than the first steps back a page instead of
					// showing an empty grid. With a pending next-page request it re-requests from
					// the previous request number. Otherwise it goes to prevPage().
					if( CountOrder == 0 && this.getPage() != 1 ) {
						this.setEnableSubKey( false );
						if( this.getNextPage() == 1 ) {
							clearStateCheckBox();
							this.setRequestNo(this.getPrevRequestNo());
							this.setRequestFlag(1);
							this.setPage(this.getPage()-1);
							this.changePageFlag = true;
							return;
						} else {
							this.prevPage();
							return;
						}
					}
					
					if( CountOrder > 0 ) {
						this.setEnableSubKey( true );
					} else {
						this.setEnableSubKey( false );
					}
		
					this.setNextPage(0);
					this.setDataCount(ovStock.length);			
					page = ra.getPage();
					// A page number of 0 in the reply is treated as page 1.
					if(page == 0)
						page = 1;
					getScreen().setPage(this.getPage());
					this.setPageCount(ra.getLastPage());
					this.setNextRequestNo(ra.getNextRequestNo());
		
					// Page 1 always requests from 0. Other pages request from the previous request
					// number.
					if(this.getPage() == 1)
						this.setRequestNo(0);
					else
						this.setRequestNo(this.getPrevRequestNo());
		
					this.setRequestFlag(1);
					this.setOrdersConfirm(ovStock);
		
					if ( this.getOrdersConfirm() == null ) {
						this.setOrdersConfirm( new OrdersConfirmT[0] );
						this.setSelectedRow( -1 );
					}
					
					// Repaint is held off while rows are filled and is turned back on after the
					// try block, even when filling fails.
					this.setRepaint(false);
					
					if( this.getMode() != 'C' ) {
						this.getLabelPanel().setVisible( false );
					}
					
					try {							
						clearCheckBox();
						int row = 0;
						if( this.getOrdersConfirm() != null ) {
							for( row = 0; row < this.getDataCount(); row++ ) {
								// Skipped rows still advance the row index, so each order stays on
								// the grid row matching its array position.
								if ( this.getOrderConfirm(row) == null || this.getOrderConfirm(row).getOrderNo() == 0 )
									continue;
								
								String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock( this.getOrderConfirm(row).getSecSymbol() );
								sec = SecuritiesTable.getSecBySymbol(secsymbol);
								
								if (sec != null) {
									MsgManager.getInstance().checkSendRequest(sec,this.getScreen());
								}
					
								// On this path the previous and current request numbers come from
								// the first order's number, not from the reply.
								if (row == 0) {
									this.setPrevRequestNo((int)this.getOrderConfirm(row).getOrderNo());
									this.setRequestNo((int)this.getOrderConfirm(row).getOrderNo());
								}
								
								this.displayOrderComfirm(this.getOrderConfirm(row),row);
								
								if (isShowCLOrderID()) {
									this.getCLOrderIDLabel().setVisible(true);
									this.getCLOrderIDLabel().setLocation(0,60);
									this.getCLOrderIDLabel().setText("CL Order ID : "+this.getOrderConfirm(row).getClOrderID());
									
								}
					
							}
							
							// After the loop, row equals the data count, so leftover rows from the
							// old page are blanked. For example, 3 orders on a 10-row grid clear
							// rows 3 to 9.
							if (ovStock.length < this.getOrderConfirmGrid().getNumberOfRows()) {
								int r = row;
								
								for ( ; r < this.getOrderConfirmGrid().getNumberOfRows(); r++) {	
									for (int col = 0; col < this.getOrderConfirmGrid().getNumberOfColumns(); col++) {
										this.getOrderConfirmGrid().setCellBackColor(r,col,null);
										this.getOrderConfirmGrid().setCellForeColor(r,col,null);
										this.getOrderConfirmGrid().setGridCell(r, col,null);							
									}
								}
							}
							
							try {
								// This keeps the selection inside the new data. For example,
								// selected row 7 with 5 orders becomes row 4.
								if( selectedRow+1>ovStock.length && ovStock.length > 0 )
									this.setSelectedRow(ovStock.length-1);
								
								if( this.getDataCount() > 0 ) {
									if( getMode() == 'C'  || getMode() == 'L' )
										if( !isCanCancelAllOnly() ) {
											this.getCheckBoxItem();                                                                                           
										}
								} else  {
									if( isCanCancelAllOnly()) {
										this.setSelectedRow( -1 );
										this.hideConfirm();
										this.requestFocus();
									}
								}
							} catch (Exception e) {
								IFisSystem.println("Error in update");
							}
							
							if( selectedRow  >= 0 ) {
								changePageFlag = false;
								if( selectedRow < dataCount ) { 
									this.setSelectedRow(selectedRow);
								} else if( selectedRow >= dataCount ) {
									this.setSelectedRow(selectedRow-1);
								} else { 
									this.setSelectedRow(dataCount-1);
								}
							}
							
							validUpdate = true;
							this.generateSound();
						}
							
					}catch(Exception e) {
						IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
					}
					
					this.setRepaint(true);
				}
				listRA_OrderConfirm.removeAllElements();
			} 
			
			if (rt1 != null) {
				CountOrder = rt1.getCount();
										
				if( rt1.getCount() == 0 && this.getPage() != 1 ) {
					this.setEnableSubKey( false );
					if( this.getNextPage() == 1 ) {
						clearStateCheckBox();
						this.setRequestNo(this.getPrevRequestNo());
						this.setRequestFlag(1);
						this.setPage(this.getPage()-1);
						this.changePageFlag = true;
						return;
					} else {
						this.prevPage();
						return;
					}
				}
					
				if( rt1.getCount() > 0 ) {
					this.setEnableSubKey( true );
				} else {
					this.setEnableSubKey( false );
				}
					
				this.setNextPage(0);
				this.setDataCount(rt1.getCount());			
				page = rt1.getPage();
				if(page == 0)
					page = 1;
				
				getScreen().setPage(this.getPage());
				this.setPageCount(rt1.getLastPage());
				this.setNextRequestNo(rt1.getNextRequestNo());
				this.setPrevRequestNo(rt1.getPrevRequestNo());

				if(this.getPage() == 1)
					this.setRequestNo(0);
				else
					this.setRequestNo(this.getPrevRequestNo());
					
				this.setRequestFlag(1);
				this.setOrdersConfirm(rt1.getOrdersConfirm());
					
				if ( this.getOrdersConfirm() == null ) {
					this.setOrdersConfirm( new OrdersConfirmT[0] );
					this.setSelectedRow( -1 );
				}
					
				this.setRepaint(false);
					
				try {							
					clearCheckBox();
					int row = 0;
					if( this.getOrdersConfirm() != null ) {
						for( row = 0; row < this.getDataCount(); row++ ) {
							if ( this.getOrderConfirm(row) == null || this.getOrderConfirm(row).getOrderNo() == 0 )
								continue;
								
							String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock( this.getOrderConfirm(row).getSecSymbol() );
							sec = SecuritiesTable.getSecBySymbol(secsymbol);
								
							if (sec != null) {
								MsgManager.getInstance().checkSendRequest(sec,this.getScreen());
							}
					
							this.displayOrderComfirm(this.getOrderConfirm(row),row);
							
							if (isShowCLOrderID()) {
								this.getCLOrderIDLabel().setVisible(true);
								this.getCLOrderIDLabel().setLocation(0,60);
								this.getCLOrderIDLabel().setText("CL Order ID : "+this.getOrderConfirm(row).getClOrderID());
							}
							
						}
							
						if (rt1.getCount() < this.getOrderConfirmGrid().getNumberOfRows()) {
							int r = row;
							
							for ( ; r < this.getOrderConfirmGrid().getNumberOfRows(); r++) {	
								for (int col = 0; col < this.getOrderConfirmGrid().getNumberOfColumns(); col++) {
									this.getOrderConfirmGrid().setCellBackColor(r,col,null);
									this.getOrderConfirmGrid().setCellForeColor(r,col,null);						
									this.getOrderConfirmGrid().setGridCell(r, col,null);								
								}
							}
						}
		
						try {
							if( selectedRow+1>rt1.getCount() && rt1.getCount() > 0 )
								this.setSelectedRow(rt1.getCount()-1);
		
							if( this.getDataCount() > 0 ) {
								if( getMode() == 'C'  || getMode() == 'L' )
									if( !isCanCancelAllOnly() ) {
										this.getCheckBoxItem();
									}
							} else  {
								if( isCanCancelAllOnly()) {
									this.setSelectedRow( -1 );
									this.hideConfirm();
									this.requestFocus();
								}
							}
						} catch (Exception e) {
							IFisSystem.println("Error in update");
						}
						
						if( selectedRow  >= 0 ) {
							changePageFlag = false;
							if( selectedRow < dataCount ) { 
									this.setSelectedRow(selectedRow);
							} else if( selectedRow >= dataCount ) {
									this.setSelectedRow(selectedRow-1);
							} else { 
									this.setSelectedRow(dataCount-1);
							}
						}
	
						validUpdate = true;
						this.generateSound();
					}
				}catch(Exception e) {
					IFisSystem.println("Catch Exception in AOrderConfirmTPanel : update");
				}
				
				this.setRepaint(true);
				
			} else if (r_2 != null)  {
				this.setOrdInstruction(r_2.getInstruction());
				this.setSelectedRow( getSelectedRow() );
				
			} else if(!updateAccount(msg) && !updateChangeTisco(msg) && !updateChangePrice(msg) && !updateCheckPin(msg) && rbv != null ) {
				CountOrder = rbv.getOrderCount();
										
				if( rbv.getOrderCount() == 0 && this.getPage() != 1 ) {
					this.setEnableSubKey( false );
					if( this.getNextPage() == 1 ) {
						clearStateCheckBox();
						this.setRequestNo(this.getPrevRequestNo());
						this.setRequestFlag(1);
						this.setPage(this.getPage()-1);
						this.changePageFlag = true;
						return;
					} else {
						this.prevPage();
						return;
					}
				}
					
				if( rbv.getOrderCount() > 0 ) {
					this.setEnableSubKey( true );
				} else {
					this.setEnableSubKey( false );
				}
					
				this.setNextPage(0);
				this.setDataCount(rbv.getOrderCount());			
				page = rbv.getPageNo();
				if(page == 0)
					page = 1;
				
				getScreen().setPage(this.getPage());
				this.setPageCount(rbv.getnPage());
				this.setNextRequestNo(rbv.getNextRequestNo());
				this.setPrevRequestNo(rbv.getPrevRequestNo());
	
				if(this.getPage() == 1)
					this.setRequestNo(0);
				else
					this.setRequestNo(this.getPrevRequestNo());
					
				this.setRequestFlag(1);
				this.setOrdersConfirm(rbv.getOrdersConfirm());
					
				if ( this.getOrdersConfirm() == null ) {
					this.setOrdersConfirm( new OrdersConfirmT[0] );
					this.setSelectedRow( -1 ); 
				}
					
				this.setRepaint(false);
					
				try {							
					clearCheckBox();
					int row = 0;
					if ( this.getOrdersConfirm() == null ) {
						this.setOrdersConfirm( new OrdersConfirmT[0] );
						this.setSelectedRow( -1 ); 
					}
							
					if( this.getOrdersConfirm() != null ) {
						for( row = 0; row < this.getDataCount(); row++ ) {
							if ( this.getOrderConfirm(row) == null || this.getOrderConfirm(row).getOrderNo() == 0 )
								continue;
								
							String secsymbol = SecurityFunction.TTF_TDR_ToNormalStock( this.getOrderConfirm(row).getSecSymbol() );
							sec = SecuritiesTable.getSecBySymbol(secsymbol);
								
							if (sec != null) {
								MsgManager.getInstance().checkSendRequest(sec,this.getScreen());
							}
								
							this.displayOrderComfirm(this.getOrderConfirm(row),row);
							
							if (isShowCLOrderID()) {
								this.getCLOrderIDLabel().setVisible(true);
								this.getCLOrderIDLabel().setLocation(0,60);
								this.getCLOrderIDLabel().setText("CL Order ID : "+this.getOrderConfirm(row).getClOrderID());
							}
						}
							
						if ( rbv.getOrderCount() < this.getOrderConfirmGrid().getNumberOfRows()) {
							int r = row;
								
							for ( ; r < this.getOrderConfirmGrid().getNumberOfRows(); r++) {	
								for (int col = 0; col < this.getOrderConfirmGrid().getNumberOfColumns(); col++) {
									this.getOrderConfirmGrid().setCellBackColor(r,col,null);
									this.getOrderConfirmGrid().setCellForeColor(r,col,null);							
									this.getOrderConfirmGrid().setGridCell(r, col,null);							
								}
							}
						}
					} 											
					
				} catch (Exception e) {
					IFisSystem.println("Error in update RBV");
				}
				
				this.setRepaint(true);
				
			}
			
			// A sub key held while waiting for the reply is replayed once as a new KEY_PRESSED
			// event with the same key code and modifiers. It is not replayed when an early return
			// above is taken.
			if( pLastWaitSubKey != null ) {
				KeyEvent subKey = new KeyEvent(this,java.awt.event.KeyEvent.KEY_PRESSED,System.currentTimeMillis(),pLastWaitSubKey.getModifiers(),pLastWaitSubKey.getKeyCode());
				InputKey.callDispatchEventKey(this,subKey);
				pLastWaitSubKey = null;
			}
		}
	}
	
	// Handles replies to the change-account and local-cut-foreign checks; returns true when the message was consumed.
	public boolean updateAccount(Observable msg) {
		boolean updated = false;
		try {
			String users = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
			Rdt rdt = Rdt.parse(msg);
			R_1 r1 = R_1.parse(msg);
			Rht rht = Rht.parse(msg);
			Rut rut = Rut.parse(msg);
			String traderid = "";
			long orderno = 0L;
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
			
			if (rdt == null && rht == null && rut == null) {
				// An R_1 reply is used only while a local-cut-foreign check is pending. The flag
				// is cleared first, so a later R_1 is not taken as a second answer.
				if (r1 != null && sendMsgCheckLocalCutForeign) {
					updated = true;
					sendMsgCheckLocalCutForeign = false;
					// Java binds && tighter than ||, so the prompt shows in two cases. Style '1'
					// needs no local available volume and enough foreign available volume for the
					// selected order. Styles '2' and '3' need local available volume below the
					// order volume and some foreign available volume. For example, style '2' with
					// local 100, order 300 and foreign 50 prompts.
					if (getLocalCutForeignStyle() == localCutForeign_Standart && r1.getAvail_Vol() <= 0.0
							&& r1.getForeign_Avail_Vol() >= this.getOrderConfirm(getSelectedRow()).getVolume()
							|| (getLocalCutForeignStyle() == localCutForeign_Partial
							|| getLocalCutForeignStyle() == localCutForeign_AuthenApprove)
							&& r1.getAvail_Vol() < this.getOrderConfirm(getSelectedRow()).getVolume()
							&& r1.getForeign_Avail_Vol() > 0.0) {
						this.setCaseLocalCutForeign(true);
						ConfirmSendOrder = false;
						PriceShipRight = false;
						PriceShipLeft = false;
						this.showConfirmChange("Decrease Foreign Volume Instead [ Y/N ] : ", 2);
					} else {
						// Without the foreign prompt the change is sent at once as message 3.
						// generateOut is used when pre-trade risk is on, and generateOdt
						// otherwise.
						decreaseForeign = 'N';
						if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
							this.changeMessage(3, generateOut(forceFlag));
						} else {
							this.changeMessage(3, generateOdt(forceFlag));
						}
					}
				}
			} else if (sendMsgCheckChgAccount) {
				updated = true;
				sendMsgCheckChgAccount = false;
				// An investor needs only the order number to match. Anyone else also needs the
				// trader ID to equal the current user ID.
				if (isINVESTOR() && this.getOrderConfirm(getSelectedRow()).getOrderNo() == orderno
						|| Compare.equals(users, traderid) && this.getOrderConfirm(getSelectedRow()).getOrderNo() == orderno) {
					// Result 0 shows the error and drops the pending send. Results 1 to 3 mark the
					// order as ready to send behind a confirmation. Results 2 and 3 also set state
					// 4 and ask Y/N.
					switch (result) {
						case 0:
							this.showErrorMessage(textdetail);
							ConfirmSendOrder = false;
							this.setStateComponent();
							break;
						case 1:
							this.setVisibleTextChange();
							ConfirmSendOrder = true;
							this.showConfirmChange("Press Enter to Confirm Change Order ", 3);
							break;
						case 2:
							ConfirmSendOrder = true;
							PriceShipRight = false;
							PriceShipLeft = false;
							state = 4;
							this.showConfirmChange(textApprove, 2);
							break;
						case 3:
							ConfirmSendOrder = true;
							PriceShipRight = false;
							PriceShipLeft = false;
							state = 4;
							this.showConfirmChange("Do you want to confirm max value per order,Y/N : ", 2);
							break;
						default:
							break;
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Exception in updateAccount");
			IFisSystem.println(e);
		}
		// This is true when a pending check was answered, even if handling it later threw.
		return updated;
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
	
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public boolean updateChangePrice(Observable o) {
		boolean result = false;
		try {
			Rot rot = Rot.parse(o);
			Rqt rqt = Rqt.parse(o);
			// Rot is tried first, so when both parse the Rqt branch is not reached; both branches
			// apply the same code table.
			if (rot != null) {

				// Replies are consumed only while a change check is pending. The flag is cleared
				// before branching, so a repeated reply is ignored, and a code outside '0' to '3'
				// ends the check with nothing shown.
				if (sendMsgCheckChgPrice) {
					result = true;

					sendMsgCheckChgPrice = false;
					// Code '1' waits for Enter, '2' and '3' ask a Y/N question, and '0' shows the
					// server error and resets the components.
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
			} else if (rqt != null) {

				if (sendMsgCheckChgPrice) {
					result = true;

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

		return result;
	}

	public boolean updateChangeTisco(Observable o) {
		boolean result = false;
		try {
			R_3 r3 = R_3.parse(o);
			Rrd rrd = Rrd.parse(o);
			int row = 0;
			Securities sec = null;
			if (rrd != null) {
				result = true;
				// Only a reply carrying a different new order number is kept in CheckstatusX and
				// triggers a refresh message; an equal number changes nothing.
				if (rrd.getOrderNo() != rrd.getNewOrderNo()) {
					CheckstatusX = rrd.getNewOrderNo();
					changeMessage(0, generateA_3());
				}
			} else if (r3 != null) {
				if (getMode() != 'C')
					getLabelPanel().setVisible(false);
				result = true;
				setOrdersConfirm(r3.getOrdersConfirm());
				if (r3.getCountOrder() > 0 && getOrdersConfirm() != null) {
					// Repaint is off while rows are redrawn; the inner catch ensures it is turned
					// back on even when a row fails.
					setRepaint(false);
					try {
						for (row = 0; row < this.getDataCount(); ++row) {
							if (getOrderConfirm(row)!=null) {
								// The sleep of getWaitSendOrder() seconds (e.g. 3 gives 3000 ms)
								// blocks this thread for every such row, but the follow-up order
								// request goes out only while CheckOrderChage is set.
								if (getOrderConfirm(row).getStatus().charAt(0) == 'X' && getOrderConfirm(row).getOrderNo() == getOrderNoChanged()) {
									Thread.sleep(getWaitSendOrder() * 1000);
									if (CheckOrderChage) {
										changeMessage(1, generateOrd());
										CheckOrderChage = false;
									}
								}
							}
							// Rows with order number 0, or whose symbol is not in SecuritiesTable,
							// are left unchanged.
							if (getOrderConfirm(row) != null && getOrderConfirm(row).getOrderNo()!=0) {
								String secsymbol = SecurityFunction
										.toNormalStock(this.getOrderConfirm(row)
												.getSecSymbol());
								sec = SecuritiesTable
										.getSecBySymbol(secsymbol);

								if (sec != null) {
									compare.setSec(sec);

									displayOrderComfirm(getOrderConfirm(row), row);
								}
							}

						}
						// clear the grid rows left over beyond the received orders
						if (r3.getCountOrder() < getOrderConfirmGrid().getNumberOfRows()) {
							// After the loop row equals getDataCount(), so clearing starts at the
							// first row past the received data and blanks colors and text up to
							// the grid's row count.
							for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
								for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
									getOrderConfirmGrid().setCellBackColor(r, col, null);
									getOrderConfirmGrid().setCellForeColor(r, col, null);
									getOrderConfirmGrid().setGridCell(r, col, null);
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
		return result;
	}

	public void volumeText_KeyPressed(KeyEvent keyEvent) {

		getErrorLabel().setVisible(false);

		CanNotInsert = false;

		try {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT:
					setShowprice(getGridCell(col_price).trim());

					// Commas are stripped before comparing, so "1,000" and "1000" count as
					// unchanged and the cursor just moves to price.
					if (KnFormat.cutComma(getVolumeText().getText()).equalsIgnoreCase(KnFormat.cutComma(getGridCell(col_vol)))) {
						// user did not edit the volume. just move to price
						getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()));
						state = 2;
						setStateComponent();
					} else {
						// When the price cannot be changed, redrawing the row discards the typed
						// volume, and break skips the Enter submission below.
						if (!isCanChangePrice()) {
							displayOrderComfirm(getOrderConfirm(getSelectedRow()), getSelectedRow());
							break;
						} else {
							checkCanChange();
							long newVol = StringUtils.strToLong(KnFormat.cutComma(getVolumeText().getText()));
							OrdersConfirm order = getOrderConfirm(getSelectedRow());
							// Both checks must pass. On either failure the whole text is selected
							// so the next keystroke replaces it, and break skips the submission.
							int errmsg = OrderControlFunction.checkValidVolume(newVol, order.getMatchVolume(), order.getSecSymbol(), order.getOrderPrice(), order.getBoard());
							String err_msg = "";
							if (errmsg != OrderErrorMsg.NO_ERR) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								err_msg = OrderErrorMsg.getInstance().getMsg(errmsg);
								showErrorMessage(err_msg);
								break;
							} else if (!getAOrderEntryControlPanel1().setVolume(KnFormat.cutComma(getVolumeText().getText()))) {
								getVolumeText().setSelectionStart(0);
								getVolumeText().setSelectionEnd(getVolumeText().getText().length());
								err_msg = OrderErrorMsg.getInstance().getMsg(getAOrderEntryControlPanel1().getErrorMsg());
								showErrorMessage(err_msg);
								break;
							} else {
								getOrderConfirmGrid().setGridCell(getSelectedRow(), col_vol, getVolumeText().getText());
								// When col_pub is a separate column, it is blanked after a volume
								// edit.
								if (col_pub != col_vol) {
									getOrderConfirmGrid().setGridCell(getSelectedRow(), col_pub, "");
								}
								// Right always moves on to price; Enter does so only when
								// isEnterSameRight() is set, and otherwise submits below.
								if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER) {
									state = 2;
									setStateComponent();
								} else if (isEnterSameRight()) {
									state = 2;
									setStateComponent();
								}
							}
						}
					}

					// Enter also submits from the unchanged-volume path. isNotChange() resets to
					// state 1 with an error. Otherwise traders and investors with a kept PIN send
					// at once, and other investors get an empty PIN field.
					if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !isEnterSameRight()) {

						checkCanChange();

						if (isNotChange()) {
							state = 1;
							setStateComponent();
							showErrorMessage("  Illegal Not Change ");
						} else {
							getLabelConfirmCancle().requestFocus();

							if (isSavePin()) {
								sendMsgChange();
							} else {
								setVisibleTextChange();
								focusPin(false);
							}
						}
					}
					break;
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					focusOrderConfirmGrid();
					break;
				// CanNotInsert is cleared at the start of every key press.
				case KeyEvent.VK_DELETE:
				case KeyEvent.VK_INSERT:
					CanNotInsert = true;
					break;
			}
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : volumeText_KeyPress");
			IFisSystem.println(e);
		}
	}

	/**
	 * Releasing Left selects the whole volume text.
	 */
	public void volumeText_KeyReleased(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
			getVolumeText().setSelectionStart(0);
			getVolumeText().setSelectionEnd(getVolumeText().getText().length());
		}
	}

	/*
	 * Service Type
	 */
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

	public void setSaveOrderStatus(boolean saveOrderStatus) {
		SaveOrderStatus = saveOrderStatus;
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
	 * Any failure, such as no selected row, yields "".
	 */
	private String getGridCell(int col) {
		try {
			return getOrderConfirmGrid().getGridCell(getSelectedRow(), col);
		} catch (Exception ex) {
			return "";
		}
	}

	/*
	 * Checks whether the selected put-through order may be moved to the given account.
	 */
	private boolean checkOrderPTD(String account, boolean displayError) {
		// Checks stop at the first failure, and each message is kept in chgaccountError even when
		// displayError is false. If the symbol is not found, only the investor rule applies and
		// the result is true.
		boolean valid = true;
		if (isINVESTOR()) {
			chgaccountError = "Customer No Authorize to change ptd order.";
			if (displayError) {
				showErrorMessage(chgaccountError);
			}
			valid = false;
		} else {
			OrdersConfirmT order = getOrderConfirm(getSelectedRow());
			String status = order.getStatus();
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(order.getSecSymbol()));
			if (sec != null) {
				if (sec.getMkstatus().isClose()) {
					chgaccountError = "Not time for change PTD.";
					if (displayError) {
						showErrorMessage(chgaccountError);
					}
					valid = false;
				} else if (order.getServiceType() != 'D') {
					chgaccountError = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE);
					if (displayError) {
						showErrorMessage(chgaccountError);
					}
					valid = false;
				} else {
					User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
					// The cast is reached only for non-investors.
					User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
					if (!trader_user.isCanChgPTD()) {
						chgaccountError = "UserID No Authorize to change ptd order.";
						if (displayError) {
							showErrorMessage(chgaccountError);
						}
						valid = false;
					} else {
						// A hot-key match replaces the typed account; without one, the typed value
						// is padded before the checks.
						String hotKeyAccount = OrderControlFunction.findInHotKey(account, 2);
						if (StringUtils.blank(hotKeyAccount)) {
							account = OrderControlFunction.accountPadding(account);
						} else {
							account = hotKeyAccount;
						}
						// The view user's own account passes without checkValidAccount.
						if (!account.equalsIgnoreCase(view_user.getAccID())
								&& !((BaseOrderScreen) getScreen()).checkValidAccount(account)) {
							chgaccountError = "Invalid Account ID";
							if (displayError) {
								showErrorMessage(chgaccountError);
							}
							valid = false;
						} else {
							ConfirmAccount confirm = new ConfirmAccount();
							confirm.setTrader_user(trader_user);
							confirm.setView_user(view_user);
							confirm.setOrd_status(status);
							confirm.setOrderPutthrough(order.isOrderPutthrough());
							String err_msg = OrderControlFunction.checkAccount(confirm, isCanChgAccNVDR());
							if (!StringUtils.blank(err_msg)) {
								chgaccountError = err_msg;
								if (displayError) {
									showErrorMessage(chgaccountError);
								}
								valid = false;
							}
						}
					}
				}
			}
		}
		return valid;
	}

	private ucp generateUcp() {
		if (getScreen() == null) {
			return null;
		}
		ucp checkPinMsg = new ucp(getScreen());
		PasswordString passwordString = new PasswordString();
		checkPinMsg.setAccID(MsgManager.getInstance().getCurrentUser().getUserID());
		checkPinMsg.setFlag('0');
		String pin = getPinText().getText();
		// The PIN is encrypted through PasswordString with length 10 before it goes into the
		// message, whose account field carries the user ID.
		passwordString.setPassword(pin, 10);
		checkPinMsg.setPin(new String(passwordString.getPasswordEncrypt()));
		checkPinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		return checkPinMsg;
	}

	public boolean updateCheckPin(Observable o) {
		boolean result = false;
		rcp resp = rcp.parse(o);
		if (resp != null) {
			try {
				result = true;
				// Any rcp reply returns true, but only a reply for the current user ID is acted
				// on.
				if (resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())) {
					if (resp.getReturnCode() == 0) {
						// The cast holds because the PIN panel is opened only for investors;
						// isSavePin() returns true for everyone else.
						InvestorUser investor = (InvestorUser) MsgManager.getInstance().getCurrentUser();
						if (investor.isSavePin()) {
							investor.setPin(getPinText().getText());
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
		return result;
	}

	private void sendMsgChange() {
		try {
			// action is reset first so a value from an earlier change never carries over.
			action = 0;
			// A price change, with or without an account change, goes through send(). Only account
			// or TTF changes without a price change take the dedicated messages below.
			if (CanChangePice) {
				if (CanChangeAcc) {
					action = 2;
				} else {
					action = 1;
				}
			} else if (CanChangeAcc || changeTTF) {
				// Put-through orders use Oht with action 3. Investors use Out when pre-trade risk
				// is on, otherwise Odt. Traders fall through to send() with action 2.
				if (getOrderConfirm(getSelectedRow()).isOrderPutthrough()) {
					action = 3;
					changeMessage(3, generateOht('0'));
					return;
				}
				action = 2;
				if (isINVESTOR()) {
					if (IFisScreenParameter.getSelf().isUsePreTradeRisk()) {
						changeMessage(3, generateOut('0'));
						return;
					}
					changeMessage(3, generateOdt('0'));
					return;
				}
			}
			send();
		} catch (Exception e) {
			IFisSystem.println("AOrderConfirmTPanel Exception : sendMsgChange");
			IFisSystem.println(e);
		}
	}

	private Label getPinLabel() {
		if (pinLabel == null) {
			try {
				pinLabel = new Label();
				pinLabel.setName("PinLabel");
				pinLabel.setFont(new Font("dialog", Font.BOLD, 14));
				pinLabel.setText("PIN");
				pinLabel.setBounds(0, 0, 33, 23);
				pinLabel.setForeground(Color.yellow);
				// This replaces the fixed font set above with the screen's font.
				pinLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return pinLabel;
	}

	private TextFixLength getPinText() {
		if (pinText == null) {
			try {
				pinText = new TextFixLength();
				pinText.setName("PinText");
				pinText.setBounds(30, 1, 80, 18);
				pinText.setMaxLength(IFisScreenParameter.getSelf().getMaxLengthPin());
				pinText.setDot(true);
				pinText.setEchoChar('*');
				pinText.setBackground(Color.white);
				pinText.setForeground(Color.black);
				pinText.setFont(new Font("dialog", Font.PLAIN, 12));
			} catch (Throwable ivjExc) {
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
				pinErrorLabel.setFont(IFisScreenParameter.getSelf().getFont());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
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
				pinPanel.setBounds(0, 96, 800, 21);
				pinPanel.setForeground(Color.white);
				pinPanel.add(getPinLabel(), getPinLabel().getName());
				pinPanel.add(getPinText(), getPinText().getName());
				pinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());
				// The panel starts hidden, and failures while building it are ignored.
				pinPanel.setVisible(false);
			} catch (Exception e) {
			}
		}
		return pinPanel;
	}

	/*
	 * Traders need no PIN; investors pass only when a kept PIN is available.
	 */
	private boolean isSavePin() {
		if (!isINVESTOR()) {
			return true;
		}
		boolean savePin = false;
		InvestorUser investor = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
		String pin = investor.getPin();
		// A PIN is reused only if it is non-blank, the screen keeps customer PINs, and the
		// investor saved it; it is then copied into the PIN field.
		if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && investor.isSavePin()) {
			getPinText().setText(pin);
			savePin = true;
		}
		return savePin;
	}

	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// A blank PIN on Enter does nothing. The local PinRule check runs before any server
			// request, and Up closes the panel.
			if (!StringUtils.blank(getPinText().getText())) {
				int checkResult = PinRule.checkPassword(0, getPinText().getText().trim());
				if (checkResult != 0) {
					getPinErrorLabel().setText(PinRule.showResult(checkResult));
					focusPin(true);
				} else {
					changeMessage(2, generateUcp());
				}
			}
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getPinPanel().setVisible(false);
			setStateComponent();
		}
	}

	private void focusPin(boolean error) {
		getPinPanel().setVisible(true);
		if (error) {
			getPinErrorLabel().setVisible(true);
		} else {
			getPinErrorLabel().setVisible(false);
		}
		// The field is cleared on every opening, so a rejected PIN must be typed again. Without an
		// error, the label is hidden but keeps its old text.
		getPinText().setText("");
		getPinText().requestFocus();
	}

	/**
	 * Runs on its own thread so the symbol requests do not block the caller. getDataCount is read
	 * again on every pass, so rows added or removed meanwhile change the bound.
	 */
	private void callThreadCheckSendRequest() {
		Thread t = new Thread("AOrderConfirmTPanel_callThreadCheckSendRequest") {
			public void run() {
				try {
					for (int row = 0; row < getDataCount(); row++) {
						// Rows without an order number have nothing to request and are skipped.
						if (getOrderConfirm(row) != null && getOrderConfirm(row).getOrderNo() != 0) {
							String secsymbol =
								SecurityFunction.TTF_TDR_ToNormalStock(getOrderConfirm(row).getSecSymbol());
							Securities sec = SecuritiesTable.getSecBySymbol(secsymbol);
							if (sec != null) {
								MsgManager.getInstance().checkSendRequest(sec, getScreen());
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
	 * Created lazily and reused, so every field is overwritten on each generatePreTradeMsg call.
	 */
	private PreTradeRiskControl getPreTradeCtrl() {
		if (pretrade == null) {
			pretrade = new PreTradeRiskControl(this.getScreen(), "CHANGE_ACC");
		}
		return pretrade;
	}

	/**
	 * Builds the change-account pre-trade request from the selected row, which must hold an order.
	 */
	private MessageBase generatePreTradeMsg() {
		MessageBase msg = null;
		OrdersConfirmT order = getOrderConfirm(getSelectedRow());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		// A trader (user type 'T') acts for the viewed account, so account ID and type come from
		// the view user, and the user is cast to TraderUser.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			getPreTradeCtrl().setTraderID(user.getUserID());
			getPreTradeCtrl().setAccountID(((TraderUser) user).getViewUser().getAccID());
			getPreTradeCtrl().setAcctype(((TraderUser) user).getViewUser().getAccType());
		} else {
			getPreTradeCtrl().setAccountID(user.getAccID());
			getPreTradeCtrl().setAcctype(user.getAccType());
		}

		getPreTradeCtrl().setOrderNo(order.getOrderNo());
		// Grid volumes carry thousands separators, so "1,000" is cut to "1000" and parsed as 1000.
		getPreTradeCtrl().setVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_vol))));
		getPreTradeCtrl().setPublishVolume(StringUtils.strToLong(KnFormat.cutComma(getGridCell(col_pub))));
		String price = getGridCell(col_price);
		getPreTradeCtrl().setShowPrice(price);
		// condition prices are sent with a zero numeric price
		if (OrderControlFunction.isConditionPrice(price)) {
			getPreTradeCtrl().setPrice("0.0");
		} else {
			getPreTradeCtrl().setPrice(price);
		}
		getPreTradeCtrl().setTrusteeID(this.getGridCell(col_ttf));
		getPreTradeCtrl().setOrderType(order.getSETOrderType());

		msg = getPreTradeCtrl().generateMsg();
		return msg;

	}

	private void send() {
		try {
			// Action 1 sends message 2 and action 2 sends message 3. The pre-trade risk setting
			// picks the builder, and any other action sends nothing.
			switch (action) {
					case 1 :
						if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
							changeMessage(2, generateOqt('0'));
						else
							changeMessage(2, generateOot('0'));
						break;
					case 2 :
						// When sellLocalCutForeign returns true, message 3 is not sent here and
						// decreaseForeign keeps its value.
						if (!sellLocalCutForeign()) 
						{
							decreaseForeign = 'N';
							if (IFisScreenParameter.getSelf().isUsePreTradeRisk())
								changeMessage(3, generateOut('0')); 
							else
								changeMessage(3, generateOdt('0'));
						}

						break;
					default :
						break;
			}
		} catch (Exception e) {
		IFisSystem.println("AOrderConfirmTPanel Exception : send");
		IFisSystem.println(e);
		}
	}


	/**
	 * Return the OrderTypeText property value.
	 * @return TextList
	 */
	public TextList getOrderTypeText() {
		// Built once from orderTypeChar and orderType as they stand at the first call, so
		// setInitOrderType should run before it.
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

				orderTypeText.setBounds(760,240,30,20);
				orderTypeText.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return orderTypeText;
	}

	/**
	 * Set the OrderTypeText property value.
	 * @param orderTypeText
	 */
	public void setOrderTypeText(TextList orderTypeText) {
		this.orderTypeText = orderTypeText;
	}
	/**
	 * Return the LabelOrderType property value.
	 * @return Label
	 */
	public Label getLabelOrderType() {
		if (labelOrderType == null) {
			try {
				labelOrderType = new Label();
				labelOrderType.setName("LabelOrderType");
				labelOrderType.setFont(new Font("dialog", Font.BOLD, 12));
				labelOrderType.setText("OT"); 
				labelOrderType.setBackground(Color.white);
				
				labelOrderType.setBounds(763,2, 30, 15);
				labelOrderType.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelOrderType;
	}
	/**
	 * Set the LabelOrderType property value.
	 * @param orderTypeLabel
	 */
	public void setLabelOrderType(Label orderTypeLabel) {
		labelOrderType = orderTypeLabel;
	}

	/* Adds the optional order types enabled by order control flags. */
	private void setInitOrderType() {
		// Each flag check looks for the letter first, so repeated calls never add a type twice,
		// and R stays single even when both SBL branches apply.
		String flagTSFC = OrderControlTable.getOrderControl("TSFC");
		if (flagTSFC != "") {
			if (flagTSFC.equalsIgnoreCase("Y") && orderTypeString.indexOf("T")==-1)
				orderTypeString += ",T";
		}
		
		String flagSPMS = OrderControlTable.getOrderControl("SELL_PLEDGE_MARGINABLE_STOCK");
		if (flagSPMS != "") {
			if (flagSPMS.equalsIgnoreCase("Y") && orderTypeString.indexOf("P")==-1)
				orderTypeString += ",P";
		}
		
		String flagSBL = OrderControlTable.getOrderControl("SBL_STYLE");
		
		if (flagSBL != "") {
			if (OrderControlFunction.isSBLStyleForOrderTypeR() && orderTypeString.indexOf("R")==-1)
				orderTypeString += ",R";
			
			if (flagSBL.equalsIgnoreCase("1")) {
				if (orderTypeString.indexOf("U")==-1)
					orderTypeString += ",U";
				if (orderTypeString.indexOf("X")==-1)
					orderTypeString += ",X";
			} 
			else if (flagSBL.equalsIgnoreCase("2")) {
				if (orderTypeString.indexOf("R")==-1)
					orderTypeString += ",R";
			}
		}

		// Each entry's first character becomes its key in orderTypeChar, so an entry must not be
		// empty or charAt(0) throws.
		orderType = FieldsList.list(orderTypeString, ',');
		
		orderTypeChar = new char[orderType.length];
		for (int i = 0; i < orderType.length; i++) {
			orderTypeChar[i] = orderType[i].charAt(0);
		}
	}
	public boolean isCanChgAccNVDR() {
		return canChgAccNVDR;
	}

	public void setCanChgAccNVDR(boolean b) {
		canChgAccNVDR = b;
	}

	public String getLimitSecurityType() {
		return limitSecurityType;
	}

	public long getLimitVolumeOfSecurityType() {
		return limitVolumeOfSecurityType;
	}

	public void setLimitSecurityType(String string) {
		limitSecurityType = string;
	}

	public void setLimitVolumeOfSecurityType(long l) {
		limitVolumeOfSecurityType = l;
	}

	public double getLimitValueOfSecurityType() {
		return limitValueOfSecurityType;
	}

	public void setLimitValueOfSecurityType(double d) {
		limitValueOfSecurityType = d;
	}

	public char getCondition() {
		return condition;
	}

	public void setCondition(char c) {
		condition = c;
	}

	public boolean isViewOrderByValue() {
		return viewOrderByValue;
	}

	public void setViewOrderByValue(boolean b) {
		viewOrderByValue = b;
	}

	public boolean isLargeViewOrder() {
		return largeViewOrder;
	}


	public void componentResized(ComponentEvent e) {
	}
	

	public void setLargeViewOrder(boolean b) {
		largeViewOrder = b;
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

	public void setDefaultFilterStatus(String defaultFilterStatus) {
		// A blank status is stored as given and turns default filtering off. Otherwise it is
		// stored in upper case and turns default filtering on.
		if (StringUtils.blank(defaultFilterStatus)) {
			DefaultFilterStatus = defaultFilterStatus;
			CanDefaultStatus = false;
		} else {
			DefaultFilterStatus = defaultFilterStatus.toUpperCase();
			CanDefaultStatus = true;
		}
	}
}
