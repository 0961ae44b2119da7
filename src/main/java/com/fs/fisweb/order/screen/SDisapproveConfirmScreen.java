/*
 * Wraps a single SApproveConfirmPanel as a screen fixed to action mode 'D'. An order given to
 * setOrder is stored in the panel, and getOrder reads it back from there. Account, symbol and
 * trader play no part: their getters return null and their setters do nothing. resize makes the
 * screen exactly the panel's size.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.SApproveConfirmPanel;

import java.awt.LayoutManager;

public class SDisapproveConfirmScreen extends BaseOrderScreen{
	private SApproveConfirmPanel ivjSApproveConfirmPanel1 = null;

public SDisapproveConfirmScreen() {
	super();
	initialize();
}

public SDisapproveConfirmScreen(MainApplet newApplet) {
	super(newApplet);
	initialize();
}

/**
 * Skips initialize, so the panel is neither added nor set to mode 'D'.
 */
public SDisapproveConfirmScreen(LayoutManager mgr) {
	super(mgr);
}
public String getAccount() {
	return null;
}

public OrdersConfirmT getOrder() {
	return getSApproveConfirmPanel1().getOrderObj();
}
/**
 * Return the SApproveConfirmPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.SApproveConfirmPanel
 */
private SApproveConfirmPanel getSApproveConfirmPanel1() {
	// Created once on first use; later calls return the same instance.
	if (ivjSApproveConfirmPanel1 == null) {
		try {
			ivjSApproveConfirmPanel1 = new com.fs.fisweb.order.screen.component.SApproveConfirmPanel();
			ivjSApproveConfirmPanel1.setName("SApproveConfirmPanel1");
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
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes the screen and puts the panel in disapprove mode.
 */
private void initialize() {
	try {
		setName("SDisapproveConfirmScreen");
		// resize later replaces this size with the panel's own size.
		setSize(673, 99);
		add(getSApproveConfirmPanel1(), getSApproveConfirmPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Mode 'D' is set again outside the try block, so it still applies if adding the panel threw.
	getSApproveConfirmPanel1().setActionMode('D');	
}
/**
 * Creates a frame in which to show the screen.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();
		
		/* Create an instance of the test application class */
		SDisapproveConfirmScreen aSDisapproveConfirmScreen = new SDisapproveConfirmScreen();
		frame.add("Center", aSDisapproveConfirmScreen);
		frame.setSize(aSDisapproveConfirmScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});

		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void removeMessages() {
	// Clears the panel's message and its contents.
	getSApproveConfirmPanel1().resetMessage();
	getSApproveConfirmPanel1().clear();	
}

public void requestFocus() {
	getSApproveConfirmPanel1().requestFocus();
}

public void resize() {
	// Makes the screen exactly as large as its single panel.
	this.setSize(getSApproveConfirmPanel1().getSize().width, getSApproveConfirmPanel1().getSize().height);
}

public void setAccount(String acc) {
}

public void setOrder(Object ord) {
	// Anything that is not an OrdersConfirmT, null included, is ignored, and the panel keeps its
	// previous order.
	if (ord instanceof OrdersConfirmT) {
		OrdersConfirmT oct = (OrdersConfirmT)ord; 
		getSApproveConfirmPanel1().setOrderObj(oct);
	}
}

public void setSymbol(String s) {
}

protected void setTrader(String t) {
}
}
