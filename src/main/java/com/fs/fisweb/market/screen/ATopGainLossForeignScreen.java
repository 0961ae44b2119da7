/*
 * Shows a top gain/loss panel of type 'F' in a market screen with a fixed title, clipboard copy
 * and property-driven visibility of the title bar, control bar and copy button. initialize adds
 * the lazily created panel, sets colours and title, reads screen properties through
 * manageParameters, applies the resulting flags and sizes the screen with resize. Paging calls go
 * to the panel and then copy its page number into the screen's page label. removeMessages hands
 * the current page to the panel before cancelling and clearing it, and requestMessage returns the
 * panel to page 1.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.TopGainLossPanel;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Observable;

public class ATopGainLossForeignScreen extends BaseMarketScreen {
	private TopGainLossPanel ivjTopGainLossPanel1 = null;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showCopy = true;
	private String  titleText = null;

	public ATopGainLossForeignScreen() {
		super();
		initialize();
	}

	public ATopGainLossForeignScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize, so this constructor adds no panel and applies no title, flags or size.
	 */
	public ATopGainLossForeignScreen(LayoutManager layout) {
		super(layout);
	}

	public void copyToClipboard() {
		// Two table rows per panel row plus two more, e.g. 10 panel rows give 22. The panel's
		// clipboard strings fill the table from its top-left cell.
		int row = getTopGainLossPanel1().getNumberOfRow()*2 + 2;
		int col = getTopGainLossPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row,col);
		mapTable.addSubTable(getTopGainLossPanel1().getClipBoardString(),0,0,row,col);
		mapTable.copyToClipboard();
	}

	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

    public Dimension getScreenSize() {
        return getSize();
    }

	public String getSecSymbol() {
		return null;
	}
	/**
	 * Returns the titleText.
	 * @return String
	 */
	public String getTitleText() {
		return titleText;
	}
	/**
	 * Return the TopGainLossPanel1 property value.
	 * @return com.fs.fisweb.market.screen.component.TopGainLossPanel
	 */
	private TopGainLossPanel getTopGainLossPanel1() {
		// Built once on first use with gain/loss type 'F'; later calls reuse the same panel.
		if (ivjTopGainLossPanel1 == null) {
			try {
                ivjTopGainLossPanel1 = new TopGainLossPanel();
				ivjTopGainLossPanel1.setName("TopGainLossPanel1");
				ivjTopGainLossPanel1.setGainLossType('F');
				ivjTopGainLossPanel1.setLocation(0, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}		
		return ivjTopGainLossPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {

	}

	private void initialize() {
		try {
			setName("ATopGainLossForeignScreen");
			setShowPageControlBar(true);
			setSize(780, 450);
			setShowTitleBar(true);
			add(getTopGainLossPanel1(), getTopGainLossPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}		
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {
			setTitle("TOP GAIN / LOSS FOREIGN STOCK");
			// The control bar is recoloured with BASE6 only for the Fisstdx mapping version (case
			// ignored). An exception from the applet lookup is discarded, and the fixed title set
			// just before it stays in place.
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(),"Fisstdx")) {
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}
		} catch (Exception e) {}		
		manageParameters();
		// A TitleText property replaces the fixed title; without one, titleText stays null and the
		// fixed title remains.
		if (getTitleText() != null)
			setTitle(getTitleText());
		setShowPageControlBar(isShowControlBar());
		setShowTitleBar(isShowTitle());
		setShowCopyClipboard(isShowCopy());		
		resize();		
	}
	/**
	 * Returns the showControlBar.
	 * @return boolean
	 */
	public boolean isShowControlBar() {
		return showControlBar;
	}
	/**
	 * Returns the showCopy.
	 * @return boolean
	 */
	public boolean isShowCopy() {
		return showCopy;
	}
	/**
	 * Returns the showTitle.
	 * @return boolean
	 */
	public boolean isShowTitle() {
		return showTitle;
	}

	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			ATopGainLossForeignScreen aATopGainLossForeignScreen;
			aATopGainLossForeignScreen = new ATopGainLossForeignScreen();		
			frame.add("Center", aATopGainLossForeignScreen);
			frame.setSize(aATopGainLossForeignScreen.getSize());		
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

	private void manageParameters() {
		// Each property falls back to the field's current value, so an absent key keeps the
		// default of true, or null for the title.
		setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar",isShowControlBar()));
		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowTitle",isShowTitle()));
		setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowClipboard",isShowCopy()));
		setTitleText(Parameter.getParameterString(getPropertiesScreen(),"TitleText",getTitleText()));
	}

	public void nextPage() {

		getTopGainLossPanel1().nextPage();	
		setPageLabel();
	}

	public void prevPage() {


		getTopGainLossPanel1().prevPage();	
		setPageLabel();

	}

	public void removeMessages() {

		super.removeMessages();
	
		// Stores the screen's current page in the panel before the pending request is cancelled
		// and its rows are cleared.
		getTopGainLossPanel1().setPageNumber(getPage());
		getTopGainLossPanel1().cancelRequest();
		getTopGainLossPanel1().clear();	
	

	}

	public void requestMessage() {
 
		getTopGainLossPanel1().setPageNumber(1);	

	}

	public void resize() {

		getTopGainLossPanel1().resize();		
		
		// The panel sits at y 0 when the title, control bar and copy button are all hidden,
		// otherwise at y 20. The screen takes the panel width, and its height is the panel height
		// plus that y minus 14, e.g. 400 + 20 - 14 = 406.
		if (!isShowControlBar() && !isShowTitle() && !isShowCopy())
			getTopGainLossPanel1().setLocation(0,0);
		else
			getTopGainLossPanel1().setLocation(0,20);			

		setSize(getTopGainLossPanel1().getSize().width, 
			getTopGainLossPanel1().getSize().height + 
			getTopGainLossPanel1().getLocation().y-14);
	}

	public void setAccount(String acc) {

	}

	public void setOrder(Object ord) {

	}

	private void setPageLabel() {

		// Copies the panel's page number into the screen so the page control bar shows the page
		// the panel holds.
		setPage(getTopGainLossPanel1().getPageNumber());
	}
	/**
	 * Sets the showControlBar.
	 * @param showControlBar The showControlBar to set
	 */
	public void setShowControlBar(boolean showControlBar) {
		this.showControlBar = showControlBar;
	}
	/**
	 * Sets the showCopy.
	 * @param showCopy The showCopy to set
	 */
	public void setShowCopy(boolean showCopy) {
		this.showCopy = showCopy;
	}
	/**
	 * Sets the showTitle.
	 * @param showTitle The showTitle to set
	 */
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setSymbol(String s) {

	}
	/**
	 * Sets the titleText.
	 * @param titleText The titleText to set
	 */
	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	protected void setTrader(String t) {

	}

	public void update(Observable o, Object obj) {


		
		// Lets the base screen handle the notification first, then refreshes the page label from
		// the panel.
		super.update(o,obj);			
		setPageLabel();
	}

	public void updateScreen() {

		setPageLabel();

	}
}
