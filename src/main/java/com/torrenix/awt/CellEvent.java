package com.torrenix.awt;

import java.util.EventObject;

/**
 * A cell of the grid changed its text, or the cell focus moved. The source is the grid.
 */
@SuppressWarnings("serial")
public class CellEvent extends EventObject {

	private int oldrow;

	private int oldcol;

	private int newrow;

	private int newcol;

	private String oldvalue = null;

	private String newvalue = null;

	/**
	 * A change of the text of cell (row, col); old and new position are both that cell.
	 */
	public CellEvent(Object source, int row, int col, String oldvalue, String newvalue) {
		super(source);
		this.oldrow = row;
		this.oldcol = col;
		this.newrow = row;
		this.newcol = col;
		this.oldvalue = oldvalue;
		this.newvalue = newvalue;
	}

	/**
	 * A move of the cell focus; -1 means no cell.
	 */
	public CellEvent(Object source, int oldrow, int oldcol, int newrow, int newcol) {
		super(source);
		this.oldrow = oldrow;
		this.oldcol = oldcol;
		this.newrow = newrow;
		this.newcol = newcol;
	}

	public int getOldRow() {
		return oldrow;
	}

	public int getOldColumn() {
		return oldcol;
	}

	public int getNewRow() {
		return newrow;
	}

	public int getNewColumn() {
		return newcol;
	}

	/**
	 * Returns the text before a change, null for a focus move.
	 */
	public String getOldValue() {
		return oldvalue;
	}

	/**
	 * Returns the text after a change, null for a focus move.
	 */
	public String getNewValue() {
		return newvalue;
	}
}
