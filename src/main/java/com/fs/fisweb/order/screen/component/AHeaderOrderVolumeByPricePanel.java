/*
 * Shows an order header split into a customer grid (ID, PC and name) and a stock grid (name, type,
 * flag and two open prices), with a third eleven-column grid also placed on the panel. initialize
 * builds all three grids through lazy getters, adds them and writes the fixed label cells.
 * setAccID then fills the customer values, while update and updateBsctSometimes fill the stock
 * values from incoming market messages. setSecSymbol and resetMessage keep the current symbol and,
 * when genA02 is on, replace the request held in message slot 0. clear and clearStockData blank
 * the value cells but keep the labels, and getClipBoardString joins the customer and stock grids
 * side by side.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A02;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;

public class AHeaderOrderVolumeByPricePanel extends BaseOrderPanel {


	/**
	 * Eleven-column, two-row grid placed at y 118 below the other two; setAccID writes account
	 * values into its row 1, and getColumnSettings and resize read from it.
	 */
	private ScsGrid ivjHeaderOrderVolumnByPriceGrid = null;
	private String secSymbol;
	/**
	 * Starts false, so setSecSymbol and resetMessage touch message slot 0 only after a caller has
	 * called setGenA02(true).
	 */
	private boolean genA02 = false;
	public int numberOfRow = 2;
	/**
	 * Customer grid at the panel origin: labels in column 0 and at (0,2), values at (0,1), (0,3)
	 * and (1,1).
	 */
	private ScsGrid ivjHeaderOrderVolumnByPriceGrid1 = null;
	/**
	 * Stock grid at x 310 beside the customer grid: labels at (0,0), (0,2), (0,4), (1,0) and
	 * (1,2), values in the cells between them.
	 */
	private ScsGrid ivjHeaderOrderVolumnByPriceGrid2 = null;
	/**
	 * getTotalRow recomputes this from grid1 on every call, so a value stored by setTotalRow lasts
	 * only until the next get.
	 */
	private int totalRow;
	/**
	 * getMaxNumberOfColumns overwrites this with the two grids' column sum on every call, so
	 * setMaxNumberOfColumns has effect only until then.
	 */
	private int maxNumberOfColumns;
/**
 * HeaderOrderVolumnByPricePanel constructor comment.
 */
public AHeaderOrderVolumeByPricePanel() {
	super();
	initialize();
}
/**
 * This check and checkRequestMessage return true for every position and message, so this panel
 * rejects nothing.
 */
