/*
 * Reads a gzip-compressed, pipe-delimited flag file from a URL and stores each row as a
 * SecuritiesFlag, keyed by its SET flag. The hash is static, so every instance and the static
 * getClientShowFlag see the same entries. loadFile must run first, or every lookup returns false
 * or null. When a key appears twice, the first entry is kept.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class SecuritiesFlagTable {

	/**
	 * This shared instance can be swapped through the setter. The flag hash is static, so swapping
	 * the instance neither clears nor replaces the loaded flags.
	 */
	private static SecuritiesFlagTable secSymbolFlagTable = new SecuritiesFlagTable();
	private static Hashtable secSymbolFlagHash = new Hashtable();
	
	public boolean contain(String SETFlag){
		if(StringUtils.blank(SETFlag))
			return false;
		if(secSymbolFlagHash.containsKey(SETFlag))
			return true;
		return false;	
	}
	
	public boolean addFlag(SecuritiesFlag newSecFlag){
		if(newSecFlag == null)
			return false;
		
		// When the key is already present the new flag is dropped and false is returned. loadFile
		// ignores that result, so a duplicate row in the file is silently skipped.
		if(secSymbolFlagHash.get(newSecFlag.getSETFlag()) == null)
		{
			secSymbolFlagHash.put(newSecFlag.getSETFlag(),newSecFlag);	
			return true;
		}
		else
			return false;		
	}
	
	public boolean loadFile(String sUri, String fileName){
		boolean			completed;
		URL				pUrl = null;
		DataInputStream	di = null;
		GZIPInputStream	gzi = null;
		BufferedReader	br = null;
		String			s = null;
		completed = false;
		SecuritiesFlag secFlag = null;
		int i = 0;	
		
		try {
			String urlFile;
			if ((sUri.substring(sUri.length() - 1).equals("/")))
				urlFile = sUri + fileName;
			else
				urlFile = sUri + "/" + fileName;
			
			pUrl = new URL(urlFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);			
			br = new BufferedReader(new InputStreamReader(gzi));
			
			// With any other file name the stream is opened but no rows are read, and the method
			// still returns true.
			if(fileName.equalsIgnoreCase("securities_flag.gz")){		
				
				while ((s = br.readLine()) != null  ){
					String[] st = FieldsList.list(s, '|');
					// Rows whose first field is "0" are skipped. Every other row must have at
					// least four fields, or indexing throws and the load stops partway.
					if(!Compare.equalsIgnoreCase(st[0], "0")){	
						secFlag = new SecuritiesFlag();						
						secFlag.setFlagName(st[0]);
						secFlag.setSETFlag(st[1].trim());
						secFlag.setSETMeaning(st[2].trim());
						secFlag.setClientShowFlag(st[3]);
						addFlag(secFlag);
						i++;															
					}				
				}				
			}					
			completed = true;
			br.close();
		}
		catch (Exception ex){
			IFisSystem.println("Exception in loadFile(" + fileName + ")");
			IFisSystem.println(ex.toString());
		}
		finally {
			// Closing the reader also closes the streams it wraps. di is closed directly only when
			// the reader was never built.
			try {
				if (br != null)
					br.close();
				else if (di != null)
					di.close();
			}
			catch (Exception ex){
			}
		}
		return completed;		
	}
	
	public static SecuritiesFlagTable getSecSymbolFlagTable() {
		return secSymbolFlagTable;
	}

	public static void setSecSymbolFlagTable(
			SecuritiesFlagTable secSymbolFlagTable) {
		SecuritiesFlagTable.secSymbolFlagTable = secSymbolFlagTable;
	}	
	
	public static String getClientShowFlag(char SETFlag){	
		if(SETFlag == ' ')
			return null;
		
		// The char becomes a one-character string so it can match keys taken from the trimmed
		// second column. For example, 'X' is looked up as "X".
		SecuritiesFlag clientShow = (SecuritiesFlag)secSymbolFlagHash.get(SETFlag + "");
		if(clientShow == null)
			return null;
		return clientShow.getClientShowFlag();
	}		
}
