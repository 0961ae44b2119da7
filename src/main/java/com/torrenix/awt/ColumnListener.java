package com.torrenix.awt;

import java.util.EventListener;

/**
 * Listener for header clicks of an ScsGrid.
 */
public interface ColumnListener extends EventListener {

	void columnSelected(ColumnEvent evt);
}
