/*
 * Shows a read-only grid that compares today's market indicators for the .SET sector with the
 * previous ones, one indicator per row. getMarketIndicatorGrid builds the grid lazily, and
 * initialize adds it to the panel. initScreenVariable then creates the DPCompare helper, applies
 * colours, fills the cells through setGridValue and reads the window style, in that order.
 * setGridValue takes both indicator sets from the applet's message tables and writes labels, today
 * values and previous values, then absolute and percent changes for the first three rows.
 * updateBsctByTime re-runs setGridValue on every call, so the whole grid is rewritten each time.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class MarketIndicator3Panel extends BasePanel {

	/**
	 * Built on first call to getMarketIndicatorGrid and reused afterwards, so every caller works
	 * on the same grid instance.
	 */
	private ScsGrid marketIndicatorGrid = null;
	/**
	 * Only stored and returned by its accessors; nothing in this class reads it.
	 */
	private int marketType = 0;
	/**
	 * Shared cell writer for setGridValue: its text and colours are set before each displayField
	 * call and carry over to the next cell unless changed. It is created in initScreenVariable, so
	 * it is null until that runs.
	 */
	private DPCompare compare;
	/**
	 * Starts at -1, and initScreenVariable applies a header effect only when this is above zero.
	 * The value therefore stays inactive unless the WindowStyle parameter supplies a positive
	 * number.
	 */
	private int winStyle = -1;

/**
 * Ends the whole JVM when the frame from main is closed, which suits only the standalone run.
 */
static class SymIvjListener extends WindowAdapter {
public void windowClosing(WindowEvent e) {
	System.exit(0); } }

	/**
	 * Builds the grid and adds it to the panel straight away through initialize.
	 */
	public MarketIndicator3Panel() { initialize();
	}

	/**
	 * Does not call initialize, so the grid is not added to the panel here; it is only created
	 * lazily when something first asks for it.
	 */
	public MarketIndicator3Panel(LayoutManager layout) {
		super(layout);
	}
	//true = it is correct message
	protected boolean checkCancelMessage(int flowScreenIndex,
			MessageBase msgb) { 
		// Returns false for every message, so no cancel message is ever treated as belonging to
		// this screen.
		return false; }
	//true = it is correct message
	protected boolean checkRequestMessage(int flowScreenIndex,
			MessageBase msgb) {
				// Returns false for every message, so no request message is ever treated as
				// belonging to this screen.
				return false;
			}  
	public void clear() {}
	/**
	 * Return the MarketIndicatorGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getMarketIndicatorGrid() {
	// Any throwable during setup goes to handleException, which does nothing, so a partly
	// configured grid can still be stored and returned.
	if (marketIndicatorGrid == null) {
	 try {
		marketIndicatorGrid = new ScsGrid();
		marketIndicatorGrid.setName("MarketIndicatorGrid");
		// Six columns: the row-label column, then TODAY, PREV, CHANGE and %CHANGE, which
		// setGridValue fills as columns 1 to 4. The last column has a blank title and setGridValue
		// never writes to it.
		String[] aField = new String[6];
		aField[0] = "|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH";
		aField[1] = "TODAY|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH";
		aField[2] = "PREV|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH";
		aField[3] = "CHANGE|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH";
		aField[4] = "%CHANGE|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH";
		aField[5] = " |RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH";
			marketIndicatorGrid.setColumnSettings(aField);
			marketIndicatorGrid.setBounds(0, 0, 790, 200);
			marketIndicatorGrid.setEnabled(false);
			// Ten rows, matching the ten labels setGridValue writes down column 0.
			marketIndicatorGrid.setNumberOfRows(10);
		} catch (java.lang.Throwable aException) {
		handleException(aException); } }
		return marketIndicatorGrid; }

public int getMarketType() {
	return marketType;
}

/**********************************************
 * Get percent change
 */
private double getPercentChange(double today, double prev) {
	// Passes the difference as the first argument and the previous value as the base; for example,
	// today 1500 and prev 1480 pass 20 and 1480.
	return MathUtils.percentage(today - prev, prev);
}
	
	public int getWinStyle() {
		return winStyle;
	}
/**********************************************
 * Exceptions are ignored.
 */
private void handleException(java.lang.Throwable aException) { } 

