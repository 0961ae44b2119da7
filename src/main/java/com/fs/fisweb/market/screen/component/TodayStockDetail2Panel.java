/*
 * Fills the value column of an eight-row stock detail grid for one security. The values are
 * main-board volume, value, trade count, average price, share of the SET total value, last trade
 * and change. Row labels are set when the grid is built, and cell colours are set in
 * initScreenVariable, which also creates the DPCompare that update needs. update acts only on R14
 * subtype 2 or 3 data for the symbol stored by setSecSymbol. It also needs today's market
 * indicator and its .SET entry. The panel builds no request of its own.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.LayoutManager;
import java.util.Observable;

public class TodayStockDetail2Panel extends com.fs.fisweb.base.BasePanel {
	private ScsGrid ivjStockDetailGrid = null;
	private String secSymbol = null;
	private DPCompare compare;

public TodayStockDetail2Panel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public TodayStockDetail2Panel(LayoutManager layout) {
	super(layout);
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	// Both checks answer false for every message.
	return false;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return false;
}
/**
 * clear, resize and setRepaint are empty, so update's setRepaint calls don't suspend painting and
 * nothing here empties the grid.
 */
public void clear() {
}
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the StockDetailGrid property value.
 * @return com.torrenix.awt.ScsGrid
 */
private ScsGrid getStockDetailGrid() {
	if (ivjStockDetailGrid == null) {
		try {
			ivjStockDetailGrid = new ScsGrid();
			ivjStockDetailGrid.setName("StockDetailGrid");
			String[] columnSettings = {
					"Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",

					"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
				};
			ivjStockDetailGrid.setColumnSettings(columnSettings);
			ivjStockDetailGrid.setLocation(0, 5);
			ivjStockDetailGrid.setEnabled(false);
			ivjStockDetailGrid.setShowHeader(false);
			ivjStockDetailGrid.setNumberOfRows(8);
			String title[] = {
				"Main Board :",
				"Volume",
				"Amount",
				"Trades",
				"Average",
				"%MKT",
				"Last Trade",
				"Change"
			};
			// title is indexed by row number, so the row count must not exceed the eight titles.
			// Otherwise the loop throws, and the empty handleException swallows it.
			for(int i = 0;i<ivjStockDetailGrid.getNumberOfRows(); i++) {
				ivjStockDetailGrid.setGridCell(i, 0, title[i]);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStockDetailGrid;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("TodayStockDetail2Panel");
		setSize(263, 183);
		add(getStockDetailGrid(), getStockDetailGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());

	setBackground(getBackground("BASE1"));

	// Labels in column 0 use FORE9 and values in column 1 use FORE10.
	for(int i = 0; i < getStockDetailGrid().getNumberOfRows(); i++) {
		getStockDetailGrid().setCellForeColor(i, 0, getForeground("FORE9"));
		getStockDetailGrid().setCellForeColor(i, 1, getForeground("FORE10"));
	}
}
/**
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		TodayStockDetail2Panel aTodayStockDetail2Panel;
		aTodayStockDetail2Panel = new TodayStockDetail2Panel();
		frame.add("Center", aTodayStockDetail2Panel);
		frame.setSize(aTodayStockDetail2Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
public void resize() {
}
public void setRepaint(boolean r) {
}
public void setSecSymbol(String newSecSymbol) {
	// The symbol is stored as given, without the normalization the other summary panels apply, and
	// no request is sent.
	secSymbol = newSecSymbol;
}
public void update(Observable msg) {
	SecurityData sd = SecurityData.parse(msg);

	if(sd == null)
		return;

	// Any message other than R14 subtype 2 or 3 is dropped.
	if (!(sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") &&
		 (sd.getLastUpdatedMsgSubType() == 2 || sd.getLastUpdatedMsgSubType() == 3)))
		return;
		
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

	if(sec == null || sd.getSecNumber() != sec.getSecNumber()) 
			return;
		
	// Today's indicator must exist and hold an entry for the .SET sector's reference number. If
	// either is missing, the update is dropped.
	MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();

	if(mi == null)
		return;

	// SET index indicator, used as the base for the %MKT row
	Sector sect = SectorsTable.getIndexByName(".SET");
	if(sect == null)
		return;
	MarketIndicator setMi = (MarketIndicator) mi.getTodayMarketIndicatorHash().get((int) sect.getSectorRefNumber());
	if(setMi == null)
		return;
	
	setRepaint(false);

	// row starts at 1 because row 0 holds the "Main Board :" heading with no value. Each
	// displayField then advances row, so the values land in rows 1 to 7 in title order.
	int col = 1;
	int row = 1;
	compare.notCompare();
	
	// With zero main-board volume nothing is written, so values from an earlier update stay in the
	// grid.
	if(sd.getTotalShares().getMainBoard() != 0) {
		compare.setText(KnFormat.getDtoS(sd.getTotalShares().getMainBoard(), 9));
		compare.displayField(getStockDetailGrid(), row++, col);
	
		compare.setText(KnFormat.getDtoS(sd.getTotalValue().getMainBoard(), 9));
		compare.displayField(getStockDetailGrid(), row++, col);
	
		compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0));
		compare.displayField(getStockDetailGrid(), row++, col);
	
		compare.setText(KnFormat.getPrice(sd.getMainAvgPrice(), sec.getAvgDecInPrice()));
		compare.displayField(getStockDetailGrid(), row++, col);
	
		// %MKT is this security's main-board value as a percentage of the SET indicator's total
		// value, computed by MathUtils.percentage.
		compare.setText(KnFormat.getPercent(MathUtils.percentage(sd.getTotalValue().getMainBoard(), setMi.getTotalValue())));
		compare.displayField(getStockDetailGrid(), row++, col);
		
		compare.setText(KnFormat.getPriceDR(sd.getLastSale(), sec.getSecType(), sec.getDecInPrice()));
		compare.displayField(getStockDetailGrid(), row++, col);
	
		// Change is last sale minus previous close; for example, 12.30 and 12.00 give 0.30,
		// formatted with the security's price decimals.
		compare.setText(KnFormat.getDouble(sd.getLastSale() - sec.getClosePrice(), sec.getDecInPrice()));
		compare.displayField(getStockDetailGrid(), row++, col);
	}
	
	setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
