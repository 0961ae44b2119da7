/*
 * Shows a security's order book and today's trade executions as one price ladder in a grid. update
 * parses incoming messages into the order-book snapshot SD and the trade list LT, and every
 * accepted message redraws through setGridValue. That method merges bid, offer and trade prices
 * into rows, works out paging, colours and formats each visible cell, and fills one extra bottom
 * row with any ATO volumes. The rows built on one redraw are kept for the next, so volume changes
 * can be highlighted. initScreenVariable must run before setSecSymbol or any redraw, because it
 * creates the compare and highlight helpers they use.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.LT_TradePrice;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MarketStatusFunction;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class TodayStockExecutePanel extends BasePanel implements ColumnSelectable {
	// Screen Component
	private ScsGrid executeGrid = null;

	// Data Variable
	public String secSymbol = null;
	/**
	 * Latest order-book snapshot accepted by update; it is not cleared on a symbol change, so
	 * setGridValue checks its security number.
	 */
	SecurityData SD = null;
	/**
	 * Latest accepted trade list; like SD, it can still belong to the previous symbol until a new
	 * message arrives.
	 */
	LT_TradePrice LT = null;
	/**
	 * Merged rows from the previous successful redraw, with the same nine-column layout as
	 * arrExePrice; they are matched by price to find the previous bid and offer volumes.
	 */
	private double[][] arrTemp = null;
	/**
	 * ATO bid and offer volumes from the previous redraw, used as the comparison base for the ATO
	 * row's colouring.
	 */
	private double atoBidVolTemp = 0;
	private double atoOffVolTemp = 0;

	// Screen Parameter Variable
	private int numberOfRows = 12;
	/**
	 * Paging state; pages advance by half the visible rows, so consecutive pages overlap.
	 */
	private int pageCount = 1;
	private int pageNumber = 1;
	private DPHighlight dpHighlight;
	/**
	 * -1 means the starting page has not been chosen yet for the current symbol; reset puts it
	 * back to -1.
	 */
	private int pageFirst = -1;
	private DPCompare compare;

	// Screen Setting Variable
	private String[] columnSettings = { "BidExecute,83,r", "BidDeal,35,r", "BidVolume,90,r", "Price,58,c",
			"OfferVolume,90,r", "OfferExecute,83,r", "OfferDeal,35,r", "TotalExecute,106,r" };

	/**
	 * Header effect is applied only when this is greater than zero, so the default -1 leaves the
	 * grid header unchanged.
	 */
	private int winStyle = -1;
	private boolean vaxStyle = false;
	/**
	 * Element-wise copy of the column settings taken in initScreenVariable; columnSettingDefault
	 * instead shares the same array.
	 */
	private String[] columnSettingAll; // All Field
	private String[] columnSettingDefault;
	private int highlightTime;

	public TodayStockExecutePanel() {
		initialize();
	}

	/**
	 * Accepts every cancel and request message without filtering.
	 */
	protected boolean checkCancelMessage(int index, MessageBase message) {
		return true;
	}

	protected boolean checkRequestMessage(int subIndex, MessageBase msg) {
		return true;
	}

	/**
	 * Resets colours and content of every grid cell, including the extra ATO row; an exception is
	 * only logged.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int y = 0; y < getExecuteGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getExecuteGrid().getNumberOfColumns(); x++) {
					getExecuteGrid().setCellBackColor(y, x, getExecuteGrid().getBackground());
					getExecuteGrid().setCellForeColor(y, x, getExecuteGrid().getForeground());

					getExecuteGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TodayStockExecutePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Same as clear() but starts at row starty; setGridValue uses it to blank the rows below the
	 * last one drawn.
	 */
	public void clear(int starty) {
		setRepaint(false);
		try {
			for (int y = starty; y < getExecuteGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getExecuteGrid().getNumberOfColumns(); x++) {
					getExecuteGrid().setCellBackColor(y, x, getExecuteGrid().getBackground());
					getExecuteGrid().setCellForeColor(y, x, getExecuteGrid().getForeground());

					getExecuteGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TodayStockExecutePanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Returns the largest argument, with ties going to the earliest of equal values; the final 0
	 * is reachable only when an argument is NaN, because every comparison with NaN is false.
	 */
	public double findMaxValue(double num1, double num2, double num3) {
		if ((num1 >= num2) && (num1 >= num3))
			return num1;
		else if ((num2 >= num1) && (num2 >= num3))
			return num2;
		else if ((num3 >= num1) && (num3 >= num2))
			return num3;
		else
			// should not be here
			return 0;
	}

	/**
	 * Builds the dynamic A14 request for the symbol's security number; returns null when the
	 * symbol is not in SecuritiesTable.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		A14 a14 = null;
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			a14 = new A14(getScreen());
			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();
		}
		return a14;
	}

	private static void getBuilderData() {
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

	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	/**
	 * Return the execute grid, creating it on first use.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getExecuteGrid() {
		// Built lazily so that initialize and every other caller share one grid; a construction
		// failure is only printed, leaving the field null.
		if (executeGrid == null) {
			try {
				executeGrid = new com.torrenix.awt.ScsGrid();
				executeGrid.setName("ExecuteGrid");
				String[] colSetting = { "EXECUTED|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"#|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
						"BID|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"PRICE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
						"OFFER|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"EXECUTED|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
						"#|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH" };
				executeGrid.setColumnSettings(colSetting);
				executeGrid.setCustomizeGrid(true);
				// One row more than numberOfRows: the last grid row, at index numberOfRows, is
				// reserved for ATO volumes.
				executeGrid.setNumberOfRows(numberOfRows + 1);
				executeGrid.setCellSelection(false);
				executeGrid.setBounds(0, 0, 554, 180);

				executeGrid.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return executeGrid;
	}

	public ScsGrid getGridToSetting() {
		return getExecuteGrid();
	}

	public int getHighlightTime() {
		return this.highlightTime;
	}

	/**
	 * Return the NumberOfRows property value.
	 * 
	 * @return int
	 */
	public int getNumberOfRows() {
		return numberOfRows;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageFirst() {
		return pageFirst;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Return the Symbol property value.
	 * 
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Handle Exception and process it.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("TodayStockExecutePanel");

			setSize(511, 196);

			// The grid is added under its own name; getExecuteGrid creates it here on first use.
			add(getExecuteGrid(), getExecuteGrid().getName());
		} catch (Throwable e) {
			handleException(e);
		}

		// Registers this panel as the grid's column selector; it sits outside the try, so it runs
		// even if adding the grid failed.
		this.getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
		// compare and dpHighlight are only created here; setSecSymbol and setGridValue dereference
		// them without null checks.
		compare = new DPCompare(getSchema());
		// default color base on core panel
		getExecuteGrid().setHeaderBackground(getBackground("TITLE1"));
		getExecuteGrid().setHeaderColor(getForeground("TITLE1"));

		// Manage Screen parameter
		manageParameters();
		if (getWinStyle() > 0) {
			getExecuteGrid().setHeaderEffect(getWinStyle());
			getExecuteGrid().refresh();
		}

		// Created after manageParameters so that it receives the HighlightTime read from the
		// screen properties.
		dpHighlight = new DPHighlight(getExecuteGrid(), getHighlightTime());

		// The default settings share the current array, while the "all" list is a separate copy of
		// its elements.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}

	}

	public boolean isVaxStyle() {
		return vaxStyle;
	}

	/**
	 * Main entry point - only used for standalone testing.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			TodayStockExecutePanel aTodayStockExecutePanel;
			aTodayStockExecutePanel = new TodayStockExecutePanel();
			frame.add("Center", aTodayStockExecutePanel);
			frame.setSize(aTodayStockExecutePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Each property falls back to the current value, or for HighlightTime to the global screen
		// default, when the screen does not define it.
		setWinStyle(
				Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setVaxStyle(
				Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setHighlightTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HighlightTime",
				IFisScreenParameter.getSelf().getHighlightTime()));
	}

	/**
	 * Both page moves stop at the ends; setPageNumber redraws the grid immediately.
	 */
	public void nextPage() {
		if (getPageNumber() >= getPageCount())
			return;
		setPageNumber(getPageNumber() + 1);
	}

	public void prevPage() {
		if (getPageNumber() <= 1)
			return;
		setPageNumber(getPageNumber() - 1);
	}

	/**
	 * pageFirst of -1 makes the next redraw pick a starting page again, near the last sale price.
	 */
	private void reset() {
		pageCount = 0;
		pageNumber = 1;
		pageFirst = -1;
	}

	public void resize() {
		setSize(this.getExecuteGrid().getSize().width, this.getExecuteGrid().getSize().height);
	}

	/**
	 * Replaces both the default and the current settings without refreshing the column list or
	 * resizing.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * Refreshes the column list from the new settings and then fits the panel to the grid.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	// Update Screen Data Base on Variables
	private void setGridValue(boolean isUpdate) {
		int i = 0;
		// isUpdate is true for redraws driven by market messages, which go through dpHighlight so
		// that changed volumes flash; page changes pass false and write cells directly.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;

		// Both the order book and the trade list must have arrived. Both must also belong to
		// the current symbol, because SD or LT may still hold another security after a symbol change.
		if ((LT == null) || (SD == null))
			return;
		if (SD.getSecNumber() != sec.getSecNumber() || LT.getSecurNumber() != sec.getSecNumber())
			return;

		// Repainting is held off during the rebuild so the grid is not drawn half-updated.
		setRepaint(false);
		try {
			dpHighlight.clear();
	
			int count_idx = 0;
			int bid_idx = 0;
			int off_idx = 0;
			int lt_idx = 0;
			ColumnData cd = null;
	
			int temp_page = 0;
	
			// Each merged row may take one bid level, one offer level and one trade entry, so
			// sd_len * 2 + lt_len rows are always enough.
			int sd_len = SD.getTopPrice().length;
			int lt_len = 0;
			if (LT.getStockActive() != null) {
				lt_len = LT.getStockActive().length;
			}
			double bid_value = 0.0;
			double off_value = 0.0;
			double lt_value = 0.0;
			double max_value = 0.0;
	
			// Offers are walked from the highest index down, starting at the last level with a
			// positive price; if none has one, off_idx ends at -1 and offers count as exhausted
			// from the start.
			for (off_idx = SD.getTopPrice().length - 1; off_idx >= 0; off_idx--) {
				if (SD.getTopPrice(off_idx).getOfferPrice() > 0)
					break;
			}
	
			int totalLen = sd_len * 2 + lt_len;
			// Row layout: 0 bid execute, 1 bid deal, 2 bid shares, 3 price, 4 offer shares, 5
			// offer execute, 6 offer deal, 7 bid cancel flag, 8 offer cancel flag (-1 when
			// cancelled).
			double[][] arrExePrice = new double[totalLen][9];
			try {
				// Merge bid, offer and trade prices in descending order
				while (count_idx < totalLen) {
					if (bid_idx >= sd_len) {
						bid_value = -1; // exhausted
					} else
						bid_value = SD.getTopPrice(bid_idx).getBidPrice();
					if (off_idx < 0) {
						off_value = -1; // exhausted
					} else {
						off_value = SD.getTopPrice(off_idx).getOfferPrice();
					}
					if (lt_idx == lt_len) {
						lt_value = -1; // exhausted
					} else
						lt_value = LT.getStockActive(lt_idx).getPrice();
	
					if (bid_idx >= sd_len && off_idx >= sd_len && lt_idx >= lt_len) {
						break;
					} else {
						// Exhausted sources are -1, so a maximum of -1 means all three are used
						// up.
						max_value = findMaxValue(bid_value, off_value, lt_value);
						if (max_value == -1) {
							break;
						}
					}
	
					// A zero bid or offer price is skipped without producing a row; zero-price
					// levels such as ATO orders are shown in the bottom row instead.
					if (bid_value != 0 && off_value != 0) {
						arrExePrice[count_idx][3] = max_value;
					}
	
					if (bid_value == 0) {
						bid_idx++;
					} else if (off_value == 0) {
						off_idx--;
					} else {
						// Every source whose price equals the maximum is consumed into the same
						// row. For example, bids 10.5, 10.4 at indexes 0, 1, offers 10.6, 10.7 at
						// indexes 0, 1 and trades 10.6, 10.5 give rows 10.7 (offer), 10.6 (offer
						// and trade), 10.5 (bid and trade) and 10.4 (bid); the next step finds all
						// sources at -1 and stops with count_idx 4.
						if (bid_value == max_value) {
							arrExePrice[count_idx][2] = SD.getTopPrice(bid_idx).getBidShares();
							arrExePrice[count_idx][7] = SD.getTopPrice(bid_idx).getBidCancel() ? -1 : 0;
							bid_idx++;
						}
	
						if (off_value == max_value) {
							arrExePrice[count_idx][4] = SD.getTopPrice(off_idx).getOfferShares();
							arrExePrice[count_idx][8] = SD.getTopPrice(off_idx).getOfferCancel() ? -1 : 0;
							off_idx--;
						}
	
						if (lt_value == max_value) {
							arrExePrice[count_idx][0] = LT.getStockActive(lt_idx).getBidExecute();
							arrExePrice[count_idx][1] = LT.getStockActive(lt_idx).getBidDeal();
							arrExePrice[count_idx][5] = LT.getStockActive(lt_idx).getOfferExecute();
							arrExePrice[count_idx][6] = LT.getStockActive(lt_idx).getOfferDeal();
							lt_idx++;
						}
					}
	
					if (bid_value != 0 && off_value != 0)
						count_idx++;
				}
			} catch (Exception e) {
				// On an exception the rows merged so far are kept, and count_idx limits display to
				// them.
				IFisSystem.println("Exception [" + totalLen + ":" + count_idx + ":" + bid_idx + ":"
						+ off_idx + ":" + lt_idx + "/" + lt_len + "]");
			}
	
			// temp_page is half the visible rows, rounded up, and is the step between page starts.
			// With 12 rows and 20 merged rows: temp_page is 6, the page count is (20 + 5) / 6 - 1
			// = 3, and page 3 starts at index 12 and shows the last 8 rows.
			if (getNumberOfRows() % 2 == 0) {
				temp_page = getNumberOfRows() / 2;
			} else {
	
				temp_page = (getNumberOfRows() + 1) / 2;
			}
	
			// Set Page Count
			if (count_idx <= getNumberOfRows()) {
				setPageCount(1);
			} else if (count_idx % (temp_page + 1) == 0 && getNumberOfRows() % 2 != 0) {
				setPageCount((count_idx + (temp_page - 1)) / temp_page);
			} else {
				setPageCount((count_idx + (temp_page - 1)) / temp_page - 1);
			}
	
			// if Page Number > Page Count that Page Number = Page Count
			if (getPageNumber() > getPageCount()) {
				// setPageNumber re-enters setGridValue(false), so the grid is drawn by that nested
				// call and then drawn again by this one.
				setPageNumber(getPageCount());
			}
	
			int index = 0;
			// Set Page Number
			if (getPageFirst() == -1) {
				// The starting page is chosen only once per symbol; later updates keep whatever
				// page the user is on.
				if (count_idx <= getNumberOfRows()) {
	
				} else {
					for (i = 0; i < arrExePrice.length; i++) {
						if (SD.getLastSale() == arrExePrice[i][3]) {
							// The page whose first index is at or before row i. For example, the
							// last sale at row 14 with temp_page 6 gives (14 + 6) / 6 = 3, and
							// page 3 starts at index 12.
							setPageFirst((i + temp_page) / temp_page);
							setPageNumber(getPageFirst());
	
							if (getPageFirst() > getPageCount()) {
								setPageFirst(getPageCount());
								setPageNumber(getPageCount());
							}
	
							break;
						}
					}
				}
	
				// Falls back to page 1 when every row fits or no row's price equals the last sale.
				if (getPageFirst() == -1) {
					setPageFirst(1);
					setPageNumber(getPageFirst());
				}
	
			}
	
			compare.setSec(sec);
			for (i = 0; i < getNumberOfRows(); i++) {
	
				if (getNumberOfRows() % 2 == 0) {
					// Page p starts at (p - 1) * temp_page, which is half the visible row count
					// rounded up.
					index = (getPageNumber() - 1) * getNumberOfRows() / 2 + i;
				} else {
	
					index = (getPageNumber() - 1) * (getNumberOfRows() + 1) / 2 + i;
				}
	
				// Stops at the end of the merged rows; the remaining grid rows are cleared after
				// the loop.
				if (index >= count_idx)
				{
					break;
				}
	
				// Cells are chosen by column type rather than position, so the user's column
				// selection and order decide where each value lands.
				for (int j = 0; j < getColumnList().size(); j++) {
					cd = getColumnList().getColumnData(j);
					if (cd == null)
						continue;
	
					if (cd.getType().equalsIgnoreCase("BidExecute")) {
						if (arrExePrice[index][0] != 0) {
							if (isVaxStyle())
								compare.compareS(arrExePrice[index][3], sec.getClosePrice());
							else
								compare.compareW('S');
							compare.setText(KnFormat.getDtoS2(arrExePrice[index][0], 9));
						} else {
							compare.setText(null);
						}
						compare.displayField(getExecuteGrid(), i, j);
					} else if (cd.getType().equalsIgnoreCase("BidDeal")) {
	
						if (arrExePrice[index][1] != 0) {
							if (this.isFisstdxStyle()) {
								compare.setForeground(this.getForeground("BASE1"));
							} else {
								if (isVaxStyle())
									compare.compareS(arrExePrice[index][3], sec.getClosePrice());
								else
									compare.compareW('S');
							}
							compare.setText(KnFormat.getDouble(arrExePrice[index][1], 0));
						} else
							compare.setText(null);
						compare.displayField(getExecuteGrid(), i, j);
					} else if (cd.getType().equalsIgnoreCase("BidVolume")) {
						if (arrExePrice[index][2] != 0) {
	
							boolean sign = false;
							int x = 0;
	
							// Finds the previous redraw's row with the same price, so the volume
							// is compared with that level's previous volume rather than with the
							// row at the same index.
							if (arrTemp != null) {
								for (x = 0; x < arrTemp.length; x++) {
									if (arrExePrice[index][3] == arrTemp[x][3]) {
										sign = true;
										break;
									}
								}
							}
	
							double preVolBid = 0;
	
							if (sign == true) {
								preVolBid = arrTemp[x][2];
							}
	
							// A fall in volume on a level flagged as cancelled passes -1 as the
							// previous value to compareT.
							if (preVolBid > arrExePrice[index][2] && arrExePrice[index][7] == -1) {
								preVolBid = -1;
							}
	
							if (isVaxStyle())
								compare.compareS(arrExePrice[index][3], sec.getClosePrice());
							else
								compare.compareT(arrExePrice[index][2], preVolBid);
	
							compare.setText(KnFormat.getDtoS2(arrExePrice[index][2], 9));
						} else
							compare.setText(null);
	
						// Volume cells go through dpHighlight on market updates so that changes
						// are highlighted.
						if (isUpdate) {
							dpHighlight.displayField(compare, i, j);
						} else {
							compare.displayField(getExecuteGrid(), i, j);
	
						}
	
					} else if (cd.getType().equalsIgnoreCase("Price")) {
						if (arrExePrice[index][3] != 0) {
							// Price is always coloured against the close price, whatever the
							// style.
							compare.compareS(arrExePrice[index][3], sec.getClosePrice());
							compare.setText(KnFormat.getPrice(arrExePrice[index][3], sec.getDecInPrice()));
						} else
							compare.setText(null);
						compare.displayField(getExecuteGrid(), i, j);
					} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
						if (arrExePrice[index][4] != 0) {
	
							boolean sign = false;
							int x = 0;
	
							if (arrTemp != null) {
								for (x = 0; x < arrTemp.length; x++) {
									if (arrExePrice[index][3] == arrTemp[x][3]) {
										sign = true;
										break;
									}
								}
							}
	
							double preVolOffer = 0;
	
							if (sign == true) {
								preVolOffer = arrTemp[x][4];
							}
	
							if (preVolOffer > arrExePrice[index][4] && arrExePrice[index][8] == -1) {
								preVolOffer = -1;
							}
	
							if (isVaxStyle())
								compare.compareS(arrExePrice[index][3], sec.getClosePrice());
							else
								compare.compareT(arrExePrice[index][4], preVolOffer);
	
							compare.setText(KnFormat.getDtoS2(arrExePrice[index][4], 9));
						} else
							compare.setText(null);
	
						if (isUpdate) {
							dpHighlight.displayField(compare, i, j);
						} else {
							compare.displayField(getExecuteGrid(), i, j);
	
						}
	
					} else if (cd.getType().equalsIgnoreCase("OfferExecute")) {
						if (arrExePrice[index][5] != 0) {
							if (isVaxStyle())
								compare.compareS(arrExePrice[index][3],
										sec.getClosePrice());
							else
								compare.compareW('B');
							compare.setText(KnFormat.getDtoS2(arrExePrice[index][5], 9));
						} else
							compare.setText(null);
						compare.displayField(getExecuteGrid(), i, j);
					} else if (cd.getType().equalsIgnoreCase("OfferDeal")) {
						if (arrExePrice[index][6] != 0) {
							if (this.isFisstdxStyle()) {
								compare.setForeground(this.getForeground("BASE1"));
							} else {
								if (isVaxStyle())
									compare.compareS(arrExePrice[index][3],
											sec.getClosePrice());
								else
									compare.compareW('B');
							}
							compare.setText(KnFormat.getDouble(arrExePrice[index][6], 0));
						} else
							compare.setText(null);
						compare.displayField(getExecuteGrid(), i, j);
					} else if (cd.getType().equalsIgnoreCase("TotalExecute")) {
						// Total is bid plus offer executions at that price, printed with width 10
						// instead of 9, and blank when both are zero.
						if (arrExePrice[index][0] == 0 && arrExePrice[index][5] == 0) {
							compare.setText(null);
						} else {
							if (isVaxStyle())
								compare.compareS(arrExePrice[index][3], sec.getClosePrice());
							else
								compare.setColor("S1");
							compare.setText(
									KnFormat.getDtoS2(arrExePrice[index][0] + arrExePrice[index][5], 10));
						}
						compare.displayField(getExecuteGrid(), i, j);
					}
	
					// Called after every column before the next cell is styled.
					compare.notCompare();
				}
	
			}
	
			// i is the first row not drawn; clearing from it also blanks the ATO row, which is
			// redrawn below only when there is ATO volume.
			if (i <= getNumberOfRows()) {
				clear(i);
			}
			///////////////////// Check to Display ATO//////////////////
			double bid_sh = 0;
			double off_sh = 0;
			int bid_cancel = 0;
			int off_cancel = 0;
	
			try {
				if (SD != null) {
					if (SD.getTopPrice() != null) {
						// Level 0 with a zero price but nonzero shares is treated as ATO; the
						// merge skipped it because of its zero price.
						if (SD.getTopPrice(0).getBidPrice() == 0 && SD.getTopPrice(0).getBidShares() != 0) { // ATO
							bid_sh = SD.getTopPrice(0).getBidShares();
	
							if (SD.getTopPrice(0).getBidCancel())
								bid_cancel = -1;
						}
	
						if (SD.getTopPrice(0).getOfferPrice() == 0 && SD.getTopPrice(0).getOfferShares() != 0) { // ATO
							off_sh = SD.getTopPrice(0).getOfferShares();
	
							if (SD.getTopPrice(0).getOfferCancel())
								off_cancel = -1;
						}
					}
				}
			} catch (Exception E) {
				IFisSystem.println("exception in ATO-1");
				IFisSystem.println(E);
	
			}
	
			// The ATO row is the extra grid row at index numberOfRows, and only the bid volume,
			// price and offer volume columns are filled.
			if (bid_sh != 0 || off_sh != 0) {
				for (int j = 0; j < getColumnList().size(); j++) {
					cd = getColumnList().getColumnData(j);
					if (cd.getType().equalsIgnoreCase("BidVolume")) {
						double tmp = atoBidVolTemp;
						if (atoBidVolTemp > bid_sh) {
						}
	
						if (isVaxStyle())
							compare.compareS(0, sec.getClosePrice());
						else
							compare.compareT(bid_sh, tmp);
	
						compare.setText(KnFormat.getDtoS2(bid_sh, 9));
	
						if (isUpdate) {
							dpHighlight.displayField(compare, getNumberOfRows(), j);
						} else {
							compare.displayField(getExecuteGrid(), getNumberOfRows(), j);
	
						}
					} else if (cd.getType().equalsIgnoreCase("Price")) {
						getExecuteGrid().setCellForeColor(getNumberOfRows(), j, Color.YELLOW);
						// The price cell shows the market-condition text for the security's
						// current market status code, in yellow.
						char mktStatus = sec.getMkstatus().getScCode();
						getExecuteGrid().setGridCell(getNumberOfRows(), j,
								MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
					} else if (cd.getType().equalsIgnoreCase("OfferVolume")) {
						double tmp = atoOffVolTemp;
						if (atoOffVolTemp > off_sh) {
						}
						if (isVaxStyle())
							compare.compareS(0, sec.getClosePrice());
						else
							compare.compareT(off_sh, tmp);
	
						compare.setText(KnFormat.getDtoS2(off_sh, 9));
	
						if (isUpdate) {
							dpHighlight.displayField(compare, getNumberOfRows(), j);
						} else {
							compare.displayField(getExecuteGrid(), getNumberOfRows(), j);
	
						}
					}
				}
			}
	
			// Stores this redraw's ATO volumes and merged rows as the comparison base for the next
			// one; if an exception occurs first, the previous values are kept.
			atoBidVolTemp = bid_sh;
			atoOffVolTemp = off_sh;
	
			///////////////////// Check to Display ATO//////////////////
	
			arrTemp = arrExePrice;
		} catch (Exception e) {
			IFisSystem.println("exception in setGridValue TodayStockExecutePanel");
			IFisSystem.println(e);
	
		}
		// Repainting is turned back on even if the rebuild failed, since the exception is caught
		// above.
		setRepaint(true);
	}

	public void setHighlightTime(int newHighlightTime) {
		this.highlightTime = newHighlightTime;
	}

	/**
	 * Set NumberOfRows.
	 * 
	 * @param newNumberOfRows
	 *            int
	 */
	public void setNumberOfRows(int newNumberOfRows) {
		// Changing the row count resizes the grid to the new count plus the ATO row, but does not
		// redraw the data.
		if (numberOfRows == newNumberOfRows)
			return;

		this.numberOfRows = newNumberOfRows;
		getExecuteGrid().setNumberOfRows(numberOfRows + 1);
		resize();

	}

	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	private void setPageFirst(int newPageFirst) {
		pageFirst = newPageFirst;
	}

	/**
	 * Set Page Number for current Page.
	 * 
	 * @param newPageNumber
	 *            int
	 */
	public void setPageNumber(int newPageNumber) {
		// No range check happens here; setGridValue clamps the page to the page count while it
		// redraws.
		pageNumber = newPageNumber;
		setGridValue(false);
	}

	public void setRepaint(boolean r) {
		// setGridValue and the clear methods use this to batch their cell changes into a single
		// repaint.
		getExecuteGrid().setRepaint(r);
	}

	/**
	 * Set the Symbol property value.
	 * 
	 * @param newSecSymbol
	 *            java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Setting the same symbol again does nothing, so the current page and highlights survive.
		if (Compare.symbolEquals(this.secSymbol, newSecSymbol))
			return;

		// Clears highlights, cells and paging before switching, then sends the A14 request for the
		// new symbol; SD and LT keep their old data until new messages pass the security-number
		// check in setGridValue.
		dpHighlight.clear();
		clear();
		reset();
		secSymbol = newSecSymbol;
		changeMessage(0, generateA14(secSymbol));
	}

	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void update(Observable msg) {
		// Messages are ignored while the current symbol is unknown.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;

		SecurityData sd = SecurityData.parse(msg);
		LT_TradePrice lt = LT_TradePrice.parse(msg);
		if (sd != null) {
			// Order-book snapshots are accepted only for R14 subtype 4; any other snapshot returns
			// without a redraw. The security number is not checked here but in setGridValue.
			if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") || sd.getLastUpdatedMsgSubType() != 4)
				return;
			SD = sd;
		} else if (lt != null && lt.getLastUpdatedMsgType().equalsIgnoreCase("R14")
				&& (lt.getLastUpdatedMsgSubType() == 2
						|| (lt.getLastUpdatedMsgSubType() == 8 && lt.isComplete()))
				&& lt.getSecurNumber() == sec.getSecNumber()) {
			// Trade lists are accepted for R14 subtype 2, or subtype 8 once complete, and only for
			// the current security.
			LT = lt;
		}

		// Redraws even when the message was neither accepted snapshot, using whatever SD and LT
		// already hold.
		setGridValue(true);

	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
