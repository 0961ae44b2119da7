/*
 * Downloads a gzip-compressed text file from a URL and reads it line by line, splitting each line
 * on '|'. The first line must be a bracketed header naming two browsers. checkbrowserInstall picks
 * the first usable one and records it as the applet's report browser mode. That choice fixes which
 * column, 1 or 2, supplies the URL for every later line. Each later line then maps its column-0
 * key to that URL in a static table shared by all instances. loadFile returns true only when the
 * whole stream is read without a Throwable.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class ReportClientTable {
	/**
	 * Static, so every instance and every load writes into the same table; a later load adds keys
	 * or overwrites them but never clears old ones.
	 */
	private static Hashtable<String, String> reportHash = new Hashtable<String, String>();
	private String key = "";
	private String url = "";
	private String browser = "";

	public boolean loadFile(String uri, String filename) {
		boolean completed = false;
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		int i = 0, index = -1;
		boolean firstTime = true, loadData = true, checkFormat = true;
		try {
			String s, sUrlSecFile;
			if (uri.substring(uri.length() - 1).equals("/"))
				sUrlSecFile = uri + filename;
			else
				sUrlSecFile = uri + "/" + filename;

			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));

			while ((s = br.readLine()) != null) {
				loadData = true;

				// Split before the header's brackets are stripped; st is used only for data lines,
				// because the header line is never stored.
				String[] st = FieldsList.list(s, '|');

				if (firstTime) {
					// Without both brackets, header handling is skipped and index stays -1, so no
					// line of the file is stored.
					if (s.indexOf("[") != -1 && s.indexOf("]") != -1) {
						if (s != null || st[0].trim().isEmpty()) {
							s = s.replace("[", "");
							s = s.replace("]", "");
						}
					} else {
						firstTime = false;
						checkFormat = false;
						IFisSystem.println("Error report_client.gz ," + "Format invalid at line 1 : " + s);
					}

					if (checkFormat) {
						String[] str = FieldsList.list(s, '|');
						// The header needs at least three fields; with fewer, indexing throws and
						// the load ends with false.
						str[1] = str[1].trim();
						str[2] = str[2].trim();

						// Both names blank: the browser mode is cleared and index stays -1, so
						// nothing is stored.
						if (str[1].isEmpty() && str[2].isEmpty()) {
							firstTime = false;
							MainApplet.setReportBrowserMode("");
							IFisSystem.println("Error report_client.gz ," + "Browser is Blank at line 1 : " + s);
						} else {
							// Check browser1 install
							checkbrowserInstall(str[1]);

							//If Broswer 1 install and enabled.
							if (StringUtils.blank(MainApplet.getReportBrowserMode()) == false) {
								// The mode is read as checkbrowserInstall leaves it, and that
								// method sets the mode but never clears it.
								index = 1;
							} else {
								// check browser2
								checkbrowserInstall(str[2]);
								if (StringUtils.blank(MainApplet.getReportBrowserMode()) == false)
									index = 2;
							}

							if (StringUtils.blank(MainApplet.getReportBrowserMode()))
								IFisSystem.println("Error report_client.gz ," + "Browser Format invalid at line 1 : " + s);

							firstTime = false;
							// The header line itself is not put into the table.
							loadData = false;
						}
					}
				}

				if (loadData && index != -1) {
					setKey(st[0].trim());
					setUrl(st[index].trim());
					reportHash.put(getKey(), getUrl());
				}
				i++;
			}

			completed = true;
			br.close();

		} catch (Throwable ivjExc) {
			IFisSystem.println("Catch Exception in loadFile : ReportClientTable");
			IFisSystem.println(ivjExc);
		} finally {
			// Closing the outermost reader also closes the streams it wraps, so only the outermost
			// one that was opened is closed.
			try {
				if (br != null)
					br.close();
				else if (gzi != null)
					gzi.close();
				else if (di != null)
					di.close();
			} catch (Exception closeExc) {
				IFisSystem.println(closeExc);
			}
		}

		return completed;
	}

	/**
	 * Sets the mode only for CHROME or EDGE when installed, or for IE with no install check; any
	 * other name leaves the mode unchanged.
	 */
	public void checkbrowserInstall(String browser) {
		if (browser.equals("CHROME") && MainApplet.getIsChromeInstalled()) {
			MainApplet.setReportBrowserMode(browser);
		} else if (browser.equals("EDGE") && MainApplet.getIsEdgeInstalled()) {
			MainApplet.setReportBrowserMode(browser);
		} else if (browser.equals("IE")) {
			MainApplet.setReportBrowserMode(browser);
		}

		IFisSystem.println("BrowserMode : " + browser);
	}

	/**
	 * @return the reportHash
	 */
	public static Hashtable getReportClientHash() {
		return reportHash;
	}

	/**
	 * @param reprotClientHash
	 *            the reportHash to set
	 */
	public static void setReportClientHash(Hashtable reprotClientHash) {
		// Replaces the shared table for every instance.
		ReportClientTable.reportHash = reprotClientHash;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

}
