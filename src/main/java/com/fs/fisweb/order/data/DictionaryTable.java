/*
 * Keeps a set of words read from files at a URL and answers case-insensitive membership queries.
 * loadFile adds each trimmed, upper-cased line to the hashtable once, and contain upper-cases its
 * argument before looking it up. getSelf creates one shared instance on its first call, although
 * the public constructor still allows separate tables.
 */
package com.fs.fisweb.order.data;

import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class DictionaryTable {
    private static DictionaryTable dicTable = null;
    private Hashtable dicHash = null;

    public DictionaryTable() {
        dicHash = new Hashtable();
    }

    public boolean contain(String name) {
        if (StringUtils.blank(name)) {
            return false;
        }
        // Keys are stored in upper case by loadFile, so upper-casing here lets "abc" and "ABC"
        // both match.
        if (dicHash.containsKey(name.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    public static DictionaryTable getSelf() {
        if (dicTable == null) {
            dicTable = new DictionaryTable();
        }
        return dicTable;
    }

    public boolean loadFile(String sUri, String dicName) {
        URL pUrl = null;
        DataInputStream di = null;
        GZIPInputStream gzi = null;
        BufferedReader br = null;
        String s = null;

        boolean completed = false;

        try {
            String urlFile;

            // Adds a slash only when the base lacks one: "base/dic" + "w.gz" gives
            // "base/dic/w.gz", and "base/dic/" gives the same result. An empty sUri makes
            // substring throw, and the catch turns that into false.
            if (sUri.substring(sUri.length() - 1).equals("/")) {
                urlFile = sUri + dicName;
            } else {
                urlFile = sUri + "/" + dicName;
            }

            // the dictionary file is gzip-compressed, one word per line
            pUrl = new URL(urlFile);
            di = new DataInputStream(pUrl.openStream());
            gzi = new GZIPInputStream(di);
            br = new BufferedReader(new InputStreamReader(gzi));

            while ((s = br.readLine()) != null) {
                s = s.trim().toUpperCase();
                if (!dicHash.containsKey(s)) {
                    dicHash.put(s, s);
                }
            }

            // This line is reached only after the whole file has been read. On any failure, the
            // words read so far stay in the table but false is returned.
            completed = true;

            br.close();

        } catch (Exception e) {
            IFisSystem.println("Exception in loadFile(" + dicName + ")");
            IFisSystem.println(e.toString());
            completed = false;
        } finally {
            try {
                if (br != null) {
                    br.close();
                } else if (gzi != null) {
                    gzi.close();
                } else if (di != null) {
                    di.close();
                }
            } catch (Exception e) {
                // the stream is already being given up
            }
        }

        return completed;
    }
}
