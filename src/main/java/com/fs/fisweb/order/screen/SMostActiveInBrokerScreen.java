/*
 * Wraps a most-active-in-broker panel in a titled screen with a page control bar, and switches the
 * panel between a normal and an expanded row count. doExpand acts on nextExpandType: the normal
 * case sets up the next call to expand, while doBackExpand and resetExpand force the normal case.
 * Both cases return to page 1 and refresh the page label. Row counts start at 11 and 22 and can be
 * overridden by screen properties. When the screen itself loses focus, the focus is passed to the
 * panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.MostActiveInBrokerPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SMostActiveInBrokerScreen extends BaseOrderScreen {
	private MostActiveInBrokerPanel ivjMostActiveInBrokerPanel = null;
	/**
	 * Defaults used until manageParameters reads RowsCount and ExpandRowsCount; the counts reach
	 * the panel only when doExpand runs.
	 */
	private int rowsCount = 11;
	private int expandRowsCount = 22;
	/**
	 * Value 1 applies the normal row count on the next doExpand and value 2 the expanded one.
	 */
	private int nextExpandType = 1; // normal

	class IvjEventHandler implements FocusListener {
		public void focusGained(FocusEvent e) {}
		public void focusLost(FocusEvent e) {
			if (e.getSource() == SMostActiveInBrokerScreen.this)
				connEtoC1(e);
		}
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
/**
 * SMostActiveInBrokerScreen constructor.
 */
public SMostActiveInBrokerScreen() {
	super();
	initialize();
}
/**
 * SMostActiveInBrokerScreen constructor.
 * @param applet the owning applet
 */
public SMostActiveInBrokerScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * SMostActiveInBrokerScreen constructor.
 * @param layout java.awt.LayoutManager
 */
public SMostActiveInBrokerScreen(LayoutManager layout) {
	// Only passes the layout up; initialize is not called, so the panel, focus listener and
	// colours are not set up.
	super(layout);
}
/**
 * connEtoC1:  (SMostActiveInBrokerScreen.focus.focusLost(java.awt.event.FocusEvent) --> SMostActiveInBrokerScreen.mostActiveInBrokerScreen_FocusLost(Ljava.awt.event.FocusEvent;)V)
 * @param arg1 java.awt.event.FocusEvent
 */
private void connEtoC1(FocusEvent arg1) {
	try {
		this.mostActiveInBrokerScreen_FocusLost(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/*
 * Return the screen to the normal row count.
*/
public void doBackExpand() {
	nextExpandType = 1;
	doExpand();
}
/*
 * Expand the screen.
*/
public void doExpand() {
	// Any value other than 1 or 2 changes no rows and only resizes the screen.
	switch (nextExpandType) {
		case 1 : // normal
			{
				getMostActiveInBrokerPanel().setNumberOfRow(rowsCount);
				getMostActiveInBrokerPanel().setPageNumber(1);
				setPageLabel();
				// Sets up expansion, so the next plain doExpand call switches to the expanded
				// rows.
				nextExpandType = 2;
				break;
			}
		case 2 : // expand
			{
				getMostActiveInBrokerPanel().setNumberOfRow(expandRowsCount);
				getMostActiveInBrokerPanel().setPageNumber(1);
				setPageLabel();
				// nextExpandType stays 2, so repeated doExpand calls keep the expanded rows until
				// doBackExpand or resetExpand.
				break;
			}
	}
	
	// Runs in both cases so the screen matches the panel's size afterward.
	resize();
}
public String getAccount() {
	return null;
}
/*
 * Return the expandRowsCount property value.
*/
public int getExpandRowsCount() {
	return expandRowsCount;
}
/*
 * Return the MostActiveInBrokerPanel property value.
*/
private MostActiveInBrokerPanel getMostActiveInBrokerPanel() {
	if (ivjMostActiveInBrokerPanel == null) {
		try {
			ivjMostActiveInBrokerPanel = new com.fs.fisweb.order.screen.component.MostActiveInBrokerPanel();
			ivjMostActiveInBrokerPanel.setName("MostActiveInBrokerPanel");
			// Placed at y 20 to leave room for the title and page control bar; resize keeps that
			// offset in the screen height.
			ivjMostActiveInBrokerPanel.setBounds(0, 20, 800, 120);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMostActiveInBrokerPanel;
}
public OrdersConfirmT getOrder() {
	return null;
}
/*
 * Return the rowsCount property value.
*/
public int getRowsCount() {
	return rowsCount;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
/**
 * Exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Registers the focus listener.
 */
private void initConnections() throws java.lang.Exception {
	addFocusListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("MostActiveInBrokerScreen");
		this.setShowPageControlBar(true);
		this.setSize(800, 280);
		this.setShowTitleBar(true);
		this.setTitle("MOST ACTIVE IN BROKER");
		this.add(getMostActiveInBrokerPanel(), getMostActiveInBrokerPanel().getName());
		initConnections();
		// Skipped when an earlier step in this try throws, leaving the built-in counts of 11 and
		// 22.
		manageParameters();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	requestFocus();
	setPageLabel();
	setBackground( getApplet().getColorField("BASE1").getBackground() );
	setForeground( getApplet().getColorField("BASE1").getForeground() );
	
	try {
		// Control bar colours are set only when the function-key mapping version equals Fisstdx,
		// ignoring case; any exception thrown while checking is swallowed and the bar keeps its
		// colours.
		if ( Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx"))
		{
			getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground()); 
			getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground()); 
		}
	}
	catch (Exception e) {};
 
}
/**
 * Runs the screen standalone in a frame.
 */
public static void main(String[] args) {
	try	{
		Frame aFrame;
		aFrame = new Frame();
		SMostActiveInBrokerScreen aMostActiveInBrokerScreen;
		aMostActiveInBrokerScreen = new SMostActiveInBrokerScreen();
		aFrame.add("Center", aMostActiveInBrokerScreen);
		aFrame.setSize(aMostActiveInBrokerScreen.getSize());
		aFrame.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}});
		aFrame.show();
		// Once the frame is shown its insets are known, so the frame is enlarged by them to give
		// the screen its full size inside the borders.
		Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch(Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	setExpandRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getExpandRowsCount()));
	setRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getRowsCount()));
}
/**
 * Gives the focus to the panel when the screen loses it.
 */
public void mostActiveInBrokerScreen_FocusLost(FocusEvent focusEvent) {
	getMostActiveInBrokerPanel().requestFocus();
}
/*
 * Set the next page.
*/
public void nextPage() {
	getMostActiveInBrokerPanel().nextPage();
	setPageLabel();
}
/*
 * Set the previous page.
*/
public void prevPage() {
	getMostActiveInBrokerPanel().prevPage();
	setPageLabel();
}
/*
 * Accept focus
*/
public void requestFocus() {
	getMostActiveInBrokerPanel().requestFocus();
}
/*
 * Reset Expand mode.
*/
public void resetExpand() {
	nextExpandType = 1;
	doExpand();
}
public void resize() {
	// Height includes the panel's y offset, so the 20 pixels above the panel stay inside the
	// screen.
	setSize(getMostActiveInBrokerPanel().getSize().width, getMostActiveInBrokerPanel().getSize().height + getMostActiveInBrokerPanel().getLocation().y);
}

public void setAccount(String acc) {}
/*
 * Set the expandRowsCount property value.
*/
public void setExpandRowsCount(int newExpandRowsCount) {
	expandRowsCount = newExpandRowsCount;
}
public void setOrder(Object order) {}
/*
 * Shows the current page number.
*/
private void setPageLabel() {
	// Only the current page number is passed; no total page count is set here.
	setPage(getMostActiveInBrokerPanel().getPageNumber());
}
/*
 * Set the rowsCount property value.
*/
public void setRowsCount(int newRowsCount) {
	rowsCount = newRowsCount;
}
public void setSymbol(String sym) {}
protected void setTrader(String traderId) {}
}
