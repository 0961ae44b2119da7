/*
 * Frames messages over a TCP socket with a two-byte big-endian length prefix, using the socket's
 * input and output streams captured at construction. Reads go through read(), which blocks until
 * exactly the requested byte count arrives. recvBytes and recv build on it by reading the prefix
 * first, and each send method builds its own prefix. ivSockOK is set true when the streams are
 * attached and falls to false on close() or when the peer ends the stream.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.logData.MsgLog;
import com.fs.fisweb.security.Twofish_Algorithm;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TcpSock {
	private Socket ivSock;
	private InputStream ivIn;
	private OutputStream ivOut;
	/**
	 * Set true once both streams are attached; read() on end of stream and close() set it false.
	 */
	private boolean ivSockOK;

	/**
	 * Only the MsgManager constructor sets this; send(String, char) encrypts only when it is
	 * non-null.
	 */
	private MsgManager msgM = null;

	public TcpSock() {
		setSockOK(false);
	}
	public TcpSock(MsgManager newMsgM, Socket asock) throws IOException {
		setMsgM(newMsgM);
		setSock(asock);
		setIn(getSock().getInputStream());
		setOut(getSock().getOutputStream());
		setSockOK(true);
	}
	public TcpSock(Socket asock) throws IOException {
		setSock(asock);
		setIn(getSock().getInputStream());
		setOut(getSock().getOutputStream());
		setSockOK(true);
	}
	/**
	 * Prints the current stack trace to standard error, then closes the socket and nulls both
	 * stream fields, so the object must not be used for I/O afterwards.
	 */
	public void close() throws IOException {
		Thread.dumpStack();
		getSock().close();
		setIn(null);
		setOut(null);
		setSockOK(false);
	}
	public InputStream getIn() {
		return ivIn;
	}
	public MsgManager getMsgM() {
		return msgM;
	}
	public OutputStream getOut() {
		return ivOut;
	}
	public Socket getSock() {
		return ivSock;
	}
	public boolean isSockOK() {
		return ivSockOK;
	}
	/**
	 * Loops because InputStream.read may return fewer bytes than asked, and each pass fills from
	 * offset resultLen. A zero len returns an empty array without reading. If the stream ends
	 * early, the partial bytes are dropped, null is returned and the socket is marked not OK.
	 */
	public byte[] read(int len) throws IOException {
		byte[] result = new byte[len];
		int l;
		int resultLen = 0;
		int left = len;
		while (left > 0) {
			l = getIn().read(result, resultLen, left);
			if (l == -1) {
				setSockOK(false);
				return null;
			}
			resultLen += l;
			left -= l;
		}
		return result;
	}
	public String recv() throws IOException // 長度要在前2byte
	{
		byte[] b = recvBytes();
		return ((b != null) ? (new String(b)) : null);
	}
	public byte[] recvBytes() throws IOException // 長度要在前2byte
	{
		byte b[] = read(2);
		if (b == null) {
			return null;
		}
		// Unsigned big-endian 16-bit length, e.g. bytes 0x01 0x2C give 256 + 44 = 300, so one
		// message carries at most 65535 bytes.
		int msglen = ((b[0] & 0xFF) << 8) + (b[1] & 0xFF);
		// Both bytes are masked, so the value is never negative; this only rejects a zero length,
		// returning null without reading a body.
		if (msglen <= 0) {
			IFisSystem.println("Warning: Have Some problem recvBytes() msg len = " + msglen);
			return null;
		}
		return read(msglen);
	}
	public void send(String s) throws IOException {
		// The prefix counts bytes in the platform default charset, not chars.
		byte[] data = s.getBytes();
		int msglen = data.length;
		try {
			// Chars 2 to 4 are logged as the message code; a string shorter than five chars makes
			// substring throw, which is ignored so the send still happens.
			Log.save(new MsgLog(s.substring(2, 5), MainApplet.getTimeCurrent(), 'S'));
		} catch (Exception e) {
		}

		byte[] b = new byte[msglen + 2];
		b[0] = (byte) ((msglen >> 8) & 0xFF);
		b[1] = (byte) (msglen & 0xFF);
		System.arraycopy(data, 0, b, 2, msglen);
		getOut().write(b);
	}
	public void send(String s, char flag) throws IOException {
		try {
			Log.save(new MsgLog(s.substring(2, 5), MainApplet.getTimeCurrent(), 'S'));
		} catch (Exception e) {
		}

		int msglen = s.length();
		String tf_key = "";
		// The string is split into two leading chars, a body of msglen - 3 chars and one trailing
		// char; only the body is encrypted, and getAdjLength gives the size reserved for it.
		int adj_len = Twofish_Algorithm.getAdjLength(msglen - 3);
		byte[] enc_st = new byte[adj_len];
		String st = s.substring(2, msglen - 1);
		if (getMsgM() != null && flag == 'E') {
			// Encryption needs the user's key, so with no current user nothing is written.
			if (getMsgM().getCurrentUser() == null) {
				IFisSystem.println("Invalid Operation!!! No User!!!");
				return;
			}
			// 用 動態密碼 or 靜態密碼 加解密
			tf_key = (!Compare.equals(getMsgM().getCurrentUser().getDKey(), "")) ? getMsgM().getCurrentUser().getDKey() : getMsgM().getCurrentUser().getPKey();
			enc_st = Twofish_Algorithm.EncryptStream(st, tf_key, st.length());
		}

		// For a 20-char string the body is 17 chars; if getAdjLength returns N, the frame is 2
		// length bytes, 2 lead chars, N body bytes and 1 trailing char, and the length field is N
		// + 3.
		msglen = adj_len + 3; // 前兩字元, 加密的資料, 結束碼
		byte[] out_msg = new byte[adj_len + 5]; // 長度, 前兩字元, 加密的資料, 結束碼
		out_msg[0] = (byte) ((msglen >> 8) & 0xFF);
		out_msg[1] = (byte) (msglen & 0xFF);

		// Only the low byte of each framing char is kept.
		out_msg[2] = (byte) s.charAt(0);
		out_msg[3] = (byte) s.charAt(1);

		System.arraycopy(enc_st, 0, out_msg, 4, adj_len);
		out_msg[adj_len + 4] = (byte) s.charAt(s.length() - 1);
		getOut().write(out_msg);
	}
	public void sendBytes(byte[] s) throws IOException {
		int msglen = s.length;
		byte b[] = new byte[msglen + 3];
		// The length field counts the payload plus the trailing byte 3 but not the two length
		// bytes, e.g. a 10-byte payload gives a 13-byte frame with length 11.
		msglen++;
		b[0] = (byte) ((msglen >> 8) & 0xFF);
		b[1] = (byte) (msglen & 0xFF);
		System.arraycopy(s, 0, b, 2, msglen - 1);
		b[msglen + 1] = 3;

		getOut().write(b);
	}

	public void setIn(InputStream newIn) {
		ivIn = newIn;
	}
	private void setMsgM(MsgManager newMsgM) {
		msgM = newMsgM;
	}
	public void setOut(OutputStream newOut) {
		ivOut = newOut;
	}
	public void setSock(Socket newSock) {
		ivSock = newSock;
	}
	public void setSockOK(boolean newSockOK) {
		ivSockOK = newSockOK;
	}
}
