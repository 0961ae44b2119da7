/*
 * Turns numbers and numeric text into display strings for prices, volumes, percentages, index
 * changes, dates and times, and parses display text back into numbers. Most formatting goes
 * through a few lazily created static NumberFormat instances and one reused KNDecimal. Overloads
 * add options on top of a few core methods: hiding an exact zero as empty text, a '+' prefix, an
 * 's' format that drops grouping commas and an all-zero fraction, and an isShow gate. Large values
 * are shortened by repeated integer division by 1000 with a letter suffix, and stringToDouble and
 * stringToLong read a trailing 'T' back as a factor of 1000. The DR variants take a security type
 * and, for type 'X', fix the decimal count instead of following the caller's digits or the price's
 * own fraction.
 */
package com.fs.fisweb.utils;

import com.fs.fisweb.base.data.TickSizeTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.StringTokenizer;

/**
 * All state is static. Every method that touches the shared formatters or the KNDecimal is static
 * synchronized, so concurrent callers serialize on the KnFormat class lock. The unsynchronized
 * helpers reach that state only through synchronized methods.
 */
public class KnFormat {
    /**
     * Grouped formatter with no fraction, used by getLong(long) and getLong(long, boolean); it is
     * configured only when created, since no caller changes its settings afterwards.
     */
    private static NumberFormat ivLongNF;

    /**
     * Ungrouped formatter for getLong(long, int); its minimum integer digits are reset on every
     * call, which makes it zero-pad, e.g. 91100 with 6 gives 091100.
     */
    private static NumberFormat ivLongNGNF;

    /**
     * Shared formatter for every double path; each user sets both the minimum and the maximum
     * fraction digits before formatting, so settings left by one call never carry into the next.
     */
    private static NumberFormat ivDoubleNF;

    /**
     * Single KNDecimal reused by all getKNDecimal overloads: built on the first call, then
     * re-initialised with the new value and digit count rather than allocated again.
     */
    private static KNDecimal ivKNDecimal;

    /**
     * Divisor for each shortening step in the getDtoS family; getStringDecimal also wraps it as a
     * BigDecimal.
     */
    private static final long THOUSAND = 1000;
    /**
     * Field separator that toNormalTime passes to FieldsList.list.
     */
    private static char DELIMETER = ':';
    /**
     * Security type for which the DR methods fix the decimal count instead of following the
     * caller's digits or the price's own fraction.
     */
    private static final char SECTYPE_DR = 'X';

    /**
     * Drops trailing zeros but keeps an even number of decimals (at least two).
     */
    public static String adjustDecimal6digit(double price) {
        // Zero yields empty text rather than formatted zeros.
        if (price == 0)
            return "";

        // Starts from six decimals, e.g. 1.234 becomes 1.234000; grouping follows the default
        // locale.
        String temp = getDouble(price, 6);

        // index points two places past the point, so the loop never cuts into the first two
        // decimals; 1.500000 stops at 1.50.
        int index = temp.indexOf(".") + 2;
        // Each pass drops the last character; i and the length shrink together, so charAt(i)
        // always reads the current last character.
        for (int i = temp.length() - 1; i > index && temp.charAt(i) == '0'; i--) {
            temp = temp.substring(0, i);
        }

        index = temp.indexOf(".") + 2;
        // length - index - 1 is the decimal count minus two, so an odd count gets one extra zero:
        // 1.234 becomes 1.2340 and 1.23456 becomes 1.234560, while 1.50 stays as it is.
        if ((temp.length() - index - 1) % 2 != 0) {
            temp = temp + "0";
        }
        return temp;
    }

    /**
     * Removes every ',' (for example grouping separators) and keeps all other characters in order;
     * input that StringUtils.blank rejects gives empty text.
     */
    public static String cutComma(String vol_s) {
        String vol_i = "";

        if (!StringUtils.blank(vol_s)) {
            for (int i = 0; i < vol_s.length(); i++) {
                char a = vol_s.charAt(i);

                if (a != ','){
                    vol_i = vol_i + (String.valueOf(a));
                }
            }
        }
        return vol_i;
    }

    public static String getCharToString(char ch) {
        return String.valueOf(ch);
    }

    public static synchronized String getDouble(double d) {
        return getDouble(d, 2);
    }

    public static synchronized String getDoubleDR(double d, char secType) {
        return getDoubleDR(d, 2, secType);
    }

    /**
     * Same as the three-argument getDoubleDR with dec as the digit count; the argument order
     * differs from that core overload.
     */
    public static synchronized String getDoubleDR(double d, char secType, int dec) {
        return getDoubleDR(d, dec, secType);
    }

    public static synchronized String getDouble(double d, int digits) {
        // The instance is created lazily under the class lock, so only one is ever built.
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        return ivDoubleNF.format(d);
    }

    public static synchronized String getDoubleDR(double d, int digits, char secType) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();

