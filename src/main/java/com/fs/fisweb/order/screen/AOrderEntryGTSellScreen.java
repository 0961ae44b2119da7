/*
 * Sell-side twin of the buy screen: one AOrderEntryGTPanel, created lazily and named
 * "AOrderEntryPanel1", receives the BaseOrderScreen callbacks, and the symbol and account also go
 * to the static OrderEntryData store. initialize adds the panel and sets authorization from the
 * user type. showScreen handles the PIN display, fixes the side to 'S', copies global values into
 * the panel and then shows it. setAccount sets the applet's order-entry active flag and
 * removeMessages clears it again.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.InvestorUser;
import com.fs.fisweb.order.data.OrderEntryData;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AOrderEntryGTPanel;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderEntryGTSellScreen extends BaseOrderScreen {
	/**
	 * The panel with all entry fields; it stays null until getAOrderEntryGTPanel1 first creates
	 * it.
	 */
	private AOrderEntryGTPanel aOrderEntryGTPanel1 = null;

	public AOrderEntryGTSellScreen() {
		super();
		initialize();
	}

	/**
	 * BasePanel constructor comment.
	 */
	public AOrderEntryGTSellScreen(MainApplet aApp) {
		super(aApp);
		initialize();
	}

	/**
	 * Panel constructor comment.
	 * @param p0 java.awt.LayoutManager
	 */
	public AOrderEntryGTSellScreen(LayoutManager p0) {
		// No initialize call here, so this instance has no panel, size or authorization type.
		super(p0);
	}

	@Override
	public String getAccount() {
		// The panel supplies the account, while setAccount only stores it in OrderEntryData.
		return getAOrderEntryGTPanel1().getAccount();
	}

	/**
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderEntryGTPanel
	 */
	private AOrderEntryGTPanel getAOrderEntryGTPanel1() {
		// The panel is built on first use. If construction throws, the exception goes to
		// handleException and the field remains null, so the next call retries.
		if (aOrderEntryGTPanel1 == null) {
			try {
				aOrderEntryGTPanel1 = new AOrderEntryGTPanel();
				aOrderEntryGTPanel1.setName("AOrderEntryPanel1");
				aOrderEntryGTPanel1.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderEntryGTPanel1;
	}

	private static void getBuilderData() {
	}

	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}

	@Override
	public String getSecSymbol() {
		return getAOrderEntryGTPanel1().getSecSymbol();
	}

	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * @return boolean
	 * @param e
	 *            java.awt.event.KeyEvent
	 */
	@Override
	protected boolean handleKeyPressed(KeyEvent e) {
		// The Insert key is consumed here without calling the base class; every other key goes to
		// BaseOrderScreen.
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			return true;
		}
		return super.handleKeyPressed(e);
	}

	private void initialize() {
		try {
			setName("AOrderEntrySellScreen");
			setForceLoadScreenEverytime(true);
			setSize(797, 264);
			// 'T': trader authorization
			setAuthorizeType('T');
			// The panel name doubles as the layout constraint for add.
			add(getAOrderEntryGTPanel1(), getAOrderEntryGTPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// investors ('I') only get view authorization
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
			// This runs after the try block, even when panel setup failed, and replaces the
			// earlier 'T' for investor users.
			setAuthorizeType('V');
		}
	}

	/**
	 * @return boolean
	 */
	@Override
	public boolean loadedBuySellScreen() {
		return true;
	}

	public static void main(java.lang.String[] args) {
		try {
			// Test entry point that opens the screen in a frame and exits on window close.
			Frame frame = new Frame();
			AOrderEntryGTSellScreen aAOrderEntrySellScreen;
			aAOrderEntrySellScreen = new AOrderEntryGTSellScreen();
			frame.add("Center", aAOrderEntrySellScreen);
			frame.setSize(aAOrderEntrySellScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are known only after show gives the frame a native peer. The frame is then
			// enlarged by them; for example, 797x264 with insets of 4, 4, 23 and 4 becomes
			// 805x291.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	@Override
	public void removeMessages() {
		// Turns off the active flag set in setAccount, then clears the panel's volume, price and
		// message.
		getApplet().setIsOrdEntryBSActive(false);
		getAOrderEntryGTPanel1().clearVolPrice();
		getAOrderEntryGTPanel1().resetMessage();
		getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);
	}

	@Override
	public void resize() {
		// Takes the panel's current size, replacing the 797x264 fixed in initialize.
		setSize(getAOrderEntryGTPanel1().getSize().width, getAOrderEntryGTPanel1()
				.getSize().height);
	}

	@Override
	public void setAccount(String acc) {
		// Flags order entry as active and keeps the account in the shared OrderEntryData only; the
		// panel is left unchanged.
		getApplet().setIsOrdEntryBSActive(true);
		OrderEntryData.setAccount(acc);
	}

	@Override
	public void setOrder(Object ord) {
	}

	@Override
	public void setSymbol(String s) {
		// A null, empty or whitespace-only symbol such as "  " returns early, so the store and the
		// panel keep their previous values.
		if (s == null || s.trim().length() == 0) {
			return;
		}
		OrderEntryData.setSecSymbol(s);
		getAOrderEntryGTPanel1().setSymbol(s);
	}

	@Override
	public void setTrader(String t) {
	}

	@Override
	public void showScreen() {
		super.showScreen();
		// Keep Cust PIN
		if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			// Reached only by users whose type is not 'T'. With the keep-PIN parameter on,
			// displayKeepPin(true) is called. Otherwise the user is cast to InvestorUser, its
			// stored PIN is overwritten, and displayKeepPin(false) follows.
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				getAOrderEntryGTPanel1().displayKeepPin(true);
			} else {
				((InvestorUser) getApplet().getMsgM().getCurrentUser()).setPin("");
				getAOrderEntryGTPanel1().displayKeepPin(false);
			}
		}
		// Setting 'S' before copyFromGlobal and the panel's showScreen means both run with the
		// sell side already chosen.
		getAOrderEntryGTPanel1().setSide('S');

		getAOrderEntryGTPanel1().copyFromGlobal();
		getAOrderEntryGTPanel1().showScreen(isCanEntry());
	}
}
