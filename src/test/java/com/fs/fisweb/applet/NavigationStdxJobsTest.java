package com.fs.fisweb.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

/**
 * The Fisstdx key set (FuncConfigStdx.xml): its menu SHelpMenuScreen lists the
 * function keys in four groups (plain, Shift, Ctrl, Alt), and the keys open their screens.
 */
public class NavigationStdxJobsTest {

	@Test
	public void stdxMenuListsTheKeysThatOpenTheScreens() throws Exception {
		RunningProgram p = RunningProgram.startWithSettings("Investor",
				new String[] { "FuncConfig = " + getClass().getResource("/conf/FuncConfigStdx.xml") });
		BaseScreen menu = p.waitForMenu();
		assertEquals("SHelpMenuScreen", menu.getScreenName());
		String rows = RunningProgram.gridRows(menu).toString();
		assertTrue(rows, rows.contains("F4    Best Price|F4    Market 9|F4    Account 3|F4,"));
		// a key with nothing mapped leaves the menu up
		p.pressKeys("Ctrl+F12");
		Thread.sleep(500);
		assertTrue(menu.isShowing());
		p.pressKeys("F4");
		p.waitForScreen("ABestPriceScreen");
	}
}
