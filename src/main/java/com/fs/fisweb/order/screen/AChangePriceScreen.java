/*
 * Builds an AWT screen for changing an order's price, with an order query panel and a price change
 * panel that setOrder switches between. setOrder shows and clears the price panel, then loads the
 * given order in mode 1, loads it in mode 0 once the query panel reports done, or empties the form
 * and shows the query panel. When the query panel is shown and the shared screen parameter reports
 * the iTrade INV screen, the query panel is told so first. handleKeyPressed clears the applet flag
 * that gates the direct path when a valid system key is not a sub key of the view order function,
 * and resize and modifyExtPanel forward to the price panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangePricePanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Screen for changing the price of an order.
 * The order query panel is shown until an order has been chosen.
 */
public class AChangePriceScreen extends BaseOrderScreen{
	/**
	 * Both panels are created lazily by their getters and reused for the life of the screen.
	 */
	private AChangePricePanel aChangePricePanel = null;
	private QueryOrderInfoPanel queryOrderInfoPanel = null;
	public AChangePriceScreen() {
		super();
		initialize();
	}
	public AChangePriceScreen(MainApplet b) {
		super(b);
		initialize();
	}
	/**
	 * Skips initialize, so no panels are added by this constructor.
	 */
	public AChangePriceScreen(LayoutManager layout) {
		super(layout);
	}
	public String getAccount() {
		return null;
	}
	/**
	 * This method initializes aChangePricePanel	
	 * 	
	 * @return com.fs.fisweb.order.screen.component.AChangePricePanel	
	 */
	private AChangePricePanel getAChangePricePanel() {
		// Builds the panel once; on failure the stack trace is printed and the field stays null.
		if (aChangePricePanel == null) {
			try {
				aChangePricePanel = new AChangePricePanel();
				aChangePricePanel.setName("AChangePricePanel");
				aChangePricePanel.setLocation(0, 0);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return aChangePricePanel;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * This method initializes queryOrderInfoPanel	
	 * 	
	 * @return com.fs.fisweb.order.screen.component.QueryOrderInfoPanel	
	 */
	private QueryOrderInfoPanel getQueryOrderInfoPanel() {
		// The query panel sits 42 pixels down, inside the 68-pixel-high screen.
		if (queryOrderInfoPanel == null) {
			try {
				queryOrderInfoPanel = new QueryOrderInfoPanel();
				queryOrderInfoPanel.setName("QueryOrderInfoPanel");
				queryOrderInfoPanel.setLocation(0, 42);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return queryOrderInfoPanel;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	/**
	 * Prints the stack trace to standard output, so failures in the getters and in initialize
	 * leave a trace.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Adds the query panel before the price panel, each under its own name.
		try {
			setName("AChangePriceScreen");
			setSize(800, 68);
			add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel().getName());
			add(getAChangePricePanel(), getAChangePricePanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	/**
	 * Opens the screen alone in a frame and then grows the frame by its insets so the 800 by 68
	 * content keeps its size.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AChangePriceScreen aAChangePricePanel;
			aAChangePricePanel = new AChangePriceScreen();
			frame.add("Center", aAChangePricePanel);
			frame.setSize(aAChangePricePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Resets the price panel's message and hides the query panel.
	 */
	public void removeMessages() {
		getAChangePricePanel().resetMessage();
		getQueryOrderInfoPanel().setVisible(false);
	}
	public void requestFocus() {
		getAChangePricePanel().requestFocus();
	}
	public void resize(){
		getAChangePricePanel().resize();
	}
	public void setAccount(String acc) {

	}
	/**
	 * Shows and clears the price panel on every call before choosing one of three paths.
	 */
	public void setOrder(Object ord) {
		getAChangePricePanel().setVisible(true);
		getAChangePricePanel().clear();
		// The direct path needs both a non-null order and the applet flag, which handleKeyPressed
		// can turn off; the order loads in mode 1.
		if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
			getQueryOrderInfoPanel().setVisible(false);
			getAChangePricePanel().setMode(1);
			getAChangePricePanel().setOrderInfo((OrdersConfirmT) ord);
		} else if (getQueryOrderInfoPanel().isDone()) {
			getQueryOrderInfoPanel().clearDone();
			getQueryOrderInfoPanel().setVisible(false);
			getAChangePricePanel().setMode(0);
			getAChangePricePanel().setOrderInfo((OrdersConfirmT) ord);
		} else {
			// Nothing to load, so the form is emptied; the iTrade flag is set on the query panel
			// before it is shown, and this screen only ever passes true.
			getAChangePricePanel().setOrderInfo(null);
			if(IFisScreenParameter.getSelf().isITradeScreenINV())
				getQueryOrderInfoPanel().setShowAtiTradeScreen(true);
			getQueryOrderInfoPanel().setVisible(true);
			getQueryOrderInfoPanel().requestFocus();
		}
	}
	public void setSymbol(String s) {

	}
	public void setTrader(String t) {

	}
	/**
	 * Composes a key name such as "Shift+5" from a single named modifier mask and the key text,
	 * where "NumPad-5" has already been cut to "5".
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		String modify="";
		String keytext="";
		keytext=KeyEvent.getKeyText(e.getKeyCode());
		// For example, "NumPad-5" becomes "5"; 7 is the length of "NumPad-".
		if(keytext.indexOf("NumPad-")==0) {
			keytext=keytext.substring(7);
		}
		// Only a lone Shift, Ctrl or Alt mask gets a name; other mask combinations leave modify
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
		// A press of the modifier key alone, e.g. Ctrl giving "Ctrl" on both sides, skips the
		// check.
		if(! modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) {

			if(e.getModifiers()!=0) {
				keytext=modify+"+"+keytext;
			}
			//Check is this key exist in system
			if(CheckKey.isValidKey(e)){
				//Check Is this key exist in current function
				if(!getApplet().isSubKeyOfViewOrd(keytext)){
					// With the flag cleared, the next setOrder call goes through the query panel
					// instead of loading the order directly.
					getApplet().setCanOpenOrderEntrySubKey(false);
				}
			}
		}
		// The base handler runs for every key, and its answer is returned.
		return super.handleKeyPressed(e);
	}
	/**
	 * Passes the width and height through unchanged, with a fixed false as the third argument.
	 */
	public void modifyExtPanel(int width,int height){
		getAChangePricePanel().modifyExtPanel(width,height,false);
	}
}
