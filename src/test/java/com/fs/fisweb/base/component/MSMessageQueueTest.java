package com.fs.fisweb.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Messages between two MSMessageQueue instances through the folder-backed ionic.Msmq stand-in. */
public class MSMessageQueueTest {
	private File root;

	@Before
	public void setUp() throws Exception {
		root = Files.createTempDirectory("msmq").toFile();
		System.setProperty("msmq.dir", root.getPath());
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("msmq.dir");
		Files.walk(root.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	private static MSMessageQueue queue(boolean read, String name, int timeOut) {
		MSMessageQueue q = new MSMessageQueue(read);
		q.setQname(name);
		q.setTimeOut(timeOut);
		q.Create();
		assertTrue(q.Open());
		return q;
	}

	@Test
	public void sentMessagesAreReceivedInOrderThenReceiveTimesOut() throws Exception {
		queue(false, "OMSREAD", 1000).Send("{\"DataType\":\"STOCK\",\"DataValue\":\"OLD\"}");
		// a reader that creates its queue starts it empty; the sender keeps an existing queue
		MSMessageQueue reader = queue(true, "omsread", 300);
		MSMessageQueue sender = queue(false, "OMSREAD", 1000);

		String first = sender.jsStringCreditCollateral("STOCK", "PTT \u0e1a\u0e21\u0e08", "OMSSEND");
		sender.Send(first);
		sender.Send(sender.getAcknowledgement("42", "OMSSEND"));

		assertEquals(first, reader.Receive());
		assertEquals("PTT \u0e1a\u0e21\u0e08", reader.getJsonValue(first, "DataValue"));
		assertEquals("42", reader.getJsonValue(reader.Receive(), "DataValue"));

		long t0 = System.currentTimeMillis();
		assertNull(reader.Receive());
		assertTrue(System.currentTimeMillis() - t0 >= 250);

		// a message sent while the reader waits is taken by that wait
		new Thread(() -> {
			try { Thread.sleep(100); } catch (InterruptedException e) { }
			sender.Send("late");
		}).start();
		assertEquals("late", reader.Receive());
		// modes are one-way
		assertEquals("", sender.Receive());
	}
}
