package com.torrenix.awt;

/**
 * Column information seen by the edit components.
 */
public interface ScsColumn {

	/**
	 * Returns the component that edits the cells of the column, or null.
	 */
	ScsGComponent getEditComponent();
}
