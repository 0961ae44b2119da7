/*
 * Stand-in trading server: conditional orders (stands in for the real server's condition engine): stop,
 * bracket, trailing stop and when/till-date orders are entered with Oco (answered OCO) and cancelled
 * with Ocx (answered OCX); they are kept in Orders.conditions (Orders.ConditionOrder). The list of a
 * user's conditions is asked with ACO (answered RCO) and one condition's entry/cancel detail with AEC
 * (answered REC). OCO/OCX replies are '|'-separated: type|account|Y or N|error code|condition number.
 * The error codes are the client's
 * condition table (ConditionOrderControl): 1 unknown error, 3 account not found, 4 condition not
 * found, 5 trigger data not stored (a price outside the floor and ceiling), 7 invalid account type,
 * 8 invalid password.
 */
package stubserver;

import java.util.Vector;

public class ConditionHandlers {

	static final String ERR_UNKNOWN = "1", ERR_ACCOUNT = "3", ERR_NOT_FOUND = "4", ERR_TRIGGER_DATA = "5",
			ERR_ACC_TYPE = "7", ERR_PASSWORD = "8";

	/** The condition number and error code of the last cancel refused (what the client's OCX reply carried). */
	public static volatile String lastCancelRefused = "";

	private ConditionHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OOco", ConditionHandlers::enter);
		d.register("OOCO", ConditionHandlers::enter);
		d.register("OOcx", ConditionHandlers::cancel);
		d.register("OOCX", ConditionHandlers::cancel);
		d.register("OACO", ConditionHandlers::list);
		d.register("OAEC", ConditionHandlers::detail);
	}

	static double num(String s) {
		try {
			return Double.parseDouble(s.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Oco |acc|enterID|service|broker|symbol|accType|board|side|shortSale|price|volume|publish|trustee|expire
	 * |type|trigger values (comma list by type)|PIN → OCO|acc|Y or N|error|condition number.
	 */
	static void enter(Session s, Request r) throws Exception {
		String[] f = Request.split(r.body, '|');
		int p = f.length > 0 && f[0].length() == 0 ? 1 : 0; // the body starts with the separator
		String[] v = new String[17];
		for (int i = 0; i < v.length; i++) v[i] = p + i < f.length ? f[p + i] : "";
		Thread.sleep(OrderHandlers.REPLY_DELAY_MS);
		Orders.ConditionOrder c = new Orders.ConditionOrder();
		Orders.Order o = c.order;
		o.account = v[0].trim();
		c.trader = v[1].trim();
		o.serviceType = v[2].length() > 0 ? v[2].charAt(0) : ' ';
		o.symbol = v[4].trim().toUpperCase();
		o.accType = v[5].length() > 0 ? v[5].charAt(0) : 'C';
		o.board = v[6].trim().length() > 0 ? v[6].trim().charAt(0) : 'M';
		o.side = v[7].trim().length() > 0 ? v[7].trim().charAt(0) : 'B';
		o.ordType = v[8].length() > 0 ? v[8].charAt(0) : ' ';
		String price = v[9].trim().toUpperCase();
		if (price.startsWith("MP")) o.priceType = 'M';
		else if (price.startsWith("ATO")) o.priceType = 'A';
		else if (price.startsWith("ATC")) o.priceType = 'C';
		else o.price = num(price);
		o.volume = (long) num(v[10]);
		o.publish = (long) num(v[11]);
		o.ttf = v[12].trim();
		c.expireDate = v[13].trim();
		c.type = v[14].trim().length() > 0 ? v[14].trim().charAt(0) : ' ';
		String[] t = Request.split(v[15], ',');
		switch (c.type) {
		case 'S':
			c.triggerSymbol = t[0].trim();
			c.triggerCon = t.length > 1 ? t[1].trim() : "";
			c.triggerPrice = t.length > 2 ? num(t[2]) : 0;
			c.triggerPeriod = t.length > 3 ? t[3].trim() : "";
			break;
		case 'B':
			c.lowerPrice = num(t[0]);
			c.upperPrice = t.length > 1 ? num(t[1]) : 0;
			break;
		case 'T':
			c.triggerSymbol = t[0].trim();
			c.triggerAmount = t.length > 1 ? num(t[1]) : 0;
			c.triggerUnit = t.length > 2 ? t[2].trim() : "";
			c.triggerFlag = t.length > 3 ? t[3].trim() : "";
			break;
		case 'G':
			c.triggerDate = t[0].trim();
			c.triggerSession = t.length > 1 ? t[1].trim() : "";
			break;
		case 'D':
			c.triggerDate = t[0].trim();
			c.triggerTime = t.length > 1 ? t[1].trim() : "";
			break;
		default:
			break;
		}
		String err = check(s, c, v[16]);
		if (err == null) {
			Orders orders = Orders.of(s.getState());
			synchronized (orders) {
				c.conditionNo = orders.nextConditionNo();
				c.entryDate = s.getState().tradeDate();
				c.entryTime = Orders.now("HHmmss");
				if (c.trader.length() == 0 && s.getUser() != null) c.trader = s.getUser().id;
				orders.conditions.addElement(c);
			}
			StubServer.log("condition " + c.conditionNo + " (" + c.type + ") kept: " + o);
			s.send("OOCO|" + o.account + "|Y||" + c.conditionNo);
		} else {
			StubServer.log("condition refused " + err + ": " + o);
			s.send("OOCO|" + o.account + "|N|" + err + "|");
		}
	}

	/** The checks of a new condition: the user's account, the PIN of an investor, the stock, lot and price limits. */
	static String check(Session s, Orders.ConditionOrder c, String pin) {
		State.User u = s.getUser();
		State st = s.getState();
		State.Account a = st.account(c.order.account);
		if (u == null || a == null) return ERR_ACCOUNT;
		if (u.type == 'I' ? !u.id.equalsIgnoreCase(a.id) : !u.accounts.contains(a.id)) return ERR_ACC_TYPE;
		if (u.type == 'I' && u.pin.length() > 0 && !OrderHandlers.pinMatches(s, pin, u.pin)) return ERR_PASSWORD;
		State.Security sec = st.bySymbol(c.order.symbol);
		if (sec == null || c.order.volume <= 0 || c.order.volume % sec.boardLot != 0) return ERR_UNKNOWN;
		if (c.order.priceType == ' ' && (c.order.price > sec.ceiling + 1e-9 || c.order.price < sec.floor - 1e-9)) {
			return ERR_TRIGGER_DATA;
		}
		return null;
	}

	/** Ocx |conditionNo|acc|enterID|service|PIN → OCX|acc|Y or N|error|condition number. */
	static void cancel(Session s, Request r) throws Exception {
		String[] f = Request.split(r.body, '|');
		int p = f.length > 0 && f[0].length() == 0 ? 1 : 0;
		String no = p < f.length ? f[p].trim() : "";
		String acc = p + 1 < f.length ? f[p + 1].trim() : "";
		String pin = p + 4 < f.length ? f[p + 4] : "";
		Thread.sleep(OrderHandlers.REPLY_DELAY_MS);
		State.User u = s.getUser();
		Orders orders = Orders.of(s.getState());
		String err = null;
		Orders.ConditionOrder c = null;
		try {
			c = orders.condition(Long.parseLong(no));
		} catch (NumberFormatException e) {
			c = null;
		}
		if (c == null || !c.status.equals("O")) err = ERR_NOT_FOUND;
		else if (u == null || (u.type == 'I' ? !u.id.equalsIgnoreCase(c.order.account) : !u.accounts.contains(c.order.account)))
			err = ERR_ACCOUNT;
		else if (u.type == 'I' && u.pin.length() > 0 && !OrderHandlers.pinMatches(s, pin, u.pin)) err = ERR_PASSWORD;
		if (err == null) {
			synchronized (orders) {
				c.status = "X";
				c.cancelID = u.id;
				c.cancelDate = s.getState().tradeDate();
				c.cancelTime = Orders.now("HHmmss");
			}
			s.send("OOCX|" + (acc.length() > 0 ? acc : c.order.account) + "|Y||" + c.conditionNo);
		} else {
			StubServer.log("condition cancel refused " + err + ": " + no);
			lastCancelRefused = no + ":" + err;
			s.send("OOCX|" + acc + "|N|" + err + "|" + no);
		}
	}

	/** Whether the user may see the condition: an investor his own account's, a trader those of his accounts. */
	static boolean mine(State.User u, Orders.ConditionOrder c) {
		if (u == null) return false;
		return u.type == 'I' ? u.id.equalsIgnoreCase(c.order.account) : u.accounts.contains(c.order.account);
	}

	static boolean given(String f) {
		return f.trim().length() > 0 && !f.trim().equals("0");
	}

	/**
	 * ACO |enterID|page|linePerPage|requestFlag|requestNo|conditionID|ownerEnterID|accID|symbol|conditionType
	 * |side|status|orderNo → RCO|enterID|page|last page|last page (next request no.)|line count, then per
	 * condition: conditionID|acc|symbol|side|price|volume|publish|TTF|OT|expire|enterID|entry date|entry
	 * time|cancelID|cancel date|cancel time|status|order no.|type|activate date|activate time|trigger
	 * values (comma list by type)|end tag. Blank (or 0) filters match everything; pages count from 1.
	 */
	static void list(Session s, Request r) throws Exception {
		String[] f = Request.split(r.body, '|');
		int p = f.length > 0 && f[0].length() == 0 ? 1 : 0;
		String[] v = new String[14];
		for (int i = 0; i < v.length; i++) v[i] = p + i < f.length ? f[p + i].trim() : "";
		State.User u = s.getUser();
		Orders orders = Orders.of(s.getState());
		Vector rows = new Vector();
		synchronized (orders) {
			for (int i = 0; i < orders.conditions.size(); i++) {
				Orders.ConditionOrder c = (Orders.ConditionOrder) orders.conditions.elementAt(i);
				if (!mine(u, c)) continue;
				if (given(v[5]) && !v[5].equals(String.valueOf(c.conditionNo))) continue;
				if (given(v[6]) && !v[6].equalsIgnoreCase(c.trader)) continue;
				if (given(v[7]) && !v[7].equalsIgnoreCase(c.order.account)) continue;
				if (given(v[8]) && !v[8].equalsIgnoreCase(c.order.symbol)) continue;
				if (given(v[9]) && !v[9].equalsIgnoreCase(String.valueOf(c.type))) continue;
				if (given(v[10]) && v[10].charAt(0) != c.order.side) continue;
				if (given(v[11]) && !v[11].equalsIgnoreCase(c.status)) continue;
				if (given(v[13]) && !v[13].equals(String.valueOf(c.sentOrderNo))) continue;
				rows.addElement(c);
			}
		}
		int per = (int) num(v[2]);
		if (per <= 0) per = Math.max(1, rows.size());
		int last = Math.max(1, (rows.size() + per - 1) / per);
		int page = Math.min(Math.max(1, (int) num(v[1])), last);
		int from = (page - 1) * per, to = Math.min(rows.size(), from + per);
		StringBuffer sb = new StringBuffer("ORCO|" + v[0] + "|" + page + "|" + last + "|" + last + "|" + (to - from));
		for (int i = from; i < to; i++) {
			Orders.ConditionOrder c = (Orders.ConditionOrder) rows.elementAt(i);
			Orders.Order o = c.order;
			sb.append('|').append(c.conditionNo).append('|').append(o.account).append('|').append(o.symbol);
			sb.append('|').append(o.side).append('|').append(priceText(o)).append('|').append(o.volume);
			sb.append('|').append(o.publish).append('|').append(o.ttf).append('|').append(o.ordType == ' ' ? "" : String.valueOf(o.ordType));
			sb.append('|').append(c.expireDate).append('|').append(c.trader).append('|').append(c.entryDate);
			sb.append('|').append(c.entryTime).append('|').append(c.cancelID).append('|').append(c.cancelDate);
			sb.append('|').append(c.cancelTime).append('|').append(c.status).append('|').append(c.sentOrderNo);
			sb.append('|').append(c.type).append('|').append(c.activateDate).append('|').append(c.activateTime);
			sb.append('|').append(triggerText(c)).append("|E");
		}
		s.send(sb.toString());
	}

	static String priceText(Orders.Order o) {
		switch (o.priceType) {
		case 'M':
			return "MP";
		case 'A':
			return "ATO";
		case 'C':
			return "ATC";
		default:
			return String.format(java.util.Locale.US, "%.2f", o.price);
		}
	}

	/** The trigger values of a condition as the client sends and reads them (comma list by type). */
	static String triggerText(Orders.ConditionOrder c) {
		switch (c.type) {
		case 'S':
			return c.triggerSymbol + "," + c.triggerCon + "," + c.triggerPrice + "," + c.triggerPeriod;
		case 'B':
			return c.lowerPrice + "," + c.upperPrice;
		case 'T':
			return c.triggerSymbol + "," + c.triggerAmount + "," + c.triggerUnit + "," + c.triggerFlag;
		case 'G':
			return c.triggerDate + "," + c.triggerSession;
		case 'D':
			return c.triggerDate + "," + c.triggerTime;
		default:
			return "";
		}
	}

	/**
	 * AEC |enterID|conditionID → REC|enterID|conditionID|A/O (the order it placed)|expire|enterID|entry date
	 * |entry time|cancelID|cancel date|cancel time|activate date|activate time|remark. A condition the user
	 * may not see is answered with its number and the remark only.
	 */
	static void detail(Session s, Request r) throws Exception {
		String[] f = Request.split(r.body, '|');
		int p = f.length > 0 && f[0].length() == 0 ? 1 : 0;
		String enter = p < f.length ? f[p].trim() : "";
		String no = p + 1 < f.length ? f[p + 1].trim() : "";
		Orders.ConditionOrder c;
		try {
			c = Orders.of(s.getState()).condition(Long.parseLong(no));
		} catch (NumberFormatException e) {
			c = null;
		}
		if (c == null || !mine(s.getUser(), c)) {
			s.send("OREC|" + enter + "|" + no + "|||||||||||" + ERR_TEXT_NOT_FOUND);
			return;
		}
		String remark = c.status.equals("X") ? "cancelled" : c.status.equals("P") ? "order sent" : "waiting";
		s.send("OREC|" + enter + "|" + no + "|" + (c.sentOrderNo > 0 ? String.valueOf(c.sentOrderNo) : "") + "|"
				+ c.expireDate + "|" + c.trader + "|" + c.entryDate + "|" + c.entryTime + "|" + c.cancelID + "|"
				+ c.cancelDate + "|" + c.cancelTime + "|" + c.activateDate + "|" + c.activateTime + "|" + remark);
	}

	static final String ERR_TEXT_NOT_FOUND = "can not found trigger ID";
}
