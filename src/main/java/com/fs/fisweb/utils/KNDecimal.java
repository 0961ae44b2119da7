package com.fs.fisweb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on the number strings of the server messages (money is sent in
 * hundredths and divided here without binary rounding). toString prints the value with
 * thousand commas, e.g. "1234567" / "100" gives "12,345.67".
 * Input may carry commas; a blank string counts as 0.
 */
public class KNDecimal {

	/** No limit on the decimals of a product or an exact quotient. */
	private static final int NO_LIMIT = -1;

	private BigDecimal value;
	private int maximumScale = NO_LIMIT;

	public KNDecimal(String value) {
		this.value = parse(value);
	}

	/** The value rounded half-up to exactly scale decimals. */
	public KNDecimal(String value, int scale) {
		initialize(value, scale);
	}

	/** The value rounded half-up to exactly scale decimals. */
	public KNDecimal(double value, int scale) {
		initialize(value, scale);
	}

	private KNDecimal(BigDecimal value, int maximumScale) {
		this.value = value;
		this.maximumScale = maximumScale;
	}

	public void initialize(String value, int scale) {
		this.value = parse(value).setScale(scale, RoundingMode.HALF_UP);
	}

	public void initialize(double value, int scale) {
		// Double.toString gives the shortest decimal form, so 0.125 stays 0.125 before rounding.
		this.value = new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP);
	}

	/** Caps the decimals of the results of multiply and divide (rounded half-up). */
	public void setMaximumScale(byte scale) {
		maximumScale = scale;
	}

	/**
	 * The exact quotient, without padded trailing zeros ("150" / "100" gives 1.5). A quotient
	 * that does not terminate is rounded to the maximum scale, or to MathUtils.MAX_SCALE
	 * decimals when none is set.
	 * @throws ArithmeticException on division by zero
	 */
	public KNDecimal divide(KNDecimal divisor) {
		BigDecimal q;
		try {
			q = value.divide(divisor.value);
		} catch (ArithmeticException e) {
			if (divisor.value.signum() == 0)
				throw e;
			int scale = (maximumScale == NO_LIMIT) ? MathUtils.MAX_SCALE : maximumScale;
			q = value.divide(divisor.value, scale, RoundingMode.HALF_UP);
			q = q.stripTrailingZeros();
			if (q.scale() < 0)
				q = q.setScale(0);
		}
		return new KNDecimal(limit(q), maximumScale);
	}

	/** The exact product, rounded to the maximum scale when it has more decimals. */
	public KNDecimal multiply(KNDecimal other) {
		return new KNDecimal(limit(value.multiply(other.value)), maximumScale);
	}

	private BigDecimal limit(BigDecimal v) {
		if (maximumScale != NO_LIMIT && v.scale() > maximumScale)
			return v.setScale(maximumScale, RoundingMode.HALF_UP);
		return v;
	}

	private static BigDecimal parse(String s) {
		if (s == null)
			return BigDecimal.ZERO;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != ',' && !Character.isWhitespace(c))
				sb.append(c);
		}
		if (sb.length() == 0)
			return BigDecimal.ZERO;
		if (sb.charAt(0) == '+')
			sb.deleteCharAt(0);
		return new BigDecimal(sb.toString());
	}

	/** The value with thousand commas in the integer part, e.g. "-1,234,567.50". */
	public String toString() {
		String plain = value.toPlainString();
		String sign = "";
		if (plain.startsWith("-")) {
			sign = "-";
			plain = plain.substring(1);
		}
		int dot = plain.indexOf('.');
		String intPart = (dot < 0) ? plain : plain.substring(0, dot);
		String fraction = (dot < 0) ? "" : plain.substring(dot);
		StringBuffer sb = new StringBuffer();
		int len = intPart.length();
		for (int i = 0; i < len; i++) {
			if (i > 0 && (len - i) % 3 == 0)
				sb.append(',');
			sb.append(intPart.charAt(i));
		}
		return sign + sb.toString() + fraction;
	}
}
