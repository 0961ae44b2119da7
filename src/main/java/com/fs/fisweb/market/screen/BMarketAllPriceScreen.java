/*
 * A market screen that shows a MarketAllPriceInfoPanel and sizes itself to match it. initialize
 * adds the panel and applies the applet's BASE1 background. It then sets the panel's highlight
 * colours from the screen parameters, and finally copies the panel's size onto the screen. Symbol
 * changes and message removal are passed straight to the panel. The account, symbol and trader
 * getters return null.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.screen.component.MarketAllPriceInfoPanel;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Color;
import java.awt.LayoutManager;

public class BMarketAllPriceScreen extends BaseMarketScreen {
	private MarketAllPriceInfoPanel ivjMarketAllPriceInfoPanel = null;

public BMarketAllPriceScreen() {
	super();
	initialize();
}
/**
 * @param applet com.fs.fisweb.applet.MainApplet
 */
public BMarketAllPriceScreen(MainApplet applet) {
	super(applet);
	initialize();
}

/**
 * @param arg1 java.awt.LayoutManager
 */
public BMarketAllPriceScreen(LayoutManager arg1) {
	// This constructor skips initialize, so the panel is not added and no colours are set.
	super(arg1);
}

public String getAccount() {
	return null;
}
/**
 * Return the MarketAllPriceInfoPanel property value.
 * @return com.fs.fisweb.market.screen.component.MarketAllPriceInfoPanel
 */
private MarketAllPriceInfoPanel getMarketAllPriceInfoPanel() {
	if (ivjMarketAllPriceInfoPanel == null) {
		try {
			ivjMarketAllPriceInfoPanel = new com.fs.fisweb.market.screen.component.MarketAllPriceInfoPanel();
			ivjMarketAllPriceInfoPanel.setName("MarketAllPriceInfoPanel");
			// Only the location is set here; the panel keeps its own size, which resize copies
			// onto the screen.
			ivjMarketAllPriceInfoPanel.setLocation(0, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketAllPriceInfoPanel;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}
/**
 * Called whenever a part of the screen throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("BMarketAllPriceScreen");
		setSize(800, 200);
		add(getMarketAllPriceInfoPanel(), getMarketAllPriceInfoPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Background comes from the applet's BASE1 colour field, after the try block, so it is applied
	// even if adding the panel failed.
	setBackground(getApplet().getColorField("BASE1").getBackground()); 
	setHighlightBackground();	
	setHighlightForeground();
	// Runs last, so the screen takes on the panel's size once the panel is in place.
	resize();
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BMarketAllPriceScreen aBMarketAllPriceScreen;
		aBMarketAllPriceScreen = new BMarketAllPriceScreen();
		frame.add("Center", aBMarketAllPriceScreen);
		frame.setSize(aBMarketAllPriceScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageparameter() {
	

}

public void removeMessages() {
	getMarketAllPriceInfoPanel().removeMessages();
}

public void requestFocus() {
	getMarketAllPriceInfoPanel().requestFocus();
}

public void resize() {
	// The screen always follows the panel's current size, so call this again after the panel
	// changes size.
	setSize(getMarketAllPriceInfoPanel().getSize().width, getMarketAllPriceInfoPanel().getSize().height);
}

public void setAccount(String acc) {
}
/**
 * Sets the highlight background from the "r,g,b" parameter, or a default colour if none is set.
 */
public void setHighlightBackground(){
	Color back = null;
	String HighlightBackground = IFisScreenParameter.getSelf().getHighlightBackgroundiTrade();
	try{			
		// With a blank parameter the fixed fallback "110,165,170" is used, giving
		// Color(110,165,170).
		if(StringUtils.blank(HighlightBackground)){
			String[] oldBg = FieldsList.list("110,165,170",',');
		    back = new Color(StringUtils.strToInt(oldBg[0]),StringUtils.strToInt(oldBg[1]),StringUtils.strToInt(oldBg[2]));
		}else{
			// The parameter is "r,g,b"; for example "10,20,30" gives Color(10,20,30), while a
			// value the Color constructor rejects, such as 300, throws and lands in the catch.
			String[] newBg = FieldsList.list(HighlightBackground,',');  
			back = new Color(StringUtils.strToInt(newBg[0]),StringUtils.strToInt(newBg[1]),StringUtils.strToInt(newBg[2]));
		}
		getMarketAllPriceInfoPanel().setHighlightBackground(back);
	}catch (Exception e) {
		// On any exception the panel gets a null highlight background and a message is logged.
		getMarketAllPriceInfoPanel().setHighlightBackground(null);
		IFisSystem.println("Exception at HighlightBackground");
	}
}
/**
 * Sets the highlight foreground from the "r,g,b" parameter, or none if it is not set.
 */
public void setHighlightForeground(){
	Color fore = null;
	String HighlightForeground = IFisScreenParameter.getSelf().getHighlightForegroundiTrade();
	try{			
		// There is no default colour here: a blank parameter leaves fore null, and null is passed
		// to the panel.
		if(!StringUtils.blank(HighlightForeground) && !StringUtils.blank(HighlightForeground)){  
			String[] newBg = FieldsList.list(HighlightForeground,',');  
			fore = new Color(StringUtils.strToInt(newBg[0]),StringUtils.strToInt(newBg[1]),StringUtils.strToInt(newBg[2]));
		}
		getMarketAllPriceInfoPanel().setHighlightForeground(fore);
	}catch (Exception e) {
		getMarketAllPriceInfoPanel().setHighlightForeground(null);
		IFisSystem.println("Exception at HighlightForeground");
	}
}
/**
 * @param s java.lang.String
 */
public void setSymbol(String s) {
	// The symbol is passed to the panel only; this screen keeps no copy, and getSecSymbol still
	// returns null.
	getMarketAllPriceInfoPanel().setSecSymbol(s);
}

protected void setTrader(String t) {
}
}
