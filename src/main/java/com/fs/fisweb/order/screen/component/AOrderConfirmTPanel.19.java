package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.ScreenFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

/**
 * Panel listing order confirmations, with selection handling and the
 * confirmation, notice and error displays for cancel, change and remove
 * actions.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener
		, ComponentListener {

	private char side = ' ';
	private int selectedRow = -1;
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private OrdersConfirmT orderConF = null;
	private boolean showFilter;
	private boolean flagSendMsg = false;
	private String traderID = null;

	private int winStyle = -1;

	public int tmp;

	private Label TmpAccNameLabel = null;
	private ScsGrid TmpAccNameGrid = null;

	private boolean canReqFocus = false;

	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_acc;
	public int col_ttf;
	public int state = 0;
	public boolean ConfirmSendOrder = false;

	private char[] typeForLocalCutForeignArr;
	private String typeForLocalCutForeign = "C";
	public int WaitSendOrder;

	public String showprice;

	private boolean showCLOrderID;
	private char stockType = ' ';
	private boolean showInstrutionNo;
	private boolean showUp;
	
	private boolean UpDownNextPage = false;
	
	private boolean ShowAtiTradeScreen = false;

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

}
