/*
 * Stand-in trading server: routes each request by app char + message type ("2ALS", "OAV0", "Oqtv")
 * to its handler. Requests without a handler are logged and left unanswered (never made-up rows).
 */
package stubserver;

import java.util.Hashtable;

public class Dispatcher {

	private final Hashtable handlers = new Hashtable();

	public void register(String key, Handler h) {
		handlers.put(key, h);
	}

	public boolean has(String key) {
		return handlers.containsKey(key);
	}

	public void dispatch(Session s, Request r) {
		Handler h = (Handler) handlers.get(r.key());
		if (h == null) {
			StubServer.log("ch" + s.getChannelID() + " unanswered (no handler): " + r);
			return;
		}
		StubServer.log("ch" + s.getChannelID() + " <- " + r.key());
		try {
			h.handle(s, r);
		} catch (Exception e) {
			StubServer.log("ch" + s.getChannelID() + " handler error for " + r.key() + ": " + e);
		}
	}
}
