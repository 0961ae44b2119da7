/*
 * Shows a single market-indicator panel that covers the screen's 800-pixel width. Symbols,
 * accounts, traders and orders are not used, so those setters do nothing and the getters return
 * null. resize makes the screen exactly as tall as the panel.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.MarketIndicator2Panel;

public class SMarketIndicatorScreen extends BaseMarketScreen {

  private MarketIndicator2Panel ivjMarketIndicator2Panel1 = null;

public SMarketIndicatorScreen() {
	super();
	initialize();
}

public SMarketIndicatorScreen(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Does not call initialize, so the indicator panel is neither created nor added.
 */
public SMarketIndicatorScreen(java.awt.LayoutManager layout) {
	super(layout);
}

public java.lang.String getAccount() {
	return null;
}

private MarketIndicator2Panel getMarketIndicator2Panel1() {
	if (ivjMarketIndicator2Panel1 == null) {
		try {
			ivjMarketIndicator2Panel1 = new MarketIndicator2Panel();
			ivjMarketIndicator2Panel1.setName("MarketIndicator2Panel1");
			ivjMarketIndicator2Panel1.setBounds(0, 0, 800, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketIndicator2Panel1;
}

public java.lang.String getSecSymbol() {
	return null;
}

public java.lang.String getTrader() {
	return null;
}

private void handleException(java.lang.Throwable exception) {
}

/**
 * Colors are set after the try block, so they apply even if building or adding the panel throws.
 */
private void initialize() {
	try {
		setName("SMarketIndicatorScreen");
		setSize(800, 202);
		add(getMarketIndicator2Panel1(), getMarketIndicator2Panel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
}

public static void main(java.lang.String[] args) {
	try {
           java.awt.Frame frame = new java.awt.Frame();
           SMarketIndicatorScreen aSMarketIndicatorScreen;
           aSMarketIndicatorScreen = new SMarketIndicatorScreen();
           frame.add("Center", aSMarketIndicatorScreen);
           frame.setSize(aSMarketIndicatorScreen.getSize());
	   frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0);
		};
	    });
	    frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println(
			"Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

/**
 * Replaces the initial height of 202 with the panel's own height, for example 200 if the panel
 * keeps the bounds set in its getter.
 */
public void resize() {
	setSize(getSize().width, getMarketIndicator2Panel1().getSize().height);
}

public void setAccount(java.lang.String acc) {
}

public void setOrder(Object ord) {
}

public void setSymbol(java.lang.String s) {
}

protected void setTrader(java.lang.String t) {
}
}
