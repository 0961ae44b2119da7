/*
 * Hosts one market-indicator choice panel under the title MARKET INDICATORS and has no symbol,
 * account or paging of its own. Its symbol, account, trader and order setters do nothing, and its
 * symbol, account and trader getters return null. The panel is created lazily and added once in
 * initialize, and resize makes the screen height follow the panel. Requesting focus resets the
 * panel to its first index and refreshes its grid, and Observable updates go to the base class.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.MarketIndicator1ChoicePanel;

import java.util.Observable;

public class BMarketIndicatorFullIndexListScreen extends BaseMarketScreen {
	private MarketIndicator1ChoicePanel ivjMarketIndicator1Panel1 = null;
public BMarketIndicatorFullIndexListScreen() {
	super();
	initialize();
}
public BMarketIndicatorFullIndexListScreen(MainApplet owner) {
	super(owner);
	initialize();
}
public BMarketIndicatorFullIndexListScreen(java.awt.LayoutManager layout) {
	super(layout);
}

public String getAccount() {
	return null;
}
private static void getBuilderData() {
}
private MarketIndicator1ChoicePanel getMarketIndicator1Panel1() {
	// Created on the first call and cached afterwards; construction errors go to handleException,
	// which leaves the field as it is.
	if (ivjMarketIndicator1Panel1 == null) {
		try {
			ivjMarketIndicator1Panel1 = new MarketIndicator1ChoicePanel();
			ivjMarketIndicator1Panel1.setName("MarketIndicator1ChoicePanel1");
			ivjMarketIndicator1Panel1.setLocation(8,20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketIndicator1Panel1;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// exceptions are ignored
}
/**
 * Initializes the screen.
 */
private void initialize() {
	try {
		setName("BMarketIndicatorFullIndexListScreen");
		setShowPageControlBar(false);
		// Starting size of 800 by 184; resize later recomputes the height from the panel.
		setSize(800, 184);
		setShowTitleBar(true);
		add(getMarketIndicator1Panel1(), getMarketIndicator1Panel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Title and colours are set after the catch, so they apply even when adding the panel failed.
	setTitle("MARKET INDICATORS");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());	
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BMarketIndicatorFullIndexListScreen aBMarketIndicatorFullScreen;
		aBMarketIndicatorFullScreen = new BMarketIndicatorFullIndexListScreen();
		frame.add("Center", aBMarketIndicatorFullScreen);
		frame.setSize(aBMarketIndicatorFullScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
public void nextPage() { 
}
public void prevPage() {
}
public void removeMessages() {
	super.removeMessages();
}
public void requestMessage() {
}
public void resize() {
	// Keeps the width and sets the height to the panel height plus 50; for example, a 134-pixel
	// panel gives a 184-pixel screen, the starting size.
	setSize(getSize().width, getMarketIndicator1Panel1().getSize().height + 50);
}
/**
 * @param acc java.lang.String
 */
public void setAccount(String acc) {
}
/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) {
}
private void setPageLabel() {
}
/**
 * @param s java.lang.String
 */
public void setSymbol(String s) {
}
protected void setTrader(String t) {
}
/**
 * @param o java.util.Observable
 * @param obj java.lang.Object
 */
public void update(Observable o, Object obj) {
	super.update(o, obj);
	setPageLabel();
}
public void updateScreen() {
	setPageLabel();
}
@Override
public void requestFocus() {
	// Selects the first index, then reads that selection back as the key before filling the grid,
	// so any earlier choice is replaced each time focus is requested.
	getMarketIndicator1Panel1().requestFocus();
	getMarketIndicator1Panel1().getIndexChoice().setSelectedChoiceIndex(0);
	getMarketIndicator1Panel1().setIndexKey(getMarketIndicator1Panel1().getIndexChoice().getSelectedChoice());
	getMarketIndicator1Panel1().setGridValue();
}
}
