/*
 * Wraps one order-history panel in a title-barred, paged screen and passes keys, paging and order
 * selection through to that panel. The page label always comes from the panel: after nextPage,
 * prevPage or setOrder, setPageLabel copies the panel's current page to the screen. removeMessages
 * clears the panel only while the message manager reports a live connection.
 * requestMessageLoseConnect hands the panel its own order object again.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.HistoryOrderPanel;

import java.awt.event.KeyEvent;

public class HistoryOrderScreen	extends com.fs.fisweb.base.BaseOrderScreen {
	private HistoryOrderPanel ivjHistoryOrderPanel1 = null;

public HistoryOrderScreen() {
	super();
	initialize();
}

public HistoryOrderScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * This constructor skips initialize, so the history panel is not added until something calls its
 * getter.
 */
public HistoryOrderScreen(java.awt.LayoutManager layout) {
	super(layout);
}

public String getAccount() {
	return null;
}

private HistoryOrderPanel getHistoryOrderPanel1() {
	if (ivjHistoryOrderPanel1 == null) {
		try {
			ivjHistoryOrderPanel1 = new HistoryOrderPanel();
			ivjHistoryOrderPanel1.setName("HistoryOrderPanel1");
			// A y of 24 keeps the panel clear of the title bar, and resize uses this offset to set
			// the screen's height.
			ivjHistoryOrderPanel1.setLocation(0, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHistoryOrderPanel1;
}

public OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
/**
 * Ignores exceptions raised while building the components.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

public boolean handleKeyPressed(KeyEvent keyEvent) {
	// The panel sees the key first, and the base class still handles the key afterwards.
	getHistoryOrderPanel1().keyPressed(keyEvent);
	
	return super.handleKeyPressed(keyEvent);
}
/**
 * Initializes the screen and its components.
 */

private void initialize() {
	try {

		setName("HistoryOrderScreen");
		setBackground(java.awt.Color.black);
		setShowTitleBar(true);
		setForeground(java.awt.Color.white);
		setShowPageControlBar(true);
		
		// With this flag set, requestMessageLoseConnect becomes relevant to this screen.
		setRequestLoseConnect(true);
		setSize(800, 500);
		setTitle("VIEW ORDER ENQUIRY");
		add(getHistoryOrderPanel1(), getHistoryOrderPanel1().getName());

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		HistoryOrderScreen aHistoryOrderScreen;
		aHistoryOrderScreen = new HistoryOrderScreen();
		frame.add("Center", aHistoryOrderScreen);
		frame.setSize(aHistoryOrderScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void nextPage() {
	getHistoryOrderPanel1().nextPage();
	// The panel's page changes first, and only then is that new page copied to the screen's label.
	setPageLabel();
}
public void prevPage() {
	getHistoryOrderPanel1().prevPage();
	setPageLabel();
}
public void removeMessages() {

	// While the connection is lost, the panel keeps its messages and its page. Otherwise it is
	// reset, cleared and sent back to page 1.
	if (!MsgManager.getInstance().isLoseConnect()) {
		getHistoryOrderPanel1().resetMessage();
		getHistoryOrderPanel1().clear();
		getHistoryOrderPanel1().setPage(1);
	}
}
public void requestMessageLoseConnect() {

	// Passes the panel's current order object back to it, so that setOrderObj runs again with the
	// same order.
	getHistoryOrderPanel1().setOrderObj(getHistoryOrderPanel1().getOrderObj());
}
public void resize() {
	
	// Keeps the width and fits the height to the panel's bottom edge. For example, with the panel
	// at y=24 and 400 high, the height becomes 424.
	setSize(getSize().width, getHistoryOrderPanel1().getLocation().y + getHistoryOrderPanel1().getSize().height);
}
public void setAccount(String acc) {
}
public void setOrder(Object obj) {
	// Any object that is not an OrdersConfirmT, including null, is ignored, but the page label is
	// still refreshed.
	if (obj instanceof OrdersConfirmT) {
		getHistoryOrderPanel1().setOrderObj((OrdersConfirmT) obj);
	}
	setPageLabel();
	
}
public void setPageLabel() {
	setPage(getHistoryOrderPanel1().getPage());
}
public void setSymbol(String symbol) {
}
protected void setTrader(String trader) {
}
}
