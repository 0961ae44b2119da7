package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;

import java.awt.Checkbox;
import java.awt.LayoutManager;

/**
 * Order entry screen that holds an AOrderEntryPanel and a checkbox at a fixed position.
 */
public class AOrderEntryExeScreen extends BaseOrderScreen {
	private AOrderEntryGTPanel aOrderEntryPanel1 = null;
	private Checkbox checkbox1 = null;
/**
 * Creates the screen and builds its components.
 */
public AOrderEntryExeScreen() {
	super();
	initialize();
}
/**
 * Creates the screen for the given applet and builds its components.
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public AOrderEntryExeScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Creates the screen with the given layout, without building its components.
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryExeScreen(LayoutManager layout) {
	super(layout);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getAccount()
 */
public String getAccount() {
	// The account is read back from the panel, while setAccount writes it to OrderEntryData.
	return getAOrderEntryPanel1().getAccount();
}
/**
 * Return the AOrderEntryPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.AOrderEntryPanel
 */
private AOrderEntryGTPanel getAOrderEntryPanel1() {
	// Built once on first use. A failure leaves the field null, and the next call builds again.
	if (aOrderEntryPanel1 == null) {
		try {
			aOrderEntryPanel1 = new AOrderEntryGTPanel();
			aOrderEntryPanel1.setName("AOrderEntryPanel1");
			aOrderEntryPanel1.setLocation(0, 0);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return aOrderEntryPanel1;
}
private static void getBuilderData() {
}
/**
 * Return the Checkbox1 property value.
 * @return java.awt.Checkbox
 */
private Checkbox getCheckbox1() {
	if (checkbox1 == null) {
		try {
			checkbox1 = new Checkbox();
			checkbox1.setName("Checkbox1");
			// Fixed bounds put the right edge at 406+91 = 497 and the bottom at 132+23 = 155,
			// inside the 763x314 screen.
			checkbox1.setBounds(406, 132, 91, 23);
			checkbox1.setLabel("Checkbox1");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return checkbox1;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getOrder()
 */
public OrdersConfirmT getOrder() {
	return null;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getSecSymbol()
 */
public String getSecSymbol() {
	return getAOrderEntryPanel1().getSecSymbol();
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getTrader()
 */
public String getTrader() {
	return null;
}
/**
 * Ignores exceptions raised while building the components.
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the screen and its components.
 */
private void initialize() {
	try {
		setName("AOrderEntryExeScreen");
		setForceLoadScreenEverytime(true);
		setSize(763, 314);
		setAuthorizeType('T');
		add(getAOrderEntryPanel1(), getAOrderEntryPanel1().getName());
		add(getCheckbox1(), getCheckbox1().getName());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AOrderEntryExeScreen aAOrderEntryExeScreen = new AOrderEntryExeScreen();
		frame.add("Center", aAOrderEntryExeScreen);
		frame.setSize(aAOrderEntryExeScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0); };
		});
		frame.show();
		// Insets are read only after show(), because a frame that is not yet displayed reports
		// zero borders. With insets 4,4,23,4 the 763x314 screen needs a 771x341 frame.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#removeMessages()
 */
public void removeMessages() {
	// No applet or frame flags change here; only the panel's fields and message are cleared.
	getAOrderEntryPanel1().clearVolPrice();
	getAOrderEntryPanel1().resetMessage();
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#resize()
 */
public void resize() {
	setSize(getAOrderEntryPanel1().getSize().width, getAOrderEntryPanel1().getSize().height);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setAccount(java.lang.String)
 */
public void setAccount(String acc) {
	// Only stores the account; the buy/sell active flag is left unchanged.
	OrderEntryData.setAccount(acc);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setOrder(java.lang.Object)
 */
public void setOrder(Object ord) {
}
/* (non-Javadoc)
 * @see com.fs.fisweb.presentation.mdi.BasePanel#setSymbol(java.lang.String)
 */
public void setSymbol(String s) {
	// Null or blank symbols are ignored. The panel itself is not updated here.
	if (s == null || s.trim().length()==0)	return;
	OrderEntryData.setSecSymbol(s);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setTrader(java.lang.String)
 */
public void setTrader(String t) {
}
public void showScreen (){
	super.showScreen();
	// The panel loads the shared data before it is shown with the screen's entry permission.
	getAOrderEntryPanel1().copyFromGlobal();
	getAOrderEntryPanel1().showScreen(isCanEntry());
}
	
}
