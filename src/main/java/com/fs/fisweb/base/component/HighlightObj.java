package com.fs.fisweb.base.component;

import java.awt.Color;

/**
 * Holds the display settings for one highlighted cell: normal and blink foreground and background
 * colours, its column and row, a status char and a delay. The colours start null and the delay
 * starts at 1000; nothing here applies them.
 */
public class HighlightObj {
	private Color fg;
	private Color bg;
	private Color blinkFg;
	private Color blinkBg;
	private int coloum;
	private int row;
	private char mkStatus;
	private long time_delay;

	public HighlightObj() {
		super();
		time_delay = 1000;
	}

	public Color getBg() {
		return bg;
	}

	public Color getBlinkBg() {
		return blinkBg;
	}

	public Color getBlinkFg() {
		return blinkFg;
	}

	public int getColoum() {
		return coloum;
	}

	public Color getFg() {
		return fg;
	}

	public char getMkStatus() {
		return mkStatus;
	}

	public int getRow() {
		return row;
	}

	public long getTime_delay() {
		return time_delay;
	}

	public void setBg(Color newBg) {
		bg = newBg;
	}

	public void setBlinkBg(Color newBlinkBg) {
		blinkBg = newBlinkBg;
	}

	public void setBlinkFg(Color newBlinkFg) {
		blinkFg = newBlinkFg;
	}

	public void setColoum(int newColoum) {
		coloum = newColoum;
	}

	public void setFg(Color newFg) {
		fg = newFg;
	}

	public void setMkStatus(char newMkStatus) {
		mkStatus = newMkStatus;
	}

	public void setRow(int newRow) {
		row = newRow;
	}

	public void setTime_delay(long newTime_delay) {
		time_delay = newTime_delay;
	}
}
