/*
 * A market screen that shows a STOCK label, a read-only symbol box, a transaction bar, a one-row
 * price panel and a stock information panel, each placed at fixed pixel coordinates. Construction
 * runs initialize, which builds every child through a lazy getter and adds it, reads the show2Page
 * parameter, applies colors from the applet's color fields, and sizes the screen to the
 * information panel. A symbol arrives through setSymbol, which may swap it for a configured value,
 * and sendSymbol then normalizes it and pushes it to the three data panels. nextPage and prevPage
 * switch the information panel between two grids and record the page.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.Market3PricePanel;
import com.fs.fisweb.market.screen.component.StockInformationPanel;
import com.fs.fisweb.market.screen.component.TextAutoPanel;
import com.fs.fisweb.market.screen.component.TransactionBarPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;

/**
 * The StockInformationScreen is consolidate Transaction Bar, Market 3 Price and
 * stockinformation (panel)
 */

public class StockInformationScreen extends BaseMarketScreen {
	/**
	 * Symbol display box; it is created disabled, so requestFocus skips it unless something
	 * enables it later.
	 */
	private com.fs.fisweb.market.screen.component.TextAutoPanel ivjSymbolText = null;

	private Label ivjBidLabel = null;

	private Label ivjOfferLabel = null;

	private Label ivjStockLabel = null;

	private StockInformationPanel ivjStockInformationPanel = null;

	private Market3PricePanel ivjMarket3PricePanel = null;

	private TransactionBarPanel ivjTransactionBarPanel = null;

	/**
	 * Defaults to false and is read from the screen properties in manageParameters; when true,
	 * removeMessages stays on the current page and the control bar keeps its foreground.
	 */
	private boolean show2Page;

	/**
	 * StockInformationScreen constructor comment.
	 */
	public StockInformationScreen() {
		super();
		initialize();
	}

	/**
	 * StockInformationScreen constructor comment.
	 * 
	 * @param owner
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public StockInformationScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param p1
	 *            java.awt.LayoutManager
	 */
	public StockInformationScreen(LayoutManager p1) {
		// Unlike the other constructors this one never calls initialize, so no children are added,
		// colored or sized.
		super(p1);
	}

	/**
	 * getAccount method comment.
	 */
	public String getAccount() {
		// The screen keeps no account, so this always returns null.
		return null;
	}

	/**
	 * Return the BidLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getBidLabel() {
		// Lazy creation means repeated calls in initialize share one instance; if construction
		// throws, handleException ignores it, the field may stay null and the next call tries
		// again.
		if (ivjBidLabel == null) {
			try {
				ivjBidLabel = new java.awt.Label();
				ivjBidLabel.setName("BidLabel");
				ivjBidLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjBidLabel.setAlignment(java.awt.Label.RIGHT);
				ivjBidLabel.setText("BID");
				// Spans x 400 to 442 on the y 20 row; initialize hides it at the end.
				ivjBidLabel.setBounds(400, 20, 42, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBidLabel;
	}

	/**
	 * Return the Market3PricePanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getMarket3PricePanel() {
		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new com.fs.fisweb.market.screen.component.Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				// Placed at y 20 with no header and one row, so it sits on the same row as the
				// labels.
				ivjMarket3PricePanel.setLocation(510, 20);
				ivjMarket3PricePanel.setShowHeader(false);
				ivjMarket3PricePanel.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel;
	}

	/**
	 * Return the OfferLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getOfferLabel() {
		if (ivjOfferLabel == null) {
			try {
				ivjOfferLabel = new java.awt.Label();
				ivjOfferLabel.setName("OfferLabel");
				ivjOfferLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjOfferLabel.setText("OFFER");
				// Spans x 747 to 791, the right end of the 800-pixel row.
				ivjOfferLabel.setBounds(747, 20, 44, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOfferLabel;
	}

	/**
	 * getSecSymbol method comment.
	 */
	public String getSecSymbol() {
		return null;
	}

