package com.fs.fisweb.base.component;

/**
 * One grid column as read from a column setting string such as
 * "OrderNumber,80,L,ORDER#,TOTAL2,FORE1": data type, width, alignment, heading text, and the
 * schema keys of its background and foreground colours.
 */
public class ColumnData {

	/** Separator of the fields in a column setting string. */
	public static String TOKEN_CHAR = ",";

	/** Horizontal alignments, with the same numbers as the grid uses. */
	public static int LEFT = 0;
	public static int CENTER = 1;
	public static int RIGHT = 2;

	private String type;
	private int width;
	private int align = LEFT;
	private String text;
	private String bgColor;
	private String fgColor;

	public ColumnData(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	/** "Left", "Center" or "Right"; the first letter is what a setting string holds. */
	public String getAlignString() {
		if (align == RIGHT)
			return "Right";
		if (align == CENTER)
			return "Center";
		return "Left";
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getFgColor() {
		return fgColor;
	}

	public void setFgColor(String fgColor) {
		this.fgColor = fgColor;
	}

	/**
	 * The grid column setting "heading|ALIGN|CENTER|width" that ScsGrid.setColumnSettings
	 * reads. The heading is the text when one is set, otherwise the type.
	 */
	public String toString() {
		String heading = (text != null) ? text : type;
		return heading + "|" + getAlignString().toUpperCase() + "|CENTER|" + width;
	}
}
