/*
 * Shows one grid row with a security's name, last price, change and percent change for the symbol
 * held in secSymbol. Setting a new symbol clears the value cells, stores the symbol and passes an
 * A00 request, built from the security's number, to changeMessage at index 0. Each incoming
 * Observable is parsed into SecurityData, and only data last updated by an R00 message is drawn by
 * setGridValue, which walks the column list and writes each matching cell through the shared
 * DPCompare. initScreenVariable creates that DPCompare, writes the label cells and applies the
 * StartSec parameter, so it must run before updates arrive.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.data.SecurityData;
import com.fs.fisweb.market.msg.sec_info.A00;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.util.Observable;

@SuppressWarnings("serial")
public class SecurityDetailPanel extends BasePanel implements ColumnSelectable {
	private com.torrenix.awt.ScsGrid securityDetailGrid = null;
	private DPCompare compare;
	/**
	 * Entries are "name,width,align"; the names match the types setGridValue looks for, and the
	 * three entries with an empty name are the label columns filled in initScreenVariable.
	 */
	private String[] columnSettings = new String[] { "SecName,250,L", ",60,R", "LastPrice,60,C", ",60,C", "Change,60,C", ",60,C",
			"PercentChange,100,C" };

	private String secSymbol = null;
	private String[] columnSettingAll;
	/**
	 * initScreenVariable sets this to the same array object as columnSettings.
	 */
	private String[] columnSetttingDefault;

	/**
	 * @return boolean
	 * @param index
	 *            int
	 * @param msg
	 *            com.fs.fisweb.base.MessageBase
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Every cancel message is accepted.
		return true;
	}

	/**
	 * @return boolean
	 * @param index
	 *            int
	 * @param msg
	 *            com.fs.fisweb.base.MessageBase
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Every request message is accepted.
		return true;
	}

	/**
	 * SecurityDetailPanel constructor.
	 */
	public SecurityDetailPanel() {
		super();
		initialize();
	}

	/**
	 * SecurityDetailPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public SecurityDetailPanel(java.awt.LayoutManager layout) {
		// Unlike the no-argument constructor, this one skips initialize, so the grid is neither
		// added nor given its column select table.
		super(layout);
	}

	@Override
	public void clear() {
		getsecurityDetailGrid().setRepaint(false);
		secSymbol = null;
		// Odd columns hold the fixed labels; only the value cells are cleared
		for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
			// With seven columns, cells 0, 2, 4 and 6 are cleared.
			if (i % 2 == 0) {
				getsecurityDetailGrid().setGridCell(0, i, null);
			}
		}
		getsecurityDetailGrid().setRepaint(true);
	}

	private A00 generateA00() {
		Securities sec = SecuritiesTable.getSecBySymbol(this.secSymbol);
		// An unknown symbol yields null, and setSecSymbol passes that null on to changeMessage.
		if (sec == null) {
			return null;
		}
		A00 a00 = new A00(this.getScreen());
		a00.setSecurNo(sec.getSecNumber());
		a00.setRequestDynamic();
		return a00;
	}

	private static void getBuilderData() {
	}

	/**
	 * @return the columnSettingAll
	 */
	public String[] getColumnSettingAll() {
		return this.columnSettingAll;
	}

	/**
	 * @return the columnSetttingDefault
	 */
	public String[] getColumnSettingDefault() {
		return this.columnSetttingDefault;
	}

	/**
	 * Return the columnSettings property value.
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return this.columnSettings;
	}

	/**
	 * @return the default column settings
	 */
	public String[] getDefaultColumnSetting() {
		// Returns the current columnSettings array, the same object getColumnSettings returns.
		return this.columnSettings;
	}

	public ScsGrid getGridToSetting() {
		return this.getsecurityDetailGrid();
	}

	public String getSecSymbol() {
		return this.secSymbol;
	}

	/**
	 * Return the securityDetailGrid property value.
	 * 
	 * @return com.torrenix.awt.ScsGrid
	 */
	private com.torrenix.awt.ScsGrid getsecurityDetailGrid() {
		// The grid is built lazily on first access, and every other method reaches it through
		// here.
		if (securityDetailGrid == null) {
			try {
				securityDetailGrid = new com.torrenix.awt.ScsGrid();
				securityDetailGrid.setName("securityDetailGrid");
				// Seven columns that line up with columnSettings; their widths add up to 650
				// inside a 664-pixel-wide grid.
				String[] gridColumnSettings = {
						"SecName|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"Last|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"Change|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"PChange|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH", };
				securityDetailGrid.setColumnSettings(gridColumnSettings);
				securityDetailGrid.setRowSelectBorder(false);
				securityDetailGrid.setCustomizeGrid(false);
				securityDetailGrid.setDisableMouse(true);
				// All reads and writes use row 0.
				securityDetailGrid.setNumberOfRows(1);
				securityDetailGrid.setColumnAllowResize(true);
				securityDetailGrid.setCellSelection(false);
				securityDetailGrid.setBounds(3, 4, 664, 20);
				// With no header, the LAST, CHG and %CHG cells in columns 1, 3 and 5 act as the
				// captions.
				securityDetailGrid.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				// handleException does nothing, so a failure here still returns whatever grid was
				// created.
				handleException(ivjExc);
			}
		}
		return securityDetailGrid;
	}

	/**
	 * Exceptions passed here are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			this.setName("SecurityDetailPanel");
			this.setSize(673, 30);
			this.add(getsecurityDetailGrid(), getsecurityDetailGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the panel is registered with the grid even if adding the grid
		// failed.
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
		// setGridValue calls this object before its own try block, so it must exist before any R00
		// update.
		compare = new DPCompare(getSchema());
		getsecurityDetailGrid().setGridTextColor(getForeground("BASE1"));
		getsecurityDetailGrid().setBackground(getBackground("BASE1"));
		getsecurityDetailGrid().setGridCell(0, 1, "LAST");
		getsecurityDetailGrid().setGridCell(0, 3, "CHG");
		getsecurityDetailGrid().setGridCell(0, 5, "%CHG");
		this.setBackground(getBackground("BASE1"));
		manageParameters();
		// Shares the array with columnSettings, so a later setColumnSettings that swaps in a new
		// array leaves this on the old one.
		columnSetttingDefault = getColumnSettings();

		// Copied element by element, so columnSettingAll is a separate array from columnSettings.
		columnSettingAll = new String[this.getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}

	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			SecurityDetailPanel aSecurityDetailPanel;
			aSecurityDetailPanel = new SecurityDetailPanel();
			aFrame.add("Center", aSecurityDetailPanel);
			aFrame.setSize(aSecurityDetailPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			// Grows the frame by its insets so the frame borders do not cover the 673 by 30 panel
			// area.
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Request sending is switched off while the start symbol is applied, then switched back
		// on.
		this.setSendRequestMessage(false);
		// Security
		this.setSecSymbol(Parameter.getParameterString(this.getScreen().getPropertiesScreen(), "StartSec", ""));
		this.setSendRequestMessage(true);
	}

	@Override
	public void resize() {
		// Sizes the panel to match the grid's current size.
		this.setSize(getsecurityDetailGrid().getSize().width, getsecurityDetailGrid().getSize().height);
	}

	/**
	 * @param newColumnSetting
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		this.columnSetttingDefault = newColumnSetting;
		columnSetttingDefault = newColumnSetting;
	}

	/**
	 * @param newColumnSettings
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		this.columnSettings = newColumnSettings;
		// The column list is refreshed after the array is replaced, so setGridValue maps column
		// types from the new settings.
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * @param newColumnSetting
	 */
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	private void setGridValue(SecurityData sd) {
		if (sd == null) {
			return;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null) {
			return;
		}
		compare.setSec(sec);
		ColumnData cd = null;
		// Example: close 20.00 and last 21.50 give change 1.50; a last of 0 means no trade, and
		// the Change and PercentChange cells stay blank.
		boolean hasClosed = (sec.getClosePrice() > 0);
		boolean hasTraded = (sd.getLastSale() > 0);
		double change = sd.getLastSale() - sec.getClosePrice();
		double pChange = MathUtils.percentage(change, sec.getClosePrice());
		// Painting is suspended while cells are written and switched back on at the end, also
		// after a caught exception.
		setRepaint(false);

		try {
			for (int col = 0; col < getColumnList().size(); col++) {
				cd = this.getColumnList().getColumnData(col);
				if (cd != null) {

					// The checks are independent ifs; a column whose type matches none of them,
					// such as a label column, is left as it is.
					if (cd.getType().equalsIgnoreCase("SecName")) {
						compare.notCompare();
						compare.setText(sec.getSecName());
						compare.displayField(getsecurityDetailGrid(), 0, col);
					}
					if (cd.getType().equalsIgnoreCase("LastPrice")) {
						// The comparison against the close runs even when there was no trade,
						// although the text is then blank.
						compare.compareU(sd.getLastSale(), sec.getClosePrice());
						if (hasTraded) {
							compare.setText(KnFormat.getDouble(sd.getLastSale(), true));
						} else {
							compare.setText("");
						}
						compare.displayField(getsecurityDetailGrid(), 0, col);
					}
					if (cd.getType().equalsIgnoreCase("Change")) {
						if (hasTraded && hasClosed) {
							compare.setText(KnFormat.getDouble(change, 2, true, true));
						} else {
							compare.setText("");
						}
						compare.displayField(getsecurityDetailGrid(), 0, col);
					}
					if (cd.getType().equalsIgnoreCase("PercentChange")) {
						// A zero last sale blanks the cell before the traded-and-closed check is
						// reached.
						if (sd.getLastSale() == 0) {
							compare.setText("");
						} else if (hasTraded && hasClosed) {
							compare.setText(KnFormat.getDouble(pChange, 2, true, true) + "%");
						} else {
							compare.setText("");
						}
						compare.displayField(getsecurityDetailGrid(), 0, col);
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in SecurityDetailPanel : setGridValue");
			IFisSystem.println(e);
		}

		setRepaint(true);
	}

	public void setRepaint(boolean r) {
		getsecurityDetailGrid().setRepaint(r);
	}

	/**
	 * @param newSecSymbol
	 *            java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Example: "abc" after "ABC" counts as the same symbol, so nothing is cleared and no
		// request is sent.
		if (Compare.equalsIgnoreCase(secSymbol, newSecSymbol)) {
			return;
		}
		clear();
		secSymbol = newSecSymbol;
		// generateA00 reads secSymbol, so the symbol must be assigned before this call.
		changeMessage(0, generateA00());
	}

	public void update(Observable msg) {
		SecurityData sc = SecurityData.parse(msg);
		if (sc != null) {
			// Data last updated by any other message type is ignored here.
			if (sc.getLastUpdatedMsgType().equalsIgnoreCase("R00")) {
				setGridValue(sc);
			}
		}
	}

	/**
	 * Intentionally empty; this panel does nothing on timed updates.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
