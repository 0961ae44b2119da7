/*
 * Builds a screen that stacks a MarketIndicator1_1Panel summary above a paged sector indicator
 * table. update() parses each observed message into a SectorMarketIndicatorAll and hands it to the
 * summary panel, then refreshes the page label from the sector panel. initialize() reads a
 * "vaxStyle" flag from the screen's properties and, when it is set, moves both panels to the left
 * edge and places the table directly under the summary. requestMessage() chooses the sector
 * panel's reference number from its oldRef array, guided by the applet's keep-status flag. It then
 * re-requests the current page.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.market.data.SectorMarketIndicatorAll;
import com.fs.fisweb.market.screen.component.MarketIndicator1_1Panel;
import com.fs.fisweb.market.screen.component.SectorMarketIndicatorPanel;
import com.fs.fisweb.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BMarketIndicatorNewSectorFullScreen extends BaseMarketScreen {
	/**
	 * Lazily created by its getter; it holds the paging state and the status index that
	 * requestMessage() reads.
	 */
	private SectorMarketIndicatorPanel sectorMarketIndicatorPanel1 = null;
	private MarketIndicator1_1Panel marketIndicator1_1Panel = null;

	public BMarketIndicatorNewSectorFullScreen() {
		super();
		initialize();
	}

	/**
	 * @param applet
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public BMarketIndicatorNewSectorFullScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	/**
	 * @param mgr
	 *            java.awt.LayoutManager
	 */
	public BMarketIndicatorNewSectorFullScreen(LayoutManager mgr) {
		// initialize() is skipped here, so no panels are added and vaxStyle is never read.
		super(mgr);
	}

	@Override
	public String getAccount() {
		return null;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the marketIndicator1_1Panel property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MarketIndicator1_1Panel
	 */
	private MarketIndicator1_1Panel getMarketIndicator1_1Panel() {
		if (marketIndicator1_1Panel == null) {
			try {
				marketIndicator1_1Panel = new MarketIndicator1_1Panel();
				marketIndicator1_1Panel.setName("MarketIndicator1_1Panel");
				// The height of 152 is what the vax-style step uses to place the table below this
				// panel.
				marketIndicator1_1Panel.setBounds(8, 20, 790, 152);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return marketIndicator1_1Panel;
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
				// The same array is used as both the current and the default column setting.
				String[] columnSetting = { "Blank,2,L", "Sector,140,L,INDUSTRY", "Prior,80,R", "Index,80,R",
						"Change,80,R,CHANGE", "PercentChange,80,R,%CHANGE", "Volume,140,R", "Value ,110,R,VALUE (T)",
						"PercentMkt,66,R,%MKT", ",3,C" };
				sectorMarketIndicatorPanel1.setColumnSettings(columnSetting);
				sectorMarketIndicatorPanel1.setColumnSettingDefault(columnSetting);
				// Without vax style, the table sits at x=0, y=170.
				sectorMarketIndicatorPanel1.setBounds(0, 170, 766, 300);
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
		try {
			setName("BMarketIndicatorFullScreen");
			setShowPageControlBar(true);
			setSize(800, 491);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getSectorMarketIndicatorPanel1(), getSectorMarketIndicatorPanel1().getName());
			add(getMarketIndicator1_1Panel(), getMarketIndicator1_1Panel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		if (getMarketIndicator1_1Panel().isSetMarket()) {
			this.setTitle("MARKET INDICATORS");
		} else {
			this.setTitle("SME MARKET INDICATORS");
		}
		this.setBackground(getApplet().getColorField("BASE1").getBackground());
		this.setForeground(getApplet().getColorField("BASE1").getForeground());
		// Must run before the vaxStyle check below, which otherwise would see only the field's
		// initial false.
		manageParameters();

		// vax style: align both panels to the left edge and stack the sector panel directly below
		if (isVaxStyle()) {
			getMarketIndicator1_1Panel().setLocation(0, getMarketIndicator1_1Panel().getLocation().y);
			// With the bounds set in the getter, y = 20 + 152 = 172, so the table starts right
			// where the summary panel ends.
			int y = getMarketIndicator1_1Panel().getLocation().y + getMarketIndicator1_1Panel().getSize().height;
			getSectorMarketIndicatorPanel1().setLocation(0, y);
		}
	}

	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			BMarketIndicatorNewSectorFullScreen aBMarketIndicatorFullScreen;
			aBMarketIndicatorFullScreen = new BMarketIndicatorNewSectorFullScreen();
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

	/**
	 * Set only by setVaxStyle(); initialize() reads it once, so changing it later does not move
	 * the panels.
	 */
	private boolean vaxStyle = false;

	private void manageParameters() {
		// The current value is passed as the third argument along with the "vaxStyle" key, and
		// whatever comes back is stored.
		setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "vaxStyle", isVaxStyle()));
	}

	@Override
	public void nextPage() {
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
		// When the sector reference number is zero or negative, both the page and the panel's
		// status index are reset, so the next request starts from page 1 with status 0.
		if (getApplet().getSectorRefno() <= 0) {
			getSectorMarketIndicatorPanel1().setPage(1);
			getSectorMarketIndicatorPanel1().status = 0;
		}

	}

	@Override
	public void requestMessage() {
		// The saved page is restored last, after sectorRefNo has been set, so that call runs with
		// the chosen reference. The status index must be a valid position in oldRef.
		if (getSectorMarketIndicatorPanel1().getPageNumber() > 0 && getApplet().getSectorRefno() >= 0) {
			int n = getSectorMarketIndicatorPanel1().status;
			int page = getSectorMarketIndicatorPanel1().getPageNumber();
			getSectorMarketIndicatorPanel1().setPageNumber(-1);
			// 'Y' keeps the current status and reads its reference, for example status 2 →
			// oldRef[2]. The flag is then set to 'N', so it applies to one request only.
			if (getApplet().getKeepStatus() == 'Y') {
				n = (int) getSectorMarketIndicatorPanel1().oldRef[n];
				getApplet().setKeepStatus('N');
			} else {
				// Any other flag value resets the status to 0, takes oldRef[0] and restores the
				// industry column layout.
				getSectorMarketIndicatorPanel1().status = 0;
				n = (int) getSectorMarketIndicatorPanel1().oldRef[0];
				getSectorMarketIndicatorPanel1().setColumns(getSectorMarketIndicatorPanel1().industryColumeSetting);
			}
			getSectorMarketIndicatorPanel1().sectorRefNo = n;
			getSectorMarketIndicatorPanel1().setPageNumber(page);
		} else {
			getSectorMarketIndicatorPanel1().setPageNumber(1);
		}
	}

	@Override
	public void resize() {
		// The width is kept, and the height is the sum of the summary panel's height and the
		// table's height.
		this.setSize(getSize().width,
				getMarketIndicator1_1Panel().getSize().height + getSectorMarketIndicatorPanel1().getSize().height);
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

	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	@Override
	public void update(Observable o, Object arg) {
		super.update(o, arg);
		// The base update runs first, and then the parsed data goes to the summary panel before
		// the page label is refreshed.
		SectorMarketIndicatorAll mkt = SectorMarketIndicatorAll.parse(o);
		getMarketIndicator1_1Panel().setIndicator(mkt);
		setPageLabel();
	}

	public void updateScreen() {
		this.setPageLabel();
	}
}
