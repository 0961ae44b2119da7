package com.torrenix.awt;

import java.awt.Color;
import java.util.Vector;

/**
 * A handle on one grid row. The selection itself is kept by the grid, by row number, so any Row
 * object with the same number sees the same state.
 */
public class Row {

	private int rownumber;

	private ScsGrid grid;

	private Color backcolor = null;

	public Row(int rownumber, ScsGrid grid) {
		this.rownumber = rownumber;
		this.grid = grid;
	}

	public int getRowNumber() {
		return rownumber;
	}

	/**
	 * Returns whether the grid has this row number among its selected rows.
	 */
	public boolean isSelected() {
		synchronized (grid.selectedrows) {
			for (int x = 0; x < grid.selectedrows.size(); x++) {
				if (((Row) grid.selectedrows.elementAt(x)).getRowNumber() == rownumber) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Selects or deselects the row in the grid and refreshes it. A negative row number is never
	 * selected; a row not filled yet may be, as a panel selects its first row before its data comes.
	 */
	public void setSelected(boolean sel) {
		synchronized (grid.selectedrows) {
			if (sel) {
				if (rownumber < 0 || isSelected()) {
					return;
				}
				grid.selectedrows.addElement(this);
			} else {
				boolean found = false;
				for (int x = grid.selectedrows.size() - 1; x >= 0; x--) {
					if (((Row) grid.selectedrows.elementAt(x)).getRowNumber() == rownumber) {
						grid.selectedrows.removeElementAt(x);
						found = true;
					}
				}
				if (!found) {
					return;
				}
			}
		}
		grid.refresh();
	}

	/**
	 * Returns the row background color, or null for none.
	 */
	public Color getBackgroundColor() {
		return backcolor;
	}

	/**
	 * Returns the row's cells, one element per grid column (null where the grid holds no cell).
	 */
	public Vector getObjectCells() {
		int ncols = grid.getNumberOfColumns();
		Vector v = new Vector(ncols);
		for (int c = 0; c < ncols; c++) {
			v.addElement(grid.getCell(rownumber, c));
		}
		return v;
	}
}
