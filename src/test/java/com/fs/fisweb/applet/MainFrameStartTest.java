package com.fs.fisweb.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

/**
 * Starts MainFrame (investor settings) against the stand-in server and checks that the program
 * connects, reads FuncConfig.xml and the screen settings, and shows the menu with the status line.
 */
public class MainFrameStartTest {

	@Test
	public void investorStartReachesTheMenu() throws Exception {
		RunningProgram p = RunningProgram.start("Investor");
		BaseScreen menu = p.waitForMenu();
		assertEquals("BHelpMenuScreen", menu.getScreenName());
		MainApplet applet = p.getApplet();
		assertTrue("connected", applet.getMsgM().isConnected());
		// sized before init: the screens are scaled by the applet size
		assertEquals(800, applet.getWidth());
		assertEquals(600, applet.getHeight());
		p.waitForScreen("AStatusLineScreen");
		// the F1 key of FuncConfig.xml is the one that leads to the menu
		assertEquals("F1", p.keyOf("BHelpMenuScreen"));
		p.screenshot(new File("target/test-run/menu.png"));
	}
}
