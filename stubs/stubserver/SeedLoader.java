/*
 * Stand-in trading server: reads its state from the plain seed files in stubs/seed/ ('|'-separated,
 * '#' starts a comment line; the first comment line of each file names the columns).
 */
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class SeedLoader {

	private final File dir;

	public SeedLoader(File dir) {
		this.dir = dir;
	}

	public State load() throws IOException {
		State st = new State();
		Vector rows;

		rows = rows("market.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			StringBuffer v = new StringBuffer();
			for (int k = 1; k < r.length; k++) v.append(k > 1 ? "|" : "").append(r[k]);
			st.market.put(r[0].trim(), v.toString().trim());
		}

		// secNo|symbol|name|secType|sectorRef|industry|sector|subSector|par|boardLot|bigLot|close|ceiling|floor|last
		// |dec|avgDec|ptdDec|tickSizeIndex|groupNo|market|financialProduct|oddLot|status|marginRate|ipoPrice|flags|listedToday
		rows = rows("securities.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.Security s = new State.Security();
			int p = 0;
			s.secNo = lng(r[p++]);
			s.symbol = r[p++].trim();
			s.name = r[p++].trim();
			s.secType = chr(r[p++], 'S');
			s.sectorRef = lng(r[p++]);
			s.industry = lng(r[p++]);
			s.sector = lng(r[p++]);
			s.subSector = lng(r[p++]);
			s.par = dbl(r[p++]);
			s.boardLot = (int) lng(r[p++]);
			s.bigLot = (int) lng(r[p++]);
			s.close = dbl(r[p++]);
			s.ceiling = dbl(r[p++]);
			s.floor = dbl(r[p++]);
			s.last = dbl(r[p++]);
			s.dec = (int) lng(r[p++]);
			s.avgDec = (int) lng(r[p++]);
			s.ptdDec = (int) lng(r[p++]);
			s.tickSizeIndex = (int) lng(r[p++]);
			s.groupNo = lng(r[p++]);
			s.market = r[p++].trim();
			s.financialProduct = r[p++].trim();
			s.oddLot = r[p++].trim().equals("1");
			s.status = chr(r[p++], 'A');
			s.marginRate = dbl(r[p++]);
			s.ipoPrice = dbl(r[p++]);
			String[] fl = Request.split(r[p++].trim(), ';');
			for (int k = 0; k < fl.length; k++) {
				int c = fl[k].indexOf('=');
				if (c > 0 && c < fl[k].length() - 1) {
					s.flags.put(fl[k].substring(0, c).trim(), new Character(fl[k].charAt(c + 1)));
				}
			}
			s.listedToday = p < r.length && r[p].trim().equalsIgnoreCase("Y");
			st.securities.put(new Long(s.secNo), s);
			st.securityOrder.addElement(s);
		}

		// symbol|B or S|price|volume
		rows = rows("books.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.Security s = st.bySymbol(r[0]);
			if (s == null) {
				StubServer.log("books.txt: unknown symbol " + r[0]);
				continue;
			}
			double[] level = new double[] { dbl(r[2]), dbl(r[3]) };
			(chr(r[1], 'B') == 'B' ? s.bids : s.offers).addElement(level);
		}

		// ref|short|name|groupType|childFlag|set|dec|value|prev|high|low|highTime|lowTime|trades|shares|turnover|prevTrades|prevShares|prevTurnover
		rows = rows("indices.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.Index x = new State.Index();
			int p = 0;
			x.ref = lng(r[p++]);
			x.shortName = r[p++].trim();
			x.name = r[p++].trim();
			x.groupType = chr(r[p++], 'M');
			x.childFlag = chr(r[p++], 'N');
			x.set = chr(r[p++], 'Y') == 'Y';
			x.dec = (int) lng(r[p++]);
			x.value = dbl(r[p++]);
			x.prev = dbl(r[p++]);
			x.high = dbl(r[p++]);
			x.low = dbl(r[p++]);
			x.highTime = r[p++].trim();
			x.lowTime = r[p++].trim();
			x.trades = lng(r[p++]);
			x.shares = lng(r[p++]);
			x.turnover = dbl(r[p++]);
			x.prevTrades = lng(r[p++]);
			x.prevShares = lng(r[p++]);
			x.prevTurnover = dbl(r[p++]);
			st.indices.addElement(x);
		}

		// id|type|name|password|pin|pwdExpired|pinExpired|locked|failMax|accessLevel|keyOrderZone|changeOrderZone
		// |riscID|groupID|branchID|canApprove|marketID|accType|aoID|can2FA|expireDate|accounts
		rows = rows("users.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.User u = new State.User();
			int p = 0;
			u.id = r[p++].trim();
			u.type = chr(r[p++], 'I');
			u.name = r[p++].trim();
			u.password = r[p++].trim();
			u.pin = r[p++].trim();
			u.pwdExpired = yes(r[p++]);
			u.pinExpired = yes(r[p++]);
			u.locked = yes(r[p++]);
			u.failMax = (int) lng(r[p++]);
			u.accessLevel = (int) lng(r[p++]);
			u.keyOrderZone = chr(r[p++], 'A');
			u.changeOrderZone = chr(r[p++], 'A');
			u.riscID = (int) lng(r[p++]);
			u.groupID = (int) lng(r[p++]);
			u.branchID = (int) lng(r[p++]);
			u.canApprove = chr(r[p++], 'N');
			u.marketID = (int) lng(r[p++]);
			u.accType = chr(r[p++], ' ');
			u.aoID = r[p++].trim();
			u.can2FA = chr(r[p++], 'N');
			u.expireDate = r[p++].trim();
			String[] acc = Request.split(r[p++].trim(), ',');
			for (int k = 0; k < acc.length; k++) {
				if (acc[k].trim().length() > 0) u.accounts.addElement(acc[k].trim());
			}
			st.users.put(u.id.toUpperCase(), u);
		}

		// id|name|aoID|aoName|accType|custType|creditType|canEntry|accessLevel|groupID|branchID|subAcc|custLevel|cash|creditLine|maxValuePerOrder
		rows = rows("accounts.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.Account a = new State.Account();
			int p = 0;
			a.id = r[p++].trim();
			a.name = r[p++].trim();
			a.aoID = r[p++].trim();
			a.aoName = r[p++].trim();
			a.accType = chr(r[p++], 'C');
			a.custType = chr(r[p++], 'I');
			a.creditType = chr(r[p++], 'C');
			a.canEntry = chr(r[p++], 'Y');
			a.accessLevel = (int) lng(r[p++]);
			a.groupID = (int) lng(r[p++]);
			a.branchID = (int) lng(r[p++]);
			a.subAcc = chr(r[p++], 'N');
			a.custLevel = (int) lng(r[p++]);
			a.cash = dbl(r[p++]);
			a.creditLine = dbl(r[p++]);
			a.maxValuePerOrder = dbl(r[p++]);
			st.accounts.put(a.id, a);
		}

		// accID|symbol|volume|avgCost
		rows = rows("positions.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.Account a = st.account(r[0]);
			if (a == null) {
				StubServer.log("positions.txt: unknown account " + r[0]);
				continue;
			}
			State.Position ps = new State.Position();
			ps.symbol = r[1].trim();
			ps.volume = lng(r[2]);
			ps.avgCost = dbl(r[3]);
			a.positions.addElement(ps);
		}

		pairs("order_control.txt", st.orderControl);
		pairs("error_codes.txt", st.errorCodes);
		pairs("order_status.txt", st.orderStatus);

		// user|stk or acc|key|value
		rows = rows("hotkeys.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			String k = r[0].trim().toUpperCase() + "|" + r[1].trim().toLowerCase();
			Vector v = (Vector) st.hotKeys.get(k);
			if (v == null) st.hotKeys.put(k, v = new Vector());
			v.addElement(new String[] { r[2].trim(), r[3].trim() });
		}

		st.dictionary = rows("dictionary.txt");
		st.instrumentInfo = rows("instrument_info.txt");
		st.reportClient = rows("report_client.txt");
		if (st.market.get("reportBrowsers") != null) st.reportBrowsers = (String) st.market.get("reportBrowsers");
		st.tradeReportTypes = rows("trade_report_type.txt");
		st.tickSizes = rows("ticksize.txt");
		st.spreads = rows("spread.txt");

		st.stockRoom = rows("stock_room.txt");
		st.sbl = rows("sbl.txt");

		// time|symbol|price|volume|side|board|buyBroker|sellBroker|buyerType|sellerType
		rows = rows("trades.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			State.Trade t = new State.Trade();
			int p = 0;
			t.time = r[p++].trim();
			t.symbol = r[p++].trim();
			t.price = dbl(r[p++]);
			t.volume = lng(r[p++]);
			t.side = chr(r[p++], ' ');
			t.board = chr(r[p++], 'M');
			t.buyBroker = (int) lng(r[p++]);
			t.sellBroker = (int) lng(r[p++]);
			t.buyerType = chr(r[p++], 'L');
			t.sellerType = chr(r[p++], 'L');
			if (st.bySymbol(t.symbol) == null) StubServer.log("trades.txt: unknown symbol " + t.symbol);
			else st.addTrade(t);
		}
		StubServer.log("seed loaded from " + dir + ": " + st.securityOrder.size() + " securities, " + st.indices.size()
				+ " indices, " + st.users.size() + " users, " + st.accounts.size() + " accounts");
		return st;
	}

	private void pairs(String file, Vector into) throws IOException {
		Vector rows = rows(file);
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			into.addElement(new String[] { r[0].trim(), r.length > 1 ? r[1].trim() : "" });
		}
	}

	/** Non-comment, non-blank lines of a seed file split on '|'; none if the file is missing. */
	public Vector rows(String name) throws IOException {
		Vector v = new Vector();
		File f = new File(dir, name);
		if (!f.exists()) {
			StubServer.log("seed file missing: " + f);
			return v;
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				if (line.trim().length() == 0 || line.trim().startsWith("#")) continue;
				v.addElement(Request.split(line, '|'));
			}
		} finally {
			br.close();
		}
		return v;
	}

	private static long lng(String s) {
		s = s.trim();
		return s.length() == 0 ? 0 : Long.parseLong(s);
	}

	private static double dbl(String s) {
		s = s.trim();
		return s.length() == 0 ? 0 : Double.parseDouble(s);
	}

	private static char chr(String s, char def) {
		s = s.trim();
		return s.length() == 0 ? def : s.charAt(0);
	}

	private static boolean yes(String s) {
		return s.trim().toUpperCase().startsWith("Y");
	}
}
