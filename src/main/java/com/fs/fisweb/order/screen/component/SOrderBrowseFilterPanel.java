/*
 * Shows a row of labelled order-filter inputs: symbol, side, price, account, order number, status,
 * quote, entry, put-through and service type. Other code reads and writes them through the
 * getFilter_/setFilter_ pairs. The FilterSettings array sets both the left-to-right layout built
 * by resize() and the order in which Tab, arrow keys and mouse clicks move focus, and Index holds
 * the current position in it. Key and mouse events from every input go to one shared
 * IvjEventHandler, then through a connEtoC wrapper that swallows exceptions, and end in
 * filterCommandKeyPressed or a MousePressed_ method. Inputs are created lazily by their getters,
 * and initialize() adds them all before registering listeners.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoiceText;
import com.fs.fisweb.base.screen.component.OrderStatusPanel;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * ORDER BROWSE FILTER PANEL
 * 
 */

public class SOrderBrowseFilterPanel extends BaseOrderPanel {

	/**
	 * Each entry has the form "Name,LABEL". Name is compared case-insensitively with the
	 * underscore constants below to pick the input, and LABEL is the caption resize() puts above
	 * it. An entry's position is both its layout slot and its focus position; the default ten
	 * entries use positions 0 to 9. Every entry must contain a comma, because filterGetName cuts
	 * the string at the first one.
	 */
	private String[] FilterSettings = { "Symbol,STOCK", "Side,SIDE",
			"Price,PRICE", "Account,ACCOUNT", "Order#,ORDER#", "Status,ST",
			"Quote,QT", "Entry,ENTRY", "Puttrough,VT", "ServiceType,SV" };

	/**
	 * Position in FilterSettings of the input that focus was last moved to. filterFocusTo wraps it
	 * into 0..length-1 before using it, and setFilterSettings does not reset it.
	 */
	private int Index = 0;
	/**
	 * These names must match the text before the comma in FilterSettings entries. Both
	 * filterFocusTo and resize compare them with equalsIgnoreCase, so "symbol,STOCK" would also
	 * select the symbol input.
	 */
	public static final String _SYMBOL = "Symbol";
	public static final String _SIDE = "Side";
	public static final String _PRICE = "Price";
	public static final String _ACCOUNT = "Account";
	public static final String _ORDER_NO = "Order#";
	public static final String _STATUS = "Status";
	public static final String _QUOTE = "Quote";
	public static final String _ENTRY = "Entry";
	public static final String _PUTTROUGH = "Puttrough";
	public static final String _SERVICETYPE = "ServiceType";
	private java.awt.Label ivjLabelAccount = null;
	private java.awt.Label ivjLabelEntry = null;
	private java.awt.Label ivjLabelOrderNo = null;
	private java.awt.Label ivjLabelPrice = null;
	private java.awt.Label ivjLabelQT = null;
	private java.awt.Label ivjLabelSide = null;
	private java.awt.Label ivjLabelST = null;
	private java.awt.Label ivjLabelSV = null;
	private java.awt.Label ivjLabelSymbol = null;
	private TextFixLength ivjAccountText = null;
	private TextFixLength ivjEntryText = null;
	private TextFixLength ivjOrderNoText = null;
	private TextFixLength ivjPriceText = null;
	private ChoiceText ivjQTText = null;
	private ChoiceText ivjSideText = null;
	private OrderStatusPanel ivjSTText = null;
	private TextFixLength ivjServiceTypeText = null;
	private TextAutoPanel ivjSymbolText = null;

