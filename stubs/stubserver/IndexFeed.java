/*
 * Stand-in trading server: the exchange's index broadcasts. Each trade added to the state
 * (State.addTrade: a match of Orders, or one added by hand) moves the indices its security belongs
 * to, and every connected session gets the new figures unasked: IUS for the market indices (groups
 * M and X: value, board totals, breadth, high/low) and IU for the sector indicators (value,
 * high/low), in the layouts of the client's sec_mas/IUS and IU, and RLM for the market's totals (those of
 * the .SET index), which every session also gets at its machine login (L01). Open AMK (sector page) and
 * A02 (market by price: its %MKT is over RLM's total) subscriptions are answered again, and the deal
 * feeds of DealHandlers (AVd, ATy) get the new deals.
 *
 * How an index moves (kept simple, documented here): price-weighted against the start of the
 * stand-in, as if every member had the same number of shares:
 *     value = value at start x (sum of member prices now) / (sum of member prices at start)
 * where a member's price is its last main-board price, or its close before it traded, and the
 * members are those of IndexHandlers.membersOf without the foreign-board copies (type F). High and
 * low follow the value, with the trade's time. Every trade of a member (any board, foreign board
 * included) adds one deal, its volume and value to the index's totals.
 *
 * The work runs on one thread per server, so that whoever adds a trade (under the State's or the
 * Orders' lock) never waits for a socket.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class IndexFeed implements Runnable {

	private static final Hashtable feeds = new Hashtable(); // State -> IndexFeed

	private final StubServer server;
	private final State st;
	/** Index -> double[]{value, sum of member prices} at the start. */
	private final Hashtable base = new Hashtable();
	private final Vector queue = new Vector();
	/** Index -> time (HHmmss) of the trade that last moved it. */
	private final Hashtable updated = new Hashtable();

	private IndexFeed(StubServer server) {
		this.server = server;
		this.st = server.getState();
		synchronized (st) {
			for (int i = 0; i < st.indices.size(); i++) {
				State.Index x = (State.Index) st.indices.elementAt(i);
				base.put(x, new double[] { x.value, priceSum(x) });
			}
		}
	}

	/** Starts the feed of a server (its state as loaded is the base of the indices). */
	public static void start(StubServer server) {
		IndexFeed f = new IndexFeed(server);
		feeds.put(server.getState(), f);
		Thread t = new Thread(f, "StubServer index feed");
		t.setDaemon(true);
		t.start();
	}

	/** A session passed its machine login (L01): it gets the market's totals (RLM) unasked. */
	public static void started(Session s) throws java.io.IOException {
		IndexFeed f = (IndexFeed) feeds.get(s.getState());
		String msg = f == null ? null : f.market();
		if (msg != null) s.send(msg);
	}

	/** A trade was added to the state (nothing happens before the server started its feed: seed trades). */
	public static void traded(State st, State.Trade t) {
		IndexFeed f = (IndexFeed) feeds.get(st);
		if (f == null) return;
		synchronized (f.queue) {
			f.queue.addElement(t);
			f.queue.notifyAll();
		}
	}

	public void run() {
		while (true) {
			Vector trades;
			synchronized (queue) {
				while (queue.size() == 0) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				trades = (Vector) queue.clone();
				queue.removeAllElements();
			}
			try {
				Vector changed = apply(trades);
				for (int i = 0; i < changed.size(); i++) broadcast(message((State.Index) changed.elementAt(i)));
				if (changed.contains(index(".SET"))) broadcast(market());
				// the sector page; the trade counters of security lists (A34); market by price, after RLM
				Feeds.refresh(new String[] { "MK", "34", "02" });
				DealHandlers.dealsChanged(server);
			} catch (Exception e) {
				StubServer.log("index feed: " + e);
			}
		}
	}

	/** Members whose price counts (no foreign-board copies). */
	private Vector priced(State.Index x) {
		Vector v = IndexHandlers.membersOf(st, x.shortName), r = new Vector();
		for (int i = 0; i < v.size(); i++) {
			if (((State.Security) v.elementAt(i)).secType != 'F') r.addElement(v.elementAt(i));
		}
		return r;
	}

	private double priceSum(State.Index x) {
		Vector v = priced(x);
		double sum = 0;
		for (int i = 0; i < v.size(); i++) {
			State.Security s = (State.Security) v.elementAt(i);
			sum += s.last > 0 ? s.last : s.close;
		}
		return sum;
	}

	/** Adds the trades to their indices' totals and moves those indices; returns the changed ones. */
	private Vector apply(Vector trades) {
		Vector changed = new Vector();
		synchronized (st) {
			for (int i = 0; i < st.indices.size(); i++) {
				State.Index x = (State.Index) st.indices.elementAt(i);
				double[] b = (double[]) base.get(x);
				Vector members = IndexHandlers.membersOf(st, x.shortName);
				String time = null;
				for (int k = 0; k < trades.size(); k++) {
					State.Trade t = (State.Trade) trades.elementAt(k);
					State.Security s = st.bySymbol(t.symbol);
					if (s == null || !members.contains(s)) continue;
					x.trades++;
					x.shares += t.volume;
					x.turnover += t.volume * t.price;
					time = t.time;
				}
				if (time == null || b == null) continue;
				if (b[1] > 0) x.value = b[0] * priceSum(x) / b[1];
				if (x.value > x.high) {
					x.high = x.value;
					x.highTime = time;
				}
				if (x.value < x.low || x.low == 0) {
					x.low = x.value;
					x.lowTime = time;
				}
				updated.put(x, time);
				changed.addElement(x);
			}
		}
		return changed;
	}

	/** IUS for a market index, IU for a sector indicator. */
	private String message(State.Index x) {
		synchronized (st) {
			String hilo = x.scaled(x.high) + "," + x.scaled(x.low);
			String times = x.highTime + "," + x.lowTime;
			if (!x.isIndex()) return "2IU " + x.ref + "," + x.scaled(x.value) + "," + hilo + "," + times;
			long[] n = breadth(x);
			String totals = x.trades + "," + x.shares + "," + x.scaled(x.turnover);
			// main board = all (as RBM); odd lot, big lot and foreign boards hold none
			return "2IUS" + x.ref + "," + x.scaled(x.value) + "," + totals + ",0,0,0,0,0,0,0,0,0," + totals + ","
					+ n[0] + "," + n[1] + "," + n[2] + "," + n[3] + "," + n[4] + "," + n[5] + "," + hilo + ","
					+ updated.get(x) + "," + times;
		}
	}

	/** Advancing, declining, unchanged: volumes and counts, of the securities RBM counts. */
	private long[] breadth(State.Index x) {
		long[] n = new long[6];
		Vector days = BoardStats.days(st);
		for (int i = 0; i < days.size(); i++) {
			BoardStats.Day d = (BoardStats.Day) days.elementAt(i);
			State.Security s = d.sec;
			if (s.last <= 0 || (x.groupType != 'M' && s.sectorRef != x.ref)) continue;
			int at = s.last > s.close ? 0 : s.last < s.close ? 1 : 2;
			n[at] += d.volume;
			n[at + 3]++;
		}
		return n;
	}

	/** An index by its short name (null when the state has none). */
	private State.Index index(String name) {
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (x.shortName.equalsIgnoreCase(name)) return x;
		}
		return null;
	}

	/** An index figure in hundredths, as RLM divides it. */
	private static long hundredths(double v) {
		return Math.round(v * 100);
	}

	/** Value, high and low of an index, their times and its previous value; zeros for none. */
	private static String[] figures(State.Index x) {
		if (x == null) return new String[] { "0,0,0", ",", "0" };
		return new String[] { hundredths(x.value) + "," + hundredths(x.high) + "," + hundredths(x.low), x.highTime + "," + x.lowTime, "" + hundredths(x.prev) };
	}

	/**
	 * RLM: the market's totals, those of the .SET index (as its IUS: main board = all; values in tens,
	 * as RLM multiplies them), its breadth, and the SET, SET50, SET100, SETHD and sSET indices (zeros for
	 * those the state has not; it keeps no previous day's breadth, Book Club or CMRI index). Null
	 * without a .SET index.
	 */
	private String market() {
		synchronized (st) {
			State.Index m = index(".SET");
			if (m == null) return null;
			String[] s50 = figures(index(".SET50")), s100 = figures(index(".SET100")), hd = figures(index(".SETHD")),
					small = figures(index(".SSET"));
			long[] n = breadth(m);
			String totals = m.trades + "," + m.shares + "," + Math.round(m.turnover / 10);
			return "2RLM" + MarketHandlers.scCode(st) + "," + hundredths(m.value) + "," + totals + ",0,0,0,0,0,0,0,0,0," + totals
					+ "," + n[0] + "," + n[1] + "," + n[2] + "," + n[3] + "," + n[4] + "," + n[5] + "," + st.businessDay(-1)
					+ "," + hundredths(m.prev) + ",0,0,0,0,0,0," + m.prevTrades + "," + m.prevShares + ","
					+ Math.round(m.prevTurnover / 10) + "," + hundredths(m.high) + "," + hundredths(m.low) + "," + s50[0] + ",0,0," + s50[2]
					+ ",0,0," + m.highTime + "," + m.lowTime + "," + s50[1] + "," + s100[0] + "," + s100[1] + "," + s100[2]
					+ "," + hd[0] + "," + hd[1] + "," + hd[2] + "," + small[0] + "," + small[1] + "," + small[2];
		}
	}

	/** Sends a message to every session past its machine login (L01). */
	private void broadcast(String msg) {
		Vector v = server.sessions();
		for (int i = 0; i < v.size(); i++) {
			Session s = (Session) v.elementAt(i);
			if (s.getVersionLetter() == ' ') continue;
			try {
				s.send(msg);
			} catch (Exception e) {
				StubServer.log("ch" + s.getChannelID() + " broadcast failed: " + e.getMessage());
			}
		}
	}
}
