/*
 * Presents a market screen with a 20-pixel ShowSETIndexHiLowPanel strip at the top and a paged
 * SetIndexPanel table underneath, with the copy-to-clipboard control switched on. Each constructor
 * runs initialize, which adds both panels, applies colours, takes the title from the applet's
 * current function key text, and reads the ShowSETIndexHiLow and MarketType screen properties.
 * Paging and clearing are delegated to the table panel. Every update handled by the base class
 * ends by refreshing the strip and the control bar's page labels.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.SetIndexPanel;
import com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel;
import com.fs.fisweb.utils.Parameter;

public class ASetIndexScreen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.SetIndexPanel setIndexPanel1 = null;

	private int marketType = 0;

	private ShowSETIndexHiLowPanel showSETIndexHiLowPanel1 = null;

	private boolean ShowSETIndexHiLow = false;

	/**
	 * Creates the screen.
	 */
	public ASetIndexScreen() {
		super();
		initialize();
	}

	/**
	 * Creates the screen for the given applet.
	 */
	public ASetIndexScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * Creates the screen with the given layout.
	 */
	public ASetIndexScreen(java.awt.LayoutManager lm) {
		super(lm);
		initialize();
	}

	public String getAccount() {
		return null;
	}

	public void copyToClipboard() {
		// Two rows are added to the panel's row count, so 10 rows with the eleven column settings
		// below make a 12 by 11 table.
		int row = getSetIndexPanel1().getNumberOfRow() + 2;
		int col = getSetIndexPanel1().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getSetIndexPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

	public int getMarketType() {
		return marketType;
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * Return the SetIndexPanel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.SetIndexPanel
	 */
	private com.fs.fisweb.market.screen.component.SetIndexPanel getSetIndexPanel1() {
		// Lazily creates the panel once and hands back the same object later; a Throwable during
		// setup reaches handleException, which ignores it.
		if (setIndexPanel1 == null) {
			try {
				setIndexPanel1 = new SetIndexPanel();
				setIndexPanel1.setName("SetIndexPanel1");

				// Entries are name, number and L or R letter, with a fourth token on two of them;
				// the numbers sum to 776, within the 800 width set in initialize.
				String[] columnSettings = new String[] { "Blank,2,L", "Symbol,100,L", "Volume,100,R", "M_Value,120,R,VALUE",
						"Average,85,R", "HighPrice,70,R", "LowPrice,65,R", "LastPrice,75,R", "Change,75,R,CHANGE",
						"PercentMkt,80,R", " ,4,R" };
				setIndexPanel1.setColumnSettings(columnSettings);
				// y 20 lies just below the strip occupying y 0 to 20; resize later moves the table
				// beneath the control bar.
				setIndexPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return setIndexPanel1;
	}

	/**
	 * Gets the showSETIndexHiLowPanel1 property
	 * (com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel) value.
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
			setName("ASetIndexScreen");
			setShowPageControlBar(true);
			setSize(800, 450);

			setShowTitleBar(true);
			setShowAllPage(false);
			// Turns on the copy-to-clipboard control, which is handled by copyToClipboard.
			setShowCopyClipboard(true);

			add(getShowSETIndexHiLowPanel1(), getShowSETIndexHiLowPanel1().getName());
			add(getSetIndexPanel1(), getSetIndexPanel1().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Outside the try, so the BASE1 colours are still applied if the panels could not be
		// added.
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

		// Needs to precede the visibility check, since it loads the ShowSETIndexHiLow flag that
		// the check reads.
		manageParameters();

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
				// Both branches take the same title; only the isFisstdxStyle case also gives the
				// control bar the BASE6 colours.
				setTitle(this.getApplet().getCurrentFuncKeyText());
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

			ASetIndexScreen aSetHDIndexScreen = new ASetIndexScreen();
			frame.add("Center", aSetHDIndexScreen);
			frame.setSize(aSetHDIndexScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are valid once show has displayed the frame and are added so the content
			// stays 800 by 450; insets of 30 on top and 8 elsewhere give a frame of 816 by 488.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The flag's current value is the default, so a missing property leaves the strip hidden.
	 */
	private void manageParameters() {
		// showsethilow
		setShowSETIndexHiLow(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowSETIndexHiLow", isShowSETIndexHiLow()));

	}

	public void nextPage() {
		getSetIndexPanel1().nextPage();
	}

	public void prevPage() {
		getSetIndexPanel1().prevPage();
	}

	/**
	 * The control bar's page is recorded in the panel before the panel cancels its pending request
	 * and clears its rows.
	 */
	public void removeMessages() {
		super.removeMessages();
		getSetIndexPanel1().setPageNumber(this.getPage());
		getSetIndexPanel1().cancelRequest();
		getSetIndexPanel1().clear();
	}

	public void requestMessage() {
		getSetIndexPanel1().setPageNumber(1); // page 1;
	}

	public void resize() {
		getShowSETIndexHiLowPanel1().setLocation(150, 0);
		getSetIndexPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		// Keeps the width and sets the height to the table's bottom edge; a table 420 high at y 20
		// gives 440.
		this.setSize(this.getSize().width, getSetIndexPanel1().getSize().height + getSetIndexPanel1().getLocation().y);
	}

	public void setAccount(String acct) {
	}

	public void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

	private void setPageLabel() {
		getShowSETIndexHiLowPanel1().setValueGrid();
		setPage(getSetIndexPanel1().getPageNumber());
		setAllPage(getSetIndexPanel1().getPageCount());
	}

	/**
	 * Sets the showSETIndexHiLow property value.
	 * 
	 * @param showSETIndexHiLow
	 *            The new value for the property.
	 * @see #isShowSETIndexHiLow
	 */
	public void setShowSETIndexHiLow(boolean showSETIndexHiLow) {
		// Only stores the flag; the strip is shown or hidden from it solely during initialize.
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
		// Comes after the base update, so the page labels reflect the panel once that update has
		// been applied.
		setPageLabel();
	}
}
