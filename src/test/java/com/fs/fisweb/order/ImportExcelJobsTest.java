package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.KeyboardFocusManager;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.order.screen.component.ImportExcelPanel;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.Dispatcher;
import stubserver.Handler;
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

	/**
	 * With the screen's ValidateImportOrder, the file picked with BROWSE is checked at once, each
	 * order with its stock's market data. When the data of one stock (CPALL) does not come, the check
	 * stops waiting for it after the screen's wait and the Y/N prompt shows, where the whole program
	 * froze before.
	 */
	@Test
	public void validatedImportWithoutMarketData() throws Exception {
		k = OrderEntryKeys.trader("TRADER0002", "trade2");
		BaseScreen s = k.open("Shift+F6:9", "ImportExcelScreen");
		final ImportExcelPanel panel = (ImportExcelPanel) RunningProgram.find(s, "ImportExcelPanel1");
		File f = File.createTempFile("validate", ".csv");
		f.deleteOnExit();
		java.nio.file.Files.write(f.toPath(), "B,ADVANC,100,205,INV01\nB,CPALL,100,58.5,INV01\n".getBytes());
		final Dispatcher d = k.p.getStub().getDispatcher();
		final String secNo = String.valueOf(k.p.getStub().getState().bySymbol("CPALL").secNo);
		final Handler answer = d.get("3D02");
		final Vector<Callable<Object>> held = new Vector<Callable<Object>>();
		// CPALL's market data (the R02 answers to the panel's A02 request) is held back until the end
		d.register("3D02", (session, r) -> {
			if (r.fields().length == 0 || !r.fields()[0].trim().replaceFirst("^0+", "").equals(secNo)) answer.handle(session, r);
			else held.add(() -> { answer.handle(session, r); return null; });
		});
		System.setProperty("sun.awt.disableGtkFileDialogs", "true"); // the file dialog drawn by Java, whose field takes the keys
		EventQueue.invokeAndWait(() -> panel.setValidateImportOrder(true));
		try {
			Component browse = RunningProgram.find(s, "BrowseBtn");
			Point at = browse.getLocationOnScreen();
			Robot r = new Robot(); // the mouse and keys of the display: the file dialog holds the event thread
			r.mouseMove(at.x + browse.getWidth() / 2, at.y + browse.getHeight() / 2);
			r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			final Window dialog = k.p.waitForWindow(FileDialog.class);
			k.p.waitFor("the file name field", () -> dialog.getFocusOwner() instanceof TextField);
			k.p.key(KeyEvent.VK_END, InputEvent.SHIFT_DOWN_MASK); // selects the "*.csv" the field shows, so the path replaces it
			k.p.type(f.getPath());
			// Enter on the keyboard, not waited for: the file is checked on the event thread
			r.keyPress(KeyEvent.VK_ENTER);
			r.keyRelease(KeyEvent.VK_ENTER);
			final Component yn = RunningProgram.find(s, "ConfirmText");
			k.p.waitFor("the Y/N prompt", () -> {
				Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				return c != null && c.getParent() == yn;
			});
			k.waitShown(s, "1||B|ADVANC|100|205|INV01|");
			k.p.type("N|");
		} finally {
			d.register("3D02", answer);
			for (Callable<Object> late : held) { // the data comes late
				late.call();
			}
			EventQueue.invokeAndWait(() -> panel.setValidateImportOrder(false));
		}
	}
}
