/*
 * Builds the same status line as SAdminStatusLineScreen and adds an optional deal-message
 * subscription. After the child panels are added, manageParameters sets requestDealMessage from
 * the RequestDealMessage property. When that flag is set, requestMessage sends a request built
 * from a fresh AVd through the applet's message manager, and removeMessages sends the matching
 * cancel; when it is clear, both do nothing. The date panel starts at 114,39 and only moves to the
 * top-right corner when resize runs.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.AdminPanel;
import com.fs.fisweb.market.screen.component.DateTimeLinePanel;
import com.fs.fisweb.order.msg.order_web.AVd;
import com.fs.fisweb.utils.Parameter;

public class SAdminStatusLineScreen2 extends BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.AdminPanel adminPanel = null;
	private com.fs.fisweb.market.screen.component.DateTimeLinePanel dateTimeLinePanel = null;
	/**
	 * Starts false, so no deal messages are sent unless the property or setRequestDealMessage
	 * turns the flag on.
	 */
	private boolean requestDealMessage;

public SAdminStatusLineScreen2() {
	super();
	initialize();
}
public SAdminStatusLineScreen2(com.fs.fisweb.applet.MainApplet applet) {
	super(applet);
	initialize();
}
public SAdminStatusLineScreen2(java.awt.LayoutManager mgr) {
	// This constructor skips initialize, so neither the child panels nor the RequestDealMessage
	// property are applied.
	super(mgr);
}
/**
 * Builds the deal message request.
 */
private AVd generateAVd() {

	// A new AVd is built for each send; setRequest is called before its request or cancel message
	// is taken.
	AVd avd = new AVd();
	avd.setRequest();

	return avd;
}
public String getAccount() {
	return null;
}
/**
 * Return the AdminPanel property value.
 */
private AdminPanel getAdminPanel() {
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
			// A provisional position; resize moves the date panel to the right end of the top row.
			dateTimeLinePanel.setLocation(114, 39);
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
		setName("BAdminScreen");
		setSize(800, 170);
		add(getDateTimeLinePanel(), getDateTimeLinePanel().getName());
		add(getAdminPanel(), getAdminPanel().getName());
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
	// Runs outside the try block, so the property is read even if adding the panels failed.
	manageParameters();
}
/**
 * Return the requestDealMessage property value.
 * @return boolean
 */
public boolean isRequestDealMessage() {
	return requestDealMessage;
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		SAdminStatusLineScreen2 aSAdminStatusLineScreen2;
		aSAdminStatusLineScreen2 = new SAdminStatusLineScreen2();
		frame.add("Center", aSAdminStatusLineScreen2);
		frame.setSize(aSAdminStatusLineScreen2.getSize());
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
private void manageParameters() {
	// The default is the current flag, which is still false during construction, so a missing
	// property leaves subscription off.
	boolean requestMessage = Parameter.getParameterBoolean(getPropertiesScreen(), "RequestDealMessage", isRequestDealMessage());
	setRequestDealMessage(requestMessage);
}
/**
 * Clear used resource of the flow control and unregister request.
 */
public void removeMessages() {
	// Sends the cancel only while the flag is set, pairing it with the request sent by
	// requestMessage.
	if (isRequestDealMessage()) {
		getApplet().getMsgM().send(generateAVd().getCancelMsg());
	}
}
public void requestMessage() {
	if (isRequestDealMessage()) {
		getApplet().getMsgM().send(generateAVd().getMsg());
	}
}
/**
 * Performs required operations as a result of resize event  
 */
public void resize() {
	// Same layout as the other status line: for an admin panel 800 wide and a date panel 150 wide,
	// the date panel lands at x 650, y 0.
	int width = getAdminPanel().getSize().width;
	setSize(width, getAdminPanel().getSize().height);
	getAdminPanel().setLocation(0, 0);
	getDateTimeLinePanel().setLocation(width - getDateTimeLinePanel().getSize().width, 0);
}
public void setAccount(String acc) {
}
/**
 * @param newBaseColor java.lang.String
 */
public void setBaseColor(java.lang.String newBaseColor) {
	// Null uses "BASE1"; any other name is upper-cased before the lookup in the applet's colour
	// fields.
	if (newBaseColor == null) {
		setBackground(getApplet().getColorField("BASE1").getBackground());		
	} else {
		String baseColor = newBaseColor.toUpperCase();
		setBackground(getApplet().getColorField(baseColor).getBackground());		
	}
	return;
}
/**
 * Set the requestDealMessage property value.
 * @param newRequestDealMessage boolean
 */
public void setRequestDealMessage(boolean newRequestDealMessage) {
	requestDealMessage = newRequestDealMessage;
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
