/*
 * Builds a screen that shows a market indicator panel above a paged sector indicator table. Each
 * panel is created lazily by its getter, then added once in initialize(), which also sets the
 * title and the colours. Paging is handed to the sector panel, and after every page change or data
 * update setPageLabel() copies that panel's page number and page count into the screen's page
 * control. removeMessages() and requestMessage() work as a pair: the first cancels the sector
 * panel's request, and the second decides which page the panel shows next.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.screen.component.MarketIndicator1Panel;
import com.fs.fisweb.market.screen.component.SectorMarketIndicatorPanel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BMarketIndicatorFullScreen extends BaseMarketScreen {
	/**
	 * Stays null until the first getter call; every later call returns the same instance.
	 */
	private MarketIndicator1Panel marketIndicator1Panel1 = null;
	private SectorMarketIndicatorPanel sectorMarketIndicatorPanel1 = null;

	public BMarketIndicatorFullScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public BMarketIndicatorFullScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param mgr
	 *            java.awt.LayoutManager
	 */
	public BMarketIndicatorFullScreen(LayoutManager mgr) {
		// Unlike the other constructors, this one does not call initialize(), so neither panel is
		// added.
		super(mgr);
	}

	@Override
	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the marketIndicator1Panel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MarketIndicator1Panel
	 */
	private MarketIndicator1Panel getMarketIndicator1Panel1() {
		// handleException has an empty body, so if construction throws, the field stays null and
		// null is returned; the next call tries to build the panel again.
		if (marketIndicator1Panel1 == null) {
			try {
				marketIndicator1Panel1 = new MarketIndicator1Panel();
				marketIndicator1Panel1.setName("MarketIndicator1Panel1");
				// Only the position is set; the panel keeps whatever size it gives itself.
				marketIndicator1Panel1.setLocation(8, 20);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return marketIndicator1Panel1;
	}

	@Override
	public String getSecSymbol() {
		return null;
	}

	/**
	 * Return the sectorMarketIndicatorPanel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.SectorMarketIndicatorPanel
	 */
	private SectorMarketIndicatorPanel getSectorMarketIndicatorPanel1() {
		if (sectorMarketIndicatorPanel1 == null) {
			try {
				sectorMarketIndicatorPanel1 = new SectorMarketIndicatorPanel();
				sectorMarketIndicatorPanel1.setName("SectorMarketIndicatorPanel1");
				// The same array is passed as both the current and the default column setting, so
				// both start out identical.
				String[] columnSetting = { "Blank,2,L", "Sector,140,L,INDUSTRY", "Prior,80,R", "Index,80,R",
						"Change,80,R,CHANGE", "PercentChange,80,R,%CHANGE", "Volume,140,R", "Value ,110,R,VALUE (T)",
						"PercentMkt,66,R,%MKT", ",3,C" };
				sectorMarketIndicatorPanel1.setColumnSettings(columnSetting);
				sectorMarketIndicatorPanel1.setColumnSettingDefault(columnSetting);
				// y=173 puts the table below the indicator panel, which starts at y=20.
				sectorMarketIndicatorPanel1.setBounds(0, 173, 767, 300);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return sectorMarketIndicatorPanel1;
	}

	@Override
	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		// Any failure in this block goes to the empty handleException, so the title and colour
		// steps below still run.
		try {
			setName("BMarketIndicatorFullScreen");
			setShowPageControlBar(true);
			setSize(800, 491);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getMarketIndicator1Panel1(), getMarketIndicator1Panel1().getName());
			add(getSectorMarketIndicatorPanel1(), getSectorMarketIndicatorPanel1().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// The title depends on the indicator panel's isSetMarket() flag.
		if (getMarketIndicator1Panel1().isSetMarket()) {
			this.setTitle("MARKET INDICATORS");
		} else {
			this.setTitle("SME MARKET INDICATORS");
		}
		// Both colours come from the applet's "BASE1" colour field, so this screen matches that
		// scheme.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Standalone launcher: the frame takes the screen's 800x491 size, and closing the
			// window ends the JVM.
			Frame frame = new Frame();
			BMarketIndicatorFullScreen aBMarketIndicatorFullScreen;
			aBMarketIndicatorFullScreen = new BMarketIndicatorFullScreen();
			frame.add("Center", aBMarketIndicatorFullScreen);
			frame.setSize(aBMarketIndicatorFullScreen.getSize());

			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of " + "com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	@Override
	public void nextPage() {
		// The sector panel moves the page first, and then the label is resynced from it.
		getSectorMarketIndicatorPanel1().nextPage();
		setPageLabel();
	}

	@Override
	public void prevPage() {
		getSectorMarketIndicatorPanel1().prevPage();
		setPageLabel();
	}

	@Override
	public void removeMessages() {
		super.removeMessages();
		getSectorMarketIndicatorPanel1().cancelRequest();
		// The page is reset to 1 only when the applet's sector reference number is zero or
		// negative; otherwise the current page is left for the next requestMessage().
		if (getApplet().getSectorRefno() <= 0) {
			getSectorMarketIndicatorPanel1().setPage(1);
		}
	}

	@Override
	public void requestMessage() {
		// A positive page together with a non-negative sector reference number re-requests the
		// current page. The page number passes through -1 before it is restored (for example 3 →
		// -1 → 3), so the restoring call always differs from the value just set. The reference
		// number is then cleared to 0. Any other case, such as page 0, starts again at page 1.
		if (getSectorMarketIndicatorPanel1().getPageNumber() > 0 && getApplet().getSectorRefno() >= 0) {
			int page = getSectorMarketIndicatorPanel1().getPageNumber();
			getSectorMarketIndicatorPanel1().setPageNumber(-1);
			getSectorMarketIndicatorPanel1().setPageNumber(page);
			getApplet().setSectorRefno(0);
		} else {
			getSectorMarketIndicatorPanel1().setPageNumber(1);
		}
	}

	@Override
	public void resize() {
		// Keeps the width and sets the height to the two panels' heights added together.
		this.setSize(getSize().width,
				getMarketIndicator1Panel1().getSize().height + getSectorMarketIndicatorPanel1().getSize().height);
	}

	/**
	 * @param acc
	 *            java.lang.String
	 */
	@Override
	public void setAccount(String acc) {
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		this.setPage(getSectorMarketIndicatorPanel1().getPageNumber());
		this.setAllPage(getSectorMarketIndicatorPanel1().getPageCount());
	}

	/**
	 * @param sym
	 *            java.lang.String
	 */
	@Override
	public void setSymbol(String sym) {
	}

	/**
	 * @param trd
	 *            java.lang.String
	 */
	@Override
	protected void setTrader(String trd) {
	}

	@Override
	public void update(Observable o, Object arg) {
		// The base class handles the update first, so the page count read afterwards reflects it.
		super.update(o, arg);
		setPageLabel();
	}

	public void updateScreen() {
		this.setPageLabel();
	}
}
