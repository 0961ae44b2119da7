package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class InstrumentInfoTable {
    /**
     * Static, starts at 100 slots and grows as needed, shared by every instance; each load writes from slot 0, and
     * only the first size() slots belong to the last completed load.
     */
    private static InstrumentInfo[] instrumentInfo = new InstrumentInfo[100]; //initialize size for new element
    /**
     * Never cleared, so symbols from an earlier load stay reachable after a later one.
     */
    private static Hashtable secSymbolHash = new Hashtable(); //for storing retrieving key,value from HashTable
    private static int ivSize = 0; //size of instrumentinfo array

    /**
     * Exact lookup by symbol; a blank symbol returns null. When a symbol appears twice in a file,
     * the later line wins here while both stay in the array.
     */
    public static InstrumentInfo getSecBySymbol(String SecSymbol) {
        if (StringUtils.blank(SecSymbol)) return null;
        else return (InstrumentInfo) secSymbolHash.get(SecSymbol); //return InstrumentInfo;
    }

    /**
     * Returns the whole array; slots from size() on are null or left from an earlier
     * load.
     */
    public InstrumentInfo[] getInstrumentInfoTable() {
        return instrumentInfo;
    }

    /**
     * Loads the gzipped, "|"-separated security file found under sUri.
     * @param sUri java.lang.String
     * @param sSecFile java.lang.String
     */
    public boolean loadFile(String sUri, String sSecFile) {
        boolean completed = false;
        URL pUrl = null;
        DataInputStream di = null;
        BufferedReader br = null;
        GZIPInputStream gzi=null;
        String s = null;
        String sUrlSecFile = null;
        int i = 0;
        // Joins base and file with exactly one "/": "a/b" or "a/b/" with "c.gz" both give
        // "a/b/c.gz". An empty sUri throws and the load returns false.
        try {
            //--source file uri
            if (sUri.substring(sUri.length() - 1).equals("/")) //check for "/" at the end of path
                sUrlSecFile = sUri + sSecFile;
            else
                sUrlSecFile = sUri + "/" + sSecFile;
            //--generate url
            pUrl = new URL(sUrlSecFile);
            //--read data
            di = new DataInputStream(pUrl.openStream()); //create DataInputStream
            gzi = new GZIPInputStream(di);
            br = new BufferedReader(new InputStreamReader(gzi)); //create BufferedReader
            while ((s = br.readLine()) != null) {
                // Each line needs at least seven fields and a non-empty field 1; otherwise the
                // line throws and the whole load returns false.
                String[] st = FieldsList.list(s, '|'); //split fields using "|" and return result as a String[]
                // A line that throws leaves entries already written in the array and the
                // hash, and ivSize keeps its old value.
                if (i == instrumentInfo.length) instrumentInfo = Arrays.copyOf(instrumentInfo, i * 2);
                instrumentInfo[i] = new InstrumentInfo(); //create new InstrumentInfo
                instrumentInfo[i].setSymbol(st[0]); //0 : security symbol
                instrumentInfo[i].setxChgMkt(st[1].charAt(0)); //1 : exch market
                instrumentInfo[i].setPriceDec(StringUtils.strToInt(st[2])); //2 : price decimals
                instrumentInfo[i].setUnitDec(StringUtils.strToInt(st[3])); //3 : unit decimals
                instrumentInfo[i].setPar(StringUtils.strToDouble(st[4])); //4 : par
                instrumentInfo[i].setCurrency(st[5]); //5 : currency
                instrumentInfo[i].setPrice(StringUtils.strToDouble(st[6])); //6 : price
                secSymbolHash.put(instrumentInfo[i].getSymbol(), instrumentInfo[i]); //add securitySymbol and InstrumentInfo to HashTable
                i++;
            }
            // Set only after every line is read, so a failed load leaves size() at its previous
            // value.
            ivSize = i; //size of Instrumentinfo
            completed = true; //inform caller that file loading is completed
            //--close buffer readers
            br.close();
        } catch (Throwable ivjExc) {
            IFisSystem.println("Catch Exception in loadFile : InstrumentInfoTable");
            IFisSystem.println(ivjExc);
        } finally {
            try {
                if (br != null) br.close();
                else if (di != null) di.close();
            } catch (Throwable closeExc) {
            }
        }
        return completed;
    }

    public int size() {
        return ivSize;
    }
}
