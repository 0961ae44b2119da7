/*
 * Shows a row of best-price tables side by side; each table has the same number of rows, and all
 * of them are filled from one page of a shared favourite list. The symbol in a slot sits at index
 * table*rowsCount+row within its page. Keystrokes move a single symbol editor from slot to slot
 * and write valid symbols back to the list, which is then saved. Page moves and incoming list
 * messages refill the tables and put the editor back at the slot held in cur_idx and cur_row.
 * initialize reads the screen parameters first, because the table count, row count and style
 * decide how the tables are built and how large a list page is.
 */
package com.fs.fisweb.market.screen;

import com.fs.fisweb.applet.MainApplet;
import com.fs.fisweb.applet.MainFrame;
import com.fs.fisweb.base.BaseMarketScreen;
import com.fs.fisweb.base.BaseScreen;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.component.KeyDescription;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.market.screen.component.BestPriceNasdaqPanel;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;

import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ABestPriceNasdaqScreen extends BaseMarketScreen {
	/**
	 * Extra horizontal space between tables, added on top of the one-pixel gap label; at zero,
	 * each table sits directly against its gap label.
	 */
	private static int PANEL_GAP = 0;
	/**
	 * One panel per table, in screen order. Each panel's name is its index as text, and
	 * handleKeyPressed parses that name to find the table. The array is built lazily with
	 * getTablesCount() entries.
	 */
	private BestPriceNasdaqPanel bestPricePanelList[] = null;
	private int tablesCount = 1;
	private BestPriceNasdaqPanel ivjBestPricePanel = null;
	private String symbolList;
	public BestPriceNasdaqPanel currentPanel = null;
	/**
	 * Row of the editor and index of the table that sent the latest key, captured at the start of
	 * handleKeyPressed.
	 */
	private int row = 0;
	private int idx = 0;
	private int SecSymIndex = 0;
	private Label tableGab[] = null;
	private Label ivjPageShow = null;
	private int pageCount = 1;
	private int rowsCount = 9;
	private com.fs.fisweb.market.msg.sec_info.A00 a00 = null;
	/**
	 * Highest page number reached through nextPage.
	 */
	private int maxPageMove = 1;
	private boolean investorVersion = false;
	private boolean textTravelDown = false;
	private String saveFavorName = "mkwatch.mw";
	private boolean writeLocalFile = false;
	/**
	 * Slot where the editor sits after the last move; page changes and list updates put the editor
	 * back there, at page index cur_idx*rowsCount+cur_row.
	 */
	private int cur_row = 0;
	private int cur_idx = 0;
	/**
	 * Static flag, so it holds across screen instances; when set, initialize and setSymbol go to
	 * page 1, show it and clear the flag.
	 */
	public static boolean newLogin = false;
	private boolean VaxStyle = false;
	private boolean moveUpDownLikeEnter = false;

	/**
	 * List instance from getInstance, set up on this screen's first getBestPriceList call and kept
	 * after that.
	 */
	private com.fs.fisweb.base.component.BestPriceList pBestPriceList;

	public boolean ShowColorSameDOS;
public ABestPriceNasdaqScreen() {
	super();
	initialize();
}
/**
 * ABestPriceNasdaqScreen constructor.
 * @param owner com.fs.fisweb.applet.MainApplet
 */
public ABestPriceNasdaqScreen(MainApplet owner) {
	// initialize reads the current user through getApplet, so it runs after the base constructor.
	super(owner);
	initialize();
}
/**
 * ABestPriceNasdaqScreen constructor
 */
public ABestPriceNasdaqScreen(LayoutManager layout) {
	// Only the layout is set; initialize is not run, so no tables, page label or list loading are
	// set up.
	super(layout);
}
/**
 * Clear all table
 */
public void clear() {
	// For each table, hides the editor, cancels its messages and empties its grid, so rows from
	// the old page are gone before the next page is shown.
	for (int i = 0 ; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].moveTextAuto(-1);
		getBestPricePanelList()[i].cancelMessage();
		getBestPricePanelList()[i].clearAllGrid();
	}
}
/**
 * clear all grid
 */
public void clearGrid() {
	for (int i = 0 ; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].clearAllGrid();
	}
}
public void destroy() {
	removeMessages();
	super.destroy();
}
@Override
public String getAccount() {
	return null;
}
/**
 * Return the shared best price list, loading it for this screen.
 * @return com.fs.fisweb.base.component.BestPriceList
 */
public synchronized com.fs.fisweb.base.component.BestPriceList getBestPriceList() {
    // Configured only on this screen's first call; colsMax is the number of slots per page, e.g. 9
    // rows times 3 tables gives 27.
    if(pBestPriceList == null) {
        pBestPriceList = com.fs.fisweb.base.component.BestPriceList.getInstance();
        pBestPriceList.setFavouriteFileNameInvestorParam("SaveFavorName");
        pBestPriceList.setFavouriteRowsMaxParam("PagesCount");
        pBestPriceList.setColsMax(rowsCount * tablesCount);
    }
    // loadList runs on every call, not only on the first one.
    pBestPriceList.loadList(this);
    return pBestPriceList;
}
/**
 * Return the BestPricePanel property value.
 * @return com.fs.fisweb.market.screen.component.BestPriceNasdaqPanel
 */
