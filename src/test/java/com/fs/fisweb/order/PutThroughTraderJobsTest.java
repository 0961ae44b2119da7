package com.fs.fisweb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Label;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.order.data.OrderControlTable;
import com.fs.fisweb.testsupport.RunningProgram;
import com.torrenix.awt.ScsGrid;

import stubserver.Dispatcher;
import stubserver.Handler;
import stubserver.MarketSession;
import stubserver.Orders;
import stubserver.Request;
import stubserver.Session;

/**
 * For a trader (TRD01, for the accounts INV01-INV04): put-through deals and a buy-in from their
 * function keys, against the stand-in server. Each screen checks the deal with the stand-in (ATr),
 * sends it (OFt in the firm, OGt with another firm) and shows the deal and order numbers; the
 * deals become put-through orders the order list shows. Small deals go to the main board only in
 * the runoff (market session C), so the put-through screens are used then; the buy-in in the
 * morning session (O).
 */
public class PutThroughTraderJobsTest {

	private OrderEntryKeys k;

	private Orders orders;

	/** The line where the screen shows its messages (deal numbers, refusals). */
	private static String shown(BaseScreen s) {
		Label l = (Label) RunningProgram.findOrNull(s, "MessagePanel");
		if (l == null) l = (Label) RunningProgram.findOrNull(s, "errLabel");
		return String.valueOf(l.getText());
	}

