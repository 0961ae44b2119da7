package com.fs.fisweb.utils;

/**
 * Splits a message into fields on a delimiter. Unlike java.util.StringTokenizer it keeps
 * empty fields ("a,,b" gives "a", "", "b"), and the delimiter can be switched while reading:
 * hasMoreTokens(char) and nextToken(char) set the delimiter for this and the following reads.
 */
public class Tokenizer {

	private String text;
	private int pos;
	private char delim;

	public Tokenizer(String text) {
		this(text, ',');
	}

	public Tokenizer(String text, char delim) {
		this.text = (text == null) ? "" : text;
		this.pos = 0;
		this.delim = delim;
	}

	/** True while unread text remains; a trailing delimiter gives no extra empty field. */
	public boolean hasMoreTokens() {
		return pos < text.length();
	}

	/** Makes delim the delimiter for the following reads, then answers as hasMoreTokens(). */
	public boolean hasMoreTokens(char delim) {
		this.delim = delim;
		return hasMoreTokens();
	}

	/** The text up to the next delimiter (which is consumed); "" once the text is used up. */
	public String nextToken() {
		if (pos >= text.length())
			return "";
		int end = text.indexOf(delim, pos);
		String token;
		if (end < 0) {
			token = text.substring(pos);
			pos = text.length();
		} else {
			token = text.substring(pos, end);
			pos = end + 1;
		}
		return token;
	}

	/** Makes delim the delimiter for this and the following reads, then reads a field. */
	public String nextToken(char delim) {
		this.delim = delim;
		return nextToken();
	}
}
