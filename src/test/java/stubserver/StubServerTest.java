package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.abstractj.kalium.NaCl;
import org.abstractj.kalium.crypto.Box;
import org.abstractj.kalium.keys.KeyPair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fs.fisweb.security.Twofish_Algorithm;

/**
 * Drives the stand-in trading server over loopback the way the client's MsgManager/TcpSock/LoginThread
 * do: CONNECT IFIS (or CONNECT_DH), L01, the start-up requests and the enciphered order messages.
 */
public class StubServerTest {

	private StubServer server;
	private int port;
	private File dataDir;

	@Before
	public void start() throws Exception {
		Settings st = new Settings();
		st.port = 0;
		st.seedDir = new File("stubs/seed");
		dataDir = Files.createTempDirectory("stubdata").toFile();
		st.dataDir = dataDir;
		server = new StubServer(st);
		port = server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Client end of one connection: plain frames, or 'O' frames enciphered with DKey if set, else PKey. */
	class Client {
		Socket socket;
		DataInputStream in;
		OutputStream out;
		String pKey = "", dKey = "";
		int channel;

		Client() throws Exception {
			socket = new Socket("127.0.0.1", port);
			socket.setSoTimeout(5000);
			in = new DataInputStream(socket.getInputStream());
			out = socket.getOutputStream();
		}

		String connect() throws Exception {
			Wire.writeFrame(out, Session.CONNECT.getBytes());
			String reply = new String(Wire.readFrame(in));
			String[] t = reply.split(" ");
			channel = Integer.parseInt(t[1]);
			pKey = Twofish_Algorithm.DecKey(t[2]);
			return reply;
		}

		String l01(String version) throws Exception {
			send("5L011,0,0,0," + version + "," + channel);
			return recv();
		}

		void send(String msg) throws Exception {
			Wire.writeFrame(out, msg.charAt(0) == 'O' ? Wire.encrypted(msg, key()) : Wire.plain(msg));
		}

		String recv() throws Exception {
			return Wire.open(Wire.readFrame(in), key());
		}

		String key() {
			return dKey.length() > 0 ? dKey : pKey;
		}

		String login(String type, String user, String pwd, char flag) throws Exception {
			String body = Wire.pad(user, 10) + "," + flag + "," + Wire.encodePwd(pwd, true) + "\n," + channel + ",127.0.0.1,0,"
					+ (type.equals("AV0") ? "0," : "") + "N," + dKey + ",127.0.0.1" + (type.equals("AV0") ? ",0" : "");
			send("O" + type + body);
			return recv();
		}

		void close() throws Exception {
			socket.close();
		}
	}

	@Test
	public void connectMachineLoginAndStartupRequests() throws Exception {
		Client c = new Client();
		assertTrue(c.connect().startsWith("CONNECTED "));
		assertEquals("5L01,0,0,256", c.l01("IFIS23000814"));

		c.send("2ALS");
		String rls = c.recv();
		assertTrue(rls, rls.startsWith("2RLS1,0,*,3001,NEWCO,NEW COMPANY LISTED TODAY ,S,"));
		c.send("2ABM");
		String rbm = c.recv();
		assertTrue(rbm, rbm.startsWith("2RBMO,3,*,1,142533,"));
		String[] rows = rbm.split("\\*", -1);
		assertEquals(4, rows.length);
		assertEquals(43, rows[3].split(",", -1).length); // empty field 0, then the 42 fields RBM reads
		c.send("2ACM");
		assertTrue(c.recv().startsWith("2RCMO,T,4,*,11,15820,15890,15710,"));
		c.send("2AIP");
		assertEquals("2RIP2,0,2001,350,3001,1000", c.recv());
		c.send("2ASM");
		assertEquals("2RSMO,1,2001", c.recv());
		c.send("2ATM");
		assertTrue(c.recv().matches("2RTM\\d{6},\\d{8},\\d{8}"));
		c.send("2AHE0");
		assertEquals("2RHE0,-1,1,1007", c.recv());
		c.send("2ABK0");
		assertEquals("2RBK0,-1,6,1001,1002,1003,1004,1005,1006", c.recv());
		c.send("2ABT");
		assertEquals("2RBT256,N,N,N,N", c.recv());
		c.send("SHCA   7");
		assertTrue(c.recv().matches("SHCR   7\\d{6}"));
		c.close();

		// a version letter the server does not serve is refused with type 2
		Client d = new Client();
		d.connect();
		assertEquals("5L01,2,0,256", d.l01("XFIS1"));
		d.close();
	}

	@Test
	public void dataFilesFollowTheClientLayouts() throws Exception {
		String date = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dataDir, "cur_date.cnf")))).readLine();
		BufferedReader sec = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(new File(dataDir, "vip_sec.gz")))));
		assertEquals(date, sec.readLine());
		String first = sec.readLine();
		assertEquals(44, first.split("\\|", -1).length);
		assertTrue(first, first.startsWith("1001|ADVANC|S|11|100|212|275|149|"));
		String line, last = null;
		while ((line = sec.readLine()) != null) last = line;
		assertEquals("0|8", last); // NEWCO is listed today: it comes by RLS, not in the file
		BufferedReader idx = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(new File(dataDir, "vip_index.gz")))));
		assertEquals(date, idx.readLine());
		assertEquals("1|SET|SET INDEX|M|Y|Y|2", idx.readLine());
		BufferedReader tick = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(new File(dataDir, "ticksize_tab.gz")))));
		assertTrue(tick.readLine().startsWith("1|EQUITY|0,2,0.01|"));
	}

	@Test
	public void investorLoginTablesAndLogout() throws Exception {
		Client c = new Client();
		c.connect();
		c.l01("IFIS23000814");
		assertEquals("ORV0-3,INV01,I", c.login("AV0", "INV01", "wrong", 'I'));
		assertEquals("ORV0-2,NOBODY,I", c.login("AV0", "NOBODY", "pass1", 'I'));

		String ok = c.login("AV0", "INV01", "pass1", 'I');
		String[] f = ok.split(",", -1);
		assertEquals("ORV00", f[0]);
		assertEquals("INV01", f[1]);
		assertEquals("I", f[2]);
		assertEquals("I", f[3]);
		assertEquals(32, f[6].length());
		assertEquals("T001", f[17]);
		assertTrue(f[18].matches("\\d{8} \\d{6}"));
		c.dKey = f[6]; // as RV0 does: order messages now use the data key

		c.send("Oqtvinf  ,3,1");
		String rtv = c.recv();
		assertTrue(rtv, rtv.startsWith("Ortvinf,3,47,0,1,FIRM,256\n,2,TRADING_MEMBER,Y\n,"));
		c.send("Oqtverr  ,1,1");
		assertTrue(c.recv().startsWith("Ortverr,1,12,0,1,F0000,Order accepted\n,"));
		c.send("Oqtvstk  ,INV01,1");
		assertEquals("Ortvstk,INV01,2,0,1,A1,ADVANC\n,2,P1,PTT\n,", c.recv());
		c.send("OAV9" + Wire.pad("INV01", 10) + "," + Wire.pad("INV01", 10));
		assertEquals("ORV90,INV01,SOMCHAI INVESTOR\n,T001,TRADER ONE\n,C,I,Y,1,1,C", c.recv());
		c.send("OAV9" + Wire.pad("INV01", 10) + "," + Wire.pad("INV02", 10));
		assertTrue(c.recv().startsWith("ORV91,INV02,"));

		// a second connection cannot log the same user in twice
		Client d = new Client();
		d.connect();
		d.l01("IFIS23000814");
		assertEquals("ORV0-1,INV01,I", d.login("AV0", "INV01", "pass1", 'I'));
		d.close();

		assertEquals("ORV00,INV01,O", c.login("AV0", "INV01", "pass1", 'O'));
		c.dKey = "";
		assertEquals("ORV0-7,INV01,O", c.login("AV0", "INV01", "pass1", 'O'));
		c.close();
	}

	@Test
	public void refusalsExpiryAndTraderLogin() throws Exception {
		Client c = new Client();
		c.connect();
		c.l01("IFIS23000814");
		assertEquals("ORV0-4,INV05,I", c.login("AV0", "INV05", "pass5", 'I'));
		assertEquals("ORV0-3,INV03,I", c.login("AV0", "INV03", "bad", 'I'));
		assertEquals("ORV0-3,INV03,I", c.login("AV0", "INV03", "bad", 'I'));
		assertEquals("ORV0-4,INV03,I", c.login("AV0", "INV03", "bad", 'I')); // failMax 3: now locked
		assertEquals("ORV0-4,INV03,I", c.login("AV0", "INV03", "pass3", 'I'));
		assertTrue(c.login("AV0", "INV02", "pass2", 'I').startsWith("ORV01,INV02,I,I,")); // password expired
		c.close();

		Client t = new Client();
		t.connect();
		t.l01("TFIS23000814");
		assertEquals("ORT0-14,INV01,I", t.login("AT0", "INV01", "pass1", 'I'));
		String[] f = t.login("AT0", "TRD01", "trade1", 'I').split(",", -1);
		assertEquals("ORT00", f[0]);
		assertEquals("T", f[3]);
		assertEquals(21, f.length);
		t.dKey = f[6];
		t.send("OAT9" + Wire.pad("INV02", 10) + "," + Wire.pad("TRD01", 10));
		assertTrue(t.recv().startsWith("ORT91,1,INV02,EXPIRED PASSWORD\n,1,N,I,C,T001,1,TRADER ONE\n,1,0,,"));
		t.send("OAT9" + Wire.pad("INV05", 10) + "," + Wire.pad("TRD01", 10));
		assertTrue(t.recv().startsWith("ORT91,0,INV05,"));
		t.send("OAT9" + Wire.pad("NONE", 10) + "," + Wire.pad("TRD01", 10));
		assertEquals("ORT90,0,NONE", t.recv());
		t.close();
	}

	@Test
	public void pinPasswordAndTwoFactor() throws Exception {
		Client c = new Client();
		c.connect();
		c.l01("IFIS23000814");
		String[] f = c.login("AV0", "INV04", "pass4", 'I').split(",", -1);
		assertEquals("Y", f[23]);
		c.dKey = f[6];
		String acc = Wire.pad("INV04", 10);
		c.send("Oucp" + acc + ",0," + Wire.encodePwd("9999", true) + "\n," + Wire.pad("", 10) + "\n,127.0.0.1, ");
		assertEquals("Orcp12,INV04", c.recv());
		c.send("Oucp" + acc + ",0," + Wire.encodePwd("1234", true) + "\n," + Wire.pad("", 10) + "\n,127.0.0.1, ");
		assertEquals("Orcp0,INV04", c.recv());
		c.send("Oucp" + acc + ",1," + Wire.encodePwd("1234", true) + "\n," + Wire.encodePwd("5678", true) + "\n,127.0.0.1, ");
		assertEquals("Orcp0,INV04", c.recv());
		c.send("Oucp" + acc + ",0," + Wire.encodePwd("5678", true) + "\n," + Wire.pad("", 10) + "\n,127.0.0.1, ");
		assertEquals("Orcp0,INV04", c.recv());

		c.send("Oupv" + acc + "," + Wire.encodePwd("nope", true) + "\n," + Wire.encodePwd("new4", true) + "\n,127.0.0.1,0");
		assertEquals("Orpv-2,INV04", c.recv());
		c.send("Oupv" + acc + "," + Wire.encodePwd("pass4", true) + "\n," + Wire.encodePwd("pass4", true) + "\n,127.0.0.1,0");
		assertEquals("Orpv-3,INV04", c.recv());
		c.send("Oupv" + acc + "," + Wire.encodePwd("pass4", true) + "\n," + Wire.encodePwd("new4", true) + "\n,127.0.0.1,0");
		assertEquals("Orpv0,INV04", c.recv());

		c.send("OAFA,R,256,INV04,10,req1,,,I");
		String[] r = c.recv().split(",", -1);
		assertEquals("ORFA,R,INV04,Y,", String.join(",", r[0], r[1], r[2], r[3], r[4]));
		String ref = r[5];
		State.User u = server.getState().user("INV04");
		assertNotNull(u.otp);
		c.send("OAFA,C,256,INV04,10,req1," + ref + ",000000x,I");
		assertEquals("ORFA,C,INV04,N,Invalid OTP," + ref + ",I", c.recv());
		c.send("OAFA,C,256,INV04,10,req1," + ref + "," + u.otp + ",I");
		assertEquals("ORFA,C,INV04,Y,," + ref + ",I", c.recv());

		assertEquals("ORV00,INV04,O", c.login("AV0", "INV04", "new4", 'O'));
		c.dKey = "";
		assertTrue(c.login("AV0", "INV04", "new4", 'I').startsWith("ORV00,INV04,I,"));
		c.close();
	}

	@Test
	public void diffieHellmanHandshake() throws Exception {
		Client c = new Client();
		NaCl.sodium();
		KeyPair kp = new KeyPair();
		byte[] nonce = new byte[24];
		new java.security.SecureRandom().nextBytes(nonce);
		Wire.writeFrame(c.out, ("CONNECT_DH," + Wire.hex(kp.getPublicKey().toBytes()) + "," + Wire.hex(nonce)).getBytes());
		String[] t = new String(Wire.readFrame(c.in)).split(",");
		assertEquals("CONNECTED_DH", t[0]);
		String tmpKey = new String(new Box(Wire.unhex(t[1]), kp.getPrivateKey().toBytes()).decrypt(nonce, Wire.unhex(t[3])));
		c.channel = Integer.parseInt(t[2]);
		c.pKey = Twofish_Algorithm.DecKey(tmpKey);
		assertEquals("5L01,0,0,256", c.l01("IFIS23000814"));
		assertEquals("ORV0-3,INV01,I", c.login("AV0", "INV01", "bad", 'I'));
		c.close();
	}
}
