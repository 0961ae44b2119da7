package fs.awt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Text field for a dd/MM/yyyy date; digits and slashes may be typed, up to 10 characters.
 */
public class TextDate extends Text {

    public TextDate() {
        super();
        setLength(10);
        setNumber_key(true);
        setNumber_text(true);
        setSlash_key(true);
        setSlash_text(true);
        setDivide_key(true);
        setDivide_text(true);
    }

    /**
     * True when the text is a real date written as dd/MM/yyyy: it must be 10 characters long and
     * read back the same after a round trip through the calendar, so "31/02/2024" fails.
     */
    public static boolean checkValidDate(String checkDate) {
        if (checkDate == null || checkDate.length() != 10)
            return false;
        int day = 0, month = 0, year = 0;
        try {
            StringTokenizer tok = new StringTokenizer(checkDate, "/");
            if (tok.hasMoreTokens())
                day = Integer.parseInt(tok.nextToken());
            if (tok.hasMoreTokens())
                month = Integer.parseInt(tok.nextToken());
            if (tok.hasMoreTokens())
                year = Integer.parseInt(tok.nextToken());
        } catch (NumberFormatException e) {
            return false;
        }
        Date date = new GregorianCalendar(year, month - 1, day).getTime();
        SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return sp.format(date).equalsIgnoreCase(checkDate);
    }
}
