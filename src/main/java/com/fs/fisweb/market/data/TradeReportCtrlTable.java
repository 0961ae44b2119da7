/*
 * Keeps trade report control rows in one static Hashtable. loadFile reads a gzip-compressed,
 * pipe-separated text file from a URL and turns each line into a TradeReportCtrl. add then files
 * that row under the key "description|market|financialProduct", so rows sharing a key sit together
 * in one List. getTReportByIndex scans every list for a row with a given code, and getTReportType
 * with CovertBoard builds a key string that starts with a board name. The table is static, so
 * every instance, including the one from getInstance, reads and writes the same data.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * บันทึกข้อมูลการรายงานการซื้อขาย
 */
public class TradeReportCtrlTable {
	/**
	 * Value holder for one parsed line; loadFile sets each of its fields from columns 0 to 15. It
	 * is an inner class, so it needs an enclosing TradeReportCtrlTable, which loadFile supplies
	 * through this.
	 */
	public class TradeReportCtrl {
		private long tradeReportCode = 0;
		private String tradeReportTypeDescription = "";
		private String market = "";
		private String financialProduct = "";
		private String underlyingSymbol = "";
		private String ticksize = "";
		private String pricelimits = "";
		private String onlyClosing = "";
		private long roundlot = 0;
		private long minimumQty = 0;
		private long maximumQty = 0;
		private long minimumValue = 0;
		private long maximumValue = 0;
		private String instrumentClass = "";
		private String instrumentType = "";
		private double absolutePriceLimit = 0.00;
		
		public long getTradeReportCode() {
			return tradeReportCode;
		}
		public void setTradeReportCode(long tradeReportCode) {
			this.tradeReportCode = tradeReportCode;
		}
		public String getTradeReportTypeDescription() {
			return tradeReportTypeDescription;
		}
		public void setTradeReportTypeDescription(String tradeReportTypeDescription) {
			this.tradeReportTypeDescription = tradeReportTypeDescription;
		}
		public String getMarket() {
			return market;
		}
		public void setMarket(String market) {
			this.market = market;
		}
		public String getFinancialProduct() {
			return financialProduct;
		}
		public void setFinancialProduct(String financialProduct) {
			this.financialProduct = financialProduct;
		}
		public String getUnderlyingSymbol() {
			return underlyingSymbol;
		}
		public void setUnderlyingSymbol(String underlyingSymbol) {
			this.underlyingSymbol = underlyingSymbol;
		}
		public String getTicksize() {
			return ticksize;
		}
		public void setTicksize(String ticksize) {
			this.ticksize = ticksize;
		}
		public String getPricelimits() {
			return pricelimits;
		}
		public void setPricelimits(String pricelimits) {
			this.pricelimits = pricelimits;
		}
		public String getOnlyClosing() {
			return onlyClosing;
		}
		public void setOnlyClosing(String onlyClosing) {
			this.onlyClosing = onlyClosing;
		}
		public long getRoundlot() {
			return roundlot;
		}
		public void setRoundlot(long roundlot) {
			this.roundlot = roundlot;
		}
		public long getMinimumQty() {
			return minimumQty;
		}
		public void setMinimumQty(long minimumQty) {
			this.minimumQty = minimumQty;
		}
		public long getMaximumQty() {
			return maximumQty;
		}
		public void setMaximumQty(long maximumQty) {
			this.maximumQty = maximumQty;
		}
		public long getMinimumValue() {
			return minimumValue;
		}
		public void setMinimumValue(long minimumValue) {
			this.minimumValue = minimumValue;
		}
		public long getMaximumValue() {
			return maximumValue;
		}
		public void setMaximumValue(long maximumValue) {
			this.maximumValue = maximumValue;
		}
		public String getInstrumentClass() {
			return instrumentClass;
		}
		public void setInstrumentClass(String instrumentClass) {
			this.instrumentClass = instrumentClass;
		}
		public String getInstrumentType() {
			return instrumentType;
		}
		public void setInstrumentType(String instrumentType) {
			this.instrumentType = instrumentType;
		}
		public double getAbsolutePriceLimit() {
			return absolutePriceLimit;
		}
        public void setAbsolutePriceLimit(double absolutePriceLimit) {
			this.absolutePriceLimit = absolutePriceLimit;
		}
	}
	
	/**
	 * Created by the first getInstance call and returned by each call after it.
	 */
	private static TradeReportCtrlTable trTab = null;
	/**
	 * Maps each key string to a raw List of TradeReportCtrl rows. Being static, it is shared by
	 * all instances and by the static lookup methods.
	 */
	private static Hashtable tReportTable = new Hashtable();
	
	//Singleton
	public static TradeReportCtrlTable getInstance(){
		// Lazy creation: only the first call builds the instance.
		if (trTab == null){
			trTab = new TradeReportCtrlTable();
		}
		return trTab;
	}

	/**
	 * Appends o to the list for key, creating a new list when the key is new. When the key exists,
	 * put stores the same list again, so the mapping does not change. Duplicate rows are kept, and
	 * a null key makes Hashtable throw NullPointerException.
	 */
	public void add(String key , TradeReportCtrl o){
		List list ;   
		if (tReportTable.containsKey(key)) {
			list = (List) tReportTable.get(key);
			list.add(o);
		} else {
			list = new ArrayList();
			list.add(o);
		}
		
		tReportTable.put(key, list);
	}
	
