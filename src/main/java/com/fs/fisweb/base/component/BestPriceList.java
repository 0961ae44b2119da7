/*
 * Keeps one shared grid of watch-list entries, where each row is a page and each column holds a
 * security, sector or index name, and moves that grid between memory, a local file and the server.
 * loadList picks the source by user type: traders queue one umw request per page, and other users
 * read the file line by line through setList, optionally also asking the server. Server replies
 * arrive through update and edits through setAt; both grow the arrays in chunks and raise pRowsMax
 * and pColsMax. saveList writes the grid back, either as comma-separated lines to the file or as
 * one mws request per page after resolving each name to a number.
 */
package com.fs.fisweb.base.component;

import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.IndexSecurityFavorite;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesFavorite;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.DotBranchData;
import com.fs.fisweb.order.data.DotBranchTable;
import com.fs.fisweb.order.msg.order_web.mws;
import com.fs.fisweb.order.msg.order_web.rmw;
import com.fs.fisweb.order.msg.order_web.umw;
import com.fs.fisweb.utils.FieldsList;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

public class BestPriceList {
	/**
	 * Rows are added in chunks of this many, and columns in chunks of _COLS_MULTIPLY, so
	 * single-cell writes do not reallocate every time.
	 */
	private final static int _ROWS_MULTIPLY = 8;
	private final static int _COLS_MULTIPLY = 9;
	/**
	 * Items per page requested from the server
	 */
	private final static int _COLS_MAX = 100;
	private final static String _SCR_FAVOURITE_FILENAME = "FavouriteFileName";
	private final static String _SCR_FAVOURITE_ROWSMAX = "FavouriteMaxPage";
	/**
	 * Names accepted as valid entries besides those the sectors table knows as index names; the
	 * server saves send them with number 0.
	 */
	public final static String _SECTOR_FIX[] = { ".SET", ".VALUE", ".SHARES", ".TRADES", ".UP", ".DOWN", ".NOCHG",
			".UVOL", ".DVOL", ".NVOL", ".SET50", ".SET100", ".SETHD", ".MAI", ".SSET" };

	private static BestPriceList gThis;
	private umw pMsgListRequest;
	private mws pMsgListSave;
	/**
	 * Indexed [row][col], where row n is server page n + 1; cells may be null and rows may be null
	 * or of different lengths.
	 */
	private String pList[][];
	/**
	 * Per-row dirty flags, kept the same length as pList by incRows; saveListTrader sends only
	 * flagged rows.
	 */
	private boolean pChanged[];
	private String aFavouriteFileNameInvestorParam = _SCR_FAVOURITE_FILENAME;
	private String aFavouriteRowsMaxParam = _SCR_FAVOURITE_ROWSMAX;
	private String pFavouriteFileNameInvestor = "mkwatch.mw";
	/**
	 * Highest row index in use; loadListTrader also uses it as the number of pages to request.
	 */
	private int pRowsMax;
	private int pColsMax;
	/**
	 * User whose list the grid holds; loadList compares it with the current trader's ID to skip
	 * reloading.
	 */
	private String pAccount = "";

	/**
	 * Set by any edit and cleared by saveList or after a file load; saveList does nothing while it
	 * is false.
	 */
	public boolean pChange;
	public boolean pLoadedInvestor;
	public boolean pSaveInvestor;
	
	private boolean loadedTrader = false;

	/**
	 * Bounds are checked against pRowsMax and pColsMax first, then against the real arrays, so any
	 * cell outside either returns an empty string. A blank cell is reset to null as it is read.
	 */
	public String getAt(int row, int col) {
		if (row > pRowsMax || col > pColsMax)
			return "";
		if (pList != null && pList.length > row && pList[row] != null && col < pList[row].length) {
			if (StringUtils.blank(pList[row][col])) {
				pList[row][col] = null;
				return "";
			} else
				return pList[row][col];
		} else
			return "";
	}

	public static synchronized BestPriceList getInstance() {
		if (gThis == null) {
			gThis = new BestPriceList();
		}
		return gThis;
	}

	public String getList() {
		StringBuffer sb;

		if (pList == null || pList != null && pList.length <= 0)
			return null;
		sb = new StringBuffer();
		int size = pList.length;
		// Emits pRowsMax + 1 lines. A row past the array end gives an empty line, but a row that
		// exists as null makes getList(i) return null, which StringBuffer.append writes as the
		// text "null"; setList reads that text back as an empty row.
		for (int i = 0; i <= pRowsMax; i++) {
			if (i < size)
				sb.append(getList(i));
			sb.append('\n');
		}
		return sb.toString();
	}