	/**
	 * Return the StockInformationPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.StockInformationPanel
	 */
	private StockInformationPanel getStockInformationPanel() {
		if (ivjStockInformationPanel == null) {
			try {
				ivjStockInformationPanel = new com.fs.fisweb.market.screen.component.StockInformationPanel();
				ivjStockInformationPanel.setName("StockInformationPanel");
				// Starts at y 40, just below the 20-pixel-high top row at y 20; resize measures
				// the screen from this position.
				ivjStockInformationPanel.setLocation(0, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockInformationPanel;
	}

	/**
	 * Return the StockLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getStockLabel() {
		if (ivjStockLabel == null) {
			try {
				ivjStockLabel = new java.awt.Label();
				ivjStockLabel.setName("StockLabel");
				ivjStockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjStockLabel.setText("STOCK");
				ivjStockLabel.setBounds(0, 20, 50, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStockLabel;
	}

	/**
	 * Return the SymbolText property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new com.fs.fisweb.market.screen.component.TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				// Spans x 50 to 182, right after the STOCK label at 0 to 50 and just before the
				// transaction bar at 184.
				ivjSymbolText.setBounds(50, 20, 132, 20);
				ivjSymbolText.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	/**
	 * getTrader method comment.
	 */
	public String getTrader() {
		return null;
	}

	/**
	 * Return the TransactionBarPanel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.TransactionBarPanel
	 */
	private TransactionBarPanel getTransactionBarPanel() {
		if (ivjTransactionBarPanel == null) {
			try {
				ivjTransactionBarPanel = new com.fs.fisweb.market.screen.component.TransactionBarPanel();
				ivjTransactionBarPanel.setName("TransactionBarPanel");
				ivjTransactionBarPanel.setLocation(184, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		/*
		 * Did not throw exception ...
		 */
	}

	/**
	 * Initializes the screen components, layout and colors.
	 */
	private void initialize() {
		try {
			setName("StockInformationScreen");
			setShowPageControlBar(true);
			setShowAllPage(false);

			// Provisional size only; resize at the end replaces it with the information panel's
			// extent.
			setSize(800, 240);
			setShowTitleBar(true);
			setTitle("STOCK INFORMATION");
			add(getStockLabel(), getStockLabel().getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getOfferLabel(), getOfferLabel().getName());
			add(getBidLabel(), getBidLabel().getName());
			add(getStockInformationPanel(), getStockInformationPanel().getName());
			// Hands this screen to the price panel through its own setParent before the panel is
			// added.
			getMarket3PricePanel().setParent(this);
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getTransactionBarPanel(), getTransactionBarPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Must run after the children exist and before the coloring below, because the show2Page
		// check depends on it.
		manageParameters();

		if (!isShow2Page()) {
			// The control bar is recolored only in single-page mode.
			getControlBarPanel().setForeground(getApplet().getColorField("BACK1").getForeground());
		}

		getStockLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getStockLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
		getSymbolText().setBackground(getApplet().getColorField("FORE9").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("FORE9").getForeground());

		getBidLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getBidLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
		getOfferLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
		getOfferLabel().setForeground(getApplet().getColorField("BASE1").getForeground());

		// Runs after every child is placed, so the information panel's final location and size are
		// known.
		resize();

		// Both labels are colored first and then hidden, so making them visible later shows them
		// already styled.
		getBidLabel().setVisible(false);
		getOfferLabel().setVisible(false);
	}

	/**
	 * Returns the show2Page property value.
	 * 
	 * @return boolean
	 */
	public boolean isShow2Page() {
		return show2Page;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			StockInformationScreen aStockInformationScreen;
			aStockInformationScreen = new StockInformationScreen();
			frame.add("Center", aStockInformationScreen);
			frame.setSize(aStockInformationScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// AWT frame insets are only known once the frame is displayed, so it is shown first
			// and then enlarged by the insets so the content keeps its full size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			// The message names the base class, not this screen.
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * manageParameters method comment.
	 */
	private void manageParameters() {
		// Reads the "show2Page" screen property, passing the current field value as the third
		// argument.
		setShow2Page(Parameter.getParameterBoolean(getPropertiesScreen(), "show2Page", isShow2Page()));
	}

	/**
	 * nextPage method comment.
	 */
	public void nextPage() {
		// Shows the second grid of the information panel and records page 2; prevPage mirrors this
		// with grid 1 and page 1.
		getStockInformationPanel().showStockInfoGrid2();
		setPage(2);
	}

	/**
	 * prevPage method comment.
	 */
	public void prevPage() {
		getStockInformationPanel().showStockInfoGrid1();
		setPage(1);
	}

	/**
	 * Method to remove the messages from the screen
	 * 
	 */
	public void removeMessages() {
		// Clears the box and sends a null symbol to each data panel, the same values sendSymbol
		// passes for a null symbol.
		getSymbolText().setText("");
		getTransactionBarPanel().setSecSymbol(null);
		getMarket3PricePanel().setSecSymbol(null);
		getStockInformationPanel().setSecSymbol(null);
		getStockInformationPanel().resetmessageARM();
		// In two-page mode the current page is kept; otherwise the screen returns to page 1.
		if (!isShow2Page()) {
			prevPage();
		}
	}

	/**
	 * @see java.awt.Component#requestFocus()
	 */
	public void requestFocus() {
		// Focus goes to the symbol box only while it is enabled; otherwise the request is dropped.
		if (getSymbolText().isEnabled()) {
			getSymbolText().requestFocus();
		}
	}

	/**
	 * resize method comment.
	 */
	public void resize() {
		// Width is the panel's width and height reaches its bottom edge: a panel 800 wide and 200
		// high at y 40 gives an 800 by 240 screen.
		setSize(getStockInformationPanel().getSize().width, getStockInformationPanel().getLocation().y
				+ getStockInformationPanel().getSize().height);
	}

	/**
	 * sendSymbol method comment.
	 */
	private void sendSymbol(String symbol) {
		// The box is rewritten only when its text differs by Compare.symbolEquals; in that case "
		// ab " becomes "AB". When it already matches, the symbol is forwarded as received, without
		// trimming or upper-casing.
		if (!com.fs.fisweb.utils.Compare.symbolEquals(getSymbolText().getText(), symbol)) {
			if (symbol != null) {
				symbol = symbol.trim().toUpperCase();
				getSymbolText().setText(symbol);
			} else {
				getSymbolText().setText("");
			}
		}
		// A null symbol reaches all three panels as null.
		getTransactionBarPanel().setSecSymbol(symbol);
		getMarket3PricePanel().setSecSymbol(symbol);
		getStockInformationPanel().setSecSymbol(symbol);
		// go to the first page if no page is selected
		if (getPage() == 0) {
			// A page of 0 means none has been chosen yet, so the first page is selected; any other
			// page is left as it is.
			setPage(1);
		}
	}

	/**
	 * setAccount method comment.
	 */
	public void setAccount(String acc) {
	}

	/**
	 * Sets the show2Page property value.
	 * 
	 * @param newShow2Page
	 *            The new value for the property.
	 * @see #isShow2Page
	 */
	public void setShow2Page(boolean newShow2Page) {
		show2Page = newShow2Page;
	}

	/**
	 * setSymbol method comment.
	 */
	public void setSymbol(String s) {
		// With an applet, a configured value stored under this screen's name takes precedence over
		// s, and s is used only when no such value exists; without an applet, s passes through
		// unchanged.
		if (getApplet() != null) {
			String value = getApplet().getValueFromConfigHT(getScreenName());
			if (value == null) {
				value = s;
			}
			s = value;
		}
		sendSymbol(s);
	}

	/**
	 * setTrader method comment.
	 */
	protected void setTrader(String t) {
	}
}
