package com.fs.fisweb.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.TextComponent;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

/**
 * Menu style 2 (MenuStyle = 2 in the settings): the paged menu BHelpMenuVxScreen
 * lists the function keys of FuncConfig.xml by number, and the number typed in it presses that key.
 */
public class NavigationMenuVxJobsTest {

	@Test
	public void numberedMenuPressesTheKeyOfTheTypedNumber() throws Exception {
		// FuncConfig.xml with its menu key showing the style-2 menu
		InputStream in = getClass().getResourceAsStream("/conf/FuncConfig.xml");
		String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		File vx = new File("target/test-run/FuncConfigVx.xml").getAbsoluteFile();
		vx.getParentFile().mkdirs();
		Files.write(vx.toPath(), xml.replace("BHelpMenuScreen", "BHelpMenuVxScreen").getBytes("UTF-8"));
		RunningProgram p = RunningProgram.startWithSettings("Investor",
				new String[] { "MenuStyle = 2", "FuncConfig = " + vx.toURI() });

		BaseScreen menu = p.waitForMenu();
		assertEquals("BHelpMenuVxScreen", menu.getScreenName());
		final TextComponent number = (TextComponent) RunningProgram.find(menu, "InputFKTF");
		final String rows = RunningProgram.gridRows(menu).toString();
		assertTrue(rows, rows.contains("5.|Best Price|F4"));
		// a number with no row leaves the menu up, the number selected for the next try
		p.clickOn((Component) number);
		p.setText((Component) number, "");
		// the click's focus comes through the window system, later on a loaded machine: keys typed before go elsewhere
		p.waitFor("the number box with the focus", new RunningProgram.Condition() {
			public boolean met() {
				return number == KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			}
		});
		p.type("77|");
		p.waitFor("77 selected", new RunningProgram.Condition() {
			public boolean met() {
				return "77".equals(number.getSelectedText());
			}
		});
		assertTrue(menu.isShowing());
		p.type("5|");
		p.waitForScreen("ABestPriceScreen");
	}

	@Test
	public void numberedMenuListsNoNumberPastItsLastItem() throws Exception {
		// FuncConfig.xml has 37 top-level keys; the menu numbers them from 1, so the last is 36
		InputStream in = getClass().getResourceAsStream("/conf/FuncConfig.xml");
		String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		File vx = new File("target/test-run/FuncConfigVx.xml").getAbsoluteFile();
		vx.getParentFile().mkdirs();
		Files.write(vx.toPath(), xml.replace("BHelpMenuScreen", "BHelpMenuVxScreen").getBytes("UTF-8"));
		RunningProgram p = RunningProgram.startWithSettings("Investor",
				new String[] { "MenuStyle = 2", "FuncConfig = " + vx.toURI() });

		String rows = RunningProgram.gridRows(p.waitForMenu()).toString();
		assertTrue(rows, rows.contains("|36.|Two-Factor|"));
		assertFalse(rows, rows.contains("|37.|"));
	}
}
