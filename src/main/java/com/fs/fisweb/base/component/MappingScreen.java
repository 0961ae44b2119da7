/*
 * Downloads a zipped screen configuration from the URL in pathCfg into the applet's local folder,
 * reads each zip entry as NAME=value lines, and caches the result as a table of PropertiesScreen
 * keyed by the entry name up to its first dot. getPropertiesScreen is the entry point: it reloads
 * the whole table when no table is cached or the requested screen is missing from it. For that
 * reason pathCfg must be set, through the constructor or setPathCfg, before the first lookup. The
 * table, the load flag and the path are static, so every instance shares them.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.utils.IFisSystem;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MappingScreen {
	public static Hashtable hashT;

	public static boolean loadScr = false;
	public static String pathCfg;

	public  MappingScreen(){}
	public  MappingScreen(String path){
		pathCfg = path;
	}
	
	/**
	* ##############################################################
	* getPropertiesScreen
	* @param ScreenName String
	* @return PropertiesScreen
	* ##############################################################
	*/
	public static synchronized PropertiesScreen getPropertiesScreen(String ScreenName) {
		// The flag is worked out again on every call, so a name that is not in the current table
		// forces a full download and reload each time it is asked for.
		if(hashT!=null){
			if (hashT.containsKey(ScreenName)) {
				loadScr = true;
			} else {
				loadScr = false;
			}
		}

		if (!loadScr) {
			hashT = loadScr(pathCfg );
		}
		// Gives null when the load failed before a table was built, or when the name is still
		// absent after the reload.
		return hashT == null ? null : (PropertiesScreen) hashT.get(ScreenName);
	}

	/**
	* ##############################################################
	* loadScr
	* @param UrlFile String
	* @return Hashtable
	* ##############################################################
	*/
	private static Hashtable<String, PropertiesScreen> loadScr(String UrlFile) {

		Hashtable<String, PropertiesScreen> ht = null;
		MainApplet applet = MsgManager.getInstance().getApplet();
		if (!applet.isDirExist()) {
			applet.createLocalPath();
		}
		// The local file takes the last path segment of the URL; for example "cfg/screens.zip"
		// becomes the local path plus "screens.zip".
		String fName = applet.getLocalPath() + UrlFile.substring(UrlFile.lastIndexOf("/") + 1);
		
		//Delete old screen configuration file.
		File f = new File(fName);
		// If the URL then cannot be opened, no local file exists, the zip read below fails with an
		// IOException, and the method returns null.
		if(f.exists()){
			f.delete();
		}
		
		InputStream iIs = null;
		FileOutputStream oFos = null;
		try {
			URL iUrl = new URL(UrlFile);

			iIs = new DataInputStream(iUrl.openStream());
			if (!applet.isDirExist()) {
				applet.createLocalPath();
			}
			File oF = new File(fName);
			oFos = new FileOutputStream(oF);
			byte[] b = new byte[4096];
			int len = 0;
			while ((len = iIs.read(b)) != -1) {
				oFos.write(b, 0, len);
			}
			
			oFos.close();
			iIs.close();
		} catch (MalformedURLException ex) {
			IFisSystem.println(UrlFile + ".scr is unknown protocol.");
		} catch (IOException e) {
			IFisSystem.println("IOException while download.");
		} finally {
			// Closes both streams even when the copy stops partway through.
			closeQuietly(oFos);
			closeQuietly(iIs);
		}
		
		String lastScrFileLoaded = null;
		String line = null;
		FileInputStream iFis = null;
		ZipInputStream iZis = null;
		try {
			String name;
			String value;
			iFis = new FileInputStream(fName);
			iZis = new ZipInputStream(iFis);
			ZipEntry iZe = iZis.getNextEntry();
			boolean tagFlag = false;
			ht = new Hashtable();
			Vector vec;
			InputStreamReader iIsr;
			BufferedReader iBr;
			 // Each zip entry becomes one PropertiesScreen. The readers wrap the shared zip
			 // stream, which yields only the current entry's bytes until getNextEntry is called.
			 do { 
				 lastScrFileLoaded = iZe.getName();
				 vec = new Vector();
					iIsr = new InputStreamReader(iZis);
					iBr = new BufferedReader(iIsr);

					while ((line = readLn(iBr)) != null) {

						if (line.trim().length() == 0) {
							continue;
						}

						if (line.trim().charAt(0) == '#') {
							continue;
						}

						tagFlag = false;

						// lines holding a tag are skipped
						if (line.indexOf("<") >= 0 && line.indexOf(">") >= 0) {
							tagFlag = true;
						}

						if (!tagFlag) {
							line = line.trim();

							// Names are uppercased to match PropertiesScreen's uppercase lookup.
							// The split is at the first '=', so "TITLE=a=b" gives name "TITLE" and
							// value "a=b".
							name = line.substring(0, line.indexOf("=")).toUpperCase().trim();

							value = line.substring(line.indexOf("=") + 1, line.length()).trim();
							// An empty value is stored as null, so "KEY=" reads the same as a
							// missing key in getParameter.
							if (value.length() == 0) {
								value = null;
							}
							vec.addElement(new ParamScreen(name, value));
						}

					}
					
					// The key is the entry name up to its first dot, so "Order.scr" is stored
					// under "Order". A later entry with the same key replaces the earlier one.
					ht.put( iZe.getName().substring(0, iZe.getName().indexOf(".")) ,new PropertiesScreen(vec));
		     } while ((iZe = iZis.getNextEntry()) != null);
			 iBr.close();
			 iIsr.close();
			 iZis.close();
			 iFis.close();
		} catch (IOException io) {
			io.printStackTrace();
			IFisSystem.println("Not found Config Screen File.");
		} catch (Exception e) {
			IFisSystem.println(e);
			IFisSystem.println("MappingScreen : Error loading : " + lastScrFileLoaded + " : At line :[" + line + "]");
		} finally {
			closeQuietly(iZis);
			closeQuietly(iFis);
		}
		return ht;
	}

	/**
	 * Turns an IOException into null, so the read loop simply ends that entry.
	 */
	public static String readLn(BufferedReader newBr) {
		try {
			return newBr.readLine();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void setPathCfg(String path){
		pathCfg = path;
	}
}
