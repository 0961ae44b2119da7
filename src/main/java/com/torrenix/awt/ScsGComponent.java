package com.torrenix.awt;

import java.awt.Component;
import java.awt.Panel;

/**
 * Base class of the components that edit a grid cell (ScsGText, ScsGOverlayText, ScsGDate,
 * ScsGDropList, ScsGSpinner, Action). The grid attaches the component of a column through
 * ScsGrid.setColumnEditComponent, shows it over or beside the focused cell and calls startEdit
 * once per newly focused cell.
 * <p>
 * A heavyweight Panel: the grid paints itself through an off-screen image and never paints
 * lightweight children.
 */
@SuppressWarnings("serial")
public abstract class ScsGComponent extends Panel {

	/**
	 * The grid this component edits; set when the grid attaches it.
	 */
	protected ScsGrid grid = null;

	private boolean overlay = false;

	private boolean action = false;

	private boolean visiblecomp = true;

	public ScsGComponent() {
		super();
	}

	/**
	 * Called by the grid when it attaches this component.
	 */
	void setParent(ScsGrid g) {
		grid = g;
		assignedParent(g);
	}

	/**
	 * Hook called once the grid is known. Does nothing by default.
	 */
	public void assignedParent(ScsGrid g) {
	}

	/**
	 * Called once when the grid focuses a new cell of this component's column. Does nothing by
	 * default.
	 */
	public void startEdit(int row, int col) {
	}

	/**
	 * Called when the cell focus moves into, inside or out of this component's column. Does
	 * nothing by default.
	 */
	public void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {
	}

	/**
	 * The grid hands values written with setGridCell(row, col, value) to the column's edit
	 * component; by default the value is stored in the cell.
	 */
	protected void setValue(int row, int col, String value) {
		if (grid != null) {
			grid.setGridCell(row, col, value, false);
		}
	}

	/**
	 * The grid hands objects written with setCellObject(row, col, obj) to the column's edit
	 * component; by default the object is stored in the cell.
	 */
	public void setObject(int row, int col, Object obj) {
		if (grid != null) {
			grid.setCellObject(row, col, obj, false);
		}
	}

	/**
	 * True if the component is laid inside the cell (sized to the cell) rather than beside it.
	 */
	public boolean isOverlayComponent() {
		return overlay;
	}

	public void setOverlayComponent(boolean overlay) {
		this.overlay = overlay;
	}

	/**
	 * True if the grid first shows its action button and opens this component only when the
	 * button is used.
	 */
	public boolean isActionComponent() {
		return action;
	}

	public void setActionComponent(boolean action) {
		this.action = action;
	}

	/**
	 * True if the grid moves, shows and focuses this component on the focused cell.
	 */
	public boolean isVisibleComponent() {
		return visiblecomp;
	}

	public void setVisibleComponent(boolean visiblecomp) {
		this.visiblecomp = visiblecomp;
	}

	/**
	 * Closes an action component: the grid shows its action button again.
	 */
	public void showActionButton() {
		if (grid != null) {
			grid.setShowActComp();
		}
	}

	/**
	 * Enables or disables the component together with its children (an AWT Panel alone does not
	 * disable its text field).
	 */
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length; i++) {
			comps[i].setEnabled(b);
		}
	}
}
