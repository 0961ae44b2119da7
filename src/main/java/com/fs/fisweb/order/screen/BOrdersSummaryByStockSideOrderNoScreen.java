/*
 * Builds an order screen with a credit-availability panel above a paged order-summary panel set to
 * 15 rows per page. Each getter creates its panel once, and initialize, copyToClipboard, paging
 * and removeMessages share those instances. The first two constructors run initialize, which adds
 * the panels, sets colours and title, then reads the Clipboard parameter. Paging and account
 * changes update the summary panel and then copy its page number to the screen through
 * setPageLabel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.BOrderSummaryPanel;
import com.fs.fisweb.utils.Parameter;

public class BOrdersSummaryByStockSideOrderNoScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private BOrderSummaryPanel orderSummaryPanel1 = null;
	private com.fs.fisweb.order.screen.component.ACreditAvailablePanel creditAvailablePanel1 = null;

public BOrdersSummaryByStockSideOrderNoScreen() {
	super();
	initialize();
}
public BOrdersSummaryByStockSideOrderNoScreen(MainApplet owner) {
	super(owner);
	initialize();
}
public BOrdersSummaryByStockSideOrderNoScreen(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Copies the credit panel followed by the order summary table to the clipboard.
 */
public void copyToClipboard() {
	// If the panel reports its 15 rows, sum_row is 16, and with the two credit rows the grid has
	// 18 rows.
	int sum_row = getOrderSummaryPanel1().getNumberOfRow() + 1; //+1 for header
	int sum_col = getOrderSummaryPanel1().getNumberOfCol();
	
	int cre_row = 2;
	int cre_col = getACreditAvailablePanel1().getColumnSettings().length;
	
	ClipboardMapTable mapTable = null;
	// The grid takes the larger of the credit and summary column counts; the summary count comes
	// from getNumberOfCol rather than from column settings.
	if (cre_col > sum_col) {
		mapTable = ClipboardMapTable.allocateTable(sum_row + cre_row, cre_col);
	} else {
		mapTable = ClipboardMapTable.allocateTable(sum_row + cre_row, sum_col);
	}

	//credit panel occuppy 2 rows
	mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, cre_row, cre_col);
	// The literal 2 equals cre_row, placing the summary right under the credit block; a change to
	// cre_row needs this offset changed with it.
	mapTable.addSubTable(getOrderSummaryPanel1().getClipBoardString(), 2, 0, sum_row + cre_row, sum_col);
	mapTable.copyToClipboard();
}
public String getAccount() {
	return null;
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	// Created on the first call only; if the constructor throws, the exception goes to
	// handleException and null is returned.
	if (creditAvailablePanel1 == null) {
		try {
			creditAvailablePanel1 = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
			creditAvailablePanel1.setName("ACreditAvailablePanel1");
			creditAvailablePanel1.setLocation(2, 20);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return creditAvailablePanel1;
}
private static void getBuilderData() {
}
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Return the OrderSummaryPanel1 property value.
 * @return BOrderSummaryPanel
 */
private BOrderSummaryPanel getOrderSummaryPanel1() {
	if (orderSummaryPanel1 == null) {
		try {
			orderSummaryPanel1 = new BOrderSummaryPanel();
			orderSummaryPanel1.setName("OrderSummaryPanel1");
			// Fifteen rows per page, placed at y 65, below the credit panel at y 20.
			orderSummaryPanel1.setNumberOfRow(15);
			orderSummaryPanel1.setLocation(0, 65);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return orderSummaryPanel1;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the screen and its panels.
 */
private void initialize() {
	try {
		setName("BOrdersSummaryByStockSideOrderNoScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);

		// 814 by 293 frames both panels with the title bar shown.
		setSize(814, 293);
		setShowTitleBar(true);
		add(getOrderSummaryPanel1(), getOrderSummaryPanel1().getName());
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	// The title and colours are set after the try block, so they apply even if adding a panel
	// threw.
	setTitle("CUSTOMER CONFIRM BY STOCK BY PRICE");
	// Runs last so the Clipboard screen property can override the setShowCopyClipboard(true) set
	// above.
	manageParameter();    
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BOrdersSummaryByStockSideOrderNoScreen aBOrdersSummaryByStockSideOrderNoScreen;
		aBOrdersSummaryByStockSideOrderNoScreen = new BOrdersSummaryByStockSideOrderNoScreen();
		frame.add("Center", aBOrdersSummaryByStockSideOrderNoScreen);
		frame.setSize(aBOrdersSummaryByStockSideOrderNoScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
}
public void nextPage() {
	// The panel changes page first, then setPageLabel shows the page it landed on.
	getOrderSummaryPanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getOrderSummaryPanel1().prevPage();
	setPageLabel();
}
public void removeMessages() {
	super.removeMessages();
	getACreditAvailablePanel1().resetMessage();
	getACreditAvailablePanel1().clear();
	// Returns the summary to page 1 before cancelling its pending request and clearing its detail
	// rows.
	getOrderSummaryPanel1().setPage(1);
	getOrderSummaryPanel1().cancelRequest();
	getOrderSummaryPanel1().clearDetail();
}
public void resize() {
	// Width follows the summary panel; height is its height plus 70 pixels for the area above it.
	setSize(
		getOrderSummaryPanel1().getSize().width 
		, getOrderSummaryPanel1().getSize().height + 70);
}
public void setAccount(String acc) {
	// Both panels get the account, then the page label is refreshed from the summary panel.
	getACreditAvailablePanel1().setAccID(acc);
	getOrderSummaryPanel1().setAccID(acc);
	setPageLabel();
}
public void setOrder(java.lang.Object ord) {
}
	private void setPageLabel() {
		setPage(getOrderSummaryPanel1().getPage());
	}
	public void setSymbol(String s) {
	}
	public void setTrader(String t) {
	}
}
