/*
 * Unit tests for KNDecimal. Division returns an exact quotient, capped at six decimals, written
 * with thousands commas. Blank input counts as zero, and commas in the input are ignored. A scale
 * set through setMaximumScale or a constructor rounds half up and pads with zeros.
 */
package com.fs.fisweb.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KNDecimalTest {

	private static final KNDecimal HUNDRED = new KNDecimal("100");

	@Test
	public void divisionIsExactWithCommas() {
		assertEquals("12,345.67", new KNDecimal("1234567").divide(HUNDRED).toString());
		assertEquals("1.5", new KNDecimal("150").divide(HUNDRED).toString());
		assertEquals("-1,000,000", new KNDecimal("-100000000").divide(HUNDRED).toString());
		assertEquals("100,000,000", new KNDecimal("10000000000").divide(HUNDRED).toString());
		assertEquals("blank is zero", "0", new KNDecimal(" ").divide(HUNDRED).toString());
		// 1/3 does not terminate, so the quotient stops at six decimal places.
		assertEquals("0.333333", new KNDecimal("1").divide(new KNDecimal("3")).toString());
		assertEquals("input commas are ignored", "12.345", new KNDecimal("1,234.5").divide(HUNDRED).toString());
	}

	@Test(expected = ArithmeticException.class)
	public void divisionByZeroFails() {
		HUNDRED.divide(new KNDecimal("0"));
	}

	@Test
	public void scaleIsFixedOrCapped() {
		KNDecimal ee = new KNDecimal("100,000.00");
		ee.setMaximumScale((byte) 2);
		// The product 125000 is padded to the maximum scale of 2.
		assertEquals("125,000.00", ee.multiply(new KNDecimal("1.25")).toString());
		KNDecimal odd = new KNDecimal("10.01");
		odd.setMaximumScale((byte) 2);
		assertEquals("12.51", odd.multiply(new KNDecimal("1.25")).toString());	// 12.5125
		assertEquals("1,234.57", new KNDecimal("1234.565", 2).toString());
		assertEquals("1,234.50", new KNDecimal(1234.5, 2).toString());
		KNDecimal reused = new KNDecimal(0.125, 2);
		assertEquals("0.13", reused.toString());
		// initialize replaces both value and scale on the same object, and scale 0 rounds
		// -999999.5 to -1,000,000.
		reused.initialize("-999999.5", 0);
		assertEquals("-1,000,000", reused.toString());
	}
}