public BestPriceNasdaqPanel getBestPricePanel() {
	if (ivjBestPricePanel == null) {
		try {
			// Starts with 9 rows; setRowsCount later applies the configured count to every panel
			// in the list.
			ivjBestPricePanel = new BestPriceNasdaqPanel();
			ivjBestPricePanel.setName("BestPricePanel");
			ivjBestPricePanel.setLocation(0,0);
			ivjBestPricePanel.setRowCount(9);
			// The two layouts differ only in the order of the news and status flag columns, the
			// status flag width and a one-point change in the price column widths; each layout is
			// also stored as the default.
			if (!isVaxStyle()) {
				String[] columnSettings = {"LastTradeFlag,6,C",
						"StatusFlag,10,C","NewsFlag,8,C" ,"BidVolume,77,R" ,"BidPrice,54,R" ,"OfferPrice,54,R" ,"OfferVolume,77,R" ,
						" ,14,C"};
				ivjBestPricePanel.setColumnSettings(columnSettings);
				ivjBestPricePanel.setColumnSettingDefault(columnSettings);
			} else {
				String[] columnSettings = {"LastTradeFlag,6,C", "NewsFlag,8,C",
						"StatusFlag,8,C" ,"BidVolume,77,R" ,"BidPrice,55,R" ,"OfferPrice,55,R" ,"OfferVolume,77,R" ,
						" ,14,C"};
				ivjBestPricePanel.setColumnSettings(columnSettings);
				ivjBestPricePanel.setColumnSettingDefault(columnSettings);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBestPricePanel;
}
/**
 * get Table list
 */
public BestPriceNasdaqPanel[] getBestPricePanelList() {
	if (bestPricePanelList == null) {
		// Sized from the current tablesCount, which is why setTablesCount stores the new count
		// before it nulls the array.
		bestPricePanelList = new BestPriceNasdaqPanel[getTablesCount()];
	}
	return bestPricePanelList;
}
private static void getBuilderData() {
}
/**
 * find BestPrice to move next
 */
public BestPriceNasdaqPanel getNextTable(BestPriceNasdaqPanel currentPanel) {
	// Finds the panel by identity and returns the next one, wrapping from the last table to the
	// first; returns null when the panel is not in the list or a lookup throws.
	try {
		for (int i = 0 ; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] == currentPanel) {
				if (i + 1 != getBestPricePanelList().length){
					return getBestPricePanelList()[i + 1] ;
				} else {
					return getBestPricePanelList()[0] ;
				}
			}
		}
	} catch (Exception e) {
	    IFisSystem.println(e);
		return null;
	}
	return null;
}
public int getPageCount() {
	return pageCount;
}
/**
 * Return the PageShow property value.
 * @return java.awt.Label
 */
public Label getPageShow() {
	if (ivjPageShow == null) {
		try {
			ivjPageShow = new java.awt.Label();
			ivjPageShow.setName("PageShow");
			ivjPageShow.setAlignment(java.awt.Label.CENTER);
			ivjPageShow.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjPageShow.setText("");
			ivjPageShow.setBounds(406, 3, 14, 15);
			ivjPageShow.setText("1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPageShow;
}
/**
 * find BestPrice to move prev
 */
public BestPriceNasdaqPanel getPrevTable(BestPriceNasdaqPanel currentPanel) {
	// Mirror of getNextTable: returns the previous panel, wrapping from the first table to the
	// last; null when not found.
	try {
		for (int i = 0 ; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] == currentPanel) {
				if (i - 1 >= 0){
					return getBestPricePanelList()[i - 1] ;
				} else {
					return getBestPricePanelList()[getBestPricePanelList().length - 1] ;
				}
			}
		}
	} catch (Exception e) {
	    IFisSystem.println(e);
		return null;
	}
	return null;
}
/**
 * @return int
 */
public int getRowsCount() {
	return rowsCount;
}
public String getSecSymbol() {
	return null;
}
public int getSecSymIndex() {
	return SecSymIndex;
}
/**
 * get Symbol text field
 */
public String getSymbol(int tab, int row) {
	// tab and row are 1-based: getSymbol(2, 1) reads row 0 of table index 1.
	if ((tab <= getBestPricePanelList().length) && (row <= getBestPricePanel().getRowCount())) {
		return getBestPricePanelList()[tab-1].getSymbol(row-1);
	} else {
		return null;
	}
}
/**
 * Build a comma separated list of the symbols on all tables.
 */
public String getSymbolList() {
	// Every slot adds its symbol, or nothing when null, followed by " ,"; with two slots "A" and
	// null the text becomes "A , ," and the last comma is then cut, giving "A , ".
	String symbolL = "";

	try {
		for (int i = 0 ; i < getBestPricePanelList().length; i++) {
			for (int j = 0; j < getBestPricePanel().getRowCount(); j++) {
				symbolL += (getBestPricePanelList()[i].getSymbol(j) != null) ? getBestPricePanelList()[i].getSymbol(j) : "";
				symbolL += " ,";
			}
		}
		if (symbolL.length() > 0) {
			if (symbolL.substring(symbolL.length()-1).equals(",")) {
				symbolL = symbolL.substring(0, symbolL.length() -1);
			}
		}
	} catch (Exception e) {
	    IFisSystem.println("Exception at BestPriceScreen in getSymbolList");
	    IFisSystem.println(e);
	}
	return symbolL;
}
public int getTablesCount() {
	return tablesCount;
}
public String getTrader() {
	return null;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Handle navigation keys on the symbol text fields.
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(KeyEvent e) {
	// The base screen handles the key first, its exceptions are ignored, and its result is what
	// most paths return.
	boolean isConsume = false;

	String str = null;
	try {
	    isConsume =  super.handleKeyPressed(e);
    } catch (Exception e1) {
    }

	// In this style, Escape gives focus to the screen named by the focus request of the previously
	// active function key, and the key counts as handled.
	if (isFisstdxStyle() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		String activeFuncKey = getApplet().getOldActiveFuncKey().toString();
		KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFuncKey);
		// No mapping for that function key: the key is still treated as handled, with no focus
		// change.
		if (keyDesc == null) {
			return true;
		}

		if (keyDesc.getFocusRequest() != null) {
			BaseScreen screen = getApplet().getLoadScreen(keyDesc.getFocusRequest());
			if (screen != null) {
				screen.requestFocus();
			}
		}
		return true;
	}

	// The editor lives inside a table panel, so its parent identifies the table, and the panel's
	// active row is the editor's row.
	if (e.getSource() instanceof com.fs.fisweb.market.screen.component.TextAutoPanel) {
		currentPanel = (BestPriceNasdaqPanel)((com.fs.fisweb.market.screen.component.TextAutoPanel)e.getSource()).getParent();
		row = currentPanel.getActiveRow();
		// The panel name is its index as text, set by setTablesCount.
		idx = StringUtils.strToInt(currentPanel.getName());
	}

	// No table has been seen yet, so there is nothing to navigate and the base result is returned.
	if (currentPanel == null) {
		return isConsume;
	}

	if (e.getSource() instanceof com.fs.fisweb.market.screen.component.TextAutoPanel) {
		if (!MainFrame.OrderEntryActive){
			// Navigation runs only while order entry is inactive and no table shows its symbol
			// list, so those keys are left to the list while it is open.
			if ((e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB) && !isSecSymbolTextVisibleList()) {
					//keys when the text does not travel down
					if (!isTextTravelDown()) {
						// In this mode TAB, LEFT and RIGHT keep the row and change the table, and
						// UP and DOWN change the row.
						switch (e.getKeyCode())	{
							case KeyEvent.VK_TAB:
									// TAB goes to the same row of the next table and wraps from
									// the last table to table 0; the old table hides its editor.
									if (idx == (getTablesCount() -1)) {
										getBestPricePanelList()[0].moveTextAuto(row);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = row;
										cur_idx = 0;
									} else {
										getBestPricePanelList()[idx+1].moveTextAuto(row);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = row;
										cur_idx = idx+1;
									}
                                    if (e.getKeyCode() == KeyEvent.VK_DOWN && isMoveUpDownLikeEnter()) {
                                        sendSymbol(cur_idx);
                                    }
									if (e.getKeyCode() == KeyEvent.VK_TAB&& isMoveUpDownLikeEnter()) {
										sendSymbol(cur_idx);
									}
									break;
							// ENTER sends the symbol and then deliberately falls through to DOWN,
							// so it also saves the slot and moves one row down.
							case KeyEvent.VK_ENTER:
                                		cur_idx = idx;
                                		sendSymbol(cur_idx);
							case KeyEvent.VK_DOWN:
									try {
                                        // A plain DOWN with moveUpDownLikeEnter set skips the
                                        // write-back; ENTER and DOWN without that flag save the
                                        // editor text if isValidSec accepts it.
                                        if (!(e.getKeyCode() == KeyEvent.VK_DOWN && isMoveUpDownLikeEnter())) {
	                                        str = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                            if(isValidSec(str)) {
	                                            // The slot index within the page is
	                                            // table*rowsCount+row: with 9 rows, table 1 row 3 is
	                                            // slot 12 of the current page.
	                                            getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) +  row);
		                                        getBestPriceList().saveList(this);
											}
                                        }
			                     	} catch (Exception e1) {
				                    }

									int lastrow = getBestPricePanelList()[0].getRowCount()-1;
									// Going past the last row moves to row 0 of the next table,
									// and past the last row of the last table to table 0 row 0;
									// with 2 tables of 9 rows, table 0 row 8 goes to table 1 row
									// 0.
									if (idx==getTablesCount()-1 && row==lastrow) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[0].moveTextAuto(0);
										cur_row = 0;// init postion
										cur_idx = 0;//init postion
									} else if (row == lastrow) {
										getBestPricePanelList()[idx+1].moveTextAuto(0);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = 0;
										cur_idx = idx+1;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(row+1);
										cur_row = row+1;
										cur_idx = idx;
									}
                           		// With moveUpDownLikeEnter set, DOWN sends whatever text the
                           		// editor of the table it landed in holds.
                           		if (KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter()) {
                                    sendSymbol(cur_idx);
                        		}
			                    if (KeyEvent.VK_RIGHT == e.getKeyCode() && isMoveUpDownLikeEnter()) {
			                        sendSymbol(cur_idx);
			                    }
									break;
							// UP saves the slot when valid, then moves up one row.
							case KeyEvent.VK_UP:
									str = getBestPricePanelList()[idx].getSecSymbolText().getText();
                                    if(isValidSec(str)) {
                                        getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
		                                getBestPriceList().saveList(this);
									}
									// Get the bottom
									int lastPos = getBestPricePanelList()[0].getRowCount()-1;

									// From table 0 row 0, UP wraps to the last row of the last
									// table; from row 0 of any other table, it goes to the last
									// row of the table before.
									if (idx==0 && row == 0) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[tablesCount-1].moveTextAuto(lastPos);
										cur_row = lastPos;
										cur_idx = tablesCount-1;
									} else if (row == 0) {		// using panel before txtbox
										getBestPricePanelList()[idx-1].moveTextAuto(lastPos);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = lastPos;
										cur_idx = idx-1;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(row-1);
										cur_row = row-1;
										cur_idx = idx;
									}
                                    // sendSymbol acts only when moveUpDownLikeEnter is set, so
                                    // with that flag off this call does nothing.
                                    sendSymbol(cur_idx);
									break;
							// LEFT saves nothing and goes to the same row of the previous table,
							// wrapping from table 0 to the last table.
							case KeyEvent.VK_LEFT:
									if (idx == 0) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[getTablesCount() -1].moveTextAuto(row);
										cur_row = row;
										cur_idx = getTablesCount() -1;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[idx-1].moveTextAuto(row);
										cur_row = row;
										cur_idx = idx-1;
									}
                                    sendSymbol(cur_idx);
									break;
							// RIGHT saves nothing and goes to the same row of the next table,
							// wrapping from the last table to table 0.
							case KeyEvent.VK_RIGHT:
									if (idx == getTablesCount() -1) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[0].moveTextAuto(row);
										cur_row = row;
										cur_idx = 0;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[idx+1].moveTextAuto(row);
										cur_row = row;
										cur_idx = idx+1;
									}
                                    sendSymbol(cur_idx);
									break;
						}
					} else {
						//keys when the text travels down
						switch (e.getKeyCode()) {
							// In this mode TAB steps to the next row, spilling into row 0 of the
							// next table and wrapping to table 0, without saving the slot.
							case KeyEvent.VK_TAB:
									int lastrow = getBestPricePanelList()[0].getRowCount()-1;
									if (idx==getTablesCount()-1 && row==lastrow) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[0].moveTextAuto(0);
										cur_row = 0;
										cur_idx = 0;
									} else if (row == lastrow) {		// using panel after txtbox
										getBestPricePanelList()[idx+1].moveTextAuto(0);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = 0;
										cur_idx = idx+1;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(row+1);
										cur_row = row+1;
										cur_idx = idx;
									}
									sendSymbol(cur_idx);
									break;
							// ENTER again sends the symbol and falls through to the DOWN handling
							// below.
							case KeyEvent.VK_ENTER:
                                    cur_idx = idx;
                                    sendSymbol(cur_idx);
							case KeyEvent.VK_DOWN:
									if (!(KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter())) {
	                                    str = getBestPricePanelList()[idx].getSecSymbolText().getText();
	                                    if(isValidSec(str)) {
	                                        getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
	                                        getBestPriceList().saveList(this);
										}
	                        		}
			                    	// Get the bottom
					                lastrow = getBestPricePanelList()[0].getRowCount()-1;
									if (idx==getTablesCount()-1 && row==lastrow) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[0].moveTextAuto(0);
										cur_row = 0;
										cur_idx = 0;

									} else if (row == lastrow) {		// using panel after txtbox
										getBestPricePanelList()[idx+1].moveTextAuto(0);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = 0;
										cur_idx = idx+1;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(row+1);
										cur_row = row+1;
										cur_idx = idx;
									}
		                       	if (KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter()) {
		                            sendSymbol(cur_idx);
		                        }
				                if (KeyEvent.VK_RIGHT == e.getKeyCode() && isMoveUpDownLikeEnter()) {
		                            sendSymbol(cur_idx);
				                }
								break;
							// UP and LEFT share one path: save the slot when valid, then step back
							// one row with the same wrapping as UP.
							case KeyEvent.VK_UP:
							case KeyEvent.VK_LEFT:
								str = getBestPricePanelList()[idx].getSecSymbolText().getText();
								if(isValidSec(str)) {
									getBestPriceList().setAt(str, getPage() - 1, (idx * getRowsCount()) + row);
									getBestPriceList().saveList(this);
								}
								int lastPos = getBestPricePanelList()[0].getRowCount()-1;

								if (idx==0 && row == 0) {
									getBestPricePanelList()[idx].moveTextAuto(-1);
									getBestPricePanelList()[tablesCount-1].moveTextAuto(lastPos);
									cur_row = lastPos;
									cur_idx = tablesCount-1;
								} else if (row == 0) {		// using panel before txtbox
									getBestPricePanelList()[idx-1].moveTextAuto(lastPos);
									getBestPricePanelList()[idx].moveTextAuto(-1);
									cur_row = lastPos;
									cur_idx = idx-1;
								} else {
									getBestPricePanelList()[idx].moveTextAuto(row-1);
									cur_row = row-1;
									cur_idx = idx;
								}
			                    sendSymbol(cur_idx);
								break;
							// RIGHT steps forward like TAB and saves nothing; of the two checks
							// below, only the RIGHT one can match here.
							case KeyEvent.VK_RIGHT:
									lastrow = getBestPricePanelList()[0].getRowCount()-1;
									if (idx == getTablesCount() -1 && row == lastrow) {
										getBestPricePanelList()[idx].moveTextAuto(-1);
										getBestPricePanelList()[0].moveTextAuto(0);
										cur_row = 0;
										cur_idx = 0;
									} else if (row == lastrow) {		// using panel after txtbox
										getBestPricePanelList()[idx+1].moveTextAuto(0);
										getBestPricePanelList()[idx].moveTextAuto(-1);
										cur_row = 0;
										cur_idx = idx+1;
									} else {
										getBestPricePanelList()[idx].moveTextAuto(row+1);
										cur_row = row+1;
										cur_idx = idx;
									}
		                       	if (KeyEvent.VK_DOWN == e.getKeyCode() && isMoveUpDownLikeEnter()) {
		                            sendSymbol(cur_idx);
		                        }
				                if (KeyEvent.VK_RIGHT == e.getKeyCode() && isMoveUpDownLikeEnter()) {
		                            sendSymbol(cur_idx);
				                }
									break;
							}
					}
			}

			// TAB is consumed so no later handler processes it after the editor has moved.
			if (e.getKeyCode() == KeyEvent.VK_TAB){
				e.consume();
			}
			// The base screen's result is returned even after the editor has moved.
			return isConsume;
		}
	}

	// A key from any other source, once a table is known, returns false and drops the base
	// screen's result.
	return false;
}
/**
 * hide text auto on all tables but the first
 */
