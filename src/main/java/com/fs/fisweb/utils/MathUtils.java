/*
 * Performs double arithmetic through BigDecimal so that decimal inputs combine without binary
 * rounding noise; each operation converts both operands, computes, and returns a double. Division
 * and percentage keep MAX_SCALE places rounded half up and return 0 for a zero divisor, while the
 * mod methods scale to whole numbers and return NA instead.
 */
package com.fs.fisweb.utils;

import java.math.BigDecimal;

public class MathUtils
{

	private MathUtils()
	{
	}

	public static final int	MAX_SCALE	= 6;
	public static final long NA = -999999L;

	public static double add(double first, double second)
	{

		BigDecimal num1 = convertToBigDecimal(first);

		BigDecimal num2 = convertToBigDecimal(second);

		return num1.add(num2).doubleValue();

	}

	/**
	 * Going through Double.toString makes 0.1 the exact decimal 0.1, so add(0.1, 0.2) returns 0.3
	 * rather than 0.30000000000000004.
	 */
	private static BigDecimal convertToBigDecimal(double d)
	{
		String dS = Double.toString(d);

		BigDecimal dNum = null;
		try
		{
			dNum = new BigDecimal(dS);
		}
		catch (NumberFormatException e)
		{
			dNum = new BigDecimal(d);
		}
		return dNum;
	}

	public static double divide(double first, double second)
	{

		BigDecimal num1 = convertToBigDecimal(first);

		BigDecimal num2 = convertToBigDecimal(second);

		if (num2.compareTo(new BigDecimal("0")) == 0)
		{
			return 0;
		}
		else
		{

			num1 = num1.divide(num2, MAX_SCALE, BigDecimal.ROUND_HALF_UP);

			return num1.doubleValue();
		}
	}

	/**
	 * Both values become hundredths truncated to long, and the remainder stays in hundredths:
	 * mod(5.25, 2) is 525 % 200 = 125. A divisor smaller in size than 0.01 truncates to 0 and
	 * gives NA.
	 */
	public static long mod(double first, double second)
	{
		long aL = new Double(MathUtils.multiply(first, 100)).longValue();
		long bL = new Double(MathUtils.multiply(second, 100)).longValue();
		return (bL != 0) ? aL % bL : NA;
	}

	public static long mod2(double first, double second)
	{
		String sp[] = FieldsList.list(String.valueOf(first), '.');
		String sp2[] = FieldsList.list(String.valueOf(second), '.');
		// The scale comes from whichever argument has more digits after the point, so 1.25 gives a
		// factor of 100.
		double power = Math.max(sp[1].length(), sp2[1].length());
		long x = new Double(Math.pow(10, power)).longValue();
		long aL = new Double(MathUtils.multiply(first, x)).longValue();
		long bL = new Double(MathUtils.multiply(second, x)).longValue();
		// With 1.25 and 0.5 the factor is 100, so the result is 125 % 50 = 25, in those scaled
		// units.
		return (bL != 0) ? aL % bL : NA;
	}

	public static double multiply(double first, double second)
	{

		BigDecimal num1 = convertToBigDecimal(first);

		BigDecimal num2 = convertToBigDecimal(second);

		return num1.multiply(num2).doubleValue();

	}

	public static double percentage(double first, double second)
	{

		BigDecimal num1 = convertToBigDecimal(first);

		BigDecimal num2 = convertToBigDecimal(second);

		if (num2.compareTo(new BigDecimal("0")) == 0)
		{
			return 0;
		}
		else
		{

			// 1/3 becomes 0.333333 before scaling, so the result is 33.3333.
			num1 = num1.divide(num2, MAX_SCALE, BigDecimal.ROUND_HALF_UP);

			num1 = num1.multiply(new BigDecimal("100"));

			return num1.doubleValue();
		}

	}

	public static double round(double d, int scale)
	{
		BigDecimal num1 = convertToBigDecimal(d);

		BigDecimal num2 = new BigDecimal("100");

		// Multiplying and dividing by 100 leaves the value unchanged; the rounding comes from the
		// divide's scale, so round(2.345, 2) gives 2.35.
		num1 = num1.multiply(num2).divide(num2, scale, BigDecimal.ROUND_HALF_UP);

		return num1.doubleValue();
	}

	public static double subtract(double first, double second)
	{

		BigDecimal num1 = convertToBigDecimal(first);

		BigDecimal num2 = convertToBigDecimal(second);

		return num1.subtract(num2).doubleValue();
	}
}
