/*
 * Holds a selected grid and a point on it as a mutable pair with plain getters and setters;
 * nothing links the two values or checks them.
 */
package com.fs.fisweb.utils;

import com.torrenix.awt.ScsGrid;

import java.awt.Point;

public class PutthroughPoint
{

	private ScsGrid	SelectedGrid;
	private Point	SelectedPoint;

	public ScsGrid getSelectedGrid()
	{
		return SelectedGrid;
	}

	public Point getSelectedPoint()
	{
		return SelectedPoint;
	}

	public void setSelectedGrid(ScsGrid newSelectedGrid)
	{
		SelectedGrid = newSelectedGrid;
	}

	public void setSelectedPoint(Point newSelectedPoint)
	{
		SelectedPoint = newSelectedPoint;
	}
}
