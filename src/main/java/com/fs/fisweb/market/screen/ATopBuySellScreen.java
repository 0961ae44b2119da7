/*
 * Shows a top buy/sell list in a TopBuySellPanel that switches between two row counts, RowsCount
 * and ExpandRowsCount, both read from the screen properties. Each doExpand applies style 3 with
 * one count and flips nextExpandMode so the next call applies the other, then resizes and
 * repaints. doBackExpand and resetExpand force the RowsCount view. As in ATopBuyScreen,
 * removeMessages stores a first record number on the applet and requestMessage turns it back into
 * a page. Here the page uses the row count of the view last applied, and setPageLabel mirrors the
 * panel's page after each page move or update.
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
public class ATopBuySellScreen extends com.fs.fisweb.base.BaseMarketScreen {
	private com.fs.fisweb.market.screen.component.TopBuySellPanel ivjTopBuySellPanel1 = null;
	private int rowsCount;
	/**
	 * Rows per page in the expanded view. doExpand uses it in mode 2, and requestMessage divides
	 * by it when nextExpandMode is 1.
	 */
	private int expandRowsCount;
	private int recNo = 0;
	// 1: next expand shows rowsCount rows, 2: next expand shows expandRowsCount rows
	private int nextExpandMode = 1;
	private boolean showControlBar = true;
	private boolean showTitle = true;

	public ATopBuySellScreen() {
		super();
		initialize();
	}

	public ATopBuySellScreen(MainApplet anApplet) {
		super(anApplet);
		initialize();
	}

	public ATopBuySellScreen(LayoutManager layout) {
		super(layout);
	}


	public void doBackExpand() {
		// Forcing mode 1 makes the following doExpand show rowsCount rows, whatever state the
		// toggle was in.
		nextExpandMode = 1;
		doExpand();
	}


	public void doExpand() {
		// Starting in mode 1, the first call shows rowsCount rows and sets mode 2, and the next
		// call shows expandRowsCount rows and sets mode 1 again. Any other mode value leaves the
		// panel unchanged but still resizes and repaints.
		switch (nextExpandMode) {
			case 1:
				getTopBuySellPanel1().setPanelStyle(3);
				getTopBuySellPanel1().setNumberOfRow(rowsCount);
				nextExpandMode = 2;
				break;
			case 2:
				getTopBuySellPanel1().setPanelStyle(3);
				getTopBuySellPanel1().setNumberOfRow(expandRowsCount);
				nextExpandMode = 1;
				break;
		}
		resize();
		repaint();
	}

	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	public int getExpandRowsCount() {
		return expandRowsCount;
	}

	public int getRowsCount() {
		return rowsCount;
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
				// resize derives the screen size from these bounds: a 690 by 240 panel gives a 690
				// by 265 screen.
				ivjTopBuySellPanel1.setBounds(0, 20, 690, 240);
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
			setName("ATopBuySellScreen");
			setShowPageControlBar(true);
			setPage(1);
			setSize(800, 456);
			setShowTitleBar(true);
			setShowAllPage(false);
			this.add(getTopBuySellPanel1(), getTopBuySellPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));
		try {
			// The title is set inside this try, so a failure here or in the style check does not
			// stop manageParameters and resize.
			this.setTitle("TOP BUY/SELL" + "   (" + "Total Value" + " >= 1 M." + "Baht" + ")");

			if (isFisstdxStyle()) {
				this.getControlBarPanel().setBackground(this.getBackground("BASE6"));
				this.getControlBarPanel().setForeground(this.getForeground("BASE6"));
			}
		} catch (Exception e) {
		}
		// Must precede the visibility calls and resize, which read the flags and row count this
		// call sets.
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
			ATopBuySellScreen aATopBuySellScreen = new ATopBuySellScreen();
			frame.add("Center", aATopBuySellScreen);
			frame.setSize(aATopBuySellScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of "
					+ "com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Current field values are passed as fallbacks, so either count stays 0 if its property is
		// absent. The panel starts with RowsCount rows.
		this.setRowsCount(Parameter.getParameterInt(this.getPropertiesScreen(), "RowsCount", rowsCount));
		this.setExpandRowsCount(Parameter.getParameterInt(this.getPropertiesScreen(), "ExpandRowsCount", expandRowsCount));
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
		// remember the first record of the current page while zoomed
		if (getTopBuySellPanel1().getZoomFlag())
			this.recNo = getTopBuySellPanel1().getNumberOfRow() * (this.getPage() - 1) + 1;
		else
			this.recNo = 0;
		this.getApplet().setRecNo(this.recNo);

		// The panel is given the screen's page after the base removal, then its pending request is
		// cancelled and its rows are cleared.
		super.removeMessages();
		getTopBuySellPanel1().setPageNumber(this.getPage());
		getTopBuySellPanel1().cancelRequest();
		getTopBuySellPanel1().clear();
	}

	public void requestMessage() {
		int page = 0;
		this.recNo = this.getApplet().getRecNo();

		// After a doExpand, mode 1 means the expandRowsCount view was the last applied, so that
		// count is the divisor. For example, record 41 with 20 rows gives 2.05, which rounds up to
		// page 3. Results of 0 or less become page 1.
		switch (nextExpandMode) {
			case 1:
				page = (int)Math.ceil(MathUtils.divide(this.recNo, this.getExpandRowsCount()));
				if (page <= 0) page = 1;
				getTopBuySellPanel1().setPageNumber(page);
				break;
			case 2:
				page = (int)Math.ceil(MathUtils.divide(this.recNo, this.getRowsCount()));
				if (page <= 0) page = 1;
				getTopBuySellPanel1().setPageNumber(page);
				break;
		}
	}


	public void resetExpand() {
		nextExpandMode = 1;
		// Zeroing recNo on this screen does not change the record number held by the applet.
		recNo = 0;
		doExpand();
	}


	public void resize() {
		if (!this.isShowControlBar() && !this.isShowTitle()) {
			getTopBuySellPanel1().setLocation(0, 0);
		}
		// The screen is 25 pixels taller than the panel, and it is exactly as wide.
		this.setSize(getTopBuySellPanel1().getSize().width, getTopBuySellPanel1().getSize().height+25);
	}

	public void setAccount(String acc) {
	}

	public void setExpandRowsCount(int newExpandRowsCount) {
		expandRowsCount = newExpandRowsCount;
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		// There is no clamp to page 1 here, unlike ATopBuyScreen: the panel's page number is shown
		// as it is.
		setPage(getTopBuySellPanel1().getPageNumber());
	}
	public void setRowsCount(int newRowsCount) {
		rowsCount = newRowsCount;
	}

	public void setShowControlBar(boolean newShowControlBar) {
		showControlBar = newShowControlBar;
	}

	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String newTraderID) {}
	
	public void update(java.util.Observable observed, Object obj) {
		super.update(observed, obj);
		// Refreshes the page label after each observed update.
		setPageLabel();
	}
}