        // Type 'X' discards the caller's digits and always formats with two decimals.
        if (secType == SECTYPE_DR)
            digits = 2;

        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        return ivDoubleNF.format(d);
    }

    public static synchronized String getDouble(double value, int digits, boolean notshowzero) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        // Only an exact zero is hidden; a value that rounds to zero, such as 0.001 with 2 digits,
        // still prints 0.00.
        if (notshowzero && value == 0)
            return "";
        else
            return ivDoubleNF.format(value);
    }

    public static synchronized String getDoubleDR(double value, int digits, boolean notshowzero, char secType) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();

        if (secType == SECTYPE_DR)
            digits = 2;

        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        if (notshowzero && value == 0)
            return "";
        else
            return ivDoubleNF.format(value);
    }

    public static synchronized String getDouble(double value, int digits, boolean notshowzero, boolean isShowSign) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        // The zero check comes first, so zero is never signed; '+' goes only on strictly positive
        // values, and negatives keep the formatter's minus.
        if (notshowzero && value == 0)
            return "";
        else if (isShowSign && value > 0)
            return "+" + ivDoubleNF.format(value);
        else
            return ivDoubleNF.format(value);
    }

    public static synchronized String getDoubleDR(double value, int digits, boolean notshowzero, boolean isShowSign, char secType) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();

        if (secType == SECTYPE_DR)
            digits = 2;

        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        if (notshowzero && value == 0)
            return "";
        else if (isShowSign && value > 0)
            return "+" + ivDoubleNF.format(value);
        else
            return ivDoubleNF.format(value);
    }

    /**
     * Adds the 's' format, in which the number loses its grouping commas and, when all of its
     * decimals are zero, its decimal point as well.
     */
    public static synchronized String getDouble(double value, int digits, boolean notshowzero, boolean isShowSign, char format) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);

        String s = null;
        // format 's' is handled separately
        if (notshowzero && value == 0)
            return "";
        else if (format == 's' || format == 'S') {
            double tmp;
            // Commas are stripped before the decimals are parsed. With 2 digits, 1234.5 gives
            // 1234.50, while 12 gives 12.00 and then 12 once the point is dropped.
            s = KnFormat.cutComma(ivDoubleNF.format(value));
            // With digits 0 the formatted text has no point and indexOf gives -1, so the whole
            // integer text is parsed.
            tmp = Double.valueOf(s.substring(s.indexOf(".") + 1)).doubleValue();
            // no decimals: drop the point
            if (tmp != 0) {
                if (s.trim().length() != 0) {
                    if (s.indexOf(".") != -1) {
                        if (s.substring(s.indexOf(".") + 1).length() < digits) {
                            s = s + "0";
                        }
                    }
                }
            } else
                s = s.substring(0, s.indexOf("."));

            // The sign is added after trimming, so the result is +12 rather than +12.00.
            return (isShowSign && value > 0) ? "+" + s : s;
        }
        else
            return (isShowSign && value > 0) ? "+" + ivDoubleNF.format(value) : ivDoubleNF.format(value);
    }

    /**
     * Same 's' handling as the plain overload, applied after type 'X' forces two digits.
     */
    public static synchronized String getDoubleDR(double value, int digits, boolean notshowzero, boolean isShowSign, char format, char secType) {
        if (ivDoubleNF == null)
            ivDoubleNF = NumberFormat.getInstance();

        if (secType == SECTYPE_DR)
            digits = 2;

        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);

        String s = null;

        if (notshowzero && value == 0)
            return "";
        else if (format == 's' || format == 'S') {
            double tmp;
            s = KnFormat.cutComma(ivDoubleNF.format(value));
            tmp = Double.valueOf(s.substring(s.indexOf(".") + 1)).doubleValue();
            // no decimals: drop the point
            if (tmp != 0) {
                if (s.trim().length() != 0) {
                    if (s.indexOf(".") != -1) {
                        if (s.substring(s.indexOf(".") + 1).length() < digits) {
                            s = s + "0";
                        }
                    }
                }
            } else
                s = s.substring(0, s.indexOf("."));

            return (isShowSign && value > 0) ? "+" + s : s;
        }
        else
            return (isShowSign && value > 0) ? "+" + ivDoubleNF.format(value) : ivDoubleNF.format(value);
    }

    /**
     * Two decimals unless notShowZero hides an exact zero.
     */
    public static synchronized String getDouble(double value, boolean notShowZero) {
        if (notShowZero) {
            if (value == 0)
                return "";
        }
        return getDouble(value);
    }

    public static synchronized String getDouble(double value, boolean notShowZero, int dec) {
        if (notShowZero) {
            if (value == 0)
                return "";
        }
        return getDouble(value, dec);
    }

    public static synchronized String getDouble(double value, boolean notShowZero, boolean notShowDecInt) {
        if (notShowZero) {
            if (value == 0)
                return "";
        }
        if (notShowDecInt) {
            // Multiplying by 100 and taking the remainder tests the first two decimals: 5.0 gives
            // 0 and prints 5, while 5.25 gives 25 and prints 5.25.
            double a = (value * 100) % 100;
            return (a == 0) ? getDouble(value, 0) : getDouble(value);
        } else
            return getDouble(value);
    }

    public static synchronized String getDouble(double value, boolean notShowZero, boolean notShowDecInt, int dec) {
        if (notShowZero) {
            if (value == 0)
                return "";
        }
        if (notShowDecInt) {
            double a = (value * 100) % 100;
            // Same test, but values that are not whole use dec decimals.
            return (a == 0) ? getDouble(value, 0) : getDouble(value, dec);
        } else
            return getDouble(value, dec);
    }

    /**
     * Shortens a value to about position digits. The fraction is truncated for the length test,
     * and the value is then divided by 1000 once (T) or twice (M). With position 6, 1234567 has 7
     * digits and 1234 has fewer than 6, giving 1,234T. The T step needs strictly fewer than
     * position digits, which is stricter than the <= used by getDtoS2.
     */
    public static synchronized String getDtoS(double newValue, int position) {
        // Abbreviates large values with a T or M suffix

        long value = (long) newValue;
        String data = String.valueOf(value);
        // The zero check uses the double, so 0.4 (long 0) is not treated as zero and prints 0.
        if (newValue == 0) {
            data = "";
        } else if (position >= 4) {
            // The value fits, so the original double is formatted, rounded to an integer.
            if (data.length() <= position) {
                data = getDouble(newValue, 0);
            } else {
                value = value / THOUSAND;
                data = String.valueOf(value);
                if (data.length() < position) {
                    data = getDouble(value, 0);
                    data = data + "T";
                } else {
                    // The second division applies no length check, so the M result may still
                    // exceed position.
                    value = value / THOUSAND;
                    data = String.valueOf(value);
                    data = getDouble(value, 0);
                    data = data + "M";
                }
            }
        } else {
            // Positions below 4 only log and return the truncated value's plain digits.
            IFisSystem.println(newValue + " number of position is must more than 4.");
        }

        return data;
    }

    /**
     * Thresholds are length-1 digits for the undivided value and length-2 after one division. With
     * length 6, 12345 gives 12,345T, 123456 gives 123M and 1234567890 gives 1,234B. Lengths below
     * 4 are not checked here.
     */
    public static synchronized String getDtoS_TotalVol(double newValue, int length) {
        // Appends a T, M or B suffix to fit the value into the given length
        long value = (long) newValue;
        String data = String.valueOf(value);
        if (newValue == 0) {
            data = "";

        } else if (data.length() <= length - 1) {
            // Unlike getDtoS2, the undivided value here also carries the T suffix and is rounded
            // from the original double.
            data = getDouble(newValue, 0) + "T";
        } else {
            value = value / THOUSAND;
            data = String.valueOf(value);
            if (data.length() <= length - 2) {
                data = getDouble(value, 0);
                data = data + "M";
            } else {
                value = value / THOUSAND;
                data = String.valueOf(value);
                data = getDouble(value, 0);
                data = data + "B";
            }
        }
        return data;
    }

    /**
     * BigDecimal variant of getDtoS2 for numeric text: the integer part drives the length test,
     * and a non-zero fraction is kept verbatim when the value fits. new BigDecimal throws
     * NumberFormatException for non-numeric s, and that exception reaches the caller.
     */
    public static synchronized String getStringDecimal(String s, int length) {
        int decimal = s.indexOf(".");
        String front = "";
        String backStr = "";

        BigDecimal value = new BigDecimal(s);
        BigDecimal div = new BigDecimal(THOUSAND);

        if (decimal != -1) {
            backStr = s.substring(decimal + 1);
            // A fraction whose digits StringUtils.strToInt reads as zero, e.g. 100.00, is handed
            // to getDtoS2 on the parsed double.
            int back = StringUtils.strToInt(backStr);
            if (back == 0) {
                return getDtoS2(Double.parseDouble(s), length);
            } else {
                front = s.substring(0, decimal);
            }
        } else {
            front = s;
        }
        String data = front.toString();

        int deci = 0;
        // An integer zero such as 0 ends here with empty text; a zero with a fraction was already
        // routed to getDtoS2.
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            data = "";
        } else if (length >= 4) {
            // The value fits: the integer part is grouped and the original fraction appended
            // unrounded, e.g. 123.456 with length 6 gives 123.456.
            if (data.length() <= length) {
                data = getDouble(Double.parseDouble(data), 0);
                if (!StringUtils.blank(backStr)) {
                    data = data + "." + backStr;
                }
            } else {
                // Dividing by 1000 is exact in BigDecimal, and the text before the point is taken,
                // which truncates. With length 6, 12345678.5 becomes 12345.6785, then 12345, then
                // 12,345T.
                value = value.divide(div);
                data = String.valueOf(value);
                deci = data.indexOf(".");
                if (deci != -1)
                    data = data.substring(0, deci);
                if (data.length() <= length - 1) {
                    data = getDouble(Double.parseDouble(data), 0);
                    data = data + "T";
                } else {
                    // The second and third divisions follow getDtoS2's thresholds: length-2 digits
                    // for M and no check for B.
                    value = value.divide(div);
                    data = String.valueOf(value);
                    deci = data.indexOf(".");
                    if (deci != -1)
                        data = data.substring(0, deci);
                    if (data.length() <= length - 2) {
                        data = getDouble(Double.parseDouble(data), 0);
                        data = data + "M";
                    } else {
                        value = value.divide(div);
                        data = String.valueOf(value);
                        deci = data.indexOf(".");
                        if (deci != -1)
                            data = data.substring(0, deci);
                        data = getDouble(Double.parseDouble(data), 0);
                        data = data + "B";
                    }
                }
            }

        } else {
            // Short lengths only log; the integer-part text is returned with the fraction dropped.
            IFisSystem.println(value + " number of position is must more than 4.");
        }

        return data;
    }

    /**
     * Shows two decimals when the integer digits plus two still fit in length, otherwise falls
     * back to getDtoS2's whole-number shortening. With length 8, 12345.678 gives 12,345.68 and
     * 1234567.8 gives 1,234,568.
     */
    public static synchronized String getDtoS_Value(double newValue, int length) {
        if (newValue == 0) {
            return "";
        }
        long value = (long) newValue;
        String data = String.valueOf(value);

        // Grouping commas are not counted in this test.
        if (data.length() + 2 <= length) {
            return getDouble(newValue, 2, true);
        } else {
            return getDtoS2(newValue, length);
        }
    }

    public static synchronized String getDtoS_Value(double newValue, int length, int dec) {
        if (newValue == 0) {
            return "";
        }
        long value = (long) newValue;
        String data = String.valueOf(value);

        // The allowance of two stays fixed whatever dec is.
        if (data.length() + 2 <= length) {
            return getDouble(newValue, dec, true);
        } else {
            return getDtoS2(newValue, length);
        }
    }

    /**
     * Keeps up to six decimals when the value has a fraction and its integer digits, commas
     * removed, number fewer than length; whole values and wide integers go to getDtoS2. With
     * length 6, 1234.5 gives 1,234.5 and 1234.0 gives 1,234.
     */
    public static synchronized String getDtoS_Value2(double newValue, int length) {
        if (newValue == 0) {
            return "";
        } else {
            if (ivDoubleNF == null)
                ivDoubleNF = NumberFormat.getInstance();

            ivDoubleNF.setMinimumFractionDigits(0);
            ivDoubleNF.setMaximumFractionDigits(6);
            String data = ivDoubleNF.format(newValue);

            int decimal = data.indexOf(".");
            if (decimal != -1) {
                String front, back;

                back = data.substring(decimal + 1);
                if (StringUtils.strToLong(back) == 0) {
                    return getDtoS2(newValue, length);

                } else {
                    front = data.substring(0, decimal);
                    front = KnFormat.cutComma(front);

                    if (front.length() < length) {
                        return data;
                    } else {
                        return getDtoS2(newValue, length);
                    }
                }
            } else {
                // No point in the formatted text means the value is whole or its fraction rounds
                // away at six decimals, e.g. 5.0000001.
                return getDtoS2(newValue, length);
            }
        }
    }

    /**
     * General shortener: integer digits up to length are shown whole. Otherwise each division by
     * 1000 steps the suffix from T (fits in length-1) to M (fits in length-2) to B, the last with
     * no length check. With length 6, 1234567 gives 1,234T, 123456789 gives 123M and
     * 12345678901234 gives 12,345B.
     */
    public static synchronized String getDtoS2(double newValue, int length) {
        long value = (long) newValue;
        String data = String.valueOf(value);
        if (newValue == 0) {
            data = "";
        } else if (length >= 4) {
            if (data.length() <= length) {
                data = getDouble(newValue, 0);
            } else {
                // Integer division truncates, so 1234999 gives 1,234T, not 1,235T.
                value = value / THOUSAND;
                data = String.valueOf(value);
                if (data.length() <= length - 1) {
                    data = getDouble(value, 0);
                    data = data + "T";
                } else {
                    value = value / THOUSAND;
                    data = String.valueOf(value);
                    if (data.length() <= length - 2) {
                        data = getDouble(value, 0);
                        data = data + "M";
                    } else {
                        value = value / THOUSAND;
                        data = String.valueOf(value);
                        data = getDouble(value, 0);
                        data = data + "B";
                    }
                }
            }
        } else {
            // Short lengths only log and return the truncated value's plain digits.
            IFisSystem.println(newValue + " number of position is must more than 4.");
        }

        return data;
    }

    public static synchronized String getIndex(double d) {
        return getIndex(d, 2);
    }

    /**
     * Positive values gain '+'; negatives keep the formatter's minus, and zero stays unsigned.
     */
    public static synchronized String getIndex(double d, int digits) {
        if (d > 0) {
            return "+" + KnFormat.getDouble(d, digits);
        }
        return KnFormat.getDouble(d, digits);
    }

    public static synchronized String getIndex(double d, int digits, boolean notShowFragment) {
        return getIndex(d, digits, notShowFragment, true);
    }

    /**
     * isShowSign takes effect only on the notShowFragment path; the final fallback is getIndex(d,
     * digits), which signs positive values regardless.
     */
    public static synchronized String getIndex(double d, int digits, boolean notShowFragment, boolean isShowSign) {
        String sign = "";
        if (isShowSign && d > 0) {
            sign = "+";
        }

        if (notShowFragment) {
            // The value goes through its Double.toString text and StringUtils.strToDouble, then
            // MathUtils.mod(temp * 100, 100) / 100 decides: non-zero keeps digits decimals, and
            // zero prints an integer.
            double temp = StringUtils.strToDouble(new Double(d).toString());
            if ((MathUtils.mod(temp * 100, 100) / 100) != 0) {
                return sign + getDouble(d, digits);
            } else {
                return sign + getDouble(d, 0);
            }
        }

        return getIndex(d, digits);
    }

    /**
     * isShow false hides the value entirely.
     */
    public static synchronized String getIndex(double d, boolean isShow) {
        if (!isShow) {
            return "";
        }
        return getIndex(d);
    }

    public static synchronized String getIndex(double d, boolean isShow, int dec) {
        if (!isShow) {
            return "";
        }
        return getIndex(d, dec);
    }

    public static synchronized String getKNDecimal(double newValue) {
        return getKNDecimal(newValue, 2);
    }

    public static synchronized String getKNDecimal(double newValue, boolean notShowZero) {
        if (notShowZero) {
            if (newValue == 0)
                return "";
            else
                return getKNDecimal(newValue, 2);
        }

        return getKNDecimal(newValue, 2);
    }

    /**
     * The sign is prepended to KNDecimal's text only for positive values; zero is either hidden or
     * left unsigned.
     */
    public static synchronized String getKNDecimal(double newValue, boolean notShowZero, boolean isShowSign) {
        if (notShowZero) {
            if (newValue == 0)
                return "";
            else
                if (isShowSign && newValue > 0)
                    return "+" + getKNDecimal(newValue, 2);
                else
                    return getKNDecimal(newValue, 2);
        }
        if (isShowSign && newValue > 0)
            return "+" + getKNDecimal(newValue, 2);
        else
            return getKNDecimal(newValue, 2);
    }

    /**
     * Reuses the shared KNDecimal: the first call constructs it and later calls re-initialise it.
     * Its text is read before the class lock is released, which the synchronized method ensures.
     */
    public static synchronized String getKNDecimal(double newValue, int i) {
        try {
            if (ivKNDecimal == null)
                ivKNDecimal = new KNDecimal(newValue, i);
            else
                ivKNDecimal.initialize(newValue, i);
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return ivKNDecimal.toString();
    }

    public static synchronized String getKNDecimal(String newValue) {
        return getKNDecimal(newValue, 2);
    }

    /**
     * String-input version; any failure is printed and yields empty text.
     */
    public static synchronized String getKNDecimal(String newValue, int i) {
        try {
            if (ivKNDecimal == null)
                ivKNDecimal = new KNDecimal(newValue, i);
            else
                ivKNDecimal.initialize(newValue, i);
        } catch (Throwable t) {
        	t.printStackTrace();
            return "";
        }
        return ivKNDecimal.toString();
    }

    public static synchronized String getKNDecimal(String newValue, boolean notShowZero) {
        // Blank text counts as 0 for the zero test, while the original text, not the parsed value,
        // goes to KNDecimal.
        double value = stringToDouble(!StringUtils.blank(newValue) ? newValue : "0");
        if (notShowZero) {
            if (value == 0)
                return "";
            else
                return getKNDecimal(newValue, 2);
        }
        return getKNDecimal(newValue, 2);

    }

    public static synchronized String getKNDecimal(String newValue, boolean notShowZero, boolean isShowSign) {
        // The sign test uses the value parsed by stringToDouble, so text such as 1,234T counts as
        // positive.
        double value = stringToDouble(!StringUtils.blank(newValue) ? newValue : "0");
        if (notShowZero) {
            if (value == 0)
                return "";
            else
            if (isShowSign && value > 0)
                return "+" + getKNDecimal(newValue, 2);
            else
                return getKNDecimal(newValue, 2);
        }
        if (isShowSign && value > 0)
            return "+" + getKNDecimal(newValue, 2);
        else
            return getKNDecimal(newValue, 2);

    }

    /**
     * Like getKNDecimal(String, int) but hides zero when asked; errors are printed rather than
     * turned into empty text.
     */
    public static synchronized String getKNDecimal(String newValue, boolean notShowZero, int i) {
        double value = stringToDouble(!StringUtils.blank(newValue) ? newValue : "0");
        if (notShowZero) {
            if (value == 0)
                return "";
        }

        try {
            if (ivKNDecimal == null)
                ivKNDecimal = new KNDecimal(newValue, i);
            else
                ivKNDecimal.initialize(newValue, i);
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return ivKNDecimal.toString();
    }

    /**
     * Grouped with no decimals, e.g. 1234567 gives 1,234,567 in a comma-grouping locale.
     */
    public static synchronized String getLong(long l) {
        if (ivLongNF == null) {
            ivLongNF = NumberFormat.getInstance();
            ivLongNF.setMaximumFractionDigits(0);
        }
        return ivLongNF.format(l);
    }

    public static synchronized String getLong(long l, int len) {
        if (ivLongNGNF == null) {
            ivLongNGNF = NumberFormat.getInstance();
            ivLongNGNF.setMaximumFractionDigits(0);
            ivLongNGNF.setGroupingUsed(false);
        }
        // Set on every call because len differs between callers; grouping is off, so the padding
        // is digits only.
        ivLongNGNF.setMinimumIntegerDigits(len);
        return ivLongNGNF.format(l);
    }

    /**
     * Shares ivLongNF with getLong(long) and creates it if this call comes first.
     */
    public static synchronized String getLong(long value, boolean NotShowZero) {
        if (ivLongNF == null) {
            ivLongNF = NumberFormat.getInstance();
            ivLongNF.setMaximumFractionDigits(0);
        }
        if (value == 0 && NotShowZero) {
            return "";
        }
        return ivLongNF.format(value);
    }

    // This function convert the long(091100) to 09:11:00 format.
    public static synchronized String getLongToTime(long value) {
        String out_st = "";
        String tmp_st = "";

        // Zero and negative values give midnight text rather than being padded.
        if (value <= 0)
            return ("00:00:00");

        // Pads to six digits first, so 91100 becomes 091100. A value with more than six digits
        // keeps them and the extra ones are cut off the end, e.g. 1234567 gives 12:34:56.
        tmp_st = getLong(value, 6);
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring(2, 4) + ":" + tmp_st.substring(4, 6);

        return out_st;
    }

    public static synchronized String getPercent(double value) {
        return getPercent(value, false);
    }

    /**
     * These overloads chain toward the four-argument form, filling notShowZero and isShowSign with
     * false.
     */
    public static synchronized String getPercent(double value, int dec) {
        return getPercent(value, false, dec);
    }

    public static synchronized String getPercent(double value, boolean notShowZero) {
        return getPercent(value, notShowZero, false);
    }

    public static synchronized String getPercent(double value, boolean notShowZero, int dec) {
        return getPercent(value, notShowZero, false, dec);
    }

    /**
     * 100 and 0 print without decimals and every other value with two, e.g. 12.5 gives 12.50% and
     * 100 gives 100%. The '%' is added only when getDouble returned text, so a hidden zero stays
     * empty.
     */
    public static synchronized String getPercent(double value, boolean notShowZero, boolean isShowSign) {
        String text;
        if (value == 100 || value == 0)
            text = getDouble(value, 0, notShowZero, isShowSign);
        else
            text = getDouble(value, 2, notShowZero, isShowSign);

        return (text.equalsIgnoreCase("")) ? "" : text + "%";
    }

    /**
     * dec replaces two for values other than 0 and 100.
     */
    public static synchronized String getPercent(double value, boolean notShowZero, boolean isShowSign, int dec) {
        String text;
        if (value == 100 || value == 0)
            text = getDouble(value, 0, notShowZero, isShowSign);
        else
            text = getDouble(value, dec, notShowZero, isShowSign);

        return (text.equalsIgnoreCase("")) ? "" : text + "%";
    }

    /**
     * Formats a price with 2 decimals; at or above the tick-one bound whole
     * prices are shown without decimals.
     */
    public static synchronized String getPrice(double price) {
        // Any Throwable, including one from KNDecimal, is swallowed and the method returns empty
        // text.
        try {
            if (price == 0)
                return "";
            else if (price >= TickSizeTable.BoundFromForTickOne) {
                // The whole-price test is exact on the double, so 25.000000001 still counts as
                // fractional.
                if (price % 1 != 0)
                    return getKNDecimal(price, 2).toString();
                else
                    return getKNDecimal(price, 0).toString();
            } else
                return getKNDecimal(price, 2).toString();
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Same tick-bound rule as getPrice(price), with dec in place of two.
     */
    public static synchronized String getPrice(double price, int dec) {
        try {
            if (price == 0)
                return "";
            else if (price >= TickSizeTable.BoundFromForTickOne) {
                if (price % 1 != 0)
                    return getKNDecimal(price, dec).toString();
                else
                    return getKNDecimal(price, 0).toString();
            } else
                return getKNDecimal(price, dec).toString();
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Type 'X' keeps two decimals even for whole prices at or above the bound; other types follow
     * getPrice(price).
     */
    public static synchronized String getPriceDR(double price, char secType) {
        try {
            if (price == 0)
                return "";
            else if (price >= TickSizeTable.BoundFromForTickOne) {
                if (secType == SECTYPE_DR)
                    return getKNDecimal(price, 2).toString();
                else {
                    if (price % 1 != 0)
                        return getKNDecimal(price, 2).toString();
                    else
                        return getKNDecimal(price, 0).toString();
                }
            } else
                return getKNDecimal(price, 2).toString();
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Type 'X' keeps dec decimals even for whole prices at or above the bound; other types follow
     * getPrice(price, dec).
     */
    public static synchronized String getPriceDR(double price, char secType, int dec) {
        try {
            if (price == 0)
                return "";
            else if (price >= TickSizeTable.BoundFromForTickOne) {
                if (secType == SECTYPE_DR)
                    return getKNDecimal(price, dec).toString();
                else {
                    if (price % 1 != 0)
                        return getKNDecimal(price, dec).toString();
                    else
                        return getKNDecimal(price, 0).toString();
                }
            } else
                return getKNDecimal(price, dec).toString();
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Positive prices below 0.001 get a fresh formatter with four to six decimals, e.g. 0.0005
     * gives 0.0005. The 's' path works on Double.toString text and so has no grouping, and other
     * formats defer to getPrice(price).
     */
    public static synchronized String getPrice(double price, char format) {
        try {
            if (price == 0)
                return "";
            else if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(6);
                nf.setMinimumFractionDigits(4);
                return nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = Double.toString(price);
                // Double.toString writes whole numbers as n.0, so a fraction text of exactly 0
                // means a whole price: 25.0 gives 25, 12.5 gives 12.50 and 12.345 stays 12.345.
                String tmp = s.substring(s.indexOf(".") + 1);
                if (!tmp.equals("0")) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < 2) {
                                s = s + "0";
                            }
                        }
                    }
                } else
                    s = s.substring(0, s.indexOf("."));

                return s;
            } else
                return getPrice(price);
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Unlike getPrice(price, format), tiny prices use exactly dec decimals, and the 's' path
     * rounds through ivDoubleNF first. With dec 2, 1500 gives 1,500.00, then 1500.00, then 1500,
     * while 12.5 gives 12.50.
     */
    public static synchronized String getPrice(double price, char format, int dec) {
        try {
            if (price == 0)
                return "";
            // The shared formatter is configured here because the 's' path below uses it.
            if (ivDoubleNF == null)
                ivDoubleNF = NumberFormat.getInstance();
            ivDoubleNF.setMinimumFractionDigits(dec);
            ivDoubleNF.setMaximumFractionDigits(dec);
            if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(dec);
                nf.setMinimumFractionDigits(dec);
                return nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = KnFormat.cutComma(ivDoubleNF.format(price));
                double tmp;
                tmp = Double.valueOf(s.substring(s.indexOf(".") + 1)).doubleValue();
                if (tmp != 0) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < dec) {
                                s = s + "0";
                            }
                        }
                    }
                } else
                    s = s.substring(0, s.indexOf("."));

                return s;
            } else
                return getPrice(price, dec);
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Catches Exception only and logs it, whereas the plain getPrice overloads swallow every
     * Throwable silently; the fallback is getPriceDR(price, secType).
     */
    public static synchronized String getPriceDR(double price, char format, char secType) {
        try {
            if (price == 0)
                return "";
            else if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(6);
                nf.setMinimumFractionDigits(4);
                return nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = Double.toString(price);
                String tmp = s.substring(s.indexOf(".") + 1);
                if (!tmp.equals("0")) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < 2) {
                                s = s + "0";
                            }
                        }
                    }
                } else
                    s = s.substring(0, s.indexOf("."));

                return s;
            } else
                return getPriceDR(price, secType);
        } catch (Exception ex) {
        	IFisSystem.println("getPriceDR err : ");
        	IFisSystem.println(ex);
        }
        return "";
    }

    /**
     * The 's' path pads toward dec from Double.toString text, and tiny prices still use four to
     * six decimals regardless of dec; other formats go to getPriceDR(price, secType, dec).
     */
    public static synchronized String getPriceDR(double price, char format, char secType, int dec) {
        try {
            if (price == 0)
                return "";
            else if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(6);
                nf.setMinimumFractionDigits(4);
                return nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = Double.toString(price);
                String tmp = s.substring(s.indexOf(".") + 1);
                if (!tmp.equals("0")) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < dec) {
                                s = s + "0";
                            }
                        }
                    }
                } else
                    s = s.substring(0, s.indexOf("."));

                return s;
            } else
                return getPriceDR(price, secType, dec);
        } catch (Exception ex) {
        	IFisSystem.println("getPriceDR err : ");
        	IFisSystem.println(ex);
        }
        return "";
    }

    /**
     * There is no tiny-price branch here. The 's' path pads one zero onto the Double.toString text
     * and hands the padded number to KNDecimal with digit decimals. isShow false discards the
     * finished result and returns empty text.
     */
    public static synchronized String getPrice(double price, char format, int digit, boolean isShow) {
        try {
            String result = "";
            if (price == 0)
                return "";
            // private format "s"
            else if (format == 's' || format == 'S') {
                String s = Double.toString(price);
                if (s.trim().length() != 0) {
                    if (s.indexOf(".") != -1) {
                        if (s.substring(s.indexOf(".") + 1).length() < digit) {
                            s = s + "0";
                        }
                    }
                }
                result = getKNDecimal(Double.valueOf(s).doubleValue(), digit).toString();
            } else
                result = getPrice(price, digit);

            if (isShow)
                return result;
            else
                return "";

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Every branch sets result, so the isShow gate at the end applies to tiny prices too.
     */
    public static synchronized String getPrice(double price, char format, boolean isShow) {
        try {
            String result = "";
            if (price == 0)
                return "";
            else if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(6);
                nf.setMinimumFractionDigits(4);
                result = nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = Double.toString(price);
                String tmp;
                tmp = s.substring(s.indexOf(".") + 1);

                if (!tmp.equals("0")) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < 2) {
                                s = s + "0";
                            }
                        }
                    }
                    result = s;
                } else
                    result = s.substring(0, s.indexOf("."));
            } else
                result = getPrice(price);

            if (isShow)
                return result;
            else
                return "";

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Combines getPrice(price, format, dec)'s rounding through ivDoubleNF with the isShow gate,
     * which also applies to tiny prices.
     */
    public static synchronized String getPrice(double price, char format, boolean isShow, int dec) {
        try {
            String result = "";
            if (price == 0)
                return "";
            if (ivDoubleNF == null)
                ivDoubleNF = NumberFormat.getInstance();
            ivDoubleNF.setMinimumFractionDigits(dec);
            ivDoubleNF.setMaximumFractionDigits(dec);
            if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(dec);
                nf.setMinimumFractionDigits(dec);
                result = nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = KnFormat.cutComma(ivDoubleNF.format(price));
                double tmp;
                tmp = Double.valueOf(s.substring(s.indexOf(".") + 1)).doubleValue();

                if (tmp != 0) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < dec) {
                                s = s + "0";
                            }
                        }
                    }
                    result = s;
                } else
                    result = s.substring(0, s.indexOf("."));
            } else
                result = getPrice(price, dec);

            if (isShow)
                return result;
            else
                return "";

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Same flow as getPrice(price, format, isShow), but other formats fall back to
     * getPriceDR(price, secType).
     */
    public static synchronized String getPriceDR(double price, char format, boolean isShow, char secType) {
        try {
            String result = "";
            if (price == 0)
                return "";
            else if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(6);
                nf.setMinimumFractionDigits(4);
                result = nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = Double.toString(price);
                String tmp;
                tmp = s.substring(s.indexOf(".") + 1);

                if (!tmp.equals("0")) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < 2) {
                                s = s + "0";
                            }
                        }
                    }
                    result = s;
                } else
                    result = s.substring(0, s.indexOf("."));
            } else
                result = getPriceDR(price, secType);

            if (isShow)
                return result;
            else
                return "";

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Tiny prices use four to six decimals, the 's' path pads toward dec, and other formats use
     * getPriceDR(price, secType, dec); the result is then gated by isShow.
     */
    public static synchronized String getPriceDR(double price, char format, boolean isShow, char secType, int dec) {
        try {
            String result = "";
            if (price == 0)
                return "";
            else if (price > 0 && price < 0.001) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(6);
                nf.setMinimumFractionDigits(4);
                result = nf.format(price);
            }
            // private format "s"
            else if (format == 's' || format == 'S') {
                // pad the decimals if they are not zero, otherwise drop the point
                String s = Double.toString(price);
                String tmp;
                tmp = s.substring(s.indexOf(".") + 1);

                if (!tmp.equals("0")) {
                    if (s.trim().length() != 0) {
                        if (s.indexOf(".") != -1) {
                            if (s.substring(s.indexOf(".") + 1).length() < dec) {
                                s = s + "0";
                            }
                        }
                    }
                    result = s;
                } else
                    result = s.substring(0, s.indexOf("."));
            } else
                result = getPriceDR(price, secType, dec);

            if (isShow)
                return result;
            else
                return "";

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * isShow false short-circuits before any formatting.
     */
    public static synchronized String getPrice(double price, boolean isShow) {
        if (!isShow)
            return "";
        else
            return getPrice(price);
    }

    public static synchronized String getPrice(double price, boolean isShow, int dec) {
        if (!isShow)
            return "";
        else
            return getPrice(price, dec);
    }

    public static synchronized String getPriceDR(double price, boolean isShow, char secType) {
        if (!isShow)
            return "";
        else
            return getPriceDR(price, secType);
    }

    public static synchronized String getPriceDR(double price, boolean isShow, char secType, int dec) {
        if (!isShow)
            return "";
        else
            return getPriceDR(price, secType, dec);
    }

    /**
     * Only a 12-character number is shortened, by dropping its first four characters; any other
     * length gives empty text.
     */
    public static String getShortInstructionNo(String inst) {
        String shortInst = "";

        if (!StringUtils.blank(inst) && inst.length() > 0) {
            if (inst.length() == 12)
                shortInst = inst.substring(4, inst.length());
            else
                shortInst = "";
        }

        return shortInst;
    }

    public static String getString(double newValue) {
        // The small-value branch also catches zero and every negative value, so 0 gives 0.0000 and
        // -5 gives -5.0000, with grouping; other values use Double.toString, e.g. 12.5 gives 12.5.
        if (newValue < 0.001) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(6);
            nf.setMinimumFractionDigits(4);
            return nf.format(newValue);
        } else {
            return Double.toString(newValue);
        }
    }

    public static String getString(long newValue) {
        return Long.toString(newValue);
    }

    public static String getStringToDate(String value) {
        String out_st = "";
        String tmp_st = "";

        // Empty text gives 00/00/00. Otherwise the first six characters are split two by two, so
        // shorter non-empty text throws StringIndexOutOfBoundsException and null throws
        // NullPointerException.
        if ("".equals(value))
            return ("00/00/00");

        tmp_st = value;
        out_st = tmp_st.substring(0, 2) + "/" + tmp_st.substring(2, 4) + "/" + tmp_st.substring(4, 6);

        return out_st;
    }

    public static String getStringToShortTime(String value) {
        String out_st = "";
        String tmp_st = "";

        // Needs at least four characters; anything after the fourth is ignored.
        if ("".equals(value))
            return ("00:00");

        tmp_st = value;
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring(2, 4);

        return out_st;
    }

    // This function convert the long(091100) to 09:11:00 format.
    public static String getStringToTime(long value) {
        // Same result as getLongToTime without locking its own body; the padding still goes
        // through the synchronized getLong(long, int).
        String out_st = "";
        String tmp_st = "";

        if (value <= 0)
            return ("00:00:00");

        tmp_st = getLong(value, 6);
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring(2, 4) + ":" + tmp_st.substring(4, 6);

        return out_st;
    }

    // This function convert the string(091100) to 09:11:00 format.
    public static String getStringToTime(String value) {
        String out_st = "";
        String tmp_st = "";

        // Needs at least six characters; anything after the sixth is ignored.
        if ("".equals(value))
            return ("00:00:00");

        tmp_st = value;
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring(2, 4) + ":" + tmp_st.substring(4, 6);

        return out_st;
    }

    /**
     * Left-pads with spaces to length; text already that long or longer is returned unchanged,
     * e.g. 42 with length 5 gives three spaces, then 42.
     */
    public static String padSpaceBeforeString(String str, int length) {
        StringBuffer strBuf = new StringBuffer("");
        int extent = length - str.length();
        if (extent > 0)
            for (int i = 0; i < extent; i++)
                strBuf.append(' ');
        strBuf.append(str);
        return strBuf.toString();
    }

    /**
     * Reverses the T shortening: blank input gives 0, commas are removed, and a T after the first
     * character cuts the text there and multiplies by 1000. So 1,234.5T gives 1234500.0 and 12T34
     * gives 12000.0. Text that cannot be parsed gives 0.0.
     */
    public static double stringToDouble(String str) {
        double d = 0;
        String s = "";
        StringTokenizer newStr;

        boolean chkChar = false;

        try {
            if (str == null || str.trim().length() < 1) {
                return d;
            }
            // a "T" suffix means thousands
            if (str.indexOf("T") > 0) {
                // indexOf > 0 ignores a leading T, which then fails to parse and yields 0.0.
                str = str.substring(0, str.indexOf("T"));
                chkChar = true;
            }

            newStr = new StringTokenizer(str, ",");
            while (newStr.hasMoreElements()) {
                s = s + (String) newStr.nextElement();
            }

            try {
                d = new Double(s).doubleValue();
            } catch (Exception e) {
                return 0.0;
            }
            if (chkChar) {
                d = d * 1000;
            }
        } catch (Exception e) {
            IFisSystem.println("catch exception in stringToDouble : KnFormat");
            IFisSystem.println(e);
        }
        return d;
    }

    /**
     * Same rules as stringToDouble with Long parsing, so any decimal point makes the result 0,
     * e.g. 1.5T gives 0.
     */
    public static long stringToLong(String str) {
        long d = 0;
        String s = "";
        StringTokenizer newStr;

        boolean chkChar = false;

        try {
            if (str == null || str.trim().length() < 1) {
                return d;
            }
            // a "T" suffix means thousands
            if (str.indexOf("T") > 0) {
                str = str.substring(0, str.indexOf("T"));
                chkChar = true;
            }

            newStr = new StringTokenizer(str, ",");
            while (newStr.hasMoreElements()) {
                s = s + (String) newStr.nextElement();
            }

            try {
                d = new Long(s).longValue();
            } catch (Exception e) {
                return 0;
            }
            if (chkChar) {
                // The multiplication follows long arithmetic and wraps for values above
                // Long.MAX_VALUE / 1000.
                d = d * 1000;
            }
        } catch (Exception e) {
            IFisSystem.println("catch exception in stringToLong : KnFormat");
            IFisSystem.println(e);
        }
        return d;
    }

    /**
     * Reformats text being typed as a price: it truncates the text to at most decimal places,
     * keeps only as many decimals as were typed, and preserves a trailing point. With decimal 2,
     * 12.345 gives 12.34, 1234.5 gives 1,234.5, and 12. gives 12. again.
     */
    public static String stringToPriceForm(String str, int decimal, boolean showZero) {
        // Null, empty text and a lone point are returned untouched.
        if (str == null || str.length() == 0 || str.equals(".")) {
            return str;
        } else {
            double tmp;
            String point;
            int idx;
            tmp = stringToDouble(str);
            idx = str.indexOf('.');
            // A trailing point is appended again after formatting, since getDouble with zero
            // decimals would drop it.
            point = decimal > 0 && idx == str.length() - 1 ? "." : "";

            // Extra decimals are cut from the text before parsing, so 12.349 gives 12.34, not
            // 12.35.
            tmp = (idx != -1
                    && str.length() - idx - 1 > decimal
                    ? stringToDouble(str.substring(0, idx + decimal + 1))
                    : stringToDouble(str));
            // str.length() - idx - 1 is the typed decimal count; the next line resets the count to
            // 0 when there is no point, because an idx of -1 makes this expression meaningless.
            decimal = (str.length() - idx <= decimal ? str.length() - idx - 1 : decimal);
            decimal = (idx == -1 ? 0 : decimal);
            // showZero false turns an exact zero into empty text, plus the point if one was typed.
            return getDouble(tmp, decimal, !showZero) + point;

        }
    }

    /**
     * Strips commas, then parses. Blank input leaves an empty string, which Double.valueOf rejects
     * with NumberFormatException, as it does any other non-numeric text.
     */
    public static double stringToVolumeForm(String vol_s) {
        String vol_i = "";
        if (!StringUtils.blank(vol_s)) {
            for (int i=0; i<vol_s.length(); i++) {
                char a = vol_s.charAt(i);
                if (a != ',') {
                    vol_i += vol_s.charAt(i);
                }
            }
        }
        return Double.valueOf(vol_i).doubleValue();
    }

    /**
     * Null or empty input, and any exception, give 000000. Otherwise the fields that
     * FieldsList.list returns for the ':' delimiter are concatenated in order, and an empty field
     * list returns the input unchanged.
     */
    public static String toNormalTime(String time) {
        try {

            if (time == null || time.length() <= 0) return "000000";
            String[] fields = FieldsList.list(time, DELIMETER);
            int count = fields.length;
            int ind = 0;
            if (count <= 0) return time;

            String str2 = "";
            for (; ind < count; ind++) {
                str2 += fields[ind];
            }

            return str2;
        } catch (Exception e) {
            return "000000";
        }
    }


    /**
     * Right-pads with the append character up to length; null counts as empty, and longer text is
     * returned whole, not truncated.
     */
    public static String toString(String str, char append, int length) {
        StringBuffer strBuf = null;

        if (str != null)
            strBuf = new StringBuffer(str);
        else
            strBuf = new StringBuffer("");

        int extent = length - strBuf.length();

        if (extent > 0) {
            for (int i = 0; i < extent; i++)
                strBuf.append(append);
        }

        return strBuf.toString();
    }

    /**
     * Space-pads to length like the three-argument form, but text longer than length is logged and
     * replaced by empty text instead of being returned.
     */
    public static String toString(String str, int length) {
        StringBuffer strBuf = null;
        if (str != null)
            strBuf = new StringBuffer(str);
        else
            strBuf = new StringBuffer("");

        int extent = length - strBuf.length();

        if (extent > 0) {
            for (int i = 0; i < extent; i++)
                strBuf.append(' ');
        }
        String ret = strBuf.toString();
        // Only text that was already longer than length can reach this branch, since padding never
        // overshoots.
        if (ret.length() > length) {
        	IFisSystem.println("@KnFormat.ToString -> str len["+ret.length()+"] > pad len["+length+"], Function return empty, err str=["+str+"]");
            return "";
        }
        return ret;
    }

    /**
     * Chooses how many decimals to show for a price: the security's decimal count if the price's
     * own decimals fit in it, otherwise its average-price decimal count. With counts of 2 and 4,
     * 12.5 gives 2 and 12.345 gives 4. When the lookup returns null, both counts stay 0, so the
     * result is 0; exceptions are logged and the result stays 0.
     */
    public static synchronized int getAvgDecInPriceShrink(double price, long secNo) {

        int dec = 0;
        int avgDec = 0;
        int decimalShow = 0;
        try {
            Securities sec = SecuritiesTable.getSecByNumber(secNo);
            if (sec != null) {
                dec = sec.getDecInPrice();
                avgDec = sec.getAvgDecInPrice();
            }
        	// Double.toString writes whole numbers as n.0, which the next check maps to zero
        	// decimals.
        	String s = Double.toString(price);
            String decimalText = s.substring(s.indexOf(".")+1);
            int indexDecimal = decimalText.length();
            if (decimalText.equals("0"))
            	indexDecimal = 0;
            if (indexDecimal > dec)
            	decimalShow = avgDec;
            else
            	decimalShow = dec;
		} catch (Exception ex) {
			IFisSystem.println("getAvgDecInPriceShrink() Exception : ");
			IFisSystem.println(ex);
		}
		return decimalShow;

    }

}
