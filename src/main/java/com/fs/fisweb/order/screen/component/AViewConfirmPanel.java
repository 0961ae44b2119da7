/*
 * Shows one page of trade confirmations in a grid. setMessage, or a page change that reaches it,
 * builds an ATs request from the filter, trader ID, PageNumber and LnPerPg and passes it to
 * changeMessage. update then parses the RTs reply, stores the total page count in lastPg and
 * writes each record into the grid cell by cell through a DPCompare. The paging methods and
 * setMessage share PageNumber, lastPg, LnPerPg, NumRow and flag, and setMessage reads the attached
 * filter panel's visibility, so setFilterPanel must be called first. initScreenVariable must run
 * before update because it creates that DPCompare and picks the column set.
 */
package com.fs.fisweb.order.screen.component;

import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.MsgManager;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.data.User;
import com.fs.fisweb.market.data.Securities;
import com.fs.fisweb.market.data.SecuritiesTable;
import com.fs.fisweb.order.data.AViewConfirmFilter;
import com.fs.fisweb.order.msg.order_web.ATs;
import com.fs.fisweb.order.msg.order_web.RTs;
import com.fs.fisweb.utils.Compare;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.fs.fisweb.utils.SecurityFunction;
import com.fs.fisweb.utils.StringUtils;
import com.torrenix.awt.ScsGrid;

import java.util.Observable;

