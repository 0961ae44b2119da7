/*
 * Lays out a query panel and an order panel for entering a new order, and switches between them as
 * orders arrive through setOrder. An order carrying an Instruction has it stored in the
 * instruction field and brings up the query panel. A later order with no Instruction but a
 * positive order number gets that stored Instruction attached and is shown in the order panel in
 * mode 1. Both child panels are created lazily by their getters and added in initialize, which the
 * no-argument and applet constructors call. Key presses are screened first, so a valid key that is
 * not a sub key of the order view stops order entry sub keys from opening, and then they are
 * passed to the base screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.Instruction;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACancelOrderPanel;
import com.fs.fisweb.order.screen.component.QueryOrderInfoPanel;
import com.fs.fisweb.utils.CheckKey;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AddOrderScreen extends BaseOrderScreen {
	private QueryOrderInfoPanel queryOrderInfoPanel = null;
	private ACancelOrderPanel aCancelOrderPanel = null;

	private Instruction instruction;

	public AddOrderScreen() {
		super();
		initialize();
	}

	public AddOrderScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public AddOrderScreen(LayoutManager layout) {
		// Does not call initialize, so this constructor adds no child panels.
		super(layout);
	}

	private ACancelOrderPanel getACancelOrderPanel() {
		if (aCancelOrderPanel == null) {
			try {
				aCancelOrderPanel = new ACancelOrderPanel();
				aCancelOrderPanel.setName("ACancelOrderPanel");
				// Thirteen column settings go to the panel as one array, each holding a column
				// name, a number and a one-letter code.
				String colSet[] = { "OrderNumber,65,L", "Account,250,L", "AcctType,40,C", "Side,38,C", "Symbol,75,L", "Volume,65,R", "OrderPrice,65,R", "PublishVolume,70,R", "Condition,30,C", "OrderType,20,C", "OrderStatus,30,C", "Entry,40,C", "OrderTime,40,C" };
				aCancelOrderPanel.setColumnSettings(colSet);
				aCancelOrderPanel.setLocation(0, 0);
				aCancelOrderPanel.setAddOrder(true);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return aCancelOrderPanel;
	}

	public java.lang.String getAccount() {
		return null;
	}

	public Instruction getInstruction() {
		return instruction;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	private QueryOrderInfoPanel getQueryOrderInfoPanel() {
		if (queryOrderInfoPanel == null) {
			try {
				queryOrderInfoPanel = new QueryOrderInfoPanel();
				queryOrderInfoPanel.setName("QueryOrderInfoPanel");
				queryOrderInfoPanel.setLocation(0, 42);
				// The field is already assigned by this point, so this nested getter call returns
				// the new panel instead of recursing. The query panel starts hidden until setOrder
				// shows it.
				getQueryOrderInfoPanel().setVisible(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return queryOrderInfoPanel;
	}

	public java.lang.String getSecSymbol() {
		return null;
	}

	public java.lang.String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	public boolean handleKeyPressed(KeyEvent e) {
		String modify = "";
		String keytext = "";

		keytext = KeyEvent.getKeyText(e.getKeyCode());
		// Numeric keypad keys read as "NumPad-5"; dropping the 7-character prefix leaves "5", the
		// same text as the main-row digit.
		if ((keytext.indexOf("NumPad-")) == 0) {
			keytext = keytext.substring(7);
		}

		// Only a lone modifier matches a case. With none, or with two held together, modify stays
		// empty, so Ctrl+Shift+5 becomes "+5" below.
		switch (e.getModifiers()) {
			case InputEvent.SHIFT_MASK:
				modify = "Shift";
				break;
			case InputEvent.ALT_MASK:
				modify = "Alt";
				break;
			case InputEvent.CTRL_MASK:
				modify = "Ctrl";
				break;
		}
		// Compares against the untrimmed key text, so pressing Shift alone gives "Shift" on both
		// sides and nothing further is done here.
		if (modify.equals(KeyEvent.getKeyText(e.getKeyCode()))) { // pressed
																	// modify
																	// key only
		} else {
			if (e.getModifiers() != 0) {
				keytext = modify + "+" + keytext;
			}

			// pressed normal key, or a number (num pad)
			if (CheckKey.isValidKey(e)) {
				// A valid key that is not a sub key of the order view turns off sub-key opening of
				// order entry on the applet. The event still reaches the base handler afterwards.
				if (!getApplet().isSubKeyOfViewOrd(keytext)) {
					getApplet().setCanOpenOrderEntrySubKey(false);
				}
			}
		}

		return super.handleKeyPressed(e);
	}

	private void initialize() {
		try {
			setName("AddOrderScreen");
			setLaterBackKey(true);
			// Height 69 holds the order panel at y 0 and the query panel at y 42.
			setSize(800, 69);
			add(this.getQueryOrderInfoPanel(), this.getQueryOrderInfoPanel().getName());
			add(this.getACancelOrderPanel(), this.getACancelOrderPanel().getName());
		} catch (Throwable e) {
			handleException(e);
		}
	}

	public static void main(String[] args) {
		try {
			Frame aFrame;
			AddOrderScreen aAddOrderScreen;
			aFrame = new Frame();
			aAddOrderScreen = new AddOrderScreen();

			aFrame.add("Center", aAddOrderScreen);

			aFrame.setSize(aAddOrderScreen.getSize());
			// Add a window listener for closing the frame and ending
			// the program.
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.show();
			Insets insets = aFrame.getInsets();
			// Insets are known only after show(). Growing the frame by them keeps the content area
			// at the screen's own size, e.g. 800x69 with insets 4,4,23,4 becomes 808x96.
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void removeMessages() {
		this.getACancelOrderPanel().resetMessage();
		this.getQueryOrderInfoPanel().setVisible(false);
	}

	public void resize() {
	}

	public void setAccount(java.lang.String acc) {
	}

	public void setInstruction(Instruction newInstruction) {
		instruction = newInstruction;
	}

	public void setOrder(Object ord) {
		// The order panel is cleared on every call and made visible at the end, whichever branch
		// runs.
		this.getACancelOrderPanel().clear();

		// A non-null argument that is not an OrdersConfirmT fails this cast.
		OrdersConfirmT order = (OrdersConfirmT) ord;
		if (order != null) {

			// A non-null order with no Instruction and an order number of zero or less takes
			// neither branch, so it leaves the order panel cleared and shown.
			Instruction ins = order.getInstruction();
			// An order carrying an Instruction only records it and returns to the query panel with
			// focus. The order's own details are not shown.
			if (ins != null) {
				this.setInstruction(ins);

				this.getACancelOrderPanel().setOrderInfo(null);
				this.getQueryOrderInfoPanel().setVisible(true);
				this.getQueryOrderInfoPanel().requestFocus();
			} else if (order.getOrderNo() > 0) { // input new
													// order
				order.setInstruction(getInstruction());
				// Reached only when the order has no Instruction and a positive order number. It
				// has just been given the Instruction stored by an earlier call, or null if none
				// is stored.
				this.getACancelOrderPanel().setMode(1); // new order mode

				this.getACancelOrderPanel().setOrderInfo(order);

				this.getQueryOrderInfoPanel().setVisible(false);
			}
		} else {
			// A null order also drops the stored Instruction, so the next order without one gets
			// null attached.
			this.setInstruction(null);
			this.getACancelOrderPanel().setOrderInfo(null);
			this.getQueryOrderInfoPanel().setVisible(true);
			this.getQueryOrderInfoPanel().requestFocus();
		}
		this.getACancelOrderPanel().setVisible(true);
	}

	public void setSymbol(java.lang.String s) {
	}

	protected void setTrader(String t) {
	}
}
