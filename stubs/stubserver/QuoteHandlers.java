/*
 * Stand-in trading server: quotes of single securities and the market-wide ticker, answered from the
 * server's state (securities, order books, trades of the day) in the layouts the client's sec_info and
 * sec_mas reply classes parse: best bid/offer (A00 R00, A01 R01, A02 R02 sub-types 1-3), odd lot (AO1
 * RO1), board last prices (A13 R13), stock active (A14 R14 sub-types 1-5), open/buy/sell split (A40
 * R40), last trades (A1C R1C), research flag (ARE RRE), trading status (ASO RSO), the full security
 * record (AQS RQS), sector index of a security (ASI RSI), the ticker (A28 R28), the trade logs (A08
 * R08, A1A R1A, A1E R1E, A1F R1F, A1B R1B), stock information (ARM RRM), broker shares (ATp RTp) and the
 * trade counters of a list of securities (A34 R34).
 *
 * Subscriptions (request kinds D and F) are remembered per session and answered again when the state
 * behind them changes: whoever changes a book or adds a trade calls changed(state, symbol). A cancel
 * (kind C) ends the session's subscription of that message id for that security.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class QuoteHandlers {

	/** Price levels of the client's books (R02, R01, RO1, R14 sub-type 4). */
	static final int LEVELS = 10;
	/** Morning session ends, afternoon session starts (HHmmss). */
	static final String NOON = "123000", AFTERNOON = "143000";

	/** Key of a subscription: the security it is about, or ANY for market-wide ones. */
	static final long ANY = -1;

	/** Answers one request; push is true when a subscription is answered again after a change. */
	interface Feed {
		void answer(Session s, Request r, boolean push) throws Exception;
	}

	static class Sub {
		Session session;
		Request request;
		Feed feed;
		long secNo;
		/** Sequence number of the last trade sent (ticker). */
		long lastSeq;
	}

	private static final Vector subs = new Vector();

	private QuoteHandlers() {
	}

	public static void register(Dispatcher d) {
		feed(d, '3', "00", 0, QuoteHandlers::bestPrice);
		feed(d, '3', "01", 0, QuoteHandlers::fullBook);
		feed(d, '3', "02", 0, QuoteHandlers::marketByPrice);
		feed(d, '3', "O1", 0, QuoteHandlers::oddLot);
		feed(d, '3', "13", 0, QuoteHandlers::boardLast);
		feed(d, '3', "14", 0, QuoteHandlers::stockActive);
		feed(d, '3', "40", 0, QuoteHandlers::openBuySell);
		feed(d, '3', "1C", 0, QuoteHandlers::lastTrades);
		feed(d, '3', "RE", 1, QuoteHandlers::research);
		feed(d, '2', "SO", 0, QuoteHandlers::tradingStatus);
		feed(d, '3', "QS", -2, QuoteHandlers::securityRecord);
		feed(d, '2', "SI", 4, QuoteHandlers::sectorOfSecurity);
		feed(d, '3', "28", -1, QuoteHandlers::ticker);
		feed(d, '3', "34", -1, QuoteHandlers::securityUpdates);
		// A08 for one security (secNo > 0) is its time and sales; the market-wide big-lot boards
		// (secNo -1) stay with the handler registered before, if any.
		final Handler[] bigLot = { d.get("3A08"), d.get("3S08"), d.get("3D08"), d.get("3F08"), d.get("3C08") };
		feed(d, '3', "08", 0, QuoteHandlers::timeAndSales);
		String kinds = "ASDFC";
		for (int i = 0; i < kinds.length(); i++) {
			final Handler mine = d.get("3" + kinds.charAt(i) + "08"), other = bigLot[i];
			d.register("3" + kinds.charAt(i) + "08", (s, r) -> {
				String[] f = r.fields();
				if (f.length > 0 && num(f[0]) > 0) mine.handle(s, r);
				else if (other != null) other.handle(s, r);
				else StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": big-lot board left unanswered here");
			});
		}
		feed(d, '3', "1E", 0, QuoteHandlers::timeAndSalesInRange);
		feed(d, '3', "1A", 0, QuoteHandlers::summaryByTime);
		feed(d, '3', "1F", 0, QuoteHandlers::volumeByPrice);
		feed(d, '3', "1B", 0, QuoteHandlers::periodTotals);
		feed(d, 'O', "Tp", -2, QuoteHandlers::brokerShare);
		feed(d, 'O', "RM", -2, QuoteHandlers::stockRoom);
		WatchLists.register(d);
	}

	/**
	 * Wires the kinds A, S (answer once), D, F (answer and remember) and C (forget) of one message id.
	 * keyField is the body field holding the security number, -2 for a symbol in field 0, -1 for a
	 * market-wide request.
	 */
	static void feed(Dispatcher d, char app, String id, final int keyField, final Feed f) {
		Handler once = (s, r) -> f.answer(s, r, false);
		d.register(app + "A" + id, once);
		d.register(app + "S" + id, once);
		Handler sub = (s, r) -> {
			Sub x = remember(s, r, f, key(s.getState(), r, keyField));
			// also known to Feeds, so that Feeds.refresh of this id (after a match) answers it again
			// while it is live here
			Feeds.remember(s, r, (ss, rr) -> push(subOf(ss, rr)));
			f.answer(s, r, false);
			x.lastSeq = lastSeq(s.getState());
		};
		d.register(app + "D" + id, sub);
		d.register(app + "F" + id, sub);
		d.register(app + "C" + id, (s, r) -> forget(s, r, key(s.getState(), r, keyField)));
	}

	static long key(State st, Request r, int keyField) {
		String[] f = r.fields();
		if (keyField == -1) return ANY;
		if (keyField == -2) {
			State.Security sec = f.length > 0 ? st.bySymbol(f[0]) : null;
			return sec == null ? 0 : sec.secNo;
		}
		if (keyField == 4 && f.length > 4 && num(f[4]) <= 0) return ANY; // ASI by sector
		return keyField < f.length ? num(f[keyField]) : 0;
	}

	static synchronized Sub remember(Session s, Request r, Feed f, long secNo) {
		String id = r.type.substring(1);
		for (int i = subs.size() - 1; i >= 0; i--) {
			Sub x = (Sub) subs.elementAt(i);
			if (x.session == s && x.request.app == r.app && x.request.type.substring(1).equals(id)
					&& x.request.body.equals(r.body)) {
				subs.removeElementAt(i);
			}
		}
		Sub x = new Sub();
		x.session = s;
		x.request = r;
		x.feed = f;
		x.secNo = secNo;
		subs.addElement(x);
		return x;
	}

	static synchronized void forget(Session s, Request r, long secNo) {
		String id = r.type.substring(1);
		for (int i = subs.size() - 1; i >= 0; i--) {
			Sub x = (Sub) subs.elementAt(i);
			if (x.session == s && x.request.app == r.app && x.request.type.substring(1).equals(id) && x.secNo == secNo) {
				subs.removeElementAt(i);
			}
		}
	}

	/**
	 * The book or the trades of a security changed (symbol null: of any security): every subscription
	 * about it, and every market-wide one, of every session on this state is answered again.
	 */
	public static void changed(State st, String symbol) {
		State.Security sec = symbol == null ? null : st.bySymbol(symbol);
		Vector v;
		synchronized (QuoteHandlers.class) {
			v = (Vector) subs.clone();
		}
		long seq = lastSeq(st);
		for (int i = 0; i < v.size(); i++) {
			Sub x = (Sub) v.elementAt(i);
			if (x.session.getState() != st) continue;
			if (symbol != null && x.secNo != ANY && (sec == null || x.secNo != sec.secNo)) continue;
			try {
				x.feed.answer(x.session, x.request, true);
			} catch (Exception e) {
				synchronized (QuoteHandlers.class) {
					subs.removeElement(x); // the session is gone
				}
			}
		}
		for (int i = 0; i < v.size(); i++) ((Sub) v.elementAt(i)).lastSeq = seq;
	}

	/** Answers a live subscription again (nothing once it was cancelled). */
	static void push(Sub x) throws Exception {
		if (x == null) return;
		x.feed.answer(x.session, x.request, true);
		x.lastSeq = lastSeq(x.session.getState());
	}

	static long lastSeq(State st) {
		synchronized (st) {
			long n = 0;
			for (int i = 0; i < st.trades.size(); i++) n = Math.max(n, ((State.Trade) st.trades.elementAt(i)).seq);
			return n;
		}
	}

	static Sub subOf(Session s, Request r) {
		synchronized (QuoteHandlers.class) {
			for (int i = 0; i < subs.size(); i++) {
				Sub x = (Sub) subs.elementAt(i);
				if (x.session == s && x.request == r) return x;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- figures from the state

	static long num(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static State.Security security(State st, String secNo) {
		return (State.Security) st.securities.get(new Long(num(secNo)));
	}

	/** The security of field i of the request; logs and returns null when there is none. */
	static State.Security securityOf(Session s, Request r, int i) {
		String[] f = r.fields();
		State.Security sec = i < f.length ? security(s.getState(), f[i]) : null;
		if (sec == null) StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": no security " + (i < f.length ? f[i] : ""));
		return sec;
	}

	/** Last main-board price: of the last trade, else the seeded last price. */
	static double last(BoardStats.Day d) {
		return d.deals > 0 ? d.last : d.sec.last;
	}

	static BoardStats.Day day(State st, State.Security sec) {
		return BoardStats.day(st, sec.symbol);
	}

	/** Trades of a security on one board ('M', 'B', 'O', 'F'; ' ' all boards), oldest first. */
	static Vector trades(State st, State.Security sec, char board) {
		Vector all = st.tradesOf(sec.symbol), v = new Vector();
		for (int i = 0; i < all.size(); i++) {
			State.Trade t = (State.Trade) all.elementAt(i);
			if (board == ' ' || t.board == board) v.addElement(t);
		}
		return v;
	}

	/** The latest trade made (highest seq: a trade made now may be timed before the seed trades). */
	static State.Trade lastTrade(Vector trades) {
		State.Trade last = null;
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (last == null || t.seq > last.seq) last = t;
		}
		return last;
	}

	/** First price traded in a session: from <= time < to. */
	static double firstPrice(Vector trades, String from, String to) {
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (t.time.compareTo(from) >= 0 && t.time.compareTo(to) < 0) return t.price;
		}
		return 0;
	}

	/** Last price traded before a time. */
	static double lastPriceBefore(Vector trades, String to) {
		double p = 0;
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (t.time.compareTo(to) < 0) p = t.price;
		}
		return p;
	}

	/** {volume, value, deals} of the trades on one side ('B', 'S', ' ' none known). */
	static double[] side(Vector trades, char side) {
		double[] r = new double[3];
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (t.side != side) continue;
			r[0] += t.volume;
			r[1] += t.volume * t.price;
			r[2]++;
		}
		return r;
	}

	static long money(State.Security sec, double value) {
		return Math.round(value * sec.scale());
	}

	static long lots(State.Security sec, double shares) {
		return Math.round(shares / Math.max(1, sec.boardLot));
	}

	static double level(Vector book, int i, int what) {
		return i < book.size() ? ((double[]) book.elementAt(i))[what] : 0;
	}

	static String c(char ch) {
		return String.valueOf(ch);
	}

	/** Side of the last main-board trade, blank without one. */
	static char lastSide(Vector main) {
		State.Trade t = lastTrade(main);
		return t == null || t.side == ' ' ? ' ' : t.side;
	}

	/** Price of a trade as the client scales it (put-through prices with their own decimals). */
	static long tradePrice(State.Security sec, State.Trade t) {
		if (t.side == 'P') return Math.round(t.price * Math.pow(10, Math.min(sec.ptdDec, sec.avgDec)));
		return sec.scaled(t.price);
	}

	/** "time,price,volume,side" of the newest n trades, newest first; rows past the trades are zero. */
	static String tradeRows(State.Security sec, Vector trades, int n, boolean pad) {
		StringBuffer sb = new StringBuffer();
		int k = 0;
		for (int i = trades.size() - 1; i >= 0 && k < n; i--, k++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			sb.append(',').append(t.time).append(',').append(tradePrice(sec, t)).append(',').append(t.volume).append(',')
					.append(t.side);
		}
		for (; pad && k < n; k++) sb.append(",0,0,0,N");
		return sb.toString();
	}

	// ---------------------------------------------------------------- handlers

	/** R00: best bid and offer, last sale; type 1 or 2 adds high, low, totals (2 also the last volume). */
	static void bestPrice(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		String[] f = r.fields();
		String type = f.length > 1 ? f[1].trim() : "0";
		State st = s.getState();
		BoardStats.Day d = day(st, sec);
		Vector main = trades(st, sec, 'M');
		StringBuffer sb = new StringBuffer("3R00").append(sec.secNo);
		sb.append(',').append(sec.scaled(level(sec.bids, 0, 0))).append(',').append(lots(sec, level(sec.bids, 0, 1)))
				.append(",N,").append(sec.scaled(level(sec.offers, 0, 0))).append(',')
				.append(lots(sec, level(sec.offers, 0, 1))).append(",N,").append(lastSide(main)).append(',')
				.append(sec.scaled(last(d)));
		if (type.equals("1") || type.equals("2")) {
			sb.append(',').append(type).append(',').append(sec.scaled(d.high)).append(',').append(sec.scaled(d.low))
					.append(',').append(d.volume).append(',').append(money(sec, d.value)).append(',')
					.append(sec.scaled(last(d)));
			if (type.equals("2")) {
				State.Trade t = lastTrade(main);
				sb.append(',').append(t == null ? 0 : t.volume);
			}
			sb.append(',').append(BoardStats.avg(sec, d.average()));
		}
		s.send(sb.toString());
	}

	/**
	 * "price,lots,flag" triples of LEVELS levels of one side of the book. The flag is 'C' for a level
	 * that shrank by a cancel; the state keeps no such history, so it is 'N' (a blank would be lost
	 * when the client trims the message).
	 */
	static String book(State.Security sec, Vector side) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < LEVELS; i++) {
			sb.append(',').append(sec.scaled(level(side, i, 0))).append(',').append(lots(sec, level(side, i, 1)))
					.append(",N");
		}
		return sb.toString();
	}

	/** R01: last trade, main-board volume and the ten best bids and offers. */
	static void fullBook(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		BoardStats.Day d = day(s.getState(), sec);
		s.send("3R01" + sec.secNo + "," + sec.scaled(last(d)) + "," + d.volume + book(sec, sec.bids) + book(sec, sec.offers));
	}

	/** R02 sub-types 1 (ten bids and offers), 2 (last trades) and 3 (the day's summary). */
	static void marketByPrice(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		s.send("3R02" + sec.secNo + ",1" + book(sec, sec.bids) + book(sec, sec.offers));
		Vector main = trades(st, sec, 'M');
		s.send("3R02" + sec.secNo + ",2" + tradeRows(sec, main, LEVELS, true));
		s.send("3R02" + sec.secNo + ",3," + summary(st, sec));
	}

	/** The 31 fields of R02 sub-type 3 after the sub-type. */
	static String summary(State st, State.Security sec) {
		BoardStats.Day d = day(st, sec);
		Vector main = trades(st, sec, 'M');
		double[] sell = side(main, 'S'), buy = side(main, 'B'), open = side(main, ' ');
		double open1 = firstPrice(main, "000000", NOON), open2 = firstPrice(main, AFTERNOON, "999999");
		long open1Vol = 0, open2Vol = 0;
		for (int i = 0; i < main.size(); i++) {
			State.Trade t = (State.Trade) main.elementAt(i);
			if (t.side != ' ') continue;
			if (t.time.compareTo(NOON) < 0) open1Vol += t.volume;
			else if (t.time.compareTo(AFTERNOON) >= 0) open2Vol += t.volume;
		}
		Object[] f = new Object[] { sec.scaled(last(d)), sec.scaled(d.high), sec.scaled(d.low), d.deals, d.volume,
				money(sec, d.value), d.bigDeals, d.bigVolume, money(sec, d.bigValue), d.oddDeals, d.oddVolume,
				money(sec, d.oddValue), sec.scaled(open1), sec.scaled(open2), (long) sell[0],
				BoardStats.avg(sec, sell[0] == 0 ? 0 : sell[1] / sell[0]), (long) buy[0],
				BoardStats.avg(sec, buy[0] == 0 ? 0 : buy[1] / buy[0]), BoardStats.avg(sec, d.average()), (long) open[0],
				money(sec, open[1]), (long) open[2], sec.scaled(lastPriceBefore(main, NOON)), sec.scaled(open2), 0,
				sec.scaled(last(d)), open1Vol, open2Vol, 0, 0, 0 };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < f.length; i++) sb.append(i == 0 ? "" : ",").append(f[i]);
		return sb.toString();
	}

	/** RO1 sub-types 1 (odd-lot book), 2 (odd-lot trades) and 3 (summary with the odd-lot board). */
	static void oddLot(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		// The state keeps no odd-lot orders, so the odd-lot book is empty: price and shares per level.
		StringBuffer sb = new StringBuffer("3RO1").append(sec.secNo).append(",1");
		for (int i = 0; i < 2 * LEVELS; i++) sb.append(",0,0");
		s.send(sb.toString());
		s.send("3RO1" + sec.secNo + ",2" + tradeRows(sec, trades(st, sec, 'O'), 9, true));
		BoardStats.Day d = day(st, sec);
		s.send("3RO1" + sec.secNo + ",3," + sec.scaled(last(d)) + "," + sec.scaled(d.high) + "," + sec.scaled(d.low) + ","
				+ d.deals + "," + d.volume + "," + money(sec, d.value) + "," + d.oddDeals + "," + d.oddVolume + ","
				+ money(sec, d.oddValue) + "," + sec.scaled(last(d)) + "," + BoardStats.avg(sec, d.average()));
	}

	/** R13: last price of the foreign board and of the main board. */
	static void boardLast(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		BoardStats.Day d = day(s.getState(), sec);
		s.send("3R13" + sec.secNo + "," + sec.scaled(d.fbLast) + "," + sec.scaled(last(d)));
	}

	/** Per price, newest price first: {price, buy vol, buy deals, sell vol, sell deals, open vol, open deals}. */
	static Vector byPrice(Vector trades) {
		Vector rows = new Vector();
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			double[] row = null;
			for (int k = 0; k < rows.size() && row == null; k++) {
				if (((double[]) rows.elementAt(k))[0] == t.price) row = (double[]) rows.elementAt(k);
			}
			if (row == null) {
				row = new double[7];
				row[0] = t.price;
				int at = 0;
				while (at < rows.size() && ((double[]) rows.elementAt(at))[0] > t.price) at++;
				rows.insertElementAt(row, at);
			}
			int k = t.side == 'B' ? 1 : t.side == 'S' ? 3 : 5;
			row[k] += t.volume;
			row[k + 1]++;
		}
		return rows;
	}

	/** R14 sub-types 1 (last five trades), 2 (volume by price), 3 (summary), 4 (book), 5 (sell/buy averages). */
	static void stockActive(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		String h = "3R14" + sec.secNo;
		Vector main = trades(st, sec, 'M');
		s.send(h + ",1" + tradeRows(sec, main, 5, true));
		Vector rows = byPrice(main);
		StringBuffer sb = new StringBuffer(h).append(",2,0,").append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			double[] x = (double[]) rows.elementAt(i);
			sb.append(',').append(sec.scaled(x[0]));
			for (int k = 1; k < 7; k++) sb.append(',').append((long) x[k]);
		}
		sb.append(',').append(sec.scaled(firstPrice(main, "000000", NOON))).append(',')
				.append(sec.scaled(firstPrice(main, AFTERNOON, "999999")));
		s.send(sb.toString());
		BoardStats.Day d = day(st, sec);
		s.send(h + ",3," + sec.scaled(last(d)) + "," + sec.scaled(d.high) + "," + sec.scaled(d.low) + "," + d.deals + ","
				+ d.volume + "," + money(sec, d.value) + "," + d.bigDeals + "," + d.bigVolume + "," + money(sec, d.bigValue)
				+ "," + d.oddDeals + "," + d.oddVolume + "," + money(sec, d.oddValue) + ",0,0,0,"
				+ sec.scaled(lastPriceBefore(main, NOON)) + "," + BoardStats.avg(sec, d.average()));
		// sub-type 4: field 2 unused; ten offers from the tenth best down to the best, then nine bids
		sb = new StringBuffer(h).append(",4,0");
		for (int i = LEVELS - 1; i >= 0; i--) {
			sb.append(',').append(sec.scaled(level(sec.offers, i, 0))).append(',').append(lots(sec, level(sec.offers, i, 1)))
					.append(",N");
		}
		for (int i = 0; i < LEVELS - 1; i++) {
			sb.append(',').append(sec.scaled(level(sec.bids, i, 0))).append(',').append(lots(sec, level(sec.bids, i, 1)))
					.append(",N");
		}
		s.send(sb.toString());
		double[] sell = side(main, 'S'), buy = side(main, 'B');
		s.send(h + ",5," + (long) sell[0] + "," + BoardStats.avg(sec, sell[0] == 0 ? 0 : sell[1] / sell[0]) + ","
				+ (long) buy[0] + "," + BoardStats.avg(sec, buy[0] == 0 ? 0 : buy[1] / buy[0]));
	}

	/** R40: main-board shares, value, deals and percentage of the volume matched at the open (no side), bought and sold. */
	static void openBuySell(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		Vector main = trades(s.getState(), sec, 'M');
		double total = side(main, ' ')[0] + side(main, 'B')[0] + side(main, 'S')[0];
		StringBuffer sb = new StringBuffer("3R40").append(sec.secNo);
		char[] order = { ' ', 'B', 'S' };
		for (int k = 0; k < order.length; k++) {
			double[] x = side(main, order[k]);
			sb.append(',').append((long) x[0]).append(',').append(money(sec, x[1])).append(',').append((long) x[2])
					.append(',').append(money(sec, total == 0 ? 0 : x[0] * 100 / total));
		}
		sb.append(",0,0,0,0"); // iceberg: the books hold no iceberg orders
		s.send(sb.toString());
	}

	/** R1C: the newest trades of one board (M main, O odd lot, B big lot), newest first. */
	static void lastTrades(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		String[] f = r.fields();
		String b = f.length > 1 ? f[1].trim() : "M";
		char board = b.length() == 0 ? 'M' : Character.toUpperCase(b.charAt(0));
		if (board != 'O' && board != 'B' && board != 'F') board = 'M';
		int rows = f.length > 2 ? (int) num(f[2]) : LEVELS;
		Vector v = trades(s.getState(), sec, board);
		int n = Math.min(Math.max(rows, 0), v.size());
		s.send("3R1C" + sec.secNo + "," + n + tradeRows(sec, v, n, false));
	}

	/** RRE: the security's research flag (blank without one). */
	static void research(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 1);
		if (sec == null) return;
		s.send("3RRE" + sec.secNo + "," + sec.flag("research"));
	}

	/** Status code of a security: halted, suspended, else the market's session code. */
	static char statusCode(State st, State.Security sec) {
		if (sec.flag("halt") != ' ') return 'H';
		if (sec.flag("suspend") != ' ') return 'D';
		return st.marketValue("scCode", "O").charAt(0);
	}

	static String statusName(char code) {
		switch (code) {
		case 'H':
			return "HALT";
		case 'D':
			return "SUSPEND";
		case 'X':
			return "CIRCUIT BREAKER";
		case 'O':
			return "OPEN";
		case 'P':
			return "PRE-OPEN";
		case 'A':
			return "PRE-CLOSE";
		case 'C':
			return "CLOSED";
		default:
			return String.valueOf(code);
		}
	}

	/** RSO: trading status of a security. */
	static void tradingStatus(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		char code = statusCode(s.getState(), sec);
		s.send("2RSO" + sec.secNo + "," + code + ",1," + code + "," + statusName(code));
	}

	/** RQS: the full record of a security (flag 1), or flag 0 for an unknown symbol. */
	static void securityRecord(Session s, Request r, boolean push) throws Exception {
		String[] f = r.fields();
		State st = s.getState();
		State.Security sec = f.length > 0 ? st.bySymbol(f[0]) : null;
		if (sec == null && f.length > 1 && num(f[1]) > 0) sec = security(st, f[1]);
		if (sec == null) {
			s.send("3RQS0");
			return;
		}
		s.send("3RQS1," + record(st, sec, BoardHandlers.five(Bulletins.of(s), sec.symbol)));
	}

	/** The RQS record of a security; five: its figures of the last five days (BoardHandlers.five), null without history. */
	static String record(State st, State.Security x, double[] five) {
		if (five == null) five = new double[5];
		BoardStats.Day d = day(st, x);
		Vector main = trades(st, x, 'M');
		char halt = x.flag("halt"), susp = x.flag("suspend");
		Object[] f = new Object[] { x.name.replace('\n', ' ') + "\n", c(x.secType), x.sector, DatFiles.num(x.par), x.boardLot,
				x.bigLot, x.scaled(x.close), 0, 0, 0, x.scaled(d.high), x.scaled(d.low), d.volume, money(x, d.value),
				x.scaled(x.ceiling), x.scaled(x.floor), x.scaled(firstPrice(main, "000000", NOON)),
				x.scaled(firstPrice(main, AFTERNOON, "999999")), c(x.flag("split")), c(x.flag("benefit")),
				c(x.flag("meeting")), c(susp), c(x.flag("designated")), c(x.flag("notice")), c(x.flag("clientID")),
				c(x.flag("delist")), c(halt), c(x.flag("openStatus")), c(x.flag("news")), c(x.flag("sdc")),
				ddMMyy(st.businessDay(-1)), "", "", "", "", "", "", "", "", "", "", BoardStats.avg(x, five[0]), x.scaled(five[1]),
				x.scaled(five[2]), Math.round(five[3]), 0, x.sectorRef, x.industry,
				x.subSector, c(x.flag("brokerDS")), DatFiles.num(x.marginRate), "", c(x.flag("npg")),
				c(x.flag("unNetMargin")), c(x.flag("turnover")), c(x.flag("allowNVDR")), c(x.flag("allowTTF")),
				yn(x, "nonCompliance"), yn(x, "stabilization"), yn(x, "allowShortSell"), yn(x, "allowShortSellNVDR"),
				c(x.status), " ", " ", " " };
		StringBuffer sb = new StringBuffer().append(x.secNo).append(',').append(x.symbol).append(',');
		for (int i = 0; i < f.length; i++) {
			sb.append(f[i]);
			if (i < f.length - 1) sb.append(',');
		}
		return sb.toString();
	}

	/**
	 * A34 flag,count,secNo... (the securities of a profit/loss or gain/loss list) -> R34&lt;count&gt;,
	 * secNo,indexCounter per security. The counter is the number of the security's trades of the
	 * day: a new trade changes it, and the panel asks for its figures (and the new price) again.
	 */
	static void securityUpdates(Session s, Request r, boolean push) throws Exception {
		String[] f = r.fields();
		StringBuffer sb = new StringBuffer();
		int n = 0;
		for (int i = 2; i < f.length; i++) {
			State.Security sec = security(s.getState(), f[i]);
			if (sec == null) continue;
			sb.append(',').append(sec.secNo).append(',').append(s.getState().tradesOf(sec.symbol).size());
			n++;
		}
		s.send("3R34" + n + sb);
	}

	/** yyyyMMdd as the client shows dates (ddMMyy). */
	static String ddMMyy(String d) {
		return d.length() == 8 ? d.substring(6, 8) + d.substring(4, 6) + d.substring(2, 4) : d;
	}

	static String yn(State.Security x, String name) {
		return x.flag(name) == 'Y' ? "Y" : "N";
	}

	/** RSI: the sector index of a sector (by its reference) or of a security's sector. */
	static void sectorOfSecurity(Session s, Request r, boolean push) throws Exception {
		State st = s.getState();
		String[] f = r.fields();
		long ref = f.length > 0 ? num(f[0]) : -1;
		State.Security sec = f.length > 4 && num(f[4]) > 0 ? security(st, f[4]) : null;
		if (sec != null) ref = sec.sectorRef;
		State.Index x = null;
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index k = (State.Index) st.indices.elementAt(i);
			if (k.ref == ref) x = k;
		}
		if (x == null) {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": no sector " + ref);
			return;
		}
		long industry = sec != null ? sec.industry : f.length > 1 ? num(f[1]) : 0;
		long sector = sec != null ? sec.sector : f.length > 2 ? num(f[2]) : 0;
		long sub = sec != null ? sec.subSector : f.length > 3 ? num(f[3]) : 0;
		s.send("2RSI" + x.ref + "," + industry + "," + sector + "," + sub + "," + x.scaled(x.value) + ","
				+ x.scaled(x.prev) + "," + (sec == null ? 0 : sec.secNo));
	}

	/** R28: the ticker, oldest first; a push sends only the trades after the last one sent. */
	static void ticker(Session s, Request r, boolean push) throws Exception {
		State st = s.getState();
		String[] f = r.fields();
		int n = f.length > 0 ? (int) num(f[0]) : 50;
		boolean vx = f.length > 1 && f[1].trim().equalsIgnoreCase("v");
		Sub sub = subOf(s, r);
		long after = push && sub != null ? sub.lastSeq : 0;
		Vector v = new Vector();
		synchronized (st) {
			for (int i = 0; i < st.trades.size(); i++) {
				State.Trade t = (State.Trade) st.trades.elementAt(i);
				if (t.seq > after && st.bySymbol(t.symbol) != null) v.addElement(t);
			}
		}
		if (push && v.size() == 0) return;
		while (n > 0 && v.size() > n) v.removeElementAt(0);
		StringBuffer sb = new StringBuffer("3R28");
		sb.append(vx ? "-999," + v.size() : "" + v.size());
		Hashtable days = new Hashtable();
		for (int i = 0; i < v.size(); i++) {
			State.Trade t = (State.Trade) v.elementAt(i);
			State.Security sec = st.bySymbol(t.symbol);
			sb.append(',').append(sec.secNo).append(',').append(t.volume).append(',').append(tradePrice(sec, t)).append(',')
					.append(t.side).append(',').append(t.time).append(',').append(t.side == 'S' ? t.buyBroker : t.sellBroker);
			if (vx) {
				BoardStats.Day d = (BoardStats.Day) days.get(sec.symbol);
				if (d == null) days.put(sec.symbol, d = day(st, sec));
				sb.append(',').append(BoardStats.avg(sec, d.average()));
			}
		}
		s.send(sb.toString());
	}

	// ---------------------------------------------------------------- trade logs

	/** Time as HHmmss from HHmm or HHmmss; end of the minute for an end time. */
	static String hhmmss(String t, boolean end) {
		t = t.trim().replace(":", "");
		if (t.length() == 4) return t + (end ? "59" : "00");
		if (t.length() == 5) return "0" + t;
		return t.length() == 0 ? (end ? "999999" : "000000") : t;
	}

	/** Trades of a security on a board ('A' all), from..to inclusive, newest first. */
	static Vector log(State st, State.Security sec, char board, String from, String to) {
		Vector all = st.tradesOf(sec.symbol), v = new Vector();
		for (int i = all.size() - 1; i >= 0; i--) {
			State.Trade t = (State.Trade) all.elementAt(i);
			if (board != 'A' && board != ' ' && t.board != board) continue;
			if (t.time.compareTo(from) < 0 || t.time.compareTo(to) > 0) continue;
			v.addElement(t);
		}
		return v;
	}

	static char board(String[] f, int i) {
		String b = i < f.length ? f[i].trim() : "";
		return b.length() == 0 ? 'A' : Character.toUpperCase(b.charAt(0));
	}

	/**
	 * Header of R08 sub-type 1 and R1E after the page numbers: prevCon,nextCon,last,volume,value,deals,avg.
	 * The consequence numbers are row offsets: prev -1 on the first page, next 0 on the last.
	 */
	static String pageHeader(State st, State.Security sec, int page, int perPage, int rows) {
		BoardStats.Day d = day(st, sec);
		int from = (page - 1) * perPage;
		int prev = page <= 1 ? -1 : Math.max(0, from - perPage);
		int next = from + perPage < rows ? from + perPage : 0;
		return prev + "," + next + "," + sec.scaled(last(d)) + "," + d.volume + "," + money(sec, d.value) + "," + d.deals
				+ "," + BoardStats.avg(sec, d.average());
	}

	/** Rows time,price,volume,board,side,contraSide,contraFirm of one page of a newest-first log. */
	static String logRows(State.Security sec, Vector log, int page, int perPage, int[] count) {
		StringBuffer sb = new StringBuffer();
		Vector rows = BoardStats.page(log, page, perPage);
		for (int i = 0; i < rows.size(); i++) {
			State.Trade t = (State.Trade) rows.elementAt(i);
			char contra = t.side == 'B' ? 'S' : t.side == 'S' ? 'B' : ' ';
			sb.append(',').append(t.time).append(',').append(tradePrice(sec, t)).append(',').append(t.volume).append(',')
					.append(t.board).append(',').append(t.side).append(',').append(contra).append(',')
					.append(t.side == 'S' ? t.buyBroker : t.sellBroker);
		}
		count[0] = rows.size();
		return sb.toString();
	}

	/**
	 * Tail of R08 sub-type 1: a field the client skips (the number of trades listed), then the
	 * main-board volume and value of the whole market.
	 */
	static String marketTotals(State st, State.Security sec, int listed) {
		Vector days = BoardStats.days(st);
		long vol = 0;
		double value = 0;
		for (int i = 0; i < days.size(); i++) {
			BoardStats.Day d = (BoardStats.Day) days.elementAt(i);
			vol += d.volume;
			value += d.value;
		}
		return "," + listed + "," + vol + "," + money(sec, value);
	}

	/** R08 sub-type 1: one page of a security's trades, newest first (A08 secNo,board,page,perPage,con,total). */
	static void timeAndSales(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		String[] f = r.fields();
		int page = Math.max(1, BoardStats.num(f, 2, 1)), perPage = Math.max(1, BoardStats.num(f, 3, 15));
		Vector log = log(st, sec, board(f, 1), "000000", "999999");
		int[] n = new int[1];
		String rows = logRows(sec, log, page, perPage, n);
		s.send("3R081," + sec.secNo + "," + page + "," + BoardStats.pages(log.size(), perPage) + ","
				+ pageHeader(st, sec, page, perPage, log.size()) + "," + n[0] + rows + marketTotals(st, sec, log.size()));
	}

	/** R1E sub-type 1: as R08 sub-type 1 for the trades between a start and an end time. */
	static void timeAndSalesInRange(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		String[] f = r.fields();
		int page = Math.max(1, BoardStats.num(f, 2, 1)), perPage = Math.max(1, BoardStats.num(f, 3, 15));
		Vector log = log(st, sec, board(f, 1), hhmmss(BoardStats.str(f, 6), false), hhmmss(BoardStats.str(f, 7), true));
		int[] n = new int[1];
		String rows = logRows(sec, log, page, perPage, n);
		s.send("3R1E1," + sec.secNo + "," + page + "," + BoardStats.pages(log.size(), perPage) + ","
				+ pageHeader(st, sec, page, perPage, log.size()) + "," + n[0] + rows);
	}

	/**
	 * R1A sub-type 1: the main-board trades summed over runs of consecutive trades at one price (flag 1)
	 * or at one price and side (flag 0), newest first: endTime,startTime,price,volume,board,side.
	 */
	static void summaryByTime(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		String[] f = r.fields();
		int page = Math.max(1, BoardStats.num(f, 2, 1)), perPage = Math.max(1, BoardStats.num(f, 3, 15));
		boolean byPrice = BoardStats.num(f, 6, 0) == 1;
		Vector log = log(st, sec, 'M', "000000", "999999"), runs = new Vector();
		for (int i = 0; i < log.size(); i++) {
			State.Trade t = (State.Trade) log.elementAt(i);
			Object[] run = runs.size() == 0 ? null : (Object[]) runs.lastElement();
			State.Trade first = run == null ? null : (State.Trade) run[0];
			if (first != null && first.price == t.price && (byPrice || first.side == t.side)) {
				run[1] = t;
				run[2] = new Long(((Long) run[2]).longValue() + t.volume);
			} else {
				runs.addElement(new Object[] { t, t, new Long(t.volume) });
			}
		}
		Vector rows = BoardStats.page(runs, page, perPage);
		BoardStats.Day d = day(st, sec);
		int from = (page - 1) * perPage;
		int prev = page <= 1 ? -1 : Math.max(0, from - perPage), next = from + perPage < runs.size() ? from + perPage : 0;
		StringBuffer sb = new StringBuffer("3R1A1,").append(sec.secNo).append(',').append(rows.size()).append(',')
				.append(page).append(',').append(prev).append(',').append(next).append(',').append(sec.scaled(last(d)))
				.append(',').append(d.volume).append(',').append(money(sec, d.value)).append(',').append(d.deals)
				.append(',').append(BoardStats.avg(sec, d.average()));
		for (int i = 0; i < rows.size(); i++) {
			Object[] run = (Object[]) rows.elementAt(i);
			State.Trade newest = (State.Trade) run[0], oldest = (State.Trade) run[1];
			sb.append(',').append(newest.time).append(',').append(oldest == newest ? "" : oldest.time).append(',')
					.append(tradePrice(sec, newest)).append(',').append(run[2]).append(',').append(newest.board).append(',')
					.append(byPrice ? "N" : c(newest.side));
		}
		s.send(sb.toString());
	}

	/**
	 * R1F: main-board volume by price between two times, highest price first
	 * (A1F secNo,page,perPage,lastTrdAmt,start,end).
	 */
	static void volumeByPrice(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		String[] f = r.fields();
		int page = Math.max(1, BoardStats.num(f, 1, 1)), perPage = Math.max(1, BoardStats.num(f, 2, 15));
		Vector log = log(st, sec, 'M', hhmmss(BoardStats.str(f, 4), false), hhmmss(BoardStats.str(f, 5), true));
		Vector prices = byPrice(log), rows = BoardStats.page(prices, page, perPage);
		double[] buy = side(log, 'B'), sell = side(log, 'S');
		double vol = 0, value = 0;
		for (int i = 0; i < log.size(); i++) {
			State.Trade t = (State.Trade) log.elementAt(i);
			vol += t.volume;
			value += t.volume * t.price;
		}
		BoardStats.Day d = day(st, sec);
		StringBuffer sb = new StringBuffer("3R1F").append(sec.secNo).append(',').append(page).append(',')
				.append(BoardStats.pages(prices.size(), perPage)).append(',').append(sec.scaled(last(d))).append(',')
				.append((long) vol).append(',').append(money(sec, value)).append(',').append(log.size()).append(',')
				.append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			double[] x = (double[]) rows.elementAt(i);
			sb.append(',').append(sec.scaled(x[0])).append(',').append((long) x[1]).append(',').append((long) x[2])
					.append(',').append((long) x[3]).append(',').append((long) x[4]);
		}
		sb.append(',').append(BoardStats.avg(sec, vol == 0 ? 0 : value / vol)).append(',').append(log.size()).append(',')
				.append((long) buy[0]).append(',').append(Math.round(buy[1])).append(',').append((long) buy[2]).append(',')
				.append((long) sell[0]).append(',').append(Math.round(sell[1])).append(',').append((long) sell[2]);
		s.send(sb.toString());
	}

	/** {shares, value} of main, big lot, odd lot, all and foreign boards, plus deals, for trades in a time range. */
	static double[] boards(Vector trades) {
		double[] x = new double[15];
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			int k = t.board == 'B' ? 2 : t.board == 'O' ? 4 : t.board == 'F' ? 8 : 0;
			x[k] += t.volume;
			x[k + 1] += t.volume * t.price;
			x[6] += t.volume;
			x[7] += t.volume * t.price;
			x[10 + k / 2]++;
		}
		return x;
	}

	/**
	 * R1B: shares and value by board between two times and for the whole day
	 * (A1B secNo,start,end): start,end,last, 8 period figures, 6 period deals, 2 foreign,
	 * 8 day figures, 6 day deals, 2 foreign.
	 */
	static void periodTotals(Session s, Request r, boolean push) throws Exception {
		State.Security sec = securityOf(s, r, 0);
		if (sec == null) return;
		State st = s.getState();
		String[] f = r.fields();
		String from = BoardStats.str(f, 1), to = BoardStats.str(f, 2);
		double[] p = boards(log(st, sec, 'A', hhmmss(from, false), hhmmss(to, true)));
		double[] a = boards(log(st, sec, 'A', "000000", "999999"));
		StringBuffer sb = new StringBuffer("3R1B").append(sec.secNo).append(',').append(from).append(',').append(to)
				.append(',').append(sec.scaled(last(day(st, sec))));
		double[][] both = { p, a };
		for (int k = 0; k < 2; k++) {
			double[] x = both[k];
			for (int i = 0; i < 8; i += 2) sb.append(',').append((long) x[i]).append(',').append(money(sec, x[i + 1]));
			sb.append(',').append((long) x[10]).append(',').append((long) x[11]).append(',').append((long) x[12])
					.append(',').append((long) (x[10] + x[11] + x[12] + x[14])).append(',').append((long) x[14]).append(",0");
			sb.append(',').append((long) x[8]).append(',').append(money(sec, x[9]));
		}
		s.send(sb.toString());
	}

	/** RTp: the day's main-board volume of a stock and the part this firm bought or sold. */
	static void brokerShare(Session s, Request r, boolean push) throws Exception {
		State st = s.getState();
		String[] f = r.fields();
		State.Security sec = f.length > 0 ? st.bySymbol(f[0]) : null;
		if (sec == null) {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": no security " + (f.length > 0 ? f[0].trim() : ""));
			return;
		}
		Vector main = trades(st, sec, 'M');
		int firm = Integer.parseInt(AdvertHandlers.ownBroker(st)); // trades carry the trading member number
		long total = 0, mine = 0;
		for (int i = 0; i < main.size(); i++) {
			State.Trade t = (State.Trade) main.elementAt(i);
			total += t.volume;
			if (t.buyBroker == firm) mine += t.volume;
			if (t.sellBroker == firm) mine += t.volume;
		}
		s.send("ORTp" + sec.symbol + "," + total + "," + mine);
	}

	/** RRM: the stock-room figures of a security (seed stock_room.txt): grade, caps, haircut. */
	static void stockRoom(Session s, Request r, boolean push) throws Exception {
		String[] f = r.fields();
		String sym = f.length > 0 ? f[0].trim() : "";
		String[] row = WatchLists.stockRoom(s.getState(), sym);
		if (row == null) {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": no stock room for " + sym);
			return;
		}
		s.send("ORRM" + row[0] + "," + row[1] + "," + row[2] + "," + row[3] + "," + row[4] + "," + row[5]);
	}
}
