/*
 * Shows a status-line panel whose user ID and channel suffix follow the applet's current user.
 * setTrader and requestMessage both set the user ID and rebuild the suffix from the current user's
 * getMarketID and getRiscID values, while removeMessages restores the current user's ID and clears
 * the suffix. requestMessage also passes this screen's location to the panel, and setMktStatus
 * forwards a market-status refresh. The panel is created lazily and added in initialize, which the
 * LayoutManager constructor skips.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.market.screen.component.StatusLinePanel;

import java.awt.LayoutManager;

public class AStatusLineScreen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.StatusLinePanel ivjStatusLinePanel1 = null;

	public AStatusLineScreen() {
		super();
		initialize();
	}
	
	public AStatusLineScreen(MainApplet anApplet) {
		super(anApplet);
		initialize();
	}
	
	public AStatusLineScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Creates one panel at 258 by 22 and returns the same instance on every later call.
	 */
	private StatusLinePanel getStatusLinePanel1() {
		if (ivjStatusLinePanel1 == null) {
			try {
				ivjStatusLinePanel1 = new StatusLinePanel();
				ivjStatusLinePanel1.setName("StatusLinePanel1");
				ivjStatusLinePanel1.setBounds(0, 0, 258, 22);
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
		return getStatusLinePanel1().getUserID();
	}

	private void handleException(java.lang.Throwable exception) {
		// Throwables from panel creation and from initialize are printed to standard output here
		// and are not rethrown.
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			setName("AStatusLineScreen");
			setSize(800, 63);
			this.add(getStatusLinePanel1(), getStatusLinePanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AStatusLineScreen aAStatusLineScreen = new AStatusLineScreen();
			frame.add("Center", aAStatusLineScreen);
			frame.setSize(aAStatusLineScreen.getSize());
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

	public void removeMessages() {
		this.getStatusLinePanel1().setUserID(super.getApplet().getMsgM().getCurrentUser().getUserID());
		// Clearing the suffix to an empty string undoes the market-based suffix that setTrader or
		// requestMessage set.
		this.getStatusLinePanel1().setChID_suffix("");
	}

	public void resize() {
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

		// The suffix ignores t and always comes from the applet's current user. A market ID of 0
		// gives an empty suffix. Any other ID gives a dot, the market ID, a dot and the getRiscID
		// value, so market 2 with 5 gives ".2.5".
		String ChID_suffix = (super.getApplet().getMsgM().getCurrentUser().getMarketID() == 0) ? "" : ("."
				+ super.getApplet().getMsgM().getCurrentUser().getMarketID() + "." + super.getApplet()
				.getMsgM().getCurrentUser().getRiscID());
		this.getStatusLinePanel1().setChID_suffix(ChID_suffix);

	}

	public void requestMessage() {
		// Passes this screen's own position within its container, read at request time.
		getStatusLinePanel1().setScreenLocation(getLocation().x, getLocation().y);
		getStatusLinePanel1().setUserID(super.getApplet().getMsgM().getCurrentUser().getUserID());

		// Follows the same suffix rule as setTrader.
		String ChID_suffix = (super.getApplet().getMsgM().getCurrentUser().getMarketID() == 0) ? "" : ("."
				+ super.getApplet().getMsgM().getCurrentUser().getMarketID() + "." + super.getApplet()
				.getMsgM().getCurrentUser().getRiscID());
		getStatusLinePanel1().setChID_suffix(ChID_suffix);

	}
	
	public void setMktStatus() {
		getStatusLinePanel1().setMarketStatus();
	}
}
