/*
 * Stand-in trading server: the order book of the firm (stands in for the real server's order store and the
 * exchange's matching). Shared by the order handlers (entry, maintenance/status, credit/portfolio).
 *
 * API (all methods synchronized on the Orders object; one Orders per State, got with Orders.of(state)):
 *
 *   Orders.of(State st)                  the order store of this server state (made on first use)
 *   Order  o = new Order(); fill account, symbol, side, volume, price, ...; then
 *   String err = orders.check(o, user, pin, checkPin)   null when the order may be placed, else the
 *                                        error code the client shows (codes of error_codes.txt, below)
 *   Order  placed = orders.place(o, user)  numbers the order (orderNo), stamps entry date/time and
 *                                        trader (user id), status OPEN, reserves credit / shares,
 *                                        matches it against the security's book where the price
 *                                        crosses (deals, credit and position updates), rests the
 *                                        rest in the book (limit orders; MP/IOC/FOK rest cancelled);
 *                                        an order that uses up the account's credit alerts its
 *                                        traders (TraderHandlers.alertIfCreditUsed)
 *   orders.get(orderNo)                  one order or null
 *   orders.ofAccount(acc)                Vector of Order of one account, in entry order
 *   orders.all()                         Vector of every Order, in entry order
 *   orders.dealsOf(acc) / deals          Vector of Deal (every fill), in time order
 *   orders.cancel(orderNo, userID)       error code or null; cancels the open rest, frees credit/book
 *   orders.change(orderNo, newVol, newPrice, userID)  error code or null; re-checks and re-matches
 *   orders.holdForApproval(orderNo) / orders.approve(orderNo, yes, userID)  orders waiting for approval
 *                                        (status "A", out of the book; approved: back to the book;
 *                                        disapproved: status "D"); place() holds a buy above the
 *                                        account's maximum value per order (overMaximum) this way
 *   orders.buyingPower(account)          cash + credit line - value held by open buy orders
 *   orders.onHoldBuy(account)            value held by open buy orders (remaining volume x price)
 *   orders.sellable(account, symbol)     position volume - volume held by open sell orders
 *   orders.position(account, symbol, create)  the State.Position (null if none and !create)
 *   orders.nextConditionNo()             number for a conditional order (ConditionOrder, conditions)
 *   orders.putThrough(buy, sell, user)   records a put-through deal outside the book (PutThroughHandlers)
 *
 * Sides: 'B' buy, 'S' sell. ordType as the client sends it: 'S' with side 'S' is a short sell (only of
 * shares the account borrowed, see Sbl), 'S' with side 'B' a buy cover (buy back); see isShortSell().
 * Prices: the price field is the number; priceType ' ' limit, 'M' MP (market), 'A' ATO, 'C' ATC.
 * Condition (validity): ' ' day, 'I' IOC, 'F' FOK, 'D' GTD (gtdDate), 'C' GTC.
 * Status: "O" open, "PO" partly matched and open, "M" matched, "X" cancelled (also the unmatched rest of
 * an IOC/FOK/MP order), "PX" partly matched then cancelled, "R" rejected. statusCode is the record
 * number of order_status.txt the client looks up, with the client's meanings (OrderStatusTable: 1 pending,
 * 2 open, 3 matched, 4 waiting approval, 5 cancelled, 6 rejected, 7 changed, 8 other).
 * Error codes (error_codes.txt): E0001 account, E0002 symbol, E0003 price (ceiling/floor/tick),
 * E0004 volume (board lot), E0005 credit, E0006 shares, E0007 market closed, E0008 halted,
 * E0009 order not found, E0010 cannot change/cancel, OL012 wrong PIN (PIN_WRONG).
 *
 * Money: account cash is moved at each deal (buy: cash -= value; sell: cash += value); positions gain
 * (buy) or lose (sell) volume with an average cost; short sells and covers leave them alone (Sbl keeps
 * the short position from those orders).
 * The book levels of State.Security (double[]{price, volume}) include the rests of client orders, so
 * the market screens see them; volume outside any client order at a level is matched first.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class Orders {

	public static final String ACCOUNT = "E0001", SYMBOL = "E0002", PRICE = "E0003", VOLUME = "E0004",
			CREDIT = "E0005", SHARES = "E0006", CLOSED = "E0007", HALTED = "E0008", NOT_FOUND = "E0009",
			CANNOT_CHANGE = "E0010", PIN_WRONG = "OL012";

	/** One order as entered, with what happened to it. */
	public static class Order {
		public long orderNo;
		public String account = "", symbol = "";
		public char accType = 'C';
		public char side = 'B';
		public char board = 'M';
		/** ' ' limit, 'M' MP, 'A' ATO, 'C' ATC. */
		public char priceType = ' ';
		public double price;
		public long volume, publish;
		/** ' ' day, 'I' IOC, 'F' FOK, 'D' GTD, 'C' GTC. */
		public char condition = ' ';
		public String gtdDate = "";
		/** Trustee/NVDR flag (TTF) as sent, order type and service type chars as sent. */
		public String ttf = "";
		public char ordType = ' ', serviceType = ' ';
		public String basketNo = "";
		public String status = "O";
		public int statusCode = 2;
		public long matchedVolume, cancelledVolume;
		public double matchedValue;
		public Vector deals = new Vector();
		public String entryDate = "", entryTime = "", trader = "";
		public String cancelID = "", cancelDate = "", cancelTime = "";
		/** Order number of the conditional order that sent it (0 none). */
		public long conditionNo;
		/** Free text (reason of a refusal, source of the order). */
		public String remark = "";
		/** Sent with an after-close message (Oac/Oae/Oic/Oie): also accepted after the close (K) and in the runoff (C). */
		public boolean afterClose;
		/** Put-through (trade report) deal: ' ' none, '1' both sides in this firm (OFt), '2' one side, with another firm (OGt). */
		public char putThrough = ' ';

		public boolean isBuy() {
			return side == 'B';
		}

		/** A sell without owning the shares (order type 'S'). */
		public boolean isShortSell() {
			return side == 'S' && ordType == 'S';
		}

		/** Volume still open (not matched, not cancelled). */
		public long remaining() {
			return volume - matchedVolume - cancelledVolume;
		}

		public boolean isOpen() {
			return remaining() > 0 && (status.equals("O") || status.equals("PO"));
		}

		public double avgMatchedPrice() {
			return matchedVolume == 0 ? 0 : matchedValue / matchedVolume;
		}

		public String toString() {
			return "order " + orderNo + " " + account + " " + side + " " + symbol + " " + volume + "@"
					+ (priceType == ' ' ? String.valueOf(price) : String.valueOf(priceType)) + " " + status
					+ (condition != ' ' ? " con " + condition + " " + gtdDate : "") + (ordType != ' ' ? " type " + ordType : "");
		}
	}

	/** One fill of an order. */
	public static class Deal {
		public long dealNo, orderNo;
		public String account = "", symbol = "";
		public char side;
		public long volume;
		public double price;
		public String date = "", time = "";
	}

	/** A conditional order (stop, bracket, trailing, when/till date) kept until it sends its order. */
	public static class ConditionOrder {
		public long conditionNo;
		/** S stop, B bracket, T trailing stop, G/D when/till date. */
		public char type;
		public Order order = new Order();
		public String triggerSymbol = "", triggerCon = "", triggerFlag = "", triggerUnit = "", triggerSession = "";
		public double triggerPrice, lowerPrice, upperPrice, triggerAmount;
		public String triggerDate = "", triggerTime = "", expireDate = "";
		/** The client's condition status codes: "O" new (waiting), "S" sending, "P" passed (order placed), "X" cancelled, "E" expired. */
		public String status = "O";
		public String entryDate = "", entryTime = "", trader = "";
		public String cancelID = "", cancelDate = "", cancelTime = "";
		public String triggerPeriod = "", activateDate = "", activateTime = "";
		public long sentOrderNo;
	}

	private static final Hashtable stores = new Hashtable();

	public static synchronized Orders of(State st) {
		Orders o = (Orders) stores.get(st);
		if (o == null) stores.put(st, o = new Orders(st));
		return o;
	}

	public final State state;
	public final Vector orders = new Vector(), deals = new Vector(), conditions = new Vector();
	private long nextOrderNo = 1, nextDealNo = 1, nextConditionNo = 1;

	public Orders(State st) {
		this.state = st;
	}

	public static String now(String fmt) {
		return new SimpleDateFormat(fmt).format(new Date());
	}

	public synchronized Order get(long orderNo) {
		for (int i = 0; i < orders.size(); i++) {
			Order o = (Order) orders.elementAt(i);
			if (o.orderNo == orderNo) return o;
		}
		return null;
	}

	public synchronized Vector all() {
		return (Vector) orders.clone();
	}

	public synchronized Vector ofAccount(String acc) {
		Vector v = new Vector();
		for (int i = 0; i < orders.size(); i++) {
			Order o = (Order) orders.elementAt(i);
			if (o.account.equalsIgnoreCase(acc.trim())) v.addElement(o);
		}
		return v;
	}

	public synchronized Vector dealsOf(String acc) {
		Vector v = new Vector();
		for (int i = 0; i < deals.size(); i++) {
			Deal d = (Deal) deals.elementAt(i);
			if (d.account.equalsIgnoreCase(acc.trim())) v.addElement(d);
		}
		return v;
	}

	public synchronized long nextConditionNo() {
		return nextConditionNo++;
	}

	public synchronized ConditionOrder condition(long no) {
		for (int i = 0; i < conditions.size(); i++) {
			ConditionOrder c = (ConditionOrder) conditions.elementAt(i);
			if (c.conditionNo == no) return c;
		}
		return null;
	}

	public synchronized State.Position position(String acc, String symbol, boolean create) {
		State.Account a = state.account(acc);
		if (a == null) return null;
		for (int i = 0; i < a.positions.size(); i++) {
			State.Position p = (State.Position) a.positions.elementAt(i);
			if (p.symbol.equalsIgnoreCase(symbol.trim())) return p;
		}
		if (!create) return null;
		State.Position p = new State.Position();
		p.symbol = symbol.trim();
		a.positions.addElement(p);
		return p;
	}

	/** Value held by the open buy orders of an account (remaining volume x limit price, or ceiling). */
	public synchronized double onHoldBuy(String acc) {
		double v = 0;
		for (int i = 0; i < orders.size(); i++) {
			Order o = (Order) orders.elementAt(i);
			if (o.isOpen() && o.isBuy() && o.account.equalsIgnoreCase(acc)) v += o.remaining() * holdPrice(o);
		}
		return v;
	}

	private double holdPrice(Order o) {
		if (o.priceType == ' ') return o.price;
		State.Security s = state.bySymbol(o.symbol);
		return s == null ? o.price : s.ceiling;
	}

	public synchronized double buyingPower(State.Account a) {
		return a.cash + a.creditLine - onHoldBuy(a.id);
	}

	public synchronized long sellable(String acc, String symbol) {
		State.Position p = position(acc, symbol, false);
		long v = p == null ? 0 : p.volume;
		for (int i = 0; i < orders.size(); i++) {
			Order o = (Order) orders.elementAt(i);
			if (o.isOpen() && !o.isBuy() && !o.isShortSell() && o.account.equalsIgnoreCase(acc) && o.symbol.equalsIgnoreCase(symbol))
				v -= o.remaining();
		}
		return v;
	}

	/** This firm's broker number (order_control.txt FIRM). */
	public int firm() {
		for (int i = 0; i < state.orderControl.size(); i++) {
			String[] r = (String[]) state.orderControl.elementAt(i);
			if (r[0].equals("FIRM")) {
				try {
					return Integer.parseInt(r[1].trim());
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		}
		return 0;
	}

	/** Tick size at a price from ticksize.txt (first table), 0.01 if none. */
	public double tick(double price) {
		for (int i = 0; i < state.tickSizes.size(); i++) {
			String[] r = (String[]) state.tickSizes.elementAt(i);
			for (int k = 2; k < r.length; k++) {
				String[] t = Request.split(r[k], ',');
				if (t.length < 3) continue;
				double from = Double.parseDouble(t[0].trim());
				boolean open = t[1].trim().equals(">");
				double to = open ? Double.MAX_VALUE : Double.parseDouble(t[1].trim());
				if (price >= from && price < to) return Double.parseDouble(t[2].trim());
			}
		}
		return 0.01;
	}

	/**
	 * Checks an order against the state: user may work on the account, PIN (when checkPin), symbol,
	 * halt, market open, volume in board lots and within the account's limits (LimitHandlers, set with
	 * Omt: volume used with the order, limit price), price within ceiling/floor and on a tick, credit (buy)
	 * or shares (sell). Returns the error code, or null when the order may be placed.
	 */
	public synchronized String check(Order o, State.User u, String pin, boolean checkPin) {
		State.Account a = state.account(o.account);
		if (a == null || a.canEntry != 'Y') return ACCOUNT;
		if (u != null && u.type != 'I' ? !u.accounts.contains(a.id) : (u != null && !u.id.equalsIgnoreCase(a.id)))
			return ACCOUNT;
		if (checkPin && u != null && u.pin.length() > 0 && !u.pin.equals(pin == null ? "" : pin.trim()))
			return PIN_WRONG;
		State.Security s = state.bySymbol(o.symbol);
		if (s == null) return SYMBOL;
		if (s.flag("halt") == 'H' || s.status == 'H' || s.status == 'S') return HALTED;
		char sc = state.marketValue("scCode", "O").charAt(0);
		if ("CKXDH".indexOf(sc) >= 0 && !(o.afterClose && "CK".indexOf(sc) >= 0)) return CLOSED;
		if (o.volume <= 0 || (!s.oddLot && o.board != 'O' && o.volume % s.boardLot != 0)) return VOLUME;
		if (o.publish < 0 || o.publish > o.volume) return VOLUME;
		LimitHandlers.Limit l = LimitHandlers.limit(state, a.id, o.side, s.symbol); // the account's limits (Omt)
		if (l != null && l.maxVolume > 0) {
			double[] used = LimitHandlers.used(state, a.id, o.side, s.symbol);
			if (used[0] + used[2] + o.volume > l.maxVolume) return VOLUME;
		}
		if (l != null && l.maxPrice > 0 && o.priceType == ' ' && (o.isBuy() ? o.price > l.maxPrice + 1e-9 : o.price < l.maxPrice - 1e-9))
			return PRICE;
		if (o.priceType == ' ') {
			if (o.price <= 0 || o.price > s.ceiling + 1e-9 || o.price < s.floor - 1e-9) return PRICE;
			double t = tick(o.price);
			double steps = o.price / t;
			if (Math.abs(steps - Math.round(steps)) > 1e-6) return PRICE;
		}
		if (o.isBuy()) {
			double need = o.volume * holdPrice(o);
			if (need > buyingPower(a) + 1e-6) return CREDIT;
		} else if (!o.isShortSell()) {
			if (o.volume > sellable(a.id, s.symbol)) return SHARES;
		} else if (o.volume > Sbl.shortable(state, a.id, s.symbol)) {
			return SHARES; // a short sale needs shares the account borrowed (Sbl)
		}
		return null;
	}

	/** The value of a buy above its account's maximum value per order, 0 when within it. */
	public synchronized double overMaximum(Order o) {
		State.Account a = state.account(o.account);
		if (a == null || !o.isBuy() || a.maxValuePerOrder <= 0) return 0;
		return Math.max(0, o.volume * holdPrice(o) - a.maxValuePerOrder);
	}

	/**
	 * Places a checked order: numbers and stamps it, matches it and rests the rest; a buy above the
	 * account's maximum value per order waits for approval instead (status "A"). Returns it.
	 */
	public synchronized Order place(Order o, State.User u) {
		double used = TraderHandlers.creditUse(AccountHandlers.book(state, o.account))[2];
		o.orderNo = nextOrderNo++;
		o.entryDate = state.tradeDate();
		o.entryTime = now("HHmmss");
		if (u != null && o.trader.length() == 0) o.trader = u.id;
		o.symbol = o.symbol.trim().toUpperCase();
		o.status = "O";
		o.statusCode = 2;
		orders.addElement(o);
		if (overMaximum(o) > 1e-6) {
			o.status = "A";
			o.statusCode = 4;
			StubServer.log("waits for approval " + o);
			return o;
		}
		State.Security s = state.bySymbol(o.symbol);
		match(o, s);
		boolean canRest = o.priceType == ' ' && o.condition != 'I' && o.condition != 'F';
		if (o.remaining() > 0 && !canRest) {
			o.cancelledVolume = o.remaining();
			setStatus(o);
		} else if (o.remaining() > 0) {
			addToBook(s, o.isBuy(), o.price, o.remaining());
		}
		StubServer.log("placed " + o);
		TraderHandlers.alertIfCreditUsed(state, o.account, used);
		return o;
	}

	/**
	 * Records a put-through (trade report) deal outside the book: numbers and stamps each order of
	 * this firm (null for the side of another firm) and fills it whole at its price (deal, cash,
	 * position, the trade the market sees), leaving the book and the last price alone. Returns the
	 * deal number of the first fill.
	 */
	public synchronized long putThrough(Order buy, Order sell, State.User u) {
		long dealNo = nextDealNo;
		Order[] sides = { buy, sell };
		for (int i = 0; i < sides.length; i++) {
			Order o = sides[i];
			if (o == null) continue;
			o.orderNo = nextOrderNo++;
			o.entryDate = state.tradeDate();
			o.entryTime = now("HHmmss");
			if (u != null && o.trader.length() == 0) o.trader = u.id;
			o.symbol = o.symbol.trim().toUpperCase();
			orders.addElement(o);
			StubServer.log("put-through " + o);
		}
		Order o = buy != null ? buy : sell;
		State.Security s = state.bySymbol(o.symbol);
		double last = s.last;
		fill(o, o == buy ? sell : null, s, o.volume, o.price); // one deal of the market, both sides when both are here
		s.last = last;
		return dealNo;
	}

	/** Cancels the open rest of an order. Returns the error code, or null. */
	public synchronized String cancel(long orderNo, String userID) {
		Order o = get(orderNo);
		if (o == null) return NOT_FOUND;
		if (!o.isOpen()) return CANNOT_CHANGE;
		long rest = o.remaining();
		if (o.priceType == ' ') addToBook(state.bySymbol(o.symbol), o.isBuy(), o.price, -rest);
		o.cancelledVolume += rest;
		o.cancelID = userID == null ? "" : userID;
		o.cancelDate = state.tradeDate();
		o.cancelTime = now("HHmmss");
		setStatus(o);
		return null;
	}

	/**
	 * Changes the volume (total, must stay above the matched volume) and/or limit price of an open
	 * order (0 / NaN keep them) and matches it again. Returns the error code, or null.
	 */
	public synchronized String change(long orderNo, long newVolume, double newPrice, String userID) {
		Order o = get(orderNo);
		if (o == null) return NOT_FOUND;
		if (!o.isOpen() || o.priceType != ' ') return CANNOT_CHANGE;
		State.Security s = state.bySymbol(o.symbol);
		long vol = newVolume > 0 ? newVolume : o.volume;
		double price = (newPrice > 0 && !Double.isNaN(newPrice)) ? newPrice : o.price;
		if (vol <= o.matchedVolume || vol % s.boardLot != 0) return VOLUME;
		if (price > s.ceiling + 1e-9 || price < s.floor - 1e-9) return PRICE;
		addToBook(s, o.isBuy(), o.price, -o.remaining());
		o.volume = vol;
		o.price = price;
		match(o, s);
		if (o.remaining() > 0) addToBook(s, o.isBuy(), o.price, o.remaining());
		setStatus(o);
		return null;
	}

	/**
	 * Takes an open limit order out of the book until a supervisor approves it: status "A" (waiting
	 * approval, statusCode 4). Returns the error code, or null.
	 */
	public synchronized String holdForApproval(long orderNo) {
		Order o = get(orderNo);
		if (o == null) return NOT_FOUND;
		if (!o.isOpen() || o.priceType != ' ') return CANNOT_CHANGE;
		addToBook(state.bySymbol(o.symbol), o.isBuy(), o.price, -o.remaining());
		o.status = "A";
		o.statusCode = 4;
		return null;
	}

	/**
	 * Approves (the order goes to the book and matches) or disapproves (status "D", its volume
	 * cancelled) an order waiting for approval. Returns the error code, or null.
	 */
	public synchronized String approve(long orderNo, boolean approve, String userID) {
		Order o = get(orderNo);
		if (o == null) return NOT_FOUND;
		if (!o.status.equals("A")) return CANNOT_CHANGE;
		if (!approve) {
			o.cancelledVolume += o.remaining();
			o.cancelID = userID == null ? "" : userID;
			o.cancelDate = state.tradeDate();
			o.cancelTime = now("HHmmss");
			o.status = "D";
			o.statusCode = 6;
			return null;
		}
		o.status = "O";
		State.Security s = state.bySymbol(o.symbol);
		match(o, s);
		if (o.remaining() > 0 && (o.priceType != ' ' || o.condition == 'I' || o.condition == 'F')) o.cancelledVolume = o.remaining();
		else if (o.remaining() > 0) addToBook(s, o.isBuy(), o.price, o.remaining());
		setStatus(o);
		return null;
	}

	private void setStatus(Order o) {
		if (o.status.equals("R")) {
			o.statusCode = 6;
		} else if (o.remaining() > 0) {
			o.status = o.matchedVolume > 0 ? "PO" : "O";
			o.statusCode = 2;
		} else if (o.cancelledVolume > 0) {
			o.status = o.matchedVolume > 0 ? "PX" : "X";
			o.statusCode = 5;
		} else {
			o.status = "M";
			o.statusCode = 3;
		}
	}

	/** Client-order volume resting at one level of one side. */
	private long clientVolumeAt(String symbol, boolean buySide, double price) {
		long v = 0;
		for (int i = 0; i < orders.size(); i++) {
			Order r = (Order) orders.elementAt(i);
			if (r.isOpen() && r.priceType == ' ' && r.isBuy() == buySide && r.symbol.equals(symbol)
					&& Math.abs(r.price - price) < 1e-9)
				v += r.remaining();
		}
		return v;
	}

	/** Matches the order against the other side of the book while the price crosses. */
	private void match(Order o, State.Security s) {
		Vector other = o.isBuy() ? s.offers : s.bids;
		if (o.condition == 'F') { // fill or kill: all or nothing
			long avail = 0;
			for (int i = 0; i < other.size(); i++) {
				double[] lv = (double[]) other.elementAt(i);
				if (!crosses(o, lv[0])) break;
				avail += (long) lv[1];
			}
			if (avail < o.remaining()) return;
		}
		while (o.remaining() > 0 && other.size() > 0) {
			double[] lv = (double[]) other.elementAt(0);
			if (!crosses(o, lv[0])) break;
			long outside = (long) lv[1] - clientVolumeAt(s.symbol, !o.isBuy(), lv[0]);
			long take = Math.min(o.remaining(), (long) lv[1]);
			long fromOutside = Math.min(take, Math.max(outside, 0));
			if (fromOutside > 0) fill(o, null, s, fromOutside, lv[0]);
			long left = take - fromOutside;
			for (int i = 0; left > 0 && i < orders.size(); i++) { // resting client orders, oldest first
				Order r = (Order) orders.elementAt(i);
				if (r == o || !r.isOpen() || r.priceType != ' ' || r.isBuy() == o.isBuy() || !r.symbol.equals(s.symbol)
						|| Math.abs(r.price - lv[0]) > 1e-9)
					continue;
				long q = Math.min(left, r.remaining());
				fill(o, r, s, q, lv[0]);
				left -= q;
			}
			lv[1] -= take - left;
			if (lv[1] <= 0 || left > 0) other.removeElementAt(0);
		}
		setStatus(o);
	}

	private static boolean crosses(Order o, double levelPrice) {
		if (o.priceType != ' ') return true;
		return o.isBuy() ? levelPrice <= o.price + 1e-9 : levelPrice >= o.price - 1e-9;
	}

	/**
	 * One trade of the market at a price: the fill of the order and, when it met a resting order of
	 * this firm, of that one (contra); this firm's trading member number on its sides, on the other
	 * side the member that last traded that side of the security (outsideBroker).
	 */
	private void fill(Order o, Order contra, State.Security s, long vol, double price) {
		deal(o, vol, price);
		if (contra != null) deal(contra, vol, price);
		State.Trade t = new State.Trade(); // the market sees the match (tickers, last price)
		t.time = now("HHmmss");
		String last = state.trades.size() == 0 ? "" : ((State.Trade) state.trades.lastElement()).time;
		if (t.time.compareTo(last) < 0) t.time = last; // no earlier than the day's last trade, whatever the clock
		t.symbol = s.symbol;
		t.price = price;
		t.volume = vol;
		t.side = o.isBuy() ? 'B' : 'S';
		t.board = o.board == 'O' ? 'O' : o.board == 'B' ? 'B' : 'M';
		int own = BoardStats.num(new String[] { AdvertHandlers.ownBroker(state) }, 0, 0);
		int other = contra != null ? own : outsideBroker(s, !o.isBuy(), own);
		t.buyBroker = o.isBuy() ? own : other;
		t.sellBroker = o.isBuy() ? other : own;
		state.addTrade(t);
		s.last = price;
	}

	/**
	 * The member on one side of a trade with volume of the book outside this firm's orders: the one
	 * that last traded that side of the security, else the first other member of the market's
	 * broker names.
	 */
	private int outsideBroker(State.Security s, boolean buySide, int own) {
		Vector v = state.tradesOf(s.symbol);
		for (int i = v.size() - 1; i >= 0; i--) {
			State.Trade t = (State.Trade) v.elementAt(i);
			int b = buySide ? t.buyBroker : t.sellBroker;
			if (b != 0 && b != own) return b;
		}
		String[] names = Request.split(state.marketValue("brokerNames", ""), ';');
		for (int i = 0; i < names.length; i++) {
			int b = BoardStats.num(new String[] { names[i].substring(0, Math.max(0, names[i].indexOf('='))) }, 0, 0);
			if (b != 0 && b != own) return b;
		}
		return 0;
	}

	/** The fill of one order: deal, order totals, cash and position of the account. */
	private void deal(Order o, long vol, double price) {
		Deal d = new Deal();
		d.dealNo = nextDealNo++;
		d.orderNo = o.orderNo;
		d.account = o.account;
		d.symbol = o.symbol;
		d.side = o.side;
		d.volume = vol;
		d.price = price;
		d.date = state.tradeDate();
		d.time = now("HHmmss");
		deals.addElement(d);
		o.deals.addElement(d);
		o.matchedVolume += vol;
		o.matchedValue += vol * price;
		setStatus(o);
		State.Account a = state.account(o.account);
		if (a == null) return;
		if (o.ordType == 'S') { // a short sale or its buy cover: the short position is kept apart (Sbl)
			a.cash += o.isBuy() ? -vol * price : vol * price;
			return;
		}
		State.Position p = position(a.id, o.symbol, true);
		if (o.isBuy()) {
			a.cash -= vol * price;
			if (p.volume >= 0) p.avgCost = (p.avgCost * p.volume + vol * price) / (p.volume + vol);
			p.volume += vol;
		} else {
			a.cash += vol * price;
			if (p.volume <= 0) p.avgCost = (p.avgCost * -p.volume + vol * price) / (-p.volume + vol);
			p.volume -= vol;
			if (p.volume == 0) p.avgCost = 0;
		}
	}

	/** Adds (or with negative volume removes) volume at a price level of one side, keeping best first. */
	private static void addToBook(State.Security s, boolean buySide, double price, long vol) {
		if (s == null || vol == 0) return;
		Vector side = buySide ? s.bids : s.offers;
		int at = side.size();
		for (int i = 0; i < side.size(); i++) {
			double[] lv = (double[]) side.elementAt(i);
			if (Math.abs(lv[0] - price) < 1e-9) {
				lv[1] += vol;
				if (lv[1] <= 0) side.removeElementAt(i);
				return;
			}
			if (buySide ? lv[0] < price : lv[0] > price) {
				at = i;
				break;
			}
		}
		if (vol > 0) side.insertElementAt(new double[] { price, vol }, at);
	}
}
