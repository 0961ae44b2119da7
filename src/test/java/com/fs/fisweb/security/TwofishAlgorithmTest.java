package com.fs.fisweb.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TwofishAlgorithmTest {

	/**
	 * A server reply framed [STX 'O' cipher ETX] decodes the way Outbox does it: the buffer holds the
	 * cipher after 'O', two zero bytes and one spare block; the padding comes back as NULs.
	 */
	@Test
	public void serverReplyDecodesInOutboxLayout() {
		String key = "k3y-from-login";
		String body = "RV0|0|Login OK|\u00e0\u00b8\u0081"; // one char per UTF-8 byte
		for (int n = 1; n <= 33; n += 16) {
			String text = body.substring(0, Math.min(n + 10, body.length()));
			byte[] cipher = Twofish_Algorithm.EncryptStream(text, key, text.length());
			assertEquals(Twofish_Algorithm.getAdjLength(text.length()), cipher.length);
			// getTcpData: STX removed, ETX -> 0, so msg = 'O' + cipher + 0 + 0
			int adj_len = cipher.length + 3 - 3;
			byte[] decode_msg = new byte[adj_len + Twofish_Algorithm.blockSize() + 1];
			System.arraycopy(cipher, 0, decode_msg, 0, cipher.length);
			assertEquals(text, Twofish_Algorithm.DecryptStream(decode_msg, key, adj_len).trim());
		}
		assertEquals(0, Twofish_Algorithm.getAdjLength(0));
		assertEquals(16, Twofish_Algorithm.getAdjLength(16));
		assertEquals(32, Twofish_Algorithm.getAdjLength(17));
	}

	/** Keys: hex keys, text keys and the empty key (= default key) all work and differ. */
	@Test
	public void sessionKeyAndDefaultKey() {
		String pKey = "0f1e2d3c4b5a69788796a5b4c3d2e1f0";
		String token = Twofish_Algorithm.EncKey(pKey);
		assertNotEquals(pKey, token);
		assertEquals(pKey, Twofish_Algorithm.DecKey(token));
		assertEquals("plain", Twofish_Algorithm.DecKey("plain")); // not hex: used as it is

		String msg = "AV1abc";
		byte[] withHex = Twofish_Algorithm.EncryptStream(msg, pKey, msg.length());
		byte[] withEmpty = Twofish_Algorithm.EncryptStream(msg, "", msg.length());
		assertNotEquals(new String(withHex, StandardCharsets.ISO_8859_1), new String(withEmpty, StandardCharsets.ISO_8859_1));
		assertEquals(msg, Twofish_Algorithm.DecryptStream(withEmpty, null, withEmpty.length));

		// default-key report parameters: Unicode text round trips
		String acc = "ACC-001|\u0e17\u0e14\u0e2a\u0e2d\u0e1a";
		byte[] enc = Twofish_Algorithm.EncryptStream(acc);
		assertEquals(0, enc.length % 16);
		assertEquals(acc, Twofish_Algorithm.DecryptStream(enc));
	}
}
