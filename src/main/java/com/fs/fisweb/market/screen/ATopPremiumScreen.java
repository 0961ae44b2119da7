package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.ATopPremiumPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Screen that shows two ATopPremiumPanels, flag "T" (gainers) and flag "L" (losers), stacked one
 * above the other. showingType decides which of them are laid out and refreshed, and paging keeps
 * the two in step.
 */
public class ATopPremiumScreen extends BaseMarketScreen { 


	private int marketType = 0; 
	
	private ATopPremiumPanel ivjATopPremiumPanelT = null; // Gainer
	private ATopPremiumPanel ivjATopPremiumPanelL = null; // Losser

	private boolean showTitle = true;
	private boolean showControlBar = true;
	/**
	 * Read from the "ShowingType" parameter. Only 0, 1 and 2 have an effect; any other value makes
	 * resize() and requestMessage() do nothing.
	 */
	private int showingType; //sequential parameter value
	private final int BOTH_GAIN_LOSS = 0;
	private final int ONLY_GAIN = 1;
	private final int ONLY_LOSS = 2;
	
	
	private String  titleText = ""; // the title text of this window
	


public ATopPremiumScreen() {
	super();
	initialize();
}
/**
 * @param owner MainApplet
 */
public ATopPremiumScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public ATopPremiumScreen(LayoutManager layout) {
	super(layout);
	initialize();
}

/**
 * Return the account property value.
 * @return java.lang.String
 */
public String getAccount() {
	return null;
}


/**
 * Return the ATopPremiumPanelL property value.
 * @return com.fs.fisweb.market.screen.component.ATopPremiumPanel
 */
private ATopPremiumPanel getATopPremiumPanelL() {
	if (ivjATopPremiumPanelL == null) {
		try {
			ivjATopPremiumPanelL = new ATopPremiumPanel();
			ivjATopPremiumPanelL.setName("ATopPremiumPanelL");
			ivjATopPremiumPanelL.setFlag("L");
			// Both panels get the same column list, as their current and their default settings.
			// Keep the two lists identical so the stacked tables line up.
			String[]columnSettings = new String[] {"Blank,3,L", "Symbol,140,L", "BidVol,90,R,BID_VOL", "Bid,70,R,BID", "Offer,70,R,OFFER", "OfferVol,100,R,OFFER_VOL", 
					"Last,80,R,LAST", "LastVol,80,R,LAST_VOL", "Premium,70,R,PREMIUM", "PcPremium,70,R,%PRE", "Blank ,5,R"};

			ivjATopPremiumPanelL.setColumnSettings(columnSettings);  
			ivjATopPremiumPanelL.setColumnSettingDefault(columnSettings); 
			// This location only holds until resize() moves the panel.
			ivjATopPremiumPanelL.setLocation(2, 159);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjATopPremiumPanelL;
}

/**
 * Return the ATopPremiumPanelT property value.
 * @return com.fs.fisweb.market.screen.component.ATopPremiumPanel
 */
private ATopPremiumPanel getATopPremiumPanelT() {
	if (ivjATopPremiumPanelT == null) {
		try {
			ivjATopPremiumPanelT = new ATopPremiumPanel();
			ivjATopPremiumPanelT.setName("ATopPremiumPanelT");
			ivjATopPremiumPanelT.setFlag("T"); 
			
			String[]columnSettings = new String[] {"Blank,3,L", "Symbol,140,L", "BidVol,90,R,BID_VOL", "Bid,70,R,BID", "Offer,70,R,OFFER", "OfferVol,100,R,OFFER_VOL", 
					"Last,80,R,LAST", "LastVol,80,R,LAST_VOL", "Premium,70,R,PREMIUM", "PcPremium,70,R,%PRE", "Blank ,5,R"};

			ivjATopPremiumPanelT.setColumnSettings(columnSettings);  
			ivjATopPremiumPanelT.setColumnSettingDefault(columnSettings); 
	
			ivjATopPremiumPanelT.setLocation(1, 4);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjATopPremiumPanelT;
}

private static void getBuilderData() {

}


/**
 * Gets the MarketType property (int) value.
 * @return The marketType property value.
 * @see #setMarketType
 */
public int getMarketType() {
	return marketType;
}


/**
 * Return the secSymbol property value.
 * @return java.lang.String
 */
public String getSecSymbol() {
	return null;
}

/**
 * Gets the showingType property (int) value.
 * @return The showingType property value.
 * @see #setShowingType
 */
public int getShowingType() {
	return showingType;
}

/**
 * Gets the titleText property (java.lang.String) value.
 * @return The titleText property value.
 * @see #setTitleText
 */
public String getTitleText() {
	return titleText;
}

/**
 * Return the trader property value.
 * @return java.lang.String
 */
public String getTrader() {
	return null;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable 
 */
private void handleException(java.lang.Throwable exception) {

}


/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("ATopPremiumScreen");
		setShowPageControlBar(true);
		setSize(800, 497);
		setShowTitleBar(true);
		setTitle("TOP PREMIUM GAINERS / LOSSERS");
		add(getATopPremiumPanelT(), getATopPremiumPanelT().getName());   
		add(getATopPremiumPanelL(), getATopPremiumPanelL().getName()); 
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	try {
		if (isFisstdxStyle()) {
			// In the fisstdx style the title comes from the current function key. Any exception
			// here is ignored, so the fixed title set above stays.
			setTitle(getApplet().getCurrentFuncKeyText());
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		} else {
			setTitle("TOP PREMIUM GAINERS / LOSSERS");			
		}
	} catch (Exception e) {
	}
	setMarketType(Parameter.getParameterInt(getPropertiesScreen(), "MarketType", 0));

	// This must run before the title, bar and resize steps below, because they read the fields it
	// loads.
	manageParameters();
	// An empty TitleText keeps the title set above.
	if (!getTitleText().equalsIgnoreCase("")) {
		setTitle(getTitleText());
	}
	
	// The bars are applied again here because the parameters may have turned off what was switched
	// on earlier in this method.
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	
	// Runs last, once showingType and bar visibility are final, since the layout depends on both.
	resize();
}

/**
 * Return the isShowControlBar property value.
 * @return boolean
 */
public boolean isShowControlBar() {
	return showControlBar;
}
/**
 * Return the isShowTitle property value.
 * @return boolean
 */
public boolean isShowTitle() {
	return showTitle;
}


/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame(); 
		ATopPremiumScreen aATopPremiumScreen;
		aATopPremiumScreen = new ATopPremiumScreen();
		frame.add("Center", aATopPremiumScreen);
		frame.setSize(aATopPremiumScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

/**
 * Each lookup passes the field's current value as its default, so a missing key leaves the value
 * unchanged.
 */
private void manageParameters() {

	setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar", isShowControlBar()));
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
	setShowingType(Parameter.getParameterInt(getPropertiesScreen(), "ShowingType", getShowingType()));
	setTitleText(Parameter.getParameterString(getPropertiesScreen(), "TitleText", getTitleText()));
	
}

/**
 * This is called by the screen to notify the page is next clicked from the button control bar.
 * This method is called from the default code in the table and the table will not refresh
 * because this list is not scrollable.
 */
public void nextPage() {
	// The screen pages up to the larger of the two last pages. For example, if T has 3 pages and L
	// has 5, maxPage is 5 and nextPage() does nothing on page 5.
	long maxPage = getATopPremiumPanelL().getLastPage();
	
	if (getATopPremiumPanelL().getLastPage() < getATopPremiumPanelT().getLastPage()) {
		maxPage = getATopPremiumPanelT().getLastPage();
	}
	
	if(getPage() == maxPage){
		return;
	}

	// A panel that has run out of pages is cleared instead of advanced, while the longer list
	// carries on. With T last 3, moving from page 3 to page 4 blanks T and L shows page 4.
	if(getATopPremiumPanelT().getCurPage() < getATopPremiumPanelT().getLastPage()) {
		getATopPremiumPanelT().nextPage();
	}
	else {
		getATopPremiumPanelT().clear();
	}

	if(getATopPremiumPanelL().getCurPage() < getATopPremiumPanelL().getLastPage()) {
		getATopPremiumPanelL().nextPage();
	}
	else {
		getATopPremiumPanelL().clear();
	}
	
	setPageLabel();
}
/**
 * This is called by the screen to notify the page is previous clicked from the button control bar.
 * This method is called from the default code in the table and the table will not refresh 
 * because this list is not scrollable.
 */
public void prevPage() {

	// Only panels whose last page reaches the shown page step back. A panel that was cleared past
	// its end keeps its current page until the shown page falls back within its range.
	if(getATopPremiumPanelT().getLastPage() >= getPage()) {
		getATopPremiumPanelT().prevPage();
	}
	if(getATopPremiumPanelL().getLastPage() >= getPage()) {
		getATopPremiumPanelL().prevPage();
	}
	
	setPageLabel();
}

/**
 * Clear messages from components.
 * This is made abstract so that subclasses could add the function for clearing messages
 * from the components.
 */
public void removeMessages() {
	// Each panel's pending request is cancelled before it is cleared.
	super.removeMessages();
	getATopPremiumPanelT().cancelRequest();
	getATopPremiumPanelT().clear();
	getATopPremiumPanelL().cancelRequest();
	getATopPremiumPanelL().clear();
}
/**
 * This is called from the applet when the screen needs to request messages for initialization
 * or before refresh. This should perform JMS requesting.
 */
public void requestMessage() {
	
	// Only the panels that are shown are reset to page 1.
	switch (getShowingType()) {
	case BOTH_GAIN_LOSS: 
		getATopPremiumPanelT().setCurPage(1L); 
		getATopPremiumPanelL().setCurPage(1L);
		break;
	case ONLY_GAIN:
		getATopPremiumPanelT().setCurPage(1L);
		break;
	case ONLY_LOSS:
		getATopPremiumPanelL().setCurPage(1L);
		break;
	default:
		break;
	}
	
}
/**
 * Resize the component when this is called.
 */
public void resize() {
	// Panels start just below the control bar, or at the top when both the title and the control
	// bar are hidden.
	int y = getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height;

	if (!isShowControlBar() && !isShowTitle()) {
		y = 0;
	}
	
	switch (getShowingType()) {
	// The panels are stacked T over L, and the screen height ends at the bottom of L. The width is
	// taken from T alone.
	case BOTH_GAIN_LOSS: 
		getATopPremiumPanelT().setLocation(0, y);
		y += getATopPremiumPanelT().getSize().height;
		
		getATopPremiumPanelL().setLocation(0, y);
		y += getATopPremiumPanelL().getSize().height;
		
		setSize(getATopPremiumPanelT().getSize().width, y);
		break;
	case ONLY_GAIN:
		getATopPremiumPanelT().setLocation(0, y);
		getATopPremiumPanelL().setVisible(false);
		getATopPremiumPanelT().setVisible(true);
		setSize(getATopPremiumPanelT().getSize().width, getATopPremiumPanelT().getSize().height + y);
		
		break;
	case ONLY_LOSS:
		getATopPremiumPanelL().setLocation(0, y);
		getATopPremiumPanelT().setVisible(false);
		getATopPremiumPanelL().setVisible(true);
		setSize(getATopPremiumPanelL().getSize().width, getATopPremiumPanelL().getSize().height + y);
	break;
	default:
		break;
	}
	
	
}

/**
 * set the new account
 * @param acc java.lang.String
 */
public void setAccount(String acc) {

}

/**
 * Sets the MarketType property (int) value.
 * @param newMarketType The new value for the property.
 * @see #getMarketType
 */
public void setMarketType(int newMarketType) {
	marketType = newMarketType;
}


private void setPageLabel() {
	// The page label follows the panel with more pages, and T wins a tie. The long page number is
	// cast to int.
	if (getATopPremiumPanelL().getLastPage() > getATopPremiumPanelT().getLastPage()) {
		setPage((int) getATopPremiumPanelL().getCurPage());
	} else {
		setPage((int) getATopPremiumPanelT().getCurPage());
	}
}

/**
 * Set the isShowControlBar property value.
 * @param newShowControlBar The new isShowControlBar property value.
 */
public void setShowControlBar(boolean newShowControlBar) {
	showControlBar = newShowControlBar;
}

/**
 * Sets the showingType property (int) value.
 * @param newShowingType The showingType property value.
 * @see #getShowingType
 */
public void setShowingType(int newShowingType) {
	showingType = newShowingType;
}


/**
 * Set the isShowTitle property value.
 * @param newShowTitle The new isShowTitle property value.
 */
public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}


/**
 * Set the symbol for filtering
 * @param s java.lang.String
 */
public void setSymbol(String s) {

}

/**
 * Sets the titleText property (java.lang.String) value.
 * @param newTitleText The new value for the property.
 * @see #getTitleText
 */
public void setTitleText(String newTitleText) {
	titleText = newTitleText;
}

/**
 * set the new trader id
 * @param t java.lang.String
 */
protected void setTrader(String t) {

}

/**
 * This method is called from the applet when the messages are received from the host.
 * @param o java.util.Observable
 * @param obj The object
 */
public void update(Observable o, Object obj) {
	// The page label is refreshed after the base class has handled the incoming message.
	super.update(o, obj);
	setPageLabel();
}

public void updateScreen() {
	setPageLabel();
}
}
