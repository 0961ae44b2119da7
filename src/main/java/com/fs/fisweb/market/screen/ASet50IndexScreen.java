/*
 * Builds a market screen with a 20-pixel ShowSETIndexHiLowPanel strip above a paged
 * Set50IndexPanel table. Every constructor calls initialize, which adds both panels, applies
 * colours and a title, and reads the ShowSETIndexHiLow and MarketType screen properties. Paging
 * and clearing are handed to the table panel. Each update passed through the base class then
 * copies the panel's page number and page count into the page control bar.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.market.screen.component.Set50IndexPanel;
import com.fs.fisweb.market.screen.component.ShowSETIndexHiLowPanel;
import com.fs.fisweb.utils.Parameter;

public class ASet50IndexScreen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.Set50IndexPanel set50IndexPanel1 = null;

	private int marketType = 0;

	private ShowSETIndexHiLowPanel showSETIndexHiLowPanel1 = null;

	private boolean ShowSETIndexHiLow = false;

	/**
	 * Creates the screen.
	 */
	public ASet50IndexScreen() {
		super();
		initialize();
	}

	/**
	 * Creates the screen for the given applet.
	 */
	public ASet50IndexScreen(com.fs.fisweb.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * Creates the screen with the given layout.
	 */
	public ASet50IndexScreen(java.awt.LayoutManager lm) {
		super(lm);
		initialize();
	}

	public String getAccount() {
		return null;
	}

	public void copyToClipboard() {
		// Two rows more than the panel reports, so 20 data rows with the eleven column settings
		// set below give a 22 by 11 table.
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
		// Creates the panel on first call and reuses it afterwards; a Throwable during setup goes
		// to handleException, which ignores it, so the field is returned in whatever state setup
		// reached.
		if (set50IndexPanel1 == null) {
			try {
				set50IndexPanel1 = new Set50IndexPanel();
				set50IndexPanel1.setName("Set50IndexPanel1");
				// Each entry holds a name, a number and an L or R letter, sometimes with a fourth
				// token; the numbers total 776, inside the 800 width that initialize sets.
				String[] columnSettings = new String[] { "Blank,2,L", "Symbol,100,L", "Volume,100,R", "M_Value,120,R,VALUE",
						"Average,85,R", "HighPrice,70,R", "LowPrice,65,R", "LastPrice,75,R", "Change,75,R,CHANGE", "PercentMkt,80,R",
						" ,4,R" };
				set50IndexPanel1.setColumnSettings(columnSettings);
				// y 20 sits just under the strip, which spans y 0 to 20; resize later moves the
				// table below the control bar.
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
			setName("Set50IndexScreen");
			setShowPageControlBar(true);
			setSize(800, 450);

			setShowTitleBar(true);
			setShowAllPage(false);

			add(getShowSETIndexHiLowPanel1(), getShowSETIndexHiLowPanel1().getName());
			add(getSet50IndexPanel1(), getSet50IndexPanel1().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This is outside the try, so the BASE1 colours are applied even when adding the panels
		// failed.
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

		// Has to run before the visibility check below, since it is what loads the
		// ShowSETIndexHiLow flag.
		manageParameters();

		// An Exception here is dropped and can leave visibility or title partly set; the market
		// type is still read after it.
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
				setTitle("SET 50 INDEX");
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

			ASet50IndexScreen aSet50IndexScreen = new ASet50IndexScreen();
			frame.add("Center", aSet50IndexScreen);
			frame.setSize(aSet50IndexScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read once show has displayed the frame, and they are added so the content
			// keeps the screen's size: 800 by 450 with insets of 30 on top and 8 elsewhere gives a
			// frame of 816 by 488.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The current flag value is passed as the default, so without the property the strip stays
	 * hidden.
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
	 * The control bar's page is stored in the panel before the panel's pending request is
	 * cancelled and its rows are cleared.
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
		// Width stays the same; height becomes the table's bottom edge, so a 400-pixel table at y
		// 20 makes the screen 420 high.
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
		// Only stores the flag; the strip's visibility is set from it in initialize alone.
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
		// Runs after the base class has handled the message, so the labels reflect the panel's
		// state after that handling.
		setPageLabel();
	}
}
