package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import org.apache.commons.codec.binary.Base64;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.security.Twofish_Algorithm;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.ConditionHandlers;
import stubserver.Orders;

/**
 * Conditional-order jobs of an investor (INV01, PIN 1234) on the VIP screens from the function keys,
 * against the stand-in server: stop, trailing-stop and when/till-date conditions typed field by field
 * (a wrong PIN is refused), bracket conditions, the condition list, one condition's detail, the
 * condition report (opened in the browser), and cancelling one.
 */
public class ConditionOrderInvestorJobsTest {

	private OrderEntryKeys k;

	private ConditionKeys c;

	private void keys() throws Exception {
		RunningProgram p = RunningProgram.start("Investor");
		k = new OrderEntryKeys(p);
		k.loginIfNeeded("F2", "INV01", "pass1", "1234");
		c = new ConditionKeys(p);
	}

	/** What the browser stand-in has logged so far. */
	private static String browserLog() throws Exception {
		File f = new File(System.getenv("STUB_BROWSER_LOG") != null ? System.getenv("STUB_BROWSER_LOG") : "stubs-browser.log");
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	/** Each VIP condition screen places two conditions; one with a wrong PIN is refused. */
	@Test
	public void placeConditionalOrders() throws Exception {
		keys();
		Object[][] screens = { { "Shift+F7:8", "AConditionOrderVIPScreen", 'S', new String[] { "TStockText", "PTT", "TPriceText", "34" } },
				{ "Shift+F7:0", "ATrailingStopOrderVIPScreen", 'T', new String[] { "TrailingSymbolText", "ADVANC", "TrailingAmountText", "5" } },
				{ "Shift+F8:2", "AWhenTillDateOrderVIPScreen", 'G', new String[0] },
				{ "Shift+F7:6", "ABracketOrderVIPScreen", 'B', new String[] { "LowerPriceText", "200", "UpperPriceText", "230" } } };
		for (int i = 0; i < screens.length; i++) {
			String keys = (String) screens[i][0], name = (String) screens[i][1];
			String[] trigger = (String[]) screens[i][3];
			BaseScreen s = k.open(keys, name);
			Orders.ConditionOrder o = c.accepted(s, (Character) screens[i][2], "INV01", 'B', "ADVANC", 100,
					c.fields(trigger, "SideText", "B", "SymbolText", "ADVANC", "VolumeText", "100", "PriceText", "213", "PasswordText", "1234"));
			assertEquals(213, o.order.price, 1e-9);
			s = k.open(keys, name);
			c.accepted(s, (Character) screens[i][2], "INV01", 'S', "PTT", 200,
					c.fields(trigger, "SideText", "S", "SymbolText", "PTT", "VolumeText", "200", "PriceText", "34.25", "PasswordText", "1234"));
			if (!name.startsWith("ABracket")) { // the bracket's PIN takes the same way as the others'
				s = k.open(keys, name);
				c.refused(s, "invalid password",
						c.fields(trigger, "SideText", "B", "SymbolText", "ADVANC", "VolumeText", "100", "PriceText", "213", "PasswordText", "9999"));
			}
			k.shot("investor-" + name);
		}
	}

	/** Back in a field that holds a value, a modifier key alone (Ctrl, as for copying) keeps the value. */
	@Test
	public void modifierKeyKeepsTheField() throws Exception {
		keys();
		BaseScreen s = k.open("Shift+F8:2", "AWhenTillDateOrderVIPScreen");
		k.p.type("B");
		Thread.sleep(300);
		k.p.type("ADVANC|100|213<");
		final java.awt.TextField volume = (java.awt.TextField) RunningProgram.find(s, "VolumeText");
		k.p.waitFor("the volume field again", new RunningProgram.Condition() {
			public boolean met() {
				return volume.isFocusOwner();
			}
		});
		k.p.key(java.awt.event.KeyEvent.VK_CONTROL, java.awt.event.InputEvent.CTRL_DOWN_MASK);
		assertEquals("100", volume.getText());
	}

	/**
	 * Opens the cancel screen for the condition picked in the list, clicks into the PIN box (the screen
	 * fills itself on its own thread and may leave the cursor elsewhere), types the PIN and confirms with Y.
	 */
	private BaseScreen pin(String pin) throws Exception {
		BaseScreen s = k.open("Shift+F8:9", "ACancelConditionOrderVIPScreen");
		c.waitShown(s, "Please input PIN");
		assertTrue(ConditionKeys.inSight(s, "PinPanel"));
		k.p.clickOn(RunningProgram.find(s, "PinText"));
		k.p.type(pin + "|");
		assertTrue(ConditionKeys.inSight(s, "ConfirmTextPanel"));
		k.p.type("Y|");
		return s;
	}

	/** The list, one condition's detail, the report, a cancel with a wrong PIN, the cancel, and cancelling it again. */
	@Test
	public void viewExpandAndCancelConditions() throws Exception {
		keys();
		final Orders orders = Orders.of(k.p.getStub().getState());
		while (orders.conditions.size() < 2) {
			BaseScreen s = k.open("Shift+F7:8", "AConditionOrderVIPScreen");
			c.accepted(s, 'S', "INV01", 'B', "PTT", 100, "SideText", "B", "SymbolText", "PTT", "VolumeText", "100", "PriceText", "34",
					"TStockText", "PTT", "TPriceText", "34.5", "PasswordText", "1234");
		}
		final Orders.ConditionOrder one = (Orders.ConditionOrder) orders.conditions.elementAt(1);
		BaseScreen list = c.list("Shift+F8:6", "AViewConditionOrderVIPScreen", "conditionNoText", one);
		c.waitShown(list, ((Orders.ConditionOrder) orders.conditions.elementAt(0)).conditionNo + "|");
		c.waitShown(list, one.order.symbol + "|" + one.order.volume);
		k.shot("investor-condition-list");

		BaseScreen expand = k.open("Shift+F8:5", "AExpandOrderConditionVIPScreen");
		c.waitShown(expand, "ENTER_ID|" + one.trader + "|");
		c.waitShown(expand, one.conditionNo + "|");
		k.shot("investor-condition-expand");

		// the report: Enter through its filters (type Bracket, status ALL, today) opens its address in the browser
		k.open("Shift+F8:3", "ACustConditionReportScreen");
		final int logged = browserLog().length();
		k.p.type("\u2193\u2193");
		String day = k.p.getApplet().getMsgM().getCurrentUser().getCurrentDate();
		final String url = "http://127.0.0.1:18580/smartreport/condition.php?fdate=" + day + "&tdate=" + day + "&ctype=B&st=ALL&trd=";
		k.p.type("||||");
		k.p.waitFor(url, new RunningProgram.Condition() {
			public boolean met() throws Exception {
				return browserLog().substring(logged).contains(url);
			}
		});
		String log = browserLog();
		String line = log.substring(log.indexOf(url)).split("\n")[0];
		String acc = line.substring(line.indexOf("&acc=") + 5).split("&")[0];
		assertEquals("INV01", Twofish_Algorithm.DecryptStream(Base64.decodeBase64(URLDecoder.decode(acc, "UTF-8"))).trim());

		c.list("Shift+F8:6", "AViewConditionOrderVIPScreen", "conditionNoText", one);
		pin("1234");
		k.p.waitFor("the cancel", new RunningProgram.Condition() {
			public boolean met() {
				return one.status.equals("X");
			}
		});
		assertEquals("INV01", one.cancelID);
		k.shot("investor-condition-cancel");

		// the cancelled one again: the screen's own status check refuses it
		c.list("Shift+F8:6", "AViewConditionOrderVIPScreen", "conditionNoText", one);
		BaseScreen again = k.open("Shift+F8:9", "ACancelConditionOrderVIPScreen");
		c.waitShown(again, "ConditionNo# " + one.conditionNo + " Account# INV01 Can't Cancel Order Status [X]");

		// another one with a wrong PIN: the stand-in refuses it and the screen says so; it stays open
		final Orders.ConditionOrder first = (Orders.ConditionOrder) orders.conditions.elementAt(0);
		c.list("Shift+F8:6", "AViewConditionOrderVIPScreen", "conditionNoText", first);
		c.waitShown(pin("9999"), "invalid password");
		assertEquals(first.conditionNo + ":8", ConditionHandlers.lastCancelRefused);
		assertEquals("O", first.status);
	}
}
