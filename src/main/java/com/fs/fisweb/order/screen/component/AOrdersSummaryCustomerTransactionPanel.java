/*
 * Shows one account's confirmation summary by stock as a paged grid. Changing the account or page
 * clears the grid and, via setPage, sends an AVh request for that page sized to the visible row
 * count. update(Observable) then parses the RVh reply into the page count, row count and summary
 * array, and writes each row into fixed grid columns with a side code chosen per row.
 * initScreenVariable must run before replies arrive, since it creates the DPCompare that update
 * writes every cell through and applies the RowsCount and WindowStyle screen parameters.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.order.data.ConfirmationSummaryByStock;
import com.fs.fisweb.order.msg.order_web.AVh;
import com.fs.fisweb.order.msg.order_web.RVh;
import com.fs.fisweb.order.screen.BOrdersSummaryCustomerTransactionScreen;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AOrdersSummaryCustomerTransactionPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
	
	/**
	 * Built on first use by getOrderSummaryCustTransactionGrid; the other members reach the grid
	 * only through that getter.
	 */
	private ScsGrid orderSummaryCustTransactionGrid = null;
	/**
	 * Created in initScreenVariable; update sets each cell's text and side code through it before
	 * writing the cell into the grid.
	 */
	private DPCompare compare;
	private int WinStyle;

	/**
	 * The first field of each entry is the word update compares with cd.getType(), and the last
	 * matches a grid column key set in getOrderSummaryCustTransactionGrid.
	 */
	private String[] columnSettings = new String[]{"Side,27,L,BS","Stock,150,L,STOCK","Volume,120,R,VOLUME",
			"Price,120,R,PRICE","Amount,120,R,AMOUNT","Commission,130,R,COMM+VAT","Net,120,R,NET"};
	
	private String[] columnSettingAll;
	private String[] columnSettingDefault;	
	
	/**
	 * One-based; setPage sends a request only for values above zero.
	 */
	public int page = 1;
	/**
	 * Kept within 1..30 by setNumberOfRow and sent as the AVh items-per-page value, so one reply
	 * fills exactly the visible rows.
	 */
	public int NumberOfRow = 8;
	/**
	 * Taken from the reply's getNpage; nextPage stops once page reaches it.
	 */
	public int PageCount = 0;
	/**
	 * Count and CountData both receive rvh.getCount() in update.
	 */
	public int Count = 0;
	public ConfirmationSummaryByStock[] ConfirmSummary;	
	public int CountData = 0;

	public AOrdersSummaryCustomerTransactionPanel() {
		super();
		initialize();
	}
	
	/**
	 * Both checks accept every row and message unconditionally.
	 */
	@Override
	protected boolean checkCancelMessage(int row, MessageBase msg) {
		return true;
	}
	
	@Override
	protected boolean checkRequestMessage(int row, MessageBase msg) {
		return true;
	}
	
	/**
	 * Repaint is off while every cell's colours and value are reset, so the grid redraws once at
	 * the end rather than per cell.
	 */
	public void clear() {
		setRepaint(false);
		for (int i = 0; i < getOrderSummaryCustTransactionGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getOrderSummaryCustTransactionGrid().getNumberOfColumns(); j++) {
				getOrderSummaryCustTransactionGrid().setCellBackColor(i, j, null);
				getOrderSummaryCustTransactionGrid().setCellForeColor(i, j, null);
				getOrderSummaryCustTransactionGrid().setGridCell(i, j, null);
			}
		}
		setRepaint(true);
}
	/**
	 * Returns null when no account is set; a page below 1 is raised to 1, e.g. 0 becomes 1. The
	 * trader ID comes from the current user of the screen's message manager.
	 */
	private AVh generateAVh(int newPage) {
		if (StringUtils.blank(getAccID())) {
			return null;
		}
		if (newPage <= 0) {
			newPage = 1;
		}
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		AVh avh = new AVh(getScreen());
		avh.setAccID(getAccID());
		avh.setTraderID(user.getUserID());
		avh.setPage(newPage);
		avh.setItemPerPage(getNumberOfRow());
		avh.setRequest();
		return avh;
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public ConfirmationSummaryByStock[] getConfimeSummary() {
		return ConfirmSummary;
	}

	public int getCount() {
		return Count;
	}

	public int getCountData() {
		return CountData;
	}
	
	/**
	 * Returns the current columnSettings, the same array as getColumnSettings, not
	 * columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting() {	
		return columnSettings;
	}
	
	public ScsGrid getGridToSetting() {
		return getOrderSummaryCustTransactionGrid();
	}	
	

	public int getNumberOfRow() {
		return NumberOfRow;
	}
	
	/**
	 * Seven columns are created in a fixed order, BS through NET at positions 0 to 6; update
	 * writes to these positions directly. The grid is disabled and has cell selection off, so it
	 * only displays.
	 */
	private ScsGrid getOrderSummaryCustTransactionGrid() {
		if (orderSummaryCustTransactionGrid == null) {
			try {
				orderSummaryCustTransactionGrid = new ScsGrid();
				orderSummaryCustTransactionGrid.setName("OrderSummaryCustTransactionGrid");
				String[] ivjLocal0 = new String[7];
				ivjLocal0[0] = "BS|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH";
				ivjLocal0[1] = "STOCK|CENTER|CENTER|140|false|true|false|VARIABLEWIDTH";
				ivjLocal0[2] = "VOLUME|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
				ivjLocal0[3] = "PRICE|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
				ivjLocal0[4] = "AMOUNT|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
				ivjLocal0[5] = "COMM+VAT|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
				ivjLocal0[6] = "NET|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH";
				orderSummaryCustTransactionGrid.setColumnSettings(ivjLocal0);
				orderSummaryCustTransactionGrid.setRowSelectBorder(false);
				orderSummaryCustTransactionGrid.setHeaderFont(new Font("dialog", Font.BOLD, 12));
				orderSummaryCustTransactionGrid.setKeyMove(false);
				orderSummaryCustTransactionGrid.setCellSelection(false);
				orderSummaryCustTransactionGrid.setLocation(0, 0);
				orderSummaryCustTransactionGrid.setEnabled(false);
			} catch (Throwable ivjExc) {
				getOrderSummaryCustTransactionGrid().setEnabled(true);
				handleException(ivjExc);
			}
		}
		return orderSummaryCustTransactionGrid;
	}
	
	public int getPage() {
		return page;
	}
	
	public int getPageCount() {
		return PageCount;
	}
	
	private int getWinStyle() {
		return WinStyle;
	}
	
	private void handleException(Throwable ivjExc) {
	}
	
	/**
	 * Called from the constructor; the grid is added under its own name, and the 800 by 200 size
	 * holds until resize adopts the grid's size.
	 */
	private void initialize() {
		try {
			setName("AOrdersSummaryCustomerTransactionPanel");
			setSize(800, 200);
			add(getOrderSummaryCustTransactionGrid(), getOrderSummaryCustTransactionGrid().getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Header colours come from the TITLE1 scheme and the body from BASE1; a header effect is
	 * applied only for a positive WindowStyle.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		getOrderSummaryCustTransactionGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderSummaryCustTransactionGrid().setHeaderColor(getForeground("TITLE1"));
		getOrderSummaryCustTransactionGrid().setBackground(getBackground("BASE1"));
		
		getOrderSummaryCustTransactionGrid().addMouseListener(this);

		manageParameters();
		if (getWinStyle() > 0) {
			getOrderSummaryCustTransactionGrid().setHeaderEffect(getWinStyle());
			getOrderSummaryCustTransactionGrid().refresh();
		}

	    // columnSettingDefault shares the live array, while columnSettingAll is a separate array
	    // with the same entries, so later replacement of columnSettings leaves it unchanged.
	    columnSettingDefault = getColumnSettings();	  
	    columnSettingAll = new String[getColumnSettings().length];
	    for(int i = 0; i<columnSettingAll.length;i++){
	    		columnSettingAll[i]	= getColumnSettings()[i];
	    }
	}
	
	/**
	 * Standalone display of the panel in a frame; the frame is enlarged by its insets after show,
	 * once they are known, so the panel keeps its full size inside the borders.
	 */
	public static void main(String[] args) {
		try {
			Frame ivjFrame;
			ivjFrame = new Frame();
			AOrdersSummaryCustomerTransactionPanel aParentPanel = new AOrdersSummaryCustomerTransactionPanel();
			ivjFrame.add("Center", aParentPanel);
			ivjFrame.setSize(aParentPanel.getSize());
			ivjFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			ivjFrame.show();
			Insets insets = ivjFrame.getInsets();
			ivjFrame.setSize(ivjFrame.getWidth() + insets.left + insets.right,
					ivjFrame.getHeight() + insets.top + insets.bottom);
			ivjFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Current values serve as fallbacks, so missing keys keep 8 rows and style 0; setting the row
	 * count also resizes and clears the grid.
	 */
	public void manageParameters()	{
	   setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount",getNumberOfRow()));
	   setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
	}

	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
	}
	
	/**
	 * The grid is cleared only when a next page exists, so on the last page it keeps its rows and no
	 * request is sent.
	 */
	public void nextPage() {
		if (getPage() < getPageCount()) {
			clear();
			setPage(getPage() + 1);
			// A selection left on the old page is reset to the first row of the new one.
			if(getOrderSummaryCustTransactionGrid().getSelectedRows().length > 0) {
				getOrderSummaryCustTransactionGrid().deselectAllRows();
				getOrderSummaryCustTransactionGrid().setSelectedRow(0, true);
			}			
		}
	}

	public void onLogin() {
	}
		
	public void onLogout() {
	}
	
	/**
	 * Stops at page 1; otherwise clears the grid and setPage requests the previous page.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			clear();
			setPage(getPage() - 1);
			if(getOrderSummaryCustTransactionGrid().getSelectedRows().length > 0) {
				getOrderSummaryCustTransactionGrid().deselectAllRows();
				getOrderSummaryCustTransactionGrid().setSelectedRow(0, true);
			}
		}
	}
	

	
	/**
	 * Selects the first row rather than moving keyboard focus.
	 */
	public void requestFocus() {
		getOrderSummaryCustTransactionGrid().setSelectedRow(0, true);
	}
	
	/**
	 * Replaces the message in slot 0, the slot setPage uses, with null.
	 */
	public void resetMessage() {
		changeMessage(0, null);
	}

	
	/**
	 * The panel takes the grid's size, which changes after setNumberOfRows.
	 */
	public void resize() {
		getOrderSummaryCustTransactionGrid().setLocation(0, 0);
		setSize(getOrderSummaryCustTransactionGrid().getSize().width, getOrderSummaryCustTransactionGrid().getSize().height);
	}
	
	/**
	 * The same account in any letter case is ignored, so no clear or new request is made;
	 * otherwise the grid is cleared and page 1 is requested.
	 */
	public void setAccID(String newAccID) {
		if (accID != null && accID.equalsIgnoreCase(newAccID))
			return;
		accID = newAccID;
		clear();
		setPage(1);
	}
	
	/**
	 * Both fields end up referring to the same array.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * The column list is rebuilt and its parameters reapplied so it reflects the new settings.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	
	public void setConfimeSummary(ConfirmationSummaryByStock[] newConfirmSummary) {
		ConfirmSummary = newConfirmSummary;
	}

	public void setCount(int newCount) {
		Count = newCount;
	}
	
	public void setCountData(int newCountData) {
		CountData = newCountData;
	}
	
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}	
	
	/**
	 * Out-of-range values are clamped: 0 becomes 1, 45 becomes 30, 12 stays 12. The grid is then
	 * resized to that many rows and cleared.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (newNumberOfRow <= 0) {
			NumberOfRow = 1;
		} else {
			NumberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;//checksize
		}
		getOrderSummaryCustTransactionGrid().setNumberOfRows(NumberOfRow);
		 resize();
		clear();
	}
	
	/**
	 * The page is stored even when zero or negative, but the label update and request happen only
	 * for a positive page with a non-blank account. The cast requires the owning screen to be a
	 * BOrdersSummaryCustomerTransactionScreen.
	 */
	public void setPage(int newPage) {
		page = newPage;
		if (page > 0 && !StringUtils.blank(getAccID())) {
			((BOrdersSummaryCustomerTransactionScreen) getScreen()).setPageLabel();
			changeMessage(0, generateAVh(page));
		}
	}

	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}

	public void setRepaint(boolean repaint) {
		getOrderSummaryCustTransactionGrid().setRepaint(repaint);
	}
	public void setSelectedRow(int i, boolean b) {
		
	}
	
	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}

	/**
	 * A reply that does not parse as RVh changes nothing except re-enabling repaint. Rows are read
	 * from index 0 up to rvh.getCount(); any exception while filling is logged and stops the loop,
	 * leaving the cells written so far.
	 */
	public void update(Observable msg) {
		ColumnData cd = null;
		RVh rvh = RVh.parse(msg);
		if (rvh != null) {
			CountData = rvh.getCount(); 
			setCount(rvh.getCount());
			
			setPageCount(rvh.getNpage());
			ConfirmSummary = rvh.getConfirmSummarybyStock();
			if(ConfirmSummary != null) {
			setRepaint(false);
	 		try {	 			
				for (int i = 0; i < rvh.getCount(); i++) {
					for (int j = 0; j < getColumnList().size(); j++) {
						cd = getColumnList().getColumnData(j);
						if(cd != null) {
							// Picks the side code for compareD: the TOT.NET row uses 'S' when net
							// is zero or more and 'B' otherwise, side 'E' uses 'S', and other rows
							// use their own side.
							if(Compare.equals(ConfirmSummary[i].getStockSym(), "TOT.NET")) {
								double net = ConfirmSummary[i].getNet();
								if(net >= 0) {
									compare.compareD('S');
								} else {
									compare.compareD('B');
								}
							}else if (ConfirmSummary[i].getSide() == 'E') {
								compare.compareD('S');
							} else {
								compare.compareD(ConfirmSummary[i].getSide());
							}
							
							// Each column type writes to its fixed grid position whatever j is, so
							// the column list only decides which fields are written.
							if (cd.getType().equalsIgnoreCase("Stock")) {
								// A zero amount leaves the stock cell empty.
								if(ConfirmSummary[i].getAmount() != 0) {
									compare.setText(ConfirmSummary[i].getStockSym());
								}else {
									compare.setText("");
								}
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 1);
							} else if (cd.getType().equalsIgnoreCase("Side")) {
								// The TOT.NET, TOTAL S and TOTAL B rows show '*' as their side,
								// and side 'E' shows a blank.
								if(!Compare.equals(ConfirmSummary[i].getStockSym(), "TOT.NET") && !Compare.equals(ConfirmSummary[i].getStockSym(), "TOTAL S") && !Compare.equals(ConfirmSummary[i].getStockSym(), "TOTAL B") ) {
									if (ConfirmSummary[i].getSide() == 'E') {
										compare.setText(' ');
									}else {
										compare.setText(ConfirmSummary[i].getSide());
									}
								} else {
									compare.setText('*');
								}
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 0);
							} else if (cd.getType().equalsIgnoreCase("Price")) {								
								compare.setText(ConfirmSummary[i].getAvgPrice());
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 3);
							} else if (cd.getType().equalsIgnoreCase("Volume")) {
								compare.setText(KnFormat.getDtoS2(ConfirmSummary[i].getVolume(),8));
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 2);
							} else if (cd.getType().equalsIgnoreCase("Amount")) {
								// TOT.NET shows the absolute amount; its sign is conveyed by the
								// side code chosen from net above.
								if(Compare.equals(ConfirmSummary[i].getStockSym(), "TOT.NET")) {
									compare.setText(KnFormat.getDtoS_Value((Math.abs(ConfirmSummary[i].getAmount())),12));
								} else {
									compare.setText(KnFormat.getDtoS_Value(ConfirmSummary[i].getAmount(),12));
								}
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 4);
							} else if (cd.getType().equalsIgnoreCase("Commission")) {
								// Shows commission plus VAT in one cell, e.g. 100 and 7 give 107.
								compare.setText(KnFormat.getDtoS_Value(ConfirmSummary[i].getCommission() + ConfirmSummary[i].getVat(),12));
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 5);
							} else if (cd.getType().equalsIgnoreCase("Net")) {
								// As with amount, a TOT.NET net of -1500 is shown as 1500 with
								// side code 'B'.
								if(Compare.equals(ConfirmSummary[i].getStockSym(), "TOT.NET")) {
									compare.setText(KnFormat.getDtoS_Value(Math.abs(ConfirmSummary[i].getNet()),12));
								} else {
									compare.setText(KnFormat.getDtoS_Value(ConfirmSummary[i].getNet(),12));
								}
								compare.displayField(getOrderSummaryCustTransactionGrid(), i, 6);
							}
						}
					}
				}
			} catch (Exception e) {
				IFisSystem.println("AOrdersSummaryCustomerTransactionPanel Exception : update");
				IFisSystem.println(e);
			}
			}
		}
		// Runs for every reply, so repaint is restored even when parsing fails or the summary
		// array is null.
		setRepaint(true);
	}

	/**
	 * Both update hooks for timed updates leave the grid untouched.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
		// Not use this method
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Not use this method
	}

}
