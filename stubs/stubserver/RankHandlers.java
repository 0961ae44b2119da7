/*
 * Stand-in trading server: the market rankings, computed from the day's trades (BoardStats) and the
 * order books: most active by value (AMA/AML -> RMA/RML), volume (A18 -> R18), swing (A17/A41 ->
 * R17/R41), pre-open (A46 -> R46), foreign (AAF -> RAF) and big lot (A27 -> R27); top gainers and
 * losers (A05/A06, foreign board A15/A16, pre-open APG/APL) and by sector (ATO -> RTO); top
 * buy/sell (A21/A20), volume out-perform (A22) and top premium (APM). Layouts follow the client's
 * sec_info/sec_mas reply classes. Every list is paged as asked ("page,itemsPerPage,...").
 */
package stubserver;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import stubserver.BoardStats.Day;

public class RankHandlers {

	private RankHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '3', "MA", (s, r) -> mostActive(s, r, "RMA", false));
		Feeds.register(d, '3', "ML", (s, r) -> mostActive(s, r, "RML", true));
		Feeds.register(d, '3', "AF", RankHandlers::mostForeign);
		Feeds.register(d, '3', "18", RankHandlers::mostVolume);
		Feeds.register(d, '3', "17", (s, r) -> mostSwing(s, r, false));
		Feeds.register(d, '3', "41", (s, r) -> mostSwing(s, r, true));
		Feeds.register(d, '3', "46", RankHandlers::mostPreOpen);
		Feeds.register(d, '3', "27", RankHandlers::mostBigLot);
		Feeds.register(d, '3', "05", (s, r) -> gainLoss(s, r, "R05", true, 'M'));
		Feeds.register(d, '3', "06", (s, r) -> gainLoss(s, r, "R06", false, 'M'));
		Feeds.register(d, '3', "15", (s, r) -> gainLoss(s, r, "R15", true, 'F'));
		Feeds.register(d, '3', "16", (s, r) -> gainLoss(s, r, "R16", false, 'F'));
		Feeds.register(d, '3', "PG", (s, r) -> gainLoss(s, r, "RPG", true, 'P'));
		Feeds.register(d, '3', "PL", (s, r) -> gainLoss(s, r, "RPL", false, 'P'));
		Feeds.register(d, '2', "TO", RankHandlers::sectorGainLoss);
	}

	interface Pick {
		boolean take(Day d);
	}

	interface Key {
		double of(Day d);
	}

	/** The days that pass the filter, sorted by key (descending unless asc). */
	static Vector ranked(State st, Pick pick, final Key key, final boolean asc) {
		Vector all = BoardStats.days(st);
		Vector v = new Vector();
		for (int i = 0; i < all.size(); i++) {
			Day d = (Day) all.elementAt(i);
			if (pick.take(d)) v.addElement(d);
		}
		Collections.sort(v, new Comparator() {
			public int compare(Object a, Object b) {
				double x = key.of((Day) a), y = key.of((Day) b);
				return asc ? Double.compare(x, y) : Double.compare(y, x);
			}
		});
		return v;
	}

	/** "&lt;app&gt;&lt;type&gt;&lt;page&gt;,&lt;lastPage&gt;,&lt;count&gt;" */
	static StringBuffer header(Request r, String type, int page, Vector all, int per, int count) {
		return new StringBuffer().append(r.app).append(type).append(page).append(',')
				.append(BoardStats.pages(all.size(), per)).append(',').append(count);
	}

	static long scaled(Day d, double price) {
		return BoardStats.scaled(d.sec, price);
	}

	/** AMA/AML: main-board value ranking; RMA/RML rows secNo,volume,value,last,high,low,buyVolume,average. */
	static void mostActive(Session s, Request r, String type, final boolean excludeDW) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		Vector all = ranked(s.getState(), d -> d.volume > 0 && !(excludeDW && d.isDW()), d -> d.value, false);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = header(r, type, page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			sb.append(',').append(d.sec.secNo).append(',').append(d.volume).append(',').append(scaled(d, d.value)).append(',')
					.append(scaled(d, d.last)).append(',').append(scaled(d, d.high)).append(',').append(scaled(d, d.low)).append(',')
					.append(d.buyVolume).append(',').append(BoardStats.avg(d.sec, d.average()));
		}
		s.send(sb.toString());
	}

	/** AAF: ranking by the value foreign investors traded; RAF rows as RMA with their volume and buying. */
	static void mostForeign(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		Vector all = ranked(s.getState(), d -> d.foreignVolume() > 0, d -> d.foreignValue, false);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = header(r, "RAF", page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			sb.append(',').append(d.sec.secNo).append(',').append(d.foreignVolume()).append(',').append(scaled(d, d.foreignValue))
					.append(',').append(scaled(d, d.last)).append(',').append(scaled(d, d.high)).append(',').append(scaled(d, d.low))
					.append(',').append(d.foreignBuy).append(',').append(BoardStats.avg(d.sec, d.average()));
		}
		s.send(sb.toString());
	}

	/** Best bid/offer part of a star row: bid,offer,last or projected, then the volumes come later. */
	static String bidOffer(Day d) {
		return scaled(d, BoardStats.best(d.sec.bids)) + "," + scaled(d, BoardStats.best(d.sec.offers));
	}

	static String bidOfferVolumes(Day d) {
		return BoardStats.bestVolume(d.sec.bids) + "," + BoardStats.bestVolume(d.sec.offers);
	}

	/** A18: volume ranking; R18 star rows secNo,volume,value,average,high,low,bid,offer,last,bidVol,offerVol. */
	static void mostVolume(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		Vector all = ranked(s.getState(), d -> d.volume > 0, d -> d.volume, false);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = header(r, "R18", page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			sb.append(",*,").append(d.sec.secNo).append(',').append(d.volume).append(',').append(scaled(d, d.value)).append(',')
					.append(BoardStats.avg(d.sec, d.average())).append(',').append(scaled(d, d.high)).append(',')
					.append(scaled(d, d.low)).append(',').append(bidOffer(d)).append(',').append(scaled(d, d.last)).append(',')
					.append(bidOfferVolumes(d));
		}
		s.send(sb.toString());
	}

	/**
	 * A17/A41 (valueFlag 0 all, 1 without DW): ranking by the day's swing (high - low) against the
	 * previous close. R17 star rows secNo,volume,average,high,low,bid,offer,last,bidVol,offerVol; R41
	 * carries the valueFlag in its header and the value after the volume.
	 */
	static void mostSwing(Session s, Request r, boolean withValue) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10), flag = BoardStats.num(f, 2, 0);
		final boolean excludeDW = flag == 1;
		Vector all = ranked(s.getState(), d -> d.volume > 0 && !(excludeDW && d.isDW()), d -> d.percentSwing(), false);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append(withValue ? "R41" : "R17").append(page).append(',')
				.append(BoardStats.pages(all.size(), per));
		if (withValue) sb.append(',').append(flag);
		sb.append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			sb.append(",*,").append(d.sec.secNo).append(',').append(d.volume);
			if (withValue) sb.append(',').append(scaled(d, d.value));
			sb.append(',').append(BoardStats.avg(d.sec, d.average())).append(',').append(scaled(d, d.high)).append(',')
					.append(scaled(d, d.low)).append(',').append(bidOffer(d)).append(',').append(scaled(d, d.last)).append(',')
					.append(bidOfferVolumes(d));
		}
		s.send(sb.toString());
	}

	/**
	 * A46 (flag 1 all, 2 foreign, 3 without DW): ranking by the value of the opening match (the
	 * pre-open's projected open). R46 star rows secNo,volume,value,poPrice,average; the last row ends
	 * with the total opening value of the list.
	 */
	static void mostPreOpen(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		final String flag = BoardStats.str(f, 2);
		Pick pick = d -> d.openVolume > 0 && !(flag.equals("3") && d.isDW())
				&& !(flag.equals("2") && d.foreignBuy + d.foreignSell == 0);
		Vector all = ranked(s.getState(), pick, d -> d.openPrice * d.openVolume, false);
		Vector rows = BoardStats.page(all, page, per);
		double total = 0;
		for (int i = 0; i < all.size(); i++) {
			Day d = (Day) all.elementAt(i);
			total += d.openPrice * d.openVolume;
		}
		StringBuffer sb = header(r, "R46", page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			sb.append(",*,").append(d.sec.secNo).append(',').append(d.openVolume).append(',')
					.append(scaled(d, d.openPrice * d.openVolume)).append(',').append(scaled(d, d.openPrice)).append(',')
					.append(BoardStats.avg(d.sec, d.openPrice));
			if (i == rows.size() - 1) sb.append(',').append(scaled(d, total));
		}
		s.send(sb.toString());
	}

	/** A27: big-lot value ranking; R27 rows secNo,deals,volume,value,average,high,low,last, then the total /100. */
	static void mostBigLot(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		Vector all = ranked(s.getState(), d -> d.bigVolume > 0, d -> d.bigValue, false);
		Vector rows = BoardStats.page(all, page, per);
		double total = 0;
		for (int i = 0; i < all.size(); i++) total += ((Day) all.elementAt(i)).bigValue;
		StringBuffer sb = header(r, "R27", page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			sb.append(',').append(d.sec.secNo).append(',').append(d.bigDeals).append(',').append(d.bigVolume).append(',')
					.append(scaled(d, d.bigValue)).append(',').append(BoardStats.avg(d.sec, d.bigValue / d.bigVolume))
					.append(',').append(scaled(d, d.bigHigh)).append(',').append(scaled(d, d.bigLow)).append(',')
					.append(scaled(d, d.bigLast));
		}
		sb.append(',').append(Math.round(total * 100));
		s.send(sb.toString());
	}

	/**
	 * Top gainers (gain) or losers by percentage change against the previous close: 'M' the last price
	 * of the local securities (A05/A06, reqFlag 2 leaves out DWs), 'F' of the foreign ones (type F,
	 * "-F" symbols: A15/A16), 'P' the opening match of the pre-open (APG/APL). Star rows
	 * secNo,volume,value,high,low,bid,offer,last|projected,bidVol,offerVol[,change,%change],average.
	 */
	static void gainLoss(Session s, Request r, String type, final boolean gain, final char board) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		final boolean excludeDW = BoardStats.num(f, 2, 1) == 2 && board != 'F';
		Pick pick = d -> {
			double price = price(d, board);
			if (price <= 0 || (excludeDW && d.isDW()) || (board == 'F') != d.isForeign()) return false;
			return gain ? price > d.sec.close : price < d.sec.close;
		};
		Vector all = ranked(s.getState(), pick, d -> (price(d, board) - d.sec.close) / d.sec.close, !gain);
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = header(r, type, page, all, per, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Day d = (Day) rows.elementAt(i);
			long vol = board == 'P' ? d.openVolume : d.volume;
			double value = board == 'P' ? d.openPrice * d.openVolume : d.value;
			double high = board == 'P' ? d.openPrice : d.high;
			double low = board == 'P' ? d.openPrice : d.low;
			double price = price(d, board);
			sb.append(",*,").append(d.sec.secNo).append(',').append(vol).append(',').append(scaled(d, value)).append(',')
					.append(scaled(d, high)).append(',').append(scaled(d, low)).append(',').append(bidOffer(d)).append(',')
					.append(scaled(d, price)).append(',').append(bidOfferVolumes(d));
			if (board == 'P') {
				double chg = price - d.sec.close;
				sb.append(',').append(scaled(d, chg)).append(',').append(scaled(d, chg * 100 / d.sec.close));
			}
			sb.append(',').append(BoardStats.avg(d.sec, vol == 0 ? 0 : value / vol));
		}
		s.send(sb.toString());
	}

	static double price(Day d, char board) {
		return board == 'P' ? d.openPrice : d.last;
	}

	/**
	 * ATO (delay,page,items): sectors ranked by the change of their index, sent as two replies: RTO
	 * type G (gaining sectors, best first) and type L (losing sectors, worst first); rows
	 * sectorRef,index,change,%change, all scaled by the sector's decimals.
	 */
	static void sectorGainLoss(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 1, 1), per = BoardStats.num(f, 2, 10);
		State st = s.getState();
		for (int k = 0; k < 2; k++) {
			final boolean gain = k == 0;
			Vector all = new Vector();
			for (int i = 0; i < st.indices.size(); i++) {
				State.Index x = (State.Index) st.indices.elementAt(i);
				if (x.isIndex() || x.prev == 0) continue;
				if (gain ? x.value > x.prev : x.value < x.prev) all.addElement(x);
			}
			Collections.sort(all, new Comparator() {
				public int compare(Object a, Object b) {
					State.Index x = (State.Index) a, y = (State.Index) b;
					double cx = (x.value - x.prev) / x.prev, cy = (y.value - y.prev) / y.prev;
					return gain ? Double.compare(cy, cx) : Double.compare(cx, cy);
				}
			});
			Vector rows = BoardStats.page(all, page, per);
			StringBuffer sb = new StringBuffer().append(r.app).append("RTO").append(page).append(',')
					.append(BoardStats.pages(all.size(), per)).append(',').append(gain ? 'G' : 'L').append(',')
					.append(rows.size());
			for (int i = 0; i < rows.size(); i++) {
				State.Index x = (State.Index) rows.elementAt(i);
				double chg = x.value - x.prev;
				sb.append(',').append(x.ref).append(',').append(x.scaled(x.value)).append(',').append(x.scaled(chg))
						.append(',').append(x.scaled(chg * 100 / x.prev));
			}
			s.send(sb.toString());
		}
	}
}
