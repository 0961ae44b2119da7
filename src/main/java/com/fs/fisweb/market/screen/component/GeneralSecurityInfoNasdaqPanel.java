/*
 * Shows one security's prior close, opening and call-auction results, trading totals,
 * ceiling/floor and status in two AWT grids, with a three-part volume bar between them.
 * setSecSymbol clears the panel and swaps in the A02, A40 and, for foreign symbols, A13 request
 * messages. update then parses each incoming R02/R40 SecurityData or R13 PremiumData for that
 * symbol and writes formatted, color-compared text into cells through DPCompare, DPHighlight or
 * the blinking GridHighlight/BlinkHighlight pair. updateBsctSometimes refreshes ceiling, floor,
 * flag and status from broadcast Securities objects. Screen properties read in manageParameters
 * choose labels, colors and blinking, so initScreenVariable has to run before clear or update
 * touch the compare objects.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.component.BlinkHighlight;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.GridHighlight;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.PremiumData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.data.TSFCData;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.OrderControlFunction;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

/**
 * Members not declared here and called without a qualifier, such as getScreen, getSchema,
 * changeMessage, setMessageListSize, setSendRequestMessage and the named-color
 * getForeground/getBackground lookups, are inherited from BasePanel or its ancestors.
 */
public class GeneralSecurityInfoNasdaqPanel extends com.fs.fisweb.base.BasePanel {
	/**
	 * Symbol currently shown. It is null until the first setSecSymbol, and update, showGraph and
	 * updateBsctSometimes all find the security through it.
	 */
	private String secSymbol = null;

	/**
	 * compare writes the prior-close, detail-grid and ceiling/floor cells. compareBlink is used
	 * only for the three opening/call rows, so its color state does not carry into the other
	 * cells. Both are created in initScreenVariable, and clear and update fail until then.
	 */
	private com.fs.fisweb.base.component.DPCompare compare;
	private com.fs.fisweb.base.component.DPCompare compareBlink;
	/**
	 * Each R02/R40 sets hasClosed when the close price is positive and hasTraded when the last
	 * sale is positive. Both are passed to getPriceDR with the price. hasOpened is reassigned for
	 * each of the three opening rows before that row's price is formatted.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;
	private boolean hasOpened = true;
	/**
	 * -1 leaves the header style untouched. initScreenVariable applies only values above 0 read
	 * from the WindowStyle property.
	 */
	private int winStyle = -1;
	private int showType = 0;
	/**
	 * Baseline compared against the number already shown in an opening-row cell when a projected
	 * price is colored. Nothing in this class changes it from 0.
	 */
	private double openStart = 0;

	// High Light class
	protected com.fs.fisweb.base.component.DPHighlight dpHighlight;
	/**
	 * dpHighlight, dpHighlightVol and dpHighlightCall all wrap the info grid. update draws
	 * non-blinking price cells with dpHighlight and, outside the pre-open and call phases, volume
	 * cells with dpHighlightVol. clear resets the fields of both.
	 */
	protected com.fs.fisweb.base.component.DPHighlight dpHighlightVol;
	protected com.fs.fisweb.base.component.DPHighlight dpHighlightCall;
	/**
	 * When false, a margin rate of exactly "100" is dropped from the grade text. Read from the
	 * ShowMargin100 property with false as default.
	 */
	boolean ShowMargin100;

	// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	// Parameter Properties Group
	// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	private boolean showSpread = true;
	/**
	 * TSFCFlag holds the raw comma-separated TSFCFlag property. setTSFCFlag splits it into
	 * TSFCData. While TSFCData is null the grade cell gets no TSFC suffix.
	 */
	private String TSFCFlag = "";
	private String[] TSFCData = null;
	private char DELIMETER = ',';
	/**
	 * VaxStyle switches comparisons to the *Vax variants and, like blinkProject, makes projected
	 * opening values blink instead of being drawn with dpHighlight.
	 */
	private boolean VaxStyle = false;
	/**
	 * hg and a fresh bh are built by callHighlight. callHighlightNew instead keeps its
	 * GridHighlight objects in bh's hash, keyed by slot index.
	 */
	private GridHighlight hg = null;
	private java.awt.Color blinkedFg;
	private java.awt.Color blinkedBg;
	/**
	 * Blink delay handed to each GridHighlight. It stays 500 unless BlinkProject is on. In that
	 * case manageParameters replaces it with BlinkTime, or with the global highlight time when
	 * that property is absent.
	 */
	private int blinkedTime = 500;
	/**
	 * Single blink thread shared by callHighlight, callHighlightNew, update and clearHighLight.
	 * update replaces it whenever it is null or no longer alive, then starts it.
	 */
	private BlinkHighlight bh = null;
	private boolean blinkProject;
	private boolean showAvgPrice5Day = false;
	/**
	 * Selects the *Dos comparisons and the FORE10 prior-close color. Unlike the other switches it
	 * is not read in manageParameters; it is set only through its setter or directly.
	 */
	public boolean ShowColorSameDOS;

	private boolean showPremiumWarrant;
	private boolean ShowGradeMargin;
	/**
	 * When true, blink colors come from comparing the projected price with the close price, with
	 * foreground and background swapped. When false, the fixed blinkedFg/blinkedBg pair is used.
	 */
	private boolean BlinkColorCompareClosePrice = false;
	private boolean showProjectClose;

	/*
	 * Market Indicator Object
	 */
	private MarketIndicator mi = null;

	/**
	 * Turning this on through its setter also forces showProjectClose to true. Turning it off
	 * leaves showProjectClose as it was.
	 */
	private boolean changeDisplayProjectClose;
	/**
	 * Last R02/R40 SecurityData whose security number matched the shown security. callHighlight,
	 * callHighlightNew and showGraph read it, and showGraph skips the percent labels while it is
	 * null.
	 */
	private SecurityData secData;
	private com.torrenix.awt.ScsGrid securitiesInfoGrid = null;
	private com.torrenix.awt.ScsGrid securitiesDetailGrid = null;
	private Label graphBuy = null;
	private Label graphSell = null;
	private Label graphOpenVol = null;
	/**
	 * Last open, buy and sell share counts copied in update. showGraph sizes the three bar
	 * segments in proportion to them.
	 */
	private long sellVol = 0;
	private long buyVol = 0;
	private long openVol = 0;

	/**
	 * Label supplied from outside through setTmpFlagLabel. While it is null the security flag is
	 * computed but not shown.
	 */
	private java.awt.Label tmpFlagLabel = null;
	
	/**
	 * When true the detail grid shows Premium, PE, sector PE and PBV. When false it shows Lot, MKT
	 * share, Premium and the iceberg (Nonside) cells in those places.
	 */
	private boolean showPE_SectorPE_PBV = false;

	/**
	 * Builds and adds components only. Colors, labels and parameters wait for initScreenVariable.
	 */
	public GeneralSecurityInfoNasdaqPanel() {
		initialize();
	}

	// Blink-highlight the projected price
	public void callHighlight(DPCompare compare, ScsGrid grid, int row, int col, char mkt) {
		// If the cell already shows the text left in compare, only repainting is re-enabled, and
		// the running blink keeps going untouched.
		if (grid != null && grid.getGridCell(row, col) != null)
			if (grid.getGridCell(row, col).equalsIgnoreCase(compare.getText())) {
				setRepaint(true);
				return;
			}

		// Any running highlight is reset first when VaxStyle or blinkProject is on, because a new
		// BlinkHighlight replaces bh further down.
		clearHighLight();
		if (hg == null)
			hg = new GridHighlight();

		try {
			Securities sec = SecuritiesTable.getSecByNumber(secData.getSecNumber());
			compare.setSec(sec);
			// During either pre-open phase the projected open is shown, otherwise the projected
			// close. For example, in PreOpen2 with projectOpen 12.5, getPriceDR formats 12.5 for
			// the security type and decimals, and that text becomes the blink text.
			double price = 0;
			MarketStatus mk = sec.getMkstatus();
			if (mk.isPreOpen1()) {
				price = secData.getProjectOpen();
			} else if (mk.isPreOpen2()) {
				price = secData.getProjectOpen();
			} else
				price = secData.getProjClose();
			compare.setText(KnFormat.getPriceDR(price, ' ', sec.getSecType(), sec.getDecInPrice()));
			hg.setText(compare.getText());
			hg.setGrid(grid);
			hg.setFg(compare.getForeground());
			hg.setBg(compare.getBackground());
			// The comparison colors compare's foreground and background against the close price.
			// Blinking then uses them swapped, so the cell flashes between the two.
			if (isBlinkColorCompareClosePrice()) {
				if (mk.isPreOpen1()) {
					price = secData.getProjectOpen();
				} else if (mk.isPreOpen2()) {
					price = secData.getProjectOpen();
				} else
					price = secData.getProjClose();

				if (isVaxStyle())
					compare.compareAUCTIONVax(price, compare.getSecurity().getClosePrice(), false);
				else
					compare.compareAUCTION(price, compare.getSecurity().getClosePrice(), false);

				hg.setBlinkFg(compare.getBackground());
				hg.setBlinkBg(compare.getForeground());
			} else {
				hg.setBlinkFg(blinkedFg);
				hg.setBlinkBg(blinkedBg);
			}
			hg.setRow(row);
			hg.setColoum(col);
			hg.setMkStatus(mkt);
			hg.setTime_delay(blinkedTime);
			// A new thread carrying only this one GridHighlight is created and started on every
			// call that gets past the early return.
			bh = new BlinkHighlight();
			bh.setHighlightObj(hg);
			bh.start();

			setRepaint(true);
		} catch (Exception e) {
			IFisSystem.println("Exception at CallHighlight");
			IFisSystem.println(e);
		}
	};

