/*
 * Builds an order screen showing a credit-availability panel above a paged order summary by stock
 * and price. Each getter creates its panel once and returns that instance afterwards; the table
 * getter also sets ten column formats, eight rows per page and the bounds. The first two
 * constructors run initialize, which adds the panels, colours and titles the screen and applies
 * the Clipboard parameter. Paging, account changes and removeMessages act on the table, and paging
 * and account changes then refresh the page label through setPageLabel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.AOrdersSummarybyStockbyPricePanel;
import com.fs.fisweb.utils.Parameter;

public class BOrdersSummaryByStockByPriceScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private AOrdersSummarybyStockbyPricePanel ordersSummarybyStockbyPricePanel1 = null;
	private com.fs.fisweb.base.OrderMessageBase ordM = null;
	private com.fs.fisweb.order.data.OrderStatusTable orderStatusTab = com.fs.fisweb.order.data.OrderStatusTable.getOrderStatusTable();
	private com.fs.fisweb.order.screen.component.ACreditAvailablePanel creditAvailablePanel1 = null;
public BOrdersSummaryByStockByPriceScreen() {
	super();
	initialize();
}
public BOrdersSummaryByStockByPriceScreen(MainApplet owner) {
	super(owner);
	initialize();
}
public BOrdersSummaryByStockByPriceScreen(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Copies the credit panel followed by the order summary table to the clipboard.
 */
public void copyToClipboard() {
	// Two credit rows plus the table's rows and one header row; if the table reports its 8 rows,
	// row_order is 9 and the grid has 11 rows.
	int row_credit = 2;
	int row_order = getOrdersSummarybyStockbyPricePanel1().getNumberOfRow() + 1;
	
	int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
	int col_order = getOrdersSummarybyStockbyPricePanel1().getColumnSettings().length;
		
	// The grid takes the larger column count; with the ten columns set in the table getter and 6
	// credit columns it is 10 wide.
	int col = (col_order > col_credit  ? col_order : col_credit);

	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_order, col);
	mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit, col_credit);
	// The table block begins at row 2, directly under the credit rows.
	mapTable.addSubTable(getOrdersSummarybyStockbyPricePanel1().getClipBoardString(), row_credit, 0, row_order + row_credit, col_order);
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
	// Created on the first call only; if the constructor throws, handleException prints the error
	// and null is returned.
	if (creditAvailablePanel1 == null) {
		try {
			creditAvailablePanel1 = new com.fs.fisweb.order.screen.component.ACreditAvailablePanel();
			creditAvailablePanel1.setName("ACreditAvailablePanel1");
			creditAvailablePanel1.setBounds(0, 20, 800, 40);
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
 * Return the OrdersSummarybyStockbyPricePanel1 property value.
 * @return AOrdersSummarybyStockbyPricePanel
 */
private AOrdersSummarybyStockbyPricePanel getOrdersSummarybyStockbyPricePanel1() {
	if (ordersSummarybyStockbyPricePanel1 == null) {
		try {
			ordersSummarybyStockbyPricePanel1 = new AOrdersSummarybyStockbyPricePanel();
			ordersSummarybyStockbyPricePanel1.setName("OrdersSummarybyStockbyPricePanel1");
			
			// Ten column entries of four comma-separated parts each; copyToClipboard takes the
			// table's column count from this array's length.
			String sFormatSetting[] = {
			"Symbol,88,L,STOCK", 
			"Side,16,C,BS", 
			"Price,78,R,PRICE",
			"OrderVolume,81,R,ORD.VOL",
			"TotalMatch,81,R,MATCHED",
			"Amount,118,R,AMOUNT",
			"Unmatch,81,R,UNMATCH",
			"Cancel,81,R,CANCEL",
			"ActualVolume,86,R,ACL.VOL",
			"Mkt-Avg,68,R,MKT AVG"};   

			ordersSummarybyStockbyPricePanel1.setColumnSettings(sFormatSetting);
			ordersSummarybyStockbyPricePanel1.setColumnSettingDefault(sFormatSetting);
			// Eight rows per page, placed at y 62, just below the credit panel, which spans y 20
			// to 60.
			ordersSummarybyStockbyPricePanel1.setNumberOfRow(8);
			ordersSummarybyStockbyPricePanel1.setBounds(0, 62, 800, 120);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return ordersSummarybyStockbyPricePanel1;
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
	// Exceptions from panel setup are printed with a banner and stack trace to standard output
	// rather than rethrown, so building the screen continues.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes the screen and its panels.
 */
private void initialize() {
	try {
		setName("BOrdersSummaryByStockByPriceScreen");
		setShowCopyClipboard(true);
		setShowTitleBar(true);
		// Show-all is off and the page control bar is on, so the table is browsed page by page
		// through nextPage and prevPage.
		setShowAllPage(false);
		setShowPageControlBar(true);
		setSize(800, 232);
		setTitle("");
		add(getOrdersSummarybyStockbyPricePanel1(), getOrdersSummarybyStockbyPricePanel1().getName());
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	
	// The real title is set after the try block, so it is applied even if adding a panel threw.
	setTitle("ORDER SUMMARY BY STOCK BY PRICE");
	getOrdersSummarybyStockbyPricePanel1().setEnabled(true);

	// Runs last so the Clipboard screen property can override the setShowCopyClipboard(true) set
	// in the try block.
	manageParameter();    

}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BOrdersSummaryByStockByPriceScreen aBOrdersSummaryByStockByPriceScreen;
		aBOrdersSummaryByStockByPriceScreen = new BOrdersSummaryByStockByPriceScreen();
		frame.add("Center", aBOrdersSummaryByStockByPriceScreen);
		frame.setSize(aBOrdersSummaryByStockByPriceScreen.getSize());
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
		// The table moves first, then setPageLabel copies its page number to the screen, so the
		// label shows the page the table ended on.
		getOrdersSummarybyStockbyPricePanel1().nextPage();
		setPageLabel();
	}
	public void prevPage() {
		getOrdersSummarybyStockbyPricePanel1().prevPage();
		setPageLabel();
	}
	public void removeMessages() {
		// After the base messages are cleared, the credit panel is reset, then the table's page is
		// set to -1 before its pending request is cancelled and its rows cleared.
		super.removeMessages();
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
		getOrdersSummarybyStockbyPricePanel1().setPage(-1);
		getOrdersSummarybyStockbyPricePanel1().cancelRequest();
		getOrdersSummarybyStockbyPricePanel1().clear();
	}
	public void resize() {
		// Width and height both follow the table, with 73 extra pixels of height for the area
		// above it.
		setSize(
			getOrdersSummarybyStockbyPricePanel1().getSize().width 
			, getOrdersSummarybyStockbyPricePanel1().getSize().height + 73);
	}
	/**
	 * The account goes to both panels, then the page label is refreshed from the table.
	 */
	public void setAccount(String acc) {
		getACreditAvailablePanel1().setAccID(acc);
		getOrdersSummarybyStockbyPricePanel1().setAccID(acc);
		setPageLabel();
	}
	public void setOrder(java.lang.Object ord) {
	}

	private void setPageLabel() {
		// Copies the table's current page number into the screen's page display.
		setPage(getOrdersSummarybyStockbyPricePanel1().getPage());
	}
	public void setSymbol(String s) {
	}
	public void setTrader(String t) {
	}
}
