/*
 * Shows the big-lot most-active ranking in one MostActiveStocksPanel below an optional title and
 * page control bar. initialize creates the panel, sets fixed display flags, then reads the screen
 * properties and applies them before resize fits the screen to the panel. Paging, updates and
 * message removal all act on that one lazily created panel, and the page label is refreshed from
 * its page number and count after each page move or update. The account, symbol, trader and order
 * setters do nothing, and the account, symbol and trader getters return null.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AMostStocksActiveBigLotScreen extends BaseMarketScreen {
	private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private boolean showControlBar = true;
	/**
	 * The 7 is replaced in initialize by manageParameters, whose fallback is the panel's own row
	 * count rather than this value.
	 */
	private int defaultRow = 7;
	private boolean showTitle = true;
	private boolean ShowCopy = true;
public AMostStocksActiveBigLotScreen() {
	super();
	initialize();
}
/**
 * @param app com.fs.fisweb.applet.MainApplet
 */
public AMostStocksActiveBigLotScreen(MainApplet app) {
	super(app);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public AMostStocksActiveBigLotScreen(LayoutManager layout) {
	// Does not call initialize, so the panel is neither configured nor added here; it is only
	// created lazily when first used.
	super(layout);
}
public void copyToClipboard() {
	// Allocates the panel's row count plus two extra rows, each as wide as the column settings;
	// with 7 rows and 8 columns the table is 9 x 8, filled from the top-left cell.
	int row = getMostActiveStocksPanel1().getNumberOfRow() + 2;
	int col = getMostActiveStocksPanel1().getColumnSettings().length;
	ClipboardMapTable buffer = ClipboardMapTable.allocateTable(row, col); 
	buffer.addSubTable(getMostActiveStocksPanel1().getClipBoardString(), 0, 0, row, col);
	buffer.copyToClipboard();
}
public java.lang.String getAccount() {
	return null;
}
/**
 * Return the MostActiveStocksPanel1 property value.
 * @return com.fs.fisweb.market.screen.component.MostActiveStocksPanel
 */
private MostActiveStocksPanel getMostActiveStocksPanel1() {
	// Created once and then reused, so every method works on the same panel. If construction
	// throws, the field stays null and the next call tries again.
	if (ivjMostActiveStocksPanel1 == null) {
		try {
			ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
			ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
			ivjMostActiveStocksPanel1.setBounds(0, 25, 765, 221);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMostActiveStocksPanel1;
}
public java.lang.String getSecSymbol() {
	return null;
}
public java.lang.String getTrader() {			
	return null;
}
/**
 * Called when an exception occurs while building the screen; it is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		// If any step here throws, the rest of this block is skipped, but the title, colours and
		// parameters below are still applied.
		getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveBigLotType());
		setName("AMostStocksActiveBigLotScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		// Provisional size; resize at the end recomputes it from the panel.
		setSize(800, 301);
		setShowTitleBar(true);
		setShowAllPage(false);
		add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	setTitle("MOST ACTIVE BIG LOT STOCKS");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());

	// This must run after the panel exists, because the row default falls back to the panel's
	// current row count. The three lines after it then replace the fixed true values set above with
	// the configured ones.
	manageParameters();
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	setShowCopyClipboard(isShowCopy());
	getMostActiveStocksPanel1().setNumberOfRow(this.defaultRow);
	resize();
}
public boolean isShowControlBar() {
	return showControlBar;
}
private boolean isShowCopy() {
	return ShowCopy;
}
public boolean isShowTitle() {
	return showTitle;
}
public static void main(java.lang.String[] args) {
	try {
		Frame mainFrame = new Frame();
		AMostStocksActiveBigLotScreen aAMostStocksActiveBigLotScreen = new AMostStocksActiveBigLotScreen();
		mainFrame.add("Center", aAMostStocksActiveBigLotScreen);
		mainFrame.setSize(aAMostStocksActiveBigLotScreen.getSize());
		mainFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		mainFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads the screen settings from the screen properties.
 */
private void manageParameters() {
	// Each setting keeps its current value when its property is absent.
	this.defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount",getMostActiveStocksPanel1().getNumberOfRow());
	setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar",isShowControlBar()));
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),	"ShowTitle", isShowTitle()));
	setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(),	"ShowClipboard",	isShowCopy()));
}
public void nextPage() {
		getMostActiveStocksPanel1().nextPage();
		setPageLabel();
}
public void prevPage() {
		getMostActiveStocksPanel1().prevPage();	
		setPageLabel();
}
public void removeMessages() {
	super.removeMessages();
	// Cancels the panel's outstanding request before clearing its rows, once the base class has
	// done its own removal.
	getMostActiveStocksPanel1().cancelRequest();
	getMostActiveStocksPanel1().clear();
}
public void requestMessage() {
	// Only moves the panel back to page 1; the page label is not refreshed here.
	getMostActiveStocksPanel1().setPageNumber(1);
}
public void resize() {
	// Leaves a 20-pixel strip when either bar is shown; a panel 221 high then gives a screen
	// height of 241. The panel's initial y of 25 is overwritten.
	int y = (isShowControlBar() || isShowTitle()) ? 20 : 0;
	getMostActiveStocksPanel1().setLocation(0, y);
	setSize(getMostActiveStocksPanel1().getSize().width,
			y + getMostActiveStocksPanel1().getSize().height);
}
public void setAccount(java.lang.String acc) {
}
public void setOrder(java.lang.Object ord) {
}
private void setPageLabel() {
	setPage(getMostActiveStocksPanel1().getPageNumber());
	setAllPage(getMostActiveStocksPanel1().getPageCount());
}
public void setShowControlBar(boolean newShowControlBar) {
	showControlBar = newShowControlBar;
}
public void setShowCopy(boolean newShowCopy) {
	ShowCopy = newShowCopy;
}
public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}
public void setSymbol(java.lang.String s) {
}
public void setTrader(java.lang.String t) {
}
/**
 * @param o java.util.Observable
 * @param obj java.lang.Object
 */
public void update(Observable o, Object obj) {
	super.update(o,obj);
	setPageLabel();
}
}
