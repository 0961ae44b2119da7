/*
 * Shows one credit available panel inside an 800 by 78 screen, coloured from the applet's "BASE1"
 * colour field. Only setAccount has any effect: it passes the account id to the panel. The order,
 * symbol and trader setters ignore their input, and the matching getters return null. Resizing
 * takes the panel's size as the screen's size.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ACreditAvailablePanel;

import java.awt.LayoutManager;

public class ACreditAvailableScreen extends com.fs.fisweb.base.BaseOrderScreen {
	private com.fs.fisweb.order.screen.component.ACreditAvailablePanel aCreditAvailablePanel1 = null;

	public ACreditAvailableScreen() {
		super();
		initialize();
	}

	public ACreditAvailableScreen(LayoutManager xLayout) {
		// This constructor skips initialize, so no panel, size or colours are set.
		super(xLayout);
	}

	public ACreditAvailableScreen(MainApplet xApplet) {
		super(xApplet);
		initialize();
	}

	private ACreditAvailablePanel getACreditAvailablePanel1() {
		if (aCreditAvailablePanel1 == null) {
			try {
				aCreditAvailablePanel1 = new ACreditAvailablePanel();
				aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
				// The panel sits 3 pixels in from the left and 5 down. It is 800 by 50.
				aCreditAvailablePanel1.setBounds(3, 5, 800, 50);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aCreditAvailablePanel1;
	}

	/**
	 * The local handler has an empty body, so a failure while building or adding the panel is not
	 * reported and initialization carries on.
	 */
	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ACreditAvailableScreen");
			setSize(800, 78);
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1()
					.getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The colours are set outside the try block, so they still apply if adding the panel
		// threw.
		this.setBackground(getApplet().getColorField("BASE1").getBackground());
		this.setForeground(getApplet().getColorField("BASE1").getForeground());
		// The panel sizes itself here, before this screen's resize copies that size.
		getACreditAvailablePanel1().resize();
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ACreditAvailableScreen aCreditAvailableScreen;
			aCreditAvailableScreen = new ACreditAvailableScreen();
			frame.add("Center", aCreditAvailableScreen);
			frame.setSize(aCreditAvailableScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void removeMessages() {
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
	}

	public void resize() {
		// If the panel is still 800 by 50, the screen shrinks from 800 by 78 to 800 by 50.
		setSize(getACreditAvailablePanel1().getSize().width,
				getACreditAvailablePanel1().getSize().height);
	}

	public void setAccount(String xAccountID) {
		// The account id is the only input this screen passes on to its panel.
		getACreditAvailablePanel1().setAccID(xAccountID);
	}

	public void setOrder(Object obj) {
	}

	public void setSymbol(String obj) {
	}

	public void setTrader(String obj) {
	}

	public String getAccount() {
		return null;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}
}
