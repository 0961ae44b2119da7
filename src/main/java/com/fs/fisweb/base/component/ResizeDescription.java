/*
 * A mutable holder for one component's layout and scaling values: its location, size and font
 * size, an inner sub-area with its own location, size, width and height, row and column gaps, a
 * header height, grid font sizes, column size settings and three temporary multipliers. Every
 * method is a plain getter or setter with no checks and no copying, so arrays, Point and Dimension
 * objects are shared by reference with whoever set or reads them. Int fields start at zero, object
 * and array fields at null, and the three multipliers at 1.
 */
package com.fs.fisweb.base.component;

import java.awt.Dimension;
import java.awt.Point;

public class ResizeDescription {
	private Point subLocation;
	private Dimension subSize;
	/**
	 * These two ints are stored apart from subSize, so setting one does not change the other and
	 * callers must keep them in step themselves.
	 */
	private int subHeight = 0,subWidth=0;
	
	private Point location;
	private Dimension size;
	private int fontSize = 0;
	
	private int rowGap = 0;
	private int colGap = 0;
	
	private int headHeight = 0;
	
	//column size settings
	private String [] columnSettings = null;
	//temporary column size settings
	private String [] tmpColSettings = null;
	//font Size for all Grid text
	private int gridTextFontSize = 0;
	//font Size for header
	private int headerFontSize = 0;
	//font Size for only selected row
	private int rowSelectFontSize = 0;
	
	
	//temporary resize multipliers
	private double tmpMulx = 1,tmpMuly = 1,tmpMulf = 1;
	
	public int getColGap() {
		return colGap;
	}

	/**
	 * Returns the stored array itself, so changes made to its elements are seen by every holder of
	 * this description.
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getGridTextFontSize() {
		return gridTextFontSize;
	}
	public int getHeaderFontSize() {
		return headerFontSize;
	}
			
	public int getHeadHeight() {
		return headHeight;
	}

	/**
	 * Null until setLocation is called, since no constructor sets it.
	 */
	public Point getLocation() {
		return location;
	}

	public int getRowGap() {
		return rowGap;
	}

	public int getRowSelectFontSize() {
		return rowSelectFontSize;
	}

	public Dimension getSize() {
		return size;
	}

	public int getSubHeight() {
		return subHeight;
	}

	public Point getSubLocation() {
		return subLocation;
	}

	public Dimension getSubSize() {
		return subSize;
	}

	public int getSubWidth() {
		return subWidth;
	}

	/**
	 * Kept separately from columnSettings, so setting one array leaves the other untouched.
	 */
	public String[] getTmpColSettings() {
		return tmpColSettings;
	}

	public double getTmpMulf() {
		return tmpMulf;
	}

	public double getTmpMulx() {
		return tmpMulx;
	}

	public double getTmpMuly() {
		return tmpMuly;
	}

	public void setColGap(int newColGap) {
		colGap = newColGap;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}

	public void setFontSize(int newFontSize) {
		fontSize = newFontSize;
	}

	public void setGridTextFontSize(int newGridTextFontSize) {
		gridTextFontSize = newGridTextFontSize;
	}
	public void setHeaderFontSize(int newHeaderFontSize) {
		headerFontSize = newHeaderFontSize;
	}
	public void setHeadHeight(int newHeadHeight) {
		headHeight = newHeadHeight;
	}

	/**
	 * Keeps the caller's Point reference, so later changes to that Point show through getLocation.
	 */
	public void setLocation(Point newLocation) {
		location = newLocation;
	}

	public void setRowGap(int newRowGap) {
		rowGap = newRowGap;
	}

	public void setRowSelectFontSize(int newRowSelectFontSize) {
		rowSelectFontSize = newRowSelectFontSize;
	}

	/**
	 * Keeps the caller's Dimension reference; it is not copied.
	 */
	public void setSize(Dimension newSize) {
		size = newSize;
	}

	public void setSubHeight(int newSubHeight) {
		subHeight = newSubHeight;
	}

	public void setSubLocation(Point newSubLocation) {
		subLocation = newSubLocation;
	}

	public void setSubSize(Dimension newSubSize) {
		subSize = newSubSize;
	}

	public void setSubWidth(int newSubWidth) {
		subWidth = newSubWidth;
	}

	public void setTmpColSettings(String[] newTmpColSettings) {
		tmpColSettings = newTmpColSettings;
	}

	/**
	 * The multipliers start at 1, so any that is never set scales by one.
	 */
	public void setTmpMulf(double newTmpMulf) {
		tmpMulf = newTmpMulf;
	}

	public void setTmpMulx(double newTmpMulx) {
		tmpMulx = newTmpMulx;
	}

	public void setTmpMuly(double newTmpMuly) {
		tmpMuly = newTmpMuly;
	}

	


}
