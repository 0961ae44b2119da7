/*
 * Customer cash balance screen that stacks a credit-available panel above a detail panel for cash
 * balance with advance withdrawal. initialize adds both panels under a title bar and a page
 * control bar, applies the "BASE1" colours, calls resize and opens page 1. resize stacks the
 * detail panel directly under the credit panel, and setAccount passes the same account ID to both.
 * Key presses for the characters '0' to '2' are consumed here, and all other keys go to the base
 * screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;
import com.fs.fisweb.order.screen.component.DetailOfCashbalanceWithAdvanceWithdrawalPanel;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class DetailOfCashbalanceWithAdvanceWithdrawalScreen extends BaseOrderScreen {

	private ACreditAvailablePanel aCreditAvailablePanel = null;
	private DetailOfCashbalanceWithAdvanceWithdrawalPanel detailofCashbalanceWithdrawalPanel = null;

	public DetailOfCashbalanceWithAdvanceWithdrawalScreen() {
		super();
		// This constructor and the MainApplet one build the screen; the LayoutManager constructor
		// skips initialize, so no panels are added.
		initialize();
	}
	public DetailOfCashbalanceWithAdvanceWithdrawalScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	public DetailOfCashbalanceWithAdvanceWithdrawalScreen(LayoutManager layout) {
		super(layout);
	}
	public String getAccount() {
		return null;
	}

	private ACreditAvailablePanel getACreditAvailablePanel() {
		if (aCreditAvailablePanel == null) {
			try {
				aCreditAvailablePanel = new ACreditAvailablePanel();
				aCreditAvailablePanel.setName("ACreditAvailablePanel1");
				// The initial locations are replaced by resize, which stacks the panels from the
				// top offset.
				aCreditAvailablePanel.setLocation(0, 20);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return aCreditAvailablePanel;
	}
	/**
	 * Return the DetailofCashbalanceWithdrawalPanel field. @return DetailofCashbalanceWithdrawalPanel
	 */
	private DetailOfCashbalanceWithAdvanceWithdrawalPanel getDetailofCashbalanceWithdrawalPanel() {
		if (detailofCashbalanceWithdrawalPanel == null) {
			try {
				detailofCashbalanceWithdrawalPanel = new DetailOfCashbalanceWithAdvanceWithdrawalPanel();
				detailofCashbalanceWithdrawalPanel.setName("DetailofCashbalanceWithdrawalPanel");
				detailofCashbalanceWithdrawalPanel.setLocation(0, 100);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return detailofCashbalanceWithdrawalPanel;
	}
	/**
	 * Return the DetailofCashbalanceWithdrawalPanel field. @return DetailofCashbalanceWithdrawalPanel
	 */
	public DetailOfCashbalanceWithAdvanceWithdrawalPanel getIvjDetailofCashbalanceWithdrawalPanel1() {
		// Returns the field directly, without creating the panel, so it is null until initialize
		// or the setter fills it.
		return detailofCashbalanceWithdrawalPanel;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {

	}
	/**
	 * Initializes the screen.
	 */
	private void initialize() {

		try {
			// Set the properties for the BaseScreen
			setName("DetailOfCashbalanceWithAdvanceWithdrawalScreen");
			setShowPageControlBar(true);
			// The fixed 800 by 750 size is not changed by resize, which only moves the panels.
			setSize(800, 750);
			setShowTitleBar(true);
			setTitle("CUSTOMER INFORMATION");
			add(getACreditAvailablePanel(), getACreditAvailablePanel().getName());
			add(getDetailofCashbalanceWithdrawalPanel(), getDetailofCashbalanceWithdrawalPanel().getName());

		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		// resize comes after the panels are added so their positions are worked out from their
		// actual sizes; setPage(1) then opens the first page.
		resize();
		setPage(1);
	}
	public void removeMessages() {
	}
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();

			/* Create an instance of the test application class */
			DetailOfCashbalanceWithAdvanceWithdrawalScreen aDetailofCashbalanceScreen =
				new DetailOfCashbalanceWithAdvanceWithdrawalScreen();
			frame.add("Center", aDetailofCashbalanceScreen);
			// main shows the screen alone in a frame, then grows the frame by its insets once
			// shown so the content area matches the screen size.
			frame.setSize(aDetailofCashbalanceScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	public void resize() {
		// The credit panel resizes itself first so its current height is used to place the detail
		// panel below it.
		getACreditAvailablePanel().resize();

		// A 20-pixel top offset is kept when the page control bar or the title bar is shown,
		// otherwise 0.
		int y = (!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20;
		getACreditAvailablePanel().setLocation(0, y);
		// With a 20-pixel offset and an 80-pixel credit panel, the detail panel goes to y 100, the
		// same place initialize first gave it.
		getDetailofCashbalanceWithdrawalPanel().setLocation(0, y+getACreditAvailablePanel().getSize().height);
	}
	public void setAccount(String acc) {

		getACreditAvailablePanel().setAccID(acc);
		getDetailofCashbalanceWithdrawalPanel().setAccID(acc);
		// Focus moves to the base screen's temporary button after the account is set, not to
		// either panel.
		getTmpButton().requestFocus();
	}
	/**
	 * Sets the DetailofCashbalanceWithdrawalPanel property
	 * (DetailofCashbalanceWithdrawalPanel) value. @param value The
	 * new value for the property.
	 * @see #getDetailofCashbalanceWithdrawalPanel
	 */
	public void setIvjDetailofCashbalancePanel1(DetailOfCashbalanceWithAdvanceWithdrawalPanel detailofCashbalanceWithdrawalPanel) {
		// Only replaces the field; later calls to the getters and resize use the new panel.
		this.detailofCashbalanceWithdrawalPanel = detailofCashbalanceWithdrawalPanel;
	}
	public void setOrder(Object ord) {
	}
	public void setSymbol(String s) {
	}
	public void setTrader(String t) {
	}
	
/**
   * Consumes the digit keys 0 to 2; other keys go to the base screen.
   */

  protected boolean handleKeyPressed(KeyEvent e) {
	// The test is on the key character, so any key that produces '0', '1' or '2' is consumed,
	// whether it comes from the main keyboard or the keypad.
	if (e.getKeyChar() >= '0' && e.getKeyChar() <= '2') {
		return true;
	}
	return super.handleKeyPressed(e);
  }
}
