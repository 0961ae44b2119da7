/*
 * Shows the most recent trades of one security in a small grid, one trade per row with volume,
 * price and execution time, plus a side column when the column list includes one. Changing the
 * symbol with setSecSymbol clears the grid and, unless sendMsg is set, sends a dynamic request
 * picked by the odd-lot type and the summary flag. Each incoming update passes through update,
 * which keeps only the matching reply type and security and then paints every row through a shared
 * DPCompare. In Vax style, verifyColorContent first finds how many rows are new so that
 * initColorContent can flag them for highlighting. initScreenVariable must run before update,
 * because it creates the compare and highlight helpers.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.market.data.LT_MarketByPrice;
import com.fs.fisweb.market.data.LT_TodayStockActive;
import com.fs.fisweb.market.data.MarketPrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A1C;
import com.fs.fisweb.market.msg.sec_info.AO1;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class LastTradeMarketPricePanel extends BasePanel implements ColumnSelectable {

	/**
	 * Created lazily by getLastTradeGrid, so always reach it through that getter rather than
	 * reading the field.
	 */
	private com.torrenix.awt.ScsGrid lastTradeGrid = null;
	private boolean showHeader = true;
	private String secSymbol = null;
	/**
	 * Kept in step with the grid by setRowCount; the grid itself is built with the same count of
	 * 7.
	 */
	private int rowCount = 7;
	private boolean checkPriceBySide = false;
	private boolean showTimeSecond = true;
	private DPCompare compare;

	/**
	 * Each entry holds three comma-separated parts; the array is shared with columnSettingDefault
	 * after initScreenVariable.
	 */
	private String[] columnSettings = {"Volume,78,R", "Price,58,R", "ExecuteTime,68,C"};

	/**
	 * The default 'M' leads to an A02 or A1C request, while 'O' leads to an odd-lot AO1 request
	 * and to accepting only RO1 updates.
	 */
	private static final char MARKET3PRICE = 'M';
	private static final char MARKET3PRICEODD = 'O';
	private char market3priceType = MARKET3PRICE;

	/**
	 * Only a value above zero is applied as the grid header effect, so the default -1 leaves the
	 * header as it is.
	 */
	private int winStyle = -1;

	private boolean vaxStyle = false;
	public DPHighlight dpHighlight;
	/**
	 * Passed to DPHighlight only when Vax style is on.
	 */
	private int blinkTime = 950;

	/**
	 * Set to true by setSecSymbol and back to false after update has painted, so the first paint
	 * after a symbol change is treated as a full repaint.
	 */
	private boolean chgSymbol = true;// stamp which SecSymbol Changes

	private boolean showShortVolume = false;
	/**
	 * When true, setSecSymbol records the symbol and clears the grid but sends no request.
	 */
	private boolean sendMsg = false;
	/**
	 * Snapshot of volume, price and time from the last painted data, filled only in short-volume
	 * mode and read by verifyColorContent on the next update.
	 */
	private MarketPrice[] tempMP = null;

	/**
	 * Filled in initScreenVariable as an element-by-element copy of the column settings, in a new
	 * array.
	 */
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	public boolean ShowColorSameDOS = false;// Same as D2
	public boolean ShowVerticalLine = false;
	/**
	 * When true, setSecSymbol sends A1C instead of A02 and update accepts only R1C replies.
	 */
	private boolean summaryByTimePrice = false;//Use '1C' MessageBase to request

	public LastTradeMarketPricePanel() {
		super();
		initialize();
	}

	/**
	 * Accepts every cancel and, below, every request without checks.
	 */
	protected boolean checkCancelMessage(int historyNo, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int historyNo, MessageBase msg) {
		return true;
	}

	/**
	 * Clears the text and colors of all grid cells.
	 */
	public void clear() {
			// Repaint stays off while every cell is reset, and it is turned back on outside the
			// try so the grid repaints even if the loop throws.
			setRepaint(false);
		try {
				for (int y = 0; y < getLastTradeGrid().getNumberOfRows(); y++) {
					for (int x = 0; x < getLastTradeGrid().getNumberOfColumns(); x++) {
						// Colors are reset to the grid's own background and foreground, and the
						// text is set to null.
						getLastTradeGrid().setCellBackColor(y, x, getLastTradeGrid().getBackground());
						getLastTradeGrid().setCellForeColor(y, x, getLastTradeGrid().getForeground());
						getLastTradeGrid().setGridCell(y, x, null);
					}
				}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in LastTradeMarketPricePanel : clear");
		}
			setRepaint(true);
	}

	/**
	 * Generate Request Message summarized by time and price
	 */
	private A1C generateA1C(String secSymbol) {
		// Returns null when the symbol is not in SecuritiesTable, and setSecSymbol passes that
		// null straight to changeMessage.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNo = sec.getSecNumber();
			A1C a1c = new A1C(getScreen());
			a1c.setSecno(secNo);
			a1c.setRow(9);
			a1c.setRequestDynamic();
			return a1c;
		} else
			return null;
	}

	/**
	 * Builds a dynamic request keyed by the security number; an unknown symbol yields null, the
	 * same as the other two generators.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();

			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else
			return null;
	}

	/**
	 * Generate Request Message for odd lot
	 */
	private AO1 generateAO1(String secSymbol) {
		// Used only when the market3priceType is 'O'.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();

			AO1 ao1 = new AO1(getScreen());
			ao1.setSecurNo(secNumber);
			ao1.setRequestDynamic();
			return ao1;
		} else
			return null;
	}

	public String[] getColumnSettingAll()
	{
		return this.columnSettingAll;
	}
	public String[] getColumnSettingDefault()
	{
		return this.columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * Return default column setting parameter
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	public ScsGrid getGridToSetting() {
		return getLastTradeGrid();
	}

	/**
	 * Return the LastTradeGrid property value.
	 * @return ScsGrid
	 */
	public com.torrenix.awt.ScsGrid getLastTradeGrid() {
		// Built once on first call; if construction throws, the stack trace is printed and the
		// field may stay null or be partly set up.
		if (lastTradeGrid == null) {
			try {
				lastTradeGrid = new com.torrenix.awt.ScsGrid();

				lastTradeGrid.setName("LastTradeGrid");
				// Three columns with pipe-separated attributes; verifyColorContent reads grid row
				// 0 at column indexes 1 to 3 when comparing rows.
				String[] localColumnSettings =
					{
						"VOLUME|RIGHT|CENTER|78|false|true|false" + "|VARIABLEWIDTH", "PRICE|RIGHT|CENTER|64|false|true|false" + "|VARIABLEWIDTH", "TIME|CENTERR|CENTER" + "|68|false|true|false" + "|VARIABLEWIDTH" };
				lastTradeGrid.setColumnSettings(localColumnSettings);
				lastTradeGrid.setLocation(0, 0);
				lastTradeGrid.setEnabled(false);
				lastTradeGrid.setCustomizeGrid(false);
				lastTradeGrid.setNumberOfRows(7);
				lastTradeGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return lastTradeGrid;
	}

	public char getMarket3priceType() {
		return market3priceType;
	}

	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Return the SecSymbol property value.
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return secSymbol;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}

	/**
	 * In Vax style, a row at or below ind counts as changed unless the symbol has just changed;
	 * for example, with ind 2 and chgSymbol false, rows 0 to 2 return true and rows 3 and up
	 * return false. Outside Vax style it is always false.
	 */
	public boolean initColorContent(int ind, int row) {
		if (isVaxStyle())
			if (row <= ind)
				return !chgSymbol;
			else
				return false;
		else
			return false;
	}

	/**
	 * Initialize class.
	 */
	private void initialize() {
		// The grid is added under its own name, so the getter has already set the name by this
		// point.
		try {
			setName("LastTradeMarketPricePanel");
			setSize(320, 200);
			add(getLastTradeGrid(), getLastTradeGrid().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// Registers the panel as the column-select table, so column choices come back through the
		// ColumnSelectable methods.
		getGridToSetting().setColumnSelectTable(this);
	}

	/**
	 * Initialize variables specified through a Screen object.
	 */
	protected void initScreenVariable() {
		// Needs the screen's schema, so this cannot run in the constructor.
		this.compare = new DPCompare(getSchema());
		this.getLastTradeGrid().setHeaderBackground(getBackground("TITLE1"));
		this.getLastTradeGrid().setHeaderColor(getForeground("TITLE1"));
		// Parameters must be read before the vaxStyle test below, since the VaxStyle parameter
		// decides which DPHighlight is built.
		manageParameters();
		if (getWinStyle() > 0) {
			this.getLastTradeGrid().setHeaderEffect(getWinStyle());
			this.getLastTradeGrid().refresh();
		}
		// In Vax style the highlight blinks for blinkTime, and update routes the volume, price and
		// time cells through it instead of painting directly.
		if (!isVaxStyle())// Use original highlighting
			dpHighlight = new DPHighlight(getLastTradeGrid());
		else
			dpHighlight = new DPHighlight(getLastTradeGrid(), blinkTime);// blinking highlight

		//Store Default and All column setting here
		columnSettingDefault = getColumnSettings();
		//One for available, One for selected
		columnSettingAll = new String[getColumnSettings().length];
		// Copies the references one by one, so later changes to the array columnSettings points to
		// do not reach columnSettingAll.
		for(int i = 0; i< columnSettingAll.length; i++){
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}

	public boolean isCheckPriceBySide() {
		return checkPriceBySide;
	}

	public boolean isChgSymbol() {
		return chgSymbol;
	}

	public boolean isSendMsg() {
		return sendMsg;
	}

	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}

	public boolean isShowHeader() {
		return showHeader;
	}

	public boolean isShowShortVolume() {
		return showShortVolume;
	}

	public boolean isShowTimeSecond() {
		return showTimeSecond;
	}

	public boolean isShowVerticalLine() {
		return ShowVerticalLine;
	}

	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * Opens the panel alone in a frame, and closing that window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			LastTradeMarketPricePanel aLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
			aFrame.add("Center", aLastTradeMarketPricePanel);
			aFrame.setSize(aLastTradeMarketPricePanel.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Read the screen parameters
	 */
	private void manageParameters() {
		// WindowStyle, VaxStyle and SumByTimePrice fall back to the current values, while
		// showShortVolume and sendMsg fall back to false.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setShowShortVolume(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showShortVolume", false));
		setSendMsg(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "sendMsg", false));
		setSummaryByTimePrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SumByTimePrice", this.isSummaryByTimePrice()));
	}

	/**
	 * Change price value by remove sign '+' or '-'
	 * @param str
	 * @return String
	 */
	public String removeSign(String str) {
		// Only in Vax style, strips a single leading '+' or '-' that update adds to prices; for
		// example "+12.50" becomes "12.50". Null or empty strings come back unchanged.
		if (isVaxStyle())// Vax Style
		{
			try {
				if (str != null && str.length() > 0) {
					if (str.startsWith("+")) {
						return str.substring(1);
					} else if (str.startsWith("-")) {
						return str.substring(1);
					} else
						return str;
				} else
					return str;
			} catch (Exception e) {
				IFisSystem.println("Exception in Remove-Sign method");
				return str;
			}
		} else
			return str;
	}

	/**
	 * Resize the component.
	 */
	public void resize() {
		// Makes the panel exactly the grid's current size, so call it after anything that changes
		// row count or header.
		setSize(getLastTradeGrid().getSize().width, getLastTradeGrid().getSize().height);
	}

	public void setCheckPriceBySide(boolean newCheckPriceBySide) {
		checkPriceBySide = newCheckPriceBySide;
	}

	/**
	 * Sets whether the security symbol has just changed
	 */
	public void setChgSymbol(boolean newChgSymbol) {
		chgSymbol = newChgSymbol;
	}

	/**
	 * Sets both arrays to the same reference without refreshing the column list, unlike
	 * setColumnSettings.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting)
	{
			this.columnSettingDefault = newColumnSetting;
			this.columnSettings = newColumnSetting;
	}
	/**
	 * Sets the columnSettings parameter.
	 *
	 * @param newColumnSettings
	 *            The new value for the columnSettings parameter.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		// The column list is rebuilt right after the assignment, so the grid reflects the new
		// settings at once.
		this.columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * Set for default column setting parameter
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	public void setMarket3priceType(char newMarket3priceType) {
		market3priceType = newMarket3priceType;
	}

	/**
	 * Set repaint or donot
	 */
	public void setRepaint(boolean re) {
		getLastTradeGrid().setRepaint(re);
	}

	/**
	 * The grid row count and then the panel size follow the new value.
	 */
	public void setRowCount(int newRowCount) {
		rowCount = newRowCount;
		getLastTradeGrid().setNumberOfRows(rowCount);
		resize();
	}

	/**
	 * Set the SecSymbol property value.
	 * @param newSecSymbol
	 *            String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Returns early for an equal symbol, so the grid is not cleared and no request is resent.
		if (Compare.symbolEquals(secSymbol, newSecSymbol))// Same SecName
			return;
		clear();
		secSymbol = newSecSymbol;
		chgSymbol = true;
		// With sendMsg on, the symbol is stored but no request is sent from here.
		if (!isSendMsg()) {
			switch (getMarket3priceType()) {
				// changeMessage is always called with index 0, so each symbol change uses the same
				// message slot.
				case MARKET3PRICEODD :
					changeMessage(0, generateAO1(secSymbol));
					break;
				default :
					if(isSummaryByTimePrice()){
						changeMessage(0, generateA1C(secSymbol));
					}else{
						changeMessage(0, generateA02(secSymbol));
					}
					break;
			}
		}
	}

	public void setSendMsg(boolean newSendMsg) {
		sendMsg = newSendMsg;
	}

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
	}

	public void setShowHeader(boolean newShowHeader) {
		showHeader = newShowHeader;
		getLastTradeGrid().setShowHeader(newShowHeader);
		resize();
	}

	/**
	 * Set parameter About Short Volume
	 * 1. True -- Short Volume will be used
	 * 2. False -- Original Display
	 */
	public void setShowShortVolume(boolean newShowShortVolume) {
		showShortVolume = newShowShortVolume;
	}

	public void setShowTimeSecond(boolean newShowTimeSecond) {
		showTimeSecond = newShowTimeSecond;
	}

	/**
	 * Set LineColor
	 */
	public void setShowVerticalLine(boolean newShowVerticalLine) {
		ShowVerticalLine = newShowVerticalLine;
		// Passing false only records the flag; lines that are already on stay on.
		if (this.ShowVerticalLine) {
			getLastTradeGrid().setLineColor(Color.lightGray);
			getLastTradeGrid().setVerticalLines(true);
		}
	}

	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Displays the last trades of the current security.
	 * @param observable updated market data
	 */
	public void update(Observable observable) {

		ColumnData cd = null;
		// Both parsers get the same observable, and either or both may yield null; with both null,
		// nothing happens.
		LT_MarketByPrice lt_mp = LT_MarketByPrice.parse(observable);
		LT_TodayStockActive lt_sa = LT_TodayStockActive.parse(observable);

		if ((lt_mp == null) && (lt_sa == null))
			return;
		// The odd-lot type accepts only RO1 updates from market-by-price data.
		if (getMarket3priceType() == MARKET3PRICEODD) {
				if (lt_mp == null || !lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("RO1"))
					return;
		}
		else {
			if (isSummaryByTimePrice()) {
				if (lt_mp == null || !lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("R1C"))
					return;
			} else {
				// In the plain mode, a market-by-price update must be R02 or RO1 with subtype 2,
				// and a stock-active update must be R14 with subtype 1; if either one present
				// fails, the whole update is dropped.
				if ((lt_mp != null && !((lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("R02") && lt_mp.getLastUpdatedMsgSubType() == 2) || (lt_mp.getLastUpdatedMsgType().equalsIgnoreCase("RO1") && lt_mp.getLastUpdatedMsgSubType() == 2))) || (lt_sa != null && !(lt_sa.getLastUpdatedMsgType().equalsIgnoreCase("R14") && lt_sa.getLastUpdatedMsgSubType() == 1)))
					return;
			}
		}

		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec != null) {

			// Every source that is present must carry the security number of the current symbol,
			// so updates for a previous symbol are ignored.
			if(((lt_mp == null) || (lt_mp.getSecNumber() == sec.getSecNumber())) && ((lt_sa == null) || (lt_sa.getSecurNumber() == sec.getSecNumber()))) {
				MarketPrice[] mp = null;
				int row = 0;
				boolean changeFlag = false;
				int ind = 0;
				// Market-by-price data wins when both sources are present.
				if (lt_mp != null)
					mp = lt_mp.getMarketPrice();
				else if (lt_sa != null)
					mp = lt_sa.getMarketPrice();
				else
					return;

				if (mp == null || mp.length == 0)
					return;

				compare.setSec(sec);

				// Outside Vax style this is mp.length - 1, so a seven-entry array gives 6. A
				// result of 0 ends the update without touching the grid.
				ind = verifyColorContent(mp, sec);
				if (ind == 0)//No need to update
					return;

				// After the decrement, ind is the highest row index that initColorContent flags as
				// changed; for example, a match at index 4 flags rows 0 to 3.
				ind--;

				// Repaint stays off during painting and is turned back on only after the final
				// refresh below.
				setRepaint(false);
				try {
					// Entry i is painted into grid row i, from the last entry up to the first, for
					// every column in the column list.
					for (int i = mp.length - 1; i >= 0; i--) {
						row = i - mp.length + 1;
						changeFlag = initColorContent(ind, i);
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if(cd == null)
								continue;

							if (!isVaxStyle()) {
								if (cd.getType().equalsIgnoreCase("Side")) {
									if (isShowColorSameDOS())
										compare.compareD2(mp[i].getSide(), true);
									else
										compare.compareW(mp[i].getSide());
									// The side letter is written only for a trade with a positive
									// price and volume; otherwise the cell keeps its previous
									// text.
									if(mp[i].getPrice() > 0 && mp[i].getVolume() > 0){
										compare.setText(mp[i].getSide() + "");
										compare.displayField(getLastTradeGrid(), i, col);
									}
								} else if (cd.getType().equalsIgnoreCase("Volume")) {
									if (isShowColorSameDOS())
										compare.compareD2(mp[i].getSide(), true);
									else
										compare.compareW(mp[i].getSide());
									// Short volume uses integer division by 100, so a volume of
									// 12,345 shows as 123.
									if (isShowShortVolume())
										compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(mp[i].getVolume() / (long) 100, 9)));
									else
										compare.setText(KnFormat.getDtoS2(mp[i].getVolume(), 9));
									compare.displayField(getLastTradeGrid(), i, col);
								}
								else if (cd.getType().equalsIgnoreCase("Price")) {
									if (isShowColorSameDOS())
										compare.compareD2(mp[i].getSide(), true);
									else
										compare.compareU(mp[i].getPrice(), sec.getClosePrice());
									compare.setText(KnFormat.getPriceDR(mp[i].getPrice(), sec.getSecType(), sec.getDecInPrice()));
									compare.displayField(getLastTradeGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("ExecuteTime")) {
									if (isShowColorSameDOS())
										compare.compareD2(mp[i].getSide(), true);
									else
										compare.compareW(mp[i].getSide());

									// Without seconds, the time is passed with the 'S' option to
									// setTime.
									if (isShowTimeSecond())
										compare.setTime(mp[i].getTime());
									else
										compare.setTime(mp[i].getTime(), 'S');
									compare.displayField(getLastTradeGrid(), i, col);
								}
							} else {
								if (cd.getType().equalsIgnoreCase("Side")) {
									if (isShowColorSameDOS())
										compare.compareD2(mp[i].getSide(), true);
									else
										compare.compareW(mp[i].getSide());
									compare.setText(mp[i].getSide());
									compare.displayField(getLastTradeGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Volume")) {
									// In Vax style, volume and time take their color from the
									// price against the close price, with changeFlag marking new
									// rows for highlight.
									compare.compareTVax(mp[i].getPrice(), sec.getClosePrice(), changeFlag);
									if (isShowShortVolume())
										compare.setText(KnFormat.cutComma(KnFormat.getDtoS2(mp[i].getVolume() / (long) 100, 7)));
									else
										compare.setText(KnFormat.getDtoS2(mp[i].getVolume(), 7));
									dpHighlight.displayField(compare, i, col);
								} else if (cd.getType().equalsIgnoreCase("Price"))
								{
									// checkPriceBySide colors the price by buy or sell side
									// instead of by the close price.
									if (isCheckPriceBySide())
										compare.compareW(mp[i].getSide());
									else
										compare.compareTVax(mp[i].getPrice(), sec.getClosePrice(), changeFlag);
									// A 'B' side gets a '+' prefix and an 'S' side a '-', but a
									// zero price gets none; removeSign strips this prefix again
									// when verifyColorContent compares grid cells.
									String side = "";
									if (mp[i].getPrice() != 0)// no sign for a zero price
									{
										if (mp[i].getSide() == 'B')
											side = "+";
										else if (mp[i].getSide() == 'S')
											side = "-";
										else
											side = "";
									}
									compare.setText(side + KnFormat.getPriceDR(mp[i].getPrice(), sec.getSecType(), sec.getDecInPrice()));
									dpHighlight.displayField(compare, i, col);
								} else if (cd.getType().equalsIgnoreCase("ExecuteTime")) {
									compare.compareTVax(mp[i].getPrice(), sec.getClosePrice(), changeFlag);
									if (isShowTimeSecond())
										compare.setTime(mp[i].getTime());
									else
										compare.setTime(mp[i].getTime(), 'S');
									dpHighlight.displayField(compare, i, col);
								}
							}

						} // end of for LOOP (col)
					}

					// The snapshot is taken after painting, so the next verifyColorContent
					// compares new entries against the data shown now.
					if (isShowShortVolume()) {
						tempMP = new MarketPrice[mp.length];
						for (int i = 0; i < mp.length; i++) {
							tempMP[i] = new MarketPrice();
							tempMP[i].setVolume(mp[i].getVolume());
							tempMP[i].setPrice(mp[i].getPrice());
							tempMP[i].setTime(mp[i].getTime());
						}
					}

				} catch (Exception e) {
					IFisSystem.println("Catch Exception in LastTradeMarketPricePanel : update");
				}

				// Cleared after painting, even if painting threw, so the next update counts only
				// the changed rows.
				chgSymbol = false;
				getLastTradeGrid().refresh();
				setRepaint(true);
			}
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {}

	public void updateBsctSometimes(Object[] updatedBsctObj) {}

	/**
	 * @param mp
	 *            MarketPrice[]
	 * @param sec
	 *            Securities return the lowest index of mp array unchanged
	 */
	public int verifyColorContent(MarketPrice[] mp, Securities sec) {
		// Only Vax style searches for a matching row; a fresh symbol returns the grid row count
		// minus one so that every row repaints.
		if (isVaxStyle()) {
			try { //Check all row number to be changed
				//On a new symbol every row is changed
				if (this.chgSymbol)
					return this.getLastTradeGrid().getNumberOfRows() - 1;
				int ind = mp.length - 1;

				// An empty snapshot in short-volume mode or an empty cell in grid row 0 returns 1,
				// which update decrements to 0.
				if (isShowShortVolume()) {
					if (tempMP[0] == null)
						return 1;// 1 LOOP
				} else if (getLastTradeGrid().getGridCell(0, 1) == null || getLastTradeGrid().getGridCell(0, 2) == null || getLastTradeGrid().getGridCell(0, 3) == null)
					return 1;// 1 LOOP

				String vol = "";
				String tempVol = "";
				String tempPrice = "";
				String tempTime = "";
				// Walks from the last entry down to the first and stops at the highest index that
				// matches what is shown now.
				while (ind >= 0) {
					if (isShowShortVolume()) { //---------------------Short Volume
						vol = KnFormat.cutComma(KnFormat.getLong(mp[ind].getVolume() / (long) 100));
						tempVol = KnFormat.cutComma(KnFormat.getLong(tempMP[0].getVolume() / (long) 100));
						tempPrice = KnFormat.getPriceDR(tempMP[0].getPrice(), sec.getSecType(), sec.getDecInPrice());

						tempTime = tempMP[0].getTime();

						//When it found out the identical row, then they stop comparing
						if (tempVol.equalsIgnoreCase(vol) && tempPrice.equalsIgnoreCase(KnFormat.getPriceDR(mp[ind].getPrice(), sec.getSecType(), sec.getDecInPrice())) && tempTime.equalsIgnoreCase(mp[ind].getTime())) {
							// The match compares volume divided by 100, formatted price and time
							// against the first snapshot entry.
							return ind;
						} else
							vol = "";
					} //====================
					else {//---------------------Original Volume
						// Compares the grid's row 0 volume, unsigned price and normalized time
						// with this entry; all three must match.
						vol = KnFormat.getLong(mp[ind].getVolume());
						if (getLastTradeGrid().getGridCell(0, 1).equalsIgnoreCase(vol) && removeSign(getLastTradeGrid().getGridCell(0, 2)).equalsIgnoreCase(KnFormat.getPriceDR(mp[ind].getPrice(), sec.getSecType(), sec.getDecInPrice())))
							if (KnFormat.toNormalTime(getLastTradeGrid().getGridCell(0, 3)).equalsIgnoreCase(mp[ind].getTime()))
								return ind;
					}
					//-------------------------------------------------------
					ind--;

				}
				// No matching entry, or any exception, gives mp.length - 1, the same result as the
				// non-Vax path.
				return mp.length - 1;
			} catch (Exception e) {
				IFisSystem.println("Try-Catch in LastTradeMarketPricePanel");
				return mp.length - 1;
			}
		} else
			return mp.length - 1;
	}

	/**
	 * Turning the flag on also calls setSendRequestMessage(true); turning it off leaves that
	 * setting unchanged.
	 */
	public void setSummaryByTimePrice(boolean summaryByTimePrice) {
		this.summaryByTimePrice = summaryByTimePrice;
		if(this.summaryByTimePrice){
			this.setSendRequestMessage(true);
		}
	}

	public boolean isSummaryByTimePrice() {
		return this.summaryByTimePrice;
	}

}
