/*
 * Converts compact date strings (two-digit day, two-digit month, then year digits, like "150324")
 * into display text and Calendar objects, formats Date values, and counts whole days between
 * calendars. String inputs are cut at fixed character positions, and toDD_MMM_YYYY takes its year
 * from getDate.
 */
package com.fs.fisweb.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class KNDate
{
	private KNDate()
	{
	}

	public static final String						DD_MM_YY	= "dd/MM/yy";

	public static final String						DD_MM_YYYY	= "dd/MM/yyyy";

	/**
	 * Returns the text between the first '[' and the first ']': "rep[150324].txt" gives "150324";
	 * without '[' it starts at 0, without ']' it runs to the end, and null gives "".
	 */
	public static String getFileDate(String filename)
	{

		if (filename == null)
			return "";

		int startPos = filename.indexOf("[");
		startPos = startPos >= 0 ? startPos + 1 : 0;
		int endPos = filename.indexOf("]");
		endPos = endPos >= 0 ? endPos : filename.length();

		return filename.substring(startPos, endPos);
	}

	/**
	 * The first two characters are read as the hour: "1430" gives 'E', "1200" gives 'M', and blank
	 * input or "0" also gives 'M'.
	 */
	public static char isMorning(String order_time)
	{
		order_time = order_time.trim();
		if ((order_time.length() > 0) && (!order_time.equals("0")))
		{
			int hour = Integer.parseInt(order_time.substring(0, 2));
			if (hour > 12)
			{
				return 'E';
			}
		}
		return 'M';
	}

	/**
	 * Empty input gives null, unlike the Date overloads, which give ""; "150324" becomes
	 * "15/03/24".
	 */
	public static String toDD_MM_YY(String Date)
	{
		if (Date.equalsIgnoreCase(""))
			return null;
		else
		{
			return Date.substring(0, 2) + "/" + Date.substring(2, 4) + "/" + Date.substring(4);
		}
	}

	public static String toDD_MM_YY(Date d)
	{
		if (d == null)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
		return formatter.format(d);
	}

	/**
	 * Style 0 prints a two-digit year, and any other value prints four digits.
	 */
	public static String toDD_MM_YY(Date d, int style)
	{
		if (d == null)
			return "";
		SimpleDateFormat formatter;
		if (style == 0)
			formatter = new SimpleDateFormat("dd/MM/yy");
		else
			formatter = new SimpleDateFormat("dd/MM/yyyy");

		return formatter.format(d);
	}

	/**
	 * Month names come from the US locale, so "150324" gives "15/Mar/24"; a month outside 1 to 12
	 * gives "".
	 */
	public static String toDD_MMM_YY(String Date)
	{
		if (Date.equalsIgnoreCase(""))
			return null;
		else
		{
			int month = StringUtils.strToInt(Date.substring(2, 4));
			if (month > 0 && month <= 12)
			{
				DateFormatSymbols mon = new DateFormatSymbols(Locale.US);
				return Date.substring(0, 2) + "/" + mon.getShortMonths()[month - 1] + "/"
						+ Date.substring(4);
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * Uses the default locale's month names and the year from getDate, so "150324" gives
	 * "15/Mar/2024" in an English locale.
	 */
	public static String toDD_MMM_YYYY(String Date)
	{
		if (Date.equalsIgnoreCase(""))
		{
			return "";
		}
		else
		{
			int month = StringUtils.strToInt(Date.substring(2, 4));
			if (month > 0 && month <= 12)
			{
				Calendar cld = getDate(Date);
				DateFormatSymbols mon = new DateFormatSymbols();
				return Date.substring(0, 2) + "/" + mon.getShortMonths()[month - 1] + "/"
						+ cld.get(Calendar.YEAR);
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * The time of day is packed into decimal digits: 14:05:09 gives 140509, and null gives 0.
	 */
	public static long toLong_HHmmss(Date d)
	{
		long lTime = 0;
		if (d == null)
			return 0;

		SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
		String time = formatter.format(d);

		int x = StringUtils.strToInt(time.substring(0, 2));
		lTime = x * 10000;
		x = StringUtils.strToInt(time.substring(2, 4));
		lTime += x * 100;
		x = StringUtils.strToInt(time.substring(4));
		lTime += x;

		return lTime;
	}

	/**
	 * Counts by stepping the earlier calendar forward one day at a time while it is still before
	 * the other, so that argument is changed in place. A positive result means startDate is
	 * earlier, and partial days count as whole ones: midnight of one day to noon of the next gives
	 * 2.
	 */
	public static int compareDate(Calendar startDate, Calendar endDate)
	{

		int i = 0;

		if (startDate.before(endDate))
		{
			while (startDate.before(endDate))
			{
				i++;
				startDate.add(Calendar.DATE, 1);
			}

		}
		else if (endDate.before(startDate))
		{
			while (endDate.before(startDate))
			{
				i--;
				endDate.add(Calendar.DATE, 1);
			}
		}
		return i;
	}

	public static int compareDateWithCurrentDate(Calendar endDate)
	{
		Calendar cal = Calendar.getInstance();
		// The start is today at midnight, so when endDate is in the past it is the caller's object
		// that gets advanced.
		GregorianCalendar startDate = new GregorianCalendar(cal.get(Calendar.YEAR), cal
				.get(Calendar.MONTH), cal.get(Calendar.DATE));

		int i = 0;

		if (startDate.before(endDate))
		{
			while (startDate.before(endDate))
			{
				i++;
				startDate.add(Calendar.DATE, 1);
			}

		}
		else if (endDate.before(startDate))
		{
			while (endDate.before(startDate))
			{
				i--;
				endDate.add(Calendar.DATE, 1);
			}
		}
		return i;
	}

	public static Calendar getDate(String date)
	{

		if (StringUtils.blank(date))
			return null;

		String yearDefault = "2000";

		int day = Integer.parseInt(date.substring(0, 2));
		int month = Integer.parseInt(date.substring(2, 4));

		String temp = date.substring(4);

		// Short years take the leading digits of "2000": "24" becomes 2024, and "5" becomes 2005.
		if (temp.length() < 4)
		{
			temp = yearDefault.substring(0, yearDefault.length() - temp.length()) + temp;
		}
		int year = Integer.parseInt(temp);

		GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day, 0, 0, 0);

		return calendar;
	}

}
