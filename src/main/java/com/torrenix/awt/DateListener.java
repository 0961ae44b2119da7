package com.torrenix.awt;

import java.util.EventListener;

/**
 * Listener for dates picked in an ScsDate.
 */
public interface DateListener extends EventListener {

	void dateSelected(DateEvent evt);
}
