/*
 * Shows a paged grid of the securities most traded through the broker. initScreenVariable reads
 * the RowsCount and WindowStyle screen parameters, applies theme colours and sends the first ATw
 * page request through changeMessage slot 0. Each later setPageNumber sends a new request. update
 * parses the RTw reply, records the reply's page and next page, and fills each row column by
 * column from the column list, blanking rows the reply did not fill. nextPage and prevPage move
 * only within the pages the replies allow, and grid rewrites run with repaint switched off.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.MostActiveInBroker;
import com.fs.fisweb.order.msg.order_web.ATw;
import com.fs.fisweb.order.msg.order_web.RTw;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.torrenix.awt.ScsGrid;

public class MostActiveInBrokerPanel extends BaseOrderPanel implements ColumnSelectable {
	private int pageCount;
	/**
	 * Rows per page: 11 unless the RowsCount parameter overrides it; it sets both the grid height
	 * in rows and the lines per page requested in ATw.
	 */
	private int numberOfRow = 11;
	private int pageNumber = 1;
	private DPCompare compare;
	/**
	 * Each entry starts with a column type name that update matches case-insensitively; "Blank"
	 * has no branch there, and column 0 is never written because update starts at j = 1.
	 */
	private String[] columnSettings = {"Blank,3,L","Symbol,100,L","Quality,100,R","HighPrice,80,R","LowPrice,80,R","Average,80,R","BuyAmount,100,R","SellAmount,100,R","TotalAmount,100,R","PercentTotalAmount,50,R"};
	private ScsGrid mostActiveGrid = null;
	private int winStyle;
	private long traderId;
	/**
	 * Next page number reported by the last RTw reply; nextPage() advances only when this equals
	 * the current page plus one.
	 */
	private int nextPage;	
	private String[] columnSettingAll;	
	private String[] columnSettingDefault;

public MostActiveInBrokerPanel() {
	super();
	initialize();
}
protected boolean checkCancelMessage(int i, com.fs.fisweb.base.MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int i, com.fs.fisweb.base.MessageBase msg) {
	return true;
}
/**
 * Blanks every cell with repaint off so the grid redraws once; an exception is only logged, and
 * repaint is still turned back on.
 */
public void clear() {
	setRepaint(false);
	try {
		for(int i=0;i<getmostActiveGrid().getNumberOfRows();i++) {
			for(int j=0;j<getmostActiveGrid().getNumberOfColumns();j++) {
				getmostActiveGrid().setGridCell(i,j,null);
			}//for j
		}//for i
	}catch(Exception e) {IFisSystem.println("Catch Exception in MostActiveInBrokerPanel : clear");}
	setRepaint(true);	
}
/**
 * Blanks rows from the given index, inclusive, to the last grid row.
 */
public void clearGrid(int from) {
	for(int i=from;i<getmostActiveGrid().getNumberOfRows();i++) {
		for(int j=0;j<getmostActiveGrid().getNumberOfColumns();j++) {
			getmostActiveGrid().setGridCell(i,j,null);
		}//for j
	}//for i
}
/**
 * Builds the page request for the current page, e.g. page 2 with 11 lines per page for the
 * logged-in user; returns null for page 0 or below, so changeMessage then receives null.
 */
