package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryPanel2;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Buy-side order entry screen that holds one AOrderEntryPanel2 and passes symbol, message and show
 * requests on to it.
 */
public class AOrderEntryBuyScreen2 extends BaseOrderScreen 
{
	private AOrderEntryPanel2 aOrderEntryPanel2 = null;
/**
 * Creates the screen and builds its components.
 */
public AOrderEntryBuyScreen2() {
	super();
	initialize();
}
/**
 * Creates the screen with the given layout, without building its components.
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryBuyScreen2(LayoutManager layout) {
	super(layout);
}
/**
 * Creates the screen for the given applet and builds its components.
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public AOrderEntryBuyScreen2(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Initializes the screen and its components.
 */
private void initialize() {
	try {
		setName("AOrderEntryBuyScreen2");
		setForceLoadScreenEverytime(true);
		setSize(806, 352);
		setAuthorizeType('T');
		add(getAOrderEntryPanel2(), getAOrderEntryPanel2().getName());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * Ignores exceptions raised while building the components.
 */
private void handleException(Throwable exception) {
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
 * Return the AOrderEntryPanel2 property value.
 * @return com.fs.fisweb.order.screen.component.AOrderEntryPanel2
 */
private AOrderEntryPanel2 getAOrderEntryPanel2() {
	// Built once on first use. If building throws, the field stays null and the next call tries
	// again.
	if (aOrderEntryPanel2 == null) {
		try {
			aOrderEntryPanel2 = new AOrderEntryPanel2();
			aOrderEntryPanel2.setName("AOrderEntryPanel2");
			aOrderEntryPanel2.setLocation(0, 0);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return aOrderEntryPanel2;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AOrderEntryBuyScreen2 aAOrderEntryBuyScreen = new AOrderEntryBuyScreen2();
		frame.add("Center", aAOrderEntryBuyScreen);
		frame.setSize(aAOrderEntryBuyScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0); };
		});
		frame.show();
		// Insets are read only after show(), because a frame that is not yet displayed reports
		// zero borders. The frame then grows so the screen keeps its full area: 806x352 with
		// insets 4,4,23,4 becomes 814x379.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getOrder()
 */
public OrdersConfirmT getOrder() {
	return null;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setOrder(java.lang.Object)
 */
public void setOrder(Object ord) {	
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getAccount()
 */
public String getAccount() {
	return null;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getSecSymbol()
 */
public String getSecSymbol() {
	return getAOrderEntryPanel2().getSecSymbol();
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getTrader()
 */
public String getTrader() {
	return null;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setAccount(java.lang.String)
 */
public void setAccount(String acc) {	
	// Marks buy/sell entry as active before the account is stored; removeMessages clears the same
	// flag.
	getApplet().setIsOrdEntryBSActive(true);
	OrderEntryData.setAccount(acc);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#removeMessages()
 */
public void removeMessages() {
	// Clears the flag, empties the panel and records the last visited buy/sell screen. It then
	// lowers the order entry flag that showScreen raised.
	getApplet().setIsOrdEntryBSActive(false);
	getAOrderEntryPanel2().clearVolPrice();
	getAOrderEntryPanel2().resetMessage();
	getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);	
	MainFrame.OrderEntryActive = false;
}
/* (non-Javadoc)
 * @see com.fs.fisweb.presentation.mdi.BasePanel#setSymbol(java.lang.String)
 */
public void setSymbol(String s) {
	// A null or blank symbol is ignored, so the shared order entry data keeps its previous symbol.
	if (s == null || s.trim().length()==0)	return;
	OrderEntryData.setSecSymbol(s);
	getAOrderEntryPanel2().setSymbol(s);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setTrader(java.lang.String)
 */
protected void setTrader(String t) {
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#resize()
 */
public void resize() {
	// The screen takes the size of its panel.
	setSize(getAOrderEntryPanel2().getSize().width, getAOrderEntryPanel2().getSize().height);
}
public void showScreen ()
{
	super.showScreen();
	// Side "B" is set first, so it is in place before the panel loads the shared data and shows
	// itself.
	getAOrderEntryPanel2().setSide("B");
	getAOrderEntryPanel2().copyFromGlobal();
	getAOrderEntryPanel2().showScreen(isCanEntry());
	// Stays true until removeMessages resets it.
	MainFrame.OrderEntryActive = true;
}
}