	public String getList(int row) {
		StringBuffer sb;

		if (pRowsMax < row || pList == null || pList != null && pList.length <= row
				|| pList != null && pList[row] == null || pList != null && pList[row] != null && pList[row].length <= 0)
			return null;
		else
			sb = new StringBuffer();
		int size = pList[row].length;
		// Pads every row to pColsMax + 1 fields and writes one space for blank or missing cells;
		// for example, with pColsMax 2 the row {"PTT", null} becomes "PTT, , ".
		for (int i = 0; i <= pColsMax; i++) {
			if (i > 0)
				sb.append(',');
			String temp;
			if (i < size) {
				temp = pList[row][i];
				if (StringUtils.blank(temp))
					temp = " ";
			} else
				temp = " ";
			sb.append(temp);
		}
		return sb.toString();
	}

	/**
	 * Ensures the row exists and its array has an index total, growing in steps of _COLS_MULTIPLY.
	 * Example: a row of 9 cells and total 20 gives times = (20 - 9) / 9 + 1 = 2, so the new row
	 * has 27 cells with the old ones copied to the front. pColsMax rises to total even when no
	 * growth is needed.
	 */
	private void incCols(int row, int total) {
		int times = 0;
		int size;
		incRows(row);
		if (pList[row] == null || pList != null && pList[row] != null && pList[row].length <= total) {
			size = 0;
			if (pList[row] != null)
				size = pList[row].length;
			times = ((total - size) / _COLS_MULTIPLY) + 1;
			String tempList[] = new String[size + (times * _COLS_MULTIPLY)];

			if (pList[row] != null) {
				System.arraycopy(pList[row], 0, tempList, 0, pList[row].length);
			}
			pList[row] = tempList;
		}
		if (total > pColsMax) {
			pColsMax = total;
		}
	}

	/**
	 * The same chunked growth for rows: from an empty grid, total 0 gives 8 rows. pChanged grows
	 * to the same length so both arrays stay index-aligned, and pRowsMax only ever rises here.
	 */
	private void incRows(int total) {
		int times;
		int size;
		String tempList[][] = null;
		boolean tempChanged[];

		if (pList == null || pList != null && pList.length <= total) {
			size = 0;
			if (pList != null)
				size = pList.length;
			times = ((total - size) / _ROWS_MULTIPLY) + 1;
			tempList = new String[size + (times * _ROWS_MULTIPLY)][];
			tempChanged = new boolean[size + (times * _ROWS_MULTIPLY)];

			if (pList != null) {
				System.arraycopy(pList, 0, tempList, 0, pList.length);
			}
			if (pChanged != null) {
				System.arraycopy(pChanged, 0, tempChanged, 0, pChanged.length);
			}
			pList = tempList;
			pChanged = tempChanged;
		}
		if (total > pRowsMax)
			pRowsMax = total;
	}

	public static boolean isValidSectorFix(String sector) {
		MsgManager.getInstance().getSectorsTable();
		if (SectorsTable.getIndexByName(sector) != null)
			return true;
		for (int i = 0; i < _SECTOR_FIX.length; i++)
			if (_SECTOR_FIX[i].equalsIgnoreCase(sector))
				return true;
		return false;
	}

	public void loadList(BaseScreen pScr) {
		loadList(pScr, null);
	}
	
	/**
	 * Both public loadList overloads end here. With a screen, its properties are used and requests
	 * can be sent; without one, properties come from MappingScreen by file name.
	 */
	private void loadList(BaseScreen scr, String screenFileName) {
		User currentUser = MsgManager.getInstance().getCurrentUser();
		String userID = currentUser.getUserID();
		switch (currentUser.getUserType()) {
		case 'T':
			// A trader's list is reloaded only when the user ID differs from the account last
			// loaded. An investor's list loads once until pLoadedInvestor is cleared. Without a
			// screen nothing can ask the server for a trader's list, so it is left to the first
			// screen that loads it.
			if (scr == null)
				return;
			if (pAccount.equalsIgnoreCase(userID)) {
				setLoadedTrader(true);
				return;
			}
			setLoadedTrader(false);
			break;
		default:
			if (pLoadedInvestor)
				return;
			break;
		}
		// Pending edits are saved under the previous account before the grid is cleared.
		saveList(scr);

		pAccount = userID;
		pList = (String[][]) null;
		pChanged = null;

		PropertiesScreen pScr = null;
		if (scr == null){
			if (screenFileName != null){
				pScr = MappingScreen.getPropertiesScreen(screenFileName);
			}
		} else {
			pScr = scr.getPropertiesScreen();
		}
		// The screen parameter defaults to the current pRowsMax; a value of -1 then means the
		// application-wide setting is used.
		if (pScr != null)
			pRowsMax = Parameter.getParameterInt(pScr, aFavouriteRowsMaxParam, pRowsMax);
		if ((pRowsMax == -1))
			pRowsMax = IFisScreenParameter.getSelf().getFavouriteRowsMax();
		switch (currentUser.getUserType()) {
		case 'T':
			loadListTrader(scr);
			setLoadedTrader(true);
			break;
		default:
			// A missing parameter yields null, which the blank check below replaces with the
			// application-wide file name.
			if (pScr != null)
				pFavouriteFileNameInvestor = Parameter.getParameterString(pScr, aFavouriteFileNameInvestorParam, null);
			if (StringUtils.blank(pFavouriteFileNameInvestor))
				pFavouriteFileNameInvestor = IFisScreenParameter.getSelf().getFavouriteFileName();
			loadListInvestor();
			// Also request the server-side list when save/load is enabled, logged in and a screen
			// can send the request
			if (scr != null && IFisScreenParameter.getSelf().isBestPriceSaveLoad() && MsgManager.getInstance().getApplet().isLogin()){
				loadListTrader(scr);
			}
			break;
		}
		// Set for every user type, though only the investor branch above checks it.
		pLoadedInvestor = true;
	}
	
