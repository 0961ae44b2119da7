/*
 * Stand-in trading server: the order application's summaries of one account's trades and orders
 * (stands in for the real server's confirmation and order-summary reports): executed trades by
 * side and stock (ATj, AV7, AV6, AVh), orders by stock/side/order number (AV8), the customers of a
 * trader with their trade values (ATk), orders by stock and price (AV5, ATl) and the account's
 * order volume at each price (AV4, ATh, A_5) with its executions by session (ATa). All figures are
 * sums over the orders and deals of Orders. The stand-in keeps no fee schedule, so commission,
 * fees and VAT are 0 and net equals amount. Reply layouts follow the client's order_web reply
 * classes; an unknown account is answered with ERR E0001.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class SummaryHandlers {

	private SummaryHandlers() {
	}

	public static void register(Dispatcher d) {
		AccountHandlers.on(d, "Tj", SummaryHandlers::confirmBySideStock, "A");
		AccountHandlers.on(d, "V7", SummaryHandlers::confirmBySideStock, "A");
		AccountHandlers.on(d, "V6", SummaryHandlers::confirmByStock, "A");
		AccountHandlers.on(d, "V8", SummaryHandlers::ordersByStockSideOrderNo, "A");
		AccountHandlers.on(d, "Vh", SummaryHandlers::customerTransactions, "A");
		AccountHandlers.on(d, "Tk", SummaryHandlers::customersOfTrader, "A");
		AccountHandlers.on(d, "V5", SummaryHandlers::ordersByStockPrice, "A");
		AccountHandlers.on(d, "Tl", SummaryHandlers::ordersByStock, "A");
		AccountHandlers.on(d, "V4", SummaryHandlers::volumeByPrice, "ADF");
		AccountHandlers.on(d, "Th", SummaryHandlers::volumeByPriceTrader, "A");
		AccountHandlers.on(d, "_5", SummaryHandlers::volumeTotals, "A");
		AccountHandlers.on(d, "Ta", SummaryHandlers::executedBySession, "A");
		d.register("OOzt", (s, r) -> cancelAtPrice(s, r, 10));
		d.register("OOzv", (s, r) -> cancelAtPrice(s, r, 0));
	}

	/**
	 * Ozt trader(10) acc(10) accType(1) symbol(20) price(13) side(1) ... and Ozv acc(10) accType(1)
	 * symbol(20) price(13) side(1) ...: cancels every open order of the account in the stock on that
	 * side at that price (a price word MP/ATO/ATC names those orders). No reply: the screens ask
	 * again and show the cancelled volume.
	 */
	static void cancelAtPrice(Session s, Request r, int at) throws Exception {
		String b = r.body;
		if (b.length() < at + 45) {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + " too short: " + r);
			return;
		}
		String acc = b.substring(at, at + 10).trim(), sym = b.substring(at + 11, at + 31).trim();
		String price = b.substring(at + 31, at + 44).trim();
		char side = b.charAt(at + 44);
		State st = s.getState();
		if (AccountHandlers.account(s, acc) == null) return;
		Orders orders = Orders.of(st);
		String user = s.getUser() == null ? "" : s.getUser().id;
		int n = 0;
		Vector own = orders.ofAccount(acc);
		for (int i = 0; i < own.size(); i++) {
			Orders.Order o = (Orders.Order) own.elementAt(i);
			if (!o.isOpen() || o.side != side || !o.symbol.equalsIgnoreCase(sym)) continue;
			OrderSum u = new OrderSum();
			u.price = o.price;
			u.priceType = o.priceType;
			boolean samePrice;
			try {
				samePrice = o.priceType == ' ' && Math.abs(o.price - Double.parseDouble(price)) < 1e-9;
			} catch (NumberFormatException e) {
				samePrice = priceText(u).equalsIgnoreCase(price);
			}
			if (samePrice && orders.cancel(o.orderNo, user) == null) n++;
		}
		StubServer.log("ch" + s.getChannelID() + " " + r.key() + ": " + n + " orders of " + acc + " " + side + " " + sym + " @"
				+ price + " cancelled");
	}

	/** Sums of the deals of one side of one stock. */
	static class Sum {
		String symbol;
		char side;
		long volume;
		double value;

		double avg() {
			return volume == 0 ? 0 : value / volume;
		}
	}

	static String sideOf(char side) {
		return side == 'C' ? "B" : side == 'H' ? "S" : String.valueOf(side);
	}

	/** The deals of an account summed by stock and side (buy first), in symbol order. */
	static Vector dealSums(State st, String acc) {
		Vector deals = Orders.of(st).dealsOf(acc);
		Vector v = new Vector();
		for (int i = 0; i < deals.size(); i++) {
			Orders.Deal d = (Orders.Deal) deals.elementAt(i);
			char side = d.side == 'C' || d.side == 'B' ? 'B' : 'S';
			Sum s = null;
			for (int k = 0; k < v.size() && s == null; k++) {
				Sum t = (Sum) v.elementAt(k);
				if (t.symbol.equals(d.symbol) && t.side == side) s = t;
			}
			if (s == null) {
				s = new Sum();
				s.symbol = d.symbol;
				s.side = side;
				int at = 0;
				while (at < v.size() && key((Sum) v.elementAt(at)).compareTo(key(s)) < 0) at++;
				v.insertElementAt(s, at);
			}
			s.volume += d.volume;
			s.value += d.volume * d.price;
		}
		return v;
	}

	static String key(Sum s) {
		return s.symbol + "|" + s.side;
	}

	/** Average price of every deal in the stock today (all accounts), 0 when none. */
	static double marketAvg(State st, String symbol) {
		Orders o = Orders.of(st);
		long vol = 0;
		double val = 0;
		synchronized (o) {
			for (int i = 0; i < o.deals.size(); i++) {
				Orders.Deal d = (Orders.Deal) o.deals.elementAt(i);
				if (d.symbol.equalsIgnoreCase(symbol)) {
					vol += d.volume;
					val += d.volume * d.price;
				}
			}
		}
		return vol == 0 ? 0 : val / vol;
	}

	/** A price scaled by the security's average decimals (the client's getAvgDecInPriceValue). */
	static String avgScaled(State st, String symbol, double p) {
		State.Security s = st.bySymbol(symbol);
		int dec = s == null ? 2 : s.avgDec;
		return String.valueOf(Math.round(p * Math.pow(10, dec)));
	}

	static String plain(double p) {
		return AccountHandlers.d2(p);
	}

	static String cents(double v) {
		return AccountHandlers.cents(v);
	}

	// ---------------------------------------------------------------- executed trades

	/**
	 * ATj acc:10,trader,page,perPage,sort -> RTj<acc>,custType,page,lastPage,count, rows (each after
	 * '*'): H,symbol (a stock's heading) or D,side,symbol,volume,avgPrice,amount,commission,net (amounts in cents),
	 * marketAvg,orderType,tradingFee,clearingFee,vat. AV7 acc:10,page,perPage,sort -> RV7<acc>,page,
	 * lastPage,count, rows *,side,symbol,volume,avgPrice,amount,commission,net,marketAvg,orderType,
	 * tradingFee,clearingFee,vat.
	 */
	static void confirmBySideStock(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0);
		State st = s.getState();
		State.Account a = AccountHandlers.account(s, acc);
		if (a == null) return;
		boolean tj = r.type.endsWith("Tj");
		int pageAt = tj ? 2 : 1;
		Vector sums = dealSums(st, acc);
		Vector rows = new Vector();
		String last = "";
		for (int i = 0; i < sums.size(); i++) {
			Sum u = (Sum) sums.elementAt(i);
			if (tj && !u.symbol.equals(last)) rows.addElement(",*,H," + u.symbol);
			last = u.symbol;
			rows.addElement(",*," + (tj ? "D," : "") + u.side + "," + u.symbol + "," + u.volume + "," + plain(u.avg()) + ","
					+ cents(u.value) + ",0," + cents(u.value) + "," + avgScaled(st, u.symbol, marketAvg(st, u.symbol))
					+ ", ,0,0,0");
		}
		int[] pg = AccountHandlers.page(rows.size(), AccountHandlers.num(AccountHandlers.field(f, pageAt), 1),
				AccountHandlers.num(AccountHandlers.field(f, pageAt + 1), rows.size()));
		StringBuffer m = new StringBuffer("OR").append(r.type.substring(1)).append(acc);
		if (tj) m.append(',').append(a.custType);
		m.append(',').append(pg[3]).append(',').append(pg[2]).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append((String) rows.elementAt(i));
		s.send(m.toString());
	}

	/**
	 * AV6 acc:10,page,perPage -> RV6<acc>,accType,page,lastPage,count, rows symbol,buyVolume,buyValue,
	 * buyAmount,sellVolume,sellValue,sellAmount (cents); the last row of the last page is the TOTAL
	 * of the stocks (the panel draws it as its totals row).
	 */
	static void confirmByStock(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0);
		State.Account a = AccountHandlers.account(s, acc);
		if (a == null) return;
		Vector sums = dealSums(s.getState(), acc);
		Vector syms = new Vector();
		for (int i = 0; i < sums.size(); i++) {
			String sym = ((Sum) sums.elementAt(i)).symbol;
			if (!syms.contains(sym)) syms.addElement(sym);
		}
		syms.addElement("TOTAL");
		int[] pg = AccountHandlers.page(syms.size(), AccountHandlers.num(AccountHandlers.field(f, 1), 1),
				AccountHandlers.num(AccountHandlers.field(f, 2), syms.size()));
		StringBuffer m = new StringBuffer("ORV6").append(acc).append(',').append(a.accType).append(',').append(pg[3]).append(',')
				.append(pg[2]).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			String sym = (String) syms.elementAt(i);
			long bv = 0, sv = 0;
			double bval = 0, sval = 0;
			for (int k = 0; k < sums.size(); k++) {
				Sum u = (Sum) sums.elementAt(k);
				if (!u.symbol.equals(sym) && i < syms.size() - 1) continue;
				if (u.side == 'B') {
					bv += u.volume;
					bval += u.value;
				} else {
					sv += u.volume;
					sval += u.value;
				}
			}
			m.append(',').append(sym).append(',').append(bv).append(',').append(cents(bval)).append(',').append(cents(bval))
					.append(',').append(sv).append(',').append(cents(sval)).append(',').append(cents(sval));
		}
		s.send(m.toString());
	}

	/**
	 * AVh acc:10,trader,page,perPage,outputType,reportType,print -> RVh<acc>,page,nextPage,date,time,
	 * name\n,acc,trader,page,nextPage,,,count, rows side,symbol,volume,avgPrice,amount,commission,vat,net (cents);
	 * after each side's stocks a row with a blank symbol is the side's subtotal.
	 */
	static void customerTransactions(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0);
		State st = s.getState();
		State.Account a = AccountHandlers.account(s, acc);
		if (a == null) return;
		Vector sums = dealSums(st, acc);
		Vector rows = new Vector();
		char[] sides = { 'B', 'S' };
		for (int k = 0; k < sides.length; k++) {
			long vol = 0;
			double val = 0;
			for (int i = 0; i < sums.size(); i++) {
				Sum u = (Sum) sums.elementAt(i);
				if (u.side != sides[k]) continue;
				vol += u.volume;
				val += u.value;
				rows.addElement("," + u.side + "," + u.symbol + "," + u.volume + "," + plain(u.avg()) + "," + cents(u.value)
						+ ",0,0," + cents(u.value));
			}
			if (vol > 0) rows.addElement("," + sides[k] + ", ," + vol + ", ," + cents(val) + ",0,0," + cents(val));
		}
		int[] pg = AccountHandlers.page(rows.size(), AccountHandlers.num(AccountHandlers.field(f, 2), 1),
				AccountHandlers.num(AccountHandlers.field(f, 3), rows.size()));
		int next = pg[3] < pg[2] ? 1 : 0;
		StringBuffer m = new StringBuffer("ORVh").append(acc).append(',').append(pg[3]).append(',').append(next).append(',')
				.append(st.tradeDate()).append(',').append(Orders.now("HHmmss")).append(',').append(a.name).append("\n,")
				.append(acc).append(',').append(AccountHandlers.field(f, 1)).append(',').append(pg[3]).append(',').append(next)
				.append(",,,").append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append((String) rows.elementAt(i));
		s.send(m.toString());
	}

	/**
	 * ATk trader,officer,page,perPage -> RTk<trader:10>,ao,page,lastPage,flag,count (+1 on the last
	 * page for the total row), rows acc,custType,name\n,buyValue,sellValue (cents), then the total
	 * row TOTAL,,TOTAL\n,totalBuy,totalSell. The customers are the A/O's accounts (the trader's when
	 * blank); flag 1 found, 2 none, 3 unknown A/O.
	 */
	static void customersOfTrader(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String trader = AccountHandlers.field(f, 0), ao = AccountHandlers.field(f, 1);
		State st = s.getState();
		Vector accs = TraderHandlers.customers(st, TraderHandlers.orUser(s, trader), ao);
		char flag = accs == null ? '3' : accs.size() == 0 ? '2' : '1'; // the panel's: found, no data, invalid A/O
		if (accs == null) accs = new Vector();
		int[] pg = AccountHandlers.page(accs.size(), AccountHandlers.num(AccountHandlers.field(f, 2), 1),
				AccountHandlers.num(AccountHandlers.field(f, 3), accs.size()));
		double tb = 0, ts = 0;
		StringBuffer rows = new StringBuffer();
		for (int i = 0; i < accs.size(); i++) {
			AccountHandlers.Book b = AccountHandlers.book(st, (String) accs.elementAt(i));
			tb += b.buyVal;
			ts += b.sellVal;
			if (i >= pg[0] && i < pg[1]) {
				rows.append(',').append(b.acc.id).append(',').append(b.acc.custType).append(',').append(b.acc.name)
						.append("\n,").append(AccountHandlers.cents(b.buyVal)).append(',')
						.append(AccountHandlers.cents(b.sellVal));
			}
		}
		boolean lastPage = pg[3] == pg[2];
		s.send("ORTk" + (trader + "          ").substring(0, Math.max(10, trader.length())) + "," + ao + "," + pg[3] + ","
				+ pg[2] + "," + flag + "," + (pg[1] - pg[0] + (lastPage ? 1 : 0)) + rows + ",TOTAL, ,TOTAL\n,"
				+ AccountHandlers.cents(tb) + "," + AccountHandlers.cents(ts));
	}

	/** The orders of an account summed by one key: stock, side and price (in the order met). */
	static class OrderSum {
		String symbol;
		char side;
		double price;
		char priceType;
		long volume, matched, open, cancelled;
		double matchedValue;
	}

	static Vector orderSums(State st, String acc, String symbol, String side) {
		Vector orders = Orders.of(st).ofAccount(acc);
		Vector v = new Vector();
		for (int i = 0; i < orders.size(); i++) {
			Orders.Order o = (Orders.Order) orders.elementAt(i);
			if (symbol.length() > 0 && !o.symbol.equalsIgnoreCase(symbol)) continue;
			if (side.length() > 0 && !sideOf(o.side).equalsIgnoreCase(side)) continue;
			OrderSum s = null;
			for (int k = 0; k < v.size() && s == null; k++) {
				OrderSum t = (OrderSum) v.elementAt(k);
				if (t.symbol.equals(o.symbol) && t.side == o.side && t.priceType == o.priceType
						&& Math.abs(t.price - o.price) < 1e-9)
					s = t;
			}
			if (s == null) {
				s = new OrderSum();
				s.symbol = o.symbol;
				s.side = o.side;
				s.price = o.price;
				s.priceType = o.priceType;
				int at = 0;
				while (at < v.size() && sortKey((OrderSum) v.elementAt(at)).compareTo(sortKey(s)) <= 0) at++;
				v.insertElementAt(s, at);
			}
			s.volume += o.volume;
			s.matched += o.matchedVolume;
			s.matchedValue += o.matchedValue;
			s.cancelled += o.cancelledVolume;
			s.open += o.isOpen() ? o.remaining() : 0;
		}
		return v;
	}

	static String sortKey(OrderSum s) {
		return s.symbol + "|" + s.side + "|" + String.format("%012.4f", 1e6 - s.price);
	}

	static String priceText(OrderSum s) {
		return s.priceType == ' ' ? plain(s.price) : s.priceType == 'M' ? "MP" : s.priceType == 'A' ? "ATO" : "ATC";
	}

	// ---------------------------------------------------------------- orders by stock and price

	/**
	 * AV5 acc:10,page,perPage,symbol:20,side,sort -> RV5<acc>,page,lastPage,count, rows *,symbol,side,
	 * price,orderVol,matchVol,amount (cents),unmatchVol,cancelVol,marketAvg,orderType; after each
	 * stock and side a total row with the side in lower case; then *,totalBought,totalSold,
	 * totalBuyCover,totalShortSell (cents).
	 */
	static void ordersByStockPrice(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0);
		State st = s.getState();
		if (AccountHandlers.account(s, acc) == null) return;
		Vector sums = orderSums(st, acc, AccountHandlers.field(f, 3), AccountHandlers.field(f, 4));
		Vector rows = new Vector();
		double bought = 0, sold = 0, cover = 0, shortSold = 0;
		for (int i = 0; i < sums.size(); i++) {
			OrderSum u = (OrderSum) sums.elementAt(i);
			String mAvg = avgScaled(st, u.symbol, marketAvg(st, u.symbol));
			rows.addElement(",*," + u.symbol + "," + u.side + "," + priceText(u) + "," + u.volume + "," + u.matched + ","
					+ AccountHandlers.cents(u.matchedValue) + "," + u.open + "," + u.cancelled + "," + mAvg + ", ");
			if (u.side == 'B') bought += u.matchedValue;
			else if (u.side == 'S') sold += u.matchedValue;
			else if (u.side == 'C') cover += u.matchedValue;
			else shortSold += u.matchedValue;
			OrderSum next = i + 1 < sums.size() ? (OrderSum) sums.elementAt(i + 1) : null;
			if (next == null || !next.symbol.equals(u.symbol) || next.side != u.side) {
				long vol = 0, mat = 0, open = 0, can = 0;
				double val = 0;
				for (int k = 0; k < sums.size(); k++) {
					OrderSum t = (OrderSum) sums.elementAt(k);
					if (!t.symbol.equals(u.symbol) || t.side != u.side) continue;
					vol += t.volume;
					mat += t.matched;
					open += t.open;
					can += t.cancelled;
					val += t.matchedValue;
				}
				char low = u.side == 'B' || u.side == 'C' ? 'b' : 's';
				rows.addElement(",*," + u.symbol + "," + low + "," + plain(mat == 0 ? 0 : val / mat) + "," + vol + "," + mat + ","
						+ AccountHandlers.cents(val) + "," + open + "," + can + "," + mAvg + ", ");
			}
		}
		int[] pg = AccountHandlers.page(rows.size(), AccountHandlers.num(AccountHandlers.field(f, 1), 1),
				AccountHandlers.num(AccountHandlers.field(f, 2), rows.size()));
		StringBuffer m = new StringBuffer("ORV5").append(acc).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) m.append((String) rows.elementAt(i));
		m.append(",*,").append(cents(bought)).append(',').append(cents(sold)).append(',').append(cents(cover)).append(',')
				.append(cents(shortSold));
		s.send(m.toString());
	}

	/**
	 * ATl acc:10,custType,trader,page,perPage -> RTl<acc>,custType,page,lastPage,buyingPower,count, rows
	 * symbol,side,price,volume,matchVol,unmatchVol,cancelVol,avgPrice (scaled by the average decimals).
	 */
	static void ordersByStock(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0);
		State st = s.getState();
		AccountHandlers.Book b = AccountHandlers.book(st, acc);
		if (b == null) {
			AccountHandlers.unknownAccount(s, acc);
			return;
		}
		Vector sums = orderSums(st, acc, "", "");
		int[] pg = AccountHandlers.page(sums.size(), AccountHandlers.num(AccountHandlers.field(f, 3), 1),
				AccountHandlers.num(AccountHandlers.field(f, 4), sums.size()));
		StringBuffer m = new StringBuffer("ORTl").append(acc).append(',').append(b.acc.custType).append(',').append(pg[3])
				.append(',').append(pg[2]).append(',').append(plain(b.buyingPower)).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			OrderSum u = (OrderSum) sums.elementAt(i);
			m.append(',').append(u.symbol).append(',').append(u.side).append(',').append(plain(u.price)).append(',')
					.append(u.volume).append(',').append(u.matched).append(',').append(u.open).append(',').append(u.cancelled)
					.append(',').append(avgScaled(st, u.symbol, u.matched == 0 ? 0 : u.matchedValue / u.matched));
		}
		s.send(m.toString());
	}

	// ---------------------------------------------------------------- volume by price

	/** One side's totals over some orders: volumes and the amounts at the order prices. */
	static class SideTotals {
		long volume, exec, open, cancelled;
		double orderAmt, execAmt, openAmt, cancelAmt;

		void add(Orders.Order o, double holdPrice) {
			volume += o.volume;
			exec += o.matchedVolume;
			long rest = o.isOpen() ? o.remaining() : 0;
			open += rest;
			cancelled += o.cancelledVolume;
			orderAmt += o.volume * holdPrice;
			execAmt += o.matchedValue;
			openAmt += rest * holdPrice;
			cancelAmt += o.cancelledVolume * holdPrice;
		}

		double avg() {
			return exec == 0 ? 0 : execAmt / exec;
		}
	}

	static double orderPrice(State st, Orders.Order o) {
		if (o.priceType == ' ') return o.price;
		return AccountHandlers.lastPrice(st.bySymbol(o.symbol));
	}

	/** Per price of one stock: {price, buyOrder, buyExec, buyOpen, buyCancel, buyDeal, sell...}. */
	static Vector priceRows(State st, String acc, String symbol) {
		Hashtable byPrice = new Hashtable();
		Vector prices = new Vector();
		Orders orders = Orders.of(st);
		Vector own = orders.ofAccount(acc);
		for (int i = 0; i < own.size(); i++) {
			Orders.Order o = (Orders.Order) own.elementAt(i);
			if (!o.symbol.equalsIgnoreCase(symbol)) continue;
			long[] row = priceRow(byPrice, prices, orderPrice(st, o));
			int k = o.isBuy() ? 1 : 6;
			row[k] += o.volume;
			row[k + 1] += o.matchedVolume;
			row[k + 2] += o.isOpen() ? o.remaining() : 0;
			row[k + 3] += o.cancelledVolume;
		}
		Vector deals = orders.dealsOf(acc);
		for (int i = 0; i < deals.size(); i++) {
			Orders.Deal d = (Orders.Deal) deals.elementAt(i);
			if (!d.symbol.equalsIgnoreCase(symbol)) continue;
			long[] row = priceRow(byPrice, prices, d.price);
			row[d.side == 'B' || d.side == 'C' ? 5 : 10] += d.volume;
		}
		// best (highest) price first
		for (int i = 1; i < prices.size(); i++) {
			for (int j = i; j > 0 && ((Double) prices.elementAt(j - 1)).doubleValue() < ((Double) prices.elementAt(j)).doubleValue(); j--) {
				Object t = prices.elementAt(j - 1);
				prices.setElementAt(prices.elementAt(j), j - 1);
				prices.setElementAt(t, j);
			}
		}
		Vector rows = new Vector();
		for (int i = 0; i < prices.size(); i++) rows.addElement(new Object[] { prices.elementAt(i), byPrice.get(prices.elementAt(i)) });
		return rows;
	}

	static long[] priceRow(Hashtable byPrice, Vector prices, double price) {
		Double key = Double.valueOf(Math.round(price * 10000) / 10000.0);
		long[] row = (long[]) byPrice.get(key);
		if (row == null) {
			row = new long[11];
			byPrice.put(key, row);
			prices.addElement(key);
		}
		return row;
	}

	/**
	 * AV4 acc:10,symbol:20,flag -> RV4 (layout of the client's RV4): the stock's buy and sell totals
	 * (volume, executed, open, cancelled, average executed price), their amounts at the order prices,
	 * the same volumes over all the account's stocks, then one row per price (scaled) with order,
	 * executed, open, cancelled and dealt volumes of each side. One page holds every price.
	 */
	static void volumeByPrice(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0), sym = AccountHandlers.field(f, 1).toUpperCase();
		State st = s.getState();
		if (AccountHandlers.account(s, acc) == null) return;
		SideTotals[] t = totals(st, acc, sym);
		SideTotals[] all = totals(st, acc, "");
		Vector rows = sym.length() == 0 ? new Vector() : priceRows(st, acc, sym);
		State.Security sec = st.bySymbol(sym);
		StringBuffer m = new StringBuffer("ORV4").append(acc).append(',').append(sym).append(",1,N,").append(rows.size());
		for (int k = 0; k < 2; k++) {
			m.append(',').append(t[k].volume).append(',').append(t[k].exec).append(',').append(t[k].open).append(',')
					.append(t[k].cancelled).append(',').append(plain(t[k].avg()));
		}
		for (int k = 0; k < 2; k++) {
			m.append(',').append(plain(t[k].orderAmt)).append(',').append(plain(t[k].execAmt)).append(',')
					.append(plain(t[k].openAmt)).append(',').append(plain(t[k].cancelAmt));
		}
		for (int k = 0; k < 2; k++) {
			m.append(',').append(all[k].volume).append(',').append(all[k].exec).append(',').append(all[k].cancelled).append(',')
					.append(plain(all[k].avg()));
		}
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.elementAt(i);
			long[] v = (long[]) row[1];
			m.append(",*,").append(AccountHandlers.price(sec, ((Double) row[0]).doubleValue()));
			for (int k = 1; k < v.length; k++) m.append(',').append(v[k]);
		}
		s.send(m.toString());
	}

	/** Buy [0] and sell [1] totals of an account's orders in one stock (all stocks when blank). */
	static SideTotals[] totals(State st, String acc, String sym) {
		SideTotals[] t = { new SideTotals(), new SideTotals() };
		Vector own = Orders.of(st).ofAccount(acc);
		for (int i = 0; i < own.size(); i++) {
			Orders.Order o = (Orders.Order) own.elementAt(i);
			if (sym.length() > 0 && !o.symbol.equalsIgnoreCase(sym)) continue;
			t[o.isBuy() ? 0 : 1].add(o, orderPrice(st, o));
		}
		return t;
	}

	/** Executions of the morning [0] and afternoon [1] sessions: {buyVol, buyVal, sellVol, sellVal}. */
	static double[][] bySession(State st, String acc, String sym) {
		double[][] v = new double[2][4];
		Vector deals = Orders.of(st).dealsOf(acc);
		for (int i = 0; i < deals.size(); i++) {
			Orders.Deal d = (Orders.Deal) deals.elementAt(i);
			if (sym.length() > 0 && !d.symbol.equalsIgnoreCase(sym)) continue;
			double[] x = v[d.time.compareTo(QuoteHandlers.NOON) < 0 ? 0 : 1];
			int k = d.side == 'B' || d.side == 'C' ? 0 : 2;
			x[k] += d.volume;
			x[k + 1] += d.volume * d.price;
		}
		return v;
	}

	static String volAvg(double vol, double val) {
		return (long) vol + "," + plain(vol == 0 ? 0 : val / vol);
	}

	/**
	 * ATa acc:10,symbol:20,trader -> RTa<acc>,symbol, then executed volume and average price of buys and
	 * sells in the first (before 12:30) and the second session.
	 */
	static void executedBySession(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0), sym = AccountHandlers.field(f, 1).toUpperCase();
		if (AccountHandlers.account(s, acc) == null) return;
		double[][] v = bySession(s.getState(), acc, sym);
		s.send("ORTa" + acc + "," + sym + "," + volAvg(v[0][0], v[0][1]) + "," + volAvg(v[0][2], v[0][3]) + ","
				+ volAvg(v[1][0], v[1][1]) + "," + volAvg(v[1][2], v[1][3]));
	}

	/** Ordered ("actual"), executed and open volumes with average prices of one side. */
	static String actExeOpen(SideTotals t) {
		return t.volume + "," + plain(t.volume == 0 ? 0 : t.orderAmt / t.volume) + "," + t.exec + "," + plain(t.avg()) + ","
				+ t.open + "," + plain(t.open == 0 ? 0 : t.openAmt / t.open);
	}

	/**
	 * ATh acc:10,symbol:20 -> RTh<acc>,symbol,open1,open2 (scaled; the stand-in keeps no session
	 * opening prices: 0),session 1 and 2 buy/sell executions,ordered/executed/open totals of buys and
	 * sells,last (scaled),page,nextFlag,count, rows price (scaled),buy order/exec/open,sell
	 * order/exec/open.
	 */
	static void volumeByPriceTrader(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0), sym = AccountHandlers.field(f, 1).toUpperCase();
		State st = s.getState();
		if (AccountHandlers.account(s, acc) == null) return;
		State.Security sec = st.bySymbol(sym);
		double[][] v = bySession(st, acc, sym);
		SideTotals[] t = totals(st, acc, sym);
		Vector rows = priceRows(st, acc, sym);
		StringBuffer m = new StringBuffer("ORTh").append(acc).append(',').append(sym).append(",0,0,")
				.append(volAvg(v[0][0], v[0][1])).append(',').append(volAvg(v[0][2], v[0][3])).append(',')
				.append(volAvg(v[1][0], v[1][1])).append(',').append(volAvg(v[1][2], v[1][3])).append(',')
				.append(actExeOpen(t[0])).append(',').append(actExeOpen(t[1])).append(',')
				.append(AccountHandlers.price(sec, AccountHandlers.lastPrice(sec))).append(",1,N,").append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.elementAt(i);
			long[] x = (long[]) row[1];
			m.append(',').append(AccountHandlers.price(sec, ((Double) row[0]).doubleValue())).append(',').append(x[1]).append(',')
					.append(x[2]).append(',').append(x[3]).append(',').append(x[6]).append(',').append(x[7]).append(',')
					.append(x[8]);
		}
		s.send(m.toString());
	}

	/**
	 * A_5 acc:10,symbol:20 -> R_5<acc>,symbol,ordered/executed/open totals of buys and sells,put-through
	 * buy and sell executions (none: the stand-in has no put-through deals),page,nextFlag,count, rows
	 * *,price,buy order/exec/open,sell order/exec/open.
	 */
	static void volumeTotals(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0), sym = AccountHandlers.field(f, 1).toUpperCase();
		State st = s.getState();
		if (AccountHandlers.account(s, acc) == null) return;
		SideTotals[] t = totals(st, acc, sym);
		Vector rows = priceRows(st, acc, sym);
		StringBuffer m = new StringBuffer("OR_5").append(acc).append(',').append(sym).append(',').append(actExeOpen(t[0]))
				.append(',').append(actExeOpen(t[1])).append(",0,0.00,0,0.00,1,N,").append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.elementAt(i);
			long[] x = (long[]) row[1];
			m.append(",*,").append(plain(((Double) row[0]).doubleValue())).append(',').append(x[1]).append(',').append(x[2])
					.append(',').append(x[3]).append(',').append(x[6]).append(',').append(x[7]).append(',').append(x[8]);
		}
		s.send(m.toString());
	}

	/**
	 * AV8 acc:10,page,perPage -> RV8<acc>,page,lastPage,count, rows orderNo,side,symbol,volume,price,
	 * matchVol,status,statusCode,dealtVol,dealPrice,trustee,orderType; by stock, side and order number.
	 */
	static void ordersByStockSideOrderNo(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String acc = AccountHandlers.field(f, 0);
		State st = s.getState();
		if (AccountHandlers.account(s, acc) == null) return;
		Vector orders = Orders.of(st).ofAccount(acc);
		Vector sorted = new Vector();
		for (int i = 0; i < orders.size(); i++) {
			Orders.Order o = (Orders.Order) orders.elementAt(i);
			String k = o.symbol + "|" + o.side + "|" + String.format("%010d", o.orderNo);
			int at = 0;
			while (at < sorted.size() && ((String[]) sorted.elementAt(at))[0].compareTo(k) < 0) at++;
			sorted.insertElementAt(new String[] { k, String.valueOf(o.orderNo) }, at);
		}
		int[] pg = AccountHandlers.page(sorted.size(), AccountHandlers.num(AccountHandlers.field(f, 1), 1),
				AccountHandlers.num(AccountHandlers.field(f, 2), sorted.size()));
		StringBuffer m = new StringBuffer("ORV8").append(acc).append(',').append(pg[3]).append(',').append(pg[2]).append(',')
				.append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			Orders.Order o = Orders.of(st).get(Long.parseLong(((String[]) sorted.elementAt(i))[1]));
			OrderSum u = new OrderSum();
			u.price = o.price;
			u.priceType = o.priceType;
			m.append(',').append(o.orderNo).append(',').append(o.side).append(',').append(o.symbol).append(',').append(o.volume)
					.append(',').append(priceText(u)).append(',').append(o.matchedVolume).append(',').append(o.status).append(',')
					.append(o.statusCode).append(',').append(o.matchedVolume).append(',').append(plain(o.avgMatchedPrice()))
					.append(',').append(o.ttf.trim()).append(',').append(o.ordType);
		}
		s.send(m.toString());
	}
}
