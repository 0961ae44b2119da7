/*
 * Stand-in trading server: handlers for the market requests the client sends right after L01
 * (ALS, ABM, ACM, AIP, ASM, ATM, AHE, ABK, ALF, ABT; A44 is AdminHandlers') and the heartbeat HCA, answered from the
 * server's state in the layouts the client's sec_mas reply classes (RLS, RBM, RCM, RIP, RSM, RTM,
 * RHE, RBK, RLF, RBT) and system/HCR parse.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class MarketHandlers {

	/** Securities per RLS message and numbers per RHE/RBK/RLF page (frames are at most 65535 bytes). */
	static final int PAGE = 100;

	private MarketHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("2ALS", MarketHandlers::securityList);
		d.register("2ABM", MarketHandlers::marketIndicators);
		d.register("2ACM", MarketHandlers::sectorIndicators);
		d.register("2AIP", MarketHandlers::ipoPrices);
		d.register("2ASM", MarketHandlers::smeSecurities);
		d.register("2ATM", MarketHandlers::marketTime);
		d.register("2AHE", (s, r) -> numberPage(s, r, "RHE", haltExercise(s.getState())));
		d.register("2ABK", (s, r) -> numberPage(s, r, "RBK", s.getState().securityList("set50")));
		d.register("2ALF", (s, r) -> numberPage(s, r, "RLF", s.getState().securityList("callMarket")));
		d.register("2ABT", MarketHandlers::brokerHalts);
		d.register("SHCA", MarketHandlers::heartbeat);
	}

	static char scCode(State st) {
		return st.marketValue("scCode", "O").charAt(0);
	}

	/** RLS: securities listed after the data files were made (the file already holds the rest). */
	static void securityList(Session s, Request r) throws Exception {
		Vector fresh = new Vector();
		for (int i = 0; i < s.getState().securityOrder.size(); i++) {
			State.Security sec = (State.Security) s.getState().securityOrder.elementAt(i);
			if (sec.listedToday) fresh.addElement(sec);
		}
		if (fresh.size() == 0) {
			s.send("2RLS0,0");
			return;
		}
		for (int from = 0; from < fresh.size(); from += PAGE) {
			int to = Math.min(fresh.size(), from + PAGE);
			StringBuffer sb = new StringBuffer("2RLS").append(to - from).append(",0");
			for (int i = from; i < to; i++) {
				sb.append(",*,").append(rlsRow((State.Security) fresh.elementAt(i), s.getState().tradeDate()));
			}
			s.send(sb.toString());
		}
	}

	static String rlsRow(State.Security x, String date) {
		String name = Wire.pad(x.name.replace(',', ' '), 25);
		Object[] f = new Object[] { new Long(x.secNo), x.symbol, name, c(x.secType), new Long(x.industry),
				new Long(x.sector), new Long(x.subSector), new Long(x.sectorRef), new Long(x.scaled(x.par)),
				new Integer(x.boardLot), new Integer(x.bigLot), new Long(x.scaled(x.close)), "",
				new Long(x.scaled(x.ceiling)), new Long(x.scaled(x.floor)), "", "", date, c(x.flag("split")), "",
				c(x.flag("benefit")), "", c(x.flag("meeting")), "", c(x.flag("suspend")), "", c(x.flag("designated")), "",
				c(x.flag("brokerDS")), c(x.flag("notice")), "", c(x.flag("clientID")), "", c(x.flag("delist")),
				c(x.flag("halt")), "", c(x.flag("openStatus")), c(x.flag("news")), c(x.flag("sdc")),
				DatFiles.num(x.marginRate), c(x.flag("npg")), c(x.flag("unNetMargin")), c(x.flag("turnover")),
				c(x.flag("allowNVDR")), c(x.flag("allowTTF")), yn(x, "nonCompliance"), yn(x, "stabilization"),
				yn(x, "allowShortSell"), yn(x, "allowShortSellNVDR"), x.oddLot ? "1" : "0", new Long(x.groupNo),
				new Long(x.scaled(x.ipoPrice)), new Integer(x.dec), new Integer(x.avgDec), new Integer(x.ptdDec),
				c(x.status), "", "", "" };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < f.length; i++) {
			if (i > 0) sb.append(',');
			sb.append(f[i]);
		}
		return sb.toString();
	}

	private static String c(char ch) {
		return String.valueOf(ch);
	}

	private static String yn(State.Security x, String name) {
		return x.flag(name) == 'Y' ? "Y" : "N";
	}

	/** Advancing, declining and unchanged securities of an index (a market index counts them all). */
	static long[] breadth(State st, State.Index x) {
		long[] n = new long[3];
		for (int i = 0; i < st.securityOrder.size(); i++) {
			State.Security s = (State.Security) st.securityOrder.elementAt(i);
			if (s.last <= 0) continue;
			if (x.groupType != 'M' && s.sectorRef != x.ref) continue;
			n[s.last > s.close ? 0 : s.last < s.close ? 1 : 2]++;
		}
		return n;
	}

	/** RBM: today's and the previous day's figures of every index (groups M and X). */
	static void marketIndicators(Session s, Request r) throws Exception {
		State st = s.getState();
		Vector idx = new Vector();
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (x.isIndex()) idx.addElement(x);
		}
		StringBuffer sb = new StringBuffer("2RBM").append(scCode(st)).append(',').append(idx.size());
		String prevDate = st.businessDay(-1);
		for (int i = 0; i < idx.size(); i++) {
			State.Index x = (State.Index) idx.elementAt(i);
			long[] b = breadth(st, x);
			sb.append(",*,").append(x.ref).append(',').append(x.scaled(x.value))
					// main board trades, shares, value; odd lot, big lot and foreign boards hold none here
					.append(',').append(x.trades).append(',').append(x.shares).append(',').append(x.scaled(x.turnover))
					.append(",0,0,0,0,0,0,0,0,0")
					.append(',').append(x.trades).append(',').append(x.shares).append(',').append(x.scaled(x.turnover))
					.append(",0,0,0,").append(b[0]).append(',').append(b[1]).append(',').append(b[2])
					.append(',').append(prevDate).append(",0,0,0,0,0,0")
					.append(',').append(x.prevTrades).append(',').append(x.prevShares).append(',').append(x.scaled(x.prevTurnover))
					.append(",0,0,0,0")
					.append(',').append(x.scaled(x.high)).append(',').append(x.scaled(x.low)).append(',').append(x.highTime)
					.append(',').append(x.lowTime).append(',').append(x.scaled(x.prev));
		}
		s.send(sb.toString());
	}

	/** RCM: value, high, low and previous value of the sector indicators (groups other than M and X). */
	static void sectorIndicators(Session s, Request r) throws Exception {
		State st = s.getState();
		Vector sec = new Vector();
		for (int i = 0; i < st.indices.size(); i++) {
			State.Index x = (State.Index) st.indices.elementAt(i);
			if (!x.isIndex()) sec.addElement(x);
		}
		StringBuffer sb = new StringBuffer("2RCM").append(scCode(st)).append(",T,").append(sec.size());
		for (int i = 0; i < sec.size(); i++) {
			State.Index x = (State.Index) sec.elementAt(i);
			sb.append(",*,").append(x.ref).append(',').append(x.scaled(x.value)).append(',').append(x.scaled(x.high))
					.append(',').append(x.scaled(x.low)).append(',').append(x.highTime).append(',').append(x.lowTime)
					.append(',').append(x.scaled(x.prev));
		}
		s.send(sb.toString());
	}

	/** RIP: IPO prices in hundredths; -1 when no security has one. */
	static void ipoPrices(Session s, Request r) throws Exception {
		State st = s.getState();
		StringBuffer rows = new StringBuffer();
		int n = 0;
		for (int i = 0; i < st.securityOrder.size(); i++) {
			State.Security x = (State.Security) st.securityOrder.elementAt(i);
			if (x.ipoPrice <= 0) continue;
			rows.append(',').append(x.secNo).append(',').append(Math.round(x.ipoPrice * 100));
			n++;
		}
		s.send(n == 0 ? "2RIP-1" : "2RIP" + n + ",0" + rows);
	}

	/** RSM: status code of the SME market and its securities (market column = market.txt smeMarket). */
	static void smeSecurities(Session s, Request r) throws Exception {
		State st = s.getState();
		String sme = st.marketValue("smeMarket", "MAI");
		StringBuffer rows = new StringBuffer();
		int n = 0;
		for (int i = 0; i < st.securityOrder.size(); i++) {
			State.Security x = (State.Security) st.securityOrder.elementAt(i);
			if (!x.market.equalsIgnoreCase(sme)) continue;
			rows.append(',').append(x.secNo);
			n++;
		}
		s.send("2RSM" + st.marketValue("smeScCode", "" + scCode(st)).charAt(0) + "," + n + rows);
	}

	/** RTM: server time, trading date and next business date. */
	static void marketTime(Session s, Request r) throws Exception {
		State st = s.getState();
		s.send("2RTM" + new SimpleDateFormat("HHmmss").format(new Date()) + "," + st.tradeDate() + ","
				+ st.businessDay(1));
	}

	static Vector haltExercise(State st) {
		Vector v = new Vector();
		for (int i = 0; i < st.securityOrder.size(); i++) {
			State.Security x = (State.Security) st.securityOrder.elementAt(i);
			if (x.flag("haltExercise") == 'E') v.addElement(x);
		}
		return v;
	}

	/** RHE/RBK/RLF: a page of security numbers from index req_idx; next index, or -1 after the last page. */
	static void numberPage(Session s, Request r, String type, Vector list) throws Exception {
		int from = 0;
		try {
			from = Math.max(0, Integer.parseInt(r.body.trim()));
		} catch (NumberFormatException e) {
			from = 0;
		}
		int to = Math.min(list.size(), from + PAGE);
		StringBuffer sb = new StringBuffer("2").append(type).append(from).append(',').append(to < list.size() ? to : -1)
				.append(',').append(Math.max(0, to - from));
		for (int i = from; i < to; i++) {
			sb.append(',').append(((State.Security) list.elementAt(i)).secNo);
		}
		s.send(sb.toString());
	}

	/** RBT: halt flags of this firm. */
	static void brokerHalts(Session s, Request r) throws Exception {
		State st = s.getState();
		s.send("2RBT" + s.getServer().getSettings().firm + "," + st.marketValue("autoMatchHalt", "N") + ","
				+ st.marketValue("putThroughHalt", "N") + "," + st.marketValue("programTradingHalt", "N") + ","
				+ st.marketValue("basketHalt", "N"));
	}

	/** HCR: the heartbeat sequence (4 chars) and the server time HHmmss. */
	static void heartbeat(Session s, Request r) throws Exception {
		String seq = Wire.pad(r.body, 4);
		s.send("SHCR" + seq + new SimpleDateFormat("HHmmss").format(new Date()));
	}
}
