/*
 * Stand-in trading server: administrator messages (Bulletins.messages; seed admin_messages.txt).
 * A44 (admin, sent at start and by the admin screens) -> the market messages a connection has not had
 * yet as :R40 scroll lines;
 * A43 page,items -> R43 one page of them; the trader's line ATx traderID,lines -> the market lines
 * (R40) and the trader's last messages (OR45); ATu page,items,trader -> ORTu one page of the messages
 * the trader sent or was sent; Oam firm,trader,market,contraBroker,contraTrader,text (flow 5, no
 * reply) keeps the message and shows it at once (OR45) to the sender and to the addressee when
 * logged in. Text lines are "HHMM text" as the client's panels cut them.
 */
package stubserver;

import java.util.Vector;

public class AdminHandlers {

	/** Market lines sent for A44/ATx. */
	static final int SCROLL_LINES = 20;

	private AdminHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register(":A44", AdminHandlers::scroll);
		Feeds.register(d, ':', "43", AdminHandlers::history);
		d.register("OATx", AdminHandlers::traderLine);
		Feeds.register(d, 'O', "Tu", AdminHandlers::traderHistory);
		d.register("OOam", AdminHandlers::send);
	}

	static String line(Bulletins.Message m, String viewer) {
		if (m.from.length() == 0 && m.to.length() == 0) return m.time + " " + m.text;
		if (m.to.equalsIgnoreCase(viewer)) return m.time + " FROM " + m.from + " : " + m.text;
		return m.time + " TO " + (m.toBroker > 0 ? m.toBroker + "/" : "") + m.to + " : " + m.text;
	}

	/**
	 * The market lines this connection has not had yet: the client keeps every R40 line it gets on
	 * its admin line and asks again (A44/ATx) at start, login and logout.
	 */
	static void sendScroll(Session s, Vector market, int max) throws Exception {
		Integer sent = (Integer) s.getAttribute("scrollSent");
		for (int i = Math.max(sent == null ? 0 : sent.intValue(), market.size() - max); i < market.size(); i++) {
			Bulletins.Message m = (Bulletins.Message) market.elementAt(i);
			s.send(":R40" + m.time + " " + m.text);
		}
		s.setAttribute("scrollSent", new Integer(market.size()));
	}

	/** A44: the market messages as scroll lines, oldest first (the client shows the newest on top). */
	static void scroll(Session s, Request r) throws Exception {
		sendScroll(s, Bulletins.of(s).marketMessages(), SCROLL_LINES);
	}

	/** Lines of text joined with "\n" as R43/R41/RTu carry them (their parsers drop commas). */
	static String lines(Vector msgs, String viewer) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgs.size(); i++) {
			sb.append(',').append(line((Bulletins.Message) msgs.elementAt(i), viewer).replace(',', ' ')).append('\n');
		}
		return sb.toString();
	}

	/** A43 [interval,]page,items: newest first. */
	static void history(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 2);
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		Vector all = reversed(Bulletins.of(s).marketMessages());
		Vector rows = BoardStats.page(all, page, per);
		s.send(r.app + "R43" + page + "," + BoardStats.pages(all.size(), per) + "," + rows.size() + lines(rows, ""));
	}

	static Vector reversed(Vector v) {
		Vector r = new Vector();
		for (int i = v.size() - 1; i >= 0; i--) r.addElement(v.elementAt(i));
		return r;
	}

	/** ATx traderID,lines: the market lines and the trader's own last lines. */
	static void traderLine(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String trader = BoardStats.str(f, 0);
		int n = BoardStats.num(f, 1, 5);
		Bulletins b = Bulletins.of(s);
		sendScroll(s, b.marketMessages(), SCROLL_LINES);
		Vector mine = b.messagesOf(trader);
		for (int i = Math.max(0, mine.size() - n); i < mine.size(); i++) {
			s.send("OR45" + line((Bulletins.Message) mine.elementAt(i), trader));
		}
	}

	/** ATu [interval,]page,items,trader: the trader's messages, newest first. */
	static void traderHistory(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 3);
		int page = BoardStats.num(f, 0, 1), per = BoardStats.num(f, 1, 10);
		String trader = BoardStats.str(f, 2);
		if (trader.length() == 0 && s.getUser() != null) trader = s.getUser().id;
		Vector all = reversed(Bulletins.of(s).messagesOf(trader));
		Vector rows = BoardStats.page(all, page, per);
		s.send("ORTu" + trader + "," + page + "," + BoardStats.pages(all.size(), per) + "," + rows.size()
				+ lines(rows, trader));
	}

	/** Oam: keeps the message, shows it to the sender and the addressee at once, refreshes ATu. */
	static void send(Session s, Request r) throws Exception {
		String[] f = r.fields();
		if (f.length < 6) {
			StubServer.log("ch" + s.getChannelID() + " Oam with " + f.length + " fields ignored: " + r);
			return;
		}
		Bulletins.Message m = new Bulletins.Message();
		m.from = s.getUser() != null ? s.getUser().id : f[1].trim();
		m.marketFlag = f[2].length() > 0 ? f[2].charAt(0) : ' ';
		m.toBroker = BoardStats.num(f, 3, 0);
		m.to = f[4].trim();
		// the text is the rest, commas and all
		StringBuffer text = new StringBuffer(f[5]);
		for (int i = 6; i < f.length; i++) text.append(',').append(f[i]);
		m.text = text.toString().trim();
		Bulletins.of(s).addMessage(m);
		s.send("OR45" + line(m, m.from));
		State.User to = s.getState().user(m.to);
		if (to != null && to.session != null && to.session != s) to.session.send("OR45" + line(m, m.to));
		Feeds.refresh(new String[] { "Tu" });
	}
}
