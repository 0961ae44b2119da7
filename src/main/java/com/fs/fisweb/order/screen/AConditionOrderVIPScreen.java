/*
 * Builds the VIP version of the condition order screen: one VIP condition order panel at the
 * origin, a size of 806 by 352, and a reload forced on every load. Every public method goes
 * through the lazy panel getter and forwards focus, resizing, clearing messages and showing to
 * that panel.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.screen.component.AConditionOrderVIPPanel;

import java.awt.LayoutManager;

public class AConditionOrderVIPScreen extends
		com.fs.fisweb.order.screen.ABaseConditionOrderScreen {
	private AConditionOrderVIPPanel conditionOrderVIPPanel = null;

	public AConditionOrderVIPScreen() {
		super();
		initialize();
	}

	public AConditionOrderVIPScreen(MainApplet xApplet) {
		super(xApplet);
		initialize();
	}

	/**
	 * This constructor does not call initialize, so the screen stays empty and has no size or
	 * authorize type.
	 */
	public AConditionOrderVIPScreen(LayoutManager xLayout) {
		super(xLayout);
	}

	private AConditionOrderVIPPanel getConditionOrderVIPPanel() {
		// The panel is built once and reused, so the add in initialize gets a panel whose name is
		// already set.
		if (conditionOrderVIPPanel == null) {
			try {
				conditionOrderVIPPanel = new AConditionOrderVIPPanel();
				conditionOrderVIPPanel.setName("AConditionOrderVIPPanel");
				conditionOrderVIPPanel.setLocation(0, 0);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return conditionOrderVIPPanel;
	}

	private void initialize() {
		try {
			setName("AConditionOrderVIPScreen");
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			// The authorize type 'V' is what sets this screen apart from the condition order
			// screen, which uses 'T'.
			setAuthorizeType('V');
			add(getConditionOrderVIPPanel(), getConditionOrderVIPPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AConditionOrderVIPScreen aConditionOrderScreen;
			aConditionOrderScreen = new AConditionOrderVIPScreen();
			frame.add("Center", aConditionOrderScreen);
			frame.setSize(aConditionOrderScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// The border insets are known only once show has displayed the frame. The frame is
			// then widened and heightened by them, so the screen keeps its 806 by 352 inside.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void removeMessages() {
		getConditionOrderVIPPanel().resetMessage();
		getConditionOrderVIPPanel().clear();
	}

	public void requestFocus() {
		getConditionOrderVIPPanel().requestFocus();
	}

	public void resize() {
		// The screen takes the panel's current width and height.
		setSize(getConditionOrderVIPPanel().getSize().width,
				getConditionOrderVIPPanel().getSize().height);
	}

	public void showScreen() {
		super.showScreen();
		// Global values are copied into the panel after the base class has shown the screen.
		getConditionOrderVIPPanel().copyFromGlobal();
	}
}
