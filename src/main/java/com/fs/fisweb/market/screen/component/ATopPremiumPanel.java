/*
 * Shows a paged list of premium entries, each pairing a local and a foreign security, in a grid
 * that uses two rows per entry. Changing the page goes through setCurPage, which builds an APM
 * request for the current flag, page and page size and hands it to changeMessage. update parses
 * each incoming message into APMDataAll and drops it unless its type, flag and page match. An
 * accepted message updates lastPage and apmAll and is drawn by setGridValue. Row count and window
 * style are read from screen parameters in initScreenVariable, and a mouse press on the grid opens
 * GridMenu actions.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.GridMenu;
import com.fs.fisweb.base.screen.component.PopupMenuScreen;
import com.fs.fisweb.market.data.APMData;
import com.fs.fisweb.market.data.APMDataAll;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.APM;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.util.Observable;

/**
 * Implements ColumnSelectable so the grid, given this panel in initialize through
 * setColumnSelectTable, can read and replace its column settings.
 */
public class ATopPremiumPanel extends com.fs.fisweb.base.BasePanel  implements ColumnSelectable{
	private PopupMenuScreen pPopupMenu = null;
	private static MainApplet MAIN_APPLET;

	/**
	 * Candidate values for flag; update accepts a message only when its flag equals the panel's
	 * flag, ignoring case.
	 */
	public static String TOP_PREMIUM = "T";
	public static String LOW_PREMIUM = "L";

	private String flag;
	/**
	 * One-based page number; generateAPM produces no request when it is zero or less.
	 */
	private long curPage = 1;
	/**
	 * Taken from the last accepted message and used as the upper bound in nextPage.
	 */
	private long lastPage = 1;

	private int winStyle = -1;
	/**
	 * Entries per page; the grid always holds twice this many rows, one for the local and one for
	 * the foreign side of each entry.
	 */
	private int numberOfRow = 5;
	private APMDataAll apmAll;
	private DPCompare compare;
	private DPCompare compareForeign;

	/**
	 * The first field of each entry matches the column types tested in setGridValue, such as
	 * Symbol, BidVol or PcPremium.
	 */
	private String[] columnSettings = new String[] { "Blank,2,L", "Symbol,80,L",
			"BidVol,90,R,BID_VOL", "Bid,90,R,BID", "Offer,90,R,OFFER",
			"OfferVol,100,R,OFFER_VOL", "Last,90,R,LAST", "LastVol,80,R,LAST_VOL",
			"Premium,75,R,PREMIUM", "PcPremium,65,R,%PRE", " ,4,R" };
	private ScsGrid ivjTopPremiumGrid = null;

	private String[] columnSettingAll;
	private String[] columnSettingDefault;


	class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		/**
		 * Only presses whose source is the grid are acted on; the other mouse callbacks do
		 * nothing.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == ATopPremiumPanel.this.getTopPremiumGrid())
				connEtoC1(e);
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	public ATopPremiumPanel() {
		super();

		initialize();

	}


	/**
	 * Unlike the no-argument constructor, this one skips initialize, so no grid, listener or popup
	 * menu is attached.
	 */
	public ATopPremiumPanel( java.awt.LayoutManager layoutM ) {
		super( layoutM );
	}


	protected boolean checkCancelMessage(int msg_no, MessageBase message) {
		return true;
	}


	protected boolean checkRequestMessage(int msg_no, MessageBase message) {
		return true;
	}


	public void clear() {
		setRepaint(false);

		try {
			// Bounds are read from the grid on every pass, so the loops cover its current size; a
			// failure is only logged, and repaint is switched back on either way.
			for (int i = 0; i < getTopPremiumGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getTopPremiumGrid().getNumberOfColumns(); j++) {
					getTopPremiumGrid().setGridCell(i, j, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ATopPremiumPanel : clear");
		}

		setRepaint(true);
	}


	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		try {
			topPremiumGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	/**
	 * Example: flag "T", curPage 2, numberOfRow 5 gives a request for page 2 with 5 lines; a null
	 * result is still passed on by setMessage.
	 */
	private APM generateAPM() {
		if (getCurPage() <= 0)
			return null;
		APM apm = new APM(getScreen());
		apm.setFlag(getFlag());
		apm.setCurPage(getCurPage());
		apm.setLinePerPage(getNumberOfRow());
		return apm;
	}


	public APMDataAll getApmAll() {
		return apmAll;
	}


	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}


	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}


	public String[] getColumnSettings() {
		return columnSettings;
	}


	public long getCurPage() {
		return curPage;
	}


	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}


