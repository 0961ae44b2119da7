/*
 * Shows a customer's cash balance detail as two stacked panels: customer information on top and
 * the cash balance detail panel below it. Both panels are created lazily by their getters and
 * added in initialize. setAccount passes one account ID to both panels, and resize places them one
 * under the other, below the title or page bar. The order, symbol and trader methods are empty or
 * return null, so the screen keeps no order state of its own. main can show the screen on its own
 * inside a frame.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.DetailofCashbalancePanel;

import java.awt.event.KeyEvent;

/**
 * Holds two panels. Each is null until its getter first runs, and after that the getter returns
 * the same instance.
 */
public class DetailofCashbalanceScreen	extends com.fs.fisweb.base.BaseOrderScreen {
	private com.fs.fisweb.order.screen.component.BCustomerInformationPanel ivjBCustomerInformationPanel1 = null;
	private com.fs.fisweb.order.screen.component.DetailofCashbalancePanel ivjDetailofCashbalancePanel1 = null;
	
public DetailofCashbalanceScreen() {
	super();
	initialize();
}
/**
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public DetailofCashbalanceScreen(com.fs.fisweb.applet.MainApplet owner) {
	// Unlike the layout constructor, this one builds the panels and reads the colours from the
	// owner applet.
	super(owner);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public DetailofCashbalanceScreen(java.awt.LayoutManager layout) {
	// This constructor skips initialize, so no panels are added and the panel fields stay null
	// until a getter is called.
	super(layout);
}

public String getAccount() {
	return null;
}
/**
 * Return the BCustomerInformationPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.BCustomerInformationPanel
 */
private com.fs.fisweb.order.screen.component.BCustomerInformationPanel getBCustomerInformationPanel1() {
	if (ivjBCustomerInformationPanel1 == null) {
		try {
			ivjBCustomerInformationPanel1 = new com.fs.fisweb.order.screen.component.BCustomerInformationPanel();
			ivjBCustomerInformationPanel1.setName("BCustomerInformationPanel1");
			// This position is temporary, because resize moves the panel below the title or page
			// bar.
			ivjBCustomerInformationPanel1.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBCustomerInformationPanel1;
}
/**
 * Return the DetailofCashbalancePanel1 property value.
 * @return com.fs.fisweb.order.screen.component.DetailofCashbalancePanel
 */
private com.fs.fisweb.order.screen.component.DetailofCashbalancePanel getDetailofCashbalancePanel1() {
	if (ivjDetailofCashbalancePanel1 == null) {
		try {
			ivjDetailofCashbalancePanel1 = new com.fs.fisweb.order.screen.component.DetailofCashbalancePanel();
			ivjDetailofCashbalancePanel1.setName("DetailofCashbalancePanel1");
			// resize later overrides this y of 100 with one computed from the customer panel's
			// height.
			ivjDetailofCashbalancePanel1.setLocation(0, 100);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailofCashbalancePanel1;
}
/**
 * Return the IvjDetailofCashbalancePanel1 property value.
 * @return com.fs.fisweb.order.screen.component.DetailofCashbalancePanel
 */
public DetailofCashbalancePanel getIvjDetailofCashbalancePanel1() {
	// Returns the field directly with no lazy creation, so it returns null until
	// getDetailofCashbalancePanel1 has run.
	return ivjDetailofCashbalancePanel1;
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
/**
 * Initializes the screen and its components.
 */
private void initialize() {
	try {
		setName("DetailofCashbalanceScreen");
		setShowPageControlBar(true);
		setSize(800, 600);
		setShowTitleBar(true);
		setTitle("CUSTOMER INFORMATION");
		add(getBCustomerInformationPanel1(), getBCustomerInformationPanel1().getName());
		add(getDetailofCashbalancePanel1(), getDetailofCashbalancePanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// This runs outside the try, so the colours are applied even if building the panels failed. It
	// needs an owner applet that provides the "BASE1" colour field.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	// Positions must be fixed after both panels are added. The screen then opens on page 1.
	resize();
	setPage(1);
}
public void removeMessages() {
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// The frame is sized to the screen first. After show, the insets are known and are added
		// so the content area keeps the screen's full size.
		java.awt.Frame frame = new java.awt.Frame();
		DetailofCashbalanceScreen aDetailofCashbalanceScreen;
		aDetailofCashbalanceScreen = new DetailofCashbalanceScreen();
		frame.add("Center", aDetailofCashbalanceScreen);
		frame.setSize(aDetailofCashbalanceScreen.getSize());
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
public void resize() {

	// The customer panel resizes first, because its new height decides where the detail panel
	// goes.
	getBCustomerInformationPanel1().resize();
	
	int iy = 0;
	// Leaves 20 pixels for the title or page control bar. For example, with a bar showing and a
	// customer panel 80 high, the customer panel sits at y=20 and the detail panel at y=100.
	if (isShowPageControlBar() || isShowTitleBar())
		iy = 20;
			
	getBCustomerInformationPanel1().setLocation(0, iy);
	getDetailofCashbalancePanel1().setLocation(0, iy + getBCustomerInformationPanel1().getSize().height);
}
public void setAccount(String acc) {

	// The same account ID goes to both panels so that they describe one customer.
	getBCustomerInformationPanel1().setAccID(acc);
	getDetailofCashbalancePanel1().setAccID(acc);
	// Moves focus to the base class's tmp button after the account changes.
	getTmpButton().requestFocus();
}
/**
 * @param newIvjDetailofCashbalancePanel1 com.fs.fisweb.order.screen.component.DetailofCashbalancePanel
 */
public void setIvjDetailofCashbalancePanel1(DetailofCashbalancePanel newIvjDetailofCashbalancePanel1) {
	// Only replaces the field. The new panel is not added to the container, but resize and
	// setAccount will use it from now on.
	ivjDetailofCashbalancePanel1 = newIvjDetailofCashbalancePanel1;
}
public void setOrder(Object obj) {
}
public void setSymbol(String symbol) {
}
public void setTrader(String trader) {

}
/**
 * Swallows the keys '0' to '2'.
 */
protected boolean handleKeyPressed(KeyEvent e) {

	// These keys do not reach the base class handler. Every other key is passed on to it.
	if(e.getKeyChar() >= '0' && e.getKeyChar() <= '2')
		return true;
	else	
		return super.handleKeyPressed(e);
}
}
