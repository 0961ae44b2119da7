/*
 * Hosts a single AAdminEntryPanel, created lazily at offset (0, 20), and clears that panel
 * whenever a message is requested. On resize the screen sets its height to the panel's bottom
 * edge. The account, order, symbol and trader getters return null, and their setters do nothing.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AAdminEntryPanel;

public class AAdminEntryScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private AAdminEntryPanel ivjAAdminEntryPanel1 = null;
public AAdminEntryScreen() {
	super();
	initialize();
}
public AAdminEntryScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public AAdminEntryScreen(java.awt.LayoutManager layout) {
	// This constructor skips initialize, so the panel is not added and no title or colours are
	// set.
	super(layout);
}
/**
 * Return the AAdminEntryPanel1 property value.
 */
private AAdminEntryPanel getAAdminEntryPanel1() {
	// The panel is built on the first call only; if construction throws, handleException ignores
	// the error and null is returned.
	if (ivjAAdminEntryPanel1 == null) {
		try {
			ivjAAdminEntryPanel1 = new AAdminEntryPanel();
			ivjAAdminEntryPanel1.setName("AAdminEntryPanel1");
			ivjAAdminEntryPanel1.setLocation(0, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAAdminEntryPanel1;
}
/**
 * @return java.lang.String
 */
public String getAccount() {
	return null;
}
private static void getBuilderData() {
}
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return null;
}
/**
 * @return java.lang.String
 */
public String getTrader() {
	return null;
}
/**
 * The exception listener method for all components in this container.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
	try {
		setName("AAdminEntryScreen");
		setSize(800, 170);
		setShowTitleBar(true);
		setEnabled(true);
		setAuthorizeType('T');
		add(getAAdminEntryPanel1(), getAAdminEntryPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	try {
		// The style decides the title: either the current function-key text with BASE6 control bar
		// colours, or a fixed title. Any exception leaves the title unset.
		if (isFisstdxStyle()) {
			setTitle(getApplet().getCurrentFuncKeyText());
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		} else {
			setTitle("ADMIN MESSAGE ENTRY");
		}
	}catch(Exception e) 	{
	}
	
}
/**
 * The main entry point - when this class is executed as an application.
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AAdminEntryScreen aAAdminEntryScreen;
		aAAdminEntryScreen = new AAdminEntryScreen();
		frame.add("Center", aAAdminEntryScreen);
		frame.setSize(aAAdminEntryScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown first because its insets are only known once it is displayed. It then
		// grows by those insets so the content area keeps the screen's size.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void requestFocus() {
	getAAdminEntryPanel1().requestFocus();
}
public void requestMessage() {
	// Requesting a message only calls the panel's clear.
	getAAdminEntryPanel1().clear();
}
public void resize() {
	// The height becomes the panel's bottom edge, its top y plus its height: 20 + 150 gives 170.
	// The width is unchanged.
	int y = getAAdminEntryPanel1().getLocation().y;

	y += getAAdminEntryPanel1().getSize().height;

	setSize(getSize().width, y);

}
/**
 * @param acc java.lang.String
 */
public void setAccount(String acc) {
}
public void setOrder(Object order) {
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
}
}
