package com.fs.fisweb.base.screen.component;

/**
 * The row label beside a grid row's check box; it shows the row's operation letter
 * (for example H, C or P), centred.
 */
public class LabelFields extends java.awt.Label {

	public LabelFields() {
		super("", java.awt.Label.CENTER);
	}
}
