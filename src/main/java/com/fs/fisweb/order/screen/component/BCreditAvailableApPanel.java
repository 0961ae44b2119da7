/*
 * Shows one account's approved credit, AR and available credit line, with a per-market breakdown,
 * in three grids stacked vertically. A request is built by generateATt from the account, trader,
 * page and rows per page, and is sent through changeMessage whenever the account or page changes.
 * The reply reaches update, which parses it as RTt, stores the last page as pageCount and fills
 * the value cells and detail rows through the shared DPCompare. nextPage and prevPage clear the
 * grids and then call setPage, which sends the new request. initScreenVariable must run before any
 * update, because it creates compare.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.CreditAvailableAp;
import com.fs.fisweb.order.msg.order_web.ATt;
import com.fs.fisweb.order.msg.order_web.RTt;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.util.Observable;

public class BCreditAvailableApPanel extends BaseOrderPanel {
	/**
	 * Lazily built by getApCreditDetailGrid; one row per breakdown entry on the current page.
	 */
	private ScsGrid apCreditDetailGrid = null;
	private ScsGrid apCreditHeaderGrid = null;
	private ScsGrid customerGrid = null;
	private DPCompare compare;
/**
 * Holds the last page from the most recent reply. It stays 0 until a reply arrives, so nextPage
 * does nothing before that.
 */
private int pageCount;

/**
 * Rows per page, sent as item count in each request. A "RowsCount" screen parameter can override
 * it through manageParameters.
 */
private int numberOfRows = 18;
private int page = 1;
private int maxNumberOfColumns;
private int totalRows;
/**
 * Passed to the detail grid as its header effect. A "WindowStyle" parameter can replace the
 * default -1.
 */
private int WinStyle = -1;

public BCreditAvailableApPanel() {
	super();
	initialize();
}

/**
 * Accepts every message index without checking it.
 */
protected boolean checkCancelMessage(
	int msgIndex,
	MessageBase MsgB) {
	return true;
}

protected boolean checkRequestMessage(
	int msgIndex,
	MessageBase MsgB) {
	return true;
}

/**
 * Blanks only the value cells; the label cells written by initialize are kept. Repaint is switched
 * off during the loop so the grids redraw once at the end.
 */
public void clear() {
	setRepaint(false);

	// Customer Grid
	getCustomerGrid().setGridCell(0, 1, null);
	getCustomerGrid().setGridCell(0, 2, null);
	getCustomerGrid().setGridCell(0, 4, null);

	// Credit Header Grid
	getApCreditHeaderGrid().setGridCell(0, 1, null);
	getApCreditHeaderGrid().setGridCell(0, 3, null);
	getApCreditHeaderGrid().setGridCell(0, 5, null);
	getApCreditHeaderGrid().setGridCell(1, 3, null);
	getApCreditHeaderGrid().setGridCell(1, 5, null);

	// Credit Detail Grid
	for (int i = 0; i < getApCreditDetailGrid().getNumberOfRows(); i++)
		for (int j = 0; j < getApCreditDetailGrid().getNumberOfColumns(); j++) {
			getApCreditDetailGrid().setGridCell(i, j, null);
		}

	setRepaint(true);
}

/**
 * Returns null when there is no screen or the login is not pass-authorized. changeMessage then
 * receives null, the same call resetMessage makes.
 */
private ATt generateATt() {
	if (getScreen() == null)
		return null;
	if (getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		ATt att = new ATt(getScreen());
		att.setAccID(getAccID());
		// Internal users request with trader ID "0"
		if (user.getUserType() == 'I')  
			att.setTraderID("0");
		else
			att.setTraderID(user.getUserID());
		// Page and page size let the reply carry only one page of breakdown rows.
		att.setPage(getPage());
		att.setItemPerPage(getNumberOfRows());	
		att.setRequest();
		return att;
	}
	return null;
}

