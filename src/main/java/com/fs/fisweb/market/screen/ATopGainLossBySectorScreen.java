/*
 * Shows a top gain/loss by sector panel inside a market screen that has a title bar and a page
 * control bar, and keeps the screen's page label in step with the panel. The panel is created
 * lazily by its getter and added once in initialize, and every other method reaches it through
 * that getter. Paging calls go to the panel first, and then setPageLabel copies the panel's page
 * number into the screen. removeMessages hands the current page back to the panel before
 * cancelling its request and clearing it, while requestMessage resets the panel to page 1.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.TopGainLossBySectorPanel;

import java.awt.LayoutManager;
import java.util.Observable;

public class ATopGainLossBySectorScreen extends BaseMarketScreen {
	private TopGainLossBySectorPanel ivjTopGainLossBySectorPanel1 = null;

public ATopGainLossBySectorScreen() {
	super();
	initialize();
}

public ATopGainLossBySectorScreen(MainApplet owner) {
    super(owner);	 
	 initialize();
}

/**
 * Skips initialize, so this constructor adds no panel and sets no title, size or colours.
 */
public ATopGainLossBySectorScreen(LayoutManager layout) {
	super(layout);
}

public String getAccount() {
	return null;

}

public String getSecSymbol() {
	return null;
}
    /**
	 * Return the TopGainLossBySectorPanel1 property value.
	 * @return com.fs.fisweb.market.screen.component.TopGainLossBySectorPanel
	 */
	private TopGainLossBySectorPanel getTopGainLossBySectorPanel1() {
		// Creates the panel only on the first call, so its name and its position at y 25 are set
		// once and later calls reuse the same instance.
		if (ivjTopGainLossBySectorPanel1 == null) {
			try {
                ivjTopGainLossBySectorPanel1 = new TopGainLossBySectorPanel();
				ivjTopGainLossBySectorPanel1.setName("TopGainLossBySectorPanel1");
				ivjTopGainLossBySectorPanel1.setLocation(0, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}		
		return ivjTopGainLossBySectorPanel1;
	}

public String getTrader() {
	return null;
}

private void handleException(java.lang.Throwable exception) {

}

	private void initialize() {
		try {
			setName("ATopGainLossBySectorScreen");
			setShowPageControlBar(true);
			setSize(800, 200);
			setShowTitleBar(true);
			add(getTopGainLossBySectorPanel1(), getTopGainLossBySectorPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}		
		setTitle("TOP GAIN / LOSS BY SECTOR");
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
	}

public static void main(java.lang.String[] args) {

	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		ATopGainLossBySectorScreen aATopGainLossBySectorScreen;
		aATopGainLossBySectorScreen = new ATopGainLossBySectorScreen();		
		frame.add("Center", aATopGainLossBySectorScreen);
		frame.setSize(aATopGainLossBySectorScreen.getSize());		
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

public void nextPage() {

	getTopGainLossBySectorPanel1().nextPage();
	setPageLabel();
}

public void prevPage() {

	getTopGainLossBySectorPanel1().prevPage();	
	setPageLabel();

}

public void removeMessages() {

	super.removeMessages();
	
	// Stores the screen's current page in the panel before the pending request is cancelled and
	// its rows are cleared.
	getTopGainLossBySectorPanel1().setPageNumber(getPage());
	getTopGainLossBySectorPanel1().cancelRequest();
	getTopGainLossBySectorPanel1().clear();	
}

public void requestMessage() {
 
	getTopGainLossBySectorPanel1().setPageNumber(1);	
}

public void resize() {

	// The panel adapts to the screen size first. The screen then keeps its width and takes the
	// panel height plus the panel's y offset, e.g. 175 + 25 = 200.
	getTopGainLossBySectorPanel1().setScreenSize(getSize());		
	setSize(getSize().width, 
		getTopGainLossBySectorPanel1().getSize().height + 
		getTopGainLossBySectorPanel1().getLocation().y);
}

public void setAccount(String acc) {

}

public void setOrder(Object ord) {

}

private void setPageLabel() {

	// Copies the panel's page number into the screen so the page control bar shows the page the
	// panel holds.
	setPage(getTopGainLossBySectorPanel1().getPageNumber());
}

public void setSymbol(String s) {

}

protected void setTrader(String t) {

}

public void update(Observable o, Object obj) {

	super.update(o, obj);
	setPageLabel();

}

public void updateScreen() {

	setPageLabel();

}
}
