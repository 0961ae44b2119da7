/*
 * Shows a single MarketIndicator1Panel in an 800x184 screen with a title bar and no page control
 * bar. initialize() adds the panel and takes the title from the applet's current function key
 * text. requestMessage() asks the panel to fill its grid, and focus requests are forwarded to the
 * panel, so the screen itself holds no paging or request state.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.MarketIndicator1Panel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BMarketIndicatorScreen extends BaseMarketScreen {
	private MarketIndicator1Panel marketIndicator1Panel1 = null;

	public BMarketIndicatorScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public BMarketIndicatorScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param mgr
	 *            java.awt.LayoutManager
	 */
	public BMarketIndicatorScreen(LayoutManager mgr) {
		// initialize() is not called here, so the panel is not added and the title and colours are
		// not set.
		super(mgr);
	}

	@Override
	public String getAccount() {
		return null;
	}

	/**
	 * Return the marketIndicator1Panel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MarketIndicator1Panel
	 */
	private MarketIndicator1Panel getMarketIndicator1Panel1() {
		// handleException has an empty body, so a failed construction returns null and is tried
		// again on the next call.
		if (marketIndicator1Panel1 == null) {
			try {
				marketIndicator1Panel1 = new MarketIndicator1Panel();
				marketIndicator1Panel1.setName("MarketIndicator1Panel1");
				marketIndicator1Panel1.setLocation(9, 20);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return marketIndicator1Panel1;
	}

	@Override
	public String getSecSymbol() {
		return null;
	}

	@Override
	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("BMarketIndicatorScreen");
			// With only one panel and no pages, the page control bar is turned off.
			setShowPageControlBar(false);
			setSize(800, 184);
			setShowTitleBar(true);
			// The "SET" title is replaced after this block by the function key text.
			setTitle("SET");
			add(getMarketIndicator1Panel1(), getMarketIndicator1Panel1().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// Both branches set the same title, so the result of isSetMarket() does not change what is
		// shown.
		if (getMarketIndicator1Panel1().isSetMarket()) {
			this.setTitle(getApplet().getCurrentFuncKeyText());
		} else {
			this.setTitle(getApplet().getCurrentFuncKeyText());
		}
		// Both colours come from the applet's "BASE1" colour field.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Standalone launcher: the frame takes the screen's 800x184 size, and closing the
			// window ends the JVM.
			Frame frame = new Frame();
			BMarketIndicatorScreen aBMarketIndicatorScreen;
			aBMarketIndicatorScreen = new BMarketIndicatorScreen();
			frame.add("Center", aBMarketIndicatorScreen);
			frame.setSize(aBMarketIndicatorScreen.getSize());

			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of " + "com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	@Override
	public void requestFocus() {
		// Forwards focus to the panel, so the panel receives it instead of this container.
		getMarketIndicator1Panel1().requestFocus();
	}

	@Override
	public void requestMessage() {
		// Instead of paging, a request here only asks the panel to fill its grid.
		getMarketIndicator1Panel1().setGridValue();
	}

	/**
	 * Empty, so the screen keeps the size set in initialize() unless other code changes it.
	 */
	@Override
	public void resize() {
	}

	/**
	 * @param acc
	 *            java.lang.String
	 */
	@Override
	public void setAccount(String acc) {
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	public void setOrder(Object ord) {
	}

	/**
	 * @param sym
	 *            java.lang.String
	 */
	@Override
	public void setSymbol(String sym) {
	}

	/**
	 * @param trd
	 *            java.lang.String
	 */
	@Override
	protected void setTrader(String trd) {
	}
}