private ScsGrid getApCreditDetailGrid() {
	if (apCreditDetailGrid == null) {
		try {
			apCreditDetailGrid = new ScsGrid();
			apCreditDetailGrid.setName("ApCreditDetailGrid");
			
			// The fourth fields sum to 110+110+50+190+135+190+15 = 800, the width given to
			// setBounds. The last, unlabeled 15 column carries no data in update.
			String[] columnSettings = {
					"MARKET|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
					"PC|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"APPROVE CREDIT|RIGHT|CENTER|190|false|true|false|VARIABLEWIDTH",
					"AR/AP|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
					"AVAILABLE|RIGHT|CENTER|190|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
			apCreditDetailGrid.setColumnSettings(columnSettings);
			
			apCreditDetailGrid.setBounds(4,96,800,220);
			apCreditDetailGrid.setEnabled(false);
			// Starts at the default page size of 18; setNumberOfRows changes it later.
			apCreditDetailGrid.setNumberOfRows(18);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return apCreditDetailGrid;
}

private ScsGrid getApCreditHeaderGrid() {
	if (apCreditHeaderGrid == null) {
		try {
			apCreditHeaderGrid = new ScsGrid();
			apCreditHeaderGrid.setName("ApCreditHeaderGrid");
			
			// Six columns of 134+133*4+134 = 800 wide. In row 0, labels sit in columns 0, 2 and 4
			// and values in 1, 3 and 5. Row 1 uses only columns 2 to 5.
			String[] columnSettings = {
					"Col1|LEFT|CENTER|134|false|true|false|VARIABLEWIDTH",
					"Col2|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
					"Col3|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
					"Col4|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
					"Col5|LEFT|CENTER|133|false|true|false|VARIABLEWIDTH",
					"Col6|LEFT|CENTER|134|false|true|false|VARIABLEWIDTH"};
			apCreditHeaderGrid.setColumnSettings(columnSettings);
			
			apCreditHeaderGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			apCreditHeaderGrid.setNumberOfRows(2);
			apCreditHeaderGrid.setBounds(5,41,800,40);
			apCreditHeaderGrid.setEnabled(false);
			apCreditHeaderGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return apCreditHeaderGrid;
}

private static void getBuilderData() {
}

/**
 * Reads the totalRows and maxNumberOfColumns fields directly, so getTotalRows and
 * getMaxNumberOfColumns, or their setters, must have set them first. Rows are stacked in order:
 * customer, header, then detail. count advances across all three loops.
 */
public String[][] getClipBoardString() {
	String[][] str1, str2, str3;
	String[][] strPanel = new String[totalRows][maxNumberOfColumns];
	str1 = getCustomerGrid().getGridString(false);
	str2 = getApCreditHeaderGrid().getGridString(false);
	// Only the detail grid is read with true, unlike the other two grids.
	str3 = getApCreditDetailGrid().getGridString(true);
	int i, count = 0;
	for (i = 0; i< str1.length; i++) {
		System.arraycopy(str1[i], 0, strPanel[count++], 0, getCustomerGrid().getNumberOfColumns());
	}
	for (i = 0; i< str2.length; i++) {
		System.arraycopy(str2[i], 0, strPanel[count++], 0, getApCreditHeaderGrid().getNumberOfColumns());
	}
	for (i = 0; i< str3.length; i++) {
		System.arraycopy(str3[i], 0, strPanel[count++], 0, getApCreditDetailGrid().getNumberOfColumns());
	}
	return strPanel;
}

private ScsGrid getCustomerGrid() {
	if (customerGrid == null) {
		try {
			customerGrid = new ScsGrid();
			customerGrid.setName("CustomerGrid");
			customerGrid.setRowGap(0);
			
			// Widths 100+144+432+50+74 = 800. Columns 0 and 3 hold labels, and columns 1, 2 and 4
			// hold the account code, name and trader ID.
			String[] columnSettings = {
					"CUSTOMER ID :|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|144|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|432|false|true|false|VARIABLEWIDTH",
					"A/O :|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"|LEFT|CENTER|74|false|true|false|VARIABLEWIDTH"};
			customerGrid.setColumnSettings(columnSettings);
			
			customerGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			customerGrid.setNumberOfRows(1);
			customerGrid.setBounds(7,11,800,20);
			customerGrid.setEnabled(false);
			customerGrid.setShowHeader(false);
			customerGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return customerGrid;
}

/**
 * Takes the largest column count of the three grids and caches it in the field used by
 * getClipBoardString. With settings arrays of 5, 6 and 7 entries, the detail grid's count wins.
 */
public int getMaxNumberOfColumns() {
	if (getCustomerGrid().getNumberOfColumns() > getApCreditHeaderGrid().getNumberOfColumns())
		maxNumberOfColumns = getCustomerGrid().getNumberOfColumns();
	else
		maxNumberOfColumns = getApCreditHeaderGrid().getNumberOfColumns();
	
	if (getApCreditDetailGrid().getNumberOfColumns() > maxNumberOfColumns)
		maxNumberOfColumns = getApCreditDetailGrid().getNumberOfColumns();

	return maxNumberOfColumns;
}

public int getNumberOfRows() {
	return numberOfRows;
}

public int getPage() {
	return page;
}
public int getPageCount() {
	return pageCount;
}

/**
 * With defaults this gives 1 + 2 + 18 + 1 = 22. The result is also stored for getClipBoardString.
 */
public int getTotalRows() {
	totalRows = getCustomerGrid().getNumberOfRows() + getApCreditHeaderGrid().getNumberOfRows()
		 + getApCreditDetailGrid().getNumberOfRows()+1;
	return totalRows;
}

public int getWinStyle() {
	return WinStyle;
}

private void handleException(Throwable exception) {
}

/**
 * Adds the three grids and writes the fixed label cells that clear leaves in place.
 */
private void initialize() {
	try {
		setName("BCreditAvailableApPanel");
		setSize(823, 491);
		add(getCustomerGrid(), getCustomerGrid().getName());
		add(getApCreditHeaderGrid(), getApCreditHeaderGrid().getName());
		add(getApCreditDetailGrid(), getApCreditDetailGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	getCustomerGrid().setGridCell(0, 0, "CUSTOMER ID :");
	getCustomerGrid().setGridCell(0, 3, "A/O :");
	
	getApCreditHeaderGrid().setGridCell(0, 0, "APPROVE CREDIT");
	getApCreditHeaderGrid().setGridCell(0, 2, "AR");
	getApCreditHeaderGrid().setGridCell(0, 4, "LINE AVAILABLE");
	getApCreditHeaderGrid().setGridCell(1, 2, "NO. APPR");
	getApCreditHeaderGrid().setGridCell(1, 4, "TOTAL LINE APPR");
}

/**
 * Parameters are applied first, so a changed row count resizes the detail grid before the colours
 * are set. compare is tied to the schema and is used by every update.
 */
protected void initScreenVariable() {
	manageParameters();
	compare = new DPCompare(getSchema());
	setBackground(getBackground("BASE1"));
	getCustomerGrid().setBackground(getBackground("TITLE2"));
	getCustomerGrid().setGridTextColor(getForeground("TITLE2"));	
	getApCreditHeaderGrid().setBackground(getBackground("TITLE2"));
	getApCreditHeaderGrid().setGridTextColor(getForeground("TITLE2"));

	getApCreditDetailGrid().setBackground(getBackground("BACK1"));
	getApCreditDetailGrid().setGridTextColor(getForeground("BACK1"));
	getApCreditDetailGrid().setHeaderBackground(getBackground("TITLE1"));
	getApCreditDetailGrid().setHeaderColor(getForeground("TITLE1"));
	
	// Uses WinStyle after manageParameters may have replaced it.
	getApCreditDetailGrid().setHeaderEffect(WinStyle);	
}

	/**
	 * Shows the panel alone in a frame. After show, the frame is widened and heightened by its
	 * insets so the panel's full size stays visible.
	 */
	public static void main(String args[]) {
		try {
			Frame aFrame = new java.awt.Frame();
			BCreditAvailableApPanel aBCreditAvailableApPanel;
			aBCreditAvailableApPanel = new BCreditAvailableApPanel();
			aFrame.add("Center", aBCreditAvailableApPanel);
			aFrame.setSize(aBCreditAvailableApPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(
				aFrame.getWidth() + insets.left + insets.right,
				aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter falls back to the current value when absent. For rows this makes
	 * setNumberOfRows return early, because the value is unchanged.
	 */
	public void manageParameters() {
		setNumberOfRows(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"RowsCount",
				getNumberOfRows())); 
		setWinStyle(Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));	
	}
/**
 * Clearing before the page change keeps rows from the old page off the grid. update does not blank
 * rows beyond the new reply's entries.
 */
public void nextPage() {
	if (getPage() < getPageCount()) {
		clear();
		setPage(getPage() + 1);
	}
}

public void onLogin() {
}

public void onLogout() {
}
public void prevPage() {
	if (getPage() > 1) {
		clear();
		setPage(getPage() - 1);
	}
}

public void resetMessage() {
	changeMessage(0, null); 
}
/**
 * Places the grids at x=0 with no gaps. With the sizes given in the builders, the header grid
 * lands at y=20 and the detail grid at 20+40 = 60. The panel height is the sum of the three grid
 * heights.
 */
public void resize() {
	// Stack customer grid, header grid and detail grid vertically
	getCustomerGrid().setLocation(0,0);
	getApCreditHeaderGrid().setLocation(0, getCustomerGrid().getSize().height);
	int y;
	y = getApCreditHeaderGrid().getLocation().y;
	getApCreditDetailGrid().setLocation(0, y + getApCreditHeaderGrid().getSize().height);
	setSize(getCustomerGrid().getSize().width, getCustomerGrid().getSize().height + 
				getApCreditHeaderGrid().getSize().height + getApCreditDetailGrid().getSize().height );
}
/**
* @param newAccID java.lang.String
*/
public void setAccID(String newAccID) {
	// accID is inherited. Setting it sends a request at once for the current page.
	accID = newAccID;
	
	setMessage();
}
/**
* @param newMaxNumberOfColumns int
*/
public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
	maxNumberOfColumns = newMaxNumberOfColumns;
}

public void setMessage() {
	changeMessage(0, generateATt()); 
}
/**
 * Same value returns without clearing. Otherwise old cells are cleared before the row count
 * changes, and the layout is recomputed for the new detail grid height.
 */
public void setNumberOfRows(int newNumberOfRows) {
	if (numberOfRows == newNumberOfRows)
		return;
	clear();
	numberOfRows = newNumberOfRows;
	getApCreditDetailGrid().setNumberOfRows(numberOfRows);
	resize();
}

/**
 * No request is sent when the page is unchanged. Values below 1 are clamped, for example
 * setPage(0) from page 3 sets page 1 and sends a request. There is no upper clamp here; nextPage
 * checks pageCount.
 */
public void setPage(int newPage) {
	if (page == newPage)
		return;
	if (newPage < 1) {
		page = 1;
	} else  {
		page = newPage;
	}	
	changeMessage(0, generateATt());
}
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
/**
* @param r boolean
*/
public void setRepaint(boolean r) {
	getCustomerGrid().setRepaint(r);
	getApCreditHeaderGrid().setRepaint(r);
	getApCreditDetailGrid().setRepaint(r);
}
/**
* @param newTotalRows int
*/
public void setTotalRows(int newTotalRows) {
	totalRows = newTotalRows;
}
/**
* @param newWinStyle int
*/
public void setWinStyle(int newWinStyle) {
	WinStyle = newWinStyle;
}
/**
* @param msg java.util.Observable
*/
public void update(Observable msg) {
	// Remove auto repaint
	setRepaint(false);

	// A reply that does not parse to RTt leaves the grids untouched, apart from turning repaint
	// back on.
	RTt rtt = RTt.parse(msg);
	if (rtt != null) {
		setPageCount(rtt.getLastPage());
		
		// Customer data
		compare.setColor("BASE1");
		compare.setText(rtt.getAccCode());
		compare.displayField(getCustomerGrid(), 0, 1);
		compare.setColor("BASE2");
			// The account name is trimmed before display; the code and trader ID are not.
			compare.setText(rtt.getAccName().trim());
		compare.displayField(getCustomerGrid(), 0, 2);
		compare.setColor("BASE1");
			compare.setText(rtt.getTraderID());
		compare.displayField(getCustomerGrid(), 0, 4); 

		// Approved Credit
			compare.setText(KnFormat.getDouble(rtt.getApprCr(), 2, true, false, ' '));
		compare.displayField(getApCreditHeaderGrid(), 0, 1);
		// The negated AR is compared with zero, so this cell's colour follows that comparison. The
		// colour reset on the next field stops it carrying over.
		compare.compareU(rtt.getAr() * -1.0, 0.0);
			compare.setText(KnFormat.getDouble(rtt.getAr(), 2, true, false, ' '));
		compare.displayField(getApCreditHeaderGrid(), 0, 3);
		compare.setColor("BASE1");
			compare.setText(KnFormat.getDouble(rtt.getLineAvai(), 2, true, false, ' '));
		compare.displayField(getApCreditHeaderGrid(), 0, 5);
			// The count is formatted with 0 decimals; the money fields use 2.
			compare.setText(KnFormat.getDouble(rtt.getNumAppr(), 0, true));
		compare.displayField(getApCreditHeaderGrid(), 1, 3);
			compare.setText(KnFormat.getDouble(rtt.getTotalLineAppr(), 2, true, false, ' '));
		compare.displayField(getApCreditHeaderGrid(), 1, 5);
		
		// Credit Breakdown (Detail of ar, available)
		CreditAvailableAp[] creditA = rtt.getCreditAvailableAp();
		if (creditA != null) {
			// Plain display for market, account and type. Comparison is switched on only for the
			// AR/AP column and off again straight after it.
			compare.notCompare();

			// Entry i goes to detail row i, so the page's entries fill the grid from the top.
			for (int i = 0; i < creditA.length; i++) {
					compare.setText(creditA[i].getMarketName());
				compare.displayField(getApCreditDetailGrid(), i, 0);
					compare.setText(creditA[i].getAccNo());
				compare.displayField(getApCreditDetailGrid(), i, 1);
					compare.setText(creditA[i].getAccType());
				compare.displayField(getApCreditDetailGrid(), i, 2);
					compare.setText(KnFormat.getDouble(creditA[i].getApprCr(), 2, true, false, ' '));
				compare.displayField(getApCreditDetailGrid(), i, 3);
				compare.compareU(creditA[i].getArAp() * -1.0, 0.0);
					compare.setText(KnFormat.getDouble(creditA[i].getArAp(), 2, true, false, ' '));
				compare.displayField(getApCreditDetailGrid(), i, 4);
				compare.notCompare();
					compare.setText(KnFormat.getDouble(creditA[i].getAvailable(), 2, true, false, ' '));
				compare.displayField(getApCreditDetailGrid(), i, 5);
			}
		}
	}
	// Set Auto repaint after workout every thing
	setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
