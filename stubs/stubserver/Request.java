/*
 * Stand-in trading server: one request as received from the client (app char, 3-char type, body).
 * Request kinds follow the client's MessageBase: the first type char A/S (one-shot), D (subscribe),
 * F (subscribe with interval, body starts "<interval>,"), C (cancel), O (order action), u (user).
 */
package stubserver;

import java.util.Vector;

public class Request {

	public final char app;
	public final String type;
	/** Body after the 4-char header, with the interval of an F request removed. */
	public final String body;
	public final String text;
	public final int interval;

	public Request(String text) {
		this.text = text;
		this.app = text.charAt(0);
		this.type = text.length() >= 4 ? text.substring(1, 4) : text.substring(1);
		String b = text.length() > 4 ? text.substring(4) : "";
		int iv = 0;
		if (type.length() == 3 && type.charAt(0) == 'F') {
			int c = b.indexOf(',');
			if (c > 0) {
				try {
					iv = Integer.parseInt(b.substring(0, c).trim());
					b = b.substring(c + 1);
				} catch (NumberFormatException e) {
					iv = 0;
				}
			}
		}
		this.interval = iv;
		this.body = b;
	}

	/** Dispatch key: app char + type as sent, e.g. "2ALS", "OAV0", "Oqtv", "SHCA". */
	public String key() {
		return app + type;
	}

	/** Body split on ',' keeping empty fields. */
	public String[] fields() {
		return split(body, ',');
	}

	public static String[] split(String s, char sep) {
		Vector v = new Vector();
		int from = 0;
		for (int i = 0; i <= s.length(); i++) {
			if (i == s.length() || s.charAt(i) == sep) {
				v.addElement(s.substring(from, i));
				from = i + 1;
			}
		}
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	public String toString() {
		return text.replace("\n", "\\n");
	}
}
