/*
 * Shows a paged index table from a Set50IndexPanel, titled SET 100 INDEX outside the fisstdx
 * style, with a hi/low strip that stays hidden unless the ShowSETIndexHiLow property is true.
 * initialize creates both panels lazily, adds them, loads the properties and then sets visibility
 * and title; the base class drives paging and updates. requestMessage starts the table at page 1,
 * removeMessages moves it to the page bar's page and clears it, and each update copies the panel's
 * page number and count into the page bar.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.Set50IndexPanel;
import com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel;
import com.fs.fisweb.utils.Parameter;

public class ASet100IndexScreen extends BaseMarketScreen {
	private Set50IndexPanel set50IndexPanel1 = null;
	private int marketType = 0;
	private ShowSETIndexHiLowPanel showSETIndexHiLowPanel1 = null;
	private boolean ShowSETIndexHiLow = false;

	public ASet100IndexScreen() {
		initialize();
	}

	public ASet100IndexScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public ASet100IndexScreen(java.awt.LayoutManager layout) {
		super(layout);
		initialize();
	}

	public String getAccount() {
		return null;
	}

	public void copyToClipboard() {
		// Two rows beyond the panel's row count and one column per setting, e.g. 15 rows and the
		// 11 settings below give a 17 by 11 table filled from its top-left corner.
		int row = getSet50IndexPanel1().getNumberOfRow() + 2;
		int col = getSet50IndexPanel1().getColumnSettings().length;
		com.fs.fisweb.base.component.ClipboardMapTable mapTable = com.fs.fisweb.base.component.ClipboardMapTable
				.allocateTable(row, col);
		mapTable.addSubTable(getSet50IndexPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();

	}

	public int getMarketType() {
		return marketType;
	}

	public String getSecSymbol() {

		return null;
	}

	private Set50IndexPanel getSet50IndexPanel1() {
		if (set50IndexPanel1 == null) {
			try {
				set50IndexPanel1 = new Set50IndexPanel();
				set50IndexPanel1.setName("Set50IndexPanel1");
				// The number of entries here is also the clipboard width in copyToClipboard.
				String[] columnSettings = { "Blank,2,L", "Symbol,100,L", "Volume,100,R", "M_Value,120,R,VALUE",
						"Average,85,R", "HighPrice,70,R", "LowPrice,65,R", "LastPrice,75,R", "Change,75,R,CHANGE",
						"PercentMkt,80,R", " ,4,R" };

				// No location is set here; within this class the table is positioned only by
				// resize, under the control bar.
				set50IndexPanel1.setColumnSettings(columnSettings);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return set50IndexPanel1;
	}

	private ShowSETIndexHiLowPanel getShowSETIndexHiLowPanel1() {
		if (showSETIndexHiLowPanel1 == null) {
			try {
				showSETIndexHiLowPanel1 = new ShowSETIndexHiLowPanel();
				showSETIndexHiLowPanel1.setName("ShowSETIndexHiLowPanel1");
				// The strip sits at x 150 on y 0, 403 wide and 20 high; resize puts it back at the
				// same spot.
				showSETIndexHiLowPanel1.setBounds(150, 0, 403, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return showSETIndexHiLowPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("Set50IndexScreen");
			setShowPageControlBar(true);
			setSize(800, 450);
			setShowTitleBar(true);
			setShowAllPage(false);
			this.add(getShowSETIndexHiLowPanel1(), getShowSETIndexHiLowPanel1().getName());
			this.add(getSet50IndexPanel1(), getSet50IndexPanel1().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// Must come before the visibility check below, because the flag starts false and is only
		// loaded from the properties here.
		manageParameters();
		try {
			if (isShowSETIndexHiLow()) {
				getShowSETIndexHiLowPanel1().setVisible(true);
			} else {
				getShowSETIndexHiLowPanel1().setVisible(false);
			}

			// In the fisstdx style the title comes from the applet's current function key text and
			// the control bar takes BASE6 colors; any exception in this block is ignored.
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}else {
				setTitle("SET 100 INDEX");
			}

		} catch (Exception e) {
		}

		// A missing MarketType property gives 0, matching the field's initial value.
		setMarketType(Parameter.getParameterInt(getPropertiesScreen(), "MarketType", 0));
	}

	/**
	 * @return Returns the showSETIndexHiLow.
	 */
	public boolean isShowSETIndexHiLow() {
		return ShowSETIndexHiLow;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// show() realizes the frame so its insets are known, then the frame grows by them, e.g.
		// 800 by 450 with insets of 30 on top and 8 elsewhere becomes 816 by 488.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ASet100IndexScreen aSet50IndexScreen = new ASet100IndexScreen();
			frame.add("Center", aSet50IndexScreen);
			frame.setSize(aSet50IndexScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * method to manage all parameters of a given instance
	 */
	private void manageParameters() {
		// The current field value is the default, so without the property the strip stays hidden.
		setShowSETIndexHiLow(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowSETIndexHiLow",
				isShowSETIndexHiLow()));
	}

	public void nextPage() {
		getSet50IndexPanel1().nextPage();

	}

	public void prevPage() {
		getSet50IndexPanel1().prevPage();

	}

	public void removeMessages() {

		super.removeMessages();
		// The table takes the page bar's page before its pending request is cancelled and its rows
		// cleared.
		getSet50IndexPanel1().setPageNumber(getPage());
		getSet50IndexPanel1().cancelRequest();
		getSet50IndexPanel1().clear();

	}

	public void requestMessage() {
		getSet50IndexPanel1().setPageNumber(1);
	}

	public void resize() {
		getShowSETIndexHiLowPanel1().setLocation(150, 0);
		// The table starts right under the control bar and the screen ends at the table's bottom,
		// e.g. a bar at y 0 with height 20 and a 400-high table give a screen 420 high.
		getSet50IndexPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		setSize(getSize().width, getSet50IndexPanel1().getSize().height + getSet50IndexPanel1().getLocation().y);
	}

	public void setAccount(String acc) {
	}

	public void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

	private void setPageLabel() {
		// Only the page bar is updated here; the hi/low strip is not refreshed by update.
		setPage(getSet50IndexPanel1().getPageNumber());
		setAllPage(getSet50IndexPanel1().getPageCount());
	}

	/**
	 * @param newShowSETIndexHiLow
	 *            The showSETIndexHiLow to set.
	 */
	public void setShowSETIndexHiLow(boolean newShowSETIndexHiLow) {
		ShowSETIndexHiLow = newShowSETIndexHiLow;
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}

	public void update(java.util.Observable fisClient, Object o) {
		super.update(fisClient, o);
		setPageLabel();

	}
}
