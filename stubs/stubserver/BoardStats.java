/*
 * Stand-in trading server: the day's figures of each security as the exchange would total them from
 * the trades of the day (State.trades): main board open/high/low/last, volume, value, deals, the
 * buy- and sell-initiated volume, foreign investors' share, big-lot, odd-lot and foreign-board
 * totals, and the opening (pre-open) match. Used by the ranking, index and board handlers; always
 * computed afresh, so new trades show at once.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class BoardStats {

	/** One security's figures of the day. */
	public static class Day {
		public State.Security sec;
		/** Main board. */
		public double open, high, low, last, value;
		public long volume, buyVolume, sellVolume;
		public int deals;
		/** Number (State.Trade.seq) of the trade that set last. */
		public long lastSeq;
		/** Main-board volume and value bought and sold by foreign investors. */
		public long foreignBuy, foreignSell;
		public double foreignValue;
		/** Opening match (first main-board trade): the pre-open's projected price and volume. */
		public double openPrice;
		public long openVolume;
		/** Big-lot, odd-lot and foreign boards. */
		public long bigVolume, oddVolume, fbVolume;
		public double bigValue, oddValue, fbValue, bigHigh, bigLow, bigLast, oddHigh, oddLow, oddLast, fbHigh, fbLow,
				fbLast;
		public int bigDeals, oddDeals, fbDeals;

		public double average() {
			return volume == 0 ? 0 : value / volume;
		}

		/** Change of the last price against the previous close, 0 without a trade. */
		public double change() {
			return last == 0 ? 0 : last - sec.close;
		}

		public double percentChange() {
			return last == 0 || sec.close == 0 ? 0 : (last - sec.close) * 100 / sec.close;
		}

		/** (high - low) as a percentage of the previous close. */
		public double percentSwing() {
			return sec.close == 0 ? 0 : (high - low) * 100 / sec.close;
		}

		public long foreignVolume() {
			return foreignBuy + foreignSell;
		}

		/** A foreign-board security (type F, symbol "XXX-F"). */
		public boolean isForeign() {
			return sec.secType == 'F';
		}

		/** A derivative warrant (security type V), left out by the "exclude DW" rankings. */
		public boolean isDW() {
			return sec.secType == 'V';
		}
	}

	private BoardStats() {
	}

	/** The figures of every security in seed order. */
	public static Vector days(State st) {
		Hashtable bySymbol = new Hashtable();
		Vector v = new Vector();
		synchronized (st) {
			for (int i = 0; i < st.securityOrder.size(); i++) {
				Day d = new Day();
				d.sec = (State.Security) st.securityOrder.elementAt(i);
				bySymbol.put(d.sec.symbol.toUpperCase(), d);
				v.addElement(d);
			}
			for (int i = 0; i < st.trades.size(); i++) {
				State.Trade t = (State.Trade) st.trades.elementAt(i);
				Day d = (Day) bySymbol.get(t.symbol.toUpperCase());
				if (d != null) add(d, t);
			}
		}
		return v;
	}

	/** The figures of one security (null if unknown). */
	public static Day day(State st, String symbol) {
		Vector v = days(st);
		for (int i = 0; i < v.size(); i++) {
			Day d = (Day) v.elementAt(i);
			if (d.sec.symbol.equalsIgnoreCase(symbol.trim())) return d;
		}
		return null;
	}

	static void add(Day d, State.Trade t) {
		double value = t.price * t.volume;
		switch (t.board) {
		case 'B':
			d.bigHigh = d.bigDeals == 0 ? t.price : Math.max(d.bigHigh, t.price);
			d.bigLow = d.bigDeals == 0 ? t.price : Math.min(d.bigLow, t.price);
			d.bigLast = t.price;
			d.bigVolume += t.volume;
			d.bigValue += value;
			d.bigDeals++;
			return;
		case 'O':
			d.oddHigh = d.oddDeals == 0 ? t.price : Math.max(d.oddHigh, t.price);
			d.oddLow = d.oddDeals == 0 ? t.price : Math.min(d.oddLow, t.price);
			d.oddLast = t.price;
			d.oddVolume += t.volume;
			d.oddValue += value;
			d.oddDeals++;
			return;
		case 'F':
			d.fbHigh = d.fbDeals == 0 ? t.price : Math.max(d.fbHigh, t.price);
			d.fbLow = d.fbDeals == 0 ? t.price : Math.min(d.fbLow, t.price);
			d.fbLast = t.price;
			d.fbVolume += t.volume;
			d.fbValue += value;
			d.fbDeals++;
			return;
		default:
			if (d.deals == 0) {
				d.open = d.high = d.low = t.price;
				d.openPrice = t.price;
				d.openVolume = t.volume;
			}
			d.high = Math.max(d.high, t.price);
			d.low = Math.min(d.low, t.price);
			if (t.seq > d.lastSeq) { // the latest trade, whatever its time
				d.last = t.price;
				d.lastSeq = t.seq;
			}
			d.volume += t.volume;
			d.value += value;
			d.deals++;
			if (t.side == 'B') d.buyVolume += t.volume;
			if (t.side == 'S') d.sellVolume += t.volume;
			if (t.buyerType == 'F') d.foreignBuy += t.volume;
			if (t.sellerType == 'F') d.foreignSell += t.volume;
			// each foreign side counts, in value as in volume (a foreign-to-foreign trade twice)
			if (t.buyerType == 'F') d.foreignValue += value;
			if (t.sellerType == 'F') d.foreignValue += value;
		}
	}

	/** Sum of the main-board value of the given days. */
	public static double mainValue(Vector days) {
		double v = 0;
		for (int i = 0; i < days.size(); i++) v += ((Day) days.elementAt(i)).value;
		return v;
	}

	/** Number of pages of n items, at least 1. */
	public static int pages(int n, int perPage) {
		if (perPage <= 0) return 1;
		return Math.max(1, (n + perPage - 1) / perPage);
	}

	/** Items of a 1-based page (the first page for a page number below 1). */
	public static Vector page(Vector all, int page, int perPage) {
		Vector v = new Vector();
		if (perPage <= 0) perPage = all.size();
		int from = (Math.max(1, page) - 1) * perPage;
		for (int i = from; i < all.size() && i < from + perPage; i++) v.addElement(all.elementAt(i));
		return v;
	}

	/** Price scaled the way the client divides it for this security (10^min(dec, avgDec)). */
	public static long scaled(State.Security s, double price) {
		return s.scaled(price);
	}

	/** Average price scaled by 10^avgDec. */
	public static long avg(State.Security s, double price) {
		return Math.round(price * Math.pow(10, Math.max(0, s.avgDec)));
	}

	/** Best bid or offer price of the book (0 when empty). */
	public static double best(Vector side) {
		return side.size() == 0 ? 0 : ((double[]) side.elementAt(0))[0];
	}

	/** Volume at the best bid or offer (0 when empty). */
	public static long bestVolume(Vector side) {
		return side.size() == 0 ? 0 : Math.round(((double[]) side.elementAt(0))[1]);
	}

	/** An int field of a request body; def when absent or not a number. */
	public static int num(String[] f, int i, int def) {
		if (i >= f.length) return def;
		try {
			return Integer.parseInt(f[i].trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static String str(String[] f, int i) {
		return i < f.length ? f[i].trim() : "";
	}
}
