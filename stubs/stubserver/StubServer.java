/*
 * Stand-in for the trading server the client connects to (the real one cannot be had here).
 * Listens on 127.0.0.1 at the port of its settings file, loads its state from the seed files in
 * stubs/seed/, writes the client's data files (DatPath) from that state, and answers requests through
 * the Dispatcher from that state. Requests it cannot answer yet are logged, never answered with
 * made-up rows.
 *
 * Start: java -cp target/classes:$(cat /tmp/cp.txt) stubserver.StubServer stubs/server.properties
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class StubServer {

	private final Settings settings;
	private final State state;
	private final Dispatcher dispatcher = new Dispatcher();
	private final Vector sessions = new Vector();
	private ServerSocket serverSocket;
	private int nextChannel = 1;
	private HistoryHttp web;

	public StubServer(Settings settings) throws IOException {
		this.settings = settings;
		this.state = new SeedLoader(settings.seedDir).load();
		MarketHandlers.register(dispatcher);
		IndexHandlers.register(dispatcher);
		RankHandlers.register(dispatcher);
		NewsHandlers.register(dispatcher);
		AdminHandlers.register(dispatcher);
		BoardHandlers.register(dispatcher);
		AdvertHandlers.register(dispatcher);
		BrokerHandlers.register(dispatcher);
		GraphHandlers.register(dispatcher);
		LoginHandlers.register(dispatcher);
		NavigationHandlers.register(dispatcher);
		OrderHandlers.register(dispatcher);
		ConditionHandlers.register(dispatcher);
		LimitHandlers.register(dispatcher);
		OrderStatusHandlers.register(dispatcher);
		OrderConfirmHandlers.register(dispatcher);
		AccountHandlers.register(dispatcher, state);
		QuoteHandlers.register(dispatcher); // last: it wraps an earlier big-lot A08 handler
		SummaryHandlers.register(dispatcher);
		TraderHandlers.register(dispatcher);
		DealHandlers.register(dispatcher);
		PutThroughHandlers.register(dispatcher);
		OmsHandlers.register(dispatcher);
		BasketHandlers.register(dispatcher);
		OrderConfirmHandlers.keepLists(dispatcher); // last: it wraps the list, credit and cancel handlers
		IndexFeed.start(this);
	}

	/** Writes the data files and starts listening; returns the port. */
	public int start() throws IOException {
		DatFiles.writeAll(state, settings.dataDir);
		serverSocket = new ServerSocket(settings.port, 50, InetAddress.getByName(settings.host));
		Thread t = new Thread("StubServer accept") {
			public void run() {
				acceptLoop();
			}
		};
		t.setDaemon(true);
		t.start();
		log("listening on " + settings.host + ":" + serverSocket.getLocalPort() + ", firm " + settings.firm);
		if (settings.httpPort >= 0 && web == null) {
			web = new HistoryHttp(this);
			settings.httpPort = web.start(settings.host, settings.httpPort);
			log("web service (history) on " + settings.host + ":" + settings.httpPort);
		}
		return serverSocket.getLocalPort();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket s = serverSocket.accept();
				Session session;
				synchronized (this) {
					session = new Session(this, s, nextChannel++);
					sessions.addElement(session);
				}
				Thread t = new Thread(session, "StubServer ch" + session.getChannelID());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!serverSocket.isClosed()) log("accept failed: " + e.getMessage());
			}
		}
	}

	public void stop() {
		try {
			if (serverSocket != null) serverSocket.close();
		} catch (IOException e) {
		}
		Vector v;
		synchronized (this) {
			v = (Vector) sessions.clone();
		}
		for (int i = 0; i < v.size(); i++) {
			((Session) v.elementAt(i)).close();
		}
	}

	/** The connected sessions (a copy). */
	public synchronized Vector sessions() {
		return (Vector) sessions.clone();
	}

	synchronized void removeSession(Session s) {
		sessions.removeElement(s);
	}

	public Settings getSettings() {
		return settings;
	}

	public State getState() {
		return state;
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	/** The web service of daily history (null until start). */
	public HistoryHttp getWeb() {
		return web;
	}

	public static void log(String msg) {
		System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [stub] " + msg);
	}

	public static void main(String[] args) throws Exception {
		File f = new File(args.length > 0 ? args[0] : "stubs/server.properties");
		StubServer server = new StubServer(Settings.load(f));
		server.start();
		Thread.currentThread().join();
	}
}
