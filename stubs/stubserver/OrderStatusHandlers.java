/*
 * Stand-in trading server: order maintenance and order status requests of the order application
 * (stands in for the real server's order enquiry and order change services). Works on the orders kept
 * by Orders (entered through OrderHandlers): the order lists A_A (R_A), ACe/ACt (RCe/RCt, after close),
 * ABV (RBV, by value) and A_B (R_B, admin), one order A_0 (R_0), cancel Oct/Oce/Ocv/Occ, change price
 * or volume Oot (Rot) / Oqt (Rqt), change account or NVDR flag Odt (Rdt) / Oht (Rht) / Out (Rut),
 * approve/disapprove Okt, the deals and history of one order, trades and confirmations.
 * Layouts follow the client's order_web request getMsg and reply parse code.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class OrderStatusHandlers {

	private OrderStatusHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OA_A", OrderStatusHandlers::orderList);
	}

	// ---------------------------------------------------------------- common

	/** The accounts a user may see: an investor his own, a trader those he works for. */
	static Vector visibleAccounts(Session s) {
		Vector v = new Vector();
		State.User u = s.getUser();
		if (u == null) return v;
		if (u.type == 'I') v.addElement(u.id);
		else v.addAll(u.accounts);
		return v;
	}

	static boolean mayWork(Session s, String acc) {
		Vector v = visibleAccounts(s);
		for (int i = 0; i < v.size(); i++) {
			if (((String) v.elementAt(i)).equalsIgnoreCase(acc.trim())) return true;
		}
		return false;
	}

	/**
	 * The order status as the client's status table names it (OrderStatusPanel): O open (also when
	 * partly matched), M matched, X cancelled, R rejected, A waiting approval, D disapproved; a changed
	 * order gets a C after it (OC, MC, XC).
	 */
	static String clientStatus(Orders.Order o) {
		String st = o.status;
		if (st.equals("A") || st.equals("D") || st.equals("R")) return st;
		String base = o.isOpen() ? "O" : o.cancelledVolume > 0 ? "X" : o.matchedVolume >= o.volume && o.volume > 0 ? "M" : st;
		if (changed(o) && base.length() == 1 && "OMX".indexOf(base) >= 0) base += "C";
		return base;
	}

	/**
	 * The record number of the client's order status table (qtv order status) for an order: 1 open,
	 * 2 partly matched, 3 matched, 4 waiting approval (the client shows code 4 as "A"), 5 rejected,
	 * 8 cancelled.
	 */
	static int statusCode(Orders.Order o) {
		String st = o.status;
		if (st.equals("A")) return 4;
		if (st.equals("R") || st.equals("D")) return 5;
		if (o.isOpen()) return o.matchedVolume > 0 ? 2 : 1;
		if (o.cancelledVolume > 0) return 8;
		return 3;
	}

	/** Changes made to orders (history): order number -> Vector of String[]{time, what, old, new, user}. */
	private static final Hashtable history = new Hashtable();

	static void addHistory(Orders.Order o, String what, String oldValue, String newValue, String user) {
		synchronized (history) {
			Vector v = (Vector) history.get(new Long(o.orderNo));
			if (v == null) history.put(new Long(o.orderNo), v = new Vector());
			v.addElement(new String[] { Orders.now("HHmmss"), what, oldValue, newValue, user == null ? "" : user });
		}
	}

	static Vector historyOf(long orderNo) {
		synchronized (history) {
			Vector v = (Vector) history.get(new Long(orderNo));
			return v == null ? new Vector() : (Vector) v.clone();
		}
	}

	static boolean changed(Orders.Order o) {
		Vector h = historyOf(o.orderNo);
		for (int i = 0; i < h.size(); i++) {
			if (!((String[]) h.elementAt(i))[1].equals("CANCEL")) return true;
		}
		return false;
	}

	/** The price as the client shows it: MP/ATO/ATC, or the limit price with the security's decimals. */
	static String priceText(State st, Orders.Order o) {
		if (o.priceType == 'M') return "MP";
		if (o.priceType == 'A') return "ATO";
		if (o.priceType == 'C') return "ATC";
		return number(st, o.symbol, o.price);
	}

	static String number(State st, String symbol, double price) {
		State.Security sec = st.bySymbol(symbol);
		int dec = sec == null ? 2 : Math.max(0, Math.min(sec.dec, sec.avgDec));
		return String.format(java.util.Locale.US, "%." + dec + "f", price);
	}

	static char ch(String s) {
		return s == null || s.length() == 0 ? ' ' : s.charAt(0);
	}

	static String field(String[] f, int i) {
		return i < f.length ? f[i] : "";
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dnum(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** Orders of the accounts the user may see, newest first, passing the filter. */
	static Vector select(Session s, OrderFilter flt) {
		Orders orders = Orders.of(s.getState());
		Vector all = orders.all();
		Vector v = new Vector();
		for (int i = all.size() - 1; i >= 0; i--) {
			Orders.Order o = (Orders.Order) all.elementAt(i);
			if (!mayWork(s, o.account)) continue;
			if (flt.accept(s.getState(), o)) v.addElement(o);
		}
		return v;
	}

	/** The filter fields common to the order lists. Blank fields do not filter. */
	static class OrderFilter {
		String account = "", symbol = "", price = "", status = "", enterID = "";
		String statusList = null;
		char side = ' ';
		long orderNo;
		/** Start the list at this order number (paging from an order, newest first). */
		long fromOrderNo;

		boolean accept(State st, Orders.Order o) {
			if (account.trim().length() > 0 && !o.account.equalsIgnoreCase(account.trim())) return false;
			if (symbol.trim().length() > 0 && !o.symbol.equalsIgnoreCase(symbol.trim())) return false;
			if (side != ' ' && side != o.side) return false;
			if (orderNo != 0 && o.orderNo != orderNo) return false;
			if (fromOrderNo != 0 && o.orderNo > fromOrderNo) return false;
			if (enterID.trim().length() > 0 && !o.trader.equalsIgnoreCase(enterID.trim())) return false;
			if (price.trim().length() > 0) {
				String p = price.trim().toUpperCase();
				double d = dnum(p);
				if (Double.isNaN(d) ? !priceText(st, o).equals(p) : o.priceType != ' ' || Math.abs(o.price - d) > 1e-9)
					return false;
			}
			String cs = clientStatus(o);
			if (statusList != null && statusList.trim().length() > 0) {
				String[] l = Request.split(statusList, '|');
				boolean in = false;
				for (int i = 0; i < l.length; i++) {
					if (l[i].trim().length() > 0 && l[i].trim().equalsIgnoreCase(cs)) in = true;
				}
				if (!in) return false;
			} else if (status.trim().length() > 0) {
				String f = status.trim();
				if (f.equals("o")) return o.isOpen(); // "open all"
				if (f.equalsIgnoreCase("CAO") || f.equalsIgnoreCase("CCO")) return o.isOpen(); // cancel pages
				if (!f.equalsIgnoreCase(cs)) return false;
			}
			return true;
		}
	}

	// ---------------------------------------------------------------- A_A order list

	/**
	 * A_A: type,orderNo_chk,traderID,requestNo,requestFlag,page,itemPerPage,enterID,orderNo,accID,
	 * stockSym,price,side,status,quote,putTrough,serviceType,[statusList|]\n,subBrk,... → R_A.
	 */
	static void orderList(Session s, Request r) throws Exception {
		String head = r.body;
		int nl = head.indexOf('\n');
		if (nl >= 0) head = head.substring(0, nl);
		String[] f = Request.split(head, ',');
		OrderFilter flt = new OrderFilter();
		String trader = field(f, 2).trim();
		long requestNo = num(field(f, 3));
		int page = (int) Math.max(1, num(field(f, 5)));
		int perPage = (int) Math.max(1, num(field(f, 6)));
		flt.enterID = field(f, 7);
		flt.orderNo = num(field(f, 8));
		flt.account = field(f, 9);
		flt.symbol = field(f, 10);
		flt.price = field(f, 11);
		flt.side = ch(field(f, 12));
		flt.status = field(f, 13);
		String list = field(f, 17);
		if (list.trim().length() > 0) flt.statusList = list;
		if (flt.orderNo == 0 && page == 1 && requestNo > 0) flt.fromOrderNo = requestNo;
		Vector v = select(s, flt);
		s.send("OR_A" + listReply(s.getState(), trader, v, page, perPage));
	}

	/** The R_A/R_B body: trader,page,lastPage,counter,refID,nextRequestNo,count then one block per order. */
	static String listReply(State st, String trader, Vector v, int page, int perPage) {
		int lastPage = Math.max(1, (v.size() + perPage - 1) / perPage);
		if (page > lastPage) page = lastPage;
		int from = (page - 1) * perPage, to = Math.min(v.size(), from + perPage);
		long next = to < v.size() ? ((Orders.Order) v.elementAt(to)).orderNo : 0;
		StringBuffer sb = new StringBuffer();
		sb.append(trader).append(',').append(page).append(',').append(lastPage).append(",E,0,").append(next).append(',')
				.append(to - from);
		for (int i = from; i < to; i++) {
			if (i > from) sb.append('*');
			sb.append(orderBlock(st, (Orders.Order) v.elementAt(i)));
		}
		return sb.toString();
	}

	/** One order of an R_A/R_B list, starting with its comma. */
	static String orderBlock(State st, Orders.Order o) {
		State.Account a = st.account(o.account);
		StringBuffer b = new StringBuffer();
		b.append(',').append(o.orderNo); // 1
		b.append(',').append(o.account); // 2
		b.append(',').append(o.side); // 3
		b.append(',').append(statusCode(o)); // 4
		b.append(',').append(o.symbol); // 5
		b.append(',').append(o.volume); // 6
		b.append(',').append(priceText(st, o)); // 7
		b.append(',').append(o.matchedVolume); // 8
		b.append(',').append(o.cancelledVolume); // 9
		b.append(',').append(o.publish); // 10
		b.append(',').append(o.trader); // 11 enter ID
		b.append(',').append(o.entryTime); // 12
		b.append(',').append(clientStatus(o)); // 13
		b.append(",N"); // 14 quote
		b.append(", "); // 15 put-through order type
		b.append(',').append(o.serviceType); // 16
		b.append(',').append(ch(o.ttf)); // 17 trustee
		b.append(',').append(o.ordType); // 18 order type
		b.append(',').append(Orders.of(st).firm()); // 19 broker
		b.append(",0"); // 20 broker order no
		b.append(',').append(o.condition); // 21
		b.append(',').append(o.board); // 22
		b.append(',').append(o.accType); // 23
		b.append(',').append(a == null ? 'I' : a.custType); // 24
		b.append(',').append(o.matchedVolume > 0 ? number(st, o.symbol, o.avgMatchedPrice()) : priceText(st, o)); // 25 deal price
		b.append(',').append(a == null ? "" : a.aoID); // 26
		b.append(',').append(o.status.equals("R") ? o.remark : ""); // 27 reject code
		b.append(',').append(o.publish); // 28 offer publish
		b.append(',').append(o.basketNo); // 29
		b.append(',').append(a == null ? "" : String.valueOf(a.branchID)); // 30
		b.append(','); // 31 CL order ID
		b.append(", "); // 32 SBL status
		b.append(",N"); // 33 outside order
		b.append(',').append(o.orderNo); // 34 market order no
		b.append(",N"); // 35 reversing
		b.append(',').append(o.gtdDate); // 36
		b.append(','); // 37 control key
		b.append(','); // end
		return b.toString();
	}
}
