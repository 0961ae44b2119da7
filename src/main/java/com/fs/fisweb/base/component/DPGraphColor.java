/*
 * Holds fixed chart colors: gain, loss, unchanged, grid and text colors, plus three indexed
 * palettes. Static getters return the shared arrays themselves, so changing an element affects
 * every caller. The instance getters index into those arrays.
 */
package com.fs.fisweb.base.component;

import java.awt.Color;

public class DPGraphColor {

	private final static Color[] TAColor = new Color[] { Color.cyan, Color.pink, Color.green };
	
	private final static Color[] TASubColor = new Color[] { new Color(125,180,180), Color.black, new Color(70,160,70) };
	
	private final static Color[] InfoColor = new Color[] { Color.white, Color.yellow, Color.red, Color.green,
		Color.yellow, Color.yellow, Color.yellow, Color.white, Color.cyan, Color.orange, Color.magenta,
		Color.white, Color.pink, Color.cyan };

	private final static Color cGain = Color.green;

	private final static Color cLoss = Color.red;
	
	private final static Color cSame = Color.yellow;
	
	private final static Color cGrid = Color.gray;
	
	private final static Color cPriceText = Color.yellow;
	
	private final static Color cText = Color.yellow;
	
	private final static Color cVolumeText = Color.yellow;
	
	private final static Color cMonthText = Color.white;
	
	public static final Color getCGain() {
		return cGain;
	}
	
	public static final Color getCGrid() {
		return cGrid;
	}
	
	public static final Color getCLoss() {
		return cLoss;
	}
	
	public static final Color getCMonthText() {
		return cMonthText;
	}
	
	public static final Color getCPriceText() {
		return cPriceText;
	}
	
	public static final Color getCSame() {
		return cSame;
	}
	
	public static final Color getCText() {
		return cText;
	}
	
	public static final Color getCVolumeText() {
		return cVolumeText;
	}
	
	public static final Color[] getInfoColor() {
		return InfoColor;
	}
	
	/**
	 * Any index at or past the end returns null; a negative index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Color getInfoColor(int cIndex) {
		if ((cIndex < InfoColor.length))
			return InfoColor[cIndex]; else return null;
	}

	public static final Color[] getTAColor() {
		return TAColor;
	}
	
	/**
	 * Same bounds rule as getInfoColor: null past the end, an exception for negatives.
	 */
	public Color getTAColor(int cIndex) {
		if ((cIndex < TAColor.length))
			return TAColor[cIndex]; else return null;
	}
	
	public static final Color[] getTASubColor() {
		return TASubColor;
	}
	
	/**
	 * Same bounds rule, for the three-entry sub-color palette.
	 */
	public Color getTASubColor(int cIndex) {
		if ((cIndex < TASubColor.length))
			return TASubColor[cIndex]; else return null;
	}
	
}
