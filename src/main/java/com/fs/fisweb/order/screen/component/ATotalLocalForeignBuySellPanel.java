/*
 * Shows running buy and sell totals from an RV4 order message in a four-column grid. Buy figures
 * go in column 0 and sell figures in column 2. For each side, five rows list the total, executed,
 * average price, unexecuted and cancelled values. The grid is created lazily and built once.
 * `initScreenVariable` must run before `update`, because it creates the `DPCompare` that every
 * cell write goes through. Each `update` recomputes the two unexecuted totals, which the getters
 * then expose.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.order.msg.order_web.RV4;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.util.Observable;

public class ATotalLocalForeignBuySellPanel extends BaseOrderPanel {
	/**
	 * Stays null until `initScreenVariable`; `update` writes each cell by calling `setText` then
	 * `displayField` on it.
	 */
	private DPCompare compare;
	private ScsGrid grid = null;
	private RV4 rv4;
	/**
	 * Overwritten on every successful `update`; the setters' values last only until the next
	 * message.
	 */
	private double TotalBuyUnexecVolume = 0, TotalSellUnexecVolume = 0;
	/**
	 * With the default of -1 no header effect is applied; `manageParameters` replaces it with the
	 * screen's "WindowStyle" property, keeping the current value as the fallback.
	 */
	private int winStyle = -1;

	public int numberOfRows = 5;
	/**
	 * Label and width pairs returned by `getColumnSettings`; they are separate from the grid's own
	 * four-column layout.
	 */
	private String[] columnSettings = {"T_L/F BUY,141", "T_L/F SELL,140"};

	public ATotalLocalForeignBuySellPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int row, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int row, MessageBase msg) {
		return false;
	}

	public void clear() {
		// Nulls every cell, including columns 1 and 3, which `update` never writes.
		for (int i = 0; i < getATotalLocalForeignBuySellGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getATotalLocalForeignBuySellGrid().getNumberOfColumns(); j++) {
				getATotalLocalForeignBuySellGrid().setGridCell(i, j, (String) null);
			}
		}
	}

	private ScsGrid getATotalLocalForeignBuySellGrid() {
		// Every grid access in this class goes through here, so the constructor's `initialize`
		// call builds it and later calls reuse it.
		if (grid == null) {
			try {
				grid = new ScsGrid();
				grid.setName("ATotalLocalForeignBuySellGrid");
				// Pipe-separated column specs; the untitled columns (widths 20 and 31) sit beside
				// the buy and sell columns.
				String[] gridColumnSettings = {"T_L/F  BUY|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"T_L/F  SELL|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|31|false|true|false|VARIABLEWIDTH"};
				grid.setColumnSettings(gridColumnSettings);
				grid.setHeaderHeight(20);
				grid.setRowSelectBorder(false);
				grid.setBackground(Color.black);
				grid.setForeground(Color.white);
				grid.setHeaderColor(Color.white);
				grid.setCellSelection(false);
				grid.setBounds(0, 0, 0, 0);
				grid.setHeaderBackground(Color.blue);
				grid.setRowHeight(20);

			} catch (Throwable e) {
				handleException(e);
			}
		}
		return grid;
	}

	private static void getBuilderData() {
	}

	public String[][] getClipBoardString() {
		return getATotalLocalForeignBuySellGrid().getGridString(true);
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public int getNumberOfRows() {
		return numberOfRows;
	}

	public double getTotalBuyUnexecVolume() {
		return TotalBuyUnexecVolume;
	}

	public double getTotalSellUnexecVolume() {
		return TotalSellUnexecVolume;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ATotalLocalForeignBuySellPanel");
			setSize(297, 192);
			// The grid's own name is used as its layout constraint.
			add(getATotalLocalForeignBuySellGrid(), getATotalLocalForeignBuySellGrid().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}

	}

	protected void initScreenVariable() {
		// Created here, so an `update` arriving earlier hits a null `compare` inside the try block
		// and is only logged.
		compare = new DPCompare(getSchema());

		setBackground(getBackground("BASE1"));
		getATotalLocalForeignBuySellGrid().setHeaderBackground(getBackground("TITLE1"));
		getATotalLocalForeignBuySellGrid().setHeaderColor(getForeground("TITLE1"));
		// Colours only the rows the grid has at this moment.
		for (int i = 0; i < getATotalLocalForeignBuySellGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getATotalLocalForeignBuySellGrid().getNumberOfColumns(); j++) {
				getATotalLocalForeignBuySellGrid().setCellForeColor(i, j, getForeground("FORE12"));
				getATotalLocalForeignBuySellGrid().setCellBackColor(i, j, getBackground("FORE12"));
			}
		}

		// Runs after colouring, so a positive style adds the header effect on top of the theme
		// colours.
		manageParameters();
		if (getWinStyle() > 0)
			getATotalLocalForeignBuySellGrid().setHeaderEffect(getWinStyle());
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ATotalLocalForeignBuySellPanel guiBaseOrderPanel1 = new ATotalLocalForeignBuySellPanel();
			frame.add("Center", guiBaseOrderPanel1);
			frame.setSize(guiBaseOrderPanel1.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// The insets are known only once the frame is shown, so it is grown by them to give
			// the panel its full 297x192 content area.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void resetMessage() {
	}

	public void resize() {
	}

	public void setAccID(String accID) {
	}

	public void setNumberOfRows(int newNumberOfRows) {
		numberOfRows = newNumberOfRows;
	}

	public void setRepaint(boolean isRepaint) {
		getATotalLocalForeignBuySellGrid().setRepaint(isRepaint);
	}

	public void setTotalBuyUnexecVolume(double newBuyUnexecVolume) {
		TotalBuyUnexecVolume = newBuyUnexecVolume;
	}

	public void setTotalSellUnexecVolume(double newSellUnexecAmount) {
		TotalSellUnexecVolume = newSellUnexecAmount;
	}

	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	public void update(Observable msg) {
		int irow, icol;

		// A message that doesn't parse as RV4 leaves the grid and totals untouched.
		rv4 = RV4.parse(msg);

		if (rv4 == null)
			return;

		clear();
		// Repaint is suspended so the ten cell writes appear together; the catch block doesn't
		// rethrow, so repaint is always turned back on below.
		setRepaint(false);

		try {
			compare.notCompare();
			irow = 0;
			icol = 0;

			// Unexecuted volume is what remains after execution and cancellation, e.g. total 1000,
			// executed 600, cancelled 100 gives 300.
			TotalBuyUnexecVolume = rv4.getTotalBuyVolume()
					- (rv4.getTotalBuyExecuteVolume() + rv4.getTotalBuyCancelVolume());

			compare.setText(KnFormat.getDouble(rv4.getTotalBuyVolume(), 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(rv4.getTotalBuyExecuteVolume(), 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			// Row 2 holds the average price, formatted with 4 instead of the 2 used for the volume
			// rows.
			compare.setText(KnFormat.getDouble(rv4.getTotalBuyAveragePrice(), 4));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(TotalBuyUnexecVolume, 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(rv4.getTotalBuyCancelVolume(), 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);

			irow = 0;
			// The sell side repeats the same five-row order in column 2.
			icol = 2;
			TotalSellUnexecVolume = rv4.getTotalSellVolume()
					- (rv4.getTotalSellExecuteVolume() + rv4.getTotalSellCancelVolume());

			compare.setText(KnFormat.getDouble(rv4.getTotalSellVolume(), 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(rv4.getTotalSellExecuteVolume(), 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(rv4.getTotalSellAveragePrice(), 4));			
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(TotalSellUnexecVolume, 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);
			compare.setText(KnFormat.getDouble(rv4.getTotalSellCancelVolume(), 2, true, false, 's'));
			compare.displayField(getATotalLocalForeignBuySellGrid(), irow++, icol);

		} catch (Exception e) {
			// Cells written before the failure stay visible, and the unexecuted totals may hold a
			// mix of new and old values.
			IFisSystem.println("Catch Exception in ATotalLocalForeignBuySellPanel : update");
			IFisSystem.println(e);
		}

		setRepaint(true);
	}

	public void updateBsctByTime(Object[] bsctObj) {
	}

	public void updateBsctSometimes(Object[] bsctObj) {
	}

}
