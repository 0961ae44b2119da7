package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;

import java.awt.LayoutManager;

/**
 * Base class for condition-order screens. It answers every order query with null and ignores the
 * setters; subclasses add the panel.
 */
public class ABaseConditionOrderScreen extends BaseOrderScreen {
/**
 * ABaseConditionOrderScreen constructor comment.
 */
public ABaseConditionOrderScreen() {
	super();
}
/**
 * ABaseConditionOrderScreen constructor comment.
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public ABaseConditionOrderScreen(MainApplet owner) {
	super(owner);
}
/**
 * ABaseConditionOrderScreen constructor comment.
 * @param layout java.awt.LayoutManager
 */
public ABaseConditionOrderScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Suppresses the invalid and unauthorized account dialogs before validating.
 */
@Override
public boolean checkValidAccount(String account) {
	// Both flags are set on the current user before the base check runs, so that check shows
	// neither the invalid-account nor the unauthorized-account dialog. They are set on every call
	// and are not reset here.
	getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
	getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
	
	return super.checkValidAccount(account);
}
/**
 * Method getAccount.
 * @return String
 */
@Override
public String getAccount() {
	return null;
}
@Override
public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Method getSecSymbol.
 * @return String
 */
@Override
public String getSecSymbol() {
	return null;
}
/**
 * Method getTrader.
 * @return String
 */
@Override
public String getTrader() {
	return null;
}
/**
 * Prints uncaught exceptions to stdout.
 */
protected void handleException(java.lang.Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Method setAccount.
 * @param acc
 */
@Override
public void setAccount(String acc) {
}
/**
 * Method setOrder.
 * @param ord
 */
@Override
public void setOrder(Object ord) {
}
/**
 * Method setSymbol.
 * @param s
 */
@Override
public void setSymbol(String s) {
}
/**
 * Method setTrader.
 * @param t
 */
@Override
public void setTrader(String t) {
}
}
