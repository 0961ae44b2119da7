/*
 * Stand-in trading server: broker rankings from the trades of the day (State.trades, with the buying
 * and the selling broker of each; names from market.txt brokerNames "no=name;...").
 *  - A39 market,sort,start,end,page,items -> R39: brokers of a market (SET or MAI) by the value they
 *    bought and sold (sort V) or by number (sort N). Only the trading day is kept: a range that
 *    leaves it out gives no rows.
 *  - ATm page,items,trader,sort,side,traderOnly -> ORTm, one reply for side B and one for side S:
 *    the stocks the firm (order control TRADING_MEMBER) bought or sold most, by volume, beside the
 *    market's volume of the same trades (every board), with the part of the firm's own clients' deals
 *    (Orders) made for cash and for margin accounts (averages x100).
 *  - ATw page,items,user -> ORTw: the stocks the firm traded most, by value.
 */
package stubserver;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class BrokerHandlers {

	private BrokerHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '4', "39", BrokerHandlers::rank);
		Feeds.register(d, 'O', "Tm", BrokerHandlers::firmTopBuySell);
		Feeds.register(d, 'O', "Tw", BrokerHandlers::firmMostActive);
	}

	static String brokerName(State st, int no) {
		String[] names = Request.split(st.marketValue("brokerNames", ""), ';');
		for (int i = 0; i < names.length; i++) {
			int eq = names[i].indexOf('=');
			if (eq > 0 && names[i].substring(0, eq).trim().equals(String.valueOf(no))) return names[i].substring(eq + 1).trim();
		}
		return "BROKER " + no;
	}

	/** {buyValue, sellValue, buyVolume, sellVolume} of one broker. */
	static double[] sums(Hashtable by, int broker) {
		Integer k = new Integer(broker);
		double[] v = (double[]) by.get(k);
		if (v == null) by.put(k, v = new double[4]);
		return v;
	}

	/** ddMMyy date field: blank/000000 means the trading day. */
	static boolean coversToday(State st, String from, String to) {
		String d = st.tradeDate();
		String today = d.substring(6, 8) + d.substring(4, 6) + d.substring(2, 4);
		from = from.trim();
		to = to.trim();
		if ((from.length() == 0 || from.equals("000000")) && (to.length() == 0 || to.equals("000000"))) return true;
		String key = yymmdd(today);
		boolean afterFrom = from.length() < 6 || from.equals("000000") || yymmdd(from).compareTo(key) <= 0;
		boolean beforeTo = to.length() < 6 || to.equals("000000") || yymmdd(to).compareTo(key) >= 0;
		return afterFrom && beforeTo;
	}

	private static String yymmdd(String ddMMyy) {
		return ddMMyy.substring(4, 6) + ddMMyy.substring(2, 4) + ddMMyy.substring(0, 2);
	}

	static void rank(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 6);
		String market = BoardStats.str(f, 0).length() > 0 ? f[0].trim() : "SET";
		final char sort = BoardStats.str(f, 1).length() > 0 ? f[1].trim().charAt(0) : 'V';
		String start = BoardStats.str(f, 2), end = BoardStats.str(f, 3);
		int page = BoardStats.num(f, 4, 1), per = BoardStats.num(f, 5, 10);
		State st = s.getState();
		final Hashtable by = new Hashtable();
		double total = 0, volume = 0;
		if (coversToday(st, start, end)) {
			Vector trades = st.tradesOf(null);
			for (int i = 0; i < trades.size(); i++) {
				State.Trade t = (State.Trade) trades.elementAt(i);
				State.Security sec = st.bySymbol(t.symbol);
				if (sec == null || !sec.market.equalsIgnoreCase(market)) continue;
				double value = t.price * t.volume;
				double[] b = sums(by, t.buyBroker), x = sums(by, t.sellBroker);
				b[0] += value;
				b[2] += t.volume;
				x[1] += value;
				x[3] += t.volume;
				total += 2 * value;
				volume += 2 * t.volume;
			}
		} else {
			StubServer.log("ch" + s.getChannelID() + " A39: only the trading day is kept, none for " + start + "-" + end);
		}
		Vector brokers = new Vector(by.keySet());
		Collections.sort(brokers, new Comparator() {
			public int compare(Object a, Object b) {
				if (sort == 'N') return ((Integer) a).compareTo((Integer) b);
				double[] x = (double[]) by.get(a), y = (double[]) by.get(b);
				return Double.compare(y[0] + y[1], x[0] + x[1]);
			}
		});
		Vector rows = BoardStats.page(brokers, page, per);
		int first = (Math.max(1, page) - 1) * Math.max(1, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("R39").append(market.charAt(0)).append(',').append(sort)
				.append(',').append(start.length() == 0 ? "000000" : start).append(',')
				.append(end.length() == 0 ? "000000" : end).append(',').append(page).append(',')
				.append(BoardStats.pages(brokers.size(), per)).append(',').append(Math.round(total)).append(',')
				.append(Math.round(volume)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Integer no = (Integer) rows.elementAt(i);
			double[] v = (double[]) by.get(no);
			sb.append(',').append(first + i + 1).append(',').append(no).append(',')
					.append(brokerName(st, no.intValue()).replace(',', ' ')).append(',').append(Math.round(v[0])).append(',')
					.append(Math.round(v[1])).append(',').append(Math.round(v[0] + v[1])).append(',')
					.append(Math.round(v[2])).append(',').append(Math.round(v[3]));
		}
		s.send(sb.toString());
	}

	/**
	 * ATm: the firm's most bought (side B) and sold (side S) stocks by volume, one reply a side: the
	 * panel asks once and fills its buy grid from the B reply, its sell grid from the S reply.
	 */
	static void firmTopBuySell(Session s, Request r) throws Exception {
		firmTopBuySell(s, r, 'B');
		firmTopBuySell(s, r, 'S');
	}

	static void firmTopBuySell(Session s, Request r, final char side) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		String trader = BoardStats.str(f, 2);
		State st = s.getState();
		int own = BoardStats.num(new String[] { AdvertHandlers.ownBroker(st) }, 0, -1);
		final Hashtable vol = new Hashtable(), val = new Hashtable(), mktVol = new Hashtable(), mktVal = new Hashtable();
		Vector trades = st.tradesOf(null);
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			String k = t.symbol.toUpperCase();
			// the market's volume from the same trades (every board) as the firm's
			mktVol.put(k, new Double(num(mktVol, k) + t.volume));
			mktVal.put(k, new Double(num(mktVal, k) + t.volume * t.price));
			if ((side == 'B' ? t.buyBroker : t.sellBroker) != own) continue;
			vol.put(k, new Double(num(vol, k) + t.volume));
			val.put(k, new Double(num(val, k) + t.volume * t.price));
		}
		Vector syms = new Vector(vol.keySet());
		Collections.sort(syms, new Comparator() {
			public int compare(Object a, Object b) {
				return Double.compare(num(vol, (String) b), num(vol, (String) a));
			}
		});
		// the firm's own clients' deals of that side, split by the accounts' credit type (C cash, else margin)
		Orders orders = Orders.of(st);
		Vector rows = BoardStats.page(syms, page, per);
		int first = (Math.max(1, page) - 1) * Math.max(1, per);
		// reason code 99: answered
		StringBuffer sb = new StringBuffer("ORTm").append(trader).append(",99,").append(side).append(',').append(page)
				.append(',').append(BoardStats.pages(syms.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			String sym = (String) rows.elementAt(i);
			State.Security sec = st.bySymbol(sym);
			BoardStats.Day d = BoardStats.day(st, sym);
			double cashVol = 0, cashVal = 0, marginVol = 0, marginVal = 0;
			synchronized (orders) {
				for (int k = 0; k < orders.deals.size(); k++) {
					Orders.Deal x = (Orders.Deal) orders.deals.elementAt(k);
					boolean buy = x.side == 'B' || x.side == 'C';
					if (!x.symbol.equalsIgnoreCase(sym) || buy != (side == 'B')) continue;
					State.Account a = st.account(x.account);
					if (a != null && a.creditType != 'C') {
						marginVol += x.volume;
						marginVal += x.volume * x.price;
					} else {
						cashVol += x.volume;
						cashVal += x.volume * x.price;
					}
				}
			}
			double bv = num(vol, sym), bval = num(val, sym);
			sb.append(',').append(first + i + 1).append(',').append(sec.symbol).append(',').append(Math.round(num(mktVol, sym)))
					.append(',').append(BoardStats.avg(sec, num(mktVal, sym) / num(mktVol, sym))).append(',')
					.append(Math.round(d.last * 100)).append(',')
					.append(Math.round(bv)).append(',').append(sec.scaled(bv == 0 ? 0 : bval / bv)).append(',')
					.append(Math.round(cashVol)).append(',').append(cashVol == 0 ? 0 : Math.round(cashVal / cashVol * 100)).append(',')
					.append(Math.round(marginVol)).append(',').append(marginVol == 0 ? 0 : Math.round(marginVal / marginVol * 100))
					.append(',').append(Math.round(bval));
		}
		s.send(sb.toString());
	}

	static double num(Hashtable h, String k) {
		Double d = (Double) h.get(k);
		return d == null ? 0 : d.doubleValue();
	}

	/** ATw page,items,user: the stocks the firm traded most by value; RTw&lt;total value x100&gt;,page,next,count, rows. */
	static void firmMostActive(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		State st = s.getState();
		int own = BoardStats.num(new String[] { AdvertHandlers.ownBroker(st) }, 0, -1);
		final Hashtable buy = new Hashtable(), sell = new Hashtable(), vol = new Hashtable();
		double total = 0;
		Vector trades = st.tradesOf(null);
		for (int i = 0; i < trades.size(); i++) {
			State.Trade t = (State.Trade) trades.elementAt(i);
			String k = t.symbol.toUpperCase();
			double value = t.price * t.volume;
			if (t.buyBroker == own) {
				buy.put(k, new Double(num(buy, k) + value));
				vol.put(k, new Double(num(vol, k) + t.volume));
				total += value;
			}
			if (t.sellBroker == own) {
				sell.put(k, new Double(num(sell, k) + value));
				vol.put(k, new Double(num(vol, k) + t.volume));
				total += value;
			}
		}
		Vector syms = new Vector(vol.keySet());
		Collections.sort(syms, new Comparator() {
			public int compare(Object a, Object b) {
				String x = (String) a, y = (String) b;
				return Double.compare(num(buy, y) + num(sell, y), num(buy, x) + num(sell, x));
			}
		});
		Vector rows = BoardStats.page(syms, page, per);
		int pages = BoardStats.pages(syms.size(), per);
		StringBuffer sb = new StringBuffer("ORTw").append(Math.round(total * 100)).append(',').append(page).append(',')
				.append(page < pages ? page + 1 : 0).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			String sym = (String) rows.elementAt(i);
			State.Security sec = st.bySymbol(sym);
			BoardStats.Day d = BoardStats.day(st, sym);
			sb.append(',').append(sec.symbol).append(',').append(Math.round(num(vol, sym))).append(',')
					.append(sec.scaled(num(buy, sym))).append(',').append(sec.scaled(num(sell, sym))).append(',')
					.append(sec.scaled(d.last)).append(',').append(sec.scaled(d.high)).append(',').append(sec.scaled(d.low));
		}
		s.send(sb.toString());
	}
}