public class AViewConfirmPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid aViewConfirmDetailGrid = null;
	private DPCompare compare;
	private int               winStyle =-1;
	/**
	 * Each entry is comma-separated, and its first field is the column type that assignAllData_RTs
	 * matches (OrderNo, Side, Stock and so on). "blank" matches no branch there, so its cells are
	 * never written.
	 */
	private String[] columnSettings = {"OrderNo,70,L,ORDER#","Side,45,R,BS","Stock,90,R,STOCK","Vol,85,R,VOLUME","Price,85,R,PRICE","Time,85,R,TIME","Accnt,80,R,ACCOUNT","Pc,45,R,PC","trade_no,90,R,TRADE NO.","MktOrder,130,R,Mkt Order#.","blank,5"};
    /**
     * Used in place of columnSettings for users of type 'I'. It drops the Accnt and Pc columns and
     * widens TRADE NO.
     */
    private String[] columnSettingsInv = {"OrderNo,70,L,ORDER#", "Side,45,R,BS", "Stock,90,R,STOCK", "Vol,85,R,VOLUME", "Price,85,R,PRICE", "Time,90,C,TIME","trade_no,210,L,TRADE NO." ,"MktOrder,130,R,Mkt Order#.", "blank,5"};
	private String accName  = null;
	private int lastPg;
	private int PageNumber = 1;
	/**
	 * Starts at 7 to match the row count the grid is built with; setLnPerPg changes it and the
	 * grid together.
	 */
	private int	LnPerPg = 7;
	private boolean showFilPanel = true;
	private String traderID;
	private long BrkNo = 0;
	/**
	 * Holds the last result of getPC.
	 */
	private char Pc = ' ';
	/**
	 * Holds the last result of getStkNo.
	 */
	private long StkNo = 0;
	private AViewConfirmFilter tmp_filter = null;
	private int	NumRow;
	private boolean test_flag = true; 
	
	private AViewConfirmFilterPanel filterPanel = null;
	/**
	 * Passed to setMessage as IsNextReq when the page changes with pgup_down set.
	 * setPageNumber(int) sets it on the first move from page 0 to 1, and assignAllData_RTs and
	 * setMessage clear it.
	 */
	private boolean flag = false;
	private boolean PgUpDown = false;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	public AViewConfirmPanel() {
		super();
		initialize();
	} 
	/**
	 * Writes record i of the reply into grid row i. For each column it asks the column list for
	 * that column's type and fills the cell with the matching field. Column types with no branch
	 * leave their cell untouched.
	 */
	private void assignAllData_RTs(RTs rts, int i) {
		ColumnData cd					= null;
		int num_col = getAViewConfirmDetailGrid().getNumberOfColumns();
		flag = false;
		setPgUpDown(false);
		try{
			for (int col=0; col< num_col; col++)
			{
				cd = getColumnList().getColumnData(col);
				int decimalAll = 2;
				// The lookup is repeated for every column. An unknown symbol keeps the price at 2
				// decimals.
				Securities sec = SecuritiesTable.getSecBySymbol( rts.getViewConfirm(i).getStockSym());
				if (sec!=null)
					decimalAll=sec.getDecInPrice();
				compare.compareD(rts.getViewConfirm(i).getSide());
				if (cd != null)
				{
					if (cd.getType().equalsIgnoreCase("OrderNo"))
					{
						compare.setText(String.valueOf(rts.getViewConfirm(i).getOrderNo()));
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}
					else if (cd.getType().equalsIgnoreCase("Side"))
					{
						compare.setText(rts.getViewConfirm(i).getSide());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}
					else if ((cd.getType().equalsIgnoreCase("Stock")||cd.getType().equalsIgnoreCase("Symbol")))
					{
						compare.setText(rts.getViewConfirm(i).getStockSym());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);					
					}
					else if (cd.getType().equalsIgnoreCase("Vol"))
					{
						compare.setText(KnFormat.getLong(rts.getViewConfirm(i).getVol(),true));
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}
					else if (cd.getType().equalsIgnoreCase("Price"))
					{
						double price =rts.getViewConfirm(i).getPrice();
						// The raw price is divided by 100, so 12550 becomes 125.5. It is
						// formatted, parsed back to a double and formatted again to the security's
						// decimal count.
						compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(KnFormat.getPrice(price/100.0,'s')),decimalAll));
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}
					else if (cd.getType().equalsIgnoreCase("Time"))
					{						
						compare.setTime(rts.getViewConfirm(i).getTime());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);					
					}
					else if (cd.getType().equalsIgnoreCase("Accnt"))
					{
						compare.setText(rts.getViewConfirm(i).getCustID());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);					
					}
					else if (cd.getType().equalsIgnoreCase("Pc"))
					{
						compare.setText(rts.getViewConfirm(i).getAccType());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}
					else if (cd.getType().equalsIgnoreCase("trade_no"))
					{
						compare.setText(rts.getViewConfirm(i).getTrader_No());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}	
					else if (cd.getType().equalsIgnoreCase("MktOrder"))
					{
						compare.setText(rts.getViewConfirm(i).getMktOrder());
						compare.displayField(getAViewConfirmDetailGrid(), i, col);
					}		   
					
				}
				
			}
		}catch(Exception e){
				IFisSystem.println("catch exception in assignAllData_RTs : AViewConfirmPanel");  
			IFisSystem.println(e);
		}
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Nulls every cell from row 0 to two rows past the grid's row count, with repaint off. If
	 * setGridCell throws for a row, the exception is only logged, and the rows already cleared
	 * stay cleared.
	 */
	public void clear() {
		setRepaint(false);
		try
		{
			int row = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
			for(int i=0; i<row; i++)
			{  
				for(int j=0; j<getAViewConfirmDetailGrid().getNumberOfColumns(); j++)
				{
					getAViewConfirmDetailGrid().setGridCell(i,j,null);
				}
			}
	 	}
		catch(Exception e)
		{ 
		        IFisSystem.println("Catch Exception in AViewConfirmPanel : clear");
		}
		setRepaint(true);
 	}
	/**
	 * Same sweep as clear, but it switches repaint on the grid directly. setPageNumber calls it on
	 * reaching the last page.
	 */
	public void clearViewConfirmGrid() {
		getAViewConfirmDetailGrid().setRepaint(false);
		try
		{	int row_grid = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
			for(int row=0; row<row_grid; row++)
			{
				for(int col=0; col<getAViewConfirmDetailGrid().getNumberOfColumns(); col++)
				{
					getAViewConfirmDetailGrid().setGridCell(row,col,null);
				}
			}
	 	}
		catch(Exception e)
		{
		    IFisSystem.println("Catch Exception in AViewConfirmPanel : clearViewConfirmGrid"); 
		}
		getAViewConfirmDetailGrid().setRepaint(true);
 	}
	/**
	 * Stores the filter in tmp_filter so that page changes can resend it, and stores the trader
	 * ID. The page sent is the PageNumber field.
	 */
	private ATs generateATs(AViewConfirmFilter fil_data, String atraderID, int cur_page) {
	   	ATs ats = new ATs(getScreen());
	   	setToTmpFilter(fil_data);
	   	traderID = atraderID;
	    	ats.setPage(getPageNumber());
	    	ats.setLinePerPage(getLnPerPg());
	    	ats.setTraderID(getTraderID());
		ats.setOrderNo(StringUtils.strToLong(fil_data.getOrderNo()));
		ats.setBrokerNo(getBrkNo());
		ats.setCustNo(fil_data.getAccount());
		// Blank when no account is given, otherwise the logged-in user's account type.
		ats.setAccType(getPC(fil_data.getAccount()));
		// 0 when the symbol is empty or not in the securities table.
		ats.setStockNo(getStkNo(fil_data.getStock()));
		ats.setStockSym(fil_data.getStock());
		ats.setPrice(fil_data.getPrice());
		ats.setView(fil_data.getView());
	    	ats.setRequest();
	    	return ats;
    }

	public String getAccName() { 
		return accName;
	} 	
	/**
	 * Builds the grid lazily on first call: 10 fixed-width columns, 7 rows, 800 wide, row border
	 * and cell selection on. Every later call returns the same instance.
	 */
	private ScsGrid getAViewConfirmDetailGrid() {
		if (aViewConfirmDetailGrid == null) {
			try {
				aViewConfirmDetailGrid = new com.torrenix.awt.ScsGrid();
				aViewConfirmDetailGrid.setName("AViewConfirmDetailGrid");
				String[] gridColumnSettings = {"ORDER#|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH","BS|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH","STOCK|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH","VOLUME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","PRICE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","TIME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH","PC|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","TRADE NO.|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH","Mkt Order#|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH"};
                aViewConfirmDetailGrid.setColumnSettings(gridColumnSettings);
                //customize grid
                aViewConfirmDetailGrid.setCustomizeGrid(true);

				aViewConfirmDetailGrid.setBounds(0, 0, 800, 0);
                aViewConfirmDetailGrid.setBackground(java.awt.Color.white);
                aViewConfirmDetailGrid.setRowSelectBorder(true);
				aViewConfirmDetailGrid.setNumberOfRows(7);
				aViewConfirmDetailGrid.setColumnAllowResize(false);
				aViewConfirmDetailGrid.setKeyMove(true);
				aViewConfirmDetailGrid.setColumnGap(2);
				aViewConfirmDetailGrid.setCellSelection(true);
				aViewConfirmDetailGrid.setEnabled(false);
				aViewConfirmDetailGrid.setGridTextColor(java.awt.Color.black);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aViewConfirmDetailGrid;
	}
	/**
	 * Variant with the row border, key movement and cell selection off. It also builds only when
	 * no grid exists, so whichever builder runs first decides the settings.
	 */
	private ScsGrid getAViewConfirmDetailGrid(boolean showFilPanel) {
		if (aViewConfirmDetailGrid == null) {
			try {
				aViewConfirmDetailGrid = new com.torrenix.awt.ScsGrid();
				aViewConfirmDetailGrid.setName("AViewConfirmDetailGrid");
				String[] gridColumnSettings = {"ORDER#|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH","BS|CENTER|CENTER|40false|true|false|VARIABLEWIDTH","STOCK|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","VOLUME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","PRICE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","TIME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH","PC|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","TRADE NO.|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH","Mkt Order#|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH"};
                aViewConfirmDetailGrid.setColumnSettings(gridColumnSettings);
				aViewConfirmDetailGrid.setBackground(java.awt.Color.white);
                aViewConfirmDetailGrid.setRowSelectBorder(false);
				aViewConfirmDetailGrid.setNumberOfRows(7);
				aViewConfirmDetailGrid.setColumnAllowResize(false);
				aViewConfirmDetailGrid.setKeyMove(false);
				aViewConfirmDetailGrid.setColumnGap(2);
				aViewConfirmDetailGrid.setCellSelection(false);
				aViewConfirmDetailGrid.setBounds(0, 0, 800, 0);
				aViewConfirmDetailGrid.setEnabled(false);
				aViewConfirmDetailGrid.setGridTextColor(java.awt.Color.black);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aViewConfirmDetailGrid;
	}
	public long getBrkNo()
	{
		return BrkNo;
	}
	private static void getBuilderData() {
	}
	/**
	 * Sizes the result at three rows past the grid's row count: the two extra rows the clears use
	 * plus a header. Rows not filled from getGridString(true) keep null strings.
	 */
	public String[][] getClipBoardString()
    {
    	int row_grid = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
		int row = row_grid + 1; // add 1 for column header

		String [][] strPanel = new String[row][getAViewConfirmDetailGrid().getNumberOfColumns()];
		int idx = 0;
        String[][] strDetail = getAViewConfirmDetailGrid().getGridString(true);
		for(int i=0; i<strDetail.length; i++)
		{
           System.arraycopy(strDetail[i], 0, strPanel[idx++], 0, getAViewConfirmDetailGrid().getNumberOfColumns());
		}
		return strPanel;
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
	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}
	public boolean getFlag()
	{
		return flag;
	}
	public ScsGrid getGridToSetting() {
		return getAViewConfirmDetailGrid();
	}
	public int getLastPg()
	{
		return lastPg;
	}

	public int getLnPerPg()
	{
		return LnPerPg;
	}
	public int getNumRow()
	{
		return NumRow;
	}

	public int getPageNumber()
	{ 
		return PageNumber;
	}
     /**
      * Also stores the result in Pc.
      */
     public char getPC(String tmp_accnt)
	 {
	 	User currentUser = MsgManager.getInstance().getCurrentUser();
		if(Compare.equalsIgnoreCase(tmp_accnt,""))
			Pc = ' ';
		else
			Pc = currentUser.getAccType();
		return Pc;
	}
	public boolean getPgUpDown()
	{
		return PgUpDown;
	}
	/**
	 * Normalizes the symbol with toNormalStock before the lookup and also stores the result in
	 * StkNo. An empty symbol gives 0.
	 */
	public long getStkNo(String tmp_symbol)
	{
		if(tmp_symbol.equalsIgnoreCase(""))
			StkNo = 0;
		else
		{
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(tmp_symbol));
	        	StkNo = (sec == null) ? 0 : sec.getSecNumber();
		}
		return StkNo;
	}
	public AViewConfirmFilter getTmp_Filter() {
		return tmp_filter;
    }

	public String getTraderID() {
	   return traderID;
    }
	public int getWinStyle(){
		return winStyle;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initializes the panel and its grid.
	 */
	private void initialize() {
		// Uses the no-argument grid builder, so its column and selection settings are the ones
		// that apply.
		try {
			setName("AViewConfirmPanel");
			setBackground(java.awt.Color.white);
			setSize(800, 160);
			setEnabled(true);
			add(getAViewConfirmDetailGrid(), getAViewConfirmDetailGrid().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Runs outside the try block, so the panel is still registered as the grid's column
		// selector if adding the grid failed.
		getGridToSetting().setColumnSelectTable(this);
	}

	protected void initScreenVariable() {
	// Must come before any update, since assignAllData_RTs and update call compare for every row.
	compare = new DPCompare(getSchema());
	getAViewConfirmDetailGrid().setHeaderBackground(getBackground("TITLE1"));
	getAViewConfirmDetailGrid().setHeaderColor(getForeground("TITLE1"));
	getAViewConfirmDetailGrid().setBackground(getBackground("BASE1"));
	this.setBackground(getBackground("BASE1"));
	// May change LnPerPg and the grid's row count, and sets winStyle. The header effect below is
	// applied only when WindowStyle is above 0, and the default is -1.
	manageParameters();
	if(getWinStyle() > 0)
	{	
		getAViewConfirmDetailGrid().setHeaderEffect(getWinStyle());
		getAViewConfirmDetailGrid().refresh();
		getAViewConfirmDetailGrid().setHeaderEffect(getWinStyle());
		getAViewConfirmDetailGrid().refresh();
	}
	requestFocus();
    
    // Type 'I' users get the reduced column set. setColumnSettings refreshes the column list and
    // resizes the panel.
    if(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='I')
        this.setColumnSettings(columnSettingsInv);
    // columnSettingDefault shares the current array, while columnSettingAll is an element copy.
    // Later changes to the elements of columnSettings therefore do not reach columnSettingAll.
    columnSettingDefault = this.getColumnSettings();  
    columnSettingAll = new String[getColumnSettings().length];
    for(int i=0; i<columnSettingAll.length; i++){
        columnSettingAll[i] = getColumnSettings()[i];
    }
}
/**
 * Shows the panel alone in a frame. After it is shown, the frame grows by its insets so the full
 * 800 by 160 panel stays visible.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		com.fs.fisweb.order.screen.component.AViewConfirmPanel aAViewConfirmPanel;
		aAViewConfirmPanel = new com.fs.fisweb.order.screen.component.AViewConfirmPanel();
		frame.add("Center", aAViewConfirmPanel);
		frame.setSize(aAViewConfirmPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Manages the screen parameters
 *
 */
public void manageParameters(){
	// RowsCount falls back to the current LnPerPg (7 initially). NumRow keeps it as the base row
	// count that setMessage adjusts by 2.
	NumRow  = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getLnPerPg());
	setLnPerPg(NumRow);
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
	/**
	 * Does nothing on the last page. Otherwise the move sets flag and resends the stored filter
	 * through setPageNumber.
	 */
	public void nextPage()
	{
	    if(getPageNumber() < getLastPg())
			setPageNumber(getPageNumber()+1, true);
	}

	@Override
	public void onLogin() { 
		
	}

	@Override
	public void onLogout() {
		
	}

	/**
	 * Does nothing on page 1. Otherwise the move sets flag and resends the stored filter through
	 * setPageNumber.
	 */
	public void prevPage()
	{
	    if(getPageNumber() > 1)
			setPageNumber(getPageNumber()-1, true);
	}
	/**
	 * Forgets the stored filter and sends a null message at index 0.
	 */
	public void resetMessage()
	{
		setToTmpFilter(null);
		changeMessage(0, null);
	}
	/**
	 * Fits the panel to the grid's current size, 25 pixels below the top.
	 */
	public void resize()
	{	
		setLocation(0, 25);
		setSize(getAViewConfirmDetailGrid().getSize().width, getAViewConfirmDetailGrid().getSize().height);
	}
	/**
	 * Resends the filter panel's current query as a next-page request. filterPanel must be set.
	 */
	public void sendMessageLoseConnection(){
		setMessage(filterPanel.getViewConF(), filterPanel.getTraderID(), filterPanel.getPageNumber(), true); 
	}
	
	public void setAccID(String newAccID) {
	}    
	/**
	 * Unlike setColumnSettings, this does not refresh the column list or resize the panel.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}
	/**
	 * The column list is rebuilt and the panel resized after each replacement.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		
		getColumnList().refreshColumnDataList();  
		getColumnList().setColumnParameter();
		this.resize();
		
	}
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}
	public void setFilterPanel(AViewConfirmFilterPanel newFilterPanel)
	{
		filterPanel = newFilterPanel;
	}
	public void setFlag(boolean newFlag)
	{
		flag = newFlag;
	}
	public void setLastPg(int newLastPg)
	{
		lastPg = newLastPg;
	}
	/**
	 * Only a changed value resizes the grid, so repeated calls with the same count cost nothing.
	 */
	public void setLnPerPg(int newLnPerPg)
  	{	
		
  		if(LnPerPg != newLnPerPg)     
		{	
	 		LnPerPg = newLnPerPg;
			
			
			getAViewConfirmDetailGrid().setNumberOfRows(LnPerPg);
			this.resize();
		 
		}
   	}
	/**
	 * Row count rule, with NumRow = 7. When the filter panel is visible, a new query gets 9 rows
	 * and a paging request gets 7. When it is hidden, a new query gets 7 rows and a paging request
	 * gets 9 and clears flag. The request is always sent, even when the row count did not change.
	 */
	public void setMessage(AViewConfirmFilter filter, String traderID, int acur_page, boolean IsNextReq)
	{
		if(filterPanel.isVisible())
		{
			setLnPerPg(getNumRow()+2);
			
			if(IsNextReq)
				setLnPerPg(getNumRow());
		}
		else
		{
			setLnPerPg(getNumRow());
			
			if(IsNextReq)
			{
				setLnPerPg(getNumRow()+2);
				setFlag(false);
			}
		}
		changeMessage(0, generateATs(filter, traderID,acur_page));
	}
	
	public void setNumRow(int newNumRow)
	{
		NumRow = newNumRow;
	}
	/**
	 * A page of 0, or the same page, is simply stored. The first move from page 0 to 1 while no
	 * page count is known shows the filter panel and sets flag. Reaching the last page clears the
	 * grid first.
	 */
	public void setPageNumber(int newPageNumber)
	{
		if(PageNumber != newPageNumber  && newPageNumber != 0)
		{
		    if((getLastPg() ==0) && (getPageNumber()==0) && newPageNumber == 1)
			{
				filterPanel.setVisible(true);
				flag = true;
			}	
			PageNumber = newPageNumber;	
			if(newPageNumber == getLastPg())	
				clearViewConfirmGrid(); 
		}
		else
			PageNumber = newPageNumber;
	}
	/**
	 * Same checks as setPageNumber(int), but any real change resends the stored filter. With
	 * pgup_down false, the current flag is passed on as IsNextReq.
	 */
	public void setPageNumber(int newPageNumber, boolean pgup_down)
	{	
		
		if(PageNumber != newPageNumber && newPageNumber != 0)
		{	
			PageNumber = newPageNumber;	
			if(newPageNumber == getLastPg())	
				clearViewConfirmGrid(); 
			if(pgup_down)	 
			{
			    setPgUpDown(false);
				setFlag(true);
			 }	
				// Runs for every accepted page change, not only when pgup_down is set.
				setMessage(getTmp_Filter(), getTraderID(), getPageNumber(), getFlag());
		}
		else
			PageNumber = newPageNumber;
	}
	public void setPgUpDown(boolean newPgUpDown)
	{
		 PgUpDown = newPgUpDown;
	} 
	public void setRepaint(boolean r) {
		getAViewConfirmDetailGrid().setRepaint(r);
	}
	public void setToTmpFilter(AViewConfirmFilter newFilter_Data) {
		tmp_filter= newFilter_Data;
	}
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}
	public void setWinStyle(int newWinStyle){
		winStyle = newWinStyle;
	}
	/**
	 * A message that RTs.parse does not accept (null) changes nothing. Otherwise the grid is
	 * cleared, lastPg is taken from the reply, and rows 0 to count-1 are filled. The rows below
	 * are then blanked up to two past the grid's row count.
	 */
	public void update(Observable msg) {
		RTs rts = RTs.parse(msg);
		setRepaint(false);
		try{
			if(rts != null) {
				
				clear();
				// set total pages
				setLastPg(rts.getNPage());
				for(int i=0;i<rts.getCount();i++)
				{
					// compareW gets each record's side before its row is written, and
					// assignAllData_RTs then calls compareD for every cell.
					compare.compareW(rts.getViewConfirm(i).getSide());
			        assignAllData_RTs(rts,i);   
				}
				// clear the rows below the received data
				int row_grid = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
				for(int y=rts.getCount(); y< row_grid; y++)
				{	
					for(int x=0; x<getAViewConfirmDetailGrid().getNumberOfColumns(); x++)
					{	
						getAViewConfirmDetailGrid().setGridCell(y, x, null);
					}
				}
			}
		}catch(Exception e){
                IFisSystem.println("Catch Exception in AViewConfirmPanel : update");   
		IFisSystem.println(e);
		}
		setRepaint(true);
    }

	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

}
