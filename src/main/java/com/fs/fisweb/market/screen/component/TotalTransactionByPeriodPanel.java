/*
 * Shows, for one security, the volume and average price per board within a requested time window,
 * next to the current figures. The panel holds a one-row time grid above a five-row data grid.
 * setSecSymbol clears both grids and sends an A1B request built from the symbol and the start and
 * end times. update parses the reply into LT_TotalTransactionByPeriod and writes each cell through
 * a DPCompare. Cell writes are bracketed by setRepaint(false) and setRepaint(true).
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.LT_TotalTransactionByPeriod;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.msg.sec_info.A1B;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.util.Observable;

/**
 * Panel showing the total transactions of a security within a time period.
 */
public class TotalTransactionByPeriodPanel extends BasePanel {
	// Member variables
	private String startTime = "";//hhmmss
	/**
	 * An empty endTime, like startTime above, is never sent as is: the getters replace it with a
	 * default time.
	 */
	private String endTime = "";//hhmmss
	/**
	 * Stays null until initScreenVariable runs, and update dereferences it, so update relies on
	 * that call having happened first.
	 */
	private DPCompare compare;
	private String secSymbol = "";
	/**
	 * Title colours read in initScreenVariable and used by update to draw the two time cells.
	 */
	private Color bgTitle;
	private Color fgTitle;
	private ScsGrid timeGrid = null;
	private ScsGrid totalTransByPeriodGrid = null;
	/**
	 * Stays -1 until manageParameters reads "WindowStyle"; only a value above zero applies a
	 * header effect.
	 */
	private int winStyle = -1;
	/**
	 * TotalTransactionByPeriodPanel constructor comment.
	 */
	public TotalTransactionByPeriodPanel() {
		super();
		// Builds both grids and adds them to the panel.
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int step, MessageBase msg) {
		// Every cancel message is accepted at every step.
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int step, MessageBase msg) {
		// Every request message is accepted at every step.
		return true;
	}

	/**
	 * Clear the time cells and all data cells of the grids.
	 */
	@Override
	public void clear() {

		setRepaint(false);
		try {
			// Only the value cells (columns 1 and 3) are emptied; the FROM and TO labels in
			// columns 0 and 2 stay.
			getTimeGrid().setGridCell(0, 1, null);
			getTimeGrid().setGridCell(0, 3, null);

			for (int y = 0; y < getTotalTransByPeriodGrid().getNumberOfRows(); y++) {
				// Starts at column 1 so the board labels in column 0 survive.
				for (int x = 1; x < getTotalTransByPeriodGrid().getNumberOfColumns(); x++) {
					getTotalTransByPeriodGrid().setGridCell(y, x, null);
				}
			}

		} catch (Exception e) {
			IFisSystem.println("Catch Exception in TotalTransactionByPeriodPanel : clear");
		}
		setRepaint(true);

	}
	/**
	 * Create the A1B request message for the given security symbol.
	 * @return A1B, or null if the symbol is unknown
	 */
	private A1B generateA1B(String secSymbol) {
		// The symbol is trimmed before lookup; an unknown symbol gives null, which setSecSymbol
		// passes on to changeMessage.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol.trim());
		if (sec != null) {
			long secNumber = sec.getSecNumber();

			A1B a1b = new A1B(getScreen());
			a1b.setSecurNumber(secNumber);
			a1b.setRequest();
			// Read through the getters, so an unset time is sent as its default.
			a1b.setStart_time(getStartTime()); // <hhmmss>
			a1b.setEnd_time(getEndTime()); // <hhmmss>
			return a1b;
		} else {
			return null;
		}
	}

