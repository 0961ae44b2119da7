package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Buy-side order entry screen around AOrderEntryGTPanel. Its authorization type and PIN handling
 * depend on the current user's type.
 */
public class AOrderEntryGTBuyScreen extends BaseOrderScreen {
	private AOrderEntryGTPanel aOrderEntryGTPanel1 = null;
/**
 * Creates the screen and builds its components.
 */
public AOrderEntryGTBuyScreen() {
	super();
	initialize();
}
/**
 * Creates the screen for the given applet and builds its components.
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public AOrderEntryGTBuyScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Creates the screen with the given layout, without building its components.
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryGTBuyScreen(LayoutManager layout) {
	super(layout);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#getAccount()
 */
public String getAccount() {
	return getAOrderEntryGTPanel1().getAccount();
}
/**
 * Return the AOrderEntryGTPanel1 property value.
 * @return com.fs.fisweb.order.screen.component.AOrderEntryGTPanel
 */
private AOrderEntryGTPanel getAOrderEntryGTPanel1() {
	// Built once on first use. A failure leaves the field null, and the next call builds again.
	if (aOrderEntryGTPanel1 == null) {
		try {
			aOrderEntryGTPanel1 = new AOrderEntryGTPanel();
			aOrderEntryGTPanel1.setName("AOrderEntryGTPanel1");
			aOrderEntryGTPanel1.setLocation(0, 0);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return aOrderEntryGTPanel1;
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
	return getAOrderEntryGTPanel1().getSecSymbol();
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
 * Initializes the screen and its components; investors get their own authorization type.
 */
private void initialize() {
	try {
		setName("AOrderEntryBuyScreen");
		setForceLoadScreenEverytime(true);
		setSize(806, 352);
		setAuthorizeType('T');
		add(getAOrderEntryGTPanel1(), getAOrderEntryGTPanel1().getName());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	
	// Runs outside the try, so it applies even if building the components failed. User type 'I'
	// replaces the 'T' authorization type with 'V'.
	if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
		setAuthorizeType('V');
	}

}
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
		AOrderEntryGTBuyScreen aAOrderEntryBuyScreen = new AOrderEntryGTBuyScreen();
		frame.add("Center", aAOrderEntryBuyScreen);
		frame.setSize(aAOrderEntryBuyScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0); };
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are read only after show(), because a frame that is not yet displayed reports
		// zero borders. 806x352 with insets 4,4,23,4 becomes 814x379.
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
	// Lowers the flag raised by setAccount and records the last visited buy/sell screen.
	// MainFrame.OrderEntryActive is left as it is.
	getApplet().setIsOrdEntryBSActive(false);
	getAOrderEntryGTPanel1().clearVolPrice();
	getAOrderEntryGTPanel1().resetMessage();
	getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);	
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#resize()
 */
public void resize() {
	setSize(getAOrderEntryGTPanel1().getSize().width, getAOrderEntryGTPanel1().getSize().height);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setAccount(java.lang.String)
 */
public void setAccount(String acc) {
	// Raises the buy/sell active flag before the account is stored; removeMessages lowers it.
	getApplet().setIsOrdEntryBSActive(true);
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
	// Null or blank symbols are ignored, so both the shared data and the panel keep the previous
	// symbol.
	if (s == null || s.trim().length()==0)	return;
	
	OrderEntryData.setSecSymbol(s);
	getAOrderEntryGTPanel1().setSymbol(s);
}
/* (non-Javadoc)
 * @see com.fs.fisweb.base.BaseOrderScreen#setTrader(java.lang.String)
 */
public void setTrader(String t) {
}
public void showScreen ()
{
	super.showScreen();
	
	// Every user type other than 'T' takes this branch. The cast below throws ClassCastException
	// unless such a user is an InvestorUser.
	if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		// When PINs are kept, the stored PIN is left alone. Otherwise it is cleared to an empty
		// string each time the screen is shown.
		if (IFisScreenParameter.getSelf().isKeepCustPin()) {
			getAOrderEntryGTPanel1().displayKeepPin(true);
		}
		else {
			((InvestorUser) getApplet().getMsgM().getCurrentUser()).setPin("");
			getAOrderEntryGTPanel1().displayKeepPin(false);
		}
	}
	
	// The side is given as a char here. It is set before the panel loads the shared data and shows
	// itself.
	getAOrderEntryGTPanel1().setSide('B');
	getAOrderEntryGTPanel1().copyFromGlobal();
	getAOrderEntryGTPanel1().showScreen(isCanEntry());	
}
}
