/*
 * Shows one page of a top-buy list in a TopBuySellPanel, with an optional title bar and page
 * control bar. initialize sets defaults, reads RowsCount, ShowControlBar and ShowTitle from the
 * screen properties, and then sizes the screen to the panel. Paging goes through the panel, and
 * setPageLabel copies the panel's page number back to the screen label after each nextPage,
 * prevPage and update. removeMessages stores the first record number of the current page on the
 * applet, and requestMessage reads it back to choose a page, so the same records return after a
 * remove and request cycle.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.market.screen.component.TopBuySellPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Display list of securities with value is the highest.
 */
public class ATopBuyScreen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.TopBuySellPanel ivjTopBuySellPanel1 = null;
	/**
	 * Rows per page. It stays 0 until manageParameters reads RowsCount.
	 */
	private int rowsCount;
	/**
	 * One-based number of the first record on the page being shown. It is handed to the applet
	 * between removeMessages and requestMessage.
	 */
	private int recNo = 0;
	private boolean showControlBar = true;
	private boolean showTitle = true;

	public ATopBuyScreen() {
		super();
		initialize();
	}

	public ATopBuyScreen(MainApplet anApplet) {
		super(anApplet);
		initialize();
	}

	public ATopBuyScreen(LayoutManager layout) {
		super(layout);
	}


	public void doBackExpand() {
	}


	public void doExpand() {
		// Style 1 with the configured row count is the only view, so repeated calls give the same
		// result.
		getTopBuySellPanel1().setPanelStyle(1);
		getTopBuySellPanel1().setNumberOfRow(rowsCount);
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

	private TopBuySellPanel getTopBuySellPanel1() {
		if (ivjTopBuySellPanel1 == null) {
			try {
				ivjTopBuySellPanel1 = new TopBuySellPanel();
				ivjTopBuySellPanel1.setName("TopBuySellPanel1");
				ivjTopBuySellPanel1.setLocation(0, 20);
				ivjTopBuySellPanel1.setPanelStyle(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopBuySellPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ATopBuyScreen");
			// These defaults for the control bar and title are replaced after manageParameters by
			// the ShowControlBar and ShowTitle settings.
			setShowPageControlBar(true);
			setPage(1);
			setSize(800, 600);
			setShowTitleBar(true);
			setTitle("TOP BUY");
			this.add(getTopBuySellPanel1(), getTopBuySellPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));

		try {
			// Exceptions from the style check or the control bar are ignored, so that parameters
			// and sizing below still run.
			if (isFisstdxStyle()) {
				this.getControlBarPanel().setBackground(this.getBackground("BASE6"));
				this.getControlBarPanel().setForeground(this.getForeground("BASE6"));
			}
		} catch (Exception e) {
		}

		// Must run before resize, because resize reads the visibility flags this call sets.
		this.manageParameters();
		this.setShowPageControlBar(this.isShowControlBar());
		this.setShowTitleBar(this.isShowTitle());
        resize();
	}

	public boolean isShowControlBar() {
		return showControlBar;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ATopBuyScreen aATopBuyScreen = new ATopBuyScreen();
			frame.add("Center", aATopBuyScreen);
			frame.setSize(aATopBuyScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The current field value is passed as the fallback, so a missing RowsCount leaves it at 0
		// on the first call.
		rowsCount = Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", rowsCount);
		getTopBuySellPanel1().setNumberOfRow(rowsCount);

		this.setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", this.isShowControlBar()));
		this.setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", this.isShowTitle()));

	}

	public void nextPage() {
		getTopBuySellPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getTopBuySellPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		// remember the first record of the current page
		this.recNo = getTopBuySellPanel1().getNumberOfRow() * (this.getPage() - 1) + 1;
		this.getApplet().setRecNo(this.recNo);

		// After the base class removes messages, the panel is given the screen's page, its pending
		// request is cancelled and its rows are cleared.
		super.removeMessages();
		getTopBuySellPanel1().setPageNumber(this.getPage());
		getTopBuySellPanel1().cancelRequest();
		getTopBuySellPanel1().clear();
	}

	public void requestMessage() {
		int page = 0;
		this.recNo = this.getApplet().getRecNo();
		// Turns the stored first record back into a page. Record 21 over 10 rows gives 2.1, which
		// rounds up to page 3. A record of 0 gives 0, which the next line raises to page 1.
		page = (int)Math.ceil(MathUtils.divide(this.recNo, this.rowsCount));
		if (page <= 0) page = 1;
		getTopBuySellPanel1().setPageNumber(page);
	}


	public void resetExpand() {
	}


	public void resize() {
		// With both the title and the control bar hidden, the panel moves from y 20 to the top
		// edge.
		if (!this.isShowControlBar() && !this.isShowTitle()) {
			getTopBuySellPanel1().setLocation(0, 0);
		}
		this.setSize(getTopBuySellPanel1().getSize().width, getTopBuySellPanel1().getSize().height-5);
	}

	public void setAccount(String acc) {
	}

	private void setPageLabel() {
		// Panel page numbers below 1 are shown as page 1.
		if (getTopBuySellPanel1().getPageNumber() < 1) {
			setPage(1);
		} else {
			setPage(getTopBuySellPanel1().getPageNumber());
		}
	}


	public void setShowControlBar(boolean newShowControlBar) {
		showControlBar = newShowControlBar;
	}

	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String newTraderID) {}
	
	public void update(java.util.Observable observed, Object obj) {
		super.update(observed, obj);
		// Refreshes the page label after each observed update, so it matches the panel's page.
		setPageLabel();
	}
}
