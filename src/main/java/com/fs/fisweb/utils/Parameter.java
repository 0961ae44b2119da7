/*
 * Reads named settings from an Applet or a PropertiesScreen and converts them to boolean, int,
 * String or URL text with a caller default, optionally echoing each result to the log. Any other
 * source yields no value, so the default wins.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.component.PropertiesScreen;

import java.applet.Applet;

public class Parameter
{
	public static boolean SHOW_SCR_FLAG = false;

	/**
	 * Echoes only when SHOW_SCR_FLAG is set, never for "schema", and swallows any logging failure.
	 */
	private static void checkShowScrFlag(String name, String value)
	{
		try
		{
			if (SHOW_SCR_FLAG && !name.equalsIgnoreCase("schema"))
			{
				IFisSystem.println("####" + name + "\t =\t" + value);
			}
		}
		catch (Exception e)
		{
		}
	}

	private static String getParameter(Object src, String name)
	{
		String v = null;
		if (src instanceof Applet)
		{
			v = ((Applet) src).getParameter(name);
		}
		else if (src instanceof PropertiesScreen)
		{
			v = ((PropertiesScreen) src).getParameter(name);
		}
		return v;
	}

	public static boolean getParameterBoolean(Object src, String name, boolean defaultValue)
	{
		String v = getParameter(src, name);
		boolean r = defaultValue;
		if (v == null)
			return defaultValue;

		// Matching ignores case; a value that is neither a yes word nor a no word, such as
		// "maybe", keeps defaultValue.
		if (v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("YES") || v.equalsIgnoreCase("T")
				|| v.equalsIgnoreCase("TRUE"))
		{
			r = true;
		}
		else if (v.equalsIgnoreCase("N") || v.equalsIgnoreCase("NO") || v.equalsIgnoreCase("F")
				|| v.equalsIgnoreCase("FALSE"))
		{
			r = false;
		}

		checkShowScrFlag(name, String.valueOf(r));
		return r;
	}

	public static int getParameterInt(Object src, String name, int defaultValue)
	{
		String v = getParameter(src, name);
		int r;

		try
		{
			// A missing or non-numeric value makes parseInt throw, and that falls back to
			// defaultValue.
			r = Integer.parseInt(v);
		}
		catch (Exception e)
		{
			r = defaultValue;
		}

		checkShowScrFlag(name, String.valueOf(r));
		return r;
	}

	public static String getParameterString(Object src, String name, String defaultValue)
	{
		String v = getParameter(src, name);
		// Only a missing value uses the default; an empty string is returned as it is.
		String r = (v == null ? defaultValue : v);

		checkShowScrFlag(name, String.valueOf(r));
		return r;
	}

	/**
	 * An empty value gives the default, and a value longer than seven characters that contains
	 * MainFrame.PROTOCAL is returned as it is. A value starting with "/" is appended to
	 * defaultValue, with the protocol added if defaultValue lacks it. Anything else resolves
	 * against the applet's code base, or gives null for other sources, and only this last path is
	 * echoed.
	 */
	public static String getParameterURL(Object src, String name, String defaultValue)
	{
		String v = getParameter(src, name);
		if (v == null || v.length() == 0)
			return defaultValue;

		if (v.length() > 7 && v.indexOf(MainFrame.PROTOCAL) != -1)
		{
			return v;
		}

		if (v.substring(0, 1).equals("/"))
		{
			return ((defaultValue.length() > 7 && defaultValue.indexOf(MainFrame.PROTOCAL) != -1 ? ""
					: MainFrame.PROTOCAL) + defaultValue + v);
		}

		String r = null;
		if (src instanceof Applet)
		{
			r = ((Applet) src).getCodeBase().toString() + "/" + v;
		}

		checkShowScrFlag(name, String.valueOf(r));
		return r;
	}

}
