/*
 * Shows the credit standing of one account as four stacked grids: a title row, a column header, a
 * totals row and a paged detail grid. Setting an account id or moving to another page builds a
 * request and hands it to changeMessage. Replies come back through update, which parses them as
 * RT7, records the last page and fills the title, totals and detail rows. The grids are created
 * lazily by their getters and shared by initialize, clear, resize and the clipboard export. update
 * uses the DPCompare that initScreenVariable or setCompare must have set first.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.CreditAvailable;
import com.fs.fisweb.order.msg.order_web.AT7;
import com.fs.fisweb.order.msg.order_web.RT7;
import com.fs.fisweb.order.msg.order_web.ST7;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Registers itself with the header, total and detail grids through setColumnSelectTable in
 * initialize; the title grid is not registered.
 */
public class BCreditAvailablePanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid detailGrid = null;

	private ScsGrid headerGrid = null;

	private ScsGrid totalGrid = null;

	/**
	 * One-based page sent as the current page of each request; setPage never lets it drop below 1.
	 */
	private int page = 1;

	/**
	 * Rows per page, sent as the items-per-page value and used as the detail grid's row count; the
	 * default 5 is replaced by the RowsCount screen parameter.
	 */
	private int numberOfRows = 5;

	/**
	 * The leading names are the words update compares, ignoring case, against column types
	 * (Account, InitialCredit, Used, Available); the last entry has an empty name and matches none
	 * of them.
	 */
	private String columnSettings[] = { "Account,100,L", "InitialCredit,160,R", "Used,180,R", "Available,345,R", ",5,C" };

	/**
	 * Taken from the last page of each reply; stays 0 until a reply arrives, so nextPage does
	 * nothing before then.
	 */
	private int pageCount;

	private com.fs.fisweb.base.component.DPCompare compare;

	private ScsGrid titleGrid = null;

	private ScsGrid listGridToSetting[] = null;

	private int sumNumberofRows;

	/**
	 * Cached widest column count across the four grids; 0 means not yet computed.
	 */
	private int maxNumberOfColumns;

	/**
	 * -1 means no style; initScreenVariable applies a header effect only when this is above 0.
	 */
	private int winStyle = -1;

	private String columnSettingAll[];

	private String columnSettingDefault[];

	public BCreditAvailablePanel() {
		initialize();
	}

	/**
	 * Accepts every message type without checks.
	 */
	@Override
	protected boolean checkCancelMessage(int msgType, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int msgType, MessageBase msg) {
		return true;
	}

	/**
	 * Repaint is turned off while cells are nulled and turned back on after the catch, so an
	 * exception cannot leave the grids frozen. The title row is left as it is.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int i = 0; i < getdetailGrid().getNumberOfRows(); i++)
				for (int j = 0; j < getdetailGrid().getNumberOfColumns(); j++)
					getdetailGrid().setGridCell(i, j, null);

			for (int j = 0; j < gettotalGrid().getNumberOfColumns(); j++)
				gettotalGrid().setGridCell(0, j, null);
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BCreditAvailablePanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * Columns 1, 2 and 4 hold the account id, name and A/O id written by update; the labels in
	 * columns 0 and 3 are kept.
	 */
	public void clearTitle() {
		getTitleGrid().setGridCell(0, 1, "");
		getTitleGrid().setGridCell(0, 2, "");
		getTitleGrid().setGridCell(0, 4, "");
		clear();
	}

	/**
	 * Returns null when there is no screen or the login is not authorized, and callers pass that
	 * null straight to changeMessage. A single-collate credit type gets an ST7, which is assigned
	 * to the AT7 variable, while other users get a plain AT7.
	 */
	private AT7 generateAT7() {

		if (getScreen() != null && getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {

			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			AT7 at7 = null;
			if (user.isCreditTypeSingleCollate()) {
				at7 = new ST7(getScreen());
			} else {
				at7 = new AT7(getScreen());
			}
			at7.setAccID(getAccID());
			// User type 'I' sends the trimmed A/O id as trader id; every other type sends its own
			// trimmed user id.
			if (user.getUserType() == 'I') {
				at7.setTraderID(user.getAoID().trim());
			} else {
				at7.setTraderID(user.getUserID().trim());
			}

			at7.setCurPage(getPage());
			at7.setItemPerPage(getNumberOfRows());
			at7.setRequest();

			return at7;
		}
		return null;

	}

	private static void getBuilderData() {
	}

	/**
	 * Stacks the rows of the title, header, total and detail grids into one table as wide as the
	 * widest grid. The row count is the detail rows plus three, one for each other grid, so with 5
	 * detail rows the array has 8 rows.
	 */
	public String[][] getClipBoardString() {
		ScsGrid grid[] = new ScsGrid[4];
		grid[0] = getTitleGrid();
		grid[1] = getheaderGrid();
		grid[2] = gettotalGrid();
		grid[3] = getdetailGrid();

		int row = (getdetailGrid().getNumberOfRows() + 3);
		String strPanel[][] = new String[row][getMaxNumberOfColumns()];
		int idx = 0;
		for (int i = 0; i < grid.length; i++) {
			String[][] strTemp = grid[i].getGridString(true);
			for (int j = 0; j < strTemp.length; j++) {

				// Only the source grid's own columns are copied, so in rows from the four-column
				// grids the fifth cell stays null.
				System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns());
			}
		}

		return strPanel;

	}

	public String[] getColumnSettingAll() {
		return this.columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return this.columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public com.fs.fisweb.base.component.DPCompare getCompare() {
		return compare;
	}

	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * Four headerless columns, disabled for input. The two rows set here are replaced by
	 * setNumberOfRows once parameters are read.
	 */
	private ScsGrid getdetailGrid() {
		if (detailGrid == null) {
			try {
				detailGrid = new ScsGrid();
				detailGrid.setName("detailGrid");
				String detailColumnSettings[] = {
						"ACCOUNT|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"INITIAL CREDIT|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
						"USED|RIGHT|CENTER|180|false|true|false|VARIABLEWIDTH",
						"AVAILABLE|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH" };

				detailGrid.setColumnSettings(detailColumnSettings);
				detailGrid.setForeground(Color.gray);
				detailGrid.setNumberOfRows(2);
				detailGrid.setHeaderColor(Color.white);
				detailGrid.setCellSelection(false);
				detailGrid.setLocation(12, 160);
				detailGrid.setHeaderBackground(Color.blue);
				detailGrid.setShowHeader(false);
				detailGrid.setEnabled(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return detailGrid;
	}

	public ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Holds no data rows; only its header line shows the column captions above the totals and
	 * detail rows.
	 */
	private ScsGrid getheaderGrid() {
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("headerGrid");

				String headerColumnSettings[] = {
						"ACCOUNT|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"INITIAL CREDIT|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
						"USED|RIGHT|CENTER|180|false|true|false|VARIABLEWIDTH",
						"AVAILABLE|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH" };

				headerGrid.setColumnSettings(headerColumnSettings);
				headerGrid.setNumberOfRows(0);
				headerGrid.setHeaderColor(Color.white);
				headerGrid.setCellSelection(false);
				headerGrid.setLocation(12, 122);
				headerGrid.setHeaderBackground(Color.blue);
				headerGrid.setEnabled(false);
				headerGrid.setCustomizeGrid(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerGrid;
	}

	public ScsGrid[] getListGridToSetting() {
		return this.listGridToSetting;
	}

	/**
	 * Computed once from the column settings of all four grids. The title grid's five columns make
	 * the result 5, while the others have four. Setting 0 through setMaxNumberOfColumns forces a
	 * new count.
	 */
	public int getMaxNumberOfColumns() {
		if (maxNumberOfColumns > 0) {
			return maxNumberOfColumns;
		}

		ScsGrid grid[] = new ScsGrid[4];
		grid[0] = getTitleGrid();
		grid[1] = getheaderGrid();
		grid[2] = gettotalGrid();
		grid[3] = getdetailGrid();

		int max = 0;
		for (int i = 0; i < grid.length; i++) {
			if (max < grid[i].getColumnSettings().length) {
				max = grid[i].getColumnSettings().length;
			}
		}
		maxNumberOfColumns = max;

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
	 * Computed from the detail grid, not from the stored field: detail rows plus three, the same
	 * row count getClipBoardString uses.
	 */
	public int getSumNumberofRows() {
		return getdetailGrid().getNumberOfRows() + 3;
	}

	/**
	 * One row of five cells: the customer label, the account id, the account name, the A/O label
	 * and the A/O id.
	 */
	private ScsGrid getTitleGrid() {
		if (titleGrid == null) {
			try {
				titleGrid = new ScsGrid();
				titleGrid.setName("TitleGrid");
				String titleColumnSettings[] = {
						"COL1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
						"COL2 CREDIT|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"COL3|LEFT|CENTER|220|false|true|false|VARIABLEWIDTH",
						"COL4|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"COL5|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH" };

				titleGrid.setColumnSettings(titleColumnSettings);
				titleGrid.setForceChangeFont(true);
				titleGrid.setHeaderColor(Color.white);
				titleGrid.setLocation(12, 100);
				titleGrid.setHeaderBackground(Color.blue);
				titleGrid.setBackground(Color.black);
				titleGrid.setForeground(Color.gray);
				titleGrid.setNumberOfRows(1);
				titleGrid.setCellSelection(false);
				titleGrid.setEnabled(false);
				titleGrid.setGridTextColor(Color.gray);
				titleGrid.setShowHeader(false);
				titleGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
				titleGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				titleGrid.setGridTextFontAutoResize(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return titleGrid;
	}

	/**
	 * One row holding the customer code and the formatted totals of initial credit, used and
	 * available.
	 */
	private ScsGrid gettotalGrid() {
		if (totalGrid == null) {
			try {
				totalGrid = new ScsGrid();
				totalGrid.setName("totalGrid");

				String totalColumnSettings[] = {
						"ACCOUNT|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"INITIAL CREDIT|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
						"USED|RIGHT|CENTER|180|false|true|false|VARIABLEWIDTH",
						"AVAILABLE|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH" };

				totalGrid.setColumnSettings(totalColumnSettings);
				totalGrid.setBackground(new Color(75, 75, 135));
				totalGrid.setForeground(Color.black);
				totalGrid.setNumberOfRows(1);
				totalGrid.setHeaderColor(Color.white);
				totalGrid.setCellSelection(false);
				totalGrid.setLocation(12, 141);
				totalGrid.setHeaderBackground(Color.blue);
				totalGrid.setShowHeader(false);
				totalGrid.setEnabled(false);
				totalGrid.setGridTextColor(Color.yellow);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return totalGrid;
	}

	public int getWinStyle() {
		return this.winStyle;
	}

	private void handleException(Throwable e) {

	}

	/**
	 * The fixed locations set in the grid getters only hold until resize restacks the grids. The
	 * registration loop runs after the try block, so it still runs if adding a grid fails.
	 */
	private void initialize() {
		try {
			setName("BCreditAvailablePanel");

			setSize(680, 279);
			add(getheaderGrid(), getheaderGrid().getName());
			add(gettotalGrid(), gettotalGrid().getName());
			add(getdetailGrid(), getdetailGrid().getName());
			add(getTitleGrid(), getTitleGrid().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		listGridToSetting = new ScsGrid[3];
		listGridToSetting[0] = getheaderGrid();
		listGridToSetting[1] = gettotalGrid();
		listGridToSetting[2] = getdetailGrid();

		for (int i = 0; i < getListGridToSetting().length; i++) {
			getListGridToSetting()[i].setColumnSelectTable(this);
		}
	}

	/**
	 * Parameters are read first, so the row count and window style are in place before the header
	 * effect is applied. columnSettingDefault shares the current settings array, while
	 * columnSettingAll gets its own copy of the same entries.
	 */
	protected void initScreenVariable() {
		manageParameters();
		compare = new DPCompare(getSchema());

		getheaderGrid().setHeaderBackground(getBackground("TITLE1"));
		getdetailGrid().setBackground(getBackground("BASE1"));
		gettotalGrid().setBackground(getBackground("BASE7"));
		gettotalGrid().setGridTextColor(getForeground("BASE7"));

		getTitleGrid().setBackground(getBackground("BASE1"));
		getTitleGrid().setCellForeColor(0, 0, getForeground("TITLE2"));
		getTitleGrid().setCellForeColor(0, 2, getForeground("BASE2"));
		getTitleGrid().setCellForeColor(0, 3, getForeground("TITLE2"));
		getTitleGrid().setGridCell(0, 0, "CUSTOMER ID : ");
		getTitleGrid().setGridCell(0, 3, "A/O : ");

		setBackground(getBackground("BASE1"));

		if (getWinStyle() > 0) {
			getheaderGrid().setHeaderEffect(getWinStyle());
		}

		columnSettingDefault = getColumnSettings();

		columnSettingAll = new String[getColumnSettings().length];

		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}

	}

	/**
	 * Opens the panel alone in a frame sized to it; closing the window ends the JVM.
	 */
	public static void main(String[] args) {
		try {

			Frame frame = new Frame();

			BCreditAvailablePanel aBCreditAvailablePanel = new BCreditAvailablePanel();

			frame.add("Center", aBCreditAvailablePanel);

			frame.setSize(aBCreditAvailablePanel.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The current values serve as defaults when a parameter is absent. setNumberOfRows also
	 * resizes the detail grid and the layout.
	 */
	private void manageParameters() {
		setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * The old rows are cleared before setPage sends the request, so stale figures are gone while
	 * the new page loads.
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

	/**
	 * Page 1 is the lower bound; clearing comes before the request, as in nextPage.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			clear();
			setPage(getPage() - 1);
		}
	}

	/**
	 * changeMessage gets null first. Because setPage returns early when the page is already 1,
	 * this sends no new request on the first page.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		setPage(1);
	}

	/**
	 * Stacks the title, header, total and detail grids top to bottom at x=0, each starting where
	 * the one above ends. The panel takes the detail width and the sum of the four heights. For
	 * example, heights of 20, 19, 19 and 100 put the detail grid at y 58 and make the panel 158
	 * high.
	 */
	public void resize() {
		getTitleGrid().setLocation(0, 0);
		getheaderGrid().setLocation(0,
				getTitleGrid().getLocation().y + getTitleGrid().getSize().height);
		gettotalGrid().setLocation(0,
				getheaderGrid().getLocation().y + getheaderGrid().getSize().height);
		getdetailGrid().setLocation(0,
				gettotalGrid().getLocation().y + gettotalGrid().getSize().height);
		setSize(getdetailGrid().getSize().width, getTitleGrid().getSize().height
				+ getheaderGrid().getSize().height + gettotalGrid().getSize().height
				+ getdetailGrid().getSize().height);

	}

	/**
	 * Sends a request right away for the current page; the page is not reset to 1.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
		setMessage();
	}

	/**
	 * Points both fields at the same array, without rebuilding the column list or resizing as
	 * setColumnSettings does.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		this.columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	/**
	 * The column list is rebuilt from the new settings before the layout is recomputed.
	 */
	public void setColumnSettings(String newColumnSettings[]) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();

		resize();
	}

	public void setCompare(com.fs.fisweb.base.component.DPCompare newCompare) {
		compare = newCompare;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	public void setMaxNumberOfColumns(int newMaxNumberOfColumns) {
		this.maxNumberOfColumns = newMaxNumberOfColumns;
	}

	private void setMessage() {
		changeMessage(0, generateAT7());
	}

	public void setNumberOfRows(int newNumberOfRows) {
		numberOfRows = newNumberOfRows;
		getdetailGrid().setNumberOfRows(numberOfRows);
		resize();
	}

	/**
	 * An equal page sends nothing, and values below 1 are clamped to 1. There is no upper check
	 * here, as only nextPage compares against pageCount. For example, setPage(0) on page 1 passes
	 * the equality test, keeps page 1 and sends the request again.
	 */
	public void setPage(int newPage) {
		if(page == newPage){
			return;
		}
		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}
		changeMessage(0, generateAT7());
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * Only the detail and total grids are affected; turning repaint back on repaints both right
	 * away.
	 */
	public void setRepaint(boolean r) {
		getdetailGrid().setRepaint(r);
		gettotalGrid().setRepaint(r);
		if (r) {
			gettotalGrid().repaint();
			getdetailGrid().repaint();
		}
	}

	public void setSumNumberofRows(int newSumNumberofRows) {
		sumNumberofRows = newSumNumberofRows;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Messages that do not parse as RT7 are ignored. The page count is updated even when the reply
	 * carries no rows. Detail rows past the reply's count keep whatever they held before unless
	 * clear ran.
	 */
	public void update(Observable msg) {

		RT7 rt7 = RT7.parse(msg);
		if (rt7 != null) {
			setPageCount(rt7.getLastPage());
			com.fs.fisweb.order.data.CreditAvailable[] creditA = rt7.getCreditAvailable();
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			if (creditA != null) {
				ColumnData cd = null;
				compare.notCompare();
				getTitleGrid().setCellForeColor(0, 1, getForeground("BASE1"));
				getTitleGrid().setCellForeColor(0, 4, getForeground("BASE1"));
				getTitleGrid().setGridCell(0, 1, getAccID());
				getTitleGrid().setGridCell(0, 2, user.getAccName());
				getTitleGrid().setGridCell(0, 4, user.getAoID());
				gettotalGrid().setGridCell(0, 0, rt7.getCusCode());
				// The totals and the available column use the formatter's two-argument form;
				// initial credit and used in the detail rows use the one-argument form.
				gettotalGrid().setGridCell(0, 1, KnFormat.getKNDecimal(rt7.getShowtotalCreditLimit(),true));
				gettotalGrid().setGridCell(0, 2, KnFormat.getKNDecimal(rt7.getShowtotalUsed(),true));
				gettotalGrid().setGridCell(0, 3, KnFormat.getKNDecimal(rt7.getShowtotalAvailable(),true));
				setRepaint(false);
				try {
					// Each reply row goes to the same detail row index, and each column list entry
					// decides which field fills column j. Repaint is turned back on after the
					// catch even if a row fails.
					for (int i = 0; i < rt7.getCount(); i++) {
						for (int j = 0; j < getColumnList().size(); j++) {
							cd = getColumnList().getColumnData(j);
							if (cd != null) {
								// Types are compared ignoring case; a column whose type matches
								// none of the four names leaves its cell unchanged.
								if (cd.getType().equalsIgnoreCase("Account")) {
									compare.setText(creditA[i].getAccID());
									compare.displayField(getdetailGrid(), i, j);
								} else if (cd.getType().equalsIgnoreCase("InitialCredit")) {
									compare.setText(KnFormat.getKNDecimal(creditA[i]
											.getShowcreditLimit()));
									compare.displayField(getdetailGrid(), i, j);
								} else if (cd.getType().equalsIgnoreCase("Used")) {
									compare.setText(KnFormat.getKNDecimal(creditA[i]
											.getShowused()));
									compare.displayField(getdetailGrid(), i, j);
								} else if (cd.getType().equalsIgnoreCase("Available")) {
									compare.setText(KnFormat.getKNDecimal(creditA[i]
											.getShowavailable(),true));
									compare.displayField(getdetailGrid(), i, j);
								}
							}
						}

					}
				} catch (Exception e) {
					IFisSystem.println("Catch Exception in BCreditAvailablePanel : update");
				}
				setRepaint(true);
			}
		}

	}

	@Override
	public void updateBsctByTime(Object updatedBsctObj[]) {
	}

	@Override
	public void updateBsctSometimes(Object updatedBsctObj[]) {
	}
}
