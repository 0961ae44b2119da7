/*
 * Displays a trading summary for the security set by setSecSymbol, in one of four grid layouts
 * chosen by showType. setSecSymbol clears the cells and registers up to four request messages.
 * Their replies reach update, which parses them as premium, security or sector data, drops data
 * for other securities or sectors, and writes formatted text into grid cells. Each write uses the
 * shared DPCompare in a fixed order: pick a color rule, call setText, then call displayField.
 * Projected open and close figures go through setOP_CL_VOL and may blink through callHighlight and
 * callHighlight_Vol.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.BlinkHighlight;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.DPHighlight;
import com.fs.fisweb.base.component.GridHighlight;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketStatus;
import com.fs.fisweb.market.data.PremiumData;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A13;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.market.msg.sec_mas.ASI;
import com.fs.fisweb.order.data.OrderErrorMsg;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Observable;

/**
 * Uses four request-message slots, which matches setMessageListSize(4) in initialize. Slot 0
 * carries the A02 request for the security, slot 1 the ASI request for its sector, and slot 2 the
 * A13 request chosen in setSecSymbol. Slot 3 carries the A40 request, which is sent only when open
 * volumes are shown.
 */
public class MarketPriceSummaryPanel extends BasePanel {

	/**
	 * Main value grid with seven columns and three rows in layouts 0 and 3. Layout 2 rebuilds it
	 * as two rows, with labels in the even columns and values in the odd ones, which is why clear
	 * empties only the odd columns there.
	 */
	private ScsGrid ivjSummaryGrid = null;

	private ScsGrid ivjRowTitleGrid = null;

	/**
	 * Current symbol, null until setSecSymbol runs. While the reference table has no security for
	 * it, update returns without drawing anything.
	 */
	private String secSymbol = null;

	private ScsGrid ivjSectorGrid = null;

	/**
	 * Sector of the current security, or -1 when the symbol was not found in the reference table.
	 * The sector branch of update ignores data for any other sector number.
	 */
	private long sectorNumber;

	/**
	 * Shared formatter used for every cell write. Only initScreenVariable creates it, so it is
	 * null until that has run. Its color rule and text carry over between calls, which is why
	 * every write sets both again first.
	 */
	private DPCompare compare;

	/**
	 * Recomputed on each R02 security update. hasTraded means the last sale is positive and
	 * hasClosed means the close price is positive; the change formatters receive them as display
	 * flags.
	 */
	private boolean hasTraded = true;

	private boolean hasClosed = true;

	/**
	 * Layout selector. Layouts 0 and 3 share the three-row style, with 3 adding big-lot rows and
	 * the buy/sell volume grid; 1 is the compact style and 2 the detailed style. For any other
	 * value, the security-data switch in update draws nothing.
	 */
	private int showType = 0;

	private ScsGrid ivjSmallSummaryGrid1 = null;

	private ScsGrid ivjSmallSummaryGrid2 = null;

	// for blink highlight

	protected DPHighlight dpHighlight;

	/**
	 * Steady highlight helpers created in initialize. dpHighlight is bound to grid 2 and serves
	 * its projected close cell (1,5); dpHighlightV is bound to grid 3 and serves its projected
	 * volume cell (0,5).
	 */
	protected DPHighlight dpHighlightV;
	
	/**
	 * Zero baseline for projected values. When the value already shown in a cell parses to this
	 * number, the comparison uses openStart instead of the cell.
	 */
	private double openStart = 0;
	private ScsGrid ivjBuySellVolumeGrid = null;

	/**
	 * Set from the VaxStyle screen parameter. It changes column widths, labels and the
	 * projected-volume width argument (9 instead of 7). In call market it also makes setOP_CL_VOL
	 * blink without needing blink-project mode.
	 */
	private boolean VaxStyle = false;
	private ScsGrid ivjSmallSummaryGrid3 = null;

	private ScsGrid ivjSmallSummaryGrid4 = null;

	private ScsGrid ivjSmallSummaryGrid5 = null;

	private String dataFlagDate = "";

	private String dataFlag = "";

	/**
	 * Blink descriptors for the price cell (hg) and the volume cell (hgV). A non-null value marks
	 * a blink set up earlier; in Vax or blink-project mode, clearHighLight and clearHighLightV
	 * stop that blink and set the field back to null.
	 */
	private GridHighlight hg;
   private GridHighlight hgV;
	/**
	 * Blink colors used when BlinkColorCompareClosePrice is off. They stay null until
	 * initScreenVariable assigns them for layout 2.
	 */
	private Color blinkedFg;

	private Color blinkedBg;

	/**
	 * Delay passed to each GridHighlight. The default of 500 is replaced by the BlinkTime
	 * parameter only when BlinkProject is on.
	 */
	private int blinkedTime = 500;

	private boolean showResearchFlag = false;

	/**
	 * Blink runners for the price and volume cells. callHighlight and callHighlight_Vol create and
	 * start a new one on every call.
	 */
	private BlinkHighlight bh = null;
   private BlinkHighlight bhV = null;

	/**
	 * Whether open, buy and sell volumes are shown. It defaults to true and is overwritten by the
	 * ShowOpenVol parameter. It also decides whether setSecSymbol fills slot 3 with an A40
	 * request.
	 */
	public boolean showOpenVol = true;

	/**
	 * Premium request rule for layout 2, which setSecSymbol compares with the two constants below.
	 * Any other value sends no A13 request.
	 */
	private int showPremium = 0;

	/**
	 * Value 0 requests premium only for foreign securities. Value 1 requests it for every
	 * security, subject to the warrant filter in setSecSymbol.
	 */
	private final static int SHOW_FOREIGN = 0;

	private final static int SHOW_FOREIGN_NORMAL = 1;

	private boolean blinkProject;

	private int highlightTime;

	public boolean ShowColorSameDOS;

	private boolean showPE;

	private boolean showPremiumWarrant;

	private boolean BlinkColorCompareClosePrice;

	/**
	 * setChangeDisplayProjectClose keeps this field as the inverse of changeDisplayProjectClose.
	 * In layout 2 it decides the CALL label and whether update sets a color rule for the projected
	 * close.
	 */
	private boolean ShowProjectClose = true;

	private boolean changeDisplayProjectClose;

	/**
	 * Compact open/buy/sell volume row. Its label columns differ by layout, so clear skips
	 * different columns in layouts 0/3 and in layout 1.
	 */
	private ScsGrid ivjSmallSummaryVolumeGrid = null;
	/**
	 * Set from the ShowProjCloseVol parameter. In Vax style, setOP_CL_VOL draws nothing unless
	 * this is on.
	 */
	private boolean showProjCloseVol=false;

	/**
	 * Latest security data received by update. callHighlight and callHighlight_Vol read projected
	 * prices and volumes from it, so it must be set before they run.
	 */
	private SecurityData secData = null;
  
	/**
	 * Builds and adds the grids. compare, the parameters and the final layout are set later by
	 * initScreenVariable.
	 */
	public MarketPriceSummaryPanel() {
		initialize();
	}