	public String getFlag() {
		return flag;
	}


	public ScsGrid getGridToSetting() {
		return getTopPremiumGrid();
	}


	public long getLastPage() {
		return lastPage;
	}


	public int getNumberOfRow() {
		return numberOfRow;
	}


	/**
	 * Creates the grid on first use with one placeholder column and numberOfRow * 2 rows, which is
	 * 10 with the default of 5; later calls return the same grid.
	 */
	private ScsGrid getTopPremiumGrid() {
		if (ivjTopPremiumGrid == null) {
			try {
				ivjTopPremiumGrid = new ScsGrid();
				ivjTopPremiumGrid.setName("TopPremiumGrid");
				String[] newColumnSettings = new String[] { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };
				ivjTopPremiumGrid.setColumnSettings(newColumnSettings);
				ivjTopPremiumGrid.setNumberOfRows(numberOfRow * 2);
				ivjTopPremiumGrid.setEnabled(false);
				ivjTopPremiumGrid.setCustomizeGrid(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjTopPremiumGrid;
	}


	public int getWinStyle() {
		return winStyle;
	}


	private void handleException(java.lang.Throwable exception) {
	}


	private void initConnections() throws java.lang.Exception {
		getTopPremiumGrid().addMouseListener(ivjEventHandler);
	}


	/**
	 * MAIN_APPLET is static, so every instance shares the applet fetched last.
	 * setColumnSelectTable sits outside the try, so it still runs if an earlier step throws.
	 */
	private void initialize() {
		try {
			this.setName("APMForeignPanel");
			this.setSize(750, 300);
			this.add(getTopPremiumGrid(), getTopPremiumGrid().getName());

			initConnections();

			this.pPopupMenu = new PopupMenuScreen();
			this.add(this.pPopupMenu);
			MAIN_APPLET = MsgManager.getInstance().getApplet();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.getTopPremiumGrid().setColumnSelectTable(this);
	}


	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		compareForeign = new DPCompare(getSchema());

		getTopPremiumGrid().setHeaderBackground(getBackground("TITLE1"));
		getTopPremiumGrid().setHeaderColor(getForeground("TITLE1"));
		this.setBackground(getBackground("BASE1"));

		// Request sending stays off while parameters are read and setMessage registers the request
		// for the current page, and it is switched on only afterwards.
		this.setSendRequestMessage(false);
		manageParameters();

		// winStyle starts at -1, so the header effect is applied only when the WindowStyle
		// parameter supplies a positive value.
		if (getWinStyle() > 0) {
			getTopPremiumGrid().setHeaderEffect(getWinStyle());
			getTopPremiumGrid().refresh();
		}
		setMessage();

		this.setSendRequestMessage(true);
		// columnSettingDefault refers to the same array as columnSettings. columnSettingAll is an
		// element-by-element copy, so later changes to the elements of that array do not reach it.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for(int i=0;i<getColumnSettings().length;i++){
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}


	public static void main(String[] args) {
	}


	/**
	 * Each parameter falls back to the current value when absent. setNumberOfRow reshapes the grid
	 * only if RowsCount differs from the current row count.
	 */
	private void manageParameters() {
		setNumberOfRow(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));

	}


	/**
	 * Example: with curPage 3 and lastPage 3 nothing happens; otherwise the page goes up by one
	 * and setCurPage issues a new request.
	 */
	public void nextPage() {
		if (getCurPage() >= getLastPage())
			return;
		setCurPage(getCurPage() + 1);
	}


	/**
	 * Page 1 is the lower bound; a move goes through setCurPage and so sends a new request.
	 */
	public void prevPage() {
		if (getCurPage() <= 1)
			return;
		setCurPage(getCurPage() - 1);
	}


	public void resize() {
		getTopPremiumGrid().setLocation(0, 0);
		this.setSize(getTopPremiumGrid().getSize().width, getTopPremiumGrid()
				.getSize().height);
	}


	public void setApmAll(APMDataAll newApmAll) {
		apmAll = newApmAll;
	}


	/**
	 * Points both fields at the same array, without the column list refresh that setColumnSettings
	 * performs.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}


	/**
	 * The column list is rebuilt from the new settings before its parameters are applied, so
	 * setGridValue sees the new columns on its next run.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}


	/**
	 * Every page change, including those from nextPage and prevPage, rebuilds the request through
	 * setMessage.
	 */
	public void setCurPage(long newCurPage) {
		curPage = newCurPage;
		setMessage();
	}


	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}


	public void setFlag(String newFlag) {
		flag = newFlag;
	}


	/**
	 * row is incremented once for each non-null entry, so it equals i, and entry i is drawn on
	 * grid rows 2i (local) and 2i+1 (foreign). For example, entry 2 lands on rows 4 and 5. A null
	 * entry ends the loop, leaving the later rows empty.
	 */
	private void setGridValue(APMDataAll dataAll) {
		ColumnData cd = null;
		if (dataAll == null)
			return;

		setRepaint(false);

		try {
			clear();
			int row = -1;
			// each entry takes two grid rows: local on top, foreign below
			for (int i = 0; i < dataAll.getCount(); i++) {
				APMData apm = dataAll.getApmData(i);
				if (apm == null) {
					break;
				} else {
					// This is incremented before the security lookup, so an entry whose local or
					// foreign symbol is not in SecuritiesTable still keeps its two rows, which stay
					// empty after clear().
					row++;
					Securities sec;
					Securities secF;
					sec = SecuritiesTable.getSecBySymbol(apm.getLocal().getSecSymbol());
					secF = SecuritiesTable.getSecBySymbol(apm.getForeign().getSecSymbol());
					if (sec != null && secF != null) {
						// Both last prices are compared with their close prices before any field
						// of this entry is displayed through the comparators.
						compare.compareU(apm.getLocal().getLast(), sec.getClosePrice());
						compareForeign.compareU(apm.getForeign().getLast(), secF.getClosePrice());
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if(cd != null){
								if (cd.getType().equalsIgnoreCase("Symbol")) {
									// Not reached for an empty foreign symbol: SecuritiesTable has
									// no security for it, so the entry is left empty above.
									if(apm.getForeign().getSecSymbol().equals("")){
										break;
									}else{
										compare.setText(apm.getLocal().getSecSymbol());
										compare.displayField(getTopPremiumGrid(), i + row, col);
										compareForeign.setText(apm.getForeign().getSecSymbol());
										compareForeign.displayField(getTopPremiumGrid(), i + row + 1, col);
									}
								} else if (cd.getType().equalsIgnoreCase("BidVol")) {
									// Local volumes go through getDtoS2, while foreign volumes are
									// formatted with zero decimals. Prices below use the decimal
									// places of each side's own security.
									compare.setText(KnFormat.getDtoS2(apm.getLocal().getBidVol(), 9));
									compare.displayField(getTopPremiumGrid(), i + row,col);
									compareForeign.setText(KnFormat.getDouble(apm.getForeign().getBidVol(),0, true));
									compareForeign.displayField(getTopPremiumGrid(), i + row + 1, col);
								}else if (cd.getType().equalsIgnoreCase("Bid")) {
									compare.setText(KnFormat.getPrice(apm.getLocal().getBid(),'s', true,sec.getDecInPrice()));
									compare.displayField(getTopPremiumGrid(), i + row, col);
									compareForeign.setText(KnFormat.getPrice(apm.getForeign().getBid(),'s', true,secF.getDecInPrice()));
									compareForeign.displayField(getTopPremiumGrid(),i + row + 1, col);
								}else if (cd.getType().equalsIgnoreCase("Offer")) {
									compare.setText(KnFormat.getPrice(apm.getLocal().getOffer(),'s', true,sec.getDecInPrice()));
									compare.displayField(getTopPremiumGrid(), i + row, col);
									compareForeign.setText(KnFormat.getPrice(apm.getForeign().getOffer(),'s', true,secF.getDecInPrice()));
									compareForeign.displayField(getTopPremiumGrid(),i + row + 1, col);
								}else if (cd.getType().equalsIgnoreCase("OfferVol")) {
									compare.setText(KnFormat.getDtoS2(apm.getLocal().getOfferVol(), 11));
									compare.displayField(getTopPremiumGrid(), i + row,col);
									compareForeign.setText(KnFormat.getDouble(apm.getForeign().getOfferVol(),0, true));
									compareForeign.displayField(getTopPremiumGrid(), i + row + 1, col);
								}else if (cd.getType().equalsIgnoreCase("Last")) {
									compare.setText(KnFormat.getPrice(apm.getLocal().getLast(),'s', true,sec.getDecInPrice()));
									compare.displayField(getTopPremiumGrid(), i + row, col);
									compareForeign.setText(KnFormat.getPrice(apm.getForeign().getLast(),'s', true,secF.getDecInPrice()));
									compareForeign.displayField(getTopPremiumGrid(),i + row + 1, col);
								}else if (cd.getType().equalsIgnoreCase("LastVol")) {
									compare.setText(KnFormat.getDtoS2(apm.getLocal().getLastVol(), 9));
									compare.displayField(getTopPremiumGrid(), i + row,col);
									compareForeign.setText(KnFormat.getDouble(apm.getForeign().getLastVol(),0, true));
									compareForeign.displayField(getTopPremiumGrid(), i + row + 1, col);
								}
								else if (cd.getType().equalsIgnoreCase("Premium")) {
									compare.setText(KnFormat.getDouble(apm.getPremium(), 2,true, false, 'S'));
									compare.displayField(getTopPremiumGrid(), i+ row, col);
								} else if (cd.getType().equalsIgnoreCase("PcPremium")) {
									compare.setText(KnFormat.getDouble(apm.getPcPremium(),2, true));
									compare.displayField(getTopPremiumGrid(),i + row, col);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ATopPremiumPanel : setGridValue");
			IFisSystem.println(e);
		}

		setRepaint(true);
	}


	public void setLastPage(long newLastPage) {
		lastPage = newLastPage;
	}


	private void setMessage() {
		changeMessage(0, generateAPM());
	}


	/**
	 * An unchanged value returns at once. Otherwise the old cells are cleared before the row count
	 * changes, the grid is set to twice the new value, and the panel is resized to the grid. No
	 * new request is sent here.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow)
			return;

		clear();
		numberOfRow = newNumberOfRow;
		getTopPremiumGrid().setNumberOfRows(numberOfRow * 2);
		resize();
	}


	public void setRepaint(boolean r) {
		getTopPremiumGrid().setRepaint(r);
	}


	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}


	/**
	 * Repaint is suspended while both GridMenu actions run on the pressed grid location and
	 * switched back on afterwards.
	 */
	public void topPremiumGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {

		setRepaint(false);

		new GridMenu().showSymPopMenu(mouseEvent, 1, this
				.getTopPremiumGrid(), this.pPopupMenu, this);
		new GridMenu()
				.sht2Scrn(mouseEvent, 1, this.getTopPremiumGrid(), MAIN_APPLET, this);

		setRepaint(true);
	}

	/**
	 * The local apmAll hides the field until setApmAll stores it. A page that is not the last must
	 * hold exactly numberOfRow entries. For example, with numberOfRow 5, page 1 of 3 with 4
	 * entries is dropped, while a shorter last page is accepted.
	 */
	public void update(Observable msg) {
		APMDataAll apmAll = APMDataAll.parse(msg);
		if (apmAll == null)
			return;

		if (apmAll.getCurPage() != apmAll.getLastPage()) {
			if (apmAll.getCount() != getNumberOfRow())
				return;
		}

		// Only messages whose last update type is "RPM" are drawn, and only for this panel's flag
		// and current page.
		if(!apmAll.getLastUpdatedMsgType().equalsIgnoreCase("RPM")){
			return;
		}
		if (!apmAll.getFlag().equalsIgnoreCase(getFlag()))
			return;
		if (apmAll.getCurPage() != getCurPage())
			return;

		setLastPage(apmAll.getLastPage());
		setApmAll(apmAll);
		setGridValue(apmAll);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

}
