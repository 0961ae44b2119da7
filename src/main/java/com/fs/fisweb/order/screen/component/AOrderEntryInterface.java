/*
 * Declares argument-less ask and confirm callbacks that an order entry implementation must
 * provide.
 */
package com.fs.fisweb.order.screen.component;

public interface AOrderEntryInterface {
	public void askApprove();
	public void askCutForeign();
	public void askContinue();
	public void askCancel();
	public void confirmOrderSent();
	public void confirmCancelOrder();
	public void confirmErrorMsg();
}
