/*
 * Builds sector and index lookup tables from two URLs: a date file and a gzipped, pipe-delimited
 * data file whose first line must carry the same date. Each data record becomes a Sector, kept in
 * an instance Vector and in static hashtables keyed by reference number and short name, so the
 * static getters see records added by any instance. loadFile drives everything, and each call that
 * does not throw ends by rebuilding the static, sorted array of SET index names.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/** SectorsTable is a collection of Sector added by addSector()
 *
 */
 public class SectorsTable {
	private Vector sectorsTable = new Vector();
	/**
	 * Static, so the duplicate check in addSector spans all instances; a second table loading the
	 * same file adds nothing to its own Vector.
	 */
	private static Hashtable sectorsByNameHash = new Hashtable();
	private static Hashtable sectorsByNumberHash = new Hashtable();

    private Vector indexsTable = new Vector();
    private static Hashtable indexsByNameHash = new Hashtable();
    private static Hashtable indexsByNumberHash = new Hashtable();
    /**
     * Set by loadFile to the count of sector records parsed, including ones addSector rejected;
     * idexSize instead accumulates across calls and is never reset.
     */
    private int ivSize = 0;
    private int idexSize = 0;

    private static String[] sectorsIndexsList;
    private Vector vipIndexSetList = new Vector();

public SectorsTable() {}

/**
 * Adds a sector unless its reference number is already registered.
 *
 */
public boolean addSector(Sector newSector) {
	if (newSector == null) return false;

	Long sectorRefNum = new Long(newSector.getSectorRefNumber());
	String sectorSh = newSector.getSectorShort().trim();
	// Blank short names and negative numbers are refused. The name key is stored trimmed but not
	// upper-cased.
	if (sectorRefNum < 0 || sectorSh.compareTo("") == 0) return false;
	// The first record with a given number wins; a later record with a new number but the same
	// short name replaces the name entry only.
	if (sectorsByNumberHash.get(sectorRefNum) == null) {
		sectorsByNumberHash.put(sectorRefNum, newSector);
		sectorsByNameHash.put(sectorSh, newSector);
		sectorsTable.addElement(newSector);
		return true;
	} else return false;
}

public static Sector getSectorByName(String newSectorShort) {
	// The query is trimmed and upper-cased, so only names stored in upper case can match here.
	return newSectorShort == null ? null : (Sector)sectorsByNameHash.get(newSectorShort.trim().toUpperCase());
}

public static Sector getSectorByNumber(long newSectorRefNumber) {
	return (Sector)sectorsByNumberHash.get(new Long(newSectorRefNumber));
}

/**
 * Get vector of loaded sectors.
 *
 */
public Vector getSectorsTable() {
	return sectorsTable;
}


/**
 * Adds an index unless its reference number is already registered.
 *
 */
public boolean addIndex(Sector newIndex) {
	if (newIndex == null) return false;

	Long sectorRefNum = new Long(newIndex.getSectorRefNumber());
	String sectorSh = newIndex.getSectorShort().trim();
	if (sectorRefNum < 0 || sectorSh.compareTo("") == 0) return false;
	if (indexsByNumberHash.get(sectorRefNum) == null) {
		indexsByNumberHash.put(sectorRefNum, newIndex);
		indexsByNameHash.put(sectorSh, newIndex);
		indexsTable.addElement(newIndex);
		return true;
	} else return false;
}

public static Sector getIndexByName(String newSectorShort) {
	return newSectorShort == null ? null : (Sector)indexsByNameHash.get(newSectorShort.trim().toUpperCase());
}

public static Sector getIndexByNumber(long newSectorRefNumber) {
	return (Sector)indexsByNumberHash.get(new Long(newSectorRefNumber));
}

/**
 * Loads data from File.
 *
 */
public boolean loadFile(String sUri, String sCurDate, String sSecFile) {
	boolean completed = false;
	URL pUrl = null;
	DataInputStream di = null;
	BufferedReader br = null;
	GZIPInputStream  gzi = null;
	String[] st;
	Sector sector = null;
	String curDate, s;
    int i = 0;
	String sUrlCurDate, sUrlSecFile;
	try {
    	if (sUri.substring(sUri.length()-1).equals("/")) {
    		sUrlCurDate = sUri + sCurDate;
    		sUrlSecFile = sUri + sSecFile;
    	} else {
    		sUrlCurDate = sUri + "/" + sCurDate;
    		sUrlSecFile = sUri + "/" + sSecFile;
    	}

    	pUrl = new URL(sUrlCurDate);
		di = new DataInputStream(pUrl.openStream());
		br = new BufferedReader(new InputStreamReader(di));
		curDate = KNDate.getFileDate(br.readLine());
		br.close();
		pUrl = new URL(sUrlSecFile);
		di = new DataInputStream(pUrl.openStream());
		gzi = new GZIPInputStream(di);
		br = new BufferedReader(new InputStreamReader(gzi));

		s = KNDate.getFileDate(br.readLine());
		// If the data file's date differs, nothing is parsed and ivSize keeps its old value, but
		// the SET list is still rebuilt.
		if (Compare.equalsIgnoreCase(s, curDate)) {
	   		if (sSecFile.equalsIgnoreCase("vip_sect.gz")) {
		        while (true) {
		        	s = br.readLine();
		        	if (s == null) break;
		        	st = FieldsList.list(s, '|');
		        	// Lines whose first field is "0" are trailers whose second field must equal
		        	// the number of records read before them; a mismatch only logs a warning.
		        	if (!Compare.equalsIgnoreCase(st[0], "0")) {
	    				sector  = new Sector();
	    				sector.setSectorRefNumber(Long.parseLong(st[0]));
	    				sector.setIndustryNumber(Long.parseLong(st[1]));
	    				sector.setSectorNumber(Long.parseLong(st[2]));
	    				sector.setSubSectorNumber(Long.parseLong(st[3]));
	    				sector.setSectorShort(st[4].trim());
	    				sector.setSectorSymbol(st[5].trim());
	    				sector.setSectorName(st[6].trim());
	    				sector.setGroupType(st[7].charAt(0));
	    				sector.setChildFlag(st[8].charAt(0));
	    				addSector(sector);
	    				i++;
	        		} else {
	        			// a "0" record carries the expected record count
	    	        	if (i != Integer.parseInt(st[1].trim()))
		    				IFisSystem.println("WARNING Loading " + sSecFile + " :Data count and preload data count not match.");
	        		}
		        }

	   		} else if (sSecFile.equalsIgnoreCase("vip_index.gz")) {
		        while (true) {
		        	s = br.readLine();
		        	if (s == null) break;
		        	st = FieldsList.list(s, '|');
		        	if (!Compare.equalsIgnoreCase(st[0], "0")) {
	    				sector  = new Sector();
	    				sector.setSectorRefNumber(Long.parseLong(st[0]));
	    				sector.setSectorShort(st[1].trim());

	    				// Upper-cases the part after the first dash and drops any further parts,
	    				// e.g. "Ab-cd-ef" becomes "Ab-CD".
	    				if (sector.getSectorShort().indexOf('-')>-1) {
	    					String[] strTmp = FieldsList.list(sector.getSectorShort(), '-');
	    					sector.setSectorShort(strTmp[0] + "-" + strTmp[1].toUpperCase());
	    				}
	    				sector.setSectorName(st[2].trim());
	    				sector.setGroupType(st[3].charAt(0));
	    				sector.setChildFlag(st[4].charAt(0));
	    				sector.setSET((st[5].charAt(0) == 'Y'));

						// The seventh field, giving decimals in price, is optional and may be
						// empty.
						if (st.length > 6 && st[6].length() > 0)
							sector.setDecInPrice(Integer.parseInt(st[6].trim()));

						// Added on every load and never cleared, so reloading the same file into
						// one instance repeats names in the SET list.
						if (sector.isSET())
		    				vipIndexSetList.addElement(sector.getSectorShort().toUpperCase());

	    				// Group types 'M' and 'X' go to the index tables with upper-cased names;
	    				// every other type is stored as a sector.
	    				if (sector.getGroupType() == 'M' || sector.getGroupType() == 'X') {
	    					sector.setSectorShort(sector.getSectorShort().toUpperCase());
				    		addIndex(sector);
		    				idexSize++;
	    				} else {
				    		addSector(sector);
		    				i++;
	    				}
		        	}
		        }
	    	}

			ivSize = i;
			completed = true;
		} else IFisSystem.println("WARNING Loading " + sSecFile + " : Current date in this file doesn't equal with " + sCurDate + ".");

        br.close();
		sortSectorsIndexKey();
	  } catch (Throwable ivjExc) {
		IFisSystem.println("Catch Exception in loadFile : SectorsTable");
		IFisSystem.println(ivjExc);
		try {
			if (br != null) br.close();
			if (di != null) di.close();
		} catch (Exception closeExc) {}
	}
	return completed;
}



public int size() {
	return ivSize;
}


public Vector getIndexsTable() {
	return indexsTable;
}

public int getIdexSize() {
	return idexSize;
}


public static Hashtable getIndexsByNameHash() {
	return indexsByNameHash;
}


/** Builds the sorted list of SET index short names.
 */
private void sortSectorsIndexKey() {
	// Replaces the shared static array from this instance's list, in natural String order; the
	// array is null until the first load and the getter hands out the array itself.
	sectorsIndexsList = new String[vipIndexSetList.size()];
	for (int i = 0; i < vipIndexSetList.size(); i++) {
		sectorsIndexsList[i] = (String) vipIndexSetList.elementAt(i);
	}

	java.util.Arrays.sort(sectorsIndexsList);
}

public static String[] getSectorsIndexsList() {
	return sectorsIndexsList;
}


}	//class
