package com.torrenix.awt;

import java.util.EventListener;

/**
 * Listener for row focus moves and row count changes of an ScsGrid.
 */
public interface RowListener extends EventListener {

	void rowGotFocus(RowEvent evt);

	void totalRows(RowEvent evt);
}
