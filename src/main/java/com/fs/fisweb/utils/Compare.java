package com.fs.fisweb.utils;

/**
 * Null-safe comparisons used all over the screens and messages.
 * Two nulls are equal; a null is never equal to a string.
 */
public class Compare {

	/** Tolerance for the three-way price compare (price bands, tick tables). */
	private static final double EPSILON = 1e-9;

	private Compare() {
	}

	public static boolean equals(String a, String b) {
		if (a == null || b == null)
			return a == b;
		return a.equals(b);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		if (a == null || b == null)
			return a == b;
		return a.equalsIgnoreCase(b);
	}

	/** Element by element, ignoring case; arrays of different length differ. */
	public static boolean equalsIgnoreCase(String[] a, String[] b) {
		if (a == null || b == null)
			return a == b;
		if (a.length != b.length)
			return false;
		for (int i = 0; i < a.length; i++) {
			if (!equalsIgnoreCase(a[i], b[i]))
				return false;
		}
		return true;
	}

	/** Security symbols: surrounding blanks and case do not matter. */
	public static boolean symbolEquals(String a, String b) {
		if (a == null || b == null)
			return a == b;
		return a.trim().equalsIgnoreCase(b.trim());
	}

	/**
	 * Three-way compare of two prices: -1 when a &lt; b, 0 when they are equal within a
	 * tiny tolerance, 1 when a &gt; b.
	 */
	public static int equals(double a, double b) {
		double diff = a - b;
		if (Math.abs(diff) < EPSILON)
			return 0;
		return diff < 0 ? -1 : 1;
	}
}
