package com.torrenix.awt;

import java.util.EventListener;

/**
 * Listener for cell text changes and cell focus moves of an ScsGrid.
 */
public interface CellListener extends EventListener {

	void cellChanged(CellEvent evt);

	void cellSelected(CellEvent evt);
}
