package com.torrenix.awt;

import java.util.EventObject;

/**
 * The row focus moved, or the total number of rows changed. The source is the grid.
 */
@SuppressWarnings("serial")
public class RowEvent extends EventObject {

	private int oldrow = -1;

	private int newrow = -1;

	private int totalrows = -1;

	public RowEvent(Object source, int oldrow, int newrow) {
		super(source);
		this.oldrow = oldrow;
		this.newrow = newrow;
	}

	public RowEvent(Object source, int totalrows) {
		super(source);
		this.totalrows = totalrows;
	}

	public int getOldRow() {
		return oldrow;
	}

	public int getNewRow() {
		return newrow;
	}

	/**
	 * Returns the new total of rows (for a total rows event), -1 otherwise.
	 */
	public int getTotalRows() {
		return totalrows;
	}
}
