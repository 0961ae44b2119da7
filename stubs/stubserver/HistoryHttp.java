/*
 * Stand-in for the trading server's web service of daily history (the history graph's
 * /cgi-bin/general.final/history.cgi): answers over HTTP on 127.0.0.1 (port httpPort of the
 * settings; the client reaches it through its ServerName setting "127.0.0.1:port").
 * Query: Type=Stock|Sector|Set, Symbol, FromDate, ToDate (ddMMyyyy, blank = any), Items. One
 * fixed-width line a day, newest first: date dd/MM/yyyy, high, low, open, close, volume, value,
 * prior close, MACD (12/26), its signal (9), RSI (14), stochastic %K (14) and %D (3), big-lot
 * volume and value, buy and sell value, average price, % buy, % sell, change, % change - from the
 * past days of Bulletins (history.txt) and today's trades; an index has only today (indices.txt).
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HistoryHttp {

	static final String PATH = "/cgi-bin/general.final/history.cgi";

	private final StubServer server;
	private HttpServer http;

	public HistoryHttp(StubServer server) {
		this.server = server;
	}

	/** Starts listening; returns the port. */
	public int start(String host, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(host, port), 10);
		http.createContext(PATH, this::handle);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		if (http != null) http.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		Hashtable q = new Hashtable();
		String query = ex.getRequestURI().getRawQuery();
		String[] parts = Request.split(query == null ? "" : query, '&');
		for (int i = 0; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			if (eq > 0) q.put(parts[i].substring(0, eq), URLDecoder.decode(parts[i].substring(eq + 1), "UTF-8"));
		}
		String body;
		try {
			body = lines(q);
		} catch (RuntimeException e) {
			StubServer.log("history.cgi " + query + ": " + e);
			body = "";
		}
		StubServer.log("http <- history.cgi " + query);
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "text/plain");
		ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
		if (b.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(b);
			out.close();
		}
		ex.close();
	}

	static String get(Hashtable q, String k) {
		String v = (String) q.get(k);
		return v == null ? "" : v.trim();
	}

	/** One day of the series. */
	static class Row {
		String date; // yyyyMMdd
		double open, high, low, close, volume, value, prior, bigVolume, bigValue, buyValue, sellValue;
		double macd, signal, rsi, k, d;
	}

	String lines(Hashtable q) {
		State st = server.getState();
		String type = get(q, "Type"), symbol = get(q, "Symbol");
		int items = 300;
		try {
			items = Integer.parseInt(get(q, "Items"));
		} catch (NumberFormatException e) {
			items = 300;
		}
		Vector rows = new Vector();
		if (type.equalsIgnoreCase("Set") || type.equalsIgnoreCase("Sector")) {
			String name = type.equalsIgnoreCase("Set") ? ".SET" : symbol;
			for (int i = 0; i < st.indices.size(); i++) {
				State.Index x = (State.Index) st.indices.elementAt(i);
				if (!x.shortName.equalsIgnoreCase(name)) continue;
				Row r = new Row();
				r.date = st.tradeDate();
				r.open = x.prev;
				r.high = x.high;
				r.low = x.low;
				r.close = x.value;
				r.prior = x.prev;
				r.volume = x.shares;
				r.value = x.turnover;
				rows.addElement(r);
			}
		} else {
			State.Security sec = st.bySymbol(symbol);
			if (sec == null) return "";
			Vector past = Bulletins.of(server).historyOf(sec.symbol);
			double prior = 0;
			for (int i = 0; i < past.size(); i++) {
				Bulletins.Bar b = (Bulletins.Bar) past.elementAt(i);
				Row r = new Row();
				r.date = b.date;
				r.open = b.open;
				r.high = b.high;
				r.low = b.low;
				r.close = b.close;
				r.volume = b.volume;
				r.value = b.value;
				r.buyValue = b.buyValue;
				r.sellValue = b.sellValue;
				r.prior = prior == 0 ? b.open : prior;
				prior = b.close;
				rows.addElement(r);
			}
			BoardStats.Day d = BoardStats.day(st, sec.symbol);
			if (d.deals > 0) {
				Row r = new Row();
				r.date = st.tradeDate();
				r.open = d.open;
				r.high = d.high;
				r.low = d.low;
				r.close = d.last;
				r.volume = d.volume;
				r.value = d.value;
				r.prior = sec.close;
				r.bigVolume = d.bigVolume;
				r.bigValue = d.bigValue;
				Vector trades = st.tradesOf(sec.symbol);
				for (int i = 0; i < trades.size(); i++) {
					State.Trade t = (State.Trade) trades.elementAt(i);
					if (t.board != 'M') continue;
					if (t.side == 'B') r.buyValue += t.price * t.volume;
					if (t.side == 'S') r.sellValue += t.price * t.volume;
				}
				rows.addElement(r);
			}
		}
		indicators(rows);
		String from = yyyyMMdd(get(q, "FromDate")), to = yyyyMMdd(get(q, "ToDate"));
		StringBuffer sb = new StringBuffer();
		int n = 0;
		for (int i = rows.size() - 1; i >= 0 && n < items; i--) {
			Row r = (Row) rows.elementAt(i);
			if ((from.length() > 0 && r.date.compareTo(from) < 0) || (to.length() > 0 && r.date.compareTo(to) > 0)) continue;
			sb.append(line(r)).append('\n');
			n++;
		}
		return sb.toString();
	}

	/** ddMMyyyy (the client's dates) to yyyyMMdd; blank stays blank. */
	static String yyyyMMdd(String ddMMyyyy) {
		String s = ddMMyyyy.replace("/", "");
		return s.length() == 8 ? s.substring(4) + s.substring(2, 4) + s.substring(0, 2) : "";
	}

	/** MACD 12/26 with a 9-day signal, RSI 14 and stochastics 14/3, oldest to newest. */
	static void indicators(Vector rows) {
		double e12 = 0, e26 = 0, sig = 0, gain = 0, loss = 0;
		for (int i = 0; i < rows.size(); i++) {
			Row r = (Row) rows.elementAt(i);
			if (i == 0) {
				e12 = e26 = r.close;
			} else {
				e12 += (r.close - e12) * 2 / 13;
				e26 += (r.close - e26) * 2 / 27;
			}
			r.macd = e12 - e26;
			sig = i == 0 ? r.macd : sig + (r.macd - sig) * 2 / 10;
			r.signal = sig;
			if (i > 0) {
				double ch = r.close - ((Row) rows.elementAt(i - 1)).close;
				int n = Math.min(i, 14);
				gain = (gain * (n - 1) + Math.max(ch, 0)) / n;
				loss = (loss * (n - 1) + Math.max(-ch, 0)) / n;
			}
			r.rsi = gain + loss == 0 ? 50 : 100 * gain / (gain + loss);
			double hi = 0, lo = Double.MAX_VALUE;
			for (int k = Math.max(0, i - 13); k <= i; k++) {
				Row x = (Row) rows.elementAt(k);
				hi = Math.max(hi, x.high);
				lo = Math.min(lo, x.low);
			}
			r.k = hi == lo ? 50 : (r.close - lo) * 100 / (hi - lo);
			double sum = 0;
			int m = 0;
			for (int k = Math.max(0, i - 2); k <= i; k++, m++) sum += ((Row) rows.elementAt(k)).k;
			r.d = sum / m;
		}
	}

	static String column(double v, int width, int dec) {
		String s = String.format(java.util.Locale.ROOT, "%." + dec + "f", v);
		StringBuffer sb = new StringBuffer();
		while (sb.length() + s.length() < width) sb.append(' ');
		return sb.append(s).toString();
	}

	static String line(Row r) {
		double buyPct = r.value == 0 ? 0 : r.buyValue * 100 / r.value, sellPct = r.value == 0 ? 0 : r.sellValue * 100 / r.value;
		double chg = r.close - r.prior;
		return r.date.substring(6, 8) + "/" + r.date.substring(4, 6) + "/" + r.date.substring(0, 4) + column(r.high, 11, 2)
				+ column(r.low, 11, 2) + column(r.open, 11, 2) + column(r.close, 11, 2) + column(r.volume, 12, 0) + column(r.value, 12, 0)
				+ column(r.prior, 11, 2) + column(r.macd, 8, 3) + column(r.signal, 8, 3) + column(r.rsi, 8, 2) + column(r.k, 8, 2) + column(r.d, 8, 2)
				+ column(r.bigVolume, 12, 0) + column(r.bigValue, 13, 0) + column(r.buyValue, 13, 0) + column(r.sellValue, 13, 0)
				+ column(r.volume == 0 ? 0 : r.value / r.volume, 11, 2) + column(buyPct, 11, 2) + column(sellPct, 11, 2) + column(chg, 11, 2)
				+ column(r.prior == 0 ? 0 : chg * 100 / r.prior, 11, 2);
	}
}
