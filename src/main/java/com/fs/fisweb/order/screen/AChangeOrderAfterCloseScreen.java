/*
 * Builds an AWT screen for changing an order after the close. It holds a query panel, a change
 * panel and a red error label, and setOrder switches between them. setOrder hides the label, shows
 * and clears the change panel, and then loads the given order in mode 1, loads it in mode 0 once
 * the query panel reports done, or empties the form and shows the query panel. handleKeyPressed
 * clears the applet flag that gates the direct path whenever a valid system key is not a sub key
 * of the view order function. All three components are created lazily by getters that keep one
 * instance each.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AChangeOrderAfterClosePanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Screen for changing an order after the market close.
 */
public class AChangeOrderAfterCloseScreen extends BaseOrderScreen {

	/**
	 * Each field is filled on the first getter call and then reused, so every method works on the
	 * same three components.
	 */
	private AChangeOrderAfterClosePanel aChangeOrderAfterClosePanel = null;
	private QueryOrderInfoPanel queryOrderInfoPanel1 = null;
	private Label errorAtcPeriodLabel = null;
	public AChangeOrderAfterCloseScreen() {
		super();
		initialize();
	}
	public AChangeOrderAfterCloseScreen(MainApplet b) {
		super(b);
		initialize();
	}
	public AChangeOrderAfterCloseScreen(LayoutManager layout) {
		super(layout);
		initialize();
	}
	public String getAccount() {
		return null;
	}
	/**
	 * This method initializes aChangeOrderAfterClosePanel
	 * @return com.fs.fisweb.order.screen.component.AChangeOrderAfterClosePanel
	 */
	private AChangeOrderAfterClosePanel getAChangeOrderAfterClosePanel() {
		// Builds the panel once; if construction throws, handleException receives the error and
		// the field stays null, so callers get null.
		if (aChangeOrderAfterClosePanel == null) {
			try {
				aChangeOrderAfterClosePanel = new AChangeOrderAfterClosePanel();
				aChangeOrderAfterClosePanel.setName("AChangeOrderAfterClosePanel");
				// The panel spans the full 800-pixel width and is 73 high, starting at the top of
				// the 100-pixel screen.
				aChangeOrderAfterClosePanel.setBounds(0, 0, 800, 73);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return aChangeOrderAfterClosePanel;
	}
	/**
	 * This method initializes errorAtcPeriodLabel
	 * 
	 * @return java.awt.Label
	 */
	private Label getErrorAtcPeriodLabel() {
		// Builds the label once, with empty text and bold 12-point white lettering on red.
		if (errorAtcPeriodLabel == null) {
			try {
				errorAtcPeriodLabel = new Label();
				errorAtcPeriodLabel.setName("ErrorAtcPeriodLabel");
				errorAtcPeriodLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errorAtcPeriodLabel.setText("");
				errorAtcPeriodLabel.setBackground(new Color(230,17,18));
				// Placed at y 41, the same height at which the query panel sits, and 20 pixels
				// tall across the full width.
				errorAtcPeriodLabel.setBounds(0, 41, 800, 20);
				errorAtcPeriodLabel.setForeground(Color.white);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return errorAtcPeriodLabel;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	/**
	 * This method initializes queryOrderInfoPanel1
	 * @return com.fs.fisweb.order.screen.component.QueryOrderInfoPanel
	 */
	private QueryOrderInfoPanel getQueryOrderInfoPanel1() {
		// Marks the query panel as belonging to the after-close screen and sets ATO on before the
		// panel is first shown.
		if (queryOrderInfoPanel1 == null) {
			try {
				queryOrderInfoPanel1 = new QueryOrderInfoPanel();
				queryOrderInfoPanel1.setName("QueryOrderInfoPanel1");
				queryOrderInfoPanel1.setChangeOrderAfterCloseScreen(true);
				queryOrderInfoPanel1.setLocation(0, 41);
				queryOrderInfoPanel1.setEnableATO(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return queryOrderInfoPanel1;
	}
	public String getSecSymbol() {
		return null;
	}
	public String getTrader() {
		return null;
	}
	private void handleException(Throwable exception) {
	}
	/**
	 * Composes a key name such as "Alt+F2" from the single Shift, Ctrl or Alt mask and the key
	 * text, dropping a leading "NumPad-".
	 */
	public boolean handleKeyPressed(KeyEvent e) {

		String modify="";
		String keytext="";
		keytext=KeyEvent.getKeyText(e.getKeyCode());
		// For example, "NumPad-5" becomes "5"; 7 is the length of "NumPad-".
		if(keytext.indexOf("NumPad-")==0) {
			keytext=keytext.substring(7);
		}
		// Combined masks, for example Ctrl with Shift, match no case, so modify stays empty.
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
		// A press of the modifier alone, such as Alt with ALT_MASK, gives "Alt" on both sides and
		// is skipped.
		if(! modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) {

			if(e.getModifiers()!=0) {
				keytext=modify+"+"+keytext;
			}
			//Check is this key exist in system
			if(CheckKey.isValidKey(e)){
				//Check Is this key exist in current function
				if(!getApplet().isSubKeyOfViewOrd(keytext)){
					// Once this flag is false, setOrder no longer loads a passed order directly
					// and falls back to the query panel.
					getApplet().setCanOpenOrderEntrySubKey(false);
				}
			}
		}

		// The base handler runs for every key, whatever the checks above decided.
		return super.handleKeyPressed(e);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Adds the query panel first, then the change panel, then the error label, each under its
		// own name.
		try {
			setName("AChangeOrderAfterCloseScreen");
			setSize(800, 100);
			add(getQueryOrderInfoPanel1(), getQueryOrderInfoPanel1().getName());
			add(getAChangeOrderAfterClosePanel(), getAChangeOrderAfterClosePanel().getName());
			add(getErrorAtcPeriodLabel(), getErrorAtcPeriodLabel().getName());
		} catch (Throwable exception) {
				handleException(exception);
		}
	}

	/**
	 * Opens the screen in a frame, shows it so the insets are known, and then widens and heightens
	 * the frame by those insets so the 800 by 100 screen fits inside.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AChangeOrderAfterCloseScreen aAChangeOrderAfterClosePanel;
			aAChangeOrderAfterClosePanel = new AChangeOrderAfterCloseScreen();
			frame.add("Center", aAChangeOrderAfterClosePanel);
			frame.setSize(aAChangeOrderAfterClosePanel.getSize());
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
	 * Resets the change panel's message and columns, then hides the query panel.
	 */
	public void removeMessages() {
		getAChangeOrderAfterClosePanel().resetMessage();
		getAChangeOrderAfterClosePanel().col_reset();
		getQueryOrderInfoPanel1().setVisible(false);
	}
	public void requestFocus() {
		
	}
	public void resize() {

	}
	public void setAccount(String acc) {

	}
	/**
	 * Hides the error label first, so a message from earlier does not stay on screen when a new
	 * order is set.
	 */
	public void setOrder(Object ord) {
		getErrorAtcPeriodLabel().setVisible(false);
		getAChangeOrderAfterClosePanel().setVisible(true);
		getAChangeOrderAfterClosePanel().clear();
		// Direct path, taken only for a non-null order while the applet flag set by
		// handleKeyPressed still allows it; the order loads in mode 1.
		if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
			getQueryOrderInfoPanel1().setVisible(false);
			getAChangeOrderAfterClosePanel().setMode(1);
			getAChangeOrderAfterClosePanel().setOrderInfo((OrdersConfirmT) ord);
		} else if (getQueryOrderInfoPanel1().isDone()) {
			getQueryOrderInfoPanel1().clearDone();
			getQueryOrderInfoPanel1().setVisible(false);
			getAChangeOrderAfterClosePanel().setMode(0);
			getAChangeOrderAfterClosePanel().setOrderInfo((OrdersConfirmT) ord);
		} else {
			getAChangeOrderAfterClosePanel().setOrderInfo(null);
			getQueryOrderInfoPanel1().setVisible(true);
			getQueryOrderInfoPanel1().requestFocus();
		}
	}
	public void setSymbol(String s) {

	}
	protected void setTrader(String t) {

	}
}
