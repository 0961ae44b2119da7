/*
 * Stand-in trading server: one client connection. Does the connect handshake (plain "CONNECT IFIS"
 * or "CONNECT_DH" with a NaCl box via kalium/libsodium, as the client's security/DiffieHellman
 * expects), the machine login L01, then reads requests and hands them to the Dispatcher. Keeps the
 * session keys: PKey from the handshake, DKey (the data key of a successful user login) for order
 * messages until logout.
 */
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Hashtable;

import org.abstractj.kalium.NaCl;
import org.abstractj.kalium.crypto.Box;
import org.abstractj.kalium.keys.KeyPair;

import com.fs.fisweb.security.Twofish_Algorithm;

public class Session implements Runnable {

	public static final String CONNECT = "CONNECT IFIS";
	public static final String CONNECT_DH = "CONNECT_DH";

	private static final SecureRandom RANDOM = new SecureRandom();

	private final StubServer server;
	private final Socket socket;
	private final int channelID;
	private DataInputStream in;
	private OutputStream out;

	private String pKey = "";
	private String dKey = "";
	private boolean machineLogin = false;
	private char versionLetter = ' ';
	private State.User user;
	/** Work a handler keeps between requests of this session (e.g. pending OTPs). */
	private final Hashtable attributes = new Hashtable();

	public Session(StubServer server, Socket socket, int channelID) {
		this.server = server;
		this.socket = socket;
		this.channelID = channelID;
	}

	public void run() {
		try {
			in = new DataInputStream(socket.getInputStream());
			out = socket.getOutputStream();
			if (!handshake()) return;
			byte[] frame;
			while ((frame = Wire.readFrame(in)) != null) {
				String text = decode(frame);
				if (text.length() < 2) {
					StubServer.log("ch" + channelID + " ignored short message");
					continue;
				}
				Request r = new Request(text);
				if (r.key().equals("5L01")) {
					machineLogin(r);
				} else if (!machineLogin) {
					StubServer.log("ch" + channelID + " request before L01 ignored: " + r.key());
				} else {
					server.getDispatcher().dispatch(this, r);
				}
			}
		} catch (IOException e) {
			StubServer.log("ch" + channelID + " connection error: " + e.getMessage());
		} finally {
			close();
		}
	}

	private boolean handshake() throws IOException {
		byte[] first = Wire.readFrame(in);
		if (first == null) return false;
		String hello = new String(first, "ISO-8859-1");
		byte[] key = new byte[16];
		RANDOM.nextBytes(key);
		pKey = Wire.hex(key);
		String tmpKey = Twofish_Algorithm.EncKey(pKey);
		if (hello.equals(CONNECT)) {
			Wire.writeFrame(out, ("CONNECTED " + channelID + " " + tmpKey).getBytes("ISO-8859-1"));
			StubServer.log("ch" + channelID + " connected (plain)");
			return true;
		}
		if (hello.startsWith(CONNECT_DH + ",")) {
			String[] f = Request.split(hello, ',');
			if (f.length < 3) {
				StubServer.log("ch" + channelID + " bad CONNECT_DH: " + hello);
				return false;
			}
			NaCl.sodium();
			KeyPair kp = new KeyPair();
			Box box = new Box(Wire.unhex(f[1]), kp.getPrivateKey().toBytes());
			byte[] sealed = box.encrypt(Wire.unhex(f[2]), tmpKey.getBytes("ISO-8859-1"));
			Wire.writeFrame(out, ("CONNECTED_DH," + Wire.hex(kp.getPublicKey().toBytes()) + "," + channelID + ","
					+ Wire.hex(sealed)).getBytes("ISO-8859-1"));
			StubServer.log("ch" + channelID + " connected (DH)");
			return true;
		}
		StubServer.log("ch" + channelID + " unknown handshake: " + hello);
		return false;
	}

	/** 5L01<flag>,0,0,0,<version>,<channelID>: flag 1 log in, 0 log out. */
	private void machineLogin(Request r) throws IOException {
		String[] f = Request.split(r.body, ',');
		char flag = r.body.length() > 0 ? r.body.charAt(0) : ' ';
		String version = f.length > 4 ? f[4].trim() : "";
		String ch = f.length > 5 ? f[5].trim() : "";
		Settings st = server.getSettings();
		int result = 0;
		if (flag == '1') {
			if (version.length() == 0 || st.versionLetters.indexOf(version.charAt(0)) < 0) {
				result = 2;
			} else if (!ch.equals(String.valueOf(channelID))) {
				result = 1;
			}
		}
		sendRaw(Wire.plain("5L01," + result + ",0," + st.firm));
		if (flag == '1' && result == 0) {
			machineLogin = true;
			versionLetter = version.charAt(0);
			StubServer.log("ch" + channelID + " L01 ok, version " + version);
			IndexFeed.started(this);
		} else if (flag == '0') {
			machineLogin = false;
			StubServer.log("ch" + channelID + " L01 logout");
		} else {
			StubServer.log("ch" + channelID + " L01 refused (" + result + "), version " + version + ", channel " + ch);
		}
	}

	/**
	 * Text of a frame. Order messages are deciphered with the current key; a frame that raced a key
	 * switch is retried with the other key.
	 */
	private String decode(byte[] frame) {
		String key = currentKey();
		String t = Wire.open(frame, key);
		if (t.startsWith("O") && !printableType(t)) {
			String other = key.equals(dKey) ? pKey : dKey;
			if (other.length() > 0) {
				String t2 = Wire.open(frame, other);
				if (printableType(t2)) return t2;
			}
		}
		return t;
	}

	private static boolean printableType(String t) {
		if (t.length() < 4) return false;
		for (int i = 1; i < 4; i++) {
			char c = t.charAt(i);
			if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == ' ')) {
				return false;
			}
		}
		return true;
	}

	private String currentKey() {
		return dKey.length() > 0 ? dKey : pKey;
	}

	/** Sends a reply; messages starting with 'O' are enciphered with the current key. */
	public void send(String msg) throws IOException {
		if (msg.charAt(0) == 'O') {
			sendRaw(Wire.encrypted(msg, currentKey()));
		} else {
			sendRaw(Wire.plain(msg));
		}
	}

	private synchronized void sendRaw(byte[] payload) throws IOException {
		Wire.writeFrame(out, payload);
	}

	public void close() {
		server.getState().logoutSession(this);
		try {
			socket.close();
		} catch (IOException e) {
		}
		server.removeSession(this);
		StubServer.log("ch" + channelID + " closed");
	}

	public int getChannelID() {
		return channelID;
	}

	public StubServer getServer() {
		return server;
	}

	public State getState() {
		return server.getState();
	}

	public char getVersionLetter() {
		return versionLetter;
	}

	public State.User getUser() {
		return user;
	}

	public void setUser(State.User u) {
		user = u;
	}

	public String getDKey() {
		return dKey;
	}

	/** Order messages use this key from now on (the RV0/RT0 success reply goes out before). */
	public void setDKey(String k) {
		dKey = (k == null) ? "" : k;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		if (value == null) attributes.remove(name);
		else attributes.put(name, value);
	}

	public static String newDataKey() {
		byte[] k = new byte[16];
		RANDOM.nextBytes(k);
		return Wire.hex(k);
	}
}
