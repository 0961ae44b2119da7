package com.fs.fisweb.security;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Twofish (16-byte blocks, ECB, zero padding) for the wire encryption of order messages and for
 * report parameters. The block cipher itself is BouncyCastle's TwofishEngine.
 *
 * Wire rules (see TcpSock.send(String,char) and Outbox): a message part of n chars is n bytes (one
 * byte per char), zero padded to getAdjLength(n) and enciphered block by block. The receiver
 * deciphers whole blocks and gets one char per byte back, padding as trailing NULs.
 *
 * Keys are strings: 32, 48 or 64 hex digits give a 128, 192 or 256 bit key; any other text is taken
 * byte per char, zero padded to 16, 24 or 32 bytes (longer text is cut at 32). An empty or null key
 * is the default key. The default key can be set with the system property "twofish.default.key".
 */
public class Twofish_Algorithm {

	private static final int BLOCK_SIZE = 16;

	private static final String DEFAULT_KEY = System.getProperty("twofish.default.key",
			"ebe4897d2759cca58c261f06abb1b3e2607684e5e2540a6e65f412d00838bb3f");

	public static int blockSize() {
		return BLOCK_SIZE;
	}

	/**
	 * Length of the cipher text for len plain bytes: len rounded up to whole blocks.
	 */
	public static int getAdjLength(int len) {
		if (len <= 0) return 0;
		return ((len + BLOCK_SIZE - 1) / BLOCK_SIZE) * BLOCK_SIZE;
	}

	/**
	 * Enciphers the first len chars of s (one byte per char) with key. The result is exactly
	 * getAdjLength(len) bytes long.
	 */
	public static byte[] EncryptStream(String s, String key, int len) {
		byte[] plain = new byte[getAdjLength(len)];
		int n = Math.min(len, (s == null) ? 0 : s.length());
		for (int i = 0; i < n; i++) {
			plain[i] = (byte) s.charAt(i);
		}
		return process(true, keyBytes(key), plain, plain.length);
	}

	/**
	 * Deciphers the first len bytes of buf (len rounded up to whole blocks as far as buf reaches)
	 * with key and returns one char per byte, without the trailing NUL padding.
	 */
	public static String DecryptStream(byte[] buf, String key, int len) {
		if (buf == null || len <= 0) return "";
		int n = Math.min(getAdjLength(len), (buf.length / BLOCK_SIZE) * BLOCK_SIZE);
		byte[] plain = process(false, keyBytes(key), buf, n);
		int end = Math.min(len, n);
		while (end > 0 && plain[end - 1] == 0) end--;
		return new String(plain, 0, end, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Enciphers s (UTF-8) with the default key, zero padded to whole blocks.
	 */
	public static byte[] EncryptStream(String s) {
		byte[] text = (s == null) ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
		byte[] plain = new byte[getAdjLength(text.length)];
		System.arraycopy(text, 0, plain, 0, text.length);
		return process(true, keyBytes(DEFAULT_KEY), plain, plain.length);
	}

	/**
	 * Inverse of EncryptStream(String): deciphers data with the default key and decodes UTF-8,
	 * without the trailing NUL padding.
	 */
	public static String DecryptStream(byte[] data) {
		if (data == null) return "";
		int n = (data.length / BLOCK_SIZE) * BLOCK_SIZE;
		byte[] plain = process(false, keyBytes(DEFAULT_KEY), data, n);
		int end = n;
		while (end > 0 && plain[end - 1] == 0) end--;
		return new String(plain, 0, end, StandardCharsets.UTF_8);
	}

	/**
	 * Turns the key token of the connect reply into the session key. The token is the hex of the
	 * session key bytes enciphered with the default key (see EncKey); the session key is returned
	 * as hex. A token that is not hex of whole blocks is used as the key as it is.
	 */
	public static String DecKey(String tmpPKey) {
		byte[] enc = hexDecode(tmpPKey);
		if (enc == null || enc.length == 0 || enc.length % BLOCK_SIZE != 0) return tmpPKey;
		return hexEncode(process(false, keyBytes(DEFAULT_KEY), enc, enc.length));
	}

	/**
	 * Server side of DecKey: makes the key token for a session key given as 32 or 64 hex digits
	 * (16 or 32 bytes), so that DecKey(EncKey(k)) equals k.
	 */
	public static String EncKey(String pKeyHex) {
		byte[] key = hexDecode(pKeyHex);
		if (key == null || key.length == 0 || key.length % BLOCK_SIZE != 0) {
			throw new IllegalArgumentException("session key must be hex of 16 or 32 bytes");
		}
		return hexEncode(process(true, keyBytes(DEFAULT_KEY), key, key.length));
	}

	/**
	 * Runs the first len bytes of in (a multiple of the block size) through Twofish block by
	 * block.
	 */
	private static byte[] process(boolean encrypt, byte[] key, byte[] in, int len) {
		TwofishEngine engine = new TwofishEngine();
		engine.init(encrypt, new KeyParameter(key));
		byte[] out = new byte[len];
		for (int off = 0; off + BLOCK_SIZE <= len; off += BLOCK_SIZE) {
			engine.processBlock(in, off, out, off);
		}
		return out;
	}

	private static byte[] keyBytes(String key) {
		if (key == null || key.length() == 0) key = DEFAULT_KEY;
		int length = key.length();
		if (length == 32 || length == 48 || length == 64) {
			byte[] k = hexDecode(key);
			if (k != null) return k;
		}
		int size = (length <= 16) ? 16 : (length <= 24) ? 24 : 32;
		byte[] k = new byte[size];
		for (int i = 0; i < Math.min(length, size); i++) {
			k[i] = (byte) key.charAt(i);
		}
		return k;
	}

	private static byte[] hexDecode(String s) {
		if (s == null || s.length() % 2 != 0) return null;
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) return null;
			b[i] = (byte) ((hi << 4) | lo);
		}
		return b;
	}

	private static String hexEncode(byte[] b) {
		StringBuffer sb = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(Character.forDigit((b[i] >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b[i] & 0xF, 16));
		}
		return sb.toString();
	}
}
