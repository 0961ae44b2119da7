/*
 * Wraps a single AdminLinePanel in a thin screen. initialize names the screen, sizes it to 780x23
 * and adds the panel, which getAdminLinePanel creates on first call and returns on every later
 * call. The account, symbol and trader getters return null, and the setters, resize, setOrder and
 * removeMessages do nothing.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.BaseMarketScreen;

public class SAdminScreen extends BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.AdminLinePanel adminLinePanel = null;
	
	public SAdminScreen() {
		super();
		initialize();
	}
	public SAdminScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}
	/**
	 * Unlike the other constructors this one skips initialize, so no panel is added.
	 */
	public SAdminScreen(java.awt.LayoutManager mgr) {
		super(mgr);
	}
	public String getAccount() {
		return null;
	}
	/**
	 * Return the AdminLinePanel property value.
	 * @return com.fs.fisweb.market.screen.component.AdminLinePanel
	 */
	private com.fs.fisweb.market.screen.component.AdminLinePanel getAdminLinePanel() {
		if (adminLinePanel == null) {
			try {
				adminLinePanel = new com.fs.fisweb.market.screen.component.AdminLinePanel();
				adminLinePanel.setName("AdminLinePanel");
				adminLinePanel.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 14));
				// The second setBounds replaces this one. Because initialize sizes the screen
				// before asking for the panel, the panel ends at the origin, 780 wide and 20 high.
				adminLinePanel.setBounds(2, 2, 780, 23);
				adminLinePanel.setBounds(0, 0, getSize().width, 20);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return adminLinePanel;
	}
	public String getSecSymbol() {
		// have no symbol
		return null;
	}
	public String getTrader() {
		return null;
	}
	/**
	 * Swallows every error, so a failed panel setup goes unnoticed; if the constructor itself
	 * failed, the getter returns null.
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("SAdminScreen");
			setSize(780, 23);
			// Both calls return the same lazily created panel; the second only supplies its name
			// as the layout constraint.
			add(getAdminLinePanel(), getAdminLinePanel().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			SAdminScreen aSAdminScreen;
			aSAdminScreen = new SAdminScreen();
			aFrame.add("Center", aSAdminScreen);
			aFrame.setSize(aSAdminScreen.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * No messages is used.
	 */
	public void removeMessages() {
	}
	/**
	 * Performs required operations as a result of resize event  
	 */
	public void resize() {
	}
	public void setAccount(String acc) {
	}
	/**
	 * Set Order for AdminScreen.
	 * @param newOrder java.lang.Object
	 */
	public void setOrder(Object newOrder) {
	}
	public void setSymbol(java.lang.String s) {
	}
	/**
	 * This methode sets Trader Name for this panel
	 */
	protected void setTrader(String trader) {
	}
}
