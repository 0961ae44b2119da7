/*
 * Cancels or removes an order by means of two panels. The cancel panel shows the chosen order. The
 * query panel stays hidden until an order has to be looked up. setOrder picks the mode: if an
 * order is passed while the applet allows the order-entry sub key, it shows that order directly.
 * If a query has finished, it shows the result. Otherwise it asks for a query. handleKeyPressed
 * clears the applet's sub-key flag for valid keys that are not view-order sub keys, and that flag
 * then decides which branch setOrder takes next time.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACancelOrderPanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class RemoveOrderScreen	extends com.fs.fisweb.base.BaseOrderScreen {
	/**
	 * Hidden when created, and shown only when setOrder has no usable order.
	 */
	private QueryOrderInfoPanel ivjQueryOrderInfoPanel = null;
	private ACancelOrderPanel ivjACancelOrderPanel = null;

public RemoveOrderScreen() {
	super();
	initialize();
}

public RemoveOrderScreen(com.fs.fisweb.applet.MainApplet owner) {
	super(owner);
	initialize();
}

public RemoveOrderScreen(java.awt.LayoutManager layout) {
	// This constructor skips initialize, so neither panel is added until its getter is called.
	super(layout);
}

private ACancelOrderPanel getACancelOrderPanel() {
	if (ivjACancelOrderPanel == null) {
		try {
			ivjACancelOrderPanel = new ACancelOrderPanel();
			ivjACancelOrderPanel.setName("ACancelOrderPanel");
			
			// Puts the cancel panel into remove mode.
			ivjACancelOrderPanel.setRemoveOrder(true);
			
			// Each entry has the form name, width and alignment (L, C or R). There are 13 columns,
			// matching the array size.
			String[] columnSettings = new String[13];
			columnSettings[0] = "OrderNumber,65,L";
			columnSettings[1] = "Account,250,L";
			columnSettings[2] = "AcctType,40,C";
			columnSettings[3] = "Side,38,C";
			columnSettings[4] = "Symbol,75,L";
			columnSettings[5] = "Volume,65,R";
			columnSettings[6] = "OrderPrice,65,R";
			columnSettings[7] = "PublishVolume,70,R";
		
			columnSettings[8] = "Condition,30,C";
			columnSettings[9] = "OrderType,20,C";
			columnSettings[10] = "OrderStatus,30,C";
			columnSettings[11] = "Entry,40,C";
			columnSettings[12] = "OrderTime,40,C";
			
			ivjACancelOrderPanel.setColumnSettings(columnSettings);
			// The panel is 65 high, which fits inside the screen height of 69 set in initialize.
			ivjACancelOrderPanel.setBounds(0, 0, 798, 65);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACancelOrderPanel;
}

public String getAccount() {
	return null;
}
public OrdersConfirmT getOrder() {
	return null;
}

private QueryOrderInfoPanel getQueryOrderInfoPanel() {
	if (ivjQueryOrderInfoPanel == null) {
		try {
			ivjQueryOrderInfoPanel = new QueryOrderInfoPanel();
			ivjQueryOrderInfoPanel.setName("QueryOrderInfoPanel");
			ivjQueryOrderInfoPanel.setLocation(0, 42);
			// The field is already assigned, so this call returns the same panel and hides it.
			getQueryOrderInfoPanel().setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryOrderInfoPanel;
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
 * Disables the order entry sub key when a valid key that is not a view order sub key is pressed.
 */
public boolean handleKeyPressed(KeyEvent e) {
	
	String modify = "";
	String keytext = "";
	
	// A key text such as "NumPad-5" becomes "5", so keypad keys match the same sub key names as
	// the main keys.
	keytext = java.awt.event.KeyEvent.getKeyText(e.getKeyCode());
	if (keytext.indexOf("NumPad-") == 0)
		keytext = keytext.substring(7);

	// Only a single modifier is given a name. A combination such as Shift+Ctrl leaves modify
	// empty.
	switch (e.getModifiers()) {
		case InputEvent.SHIFT_MASK :
			modify = "Shift";
			break;
		case InputEvent.CTRL_MASK :
			modify = "Ctrl";
			break;
		case InputEvent.ALT_MASK :
			modify = "Alt";
			break;
	}

	// If the key pressed is itself the modifier, for example Ctrl while Ctrl is held, its key text
	// equals modify and the sub-key check is skipped.
	if (!modify.equals(java.awt.event.KeyEvent.getKeyText(e.getKeyCode()))) {
		// With a modifier the key text is prefixed, so Ctrl with F2 becomes "Ctrl+F2".
		if (e.getModifiers() != 0)
			keytext = modify + "+" + keytext;

		if (CheckKey.isValidKey(e) && !getApplet().isSubKeyOfViewOrd(keytext)) {
			getApplet().setCanOpenOrderEntrySubKey(false);
		}
	}
	// Every key reaches the base handler, whether or not the flag was changed.
	return super.handleKeyPressed(e);
}
/**
 * Initializes the screen and its components.
 */
private void initialize() {
	try {

		setName("RemoveOrderScreen");
		// Sets the base class's later-back-key flag for this screen.
		setLaterBackKey(true);
		setSize(800, 69);
		// The query panel is added before the cancel panel.
		add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel().getName());
		add(getACancelOrderPanel(), getACancelOrderPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		RemoveOrderScreen aRemoveOrderScreen;
		aRemoveOrderScreen = new RemoveOrderScreen();
		frame.add("Center", aRemoveOrderScreen);
		frame.setSize(aRemoveOrderScreen.getSize());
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
public void removeMessages() {
	getACancelOrderPanel().resetMessage();
	// Hides the query panel again when messages are cleared.
	getQueryOrderInfoPanel().setVisible(false);
}
public void resize() {

}
public void setAccount(String acc) {
}
public void setOrder(Object obj) {
	// Clears the previous order before any branch runs.
	getACancelOrderPanel().clear();
	// Mode 1 is used when there is an order and the sub-key flag still allows it. A key press that
	// clears the flag sends the next call down the query path instead.
	if (obj != null && getApplet().isCanOpenOrderEntrySubKey()) {
		getACancelOrderPanel().setMode(1);
		getACancelOrderPanel().setOrderInfo((OrdersConfirmT) obj);
		getQueryOrderInfoPanel().setVisible(false);
	} else {
		// After a finished query, the cancel panel switches to mode 0, the query's done state is
		// cleared so it is not reused, and obj is shown as the order.
		if (getQueryOrderInfoPanel().isDone()) {
			getACancelOrderPanel().setMode(0);
			getQueryOrderInfoPanel().clearDone();
			getQueryOrderInfoPanel().setVisible(false);
			getACancelOrderPanel().setOrderInfo((OrdersConfirmT) obj);
		} else {
			// With no usable order and no finished query, the query panel is shown and takes focus
			// so the user can enter a lookup.
			getACancelOrderPanel().setOrderInfo(null);
			getQueryOrderInfoPanel().setVisible(true);
			getQueryOrderInfoPanel().requestFocus();
		}
	}
	// The cancel panel is made visible on every path.
	getACancelOrderPanel().setVisible(true);
}
public void setSymbol(String symbol) {
}
protected void setTrader(String trader) {
}
}
