/*
 * Stand-in trading server: the navigation and desktop-tool requests of the order application that
 * have no reply class in the client: usr (the session key a web report is opened with), LSI (the
 * one-time token of a web or wallet link) and hkf (hot keys saved by a trader). The server keeps
 * what they carry, for the logged-in user of the session; what it cannot accept is logged.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class NavigationHandlers {

	/** What a web page opened from the client would check: the report key and link tokens of a user. */
	public static class WebSession {
		public String reportKey = "";
		/** Rows {token, accountNo, entry, loginType}, newest last. */
		public Vector tokens = new Vector();
	}

	private static final Hashtable webSessions = new Hashtable(); // State -> Hashtable(USER -> WebSession)

	private NavigationHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("Ousr", NavigationHandlers::sessionReport);
		d.register("OLSI", NavigationHandlers::linkToken);
		d.register("Ohkf", NavigationHandlers::hotKeys);
	}

	/** The web session of a user, or null when none was opened. */
	public static WebSession webSession(State st, String userID) {
		synchronized (webSessions) {
			Hashtable h = (Hashtable) webSessions.get(st);
			return h == null ? null : (WebSession) h.get(userID.trim().toUpperCase());
		}
	}

	private static WebSession openWebSession(State st, String userID) {
		synchronized (webSessions) {
			Hashtable h = (Hashtable) webSessions.get(st);
			if (h == null) webSessions.put(st, h = new Hashtable());
			WebSession w = (WebSession) h.get(userID.toUpperCase());
			if (w == null) h.put(userID.toUpperCase(), w = new WebSession());
			return w;
		}
	}

	/** The logged-in user of the session when the message names that user, else null (logged). */
	private static State.User sender(Session s, Request r, String userID) {
		State.User u = s.getUser();
		if (u == null || !u.id.equalsIgnoreCase(userID.trim())) {
			StubServer.log("ch" + s.getChannelID() + " " + r.key() + " for " + userID.trim() + " refused: not the logged-in user");
			return null;
		}
		return u;
	}

	/** usr userID,sessionReport: the key the report web pages are opened with from now on. */
	static void sessionReport(Session s, Request r) throws Exception {
		String[] f = r.fields();
		if (f.length < 2 || sender(s, r, f[0]) == null) return;
		WebSession w = openWebSession(s.getState(), f[0].trim());
		synchronized (w) {
			w.reportKey = f[1].trim();
		}
		StubServer.log("ch" + s.getChannelID() + " report session key of " + f[0].trim() + " set");
	}

	/**
	 * LSI id,accountNo,entry,token,loginType: a link token. The id is the user (a trader) or the
	 * investor's A/O; the account must be one the user may work on.
	 */
	static void linkToken(Session s, Request r) throws Exception {
		String[] f = r.fields();
		if (f.length < 5) {
			StubServer.log("ch" + s.getChannelID() + " malformed LSI unanswered");
			return;
		}
		State.User u = s.getUser();
		String id = f[0].trim(), acc = f[1].trim();
		boolean idOk = u != null && (u.id.equalsIgnoreCase(id) || (u.type == 'I' && u.aoID.equalsIgnoreCase(id)));
		State.Account a = s.getState().account(acc);
		if (!idOk || (acc.length() > 0 && !LoginHandlers.mayUse(u, a))) {
			StubServer.log("ch" + s.getChannelID() + " LSI for " + id + "/" + acc + " refused");
			return;
		}
		WebSession w = openWebSession(s.getState(), u.id);
		synchronized (w) {
			w.tokens.addElement(new String[] { f[3].trim(), acc, f[2].trim(), f[4].trim() });
		}
		StubServer.log("ch" + s.getChannelID() + " LSI token for " + u.id + " (" + f[4].trim() + ") kept");
	}

	/**
	 * hkf traderID,type,count,startRec,endFlag,key,value, key,value...: hot keys of the user (type
	 * stk or acc) added or changed; an empty value removes the key. They come back through qtv.
	 */
	static void hotKeys(Session s, Request r) throws Exception {
		String[] f = r.fields();
		if (f.length < 5 || sender(s, r, f[0]) == null) return;
		String type = f[1].trim().toLowerCase();
		if (!type.equals("stk") && !type.equals("acc")) {
			StubServer.log("ch" + s.getChannelID() + " hkf type " + type + " unknown");
			return;
		}
		State st = s.getState();
		String k = f[0].trim().toUpperCase() + "|" + type;
		synchronized (st) {
			Vector rows = (Vector) st.hotKeys.get(k);
			if (rows == null) st.hotKeys.put(k, rows = new Vector());
			for (int i = 5; i + 1 < f.length; i += 2) {
				String key = f[i].trim().toUpperCase(), value = f[i + 1].trim().toUpperCase();
				int at = -1;
				for (int j = 0; j < rows.size(); j++) {
					if (((String[]) rows.elementAt(j))[0].equalsIgnoreCase(key)) at = j;
				}
				if (value.length() == 0 || value.equals("NULL")) {
					if (at >= 0) rows.removeElementAt(at);
				} else if (at >= 0) {
					rows.setElementAt(new String[] { key, value }, at);
				} else {
					rows.addElement(new String[] { key, value });
				}
			}
		}
		StubServer.log("ch" + s.getChannelID() + " hkf " + type + " of " + f[0].trim() + " saved");
	}
}
