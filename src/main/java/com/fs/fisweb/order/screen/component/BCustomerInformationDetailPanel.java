/*
 * Shows a customer's information as head and detail pairs in grids and pages through it with
 * request messages. setAccID, setPage and nextPage build an ATc, or an STc for single-collate
 * credit users, for the current account and page, and pass it to changeMessage. update parses the
 * reply as an RTc, stores its last page, and writes each record into the sub panels held in
 * lastPanelList, filling them in list order. The panel returned by setScreenVariable is kept as
 * mainPanel, and destroy removes this panel from that panel's list. Repaint is turned off during
 * bulk grid writes and turned back on afterwards.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.CustomerMessageDetail;
import com.fs.fisweb.order.msg.order_web.ATc;
import com.fs.fisweb.order.msg.order_web.RTc;
import com.fs.fisweb.order.msg.order_web.STc;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.util.Observable;
import java.util.Vector;

/**
 * computePanelIndex and computePanelPosition map rows across sub panels only while panelIndex is
 * 0, its default, since setPanelIndex is never called here.
 */
public class BCustomerInformationDetailPanel extends BaseOrderPanel implements ColumnSelectable {

	private ScsGrid otherDetailGrid = null;
	private int page = 1;
	private int pageCount;
	private DPCompare compare;

	/**
	 * The default of 5 is replaced by the RowsCount screen parameter in manageParameters;
	 * generateATc requests twice this many items per page.
	 */
	private int numberOfRows = 5;

	private String[] columnSettings = { "Head,200,L", ",10,L", "Detail,130,R", ",43,L,blank" };
	private BCustomerInformationDetailPanel mainPanel;
	private int panelIndex;
	/**
	 * Created on first use by getLastPanelList. It holds sub panels in display order, so the
	 * record-to-panel mapping in update follows this order.
	 */
	private java.util.Vector lastPanelList = null;

	public BCustomerInformationDetailPanel() {
		initialize();
	}

	/**
	 * Returns the index the new sub panel has in the list. Vector accepts the same panel twice,
	 * and it would then take rows twice in the mapping.
	 */
	public int addLastPanel(BCustomerInformationDetailPanel subPanel) {
		getLastPanelList().addElement(subPanel);
		return getLastPanelList().size() - 1;
	}

	@Override
	protected boolean checkCancelMessage(int inquiryID, MessageBase msg) {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int inquiryID, MessageBase msg) {
		return true;
	}

