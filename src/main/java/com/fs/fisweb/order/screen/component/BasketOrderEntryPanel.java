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

public class BasketOrderEntryPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Entries carry one to four comma-separated fields (for example "OrderStatus" and
	 * "PutThroughFlag,6"), so whatever reads them must accept missing trailing fields.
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
	
	private String columnSettingDefault[];
	
	/**
	 * This list has ClosePrice, PublishText, ConditionText and OrderTypeText, which
	 * columnSettingAll lacks, and it gives some shared columns different widths, so the two lists
	 * are not interchangeable.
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
	 * Every entry has eight pipe-separated fields. Several captions (VOLUME, PRICE, MATCHED,
	 * UNMATCH, PUBLISH, ENTRY, BK#, BK.ORD#) repeat the fourth field used in columnSettings.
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
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextArray ivjBasketText = null;
	private int winStyle = -1;
	private ScsGrid ivjnumberGrid = null;	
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
	private int row = 0;
	private TextList ivjsideList = null;
	private TextVolume ivjvolumeText = null;
	private TextPrice ivjpriceText = null;
	private TextVolume ivjpublishText = null;
	private TextList ivjconditionList = null;
	private CheckBoxes ivjcheckboxesPanel = null;
	private TextAccount ivjcustIDText = null;
	private ObjectOrderBasket orderBasket = null;	
	private boolean canCondition;
	private boolean warningValueGT3million;
	private String maxValue = "";
	private String minValue = "";	
	private boolean lockStockBuy;
	private boolean lockStockSell;
	private String typeForLocalCutForeign= "C";
	/**
	 * -1 means no row has been sent yet; approve() treats that as row 0.
	 */
	private int sendRow = -1;
	private boolean pause;
	private Button ivjpauseButton = null;
	private MarketBestPricePanel ivjmarketPanel = null;
	private Button ivjsendOrderButton = null;
	/**
	 * Starts as SEND_BASKET (1). The two mode constants are instance fields, not static ones.
	 */
	public int typeSend = 1;
	public final int SEND_BASKET =1;
	public final int SEND_ORDER =2;
	private String startATC = "";
	public static final String YES_NO_IGNORE[] = { "Y", "N", "I" };
	public static final String YES_NO[] = { "Y", "N" };
	private TextArray ivjtextArray = null;
	private Button ivjokButton = null;
	private Panel ivjokPanel = null;
	private Label ivjerrorLabel = null;
	private Panel ivjwarningPanel = null;
	private Label ivjwarningLabel = null;
	private Button ivjwarningButton = null;
	private boolean ans_no_price_limit = false;
	private boolean ans_no_gt_x = false;
	private boolean ans_no_oss = false;

	public static final String BUY = "BUY";
	public static final String SELL = "SELL";
	
	private boolean change_side = false;

	/**
	 * approve() and approveByOther() compare getOrderState() results against these codes, so the
	 * numbers must match the basket's state values; changing one side alone silently breaks those
	 * checks.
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

	private static final int CAN_NOT_CANCEL = 1100;
	private static final int SEND_OOT = 1202;
	private static final int CAN_NOT_CHANGE = 1200;
	private static final int CHANGE_PRICE = 1201;
	
	private static final int CAN_NOT_CHANGE_ACC = 1400;
	private static final int READY_TO_CHANGE_ACCOUNT = 1401;
	private static final int SEND_ODT = 1402;
	private static final int APPROVE_CHANGE_ACCOUNT = 1403;

	private static final int VIEW_MATCH = 1300;
	private static final int VIEW_CANCEL = 1302;
	private static final int VIEW_OPEN = 1301;
	private static final int VIEW_REJECT = 1303;
	private static final int VIEW_PENDING_CANCEL = 1305;
	private static final int VIEW_CANCEL_BY_SET = 1306;
	private static final int VIEW_APPROVE = 1304;
	private static final int VIEW_DISAPPROVE = 1307;

	private static final int NO_ERR = 0;

	/**
	 * Starts at 1 and goes up only through addOrderNextPage(), together with pageCount.
	 */
	private int page = 1;
	
	private int pageCount = 1;
	private Button ivjchangePriceButton = null;
	
	private BasketOrderEntryScreen basketScreen;

	private boolean orderTimeOut = true;
	private Button ivjnewBasketButton = null;
	private Button ivjremoveButton = null;

	private Panel ivjkeyOrderPanel = null;
	private Button ivjmodeButton = null;
	public static final int VIEW_ORDER = 2;
	public static final int KEY_ORDER = 1;
	/**
	 * The panel opens in key-entry mode, not view-order mode.
	 */
	private int mode = KEY_ORDER;
	private Panel ivjviewOrderPanel = null;
	private ScsGrid ivjviewOrderGrid = null;
	
	private int focus = 0;
	public static final int FOCUS_BASKET_TEXT = 1;
	private Button ivjchangeAccountButton = null;
	private Panel ivjchangeAccountPanel = null;
	private Label ivjnameLabel = null;
	private TextAccount ivjnewAccountText = null;
	private Button ivjchgAccOKButton = null;
	private TextList ivjorderTypeList = null;
	private String newAccount = "";

	private static final String BASKET_HALT = " BASKET HALT";
	private static final String BASKET_HALT_BUY = " Basket Halt Buy";
	private static final String BASKET_HALT_SELL = " Basket Halt Sell";
	private static final String AOM_HALT = " Auto Match Halt";
	private static final String AOM_HALT_BUY = " Auto Match Halt Buy";
	private static final String AOM_HALT_SELL = " Auto Match Halt Sell";

	private boolean skip_cant_change_acc;
	int Length = 20;
	
	/**
	 * One listener serves every control and routes by event source. Send, cancel-basket,
	 * cancel-order, ok, remove, new-basket, change-price, change-account, chgAccOK and mode react
	 * both to a key press and to a mouse click. Pause, sendOrder and warning react to both an
	 * action event and a key press.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getpauseButton())
				connEtoC12(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getsendOrderButton())
				connEtoC5(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getwarningButton())
				connEtoC14(e);
		};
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
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getbasketOrderEntryGrid())
				connEtoC11(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getBasketText())
				connEtoC39(e);
			if (e.getSource() == BasketOrderEntryPanel.this.getcustIDText())
				connEtoC41(e);			
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == BasketOrderEntryPanel.this.getcheckboxesPanel())
				connEtoC27(e);
		};
	};	
	public BasketOrderEntryPanel() {
		initialize();
	}
	/**
	 * The row cursor resets before the grids and check boxes are cleared, so the cleared page
	 * starts at its first row.
	 */
	public void addOrderNextPage() {
		row = 0;

		setLocationText();
		setSelectedRow(0);
		clearText();
		clearBasketGrid();
		clearViewOrderGrid();
		clearCheckBoxes();
		// 1005 is the same value as STOCK_ERR.
		requestFocusText(1005);
		
		// Page and page count each go up by one, so 1/1 becomes 2/2.
		setPage(getPage() + 1);
		setPageCount(getPageCount() + 1);
		setNumberInPage(getPage());
	}	
	/**
	 * If the answer text is blank after trimming, focus goes back to it and nothing else changes,
	 * not even the total amount.
	 */
	public void approve() {
		if(UtilString.blank(gettextArray().getText().trim())){
			gettextArray().requestFocus();
		}else{
		getbasketOrderEntryGrid().requestFocus();
		// With no row sent yet, the first row is the one being approved.
		if (sendRow == -1) {
			sendRow = 0;
		}
		int index = getIndex(sendRow);
		// The pending approvals are checked in a fixed order: decrease-foreign first, then
		// approve-by-you, then approve-by-other. The first match wins, so an order with more than
		// one flag handles only that one per call.
		if (getOrderBasket().isApproveDecreaseForeign(index)){
			decreaseForeign();
		}else if (getOrderBasket().isApproveByYou(index)){
			approveByYou();
		} else if (getOrderBasket().isApproveByOther(index)) {
			approveByOther();
		} else {
			// no pending approval for the sent row: re-check the current row's state
			getOrderBasket().checkState(getIndex(row));			
			// This fallback reads the state at row, not sendRow, and opens the prompt only for the
			// price-limit, value-above and OSS approval states.
			int state = getOrderBasket().getOrderState(getIndex(row));													
			if (state == APPROVE_PRICE_LIMIT
			|| state == APPROVE_VALUE_GT
			|| state == APPROVE_OSS ) {
				priceLimit_valueGT();
			}
		}	
		setTotalAmount();
		}	
	}
	/**
	 * Uses only the first character of the answer text. The text must not be empty, or charAt(0)
	 * throws StringIndexOutOfBoundsException. approve() checks for blank text only before it calls
	 * this.
	 */
	public void approveByOther() {		
		int index = getIndex(sendRow);
		
		getOrderBasket().setAnsApproveByOther(index, gettextArray().getText().charAt(0));
		if (getOrderBasket().getOrderState(index) == APPROVE_CHANGE_ACCOUNT) {					
			// The order is sent only if the account check moves the state to SEND_ODT. Any other
			// result leaves the ok panel as it was.
			getOrderBasket().checkChangeAccount(index, getNewAccount());
			int state = getOrderBasket().getOrderState(index);
			if (state == SEND_ODT) {
				sendMessage(index);				
				// The update message is cleared only after it has been sent, so the next send does
				// not resend it.
				getOrderBasket().getObjectOrder(index).clearUpdateMessage();
				
				setGridCellErrorMsg(sendRow);				
				getokPanel().setVisible(false);							
				// The basket account changes, and authorization runs again, only when the new
				// account differs from the displayed one, ignoring case.
				if (!getcustIDText().getText().equalsIgnoreCase(getNewAccount())) {
					getOrderBasket().setAccountID(getNewAccount());
					getcustIDText().setShowText(getNewAccount());	
					callThreadCheckAuthorize();					
				}
			}
			sendRow = index;
			// checkChangeAccount() runs whether or not the message was sent.
			checkChangeAccount();
		
		} else if (getOrderBasket().getOrderState(index) == APPROVE_ORDER_OTHER) {
			getOrderBasket().checkState(index);
			int state = getOrderBasket().getOrderState(index);
			
			// A SEND_OCT result sends the cancel and marks the order cancelled. A SEND_COMPLETE
			// result only closes the prompt. In both cases the send button is enabled again. Any
			// other state leaves the prompt open and the button unchanged.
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
	
	
}