	/**
	 * A single instance serves every input. Each handler compares the event source by identity
	 * with the getters' cached components, so it only recognises components those getters
	 * returned. The checks are independent ifs rather than else-ifs, so a source that matched two
	 * getters would run both wrappers.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener {

		/**
		 * Only focus arriving on the panel itself is handled, because the inputs are never given
		 * this focus listener.
		 */
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == SOrderBrowseFilterPanel.this)
				connEtoC22(e);
		}

		public void focusLost(java.awt.event.FocusEvent e) {
		}

		/**
		 * Every input's key press ends in the same filterCommandKeyPressed; the separate connEtoC
		 * methods only wrap it per input. The panel is not registered as a key source here, so
		 * events that filterCommandKeyPressed re-dispatches from the panel do not come back to
		 * this method.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == SOrderBrowseFilterPanel.this.getSymbolText())
				connEtoC1(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getSideText())
				connEtoC2(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getPriceText())
				connEtoC5(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getAccountText())
				connEtoC7(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getOrderNoText())
				connEtoC9(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getQTText())
				connEtoC13(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getEntryText())
				connEtoC15(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this
					.getPutThroughText())
				connEtoC17(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this
					.getServiceTypeText())
				connEtoC19(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getSTText())
				connEtoC11(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		/**
		 * A press on an input makes that input's FilterSettings position current. A press on the
		 * panel background only requests focus for the panel (connEtoC21).
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == SOrderBrowseFilterPanel.this.getSymbolText())
				connEtoC3(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getSideText())
				connEtoC4(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getPriceText())
				connEtoC6(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getAccountText())
				connEtoC8(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getOrderNoText())
				connEtoC10(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getQTText())
				connEtoC14(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getEntryText())
				connEtoC16(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this
					.getPutThroughText())
				connEtoC18(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this
					.getServiceTypeText())
				connEtoC20(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this)
				connEtoC21(e);
			if (e.getSource() == SOrderBrowseFilterPanel.this.getSTText())
				connEtoC12(e);
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}

	};

	/**
	 * Shared by all inputs and by the panel; initConnections registers it, so it must exist before
	 * initialize() runs, which field initialisation order guarantees.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private ChoiceText ivjPutThroughText = null;
	private java.awt.Label ivjLabelPutThrough = null;

	/**
	 * SOrderBrowseFilterPanel constructor comment.
	 */
	public SOrderBrowseFilterPanel() {
		super();
		// Builds, adds and wires all inputs. Until resize() or setFilterSettings runs, their
		// positions come from the bounds set in the getters.
		initialize();
	}

	/**
	 * Override : ไม่สน message
	 */
	protected boolean checkCancelMessage(int channelType, MessageBase msg) {
		return false;
	}

	/**
	 * Override : ไม่สน message
	 */
	protected boolean checkRequestMessage(int channelType, MessageBase msg) {
		return false;
	}

	/**
	 * Clears all filter fields.
	 */
	public void clear() {
		// Text inputs are emptied and each choice input goes back to index 0, the single-space
		// first entry of its list. Index and the layout are left unchanged.
		getAccountText().setText("");
		getSTText().setText("");

		getPriceText().setText("");
		getEntryText().setText("");
		getOrderNoText().setText("");

		getSideText().setIndex(0);
		getQTText().setIndex(0);
		getSymbolText().setText("");
		// With index 0 selected, getFilter_Putthrough returns ' ' through its default branch.
		getPutThroughText().setIndex(0);
		getServiceTypeText().setText("");
	}

	/**
	 * Each connEtoC wrapper catches any Throwable and passes it to handleException, which discards
	 * it. An exception thrown in a key or mouse handler therefore never reaches the AWT event
	 * dispatch code and is not reported.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_SymbolText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_OrderNoText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_STText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_STText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_QTText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_QTText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_EntryText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_EntryText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_PutThroughText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_PutThroughText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_ServiceTypeText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_SideText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_ServiceTypeText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached only for presses on the panel background; see MousePressed_SOrderBrowseFilterPanel.
	 */
	private void connEtoC21(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_SOrderBrowseFilterPanel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached when the panel itself gains focus, which focusGained checks.
	 */
	private void connEtoC22(java.awt.event.FocusEvent arg1) {
		try {
			this.FocusGained_SOrderBrowseFilterPanel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_SymbolText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_SideText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_PriceText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_PriceText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_AccountText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.MouseEvent arg1) {
		try {
			this.MousePressed_AccountText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			this.KeyPressed_OrderNoText(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Handles the navigation and filter keys of the filter fields.
	 */
	private void filterCommandKeyPressed(KeyEvent e) {
		// Keys not listed in any case are ignored here and left to the input's own handling. Only
		// Tab is consumed.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_TAB:
			if (e.isShiftDown()) {
				// Shift+Tab moves one position back and plain Tab one forward, both wrapping at
				// the ends of FilterSettings.
				filterFocus(-1);
			} else {
				filterFocus(1);
			}
			// Consuming the Tab stops the input and any later listeners from acting on it a second
			// time.
			e.consume();
			break;
		case KeyEvent.VK_ENTER:
			// Enter first normalizes the symbol and service type through filtering(), then asks
			// for focus on the panel. If the panel gains focus, its focus handler sends focus on
			// to the input at position 0.
			filtering();

			requestFocus();
			// falls through: the key is also passed on to the panel
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_PAGE_UP:
			// The copy keeps the id, modifiers and key code but names the panel as its source and
			// uses 0 as the time. Listeners registered on the panel elsewhere see Enter, Up, Down,
			// Page Up and Page Down as coming from the panel.
			KeyEvent e1 = new KeyEvent(this, e.getID(), 0, e.getModifiers(), e.getKeyCode());
			dispatchEvent(e1);
			break;
		case KeyEvent.VK_LEFT:
			// Left and Right move to the previous or next filter input without consuming the
			// event.
			filterFocus(-1);
			break;
		case KeyEvent.VK_RIGHT:
			filterFocus(+1);
			break;
		}
	}

	/**
	 * Moves relative to the current Index, so filterFocus(0) focuses the current input again. The
	 * MousePressed_ handlers use it this way right after setting Index.
	 */
	public void filterFocus(int posIncrease) {
		filterFocusTo(Index + posIncrease);
	}

	/**
	 * Any value at or above the length becomes 0 and any negative value becomes the last position.
	 * With ten entries, 9 + 1 = 10 gives 0, 0 - 1 = -1 gives 9, and the not-found value 10 from
	 * filterGetPos also gives 0.
	 */
	private void filterFocusTo(int value) {
		Index = value;
		int max = FilterSettings.length;
		if (Index >= max) {
			Index = 0;
		}
		if (Index < 0) {
			Index = max - 1;
		}
		// If the name at this position matches no known constant, no input receives focus, but
		// Index still keeps the position.
		String textField = this.filterGetName(Index);

		if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._SYMBOL)) {
			this.getSymbolText().requestFocus();
			// Selecting the whole text means the next typed characters replace the old value
			// instead of being appended.
			this.getSymbolText().setSelectionStart(0);
			this.getSymbolText().setSelectionEnd(this.getSymbolText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._SIDE)) {
			this.getSideText().requestFocus();
			this.getSideText().setSelectionStart(0);
			this.getSideText().setSelectionEnd(this.getSideText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._PRICE)) {
			this.getPriceText().requestFocus();
			this.getPriceText().setSelectionStart(0);
			this.getPriceText().setSelectionEnd(this.getPriceText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._ACCOUNT)) {
			this.getAccountText().requestFocus();
			this.getAccountText().setSelectionStart(0);
			this.getAccountText().setSelectionEnd(this.getAccountText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._ORDER_NO)) {
			this.getOrderNoText().requestFocus();
			this.getOrderNoText().setSelectionStart(0);
			this.getOrderNoText().setSelectionEnd(this.getOrderNoText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._STATUS)) {
			// The status input only receives focus; no selection is set on it.
			this.getSTText().requestFocus();
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._QUOTE)) {
			this.getQTText().requestFocus();
			this.getQTText().setSelectionStart(0);
			this.getQTText().setSelectionEnd(this.getQTText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._ENTRY)) {
			this.getEntryText().requestFocus();
			this.getEntryText().setSelectionStart(0);
			this.getEntryText().setSelectionEnd(this.getEntryText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._PUTTROUGH)) {
			this.getPutThroughText().requestFocus();
			this.getPutThroughText().setSelectionStart(0);
			this.getPutThroughText().setSelectionEnd(this.getPutThroughText().getText().length());
		} else if (textField.equalsIgnoreCase(SOrderBrowseFilterPanel._SERVICETYPE)) {
			this.getServiceTypeText().requestFocus();
			this.getServiceTypeText().setSelectionStart(0);
			this.getServiceTypeText().setSelectionEnd(this.getServiceTypeText().getText().length());
		}
	}

	public String filterGetName(int pos) {
		// Returns the text before the first comma: "Order#,ORDER#" gives "Order#". pos must lie
		// within FilterSettings.
		return FilterSettings[pos].substring(0, FilterSettings[pos].indexOf(","));
	}

	/**
	 * Scans from the last entry down to the first, so with duplicate names the highest position
	 * wins. With the default settings, "Account" gives 3.
	 */
	public int filterGetPos(String textField) {
		int valx = FilterSettings.length;
		String tmp = null;
		for (int val = valx - 1; val >= 0; val--) {
			tmp = this.filterGetName(val);
			if (textField.equalsIgnoreCase(tmp)) {
				valx = val;
				// Setting val to -1 ends the loop after the first match found from the end.
				val = -1;
			}
		}
		// Returns FilterSettings.length when no entry matches, for example for an input left out
		// by setFilterSettings. The following filterFocus(0) then wraps that value to position 0.
		return valx;
	}

	/**
	 * Normalizes the symbol and service type fields before filtering.
	 */
	private void filtering() {
		// Symbol
		this.getSymbolText().setText(this.getSymbolText().getText().trim().toUpperCase());
		// The symbol is first trimmed and upper-cased in place. It is then looked up with
		// OrderControlFunction.findInHotKey using type 1, and a non-null result replaces the text.
		String str = OrderControlFunction
				.findInHotKey(this.getSymbolText().getText().trim().toUpperCase(), 1);
		if (str != null) {
			this.getSymbolText().setText(str);
		} else {
			// Without a hot-key match, the symbol is kept only if a securities table is available
			// and SecuritiesTable.getSecBySymbol finds a security for it; otherwise the text is
			// cleared.
			str = this.getSymbolText().getText();
			SecuritiesTable scTbl = MsgManager.getInstance().getSecuritiesTable();
			if (scTbl != null) {
				Securities sec = SecuritiesTable.getSecBySymbol(str);
				if (sec == null) {
					this.getSymbolText().setText("");
				}
			} else {
				// When no securities table is loaded, no symbol can be confirmed, so the input is
				// always cleared.
				this.getSymbolText().setText("");
			}
		}

		// Service Type
		this.getServiceTypeText().setText(this.getServiceTypeText().getText().toUpperCase());
	}

	private void FocusGained_SOrderBrowseFilterPanel(java.awt.event.FocusEvent arg1) {
		// Whenever the panel itself gains focus, focus moves to the input at position 0 of
		// FilterSettings, whatever Index was before.
		filterFocusTo(0);
	}

	/**
	 * Return the AccountText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getAccountText() {
		// Each getter creates its component on first call and returns the same instance
		// afterwards. The event handler's identity checks rely on that. If a setter in the try
		// block throws, the exception is discarded and the partly configured component is kept.
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setText("");
				ivjAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Bounds give the starting position and size. resize() later changes only the
				// location and uses this width to place the next input.
				ivjAccountText.setBounds(259, 15, 100, 20);
				ivjAccountText.setUpperCase(true);
				ivjAccountText.setMaxLength(10);
				ivjAccountText.setEnableLeftRightForHotkey(false);
				ivjAccountText.setTypeText(1 - 1);
				// Replaces the dialog font set earlier, so the account input ends up showing
				// 14-point bold Courier.
				ivjAccountText.setFont(new Font("Courier", Font.BOLD, 14));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the EntryText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getEntryText() {
		if (ivjEntryText == null) {
			try {
				ivjEntryText = new TextFixLength();
				ivjEntryText.setName("EntryText");
				ivjEntryText.setText("");
				ivjEntryText.setBackground(java.awt.Color.gray);
				ivjEntryText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjEntryText.setBounds(519, 15, 55, 20);
				ivjEntryText.setTypeText(3 - 1);
				ivjEntryText.setMaxLength(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEntryText;
	}

	/**
	 * Return the account filter value.
	 */
	public String getFilter_Account() {
		// All string getters return the trimmed text of their input, so an input holding only
		// spaces reads as "".
		return this.getAccountText().getText().trim();
	}

	/**
	 * Return the entry filter value.
	 */
	public String getFilter_Entry() {
		return this.getEntryText().getText().trim();
	}

	/**
	 * Return the order number filter value.
	 */
	public long getFilter_OrderNo() {
		// The trimmed order-number text is converted by StringUtils.strToLong.
		return StringUtils.strToLong(this.getOrderNoText().getText().trim());
	}

	/**
	 * Return the price filter value.
	 */
	public String getFilter_Price() {
		return this.getPriceText().getText().trim();
	}

	/**
	 * Return the put-through filter value.
	 */
	public char getFilter_Putthrough() {

		// Choice positions map to codes: 1 "Normal" gives '0', 2 "1 Firm" gives '1', 3 "2 Firm"
		// gives '2', 4 "Putthrough" gives '3'. Index 0 (blank) and any other index give ' '.
		switch (this.getPutThroughText().getIndex()) {
		case 1:
			return '0';
		case 2:
			return '1';
		case 3:
			return '2';
		case 4:
			return '3';
		default:
			return ' ';
		}
	}

	/**
	 * Return the quote filter value.
	 */
	public char getFilter_Quote() {
		// Takes only the first character of the quote text, so the text must not be empty. The
		// blank first choice yields ' '.
		return this.getQTText().getText().charAt(0);
	}

	/**
	 * Return the service type filter value.
	 */
	public String getFilter_ServiceType() {
		return this.getServiceTypeText().getText().trim();
	}

	/**
	 * Return the side filter value.
	 */
	public char getFilter_Side() {
		// Takes only the first character, so a side text of "SELL" gives 'S' and "BUY" gives 'B'.
		return this.getSideText().getText().charAt(0);
	}

	/**
	 * Return the status filter value.
	 */
	public String getFilter_Status() {
		return this.getSTText().getText().trim();
	}

	/**
	 * Return the stock symbol filter value.
	 */
	public String getFilter_StockSymbol() {
		return this.getSymbolText().getText().trim();
	}

	/**
	 * Return the FilterSettings property value.
	 * 
	 * @return String[]
	 */
	public String[] getFilterSettings() {
		// Returns the array held by the panel, not a copy, so changes to its elements change focus
		// order and the next resize().
		return FilterSettings;
	}

	/**
	 * Return the LabelAccount property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelAccount() {
		if (ivjLabelAccount == null) {
			try {
				ivjLabelAccount = new java.awt.Label();
				ivjLabelAccount.setName("LabelAccount");
				ivjLabelAccount.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelAccount.setText("ACCOUNT");
				ivjLabelAccount.setBounds(259, 0, 61, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccount;
	}

	/**
	 * Return the LabelEntry property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelEntry() {
		if (ivjLabelEntry == null) {
			try {
				ivjLabelEntry = new java.awt.Label();
				ivjLabelEntry.setName("LabelEntry");
				ivjLabelEntry.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelEntry.setText("ENTRY");
				ivjLabelEntry.setBounds(519, 0, 40, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelEntry;
	}

	/**
	 * Return the LabelOrderNo property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelOrderNo() {
		if (ivjLabelOrderNo == null) {
			try {
				ivjLabelOrderNo = new java.awt.Label();
				ivjLabelOrderNo.setName("LabelOrderNo");
				ivjLabelOrderNo.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelOrderNo.setText("ORDER#");
				ivjLabelOrderNo.setBounds(364, 0, 49, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelOrderNo;
	}

	/**
	 * Return the LabelPrice property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelPrice() {
		if (ivjLabelPrice == null) {
			try {
				ivjLabelPrice = new java.awt.Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelPrice.setText("PRICE");
				ivjLabelPrice.setBackground(java.awt.Color.white);
				ivjLabelPrice.setBounds(159, 0, 41, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}

	/**
	 * Return the LabelPutThrough property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelPutThrough() {
		if (ivjLabelPutThrough == null) {
			try {
				ivjLabelPutThrough = new java.awt.Label();
				ivjLabelPutThrough.setName("LabelPutThrough");
				ivjLabelPutThrough.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelPutThrough.setText("VT");
				ivjLabelPutThrough.setBounds(579, 0, 20, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPutThrough;
	}

	/**
	 * Return the LabelQT property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelQT() {
		if (ivjLabelQT == null) {
			try {
				ivjLabelQT = new java.awt.Label();
				ivjLabelQT.setName("LabelQT");
				ivjLabelQT.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelQT.setText("QT");
				ivjLabelQT.setBounds(479, 0, 22, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelQT;
	}

	/**
	 * Return the LabelSide property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new java.awt.Label();
				ivjLabelSide.setName("LabelSide");
				ivjLabelSide.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBackground(java.awt.Color.white);
				ivjLabelSide.setBounds(109, 0, 30, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}

	/**
	 * Return the LabelST property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelST() {
		if (ivjLabelST == null) {
			try {
				ivjLabelST = new java.awt.Label();
				ivjLabelST.setName("LabelST");
				ivjLabelST.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelST.setText("ST");
				ivjLabelST.setBounds(434, 0, 17, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelST;
	}

	/**
	 * Return the LabelSV property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSV() {
		if (ivjLabelSV == null) {
			try {
				ivjLabelSV = new java.awt.Label();
				ivjLabelSV.setName("LabelSV");
				ivjLabelSV.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSV.setText("SV");
				ivjLabelSV.setBounds(664, 0, 17, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSV;
	}

	/**
	 * Return the LabelSymbol property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new java.awt.Label();
				ivjLabelSymbol.setName("LabelSymbol");
				ivjLabelSymbol.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLabelSymbol.setText("STOCK");
				ivjLabelSymbol.setBounds(4, 0, 61, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}

	/**
	 * Return the OrderNoText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getOrderNoText() {
		if (ivjOrderNoText == null) {
			try {
				ivjOrderNoText = new TextFixLength();
				ivjOrderNoText.setName("OrderNoText");
				ivjOrderNoText.setText("");
				ivjOrderNoText.setBackground(java.awt.Color.gray);
				ivjOrderNoText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjOrderNoText.setBounds(364, 15, 65, 20);
				ivjOrderNoText.setEnabled(true);
				ivjOrderNoText.setTypeText(3 - 1);
				ivjOrderNoText.setMaxLength(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderNoText;
	}

	/**
	 * Return the PriceText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextFixLength();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setText("");
				ivjPriceText.setBackground(java.awt.Color.gray);
				ivjPriceText.setDot(true);
				ivjPriceText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceText.setBounds(159, 15, 96, 20);
				ivjPriceText.setTypeText(3 - 1);
				ivjPriceText.setComma(false);
				ivjPriceText.setMaxLength(6);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}

	/**
	 * Return the PutThroughText property value.
	 * 
	 * @return ChoiceText
	 */
	private ChoiceText getPutThroughText() {
		if (ivjPutThroughText == null) {
			try {
				ivjPutThroughText = new ChoiceText();
				ivjPutThroughText.setName("PutThroughText");
				// The order of this list must match the index-to-code mapping in
				// getFilter_Putthrough and setFilter_Putthrough.
				String ivjLocal44choiceList[] = { " ", "Normal", "1 Firm", "2 Firm", "Putthrough" };
				ivjPutThroughText.setChoiceList(ivjLocal44choiceList);
				ivjPutThroughText.setBackground(java.awt.Color.gray);
				ivjPutThroughText.setIndex(0);
				ivjPutThroughText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPutThroughText.setBounds(579, 15, 80, 20);
				ivjPutThroughText.setUpDownEnable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutThroughText;
	}

	/**
	 * Return the QTText property value.
	 * 
	 * @return ChoiceText
	 */
	private ChoiceText getQTText() {
		if (ivjQTText == null) {
			try {
				ivjQTText = new ChoiceText();
				ivjQTText.setName("QTText");
				ivjQTText.setText("");
				ivjQTText.setBackground(java.awt.Color.gray);
				// Index 0 is a single space, and clear() selects it through setIndex(0).
				String ivjLocal36choiceList[] = { " ", "E", "K", "B", "Y" };
				ivjQTText.setChoiceList(ivjLocal36choiceList);
				ivjQTText.setIndex(0);
				ivjQTText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjQTText.setBounds(479, 15, 35, 20);
				ivjQTText.setUpDownEnable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQTText;
	}

	/**
	 * Return the ServiceTypeText property value.
	 * 
	 * @return TextFixLength
	 */
	private TextFixLength getServiceTypeText() {
		if (ivjServiceTypeText == null) {
			try {
				ivjServiceTypeText = new TextFixLength();
				ivjServiceTypeText.setName("ServiceTypeText");
				ivjServiceTypeText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjServiceTypeText.setBackground(java.awt.Color.gray);
				ivjServiceTypeText.setBounds(664, 15, 35, 20);
				ivjServiceTypeText.setMaxLength(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjServiceTypeText;
	}

	/**
	 * Return the SideText property value.
	 * 
	 * @return ChoiceText
	 */
	private ChoiceText getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new ChoiceText();
				ivjSideText.setName("SideText");
				ivjSideText.setText("All");
				ivjSideText.setBackground(java.awt.Color.gray);
				String ivjLocal38choiceList[] = { " ", "BUY", "SELL" };
				ivjSideText.setChoiceList(ivjLocal38choiceList);
				ivjSideText.setIndex(0);
				ivjSideText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSideText.setBounds(109, 15, 45, 20);
				ivjSideText.setUpDownEnable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}

	/**
	 * Return the STText property value.
	 * 
	 * @return OrderStatusPanel
	 */
	private OrderStatusPanel getSTText() {
		if (ivjSTText == null) {
			try {
				ivjSTText = new OrderStatusPanel();
				ivjSTText.setName("STText");
				ivjSTText.setShowListDown(true);
				ivjSTText.setBounds(434, 15, 40, 20);
				// Takes its font from IFisScreenParameter.getSelf() rather than building a dialog
				// font like the other inputs.
				ivjSTText.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjSTText;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setEnableKeyArrow(true);
				ivjSymbolText.setEnableListBox(false);
				ivjSymbolText.setNextFocus(false);

				ivjSymbolText.setBackToValidSec(true);
				ivjSymbolText.setTextNotInvisible(true);
				ivjSymbolText.setDataType(4);
				ivjSymbolText.setEnableKeyTTF_TDR(false);
				ivjSymbolText.setBounds(4, 15, 100, 20);
				ivjSymbolText.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Passes page up/down from the symbol or status field to the filter key handling.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		// Only Page Down and Page Up from a TextField whose name equals the symbol or status
		// component's name are passed on. The match is by component name, not identity.
		// filterCommandKeyPressed then re-dispatches them from the panel.
		if (e.getSource() instanceof TextField) {
			if ((((TextField) e.getSource()).getName().equals(this.getSymbolText().getName())||((TextField) e.getSource()).getName().equals(this.getSTText().getName()))
					&& (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN || e.getKeyCode() == KeyEvent.VK_PAGE_UP)) {
				this.filterCommandKeyPressed(e);
			}
		}
		// The base class always handles the key as well, and its result is returned, whether or
		// not the key was passed on above.
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Every filter input gets both key and mouse listeners from the shared handler. The status
		// input is registered last.
		this.getSymbolText().addKeyListener(ivjEventHandler);
		this.getSideText().addKeyListener(ivjEventHandler);
		this.getSymbolText().addMouseListener(ivjEventHandler);
		this.getSideText().addMouseListener(ivjEventHandler);
		this.getPriceText().addKeyListener(ivjEventHandler);
		this.getPriceText().addMouseListener(ivjEventHandler);
		this.getAccountText().addKeyListener(ivjEventHandler);
		this.getAccountText().addMouseListener(ivjEventHandler);
		this.getOrderNoText().addKeyListener(ivjEventHandler);
		this.getOrderNoText().addMouseListener(ivjEventHandler);
		this.getQTText().addKeyListener(ivjEventHandler);
		this.getQTText().addMouseListener(ivjEventHandler);
		this.getEntryText().addKeyListener(ivjEventHandler);
		this.getEntryText().addMouseListener(ivjEventHandler);
		this.getPutThroughText().addKeyListener(ivjEventHandler);
		this.getPutThroughText().addMouseListener(ivjEventHandler);
		this.getServiceTypeText().addKeyListener(ivjEventHandler);
		this.getServiceTypeText().addMouseListener(ivjEventHandler);
		// The panel itself gets only mouse and focus listeners, not the key listener, so events it
		// re-dispatches to itself are not handled here again.
		this.addMouseListener(ivjEventHandler);
		this.addFocusListener(ivjEventHandler);
		this.getSTText().addMouseListener(ivjEventHandler);
		this.getSTText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			this.setName("SOrderBrowseFilterPanel");
			// 800 by 35 leaves room for a 15-pixel label row above a 20-pixel input row.
			this.setSize(800, 35);
			// Each component is added with its own name as the constraint. Calling the getter here
			// creates the component.
			this.add(getLabelSV(), getLabelSV().getName());
			this.add(getServiceTypeText(), getServiceTypeText().getName());
			this.add(getPutThroughText(), getPutThroughText().getName());
			this.add(getLabelPutThrough(), getLabelPutThrough().getName());
			this.add(getLabelEntry(), getLabelEntry().getName());
			this.add(getEntryText(), getEntryText().getName());
			this.add(getQTText(), getQTText().getName());
			this.add(getLabelQT(), getLabelQT().getName());
			this.add(getLabelST(), getLabelST().getName());
			this.add(getSTText(), getSTText().getName());
			this.add(getOrderNoText(), getOrderNoText().getName());
			this.add(getLabelOrderNo(), getLabelOrderNo().getName());
			this.add(getLabelAccount(), getLabelAccount().getName());
			this.add(getAccountText(), getAccountText().getName());
			this.add(getPriceText(), getPriceText().getName());
			this.add(getLabelPrice(), getLabelPrice().getName());
			this.add(getLabelSide(), getLabelSide().getName());
			this.add(getSideText(), getSideText().getName());
			this.add(getSymbolText(), getSymbolText().getName());
			this.add(getLabelSymbol(), getLabelSymbol().getName());
			// Listeners are registered only after every component exists. Any failure in this
			// method is discarded by handleException.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Clears the fields and applies the screen colours.
	 */
	protected void initScreenVariable() {
		// Clears the values before colouring, so every filter starts empty when screen variables
		// are applied.
		this.clear();

		// The panel and all labels take the "FILTER2" colours, while all inputs take the "BACK10"
		// colours.
		Color foreGround = this.getForeground("FILTER2");
		Color backGround = this.getBackground("FILTER2");
		Color textForeGround = this.getForeground("BACK10");
		Color textBackGround = this.getBackground("BACK10");

		this.setForeground(foreGround);
		this.setBackground(backGround);

		getAccountText().setForeground(textForeGround);
		// These colours replace the gray backgrounds set in the getters.
		getAccountText().setBackground(textBackGround);

		getEntryText().setForeground(textForeGround);
		getEntryText().setBackground(textBackGround);

		getOrderNoText().setForeground(textForeGround);
		getOrderNoText().setBackground(textBackGround);

		getPriceText().setForeground(textForeGround);
		getPriceText().setBackground(textBackGround);

		getPutThroughText().setForeground(textForeGround);
		getPutThroughText().setBackground(textBackGround);

		getQTText().setForeground(textForeGround);
		getQTText().setBackground(textBackGround);

		getServiceTypeText().setForeground(textForeGround);
		getServiceTypeText().setBackground(textBackGround);

		getSideText().setForeground(textForeGround);
		getSideText().setBackground(textBackGround);

		getSTText().setForeground(textForeGround);
		getSTText().setBackground(textBackGround);

		getSymbolText().setForeground(textForeGround);
		getSymbolText().setBackground(textBackGround);

		getLabelAccount().setForeground(foreGround);
		getLabelAccount().setBackground(backGround);

		getLabelEntry().setForeground(foreGround);
		getLabelEntry().setBackground(backGround);

		getLabelOrderNo().setForeground(foreGround);
		getLabelOrderNo().setBackground(backGround);

		getLabelPrice().setForeground(foreGround);
		getLabelPrice().setBackground(backGround);

		getLabelPutThrough().setForeground(foreGround);
		getLabelPutThrough().setBackground(backGround);

		getLabelQT().setForeground(foreGround);
		getLabelQT().setBackground(backGround);

		getLabelSide().setForeground(foreGround);
		getLabelSide().setBackground(backGround);

		getLabelST().setForeground(foreGround);
		getLabelST().setBackground(backGround);

		getLabelSV().setForeground(foreGround);
		getLabelSV().setBackground(backGround);

		getLabelSymbol().setForeground(foreGround);
		getLabelSymbol().setBackground(backGround);

	}

	private void KeyPressed_AccountText(java.awt.event.KeyEvent keyEvent) {
		// Every KeyPressed_ method delegates in the same way, so all inputs share one key
		// behaviour.
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_EntryText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_OrderNoText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_PriceText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_PutThroughText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_QTText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_ServiceTypeText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_SideText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_STText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	private void KeyPressed_SymbolText(java.awt.event.KeyEvent keyEvent) {
		this.filterCommandKeyPressed(keyEvent);
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame for testing; closing the window ends the program.
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			SOrderBrowseFilterPanel aSOrderBrowseFilterPanel;
			aSOrderBrowseFilterPanel = new SOrderBrowseFilterPanel();
			frame.add("Center", aSOrderBrowseFilterPanel);
			frame.setSize(aSOrderBrowseFilterPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The insets are read after show(), then added to the frame size so that the panel's
			// full 800 by 35 area stays visible inside the borders.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	private void MousePressed_AccountText(java.awt.event.MouseEvent mouseEvent) {
		// Each MousePressed_ method sets Index to its input's position and then refocuses it. If
		// the input is not listed in FilterSettings, filterGetPos returns the length, which wraps
		// to position 0.
		Index = this.filterGetPos(_ACCOUNT);
		this.filterFocus(0);
	}

	private void MousePressed_EntryText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_ENTRY);
		this.filterFocus(0);
	}

	private void MousePressed_OrderNoText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_ORDER_NO);
		this.filterFocus(0);
	}

	private void MousePressed_PriceText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_PRICE);
		this.filterFocus(0);
	}

	private void MousePressed_PutThroughText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_PUTTROUGH);
		this.filterFocus(0);
	}

	private void MousePressed_QTText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_QUOTE);
		this.filterFocus(0);
	}

	private void MousePressed_ServiceTypeText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_SERVICETYPE);
		this.filterFocus(0);
	}

	private void MousePressed_SideText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_SIDE);
		this.filterFocus(0);
	}

	private void MousePressed_SOrderBrowseFilterPanel(java.awt.event.MouseEvent mouseEvent) {
		// Focusing the panel triggers its focus handler, which moves focus on to position 0.
		this.requestFocus();

	}

	private void MousePressed_STText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_STATUS);
		this.filterFocus(0);
	}

	private void MousePressed_SymbolText(java.awt.event.MouseEvent mouseEvent) {
		Index = this.filterGetPos(_SYMBOL);
		this.filterFocus(0);
	}

	/**
	 * Override : ไม่สน event
	 */
	public void onLogin() {

	}

	/**
	 * Override : ไม่สน event
	 */
	public void onLogout() {

	}

	/**
	 * not implements
	 */
	public void resetMessage() {

	}

	/**
	 * Lays out the filter fields in the order of the filter settings.
	 */
	public void resize() {

		// Inputs go on a row at y = 15 with 5-pixel gaps, and each caption goes at y = 0 above its
		// input's left edge. With the default settings, symbol is placed at x = 5 (width 100, x
		// becomes 105), side at 110 (x becomes 155), and price at 160.
		int gap = 5;
		int count = FilterSettings.length;
		String object = null;
		String label = null;
		int x = 0;
		int y = 15;
		int pos;
		String setting;
		for (int i = 0; i < count; i++) {
			setting = FilterSettings[i];
			pos = setting.indexOf(",");
			// Only an entry containing a comma updates object and label; otherwise the values from
			// the previous entry are used again.
			if (pos != -1) {
				object = FilterSettings[i].substring(0, pos);
				label = FilterSettings[i].substring(pos + 1, FilterSettings[i].length());
			}
			if (object.equalsIgnoreCase(_SYMBOL)) {
				// x is increased by the gap inside the call, so the label on the next lines lines
				// up with the input's new left edge.
				getSymbolText().setLocation(x += gap, y);
				getLabelSymbol().setText(label);
				getLabelSymbol().setLocation(x, 0);
				getSymbolText().setVisible(true);
				getLabelSymbol().setVisible(true);
				// The advance uses the input's current width, which comes from its getter bounds.
				x += getSymbolText().getSize().width;

			} else if (object.equalsIgnoreCase(_SIDE)) {
				getSideText().setLocation(x += gap, y);
				getLabelSide().setText(label);
				getLabelSide().setLocation(x, 0);
				getSideText().setVisible(true);
				getLabelSide().setVisible(true);
				x += getSideText().getSize().width;
			} else if (object.equalsIgnoreCase(_PRICE)) {
				getPriceText().setLocation(x += gap, y);
				getLabelPrice().setText(label);
				getLabelPrice().setLocation(x, 0);
				getPriceText().setVisible(true);
				getLabelPrice().setVisible(true);
				x += getPriceText().getSize().width;
			} else if (object.equalsIgnoreCase(_ACCOUNT)) {
				getAccountText().setLocation(x += gap, y);
				getLabelAccount().setText(label);
				getLabelAccount().setLocation(x, 0);
				getAccountText().setVisible(true);
				getLabelAccount().setVisible(true);
				x += getAccountText().getSize().width;
			} else if (object.equalsIgnoreCase(_ORDER_NO)) {
				getOrderNoText().setLocation(x += gap, y);
				getLabelOrderNo().setText(label);
				getLabelOrderNo().setLocation(x, 0);
				getOrderNoText().setVisible(true);
				getLabelOrderNo().setVisible(true);
				x += getOrderNoText().getSize().width;
			} else if (object.equalsIgnoreCase(_STATUS)) {
				getSTText().setLocation(x += gap, y);
				getLabelST().setText(label);
				getLabelST().setLocation(x, 0);
				getSTText().setVisible(true);
				getLabelST().setVisible(true);
				x += getSTText().getSize().width;
			} else if (object.equalsIgnoreCase(_QUOTE)) {
				getQTText().setLocation(x += gap, y);
				getLabelQT().setText(label);
				getLabelQT().setLocation(x, 0);
				getQTText().setVisible(true);
				getLabelQT().setVisible(true);
				x += getQTText().getSize().width;
			} else if (object.equalsIgnoreCase(_ENTRY)) {
				getEntryText().setLocation(x += gap, y);
				getLabelEntry().setText(label);
				getLabelEntry().setLocation(x, 0);
				getEntryText().setVisible(true);
				getLabelEntry().setVisible(true);
				x += getEntryText().getSize().width;
			} else if (object.equalsIgnoreCase(_PUTTROUGH)) {
				getPutThroughText().setLocation(x += gap, y);
				getLabelPutThrough().setText(label);
				getLabelPutThrough().setLocation(x, 0);
				getPutThroughText().setVisible(true);
				getLabelPutThrough().setVisible(true);
				x += getPutThroughText().getSize().width;
			} else if (object.equalsIgnoreCase(_SERVICETYPE)) {
				getServiceTypeText().setLocation(x += gap, y);
				getLabelSV().setText(label);
				getLabelSV().setLocation(x, 0);
				getServiceTypeText().setVisible(true);
				getLabelSV().setVisible(true);
				x += getServiceTypeText().getSize().width;
			}
		}
		// Inputs absent from FilterSettings are neither moved nor hidden here; setFilterSettings
		// hides them before calling this method.
		repaint();
	}

	/**
	 * not implements
	 */
	public void setAccID(String accID) {

	}

	/**
	 * Set the account filter value.
	 */
	public void setFilter_Account(String newAccountID) {
		this.getAccountText().setText(newAccountID);
	}

	/**
	 * Set the entry filter value.
	 */
	public void setFilter_Entry(String newEntry) {
		this.getEntryText().setText(newEntry);
	}

	/**
	 * Set the order number filter value.
	 */
	public void setFilter_OrderNo(long OrderNo) {
		// Writes the number in decimal, so 0 shows as "0" rather than an empty filter.
		this.getOrderNoText().setText(OrderNo + "");
	}

	/**
	 * Set the price filter value.
	 */
	public void setFilter_Price(String newPrice) {
		this.getPriceText().setText(newPrice);
	}

	/**
	 * Set the put-through filter value.
	 */
	public void setFilter_Putthrough(char newPutthrough) {
		// This is the inverse of getFilter_Putthrough: ' ' and '0' to '3' select positions 0 to 4.
		switch (newPutthrough) {
		case ' ':
			this.getPutThroughText().setIndex(0);
			break;
		case '0':
			this.getPutThroughText().setIndex(1);
			break;
		case '1':
			this.getPutThroughText().setIndex(2);
			break;
		case '2':
			this.getPutThroughText().setIndex(3);
			break;
		case '3':
			this.getPutThroughText().setIndex(4);
			break;
		// Any other character selects "Normal", so setting 'X' and reading back gives '0'.
		default:
			this.getPutThroughText().setIndex(1); // normal
			break;
		}
	}

	/**
	 * Set the quote filter value.
	 */
	public void setFilter_Quote(char newQuote) {
		// Writes the character as one-character text; getFilter_Quote reads back its first
		// character.
		this.getQTText().setText(newQuote + "");
	}

	/**
	 * Set the service type filter value.
	 */
	public void setFilter_ServiceType(String newServiceType) {
		this.getServiceTypeText().setText(newServiceType);
	}

	/**
	 * Set the side filter value.
	 */
	public void setFilter_Side(char newSide) {
		// Writes a one-character text, so setting 'S' and reading back through getFilter_Side
		// gives 'S'.
		this.getSideText().setText(newSide + "");
	}

	/**
	 * Set the status filter value.
	 */
	public void setFilter_Status(String newStatus) {
		this.getSTText().setText(newStatus);
	}

	/**
	 * Set the stock symbol filter value.
	 */
	public void setFilter_StockSymbol(String newStockSymbol) {
		this.getSymbolText().setText(newStockSymbol);
	}

	/**
	 * Set the FilterSettings property value and lay the fields out again.
	 * 
	 * @param newFillterSettings
	 *            String[]
	 */
	public void setFilterSettings(String[] newFillterSettings) {
		// Stores the given array itself, so later changes by the caller affect focus and layout.
		// Index is kept as it was; a value beyond the new length wraps to 0 on the next move.
		FilterSettings = newFillterSettings;
		// Hides every input and label first, so any input missing from the new settings stays
		// hidden after the layout.
		getAccountText().setVisible(false);
		getLabelAccount().setVisible(false);
		getEntryText().setVisible(false);
		getLabelEntry().setVisible(false);
		getOrderNoText().setVisible(false);
		getLabelOrderNo().setVisible(false);
		getPriceText().setVisible(false);
		getLabelPrice().setVisible(false);
		getPutThroughText().setVisible(false);
		getLabelPutThrough().setVisible(false);
		getQTText().setVisible(false);
		getLabelQT().setVisible(false);
		getServiceTypeText().setVisible(false);
		getLabelSV().setVisible(false);
		getSideText().setVisible(false);
		getLabelSide().setVisible(false);
		getSTText().setVisible(false);
		getLabelST().setVisible(false);
		getSymbolText().setVisible(false);
		getLabelSymbol().setVisible(false);

		// resize() shows and places only the inputs named in the new settings, in their order.
		this.resize();
	}

	/**
	 * not implements
	 */
	public void setRepaint(boolean b) {
	}

	/**
	 * not implements
	 */
	@Override
	public void update(Observable msg) {

	}

	/**
	 * Override ไม่แสดง !!!
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	/**
	 * Override ไม่แสดง !!!
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
