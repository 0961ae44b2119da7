/*
 * Stand-in trading server: everything it knows, loaded from the seed files (SeedLoader) and changed in
 * memory by what users do (logins, failed attempts, password and PIN changes). Handlers read and
 * change it; the data files for the client's DatPath are written from it (DatFiles).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class State {

	public static class Security {
		public long secNo;
		public String symbol = "", name = "";
		public char secType = 'S';
		public long sectorRef, industry, sector, subSector;
		public double par, close, ceiling, floor, last, marginRate, ipoPrice;
		public int boardLot = 100, bigLot = 1000000, dec = 2, avgDec = 2, ptdDec = 2, tickSizeIndex = 1;
		public long groupNo = 1;
		public String market = "SET", financialProduct = "CS";
		public boolean oddLot;
		public char status = 'A';
		/** One-char flags by name (halt, suspend, designated, ...); blank when absent. */
		public Hashtable flags = new Hashtable();
		/** Listed after the data files were made: sent by RLS instead of vip_sec.gz. */
		public boolean listedToday;
		/** Order book: rows of {price, volume}, best first. */
		public Vector bids = new Vector(), offers = new Vector();

		public char flag(String name) {
			Character c = (Character) flags.get(name);
			return c == null ? ' ' : c.charValue();
		}

		/** 10^min(dec, avgDec): the client's scale for prices of this security on the wire. */
		public double scale() {
			int d = Math.max(dec, 0);
			return Math.pow(10, Math.min(d, avgDec));
		}

		public long scaled(double price) {
			return Math.round(price * scale());
		}
	}

	public static class Index {
		public long ref;
		public String shortName = "", name = "";
		public char groupType = 'M', childFlag = 'N';
		public boolean set = true;
		public int dec = 2;
		public double value, prev, high, low, turnover, prevTurnover;
		public String highTime = "", lowTime = "";
		public long trades, shares, prevTrades, prevShares;

		public boolean isIndex() {
			return groupType == 'M' || groupType == 'X';
		}

		public long scaled(double v) {
			return Math.round(v * Math.pow(10, dec));
		}
	}

	public static class User {
		public String id = "", name = "";
		public char type = 'I';
		public String password = "", pin = "";
		public boolean pwdExpired, pinExpired, locked, pinLocked;
		public int failCount, failMax = 3, pinFailCount;
		public int accessLevel = 1, riscID, groupID, branchID, marketID;
		public char keyOrderZone = 'A', changeOrderZone = 'A', canApprove = 'N', accType = 'C', can2FA = 'N';
		public String aoID = "", expireDate = "000000";
		/** Accounts a trader may work on (an investor's account has the user's ID). */
		public Vector accounts = new Vector();
		/** Passwords used before, for the reuse check of a password change. */
		public Vector oldPasswords = new Vector();
		/** Session of the current login, null when logged out. */
		public Session session;
		public String dataKey = "";
		/** Pending one-time password of a two-factor login. */
		public String otpRef = "", otp = "";
		public int otpTries;
	}

	public static class Position {
		public String symbol;
		public long volume;
		public double avgCost;
	}

	/**
	 * One market trade (a match on the exchange) of the trading day. Shared by every handler that shows
	 * trades (tickers, time and sales, rankings, big lot, odd lot, broker ranks); seeded from trades.txt
	 * and added to by matches (addTrade).
	 */
	public static class Trade {
		public long seq;
		/** HHmmss */
		public String time = "";
		public String symbol = "";
		public double price;
		public long volume;
		/** Side that took the book: 'B' buy, 'S' sell, ' ' unknown (pre-open, put-through). */
		public char side = ' ';
		/** 'M' main board, 'B' big lot, 'O' odd lot, 'F' foreign board. */
		public char board = 'M';
		public int buyBroker, sellBroker;
		/** 'L' local, 'F' foreign, 'P' the brokers' own (proprietary) accounts. */
		public char buyerType = 'L', sellerType = 'L';
	}

	public static class Account {
		public String id = "", name = "", aoID = "", aoName = "";
		public char accType = 'C', custType = 'I', creditType = 'C', canEntry = 'Y', subAcc = 'N';
		public int accessLevel = 1, groupID, branchID, custLevel;
		public double cash, creditLine, maxValuePerOrder;
		public Vector positions = new Vector();
	}

	public Hashtable securities = new Hashtable(); // Long secNo -> Security
	public Vector securityOrder = new Vector(); // Security in seed order
	public Vector indices = new Vector(); // Index in seed order
	public Hashtable users = new Hashtable(); // upper-case id -> User
	public Hashtable accounts = new Hashtable(); // id -> Account
	/** Market settings (market.txt): date, nextBusinessDate, scCode, halts, lists of symbols. */
	public Hashtable market = new Hashtable();
	/** qtv tables: rows of {recIdx, recDat}; the record number is the row number (order status: its code). */
	public Vector orderControl = new Vector(), errorCodes = new Vector(), orderStatus = new Vector();
	/** Hot keys: "user|stk" or "user|acc" -> rows {key, value}. */
	public Hashtable hotKeys = new Hashtable();
	/** Code tables for the data files: rows of fields. */
	public Vector dictionary = new Vector(), instrumentInfo = new Vector(), reportClient = new Vector(),
			tradeReportTypes = new Vector(), tickSizes = new Vector(), spreads = new Vector();
	public String reportBrowsers = "IE|CHROME";
	/** Stock-room rows of stock information (stock_room.txt): symbol, grade, capGroup, capStock, pcHairCut, hairCutDay. */
	public Vector stockRoom = new Vector();
	/** Securities borrowed and lent (sbl.txt): rows accID, symbol, kind (B borrowed, L lent), volume; see Sbl. */
	public Vector sbl = new Vector();
	/** Trades of the day in time order (Trade). */
	public Vector trades = new Vector();

	/**
	 * Records a trade: numbers it and keeps it in time order; a main-board trade sets the security's
	 * last price (the latest trade made, even when its time lies before the seed trades').
	 */
	public synchronized Trade addTrade(Trade t) {
		t.seq = trades.size() + 1;
		int at = trades.size();
		while (at > 0 && ((Trade) trades.elementAt(at - 1)).time.compareTo(t.time) > 0) at--;
		trades.insertElementAt(t, at);
		Security s = bySymbol(t.symbol);
		if (s != null && t.board == 'M') s.last = t.price;
		IndexFeed.traded(this, t); // the indices move with it (sent to every session)
		return t;
	}

	/** Trades of one security (all when symbol is null), in time order. */
	public synchronized Vector tradesOf(String symbol) {
		Vector v = new Vector();
		for (int i = 0; i < trades.size(); i++) {
			Trade t = (Trade) trades.elementAt(i);
			if (symbol == null || t.symbol.equalsIgnoreCase(symbol.trim())) v.addElement(t);
		}
		return v;
	}

	public String marketValue(String key, String def) {
		String v = (String) market.get(key);
		return (v == null || v.length() == 0) ? def : v;
	}

	/** Trading date yyyyMMdd: market.txt "date", or today. */
	public String tradeDate() {
		return marketValue("date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	/** Weekday before (-1) or after (+1) the trading date, yyyyMMdd; market.txt prevDate/nextBusinessDate win. */
	public String businessDay(int dir) {
		String v = marketValue(dir < 0 ? "prevDate" : "nextBusinessDate", "");
		if (v.length() > 0) return v;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTime(f.parse(tradeDate()));
			do {
				c.add(java.util.Calendar.DATE, dir < 0 ? -1 : 1);
			} while (c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY
					|| c.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
			return f.format(c.getTime());
		} catch (java.text.ParseException e) {
			return "";
		}
	}

	public synchronized Security bySymbol(String symbol) {
		for (int i = 0; i < securityOrder.size(); i++) {
			Security s = (Security) securityOrder.elementAt(i);
			if (s.symbol.equalsIgnoreCase(symbol.trim())) return s;
		}
		return null;
	}

	/** Securities named by a comma list of symbols in market.txt. */
	public Vector securityList(String key) {
		Vector v = new Vector();
		String[] syms = Request.split(marketValue(key, ""), ',');
		for (int i = 0; i < syms.length; i++) {
			if (syms[i].trim().length() == 0) continue;
			Security s = bySymbol(syms[i]);
			if (s != null) v.addElement(s);
			else StubServer.log("market.txt " + key + ": unknown symbol " + syms[i]);
		}
		return v;
	}

	public synchronized User user(String id) {
		return id == null ? null : (User) users.get(id.trim().toUpperCase());
	}

	public synchronized Account account(String id) {
		return id == null ? null : (Account) accounts.get(id.trim());
	}

	/** Forgets the login of every user logged in through this session (connection closed). */
	public synchronized void logoutSession(Session s) {
		for (Enumeration e = users.elements(); e.hasMoreElements();) {
			User u = (User) e.nextElement();
			if (u.session == s) {
				u.session = null;
				u.dataKey = "";
			}
		}
	}
}
