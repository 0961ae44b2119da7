package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.MarketSession;
import stubserver.Orders;

/**
 * For a trader (TRADER0002, whose ID fills the 10 characters the after-close order replies
 * carry): import orders from a comma separated file (src/test/resources/import/orders.csv: side,
 * symbol, volume, price, account) during the market and after the close. The two good lines become
 * orders of the stand-in and show their order numbers; the line whose volume is not in board lots
 * is refused by the screen's own check and not sent.
 */
public class ImportExcelJobsTest {

	private OrderEntryKeys k;

	/** The sample file: from the test classpath, else from the source tree (beside stubs/). */
	static String sample(String name) throws Exception {
		URL u = ImportExcelJobsTest.class.getResource("/import/" + name);
		File f = u != null && u.getProtocol().equals("file") ? new File(u.toURI())
				: new File("stubs/../src/test/resources/import/" + name);
		return f.getCanonicalPath();
	}

	/**
	 * Types the file path and Enter, Enter on IMPORT, Y; checks the two orders (sent with the
	 * after-close message or not) and the refused line.
	 */
	private void importFile(String keys, String screen, boolean afterClose) throws Exception {
		final Orders orders = Orders.of(k.p.getStub().getState());
		final int before = orders.all().size();
		final BaseScreen s = k.open(keys, screen);
		k.p.clickOn(RunningProgram.find(s, "TextFile"));
		k.p.type(sample("orders.csv") + "|"); // Enter opens the file, IMPORT gets the focus
		Component imp = RunningProgram.find(s, "ImportButton");
		assertFalse("the IMPORT button shows its label", imp.getForeground().equals(imp.getBackground()));
		k.p.type("|"); // IMPORT reads the lines and asks to confirm
		final Component yn = RunningProgram.find(s, "ConfirmText");
		k.p.waitFor("the Y/N prompt", new RunningProgram.Condition() {
			public boolean met() {
				Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				return f != null && f.getParent() == yn;
			}
		});
		k.p.type("Y|");
		final Label status = (Label) RunningProgram.find(s, "LabelStatus");
		k.p.waitFor("the end of the import", new RunningProgram.Condition() {
			public boolean met() {
				return status.getText().indexOf("Send Order Complete") >= 0;
			}
		});
		Vector all = orders.all();
		assertEquals(before + 2, all.size());
		Orders.Order o1 = (Orders.Order) all.elementAt(before), o2 = (Orders.Order) all.elementAt(before + 1);
		assertEquals("INV01 B ADVANC 100 205.0 TRADER0002", o1.account + " " + o1.side + " " + o1.symbol + " " + o1.volume
				+ " " + o1.price + " " + o1.trader);
		assertEquals(afterClose, o1.afterClose); // sent as Oie (after the close), else as Oat
		assertEquals("INV02 B PTT 200 33.0", o2.account + " " + o2.side + " " + o2.symbol + " " + o2.volume + " " + o2.price);
		k.waitShown(s, "1|" + o1.orderNo + "|B|ADVANC|100|205|INV01|");
		k.waitShown(s, "2|" + o2.orderNo + "|B|PTT|200|33|INV02|");
		k.waitShown(s, "3||B|ADVANC|150|205|INV01|"); // no order number, and the reason:
		k.waitShown(s, "|Volume must be in boardlot unit");
	}

	@Test
	public void importOrdersFromAFile() throws Exception {
		k = OrderEntryKeys.trader("TRADER0002", "trade2");
		importFile("Shift+F6:9", "ImportExcelScreen", false);
		k.shot("trader-import");
		// after the close (the stand-in's market session K), from the hour the firm set (here any hour)
		IFisScreenParameter.getSelf().setimportExcelStartATCTime("000000");
		MarketSession.setScCode(k.p.getStub(), 'K');
		try {
			importFile("Shift+F6:8", "ImportExcelAfterCloseScreen", true);
			k.shot("trader-import-afterclose");
		} finally {
			MarketSession.setScCode(k.p.getStub(), 'O');
		}
	}

	/** After the close, a file named with an upper-case ".CSV" (as Windows may name it) is read too. */
	@Test
	public void importAfterCloseTakesAnUpperCaseCsvName() throws Exception {
		k = OrderEntryKeys.trader("TRADER0002", "trade2");
		File f = File.createTempFile("orders", ".CSV");
		f.deleteOnExit();
		java.nio.file.Files.copy(new File(sample("orders.csv")).toPath(), f.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		IFisScreenParameter.getSelf().setimportExcelStartATCTime("000000");
		MarketSession.setScCode(k.p.getStub(), 'K');
		try {
			BaseScreen s = k.open("Shift+F6:8", "ImportExcelAfterCloseScreen");
			k.p.clickOn(RunningProgram.find(s, "TextFile"));
			k.p.type(f.getPath() + "|"); // opens the file, IMPORT gets the focus
			final Component imp = RunningProgram.find(s, "ImportButton");
			k.p.waitFor("IMPORT with the focus", new RunningProgram.Condition() {
				public boolean met() {
					return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == imp;
				}
			});
			k.p.type("|"); // IMPORT reads the lines and asks to confirm (an invalid file: back to the path)
			final Component yn = RunningProgram.find(s, "ConfirmText");
			k.p.waitFor("the Y/N prompt", new RunningProgram.Condition() {
				public boolean met() {
					Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
					return c != null && c.getParent() == yn;
				}
			});
			k.p.type("N|");
		} finally {
			MarketSession.setScCode(k.p.getStub(), 'O');
		}
	}
}
