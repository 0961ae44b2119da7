/*
 * Stand-in trading server: a trader's supervision queries of the order application (stands in for
 * the real server's trader and broker reports): positions in one stock across the trader's
 * customers (AT4), user names (A_9), the trader's investors and active investors (AT6, AT5) with
 * short sellers and lenders (AVr, AVl), the customers' credit and credit alerts with their
 * acknowledgement (ATo, AOC, Okc; ORBB to the traders when an order uses up a credit), and the
 * trade summaries of a branch, the groups, the traders and the firm's orders in one stock (ATf,
 * ATe, ATd, ATn). Customers of an A/O are the accounts
 * whose A/O ID it is; without an A/O ID they are the accounts the trader may work on. All figures
 * come from the accounts, orders, deals and prices of the state. Return codes are those the
 * client's panels check (99 success for RT5/RT6/RTd/RTe/RTf, 0 for RT4).
 */
package stubserver;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TraderHandlers {

	/** A credit alert is raised when an account has used this share of its day's credit. */
	static final double ALERT_PERCENT = 80;

	private TraderHandlers() {
	}

	/** Accounts whose credit alert was acknowledged (Okc), per state. */
	private static final Hashtable acknowledged = new Hashtable();

	public static void register(Dispatcher d) {
		AccountHandlers.on(d, "T4", TraderHandlers::positionsBySymbol, "A");
		AccountHandlers.on(d, "_9", TraderHandlers::userName, "ADF");
		AccountHandlers.on(d, "T6", TraderHandlers::investors, "A");
		AccountHandlers.on(d, "T5", TraderHandlers::activeInvestors, "A");
		AccountHandlers.on(d, "Vr", TraderHandlers::shortSellers, "A");
		AccountHandlers.on(d, "Vl", TraderHandlers::lenders, "A");
		AccountHandlers.on(d, "To", TraderHandlers::customerCredit, "A");
		AccountHandlers.on(d, "OC", TraderHandlers::creditAlerts, "A");
		d.register("OOkc", TraderHandlers::acknowledge);
		AccountHandlers.on(d, "Tf", TraderHandlers::branchSummary, "A");
		AccountHandlers.on(d, "Te", TraderHandlers::groupSummary, "A");
		AccountHandlers.on(d, "Td", TraderHandlers::traderSummary, "A");
		AccountHandlers.on(d, "Tn", TraderHandlers::firmOrdersInStock, "A");
	}

	static String field(String[] f, int i) {
		return AccountHandlers.field(f, i);
	}

	static int num(String[] f, int i, int def) {
		return AccountHandlers.num(AccountHandlers.field(f, i), def);
	}

	static String pad(String s, int w) {
		StringBuffer b = new StringBuffer(s);
		while (b.length() < w) b.append(' ');
		return b.toString();
	}

	/** The trader ID of a request, or the logged-in user's when the field is blank or cut (AOC/Okc send 4 chars). */
	static String orUser(Session s, String id) {
		State.User u = s.getUser();
		if (u == null) return id;
		return id.length() == 0 || (u.id.length() > id.length() && u.id.toUpperCase().startsWith(id.toUpperCase())) ? u.id : id;
	}

	/** True when some account has this A/O ID or a user has this ID. */
	static boolean knownAO(State st, String ao) {
		if (st.user(ao) != null) return true;
		synchronized (st) {
			for (Enumeration e = st.accounts.elements(); e.hasMoreElements();) {
				if (((State.Account) e.nextElement()).aoID.equalsIgnoreCase(ao)) return true;
			}
		}
		return false;
	}

	/** Customers of an A/O ID, or of the trader when blank; null for an unknown A/O. */
	static Vector customers(State st, String trader, String ao) {
		if (ao.length() == 0) return AccountHandlers.tradersAccounts(st, trader);
		if (!knownAO(st, ao)) return null;
		return AccountHandlers.tradersAccounts(st, ao);
	}

	// ---------------------------------------------------------------- positions by symbol

	/**
	 * AT4 page,perPage,trader,ao,symbol:20,volume -> RT4<result>,symbol,page,lastPage,last,marketAvg,
	 * status,totalActPos,totalAvailPos,totalAmount,totalValue,totalUnrealized,count, rows acc,custType,
	 * stockType,actPos,availPos,cost (scaled),amount,value,unrealized (cents). Result 5: unknown A/O,
	 * 4: nobody holds at least that volume of the stock.
	 */
	static void positionsBySymbol(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		String trader = orUser(s, field(fl, 2)), ao = field(fl, 3), sym = field(fl, 4).toUpperCase();
		long minVol = num(fl, 5, 0);
		State st = s.getState();
		State.Security sec = st.bySymbol(sym);
		Vector accs = customers(st, trader, ao);
		if (accs == null) {
			s.send("ORT45," + sym + "," + num(fl, 0, 1) + ",1,0,0,0,0,0,0,0,0,0");
			return;
		}
		Vector rows = new Vector();
		long act = 0, avail = 0;
		double amount = 0, value = 0, unreal = 0;
		for (int i = 0; i < accs.size(); i++) {
			AccountHandlers.Book b = AccountHandlers.book(st, (String) accs.elementAt(i));
			AccountHandlers.Holding h = b.holding(sym);
			if (h == null || h.vol == 0 || Math.abs(h.vol) < minVol) continue;
			act += h.vol;
			avail += h.vol - h.openSellVol;
			amount += h.cost();
			value += h.marketValue();
			unreal += h.unrealized();
			rows.addElement(b.acc.id + "," + b.acc.custType + "," + AccountHandlers.stockType(h) + "," + h.vol + ","
					+ (h.vol - h.openSellVol) + "," + AccountHandlers.price(sec, h.avg) + "," + AccountHandlers.cents(h.cost())
					+ "," + AccountHandlers.cents(h.marketValue()) + "," + AccountHandlers.cents(h.unrealized()));
		}
		if (sec == null || rows.size() == 0) {
			s.send("ORT44," + sym + "," + num(fl, 0, 1) + ",1,0,0,0,0,0,0,0,0,0");
			return;
		}
		int[] pg = AccountHandlers.page(rows.size(), num(fl, 0, 1), num(fl, 1, rows.size()));
		StringBuffer m = new StringBuffer("ORT40,").append(sym).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(AccountHandlers.price(sec, AccountHandlers.lastPrice(sec))).append(',')
				.append(SummaryHandlers.avgScaled(st, sym, SummaryHandlers.marketAvg(st, sym))).append(",0,").append(act)
				.append(',').append(avail).append(',').append(AccountHandlers.cents(amount)).append(',')
				.append(AccountHandlers.cents(value)).append(',').append(AccountHandlers.cents(unreal)).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(',').append((String) rows.elementAt(i));
		s.send(m.toString());
	}

	/**
	 * A_9 userType,userID -> R_9<userType>,userID,name\n: the name of a customer's account (type C) or
	 * of an A/O (other types). Unknown IDs are not answered (logged).
	 */
	static void userName(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		String type = field(fl, 0), id = field(fl, 1);
		State st = s.getState();
		String name = null;
		if (type.equals("C")) {
			State.Account a = st.account(id);
			if (a != null) name = a.name;
		} else {
			State.User u = st.user(id);
			if (u != null) name = u.name;
			synchronized (st) {
				for (Enumeration e = st.accounts.elements(); name == null && e.hasMoreElements();) {
					State.Account a = (State.Account) e.nextElement();
					if (a.aoID.equalsIgnoreCase(id)) name = a.aoName;
				}
			}
		}
		if (name == null) {
			StubServer.log("ch" + s.getChannelID() + " A_9: unknown " + type + " " + id);
			return;
		}
		s.send("OR_9" + (type.length() == 0 ? "C" : type) + "," + id + "," + name + "\n");
	}

	// ---------------------------------------------------------------- investors of a trader

	/**
	 * AT6 page,perPage,ao,expand,trader,sort,filter\n -> RT6<code>,expand,page,lastPage,count, rows
	 * acc,name\n,ao. Code 99 success, 1 unknown A/O. The filter keeps names that contain it; sort 2
	 * orders by name, otherwise by account.
	 */
	static void investors(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		Vector accs = customers(st, orUser(s, field(fl, 4)), field(fl, 2));
		String expand = field(fl, 3).length() > 0 ? field(fl, 3) : "N";
		if (accs == null) {
			s.send("ORT61," + expand + ",1,1,0");
			return;
		}
		String filter = fl.length > 6 ? fl[6].replace("\n", "").trim().toUpperCase() : "";
		Vector v = new Vector();
		for (int i = 0; i < accs.size(); i++) {
			State.Account a = st.account((String) accs.elementAt(i));
			if (filter.length() > 0 && a.name.toUpperCase().indexOf(filter) < 0 && a.id.toUpperCase().indexOf(filter) < 0) continue;
			int at = v.size();
			if (num(fl, 5, 1) == 2) {
				at = 0;
				while (at < v.size() && ((State.Account) v.elementAt(at)).name.compareTo(a.name) <= 0) at++;
			}
			v.insertElementAt(a, at);
		}
		int[] pg = AccountHandlers.page(v.size(), num(fl, 0, 1), num(fl, 1, v.size()));
		StringBuffer m = new StringBuffer("ORT699,").append(expand).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			State.Account a = (State.Account) v.elementAt(i);
			m.append(',').append(a.id).append(',').append(a.name).append("\n,").append(a.aoID);
		}
		s.send(m.toString());
	}

	/**
	 * AT5 mktFlag,page,perPage,trader,ao,expand -> RT5<code>,mktFlag,expand,page,lastPage,totalBuy,
	 * totalSell,count, rows acc,name\n,buyValue,sellValue,ao: the customers who traded today, with
	 * the values of their deals (whole baht). Code 99 success, 1 unknown A/O.
	 */
	static void activeInvestors(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String mkt = field(fl, 0).length() > 0 ? field(fl, 0) : "A", expand = field(fl, 5).length() > 0 ? field(fl, 5) : "N";
		Vector accs = customers(st, orUser(s, field(fl, 3)), field(fl, 4));
		if (accs == null) {
			s.send("ORT51," + mkt + "," + expand + ",1,1,0,0,0");
			return;
		}
		Vector rows = new Vector();
		long tb = 0, ts = 0;
		for (int i = 0; i < accs.size(); i++) {
			AccountHandlers.Book b = AccountHandlers.book(st, (String) accs.elementAt(i));
			if (b.buyVol == 0 && b.sellVol == 0) continue;
			tb += Math.round(b.buyVal);
			ts += Math.round(b.sellVal);
			rows.addElement(b.acc.id + "," + b.acc.name + "\n," + Math.round(b.buyVal) + "," + Math.round(b.sellVal) + ","
					+ b.acc.aoID);
		}
		int[] pg = AccountHandlers.page(rows.size(), num(fl, 1, 1), num(fl, 2, rows.size()));
		StringBuffer m = new StringBuffer("ORT599,").append(mkt).append(',').append(expand).append(',').append(pg[3]).append(',')
				.append(pg[2]).append(',').append(tb).append(',').append(ts).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(',').append((String) rows.elementAt(i));
		s.send(m.toString());
	}

	/**
	 * AVr trader,enterID,page,perPage,expand -> RVr<expand>,page,lastPage,count, rows acc,name (50
	 * wide),symbol,borrowedVol,stockType,ao,shortVol: the customers of the A/O (enterID; the trader's
	 * own when blank) who borrowed a stock, with the volume they hold short (Sbl). AVl -> RVl, rows
	 * acc,name (50 wide),symbol,lentVol,stockType,availVol,ao: those who lent a stock, with what they
	 * still hold free of it. Stock types are the order codes of borrowed (B) and lent (S) stock. An
	 * unknown trader or A/O gets RVr/RVl<code 1> (the panels' "Invalid Trader").
	 */
	static void shortSellers(Session s, Request r) throws Exception {
		sbl(s, r, true);
	}

	static void lenders(Session s, Request r) throws Exception {
		sbl(s, r, false);
	}

	static void sbl(Session s, Request r, boolean borrowers) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String type = borrowers ? "RVr" : "RVl";
		String trader = orUser(s, field(fl, 0));
		Vector accs = st.user(trader) == null ? null : customers(st, trader, orUser(s, field(fl, 1)));
		if (accs == null) {
			s.send("O" + type + "1");
			return;
		}
		String expand = field(fl, 4).length() > 0 ? field(fl, 4) : "N";
		Vector rows = new Vector();
		for (int i = 0; i < accs.size(); i++) {
			State.Account a = st.account((String) accs.elementAt(i));
			Vector sbl = Sbl.rows(st, a.id, borrowers ? 'B' : 'L');
			for (int k = 0; k < sbl.size(); k++) {
				String sym = ((String[]) sbl.elementAt(k))[1].trim().toUpperCase();
				boolean seen = false; // one row per stock, of the account's total
				for (int j = 0; j < k; j++) seen |= ((String[]) sbl.elementAt(j))[1].trim().equalsIgnoreCase(sym);
				if (seen) continue;
				long vol = Sbl.volume(st, a.id, sym, borrowers ? 'B' : 'L');
				rows.addElement(a.id + "," + pad(a.name, 50) + "," + sym + "," + vol + (borrowers
						? ",B," + a.aoID + "," + Sbl.shortPosition(st, a.id, sym)
						: ",S," + Math.max(0, Orders.of(st).sellable(a.id, sym)) + "," + a.aoID));
			}
		}
		int[] pg = AccountHandlers.page(rows.size(), num(fl, 2, 1), num(fl, 3, rows.size()));
		StringBuffer m = new StringBuffer("O").append(type).append(expand).append(',').append(pg[3]).append(',').append(pg[2])
				.append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(',').append((String) rows.elementAt(i));
		s.send(m.toString());
	}

	// ---------------------------------------------------------------- credit monitor and alerts

	/** Day's credit of an account (cash at the start plus credit line) and the share of it used. */
	static double[] creditUse(AccountHandlers.Book b) {
		double initial = b.startCash + b.acc.creditLine;
		double used = initial - b.buyingPower;
		return new double[] { initial, b.buyingPower, initial <= 0 ? 0 : Math.max(0, used) * 100 / initial };
	}

	/**
	 * ATo trader,ao,page,perPage -> RTo<trader:10>,ao,page,lastPage,flag,count, rows acc,accType,
	 * name\n,buying power (cents); flag 1 found, 2 no customers, 3 unknown A/O (the panel's cases).
	 */
	static void customerCredit(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String trader = field(fl, 0), ao = field(fl, 1);
		Vector accs = customers(st, orUser(s, trader), ao);
		int flag = accs == null ? 3 : accs.size() == 0 ? 2 : 1;
		if (accs == null) accs = new Vector();
		int[] pg = AccountHandlers.page(accs.size(), num(fl, 2, 1), num(fl, 3, accs.size()));
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < accs.size(); i++) {
			AccountHandlers.Book b = AccountHandlers.book(st, (String) accs.elementAt(i));
			if (i < pg[0] || i >= pg[1]) continue;
			rows.append(',').append(b.acc.id).append(',').append(b.acc.accType).append(',').append(b.acc.name).append("\n,")
					.append(AccountHandlers.cents(b.buyingPower));
		}
		s.send("ORTo" + pad(trader, 10) + "," + ao + "," + pg[3] + "," + pg[2] + "," + flag + "," + (pg[1] - pg[0]) + rows);
	}

	/**
	 * After an order of acc: when it brought the account's used credit (used before it) to
	 * ALERT_PERCENT, the logged-in traders of the account get ORBB (no fields), on which the client
	 * sounds its credit alert once.
	 */
	static void alertIfCreditUsed(State st, String acc, double used) {
		if (used >= ALERT_PERCENT || creditUse(AccountHandlers.book(st, acc))[2] < ALERT_PERCENT) return;
		Vector users;
		synchronized (st) {
			users = new Vector(st.users.values());
		}
		for (int i = 0; i < users.size(); i++) {
			State.User u = (State.User) users.elementAt(i);
			if (u.type != 'T' || u.session == null || !AccountHandlers.tradersAccounts(st, u.id).contains(acc)) continue;
			try {
				u.session.send("ORBB");
				StubServer.log("ch" + u.session.getChannelID() + " credit alert of " + acc + " (ORBB)");
			} catch (Exception e) {
				StubServer.log("ch" + u.session.getChannelID() + " ORBB not sent: " + e.getMessage());
			}
		}
	}

	static synchronized Vector acknowledgedOf(State st) {
		Vector v = (Vector) acknowledged.get(st);
		if (v == null) acknowledged.put(st, v = new Vector());
		return v;
	}

	/**
	 * AOC viewer:4,page,lastPage -> ROC<viewer>,page,lastPage,count, rows custID,initialCredit,
	 * remaining credit,% used,status: the viewer's customers who used at least ALERT_PERCENT of their
	 * day's credit; status P until acknowledged (Okc), then A.
	 */
	static void creditAlerts(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String viewer = field(fl, 0);
		Vector accs = customers(st, orUser(s, viewer), "");
		Vector rows = new Vector();
		Vector ack = acknowledgedOf(st);
		for (int i = 0; i < accs.size(); i++) {
			AccountHandlers.Book b = AccountHandlers.book(st, (String) accs.elementAt(i));
			double[] c = creditUse(b);
			if (c[2] < ALERT_PERCENT) continue;
			rows.addElement(b.acc.id + "," + AccountHandlers.d2(c[0]) + "," + AccountHandlers.d2(c[1]) + ","
					+ AccountHandlers.d2(c[2]) + "," + (ack.contains(b.acc.id) ? 'A' : 'P'));
		}
		int[] pg = AccountHandlers.page(rows.size(), num(fl, 1, 1), 20);
		StringBuffer m = new StringBuffer("OROC").append(viewer).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(i == pg[0] ? "," : "*" + viewer + ",").append((String) rows.elementAt(i));
		if (pg[1] == pg[0]) m.append(','); // the client reads up to a comma after the count
		s.send(m.toString());
	}

	/**
	 * Okc viewer:4,count,acc:10,... : acknowledges the alerts of those accounts, or with the one ID
	 * ALL every alert of the viewer's customers (no reply; the screen asks AOC again).
	 */
	static void acknowledge(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		Vector ack = acknowledgedOf(s.getState());
		int count = num(fl, 1, 0);
		Vector accs = new Vector();
		for (int i = 0; i < count; i++) accs.addElement(field(fl, 2 + i));
		boolean all = accs.contains("ALL");
		if (all) accs = customers(s.getState(), orUser(s, field(fl, 0)), "");
		for (int i = 0; i < accs.size(); i++) {
			String acc = (String) accs.elementAt(i);
			if (all && creditUse(AccountHandlers.book(s.getState(), acc))[2] < ALERT_PERCENT) continue; // no alert to acknowledge
			if (acc.length() > 0 && !ack.contains(acc)) ack.addElement(acc);
		}
		StubServer.log("ch" + s.getChannelID() + " credit alerts acknowledged: " + ack);
	}

	// ---------------------------------------------------------------- broker summaries

	/** Buy and sell deal values and counts of a set of accounts: {buyTrades, buyVol, buyVal, sell...}. */
	static double[] dealTotals(State st, Vector accs) {
		double[] t = new double[6];
		for (int i = 0; i < accs.size(); i++) {
			Vector deals = Orders.of(st).dealsOf((String) accs.elementAt(i));
			for (int k = 0; k < deals.size(); k++) {
				Orders.Deal d = (Orders.Deal) deals.elementAt(k);
				int at = d.side == 'B' || d.side == 'C' ? 0 : 3;
				t[at]++;
				t[at + 1] += d.volume;
				t[at + 2] += d.volume * d.price;
			}
		}
		return t;
	}

	static Vector allAccounts(State st, int branch, int group) {
		Vector v = new Vector();
		synchronized (st) {
			for (Enumeration e = st.accounts.elements(); e.hasMoreElements();) {
				State.Account a = (State.Account) e.nextElement();
				if ((branch < 0 || a.branchID == branch) && (group < 0 || a.groupID == group)) v.addElement(a.id);
			}
		}
		AccountHandlers.sortStrings(v);
		return v;
	}

	/**
	 * ATf mktFlag,date,branch,trader -> RTf99,mktFlag,date,branch, today's buy trades,shares,value,
	 * sell trades,shares,value, the previous day's (none kept: 0), then buy/sell values of foreign,
	 * local investor, proprietary, mutual fund and sub-broker customers (customer types F, I, P, M, S).
	 * An unknown branch gets RTf1.
	 */
	static void branchSummary(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String branch = field(fl, 2);
		int b = branch.length() == 0 ? -1 : AccountHandlers.num(branch, -2);
		Vector accs = allAccounts(st, b, -1);
		if (accs.size() == 0) {
			s.send("ORTf1," + branch);
			return;
		}
		double[] t = dealTotals(st, accs);
		String types = "FIPMS";
		StringBuffer byType = new StringBuffer();
		for (int k = 0; k < types.length(); k++) {
			Vector ofType = new Vector();
			for (int i = 0; i < accs.size(); i++) {
				if (st.account((String) accs.elementAt(i)).custType == types.charAt(k)) ofType.addElement(accs.elementAt(i));
			}
			double[] x = dealTotals(st, ofType);
			byType.append(',').append(Math.round(x[2])).append(',').append(Math.round(x[5]));
		}
		s.send("ORTf99," + (field(fl, 0).length() > 0 ? field(fl, 0) : "A") + "," + st.tradeDate() + "," + branch + "," + (long) t[0] + ","
				+ (long) t[1] + "," + Math.round(t[2]) + "," + (long) t[3] + "," + (long) t[4] + "," + Math.round(t[5])
				+ ",0,0,0,0,0,0" + byType);
	}

	/** Percent of the firm's total traded value (buy + sell) that v is, in hundredths (the replies' RTd/RTe divide by 100). */
	static String percent(double v, double firm) {
		return String.valueOf(Math.round(firm <= 0 ? 0 : v * 10000 / firm));
	}

	/**
	 * ATe page,perPage,trader,flag,commission -> RTe99,page,lastPage,volume,value,buyValue,sellValue,
	 * count, rows groupNo,headID,name\n,buy,sell,% of the firm,rank: the firm's trade by customer
	 * group, ranked by value. The group's head is the A/O of its first account.
	 */
	static void groupSummary(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		Vector all = allAccounts(st, -1, -1);
		double[] firm = dealTotals(st, all);
		Vector groups = new Vector();
		for (int i = 0; i < all.size(); i++) {
			Integer g = Integer.valueOf(st.account((String) all.elementAt(i)).groupID);
			if (!groups.contains(g)) groups.addElement(g);
		}
		Vector rows = new Vector();
		for (int i = 0; i < groups.size(); i++) {
			int g = ((Integer) groups.elementAt(i)).intValue();
			Vector accs = allAccounts(st, -1, g);
			double[] t = dealTotals(st, accs);
			State.Account head = st.account((String) accs.elementAt(0));
			rows.addElement(new Object[] { Double.valueOf(t[2] + t[5]),
					g + "," + head.aoID + ",GROUP " + g + "\n," + Math.round(t[2]) + "," + Math.round(t[5]) + ","
							+ percent(t[2] + t[5], firm[2] + firm[5]) });
		}
		sortByValue(rows);
		int[] pg = AccountHandlers.page(rows.size(), num(fl, 0, 1), num(fl, 1, rows.size()));
		StringBuffer m = new StringBuffer("ORTe99,").append(pg[3]).append(',').append(pg[2]).append(',')
				.append((long) (firm[1] + firm[4])).append(',').append(Math.round(firm[2] + firm[5])).append(',')
				.append(Math.round(firm[2])).append(',').append(Math.round(firm[5])).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(',').append((String) ((Object[]) rows.elementAt(i))[1]).append(',').append(i + 1);
		s.send(m.toString());
	}

	static void sortByValue(Vector rows) {
		for (int i = 1; i < rows.size(); i++) {
			for (int j = i; j > 0 && ((Double) ((Object[]) rows.elementAt(j - 1))[0]).doubleValue() < ((Double) ((Object[]) rows
					.elementAt(j))[0]).doubleValue(); j--) {
				Object t = rows.elementAt(j - 1);
				rows.setElementAt(rows.elementAt(j), j - 1);
				rows.setElementAt(t, j);
			}
		}
	}

	/**
	 * ATd mktFlag,page,perPage,trader,ao,level -> RTd99,mktFlag,page,lastPage,totalBuy,totalSell,
	 * totalPercent,count, rows level,userID,name\n,buy,sell,% of the firm. For a user ID: the user's
	 * row (all the customers he may work on) at the level asked, then one row per A/O of those
	 * customers one level down; for an A/O ID its own row; blank: every A/O. RTd1: unknown ID.
	 */
	static void traderSummary(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String ao = field(fl, 4), mkt = field(fl, 0).length() > 0 ? field(fl, 0) : "A";
		int level = num(fl, 5, 1);
		if (ao.length() > 0 && !knownAO(st, ao)) {
			s.send("ORTd1," + mkt);
			return;
		}
		Vector all = allAccounts(st, -1, -1);
		double[] firm = dealTotals(st, all);
		double fv = firm[2] + firm[5];
		Vector rows = new Vector();
		State.User u = ao.length() > 0 ? st.user(ao) : null;
		Vector scope = u != null ? AccountHandlers.tradersAccounts(st, u.id) : ao.length() > 0 ? AccountHandlers.tradersAccounts(st, ao) : all;
		double[] top = dealTotals(st, scope);
		if (u != null) {
			rows.addElement(new Object[] { Double.valueOf(Double.MAX_VALUE), level + "," + u.id + "," + u.name + "\n,"
					+ Math.round(top[2]) + "," + Math.round(top[5]) + "," + percent(top[2] + top[5], fv) });
		}
		Vector aos = new Vector();
		for (int i = 0; i < scope.size(); i++) {
			State.Account a = st.account((String) scope.elementAt(i));
			if (!aos.contains(a.aoID)) aos.addElement(a.aoID);
		}
		int aoLevel = u != null ? level + 1 : level;
		for (int i = 0; i < aos.size(); i++) {
			String id = (String) aos.elementAt(i);
			Vector mine = new Vector();
			String name = "";
			for (int k = 0; k < scope.size(); k++) {
				State.Account a = st.account((String) scope.elementAt(k));
				if (a.aoID.equals(id)) {
					mine.addElement(a.id);
					name = a.aoName;
				}
			}
			double[] t = dealTotals(st, mine);
			rows.addElement(new Object[] { Double.valueOf(t[2] + t[5]), aoLevel + "," + id + "," + name + "\n," + Math.round(t[2])
					+ "," + Math.round(t[5]) + "," + percent(t[2] + t[5], fv) });
		}
		sortByValue(rows);
		int[] pg = AccountHandlers.page(rows.size(), num(fl, 1, 1), num(fl, 2, rows.size()));
		StringBuffer m = new StringBuffer("ORTd99,").append(mkt).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(Math.round(top[2])).append(',').append(Math.round(top[5])).append(',')
				.append(percent(top[2] + top[5], fv)).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(',').append((String) ((Object[]) rows.elementAt(i))[1]);
		s.send(m.toString());
	}

	/**
	 * ATn trader,symbol:20,side,page,perPage -> RTn<trader>,reason,page,lastPage,count, rows side,
	 * symbol,orderVol,orderAvg,matchVol,matchAvg,marketAvg (prices scaled): the orders of the trader's
	 * customers in the stock (every stock when blank), by side. Reason 99 found, 0 nothing (or an
	 * unknown stock).
	 */
	static void firmOrdersInStock(Session s, Request r) throws Exception {
		String[] fl = r.fields();
		State st = s.getState();
		String trader = field(fl, 0), sym = field(fl, 1).toUpperCase(), side = field(fl, 2);
		String customersOf = orUser(s, trader);
		if (sym.length() > 0 && st.bySymbol(sym) == null) {
			s.send("ORTn" + trader + ",0,1,1,0");
			return;
		}
		Vector accs = AccountHandlers.tradersAccounts(st, customersOf);
		Vector keys = new Vector();
		Hashtable sums = new Hashtable(); // symbol|side -> double{ordVol, ordVal, matchVol, matchVal}
		for (int i = 0; i < accs.size(); i++) {
			Vector own = Orders.of(st).ofAccount((String) accs.elementAt(i));
			for (int k = 0; k < own.size(); k++) {
				Orders.Order o = (Orders.Order) own.elementAt(k);
				String sd = SummaryHandlers.sideOf(o.side);
				if (sym.length() > 0 && !o.symbol.equalsIgnoreCase(sym)) continue;
				if (side.length() > 0 && !side.equalsIgnoreCase(sd)) continue;
				String key = o.symbol + "|" + sd;
				double[] t = (double[]) sums.get(key);
				if (t == null) {
					sums.put(key, t = new double[4]);
					int at = 0;
					while (at < keys.size() && ((String) keys.elementAt(at)).compareTo(key) < 0) at++;
					keys.insertElementAt(key, at);
				}
				t[0] += o.volume;
				t[1] += o.volume * SummaryHandlers.orderPrice(st, o);
				t[2] += o.matchedVolume;
				t[3] += o.matchedValue;
			}
		}
		int[] pg = AccountHandlers.page(keys.size(), num(fl, 3, 1), num(fl, 4, keys.size()));
		StringBuffer m = new StringBuffer("ORTn").append(trader).append(keys.size() == 0 ? ",0," : ",99,").append(pg[3]).append(',').append(pg[2]).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			String key = (String) keys.elementAt(i);
			String symbol = key.substring(0, key.indexOf('|'));
			State.Security sec = st.bySymbol(symbol);
			double[] t = (double[]) sums.get(key);
			m.append(',').append(key.substring(key.indexOf('|') + 1)).append(',').append(symbol).append(',').append((long) t[0])
					.append(',').append(AccountHandlers.price(sec, t[0] == 0 ? 0 : t[1] / t[0])).append(',').append((long) t[2])
					.append(',').append(AccountHandlers.price(sec, t[2] == 0 ? 0 : t[3] / t[2])).append(',')
					.append(AccountHandlers.price(sec, SummaryHandlers.marketAvg(st, symbol)));
		}
		s.send(m.toString());
	}
}
