/*
 * Stand-in trading server: the users' saved watch lists kept on the server - the best-price list
 * (mws saves a row, umw loads it: reply rmw) and the 3-price board list (mps saves, ump loads: reply
 * rmp) - and the stock-room figures of stock information (seed stock_room.txt, asked by ARM).
 * Lists live in memory for the life of the server, per state, user type, user and page.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

public class WatchLists {

	/** state -> ("kind|userType|USER|page" -> Vector of {index, secNo, name}) */
	private static final Map lists = new WeakHashMap();
	/** state -> (upper-case symbol -> {symbol, grade, capGroup, capStock, pcHairCut, hairCutDay}) */
	private static final Map rooms = new WeakHashMap();

	private WatchLists() {
	}

	public static void register(Dispatcher d) {
		d.register("Oumw", (s, r) -> load(s, r, "mw", "Ormw", true));
		d.register("Oump", (s, r) -> load(s, r, "mp", "Ormp", false));
		d.register("Omws", (s, r) -> save(s, r, "mw", false));
		d.register("Omps", (s, r) -> save(s, r, "mp", true));
	}

	public static synchronized Hashtable of(State st) {
		Hashtable h = (Hashtable) lists.get(st);
		if (h == null) lists.put(st, h = new Hashtable());
		return h;
	}

	static String key(String kind, String[] f, int page) {
		return kind + "|" + BoardStats.str(f, 0) + "|" + BoardStats.str(f, 1).toUpperCase() + "|" + page;
	}

	/**
	 * mws: userType,userID,ip,ref,page,count, count x (index,secNo,name) - the row replaces the saved
	 * page. mps: userType,userID,ip,ref,page,clearFlag,startIdx,count, entries - clearFlag 1 empties
	 * the page first, otherwise the entries replace those of the same index.
	 */
	static void save(Session s, Request r, String kind, boolean threePrice) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 4, 1);
		int pos = threePrice ? 7 : 5;
		int n = BoardStats.num(f, pos++, 0);
		Hashtable h = of(s.getState());
		String k = key(kind, f, page);
		synchronized (h) {
			Vector v = (Vector) h.get(k);
			boolean clear = !threePrice || BoardStats.str(f, 5).equals("1") || BoardStats.str(f, 5).equalsIgnoreCase("Y");
			if (v == null || clear) h.put(k, v = new Vector());
			for (int i = 0; i < n && pos + 2 < f.length; i++, pos += 3) {
				String[] e = { BoardStats.str(f, pos), BoardStats.str(f, pos + 1), BoardStats.str(f, pos + 2) };
				for (int j = v.size() - 1; j >= 0; j--) {
					if (((String[]) v.elementAt(j))[0].equals(e[0])) v.removeElementAt(j);
				}
				int at = 0;
				while (at < v.size() && BoardStats.num((String[]) v.elementAt(at), 0, 0) < BoardStats.num(e, 0, 0)) at++;
				v.insertElementAt(e, at);
			}
		}
		StubServer.log("ch" + s.getChannelID() + " " + r.key() + " saved " + k + " (" + n + " entries)");
	}

	/**
	 * umw/ump: userType,userID,ip,ref,page,itemsPerPage - the saved page:
	 * r<type><userType>,<userID>,<ip>,<ref>,<page>,<count>, count x (index,secNo,name). rmw reads with a
	 * tokenizer that skips empty fields, so its empty reference and blank names go out as "0" and " ",
	 * and entries after the last named one are left out.
	 */
	static void load(Session s, Request r, String kind, String reply, boolean noEmpty) throws Exception {
		String[] f = r.fields();
		int page = BoardStats.num(f, 4, 1), max = BoardStats.num(f, 5, 0);
		Hashtable h = of(s.getState());
		Vector v = (Vector) h.get(key(kind, f, page));
		Vector out = new Vector();
		if (v != null) {
			synchronized (h) {
				for (int i = 0; i < v.size() && (max <= 0 || out.size() < max); i++) out.addElement(v.elementAt(i));
			}
		}
		if (noEmpty) {
			while (out.size() > 0 && ((String[]) out.lastElement())[2].length() == 0) out.removeElementAt(out.size() - 1);
		}
		String ref = BoardStats.str(f, 3);
		if (noEmpty && ref.length() == 0) ref = "0";
		StringBuffer sb = new StringBuffer(reply).append(BoardStats.str(f, 0)).append(',').append(BoardStats.str(f, 1))
				.append(',').append(BoardStats.str(f, 2)).append(',').append(ref).append(',').append(page).append(',')
				.append(out.size());
		for (int i = 0; i < out.size(); i++) {
			String[] e = (String[]) out.elementAt(i);
			sb.append(',').append(e[0]).append(',').append(e[1]).append(',').append(noEmpty && e[2].length() == 0 ? " " : e[2]);
		}
		s.send(sb.toString());
	}

	/** The stock-room row of a symbol (seed stock_room.txt), null if none. */
	static String[] stockRoom(State st, String symbol) {
		Hashtable h;
		synchronized (WatchLists.class) {
			h = (Hashtable) rooms.get(st);
			if (h == null) {
				rooms.put(st, h = new Hashtable());
				Vector rows = st.stockRoom;
				for (int i = 0; i < rows.size(); i++) {
					String[] row = (String[]) rows.elementAt(i);
					if (row.length < 6) continue;
					for (int k = 0; k < row.length; k++) row[k] = row[k].trim();
					h.put(row[0].toUpperCase(), row);
				}
			}
		}
		return (String[]) h.get(symbol.trim().toUpperCase());
	}
}
