/*
 * Hosts one AActiveInvestorByTrader panel, created lazily, and drives its paging and its zoom
 * between a default and an expanded row count, both read from screen properties. removeMessages
 * records the first record of the current page and keeps the trader id. requestMessage puts that
 * id back. doExpand uses the recorded position to choose the page that still shows that record
 * after the row count changes. zoomSavePage lets two toggles in a row return to the page shown
 * before, and any nextPage or prevPage clears that saved page.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AActiveInvestorByTrader;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

public class AActiveInvestorByTraderScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private String aoID = null;
	private AActiveInvestorByTrader ivjActiveInvestorByTraderPanel1 = null;
	/**
	 * Rows per page when not zoomed; manageParameter may replace it with the RowsCount property.
	 */
	private int defaultRow = 9;
	private int expandRow = 18;
	/**
	 * Mode the next doExpand switches to: 1 selects the default rows and 2 selects the expanded
	 * rows.
	 */
	private int nextExpand = 2;
	/**
	 * One-based index of the first record on the page shown when removeMessages last ran; it is 0
	 * before that and after resetExpand.
	 */
	private int recNo = 0;
	/**
	 * Page to restore on the next toggle, or 0 when none is saved.
	 */
	private int zoomSavePage = 0;
	/**
	 * Set by resetExpand so the following doExpand skips saving the current page.
	 */
	private boolean first = false;
public AActiveInvestorByTraderScreen() {
	super();
	initialize();
}
public AActiveInvestorByTraderScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public AActiveInvestorByTraderScreen(java.awt.LayoutManager layout) {
	// Unlike the other constructors, this one skips initialize, so no panel is added and no
	// properties are read.
	super(layout);
}
public void copyToClipboard() {	
	// The clipboard table has two more rows than the panel's row count and one column for each
	// column setting.
	int row = getActiveInvestorByTraderPanel1().getRowsCount() + 2;
	int col = getActiveInvestorByTraderPanel1().getColumnSettings().length;
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
	mapTable.addSubTable(getActiveInvestorByTraderPanel1().getClipBoardString(), 0, 0, row, col);
	mapTable.copyToClipboard();
}
public void doBackExpand() {
	// Forces the next toggle to the default row count, whatever the current mode.
	nextExpand = 1;
	doExpand();
}
/**
 * Toggles between the default and the expanded row count, swapping the
 * current page with the page saved before the last zoom.
 */
public void doExpand() {
	int page = 0;
	getActiveInvestorByTraderPanel1().setZoom(true);
	switch (nextExpand) {
		case 1:
			nextExpand = 2;
			getActiveInvestorByTraderPanel1().setRowsCount(defaultRow);
			// Finds the page that holds record recNo: with recNo 19 and 9 rows, ceil(19/9) gives
			// page 3.
			page = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
			// A recNo of 0 gives page 0, so the result is raised to the first page.
			if (page <= 0) {
				page = 1;
			}
			break;
		case 2:
			nextExpand = 1;
			getActiveInvestorByTraderPanel1().setRowsCount(expandRow);
			// With recNo 19 and 18 rows, ceil(19/18) gives 2, the expanded page that holds the
			// same record.
			page = (int)Math.ceil(MathUtils.divide(recNo, expandRow));
			if (page <= 0) {
				page = 1;
			}
			break;
	}
	// When a page is saved, it is shown and the current page is saved in its place, so toggling
	// twice returns to the starting page.
	if (zoomSavePage != 0) {
		int temp = getActiveInvestorByTraderPanel1().getPageNumber();
		getActiveInvestorByTraderPanel1().setAo_Page(aoID, zoomSavePage);
		zoomSavePage = temp;
	} else {
		// On the first toggle after resetExpand nothing is saved, so zoomSavePage stays 0.
		if (!first) {
			zoomSavePage = getActiveInvestorByTraderPanel1().getPageNumber();
		} else {
			first = false;
		}
		getActiveInvestorByTraderPanel1().setAo_Page(aoID, page);
	}
	// Runs after the row count change so that the screen height follows the panel's new size.
	resize();
	
	repaint();
}
/**
 * @return java.lang.String
 */
public String getAccount() {
	return null;
}
/**
 * Return the ActiveInvestorByTraderPanel1 property value.
 */
