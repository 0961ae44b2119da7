/*
 * Reads and writes Windows registry values by reflectively calling the registry natives of the
 * platform's Preferences implementation, and separately writes a .reg file and imports it with the
 * system registry editor. Each value operation opens a key handle, queries or sets one value, and
 * closes the handle. doDirFile must run before runRegistryFile, which does nothing when the file
 * is absent.
 */
package com.fs.fisweb.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.prefs.Preferences;

public class Registry
{
	public static final int							HKEY_CURRENT_USER	= 0x80000001;
	
	public static final int							HKEY_LOCAL_MACHINE 	= 0x80000002;
	
	private static final int 						KEY_READ 			= 131097;
	
	private static final int 						KEY_ALL_ACCESS 		= 983103;
	
	public static final int							REG_SUCCESS			= 0;
	


	/**
	 * These are set once by the static block and stay null when the Preferences class lacks these
	 * methods; reads and writes then fail with NullPointerException.
	 */
	private static Method							regOpen		= null;

	private static Method 							regClose 	= null;

	private static Method 							regReadValue= null;

	private static Method 							regSetValue	= null;

	private static Preferences						userRoot 	= Preferences.userRoot();
	
	private static Preferences						systemRoot	= Preferences.systemRoot();
	
	/**
	 * The natives are looked up on the user root's class and then invoked on either root.
	 */
	private static Class < ? extends Preferences >	userClass	= userRoot.getClass();
	
	private String									pathDirReg	= "registry";
	
	/**
	 * Both paths are relative to the working directory and use a backslash separator.
	 */
	private String									pathRegistry= pathDirReg+"\\notepad.reg";

	// Reflective access to the Windows registry natives of the preferences implementation
	static 
	{
        try
        {
            regOpen = userClass.getDeclaredMethod("WindowsRegOpenKey", new Class [] {
                int.class, byte[].class, int.class
            });
            regOpen.setAccessible(true);
            regClose = userClass.getDeclaredMethod("WindowsRegCloseKey", new Class [] { int.class });
            regClose.setAccessible(true);
            regReadValue =
                        userClass.getDeclaredMethod("WindowsRegQueryValueEx", new Class [] {
                            int.class, byte[].class
                        });
            regReadValue.setAccessible(true);
            regSetValue =
                        userClass.getDeclaredMethod("WindowsRegSetValueEx", new Class [] {
                            int.class, byte[].class, byte[].class
                        });
            regSetValue.setAccessible(true);
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}
	}

	/**
	 * Builds a NUL-terminated byte string by keeping the low eight bits of each char: "ab" becomes
	 * {97, 98, 0}.
	 */
	private static byte[] toCstr(final String str)
	{
		byte[] result = new byte[str.length() + 1];
		for (int i = 0; i < str.length(); i++ )
		{
			result[i] = (byte) str.charAt(i);
		}
		result[str.length()] = 0;
		return result;
	}

