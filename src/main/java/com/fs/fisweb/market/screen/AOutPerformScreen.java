/*
 * Shows a paged table of per-symbol price and volume figures under a label giving the total market
 * value. The table and label are created lazily and added in initialize. Paging calls go to the
 * table, and the table's page numbers are then copied to the screen's page label. update and
 * updateBsctByTime both refresh the total from today's market indicator entry for the .SET sector.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.OutPerformPanel;
import com.fs.fisweb.utils.KnFormat;

import java.awt.Label;
import java.util.Observable;

public class AOutPerformScreen extends BaseMarketScreen {

	private OutPerformPanel outPerformPanel = null;
	private Label totalValueLabel = null;

	public AOutPerformScreen() {
		super();
		initialize();
	}

	public AOutPerformScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AOutPerformScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	public String getAccount() {
		return null;
	}

	/**
	 * Built on first use. The same column array becomes both the current and the default settings.
	 * Two entries have empty names and only a width and an alignment.
	 */
	private OutPerformPanel getOutPerformPanel1() {
		if (outPerformPanel == null) {
			try {
				outPerformPanel = new OutPerformPanel();
				outPerformPanel.setName("OutPerformPanel1");
				String[] columnSettings = { "Symbol,90,L",
						"AveragePrice5Day,75,R", "HighPrice5Day,63,R",
						"LowPrice5Day,63,R", "AverageVolume5Day,95,R",
						",7,C", "Volume,100,R", "PercentVolumnChange,70,R",
						"PercentBuy,70,R", "AveragePrice,70,R",
						"LastPrice,70,R", ",5,C" };
				outPerformPanel.setColumnSettings(columnSettings);
				outPerformPanel.setColumnSettingDefault(columnSettings);
				outPerformPanel.setLocation(-1, 50);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return outPerformPanel;
	}

	public java.awt.Dimension getScreenSize() {
		return this.getSize();
	}

	public String getSecSymbol() {
		return null;
	}

	/**
	 * The dialog font set first is replaced by the shared screen font, and resize later moves the
	 * label to (86, 20).
	 */
	private Label getTotalValueLabel() {
		if (totalValueLabel == null) {
			try {
				totalValueLabel = new Label();
				totalValueLabel.setName("TotalValueLabel");
				totalValueLabel.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				totalValueLabel.setText("TOTAL MARKET:");
				totalValueLabel.setBounds(65, 23, 280, 20);
				totalValueLabel.setFont(IFisScreenParameter.getSelf().getFont(
						java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalValueLabel;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable ivjExc) {
	}

	private void initialize() {
		try {
			setName("AOutPerformScreen");
			setShowPageControlBar(true);
			setSize(800, 477);
			setShowTitleBar(true);
			setShowAllPage(false);
			add(getTotalValueLabel(), getTotalValueLabel().getName());
			add(getOutPerformPanel1(), getOutPerformPanel1().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		this.setTitle("VOLUME OUT PERFORM     (Total Value > 10 M.Baht)");

		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));
	}

	public static void main(java.lang.String[] args) {
		try {

			java.awt.Frame frame = new java.awt.Frame();
			AOutPerformScreen aOutPerformScreen;
			aOutPerformScreen = new AOutPerformScreen();
			frame.add("Center", aOutPerformScreen);
			frame.setSize(aOutPerformScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void nextPage() {

		this.getOutPerformPanel1().nextPage();
		this.setPageLabel();

	}

	public void prevPage() {

		this.getOutPerformPanel1().prevPage();
		this.setPageLabel();

	}

	/**
	 * Copies the screen's page number to the table before cancelling and clearing, so the table
	 * stays on the page the screen shows.
	 */
	public void removeMessages() {

		super.removeMessages();
		this.getOutPerformPanel1().setPageNumber(this.getPage());
		this.getOutPerformPanel1().cancelRequest();
		this.getOutPerformPanel1().clear();

	}

	/**
	 * A new request only resets the table to page 1.
	 */
	public void requestMessage() {
		this.getOutPerformPanel1().setPageNumber(1);
	}

	/**
	 * The table starts 20 pixels down when either the title bar or the control bar shows, plus the
	 * label height. So with a 20-pixel label it sits at y 40. The screen then takes the table's
	 * width and its height plus that offset.
	 */
	public void resize() {

		int y = (!this.isShowPageControlBar() && !this.isShowTitleBar()) ? 0
				: 20;

		getTotalValueLabel().setLocation(86, 20);
		y = y + getTotalValueLabel().getSize().height;

		getOutPerformPanel1().setLocation(0, y);
		getOutPerformPanel1().setTableGab(10);
		getOutPerformPanel1().resize();
		this.setSize(getOutPerformPanel1().getSize().width,
				getOutPerformPanel1().getSize().height + y);
	}

	public void setAccount(String acc) {
	}

	/**
	 * Does nothing when there is no indicator for today. Otherwise the .SET sector's reference
	 * number is the key into today's indicator map, and its total value is formatted with
	 * KnFormat.getDtoS2 at width 14.
	 */
	public void setMarketIndicatorTitle() {

		MarketIndicator mi = this.getApplet().getMsgM()
				.getMarketIndicatorTable().getTodayMarketIndicator();
		if (mi != null) {
			Sector sect = SectorsTable.getIndexByName(".SET");
			MarketIndicator setMi = (MarketIndicator) mi
					.getTodayMarketIndicatorHash().get(
							(int) sect.getSectorRefNumber());
			getTotalValueLabel().setText(
					"TOTAL MARKET VALUE : "
							+ KnFormat.getDtoS2(setMi.getTotalValue(), 14));
		}

	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(this.getOutPerformPanel1().getPageNumber());
		setAllPage(this.getOutPerformPanel1().getPageCount());
	}

	public void setSymbol(String s) {
	}

	public void setTrader(String t) {
	}

	/**
	 * Refreshes the page numbers and the total after the base update.
	 */
	public void update(Observable o, Object obj) {

		super.update(o, obj);
		this.setPageLabel();
		this.setMarketIndicatorTitle();

	}

	/**
	 * Each time-based update only refreshes the total value label.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
		this.setMarketIndicatorTitle();
	}
}
