package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;

/**
 * Base class of the panels placed on an order screen.
 */


public abstract class BaseOrderPanel extends BasePanel {
	public boolean enableFocus = true;
	/**
	 * An empty account counts the same as null: generateAV8() in subclasses sends no request for
	 * it.
	 */
	protected String accID = "";
	/**
	 * Upper bound on rows per page. Row counts set through setNumberOfRow() are clamped to it.
	 */
	protected static final int MAX_DATA_ITEMS = 30;
public BaseOrderPanel() {
	super();
}
/**
 * Gets the accID property (String) value.
 *
 * @return The accID property value.
 * @see #setAccID
 */
public String getAccID() {
	return accID;
}
/**
 * Gets the orderScreen property (com.fs.fisweb.base.BaseOrderScreen) value.
 *
 * @return The orderScreen property value.
 */
public BaseOrderScreen getOrderScreen() {
	// The screen must be a BaseOrderScreen, or this cast throws ClassCastException.
	return (BaseOrderScreen)super.getScreen();
}
/**
 * Gets the enableFocus property (boolean) value.
 *
 * @return The enableFocus property value.
 * @see #setEnableFocus
 */
public boolean isEnableFocus() {
	return enableFocus;
}
/**
 * Requests are sent only while the login thread is in state 1, 4 or 5.
 * @return boolean
 */
public boolean isSendRequestMessage() {
	// In any other login state nothing is sent, whatever the superclass would allow.
	if (this.getOrderScreen() != null && (this.getOrderScreen().getApplet().getMsgM().getLoginThread().getState_ifis() == 1 || this.getOrderScreen().getApplet().getMsgM().getLoginThread().getState_ifis() == 4 
	|| this.getOrderScreen().getApplet().getMsgM().getLoginThread().getState_ifis() == 5)) {return super.isSendRequestMessage();}
	return false;
}
public abstract void onLogin();
public abstract void onLogout();
public abstract void resetMessage();
/**
 * Sets the accID property (String) value.
 * @param newAccID The new value for the property.
 * @see #getAccID
 */
public abstract void setAccID(String newAccID);
/**
 * @param msg MessageBase
 */
protected void setDefaultRequestType(MessageBase msg) {
	msg.setRequest();
}
/**
 * Sets the enableFocus property (boolean) value.
 * @param newEnableFocus The new value for the property.
 * @see #isEnableFocus
 */
public void setEnableFocus(boolean newEnableFocus) {
	enableFocus = newEnableFocus;
}

}
