package com.fs.fisweb.base.component;

public interface DialogInterface {
	/**
	 * Told by a BaseDialog when it is shown or closed, so the owner can block or free itself.
	 */
	public void stateDialogChanged(java.awt.Dialog source);
}
