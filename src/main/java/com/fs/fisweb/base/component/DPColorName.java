/*
 * Pairs a color name with its Color value; DPColor's lookup table is built from these pairs, and
 * getColor matches names against them ignoring case.
 */
package com.fs.fisweb.base.component;

import java.awt.Color;

public class DPColorName {
	private String ivColorName;
	private Color ivColor;
	
public DPColorName () {

	}

public DPColorName (String aColorName, Color aColor) {

		setColorName(aColorName);
		setColor(aColor);
	}

public Color getColor() {
	
		return ivColor;
	}

public String getColorName() {
	
		return ivColorName;
	}

public void setColor(Color newColor) {
	
		ivColor = newColor;
	}

public void setColorName(String newColorName) {
	
		ivColorName = newColorName;
	}
}
