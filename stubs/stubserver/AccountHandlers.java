/*
 * Stand-in trading server: account enquiries of the order application (stands in for the real
 * server's credit, cash, portfolio and trade-summary queries). Every answer is computed from the
 * state: the accounts and positions of the seed, the orders and deals of Orders, and the last
 * prices of the securities. Jobs: credit/buying power/cash (AVa/SVa, AT7/ST7, ATt, AVb, AVc/AVf,
 * AVm, ACD/SCD), customer information (ATb/STb, ATc/STc), portfolio and profit/loss (AV3, AV2,
 * AVp), trade and order summaries (ATj, AV7, AV6, AV8, AVh, ATk, AV5, ATl, AV4, ATa).
 * Reply layouts follow the parse constructors of the client's order_web reply classes.
 * An unknown account is answered with ERR E0001 (the error table's "account" text).
 */
package stubserver;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class AccountHandlers {

	private AccountHandlers() {
	}

	/** Accounts and positions as they were before any deal: the base of the day's figures. */
	static class DayStart {
		Hashtable cash = new Hashtable(); // acc -> Double
		Hashtable positions = new Hashtable(); // acc|SYMBOL -> double[]{volume, avgCost}
	}

	private static final Hashtable starts = new Hashtable(); // State -> DayStart

	public static void register(Dispatcher d, State st) {
		snapshot(st);
		on(d, "Va", AccountHandlers::credit, "AS");
		on(d, "T7", AccountHandlers::creditByAccount, "AS");
		on(d, "Tt", AccountHandlers::creditAp, "A");
		on(d, "Vb", AccountHandlers::margin, "A");
		on(d, "Vc", AccountHandlers::marginByStock, "A");
		on(d, "Vf", AccountHandlers::marginByStock, "A");
		on(d, "Vm", AccountHandlers::cashDetail, "A");
		on(d, "CD", AccountHandlers::cashWithdrawal, "AS");
		on(d, "Tb", AccountHandlers::customer, "AS");
		on(d, "Tc", AccountHandlers::customerDetail, "AS");
		on(d, "V3", AccountHandlers::profitLoss, "A");
		on(d, "V2", AccountHandlers::gainLoss, "A");
		on(d, "Vp", AccountHandlers::profitLossNew, "A");
	}

	/** With -Dstubserver.trace=true the requests and replies of these handlers are logged. */
	static final boolean TRACE = Boolean.getBoolean("stubserver.trace");

	/** Registers one query id for the request kinds given (A one-shot, S its "SC" twin). */
	static void on(Dispatcher d, String id, Handler h, String kinds) {
		Handler traced = !TRACE ? h : (s, r) -> {
			StubServer.log("trace <- " + r);
			h.handle(s, r);
		};
		for (int i = 0; i < kinds.length(); i++) {
			d.register("O" + kinds.charAt(i) + id, traced);
		}
		// C cancels a query the screen no longer needs: nothing is kept for it here
		d.register("OC" + id, (s, r) -> {
		});
	}

	static synchronized void snapshot(State st) {
		if (starts.get(st) != null) return;
		DayStart ds = new DayStart();
		synchronized (st) {
			for (Enumeration e = st.accounts.elements(); e.hasMoreElements();) {
				State.Account a = (State.Account) e.nextElement();
				ds.cash.put(a.id, Double.valueOf(a.cash));
				for (int i = 0; i < a.positions.size(); i++) {
					State.Position p = (State.Position) a.positions.elementAt(i);
					ds.positions.put(a.id + "|" + p.symbol.toUpperCase(), new double[] { p.volume, p.avgCost });
				}
			}
		}
		starts.put(st, ds);
	}

	static DayStart start(State st) {
		snapshot(st);
		return (DayStart) starts.get(st);
	}

	// ---------------------------------------------------------------- figures of one account

	/** One stock of one account: the day's start, its deals replayed, and what it is worth now. */
	static class Holding {
		String symbol;
		long startVol, vol, buyVol, sellVol, openSellVol;
		double startAvg, avg, buyVal, sellVal, realized;
		double last;
		State.Security sec;
		/** The short position (short sales and buy covers), kept apart from the shares held. */
		boolean shortSale;

		double marketValue() {
			return vol * last;
		}

		double cost() {
			return Math.abs(vol) * avg;
		}

		/** Unrealised profit of what is held now (a short gains when the price falls). */
		double unrealized() {
			return vol >= 0 ? vol * (last - avg) : -vol * (avg - last);
		}
	}

	/** The account's money and stocks as the stand-in's state gives them now. */
	static class Book {
		State.Account acc;
		double startCash, buyVal, sellVal, onHoldBuy, buyingPower;
		long buyVol, sellVol;
		Vector holdings = new Vector(); // Holding, in symbol order of first appearance

		Holding holding(String symbol) {
			return holding(symbol, false);
		}

		Holding holding(String symbol, boolean shortSale) {
			for (int i = 0; i < holdings.size(); i++) {
				Holding h = (Holding) holdings.elementAt(i);
				if (h.symbol.equalsIgnoreCase(symbol) && h.shortSale == shortSale) return h;
			}
			return null;
		}

		double longValue() {
			double v = 0;
			for (int i = 0; i < holdings.size(); i++) {
				Holding h = (Holding) holdings.elementAt(i);
				if (h.vol > 0) v += h.marketValue();
			}
			return v;
		}

		double shortValue() {
			double v = 0;
			for (int i = 0; i < holdings.size(); i++) {
				Holding h = (Holding) holdings.elementAt(i);
				if (h.vol < 0) v -= h.marketValue();
			}
			return v;
		}

		double realized() {
			double v = 0;
			for (int i = 0; i < holdings.size(); i++) v += ((Holding) holdings.elementAt(i)).realized;
			return v;
		}

		double unrealized() {
			double v = 0;
			for (int i = 0; i < holdings.size(); i++) v += ((Holding) holdings.elementAt(i)).unrealized();
			return v;
		}

		double cost() {
			double v = 0;
			for (int i = 0; i < holdings.size(); i++) v += ((Holding) holdings.elementAt(i)).cost();
			return v;
		}

		/** Net money of today's deals still to settle: sells less buys. */
		double netToday() {
			return sellVal - buyVal;
		}
	}

	static double lastPrice(State.Security s) {
		if (s == null) return 0;
		return s.last > 0 ? s.last : s.close;
	}

	/** Computes the book of an account, or null for an unknown account. */
	static Book book(State st, String accID) {
		State.Account a = st.account(accID);
		if (a == null) return null;
		Orders orders = Orders.of(st);
		DayStart ds = start(st);
		Book b = new Book();
		b.acc = a;
		synchronized (orders) {
			Double c = (Double) ds.cash.get(a.id);
			b.startCash = c == null ? a.cash : c.doubleValue();
			// start-of-day holdings first, then the ones the deals opened
			for (Enumeration e = ds.positions.keys(); e.hasMoreElements();) {
				String k = (String) e.nextElement();
				if (!k.startsWith(a.id + "|")) continue;
				double[] v = (double[]) ds.positions.get(k);
				Holding h = new Holding();
				h.symbol = k.substring(a.id.length() + 1);
				h.startVol = (long) v[0];
				h.startAvg = v[1];
				h.vol = h.startVol;
				h.avg = h.startAvg;
				b.holdings.addElement(h);
			}
			sortBySymbol(b.holdings);
			Vector deals = orders.dealsOf(a.id);
			for (int i = 0; i < deals.size(); i++) {
				Orders.Deal d = (Orders.Deal) deals.elementAt(i);
				Orders.Order od = orders.get(d.orderNo);
				boolean shortSale = od != null && od.ordType == 'S';
				Holding h = b.holding(d.symbol, shortSale);
				if (h == null) {
					h = new Holding();
					h.symbol = d.symbol.toUpperCase();
					h.shortSale = shortSale;
					b.holdings.addElement(h);
				}
				double val = d.volume * d.price;
				if (d.side == 'B' || d.side == 'C') {
					if (h.vol < 0) h.realized += (h.avg - d.price) * Math.min(d.volume, -h.vol);
					if (h.vol >= 0) h.avg = (h.avg * h.vol + val) / (h.vol + d.volume);
					h.vol += d.volume;
					h.buyVol += d.volume;
					h.buyVal += val;
					b.buyVol += d.volume;
					b.buyVal += val;
				} else {
					if (h.vol > 0) h.realized += (d.price - h.avg) * Math.min(d.volume, h.vol);
					if (h.vol <= 0) h.avg = (h.avg * -h.vol + val) / (-h.vol + d.volume);
					h.vol -= d.volume;
					if (h.vol == 0) h.avg = 0;
					h.sellVol += d.volume;
					h.sellVal += val;
					b.sellVol += d.volume;
					b.sellVal += val;
				}
			}
			Vector own = orders.ofAccount(a.id);
			for (int i = 0; i < own.size(); i++) {
				Orders.Order o = (Orders.Order) own.elementAt(i);
				if (o.isOpen() && o.side == 'S' && !o.isShortSell()) {
					Holding h = b.holding(o.symbol);
					if (h != null) h.openSellVol += o.remaining();
				}
			}
			b.onHoldBuy = orders.onHoldBuy(a.id);
			b.buyingPower = orders.buyingPower(a);
		}
		for (int i = 0; i < b.holdings.size(); i++) {
			Holding h = (Holding) b.holdings.elementAt(i);
			h.sec = st.bySymbol(h.symbol);
			h.last = lastPrice(h.sec);
		}
		return b;
	}

	static void sortBySymbol(Vector v) {
		for (int i = 1; i < v.size(); i++) {
			for (int j = i; j > 0; j--) {
				Holding a = (Holding) v.elementAt(j - 1), b = (Holding) v.elementAt(j);
				if (a.symbol.compareTo(b.symbol) <= 0) break;
				v.setElementAt(b, j - 1);
				v.setElementAt(a, j);
			}
		}
	}

	/** Holdings still held or dealt today, optionally of one symbol. */
	static Vector holdings(Book b, String symbol, boolean all) {
		Vector v = new Vector();
		for (int i = 0; i < b.holdings.size(); i++) {
			Holding h = (Holding) b.holdings.elementAt(i);
			if (symbol != null && symbol.trim().length() > 0 && !h.symbol.equalsIgnoreCase(symbol.trim())) continue;
			if (!all && h.vol == 0 && h.buyVol == 0 && h.sellVol == 0) continue;
			v.addElement(h);
		}
		return v;
	}

	// ---------------------------------------------------------------- formats and paging

	/** Money in satang (x100), as the cents fields of the replies. */
	static String cents(double v) {
		return String.valueOf(Math.round(v * 100));
	}

	/** A plain amount with two decimals. */
	static String d2(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	/** A price scaled for the wire by the security's decimals. */
	static String price(State.Security s, double p) {
		return s == null ? String.valueOf(Math.round(p * 100)) : String.valueOf(s.scaled(p));
	}

	static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	static String field(String[] f, int i) {
		return i < f.length ? f[i].trim() : "";
	}

	/**
	 * Rows of one page: {from, to, lastPage, page}; pages count from 1, an empty list has one page.
	 * The page is echoed as asked (some screens ask for page 0), since replies are matched to their
	 * request by it; the rows are those of the nearest real page.
	 */
	static int[] page(int n, int page, int perPage) {
		if (perPage <= 0) perPage = n > 0 ? n : 1;
		int last = Math.max(1, (n + perPage - 1) / perPage);
		int at = Math.min(Math.max(page, 1), last);
		int from = (at - 1) * perPage;
		return new int[] { from, Math.min(n, from + perPage), last, page };
	}

	static State.Account account(Session s, String id) throws Exception {
		State.Account a = s.getState().account(id);
		if (a == null) unknownAccount(s, id);
		return a;
	}

	static void unknownAccount(Session s, String id) throws Exception {
		StubServer.log("ch" + s.getChannelID() + " unknown account '" + id + "'");
		s.send("OERR" + Orders.ACCOUNT);
	}

	static String type(Request r) {
		return "R" + r.type.substring(1);
	}

	// ---------------------------------------------------------------- credit, buying power, cash

	/** AVa acc:10 -> RVa<acc>,creditLimit,buyCredit,shortValue,totalBuy,totalSell,creditType (cents). */
	static void credit(Session s, Request r) throws Exception {
		String acc = field(r.fields(), 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		s.send("ORVa" + acc + "," + cents(b.acc.creditLine) + "," + cents(b.buyingPower) + "," + cents(b.shortValue())
				+ "," + cents(b.buyVal) + "," + cents(b.sellVal) + "," + b.acc.creditType);
	}

	/**
	 * AT7 acc:10,trader,page,perPage -> RT7<page>,lastPage,accounts,totalLimit,totalUsed,totalAvail,count,
	 * rows acc,accType,limit,used,available, then appCount,appValue,custCode. The limit is cash plus
	 * credit line, used is what open buys hold.
	 */
	static void creditByAccount(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = field(f, 0);
		int page = num(field(f, 2), 1);
		Vector accs = new Vector();
		State st = s.getState();
		if (acc.length() > 0) {
			if (account(s, acc) == null) return;
			accs.addElement(acc);
		} else {
			accs = tradersAccounts(st, field(f, 1));
		}
		int[] pg = page(accs.size(), page, num(field(f, 3), accs.size()));
		double tl = 0, tu = 0, ta = 0;
		StringBuffer rows = new StringBuffer();
		String cust = "";
		for (int i = 0; i < accs.size(); i++) {
			Book b = book(st, (String) accs.elementAt(i));
			double limit = b.acc.cash + b.acc.creditLine;
			tl += limit;
			tu += b.onHoldBuy;
			ta += b.buyingPower;
			if (i == 0) cust = String.valueOf(b.acc.custType);
			if (i >= pg[0] && i < pg[1]) {
				rows.append(',').append(b.acc.id).append(',').append(b.acc.accType).append(',').append(cents(limit))
						.append(',').append(cents(b.onHoldBuy)).append(',').append(cents(b.buyingPower));
			}
		}
		s.send("ORT7" + pg[3] + "," + pg[2] + "," + accs.size() + "," + cents(tl) + "," + cents(tu) + "," + cents(ta) + ","
				+ (pg[1] - pg[0]) + rows + ",0,0," + cust);
	}

	/** Accounts a trader (user ID or A/O ID) looks after, in id order. */
	static Vector tradersAccounts(State st, String trader) {
		Vector v = new Vector();
		State.User u = st.user(trader);
		synchronized (st) {
			for (Enumeration e = st.accounts.elements(); e.hasMoreElements();) {
				State.Account a = (State.Account) e.nextElement();
				if ((u != null && u.accounts.contains(a.id)) || a.aoID.equalsIgnoreCase(trader.trim())) v.addElement(a.id);
			}
		}
		sortStrings(v);
		return v;
	}

	static void sortStrings(Vector v) {
		for (int i = 1; i < v.size(); i++) {
			for (int j = i; j > 0 && ((String) v.elementAt(j - 1)).compareTo((String) v.elementAt(j)) > 0; j--) {
				Object t = v.elementAt(j - 1);
				v.setElementAt(v.elementAt(j), j - 1);
				v.setElementAt(t, j);
			}
		}
	}

	/**
	 * ATt acc,trader,page,perPage -> RTt<acc>,page,lastPage,accCode,accName\n,trader,apprCr,ar,lineAvail,
	 * numAppr,totalLineAppr,count, rows market,accNo,accType,apprCr,arAp,available (plain amounts).
	 */
	static void creditAp(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = field(f, 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		State.Account a = b.acc;
		String row = ",SET," + a.id + "," + a.accType + "," + d2(a.creditLine) + "," + d2(b.netToday()) + "," + d2(b.buyingPower);
		s.send("ORTt" + acc + ",1,1," + a.id + "," + a.name + "\n," + a.aoID + "," + d2(a.creditLine) + "," + d2(b.netToday())
				+ "," + d2(b.buyingPower) + ",1," + d2(a.creditLine) + ",1" + row);
	}

	/**
	 * AVb acc:10 -> RVb: the margin account's balance. Assets are cash plus the market value of the
	 * long stocks, liabilities the debt (negative cash) and the value of the shorts; the margin
	 * requirement uses each security's margin rate; excess equity is equity less that requirement and
	 * the purchasing power is the excess over the initial margin rate.
	 */
	static void margin(Session s, Request r) throws Exception {
		String acc = field(r.fields(), 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		State.Account a = b.acc;
		double lmv = b.longValue(), smv = b.shortValue();
		double cash = a.cash, debt = Math.max(0, -cash);
		double asset = Math.max(cash, 0) + lmv;
		double liability = debt + smv;
		double equity = asset - liability;
		double mr = 0, buyMR = 0, sellMR = 0;
		for (int i = 0; i < b.holdings.size(); i++) {
			Holding h = (Holding) b.holdings.elementAt(i);
			double rate = h.sec == null ? 1 : h.sec.marginRate / 100.0;
			mr += Math.abs(h.marketValue()) * rate;
			buyMR += h.buyVal * rate;
			sellMR += h.sellVal * rate;
		}
		double ee = equity - mr;
		double pp = ee > 0 ? ee / 0.5 : 0;
		double callMargin = mr * 0.7, callForce = mr * 0.6;
		StringBuffer m = new StringBuffer("ORVb").append(acc).append(',').append(a.accType);
		double[] v = { asset, liability, equity, cash, lmv, 0, debt, smv, mr, buyMR, sellMR, ee, pp, callMargin,
				callForce };
		for (int i = 0; i < v.length; i++) m.append(',').append(d2(v[i]));
		m.append(',').append(cents(0)).append(',').append(cents(0)).append(',').append(cents(0)).append(',').append(cents(0));
		m.append(',').append(equity < callForce ? "F" : equity < callMargin ? "C" : "");
		double[] w = { b.onHoldBuy, 0, b.sellVal, b.buyVal, 0, 0, b.sellVal, b.buyVal, Math.max(cash, 0), lmv, equity, ee, pp,
				ee / 0.6, ee / 0.7, ee, pp, ee / 0.6, ee / 0.7 };
		for (int i = 0; i < w.length; i++) m.append(',').append(d2(w[i]));
		s.send(m.toString());
	}

	/**
	 * AVc acc:10,page,perPage,symbol:20 -> RVc<page>,lastPage,acc,accType,
	 * totalAmount,totalMarketValue (cents),count, rows symbol,secType,todayMargin,volume,avgCost,amount,
	 * last,marketValue,marginReq.
	 * AVf adds showGrade -> RVf: the flag echoed after accType, avgCost and last in cents, marginReq in
	 * baht and a grade (none kept here) closing each row.
	 */
	static void marginByStock(Session s, Request r) throws Exception {
		String[] f = r.fields();
		boolean rvf = r.type.equals("AVf");
		String acc = field(f, 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		Vector hs = holdings(b, field(f, 3), false);
		int[] pg = page(hs.size(), num(field(f, 1), 1), num(field(f, 2), hs.size()));
		double tAmount = 0, tMV = 0;
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < hs.size(); i++) {
			Holding h = (Holding) hs.elementAt(i);
			tAmount += h.cost();
			tMV += h.marketValue();
			if (i < pg[0] || i >= pg[1]) continue;
			double rate = h.sec == null ? 100 : h.sec.marginRate;
			double mr = Math.abs(h.marketValue()) * rate / 100;
			rows.append(',').append(h.symbol).append(",2,").append(d2(rate)).append(',').append(h.vol).append(',')
					.append(rvf ? cents(h.avg) : price(h.sec, h.avg)).append(',').append(cents(h.cost())).append(',')
					.append(rvf ? cents(h.last) : price(h.sec, h.last)).append(',').append(cents(h.marketValue())).append(',')
					.append(rvf ? d2(mr) + "," : cents(mr));
		}
		s.send("OR" + r.type.substring(1) + pg[3] + "," + pg[2] + "," + acc + "," + b.acc.accType + ","
				+ (rvf ? field(f, 4) + "," : "") + cents(tAmount) + "," + cents(tMV) + "," + (pg[1] - pg[0]) + rows);
	}

	/** Trading date plus n weekdays, yyyyMMdd. */
	static String settleDate(State st, int n) {
		try {
			java.text.SimpleDateFormat fm = new java.text.SimpleDateFormat("yyyyMMdd");
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTime(fm.parse(st.tradeDate()));
			for (int i = 0; i < n; i++) {
				do {
					c.add(java.util.Calendar.DATE, 1);
				} while (c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
						|| c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
			}
			return fm.format(c.getTime());
		} catch (java.text.ParseException e) {
			return st.tradeDate();
		}
	}

	/** yyyyMMdd as the ddMMyy the cash screens show. */
	static String ddMMyy(String d) {
		return d.length() < 8 ? d : d.substring(6, 8) + d.substring(4, 6) + d.substring(2, 4);
	}

	/**
	 * AVm acc:10,trader -> RVm<acc:10>,T date,begin cash,T,settle T,T+1,settle T+1,T+2,settle T+2,
	 * current date,cash after pending,e-payment intraday,e-payment ODD,withdrawal intraday,pending
	 * buy,today net paid,real-time withdrawal (plain amounts, dates ddMMyy). Earlier days have nothing
	 * left to settle; today's deals are the net paid (buys less sells). Real-time cash for withdrawal
	 * = cash after pending settlement + deposits - withdrawals - pending buys - today net paid.
	 */
	static void cashDetail(Session s, Request r) throws Exception {
		String acc = field(r.fields(), 0);
		State st = s.getState();
		Book b = book(st, acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		String padded = (acc + "          ").substring(0, Math.max(10, acc.length()));
		String t = ddMMyy(st.tradeDate());
		double paid = -b.netToday();
		double afterPending = b.startCash;
		s.send("ORVm" + padded + "," + t + "," + d2(b.startCash) + "," + t + ",0.00," + ddMMyy(settleDate(st, 1)) + ",0.00,"
				+ ddMMyy(settleDate(st, 2)) + ",0.00," + t + "," + d2(afterPending) + ",0.00,0.00,0.00," + d2(b.onHoldBuy) + ","
				+ d2(paid) + "," + d2(afterPending - b.onHoldBuy - paid));
	}

	/**
	 * ACD acc:10 -> RCD<result>,acc,initial cash,settle T,settle T+1,withdrawal T,withdrawal T+1,
	 * intraday deposit,pending buy,today net buy,today net sell,intraday withdrawal,advance withdrawal
	 * T+1,T+2,cash balance to withdraw (T),cash balance T+1,T+2,dates T,T+1,T+2 (plain amounts, dates
	 * ddMMyy). Result 1: no such account. As the screen's formula: T = initial + deposits - withdrawals
	 * - pending buys - today net buy - advance; T+1 = T + settlement T+1; T+2 = T+1 + today net sell.
	 */
	static void cashWithdrawal(Session s, Request r) throws Exception {
		String acc = field(r.fields(), 0);
		State st = s.getState();
		Book b = book(st, acc);
		if (b == null) {
			StubServer.log("ch" + s.getChannelID() + " unknown account '" + acc + "'");
			s.send("ORCD1," + acc);
			return;
		}
		double t0 = b.startCash - b.onHoldBuy - b.buyVal, t1 = t0, t2 = t1 + b.sellVal;
		s.send("ORCD0," + acc + "," + d2(b.startCash) + ",0.00,0.00,0.00,0.00,0.00," + d2(b.onHoldBuy) + "," + d2(b.buyVal)
				+ "," + d2(b.sellVal) + ",0.00,0.00,0.00," + d2(t0) + "," + d2(t1) + "," + d2(t2) + "," + ddMMyy(st.tradeDate())
				+ "," + ddMMyy(settleDate(st, 1)) + "," + ddMMyy(settleDate(st, 2)));
	}

	// ---------------------------------------------------------------- customer information

	/**
	 * ATb acc:10,accType,trader -> RTb<acc>,accType,name\n,custType,creditType,commonType,creditLine
	 * flag,canBuy,canSell,canMtm,canShortVol,canShortLend,canOver,marginRate,branch,aoNo,comMethod,
	 * package,cash balance,cash available.
	 */
	static void customer(Session s, Request r) throws Exception {
		String acc = field(r.fields(), 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		State.Account a = b.acc;
		char yes = a.canEntry == 'Y' ? 'Y' : 'N';
		boolean margin = a.creditType == 'B' || a.accType == 'B';
		s.send("ORTb" + acc + "," + a.accType + "," + a.name + "\n," + a.custType + "," + a.creditType + ",N,"
				+ (a.creditLine > 0 ? 'Y' : 'N') + "," + yes + "," + yes + "," + (margin ? 'Y' : 'N') + ",N,N,N,"
				+ (margin ? "50" : "0") + "," + a.branchID + "," + a.aoID + ",C,STD," + d2(a.cash) + "," + d2(b.buyingPower));
	}

	/**
	 * ATc acc:10,accType,trader,page,perPage -> RTc<acc>,page,lastPage,count, rows head,detail\n:
	 * the account's details as caption/value pairs.
	 */
	static void customerDetail(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = field(f, 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		State.Account a = b.acc;
		String[][] items = { { "Account", a.id }, { "Name", a.name }, { "A/O", a.aoID + " " + a.aoName },
				{ "Branch", String.valueOf(a.branchID) }, { "Group", String.valueOf(a.groupID) },
				{ "Customer Type", String.valueOf(a.custType) }, { "Account Type", String.valueOf(a.accType) },
				{ "Credit Type", String.valueOf(a.creditType) }, { "Can Entry", String.valueOf(a.canEntry) },
				{ "Cash Balance", d2(a.cash) }, { "Credit Line", d2(a.creditLine) },
				{ "Buying Power", d2(b.buyingPower) }, { "Max Value/Order", d2(a.maxValuePerOrder) } };
		int[] pg = page(items.length, num(field(f, 3), 1), num(field(f, 4), items.length));
		StringBuffer m = new StringBuffer("ORTc").append(acc).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append(',').append(items[i][0]).append(',').append(items[i][1]).append('\n');
		s.send(m.toString());
	}

	// ---------------------------------------------------------------- portfolio, profit and loss

	static String stockType(Holding h) {
		return h.shortSale || h.vol < 0 ? "26" : "2";
	}

	/**
	 * AV3 acc:10,page,perPage,symbol:20,showAll -> RV3<acc>,page,lastPage,totalAmount,totalUnrealized,
	 * totalRealized (cents: the panel divides them),count, rows symbol,stockType,actualVol,availVol,amount,marketValue,
	 * realized,unrealized (cents),last (scaled),short value (cents).
	 */
	static void profitLoss(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = field(f, 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		Vector hs = holdings(b, field(f, 3), true);
		int[] pg = page(hs.size(), num(field(f, 1), 1), num(field(f, 2), hs.size()));
		StringBuffer rows = new StringBuffer();
		for (int i = pg[0]; i < pg[1]; i++) {
			Holding h = (Holding) hs.elementAt(i);
			rows.append(',').append(h.symbol).append(',').append(stockType(h)).append(',').append(h.vol).append(',')
					.append(h.vol - h.openSellVol).append(',').append(cents(h.cost())).append(',')
					.append(cents(h.marketValue())).append(',').append(cents(h.realized)).append(',')
					.append(cents(h.unrealized())).append(',').append(price(h.sec, h.last)).append(',')
					.append(cents(h.vol < 0 ? -h.marketValue() : 0));
		}
		s.send("ORV3" + acc + "," + pg[3] + "," + pg[2] + "," + cents(b.cost()) + "," + cents(b.unrealized()) + ","
				+ cents(b.realized()) + "," + (pg[1] - pg[0]) + rows);
	}

	/**
	 * AV2 acc:10,page,perPage,symbol:20 -> RV2<acc>,page,lastPage,count, rows symbol,stockType,actualVol,
	 * availVol,amount,marketValue,gainLoss (cents); the last row of the last page is the TOTAL of the
	 * holdings (the panel draws it as its totals row).
	 */
	static void gainLoss(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = field(f, 0);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		Vector hs = holdings(b, field(f, 3), false);
		Vector rows = new Vector();
		double cost = 0, value = 0, gain = 0;
		for (int i = 0; i < hs.size(); i++) {
			Holding h = (Holding) hs.elementAt(i);
			if (h.vol == 0) continue;
			cost += h.cost();
			value += Math.abs(h.marketValue());
			gain += h.unrealized();
			rows.addElement("," + h.symbol + "," + stockType(h) + "," + h.vol + "," + (h.vol - h.openSellVol) + ","
					+ cents(h.cost()) + "," + cents(Math.abs(h.marketValue())) + "," + cents(h.unrealized()));
		}
		rows.addElement(",TOTAL,0,0,0," + cents(cost) + "," + cents(value) + "," + cents(gain));
		int[] pg = page(rows.size(), num(field(f, 1), 1), num(field(f, 2), rows.size()));
		StringBuffer m = new StringBuffer("ORV2" + acc + "," + pg[3] + "," + pg[2] + "," + (pg[1] - pg[0]));
		for (int i = pg[0]; i < pg[1]; i++) m.append((String) rows.elementAt(i));
		s.send(m.toString());
	}

	/**
	 * AVp trader,acc:10,page,perPage,symbol:20,showAll -> RVp<trader>,acc,page,nextPage,totalCost,
	 * totalUnrealized,totalRealized,totalValue (cents),count, rows *,symbol,stockType,startVol,vol,
	 * availVol,buyToday,sellToday,costAvg,sellAvg,avg,last (scaled),cost,value,unrealized,realized
	 * (cents).
	 */
	static void profitLossNew(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String trader = field(f, 0), acc = field(f, 1);
		Book b = book(s.getState(), acc);
		if (b == null) {
			unknownAccount(s, acc);
			return;
		}
		Vector hs = holdings(b, field(f, 4), true);
		int[] pg = page(hs.size(), num(field(f, 2), 1), num(field(f, 3), hs.size()));
		double value = 0;
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < hs.size(); i++) {
			Holding h = (Holding) hs.elementAt(i);
			value += h.marketValue();
			if (i < pg[0] || i >= pg[1]) continue;
			double sellAvg = h.sellVol == 0 ? 0 : h.sellVal / h.sellVol;
			double buyAvg = h.buyVol == 0 ? 0 : h.buyVal / h.buyVol;
			rows.append(",*,").append(h.symbol).append(',').append(stockType(h)).append(',').append(h.startVol).append(',')
					.append(h.vol).append(',').append(h.vol - h.openSellVol).append(',').append(h.buyVol).append(',')
					.append(h.sellVol).append(',').append(price(h.sec, h.avg)).append(',').append(price(h.sec, sellAvg))
					.append(',').append(price(h.sec, buyAvg)).append(',').append(price(h.sec, h.last)).append(',')
					.append(cents(h.cost())).append(',').append(cents(h.marketValue())).append(',')
					.append(cents(h.unrealized())).append(',').append(cents(h.realized));
		}
		s.send("ORVp" + trader + "," + acc + "," + pg[3] + "," + (pg[3] < pg[2] ? 1 : 0) + "," + cents(b.cost()) + ","
				+ cents(b.unrealized()) + "," + cents(b.realized()) + "," + cents(value) + "," + (pg[1] - pg[0]) + rows);
	}
}
