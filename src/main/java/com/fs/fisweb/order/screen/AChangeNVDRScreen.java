/*
 * Builds an AWT order screen that holds an order query panel and an NVDR change panel and switches
 * between them in setOrder. Each setOrder call shows and clears the change panel, then does one of
 * three things. It loads the given order in mode 1, or loads it in mode 0 once the query panel
 * reports done, or empties the form and shows the query panel for input. handleKeyPressed checks
 * each key press, and when a valid system key is not a sub key of the view order function it turns
 * off the applet flag that setOrder needs before it loads an order directly.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangeNVDRPanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Screen for changing the NVDR setting of an order.
 * The order query panel is shown until an order has been chosen.
 */
public class AChangeNVDRScreen extends BaseOrderScreen
{
	/**
	 * Both panels are built lazily by their getters and kept for the life of the screen;
	 * initialize adds each as a child under its own name.
	 */
	private QueryOrderInfoPanel queryOrderInfoPanel = null;
	private AChangeNVDRPanel changeNVDRPanel = null;
	public AChangeNVDRScreen() {
		super();
		initialize();
	}
	public AChangeNVDRScreen(LayoutManager layout) {
		super(layout);
		initialize();
	}
	public AChangeNVDRScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Adds the query panel before the change panel, then hides the query panel so that only the
	 * change panel shows until setOrder asks for input.
	 */
	private void initialize() {
		try {
			setName("AChangeNVDRScreen");
			setSize(856, 75);
			setAuthorizeType('T');
			add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel().getName());
			add(getAChangeNVDRPanel(), getAChangeNVDRPanel().getName());
		} catch (Throwable exception) {
				handleException(exception);
		}
		getQueryOrderInfoPanel().setVisible(false);
	}
	/**
	 * Creates the panel on the first call and returns the same instance after that; if
	 * construction throws, the error goes to handleException and the field stays null.
	 */
	private AChangeNVDRPanel getAChangeNVDRPanel() {
		if (changeNVDRPanel == null) {
			try {
				changeNVDRPanel = new AChangeNVDRPanel();
				changeNVDRPanel.setName("AChangeAccountPanel");
				changeNVDRPanel.setLocation(0, 0);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return changeNVDRPanel;
	}
	private QueryOrderInfoPanel getQueryOrderInfoPanel() {
		if (queryOrderInfoPanel == null) {
			try {
				queryOrderInfoPanel = new QueryOrderInfoPanel();
				queryOrderInfoPanel.setName("QueryOrderInfoPanel1");
				// Sits 42 pixels down inside the screen, which initialize sizes to 75 pixels high.
				queryOrderInfoPanel.setLocation(0, 42);
				queryOrderInfoPanel.setForeground(Color.black);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return queryOrderInfoPanel;
	}
	private void handleException(Throwable exception) {
	}
	/**
	 * Opens the screen alone in a frame; after show, the frame grows by its insets so the content
	 * area keeps the screen's size, e.g. 856 by 75 with insets of 8, 8, 30 and 8 becomes 872 by
	 * 113.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AChangeNVDRScreen aAChangeNVDRScreen;
			aAChangeNVDRScreen = new com.fs.fisweb.order.screen.AChangeNVDRScreen();
			frame.add("Center", aAChangeNVDRScreen);
			frame.setSize(aAChangeNVDRScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown first because AWT reports real insets only once the frame has a
			// native peer.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	public void requestFocus() {
		getAChangeNVDRPanel().requestFocus();
	}
	/**
	 * Resets the change panel's message and hides the query panel.
	 */
	public void removeMessages() {
		getAChangeNVDRPanel().resetMessage();
		getQueryOrderInfoPanel().setVisible(false);
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * Shows and clears the change panel first on every call, and then takes one of three paths.
	 */
	public void setOrder(Object ord) {
		getAChangeNVDRPanel().setVisible(true);
		getAChangeNVDRPanel().clear();
		// This is the direct path: a non-null order loads in mode 1 only while the applet flag
		// allows it, and handleKeyPressed can turn that flag off.
		if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
			getQueryOrderInfoPanel().setVisible(false);
			getAChangeNVDRPanel().setMode(1);
			getAChangeNVDRPanel().setOrderInfo((OrdersConfirmT) ord);
		} else if (getQueryOrderInfoPanel().isDone()) {
			getQueryOrderInfoPanel().clearDone();
			getQueryOrderInfoPanel().setVisible(false);
			getAChangeNVDRPanel().setMode(0);
			getAChangeNVDRPanel().setOrderInfo((OrdersConfirmT) ord);
		} else {
			getAChangeNVDRPanel().setOrderInfo(null);
			getQueryOrderInfoPanel().setVisible(true);
			getQueryOrderInfoPanel().requestFocus();
		}
	}
	public String getAccount() {
		return null;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	public void setAccount(String acc) {
	}
	public void setSymbol(String s) {
	}
	protected void setTrader(String t) {
	}
	/**
	 * Builds a key name such as "Ctrl+F5": holding Ctrl while pressing F5 gives modify "Ctrl" and
	 * keytext "F5", which are joined with a plus.
	 */
	public boolean handleKeyPressed(KeyEvent e) {

		String modify="";
		String keytext="";
		keytext=KeyEvent.getKeyText(e.getKeyCode());
		// For example, "NumPad-5" becomes "5"; 7 is the length of "NumPad-".
		if(keytext.indexOf("NumPad-")==0) {
			keytext=keytext.substring(7);
		}
		// Only a single Shift, Ctrl or Alt mask gets a name; any other combination leaves modify
		// empty.
		switch(e.getModifiers()) {
			case KeyEvent.SHIFT_MASK :

				modify="Shift";
				break;
			case KeyEvent.CTRL_MASK :
				modify="Ctrl";
				break;
			case KeyEvent.ALT_MASK :
				modify="Alt";
				break;
		}
		// Skips a press of a modifier key on its own, e.g. Shift pressed alone gives "Shift" on
		// both sides.
		if(! modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) {

			if(e.getModifiers()!=0) {
				keytext=modify+"+"+keytext;
			}
			//Check is this key exist in system
			if(CheckKey.isValidKey(e)){
				//Check Is this key exist in current function
				if(!getApplet().isSubKeyOfViewOrd(keytext)){
					// With the flag off, the next setOrder call skips the direct path and goes
					// through the query panel.
					getApplet().setCanOpenOrderEntrySubKey(false);
				}
			}
		}

		// The base class still handles every key, and its result is what this method returns.
		return super.handleKeyPressed(e);
	}
}
