package com.fs.fisweb.base.component;

/**
 * Callback that receives a new login state as an int value.
 */
public interface LoginInterface {
	public void stateLoginChanged(int state);
}
