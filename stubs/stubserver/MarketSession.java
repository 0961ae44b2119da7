/*
 * Stand-in trading server: the exchange's market session (open, closed, ...) as the trading server
 * announces it. The session code lives in the market settings (market.txt "scCode", which RBM/RCM/
 * RSO and the order check read); setting it here also pushes the new status of every security to
 * the connected clients (SO, level 2), as the real server does when the market changes state, so
 * screens that check a security's status (e.g. change order after close) see it at once.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class MarketSession {

	private MarketSession() {
	}

	/**
	 * Puts the market into the session of that code (O open, K close, P pre-open, A pre-close, C
	 * runoff, ...) and tells every connected client.
	 */
	public static void setScCode(StubServer server, char code) {
		State st = server.getState();
		synchronized (st) {
			st.market.put("scCode", String.valueOf(code));
		}
		StubServer.log("market session now " + code);
		String ts = new SimpleDateFormat("HHmmss").format(new Date());
		Vector secs;
		synchronized (st) {
			secs = (Vector) st.securityOrder.clone();
		}
		Vector v = server.sessions();
		for (int i = 0; i < v.size(); i++) {
			Session s = (Session) v.elementAt(i);
			try {
				for (int k = 0; k < secs.size(); k++) {
					State.Security sec = (State.Security) secs.elementAt(k);
					char c = QuoteHandlers.statusCode(st, sec);
					// "2SO " + level, security no, code, time, session, status id, status name (SO.java)
					s.send("2SO 2," + sec.secNo + "," + c + "," + ts + ",1," + c + "," + QuoteHandlers.statusName(c));
				}
			} catch (Exception e) {
				StubServer.log("ch" + s.getChannelID() + " market session not sent: " + e.getMessage());
			}
		}
	}
}
