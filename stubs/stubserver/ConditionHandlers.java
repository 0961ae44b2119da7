/*
 * Stand-in trading server: conditional orders (stands in for the real server's condition engine): stop,
 * bracket, trailing stop and when/till-date orders are entered with Oco (answered OCO) and cancelled
 * with Ocx (answered OCX); they are kept in Orders.conditions (Orders.ConditionOrder). Replies are
 * '|'-separated: type|account|Y or N|error code|condition number. The error codes are the client's
 * condition table (ConditionOrderControl): 1 unknown error, 3 account not found, 4 condition not
 * found, 7 invalid account type, 8 invalid password.
 */
package stubserver;

public class ConditionHandlers {

	static final String ERR_UNKNOWN = "1", ERR_ACCOUNT = "3", ERR_NOT_FOUND = "4", ERR_ACC_TYPE = "7",
			ERR_PASSWORD = "8";

	private ConditionHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OOco", ConditionHandlers::enter);
		d.register("OOCO", ConditionHandlers::enter);
		d.register("OOcx", ConditionHandlers::cancel);
		d.register("OOCX", ConditionHandlers::cancel);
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
			c.triggerSession = t.length > 3 ? t[3].trim() : "";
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
			return ERR_UNKNOWN;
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
		if (c == null || !c.status.equals("W")) err = ERR_NOT_FOUND;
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
			s.send("OOCX|" + acc + "|N|" + err + "|" + no);
		}
	}
}
