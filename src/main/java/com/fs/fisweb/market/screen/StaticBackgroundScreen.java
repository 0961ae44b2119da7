package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.StaticBackgroundPanel;

import java.awt.LayoutManager;
import java.util.Observable;

/**
 * Invisible 1x1 screen that the applet keeps as its background screen. Symbol requests are
 * delegated to its panel.
 */
public class StaticBackgroundScreen extends BaseMarketScreen {
	private StaticBackgroundPanel staticBackgroundPanel;
	/**
	 * StaticBackgroundScreen constructor comment.
	 * 
	 */
	public StaticBackgroundScreen() {
		super();
		initialize();
	}
	/**
	 * StaticBackgroundScreen constructor comment.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public StaticBackgroundScreen(LayoutManager layout) {
		// This constructor skips initialize, so no panel is added and the applet is not given this
		// screen.
		super(layout);
	}
	
	/**
	 * StaticBackgroundScreen constructor comment.
	 */
	public StaticBackgroundScreen(MainApplet owner) {
		super(owner);
		initialize();
		
	}
	
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAccount() {
		return null;
	}
	
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return null;
	}
	
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getTrader() {
		return null;
	}
	
	public static void main(java.lang.String[] args) {
	}
	
	/**
	 * @param accountValue
	 *            java.lang.String
	 */
	public void setAccount(java.lang.String accountValue) {
	}
	/**
	 * @param symbolValue
	 *            java.lang.String
	 */
	public void setSymbol(java.lang.String symbolValue) {}
	/**
	 * @param traderValue
	 *            java.lang.String
	 */
	protected void setTrader(java.lang.String traderValue) {}
	/**
	 * @param o
	 *            java.util.Observable
	 * @param obj
	 *            java.lang.Object
	 */
	public void update(Observable o, java.lang.Object obj) {
		super.update(o, obj);
		
	}
	
	// Prints an uncaught exception to standard output.
	private void handleException(java.lang.Throwable exception) {
		
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	
	// Sets up the background panel and registers this screen with the applet.
	private void initialize() {
		try {
			setName("StaticBackgroundScreen");
			// At 1x1 it takes no visible space.
			setSize(1, 1);
			add(getStaticBackgroundPanel(), getStaticBackgroundPanel().getName());
			// This registers the screen with the applet.
			getApplet().setBgScreen(this);
		}
		catch (java.lang.Throwable exc) {
			// Errors are printed, not rethrown, so construction still completes.
			handleException(exc);
		}
	}
	
	public StaticBackgroundPanel getStaticBackgroundPanel() {
		// The panel is created on first use and then reused, so every call gets the same panel.
		if (staticBackgroundPanel == null) {
			staticBackgroundPanel = new StaticBackgroundPanel();
			staticBackgroundPanel.setName("staticBackgroundPanel");
			staticBackgroundPanel.setBounds(0, 0, 1, 1);
		}
		return staticBackgroundPanel;
	}
	
	public void resetMsg() {
		getStaticBackgroundPanel().clear();
	}
	
	public void requestMsg(String symbol) {
		getStaticBackgroundPanel().setBgSymbol(symbol);
	}
	
	/**
	 * This does the same as resetMsg.
	 */
	public void removeMessages() {
		resetMsg();
	}
}
