/*
 * Shows a paged broker ranking for a chosen market, date range and sort order, and turns the
 * user's choices into A39 requests. The command row (market, start date, end date, sort type,
 * Submit) feeds queryData, which copies the controls into the marketType, sortType, startDate and
 * endDate fields. setPageNumber then builds an A39 from those fields through generageA39 and
 * passes it to changeMessage. Parsed R39 replies arrive in update, which stores the paging, dates
 * and sort returned by the reply and fills the grid row by row in setGridValue. initScreenVariable
 * must run before any reply is drawn, because it creates the DPCompare that setGridValue colours
 * cells with.
 */
package com.fs.fisweb.market.screen.component;

import com.fs.fisweb.base.BasePanel;
import com.fs.fisweb.base.MessageBase;
import com.fs.fisweb.base.component.ColumnData;
import com.fs.fisweb.base.component.ColumnSelectable;
import com.fs.fisweb.base.component.DPCompare;
import com.fs.fisweb.base.component.IFisScreenParameter;
import com.fs.fisweb.base.screen.component.ChoicePanel;
import com.fs.fisweb.base.screen.component.DateAutoPanel;
import com.fs.fisweb.market.data.BrokerRank;
import com.fs.fisweb.market.data.BrokerRankAll;
import com.fs.fisweb.market.data.Sector;
import com.fs.fisweb.market.data.SectorsTable;
import com.fs.fisweb.market.msg.sec_news.A39;
import com.fs.fisweb.utils.IFisSystem;
import com.fs.fisweb.utils.KnFormat;
import com.fs.fisweb.utils.Parameter;
import com.torrenix.awt.ScsGrid;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;

/**
 * Panel showing the broker ranking grid with market, date range and sort selection.
 */
public class BrokerRankPanel extends BasePanel implements ColumnSelectable 
{
	/**
	 * Sort codes copied into the A39 sort type; queryData maps the "VALUE" choice to 'V' and
	 * "NUMBER" to 'N', and 'V' is the default.
	 */
	private final char SORT_BY_VALUE = 'V';
	private final char SORT_BY_NUMBER = 'N';

    /**
     * numberOfRow is both the A39 item-per-page count and the grid row count. pageCount is the
     * last page reported by the latest R39 and caps nextPage. A pageNumber of 0 or less makes
     * generageA39 return null.
     */
    private int pageCount = 1,numberOfRow =19 ,pageNumber = 1;
    private String marketType = "SET";
    private char sortType = SORT_BY_VALUE ;
    /**
     * "000000" is the value queryData and clearField store when a date field is left empty.
     */
    private String startDate ="000000", endDate ="000000";

