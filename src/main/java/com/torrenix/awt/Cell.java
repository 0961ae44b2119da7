package com.torrenix.awt;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;

/**
 * One grid cell. The grid keeps its cells row-major in one Vector.
 */
public class Cell {

	private String text = null;

	private Object object = null;

	private Color backcolor = null;

	private Color forecolor = null;

	private Image image = null;

	private int imagestreach = ScsGrid.FILL;

	private boolean allowedit = true;

	private int xpos = 0;

	private int ypos = 0;

	public Cell() {
	}

	/**
	 * Copies text, object, colors, image and edit flag of another cell; null gives an empty cell.
	 */
	public Cell(Cell src) {
		if (src != null) {
			text = src.text;
			object = src.object;
			backcolor = src.backcolor;
			forecolor = src.forecolor;
			image = src.image;
			imagestreach = src.imagestreach;
			allowedit = src.allowedit;
		}
	}

	public String getCellText() {
		return text;
	}

	public void setCellText(String text) {
		this.text = text;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * Returns the cell background, or null for the grid default.
	 */
	public Color getBackColor() {
		return backcolor;
	}

	public void setBackColor(Color backcolor) {
		this.backcolor = backcolor;
	}

	/**
	 * Returns the cell text color, or null for the grid default.
	 */
	public Color getForeColor() {
		return forecolor;
	}

	public void setForeColor(Color forecolor) {
		this.forecolor = forecolor;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Returns ScsGrid.FILL to stretch the image over the cell, otherwise it is aligned.
	 */
	public int getImageStreach() {
		return imagestreach;
	}

	public void setImageStreach(int imagestreach) {
		this.imagestreach = imagestreach;
	}

	/**
	 * Returns whether the cell may take the cell focus (and so be edited).
	 */
	public boolean getAllowEdit() {
		return allowedit;
	}

	public void setAllowEdit(boolean allowedit) {
		this.allowedit = allowedit;
	}

	/**
	 * Returns a copy of the top left position where the cell was last painted.
	 */
	public Point getXYPoint() {
		return new Point(xpos, ypos);
	}

	public void setXYPoint(int x, int y) {
		xpos = x;
		ypos = y;
	}
}
