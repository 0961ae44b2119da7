package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryFulllPanel;
import com.fs.fisweb.utils.IFisSystem;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Order entry screen built around AOrderEntryFulllPanel. Its account, order, symbol and trader
 * getters always return null.
 */
public class AOrderEntryFullScreen extends BaseOrderScreen {
	private AOrderEntryFulllPanel aOrderEntryFulllPanel = null;
/**
 * Creates the screen and builds its components.
 */
public AOrderEntryFullScreen() {
	super();
	initialize();
}
/**
 * Creates the screen for the given applet and builds its components.
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public AOrderEntryFullScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Creates the screen with the given layout, without building its components.
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryFullScreen(LayoutManager layout) {
	super(layout);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getAccount()
 */
public String getAccount() {
	return null;
}
/**
 * Return the AOrderEntryFulllPanel property value.
 * @return com.fs.fisweb.order.screen.component.AOrderEntryFulllPanel
 */
private AOrderEntryFulllPanel getAOrderEntryFulllPanel() {
	// Built once on first use. A failure leaves the field null, and the next call builds again.
	if (aOrderEntryFulllPanel == null) {
		try {
			aOrderEntryFulllPanel = new AOrderEntryFulllPanel();
			aOrderEntryFulllPanel.setName("AOrderEntryFulllPanel");
			aOrderEntryFulllPanel.setLocation(0, 0);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return aOrderEntryFulllPanel;
}
private static void getBuilderData() {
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
	return null;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getTrader()
 */
public String getTrader() {
	return null;
}
/**
 * Reports that an exception was raised while building the components.
 */
private void handleException(Throwable exception) {
	// Only a fixed banner is printed; the exception's message and stack trace are not shown.
	IFisSystem.println("--------- UNCAUGHT EXCEPTION ---------");
}
/**
 * Swallows the Insert key; other keys go to the default handling.
 */
protected boolean handleKeyPressed(KeyEvent e) { 
	 if (e.getKeyCode() == KeyEvent.VK_INSERT) {
		 return true; // disable default when insert
	 }
	 else {
		 return super.handleKeyPressed(e);
	 }	      
 }   
/**
 * Initializes the screen and its components.
 */
private void initialize() {
	try {
		setName("AOrderEntryBuyScreen");
		setForceLoadScreenEverytime(true);
		setSize(806, 202);
		setAuthorizeType('T');
		add(getAOrderEntryFulllPanel(), getAOrderEntryFulllPanel().getName());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * Always reports true.
 */
public boolean loadedBuySellScreen() {
	return true;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AOrderEntryFullScreen aAOrderEntryBuyScreen = new AOrderEntryFullScreen();
		frame.add("Center", aAOrderEntryBuyScreen);
		frame.setSize(aAOrderEntryBuyScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0); };
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are read only after show(), because a frame that is not yet displayed reports
		// zero borders. With insets 4,4,23,4 an 806x202 area needs an 814x229 frame.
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
	// The message is reset before the panel's fields are cleared.
	getAOrderEntryFulllPanel().resetMessage();
	getAOrderEntryFulllPanel().clear();
}
/**
 * Passes the focus on to the entry panel.
 */
public void requestFocus()
{
	// Focus goes to the entry panel instead of the screen itself.
	getAOrderEntryFulllPanel().requestFocus();
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#resize()
 */
public void resize() {
	// the screen keeps its current size
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setAccount(java.lang.String)
 */
public void setAccount(String acc) {
	// Raises the buy/sell active flag. removeMessages here does not lower it again.
	getApplet().setIsOrdEntryBSActive(true);
	OrderEntryData.setAccount(acc);
	// The trader ID comes from the applet through MsgManager, not from setTrader, which ignores
	// its argument.
	getAOrderEntryFulllPanel().setTraderID(MsgManager.getInstance().getApplet().getTraderID());
	getAOrderEntryFulllPanel().setAccID(acc);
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
	// Null or blank symbols are ignored, and the panel is not told of the new symbol.
	if (s == null || s.trim().length()==0)	return;
	
	OrderEntryData.setSecSymbol(s);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setTrader(java.lang.String)
 */
public void setTrader(String t) {
}
public void showScreen ()
{
	super.showScreen();
	// The panel loads the shared data before it is shown with the screen's entry permission.
	getAOrderEntryFulllPanel().copyFromGlobal();
	getAOrderEntryFulllPanel().showScreen(isCanEntry());	
}
}
