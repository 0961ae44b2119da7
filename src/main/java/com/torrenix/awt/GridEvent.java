package com.torrenix.awt;

import java.util.EventObject;

/**
 * Asks a GridListener about a row (may it take focus) or a cell (what text to paint). The source
 * is the grid.
 */
@SuppressWarnings("serial")
public class GridEvent extends EventObject {

	private int row;

	private int col = -1;

	private String content = null;

	public GridEvent(Object source, int row) {
		super(source);
		this.row = row;
	}

	public GridEvent(Object source, int row, int col, String content) {
		super(source);
		this.row = row;
		this.col = col;
		this.content = content;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return col;
	}

	/**
	 * Returns the cell text about to be painted.
	 */
	public String getContent() {
		return content;
	}
}
