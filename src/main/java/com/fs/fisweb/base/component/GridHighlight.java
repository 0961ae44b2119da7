/*
 * Extends the highlight colours and cell position from HighlightObj with the ScsGrid they apply to
 * and a text value; grid starts null, text empty.
 */
package com.fs.fisweb.base.component;

import com.torrenix.awt.ScsGrid;

public class GridHighlight extends HighlightObj {
	private ScsGrid grid;
	private String text;

	public GridHighlight() {
		super();
		grid = null;
		text = "";
	}

	public ScsGrid getGrid() {
		return grid;
	}

	public String getText() {
		return text;
	}

	public void setGrid(ScsGrid newGrid) {
		grid = newGrid;
	}

	public void setText(String newText) {
		text = newText;
	}
}