/**********************************************
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("MarketIndicator3Panel");
		setSize(800, 221);
		// getMarketIndicatorGrid is called twice, but both calls return the same lazily built
		// instance.
		add(getMarketIndicatorGrid(), getMarketIndicatorGrid().getName());
	} catch (java.lang.Throwable aException) { handleException(aException); } }
/**********************************************
 * Sets up colours, grid values and the window style.
 */
protected void initScreenVariable() {
	// Must come before setGridValue, which writes every cell through compare.
	compare = new DPCompare(getSchema());
	setBackground(getBackground("BASE1"));
	getMarketIndicatorGrid().setHeaderBackground(getBackground("TITLE1"));
	getMarketIndicatorGrid().setHeaderColor(getForeground("TITLE1"));
	setGridValue();
	// Runs after setGridValue, so the grid values never depend on the style; the style is applied
	// only to the header, and the header is refreshed only when the style is positive.
	manageParameters();
	if (this.getWinStyle() > 0) {
		this.getMarketIndicatorGrid().setHeaderEffect(this.getWinStyle());
		this.getMarketIndicatorGrid().refresh();
	}
}
/**********************************************
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone harness: shows the panel alone in a frame and closes the program when that window
	// closes.
	try { Frame aFrame; aFrame = new Frame();
		MarketIndicator3Panel aMarketIndicator3Panel;
		aMarketIndicator3Panel = new MarketIndicator3Panel();
		aFrame.add("Center", aMarketIndicator3Panel);
		aFrame.setSize(aMarketIndicator3Panel.getSize());
		aFrame.addWindowListener(new com.fs.fisweb.market.screen.component.
		MarketIndicator3Panel.SymIvjListener()); 
		aFrame.show();
		// The insets are read after the frame is shown, then added to its size so that the inner
		// area keeps the panel's 800x221 size.
		Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
				       aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
	}
/**********************************************
 * Reads the window style from the screen properties.
 */