	private void waitShown(final BaseScreen s, final String text) throws Exception {
		try {
			k.p.waitFor("\"" + text + "\"", () -> shown(s).indexOf(text) >= 0);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; it shows \"" + shown(s) + "\" " + RunningProgram.gridRows(s));
		}
	}

	private void type(String... keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			k.p.type(keys[i]);
			Thread.sleep(200);
		}
	}

	/** Types a deal and waits for the stand-in's put-through orders (buy side first) and the deal number shown. */
	private Vector deal(BaseScreen s, int sides, String... keys) throws Exception {
		final int before = orders.all().size();
		type(keys);
		k.p.waitFor("the deal", () -> orders.all().size() >= before + sides);
		Vector all = orders.all();
		Vector v = new Vector(all.subList(before, all.size()));
		Orders.Order o = (Orders.Order) v.lastElement();
		assertEquals(sides == 2 ? '1' : '2', o.putThrough);
		waitShown(s, "Deal No : " + ((Orders.Deal) ((Orders.Order) v.firstElement()).deals.elementAt(0)).dealNo);
		waitShown(s, "No : " + o.orderNo);
		return v;
	}

	private void refused(BaseScreen s, String text, String... keys) throws Exception {
		int before = orders.all().size();
		type(keys);
		waitShown(s, text);
		Thread.sleep(500);
		assertEquals(before, orders.all().size());
	}

	private static String o(Object order) {
		Orders.Order o = (Orders.Order) order;
		return o.account + " " + o.side + " " + o.symbol + " " + o.volume + "@" + o.price + " " + o.board + " " + o.status;
	}

	@Test
	public void putThroughAndBuyInDeals() throws Exception {
		RunningProgram p = RunningProgram.start("Trader");
		if (p.getApplet().getMsgM().getCurrentUser() == null
				|| p.getApplet().getMsgM().getCurrentUser().getDKey().length() == 0) {
			p.login("TRD01", "trade1", null);
			p.waitForMenu();
		}
		k = new OrderEntryKeys(p);
		orders = Orders.of(p.getStub().getState());
		// the screens read the firm's put-through settings (credit check, broker) of the order controls
		p.waitFor("the order controls", () -> OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT").length() > 0);
		MarketSession.setScCode(p.getStub(), 'C');
		try {
			// both sides: seller INV01 (entered first), contra broker 13 = this firm, buyer INV02
			BaseScreen s = k.open("Shift+F7:4", "AOrderEntryPutthroughScreen");
			Vector d = deal(s, 2, "ADVANC|", "100|", "212|", "INV01|", "|", "13|", "INV02|", "|", "|", "|");
			assertEquals("INV02 B ADVANC 100@212.0 M M", o(d.elementAt(0)));
			assertEquals("INV01 S ADVANC 100@212.0 M M", o(d.elementAt(1)));
			// the screen keeps the stock (Enter): broker 2's trader T2 buys
			d = deal(s, 1, "|", "200|", "213|", "INV01|", "|", "2|", "T2|", "|", "|");
			assertEquals("INV01 S ADVANC 200@213.0 M M", o(d.elementAt(0)));
			refused(s, "Invalid amount of Volume", "|", "150|", "212|"); // main board: board lots only
			k.shot("putthrough");

			// half deal: INT (both sides here), SELL to broker 2; a deal without a volume is refused
			s = k.open("Shift+F7:2", "AOrderEntryPutthroughHalfScreen");
			d = deal(s, 2, "INT|", "PTT|", "200|", "33.5|", "|", "13|", "INV02|", "INV01|", "|", "|");
			assertEquals("INV02 B PTT 200@33.5 M M", o(d.elementAt(0)));
			d = deal(s, 1, "SELL|", "PTT|", "100|", "33.75|", "|", "2|", "INV01|", "|", "|", "|"); // control key, SET ID, send
			assertEquals("INV01 S PTT 100@33.75 M M", o(d.elementAt(0)));
			refused(s, "Please enter volume", "SELL|", "PTT|", "|");
			k.shot("putthrough-half");

			// the buyer's half (screen setting Side = B) and the seller's half, each with another firm
			s = k.open("Shift+F7:1", "AOrderEntryPutthroughHalfBuyScreen");
			d = deal(s, 1, "PTT|", "100|", "33.5|", "INV02|", "|", "2|", "T2|", "|");
			assertEquals("INV02 B PTT 100@33.5 M M", o(d.elementAt(0)));
			long bought = ((Orders.Order) d.elementAt(0)).orderNo;
			deal(s, 1, "|", "300|", "33.75|", "INV02|", "|", "5|", "T5|", "|");
			refused(s, "Invalid amount of Volume", "|", "150|", "33.5|");
			s = k.open("Shift+F7:3", "AOrderEntryPutthroughHalfSellScreen");
			k.waitShown(s, bought + "|B|PTT|100|"); // its order list (A_A) shows the put-through orders
			d = deal(s, 1, "PTT|", "100|", "33.5|", "INV01|", "|", "2|", "T2|", "|");
			assertEquals("INV01 S PTT 100@33.5 M M", o(d.elementAt(0)));
			deal(s, 1, "|", "300|", "33.75|", "INV01|", "|", "5|", "T5|", "|");
			// INV03 holds no PTT: the stand-in's check (RTr 6) is shown
			refused(s, "Please check SELLER stock before ordering", "|", "100|", "33.5|", "INV03|", "|", "2|", "T2|", "|");
			k.shot("putthrough-halfsell");
		} finally {
			MarketSession.setScCode(p.getStub(), 'O');
		}

		// buy-in (morning session): seller INV01, buyer INV02, big-lot board
		BaseScreen s = k.open("Shift+F6:0", "AOrderEntryBuyInScreen");
		Vector d = deal(s, 2, "PTT|", "200|", "33.5|", "INV01|", "INV02|", "|", "|");
		assertEquals("INV02 B PTT 200@33.5 B M", o(d.elementAt(0)));
		deal(s, 2, "ADVANC|", "100|", "212|", "INV01|", "INV02|", "|", "|"); // the buy-in screen clears the stock
		refused(s, "Price Must Exceed ZERO", "PTT|", "100|", "0|");
		k.shot("buyin");

	}

	/**
	 * The stand-in holds back the security record (RQS) of the stock typed into the put-through
	 * screen: the screen still takes the stock and moves on instead of freezing, and shows the
	 * stock's floor and ceiling once the record comes late.
	 */
	@Test
	public void putThroughStockIsTakenWhileItsSecurityRecordIsLate() throws Exception {
		k = OrderEntryKeys.trader("TRD01", "trade1");
		// a screen frozen before (a run once more) fails here instead of waiting for ever
		CountDownLatch answered = new CountDownLatch(1);
		EventQueue.invokeLater(answered::countDown);
		assertTrue("the event thread is stuck", answered.await(20, TimeUnit.SECONDS));
		k.p.waitFor("the order controls", () -> OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT").length() > 0);
		final Dispatcher d = k.p.getStub().getDispatcher();
		final Handler record = d.get("3AQS");
		final Vector<Object[]> held = new Vector<Object[]>();
		d.register("3AQS", (session, r) -> {
			if (r.fields().length > 0 && r.fields()[0].trim().equals("CPALL")) held.add(new Object[] { session, r });
			else record.handle(session, r);
		});
		MarketSession.setScCode(k.p.getStub(), 'C');
		try {
			final BaseScreen s = k.open("Shift+F7:4", "AOrderEntryPutthroughScreen");
			Thread typing = new Thread(() -> {
				try {
					k.p.type("CPALL|");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			typing.start();
			typing.join(20000);
			assertFalse("the screen froze waiting for the security record", typing.isAlive());
			assertTrue(held.size() > 0);
			d.register("3AQS", record);
			while (!held.isEmpty()) {
				Object[] h = held.remove(0);
				record.handle((Session) h[0], (Request) h[1]);
			}
			final ScsGrid floorCeiling = (ScsGrid) RunningProgram.find(s, "FloorCeilingGrid");
			k.p.waitFor("the floor and ceiling of CPALL", () -> {
				String[][] g = floorCeiling.getGridString(false);
				return "41.25".equals(g[0][1].trim()) && "76.25".equals(g[0][3].trim());
			});
		} finally {
			d.register("3AQS", record);
			while (!held.isEmpty()) {
				Object[] h = held.remove(0);
				record.handle((Session) h[0], (Request) h[1]);
			}
			MarketSession.setScCode(k.p.getStub(), 'O');
		}
	}

	/**
	 * Half deals in the runoff: 150 PTT (not whole board lots) is refused for the main board,
	 * and the half-buy screen refuses an unknown stock with a message.
	 */
	@Test
	public void halfDealsRefuseOddMainBoardVolumeAndUnknownStock() throws Exception {
		k = OrderEntryKeys.trader("TRD01", "trade1");
		orders = Orders.of(k.p.getStub().getState());
		k.p.waitFor("the order controls", () -> OrderControlTable.getOrderControl("PUTTHROUGH_CREDIT").length() > 0);
		MarketSession.setScCode(k.p.getStub(), 'C');
		try {
			refused(k.open("Shift+F7:2", "AOrderEntryPutthroughHalfScreen"), "Invalid amount of Volume", "SELL|", "PTT|", "150|", "33.75|");
			refused(k.open("Shift+F7:1", "AOrderEntryPutthroughHalfBuyScreen"), "Invalid Security", "NOSUCH|");
		} finally {
			MarketSession.setScCode(k.p.getStub(), 'O');
		}
	}
}
