package com.torrenix.awt;

import java.util.EventListener;

/**
 * Lets one listener control an ScsGrid: which rows may take focus and what text a cell paints.
 */
public interface GridListener extends EventListener {

	/**
	 * Returns false to keep the focus off the row.
	 */
	boolean allowRowFocus(GridEvent evt);

	/**
	 * Returns the text to paint for the cell, null to paint nothing.
	 */
	String paintCell(GridEvent evt);
}
