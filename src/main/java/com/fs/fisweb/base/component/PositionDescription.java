package com.fs.fisweb.base.component;

import java.awt.Point;

/**
 * A named screen position: where a screen goes and its index. Two descriptions with the same
 * point and index are equal, so a table of them can tell a repeated position.
 */
public class PositionDescription {

	private Point point;
	private int index;

	public PositionDescription(Point point, int index) {
		this.point = point;
		this.index = index;
	}

	public Point getPoint() {
		return point;
	}

	public int getIndex() {
		return index;
	}

	public boolean equals(Object o) {
		if (!(o instanceof PositionDescription))
			return false;
		PositionDescription other = (PositionDescription) o;
		return index == other.index
			&& (point == null ? other.point == null : point.equals(other.point));
	}

	public int hashCode() {
		return 31 * index + (point == null ? 0 : point.hashCode());
	}
}