	@Override
	public void clear() {
		// Every cell is set to null while repaint is off. An exception is only logged, and repaint
		// is still turned back on after the try.
		setRepaint(false);
		try {
			for (int y = 0; y < getOtherDetailGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < getOtherDetailGrid().getNumberOfColumns(); x++) {
					getOtherDetailGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BCustomerInformationDetailPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Clears the sub panel at list index panelpage. An index outside the list throws inside the
	 * try and is only logged. The repaint toggles affect this panel's grid, not the sub panel's.
	 */
	private void clear(int panelpage) {
		setRepaint(false);
		try {
			BCustomerInformationDetailPanel lastPanel = (BCustomerInformationDetailPanel) getLastPanelList().elementAt(panelpage);
			for (int y = 0; y < lastPanel.getOtherDetailGrid().getNumberOfRows(); y++) {
				for (int x = 0; x < lastPanel.getOtherDetailGrid().getNumberOfColumns(); x++) {
					lastPanel.getOtherDetailGrid().setGridCell(y, x, null);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in BCustomerInformationDetailPanel : clear");
		}
		setRepaint(true);
	}

	// Index of the sub panel that holds the given overall row position
	private int computePanelIndex(int pos) {
		// Adds each sub panel's row count until the total exceeds pos. With two 5-row panels, pos
		// 7 gives 5, then 10 > 7, so the result is 1. A pos past the total returns the list size,
		// and elementAt in update then throws.
		int idx = 0;
		int cnt = 0;

		if (getPanelIndex() != 0) {
			return 0;
		}
		for (idx = 0; idx < getLastPanelList().size(); idx++) {
			cnt += ((BCustomerInformationDetailPanel) getLastPanelList().elementAt(idx)).getNumberOfRows();
			if (cnt > pos) {
				break;
			}
		}
		return idx;
	}

	// Row within its sub panel for the given overall row position
	private int computePanelPosition(int pos) {
		// Subtracts the row counts of earlier sub panels. With two 5-row panels, pos 7 becomes 7 -
		// 5 = 2, and since 2 < 5 the loop stops at row 2 of panel 1.
		if (getPanelIndex() != 0) {
			return 0;
		}
		for (int i = 0; i < getLastPanelList().size(); i++) {
			int row = ((BCustomerInformationDetailPanel) getLastPanelList().elementAt(i)).getNumberOfRows();
			if (pos < row) {
				break;
			}
			pos -= row;
		}
		return pos;
	}

	@Override
	public void destroy() {
		// Removes this panel from the main panel's list before resetting screen variables, so
		// later replies no longer write into it.
		getMainPanel().getLastPanelList().removeElement(this);
		resetScreenVariable();
		super.destroy();
	}

	private ATc generateATc() {
		// Returns null when there is no screen, the login is not authorized, or no account is set.
		// changeMessage then receives null, as resetMessage does.
		if ((getScreen() == null) || !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			return null;
		}
		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			return null;
		}
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		ATc atc;
		if (user.isCreditTypeSingleCollate()) {
			atc = new STc(getScreen());
		} else {
			atc = new ATc(getScreen());
		}

		atc.setAccID(getAccID());
		atc.setAccType(user.getAccType());
		// User type 'I' sends the AO id as trader; every other type sends its own user id.
		if (user.getUserType() == 'I') {// ao
			atc.setTraderID(user.getAoID());
		} else {// customer
			atc.setTraderID(user.getUserID());
		}
		atc.setCurPage(getPage());

		// One page covers two tables of numberOfRows each, so 5 rows request 10 items.
		int tablecount = 2;
		atc.setItemPerPage(getNumberOfRows() * tablecount);
		atc.setRequest();
		return atc;
	}

	public String[][] getClipBoardString() {

		// The extra row is for the header line. Only as many header cells are copied as the detail
		// grid has columns.
		int row = getOtherDetailGrid().getNumberOfRows() + 1;
		String[][] strPanel = new String[row][getOtherDetailGrid().getNumberOfColumns()];
		int idx = 0;
		String strTemp[][] = getHeaderGrid().getGridString(true);
		System.arraycopy(strTemp[0], 0, strPanel[idx++], 0, getOtherDetailGrid().getNumberOfColumns());
		strTemp = getOtherDetailGrid().getGridString(false);

		for (int j = 0; j < strTemp.length; j++) {
			System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, getOtherDetailGrid().getNumberOfColumns());
		}
		return strPanel;
	}

	/**
	 * Both are null until initScreenVariable fills them.
	 */
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public DPCompare getCompare() {
		return compare;
	}

	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	@Override
	public ScsGrid getGridToSetting() {
		return null;
	}

	private ScsGrid headerGrid = null;

	/**
	 * Built on first use. With zero rows, only its header line shows, and mouse input is disabled.
	 */
	private ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");
				String[] headerColumnSettings = { "|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|43|false|true|false|VARIABLEWIDTH" };
				headerGrid.setColumnSettings(headerColumnSettings);
				headerGrid.setCustomizeGrid(false);
				headerGrid.setNumberOfRows(0);
				headerGrid.setHeaderColor(Color.white);
				headerGrid.setWidthAutoResize(true);

				headerGrid.setBounds(0, 184, 411, 20);
				headerGrid.setHeaderBackground(Color.blue);
				headerGrid.setGridTextColor(Color.black);
				headerGrid.setEnabled(false);
				headerGrid.setDisableMouse(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerGrid;
	}

	public Vector getLastPanelList() {
		if (lastPanelList == null) {
			lastPanelList = new java.util.Vector();
		}
		return lastPanelList;
	}

	private BCustomerInformationDetailPanel getMainPanel() {
		return mainPanel;
	}

	public int getNumberOfRows() {
		return numberOfRows;
	}

	/**
	 * Built on first use with 8 rows. setNumberOfRows later replaces that count with numberOfRows.
	 */
	public ScsGrid getOtherDetailGrid() {
		if (otherDetailGrid == null) {
			try {
				otherDetailGrid = new ScsGrid();
				otherDetailGrid.setName("OtherDetailGrid");
				String[] otherDetailColumnSettings = { "    INFORMATION|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", "VALUE|LEFT|CENTER|190|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|23|false|true|false|VARIABLEWIDTH" };
				otherDetailGrid.setColumnSettings(otherDetailColumnSettings);
				otherDetailGrid.setCustomizeGrid(false);
				otherDetailGrid.setHeaderColumnEffect(false);
				otherDetailGrid.setHeaderColor(Color.white);

				otherDetailGrid.setBounds(1, 2, 584, 225);
				otherDetailGrid.setHeaderBackground(Color.blue);
				otherDetailGrid.setDisableMouse(true);
				otherDetailGrid.setHeaderHeight(20);

				otherDetailGrid.setRowSelectBorder(false);
				otherDetailGrid.setForeground(Color.darkGray);
				otherDetailGrid.setNumberOfRows(8);
				otherDetailGrid.setColumnAllowResize(false);
				otherDetailGrid.setCellSelection(false);
				otherDetailGrid.setEnabled(true);
				otherDetailGrid.setGridTextColor(Color.darkGray);
				otherDetailGrid.setShowHeader(true);
				otherDetailGrid.setRowHeight(20);
				otherDetailGrid.setGridTextFont(new Font("Courier", Font.BOLD, 16));
				otherDetailGrid.setFont(new Font("Courier", Font.PLAIN, 14));
				otherDetailGrid.setRowSelectFont(new Font("Courier", Font.BOLD, 16));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return otherDetailGrid;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	private int getPanelIndex() {
		return panelIndex;
	}

	private int winStyle = -1;

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {

	}

	/**
	 * setColumnSelectTable runs outside the try, so it happens even if adding the grids fails.
	 */
	private void initialize() {
		try {
			setName("BCustomerInformationDetailPanel");
			setSize(424, 219);
			add(getOtherDetailGrid(), getOtherDetailGrid().getName());
			add(getHeaderGrid(), getHeaderGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		getOtherDetailGrid().setColumnSelectTable(this);

	}

	@Override
	protected void initScreenVariable() {
		// The main panel is set first, compare needs the schema, and manageParameters resizes the
		// grids before the colors are applied.
		setMainPanel((BCustomerInformationDetailPanel) setScreenVariable(this));
		compare = new DPCompare(getSchema());
		manageParameters();
		setBackground(getBackground("FORE1"));
		setForeground(getForeground("FORE1"));
		getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
		getHeaderGrid().setHeaderColor(getForeground("BASE7"));
		
		getOtherDetailGrid().setHeaderBackground(getBackground("TITLE1"));
		getOtherDetailGrid().setBackground(getBackground("FORE3"));
		getOtherDetailGrid().setForeground(getForeground("FORE7"));
		
		// The default winStyle of -1 skips the header effects. Only a positive WindowStyle
		// parameter applies them.
		if (getWinStyle() > 0) {
			getOtherDetailGrid().setHeaderEffect(3);
			getOtherDetailGrid().refresh();
			getHeaderGrid().setHeaderEffect(getWinStyle());
			getHeaderGrid().refresh();
		}
		// The default shares the same array as columnSettings, while columnSettingAll is an
		// element-by-element copy, so later changes to the array do not reach it.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
	}

	/**
	 * Opens the panel alone in a frame. After show, the frame is widened and heightened by its
	 * insets so the panel area keeps the panel's size.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			BCustomerInformationDetailPanel panel;
			panel = new BCustomerInformationDetailPanel();
			frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// A missing parameter falls back to the current value. setNumberOfRows also resizes the
		// panel.
		setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	public void nextPage() {
		// On the last page, the request for the current page is sent again instead of moving
		// forward.
		if (getPage() < getPageCount()) {
			setPage(getPage() + 1);
		} else {
			setMessage();
		}
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	public void prevPage() {
		// Page 1 is the lower bound, and nothing is sent there.
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}

	@Override
	public void resetMessage() {
		changeMessage(0, (MessageBase) null);
	}

	@Override
	public void resize() {
		// The header grid is placed directly below the detail grid, and the panel gets 20 extra
		// pixels of height.
		getOtherDetailGrid().setNumberOfRows(numberOfRows);
		setSize(getOtherDetailGrid().getSize().width, getHeaderGrid().getSize().height + getOtherDetailGrid().getSize().height + 20);
		getOtherDetailGrid().setLocation(0, 0);
		getHeaderGrid().setLocation(0, getOtherDetailGrid().getSize().height);
	}

	@Override
	public void setAccID(String newAccID) {
		// The same account does nothing. A new account resets page and pageCount to 1 before the
		// request goes out.
		if (Compare.equals(accID, newAccID)) {
			return;
		}
		this.accID = newAccID;
		this.page = 1;
		this.pageCount = 1;
		setMessage();
	}

	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		// Unlike setColumnSettings, this does not refresh the column list.
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	private void setMainPanel(BCustomerInformationDetailPanel newMainPanel) {
		this.mainPanel = newMainPanel;
	}

	private void setMessage() {
		changeMessage(0, generateATc());
	}

	public void setNumberOfRows(int newNumberOfRows) {
		this.numberOfRows = newNumberOfRows;

		getOtherDetailGrid().setNumberOfRows(numberOfRows);
		resize();

	}

	public void setPage(int newPage) {
		// Asking for the current page sends nothing. If either page is below 1, the page becomes 1
		// and a request is still sent; from page 3, setPage(0) requests page 1.
		if (this.page == newPage) {
			return;
		}
		if (this.page >= 1 && newPage >= 1) {
			this.page = newPage;
		} else {
			this.page = 1;
		}
		changeMessage(0, generateATc());
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	private void setPanelIndex(int newPanelIndex) {
		panelIndex = newPanelIndex;
	}

	@Override
	public void setRepaint(boolean r) {
		getOtherDetailGrid().setRepaint(r);
	}

	/**
	 * Only the listed sub panels are toggled; this panel's own grid is included only if it is in
	 * the list.
	 */
	public void setRepaintAllPanel(boolean r) {
		for (int i = 0; i < getLastPanelList().size(); i++) {
			((BCustomerInformationDetailPanel) getLastPanelList().elementAt(i)).setRepaint(r);
		}
	}

	/**
	 * row is the position in this panel's grid, and idx is the record index in the reply. Columns
	 * typed Head or Detail get the record's trimmed text, and each non-null column also writes ":"
	 * into column 1.
	 */
	private void setRowValue(int row, RTc rtc, int idx) {
		CustomerMessageDetail[] customer = rtc.getCustomerMessageDetail();
		if (customer != null) {
			ColumnData cd = null;
			compare.notCompare();
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = getColumnList().getColumnData(col);
				if (cd != null) {
					compare.setText(":");
					compare.displayField(getOtherDetailGrid(), row, 1);
					if (cd.getType().equalsIgnoreCase("Head")) {
						compare.setBackground(getBackground("FORE4"));
						compare.setForeground(getForeground("FORE4"));
						compare.setText(" " + customer[idx].getHead().trim());
						compare.displayField(getOtherDetailGrid(), row, col);
					} else if (cd.getType().equalsIgnoreCase("Detail")) {
						compare.setBackground(getBackground("FORE9"));
						compare.setForeground(getForeground("FORE9"));
						compare.setText(customer[idx].getDetail().trim());
						compare.displayField(getOtherDetailGrid(), row, col);
						// Set after displayField so the FORE10 text color overrides the FORE9 one.
						getOtherDetailGrid().setCellForeColor(row, col, getScreen().getApplet().getColorField("FORE10").getForeground());
					}
				}
			}
		}
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	@Override
	public void update(Observable msg) {
		// Without sub panels, the reply is not even parsed.
		if (getLastPanelList().size() == 0) {
			return;
		}
		BCustomerInformationDetailPanel panel = null;
		int panelIdx, panelPos;
		RTc rtc = RTc.parse(msg);
		setRepaintAllPanel(false);
		try {
			if (rtc != null) {
				// Sub panel 0 is cleared only when the reply holds 18 or fewer records. Sub panel
				// 1 is cleared on every reply, and with fewer than two sub panels that clear only
				// logs inside clear.
				if (rtc.getCount() <= 18) {
					clear(0);
				}
				clear(1);
				// nextPage compares against this value.
				setPageCount(rtc.getLastPage());
				for (int i = 0; i < rtc.getCount(); i++) {
					panelIdx = computePanelIndex(i);

					panelPos = computePanelPosition(i);
					panel = (BCustomerInformationDetailPanel) getLastPanelList().elementAt(panelIdx);
					// elementAt throws for a missing index rather than returning null. The
					// exception is logged below, and rows already written stay.
					if (panel == null) {
						break;
					}
					panel.setRowValue(panelPos, rtc, i);
				}
			}
			// Repaint is turned on here and again after the catch, so it is restored even when a
			// row write fails.
			for (int i = 0; i < getLastPanelList().size(); i++) {
				((BCustomerInformationDetailPanel) getLastPanelList().elementAt(i)).setRepaint(true);
			}
		} catch (Exception e) {
			IFisSystem.println("catch exception in update : BCustomerInformationDetailPanel");
			IFisSystem.println(e);
		}
		setRepaintAllPanel(true);
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
