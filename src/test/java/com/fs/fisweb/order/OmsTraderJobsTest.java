package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.testsupport.RunningProgram;

import stubserver.OmsHandlers;
import stubserver.Orders;

/**
 * A trader (TRADER0002) keeps client instructions (OMS): enters them, writes a note on one,
 * adds orders to an instruction and takes them out again, from the screens' function keys against
 * the stand-in server.
 */
public class OmsTraderJobsTest {

	static final File SHOTS = new File("target/test-run/oms");

	private RunningProgram p;

	/**
	 * Fills a field of the screen (when text is not null): empties it and types the text through the
	 * keys (capitals without Shift, as with Caps Lock), and presses a key on it.
	 */
	private void key(BaseScreen s, String field, String text, int code) throws Exception {
		Component c = RunningProgram.find(s, field);
		if (text != null) {
			p.setText(c, "");
			p.clickOn(c);
			p.type(text);
		}
		p.pressOn(c, code);
	}

	private void waitRows(final BaseScreen s, final String... parts) throws Exception {
		try {
			p.waitFor("rows with " + java.util.Arrays.asList(parts), () -> {
				String all = RunningProgram.gridRows(s).toString();
				for (String x : parts) {
					if (all.indexOf(x) < 0) return false;
				}
				return true;
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; rows " + RunningProgram.gridRows(s) + "; shows "
					+ OrderStatusInvestorJobsTest.showing(s));
		}
	}

	/**
	 * Types an instruction in the entry row: account, side, stock (Right), volume, type LMT, price,
	 * case, change board, and answers Y.
	 */
	private OmsHandlers.Instruction enter(BaseScreen s, String account, String side, String stock, long volume, String price)
			throws Exception {
		final int before = OmsHandlers.instructions(p.getStub().getState()).size();
		key(s, "TextAccount", account, KeyEvent.VK_ENTER);
		key(s, "BuySellChoiceText", side, KeyEvent.VK_ENTER);
		key(s, "StockText", stock, KeyEvent.VK_RIGHT);
		volumeToConfirm(s, volume, price);
		p.waitFor("instruction " + (before + 1), () -> OmsHandlers.instructions(p.getStub().getState()).size() > before);
		OmsHandlers.Instruction x = (OmsHandlers.Instruction) OmsHandlers.instructions(p.getStub().getState()).lastElement();
		waitRows(s, x.no + "|" + account + "|"); // its answer handled: the focus back in the account box
		return x;
	}

	/** From the volume on: volume, type LMT, price, case, change board, and Y to the question. */
	private void volumeToConfirm(BaseScreen s, long volume, String price) throws Exception {
		key(s, "VolumeText", String.valueOf(volume), KeyEvent.VK_ENTER);
		key(s, "TypeText", null, KeyEvent.VK_ENTER);
		key(s, "PriceText", price, KeyEvent.VK_ENTER);
		key(s, "CaseText", null, KeyEvent.VK_ENTER);
		key(s, "CheckBoardBox", null, KeyEvent.VK_ENTER);
		try {
			p.waitFor("the question", () -> RunningProgram.find(s, "ConfirmYesNoText").isShowing());
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; shows " + OrderStatusInvestorJobsTest.showing(s));
		}
		key(s, "ConfirmYesNoText", "Y", KeyEvent.VK_ENTER);
	}

	/**
	 * Instruction entry: two instructions typed in the entry row are kept and listed; the newest
	 * is edited (Enter on its row asks the stand-in first); a note written on the other (right click
	 * on its row) is kept, listed and shown again.
	 */
	@Test
	public void instructionsAndNotes() throws Exception {
		p = OrderAfterCloseJobsTest.trader();
		BaseScreen s = p.openScreen("AViewOrderConfirmOMSScreen");
		Thread.sleep(1000);
		final OmsHandlers.Instruction a = enter(s, "INV02", "B", "PTT", 1000, "32.00");
		final OmsHandlers.Instruction b = enter(s, "INV03", "S", "AOT", 500, "61.00");
		waitRows(s, b.no + "|INV03|S|AOT|500|LMT|61.00|", a.no + "|INV02|B|PTT|1,000|LMT|32.00|");
		firstRow(s); // the newest: volume 800 at 60.50
		key(s, "OrderConfirmOMSGrid", null, KeyEvent.VK_ENTER);
		final Component vol = RunningProgram.find(s, "VolumeText");
		p.waitFor("its values in the entry row", () -> "500".equals(vol.getClass().getMethod("getText").invoke(vol)));
		key(s, "TextAccount", null, KeyEvent.VK_ENTER);
		volumeToConfirm(s, 800, "60.50");
		p.waitFor("the edit kept", () -> b.reqVolume == 800 && b.edited);
		waitRows(s, b.no + "|INV03|S|AOT|800|LMT|60.50|");
		p.screenshot(new File(SHOTS, "instructions.png"));

		final java.awt.Container note = (java.awt.Container) RunningProgram.find(s, "TradingNotePanel1");
		firstRow(s, 1, java.awt.event.InputEvent.BUTTON3_MASK); // a, the second row
		p.waitFor("the note of " + a.no, () -> RunningProgram.find(note, "TextArea1").isShowing());
		p.setText(RunningProgram.find(note, "TextArea1"), "call client before noon");
		mousePress(RunningProgram.find(note, "ConfirmButton"), 5, java.awt.event.InputEvent.BUTTON1_MASK);
		p.waitFor("the note kept", () -> a.userNote.equals("call client before noon"));
		waitRows(s, a.no + "|INV02|B|PTT|1,000|LMT|32.00|Y|", "call client before noon");
		firstRow(s, 1, java.awt.event.InputEvent.BUTTON3_MASK); // the note again (Ano)
		p.waitFor("the kept note", () -> ((java.awt.TextArea) RunningProgram.find(note, "TextArea1")).getText()
				.equals("call client before noon"));
		p.screenshot(new File(SHOTS, "note.png"));
		mousePress(RunningProgram.find(note, "CancelButton"), 5, java.awt.event.InputEvent.BUTTON1_MASK);
	}

	/**
	 * The dealer's trading note, changed between two openings of an instruction's note: a long line
	 * shows in its scrolling area alone, and a short note after it shows without the earlier one.
	 */
	@Test
	public void tradingNoteShowsOnlyTheLatest() throws Exception {
		p = OrderAfterCloseJobsTest.trader();
		BaseScreen s = p.openScreen("AViewOrderConfirmOMSScreen");
		Thread.sleep(1000);
		final OmsHandlers.Instruction a = enter(s, "INV02", "B", "PTT", 1000, "32.00");
		for (final String text : new String[] { "buy in two lots at the opening and again at noon today",
				"buy all of it at the opening price and nothing at noon today", "done" }) {
			a.tradingNote = text;
			firstRow(s, 0, java.awt.event.InputEvent.BUTTON3_MASK); // the newest: a
			final java.awt.Container[] note = new java.awt.Container[1];
			p.waitFor("only the trading note " + text, () -> {
				java.util.List<String> shown = new java.util.ArrayList<String>();
				for (java.awt.Window w : java.awt.Window.getWindows()) { // the note's panel shows in a popup
					Component n = RunningProgram.findOrNull(w, "TradingNotePanel1");
					if (n == null || !n.isShowing()) continue;
					note[0] = (java.awt.Container) n;
					for (Component c : note[0].getComponents()) {
						if (c.isShowing() && ("textAreaTN".equals(c.getName()) || "TextArea2".equals(c.getName()))) {
							shown.add(((java.awt.TextArea) c).getText());
						}
					}
				}
				return shown.equals(java.util.Arrays.asList(text));
			});
			mousePress(RunningProgram.find(note[0], "CancelButton"), 5, java.awt.event.InputEvent.BUTTON1_MASK);
		}
	}

	/** A click on a row of the instruction list (no arguments: left button, first row). */
	private void firstRow(BaseScreen s, int... rowButton) throws Exception {
		com.torrenix.awt.ScsGrid grid = (com.torrenix.awt.ScsGrid) RunningProgram.find(s, "OrderConfirmOMSGrid");
		int row = rowButton.length > 0 ? rowButton[0] : 0;
		mousePress(grid, grid.getHeaderHeight() + grid.getRowHeight() * row + grid.getRowHeight() / 2,
				rowButton.length > 1 ? rowButton[1] : java.awt.event.InputEvent.BUTTON1_MASK);
	}

	/** A mouse press given to the component's mouse listeners, on the event thread. */
	private void mousePress(final Component c, final int y, final int mods) throws Exception {
		java.awt.EventQueue.invokeLater(() -> {
			java.awt.event.MouseEvent e = new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), mods, 5, y, 1, false);
			for (java.awt.event.MouseListener l : c.getMouseListeners()) l.mousePressed(e);
		});
		java.awt.EventQueue.invokeAndWait(() -> { });
	}

	/** In the add or remove screen: finds the order by number and account, and answers Y. */
	private void findAndConfirm(BaseScreen s, Orders.Order o) throws Exception {
		new OrderEntryKeys(p).findOrder(o.orderNo, o.account);
		try {
			p.waitFor("the question", () -> RunningProgram.find(s, "ConfirmTextField").isShowing());
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; shows " + OrderStatusInvestorJobsTest.showing(s));
		}
		key(s, "ConfirmTextField", "Y", KeyEvent.VK_ENTER);
	}

	/**
	 * Add and remove: two orders of the account are added to an instruction (the instruction's
	 * row, Insert, then the add screen) and taken out again (its row, minus, then from the add
	 * screen the remove screen's key); an unknown order number is answered as unknown.
	 */
	@Test
	public void addAndRemoveOrders() throws Exception {
		p = OrderAfterCloseJobsTest.trader();
		Orders.Order x = OrderAfterCloseJobsTest.place(p, "INV03", "PTT", 100, 31.5);
		Orders.Order y = OrderAfterCloseJobsTest.place(p, "INV03", "PTT", 200, 31.75);
		BaseScreen list = p.openScreen("AViewOrderConfirmOMSScreen");
		Thread.sleep(1000);
		final OmsHandlers.Instruction a = enter(list, "INV03", "B", "PTT", 1000, "32.00");
		waitRows(list, a.no + "|INV03|B|PTT|");
		firstRow(list); // the newest instruction
		key(list, "OrderConfirmOMSGrid", null, KeyEvent.VK_INSERT);
		for (Orders.Order o : new Orders.Order[] { x, y }) {
			findAndConfirm(p.openScreen("AddOrderScreen"), o);
			final Long no = o.orderNo;
			p.waitFor("order " + no + " in " + a.no, () -> a.orders.contains(no));
		}
		list = p.openScreen("AViewOrderConfirmOMSScreen");
		waitRows(list, a.no + "|INV03|B|PTT|1,000|LMT|32.00|N||300|");
		p.screenshot(new File(SHOTS, "added.png"));

		firstRow(list);
		key(list, "OrderConfirmOMSGrid", null, KeyEvent.VK_SUBTRACT);
		for (Orders.Order o : new Orders.Order[] { x, y }) {
			BaseScreen add = p.openScreen("AddOrderScreen");
			new OrderEntryKeys(p).findOrder(o.orderNo, o.account);
			p.waitFor("order " + o.orderNo + " shown", () -> RunningProgram.find(add, "ConfirmTextField").isShowing());
			p.pressKeys(p.keyOf("RemoveOrderScreen"));
			BaseScreen remove = p.waitForScreen("RemoveOrderScreen");
			p.waitFor("the question", () -> RunningProgram.find(remove, "ConfirmTextField").isShowing());
			key(remove, "ConfirmTextField", "Y", KeyEvent.VK_ENTER);
			final Long no = o.orderNo;
			p.waitFor("order " + no + " out of " + a.no, () -> !a.orders.contains(no));
		}
		// an order number the stand-in does not know
		OrderAfterCloseJobsTest.unknownOrder(p, p.openScreen("AddOrderScreen"), "INV03");
		p.screenshot(new File(SHOTS, "unknown.png"));
		list = p.openScreen("AViewOrderConfirmOMSScreen");
		waitRows(list, a.no + "|INV03|B|PTT|1,000|LMT|32.00|N||");
		assertEquals(0, a.orders.size());
	}
}
