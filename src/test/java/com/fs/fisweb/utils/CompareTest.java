/*
 * Unit tests for Compare: string and string-array equality that treats null as a value, symbol
 * equality that trims blanks and ignores case, and a three-way double comparison.
 */
package com.fs.fisweb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompareTest {

	@Test
	public void stringComparesAreNullSafe() {
		assertTrue(Compare.equals(null, null));
		assertFalse(Compare.equals(null, ""));
		assertFalse(Compare.equals("a", null));
		// Plain equals keeps case, so ATO and ato differ.
		assertFalse(Compare.equals("ATO", "ato"));
		assertTrue(Compare.equalsIgnoreCase("ATO", "ato"));
		assertFalse(Compare.equalsIgnoreCase("", null));
		// Arrays are compared element by element, and null elements match null.
		assertTrue(Compare.equalsIgnoreCase(new String[] { "a", null }, new String[] { "A", null }));
		assertFalse(Compare.equalsIgnoreCase(new String[] { "a" }, new String[] { "a", "b" }));
		assertFalse(Compare.equalsIgnoreCase(new String[] { "a" }, null));
	}

	@Test
	public void symbolsIgnoreBlanksAndCase() {
		assertTrue(Compare.symbolEquals(" ptt ", "PTT"));
		assertFalse(Compare.symbolEquals("PTT", "PTTEP"));
		assertFalse(Compare.symbolEquals("PTT", null));
		assertTrue(Compare.symbolEquals(null, null));
	}

	@Test
	public void priceCompareIsThreeWay() {
		// In double arithmetic 0.1 + 0.2 is 0.30000000000000004, yet the expected result is 0, so
		// tiny rounding must not count as a difference.
		assertEquals(0, Compare.equals(0.1 + 0.2, 0.3));
		assertEquals(-1, Compare.equals(10.0, 10.1));
		assertEquals(1, Compare.equals(10.1, 10));
	}
}
