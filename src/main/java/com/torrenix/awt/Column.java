package com.torrenix.awt;

/**
 * Settings of one grid column: heading, width, alignment, visibility and the edit component.
 * Changes that affect the layout are passed on to the owning grid.
 */
public class Column implements ScsColumn {

	private static boolean selectable = true;

	private ScsGrid parent = null;

	private String heading = "";

	private int width = 0;

	private int preferredwidth = 0;

	private int widthtype = ScsGrid.FIXEDWIDTH;

	private int halign = ScsGrid.LEFT;

	private int valign = ScsGrid.CENTER;

	private boolean wrap = false;

	private boolean visible = true;

	private boolean hidden = false;

	private boolean freeze = false;

	private boolean colshowing = false;

	private boolean partial = false;

	private int datatype = 0;

	private ScsGComponent editcomp = null;

	public Column() {
	}

	/**
	 * Sets whether columns may be selected. Kept for the callers; the grid does not read it.
	 */
	public static void setSelectable(boolean s) {
		selectable = s;
	}

	/**
	 * Keeps the grid that owns the column.
	 */
	public void setParent(ScsGrid grid) {
		parent = grid;
	}

	private void refreshParent() {
		if (parent != null) {
			parent.refresh();
		}
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
		refreshParent();
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Sets the width (and preferred width) and lets the grid refit.
	 */
	public void setWidth(int width) {
		setWidth(width, true);
	}

	/**
	 * Sets the width. With update true the preferred width follows and the grid refits its
	 * width; with false only the width changes (used by the grid's own refitting).
	 */
	public void setWidth(int width, boolean update) {
		this.width = width;
		if (update) {
			preferredwidth = width;
			if (parent != null) {
				parent.setGridWidth();
				parent.refresh();
			}
		}
	}

	/**
	 * Returns the width used as proportion when the grid fits variable columns.
	 */
	public int getPreferredWidth() {
		return preferredwidth;
	}

	public void setPreferredWidth(int preferredwidth) {
		this.preferredwidth = preferredwidth;
	}

	/**
	 * Returns 0 for a fixed width column, 1 for a variable width column.
	 */
	public int getWidthType() {
		return widthtype;
	}

	public void setWidthType(int widthtype) {
		this.widthtype = widthtype;
	}

	/**
	 * Returns ScsGrid.LEFT, CENTER or RIGHT.
	 */
	public int getHorizontalAlign() {
		return halign;
	}

	public void setHorizontalAlign(int halign) {
		this.halign = halign;
		refreshParent();
	}

	/**
	 * Returns ScsGrid.TOP, CENTER or BOTTOM.
	 */
	public int getVerticalAlign() {
		return valign;
	}

	public void setVerticalAlign(int valign) {
		this.valign = valign;
		refreshParent();
	}

	public boolean getWrap() {
		return wrap;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		refreshParent();
	}

	public boolean getVisible() {
		return visible;
	}

	/**
	 * Shows or removes the column; the grid refits its width.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (parent != null) {
			parent.setGridWidth();
			parent.refresh();
		}
	}

	public boolean getFreeze() {
		return freeze;
	}

	public void setFreeze(boolean freeze) {
		this.freeze = freeze;
	}

	/**
	 * Returns whether the column is scrolled off to the left.
	 */
	public boolean getHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Returns whether the column was laid out on screen at the last layout.
	 */
	public boolean isColShowing() {
		return colshowing;
	}

	public void setColShowing(boolean colshowing) {
		this.colshowing = colshowing;
	}

	/**
	 * Returns whether the column is only partly on screen.
	 */
	public boolean getPartial() {
		return partial;
	}

	public void setPartial(boolean partial) {
		this.partial = partial;
	}

	/**
	 * Returns the data type: 0 none, 1 TEXT, 2 TEXT_U, 3 VOLUME, 4 PRICE, 5 SIDE, 6 CONDITION,
	 * 7 DATE, 8 NVDR, 9 ORDERTYPE, 10 SUBBRK, 11 PASSWD.
	 */
	public int getDataType() {
		return datatype;
	}

	public void setDataType(int datatype) {
		this.datatype = datatype;
	}

	public ScsGComponent getEditComponent() {
		return editcomp;
	}

	/**
	 * Sets the component that edits the column's cells. If the column already belongs to a grid
	 * the component is attached to it at once, and a replaced component that no other column
	 * uses is taken off the grid.
	 */
	public void setEditComponent(ScsGComponent ec) {
		ScsGComponent old = editcomp;
		editcomp = ec;
		if (parent != null) {
			if (old != null && old != ec && old.getParent() == parent && !usedByOtherColumn(old)) {
				parent.remove(old);
			}
			if (ec != null && ec != old) {
				parent.setColumnEditComponent(ec);
			}
		}
	}

	private boolean usedByOtherColumn(ScsGComponent comp) {
		for (int c = 0; c < parent.getNumberOfColumns(); c++) {
			Column col = parent.getColumn(c);
			if (col != null && col != this && col.getEditComponent() == comp) {
				return true;
			}
		}
		return false;
	}
}