	/**
	 * Starts a blink of the price text held by compare at the given cell. It needs secData, which
	 * update stores before setOP_CL_VOL calls it. The mkt character is passed to the GridHighlight
	 * unchanged.
	 */
	public void callHighlight(DPCompare compare, ScsGrid grid, int row, int col, char mkt) {
		if (grid != null && grid.getGridCell(row, col) != null) {
			if (grid.getGridCell(row, col).equalsIgnoreCase(compare.getText())) { // same value, don't blink
				return;
			}
		}
		// In Vax or blink-project mode, a blink already set up is stopped and its colors restored
		// before the new one, so the old blink does not keep running over the new one.
		if (isVaxStyle() || isBlinkProject()) {
				 if (hg != null) {
				 hg = null;
				 bh.toDefaultColor();
				 bh.setHighlight(false);
			    }
		}
		// Outside those modes the previous descriptor is reused, and only its fields are
		// overwritten below.
		if (hg == null) {
			hg = new GridHighlight();
		}
		try {
			// Empty text is never blinked. Here this check comes before the security check, unlike
			// in callHighlight_Vol.
			if (compare.getText().trim().equalsIgnoreCase("")) {
				return;
			}
			// If compare still points at another security, it is pointed at the security in
			// secData, and its text is rebuilt from the price that matches the market phase.
			if (compare.getSecurity().getSecNumber() != secData.getSecNumber()) {
				Securities sec = SecuritiesTable.getSecByNumber(secData.getSecNumber());
				compare.setSec(sec);
				double price = 0d;
				MarketStatus mk = sec.getMkstatus();
				// Phase choice: pre-open 1 takes getOpen1st, pre-open 2 takes getOpen2nd, and
				// every other phase takes getProjClose. For example, in pre-open 2 with an open2nd
				// of 12.5, the text becomes 12.5 formatted with the security's type and decimals.
				if (mk.isPreOpen1())
					price = secData.getOpen1st();
				else if (mk.isPreOpen2())
					price = secData.getOpen2nd();
				else
					price = secData.getProjClose();
				compare
					  .setText(KnFormat.getPriceDR(price,
								                                   ' ', 
																															sec.getSecType(), 
																															sec.getDecInPrice()));
			}
			hg.setText(compare.getText());
			hg.setGrid(grid);
			hg.setFg(compare.getForeground());
			hg.setBg(compare.getBackground());
			// With BlinkColorCompareClosePrice on, the phase price is compared with the close
			// price, and the resulting colors are swapped, so the blink shows the comparison
			// colors inverted. With it off, blinkedFg and blinkedBg are used.
			if (isBlinkColorCompareClosePrice()) {
				double price = 0d;
				MarketStatus mk = compare.getSecurity().getMkstatus();
				if (mk.isPreOpen1())
					price = secData.getOpen1st();
				else if (mk.isPreOpen2())
					price = secData.getOpen2nd();
				else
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
			// A fresh BlinkHighlight is created and started for every blink; clearHighLight relies
			// on bh pointing at the latest one.
			bh = new BlinkHighlight();
			bh.setHighlightObj(hg);
			bh.start();
		} catch (Exception e) {
			IFisSystem.println("MarketPriceSummaryPanel.callHighlight");
			IFisSystem.println(e);
		}

	}

	
	/**
	 * Volume counterpart of callHighlight, driving hgV and bhV for the projected volume cell. Its
	 * blink colors still follow the projected price compared with the close price.
	 */
	public void callHighlight_Vol(DPCompare compare, ScsGrid grid, int row, int col, char mkt) {
		if (grid != null && grid.getGridCell(row, col) != null) {
			if (grid.getGridCell(row, col).equalsIgnoreCase(compare.getText())) { // same value, don't blink
				return;
			}
		}
		if (isVaxStyle() || isBlinkProject()) {
				 if (hgV != null) {
					 hgV = null;
				 bhV.toDefaultColor();
				 bhV.setHighlight(false);
			    }
		}
		if (hgV == null) {
			hgV = new GridHighlight();
		}
		try {
		   if (compare.getSecurity().getSecNumber() != secData.getSecNumber()) {
		   		Securities sec = SecuritiesTable.getSecByNumber(secData.getSecNumber());
		   		compare.setSec(sec);
		   		long vol = 0;
		   		MarketStatus mk = sec.getMkstatus();
		   		if (mk.isPreOpen1())
		   			vol = secData.getOpen1Vol();
		   		else if (mk.isPreOpen2())
		   			vol = secData.getOpen2Vol();
		   		else
		   			vol = secData.getProjCloseVol();
		   		// The width argument is 9 in Vax style and 7 otherwise, the same as in
		   		// setOP_CL_VOL, so a rebuilt text is formatted the same way as the text written
		   		// there.
		   		compare.setText(KnFormat.getDtoS2(vol, isVaxStyle()?9:7));
		   	 }
			// The empty-text check runs after the rebuild, so a text rebuilt from secData is the
			// one that gets tested.
			if (compare.getText().trim().equalsIgnoreCase("")) {
				return;
			}
			hgV.setText(compare.getText());
			hgV.setGrid(grid);
			hgV.setFg(compare.getForeground());
			hgV.setBg(compare.getBackground());
			if (isBlinkColorCompareClosePrice()) {
				double price = 0d;
				MarketStatus mk = compare.getSecurity().getMkstatus();
				if (mk.isPreOpen1())
					price = secData.getOpen1st();
				else if (mk.isPreOpen2())
					price = secData.getOpen2nd();
				else
					price = secData.getProjClose();
				if (isVaxStyle())
					compare.compareAUCTIONVax(price, compare.getSecurity().getClosePrice(), false);
				else
					compare.compareAUCTION(price, compare.getSecurity().getClosePrice(), false);
				hgV.setBlinkFg(compare.getBackground());
				hgV.setBlinkBg(compare.getForeground());
			} else {
				hgV.setBlinkFg(blinkedFg);
				hgV.setBlinkBg(blinkedBg);
			}
			hgV.setRow(row);
			hgV.setColoum(col);
			hgV.setMkStatus(mkt);
			hgV.setTime_delay(blinkedTime);
			bhV = new BlinkHighlight();
			bhV.setHighlightObj(hgV);
			bhV.start();
		} catch (Exception e) {
			IFisSystem.println("MarketPriceSummaryPanel.callHighlight_Vol");
			IFisSystem.println(e);
		}
	}

	/**
	 * Both message checks accept every index and every message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks the cells used by the current layout, then the sector grid and the two steady
	 * highlight cells, with repaint off for the duration. setSecSymbol calls it before storing the
	 * new symbol. Labels in fixed columns are kept, so they need not be drawn again.
	 */
	public void clear() {
		setRepaint(false);
		try {
			switch (showType) {
				case 0 :
				case 3 :
					// Layouts 0 and 3 empty every cell of the summary and buy/sell grids and reset
					// each cell to the grid's default colors.
					for (int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getSummaryGrid().getNumberOfColumns(); x++) {
							getSummaryGrid().setCellBackColor(y, x, getSummaryGrid().getBackground());
							getSummaryGrid().setCellForeColor(y, x, getSummaryGrid().getForeground());
							getSummaryGrid().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getBuySellVolumeGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getBuySellVolumeGrid().getNumberOfColumns(); x++) {
							getBuySellVolumeGrid().setCellBackColor(y, x, getBuySellVolumeGrid().getBackground());
							getBuySellVolumeGrid().setCellForeColor(y, x, getBuySellVolumeGrid().getForeground());
							getBuySellVolumeGrid().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getSmallSummaryVolumeGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryVolumeGrid().getNumberOfColumns(); x++) {
							// Columns 0, 3 and 6 hold the O, B and S labels, so they are kept.
							if (x % 3 == 0)
								continue;
							getSmallSummaryVolumeGrid().setCellBackColor(y, x, getSmallSummaryVolumeGrid().getBackground());
							getSmallSummaryVolumeGrid().setCellForeColor(y, x, getSmallSummaryVolumeGrid().getForeground());
							getSmallSummaryVolumeGrid().setGridCell(y, x, null);
						}
					}
					break;
				case 1 :
					for (int y = 0; y < getSmallSummaryGrid1().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryGrid1().getNumberOfColumns(); x++) {
							getSmallSummaryGrid1().setCellBackColor(y, x, getSmallSummaryGrid1().getBackground());
							getSmallSummaryGrid1().setCellForeColor(y, x, getSmallSummaryGrid1().getForeground());
							getSmallSummaryGrid1().setGridCell(y, x, null);
						}
					}
					// In layout 1, columns 0 and 2 of grid 2 hold the DEAL/AVG and BUY/SELL labels
					// written by initScreenVariable, so they are kept.
					for (int y = 0; y < getSmallSummaryGrid2().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryGrid2().getNumberOfColumns(); x++) {
							if (x == 0 || x == 2)
								continue;
							getSmallSummaryGrid2().setCellBackColor(y, x, getSmallSummaryGrid2().getBackground());
							getSmallSummaryGrid2().setCellForeColor(y, x, getSmallSummaryGrid2().getForeground());
							getSmallSummaryGrid2().setGridCell(y, x, null);
						}
					}
					// In layout 1 the volume row has six columns, with the O, B and S labels in
					// columns 0, 2 and 4.
					for (int y = 0; y < getSmallSummaryVolumeGrid().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryVolumeGrid().getNumberOfColumns(); x++) {
							if (x == 0 || x == 2 || x == 4)
								continue;
							getSmallSummaryVolumeGrid().setCellBackColor(y, x, getSmallSummaryVolumeGrid().getBackground());
							getSmallSummaryVolumeGrid().setCellForeColor(y, x, getSmallSummaryVolumeGrid().getForeground());
							getSmallSummaryVolumeGrid().setGridCell(y, x, null);
						}
					}		
				// No break precedes this label, so layout 1 also runs the layout 2 clearing below.
				case 2 :
					for (int y = 0; y < getSmallSummaryGrid1().getNumberOfRows(); y++) {
						for (int x = 0; x < getSmallSummaryGrid1().getNumberOfColumns(); x++) {
							getSmallSummaryGrid1().setGridCell(y, x, null);
						}
					}
					for (int y = 0; y < getSmallSummaryGrid2().getNumberOfRows(); y++) {
						// Only odd columns are emptied, because the even columns hold labels that
						// initScreenVariable writes once.
						for (int x = 1; x < getSmallSummaryGrid2().getNumberOfColumns(); x+=2) {
							
							getSmallSummaryGrid2().setGridCell(y, x, null);
							
						}
					}
					for (int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
						for (int x = 1; x < getSummaryGrid().getNumberOfColumns(); x+=2) {
							
							getSummaryGrid().setGridCell(y, x, null);
							
						}
					}
					// Grids 3 and 5 carry values only in layout 2 with open volumes. Any running
					// blink is stopped too, since its cell has just been emptied.
					if (isShowOpenVol()) {
						for (int y = 0; y < getSmallSummaryGrid3().getNumberOfRows(); y++) {
							for (int x = 1; x < getSmallSummaryGrid3().getNumberOfColumns(); x+=2) {
								
								getSmallSummaryGrid3().setCellBackColor(y, x, null);
								getSmallSummaryGrid3().setGridCell(y, x, null);
							}
						}
						for (int y = 0; y < getSmallSummaryGrid5().getNumberOfRows(); y++) {
							for (int x = 1; x < getSmallSummaryGrid5().getNumberOfColumns(); x+=2) {
								
								getSmallSummaryGrid5().setGridCell(y, x, null);
							}
						}
						clearHighLight();
						clearHighLightV();
						
					}
					// Blink-project mode also stops any running blinks when open volumes are
					// hidden.
					if (isBlinkProject()) {
						clearHighLight();
						clearHighLightV();
						
					}
				default :
					break;
			}
			// The sector grid is cleared in every layout, including layout 2 where it is hidden.
			for (int y = 0; y < getSectorGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getSectorGrid().getNumberOfColumns(); x++) {
					getSectorGrid().setCellBackColor(y, x, getSectorGrid().getBackground());
					getSectorGrid().setCellForeColor(y, x, getSectorGrid().getForeground());
					getSectorGrid().setGridCell(y, x, null);
				}
			}
			// Keeps the first column setting from its first pipe onward, so 'ABC|CENTER|...'
			// becomes '|CENTER|...'. A setting without a pipe gives an index of -1; substring then
			// throws, and the catch skips the steps that follow.
			String[] sectorColumn = getSectorGrid().getColumnSettings();
			int pipePos = sectorColumn[0].indexOf("|");
			sectorColumn[0] = sectorColumn[0].substring(pipePos);
			getSectorGrid().setColumnSettings(sectorColumn);

			// Resets the two steady-highlight cells, (1,5) of grid 2 and (0,5) of grid 3, which
			// setOP_CL_VOL writes through these helpers.
			dpHighlight.clearField(1, 5);
			dpHighlightV.clearField(0, 5);
		   } catch (Exception e) {
			  IFisSystem.println("Catch Exception in MarketPriceSummaryPanel : clear");
		   }
		// Repaint is switched back on even after an exception, because the catch does not return.
		setRepaint(true);
	}

	/**
	 * Stops the price blink, but only in Vax or blink-project mode and only when hg is set. It
	 * relies on bh being the BlinkHighlight created together with hg. It synchronizes on the
	 * panel, as clearHighLightV does.
	 */
	public synchronized void clearHighLight() {
		if (isVaxStyle() || isBlinkProject()) {
				 if (hg != null) {
				 hg = null;
				 bh.toDefaultColor();
				 bh.setHighlight(false);
			    }
		}
	}
	
	/**
	 * Same as clearHighLight, for the volume blink held in hgV and bhV.
	 */
	public synchronized void clearHighLightV() {
		if (isVaxStyle() || isBlinkProject()) {
				 if (hgV != null) {
				 hgV = null;
				 bhV.toDefaultColor();
				 bhV.setHighlight(false);
			    }
		}
	}

	/**
	 * Builds the dynamic A02 request from the symbol's security number. It returns null when the
	 * symbol is not in the reference table, and setSecSymbol passes that null straight to
	 * changeMessage for slot 0.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		} else {
			return null;
		}
	}

	/**
	 * Builds the A13 request for the symbol itself. It does so only when the symbol's counterpart
	 * exists in the reference table: the foreign form for a normal symbol, the normal form for any
	 * other. Otherwise it returns null.
	 */
	private A13 generateA13(String secSymbol) {
		String secTemp = "";
		secTemp = SecurityFunction.toNormalStock(secSymbol);
		secTemp = secTemp.trim();
		// If converting to the normal form leaves the symbol unchanged, the symbol was already
		// normal, so the foreign form is looked up instead; otherwise the normal form is computed
		// again and used.
		if (secTemp.equals(secSymbol)) {
			secTemp = SecurityFunction.toForeignStock(secSymbol);
		} else {
			secTemp = SecurityFunction.toNormalStock(secSymbol);
		}
		Securities sc = SecuritiesTable.getSecBySymbol(secTemp);
		if (sc != null) {
			A13 a13 = new A13(getScreen(), secSymbol);
			a13.setRequestDynamic();
			return a13;
		}
		return null;
	}

	/**
	 * Builds the dynamic A40 request for slot 3 from the security number, or returns null when the
	 * symbol is unknown.
	 */
	private A40 generateA40(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A40 a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		} else {
			return null;
		}
	}

	/**
	 * Builds the dynamic ASI request for a sector. The number is not checked here, because
	 * setSectorNumber calls this only for numbers above -1.
	 */
	private ASI generateASI(long sectorNumber) {
		ASI asi = new ASI(getScreen(), '0', sectorNumber);
		asi.setRequestDynamic();
		return asi;
	}

	/**
	 * Buy/sell volume row used only by layout 3: buy shares and percent in columns 0 and 1, the
	 * SVOL caption in column 2, and sell shares and percent in columns 3 and 4. setShowType hides
	 * it and shows it again only for layout 3.
	 */
	private ScsGrid getBuySellVolumeGrid() {
		if (ivjBuySellVolumeGrid == null) {
			try {
				ivjBuySellVolumeGrid = new ScsGrid();
				ivjBuySellVolumeGrid.setName("BuySellVolumeGrid");
				String[] columnSettings = { "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "SVOL|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH" };
				ivjBuySellVolumeGrid.setColumnSettings(columnSettings);
				ivjBuySellVolumeGrid.setBackground(Color.black);
				ivjBuySellVolumeGrid.setForceChangeFont(true);
				ivjBuySellVolumeGrid.setForeground(Color.white);
				ivjBuySellVolumeGrid.setNumberOfRows(1);
				ivjBuySellVolumeGrid.setBorderEffect(-1);
				ivjBuySellVolumeGrid.setBounds(47, 207, 380, 40);
				ivjBuySellVolumeGrid.setEnabled(false);
				ivjBuySellVolumeGrid.setShowHeader(false);
				ivjBuySellVolumeGrid.setRowHeight(16);
				ivjBuySellVolumeGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjBuySellVolumeGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBuySellVolumeGrid;
	}

	/**
	 * @return String
	 */
	public String getDataFlagDate() {
		return dataFlagDate;
	}

	public int getHighlightTime() {
		return highlightTime;
	}

	/**
	 * Row captions for layouts 0 and 3. They read MAIN, BUY and SELL by default; setShowType
	 * renames them MAIN, BIG and BVOL for layout 3.
	 */
	private ScsGrid getRowTitleGrid() {
		if (ivjRowTitleGrid == null) {
			try {
				ivjRowTitleGrid = new ScsGrid();
				ivjRowTitleGrid.setName("RowTitleGrid");
				String[] columnSettings = { "|LEFT|CENTER|38|false|true|false|VARIABLEWIDTH" };
				ivjRowTitleGrid.setColumnSettings(columnSettings);
				ivjRowTitleGrid.setForceChangeFont(true);
				ivjRowTitleGrid.setHeaderHeight(17);
				ivjRowTitleGrid.setNumberOfRows(3);
				ivjRowTitleGrid.setCellSelection(false);
				ivjRowTitleGrid.setLocation(0, 22);
				ivjRowTitleGrid.setEnabled(false);
				ivjRowTitleGrid.setRowHeight(16);

				ivjRowTitleGrid.setBackground(ivjRowTitleGrid.getHeaderBackground());

				// The header color makes the three caption cells look like a header column.
				// initScreenVariable later recolors them with the BASE1 scheme.
				for (int i = 0; i < 3; i++) {
					ivjRowTitleGrid.setCellForeColor(i, 0, ivjRowTitleGrid.getHeaderColor());
				}
				ivjRowTitleGrid.setFont(ivjRowTitleGrid.getHeaderFont());

				ivjRowTitleGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjRowTitleGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjRowTitleGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

				ivjRowTitleGrid.setRepaint(false);
				ivjRowTitleGrid.setGridCell(0, 0, "MAIN");
				ivjRowTitleGrid.setGridCell(1, 0, "BUY");
				ivjRowTitleGrid.setGridCell(2, 0, "SELL");
				ivjRowTitleGrid.setRepaint(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRowTitleGrid;
	}

	/**
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Sector index column. The sector branch of update fills rows 0 to 2 with the index value, its
	 * change and its percent change.
	 */
	private ScsGrid getSectorGrid() {
		if (ivjSectorGrid == null) {

			try {
				ivjSectorGrid = new ScsGrid();
				ivjSectorGrid.setName("SectorGrid");
				String[] columnSettings = { "|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH" };
				ivjSectorGrid.setColumnSettings(columnSettings);
				ivjSectorGrid.setForceChangeFont(true);
				ivjSectorGrid.setHeaderHeight(17);
				ivjSectorGrid.setNumberOfRows(3);
				ivjSectorGrid.setLocation(480, 22);
				ivjSectorGrid.setEnabled(false);
				ivjSectorGrid.setShowHeader(true);
				ivjSectorGrid.setRowHeight(16);

				getSectorGrid().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSectorGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 11));
				ivjSectorGrid.setGridTextFontAutoResize(true);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSectorGrid;
	}

	/**
	 * @return long
	 */
	private long getSectorNumber() {
		return sectorNumber;
	}

	/**
	 * @return int
	 */
	public int getShowType() {
		return showType;
	}

	/**
	 * Layout 1 uses its three headed columns for volume, value and last price. Layout 2 rebuilds
	 * it as four headerless columns in two rows: shares in row 0 and percentages in row 1.
	 */
	private ScsGrid getSmallSummaryGrid1() {
		if (ivjSmallSummaryGrid1 == null) {
			try {
				ivjSmallSummaryGrid1 = new ScsGrid();
				ivjSmallSummaryGrid1.setName("SmallSummaryGrid1");
				String[] columnSettings = { "VOLUME|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH", "VALUE(T)|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH", "LAST|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH" };
				ivjSmallSummaryGrid1.setColumnSettings(columnSettings);
				ivjSmallSummaryGrid1.setForceChangeFont(true);
				ivjSmallSummaryGrid1.setHeaderHeight(17);
				ivjSmallSummaryGrid1.setNumberOfRows(1);
				ivjSmallSummaryGrid1.setColumnAllowResize(true);
				ivjSmallSummaryGrid1.setBounds(0, 122, 400, 40);
				ivjSmallSummaryGrid1.setEnabled(false);
				ivjSmallSummaryGrid1.setRowHeight(16);
				ivjSmallSummaryGrid1.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryGrid1.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryGrid1.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 11));
				ivjSmallSummaryGrid1.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallSummaryGrid1;
	}

	/**
	 * Label/value grid. Layout 1 puts deals, average price, change, percent change and the
	 * buy/sell percentages here; layout 2 puts ceiling, floor and the projected close in row 1.
	 */
	private ScsGrid getSmallSummaryGrid2() {
		if (ivjSmallSummaryGrid2 == null) {
			try {
				ivjSmallSummaryGrid2 = new ScsGrid();
				ivjSmallSummaryGrid2.setName("SmallSummaryGrid2");
				String[] columnSettings = { "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH" };
				ivjSmallSummaryGrid2.setColumnSettings(columnSettings);
				ivjSmallSummaryGrid2.setForceChangeFont(true);
				ivjSmallSummaryGrid2.setNumberOfRows(2);
				ivjSmallSummaryGrid2.setBorderEffect(-1);
				ivjSmallSummaryGrid2.setBounds(4, 161, 359, 62);
				ivjSmallSummaryGrid2.setEnabled(false);
				ivjSmallSummaryGrid2.setShowHeader(false);
				ivjSmallSummaryGrid2.setRowHeight(16);
				getSmallSummaryGrid2().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryGrid2.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 11));
				ivjSmallSummaryGrid2.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallSummaryGrid2;
	}

	/**
	 * Used in layout 2 with open volumes for par value (0,1), spread (0,3) and projected volume
	 * (0,5), with labels in the even columns.
	 */
	private ScsGrid getSmallSummaryGrid3() {
		if (ivjSmallSummaryGrid3 == null) {
			try {
				ivjSmallSummaryGrid3 = new ScsGrid();
				ivjSmallSummaryGrid3.setName("SmallSummaryGrid3");
				String[] columnSettings = { "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH" };
				ivjSmallSummaryGrid3.setColumnSettings(columnSettings);
				ivjSmallSummaryGrid3.setForceChangeFont(true);
				ivjSmallSummaryGrid3.setNumberOfRows(1);
				ivjSmallSummaryGrid3.setBorderEffect(-1);
				ivjSmallSummaryGrid3.setBounds(285, 121, 302, 40);
				ivjSmallSummaryGrid3.setEnabled(false);
				ivjSmallSummaryGrid3.setShowHeader(false);
				ivjSmallSummaryGrid3.setRowHeight(16);
				getSmallSummaryGrid3().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryGrid3.setGridTextFontAutoResize(true);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallSummaryGrid3;
	}

	/**
	 * Caption row for layout 2 with open volumes. initScreenVariable writes NONSIDE, OPENVOL,
	 * BUYVOL and SELLVOL into it, above the share values in grid 1.
	 */
	private ScsGrid getSmallSummaryGrid4() {
		if (ivjSmallSummaryGrid4 == null) {
			try {
				ivjSmallSummaryGrid4 = new ScsGrid();
				ivjSmallSummaryGrid4.setName("SmallSummaryGrid4");
				String[] columnSettings = { "VOLUME|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH", "VALUE(T)|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH", "LAST|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH" };
				ivjSmallSummaryGrid4.setColumnSettings(columnSettings);
				ivjSmallSummaryGrid4.setForceChangeFont(true);
				ivjSmallSummaryGrid4.setHeaderHeight(17);
				ivjSmallSummaryGrid4.setNumberOfRows(1);
				ivjSmallSummaryGrid4.setColumnAllowResize(true);
				ivjSmallSummaryGrid4.setBounds(312, 146, 260, 40);
				ivjSmallSummaryGrid4.setEnabled(false);
				ivjSmallSummaryGrid4.setRowHeight(16);
				getSmallSummaryGrid4().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryGrid4.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallSummaryGrid4;
	}

	/**
	 * Extra row for layout 2. It shows premium figures or TTF rooms, or PE, sector PE and PBV in
	 * Vax style with ShowPE; each value sits in the odd column after its label.
	 */
	private ScsGrid getSmallSummaryGrid5() {
		if (ivjSmallSummaryGrid5 == null) {
			try {
				ivjSmallSummaryGrid5 = new ScsGrid();
				ivjSmallSummaryGrid5.setName("SmallSummaryGrid5");
				String[] columnSettings = { "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH" };
				ivjSmallSummaryGrid5.setColumnSettings(columnSettings);
				ivjSmallSummaryGrid5.setForceChangeFont(true);
				ivjSmallSummaryGrid5.setNumberOfRows(1);
				ivjSmallSummaryGrid5.setBorderEffect(-1);
				ivjSmallSummaryGrid5.setBounds(417, 189, 302, 40);
				ivjSmallSummaryGrid5.setEnabled(false);
				ivjSmallSummaryGrid5.setShowHeader(false);
				ivjSmallSummaryGrid5.setRowHeight(16);
				getSmallSummaryGrid5().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryGrid5.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallSummaryGrid5;
	}

	/**
	 * Compact volume row for layouts 0, 1 and 3. For layouts 0 and 3, setShowType widens it to
	 * nine columns: label, shares and percent for each of O, B and S.
	 */
	private ScsGrid getSmallSummaryVolumeGrid() {
		if (ivjSmallSummaryVolumeGrid == null) {
			try {
				ivjSmallSummaryVolumeGrid = new ScsGrid();
				ivjSmallSummaryVolumeGrid.setName("SmallSummaryVolumeGrid");
				ivjSmallSummaryVolumeGrid.setHeaderHeight(20);
				String[] columnSettings = { "|LEFT|LEFT|10|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH" };
				ivjSmallSummaryVolumeGrid.setColumnSettings(columnSettings);
				 ivjSmallSummaryVolumeGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjSmallSummaryVolumeGrid.setNumberOfRows(1);
				ivjSmallSummaryVolumeGrid.setGridTextFontAutoResize(true);
				ivjSmallSummaryVolumeGrid.setLocation(187, 95);
				ivjSmallSummaryVolumeGrid.setRowHeight(16);
				ivjSmallSummaryVolumeGrid.setShowHeader(false);
				ivjSmallSummaryVolumeGrid.setEnabled(false);
				ivjSmallSummaryVolumeGrid.setForceChangeFont(true);
				ivjSmallSummaryVolumeGrid.setBorderEffect(-1);
				ivjSmallSummaryVolumeGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSmallSummaryVolumeGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallSummaryVolumeGrid;
	}

	private ScsGrid getSummaryGrid() {
		if (ivjSummaryGrid == null) {
			try {
				ivjSummaryGrid = new ScsGrid();
				ivjSummaryGrid.setName("SummaryGrid");
				String[] columnSettings = { "VOLUME|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH", "VALUE(T)|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH", "DEALS|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "AVG.PR|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "LAST|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
				ivjSummaryGrid.setColumnSettings(columnSettings);
				ivjSummaryGrid.setForceChangeFont(true);
				ivjSummaryGrid.setHeaderHeight(17);
				ivjSummaryGrid.setNumberOfRows(3);
				ivjSummaryGrid.setColumnAllowResize(true);
				ivjSummaryGrid.setLocation(40, 22);
				ivjSummaryGrid.setEnabled(false);
				ivjSummaryGrid.setRowHeight(16);
				getSummaryGrid().setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				ivjSummaryGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 11));
				ivjSummaryGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 11));
				ivjSummaryGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSummaryGrid;
	}

	/**
	 * Handle Exceptions
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Always returns false, so this panel handles no keys.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		try {
			return false;
		} finally {
		}
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
		   IFisSystem.println("[#563][FIS:267] F2 Call market not change : Fix bug project close at Version 20.01.xx.15");
			setName("MarketPriceSummaryPanel");
			setSize(578, 230);
			add(getSmallSummaryVolumeGrid(), getSmallSummaryVolumeGrid().getName());
			add(getRowTitleGrid(), getRowTitleGrid().getName());
			add(getSectorGrid(), getSectorGrid().getName());
			add(getSmallSummaryGrid5(), getSmallSummaryGrid5().getName());
			add(getSmallSummaryGrid4(), getSmallSummaryGrid4().getName());
			add(getSmallSummaryGrid3(), getSmallSummaryGrid3().getName());
			add(getSmallSummaryGrid2(), getSmallSummaryGrid2().getName());
			add(getSmallSummaryGrid1(), getSmallSummaryGrid1().getName());
			add(getBuySellVolumeGrid(), getBuySellVolumeGrid().getName());
			add(getSummaryGrid(), getSummaryGrid().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		dpHighlight = new DPHighlight(getSmallSummaryGrid2(), getHighlightTime());
		dpHighlightV = new DPHighlight(getSmallSummaryGrid3(), getHighlightTime());
		// One slot each for the A02, ASI, A13 and A40 requests made by setSecSymbol.
		this.setMessageListSize(4);
	}

	/**
	 * BasePanel Class
	 */
	protected void initScreenVariable() {
		// Runs after construction. It creates compare from the schema and reads the parameters,
		// then calls setShowType again so that ShowOpenVol and VaxStyle affect the layout before
		// any labels are drawn.
		compare = new DPCompare(getSchema());
		manageParameters();
		setShowType(showType);
		getSectorGrid().setHeaderBackground(getBackground("BASE1"));
		getSectorGrid().setHeaderColor(getForeground("BASE1"));
		this.setBackground(this.getBackground("BASE1"));
		Color bg = getBackground("BASE1");
		Color fg = getForeground("BASE1");
		switch (showType) {
			case 0 :
			case 3 :
				getRowTitleGrid().setHeaderBackground(bg);
				getRowTitleGrid().setHeaderColor(fg);
				getRowTitleGrid().setBackground(bg);
				getRowTitleGrid().setCellForeColor(0, 0, fg);
				getRowTitleGrid().setCellForeColor(1, 0, fg);
				getRowTitleGrid().setCellForeColor(2, 0, fg);
				getSummaryGrid().setHeaderBackground(bg);
				getSummaryGrid().setHeaderColor(fg);
				// Labels in columns 0, 3 and 6 match the nine-column volume layout from
				// setShowType; clear skips exactly these columns.
				if (isShowOpenVol()) {
					getSmallSummaryVolumeGrid().setForeground(bg);
					compare.displayTextField(getSmallSummaryVolumeGrid(), "O", 0, 0, fg, bg);
					compare.displayTextField(getSmallSummaryVolumeGrid(), "B", 0, 3, fg, bg);
					compare.displayTextField(getSmallSummaryVolumeGrid(), "S", 0, 6, fg, bg);
				} else {
					getSmallSummaryVolumeGrid().setVisible(false);
				}
				break;
			case 1 :
				getSmallSummaryGrid1().setHeaderBackground(bg);
				getSmallSummaryGrid1().setHeaderColor(fg);
				getSmallSummaryGrid2().setForeground(bg);
				compare.displayTextField(getSmallSummaryGrid2(), "DEAL", 0, 0, fg, bg);
				compare.displayTextField(getSmallSummaryGrid2(), " AVG. ", 0, 2, fg, bg);
				compare.displayTextField(getSmallSummaryGrid2(), " BUY", 1, 0, fg, bg);
				compare.displayTextField(getSmallSummaryGrid2(), "SELL", 1, 2, fg, bg);
				// The layout 1 volume row has six columns, so its labels go in columns 0, 2 and 4.
				if (isShowOpenVol()) {
					getSmallSummaryVolumeGrid().setForeground(bg);
					compare.displayTextField(getSmallSummaryVolumeGrid(), "O", 0, 0, fg, bg);
					compare.displayTextField(getSmallSummaryVolumeGrid(), "B", 0, 2, fg, bg);
					compare.displayTextField(getSmallSummaryVolumeGrid(), "S", 0, 4, fg, bg);
				} else {
					getSmallSummaryVolumeGrid().setVisible(false);
				}
				break;
			case 2 :
				compare.displayTextField(getSmallSummaryGrid2(), "Ceil", 1, 0, fg, bg);
				compare.displayTextField(getSmallSummaryGrid2(), "Flr", 1, 2, fg, bg);
				compare.displayTextField(getSummaryGrid(), "MDeal", 0, 0, fg, bg);
				compare.displayTextField(getSummaryGrid(), " MValue", 0, 2, fg, bg);
				compare.displayTextField(getSummaryGrid(), " MVolume", 0, 4, fg, bg);
				// Without open volumes, layout 2 labels the projected close P.CL and shows big-lot
				// rows in the summary. Blink colors are set here only in blink-project mode, and
				// the break skips the color assignment below.
				if (!isShowOpenVol()) {
					compare.displayTextField(getSmallSummaryGrid2(), "P.CL", 1, 4, fg, bg);
					if (isBlinkProject()) {
						this.blinkedBg = getBackground("BACK5");
						this.blinkedFg = getBackground("BACK2");
					}
					compare.displayTextField(getSummaryGrid(), "BDeal", 1, 0, fg, bg);
					compare.displayTextField(getSummaryGrid(), " BValue", 1, 2, fg, bg);
					compare.displayTextField(getSummaryGrid(), " BVolume", 1, 4, fg, bg);
					break;
				} else {
					// With open volumes, the projected close is labeled CALL, or left blank when
					// ShowProjectClose is off.
					if (isShowProjectClose()) {
						compare.displayTextField(getSmallSummaryGrid2(), "CALL", 1, 4, fg, bg);
					} else {
						compare.displayTextField(getSmallSummaryGrid2(), "", 1, 4, fg, bg);
					}

					compare.displayTextField(getSmallSummaryGrid3(), "Par", 0, 0, fg, bg);
					compare.displayTextField(getSmallSummaryGrid3(), "Spd.", 0, 2, fg, bg);
					// The PR.V label is drawn unless Vax style is on without ShowProjCloseVol, the
					// same case in which setOP_CL_VOL returns early.
					if(!isVaxStyle() || isShowProjCloseVol())
					compare.displayTextField(getSmallSummaryGrid3(), "PR.V", 0, 4, fg, bg);
					compare.displayTextField(getSmallSummaryGrid4(), "NONSIDE", 0, 0, fg, bg);
					compare.displayTextField(getSmallSummaryGrid4(), "OPENVOL", 0, 1, fg, bg);
					compare.displayTextField(getSmallSummaryGrid4(), "BUYVOL", 0, 2, fg, bg);
					compare.displayTextField(getSmallSummaryGrid4(), "SELLVOL", 0, 3, fg, bg);
				}
				// Only the open-volume path of layout 2 reaches these lines, so on this path the
				// blink colors are always set.
				blinkedBg = getBackground("BACK5");
				blinkedFg = getBackground("BACK2");
			default :
				break;
		}
	}

	/**
	 * @return boolean
	 */
	public boolean isBlinkColorCompareClosePrice() {
		return BlinkColorCompareClosePrice;
	}

	/**
	 * @return boolean
	 */
	public boolean isBlinkProject() {
		return blinkProject;
	}

	/**
	 * @return boolean
	 */
	public boolean isChangeDisplayProjectClose() {
		return changeDisplayProjectClose;
	}

	/**
	 * @return boolean
	 */
	public boolean isShowColorSameDOS() {
		return ShowColorSameDOS;
	}

	public boolean isShowOpenVol() {
		return this.showOpenVol;
	}

	/**
	 * @return boolean
	 */
	public boolean isShowPE() {
		return showPE;
	}

	/**
	 * @return boolean
	 */
	public boolean isShowPremiumWarrant() {
		return showPremiumWarrant;
	}

	/**
	 * @return boolean
	 */
	public boolean isShowProjectClose() {
		return ShowProjectClose;
	}

	/**
	 * @return boolean
	 */
	public boolean isShowResearchFlag() {
		return showResearchFlag;
	}

	public boolean isUseVaxStyle() {
		if (isVaxStyle() && (getShowType() == 2)) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(String[] args) {
		// Shows the panel alone in a frame; closing the window exits the program.
		try {
			Frame frame = new Frame();
			MarketPriceSummaryPanel aMarketPriceSummaryPanel;
			aMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
			frame.add("Center", aMarketPriceSummaryPanel);
			frame.setSize(aMarketPriceSummaryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads each setting from the screen properties, using the current field value as the default,
	 * so a value set earlier survives when its key is absent.
	 */
	private void manageParameters() {
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
		setShowResearchFlag(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowResearchFlag", isShowResearchFlag()));
		setShowOpenVol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowOpenVol", isShowOpenVol()));
		showPremium = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "showPremium", showPremium);
		setBlinkProject(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BlinkProject", isBlinkProject()));
		// BlinkTime is read only after BlinkProject, since it is applied only in blink-project
		// mode. Its default, like HighlightTime's, is the global highlight time.
		if (isBlinkProject()) {
			blinkedTime = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "BlinkTime", IFisScreenParameter
				  .getSelf().getHighlightTime());
		}
		setHighlightTime(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HighlightTime", IFisScreenParameter.getSelf().getHighlightTime()));
		setShowPremiumWarrant(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showPremiumWarrant", isShowPremiumWarrant()));
		setBlinkColorCompareClosePrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "BlinkColorCompareClosePrice", isBlinkColorCompareClosePrice()));
		setChangeDisplayProjectClose(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ChangeDisplayProjectClose", isChangeDisplayProjectClose()));
		setShowProjCloseVol(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowProjCloseVol", isShowProjCloseVol()));

	}

	/**
	 * Sizes the panel to fit its visible grids. Layouts 0, 3 and any other value add up the
	 * caption, summary and sector widths, and layout 1 adds grid 1 to the sector grid. Layout 2
	 * uses the summary width, or the right edge of grid 5 in Vax style with ShowPE.
	 */
	public void resize() {
		int width;
		int height = 0;
		switch (showType) {
			case 0 :
			case 3 : {
				width = getRowTitleGrid().getSize().width + getSummaryGrid().getSize().width + getSectorGrid().getSize().width;
				break;
			}
			case 1 :
				width = getSmallSummaryGrid1().getSize().width + getSectorGrid().getSize().width;
				break;
			case 2 :
				if (isVaxStyle() && isShowPE()) {
					width = getSmallSummaryGrid5().getLocation().x + getSmallSummaryGrid5().getSize().width;
				} else {
					width = getSummaryGrid().getSize().width;
				}
				height = getSummaryGrid().getLocation().y + getSummaryGrid().getSize().height;
				break;
			default :
				width = getRowTitleGrid().getSize().width + getSummaryGrid().getSize().width + getSectorGrid().getSize().width;
		}
		// Only layout 2 sets a height, the summary grid's bottom edge. The other layouts use the
		// sector grid's height plus 50.
		height = height == 0 ? (getSectorGrid().getSize().height + 50) : height;
		setSize(width, height);
	}

	/**
	 * @param newBlinkColorCompareClosePrice
	 *            boolean
	 */
	public void setBlinkColorCompareClosePrice(boolean newBlinkColorCompareClosePrice) {
		BlinkColorCompareClosePrice = newBlinkColorCompareClosePrice;
	}

	/**
	 * @param newBlinkProject
	 *            boolean
	 */
	public void setBlinkProject(boolean newBlinkProject) {
		blinkProject = newBlinkProject;
	}

	/**
	 * @param newChangeDisplayProjectClose
	 *            boolean
	 */
	public void setChangeDisplayProjectClose(boolean newChangeDisplayProjectClose) {
		changeDisplayProjectClose = newChangeDisplayProjectClose;
		if (changeDisplayProjectClose) {
			setShowProjectClose(false);
		} else {
			setShowProjectClose(true);
		}
	}

	/**
	 * Sets the dataFlagDate.
	 * @param newDataFlagDate
	 *            The dataFlagDate to set
	 */
	public void setDataFlagDate(String newDataFlagDate) {
		dataFlagDate = newDataFlagDate;
	}

	private void setDataValue() {
		if (getSecSymbol() == null || getSecSymbol().trim().equalsIgnoreCase("")) {
			return;
		}
		Securities sec = SecuritiesTable
			  .getSecBySymbol(getSecSymbol());
		if (sec == null) {
			return;
		}

		dataFlag = "";
		setDataFlagDate("");
		if (sec.getBenefit() != ' ') {
			setDataFlagDate(sec
				  .getBenefitDate());
			dataFlag = sec.getCaSign();

		} else {
			if (SecurityFunction.checkSuspendFlag(sec, false) != OrderErrorMsg.NO_ERR) {
				setDataFlagDate(sec.getSuspendDate());
				dataFlag = "SP";
			}
		}

	}

	/**
	 * @param newHighlightTime
	 *            int
	 */
	public void setHighlightTime(int newHighlightTime) {
		highlightTime = newHighlightTime;
	}

	/**
	 * Writes the projected opening volumes, the projected close volume and the projected close
	 * price. For each it chooses a blink, a steady highlight or no highlight according to the
	 * market phase. update calls it for layout 2 with open volumes, and it repeats the sub-type
	 * and security checks itself. Exceptions are only logged.
	 */
	public void setOP_CL_VOL(SecurityData sd) {
		try {
			// Vax style without ShowProjCloseVol draws nothing, and only sub-type 3 data for the
			// current security is used.
			if(isVaxStyle() && !isShowProjCloseVol())
				return;
			if (sd.getLastUpdatedMsgSubType() != 3) {
				return;
			}
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null) {
				return;
			}
			if (sec.getSecNumber() != sd.getSecNumber()) {
				return;
			}
			MarketStatus mk = sec.getMkstatus();
			if (!isVaxStyle()) {
				// The new open 1 volume is compared with the number already shown in grid 3 cell
				// (0,5), so the color rule follows the change from the displayed value.
				compare
					  .compareU(sd.getOpen1Vol(), KnFormat.stringToDouble(getSmallSummaryGrid3()
							  .getGridCell(0, 5)));
				compare.setText(KnFormat.getDtoS2(sd.getOpen1Vol(), 7));
				if (isVaxStyle() && mk.isPreOpen1()) {
					if (sd.getOpen1Vol() > 0) {
						callHighlight_Vol(compare,
								      getSmallSummaryGrid3(),
								      0,
								      5,
								      'P');
						return;
					} else {
						clearHighLightV();
						getSmallSummaryGrid3().setGridCell(0, 5, null);
					}
				} else if (mk.isPreOpen1() && isBlinkProject()) {
					// In pre-open 1 with blink-project mode, a positive volume blinks and the
					// method returns, so the projected close volume and price are not updated in
					// that call. A zero volume stops the blink and empties the cell.
					if (sd.getOpen1Vol() > 0) {
					   callHighlight_Vol(compare,
							                                  getSmallSummaryGrid3(),
															                                  0,
															                                  5,
															                                  'P');
						return;
					} else {
						clearHighLightV();
						getSmallSummaryGrid3().setGridCell(0, 5, null);
					}
				} else if (mk.isOpen1() || mk.isPreOpen1()) {
					// Otherwise, during open 1 or pre-open 1, the volume is shown with the steady
					// highlight.
					dpHighlightV.displayField(compare, 0, 5);
				}
				// Open 2 writes to the same cell, so during open 2 or pre-open 2 its volume
				// replaces the open 1 volume just written.
				compare
					  .compareU(sd.getOpen2Vol(), KnFormat.stringToDouble(getSmallSummaryGrid3()
							  .getGridCell(0, 5)));
				compare.setText(KnFormat.getDtoS2(sd.getOpen2Vol(), 7));
				if (isVaxStyle() && mk.isPreOpen2()) {
					if (sd.getOpen2Vol() > 0) {
						callHighlight_Vol(compare,
								      getSmallSummaryGrid3(),
								      0,
								      5,
								      'P');
						return;
					} else {
						clearHighLightV();
						getSmallSummaryGrid3().setGridCell(0, 5, null);
					}
				} else if (mk.isPreOpen2() && isBlinkProject()) {
					if (sd.getOpen2Vol() > 0) {
						callHighlight_Vol(compare,
								      getSmallSummaryGrid3(),
								      0,
								      5,
								      'P');
						return;
					} else {
						clearHighLightV();
						getSmallSummaryGrid3().setGridCell(0, 5, null);
					}
				} else if (mk.isOpen2() || mk.isPreOpen2()) {
					dpHighlightV.displayField(compare, 0, 5);
				}
			}
		   // The projected close volume is compared with the value already shown, or with
		   // openStart when the cell parses to openStart.
		   if(KnFormat.stringToDouble(getSmallSummaryGrid3().getGridCell(0, 5)) == openStart)
		   		compare.compareT(sd.getProjCloseVol(),
				             							                                openStart);
		   else	
			compare.compareT(sd.getProjCloseVol(),
					                 KnFormat.stringToDouble(getSmallSummaryGrid3().getGridCell(0, 5)));
			  compare.setText(KnFormat.getDtoS2(sd.getProjCloseVol(), isVaxStyle() ? 9 : 7));
			// In call market, a positive projected volume blinks in Vax style or in blink-project
			// mode, and a zero volume stops the blink and empties the cell. Otherwise the steady
			// highlight is used when the phase code is C, A or K.
			if (isVaxStyle() && mk.isCallMarket()) {
				if (sd.getProjCloseVol() > 0) {
					callHighlight_Vol(compare,
					                                     getSmallSummaryGrid3(),
														  0, 5, 'A');
				} else {
					clearHighLightV();
					getSmallSummaryGrid3().setGridCell(0, 5, null);
				}
			} else if (mk.isCallMarket() && isBlinkProject()) {
				if (sd.getProjCloseVol() > 0) {
					callHighlight_Vol(compare,
							       getSmallSummaryGrid3(), 0,
								     5, 'A');
				} else {
					clearHighLightV();
					getSmallSummaryGrid3().setGridCell(0, 5, null);
				}
			} else {
				char sccode = mk.getScCode();
				if (sccode == 'C' || sccode == 'A'
					   || sccode == 'K') {
					dpHighlightV.displayField(compare, 0, 5);
				}
			}
			// projected close price
			if(KnFormat.stringToDouble(getSmallSummaryGrid2().getGridCell(1, 5)) == openStart)
				compare.compareT(sd.getProjClose(),
			              																												        		openStart);
			else 
			 compare.compareT(sd.getProjClose(),
						KnFormat.stringToDouble(getSmallSummaryGrid2().getGridCell(1, 5)));
			// Emptying the cell first means callHighlight's same-text check cannot match the old
			// text, so each call-market update blinks again even when the price has not changed.
			getSmallSummaryGrid2().setGridCell(1, 5, "");
			compare
				  .setText(KnFormat
					  .getPriceDR(sd.getProjClose(), ' ', sec.getSecType(), sec.getDecInPrice()));
			// The projected close follows the volume rule. A positive value blinks with mkt 'A' in
			// call market and zero clears it. Other phases coded C, A or K get the steady
			// highlight.
			if (isVaxStyle() && mk.isCallMarket()) {
				if (sd.getProjClose() > 0) {
					callHighlight(compare, getSmallSummaryGrid2(),
							                                   1, 5, 'A');
				} else {
					clearHighLight();
					getSmallSummaryGrid2().setGridCell(1, 5, null);
				}
			} else if (mk.isCallMarket() && isBlinkProject()) {
				if (sd.getProjClose() > 0) {
					callHighlight(compare, getSmallSummaryGrid2(),
							                                   1, 5, 'A');
				} else {
					clearHighLight();
					getSmallSummaryGrid2().setGridCell(1, 5, null);
				}
			} else {
				char sccode = mk.getScCode();
				  if ((sccode == 'C' || sccode == 'A'
					     || sccode == 'K')) {
					  dpHighlight.displayField(compare, 1, 5);
					    
				   }
			        
					
			}
		} catch (Exception e) {
			IFisSystem.println("MarketPriceSummaryPanel Exception : setOP_CL_VOL");
			IFisSystem.println(e);
		}
	}

	/**
	 * Turns repainting off or on for the grids of the current layout, so that a batch of cell
	 * writes is painted once. Layouts 0 and 3 cover the summary, sector, buy/sell and volume
	 * grids. Layout 2 covers grids 1 and 2, the volume grid and the summary, but not grids 3, 4
	 * and 5.
	 */
	public void setRepaint(boolean r) {
		switch (showType) {
			case 0 :
			case 3 :
				getSummaryGrid().setRepaint(r);
				getSectorGrid().setRepaint(r);
				getBuySellVolumeGrid().setRepaint(r);
				getSmallSummaryVolumeGrid().setRepaint(r);
				break;
			case 1 :
				getSmallSummaryGrid1().setRepaint(r);
				getSmallSummaryGrid2().setRepaint(r);
				getSmallSummaryVolumeGrid().setRepaint(r);
				getSectorGrid().setRepaint(r);
				break;
			case 2 :
				getSmallSummaryGrid1().setRepaint(r);
				getSmallSummaryGrid2().setRepaint(r);
				getSmallSummaryVolumeGrid().setRepaint(r);
				getSummaryGrid().setRepaint(r);
				break;
			default :
				break;
		}
	}

	/**
	 * set Symbol
	 * @param newSecSymbol
	 *            java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// check symbol equals
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		// clear screen
		clear();
		// change symbol
		secSymbol = newSecSymbol;
		// change A02 message
		changeMessage(0, generateA02(secSymbol));
		// Slot 3 changes only when open volumes are shown; otherwise it keeps whatever it held.
		if (isShowOpenVol()) {
			changeMessage(3, generateA40(secSymbol));
		}

		// find security in reference table
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		// A symbol missing from the table empties slot 2, and through setSectorNumber(-1) it also
		// empties slot 1.
		if (sec != null) {
			// check same symbol from reference table
			if (Compare.equalsIgnoreCase(sec.getSecSymbol(), secSymbol)) {
				setSectorNumber(sec.getSectorRefNumber());
				// Premium rule for layout 2. With SHOW_FOREIGN, only foreign securities get an A13
				// request. With SHOW_FOREIGN_NORMAL, every security gets one, except warrants when
				// showPremiumWarrant is on. In the remaining cases, slot 2 keeps its previous
				// message.
				if ((getShowType() == 2)) {
					if (showPremium == SHOW_FOREIGN
						  && SecurityFunction.isForeign(sec.getSecNumber())) {
						changeMessage(2, generateA13(secSymbol));
					} else {
						if (showPremium == SHOW_FOREIGN_NORMAL) {
							if (isShowPremiumWarrant()) {
								if (SecurityFunction.isWarrantStock(secSymbol)) {

								} else {
									changeMessage(2, generateA13(secSymbol));
								}
							} else {
								changeMessage(2, generateA13(secSymbol));
							}
						}
					}
				}
			}
		} else {
			changeMessage(2, null);
			setSectorNumber(-1);
		}
	}

	/**
	 * set sector
	 * @param newSectorNumber
	 *            long
	 */
	private void setSectorNumber(long newSectorNumber) {
		// Stores the sector and sends its ASI request in slot 1. Any number above -1 counts as
		// valid, zero included, while -1 empties the slot.
		sectorNumber = newSectorNumber;
		if (sectorNumber > -1) {
			changeMessage(1, generateASI(sectorNumber));
		} else {
			changeMessage(1, null);
		}
	}

	/**
	 * @param newShowColorSameDOS
	 *            boolean
	 */
	public void setShowColorSameDOS(boolean newShowColorSameDOS) {
		ShowColorSameDOS = newShowColorSameDOS;
	}

	public void setShowOpenVol(boolean newShowOpenVol) {
		this.showOpenVol = newShowOpenVol;
	}

	/**
	 * @param newShowPE
	 *            boolean
	 */
	public void setShowPE(boolean newShowPE) {
		showPE = newShowPE;
	}

	/**
	 * @param newShowPremiumWarrant
	 *            boolean
	 */
	public void setShowPremiumWarrant(boolean newShowPremiumWarrant) {
		showPremiumWarrant = newShowPremiumWarrant;
	}

	/**
	 * @param newShowProjectClose
	 *            boolean
	 */
	public void setShowProjectClose(boolean newShowProjectClose) {
		ShowProjectClose = newShowProjectClose;
	}

	/**
	 * @param newShowResearchFlag
	 *            boolean
	 */
	public void setShowResearchFlag(boolean newShowResearchFlag) {
		showResearchFlag = newShowResearchFlag;
	}

	/**
	 * Sets the display layout and arranges the grids for it.
	 * @param newShowType
	 */
	public void setShowType(int newShowType) {
		// Arranges the grids for the layout and ends with resize. The buy/sell volume grid is
		// hidden first and shown again only for layout 3. Layouts 0, 1 and 3 place the grids they
		// do not use at y 100, while layout 2 hides the caption and sector grids.
		showType = newShowType;
		getBuySellVolumeGrid().setVisible(false);
		switch (showType) {
			case 0 :
			case 3 :
				getRowTitleGrid().setLocation(getRowTitleGrid().getLocation().x, 5);
				getSummaryGrid().setLocation(getSummaryGrid().getLocation().x, 5);
				getSectorGrid().setLocation(getRowTitleGrid().getSize().width + getSummaryGrid().getSize().width, 5);
				getSmallSummaryGrid1().setLocation(getSmallSummaryGrid1().getLocation().x, 100);
				getSmallSummaryGrid2().setLocation(getSmallSummaryGrid2().getLocation().x, 100 + getSmallSummaryGrid1().getSize().height);
				// Layout 3 relabels the rows for big-lot figures. It places the buy/sell grid
				// beside the caption column, 12 pixels above that column's bottom edge.
				if (showType == 3) {
					getRowTitleGrid().setRepaint(false);
					getRowTitleGrid().setGridCell(0, 0, "MAIN");
					getRowTitleGrid().setGridCell(1, 0, "BIG");
					getRowTitleGrid().setGridCell(2, 0, "BVOL");
					getRowTitleGrid().setRepaint(true);
					getBuySellVolumeGrid().setLocation(getRowTitleGrid()
						  .getSize().width, getRowTitleGrid().getSize().height - 12);
					getBuySellVolumeGrid().setVisible(true);
				}

				if (isShowOpenVol()) {
					String[] VolcolumnSettings = { "|LEFT|LEFT|10|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH" };
					getSmallSummaryVolumeGrid().setColumnSettings(VolcolumnSettings);
					getSmallSummaryVolumeGrid().setLocation(0, 55);
				}

				break;
			case 1 :
				if (isShowOpenVol()) {
					String[] newcolumnSettings = { "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|40|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|55|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH" };
					getSmallSummaryGrid2().setColumnSettings(newcolumnSettings);
					getSmallSummaryVolumeGrid().setLocation(0, 55);
				}
				getSmallSummaryGrid1().setLocation(getSmallSummaryGrid1().getLocation().x, 5);
				getSmallSummaryGrid2().setLocation(getSmallSummaryGrid1().getLocation().x, getSmallSummaryGrid1().getLocation().y + getSmallSummaryGrid1().getSize().height - 1);
				getSectorGrid().setLocation(getSmallSummaryGrid1().getSize().width, 5);
				getRowTitleGrid().setLocation(getRowTitleGrid().getLocation().x, 100);
				getSummaryGrid().setLocation(getSummaryGrid().getLocation().x, 100);
				break;
			case 2 : {
				// With open volumes, grid 3 (par, spread, projected volume) sits at y 35 and grid
				// 4's captions sit to the right of grid 2. In Vax style, grid 3's column widths
				// depend on ShowProjCloseVol.
				if (isShowOpenVol()) {
					String[] newSmallParSpreadGrid = { "|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|27|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|63|false|true|false|VARIABLEWIDTH" };
					getSmallSummaryGrid3().setColumnSettings(newSmallParSpreadGrid);
					if (isVaxStyle()) {
						if(isShowProjCloseVol()){
							String[] newSmallParSpreadGridVX = { "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH" };
						getSmallSummaryGrid3().setColumnSettings(newSmallParSpreadGridVX);
						}else{
							String[] newSmallParSpreadGridVX = { "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH" };
							getSmallSummaryGrid3().setColumnSettings(newSmallParSpreadGridVX);
						}
					}
					getSmallSummaryGrid3().refresh();
					getSmallSummaryGrid3().setNumberOfRows(1);
					getSmallSummaryGrid3().setLocation(0, 35);
					getSmallSummaryGrid3().setVisible(true);

					String[] newSmallTopSummaryGrid = { "COL1|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "COL2|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "COL3|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "COL4|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH" };
					getSmallSummaryGrid4().setColumnSettings(newSmallTopSummaryGrid);
					getSmallSummaryGrid4().setShowHeader(false);
					getSmallSummaryGrid4().setNumberOfRows(1);
					getSmallSummaryGrid4().refresh();
					getSmallSummaryGrid4().setLocation(getSmallSummaryGrid2().getSize().width,            	getSmallSummaryGrid5().getRowHeight()+5);
				}

				String[] newSmallBottomSummaryGrid = null;

				// In Vax style with ShowPE, grid 5 becomes the PE/PBV row on the TITLE1 background
				// and starts hidden. update makes it visible once it has values for a suitable
				// security.
				if (isVaxStyle() && isShowPE()) {
					newSmallBottomSummaryGrid = new String[] { "PE|RIGHT|LEFT|30|false|true|false|VARIABLEWIDTH", "PEVAlUE|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH", "SECTORPE|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH", "SECTORPEVALUE|LEFT|CENTER|72|false|true|false|VARIABLEWIDT", "PBV|RIGHT|LEFT|40|false|true|false|VARIABLEWIDT", "PBVVALUE|LEFT|CENTER|48|false|true|false|VARIABLEWIDT" };
					getSmallSummaryGrid5().setBackground(getBackground("TITLE1"));
					getSmallSummaryGrid5().setGridTextColor(Color.white);
					getSmallSummaryGrid5().setVisible(false);
				} else {
					newSmallBottomSummaryGrid = new String[] { "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|74|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|23|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH" };
				}
				getSmallSummaryGrid5().setColumnSettings(newSmallBottomSummaryGrid);

				getSmallSummaryGrid5().refresh();

				getSmallSummaryGrid5().setLocation(getSmallSummaryGrid2().getSize().width, 0);

				String[] newSmallBottomSummaryGrid1 = { "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|33|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|36|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH" };
				getSmallSummaryGrid2().setColumnSettings(newSmallBottomSummaryGrid1);

				getSmallSummaryGrid2().refresh();

				// Positions are chained. Grid 2 starts at grid 3's top with open volumes and at y
				// 20 without. Grid 1 goes below grid 4's first row, and the summary goes below
				// grid 2.
				if (isShowOpenVol()) {
					getSmallSummaryGrid2().setLocation(0, getSmallSummaryGrid3().getLocation().y);
				} else {
					getSmallSummaryGrid2().setLocation(0, 20);
				}

				String[] newSmallTopSummaryGrid = { "COL1|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "COL2|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "COL3|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", "COL4|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH" };
				getSmallSummaryGrid1().setColumnSettings(newSmallTopSummaryGrid);
				getSmallSummaryGrid1().setShowHeader(false);
				getSmallSummaryGrid1().setNumberOfRows(2);
				getSmallSummaryGrid1().refresh();
				if (isShowOpenVol()) {
					getSmallSummaryGrid1().setLocation(getSmallSummaryGrid2().getSize().width, getSmallSummaryGrid4().getLocation().y + getSmallSummaryGrid4().getRowHeight());
				} else {
					getSmallSummaryGrid1().setLocation(getSmallSummaryGrid2().getSize().width, 20);
				}
				String[] newSummaryGrid = { "VOLUME|LEFT|CENTER|52|false|true|false|VARIABLEWIDTH", "VALUE(T)|RIGHT|CENTER|62|false|true|false|VARIABLEWIDTH", "AVG.PR|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH", "DEALS|RIGHT|CENTER|122|false|true|false|VARIABLEWIDTH", "LAST|LEFT|CENTER|72|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|122|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH" };
				getSummaryGrid().setColumnSettings(newSummaryGrid);
				getSummaryGrid().setShowHeader(false);
				getSummaryGrid().setNumberOfRows(2);
				getSummaryGrid().refresh();
				if (isShowOpenVol()) {
					getSummaryGrid().setLocation(0, getSmallSummaryGrid2().getLocation().y
						  + getSmallSummaryGrid2().getSize().height);
				} else {
					getSummaryGrid().setLocation(0,
								     getSmallSummaryGrid2().getLocation().y + getSmallSummaryGrid2().getRowHeight() + 15);
				}

				// Layout 2 hides the caption and sector grids.
				getRowTitleGrid().setVisible(false);
				getSectorGrid().setVisible(false);

				break;
			}
			default :
				break;
		}
		resize();
	}

	/**
	 * @param newVaxStyle
	 *            boolean
	 */
	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	/**
	 * Entry point for every reply. The message is parsed as premium, security and sector data, and
	 * whichever applies is drawn. Nothing is drawn while the current symbol is not in the
	 * reference table. Premium data for the current security in layout 2 ends the call; otherwise
	 * security data is handled before sector data.
	 */
	public void update(Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		SectorData std = SectorData.parse(msg);
		PremiumData pd = PremiumData.parse(msg);
		Securities sec = SecuritiesTable
			  .getSecBySymbol(getSecSymbol());
		Color foreColor = getForeground("T1");
		Color backColor = getBackground("T1");
		if (sec == null) {
			return;
		}
		// update Premium
		compare.setSec(sec);
		// Premium is drawn into grid 5 as a label and a percentage. In Vax style with ShowPE
		// nothing is drawn, because grid 5 shows PE figures then.
		if (pd != null && pd.getSecurNumber() == sec.getSecNumber()
			  && getShowType() == 2) {
			if (isVaxStyle() && isShowPE()) {
			} else {
				setRepaint(false);
				try {
					compare
						  .displayTextField(getSmallSummaryGrid5(),
							                   "Premium",
							                   0,
							                   1,
							                   getForeground("FORE12"),
							                   getBackground("FORE12"));
					compare
						  .displayTextField(getSmallSummaryGrid5(),
							                   KnFormat
								  .getIndex(pd.getPremium(),
									                     sec.getDecInPrice())
								    + "%",
						                    0, 3, getForeground("FORE12"), getBackground("FORE12"));
				} catch (Exception e) {
					IFisSystem
							.println("MarketPriceSummaryPanel Exception : update premium");
					IFisSystem.println(e);
				}
				setRepaint(true);
			}
			return;
		}

		// update SECURITYDATA
		if (sd != null) {
			// secData is stored before the security check, so it holds the last security data that
			// reached this branch, whichever security it belongs to.
			secData = sd;
			if (sec == null) {
				return;
			}
			if (sd.getSecNumber() != sec.getSecNumber()) {
				return;
			}
			// R40 carries the open, buy and sell share splits. They are drawn for each layout, and
			// the call then ends at the R02 check below.
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")) {
				if (isShowOpenVol() && (getShowType() == 2)) {
					setRepaint(false);
					try {
						compare.compareW('I');
						compare.setText(KnFormat.getDtoS2(sd.getIcebergShare(), 9));
						compare.displayField(getSmallSummaryGrid1(), 0, 0);
						compare.setText(KnFormat.getPercent(sd.getPercentIceberg(),
											                        true, 
																														          false, 
																																									          sec.getDecInPrice()));
						compare.displayField(getSmallSummaryGrid1(), 1, 0);
						compare.notCompare();

						compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 9));
						compare.displayField(getSmallSummaryGrid1(), 0, 1);
						compare.setText(KnFormat.getPercent(sd.getPercentOpen(), true,
							                                           false, sec.getDecInPrice()));
						compare.displayField(getSmallSummaryGrid1(), 1, 1);
						
						compare.compareW('B');
						
						compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 9));
						compare.displayField(getSmallSummaryGrid1(), 0, 2);
						compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false, sec.getDecInPrice()));
						compare.displayField(getSmallSummaryGrid1(), 1, 2);
						compare.compareW('S');
						compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 9));
						compare.displayField(getSmallSummaryGrid1(), 0, 3);
						compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false,
							                                           sec.getDecInPrice()));
						compare.displayField(getSmallSummaryGrid1(), 1, 3);
					} catch (Exception e) {
						IFisSystem
								.println("MarketPriceSummaryPanel Exception : update R40");
						IFisSystem.println(e);
					}
					setRepaint(true);
				}
				// Layout 1 shows only the percentages in the volume row, in columns 1, 3 and 5.
				if (getShowType() == 1 && isShowOpenVol()) {

					compare.notCompare();
					compare.setText(KnFormat.getPercent(sd.getPercentOpen(), true,
						                                           false, sec.getDecInPrice()));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 1);
					

					compare.compareW('B');

					compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false, sec.getDecInPrice()));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 3);
					compare.compareW('S');
					
					compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false, sec.getDecInPrice()));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 5);
				}
				// Layouts 0 and 3 show shares and percent for each of O, B and S in the
				// nine-column volume row.
				if ((getShowType() == 3 || getShowType() == 0) && isShowOpenVol()) {
					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 13));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 1);
					
					compare.notCompare();
					compare.setText(KnFormat.getPercent(sd.getPercentOpen(), true, false, sec.getDecInPrice()));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 2);
					
					compare.compareW('B');
					 
					compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 13));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 4);
					
					compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false, sec.getDecInPrice()));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 5);

					compare.compareW('S');
					compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 13));
					
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 7);
					
					compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false, sec.getDecInPrice()));
					compare.displayField(getSmallSummaryVolumeGrid(), 0, 8);
				}
			}
			// Only R02 data continues. Sub-type 4 updates the TTF rooms, and sub-types 3, 5 and 9
			// update the main figures.
			if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
				return;
			}
			// check SubType
			// TTF type ////////////////////////////////////
			if (sd.getLastUpdatedMsgSubType() == 4 && getShowType() == 2
				  && !SecurityFunction.isForeign(sd.getSecNumber())
				  && sd.getTTFCurrentRoom() != 0) {
				// TTF rooms are shown only in layout 2, for non-foreign securities with a nonzero
				// current room. They are not shown in Vax style with ShowPE, where grid 5 holds PE
				// figures.
				setRepaint(false);
				try {
					if (isVaxStyle()) {
						if (isShowPE()) {
						} else {
							// Fixed arguments give the same color rule on every update, whatever
							// the room values are: compareS(0,0) for the total room and
							// compareU(1,2) for the current room.
							compare.compareS(0d, 0d);
							compare.setText(KnFormat.getDtoS(sd
								  .getTTFTotalRoom(), 8));
							compare.displayField(getSmallSummaryGrid5(), 0, 1);
							compare.compareU(1d, 2d);
							compare.setText(KnFormat.getDtoS(
								                                               sd.getTTFCurrentRoom(),
													 8));
							compare.displayField(getSmallSummaryGrid5(), 0, 3);
						}
					} else {
						compare.compareS(0d, 0d);
						compare.setText(KnFormat.getDtoS(sd.getTTFTotalRoom(), 8));
						compare.displayField(getSmallSummaryGrid5(), 0, 1);
						compare.compareU(1d, 2d);
						compare.setText(KnFormat.getDtoS(sd.getTTFCurrentRoom(),
							                                         8));
						compare.displayField(getSmallSummaryGrid5(), 0, 3);
					}
				} catch (Exception e) {
					IFisSystem
							.println("MarketPriceSummaryPanel Exception : update R02 Subtype 4");
					IFisSystem.println(e);
				}
				setRepaint(true);
			}

			// check Subtype
			if (sd.getLastUpdatedMsgSubType() != 3
				  && sd.getLastUpdatedMsgSubType() != 5
				  && sd.getLastUpdatedMsgSubType() != 9) {
				// Any sub-type other than 3, 5 and 9 stops here, including sub-type 4 after its
				// TTF update.
				return;
			}
			// PE row for Vax style with ShowPE and open volumes. It is hidden for warrants,
			// foreign symbols and security types U and L.
			if (isShowOpenVol() && isVaxStyle() && isShowPE()) {
				if (SecurityFunction.isWarrantStock(getSecSymbol())
					  || SecurityFunction.isForeign(getSecSymbol())
					  || sec.getSecType() == 'U'
					  || sec.getSecType() == 'L') {
					getSmallSummaryGrid5().setVisible(false);
				} else {
					getSmallSummaryGrid5().setGridCell(0, 0, "PE: ");
					getSmallSummaryGrid5().setGridCell(0, 2, "SecPE: ");
					getSmallSummaryGrid5().setGridCell(0, 4, "PBV: ");
					double lastSale = sd.getLastSale();
					// With no trade yet, the close price stands in as the last sale.
					if (lastSale == 0d) {
						Securities sc = SecuritiesTable.getSecByNumber(sd
							  .getSecNumber());
						if (sc != null) {
							lastSale = sc.getClosePrice();
						}
					}
					double pe = 0d;
					// PE is the last sale divided by the adjusted EPS, so 20 / 2.5 = 8. A zero EPS
					// or a negative ratio shows N/A.
					if ((sec
						  .getAdjEPS() == 0d)
						  || ((lastSale / sec
						        .getAdjEPS()) < 0d)) {
						getSmallSummaryGrid5().setGridCell(0, 1, "N/A");
					} else {
						pe = (lastSale / sec
							    .getAdjEPS());
						getSmallSummaryGrid5().setGridCell(0, 1,
						                                          KnFormat
							                                          .getDouble(pe,
								                                  sec.getDecInPrice()));
					}
					// A negative sector PE shows N/A; zero is shown as a number.
					if (sd.getSectorPE() < 0d) {
						getSmallSummaryGrid5().setGridCell(0, 3, "N/A");
					} else {
						getSmallSummaryGrid5().setGridCell(0, 3,
							                                          KnFormat
								                                          .getDouble(sd.getSectorPE(),
									                    sec.getDecInPrice()));
					}
					// PBV is the last sale divided by book value per share. For example, a book
					// value of 1000 over 100 shares gives 10 per share, and a last sale of 25
					// gives 2.5. Zero book value or zero shares shows N/A; a zero last sale shows
					// 0.
					double pbv = -1d;
					if ((sec
						  .getBookValue() == 0d)
						  || (sec
						        .getNoOfShare() == 0d)) {
						pbv = -1d;
					} else if (lastSale == 0d) {
						pbv = 0d;
					} else {
						pbv = lastSale
							      / (sec
								            .getBookValue() / sec
								                                  .getNoOfShare());
					}
					if (pbv < 0d) {
						getSmallSummaryGrid5().setGridCell(0, 5, "N/A");
					} else {
						getSmallSummaryGrid5().setGridCell(0, 5,
							                                          KnFormat
								                                          .getDouble(pbv,
									                    sec.getDecInPrice()));
					}
					getSmallSummaryGrid5().setVisible(true);
				}
			}
			// //////////////////////////////////////
			// check last sale
			hasClosed = sec
				  .getClosePrice() > 0;
			hasTraded = sd
				  .getLastSale() > 0;
			// change is the last sale minus the close, so 10.5 - 10 = 0.5, and pChange is that
			// change as a percentage of the close, computed by MathUtils.percentage. With no
			// trade, change equals minus the close price, so each display path either blanks it or
			// passes hasTraded and hasClosed to the formatter.
			double change = sd
				  .getLastSale()
				  - sec
				  .getClosePrice();
			double pChange = 0d;
			pChange = MathUtils.percentage(change, sec
				  .getClosePrice());
			// Repaint stays off while all the cells are written, and it is restored after the
			// catch.
			setRepaint(false);
			try {
				// set to screen
				
				switch (getShowType()) {
					// Layout 0: rows 0, 1 and 2 are main, buy and sell. Columns 0 to 3 hold
					// volume, value, deals (or buy/sell percent) and average price; column 4 holds
					// the last price, change and percent change.
					case 0 : {
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares()
							  .getMainBoard(), 10));
						compare.displayField(getSummaryGrid(), 0, 0);
						compare.compareW('B');
						compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 10));
						compare.displayField(getSummaryGrid(), 1, 0);
						compare.compareW('S');
						compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 10));
						compare.displayField(getSummaryGrid(), 2, 0);
						// Values are divided by 1000 before formatting, so 2,500,000 is shown as
						// 2500.
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS_Value(
							  sd.getTotalValue()
								    .getMainBoard() / 1000, 10));
						compare.displayField(getSummaryGrid(), 0, 1);
						compare.compareW('B');
						compare.setText(
							  KnFormat.getDtoS_Value(
							                                               sd.getBuyValue() / 1000, 10));
						compare.displayField(getSummaryGrid(), 1, 1);
						compare.compareW('S');
						compare.setText(
							  KnFormat.getDtoS_Value(
							                                               sd.getSellValue() / 1000, 10));
						compare.displayField(getSummaryGrid(), 2, 1);
						compare.compareW('O');
						compare
							  .setText(KnFormat
								  .getPrice(sd.getMainAvgPrice(), 'S', KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec.getSecNumber()) , hasTraded ));
						compare.displayField(getSummaryGrid(), 0, 3);
						compare.compareW('B');
						compare
							  .setText(KnFormat
								  .getPrice(sd.getBuyAvgPrice(), 'S', KnFormat.getAvgDecInPriceShrink(sd.getBuyAvgPrice(), sec.getSecNumber()) , hasTraded ));
						compare.displayField(getSummaryGrid(), 1, 3);
						compare.compareW('S');
						compare
							  .setText(KnFormat
								  .getPrice(sd.getSellAvgPrice(), 'S', KnFormat.getAvgDecInPriceShrink(sd.getSellAvgPrice(), sec.getSecNumber()) , hasTraded ));
						compare.displayField(getSummaryGrid(), 2, 3);
						compare.compareW('O');
						compare.setText(KnFormat.getLong(sd.getTotalTrades()
							  .getMainBoard(), true));
						compare.displayField(getSummaryGrid(), 0, 2);
						compare.compareW('B');
						compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true,
							                                           false, sec.getDecInPrice()));
						compare.displayField(getSummaryGrid(), 1, 2);
						compare.compareW('S');
						compare.setText(KnFormat.getPercent(sd.getPercentSell(), true,
							                                           false, sec.getDecInPrice()));
						compare.displayField(getSummaryGrid(), 2, 2);
						compare.compareU(sd.getLastSale(), sec
							  .getClosePrice());
						compare
							  .setText(KnFormat
								  .getPriceDR(sd.getLastSale(),
									                    hasTraded, sec
									                                      .getSecType(),
									            sec
										  .getDecInPrice()));
						compare.displayField(getSummaryGrid(), 0, 4);
						compare.compareU(sd.getLastSale(), sec
							  .getClosePrice());
						compare.setText(KnFormat.getIndex(change,
							                                             hasTraded
								              && hasClosed, sec
									                                              .getDecInPrice()));
						compare.displayField(getSummaryGrid(), 1, 4);
						compare.compareU(sd.getLastSale(), sec
							  .getClosePrice());
						// Percent change stays blank until there is a trade.
						if (sd.getLastSale() == 0) {
							compare.setText("");
						} else {
							compare.setText(KnFormat
								  .getIndex(pChange, sec
									  .getDecInPrice(),
									            hasTraded
										              && hasClosed)
								    + "%");
						}
						compare.displayField(getSummaryGrid(), 2, 4);
						break;
					}
					// Layout 1: grid 1 shows volume, value and last price. Grid 2 shows deals,
					// average price, change, percent change and the buy/sell percentages.
					case 1 : {
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares()
							  .getMainBoard(), 10));
						compare.displayField(getSmallSummaryGrid1(), 0, 0);
						compare.compareW('O');
						// value in thousands, cut to two decimals
						String tvalue = BigDecimal.valueOf(sd.getTotalValue().getMainBoard()/ 1000).toPlainString();
						// For example, 1234.567891 has the text '1234.567891'. Its part from the
						// point on, '.567891', is longer than 2 characters, so the text is cut to
						// '1234.56', which truncates rather than rounds. '1234.5' is kept whole,
						// and a text without a point uses the quotient as it is.
						int decimal = tvalue.indexOf(".");
						double valueT =0d;
						if(decimal != -1) {
						    if(tvalue.substring(decimal).length() >2) {
						    	String tmp = tvalue.substring(0,decimal+3);
								valueT = StringUtils.strToDouble(tmp);
							}else{
								valueT = StringUtils.strToDouble(tvalue);
							}
						} else {
								valueT = sd.getTotalValue().getMainBoard()/ 1000 ;
						}
						compare.setText(KnFormat.getDtoS_Value(valueT, 10));
						compare.displayField(getSmallSummaryGrid1(), 0, 1);

						if (isShowColorSameDOS())
						compare.compareUDos(sd.getLastSale(),
						           sec.getClosePrice(), false);
						else
						compare.compareU(sd.getLastSale(),sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getLastSale(),
											                    hasTraded, 
																														          sec.getSecType(), 
																																									          sec.getDecInPrice()));
						compare.displayField(getSmallSummaryGrid1(), 0, 2);
						// With a close price, the change is formatted by getDouble; without one,
						// by getIndex. A zero last sale blanks it either way.
						if (sec.getClosePrice() != 0) {
							compare.setText(sd.getLastSale() == 0 ? "" : KnFormat
								  .getDouble(change, hasTraded
									                      && hasClosed, sec
										  .getDecInPrice()));
						} else {
							compare.setText(sd.getLastSale() == 0 ? "" : KnFormat
								  .getIndex(change, sec
									  .getDecInPrice(),
									            hasTraded
										              && hasClosed));
						}
						compare.displayField(getSmallSummaryGrid2(), 0, 4);
						if (sd.getLastSale() == 0) {
							compare.setText("");
						} else {
							if (sec.getClosePrice() != 0) {
								compare.setText(KnFormat.getPercent(pChange,
									                                                   hasTraded
										                               && hasClosed, sec
											  .getDecInPrice()));
							} else {
								compare.setText(KnFormat.getPercent(pChange,
									                                                   hasTraded
										                              && !hasClosed, sec
											  .getDecInPrice()));
							}
						}
						compare.displayField(getSmallSummaryGrid2(), 1, 4);

						compare.compareW('O');
						compare.setText(KnFormat.getDtoS(sd.getTotalTrades()
							  .getMainBoard(), 8));
						compare.displayField(getSmallSummaryGrid2(), 0, 1);
						if (isShowColorSameDOS()) {
							compare.compareUDos(sd.getMainAvgPrice(),
								                              sec.getClosePrice(), false);
						} else {
							compare.compareW('O');
						}
						compare
							  .setText(KnFormat
								  .getPrice(sd.getMainAvgPrice(), 'S',KnFormat.getAvgDecInPriceShrink(sd.getMainAvgPrice(),  sec.getSecNumber()), hasTraded));
						compare.displayField(getSmallSummaryGrid2(), 0, 3);
						compare.compareW('B');
						compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, false,  KnFormat.getAvgDecInPriceShrink(sd.getPercentBuy(),  sec.getSecNumber())));
						compare.displayField(getSmallSummaryGrid2(), 1, 1);
						compare.compareW('S');
						compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false,  	KnFormat.getAvgDecInPriceShrink(sd.getPercentSell(),  sec.getSecNumber())));
						compare.displayField(getSmallSummaryGrid2(), 1, 3);
						break;
					}
					// Layout 2: ceiling and floor go to grid 2 and totals to the summary's odd
					// columns. Depending on open volumes, either big-lot totals follow, or par
					// value, projected figures and spread.
					case 2 : {
						if (isVaxStyle()) {
							compare.compareTVax(sec.getCeiling(), sec
								  .getClosePrice(), false);
						} else {
							if (isShowColorSameDOS()) {
								compare.notCompare();
							} else {
								compare.compareU(sec.getCeiling(), sec
									  .getClosePrice());
							}
						}
						compare
							  .setText(KnFormat
								  .getPriceDR(sec.getCeiling(), ' ', sec
									  .getSecType(), sec
									  .getDecInPrice()));
						compare.displayField(getSmallSummaryGrid2(), 1, 1);
						if (isVaxStyle()) {
							compare.compareTVax(sec.getFloor(), sec
								  .getClosePrice(), false);
						} else {
							if (isShowColorSameDOS()) {
								compare.notCompare();
							} else {
								// Fixed arguments (-1 against 0) give the floor the same color
								// rule on every update.
								compare.compareU(-1d, 0d);
							}
						}
						compare.setText(KnFormat.getPriceDR(sec
							  .getFloor(), ' ', sec.getSecType(), sec
							  .getDecInPrice()));
						compare.displayField(getSmallSummaryGrid2(), 1, 3);
						if (isShowProjectClose()) {
							if (isBlinkColorCompareClosePrice()) {
								if (isVaxStyle()) {
									compare.compareAUCTIONVax(sd
										  .getProjClose(), sec.getClosePrice(),
										                                                false);
								} else {
									compare.compareAUCTION(sd
										  .getProjClose(), sec.getClosePrice(),
										                                               false);
								}
							} else {
								// The color rule for the projected close is set against the value
								// already shown in grid 2 cell (1,5), or against openStart when
								// that cell parses to openStart.
								if(KnFormat.stringToDouble(getSmallSummaryGrid2().getGridCell(1, 5)) == openStart)
									compare.compareT(sd.getProjClose(),
							              																												        		openStart);
								else 
								compare.compareT(sd.getProjClose(), KnFormat
									  .stringToDouble(getSmallSummaryGrid2().getGridCell(
										                                                                1, 5)));
							}
						}
						// Without Vax style and without open volumes, grid 1 shows buy shares and
						// percent in row 0 and sell shares and percent in row 1.
						if (!isVaxStyle()) {
							if (!isShowOpenVol()) {
								compare.compareW('B');
								compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 13));
								compare.displayField(getSmallSummaryGrid1(), 0, 1);
								compare.setText(KnFormat.getPercent(sd.getPercentBuy(), true, 
									                                               false, sec.getDecInPrice()));
								compare.displayField(getSmallSummaryGrid1(), 0, 2);

								compare.compareW('S');
								compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 13));
								compare.displayField(getSmallSummaryGrid1(), 1, 1);
								compare.setText(KnFormat.getPercent(sd.getPercentSell(), true, false, sec.getDecInPrice()));
								compare.displayField(getSmallSummaryGrid1(), 1, 2);
							}
						}

						// Totals in the summary are shown without comparison coloring.
						compare.notCompare();
						compare.setText(KnFormat.getDouble(sd.getTotalTrades()
							  .getMainBoard(), 0, true)
							  + " ");
						compare.displayField(getSummaryGrid(), 0, 1);
						compare.setText(KnFormat.getDtoS2(sd.getTotalValue()
							  .getMainBoard(), 13));
						compare.displayField(getSummaryGrid(), 0, 3);
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares()
							  .getMainBoard(), 13));
						// Outside Vax style, the total volume is drawn in the T1 colors.
						if (isVaxStyle()) {
							compare.displayField(getSummaryGrid(), 0, 5);
						} else {
							compare.displayField(getSummaryGrid(), 0, 5,
								                           foreColor, backColor);
						}

						// Without open volumes, row 1 shows big-lot deals, value and volume. With
						// them, grid 3 gets the par value, then the projected figures through
						// setOP_CL_VOL, then the spread.
						if (!isShowOpenVol()) {
							compare.setText(KnFormat.getDouble(sd
								  .getTotalTrades().getBigLotBoard(), 0,
								                                               true)
								  + " ");
							compare.displayField(getSummaryGrid(), 1, 1);
							compare.setText(KnFormat.getDtoS2(sd.getTotalValue()
								  .getBigLotBoard(), 13));
							compare.displayField(getSummaryGrid(), 1, 3);
							compare.setText(KnFormat.getDtoS2(sd.getTotalShares()
								  .getBigLotBoard(), 13));
							compare.displayField(getSummaryGrid(), 1, 5);
						} else {
							compare.notCompare();
							compare.setText(KnFormat.getDouble(sec.getParValue(),
								                                               sec.getDecInPrice(), true, false, ' '));
							compare.displayField(getSmallSummaryGrid3(), 0, 1);
							// setOP_CL_VOL reuses compare and changes its rule, so the notCompare
							// after it resets the rule before the spread is written.
							setOP_CL_VOL(sd);
							compare.notCompare();

							// The spread is taken at the last sale. With no trade, it is taken at
							// the close price when either an opening price or a close price
							// exists; otherwise the cell is blank.
							if (sd.getLastSale() > 0) {
								compare.setText(KnFormat.getDouble(SecurityFunction
									  .getSpread(sd.getLastSale(),
										               sec.getSecType(), sec
											  .getTickSizeIndex()), sec.getDecInPrice()));
							} else {
								if (sd.getOpen1st() > 0
									  || sec.getClosePrice() > 0) {
									compare
										  .setText(KnFormat
											  .getDouble(
												  SecurityFunction
													    .getSpread(
														    sec
														      .getClosePrice(),
														      sec
														        .getSecType(),
														      sec
														        .getTickSizeIndex()), sec.getDecInPrice()));
								} else {
									compare.setText("");
								}
							}
							compare.displayField(getSmallSummaryGrid3(), 0, 3);
							Color foreground = null, background = null;
							foreground = getForeground("FORE1");
							background = getBackground("FORE1");

						}
						break;
					}
					// Layout 3: row 0 holds main-board figures with comparison colors, and row 1
					// holds big-lot figures without them. Column 4 holds the last price, change
					// and percent change; buy/sell shares and percentages go to the buy/sell grid.
					case 3 : {
						compare.compareW('O');
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares()
							                                          .getMainBoard(), 10));
						compare.displayField(getSummaryGrid(), 0, 0);

						compare.notCompare();
						compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getBigLotBoard(), 10));
						compare.displayField(getSummaryGrid(), 1, 0);

						compare.compareW('O');
						compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue().getMainBoard()/1000, 10,sec.getDecInPrice()));
						compare.displayField(getSummaryGrid(), 0, 1);

						compare.notCompare();
						compare
							  .setText(KnFormat.getDtoS2(sd.getTotalValue().getBigLotBoard(), 10));
						compare.displayField(getSummaryGrid(), 1, 1);
						
						if (isShowColorSameDOS()) {
							compare.compareUDos(sd.getMainAvgPrice(), sec.getClosePrice(), false);
						} else {
							compare.compareW('O');
						}
						compare.setText(KnFormat.getPrice(sd.getMainAvgPrice(), 'S',sec.getAvgDecInPrice() , hasTraded));
						compare.displayField(getSummaryGrid(), 0, 3);
						
						compare.compareW('O');
						compare.setText(KnFormat.getLong(sd.getTotalTrades()
							  .getMainBoard(), true));
						compare.displayField(getSummaryGrid(), 0, 2);
						compare.notCompare();
						compare.setText(KnFormat.getDouble(sd.getTotalTrades()
							  .getBigLotBoard(), 0, true));
						compare.displayField(getSummaryGrid(), 1, 2);

						if (isShowColorSameDOS()) {
							compare.compareUDos(sd.getLastSale(),sec.getClosePrice(), false);
						} else {
							compare.compareU(sd.getLastSale(), sec.getClosePrice());
						}
						compare.setText(KnFormat.getPriceDR(sd.getLastSale(),
							                                         hasTraded, sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getSummaryGrid(), 0, 4);
						compare.setText(KnFormat.getIndex(change,
							                                          sec.getDecInPrice(), hasTraded && hasClosed));
						compare.displayField(getSummaryGrid(), 1, 4);
						if (sd.getLastSale() == 0) {
							compare.setText("");
						} else {
							compare.setText(KnFormat.getIndex(pChange,
								                                          sec.getDecInPrice(), hasTraded && hasClosed) + "%");
						}
						compare.displayField(getSummaryGrid(), 2, 4);
						compare.compareW('B');
						compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 9));
						compare.displayField(getBuySellVolumeGrid(), 0, 0);
						compare.setText(KnFormat.getPercent(sd.getPercentBuy(),true, false, sec.getDecInPrice())); 
						compare.displayField(getBuySellVolumeGrid(), 0, 1);
						// The SVOL caption is written again on every update, because clear empties
						// every cell of this grid.
						getBuySellVolumeGrid().setGridCell(0, 2, "SVOL");
						compare.compareW('S');
						compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 9));
						compare.displayField(getBuySellVolumeGrid(), 0, 3);
						compare.setText(KnFormat.getPercent(sd.getPercentSell(),true, false, sec.getDecInPrice()));
						compare.displayField(getBuySellVolumeGrid(), 0, 4);
												
		   				break;
					}
					default :
						break;
				}
				// Layouts 0 and 1 put the sector short name into the first column setting of the
				// sector grid.
				if (getShowType() == 0 || getShowType() == 1) {
					Sector sector = SectorsTable
						  .getSectorByNumber(sec
							  .getSectorRefNumber());
					if (sector != null) {
						String[] sectorColumn = getSectorGrid()
							  .getColumnSettings();
						sectorColumn[0] = sector.getSectorShort();
						getSectorGrid().setColumnSettings(sectorColumn);
					}
				}

			} catch (Exception e) {
				IFisSystem
						.println("MarketPriceSummaryPanel Exception : update R02");
				IFisSystem.println(e);
			}
			setRepaint(true);
		}
		// update SECTORDATA
		else if (std != null) {
			// Sector data is drawn only for the sector set by setSecSymbol; rows 0 to 2 get the
			// index, the change and the percent change.
			Sector sector = SectorsTable.getSectorByNumber(std
				  .getSectorRefNumber());
			// check same sector
			if (sector == null
				  || sector.getSectorRefNumber() != getSectorNumber()) {
				return;
			}
			setRepaint(false);
			try {
				String[] sectorColumn = getSectorGrid().getColumnSettings();
				sectorColumn[0] = sector.getSectorShort();
				getSectorGrid().setColumnSettings(sectorColumn);
				double change = 0d;
				// The change is computed only when both the current and the previous index are
				// nonzero, for example 1500.25 - 1490.00 = 10.25. Otherwise it stays 0 and its
				// cell is blank.
				if ((std
					  .getSetIndexValue() !=
					  0d)
					  && (std
					        .getOldIndexValue() !=
					        0d)) {
					change = std
						  .getSetIndexValue()
						  - std.getOldIndexValue();
				}
				compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
				compare.setText(KnFormat.getDouble(std
					  .getSetIndexValue(), true, sector
					  .getDecInPrice()));
				compare.displayField(getSectorGrid(), 0, 0);
				compare.compareU(std.getSetIndexValue(), std
					  .getOldIndexValue());
				compare.setText(change == 0d ? "" : KnFormat.getIndex(
					                                                            change, sector.getDecInPrice()));
				compare.displayField(getSectorGrid(), 1, 0);
				compare.compareU(std.getSetIndexValue(), std
					  .getOldIndexValue());
				// A zero percent change is shown blank.
				compare
					  .setText(std
						  .getPercentChgIndex() ==
						        0d ? "" : KnFormat
						      .getIndex(std
						            .getPercentChgIndex(), sector
							.getDecInPrice())
						          + "%");
				compare.displayField(getSectorGrid(), 2, 0);

			} catch (Exception e) {
				IFisSystem
						.println("MarketPriceSummaryPanel Exception : update sector");
				IFisSystem.println(e);
			}
			setRepaint(true);
		}
	}
	
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	
	/**
	 * Refreshes the ceiling and floor in layout 2 from a batch of security records. Odd-lot
	 * records and records for other symbols are skipped, with symbols compared trimmed and
	 * ignoring case. Each matching record redraws both cells. On an exception only a fixed message
	 * is logged.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		if (StringUtils
			  .blank(getSecSymbol())) {
			return;
		}
		try {
			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities sec = Securities.parse(updatedBsctObj[i]);
				
					if (sec != null && !sec.isOddLot()
						  && sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim())
						  && getShowType() == 2) {
						compare.setSec(sec);  
						if (isVaxStyle()) {
							 compare.compareTVax(sec.getCeiling(),sec.getClosePrice(),false);		
						} else {
								 if (isShowColorSameDOS()) {
								              compare.notCompare();
								 } else {
											compare.compareU(sec.getCeiling(), sec
													  .getClosePrice());
								 }
							 }
						 compare.setText(KnFormat.getPriceDR(sec.getCeiling(), ' ', sec.getSecType(), sec.getDecInPrice()));
						 compare.displayField(getSmallSummaryGrid2(), 1, 1);
							if (isVaxStyle()) {
								compare.compareTVax(sec.getFloor(),sec.getClosePrice(), false);
							} else {
									if (isShowColorSameDOS()) 
										compare.notCompare();
									else 
										compare.compareU(-1d, 0d);
								}
							compare.setText(KnFormat.getPriceDR(sec.getFloor(), ' ', sec.getSecType(), sec.getDecInPrice()));
							compare.displayField(getSmallSummaryGrid2(), 1, 3);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("MarketPriceSummaryPanel Exception : updateBsctSometimes");
		}
	}
	/**
	 * @param showProjCloseVol the showProjCloseVol to set
	 */
	public void setShowProjCloseVol(boolean showProjCloseVol) {
		this.showProjCloseVol = showProjCloseVol;
	}
	
	/**
	 * @return the showProjCloseVol
	 */
	public boolean isShowProjCloseVol() {
		return showProjCloseVol;
	}

}
