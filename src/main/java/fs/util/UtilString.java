package fs.util;

import java.util.Vector;

/**
 * Static string helpers used by the fs.awt fields and the order panels.
 */
public final class UtilString {

    private UtilString() {
    }

    /**
     * True for null or whitespace-only input.
     */
    public static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Splits on the delimiter and keeps empty fields: "12." gives "12", "" and ",a," gives "",
     * "a", "". A null string gives an empty array.
     */
    public static String[] list(String s, char delim) {
        if (s == null)
            return new String[0];
        Vector v = new Vector();
        int st = 0;
        int ed;
        while ((ed = s.indexOf(delim, st)) != -1) {
            v.addElement(s.substring(st, ed));
            st = ed + 1;
        }
        v.addElement(s.substring(st));
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    /**
     * Removes every occurrence of the char; null stays null.
     */
    public static String removeChar(String s, char c) {
        if (s == null || s.indexOf(c) == -1)
            return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != c)
                sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Strips leading occurrences of the char: "0012" gives "12", "000" gives "".
     */
    public static String trimLeft(String s, char c) {
        if (s == null)
            return s;
        int i = 0;
        while (i < s.length() && s.charAt(i) == c)
            i++;
        return s.substring(i);
    }

    /**
     * Pads on the right with the char up to the length: ("5", 2, '0') gives "50". Longer strings
     * are returned unchanged; null counts as "".
     */
    public static String padRight(String s, int length, char c) {
        StringBuffer sb = new StringBuffer(s == null ? "" : s);
        while (sb.length() < length)
            sb.append(c);
        return sb.toString();
    }
}
