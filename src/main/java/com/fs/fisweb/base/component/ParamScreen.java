package com.fs.fisweb.base.component;

/**
 * One "NAME=value" line of a screen's parameter file. The value is null when it was empty.
 */
public class ParamScreen {

	private String name;
	private String value;

	public ParamScreen(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
