/*
 * Loads a gzip-compressed, pipe-delimited securities file from a URL into a static array and three
 * static hashes, but only after its header date matches the date read from a separate current-date
 * file. The two symbol hashes map a symbol to a security number, with odd-lot and board-lot
 * symbols kept apart. The number hash maps that number to the Securities object, so a symbol
 * lookup takes two steps. addNewSeries appends entries and updateSeries overwrites fields of an
 * existing one; both refresh the hashes. loadFile also registers each row's group number in
 * OrderBookRuleGroupTable.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KNDate;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class SecuritiesTable {

	/**
	 * Fixed capacity used by loadFile. Only the first ivSize slots hold loaded rows; addNewSeries
	 * replaces the array with a larger one.
	 */
	private static Securities[] secTable = new Securities[20000];
	private static Hashtable secSymbolHash = new Hashtable();
	private static Hashtable secNumberHash = new Hashtable();
	private static Hashtable secSymbolOddHash = new Hashtable();
	private static int ivSize = 0;
	public static int maxSecurity = 20000;

	public static Securities getSecByNumber(long SecNumber) {
		// Zero and negative numbers are rejected before any lookup.
		if (SecNumber <= 0){
			return null;
		}
		// Keys are Longs boxed from getSecNumber, so the query is boxed too, and equal values
		// match.
		return (Securities) secNumberHash.get(new Long(SecNumber));
	}

	public static Securities getSecBySymbol(String SecSymbol) {
		return getSecBySymbol(SecSymbol, false);		
	}	
	
	public static Securities getSecBySymbol(String SecSymbol, boolean isOddLot) {
		if(StringUtils.blank(SecSymbol))
			return null;		
		// Strips one trailing dot, so "ABC." is looked up as "ABC".
		if(SecSymbol.lastIndexOf(".") == SecSymbol.length()-1)
			SecSymbol = SecSymbol.substring(0, SecSymbol.length()-1);
		
		Long secNo = null;
		// The query is trimmed and upper-cased, but stored keys are only trimmed. A match
		// therefore depends on the file holding upper-case symbols.
		if(isOddLot)
			secNo = (Long) secSymbolOddHash.get(SecSymbol.trim().toUpperCase());
		else
			secNo = (Long) secSymbolHash.get(SecSymbol.trim().toUpperCase());

		if (secNo == null){
			return null;
		}
				
		return getSecByNumber(secNo);
	}

	/**
	 * Returns the live array itself. Slots past size() are null.
	 */
	public Securities[] getSecuritiesTable() {
		return secTable;
	}

	public boolean loadFile(String sUri, String sCurDate, String sSecFile) {
		boolean completed = false;
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		String s;
		int i = 0;
		try {
			String sUrlCurDate, sUrlSecFile;
			if ((sUri.substring(sUri.length() - 1).equals("/"))) {
				sUrlCurDate = sUri + sCurDate;
				sUrlSecFile = sUri + sSecFile;
			} else {
				sUrlCurDate = sUri + "/" + sCurDate;
				sUrlSecFile = sUri + "/" + sSecFile;
			}
			// Open current date file
			pUrl = new URL(sUrlCurDate);
			di = new DataInputStream(pUrl.openStream());
			br = new BufferedReader(new InputStreamReader(di));
			// Only the first line of the date file is used, normalised by KNDate.getFileDate so it
			// compares with the securities file header.
			String curDate = KNDate.getFileDate(br.readLine());
			br.close();

			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));
			// The first line of the securities file is a header carrying its date. It is
			// normalised the same way before the comparison.
			s = KNDate.getFileDate(br.readLine());
			
			// On a date mismatch no rows are loaded, ivSize and the hashes keep their previous
			// content, and false is returned.
			if (Compare.equalsIgnoreCase(s,curDate)) {
				while ((s = br.readLine()) != null) {					
					String[] st = FieldsList.list(s, '|');
					// A row whose first field is "0" is treated as a trailer whose second field
					// holds the expected row count.
					if (!Compare.equalsIgnoreCase(st[0], "0")) {
						// i both indexes the array and counts loaded rows. A 20001st data row
						// raises an exception that is caught below: completed stays false and
						// ivSize is not updated, while the rows already put in the hashes stay
						// there.
						secTable[i] = new Securities();
						long secno;
						secno = StringUtils.strToLong(st[0]);
						secTable[i].getMkstatus().setNo(secno);
						secTable[i].setSecNumber(secno);
						secTable[i].setSecSymbol(st[1].trim());
						secTable[i].setSecType(st[2].charAt(0));
						secTable[i].setSectorRefNumber(Long.parseLong(st[3]));
						// Par value is stored in hundredths, so a field of "1000" becomes 10.0.
						secTable[i].setParValue(new Double(st[4]) / 100);
						secTable[i].setClosePrice(new Double(st[5]));
						secTable[i].setCeiling(new Double(st[6]));
						secTable[i].setFloor(new Double(st[7]));
						secTable[i].setDesignated(st[8].charAt(0));
						secTable[i].setSuspend(st[9].charAt(0));
						secTable[i].setDelist(st[10].charAt(0));
						secTable[i].setHalt(st[11].charAt(0));
						secTable[i].setSplit(st[12].charAt(0));
						secTable[i].setBenefit(st[13].charAt(0));
						secTable[i].setMeeting(st[14].charAt(0));
						secTable[i].setNotice(st[15].charAt(0));
						secTable[i].setClientID(st[16].charAt(0));
						secTable[i].setSDC(st[17].charAt(0));
						char haltExercise = st[18].charAt(0);
						// Column 18 carries two flags. 'E' sets halt exercise, 'S' sets the
						// short-sale halt to 'S', and any other value leaves halt exercise false
						// and the short-sale halt blank.
						secTable[i].setHaltExercise(haltExercise == 'E' ? true : false);
						secTable[i].setShortSaleHalt(haltExercise == 'S' ? 'S' : ' ');
						secTable[i].setNPGflag(st[19].charAt(0));
						secTable[i].setUnNetMarginFlag(st[20].charAt(0));
						secTable[i].setMarketID('A');
						secTable[i].setUpdated(false);
						if(!StringUtils.blank(st[21]))
							secTable[i].setBrokerDS(st[21].charAt(0));
						//Update column Turnover Status list in security file.
						if(st.length > 22 && !StringUtils.blank(st[22]))
							secTable[i].setTurnoverList(st[22].charAt(0));
						
						//Update column group no and allow NVDR in security file.						
						long groupno = StringUtils.strToLong(st[23]);	
						secTable[i].setGroupno(groupno);	
						// Each new group number gets one MarketStatus, keyed by its decimal
						// string. A group that is already present is left untouched.
						if(!OrderBookRuleGroupTable.getSelf().containsKey(groupno + "")) {
							MarketStatus mk = new MarketStatus(1);
							mk.setNo(groupno);
							OrderBookRuleGroupTable.getSelf().put(groupno + "", mk);
						}
						secTable[i].setAllowNVDR(st[24].charAt(0));
						//Update column Allow TTF
						secTable[i].setAllowTTF(st[25].charAt(0));
						
						//Update column Non-Compliance
						secTable[i].setNonCompliance(st[26].charAt(0) == 'Y');
						// These flags are true only for 'Y'. Any other character, including
						// lower-case 'y', gives false.
						secTable[i].setStabilization(st[27].charAt(0) == 'Y');
						
						secTable[i].setAllowShortSell(st[28].charAt(0) == 'Y');
						secTable[i].setAllowShortSellNVDR(st[29].charAt(0) == 'Y');
						
						// The first character of column 30 is parsed as a number, and only 1 marks
						// the row as odd lot.
						int oddlot = StringUtils.strToInt(st[30].charAt(0) + "");
						secTable[i].setOddLot(oddlot == 1);						
												
						//Keep securities name
						secTable[i].setSecName(st[31]);
						
						secTable[i].setNonIntermission(st[32].charAt(0) == 'Y');
						
						// Columns 23 to 38 are required and must parse. A shorter or malformed row
						// throws and ends the whole load with false.
						secTable[i].setDecInPrice(Integer.parseInt(st[33].trim()));
						secTable[i].setAvgDecInPrice(Integer.parseInt(st[34].trim()));
						secTable[i].setPtdDecInPrice(Integer.parseInt(st[35].trim()));
						
						secTable[i].setFinancialProduct(st[36].trim());
						secTable[i].setMarket(st[37].trim());
						secTable[i].setTickSizeIndex(Integer.parseInt(st[38].trim()));
						
						// Columns 39 to 43, like column 22, are optional, so shorter rows still
						// load with those fields unset.
						if(st.length > 39 && !StringUtils.blank(st[39].trim()))
							secTable[i].setStatus(st[39].charAt(0));
						if(st.length > 40 && !StringUtils.blank(st[40].trim()))
							secTable[i].setBoardLot(Integer.parseInt(st[40].trim()));
						
						if(st.length > 41 && !StringUtils.blank(st[41].trim()))
							secTable[i].setNotiSign(st[41].trim().replace(":", ","));	//Notification Sign
						
						if(st.length > 42 && !StringUtils.blank(st[42].trim()))
							secTable[i].setCaSign(st[42].trim().replace(":", ","));		//CA Sign
						
						if(st.length > 43 && !StringUtils.blank(st[43].trim()))
							secTable[i].setOtherSign(st[43].trim().replace(":", ","));	//Miscellaneous Sign
						
						String symbol = secTable[i].getSecSymbol();
						Long secNo = new Long(secTable[i].getSecNumber());
						// Odd-lot and board-lot symbols sit in separate hashes, so the same symbol
						// can appear in both. getSecBySymbol chooses between them with isOddLot.
						if(secTable[i].isOddLot())
							secSymbolOddHash.put(symbol, secNo);
						else
							secSymbolHash.put(symbol, secNo);
						
						secNumberHash.put(secNo, secTable[i]);
						i++;
					} else {
						// A count mismatch only prints a warning; the load still completes. A
						// non-numeric count throws and aborts the load.
						if (i != Integer.parseInt(st[1].trim()))
							IFisSystem
									.println("WARNING Loading "
											+ sSecFile
											+ " :Data count and preload data count not match.");
					}
				} // end while
				// The size is set only after a full, date-matched read.
				ivSize = i;
				completed = true;
			} else { // Date not match
				IFisSystem
						.println("WARNING Loading "
								+ sSecFile
								+ " : Current date in this file doesn't equal with "
								+ sCurDate + ".");
			}
			br.close();
			// Prints the number of registered order-book groups after every load attempt that
			// reaches this point.
			System.out.println(OrderBookRuleGroupTable.getSelf().size());
		} catch (Throwable ivjExc) {
			IFisSystem.println("Catch Exception in loadFile : SecuritiesTable");
			IFisSystem.println(ivjExc);
			// This cleanup runs only on failure; the success path closes the reader at the end of
			// the try block.
			try {
				if (br != null)
					br.close();
				if (di != null)
					di.close();
			} catch (Exception e) {
			}
			
		}
		return completed;

	} // end loadFile()

	public int size() {
		return ivSize;
	}

	/**
	 * New series go right after the loaded rows. For example, with 150 rows loaded and 3 new series
	 * they fill indexes 150 to 152 and ivSize becomes 153.
	 */
	public static void addNewSeries(Securities[] sec) {

		int sizeNew = sec.length;

		// The new array is sized from the old capacity, not from ivSize. For example, 20000 slots
		// plus 3 new series gives 20003 slots.
		Securities[] tmpSec = new Securities[secTable.length + sizeNew];
		try {
			int j = 0;
			int startposNew = ivSize;
			int newLen = ivSize + sizeNew;

			System.arraycopy(secTable, 0, tmpSec, 0, secTable.length);
			for (int i = startposNew; i < newLen; i++) {
				tmpSec[i] = sec[j++];
			}
			// The array and size are switched before the hashes are filled. An exception in the
			// loop below is caught and printed, leaving the array extended but only some of the
			// new series indexed.
			ivSize = newLen;
			secTable = tmpSec;

			for (int i = startposNew; i < newLen; i++) {
				String symbol = secTable[i].getSecSymbol();
				Long secNo = new Long(secTable[i].getSecNumber());

				if(secTable[i].isOddLot())
					secSymbolOddHash.put(symbol, secNo);
				else
					secSymbolHash.put(symbol, secNo);
				
				IFisSystem.println("Add new Series [" + secTable[i].getSecNumber() + "] ["
						+ secTable[i].getSecSymbol() + "]");
				secNumberHash.put(secNo, secTable[i]);
			}

		} catch (Exception ex) {
			System.out.println("Exception At NewSeries");
			ex.printStackTrace();
		}
	}

	public static void updateSeries(Securities sec) {
		int tsec_len = secTable.length;

		// Scans the full capacity, skips null slots and stops at the first matching number. When
		// nothing matches, no state changes.
		for (int i = 0; i < tsec_len; i++) {
			// also update OpenStatus
			if (secTable[i] != null && secTable[i].getSecNumber() == sec.getSecNumber()) {

				// Only the fields listed here are copied. Symbol and odd-lot state keep their
				// loaded values, so the re-put below writes the same keys again.
				secTable[i].setSectorNumber(sec.getSectorNumber());
				secTable[i].setSecType(sec.getSecType());
				secTable[i].setOpenStatus(sec.getOpenStatus());
				secTable[i].setBoardLot(sec.getBoardLot());
				secTable[i].setBigLot(sec.getBigLot());
				secTable[i].setCeiling(sec.getCeiling());
				secTable[i].setFloor(sec.getFloor());
				secTable[i].setClosePrice(sec.getClosePrice());
				secTable[i].setSplit(sec.getSplit());
				secTable[i].setBenefit(sec.getBenefit());
				secTable[i].setMeeting(sec.getMeeting());
				secTable[i].setSuspend(sec.getSuspend());
				secTable[i].setDesignated(sec.getDesignated());
				secTable[i].setNotice(sec.getNotice());
				secTable[i].setClientID(sec.getClientID());
				secTable[i].setDelist(sec.getDelist());
				secTable[i].setHalt(sec.getHalt());
				secTable[i].setHaltExercise(sec.isHaltExercise());
				secTable[i].setUpdated(sec.isUpdated());
				secTable[i].setIPO_Price(sec.getIPO_Price());

				String symbol = secTable[i].getSecSymbol();
				Long secNo = new Long(secTable[i].getSecNumber());
				
				if(secTable[i].isOddLot())
					secSymbolOddHash.put(symbol, secNo);
				else
					secSymbolHash.put(symbol, secNo);
				
				secNumberHash.put(secNo, secTable[i]);
				break;
			}
		}
	}
	
	/**
	 * These getters return the live hashes, so a change made by a caller alters every later
	 * lookup.
	 */
	public static Hashtable getSecNumberHash() {
		return secNumberHash;
	}

	public static Hashtable getSecSymbolOddHash() {
		return secSymbolOddHash;
	}
	
	public static Hashtable getSecSymbolHash() {
		return secSymbolHash;
	}	

}
