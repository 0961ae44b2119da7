/*
 * Stand-in for ionic.Msmq.Queue, a Java binding to a Windows message queue (MSMQ) that cannot run
 * here. This one keeps each queue as a folder under a root directory, so that programs on this
 * machine can pass messages to each other the same way:
 *  - root: system property "msmq.dir", default <java.io.tmpdir>/msmq;
 *  - queue name: the text after the last '\' of the path or format name
 *    (".\private$\name", "DIRECT=OS:.\private$\name", "DIRECT=TCP:host\private$\name"), lower case
 *    as MSMQ names are case-insensitive; the host is ignored (only this machine);
 *  - a message is one file <millis>-<seq>-<pid>.msg: first line the label, second line the
 *    correlation id, then the body bytes. It is written under a temporary name and moved in place.
 *  - receive takes the oldest file (by name), claiming it by renaming so that one reader gets it.
 */
package ionic.Msmq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class Queue {
	static final int MQ_ERROR_QUEUE_EXISTS = 0xC00E0005;
	static final int MQ_ERROR_QUEUE_NOT_FOUND = 0xC00E0003;
	static final int MQ_ERROR_IO_TIMEOUT = 0xC00E001B;
	static final int MQ_ERROR = 0xC00E0001;

	private static final AtomicLong SEQ = new AtomicLong();
	private static final long PID = ProcessHandle.current().pid();
	private static final int POLL_MS = 25;

	private final File dir;

	public Queue(String formatName) throws MessageQueueException {
		dir = folder(formatName);
		if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
			throw new MessageQueueException("Cannot open queue " + dir + ". MQ_ERROR_QUEUE_NOT_FOUND", MQ_ERROR_QUEUE_NOT_FOUND);
		}
	}

	public static Queue create(String fullName, String label, boolean transactional) throws MessageQueueException {
		File d = folder(fullName);
		if (d.exists()) {
			throw new MessageQueueException("Cannot create queue " + d + ". MQ_ERROR_QUEUE_EXISTS", MQ_ERROR_QUEUE_EXISTS);
		}
		if (!d.mkdirs()) {
			throw new MessageQueueException("Cannot create queue " + d + ".", MQ_ERROR);
		}
		return new Queue(fullName);
	}

	public static void delete(String formatName) throws MessageQueueException {
		File d = folder(formatName);
		if (!d.isDirectory()) {
			throw new MessageQueueException("Cannot delete queue " + d + ". MQ_ERROR_QUEUE_NOT_FOUND", MQ_ERROR_QUEUE_NOT_FOUND);
		}
		// a message may arrive while the folder is emptied: try a few times
		for (int tries = 0; tries < 5; tries++) {
			File[] files = d.listFiles();
			if (files != null) {
				for (File f : files) {
					f.delete();
				}
			}
			if (d.delete() || !d.exists()) return;
		}
		throw new MessageQueueException("Cannot delete queue " + d + ".", MQ_ERROR);
	}

	public void send(Message msg) throws MessageQueueException {
		String name = String.format("%015d-%012d-%d", System.currentTimeMillis(), SEQ.incrementAndGet(), PID);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write((oneLine(msg.getLabel()) + "\n" + oneLine(msg.getCorrelationId()) + "\n").getBytes(StandardCharsets.UTF_8));
			out.write(msg.getBody());
			Path tmp = new File(dir, "." + name + ".tmp").toPath();
			Files.write(tmp, out.toByteArray());
			move(tmp, new File(dir, name + ".msg").toPath());
		} catch (IOException e) {
			throw new MessageQueueException("Cannot send. " + e, MQ_ERROR);
		}
	}

	/**
	 * Takes the oldest message, waiting up to timeoutMs for one; throws "Cannot receive." when none
	 * came in time.
	 */
	public Message receive(int timeoutMs) throws MessageQueueException {
		long deadline = System.currentTimeMillis() + Math.max(0, timeoutMs);
		while (true) {
			if (!dir.isDirectory()) {
				throw new MessageQueueException("Cannot receive. MQ_ERROR_QUEUE_NOT_FOUND", MQ_ERROR_QUEUE_NOT_FOUND);
			}
			String[] names = dir.list((d, n) -> n.endsWith(".msg"));
			if (names != null && names.length > 0) {
				Arrays.sort(names);
				for (String n : names) {
					Message m = take(new File(dir, n).toPath());
					if (m != null) return m;
				}
			}
			long left = deadline - System.currentTimeMillis();
			if (left <= 0) {
				throw new MessageQueueException("Cannot receive. MQ_ERROR_IO_TIMEOUT", MQ_ERROR_IO_TIMEOUT);
			}
			try {
				Thread.sleep(Math.min(POLL_MS, left));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new MessageQueueException("Cannot receive. interrupted", MQ_ERROR);
			}
		}
	}

	public void close() {
	}

	/** Claims one message file by renaming it; null when another reader took it first. */
	private Message take(Path file) throws MessageQueueException {
		Path claimed = file.resolveSibling("." + file.getFileName() + "." + PID + "-" + SEQ.incrementAndGet() + ".rcv");
		try {
			move(file, claimed);
		} catch (NoSuchFileException e) {
			return null;
		} catch (IOException e) {
			throw new MessageQueueException("Cannot receive. " + e, MQ_ERROR);
		}
		try {
			byte[] b = Files.readAllBytes(claimed);
			int labelEnd = indexOf(b, 0);
			int correlationEnd = indexOf(b, labelEnd + 1);
			String label = new String(b, 0, labelEnd, StandardCharsets.UTF_8);
			String corr = (correlationEnd > labelEnd) ? new String(b, labelEnd + 1, correlationEnd - labelEnd - 1, StandardCharsets.UTF_8) : "";
			byte[] body = Arrays.copyOfRange(b, Math.min(correlationEnd + 1, b.length), b.length);
			return new Message(body, label, corr);
		} catch (IOException e) {
			throw new MessageQueueException("Cannot receive. " + e, MQ_ERROR);
		} finally {
			try {
				Files.deleteIfExists(claimed);
			} catch (IOException e) {
			}
		}
	}

	private static int indexOf(byte[] b, int from) {
		for (int i = from; i < b.length; i++) {
			if (b[i] == '\n') return i;
		}
		return b.length;
	}

	private static void move(Path from, Path to) throws IOException {
		try {
			Files.move(from, to, StandardCopyOption.ATOMIC_MOVE);
		} catch (AtomicMoveNotSupportedException e) {
			Files.move(from, to);
		}
	}

	private static String oneLine(String s) {
		return (s == null) ? "" : s.replace('\r', ' ').replace('\n', ' ');
	}

	static File root() {
		return new File(System.getProperty("msmq.dir", new File(System.getProperty("java.io.tmpdir"), "msmq").getPath()));
	}

	/** The folder of a queue: the last part of its name, in lower case, under the root. */
	private static File folder(String name) throws MessageQueueException {
		String q = (name == null) ? "" : name.substring(name.lastIndexOf('\\') + 1).trim().toLowerCase();
		q = q.replaceAll("[^a-z0-9._$-]", "_");
		if (q.length() == 0 || q.startsWith(".")) {
			throw new MessageQueueException("Invalid queue name [" + name + "]. MQ_ERROR_ILLEGAL_FORMATNAME", 0xC00E001E);
		}
		return new File(root(), q);
	}
}
