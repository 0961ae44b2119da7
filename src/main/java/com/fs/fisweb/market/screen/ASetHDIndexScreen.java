/*
 * Sets up a market screen whose top is a 20-pixel ShowSETIndexHiLowPanel strip and whose body is a
 * paged Set50IndexPanel table. All three constructors call initialize, which adds the two panels,
 * sets colours and a title, and loads the ShowSETIndexHiLow and MarketType screen properties. Page
 * moves, resets and clearing go to the table panel. After the base class processes an update, the
 * strip grid is refreshed and the panel's page number and page count are shown in the page control
 * bar.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.Set50IndexPanel;
import com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel;
import com.fs.fisweb.utils.Parameter;

public class ASetHDIndexScreen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.Set50IndexPanel set50IndexPanel1 = null;

	private int marketType = 0;

	private ShowSETIndexHiLowPanel showSETIndexHiLowPanel1 = null;

	private boolean ShowSETIndexHiLow = false;

	/**
	 * Creates the screen.
	 */
	public ASetHDIndexScreen() {
		super();
		initialize();
	}

	/**
	 * Creates the screen for the given applet.
	 */
	public ASetHDIndexScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * Creates the screen with the given layout.
	 */
	public ASetHDIndexScreen(java.awt.LayoutManager lm) {
		super(lm);
		initialize();
	}

	public String getAccount() {
		return null;
	}

	public void copyToClipboard() {
		// The table gets two rows beyond the panel's row count; 15 rows and the eleven column
		// settings below give 17 by 11.
		int row = getSet50IndexPanel1().getNumberOfRow() + 2;
		int col = getSet50IndexPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getSet50IndexPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

	public int getMarketType() {
		return marketType;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Return the Set50IndexPanel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.Set50IndexPanel
	 */
	private com.fs.fisweb.market.screen.component.Set50IndexPanel getSet50IndexPanel1() {
		// Builds the panel only while the field is null and returns the same instance afterwards;
		// any Throwable in setup is passed to handleException, which ignores it.
		if (set50IndexPanel1 == null) {
			try {
				set50IndexPanel1 = new Set50IndexPanel();
				set50IndexPanel1.setName("Set50IndexPanel1");
				// Every setting is a comma-separated name, number and L or R letter, with an
				// optional fourth token; the numbers add up to 776, under the 800 width from
				// initialize.
				String[] columnSettings = new String[] { "Blank,2,L", "Symbol,100,L", "Volume,100,R", "M_Value,120,R,VALUE",
						"Average,85,R", "HighPrice,70,R", "LowPrice,65,R", "LastPrice,75,R", "Change,75,R,CHANGE", "PercentMkt,80,R",
						" ,4,R" };
				set50IndexPanel1.setColumnSettings(columnSettings);
				// Placed at y 20, directly below the strip at y 0 with height 20; resize later
				// repositions it under the control bar.
				set50IndexPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return set50IndexPanel1;
	}

	/**
	 * Gets the showSETIndexHiLowPanel1 property (com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel) value.
	 * 
	 * @return The showSETIndexHiLowPanel1 property value.
	 */
	private ShowSETIndexHiLowPanel getShowSETIndexHiLowPanel1() {
		if (showSETIndexHiLowPanel1 == null) {
			try {
				showSETIndexHiLowPanel1 = new ShowSETIndexHiLowPanel();
				showSETIndexHiLowPanel1.setName("ShowSETIndexHiLowPanel1");
				showSETIndexHiLowPanel1.setShowSET50(true);
				showSETIndexHiLowPanel1.setBounds(150, 0, 403, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return showSETIndexHiLowPanel1;
	}

	public String getTrader() {
		return null;
	}

	/**
	 * Ignores the exception.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setName("SetHDIndexScreen");
			setShowPageControlBar(true);
			setSize(800, 450);

			setShowTitleBar(true);
			setShowAllPage(false);

			add(getShowSETIndexHiLowPanel1(), getShowSETIndexHiLowPanel1().getName());
			add(getSet50IndexPanel1(), getSet50IndexPanel1().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Set after the try, so the BASE1 colours still apply if adding the panels threw.
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

		// Must come before the visibility branch, because this call is what loads the
		// ShowSETIndexHiLow flag.
		manageParameters();

		// Exceptions in this block are dropped, possibly with visibility or title half applied;
		// MarketType is still read afterwards.
		try {
			if (isShowSETIndexHiLow()) {
				getShowSETIndexHiLowPanel1().setVisible(true);
			} else {
				getShowSETIndexHiLowPanel1().setVisible(false);
			}

			if (isFisstdxStyle()) {
				setTitle(this.getApplet().getCurrentFuncKeyText());
				this.getControlBarPanel().setBackground(this.getBackground("BASE6"));
				this.getControlBarPanel().setForeground(this.getForeground("BASE6"));
			} else {
				setTitle("SET HD INDEX");
			}

		} catch (Exception e) {
		}

		setMarketType(Parameter.getParameterInt(this.getPropertiesScreen(), "MarketType", 0));

	}

	/**
	 * Returns the showSETIndexHiLow property value.
	 * 
	 * @return boolean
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
		try {
			java.awt.Frame frame = new java.awt.Frame();

			ASetHDIndexScreen aSetHDIndexScreen = new ASetHDIndexScreen();
			frame.add("Center", aSetHDIndexScreen);
			frame.setSize(aSetHDIndexScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// The frame is sized to the screen, shown, then grown by its insets so the content
			// keeps 800 by 450; with insets of 25 on top and 4 on the other sides it becomes 808
			// by 479.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Falls back to the current flag, false unless set earlier, when the property is absent.
	 */
	private void manageParameters() {
		// showsethilow
		setShowSETIndexHiLow(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowSETIndexHiLow", isShowSETIndexHiLow()));

	}

	public void nextPage() {
		getSet50IndexPanel1().nextPage();
	}

	public void prevPage() {
		getSet50IndexPanel1().prevPage();
	}

	/**
	 * The page from the control bar is saved into the panel first, and only then are its
	 * outstanding request cancelled and its rows cleared.
	 */
	public void removeMessages() {
		super.removeMessages();
		getSet50IndexPanel1().setPageNumber(this.getPage());
		getSet50IndexPanel1().cancelRequest();
		getSet50IndexPanel1().clear();
	}

	public void requestMessage() {
		getSet50IndexPanel1().setPageNumber(1); // page 1;
	}

	public void resize() {
		getShowSETIndexHiLowPanel1().setLocation(150, 0);
		getSet50IndexPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		// Height is set to the table's bottom while width is kept; a table 380 high at y 20 gives
		// a screen height of 400.
		this.setSize(this.getSize().width, getSet50IndexPanel1().getSize().height + getSet50IndexPanel1().getLocation().y);
	}

	public void setAccount(String acct) {
	}

	public void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

	private void setPageLabel() {
		getShowSETIndexHiLowPanel1().setValueGrid();
		setPage(getSet50IndexPanel1().getPageNumber());
		setAllPage(getSet50IndexPanel1().getPageCount());
	}

	/**
	 * Sets the showSETIndexHiLow property value.
	 * 
	 * @param showSETIndexHiLow
	 *            The new value for the property.
	 * @see #isShowSETIndexHiLow
	 */
	public void setShowSETIndexHiLow(boolean showSETIndexHiLow) {
		// Assigning the flag does not show or hide the strip; that happens only once, in
		// initialize.
		ShowSETIndexHiLow = showSETIndexHiLow;
	}

	public void setSymbol(String symbol) {
	}

	protected void setTrader(String trader) {
	}

	/**
	 * Updates the widget with Observable message.
	 */
	public void update(java.util.Observable o, Object arg) {
		super.update(o, arg);
		// Done after the base update, so the page labels match the panel as that handling left it.
		setPageLabel();
	}
}