	// Blink-highlight the projected price or volume; index selects the highlight slot
	public void callHighlightNew(DPCompare compare, ScsGrid grid, int row, int col, char mkt, int index) {
		// Unlike callHighlight, this neither clears nor starts the thread. It only fills in or
		// creates the GridHighlight stored under index, and update starts bh afterwards when
		// needed. Any exception, such as secData still being null, is logged and the cell is left
		// alone.
		try {
			Securities sec = SecuritiesTable.getSecByNumber(secData.getSecNumber());
			compare.setSec(sec);

			// Column 4 of rows 0 to 2 is the volume column. Text there is the projected volume:
			// projectVol in pre-open, projCloseVol otherwise, at width 9 in VaxStyle or 7
			// otherwise. Every other cell gets the projected price.
			if ((row == 0 || row == 1 || row == 2) && col == 4) {
				long vol = 0;
				MarketStatus mk = sec.getMkstatus();
				if (mk.isPreOpen1()) {
					vol = secData.getProjectVol();
				} else if (mk.isPreOpen2()) {
					vol = secData.getProjectVol();
				} else
					vol = secData.getProjCloseVol();
				compare.setText(KnFormat.getDtoS2(vol, (isVaxStyle()) ? 9 : 7));
			} else {
				double price = 0;
				MarketStatus mk = sec.getMkstatus();
				if (mk.isPreOpen1()) {
					price = secData.getProjectOpen();
				} else if (mk.isPreOpen2()) {
					price = secData.getProjectOpen();
				} else
					price = secData.getProjClose();
				compare.setText(KnFormat.getPriceDR(price, ' ', sec.getSecType(), sec.getDecInPrice()));
			}

			com.fs.fisweb.base.component.GridHighlight gh = null;

			Integer indexObj = new Integer(index);
			// bh may still be null when this is called directly, and creating it here keeps its
			// hash reachable. setHighlight(true) is set on every call, undoing the false that
			// clearHighLight writes.
			if (bh == null)
				bh = new BlinkHighlight();
			bh.setHighlight(true);
			// Slots are reused. update passes 0 for price cells and 1 for volume cells, so a call
			// for another row rewrites the row, column and text of the same GridHighlight instead
			// of adding a new one.
			if (bh.getHashGridH().containsKey(indexObj))
				gh = (com.fs.fisweb.base.component.GridHighlight) bh.getHashGridH().get(indexObj);
			else {
				gh = new com.fs.fisweb.base.component.GridHighlight();
				bh.getHashGridH().put(indexObj, gh);
			}

			gh.setText(compare.getText());
			gh.setGrid(grid);
			gh.setFg(compare.getForeground());
			gh.setBg(compare.getBackground());
			// The same swapped comparison colors as in callHighlight. The market status is taken
			// from compare's security, which was set just above.
			if (isBlinkColorCompareClosePrice()) {
				double price = 0;
				MarketStatus mk = compare.getSecurity().getMkstatus();
				if (mk.isPreOpen1()) {
					price = secData.getProjectOpen();
				} else if (mk.isPreOpen2()) {
					price = secData.getProjectOpen();
				} else
					price = secData.getProjClose();
				if (isVaxStyle())
					compare.compareAUCTIONVax(price, compare.getSecurity().getClosePrice(), false);
				else
					compare.compareAUCTION(price, compare.getSecurity().getClosePrice(), false);

				gh.setBlinkFg(compare.getBackground());
				gh.setBlinkBg(compare.getForeground());
			} else {
				gh.setBlinkFg(blinkedFg);
				gh.setBlinkBg(blinkedBg);
			}
			gh.setRow(row);
			gh.setColoum(col);
			gh.setMkStatus(mkt);
			gh.setTime_delay(blinkedTime);

			setRepaint(true);
		} catch (Exception e) {
			IFisSystem.println("GeneralSecurityInfoPanel Exception : callHighlightNew");
			IFisSystem.println(e);
		}
	};

