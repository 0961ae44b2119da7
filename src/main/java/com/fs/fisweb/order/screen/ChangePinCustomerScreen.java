/*
 * Screen that hosts a single change-PIN panel under a title bar. initialize sets the screen's
 * name, size, title and authorize type, adds the panel, applies the "BASE1" colours and then calls
 * resize, which places the panel under a 20-pixel bar and sizes the screen to fit it. Focus and
 * message clearing are passed on to the panel, and a main method shows the screen alone in a
 * frame.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseOrderScreen;
import com.fs.fisweb.order.data.OrdersConfirmT;
import com.fs.fisweb.order.screen.component.ChangePinCustomerPanel;

import java.awt.LayoutManager;

public class ChangePinCustomerScreen extends BaseOrderScreen {
	private ChangePinCustomerPanel changePinCustomerPanel = null;

	public ChangePinCustomerScreen() {
		// This constructor and the MainApplet one build the screen; the LayoutManager constructor
		// skips initialize, so no panel is added.
		super();initialize();
	}
	public ChangePinCustomerScreen(MainApplet owner) {
		super(owner);initialize();
	}

	public ChangePinCustomerScreen(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}
	/**
	 * Return the change PIN panel, creating it on first use.
	 * @return com.fs.fisweb.order.screen.component.ChangePinCustomerPanel
	 */
	private ChangePinCustomerPanel getChangePinCustomerPanel() {
		if (changePinCustomerPanel == null) {
			try {
				// Created on first use; any Throwable during creation goes to handleException and
				// the field stays null.
				changePinCustomerPanel = new com.fs.fisweb.order.screen.component.ChangePinCustomerPanel();
				changePinCustomerPanel.setName("changePinCustomerPanel");
				changePinCustomerPanel.setLocation(0, 0);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return changePinCustomerPanel;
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
	private void handleException(java.lang.Throwable exception) {

	}
	/**
	 * Initializes the screen.
	 */
	private void initialize() {

		try {
			// Set the properties for the BaseScreen
			setName("ChangePinCustomerScreen");
			setSize(800, 185);setShowTitleBar(true);
			setAuthorizeType('T');
			setTitle("CHANGE PIN");
			// The panel's name is used as its constraint when it is added.
			add(getChangePinCustomerPanel(), getChangePinCustomerPanel().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// resize runs after the panel is added so the final screen size comes from the panel's
		// size.
		resize();
	}
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();

			/* Create an instance of the test application class */
			ChangePinCustomerScreen aChangePinCustomerScreen = new ChangePinCustomerScreen();
			// main shows the screen by itself in a frame for manual testing, and closing the
			// window exits the JVM.
			frame.add("Center", aChangePinCustomerScreen);
			frame.setSize(aChangePinCustomerScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown first because its insets are only known once it is displayed; it
			// then grows by those insets so the content area matches the screen size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Clears both the panel's message and its input fields.
	 */
	public void removeMessages() {
		getChangePinCustomerPanel().resetMessage();
		getChangePinCustomerPanel().clear();
	}
	public void requestFocus() {
		getChangePinCustomerPanel().requestFocus();
	}
	public void resize() {
		int gap = 0;

		// A 20-pixel offset is kept when the page control bar or the title bar is shown, and none
		// when both are hidden.
		gap = (!isShowPageControlBar() && !isShowTitleBar()) ? 0 : 20;
		getChangePinCustomerPanel().setLocation(0, gap);
		// The screen takes the panel's width and the panel's height plus the offset; for example a
		// panel 165 high under a title bar gives a screen 185 high, which matches the size set in
		// initialize.
		setSize(getChangePinCustomerPanel().getSize().width,
			getChangePinCustomerPanel().getSize().height + gap);
	}
	public void setAccount(String acc) {
	}
	public void setOrder(Object ord) {
	}
	public void setSymbol(String s) {
	}
	protected void setTrader(String t) {
	}
}
