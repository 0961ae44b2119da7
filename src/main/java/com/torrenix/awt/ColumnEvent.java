package com.torrenix.awt;

import java.util.EventObject;

/**
 * A column header was clicked. The source is the grid.
 */
@SuppressWarnings("serial")
public class ColumnEvent extends EventObject {

	private int col;

	public ColumnEvent(Object source, int col) {
		super(source);
		this.col = col;
	}

	public int getColumn() {
		return col;
	}
}
