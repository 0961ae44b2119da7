/*
 * Shows an AdminPanel fixed at two rows in a compact 800-pixel-wide screen that sends no messages
 * of its own. initialize sizes the screen, adds the lazily created panel and then takes the
 * background from the applet's BASE1 color field. setBaseColor can later replace that background
 * with another named field. resize adopts the panel's size, and the account, symbol and trader
 * setters do nothing.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.AdminPanel;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BAdminScreen2 extends BaseMarketScreen {

	private AdminPanel ivjAdminPanel1 = null;

	public BAdminScreen2() {
		super();
		initialize();
	}

	public BAdminScreen2(MainApplet owner) {
		super(owner);
		initialize();
	}

	public BAdminScreen2(LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Builds the panel on first call with two rows and fixed 800x120 bounds, independent of the
	 * screen's size. Errors go to the empty handleException.
	 */
	private AdminPanel getAdminPanel1() {
		if (ivjAdminPanel1 == null) {
			try {
				
				ivjAdminPanel1 = new AdminPanel();
				ivjAdminPanel1.setName("AdminPanel1");
				// The row count is set before the bounds are applied.
				ivjAdminPanel1.setNumberOfRow(2);
				ivjAdminPanel1.setBounds(0, 0, 800, 120);
				ivjAdminPanel1.setPanelBounds(0, 0, 800, 120);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAdminPanel1;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("BAdminScreen2");
			// The screen starts at 76 pixels high, shorter than the 120-pixel panel, so resize
			// would make it 800x120.
			setSize(800, 76);
			add(getAdminPanel1(), getAdminPanel1().getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the try and needs getApplet to return an applet that has a BASE1 color field.
		setBackground(getApplet().getColorField("BASE1").getBackground());

	}

	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			BAdminScreen2 aBAdminScreen2;
			aBAdminScreen2 = new BAdminScreen2();
			frame.add("Center", aBAdminScreen2);
			frame.setSize(aBAdminScreen2.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown first so getInsets returns real borders, then enlarged by them so
			// the 800x76 screen is not clipped.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void resize() {
		setSize(getAdminPanel1().getSize().width, getAdminPanel1().getSize().height);
	}

	public void setAccount(String acc) {
	}

	public void setBaseColor(String newBaseColor) {
		// Null uses BASE1. Other names are upper-cased first, so "base2" looks up "BASE2".
		if (newBaseColor == null)
			setBackground( getApplet().getColorField("BASE1").getBackground());
		else {
			String baseColor = newBaseColor.toUpperCase();
			setBackground((getApplet().getColorField(baseColor)).getBackground());
		}
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String t) {
	}
}
