/*
 * Stand-in trading server: the market boards of the day and the price history, computed from the
 * trades (BoardStats) and the history of Bulletins (seed history.txt):
 *  - big lot: A08 for all securities (secNo -1): conNumber 0 -> R08 sub-type 2 (big-lot totals per
 *    security beside its main board), otherwise sub-type 3 (the big-lot trades by time, newest first);
 *    A08 for one security is QuoteHandlers' time and sales;
 *  - odd lot: AOT secNo,page,items -> ROT sub-type 1 (one security: summary, book, its odd-lot trades)
 *    or, for secNo -1, sub-type 2 (the odd-lot trades of the market);
 *  - top buy / top sell A21/A20 -> R21/R20 (share of the volume that buyers / sellers took);
 *  - volume out-perform A22 -> R22 (today's volume against the 5-day average);
 *  - top premium APM -> RPM (foreign-board price over the main board's);
 *  - history A35 symbol,page,items -> R35 and A37 symbol,common,page,items -> R37 (today, then the
 *    past days, newest first); daily quotation A10 groupType,refNo,page,items -> R10 (a sector with
 *    its securities).
 */
package stubserver;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import stubserver.BoardStats.Day;

public class BoardHandlers {

	private BoardHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '3', "08", BoardHandlers::bigLot);
		Feeds.register(d, '3', "OT", BoardHandlers::oddLot);
		Feeds.register(d, '3', "21", (s, r) -> topBuySell(s, r, "R21", true));
		Feeds.register(d, '3', "20", (s, r) -> topBuySell(s, r, "R20", false));
		Feeds.register(d, '3', "22", BoardHandlers::outPerform);
		Feeds.register(d, '3', "PM", BoardHandlers::premium);
		Feeds.register(d, '4', "35", (s, r) -> history(s, r, false));
		Feeds.register(d, '4', "37", (s, r) -> history(s, r, true));
		Feeds.register(d, '3', "10", BoardHandlers::dailyQuotation);
	}

	static long scaled(State.Security s, double price) {
		return s.scaled(price);
	}

	/** A08 -1,board,page,items,conNumber,totalTrade. */
	static void bigLot(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 2, 1), per = BoardStats.num(f, 3, 10), con = BoardStats.num(f, 4, 0);
		String board = BoardStats.str(f, 1).length() > 0 ? f[1].trim().substring(0, 1) : "B";
		State st = s.getState();
		if (con == 0) {
			Vector all = RankHandlers.ranked(st, x -> x.bigVolume > 0, x -> x.bigValue, false);
			Vector rows = BoardStats.page(all, page, per);
			StringBuffer sb = new StringBuffer().append(r.app).append("R082,").append(board).append(',').append(page)
					.append(',').append(BoardStats.pages(all.size(), per)).append(',').append(rows.size());
			for (int i = 0; i < rows.size(); i++) {
				Day x = (Day) rows.elementAt(i);
				sb.append(',').append(x.sec.secNo).append(',').append(x.bigVolume).append(',').append(scaled(x.sec, x.bigValue))
						.append(',').append(x.bigDeals).append(',').append(x.volume).append(',').append(scaled(x.sec, x.value))
						.append(',').append(x.deals).append(',').append(BoardStats.avg(x.sec, x.average()));
			}
			// no big-lot deal is ever cancelled here
			sb.append(",0");
			s.send(sb.toString());
			return;
		}
		Vector all = new Vector();
		Vector trades = st.tradesOf(null);
		for (int i = trades.size() - 1; i >= 0; i--) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (t.board == 'B') all.addElement(t);
		}
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("R083,").append(board).append(',').append(page)
				.append(',').append(BoardStats.pages(all.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			State.Trade t = (State.Trade) rows.elementAt(i);
			State.Security sec = st.bySymbol(t.symbol);
			sb.append(',').append(sec.secNo).append(',').append(t.time).append(',')
					.append(Math.round(t.price * Math.pow(10, Math.max(0, sec.ptdDec)))).append(',').append(t.volume)
					.append(',').append(t.board).append(',').append(t.side == ' ' ? 'P' : t.side).append(',').append(t.seq);
		}
		s.send(sb.toString());
	}

	/** AOT secNo,page,items. */
	static void oddLot(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 3);
		long secNo = BoardStats.num(f, 0, -1);
		int page = BoardStats.num(f, 1, 1), per = BoardStats.num(f, 2, 10);
		State st = s.getState();
		Vector odd = new Vector();
		Vector trades = st.tradesOf(null);
		State.Security one = secNo > 0 ? (State.Security) st.securities.get(new Long(secNo)) : null;
		for (int i = trades.size() - 1; i >= 0; i--) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			if (t.board == 'O' && (one == null || t.symbol.equalsIgnoreCase(one.symbol))) odd.addElement(t);
		}
		Vector rows = BoardStats.page(odd, page, per);
		if (secNo > 0 && one == null) {
			StubServer.log("ch" + s.getChannelID() + " AOT: unknown security " + secNo);
			return;
		}
		StringBuffer sb = new StringBuffer().append(r.app).append("ROT");
		if (one == null) {
			sb.append("2,").append(page).append(',').append(BoardStats.pages(odd.size(), per)).append(',').append(rows.size());
			for (int i = 0; i < rows.size(); i++) {
				State.Trade t = (State.Trade) rows.elementAt(i);
				State.Security sec = st.bySymbol(t.symbol);
				sb.append(',').append(sec.secNo).append(',').append(t.volume).append(',').append(scaled(sec, t.price)).append(',')
						.append(t.side == ' ' ? 'B' : t.side);
			}
			s.send(sb.toString());
			return;
		}
		Day d = BoardStats.day(st, one.symbol);
		double open1 = 0, open2 = 0;
		for (int i = odd.size() - 1; i >= 0; i--) {
			State.Trade t = (State.Trade) odd.elementAt(i);
			if (open1 == 0 && t.time.compareTo(QuoteHandlers.NOON) < 0) open1 = t.price;
			if (open2 == 0 && t.time.compareTo(QuoteHandlers.AFTERNOON) >= 0) open2 = t.price;
		}
		sb.append("1,").append(one.secNo).append(',').append(page).append(',').append(BoardStats.pages(odd.size(), per))
				.append(',').append(scaled(one, d.oddHigh)).append(',').append(scaled(one, d.oddLow)).append(',').append(scaled(one, open1))
				.append(',').append(scaled(one, open2)).append(',').append(scaled(one, d.oddLast)).append(',')
				.append(BoardStats.avg(one, d.oddVolume == 0 ? 0 : d.oddValue / d.oddVolume)).append(',').append(d.volume)
				.append(',').append(d.deals).append(',').append(d.oddVolume).append(',').append(d.oddDeals);
		// the odd-lot book: no resting odd-lot orders are kept, three empty levels
		for (int i = 0; i < 3; i++) sb.append(",0,0,0,0");
		sb.append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			State.Trade t = (State.Trade) rows.elementAt(i);
			sb.append(',').append(t.volume).append(',').append(scaled(one, t.price)).append(',').append(t.side == ' ' ? 'B' : t.side);
		}
		s.send(sb.toString());
	}

	/**
	 * A21 (buyers) / A20 (sellers) page,items: securities traded for at least 1 M Baht (the screen's
	 * title); rows secNo,volume,value,high,low,last,%buy,%sell,average.
	 */
	static void topBuySell(Session s, Request r, String type, final boolean buy) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		Vector all = RankHandlers.ranked(s.getState(), x -> x.value >= 1000000 && (buy ? x.buyVolume : x.sellVolume) > 0,
				x -> (double) (buy ? x.buyVolume : x.sellVolume) / x.volume, false);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = RankHandlers.header(r, type, page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day x = (Day) rows.elementAt(i);
			sb.append(',').append(x.sec.secNo).append(',').append(x.volume).append(',').append(scaled(x.sec, x.value)).append(',')
					.append(scaled(x.sec, x.high)).append(',').append(scaled(x.sec, x.low)).append(',').append(scaled(x.sec, x.last))
					.append(',').append(scaled(x.sec, x.buyVolume * 100.0 / x.volume)).append(',')
					.append(scaled(x.sec, x.sellVolume * 100.0 / x.volume)).append(',').append(BoardStats.avg(x.sec, x.average()));
		}
		s.send(sb.toString());
	}

	/**
	 * A22 page,items: securities traded for more than 10 M Baht today (the screen's title) and trading
	 * more than their average of the last five days, most out-performing first; rows secNo,avg5,high5,low5,avgVolume5,volume,%change5,%buy,average,last.
	 */
	static void outPerform(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		final Bulletins b = Bulletins.of(s);
		Vector all = RankHandlers.ranked(s.getState(), x -> {
			double[] five = five(b, x.sec.symbol);
			return five != null && x.value > 10000000 && x.volume > five[3];
		}, x -> x.volume / five(b, x.sec.symbol)[3], false);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = RankHandlers.header(r, "R22", page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day x = (Day) rows.elementAt(i);
			double[] five = five(b, x.sec.symbol);
			double chg = five[4] == 0 || x.last == 0 ? 0 : (x.last - five[4]) * 100 / five[4];
			sb.append(',').append(x.sec.secNo).append(',').append(BoardStats.avg(x.sec, five[0])).append(',')
					.append(scaled(x.sec, five[1])).append(',').append(scaled(x.sec, five[2])).append(',').append(Math.round(five[3]))
					.append(',').append(x.volume).append(',').append(scaled(x.sec, chg)).append(',')
					.append(scaled(x.sec, x.volume == 0 ? 0 : x.buyVolume * 100.0 / x.volume)).append(',')
					.append(BoardStats.avg(x.sec, x.average())).append(',').append(scaled(x.sec, x.last));
		}
		s.send(sb.toString());
	}

	/** {average price, high, low, average volume, close before them} of the last five days; null without history. */
	static double[] five(Bulletins b, String symbol) {
		Vector h = b.historyOf(symbol);
		if (h.size() == 0) return null;
		int from = Math.max(0, h.size() - 5);
		double value = 0, vol = 0, high = 0, low = Double.MAX_VALUE;
		for (int i = from; i < h.size(); i++) {
			Bulletins.Bar x = (Bulletins.Bar) h.elementAt(i);
			value += x.value;
			vol += x.volume;
			high = Math.max(high, x.high);
			low = Math.min(low, x.low);
		}
		Bulletins.Bar first = (Bulletins.Bar) h.elementAt(from);
		return new double[] { vol == 0 ? 0 : value / vol, high, low, vol / (h.size() - from), first.close };
	}

	/**
	 * APM flag,page,lines,count,secType: foreign securities ("XXX-F") that traded, with their local
	 * security, by the premium of the foreign last price over the local one (flag T premiums, L
	 * discounts); RPM&lt;flag&gt;,page,lastPage,
	 * count, rows of the local then the foreign side (symbol,bidVol,bid,offer,offerVol,lastVol,last)
	 * with the premium and its percentage.
	 */
	static void premium(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String flag = BoardStats.str(f, 0);
		int page = BoardStats.num(f, 1, 1), per = BoardStats.num(f, 2, 10);
		final State st = s.getState();
		final Vector days = BoardStats.days(st);
		// flag T: the premiums (foreign above local), highest first; L: the discounts, lowest first
		final boolean low = flag.equalsIgnoreCase("L");
		Vector all = RankHandlers.ranked(st, x -> {
			Day lx = x.isForeign() && x.last > 0 ? local(days, x) : null;
			return lx != null && (low ? x.last < lx.last : x.last > lx.last);
		}, x -> (x.last - local(days, x).last) / local(days, x).last, low);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("RPM").append(flag).append(',').append(page).append(',')
				.append(BoardStats.pages(all.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day fx = (Day) rows.elementAt(i);
			Day lx = local(days, fx);
			double prem = fx.last - lx.last;
			sb.append(',').append(side(st, lx)).append(',').append(scaled(lx.sec, prem)).append(',')
					.append(scaled(lx.sec, prem * 100 / lx.last)).append(',').append(side(st, fx)).append(",,");
		}
		s.send(sb.toString());
	}

	/** The local security of a foreign one ("ADVANC" of "ADVANC-F") if it traded. */
	static Day local(Vector days, Day foreign) {
		String sym = foreign.sec.symbol;
		if (!sym.toUpperCase().endsWith("-F")) return null;
		sym = sym.substring(0, sym.length() - 2);
		for (int i = 0; i < days.size(); i++) {
			Day d = (Day) days.elementAt(i);
			if (d.sec.symbol.equalsIgnoreCase(sym)) return d.last > 0 ? d : null;
		}
		return null;
	}

	/** symbol,bidVol,bid,offer,offerVol,lastVol,last of one security. */
	static String side(State st, Day d) {
		State.Security sec = d.sec;
		State.Trade last = lastTrade(st, sec.symbol, 'M');
		return sec.symbol + "," + BoardStats.bestVolume(sec.bids) + "," + scaled(sec, BoardStats.best(sec.bids)) + ","
				+ scaled(sec, BoardStats.best(sec.offers)) + "," + BoardStats.bestVolume(sec.offers) + ","
				+ (last == null ? 0 : last.volume) + "," + scaled(sec, d.last);
	}

	/** The latest trade made on the board (QuoteHandlers.lastTrade). */
	static State.Trade lastTrade(State st, String symbol, char board) {
		return QuoteHandlers.lastTrade(QuoteHandlers.trades(st, st.bySymbol(symbol), board));
	}

	/** ddMMyy of yyyyMMdd. */
	static String ddMMyy(String d) {
		return d.length() < 8 ? d : d.substring(6, 8) + d.substring(4, 6) + d.substring(2, 4);
	}

	/**
	 * A35 symbol,page,items,1 -> R35&lt;symbol&gt;,page,lastPage,count + 11 fields a day; A37
	 * symbol,common,page,items -> R37 with "*" rows that add flags, last trades and the common
	 * security's volume and value. Today (from the trades) comes first, then the past days. A last
	 * part with a count of 0 ends the reply (the client merges the parts then).
	 */
	static void history(Session s, Request r, boolean withCommon) throws Exception {
		String[] f = IndexHandlers.last(r, 4);
		String symbol = BoardStats.str(f, 0);
		int page = BoardStats.num(f, withCommon ? 2 : 1, 1), per = BoardStats.num(f, withCommon ? 3 : 2, 10);
		State st = s.getState();
		State.Security sec = st.bySymbol(symbol);
		Vector days = new Vector();
		if (sec == null) {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": no history for " + symbol);
		} else {
			Vector past = Bulletins.of(s).historyOf(symbol);
			Day today = BoardStats.day(st, symbol);
			if (today.deals > 0) {
				Bulletins.Bar b = new Bulletins.Bar();
				b.date = st.tradeDate();
				b.open = today.open;
				b.high = today.high;
				b.low = today.low;
				b.close = today.last;
				b.volume = today.volume;
				b.value = today.value;
				Vector trades = st.tradesOf(symbol);
				for (int i = 0; i < trades.size(); i++) {
					State.Trade t = (State.Trade) trades.elementAt(i);
					if (t.board != 'M') continue;
					if (t.side == 'B') b.buyValue += t.price * t.volume;
					if (t.side == 'S') b.sellValue += t.price * t.volume;
				}
				days.addElement(b);
			}
			for (int i = past.size() - 1; i >= 0; i--) days.addElement(past.elementAt(i));
		}
		Vector rows = BoardStats.page(days, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append(withCommon ? "R37" : "R35").append(symbol).append(',')
				.append(page).append(',').append(BoardStats.pages(days.size(), per)).append(',').append(rows.size());
		int first = (Math.max(1, page) - 1) * Math.max(1, per);
		for (int i = 0; i < rows.size(); i++) {
			Bulletins.Bar b = (Bulletins.Bar) rows.elementAt(i);
			// change against the close of the day before (the next row of the whole list)
			int at = first + i + 1;
			double prevClose = at < days.size() ? ((Bulletins.Bar) days.elementAt(at)).close : sec.close;
			if (at >= days.size() && !b.date.equals(st.tradeDate())) prevClose = b.open;
			sb.append(withCommon ? ",*," : ",").append(ddMMyy(b.date)).append(',').append(scaled(sec, b.high)).append(',')
					.append(scaled(sec, b.low)).append(',').append(scaled(sec, b.open)).append(',').append(scaled(sec, b.close)).append(',')
					.append(scaled(sec, b.close - prevClose)).append(',').append(b.volume).append(',').append(scaled(sec, b.value))
					.append(',').append(scaled(sec, b.buyValue)).append(',').append(scaled(sec, b.sellValue));
			double avg = b.volume == 0 ? 0 : b.value / b.volume;
			if (withCommon) {
				sb.append(',').append(sec.flag("benefit") == ' ' ? "-" : String.valueOf(sec.flag("benefit"))).append(",N,")
						.append(sec.flag("notice") == ' ' ? "-" : String.valueOf(sec.flag("notice"))).append(',')
						.append(sec.flag("brokerDS") == ' ' ? "-" : String.valueOf(sec.flag("brokerDS"))).append(',')
						.append(scaled(sec, b.close)).append(',').append(scaled(sec, b.close)).append(',').append(b.volume).append(',')
						.append(scaled(sec, b.value)).append(',').append(BoardStats.avg(sec, avg));
			} else {
				sb.append(',').append(BoardStats.avg(sec, avg));
			}
		}
		if (rows.size() > 0) s.send(sb.toString());
		// the client keeps the rows until a part with no rows ends the reply
		s.send(r.app + (withCommon ? "R37" : "R35") + symbol + "," + page + "," + BoardStats.pages(days.size(), per) + ",0,");
	}

	/**
	 * A10 groupType,refNo,page,items: groupType C asks for the sector of security refNo, otherwise
	 * refNo is a sector (0: the first). R10&lt;sector&gt;,prevRef,nextRef,groupType,refNo,page,pages,
	 * prevPages,name\n,index,prior,volume,value,count, then an H line for the sector (its value in
	 * satang: the panel divides it by 100) and D lines for its securities (secNo,high,low,last,volume,
	 * value,average).
	 */
	static void dailyQuotation(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 4);
		char group = BoardStats.str(f, 0).length() > 0 ? f[0].trim().charAt(0) : 'S';
		long ref = BoardStats.num(f, 1, 0);
		int page = BoardStats.num(f, 2, 1), per = BoardStats.num(f, 3, 20);
		State st = s.getState();
		if (group == 'C') {
			State.Security sec = (State.Security) st.securities.get(new Long(ref));
			ref = sec == null ? 0 : sec.sectorRef;
		}
		Vector sectors = new Vector();
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (!x.isIndex()) sectors.addElement(x);
		}
		if (sectors.size() == 0) return;
		int at = 0;
		for (int i = 0; i < sectors.size(); i++) {
			if (((State.Index) sectors.elementAt(i)).ref == ref) at = i;
		}
		State.Index x = (State.Index) sectors.elementAt(at);
		State.Index prev = (State.Index) sectors.elementAt((at + sectors.size() - 1) % sectors.size());
		State.Index next = (State.Index) sectors.elementAt((at + 1) % sectors.size());
		Vector members = new Vector();
		Vector days = BoardStats.days(st);
		for (int i = 0; i < days.size(); i++) {
			Day d = (Day) days.elementAt(i);
			if (d.sec.sectorRef == x.ref) members.addElement(d);
		}
		Collections.sort(members, new Comparator() {
			public int compare(Object a, Object b) {
				return ((Day) a).sec.symbol.compareTo(((Day) b).sec.symbol);
			}
		});
		// the header line takes a row of the first page
		Vector lines = new Vector();
		lines.addElement(x);
		lines.addAll(members);
		Vector rows = BoardStats.page(lines, page, per);
		int pages = BoardStats.pages(lines.size(), per);
		StringBuffer sb = new StringBuffer().append(r.app).append("R10").append(x.ref).append(',').append(prev.ref)
				.append(',').append(next.ref).append(',').append(x.groupType).append(',').append(x.ref).append(',')
				.append(page).append(',').append(pages).append(',').append(pages).append(',').append(x.name).append("\n,")
				.append(x.scaled(x.value)).append(',').append(x.scaled(x.prev)).append(',').append(x.shares).append(',')
				.append(x.scaled(x.turnover)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Object o = rows.elementAt(i);
			if (o instanceof State.Index) {
				sb.append(",H,").append(x.groupType).append(',').append(x.name).append("\n,").append(x.scaled(x.value))
						.append(',').append(x.scaled(x.prev)).append(',').append(x.shares).append(',')
						.append(Math.round(x.turnover * 100));
			} else {
				Day d = (Day) o;
				sb.append(",D,").append(d.sec.secNo).append(',').append(scaled(d.sec, d.high)).append(',').append(scaled(d.sec, d.low))
						.append(',').append(scaled(d.sec, d.last)).append(',').append(d.volume).append(',').append(scaled(d.sec, d.value))
						.append(',').append(BoardStats.avg(d.sec, d.average()));
			}
		}
		s.send(sb.toString());
	}
}
