/*
 * Stand-in trading server: the order list of the order/confirmation screens that show one account's
 * orders with their deals (AOrderConfirmPanel2: AOrderConfirmScreen, AOrderConfirmByAccScreen, the
 * order entry screens with the list below). Stands in for the real server's order enquiry by account:
 * AVk (→ RVk), answered from the orders kept by Orders. Layouts follow the client's AVk getMsg and
 * RVk parse code. keepLists: the order lists and credit strips a session shows are answered again
 * after a new order or an in-list cancel.
 */
package stubserver;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OrderConfirmHandlers {

	private OrderConfirmHandlers() {
	}

	/** Session -> Hashtable of the list and credit queries it shows: id -> {Request, Handler}. */
	private static final Hashtable shown = new Hashtable();

	/**
	 * Called once every handler is registered: the order lists (AVk, A_A, ABV) and credit strips (AVa,
	 * AT7) each session asks are kept until it cancels the query (C), and after a new order
	 * (Oat/Oae/Oav/Oac) or a cancel (Oct/Oce/Ocv/Occ, Oet) every session gets them again, so its screens
	 * show the order as it now stands.
	 */
	public static void keepLists(Dispatcher d) {
		String[] ids = { "Vk", "_A", "BV", "Va", "T7" };
		for (int i = 0; i < ids.length; i++) {
			final String id = ids[i];
			final Handler h = d.get("OA" + id), c = d.get("OC" + id);
			d.register("OA" + id, (s, r) -> {
				synchronized (shown) {
					Hashtable mine = (Hashtable) shown.get(s);
					if (mine == null) shown.put(s, mine = new Hashtable());
					mine.put(id, new Object[] { r, h });
				}
				h.handle(s, r);
			});
			d.register("OC" + id, (s, r) -> {
				synchronized (shown) {
					Hashtable mine = (Hashtable) shown.get(s);
					if (mine != null) mine.remove(id);
				}
				if (c != null) c.handle(s, r);
			});
		}
		String[] changes = { "OOat", "OOae", "OOav", "OOac", "OOct", "OOce", "OOcv", "OOcc", "OOet" };
		for (int i = 0; i < changes.length; i++) {
			final Handler h = d.get(changes[i]);
			d.register(changes[i], (s, r) -> {
				h.handle(s, r);
				answerLists();
			});
		}
	}

	/** Answers again the list and credit queries every session shows. */
	static void answerLists() {
		Hashtable all;
		synchronized (shown) {
			all = (Hashtable) shown.clone();
		}
		for (Enumeration e = all.keys(); e.hasMoreElements();) {
			Session s = (Session) e.nextElement();
			Vector asked;
			synchronized (shown) {
				asked = new Vector(((Hashtable) all.get(s)).values());
			}
			try {
				for (int i = 0; i < asked.size(); i++) {
					Object[] q = (Object[]) asked.elementAt(i);
					((Handler) q[1]).handle(s, (Request) q[0]);
				}
			} catch (Exception x) {
				synchronized (shown) {
					shown.remove(s); // the session is gone
				}
			}
		}
	}

	public static void register(Dispatcher d) {
		d.register("OAVk", OrderConfirmHandlers::accountOrders);
		d.register("OCVk", (s, r) -> { }); // the screen stops its list: nothing to stop here
	}

	/**
	 * AVk screenIndex,accID(10),page,itemPerPage,symbol,side,showPriceFlag,price,statusFlag → RVk
	 * screenIndex,accID,page,lastPage,count then one record per deal of each order (one record for an
	 * order with no deal), newest order first.
	 */
	static void accountOrders(Session s, Request r) throws Exception {
		String[] f = r.fields();
		String screen = OrderStatusHandlers.field(f, 0).trim();
		String acc = OrderStatusHandlers.field(f, 1).trim();
		int page = (int) Math.max(1, OrderStatusHandlers.num(OrderStatusHandlers.field(f, 2)));
		int perPage = (int) Math.max(1, OrderStatusHandlers.num(OrderStatusHandlers.field(f, 3)));
		OrderStatusHandlers.OrderFilter flt = new OrderStatusHandlers.OrderFilter();
		flt.account = acc;
		flt.symbol = OrderStatusHandlers.field(f, 4);
		flt.side = OrderStatusHandlers.ch(OrderStatusHandlers.field(f, 5));
		// an account the user may not see lists nothing
		Vector v = acc.length() > 0 && OrderStatusHandlers.mayWork(s, acc) ? OrderStatusHandlers.select(s, flt) : new Vector();
		StubServer.log("ch" + s.getChannelID() + " AVk " + acc + " page " + page + " -> " + v.size() + " orders");
		// the records of the page: one per deal, or one for an order without deals
		Vector rows = new Vector();
		for (int i = 0; i < v.size(); i++) {
			Orders.Order o = (Orders.Order) v.elementAt(i);
			int n = Math.max(1, o.deals.size());
			for (int k = 0; k < n; k++) {
				rows.addElement(record(s.getState(), o, k < o.deals.size() ? (Orders.Deal) o.deals.elementAt(k) : null));
			}
		}
		int lastPage = Math.max(1, (rows.size() + perPage - 1) / perPage);
		page = Math.min(page, lastPage);
		int from = (page - 1) * perPage, to = Math.min(rows.size(), from + perPage);
		StringBuffer b = new StringBuffer("ORVk" + screen + "," + acc + "," + page + "," + lastPage + "," + (to - from));
		for (int i = from; i < to; i++) {
			b.append('*').append(rows.elementAt(i));
		}
		s.send(b.toString());
	}

	/**
	 * One record: (unused),orderNo,side,statusCode,symbol,volume,price,deal volume,matched volume,deal
	 * price,cancelled volume,publish,enterID,time,status,quote,order type,service type,trustee,SET order
	 * type,broker,broker order no,condition,board,reject code.
	 */
	static String record(State st, Orders.Order o, Orders.Deal d) {
		StringBuffer b = new StringBuffer("0");
		b.append(',').append(o.orderNo);
		b.append(',').append(o.side);
		b.append(',').append(OrderStatusHandlers.statusCode(o));
		b.append(',').append(o.symbol);
		b.append(',').append(o.volume);
		b.append(',').append(OrderStatusHandlers.priceText(st, o));
		b.append(',').append(d == null ? 0 : d.volume);
		b.append(',').append(o.matchedVolume);
		b.append(',').append(d == null ? "" : OrderStatusHandlers.number(st, o.symbol, d.price));
		b.append(',').append(o.cancelledVolume);
		b.append(',').append(o.publish);
		b.append(',').append(o.trader);
		b.append(',').append(o.entryTime);
		b.append(',').append(OrderStatusHandlers.clientStatus(o));
		b.append(",N");
		b.append(',').append(o.putThrough != ' ' ? 'P' : ' ');
		b.append(',').append(o.serviceType);
		b.append(',').append(OrderStatusHandlers.ch(o.ttf));
		b.append(',').append(o.ordType);
		b.append(',').append(Orders.of(st).firm());
		b.append(",0");
		b.append(',').append(o.condition);
		b.append(',').append(o.board);
		b.append(',');
		return b.toString();
	}
}
