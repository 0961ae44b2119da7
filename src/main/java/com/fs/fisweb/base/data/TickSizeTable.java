/*
 * Loads per-key price bands from a gzip-compressed text file at a URL into a static map, then
 * answers lookups on it: the tick step for a price, the band that holds a price, whether a price
 * sits on that band's step grid, and a price rounded down or up to the grid. loadFile has to run
 * before any lookup finds data. The lookup methods are static and reach the map through the lazily
 * built singleton, so every instance shares the same entries. Each map value is a Vector of
 * TickSize bands in file order, and each lookup takes the first band whose inclusive from–to range
 * holds the price.
 */
package com.fs.fisweb.base.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class TickSizeTable
{
	/**
	 * One price band: prices from fromT to toT, with both ends counted as inside by the lookups,
	 * move in steps of tick.
	 */
	private class TickSize
	{
		private double fromT;
		private double toT;
		private double tick;
		public TickSize()
		{
			fromT = 0.0;
			toT = 0.0;
			tick = 0.0;
		}

		double getFromTicksize()
		{
			return fromT;
		}
		void setFromTicksize(double fromTicksize)
		{
			fromT = fromTicksize;
		}
		double getToTicksize()
		{
			return toT;
		}
		void setToTicksize(double toTicksize)
		{
			toT = toTicksize;
		}
		double getTicksize()
		{
			return tick;
		}
		void setTicksize(double ticksize)
		{
			tick = ticksize;
		}
	}
	/**
	 * Upper bound given to a band whose to field is ">", which leaves that band open-ended.
	 */
	private final static double MAX_TO_SPREAD = 999999.99;
	/**
	 * From value of the first band, in file order across all keys, whose tick is 1 or more. It is
	 * set at most once per loadFile call and keeps its earlier value if no such band is read.
	 */
	public static double BoundFromForTickOne;
	private static TickSizeTable tickziseTab = null;
	private Vector tickVector = null;
	private static Hashtable ticksizeHash = new Hashtable();
	/**
	 * Returns false on any Throwable, such as a bad URL, a stream that is not gzip, or a key that
	 * is not an integer; rows stored before the failure stay in the map. An empty tUri makes
	 * substring throw and ends on the same path.
	 */
	public boolean loadFile(String tUri, String ticksizeFile)
	{
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		String[] tick = null;
		TickSize ticksize = null;
		int keyIndex = 0;
		boolean setBoundFrom = true;
		try
		{
			String sUrlTicksizeFile;
			// Joins base and file name with exactly one slash when tUri lacks a trailing one.
			if (tUri.substring(tUri.length() - 1).equals("/"))
			{
				sUrlTicksizeFile = tUri + ticksizeFile;
			} else
			{
				sUrlTicksizeFile = tUri + '/' + ticksizeFile;
			}
			pUrl = new URL(sUrlTicksizeFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));
			String line;
			while ((line = br.readLine()) != null) // read line by line
			{
				// A fresh Vector is made for every row, so after the loop tickVector holds only
				// the last row's bands, and that is the count size() reports.
				tickVector = new Vector();
				String[] text = FieldsList.list(line, '|');
				keyIndex = Integer.parseInt(text[0]);
				// Skips field 0 (the key), field 1 and the last field, so with fields K|X|A|B|Z
				// only A and B become bands. Each band field is from,to,tick.
				for (int i = 2; i < text.length - 1; i++)
				{
					tick = FieldsList.list(text[i], ',');
					ticksize = new TickSize();
					ticksize.setFromTicksize(StringUtils.strToDouble(tick[0]));
					if (!Compare.equals(tick[1], ">"))
					{
						ticksize.setToTicksize(StringUtils.strToDouble(tick[1]));
					} else
					{
						ticksize.setToTicksize(MAX_TO_SPREAD);
					}
					ticksize.setTicksize(StringUtils.strToDouble(tick[2]));
					if (ticksize.getTicksize() >= 1 && setBoundFrom)
					{
						BoundFromForTickOne = ticksize.getFromTicksize();
						setBoundFrom = false;
					}
					tickVector.addElement(ticksize);
				}
				// A repeated key replaces the earlier row's bands.
				ticksizeHash.put(new Integer(keyIndex), tickVector);
			}
			br.close();
		} catch (Throwable exc)
		{
			try
			{
				if (br != null)
					br.close();
				else if (gzi != null)
					gzi.close();
				else if (di != null)
					di.close();
			} catch (Throwable closeExc)
			{
			}
			IFisSystem.println("Catch Exception in loadFile : TickSizeTable");
			IFisSystem.println(exc);
			return false;
		}
		return true;
	}
    /**
     * Synchronized so that two first callers get the same object.
     */
    public static synchronized TickSizeTable getTicksizeTable()
    {
        if (tickziseTab == null)
        {
        	tickziseTab = new TickSizeTable();
        }
        return tickziseTab;
    }
	public static double getTicksize(double price, int keyIndex)
	{
		boolean found = false;
		TickSize ts;
		Vector tickVector;
		double ticksize = 0.0;
		// Uses the magnitude, so -10.25 finds the same band as 10.25.
		price = Math.abs(price);
		if (price < 0.0)
			return ticksize;
		if (getTicksizeTable().getTicksizeHash().containsKey(new Integer(keyIndex)))
		{
			tickVector = (Vector) getTicksizeTable().getTicksizeHash().get(new Integer(keyIndex));
			// Stops at the first band holding the price, so a boundary shared by two bands
			// resolves to the earlier one. An unknown key or a price outside every band returns
			// 0.0.
			for (int i = 0; !found && i < tickVector.size(); i++)
			{
				ts = (TickSize) tickVector.elementAt(i);
				if (Compare.equals(price, ts.getFromTicksize()) >= 0 && Compare.equals(price, ts.getToTicksize()) <= 0)
				{
					ticksize = ts.getTicksize();
					found = true;
				}
			}
		}
		return ticksize;
	}
	/**
	 * Unlike getTicksize, a negative price is not made positive and returns all zeros, as do an
	 * unknown key and an unmatched price.
	 */
	public static double[] getTickesizeBound(double price, int keyIndex)
	{
		boolean found = false;
		// #1 -> Tick size
		// #2 -> From spread
		// #3 -> To spread
		double bound[] = {0, 0, 0};
		Vector tickVector;
		if (price < 0.0)
			return bound;
		if (getTicksizeTable().getTicksizeHash().containsKey(new Integer(keyIndex)))
		{
			tickVector = (Vector) getTicksizeTable().getTicksizeHash().get(new Integer(keyIndex));
			for (int i = 0; !found && i < tickVector.size(); i++)
			{
				if (Compare.equals(price, ((TickSize)tickVector.get(i)).getFromTicksize()) >= 0
						&& Compare.equals(price, ((TickSize)tickVector.get(i)).getToTicksize()) <= 0)
				{
					bound[0] = ((TickSize)tickVector.get(i)).getTicksize();
					bound[1] = ((TickSize)tickVector.get(i)).getFromTicksize();
					bound[2] = ((TickSize)tickVector.get(i)).getToTicksize();
					found = true;
				}
			}
		}
		return bound;
	}
	private void clear()
	{
		tickVector = null;
		tickziseTab = null;
	}
	/**
	 * Drops the singleton and tickVector, but the static map keeps its entries, so the next
	 * getTicksizeTable call builds an instance that still sees them.
	 */
	public static void destroy()
	{
		getTicksizeTable().clear();
	}
	public int size()
	{
		return tickVector.size();
	}
	public java.util.Hashtable getTicksizeHash()
	{
        return ticksizeHash;
	}
	public static boolean checkSpread(double price, int keyIndex)
	{
		double diff = 0.0;
		double spread_val = 0.0;
		double sp_from = 0.0;
		double spread_dat[] = {0, 0, 0};
		int divide_val = 0;
		// With no matching band the tick is 0, and the spread_val <= 0 branch then makes the
		// result false.
		spread_dat = getTickesizeBound(price, keyIndex);
		spread_val = spread_dat[0];
		sp_from = spread_dat[1];
		diff = MathUtils.subtract(price, sp_from);
		// Steps below 1 are scaled by 100, together with the offset, before mod2. For price 10.25,
		// from 10 and tick 0.05, the values passed are 25 and 5.
		if (spread_val > 0 && spread_val < 1)
		{
			diff = MathUtils.multiply(diff, 100.0);
			spread_val = MathUtils.multiply(spread_val, 100.0);
		}
		if (spread_val <= 0)
		{
			divide_val = 1;
		} else
		{
			// A result that is zero after truncation to int counts as on the grid.
			divide_val = (int)MathUtils.mod2(diff, spread_val);
		}
		return divide_val == 0;
	}
	public static double getSpreadAdjust(double price, char adjust, int keyIndex)
	{
		int divide_val = 0;
		double ret_val = 0.0;
		double diff = 0.0;
		double sp_from = 0.0;
		double spread_val = 0.0;
		double spread_dat[] = {0, 0, 0};
		spread_dat = getTickesizeBound(price, keyIndex);
		spread_val = spread_dat[0];
		sp_from = spread_dat[1];
		diff = MathUtils.subtract(price, sp_from);
		// Truncating the quotient counts whole steps from the band's start. With no band there are
		// 0 steps and from is 0, so the result is 0.
		if (spread_val > 0)
		{
			divide_val = (int)MathUtils.divide(diff, spread_val);
		}
		// Any adjust other than '+' keeps the step at or below the price. For 10.27 with from 10
		// and tick 0.05, 5 whole steps give 10.25; with '+' the scaled remainder of 27 by 5 is
		// above zero, so 6 steps give 10.30.
		if (adjust == '+')
		{
			if (spread_val > 0)
			{
				double tdiff = diff;
				double tspread_val = spread_val;
				if (spread_val < 1)
				{
					tdiff = MathUtils.multiply(tdiff, 100.0);
					tspread_val = MathUtils.multiply(tspread_val, 100.0);
				}
				if (MathUtils.mod(tdiff, tspread_val) > 0)
					divide_val++;
			}
		}
		ret_val = MathUtils.add(sp_from, MathUtils.multiply(divide_val, spread_val));
		return ret_val;
	}
}
