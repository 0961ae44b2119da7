/*
 * Shows one page of broker trade totals per department group in a grid, with a one-row summary
 * grid above it and footer and error labels below. generateATe builds the page request from the
 * current page, row count and flags. update parses each reply, fills the rows through the active
 * column list and writes the broker and market summary row. When ShowComm is set, update hands the
 * rows to setGridValue, which adds commission columns. initScreenVariable must run before any
 * reply arrives, because both fill paths use the compare helper it creates.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.market.data.MarketIndicator;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.order.data.BrokerTradeSummaryByGroup;
import com.fs.fisweb.order.data.ErrorCodeTable;
import com.fs.fisweb.order.msg.order_web.ATe;
import com.fs.fisweb.order.msg.order_web.RTe;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.MathUtils;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ABrokerSummaryByGroupPanel extends BaseOrderPanel implements ColumnSelectable {
	
	/**
	 * Built lazily by getBrokerSumGrid; every other method reaches it through that getter, so none
	 * of them sees null.
	 */
	private ScsGrid brokerSumGrid = null;
	/**
	 * One-based page number sent in each request; setPage keeps it at 1 or more, and nextPage
	 * keeps it within pageCount.
	 */
	private int page = 1;
	/**
	 * Taken from the last page number of each successful reply; nextPage never moves past it.
	 */
	private int pageCount = 1;
	/**
	 * Rows per page, sent as the request's item count. setNumberOfRow keeps it between 1 and 30.
	 */
	private int numberOfRow = 5;
	private String traderID;
	/**
	 * Created in initScreenVariable from the screen schema; it sets the colour for, formats and
	 * writes every grid cell in both fill paths.
	 */
	private DPCompare compare;
	/**
	 * Number of records in the last good reply. Up-arrow wrapping uses it, so the cursor only
	 * lands on filled rows.
	 */
	private int count = 0;
	/**
	 * Entries are comma-separated with a name, a width, a letter and an optional title. The
	 * leading name is the same string the fill loops match against the column type.
	 */
	private String[] columnSettings = new String[]{			
			"No,35,L,NO.",
			"HeadNo,70,L,HEAD ID",
			"Name,300,L,DEPARTMENT",
			"BuyValue,100,R,BUY-VALUE",
			"SellValue,100,R,SELL-VALUE",
			"TotalValue,100,R,TOTAL-VALUE",
			"PercentBroker,90,R",
	};
	private String[] stdx_columnSettings = new String[]{
		"Name,400,L,DEPARTMENT",
		"BuyValue,100,R,BUY-VALUE",
		"SellValue,100,R,SELL-VALUE",
		"TotalValue,100,R,TOTAL-VALUE",
		"PercentBroker,90,R",
	};
	/**
	 * Eight cells for the summary grid in stdx style, matching the eight cells the fill code
	 * writes when fisstdxStyle is set.
	 */
	private String[] stdx_headerSetting = new String[]{
		"BUY_H|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
		"BUY|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
		"SELL_H|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
		"SELL|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
		"TOTAL_H|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
		"TOTAL|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
		"%MKT_H|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
		"%MKT|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH"};
	private Label footerLabel = null;
	private ScsGrid headerGrid = null;
	/**
	 * Copied onto the footer label in initScreenVariable, replacing the key-help text that
	 * getFooterLabel sets.
	 */
	private String footerText = "";
	/**
	 * Last parsed reply. getSelectedTrader reads it, so it still holds the previous reply while a
	 * new one is being checked.
	 */
	private RTe rte;
	private boolean fisstdxStyle = false;
	
	/**
	 * Message slot id used by requestMessage, resetMessage and setPage when they call
	 * changeMessage.
	 */
	private static final int msg_ASG = 0;
	private static final int msg_AS3 = 1;
	/**
	 * Only values above zero are applied as a header effect in initScreenVariable, so the default
	 * of -1 leaves the grid header as built.
	 */
	private int winStyle = -1;
	/**
	 * Picks the request flag in generateATe: true sends 0, false sends 1.
	 */
	private boolean buySellData = true;
	private Label errorMsgLabel = null;
	/**
	 * Set only through setFisVersion; handleKeyPressed ignores all keys while it is false, and
	 * setPage recolours the selection only while it is false.
	 */
	private boolean isFisbrk ;
	/**
	 * The full list of selectable columns, one more than the defaults: it adds Rank, which only
	 * the non-commission fill path in update writes.
	 */
	private String[] columnSettingAll = new String[]{
			"No,35,L,NO.",
			"HeadNo,70,L,HEAD ID",
			"Name,300,L,DEPARTMENT",
			"BuyValue,100,R,BUY-VALUE",
			"SellValue,100,R,SELL-VALUE",
			"TotalValue,100,R,TOTAL-VALUE",
			"PercentBroker,90,R",
			"Rank",
	};
	/**
	 * Captured at the end of initScreenVariable and replaced by setColumnSettingDefault.
	 */
	private String[] columnSettingDefault;
	/**
	 * Column set used when ShowComm is on. Commission and PercentComm are filled only by
	 * setGridValue, which is the path update takes in that mode.
	 */
	private String[] stvx_columnSettings = new String[]{
			"No,25,L,NO.",
			"HeadNo,60,L,HEAD ID",
			"Name,190,L,DEPARTMENT",
			"BuyValue,90,R,BUY-VALUE",
			"SellValue,90,R,SELL-VALUE",
			"TotalValue,90,R,TOTAL-VALUE",
			"Commission,79,R,Comm.",
			"PercentBroker,80,R,%Val",
			"PercentComm,80,R,%Comm.",
	};
	public ABrokerSummaryByGroupPanel() {
		super();
		initialize();
	}
	
	/**
	 * Accepts every message without checking it.
	 */
	protected boolean checkCancelMessage(int messageID, MessageBase msg) {
		return true;
	}
	
	protected boolean checkRequestMessage(int messageID, MessageBase msg) {	
		return true;
	}
	
	
	/**
	 * Sets the background colour, text colour and value of every cell to null. Repaint is off
	 * while it does this and is switched back on at the end, even after a caught exception.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int row = 0; row < getBrokerSumGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getBrokerSumGrid().getNumberOfColumns(); col++) {
					getBrokerSumGrid().setCellBackColor(row, col, null);
					getBrokerSumGrid().setCellForeColor(row, col, null);
					getBrokerSumGrid().setGridCell(row, col, null);
				}
			}
		} catch(Exception e) {
			IFisSystem.println("Catch Exception in ABrokerSummaryByGroupPanel : clear");
		}
		setRepaint(true);
	}
	
	/**
	 * Returns null when there is no order screen or the current user id is null or empty.
	 * Otherwise it builds an ATe for the current page, row count and flags and marks it as a
	 * request. For example, page 2 with 5 rows and buySellData false sends flag 1.
	 */
	private ATe generateATe() {
		if (getOrderScreen() == null) {
			return null;
			
		}
		// Stores the logged-in user's id as traderID each time, so the request always carries the
		// current user.
		setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		
		if (traderID == null || traderID.equalsIgnoreCase("")) {
			return null;			
		} 

		ATe ate = new ATe(getOrderScreen() );
		ate.setPage(page);
		ate.setItemPerPage(numberOfRow);
		ate.setTraderID(traderID);

		if (isBuySellData()) {
			ate.setFlag(0);	
		} else {
			ate.setFlag(1);	
		}

		if (isShowComm()) {
			ate.setCommission(1);
		}

		ate.setRequest();
		return ate;
	}
	
	/**
	 * Built on first use. The inline settings give six columns, but the column list can replace
	 * them later. Mouse input is off, so rows can only be chosen through handleKeyPressed.
	 */
	private ScsGrid getBrokerSumGrid() {		
		if (brokerSumGrid == null) {
			try {
				brokerSumGrid = new ScsGrid();
				brokerSumGrid.setName("BrokerSumGrid");
				
				String[] BrokerSumColumnSettings = new String[]{			
						"NO|LEFT|CENTER|35|false|true|false|VARIABLEWIDTH",
						"DEPARTMENT|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
						"BUY-VALUE|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"SELL-VALUE|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"TOTAL-VALUE|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
						"%BRK|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH"		};
				brokerSumGrid.setColumnSettings(BrokerSumColumnSettings);
				brokerSumGrid.setForceChangeFont(true);
				brokerSumGrid.setRowSelectColor(Color.gray);
				brokerSumGrid.setRowSelectBorderColor(Color.black);
				// Placed at y = 20, under the summary grid, which sits at the origin.
				brokerSumGrid.setBounds(0, 20, 737, 120);
				brokerSumGrid.setDisableMouse(true);
				brokerSumGrid.setRowSelectBorder(false);				
				brokerSumGrid.setKeyMove(false);
				brokerSumGrid.setRowSelectFont(new Font("Arial", Font.BOLD, 14) );
				brokerSumGrid.setCellSelection(false);
				brokerSumGrid.setEnabled(true);
				brokerSumGrid.setFont(new Font("Dialog", Font.PLAIN, 12));
				brokerSumGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
				brokerSumGrid.setRowSelectFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return brokerSumGrid;
	}
	
	private static void getBuilderData() {
	}
	
	
	

	/**
	 * The full column list that the column selector offers.
	 */
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	
	public String[] getColumnSettings() {
		return columnSettings;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Returns the current columnSettings, not columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	
	private Label getErrorMsgLabel() {
		if (errorMsgLabel == null) {
			try {
				errorMsgLabel = new java.awt.Label();
				errorMsgLabel.setName("ErrorMsgLabel");
				errorMsgLabel.setFont(new Font("dialog", Font.BOLD, 12));
				errorMsgLabel.setText("");
				errorMsgLabel.setBounds(500, 141, 236, 23);
				errorMsgLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return errorMsgLabel;
	}
	
	private Label getFooterLabel() {
		if (footerLabel == null) {
			try {
				footerLabel = new java.awt.Label();
				footerLabel.setName("FooterLabel");
				footerLabel.setFont(new Font("dialog", Font.BOLD, 12));
				footerLabel.setText("[UP/DOWN]  :  Select   ,  [INSERT]   : Switch screen to  Broker Summary by Trader");
				footerLabel.setBounds(1, 141, 736, 23);
				footerLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));


			} catch (Throwable e) {
				handleException(e);
			}
		}
		return footerLabel;
	}
	
	public String getFooterText() {
		return footerText;
	}
	
	public ScsGrid getGridToSetting() {
		return getBrokerSumGrid();
	}
	
	/**
	 * Single-row grid without a header, placed at the origin. Its six default cells match the six
	 * cells the non-stdx fill writes.
	 */
	private ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");
				String[] HeaderColumnSettings = new String[]{			
						"Col1|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"Col2|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"Col3|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"Col4|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"Col5|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"Col6|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH"	};
				headerGrid.setColumnSettings(HeaderColumnSettings);
				headerGrid.setLocation(0, 0);
				headerGrid.setEnabled(false);
				headerGrid.setShowHeader(false);
				headerGrid.setNumberOfRows(1);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return headerGrid;
	}
	
	public int getNumberOfRow() {
		return numberOfRow;
	}
	
	public int getPage() {
		return page;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	/**
	 * Returns the head id of the record under the first selected row. Grid row i shows record i of
	 * the current reply, so the index is used directly. Returns "" when there is no reply, the
	 * reply has no records, or no row is selected.
	 */
	public String getSelectedTrader() {
		if (rte == null || rte.getCount() == 0) {
			return "";
		}
		int ind = getBrokerSumGrid().getSelectedRows()[0]; 
		if (ind >= 0) {					
			return rte.getBrokerTradeSummaryByGroup()[ind].getHeadID().trim(); 
		}		
		return "";
	}
	
	private int showValueMode = 0;
	private static int NOT_SHOW_VALUE = 1;
	private String[] notShowValueColumnSetting = new String[]{
			"No,35,L,NO.",
			"HeadNo,70,L,HEAD ID",
			"Name,200,L,DEPARTMENT",
			"Blank,120",
			"Blank,120",
			"TotalValue,120,R,TOTAL-VALUE",
			"PercentBroker,60,R",	
			"Rank,55,R",	
			"Blank,5",	
	};
	
	public int getShowValueMode() {
		return showValueMode;
	}
	
	public String getTraderID() {
		return traderID;
	}
	
	
	public int getWinStyle() {
		return winStyle;
	}
	
	private void handleException(Throwable exception) {
	}
	
	/**
	 * The selected row is read before the isFisbrk check, so a grid with no selection still gets
	 * index -1 here. Up and Down move the selection and wrap around. Insert passes the selected
	 * head id to the applet as the trader id and then returns false.
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		int ind = getBrokerSumGrid().getSelectedRows()[0]; 
		if (!isFisbrk) return false;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_UP:
				keyEvent.consume();
				if (ind >= 0) {
					getBrokerSumGrid().setSelectedRow(ind, false);
				}
				// Moving up from row 0, or from no selection, wraps to the last filled row. With
				// count 5, pressing up on row 0 selects row 4.
				if (ind <= 0) {
					getBrokerSumGrid().setSelectedRow(getCount()-1, true);
				} else {
					getBrokerSumGrid().setSelectedRow(ind-1, true);
				}				
				return true;
			case KeyEvent.VK_DOWN:
				keyEvent.consume();
				if (ind >= 0) {
					getBrokerSumGrid().setSelectedRow(ind, false);
				}
				// Down moves one row only while the next row exists on the page and holds data.
				// With numberOfRow 5 and count 3, pressing down on row 2 wraps to row 0.
				if (ind >= 0 && ind < numberOfRow-1 && ind < getCount()-1) {
					getBrokerSumGrid().setSelectedRow(ind+1, true);
				} else {
					getBrokerSumGrid().setSelectedRow(0, true);
				}								
				return true;						
			case KeyEvent.VK_INSERT:
				keyEvent.consume();
				if (getSelectedTrader() != null) {
					getScreen().getApplet().setTraderID(getSelectedTrader());
				}
				break;
		}
		
		return false;
	}
	
	/**
	 * Adds the four components in order, selects the first row and registers this panel as the
	 * column selector for the grid.
	 */
	private void initialize() {

		try {
			setName("ABrokerSummaryByGroupPanel");
			setSize(800, 200);
			add(getBrokerSumGrid(), getBrokerSumGrid().getName());
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getErrorMsgLabel(), getErrorMsgLabel().getName());
			add(getFooterLabel(), getFooterLabel().getName());
		} catch (Throwable ThrowItem) {
			handleException(ThrowItem);
		}

		getBrokerSumGrid().setSelectedRow(0, true);

		getGridToSetting().setColumnSelectTable(this);
	}
	
	/**
	 * Applies the theme colours, then loads the screen parameters. Request sending is switched off
	 * while manageParameters runs and back on afterwards. columnSettingDefault is taken last, so
	 * it holds whatever column set manageParameters chose.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		getBrokerSumGrid().setHeaderBackground(getBackground("TITLE1"));
		getBrokerSumGrid().setHeaderColor(getForeground("TITLE1"));
		getBrokerSumGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		getBrokerSumGrid().setRowSelectColor(getForeground("HL1"));
		getBrokerSumGrid().setCellSelectBorder(getBackground("HL1"));
		getHeaderGrid().setBackground(getBackground("BASE4"));
		getFooterLabel().setBackground(getBackground("FILTER2"));
		getFooterLabel().setForeground(getForeground("FILTER2"));
		getFooterLabel().setText(getFooterText());

		setSendRequestMessage(false);
		manageParameters();
		
		// A window style above zero becomes the grid header effect; the default of -1 skips this.
		if (getWinStyle() > 0) {
			getBrokerSumGrid().setHeaderEffect(getWinStyle());
			getBrokerSumGrid().refresh();
		}
		getErrorMsgLabel().setText("");
		getErrorMsgLabel().setForeground(getForeground("FORE9"));
		getErrorMsgLabel().setBackground(getBackground("FILTER2"));
		getErrorMsgLabel().setVisible(false);
		
		setSendRequestMessage(true);
		columnSettingDefault = getColumnSettings();
			
	}
	
	
	public boolean isBuySellData() {
		return buySellData;
	}
	
	/**
	 * Compares the applet's function-key version with "Fisbrk", ignoring case. It is separate from
	 * the isFisbrk flag that key handling checks.
	 */
	public boolean isFisBrk() {
		String version = getScreen().getApplet().getMappingFuncKey().getVersion();
		return version.equalsIgnoreCase("Fisbrk");
	}
	
	public boolean isShowComm() {
		return ShowComm;
	}
	
	/**
	 * Runs the panel alone in a frame that exits when closed. The frame grows by its insets after
	 * show(), when AWT reports real inset values.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			ABrokerSummaryByGroupPanel aBrkSumPanel;
			aBrkSumPanel = new ABrokerSummaryByGroupPanel();
			aFrame.add("Center", aBrkSumPanel);
			aFrame.setSize(aBrkSumPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top
					+ insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Each read falls back to the current value, so a missing property leaves the field unchanged.
	 * ShowComm is read before ShowValueMode because setShowValueMode checks it to choose the
	 * column set.
	 */
	public void manageParameters() {
		setNumberOfRow(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"RowsCount",
				getNumberOfRow()));
		
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));
				
		setBuySellData(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"BuySellData",
				isBuySellData()));
	
	    setShowComm(Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"ShowComm",
				isShowComm()));
	    
	    setShowValueMode(
	    		Parameter.getParameterInt(
	    				getScreen().getPropertiesScreen(),
				"ShowValueMode",
				getShowValueMode()));
		
		
	}
	
	/**
	 * Stops at pageCount. Each accepted step goes through setPage, which sends a new request.
	 */
	public void nextPage() {
		if (getPage() < getPageCount()) {
			setPage(getPage()+1);
		}
	}
	
	public void onLogin(){
	}
	
	public void onLogout(){
	}
	
	/**
	 * Stops at page 1.
	 */
	public void prevPage() {
		if (getPage() > 1) {
			setPage(getPage()-1);
		}
	}
	
	public void requestMessage() {
		// Sends null in the slot when generateATe cannot build a request, the same value
		// resetMessage sends.
		changeMessage(msg_ASG, generateATe() );
	}
	
	public void resetMessage() {
		changeMessage(msg_ASG, null);
	}
	
	/**
	 * Places the footer and error label on the line just under the two grids, with the error label
	 * right-aligned to the grid width. The panel height then covers both grids, the grid header
	 * and the footer. For example, a 20-high summary, a 120-high grid, a 20-high header and a
	 * 23-high footer give 183.
	 */
	public void resize() {
		int grid_height = getHeaderGrid().getSize().height + getBrokerSumGrid().getSize().height;
		getFooterLabel().setLocation(getFooterLabel().getLocation().x, grid_height);
		getFooterLabel().setSize(800, getFooterLabel().getSize().height);
		
		getErrorMsgLabel().setLocation(getBrokerSumGrid().getSize().width - getErrorMsgLabel().getSize().width, grid_height);
		setSize(800, grid_height + getBrokerSumGrid().getHeaderHeight() + getFooterLabel().getSize().height);
	}
	
	public void setAccID(String text) {
	}
	
	public void setBuySellData(boolean newBuySellData) {
		buySellData = newBuySellData;
	}
	
	/**
	 * Sets both the default and the current columns without refreshing the column list.
	 * setShowValueMode calls setColumnSettings first, which does the refresh.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * Rebuilds the column list from the new settings, so the fill loops use the new set on the
	 * next reply.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	
	public void setFisVersion(boolean newFisVersion) {
		isFisbrk = newFisVersion;
	}
	
	public void setFooterText(String newFooterText) {
		footerText = newFooterText;
	}
	
	/**
	 * Fill path used when ShowComm is on. It clears the grid, sums commission over all records of
	 * the reply, writes each row through the column list, and then writes the summary row. It
	 * handles Commission and PercentComm but not Rank. Any exception is logged and the rest of the
	 * fill is skipped.
	 */
	public void setGridValue(RTe rte,BrokerTradeSummaryByGroup bs[]){
		
    	
    	try{
    		clear();
    		// Total commission over the current reply only, used as the base for every row's
    		// PercentComm.
    		double brkTTCommTot = 0.0;
			for(int i=0 ; i<rte.getCount() ;i++){
				brkTTCommTot += bs[i].getCommission();				
			}
			
    		for(int i=0 ; i<rte.getCount() ;i++){
				double totalVal = bs[i].getBuyValue() + bs[i].getSellValue();
				// Uses the record's own broker percentage unless it is 0; in that case
				// MathUtils.percentage computes it from the row total and the reply's broker
				// value.
				double percentVal = (bs[i].getPercentBrk()==0?
					MathUtils.percentage(totalVal, rte.getBrkValue()):bs[i].getPercentBrk());
				for(int j=0 ; j<getColumnList().size() ; j++){
					
					ColumnData cd =  getColumnList().getColumnData(j);
					if(cd != null){
						
						if (cd.getType().equalsIgnoreCase("No")) {
							
							compare.setForeground(getForeground("FORE10")) ;
							compare.setText(KnFormat.getLong(bs[i].getGroupNo()));
							compare.displayField(getBrokerSumGrid(),i,j);
							
						} else if(cd.getType().equalsIgnoreCase("HeadNo")){
							
							// head id
							compare.setForeground(getForeground("FORE10")) ;
							compare.setText(bs[i].getHeadID().trim());
							compare.displayField(getBrokerSumGrid(),i,j);
							
				    	}else if(cd.getType().equalsIgnoreCase("Name")){
				    		compare.setForeground(getForeground("FORE3"));
				    		compare.setText(bs[i].getDeptName());
				    		compare.displayField(getBrokerSumGrid(),i,j);
				    		
						} else if(cd.getType().equalsIgnoreCase("BuyValue")){
							// For buy and sell cells the compare helper picks the colour itself
							// from a side code instead of a fixed theme colour.
							compare.compareD('B');
							compare.setText(KnFormat.getDtoS(bs[i].getBuyValue(),9));
				    		compare.displayField(getBrokerSumGrid(),i,j);
				    		
						} else if(cd.getType().equalsIgnoreCase("SellValue")){					
							compare.compareD('S');
							compare.setText(KnFormat.getDtoS(bs[i].getSellValue(),9));
				    		compare.displayField(getBrokerSumGrid(),i,j);
				    		
						} else if(cd.getType().equalsIgnoreCase("TotalValue")){
							compare.setForeground(getForeground("FORE9"));
							compare.setText(KnFormat.getDtoS(totalVal,9));
				    		compare.displayField(getBrokerSumGrid(),i,j);
						} else if(cd.getType().equalsIgnoreCase("Commission")){
							compare.setForeground( getForeground("FORE8"));
							compare.setText(KnFormat.getDtoS(bs[i].getCommission(),9));
				    		compare.displayField(getBrokerSumGrid(),i,j);
						} else if(cd.getType().equalsIgnoreCase("PercentBroker")){
							compare.setForeground(getForeground("FORE8"));
							compare.setText(KnFormat.getDouble(percentVal,2,true,false));
				    		compare.displayField(getBrokerSumGrid(),i,j);						 
						} else if(cd.getType().equalsIgnoreCase("PercentComm")) {
							compare.setForeground(getForeground("FORE8"));
		    				compare.setText("");
		    				// A row with zero commission stays blank. Otherwise its share of the
		    				// total is shown: 20 out of a total of 80 shows 25.00.
		    				if (bs[i].getCommission() != 0) {
			    				compare.setText(KnFormat.getDouble(bs[i].getCommission() / brkTTCommTot * 100, 2, true));
			    			}
		    				compare.displayField(getBrokerSumGrid(),i,j);
						}
				    	
				    	
					}
				}					
			} // end get row
			// Broker Value header
			MarketIndicator marketIndicator = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
			// Looks up the market indicator for the ".SET" sector by its reference number; its
			// total value is the base for %MKT.
			Sector sector = SectorsTable.getIndexByName(".SET");
			MarketIndicator setMarketIndicator = (MarketIndicator)marketIndicator.getTodayMarketIndicatorHash().get((int)sector.getSectorRefNumber());
	    	// Column cursor for the summary row, advanced after each cell. The non-stdx layout
	    	// writes six cells and the stdx layout writes eight, matching each header grid.
	    	int i = 0;
	    	Color c = getForeground("TOTAL2");
	    	Color c2 = getForeground("FORE9");
	    	if (!fisstdxStyle) {
		    	getHeaderGrid().setCellForeColor(0,i,c);
		    	getHeaderGrid().setGridCell(0, i++, "BROKER VOLUME");
		    	getHeaderGrid().setCellForeColor(0,i,c2);
		    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkVolume(), true));
		    	
	    	} else {
	    		getHeaderGrid().setCellForeColor(0,i,c);
		    	getHeaderGrid().setGridCell(0, i++, "BUY VALUE");
		    	getHeaderGrid().setCellForeColor(0,i,c2);
		    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkBuyValue(), true));
		    	
		    	getHeaderGrid().setCellForeColor(0,i,c);
		    	getHeaderGrid().setGridCell(0, i++, "SELL VALUE");
		    	getHeaderGrid().setCellForeColor(0,i,c2);
		    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkSellValue(), true));
	    	}
	    	getHeaderGrid().setCellForeColor(0,i,c);
	    	getHeaderGrid().setGridCell(0, i++, "BROKER VALUE");
	    	getHeaderGrid().setCellForeColor(0,i,c2);
	    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkValue(), true));
	    	
	    	getHeaderGrid().setCellForeColor(0,i,c);
	    	getHeaderGrid().setGridCell(0, i++, "%MKT");
	    	getHeaderGrid().setCellForeColor(0,i,c2);
	    	// A zero market total leaves %MKT blank, so there is no division by zero.
	    	if (setMarketIndicator.getTotalValue() == 0) {
	    		getHeaderGrid().setGridCell(0, i++, "");	
	    	} else {
	    		// Broker value over market total, times 100, then halved: 500 against 10000 gives
	    		// 2.5.
	    		getHeaderGrid().setGridCell(0, i++, KnFormat.getDouble(((double)rte.getBrkValue()/setMarketIndicator.getTotalValue())*100/2));
	    	}
	    	    	
    	} catch(Exception e){
    		IFisSystem.println("catch exception in setGridValue : ABrokerSummaryByGroupPanel");
    		IFisSystem.println(e);
    	}
		
	}
	
	/**
	 * Returns early when the value is unchanged, so the grid and layout are only redone on a real
	 * change. Values of 0 or less become 1, and values above 30 become 30.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow ) {
			return;
		}		
		if (newNumberOfRow <= 0) {
			numberOfRow = 1;
		} else {
			numberOfRow = (newNumberOfRow > 30 ? 30 : newNumberOfRow);
		}		
		getBrokerSumGrid().setNumberOfRows(numberOfRow);
		resize();
	}
	
	/**
	 * Any value below 1 becomes 1. The selection goes back to the first row, and a request for the
	 * new page is sent at once.
	 */
	public void setPage(int newPage) {		
		if (newPage < 1) {
			page = 1;
		} else {
			page = newPage;
		}
		getBrokerSumGrid().deselectAllRows();
		getBrokerSumGrid().setSelectedRow(0, true);
		if (!isFisbrk) getBrokerSumGrid().setRowSelectBackgroundColor(Color.black);
		changeMessage(msg_ASG, generateATe());		
	}
	
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	
	/**
	 * Turns repaint on or off for both grids together, so batch updates do not show half-drawn
	 * grids.
	 */
	public void setRepaint(boolean r) {
		getBrokerSumGrid().setRepaint(r);
		getHeaderGrid().setRepaint(r);
	}

	/**
	 * Public flag, also set from the ShowComm property. It adds the commission flag to requests,
	 * sends replies through setGridValue, and takes priority in setShowValueMode.
	 */
	public boolean ShowComm = false;
	
	public void setShowComm(boolean newShowComm) {
		ShowComm = newShowComm;
	}
	
	/**
	 * With ShowComm on, the commission columns are used whatever the mode. Otherwise mode 1 swaps
	 * buy and sell for blank columns, which match no fill branch and stay empty. Any other mode
	 * keeps the current columns.
	 */
	public void setShowValueMode(int newShowValueMode) {
		showValueMode = newShowValueMode;
		if (isShowComm()) {
			setColumnSettings(stvx_columnSettings);
			setColumnSettingDefault(stvx_columnSettings);
			
		} else if(getShowValueMode() == NOT_SHOW_VALUE){
			setColumnSettings(notShowValueColumnSetting);
			setColumnSettingDefault(notShowValueColumnSetting);
			
		}		
	}
	
	/**
	 * Swaps the columns without refreshing the column list, unlike setColumnSettings. It also
	 * gives the summary grid eight cells and sets the flag that picks the buy and sell summary
	 * layout.
	 */
	public void setStdxStyle() {
		columnSettings = stdx_columnSettings;
		getHeaderGrid().setColumnSettings(stdx_headerSetting);
		fisstdxStyle = true;
	}
	
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}
	
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	
	/**
	 * Handles each reply. A null parse is ignored. Any return code other than 99 shows the mapped
	 * error text and leaves the grid as it was; for example, code 5 is looked up as "OE-05". A
	 * good reply updates the page count and row count before its record array is checked, then
	 * fills the grid and summary row.
	 */
	public void update(Observable msg) {

		rte = RTe.parse(msg);
		if (rte == null) {
			return;
		}
		if (rte.getReturnCode() != 99) {			
			getErrorMsgLabel().setVisible(true);
			getErrorMsgLabel().setText("   " + ErrorCodeTable.getErrorCode("OE-0" + rte.getReturnCode()));
			setRepaint(true);
			return;
		} 
		// The error label is hidden only when a reply succeeds, so an earlier error stays on
		// screen until then.
		getErrorMsgLabel().setVisible(false);
		getErrorMsgLabel().setText("");	
		setPageCount(rte.getLastPage());
		setCount(rte.getCount());

		BrokerTradeSummaryByGroup[] bs = rte.getBrokerTradeSummaryByGroup(); 		
		if ( bs == null) {			
			return;
		}
		setRepaint(false);
		try {
			// In commission mode setGridValue does the whole fill, including its own clear.
			// Repaint is turned back on here because that branch returns before the final
			// setRepaint below.
			if (!isShowComm()) {
				clear();
			} else {
				setGridValue(rte,bs);
				setRepaint(true);
				return;
			}			

			// Grid row i shows record i. The column loop writes only the column types this branch
			// knows, so the grid shows whatever subset the column list holds.
			for (int i = 0; i < rte.getCount(); i++) {
					double totalVal = bs[i].getBuyValue() + bs[i].getSellValue();
					double percentVal = 
						(bs[i].getPercentBrk()==0?
							MathUtils.percentage(totalVal,rte.getBrkValue()):bs[i].getPercentBrk());
					for (int j = 0; j < getColumnList().size(); j++) {

						ColumnData cd = getColumnList().getColumnData(j);
						if (cd != null) {
							if (cd.getType().equalsIgnoreCase("No")) {
								
								compare.setForeground(getForeground("FORE10"));
								compare.setText(KnFormat.getLong(bs[i].getGroupNo()));
								compare.displayField(getBrokerSumGrid(), i, j);

							} else if (cd.getType().equalsIgnoreCase("HeadNo")) {

								// head id
								compare.setForeground(getForeground("FORE10"));
								compare.setText(bs[i].getHeadID().trim());
								compare.displayField(getBrokerSumGrid(), i, j);

							} else if (cd.getType().equalsIgnoreCase("Name")) {
								
								compare.setForeground(getForeground("FORE3"));
								compare.setText(bs[i].getDeptName());
								compare.displayField(getBrokerSumGrid(), i, j);
								 

							} else if (cd.getType().equalsIgnoreCase(
									"BuyValue")) {
								
								compare.compareD('B');
								compare.setText(KnFormat.getDtoS(
										bs[i].getBuyValue(), 9));
								compare.displayField(getBrokerSumGrid(), i, j);
								 

							} else if (cd.getType().equalsIgnoreCase(
									"SellValue")) {
								compare.compareD('S');
								compare.setText(KnFormat.getDtoS(bs[i]
										.getSellValue(), 9));
								compare.displayField(getBrokerSumGrid(), i, j);
								 

							} else if (cd.getType().equalsIgnoreCase(
									"TotalValue")) {
								compare.setForeground(getForeground("FORE9"));
								compare.setText(KnFormat.getDtoS(totalVal,9));
								compare.displayField(getBrokerSumGrid(), i, j);

							} else if (cd.getType().equalsIgnoreCase(
									"PercentBroker")) {
								compare.setForeground(getForeground("FORE8"));
								compare.setText(KnFormat.getDouble(percentVal,
										2, true, false));
								compare.displayField(getBrokerSumGrid(), i, j);
								

							} else if (cd.getType().equalsIgnoreCase("Rank")) {
								
								// Rank is written without the compare colouring, and shown as a
								// whole number.
								compare.notCompare();
								
								compare.setText(KnFormat.getDouble(bs[i]
										.getRank(), 0, true));
								compare.displayField(getBrokerSumGrid(), i, j);
								 

							}

						}
					}
			}
			// Broker Value header
			MarketIndicator marketIndicator = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
			Sector sector = SectorsTable.getIndexByName(".SET");
			// Same summary-row logic as in setGridValue: six cells in the default layout and eight
			// in stdx style.
			MarketIndicator setMarketIndicator = (MarketIndicator)marketIndicator.getTodayMarketIndicatorHash().get((int)sector.getSectorRefNumber());
	    	int i = 0;
	    	Color c = getForeground("TOTAL2");
	    	Color c2 = getForeground("FORE9");
	    	if (!fisstdxStyle) {
			    getHeaderGrid().setCellForeColor(0,i,c);
		    	getHeaderGrid().setGridCell(0, i++, "BROKER VOLUME");
		    	getHeaderGrid().setCellForeColor(0,i,c2);
		    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkVolume(), true));
				
	    	} else {
	    		getHeaderGrid().setCellForeColor(0,i,c);
		    	getHeaderGrid().setGridCell(0, i++, "BUY VALUE");
		    	getHeaderGrid().setCellForeColor(0,i,c2);
		    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkBuyValue(), true));
		    	
		    	getHeaderGrid().setCellForeColor(0,i,c);
		    	getHeaderGrid().setGridCell(0, i++, "SELL VALUE");
		    	getHeaderGrid().setCellForeColor(0,i,c2);
		    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkSellValue(), true));
	    	}
	    	getHeaderGrid().setCellForeColor(0,i,c);
	    	getHeaderGrid().setGridCell(0, i++, "BROKER VALUE");
	    	getHeaderGrid().setCellForeColor(0,i,c2);
	    	getHeaderGrid().setGridCell(0, i++, KnFormat.getLong(rte.getBrkValue(), true));
	    	
	    	getHeaderGrid().setCellForeColor(0,i,c);
	    	getHeaderGrid().setGridCell(0, i++, "%MKT");
	    	getHeaderGrid().setCellForeColor(0,i,c2);
	    	// %MKT stays blank when the market total is 0; otherwise, for example, 500 against
	    	// 10000 shows 2.5.
	    	if (setMarketIndicator.getTotalValue() == 0) {
	    		getHeaderGrid().setGridCell(0, i++, "");	
	    	} else {
	    		getHeaderGrid().setGridCell(0, i++, KnFormat.getDouble(((double)rte.getBrkValue()/setMarketIndicator.getTotalValue())*100/2));
	    	}
			
		} catch (Exception e) {
			IFisSystem.println("Catch Exception in ABrokerSummaryByGroupPanel : update");
			IFisSystem.println(e);
		}
		// Reached after a normal fill or a caught exception, so the grids always repaint again.
		setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
	}

	
	

	
}
