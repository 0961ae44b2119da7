/*
 * Stand-in trading server: securities borrowing and lending (SBL) of the accounts (stands in for the
 * real server's SBL position store). What each account has borrowed or lent comes from the seed
 * (sbl.txt, State.sbl: accID|symbol|B borrowed or L lent|volume); the short position of an account in
 * a stock follows its short sales (order type 'S' with side 'S') and buy covers (order type 'S' with
 * side 'B') in Orders. A short sale is accepted only for what the account borrowed and has not yet
 * sold short (Orders.check refuses the rest with E0006, insufficient shares).
 */
package stubserver;

import java.util.Vector;

public class Sbl {

	private Sbl() {
	}

	/** Seeded volume of one kind ('B' borrowed, 'L' lent) of an account in a stock. */
	public static long volume(State st, String acc, String symbol, char kind) {
		long v = 0;
		Vector rows = rows(st, acc, kind);
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			if (r[1].trim().equalsIgnoreCase(symbol.trim())) v += Long.parseLong(r[3].trim());
		}
		return v;
	}

	/** Seed rows {acc, symbol, kind, volume} of one kind of an account, in seed order. */
	public static Vector rows(State st, String acc, char kind) {
		Vector v = new Vector();
		for (int i = 0; i < st.sbl.size(); i++) {
			String[] r = (String[]) st.sbl.elementAt(i);
			if (r.length < 4 || !r[0].trim().equalsIgnoreCase(acc.trim())) continue;
			if (r[2].trim().toUpperCase().startsWith(String.valueOf(kind))) v.addElement(r);
		}
		return v;
	}

	/** Volume sold short and not yet bought back (matched short sales less matched buy covers). */
	public static long shortPosition(State st, String acc, String symbol) {
		Orders orders = Orders.of(st);
		long v = 0;
		synchronized (orders) {
			Vector own = orders.ofAccount(acc);
			for (int i = 0; i < own.size(); i++) {
				Orders.Order o = (Orders.Order) own.elementAt(i);
				if (o.ordType != 'S' || !o.symbol.equalsIgnoreCase(symbol.trim())) continue;
				v += o.isBuy() ? -o.matchedVolume : o.matchedVolume;
			}
		}
		return Math.max(0, v);
	}

	/** Borrowed volume still free for a short sale: borrowed less the short position and open short sales. */
	public static long shortable(State st, String acc, String symbol) {
		Orders orders = Orders.of(st);
		long open = 0;
		synchronized (orders) {
			Vector own = orders.ofAccount(acc);
			for (int i = 0; i < own.size(); i++) {
				Orders.Order o = (Orders.Order) own.elementAt(i);
				if (o.isShortSell() && o.isOpen() && o.symbol.equalsIgnoreCase(symbol.trim())) open += o.remaining();
			}
			return volume(st, acc, symbol, 'B') - shortPosition(st, acc, symbol) - open;
		}
	}
}
