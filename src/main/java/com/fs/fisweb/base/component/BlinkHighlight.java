package com.fs.fisweb.base.component;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;

import com.fs.fisweb.utils.IFisSystem;
import com.torrenix.awt.ScsGrid;

/**
 * Thread that blinks grid cells: each cell alternates between its normal colours (fg, bg) and
 * its blink colours (blinkFg, blinkBg) every time_delay milliseconds, until setHighlight(false)
 * or toDefaultColor ends it.
 * The cells are GridHighlight entries in getHashGridH() under Integer indexes; setHighlightObj
 * puts a single cell under index 0.
 */
public class BlinkHighlight extends Thread {

	private static final long DEFAULT_DELAY = 500;

	private Hashtable hashGridH = new Hashtable();
	private volatile boolean highlight = true;
	private boolean blinkOn = false;

	public BlinkHighlight() {
		super("BlinkHighlight");
		setDaemon(true);
	}

	/** Blinks this one cell (index 0). */
	public void setHighlightObj(GridHighlight highlightObj) {
		if (highlightObj != null)
			hashGridH.put(new Integer(0), highlightObj);
	}

	/** The blinking cells, Integer index to GridHighlight; never null. */
	public Hashtable getHashGridH() {
		return hashGridH;
	}

	/** The run flag: false ends the blinking at the next step. */
	public void setHighlight(boolean highlight) {
		synchronized (this) {
			this.highlight = highlight;
		}
		if (!highlight && isAlive() && Thread.currentThread() != this)
			interrupt();
	}

	/** Ends the blinking and draws every cell in its normal colours. */
	public void toDefaultColor() {
		synchronized (this) {
			highlight = false;
			for (Enumeration e = hashGridH.elements(); e.hasMoreElements();)
				draw((GridHighlight) e.nextElement(), false);
		}
	}

	/** Ends the blinking and draws the given cells in their normal colours. */
	public void toDefaultColor(GridHighlight[] highlights) {
		synchronized (this) {
			highlight = false;
			if (highlights == null)
				return;
			for (int i = 0; i < highlights.length; i++)
				draw(highlights[i], false);
		}
	}

	public void run() {
		while (highlight) {
			long delay;
			synchronized (this) {
				if (!highlight)
					break;
				blinkOn = !blinkOn;
				delay = 0;
				for (Enumeration e = hashGridH.elements(); e.hasMoreElements();) {
					GridHighlight gh = (GridHighlight) e.nextElement();
					draw(gh, blinkOn);
					if (gh != null && gh.getTime_delay() > 0 && (delay == 0 || gh.getTime_delay() < delay))
						delay = gh.getTime_delay();
				}
				if (delay <= 0)
					delay = DEFAULT_DELAY;
			}
			try {
				sleep(delay);
			} catch (InterruptedException e) {
				// setHighlight(false) wakes the thread; the loop test ends it
			}
		}
	}

	/** Writes the cell text in the normal or the blink colours. */
	private void draw(GridHighlight gh, boolean blink) {
		if (gh == null || gh.getGrid() == null)
			return;
		try {
			ScsGrid grid = gh.getGrid();
			Color fg = blink ? gh.getBlinkFg() : gh.getFg();
			Color bg = blink ? gh.getBlinkBg() : gh.getBg();
			int row = gh.getRow();
			int col = gh.getColoum();
			grid.setGridCell(row, col, gh.getText());
			if (fg != null)
				grid.setCellForeColor(row, col, fg);
			if (bg != null)
				grid.setCellBackColor(row, col, bg);
		} catch (Exception e) {
			IFisSystem.println("BlinkHighlight : " + e);
		}
	}
}
