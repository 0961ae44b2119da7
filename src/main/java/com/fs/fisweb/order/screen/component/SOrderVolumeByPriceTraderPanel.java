/*
 * Shows one account's order volumes by price for one security, and sends cancel requests for that
 * account. Entering an account or a symbol, or reading them from screen parameters, clears the
 * panel and sends an AV4 request in message slot 0. update() turns each RV4 reply for the current
 * symbol into price rows, a two-row total-volume block (volume and average) and a one-row
 * total-value strip, with colours that depend on the broker or stdx style. Cancel requests are
 * built as Ozt messages and sent in slot 1. A matching confirmation text is prepared by
 * generateConfirmMessage. Layout is manual (null layout): reposition() stacks the four grids from
 * global_y and puts the input row after them, and resize() sums their current heights.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.order.data.OrderVolumeByPrice;
import com.fs.fisweb.order.msg.order_web.AV4;
import com.fs.fisweb.order.msg.order_web.Ozt;
import com.fs.fisweb.order.msg.order_web.RV4;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Observable;

/**
 * Column selection works on the price list grid: getGridToSetting returns it, and the default
 * column setting is the type,width list held in columnSettings.
 */
public class SOrderVolumeByPriceTraderPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid headerGrid = null;
	private ScsGrid priceListGrid = null;
	private ScsGrid secNameGrid = null;
	private Label symbolLabel = null;
	private TextAutoPanel symbolText = null;

	private ScsGrid totalValueGrid = null;
	private ScsGrid totalVolumeGrid = null;
	/**
	 * Index of the price column in the total grids; clearPanel leaves this column alone because
	 * update writes the VOLUME and AVERAGE captions there.
	 */
	private int priceColumn = 4;
	private String secSymbol = null;

	/**
	 * Starts at 5 to match the price list grid's own setNumberOfRows(5), so setNumberOfRow(5) from
	 * the parameters does nothing and only a different count triggers resize and reposition.
	 */
	private int numberOfRow = 5;

	/**
	 * When true, reposition stacks total value, header, total volume and then the price list; when
	 * false, the header and price list come first and the totals follow.
	 */
	private boolean summaryOnTop = false;
	/**
	 * Each entry is "type,width". update matches the type part, ignoring case, against the names
	 * it knows, so renaming a type here stops that column from being filled.
	 */
	private String[] columnSettings = { "BuyOrder,95", "BuyCancel,85", "BuyUnexecute,85", "BuyExecute,85",
			"Price,67", "SellExecute,85", "SellUnexecute,85", "SellCancel,85", "SellOrder,95" };
	/**
	 * Created in initScreenVariable and used by every cell update() writes, so initScreenVariable
	 * has to run before the first update.
	 */
	private DPCompare compare;

	/**
	 * One key listener shared by the account and symbol fields; it picks the handler by comparing
	 * the event source with each field.
	 */
	class EventHandler implements KeyListener {

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == SOrderVolumeByPriceTraderPanel.this.getAccountText())
				onAccountTextKeyPressed(e);
			if (e.getSource() == SOrderVolumeByPriceTraderPanel.this.getSymbolText())
				onSymbolTextKeyPressed(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

	}

	EventHandler eventHandler = new EventHandler();
	private Label accountLabel = null;

	private TextAutoPanel accountText = null;

	private boolean visibleInput = true;
	/**
	 * While true, the next reposition adds the symbol field's current y to global_y once and then
	 * clears the flag; setGlobal_y sets it again.
	 */
	private boolean firstMovePositon = true;
	/**
	 * Top y from which reposition stacks the grids.
	 */
	private int global_y = 0;
	private int count = 0;
	private String confirmMessage = null;
	/**
	 * While true, update() ignores incoming replies, so the rows and the selected row's price stay
	 * fixed while getHighLightPrice reads them.
	 */
	private boolean cancelMode = false;
	/**
	 * Column index of the Price column in the price list, found by update(); it stays -1 until a
	 * reply with a Price column has been drawn.
	 */
	private int priceIndex = -1;
	private String confirmText = null;

	public SOrderVolumeByPriceTraderPanel() {
		super();

		// Builds and places every child component and hooks up the key listener before the panel
		// is used.
		initialize();

	}

	/**
	 * Both checks accept every message at every index, so no reply is filtered out at this level.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Enter in the account field changes the account only when a symbol has already been set and
	 * the typed account differs from the current one. Otherwise nothing happens, which avoids
	 * clearing the panel and resending the request for the same pair.
	 */
	public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// With no symbol yet there is nothing to query, so the typed account is not applied.
			if (getSecSymbol() == null)
				return;
			// Both fields are compared ignoring case against the current symbol and account; if
			// neither differs, the request would repeat, so it is skipped.
			if (getSecSymbol().equalsIgnoreCase(getSymbolText().getText())
					&& getAccID().equalsIgnoreCase(getAccountText().getText()))
				return;
			// setAccID clears the panel and sends a new AV4 request; focus then moves to the
			// symbol field so the next Enter can choose a stock.
			this.setAccID(getAccountText().getText());
			getSymbolText().requestFocus();

		}

	}

	/**
	 * Empties the symbol and all grid contents, but keeps the account.
	 */
	public void clear() {
		setSecSymbol("");
		getSymbolText().setText("");
		// setAccID returns at once on null, so this call leaves the account id and field
		// unchanged.
		setAccID(null);
		clearPanel();
	}

	public void clearPanel() {
		// Repaint is switched off on the four data grids while cells are cleared and back on at
		// the end, so the panel is redrawn once instead of per cell.
		setRepaint(false);
		getSecNameGrid().setCellBackColor(0, 1, getSecNameGrid().getBackground());
		getSecNameGrid().setCellForeColor(0, 1, getSecNameGrid().getForeground());
		getSecNameGrid().setGridCell(0, 1, null);
		int cnt = getPriceListGrid().getTotalRows();
		// Scrolls back to the first row before deleting, so the display position is valid once the
		// rows are gone.
		if (getPriceListGrid().getDisplayFirstRow() != 0)
			getPriceListGrid().moveDisplay(0);
		// The row count is read once beforehand and row 0 is deleted that many times, so every row
		// is removed. Deleting by a growing index would skip rows as they shift up.
		for (int i = 0; i < cnt; i++) {
			getPriceListGrid().deleteGridRow(0);
		}
		for (int y = 0; y < getTotalVolumeGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getTotalVolumeGrid().getNumberOfColumns(); x++) {
				// The price column is skipped because it holds the VOLUME and AVERAGE captions
				// rather than figures.
				if (x != getPriceColumn()) {
					getTotalVolumeGrid().setGridCell(y, x, null);
				}
			}
		}
		for (int y = 0; y < getTotalValueGrid().getNumberOfRows(); y++) {
			for (int x = 0; x < getTotalValueGrid().getNumberOfColumns(); x++) {
				// Columns 0, 2, 5 and 7 carry the caption texts that update writes into the
				// total-value strip, and column 4 is the price column, so only the amount cells
				// are emptied and recoloured.
				if (x != getPriceColumn() && x != 0 && x != 2 && x != 5 && x != 7) {
					getTotalValueGrid().setCellForeColor(y, x, getTotalValueGrid().getForeground());
					getTotalValueGrid().setGridCell(y, x, null);
				}
			}
		}

		setRepaint(true);
	}

	/**
	 * Both wrappers pass the key event on and print any Throwable, so a failure in a handler does
	 * not propagate out of the listener.
	 */
	private void onAccountTextKeyPressed(java.awt.event.KeyEvent arg1) {
		try {
			accountText_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	private void onSymbolTextKeyPressed(java.awt.event.KeyEvent arg1) {
		try {
			symbolText_KeyPressed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	public void deselectAllRows() {
		getPriceListGrid().deselectAllRows();
	}

	/**
	 * Builds the volume-by-price request for the current account. It returns null when there is no
	 * order screen, the login thread has not passed authorization, the account is null or empty,
	 * or the symbol is null. An empty symbol is not rejected here.
	 */
	private AV4 generateAV4(String symbol) {
		if (getOrderScreen() == null)
			return null;
		if (!getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())
			return null;
		if (getAccID() == null || symbol == null || Compare.equals(getAccID(), ""))
			return null;
		AV4 av4 = new AV4(getScreen());
		av4.setAccID(getAccID());
		av4.setStockSym(symbol);
		av4.setRequest();
		return av4;
	}

	/**
	 * Prepares the confirmation text for a cancel key: A for the whole account, B or S for one
	 * side, P for one price, in either case. In broker style B and S name the price p. Any other
	 * character leaves the previous message in place.
	 */
	public void generateConfirmMessage(char cancel_type, String symbol, String p) {
		if (isFisbrkStyle()==true) {
			switch (cancel_type) {
			case 'A':
			case 'a':
				setConfirmMessage(" Press [A] => Want to cancel all order of this customer");
				break;
			case 'B':
			case 'b':
				setConfirmMessage(" Press [B] => Want to cancel all buy order at Price : " + p);
				break;
			case 'S':
			case 's':
				setConfirmMessage(" Press [S] => Want to cancel all sell order at Price : " + p);
				break;
			case 'P':
			case 'p':
				setConfirmMessage(" Press [P] => Want to cancel all order at Price : " + p);
				break;
			}

		} else {
			// Outside broker style the buy and sell texts say any price, which matches
			// sendMessageCancel sending "0" as the price for those keys in this style.
			switch (cancel_type) {
			case 'A':
			case 'a':
				setConfirmMessage(" Press [A] => Want to cancel all order of this customer");
				break;
			case 'B':
			case 'b':
				setConfirmMessage(" Press [B] => Want to cancel all buy order any Price");
				break;
			case 'S':
			case 's':
				setConfirmMessage(" Press [S] => Want to cancel all sell order any Price");
				break;
			case 'P':
			case 'p':
				setConfirmMessage(" Press [P] => Want to cancel all  order at Price : " + p);
				break;
			}
		}
	}

	/**
	 * Builds the cancel request from the current account, the given symbol, side character s and
	 * price text p, with the same guards as generateAV4, so it returns null in the same cases.
	 */
	private Ozt generateOzt(String symbol, char s, String p) {
		if (getOrderScreen() == null)
			return null;
		if (!getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())
			return null;
		if (getAccID() == null || symbol == null || Compare.equals(getAccID(), ""))
			return null;
		Ozt ozt = new Ozt(getScreen());
		// The trader id and account type come from the logged-in user, not from this panel.
		ozt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ozt.setAccID(getAccID());
		ozt.setStockSym(symbol);
		ozt.setSide(s);
		ozt.setPrice(p);
		ozt.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
		ozt.setRequest();
		return ozt;
	}

	/**
	 * Return the AccountLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getAccountLabel() {
		// Each component getter creates its component on first call and returns the same instance
		// afterwards; a Throwable during setup is printed, not thrown.
		if (accountLabel == null) {
			try {
				accountLabel = new Label();
				accountLabel.setName("AccountLabel");
				accountLabel.setText("ACCOUNT");
				accountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				accountLabel.setAlignment(java.awt.Label.CENTER);

				accountLabel.setBounds(0, 0, 62, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accountLabel;
	}

	/**
	 * Return the AccountText property value.
	 * 
	 * @return TextAutoPanel
	 */
	public TextAutoPanel getAccountText() {
		if (accountText == null) {
			try {
				accountText = new TextAutoPanel();
				accountText.setName("AccountText");
				accountText.setHotKeyType(2);
				accountText.setEnableListBox(false);
				accountText.setNextFocus(false);
				accountText.setBounds(70, 0, 80, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accountText;
	}

	/**
	 * @return the columnSettings
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * @return the confirmMessage
	 */
	public String getConfirmMessage() {
		return confirmMessage;
	}

	/**
	 * @return the confirmText
	 */
	public String getConfirmText() {
		return confirmText;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	public int getDisplayFirstRow() {
		return getPriceListGrid().getDisplayFirstRow();
	}

	public int getDisplayLastRow() {
		return getPriceListGrid().getDisplayLastRow();
	}

	/**
	 * @return the global_y
	 */
	public int getGlobal_y() {
		return global_y;
	}

	public ScsGrid getGridToSetting() {
		return getPriceListGrid();
	}

	/**
	 * Return the HeaderGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");
				headerGrid.setRowGap(2);
				headerGrid.setHorizontalLines(false);
				headerGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				headerGrid.setRowSelectType(100);
				// Same nine titles as the price list plus a tenth, 15-wide untitled column;
				// refreshColumnSettings later replaces this list with the price list settings plus
				// that same trailing column.
				String[] headerColumnSettings = {
						"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", };
				headerGrid.setColumnSettings(headerColumnSettings);
				headerGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				headerGrid.setBorderEffect(-1);
				headerGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				headerGrid.setWidthAutoResize(true);
				headerGrid.setMouseMove(false);
				headerGrid.setBounds(0, 22, 782, 20);
				headerGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				headerGrid.setHeaderHeight(20);
				headerGrid.setRowSelectBorder(true);
				// Zero data rows: this grid only shows column titles above the price list, whose
				// own header is hidden.
				headerGrid.setNumberOfRows(0);
				headerGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				headerGrid.setCellSelection(true);
				headerGrid.setHeightAdjustment(1);
				headerGrid.setShowHeader(true);
				headerGrid.setLineColor(new java.awt.Color(0, 0, 0));
				headerGrid.setWidthAdjustment(1);
				headerGrid.setVerticalLines(false);
				headerGrid.setHeaderColor(new java.awt.Color(0, 0, 0)); // fg
				headerGrid.setHeaderEffect(-1);
				headerGrid.setHeaderBackground(new java.awt.Color(255, 255, 0)); // bg
				headerGrid.setHorizontalBar(201);
				headerGrid.setVerticalScrollbar(false);
				headerGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				headerGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				headerGrid.setColumnAllowResize(false);
				headerGrid.setKeyMove(true);
				headerGrid.setColumnGap(2);
				headerGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				headerGrid.setRowHeight(20);
				headerGrid.setRowFocus(-1);
				headerGrid.setCustomizeGrid(false);
				headerGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerGrid;
	}

	/**
	 * @return the price of the first selected row in cancel mode, otherwise null
	 */
	public String getHighLightPrice() {
		if (isCancelMode() == true) {
			// Reads the cell at priceIndex in the first selected row, and only in cancel mode. It
			// needs at least one selected row and a priceIndex already set by update; outside
			// cancel mode it returns null.
			return getPriceListGrid().getGridCell(getPriceListGrid().getSelectedRows()[0], getPriceIndex());
		} else
			return null;
	}

	/**
	 * @return the numberOfRow
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * @return the priceColumn
	 */
	private int getPriceColumn() {
		return priceColumn;
	}

	/**
	 * @return the priceIndex
	 */
	public int getPriceIndex() {
		return priceIndex;
	}

	/**
	 * Return the PriceListGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getPriceListGrid() {
		if (priceListGrid == null) {
			try {
				priceListGrid = new ScsGrid();
				priceListGrid.setName("PriceListGrid");
				priceListGrid.setRowGap(2);
				priceListGrid.setHorizontalLines(false);
				priceListGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				priceListGrid.setRowSelectType(100);
				String[] priceListColumnSettings = {
						"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH" };
				priceListGrid.setColumnSettings(priceListColumnSettings);
				priceListGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				priceListGrid.setBorderEffect(-1);
				priceListGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				priceListGrid.setWidthAutoResize(true);
				priceListGrid.setMouseMove(false);
				priceListGrid.setRowSelectBackgroundColor(new java.awt.Color(200, 200, 200));
				priceListGrid.setBounds(0, 42, 780, 110);
				priceListGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				// Header height 0 and setShowHeader(false) below hide this grid's titles, because
				// the separate header grid shows them.
				priceListGrid.setHeaderHeight(0);
				priceListGrid.setRowSelectBorder(false);
				priceListGrid.setForeground(new java.awt.Color(192, 192, 192));
				// Five visible rows by default; setNumberOfRow changes this count later.
				priceListGrid.setNumberOfRows(5);
				priceListGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				priceListGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				priceListGrid.setCellSelection(false);
				priceListGrid.setHeightAdjustment(1);
				priceListGrid.setShowHeader(false);
				priceListGrid.setLineColor(new java.awt.Color(0, 0, 0));
				priceListGrid.setWidthAdjustment(1);
				priceListGrid.setVerticalLines(false);
				priceListGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				priceListGrid.setHeaderEffect(-1);
				priceListGrid.setHeaderBackground(new java.awt.Color(255, 255, 0));
				priceListGrid.setHorizontalBar(201);
				priceListGrid.setVerticalScrollbar(true);
				priceListGrid.setBackground(new java.awt.Color(0, 0, 0)); // bg
				priceListGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				priceListGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				priceListGrid.setColumnAllowResize(false);
				priceListGrid.setKeyMove(false);
				priceListGrid.setColumnGap(2);
				priceListGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				priceListGrid.setRowHeight(20);
				priceListGrid.setRowFocus(-1);
				priceListGrid.setRowSelectBackgroundColor(new java.awt.Color(200, 200, 200));
				priceListGrid.setCustomizeGrid(false);
				priceListGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return priceListGrid;
	}

	/**
	 * Return the SecNameGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getSecNameGrid() {
		if (secNameGrid == null) {
			try {
				secNameGrid = new ScsGrid();
				secNameGrid.setName("SecNameGrid");
				secNameGrid.setRowGap(2);
				secNameGrid.setHorizontalLines(false);
				secNameGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				secNameGrid.setRowSelectType(100);
				// Two columns: update writes the security name, or the symbol when there is no
				// name, into column 1 of row 0, and clearPanel empties that cell.
				String[] secNameColumnSettings = {
						"|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH" };
				secNameGrid.setColumnSettings(secNameColumnSettings);
				secNameGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				secNameGrid.setBorderEffect(-1);
				secNameGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				secNameGrid.setWidthAutoResize(true);
				secNameGrid.setMouseMove(false);
				secNameGrid.setBounds(350, 0, 320, 20);
				secNameGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				secNameGrid.setHeaderHeight(0);
				secNameGrid.setRowSelectBorder(true);
				secNameGrid.setNumberOfRows(1);
				secNameGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				secNameGrid.setCellSelection(true);
				secNameGrid.setEnabled(false);
				secNameGrid.setHeightAdjustment(1);
				secNameGrid.setShowHeader(false);
				secNameGrid.setLineColor(new java.awt.Color(0, 0, 0));
				secNameGrid.setWidthAdjustment(1);
				secNameGrid.setVerticalLines(false);
				secNameGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				secNameGrid.setHeaderEffect(-1);
				secNameGrid.setHeaderBackground(new java.awt.Color(255, 255, 0)); // bg
				secNameGrid.setHorizontalBar(201);
				secNameGrid.setVerticalScrollbar(false);
				secNameGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				secNameGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				secNameGrid.setColumnAllowResize(false);
				secNameGrid.setKeyMove(true);
				secNameGrid.setColumnGap(10);
				secNameGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				secNameGrid.setRowHeight(18);
				secNameGrid.setRowFocus(-1);
				secNameGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return secNameGrid;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public int[] getSelectedRows() {
		return getPriceListGrid().getSelectedRows();
	}

	/**
	 * Return the SymbolLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getSymbolLabel() {
		if (symbolLabel == null) {
			try {
				symbolLabel = new Label();
				symbolLabel.setName("SymbolLabel");
				symbolLabel.setText("STOCK");
				symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				symbolLabel.setAlignment(java.awt.Label.CENTER);

				symbolLabel.setBounds(180, 0, 62, 21);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolLabel;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return TextAutoPanel
	 */
	public TextAutoPanel getSymbolText() {
		if (symbolText == null) {
			try {
				symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setBounds(250, 0, 80, 20);
				symbolText.setNextFocus(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolText;
	}

	@Override
	public String[] getColumnSettingAll() {
		return null;
	}

	public String[] getColumnSettingDefault() {

		return null;
	}

	/**
	 * Return the TotalValueGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalValueGrid() {
		if (totalValueGrid == null) {
			try {
				totalValueGrid = new ScsGrid();
				totalValueGrid.setName("TotalValueGrid");
				totalValueGrid.setRowGap(2);
				totalValueGrid.setHorizontalLines(false);
				totalValueGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				totalValueGrid.setRowSelectType(100);
				// Ten columns: the nine of the price list plus the trailing narrow one. update
				// writes captions and amounts into the first nine by index.
				String[] totalValueColumnSettings = {
						"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH" };
				totalValueGrid.setColumnSettings(totalValueColumnSettings);
				totalValueGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				totalValueGrid.setBorderEffect(-1);
				totalValueGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				totalValueGrid.setWidthAutoResize(true);
				totalValueGrid.setMouseMove(false);
				totalValueGrid.setBounds(0, 196, 782, 22);
				totalValueGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				totalValueGrid.setHeaderHeight(0);
				totalValueGrid.setRowSelectBorder(true);
				totalValueGrid.setForeground(new java.awt.Color(192, 192, 192)); // fg
				// A single row: the total-value strip of captions and amounts.
				totalValueGrid.setNumberOfRows(1);
				totalValueGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalValueGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalValueGrid.setCellSelection(true);
				totalValueGrid.setEnabled(false);
				totalValueGrid.setHeightAdjustment(1);
				totalValueGrid.setShowHeader(false);
				totalValueGrid.setLineColor(new java.awt.Color(0, 0, 0));
				totalValueGrid.setWidthAdjustment(1);
				totalValueGrid.setVerticalLines(false);
				totalValueGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				totalValueGrid.setHeaderEffect(-1);
				totalValueGrid.setHeaderBackground(new java.awt.Color(255, 255, 0)); // bg
				totalValueGrid.setHorizontalBar(201);
				totalValueGrid.setVerticalScrollbar(false);
				totalValueGrid.setBackground(new java.awt.Color(0, 0, 0)); // bg
				totalValueGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalValueGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalValueGrid.setColumnAllowResize(false);
				totalValueGrid.setKeyMove(true);
				totalValueGrid.setColumnGap(2);
				totalValueGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				totalValueGrid.setRowHeight(20);
				totalValueGrid.setRowFocus(-1);
				totalValueGrid.setCustomizeGrid(false);
				totalValueGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalValueGrid;
	}

	/**
	 * Return the TotalVolumeGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalVolumeGrid() {
		if (totalVolumeGrid == null) {
			try {
				totalVolumeGrid = new ScsGrid();
				totalVolumeGrid.setName("TotalVolumeGrid");
				totalVolumeGrid.setRowGap(2);
				totalVolumeGrid.setHorizontalLines(false);
				totalVolumeGrid.setHeaderVerticalAlign(java.awt.Label.CENTER);
				totalVolumeGrid.setRowSelectType(100);
				String[] totalVolumeColumnSettings = {
						"BUY-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"BUY-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
						"SELL-CONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-UNCONF|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-CANCEL|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"SELL-ORDER|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH" };
				totalVolumeGrid.setColumnSettings(totalVolumeColumnSettings);
				totalVolumeGrid.setRowSelectColor(new java.awt.Color(0, 0, 255));
				totalVolumeGrid.setBorderEffect(-1);
				totalVolumeGrid.setRowSelectBorderColor(new java.awt.Color(0, 0, 0));
				totalVolumeGrid.setWidthAutoResize(true);
				totalVolumeGrid.setMouseMove(false);
				totalVolumeGrid.setBounds(0, 152, 782, 44);
				totalVolumeGrid.setCellSelectBorder(new java.awt.Color(0, 0, 0));
				totalVolumeGrid.setHeaderHeight(0);
				totalVolumeGrid.setRowSelectBorder(true);
				totalVolumeGrid.setForeground(new java.awt.Color(192, 192, 192));
				// Row 0 gets the total volume per column and row 1 the average amount per unit of
				// volume.
				totalVolumeGrid.setNumberOfRows(2);
				totalVolumeGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalVolumeGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalVolumeGrid.setCellSelection(true);
				totalVolumeGrid.setEnabled(false);
				totalVolumeGrid.setHeightAdjustment(1);
				totalVolumeGrid.setShowHeader(false);
				totalVolumeGrid.setLineColor(new java.awt.Color(0, 0, 0));
				totalVolumeGrid.setWidthAdjustment(1);
				totalVolumeGrid.setVerticalLines(false);
				totalVolumeGrid.setHeaderColor(new java.awt.Color(0, 0, 0));
				totalVolumeGrid.setHeaderEffect(-1);
				totalVolumeGrid.setHeaderBackground(new java.awt.Color(255, 255, 0)); // bg
				totalVolumeGrid.setHorizontalBar(201);
				totalVolumeGrid.setVerticalScrollbar(false);
				totalVolumeGrid.setBackground(new java.awt.Color(0, 0, 0)); // bg
				totalVolumeGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalVolumeGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				totalVolumeGrid.setColumnAllowResize(false);
				totalVolumeGrid.setKeyMove(true);
				totalVolumeGrid.setColumnGap(2);
				totalVolumeGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				totalVolumeGrid.setRowHeight(20);
				totalVolumeGrid.setRowFocus(-1);
				totalVolumeGrid.setCustomizeGrid(false);
				totalVolumeGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalVolumeGrid;
	}

	/**
	 * Prints exceptions thrown while building components or handling key events.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Stack traces go to standard output; the caller then continues with whatever state it had
		// reached.
		exception.printStackTrace(System.out);
	}

	public boolean handleKeyPressed(KeyEvent e) {
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// The same handler instance serves both fields and tells them apart by event source.
		getAccountText().addKeyListener(eventHandler);
		getSymbolText().addKeyListener(eventHandler);

	}

	/**
	 * Initializes the panel and its components.
	 */
	private void initialize() {
		try {
			setName("SOrderVolumeByPriceTraderPanel");
			setLayout(null);
			// The fixed bounds set in each getter place the components inside this size until
			// reposition and resize move them.
			setSize(813, 292);
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getPriceListGrid(), getPriceListGrid().getName());
			add(getTotalVolumeGrid(), getTotalVolumeGrid().getName());
			add(getTotalValueGrid(), getTotalValueGrid().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getSecNameGrid(), getSecNameGrid().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getAccountLabel(), getAccountLabel().getName());
			add(getAccountText(), getAccountText().getName());
			// Listeners are attached only after every field exists, because initConnections calls
			// the getters.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Two message slots: index 0 holds the AV4 volume request and index 1 the Ozt cancel
		// request.
		setMessageListSize(2);
	}

	/**
	 * Applies screen settings once the screen is known: column layout, the comparison helper,
	 * style colours and then the parameters.
	 */
	protected void initScreenVariable() {
		// Runs first so the header and total grids get the price list columns plus the trailing
		// column before anything is drawn in them.
		refreshColumnSettings();
		// The comparison helper is built from the screen schema, and every cell update() writes
		// goes through it.
		compare = new DPCompare(this.getSchema());
		if (isFisbrkStyle()==true) {
			getHeaderGrid().setHeaderBackground(this.getBackgroundInverse("TITLE1"));
			getHeaderGrid().setHeaderColor(this.getForegroundInverse("TITLE1"));
			getTotalVolumeGrid().setBackground(getBackground("BASE3"));
		} else if (isFisstdxStyle()) {
			getHeaderGrid().setHeaderBackground(this.getBackground("TITLE2"));
			getHeaderGrid().setHeaderColor(this.getForeground("TITLE2"));
		}
                
                this.setBackground(getBackground("BASE5"));
		getTotalValueGrid().setBackground(this.getBackground("TOTAL2"));
		getPriceListGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		getPriceListGrid().setRowSelectColor(getForeground("HL1"));
		// Parameters are applied last; a StartSec symbol sends its request only after the colours
		// and compare are ready.
		manageParameters();

	}

	/**
	 * @return the cancelMode
	 */
	public boolean isCancelMode() {
		return cancelMode;
	}

	/**
	 * @return the firstMovePositon
	 */
	public boolean isFirstMovePositon() {
		return firstMovePositon;
	}

	/**
	 * @return the summaryOnTop
	 */
	public boolean isSummaryOnTop() {
		return summaryOnTop;
	}

	/**
	 * @return the visibleInput
	 */
	public boolean isVisibleInput() {
		return visibleInput;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			// Test launcher: opens a Frame holding an AOrderVolumeByPricePanel sized to that
			// panel, and exits the JVM when the window closes.
			AOrderVolumeByPricePanel aSOrderVolumeByPricePanel = new AOrderVolumeByPricePanel();
			aFrame.add("Center", aSOrderVolumeByPricePanel);
			aFrame.setSize(aSOrderVolumeByPricePanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
					"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void manageParameters() {
		// StartSec and RowsCount are read from the screen properties, with the current symbol and
		// row count as defaults. Setting them goes through the normal setters, so a new symbol
		// sends a request and a new row count resizes the panel.
		setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartSec", getSecSymbol()));
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	}

	public void moveDisplay(int row) {
		getPriceListGrid().moveDisplay(row);
	}

	public void onLogin() {

	}

	public void onLogout() {
		
	}

	/**
	 * Copies the price list's current column settings and appends one 15-wide untitled column,
	 * then gives that array to the header and both total grids. For example, nine price list
	 * columns give ten columns there.
	 */
	private void refreshColumnSettings() {
		String[] cols = getPriceListGrid().getColumnSettings();
		String[] tmp = new String[cols.length + 1];

		System.arraycopy(cols, 0, tmp, 0, cols.length);
		tmp[tmp.length - 1] = "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH";
		getHeaderGrid().setColumnSettings(tmp);
		getTotalVolumeGrid().setColumnSettings(tmp);
		getTotalValueGrid().setColumnSettings(tmp);
	}

	/**
	 * Stacks the four grids at x 0 from global_y in the order chosen by summaryOnTop, then moves
	 * the input row to the y just after the last grid, keeping each input's x.
	 */
	private void reposition() {
		int y = 0;
		// For example, with global_y 0 and the symbol field at y 0, the first call starts at 0.
		// With the default bottom order the header is at 0, the price list at 20, total volume at
		// 130, total value at 174, and the input row at 196.
		if (isFirstMovePositon()) {
			global_y += getSymbolText().getLocation().y;
			setFirstMovePositon(false);
		}
		y = global_y;
		// Summary-on-top order: total value, header, total volume, then price list. The y grows by
		// each grid's current height, so grids resized before this call are placed without
		// overlap.
		if (summaryOnTop) {
			getTotalValueGrid().setLocation(0, y);
			y += getTotalValueGrid().getSize().height;
			getHeaderGrid().setLocation(0, y);
			y += getHeaderGrid().getSize().height;
			getTotalVolumeGrid().setLocation(0, y);
			y += getTotalVolumeGrid().getSize().height;
			getPriceListGrid().setLocation(0, y);
			y += getPriceListGrid().getSize().height;
		} else {
			getHeaderGrid().setLocation(0, y);
			y += getHeaderGrid().getSize().height;
			getPriceListGrid().setLocation(0, y);
			y += getPriceListGrid().getSize().height;
			getTotalVolumeGrid().setLocation(0, y);
			y += getTotalVolumeGrid().getSize().height;
			getTotalValueGrid().setLocation(0, y);
			y += getTotalValueGrid().getSize().height;
		}
		// The account, symbol and name inputs all share the final y, so they sit in one row after
		// the grids.
		getAccountLabel().setLocation(getAccountLabel().getLocation().x, y);
		getAccountText().setLocation(getAccountText().getLocation().x, y);
		getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, y);
		getSymbolText().setLocation(getSymbolText().getLocation().x, y);
		getSecNameGrid().setLocation(getSecNameGrid().getLocation().x, y);

	}

	public void requestFocus() {
		if (this.isEnableFocus()) {
			getSymbolText().requestFocus();
		}
	}

	public void resetMessage() {
		// Clears message slot 0 and resets the symbol field directly, without clearing the grids
		// or sending a request.
		changeMessage(0, null);
		secSymbol = null;

	}

	/**
	 * Width comes from the price list; height is the sum of the current grid heights, plus the
	 * name grid when the input row is visible. With the initial sizes that is 20+20+110+44+22 =
	 * 216 with inputs, and 196 without.
	 */
	public void resize() {
		int width = getPriceListGrid().getSize().width;
		int height;
		if (isVisibleInput()) {
			height = getSecNameGrid().getSize().height + getHeaderGrid().getSize().height
					+ getPriceListGrid().getSize().height
					+ getTotalVolumeGrid().getSize().height
					+ getTotalValueGrid().getSize().height;
		} else {
			height = getHeaderGrid().getSize().height
					+ getPriceListGrid().getSize().height
					+ getTotalVolumeGrid().getSize().height
					+ getTotalValueGrid().getSize().height;
		}
		setSize(width, height);
	}

	/**
	 * Resends the volume request for the current symbol in slot 0; when generateAV4 returns null,
	 * null is passed instead.
	 */
	public void sendMessageAV4() {
		changeMessage(0, generateAV4(getSecSymbol()));
	}

	/**
	 * Sends the Ozt cancel request in slot 1 for the same keys as generateConfirmMessage; any
	 * other character sends nothing.
	 */
	public void sendMessageCancel(char cancel_type, String symbol, String p) {
		if (isFisbrkStyle()==true) {
			switch (cancel_type) {
			case 'A':
			case 'a':
				// Broker style: a blank side with an empty price covers the whole account; B and S
				// send that side with price p, and P sends a blank side with price p.
				changeMessage(1, generateOzt(symbol, ' ', ""));
				break;
			case 'B':
			case 'b':
				changeMessage(1, generateOzt(symbol, 'B', p));
				break;
			case 'S':
			case 's':
				changeMessage(1, generateOzt(symbol, 'S', p));
				break;
			case 'P':
			case 'p':
				changeMessage(1, generateOzt(symbol, ' ', p));
				break;
			}

		} else {
			switch (cancel_type) {
			case 'A':
			case 'a':
				// Other styles send "0" as the price for A, B and S, and send the real price only
				// for P.
				changeMessage(1, generateOzt(symbol, ' ', "0"));
				break;
			case 'B':
			case 'b':
				changeMessage(1, generateOzt(symbol, 'B', "0"));
				break;
			case 'S':
			case 's':
				changeMessage(1, generateOzt(symbol, 'S', "0"));
				break;
			case 'P':
			case 'p':
				changeMessage(1, generateOzt(symbol, ' ', p));
				break;
			}
		}
	}

	/**
	 * A null account is ignored, and so is a non-empty account that symbolEquals finds equal to
	 * the current one. An empty string is always applied. Each accepted change resets the field's
	 * colours, clears the panel and sends a new AV4 request for the current symbol.
	 */
	public void setAccID(String newAccID) {
		if (newAccID == null)
			return;
		if (!newAccID.equalsIgnoreCase("") && Compare.symbolEquals(accID, newAccID)) {
			return;
		}
		accID = newAccID;
		getAccountText().setText(accID);
		getAccountText().getComponent(0)
				.setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
		getAccountText().getComponent(0)
				.setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
		// Clears the grids before requesting, so rows from the previous account are not shown next
		// to the new reply.
		clearPanel();
		IFisSystem.println(accID + ": ****" + (newAccID.length() > 4 ? newAccID.substring(4) : ""));
		changeMessage(0, generateAV4(getSecSymbol()));

	}

	/**
	 * @param newCancelMode the cancelMode to set
	 */
	public void setCancelMode(boolean newCancelMode) {
		this.cancelMode = newCancelMode;
	}

	/**
	 * @param newColumnSettings the columnSettings to set
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// Stores the new type,width list, then has the column list rebuild its data and re-apply
		// its parameters, so update sees the new column order.
		this.columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();

	}

	/**
	 * @param newConfirmMessage the confirmMessage to set
	 */
	public void setConfirmMessage(String newConfirmMessage) {
		this.confirmMessage = newConfirmMessage;
	}

	/**
	 * @param newConfirmText the confirmText to set
	 */
	public void setConfirmText(String newConfirmText) {
		this.confirmText = newConfirmText;
	}

	/**
	 * @param newCount the count to set
	 */
	public void setCount(int newCount) {
		this.count = newCount;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {

	}

	public void setColumnSettingDefault(String[] newColumnSetting) {

	}

	/**
	 * @param newFirstMovePositon the firstMovePositon to set
	 */
	public void setFirstMovePositon(boolean newFirstMovePositon) {
		this.firstMovePositon = newFirstMovePositon;
	}

	/**
	 * @param newGlobal_y the global_y to set
	 */
	public void setGlobal_y(int newGlobal_y) {
		// Sets a new top y and sets the first-move flag again. The reposition that follows adds
		// the symbol field's current y to this value once before stacking.
		this.global_y = newGlobal_y;
		setFirstMovePositon(true);
		reposition();
	}

	/**
	 * @param newNumberOfRow the numberOfRow to set
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// Returns early when the count is unchanged; otherwise it sets the grid's row count and
		// then runs resize and reposition, which read the grid's current height.
		if (this.numberOfRow == newNumberOfRow) {
			return;
		}
		this.numberOfRow = newNumberOfRow;
		getPriceListGrid().setNumberOfRows(numberOfRow);
		resize();
		reposition();
	}

	/**
	 * @param newPriceColumn the priceColumn to set
	 */
	private void setPriceColumn(int newPriceColumn) {
		this.priceColumn = newPriceColumn;
	}

	/**
	 * @param newPriceIndex the priceIndex to set
	 */
	public void setPriceIndex(int newPriceIndex) {
		this.priceIndex = newPriceIndex;
	}

	/**
	 * Switches repaint on the name, price list and both total grids, but not the header grid;
	 * clearPanel and update use it to batch their cell changes.
	 */
	public void setRepaint(boolean r) {
		getSecNameGrid().setRepaint(r);
		getPriceListGrid().setRepaint(r);
		getTotalVolumeGrid().setRepaint(r);
		getTotalValueGrid().setRepaint(r);
	}

	/**
	 * Null is ignored. A non-empty symbol is also ignored when symbolEquals finds it equal to the
	 * current one or SecurityFunction.isValidStock rejects it. An empty string is always applied,
	 * which is how clear() empties the panel. Each accepted symbol resets the field's colours,
	 * clears the grids and requests data.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (newSecSymbol == null)
			return;
		if (!newSecSymbol.equalsIgnoreCase("")
				&& (Compare.symbolEquals(secSymbol, newSecSymbol)
						|| !SecurityFunction.isValidStock(newSecSymbol))) {
			return;
		}
		secSymbol = newSecSymbol;
		getSymbolText().setText(secSymbol);
		getSymbolText().getComponent(0).setBackground(getScreen().getApplet().getColorField("BASE5").getBackground());
		getSymbolText().getComponent(0).setForeground(getScreen().getApplet().getColorField("BASE5").getForeground());
		clearPanel();
		IFisSystem.println(secSymbol + ":" + newSecSymbol);
		// The request carries the current account. generateAV4 returns null without an account, so
		// with no account nothing is requested until one is entered.
		changeMessage(0, generateAV4(secSymbol));
	}

	public void setSelectedRow(int row, boolean selected) {
		getPriceListGrid().setSelectedRow(row, selected);
	}

	/**
	 * @param newSummaryOnTop the summaryOnTop to set
	 */
	public void setSummaryOnTop(boolean newSummaryOnTop) {
		// Stores the stacking order and lays the grids out again at once.
		this.summaryOnTop = newSummaryOnTop;
		reposition();
	}

	/**
	 * @param newVisibleInput the visibleInput to set
	 */
	public void setVisibleInput(boolean newVisibleInput) {
		// Does nothing when the value is unchanged. Otherwise it shows or hides the five input
		// components, then resizes (adding or dropping the name grid height) and repositions.
		if (newVisibleInput == isVisibleInput()) {
			return;
		}
		this.visibleInput = newVisibleInput;
		getAccountLabel().setVisible(visibleInput);
		getAccountText().setVisible(visibleInput);
		getSymbolLabel().setVisible(visibleInput);
		getSymbolText().setVisible(visibleInput);
		getSecNameGrid().setVisible(visibleInput);
		resize();
		reposition();
	}

	/**
	 * Enter applies the typed symbol here and also passes it to the applet; focus stays in the
	 * symbol field.
	 */
	public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			setSecSymbol(getSymbolText().getText());
			getScreen().getApplet().setSecSymbol(getSymbolText().getText());
			getSymbolText().requestFocus();

		}

	}

	/**
	 * Draws one RV4 reply. It returns early in cancel mode, when parsing yields null, when the
	 * reply's symbol differs from the current one, or when it has no price entries. It then fills
	 * the price rows, the two total-volume rows and the total-value strip, with repaint switched
	 * off around the writes.
	 */
	public void update(Observable msg) {
		if (isCancelMode() == true)
			return;
		RV4 rv4 = RV4.parse(msg);
		if (rv4 == null)
			return;
		// Replies for another symbol are dropped, because an earlier request may still be answered
		// after the symbol has changed.
		if (!Compare.symbolEquals(rv4.getStockSym(), getSecSymbol()))
			return;

		OrderVolumeByPrice[] ov;
		ov = rv4.getOrderVolumeByPrice();
		if (ov == null)
			return;

		// The security may be missing from the table; then no name is written and prices are
		// formatted without its decimal count.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

		setRepaint(false);
		if (sec != null) {
			if (sec.getSecName() != null && sec.getSecName().length() > 0)
				getSecNameGrid().setGridCell(0, 1, sec.getSecName());
			else
				getSecNameGrid().setGridCell(0, 1, getSecSymbol());

		}
		// compare receives the security, which may be null, before any cell is drawn.
		compare.setSec(sec);
		
	      // In stdx style, vertical lines are drawn in the price list and total volume grids. The
	      // price list line colour uses the TITLE1 foreground when the TITLE1 and BASE1
	      // backgrounds match, so the lines stay visible.
	      if (isFisstdxStyle()) {

      	  getPriceListGrid().setVerticalLines(true);
      	  if (getBackground("TITLE1").equals(getBackground("BASE1")))
      		getPriceListGrid().setLineColor(getForeground("TITLE1"));
      	  else
             getPriceListGrid().setLineColor(getBackground("TITLE1"));
      	  getTotalVolumeGrid().setVerticalLines(true);
      	  getTotalVolumeGrid().setLineColor(getBackground("BASE1"));
	      	 
	     }
		
		// The reply's count sets how many rows are drawn, and the ov array must hold at least that
		// many entries.
		setCount(rv4.getCount());
		// Rows are drawn from the last index down to 0, each at its own index in the price list
		// grid.
		for (int row = rv4.getCount() - 1; row >= 0; row--) {
			// Columns are filled by the type of each ColumnData in the column list, so the
			// configured column order decides where each volume appears; types this loop does not
			// know are left blank.
			for (int col = 0; col < getColumnList().size(); col++) {
				ColumnData cd = getColumnList().getColumnData(col);
				if (cd != null) {
					if (cd.getType().equalsIgnoreCase("BuyOrder")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getBuyOrderVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getBuyCancelVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getBuyUnExecuteVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
						// Executed volumes go through compareD, with B or S in broker style and 2
						// otherwise; the other volume columns use notCompare.
						if (isFisbrkStyle()==true)
							compare.compareD('B');
						else
							compare.compareD('2');
						compare.setText(KnFormat.getDouble(ov[row].getBuyExecuteVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("Price")) {
						// The Price column's index is recorded on every row so getHighLightPrice
						// reads from wherever that column currently sits.
						setPriceIndex(col);
						if (sec != null) {
							// With a known security, the row price and the close price go to
							// compareS, and the price is formatted with the security's decimal
							// count. Without it, notCompare is used and the default price format
							// applies.
							compare.compareS(ov[row].getPrice(), sec.getClosePrice());
							compare.setText(KnFormat.getDouble(ov[row].getPrice(), true, sec.getDecInPrice()));
						} else {
							compare.notCompare();
							compare.setText(KnFormat.getDouble(ov[row].getPrice(), true));
						}
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
						if (isFisbrkStyle()==true)
							compare.compareD('S');
						else
							compare.compareD('2');
						compare.setText(KnFormat.getDouble(ov[row].getSellExecuteVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getSellUnExecuteVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellCancel")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getSellCancelVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
						compare.notCompare();
						compare.setText(KnFormat.getDouble(ov[row].getSellOrderVolume(), 0, true));
						compare.displayField(getPriceListGrid(), row, col);
					}
				}
			}
		}
		// Fills the two total-volume rows per column: row 0 is the side's total volume, and row 1
		// is the matching total amount divided by that volume.
		for (int col = 0; col < getColumnList().size(); col++) {
			ColumnData cd = getColumnList().getColumnData(col);
			if (cd != null) {
				// Broker style paints every figure with the BASE3 colours and the Price column
				// captions with TOTAL3 colours.
				if (isFisbrkStyle()==true) {
					Color fg = getForeground("BASE3");
					Color bg = getBackground("BASE3");
					Color fg_av = getForeground("TOTAL3");
					Color bg_av = getBackground("TOTAL3");
					if (cd.getType().equalsIgnoreCase("BuyOrder")) {
						double avg;
						// The average is set to 0 when the volume is 0 or less, so there is no
						// division by zero; for example, an amount of 1,250,000 over a volume of
						// 10,000 gives 125. Volumes are formatted with 0 and averages with 4 as
						// the KnFormat argument.
						if (rv4.getBuyTotalVolume() > 0)
							avg = rv4.getTotalBuyOrderAmt() / rv4.getBuyTotalVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyTotalVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
						double avg;
						if (rv4.getBuyCancelVolume() > 0)
							avg = rv4.getTotalBuyCancelAmt() / rv4.getBuyCancelVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyCancelVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
						double avg;
						if (rv4.getBuyUnExecVol() > 0)
							avg = rv4.getTotalBuyUnExecAmt() / rv4.getBuyUnExecVol();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyUnExecVol(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
						double avg;
						if (rv4.getBuyExecuteVolume() > 0)
							avg = rv4.getTotalBuyExecAmt() / rv4.getBuyExecuteVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyExecuteVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("Price")) {
						// In the Price column the totals block shows the captions VOLUME and
						// AVERAGE instead of figures, which is why clearPanel leaves that column
						// alone.
						compare.setText("VOLUME");
						compare.displayField(getTotalVolumeGrid(), 0, col, fg_av, bg_av);
						compare.setText("AVERAGE");
						compare.displayField(getTotalVolumeGrid(), 1, col, fg_av, bg_av);
					} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
						double avg;
						if (rv4.getSellExecuteVolume() > 0)
							avg = rv4.getTotalSellExecAmt() / rv4.getSellExecuteVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getSellExecuteVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
						double avg;
						if (rv4.getSellUnExecVol() > 0)
							avg = rv4.getTotalSellUnExecAmt() / rv4.getSellUnExecVol();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getSellUnExecVol(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("SellCancel")) {
						double avg;
						if (rv4.getSellCancelVolume() > 0)
							avg = rv4.getTotalSellCancelAmt() / rv4.getSellCancelVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getSellCancelVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
						double avg;
						if (rv4.getSellTotalVolume() > 0)
							avg = rv4.getTotalSellOrderAmt() / rv4.getSellTotalVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getSellTotalVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col, fg, bg);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col, fg, bg);
					}
				} else if (isFisstdxStyle()) {  
					// In stdx style every column first gets compareD('2') and invertColor; the
					// sell columns below switch to compareD('S') before drawing.
					Color fg_av = getForeground("TOTAL3");
					Color bg_av = getBackground("TOTAL3");
					compare.compareD('2');
					compare.invertColor();
					if (cd.getType().equalsIgnoreCase("BuyOrder")) {
						double avg;
						if (rv4.getBuyTotalVolume() > 0)
							avg = rv4.getTotalBuyOrderAmt() / rv4.getBuyTotalVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyTotalVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("BuyCancel")) {
						double avg;
						if (rv4.getBuyCancelVolume() > 0)
							avg = rv4.getTotalBuyCancelAmt() / rv4.getBuyCancelVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyCancelVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("BuyUnexecute")) {
						double avg;
						if (rv4.getBuyUnExecVol() > 0)
							avg = rv4.getTotalBuyUnExecAmt() / rv4.getBuyUnExecVol();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyUnExecVol(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("BuyExecute")) {
						double avg;
						if (rv4.getBuyExecuteVolume() > 0)
							avg = rv4.getTotalBuyExecAmt() / rv4.getBuyExecuteVolume();
						else
							avg = 0;
						compare.setText(KnFormat.getDouble(rv4.getBuyExecuteVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("Price")) {
						compare.setText("VOLUME");
						compare.displayField(getTotalVolumeGrid(), 0, col, fg_av, bg_av);
						compare.setText("AVERAGE");
						compare.displayField(getTotalVolumeGrid(), 1, col, fg_av, bg_av);
					} else if (cd.getType().equalsIgnoreCase("SellExecute")) {
						double avg;
						if (rv4.getSellExecuteVolume() > 0)
							avg = rv4.getTotalSellExecAmt() / rv4.getSellExecuteVolume();
						else
							avg = 0;
						// The S setting replaces the 2 set at the top of this column's branch, so
						// only sell figures are drawn with it.
						compare.compareD('S');
						compare.invertColor();
						compare.setText(KnFormat.getDouble(rv4.getSellExecuteVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("SellUnexecute")) {
						double avg;
						if (rv4.getSellUnExecVol() > 0)
							avg = rv4.getTotalSellUnExecAmt() / rv4.getSellUnExecVol();
						else
							avg = 0;
						compare.compareD('S');
						compare.invertColor();
						compare.setText(KnFormat.getDouble(rv4.getSellUnExecVol(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("SellCancel")) {
						double avg;
						if (rv4.getSellCancelVolume() > 0)
							avg = rv4.getTotalSellCancelAmt() / rv4.getSellCancelVolume();
						else
							avg = 0;
						compare.compareD('S');
						compare.invertColor();
						compare.setText(KnFormat.getDouble(rv4.getSellCancelVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					} else if (cd.getType().equalsIgnoreCase("SellOrder")) {
						double avg;
						if (rv4.getSellTotalVolume() > 0)
							avg = rv4.getTotalSellOrderAmt() / rv4.getSellTotalVolume();
						else
							avg = 0;
						compare.compareD('S');
						compare.invertColor();
						compare.setText(KnFormat.getDouble(rv4.getSellTotalVolume(), 0, false));
						compare.displayField(getTotalVolumeGrid(), 0, col);
						compare.setText(KnFormat.getDouble(avg, 4, false));
						compare.displayField(getTotalVolumeGrid(), 1, col);
					}
					// After the last listed column, the extra trailing column of the total volume
					// grid is drawn with foreground and background both taken from the
					// neighbouring cell's background, so it matches that cell.
					if (col == getColumnList().size() - 1) {
 						compare.displayField(getTotalVolumeGrid(), 0, col + 1, 
								getTotalVolumeGrid().getCellBackColor(0, col),
								getTotalVolumeGrid().getCellBackColor(0, col));
						compare.displayField(getTotalVolumeGrid(), 1, col + 1,
								getTotalVolumeGrid().getCellBackColor(1, col),
								getTotalVolumeGrid().getCellBackColor(1, col));

					}

				}

			}

		}

		// Total-value strip: each caption and amount pair is written only when the grid has enough
		// columns for both cells, for example at least 9 for columns 7 and 8.
		if (isFisbrkStyle()==true) {
			Color bg = getBackground("TOTAL2");
			Color fg = getForeground("TOTAL2");
			Color fg_value = this.getForeground("FORE9");
			// Broker style draws captions in the TOTAL2 colours and amounts in the FORE9
			// foreground on the TOTAL2 background.
			if (getTotalValueGrid().getNumberOfColumns() >= 2) {
				compare.setText("EXE-BUY");

				compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
				compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 1,  fg_value, bg);
			}
			if (getTotalValueGrid().getNumberOfColumns() >= 4) {
				compare.setText("UNEXE-BUY");
				compare.displayField(getTotalValueGrid(), 0, 2, fg, bg);
				compare.setText(KnFormat.getDouble(rv4.getTotalBuyUnExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 3, fg_value, bg);
			}
			// Column 4, below the price column, is written with an empty text so it only takes the
			// strip colours.
			if (getTotalValueGrid().getNumberOfColumns() >= 5) {
				compare.setText("");
				compare.displayField(getTotalValueGrid(), 0, 4, fg, bg);
			}
			if (getTotalValueGrid().getNumberOfColumns() >= 7) {
				compare.setText("UNEXE-SELL");
				compare.displayField(getTotalValueGrid(), 0, 5, fg, bg);
				compare.setText(KnFormat.getDouble(rv4.getTotalSellUnExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 6, fg_value, bg);
			}
			if (getTotalValueGrid().getNumberOfColumns() >= 9) {
				compare.setText("EXE-SELL");
				compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
				compare.setText(KnFormat.getDouble(rv4.getTotalSellExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 8, fg_value, bg);
			}

		} else if (isFisstdxStyle()) {
			// Stdx style draws unconfirmed amounts in the TOTAL2 colours and confirmed amounts
			// with those colours swapped, and puts an AMOUNT caption in TOTAL3 colours at column
			// 4.
			Color bg = getBackground("TOTAL2");
			Color fg = getForeground("TOTAL2");
			Color bg_a = getBackground("TOTAL3");
			Color fg_a = getForeground("TOTAL3");
			if (getTotalValueGrid().getNumberOfColumns() >= 2) {
				compare.setText("UNCONFIRM");

				compare.displayField(getTotalValueGrid(), 0, 0, fg, bg);
				compare.setText(KnFormat.getDouble(rv4.getTotalBuyUnExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 1, fg, bg);
			}
			if (getTotalValueGrid().getNumberOfColumns() >= 4) {
				compare.setText("CONFIRM");
				// Foreground and background are passed in swapped order, so CONFIRM cells stand
				// out from UNCONFIRM cells.
				compare.displayField(getTotalValueGrid(), 0, 2, bg, fg);
				compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 3, bg, fg);
			}
			if (getTotalValueGrid().getNumberOfColumns() >= 5) {
				compare.setText("AMOUNT");
				compare.displayField(getTotalValueGrid(), 0, 4, fg_a, bg_a);
			}
			// Sell unconfirmed takes columns 7 and 8 and sell confirmed takes 5 and 6, so on the
			// sell side confirmed amounts sit nearer the price column.
			if (getTotalValueGrid().getNumberOfColumns() >= 9) {
				compare.setText("UNCONFIRM");
				compare.displayField(getTotalValueGrid(), 0, 7, fg, bg);
				compare.setText(KnFormat.getDouble(rv4.getTotalSellUnExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 8, fg, bg);
			}
			if (getTotalValueGrid().getNumberOfColumns() >= 7) {
				compare.setText("CONFIRM");
				compare.displayField(getTotalValueGrid(), 0, 5, bg, fg);
				compare.setText(KnFormat.getDouble(rv4.getTotalSellExecAmt(), false));
				compare.displayField(getTotalValueGrid(), 0, 6, bg, fg);
			}

		}
		// Repaint is switched back on only after all three grids are written, so the reply appears
		// in one redraw.
		setRepaint(true);

	}

	/**
	 * Both time-based update hooks have empty bodies, so this panel is redrawn only through
	 * update().
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

}
