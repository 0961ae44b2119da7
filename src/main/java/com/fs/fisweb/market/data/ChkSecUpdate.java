/*
 * Keeps a table of security numbers and their index counters in step with a security list, and
 * checks whether that table still covers the securities in a list or in position and profit-loss
 * arrays. updateSecInfo copies counters into the table. verifySecInfo compares the counters and
 * then hands over to the SecListAll overload of verifySecList to check coverage. Most checks log
 * and return true when an input is null or an exception is thrown, so an error gives the same
 * result as a match.
 */
package com.fs.fisweb.market.data;

import com.fs.fisweb.order.data.PositionGainLoss;
import com.fs.fisweb.order.data.ProfitLoss;
import com.fs.fisweb.order.data.ProfitLossNew;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.SecurityFunction;

/*
 *	secInfo rows are [ security_no, index_counter ]; a security_no of 0 ends the used rows.
 */

public class ChkSecUpdate {
	/*-------------------------------------------------------------------- updateSecInfo */

	public void updateSecInfo(SecListAll list, int[][] secInfo) {
		// For each used row, the inner loop scans the list for the matching sec_no and copies its
		// index counter; setting j to the list length ends that scan early. Example: row [101, 3]
		// and a list entry with sec_no 101 and counter 7 leave the row as [101, 7]. A row of 0
		// gets counter 0 and its scan stops at once, but the rows after it are still visited.
		int i = 0, j = 0;
		try {
			if ((list != null) && (secInfo != null)) {
				for (i = 0; i < secInfo.length; i++) {
					for (j = 0; j < list.getSecListData().length; j++) {
						if (secInfo[i][0] != 0) {
							if (secInfo[i][0]
								== list.getSecListData()[j].getSec_no()) {
								secInfo[i][1] = list.getSecListData()[j].getIndexCounter();
								j = list.getSecListData().length;
							}
						} else {
							secInfo[i][1] = 0;
							j = list.getSecListData().length;
						}
					}
				}
			} else {
				IFisSystem.println("list or secInfo is null in updateSecInfo : ChkSecUpdate");
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in updateSecInfo : ChkSecUpdate");
			IFisSystem.println(e);
		}
	}
	/*---------------------------------------------------------------------- verifySecInfo */
	/*
	 *	Returns false as soon as a stored index counter differs from the list,
	 *	otherwise the result of verifySecList.
	 */
	public boolean verifySecInfo(SecListAll infoList, int[][] secInfo) {
		int i = 0, j = 0;
		// Either input being null counts as a pass after logging.
		if (infoList == null) {
			IFisSystem.println("infoList is null in verifySecInfo : ChkSecUpdate");
			return true;
		} else if (secInfo == null) {
			IFisSystem.println("secInfo is null in verifySecInfo : ChkSecUpdate");
			return true;
		}
		try {
			for (i = 0; i < secInfo.length; i++) {
				for (j = 0; j < infoList.getSecListData().length; j++) {
					// A row whose number matches an entry with a different counter returns false
					// at once. A row of 0 ends its inner scan by pushing j past the end, and
					// checking goes on with the next row.
					if (secInfo[i][0] != 0) {
						if (secInfo[i][0]
							== infoList.getSecListData()[j].getSec_no()) {
							if (secInfo[i][1] != infoList.getSecListData()[j].getIndexCounter()) {
								return false;
							}
						}
					} else {
						j = infoList.getSecListData().length + 1;
					}
				}
			}
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in verifySecInfo : ChkSecUpdate");
			IFisSystem.println(e);
			return true;
		}
		// Every stored counter agrees here, so the result depends only on whether each positive
		// sec_no in the list has a row.
		return verifySecList(infoList, secInfo);
	}
	/*---------------------------------------------------------------------- verifySecList */
	public boolean verifySecList(PositionGainLoss[] p, int[][] secInfo) {

		// Null positions pass, but a non-null position array with no table fails, even when the
		// array is empty.
		if (p == null) {
			return true;
		} else if (secInfo == null) {
			return false;
		}

		if (p.length > 0) {
			try {

				String symbol = null;
				Securities sec = null;

				for (int i = 0; i < p.length; i++) {
					boolean found = false;
					// Each position symbol is mapped to its normal stock symbol and looked up.
					// Symbols with no Securities entry are skipped, so only known securities need
					// a row.
					symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[i].getStockSym());
					sec = SecuritiesTable.getSecBySymbol(symbol);
					if (sec != null) {
						long secNo = sec.getSecNumber();

						// Linear search for the security number; rows of 0 are skipped rather than
						// ending the search.
						for (int j = 0; j < secInfo.length && !found; j++) {
							if (secInfo[j][0] != 0) {
								if (secInfo[j][0] == secNo) {
									found = true;
								}
							}
						}

						if (found == false) {
							return false;
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in verifySecList : ChkSecUpdate");
				IFisSystem.println(e);
				return true;
			}
		}
		return true;
	}

	/**
	 * Checks the other direction from the PositionGainLoss overload: every used table row must
	 * match a security in p. An empty p passes, but a null table fails first.
	 */
	public boolean verifySecList(ProfitLoss[] p, int[][] secInfo) {

		if (p == null) {
			return true;
		} else if (secInfo == null) {
			return false;
		}
		int i = 0, j = 0;
		boolean equal = false;

		if (p.length > 0) {
			try {

				String symbol = null;
				Securities sec = null;

				// For each row, p is scanned and every symbol is resolved again, and a row of 0
				// counts as matched. Example: rows [101, x] and [0, y] with one entry resolving to
				// 101 give true; if that entry resolved to 102, the first row fails and the method
				// returns false.
				for (i = 0; i < secInfo.length; i++) {
					for (j = 0; j < p.length; j++) {
						if (secInfo[i][0] != 0) {
							symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[j].getSecSymbol());
							sec = SecuritiesTable.getSecBySymbol(symbol);
							if (sec != null) {
								if (secInfo[i][0] == sec.getSecNumber()) {
									equal = true;
									j = p.length + 1;
								}
							}
						} else {
							equal = true;
							j = p.length + 1;
						}
					}
					if (!equal) {
						return false;
					} else {
						equal = false;
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in verifySecList : ChkSecUpdate");
				IFisSystem.println(e);
				return true;
			}
		}
		return true;
	}

	/**
	 * Works the same way as the ProfitLoss overload, reading each symbol through getSymbol.
	 */
	public boolean verifySecList(ProfitLossNew[] p, int[][] secInfo) {

		if (p == null) {
			return true;
		} else if (secInfo == null) {
			return false;
		}
		int i = 0, j = 0;
		boolean equal = false;

		if (p.length > 0) {
			try {

				String symbol = null;
				Securities sec = null;

				for (i = 0; i < secInfo.length; i++) {
					for (j = 0; j < p.length; j++) {
						if (secInfo[i][0] != 0) {
							symbol = SecurityFunction.TTF_TDR_ToNormalStock(p[j].getSymbol());
							sec = SecuritiesTable.getSecBySymbol(symbol);
							if (sec != null) {
								if (secInfo[i][0] == sec.getSecNumber()) {
									equal = true;
									j = p.length + 1;
								}
							}
						} else {
							equal = true;
							j = p.length + 1;
						}
					}
					if (!equal) {
						return false;
					} else {
						equal = false;
					}
				}
			} catch (Exception e) {
				IFisSystem.println("Catch Exception in verifySecList : ChkSecUpdate");
				IFisSystem.println(e);
				return true;
			}
		}
		return true;
	}

	public boolean verifySecList(SecListAll infoList, int[][] secInfo) {

		// Unlike the array overloads, a null table passes here.
		if (infoList == null || secInfo == null) {
			return true;
		}
		try {
			if (infoList.getSecListData().length > 0) {
				long secNo = 0;
				for (int i = 0; i < infoList.getSecListData().length; i++) {
					boolean equal = false;
					secNo = infoList.getSecListData(i).getSec_no();
					
					// List entries with sec_no 0 or below need no row; every positive one must
					// appear in the table.
					if(secNo > 0) {
						
						for (int j = 0; j < secInfo.length && !equal; j++) {
							if (secInfo[j][0] != 0) {
								if (secInfo[j][0] == secNo) {
									equal = true;
								}
							} 
						}
						
						if (!equal) {
							return false;
						} 	
					}
				}
			}
		} catch (Exception e) {
			// An exception counts as a pass, the same as a null input.
			IFisSystem.println("Catch Exception in verifySecList : ChkSecUpdate");
			IFisSystem.println(e);
			return true;
		}
		return true;
	}

}
