/*
 * Shows one security's traded volume, value, trade count, average price and share of the whole
 * market's value, in a "Main" row and a "Big" row. setSecSymbol clears the grid, stores the symbol
 * and passes an A02 request for it to changeMessage. update then keeps only R02 sub type 3 data
 * whose security number matches the stored symbol and writes those cells. Every method reaches the
 * one grid through getSummaryGrid, which builds it on first use. compare is null until
 * initScreenVariable runs, and update calls it before any other check, so initScreenVariable must
 * come first.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColorField;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * SMarketPriceSummaryPanel is a screen for displaying market's price summary.
 */

public class SMarketPriceSummaryPanel extends BasePanel {
	/**
	 * Built on first use by getSummaryGrid: 2 rows and 6 columns, with column 0 holding the fixed
	 * labels.
	 */
	private ScsGrid summaryGrid = null;
	private String secSymbol = null;
	private ColorField field;
	/**
	 * Colours and writes a single cell. Created from the schema in initScreenVariable.
	 */
	private DPCompare compare;
	private boolean hasTraded = true;
/**
 * SMarketPriceSummaryPanel constructor.
 */
public SMarketPriceSummaryPanel() {
	super();
	initialize();
}
/**
 * checkCancelMessage method
 */
protected boolean checkCancelMessage(int market, MessageBase oldMsg) {
	// Accepts every cancel for any market without checks; checkRequestMessage below does the same
	// for requests.
	return true;
}
/**
 * checkRequestMessage method
 */
protected boolean checkRequestMessage(int market, MessageBase newMsg) {
	return true;
}
/**
 * Clear all field data
 */
public void clear() {
	// Repaint is held off so the grid is redrawn once after all cells are reset, not once per
	// cell.
	setRepaint(false);
	for (int y = 0; y < getSummaryGrid().getNumberOfRows(); y++) {
		for (int x = 0; x < getSummaryGrid().getNumberOfColumns(); x++) {
			// Column 0 keeps the "Main" and "Big" labels set when the grid is built, so it is
			// neither wiped nor recoloured.
			if(x==0)continue;
         	getSummaryGrid().setCellBackColor(y, x, getSummaryGrid().getBackground());
         	getSummaryGrid().setCellForeColor(y, x, getSummaryGrid().getForeground());
         	getSummaryGrid().setGridCell(y, x, null);
      	}
   	}
	setRepaint(true);
	}
// Builds the A02 request for the given security symbol
private A02 generateA02(String secSymbol) {
	// Returns null when the symbol is not in SecuritiesTable; setSecSymbol passes that null on to
	// changeMessage unchanged.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if(sec!=null){
		long secNumber = sec.getSecNumber();
		A02 request = new A02(getScreen());
		request.setSecurNo(secNumber);
		request.setRequestDynamic();	
		return request;
	}
	return null;
}

private static void getBuilderData() {}

/**
 * Gets the secSymbol property (String) value.
 * @return The secSymbol property value.
 * @see #setSecSymbol
 */