	public void loadList(String screenFileName){
		loadList(null, screenFileName);
	}

	/**
	 * Reads the file at the temp path joined by a backslash to the favourite file name, one line
	 * per row from row 0. pChange is reset afterwards because setList marks every row it fills as
	 * changed. Any exception, such as a missing file, is only logged and keeps the rows already
	 * read.
	 */
	private void loadListInvestor() {
		FileReader fr = null;
		BufferedReader br;
		String s;
		int count = 0;
		try {
			String filename = IFisScreenParameter.getSelf().getDefaultTempPath();
			String mkwatchName = "\\" + pFavouriteFileNameInvestor;
			fr = new FileReader(filename + mkwatchName);
			if (fr != null) {
				br = new BufferedReader(fr);
				while ((s = br.readLine()) != null) {
					setList(s, count++);
				}
				pChange = false;
				br.close();
			}
		} catch (Exception e) {
			IFisSystem.println("com.fs.fisweb.base.component.BestPriceList.loadListInvestor() === File IO Exception");
		}
	}

	/**
	 * One umw is reused: its user, IP and 100 items per page are set, then it is queued once for
	 * each page 1 to pRowsMax, with only the page number changed between adds. update maps a reply
	 * for page n back to row n - 1.
	 */
	private void loadListTrader(BaseScreen baseScr) {
		if (pMsgListRequest == null) {
			pMsgListRequest = new umw(baseScr);
		}
		pMsgListRequest.setUserType(baseScr.getApplet().getMsgM().getCurrentUser().getUserType());
		pMsgListRequest.setUserID(baseScr.getApplet().getMsgM().getCurrentUser().getUserID());
		pMsgListRequest.setIpAddress(baseScr.getApplet().getClientIPAddress());
		pMsgListRequest.setRequestRef("");
		pMsgListRequest.setItemsPerPage(_COLS_MAX);
		pMsgListRequest.setRequest();
		for (int page = 1; page <= pRowsMax; page++) {
			pMsgListRequest.setPageNo(page);
			baseScr.addRequest(pMsgListRequest);
		}
	}

