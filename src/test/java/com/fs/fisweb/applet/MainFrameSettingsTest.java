package com.fs.fisweb.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The settings file follows the rules of UrlFisFile.ini: '#' starts a comment, lines without '='
 * are skipped, names are trimmed and matched without case, and a blank value counts as absent.
 */
public class MainFrameSettingsTest {

	@Test
	public void settingsFollowTheIniRules() throws Exception {
		File f = File.createTempFile("mainframe", ".ini");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("[CONFIG]\n# comment = no\n  TcpPort =  9901  # the stand-in\nIpAddress=\nRunVersion = Trader\nrunversion = Investor\n");
		w.close();
		Hashtable<String, String> ht = MainFrame.readSettings(f.toURI().toURL());
		assertEquals("9901", ht.get("tcpport"));
		assertNull("blank value is absent", ht.get("ipaddress"));
		assertEquals("the later line wins, whatever its case", "Investor", ht.get("runversion"));
		assertFalse(ht.containsKey("[config]"));
		assertFalse(ht.containsKey("# comment"));
		assertEquals(2, ht.size());
	}
}
