/*
 * Shows a paged sector indicator table that can switch between a default and an expanded row count
 * while keeping the first record of the viewed page in sight. doExpand and doBackExpand change the
 * row count and set requestFlag; removeMessages stores that first record's 1-based index in recNo,
 * clears the panel and resets requestFlag to -1. requestMessage then either re-requests the
 * current sector page or, while the flag is 0 or 1, picks the page holding recNo. Because
 * removeMessages resets the flag, a row change only steers the page choice when requestMessage
 * runs before the next removeMessages.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.SectorMarketIndicatorPanel;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

public class ASectorMarketIndicatorScreen extends BaseMarketScreen {

	private SectorMarketIndicatorPanel sectorMarketIndicatorPanel1 = null;
	/**
	 * Row counts for the normal and expanded views, read from RowsCount and ExpandRowsCount with
	 * the panel's own row count as the default.
	 */
	private int defaultRow;
	private int expandRow;
	/**
	 * -1 for a normal request, 0 after doExpand and 1 after doBackExpand; requestMessage and
	 * removeMessages set it back to -1.
	 */
	private int requestFlag = -1;
	private int recNo = 0;

	/**
	 * Page saved by a zoom request so the next zoom request can swap back to it; 0 means nothing
	 * saved, and paging, normal requests and resetExpand clear it.
	 */
	private int zoomSavePage = 0;

	public ASectorMarketIndicatorScreen() {
		
		initialize();
	}

	public ASectorMarketIndicatorScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public ASectorMarketIndicatorScreen(java.awt.LayoutManager layout) {
		super(layout);
		initialize();
	}

	/**
	 * doBackExpand and doExpand only change the row count, the flag and the screen height; the
	 * page is chosen on the next requestMessage.
	 */
	public void doBackExpand() {
		requestFlag = 1;
		getSectorMarketIndicatorPanel1().setNumberOfRow(defaultRow);
		resize();
	}

	public void doExpand() {

		requestFlag = 0;
		getSectorMarketIndicatorPanel1().setNumberOfRow(expandRow);
		resize();
	}

	public String getAccount() {
		return null;
	}

	public String getSecSymbol() {

		return null;
	}

	private SectorMarketIndicatorPanel getSectorMarketIndicatorPanel1() {
		if (sectorMarketIndicatorPanel1 == null) {
			try {
				sectorMarketIndicatorPanel1 = new SectorMarketIndicatorPanel();
				sectorMarketIndicatorPanel1.setName("SectorMarketIndicatorPanel1");
				sectorMarketIndicatorPanel1.setBounds(0, 20, 773, 192);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return sectorMarketIndicatorPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ASectorMarketIndicatorScreen");
			setShowPageControlBar(true);
			setSize(800, 240);
			setShowTitleBar(true);
			setShowAllPage(true);
			this.add(getSectorMarketIndicatorPanel1(), getSectorMarketIndicatorPanel1().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}

		manageParameters();
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try {
			// In other styles this method sets no title, and any exception in the block is
			// ignored.
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			ASectorMarketIndicatorScreen aASectorMarketIndicatorScreen = new ASectorMarketIndicatorScreen();
			frame.add("Center", aASectorMarketIndicatorScreen);
			frame.setSize(aASectorMarketIndicatorScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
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
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getSectorMarketIndicatorPanel1()
				.getNumberOfRow());
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getSectorMarketIndicatorPanel1()
				.getNumberOfRow());
	}

	public void nextPage() {
		getSectorMarketIndicatorPanel1().nextPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void prevPage() {
		getSectorMarketIndicatorPanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void removeMessages() {
		// Records the first record of the current page before clearing, e.g. 10 rows on page 3
		// gives 10 × 2 + 1 = 21.
		recNo = (getSectorMarketIndicatorPanel1().getNumberOfRow() * (getPage() - 1)) + 1;
		super.removeMessages();
		getSectorMarketIndicatorPanel1().cancelRequest();
		getSectorMarketIndicatorPanel1().clear();

		// A sector reference of 0 or less sends the panel back to page 1 with status 0.
		if (getApplet().getSectorRefno() <= 0) {
			getSectorMarketIndicatorPanel1().setPage(1);
			getSectorMarketIndicatorPanel1().status = 0;
		}

		requestFlag = -1;
	}

	public void requestMessage() {
		if (requestFlag == -1) {
			// Re-requests the current page for a chosen sector: the page is set to -1 while
			// sectorRefNo changes and is then restored; with no page or a negative sector
			// reference the panel just goes to page 1.
			if (getSectorMarketIndicatorPanel1().getPageNumber() > 0 && getApplet().getSectorRefno() >= 0) {
				int sectorRef = getSectorMarketIndicatorPanel1().status;
				int page = getSectorMarketIndicatorPanel1().getPageNumber();
				getSectorMarketIndicatorPanel1().setPageNumber(-1);
				// A 'Y' keep status reuses the oldRef entry at the current status index and is
				// reset to 'N', so it applies to one request only.
				if (getApplet().getKeepStatus() == 'Y') {

					sectorRef = (int) getSectorMarketIndicatorPanel1().oldRef[sectorRef];
					getApplet().setKeepStatus('N');
				} else {
					// Otherwise the panel returns to status 0 and the first oldRef entry, and its
					// columns are reset for the fisbrk or fisstdx style; other styles keep their
					// columns.
					getSectorMarketIndicatorPanel1().status = 0;
					sectorRef = (int) getSectorMarketIndicatorPanel1().oldRef[0];
					if (isFisbrkStyle()) {
						getSectorMarketIndicatorPanel1().setColumns(getSectorMarketIndicatorPanel1().industryColumeSetting);
					} else if (isFisstdxStyle()) {
						getSectorMarketIndicatorPanel1().setColumns(getSectorMarketIndicatorPanel1().industryStdColumeSetting);
					}
				}

				getSectorMarketIndicatorPanel1().sectorRefNo = sectorRef;
				getSectorMarketIndicatorPanel1().setPageNumber(page);

			} else {
				getSectorMarketIndicatorPanel1().setPageNumber(1);
			}

			zoomSavePage = 0;
		} else {

			int page = 0;

			// A saved page means the last request was also a zoom, so current and saved pages are
			// swapped and repeated zoom requests alternate between two pages.
			if (!(zoomSavePage == 0)) {
				int temp = getSectorMarketIndicatorPanel1().getPageNumber();
				getSectorMarketIndicatorPanel1().setPageNumber(zoomSavePage);
				zoomSavePage = temp;
			} else {
				zoomSavePage = getSectorMarketIndicatorPanel1().getPageNumber();

				// pick the page that still shows the first record seen before the row count changed
				switch (requestFlag) {
				case 0:
					// Taking divide's result as the quotient, recNo 21 with 30 expanded rows gives
					// 0.7, rounded up to page 1, and recNo 31 with 10 default rows gives 3.1,
					// rounded up to page 4, which starts at record 31.
					page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
					// recNo is 0 after resetExpand, which would give page 0, so results of 0 or
					// less become page 1.
					if (page <= 0)
						page = 1;
					getSectorMarketIndicatorPanel1().setPageNumber(page);
					break;
				case 1:
					page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
					if (page <= 0)
						page = 1;
					getSectorMarketIndicatorPanel1().setPageNumber(page);
					break;

				}
			}

			requestFlag = -1;
		}

	}

	/**
	 * Returns to the default rows on page 1 and forgets the recorded record and the zoom page.
	 */
	public void resetExpand() {
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		getSectorMarketIndicatorPanel1().setNumberOfRow(defaultRow);
		getSectorMarketIndicatorPanel1().setPageNumber(1);

	}

	public void resize() {
		// The screen height follows the panel and its top offset, so expanding grows the screen.
		setSize(getSize().width, getSectorMarketIndicatorPanel1().getSize().height + getSectorMarketIndicatorPanel1().getLocation().y);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getSectorMarketIndicatorPanel1().getPageNumber());
		setAllPage(getSectorMarketIndicatorPanel1().getPageCount());
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}

	public void update(java.util.Observable fisClient, Object o) {
		super.update(fisClient, o);
		setPageLabel();
	}

	public void updateScreen() {
		setPageLabel();
	}

}
