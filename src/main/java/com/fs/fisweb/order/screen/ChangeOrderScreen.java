/*
 * Screen for changing an order, switching between a query panel that looks up an order and a
 * change panel that shows and edits one. setOrder picks which panel is visible from the order it
 * is given, the applet's order-entry sub-key flag and whether the query panel reports it is done.
 * handleKeyPressed clears that applet flag when a key that is not a view-order sub-key is pressed,
 * so the next setOrder goes through the query path instead of opening the order directly. The
 * account, symbol and trader accessors hold no state here.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ChangeOrderPanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.KeyEvent;

public class ChangeOrderScreen extends BaseOrderScreen {
	
	private QueryOrderInfoPanel queryOrderInfoPanel = null;
	private ChangeOrderPanel changeOrderPanel = null;
	
	/**
	 * The no-argument constructor does not call initialize, so neither panel is added to the
	 * screen.
	 */
	public ChangeOrderScreen() {
		super();
	}
	
	public ChangeOrderScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	
	public ChangeOrderScreen(LayoutManager layout) {
		super(layout);
		initialize();
	}

	private void initialize() {
		
		// With no layout manager, the panels keep the absolute sizes and locations set in their
		// getters.
		setLayout(null);
		setSize(new Dimension(800, 80));
		add(getQueryOrderInfoPanel(), this.getQueryOrderInfoPanel().getName());
		add(getChangeOrderPanel(), this.getChangeOrderPanel().getName());
		
		
	}

	public OrdersConfirmT getOrder() {
		return null;
	}
	@SuppressWarnings("deprecation")
	public void setOrder(Object ord) {
		getChangeOrderPanel().setVisible(true);
		getChangeOrderPanel().clear();

		// Fast path: the order is opened straight in the change panel in mode 1 only when an order
		// was passed and the applet still allows opening order entry through a sub-key.
		if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
			getQueryOrderInfoPanel().setVisible(false);
			getChangeOrderPanel().setMode(1);
			getChangeOrderPanel().setOrderInfo((OrdersConfirmT)ord);
			
		} else {
			// When the query panel has finished a lookup, its done flag is reset first, so a later
			// call shows the query panel again unless another lookup completes.
			if (getQueryOrderInfoPanel().isDone()){ // already query order
				getQueryOrderInfoPanel().clearDone();
				getQueryOrderInfoPanel().setVisible(false);
				getChangeOrderPanel().setMode(0);
				// ord can be null on this path; it is passed to the change panel unchanged.
				getChangeOrderPanel().setOrderInfo((OrdersConfirmT)ord);
			} else {
				// With no usable order and no finished lookup, the change panel is emptied and the
				// query panel takes focus so the user can look one up.
				getChangeOrderPanel().setOrderInfo(null);
				getQueryOrderInfoPanel().setVisible(true);
				getQueryOrderInfoPanel().requestFocus();
			}
			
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

	private QueryOrderInfoPanel getQueryOrderInfoPanel() {
		if (queryOrderInfoPanel == null) {
			queryOrderInfoPanel = new QueryOrderInfoPanel();
			// At y 42 the query panel lies inside the 65-pixel height of the change panel, so the
			// two overlap; setOrder hides one whenever it shows the other.
			queryOrderInfoPanel.setLocation(new Point(0, 42));
		}
		return queryOrderInfoPanel;
	}

	/**
	 * This method initializes the change order panel.
	 * 
	 * @return com.fs.fisweb.order.screen.component.ChangeOrderPanel
	 */
	private ChangeOrderPanel getChangeOrderPanel() {
		if (changeOrderPanel == null) {
			changeOrderPanel = new ChangeOrderPanel();
			
		// Created on first use at the origin with a fixed 800 by 65 size.
		changeOrderPanel.setSize(new Dimension(800, 65));
			changeOrderPanel.setLocation(new Point(0, 0));
		}
		return changeOrderPanel;
	}
	
	
  public boolean handleKeyPressed(KeyEvent e) {
		String modify = "";
		String keytext = "";
		keytext = KeyEvent.getKeyText(e.getKeyCode());
		// "NumPad-" is 7 characters, so "NumPad-5" becomes "5", the same text as the main-keyboard
		// key.
		if (keytext.indexOf("NumPad-") == 0) {
			keytext = keytext.substring(7);
		}

		// The switch matches exact modifier values, so a combination such as Ctrl with Shift
		// matches no case and leaves modify empty.
		switch (e.getModifiers()) {
		case Event.SHIFT_MASK:
			modify = "Shift";
			break;
		case Event.CTRL_MASK:
			modify = "Ctrl";
			break;
		case Event.ALT_MASK:
			modify = "Alt";
			break;
		default:
			break;
		}
		
		// Skips the case where the pressed key is the modifier itself, for example pressing Shift
		// alone gives modify "Shift" and key text "Shift".
		if (!modify.equals((KeyEvent.getKeyText(e.getKeyCode())))) {
			if (e.getModifiers() != 0) {
				// Ctrl with NumPad-5 gives "Ctrl+5"; combined modifiers leave modify empty and
				// give "+5".
				keytext = modify + "+" + keytext;
			}

			// Any valid key outside the view-order sub-keys turns off the direct-open flag that
			// setOrder checks.
			if (CheckKey.isValidKey(e) && !getApplet().isSubKeyOfViewOrd(keytext)) {
				getApplet().setCanOpenOrderEntrySubKey(false);
			}
		}
		
		// The base screen handles every key, whatever happened to the flag above.
		return super.handleKeyPressed(e);
	}

}
