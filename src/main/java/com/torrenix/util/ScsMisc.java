package com.torrenix.util;

/**
 * Small string helpers of the grid library.
 */
public final class ScsMisc {

	private ScsMisc() {
	}

	/**
	 * Returns the n-th (1-based) field of s, the fields being separated by the literal string
	 * delim. The field is not trimmed. A missing field, a null s or n below 1 give "".
	 * Example: Piece("Price|RIGHT||80", "|", 2) is "RIGHT", field 3 is "" and field 9 is "".
	 */
	public static String Piece(String s, String delim, int n) {
		if (s == null || n < 1) {
			return "";
		}
		if (delim == null || delim.length() == 0) {
			return n == 1 ? s : "";
		}
		int start = 0;
		for (int i = 1; i < n; i++) {
			int p = s.indexOf(delim, start);
			if (p == -1) {
				return "";
			}
			start = p + delim.length();
		}
		int end = s.indexOf(delim, start);
		return end == -1 ? s.substring(start) : s.substring(start, end);
	}
}
