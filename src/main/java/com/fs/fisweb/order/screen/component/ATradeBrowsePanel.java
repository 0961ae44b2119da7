/*
 * Shows an account's orders and their deals in a paged AWT grid, with summary grids of buy and
 * sell volume below the rows. Entering an account (after a viewer-authorization check) or a stock
 * symbol leads to sendMsg, which builds an ATi page request from accID, secSymbol, page and
 * req_numRow and places it in message slot 0; an empty symbol requests all stocks. Replies come
 * back through update, which passes RVa to the credit panel and lays out RTi entries, sending BUY,
 * SELL and TOTAL entries to a summary grid and every other entry to one grid row per deal.
 * handleKeyPressed moves the row selection and cycles a mode letter in column 0; cancelling sends
 * an ONt in slot 1, and changing dispatches a synthetic key that opens another screen. The col_*
 * indexes from findIndexOfCol and the isReq flag that forces a resend are state shared between
 * these paths.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.base.component.ScreenDescription;
import com.fs.fisweb.base.screen.component.TextFixLength;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.msg.order_web.ATi;
import com.fs.fisweb.order.msg.order_web.ONt;
import com.fs.fisweb.order.msg.order_web.RTi;
import com.fs.fisweb.order.msg.order_web.RVa;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Vector;

/**
 * initialize registers this panel with its own trade grid through setColumnSelectTable, and the
 * column-setting getters and setters below serve that role.
 */
