/*
 * Stand-in trading server: the firm's deals and branches as the admin line and the best-price rows
 * of a trader see them, answered from the deals of Orders and the branch seed (branches.txt):
 *
 *   AVd 0        subscribes the session to deal messages: today's deals it may see (an investor's
 *                own account, a trader's accounts) go out at once, each new one when it happens,
 *                as R48 texts (the admin panels' deal layout, below); CVd ends it.
 *   ATz          -> RTz<n>,<name>,<branchID>,<marketID>... every branch of the seed: the table of
 *                the ".NAME" rows a trader may type (asked for after a trader's login).
 *   ATy name,branchID,marketID -> RTy<name>,<value>,<percent x 100>: the value bought and sold
 *                today by the branch's accounts and its share of the firm's; answered again
 *                when deals change.
 *
 * R48 deal text (fixed width, the admin panels' NVS layout): order no 8, ' ', account 10, account
 * type 1, ' ', side 1, ' ', symbol 20, ' ', volume 11, ' ', price 14, ' ', time HH:MM 5, ' ', the
 * order's matched volume so far 11, ' ', its remaining volume 11; then ",<side flag>" and, when the
 * order had one, ",<service type>".
 */
package stubserver;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class DealHandlers {

	/** Session -> Long: the last deal number sent to that AVd subscriber. */
	private static final Hashtable dealSubs = new Hashtable();

	private DealHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OAVd", DealHandlers::subscribeDeals);
		d.register("OCVd", (s, r) -> dealSubs.remove(s));
		d.register("OATz", DealHandlers::branches);
		Handler ty = DealHandlers::branchValue;
		d.register("OATy", (s, r) -> {
			Feeds.remember(s, r, ty);
			ty.handle(s, r);
		});
	}

	/** Rows of branches.txt: {branchID, name, marketID, full name}. */
	static Vector branchRows(Session s) throws IOException {
		return new SeedLoader(s.getServer().getSettings().seedDir).rows("branches.txt");
	}

	/** ATz -> RTz: every branch. */
	static void branches(Session s, Request r) throws Exception {
		Vector rows = branchRows(s);
		StringBuffer sb = new StringBuffer("ORTz").append(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			String[] b = (String[]) rows.elementAt(i);
			sb.append(',').append(b[1].trim()).append(',').append(b[0].trim()).append(',').append(b[2].trim());
		}
		s.send(sb.toString());
	}

	/** ATy name,branchID,marketID -> RTy: the branch's traded value and its percentage of the firm's. */
	static void branchValue(Session s, Request r) throws Exception {
		String[] f = r.fields();
		int branch = AccountHandlers.num(AccountHandlers.field(f, 1), -1);
		String name = null;
		Vector rows = branchRows(s);
		for (int i = 0; i < rows.size(); i++) {
			String[] b = (String[]) rows.elementAt(i);
			if (AccountHandlers.num(b[0], -2) == branch) name = b[1].trim();
		}
		if (branch < 0 || name == null) {
			StubServer.log("ch" + s.getChannelID() + " ATy: no branch " + r.body);
			return;
		}
		State st = s.getState();
		double[] b = TraderHandlers.dealTotals(st, TraderHandlers.allAccounts(st, branch, -1));
		double[] firm = TraderHandlers.dealTotals(st, TraderHandlers.allAccounts(st, -1, -1));
		double value = b[2] + b[5], all = firm[2] + firm[5];
		s.send("ORTy" + name + "," + Math.round(value) + "," + Math.round(all <= 0 ? 0 : value * 10000 / all));
	}

	/** AVd: the session gets the deals it may see, now and as they happen. */
	static void subscribeDeals(Session s, Request r) throws Exception {
		dealSubs.put(s, new Long(0));
		send(s);
	}

	/** Whether the session's user may see the deals of an account. */
	static boolean sees(Session s, String account) {
		State.User u = s.getUser();
		if (u == null) return false;
		return u.type == 'I' ? u.id.equalsIgnoreCase(account) : u.accounts.contains(account);
	}

	/** Sends the session the deals after the last one it got. */
	static void send(Session s) throws Exception {
		Long last = (Long) dealSubs.get(s);
		if (last == null) return;
		Orders orders = Orders.of(s.getState());
		Vector deals;
		synchronized (orders) {
			deals = (Vector) orders.deals.clone();
		}
		long upTo = last.longValue();
		for (int i = 0; i < deals.size(); i++) {
			Orders.Deal d = (Orders.Deal) deals.elementAt(i);
			if (d.dealNo <= last.longValue()) continue;
			upTo = Math.max(upTo, d.dealNo);
			if (sees(s, d.account)) s.send("OR48" + text(s.getState(), orders, d));
		}
		dealSubs.put(s, new Long(upTo));
	}

	/** The R48 text of a deal. */
	static String text(State st, Orders orders, Orders.Deal d) {
		Orders.Order o = orders.get(d.orderNo);
		long matched = 0, volume = d.volume;
		char service = ' ';
		if (o != null) {
			synchronized (orders) {
				for (int i = 0; i < o.deals.size(); i++) {
					Orders.Deal x = (Orders.Deal) o.deals.elementAt(i);
					if (x.dealNo <= d.dealNo) matched += x.volume;
				}
			}
			volume = o.volume;
			service = o.serviceType;
		}
		State.Account a = st.account(d.account);
		State.Security sec = st.bySymbol(d.symbol);
		String price = String.format(Locale.US, "%." + (sec == null ? 2 : sec.dec) + "f", d.price);
		String time = d.time.length() >= 4 ? d.time.substring(0, 2) + ":" + d.time.substring(2, 4) : "";
		return Wire.pad(String.valueOf(d.orderNo), 8) + " " + Wire.pad(d.account, 10) + (a == null ? ' ' : a.accType) + " "
				+ d.side + " " + Wire.pad(d.symbol, 20) + " " + Wire.pad(String.valueOf(d.volume), 11) + " "
				+ Wire.pad(price, 14) + " " + Wire.pad(time, 5) + " " + Wire.pad(String.valueOf(matched), 11) + " "
				+ Wire.pad(String.valueOf(volume - matched), 11) + "," + d.side + (service == ' ' ? "" : "," + service);
	}

	/** New deals (IndexFeed, after a trade): AVd subscribers get them, ATy rows are answered again. */
	static void dealsChanged(StubServer server) {
		Vector v = server.sessions();
		synchronized (dealSubs) {
			dealSubs.keySet().retainAll(v); // closed sessions
		}
		for (int i = 0; i < v.size(); i++) {
			Session s = (Session) v.elementAt(i);
			try {
				send(s);
			} catch (Exception e) {
				dealSubs.remove(s);
			}
		}
		Feeds.refresh(new String[] { "Ty" });
	}
}