	/**
	 * Picks the preferences root for the requested hive; any other ROOT value throws
	 * IllegalArgumentException, and a null result from read comes back as null.
	 */
	public static String readRegistryValue(final int ROOT, final String key, final String value)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
        Object obj = null;
        if (ROOT == Registry.HKEY_LOCAL_MACHINE)
	    {
		    obj = read(systemRoot, HKEY_LOCAL_MACHINE, key, value);
        }
		else if (ROOT == Registry.HKEY_CURRENT_USER)
        {
			obj = read(userRoot, HKEY_CURRENT_USER, key, value);
		}
		else
		{
			throw new IllegalArgumentException("hkey=" + ROOT);
		}
        if(obj != null)
        {
            return obj.toString();
        }
        else
        {
            return null;
        }
	}

	private static String read(final Preferences root, final int hkey, final String key, 
                               final String value)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		byte[] valb = null;
        String vals = null;
		// The native returns the key handle in handles[0] and a status code in handles[1].
		int[] handles = (int[]) regOpen.invoke(root, new Object [] {
			new Integer(hkey),
			toCstr(key), new Integer(KEY_READ)
		});
		valb = (byte[]) regReadValue.invoke(root, new Object [] {
			new Integer(handles[0]),
			toCstr(value)
		});
		// The bytes are decoded with the default charset, and trim drops the trailing NUL along
		// with any surrounding spaces.
		vals = (valb != null ? new String(valb).trim() : null);
        System.out.println("Registry "+key+" "+value+" = "+vals);
		regClose.invoke(root, new Object [] { new Integer(handles[0]) });
		return vals;
	}

	public static void writeRegistryValue(final int ROOT, final String key, final String value, 
                                          final Object obj)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		if (ROOT == HKEY_LOCAL_MACHINE)
		{
			write(systemRoot, HKEY_LOCAL_MACHINE, key, value, obj);
		}
		else if (ROOT == HKEY_CURRENT_USER)
		{
			write(userRoot, HKEY_CURRENT_USER, key, value, obj);
		}
		else
		{
			throw new IllegalArgumentException("hkey=" + ROOT);
		}
	}

	private static void write(final Preferences root, final int hkey, final String key,
                              final String value, final Object obj)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		int[] handles = (int[]) regOpen.invoke(root, new Object [] {
			new Integer(hkey),
			toCstr(key), new Integer(KEY_ALL_ACCESS)
		});
		// A failed open throws before any value is set, so there is no handle to close.
		if (handles[1] != REG_SUCCESS)
		{
			throw new IllegalArgumentException("rc=" + handles[1] + " key=" + key);
		}
		try
		{
		// Strings are sent NUL-terminated, and any other object is passed straight through; since
		// the native parameter is declared as byte[], anything but a byte array makes invoke throw
		// IllegalArgumentException.
		if (obj instanceof String)
        {
			regSetValue.invoke(root, new Object [] {
				new Integer(handles[0]),
				toCstr(value), toCstr(obj.toString())
			});
        }
		else
        {
			regSetValue.invoke(
					root, new Object [] {
				new Integer(handles[0]),
				toCstr(value), obj
			});
		}
		}
		finally
		{
		// Closing in finally releases the key handle even when setting the value throws.
		regClose.invoke(root, new Object [] { new Integer(handles[0]) });
		}
	}

    /**
     * Writes a REGEDIT4 file that sets font values under a current-user key, replacing any file
     * already at pathRegistry.
     */
    private void createRegistryFile() throws IOException
	{
		FileWriter fstream = new FileWriter(pathRegistry);
		BufferedWriter out = new BufferedWriter(fstream);
		StringBuilder sb = new StringBuilder();
		sb.append("REGEDIT4\n");
		sb.append("[HKEY_CURRENT_USER\\Software\\Microsoft\\Notepad]\n");
		sb.append("\"iPointSize\" = dword:64\n");
		sb.append("\"lfFaceName\" = \"Fixedsys\"\n");
		sb.append("\"lfItalic\" = dword:0\n");
		sb.append("\"lfStrikeOut\" = dword:0\n");
		sb.append("\"lfUnderline\" = dword:0\n");
		sb.append("\"lfWeight\" = dword:190\n");
		out.write(sb.toString());
		
		out.close();
	}

    /**
     * Creates the directory and the file when the directory is missing, or only the file when the
     * directory already exists; an existing file is never rewritten. A failed mkdir skips the file
     * but still returns true, and only an exception gives false.
     */
    public boolean doDirFile()
	{
		try
		{
			File dirRegistry = new File(pathDirReg);
			if (!dirRegistry.isDirectory())
			{
				if (dirRegistry.mkdir())
                {
					createRegistryFile();
                }
			}
			else
			{
				File fRegistry = new File(pathRegistry);
				if (!fRegistry.isFile())
                {
					createRegistryFile();
                }
			}
			return true;
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			return false;
		}
	}

    public boolean runRegistryFile()
	{
		try
		{
			File fRegistry = new File(pathRegistry);
			if (fRegistry.isFile())
			{
				// The /s switch imports without prompting, and waitFor blocks until the import
				// ends; its exit code is not examined.
				Process process = Runtime.getRuntime().exec("regedit /s "+pathRegistry);
				process.waitFor();
			}
			return true;
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
			return false;
		}
	}
}