public class ATradeBrowsePanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid ivjTradeBrowseGrid = null;
	/**
	 * Current page, kept at 1 or more by setPage; nextPage and prevPage move it within
	 * 1..pageCount, and update overwrites it with the page the reply reports.
	 */
	private int page = 0;
	/**
	 * Last page number from the latest RTi reply; nextPage stops there.
	 */
	private int pageCount = 0;
	/**
	 * Rows shown in the trade grid, kept in 1..30 by setNumberOfRow; VK_DOWN treats its last row
	 * as the lowest row it can select.
	 */
	private int numberOfRow = 6;
	/**
	 * Stock filter for requests; empty asks for all stocks and makes generateATi clear
	 * filterSymbol.
	 */
	private String secSymbol = "";
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjsymbolText = null;
	private DPCompare compare;
	private DPHighlight dpHighlight;

	private static final int BUY_LINE = 0;
	private static final int SELL_LINE = 1;

	/**
	 * Each entry is type,width,alignment,header. The type string is what findIndexOfCol and update
	 * match, ignoring case; refreshColumnSettings puts a Blank entry in front, which shifts every
	 * column one place right.
	 */
	private String[] columnSettings = {"Symbol,55,l,Symbol", "OrderNumber,80,l,Order#", "Side,15,c,S",
			"AcctType,15,c,T", "Volume,110,r,Qty", "Price,110,r,Price", "ContraBrok,60,r,Cntr", "DealNumber,60,r,Conf#",
			"OrderTime,100,c,O-Time", "DealTime,100,c,D-Time", "Status,15,c,ST", "OrderType,35,c,OT"};

	/**
	 * Each entry is a one-letter code, a comma, then the text for the info label. Index 0 does
	 * nothing, 1 cancels and 2 changes, as Enter in handleKeyPressed reads modeIdx.
	 */
	private String[] modeType = {" , ", "C,Cancel this Order", "H,Change this order"};
	private ScsGrid ivjSummaryGrid = null;
	/**
	 * Number of data rows in the last reply; bounds arrow-key movement and places the summary
	 * grids.
	 */
	private int count = 0;
	/**
	 * Set when a request is built, not when the reply arrives, so update lays out a reply by the
	 * filter of the latest request: true fills the per-stock summary, false the per-account-type
	 * one.
	 */
	private boolean filterSymbol = false;
	private ScsGrid ivjSummaryStockGrid = null;
	/**
	 * Index into modeType; only the left and right arrows and setModeIdx change it.
	 */
	private int modeIdx;
	private Label ivjInfoLabel = null;
	private static final String CHANGE_SCREEN = "ChangeAccount";
	/**
	 * Grid column of each field, set by findIndexOfCol; a type missing from the settings leaves
	 * its index unchanged, 0 at first, which is the mode column.
	 */
	private int col_stk, col_acct, col_ordno, col_si, col_sta, col_vol, col_pri, col_ordt;
	/**
	 * Holds the selected row's order after updateOrderData; it is the object handed to the applet
	 * for cancel and change, and the source of generateONt's fields.
	 */
	private OrdersConfirmT orderData = null;
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private int winStyle;
	/**
	 * When true, setAccID sends a request even if account and symbol match what was sent before.
	 * Enter in the account field, handleKeyPressed and resetMessage set it; setAccID and
	 * setSecSymbol clear it after sending.
	 */
	private boolean isReq = false;

	private Label ivjPaletteLabel = null;

	/**
	 * Set by handleKeyPressed for Enter in the symbol field with an account typed and no symbol;
	 * while it is true, AccIDTF_KeyPressed ignores Enter.
	 */
	private boolean manageInHKP = false;
	private TextFixLength ivjAccIDTF = null;
	/**
	 * Page size put into requests; getNumberOfRow returns this, not numberOfRow, and
	 * manageParameters copies the clamped row count into it.
	 */
	private int req_numRow = numberOfRow;

	private Label ivjAccountLabel = null;

	/**
	 * Element-by-element copy of the column settings, taken at the end of initScreenVariable.
	 */
	private String[] columnSettingAll;

	/**
	 * The same array as columnSettings after initScreenVariable, or whatever
	 * setColumnSettingDefault stores.
	 */
	private String[] columnSettingDefault;

	/**
	 * One listener object for all wired components; each method checks the event source and
	 * forwards to a connEtoC wrapper, whose exceptions go to handleException. initConnections
	 * registers it.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener,
			java.awt.event.MouseListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == ATradeBrowsePanel.this.getsymbolText())
				connEtoC5(e);
		}

		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == ATradeBrowsePanel.this.getTradeBrowseGrid())
				connEtoC4(e);
		}

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ATradeBrowsePanel.this.getsymbolText())
				connEtoC2(e);
			if (e.getSource() == ATradeBrowsePanel.this.getAccIDTF())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == ATradeBrowsePanel.this.getTradeBrowseGrid())
				connEtoC3(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	public ATradeBrowsePanel() {
		super();
		initialize();
	}

	/**
	 * Handles keys in the account field. Enter runs the viewer-authorization check on the trimmed
	 * text and, if it passes, loads that account through setAccID and moves focus to the symbol
	 * field; on failure focus stays in the account field and nothing is sent.
	 */
	public void AccIDTF_KeyPressed(java.awt.event.KeyEvent e) {
		isReq = false;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				// While handleKeyPressed has claimed this Enter, the key is consumed and no
				// request is sent.
				if (manageInHKP) {
					isReq = false;
					e.consume();
					return;
				}
				// Forces setAccID to resend even when the same account is entered again, so Enter
				// also acts as a refresh.
				isReq = true;

				getScreen().getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(false);
				getScreen().getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(
						false);
				if (((BaseOrderScreen) getScreen()).checkViewerAuthorization(getAccIDTF().getText().trim())) {
					setAccID(getAccIDTF().getText().trim());
					getsymbolText().requestFocus();
				} else {
					getAccIDTF().requestFocus();
				}

				e.consume();
				break;
			// Right and Tab only move focus; the event is not consumed, so other listeners still
			// see it.
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_TAB :
				getsymbolText().requestFocus();
				break;
			default :
				break;
		}
	}

	/**
	 * Returns a y position measured as account-field height plus credit-panel height plus the grid
	 * header plus countData rows. With the 20-pixel field and 40-pixel panel set in the getters, a
	 * 20-pixel header and 18-pixel rows, 3 rows give 20 + 40 + 20 + 54 = 134.
	 */
	public int calSumLocation(int countData) {
		int pos = 0, t_height = 0;
		pos = getAccIDTF().getSize().height + getACreditAvailablePanel1().getSize().height;
		t_height = getTradeBrowseGrid().getHeaderHeight() + (getTradeBrowseGrid().getRowHeight() * countData);
		return (pos + t_height);
	}

	/**
	 * Cancels the order in the given row, which handleKeyPressed passes as the first selected row.
	 * update fills the OT cell from getOrderType, which yields 'P' for order types 1 and 2 and a
	 * space otherwise; a cell that is empty after trimming, or starts with '0', is refused with a
	 * message in the info label.
	 */
	public void cancelOrder(int select_idx) {
		if (getTradeBrowseGrid().getGridCell(select_idx, col_ordt) == null)
			return;
		String ord_type = getTradeBrowseGrid().getGridCell(select_idx, col_ordt).trim();
		if (ord_type.length() == 0 || ord_type.charAt(0) == '0') {
			getInfoLabel().setText("Cancel allowed only put-thru order");
		} else {
			// updateOrderData reads the first selected row itself, which is the same row as
			// select_idx for the calls made from handleKeyPressed.
			updateOrderData();
			getScreen().getApplet().setOrderObject(getOrderData());
			clearModeStatus();
			// The cancel goes in message slot 1, leaving the page request in slot 0 in place;
			// clearModeStatus runs only after the selected row has been read, since it deselects
			// every row.
			changeMessage(1, generateONt());
			getInfoLabel().setText("");
		}
	}

	/**
	 * Loads the selected row into orderData, hands it to the applet, then opens the change screen
	 * by dispatching a synthetic key press to the applet; the key code comes from getKeyCode,
	 * which yields 0 if no mapped key leads to a screen whose name contains CHANGE_SCREEN.
	 */
	public void changeOrder() {
		updateOrderData();
		getScreen().getApplet().setOrderObject(getOrderData());
		clearModeStatus();

		KeyEvent genEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, (long) 0, 0, getKeyCode(CHANGE_SCREEN), ' ');
		InputKey.callDispatchEventKey(getScreen().getApplet(), genEvent);
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Returns true only when an entry labelled SELL comes after one labelled BUY in the reply. For
	 * BUY, SELL, TOTAL it is true and update puts SELL on summary row 1 under BUY; for SELL, TOTAL
	 * it is false and SELL takes row 0. A null list yields false.
	 */
	private boolean checkSellOnly(RTi rti) {
		boolean foundBuy = false, foundSellOnly = false;

		if (rti.getTradeBrowse() != null) {
			for (int i = 0; i < rti.getTradeBrowse().length; i++) {
				if (!foundBuy)
					if (rti.getTradeBrowse()[i].getSecSybmol().equalsIgnoreCase("BUY"))
						foundBuy = true;

				if (foundBuy)
					if (rti.getTradeBrowse()[i].getSecSybmol().equalsIgnoreCase("SELL"))
						foundSellOnly = true;
			}
		}

		return foundSellOnly;
	}

	/**
	 * Blanks every trade-grid cell and resets its colours, and blanks whichever summary grids are
	 * visible. Repainting is off during the writes; the catch only logs, so setRepaint(true) below
	 * always runs.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int x = 0; x < getTradeBrowseGrid().getNumberOfRows(); x++) {
				for (int y = 0; y < getTradeBrowseGrid().getNumberOfColumns(); y++) {
					getTradeBrowseGrid().setGridCell(x, y, null);
					getTradeBrowseGrid().setCellBackColor(x, y, getBackground("FORE10"));
					getTradeBrowseGrid().setCellForeColor(x, y, getForeground("FORE10"));
				}
			}
			// Hidden summary grids keep their contents; update hides both before refilling, and
			// setSumMode shows the one in use.
			if (getSummaryGrid().isVisible()) {
				for (int x = 0; x < getSummaryGrid().getNumberOfRows(); x++)
					for (int y = 0; y < getSummaryGrid().getNumberOfColumns(); y++)
						getSummaryGrid().setGridCell(x, y, null);
			}
			if (getSummaryStockGrid().isVisible()) {
				for (int x = 0; x < getSummaryStockGrid().getNumberOfRows(); x++)
					for (int y = 0; y < getSummaryStockGrid().getNumberOfColumns(); y++)
						getSummaryStockGrid().setGridCell(x, y, null);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ATradeBrowsePanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * Drops the row selection and the mode letters; runs on symbol-field focus gain, on grid focus
	 * loss, and after cancel or change have read the selected row.
	 */
	public void clearModeStatus() {
		getTradeBrowseGrid().deselectAllRows();
		clearTextModeGrid();
		getInfoLabel().setText("");
	}

	/**
	 * Column 0 is the mode column that handleKeyPressed fills with the letter from modeType; this
	 * blanks it on every row but keeps the selection.
	 */
	public void clearTextModeGrid() {
		for (int i = 0; i < getTradeBrowseGrid().getNumberOfRows(); i++)
			getTradeBrowseGrid().setGridCell(i, 0, "");
		getInfoLabel().setText("");
	}

	/**
	 * connEtoC1: (AccIDTF.key.keyPressed(java.awt.event.KeyEvent) --> ATradeBrowsePanel.AccIDTF_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.AccIDTF_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (symbolText.key.keyPressed(java.awt.event.KeyEvent) --> ATradeBrowsePanel.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.symbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (TradeBrowseGrid.mouse.mouseClicked(java.awt.event.MouseEvent) --> ATradeBrowsePanel.tradeBrowseGrid_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC3(MouseEvent arg1) {
		try {
			this.tradeBrowseGrid_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (TradeBrowseGrid.focus.focusLost(java.awt.event.FocusEvent) --> ATradeBrowsePanel.tradeBrowseGrid_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC4(FocusEvent arg1) {
		try {
			this.tradeBrowseGrid_FocusLost(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (symbolText.focus.focusGained(java.awt.event.FocusEvent) --> ATradeBrowsePanel.symbolText_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.FocusEvent
	 */
	private void connEtoC5(FocusEvent arg1) {
		try {
			this.symbolText_FocusGained(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Scans the column list once and records where each field sits; ContraBrok, DealNumber,
	 * OrderTime, DealTime and the Blank entry get no index here. It must run after the column list
	 * is rebuilt, as refreshColumnSettings does, or updateOrderData reads the wrong cells.
	 */
	public void findIndexOfCol() {
		ColumnData cd = null;

		for (int col = 0; col < getColumnList().size(); col++) {
			cd = getColumnList().getColumnData(col);
			if (cd != null) {
				if (cd.getType().equalsIgnoreCase("Symbol"))
					col_stk = col;
				else if (cd.getType().equalsIgnoreCase("OrderNumber"))
					col_ordno = col;
				else if (cd.getType().equalsIgnoreCase("Side"))
					col_si = col;
				else if (cd.getType().equalsIgnoreCase("AcctType"))
					col_acct = col;
				else if (cd.getType().equalsIgnoreCase("Volume"))
					col_vol = col;
				else if (cd.getType().equalsIgnoreCase("Price"))
					col_pri = col;
				else if (cd.getType().equalsIgnoreCase("Status"))
					col_sta = col;
				else if (cd.getType().equalsIgnoreCase("OrderType"))
					col_ordt = col;
			}
		}
	}

	/**
	 * Builds the page request for the current account and returns null when there is none, in
	 * which case sendMsg passes null to changeMessage. Page number and per-page count come from
	 * the caller; sendMsg passes page and req_numRow.
	 */
	private ATi generateATi(String symbol, int page, int count) {
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		ATi ati = new ATi(getOrderScreen());
		ati.setTraderNo(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ati.setAccID(getAccID());
		ati.setPage(page);
		ati.setItemPerPage(count);
		// A null or blank symbol leaves the stock field unset and turns off filterSymbol; update
		// reads that flag to choose which summary grid the reply's totals fill.
		if (symbol == null || symbol.trim().length() == 0) {
			setFilterSymbol(false);
		} else {
			ati.setStockSym(symbol);
			setFilterSymbol(true);
		}
		ati.setSubAccount("");
		ati.setTotalNo(isFisbrkStyle() ? 1 : 2);
		ati.setRequest();
		return ati;
	}

	/**
	 * Builds the cancel request from orderData, so updateOrderData must run first; returns null
	 * with no order screen. The long order number is narrowed to int.
	 */
	private ONt generateONt() {
		if (getOrderScreen() == null)
			return null;
		ONt ont = new ONt(getOrderScreen());
		ont.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ont.setOrderNo((int) getOrderData().getOrderNo());
		ont.setAccID(getOrderData().getAccID());
		ont.setAccType(getOrderData().getAccountType());
		ont.setStockSym(getOrderData().getSecSymbol());
		ont.setSide(getOrderData().getSide());
		return ont;
	}

	/**
	 * Return the AccIDTF property value.
	 * 
	 * @return com.fs.fisweb.base.screen.component.TextFixLength
	 */

	private TextFixLength getAccIDTF() {
		if (ivjAccIDTF == null) {
			try {
				ivjAccIDTF = new TextFixLength();
				ivjAccIDTF.setName("AccIDTF");
				ivjAccIDTF.setFont(new Font("dialog", Font.BOLD, 12));
				ivjAccIDTF.setHotKeyType(2);
				ivjAccIDTF.setBounds(66, 0, 103, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccIDTF;
	}

	/**
	 * Prefers the loaded account; before one is loaded, returns whatever is typed in the account
	 * field.
	 */
	public String getAccountID() {
		if (getAccID() == null || getAccID().length() == 0)
			return getAccIDTF().getText();
		else
			return getAccID();
	}

	/**
	 * Return the AccountLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getAccountLabel() {
		if (ivjAccountLabel == null) {
			try {
				ivjAccountLabel = new Label();
				ivjAccountLabel.setName("AccountLabel");
				ivjAccountLabel.setLocation(new Point(5, 2));
				ivjAccountLabel.setText("ACCOUNT:");
				ivjAccountLabel.setBounds(new Rectangle(5, 2, 63, 20));
				ivjAccountLabel.setAlignment(Label.CENTER);
				ivjAccountLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjAccountLabel.setBounds(1, 1, 62, 18);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountLabel;
	}

	/**
	 * Return the ACreditAvailablePanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.ACreditAvailablePanel
	 */

	private ACreditAvailablePanel getACreditAvailablePanel1() {
		if (ivjACreditAvailablePanel1 == null) {
			try {
				ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
				ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
				ivjACreditAvailablePanel1.setBounds(0, 21, 800, 40);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACreditAvailablePanel1;
	}

	private static void getBuilderData() {
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Return the columnSettings property value.
	 * 
	 * @return String[]
	 */

	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * Return the compare property value.
	 * 
	 * @return com.fs.fisweb.base.component.DPCompare
	 */

	public DPCompare getCompare() {
		return compare;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Returns the current settings, so after refreshColumnSettings this already includes the Blank
	 * entry.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * The trade grid is the one whose columns the ColumnSelectable role configures.
	 */
	public ScsGrid getGridToSetting() {
		return getTradeBrowseGrid();
	}

	/**
	 * Return the InfoLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getInfoLabel() {
		if (ivjInfoLabel == null) {
			try {
				ivjInfoLabel = new Label();
				ivjInfoLabel.setName("InfoLabel");
				ivjInfoLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjInfoLabel.setText("");
				ivjInfoLabel.setBounds(0, 320, 800, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInfoLabel;
	}

	/**
	 * Finds the key code of the valid input key whose mapped screen name contains the given text.
	 */
	private int getKeyCode(String text) {
		String ActFK = null;
		Vector ValidKey = new Vector();
		String key = null;
		KeyDescription KeyDes = new KeyDescription();
		String[] keySend = null;
		int keyCode = 0;
		int index = 0;
		String ActFKtemp = null;

		// --- Get ActiveFunctionKey ---
		ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
		// Only the part before the first ':' of the active function key is kept, e.g. A:B gives A;
		// a string with no ':' is used whole.
		index = ActFKtemp.indexOf(":");
		if (index != -1) {
			ActFK = ActFKtemp.substring(0, index);
		} else {
			ActFK = ActFKtemp;
		}

		// --- Get ValidInputKey ---
		ValidKey = getScreen().getApplet().getValidInputKey();
		if (ValidKey == null)
			return 0;
		// Candidate key names come from the last element of the valid-key vector, cast to
		// String[]; an empty vector makes lastElement throw NoSuchElementException, which this
		// method does not catch.
		keySend = (String[]) ValidKey.lastElement();

		for (int i = 0; i < keySend.length; i++) {
			key = ActFK + ":" + keySend[i];
			// Each lookup key is the active-key prefix, ':', and a candidate name, so prefix A and
			// name K1 give A:K1.
			KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
			ScreenDescription[] ScreenDes = KeyDes.getScreenDescList();
			for (int j = 0; j < ScreenDes.length; j++) {
				// There is no break, so when several keys match, the last match in keySend order
				// wins.
				if (ScreenDes[j].getScreenName().indexOf(text) >= 0) {
					keyCode = InputKey.getKeyCode(keySend[i]);
				}
			}
		}
		return keyCode;
	}

	public int getModeIdx() {
		return modeIdx;
	}

	public String[] getModeType() {
		return modeType;
	}

	/**
	 * Returns req_numRow, the requested page size, not the shown row count.
	 */
	public int getNumberOfRow() {
		return req_numRow;
	}

	public OrdersConfirmT getOrderData() {
		return orderData;
	}

	/**
	 * Maps order-type codes '1' and '2' to 'P' and any other code to a space; update shows this in
	 * the OT column and cancelOrder tests it.
	 */
	public char getOrderType(char orderType) {
		char newOrderType = ' ';
		if (orderType == '1' || orderType == '2') {
			newOrderType = 'P';
		}

		return newOrderType;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Return the PaletteLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getPaletteLabel() {
		if (ivjPaletteLabel == null) {
			try {
				ivjPaletteLabel = new Label();
				ivjPaletteLabel.setName("PaletteLabel");
				ivjPaletteLabel.setText("Label1");
				ivjPaletteLabel.setBounds(0, 0, 800, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPaletteLabel;
	}

	public int getReq_numRow() {
		return req_numRow;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	private ScsGrid getSummaryGrid() {
		if (ivjSummaryGrid == null) {
			try {
				ivjSummaryGrid = new ScsGrid();
				ivjSummaryGrid.setName("SummaryGrid");
				// Twelve columns in label/value pairs: update writes BUY or SELL into column 0 and
				// volumes into 2, 4, 6, 8 and 10, while initShowAccType writes C, M, H, B and
				// TOTAL into 1, 3, 5, 7 and 9.
				String summaryColumnSettings[] = { "Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH" ,
						"Col2|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" ,
						"Col3|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" ,
						"Col4|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" ,
						"Col5|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" ,
						"Col6|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" ,
						"Col7|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" ,
						"Col8|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" ,
						"Col9|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" ,
						"Col10|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" ,
						"Col11|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" ,
						"Col12|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH"};
				ivjSummaryGrid.setColumnSettings(summaryColumnSettings);
				ivjSummaryGrid.setRowSelectBorder(false);
				ivjSummaryGrid.setVisible(true);
				// Row 0 holds BUY, or SELL when no BUY came first; row 1 holds SELL when a BUY
				// came first.
				ivjSummaryGrid.setNumberOfRows(2);
				ivjSummaryGrid.setCellSelection(false);
				ivjSummaryGrid.setLocation(1, 240);
				ivjSummaryGrid.setShowHeader(false);
				ivjSummaryGrid.setCustomizeGrid(false);
				ivjSummaryGrid.setDisableMouse(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSummaryGrid;
	}

	private ScsGrid getSummaryStockGrid() {
		if (ivjSummaryStockGrid == null) {
			try {
				ivjSummaryStockGrid = new ScsGrid();
				ivjSummaryStockGrid.setName("SummaryStockGrid");
				ivjSummaryStockGrid.setVerticalScrollbar(false);
				// Columns hold a label, the volume, a second label and the average price; row 0 is
				// BUY_LINE and row 1 SELL_LINE.
				String summaryStockColumnSettings[] = {
						"Total|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
						"Volume|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"AvgText|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH",
						"AvgPrice|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH"};
				ivjSummaryStockGrid.setColumnSettings(summaryStockColumnSettings);
				ivjSummaryStockGrid.setVisible(true);
				ivjSummaryStockGrid.setNumberOfRows(2);
				ivjSummaryStockGrid.setCellSelection(false);
				ivjSummaryStockGrid.setLocation(130, 280);
				ivjSummaryStockGrid.setShowHeader(false);
				ivjSummaryStockGrid.setCustomizeGrid(false);
				ivjSummaryStockGrid.setDisableMouse(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSummaryStockGrid;
	}

	/**
	 * Return the SymbolLabel property value.
	 * 
	 * @return java.awt.Label
	 */

	private Label getSymbolLabel() {
		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setLocation(new Point(5, 2));
				ivjSymbolLabel.setText("STOCK : ");
				ivjSymbolLabel.setBounds(new Rectangle(5, 2, 63, 20));
				ivjSymbolLabel.setAlignment(Label.CENTER);
				ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjSymbolLabel.setBounds(177, 1, 62, 18);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	/**
	 * Return the symbolText property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */

	private TextAutoPanel getsymbolText() {
		if (ivjsymbolText == null) {
			try {
				ivjsymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjsymbolText.setName("symbolText");
				ivjsymbolText.setBounds(238, 0, 80, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolText;
	}

	/**
	 * Return the TradeBrowseGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */

	private ScsGrid getTradeBrowseGrid() {
		if (ivjTradeBrowseGrid == null) {
			try {
				ivjTradeBrowseGrid = new com.torrenix.awt.ScsGrid();
				ivjTradeBrowseGrid.setName("TradeBrowseGrid");
				String tradeBrowseColumnSettings[] = {
						"Symbol|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
						"Order#|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"S|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH",
						"T|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH",
						"Qty|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
						"Price|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
						"Cntr|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"Conf#|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"O-Time|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"D-Time|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
				ivjTradeBrowseGrid.setColumnSettings(tradeBrowseColumnSettings);
				ivjTradeBrowseGrid.setRowSelectBorder(true);
				ivjTradeBrowseGrid.setRowSelectColor(new java.awt.Color(0, 0, 0));
				// Starts at 8 rows; manageParameters later resets the count through
				// setNumberOfRow.
				ivjTradeBrowseGrid.setNumberOfRows(8);
				ivjTradeBrowseGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				ivjTradeBrowseGrid.setKeyMove(false);
				ivjTradeBrowseGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 14));
				ivjTradeBrowseGrid.setCellSelection(false);
				ivjTradeBrowseGrid.setLocation(0, 62);
				ivjTradeBrowseGrid.setRowSelectBackgroundColor(Color.lightGray);
				ivjTradeBrowseGrid.setCustomizeGrid(false);
				ivjTradeBrowseGrid.setDisableMouse(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTradeBrowseGrid;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Empty body: exceptions passed here by the component getters, initialize and the connEtoC
	 * wrappers are dropped without any log.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Panel-level key handling, skipped entirely while the symbol field's suggestion list is open.
	 * With a row selected, Up and Down move the selection, Left and Right cycle the mode, Enter
	 * runs the chosen mode, C cancels and H changes; without a selection the keys mostly move
	 * focus. It returns true for Up and Down, and for Left, Right, C and H with a selection; Enter
	 * always ends with false.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		super.handleKeyPressed(keyEvent);
		manageInHKP = false;
		if (!getsymbolText().isListVisible()) {
			boolean notSelect = false;
			int selected_ind = 0;
			try {
				// An empty selection throws here; the catch turns that into notSelect, leaving
				// selected_ind at 0.
				selected_ind = getTradeBrowseGrid().getSelectedRows()[0];
			} catch (Exception e) {
				notSelect = true;
			}
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER : {
					if (notSelect) {
						// a typed symbol is handled by the symbol field itself
						if (getsymbolText().getText() != null && !getsymbolText().getText().trim().equalsIgnoreCase("")) {
							keyEvent.consume();
							break;
						}
						// Enter in the symbol field with an account typed but no symbol marks a
						// forced resend and claims the key through manageInHKP.
						if (keyEvent.getSource() instanceof TextAutoPanel
								&& !getAccIDTF().getText().equalsIgnoreCase("")
								&& getsymbolText().getText().equalsIgnoreCase("")) {
							isReq = true;
							manageInHKP = true;
							keyEvent.consume();
							break;
						}
						manageInHKP = false;
						return false;
					}
					// With a row selected, mode 0 only consumes the key; modes 1 and 2 run cancel
					// and change on that row.
					keyEvent.consume();
					if (modeIdx == 1) {
						getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
						cancelOrder(selected_ind);
					} else if (modeIdx == 2) {
						getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
						changeOrder();
					}
					break;
				}
				case KeyEvent.VK_UP : {
					getInfoLabel().setText("");

					getTradeBrowseGrid().requestFocus();
					getTradeBrowseGrid().setGridCell(selected_ind, 0, "");
					// At the top row Up leaves the grid for the account field; with no selection
					// it wraps to the last data row, getCount() - 1.
					if (selected_ind <= 0) {
						getTradeBrowseGrid().deselectAllRows();
						if (notSelect) {
							getTradeBrowseGrid().setSelectedRow(getCount() - 1, true);
						} else {
							getAccIDTF().requestFocus();
						}
					} else {
						getTradeBrowseGrid().setSelectedRow(selected_ind - 1, true);
					}
					// Deselects the row moved away from, which is row 0 when nothing was selected.
					if (selected_ind >= 0)
						getTradeBrowseGrid().setSelectedRow(selected_ind, false);

					return (true);
				}
				case KeyEvent.VK_DOWN : {
					getInfoLabel().setText("");

					getTradeBrowseGrid().requestFocus();
					getTradeBrowseGrid().setGridCell(selected_ind, 0, "");
					// Down stops at the last shown row or the last data row, whichever comes
					// first, then returns focus to the account field; with 6 shown rows and 4 data
					// rows, Down on row 3 leaves the grid. With no selection it starts at row 0.
					if (notSelect || selected_ind >= numberOfRow - 1 || selected_ind >= getCount() - 1) {
						getTradeBrowseGrid().deselectAllRows();
						if (notSelect)
							getTradeBrowseGrid().setSelectedRow(0, true);
						else
							getAccIDTF().requestFocus();
					} else
						getTradeBrowseGrid().setSelectedRow(selected_ind + 1, true);
					if (selected_ind >= 0 && !notSelect) {
						getTradeBrowseGrid().setSelectedRow(selected_ind, false);
					}

					return (true);
				}
				case KeyEvent.VK_LEFT : {
					// Without a selection, Left and Right swap focus between the account and
					// symbol fields, matching component names by reference after casting the
					// source to TextField.
					if (notSelect) {
						if (((TextField) keyEvent.getSource()).getName() == getAccIDTF().getName()) {
							getsymbolText().requestFocus();
						} else if (((TextField) keyEvent.getSource()).getName() == getsymbolText().getName()) {
							getAccIDTF().requestFocus();
						}
						return (false);
					}
					// The modes wrap: from 0 Left goes to 2 (H), and from 2 Right goes back to 0
					// (blank).
					modeIdx--;
					if (modeIdx < 0) {
						modeIdx = getModeType().length - 1;
					}
					// The mode letter is shown in column 0 of the selected row, and showInfoMode
					// puts its description in the info label.
					getTradeBrowseGrid().setGridCell(selected_ind, 0, getModeType()[modeIdx].charAt(0) + "");
					showInfoMode();
					return (true);
				}
				case KeyEvent.VK_RIGHT : {
					if (notSelect) {
						if (((TextField) keyEvent.getSource()).getName() == getAccIDTF().getName()) {
							getsymbolText().requestFocus();
						} else if (((TextField) keyEvent.getSource()).getName() == getsymbolText().getName()) {
							getAccIDTF().requestFocus();
						}
						return (false);
					}
					modeIdx++;
					if (modeIdx >= getModeType().length)
						modeIdx = 0;
					getTradeBrowseGrid().setGridCell(selected_ind, 0, getModeType()[modeIdx].charAt(0) + "");
					showInfoMode();
					keyEvent.consume();
					return (true);
				}
				// C and H act at once on the selected row whatever modeIdx holds; with no
				// selection they fall through to return false.
				case KeyEvent.VK_C : {
					if (notSelect)
						break;
					getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
					keyEvent.consume();
					cancelOrder(selected_ind);
					return (true);
				}
				case KeyEvent.VK_H : {
					if (notSelect)
						break;
					getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
					keyEvent.consume();
					changeOrder();
					return (true);
				}
			}
		}

		return (false);
	}

	private void initConnections() throws Exception {
		getsymbolText().addKeyListener(ivjEventHandler);
		getTradeBrowseGrid().addMouseListener(ivjEventHandler);
		getTradeBrowseGrid().addFocusListener(ivjEventHandler);
		getsymbolText().addFocusListener(ivjEventHandler);
		getAccIDTF().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("ATradeBrowsePanel");
			setSize(800, 403);
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getInfoLabel(), getInfoLabel().getName());
			add(getSummaryGrid(), getSummaryGrid().getName());
			add(getSummaryStockGrid(), getSummaryStockGrid().getName());
			add(getTradeBrowseGrid(), getTradeBrowseGrid().getName());
			add(getsymbolText(), getsymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getAccountLabel(), getAccountLabel().getName());
			add(getAccIDTF(), getAccIDTF().getName());
			add(getPaletteLabel(), getPaletteLabel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		dpHighlight = new com.fs.fisweb.base.component.DPHighlight(getTradeBrowseGrid());
		// Two message slots: 0 for the page request from sendMsg and 1 for the cancel from
		// cancelOrder.
		setMessageListSize(2);
		getGridToSetting().setColumnSelectTable(this);

	}

	/**
	 * Prepares state that needs the screen's schema, properties and colours: creates the comparer
	 * and the order holder, applies parameters, colours the components, then rebuilds the column
	 * settings and keeps the two reference arrays. compare must exist before any reply reaches
	 * update.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		orderData = new OrdersConfirmT();

		// This can already send a page request through setSecSymbol.
		manageParameters();
		getTradeBrowseGrid().setHeaderBackground(getBackground("TITLE1"));
		getTradeBrowseGrid().setHeaderColor(getForeground("TITLE1"));
		getTradeBrowseGrid().setForeground(getForeground("FORE10"));
		getTradeBrowseGrid().setBackground(getBackground("FORE10"));
		getTradeBrowseGrid().setGridTextColor(getForeground("FORE10"));
		getSummaryGrid().setForeground(getForeground("FORE10"));
		getSummaryGrid().setBackground(getBackground("FORE10"));
		getSummaryGrid().setGridTextColor(getForeground("FORE9"));
		// Columns 1-6 and 9-10 of both rows get per-cell colours; columns 0, 7, 8 and 11 keep the
		// grid text colour.
		for (int i = 0; i < getSummaryGrid().getNumberOfRows(); i++) {
			getSummaryGrid().setCellForeColor(i, 1, getForeground("FORE3"));
			getSummaryGrid().setCellForeColor(i, 2, getForeground("FORE3"));
			getSummaryGrid().setCellForeColor(i, 3, getForeground("W3"));
			getSummaryGrid().setCellForeColor(i, 4, getForeground("W3"));
			getSummaryGrid().setCellForeColor(i, 5, getForeground("FORE10"));
			getSummaryGrid().setCellForeColor(i, 6, getForeground("FORE10"));
			getSummaryGrid().setCellForeColor(i, 9, getForeground("FORE4"));
			getSummaryGrid().setCellForeColor(i, 10, getForeground("FORE4"));
		}
		getSummaryStockGrid().setForeground(getForeground("FORE4"));
		getSummaryStockGrid().setBackground(getBackground("FORE4"));
		getSummaryStockGrid().setGridTextColor(getForeground("FORE4"));
		getsymbolText().setBackground(getBackground("BACK10"));
		getsymbolText().setForeground(getForeground("BACK10"));

		getSymbolLabel().setBackground(getBackground("FILTER2"));
		getSymbolLabel().setForeground(getForeground("FILTER2"));
		getAccountLabel().setForeground(getForeground("FILTER2"));
		getAccountLabel().setBackground(getBackground("FILTER2"));
		getAccIDTF().setBackground(getBackground("BACK10"));
		getAccIDTF().setForeground(getForeground("BACK10"));

		getInfoLabel().setBackground(getBackground("FORE10"));
		getInfoLabel().setForeground(getForeground("FORE10"));
		if (getWinStyle() > 0) {
			getTradeBrowseGrid().setHeaderEffect(getWinStyle());
		}
		getPaletteLabel().setBackground(getBackground("FILTER2"));

		getTradeBrowseGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		getTradeBrowseGrid().setRowSelectColor(getForeground("HL1"));

		refreshColumnSettings();
		// columnSettingDefault shares the current array, while columnSettingAll below is a
		// separate array of the same strings.
		this.columnSettingDefault = getColumnSettings();
		this.columnSettingAll = new String[this.getColumnSettings().length];
		for (int i = 0; i < this.columnSettingAll.length; i++)
			this.columnSettingAll[i] = this.getColumnSettings()[i];

	}

	/**
	 * Labels go in row 0 only, each one column left of the volume column update uses for that
	 * account type.
	 */
	public void initShowAccType() {
		getSummaryGrid().setGridCell(0, 1, "C");
		getSummaryGrid().setGridCell(0, 3, "M");
		getSummaryGrid().setGridCell(0, 5, "H");
		getSummaryGrid().setGridCell(0, 7, "B");
		getSummaryGrid().setGridCell(0, 9, "TOTAL");
	}

	/**
	 * line is BUY_LINE or SELL_LINE; any value other than BUY_LINE is labelled SELL.
	 */
	public void initShowSumText(int line) {
		getSummaryStockGrid().setGridCell(line, 0, "Total " + (line == BUY_LINE ? "BUY" : "SELL"));
		getSummaryStockGrid().setGridCell(line, 2, "Avg Price");
	}

	public boolean isFilterSymbol() {
		return filterSymbol;
	}

	/**
	 * Stand-alone viewer: shows the panel in a frame sized to it plus the window insets, and exits
	 * the JVM when the window closes.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ATradeBrowsePanel panel = new com.fs.fisweb.order.screen.component.ATradeBrowsePanel();

			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// An absent StartSec gives an empty symbol, meaning no stock filter; setSecSymbol also
		// writes it into the symbol field.
		setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", ""));
		// The grid row count is clamped, and req_numRow takes the clamped count. That value is the
		// page size sent in requests, so RowsCount 45 shows 30 rows and asks for 30 per page.
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setReq_numRow(numberOfRow);
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * setPage clears the grid before the request is sent; the reply's own page number then
	 * replaces page in update.
	 */
	public void nextPage() {
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
			sendMsg();
			getInfoLabel().setText("");
			getTradeBrowseGrid().deselectAllRows();
		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Stops at page 1; setPage would clamp anything lower to 1 anyway.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			setPage(getPage() - 1);
			sendMsg();
			getInfoLabel().setText("");
			getTradeBrowseGrid().deselectAllRows();
		}
	}

	/**
	 * Prepends the blank mode column to the column settings and refreshes the column indexes.
	 */
	private void refreshColumnSettings() {
		String[] cols = getDefaultColumnSetting();
		String[] tmp = new String[cols.length + 1];

		System.arraycopy(cols, 0, tmp, 1, cols.length);
		// The Blank entry becomes column 0, the mode column; each call prepends another Blank
		// entry to whatever settings are current.
		tmp[0] = "Blank,15,";
		setColumnSettings(tmp);

		// Indexes must be recomputed after the shift, since every field moved one column right.
		findIndexOfCol();
	}

	/**
	 * Selects the whole account number before focusing, so typing replaces it.
	 */
	public void requestFocus() {
		getAccIDTF().setSelectionStart(0);
		getAccIDTF().setSelectionEnd(getAccIDTF().getText().length());
		getAccIDTF().requestFocus();
	}

	/**
	 * Empties the request slot, the grids and both fields, and forces the next setAccID to send
	 * even for the account shown before.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		clear();
		getAccIDTF().setText("");
		getsymbolText().setText("");
		isReq = true;
	}

	/**
	 * Stacks the parts top to bottom: account field, credit panel, trade grid, then summary grids
	 * and info label, each starting at the grid's bottom edge. The panel takes the grid's width
	 * and the summed heights; with the 20-pixel field, 40-pixel panel and 23-pixel label, a
	 * 200-pixel grid gives 283.
	 */
	public void resize() {

		getACreditAvailablePanel1().setLocation(0, getAccIDTF().getSize().height);

		int tradeBrowseGrid_H = getTradeBrowseGrid().getSize().height;
		getTradeBrowseGrid().setLocation(0, getACreditAvailablePanel1().getLocation().y
				+ getACreditAvailablePanel1().getSize().height);
		// The summary grids start at the grid's bottom here; setSumMode later lifts the one in use
		// to just below the last data row.
		getSummaryGrid().setLocation(0, getTradeBrowseGrid().getLocation().y + tradeBrowseGrid_H);
		getSummaryStockGrid().setLocation(getSummaryStockGrid().getLocation().x,
				tradeBrowseGrid_H + getTradeBrowseGrid().getLocation().y);
		int aa = getTradeBrowseGrid().getLocation().y + getTradeBrowseGrid().getSize().height;
		getInfoLabel().setLocation(getInfoLabel().getLocation().x,
				getTradeBrowseGrid().getLocation().y + getTradeBrowseGrid().getSize().height);
		setSize(
				getTradeBrowseGrid().getSize().width,
				getAccIDTF().getSize().height + getACreditAvailablePanel1().getSize().height + tradeBrowseGrid_H
						+ getInfoLabel().getSize().height);
	}

	public void sendMsg() {
		// Always sends page and req_numRow with the stored symbol, not the symbol field's current
		// text.
		changeMessage(0, generateATi(getSecSymbol(), page, getNumberOfRow()));
	}

	public void setAccID(String newAccID) {
		if (newAccID == null)
			return;

		getAccIDTF().setText(newAccID);

		// Skips the request when nothing changed: no forced resend, the same account ignoring
		// case, and the stored symbol equal to the symbol field. Stored abc, new ABC, isReq false
		// and an unchanged symbol send nothing, though the field text was already updated above.
		if (isReq == false && accID.equalsIgnoreCase(newAccID)
				&& getSecSymbol().equalsIgnoreCase(getsymbolText().getText()))
			return;
		else {
			accID = newAccID;
			clear();
		}

		// page is not reset here, so a new account is requested at the current page number.
		sendMsg();
		getACreditAvailablePanel1().setAccID(accID);

		isReq = false;
	}

	/**
	 * Replaces both arrays without rebuilding the column list or the indexes; setColumnSettings
	 * does the rebuild and findIndexOfCol the indexes.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		this.columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	/**
	 * Set the columnSettings property value.
	 * 
	 * @param String[]
	 *            columnSettings
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		// Column indexes are not recomputed here; findIndexOfCol must follow, as in
		// refreshColumnSettings.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * Set the compare property value.
	 * 
	 * @param com.fs.fisweb.base.component.DPCompare
	 *            compare
	 */
	public void setCompare(com.fs.fisweb.base.component.DPCompare newCompare) {
		compare = newCompare;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	public void setFilterSymbol(boolean newFilterSymbol) {
		filterSymbol = newFilterSymbol;
	}

	public void setModeIdx(int newModeIdx) {
		modeIdx = newModeIdx;
	}

	public void setModeType(String[] newModeType) {
		modeType = newModeType;
	}

	public void setNumberOfRow(int newNumberOfRow) {
		// Clamps to 1..30: 0 or a negative count gives 1, and 45 gives 30. req_numRow is left
		// alone; manageParameters copies the result there.
		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = (newNumberOfRow > 30 ? 30 : newNumberOfRow);
		// The panel is laid out again and the grid cleared, since the grid height and row set
		// change.
		getTradeBrowseGrid().setNumberOfRows(numberOfRow);

		resize();
		clear();
	}

	public void setOrderData(com.fs.fisweb.order.data.OrdersConfirmT newOrderData) {
		orderData = newOrderData;
	}

	public void setPage(int newPage) {
		if (newPage < 1) {
			page = 1;
		} else
			page = newPage;

		// Every page change blanks the grid; update depends on this to remove rows left over from
		// a longer previous page.
		clear();
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * All three grids are switched together, so calls come in false/true pairs around bulk writes,
	 * as in clear and update.
	 */
	public void setRepaint(boolean r) {
		getTradeBrowseGrid().setRepaint(r);
		getSummaryGrid().setRepaint(r);
		getSummaryStockGrid().setRepaint(r);
	}

	public void setReq_numRow(int newReq_numRow) {
		req_numRow = newReq_numRow;
	}

	public void setSecSymbol(String newSecSymbol) {
		if (newSecSymbol == null)
			return;

		getsymbolText().setText(newSecSymbol);

		// No request when the symbol matches ignoring case and the loaded account still matches
		// the account field.
		if (secSymbol.equalsIgnoreCase(newSecSymbol) && getAccID().equalsIgnoreCase(getAccIDTF().getText()))
			return;
		else
			secSymbol = newSecSymbol;

		clear();
		// A new filter always restarts at page 1; the grid was cleared just above, so page is set
		// directly rather than through setPage.
		page = 1;
		sendMsg();

		isReq = false;
	}

	/**
	 * Shows either the per-stock summary or the per-account-type summary below the listed rows.
	 */
	public void setSumMode(boolean filterSymbol, int count) {
		if (filterSymbol) {
			getSummaryStockGrid().setVisible(true);
			getSummaryGrid().setVisible(false);
			// calSumLocation(count) puts the grid right under the last data row; with count 0 it
			// sits directly under the header.
			getSummaryStockGrid().setLocation(getSummaryStockGrid().getLocation().x, calSumLocation(count));
		} else {
			getSummaryGrid().setVisible(true);
			getSummaryStockGrid().setVisible(false);
			getSummaryGrid().setLocation(getSummaryGrid().getLocation().x, calSumLocation(count));
		}
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void showInfoMode() {
		// Shows the text after the code and comma, such as Cancel this Order for index 1.
		getInfoLabel().setText(getModeType()[modeIdx].substring(2));
	}

	public void symbolText_FocusGained(FocusEvent focusEvent) {
		clearModeStatus();
	}

	public void symbolText_KeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				// With no account loaded yet, the symbol is only stored; the next setAccID sends
				// it.
				if (getAccID().length() > 0)
					setSecSymbol(getsymbolText().getText());
				else
					secSymbol = getsymbolText().getText();
				e.consume();
				break;
		}
	}

	/**
	 * Handles Enter, Right and Tab like AccIDTF_KeyPressed, but Enter only checks authorization
	 * and moves focus; it loads no account and sends nothing.
	 */
	public void textFieldPanel1_KeyPressed(KeyEvent e) {
		isReq = false;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				isReq = true;
				if (((BaseOrderScreen) getScreen()).checkViewerAuthorization(getAccIDTF().getText().trim())) {
					getsymbolText().requestFocus();
				} else {
					getAccIDTF().requestFocus();
				}

				e.consume();
				break;
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_TAB :
				getsymbolText().requestFocus();
				break;
			default :
				break;
		}
	}

	public void tradeBrowseGrid_FocusLost(FocusEvent focusEvent) {
		clearModeStatus();
	}

	/**
	 * A click blanks the mode letters but keeps the selection, while focus loss clears both.
	 */
	public void tradeBrowseGrid_MouseClicked(MouseEvent mouseEvent) {
		clearTextModeGrid();
	}

	public void update(Observable msg) {
		// The same message is checked for credit data and then for trade rows; RVa goes to the
		// credit panel and processing goes on, since RTi may also be present.
		RVa rva = RVa.parse(msg);
		if (rva != null) {
			getACreditAvailablePanel1().update(msg);
		}

		RTi rti = RTi.parse(msg);
		if (rti == null)
			return;
		// setPage clears the grid, so the rows below start from blank cells.
		setPageCount(rti.getLastPage());
		setPage(rti.getPage());
		setCount(rti.getCountData());
		getSummaryGrid().setVisible(false);
		getSummaryStockGrid().setVisible(false);
		dpHighlight.clear();
		ColumnData cd = null;
		setRepaint(false);
		try {
			boolean firstDeal = true;
			int gridRow = 0;
			// gridRow is the next free grid row; an order takes one row per deal, and at least
			// one.
			for (int i = 0; i < rti.getTradeBrowse().length; i++) {
				// Entries whose symbol is BUY, SELL or TOTAL are totals, not orders; their volume
				// and price come from the first detail.
				if (rti.getTradeBrowse()[i].getSecSybmol().trim().equalsIgnoreCase("BUY")
						|| rti.getTradeBrowse()[i].getSecSybmol().trim().equalsIgnoreCase("SELL")
						|| rti.getTradeBrowse()[i].getSecSybmol().trim().equalsIgnoreCase("TOTAL")) {
					// summary entry
					setSumMode(isFilterSymbol(), getCount());
					if (!isFilterSymbol()) {
						initShowAccType();
						int row = 0, col = 0;
						if (rti.getTradeBrowse()[i].getSecSybmol().trim().equalsIgnoreCase("SELL")) {
							if (checkSellOnly(rti)) {
								getSummaryGrid().setGridCell(1, 0, "SELL");
								row = 1;
							} else {
								getSummaryGrid().setGridCell(0, 0, "SELL");
								row = 0;
							}
						} else if (rti.getTradeBrowse()[i].getSecSybmol().trim().equalsIgnoreCase("BUY")) {
							row = 0;
							getSummaryGrid().setGridCell(0, 0, "BUY");
						} else {
							getSummaryGrid().setGridCell(0, 10, "TOTAL");
						}
						// Account type picks the volume column: C 2, M 4, H and A both 6, B 8, and
						// anything else 10, the TOTAL column. A TOTAL entry goes to row 0.
						switch (rti.getTradeBrowse()[i].getAccType()) {
							case 'C' :
								col = 2;
								break;
							case 'M' :
								col = 4;
								break;
							case 'H' :
								col = 6;
								break;
							case 'B' :
								col = 8;
								break;
							case 'A' :
								col = 6;
								break;
							default :
								col = 10;
								break;
						}
						getSummaryGrid().setGridCell(row, col,
								KnFormat.getDouble(rti.getTradeBrowse()[i].getTradeBrowseDetail()[0].getVolume()));
					} else {
						int line = BUY_LINE;
						if (rti.getTradeBrowse()[i].getSecSybmol().trim().equalsIgnoreCase("BUY")) {
							initShowSumText(BUY_LINE);
							line = 0;
						} else {
							initShowSumText(SELL_LINE);
							line = 1;
						}
						getSummaryStockGrid().setGridCell(line, 1,
								KnFormat.getLong(rti.getTradeBrowse()[i].getTradeBrowseDetail()[0].getVolume()));
						// Prices arrive in hundredths: 2550 becomes 25.5 before KnFormat formats
						// it.
						getSummaryStockGrid().setGridCell(line, 3,
								KnFormat.getDouble(rti.getTradeBrowse()[i].getTradeBrowseDetail()[0].getPrice() / 100.0));
					}
				} else {
					// order entry
					getTradeBrowseGrid().setVisible(true);
					// Each column is filled for the whole order before the next column; Symbol,
					// Side and AcctType go only on the order's first row.
					for (int col = 0; col < getColumnList().size(); col++) {
						cd = getColumnList().getColumnData(col);
						if (cd == null)
							continue;

						if (cd.getType().equalsIgnoreCase("Symbol")) {
							compare.compareD(rti.getTradeBrowse()[i].getSide());
							compare.setText(rti.getTradeBrowse()[i].getSecSybmol());
							compare.displayField(getTradeBrowseGrid(), gridRow, col);
						}

						if (cd.getType().equalsIgnoreCase("Side")) {
							compare.compareD(rti.getTradeBrowse()[i].getSide());
							compare.setText(rti.getTradeBrowse()[i].getSide() + "");
							compare.displayField(getTradeBrowseGrid(), gridRow, col);
						}

						if (cd.getType().equalsIgnoreCase("AcctType")) {
							compare.compareD(rti.getTradeBrowse()[i].getSide());
							compare.setText(rti.getTradeBrowse()[i].getAccType() + "");
							compare.displayField(getTradeBrowseGrid(), gridRow, col);
						}

						// each further deal of the order goes to the next grid row
						firstDeal = true;
						// dealRow restarts at gridRow for every column, so each column's deals
						// line up on the same rows.
						int dealRow = gridRow;
						// Deals past the grid's last row are not shown: an order at row 5 of a
						// 6-row grid with 3 deals shows only its first deal. An order with no
						// deals runs no pass, so its order number, volume and price cells stay
						// blank.
						for (int j = 0; gridRow + j < getTradeBrowseGrid().getNumberOfRows()
								&& j < rti.getTradeBrowse()[i].getDealCount(); j++) {
							int idx = i;

							// Only the first deal writes on the order's own row. Each later deal
							// moves dealRow on by one grid row.
							if (!firstDeal) {
								dealRow++;
							} else {
								idx = i;
								firstDeal = false;
							}

							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								compare.compareM(KNDate.isMorning(rti.getTradeBrowse()[idx].getOrderTime()));
								compare.setText(new Long(rti.getTradeBrowse()[i].getOrderNo()).toString());
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("Volume")) {
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(KnFormat.getLong(rti.getTradeBrowse()[idx].getTradeBrowseDetail()[j].getVolume()));
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("Price")) {
								Securities sec = SecuritiesTable.getSecBySymbol(rti.getTradeBrowse()[idx].getSecSybmol());
								// An unknown symbol leaves this deal's price cell blank; dealRow
								// has already moved for this deal, so later deals still land on
								// their own rows.
								if (sec == null)
									continue;
								compare.setSec(sec);
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(KnFormat.getDouble(rti.getTradeBrowse()[idx].getTradeBrowseDetail()[j].getPrice() / 100.0));
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("ContraBrok")) {
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(KnFormat.getLong(rti.getTradeBrowse()[idx].getTradeBrowseDetail()[j].getContraFirm()));
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("DealNumber")) {
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(new Long(rti.getTradeBrowse()[idx].getTradeBrowseDetail()[j].getDealNo()).toString());
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("OrderTime")) {
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(KnFormat.getStringToTime(rti.getTradeBrowse()[idx].getOrderTime()));
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("DealTime")) {
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(KnFormat.getStringToTime(rti.getTradeBrowse()[idx].getTradeBrowseDetail()[j].getDealTime()));
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}

							if (cd.getType().equalsIgnoreCase("Status")) {
								compare.compareD(rti.getTradeBrowse()[i].getSide());
								compare.setText(rti.getTradeBrowse()[idx].getTradeBrowseDetail()[j].getStatus() + "");
								compare.displayField(getTradeBrowseGrid(), dealRow, col);
							}
						}// end for j
						// Order type is written once, on the order's first row.
						if (cd.getType().equalsIgnoreCase("OrderType")) {
							compare.compareD(rti.getTradeBrowse()[i].getSide());
							compare.setText(getOrderType(rti.getTradeBrowse()[i].getOrderType()) + "");
							compare.displayField(getTradeBrowseGrid(), gridRow, col);
						}
					}
					// A zero-deal order still takes one row: deal counts 2, 0, 3 place the orders
					// at rows 0, 2 and 3.
					gridRow += Math.max(1, rti.getTradeBrowse()[i].getDealCount());
				}
			}// end for i

		} catch (Exception e) {
			// Any failure, such as a total entry with no details, stops filling, but repainting is
			// still restored below.
			IFisSystem.println("Catch Exception in ATradeBrowsePanel : update");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}
	
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	
	/**
	 * Copies the first selected grid row into orderData using the col_* indexes; with no selection
	 * it returns and orderData keeps its previous contents.
	 */
	public void updateOrderData() {
		int selected_ind = 0;
		try {
			selected_ind = getTradeBrowseGrid().getSelectedRows()[0];
		} catch (Exception e) {
			return;
		}
		try {
			// use variable in findIndexOfCol
			getOrderData().setAccID(getAccID());
			getOrderData().setEnterID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
			getOrderData().setSecSymbol(getTradeBrowseGrid().getGridCell(selected_ind, col_stk));
			// Account type and side are the first character of the trimmed cell; a blank cell
			// throws there, the catch logs, and fields set before it keep their new values.
			getOrderData().setAccountType(
					getTradeBrowseGrid().getGridCell(selected_ind, col_acct).trim().charAt(0));
			getOrderData().setOrderNo(StringUtils.strToLong(getTradeBrowseGrid().getGridCell(selected_ind, col_ordno)));
			getOrderData().setSide(getTradeBrowseGrid().getGridCell(selected_ind, col_si).trim().charAt(0));
			// A blank status is stored as two spaces.
			if (getTradeBrowseGrid().getGridCell(selected_ind, col_sta).trim().length() != 0) {
				getOrderData().setStatus(getTradeBrowseGrid().getGridCell(selected_ind, col_sta));
			} else {
				getOrderData().setStatus("  ");
			}
			getOrderData().setVolume(KnFormat.stringToLong(getTradeBrowseGrid().getGridCell(selected_ind, col_vol)));
			getOrderData().setOrderType(
					(int) KnFormat.stringToLong(getTradeBrowseGrid().getGridCell(selected_ind, col_ordt)));
			// The price is stored as the grid's display text.
			getOrderData().setOrderPrice(getTradeBrowseGrid().getGridCell(selected_ind, col_pri));
		} catch (Exception e) {
			IFisSystem.println(" Can't set value ");
		}
	}
}
