/*
 * Hosts an AdminPanel in an 800x170 market screen and, when the RequestDealMessage screen property
 * is true, subscribes to or cancels AVd messages through the applet's message manager. initialize,
 * run by the no-argument and owner constructors, sizes the screen, creates and adds the panel,
 * then loads the flag. With the layout constructor the flag stays false and no panel is added.
 * generateATx builds a request sized to the panel's row count for the current user.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.msg.admin.A44;
import com.fs.fisweb.market.screen.component.AdminPanel;
import com.fs.fisweb.order.msg.order_web.ATx;
import com.fs.fisweb.order.msg.order_web.AVd;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BAdminResizeScreen extends BaseMarketScreen {
	private boolean requestDealMessage = false;
	private AdminPanel ivjAdminPanel = null;

	/**
	 * Constructor
	 */
	public BAdminResizeScreen() {
		super();
		initialize();
	}

	public BAdminResizeScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Constructor
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public BAdminResizeScreen(LayoutManager layout) {
		super(layout);
	}

	private A44 generateA44() {
		A44 a44 = new A44();
		a44.setRequest();
		return a44;
	}

	/**
	 * This method generate a ATx for number of row on screen
	 */
	public ATx generateATx() {
		ATx atx = new ATx();
		// The trader id is the current user's id taken from the applet's message manager.
		atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
		// The line count equals the number of rows in the panel.
		atx.setLine(getAdminPanel().getNumberOfRow());
		atx.setRequest();
		return atx;
	}

	/**
	 * This method generate a AVd
	 */
	private AVd generateAVd() {
		AVd avd = new AVd();
		avd.setRequest();
		return avd;
	}

	public String getAccount() {
		return null;
	}

	/**
	 * The panel is made on first call, 800x130 at the origin. Its inner bounds take the screen's
	 * size at that moment, which is 800x170 when initialize calls this.
	 */
	private AdminPanel getAdminPanel() {
		if (ivjAdminPanel == null) {
			try {
				ivjAdminPanel = new AdminPanel();
				ivjAdminPanel.setName("AdminPanel");
				ivjAdminPanel.setBounds(0, 0, 800, 130);
				ivjAdminPanel.setPanelBounds(0, 0, getSize().width, getSize().height);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAdminPanel;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("BAdminScreen");
			// Must run before the panel is first fetched, since the panel copies getSize for its
			// inner bounds.
			setSize(800, 170);
			add(getAdminPanel(), getAdminPanel().getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the try even when setup threw, so the flag is always loaded in initialize.
		manageParameters();

	}

	/**
	 * This method returns true if Admin screen requests a deal message
	 */
	public boolean isRequestDealMessage() {
		return requestDealMessage;
	}

	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			BAdminResizeScreen aBAdminScreen;
			aBAdminScreen = new BAdminResizeScreen();
			frame.add("Center", aBAdminScreen);
			frame.setSize(aBAdminScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * This method initialize parameters from the screen properties
	 */
	private void manageParameters() {
		// The current flag, false during initialize, is the fallback when the property is absent.
		setRequestDealMessage(Parameter.getParameterBoolean(getPropertiesScreen(), "RequestDealMessage", isRequestDealMessage()));
	}

	public void removeMessages() {
		// Cancels the AVd subscription only if the flag is set, matching requestMessage.
		if (isRequestDealMessage())
			getApplet().getMsgM().send(generateAVd().getCancelMsg());
	}

	/**
	 * This method request a AVd if relevant
	 */
	public void requestMessage() {

		if (isRequestDealMessage()) {
			getApplet().getMsgM().send(generateAVd().getMsg());
		}

	}

	public void resize() {
		// Makes the screen match the panel's current size.
		setSize(getAdminPanel().getSize().width, getAdminPanel().getSize().height);
	}

	public void setAccount(String acc) {
	}

	/**
	 * This method set the screen background from the named color field
	 */
	public void setBaseColor(String newBaseColor) {
		// With no name, BASE1 is used. Otherwise the name is upper-cased before the lookup, so
		// "base2" becomes "BASE2".
		if (newBaseColor == null)
			setBackground( getApplet().getColorField("BASE1").getBackground());
		else {
			String baseColor = newBaseColor.toUpperCase();
			setBackground((getApplet().getColorField(baseColor)).getBackground());
		}

	}

	public void setOrder(Object ord) {
	}

	/**
	 * This method set if Admin screen request a message
	 */
	public void setRequestDealMessage(boolean newRequestDealMessage) {
		requestDealMessage = newRequestDealMessage;
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}
}
