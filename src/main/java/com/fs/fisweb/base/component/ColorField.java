package com.fs.fisweb.base.component;

import java.awt.Color;

/**
 * The foreground and background colour of one colour code of a schema (for example "BASE1").
 * A null background means "the schema's BASE1 background"; DPColor fills it in after loading.
 */
public class ColorField {

	private Color foreground;
	private Color background;

	public ColorField() {
	}

	public ColorField(Color foreground, Color background) {
		this.foreground = foreground;
		this.background = background;
	}

	/** A copy that callers may change freely; a null source gives an empty field. */
	public ColorField(ColorField source) {
		if (source != null) {
			this.foreground = source.foreground;
			this.background = source.background;
		}
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}
}
