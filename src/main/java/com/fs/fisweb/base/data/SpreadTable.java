/*
 * Singleton table of price bands. Each band holds an inclusive from price, an exclusive to price
 * and the step ("spread") that prices in that band follow. loadFile reads gzip-compressed,
 * pipe-separated lines from a URL and appends bands in file order. The static lookups use the
 * lazily created instance and take the first band that contains the price. destroy empties the
 * table and drops the instance, so the next access builds a new, empty one.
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
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * This is a container of Spread.
 */
public class SpreadTable {
   /**
    * Upper bound used when the to column is ">"; prices at or above it fall in no band.
    */
   private final static double MAX_TO_SPREAD = 999999.99;
   /**
    * From price of the first band, in file order, whose step is at least 1; stays 0 if no loaded
    * band qualifies.
    */
   public double	BoundFromForSpreadOne = 0;

	/**
	 * to maintain spread information.
	 */
	private class Spread
    {
	   private double	fromS;
       private double   toS;
       private double	spread;

	   public Spread()
       {
          fromS  = 0;
          toS    = 0;
          spread = 0;
       }

	   double getFromSpread()
       {
	   	  return fromS;
       }

	   double getToSpread()
       {
	   	  return toS;
       }

	   double getSpread()
       {
	   	  return spread;
       }

	   void setFromSpread(double newFromS)
       {
	   	  fromS = newFromS;
       }

	   void setToSpread(double newToS)
       {
	   	  toS = newToS;
       }

	   void setSpread(double newSpread)
       {
	   	  spread = newSpread;
       }
    }
	private static SpreadTable 	spreadTab = null;
	/**
	 * Bands in load order; spreadArray is an array copy of it used by the lookups.
	 */
	private Vector spreadVector = null;
	private Spread[] spreadArray = null;

	private SpreadTable() {
		super();
		spreadVector = new Vector();
	}

	private void addSpread(Spread spread) {
		if(spread == null)
           return;
        spreadVector.addElement(spread);
	}

	/**
	 * Checks whether the price lies on a step of its spread.
	 */
	public static boolean checkSpread(double price) {
		// Returns true only when MathUtils.mod2 of the offset from the band start and the step,
		// cut to an int, is zero.
		double diff = 0;
		double spread_val = 0;
		double sp_from = 0;
		double spread_dat[] = {0,0,0};
		int divide_val = 0;

		spread_dat = getSpreadBound(price);
		spread_val = spread_dat[0];
		sp_from = spread_dat[1];
		diff = MathUtils.subtract(price, sp_from);

		// scale fractional spreads to whole numbers before taking the remainder
		if (spread_val > 0 && spread_val < 1){
			diff = MathUtils.multiply(diff, 100);
			spread_val = MathUtils.multiply(spread_val, 100);
		}

		// A price with no matching band gets step 0, so divide_val becomes 1 and the result is
		// false.
		if (spread_val <= 0)
			divide_val = 1;
		else
		   	divide_val = (int) MathUtils.mod2(diff, spread_val);
		return (divide_val == 0);
	}

	/**
	 * Also nulls spreadVector, so this instance is unusable afterwards; only the static field is
	 * replaced on the next getSpreadTable call.
	 */
	private void clear() {
		spreadVector.removeAllElements();
		spreadArray = null;
		spreadVector = null;
		spreadTab = null;
	}

	public static void destroy() {
		// getSpreadTable creates an instance if none exists, so destroy always has one to clear.
		getSpreadTable().clear();
	}

	/**
	 * Compare.equals is used as a three-way comparison here, picking the first band with from <=
	 * price < to; a negative price or no matching band yields 0.
	 */
	public static double getSpread(double price) {
		boolean found = false;
		double spread = 0;

		if (price < 0)
            return spread;

		for (int i = 0; !found && i < getSpreadTable().getSpreadArray().length; i++) {
			if ((Compare.equals(price, getSpreadTable().getSpreadArray()[i].getFromSpread()) >= 0) && (Compare.equals(price, getSpreadTable().getSpreadArray()[i].getToSpread()) < 0)) {
				spread = getSpreadTable().getSpreadArray()[i].getSpread();
				found = true;
			}
		}
		return spread;
	}

