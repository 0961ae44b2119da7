package com.fs.fisweb.order.screen.component;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.InfoDialog;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.screen.component.MarketPriceBySidePanel;
import com.fs.fisweb.order.data.ChkPriceDataObj;
import com.fs.fisweb.order.data.ChkPublishDataObj;
import com.fs.fisweb.order.data.OrdersConfirm;
import com.fs.fisweb.order.msg.order_web.Rov;
import com.torrenix.awt.ScsGrid;

import fs.awt.TextPrice;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class AOrderConfirmPanel2 extends BaseOrderPanel implements
		ColumnSelectable {
	/**
	 * Plain holder for the fields of the selected order. The setters store values as given, with
	 * no checks.
	 */
	public class OrderInfoObj {
		private long orderNo;
		private String secSymbol;
		private char side;
		private String trusteeID;
		private String status;
		private int statusCode;
		private long volume;
		private long matchVolume;
		private long unMatchVolume;
		private long publishVolume;
		private String orderPrice;
		private char board;
		private char quote;
		private char condition;
		private char serviceType;
		private char orderType;

		public char getBoard() {
			return board;
		}

		public char getCondition() {
			return condition;
		}

		public long getMatchVolume() {
			return matchVolume;
		}

		public long getOrderNo() {
			return orderNo;
		}

		public String getOrderPrice() {
			return orderPrice;
		}

		public char getOrderType() {
			return orderType;
		}

		public long getPublishVolume() {
			return publishVolume;
		}

		public char getQuote() {
			return quote;
		}

		public String getSecSymbol() {
			return secSymbol;
		}

		public char getServiceType() {
			return serviceType;
		}

		public int getStatusCode() {
			return statusCode;
		}

		public String getTrusteeID() {
			return trusteeID;
		}

		public long getUnMatchVolume() {
			return unMatchVolume;
		}

		public long getVolume() {
			return volume;
		}

		public char getSide() {
			return side;
		}

		public String getStatus() {
			return status;
		}

		// Setter
		public void setBoard(char board) {
			this.board = board;
		}

		public void setCondition(char condition) {
			this.condition = condition;
		}

		public void setMatchVolume(long matchVolume) {
			this.matchVolume = matchVolume;
		}

		public void setOrderNo(long orderNo) {
			this.orderNo = orderNo;
		}

		public void setOrderPrice(String orderPrice) {
			this.orderPrice = orderPrice;
		}

		public void setOrderType(char orderType) {
			this.orderType = orderType;
		}

		public void setPublishVolume(long publishVolume) {
			this.publishVolume = publishVolume;
		}

		public void setQuote(char quote) {
			this.quote = quote;
		}

		public void setSecSymbol(String secSymbol) {
			this.secSymbol = secSymbol;
		}

		public void setServiceType(char serviceType) {
			this.serviceType = serviceType;
		}

		public void setStatusCode(int statusCode) {
			this.statusCode = statusCode;
		}

		public void setTrusteeID(String trusteeID) {
			this.trusteeID = trusteeID;
		}

		public void setUnMatchVolume(long unmatchVolume) {
			this.unMatchVolume = unmatchVolume;
		}

		public void setVolume(long volume) {
			this.volume = volume;
		}

		public void setSide(char side) {
			this.side = side;
		}

		public void setStatus(String status) {
			this.status = status;
		}

	}

	private ScsGrid ivjOrderConfirmGrid = null;

	/**
	 * Upper bound for a valid selected row in cancelButton_ActionEvents.
	 */
	private int numberOfRow = 8; // grid number of row

	// Hold SecSymbol
	private String secSymbol = "";

	private char side = ' ';

	private int page = 0; // current page

	private int pageCount = 0;

	/**
	 * -1 means no row is selected. Callers check against -1 or require a value of 0 or more.
	 */
	private int selectedRow = -1;

	// Cache data for support page operation
	private OrdersConfirm[] ordersConfirm = null;

	private Button ivjCancelButton = null;

	private Label ivjLabelSide = null;

	private Label ivjLabelSymbol = null;

	private TextField ivjSideText = null;

	private TextFixLength ivjSymbolText = null;

	private Panel ivjControlPanel = null;

	private DPCompare compare;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Each entry is a comma-separated spec that starts with a column name. Some entries, such as
	 * "BrokerID" and "Condition", carry only the name.
	 */
	private String[] columnSettings = { "OrderNumber,72,L",
			"PutThroughFlag,6", "Side,16,L,BS", "Symbol,75,L", "OrderVolume,72",
			"OrderPrice,56,L", "TotalMatch,72", "Unmatch,72",
			"MatchVolume,72", "MatchPrice,60,L", "PublishVolume,72",
			"OrderStatus,60,L,ORD_ST", "TTF,10,C,TT", "OrderType,10,C,O",
			"ServiceType,9,C,V", "Entry,40,C,ENTRY", "OrderTime,45,L",
			"Status,15,C,ST", "Quote,10,C", "BrokerID", "BrokerOrderNumber",
			"Board,30,C,B", "Condition" };

	private String[] columnSettingAll;

	private String[] columnSettingDefault;

	private Label ivjLabelMsgText = null;

	private int winStyle = -1;

	private boolean afterCloseFlag = false;

	private Button ivjcancelBtn = null;

	private Button ivjconfirmBtn = null;

	private Panel ivjconfirmCancelPanel = null;

	private Label ivjconfirmLabel = null;

	private Label ivjconfirmLabel1 = null;

	private TextFixLength ivjpinText = null;

	private boolean showSymbol = false;

	private String orderStatus = null;

	private char userType = 'I';

	private boolean isShowAll = true;

	private String oldSec = "";

	private char[] cross_serviceType;

	private Panel ivjchangeTTFPanel = null;

	private Label ivjLabelTTF = null;

	private boolean canChangeTTF = false;

	private final int TTF = 1;

	private final int NVDR = 2;

	private ChoicePanel ivjChoice1 = null;

	private Button ivjconfirmChange = null;

	/**
	 * Indexes line up with the TTF and NVDR constants: TTF_Array[1] is "TTF" and TTF_Array[2] is
	 * "NVDR". Index 0 holds the blank choice.
	 */
	private String[] TTF_Array = { " ", "TTF", "NVDR" }; // first element is a blank entry

	private TextField ivjconfirmYN = null;

	private Button ivjUnChange = null;

	private Button ivjChange = null;

	private Label ivjbgLabel = null;

	private boolean canOperateChgPrice = false;

	private Label ivjLabelPrice = null;

	private TextFixLength ivjPriceText = null;

	private String defaultConfirm = "N"; // YesNoValue

	private Label ivjchgPriceLabel = null;

	private TextPrice ivjchgPriceText = null;

	private Label ivjchgPublishLabel = null;

	private TextFixLength ivjchgPublishText = null;

	private Label ivjchgVolumeLabel = null;

	private TextFixLength ivjchgVolumeText = null;

	private Panel ivjchgPricePanel = null;

	private ChkPriceDataObj chkPriceObj;

	private MarketPriceBySidePanel ivjMarketPriceBySidePanel1 = null;

	private SecurityData secdata;

	private Label ivjchgErrorMsgLabel = null;

	private String price = "";

	private long volume;

	private TextFixLength ivjchgConfirmYNText = null;

	private ChkPublishDataObj chkPublishObj;

	private long publish;

	private Button ivjchgPriceButton = null;

	private Label ivjhideLabel = null;

	private Label ivjchgErrorMsgLabel2 = null;

	// Info of the selected order
	private OrderInfoObj ordInfoObj;

	private Label ivjordNoLabel = null;

	private String[] stringPrice = { "MP", "ATC", "ATO", "MKT", "MTL" };

	private boolean isPressEnter = false;

	private boolean checkComplete = false;

	private Button ivjhideErrChgPrice = null;

	private boolean ShowTextStatus = true;

	private boolean ShowExeColorBySellColor;

	private final int NEXT = 1;

	private final int PREV = 2;

	private Label ivjpwdLabel = null;

	private TextFixLength ivjpwdText = null;

	private Panel ivjpwdPanel = null;

	private boolean validPwd = false;

	private Label ivjerrPwdLabel = null;

	private InfoDialog infoDialog;

	/**
	 * Holds cancel_order, chg_ttf, chg_price or no_operation (-1). It is reset to no_operation
	 * after a change is sent and when the cancel confirmation is dismissed with Enter.
	 */
	private int takeOperation = -1;

	private static final int cancel_order = 1;

	private static final int chg_ttf = 2;

	private static final int chg_price = 3;

	private static final int no_operation = -1;

	private static final String errInfoDialog = "Error Message from Server";

	private SecurityData sd = null;

	private boolean IPO_ERROR = false;

	private boolean investorCanKey_ATO_ATC_MP = false;

	private boolean scrBypassCheckCustPin = false;

	private boolean authorizeChgPrice = false;

	private boolean scrCanOperateChgTtf = true;

	private int maxLengthPWD = 0;

	private boolean disableKeySlash = false;

	private boolean verifyPWDItself = true;

	private boolean investorCanKey_MP = false;

	private String showPrice;

	private int tempSelectRow = -1;

	private boolean keyUpToFirstRow;

	private boolean canCancelOnly;

	private boolean SkipChangePublish;

	private boolean CanChangePrice;

	private boolean ValueChange;

	private double tmpPrice = 0;

	private double tmpQty = 0;

	private double tmpPublish = 0;

	private boolean priceChange = false;

	private boolean qtyChange = false;

	private boolean pubChange = false;

	private boolean ConnectGateway;

	private Rov rov = null;

	private boolean CanChgPubForInvestor;

	/**
	 * The two filter arrays are parallel, so they must keep the same length and order. For
	 * example, "MATCH" at index 4 pairs with "MXX" at index 4.
	 */
	private String[] listfilterST_Text = { "", "APPROV", "CANCEL", "CHANGE",
			"MATCH", "OPEN", "PEND", "REJECT" };

	private String[] listfilterST_Code = { "", "AXX", "XXX", "CXX", "MXX",
			"OXX", "PXX", "RXX" };

	private ChoicePanel ivjChoiceST = null;

	private boolean filterOrdST = false;

	private Label ivjLabelST = null;

	private Panel ivjPanelST = null;

	private boolean FlagSendApproveMaxValue = false;

	/**
	 * Static, so the count is shared by every instance. panelID holds the per-instance value.
	 */
	private static int countPanelID = 0;

	private int panelID = 0;

	private boolean multiOrderAndOrderConfirm = false;

	private boolean waitPinResponse = false;

	private Checkbox ivjsavepinCheckbox = null;

	private Checkbox ivjsavepinCheckbox1 = null;

	private boolean SkipSavePin = false;

	int Length = 20;

	private static final char ODDBOARD = 'O';

	private String limitSecurityType;

	private long limitVolumeOfSecurityType;

	private double limitValueOfSecurityType;

	/**
	 * Each handler compares the event source by identity against the panel's own components. The
	 * checks are separate ifs rather than else-if, so every branch whose component matches runs.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener,
			java.awt.event.TextListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getCancelButton()) {
				connEtoC3();
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmBtn()) {
				connEtoC4(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getcancelBtn()) {
				connEtoC5(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChange()) {
				connEtoC15(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getUnChange()) {
				connEtoC16(e);
			}
		}

		/**
		 * All key handling happens on key press. keyReleased and keyTyped do nothing.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getSideText()) {
				connEtoC2(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmBtn()) {
				connEtoC9(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getcancelBtn()) {
				connEtoC8(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getpinText()) {
				connEtoC7(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getSymbolText()) {
				connEtoC1(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChoice1()) {
				connEtoC11(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmChange()) {
				connEtoC12(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getconfirmYN()) {
				connEtoC10(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChange()) {
				connEtoC13(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getUnChange()) {
				connEtoC14(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgPriceText()) {
				connEtoC17(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getPriceText()) {
				connEtoC18(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgConfirmYNText()) {
				connEtoC19(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgVolumeText()) {
				connEtoC20(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgPublishText()) {
				connEtoC21(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getchgPriceButton()) {
				connEtoC22(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getpwdText()) {
				connEtoC23(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChoiceST()) {
				connEtoC35(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getsavepinCheckbox()) {
				connEtoC36(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this
					.getsavepinCheckbox1()) {
				connEtoC37(e);
			}
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		/**
		 * Grid and field clicks are handled on mouse press. Only the save-PIN checkboxes react to
		 * mouseClicked.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getOrderConfirmGrid()) {
				connEtoC24(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getSymbolText()) {
				connEtoC25(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelSymbol()) {
				connEtoC26(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getSideText()) {
				connEtoC27(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelSide()) {
				connEtoC28(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getbgLabel()) {
				connEtoC29(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getPriceText()) {
				connEtoC30(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelPrice()) {
				connEtoC31(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelMsgText()) {
				connEtoC32(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getLabelST()) {
				connEtoC33(e);
			}

			if (e.getSource() == AOrderConfirmPanel2.this.getChoiceST()) {
				connEtoC34(e);
			}
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}

		public void textValueChanged(java.awt.event.TextEvent e) {
			if (e.getSource() == AOrderConfirmPanel2.this.getpinText()) {
				connEtoC6(e);
			}
		}
	};

	public AOrderConfirmPanel2() {
		super();
		initialize();
	}

	/*
	 * Clicking the background moves focus to the entry fields when a row is
	 * selected.
	 */
	public void bgLabel_MousePressed(MouseEvent mouseEvent) {
		// Focus moves only when a row is selected.
		if (getSelectedRow() != -1) {
			moveToSymbolField();
		}
	}

	public void button1_KeyPressed(KeyEvent keyEvent) {
	}

	/**
	 * Hides the confirm panel only. The Enter path in cancelBtn_KeyPressed also returns focus to
	 * the grid and resets takeOperation.
	 */
	public void cancelBtn_ActionPerformed(ActionEvent actionEvent) {
		showConfirmPanel(false);
	}

	public void cancelBtn_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		// Enter closes the confirmation, returns focus to the grid and clears any pending
		// operation.
		case KeyEvent.VK_ENTER:
			showConfirmPanel(false);
			getOrderConfirmGrid().requestFocus();
			setTakeOperation(no_operation);
			break;
		// Space is consumed, so it has no effect on this button.
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		// Left moves focus back to the confirm button beside it.
		case KeyEvent.VK_LEFT:
			getconfirmBtn().requestFocus();
			break;
		default:
			break;
		}
	}

	/*
	 * Shows the cancel confirmation for the selected order. Traders confirm
	 * with the button; investors go on to enter their PIN.
	 */
	public void cancelButton_ActionEvents() {
		// Nothing happens unless a row from 0 to numberOfRow - 1 is selected and the cancel button
		// is enabled. With numberOfRow = 8, rows 0 to 7 qualify.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow()
				&& getCancelButton().isEnabled()) {
			// keepOrdInfo must run before ordInfoObj is read for the confirmation text.
			keepOrdInfo();
			// The PIN field is cleared each time a cancel confirmation opens.
			getpinText().setText("");
			String confirmMsg = " Cancel Ord#  : " + ordInfoObj.getOrderNo();
			getconfirmLabel().setText(confirmMsg);
			showConfirmPanel(true);
			// Traders ('T') confirm with the button, which gets focus. Investors ('I') only mark a
			// pending cancel, and only when multiOrderAndOrderConfirm is off. Any other user type
			// just sees the panel.
			if (getUserType() == 'T') {
				getconfirmBtn().setEnabled(true);
				getconfirmBtn().requestFocus();
			} else if (getUserType() == 'I' && !isMultiOrderAndOrderConfirm()) {
				setTakeOperation(cancel_order);
			}
		}
	}

	/*
	 * Sends the change request for the selected order and restores the
	 * panel afterwards.
	 */
	public void change_ActionPerformed(ActionEvent actionEvent) {
		// Any user whose type is not 'T' is cast to InvestorUser here, so a non-trader user that
		// is not an InvestorUser throws ClassCastException. The trimmed password field text is
		// stored as that user's PIN before the change message is sent.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser())
					.setPin(getpwdText().getText().trim());
		}
		// The selected row is recorded before the change message is sent.
		setTempSelectRow(getSelectedRow());
		getLabelTTF().requestFocus();
		changeMessage(1, generateOdv('1'));
		// The pending operation is cleared once the change request has gone out.
		setTakeOperation(no_operation);
		hideChange();
		// After hideChange, the TTF panel is reused to show the result text. The cancel button is
		// shown again, and checkCancelEnable recomputes whether it is enabled.
		getchangeTTFPanel().setVisible(true);
		getLabelTTF().setVisible(true);
		getLabelTTF().setText(" The Change Operation has been Performed");
		getCancelButton().setVisible(true);
		checkCancelEnable();
	}

	public void change_KeyPressed(KeyEvent keyEvent) {
		// Space is consumed. Up and Down re-show the cancel button. Right moves focus to the
		// UnChange button and is consumed so no further handling sees it.
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			getCancelButton().setVisible(true);
			break;
		case KeyEvent.VK_RIGHT:
			getUnChange().requestFocus();
			keyEvent.consume();
			break;
		default:
			break;
		}
	}

}
