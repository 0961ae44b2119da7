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
		d.register("OACe", (s, r) -> orderList(s, r, "RCe"));
		d.register("OACt", (s, r) -> orderList(s, r, "RCt"));
		d.register("OABV", (s, r) -> orderList(s, r, "RBV"));
		d.register("OA_B", (s, r) -> orderList(s, r, "R_B"));
		d.register("OC_B", (s, r) -> { });
		d.register("OC_A", (s, r) -> { }); // the list screen stops its request: nothing to stop here
		d.register("OA_0", OrderStatusHandlers::oneOrder);
		d.register("OOcv", OrderStatusHandlers::investorCancel);
		d.register("OOcc", OrderStatusHandlers::investorCancel);
		d.register("OOct", OrderStatusHandlers::traderCancel);
		d.register("OOce", OrderStatusHandlers::traderCancel);
		d.register("OOet", OrderStatusHandlers::cancelAll);
		d.register("OOot", (s, r) -> changePrice(s, r, false));
		d.register("OOqt", (s, r) -> changePrice(s, r, true));
		d.register("OOdt", (s, r) -> changeAccount(s, r, "Rdt"));
		d.register("OOut", (s, r) -> changeAccount(s, r, "Rut"));
		d.register("OOht", OrderStatusHandlers::changeTrusteePutThrough);
		d.register("OOkt", OrderStatusHandlers::approve);
		d.register("OOoe", (s, r) -> changeAfterClose(s, r, false));
		d.register("OOqe", (s, r) -> changeAfterClose(s, r, true));
		d.register("OAT2", OrderStatusHandlers::deals);
		d.register("OATi", OrderStatusHandlers::tradeBrowse);
		d.register("OATs", OrderStatusHandlers::confirmations);
		d.register("OA_4", OrderStatusHandlers::orderHistory);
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
	 * The record number of the client's order status table (order_status.txt, the client's
	 * OrderStatusTable codes) for an order: 2 open, 3 matched, 4 waiting approval (shown as "A"),
	 * 5 cancelled, 6 rejected or disapproved, 7 open and changed.
	 */
	static int statusCode(Orders.Order o) {
		String st = o.status;
		if (st.equals("A")) return 4;
		if (st.equals("R") || st.equals("D")) return 6;
		if (o.isOpen()) return changed(o) ? 7 : 2;
		if (o.cancelledVolume > 0) return 5;
		return 3;
	}

	/**
	 * The versions of the orders that were changed (history): order number -> Vector of Object[]
	 * {time, kind, user, volume (Long), price text, publish (Long), trustee, account}, oldest first. The
	 * order as entered is kept as kind NEW before its first change; kinds CHANGE, ACCOUNT, TTF, CANCEL,
	 * APPROVE, DISAPPROVE.
	 */
	private static final Hashtable history = new Hashtable();

	static Object[] version(State st, Orders.Order o, String time, String kind, String user) {
		return new Object[] { time, kind, user == null ? "" : user, new Long(o.volume), priceText(st, o), new Long(o.publish),
				o.ttf, o.account };
	}

	/** Keeps the order as it is now, before a change of that kind (call, then change it, then addHistory). */
	static void beforeChange(State st, Orders.Order o) {
		synchronized (history) {
			if (history.get(new Long(o.orderNo)) == null) {
				Vector v = new Vector();
				v.addElement(version(st, o, o.entryTime, "NEW", o.trader));
				history.put(new Long(o.orderNo), v);
			}
		}
	}

	/** Keeps the order as it is after a change of that kind. */
	static void addHistory(State st, Orders.Order o, String kind, String user) {
		synchronized (history) {
			beforeChange(st, o);
			((Vector) history.get(new Long(o.orderNo))).addElement(version(st, o, Orders.now("HHmmss"), kind, user));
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
			String kind = (String) ((Object[]) h.elementAt(i))[1];
			if (kind.equals("CHANGE") || kind.equals("ACCOUNT") || kind.equals("TTF")) return true;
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
		/** Put-through filter (A_A putTrough): '0' normal orders, '1' one-firm, '2' two-firm, '3' any put-through. */
		char putThrough = ' ';
		String statusList = null;
		char side = ' ';
		long orderNo;
		/** Start the list at this order number (paging from an order, newest first). */
		long fromOrderNo;

		boolean accept(State st, Orders.Order o) {
			if (account.trim().length() > 0 && !o.account.equalsIgnoreCase(account.trim())) return false;
			if (symbol.trim().length() > 0 && !o.symbol.equalsIgnoreCase(symbol.trim())) return false;
			if (side != ' ' && side != o.side) return false;
			if (putThrough == '0' ? o.putThrough != ' ' : putThrough == '3' ? o.putThrough == ' '
					: (putThrough == '1' || putThrough == '2') && o.putThrough != putThrough) return false;
			if (orderNo != 0 && o.orderNo != orderNo) return false;
			if (fromOrderNo != 0 && o.orderNo > fromOrderNo) return false;
			if (enterID.trim().length() > 0 && !entryID(o).equalsIgnoreCase(enterID.trim())) return false;
			if (price.trim().length() > 0 && dnum(price) != 0) { // 0 (or 0.0) asks for every price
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
		orderList(s, r, "R_A");
	}

	/**
	 * The list requests A_A (→ R_A) and, after the close, ACe/ACt (AT1 layout, the same fields →
	 * RCe/RCt: trader,page,lastPage,nextRequestNo,count and the same order blocks), and by value ABV
	 * (→ RBV, the RCe header; its blocks end with the order value and the matched volume); the admin
	 * list A_B is answered like A_A (R_B).
	 */
	static void orderList(Session s, Request r, String reply) throws Exception {
		String head = r.body;
		int nl = head.indexOf('\n');
		if (nl >= 0) head = head.substring(0, nl);
		String[] f = Request.split(head, ',');
		OrderFilter flt = new OrderFilter();
		String trader = field(f, 2).trim();
		// the client cuts an ID longer than its 4-character field to nothing, but pairs an RBV with
		// its request by the whole ID: a trader's own ID
		if (trader.length() == 0 && s.getUser() != null && s.getUser().type == 'T') trader = s.getUser().id;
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
		flt.putThrough = ch(field(f, 15));
		String list = field(f, 17);
		if (list.trim().length() > 0) flt.statusList = list;
		if (flt.orderNo == 0 && page == 1 && requestNo > 0) flt.fromOrderNo = requestNo;
		Vector v = select(s, flt);
		StubServer.log("ch" + s.getChannelID() + " " + r.type + " " + r.toString().substring(4) + " -> " + v.size() + " orders");
		String body = listReply(s.getState(), trader, v, page, perPage, reply.equals("RBV"));
		if (!reply.equals("R_A") && !reply.equals("R_B")) body = body.replaceFirst(",E,0,", ","); // RT1 header: no counter, no refID
		if (v.isEmpty() && reply.startsWith("RC")) body += ",0,"; // RCe/RCt read the first block's field 0 even with none
		s.send("O" + reply + body);
	}

	/** The R_A/R_B body: trader,page,lastPage,counter,refID,nextRequestNo,count then one block per order. */
	static String listReply(State st, String trader, Vector v, int page, int perPage, boolean byValue) {
		int lastPage = Math.max(1, (v.size() + perPage - 1) / perPage);
		if (page > lastPage) page = lastPage;
		int from = (page - 1) * perPage, to = Math.min(v.size(), from + perPage);
		long next = to < v.size() ? ((Orders.Order) v.elementAt(to)).orderNo : 0;
		StringBuffer sb = new StringBuffer();
		sb.append(trader).append(',').append(page).append(',').append(lastPage).append(",E,0,").append(next).append(',')
				.append(to - from);
		for (int i = from; i < to; i++) {
			if (i > from) sb.append('*');
			Orders.Order o = (Orders.Order) v.elementAt(i);
			String b = orderBlock(st, o);
			// by value: the order value and the matched volume in place of the control key
			if (byValue) b = b.substring(0, b.length() - 2) + "," + number(st, o.symbol, o.volume * (o.priceType == ' ' ? o.price : 0)) + "," + o.matchedVolume + ",";
			sb.append(b);
		}
		return sb.toString();
	}

	/**
	 * The enter ID of an order as the lists carry it: at most four characters (the list panels pad it
	 * to four), the last four of the user ID that entered it (TRADER0002 gives 0002).
	 */
	static String entryID(Orders.Order o) {
		return o.trader.substring(Math.max(0, o.trader.length() - 4));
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
		b.append(',').append(entryID(o)); // 11 enter ID
		b.append(',').append(o.entryTime); // 12
		b.append(',').append(Wire.pad(clientStatus(o), 3)); // 13 (3 chars, as the client's status codes)
		b.append(",N"); // 14 quote
		b.append(',').append(o.putThrough != ' ' ? 'P' : ' '); // 15 order type: P put-through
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

	// ---------------------------------------------------------------- A_0 one order

	/** An order the user may work on, or null. */
	static Orders.Order visibleOrder(Session s, long orderNo) {
		Orders.Order o = Orders.of(s.getState()).get(orderNo);
		return o != null && mayWork(s, o.account) ? o : null;
	}

	/**
	 * A_0 section,searchFlag,trader,orderNo,custID,accType → R_0 orderNo,custID,accType,broker,symbol,
	 * side,volume,publish,showPrice,matched,status,board,life,condition,accName\n,price(scaled),quote,
	 * trustee,shortSell,publish,serviceType,enterID,orderTime,orderType,statusSBL,outside. Order number 0
	 * when there is no such order of that account.
	 */
	static void oneOrder(Session s, Request r) throws Exception {
		String[] f = r.fields();
		State st = s.getState();
		Orders.Order o = null;
		if (field(f, 1).trim().equals("1") || field(f, 1).trim().equals("2")) {
			o = visibleOrder(s, num(field(f, 3)));
			String cust = field(f, 1).trim().equals("1") ? field(f, 4).trim() : "";
			if (o != null && cust.length() > 0 && !cust.equalsIgnoreCase(o.account)) o = null;
		}
		if (o == null) {
			s.send("OR_00");
			return;
		}
		State.Account a = st.account(o.account);
		State.Security sec = st.bySymbol(o.symbol);
		StringBuffer b = new StringBuffer("OR_0");
		b.append(o.orderNo).append(',').append(o.account).append(',').append(o.accType).append(',')
				.append(Orders.of(st).firm()).append(',').append(o.symbol).append(',').append(o.side).append(',')
				.append(o.volume).append(',').append(o.publish).append(',').append(priceText(st, o)).append(',')
				.append(o.matchedVolume).append(',').append(Wire.pad(clientStatus(o), 3)).append(',').append(o.board).append(',')
				.append(o.condition == ' ' ? 'D' : o.condition).append(',').append(o.condition).append(',')
				.append(a == null ? "" : a.name).append("\n,")
				.append(sec == null ? 0 : sec.scaled(o.priceType == ' ' ? o.price : 0)).append(",N,").append(ch(o.ttf))
				.append(',').append(o.ordType).append(',').append(o.publish).append(',').append(o.serviceType).append(',')
				.append(o.trader).append(',').append(o.entryTime).append(",0, ,N");
		s.send(b.toString());
	}

	// ---------------------------------------------------------------- cancel

	/**
	 * Refuses an action. An investor gets the code as an ERR message (the client shows its text from
	 * the error table); the client's ERR handling is for investors only (it takes the user as an
	 * InvestorUser), so a trader's refused action is only logged and his order lists show it unchanged.
	 */
	static void refuse(Session s, String what, String code) throws Exception {
		StubServer.log("ch" + s.getChannelID() + " " + what + " refused: " + code);
		if (s.getUser() != null && s.getUser().type == 'I') s.send("OERR" + code);
	}

	/** Cancels an order of an account the user may work on; returns the refusal code or null. */
	static String cancel(Session s, long orderNo) {
		Orders orders = Orders.of(s.getState());
		synchronized (orders) {
			Orders.Order o = visibleOrder(s, orderNo);
			if (o == null) return Orders.NOT_FOUND;
			String err = orders.cancel(orderNo, s.getUser().id);
			if (err == null) {
				addHistory(s.getState(), o, "CANCEL", s.getUser().id);
				StubServer.log("ch" + s.getChannelID() + " cancelled " + o);
			}
			return err;
		}
	}

	/** Ocv/Occ acc:10,accType,orderNo:8,service,sendFlag,clientIP:15,PIN:10,side,symbol:20,url. */
	static void investorCancel(Session s, Request r) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		String acc = f.next(10).trim();
		f.ch();
		long orderNo = f.num(8);
		f.ch();
		f.ch();
		f.next(15);
		String pin = f.next(10);
		State.User u = s.getUser();
		if (u == null || !acc.equalsIgnoreCase(u.id)) {
			refuse(s, r.type, Orders.ACCOUNT);
			return;
		}
		if (u.pin.length() > 0 && !OrderHandlers.pinMatches(s, pin, u.pin)) {
			refuse(s, r.type, Orders.PIN_WRONG);
			return;
		}
		Orders.Order o = visibleOrder(s, orderNo);
		String err = o == null || !o.account.equalsIgnoreCase(acc) ? Orders.NOT_FOUND : cancel(s, orderNo);
		if (err != null) refuse(s, r.type, err);
	}

	/** Oct/Oce trader:10,orderNo:8,service,sendFlag,clientIP:15,password,... (the trader is logged in). */
	static void traderCancel(Session s, Request r) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		f.next(10);
		long orderNo = f.num(8);
		String err = cancel(s, orderNo);
		if (err != null) refuse(s, r.type, err);
	}

	/**
	 * Oet trader:10,acc:10,symbol:20,price:13,side,serviceType:20,url:15,entryID:4,flag: cancels every
	 * open order of the user's accounts that matches the account, symbol, price and side given (blank
	 * ones do not filter). None to cancel is refused as E0009.
	 */
	static void cancelAll(Session s, Request r) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		f.next(10);
		OrderFilter flt = new OrderFilter();
		flt.account = f.next(10);
		flt.symbol = f.next(20);
		flt.price = f.next(13);
		flt.side = f.ch();
		flt.status = "o";
		Vector v = select(s, flt);
		int n = 0;
		for (int i = 0; i < v.size(); i++) {
			if (cancel(s, ((Orders.Order) v.elementAt(i)).orderNo) == null) n++;
		}
		StubServer.log("ch" + s.getChannelID() + " Oet cancelled " + n + " orders");
		if (n == 0) refuse(s, r.type, Orders.NOT_FOUND);
	}

	// ---------------------------------------------------------------- change price / volume

	/** The text of an error code from the error table (error_codes.txt), or the code. */
	static String errorText(State st, String code) {
		for (int i = 0; i < st.errorCodes.size(); i++) {
			String[] r = (String[]) st.errorCodes.elementAt(i);
			if (r[0].equalsIgnoreCase(code)) return r[1];
		}
		return code;
	}

	/**
	 * Whether an order may be changed to this volume (total, 0 keeps it) and limit price (NaN keeps
	 * it): the refusal code, or null. The same rules as Orders.change, plus the tick size and, for a
	 * buy, the credit the bigger order needs.
	 */
	static String checkChange(State st, Orders.Order o, long vol, double price) {
		if (o == null) return Orders.NOT_FOUND;
		if (!o.isOpen() || o.priceType != ' ') return Orders.CANNOT_CHANGE;
		State.Security sec = st.bySymbol(o.symbol);
		if (sec == null) return Orders.SYMBOL;
		long v = vol > 0 ? vol : o.volume;
		double p = Double.isNaN(price) || price <= 0 ? o.price : price;
		if (v <= o.matchedVolume || v % sec.boardLot != 0) return Orders.VOLUME;
		if (p > sec.ceiling + 1e-9 || p < sec.floor - 1e-9) return Orders.PRICE;
		Orders orders = Orders.of(st);
		double steps = p / orders.tick(p);
		if (Math.abs(steps - Math.round(steps)) > 1e-6) return Orders.PRICE;
		if (o.isBuy()) {
			State.Account a = st.account(o.account);
			double more = (v - o.matchedVolume - o.cancelledVolume) * p - o.remaining() * o.price;
			if (a != null && more > orders.buyingPower(a) + 1e-6) return Orders.CREDIT;
		}
		return null;
	}

	/** Changes an order and keeps its history; returns the refusal code or null. */
	static String applyChange(Session s, Orders.Order o, long vol, double price, long publish) {
		String err = change(s.getState(), o, vol, price, publish, s.getUser().id);
		if (err == null) StubServer.log("ch" + s.getChannelID() + " changed " + o);
		return err;
	}

	/**
	 * Changes the volume (total, 0 keeps it), limit price (NaN keeps it) and publish volume (-1 keeps
	 * it) of an order for a user and keeps the change in its history; returns the refusal code or null.
	 */
	public static String change(State st, Orders.Order o, long vol, double price, long publish, String user) {
		Orders orders = Orders.of(st);
		synchronized (orders) {
			String err = checkChange(st, o, vol, price);
			if (err != null) return err;
			beforeChange(st, o);
			err = orders.change(o.orderNo, vol, Double.isNaN(price) ? 0 : price, user);
			if (err != null) return err;
			if (publish >= 0 && publish <= o.volume) o.publish = publish;
			addHistory(st, o, "CHANGE", user);
			return null;
		}
	}

	/**
	 * Oot trader:10,orderNo:8,price:13,volume:8,publish:8,board,service,PIN:10,acc:10,trustee:2,check,...
	 * (Oqt has showPrice:13 after the price). check '0' asks whether the change may be made: Rot/Rqt code
	 * 1 yes (the client then sends it again with check '1'), 0 no with the reason; check '1' makes it
	 * (a refusal then comes as ERR).
	 */
	static void changePrice(Session s, Request r, boolean preTrade) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		String trader = f.next(10);
		long orderNo = f.num(8);
		double price = dnum(f.next(13).replace(",", "").trim());
		if (preTrade) f.next(13);
		long vol = f.num(8);
		long publish = f.num(8);
		f.ch();
		f.ch();
		String pin = f.next(10);
		f.next(10);
		f.next(2);
		char check = f.ch();
		State st = s.getState();
		State.User u = s.getUser();
		Orders.Order o = visibleOrder(s, orderNo);
		String err = null;
		if (u != null && u.type == 'I' && u.pin.length() > 0 && !OrderHandlers.pinMatches(s, pin, u.pin)) err = Orders.PIN_WRONG;
		if (err == null) err = check == '1' ? applyChange(s, o, vol, price, publish) : checkChange(st, o, vol, price);
		String reply = preTrade ? "ORqt" + Wire.pad(trader.trim(), 10) + OrderHandlers.orderNo(orderNo) : "ORot";
		if (check == '1') {
			if (err != null) refuse(s, r.type, err);
		} else if (err == null) {
			s.send(reply + "1");
		} else {
			StubServer.log("ch" + s.getChannelID() + " " + r.type + " refused: " + err);
			s.send(reply + "0" + (preTrade ? "" : ",") + errorText(st, err));
		}
	}

	// ---------------------------------------------------------------- one order: deals and history

	/** One page of a list: {from, to, page, lastPage}. */
	static int[] page(int size, int page, int perPage) {
		perPage = Math.max(1, perPage);
		int last = Math.max(1, (size + perPage - 1) / perPage);
		page = Math.min(Math.max(1, page), last);
		int from = (page - 1) * perPage;
		return new int[] { from, Math.min(size, from + perPage), page, last };
	}

	/**
	 * AT2 orderNo,page,itemPerPage → RT2 subtype 1: orderNo,time,condition,approvalNo,enterID,cancelID,
	 * five credits (x100),expireDate,orderToken,prevOrderToken,timeOfEntry,apiUser,page,lastPage,count,
	 * {dealNo,volume,price,contraFirm,time,matchID}..., aoID,custName\n,approveTime,cancelTime,changeTime,
	 * confirmTime,changeID,remark.
	 */
	static void deals(Session s, Request r) throws Exception {
		String[] f = r.fields();
		State st = s.getState();
		Orders.Order o = visibleOrder(s, num(field(f, 0)));
		if (o == null) {
			StubServer.log("ch" + s.getChannelID() + " AT2 for an unknown order " + field(f, 0));
			s.send("ORT21,0");
			return;
		}
		Vector ds = (Vector) o.deals.clone();
		int[] pg = page(ds.size(), (int) num(field(f, 1)), (int) num(field(f, 2)));
		State.Account a = st.account(o.account);
		String changeTime = "0", changeID = "";
		Vector h = historyOf(o.orderNo);
		for (int i = 0; i < h.size(); i++) {
			Object[] v = (Object[]) h.elementAt(i);
			if (v[1].equals("CHANGE") || v[1].equals("ACCOUNT") || v[1].equals("TTF")) {
				changeTime = (String) v[0];
				changeID = (String) v[2];
			}
		}
		StringBuffer b = new StringBuffer("ORT21,");
		b.append(o.orderNo).append(',').append(o.entryTime).append(',').append(o.condition).append(",,").append(o.trader)
				.append(',').append(o.cancelID).append(",0,0,0,0,").append(Math.round(o.matchedValue * 100)).append(',')
				.append(o.gtdDate).append(",,,").append(o.entryDate).append('-').append(o.entryTime).append(".000000,,")
				.append(pg[2]).append(',').append(pg[3]).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			Orders.Deal d = (Orders.Deal) ds.elementAt(i);
			b.append(',').append(d.dealNo).append(',').append(d.volume).append(',').append(number(st, o.symbol, d.price))
					.append(",0,").append(d.time).append(',').append(d.dealNo);
		}
		b.append(',').append(a == null ? "" : a.aoID).append(',').append(a == null ? "" : a.name).append("\n,0,")
				.append(o.cancelTime.length() == 0 ? "0" : o.cancelTime).append(',').append(changeTime).append(',')
				.append(o.entryTime).append(',').append(changeID).append(',').append(o.remark);
		s.send(b.toString());
	}

	/**
	 * A_4 trader,orderNo,page,itemPerPage → R_4 trader,orderNo,page,totalPage,count, then per version
	 * *,time,enterID,AO,publish,trustee,volume,price,custType,account,clearingMember,orderToken.
	 */
	static void orderHistory(Session s, Request r) throws Exception {
		String[] f = r.fields();
		State st = s.getState();
		String trader = field(f, 0);
		Orders.Order o = visibleOrder(s, num(field(f, 1)));
		Vector h = new Vector();
		if (o != null) {
			Vector all = historyOf(o.orderNo);
			for (int i = 0; i < all.size(); i++) {
				String kind = (String) ((Object[]) all.elementAt(i))[1];
				if (!kind.equals("CANCEL") && !kind.endsWith("APPROVE")) h.addElement(all.elementAt(i));
			}
			if (h.size() == 0) h.addElement(version(st, o, o.entryTime, "NEW", o.trader));
		}
		int[] pg = page(h.size(), (int) num(field(f, 2)), (int) num(field(f, 3)));
		StringBuffer b = new StringBuffer("OR_4");
		b.append(trader).append(',').append(o == null ? 0 : o.orderNo).append(',').append(pg[2]).append(',').append(pg[3])
				.append(',').append(pg[1] - pg[0]).append(',');
		for (int i = pg[0]; i < pg[1]; i++) {
			Object[] v = (Object[]) h.elementAt(i);
			State.Account a = st.account((String) v[7]);
			b.append("*,").append(v[0]).append(',').append(v[2]).append(',').append(a == null ? "" : a.aoID).append(',')
					.append(v[5]).append(',').append(ch((String) v[6])).append(',').append(v[3]).append(',').append(v[4])
					.append(',').append(a == null ? 'I' : a.custType).append(',').append(v[7]).append(",,").append(i + 1);
		}
		s.send(b.toString());
	}

	// ---------------------------------------------------------------- change account / NVDR flag

	/**
	 * Whether an open order may move to another account of the user and/or take another trustee
	 * (NVDR) flag: the refusal code, or null. The new account needs the credit (buy) or the shares
	 * (sell) of the order's open rest.
	 */
	static String checkMove(Session s, Orders.Order o, String acc, String ttf) {
		State st = s.getState();
		if (o == null) return Orders.NOT_FOUND;
		if (!o.isOpen()) return Orders.CANNOT_CHANGE;
		State.Account a = st.account(acc);
		if (a == null || a.canEntry != 'Y' || !mayWork(s, acc)) return Orders.ACCOUNT;
		if (a.id.equalsIgnoreCase(o.account) && ttf.equals(o.ttf)) return Orders.CANNOT_CHANGE;
		if (!a.id.equalsIgnoreCase(o.account)) {
			Orders orders = Orders.of(st);
			if (o.isBuy()) {
				if (o.remaining() * o.price > orders.buyingPower(a) + 1e-6) return Orders.CREDIT;
			} else if (!o.isShortSell() && o.remaining() > orders.sellable(a.id, o.symbol)) {
				return Orders.SHARES;
			}
		}
		return null;
	}

	/** Moves an order to the account and trustee flag, keeping the change in its history. */
	static String move(Session s, Orders.Order o, String acc, char accType, String ttf) {
		State st = s.getState();
		Orders orders = Orders.of(st);
		synchronized (orders) {
			String err = checkMove(s, o, acc, ttf);
			if (err != null) return err;
			beforeChange(st, o);
			boolean accChange = !o.account.equalsIgnoreCase(acc);
			o.account = st.account(acc).id;
			if (accType != ' ' && accType != 0) o.accType = accType;
			o.ttf = ttf;
			addHistory(st, o, accChange ? "ACCOUNT" : "TTF", s.getUser().id);
			StubServer.log("ch" + s.getChannelID() + " moved " + o + " (trustee " + ttf + ")");
			return null;
		}
	}

	/**
	 * Odt/Out trader:10,orderNo:8,acc:10,accType,trustee:2,symbol:20,side,price:13,volume:9,subBrk:10,
	 * force,... force '0' asks: Rdt/Rut trader:10,orderNo:8,result (1 may, 0 not) and the reason; force
	 * '1' moves the order (a refusal then comes as ERR).
	 */
	static void changeAccount(Session s, Request r, String reply) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		String trader = f.next(10);
		long orderNo = f.num(8);
		String acc = f.next(10).trim();
		char accType = f.ch();
		String ttf = f.next(2).trim();
		f.next(20);
		f.ch();
		f.next(13);
		f.next(9);
		f.next(10);
		char force = f.ch();
		StubServer.log("ch" + s.getChannelID() + " " + r.type + " order " + orderNo + " to " + acc + " trustee '" + ttf + "' force " + force);
		Orders.Order o = visibleOrder(s, orderNo);
		if (o != null && acc.length() == 0) acc = o.account;
		if (force == '1') {
			String err = move(s, o, acc, accType, ttf);
			if (err != null) refuse(s, r.type, err);
			return;
		}
		String err = checkMove(s, o, acc, ttf);
		String head = "O" + reply + Wire.pad(trader.trim(), 10) + OrderHandlers.orderNo(orderNo);
		if (err != null) StubServer.log("ch" + s.getChannelID() + " " + r.type + " refused: " + err);
		s.send(err == null ? head + "1" : head + "0" + errorText(s.getState(), err));
	}

	/** Oht force,trader,orderNo,acc,trustee,side,symbol,url (put-through) → Rht trader,orderNo,result,text. */
	static void changeTrusteePutThrough(Session s, Request r) throws Exception {
		String[] f = r.fields();
		char force = ch(field(f, 0));
		String trader = field(f, 1).trim();
		long orderNo = num(field(f, 2));
		Orders.Order o = visibleOrder(s, orderNo);
		String acc = field(f, 3).trim().length() > 0 ? field(f, 3).trim() : (o == null ? "" : o.account);
		String ttf = field(f, 4).trim();
		String err = force == '1' ? move(s, o, acc, ' ', ttf) : checkMove(s, o, acc, ttf);
		if (force == '1') {
			if (err != null) refuse(s, r.type, err);
			return;
		}
		s.send("ORht" + trader + "," + orderNo + "," + (err == null ? "1," : "0," + errorText(s.getState(), err)));
	}

	// ---------------------------------------------------------------- trades and confirmations

	/** The deals of the orders the user may see that pass the filter, in time order. */
	static Vector dealsOf(Session s, OrderFilter flt) {
		Orders orders = Orders.of(s.getState());
		Vector v = new Vector();
		synchronized (orders) {
			for (int i = 0; i < orders.deals.size(); i++) {
				Orders.Deal d = (Orders.Deal) orders.deals.elementAt(i);
				Orders.Order o = orders.get(d.orderNo);
				if (o != null && mayWork(s, o.account) && flt.accept(s.getState(), o)) v.addElement(d);
			}
		}
		return v;
	}

	/**
	 * One entry of an RTi list with its one deal: symbol,orderNo,...,dealCount,volume,price x100,time,contra,dealNo,status.
	 * A BUY or SELL summary goes to the account type C column of the panel, the TOTAL (side blank) to its TOTAL column.
	 */
	static String tradeEntry(Orders.Order o, String symbol, char side, long volume, long price100, String time, long dealNo) {
		return "," + symbol + "," + (o == null ? 0 : o.orderNo) + "," + (o == null ? "" : o.entryTime) + ",," + side + ","
				+ (o == null ? ' ' : o.ordType) + "," + (o != null ? o.accType : side == ' ' ? ' ' : 'C') + "," + (o == null ? ' ' : ch(o.ttf)) + ", ,1,"
				+ volume + "," + price100 + "," + time + ",0," + dealNo + ",M";
	}

	/**
	 * ATi acc:10,trader,page,itemPerPage,symbol:20,subAccount:10,totalNo → RTi acc:10,trader,name (50
	 * chars),page,lastPage,count,dataFlag then one entry per deal of the page and the BUY and SELL
	 * summaries (with a symbol: volume and average price x100; without: the value, then the TOTAL).
	 */
	static void tradeBrowse(Session s, Request r) throws Exception {
		String[] f = r.fields();
		State st = s.getState();
		String acc = field(f, 0).trim();
		OrderFilter flt = new OrderFilter();
		flt.account = acc;
		flt.symbol = field(f, 4);
		boolean bySymbol = flt.symbol.trim().length() > 0;
		Vector ds = acc.length() > 0 && mayWork(s, acc) ? dealsOf(s, flt) : new Vector();
		int[] pg = page(ds.size(), (int) num(field(f, 2)), (int) num(field(f, 3)));
		Orders orders = Orders.of(st);
		StringBuffer rows = new StringBuffer();
		long[] vol = new long[2];
		double[] val = new double[2];
		for (int i = 0; i < ds.size(); i++) {
			Orders.Deal d = (Orders.Deal) ds.elementAt(i);
			int k = d.side == 'B' ? 0 : 1;
			vol[k] += d.volume;
			val[k] += d.volume * d.price;
			if (i >= pg[0] && i < pg[1])
				rows.append(tradeEntry(orders.get(d.orderNo), d.symbol, d.side, d.volume, Math.round(d.price * 100), d.time, d.dealNo));
		}
		int n = pg[1] - pg[0];
		String[] sum = { "BUY", "SELL" };
		for (int k = 0; k < 2; k++) {
			if (vol[k] == 0) continue;
			rows.append(tradeEntry(null, sum[k], sum[k].charAt(0), bySymbol ? vol[k] : Math.round(val[k]), Math.round(val[k] * 100 / vol[k]), "", 0));
			n++;
		}
		// with a symbol the panel has only the BUY and SELL lines
		if (ds.size() > 0 && !bySymbol) {
			rows.append(tradeEntry(null, "TOTAL", ' ', Math.round(val[0] + val[1]), Math.round((val[0] + val[1]) * 100), "", 0));
			n++;
		}
		State.Account a = st.account(acc);
		String name = Wire.pad(a == null ? "" : a.name.replace(',', ' '), 50);
		s.send("ORTi" + Wire.pad(acc, 10) + "," + s.getUser().id + "," + name + "," + pg[2] + "," + pg[3] + "," + n + ",0" + rows);
	}

	/**
	 * ATs page,linePerPage,trader,orderNo,brokerNo,custNo,accType,stockNo,symbol,price,view → RTs
	 * page,nPage,count then per deal orderNo,confirmNo,brokerOrderNo,broker,contraBroker,side,symbol,
	 * volume,price x100,time,account,accType,trader,marketOrderNo.
	 */
	static void confirmations(Session s, Request r) throws Exception {
		String[] f = r.fields();
		State st = s.getState();
		OrderFilter flt = new OrderFilter();
		flt.orderNo = num(field(f, 3));
		flt.account = field(f, 5);
		flt.symbol = field(f, 8);
		flt.price = field(f, 9);
		Vector ds = dealsOf(s, flt);
		StubServer.log("ch" + s.getChannelID() + " ATs " + r.body + " -> " + ds.size() + " deals");
		int[] pg = page(ds.size(), (int) num(field(f, 0)), (int) num(field(f, 1)));
		Orders orders = Orders.of(st);
		StringBuffer b = new StringBuffer("ORTs");
		b.append(pg[2]).append(',').append(pg[3]).append(',').append(pg[1] - pg[0]);
		for (int i = pg[0]; i < pg[1]; i++) {
			Orders.Deal d = (Orders.Deal) ds.elementAt(i);
			Orders.Order o = orders.get(d.orderNo);
			b.append(',').append(d.orderNo).append(',').append(d.dealNo).append(",0,").append(orders.firm()).append(",0,")
					.append(d.side).append(',').append(d.symbol).append(',').append(d.volume).append(',')
					.append(Math.round(d.price * 100)).append(',').append(d.time).append(',').append(d.account).append(',')
					.append(o.accType).append(',').append(o.trader).append(',').append(d.orderNo);
		}
		s.send(b.toString());
	}

	// ---------------------------------------------------------------- approve / disapprove

	/**
	 * Okt trader:10,orderNo:8,acc:10,appFlag (A approve, D disapprove),volume:9,price:6,accType,
	 * terminal:6,trustee:2: the supervisor's answer to an order waiting for approval. Only a user
	 * who may approve (users.txt canApprove Y) may answer; a refusal comes as ERR.
	 */
	static void approve(Session s, Request r) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		f.next(10);
		long orderNo = f.num(8);
		f.next(10);
		char flag = f.ch();
		State.User u = s.getUser();
		Orders.Order o = visibleOrder(s, orderNo);
		String err;
		if (u == null || u.canApprove != 'Y') err = Orders.ACCOUNT;
		else if (o == null) err = Orders.NOT_FOUND;
		else if (flag != 'A' && flag != 'D') err = Orders.CANNOT_CHANGE;
		else err = Orders.of(s.getState()).approve(orderNo, flag == 'A', u.id);
		if (err != null) {
			refuse(s, r.type, err);
			return;
		}
		addHistory(s.getState(), o, flag == 'A' ? "APPROVE" : "DISAPPROVE", u.id);
		StubServer.log("ch" + s.getChannelID() + (flag == 'A' ? " approved " : " disapproved ") + o);
	}

	// ---------------------------------------------------------------- change after close

	/**
	 * Ooe trader:10,orderNo:8,symbol:20,side,volume:8,price:13,acc:10,trustee:2,ordType,board,service,
	 * url:15,publish:8 and Oqe (showPrice:13 after the price; accType before the publish): the change of
	 * an order after the close, made at once. Oqe is answered with Rqe trader:10,orderNo:8,result (1
	 * done, 0 refused) and the reason; a refused Ooe comes as ERR (investors).
	 */
	static void changeAfterClose(Session s, Request r, boolean preTrade) throws Exception {
		OrderHandlers.Fields f = new OrderHandlers.Fields(r.body);
		String trader = f.next(10);
		long orderNo = f.num(8);
		f.next(20);
		f.ch();
		long vol = f.num(8);
		double price = dnum(f.next(13).replace(",", "").trim());
		if (preTrade) f.next(13);
		f.next(10);
		f.next(2);
		f.ch();
		f.ch();
		f.ch();
		if (preTrade) f.ch();
		else f.next(15);
		long publish = f.num(8);
		Orders.Order o = visibleOrder(s, orderNo);
		String err = o == null ? Orders.NOT_FOUND : applyChange(s, o, vol, price, publish);
		if (preTrade) {
			String head = "ORqe" + Wire.pad(trader.trim(), 10) + OrderHandlers.orderNo(orderNo);
			s.send(err == null ? head + "1" : head + "0" + errorText(s.getState(), err));
		} else if (err != null) {
			refuse(s, r.type, err);
		}
	}
}
