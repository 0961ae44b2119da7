/*
 * Stand-in for the trading server's wire layer (the real server is not available here).
 * Frames are a 2-byte big-endian length and the bytes; messages are STX + app char + type + body + ETX;
 * order messages (app char 'O') are Twofish-enciphered after the 'O' with the client's own
 * com.fs.fisweb.security.Twofish_Algorithm, the way TcpSock.send(String, char) and Outbox do it.
 */
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.fs.fisweb.security.Twofish_Algorithm;

public class Wire {

	public static final byte STX = 2;
	public static final byte ETX = 3;

	private Wire() {
	}

	/** Reads one frame; null when the peer closed the connection or sent a length of 0. */
	public static byte[] readFrame(DataInputStream in) throws IOException {
		int hi = in.read();
		if (hi < 0) return null;
		int lo = in.read();
		if (lo < 0) return null;
		int len = (hi << 8) | lo;
		if (len <= 0) return null;
		byte[] b = new byte[len];
		in.readFully(b);
		return b;
	}

	public static void writeFrame(OutputStream out, byte[] payload) throws IOException {
		if (payload.length == 0 || payload.length > 0xFFFF) {
			throw new IOException("frame length out of range: " + payload.length);
		}
		byte[] b = new byte[payload.length + 2];
		b[0] = (byte) (payload.length >> 8);
		b[1] = (byte) payload.length;
		System.arraycopy(payload, 0, b, 2, payload.length);
		out.write(b);
		out.flush();
	}

	/** STX + msg + ETX, msg as UTF-8 (plain market/system messages). */
	public static byte[] plain(String msg) {
		byte[] m = msg.getBytes(StandardCharsets.UTF_8);
		byte[] b = new byte[m.length + 2];
		b[0] = STX;
		System.arraycopy(m, 0, b, 1, m.length);
		b[b.length - 1] = ETX;
		return b;
	}

	/**
	 * STX 'O' cipher ETX. The text after the 'O' is sent as UTF-8 bytes (the client's Outbox decodes
	 * the deciphered bytes as UTF-8), zero padded to whole Twofish blocks.
	 */
	public static byte[] encrypted(String msg, String key) {
		if (msg.length() < 2 || msg.charAt(0) != 'O') throw new IllegalArgumentException("not an order message: " + msg);
		String rest = new String(msg.substring(1).getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
		int adj = Twofish_Algorithm.getAdjLength(rest.length());
		byte[] enc = Twofish_Algorithm.EncryptStream(rest, key, rest.length());
		byte[] b = new byte[adj + 3];
		b[0] = STX;
		b[1] = 'O';
		System.arraycopy(enc, 0, b, 2, adj);
		b[b.length - 1] = ETX;
		return b;
	}

	/**
	 * Text of a received message without STX/ETX. An 'O' message is deciphered with key; trailing NUL
	 * padding is dropped.
	 */
	public static String open(byte[] frame, String key) {
		int from = 0;
		int to = frame.length;
		if (to > 0 && frame[0] == STX) from++;
		if (to > from && frame[to - 1] == ETX) to--;
		if (to <= from) return "";
		if (frame[from] != 'O') {
			return new String(frame, from, to - from, StandardCharsets.UTF_8);
		}
		int n = to - from - 1;
		byte[] enc = new byte[n];
		System.arraycopy(frame, from + 1, enc, 0, n);
		String rest = Twofish_Algorithm.DecryptStream(enc, key, n);
		int end = rest.length();
		while (end > 0 && rest.charAt(end - 1) == 0) end--;
		return "O" + new String(rest.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** Encodes a password or PIN the way the client's PasswordString (method 01, modifier 53) does. */
	public static String encodePwd(String p, boolean upper) {
		StringBuffer s = new StringBuffer(p.length() > 10 ? p.substring(0, 10) : p);
		while (s.length() < 10) s.append(' ');
		String t = upper ? s.toString().toUpperCase() : s.toString();
		StringBuffer e = new StringBuffer();
		int v = 53;
		for (int i = 0; i < t.length(); i++) {
			for (v = t.charAt(i) + v; v > 127; v -= 96);
			e.append((char) v);
		}
		return e.toString();
	}

	/** Inverse of encodePwd; the result keeps its trailing blanks. */
	public static String decodePwd(String enc) {
		StringBuffer d = new StringBuffer();
		int prev = 53;
		for (int i = 0; i < enc.length(); i++) {
			int c = enc.charAt(i);
			int v;
			for (v = c - prev; v <= 31; v += 96);
			d.append((char) v);
			prev = c;
		}
		return d.toString();
	}

	public static String hex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(Character.forDigit((b[i] >> 4) & 0xF, 16)).append(Character.forDigit(b[i] & 0xF, 16));
		}
		return sb.toString();
	}

	public static byte[] unhex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/** Right-pads or cuts s to n characters (fixed-width fields). */
	public static String pad(String s, int n) {
		StringBuffer sb = new StringBuffer(s == null ? "" : s);
		while (sb.length() < n) sb.append(' ');
		return sb.substring(0, n);
	}
}