public void hideTextAuto() {
	// Starts at index 1, so only table 0 keeps its editor.
	for (int i = 1 ; i < getTablesCount(); i++) {
		getBestPricePanelList()[i].moveTextAuto(-1);
	}
}
/**
 * init Fields
 */
public void initFields() {
	setPage(1);
}
/**
 * Initialize the screen.
 */
private void initialize() {
	try {
		// isBestPriceScreen looks for this same name among the active screens.
		setName("ABestPriceScreen");
		setShowPageControlBar(true);
		setSize(814, 240);
		setShowTitleBar(false);
		add(getPageShow(), getPageShow().getName());
		add(getBestPricePanel(), getBestPricePanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// A placeholder for slot 0; setTablesCount, called from manageParameter, rebuilds the whole
	// list.
	getBestPricePanelList()[0] = getBestPricePanel();
	setBackground(getBackground("BASE1"));
	// User type 'T' gets the trader setup; every other type is treated as an investor.
	if(getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
	    setInvestorVersion(true);
	}
	else {
	    setInvestorVersion(false);
	}
	// Must run before the list is loaded below, because colsMax is derived from the row and table
	// counts read here.
	manageParameter();
	// The page control stays visible for a logged-in user or an investor; otherwise it is hidden.
	if ((getApplet().getMsgM().getCurrentUser() != null &&
	     getApplet().getMsgM().getCurrentUser().getUserID().length() != 0) ||
	    isInvestorVersion()) {
	    getPageShow().setBackground(getBackground("TITLE5"));
	    getPageShow().setForeground(getForeground("FORE6"));
	} else {
		setShowPageControlBar(false);
		getPageShow().setVisible(false);
	}
	// An investor whose list is not written to a local file gets no page control, even if the step
	// above showed it.
	if (isInvestorVersion() && !isWriteLocalFile()) {
    	setShowPageControlBar(false);
    	getPageShow().setVisible(false);
    }
	initFields();
	if (newLogin) {
		setPage(1);
		getPageShow().setText(String.valueOf(getPage()));
		newLogin = false;
	}

	// Only the first table is told how many tables there are.
	getBestPricePanelList()[0].setNumberOfTable(getBestPricePanelList().length);
    char userType = MsgManager.getInstance().getCurrentUser().getUserType();
    if (userType == 'T') {
        // A trader's tables are filled only once the trader list reports it is loaded; otherwise
        // getList is called and the tables are left as they are.
        if(getBestPriceList().isLoadedTrader())
    	    sendSymbolList(getBestPriceList().getList(getPage() - 1));
    	else
    		getBestPriceList().getList(getPage() - 1);
	} else {
      	// For Investor_vip, the tables are filled when saving and loading are off or the investor
      	// list is loaded; other run versions are filled right away.
      	if (MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("Investor_vip")) 	{
    		if(!IFisScreenParameter.getSelf().isBestPriceSaveLoad() || getBestPriceList().pLoadedInvestor) {
    		    sendSymbolList(getBestPriceList().getList(getPage() - 1)) ;
    		} else {
    		    getBestPriceList().getList(getPage() - 1);
    		}
    	} else {
    	    sendSymbolList(getBestPriceList().getList(getPage() - 1)) ;
    	}
	}
}
/**
 * is best price screen comment.
 */
private boolean isBestPriceScreen() {
	// True when any non-null active screen has this screen's name, compared without regard to
	// case.
	for (int i = 0; i < getApplet().getActiveScreen().length; i++) {
		if (getApplet().getActiveScreen()[i] != null) {
			if (getApplet().getActiveScreen()[i].getScreenName().equalsIgnoreCase("ABestPriceScreen")) {
				return true;
			}
		}
	}
	return false;

}
/**
 * @return boolean
 */
public boolean isInvestorVersion() {
	return investorVersion;
}
/**
 * @return boolean
 */
public boolean isMoveUpDownLikeEnter() {
	return moveUpDownLikeEnter;
}
/**
 * is Text Symbol visibled
 */
public boolean isSecSymbolTextVisibleList() {
	for (int i = 0 ; i < getTablesCount(); i++) {
		if (getBestPricePanelList()[i].isSecSymbolTextVisibleList()) return true;
	}
	return false;
}
/**
 * @return boolean
 */
public boolean isShowColorSameDOS() {
	return ShowColorSameDOS;
}
/**
 * @return boolean
 */
public boolean isTextTravelDown() {
	return textTravelDown;
}
/**
 * isVaild sec
 */
private boolean isValidSec(String str) {
	// null is rejected. A blank text is accepted, so clearing a slot is saved. Any text is also
	// accepted if it is a known security, sector name, fixed sector or branch name.
	if (str == null) return false;
	if(str.trim().equalsIgnoreCase("")) return true;
	com.fs.fisweb.market.data.Securities sec = SecuritiesTable.getSecBySymbol(str);
	if(sec == null) {
		try {
			com.fs.fisweb.market.data.Sector sect = SectorsTable.getSectorByName(str);
			if(sect != null) {
				return true;
			}
			if(getBestPricePanel().isValidFixSector(str) || getBestPricePanel().isValidBranchName(str)) {
			    return true;
			}
			return false;
		} catch (Exception e) {
		    // A failed sector lookup counts as valid, so the text is still saved.
		    IFisSystem.println(e);
			return true;
		}
	} else {
	    return true;
	}
}
/**
 * @return boolean
 */
public boolean isVaxStyle() {
	return VaxStyle;
}
/**
 * @return boolean
 */
public boolean isWriteLocalFile() {
	return writeLocalFile;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Runs the screen on its own in a frame sized to the screen; closing the window exits the JVM.
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ABestPriceNasdaqScreen screen = new ABestPriceNasdaqScreen();
		frame.add("Center", screen);
		frame.setSize(screen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * manage parameter
 */
private void manageParameter() {
	// Order matters: VaxStyle comes first because setTablesCount builds panels through
	// getBestPricePanel, which picks columns by style. RowsCount then applies to the newly built
	// panels, and ShowColorSameDOS reaches all of them.
	setVaxStyle(Parameter.getParameterBoolean(this.getPropertiesScreen(),"VaxStyle", isVaxStyle()));
	setTablesCount(Parameter.getParameterInt(this.getPropertiesScreen(),"TablesCount", getTablesCount()));
	setRowsCount(Parameter.getParameterInt(this.getPropertiesScreen(),"RowsCount", getRowsCount()));
	// PagesCount is read as text and converted with strToInt, with "1" as the default.
	setPageCount(StringUtils.strToInt(Parameter.getParameterString(this.getPropertiesScreen(),"PagesCount", String.valueOf(1))));
	setTextTravelDown(Parameter.getParameterBoolean(this.getPropertiesScreen(),"TextTravelDown", false));
	setWriteLocalFile(Parameter.getParameterBoolean(this.getPropertiesScreen(),"WriteLocalFile", isWriteLocalFile()));
	setMoveUpDownLikeEnter(Parameter.getParameterBoolean(this.getPropertiesScreen(),"MoveUpDownLikeEnter", isMoveUpDownLikeEnter()));
	setShowColorSameDOS(Parameter.getParameterBoolean(this.getPropertiesScreen(),"ShowColorSameDOS", isShowColorSameDOS()));
}
/**
 * move page
 */
public void movePage() {
	requestSecuritiesFavorite();
	getPageShow().setText(String.valueOf(getPage()));
}
/**
 * get next page
 */
public void nextPage() {
	// Stays on the last page. Otherwise it records the editor slot, clears the tables, advances
	// the page and reloads it.
	if (getPage() < getPageCount()) {

		updateSelectedPosition();

		clear();
		setPage(getPage() + 1);

		// maxPageMove only grows.
		if (getPage() > maxPageMove) {
			maxPageMove= getPage();
		}

		movePage();
	}
}
/**
 * get prev page
 */
public void prevPage() {
	// Stays on page 1; otherwise it does the same steps as nextPage, going back one page.
	if (getPage() > 1) {

		updateSelectedPosition();

		clear();
		setPage(getPage() - 1);

		movePage();
	}
}
public void removeMessages() {
	// Empties the stored symbol list and clears every table.
	symbolList = "";
	clear();
}
/**
 * reOrganize column
 */
public void reOrganizeColumn(boolean isVax) {
	// Only true has an effect, and it changes only the panel held in ivjBestPricePanel, which
	// after setTablesCount is the last table; false leaves the columns as they are.
	if (isVax) {
		String[] columnSettings = {"LastTradeFlag,6,C", "NewsFlag,8,C",
				"StatusFlag,8,C" ,"BidVolume,77,R" ,"BidPrice,55,R" ,"OfferPrice,55,R" ,"OfferVolume,77,R" ,
				" ,14,C"};
		ivjBestPricePanel.setColumnSettings(columnSettings);
	}
}
/**
 * Move the symbol text to the first row of the first table.
 */
public void requestFocus() {
	// Hides the editor in every table, then shows it at table 0 row 0 with slot 0 of the current
	// page, and resets cur_idx and cur_row to match.
	for (int i = 0 ; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].moveTextAuto(-1);
	}

	getBestPricePanelList()[0].moveTextAuto(0);
	getBestPricePanelList()[0].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, 0));
	getBestPricePanelList()[0].getSecSymbolText().setSelectionStart(0);
	// The text is selected from the start so that typing replaces the symbol.
	getBestPricePanelList()[0].getSecSymbolText().setSelectionEnd(10);

	cur_row = 0;
	cur_idx = 0;
}
/**
 * request securities from favourite list
 */
private void requestSecuritiesFavorite() {
	// Refills every table for the current page and then puts the editor back at the remembered
	// slot with that slot's symbol.
	sendSymbolList(getBestPriceList().getList(getPage() - 1));

	// Same slot formula as the key handling: with 9 rows, cur_idx 2 and cur_row 4 give slot 22.
	int ind = cur_idx*getRowsCount()+cur_row;

	getBestPricePanelList()[cur_idx].moveTextAuto(cur_row);
	getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, ind));
	getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
	getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
	getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
}
/**
 * resize
 */
