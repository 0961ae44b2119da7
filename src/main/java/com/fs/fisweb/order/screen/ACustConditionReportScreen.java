/*
 * Wraps a filter condition report panel that fills an 800 by 190 screen with a null layout, white
 * text on black, reloaded every time it is loaded. The only input it uses is a KeyDescription
 * given to setValue, whose input text becomes the panel's report URL. The account, order, symbol
 * and trader setters ignore their arguments, and the getters return null. Plain digit and
 * lowercase letter presses stop in handleKeyPressed; every other key goes to the base screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.AFilterConditionReportPanel;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ACustConditionReportScreen extends BaseOrderScreen {
	private AFilterConditionReportPanel filterConditionReportPanel1 = null;

	public ACustConditionReportScreen() {
		super();
		initialize();
	}

	public ACustConditionReportScreen(LayoutManager xLayout) {
		// Without initialize, this constructor leaves the screen with no panel, name, size or
		// colours.
		super(xLayout);
	}

	public ACustConditionReportScreen(MainApplet xApplet) {
		super(xApplet);
		initialize();
	}

	private AFilterConditionReportPanel getFilterConditionReportPanel1() {
		if (filterConditionReportPanel1 == null) {
			try {
				filterConditionReportPanel1 = new AFilterConditionReportPanel();
				filterConditionReportPanel1.setName("FilterConditionReportPanel1");
				// The bounds match the screen's 800 by 190 size, so the panel covers the whole
				// screen.
				filterConditionReportPanel1.setBounds(0, 0, 800, 190);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return filterConditionReportPanel1;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ACustConditionReportScreen");
			setForceLoadScreenEverytime(true);
			// With no layout manager, the panel keeps the bounds set in its getter instead of
			// being moved by a layout.
			setLayout(null);
			setBackground(Color.black);
			setSize(800, 190);
			setForeground(Color.white);
			add(getFilterConditionReportPanel1(), getFilterConditionReportPanel1()
					.getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This call is outside the try block, so it runs even when the add above failed.
		getFilterConditionReportPanel1().resize();
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ACustConditionReportScreen aAccountScreen;
			aAccountScreen = new ACustConditionReportScreen();
			frame.add("Center", aAccountScreen);
			frame.setSize(aAccountScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.order.screen.BFilterAccountScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void removeMessages() {
		// Only the message is reset; unlike the other screens, the panel is not cleared, so its
		// report settings stay.
		getFilterConditionReportPanel1().resetMessage();
	}

	public void requestFocus() {
		getFilterConditionReportPanel1().requestFocus();
	}

	public void resize() {
		// The screen adopts whatever size the panel currently has.
		setSize(getFilterConditionReportPanel1().getSize());
	}

	public void setAccount(String xAccountID) {
	}

	public void setOrder(java.lang.Object xOrder) {
	}

	public void setSymbol(java.lang.String xSymbol) {
	}

	public void setTrader(java.lang.String xInvestor) {
	}

	public void setValue(KeyDescription keyDesc) {
		// A null KeyDescription leaves the current report URL as it is.
		if (keyDesc != null) {
			getFilterConditionReportPanel1().setReportURL(keyDesc.getInputText());
		}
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

	// Plain digits and lowercase letters are consumed here instead of being passed on
	protected boolean handleKeyPressed(KeyEvent event) {
		// A modifier value of 0 means no Shift, Ctrl, Alt or Meta is held. A bare '5' or 'x'
		// returns true here, while Ctrl+5, Alt+x, uppercase letters and punctuation fall through
		// to super.handleKeyPressed.
		if (event.getModifiers() == 0
				&& ((event.getKeyChar() >= '0' && event
						.getKeyChar() <= '9') || (event.getKeyChar() >= 'a' && event
						.getKeyChar() <= 'z'))) {
		return true;
	}
	return super.handleKeyPressed(event);
}

	private static void getBuilderData() {
	}

}
