/*
 * Stand-in trading server: basket orders of the order application (stands in for the real server's
 * basket service). A_6 gives the user a new basket number (R_6); the orders then sent with that
 * number (the basket field of the trader orders Oat/Oae, kept on Orders.Order.basketNo) make up the
 * basket; the client's basket screen takes only trader order replies (Obt). A_7 lists
 * the orders of a basket (R_7), A_8 the baskets holding orders of a customer (R_8). Baskets are kept
 * per state; the lists are computed from the orders of Orders.
 * Layouts follow the client's order_web A_6/A_7/A_8 getMsg and R_6/R_7/R_8 parse code.
 */
package stubserver;

import java.util.Hashtable;
import java.util.Vector;

public class BasketHandlers {

	/** Basket numbers given out, per state: State -> Hashtable(basket number Long -> user ID). */
	private static final Hashtable baskets = new Hashtable();

	private BasketHandlers() {
	}

	public static void register(Dispatcher d) {
		d.register("OA_6", BasketHandlers::newBasket);
		d.register("OA_7", BasketHandlers::basketOrders);
		d.register("OA_8", BasketHandlers::customerBaskets);
		d.register("OC_7", (s, r) -> { }); // the screen stops its request: nothing kept for it
		d.register("OC_8", (s, r) -> { });
	}

	static synchronized Hashtable of(State st) {
		Hashtable h = (Hashtable) baskets.get(st);
		if (h == null) {
			h = new Hashtable();
			baskets.put(st, h);
		}
		return h;
	}

	static long basketNo(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A new basket number: one above any given out or found on an order. */
	public static long newBasketNo(State st, String user) {
		Hashtable h = of(st);
		synchronized (h) {
			long max = 0;
			for (java.util.Enumeration e = h.keys(); e.hasMoreElements();) {
				max = Math.max(max, ((Long) e.nextElement()).longValue());
			}
			Vector all = Orders.of(st).all();
			for (int i = 0; i < all.size(); i++) {
				max = Math.max(max, basketNo(((Orders.Order) all.elementAt(i)).basketNo));
			}
			h.put(new Long(max + 1), user);
			return max + 1;
		}
	}

	/** A_6 userID:10,userType:1 -> R_6 userID:10,userType:1,basketNo. */
	static void newBasket(Session s, Request r) throws Exception {
		State.User u = s.getUser();
		if (u == null) return;
		char type = r.body.length() > 10 ? r.body.charAt(10) : u.type;
		s.send("OR_6" + Wire.pad(u.id, 10) + type + newBasketNo(s.getState(), u.id));
	}

	/** The orders of a basket the user may see, oldest first. */
	public static Vector ordersOf(Session s, long basket) {
		Vector v = new Vector();
		Vector all = Orders.of(s.getState()).all();
		for (int i = 0; i < all.size(); i++) {
			Orders.Order o = (Orders.Order) all.elementAt(i);
			if (basket > 0 && basketNo(o.basketNo) == basket && OrderStatusHandlers.mayWork(s, o.account)) {
				v.addElement(o);
			}
		}
		return v;
	}

	/**
	 * A_7 enterID:4,basketNo:5,symbol,eventCount -> R_7 enterID,endData,eventCount,count then per order
	 * ",basketNo" and the first 28 fields of an order list row (order no ... offer publish), '*' between.
	 */
	static void basketOrders(Session s, Request r) throws Exception {
		State.User u = s.getUser();
		if (u == null) return;
		String[] f = r.fields();
		long basket = basketNo(f.length > 1 ? f[1] : "");
		String events = f.length > 3 ? f[3].trim() : "0";
		Vector v = ordersOf(s, basket);
		StringBuffer sb = new StringBuffer("OR_7" + u.id + ",1," + events + "," + v.size());
		for (int i = 0; i < v.size(); i++) {
			Orders.Order o = (Orders.Order) v.elementAt(i);
			String[] b = Request.split(OrderStatusHandlers.orderBlock(s.getState(), o), ',');
			sb.append(i > 0 ? "*," : ",").append(basket);
			for (int j = 1; j <= 28 && j < b.length; j++) {
				sb.append(',').append(b[j]);
			}
		}
		s.send(sb.toString());
	}

	/** A_8 enterID:4,custID:10 -> R_8 enterID,custID,haveData,count then ",basketNo" per basket, '*' between. */
	static void customerBaskets(Session s, Request r) throws Exception {
		State.User u = s.getUser();
		if (u == null) return;
		String[] f = r.fields();
		String cust = f.length > 1 ? f[1].trim() : "";
		Vector nos = new Vector();
		Vector all = Orders.of(s.getState()).all();
		for (int i = 0; i < all.size(); i++) {
			Orders.Order o = (Orders.Order) all.elementAt(i);
			Long no = new Long(basketNo(o.basketNo));
			if (no.longValue() > 0 && o.account.equalsIgnoreCase(cust) && OrderStatusHandlers.mayWork(s, o.account)
					&& !nos.contains(no)) {
				nos.addElement(no);
			}
		}
		StringBuffer sb = new StringBuffer("OR_8" + u.id + "," + cust + "," + (nos.isEmpty() ? 0 : 1) + "," + nos.size());
		for (int i = 0; i < nos.size(); i++) {
			sb.append(i > 0 ? "*," : ",").append(nos.elementAt(i));
		}
		s.send(sb.toString());
	}
}