public void resize() {
    // Width is one table's width times the table count; height is one table's height.
    setSize(getBestPricePanel().getSize().width * getTablesCount(),getBestPricePanel().getSize().height);
}
/**
 * send Symbol of the given table to the applet
 * @param ind int
 */
public void sendSymbol(int ind) {
    try {
        // Does nothing unless moveUpDownLikeEnter is set, and passes the table's editor text to
        // the applet only when isValidStock accepts it; errors are printed and swallowed.
        if (isMoveUpDownLikeEnter()) {
            String symbol = getBestPricePanelList()[ind].getSecSymbolText().getText();
            if(SecurityFunction.isValidStock(symbol)) {
                getApplet().setSecSymbol(symbol);
            }
        }
    } catch (Exception e) {
        IFisSystem.println(e);
    }
}
/**
 * Fill all tables with the symbols of the current page.
 */
public void sendSymbolList(String symbols) {
	// Repainting is turned off while every cell is set and turned back on once at the end.
	setRepaintList(false);

	int i = 0, j = 0, maxRows = 0, maxCols = 0;

	maxRows = getBestPricePanelList().length;
	// Uses the first table's row count for all tables, which matches because setRowsCount gives
	// every panel the same count.
	maxCols = getBestPricePanelList()[0].getRowCount();
	clearGrid();
	try {
		for (i = 0; i < maxRows; i++) {
	        // The panel's symbol list is reset before its symbols are set one by one.
	        getBestPricePanelList()[i].setSymbolList(null);
			for (j = 0; j < maxCols; j++) {
				// The cell at table i row j takes slot i*maxCols+j of the current page, e.g. table
				// 1 row 0 with 9 rows reads slot 9.
				getBestPricePanelList()[i].setSymbol(j, getBestPriceList().getAt(getPage() - 1, (i * maxCols) + j));
			}
		}
	} catch (Exception e) {
	    IFisSystem.println(e);
	}

	setRepaintList(true);

}
/**
 * @param newA00 com.fs.fisweb.market.msg.sec_info.A00
 */
