/*
 * Stand-in trading server: the put-through advertisement board and the SBL board (Bulletins.adverts;
 * seed adverts.txt). A19 secNo,page,items -> R19 one page of adverts (all securities for secNo 0),
 * cancelled ones with status X; Oad advertID,firm,trader,flag,side,symbol,volume,price,time,tel,
 * contact (flow 5, no reply): flag A posts an advert of the sender, flag C cancels one of the
 * sender's firm; the boards open in any session (A19 is remembered like a subscription) are then
 * sent again. ADV (SBL) secNo,sortFlag,page,
 * items -> RDV the volume offered to lend and wanted to borrow per security.
 */
package stubserver;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class AdvertHandlers {

	private AdvertHandlers() {
	}

	public static void register(Dispatcher d) {
		Feeds.register(d, '3', "19", AdvertHandlers::board);
		// the board asks once (A19) and shows what it gets: a change of an advert sends the page again
		d.register("3A19", (s, r) -> {
			Feeds.remember(s, r, AdvertHandlers::board);
			board(s, r);
		});
		d.register("OOad", AdvertHandlers::post);
		Feeds.register(d, '>', "DV", AdvertHandlers::sblBoard);
	}

	/** The firm's broker number on the exchange: order control TRADING_MEMBER. */
	static String ownBroker(State st) {
		for (int i = 0; i < st.orderControl.size(); i++) {
			String[] r = (String[]) st.orderControl.elementAt(i);
			if (r[0].equals("TRADING_MEMBER")) return r[1];
		}
		return "";
	}

	static void board(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 3);
		long secNo = BoardStats.num(f, 0, 0);
		int page = BoardStats.num(f, 1, 1), per = BoardStats.num(f, 2, 10);
		State st = s.getState();
		State.Security sec = secNo > 0 ? (State.Security) st.securities.get(new Long(secNo)) : null;
		Vector all = new Vector();
		Vector ads = Bulletins.of(s).adverts;
		synchronized (Bulletins.of(s)) {
			for (int i = 0; i < ads.size(); i++) {
				Bulletins.Advert a = (Bulletins.Advert) ads.elementAt(i);
				if (!a.sbl && (sec == null || a.symbol.equalsIgnoreCase(sec.symbol))) all.addElement(a);
			}
		}
		Vector rows = BoardStats.page(all, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("R19").append(page).append(',')
				.append(BoardStats.pages(all.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Bulletins.Advert a = (Bulletins.Advert) rows.elementAt(i);
			State.Security x = st.bySymbol(a.symbol);
			sb.append(',').append(a.no).append(',').append(a.side).append(',').append(x == null ? 0 : x.secNo).append(',')
					.append(a.price).append(',').append(a.volume).append(',').append(a.broker).append(',').append(a.trader)
					.append(',').append(a.cancelled ? 'X' : 'A').append(',').append(a.time).append(',')
					.append(a.phone.replace('\n', ' ')).append("\n,").append(a.contact.replace('\n', ' ')).append('\n');
		}
		s.send(sb.toString());
	}

	/** Oad: post (flag A) or cancel (flag C) an advert. */
	static void post(Session s, Request r) throws Exception {
		String[] f = r.fields();
		if (f.length < 10) {
			StubServer.log("ch" + s.getChannelID() + " Oad with " + f.length + " fields ignored");
			return;
		}
		State st = s.getState();
		Bulletins b = Bulletins.of(s);
		char flag = f[3].trim().length() > 0 ? f[3].trim().charAt(0) : ' ';
		String trader = s.getUser() != null ? s.getUser().id : f[2].trim();
		String broker = ownBroker(st);
		if (flag == 'A') {
			State.Security sec = st.bySymbol(f[5]);
			long volume = BoardStats.num(f, 6, 0);
			double price;
			try {
				price = Double.parseDouble(f[7].trim());
			} catch (NumberFormatException e) {
				price = -1;
			}
			if (sec == null || volume <= 0 || price <= 0) {
				StubServer.log("ch" + s.getChannelID() + " Oad refused (symbol, volume or price): " + r);
				return;
			}
			Bulletins.Advert a = new Bulletins.Advert();
			a.side = f[4].trim().length() > 0 ? f[4].trim().charAt(0) : 'B';
			a.symbol = sec.symbol;
			a.volume = volume;
			a.price = price;
			a.broker = BoardStats.num(new String[] { broker }, 0, 0);
			a.trader = trader;
			a.phone = f[9].trim();
			StringBuffer contact = new StringBuffer(f.length > 10 ? f[10] : "");
			for (int i = 11; i < f.length; i++) contact.append(',').append(f[i]);
			a.contact = contact.toString().trim();
			b.addAdvert(a);
			StubServer.log("ch" + s.getChannelID() + " advert " + a.no + " posted by " + trader);
		} else if (flag == 'C') {
			int no = BoardStats.num(f, 0, -1);
			boolean done = false;
			synchronized (b) {
				for (int i = 0; i < b.adverts.size(); i++) {
					Bulletins.Advert a = (Bulletins.Advert) b.adverts.elementAt(i);
					if (a.no == no && !a.sbl && !a.cancelled && String.valueOf(a.broker).equals(broker.trim())) {
						a.cancelled = true;
						done = true;
					}
				}
			}
			StubServer.log("ch" + s.getChannelID() + " advert " + no + (done ? " cancelled" : " not cancelled (not open or not ours)"));
		} else {
			StubServer.log("ch" + s.getChannelID() + " Oad with flag '" + flag + "' ignored");
			return;
		}
		Feeds.refresh(new String[] { "19" });
	}

	/** ADV secNo,sortFlag,page,items: open SBL adverts summed per security (S lend, B borrow). */
	static void sblBoard(Session s, Request r) throws Exception {
		String[] f = IndexHandlers.last(r, 4);
		long secNo = BoardStats.num(f, 0, 0);
		int page = BoardStats.num(f, 2, 1), per = BoardStats.num(f, 3, 10);
		State st = s.getState();
		Vector ads = Bulletins.of(s).openAdverts(null, true);
		final Hashtable sums = new Hashtable();
		Vector secs = new Vector();
		for (int i = 0; i < ads.size(); i++) {
			Bulletins.Advert a = (Bulletins.Advert) ads.elementAt(i);
			State.Security sec = st.bySymbol(a.symbol);
			if (sec == null || (secNo > 0 && sec.secNo != secNo)) continue;
			long[] v = (long[]) sums.get(sec);
			if (v == null) {
				sums.put(sec, v = new long[2]);
				secs.addElement(sec);
			}
			v[a.side == 'B' ? 1 : 0] += a.volume;
		}
		Collections.sort(secs, new Comparator() {
			public int compare(Object a, Object b) {
				return ((State.Security) a).symbol.compareTo(((State.Security) b).symbol);
			}
		});
		Vector rows = BoardStats.page(secs, page, per);
		StringBuffer sb = new StringBuffer().append(r.app).append("RDV").append(page).append(',')
				.append(BoardStats.pages(secs.size(), per)).append(',').append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			State.Security sec = (State.Security) rows.elementAt(i);
			long[] v = (long[]) sums.get(sec);
			sb.append(",*,").append(sec.secNo).append(',').append(v[0]).append(',').append(v[1]);
		}
		s.send(sb.toString());
	}
}
