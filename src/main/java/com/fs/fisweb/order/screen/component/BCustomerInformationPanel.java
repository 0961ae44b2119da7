/*
 * Shows one customer account in three read-only grids: a header row with the customer ID and name,
 * a detail grid of label, colon and value triplets, and a cash row. Setting an account ID builds a
 * request message (STb or ATb, chosen by the user's credit type) and puts it in message slot 0.
 * Replies come back through update, which parses them as RTb and writes each field through the
 * shared DPCompare into value columns 2, 5, 8 and 11. initScreenVariable must run before update,
 * because it creates that compare object. Each grid is created on first use by its getter, and
 * clear and update turn off repainting of all three grids while they edit cells.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.order.msg.order_web.ATb;
import com.fs.fisweb.order.msg.order_web.RTb;
import com.fs.fisweb.order.msg.order_web.STb;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.torrenix.awt.ScsGrid;

/**
 * Column-setting queries from ColumnSelectable are answered from the detail grid only.
 */
public class BCustomerInformationPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid headerGrid = null;
	private ScsGrid detailGrid = null;
	private ScsGrid cashGrid = null;
	/**
	 * Built in initScreenVariable from the screen schema and null until then; update writes every
	 * value cell through it.
	 */
	private DPCompare compare;
	
public BCustomerInformationPanel() {
	super();
	initialize();
}
/**
 * Declines for every index and message.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return false;
}
/**
 * Accepts every index and message.
 */
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Clear the displayed account values.
 */
public void clear(){
	// Repainting is off for all three grids during the batch of cell writes and is turned back on
	// after the try, so an Exception that is caught still leaves the grids repainting.
	setRepaint(false);
	try {
		// Header columns 2 and 3 hold the account ID and account name that update writes.
		getHeaderGrid().setGridCell(0, 2, null);
		getHeaderGrid().setGridCell(0, 3, null);
		
		// Only the value columns 2, 5, 8 and 11 are emptied, on every row; label and colon columns
		// keep their text.
		for (int row = 0; row < getDetailGrid().getNumberOfRows(); row++) {
			getDetailGrid().setGridCell(row, 2, null);
			getDetailGrid().setGridCell(row, 5, null);
			getDetailGrid().setGridCell(row, 8, null);
			getDetailGrid().setGridCell(row, 11, null);
		}
		// Cash columns 2 and 8 are the cash balance and cash available cells.
		getCashGrid().setGridCell(0, 2, null);
		getCashGrid().setGridCell(0, 8, null);
	}
	catch(java.lang.Exception e) {
		IFisSystem.println("Catch Exception in BCustomerInformationPanel : clear");
	}
	setRepaint(true);
}
/**
 * Build the account request for the current account, or null when not authorized or no account is set.
 */
private ATb generateATb() {
	// A request is built only when a screen is attached and the login thread reports
	// pass-authorized; the null test on the screen comes first, so its applet is never reached
	// without a screen.
	if (((getScreen() != null) && (getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) == true)) {
		// Both a null and an empty account ID give no request, so callers get null instead of a
		// message with a blank account.
		if ((getAccID() == null) || (Compare.equals(getAccID(),"") == true)) {
			return null;
		}
		else {
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			ATb atb = null;
			// Users with a single-collate credit type get the STb form, which is stored in the ATb
			// variable, so the rest of the setup is the same for both.
			if (user.isCreditTypeSingleCollate() == true) {
				atb = new STb(getScreen());
			}
			else {
				atb = new ATb(getScreen());
			}
			atb.setAccID(getAccID());
			atb.setAccType(user.getAccType());
			// For user type 'I' the trader ID is the user's A/O ID; for any other type it is the
			// user's own ID.
			if (user.getUserType() == 'I') {
				atb.setTraderID(user.getAoID());
			}
			else {
				atb.setTraderID(user.getUserID());
			}			
			// setRequest is called only after the account, type and trader fields are filled.
			atb.setRequest();
			return atb;
		}
	}
	else {
		return null;
	}
}
private static void getBuilderData (){
}
/**
 * Returns one row for the header plus one per detail row, each as wide as the detail grid. For
 * example, with 5 detail rows and 12 columns the result is 6 by 12: row 0 gets the 4 header cells
 * and keeps nulls in cells 4 to 11. The copies rely on the header having no more columns than the
 * detail grid, and on getGridString returning one row per grid row.
 */