private AActiveInvestorByTrader getActiveInvestorByTraderPanel1() {
	// The panel is built on the first call only, and later calls return it. If construction
	// throws, handleException ignores the error and null is returned.
	if (ivjActiveInvestorByTraderPanel1 == null) {
		try {
			ivjActiveInvestorByTraderPanel1 = new AActiveInvestorByTrader();
			ivjActiveInvestorByTraderPanel1.setName("ActiveInvestorByTraderPanel1");
			ivjActiveInvestorByTraderPanel1.setLocation(0, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActiveInvestorByTraderPanel1;
}
private static void getBuilderData() {
}
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * @return int
 */
public int getPage() {
	return getActiveInvestorByTraderPanel1().getPageNumber();
}
/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return null;
}
/**
 * @return int
 */
public int getTotalPage() {
	return getActiveInvestorByTraderPanel1().getPageCount();
}
/**
 * @return java.lang.String
 */
public String getTrader() {
	return getActiveInvestorByTraderPanel1().getAo_Id();
}
/**
 * The exception listener method for all components in this container.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
 
	boolean isConsume = false;
	// A back key ends handling at once and is reported as consumed.
	if (checkBackKey(keyEvent))
	{
	  return true;
	}
	else
	{
	  // Every panel gets the event, even after another panel has consumed it; the result is true
	  // if any panel did.
	  for(int i=0; i< getPanelList().size(); i++)
	  {
	  	if (((BasePanel)getPanelList().elementAt(i)).handleKeyPressed(keyEvent) == true)
	  	{
	  		isConsume = true;
	  	}
	  }
	}
	return isConsume;
}
private void initialize() {
	try {
		setName("AActiveInvestorByTraderScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		setSize(800, 512);
		setShowTitleBar(true);
		add(getActiveInvestorByTraderPanel1(), getActiveInvestorByTraderPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		// handleException ignores the error, so the colours and title below are still set.
		handleException(ivjExc);
	}
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	try {
		// The title and control bar colours depend on isFisstdxStyle; any exception leaves them as
		// they are.
		if (isFisstdxStyle()) {
			setTitle(getApplet().getCurrentFuncKeyText());
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		} else {
			setTitle("ACTIVE INVESTOR BY TRADER");
		}
	}catch(Exception e) 	{
	}
	
	// Runs last so the properties override the field defaults and the clipboard flag set above.
	manageParameter();
}
/**
 * The main entry point - when this class is executed as an application.
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AActiveInvestorByTraderScreen aAActiveInvestorByTraderScreen;
		aAActiveInvestorByTraderScreen = new AActiveInvestorByTraderScreen();
		frame.add("Center", aAActiveInvestorByTraderScreen);
		frame.setSize(aAActiveInvestorByTraderScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// When run alone, the JVM exits as the window closes.
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
	defaultRow = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", defaultRow);
	expandRow = Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", expandRow);
	getActiveInvestorByTraderPanel1().setRowsCount(defaultRow);
}
public void nextPage() {
	// Next page
	getActiveInvestorByTraderPanel1().nextPage();
	// Manual paging drops the saved zoom page, so the next toggle takes its page from recNo.
	zoomSavePage = 0;
	setPageLabel();
}
public void prevPage() {
	// Prev page
	getActiveInvestorByTraderPanel1().prevPage();
	zoomSavePage = 0;
	setPageLabel();
}
public void removeMessages() {
	// Computed before the panel is cleared: page 3 with 9 rows gives 9*2+1 = 19, the first record
	// on that page.
	recNo = this.getActiveInvestorByTraderPanel1().getRowsCount() * (this.getPage() - 1) + 1;	
	super.removeMessages();
	// The trader id is kept so that requestMessage can restore it after the panel id is blanked.
	aoID = getActiveInvestorByTraderPanel1().getAo_Id();
	getActiveInvestorByTraderPanel1().setAo_Id("");
	getActiveInvestorByTraderPanel1().resetMessage();
	getActiveInvestorByTraderPanel1().clear();
}
public void requestFocus() {
	getActiveInvestorByTraderPanel1().requestFocus();
}
public void requestMessage() {
	// Restores the id saved by removeMessages or setTrader; it is null if neither has run.
	getActiveInvestorByTraderPanel1().setAo_Id(aoID);
}
public void resetExpand() {
	// Resets the zoom state and applies it at once: nextExpand 1 selects the default rows, recNo 0
	// gives page 1, and first keeps that page from being saved.
	nextExpand = 1;
	zoomSavePage = 0;
	recNo = 0;
	first = true;
	doExpand();
}
public void resize() {
	getActiveInvestorByTraderPanel1().resize();
	// Height follows the panel's bottom edge after its own resize, and the width is kept.
	setSize(getSize().width, getActiveInvestorByTraderPanel1().getLocation().y + getActiveInvestorByTraderPanel1().getSize().height);
}
/**
 * @param acc java.lang.String
 */
public void setAccount(String acc) {
}
public void setOrder(Object order) {

}
private void setPageLabel() {
	setPage(getActiveInvestorByTraderPanel1().getPageNumber());
}
/**
 * @param s java.lang.String
 */
public void setSymbol(String s) {

}
/**
 * @param t java.lang.String
 */
public void setTrader(String t) {
	// The panel's current id is saved first, so a later requestMessage restores it even when the
	// branch below blanks the panel.
	aoID = getActiveInvestorByTraderPanel1().getAo_Id();
	if (getActiveInvestorByTraderPanel1().isInvalidTrd()) {
		getActiveInvestorByTraderPanel1().setAo_Id("");
		getActiveInvestorByTraderPanel1().clear();
		getActiveInvestorByTraderPanel1().setInvalidTrd(false);
	}
	// The new trader is applied only when the mapped function-key version matches a fixed name,
	// ignoring case, and t differs from the saved id.
	if (getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk") && !Compare.equals(t, aoID)) {
		getActiveInvestorByTraderPanel1().setAo_Id(t);
	}
}
/**
 * @param o java.util.Observable
 * @param obj java.lang.Object
 */
public void update(java.util.Observable o, java.lang.Object obj) {
	super.update(o, obj);
	// Keeps the page label in step with the panel after each base update.
	setPageLabel();
}
}
