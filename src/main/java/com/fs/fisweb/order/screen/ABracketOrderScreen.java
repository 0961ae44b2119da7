/*
 * Bracket order screen that wraps one lazily created bracket order panel and inherits
 * ABaseConditionOrderScreen's account check, which turns off the invalid and unauthorized account
 * dialogs. Initialization marks the screen to be loaded every time, sets authorize type 'T' and
 * adds the panel. Resizing, focus and message reset are delegated to that panel. showScreen copies
 * global values into the panel only after the base class has shown the screen.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;

import java.awt.LayoutManager;

public class ABracketOrderScreen extends com.fs.fisweb.order.screen.ABaseConditionOrderScreen {
	private com.fs.fisweb.order.screen.component.ABracketOrderPanel ivjABracketOrderPanel1 = null;
	/**
	 * ABracketOrderScreen constructor comment.
	 */
	public ABracketOrderScreen() {
		super();
		initialize();
	}
	/**
	 * ABracketOrderScreen constructor comment.
	 * @param owner com.fs.fisweb.applet.MainApplet
	 */
	public ABracketOrderScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * ABracketOrderScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public ABracketOrderScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Return the ABracketOrderPanel1 property value.
	 * @return com.fs.fisweb.order.screen.component.ABracketOrderPanel
	 */
	private com.fs.fisweb.order.screen.component.ABracketOrderPanel getABracketOrderPanel1() {
		// The panel is created once and cached at 0,0. Construction errors go to the inherited
		// handler, which prints the stack trace to stdout.
		if (ivjABracketOrderPanel1 == null) {
			try {
				ivjABracketOrderPanel1 = new com.fs.fisweb.order.screen.component.ABracketOrderPanel();
				ivjABracketOrderPanel1.setName("ABracketOrderPanel1");
				ivjABracketOrderPanel1.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjABracketOrderPanel1;
	}
	private static void getBuilderData() {
	}
	private void initialize() {
		try {
			setName("ABracketOrderScreen");
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			// This is the only setting that differs from the VIP variant, which uses 'V'.
			setAuthorizeType('T');
			this.add(getABracketOrderPanel1(), getABracketOrderPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher. The frame grows by its insets after show so that the screen keeps
		// its full size.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ABracketOrderScreen aAOrderEntryBuyScreen;
			aAOrderEntryBuyScreen = new ABracketOrderScreen();
			frame.add("Center", aAOrderEntryBuyScreen);
			frame.setSize(aAOrderEntryBuyScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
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
	 * Method removeMessages.
	 */
	@Override
	public void removeMessages() {
		getABracketOrderPanel1().resetMessage();
	}
	/**
	 * Method resize.
	 */
	@Override
	public void resize() {
		// The screen takes exactly the panel's size. No offset is added because the panel sits at
		// 0,0.
		setSize(getABracketOrderPanel1().getSize().width, getABracketOrderPanel1().getSize().height);
	}
	/**
	 * Method requestFocus.
	 */
	@Override
	public void requestFocus() {
		getABracketOrderPanel1().requestFocus();
	}
	@Override
	public void showScreen() {
		// The base show runs first; the panel is then filled from global state.
		super.showScreen();
		getABracketOrderPanel1().copyFromGlobal();
	}
}
