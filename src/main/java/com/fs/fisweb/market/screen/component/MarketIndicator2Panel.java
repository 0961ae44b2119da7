/*
 * A display panel that fills a nine-row grid comparing today's and the previous session's market
 * statistics for the ".SET" sector, plus the ".SET50" index value. The grid is built lazily once
 * and shared by all methods. initScreenVariable creates the DPCompare renderer, fills the grid
 * through setGridValue, then reads the WindowStyle parameter and applies a header effect when it
 * is positive. Each timed update through updateBsctByTime reruns setGridValue over the whole grid.
 * Column 1 holds labels, and columns 2, 3 and 4 hold today, previous and percent change.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.LayoutManager;
import java.util.Observable;

public class MarketIndicator2Panel extends BasePanel {

	/**
	 * Created on first call to getMarketIndicatorGrid; other methods reach it only through that
	 * getter, so it exists before use.
	 */
	private ScsGrid marketIndicatorGrid = null;
	private int marketType = 0;
	/**
	 * Assigned in initScreenVariable, so that method must run before setGridValue or
	 * updateBsctByTime use it.
	 */
	private DPCompare compare;
	/**
	 * -1 means no header effect unless the WindowStyle parameter supplies a positive value.
	 */
	private int winStyle = -1;

public MarketIndicator2Panel() {
	super();
	initialize();
}
/**
 * Does not call initialize, so the grid is not added to the panel here, though the getter still
 * builds it on first use.
 */
