/*
 * Stand-in trading server: index and sector screens. AMK -> RMK (one page of sector indicators:
 * prior and current index, volume, value, share of the market's value, deals, from the sector rows
 * of indices.txt) and the index constituents AS5 (SET50), AS0 (SET100), AS3 (SETHD), AS7 (sSET) and
 * AS9 (any index by name) -> RS5/RS0/RS3/RS7/RS9 with each member's day figures (BoardStats). The
 * members of SET50/SET100/SETHD/sSET are the market.txt lists set50, set100, setHD, sSET; another
 * index name gives the securities of that sector, or of that market (SET, MAI).
 */
package stubserver;

import java.util.Vector;

public class IndexHandlers {

	private IndexHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '2', "MK", IndexHandlers::sectors);
		Feeds.register(d, '3', "S5", (s, r) -> members(s, r, "RS5", "SET50"));
		Feeds.register(d, '3', "S0", (s, r) -> members(s, r, "RS0", "SET100"));
		Feeds.register(d, '3', "S3", (s, r) -> members(s, r, "RS3", "SETHD"));
		Feeds.register(d, '3', "S7", (s, r) -> members(s, r, "RS7", "SSET"));
		Feeds.register(d, '3', "S9", (s, r) -> members(s, r, "RS9", null));
	}

	/** The last n fields of the body (some requests always send their interval first, some not). */
	static String[] last(Request r, int n) {
		String[] f = r.fields();
		if (f.length <= n) return f;
		String[] t = new String[n];
		System.arraycopy(f, f.length - n, t, 0, n);
		return t;
	}

	/** Groups listed at the top level: industries (group I) when there are any, else every sector group. */
	static Vector topGroups(State st) {
		Vector all = new Vector(), industries = new Vector();
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (x.isIndex()) continue;
			all.addElement(x);
			if (x.groupType == 'I') industries.addElement(x);
		}
		return industries.size() > 0 ? industries : all;
	}

	/** The market index a sector belongs to: .SET for SET sectors, else the first index that is not SET's. */
	static State.Index marketOf(State st, State.Index sector) {
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (!x.isIndex()) continue;
			if (sector.set ? x.shortName.equalsIgnoreCase(".SET") : !x.set) return x;
		}
		return null;
	}

	/**
	 * AMK [interval,]sectorRef,page,items,viewType -> RMK&lt;ref digit&gt;,page,lastPage,industry\n,sector\n,count
	 * then 7 fields per sector: ref,prior,index,volume,value,%market,deals. Sector 0 is the top level;
	 * the seed has no sub-levels, so a sector's own children are an empty page.
	 */
	static void sectors(Session s, Request r) throws Exception {
		State st = s.getState();
		String[] f = last(r, 4);
		long ref = BoardStats.num(f, 0, 0);
		int page = BoardStats.num(f, 1, 1), per = BoardStats.num(f, 2, 10);
		Vector all = new Vector();
		String industry = "", sector = "";
		if (ref == 0) {
			all = topGroups(st);
		} else {
			for (int i = 0; i < st.indices.size(); i++) {
				State.Index x = (State.Index) st.indices.elementAt(i);
				if (x.ref == ref) industry = x.name;
			}
			StubServer.log("ch" + s.getChannelID() + " AMK: sector " + ref + " has no sub-sectors in the seed");
		}
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("RMK").append(ref % 10).append(',').append(page)
				.append(',').append(BoardStats.pages(all.size(), per)).append(',').append(industry).append("\n,")
				.append(sector).append("\n,").append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			State.Index x = (State.Index) rows.elementAt(i);
			State.Index m = marketOf(st, x);
			double pct = m == null || m.turnover == 0 ? 0 : x.turnover * 100 / m.turnover;
			sb.append(',').append(x.ref).append(',').append(x.scaled(x.prev)).append(',').append(x.scaled(x.value))
					.append(',').append(x.shares).append(',').append(x.scaled(x.turnover)).append(',')
					.append(x.scaled(pct)).append(',').append(x.trades);
		}
		s.send(sb.toString());
	}

	/** Securities of an index by name (without the leading dot). */
	static Vector membersOf(State st, String index) {
		String name = index.trim().toUpperCase();
		if (name.startsWith(".")) name = name.substring(1);
		String[] lists = { "SET50", "set50", "SET100", "set100", "SETHD", "setHD", "SSET", "sSET" };
		for (int i = 0; i < lists.length; i += 2) {
			if (lists[i].equals(name)) return st.securityList(lists[i + 1]);
		}
		Vector v = new Vector();
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (!x.shortName.substring(x.shortName.startsWith(".") ? 1 : 0).equalsIgnoreCase(name)) continue;
			for (int k = 0; k < st.securityOrder.size(); k++) {
				State.Security sec = (State.Security) st.securityOrder.elementAt(k);
				if (x.isIndex() ? sec.market.equalsIgnoreCase(name) : sec.sectorRef == x.ref) v.addElement(sec);
			}
		}
		return v;
	}

	/**
	 * AS5/AS0/AS3/AS7 [interval,]page,items and AS9 [interval,]indexName,page,items -> RS*&lt;page&gt;,lastPage,count
	 * then 7 fields per member: secNo,shares,value,last,high,low,average (main board).
	 */
	static void members(Session s, Request r, String type, String index) throws Exception {
		State st = s.getState();
		String[] f = last(r, index == null ? 3 : 2);
		int at = 0;
		if (index == null) index = BoardStats.str(f, at++);
		int page = BoardStats.num(f, at, 1), per = BoardStats.num(f, at + 1, 10);
		Vector members = membersOf(st, index);
		if (members.size() == 0) StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": no members for index " + index);
		Vector rows = BoardStats.page(members, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append(type).append(page).append(',')
				.append(BoardStats.pages(members.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			State.Security sec = (State.Security) rows.elementAt(i);
			BoardStats.Day d = BoardStats.day(st, sec.symbol);
			sb.append(',').append(sec.secNo).append(',').append(d.volume).append(',').append(sec.scaled(d.value))
					.append(',').append(sec.scaled(d.last)).append(',').append(sec.scaled(d.high)).append(',')
					.append(sec.scaled(d.low)).append(',').append(BoardStats.avg(sec, d.average()));
		}
		s.send(sb.toString());
	}
}