	/**
	 * Investors ('I') always get the file written. A server save is added when there is a screen
	 * and save/load is enabled: on every call for the Investor_vip run version, otherwise only
	 * while pSaveInvestor is set. Traders are saved to the server only, and other user types to
	 * the file only. pChange is cleared afterwards even if a write failed.
	 */
	public void saveList(BaseScreen scr) {
		if (!pChange)
			return;
		switch (MsgManager.getInstance().getCurrentUser().getUserType()) {
		case 'I':
			// Without a screen no server save can be sent, so only the local file is written.
			if (scr != null && IFisScreenParameter.getSelf().isBestPriceSaveLoad()){
				if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("Investor_vip")){
					// Save to the server and to the local file
					saveListInvestor(scr);
					saveListInvestor();
					break;
				} else if (pSaveInvestor) { 
					saveListInvestor(scr);
				}
			}
			saveListInvestor();
			break;
		case 'T':
			saveListTrader(scr);
			break;
		default:
			saveListInvestor();
			break;
		}
		pChange = false;
	}

	/**
	 * Overwrites the whole file with the getList text; with no grid at all, nothing is written.
	 */
	private void saveListInvestor() {
		if (pList == null) return;
		try {

			String filename = IFisScreenParameter.getSelf().getDefaultTempPath();
			String mkwatchName = "\\" + pFavouriteFileNameInvestor;
			IFisScreenParameter.getSelf().checkDefaultPath();
			FileWriter fr = new FileWriter(filename + mkwatchName);
			BufferedWriter br = new BufferedWriter(fr);
			br.write(getList());
			br.close();
		} catch (Exception e) {
			IFisSystem.println("com.fs.fisweb.base.component.BestPriceList.saveListInvestor() === File IO Exception");
		}
	}

	/**
	 * Sends every existing row below pRowsMax, changed or not, as page row + 1. Each of the
	 * pColsMax + 1 columns is resolved in order: a _SECTOR_FIX or index name gives 0, a security
	 * symbol its security number, a sector name its sector number and a branch name 0. Anything
	 * else, blanks included, is sent as number 0 with an empty name.
	 */
	private void saveListInvestor(BaseScreen scr) {
		// The mws message and its favourite array are shared with saveListTrader. The array is
		// rebuilt whenever its length no longer equals pColsMax + 1, and its slots are overwritten
		// for each row.
		if (pMsgListSave == null) {
			pMsgListSave = new mws(scr);
			pMsgListSave.setIpAddress(scr.getApplet().getClientIPAddress());
			pMsgListSave.setRequestRef("");
			IndexSecurityFavorite fList[] = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}
		pMsgListSave.setUserType(scr.getApplet().getMsgM().getCurrentUser().getUserType());
		pMsgListSave.setUserID(scr.getApplet().getMsgM().getCurrentUser().getUserID());
		IndexSecurityFavorite fList[] = pMsgListSave.getFavoriteList();
		if (fList.length != pColsMax + 1) {
			fList = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}
		Securities sc = null;
		Sector st = null;
		DotBranchData dbd = null;
		String temp = null;
		int secNo = 0;
		int size = pList.length;
		for (int row = 0; row < pRowsMax; row++) {
			if (row < size) {
				pMsgListSave.setPageNo(row + 1);
				boolean validCol = false;
				for (int col = 0; col <= pColsMax; col++) {
					validCol = false;
					if (fList[col] == null) {
						fList[col] = new IndexSecurityFavorite();
						fList[col].setIndex(col + 1);
					}
					temp = getAt(row, col);
					if (BestPriceList.isValidSectorFix(temp)) {
						secNo = 0;
						validCol = true;
					} else {
						sc = SecuritiesTable.getSecBySymbol(temp);
						if (sc != null) {
							secNo = (int) sc.getSecNumber();
							validCol = true;
						} else {
							st = SectorsTable.getSectorByName(temp);
							if (st != null) {
								secNo = (int) st.getSectorNumber();
								validCol = true;
							} else {
								dbd = DotBranchTable.getBranchByName(temp);
								if (dbd != null) {
									secNo = 0;
									validCol = true;
								}
							}
						}
					}
					if (!validCol) {
						fList[col].setSecurNo(0);
						fList[col].setSecName("");
					} else {
						fList[col].setSecurNo(secNo);
						fList[col].setSecName(temp);
					}
				}
				// The same message object is queued for each row, with only its page number and
				// slot contents changed.
				scr.addRequest(pMsgListSave);
			}
		}
		// Cleared so that, outside Investor_vip, the next server save waits until pSaveInvestor is
		// set again.
		pSaveInvestor = false;
	}

	/**
	 * Differs from the investor server save in three ways: the user ID is pAccount when set, only
	 * rows flagged in pChanged are considered, and a row is queued only if at least one column
	 * resolved. Each considered row has its flag cleared even when nothing was sent.
	 */
	private void saveListTrader(BaseScreen scr) {
		if (pMsgListSave == null) {
			pMsgListSave = new mws(scr);
			pMsgListSave.setIpAddress(scr.getApplet().getClientIPAddress());
			pMsgListSave.setRequestRef("");
			IndexSecurityFavorite fList[] = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}
		pMsgListSave.setUserType(scr.getApplet().getMsgM().getCurrentUser().getUserType());
		pMsgListSave.setUserID(StringUtils.blank(pAccount) ? scr.getApplet().getMsgM().getCurrentUser().getUserID() : pAccount);
		IndexSecurityFavorite fList[] = pMsgListSave.getFavoriteList();
		if (fList.length != pColsMax + 1) {
			fList = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}
		Securities sc = null;
		Sector st = null;
		DotBranchData dbd = null;
		String temp = null;
		int secNo = 0;
		boolean validRow = false;
		int size = pList.length;
		for (int row = 0; row < pRowsMax; row++) {
			if (row < size && pChanged[row]) {
				validRow = false;
				pMsgListSave.setPageNo(row + 1);
				boolean validCol = false;
				for (int col = 0; col <= pColsMax; col++) {
					validCol = false;
					if (fList[col] == null) {
						fList[col] = new IndexSecurityFavorite();
						fList[col].setIndex(col + 1);
					}
					temp = getAt(row, col);
					if (BestPriceList.isValidSectorFix(temp)) {
						secNo = 0;
						validCol = true;
					} else {
						sc = SecuritiesTable.getSecBySymbol(temp);
						if (sc != null) {
							secNo = (int) sc.getSecNumber();
							validCol = true;
						} else {
							st = SectorsTable.getSectorByName(temp);
							if (st != null) {
								secNo = (int) st.getSectorNumber();
								validCol = true;
							} else {
								dbd = DotBranchTable.getBranchByName(temp);
								if (dbd != null) {
									secNo = 0;
									validCol = true;
								}
							}
						}
					}
					if (validCol) {
						validRow = true;
						fList[col].setSecurNo(secNo);
						fList[col].setSecName(temp);
					} else {
						fList[col].setSecurNo(0);
						fList[col].setSecName("");
					}
				}
				if (validRow) {
					scr.addRequest(pMsgListSave);
				}
				pChanged[row] = false;
			}
		}
	}

	/**
	 * Negative indexes are ignored. Blank input is stored as null and other input is trimmed,
	 * after incCols makes room. The row flag and pChange are raised only when StringUtils.change
	 * reports a difference, so rewriting the same value leaves them untouched.
	 */
	public void setAt(String s, int row, int col) {
		if (row < 0 || col < 0)
			return;
		if (StringUtils.blank(s))
			s = null;
		else
			s = s.trim();
		incCols(row, col);
		if (StringUtils.change(pList[row][col], s)) {
			pList[row][col] = s;
			pChanged[row] = true;
			pChange = true;
		}
	}

	/**
	 * Only raises pColsMax; a smaller or equal value is ignored.
	 */
	public void setColsMax(int cols) {
		if (cols <= pColsMax)
			return;
		pColsMax = cols;
	}

	public void setFavouriteFileNameInvestorParam(String s) {
		aFavouriteFileNameInvestorParam = s;
	}

	public void setFavouriteRowsMaxParam(String s) {
		aFavouriteRowsMaxParam = s;
	}

	public void setList(String listFavourite[]) {
		int count = listFavourite.length;
		for (int i = 0; i < count; i++) {
			setList(listFavourite[i], i);
		}
	}

	/**
	 * Replaces the whole row with the comma-split fields, so cells past the new field count are
	 * dropped. incCols with the last field index then raises pColsMax to cover the widest row. The
	 * row is always marked changed, even when its content is unchanged.
	 */
	public void setList(String favourite, int row) {
		if (row < 0)
			return;

		incRows(row);
		// A row stored as the literal string "null" is treated as empty
		if (favourite != null && favourite.trim().equalsIgnoreCase("null")){
			favourite = "";
		}
		String list[] = FieldsList.list(favourite, ',');
		pList[row] = list;
		incCols(row, pList[row].length - 1);
		pChanged[row] = true;
		pChange = true;
	}

	/**
	 * Only raises pRowsMax; a smaller or equal value is ignored.
	 */
	public void setRowsMax(int rows) {
		if (rows <= pRowsMax)
			return;
		pRowsMax = rows;
	}

	/**
	 * Writes a server reply into row pageNo - 1 through setAt, stopping at the favourite count or
	 * at the first missing entry; later columns keep their old values. The row's pChanged flag is
	 * then cleared so saveListTrader does not send the server's data back, while pChange raised by
	 * setAt stays set.
	 */
	public void update(rmw msgListUpdate) {
		int row = msgListUpdate.getPageNo() - 1;
		SecuritiesFavorite secFavourite = msgListUpdate.getSecuritiesFavor();
		if (secFavourite == null)
			return;
		String sec = "";
		for (int col = 0; col < secFavourite.getFavoriteCount()
				&& secFavourite.getIndexSecuriyFavorite(col) != null; col++) {
			sec = secFavourite.getIndexSecuriyFavorite(col).getSecName().trim();
			setAt(sec, row, col);
		}
		if (pChanged != null && row < pChanged.length)
			pChanged[row] = false;
	}

	/**
	 * True once the current trader's list has been requested or was already held for that user ID.
	 */
	public void setLoadedTrader(boolean loadedTrader) {
		this.loadedTrader = loadedTrader;
	}

	public boolean isLoadedTrader() {
		return loadedTrader;
	}
	

}