public void setA00(com.fs.fisweb.market.msg.sec_info.A00 newA00) {
	a00 = newA00;
}
public void setAccount(String acc) {
}
/**
 * @param newBestPricePanelList com.fs.fisweb.market.screen.component.BestPriceNasdaqPanel[]
 */
private void setBestPricePanelList(BestPriceNasdaqPanel[] newBestPricePanelList) {
	bestPricePanelList = newBestPricePanelList;
}
/**
 * @param newInvestorVersion boolean
 */
public void setInvestorVersion(boolean newInvestorVersion) {
	investorVersion = newInvestorVersion;
}
/**
 * @param newMoveUpDownLikeEnter boolean
 */
public void setMoveUpDownLikeEnter(boolean newMoveUpDownLikeEnter) {
	moveUpDownLikeEnter = newMoveUpDownLikeEnter;
}
public void setOrder(Object ord) {
}
/**
 * set page page count
 * @param newPageCount int
 */
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
/**
 * set page label
 */
private void setPageLabel() {
}
/**
 * set pause
 */
public void setPause() {
	for (int i = 0 ; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].setPause();
	}
}
/**
 * setRepaintList
 */
private void setRepaintList(boolean r) {
	for (int i = 0; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].setRepaint(r);
	}
}
/**
 * set resume
 */
