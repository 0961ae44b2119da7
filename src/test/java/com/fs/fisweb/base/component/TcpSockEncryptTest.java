/*
 * Sends messages through TcpSock over a loopback socket pair and reads the other end's frame: a
 * two-byte unsigned length followed by that many bytes. managerWithKeys builds a MsgManager
 * through its private constructor and installs a User holding the keys through the private
 * setCurrentUser, both by reflection. The first test checks the frame layout of an 'E' send and
 * that Twofish_Algorithm deciphers it with PKey, or with DKey once that is set. The second checks
 * that a plain send frames every byte of non-ASCII text.
 */
package com.fs.fisweb.base.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.security.Twofish_Algorithm;

import java.io.DataInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * An order message goes through the real TcpSock.send(String,'E') over a loopback socket; the other
 * end reads the frame and deciphers it with Twofish_Algorithm, as the server does.
 */
public class TcpSockEncryptTest {

	private static MsgManager managerWithKeys(String pKey, String dKey) throws Exception {
		Constructor<MsgManager> c = MsgManager.class.getDeclaredConstructor();
		c.setAccessible(true);
		MsgManager m = c.newInstance();
		User u = new User();
		u.setPKey(pKey);
		u.setDKey(dKey);
		Method set = MsgManager.class.getDeclaredMethod("setCurrentUser", User.class);
		set.setAccessible(true);
		set.invoke(m, u);
		return m;
	}

	/** Sends text as MsgManager.send does and returns the frame bytes the server reads. */
	private static byte[] sendAndRead(MsgManager m, String msg) throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			// The STX (2) and ETX (3) wrapping matches what the frame checks below expect at its
			// two ends.
			new TcpSock(m, client).send((char) 2 + msg + (char) 3, 'E');
			DataInputStream in = new DataInputStream(peer.getInputStream());
			// readUnsignedShort takes the big-endian length prefix; readFully then blocks until
			// the whole frame has arrived.
			byte[] frame = new byte[in.readUnsignedShort()];
			in.readFully(frame);
			return frame;
		}
	}

	@Test
	public void orderMessageIsEncryptedWithSessionKeyAndDecryptsToSameText() throws Exception {
		// PKey is the result of EncKey followed by DecKey on a hex string.
		String pKey = Twofish_Algorithm.DecKey(Twofish_Algorithm.EncKey("00112233445566778899aabbccddeeff"));
		String msg = "OAV0user01,secret,127.0.0.1,IFIS23000814";
		// The leading 'O' stays readable in the frame; only the rest is enciphered.
		String body = msg.substring(1);

		byte[] frame = sendAndRead(managerWithKeys(pKey, ""), msg);
		int adj = Twofish_Algorithm.getAdjLength(body.length());
		// The frame is STX, 'O', the cipher padded to adj bytes, then ETX, which gives adj + 3.
		assertEquals(adj + 3, frame.length);
		assertEquals(0, adj % Twofish_Algorithm.blockSize());
		assertEquals(2, frame[0]);
		assertEquals('O', frame[1]);
		assertEquals(3, frame[frame.length - 1]);
		byte[] cipher = new byte[adj];
		System.arraycopy(frame, 2, cipher, 0, adj);
		assertNotEquals(body, new String(cipher, "ISO-8859-1"));
		assertEquals(body, Twofish_Algorithm.DecryptStream(cipher, pKey, adj));

		// After login the dynamic key (DKey) is used instead of PKey
		String dKey = "a1b2c3d4e5";
		frame = sendAndRead(managerWithKeys(pKey, dKey), msg);
		// The same cipher array is reused because adj depends only on the body length.
		System.arraycopy(frame, 2, cipher, 0, adj);
		assertEquals(body, Twofish_Algorithm.DecryptStream(cipher, dKey, adj));
		// Once DKey is set, PKey no longer deciphers the frame.
		assertNotEquals(body, Twofish_Algorithm.DecryptStream(cipher, pKey, adj));
	}

	@Test
	public void plainMessageWithNonAsciiTextIsFramedWhole() throws Exception {
		// The 'é' makes the byte count differ from the character count.
		String msg = (char) 2 + "4ASNcaf\u00e9 news" + (char) 3;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			// Without a manager the text is sent plainly, so the frame must equal msg.getBytes()
			// in the platform charset.
			new TcpSock(client).send(msg);
			DataInputStream in = new DataInputStream(peer.getInputStream());
			byte[] frame = new byte[in.readUnsignedShort()];
			in.readFully(frame);
			assertArrayEquals(msg.getBytes(), frame);
		}
	}
}
