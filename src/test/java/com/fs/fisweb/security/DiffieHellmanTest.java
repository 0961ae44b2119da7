package com.fs.fisweb.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.abstractj.kalium.encoders.Hex;
import org.junit.Test;

/** The CONNECT_DH handshake: two parties agree on a box (libsodium) and read each other's text. */
public class DiffieHellmanTest {

	@Test
	public void twoPartiesAgreeOnBoxAndReadEachOther() {
		DiffieHellman client = new DiffieHellman();
		DiffieHellman server = new DiffieHellman();
		assertNotEquals(client.getPublicKeyHex(), server.getPublicKeyHex());
		assertEquals(64, client.getPublicKeyHex().length());
		assertEquals(48, client.getNonceHex().length());

		// CONNECT_DH,<clientPub>,<clientNonce> -> the server boxes with the client's nonce
		server.setRecvPubKey(Hex.HEX.decode(client.getPublicKeyHex()));
		server.setRecvNonce(Hex.HEX.decode(client.getNonceHex()));
		server.createBox();
		client.setRecvPubKey(Hex.HEX.decode(server.getPublicKeyHex()));
		client.setRecvNonce(client.getNonce());
		client.createBox(server.getPublicKeyHex());

		// CONNECTED_DH,...,hex(box(TmpPKey)) -> MsgManager's DH.decrypt(hex)
		String tmpPKey = Twofish_Algorithm.EncKey("00112233445566778899aabbccddeeff");
		String boxed = Hex.HEX.encode(server.encodeData(tmpPKey));
		assertEquals(tmpPKey, client.decrypt(boxed));
		assertEquals("00112233445566778899aabbccddeeff", Twofish_Algorithm.DecKey(client.decrypt(boxed)));

		// and the other way
		byte[] up = client.encodeData("hello server");
		assertEquals("hello server", new String(server.decodeData(up), StandardCharsets.UTF_8));

		// a third party's box cannot open it
		DiffieHellman other = new DiffieHellman();
		other.setRecvPubKey(client.getPublicKey());
		other.setRecvNonce(client.getNonce());
		other.createBox();
		try {
			other.decodeData(up);
			fail("foreign key opened the box");
		} catch (RuntimeException expected) {
		}
	}
}