	private static void getBuilderData() {
	}
	/**
	 * @return java.lang.String the end time, "163000" if not set
	 */
	public String getEndTime() {
		// For example, if endTime is "" this returns "163000", and setEndTime("") leaves it that
		// way, since empty input is ignored.
		return endTime.equalsIgnoreCase("") ? "163000" : endTime;
	}
	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * @return java.lang.String the start time, "100000" if not set
	 */
	public String getStartTime() {
		// If no start time was set, "100000" is returned.
		return startTime.equalsIgnoreCase("") ? "100000" : startTime;
	}
	/**
	 * Return the timeGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTimeGrid() {
		if (timeGrid == null) {
			try {
				timeGrid = new ScsGrid();
				timeGrid.setName("TimeGrid");

				String timeGridColumnSettings[] =
					new String[5];

				// Columns 1 and 3 have empty headers; they are the cells update fills with the
				// start and end time.
				timeGridColumnSettings[0] = "  FROM|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH";
				timeGridColumnSettings[1] = "|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH";
				timeGridColumnSettings[2] = "TO|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH";
				timeGridColumnSettings[3] = "|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH";
				timeGridColumnSettings[4] = "             CURRENT|CENTER|CENTER|415|false|true|false|VARIABLEWIDTH";

				timeGrid.setColumnSettings(timeGridColumnSettings);

				// A single row with the header hidden, so row 0 itself carries the FROM and TO
				// labels set in initScreenVariable.
				timeGrid.setNumberOfRows(1);
				timeGrid.setCellSelection(false);
				timeGrid.setLocation(0, 0);
				timeGrid.setEnabled(false);
				timeGrid.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return timeGrid;
	}
	/**
	 * Return the totalTransByPeriodGrid property value.
	 * @return com.torrenix.awt.ScsGrid
	 */
	private ScsGrid getTotalTransByPeriodGrid() {
		if (totalTransByPeriodGrid == null) {
			try {
				totalTransByPeriodGrid = new ScsGrid();
				totalTransByPeriodGrid.setName("TotalTransByPeriodGrid");

				String totalTransByPeriodColumnSettings[] =
					new String[7];

				// Column 0 holds board labels, columns 1 and 2 the period volume and average,
				// column 3 is a blank spacer, columns 4 and 5 the current volume and average, and
				// column 6 a narrow blank; update writes only 1, 2, 4 and 5.
				totalTransByPeriodColumnSettings[0] = "  BOARD|LEFT|CENTER|121|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodColumnSettings[1] = "VOLUME|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodColumnSettings[2] = "AVG.PR|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodColumnSettings[3] = " |CENTER|CENTER|100|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodColumnSettings[4] = "CURRENT VOLUME|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodColumnSettings[5] = "CURRENT AVG.PR|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodColumnSettings[6] = "|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH";
				totalTransByPeriodGrid.setColumnSettings(totalTransByPeriodColumnSettings);
				totalTransByPeriodGrid.setBackground(java.awt.Color.white);
				// Five rows: MAIN, BIGLOT, an empty separator row 2, TOTAL and LOCAL+FOREIGN.
				totalTransByPeriodGrid.setNumberOfRows(5);
				totalTransByPeriodGrid.setCellSelection(false);
				// Placed 20 pixels down; resize later moves it to sit exactly below the time grid.
				totalTransByPeriodGrid.setBounds(0, 20, 799, 400);
				totalTransByPeriodGrid.setEnabled(false);
				totalTransByPeriodGrid.setShowHeader(true);
				totalTransByPeriodGrid.setGridCell(0, 0, "MAIN");
				totalTransByPeriodGrid.setGridCell(1, 0, "BIGLOT");
				totalTransByPeriodGrid.setGridCell(2, 0, null);
				totalTransByPeriodGrid.setGridCell(3, 0, "TOTAL");
				totalTransByPeriodGrid.setGridCell(4, 0, "LOCAL+FOREIGN");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalTransByPeriodGrid;
	}
	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}
	/*
	 * uncompiled exception handler
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initialize
	 */
	private void initialize() {
		try {
			setName("TotalTransactionByPeriod");
			// A starting size only; resize recomputes the panel size from the two grids.
			setSize(800, 199);

			add(getTimeGrid(), getTimeGrid().getName());
			add(getTotalTransByPeriodGrid(), getTotalTransByPeriodGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	@Override
	protected void initScreenVariable() {
		// Created here, with the screen schema, because update depends on it.
		compare = new DPCompare(getSchema());

		Color bgColor = getBackground("BASE1");
		Color bgColor2 = getBackground("BASE2");
		Color fgColor2 = getForeground("TITLE2");
		bgTitle = getBackground("TITLE1");
		fgTitle = getForeground("TITLE1");

		setBackground(bgColor);
		getTimeGrid().setGridTextColor(fgTitle);
		// The label text goes into the cells because the header of this grid is hidden.
		getTimeGrid().setGridCell(0, 0, "   FROM");
		getTimeGrid().setCellBackColor(0, 1, bgColor2);
		getTimeGrid().setCellForeColor(0, 1, fgColor2);
		getTimeGrid().setGridCell(0, 2, "TO");
		getTimeGrid().setCellBackColor(0, 3, bgColor2);
		getTimeGrid().setCellForeColor(0, 3, fgColor2);

		getTotalTransByPeriodGrid().setHeaderBackground(bgTitle);
		getTotalTransByPeriodGrid().setHeaderColor(fgTitle);
		getTotalTransByPeriodGrid().setForeground(fgTitle);
		getTotalTransByPeriodGrid().setBackground(bgColor);

		// Manage parameters
		manageParameters();
		// Apply winStyle effect on the grid headers.
		if (getWinStyle() > 0) {
			// A refresh follows each header change so the effect shows at once.
			getTimeGrid().setHeaderEffect(getWinStyle());
			getTimeGrid().refresh();
			getTotalTransByPeriodGrid().setHeaderEffect(getWinStyle());
			getTotalTransByPeriodGrid().refresh();
		}

		// Rows 0 to 2 (five rows minus two) get cyan labels; rows 3 and 4 are coloured separately
		// just below.
		for (int y = 0; y < getTotalTransByPeriodGrid().getNumberOfRows() - 2; y++) {
			getTotalTransByPeriodGrid().setCellForeColor(y, 0, java.awt.Color.cyan);
		}

		getTotalTransByPeriodGrid().setCellForeColor(3, 0, java.awt.Color.orange);
		getTotalTransByPeriodGrid().setCellForeColor(4, 0, fgColor2);

	}
	/**
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {

		// Shows the panel alone in a frame, with no screen or data.
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			TotalTransactionByPeriodPanel aTotalTransactionByPeriodPanel;
			aTotalTransactionByPeriodPanel = new TotalTransactionByPeriodPanel();
			aFrame.add("Center", aTotalTransactionByPeriodPanel);
			aFrame.setSize(aTotalTransactionByPeriodPanel.getSize());

			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown first so its insets are known, then grown by them; for example an
			// 800x199 panel with insets 4, 4, 30, 4 gives an 808x233 frame.
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Manage parameters
	 */
	private void manageParameters() {
		// The current winStyle is passed as the fallback, so -1 stays when the property is absent.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}
	/**
	 * Re-size component
	 */
	@Override
	public void resize() {
		// Stretches the time grid to the data grid width, puts the data grid right under it, and
		// sizes the panel to their combined height.
		getTimeGrid().setBounds(0, 0, getTotalTransByPeriodGrid().getSize().width, getTimeGrid().getSize().height);
		getTotalTransByPeriodGrid().setLocation(0, getTimeGrid().getSize().height);
		setSize(getTotalTransByPeriodGrid().getSize().width, getTotalTransByPeriodGrid().getSize().height + getTimeGrid().getSize().height);
	}

	/**
	 * No default request type is set.
	 */
	@Override
	protected void setDefaultRequestType(MessageBase msg) {}
	/**
	 * Set the end time; null or empty is ignored.
	 * @param newEndTime java.lang.String
	 */
	public void setEndTime(String newEndTime) {
		// Null or empty input is dropped, so once set a time cannot be reset to its default
		// through this setter.
		if (newEndTime == null || newEndTime.length() == 0) {
			return;
		}
		endTime = newEndTime;
	}
	/**
	 * Set the repaint property in all objects that repaint automatically
	 * @param r boolean
	 */
	@Override
	public void setRepaint(boolean r) {

		// Both grids are toggled together so a batch of writes shows at once.
		getTimeGrid().setRepaint(r);
		getTotalTransByPeriodGrid().setRepaint(r);
	}
	/**
	 * Set security symbol and request its data
	 * @param newSecSymbol String security symbol, ignored if not a valid stock
	 */
	public void setSecSymbol(String newSecSymbol) {
		// An invalid symbol leaves the previous symbol and its figures on screen.
		if (!SecurityFunction.isValidStock(newSecSymbol))
			return;

		// The old figures are cleared before the new request, so nothing stale shows while the
		// reply is pending.
		clear();
		secSymbol = newSecSymbol;
		// Sent at step 0; generateA1B gives null when the symbol has no entry in SecuritiesTable.
		changeMessage(0, generateA1B(secSymbol));
	}
	/**
	 * Set the start time; null or empty is ignored.
	 * @param newStartTime java.lang.String
	 */
	public void setStartTime(String newStartTime) {
		if (newStartTime == null || newStartTime.length() == 0) {
			return;
		}
		startTime = newStartTime;
	}
	/**
	 * @param newWinStyle int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Display the received total transaction by period data of the current security.
	 */
	@Override
	public void update(Observable msg) {
		Color fgTitle2 = getForeground("TITLE2");
		Color bgTitle2 = getBackground("TITLE2");
		Color totColor = java.awt.Color.orange;
		// The lookup uses the current symbol; if it has no entry the message is ignored.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;
		compare.setSec(sec);
		LT_TotalTransactionByPeriod ltp = LT_TotalTransactionByPeriod.parse(msg);

		// A null parse result or a reply for another security number is skipped, so late replies
		// for a previous symbol cannot overwrite the grid.
		if (ltp instanceof LT_TotalTransactionByPeriod && ltp.getSecurNumber() == sec.getSecNumber()) {
			// LOCAL+FOREIGN period volume is the foreign board plus the total board. Its average
			// is combined value over combined shares, or 0 when there are no shares. For example,
			// 1000 shares worth 50000 plus 200 worth 10400 gives 1200 shares and 60400 / 1200 =
			// 50.33.
			double p_LFShares = ltp.getP_totalShares().getForeignBoard() + ltp.getP_totalShares().getTotalBoard();
			double p_LFAvg = p_LFShares == 0 ? 0 : (ltp.getP_totalValues().getTotalBoard() + ltp.getP_totalValues().getForeignBoard()) / p_LFShares;
			// The same sum and average for the current figures.
			double LFShares = ltp.getTotalShares().getForeignBoard() + ltp.getTotalShares().getTotalBoard();
			double LFAvg = LFShares == 0 ? 0 : (ltp.getTotalValues().getForeignBoard() + ltp.getTotalValues().getTotalBoard()) / LFShares;

			setRepaint(false);
			try {
				// The reply's own start and end times are shown, not the requested ones.
				compare.setTime(ltp.getStartTime());
				compare.displayField(getTimeGrid(), 0, 1, fgTitle, bgTitle);
				compare.setTime(ltp.getEnd_time());
				compare.displayField(getTimeGrid(), 0, 3, fgTitle, bgTitle);

				compare.compareT(1, 1);
				// Volumes are formatted to width 15; the average prices that follow get the number
				// of decimals that getAvgDecInPriceShrink chooses for that price and security.
				compare.setText(KnFormat.getDtoS2(ltp.getP_totalShares().getMainBoard(), 15));
				compare.displayField(getTotalTransByPeriodGrid(), 0, 1);
				compare.setText(
					KnFormat.getDouble(
						ltp.getP_avgPrices().getMainBoard(),
						KnFormat.getAvgDecInPriceShrink(ltp.getP_avgPrices().getMainBoard(), sec.getSecNumber()),
						true));
				compare.displayField(getTotalTransByPeriodGrid(), 0, 2);
				compare.setText(KnFormat.getDtoS2(ltp.getP_totalShares().getBigLotBoard(), 15));
				compare.displayField(getTotalTransByPeriodGrid(), 1, 1);
				compare.setText(
					KnFormat.getDouble(
						ltp.getP_avgPrices().getBigLotBoard(),
						KnFormat.getAvgDecInPriceShrink(ltp.getP_avgPrices().getBigLotBoard(), sec.getSecNumber()),
						true));
				compare.displayField(getTotalTransByPeriodGrid(), 1, 2);
				compare.setText(KnFormat.getDtoS2(ltp.getP_totalShares().getTotalBoard(), 15));
				// The TOTAL row uses orange text on the TITLE2 background, unlike the default
				// colours of the MAIN and BIGLOT rows.
				compare.displayField(getTotalTransByPeriodGrid(), 3, 1, totColor, bgTitle2);
				compare.setText(
					KnFormat.getDouble(
						ltp.getP_avgPrices().getTotalBoard(),
						KnFormat.getAvgDecInPriceShrink(ltp.getP_avgPrices().getTotalBoard(), sec.getSecNumber()),
						true));

				compare.displayField(getTotalTransByPeriodGrid(), 3, 2, totColor, bgTitle2);
				compare.setText(KnFormat.getDtoS2(ltp.getTotalShares().getMainBoard(), 15));
				compare.displayField(getTotalTransByPeriodGrid(), 0, 4);
				compare.setText(
					KnFormat.getDouble(
						ltp.getAvgPrices().getMainBoard(),
						KnFormat.getAvgDecInPriceShrink(ltp.getAvgPrices().getMainBoard(), sec.getSecNumber()),
						true));
				compare.displayField(getTotalTransByPeriodGrid(), 0, 5);
				compare.setText(KnFormat.getDtoS2(ltp.getTotalShares().getBigLotBoard(), 15));
				compare.displayField(getTotalTransByPeriodGrid(), 1, 4);
				compare.setText(
					KnFormat.getDouble(
						ltp.getAvgPrices().getBigLotBoard(),
						KnFormat.getAvgDecInPriceShrink(ltp.getAvgPrices().getBigLotBoard(), sec.getSecNumber()),
						true));
				compare.displayField(getTotalTransByPeriodGrid(), 1, 5);
				compare.setText(KnFormat.getDtoS2(ltp.getTotalShares().getTotalBoard(), 15));
				compare.displayField(getTotalTransByPeriodGrid(), 3, 4, totColor, bgTitle2);
				compare.setText(
					KnFormat.getDouble(
						ltp.getAvgPrices().getTotalBoard(),
						KnFormat.getAvgDecInPriceShrink(ltp.getAvgPrices().getTotalBoard(), sec.getSecNumber()),
						true));
				compare.displayField(getTotalTransByPeriodGrid(), 3, 5, totColor, bgTitle2);
				// Row 4 shows the derived LOCAL+FOREIGN values in TITLE2 colours.
				compare.setText(KnFormat.getDtoS2(p_LFShares, 15));
				compare.displayField(getTotalTransByPeriodGrid(), 4, 1, fgTitle2, bgTitle2);
				compare.setText(KnFormat.getDouble(p_LFAvg, KnFormat.getAvgDecInPriceShrink(p_LFAvg, sec.getSecNumber()), true));

				compare.displayField(getTotalTransByPeriodGrid(), 4, 2, fgTitle2, bgTitle2);
				compare.setText(KnFormat.getDtoS2(LFShares, 15));
				compare.displayField(getTotalTransByPeriodGrid(), 4, 4, fgTitle2, bgTitle2);
				compare.setText(KnFormat.getDouble(LFAvg, KnFormat.getAvgDecInPriceShrink(LFAvg, sec.getSecNumber()), true));
				compare.displayField(getTotalTransByPeriodGrid(), 4, 5, fgTitle2, bgTitle2);

			} catch (Exception e) {
				// A failure part way through is only logged, so cells already written keep their
				// new values.
				IFisSystem.println("Catch Exception in TotalTransactionByPeriodPanel : update");
				IFisSystem.println(e);
			}
			// Repainting resumes whether or not an Exception was caught.
			setRepaint(true);
		}
	}

	/**
	 * Timed board updates are not used by this panel.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {}

	/**
	 * Occasional board updates are not used either.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {}

}