public void setResume() {
	for (int i = 0 ; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].setResume();
	}
}
/**
 * @param newRowsCount int
 */
public void setRowsCount(int newRowsCount) {
	rowsCount = newRowsCount;
	for (int i = 0; i < getBestPricePanelList().length; i++) {
		getBestPricePanelList()[i].setRowCount(rowsCount);
	}
}
public void setSecSymIndex(int newSecSymIndex) {
	SecSymIndex = newSecSymIndex;
}
/**
 * @param newShowColorSameDOS boolean
 */
public void setShowColorSameDOS(boolean newShowColorSameDOS) {
	ShowColorSameDOS = newShowColorSameDOS;

	for (int i = 0 ; i < getTablesCount(); i++) {
		getBestPricePanelList()[i].setShowColorSameDOS(newShowColorSameDOS);
	}
}
public void setSymbol(String s) {
	try {
		if (newLogin && !getApplet().getRunVersion().equalsIgnoreCase("INVESTOR")) {
			setPage(1);
			getPageShow().setText(String.valueOf(getPage()));
			newLogin = false;
		}

		sendSymbolList (getBestPriceList().getList(getPage() - 1));
	} catch (Exception e) {
	    IFisSystem.println(e);
	}
}
/**
 * set Tables Count
 */
private void setTablesCount(int newTablesCount) {
	// Stored first so that the lazily rebuilt panel array gets the new size; the old panels are
	// removed from the screen before new ones are made.
	tablesCount = newTablesCount;

	// Clear existing list
	if (getBestPricePanelList() != null && getBestPricePanelList().length > 0) {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] != null) {
				this.remove(getBestPricePanelList()[i]);
			}
		}
	}

	setBestPricePanelList(null);

	// One gap label goes between each pair of neighbouring tables, so there are tablesCount-1 of
	// them.
	tableGab = new java.awt.Label[tablesCount-1];
	for (int i = 0; i < tablesCount-1; i++) {
		tableGab[i] = new java.awt.Label();
		tableGab[i].setName("gab" +i);
		tableGab[i].setText(null);
		tableGab[i].setBackground(getBackground("TITLE5"));
		tableGab[i].setVisible(true);
	}

	// x is the left edge of the current table, and y is the width of a gap label. With 300-wide
	// tables and zero PANEL_GAP, the tables start at 0, 301 and 602, and the gaps at 300 and 601.
	int x = -1, y = 1;
	for (int i = 0 ; i < tablesCount; i++) {
		// Clearing the field makes getBestPricePanel build a new panel on each pass.
		ivjBestPricePanel = null;
		// The temporary name "BestPricePanel" plus the index is used as the layout key when the
		// panel is added.
		getBestPricePanel().setName(getBestPricePanel().getName() + i);
		add(getBestPricePanel(), getBestPricePanel().getName());

		if (i != tablesCount - 1) {
			tableGab[i].setSize(y, getBestPricePanel().getSize().height);
			add(tableGab[i], tableGab[i].getName());
		}

		if (x == -1) {
			x = getBestPricePanel().getLocation().x;
		} else {
			x+=getBestPricePanel().getSize().width + PANEL_GAP + y;
		}

		if (i != tablesCount - 1) {
			tableGab[i].setLocation(x + getBestPricePanel().getSize().width, getBestPricePanel().getLocation().y);
		}

		getBestPricePanel().setLocation(x, getBestPricePanel().getLocation().y);

		// save table
		getBestPricePanelList()[i] = getBestPricePanel();
		// Each panel gets a reference back to this screen.
		getBestPricePanelList()[i].bestPriceScreen = this;
		// The final name is the plain index, which handleKeyPressed parses to get the table index.
		getBestPricePanel().setName(String.valueOf(i));
	}

	// The page label sits at the right end of the last table, inset by its width plus 2: with
	// three 300-wide tables, x is 902, less 16, giving 886.
	if (tablesCount > 0) x+=getBestPricePanel().getSize().width;
	x-=((getPageShow().getSize().width) + 2);
	getPageShow().setLocation(x, getBestPricePanel().getLocation().y + 2);
	// The screen is widened when it is too narrow to show the page label.
	if (getSize().width < x + getPageShow().getSize().width) {
		setSize(x + getPageShow().getSize().width, getSize().height);
	}
}
/**
 * @param newTextTravelDown boolean
 */
