/*
 * Builds a screen that holds one condition order panel at the origin. The screen is 806 by 352,
 * has authorize type 'T' and is forced to reload every time it is loaded. Focus, resizing,
 * clearing messages and showing are all passed on to that single panel, and each method reaches it
 * through the lazy getter.
 */
package com.fs.fisweb.order.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.order.screen.component.AConditionOrderPanel;

import java.awt.LayoutManager;

public class AConditionOrderScreen extends
		com.fs.fisweb.order.screen.ABaseConditionOrderScreen {
	private com.fs.fisweb.order.screen.component.AConditionOrderPanel conditionOrderPanel = null;

	public AConditionOrderScreen() {
		super();
		initialize();
	}

	public AConditionOrderScreen(MainApplet xApplet) {
		super(xApplet);
		initialize();
	}

	/**
	 * Unlike the other two constructors, this one skips initialize, so no panel is added and the
	 * name, size and authorize type stay unset.
	 */
	public AConditionOrderScreen(LayoutManager xLayout) {
		super(xLayout);
	}

	private AConditionOrderPanel getConditionOrderPanel() {
		// The panel is created on the first call and reused after that, so the two getter calls in
		// initialize add and name the same instance.
		if (conditionOrderPanel == null) {
			try {
				conditionOrderPanel = new AConditionOrderPanel();
				conditionOrderPanel.setName("AConditionOrderPanel");
				conditionOrderPanel.setLocation(0, 0);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return conditionOrderPanel;
	}

	private void initialize() {
		try {
			setName("AConditionOrderScreen");
			setForceLoadScreenEverytime(true);
			setSize(806, 352);
			setAuthorizeType('T');
			add(getConditionOrderPanel(), getConditionOrderPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AConditionOrderScreen aConditionOrderScreen;
			aConditionOrderScreen = new AConditionOrderScreen();
			frame.add("Center", aConditionOrderScreen);
			frame.setSize(aConditionOrderScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read only after show, because a frame reports its border sizes once it is
			// displayed. With a 30-pixel top border and 4-pixel sides and bottom, the frame grows
			// from 806 by 352 to 814 by 386.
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
		getConditionOrderPanel().resetMessage();
		// Messages are reset before the panel's contents are cleared.
		getConditionOrderPanel().clear();
	}

	public void requestFocus() {
		getConditionOrderPanel().requestFocus();
	}

	public void resize() {
		setSize(getConditionOrderPanel().getSize().width,
				getConditionOrderPanel().getSize().height);
	}

	public void showScreen() {
		super.showScreen();
		// The panel copies global values only after the base class has done its own showing.
		getConditionOrderPanel().copyFromGlobal();
	}
}
