/*
 * Stand-in trading server: what the exchange and the users publish, beside prices and orders: news
 * (seed news.txt), administrator messages (admin_messages.txt; trader-to-trader messages sent with
 * Oam are added), put-through adverts (adverts.txt; posted and cancelled with Oad) and the daily
 * price history (history.txt). One Bulletins per server state, loaded from the seed folder on first
 * use (Bulletins.of(session)); what users add is kept in memory for the life of the server.
 */
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class Bulletins {

	public static class News {
		/** ddMMyy */
		public String date = "";
		public int no;
		public String symbol = "", source = "", time = "", headline = "";
		public Vector lines = new Vector();
	}

	/** An administrator message: from the exchange/firm (trader blank) or between traders (Oam). */
	public static class Message {
		/** HHmm */
		public String time = "";
		public String text = "";
		/** Sender and addressee trader IDs (blank for a market message), broker of the addressee. */
		public String from = "", to = "";
		public int toBroker;
		public char marketFlag = ' ';
	}

	/** A put-through advertisement. */
	public static class Advert {
		public int no;
		public String symbol = "", trader = "", contact = "", phone = "", time = "";
		/** 'B' wants to buy, 'S' wants to sell. */
		public char side = 'B';
		/** Board of the advert: 'M' main, 'B' big lot, 'F' foreign, 'O' odd lot. */
		public char board = 'M';
		public int broker;
		public long volume;
		public double price, price2;
		public boolean sbl;
		public boolean cancelled;
	}

	/** One day's closing figures of a security. */
	public static class Bar {
		/** yyyyMMdd */
		public String date = "";
		public String symbol = "";
		public double open, high, low, close;
		public long volume;
		public double value, buyValue, sellValue;
	}

	private static final Hashtable stores = new Hashtable();

	public final Vector news = new Vector(), messages = new Vector(), adverts = new Vector(), history = new Vector();
	private int nextAdvert = 1;

	public static Bulletins of(Session s) {
		return of(s.getServer());
	}

	public static synchronized Bulletins of(StubServer server) {
		State st = server.getState();
		Bulletins b = (Bulletins) stores.get(st);
		if (b == null) {
			b = new Bulletins();
			try {
				b.load(new SeedLoader(server.getSettings().seedDir), st);
			} catch (IOException e) {
				StubServer.log("bulletins not loaded: " + e);
			}
			stores.put(st, b);
		}
		return b;
	}

	void load(SeedLoader seed, State st) throws IOException {
		String today = st.tradeDate();
		String ddMMyy = today.substring(6, 8) + today.substring(4, 6) + today.substring(2, 4);
		// date (ddMMyy, blank = trading day)|no|symbol (blank = market news)|source|time HHmmss|headline|story line|...
		Vector rows = seed.rows("news.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			News n = new News();
			n.date = r[0].trim().length() == 0 ? ddMMyy : r[0].trim();
			n.no = Integer.parseInt(r[1].trim());
			n.symbol = r[2].trim();
			n.source = r[3].trim();
			n.time = r[4].trim();
			n.headline = r[5].trim();
			for (int k = 6; k < r.length; k++) n.lines.addElement(r[k].trim());
			news.addElement(n);
		}
		// time HHmm|text
		rows = seed.rows("admin_messages.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			Message m = new Message();
			m.time = r[0].trim();
			m.text = r[1].trim();
			messages.addElement(m);
		}
		// side|board|symbol|volume|price|price2|broker|trader|contact|phone|time HHmmss|sbl (Y = securities borrowing and lending)
		rows = seed.rows("adverts.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			Advert a = new Advert();
			a.side = r[0].trim().charAt(0);
			a.board = r[1].trim().charAt(0);
			a.symbol = r[2].trim();
			a.volume = Long.parseLong(r[3].trim());
			a.price = r[4].trim().length() == 0 ? 0 : Double.parseDouble(r[4].trim());
			a.price2 = r[5].trim().length() == 0 ? 0 : Double.parseDouble(r[5].trim());
			a.broker = Integer.parseInt(r[6].trim());
			a.trader = r[7].trim();
			a.contact = r[8].trim();
			a.phone = r[9].trim();
			a.time = r[10].trim();
			a.sbl = r.length > 11 && r[11].trim().equalsIgnoreCase("Y");
			addAdvert(a);
		}
		// date (yyyyMMdd, or -n: n business days before the trading day)|symbol|open|high|low|close|volume|value|buyValue|sellValue
		rows = seed.rows("history.txt");
		for (int i = 0; i < rows.size(); i++) {
			String[] r = (String[]) rows.elementAt(i);
			Bar b = new Bar();
			b.date = r[0].trim().startsWith("-") ? daysBefore(today, Integer.parseInt(r[0].trim().substring(1))) : r[0].trim();
			b.symbol = r[1].trim();
			b.open = Double.parseDouble(r[2].trim());
			b.high = Double.parseDouble(r[3].trim());
			b.low = Double.parseDouble(r[4].trim());
			b.close = Double.parseDouble(r[5].trim());
			b.volume = Long.parseLong(r[6].trim());
			b.value = Double.parseDouble(r[7].trim());
			b.buyValue = Double.parseDouble(r[8].trim());
			b.sellValue = Double.parseDouble(r[9].trim());
			history.addElement(b);
		}
	}

	/** The weekday n business days before yyyyMMdd. */
	static String daysBefore(String yyyyMMdd, int n) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTime(f.parse(yyyyMMdd));
			while (n > 0) {
				c.add(java.util.Calendar.DATE, -1);
				int d = c.get(java.util.Calendar.DAY_OF_WEEK);
				if (d != java.util.Calendar.SATURDAY && d != java.util.Calendar.SUNDAY) n--;
			}
			return f.format(c.getTime());
		} catch (java.text.ParseException e) {
			return yyyyMMdd;
		}
	}

	/** News of a symbol (all news when symbol is blank), newest first. */
	public synchronized Vector newsOf(String symbol) {
		Vector v = new Vector();
		for (int i = news.size() - 1; i >= 0; i--) {
			News n = (News) news.elementAt(i);
			if (symbol == null || symbol.trim().length() == 0 || n.symbol.equalsIgnoreCase(symbol.trim())) v.addElement(n);
		}
		// newest first: by date (ddMMyy) then time
		java.util.Collections.sort(v, (a, b) -> key((News) b).compareTo(key((News) a)));
		return v;
	}

	private static String key(News n) {
		String d = n.date.length() >= 6 ? n.date.substring(4, 6) + n.date.substring(2, 4) + n.date.substring(0, 2) : n.date;
		return d + n.time;
	}

	public synchronized News story(String date, int no) {
		for (int i = 0; i < news.size(); i++) {
			News n = (News) news.elementAt(i);
			if (n.no == no && n.date.equals(date.trim())) return n;
		}
		return null;
	}

	/** Market messages (no trader) in time order. */
	public synchronized Vector marketMessages() {
		Vector v = new Vector();
		for (int i = 0; i < messages.size(); i++) {
			Message m = (Message) messages.elementAt(i);
			if (m.from.length() == 0 && m.to.length() == 0) v.addElement(m);
		}
		return v;
	}

	/** Messages a trader sent or was sent, in time order. */
	public synchronized Vector messagesOf(String trader) {
		Vector v = new Vector();
		for (int i = 0; i < messages.size(); i++) {
			Message m = (Message) messages.elementAt(i);
			if (m.from.equalsIgnoreCase(trader.trim()) || m.to.equalsIgnoreCase(trader.trim())) v.addElement(m);
		}
		return v;
	}

	public synchronized Message addMessage(Message m) {
		if (m.time.length() == 0) m.time = new SimpleDateFormat("HHmm").format(new Date());
		messages.addElement(m);
		return m;
	}

	public synchronized Advert addAdvert(Advert a) {
		a.no = nextAdvert++;
		if (a.time.length() == 0) a.time = new SimpleDateFormat("HHmmss").format(new Date());
		adverts.addElement(a);
		return a;
	}

	/** Open adverts of a symbol (all when blank), of the SBL board or the put-through board, in entry order. */
	public synchronized Vector openAdverts(String symbol, boolean sbl) {
		Vector v = new Vector();
		for (int i = 0; i < adverts.size(); i++) {
			Advert a = (Advert) adverts.elementAt(i);
			if (a.cancelled || a.sbl != sbl) continue;
			if (symbol == null || symbol.trim().length() == 0 || a.symbol.equalsIgnoreCase(symbol.trim())) v.addElement(a);
		}
		return v;
	}

	/** Closing figures of a security, oldest first. */
	public synchronized Vector historyOf(String symbol) {
		Vector v = new Vector();
		for (int i = 0; i < history.size(); i++) {
			Bar b = (Bar) history.elementAt(i);
			if (b.symbol.equalsIgnoreCase(symbol.trim())) v.addElement(b);
		}
		java.util.Collections.sort(v, (a, b) -> ((Bar) a).date.compareTo(((Bar) b).date));
		return v;
	}
}