public void setTextTravelDown(boolean newTextTravelDown) {
	textTravelDown = newTextTravelDown;
}
public void setTrader(String t) {
}
/**
 * @param newVaxStyle boolean
 */
public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}
/**
 * @param newWriteLocalFile boolean
 */
public void setWriteLocalFile(boolean newWriteLocalFile) {
	writeLocalFile = newWriteLocalFile;
}
/**
 * Handle best price list messages; other messages go to the base screen.
 */
public void update(java.util.Observable o, Object obj) {
	// check message type
	com.fs.fisweb.order.msg.order_web.rmw r = com.fs.fisweb.order.msg.order_web.rmw.parse(o);
	// Messages that parse as this list type update the shared list; every other message goes to
	// the base screen.
	if (r != null) {

		try {
			// set to BestPriceList
			getBestPriceList().update(r);

			// if active then send symbol
			int currentRow = r.getPageNo()-1;
			// check from 1 because the r.getPageNo() is from 1 to ...
			if (getPage() == (currentRow+1)) {
				// Only a message for the page being shown refills the tables; its page number is
				// 1-based, like getPage().
				sendSymbolList(getBestPriceList().getList(currentRow));

				// The editor text is restored from the same slot so it shows the updated symbol.
				int ind = cur_idx*getRowsCount()+cur_row;
				getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(currentRow, ind));
			}

			// If the active function key's focus request names this screen, the editor gets focus
			// with its text selected.
			KeyDescription keydesc = getApplet().getMappingFuncKey().getKeyDescription(getApplet().getActiveFuncKey().toString());
			if (keydesc != null) {
				if (keydesc.getFocusRequest() != null && keydesc.getFocusRequest().equalsIgnoreCase(getName())) {
					getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
					getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
					getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
				}
			}
	    } catch (Exception e) {
	        IFisSystem.println("catch exception in update : ABestPriceScreen");
	        IFisSystem.println(e);
	    }
	} else {
	    super.update(o, obj);
	}
}
/**
 * update position
 */
private void updateSelectedPosition() {
	// Takes the first table whose active row is zero or more as the editor's position; when none
	// has one, cur_idx and cur_row keep their old values.
	for (int i = 0 ; i < getTablesCount(); i++) {
		int row = getBestPricePanelList()[i].getActiveRow();
		if (row >= 0) {
			cur_idx = i;
			cur_row = row;
			break;
		}
	}
}
}
