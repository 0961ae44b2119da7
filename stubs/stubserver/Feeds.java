/*
 * Stand-in trading server: the client's subscriptions. A request of kind A or S is answered once;
 * kinds D and F (F carries an interval) are answered and remembered, so that the answer can be sent
 * again when the state behind it changes (a posted advert, a sent message, a new trade); kind C
 * cancels the session's subscriptions of that message id. register() wires all five kinds of one
 * message id to one handler.
 */
package stubserver;

import java.util.Vector;

public class Feeds {

	private static class Sub {
		Session session;
		Request request;
		Handler handler;
	}

	private static final Vector subs = new Vector();

	private Feeds() {
	}

	/**
	 * Registers the handler for "&lt;app&gt;A&lt;id&gt;", "S", "D", "F" and the cancel "C". id is the
	 * two-character message id ("MA" for AMA) or, for order queries, the type after the first char.
	 */
	public static void register(Dispatcher d, char app, String id, final Handler h) {
		d.register(app + "A" + id, h);
		d.register(app + "S" + id, h);
		Handler sub = (s, r) -> {
			remember(s, r, h);
			h.handle(s, r);
		};
		d.register(app + "D" + id, sub);
		d.register(app + "F" + id, sub);
		d.register(app + "C" + id, (s, r) -> forget(s, r.app, r.type.substring(1)));
	}

	static synchronized void remember(Session s, Request r, Handler h) {
		// a new request of the same id from the same session with the same key fields replaces the old one
		for (int i = subs.size() - 1; i >= 0; i--) {
			Sub x = (Sub) subs.elementAt(i);
			if (x.session == s && x.request.key().equals(r.key()) && x.request.body.equals(r.body)) subs.removeElementAt(i);
		}
		Sub x = new Sub();
		x.session = s;
		x.request = r;
		x.handler = h;
		subs.addElement(x);
	}

	static synchronized void forget(Session s, char app, String id) {
		for (int i = subs.size() - 1; i >= 0; i--) {
			Sub x = (Sub) subs.elementAt(i);
			if (x.session == s && x.request.app == app && x.request.type.substring(1).equals(id)) subs.removeElementAt(i);
		}
	}

	/** Answers again every live subscription of these message ids ("MA", "19", ...) of any session. */
	public static void refresh(String[] ids) {
		Vector v;
		synchronized (Feeds.class) {
			v = (Vector) subs.clone();
		}
		for (int i = 0; i < v.size(); i++) {
			Sub x = (Sub) v.elementAt(i);
			String id = x.request.type.substring(1);
			for (int k = 0; k < ids.length; k++) {
				if (!id.equals(ids[k])) continue;
				try {
					x.handler.handle(x.session, x.request);
				} catch (Exception e) {
					// the session is gone: drop its subscriptions
					synchronized (Feeds.class) {
						subs.removeElement(x);
					}
				}
			}
		}
	}

	/** Forgets every subscription of a closed session. */
	public static synchronized void closed(Session s) {
		for (int i = subs.size() - 1; i >= 0; i--) {
			if (((Sub) subs.elementAt(i)).session == s) subs.removeElementAt(i);
		}
	}
}
