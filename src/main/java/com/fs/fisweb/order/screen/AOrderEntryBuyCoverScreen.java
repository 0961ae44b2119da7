package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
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

/**
 * Order entry screen for short buy cover.
 * Can show extpanel.
 */
public class AOrderEntryBuyCoverScreen extends BaseOrderScreen {
	/**
	 * Read only through getAOrderEntryPanel1(), which creates the panel on first use.
	 */
	private AOrderEntryGTPanel ivjAOrderEntryPanel1 = null;

	public AOrderEntryBuyCoverScreen() {
		super();
		initialize();
	}

	public AOrderEntryBuyCoverScreen(MainApplet mainApplet) {
		super(mainApplet);
		initialize();
	}

	/**
	 * This constructor skips initialize(), so no panel is added and the name, size and authorize
	 * type stay as the superclass leaves them.
	 */
	public AOrderEntryBuyCoverScreen(LayoutManager layoutManager) {
		super(layoutManager);
	}

	public String getAccount() {
		return getAOrderEntryPanel1().getAccount();
	}

	/**
	 * Return the AOrderEntryPanel1 property value.
	 * 
	 * @return com.fs.fisweb.order.screen.component.AOrderEntryPanel
	 */
	private AOrderEntryGTPanel getAOrderEntryPanel1() {
		// If the panel constructor throws, the field stays null and the next call tries again. If
		// a later setter throws, the partly set-up panel is kept.
		if (ivjAOrderEntryPanel1 == null) {
			try {
				ivjAOrderEntryPanel1 = new com.fs.fisweb.order.screen.component.AOrderEntryGTPanel();
				ivjAOrderEntryPanel1.setName("AOrderEntryPanel1");
				// This flag on the entry panel sets this screen apart from the plain buy screen,
				// which leaves it unset.
				ivjAOrderEntryPanel1.setINVShortBuyCover(true);
				ivjAOrderEntryPanel1.setLocation(0, 0);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderEntryPanel1;
	}

	private static void getBuilderData() {
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return getAOrderEntryPanel1().getSecSymbol();
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Handled the keyCode of KeyEvent for KeyPressed event.
	 * 
	 * 
	 * @return the consumed flag.
	 * @param keyEvent
	 *            The KeyEvent sent from original source object.
	 */
	protected boolean handleKeyPressed(KeyEvent keyEvent) {
		// Insert is reported as consumed without reaching the superclass, so the base screen never
		// acts on it.
		if (keyEvent.getKeyCode() == KeyEvent.VK_INSERT) {
			return true;
		}
		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Initializes connections
	 * 
	 */
	private void initialize() {
		try {
			setName("AOrderEntryBuyCoverScreen");
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			setAuthorizeType('T');
			add(getAOrderEntryPanel1(), getAOrderEntryPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// This runs outside the try, so it applies even if building the panel failed. Users of
		// type 'I' get authorize type 'V' in place of 'T'.
		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
			setAuthorizeType('V');
		}
	}

	/**
	 * This operation tells this base object that it is sitting on a buy sell screen and needs to be cancelled when side changes or page closed. This is because the window has a pin number that needs to be
	 * cleared off screen.
	 * 
	 * 
	 * @return boolean (true is loadedBuySellScreen)
	 */
	public boolean loadedBuySellScreen() {
		return true;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			com.fs.fisweb.order.screen.AOrderEntryBuyCoverScreen aAOrderEntryBuyCoverScreen;
			aAOrderEntryBuyCoverScreen = new com.fs.fisweb.order.screen.AOrderEntryBuyCoverScreen();
			frame.add("Center", aAOrderEntryBuyCoverScreen);
			frame.setSize(aAOrderEntryBuyCoverScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			// Insets are known only after show() has created the native window. The frame then
			// grows by its borders, e.g. 806 x 352 with insets 30 top, 4 on the other sides
			// becomes 814 x 386.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Override this function and do all calls to clearScreen. So all vectors and stuff will be cleared of old data. This is triggered by Application... when screen is going to be removed.
	 */
	public void removeMessages() {
		getApplet().setIsOrdEntryBSActive(false);
		getAOrderEntryPanel1().clearVolPrice();
		getAOrderEntryPanel1().resetMessage();
		getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);
		// This only clears the shared flag. This screen's showScreen does not set it, and
		// MainFrame.aOrderEntryPanel is left as it is.
		MainFrame.OrderEntryActive = false;
	}

	/**
	 * resize() -- Resize the actual screen to fit the components properly.
	 */
	public void resize() {
		this.setSize(getAOrderEntryPanel1().getSize().width, getAOrderEntryPanel1().getSize().height);
	}

	/**
	 * Provide a default account if one applies to this screen. (Some screens use (-ALL-) as their default account.)
	 * 
	 * 
	 * @param acc
	 *            java.lang.String
	 */
	public void setAccount(String acc) {
		// Order entry is marked active on the applet here, and removeMessages turns it off again.
		// The account goes into the static OrderEntryData.
		getApplet().setIsOrdEntryBSActive(true);
		OrderEntryData.setAccount(acc);
	}

	public void setOrder(Object ord) {
	}

	/**
	 * Sets the sec symbol contained within this panel. Blank symbols are ignored.
	 * 
	 * 
	 * @param s
	 *            java.lang.String
	 */
	public void setSymbol(String s) {
		// Null, empty or whitespace-only symbols such as "  " leave both the stored and the shown
		// symbol unchanged.
		if (s == null || s.trim().length() == 0) {
			return;
		}
		// The symbol is stored in OrderEntryData before the panel is updated.
		OrderEntryData.setSecSymbol(s);
		getAOrderEntryPanel1().setSymbol(s);
	}

	public void setTrader(String t) {

	}

	public void showScreen() {
		super.showScreen();
		if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			// Non-trader users have the option to keep the pin
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				getAOrderEntryPanel1().displayKeepPin(true);
			} else {
				((InvestorUser) getApplet().getMsgM().getCurrentUser()).setPin("");
				getAOrderEntryPanel1().displayKeepPin(false);
			}
		}
		// Side, global data and entry state are applied after super.showScreen() and the pin
		// handling, so the panel is shown with the pin already settled.
		getAOrderEntryPanel1().setSide('B');
		getAOrderEntryPanel1().copyFromGlobal();
		getAOrderEntryPanel1().showScreen(isCanEntry());
	}

	public void modifyExtPanel(int type, int initHeight) {
	    getAOrderEntryPanel1().modifyExtPanel(type,initHeight,false);
	}
}