	/**
	 * Both message checks accept every message.
	 */
	protected boolean checkCancelMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	};

	protected boolean checkRequestMessage(int index, com.fs.fisweb.base.MessageBase msg) {
		return true;
	};

	/**
	 * Runs with grid repaint off so the whole reset appears at once. An exception stops the
	 * remaining steps, but repaint is still switched back on at the end.
	 */
	public void clear() {
		setRepaint(false);
		try {
			dpHighlight.clearField(0, 2);
			dpHighlight.clearField(1, 2);
			dpHighlight.clearField(2, 2);

			dpHighlightVol.clearField(0, 4);
			dpHighlightVol.clearField(1, 4);
			dpHighlightVol.clearField(2, 4);

			clearHighLight();
			// Every cell in both grids gets default colors. Only value columns 2, 5 and 6 are
			// blanked; columns 3, 4 and 7 keep their text, and detail-grid labels sit in column 4.
			for (int y = 0; y < getSecuritiesInfoGrid().getNumberOfRows(); y++)
				for (int x = 0; x < getSecuritiesInfoGrid().getNumberOfColumns(); x++) {
					getSecuritiesInfoGrid().setCellBackColor(y, x, getSecuritiesInfoGrid().getBackground());
					getSecuritiesInfoGrid().setCellForeColor(y, x, getSecuritiesInfoGrid().getForeground());
					switch (x) {
					case 3:
					case 4:
					case 7:
						break;
					case 2:
					case 5:
					case 6:
						getSecuritiesInfoGrid().setGridCell(y, x, null);
						break;
					}
				}
			for (int y = 0; y < getSecuritiesDetailGrid().getNumberOfRows(); y++)
				for (int x = 0; x < getSecuritiesDetailGrid().getNumberOfColumns(); x++) {
					getSecuritiesDetailGrid().setCellBackColor(y, x, getSecuritiesDetailGrid().getBackground());
					getSecuritiesDetailGrid().setCellForeColor(y, x, getSecuritiesDetailGrid().getForeground());
					switch (x) {
					case 3:
					case 4:
					case 7:
						break;
					case 2:
					case 5:
					case 6:
						getSecuritiesDetailGrid().setGridCell(y, x, null);
						break;
					}
				}

			// The loop leaves columns 1 and 4 alone, so the info grid's prior close and close date
			// and its three volume cells are blanked here.
			getSecuritiesInfoGrid().setGridCell(0, 1, null);
			getSecuritiesInfoGrid().setGridCell(1, 1, null);
			getSecuritiesInfoGrid().setGridCell(0, 4, null);
			getSecuritiesInfoGrid().setGridCell(1, 4, null);
			getSecuritiesInfoGrid().setGridCell(2, 4, null);

			// Labels are rewritten in the same layout as initScreenVariable. The
			// showPE_SectorPE_PBV flag picks Premium/PE/SecPE/PBV over Lot/MKT/Premium/Nonside.
			compare.displayTextField(getSecuritiesInfoGrid(), "CALL", 2, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
			if (isShowPE_SectorPE_PBV()) {
				compare.displayTextField(getSecuritiesDetailGrid(), "Premium", 0, 1, getForeground("BASE1"), this
						.getBackground("BASE1"));
			} else
				compare.displayTextField(getSecuritiesDetailGrid(), "Lot", 0, 1, getForeground("BASE1"), this
						.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "Par", 1, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "Spread", 2, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "MVolume", 3, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "MValue", 4, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "MDeal", 5, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));

			if (isShowPE_SectorPE_PBV()) {
				compare.displayTextField(getSecuritiesDetailGrid(), "PE", 0, 4, getForeground("BASE1"), this
						.getBackground("BASE1"));
			} else
				compare.displayTextField(getSecuritiesDetailGrid(), "MKT", 0, 4, getForeground("BASE1"), this
						.getBackground("BASE1"));
			if (isShowPE_SectorPE_PBV()) {
				compare.displayTextField(getSecuritiesDetailGrid(), "SecPE", 1, 4, getForeground("BASE1"), this
						.getBackground("BASE1"));
			} else
				compare.displayTextField(getSecuritiesDetailGrid(), "Premium", 1, 4, getForeground("BASE1"), this
						.getBackground("BASE1"));
			if (isShowPE_SectorPE_PBV()) {
				compare.displayTextField(getSecuritiesDetailGrid(), "PBV", 2, 4, getForeground("BASE1"), this
						.getBackground("BASE1"));
			} else
				compare.displayTextField(getSecuritiesDetailGrid(), "Nonside", 2, 4, getForeground("BASE1"), this
						.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "OpenVol", 3, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "BuyVol", 4, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
			compare.displayTextField(getSecuritiesDetailGrid(), "SellVol", 5, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));

			// The bars stay black until the next showGraph restores their W2, W3 and BACK11
			// colors.
			getGraphBuy().setBackground(Color.BLACK);
			getGraphOpenVol().setBackground(Color.BLACK);
			getGraphSell().setBackground(Color.BLACK);

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in GeneralSecurityInfoPanel : clear");
		}
		setRepaint(true);
	};

	/**
	 * Does nothing unless VaxStyle or blinkProject is on, the only modes in which update starts
	 * bh. It is synchronized on the panel, so concurrent callers reset the thread one at a time.
	 */
	public synchronized void clearHighLight() {
		if (isVaxStyle() || isBlinkProject())
			try {
				if (bh != null && bh.isAlive()) {
					if (bh.getHashGridH() != null) {
						if (bh.getHashGridH().size() > 0) {

							// Highlights are fetched by keys 0 through size-1, matching slot
							// indexes 0 and 1 from callHighlightNew. With both slots filled, size
							// is 2 and both are returned to default colors before the thread is
							// stopped.
							GridHighlight[] highObj = new GridHighlight[bh.getHashGridH().size()];
							for (int i = 0; i < bh.getHashGridH().size(); i++)
								highObj[i] = (GridHighlight) bh.getHashGridH().get(new Integer(i));
							bh.setHighlight(false);
							bh.toDefaultColor(highObj);
							try {
								// A failure to stop the thread is logged on its own, so the
								// highlight still counts as switched off.
								bh.stop();
							} catch (Exception ex) {
								IFisSystem.println("GeneralSecurityInfoNasdaqPanel Exception : clearHighligh : stop");
								IFisSystem.println(ex);
							}
						}
					} else {
						// With no hash, only the single default-color reset is applied.
						bh.toDefaultColor();
						bh.setHighlight(false);
					}
				}
			} catch (Exception ex) {
				IFisSystem.println("GeneralSecurityInfoNasdaqPanel Exception : clearHighlight");
				IFisSystem.println(ex);
			}
	};

	/**
	 * A02 here and A40 below are built the same way, from the security number with a dynamic
	 * request. An unknown symbol yields null, and that null is what setSecSymbol puts in the
	 * message slot.
	 */
	private com.fs.fisweb.market.msg.sec_info.A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			com.fs.fisweb.market.msg.sec_info.A02 a02 = new com.fs.fisweb.market.msg.sec_info.A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}

	private com.fs.fisweb.market.msg.sec_info.A40 generateA40(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			com.fs.fisweb.market.msg.sec_info.A40 a40 = new com.fs.fisweb.market.msg.sec_info.A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		}
		return null;
	}

	/**
	 * Existence is checked with the panel's current symbol, while the request carries the
	 * parameter. setSecSymbol assigns the field before calling this, so both are the same symbol.
	 */
	private com.fs.fisweb.market.msg.sec_info.A13 generateA13(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec != null) {
			com.fs.fisweb.market.msg.sec_info.A13 a13 = new com.fs.fisweb.market.msg.sec_info.A13(getScreen(),
					secSymbol);
			a13.setRequestDynamic();
			return a13;
		}
		return null;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public int getShowType() {
		return showType;
	}

	public String getTSFCFlag() {
		return TSFCFlag;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Prints the stack trace to standard output; the caller then continues.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		return false;
	};

	/**
	 * Graph labels are added before the grids. The three DPHighlight helpers all bind to the info
	 * grid. Three message slots match the A02, A40 and A13 slots that setSecSymbol fills.
	 */
	private void initialize() {

		try {
			setName("GeneralSecurityInfoNasdaqPanel");
			setSize(320, 200);

			add(getGraphBuy(), getGraphBuy().getName());
			add(getGraphSell(), getGraphSell().getName());
			add(getGraphOpenVol(), getGraphOpenVol().getName());
			add(getSecuritiesInfoGrid(), getSecuritiesInfoGrid().getName());
			add(getSecuritiesDetailGrid(), getSecuritiesDetailGrid().getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		dpHighlight = new com.fs.fisweb.base.component.DPHighlight(getSecuritiesInfoGrid());
		dpHighlightVol = new com.fs.fisweb.base.component.DPHighlight(getSecuritiesInfoGrid());
		dpHighlightCall = new com.fs.fisweb.base.component.DPHighlight(getSecuritiesInfoGrid());
		setMessageListSize(3);
	};

	/**
	 * manageParameters must run before the labels and blink colors below, since both depend on
	 * flags it reads.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		compareBlink = new DPCompare(getSchema());

		getSecuritiesInfoGrid().setHeaderBackground(getBackground("TITLE1"));
		getSecuritiesInfoGrid().setHeaderColor(getForeground("TITLE1"));
		manageParameters();

		compare.displayTextField(getSecuritiesInfoGrid(), "CALL", 2, 1, getForeground("BASE1"), this
				.getBackground("BASE1"));
		if (isShowPE_SectorPE_PBV()) {
			compare.displayTextField(getSecuritiesDetailGrid(), "Premium", 0, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
		} else
			compare.displayTextField(getSecuritiesDetailGrid(), "Lot", 0, 1, getForeground("BASE1"), this
					.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "Par", 1, 1, getForeground("BASE1"), this
				.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "Spread", 2, 1, getForeground("BASE1"), this
				.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "MVolume", 3, 1, getForeground("BASE1"), this
				.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "MValue", 4, 1, getForeground("BASE1"), this
				.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "MDeal", 5, 1, getForeground("BASE1"), this
				.getBackground("BASE1"));

		if (isShowPE_SectorPE_PBV()) {
			compare.displayTextField(getSecuritiesDetailGrid(), "PE", 0, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
		} else
			compare.displayTextField(getSecuritiesDetailGrid(), "MKT", 0, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
		if (isShowPE_SectorPE_PBV()) {
			compare.displayTextField(getSecuritiesDetailGrid(), "SecPE", 1, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
		} else
			compare.displayTextField(getSecuritiesDetailGrid(), "Premium", 1, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
		if (isShowPE_SectorPE_PBV()) {
			compare.displayTextField(getSecuritiesDetailGrid(), "PBV", 2, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
		} else
			compare.displayTextField(getSecuritiesDetailGrid(), "Nonside", 2, 4, getForeground("BASE1"), this
					.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "OpenVol", 3, 4, getForeground("BASE1"), this
				.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "BuyVol", 4, 4, getForeground("BASE1"), this
				.getBackground("BASE1"));
		compare.displayTextField(getSecuritiesDetailGrid(), "SellVol", 5, 4, getForeground("BASE1"), this
				.getBackground("BASE1"));

		// Blink colors are taken from the schema only when blinkProject is on. Both come from
		// background slots.
		if (isBlinkProject()) {
			blinkedBg = getBackground("BACK5");
			blinkedFg = getBackground("BACK2");
		}

		// set getWinStyle
		if (getWinStyle() > 0) {
			getSecuritiesInfoGrid().setHeaderEffect(getWinStyle());
			getSecuritiesInfoGrid().refresh();
		}

		// Same colors showGraph reapplies after every layout, so these only cover the time before
		// the first update.
		getGraphOpenVol().setForeground(getForeground("TITLE5"));
		getGraphBuy().setForeground(getForeground("TITLE5"));
		getGraphSell().setForeground(getForeground("TITLE5"));

		getGraphOpenVol().setBackground(getBackground("BACK11"));
		getGraphBuy().setBackground(getForeground("W2"));
		getGraphSell().setBackground(getForeground("W3"));
	};

	public boolean isBlinkColorCompareClosePrice() {
		return BlinkColorCompareClosePrice;
	}

	public boolean isBlinkProject() {
		return blinkProject;
	}

	public boolean isChangeDisplayProjectClose() {
		return changeDisplayProjectClose;
	}

	public boolean isShowAvgPrice5Day() {
		return showAvgPrice5Day;
	}

	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}

	public boolean isShowGradeMargin() {
		return ShowGradeMargin;
	}

	public boolean isShowPremiumWarrant() {
		return showPremiumWarrant;
	}

	public boolean isShowProjectClose() {
		return showProjectClose;
	}

	public boolean isShowSpread() {
		return showSpread;
	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launch that shows the bare panel in a frame and exits the JVM when the window
		// closes.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			GeneralSecurityInfoNasdaqPanel aGeneralSecurityInfoNasdaqPanel = new GeneralSecurityInfoNasdaqPanel();
			frame.add("Center", aGeneralSecurityInfoNasdaqPanel);
			frame.setSize(aGeneralSecurityInfoNasdaqPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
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
		// Each property falls back to the current field value, so field initializers act as
		// defaults when a property is missing.
		setWinStyle(com.fs.fisweb.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));
		ShowMargin100 = com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
				"ShowMargin100", false);

		setShowSpread(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
				"ShowSPD", isShowSpread()));
		setTSFCFlag(com.fs.fisweb.utils.Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "TSFCFlag",
				getTSFCFlag()));
		setVaxStyle(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
				"VaxStyle", isVaxStyle()));

		setBlinkProject(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
				"BlinkProject", isBlinkProject()));

		if (isBlinkProject()) {
			// BlinkTime is read only after BlinkProject is known. Its default is the global
			// highlight time, not the 500 from the field.
			blinkedTime = com.fs.fisweb.utils.Parameter.getParameterInt(this.getScreen().getPropertiesScreen(),
					"BlinkTime", com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getHighlightTime());
		}
		setShowAvgPrice5Day(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
				"ShowAvgPrice5Day", isShowAvgPrice5Day()));

		setShowPremiumWarrant(com.fs.fisweb.utils.Parameter.getParameterBoolean(this
				.getScreen().getPropertiesScreen(), "showPremiumWarrant", isShowPremiumWarrant()));

		setShowGradeMargin(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(),
				"ShowGradeMargin", isShowGradeMargin()));

		setBlinkColorCompareClosePrice(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "BlinkColorCompareClosePrice", isBlinkColorCompareClosePrice()));

		// Setting ChangeDisplayProjectClose can also turn showProjectClose on through the setter.
		setChangeDisplayProjectClose(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen()
				.getPropertiesScreen(), "ChangeDisplayProjectClose", isChangeDisplayProjectClose()));
		
		setShowPE_SectorPE_PBV(com.fs.fisweb.utils.Parameter.getParameterBoolean(this.getScreen()
		 		.getPropertiesScreen(), "showPE_SectorPE_PBV", isShowPE_SectorPE_PBV()));
		
	}

	public void reorganizedGrid() {
		String ivjLocal41columnSettings[] = { "PRIOR|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTHH",
				"OPEN|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH", "HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH", "AVG|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
				"|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
	};

	public void resize() {
		// Height is detail height + info height + one info row + 10, leaving room for the volume
		// bar. For example, info 70, detail 108 and row 18 give 206.
		setSize(getSecuritiesInfoGrid().getSize().width, getSecuritiesDetailGrid().getSize().height
				+ getSecuritiesInfoGrid().getSize().height + getSecuritiesInfoGrid().getRowHeight() + 10);
		// showGraph runs before the detail grid moves so the bar height it sets is known. With
		// info at y 0 and height 70, row height 18 makes the bar 11 high, so the detail grid lands
		// at 70 + 11 + 2 = 83.
		showGraph();
		getSecuritiesDetailGrid().setLocation(0,
				getSecuritiesInfoGrid().getLocation().y + getSecuritiesInfoGrid().getSize().height
						+ getGraphBuy().getSize().height + 2);
	};

	public void setBlinkColorCompareClosePrice(boolean newBlinkColorCompareClosePrice) {
		BlinkColorCompareClosePrice = newBlinkColorCompareClosePrice;
	}

	public void setBlinkProject(boolean newBlinkProject) {
		blinkProject = newBlinkProject;
	}

	public void setChangeDisplayProjectClose(boolean newChangeDisplayProjectClose) {
		// Switching this on also forces showProjectClose on; switching it off leaves
		// showProjectClose unchanged.
		changeDisplayProjectClose = newChangeDisplayProjectClose;
		if (changeDisplayProjectClose)
			setShowProjectClose(true);
	}

	public void setRepaint(boolean r) {
		// Only the info grid's repaint flag is switched.
		getSecuritiesInfoGrid().setRepaint(r);
	};

	public void setSecSymbol(String newSecSymbol) {
		// A symbol equal by Compare.symbolEquals is a no-op, so selecting the same security again
		// neither clears the panel nor resends requests.
		if (com.fs.fisweb.utils.Compare.symbolEquals(secSymbol, newSecSymbol))
			return;
		IFisSystem.println("GennaralSecNdq.setSecSymbol= " + newSecSymbol);

		// clear runs before the field changes. Then the new requests replace message slots 0 and
		// 1, and the send-request flag is raised around slot 2.
		clear();
		secSymbol = newSecSymbol;

		changeMessage(0, generateA02(secSymbol));
		changeMessage(1, generateA40(secSymbol));
		setSendRequestMessage(true);

		// Slot 2 gets an A13 premium request only for foreign symbols and is emptied otherwise, so
		// the previous symbol's request is not kept.
		if (SecurityFunction.isForeign(secSymbol))
			changeMessage(2, generateA13(secSymbol));
		else
			changeMessage(2, null);

		setSendRequestMessage(false);

		// Security Flag
		String flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);
		if (getTmpFlagLabel() != null) {
			if (!StringUtils.blank(flag))
				getTmpFlagLabel().setText(flag);
			else
				getTmpFlagLabel().setText("");
		}
	}

	public void setShowAvgPrice5Day(boolean newShowAvgPrice5Day) {
		showAvgPrice5Day = newShowAvgPrice5Day;
	}

	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
	}

	public void setShowGradeMargin(boolean newShowGradeMargin) {
		ShowGradeMargin = newShowGradeMargin;
	}

	public void setShowPremiumWarrant(boolean newShowPremiumWarrant) {
		showPremiumWarrant = newShowPremiumWarrant;
	}

	public void setShowProjectClose(boolean newShowProjectClose) {
		showProjectClose = newShowProjectClose;
	}

	public void setShowSpread(boolean newShowSpread) {
		showSpread = newShowSpread;
	}

	public void setShowType(int newShowType) {
		showType = newShowType;
	}

	public void setTSFCFlag(String newTSFCFlag) {
		// FieldsList.list splits the upper-cased flag on DELIMETER, and the pieces are copied into
		// a new TSFCData array. An empty flag leaves the previous TSFCData in place.
		TSFCFlag = newTSFCFlag;
		if (!TSFCFlag.equalsIgnoreCase("")) {
			String[] fields = com.fs.fisweb.utils.FieldsList.list(newTSFCFlag.toUpperCase(), DELIMETER);
			int count = 0;
			if (fields.length >= 1) {
				TSFCData = new String[fields.length];
				for (; count < fields.length; count++) {
					TSFCData[count] = fields[count];
				}
			}
		}
	}

	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void update(java.util.Observable msg) {
		// R02 / R40
		SecurityData sd = SecurityData.parse(msg);
		PremiumData pd = PremiumData.parse(msg);

		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;
		MarketStatus mk = sec.getMkstatus();

		if (sd != null) {
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")
					|| sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")) {
				// Updates for other securities are ignored. secData is replaced only once the
				// numbers match, so showGraph and the highlight methods see this security's data.
				if (sec == null || sd.getSecNumber() != sec.getSecNumber())
					return;

				compare.setSec(sec);
				compareBlink.setSec(sec);
				secData = sd;

				// Repaint is off for the whole cell refresh and back on afterwards, even when an
				// exception cuts the refresh short.
				setRepaint(false);
				try {
					hasClosed = sec.getClosePrice() > 0;
					hasTraded = sd.getLastSale() > 0;

					// ClosePrice
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					compare.notCompare();
					compareBlink.notCompare();
					if (isShowColorSameDOS())
						compare.setColor("FORE10");

					// Prior close always goes to row 0, column 1. The close date in row 1 is shown
					// only outside VaxStyle and only when a close exists.
					compare.setText(KnFormat.getPriceDR(sec.getClosePrice(), ' ', hasClosed, sec.getSecType(), sec
							.getDecInPrice()));
					compare.displayField(getSecuritiesInfoGrid(), 0, 1);
					if (!isVaxStyle() && hasClosed) {
						compare.setColor("FORE7");
						compare.setDate(sec.getCloseDate());
						compare.displayField(getSecuritiesInfoGrid(), 1, 1);
					}
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					// Open
					double Open1 = sd.getOpen1st();
					long OpenVol1 = sd.getOpen1Vol();
					if (mk.isPreOpen1()) {
						Open1 = sd.getProjectOpen();
						OpenVol1 = sd.getProjectVol();
					}

					// The opening and call rows are refreshed only for message subtype 3. Other
					// subtypes leave columns 2 and 4 of rows 0 to 2 as they were.
					if (sd.getLastUpdatedMsgSubType() == 3) {
						// Open 1st
						hasOpened = Open1 > 0;
						// Color choice: the Dos comparison when ShowColorSameDOS is on. Otherwise
						// the auction comparison against close when BlinkColorCompareClosePrice is
						// on. Otherwise, during this row's phase, the new projected price against
						// what the cell already shows, so the color follows the move since the
						// last update; outside the phase, the plain comparison against close.
						if (!isShowColorSameDOS()) { // ShowColorSameDOS
							if (isBlinkColorCompareClosePrice())
								if (isVaxStyle())
									compareBlink.compareAUCTIONVax(Open1, sec.getClosePrice(), false);
								else
									compareBlink.compareAUCTION(Open1, sec.getClosePrice(), false);
							else {
								if (mk.isPreOpen1()) {
									if (KnFormat.stringToDouble(getSecuritiesInfoGrid().getGridCell(0, 2)) == openStart)
										compareBlink.compareT(Open1, openStart);
									else
										compareBlink.compareT(Open1, KnFormat.stringToDouble(getSecuritiesInfoGrid()
												.getGridCell(0, 2)));
								} else
									compareBlink.compareU(Open1, sec.getClosePrice());
							}
						} else
							compareBlink.compareUDos(Open1, sec.getClosePrice(), false); // ShowColorSameDOS
						compareBlink.setText(KnFormat.getPriceDR(Open1, ' ', hasOpened, sec.getSecType(), sec
								.getDecInPrice()));
						// During PreOpen1, a positive projected open either blinks in price slot 0
						// (VaxStyle or blinkProject) or is drawn with dpHighlight. A zero
						// projection stops blinking and blanks the cell. Outside the phase the
						// actual value is drawn with dpHighlight.
						if (mk.isPreOpen1()) {
							if (sd.getProjectOpen() > 0) {
								if (isVaxStyle()) {
									// A dead or missing bh is replaced before the slot is filled,
									// and start is called only while the thread is not running.
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 0, 2, 'P', 0);
									if (!bh.isAlive())
										bh.start();
								} else if (isBlinkProject()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 0, 2, 'P', 0);
									if (!bh.isAlive())
										bh.start();
								} else {
									dpHighlight.displayField(compareBlink, 0, 2);
								}
							} else {
								clearHighLight();
								getSecuritiesInfoGrid().setGridCell(0, 2, null);
							}
						} else {
							dpHighlight.displayField(compareBlink, 0, 2);
						}
						// Vol 1st
						compareBlink.setText(KnFormat.getDtoS2(OpenVol1, 7));
						if (mk.isPreOpen1()) {
							if (sd.getProjectVol() > 0) {
								if (isVaxStyle()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 0, 4, 'P', 1);
									// On this volume path, a failing start is dropped without
									// logging.
									try {
										if (!bh.isAlive())
											bh.start();
									} catch (Exception e) {
									}
								} else if (isBlinkProject()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 0, 4, 'P', 1);
									if (!bh.isAlive())
										bh.start();
								} else {
									dpHighlight.displayField(compareBlink, 0, 4);
								}
							} else {
								clearHighLight();
								getSecuritiesInfoGrid().setGridCell(0, 4, null);
							}
						} else {
							dpHighlightVol.displayField(compareBlink, 0, 4);
						}
						// Open 2nd
						double Open2 = sd.getOpen2nd();
						long OpenVol2 = sd.getOpen2Vol();
						if (mk.isPreOpen2()) {
							Open2 = sd.getProjectOpen();
							OpenVol2 = sd.getProjectVol();
						}

						if (!isShowColorSameDOS()) { // ShowColorSameDOS
							if (isBlinkColorCompareClosePrice())
								if (isVaxStyle())
									compareBlink.compareAUCTIONVax(Open2, sec.getClosePrice(), false);
								else
									compareBlink.compareAUCTION(Open2, sec.getClosePrice(), false);
							else {
								if (mk.isPreOpen2()) {
									if (KnFormat.stringToDouble(getSecuritiesInfoGrid().getGridCell(1, 2)) == openStart)
										compareBlink.compareT(Open2, openStart);
									else
										compareBlink.compareT(Open2, KnFormat.stringToDouble(getSecuritiesInfoGrid()
												.getGridCell(1, 2)));
								} else
									compareBlink.compareU(Open2, sec.getClosePrice());
							}
						} else
							compareBlink.compareUDos(Open2, sec.getClosePrice(), false); // ShowColorSameDOS
						hasOpened = Open2 > 0;
						compareBlink.setText(KnFormat.getPriceDR(Open2, ' ', hasOpened, sec.getSecType(), sec
								.getDecInPrice()));
						if (mk.isPreOpen2()) {
							if (sd.getProjectOpen() > 0) {
								if (isVaxStyle()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 1, 2, 'P', 0);
									if (!bh.isAlive())
										bh.start();
								} else if (isBlinkProject()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 1, 2, 'P', 0);
									if (!bh.isAlive())
										bh.start();
								} else{
									dpHighlight.displayField(compareBlink, 1, 2);
								}
							} else {
								clearHighLight();
								getSecuritiesInfoGrid().setGridCell(1, 2, null);
							}
						} else {
							dpHighlight.displayField(compareBlink, 1, 2);
						}
						// Vol 2nd
						compareBlink.setText(KnFormat.getDtoS2(OpenVol2, 7));
						if (mk.isPreOpen2()) {
							if (sd.getProjectVol() > 0) {
								if (isVaxStyle()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 1, 4, 'P', 1);
									try {
										if (!bh.isAlive())
											bh.start();
									} catch (Exception e) {
									}
								} else if (isBlinkProject()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 1, 4, 'P', 1);
									if (!bh.isAlive())
										bh.start();
								} else {
									dpHighlight.displayField(compareBlink, 1, 4);
								}
							} else {
								clearHighLight();
								getSecuritiesInfoGrid().setGridCell(1, 4, null);
							}
						} else {
							dpHighlightVol.displayField(compareBlink, 1, 4);
						}

						// Open Call Mkt
						double callMkt = sd.getProjClose();
						if (!isShowColorSameDOS()) { // ShowColorSameDOS
							if (isBlinkColorCompareClosePrice())
								if (isVaxStyle())
									compareBlink.compareAUCTIONVax(sd.getProjClose(), sec.getClosePrice(), false);
								else
									compareBlink.compareAUCTION(sd.getProjClose(), sec.getClosePrice(), false);
							else {
								if (mk.isCallMarket()) {
									if (KnFormat.stringToDouble(getSecuritiesInfoGrid().getGridCell(2, 2)) == openStart)
										compareBlink.compareT(callMkt, openStart);
									else
										compareBlink.compareT(callMkt, KnFormat.stringToDouble(getSecuritiesInfoGrid()
												.getGridCell(2, 2)));
								} else
									compareBlink.compareU(callMkt, sec.getClosePrice());
							}
						} else
							compareBlink.compareUDos(callMkt, sec.getClosePrice(), false); // ShowColorSameDOS
						hasOpened = callMkt > 0;
						compareBlink.setText(KnFormat.getPriceDR(callMkt, ' ', hasOpened, sec.getSecType(), sec
								.getDecInPrice()));
						if (mk.isCallMarket()) {
							if (sd.getProjClose() > 0) {
								if (isVaxStyle()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 2, 2, 'A', 0);
									if (!bh.isAlive())
										bh.start();
								} else if (isBlinkProject()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 2, 2, 'A', 0);
									if (!bh.isAlive())
										bh.start();
								} else {
									dpHighlight.displayField(compareBlink, 2, 2);
								}
							} else {
								clearHighLight();
								getSecuritiesInfoGrid().setGridCell(2, 2, null);
							}
						} else {
							dpHighlight.displayField(compareBlink, 2, 2);
						}
						// Vol
						compareBlink.setText(KnFormat.getDtoS2(sd.getProjCloseVol(), 7));
						if (mk.isCallMarket()) {
							if (sd.getProjCloseVol() > 0) {
								if (isVaxStyle()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 2, 4, 'A', 1);
									try {
										if (!bh.isAlive())
											bh.start();
									} catch (Exception e) {
									}
								} else if (isBlinkProject()) {
									if (bh == null || !bh.isAlive())
										bh = new BlinkHighlight();
									callHighlightNew(compareBlink, getSecuritiesInfoGrid(), 2, 4, 'A', 1);
									if (!bh.isAlive())
										bh.start();
								} else {
									dpHighlight.displayField(compareBlink, 2, 4);
								}
							} else {
								clearHighLight();
								getSecuritiesInfoGrid().setGridCell(2, 4, null);
							}
						} else {
							dpHighlightVol.displayField(compareBlink, 2, 4);
						}
					}
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					// Board Lot
					if (!isShowPE_SectorPE_PBV()) {
						// Board lot fills the first detail value cell only when the PE layout is
						// off; in the PE layout that cell holds the premium.
						compare.notCompare();
						compare.setText(KnFormat.getDouble(sec.getBoardLot(), 0, true));
						compare.displayField(getSecuritiesDetailGrid(), 0, 2);
					}

					// Par
					compare.notCompare();
					compare.setText(KnFormat.getPriceDR(sec.getParValue(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getSecuritiesDetailGrid(), 1, 2);

					// Spread
					compare.notCompare();
					// Spread is what SecurityFunction.getSpread returns for the last sale, with
					// the close price used when nothing has traded. The cell is blank when both
					// the first open and the close are 0.
					if (sd.getLastSale() > 0)
						compare.setText(KnFormat.getDouble(SecurityFunction.getSpread(sd.getLastSale(), sec
								.getSecType(), sec.getTickSizeIndex()), sec.getDecInPrice()));
					else if ((sd.getOpen1st() > 0) || (sec.getClosePrice() > 0))
						compare.setText(KnFormat.getDouble(SecurityFunction.getSpread(sec.getClosePrice(), sec
								.getSecType(), sec.getTickSizeIndex()), sec.getDecInPrice()));
					else
						compare.setText("");
					compare.displayField(getSecuritiesDetailGrid(), 2, 2);

					// MVolume
					compare.compareW('O');
					// Main-board share volume, value and trade count fill rows 3 to 5 of column 2,
					// with volume at width 10 and value at width 13.
					compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 10));
					compare.displayField(getSecuritiesDetailGrid(), 3, 2);

					// MValue
					compare.notCompare();
					compare.compareW('O');
					compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(), 13));
					compare.displayField(getSecuritiesDetailGrid(), 4, 2);

					// MDeal
					compare.compareW('O');
					compare.setText(KnFormat.getLong(sd.getTotalTrades().getMainBoard(), true));
					compare.displayField(getSecuritiesDetailGrid(), 5, 2);

					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					// High Price
					if (isVaxStyle()) {
						compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
						compare.setText(KnFormat.getPriceDR(sd.getHigh(), ' ', hasTraded, sec.getSecType(), sec
								.getDecInPrice()));
						compare.displayField(getSecuritiesInfoGrid(), 0, 5);
					} else {
						if (isShowColorSameDOS())
							compare.compareUDos(sd.getHigh(), sec.getClosePrice(), false);
						else
							compare.compareU(sd.getHigh(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getHigh(), ' ', hasTraded, sec.getSecType(), sec
								.getDecInPrice()));
						compare.displayField(getSecuritiesInfoGrid(), 0, 5);
					}
					// Low Price
					if (isVaxStyle()) {
						compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
						compare.setText(KnFormat.getPriceDR(sd.getLow(), ' ', hasTraded, sec.getSecType(), sec
								.getDecInPrice()));
						compare.displayField(getSecuritiesInfoGrid(), 1, 5);
					} else {
						if (isShowColorSameDOS())
							compare.compareUDos(sd.getLow(), sec.getClosePrice(), false);
						else
							compare.compareU(sd.getLow(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getLow(), ' ', hasTraded, sec.getSecType(), sec
								.getDecInPrice()));
						compare.displayField(getSecuritiesInfoGrid(), 1, 5);
					}

					// MKT / PE
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					compare.notCompare();
					if (isShowPE_SectorPE_PBV() ) {
						// When there is no last sale the close price stands in. PE is lastSale
						// divided by adjusted EPS, for example 50 / 5 = 10. Zero EPS or a negative
						// ratio shows N/A.
						double lastSale = sd.getLastSale();
						if (lastSale == 0 ) {
							Securities sc = SecuritiesTable.getSecByNumber(sd.getSecNumber());
							if ( sc != null )
								lastSale = sc.getClosePrice();
						}
						
						double pe  = 0;
						if (sec.getAdjEPS() == 0 || lastSale/sec.getAdjEPS() < 0)
							compare.setText("N/A");
						else {
							pe = lastSale/sec.getAdjEPS();
							compare.setText(KnFormat.getDouble(pe, sec
									.getDecInPrice()));
						}
					} else {
						// Market share is this security's main plus big-lot value over the .SET
						// index's total value for today, as a percent. For example, (5,000,000 +
						// 1,000,000) / 600,000,000 * 100 = 1%. A zero index total shows blank.
						compare.compareW('O');
						mi = this.getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
						Sector sect = SectorsTable.getIndexByName(".SET");
						MarketIndicator setMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get(
								(int) sect.getSectorRefNumber());
						if (setMi != null) {
							if (setMi.getTotalValue() == 0)
								compare.setText("");
							else
								compare.setText(KnFormat.getPercent((sd.getTotalValue().getMainBoard() + sd
										.getTotalValue().getBigLotBoard())
										/ setMi.getTotalValue() * 100, true, sect.getDecInPrice()));
						}
					}
					compare.displayField(getSecuritiesDetailGrid(), 0, 5);
					// BLK.
					if (!isShowPE_SectorPE_PBV()) {
						// Iceberg shares go in row 2, column 5, only in the non-PE layout, where
						// that cell is labelled Nonside.
						compare.compareW('I');
						compare.setText(KnFormat.getDtoS2(sd.getIcebergShare(), 9));
						compare.displayField(getSecuritiesDetailGrid(), 2, 5);
					}
					// OPEN VOL
					openVol = (long) sd.getOpenShare();
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 13));
					compare.displayField(getSecuritiesDetailGrid(), 3, 5);

					// BUY VOL
					buyVol = (long) sd.getBuyShares();
					compare.compareW('B');
					compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 10));
					compare.displayField(getSecuritiesDetailGrid(), 4, 5);

					// SELL VOL
					sellVol = (long) sd.getSellShares();
					compare.compareW('S');
					compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 10));
					compare.displayField(getSecuritiesDetailGrid(), 5, 5);

					showGraph();

					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					// Max Price
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					if (isVaxStyle())
						compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
					else if (isShowColorSameDOS())
						compare.notCompare();
					else
						compare.compareU(sec.getCeiling(), sec.getClosePrice());
					compare.setText(KnFormat.getPriceDR(sec.getCeiling(), ' ', sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getSecuritiesInfoGrid(), 0, 6);
					// Min Price
					if (isVaxStyle())
						compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
					else if (isShowColorSameDOS())
						compare.notCompare();
					else
						compare.compareU(-1, 0);
					compare.setText(KnFormat.getPriceDR(sec.getFloor(), ' ', sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getSecuritiesInfoGrid(), 1, 6);

					// Grade
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					String SecGrade = "" + sd.getSec_grade();
					// For example, grade A with margin 50 gives "A50"; with margin "100" and
					// ShowMargin100 off it is just "A". A non-blank TSFC result from
					// verifyTSFCData is appended after "/".
					String Marginrate = KnFormat.getLong(sd.getMargin_rate(), true);
					String temp;
					if (!ShowMargin100 && Marginrate.equalsIgnoreCase("100"))
						temp = SecGrade;
					else
						temp = SecGrade + Marginrate;
					if (TSFCData != null) {
						TSFCData tsfc_d = new TSFCData();
						tsfc_d.setGroupTSFC(sd.getSec_groupTSFC());
						tsfc_d.setGradeTSFC(sd.getSec_gradeTSFC());
						tsfc_d.setMargin_rate_TSFC(sd.getMargin_rate_TSFC());
						tsfc_d.setTSFCFlag(TSFCData);
						String tsfc_text = OrderControlFunction.verifyTSFCData(tsfc_d, ShowMargin100);
						if (!tsfc_text.trim().equalsIgnoreCase(""))
							temp += "/" + tsfc_text;
					}
					compare.notCompare();
					compare.setForeground(getForeground("FORE8"));
					compare.setText(temp);
					compare.displayField(getSecuritiesDetailGrid(), 0, 6);

					// Status
					// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
					compare.notCompare();
					switch (sec.getStatus()) {
					case 'A':
						compare.setForeground(getForeground("BASE1"));
						compare.setText("Active");
						break;
					case 'D':
						compare.setForeground(getForeground("FORE7"));
						compare.setText("Delisted");
						break;
					case 'I':
						compare.setForeground(getForeground("FORE7"));
						compare.setText("Issued");
						break;
					case 'S':
						compare.setForeground(getForeground("FORE7"));
						compare.setText("Suspended");
						break;
					}
					compare.displayField(getSecuritiesDetailGrid(), 1, 6);

					// PBV or iceberg percent
					if (isShowPE_SectorPE_PBV()) {
						// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
						// PBV
						// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
						compare.notCompare();
						double lastSale = sd.getLastSale();
						if (lastSale == 0 ) {
							Securities sc = SecuritiesTable.getSecByNumber(sd.getSecNumber());
							if ( sc != null )
								lastSale = sc.getClosePrice();
						}
						// PBV is lastSale / (book value / shares), for example 20 / (1000 / 100) =
						// 2. A zero book value or share count gives -1, shown as N/A. With no last
						// sale and no close price, PBV is 0.
						double pbv = -1;
						if (sec.getBookValue() == 0 || sec.getNoOfShare() == 0)
							pbv = -1;
						else {
							if ( lastSale == 0 )
								pbv = 0;
							else
								pbv = lastSale / (sec.getBookValue() / sec.getNoOfShare());
						}
						if (pbv < 0)
							compare.setText("N/A");
						else
							compare.setText(KnFormat.getDouble(pbv, sec.getDecInPrice()));
						compare.displayField(getSecuritiesDetailGrid(), 2, 5);
					} else {
						// In the non-PE layout, the iceberg percent sits beside the iceberg
						// shares.
						compare.compareW('I');
						compare.setText(KnFormat.getPercent(sd.getPercentIceberg(), true, false, sec.getDecInPrice()));
						compare.displayField(getSecuritiesDetailGrid(), 2, 6);
					}

					// Show Percent (Graph )
					// OPEN VOL
					compare.notCompare();
					compare.setText(KnFormat.getPercent(sd.getPercentOpen(), true, false, sec.getDecInPrice()));
					compare.displayField(getSecuritiesDetailGrid(), 3, 6);
					// The percent is copied into a bar segment only when that segment is wider
					// than 50 pixels; narrower segments stay blank.
					if (getGraphOpenVol().getSize().width > 50)
						getGraphOpenVol().setText(KnFormat.getPercent(sd.getPercentOpen(), true, false, sec.getDecInPrice()));

					// BUY VOL
					compare.compareW('B');
					compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false, sec.getDecInPrice()));
					compare.displayField(getSecuritiesDetailGrid(), 4, 6);
					if (getGraphBuy().getSize().width > 50)
						getGraphBuy().setText(KnFormat.getPercent(sd.getPercentBuy(), true, false, sec.getDecInPrice()));

					// SELL VOL
					compare.compareW('S');
					compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false, sec.getDecInPrice()));
					compare.displayField(getSecuritiesDetailGrid(), 5, 6);
					if (getGraphSell().getSize().width > 50)
						getGraphSell().setText(KnFormat.getPercent(sd.getPercentSell(), true, false, sec.getDecInPrice()));

					// SECTOR PE
					if (isShowPE_SectorPE_PBV()) {
						// A negative sector PE is shown as N/A.
						if (sd.getSectorPE() < 0) {
							compare.displayTextField(getSecuritiesDetailGrid(), "N/A", 1, 5, getForeground("T1"),
									getBackground("T1"));
						} else {
							compare.displayTextField(getSecuritiesDetailGrid(), KnFormat.getDouble(sd.getSectorPE(), sec.getDecInPrice()), 1,
									5, getForeground("T1"), getBackground("T1"));
						}

					}

					// SHOW PREMIUM FOR WARRANT
					if (isVaxStyle() && isShowPremiumWarrant()) {
						if (com.fs.fisweb.utils.SecurityFunction.isWarrantStock(getSecSymbol())) { // Check warrant stock
							double lastSecLocal = sd.getLastSaleLocal();
							double lastWarrant = sd.getLastSale();

							// When the warrant's own data has no underlying price, the underlying
							// symbol is derived with getWarrantSecLocal and its close price is
							// used.
							if (lastSecLocal == 0) { // fall back to the underlying's close price
								String normal = "";
								Securities sc = SecuritiesTable.getSecByNumber(sd.getSecNumber());
								if (sc != null)
									normal = sc.getSecSymbol();
								normal = com.fs.fisweb.utils.SecurityFunction.getWarrantSecLocal(normal);
								sc = SecuritiesTable.getSecBySymbol(normal);
								if (sc != null)
									lastSecLocal = sc.getClosePrice();
							}
							if (lastWarrant == 0) { // fall back to the warrant's close price
								Securities sc = SecuritiesTable.getSecByNumber(sd.getSecNumber());
								if (sc != null)
									lastWarrant = sc.getClosePrice();
							}

							if (lastSecLocal == 0 || sec.getExRatio() == 0) { // underlying price or exercise ratio is 0
							if ( isShowPE_SectorPE_PBV() )
								compare.displayTextField(getSecuritiesDetailGrid(), "N/A", 0, 2, getForeground("T1"),
									getBackground("T1"));
							else
								compare.displayTextField(getSecuritiesDetailGrid(), "N/A", 1, 5, getForeground("T1"),
									getBackground("T1"));
								
							} else {
								double exRatio = sec.getExRatio();
								double exPrice = sec.getExPrice();
								double premiumWarrant = 0;

								// Premium = ((warrant + exPrice * exRatio) / (underlying * exRatio) - 1) * 100
								premiumWarrant = (((lastWarrant + (exPrice * exRatio)) / (lastSecLocal * exRatio)) - 1) * 100;
								if ( isShowPE_SectorPE_PBV() )
									compare.displayTextField(getSecuritiesDetailGrid(), KnFormat.getIndex(
											premiumWarrant, sec.getDecInPrice())
											+ "%", 0, 2, getForeground("T1"), getBackground("T1"));
								else
									compare.displayTextField(getSecuritiesDetailGrid(), KnFormat.getIndex(
										premiumWarrant, sec.getDecInPrice())
										+ "%", 1, 5, getForeground("T1"), getBackground("T1"));
							}
						}
					}
				} catch (Exception e) {
					IFisSystem.println("catch exception in update R02 : GeneralSecurityInfoNasdaqPanel");
					IFisSystem.println(e);
				}

				setRepaint(true);
			}
		}
		// R13
		if (pd != null) {
			try {

				if (pd.getLastUpdatedMsgType().equalsIgnoreCase("R13")) {
					// The premium goes to row 0, column 2 in the PE layout, otherwise to row 1,
					// column 5, matching the Premium label that clear and initScreenVariable place
					// there.
					if (pd.getSecurNumber() == sec.getSecNumber()) {
						compare.notCompare();
						compare.notCompare();
						compare.setText(KnFormat.getIndex(pd.getPremium(), sec.getDecInPrice()) + "%");
						if (isShowPE_SectorPE_PBV()) {
							compare.displayField(getSecuritiesDetailGrid(), 0, 2);
						} else
							compare.displayField(getSecuritiesDetailGrid(), 1, 5);

					}
				}
			} catch (Exception e) {
				IFisSystem.println("catch exception in update R13 : GeneralSecurityInfoNasdaqPanel");
				IFisSystem.println(e);
			}

			setRepaint(true);
		}
	};

	public void updateBsctByTime(Object[] updatedBsctObj) {
	};

	// Refresh ceiling/floor, security flag and status
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Null arrays and an empty symbol are ignored. Each element is parsed, and only a
		// non-odd-lot entry whose trimmed symbol matches case-insensitively updates the cells,
		// using the same ceiling/floor and status rules as update.
		if (updatedBsctObj == null)
			return;
		if (StringUtils.blank(getSecSymbol()))
			return;
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				
				Securities sec = Securities.parse(updatedBsctObj[i]);
				if (sec == null)
					continue;
				if (!sec.isOddLot())
					if (sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())) {

						compare.setSec(sec);
						// Max Price
						if (isVaxStyle())
							compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
						else if (isShowColorSameDOS())
							compare.notCompare();
						else
							compare.compareU(sec.getCeiling(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sec.getCeiling(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSecuritiesInfoGrid(), 0, 6);
						// Min Price
						if (isVaxStyle())
							compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
						else if (isShowColorSameDOS())
							compare.notCompare();
						else
							compare.compareU(-1, 0);
						compare.setText(KnFormat.getPriceDR(sec.getFloor(), ' ', sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSecuritiesInfoGrid(), 1, 6);

						// Security Flag
						String flag = SecurityFunction.getSecurityFlag(getSecSymbol(), false);
						if (getTmpFlagLabel() != null) {
							if (!StringUtils.blank(flag))
								getTmpFlagLabel().setText(flag);
							else
								getTmpFlagLabel().setText("");
						}
						// Status
						// <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
						compare.notCompare();
						switch (sec.getStatus()) {
						case 'A':
							compare.setForeground(getForeground("BASE1"));
							compare.setText("Active");
							break;
						case 'D':
							compare.setForeground(getForeground("FORE7"));
							compare.setText("Delisted");
							break;
						case 'I':
							compare.setForeground(getForeground("FORE7"));
							compare.setText("Issued");
							break;
						case 'S':
							compare.setForeground(getForeground("FORE7"));
							compare.setText("Suspended");
							break;
						}
						compare.displayField(getSecuritiesDetailGrid(), 1, 6);
					}
			}
			// Repaint is switched on after the loop even when no element matched.
			setRepaint(true);
		} catch (Exception e) {
			IFisSystem.println("GeneralSecurityInfoNasdaqPanel Exception : updateBsctSometimes");
		}

	}

	/**
	 * Return the SecuritiesInfoGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	public ScsGrid getSecuritiesInfoGrid() {
		// Created lazily on first access. initialize calls this first, so later callers share one
		// instance. Columns are: spacer, PRIOR (close, date, CALL label), OPEN prices, spacer,
		// PR.VOL, HI./LO., CE./FL. and a zero-width column. Rows 0 to 2 are first open, second
		// open and call market.
		if (securitiesInfoGrid == null) {
			try {
				securitiesInfoGrid = new com.torrenix.awt.ScsGrid();
				securitiesInfoGrid.setName("securitiesInfoGrid");
				String ivjLocal41columnSettings[] = { "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
						"PRIOR|LEFT|CENTER|55|false|true|false|VARIABLEWIDTHH",
						"OPEN|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
						"PR.VOL|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
				securitiesInfoGrid.setColumnSettings(ivjLocal41columnSettings);
				securitiesInfoGrid.setLocation(0, 0);
				securitiesInfoGrid.setEnabled(false);
				securitiesInfoGrid.setNumberOfRows(3);
				securitiesInfoGrid.setHeaderHeight(16);
				securitiesInfoGrid.setRowHeight(18);
				securitiesInfoGrid.setCustomizeGrid(false);
				securitiesInfoGrid.setForceChangeFont(true);
				securitiesInfoGrid.setGridTextFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
				securitiesInfoGrid.setFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(Font.BOLD,
						12));
				securitiesInfoGrid.setHeaderFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
				securitiesInfoGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return securitiesInfoGrid;
	};

	/**
	 * Return the GraphBuy property value.
	 * 
	 * @return java.awt.Label
	 */
	public java.awt.Label getGraphBuy() {
		if (graphBuy == null) {
			try {
				graphBuy = new java.awt.Label();
				graphBuy.setName("graphBuy");
				graphBuy.setText("");
				// The initial bounds depend on the panel height when the label is first created;
				// showGraph later resets size and position.
				graphBuy.setBounds(70, getSize().height - 20, 300, 20);
				graphBuy.setAlignment(java.awt.Label.LEFT);
				graphBuy.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				graphBuy.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return graphBuy;
	}

	/**
	 * Return the GraphSell property value.
	 * 
	 * @return java.awt.Label
	 */
	public java.awt.Label getGraphSell() {
		if (graphSell == null) {
			try {
				graphSell = new java.awt.Label();
				graphSell.setName("graphSell");
				graphSell.setText("");
				graphSell.setBounds(70, getSize().height - 20, 300, 20);
				graphSell.setAlignment(java.awt.Label.RIGHT);
				graphSell.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Starts just below the buy label until showGraph puts all three side by side.
				graphSell.setLocation(getGraphBuy().getLocation().x, getGraphBuy().getLocation().y
						+ getGraphBuy().getSize().height);
				graphSell.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return graphSell;
	}

	/**
	 * Return the GraphOpenVol property value.
	 * 
	 * @return java.awt.Label
	 */
	public java.awt.Label getGraphOpenVol() {
		if (graphOpenVol == null) {
			try {
				graphOpenVol = new java.awt.Label();
				graphOpenVol.setName("graphOpenVol");
				graphOpenVol.setText("");
				graphOpenVol.setBounds(70, getSize().height - 20, 100, 20);
				graphOpenVol.setAlignment(java.awt.Label.CENTER);
				graphOpenVol.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				graphOpenVol.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return graphOpenVol;
	}

	// Lay out the buy / open / sell volume bar below the info grid
	private void showGraph() {
		// Each width is its share of gwidth, using long integer division. For example, open 30,
		// buy 50 and sell 20 with gwidth 295 give open 30 * 295 / 100 = 88, buy 147 and sell 59. A
		// zero volume skips its own division, so the total is positive whenever a division
		// happens.
		int gwidth = getSize().width - 5;
		int ghi = getSize().height;
		int hposition = ghi - (getSecuritiesInfoGrid().getRowHeight() + 10);
		int gopen = 0;
		if (openVol > 0)
			gopen = (int) Math.ceil(((openVol * 100) / (openVol + sellVol + buyVol)) * gwidth / 100);
		int gbuy = 0;
		if (buyVol > 0)
			gbuy = (int) Math.ceil(((buyVol * 100) / (openVol + sellVol + buyVol)) * gwidth / 100);
		int gsell = 0;
		if (sellVol > 0)
			gsell = (int) Math.ceil(((sellVol * 100) / (openVol + sellVol + buyVol)) * gwidth / 100);

		// Segments sit 5 pixels below the info grid, ordered buy, open, sell from left to right,
		// each one row height minus 7 tall.
		getGraphBuy().setSize(gbuy, getSecuritiesInfoGrid().getRowHeight() - 7);
		getGraphBuy().setLocation(getSecuritiesInfoGrid().getLocation().x + 7,
				getSecuritiesInfoGrid().getLocation().y + getSecuritiesInfoGrid().getSize().height + 5);
		getGraphBuy().setText("");

		getGraphOpenVol().setSize(gopen, getSecuritiesInfoGrid().getRowHeight() - 7);
		getGraphOpenVol().setLocation(
				getGraphBuy().getLocation().x + getGraphBuy().getSize().width,
				getSecuritiesInfoGrid().getLocation().y + getSecuritiesInfoGrid().getSize().height + 5);
		getGraphOpenVol().setText("");

		getGraphSell().setSize(gsell, getSecuritiesInfoGrid().getRowHeight() - 7);
		getGraphSell().setLocation(
				getGraphBuy().getLocation().x + getGraphBuy().getSize().width + getGraphOpenVol().getSize().width,
				getSecuritiesInfoGrid().getLocation().y + getSecuritiesInfoGrid().getSize().height + 5);
		getGraphSell().setText("");

		// Texts were blanked above and are refilled only once SecurityData is known. The decimals
		// come from the security looked up by the current symbol.
		if (secData != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (getGraphOpenVol().getSize().width > 50)
				getGraphOpenVol().setText(KnFormat.getPercent(secData.getPercentOpen(), true, false, sec.getDecInPrice()));
			if (getGraphBuy().getSize().width > 50)
				getGraphBuy().setText(KnFormat.getPercent(secData.getPercentBuy(), true, false, sec.getDecInPrice()));
			if (getGraphSell().getSize().width > 50)
				getGraphSell().setText(KnFormat.getPercent(secData.getPercentSell(), true, false, sec.getDecInPrice()));
		}

		// Colors are reapplied on every layout, replacing the black that clear sets.
		getGraphOpenVol().setForeground(getForeground("TITLE5"));
		getGraphBuy().setForeground(getForeground("TITLE5"));
		getGraphSell().setForeground(getForeground("TITLE5"));

		getGraphOpenVol().setBackground(getBackground("BACK11"));
		getGraphBuy().setBackground(getForeground("W2"));
		getGraphSell().setBackground(getForeground("W3"));
	}

	public void setPanelChangeSize() {
		// Delegates to resize, which also re-lays out the volume bar.
		resize();
	};

	/**
	 * Return the SecuritiesDetailGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	public ScsGrid getSecuritiesDetailGrid() {
		if (securitiesDetailGrid == null) {
			try {
				securitiesDetailGrid = new com.torrenix.awt.ScsGrid();
				securitiesDetailGrid.setName("securitiesDetailGrid");
				// Same columns as the info grid, except PR.VOL is left-aligned because column 4
				// holds labels here. The header is hidden and there are six rows, with labels in
				// columns 1 and 4 and values in columns 2, 5 and 6.
				String ivjLocal41columnSettings[] = { "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
						"PRIOR|LEFT|CENTER|55|false|true|false|VARIABLEWIDTHH",
						"OPEN|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
						"PR.VOL|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
				securitiesDetailGrid.setColumnSettings(ivjLocal41columnSettings);
				// Placed just under the info grid, which is created first; resize later moves it
				// below the volume bar.
				securitiesDetailGrid.setLocation(0, getSecuritiesInfoGrid().getSize().height);
				securitiesDetailGrid.setEnabled(false);
				securitiesDetailGrid.setNumberOfRows(6);
				securitiesDetailGrid.setRowHeight(18);
				securitiesDetailGrid.setShowHeader(false);
				securitiesDetailGrid.setCustomizeGrid(false);
				securitiesDetailGrid.setForceChangeFont(true);
				securitiesDetailGrid.setGridTextFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
				securitiesDetailGrid.setFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
				securitiesDetailGrid.setHeaderFont(com.fs.fisweb.base.component.IFisScreenParameter.getSelf().getFont(
						Font.BOLD, 12));
				securitiesDetailGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return securitiesDetailGrid;
	};

	public java.awt.Label getTmpFlagLabel() {
		return tmpFlagLabel;
	}

	public void setTmpFlagLabel(java.awt.Label label) {
		tmpFlagLabel = label;
	}

	/**
	 * @return the showPE_SectorPE_PBV
	 */
	public boolean isShowPE_SectorPE_PBV() {
		return showPE_SectorPE_PBV;
	}

	/**
	 * @param showPE_SectorPE_PBV the showPE_SectorPE_PBV to set
	 */
	public void setShowPE_SectorPE_PBV(boolean showPE_SectorPE_PBV) {
		this.showPE_SectorPE_PBV = showPE_SectorPE_PBV;
	}
}