private void manageParameters() {

	// Passes the current style (initially -1) together with the WindowStyle key from the screen
	// properties and stores the result.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
	public void resize() {
		// Keeps the current width and shrinks the height to the grid's height, which is 200 from
		// its bounds.
		setSize(getSize().width, this.getMarketIndicatorGrid().getSize().height);
	}
	/**********************************************
	 * Fills the grid with today's and the previous SET market indicators.
	 */
	private void setGridValue()  {
	
		Color foreColor;
		Sector sect;
	
		// The sector lookup and both indicator tables are dereferenced before the try below, so a
		// failure here is not caught by its handler.
		MarketIndicator todayMI = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		MarketIndicator prevMI = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();

		sect = SectorsTable.getIndexByName(".SET");
		// Both hashes are keyed by the .SET sector reference number cast to int; today's map comes
		// from the today indicator and the previous map from the previous one.
		MarketIndicator setMiToday = (MarketIndicator) todayMI.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
		MarketIndicator setMiPrev = (MarketIndicator) prevMI.getPrevMarketIndicatorHash().get((int) sect.getSectorRefNumber());
	
		foreColor = getScreen().getApplet().getColorField("BASE2").getForeground();
		Color backColor = getScreen().getApplet().getColorField("BASE2").getBackground();
		getScreen().getApplet().getColorField("BASE3").getForeground();
	
		setRepaint(false);
		try {
			int row = 0;
			int col = 0;
	
			compare.setBackground(backColor);
			compare.setForeground(foreColor);
			
			// Column 0: the ten fixed row labels, drawn in the BASE2 colours set just above.
			compare.setText("Market Index");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Total Value (T)");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Total Volume");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Total Trades");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Up Volume");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Down Volume");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("No Change Vol");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Advances");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Declines");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			compare.setText("Nochanges");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
		

			row = 0;
			col = 1;

			// Each column 1 cell calls compareU with today's and the previous value of the same
			// indicator before its text is set.
			compare.compareU(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
			compare.setText(KnFormat.getDouble(setMiToday.getIndexValue(), sect.getDecInPrice()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			
			compare.compareU(setMiToday.getTotalValue(), setMiPrev.getTotalValue());
			// Total value is divided by 1000 before formatting, so a total of 25,000,000 shows as
			// 25,000; the previous and change columns divide the same way.
			compare.setText(KnFormat.getDtoS2(setMiToday.getTotalValue() / 1000.0, 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getTotalShares(), setMiPrev.getTotalShares());
			compare.setText(KnFormat.getDtoS2(setMiToday.getTotalShares(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getTotalTrades(), setMiPrev.getTotalTrades());
			compare.setText(KnFormat.getDouble(setMiToday.getTotalTrades(), 0));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getUpVolume(), setMiPrev.getUpVolume());
			compare.setText(KnFormat.getDtoS2(setMiToday.getUpVolume(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getDownVolume(), setMiPrev.getDownVolume());
			compare.setText(KnFormat.getDtoS2(setMiToday.getDownVolume(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getNoChangeVolume(), setMiPrev.getNoChangeVolume());
			compare.setText(KnFormat.getDtoS2(setMiToday.getNoChangeVolume(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getAdvanceStock(), setMiPrev.getAdvanceStock());
			compare.setText(KnFormat.getLong(setMiToday.getAdvanceStock()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getDeclineStock(), setMiPrev.getDeclineStock());
			compare.setText(KnFormat.getLong(setMiToday.getDeclineStock()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getNoChangeStock(), setMiPrev.getNoChangeStock());
			compare.setText(KnFormat.getLong(setMiToday.getNoChangeStock()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			row = 0;
			col = 2;

			// Column 2 uses fixed BACK1/FORE12 colours and no compareU, since previous values are
			// shown without a comparison.
			compare.setBackground(getBackground("BACK1"));
			compare.setForeground(getForeground("FORE12"));
			compare.setText(KnFormat.getDouble(setMiPrev.getIndexValue(), sect.getDecInPrice()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getDtoS2(setMiPrev.getTotalValue() / 1000.0, 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getDtoS2(setMiPrev.getTotalShares(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getDouble(setMiPrev.getTotalTrades(), 0));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getDtoS2(setMiPrev.getUpVolume(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getDtoS2(setMiPrev.getDownVolume(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getDtoS2(setMiPrev.getNoChangeVolume(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getLong(setMiPrev.getAdvanceStock()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getLong(setMiPrev.getDeclineStock()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.setText(KnFormat.getLong(setMiPrev.getNoChangeStock()));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
		
			row = 0;
			col = 3;

			// Only rows 0 to 2 (index, total value, total shares) get a change; rows 3 to 9 of
			// columns 3 and 4 are not written here. Each change cell repeats the compareU pair
			// from its row in column 1.
			compare.compareU(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
			// Index change uses the sector's price decimals; for example, 1500.25 minus 1480.10 is
			// formatted from 20.15.
			compare.setText(KnFormat.getDouble(setMiToday.getIndexValue() - setMiPrev.getIndexValue(), sect.getDecInPrice(), true, false, 'S'));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			
			compare.compareU(setMiToday.getTotalValue(), setMiPrev.getTotalValue());
			compare.setText(KnFormat.getDtoS_TotalVol((setMiToday.getTotalValue() - setMiPrev.getTotalValue()) / 1000.0, 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getTotalShares(), setMiPrev.getTotalShares());
			compare.setText(KnFormat.getDtoS2(setMiToday.getTotalShares() - setMiPrev.getTotalShares(), 17));
			compare.displayField(getMarketIndicatorGrid(), row++, col);
		
			row = 0;
			col = 4;

			compare.compareU(setMiToday.getIndexValue(), setMiPrev.getIndexValue());
			// Percent changes use two decimals and get a literal "%" appended; the values come
			// from getPercentChange with today's and the previous value.
			compare.setText(KnFormat.getDouble(getPercentChange(setMiToday.getIndexValue(), setMiPrev.getIndexValue()), 2, true, true, 'S') + "%");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			
			compare.compareU(setMiToday.getTotalValue(), setMiPrev.getTotalValue());
			compare.setText(KnFormat.getDouble(getPercentChange(setMiToday.getTotalValue(), setMiPrev.getTotalValue()), 2, true, true, 'S') + "%");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
	
			compare.compareU(setMiToday.getTotalShares(), setMiPrev.getTotalShares());
			compare.setText(KnFormat.getDouble(getPercentChange(setMiToday.getTotalShares(), setMiPrev.getTotalShares()), 2, true, true, 'S') + "%");
			compare.displayField(getMarketIndicatorGrid(), row++, col);
			
		}catch(Exception e){
			// Cells written before the failure stay in the grid, and setRepaint(true) below still
			// runs.
			IFisSystem.println("Catch Exception in MarketIndicator3Panel : setGridValue");
		}
		setRepaint(true);
	}

	public void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

public void setRepaint(boolean r) {

}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void update(Observable msg) {}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		// Ignores the argument and rebuilds every cell from the current message tables.
		this.setGridValue();
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
