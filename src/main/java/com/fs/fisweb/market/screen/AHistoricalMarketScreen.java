/*
 * Shows a historical market close price panel and zooms it between a default and an expanded row
 * count while keeping the user's place. doExpand and doBackExpand set requestFlag and the panel's
 * row count. removeMessages records recNo, the 1-based index of the first row on the current page.
 * The next setSymbol then chooses the page that holds that record under the new row count.
 * zoomSavePage keeps the page shown before that jump, so a later zoom request can swap back to it;
 * paging and resetExpand clear it.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.HistoricalMarketPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.LayoutManager;
import java.util.Observable;

public class AHistoricalMarketScreen extends BaseMarketScreen{
	private HistoricalMarketPanel ivjHistoricalMarketPanel1 = null;
	/**
	 * Row count from the "RowsCount" property; doBackExpand and resetExpand return to it.
	 */
	private int defaultRow = 0;
	/**
	 * Row count from the "ExpandRowsCount" property used by doExpand; stays 0 when the property is
	 * absent.
	 */
	private int expandRow = 0;
	/**
	 * -1 means no zoom is pending, 0 means expand, 1 means back to default; setSymbol reads it and
	 * resets it to -1.
	 */
	private int requestFlag = -1;
	private int recNo = 0;
	/**
	 * 0 means no saved page.
	 */
	private int zoomSavePage = 0;
	public AHistoricalMarketScreen() {
		super();
		initialize();
	}
	public AHistoricalMarketScreen(MainApplet applet) {
		super(applet);
		initialize();
	}
	/**
	 * Does not call initialize, so the panel is never added.
	 */
	public AHistoricalMarketScreen(LayoutManager p0) {
		super(p0);
	}

	public void doBackExpand(){
		requestFlag = 1;
		getHistoricalMarketPanel1().setNumberOfRow(defaultRow);
		resize();
	}
	public void doExpand(){
		requestFlag = 0;
		getHistoricalMarketPanel1().setNumberOfRow(expandRow);
		resize();
	}

	public String getAccount() {
		return null;
	}

	private HistoricalMarketPanel getHistoricalMarketPanel1() {
		if (ivjHistoricalMarketPanel1 == null) {
			try {
				ivjHistoricalMarketPanel1 = new HistoricalMarketPanel();
				ivjHistoricalMarketPanel1.setName("HistoricalMarketPanel1");
				ivjHistoricalMarketPanel1.setLocation(0, 0);
				ivjHistoricalMarketPanel1.setShowInput(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoricalMarketPanel1;
	}

	public int getPage(){
		return getHistoricalMarketPanel1().getPageNumber();
	}
	public int getRecNo(){
		return recNo;
	}
	
	public String getSecSymbol() {
		return getHistoricalMarketPanel1().getSecSymbol();
	}

	public int getTotalPage(){
		return getHistoricalMarketPanel1().getPageCount();
	}
	
	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("AHistoricalMarketScreen");
			setShowPageControlBar(true);
			setAdjustPosition(true);
			setSize(800, 249);
			setShowTitleBar(true);
			setShowAllPage(false);

			add(getHistoricalMarketPanel1(), getHistoricalMarketPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else {
				setTitle("HISTORICAL MARKET CLOSE PRICE");
			}
		} catch (Exception ex) {
		}
		// Parameters are read before resize, so the screen is sized from the panel after its row
		// count is set.
		manageParameters();
		resize();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AHistoricalMarketScreen aAHistoricalMarketScreen = new AHistoricalMarketScreen();
			frame.add("Center", aAHistoricalMarketScreen);
			frame.setSize(aAHistoricalMarketScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		setShowTitleBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle",true));
		setShowPageControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar", true));		
		// Defaults to the panel's own row count.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getHistoricalMarketPanel1().getNumberOfRow());
		getHistoricalMarketPanel1().setNumberOfRow(defaultRow);
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", expandRow);
	}
	
	public void nextPage() {
		getHistoricalMarketPanel1().nextPage();
		setPageLabel();
		// Clearing the saved page makes the next zoom compute its page from recNo instead of
		// swapping back.
		zoomSavePage = 0;
	}
	
	public void prevPage() {
		getHistoricalMarketPanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}
	
	public void removeMessages() {
		// Taken before the panel is cleared. Example: 10 rows on page 3 gives 10 * 2 + 1 = 21.
		recNo = getHistoricalMarketPanel1().getNumberOfRow() * (getPage() - 1) + 1;
		super.removeMessages();
		getHistoricalMarketPanel1().clear();
		requestFlag = -1;
	}
	
	public void requestFocus(){
		if (getHistoricalMarketPanel1().isShowInput()) {
		 getHistoricalMarketPanel1().requestFocus();
		} else {
			getTmpButton().requestFocus();
		}
	}

	public void requestMessage() {
	}
	
	public void resetExpand() {
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		getHistoricalMarketPanel1().setNumberOfRow(defaultRow);
		getHistoricalMarketPanel1().setPageNumber(1);
		
	}

	public void resize() {
		// Allows a fixed 20 pixels for the title or control bar above the panel.
		int y = (isShowTitleBar() || isShowPageControlBar())?20: 0;
		setSize(getHistoricalMarketPanel1().getSize().width, getHistoricalMarketPanel1().getSize().height + y);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getHistoricalMarketPanel1().getPageNumber());
		setAllPage(getHistoricalMarketPanel1().getPageCount());
	}

	public void setRecNo(int newRecNo) {
		this.recNo = newRecNo;
	}
	
	/**
	 * Example: expanding with expandRow 25 and recNo 21 gives ceil(21/25) = 1, so page 1. Going
	 * back with defaultRow 10 and recNo 51 gives ceil(5.1) = 6. A page at or below 0 (for example
	 * recNo 0 after resetExpand) becomes 1.
	 */
	public void setSymbol(String s) {
		if (!s.equals("")) {
			com.fs.fisweb.base.MsgManager.getInstance().changeMarketStatus(s);
			getHistoricalMarketPanel1().setSecSymbolOnly(s);
		}
		// With no zoom pending, a symbol change always starts at page 1.
		if (requestFlag == -1) {
			getHistoricalMarketPanel1().setPageNumber(1);
			zoomSavePage = 0;
			return;
		}
		int page = 0;
		// When a page was saved, the current and saved pages are swapped, so the saved page is
		// shown and the current one is kept for the next zoom.
		if (zoomSavePage != 0) {
			int temp = getHistoricalMarketPanel1().getPageNumber();
			getHistoricalMarketPanel1().setPageNumber(zoomSavePage);
			zoomSavePage = temp;
		} else {
			zoomSavePage = getHistoricalMarketPanel1().getPageNumber();
			switch (requestFlag) {
				case 0 :
					page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
					if (page <= 0)
						page = 1;
					getHistoricalMarketPanel1().setPageNumber(page);
					break;
				case 1 :
					page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
					if (page <= 0)
						page = 1;
					getHistoricalMarketPanel1().setPageNumber(page);
					break;
			}
		}
		// Resetting here makes later symbol changes start at page 1 until the next zoom request.
		requestFlag = -1;
	}
	public void setTrader(String t){
	}
	public void update(Observable o, Object obj) {
		super.update(o, obj);
		setPageLabel();
	}
}
