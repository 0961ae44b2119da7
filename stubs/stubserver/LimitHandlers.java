/*
 * Stand-in trading server: trading limits (stands in for the real server's limit tables). Two kinds:
 *  - lock stock: a trader's list of (account, stock, may buy Y/N, may sell Y/N); uls asks for it
 *    (answered rls<count>,acc,stock,buy,sell,...), mls saves the whole list (no answer);
 *  - volume/price limits per user, side and stock: Omt sets one (max volume, max price; no answer),
 *    AVi/AVj ask: kind 1 the limit and the volume used, kind 2 the limit and the matched/open volume,
 *    kind 3 a page of all limits of one side (AVj answers one page per side).
 * The volume used is computed from Orders: the user's matched and open volume of that side and stock.
 * Orders.check refuses a new order of an account above its volume limit or beyond its limit price.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class LimitHandlers {

	/** One volume/price limit. */
	public static class Limit {
		public String user = "", symbol = "";
		public char side;
		public long maxVolume;
		public double maxPrice;
	}

	private static final Hashtable locks = new Hashtable(); // State -> Hashtable user -> Vector String[4]
	private static final Hashtable limits = new Hashtable(); // State -> Vector Limit
	private static final Hashtable asked = new Hashtable(); // Session -> its last AVj request

	private LimitHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("Ouls", LimitHandlers::lockList);
		d.register("Omls", LimitHandlers::saveLocks);
		d.register("OOmt", LimitHandlers::setLimit);
		d.register("OAVi", (s, r) -> query(s, r, "RVi"));
		d.register("OCVj", (s, r) -> asked.remove(s));
		d.register("OCVi", (s, r) -> StubServer.log("ch" + s.getChannelID() + " CVi noted"));
		d.register("OAVj", (s, r) -> {
			asked.put(s, r); // the limit list on screen: sent again when a limit changes
			query(s, r, "RVj");
		});
	}

	/** The lock list of a user (rows {account, stock, buy flag, sell flag}). */
	public static synchronized Vector locksOf(State st, String user) {
		Hashtable h = (Hashtable) locks.get(st);
		if (h == null) locks.put(st, h = new Hashtable());
		Vector v = (Vector) h.get(user.trim().toUpperCase());
		if (v == null) h.put(user.trim().toUpperCase(), v = new Vector());
		return v;
	}

	/** Every volume/price limit (Limit). */
	public static synchronized Vector limitsOf(State st) {
		Vector v = (Vector) limits.get(st);
		if (v == null) limits.put(st, v = new Vector());
		return v;
	}

	public static synchronized Limit limit(State st, String user, char side, String symbol) {
		Vector v = limitsOf(st);
		for (int i = 0; i < v.size(); i++) {
			Limit l = (Limit) v.elementAt(i);
			if (l.user.equalsIgnoreCase(user.trim()) && l.side == side && l.symbol.equalsIgnoreCase(symbol.trim())) return l;
		}
		return null;
	}

	/** uls userID → rls<count>,acc,stock,buy,sell,... */
	static void lockList(Session s, Request r) throws Exception {
		Vector v = locksOf(s.getState(), r.body);
		StringBuffer b = new StringBuffer("Orls" + v.size());
		synchronized (LimitHandlers.class) {
			for (int i = 0; i < v.size(); i++) {
				String[] row = (String[]) v.elementAt(i);
				b.append(',').append(row[0]).append(',').append(row[1]).append(',').append(row[2]).append(',').append(row[3]);
			}
		}
		s.send(b.toString());
	}

	/** mls userID,count,acc,stock,buy,sell,... replaces the user's lock list. */
	static void saveLocks(Session s, Request r) {
		String[] f = Request.split(r.body, ',');
		Vector v = locksOf(s.getState(), f[0]);
		synchronized (LimitHandlers.class) {
			v.removeAllElements();
			for (int i = 2; i + 3 < f.length; i += 4) {
				v.addElement(new String[] { f[i].trim(), f[i + 1].trim().toUpperCase(), f[i + 2].trim(), f[i + 3].trim() });
			}
		}
		StubServer.log("ch" + s.getChannelID() + " lock list of " + f[0] + ": " + v.size() + " rows");
	}

	/** Omt trader:4,cust:10,side,symbol:20,maxVol:8,flag,maxPrice:13 sets (or with volume 0 removes) a limit. */
	static void setLimit(Session s, Request r) {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		f.next(4);
		String user = f.next(10).trim();
		char side = f.ch();
		String sym = f.next(20).trim().toUpperCase();
		long vol = f.num(8);
		f.next(1);
		double price = ConditionHandlers.num(f.next(13));
		State st = s.getState();
		synchronized (LimitHandlers.class) {
			Limit l = limit(st, user, side, sym);
			if (l == null) {
				l = new Limit();
				l.user = user;
				l.side = side;
				l.symbol = sym;
				limitsOf(st).addElement(l);
			}
			l.maxVolume = vol;
			l.maxPrice = price;
			if (vol <= 0 && price <= 0) limitsOf(st).removeElement(l);
		}
		StubServer.log("ch" + s.getChannelID() + " limit " + user + " " + side + " " + sym + ": " + vol + " @ " + price);
		Request list = (Request) asked.get(s);
		if (list != null) {
			try {
				query(s, list, "RVj");
			} catch (Exception e) {
				asked.remove(s);
			}
		}
	}

	/** {matched volume, matched value, open volume} of a user's orders (entered by or for it) of one side and stock. */
	static double[] used(State st, String user, char side, String symbol) {
		Vector v = Orders.of(st).all();
		double[] u = new double[3];
		for (int i = 0; i < v.size(); i++) {
			Orders.Order o = (Orders.Order) v.elementAt(i);
			if (o.side != side || !o.symbol.equalsIgnoreCase(symbol)) continue;
			if (!o.trader.equalsIgnoreCase(user) && !o.account.equalsIgnoreCase(user)) continue;
			u[0] += o.matchedVolume;
			u[1] += o.matchedValue;
			if (o.isOpen()) u[2] += o.remaining();
		}
		return u;
	}

	static String num(double d) {
		return DatFiles.num(d);
	}

	/**
	 * AVi/AVj kind,trader,cust[,side,symbol] or 3,trader,cust,side,,page,count → RVi/RVj
	 * kind,trader,cust,side,symbol,... (code 0 found, 1 no limit set).
	 */
	static void query(Session s, Request r, String reply) throws Exception {
		String[] f = Request.split(r.body, ',');
		char kind = f[0].length() > 0 ? f[0].charAt(0) : '1';
		String trader = f.length > 1 ? f[1].trim() : "";
		String cust = f.length > 2 ? f[2].trim() : "";
		char side = f.length > 3 && f[3].length() > 0 ? f[3].charAt(0) : ' ';
		String sym = f.length > 4 ? f[4].trim().toUpperCase() : "";
		State st = s.getState();
		String head = "O" + reply + kind + "," + trader + "," + cust + ",";
		if (kind == '1' || kind == '2') {
			Limit l = limit(st, cust, side, sym);
			double[] u = used(st, cust, side, sym);
			String code = l == null ? "1" : "0";
			long max = l == null ? 0 : l.maxVolume;
			if (kind == '1') {
				s.send(head + side + "," + sym + "," + code + "," + max + "," + (long) (u[0] + u[2]));
			} else {
				s.send(head + side + "," + sym + "," + code + "," + max + "," + num(l == null ? 0 : l.maxPrice) + ","
						+ num(u[0] == 0 ? 0 : u[1] / u[0]) + "," + (long) u[0] + "," + (long) u[2]);
			}
			return;
		}
		int page = 1, count = 10;
		try {
			page = Math.max(1, Integer.parseInt(f[6 - 1].trim()));
			count = Math.max(1, Integer.parseInt(f[6].trim()));
		} catch (RuntimeException e) {
			// defaults
		}
		char[] sides = side == 'B' || side == 'S' ? new char[] { side } : new char[] { 'B', 'S' };
		for (int k = 0; k < sides.length; k++) {
			Vector mine = new Vector();
			Vector all = limitsOf(st);
			synchronized (LimitHandlers.class) {
				for (int i = 0; i < all.size(); i++) {
					Limit l = (Limit) all.elementAt(i);
					if (l.user.equalsIgnoreCase(cust) && l.side == sides[k]) mine.addElement(l);
				}
			}
			int from = (page - 1) * count, to = Math.min(mine.size(), from + count);
			// next page: the following page number, -1 on the last page, 0 when there are no rows
			int next = from >= to ? 0 : (to < mine.size() ? page + 1 : -1);
			// the symbol of the header is the request's (blank for the list of all limits)
			StringBuffer b = new StringBuffer(head + sides[k] + "," + sym + "," + page + "," + count + ",0," + next);
			for (int i = from; i < to; i++) {
				Limit l = (Limit) mine.elementAt(i);
				double[] u = used(st, cust, l.side, l.symbol);
				b.append(',').append(l.symbol).append(',').append(l.maxVolume).append(',').append(num(l.maxPrice)).append(',')
						.append(num(u[0] == 0 ? 0 : u[1] / u[0])).append(',').append((long) u[0]).append(',').append((long) u[2])
						.append('*');
			}
			s.send(b.toString());
		}
	}
}
