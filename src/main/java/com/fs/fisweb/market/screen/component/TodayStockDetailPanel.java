/*
 * Shows one security's intraday detail in five stacked grids: last sale with the sector index row
 * and par/IPO, prior/open/close/high/low/ceiling/floor, averages, spread and lot, and per-board
 * shares, value and trades. setSecSymbol clears the security cells and puts A14, A02 and A40
 * requests into message slots 0, 1 and 3. It then resolves the sector, which puts an ASI request
 * into slot 2, or empties that slot. update(Observable) fills the grids from security data for the
 * shown security, or fills last-grid row 1 from sector data for the current sector.
 * updateBsctSometimes refreshes only ceiling and floor. All cell writes go through the shared
 * DPCompare, which initScreenVariable creates and which must exist before any update arrives.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorData;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.market.msg.sec_info.A14;
import com.fs.fisweb.market.msg.sec_info.A40;
import com.fs.fisweb.market.msg.sec_mas.ASI;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.event.KeyEvent;

public class TodayStockDetailPanel extends BasePanel {
	/**
	 * Built lazily by getLastGrid. Row 0 holds the last sale and its change, row 1 the sector name
	 * and index, and row 2 par and IPO.
	 */
	private ScsGrid ivjLastGrid = null;

	/**
	 * Public, but only setSecSymbol also clears the cells and reissues the requests; assigning it
	 * directly does neither.
	 */
	public String secSymbol = null;

	private ScsGrid ivjStaticGrid = null;

	private ScsGrid ivjBoardGrid = null;

	/**
	 * Set only through setSectorNumber; -1 means no sector is followed and message slot 2 is
	 * empty.
	 */
	private long sectorNumber;

	private ScsGrid ivjAvgGrid = null;

	private ScsGrid ivjSpreadGrid = null;

	/**
	 * Created in initScreenVariable; every cell write sets a colour rule
	 * (compareU/compareS/compareW/notCompare), then setText, then displayField on a grid cell.
	 */
	private DPCompare compare;

	/**
	 * True when the prior close price is above zero; written by update and read again by
	 * updateBsctSometimes to pick the floor's reference price; starts true until the first update.
	 */
	private boolean hasClosed = true;

	/**
	 * True when the last sale is above zero; the percent change is only computed when this and
	 * hasClosed both hold.
	 */
	private boolean hasTraded = true;

	/**
	 * Read from the screen property "VaxStyle" in manageParameter; when true, high, low, ceiling
	 * and floor are coloured with compareTVax instead of compareS/compareU.
	 */
	private boolean VaxStyle = false;

	public TodayStockDetailPanel() {
		super();
		initialize();
	}

	/**
	 * Accepts every cancel, so a slot's old message is always allowed to go.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Accepts every request, so each message passed to changeMessage is sent.
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
		clearSector();
		clearSecurity();
	}

	/**
	 * Clears every column of last-grid row 1, the sector row, including its name in column 0.
	 * Painting is turned off for the batch, and any exception is caught inside, so
	 * setRepaint(true) always runs.
	 */
	public void clearSector() {
		setRepaint(false);
		try {
			for (int x = 0; x < getLastGrid().getNumberOfColumns(); x++) {
				getLastGrid().setCellBackColor(1, x, getLastGrid().getBackground());
				getLastGrid().setCellForeColor(1, x, getLastGrid().getForeground());
				getLastGrid().setGridCell(1, x, null);
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TodayStockDetailPanel : clearSector");
		}
		setRepaint(true);
	}

	/**
	 * Wipes value cells and their colours in all five grids but keeps the fixed label cells, so
	 * the panel can be refilled by the next update without rebuilding labels.
	 */
	public void clearSecurity() {
		setRepaint(false);
		try {
			// Starts at column 1 so the LAST and PAR labels in column 0 survive.
			for (int y = 0; y < getLastGrid().getNumberOfRows(); y++) {
				for (int x = 1; x < getLastGrid().getNumberOfColumns(); x++) {
					getLastGrid().setCellBackColor(y, x, getLastGrid().getBackground());
					getLastGrid().setCellForeColor(y, x, getLastGrid().getForeground());
					getLastGrid().setGridCell(y, x, null);
				}
			}
			{
				// Row 1 column 0 holds the sector name rather than a fixed label, so it is cleared
				// on its own after the loop skipped column 0.
				getLastGrid().setCellBackColor(1, 0, getLastGrid().getBackground());
				getLastGrid().setCellForeColor(1, 0, getLastGrid().getForeground());
				getLastGrid().setGridCell(1, 0, null);
			}

			for (int y = 0; y < getBoardGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getBoardGrid().getNumberOfColumns(); x++) {
					// Keeps the three board-name headers at rows 0, 2 and 4 of column 1.
					if (!(y == 0 && x == 1) && !(y == 2 && x == 1) && !(y == 4 && x == 1)) {
						getBoardGrid().setCellBackColor(y, x, getBoardGrid().getBackground());
						getBoardGrid().setCellForeColor(y, x, getBoardGrid().getForeground());
						getBoardGrid().setGridCell(y, x, null);
					}
				}
			}
			for (int y = 0; y < getStaticGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getStaticGrid().getNumberOfColumns(); x++) {
					// Columns 0 and 2 hold the PRIOR/OPEN/CLOSE/HIGH/LOW/CEIL/FLOOR labels.
					if (x != 0 && x != 2) {
						getStaticGrid().setCellBackColor(y, x, getStaticGrid().getBackground());
						getStaticGrid().setCellForeColor(y, x, getStaticGrid().getForeground());
						getStaticGrid().setGridCell(y, x, null);
					}
				}
			}
			for (int y = 0; y < getAvgGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getAvgGrid().getNumberOfColumns(); x++) {
					// Keeps the AVG label in column 0 and the cell at column 4.
					if (x != 0 && x != 4) {
						getAvgGrid().setCellBackColor(y, x, getAvgGrid().getBackground());
						getAvgGrid().setCellForeColor(y, x, getAvgGrid().getForeground());
						getAvgGrid().setGridCell(y, x, null);
					}
				}
			}
			for (int y = 0; y < getSpreadGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getSpreadGrid().getNumberOfColumns(); x++) {
					// Columns 0 and 2 hold the SPREAD and LOT labels.
					if (x != 0 && x != 2) {
						getSpreadGrid().setCellBackColor(y, x, getSpreadGrid().getBackground());
						getSpreadGrid().setCellForeColor(y, x, getSpreadGrid().getForeground());
						getSpreadGrid().setGridCell(y, x, null);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TodayStockDetailPanel : clearSecurity");
		}
		setRepaint(true);
	}

	/**
	 * Resolves the symbol to its security number and builds a dynamic A02 request; returns null
	 * for an unknown symbol, so changeMessage then receives null for that slot.
	 */
	private A02 generateA02(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();
			return a02;
		}
		return null;
	}

	/**
	 * Same lookup as generateA02, producing the A14 request for slot 0; null when the symbol is
	 * unknown.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A14 a14 = new A14(getScreen());
			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();
			return a14;
		}
		return null;
	}

	/**
	 * Same lookup, producing the A40 request for slot 3; null when the symbol is unknown.
	 */
	private A40 generateA40(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A40 a40 = new A40(getScreen());
			a40.setSecurNo(secNumber);
			a40.setRequestDynamic();
			return a40;
		}
		return null;
	}

	/**
	 * Needs no table lookup: the ASI request is built directly from the sector number with the '0'
	 * argument and made dynamic.
	 */
	private ASI generateASI(long sectorNumber) {
		ASI asi = new ASI(getScreen(), '0', sectorNumber);
		asi.setRequestDynamic();
		return asi;
	}

	/**
	 * Creates the one-row average grid on first call, with labels AVG, M and A. A failure during
	 * setup is only printed, and the field may then hold a partly configured grid.
	 */
	private ScsGrid getAvgGrid() {
		if (ivjAvgGrid == null) {
			try {
				ivjAvgGrid = new ScsGrid();
				ivjAvgGrid.setName("AvgGrid");
				String[] avgGridColumnSettings = { "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH" };
				ivjAvgGrid.setColumnSettings(avgGridColumnSettings);
				ivjAvgGrid.setLocation(0, 179);
				ivjAvgGrid.setEnabled(false);
				ivjAvgGrid.setShowHeader(false);
				ivjAvgGrid.setNumberOfRows(1);
				ivjAvgGrid.setHorizontalLines(false);
				ivjAvgGrid.setBorderEffect(-1);
				ivjAvgGrid.setVerticalLines(false);
				ivjAvgGrid.setVerticalScrollbar(false);
				ivjAvgGrid.setColumnGap(2);
				ivjAvgGrid.setGridCell(0, 0, "AVG");
				ivjAvgGrid.setGridCell(0, 2, "M");
				ivjAvgGrid.setGridCell(0, 4, "A");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvgGrid;
	}

	/**
	 * Six rows alternate header and values: rows 0, 2 and 4 carry the board names in column 1, and
	 * rows 1, 3 and 5 receive shares, value and trades from update.
	 */
	private ScsGrid getBoardGrid() {
		if (ivjBoardGrid == null) {
			try {
				ivjBoardGrid = new ScsGrid();
				ivjBoardGrid.setName("BoardGrid");
				String[] boardGridColumnSettings = { "|RIGHT|CENTER|88|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|108|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH" };
				ivjBoardGrid.setColumnSettings(boardGridColumnSettings);
				ivjBoardGrid.setLocation(0, 218);
				ivjBoardGrid.setEnabled(false);
				ivjBoardGrid.setShowHeader(false);
				ivjBoardGrid.setNumberOfRows(6);
				ivjBoardGrid.setRowGap(0);
				ivjBoardGrid.setHorizontalLines(false);
				ivjBoardGrid.setBorderEffect(-1);
				ivjBoardGrid.setVerticalLines(false);
				ivjBoardGrid.setVerticalScrollbar(false);
				ivjBoardGrid.setRowSelectBorder(false);
				ivjBoardGrid.setColumnGap(2);
				ivjBoardGrid.setCellSelection(false);
				ivjBoardGrid.setGridCell(0, 1, "MAIN BOARD");
				ivjBoardGrid.setGridCell(2, 1, "BIG LOT");
				ivjBoardGrid.setGridCell(4, 1, "ODD LOT");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoardGrid;
	}

	/**
	 * Creates the three-row last grid on first call. Column settings are set twice, and the second
	 * set is the one in force afterwards.
	 */
	private ScsGrid getLastGrid() {
		if (ivjLastGrid == null) {
			try {
				ivjLastGrid = new ScsGrid();
				ivjLastGrid.setName("LastGrid");
				String[] lastGridColumnSettings = { "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH" };
				ivjLastGrid.setColumnSettings(lastGridColumnSettings);
				ivjLastGrid.setCellSelection(false);
				ivjLastGrid.setLocation(0, 0);
				ivjLastGrid.setShowHeader(false);
				ivjLastGrid.setNumberOfRows(3);
				ivjLastGrid.setRowGap(0);
				ivjLastGrid.setHorizontalLines(false);
				ivjLastGrid.setBorderEffect(-1);
				ivjLastGrid.setVerticalLines(false);
				ivjLastGrid.setVerticalScrollbar(false);
				ivjLastGrid.setRowSelectBorder(false);
				ivjLastGrid.setColumnGap(2);
				ivjLastGrid.setCellSelection(false);
				ivjLastGrid.setEnabled(false);
				String[] lastGridNewColumnSettings = { "|LEFT|CENTER|63|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|63|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|63|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH" };
				ivjLastGrid.setColumnSettings(lastGridNewColumnSettings);
				ivjLastGrid.setGridCell(0, 0, "LAST");
				ivjLastGrid.setGridCell(2, 0, "PAR");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastGrid;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	private long getSectorNumber() {
		return sectorNumber;
	}

	/**
	 * One-row grid whose value cells, columns 1 and 3, receive the spread and board lot.
	 */
	private ScsGrid getSpreadGrid() {
		if (ivjSpreadGrid == null) {
			try {
				ivjSpreadGrid = new ScsGrid();
				ivjSpreadGrid.setName("SpreadGrid");
				String[] spreadGridColumnSettings = { "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH" };
				ivjSpreadGrid.setColumnSettings(spreadGridColumnSettings);
				ivjSpreadGrid.setLocation(0, 199);
				ivjSpreadGrid.setEnabled(false);
				ivjSpreadGrid.setShowHeader(false);
				ivjSpreadGrid.setNumberOfRows(1);
				ivjSpreadGrid.setHorizontalLines(false);
				ivjSpreadGrid.setBorderEffect(-1);
				ivjSpreadGrid.setVerticalLines(false);
				ivjSpreadGrid.setVerticalScrollbar(false);
				ivjSpreadGrid.setColumnGap(2);
				ivjSpreadGrid.setGridCell(0, 0, "SPREAD");
				ivjSpreadGrid.setGridCell(0, 2, "LOT");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpreadGrid;
	}

	/**
	 * Six label rows; columns 1 and 3 receive prices, the prior close date, or the opening and
	 * projected-close volumes.
	 */
	private ScsGrid getStaticGrid() {
		if (ivjStaticGrid == null) {
			try {
				ivjStaticGrid = new ScsGrid();
				ivjStaticGrid.setName("StaticGrid");
				String[] staticGridColumnSettings = { "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|53|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|63|false|true|false|VARIABLEWIDTH" };
				ivjStaticGrid.setColumnSettings(staticGridColumnSettings);
				ivjStaticGrid.setLocation(0, 60);
				ivjStaticGrid.setEnabled(false);
				ivjStaticGrid.setShowHeader(false);
				ivjStaticGrid.setNumberOfRows(6);
				ivjStaticGrid.setRowGap(0);
				ivjStaticGrid.setHorizontalLines(false);
				ivjStaticGrid.setBorderEffect(-1);
				ivjStaticGrid.setVerticalLines(false);
				ivjStaticGrid.setRowSelectBorder(false);
				ivjStaticGrid.setColumnGap(2);
				ivjStaticGrid.setCellSelection(false);
				ivjStaticGrid.setGridTextFontAutoResize(true);
				ivjStaticGrid.setGridCell(0, 0, "PRIOR");
				ivjStaticGrid.setGridCell(1, 0, "OPEN #1");
				ivjStaticGrid.setGridCell(2, 0, "OPEN #2");
				ivjStaticGrid.setGridCell(3, 0, "CLOSE");
				ivjStaticGrid.setGridCell(4, 0, "HIGH");
				ivjStaticGrid.setGridCell(4, 2, "LOW");
				ivjStaticGrid.setGridCell(5, 0, "CEIL");
				ivjStaticGrid.setGridCell(5, 2, "FLOOR");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStaticGrid;
	}

	/**
	 * Prints the stack trace to standard output and carries on, so a grid that failed to build is
	 * still added to the panel.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Returns false, so this panel never consumes key presses.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}

	/**
	 * Fixes the panel at 320 by 348 and adds each grid under its own name. Four message slots are
	 * reserved: 0 A14, 1 A02, 2 ASI, 3 A40.
	 */
	private void initialize() {
		try {
			setName("TodayStockDetailPanel");
			setSize(320, 348);
			add(getAvgGrid(), getAvgGrid().getName());
			add(getBoardGrid(), getBoardGrid().getName());
			add(getLastGrid(), getLastGrid().getName());
			add(getSpreadGrid(), getSpreadGrid().getName());
			add(getStaticGrid(), getStaticGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Placed after the try block so the slots exist even if adding a grid threw.
		setMessageListSize(4);
	}

	/**
	 * Must run before update or updateBsctSometimes, since both use compare. Also reads VaxStyle
	 * and paints all grids in the TITLE3 colours on a BASE1 panel background.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		manageParameter();

		java.awt.Color bgTitle3 = getBackground("TITLE3");
		java.awt.Color fgTitle3 = getForeground("TITLE3");

		setBackground(getBackground("BASE1"));
		getLastGrid().setBackground(bgTitle3);
		getLastGrid().setGridTextColor(fgTitle3);
		getStaticGrid().setBackground(bgTitle3);
		getStaticGrid().setGridTextColor(fgTitle3);
		getAvgGrid().setBackground(bgTitle3);
		getAvgGrid().setGridTextColor(fgTitle3);
		getSpreadGrid().setBackground(bgTitle3);
		getSpreadGrid().setGridTextColor(fgTitle3);
		getBoardGrid().setBackground(bgTitle3);
		getBoardGrid().setGridTextColor(fgTitle3);
	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Shows the bare panel in a frame sized to it; closing the window ends the JVM.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			TodayStockDetailPanel aTodayStockDetailPanel;
			aTodayStockDetailPanel = new TodayStockDetailPanel();
			frame.add("Center", aTodayStockDetailPanel);
			frame.setSize(aTodayStockDetailPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The current VaxStyle value is the default when the screen properties lack the key.
	 */
	private void manageParameter() {
		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
	}

	/**
	 * Width comes from the board grid, height from the sum of the five grid heights; for heights
	 * 20, 120, 20, 20 and 130 the panel becomes 310 high.
	 */
	public void resize() {
		setSize(getBoardGrid().getSize().width, getLastGrid().getSize().height + getStaticGrid().getSize().height + getAvgGrid().getSize().height + getSpreadGrid().getSize().height + getBoardGrid().getSize().height);
	}

	/**
	 * Passes the flag to all five grids, so batch writes are bracketed by false then true.
	 */
	public void setRepaint(boolean r) {
		getLastGrid().setRepaint(r);
		getStaticGrid().setRepaint(r);
		getAvgGrid().setRepaint(r);
		getSpreadGrid().setRepaint(r);
		getBoardGrid().setRepaint(r);
	}

	/**
	 * Does nothing when Compare.symbolEquals reports the same symbol. Otherwise it clears first,
	 * so stale values never sit beside the new symbol, then stores the symbol and reissues the
	 * requests.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		} else {
			clearSecurity();

			secSymbol = newSecSymbol;

			changeMessage(0, generateA14(secSymbol));
			changeMessage(1, generateA02(secSymbol));
			changeMessage(3, generateA40(secSymbol));
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			// The sector is taken only when the found security's own symbol matches the requested
			// one ignoring case; otherwise -1 drops the sector request.
			if ((sec != null) && (Compare.equalsIgnoreCase(sec.getSecSymbol(), secSymbol))) {
				setSectorNumber(sec.getSectorRefNumber());
			} else {
				setSectorNumber(-1L);
			}
		}
	}

	/**
	 * Always clears the sector row, even when the number is unchanged; -1 empties slot 2, and any
	 * other value requests that sector's ASI.
	 */
	private void setSectorNumber(long newSectorNumber) {
		clearSector();

		sectorNumber = newSectorNumber;
		if (sectorNumber == -1) {
			changeMessage(2, null);
		} else {
			changeMessage(2, generateASI(sectorNumber));
		}
	}

	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	/**
	 * Security data is checked first; sector data is handled only when the message does not parse
	 * as security data.
	 */
	public void update(java.util.Observable msg) {
		SecurityData sd = SecurityData.parse(msg);
		SectorData std = SectorData.parse(msg);
		if (sd != null) {
			// Only R14 (sub-type 2 or 3) and R02 (sub-type 3) updates refresh the panel
			if ((sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && (sd.getLastUpdatedMsgSubType() == 2 || sd.getLastUpdatedMsgSubType() == 3)) || (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 3))
			{
				// Updates for any security other than the one shown are dropped.
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if ((sec != null) && (sd.getSecNumber() == sec.getSecNumber())) {
					// setSec precedes the try, so it is not covered by the catch below.
					compare.setSec(sec);
					setRepaint(false);
					try {
						hasClosed = sec.getClosePrice() > 0;

						hasTraded = sd.getLastSale() > 0;

						// Stays 0 unless both prices exist, which keeps the close out of a zero
						// divisor; e.g. last 10.50 and close 10.00 give (0.50 / 10.00) × 100 =
						// 5.0.
						double percentLast = 0;
						if (hasTraded && hasClosed) {
							percentLast = ((sd.getLastSale() - sec.getClosePrice()) / sec.getClosePrice()) * 100.0;
						}
						// The last sale is coloured by its direction against the prior close.
						compare.compareU(sd.getLastSale(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getLastSale(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getLastGrid(), 0, 1);

						compare.compareU(sd.getLastSale(), sec.getClosePrice());
						// Column 2 is left blank under the two tests on KnFormat.getIndex here;
						// otherwise it shows last minus close at the security's price decimals.
						if (KnFormat.getIndex(sd.getLastSale() - sec.getClosePrice(), hasTraded) == "" || KnFormat.getIndex(sd.getLastSale() - sec.getClosePrice(), hasTraded && hasClosed).compareTo("0.0") == 1) {
							compare.setText("");
						} else {
							compare.setText(KnFormat.getIndex(sd.getLastSale() - sec.getClosePrice(), hasTraded, sec.getDecInPrice()));
						}
						compare.displayField(getLastGrid(), 0, 2);

						compare.compareU(sd.getLastSale(), sec.getClosePrice());
						// Column 3 shows percentLast; the flag passed to getPercent differs
						// depending on whether the close is zero.
						if (sec.getClosePrice() != 0) {
							compare.setText(KnFormat.getPercent(percentLast, hasClosed));
						} else {
							compare.setText(KnFormat.getPercent(percentLast, !hasClosed));
						}
						compare.displayField(getLastGrid(), 0, 3);

						// NO COMPARISION(PAR)
						compare.notCompare();
						compare.setText(KnFormat.getDoubleDR(sec.getParValue(), sec.getDecInPrice(), true, false, ' ', sec.getSecType()));
						compare.displayField(getLastGrid(), 2, 1);
						// The IPO label and price appear only when an IPO price is set; the label
						// is written straight into the grid in the title colour.
						if (sec.getIPO_Price() != 0) {
							getLastGrid().setGridCell(2, 2, "IPO");
							getLastGrid().setCellForeColor(2, 2, getForeground("TITLE3"));
							compare.notCompare();
							compare.setText(KnFormat.getDouble(sec.getIPO_Price(), sec.getDecInPrice(), true));
							compare.displayField(getLastGrid(), 2, 3);
						}

						// The prior close and its date are shown only when a close exists.
						if (sec.getClosePrice() != 0) {
							compare.notCompare();
							compare.setText(KnFormat.getPriceDR(sec.getClosePrice(), hasClosed, sec.getSecType(), sec.getDecInPrice()));
							compare.displayField(getStaticGrid(), 0, 1);
							compare.setDate(sec.getCloseDate(), ' ');
							compare.displayField(getStaticGrid(), 0, 3);
						}

						// Each opening and projected-close price is coloured against the prior
						// close; its volume is formatted with width 7 and keeps that colouring.
						compare.compareS(sd.getOpen1st(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getOpen1st(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 1, 1);
						compare.setText(KnFormat.getDtoS2(sd.getOpen1Vol(), 7));
						compare.displayField(getStaticGrid(), 1, 3);

						compare.compareS(sd.getOpen2nd(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getOpen2nd(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 2, 1);
						compare.setText(KnFormat.getDtoS2(sd.getOpen2Vol(), 7));
						compare.displayField(getStaticGrid(), 2, 3);

						compare.compareS(sd.getProjClose(), sec.getClosePrice());
						compare.setText(KnFormat.getPriceDR(sd.getProjClose(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 3, 1);
						compare.setText(KnFormat.getDtoS2(sd.getProjCloseVol(), 7));
						compare.displayField(getStaticGrid(), 3, 3);

						// VaxStyle switches the colour rule for high and low to compareTVax.
						if (!isVaxStyle()) {
							compare.compareS(sd.getHigh(), sec.getClosePrice());
						} else {
							compare.compareTVax(sd.getHigh(), sec.getClosePrice(), false);
						}
						compare.setText(KnFormat.getPriceDR(sd.getHigh(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 4, 1);
						if (!isVaxStyle()) {
							compare.compareS(sd.getLow(), sec.getClosePrice());
						} else {
							compare.compareTVax(sd.getLow(), sec.getClosePrice(), false);
						}
						compare.setText(KnFormat.getPriceDR(sd.getLow(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 4, 3);

						if (!isVaxStyle()) {
							compare.compareU(sec.getCeiling(), sec.getClosePrice());
						} else {
							compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
						}
						compare.setText(KnFormat.getPriceDR(sec.getCeiling(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 5, 1);
						// Without a prior close the floor is compared against 1, so it still gets
						// a reference price.
						if (hasClosed) {
							if (!isVaxStyle()) {
								compare.compareU(sec.getFloor(), sec.getClosePrice());
							} else {
								compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
							}
						} else {
							if (!isVaxStyle()) {
								compare.compareU(sec.getFloor(), 1);
							} else {
								compare.compareTVax(sec.getFloor(), 1, false);
							}
						}
						compare.setText(KnFormat.getPriceDR(sec.getFloor(), sec.getSecType(), sec.getDecInPrice()));
						compare.displayField(getStaticGrid(), 5, 3);

						compare.notCompare();

						// The decimal count for averages comes from
						// KnFormat.getAvgDecInPriceShrink for the value and security.
						compare.setText(KnFormat.getDouble(sd.getSETAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getSETAvgPrice(), sec.getSecNumber())));
						compare.displayField(getAvgGrid(), 0, 1);

						// The M average is value over volume, e.g. 1,000,000 / 50,000 = 20.00; it
						// is shown only when M value is positive.
						if (sd.getMmTotalValue() > 0) {
							compare.notCompare();
							compare.setText("M  " + KnFormat.getDouble((sd.getMmTotalValue() / sd.getMmTotalVolume()), KnFormat.getAvgDecInPriceShrink(
									(sd.getMmTotalValue() / sd.getMmTotalVolume()), sec.getSecNumber())));
							compare.displayField(getAvgGrid(), 0, 2);
						}

						if ((sd.getTotalValue().getMainBoard() > sd.getMmTotalValue()) && (sd.getMmTotalValue() > 0))
						{
							// Main-board totals minus the M part; e.g. value 3,000,000 and 150,000
							// shares minus M 1,000,000 and 50,000 give 2,000,000 / 100,000 =
							// 20.00.
							double AAvg = ((sd.getTotalValue().getMainBoard() - sd.getMmTotalValue()) / (sd.getTotalShares().getMainBoard() - sd.getMmTotalVolume()));

							compare.notCompare();
							compare.setText("A  " + KnFormat.getDouble(AAvg, KnFormat.getAvgDecInPriceShrink(AAvg, sec.getSecNumber())));
							compare.displayField(getAvgGrid(), 0, 3);
						}

						compare.notCompare();

						// The spread uses the last sale when one exists. If there is an opening
						// price but no sale, or neither but a prior close, it uses the prior
						// close. With none of these the cell is blank.
						if (sd.getLastSale() > 0) {
							compare.setText(KnFormat.getDouble(SecurityFunction.getSpread(sd.getLastSale(), sec.getSecType(), sec.getTickSizeIndex()), sec.getDecInPrice()));
						} else {
							if (sd.getOpen1st() > 0) {
								compare.setText(KnFormat.getDouble(SecurityFunction.getSpread(sec.getClosePrice(), sec.getSecType(), sec.getTickSizeIndex()), sec.getDecInPrice()));
							} else {
								if (sec.getClosePrice() > 0) {
									compare.setText(KnFormat.getDouble(SecurityFunction.getSpread(sec.getClosePrice(), sec.getSecType(), sec.getTickSizeIndex()), sec.getDecInPrice()));
								} else {
									compare.setText("");
								}
							}
						}
						compare.displayField(getSpreadGrid(), 0, 1);
						compare.notCompare();
						compare.setText(Integer.toString(sec.getBoardLot()));
						compare.displayField(getSpreadGrid(), 0, 3);

						// Each board's row is filled only when its share count is nonzero: shares
						// at width 9, value at width 12, trades with 0 decimals.
						if (sd.getTotalShares().getMainBoard() != 0) {
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 9));
							compare.displayField(getBoardGrid(), 1, 0);
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getMainBoard(), 12));
							compare.displayField(getBoardGrid(), 1, 1);
							compare.compareW('O');
							compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0));
							compare.displayField(getBoardGrid(), 1, 2);
						}
						if (sd.getTotalShares().getBigLotBoard() != 0) {
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getBigLotBoard(), 9));
							compare.displayField(getBoardGrid(), 3, 0);
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getBigLotBoard(), 12));
							compare.displayField(getBoardGrid(), 3, 1);
							compare.compareW('O');
							compare.setText(KnFormat.getDouble(sd.getTotalTrades().getBigLotBoard(), 0));
							compare.displayField(getBoardGrid(), 3, 2);
						}
						if (sd.getTotalShares().getOddLotBoard() != 0) {
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getOddLotBoard(), 9));
							compare.displayField(getBoardGrid(), 5, 0);
							compare.compareW('O');
							compare.setText(KnFormat.getDtoS2(sd.getTotalValue().getOddLotBoard(), 12));
							compare.displayField(getBoardGrid(), 5, 1);
							compare.compareW('O');
							compare.setText(KnFormat.getDouble(sd.getTotalTrades().getOddLotBoard(), 0));
							compare.displayField(getBoardGrid(), 5, 2);
						}
						Sector sector = SectorsTable.getSectorByNumber(sec.getSectorRefNumber());
						// The sector short name, with its first character removed, is written in
						// BASE1 colour for known sectors when the security type is not 'S'.
						if (sector != null && sec.getSecType() != 'S') {
							compare.setColor("BASE1");
							compare.setText(sector.getSectorShort() == null ? "" : sector.getSectorShort().substring(1));
							compare.displayField(getLastGrid(), 1, 0);
						}
					} catch (Exception e) {
						IFisSystem.println("Catch Exception in TodayStockDetailPanel : update");
						IFisSystem.println(e);
					}
					// Runs even after a caught exception, so the grids never stay with painting
					// off.
					setRepaint(true);
				} else {
					return;
				}
			}
		} else if (std != null) {
			Sector sector = SectorsTable.getSectorByNumber(std.getSectorRefNumber());
			// Only index data for the sector followed since the last setSectorNumber is shown.
			if (sector != null && sector.getSectorRefNumber() == getSectorNumber()) {
				setRepaint(false);
				try {
					double change = 0;
					// The change is computed only when both index values are nonzero; e.g. 1500.25
					// − 1490.00 = 10.25.
					if ((std.getSetIndexValue() != 0) && (std.getOldIndexValue() != 0)) {
						change = std.getSetIndexValue() - std.getOldIndexValue();
					}
					// The sector name is coloured by the index direction, current against old.
					compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
					compare.setText(sector.getSectorShort() == null ? "" : sector.getSectorShort().substring(1));
					compare.displayField(getLastGrid(), 1, 0);

					// The index value, change and percent are each written only when nonzero, so
					// zero values leave the cleared cells blank.
					if (std.getSetIndexValue() != 0) {
						compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
						compare.setText(KnFormat.getDouble(std.getSetIndexValue(), sector.getDecInPrice()));
						compare.displayField(getLastGrid(), 1, 1);
					}

					if (change != 0) {
						compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
						compare.setText(KnFormat.getIndex(change, sector.getDecInPrice()));
						compare.displayField(getLastGrid(), 1, 2);
					}
					if (std.getPercentChgIndex() != 0) {
						compare.compareU(std.getSetIndexValue(), std.getOldIndexValue());
						compare.setText(KnFormat.getIndex(std.getPercentChgIndex()) + "%");
						compare.displayField(getLastGrid(), 1, 3);
					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in TodayStockDetailPanel : update");
					IFisSystem.println(e);
				}
				setRepaint(true);
			} else {
				return;
			}
		}
	}

	/**
	 * Timed BSCT updates are ignored by this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Refreshes only ceiling and floor for the shown symbol, using the same colouring rules as
	 * update.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) {
			return;
		}
		if (StringUtils.blank(this.getSecSymbol())) {
			return;
		}
		try {

			for (int i = 0; i < updatedBsctObj.length; i++) {
				Securities sec = Securities.parse(updatedBsctObj[i]);
				// Entries are matched by trimmed symbol ignoring case; odd-lot entries are
				// skipped.
				if (sec != null && !sec.isOddLot() && sec.getSecSymbol().trim().equalsIgnoreCase(this.getSecSymbol().trim())) {
					if (!isVaxStyle()) {
						compare.compareU(sec.getCeiling(), sec.getClosePrice());
					} else {
						compare.compareTVax(sec.getCeiling(), sec.getClosePrice(), false);
					}
					compare.setText(KnFormat.getPriceDR(sec.getCeiling(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getStaticGrid(), 5, 1);
					// hasClosed is the value left by the last update call, not recomputed from
					// this entry.
					if (hasClosed) {
						if (!isVaxStyle()) {
							compare.compareU(sec.getFloor(), sec.getClosePrice());
						} else {
							compare.compareTVax(sec.getFloor(), sec.getClosePrice(), false);
						}
					} else {
						if (!isVaxStyle()) {
							compare.compareU(sec.getFloor(), 1);
						} else {
							compare.compareTVax(sec.getFloor(), 1, false);
						}
					}
					compare.setText(KnFormat.getPriceDR(sec.getFloor(), sec.getSecType(), sec.getDecInPrice()));
					compare.displayField(getStaticGrid(), 5, 3);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("TodayStockDetailPanel Exception : updateBsctSometimes");
		}
	}
}
