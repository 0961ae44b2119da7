/*
 * Shows locked-stock rows (account, stock, buy and sell flags) in a grid and pages through a
 * LockStock array, with StartIndex as the first shown entry and NumberOfRows visible rows. The
 * grid is built lazily by getLockStockGrid, which initialize adds to the panel before it attaches
 * the mouse listener. A mouse press goes through IvjEventHandler and connEtoC1 to
 * MousePressed_LockStockGrid, which re-dispatches it as a key event. Data set with
 * setLockStockData is drawn only when update runs, directly or through setStartIndex.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.order.data.LockStock;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.InputKey;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ALockStockGridPanel extends BaseOrderPanel implements ColumnSelectable{
	/**
	 * Assigned only inside getLockStockGrid; the rest of the class reaches the grid through that
	 * getter.
	 */
	private ScsGrid ivjLockStockGrid = null;
	/**
	 * setLockStockData replaces null with an empty array, so update can read length without a null
	 * check.
	 */
	private LockStock LockStockData[] = {};
	/**
	 * Index into LockStockData of the entry drawn in grid row 0; MousePressed_LockStockGrid also
	 * adds it to the clicked row.
	 */
	private int StartIndex;
	private int NumberOfRows;
	/**
	 * Each entry starts with one of the type constants below, which update matches against
	 * ColumnData.getType() to pick what text a column shows.
	 */
	private String ColumnSettings[] =
		{
			ALockStockGridPanel._ACCOUNT + ",120,C,Account",
			ALockStockGridPanel._STOCK + ",140,C,Stock",
			ALockStockGridPanel._BUY_FLAG + ",66,C,CanBuy",
			ALockStockGridPanel._SELL_FLAG + ",66,C,CanSell" };

	public static final String _ACCOUNT = "ACCOUNT";
	public static final String _STOCK = "STOCK";
	public static final String _BUY_FLAG = "BUYFLAG";
	public static final String _SELL_FLAG = "SELLFLAG";

	/**
	 * Filled by initScreenVariable; the array is an element-by-element copy of ColumnSettings at
	 * that moment.
	 */
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	/**
	 * Only presses that come from the grid are acted on; the other mouse callbacks do nothing.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {}
		public void mouseEntered(java.awt.event.MouseEvent e) {}
		public void mouseExited(java.awt.event.MouseEvent e) {}
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == ALockStockGridPanel.this.getLockStockGrid())
				connEtoC1(e);
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {}
	}
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	public ALockStockGridPanel() {
		super();
		initialize();
	}
	
	protected boolean checkCancelMessage(int keyAt, MessageBase msgBase) {
		return false;
	}

	protected boolean checkRequestMessage(int keyAt, MessageBase msgBase) {
		return false;
	}

	public void clear() {
	}

	/**
	 * Any Throwable from the click handler goes to handleException, which has an empty body here,
	 * so the error is dropped.
	 */
	private void connEtoC1(MouseEvent arg1) {
		try {
			MousePressed_LockStockGrid(arg1);
			return;
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private static void getBuilderData() {
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return ColumnSettings;
	}

	public String[] getDefaultColumnSetting() {
		return ColumnSettings;
	}

	public ScsGrid getGridToSetting() {
		return getLockStockGrid();
	}

	public LockStock[] getLockStockData() {
		return LockStockData;
	}

	/**
	 * Built once; the single placeholder column is replaced when setColumnSettings applies
	 * ColumnSettings.
	 */
	private ScsGrid getLockStockGrid() {
		if (ivjLockStockGrid == null) {
			try {
				ivjLockStockGrid = new com.torrenix.awt.ScsGrid();
				ivjLockStockGrid.setName("LockStockGrid");
				{
					String colStr = "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH";
					String[] grdStr = {colStr};
					ivjLockStockGrid.setColumnSettings(grdStr);
				}
				ivjLockStockGrid.setSelectedBlankRow(false);
				ivjLockStockGrid.setCustomizeGrid(false);
				ivjLockStockGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 14));
				ivjLockStockGrid.setCellSelection(false);
				ivjLockStockGrid.setLocation(0, 0);
				// ivjLockStockGrid is already assigned, so the getLockStockGrid calls made through
				// resize return this grid instead of building another.
				setColumnSettings(ColumnSettings);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLockStockGrid;
	}

	public int getNumberOfRows() {
		return NumberOfRows;
	}

	public int getStartIndex() {
		return StartIndex;
	}

	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		getLockStockGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * The layout is null, so the grid keeps its explicit location at the top-left corner.
	 */
	private void initialize() {
		try {
			setName("ALockStockGridPanel");
			setFont(new Font("dialog", Font.BOLD, 12));
			setLayout(null);
			setSize(426, 240);
			add(getLockStockGrid(), getLockStockGrid().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Outside the try, so it runs even when an earlier setup step threw.
		getGridToSetting().setColumnSelectTable(ALockStockGridPanel.this);
	}

	/**
	 * Colors come from the "TITLE1" keys for the header and the "BASE1" keys for selected rows.
	 */
	protected void initScreenVariable() {
		getLockStockGrid().setHeaderBackground(getBackground("TITLE1"));
		getLockStockGrid().setHeaderColor(getForeground("TITLE1"));

		getLockStockGrid().setRowSelectColor(getForeground("BASE1"));
		getLockStockGrid().setRowSelectBackgroundColor(getBackground("BASE1"));

		setColumnSettings(ColumnSettings);
		// columnSettingDefault refers to the same array as ColumnSettings, so in-place changes to
		// either show in both, unlike columnSettingAll.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}

	}
	
	/**
	 * Standalone frame for viewing the panel; insets are read after show and then added to the
	 * size so the panel area keeps its own size.
	 */
	public static void main(String[] args) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			ALockStockGridPanel aALockStockGridPanel;
			aALockStockGridPanel = new ALockStockGridPanel();
			aFrame.add("Center", aALockStockGridPanel);
			aFrame.setSize(aALockStockGridPanel.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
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
				"Exception occurred in main() of "
					+ "com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	// Turns a click into a key-pressed event whose key code is the clicked data row index
	public void MousePressed_LockStockGrid(MouseEvent mouseEvent) {
		// E.g. y 45, row height 20 and StartIndex 10 give key code 2 + 10 = 12
		KeyEvent keyEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, mouseEvent.getPoint().y / getLockStockGrid().getRowHeight() + StartIndex, '.');
		// The synthetic event has this panel as its source, no modifiers and '.' as its key char.
		InputKey.callDispatchEventKey(this, keyEvent);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void resetMessage() {
	}

	/**
	 * E.g. a grid 426 wide and 250 high gives a panel 426 by 240.
	 */
	public void resize() {
		setSize(getLockStockGrid().getSize().width, getLockStockGrid().getSize().height - 10);
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Unlike setColumnSettings, this stores the array without refreshing the column list or
	 * resizing.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		ColumnSettings = newColumnSetting;
	}

	/**
	 * The array must be stored before refreshColumnDataList so the refreshed column list reflects
	 * it, and resize comes last so the panel follows the grid.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		ColumnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}

	public void setHeaderEffect(int style) {
		getLockStockGrid().setHeaderEffect(style);
		getLockStockGrid().refresh();
	}

	/**
	 * Does not redraw; call update or setStartIndex to show the new data.
	 */
	public void setLockStockData(LockStock[] newLockStockData) {
		if (newLockStockData == null)
			LockStockData = new LockStock[0];
		else
			LockStockData = newLockStockData;
	}

	/**
	 * update draws exactly this many grid rows, so keep it in step with the grid's row count set
	 * here.
	 */
	public void setNumberOfRows(int newNumberOfRows) {
		NumberOfRows = newNumberOfRows;
		getLockStockGrid().setNumberOfRows((newNumberOfRows));
		resize();
	}

	public void setRepaint(boolean r) {
		getLockStockGrid().setRepaint(r);
	}

	/**
	 * Redraws at once so the grid shows the entries from the new start.
	 */
	public void setStartIndex(int newStartIndex) {
		StartIndex = newStartIndex;
		update();
	}

	/**
	 * Rows beyond the data are filled from an empty LockStock so old text is overwritten; e.g. 3
	 * entries, StartIndex 1 and 4 rows put entries 1 and 2 in rows 0 and 1 and blanks in rows 2
	 * and 3. Repainting is off while cells are filled and is turned back on even after a caught
	 * Exception.
	 */
	public void update() {
		setRepaint(false);
		
		try {
			int index = StartIndex;
			int maxIndex = LockStockData.length;
			LockStock blankLs = new LockStock();
			LockStock showLs = null;

			int colCount = getColumnList().size();
			// One DPCompare is reused for every cell: its text is set per column and then written
			// to the grid by displayField.
			DPCompare cp = new DPCompare(getScreen().getApplet().getSchema());
			ColumnData cd = null;
			cp.setForeground(getForeground("BASE1"));
			cp.setBackground(getBackground("BASE1"));
			
			for (int row = 0; row < NumberOfRows; row++) {
				if (index < maxIndex){
					showLs = LockStockData[index++];	
				} else {
					showLs = blankLs;
				}
				for (int col = 0; col < colCount; col++) {
					cd = getColumnList().getColumnData(col);
					if (cd.getType().equals(_ACCOUNT)) {
						cp.setText(showLs.getAccount());
					} else if (cd.getType().equals(_STOCK)) {
						cp.setText(showLs.getSecurity());
					} else if (cd.getType().equals(_BUY_FLAG)) {
						// blank rows show no flag
						if(showLs.getAccount() == null){
							cp.setText("");
						}else{
							cp.setText(showLs.getBuyFlag());
						}						
					} else if (cd.getType().equals(_SELL_FLAG)) {
						if(showLs.getAccount() == null){
							cp.setText("");
						}else{
							cp.setText(showLs.getSellFlag());						
						}
					}

					// Writes the text at the grid row and column index, which match the column
					// list order.
					cp.displayField(getLockStockGrid(), row, col);
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ALockStockGridPanel : update");
			IFisSystem.println(e);
		}
		setRepaint(true);
	}

	public void update(Observable msg) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
