package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.TopBuySellPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Screen holding a single TopBuySellPanel. The page number is turned into a record number for the
 * applet request and back again.
 */
public class ATopSellScreen extends BaseMarketScreen {

	private TopBuySellPanel ivjTopBuySellPanel1 = null;
	/**
	 * Stays 0 until the "RowsCount" parameter is read in manageParameters().
	 */
	private int rowsCount;
	private int recNo = 0;
	private boolean showControlBar = true;
	private boolean showTitle = true;

public ATopSellScreen() {
	super();
	initialize();
}
/**
 * @param owner MainApplet
 */
public ATopSellScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public ATopSellScreen(LayoutManager layout) {
	// Unlike the other constructors, this one does not call initialize(). The panel is only
	// created on first access.
	super(layout);
}
/**
 * Puts back panel style 2 and the configured row count.
 */
public void doExpand() {
		getTopBuySellPanel1().setPanelStyle(2);
		getTopBuySellPanel1().setNumberOfRow(rowsCount);
}
/**
 * Return the account property value.
 * @return java.lang.String
 */
public java.lang.String getAccount() {
	return null;
}
private static void getBuilderData() {
	
	
}
/**
 * @return java.awt.Dimension
 */
public Dimension getScreenSize() {
	return getSize();
}
/**
 * Return the secSymbol property value.
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() {
	return null;
}
/**
 * Return the TopBuySellPanel1 property value.
 * @return com.fs.fisweb.market.screen.component.TopBuySellPanel
 */
private TopBuySellPanel getTopBuySellPanel1() {
	if (ivjTopBuySellPanel1 == null) {
		try {
			ivjTopBuySellPanel1 = new TopBuySellPanel();
			ivjTopBuySellPanel1.setName("TopBuySellPanel1");
			ivjTopBuySellPanel1.setNumberOfRow(0);
			// This offset stays unless both bars are hidden, in which case resize() moves the
			// panel to the top.
			ivjTopBuySellPanel1.setLocation(0, 20);
			ivjTopBuySellPanel1.setPanelStyle(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTopBuySellPanel1;
}
/**
 * Return the trader property value.
 * @return java.lang.String
 */
public java.lang.String getTrader() {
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
		setName("ATopSellScreen");
		setShowPageControlBar(true);
		// Paging starts at page 1.
		setPage(1);
		setSize(800, 600);
		setShowTitleBar(true);
		setTitle("TOP SELL ");
		add(getTopBuySellPanel1(), getTopBuySellPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));

	try {
		
		if (isFisstdxStyle()) {
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		}
	} catch (Exception e) {
		IFisSystem.println("Top Sell, Exception here");
	}

	// This must run before the bar settings and resize() below, since they depend on the values it
	// reads.
	manageParameters();
	
	
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	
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
		ATopSellScreen aTopSellScreen;
		aTopSellScreen = new ATopSellScreen();
		frame.add("Center", aTopSellScreen);
		frame.setSize(aTopSellScreen.getSize());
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
 * manage the parameters for screen display
 */
public void manageParameters() {
	
	// The row count defaults to its current value, 0 at first. The panel gets the new count
	// straight away so that the page arithmetic uses it.
	rowsCount = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", rowsCount);
	getTopBuySellPanel1().setNumberOfRow(rowsCount);
	
	setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar", isShowControlBar()));
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));

}
/**
 * This is called by the screen to notify the page is next clicked from the button control bar.
 * This method is called from the default code in the table and the table will not refresh
 * because this list is not scrollable.
 */
public void nextPage() {
	getTopBuySellPanel1().nextPage();
	
	setPageLabel();
}
/**
 * This is called by the screen to notify the page is previous clicked from the button control bar.
 * This method is called from the default code in the table and the table will not refresh 
 * because this list is not scrollable.
 */
public void prevPage() {
	getTopBuySellPanel1().prevPage();
	
	setPageLabel();
}
/**
 * Clear messages from components.
 * This is made abstract so that subclasses could add the function for clearing messages
 * from the components.
 */
public void removeMessages() {

	// First record of the current page. With 20 rows on page 3: 20 × 2 + 1 = 41. It is stored in
	// the applet before the base class clears messages.
	recNo = getTopBuySellPanel1().getNumberOfRow() * (getPage()-1)+1;
	
	getApplet().setRecNo(recNo);
	super.removeMessages();
	
	getTopBuySellPanel1().setPageNumber(getPage());
	getTopBuySellPanel1().cancelRequest();
	getTopBuySellPanel1().clear();
}
/**
 * This is called from the applet when the screen needs to request messages for initialization
 * or before refresh. This should perform JMS requesting.
 */
public void requestMessage() {
	int page=0;

	recNo = getApplet().getRecNo();

	// Inverse of removeMessages(). With recNo 41 and 20 rows, the division gives 2.05 and the
	// ceiling is page 3. A result of 0 or less becomes page 1.
	page = (int)Math.ceil(MathUtils.divide(recNo, rowsCount));
	
	if(page <= 0) page = 1;
	
	getTopBuySellPanel1().setPageNumber(page);

}
/**
 * Resize the component when this is called.
 */
public void resize() {
	if (!isShowControlBar() && !isShowTitle()) {
		getTopBuySellPanel1().setLocation(0, 0);
	}

	// The screen takes the panel's size plus room for the panel's vertical offset.
	setSize(
			getTopBuySellPanel1().getSize().width,
			getTopBuySellPanel1().getSize().height + getTopBuySellPanel1().getLocation().y);
}
/**
 * set the new account
 * @param acc java.lang.String
 */
public void setAccount(java.lang.String acc) {

}
private void setPageLabel() {
	// The label never shows a page below 1.
	if (getTopBuySellPanel1().getPageNumber() < 1) {
		setPage(1);
	} else {
		setPage(getTopBuySellPanel1().getPageNumber());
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
 * Set the isShowTitle property value.
 * @param newShowTitle The new isShowTitle property value.
 */
public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}
/**
 * Set the symbol panel
 * @param s java.lang.String
 */
public void setSymbol(java.lang.String s) {

}
/**
 * set the new trader id
 * @param t java.lang.String
 */
protected void setTrader(java.lang.String t) {

}
/**
 * This method is called from the applet when the messages are received from the host.
 * @param o java.util.Observable
 * @param obj The object
 */
public void update(Observable o, Object obj) {
	super.update(o, obj);
	setPageLabel();
}
}
