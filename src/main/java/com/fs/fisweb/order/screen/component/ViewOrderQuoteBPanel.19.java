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
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

// Order-row editing: switching the edit fields in the grid, showing the
// confirmation and notice labels, and building error texts for cancel,
// change and remove actions.
public class ViewOrderQuoteBPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener, ComponentListener {
	private OrdersConfirmT orderConF = null;
	private boolean flagSendMsg = false;
	private char mode = 'N';
	public int tmp;
	
	public int col_vol;
	public int col_price;
	public int col_pub;
	public int col_acc ;
	public int col_ttf;
	
	public int state = 0;
	public boolean ConfirmSendOrder = false;

	public int WaitSendOrder;

	private char stockType = ' ';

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

	private Label TmpAccNameLabel = null;

	public void setTmpAccNameLabel(Label newTmpAccNameLabel) {
		TmpAccNameLabel = newTmpAccNameLabel;
		TmpAccNameLabel.setForeground(getForeground("FORE4"));
		TmpAccNameLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
	}

	private ScsGrid TmpAccNameGrid = null;

	public void setTmpAccNameGrid(ScsGrid newTmpAccNameGrid) {
		TmpAccNameGrid = newTmpAccNameGrid;
		TmpAccNameGrid.setGridTextColor(getForeground("FORE4"));
		TmpAccNameGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
	}

	public ScsGrid getTmpAccNameGrid() {
		return TmpAccNameGrid;
	}

	private String traderID = null;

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

	private String typeForLocalCutForeign = "C";
	private char typeForLocalCutForeignArr[];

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

	private boolean UpDownNextPage = false;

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

	private int winStyle = -1;
	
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
}
