/*
 * Stand-in trading server: the real-time graphs (app 15, sec_tech), from the trades of the day and
 * the index figures of indices.txt.
 *  - AGI interval,type,number,expand -> RGI: one point a minute from the pre-open (09:55) to the last
 *    known moment of the day (latest trade or index high/low time). Type 3 (a security): the last
 *    trade price up to each minute and the volume traded in it, beside high/low, the volume bought
 *    and sold and the best bid/offer. Types 1 (SET) and 2 (a sector): the index level (the previous
 *    close, then the day's low, high and current value at their times) and the value traded so far
 *    in the index's securities. The whole series goes in one record (1) with flag N.
 *  - AGP interval,type,ref -> RGP: the day's value of each sector of the market (a pie).
 */
package stubserver;

import java.util.Vector;

public class GraphHandlers {

	/** First minute of the series (pre-open). */
	static final String START = "095500";

	private GraphHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '?', "GI", GraphHandlers::graph);
		Feeds.register(d, '?', "GP", GraphHandlers::pie);
	}

	static int minutes(String hhmmss) {
		if (hhmmss.length() < 4) return 0;
		return Integer.parseInt(hhmmss.substring(0, 2)) * 60 + Integer.parseInt(hhmmss.substring(2, 4));
	}

	/** Minute slot of a time (0 = the first minute), never below 0. */
	static int slot(String hhmmss) {
		return Math.max(0, minutes(hhmmss) - minutes(START));
	}

	static void graph(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 3);
		int type = BoardStats.num(f, 0, 1);
		long no = BoardStats.num(f, 1, 1);
		State st = s.getState();
		if (type == 3) {
			State.Security sec = (State.Security) st.securities.get(new Long(no));
			if (sec == null) {
				StubServer.log("ch" + s.getChannelID() + " AGI: unknown security " + no);
				return;
			}
			security(s, r, sec);
			return;
		}
		State.Index x = null;
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index y = (State.Index) st.indices.elementAt(i);
			if (y.ref == no) x = y;
		}
		if (x == null) {
			StubServer.log("ch" + s.getChannelID() + " AGI: unknown index " + no);
			return;
		}
		index(s, r, x, type);
	}

	static void security(Session s, Request r, State.Security sec) throws Exception {
		State st = s.getState();
		Vector trades = st.tradesOf(sec.symbol);
		Vector main = new Vector();
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (t.board == 'M') main.addElement(t);
		}
		int n = main.size() == 0 ? 0 : slot(((State.Trade) main.lastElement()).time) + 1;
		double[] price = new double[n];
		long[] volume = new long[n];
		for (int i = 0; i < main.size(); i++) {
			State.Trade t = (State.Trade) main.elementAt(i);
			int k = slot(t.time);
			price[k] = t.price;
			volume[k] += t.volume;
		}
		BoardStats.Day d = BoardStats.day(st, sec.symbol);
		StringBuffer sb = new StringBuffer().append(r.app).append("RGI3,").append(sec.secNo).append(',')
				.append(sec.scaled(d.high)).append(',').append(sec.scaled(d.low)).append(',').append(d.buyVolume).append(',')
				.append(d.sellVolume).append(',').append(sec.scaled(BoardStats.best(sec.bids))).append(',')
				.append(BoardStats.bestVolume(sec.bids)).append(',').append(sec.scaled(BoardStats.best(sec.offers)))
				.append(',').append(BoardStats.bestVolume(sec.offers)).append(',').append(n).append(",N");
		if (n > 0) sb.append(",1");
		double last = 0;
		for (int i = 0; i < n; i++) {
			// minutes without a trade keep the price of the one before
			if (price[i] > 0) last = price[i];
			sb.append(',').append(sec.scaled(last)).append(',').append(volume[i]);
		}
		s.send(sb.toString());
	}

	/** The securities an index covers: a market index all of its market, a sector its own. */
	static boolean covers(State.Index x, State.Security sec) {
		if (x.isIndex()) return x.set ? sec.market.equalsIgnoreCase("SET") : !sec.market.equalsIgnoreCase("SET");
		return sec.sectorRef == x.ref;
	}

	static void index(Session s, Request r, State.Index x, int type) throws Exception {
		State st = s.getState();
		// the known levels of the day in time order: open at the previous close, low, high, now
		String lastTime = x.highTime.compareTo(x.lowTime) > 0 ? x.highTime : x.lowTime;
		Vector trades = st.tradesOf(null);
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			State.Security sec = st.bySymbol(t.symbol);
			if (sec != null && covers(x, sec) && t.time.compareTo(lastTime) > 0) lastTime = t.time;
		}
		int n = slot(lastTime) + 1;
		double[] level = new double[n];
		double[] value = new double[n];
		level[0] = x.prev;
		boolean lowFirst = x.lowTime.compareTo(x.highTime) <= 0;
		set(level, lowFirst ? x.lowTime : x.highTime, lowFirst ? x.low : x.high);
		set(level, lowFirst ? x.highTime : x.lowTime, lowFirst ? x.high : x.low);
		level[n - 1] = x.value;
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			State.Security sec = st.bySymbol(t.symbol);
			if (sec == null || !covers(x, sec)) continue;
			int k = Math.min(n - 1, slot(t.time));
			value[k] += t.price * t.volume;
		}
		double max = x.prev, min = x.prev, cum = 0;
		StringBuffer points = new StringBuffer();
		for (int i = 0; i < n; i++) {
			if (level[i] == 0) level[i] = level[i - 1];
			max = Math.max(max, level[i]);
			min = Math.min(min, level[i]);
			cum += value[i];
			points.append(',').append(x.scaled(level[i])).append(',').append(x.scaled(cum));
		}
		StringBuffer sb = new StringBuffer().append(r.app).append("RGI").append(type).append(',').append(x.ref);
		if (type == 2) sb.append(',').append(Math.round(x.turnover / 10)).append(',').append(Math.round(x.shares / 1000.0));
		sb.append(',').append(x.scaled(max)).append(',').append(x.scaled(min)).append(',').append(n).append(",N,1")
				.append(points).append(',').append(x.scaled(x.prev)).append(",0");
		s.send(sb.toString());
	}

	/** Sets the level at a time's minute (when that minute lies in the series). */
	static void set(double[] level, String time, double v) {
		int k = slot(time);
		if (time.length() >= 4 && k < level.length) level[k] = v;
	}

	/** AGP [interval,]type,ref: the sectors of the market of index ref with the value traded in each. */
	static void pie(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 2);
		int type = BoardStats.num(f, 0, 1);
		long ref = BoardStats.num(f, 1, 1);
		State st = s.getState();
		State.Index market = null;
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index y = (State.Index) st.indices.elementAt(i);
			if (y.ref == ref) market = y;
		}
		if (market == null) {
			StubServer.log("ch" + s.getChannelID() + " AGP: unknown index " + ref);
			return;
		}
		StringBuffer rows = new StringBuffer();
		int n = 0;
		double sum = 0;
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index y = (State.Index) st.indices.elementAt(i);
			if (y.isIndex() || y.set != market.set) continue;
			if (!market.isIndex() && y.ref != market.ref) continue;
			rows.append(',').append(y.ref).append(',').append(Math.round(y.turnover / 10));
			sum += y.turnover;
			n++;
		}
		s.send(r.app + "RGP" + type + "," + ref + "," + n + rows + "," + Math.round(sum / 10));
	}
}
