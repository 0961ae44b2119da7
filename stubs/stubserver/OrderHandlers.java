/*
 * Stand-in trading server: order entry requests of the order application (stands in for the real
 * server's order gateway). New orders from investors (Oav, Oac in the ATC period, Oiv/Oic with pre-trade
 * risk) and traders (Oat, Oae, Oit/Oie) are checked and placed through Orders (the order store shared
 * with the maintenance and credit handlers) and answered with the reply the request names
 * (Obv/Obc/Riv/Ric, Obt/Obe/Rit/Rie): reason F0000 and the order number, or the refusal code the client
 * looks up in its error table (error_codes.txt); an order that waits for approval (Orders.place) carries
 * the approval part (approval()). Also A_1 (sellable volume, local/foreign) -> R_1.
 * Layouts follow the client's order_web request getMsg and reply parse code.
 */
package stubserver;

public class OrderHandlers {

	public static final String ACCEPTED = "F0000";
	/**
	 * An order answer leaves after this many milliseconds, as from a real gateway: the order screens
	 * show "Sending order, waiting" after they send, and an answer that came before it would be
	 * overwritten by that text.
	 */
	static final int REPLY_DELAY_MS = 200;

	private OrderHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OOav", (s, r) -> investorOrder(s, r, false));
		d.register("OOac", (s, r) -> investorOrder(s, r, false));
		d.register("OOiv", (s, r) -> investorOrder(s, r, true));
		d.register("OOic", (s, r) -> investorOrder(s, r, true));
		d.register("OOat", (s, r) -> traderOrder(s, r, false));
		d.register("OOae", (s, r) -> traderOrder(s, r, false));
		d.register("OOit", (s, r) -> traderOrder(s, r, true));
		d.register("OOie", (s, r) -> traderOrder(s, r, true));
		d.register("OA_1", OrderHandlers::sellable);
	}

	/** Reads fixed-width fields of a request body one after another. */
	static class Fields {
		final String body;
		int pos;

		Fields(String body) {
			this.body = body;
		}

		String next(int width) {
			int from = Math.min(pos, body.length()), to = Math.min(pos + width, body.length());
			pos += width;
			return body.substring(from, to);
		}

		char ch() {
			String v = next(1);
			return v.length() == 0 ? ' ' : v.charAt(0);
		}

		long num(int width) {
			try {
				return Long.parseLong(next(width).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	/** The order part common to every new-order request, from the account on. Returns the PIN/password. */
	static String readOrder(Fields f, Orders.Order o) {
		o.account = f.next(10).trim();
		o.accType = f.ch();
		o.symbol = f.next(20).trim().toUpperCase();
		o.side = f.ch();
		o.board = f.ch();
		String show = f.next(13).trim().toUpperCase();
		String price = f.next(13).trim();
		o.volume = f.num(8);
		o.publish = f.num(8);
		o.condition = f.ch();
		o.ttf = f.next(2).trim();
		o.ordType = f.ch();
		o.serviceType = f.ch();
		f.next(4); // broker
		f.next(1); // send flag
		f.next(15); // client IP
		String pwd = f.next(10);
		if (show.startsWith("MP")) o.priceType = 'M';
		else if (show.startsWith("ATO")) o.priceType = 'A';
		else if (show.startsWith("ATC")) o.priceType = 'C';
		else o.priceType = ' ';
		try {
			o.price = Double.parseDouble(price.length() > 0 ? price : show);
		} catch (NumberFormatException e) {
			o.price = 0;
		}
		return pwd;
	}

	/**
	 * The good-till date of an order as ddMMyyyy, as the order lists and the order detail read it
	 * back (day, month, then the year). The good-till entry panel sends it coded: day 1-9 or A-V
	 * (10-31), month A-L, two-digit year ("HL26" is 17 Dec 2026); the order objects of the other
	 * screens send ddMMyyyy.
	 */
	static String gtdDate(String v) {
		v = v.trim();
		if (v.length() == 4) {
			char d = v.charAt(0), m = v.charAt(1);
			int day = d >= '1' && d <= '9' ? d - '0' : d - 'A' + 10;
			int month = m - 'A' + 1;
			return (day < 10 ? "0" : "") + day + (month < 10 ? "0" : "") + month + "20" + v.substring(2);
		}
		return v;
	}

	/** True when the PIN sent (as typed, or encoded like the login's) is the user's. */
	static boolean pinMatches(Session s, String sent, String stored) {
		if (sent == null) return false;
		if (sent.trim().equals(stored.trim())) return true;
		try {
			return LoginHandlers.matches(s, sent.trim(), stored);
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Checks and places an order; returns {reason code, order number}. */
	static Object[] enter(Session s, Orders.Order o, String pin, boolean checkPin) throws InterruptedException {
		Thread.sleep(REPLY_DELAY_MS);
		State.User u = s.getUser();
		Orders orders = Orders.of(s.getState());
		if (u == null) return new Object[] { Orders.ACCOUNT, new Long(0) };
		String err;
		synchronized (orders) {
			if (checkPin && u.pin.length() > 0 && !pinMatches(s, pin, u.pin)) {
				err = Orders.PIN_WRONG;
			} else {
				err = orders.check(o, u, null, false);
			}
			if (err == null) orders.place(o, u);
		}
		if (err == null) {
			bookChanged();
			return new Object[] { ACCEPTED, new Long(o.orderNo) };
		}
		StubServer.log("ch" + s.getChannelID() + " order refused " + err + ": " + o);
		return new Object[] { err, new Long(0) };
	}

	/** Live market subscriptions of every session see the new book, last price and trades. */
	static void bookChanged() {
		Feeds.refresh(new String[] { "00", "01", "02", "O1", "13", "14", "1C", "28", "08", "1E", "1A", "1B", "1F" });
	}

	/**
	 * The approval part of an order reply: flag 0, or for an order waiting for approval flag 1,
	 * approver (the account's officer):4, short volume:8, value above the account's maximum per
	 * order:12, override (1 when the user may approve it himself, users.txt canApprove).
	 */
	static String approval(Session s, Orders.Order o) {
		if (!o.status.equals("A")) return "0";
		State.Account a = s.getState().account(o.account);
		return "1" + Wire.pad(a.aoID, 4) + "00000000" + String.format(java.util.Locale.US, "%12.2f", Orders.of(s.getState()).overMaximum(o))
				+ (s.getUser().canApprove == 'Y' ? '1' : '0');
	}

	static String orderNo(long n) {
		String v = n == 0 ? "" : String.valueOf(n);
		StringBuffer b = new StringBuffer();
		for (int i = v.length(); i < 8; i++) b.append(' ');
		return b.append(v).toString();
	}

	/** Oav/Oac/Oiv/Oic: acc:10,... → Obv/Obc: acc:10,orderNo:8,reason:5,approval,panel:2 (Riv/Ric: panel first). */
	static void investorOrder(Session s, Request r, boolean preTrade) throws Exception {
		Fields f = new Fields(r.body);
		Orders.Order o = new Orders.Order();
		o.afterClose = r.type.equals("Oac") || r.type.equals("Oic"); // the ATC/after-close messages
		String pin = readOrder(f, o);
		f.next(5); // basket
		f.next(1); // special order flag
		long panel = f.num(2);
		long gtdDays = f.num(4);
		if (preTrade) {
			f.next(64); // refno
			f.next(20); // channel
			f.next(1); // local cut foreign style
		}
		f.next(1); // decrease foreign
		o.gtdDate = gtdDate(f.next(8));
		if (o.gtdDate.length() == 0 && gtdDays > 0) o.remark = "GTD " + gtdDays + " days";
		Object[] res = enter(s, o, pin, true);
		String reason = (String) res[0];
		long no = ((Long) res[1]).longValue();
		String p = (panel < 10 ? "0" : "") + panel;
		String reply = r.type.equals("Oac") ? "Obc" : r.type.equals("Oiv") ? "Riv" : r.type.equals("Oic") ? "Ric" : "Obv";
		String acc = Wire.pad(o.account, 10);
		boolean ol = reason.startsWith("OL");
		if (preTrade) {
			s.send("O" + reply + p + acc + orderNo(no) + reason + (ol ? "" : approval(s, o)));
		} else {
			s.send("O" + reply + acc + orderNo(no) + reason + (ol ? "" : approval(s, o)) + p);
		}
	}

	/** Oat/Oae/Oit/Oie: trader:10,acc:10,... → Obt/Obe/Rit/Rie: trader:10,orderNo:8,reason:5,approval. */
	static void traderOrder(Session s, Request r, boolean preTrade) throws Exception {
		Fields f = new Fields(r.body);
		String trader = f.next(10).trim();
		Orders.Order o = new Orders.Order();
		o.afterClose = r.type.equals("Oae") || r.type.equals("Oie");
		readOrder(f, o);
		if (r.type.equals("Oat") || r.type.equals("Oit")) f.next(1); // decrease foreign
		o.basketNo = f.next(5).trim();
		f.next(1); // special order flag
		f.num(4); // GTD days
		if (preTrade) {
			f.next(64);
			f.next(20);
			f.next(1);
		}
		o.gtdDate = gtdDate(f.next(8));
		o.trader = trader;
		Object[] res = enter(s, o, null, false);
		String reply = r.type.equals("Oae") ? "Obe" : r.type.equals("Oit") ? "Rit" : r.type.equals("Oie") ? "Rie" : "Obt";
		s.send("O" + reply + Wire.pad(trader, 10) + orderNo(((Long) res[1]).longValue()) + res[0] + approval(s, o));
	}

	/** A_1 acc:10,symbol:20 → R_1 acc,flag,name\n,,branch,subAcc,custType,accType,symbol,availVol,foreignSymbol,foreignAvailVol. */
	static void sellable(Session s, Request r) throws Exception {
		String[] f = Request.split(r.body, ',');
		String acc = f[0].trim();
		String sym = f.length > 1 ? f[1].trim().toUpperCase() : "";
		State.Account a = s.getState().account(acc);
		if (a == null) {
			s.send("OR_1" + acc + ",N");
			return;
		}
		long avail = Orders.of(s.getState()).sellable(a.id, sym);
		// The foreign board twin of a symbol is SYMBOL-F; foreign-held shares are not kept apart here.
		s.send("OR_1" + a.id + ",Y," + a.name + "\n,," + a.branchID + "," + a.subAcc + "," + a.custType + "," + a.accType
				+ "," + sym + "," + avail + "," + sym + "-F,0");
	}
}
