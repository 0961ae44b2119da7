/*
 * Stand-in trading server: routes each request by app char + message type ("2ALS", "OAV0", "Oqtv")
 * to its handler. Requests without a handler are logged and left unanswered (never made-up rows).
 */
package stubserver;

import java.util.Hashtable;

public class Dispatcher {

	private final Hashtable handlers = new Hashtable();
	/** Requests received so far, by dispatch key (answered or not). */
	private final Hashtable received = new Hashtable();

	public void register(String key, Handler h) {
		handlers.put(key, h);
	}

	/** The handler registered for a key, null if none (to wrap it). */
	public Handler get(String key) {
		return (Handler) handlers.get(key);
	}

	public boolean has(String key) {
		return handlers.containsKey(key);
	}

	/** How many requests with this dispatch key ("2ATM", "Ousr") arrived. */
	public synchronized int received(String key) {
		Integer n = (Integer) received.get(key);
		return n == null ? 0 : n.intValue();
	}

	public void dispatch(Session s, Request r) {
		synchronized (this) {
			received.put(r.key(), new Integer(received(r.key()) + 1));
		}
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
