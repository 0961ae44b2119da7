/*
 * Shows the exclude-DW most-active ranking in one MostActiveStocksPanel, with a total market value
 * label beside the title and a choice between a default and an expanded row count. initialize
 * builds the panel and label, reads the screen properties, then applies visibility, colours, size
 * and market type. doExpand and doBackExpand change the row count at once but leave the page to
 * requestMessage, which uses the first-record number saved by removeMessages and a saved page to
 * land on a matching page. update refreshes the page label and the total value for the .SET or
 * .MAI index chosen by the market type.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.component.ClipboardMapTable;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.screen.component.MostActiveStocksPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AMostStocksActiveExcludeDWScreen extends BaseMarketScreen {
	private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private Label ivjTotalValueLabel = null;
	private int marketType = 0;
	private int defaultRow;
	private int expandRow;
	/**
	 * -1 means no row change is pending, 0 means rows were just expanded and 1 means they were
	 * just collapsed; requestMessage reads it once and resets it.
	 */
	private int requestFlag = -1;
	/**
	 * Number of the first record on the page shown when removeMessages last ran; requestMessage
	 * finds that record's page under the new row count.
	 */
	private int recNo = 0;
	/**
	 * Page kept from before the last expand or collapse so the next toggle can swap back to it; 0
	 * means nothing is saved.
	 */
	private int zoomSavePage = 0;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showTotalValue = false;
	private boolean showCopy = true;

	public AMostStocksActiveExcludeDWScreen() {
		super();
		initialize();
	}

	/**
	 * @param app
	 *            com.fs.fisweb.applet.MainApplet
	 */
	public AMostStocksActiveExcludeDWScreen(MainApplet app) {
		super(app);
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public AMostStocksActiveExcludeDWScreen(LayoutManager layout) {
		super(layout);
	}

	public void copyToClipboard() {
		int row = getMostActiveStocksPanel1().getNumberOfRow() + 2;
		int col = getMostActiveStocksPanel1().getColumnSettings().length;
		ClipboardMapTable buffer = ClipboardMapTable
				.allocateTable(row, col);
		buffer.addSubTable(getMostActiveStocksPanel1()
				.getClipBoardString(), 0, 0, row, col);
		buffer.copyToClipboard();
	}

	public final void doBackExpand() {
		// Only switches to the default row count and marks the change; the page is recalculated
		// later in requestMessage.
		requestFlag = 1;
		getMostActiveStocksPanel1().setNumberOfRow(this.defaultRow);
		resize();
	}

	public void doExpand() {
		requestFlag = 0;
		getMostActiveStocksPanel1().setNumberOfRow(this.expandRow);
		resize();
	}

	public java.lang.String getAccount() {
		return null;
	}

	public int getMarketType() {
		return marketType;
	}

	/**
	 * Return the MostActiveStocksPanel1 property value.
	 * 
	 * @return com.fs.fisweb.market.screen.component.MostActiveStocksPanel
	 */
	private MostActiveStocksPanel getMostActiveStocksPanel1() {
		if (ivjMostActiveStocksPanel1 == null) {
			try {
				ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
				ivjMostActiveStocksPanel1
						.setName("MostActiveStocksPanel1");
				ivjMostActiveStocksPanel1.setBounds(0, 25, 778, 395);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMostActiveStocksPanel1;
	}

	public java.lang.String getSecSymbol() {
		return null;
	}

	/**
	 * Return the TotalValueLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getTotalValueLabel() {
		if (ivjTotalValueLabel == null) {
			try {
				ivjTotalValueLabel = new Label();
				ivjTotalValueLabel.setName("TotalValueLabel");
				ivjTotalValueLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjTotalValueLabel.setText("TOTAL MARKET:");
				ivjTotalValueLabel.setBounds(270, 1, 280, 19);
				// This font replaces the dialog font set above.
				ivjTotalValueLabel.setFont(IFisScreenParameter.getSelf()
						.getFont(Font.BOLD, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalValueLabel;
	}

	public java.lang.String getTrader() {
		return null;
	}

	/**
	 * Called when an exception occurs while building the screen; it is
	 * ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveExcludeDWType());
			setName("AMostStocksActiveExcludeDWScreen");
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);

			setAdjustPosition(false);

			setSize(800, 450);
			add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1()
					.getName());
			add(getTotalValueLabel(), getTotalValueLabel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Runs after the panel exists, because both row counts default to its current row count,
		// and before the visibility and sizing below, which use the flags it reads.
		manageParameters();

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

		try {
			// Any exception in this style branch is dropped, so the title may stay unset.
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(
						getBackground("BASE6"));
				getControlBarPanel().setForeground(
						getForeground("BASE6"));
			} else {
				setTitle("MOST ACTIVE LOCAL STOCKS BY VALUE");
			}
		} catch (Exception e) {
		}

		// The label is hidden when showTotalValue is true; otherwise it shows only together with
		// the control bar.
		if (isShowTotalValue()) {
			getTotalValueLabel().setVisible(false);
		} else {
			getTotalValueLabel().setVisible(isShowControlBar());
		}
		setShowPageControlBar(isShowControlBar());
		setShowTitleBar(isShowTitle());
		resize();

		setShowCopyClipboard(isShowCopy());
		
		// Gives the label the control bar's colours, which the fisstdx style branch may have set
		// to BASE6.
		getTotalValueLabel().setBackground(
				getControlBarPanel().getBackground());
		getTotalValueLabel().setForeground(
				getControlBarPanel().getForeground());
		// Read last and passed through setMarketType, which also forwards the value to the panel.
		setMarketType(Parameter.getParameterInt(
				getPropertiesScreen(), "MarketType",	0));
	}

	public boolean isShowControlBar() {
		return showControlBar;
	}

	private boolean isShowCopy() {
		return showCopy;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	public boolean isShowTotalValue() {
		return showTotalValue;
	}

	public static void main(java.lang.String[] args) {
		try {
			Frame mainFrame = new Frame();
			AMostStocksActiveExcludeDWScreen aAMostStocksActiveScreen = new AMostStocksActiveExcludeDWScreen();
			mainFrame.add("Center", aAMostStocksActiveScreen);
			mainFrame.setSize(aAMostStocksActiveScreen.getSize());
			mainFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			mainFrame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads the screen settings from the screen properties.
	 */
	private void manageParameters() {

		// Both counts fall back to the panel's current row count, so without ExpandRowsCount
		// expanding leaves the row count unchanged.
		this.defaultRow = Parameter.getParameterInt(
				getPropertiesScreen(), "RowsCount",
				getMostActiveStocksPanel1().getNumberOfRow());
		this.expandRow = Parameter.getParameterInt(
				getPropertiesScreen(), "ExpandRowsCount",
				getMostActiveStocksPanel1().getNumberOfRow());

		setShowControlBar(Parameter.getParameterBoolean(
				getPropertiesScreen(), "ShowControlBar",
				isShowControlBar()));

		setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),
				"ShowTitle", isShowTitle()));

		setShowTotalValue(Parameter.getParameterBoolean(
				getPropertiesScreen(), "showTotalValue",
				isShowTotalValue()));

		setShowCopy(Parameter.getParameterBoolean(getPropertiesScreen(),
				"ShowClipboard", isShowCopy()));
	}

	public void nextPage() {
		getMostActiveStocksPanel1().nextPage();
		setPageLabel();
		// Manual paging drops the saved page, so the next toggle recalculates the page from recNo
		// instead of swapping.
		zoomSavePage = 0;
	}

	public void prevPage() {
		getMostActiveStocksPanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void removeMessages() {
		// remember the first record of the current page for re-paging
		this.recNo = (getMostActiveStocksPanel1().getNumberOfRow()
				* (getPage() - 1) + 1);
		super.removeMessages();
		getMostActiveStocksPanel1().cancelRequest();
		getMostActiveStocksPanel1().clear();
		// Clears the toggle flag so a later requestMessage goes to page 1 unless an expand or
		// collapse happens first.
		requestFlag = -1;
	}

	public void requestFocus() {
		getMostActiveStocksPanel1().requestFocus();
	}

	/**
	 * Picks the page to request: the first page normally, or after an
	 * expand/collapse the page holding the remembered record, swapping with
	 * the saved page when toggling back.
	 */
	public void requestMessage() {
		// With no toggle pending the panel goes to page 1. Otherwise a saved page is swapped with
		// the current one; if none is saved, the current page is saved and the page holding recNo
		// is computed, rounding up. For example, recNo 21 with 30 expanded rows gives ceil(21/30)
		// = 1, and with 10 default rows ceil(2.1) = 3. A result of 0 or less, as when recNo is 0,
		// becomes page 1.
		if (requestFlag == -1) {
			getMostActiveStocksPanel1().setPageNumber(1);
			zoomSavePage =  0;
		} else {
			int page = 0;
			if(zoomSavePage != 0){
				int temp = getMostActiveStocksPanel1().getPageNumber();
				getMostActiveStocksPanel1()
				.setPageNumber(zoomSavePage);
				zoomSavePage = temp;
			}else{
				zoomSavePage = getMostActiveStocksPanel1().getPageNumber();
				switch (requestFlag) {
				case 0:
					page = (int) Math.ceil(MathUtils.divide(this.recNo,
							this.expandRow));
					if (page <= 0) {
						page = 1;
					}
					getMostActiveStocksPanel1()
							.setPageNumber(page);
					break;
				case 1:
					page = (int) Math.ceil(MathUtils.divide(this.recNo,
							this.defaultRow));
					if (page <= 0) {
						page = 1;
					}
					getMostActiveStocksPanel1()
							.setPageNumber(page);
					break;
				}
			}
		}

		// Reset here so each expand or collapse affects only one request.
		requestFlag = -1;
	}

	public void resetExpand() {
		// Clears all toggle state and returns the panel to the default rows without resizing the
		// screen.
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		getMostActiveStocksPanel1().setNumberOfRow(this.defaultRow);
	}

	public void resize() {
		// When either bar shows, the label moves to the top row keeping its x position and the
		// panel sits directly under the control bar panel; the screen height is the panel's height
		// plus its y offset.
		if (isShowControlBar() || isShowTitle()) {
			getTotalValueLabel().setLocation(
					getTotalValueLabel().getLocation().x,
					0);
			getMostActiveStocksPanel1().setLocation(
					0, getControlBarPanel().getLocation().y + 
					getControlBarPanel().getSize().height);
		} else {
			getMostActiveStocksPanel1().setLocation(0, 0);
		}
		setSize(getMostActiveStocksPanel1().getSize().width,
				getMostActiveStocksPanel1().getSize().height
						+ getMostActiveStocksPanel1().getLocation().y);
	}

	public void setAccount(java.lang.String acc) {
	}

	/**
	 * Shows the total market value of the index for the current market type.
	 */
	public void setMarketIndicatorTitle() {
		MarketIndicator mi = getApplet().getMsgM()
				.getMarketIndicatorTable().getTodayMarketIndicator();

		// Does nothing until today's market indicator exists. Market type 1 reads the .MAI index
		// and any other value .SET, each looked up by the sector's reference number.
		if (mi != null) {
			Sector sect = null;
			if(getMarketType() != 1){
				sect = SectorsTable.getIndexByName(".SET");
			}else{
				sect = SectorsTable.getIndexByName(".MAI");
			}
			MarketIndicator setMi = (MarketIndicator) mi
					.getTodayMarketIndicatorHash().get(
							(int) sect.getSectorRefNumber());
			getTotalValueLabel().setText(
					"TOTAL MARKET : "
							+ KnFormat.getDtoS2(setMi.getTotalValue(),
									18));
		}
	}

	/**
	 * @param newMarketType	int
	 */
	public void setMarketType(int newMarketType) {
		// Only 0 and 1 are kept; any other value, such as 5, is logged and stored as 0. The result
		// is always forwarded to the panel.
		switch (newMarketType) {
		case 0:
		case 1:
			marketType = newMarketType;
			break;
		default:
			marketType = 0;
			IFisSystem.println("Invalid Market Type [" + newMarketType
					+ "] Use Default instead.");
			break;
		}

		getMostActiveStocksPanel1().setMarketType(marketType);
	}

	public void setOrder(java.lang.Object ord) {
	}

	private void setPageLabel() {
		setPage(getMostActiveStocksPanel1().getPageNumber());
		setAllPage(getMostActiveStocksPanel1().getPageCount());
	}

	public void setShowControlBar(boolean newShowControlBar) {
		showControlBar = newShowControlBar;
	}

	public void setShowCopy(boolean newShowCopy) {
		showCopy = newShowCopy;
	}

	public void setShowTitle(boolean newShowTitle) {
		showTitle = newShowTitle;
	}

	public void setShowTotalValue(boolean newShowTotalValue) {
		showTotalValue = newShowTotalValue;
	}

	public void setSymbol(java.lang.String s) {
	}

	public void setTrader(java.lang.String t) {
	}

	/**
	 * @param o
	 *            java.util.Observable
	 * @param obj
	 *            java.lang.Object
	 */
	public void update(Observable o, Object obj) {
		super.update(o, obj);
		setPageLabel();

		// Only the label text is updated here; the visibility set in initialize is left as it is
		// when showTotalValue is false.
		if (isShowTotalValue()) {
			getTotalValueLabel().setVisible(false);
		} else {
			setMarketIndicatorTitle();
		}
	}
}
