/*
 * Shows one status-line panel and keeps its user ID in step with the trader or the applet's
 * current user. The panel is built lazily by getStatusLinePanel1 and added in initialize, which
 * the no-argument and applet constructors call. removeMessages and requestMessage both reset the
 * user ID to the current user's ID taken through getApplet().getMsgM(), so they need an
 * applet-backed instance. The account, symbol and order setters do nothing, and their getters
 * return null.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.market.screen.component.StatusLinePanel;

import java.awt.LayoutManager;

public class AStatusLine2Screen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.StatusLinePanel ivjStatusLinePanel1 = null;

	public AStatusLine2Screen() {
		super();
		initialize();
	}
	
	public AStatusLine2Screen(MainApplet anApplet) {
		super(anApplet);
		initialize();
	}
	
	/**
	 * Unlike the other two constructors, this one does not call initialize, so no status panel is
	 * added to the screen.
	 */
	public AStatusLine2Screen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Creates the panel on the first call and returns that same instance afterwards. initialize
	 * calls this twice in one statement and relies on the second call returning the panel the
	 * first call built. If construction throws, the Throwable goes to handleException and the
	 * field can stay null.
	 */
	private StatusLinePanel getStatusLinePanel1() {
		if (ivjStatusLinePanel1 == null) {
			try {
				ivjStatusLinePanel1 = new StatusLinePanel();
				ivjStatusLinePanel1.setName("StatusLinePanel1");
				ivjStatusLinePanel1.setBounds(0, 0, 408, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLinePanel1;
	}
	
	/**
	 * Convenience method to get the user id of the trader assigned to the
	 * screen.
	 */

	public String getTrader() {
		// Reads through the lazy getter, so a call made before initialize still creates a panel,
		// one that is not yet on the screen.
		return getStatusLinePanel1().getUserID();
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("AStatusLine2Screen");
			setSize(800, 65);
			this.add(getStatusLinePanel1(), getStatusLinePanel1().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AStatusLine2Screen aAStatusLine2Screen = new AStatusLine2Screen();
			frame.add("Center", aAStatusLine2Screen);
			frame.setSize(aAStatusLine2Screen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void resize() {
		// Sizes the screen to exactly the panel's size, which is 408 by 23 if the bounds from
		// getStatusLinePanel1 are unchanged.
		this.setSize(getStatusLinePanel1().getSize().width, getStatusLinePanel1().getSize().height);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	public void setSymbol(String s) {
	}

	/**
	 * Convenience method to set the user id of the trader assigned to the
	 * screen.
	 */

	public void setTrader(String t) {
		this.getStatusLinePanel1().setUserID(t);
	}

	public void removeMessages() {
		// The current user's ID replaces any trader set through setTrader.
		this.getStatusLinePanel1().setUserID(super.getApplet().getMsgM().getCurrentUser().getUserID());
	}

	public void requestMessage() {
		getStatusLinePanel1().setUserID(super.getApplet().getMsgM().getCurrentUser().getUserID());
	}
	
}
