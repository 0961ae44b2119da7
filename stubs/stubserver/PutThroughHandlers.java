/*
 * Stand-in trading server: put-through (trade report) deals a trader enters (stands in for the real
 * server's put-through service and the exchange's trade report). ARG → RRG gives the registered
 * capital of a security (seed capital.txt: listed shares x par); ATr → RTr checks the deal before it
 * is sent (accounts of this firm the trader works for, the market session, the seller's shares and
 * the buyer's credit); OFt (both sides in this firm) and OGt (one side, the other at another firm)
 * → OPt report the deal: each side of this firm becomes a matched order of Orders (order type P in
 * the order lists, board as sent), filled whole at the deal price outside the book.
 * Layouts follow the client's ARG/RRG (market sec_info) and ATr/RTr, OFt, OGt, OPt (order_web) code.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class PutThroughHandlers {

	/** RTr codes the client knows (AOrderEntryPutthrough*Panel.update). */
	static final int OK = 1, REFUSED = 0, SELLER_SHARES = 6, BUYER_CREDIT = 7, BOTH = 8;

	private PutThroughHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("3ARG", PutThroughHandlers::capital);
		d.register("OATr", PutThroughHandlers::check);
		d.register("OOFt", (s, r) -> deal(s, r, true));
		d.register("OOGt", (s, r) -> deal(s, r, false));
	}

	// ---------------------------------------------------------------- ARG capital

	private static final Hashtable capitals = new Hashtable(); // State -> Vector of seed rows

	static Vector capitalRows(Session s) throws Exception {
		synchronized (capitals) {
			Vector v = (Vector) capitals.get(s.getState());
			if (v == null) {
				v = new SeedLoader(s.getServer().getSettings().seedDir).rows("capital.txt");
				capitals.put(s.getState(), v);
			}
			return v;
		}
	}

	/** ARG symbol:20 → RRG symbol,listedShares,par,capital (capital = shares x par); unknown: logged. */
	static void capital(Session s, Request r) throws Exception {
		String sym = r.body.trim().toUpperCase();
		Vector rows = capitalRows(s);
		for (int i = 0; i < rows.size(); i++) {
			String[] c = (String[]) rows.elementAt(i);
			if (c.length >= 3 && c[0].trim().equalsIgnoreCase(sym)) {
				long shares = Long.parseLong(c[1].trim());
				double par = Double.parseDouble(c[2].trim());
				s.send("3RRG" + sym + "," + shares + "," + c[2].trim() + "," + String.format(java.util.Locale.US, "%.2f", shares * par));
				return;
			}
		}
		StubServer.log("ch" + s.getChannelID() + " ARG: no capital of " + sym + " in capital.txt");
	}

	// ---------------------------------------------------------------- the checks

	/** The security of a (trustee/NVDR variant) symbol: SYMBOL, else the part before its '-'. */
	static State.Security security(State st, String symbol) {
		State.Security sec = st.bySymbol(symbol.trim().toUpperCase());
		int dash = symbol.indexOf('-');
		if (sec == null && dash > 0) sec = st.bySymbol(symbol.substring(0, dash).trim().toUpperCase());
		return sec;
	}

	/** A deal side of this firm: its account (blank for the other firm's side). */
	static class Side {
		String account = "", trustee = "";
		char accType = 'C';
	}

	/**
	 * Checks a deal of this user: returns {RTr code, text}. The accounts of this firm must be the
	 * trader's, the security known and not halted, the market open (also pre-close A and runoff C,
	 * as the screens allow), volume and price above zero; the seller must hold the shares and the
	 * buyer have the credit.
	 */
	static Object[] check(Session s, Side buy, Side sell, String symbol, long volume, double price) {
		State st = s.getState();
		State.User u = s.getUser();
		if (u == null || u.type == 'I') return new Object[] { new Integer(REFUSED), "Only a trader may report a put-through" };
		Side[] sides = { buy, sell };
		for (int i = 0; i < sides.length; i++) {
			String acc = sides[i].account.trim();
			if (acc.length() == 0) continue;
			State.Account a = st.account(acc);
			if (a == null || a.canEntry != 'Y' || !OrderStatusHandlers.mayWork(s, acc))
				return new Object[] { new Integer(REFUSED), "Invalid Account " + acc };
		}
		State.Security sec = security(st, symbol);
		if (sec == null) return new Object[] { new Integer(REFUSED), "Invalid Security " + symbol.trim() };
		if (sec.flag("halt") == 'H' || sec.status == 'H' || sec.status == 'S')
			return new Object[] { new Integer(REFUSED), "Security " + sec.symbol + " is halted" };
		char sc = st.marketValue("scCode", "O").charAt(0);
		if (sc != 'O' && sc != 'A' && sc != 'C') return new Object[] { new Integer(REFUSED), "Market is not open" };
		if (volume <= 0 || price <= 0) return new Object[] { new Integer(REFUSED), "Invalid volume or price" };
		Orders orders = Orders.of(st);
		boolean shares = true, credit = true;
		synchronized (orders) {
			if (sell.account.trim().length() > 0) shares = orders.sellable(sell.account.trim(), sec.symbol) >= volume;
			if (buy.account.trim().length() > 0) credit = orders.buyingPower(st.account(buy.account.trim())) + 1e-6 >= volume * price;
		}
		if (!shares && !credit) return new Object[] { new Integer(BOTH), "" };
		if (!shares) return new Object[] { new Integer(SELLER_SHARES), "" };
		if (!credit) return new Object[] { new Integer(BUYER_CREDIT), "" };
		return new Object[] { new Integer(OK), "" };
	}

	static long num(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dnum(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * ATr enterID,buyTrader,contra:6,buyCust:10,buyAccType,sellCust:10,sellAccType,symbol:20,volume,
	 * dealPrice:13,price:13,buyTrustee:2,sellTrustee:2 → RTr code[,text] (1 may send).
	 */
	static void check(Session s, Request r) throws Exception {
		String[] f = r.fields();
		Side buy = new Side(), sell = new Side();
		buy.account = OrderStatusHandlers.field(f, 3).trim();
		sell.account = OrderStatusHandlers.field(f, 5).trim();
		String symbol = OrderStatusHandlers.field(f, 7);
		long volume = num(OrderStatusHandlers.field(f, 8));
		double price = dnum(OrderStatusHandlers.field(f, 10));
		Object[] res = check(s, buy, sell, symbol, volume, price);
		int code = ((Integer) res[0]).intValue();
		StubServer.log("ch" + s.getChannelID() + " ATr " + sell.account + " -> " + buy.account + " " + symbol.trim() + " "
				+ volume + "@" + price + ": " + code + " " + res[1]);
		String text = (String) res[1];
		s.send("ORTr" + code + (text.length() > 0 ? "," + text : ""));
	}

	// ---------------------------------------------------------------- OFt / OGt deal

	static Orders.Order order(Side side, char buySell, String trader, String symbol, long volume, double price, char board,
			char serviceType, char kind, String remark) {
		Orders.Order o = new Orders.Order();
		o.account = side.account.trim();
		o.accType = side.accType;
		o.ttf = side.trustee.trim();
		o.side = buySell;
		o.symbol = symbol.trim().toUpperCase();
		o.volume = volume;
		o.price = price;
		o.board = board;
		o.serviceType = serviceType;
		o.trader = trader;
		o.putThrough = kind;
		o.remark = remark;
		return o;
	}

	/**
	 * OFt trader:10,buyAcc:10,buyAccType,sellAcc:10,sellAccType,symbol:20,volume:11,price:13,show:13,
	 * board,buyTrustee:2,sellTrustee:2,service,settlement,clientIP:15,controlKey:2,reportType:5;
	 * OGt trader:10,acc:10,accType,contraBroker:6,contraTrader:10,symbol:20,side,volume:11,price:13,
	 * show:13,board,trustee:2,service,settlement,clientIP:15,controlKey:2,reportType:5
	 * → OPt trader:10,dealNo:8,buyOrderNo:8,sellOrderNo (OGt: its order). A refused deal is only logged.
	 */
	static void deal(Session s, Request r, boolean oneFirm) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		String trader = f.next(10);
		Side buy = new Side(), sell = new Side();
		char side = ' ';
		String contra = "", symbol;
		if (oneFirm) {
			buy.account = f.next(10);
			buy.accType = f.ch();
			sell.account = f.next(10);
			sell.accType = f.ch();
			symbol = f.next(20);
		} else {
			Side own = new Side();
			own.account = f.next(10);
			own.accType = f.ch();
			contra = f.next(6).trim() + "/" + f.next(10).trim();
			symbol = f.next(20);
			side = f.ch();
			if (side == 'B') buy = own;
			else sell = own;
		}
		long volume = f.num(11);
		double price = dnum(f.next(13));
		f.next(13); // shown price
		char board = f.ch();
		if (oneFirm) {
			buy.trustee = f.next(2);
			sell.trustee = f.next(2);
		} else {
			(side == 'B' ? buy : sell).trustee = f.next(2);
		}
		char service = f.ch();
		String settlement = f.next(1);
		Orders orders = Orders.of(s.getState());
		Object[] res;
		long dealNo = 0;
		Orders.Order b = null, sl = null;
		synchronized (orders) {
			res = check(s, buy, sell, symbol, volume, price);
			if (((Integer) res[0]).intValue() == OK) {
				State.Security sec = security(s.getState(), symbol);
				String remark = oneFirm ? "put-through in the firm, T+" + settlement : "put-through with " + contra + ", T+" + settlement;
				char kind = oneFirm ? '1' : '2';
				if (buy.account.trim().length() > 0)
					b = order(buy, 'B', trader.trim(), sec.symbol, volume, price, board, service, kind, remark);
				if (sell.account.trim().length() > 0)
					sl = order(sell, 'S', trader.trim(), sec.symbol, volume, price, board, service, kind, remark);
				dealNo = orders.putThrough(b, sl, s.getUser());
			}
		}
		if (b == null && sl == null) {
			StubServer.log("ch" + s.getChannelID() + " " + r.type + " refused: " + res[0] + " " + res[1]);
			return;
		}
		// the last field is the sell order; for a one-sided deal (OGt) it is the deal's only order,
		// whatever its side (the screens show it as "Order No")
		long last = sl != null ? sl.orderNo : oneFirm ? 0 : b.orderNo;
		s.send("OOPt" + Wire.pad(trader, 10) + OrderHandlers.orderNo(dealNo) + OrderHandlers.orderNo(b == null ? 0 : b.orderNo)
				+ last);
	}
}