public String[][] getClipBoardString() {
	int row = getDetailGrid().getNumberOfRows() + 1;
	String[][] strPanel = new String[row][getDetailGrid().getNumberOfColumns()];
	int idx = 0;
	String[][] strTemp = getHeaderGrid().getGridString(false);
	System.arraycopy(strTemp[0], 0, strPanel[idx++], 0, getHeaderGrid().getNumberOfColumns());

	strTemp = getDetailGrid().getGridString(false);
	for (int j = 0; j < strTemp.length; j++) {
		System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, getDetailGrid().getNumberOfColumns());
	}
	return strPanel;
}
/**
 * Return the ColumnSettingAll property value.
 */
public String[] getColumnSettingAll() {
	return null;
}
public String[] getColumnSettingDefault() {
	return null;
}
/**
 * Return the ColumnSettings property value.
 */
public String[] getColumnSettings() {
	// Reports the detail grid's current settings; the header and cash grids are not included.
	return getDetailGrid().getColumnSettings();
}
/**
 * Return the Compare property value.
 */
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the DefaultColumnSetting property value.
 */
public String[] getDefaultColumnSetting() {
	// The default is whatever the detail grid holds now, not a fixed list.
	return getColumnSettings();
}
/**
 * Return the DetailGrid property value.
 */