protected boolean checkCancelMessage(int msgRowPos, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int msgRowPos, MessageBase msg) {
	return true;
}
public void clear() {

    setRepaint(false);

    int x;
    int y;
 
    try {
        // The skip test passes over the cells that initialize fills with labels. Every other cell
        // gets the grid's own back and fore colors and a null value, which also replaces the
        // per-cell colors set by initScreenVariable.
        for (y = 0; y < getHeaderOrderVolumnByPriceGrid1().getNumberOfRows(); y++)
            for (x = 0; x < getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns(); x++) {
                // Case 1 .Header
                if ((y == 0 && (x == 0 || x == 2)) || (y == 1 && x == 0))
                    continue;

                // Case 2 .Body
                getHeaderOrderVolumnByPriceGrid1().setCellBackColor(
                    y,
                    x,
                    getHeaderOrderVolumnByPriceGrid1().getBackground());
                getHeaderOrderVolumnByPriceGrid1().setCellForeColor(
                    y,
                    x,
                    getHeaderOrderVolumnByPriceGrid1().getForeground());
                getHeaderOrderVolumnByPriceGrid1().setGridCell(
                    y,
                    x,
                    null);
            }

        // The grid2 skip test matches the five grid2 label positions written in initialize.
        for (y = 0; y < getHeaderOrderVolumnByPriceGrid2().getNumberOfRows(); y++)
            for (x = 0; x < getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns(); x++) {
                // Case 1 .Header
                if ((y == 0 && (x == 0 || x == 2 || x == 4)) || (y == 1 && (x == 0 || x == 2)))
                    continue;

                // Case 2 .Body
                getHeaderOrderVolumnByPriceGrid2().setCellBackColor(
                    y,
                    x,
                    getHeaderOrderVolumnByPriceGrid2().getBackground());
                getHeaderOrderVolumnByPriceGrid2().setCellForeColor(
                    y,
                    x,
                    getHeaderOrderVolumnByPriceGrid2().getForeground());
                getHeaderOrderVolumnByPriceGrid2().setGridCell(
                    y,
                    x,
                    null);
            }
    }
    catch (Exception e) {

        // An exception ends both loops where it happened, so cells after that point keep their old
        // content and color.
        IFisSystem.println("Catch Exception in AHeaderOrderVolumeByPricePanel : clear");

    }
    setRepaint(true);
}
private A02 generateA02(String secSymbol) {

	// An unknown symbol gives null, which setSecSymbol hands to changeMessage in the same way that
	// resetMessage passes null.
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
public java.lang.String[][] getClipBoardString() {

	// Sized from both grids: 2 rows from grid1 and 4 + 6 = 10 columns with the settings in the
	// getters below.
	String[][] headerPanel = new String[getTotalRow()][getMaxNumberOfColumns()];
	String[][] headStr1 = getHeaderOrderVolumnByPriceGrid1().getGridString(false); // copy only body
	String[][] headStr2 = getHeaderOrderVolumnByPriceGrid2().getGridString(false); // copy only body

	int i = 0;
	int count = 0;
	for (i = 0; i < headStr1.length; i++) {
		// Row i of grid1's body fills result row i, columns 0 to 3.
		System.arraycopy(headStr1[i], 0, headerPanel[count++], 0, getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns());
	}
	// count restarts so that grid2's row i lands on the same result row i, shifted right by
	// grid1's column count; with the current settings, row 0 of grid2 fills columns 4 to 9.
	count = 0;
	for (i = 0; i < headStr2.length; i++) {
		System.arraycopy(
			headStr2[i],
			0,
			headerPanel[count++],
			getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns(),
			getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns());
	}

	return headerPanel;
}
public String[] getColumnSettings() {
	return getHeaderOrderVolumnByPriceGrid().getColumnSettings();
}
/**
 * Builds the flag text shown for a security.
 * @return java.lang.String
 * @param sec Securities
 */
public String getFlagString(Securities sec) {
    
	// The returned text is exactly what SecurityFunction.getSecurityFlag gives for the security's
	// symbol with false as its second argument; update and updateBsctSometimes put it in grid2
	// cell (0,5).
	StringBuffer secur_flag = new StringBuffer();

	
	// 1. Case TF/TDR Flag
	secur_flag.append("");

	// 2. Case normal secuirity
	secur_flag.append(SecurityFunction.getSecurityFlag(sec.getSecSymbol() ,false));
	
	return secur_flag.toString();
}
/**
 * Return the HeaderOrderVolumnByPriceGrid property value.
 * @return ScsGrid
 */
private ScsGrid getHeaderOrderVolumnByPriceGrid() {
	// Built on the first call only; later calls return the same instance, so these settings apply
	// once, at creation.
	if (ivjHeaderOrderVolumnByPriceGrid == null) {
		try {
			ivjHeaderOrderVolumnByPriceGrid = new ScsGrid();
			ivjHeaderOrderVolumnByPriceGrid.setName("HeaderOrderVolumnByPriceGrid");
			String[] columnSettings = new String[] {
				"Col1|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH",
				"Col2|LEFT|CENTER|35|false|true|false|VARIABLEWIDTH",
				"Col3|LEFT|CENTER|145|false|true|false|VARIABLEWIDTH",
				"Col4|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"Col5|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col6|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
				"Col7|LEFT|LEFT|25|false|true|false|VARIABLEWIDTH",
				"Col8|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"Col9|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH",
				"Col10|LEFT|CENTER|66|false|true|false|VARIABLEWIDTH",
				"Col11|LEFT|CENTER|66|false|true|false|VARIABLEWIDTH" };
			ivjHeaderOrderVolumnByPriceGrid.setColumnSettings(columnSettings);
			ivjHeaderOrderVolumnByPriceGrid.setBackground(new java.awt.Color(112, 106, 160));
			ivjHeaderOrderVolumnByPriceGrid.setRowSelectBorder(false);
			ivjHeaderOrderVolumnByPriceGrid.setForceChangeFont(true);
			// Two rows, matching the row 1 writes in setAccID.
			ivjHeaderOrderVolumnByPriceGrid.setNumberOfRows(2);
			ivjHeaderOrderVolumnByPriceGrid.setCellSelection(false);
			ivjHeaderOrderVolumnByPriceGrid.setBounds(3, 118, 850, 40);
			ivjHeaderOrderVolumnByPriceGrid.setGridTextColor(java.awt.Color.white);
			ivjHeaderOrderVolumnByPriceGrid.setShowHeader(false);
			ivjHeaderOrderVolumnByPriceGrid.setEnabled(true);
			ivjHeaderOrderVolumnByPriceGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHeaderOrderVolumnByPriceGrid;
}
/**
 * Return the HeaderOrderVolumnByPriceGrid1 property value.
 * @return ScsGrid
 */
private ScsGrid getHeaderOrderVolumnByPriceGrid1() {
	// Created once, like the other grids; its four columns give the 0 to 3 range used by
	// getClipBoardString.
	if (ivjHeaderOrderVolumnByPriceGrid1 == null) {
		try {
			ivjHeaderOrderVolumnByPriceGrid1 = new ScsGrid();
			ivjHeaderOrderVolumnByPriceGrid1.setName("HeaderOrderVolumnByPriceGrid1");
			String[] columnSettings = new String[] {
				"Col1|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"Col2|LEFT|CENTER|195|false|true|false|VARIABLEWIDTH",
				"Col3|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
				"Col4|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH" };
			ivjHeaderOrderVolumnByPriceGrid1.setColumnSettings(columnSettings);
			ivjHeaderOrderVolumnByPriceGrid1.setBackground(java.awt.Color.blue);
			ivjHeaderOrderVolumnByPriceGrid1.setForceChangeFont(true);
			ivjHeaderOrderVolumnByPriceGrid1.setNumberOfRows(2);
			ivjHeaderOrderVolumnByPriceGrid1.setCellSelection(false);
			ivjHeaderOrderVolumnByPriceGrid1.setLocation(0, 0);
			ivjHeaderOrderVolumnByPriceGrid1.setGridTextColor(java.awt.Color.white);
			ivjHeaderOrderVolumnByPriceGrid1.setShowHeader(false);
			ivjHeaderOrderVolumnByPriceGrid1.setEnabled(false);
			ivjHeaderOrderVolumnByPriceGrid1.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			ivjHeaderOrderVolumnByPriceGrid1.setGridTextFontAutoResize(false);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHeaderOrderVolumnByPriceGrid1;
}
/**
 * Return the HeaderOrderVolumnByPriceGrid2 property value.
 * @return ScsGrid
 */
private ScsGrid getHeaderOrderVolumnByPriceGrid2() {
	// Created once; its six columns follow grid1's in the clipboard array, starting at column 4.
	if (ivjHeaderOrderVolumnByPriceGrid2 == null) {
		try {
			ivjHeaderOrderVolumnByPriceGrid2 = new ScsGrid();
			ivjHeaderOrderVolumnByPriceGrid2.setName("HeaderOrderVolumnByPriceGrid2");
			String[] columnSettings = new String[] {
				"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"Col2|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH",
				"Col3|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"Col4|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				"Col5|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
				"Col6|LEFT|CENTER|198|false|true|false|VARIABLEWIDTH" };
			ivjHeaderOrderVolumnByPriceGrid2.setColumnSettings(columnSettings);
			ivjHeaderOrderVolumnByPriceGrid2.setBackground(java.awt.Color.blue);
			ivjHeaderOrderVolumnByPriceGrid2.setForceChangeFont(true);
			ivjHeaderOrderVolumnByPriceGrid2.setNumberOfRows(2);
			ivjHeaderOrderVolumnByPriceGrid2.setCellSelection(false);
			ivjHeaderOrderVolumnByPriceGrid2.setBounds(310, 0, 498, 40);
			ivjHeaderOrderVolumnByPriceGrid2.setGridTextColor(java.awt.Color.white);
			ivjHeaderOrderVolumnByPriceGrid2.setShowHeader(false);
			ivjHeaderOrderVolumnByPriceGrid2.setEnabled(false);
			ivjHeaderOrderVolumnByPriceGrid2.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHeaderOrderVolumnByPriceGrid2;
}
public int getMaxNumberOfColumns() {
	// With grid1's 4 columns and grid2's 6, this returns 10.
	maxNumberOfColumns =
		getHeaderOrderVolumnByPriceGrid1().getNumberOfColumns()
			+ getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns();
	return maxNumberOfColumns;
}
public int getNumberOfRow() {
	return numberOfRow;
}
public String getSecSymbol() {
	return secSymbol;
}
public int getTotalRow() {
	// Only grid1's row count is used; both grids are built with 2 rows, so this is 2 and
	// getClipBoardString gets one result row per grid row.
	totalRow = getHeaderOrderVolumnByPriceGrid1().getNumberOfRows();
	return totalRow;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	
}
/**
 * Initializes the panel and its header labels.
 */
private void initialize() {

	try {
		// Calling each getter here creates all three grids before they are added under the names
		// set in their getters.
		setName("AHeaderOrderVolumeByPricePanel");
		setSize(800, 247);
		add(getHeaderOrderVolumnByPriceGrid(), getHeaderOrderVolumnByPriceGrid().getName());
		add(getHeaderOrderVolumnByPriceGrid1(), getHeaderOrderVolumnByPriceGrid1().getName());
		add(getHeaderOrderVolumnByPriceGrid2(), getHeaderOrderVolumnByPriceGrid2().getName());
	}
	catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

	// The label positions written here are the same positions that clear and clearStockData skip,
	// so moving a label needs the same change in their skip tests.
	getHeaderOrderVolumnByPriceGrid1().setGridCell(0, 0, "CUST ID :");
	getHeaderOrderVolumnByPriceGrid1().setGridCell(0, 2, "PC :");
	getHeaderOrderVolumnByPriceGrid1().setGridCell(1, 0, "NAME     :");

	getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 0, "STOCK    :");
	getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 2, "TYPE :");
	getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 4, "FLAG :");
	getHeaderOrderVolumnByPriceGrid2().setGridCell(1, 0, "OPEN #1 :");
	getHeaderOrderVolumnByPriceGrid2().setGridCell(1, 2, "OPEN #2 :");
}
protected void initScreenVariable() {

	// Text color and background come from the screen's named color keys; the per-cell colors below
	// mark the value cells until clear or clearStockData resets them.
	getHeaderOrderVolumnByPriceGrid2().setGridTextColor(getForeground("TITLE4"));
	getHeaderOrderVolumnByPriceGrid1().setGridTextColor(getForeground("TITLE4"));

	getHeaderOrderVolumnByPriceGrid2().setBackground(getBackground("BASE1"));
	getHeaderOrderVolumnByPriceGrid1().setBackground(getBackground("BASE1"));

	getHeaderOrderVolumnByPriceGrid1().setCellForeColor(0, 1, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid1().setCellBackColor(0, 1, getBackground("BASE1"));
	getHeaderOrderVolumnByPriceGrid1().setCellForeColor(0, 3, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid1().setCellForeColor(1, 1, getForeground("BASE2"));
	getHeaderOrderVolumnByPriceGrid1().setCellForeColor(1, 2, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid1().setCellForeColor(1, 3, getForeground("BASE8"));

	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(0, 1, getForeground("BASE2"));
	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(0, 3, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(0, 5, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1, 1, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1, 3, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1, 4, getForeground("BASE8"));
	getHeaderOrderVolumnByPriceGrid2().setCellForeColor(1, 5, getForeground("BASE8"));

}
public boolean isGenA02() {
	return genA02;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone harness: shows the panel in a frame sized to it, then widens and heightens the
	// frame by its insets so the borders don't cover the panel; closing the window exits the JVM.
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		AHeaderOrderVolumeByPricePanel aAHeaderOrderVolumeByPricePanel;
		aAHeaderOrderVolumeByPricePanel = new AHeaderOrderVolumeByPricePanel();
		frame.add("Center", aAHeaderOrderVolumeByPricePanel);
		frame.setSize(aAHeaderOrderVolumeByPricePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void onLogin() {
	
}
public void onLogout() {}
public void resetMessage() {

    // With the symbol cleared, the next setSecSymbol call is not treated as a repeat, so even the
    // former stock is accepted again.
    this.secSymbol = null;
    
    // As in setSecSymbol, slot 0 changes only while A02 generation is on.
    if (isGenA02())
        changeMessage(0, null);
        
}
public void resize() {
	// Takes the main grid's size, 850 by 40 from its bounds, in place of the 800 by 247 set in
	// initialize.
	setSize(getHeaderOrderVolumnByPriceGrid().getSize().width, getHeaderOrderVolumnByPriceGrid().getSize().height);
}
public void setAccID(String newAccID) {

	// All values come from the current user of the message manager reached through the screen's
	// applet. ID, name and type go to main-grid row 1 columns 2, 5 and 9, and to grid1 cells
	// (0,1), (1,1) and (0,3).
	getHeaderOrderVolumnByPriceGrid().setGridCell(1, 2,
		getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
	getHeaderOrderVolumnByPriceGrid().setGridCell(1, 5, getScreen().getApplet().getMsgM().getCurrentUser().getAccName());
	getHeaderOrderVolumnByPriceGrid().setGridCell(1, 9,
		getScreen().getApplet().getMsgM().getCurrentUser().getAccType() + "");

	getHeaderOrderVolumnByPriceGrid1().setGridCell(0, 1,
		getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
	getHeaderOrderVolumnByPriceGrid1().setGridCell(1, 1, getScreen().getApplet().getMsgM().getCurrentUser().getAccName());
	getHeaderOrderVolumnByPriceGrid1().setGridCell(0, 3,
		getScreen().getApplet().getMsgM().getCurrentUser().getAccType() + "");

}
public void setGenA02(boolean newGenA02) {
	genA02 = newGenA02;
}
public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
	maxNumberOfColumns = newMaxNumberOfColumns;
}
public void setNumberOfRow(int newNumberOfRow) {
	numberOfRow = newNumberOfRow;
}
public void setRepaint(boolean r) {
}
/**
 * Set the StockSymbol value.
 * @param newSecSymbol String
 */
public void setSecSymbol(String newSecSymbol) {
	// A null symbol leaves both the stored symbol and the slot 0 request as they were.
	if(newSecSymbol == null){
		return; //- do nothing here
	}
	// A non-empty symbol is dropped when Compare.symbolEquals matches it to the current one or
	// isValidStock rejects it; the empty string skips both tests and is stored after conversion.
	// Example: with a symbol already current, setting it again returns here and sends no new
	// request.
	if (!newSecSymbol.equalsIgnoreCase("") &&
		(Compare.symbolEquals(this.secSymbol, newSecSymbol) ||
			 !SecurityFunction.isValidStock(newSecSymbol)))
		return;

	// The symbol passes through SecurityFunction.TTF_TDR_ToNormalStock before storing, so
	// secSymbol and the A02 request both use the converted value.
	String sec = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
	this.secSymbol = sec;

	if (isGenA02()) {
		// If the converted symbol is not in SecuritiesTable, generateA02 returns null and slot 0
		// gets null, as in resetMessage.
		changeMessage(0, generateA02(this.secSymbol));
	}
}
public void setTotalRow(int newTotalRow) {
	totalRow = newTotalRow;
}
/**
 * Appends s2 to s1, separated by a comma when s1 is not empty.
 * @param s1 java.lang.StringBuffer
 * @param s2 java.lang.String
 */
public void strCatComma(StringBuffer s1, String s2) {
	// Example: an empty buffer plus "A" gives "A"; adding "B" then gives "A,B".
	if (s1.length() == 0)
		s1.append(s2);
	else
		s1.append("," + s2);
}
/**
 * Updates the stock name, type, flag and open prices from an R02 message.
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) {

	// Returns early when the observable does not parse into SecurityData.
	SecurityData sd = SecurityData.parse(msg);

	if (sd == null)
		return;

	// Only R02 messages of subtype 1 or 3 reach the grid; any other type or subtype returns
	// without touching it.
	if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
		if (sd.getLastUpdatedMsgSubType() == 1
			|| sd.getLastUpdatedMsgSubType() == 3) {
			// The security is looked up by number for its name, type, symbol and price decimals;
			// an unknown number returns.
			Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
			if (sec == null)
				return;
			// The cells are written for whichever security the message carries; this method does
			// not compare it with the stored secSymbol.
			if (sd.getSecNumber() == sec.getSecNumber()) {

				getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 1, sec.getSecName());
				getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 3, sec.getSecType() + "");
				getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 5, getFlagString(sec));

				// Both open prices are formatted by KnFormat.getDouble with the security's own
				// decimal count from getDecInPrice.
				getHeaderOrderVolumnByPriceGrid2().setGridCell(
					1,
					1,
					KnFormat.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true, false, 's'));
				getHeaderOrderVolumnByPriceGrid2().setGridCell(
					1,
					3,
					KnFormat.getDouble(sd.getOpen2nd(), sec.getDecInPrice(), true, false, 's'));
			}
			else
				return;
		}
	}
	else
		return;
}
public void updateBsctByTime(Object[] updatedBsctObj) {}
/**
 * Refreshes the flag cell when the current security is broadcast.
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
	
	// Returns unchanged for a null array or when no symbol is set, since the match below needs a
	// stored symbol.
	if(updatedBsctObj ==null)
		return;
		
	if (StringUtils.blank(getSecSymbol()))
		return;
		
	Securities sec;

	try {
		
		// A null, odd-lot or non-matching entry is skipped, and the entries after it in the same
		// array are still examined.
		for(int i =0; i< updatedBsctObj.length;i++){	
			
			sec = Securities.parse(updatedBsctObj[i]);
			
			if(sec == null)
				continue; 
			if(sec.isOddLot())	
				continue; 
			// Symbols are compared trimmed and case-insensitively; each matching entry rewrites
			// the flag cell, so the last match in the array wins.
			if( !sec.getSecSymbol().trim().equalsIgnoreCase(getSecSymbol().trim()))				
				continue;	
			
			getHeaderOrderVolumnByPriceGrid2().setGridCell(0, 5, getFlagString(sec));
		}
	}
	catch (Exception e) {

		// An exception ends the scan, so entries after the one that failed are not examined.
		IFisSystem.println("Exception AHeaderOrderVolumeBypricePanel : updateBcstSometimes");

	}
}
public void clearStockData() {
	
		// Performs the same blanking as the grid2 half of clear: stock values are emptied and
		// recolored to grid defaults, while the customer grid and all labels stay as they are.
		setRepaint(false);

		int x;
		int y;

		try {
			for (y = 0; y < getHeaderOrderVolumnByPriceGrid2().getNumberOfRows(); y++)
				for (x = 0; x < getHeaderOrderVolumnByPriceGrid2().getNumberOfColumns(); x++) {
					// Case 1 .Header
					if ((y == 0 && (x == 0 || x == 2 || x == 4)) || (y == 1 && (x == 0 || x == 2)))
						continue;

					// Case 2 .Body
					getHeaderOrderVolumnByPriceGrid2().setCellBackColor(
						y,
						x,
						getHeaderOrderVolumnByPriceGrid2().getBackground());
					getHeaderOrderVolumnByPriceGrid2().setCellForeColor(
						y,
						x,
						getHeaderOrderVolumnByPriceGrid2().getForeground());
					getHeaderOrderVolumnByPriceGrid2().setGridCell(
						y,
						x,
						null);
				}
		}
		catch (Exception e) {

			IFisSystem.println("Catch Exception in AHeaderOrderVolumeByPricePanel : clearStockData");

		}
		
		setRepaint(true);
}

	private static void getBuilderData() {
	}
}