	/**
	 * Moves the price onto its band's step grid, rounding down, or up when adjust is '+'; for
	 * example, a band starting at 5 with step 0.05 gives 5.35 for 5.37, or 5.40 with '+'; a price
	 * with no band returns 0.
	 */
	public static double getSpreadAdjust(double price, char adjust) {
		int divide_val = 0;
		double ret_val = 0;

		double diff = 0;
		double sp_from = 0;
		double spread_val = 0;
		double spread_dat[] = {0,0,0};
		spread_dat = getSpreadBound(price);
		spread_val = spread_dat[0];
		sp_from = spread_dat[1];

		diff = MathUtils.subtract(price, sp_from);
		// The int cast drops partial steps, so an off-grid price falls to the step below.
		if (spread_val > 0) divide_val = (int) MathUtils.divide(diff, spread_val);

		if (adjust == '+' && spread_val > 0) {
			double tdiff = diff;
			double tspread_val = spread_val;
			// scale fractional spreads to whole numbers before taking the remainder
			if (spread_val < 1){
				tdiff = MathUtils.multiply(tdiff, 100);
				tspread_val = MathUtils.multiply(tspread_val, 100);
			}
			// Rounds up only when a remainder exists, so a price already on a step is returned
			// unchanged.
			if(MathUtils.mod(tdiff, tspread_val) > 0){
				divide_val++;
			}
		}

		ret_val = MathUtils.add(sp_from, MathUtils.multiply(divide_val, spread_val));
		
		return ret_val;
	}

	private Spread[] getSpreadArray() {
		// Rebuilt only when missing or shorter than the vector, so bands appended by a later
		// loadFile are picked up.
		if (spreadArray == null || spreadArray.length < spreadVector.size()) {
			spreadArray = new Spread[spreadVector.size()];
			spreadVector.copyInto(spreadArray);
 		}
		return spreadArray;
	}

	public static double[] getSpreadBound(double price) {
		boolean found = false;
		// Result order is step, from, to; all zeros when the price is negative or no band contains
		// it.
		double bound[] = {0,0,0};
		if (price < 0)
			return bound;
		
		for (int i = 0; !found && i < getSpreadTable().getSpreadArray().length; i++) {
			if ((Compare.equals(price, getSpreadTable().getSpreadArray()[i].getFromSpread()) >= 0) && (Compare.equals(price, getSpreadTable().getSpreadArray()[i].getToSpread()) < 0)) {
				bound[0] = getSpreadTable().getSpreadArray()[i].getSpread();
				bound[1] = getSpreadTable().getSpreadArray()[i].getFromSpread();
				bound[2] = getSpreadTable().getSpreadArray()[i].getToSpread();
				found = true;
			}
		}

		return bound;
	}

	public static synchronized SpreadTable getSpreadTable() {
		if (spreadTab == null) {
			spreadTab = new SpreadTable();
		}
		return spreadTab;
	}

	/**
	 * Each line must be "from|to|step". Bands are appended without clearing, so loading twice
	 * duplicates them and the earlier copies win lookups. BoundFromForSpreadOne may be reset on
	 * each call.
	 */
	public boolean loadFile(String sUri,String sSpreadFile) {

		URL 		pUrl = null;
		DataInputStream    di = null;
		BufferedReader 	   br = null;

		GZIPInputStream    gzi = null;

		String 			   s = null;
		String			   sUrlSpreadFile = null;
		String[]		   st = null;
		Spread 			   spread = null;
		//var checkSpreadOne
		boolean setBoundFrom=true;

		try{
			// Joins base and file name with exactly one slash; an empty sUri makes substring
			// throw, and the method returns false.
			if(sUri.substring(sUri.length() -1 ).equals("/"))
					sUrlSpreadFile = sUri + sSpreadFile;
			else
					sUrlSpreadFile = sUri + "/" + sSpreadFile;

			pUrl = new URL(sUrlSpreadFile);


			di = new DataInputStream(pUrl.openStream());

			// The stream must be gzip data or this throws and loading fails.
			gzi = new GZIPInputStream( di );

				br = new BufferedReader(new InputStreamReader(gzi));
				while((s = br.readLine()) != null){
					st = FieldsList.list(s, '|');
					spread = new Spread();

					spread.setFromSpread(StringUtils.strToDouble(st[0]));
					if (!Compare.equals(st[1], ">"))
						spread.setToSpread(StringUtils.strToDouble(st[1]));
					else
						spread.setToSpread(MAX_TO_SPREAD);

					spread.setSpread(StringUtils.strToDouble(st[2]));
					// setBoundFrom keeps only the first band with step of at least 1 from this
					// file.
					if (spread.getSpread() >= 1 && setBoundFrom){
						BoundFromForSpreadOne = spread.getFromSpread();
						setBoundFrom=false;
					}
					addSpread(spread);
				}
			br.close();
			return true;

		}	catch(Throwable exc){
			// Any failure, including a line with fewer than three fields, returns false, while
			// bands added before it stay in the table.
			IFisSystem.println("Catch Exception in loadFile : SpreadTable");
			IFisSystem.println(exc);
			try {
				// Only the outermost open stream is closed, since closing it also closes the
				// streams it wraps.
				if (br != null) br.close();
				else if (gzi != null) gzi.close();
				else if (di != null) di.close();
			} catch (Throwable closeExc) {
			}
			return false;
		}

	}

	public int size() {
		return spreadVector.size();
	}
}