private ScsGrid getDetailGrid() {
	// Created once; later calls return the same grid.
	if (detailGrid == null) {
		try {
			detailGrid = new ScsGrid();
			detailGrid.setName("DetailGrid");
			// A header height of zero hides the column-title row, so the grid shows only its
			// cells.
			detailGrid.setHeaderHeight(0);
			// Twelve columns in four groups of label (130), colon (9) and value (57), which puts
			// the value cells at columns 2, 5, 8 and 11, the ones clear and update write.
			String[] columnSettings = {
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH"};
			detailGrid.setColumnSettings(columnSettings);
			detailGrid.setBackground(java.awt.Color.white);
			detailGrid.setCellSelection(true);
			detailGrid.setLocation(0,0);
			// Disabled, with mouse input off, so the user cannot select or edit cells.
			detailGrid.setEnabled(false);
			detailGrid.setDisableMouse(true);
			// detailGrid is already assigned, so these getDetailGrid() calls return the grid being
			// built and do not start a second creation. Labels go on rows 1 to 4; row 0 has none.
			getDetailGrid().setGridCell(1, 0, "Account Type");
			getDetailGrid().setGridCell(1, 1, ":");
			getDetailGrid().setGridCell(1, 3, "Credit Line");
			getDetailGrid().setGridCell(1, 4, ":");
			getDetailGrid().setGridCell(1, 6, "Can Short Volume");
			getDetailGrid().setGridCell(1, 7, ":");
			getDetailGrid().setGridCell(1, 9, "Branch ID");
			getDetailGrid().setGridCell(1, 10, ":");
			getDetailGrid().setGridCell(2, 0, "Customer Type");
			getDetailGrid().setGridCell(2, 1, ":");
			getDetailGrid().setGridCell(2, 3, "Can Buy");
			getDetailGrid().setGridCell(2, 4, ":");
			getDetailGrid().setGridCell(2, 6, "Can Short Lending");
			getDetailGrid().setGridCell(2, 7, ":");
			getDetailGrid().setGridCell(2, 9, "A/O");
			getDetailGrid().setGridCell(2, 10, ":");
			getDetailGrid().setGridCell(3, 0, "Credit Type");
			getDetailGrid().setGridCell(3, 1, ":");
			getDetailGrid().setGridCell(3, 3, "Can Sell");
			getDetailGrid().setGridCell(3, 4, ":");
			getDetailGrid().setGridCell(3, 6, "Can Over");
			getDetailGrid().setGridCell(3, 7, ":");
			getDetailGrid().setGridCell(3, 9, "Com Method");
			getDetailGrid().setGridCell(3, 10, ":");
			getDetailGrid().setGridCell(4, 0, "Comm Type");
			getDetailGrid().setGridCell(4, 1, ":");
			getDetailGrid().setGridCell(4, 3, "Can mtm");
			getDetailGrid().setGridCell(4, 4, ":");
			getDetailGrid().setGridCell(4, 6, "Margin Rate");
			getDetailGrid().setGridCell(4, 7, ":");
			getDetailGrid().setGridCell(4, 9, "Package Type");
			getDetailGrid().setGridCell(4, 10, ":");
		}
		catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return detailGrid;
}
/**
 * Return the CashGrid property value.
 */
private ScsGrid getCashGrid() {
	if (cashGrid == null) {
		try {
			cashGrid = new ScsGrid();
			cashGrid.setName("CashGrid");
			cashGrid.setHeaderHeight(0);
			// Columns 4 and 5 have zero width and do not show, so the visible value cells are
			// columns 2 and 8.
			String[] columnSettings = {
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|103|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|0|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|0|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH"};
			cashGrid.setColumnSettings(columnSettings);
			cashGrid.setBackground(java.awt.Color.white);
			
			if (OrderControlTable.getOrderControl("SHOW_CASHBALANCE_AVAIL").equalsIgnoreCase("Y")==true) {
				cashGrid.setNumberOfRows(1);
			}else{
				cashGrid.setNumberOfRows(1);
			}
			
			cashGrid.setCellSelection(true);
			cashGrid.setLocation(0,0);
			cashGrid.setEnabled(false);
			cashGrid.setDisableMouse(true);
			
			// The labels appear only when the SHOW_CASHBALANCE_AVAIL order control equals "Y",
			// ignoring case; update makes the same test before writing the cash values, so without
			// it the row stays blank.
			if (OrderControlTable.getOrderControl("SHOW_CASHBALANCE_AVAIL").equalsIgnoreCase("Y")==true) {
				getCashGrid().setGridCell(0, 0,"Cashbalance");
				getCashGrid().setGridCell(0, 1, ":");
				getCashGrid().setGridCell(0, 6, "Cash Available");
				getCashGrid().setGridCell(0, 7, ":");
			}
		}
		catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return cashGrid;
}
/**
 * Gets the gridToSetting property (com.torrenix.awt.ScsGrid) value.
 */
public ScsGrid getGridToSetting() {
	return null;
}
/**
 * Return the HeaderGrid property value.
 */
private ScsGrid getHeaderGrid() {
	// Created once; later calls return the same grid.
	if (headerGrid == null) {
		try {
			headerGrid = new ScsGrid();
			headerGrid.setName("HeaderGrid");
			headerGrid.setCellSelectBorder(java.awt.Color.white);
			String[] columnSettings = {
				"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH", 
				"|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH",
				"|LEFT|CENTER|465|false|true|false|VARIABLEWIDTH"};
			headerGrid.setColumnSettings(columnSettings);
			headerGrid.setHeaderHeight(0);
			headerGrid.setBackground(java.awt.Color.white);
			// The component foreground is white, but cell text is drawn in black, set by
			// setGridTextColor below.
			headerGrid.setForeground(java.awt.Color.white);
			headerGrid.setForceChangeFont(true);
			headerGrid.setNumberOfRows(1);
			headerGrid.setLocation(0,0);
			headerGrid.setGridTextColor(java.awt.Color.black);
			headerGrid.setEnabled(false);
			headerGrid.setDisableMouse(true);
			headerGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			headerGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
			// Only the label and colon are fixed; columns 2 and 3 are filled by update.
			headerGrid.setGridCell(0, 0, "CUSTOMER ID");
			headerGrid.setGridCell(0, 1, ":");
		}
		catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return headerGrid;
}
public int getNumberOfRow() {
	return getDetailGrid().getNumberOfRows();
}
/**
 * Exceptions are ignored.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initialize setting
 */
private void initialize() {
	// The panel starts at 810 by 120. Each grid is added under its own name in the order header,
	// detail, cash, and its getter creates it on this first call.
	try {
		setName("BCustomerInformationPanel");
		setSize(810, 120);

		add(getHeaderGrid(), getHeaderGrid().getName());
		add(getDetailGrid(), getDetailGrid().getName());
		add(getCashGrid(), getCashGrid().getName());
	}
	catch (java.lang.Throwable e) {
		handleException(e);
	}
}
/**
 * Apply the screen colours to the panel and its grids.
 */
protected void initScreenVariable() {
	// update depends on this object, so this method must have run before the first reply arrives.
	compare = new DPCompare(getSchema());

	setBackground(getBackground("BASE1"));

	getHeaderGrid().setBackground(getBackground("TITLE1"));
	getHeaderGrid().setCellForeColor(0, 0, getForeground("BASE7"));
	getHeaderGrid().setCellForeColor(0, 1, getForeground("BASE7"));
	getHeaderGrid().setCellForeColor(0, 2, getForeground("FORE10"));
	getHeaderGrid().setCellForeColor(0, 3, getForeground("FORE10"));

	getDetailGrid().setBackground(getBackground("FORE4"));
	getDetailGrid().setGridTextColor(getForeground("FORE10"));
	// Every detail cell is coloured: value columns 2, 5, 8 and 11 use the FORE4 field colours, and
	// the label and colon columns use FORE9. For example, column 5 gets FORE4 and column 4 gets
	// FORE9.
	for (int i = 0; i < getDetailGrid().getNumberOfRows(); i++) {
		for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
			if (j == 2 || j == 5 || j == 8 || j == 11) {
				getDetailGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE4").getBackground());
				getDetailGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE4").getForeground());
			}
			else {
				if (j == 0 || j == 1 || j == 3 || j == 4 || j == 6 || j == 7 || j == 9 || j == 10) {
					getDetailGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE9").getBackground());
					getDetailGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE9").getForeground());
				}
			}
		}
	}
	
	getCashGrid().setBackground(getBackground("FORE4"));
	getCashGrid().setGridTextColor(getForeground("FORE10"));
	for (int i = 0; i < getCashGrid().getNumberOfRows(); i++) {
		// The column count comes from the detail grid; both grids are set up with twelve columns,
		// so every cash cell is reached.
		for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
			if (j == 2 || j == 5 || j == 8 || j == 11) {
				getCashGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE4").getBackground());
				getCashGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE4").getForeground());
			}
			else {
				if (j == 0 || j == 1 || j == 3 || j == 4 || j == 6 || j == 7 || j == 9 || j == 10) {
					getCashGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE9").getBackground());
					getCashGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE9").getForeground());
				}
			}
		}
	}
}
/**
 * Shows the panel by itself in a frame with no screen attached; closing the window ends the JVM.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BCustomerInformationPanel aBCustomerInformationPanel;
		aBCustomerInformationPanel = new BCustomerInformationPanel();
		frame.add("Center", aBCustomerInformationPanel);
		frame.setSize(aBCustomerInformationPanel.getSize());
		frame.addWindowListener (new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are read after show, once the frame is displayed. The frame grows by them so the
		// inner area matches the panel; for example, an 810 by 120 panel with insets of 8, 8, 30
		// and 8 gives an 826 by 158 frame.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right,
							frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
}
/**
 * Login and logout need no action here; in this class the request is only rebuilt through
 * setAccID.
 */
public void onLogin() {
}
public void onLogout() {
}
/**
 * Reset message
 */
public void resetMessage() {
	// A new request is built for the current account on each call, and slot 0 is emptied only when
	// the base class reports it as dynamic.
	if (isDynamicMsg(generateATb()) == true) {
		changeMessage(0, null);
	}
}
/**
 * resize panel
 */
public void resize() {
	// The width follows the header, and the height is the three grid heights added together minus
	// 15. For example, with heights of 30, 100 and 20 the panel is 135 high.
	this.setSize(getHeaderGrid().getSize().width, getHeaderGrid().getSize().height + getDetailGrid().getSize().height + getCashGrid().getSize().height - 15);
	getHeaderGrid().setLocation(0, 0);
	getDetailGrid().setLocation(0, 0);
	// The header and detail grids both start at the origin, and the cash grid is placed 80 pixels
	// below the header's bottom edge; a 30-pixel header puts it at y 110.
	getCashGrid().setLocation(0, getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height + 80);
}
/**
 * set current account ID
 */
public void setAccID(String newAccID) {
	// accID is a field of the base panel. Every change replaces the request in slot 0, even when
	// the new ID is empty.
	accID = newAccID;
	setMessage();
}
public void setColumnSettingDefault(String[] newColumnSetting){
}
public void setDefaultColumnSetting(String[] newColumnSetting){
}
/**
 * Set Message
 */
private void setMessage() {
	// Slot 0 is this panel's only message. When generateATb returns null, null is passed on to
	// changeMessage.
	changeMessage(0, generateATb());
}
/**
 * Set the repaint flag for the UI component.
 */
public void setRepaint(boolean r) {
	// Always sets all three grids together, so none of them is left with a different repaint
	// state.
	getHeaderGrid().setRepaint(r);
	getDetailGrid().setRepaint(r);
	getCashGrid().setRepaint(r);
}
/**
 * Update customer detail
 */
public void update(java.util.Observable msg) {
	setRepaint(false);
	try {
		// A message that does not parse as RTb gives null; then no cell changes, and only
		// repainting is turned off and back on.
		RTb rtb = RTb.parse(msg);
		if (rtb != null) {
			User user = getScreen().getApplet().getMsgM().getCurrentUser();
			
			compare.notCompare();
			// The header shows the panel's own account ID and the logged-in user's account name,
			// not values taken from the reply.
			getHeaderGrid().setGridCell(0, 2, getAccID());
			getHeaderGrid().setGridCell(0, 3, user.getAccName());

			// Value column 2 gets account type, customer type, credit type and comm type on rows 1
			// to 4, matching the labels beside it.
			compare.setText(rtb.getAccType());
			compare.displayField(getDetailGrid(), 1, 2);

			compare.setText(rtb.getCustType());
			compare.displayField(getDetailGrid(), 2, 2);

			compare.setText(rtb.getCreditType());
			compare.displayField(getDetailGrid(), 3, 2);

			compare.setText(rtb.getCommonType());
			compare.displayField(getDetailGrid(), 4, 2);

			if (OrderControlTable.getOrderControl("SHOW_CASHBALANCE_AVAIL").equalsIgnoreCase("Y")==true) {
				// Both cash values are written only when the SHOW_CASHBALANCE_AVAIL control equals
				// "Y", the same test that decides whether the cash labels exist.
				compare.setText(KnFormat.getKNDecimal(rtb.getCashbalanceString(), true));
				compare.displayField(getCashGrid(), 0, 2);
			}

			// Column 5 holds credit line, can buy, can sell and can mtm on rows 1 to 4.
			compare.setText(rtb.getCreditLine());
			compare.displayField(getDetailGrid(), 1, 5);

			compare.setText(rtb.getCanBuy());
			compare.displayField(getDetailGrid(), 2, 5);

			compare.setText(rtb.getCanSell());
			compare.displayField(getDetailGrid(), 3, 5);

			compare.setText(rtb.getCanMtm());
			compare.displayField(getDetailGrid(), 4, 5);

			// Column 8 holds can short volume, can short lending, can over and margin rate on rows
			// 1 to 4.
			compare.setText(rtb.getCanShortVol());
			compare.displayField(getDetailGrid(), 1, 8);

			compare.setText(rtb.getCanShortLend());
			compare.displayField(getDetailGrid(), 2, 8);

			compare.setText(rtb.getCanOver());
			compare.displayField(getDetailGrid(), 3, 8);

			compare.setText(KnFormat.getDouble(rtb.getMarginRate(), 0, false, false));
			compare.displayField(getDetailGrid(), 4, 8);
			
			if (OrderControlTable.getOrderControl("SHOW_CASHBALANCE_AVAIL").equalsIgnoreCase("Y")==true) {
				compare.setText(KnFormat.getKNDecimal(rtb.getCashavailableString(), true));
				compare.displayField(getCashGrid(), 0, 8);
			}
			
			// Column 11 holds branch, A/O number (trimmed of spaces), com method and package type
			// on rows 1 to 4.
			compare.setText(KnFormat.getString(rtb.getBranch()));
			compare.displayField(getDetailGrid(), 1, 11);

			compare.setText(rtb.getAONo().trim());
			compare.displayField(getDetailGrid(), 2, 11);

			compare.setText(rtb.getComMethod());
			compare.displayField(getDetailGrid(), 3, 11);

			compare.setText(rtb.getPackageType());
			compare.displayField(getDetailGrid(), 4, 11);
			
			// The FORE4 colours are set again on the value cells after each reply; label and colon
			// cells are left alone.
			for (int i = 0; i < getDetailGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
					if (j == 2 || j == 5 || j == 8 || j == 11) {
						getDetailGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE4").getBackground());
						getDetailGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE4").getForeground());
					}
				}
			}
			
			// This loop uses the cash grid's own column count.
			for (int i = 0; i < getCashGrid().getNumberOfRows(); i++) {
				for (int j = 0; j < getCashGrid().getNumberOfColumns(); j++) {
					if (j == 2 || j == 5 || j == 8 || j == 11) {
						getCashGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE4").getBackground());
						getCashGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE4").getForeground());
					}
				}
			}
		}
	}
	catch(java.lang.Exception e) {
		// An Exception here is logged and not rethrown, so repainting is still turned back on
		// below.
		IFisSystem.println("Catch Exception in BCustomerInformationPanel : update");
		IFisSystem.println(e);
	}
	setRepaint(true);
}
/**
 * Update the variables related to Bsct by time period of fixed time
 */
 public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * Update the constants related to Bsct whenever receive message about those constants
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
