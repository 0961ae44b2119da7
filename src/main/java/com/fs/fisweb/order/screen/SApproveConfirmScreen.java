/*
 * Wraps one approve-confirmation panel as an order screen and passes order data straight through
 * to it. The panel is built lazily by its getter, added in initialize, and then switched from
 * action mode 'D' to 'A'. The account, symbol and trader accessors do nothing here, returning null
 * or ignoring their argument.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.SApproveConfirmPanel;

import java.awt.LayoutManager;

public class SApproveConfirmScreen extends BaseOrderScreen {
	/**
	 * Built on the first call to getSApproveConfirmPanel1 and reused afterwards, so every method
	 * works on the same panel.
	 */
	private SApproveConfirmPanel ivjSApproveConfirmPanel1 = null;

public SApproveConfirmScreen() {
	super();
	initialize();
}
public SApproveConfirmScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Unlike the other constructors this one does not call initialize, so no name, size or panel is
 * set up; the panel is still built on first use by any method that needs it.
 */
public SApproveConfirmScreen(LayoutManager layout) {
	super(layout);
}
public String getAccount() {
	return null;
}
private static void getBuilderData() {
}
public com.fs.fisweb.order.data.OrdersConfirmT getOrder() {
	return getSApproveConfirmPanel1().getOrderObj();
}
/**
 * Return the SApproveConfirmPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.SApproveConfirmPanel
 */
private SApproveConfirmPanel getSApproveConfirmPanel1() {
	if (ivjSApproveConfirmPanel1 == null) {
		try {
			ivjSApproveConfirmPanel1 = new com.fs.fisweb.order.screen.component.SApproveConfirmPanel();
			ivjSApproveConfirmPanel1.setName("SApproveConfirmPanel1");
			// The panel is built in mode 'D'; initialize switches it to 'A' once it has been added
			// to the screen.
			ivjSApproveConfirmPanel1.setActionMode('D');
			ivjSApproveConfirmPanel1.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSApproveConfirmPanel1;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
/**
 * Exceptions raised while building the screen are ignored.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("SApproveConfirmScreen");
		setSize(726, 306);
		add(getSApproveConfirmPanel1(), getSApproveConfirmPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try block, so the mode is switched even when adding the panel threw.
	getSApproveConfirmPanel1().setActionMode('A');
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		com.fs.fisweb.order.screen.SApproveConfirmScreen aSApproveConfirmScreen;
		aSApproveConfirmScreen = new com.fs.fisweb.order.screen.SApproveConfirmScreen();
		frame.add("Center", aSApproveConfirmScreen);
		frame.setSize(aSApproveConfirmScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its border insets after it is shown, so the area inside the borders
		// stays 726 by 306.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void removeMessages() {
	getSApproveConfirmPanel1().resetMessage();
	getSApproveConfirmPanel1().clear();
}
public void requestFocus() {
	
	getSApproveConfirmPanel1().requestFocus();
}
public void resize() {
	// The panel sits at 0,0, so the screen takes exactly the panel's width and height with no
	// offset.
	setSize(getSApproveConfirmPanel1().getSize().width, getSApproveConfirmPanel1().getSize().height);
	
}
public void setAccount(String acc) {
}
public void setOrder(Object ord) {
	// Any other type, including null, is ignored and the panel keeps the order it already had.
	if (ord instanceof OrdersConfirmT) {
		OrdersConfirmT oct = (OrdersConfirmT) ord;
		getSApproveConfirmPanel1().setOrderObj(oct);
	}
}
public void setSymbol(String s) {
}
protected void setTrader(String t) {
}
}