public MarketIndicator2Panel(LayoutManager layout) {
	super(layout);
}
protected boolean checkCancelMessage(int reason,MessageBase m) {
	return false;
}
protected boolean checkRequestMessage(int reason,MessageBase m) {
	return false;
}
public void clear() {
}
private ScsGrid getMarketIndicatorGrid() {
	if (marketIndicatorGrid== null) {
		try {
			marketIndicatorGrid= new ScsGrid();
			marketIndicatorGrid.setName("MarketIndicatorGrid");
	
			// Each entry is a pipe-separated setting whose first field is the header text; columns
			// 0 and 5 have blank headers and setGridValue never writes to them.
			String[] columnSettings ={
				" |RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH"
				, "MARKET VALUE|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH"
				, "TODAY|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH"
				, "PREV|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH"
				, "CHANGE|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH"
				," |RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH"
			};
			marketIndicatorGrid.setColumnSettings(columnSettings);		
			marketIndicatorGrid.setBounds(0, 0, 800, 220);
			marketIndicatorGrid.setEnabled(false);
			// Nine rows, one for each label that setGridValue writes into column 1.
			marketIndicatorGrid.setNumberOfRows(9);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return marketIndicatorGrid;
}
	public int getMarketType() {
		return marketType;
	}
	/**
	 * Change is measured against the previous value. For example, v1=1200 and v2=1000 pass 200 and
	 * 1000 to MathUtils.percentage.
	 */
	private double getPercentChange(double v1, double v2) {
		return MathUtils.percentage(v1 - v2, v2);
	}
	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception) {
	}
private void initialize() {
	try {
		setName("MarketIndicator2Panel");
		setSize(800, 213);
		add(getMarketIndicatorGrid(), getMarketIndicatorGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * compare must exist before setGridValue runs. manageParameters runs before the style check so
 * winStyle holds the configured value.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	setBackground(getBackground("BASE1"));
	setGridValue();	
	manageParameters();
	if(getWinStyle() > 0){
		getMarketIndicatorGrid().setHeaderEffect(getWinStyle());
		getMarketIndicatorGrid().refresh();
	}
}
/**
 * Shows the panel in a standalone frame; initScreenVariable is not called here, so the grid has
 * headers but no data.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		MarketIndicator2Panel aMarketIndicator2Panel;
		aMarketIndicator2Panel = new MarketIndicator2Panel();
		aFrame.add("Center", aMarketIndicator2Panel);
		aFrame.setSize(aMarketIndicator2Panel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// The current winStyle is the default when the screen properties lack WindowStyle.
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
}
public void resize() {
}
/**
 * Writes labels down column 1 first, then one row of today/previous/change values per label, in
 * the same order.
 */
private void setGridValue() {
	int row = 0;
	int col = 1;

	MarketIndicator todayMI = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
	MarketIndicator prevMI = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getPrevMarketIndicator();

	// The sector's reference number, cast to int, keys both the today hash and the previous hash.
	// These lookups sit outside the try, so an exception here propagates to the caller.
	Sector sect = SectorsTable.getIndexByName(".SET");
	MarketIndicator setMiToday = (MarketIndicator)todayMI.getTodayMarketIndicatorHash().get((int)sect.getSectorRefNumber());
	MarketIndicator setMiPrev = (MarketIndicator)prevMI.getPrevMarketIndicatorHash().get((int)sect.getSectorRefNumber());
	Color fgBase2 = getScreen().getApplet().getColorField("BASE2").getForeground();
	Color bgBase2 = getScreen().getApplet().getColorField("BASE2").getBackground();
	Color fgTitle = getScreen().getApplet().getColorField("BASE3").getForeground();
	getMarketIndicatorGrid().setHeaderBackground(getScreen().getApplet().getColorField("TITLE4").getBackground());
	getMarketIndicatorGrid().setHeaderColor(getScreen().getApplet().getColorField("TITLE4").getForeground());

	// Paired with setRepaint(true) after the try, which still runs when an exception inside the
	// try is caught.
	setRepaint(false);	
	try {
		// show the previous trading date in the PREV column header
		String[] column = getMarketIndicatorGrid().getColumnSettings();
		// The whole header string is rebuilt from scratch each call, so repeated updates do not
		// stack dates onto the PREV title.
		column[3] = "PREV "+KNDate.toDD_MM_YY(setMiToday.getPrevDate())+"|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH";
		getMarketIndicatorGrid().setColumnSettings(column);
		compare.setBackground(bgBase2);
		compare.setForeground(fgTitle);
		compare.setText("Trades");
		// Post-increment places the nine labels in rows 0 through 8.
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Value");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Volume");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Up Volume");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Down Volume");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Advances");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Declines");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("Nochanges");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		compare.setText("SET 50");
		compare.displayField(getMarketIndicatorGrid(),row++,col);
		// Value pass restarts at row 0. Within each row, col++ steps today to column 2, previous
		// to 3 and change to 4, and only the last write of a row advances row.
		col = 2;
		row = 0;
		compare.setBackground(bgBase2);
		compare.setForeground(fgBase2);
		// Zero decimal places for trade counts, value and share totals.
		compare.setText(KnFormat.getDouble(setMiToday.getTotalTrades(),0));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getDouble(setMiPrev.getTotalTrades(),0));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getPercent(getPercentChange(setMiToday.getTotalTrades() ,setMiPrev.getTotalTrades())));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);

		col = 2;
		compare.setText(KnFormat.getDouble(setMiToday.getTotalValue(),0));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getDouble(setMiPrev.getTotalValue(),0));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getPercent(getPercentChange(setMiToday.getTotalValue() ,setMiPrev.getTotalValue())));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
												
		col = 2;
		compare.setText(KnFormat.getDouble(setMiToday.getTotalShares(),0));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getDouble(setMiPrev.getTotalShares(),0));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getPercent(getPercentChange(setMiToday.getTotalShares() ,setMiPrev.getTotalShares())));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
				
		col = 2;
		// Volumes and stock counts are formatted as longs rather than through getDouble.
		compare.setText(KnFormat.getLong(setMiToday.getUpVolume()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getLong(setMiPrev.getUpVolume()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getPercent(getPercentChange(setMiToday.getUpVolume() ,setMiPrev.getUpVolume())));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
				
		col = 2;
		compare.setText(KnFormat.getLong(setMiToday.getDownVolume()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getLong(setMiPrev.getDownVolume()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getPercent(getPercentChange(setMiToday.getDownVolume() ,setMiPrev.getDownVolume())));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
														
		col = 2;
		// Advances, declines and no-change counts write only today and previous; the CHANGE cell
		// for rows 5 to 7 is never written.
		compare.setText(KnFormat.getLong(setMiToday.getAdvanceStock()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getLong(setMiPrev.getAdvanceStock()));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
														
		col = 2;
		compare.setText(KnFormat.getLong(setMiToday.getDeclineStock()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getLong(setMiPrev.getDeclineStock()));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
		
		col = 2;
		compare.setText(KnFormat.getLong(setMiToday.getNoChangeStock()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getLong(setMiPrev.getNoChangeStock()));
		compare.displayField(getMarketIndicatorGrid(),row++,col++);
	
		col = 2;
		// The SET 50 row shows index values from the ".SET50" sector's own entries, not the ".SET"
		// totals.
		sect = SectorsTable.getIndexByName(".SET50");
		MarketIndicator set50MiToday = (MarketIndicator)todayMI.getTodayMarketIndicatorHash().get((int)sect.getSectorRefNumber());
		MarketIndicator set50MiPrev = (MarketIndicator)prevMI.getPrevMarketIndicatorHash().get((int)sect.getSectorRefNumber());
		compare.setText(KnFormat.getDouble(set50MiToday.getIndexValue()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getDouble(set50MiPrev.getIndexValue()));
		compare.displayField(getMarketIndicatorGrid(),row,col++);
		compare.setText(KnFormat.getPercent(getPercentChange(set50MiToday.getIndexValue() ,set50MiPrev.getIndexValue())));
		// No row++ here because row 8 is the final row.
		compare.displayField(getMarketIndicatorGrid(),row,col++);
	} catch (Exception e) {
		IFisSystem.println("Catch Exception in MarketIndicator2Panel : setGridValue");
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
public void update(Observable msg) {
}
public void updateBsctByTime(Object[] updatedBsctObj) {
	// The update payload is ignored; every timed update redraws all rows from the current
	// indicator tables.
	setGridValue();
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