public String getSecSymbol() {
	return secSymbol;
}
private ScsGrid getSummaryGrid() {
	// The field is assigned before it is configured, so if a later step throws, the exception is
	// printed and the partly set up grid is still returned.
	if (summaryGrid == null) {
		try {
			summaryGrid = new com.torrenix.awt.ScsGrid();
			summaryGrid.setName("SummaryGrid");
			// Each entry is pipe-separated: the header text first and the column width in fourth
			// place. Widths 90+110+110+78+78+78 give 544 pixels.
			String columnSettings[] = {
					"TOTAL|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
					"VOLUME|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"AMOUNT|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"#TRD|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"AVG|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"%MKT|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH"
					};
			summaryGrid.setColumnSettings(columnSettings);
			summaryGrid.setEnabled(false);
			// Row 0 is filled from main board totals and row 1 from big-lot board totals in
			// update.
			summaryGrid.setNumberOfRows(2);
			summaryGrid.setGridCell(0, 0, "Main");
			summaryGrid.setGridCell(1, 0, "Big");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return summaryGrid;
}
/**
 * Prints the given exception to standard output.
 */
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}
/**
 * Key events are not handled by this panel.
 * @param key the key event
 * @return always false
 */
public boolean handleKeyPressed(KeyEvent key) {
	return false;
}
/**
 * Initialize class
 */
private void initialize() {
	try {
		setName("MarketPriceSummaryPanel");
		// The panel gets a fixed size before the grid is added; resize() can later match it to the
		// grid's size.
		setSize(578, 230);
		add(getSummaryGrid(), getSummaryGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Initialize feature based on screen preferences
 */
protected void initScreenVariable() {
	// compare is created here, and update uses it on every call.
	compare = new DPCompare(getSchema());
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));
	getSummaryGrid().setHeaderBackground(getBackground("TITLE1"));
	getSummaryGrid().setHeaderColor(getForeground("TITLE1"));
	getSummaryGrid().setGridTextColor(getForeground("FORE12"));
	// Gives the two label cells in column 0 their own colour, apart from the data text colour.
	getSummaryGrid().setCellForeColor(0,0,getForeground("FORE9"));
	getSummaryGrid().setCellForeColor(1,0,getForeground("FORE9"));
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		MarketPriceSummaryPanel aMarketPriceSummaryPanel;
		aMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
		frame.add("Center", aMarketPriceSummaryPanel);
		frame.setSize(aMarketPriceSummaryPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Resize the panel to the size of the grid
 */
public void resize() {
	int width, height;
	// Copies the grid's current size onto the panel, so the panel fits the grid exactly.
	width = getSummaryGrid().getSize().width;
	height = getSummaryGrid().getSize().height;
	setSize(width, height);
	}
/**
 *    EnableRepaint(boolean) method used to enable/disable repaint on this component.
 */
public void setRepaint(boolean r) {
	getSummaryGrid().setRepaint(r);
}
/**
 * set the secSymbol updater to collect the market data on the current security of interest
 * @see #getSecSymbol
 */
public void setSecSymbol(String newSecSymbol) {
	// Compare.symbolEquals decides the match. On a match the grid is not cleared and no new
	// request is sent.
	if (Compare.symbolEquals(secSymbol, newSecSymbol)) return;
	clear(); 
	secSymbol = newSecSymbol;
	// Market 0 is used. The request is null when the symbol is unknown.
	changeMessage(0, generateA02(secSymbol));
}
/**
 * update method. Fills the summary grid from R02 (sub type 3) messages
 * of the current security.
 * @param msg java.util.Observable
 */
public void update(Observable msg) {
	// parse may give null for messages that hold no security data. compare.setSec still runs with
	// whatever sec the current symbol resolves to.
	SecurityData sd = SecurityData.parse(msg);
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	compare.setSec(sec);
	if (sd != null) {
		// Only R02 sub type 3 messages for the current security's number fill the grid; any other
		// message returns early and leaves the cells as they are.
		if(!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) return;
		if(sd.getLastUpdatedMsgSubType()!=3) return;
		if (sec == null || sd.getSecNumber() != sec.getSecNumber()) 
			return;
		hasTraded=(sd.getLastSale()>0);
		setRepaint(false);
		// Share volumes are shown with 0 decimals, values with the formatter's default decimals,
		// and trade counts as whole numbers.
		getSummaryGrid().setGridCell(0, 1, KnFormat.getDouble(sd.getTotalShares().getMainBoard(),0, true));
		getSummaryGrid().setGridCell(1, 1, KnFormat.getDouble(sd.getTotalShares().getBigLotBoard(),0, true));
		getSummaryGrid().setGridCell(0, 2, KnFormat.getDouble(sd.getTotalValue().getMainBoard(), true));
		getSummaryGrid().setGridCell(1, 2, KnFormat.getDouble(sd.getTotalValue().getBigLotBoard(), true));
		getSummaryGrid().setGridCell(0, 3, KnFormat.getLong(sd.getTotalTrades().getMainBoard(), true));
		getSummaryGrid().setGridCell(1, 3, KnFormat.getLong(sd.getTotalTrades().getBigLotBoard(), true));
		getSummaryGrid().setGridCell(0, 4, KnFormat.getDouble(sd.getMainAvgPrice(),2, true));
		// The big-lot average is derived here as value divided by shares: 1,500,000 over 10,000
		// shares gives 150.00. It is skipped when there are no shares, so the cell keeps its
		// earlier text.
		if(sd.getTotalShares().getBigLotBoard()>0)
			getSummaryGrid().setGridCell(1, 4, KnFormat.getDouble(sd.getTotalValue().getBigLotBoard()/sd.getTotalShares().getBigLotBoard(),2, true));
		// Today's total market value from the market indicator table is the base for the %MKT
		// column.
		double marketValue=getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator().getTotalValue();
		// Percent of market is board value / market value × 100: 2,000,000 of 400,000,000 gives
		// 0.5%. When the market total is 0 or less, column 5 is not touched.
		if (marketValue>0){
			compare.notCompare();
			compare.setText(KnFormat.getDouble(sd.getTotalValue().getMainBoard()/marketValue*100)+"%");
			compare.displayField(getSummaryGrid(), 0, 5);
			if(sd.getTotalValue().getBigLotBoard()>0)
			{
				compare.setText(KnFormat.getDouble(sd.getTotalValue().getBigLotBoard()/marketValue*100)+"%");
				compare.displayField(getSummaryGrid(), 1, 5);
			}
		}
		
		setRepaint(true);
		}

}
/**
 * Both Bsct hooks are left empty, so this panel only reacts to update.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