    private DPCompare compare;
	private ScsGrid ivjBrokerRankGrid = null;
	private BrokerRankAll bkRankAll ;
	/**
	 * Each entry is comma-separated: a column type, a width, an alignment letter and an optional
	 * header. setGridValue matches the type (case-insensitively) to pick the value and format for
	 * that column. This default set uses only the T_ formatted value columns.
	 */
	private String[] columnSettings = 
	{
		"Rank,40,R", "No,40,R,NO.",",30,R","Name,100,L","T_BuyValue,110,R","T_SellValue,110,R","T_NetValue,110,R",
		"T_Value,110,R,TOTAL VALUE","PercentMkt,80,R",",51,R"
	};
	private ChoicePanel ivjSortTypeChoice = null;
	private Button ivjSubmit = null;
	/** Event handler */
	class IvjEventHandler implements ActionListener , KeyListener
	{
		public void actionPerformed(ActionEvent e) 
		{
			if (e.getSource() == BrokerRankPanel.this.getSubmit())
				connEtoC3(e);
		}
		/** 
		  * keyPressed : key pressed interface .
		  */
		public void keyPressed(KeyEvent e) 
		{
			// Each source test is separate, not an else-if chain, but one event has only one
			// source, so at most one handler runs.
			if (e.getSource() == BrokerRankPanel.this.getSubmit()) 
				connEtoC2(e);
			if (e.getSource() == BrokerRankPanel.this.getSortTypeChoice()) 
				connEtoC1(e);
			if (e.getSource() == BrokerRankPanel.this.getEndDatePanel()) 
				connEtoC4(e);
			if (e.getSource() == BrokerRankPanel.this.getMarketChoice()) 
				connEtoC5(e);
			if (e.getSource() == BrokerRankPanel.this.getStartDatePanel()) 
				connEtoC6(e);
		}
		public void keyReleased(KeyEvent e){}
		public void keyTyped(KeyEvent e){}
	};
	/**
	 * A single handler instance is registered on every control in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private DateAutoPanel ivjEndDatePanel = null;
	private Panel ivjCommandPanel = null;
	private DateAutoPanel ivjStartDatePanel = null;
	private ChoicePanel ivjMarketChoice = null;
	/**
	 * -1 leaves the grid header effect untouched, since initScreenVariable applies the style only
	 * when it is above zero.
	 */
	private int winStyle = -1;
	/**
	 * Stays null until initScreenVariable copies columnSettings into it, or until
	 * setColumnSettingDefault is called.
	 */
	private String[] columnSettingDefault; //Array of column setting for Default 
	/**
	 * Column choices offered for selection. They add the plain BuyValue/SellValue/NetValue/Value
	 * types, which setGridValue formats differently from their T_ counterparts.
	 */
	private String[] columnSettingAll =
	{
		"Rank,40,R", "No,40,R,NO.",",30,R","Name,100,L","BuyValue,110,R","SellValue,110,R","NetValue,110,R",
		"Value,110,R","T_BuyValue,110,R","T_SellValue,110,R","T_NetValue,110,R","T_Value,110,R,TOTAL VALUE",
		"PercentMkt,80,R",",51,R"
	};//Array of column for ALL COLUMN
	/**
	 * Set to "SET" in initialize, after the market list is built.
	 */
	private String indexKey = "";
/**
 * BrokerRankPanel constructor comment.
 */
public BrokerRankPanel() {
	super();
	// Builds the components, adds them to the panel and wires the listeners. No request is sent
	// until initScreenVariable runs.
	initialize();
}
/**
 * BrokerRankPanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public BrokerRankPanel(LayoutManager layout) {
	// Does not call initialize, so the grid, the command row and the listeners are only created
	// when a getter is first called, and nothing is added to the panel.
	super(layout);
}

	/**
	 * checkCancelMessage
	 * @param index BookListID
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Accepts every cancel message unconditionally.
		return true;
	}
	/**
	 * checkRequestMessage
	 * @param index BookListID
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Accepts every request message unconditionally.
		return true;
	}

/**
 * clear function .
 */
public void clear() 
{
	// Set repaint = false
	setRepaint(false);
	// Writes null into every cell of every row and column while repainting is off. Any exception
	// is only logged, and repainting is switched back on either way.
	try
	{
		//Loop for clear all component in grid
		for(int row = 0 ; row < getBrokerRankGrid().getNumberOfRows() ;row++)
		{
			for(int col = 0 ; col < getBrokerRankGrid().getNumberOfColumns() ; col++)
			{
				//Set null object data
				getBrokerRankGrid().setGridCell(row ,col ,null);
			}
		}
	}
	catch(Exception e)
	{
	  IFisSystem.println("Catch Exception in BrokerRankPanel : clear");	
	}
	//Set repaint = true
	setRepaint(true);	
}
/**
 * clearField function .
 */
public void clearField() 
{	
	// Resets the controls and the stored query to their defaults. setPageNumber(1) comes last
	// because it immediately sends a request built from the values just reset.
	getStartDatePanel().clearDate();
	getEndDatePanel().clearDate();
	getSortTypeChoice().setSelectedChoiceIndex(0);
	setStartDate("000000");
	setEndDate("000000");
	setSortType(SORT_BY_VALUE);
	setPageNumber(1);
}
/**
 * Each connEtoC wrapper forwards to one handler and routes any Throwable to handleException, so
 * the exception does not propagate out of the AWT listener.
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		this.sortTypeChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(KeyEvent arg1) {
	try {
		this.submit_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ActionEvent arg1) {
	try {
		this.submit_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(KeyEvent arg1) {
	try {
		this.endDatePanel_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(KeyEvent arg1) {
	try {
		this.marketChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(KeyEvent arg1) {
	try {
		this.startDatePanel_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * startDatePanel_KeyPressed: Key pressed interface. 
 */
public void startDatePanel_KeyPressed(KeyEvent keyEvent) 
{
	// Arrow and Enter keys move focus along the command row: market, start date, end date, sort
	// type, Submit.
	if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
		getMarketChoice().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
		getEndDatePanel().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		getEndDatePanel().requestFocus();
}
/**
 * endDatePanel_KeyPressed: Key pressed interface. 
 */
public void endDatePanel_KeyPressed(KeyEvent keyEvent) 
{
	// Left returns to the start date panel and puts focus on its year part.
	if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
		getStartDatePanel().setYearRequestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
		getSortTypeChoice().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		getSortTypeChoice().requestFocus();
}

/**
 * Build the A39 request for the current page, or null when no page is selected.
 */
private A39 generageA39()
{
    // queryData relies on the null case: setPageNumber(-1) makes this return null, so
    // changeMessage(0, null) is called before the new query is sent with page 1.
    A39 a39;
    if ((this.pageNumber > 0))
    {
        a39 = new A39(getScreen());
        a39.setMarketType(marketType);
        a39.setSortType(sortType);
        a39.setStartDate(startDate);
        a39.setEndDate(endDate);
        a39.setPageNumber(pageNumber);
        // With RowsCount set to 19 and page 2 requested, the server is asked for the second block
        // of 19 items.
        a39.setItemPerPage(numberOfRow);
        a39.setRequest();
        return a39;
    }
    return null;
}
/**
 * getBkRankAll.
 */
public BrokerRankAll getBkRankAll() {
	return bkRankAll;
}
/**
 * Return the BrokerRankGrid property value.
 */
private ScsGrid getBrokerRankGrid() 
{
	// Created lazily with 10 rows. manageParameters later replaces the row count through
	// setNumberOfRow.
	if (ivjBrokerRankGrid == null) 
	{
		try 
		{
			ivjBrokerRankGrid = new ScsGrid();
			ivjBrokerRankGrid.setName("BrokerRankGrid");
			// Pipe-separated display settings for the grid's ten initial columns, the same count
			// as the ten default columnSettings entries.
			String[] gridColumnSettings =
			{
				"RANK|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH", "NO.|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
				" |RIGHT|CENTER|30|false|true|false|VARIABLEWIDTH","NAME|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"BUY_VALUE|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH","SELL_VALUE|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
				"NET_VALUE|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH","TOTAL_VALUE|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
				"%MKT|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",			" |RIGHT|CENTER|51|false|true|false|VARIABLEWIDTH"
			};
			ivjBrokerRankGrid.setColumnSettings(gridColumnSettings);
			ivjBrokerRankGrid.setBounds(0, 0, 800, 357);
			ivjBrokerRankGrid.setEnabled(false);
			ivjBrokerRankGrid.setCustomizeGrid(true);
			// Placeholder row count, replaced once setNumberOfRow runs.
			ivjBrokerRankGrid.setNumberOfRows(10);
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	};
	return ivjBrokerRankGrid;
}
private static void getBuilderData() 
{
}
/**
 * getColumnSettingAll().
 */
public String[] getColumnSettingAll()
{
	return columnSettingAll;
}
/**
 * getColumnSettingDefault(). 
 */
public String[] getColumnSettingDefault()
{
	return columnSettingDefault;
}
/**
 * Return the ColumnSettings property value.
 */
public String[] getColumnSettings() 
{
	return columnSettings;
}
/**
 * getCommandPanel
 */
private Panel getCommandPanel() 
{
	// Built lazily at y=221. resize later moves it 5 pixels below the grid's actual height and
	// stretches it to the panel width.
	if (ivjCommandPanel == null) 
	{
		try 
		{
			ivjCommandPanel = new java.awt.Panel();
			ivjCommandPanel.setName("CommandPanel");
			ivjCommandPanel.setLayout(null);
			ivjCommandPanel.setBounds(0, 221, 800, 25);
			// The nested getCommandPanel() calls return the field assigned just above, so they do
			// not recurse.
			getCommandPanel().add(getMarketChoice(), getMarketChoice().getName());
			getCommandPanel().add(getStartDatePanel(), getStartDatePanel().getName());
			getCommandPanel().add(getEndDatePanel(), getEndDatePanel().getName());
			getCommandPanel().add(getSortTypeChoice(), getSortTypeChoice().getName());
			getCommandPanel().add(getSubmit(), getSubmit().getName());
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjCommandPanel;
}
/**
 * getDefaultColumnSetting().
 */
public String[] getDefaultColumnSetting() 
{
	return getColumnSettings();
}
/**
 * getEndDate.
 */
public String getEndDate() 
{
	return  endDate;
}
/**
 * Return the EndDatePanel property value.
 */
private DateAutoPanel getEndDatePanel() 
{
	// Sits between the start date panel and the sort choice on the command row. queryData reads
	// its text and clears it after each submit.
	if (ivjEndDatePanel == null) 
	{
		try 
		{
			ivjEndDatePanel = new DateAutoPanel();
			ivjEndDatePanel.setName("EndDatePanel");
			ivjEndDatePanel.setBounds(369, 1, 200, 23);
			ivjEndDatePanel.setDisplayedText("END  ");
			ivjEndDatePanel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjEndDatePanel;
}
/**
 * getGridToSetting().
 */
public ScsGrid getGridToSetting()
{
	return getBrokerRankGrid();
}	
/**
 * Return the MarketChoice property value.
 */
private ChoicePanel getMarketChoice() 
{
	// Starts with a two-item list, which initialize replaces when any market-group indexes are
	// found.
	if (ivjMarketChoice == null) 
	{
		try 
		{
			ivjMarketChoice = new ChoicePanel();
			ivjMarketChoice.setName("MarketChoice");
			ivjMarketChoice.setSpaceKeyRolling(1);
			String[] marketChoiceList ={"SET", "MAI"};
			ivjMarketChoice.setChoiceList(marketChoiceList);
			ivjMarketChoice.setEnableKeyArrow(true);
			ivjMarketChoice.setBounds(5, 1, 130, 23);
			ivjMarketChoice.setUpDownEnable(true);
			ivjMarketChoice.setSelectedChoice("SET    ");
			ivjMarketChoice.setDisplayedText("MARKET");
			ivjMarketChoice.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjMarketChoice;
}
/**
 * getMarketType.
 */
public String getMarketType() 
{
	return marketType;
}
/**
 * Get Market percentage .
 */
private double getMktPercentage(BrokerRank bkRank ,double TotalValue)
{
	// Computes the broker's share of total traded value as a percentage, e.g. 250 of 1000 gives
	// 25.0. Because this is double division, a TotalValue of 0 gives Infinity or NaN instead of
	// throwing.
	return (bkRank.getBrokerTotalValue() / TotalValue) * 100;
}
/**
 * getNumberOfRow.
 */
public int getNumberOfRow() 
{
	return numberOfRow;
}
/**
 * getPageCount.
 */
public int getPageCount() 
{
	return pageCount;
}
/**
 * getPageNumber.
 */
public int getPageNumber() 
{
	return pageNumber;
}
/**
 * getSortType.
 */
public char getSortType() 
{
	return sortType;
}
/**
 * Return the SortTypeChoice property value.
 */
private ChoicePanel getSortTypeChoice() 
{
	// queryData compares the selected text case-insensitively against "VALUE" and "NUMBER", so
	// these labels must stay in step with that code.
	if (ivjSortTypeChoice == null) 
	{
		try 
		{
			ivjSortTypeChoice = new ChoicePanel();
			ivjSortTypeChoice.setName("SortTypeChoice");
			ivjSortTypeChoice.setSpaceKeyRolling(1);
			String[] sortTypeChoiceList ={"VALUE","NUMBER"};
			ivjSortTypeChoice.setChoiceList(sortTypeChoiceList);
			ivjSortTypeChoice.setEnableKeyArrow(true);
			ivjSortTypeChoice.setBounds(580, 1, 155, 23);
			ivjSortTypeChoice.setUpDownEnable(true);
			ivjSortTypeChoice.setSelectedChoice("VALUE  ");
			ivjSortTypeChoice.setDisplayedText("SORT BY  ");
			ivjSortTypeChoice.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjSortTypeChoice;
}
/**
 * getStartDate.
 */
public String getStartDate() 
{
	return startDate;
}
/**
 * Return the StartDatePanel property value.
 */
private DateAutoPanel getStartDatePanel() 
{
	if (ivjStartDatePanel == null) 
	{
		try 
		{
			ivjStartDatePanel = new DateAutoPanel();
			ivjStartDatePanel.setName("StartDatePanel");
			ivjStartDatePanel.setBounds(144, 1, 218, 23);
			ivjStartDatePanel.setDisplayedText("START");
			ivjStartDatePanel.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjStartDatePanel;
}
/**
 * Return the Submit property value.
 */
private Button getSubmit() 
{
	// Gets both an action listener and a key listener. Enter in submit_KeyPressed and a click both
	// run queryData.
	if (ivjSubmit == null) 
	{
		try 
		{
			ivjSubmit = new Button();
			ivjSubmit.setName("Submit");
			ivjSubmit.setBackground(java.awt.Color.lightGray);
			ivjSubmit.setBounds(735, 1, 56, 23);
			ivjSubmit.setForeground(java.awt.Color.black);
			ivjSubmit.setActionCommand("Submit");
			ivjSubmit.setLabel("Submit");
			ivjSubmit.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.PLAIN, 12));
		}
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjSubmit;
}
/**
 * getWinStyle .
 */
public int getWinStyle() {return winStyle;}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) 
{
}
/**
 * initialize connection
 */
private void initConnections() throws java.lang.Exception 
{
	// Registers the shared handler. Only Submit receives action events; the other controls are
	// key-driven.
	getSubmit().addKeyListener(ivjEventHandler);
	getSubmit().addActionListener(ivjEventHandler);
	getSortTypeChoice().addKeyListener(ivjEventHandler);
	getEndDatePanel().addKeyListener(ivjEventHandler);
	getMarketChoice().addKeyListener(ivjEventHandler);
	getStartDatePanel().addKeyListener(ivjEventHandler);
}
/**
 * initialize() 
 */
private void initialize() 
{
	try 
	{
		// The grid and command row must be added before initConnections, since the getters build
		// the components the listeners attach to.
		setName("BrokerRankPanel");
		setSize(800, 292);
		add(getBrokerRankGrid(), getBrokerRankGrid().getName());
		add(getCommandPanel(), getCommandPanel().getName());
		initConnections();
	}
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
	// Register this panel as the column selector of the grid
	getGridToSetting().setColumnSelectTable(this);
	try 
	{
		// Collect market indexes (group type 'M') for the market choice
		Enumeration keys = SectorsTable.getIndexsByNameHash().keys();
		String idxName = "";
		Hashtable hmMarketList = new Hashtable();
		Sector sect = null;
		if (keys != null) 
		{
			while (keys.hasMoreElements()) 
			{
				idxName = (String) keys.nextElement();
				sect = SectorsTable.getIndexByName(idxName);
				if (sect.getGroupType() == 'M') 
				{
					hmMarketList.put(idxName, idxName);
				}
			}
		}
		
		String[] listMarket = new String[hmMarketList.size()];
		keys = hmMarketList.keys();
		int cnt = 0;
		while (keys.hasMoreElements()) 
		{
			idxName = (String) keys.nextElement();
			// Drops the first character of each index name, so a four-character name shows as its
			// last three characters.
			listMarket[cnt++] = idxName.substring(1);
		}
		// If no market-group index is found, the default two-item list is kept.
		if (listMarket.length > 0) 
		{
			getMarketChoice().setChoiceList(listMarket);
		}
		indexKey = "SET";
		getMarketChoice().setSelectedChoice(indexKey);
	}
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * initScreenVariable.
 */
protected void initScreenVariable() 
{
	
	// Must be created before any R39 reaches setGridValue, which uses compare for every cell.
	compare = new DPCompare(getSchema());
	//Get Color
	Color fgBase4 = getForeground("BASE4");
	Color fgBase6 = getForeground("BASE6");
	Color bgBase1 = getBackground("BASE1");
	Color bgBase5 = getBackground("BASE5");
	//Set Foreground and Background with color
	getStartDatePanel().setLabelForeground(fgBase4);
	getEndDatePanel().setLabelForeground(fgBase4);
	getSortTypeChoice().setLabelForeground(fgBase4);
	getMarketChoice().setLabelForeground(fgBase4);
	getCommandPanel().setBackground(bgBase5);
	getCommandPanel().setForeground(fgBase6);
	getBrokerRankGrid().setHeaderBackground(getBackground("TITLE1"));
	getBrokerRankGrid().setHeaderColor(getForeground("TITLE1"));
	setBackground(bgBase1);
	//Hold request sending while configuring
	setSendRequestMessage(false);
	//Adjust configuration parameters
	manageParameters();
	//Set Header effect
	if (getWinStyle() >0)
	{
		getBrokerRankGrid().setHeaderEffect(getWinStyle());
		getBrokerRankGrid().refresh();
	}
	//Send request message
	changeMessage(0 ,this.generageA39());
	//Re-enable request sending
	setSendRequestMessage(true);
	//Set Profile setting
	columnSettingDefault = getColumnSettings();
}
/**
 * main() 
 */
public static void main(java.lang.String[] args) 
{
	try 
	{
		// Standalone display only. initScreenVariable is never called here, so no request is built
		// and no colours are applied.
		Frame frame = new Frame();
		BrokerRankPanel aBrokerRankPanel;
		aBrokerRankPanel = new BrokerRankPanel();
		frame.add("Center", aBrokerRankPanel);
		frame.setSize(aBrokerRankPanel.getSize());
			frame.addWindowListener(
				new WindowAdapter() 
				{
					public void windowClosing(WindowEvent e) 
					{
						System.exit(0);
					};
				}
			);
		frame.setVisible(true);
	} 
	catch (java.lang.Throwable exception) 
	{
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * manageParameters
 */
private void manageParameters() 
{
	// Reads RowsCount and WindowStyle from the screen properties, falling back to the current
	// values when a key is missing.
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen() , "RowsCount" , getNumberOfRow()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
/**
 * marketChoice_KeyPressed: Key pressed interface. 
 */
public void marketChoice_KeyPressed(KeyEvent keyEvent) 
{
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		this.getStartDatePanel().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
		this.getStartDatePanel().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
	{
		// Uses exact equality with SHIFT_MASK, so only Shift+Tab with no other modifier moves back
		// to Submit.
		if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
		{
			getSubmit().requestFocus();
		}
		else
		{
			getStartDatePanel().requestFocus();
		}
	}
}
/**
 * nextPage.
 */
public void nextPage() 
{
	// Cannot move past pageCount, which comes from the last R39. Each successful step sends a new
	// request through setPageNumber.
	if (getPageNumber() >= getPageCount())
		return ;
	
	setPageNumber(getPageNumber() +1);
}
/**
 * prevPage.
 */
public void prevPage() 
{
	// Page 1 is the lowest page; the guard stops at it without sending a request.
	if (getPageNumber() <= 1)
		return ;
	
	setPageNumber(getPageNumber() -1);
}
/**
 * queryData.
 */
private void queryData()
{
	// Setting -1 first clears the current message (generageA39 returns null). Setting 1 at the end
	// sends a new A39 built from the fields updated between the two calls.
	setPageNumber(-1);
	
	String StartDate = "";
	StartDate = getStartDatePanel().getSelectDateText();
	if ( !StartDate.equalsIgnoreCase("") )
	{
		setStartDate(StartDate);
	}
	else
	{
		setStartDate("000000");
	}
	
	String EndDate = "";
	EndDate = getEndDatePanel().getSelectDateText();
	if ( !EndDate.equalsIgnoreCase("") )
	{
		setEndDate(EndDate);
	}
	else
	{
		setEndDate("000000");
	}
	
	// If the selection matches neither label, sortType keeps its previous value.
	if (getSortTypeChoice().getSelectedChoice().equalsIgnoreCase("VALUE") )
		setSortType(SORT_BY_VALUE);
	else if(getSortTypeChoice().getSelectedChoice().equalsIgnoreCase("NUMBER") )
		setSortType(SORT_BY_NUMBER);
	setMarketType(getMarketChoice().getSelectedChoice());
	setPageNumber(1);
	// The date panels are cleared after their text is read, so the next submit without new dates
	// sends "000000".
	getStartDatePanel().clearDate();
	getEndDatePanel().clearDate();
	// Goes through the overridden requestFocus, which places focus on the market choice.
	this.requestFocus();
}
/**
 * When this panel has focus..
 */
public void requestFocus() {
	// Focus on the panel is redirected to the market choice, the first control on the command row.
	getMarketChoice().requestFocus();
}
/**
 * reset a message of panel.
*/
public void resetMessage()
{
	// Clears request slot 0 by passing null, the same call that setPageNumber makes with a page of
	// 0 or less.
	changeMessage(0 ,null);
}
/**
 * This method is called whenever the resize is performed .
 */
public void resize() 
{
	// Places the command row 5 pixels below the grid and sizes the panel to fit both, e.g. grid
	// 357 + row 25 + 5 = 387.
	int y = getBrokerRankGrid().getSize().height + 5;
	int height = getBrokerRankGrid().getSize().height;
	
	// Place command panel.
	this.getCommandPanel().setLocation(getCommandPanel().getLocation().x, y);
	this.getCommandPanel().setSize(this.getSize().width, this.getCommandPanel().getSize().height);
	
	height += this.getCommandPanel().getSize().height + 5;		
	
	// Place panel.
	this.setSize(this.getSize().width, height);
}
/**
 * setBkRankAll.
 */
public void setBkRankAll(BrokerRankAll newBkRankAll) {
	bkRankAll = newBkRankAll;
}
/**
 * setColumnSettingDefault().
 */
public void setColumnSettingDefault(String[] newColumnSetting)
{
	// Sets both arrays to the same reference without refreshing the column list, unlike
	// setColumnSettings.
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * Set the column settings and refresh the column list.
 * @param newColumnSettings java.lang.String[]
 */
public void setColumnSettings(String[] newColumnSettings) 
{
	columnSettings = newColumnSettings;
	// The column list is refreshed after the array changes so that setGridValue iterates the new
	// column types.
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * setDefaultColumnSetting.
 */
public void setDefaultColumnSetting(String[] newColumnSetting)
{
	setColumnSettings(newColumnSetting);
}
/**
 * setDefaultRequestType is use for set Default request type.
 */
protected void setDefaultRequestType(MessageBase msg)
{
	// Default requests are plain request messages, matching what generageA39 sets.
	msg.setRequest();
}
/**
 * setEndDate.
 */
public void setEndDate(String newEndDate) {
	endDate = newEndDate;
}
/**
 * setGridValue.
 */
private void setGridValue(BrokerRankAll bkRankAll)
{
	// Returns early without touching the grid on null. Otherwise it clears the grid and writes
	// each reply entry i into grid row i.
	BrokerRank bkRank = null;
	ColumnData cd = null;
	// return if bkRankAll is null
	if (bkRankAll == null)
		return;
	
	// Set Repaint Grid = false	
	setRepaint(false);
	try
	{
		//Clean grid
		clear();
		//Loop for add all component in grid
		for(int i = 0 ; i < bkRankAll.getCount() ;i++)
		{
			// Entries with broker number 0 are skipped, but their row index is still used, so that
			// grid row stays empty.
			if (bkRankAll.getBrokerRank(i).getBrokerNo() == 0) 
				continue;
			
			bkRank = bkRankAll.getBrokerRank(i);
			if (bkRank == null)
				break;
			
			// Dispatches on each column's type. A column whose type matches none of these branches
			// is left blank.
			for(int col = 0 ; col < getColumnList().size() ;col++)
			{
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					continue;
				// Rank status .
				if (cd.getType().equalsIgnoreCase("Rank"))
				{
					compare.setColor("FORE5");
					compare.setText(KnFormat.getLong(bkRank.getBrokerRank()));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//Broker No status
				else if (cd.getType().equalsIgnoreCase("No"))
				{
					compare.setColor("FORE10");
					compare.setText(KnFormat.getLong(bkRank.getBrokerNo()));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//Name status
				else if (cd.getType().equalsIgnoreCase("Name"))
				{
					
					compare.setColor("FORE9");
					compare.setText(bkRank.getBrokerName());
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//BuyValue status
				else if (cd.getType().equalsIgnoreCase("BuyValue"))
				{
					compare.compareW('B');
					compare.setText(KnFormat.getDouble(bkRank.getBrokerBuyValue(),0,true));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//SellValue status
				else if (cd.getType().equalsIgnoreCase("SellValue"))
				{
					compare.compareW('S');
					compare.setText(KnFormat.getDouble(bkRank.getBrokerSellValue(),0,true));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//NetValue status
				else if (cd.getType().equalsIgnoreCase("NetValue"))
				{
					// Net value is buy minus sell, and its sign picks the buy or sell colour, with
					// zero counting as buy. For example, buy 500 and sell 800 gives -300 with the
					// sell colour.
					double netValue = bkRank.getBrokerBuyValue() 
									   - bkRank.getBrokerSellValue();
					if( netValue >= 0 )	
						compare.compareW('B');
					else 	
						compare.compareW('S');
					compare.setText(KnFormat.getDouble(netValue, 0, true));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//Value status
				else if (cd.getType().equalsIgnoreCase("Value"))
				{
					compare.notCompare();
					compare.setText(KnFormat.getDouble(bkRank.getBrokerTotalValue(),0,true));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//T_BuyValue status
				else if (cd.getType().equalsIgnoreCase("T_BuyValue"))
				{
					compare.compareW('B');
					// T_ columns drop the fraction with Math.floor and format with getDtoS2 at
					// width 12. The plain columns use getDouble with 0 decimals instead.
					compare.setText(KnFormat.getDtoS2(Math.floor(bkRank.getBrokerBuyValue()),12));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//T_SellValue status
				else if (cd.getType().equalsIgnoreCase("T_SellValue"))
				{
					compare.compareW('S');
					compare.setText(KnFormat.getDtoS2(Math.floor(bkRank.getBrokerSellValue()),12));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//T_NetValue status
				else if (cd.getType().equalsIgnoreCase("T_NetValue"))
				{
					double netValue = bkRank.getBrokerBuyValue() 
									   - bkRank.getBrokerSellValue();
					if( netValue >= 0 )	
						compare.compareW('B');
					else 	
						compare.compareW('S');
					// floor(-x) * -1 equals ceiling, so -300.7 becomes -300 and 300.7 becomes 301,
					// formatted at width 11.
					compare.setText(KnFormat.getDtoS2(Math.floor(netValue *-1) * -1, 11));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//T_Value status
				else if (cd.getType().equalsIgnoreCase("T_Value"))
				{
					compare.notCompare();
					// Total value is floored and formatted at width 14, the widest of the T_
					// columns.
					compare.setText(KnFormat.getDtoS2(Math.floor(bkRank.getBrokerTotalValue()),14));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
				//%MKT status
				else if (cd.getType().equalsIgnoreCase("PercentMkt"))
				{
					compare.setColor("FORE9");
					// The percentage is computed against the reply-wide total value, not against
					// the sum of the displayed rows.
					compare.setText(KnFormat.getPercent(getMktPercentage(bkRank ,bkRankAll.getTotalValue()),true ,false));
					compare.displayField(getBrokerRankGrid(), i, col);
				}
			}
		}
	}
	catch(Exception e)
	{
		IFisSystem.println("Catch Exception in BrokerRankPanel : setGridValue");
		IFisSystem.println(e);
	}
	// Set Repaint Grid = true
	setRepaint(true);
}
/**
 * setMarketType is use for set Market Type.
 */
public void setMarketType(String newMarketType)
{
	marketType = newMarketType;
}
/**
 * setNumberOfRow.
 */
public void setNumberOfRow(int newNumberOfRow)
{
	// Changing the row count clears the grid, resizes it and the panel, then resends the request
	// with the new item-per-page count.
	numberOfRow = newNumberOfRow;
	//Clean grid
	clear();
	//Set newNumberOfRow
	getBrokerRankGrid().setNumberOfRows(numberOfRow);
	getBrokerRankGrid().refresh();
	resize();
	// Send request message again
	changeMessage(0 ,this.generageA39());
}
/**
 * setPageCount is use for count total page .
 */
public void setPageCount(int newPageCount)
{
	pageCount = newPageCount;
}
/**
 * setPageNumber is use for send request message.
 */
public void setPageNumber(int newPageNumber)
{
	pageNumber = newPageNumber;
	// Every call sends a request immediately, so callers that change several query fields set the
	// page last.
	changeMessage(0 ,this.generageA39());
}
/**
 * Set a component repaint flag.
 */
public void setRepaint(boolean r)
{
	// Delegates to the grid, so clear and setGridValue can batch their cell writes into one
	// repaint.
	getBrokerRankGrid().setRepaint(r);
}
/**
 * setSortType is use for set Sort by Value or Number .
 */
public void setSortType(char newSortType)
{
	sortType = newSortType;
}
/**
 * setStartDate.
 */
public void setStartDate(String newStartDate) {
	startDate =newStartDate;
}
/**
 * setWinStyle.
 */
public void setWinStyle(int newWinStyle) {
	// Only values above 0 take effect, and only when initScreenVariable applies them to the grid
	// header.
	winStyle = newWinStyle;
}
/**
 * sortTypeChoice_KeyPressed: Key pressed interface. 
 */
public void sortTypeChoice_KeyPressed(KeyEvent keyEvent) 
{
	// Left and Shift+Tab go back to the end date panel's year part; Right, Enter and Tab go
	// forward to Submit.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		this.getSubmit().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
		this.getSubmit().requestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
		this.getEndDatePanel().setYearRequestFocus();
	else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB)
	{
		if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
		{
			this.getEndDatePanel().setYearRequestFocus();
		}
		else
		{
			this.getSubmit().requestFocus();
		}
	}
}
/**
 * submit_ActionPerformed: Action performed interface. 
 */
public void submit_ActionPerformed(ActionEvent actionEvent) 
{
	// A click on Submit runs the same query as Enter on the button.
	queryData();
}
/**
 * submit_KeyPressed: Key pressed interface. 
 */
public void submit_KeyPressed(KeyEvent keyEvent) 
{
	// Tab is consumed so that AWT does not move focus itself; focus wraps to the market choice
	// instead.
	switch (keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
			{
				if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				{
					this.getSortTypeChoice().requestFocus();
				}
				else
				{
					// Cancel TAB key for Tab traversing focus.
					keyEvent.consume();
					this.requestFocus();
				}
				break;
			}
		case KeyEvent.VK_ENTER:
			queryData();
			break;			
		case KeyEvent.VK_LEFT:
			this.getSortTypeChoice().requestFocus();
			break;
	}
}
/**
 * update.
 */
public void update(Observable msg) 
{
	// Replies that fail to parse, or whose last message type is not R39, are ignored.
	BrokerRankAll bkRankAll = BrokerRankAll.parse(msg);
	if ( bkRankAll == null )		
		return;
		
	//Check Message R39
	if (!bkRankAll.getLastUpdatedMsgType().equalsIgnoreCase("R39"))
		return;
		
	//Set Last page
	setPageCount(bkRankAll.getLastPage());
	setStartDate(bkRankAll.getStartDate());
	setEndDate(bkRankAll.getEndDate());
	setSortType(bkRankAll.getSortType());
	// Set Last Update message
	setBkRankAll(bkRankAll);
	//Set value to Grid
	setGridValue(bkRankAll);
}
/**
 * updateBsctByTime.
 */
public void updateBsctByTime(Object[] updatedBsctObj)
{}
/**
 * updateBsctSometimes.
 */
public void updateBsctSometimes(Object[] updatedBsctObj)
{}
}