public ATw generateATw() {
	if(getPageNumber() > 0) {
		ATw atw = new ATw(getOrderScreen());
		atw.setLinePerPage(getNumberOfRow());
		atw.setPage(getPageNumber());	
		atw.setUserID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		atw.setRequest();
		return atw;
	}
	return null;
	
}
private static void getBuilderData() {
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
public String[] getDefaultColumnSetting() {
	return columnSettings;
}
public com.torrenix.awt.ScsGrid getGridToSetting() {// Interface Method	
	return null;
}
/**
 * Creates the grid once on first use; every later call returns the same instance, so all methods
 * share one grid. Mouse input and enabling are off, so the grid only displays data. A failure goes
 * to handleException, which does nothing.
 */
private com.torrenix.awt.ScsGrid getmostActiveGrid() {
	if (mostActiveGrid == null) {
		try {
			mostActiveGrid = new com.torrenix.awt.ScsGrid();
			mostActiveGrid.setName("mostActiveGrid");
			String[] gridColumnSettings = {"|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH", "STOCK|LEFT|LEFT|87|false|true|false|VARIABLEWIDTH", "QUATITY|RIGHT|RIGHT|85|false|true|false|VARIABLEWIDTH", "HIGH|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "LOW|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "AVERAGE|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "BUYAMONT|RIGHT|RIGHTR|100|false|true|false|VARIABLEWIDTH", "SELLAMONT|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH", "TOTALAMONT|RIGHT|RIGHT|100|false|true|false|VARIABLEWIDTH", "%TAMT|RIGHT|RIGHT|66|false|true|false|VARIABLEWIDTH"};
			mostActiveGrid.setColumnSettings(gridColumnSettings);
			mostActiveGrid.setCustomizeGrid(false);

			mostActiveGrid.setColumnAllowResize(true);
			mostActiveGrid.setHeaderColor(java.awt.Color.blue);
			mostActiveGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));

			mostActiveGrid.setBounds(0, 0, 792, 317);
			mostActiveGrid.setHeaderBackground(java.awt.Color.cyan);
			mostActiveGrid.setEnabled(false);
			mostActiveGrid.setDisableMouse(true);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return mostActiveGrid;
}
public int getNextPage() {
	return nextPage;
}
public int getNumberOfRow() {
	return numberOfRow;
}
public int getPageCount() {
	return pageCount;
}
public int getPageNumber() {
	return pageNumber;
}
public long getTraderId() {
	return traderId;
}
public int getWinStyle() {
	return winStyle;
}
private void handleException(java.lang.Throwable exception) {
}
/**
 * The panel registers itself as the grid's column selector only after the grid has been added.
 */
private void initialize() {
	try {
		setName("MostActiveStocksPanel");		
		setSize(800, 230);
		add(getmostActiveGrid(), getmostActiveGrid().getName());
		
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	getmostActiveGrid().setColumnSelectTable(this);
}
/**
 * compare must exist before update formats cells, and manageParameters runs before generateATw so
 * the first request already uses the configured row count. The header effect is applied only for a
 * WindowStyle above 0.
 */
protected void initScreenVariable() {
	compare = new DPCompare(getSchema());
	manageParameters();
	getmostActiveGrid().setGridTextColor(getBackground("BACK12"));
	getmostActiveGrid().setBackground(getBackground("FORE1"));
	getmostActiveGrid().setHeaderBackground(getBackground("BACK4"));
	getmostActiveGrid().setHeaderColor(getBackground("BACK2"));
	getmostActiveGrid().requestFocus();
	if (getWinStyle() > 0) {
		getmostActiveGrid().setHeaderEffect(getWinStyle());
		getmostActiveGrid().refresh();
	}
	changeMessage(0, generateATw());
	columnSettingDefault = getDefaultColumnSetting();
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		MostActiveInBrokerPanel aMostActiveInBrokerPanel;
		aMostActiveInBrokerPanel = new MostActiveInBrokerPanel();
		frame.add("Center", aMostActiveInBrokerPanel);
		frame.setSize(aMostActiveInBrokerPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * The current values act as defaults when a property is absent; setNumberOfRow also resizes the
 * grid and the panel.
 */
private void manageParameters() {
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
/**
 * Example: on page 3 with a reply reporting next page 4, this moves to page 4 and requests it; if
 * the reply reported 3, nothing happens.
 */
public void nextPage() {
	if (getPageNumber() + 1 == getNextPage()) {
		setPageNumber(getPageNumber() + 1);
	}
}
public void onLogin() {
}
public void onLogout() {
}
/**
 * Page 1 is the floor; from page 2 this requests page 1.
 */
public void prevPage() {
	if (getPageNumber() - 1 > 0) {
		setPageNumber(getPageNumber() - 1);
	}
}
public void resetMessage() {
	changeMessage(0, null);
}
public void resize() {
	setSize(getmostActiveGrid().getSize().width, getmostActiveGrid().getSize().height);
}
public void setAccID(String newAccID) {
}
/**
 * Replaces both the saved default and the active settings, unlike setDefaultColumnSetting, which
 * changes only the active settings and refreshes the column list.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
	this.columnSettings = newColumnSetting;
	this.getColumnList().refreshColumnDataList();
	this.getColumnList().setColumnParameter();
}
public void setNextPage(int newNextPage) {
	nextPage = newNextPage;
}
/**
 * Changes the grid height and panel size only; no new page request is sent.
 */
public void setNumberOfRow(int newNumberOfRow) {
	numberOfRow = newNumberOfRow;
	getmostActiveGrid().setNumberOfRows(numberOfRow);
	getmostActiveGrid().refresh();
	resize();
}
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
/**
 * Each call sends a request for the new page at once; update writes the field directly so that a
 * reply does not trigger another request.
 */
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
	changeMessage(0, generateATw());
}
public void setRepaint(boolean r) {
	getmostActiveGrid().setRepaint(r);
}
public void setTraderId(long newTraderId) {
	traderId = newTraderId;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

/**
 * Reads each reply row's figures into the cell of every listed column type, using the security
 * from SecuritiesTable for close price, decimals, type and par value.
 */
public void update(java.util.Observable msg) {
	java.awt.Color foreColor = getBackground("BACK12");
	java.awt.Color backColor = getBackground("FORE1");
	setRepaint(false);
	try {
		RTw rtw = RTw.parse(msg);
		if (rtw != null) {
			Securities sec;
			ColumnData cd = null;
			MostActiveInBroker most[] = rtw.getMostActiveInBroker();
			setNextPage(rtw.getNext_Page());
			// Written directly rather than through setPageNumber, so handling a reply never sends
			// a request.
			pageNumber = rtw.getPage();
			// On the last page, a count of -1 or below leaves the grid as it was.
			if ((getPageNumber() == getNextPage()) && rtw.getCount() <= -1) {
				setRepaint(true);
				return;
			}
			// A count of exactly -1 on other pages is logged as not authorised, and the grid is
			// left unchanged.
			if(rtw.getCount() == -1){
				IFisSystem.println("No Authorize");
				setRepaint(true);
				return;
			}
			else{				
				// Row i of the grid shows element i of the reply array.
				for (int i = 0; i < rtw.getCount(); i++) {
					for (int j = 1; j < getColumnList().size(); j++) {
						// A symbol missing from SecuritiesTable stops the column loop for that
						// row, so its cells are blanked and no data is written.
						if((sec=SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(most[i].getSecSymbol()))) == null){
							for (int k = 0; k < getmostActiveGrid().getNumberOfColumns(); k++)
								getmostActiveGrid().setGridCell(i, k, null);
							break;							
						}
						if((cd = getColumnList().getColumnData(j))!=null){								
							if (cd.getType().equalsIgnoreCase("Symbol")) {
								compare.setText(most[i].getSecSymbol());
								compare.displayField(getmostActiveGrid(), i, j, foreColor, backColor);
							} else if (cd.getType().equalsIgnoreCase("Quality")) {
								compare.setText(KnFormat.getLong(most[i].getTotalVolume(), true));
								compare.displayField(getmostActiveGrid(), i, j, foreColor, backColor);

							} else if (cd.getType().equalsIgnoreCase("HighPrice")) {
								// The high price is compared with the security's close price, then
								// drawn through the displayField overload that takes no colour
								// arguments, as are the low and average.
								compare.compareU(most[i].getHigh(), sec.getClosePrice());
								compare.setText(KnFormat.getDouble(most[i].getHigh(), sec.getDecInPrice(), true));
								compare.displayField(getmostActiveGrid(), i, j);

							} else if (cd.getType().equalsIgnoreCase("LowPrice")) {
								compare.compareU(most[i].getLow(), sec.getClosePrice());
								compare.setText(KnFormat.getDouble(most[i].getLow(), sec.getDecInPrice(), true));
								compare.displayField(getmostActiveGrid(), i, j);

							} else if (cd.getType().equalsIgnoreCase("Average")) {
								// Example: buy 600,000 plus sell 400,000 over volume 10,000 gives
								// 100; for type 'O' with par value 10 it becomes 10. A zero volume
								// leaves the average at 0.
								double avg = 0.0;
								double totalAmt = most[i].getTotalBuyValue() + most[i].getTotalSellValue();
								if (most[i].getTotalVolume() != 0)
									avg = (totalAmt / most[i].getTotalVolume());

								if ((sec.getSecType() == 'O')
									&& (sec.getParValue() != 0))
									avg = avg / sec.getParValue();
								compare.compareU(avg, sec.getClosePrice());
								compare.setText(KnFormat.getDouble(avg, sec.getAvgDecInPrice(), true));
								compare.displayField(getmostActiveGrid(), i, j);

							} else if (cd.getType().equalsIgnoreCase("BuyAmount")) {
								// Amount columns are formatted with no decimal places.
								compare.setText(KnFormat.getDouble(most[i].getTotalBuyValue(), 0, true));		
								compare.displayField(getmostActiveGrid(), i, j, foreColor, backColor);

							} else if (cd.getType().equalsIgnoreCase("SellAmount")) {
								compare.setText(KnFormat.getDouble(most[i].getTotalSellValue(), 0, true));	
								compare.displayField(getmostActiveGrid(), i, j, foreColor, backColor);

							} else if (cd.getType().equalsIgnoreCase("TotalAmount")) {
								double totalAmt = most[i].getTotalBuyValue() + most[i].getTotalSellValue();
								compare.setText(KnFormat.getDouble(totalAmt, 0, true));	
								compare.displayField(getmostActiveGrid(), i, j, foreColor, backColor);

							} else if (cd.getType().equalsIgnoreCase("PercentTotalAmount")) {
								double totalAmt = most[i].getTotalBuyValue() + most[i].getTotalSellValue();
								// Example: a row total of 1,000,000 against a reply total of
								// 4,000,000 gives 25.
								double p_totalAmt = totalAmt/rtw.getTotalValue()*100;
								compare.setText(KnFormat.getDouble(p_totalAmt, 0, true));
								compare.displayField(getmostActiveGrid(), i, j, foreColor, backColor);
							}//else if
							
							
						}//if
						
					}//for j
				}//for i
				// Example: a count of 7 in an 11-row grid blanks rows 7 to 10, so rows left over
				// from a longer previous page are cleared.
				if (rtw.getCount() < getmostActiveGrid().getNumberOfRows())
					clearGrid(rtw.getCount());
			}
		}
	} catch (Exception e) {IFisSystem.println("Catch Exception in MostActiveInBrokerPanel : update"); IFisSystem.println(e);}
	setRepaint(true);
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