	/**
	 * Returns true once every line has been read and added, and false on any Throwable. On
	 * failure, rows added from earlier lines stay in the table. Nothing clears the table first, so
	 * loading again appends to the existing lists.
	 */
	public boolean loadFile(String tUri ,String tFile) {
		URL url = null;   
        DataInputStream dataInput = null;
    	BufferedReader reader = null;
    	GZIPInputStream gzipInput = null;
		String[] text = null; 
		TradeReportCtrl tReport = null;
		try {	
			String sUrltradereportFile = "";
			// Adds a slash only when tUri lacks a trailing one: "dir" with "a.gz" gives
			// "dir/a.gz", and "dir/" gives the same. An empty tUri makes substring(-1) throw, so
			// the call returns false.
			if (tUri.substring(tUri.length() - 1).equals("/")) {
				sUrltradereportFile = tUri + tFile;
			} else {
				sUrltradereportFile = tUri + "/" + tFile;
			}
			url = new URL(sUrltradereportFile);
		    dataInput = new DataInputStream(url.openStream());
			// The stream must be gzip data or the constructor throws. InputStreamReader below
			// decodes with the platform default charset.
			gzipInput = new GZIPInputStream(dataInput);
		    reader = new BufferedReader(
						new InputStreamReader(gzipInput));
		    String line;   
	        while ((line = reader.readLine()) != null) {
	        		// Every line needs at least 16 fields (indexes 0 to 15). A shorter line throws
	        		// ArrayIndexOutOfBoundsException, which ends the whole load with false.
	        		text = FieldsList.list(line , '|');
	        		System.out.println(line);
				    tReport = new TradeReportCtrl();
					// drop the prefix up to the first '_' and anything from the next '_' on
					String headReportType = text[2].substring(0 , text[2].indexOf("_", 0) + 1);
					text[2] = text[2].substring(headReportType.length() , text[2].length());
			        if (text[2].indexOf("_") != -1) {
			        	text[2] = text[2].substring(0 , text[2].indexOf("_"));
			        	System.out.println(text[2]);
			        } else {
			        	System.out.println(text[2]);
			        }
					tReport.setInstrumentClass(text[0].trim());
					tReport.setTradeReportCode(KnFormat.stringToLong(text[1].trim()));
					tReport.setTradeReportTypeDescription(text[2].trim());
					tReport.setMarket(text[3].trim());
					tReport.setFinancialProduct(text[4].trim());
					tReport.setInstrumentType(text[5].trim());
					tReport.setUnderlyingSymbol(text[6].trim());
					tReport.setTicksize(text[7].trim());
					tReport.setPricelimits(text[8].trim());
					tReport.setAbsolutePriceLimit(StringUtils.strToDouble(text[9].trim()));
					tReport.setOnlyClosing(text[10].trim());
					tReport.setRoundlot(KnFormat.stringToLong(text[11].trim()));
					tReport.setMinimumQty(KnFormat.stringToLong(text[12].trim()));
					tReport.setMaximumQty(KnFormat.stringToLong(text[13].trim()));
					tReport.setMinimumValue(KnFormat.stringToLong(text[14].trim()));
					tReport.setMaximumValue(KnFormat.stringToLong(text[15].trim()));
					// Example: description "Y", market "M1" and product "P1" file the row under
					// "Y|M1|P1".
					String reportKey = tReport.getTradeReportTypeDescription() + "|" + tReport.getMarket() + "|" + tReport.getFinancialProduct();
					System.out.println("TradeReportType KEY =========== " + reportKey);
					add(reportKey , tReport);
	        }
	        reader.close();
	        return true;
		}catch(java.lang.Throwable e) {   
			 // Closing the reader also closes the gzip and data streams beneath it, so dataInput
			 // is closed directly only when the reader was never built.
			 try { if (reader != null) reader.close(); else if (dataInput != null) dataInput.close(); } catch (java.io.IOException ignored) {}
			 IFisSystem.println("Catch Exception in loadFile : TradeReportCtrlTable");
		     IFisSystem.println(e);
		     return false;
		}
	}
	
	public static Hashtable getTReportTable() {
		return tReportTable;
	}
	
	/**
	 * Linear scan over every row; an index of 0 or below returns null at once. Hashtable
	 * enumeration order is unspecified, so if two rows share a code, which one is returned is not
	 * fixed.
	 */
	public static TradeReportCtrl getTReportByIndex(int index) {
		if (index <= 0) return null;
		// the table is keyed by "description|market|financialProduct", so the row is found by its code
		for (java.util.Enumeration e = tReportTable.elements(); e.hasMoreElements();) {
			List list = (List) e.nextElement();
			for (int i = 0; i < list.size(); i++) {
				if (((TradeReportCtrl) list.get(i)).getTradeReportCode() == index) return (TradeReportCtrl) list.get(i);
			}
		}
		return null;
	}

	/**
	 * Example: board 'B' with key "K" gives "BIGLOT|K"; an unmapped board gives "|K". The result
	 * finds rows in getTReportTable only when it equals a key built in loadFile.
	 */
	public static String getTReportType(char board , String key) {
		// build the trade report key from the board and the given key
		String keyString = "";
		keyString = CovertBoard(board) + "|" + key;
		return keyString;
	}
	
	/**
	 * Maps 'B', 'F' and 'M' to board names; any other char falls through the switch and returns
	 * "".
	 */
	public static String CovertBoard(char board) {
		String type = "";
		switch (board) {
			case 'B' : type = "BIGLOT";
			break;
			case 'F' : type = "FOREIGN";			
			break;
			case 'M' : type = "OFFHOUR";
			break;
		}
		return type;
	}
}
