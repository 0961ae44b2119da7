package com.torrenix.awt;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Tells what part of an ScsGrid lies under a point, using the grid's own layout: a border of
 * getEffectSize() pixels, the header band of getHeaderHeight(), rows of rowheight + rowgap from
 * the first displayed row, and the showing columns laid out from the left border, each
 * getWidth() + getColumnGap() wide (as paintRow and drawHeader paint them).
 */
class PointerLocation {

	/** The header band. */
	static final int AREA_HEADER = 101;

	/** A displayed row. */
	static final int AREA_ROW = 102;

	/** Inside the grid below the last displayed row. */
	static final int AREA_BELOW_ROWS = 103;

	/** Above the grid. */
	static final int AREA_ABOVE = 104;

	/** Left of the grid body. */
	static final int AREA_LEFT = 105;

	/** Right of the grid body, or over the vertical scrollbar. */
	static final int AREA_RIGHT = 106;

	/** Below the grid. */
	static final int AREA_BELOW = 112;

	/** Resize zone at the right edge of the column. */
	static final int GAP_RIGHT = 200;

	/** Resize zone at the left edge of the column: the column before it is resized. */
	static final int GAP_LEFT = 201;

	/** Width in pixels of a resize zone on each side of a column edge. */
	static final int RESIZE_ZONE = 3;

	private int row = -1;

	private int col = -1;

	private int area = -1;

	private int gap = -1;

	private Point point = new Point(-1, -1);

	/**
	 * Sets row, column and area directly, without looking at the layout.
	 */
	PointerLocation(ScsGrid grid, int row, int col, int area) {
		this.row = row;
		this.col = col;
		this.area = area;
	}

	/**
	 * Locates the point of a mouse event (in grid coordinates).
	 */
	PointerLocation(ScsGrid grid, MouseEvent e) {
		if (e != null) {
			locate(grid, e.getX(), e.getY());
		}
	}

	/**
	 * Locates a point in grid coordinates.
	 */
	PointerLocation(ScsGrid grid, int x, int y) {
		locate(grid, x, y);
	}

	private void locate(ScsGrid grid, int x, int y) {
		point = new Point(x, y);
		int effect = grid.getEffectSize();
		int header = grid.getHeaderHeight();
		int width = grid.getBounds().width;
		int height = grid.getBounds().height;
		int right = width - effect - (grid.getVerticalScrollbar() ? grid.getScrollbarWidth() : 0);
		int rowstep = grid.getRowHeight() + grid.getRowGap();

		// Row under y, whatever x is, while y lies in the body.
		int bodytop = effect + header;
		if (y >= bodytop && y < height && rowstep > 0) {
			int slot = (y - bodytop) / rowstep;
			int r = slot + grid.getDisplayFirstRow();
			if (slot < grid.getNumberOfRows() && r <= grid.getDisplayLastRow()) {
				row = r;
			}
		}

		// Column under x.
		int left = effect;
		int lastright = -1;
		int gapsize = grid.getColumnGap();
		for (int c = 0; c < grid.getNumberOfColumns(); c++) {
			Column column = grid.getColumn(c);
			if (column == null || !column.isColShowing()) {
				continue;
			}
			int next = left + column.getWidth() + gapsize;
			if (x >= left && x < next && x < right) {
				col = c;
				if (x >= next - RESIZE_ZONE) {
					gap = GAP_RIGHT;
				} else if (x < left + RESIZE_ZONE && lastright != -1) {
					gap = GAP_LEFT;
				}
				break;
			}
			lastright = next;
			left = next;
		}
		// Just past the last column: the left edge zone of the empty header rest, which resizes
		// the last full column.
		if (col == -1 && lastright != -1 && x >= lastright && x < lastright + RESIZE_ZONE && x < right) {
			gap = GAP_LEFT;
		}

		if (y < 0) {
			area = AREA_ABOVE;
		} else if (y >= height) {
			area = AREA_BELOW;
		} else if (x < effect) {
			area = AREA_LEFT;
		} else if (x >= right) {
			area = AREA_RIGHT;
		} else if (y < bodytop) {
			area = header > 0 && y >= effect ? AREA_HEADER : AREA_ABOVE;
		} else if (row != -1) {
			area = AREA_ROW;
		} else {
			area = AREA_BELOW_ROWS;
		}

		// Resize zones exist only in the header band.
		if (area != AREA_HEADER) {
			gap = -1;
		}
	}

	/**
	 * Returns the absolute row under the point, or -1.
	 */
	int getRow() {
		return row;
	}

	/**
	 * Returns the column under the point, or -1.
	 */
	int getColumn() {
		return col;
	}

	/**
	 * Returns the area code (101 header, 102 row, 103 below the rows, 104 above, 105 left, 106
	 * right, 112 below the grid), or -1.
	 */
	int getArea() {
		return area;
	}

	/**
	 * Returns 200 in the resize zone at the right edge of the column, 201 in the zone at its left
	 * edge, otherwise -1.
	 */
	int getColumnGap() {
		return gap;
	}

	/**
	 * Returns the pointer position.
	 */
	Point getPoint() {
		return point;
	}

	/**
	 * True in a resize zone of the header band.
	 */
	boolean isColumnResizeArea() {
		return area == AREA_HEADER && (gap == GAP_RIGHT || gap == GAP_LEFT);
	}

	/**
	 * True over a column of the header band, outside the resize zones.
	 */
	boolean isColumnClickArea() {
		return area == AREA_HEADER && col != -1 && gap == -1;
	}

	/**
	 * True over a displayed row.
	 */
	boolean isRowClickArea() {
		return area == AREA_ROW;
	}
}
