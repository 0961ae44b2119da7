/*
 * Holds a fixed version string and a boolean flag set to true.
 */
package com.fs.fisweb.applet;

public class Version {
	protected final static String VERSION_FIS_APP = "23.0008.14.00";
	public static final boolean isReadFileUrl=true;
}
