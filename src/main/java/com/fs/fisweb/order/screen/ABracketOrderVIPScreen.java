/*
 * VIP bracket order screen that wraps one lazily created VIP bracket order panel and inherits
 * ABaseConditionOrderScreen's account check, which turns off the invalid and unauthorized account
 * dialogs. It matches the plain bracket screen except for authorize type 'V'. Resizing, focus and
 * message reset go straight to the panel. showScreen lets the base class show the screen first and
 * then copies global values into the panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;

import java.awt.LayoutManager;

public class ABracketOrderVIPScreen extends com.fs.fisweb.order.screen.ABaseConditionOrderScreen {
	private com.fs.fisweb.order.screen.component.ABracketOrderVIPPanel ivjABracketOrderVIPPanel1 = null;
	/**
	 * ABracketOrderVIPScreen constructor comment.
	 */
	public ABracketOrderVIPScreen() {
		super();
		initialize();
	}
	/**
	 * ABracketOrderVIPScreen constructor comment.
	 * @param owner com.fs.fisweb.applet.MainApplet
	 */
	public ABracketOrderVIPScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * ABracketOrderVIPScreen constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public ABracketOrderVIPScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * Return the ABracketOrderVIPPanel1 property value.
	 * @return com.fs.fisweb.order.screen.component.ABracketOrderVIPPanel
	 */
	private com.fs.fisweb.order.screen.component.ABracketOrderVIPPanel getABracketOrderVIPPanel1() {
		// The panel is built on the first call, placed at 0,0 and reused afterwards. Construction
		// errors reach the inherited handler, which prints them to stdout.
		if (ivjABracketOrderVIPPanel1 == null) {
			try {
				ivjABracketOrderVIPPanel1 = new com.fs.fisweb.order.screen.component.ABracketOrderVIPPanel();
				ivjABracketOrderVIPPanel1.setName("ABracketOrderVIPPanel1");
				ivjABracketOrderVIPPanel1.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjABracketOrderVIPPanel1;
	}
	private static void getBuilderData() {
	}
	private void initialize() {
		try {
			setName("ABracketOrderVIPScreen");
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			// This authorize type is the one setting that separates this screen from the plain
			// bracket order screen, which uses 'T'.
			setAuthorizeType('V');
			this.add(getABracketOrderVIPPanel1(), getABracketOrderVIPPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher. After show, the frame is widened and heightened by its insets so
		// that the screen area inside keeps its own size.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ABracketOrderVIPScreen aAOrderEntryBuyScreen;
			aAOrderEntryBuyScreen = new ABracketOrderVIPScreen();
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
		getABracketOrderVIPPanel1().resetMessage();
	}
	/**
	 * Method resize.
	 */
	@Override
	public void resize() {
		// The screen copies the panel's size unchanged, since the panel sits at the origin.
		setSize(getABracketOrderVIPPanel1().getSize().width, getABracketOrderVIPPanel1().getSize().height);
	}
	/**
	 * Method requestFocus.
	 */
	@Override
	public void requestFocus() {
		getABracketOrderVIPPanel1().requestFocus();
	}
	@Override
	public void showScreen() {
		// Global values are copied into the panel only after the base show has run.
		super.showScreen();
		getABracketOrderVIPPanel1().copyFromGlobal();
	}
}
