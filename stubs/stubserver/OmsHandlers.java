/*
 * Stand-in trading server: client instructions of the order management system (OMS). A trader
 * keeps a client's instruction (account, side, stock, volume, price condition, due date), edits or
 * cancels it, writes a note on it and adds his orders to it or takes them out; the instruction
 * list shows what the orders of an instruction did. Instruction list AT8 -> RT8 (answered again to
 * the sessions that asked when an instruction changes), edit check AA1 -> RA1, instruction entry
 * Oin -> Rin, notes Ano -> Rno and Ono, orders in and out of an instruction Omv (flag I / O).
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class OmsHandlers {

	/** One client instruction. */
	public static class Instruction {
		/** 12 characters: instruction flag (S entered here, I from the OMS, E from FIX), 3 zeros, 8 digits. */
		public String no = "";
		public char flag = 'S', instPlace = 'S', tradingPlace = 'S', changeBoard = 'N', caseFlag = ' ';
		public String account = "", symbol = "", ttf = "", condPrice = "LMT", dueDate = "", enterID = "";
		public char side = 'B';
		public long reqVolume;
		public double reqPrice;
		/** O open, X cancelled (F when its orders matched all of it). */
		public char close = 'O';
		public boolean edited;
		public String userNote = "", tradingNote = "";
		/** Order numbers (Long) of the orders keyed for it. */
		public Vector orders = new Vector();
	}

	/** Instructions of a state, in entry order. */
	static class Store {
		final Vector all = new Vector();
		long next = 1;
	}

	private static final Hashtable stores = new Hashtable();

	private OmsHandlers() {
	}

	static synchronized Store of(State st) {
		Store s = (Store) stores.get(st);
		if (s == null) stores.put(st, s = new Store());
		return s;
	}

	/** The instruction of that number, or null. */
	public static Instruction instruction(State st, String no) {
		Store s = of(st);
		synchronized (s) {
			for (int i = 0; i < s.all.size(); i++) {
				Instruction x = (Instruction) s.all.elementAt(i);
				if (x.no.equalsIgnoreCase(no.trim())) return x;
			}
		}
		return null;
	}

	/** All instructions kept (a copy, entry order). */
	public static Vector instructions(State st) {
		Store s = of(st);
		synchronized (s) {
			return (Vector) s.all.clone();
		}
	}

	public static void register(Dispatcher d) {
		d.register("OAT8", OmsHandlers::list);
		d.register("OAA1", OmsHandlers::editCheck);
		d.register("OOin", OmsHandlers::enter);
		d.register("OAno", OmsHandlers::notes);
		d.register("OOno", OmsHandlers::saveNote);
		d.register("OOmv", OmsHandlers::moveOrder);
	}

	// ---------------------------------------------------------------- what the orders did

	/** {keyed volume, matched volume, open volume, matched value} of the instruction's orders. */
	static double[] totals(State st, Instruction x) {
		double[] t = new double[4];
		Orders orders = Orders.of(st);
		for (int i = 0; i < x.orders.size(); i++) {
			Orders.Order o = orders.get(((Long) x.orders.elementAt(i)).longValue());
			if (o == null) continue;
			t[0] += o.volume - o.cancelledVolume;
			t[1] += o.matchedVolume;
			t[2] += o.remaining() > 0 && o.isOpen() ? o.remaining() : 0;
			t[3] += o.matchedValue;
		}
		return t;
	}

	static char closeOf(State st, Instruction x) {
		if (x.close == 'O' && x.reqVolume > 0 && totals(st, x)[1] >= x.reqVolume) return 'F';
		return x.close;
	}

	/** The instruction that holds an order, or null. */
	static Instruction holding(State st, long orderNo) {
		Vector v = instructions(st);
		for (int i = 0; i < v.size(); i++) {
			Instruction x = (Instruction) v.elementAt(i);
			if (x.orders.contains(new Long(orderNo))) return x;
		}
		return null;
	}

	// ---------------------------------------------------------------- AT8 / RT8

	/**
	 * AT8 trader,account:10,side,symbol:20,enterID:4,view,page,itemPerPage,requestNo,requestFlag ->
	 * RT8&lt;trader&gt;,page,totalPages,nextRequestNo,prevRequestNo,count then per instruction
	 * ,*,instrNo,account,side,stock,ttf,reqVol,close,condPrice,price,dueDate,case,avg,lockVol,match,
	 * unmatch,accMatch,enterID,edited,accountChanged,renewed,instPlace,tradingPlace,changeBoard,
	 * noteFlag,noteText. The instructions of the accounts the user works for, newest first. The
	 * session's last AT8 is kept and answered again when an instruction changes.
	 */
	static void list(Session s, Request r) throws Exception {
		s.setAttribute("omsAT8", r);
		answerList(s, r);
	}

	static void answerList(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String trader = OrderStatusHandlers.field(f, 0).trim();
		String acc = OrderStatusHandlers.field(f, 1).trim();
		String side = OrderStatusHandlers.field(f, 2).trim();
		String symbol = OrderStatusHandlers.field(f, 3).trim();
		String enter = OrderStatusHandlers.field(f, 4).trim();
		String view = OrderStatusHandlers.field(f, 5).trim();
		int page = (int) Math.max(1, OrderStatusHandlers.num(OrderStatusHandlers.field(f, 6)));
		int per = (int) OrderStatusHandlers.num(OrderStatusHandlers.field(f, 7));
		if (per <= 0) per = 6;
		State st = s.getState();
		Vector all = instructions(st), shown = new Vector();
		for (int i = all.size() - 1; i >= 0; i--) {
			Instruction x = (Instruction) all.elementAt(i);
			if (!OrderStatusHandlers.mayWork(s, x.account)) continue;
			if (acc.length() > 0 && !x.account.equalsIgnoreCase(acc)) continue;
			if (side.length() > 0 && x.side != side.charAt(0)) continue;
			if (symbol.length() > 0 && !x.symbol.equalsIgnoreCase(symbol)) continue;
			if (enter.length() > 0 && !x.enterID.toUpperCase().startsWith(enter.toUpperCase())) continue;
			if (view.length() > 0 && x.flag != view.charAt(0)) continue;
			shown.addElement(x);
		}
		int pages = Math.max(1, (shown.size() + per - 1) / per);
		page = Math.min(page, pages);
		int from = (page - 1) * per, to = Math.min(shown.size(), from + per);
		StringBuffer b = new StringBuffer("ORT8").append(trader).append(',').append(page).append(',').append(pages)
				.append(',').append(to).append(',').append(Math.max(0, from - per)).append(',').append(to - from);
		for (int i = from; i < to; i++) {
			Instruction x = (Instruction) shown.elementAt(i);
			double[] t = totals(st, x);
			State.Security sec = st.bySymbol(x.symbol);
			String note = x.userNote.replace(',', ' ').replace('*', ' ').trim();
			b.append(",*,").append(x.no).append(',').append(x.account).append(',').append(x.side).append(',')
					.append(x.symbol).append(',').append(x.ttf).append(',').append(x.reqVolume).append(',')
					.append(closeOf(st, x)).append(',').append(x.condPrice).append(',').append(price(sec, x.reqPrice))
					.append(',').append(x.dueDate).append(',').append(x.caseFlag).append(',')
					.append(price(sec, t[1] > 0 ? t[3] / t[1] : 0)).append(',').append((long) t[0]).append(',')
					.append((long) t[1]).append(',').append((long) t[2]).append(',').append((long) t[1]).append(',')
					.append(x.enterID).append(',').append(x.edited ? 'Y' : 'N').append(",N,N,").append(x.instPlace)
					.append(',').append(x.tradingPlace).append(',').append(x.changeBoard).append(',')
					.append(x.userNote.length() + x.tradingNote.length() > 0 ? 'Y' : 'N').append(',').append(note);
		}
		s.send(b.toString());
	}

	static String price(State.Security sec, double p) {
		return String.format(java.util.Locale.US, "%." + (sec == null ? 2 : sec.dec) + "f", p);
	}

	/** Answers the kept AT8 of every session again (after an instruction or its orders changed). */
	static void changed(Session from) {
		Vector v = from.getServer().sessions();
		for (int i = 0; i < v.size(); i++) {
			Session s = (Session) v.elementAt(i);
			Request r = (Request) s.getAttribute("omsAT8");
			if (r == null) continue;
			try {
				answerList(s, r);
			} catch (Exception e) {
				StubServer.log("ch" + s.getChannelID() + " RT8 not sent: " + e.getMessage());
			}
		}
	}

	// ---------------------------------------------------------------- AA1 / Oin

	/**
	 * AA1 instrNo,enterID -> RA1&lt;instrNo:12&gt;,enterID,result,detail: 0 the instruction may be
	 * edited, 1 it may not (the detail says why).
	 */
	static void editCheck(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String no = OrderStatusHandlers.field(f, 0).trim();
		Instruction x = instruction(s.getState(), no);
		String why = x == null || !OrderStatusHandlers.mayWork(s, x.account) ? "Instruction not found"
				: closeOf(s.getState(), x) != 'O' ? "Instruction is closed" : null;
		s.send("ORA1" + Wire.pad(no, 12) + "," + OrderStatusHandlers.field(f, 1).trim() + "," + (why == null ? "0,"
				: "1," + why));
	}

	/**
	 * Oin flag,instPlace,tradingPlace,instrNo,account:10,side,market,symbol,trustee:2,reqVolume,
	 * condPrice,avgPrice,dueDate:8,case,enterID,changeBoard,endFlag -> Rin&lt;flag&gt;,instrNo,symbol,
	 * result,detail (result 0000 done). Flags: S a new instruction, C edit, W cancel, M the trader
	 * is about to edit it (nothing changes).
	 */
	static void enter(Session s, Request r) throws Exception {
		String[] f = r.fields();
		char flag = ch(OrderStatusHandlers.field(f, 0));
		String no = OrderStatusHandlers.field(f, 3).trim();
		String account = OrderStatusHandlers.field(f, 4).trim();
		char side = ch(OrderStatusHandlers.field(f, 5));
		String symbol = OrderStatusHandlers.field(f, 7).trim();
		long vol = OrderStatusHandlers.num(OrderStatusHandlers.field(f, 9));
		String cond = OrderStatusHandlers.field(f, 10).trim();
		double price = OrderStatusHandlers.dnum(OrderStatusHandlers.field(f, 11).replace(",", "").trim());
		State st = s.getState();
		String err = null;
		Instruction x = null;
		if (flag == 'S') {
			State.Security sec = st.bySymbol(symbol);
			if (!OrderStatusHandlers.mayWork(s, account) || st.account(account) == null) err = "Invalid Account";
			else if (sec == null) err = "Invalid Stock";
			else if (side != 'B' && side != 'S') err = "Invalid Side";
			else if (vol <= 0 || vol % sec.boardLot != 0) err = "Invalid Volume";
			else if (needsPrice(cond) && price <= 0) err = "Invalid Price";
			if (err == null) {
				x = new Instruction();
				Store store = of(st);
				synchronized (store) {
					x.no = "S000" + String.format("%08d", store.next++);
					store.all.addElement(x);
				}
				x.account = account;
				x.side = side;
				x.symbol = sec.symbol;
				x.ttf = OrderStatusHandlers.field(f, 8).trim();
				x.enterID = OrderStatusHandlers.field(f, 14).trim();
				x.instPlace = ch(OrderStatusHandlers.field(f, 1));
				x.tradingPlace = ch(OrderStatusHandlers.field(f, 2));
				set(x, vol, cond, price, f);
				no = x.no;
			}
		} else {
			x = instruction(st, no);
			if (x == null || !OrderStatusHandlers.mayWork(s, x.account)) err = "Instruction not found";
			else if (flag == 'M') err = null;
			else if (closeOf(st, x) != 'O') err = "Instruction is closed";
			else if (flag == 'W') x.close = 'X';
			else if (flag == 'C') {
				if (vol <= 0 || vol < totals(st, x)[1]) err = "Invalid Volume";
				else if (!OrderStatusHandlers.mayWork(s, account)) err = "Invalid Account";
				else {
					x.account = account;
					set(x, vol, cond, price, f);
					x.edited = true;
				}
			} else err = "Invalid Instruction Flag";
		}
		StubServer.log("ch" + s.getChannelID() + " instruction " + flag + " " + no + (err == null ? " done" : " refused: " + err));
		s.send("ORin" + flag + "," + no + "," + symbol + "," + (err == null ? "0000," : "9999," + err));
		if (err == null && flag != 'M') changed(s);
	}

	static boolean needsPrice(String cond) {
		return cond.equalsIgnoreCase("LMT") || cond.equalsIgnoreCase("LOB");
	}

	static void set(Instruction x, long vol, String cond, double price, String[] f) {
		x.reqVolume = vol;
		x.condPrice = cond.length() == 0 ? "LMT" : cond;
		x.reqPrice = needsPrice(x.condPrice) ? price : 0;
		x.dueDate = OrderStatusHandlers.field(f, 12).trim();
		x.caseFlag = ch(OrderStatusHandlers.field(f, 13));
		x.changeBoard = ch(OrderStatusHandlers.field(f, 15)) == 'Y' ? 'Y' : 'N';
	}

	static char ch(String s) {
		return s.length() == 0 ? ' ' : s.charAt(0);
	}

	// ---------------------------------------------------------------- notes

	/**
	 * Ano trader,instrNo -> Rno&lt;trader:4&gt;,&lt;instrNo:12&gt;,noteFlag,&lt;tradingNote:120&gt;,&lt;userNote:120&gt;
	 * (the client reads the notes at fixed places).
	 */
	static void notes(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String trader = OrderStatusHandlers.field(f, 0).trim();
		String no = OrderStatusHandlers.field(f, 1).trim();
		Instruction x = instruction(s.getState(), no);
		if (x == null || !OrderStatusHandlers.mayWork(s, x.account)) {
			StubServer.log("ch" + s.getChannelID() + " Ano: no instruction " + no);
			return;
		}
		s.send("ORno" + Wire.pad(trader, 4) + "," + Wire.pad(x.no, 12) + ","
				+ (x.userNote.length() + x.tradingNote.length() > 0 ? 'Y' : 'N') + "," + Wire.pad(x.tradingNote, 120) + ","
				+ Wire.pad(x.userNote, 120));
	}

	/** Ono N,instrNo,account,trader,userNote: keeps the trader's note on the instruction (no reply). */
	static void saveNote(Session s, Request r) throws Exception {
		String b = r.body;
		String[] f = r.fields();
		String no = OrderStatusHandlers.field(f, 1).trim();
		Instruction x = instruction(s.getState(), no);
		if (x == null || !OrderStatusHandlers.mayWork(s, x.account)) {
			StubServer.log("ch" + s.getChannelID() + " Ono refused: no instruction " + no);
			return;
		}
		// the note is the rest after the fourth comma (it may hold commas itself)
		int at = -1;
		for (int i = 0; i < 4 && (at = b.indexOf(',', at + 1)) >= 0; i++) {
		}
		x.userNote = at < 0 ? "" : b.substring(at + 1).trim();
		StubServer.log("ch" + s.getChannelID() + " note on " + no + ": " + x.userNote);
		changed(s);
	}

	// ---------------------------------------------------------------- Omv

	/**
	 * Omv instPlace,tradingPlace,flag,instrNo,orderNo,account:10,trader,serviceType: flag I adds an
	 * open or matched order of the instruction's account, side and stock to it; O takes an order out
	 * of it. No reply: a refusal is logged and the list stays as it was.
	 */
	static void moveOrder(Session s, Request r) throws Exception {
		String[] f = r.fields();
		char flag = ch(OrderStatusHandlers.field(f, 2));
		String no = OrderStatusHandlers.field(f, 3).trim();
		long orderNo = OrderStatusHandlers.num(OrderStatusHandlers.field(f, 4));
		State st = s.getState();
		Instruction x = instruction(st, no);
		Orders.Order o = OrderStatusHandlers.visibleOrder(s, orderNo);
		Long key = new Long(orderNo);
		String err = null;
		if (x == null || !OrderStatusHandlers.mayWork(s, x.account)) err = "no instruction " + no;
		else if (o == null) err = "no order " + orderNo;
		else if (flag == 'I') {
			Instruction in = holding(st, orderNo);
			if (in != null) err = "order " + orderNo + " is in instruction " + in.no;
			else if (closeOf(st, x) != 'O') err = "instruction closed";
			else if (!o.account.equalsIgnoreCase(x.account) || o.side != x.side || !o.symbol.equalsIgnoreCase(x.symbol))
				err = "order " + orderNo + " is not of the instruction's account, side and stock";
			else if (o.status.equals("R") || o.status.equals("D")) err = "order " + orderNo + " was rejected";
			else x.orders.addElement(key);
		} else if (flag == 'O') {
			if (!x.orders.removeElement(key)) err = "order " + orderNo + " is not in instruction " + no;
		} else err = "flag " + flag;
		StubServer.log("ch" + s.getChannelID() + " Omv " + flag + " " + no + " order " + orderNo
				+ (err == null ? " done" : " refused: " + err));
		if (err == null) changed(s);
	}
}
