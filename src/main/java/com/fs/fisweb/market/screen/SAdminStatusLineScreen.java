/*
 * Shows a status line made of a DateTimeLinePanel and a one-row, headerless AdminPanel, each
 * created lazily by its getter on first call. initialize adds the date panel first and the admin
 * panel second. resize later sizes the screen to the admin panel and pins the date panel to the
 * right end of the same top row. setBaseColor takes the background from the applet's colour
 * fields, while the account, symbol and trader accessors are stubs.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.AdminPanel;
import com.fs.fisweb.market.screen.component.DateTimeLinePanel;

public class SAdminStatusLineScreen extends BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.AdminPanel adminPanel = null;
	private com.fs.fisweb.market.screen.component.DateTimeLinePanel dateTimeLinePanel = null;

public SAdminStatusLineScreen() {
	super();
	initialize();
}
public SAdminStatusLineScreen(com.fs.fisweb.applet.MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * This constructor skips initialize, so neither child panel is added.
 */
public SAdminStatusLineScreen(java.awt.LayoutManager mgr) {
	super(mgr);
}
public String getAccount() {
	return null;
}
/**
 * Return the AdminPanel property value.
 */
private AdminPanel getAdminPanel() {
	// Built once and reused; if construction throws, the field stays null and the error is
	// swallowed.
	if (adminPanel == null) {
		try {
			adminPanel = new AdminPanel();
			adminPanel.setName("AdminPanel");
			adminPanel.setNumberOfRow(1);
			adminPanel.setShowHeader(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return adminPanel;
}
static private void getBuilderData() {
}
private DateTimeLinePanel getDateTimeLinePanel() {
	if (dateTimeLinePanel == null) {
		try {
			dateTimeLinePanel = new DateTimeLinePanel();
			dateTimeLinePanel.setName("DateTimeLinePanel");
			dateTimeLinePanel.setLocation(0, 0);
			dateTimeLinePanel.setOption_date(true);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return dateTimeLinePanel;
}
public String getSecSymbol() {
	// have no symbol
	return null;
}
public String getTrader() {
	return null;
}
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
	try {
		// The component name is "BAdminScreen", not the class name.
		setName("BAdminScreen");
		setSize(800, 170);
		add(getDateTimeLinePanel(), getDateTimeLinePanel().getName());
		add(getAdminPanel(), getAdminPanel().getName());
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		SAdminStatusLineScreen aSAdminStatusLineScreen;
		aSAdminStatusLineScreen = new SAdminStatusLineScreen();
		frame.add("Center", aSAdminStatusLineScreen);
		frame.setSize(aSAdminStatusLineScreen.getSize());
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
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Performs required operations as a result of resize event  
 */
public void resize() {
	// Example: with the admin panel 800 wide and the date panel 150 wide, the screen becomes 800
	// wide and the date panel moves to x 650, y 0. The date panel was added first, so in AWT
	// z-order it sits above the admin panel where they overlap.
	int width = getAdminPanel().getSize().width;
	setSize(width, getAdminPanel().getSize().height);
	getAdminPanel().setLocation(0, 0);
	getDateTimeLinePanel().setLocation(width - getDateTimeLinePanel().getSize().width, 0);
}
public void setAccount(String acc) {
}
public void setBaseColor(java.lang.String newBaseColor) {
	// A null colour name falls back to "BASE1"; any other name is upper-cased first, so "base2"
	// looks up "BASE2".
	if (newBaseColor == null) {
		setBackground(getApplet().getColorField("BASE1").getBackground());		
	} else {
		String baseColor = newBaseColor.toUpperCase();
		setBackground(getApplet().getColorField(baseColor).getBackground());		
	}
	return;
}
/**
 * This sets Symbol for this panel
 */
public void setSymbol(String symbol) {
}
/**
 * This methode sets Trader Name for this panel
 */
public void setTrader(String trader) {
}
}
