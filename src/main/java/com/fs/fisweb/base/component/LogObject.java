package com.fs.fisweb.base.component;

/**
 * Supplies the text that Log.save writes as one line.
 */
public interface LogObject {
	public String getText();
}
